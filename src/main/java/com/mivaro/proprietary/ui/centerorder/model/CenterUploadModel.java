/*
 * Turns an order into a list of display items and queues network requests for deleting and
 * downloading its attachments. getDetailData puts the order remark first as a type 3 item. It then
 * adds one item per uploaded file, typed by getMineType from its extension, or a single type 0
 * placeholder when there are no files. The number of files it added is kept in fileNum, so
 * fileNum() reflects only the latest getDetailData call. deleteFiles and downloadFile build Volley
 * requests that share the handler given at construction, so their outcomes arrive as handler
 * messages rather than return values.
 */
package com.mivaro.proprietary.ui.centerorder.model;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.Request;
import com.valvavex.net.cn.common.upload.PictureModel;
import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.valvavex.net.cn.volley.request.download.CustomDownloadRequest;
import com.valvavex.net.cn.volley.request.download.DownloadInterceptor;
import com.valvavex.net.cn.volley.request.download.DownloadRequestData;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.centerorder.OrderBean;
import com.mivaro.proprietary.common.model.order.UploadFileDto;
import com.mivaro.proprietary.response.centerorder.DeleteCenterFileResponse;
import com.mivaro.proprietary.response.order.ImageDownloadDispatcher;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CenterUploadModel implements ICenterUploadModel {

    private Context mContext;
    private Handler mHandler;
    private SharePreferenceUtil sharePreferenceUtil;
    /**
     * Count of uploaded-file items added by the last getDetailData call; it stays 0 until that
     * method runs.
     */
    private int fileNum;

    /**
     * Note the argument order (Handler, Context), which is the reverse of the version models in
     * this package. The preferences come from the global singleton and are handed to every cookie
     * request built here.
     */
    public CenterUploadModel(Handler handler, Context context) {
        mHandler = handler;
        mContext = context;
        sharePreferenceUtil = ZSGlobleData.getInstance().mSharePref;
    }

    /**
     * Worked example: a remark "ship fast" with files a.jpg and b.pdf gives [type 3 "ship fast",
     * type 1 a.jpg, type 4 b.pdf] and fileNum 2. A remark with no files gives [type 3, type 0] and
     * fileNum 0. A null bean gives an empty list and fileNum 0.
     */
    @Override
    public List<PictureModel> getDetailData(OrderBean centerBean) {

        List<PictureModel> list = new ArrayList<>();
        // Reset on every call so counts from earlier orders do not add up.
        fileNum = 0;
        if (centerBean != null) {
            if (!TextUtils.isEmpty(centerBean.getOrderRemark())) {
                PictureModel model = new PictureModel();
                model.setMineType(3);
                // The type 3 item carries the remark text in its file-path slot, not a real path.
                model.setFilePath(centerBean.getOrderRemark());
                list.add(model);
            }

            boolean isHaveFile = true;
            List<UploadFileDto> fileDtoList = centerBean.getUploadFiles();
            // A null list and an empty list are handled the same, both leading to the placeholder.
            if (fileDtoList == null || fileDtoList.isEmpty()) {
                isHaveFile = false;
            } else {
                for (int i = 0; i < fileDtoList.size(); i++) {
                    fileNum++;
                    PictureModel model = new PictureModel();
                    model.setMineType(getMineType(fileDtoList.get(i).getFileName()));
                    model.setUploadFileName(fileDtoList.get(i).getFileName());
                    model.setUploadFilePath(fileDtoList.get(i).getFilePath());
                    // Marks the item as an existing server file, with its server name and path
                    // stored in the upload fields.
                    model.setFile(true);
                    list.add(model);
                }
            }
            // 没有附件时添加一个类型为0的占位项
            if (!isHaveFile) {
                PictureModel model = new PictureModel();
                model.setMineType(0);
                list.add(model);
            }

        }

        return list;
    }

    @Override
    public int fileNum() {
        return fileNum;
    }

    /**
     * Checks suffixes in order and the first match wins: 1 for images, 4 for pdf, 5 for archives,
     * 2 for Word and Excel files, and 6 for anything else. For example, "scan.JPG" gives 1,
     * "report.docx" gives 2 and "notes.txt" gives 6. The filename must not be null, since endsWith
     * is called on it directly.
     */
    @Override
    public int getMineType(String filename) {

        if (filename.endsWith(".jpg") || filename.endsWith(".jpeg") || filename.endsWith(".bmp") || filename.endsWith("png")
                || filename.endsWith(".JPG") || filename.endsWith(".JPEG") || filename.endsWith(".BMP") || filename.endsWith("PNG")) {
            return 1;
        } else if (filename.endsWith(".pdf")) {
            return 4;
        } else if (filename.endsWith(".zip") || filename.endsWith(".rar") || filename.endsWith(".7z")) {
            return 5;
        } else if (filename.endsWith(".doc") || filename.endsWith(".docx") || filename.endsWith(".xls") || filename.endsWith(".xlsx")) {
            return 2;
        } else {
            return 6;
        }
    }

    /**
     * Returns as soon as the request is queued. The given fields are sent as a POST to the center
     * delete URL, and DeleteCenterFileResponse reports the result through the handler. The tag
     * "delete" identifies these requests in the queue.
     */
    @Override
    public void deleteFiles(Map<String, String> mMoreFields) {
        BaseCookieRequestData<JSONObject> requestData = new BaseCookieRequestData<>(mContext, mMoreFields,
                SuningUrl.getInstance().mCenterDeleteUrl, Request.Method.POST, JSONObject.class, sharePreferenceUtil);
        DeleteCenterFileResponse responseHandler = new DeleteCenterFileResponse(mHandler, requestData);
        CustomGsonRequest<JSONObject> gsonRequest = new CustomGsonRequest<>(requestData, responseHandler);
        VolleyNetService.getInstance().addRequest(gsonRequest, "delete");

    }

    /**
     * Queues a GET on httpUrl, with progress reported through the interceptor. The dispatcher is
     * given the URL and picName so that its handler messages can say which picture finished. The
     * tag "loadImage" marks the request in the queue.
     */
    @Override
    public void downloadFile(String httpUrl, String filePath, String picName, DownloadInterceptor downloadInterceptor) {
        DownloadRequestData downloadRequestData = new DownloadRequestData(Request.Method.GET, httpUrl, downloadInterceptor, ZSGlobleData.getInstance().mSharePref);
        ImageDownloadDispatcher imageDownloadDispatcher = new ImageDownloadDispatcher(mHandler, null);
        imageDownloadDispatcher.setUrl(httpUrl);
        imageDownloadDispatcher.setPicName(picName);
        CustomDownloadRequest downloadRequest = new CustomDownloadRequest(downloadRequestData, imageDownloadDispatcher);
        VolleyNetService.getInstance().addRequest(downloadRequest, "loadImage");
    }
}
