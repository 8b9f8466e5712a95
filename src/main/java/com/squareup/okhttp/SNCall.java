/*
 * Extends OkHttp 2's Call so that each request also fills a shared entry, read from
 * ct0008.ct0002().ct0004(), with timings, headers and sizes. getResponse sets the body headers the
 * same way OkHttp's own call does and moves a page-source header value into the entry. It also
 * adds the entry's trace headers, then runs the HttpEngine send/read loop while stamping send,
 * first-packet and redirect times. execute passes its response through setResponse, which records
 * the size, status and headers, and enqueue hands the callback to super wrapped in ct0000.
 */
package com.squareup.okhttp;

import android.text.TextUtils;

import com.squareup.okhttp.internal.http.HttpEngine;
import com.squareup.okhttp.internal.http.OkHeaders;
import com.squareup.okhttp.internal.http.RequestException;
import com.squareup.okhttp.internal.http.RouteException;
import com.mivaro.statistics.beans.HttpInformationEntry;
import com.mivaro.statistics.tools.ct0001.ct0000;
import com.mivaro.statistics.tools.ct0001.ct0004;
import com.mivaro.statistics.tools.ct0002.ct0008;
import com.mivaro.statistics.tools.ct0024;
import com.mivaro.statistics.tools.ct0025;
import com.mivaro.statistics.tools.ct0028;
import com.mivaro.statistics.tools.ct0029;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.Collections;

public class SNCall extends Call {

    private final OkHttpClient client;

    public SNCall(OkHttpClient client, Request request, Call call) {
        super(client, request);
        // The client is copied with its defaults filled in because getResponse builds every
        // HttpEngine from this field.
        this.client = client.copyWithDefaults();
    }

    public void enqueue(Callback responseCallback) {
        super.enqueue(new ct0000(this, responseCallback));
    }

    /**
     * On failure, the exception and the current entry go to ct0025.ct0000, and the collector's
     * ct0005 and ct0003 run before the same exception is rethrown to the caller.
     */
    public Response execute() throws IOException {
        Response response;
        try {
            ct0024.ct0000("SNCall execute()");
            response = super.execute();
        } catch (IOException e) {
            ct0025.ct0000(ct0008.ct0002().ct0004(), e);
            ct0008.ct0002().ct0005();
            ct0008.ct0002().ct0003();
            throw e;
        }

        return setResponse(response);
    }

    /**
     * Builds a new response through ct0004 that keeps the original body object. If the collector's
     * ct0006 returns true, this copy is returned with nothing recorded.
     */
    public Response setResponse(Response response) {
        Response responseClone = new ct0004(response.newBuilder())
                .body(response.body())
                .build();
        if (ct0008.ct0002().ct0006()) {
            return responseClone;
        } else {
            ct0024.ct0000("SNCall setResponse(?).");
        }

        ct0008 snCollector = ct0008.ct0002();

        long rspSize = 0;
        // If contentLength throws, the size stays 0 and recording continues.
        try {
            rspSize = responseClone.body().contentLength();
        } catch (IOException e) {
            ct0024.ct0000("okhttp2 get contentLength failure, ", e);
        }

        // rspHeads is assigned before the timing headers are parsed. A non-numeric sent or
        // received value therefore throws into the catch with the header text already kept, and
        // the entry's times stay unchanged.
        String rspHeads = "";
        try {
            if (responseClone.headers().size() > 0) {
                rspHeads = Collections.singletonList(responseClone.headers()).toString();
                String sentTime = responseClone.header(OkHeaders.SENT_MILLIS);
                String receiveTime = responseClone.header(OkHeaders.RECEIVED_MILLIS);
                if (sentTime != null) {
                    snCollector.ct0004().sendStart = Long.valueOf(sentTime);
                }
                if (receiveTime != null) {
                    snCollector.ct0004().setFirstPkgEnd(Long.valueOf(receiveTime));
                }
            }
        } catch (Exception e) {
            ct0024.ct0000("okhttp2 setResponse failure, ", e);
        }
        snCollector.ct0000(rspSize, responseClone.code(), rspHeads);
        return responseClone;
    }

    Response getResponse(Request originalRequest, boolean forWebSocket) throws IOException {

        ct0024.ct0000("SNCall getResponse(?,?).");

        Request request = originalRequest;

        // A known length sets Content-Length and removes Transfer-Encoding. A length of -1 sets
        // chunked and removes Content-Length instead, so the request never carries both headers.
        // For example, a 5-byte body goes out with Content-Length 5.
        RequestBody body = request.body();
        if (body != null) {
            Request.Builder requestBuilder = request.newBuilder();

            MediaType contentType = body.contentType();
            if (contentType != null) {
                requestBuilder.header("Content-Type", contentType.toString());
            }

            long contentLength = body.contentLength();
            if (contentLength != -1) {
                requestBuilder.header("Content-Length", Long.toString(contentLength));
                requestBuilder.removeHeader("Transfer-Encoding");
            } else {
                requestBuilder.header("Transfer-Encoding", "chunked");
                requestBuilder.removeHeader("Content-Length");
            }
            request = requestBuilder.build();
        }

        // ct0008.ct0000() is called before ct0002().ct0004() reads the entry that the rest of this
        // method fills.
        ct0008.ct0000();

        HttpInformationEntry entry = ct0008.ct0002().ct0004();
        // The page-source header's value is stored as the page URL, and the header is then
        // stripped so that it is not sent to the server.
        String sn_page_source = request.header(entry.getSN_page_source());
        if (!TextUtils.isEmpty(sn_page_source)) {
            entry.setPageUrl(sn_page_source);
            request = request.newBuilder()
                    .removeHeader(entry.getSN_page_source())
                    .build();
        }

        // The host URL is set only while the entry has none, so a value already present is kept.
        if (TextUtils.isEmpty(entry.getRequestHostUrl())) {
            entry.setRequestHostUrl(ct0028.ct0000(new ct0029(request)));
        }
        // addHeader appends values, so any trace headers already on the request stay alongside the
        // new ones. The request head is captured after they are added, so the recorded text
        // includes them.
        Request request2 = request.newBuilder()
                .addHeader(entry.getHiro_trace_id_key(), entry.getHiro_trace_id())
                .addHeader(entry.getHiro_trace_type_key(), entry.getHiro_trace_type())
                .build();
        if (request2.headers().size() > 0) {
            entry.setRequestHead(Collections.singletonList(request2.headers()).toString());
        }
        engine = new HttpEngine(client, request2, false, false, forWebSocket, null, null, null, null);
        int followUpCount = 0;

        // Each pass sends and reads one request. A RouteException or IOException swaps in the
        // engine returned by recover and tries again, and rethrows when recover gives null. A
        // RequestException is unwrapped to its cause.
        while (!canceled) {

            try {
                // redirectStart is nonzero only after a follow-up has been seen, so from the
                // second pass on redirectEnd moves forward each time and finally marks the send of
                // the last request.
                if (entry.getRedirectStart() > 0) {
                    entry.redirectEnd = ct0025.ct0000();
                }
                entry.sendStart = ct0025.ct0000();
                engine.sendRequest();
                entry.sendEnd = ct0025.ct0000();
                entry.firstPkgStart = entry.sendEnd;
                engine.readResponse();
                entry.setFirstPkgEnd(ct0025.ct0000());
            } catch (RequestException e) {

                throw e.getCause();
            } catch (RouteException e) {

                HttpEngine retryEngine = engine.recover(e);
                if (retryEngine != null) {
                    engine = retryEngine;
                    continue;
                }

                throw e.getLastConnectException();
            } catch (IOException e) {

                HttpEngine retryEngine = engine.recover(e, null);
                if (retryEngine != null) {
                    engine = retryEngine;
                    continue;
                }

                throw e;
            }

            Response response = engine.getResponse();
            Request followUp = engine.followUpRequest();

            if (followUp == null) {
                if (!forWebSocket) {
                    engine.releaseConnection();
                }
                return response;
            } else {
                // redirectStart takes the sendStart of the first request that produced a follow-up
                // and is not overwritten by later redirects.
                if (entry.getRedirectStart() == 0) {
                    entry.setRedirectStart(entry.sendStart);
                }
            }

            // The count is checked after incrementing, so 20 follow-ups are allowed and the 21st
            // throws.
            if (++followUpCount > 20) {
                throw new ProtocolException("Too many follow-up requests: " + followUpCount);
            }

            // The connection is released only when the follow-up targets a different connection.
            // close returns the connection the next engine may reuse, and the previous response is
            // passed along with it.
            if (!engine.sameConnection(followUp.url())) {
                engine.releaseConnection();
            }
            Connection connection = engine.close();
            engine = new HttpEngine(client, followUp, false, false, forWebSocket, connection, null, null,
                    response);
        }
        // Reached only after the call is canceled; the connection is released before the Canceled
        // exception is thrown.
        engine.releaseConnection();
        throw new IOException("Canceled");
    }
}
