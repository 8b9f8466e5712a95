/*
 * Writes a downloaded response stream to a file and reports the result as message codes. The
 * caller must set the save path and batch number before the response arrives, since onResponse
 * reads both. Success carries the batch number as payload, while transport, file and stream errors
 * carry the exception itself with the download-failure code.
 */
package com.mivaro.proprietary.response.accountmanager;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.response.BaseResponseDispatcher;
import com.mivaro.proprietary.common.utils.CommonUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 导出密钥Response
 *
 */

@SuppressWarnings("unused")
public class SecretDownloadResponse extends BaseResponseDispatcher<InputStream> {

    public SecretDownloadResponse(final Handler handler, final BaseCookieRequestData requestDto) {
        super(handler, requestDto);
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        super.onErrorResponse(error);
        sendMessage(error, ZsHandleMessage.QUERY_DOWNLOAD_SECRET_KEY_FAILURE);
    }

    public void setSavePath(final String savePath) {
        this.savePath = savePath;
    }

    /**
     * Target file path, read without a check in onResponse, so it has to be set before the
     * response is delivered.
     */
    private String savePath;

    public void setBatchNo(final String batchNo) {
        mBatchNo = batchNo;
    }

    /**
     * Returned as the success payload so the receiver can tell which key batch was saved.
     */
    private String mBatchNo;  // 密钥batch号

    @Override
    public void onResponse(final InputStream is) {
        if (is != null) {
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(new File(savePath));
                // Copies in 1 KB chunks and writes only len bytes each time: a 2500-byte stream
                // reads 1024, 1024, then 452.
                byte buf[] = new byte[1024];
                int len;
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                }
                // 下载成功
                sendMessage(mBatchNo, ZsHandleMessage.QUERY_DOWNLOAD_SECRET_KEY_SUCCESS);
            } catch (FileNotFoundException e) {
                CommonUtils.setExceptionData(getClass().getSimpleName(), e);
                sendMessage(e, ZsHandleMessage.QUERY_DOWNLOAD_SECRET_KEY_FAILURE);
            } catch (IOException e) {
                CommonUtils.setExceptionData(getClass().getSimpleName(), e);
                sendMessage(e, ZsHandleMessage.QUERY_DOWNLOAD_SECRET_KEY_FAILURE);
            } finally {
                // Both streams are closed on every path, and an error while closing sends one more
                // failure message.
                try {
                    if (fos != null) {
                        fos.close();
                    }
                    is.close();
                } catch (IOException e) {
                    CommonUtils.setExceptionData(getClass().getSimpleName(), e);
                    sendMessage(e, ZsHandleMessage.QUERY_DOWNLOAD_SECRET_KEY_FAILURE);
                }
            }
        } else {
            // A null stream still gets an exception payload, so a receiver of the failure code can
            // rely on getting one.
            sendMessage(new NullPointerException("Response is null"), ZsHandleMessage.QUERY_DOWNLOAD_SECRET_KEY_FAILURE);
        }
    }
}
