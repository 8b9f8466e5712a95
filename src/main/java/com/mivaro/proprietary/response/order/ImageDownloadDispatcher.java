/*
 * Saves a downloaded image stream into the cache directory and reports the outcome through the
 * base dispatcher's message sending. The caller sets the file name with setPicName before the
 * response arrives, because onResponse builds the target path from it. The stream is copied in
 * 1024-byte chunks, and then both streams are closed. A finished copy posts code 4 with the file
 * name, while an exception in writing or closing posts an empty code 5.
 */
package com.mivaro.proprietary.response.order;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.response.BaseResponseDispatcher;
import com.mivaro.proprietary.common.config.ProprietaryConfig;
import com.mivaro.proprietary.common.utils.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageDownloadDispatcher extends BaseResponseDispatcher<InputStream> {

    private String url;

    /**
     * File name under the cache path. If it is not set before onResponse, string concatenation
     * makes the path end in "null".
     */
    private String picName;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }

    public ImageDownloadDispatcher(Handler mHandler, BaseCookieRequestData requestData) {
        super(mHandler, requestData);

    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Only delegates to the base class, so no code 5 message is posted here.
        super.onErrorResponse(volleyError);
    }

    @Override
    public void onResponse(InputStream inputStream) {
        // A null stream posts nothing at all.
        if (inputStream != null) {
            FileOutputStream fileOutputStream = null;
            try {
                // Example: a picName of a.png gives cachePath + separator + a.png, and
                // FileOutputStream overwrites any existing file of that name.
                String saveFile = ProprietaryConfig.cachePath + File.separator + picName;
                fileOutputStream = new FileOutputStream(saveFile);
                byte[] bytes = new byte[1024];
                int numBytesRead = 0;
                // read returns -1 at end of stream, and only the count actually read is written,
                // so a short last chunk doesn't carry leftover bytes from the buffer.
                while ((numBytesRead = inputStream.read(bytes)) != -1) {
                    fileOutputStream.write(bytes, 0, numBytesRead);
                }
                // Reached only after the whole stream is copied, and the payload is the bare file
                // name rather than the full path.
                sendMessage(picName, 4);
            } catch (Exception e) {
                CommonUtils.setExceptionData(getClass().getSimpleName(), e);
                sendEmptyMessage(5);
            } finally {
                // Each close failure also logs and posts code 5 on its own, whether or not the
                // copy succeeded.
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        CommonUtils.setExceptionData(getClass().getSimpleName(), e);
                        sendEmptyMessage(5);
                    }
                }
                try {
                    inputStream.close();
                } catch (IOException e) {
                    CommonUtils.setExceptionData(getClass().getSimpleName(), e);
                    sendEmptyMessage(5);
                }
            }
        }
    }
}
