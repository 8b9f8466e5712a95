/*
 * Posts a multipart upload and parses the reply as a JSONObject for a dispatcher. The public
 * constructor takes the method and URL from UploadRequestData through a private constructor that
 * makes the dispatcher the Volley error listener, then copies the cookie and sets a 30-second
 * no-retry policy. getMultiBody builds a new multipart body from the request data on each call.
 */
package com.valvavex.net.cn.volley.request.upload;

import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import okhttp3.MultipartBody;
import com.valvavex.net.cn.utils.GZIPUtils;
import com.valvavex.net.cn.volley.response.BaseResponseDispatcher;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomUploadRequest extends Request<JSONObject> {

	private BaseResponseDispatcher dispatcher;

	private UploadRequestData requestData;

	/**
	 * Copied from the request data at construction; later changes to the data's cookie are not
	 * seen here.
	 */
	private String cookie;

	public String getCookie() {
		return cookie;
	}

	public void setCookie(String cookie) {
		this.cookie = cookie;
	}

	public CustomUploadRequest(UploadRequestData requestData, BaseResponseDispatcher dispatcher) {
		this(requestData.getRequestMethod(), requestData.getUrl(), dispatcher);
		this.requestData = requestData;
		this.dispatcher = dispatcher;
		setCookie(requestData.getCookie());
		setMyRetryPolicy();
	}

	private void setMyRetryPolicy() {
		setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 0, 1.0f));
	}

	public MultipartBody getMultiBody() {
		return requestData.getMultipartBody();
	}

	private CustomUploadRequest(int method, String url, Response.ErrorListener listener) {
		super(method, url, listener);
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		String jsonString = null;
		Map<String, String> headaers = response.headers;
		// Data is gunzipped only when the response's Content-Encoding header equals "gzip",
		// ignoring case. Otherwise it is decoded with the charset read from the headers.
		if(!TextUtils.isEmpty(headaers.get("Content-Encoding")) && "gzip".equalsIgnoreCase(headaers.get("Content-Encoding"))){
			jsonString = GZIPUtils.getRealString(response.data);
		}else{
			try {
				// When Content-Type carries no charset, Volley's parseCharset falls back to
				// ISO-8859-1.
				jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
			} catch (UnsupportedEncodingException e) {
				return Response.error(new VolleyError(requestData.getUrl()+": "+e.getMessage()));
			}
		}
		// Checked after both decoding paths, so an empty body gives an error naming the URL
		// instead of reaching the JSON parser.
		if(TextUtils.isEmpty(jsonString)){
			return Response.error(new VolleyError(requestData.getUrl()+": Response Data Null!!!!"));
		}
		try {
			// Only a JSON object is accepted; a top-level array or bare value makes JSONObject
			// throw and becomes an error naming the URL.
			return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
		} catch (JSONException e) {
			return Response.error(new VolleyError(requestData.getUrl()+": "+e.getMessage()));
		}
	}

	@Override
	protected void deliverResponse(JSONObject response) {
		dispatcher.onResponse(response);
	}
}
