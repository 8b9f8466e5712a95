/*
 * Uploads one picture file as a multipart/form-data POST on a pool thread and reports the outcome
 * to a Handler as an MSG_UPLOAD_PICTURE_SUCCESS or MSG_UPLOAD_PICTURE_FAIL message. The single
 * static uploadPic queues a Runnable that picks one of two branches by isFromFeedback. Both
 * branches build the same request body, with the text fields from paraMap followed by the file as
 * a part named "file", and both read and trim the reply the same way. They differ in connection
 * setup and in how the JSON reply is judged. The feedback branch expects errno "0" and hands back
 * the first entry of a data array, while the other expects status "success", parses the reply into
 * an UploadBean and writes the uploaded path and name back into the PictureModel. Failures come
 * back as FAIL messages rather than being thrown to the caller, so callers learn the result only
 * through the Handler.
 */
package com.mivaro.proprietary.common.utils;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.common.upload.PictureModel;
import com.valvavex.net.cn.okhttp3.internal.Version;
import com.valvavex.net.cn.utils.GZIPUtils;
import com.valvavex.net.cn.utils.upload.ThreadPoolManager;
import com.mivaro.proprietary.common.model.order.UploadBean;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @category 上传图片的工具类
 */
public class UploadPicUtil {

    /**
     * Used as both the connect and the read timeout, in milliseconds, so each phase may take up to
     * 10 seconds on its own before a timeout exception ends the task in FAIL.
     */
    private static final int TIME_OUT = 10 * 1000;

    /**
     * Private so the class is used only through its static method.
     */
    private UploadPicUtil() {

    }

    /**
     * Returns at once; the upload runs later as a ThreadPoolManager task and its result arrives as
     * a Message on mHandler's thread. pictureModel supplies the target URL and the source file,
     * and in the non-feedback branch it also receives the uploaded path and name on success.
     * isHttps is read only in the non-feedback branch, and paraMap may be null or empty, in which
     * case only the file part is sent.
     */
    public static void uploadPic(final PictureModel pictureModel, final Handler mHandler, final boolean isHttps, final Map<String, String> paraMap,final boolean isFromFeedback) {
        ThreadPoolManager.getInstance().addExecuteTask(new Runnable() {
            // Held as fields of the task rather than locals so the finally blocks can close
            // whichever streams the try block managed to open.
            private InputStream fis;
            private DataOutputStream dos;

            @Override
            public void run() {
                // A fresh UUID per upload serves as the multipart boundary and must match the one
                // sent in the Content-Type header: each part starts with "--" plus the boundary
                // plus CRLF, and the body ends with "--" plus the boundary plus "--" and CRLF.
                String BOUNDARY = UUID.randomUUID().toString(); // 边界标识 随机生成

                if (isFromFeedback) {
                    HttpURLConnection conn = null;
                    try {
                        URL url = new URL(pictureModel.getTargetUpLoadPath());
                        conn = (HttpURLConnection) url.openConnection();
                        conn.setReadTimeout(TIME_OUT);
                        conn.setConnectTimeout(TIME_OUT);
                        conn.setDoInput(true); // 允许输入流
                        conn.setDoOutput(true); // 允许输出流
                        conn.setUseCaches(false); // 不允许使用缓存
                        conn.setRequestProperty("User-Agent", Version.userAgent());
                        conn.setRequestMethod("POST"); // 请求方式
                        conn.setRequestProperty("Charset", "UTF-8");// 设置编码
                        // Sends the cookie saved under the "login_cookie" preference key, or an
                        // empty Cookie header if none was saved.
                        conn.setRequestProperty("Cookie", ZSGlobleData.getInstance().mSharePref.getString("login_cookie", ""));
                        conn.setRequestProperty("connection", "keep-alive");
                        conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);

                        File file;
                        // Uploads the compressed copy when a compress path is set, and falls back
                        // to the original file path when that path is null or empty.
                        if (TextUtils.isEmpty(pictureModel.getCompressPath())) {
                            file = new File(pictureModel.getFilePath());
                        } else {
                            file = new File(pictureModel.getCompressPath());
                        }

                        // A missing file skips the request body and reports FAIL, and the
                        // connection is still released in finally. Opening the output stream below
                        // is what starts the request, so network errors from there on land in the
                        // catch block.
                        if (file.exists()) {
                            // 首先组拼文本类型的参数
                            dos = new DataOutputStream(conn.getOutputStream());
                            StringBuilder sb = new StringBuilder();
                            if (paraMap != null && !paraMap.isEmpty()) {
                                for (Map.Entry<String, String> entry : paraMap.entrySet()) {
                                    String inputName = "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"";
                                    // Each text field becomes its own part. For example, key "uid"
                                    // with value "7" gives the boundary line, then
                                    // Content-Disposition with name="uid", a blank line, then 7
                                    // and CRLF. getBytes() encodes these strings with the platform
                                    // default charset.
                                    String outputStream = "--" + BOUNDARY + "\r\n" + inputName + "\r\n\r\n" + entry.getValue() + "\r\n";
                                    dos.write(outputStream.getBytes());
                                }
                            }
                            // 发送文件数据
                            sb.append("--").append(BOUNDARY).append("\r\n");
                            // The file part header uses the fixed field name "file" and the local
                            // file's name, and the blank line appended next separates these
                            // headers from the raw bytes.
                            sb.append("Content-Disposition: form-data; name=\"file\"; filename=\"").append(file.getName()).append("\"\r\n");
                            sb.append(new StringBuilder("Content-Type: application/octet-stream; charset=UTF-8").append("\r\n").toString());
                            sb.append("\r\n");
                            dos.write(sb.toString().getBytes());

                            fis = new FileInputStream(file);
                            byte[] bytes = new byte[1024];
                            int len = 0;
                            // Copies the file in 1024-byte chunks and writes only the bytes read
                            // each time, so a 2500-byte file goes out as 1024, 1024 and 452 bytes
                            // before read returns -1.
                            while ((len = fis.read(bytes)) != -1) {
                                dos.write(bytes, 0, len);
                            }
                            fis.close();
                            // This CRLF ends the file part, and the closing boundary with its
                            // trailing "--" tells the server that no more parts follow.
                            dos.write("\r\n".getBytes());
                            // 数据结尾标志
                            String end_data = "--" + BOUNDARY + "--\r\n";
                            dos.write(end_data.getBytes());
                            // Flushing first ensures the whole body is written before
                            // getResponseCode sends the request and waits for the status line.
                            dos.flush();
                            // Only status 200 is parsed; any other code, including other 2xx
                            // codes, reports FAIL without reading the body.
                            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                InputStream inputStream = conn.getInputStream();
                                StringBuilder sb1 = new StringBuilder();
                                // The whole reply is buffered in memory before decoding, because
                                // getRealString takes the complete byte array.
                                ByteArrayOutputStream body = new ByteArrayOutputStream();
                                byte[] arr = new byte[1024];
                                int n;
                                while ((n = inputStream.read(arr)) != -1) {
                                    body.write(arr, 0, n);
                                }
                                inputStream.close();
                                // getRealString reads the first two bytes, so a shorter reply stays empty.
                                if (body.size() > 1) {
                                    sb1.append(GZIPUtils.getRealString(body.toByteArray()));
                                }
                                String reply = sb1.toString();
                                // Cuts off anything after the last closing brace, so trailing text
                                // such as a newline does not break parsing. If the reply has no
                                // "}", lastIndexOf gives -1, the substring is empty, and the
                                // JSONObject constructor throws, which ends in FAIL.
                                reply = reply.substring(0, reply.lastIndexOf("}") + 1);
                                JSONObject jo = new JSONObject(reply);
                                String errno = jo.optString("errno");
                                // Success here needs errno to read "0" and a data array to be
                                // present; the array's first element is cast to String and sent as
                                // msg.obj. An empty array makes get(0) throw JSONException and a
                                // non-string element throws ClassCastException, and the catch
                                // below turns either into FAIL.
                                if ("0".equals(errno)) {
                                    JSONArray data = jo.optJSONArray("data");

                                    if (data != null) {
                                        String urlFile = (String) data.get(0);
                                        Message msg = Message.obtain();
                                        msg.what = ZsHandleMessage.MSG_UPLOAD_PICTURE_SUCCESS;
                                        msg.obj = urlFile;
                                        mHandler.sendMessage(msg);
                                    } else {
                                        mHandler.sendEmptyMessage(ZsHandleMessage.MSG_UPLOAD_PICTURE_FAIL);
                                    }

                                } else {
                                    mHandler.sendEmptyMessage(ZsHandleMessage.MSG_UPLOAD_PICTURE_FAIL);
                                }

                            } else {
                                mHandler.sendEmptyMessage(ZsHandleMessage.MSG_UPLOAD_PICTURE_FAIL);
                            }
                        } else {
                            mHandler.sendEmptyMessage(ZsHandleMessage.MSG_UPLOAD_PICTURE_FAIL);
                        }
                    } catch (Exception e) {
                        // This branch catches every Exception, runtime ones included, so any error
                        // here ends in a FAIL message.
                        CommonUtils.setExceptionData(e);
                        mHandler.sendEmptyMessage(ZsHandleMessage.MSG_UPLOAD_PICTURE_FAIL);
                    } finally {
                        // fis may already be closed after the copy, and closing a closed
                        // FileInputStream does nothing, so this also covers an exception that
                        // stopped the copy midway. A failure closing fis also sends FAIL, while a
                        // failure closing dos is only passed to CommonUtils.
                        try {
                            if (fis != null) {
                                fis.close();
                            }
                        } catch (IOException e) {
                            CommonUtils.setExceptionData(e);
                            mHandler.sendEmptyMessage(ZsHandleMessage.MSG_UPLOAD_PICTURE_FAIL);
                        }
                        try {
                            if (dos != null) {
                                dos.close();
                            }
                        } catch (IOException e) {
                            CommonUtils.setExceptionData(e);
                        }
                        // Runs on every path, success or failure, once a connection object exists.
                        if (conn != null) {
                            conn.disconnect();
                        }
                    }

                } else {
                    // Same request and reply handling as the feedback branch, except that TLS is
                    // set up here and the JSON reply is judged by a "status" field instead of
                    // "errno".
                    HttpURLConnection conn = null;
                    try {
                        URL url = new URL(pictureModel.getTargetUpLoadPath());
                        // 使用系统默认的证书校验
                        SSLContext sslContext = SSLContext.getInstance("TLS");
                        // Passing null key and trust managers makes init use the installed
                        // defaults. getInstance can throw NoSuchAlgorithmException and init can
                        // throw KeyManagementException, and each is reported below as FAIL.
                        sslContext.init(null, null, new SecureRandom());
                        SSLSocketFactory ssf = sslContext.getSocketFactory();
                        // The socket factory applies only when the caller says the target path uses
                        // https; a plain http path keeps the plain connection.
                        conn = (HttpURLConnection) url.openConnection();
                        if (isHttps) {
                            ((HttpsURLConnection) conn).setSSLSocketFactory(ssf);
                        }
                        conn.setReadTimeout(TIME_OUT);
                        conn.setConnectTimeout(TIME_OUT);
                        conn.setDoInput(true); // 允许输入流
                        conn.setDoOutput(true); // 允许输出流
                        conn.setUseCaches(false); // 不允许使用缓存
                        conn.setRequestProperty("User-Agent", Version.userAgent());
                        conn.setRequestMethod("POST"); // 请求方式
                        conn.setRequestProperty("Charset", "UTF-8");// 设置编码
                        conn.setRequestProperty("Cookie", ZSGlobleData.getInstance().mSharePref.getString("login_cookie", ""));
                        conn.setRequestProperty("connection", "keep-alive");
                        conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);

                        File file;
                        if (TextUtils.isEmpty(pictureModel.getCompressPath())) {
                            file = new File(pictureModel.getFilePath());
                        } else {
                            file = new File(pictureModel.getCompressPath());
                        }
                        if (file.exists()) {
                            // 首先组拼文本类型的参数
                            dos = new DataOutputStream(conn.getOutputStream());
                            StringBuilder sb = new StringBuilder();
                            if (paraMap != null && !paraMap.isEmpty()) {
                                for (Map.Entry<String, String> entry : paraMap.entrySet()) {
                                    String inputName = "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"";
                                    String outputStream = "--" + BOUNDARY + "\r\n" + inputName + "\r\n\r\n" + entry.getValue() + "\r\n";
                                    dos.write(outputStream.getBytes());
                                }
                            }
                            // 发送文件数据
                            sb.append("--").append(BOUNDARY).append("\r\n");
                            sb.append("Content-Disposition: form-data; name=\"file\"; filename=\"").append(file.getName()).append("\"\r\n");
                            sb.append(new StringBuilder("Content-Type: application/octet-stream; charset=UTF-8").append("\r\n").toString());
                            sb.append("\r\n");
                            dos.write(sb.toString().getBytes());

                            fis = new FileInputStream(file);
                            byte[] bytes = new byte[1024];
                            int len = 0;
                            while ((len = fis.read(bytes)) != -1) {
                                dos.write(bytes, 0, len);
                            }
                            fis.close();
                            dos.write("\r\n".getBytes());
                            // 数据结尾标志
                            String end_data = "--" + BOUNDARY + "--\r\n";
                            dos.write(end_data.getBytes());
                            dos.flush();
                            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                InputStream inputStream = conn.getInputStream();
                                StringBuilder sbf = new StringBuilder();
                                ByteArrayOutputStream body = new ByteArrayOutputStream();
                                byte[] arr = new byte[1024];
                                int n;
                                while ((n = inputStream.read(arr)) != -1) {
                                    body.write(arr, 0, n);
                                }
                                inputStream.close();
                                // getRealString reads the first two bytes, so a shorter reply stays empty.
                                if (body.size() > 1) {
                                    sbf.append(GZIPUtils.getRealString(body.toByteArray()));
                                }
                                String reply = sbf.toString();
                                // Same trimming as the feedback branch: a reply without "}"
                                // becomes empty and fails to parse.
                                reply = reply.substring(0, reply.lastIndexOf("}") + 1);
                                JSONObject jo = new JSONObject(reply);
                                String status = jo.optString("status");
                                // On "success", Gson parses the same trimmed reply into an
                                // UploadBean, which becomes msg.obj. The PictureModel is also
                                // updated so the caller can read the server path from it.
                                if ("success".equals(status)) {
                                    Gson gson = new Gson();
                                    UploadBean uploadBean = gson.fromJson(reply, UploadBean.class);
                                    Message msg = Message.obtain();
                                    pictureModel.setUploadFilePath(uploadBean.getUploadFilePath());
                                    // The stored name is the local file's name, which is the
                                    // compressed copy's name when a compress path was used.
                                    pictureModel.setUploadFileName(file.getName());
                                    msg.what = ZsHandleMessage.MSG_UPLOAD_PICTURE_SUCCESS;
                                    msg.obj = uploadBean;
                                    mHandler.sendMessage(msg);
                                } else if ("error".equals(status) && !TextUtils.isEmpty(jo.optString("message"))) {
                                    Message msg = Message.obtain();
                                    msg.obj = jo.optString("message");
                                    msg.what = ZsHandleMessage.MSG_UPLOAD_PICTURE_FAIL;
                                    mHandler.sendMessage(msg);
                                } else {
                                    mHandler.sendEmptyMessage(ZsHandleMessage.MSG_UPLOAD_PICTURE_FAIL);
                                }
                            } else {
                                mHandler.sendEmptyMessage(ZsHandleMessage.MSG_UPLOAD_PICTURE_FAIL);
                            }
                        } else {
                            mHandler.sendEmptyMessage(ZsHandleMessage.MSG_UPLOAD_PICTURE_FAIL);
                        }
                    } catch (MalformedURLException e) {
                        CommonUtils.setExceptionData(e);
                        mHandler.sendEmptyMessage(ZsHandleMessage.MSG_UPLOAD_PICTURE_FAIL);
                    } catch (IOException e) {
                        CommonUtils.setExceptionData(e);
                        mHandler.sendEmptyMessage(ZsHandleMessage.MSG_UPLOAD_PICTURE_FAIL);
                    } catch (JSONException e) {
                        CommonUtils.setExceptionData(e);
                        mHandler.sendEmptyMessage(ZsHandleMessage.MSG_UPLOAD_PICTURE_FAIL);
                    } catch (NoSuchAlgorithmException e) {
                        CommonUtils.setExceptionData(e);
                        mHandler.sendEmptyMessage(ZsHandleMessage.MSG_UPLOAD_PICTURE_FAIL);
                    } catch (KeyManagementException e) {
                        CommonUtils.setExceptionData(e);
                        mHandler.sendEmptyMessage(ZsHandleMessage.MSG_UPLOAD_PICTURE_FAIL);
                    } finally {
                        // Cleanup mirrors the feedback branch, including the extra FAIL when
                        // closing fis fails.
                        try {
                            if (fis != null) {
                                fis.close();
                            }
                        } catch (IOException e) {
                            CommonUtils.setExceptionData(e);
                            mHandler.sendEmptyMessage(ZsHandleMessage.MSG_UPLOAD_PICTURE_FAIL);
                        }
                        try {
                            if (dos != null) {
                                dos.close();
                            }
                        } catch (IOException e) {
                            CommonUtils.setExceptionData(e);
                        }
                        if (conn != null) {
                            conn.disconnect();
                        }
                    }
                }
            }
        });
    }
}
