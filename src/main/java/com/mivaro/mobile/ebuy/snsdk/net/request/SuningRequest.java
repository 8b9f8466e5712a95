/*
 * Base Volley request that routes its URL, body, headers and response text through an optional
 * HttpModifier and reports response progress to the SuningNetTask stored as its tag. The body
 * string is appended to the URL as a query for GET and returned by getBody as UTF-8 bytes.
 * markRedirect makes later calls use the unmodified body. parseNetworkResponse(NetworkResponse)
 * records the response and turns a login-flag header into NotLoginError. It then decodes and
 * optionally rewrites the text, and hands it to the subclass's parseNetworkResponse(String).
 */
package com.mivaro.mobile.ebuy.snsdk.net.request;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.net.model.NotLoginError;
import com.mivaro.mobile.ebuy.snsdk.net.modify.HttpModifier;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 提供默认的Listener处理、UserAgent信息、请求重试策略以及HttpModifier修改的支持
 */
public abstract class SuningRequest<T> extends Request<T>
{

	private static final String TAG = "SuningRequest";

	// 默认的统一字符集
	private static final String PROTOCOL_CHARSET = "utf-8";

	// 默认的POST Body类型
	private static final String PROTOCOL_CONTENT_TYPE = String.format("application/x-www-form-urlencoded; charset=%s", PROTOCOL_CHARSET);

	/**
	 * setHttpVersion accepts only these two constants; any other value falls back to HTTP_1_1.
	 */
	public static final int HTTP_1_1 = 17;

	public static final int HTTP_2_0 = 32;

	// 请求参数
	private final String mRequestBody;

	// 当前Request的监听器，用于返回响应结果给接口使用者
	private Response.Listener<T> mListener;

	// Request的header信息，作请求检测、过程中变更如UA等动态信息用
	private final Map<String, String> mHeaders = new HashMap<String, String>();
	
	// POST Body的类型
	private String bodyContentType = PROTOCOL_CONTENT_TYPE;

	// http1.1/2.0 筛选
	private int mHttpVersion = HTTP_1_1;
	
	// 请求与响应的修改接口
	private HttpModifier mHttpModifier;

	// 重定向过程标记
	private boolean isRedirect;

	/**
	 * 初始化<br>
	 * 
	 * @param method
	 * @param url
	 * @param requestBody
	 * @param httpModifier
	 * @param listener
	 * @param errorListener
	 */
	public SuningRequest(int method, String url, String requestBody, HttpModifier httpModifier, Response.Listener<T> listener, Response.ErrorListener errorListener)
	{
		super(method, url, errorListener);
		mListener = listener;
		mRequestBody = requestBody;
		mHttpModifier = httpModifier;
		// 20 second timeout, no retries and a backoff multiplier of 1.0, so a failed attempt is
		// not repeated.
		setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 0, 1.0F));
	}
	
	/**
	 * Once set, getRealRequestBody skips the modifier and returns the body as given to the
	 * constructor.
	 */
	public void markRedirect(){
		isRedirect = true;
	}
	
	@Override
	public String getUrl()
	{
		StringBuffer buffer = new StringBuffer(super.getUrl());
		String requestBody = getRealRequestBody();
		// Example: a base URL ending in /list with body a=1 on a GET yields /list?a=1; an empty or
		// null body adds nothing.
		if(getMethod() == Request.Method.GET && !TextUtils.isEmpty(requestBody)){
			buffer.append("?");
			buffer.append(requestBody);
		}
		// Both the global switch on SuningCaller and a modifier are required before the final URL
		// may be rewritten.
		if(SuningCaller.getInstance().allowModifyUrl() && mHttpModifier != null){
			return mHttpModifier.modifyRequestUrl(getTask(), buffer.toString());
		}
		return buffer.toString();
	}

	/**
	 * 调用时机是在默认加入其它headers之前,优先级低<br>
	 * 如果请求Header变更，请先调用此方法，否则会因被新的Headers覆盖导致更改无效
	 * 
	 * @param modifyHeader 请求Headers信息
	 */
	public void addHeaders(Map<String, String> modifyHeader)
	{
		if (null == modifyHeader || modifyHeader.isEmpty())
		{
			return;
		}
		// putAll overwrites earlier entries with the same key; a null or empty map is ignored.
		mHeaders.putAll(modifyHeader);
	}

	public void addHeader(String key, String value)
	{
		if(!TextUtils.isEmpty(key) && value != null){
			mHeaders.put(key, value);
		}
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError
	{
		// With a modifier, its returned map is used as is and User-Agent is not added here.
		// Without one, the User-Agent entry overwrites any value put under that key by addHeader
		// or addHeaders.
		if(mHttpModifier != null){
			return mHttpModifier.modifyRequestHeaders(getTask(), mHeaders);
		}
		mHeaders.put("User-Agent", SuningCaller.getInstance().getUserAgent());
		return mHeaders;
	}

	@Override
	protected void onFinish()
	{
		super.onFinish();
		// Dropping the listener makes any later deliverResponse call a no-op.
		mListener = null;
	}

	@Override
	protected void deliverResponse(T response)
	{
		if (mListener != null)
		{
			mListener.onResponse(response);
		}
	}

	// 以下处理POST提交时对POST的包装方式

	@Override
	public String getPostBodyContentType()
	{
		return getBodyContentType();
	}

	@Override
	public byte[] getPostBody()
	{
		return getBody();
	}

	public final void setBodyContentType(String contentType)
	{
		if (!TextUtils.isEmpty(contentType))
		{
			bodyContentType = contentType;
		}
	}

	@Override
	public String getBodyContentType()
	{
		return bodyContentType;
	}

	public final void setHttpVersion(int v)
	{
		if (v == HTTP_2_0)
		{
			mHttpVersion = HTTP_2_0;
		}
		else
		{
			mHttpVersion = HTTP_1_1;
		}
	}

	public final int getHttpVersion()
	{
		return mHttpVersion;
	}

	@Override
	public byte[] getBody()
	{
		String requestBody = getRealRequestBody();
		byte[] body = null;
		try
		{
			body = requestBody == null ? null : requestBody.getBytes(PROTOCOL_CHARSET);
		}
		catch (UnsupportedEncodingException uee)
		{
			VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, PROTOCOL_CHARSET);
			body = null;
		}
		return body;
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response)
	{
		// Recorded first so the arrival time is captured even when the login check below returns
		// an error; in that case no parse timestamps are recorded.
		recordResponse(response);
		try
		{
			Map<String, String> headers = response.headers;
			NotLoginError error = catchNotLoginError(headers);
			if(error != null){
				return Response.error(error);
			}
			
			recordResponseParseStart(response.data);
			// Charset comes from the Content-Type header, defaulting to UTF-8.
			String charset = HttpHeaderParser.parseCharset(headers, "UTF-8");
			String json = new String(response.data, charset);
			if(mHttpModifier != null){
				// The rewritten text is what the recorder stores and what the subclass parses.
				json = mHttpModifier.modifyResponseBody(getTask(), headers, json);
			}
			recordResponseParseFinished(json);
			if (SuningLog.logEnabled)
			{
				SuningLog.d(TAG, json);
			}

			// A JSONException from the subclass parser becomes a ParseError through the catch
			// below.
			return Response.success(parseNetworkResponse(json), HttpHeaderParser.parseCacheHeaders(response));
		}
		catch (UnsupportedEncodingException e)
		{
			return Response.error(new ParseError(e));
		}
		catch (SecurityException e){
			return Response.error(new ParseError(e));
		}
		catch (JSONException je)
		{
			return Response.error(new ParseError(je));
		}
	}

	private void recordResponse(NetworkResponse response){
		SuningNetTask task = getTask();
		if(task != null){
			task.getTaskRecorder().onTaskResponse(response);
		}
	}

	private void recordResponseParseStart(byte[] response){
		SuningNetTask task = getTask();
		if(task != null){
			task.getTaskRecorder().onResponseDataParseStart(response);
		}
	}

	private void recordResponseParseFinished(String result){
		SuningNetTask task = getTask();
		if(task != null){
			task.getTaskRecorder().onResponseDataParseFinished(result);
		}
	}

	/**
	 * Returns null when the tag is not a SuningNetTask, in which case the record helpers do
	 * nothing.
	 */
	private SuningNetTask getTask(){
		Object tag = getTag();
		if(tag instanceof SuningNetTask){
			return (SuningNetTask)tag;
		}
		return null;
	}

	/**
	 * 调用时机是在Request的解析方法中,优先级最高<br>
	 * 一旦识别为未登录,将通过Error方式将异常信息传递给用户<br>
	 *
	 * @param headers
	 */
	protected NotLoginError catchNotLoginError(Map<String, String> headers)
	{
		if(headers == null){
			return null;
		}
		// Only the presence of this header matters; its value is only logged. Type 1 is a plain
		// login flag, raised to 2 when both errorCode and snapshotId headers are also present.
		if (headers.containsKey("passport.login.flag"))
		{
			String loginFlag = headers.get("passport.login.flag");
			if (SuningLog.logEnabled)
			{
				SuningLog.e(TAG, "passport.login.flag : " + loginFlag);
			}
			int errorType = 1;
			// 登录错误码
			if (headers.containsKey("errorCode") && headers.containsKey("snapshotId"))
			{
				String errorCode = headers.get("errorCode");
				String snapshotId = headers.get("snapshotId");
				if (SuningLog.logEnabled)
				{
					SuningLog.e(TAG, "errorCode : " + errorCode);
					SuningLog.e(TAG, "snapshotId : " + snapshotId);
				}
				errorType = 2;
			}
			return new NotLoginError(errorType, headers);
		}
		return null;
	}

	/**
	 * 解析Response到结果<br>
	 * 将Http请求到的结果自定义为抽象的字符串格式，以脱离网络框架的限制<br>
	 * 
	 * @param result
	 * @return
	 */
	protected abstract T parseNetworkResponse(String result) throws JSONException;

	/**
	 * Called from both getUrl and getBody, so a modifier may rewrite the same body several times
	 * per request.
	 */
	private String getRealRequestBody(){
		if(isRedirect){
			return mRequestBody;
		}
		if(mHttpModifier != null){
			return mHttpModifier.modifyRequestBody(getTask(), mRequestBody);
		}
		return mRequestBody;
	}
}
