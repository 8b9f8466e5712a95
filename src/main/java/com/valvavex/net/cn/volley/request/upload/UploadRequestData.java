/*
 * Describes a multipart upload and builds its okhttp MultipartBody. The constructors choose
 * between a single file and a file list, and only the single-file constructor that takes a
 * listener sets progress reporting. getMultipartBody adds the form fields unless params belong on
 * the URL, then the file parts, wrapping each in ProgressRequestBody with the URL from initUrl
 * when a listener is set.
 */
package com.valvavex.net.cn.volley.request.upload;

import android.text.TextUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import com.valvavex.net.cn.volley.request.download.ProgressResponseBody;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UploadRequestData {
	private Map<String, String> requestMap;
	private String requestUrl;
	/**
	 * When true, requestMap is left out of the multipart form and is appended to the URL handed to
	 * progress reporting instead.
	 */
	private boolean paramsAppendUrl;
	private File file;
	private String name;
	private String mediaType;
	private List<File> fileList;
	private String cookie;
	private ProgressResponseBody.ProgressListener listener;

	public String getUrl() {
		return this.requestUrl;
	}

	public UploadRequestData(String mediaType, Map<String, String> requestMap, String url, File file, String name,
			boolean paramsAppendUrl) {
		this.requestMap = requestMap;
		this.requestUrl = url;
		this.paramsAppendUrl = paramsAppendUrl;
		this.file = file;
		this.name = name;
		this.mediaType = mediaType;
	}

	public UploadRequestData(String mediaType, Map<String, String> requestMap, String url, File file, String name,
			boolean paramsAppendUrl, ProgressResponseBody.ProgressListener listener) {
		this.requestMap = requestMap;
		this.requestUrl = url;
		this.paramsAppendUrl = paramsAppendUrl;
		this.file = file;
		this.name = name;
		this.mediaType = mediaType;
		this.listener = listener;
	}

	public UploadRequestData(String mediaType, Map<String, String> requestMap, String url, List<File> fileList,
			String name, boolean paramsAppendUrl) {
		this.requestMap = requestMap;
		this.requestUrl = url;
		this.paramsAppendUrl = paramsAppendUrl;
		this.mediaType = mediaType;
		this.fileList = fileList;
		this.name = name;
	}

	public void setCookie(String cookie) {
		this.cookie = cookie;
	}

	public String getCookie() {
		return this.cookie;
	}

	public MultipartBody getMultipartBody() {
		MultipartBody.Builder builder = new MultipartBody.Builder();
		if (!paramsAppendUrl && requestMap != null) {
			Set<Map.Entry<String, String>> entrys = requestMap.entrySet();
			for (Map.Entry<String, String> entry : entrys) {
				builder.addFormDataPart(entry.getKey(), entry.getValue());
			}
		}
		if (fileList != null) {
			// A non-empty name is shared by every part; otherwise each part is named after its own
			// file without the extension.
			boolean isUse = TextUtils.isEmpty(name) ? false : true;
			for (int i = 0; i < fileList.size(); i++) {
				RequestBody requepBody = RequestBody.create(MediaType.parse(mediaType), fileList.get(i));
				if (listener != null) {
					ProgressRequestBody progressRequestBody = new ProgressRequestBody(requepBody, listener,
							initUrl());
					String name2 = isUse ? this.name : stripExtension(fileList.get(i).getName());
					builder.addFormDataPart(name2, fileList.get(i).getName(), progressRequestBody);
				} else {
					String name2 = isUse ? this.name : stripExtension(fileList.get(i).getName());
					builder.addFormDataPart(name2, fileList.get(i).getName(), requepBody);
				}
			}
		} else {
			// With no list, the single file is sent under name exactly as given.
			RequestBody fileBody = RequestBody.create(MediaType.parse(mediaType), file);
			if (listener != null) {
				ProgressRequestBody progressRequestBody = new ProgressRequestBody(fileBody, listener,
						initUrl());
				builder.addFormDataPart(name, file.getName(), progressRequestBody);
			} else {
				builder.addFormDataPart(name, file.getName(), fileBody);
			}
		}
		return builder.build();
	}

	private String initUrl() {
		String url = null;
		// Builds url?k=v&... in the map's iteration order, appending keys and values as given; for
		// example "/up" with {a=1, b=2} gives "/up?a=1&b=2" once the trailing & is dropped.
		if (paramsAppendUrl) {
			if (requestMap != null && !requestMap.isEmpty()) {
				Set<Map.Entry<String, String>> params = requestMap.entrySet();
				StringBuilder builder = new StringBuilder();
				builder.append(requestUrl);
				builder.append("?");
				for (Map.Entry<String, String> entry : params) {
					builder.append(entry.getKey());
					builder.append("=");
					builder.append(entry.getValue());
					builder.append("&");
				}
				url = builder.substring(0, builder.length() - 1).toString();
			} else {
				// Appending was requested but there is nothing to append; this can only happen
				// when a listener is set, since initUrl is called only for progress bodies.
				throw new RuntimeException("Request Params can not be NULL !!!!");
			}
		} else {
			url = requestUrl;
		}
		return url;
	}

	private static String stripExtension(String fileName) {
		// Cuts at the last dot, so "photo.v2.jpg" becomes "photo.v2", and a name without a dot is
		// returned whole.
		int dot = fileName.lastIndexOf(".");
		return dot < 0 ? fileName : fileName.substring(0, dot);
	}

	public int getRequestMethod() {
		// Always 1, which CustomUploadRequest passes to Volley as the request method.
		return 1;
	}

}
