/*
 * Saves a downloaded Flutter hotfix stream to a file and reports the outcome to the Handler.
 * setSavePath must be called before onResponse, since the path is read when the file is opened.
 * Every outcome records a click event under the hotfix page and Flutter module ids, tagged
 * download success or failure, then sends one message: DOWNLOAD_FLUTTER_HOTFIX_SUCCESS with the
 * path, or a failure code naming the cause with the exception attached.
 */
package com.mivaro.proprietary.response.login;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.response.BaseResponseDispatcher;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.ui.app.BaseApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FlutterHotfixDownload extends BaseResponseDispatcher<InputStream> {

	/**
	 * 文件的保存路径 */
	private String savePath;


	public FlutterHotfixDownload(Handler handler, BaseCookieRequestData requestData) {
		super(handler, requestData);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		super.onErrorResponse(error);
		CommonUtils.setComClick(BaseApplication
				.getInstance().getString(R.string.ssa_hotfix_pageid), BaseApplication
				.getInstance().getString(R.string.ssa_hotfix_flutter_modid), BaseApplication
				.getInstance().getString(R.string.ssa_hotfix_download_failure));
		sendMessage(error, ZsHandleMessage.DOWNLOAD_FLUTTER_HOTFIX_FAILURE_VOLLEY_ERROR);
	}

	/**
	 * Any existing file at this path is overwritten, since FileOutputStream opens it for writing
	 * from the start.
	 */
	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}

	@Override
	public void onResponse(InputStream response) {
		if (response != null) {
			FileOutputStream fos = null;

			try {
				fos = new FileOutputStream(new File(this.savePath));
				byte[] buffer = new byte[1024];
				int byteRead = 0;

				// read returns -1 at end of stream; each pass writes only the byteRead bytes
				// actually filled, so a short last chunk, e.g. 300 of 1024, is not padded.
				while ((byteRead = response.read(buffer)) != -1) {
					fos.write(buffer, 0, byteRead);
				}
				// Both streams are closed before the success message so the file is complete when
				// the receiver gets its path; the finally block closes them again.
				fos.close();
				response.close();

				CommonUtils.setComClick(BaseApplication
						.getInstance().getString(R.string.ssa_hotfix_pageid), BaseApplication
						.getInstance().getString(R.string.ssa_hotfix_flutter_modid), BaseApplication
						.getInstance().getString(R.string.ssa_hotfix_download_success));
				sendMessage(this.savePath, ZsHandleMessage.DOWNLOAD_FLUTTER_HOTFIX_SUCCESS);
			} catch (FileNotFoundException e) {
				// Caught ahead of IOException because it is a subclass of it; raised when the file
				// at savePath cannot be opened.
				CommonUtils.setExceptionData(getClass().getSimpleName(), e);
				CommonUtils.setComClick(BaseApplication
						.getInstance().getString(R.string.ssa_hotfix_pageid), BaseApplication
						.getInstance().getString(R.string.ssa_hotfix_flutter_modid), BaseApplication
						.getInstance().getString(R.string.ssa_hotfix_download_failure));
				sendMessage(e, ZsHandleMessage.DOWNLOAD_FLUTTER_HOTFIX_FAILURE_FILE_NOT_FOUND_EXCEPTION);
			} catch (IOException e) {
				CommonUtils.setExceptionData(getClass().getSimpleName(), e);
				CommonUtils.setComClick(BaseApplication
						.getInstance().getString(R.string.ssa_hotfix_pageid), BaseApplication
						.getInstance().getString(R.string.ssa_hotfix_flutter_modid), BaseApplication
						.getInstance().getString(R.string.ssa_hotfix_download_failure));
				sendMessage(e, ZsHandleMessage.DOWNLOAD_FLUTTER_HOTFIX_FAILURE_IO_EXCEPTION);
			} finally {
				// The nested try makes response.close() run even if closing fos throws; a failure
				// in either close logs, records a failure event and sends the IO failure code.
				try {
					try {
						if (null != fos) {
							fos.close();
						}
					} finally {
						response.close();
					}
				} catch (IOException e) {
					CommonUtils.setExceptionData(getClass().getSimpleName(), e);
					CommonUtils.setComClick(BaseApplication
							.getInstance().getString(R.string.ssa_hotfix_pageid), BaseApplication
							.getInstance().getString(R.string.ssa_hotfix_flutter_modid), BaseApplication
							.getInstance().getString(R.string.ssa_hotfix_download_failure));
					sendMessage(e, ZsHandleMessage.DOWNLOAD_FLUTTER_HOTFIX_FAILURE_IO_EXCEPTION);
				}
			}
		} else {
			CommonUtils.setComClick(BaseApplication
					.getInstance().getString(R.string.ssa_hotfix_pageid), BaseApplication
					.getInstance().getString(R.string.ssa_hotfix_flutter_modid), BaseApplication
					.getInstance().getString(R.string.ssa_hotfix_download_failure));
			// A null stream writes no file and is reported with a NullPointerException built here.
			sendMessage(new NullPointerException("Response is null"), ZsHandleMessage.DOWNLOAD_FLUTTER_HOTFIX_FAILURE_NULL_RESPONSE);
		}
	}

}
