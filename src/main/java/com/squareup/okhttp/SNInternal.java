/*
 * Wraps OkHttp 2's Internal hook object: every method forwards to the wrapped instance, and three
 * of them also record connection timing in the current entry. All three use the same gate: when
 * ct0008.ct0001() is true or ct0001_2.ct0000().ct0025() is false, they only forward. Otherwise
 * network wraps the real Network in ct0001, and apply stamps secureConnStart once the connection
 * spec has been applied to the socket. connectAndSetOwner stamps the connect start and end, and
 * also the secure end when a secure start is present. When apply runs inside the wrapped connect,
 * a TLS connection records connectStart, secureConnStart, secureConnEnd and connectEnd in that
 * order.
 */
package com.squareup.okhttp;

import com.squareup.okhttp.internal.Internal;
import com.squareup.okhttp.internal.InternalCache;
import com.squareup.okhttp.internal.Network;
import com.squareup.okhttp.internal.RouteDatabase;
import com.squareup.okhttp.internal.http.HttpEngine;
import com.squareup.okhttp.internal.http.RouteException;
import com.squareup.okhttp.internal.http.Transport;
import com.mivaro.statistics.beans.HttpInformationEntry;
import com.mivaro.statistics.ct0001_2;
import com.mivaro.statistics.tools.ct0001.ct0001;
import com.mivaro.statistics.tools.ct0002.ct0008;
import com.mivaro.statistics.tools.ct0024;
import com.mivaro.statistics.tools.ct0025;

import java.io.IOException;

import javax.net.ssl.SSLSocket;

import okio.BufferedSink;
import okio.BufferedSource;

public class SNInternal extends Internal {

    private Internal internal;

    public SNInternal(Internal internal) {
        // Every forwarding method dereferences this field, so a null instance makes each call
        // throw a NullPointerException.
        this.internal = internal;
    }

    public Transport newTransport(Connection connection, HttpEngine httpEngine) throws IOException {
        return this.internal.newTransport(connection, httpEngine);
    }

    public boolean clearOwner(Connection connection) {
        return this.internal.clearOwner(connection);
    }

    public void closeIfOwnedBy(Connection connection, Object owner) throws IOException {
        this.internal.closeIfOwnedBy(connection, owner);
    }

    public int recycleCount(Connection connection) {
        return this.internal.recycleCount(connection);
    }

    public void setProtocol(Connection connection, Protocol protocol) {
        this.internal.setProtocol(connection, protocol);
    }

    public void setOwner(Connection connection, HttpEngine httpEngine) {
        this.internal.setOwner(connection, httpEngine);
    }

    public boolean isReadable(Connection connection) {
        return this.internal.isReadable(connection);
    }

    public void addLenient(Headers.Builder builder, String line) {
        this.internal.addLenient(builder, line);
    }

    public void addLenient(Headers.Builder builder, String name, String value) {
        this.internal.addLenient(builder, name, value);
    }

    public void setCache(OkHttpClient okHttpClient, InternalCache internalCache) {
        this.internal.setCache(okHttpClient, internalCache);
    }

    public InternalCache internalCache(OkHttpClient okHttpClient) {
        return this.internal.internalCache(okHttpClient);
    }

    public void recycle(ConnectionPool connectionPool, Connection connection) {
        this.internal.recycle(connectionPool, connection);
    }

    public RouteDatabase routeDatabase(OkHttpClient okHttpClient) {
        return this.internal.routeDatabase(okHttpClient);
    }

    public Network network(OkHttpClient okHttpClient) {
        Network network;
        // When recording is off, the client's Network is returned as is; otherwise each call
        // returns a new ct0001 around it.
        if (ct0008.ct0001() || !ct0001_2.ct0000().ct0025()) {
            network = this.internal.network(okHttpClient);
        } else {
            network = new ct0001(this.internal.network(okHttpClient));
        }

        return network;
    }

    public void setNetwork(OkHttpClient okHttpClient, Network network) {
        this.internal.setNetwork(okHttpClient, network);
    }

    public void connectAndSetOwner(OkHttpClient okHttpClient, Connection connection, HttpEngine httpEngine, Request request) throws RouteException {
        if (ct0008.ct0001() || !ct0001_2.ct0000().ct0025()) {
            this.internal.connectAndSetOwner(okHttpClient, connection, httpEngine, request);
            return;
        }

        ct0024.ct0000("SNInternal connectAndSetOwner start, set connectStart time");
        HttpInformationEntry httpInformationEntry = ct0008.ct0002().ct0004();
        // connectStart is stamped only for a connection that is not yet connected, so a reused
        // connection leaves whatever value the entry already holds, while connectEnd below is
        // stamped either way.
        if (!connection.isConnected()) {
            httpInformationEntry.connectStart = ct0025.ct0000();
        }
        this.internal.connectAndSetOwner(okHttpClient, connection, httpEngine, request);
        // secureConnStart is nonzero only once apply has stamped it for this entry, so plain
        // connections leave secureConnEnd untouched.
        if (httpInformationEntry.secureConnStart != 0) {
            httpInformationEntry.secureConnEnd = ct0025.ct0000();
            ct0024.ct0000("SNInternal connectAndSetOwner end, set secureConnEnd time");
        }
        // If the wrapped call throws a RouteException, this line is never reached and neither end
        // time is recorded.
        httpInformationEntry.connectEnd = ct0025.ct0000();
        ct0024.ct0000("SNInternal connectAndSetOwner end, set connectEnd time");
    }

    public void callEnqueue(Call call, Callback callback, boolean forWebSocket) {
        this.internal.callEnqueue(call, callback, forWebSocket);
    }

    public void callEngineReleaseConnection(Call call) throws IOException {
        this.internal.callEngineReleaseConnection(call);
    }

    public Connection callEngineGetConnection(Call call) {
        return this.internal.callEngineGetConnection(call);
    }

    public BufferedSource connectionRawSource(Connection connection) {
        return this.internal.connectionRawSource(connection);
    }

    public BufferedSink connectionRawSink(Connection connection) {
        return this.internal.connectionRawSink(connection);
    }

    public void connectionSetOwner(Connection connection, Object owner) {
        this.internal.connectionSetOwner(connection, owner);
    }

    public void apply(ConnectionSpec connectionSpec, SSLSocket sslSocket, boolean isFallback) {
        // Both branches run the wrapped apply. The recording branch takes its time stamp only
        // after apply returns, so secureConnStart follows the spec being applied to the socket.
        if (ct0008.ct0001() || !ct0001_2.ct0000().ct0025()) {
            this.internal.apply(connectionSpec, sslSocket, isFallback);
            return;
        }

        this.internal.apply(connectionSpec, sslSocket, isFallback);
        ct0008.ct0002().ct0004().secureConnStart = ct0025.ct0000();
        ct0024.ct0000("SNInternal apply end, set secureConnStart time");
    }
}
