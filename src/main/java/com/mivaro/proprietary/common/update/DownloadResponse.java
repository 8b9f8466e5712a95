/*
 * Writes a downloaded response body to a file and reports the result as handler messages through
 * the dispatcher. The owner must call setSavePath before the response arrives, because onResponse
 * opens that path for writing. A request error, a null stream or a write error each send
 * DOWNLOAD_FAILURE, and a full copy sends DOWNLOAD_OVER with the saved path.
 */
package com.mivaro.proprietary.common.update;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.response.BaseResponseDispatcher;
import com.mivaro.proprietary.common.utils.CommonUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DownloadResponse extends BaseResponseDispatcher<InputStream> {

    public static final int DOWNLOAD_OVER = 4;  //下载完毕

    public static final int DOWNLOAD_FAILURE = 5; //下载失败

    /**
     * Destination file path; it must be set before onResponse runs.
     */
    private String savePath;

    public DownloadResponse(Handler handler, BaseCookieRequestData cookieRequestData) {
        super(handler, cookieRequestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        sendEmptyMessage(DOWNLOAD_FAILURE);
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    @Override
    public void onResponse(InputStream inputStream) {

        if (inputStream != null) {
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(new File(savePath));
                // Copies in 1024-byte chunks. read returns how many bytes it filled, so only
                // 0..buffer is written; for a 2348-byte body the last chunk is 300 bytes and no
                // stale buffer bytes reach the file.
                byte[] data = new byte[1024];
                int buffer = 0;
                while ((buffer = inputStream.read(data)) != -1) {
                    fos.write(data, 0, buffer);
                }
                // Reached only after read returns -1, so the file is complete when the path is
                // sent.
                sendMessage(savePath, DOWNLOAD_OVER);  //传递下载完毕的消息，同时传递已经下载的文件存储路径
            } catch (FileNotFoundException e) {
                CommonUtils.setExceptionData(e);
                sendEmptyMessage(DOWNLOAD_FAILURE);
            } catch (IOException e) {
                CommonUtils.setExceptionData(e);
                sendEmptyMessage(DOWNLOAD_FAILURE);
            } finally {
                // Runs on success and on failure, so both streams are closed either way; a close
                // error is only recorded, and the message already sent stands.
                try {
                    if (fos != null) {
                        fos.close();
                    }
                    inputStream.close();
                } catch (IOException e) {
                    CommonUtils.setExceptionData(e);
                }
            }
        } else {
            sendEmptyMessage(DOWNLOAD_FAILURE);
        }

    }

}
