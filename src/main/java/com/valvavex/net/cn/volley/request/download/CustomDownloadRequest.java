/*
 * Downloads a URL and hands the bytes to a dispatcher as an InputStream. The method and URL come
 * from DownloadRequestData, whose header map replaces Volley's default headers, and the dispatcher
 * also serves as the Volley error listener passed to the superclass.
 */
package com.valvavex.net.cn.volley.request.download;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.valvavex.net.cn.volley.response.BaseResponseDispatcher;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Map;

public class CustomDownloadRequest extends Request<InputStream> {

	private BaseResponseDispatcher dispatcher;
	private DownloadRequestData requestData;
	private DownloadInterceptor downloadInterceptor;
	
	public CustomDownloadRequest(DownloadRequestData requestData, BaseResponseDispatcher dispatcher) {
		super(requestData.getMethod(), requestData.getRequestUrl(), dispatcher);
		setMyRetryPolicy();
		this.dispatcher = dispatcher;
		this.requestData = requestData;
	}

	private void setMyRetryPolicy() {
		// Timeout of 2 * 60 * 1000 = 120000 ms, zero retries and a backoff multiplier of 1.0, so a
		// slow download fails once rather than repeating.
		setRetryPolicy(new DefaultRetryPolicy(2 * 60 * 1000, 0, 1.0f));
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// DownloadRequestData's constructor always puts User-Agent and Cookie, so this map is
		// non-empty unless a caller clears it through getRequestHeader.
		if (requestData.getRequestHeader() != null && !requestData.getRequestHeader().isEmpty()) {
			return requestData.getRequestHeader();
		}
		return super.getHeaders();
	}
	
	public DownloadInterceptor getDownloadInterceptor(){
		return this.downloadInterceptor;
	}

	@Override
	protected Response<InputStream> parseNetworkResponse(NetworkResponse response) {
		byte[] bt = response.data;
		// The whole body is already held in memory; the stream wraps that array from offset 0 to
		// its full length.
		if(bt!=null){
			return Response.success(new ByteArrayInputStream(bt, 0, bt.length),
					HttpHeaderParser.parseCacheHeaders(response));
		}
		return Response.error(new VolleyError("data is null"));
	}

	@Override
	protected void deliverResponse(InputStream response) {
		dispatcher.onResponse(response);
	}
}
