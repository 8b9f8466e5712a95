/*
 * Builds the display list for uploaded cart documents and sends network requests to query, delete
 * and download them. getDetailData turns a UploadCart2FileDto into PictureModel items, using
 * getMineType to choose an icon type from each file name, and records the count that fileNum
 * returns. The query and delete requests choose between two URLs and response classes by whether a
 * batch number is present. Each request is queued on VolleyNetService with a response object built
 * around the Handler passed to the constructor.
 */
package com.mivaro.proprietary.ui.order.model;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.valvavex.net.cn.common.upload.PictureModel;
import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.valvavex.net.cn.volley.request.download.CustomDownloadRequest;
import com.valvavex.net.cn.volley.request.download.DownloadInterceptor;
import com.valvavex.net.cn.volley.request.download.DownloadRequestData;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.order.CorUploadCart2FileDto;
import com.mivaro.proprietary.common.model.order.UploadCart2FileDto;
import com.mivaro.proprietary.response.centerorder.CorDeleteCart2FileResponse;
import com.mivaro.proprietary.response.centerorder.CorQueryCart2FileResponse;
import com.mivaro.proprietary.response.centerorder.DeleteCart2FileResponse;
import com.mivaro.proprietary.response.centerorder.QueryCart2FileResponse;
import com.mivaro.proprietary.response.order.ImageDownloadDispatcher;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class Cart2UploadModel implements ICart2UploadModel {
    /**
     * Set only by getDetailData, so fileNum reports the count from its last call and is 0 before
     * any call.
     */
    private int fileNum;
    private Context mContext;
    private Handler mHandler;
    /**
     * Taken from ZSGlobleData at construction and passed to every cookie request made here.
     */
    private SharePreferenceUtil sharePreferenceUtil;

    public Cart2UploadModel(Handler handler, Context context) {
        mHandler = handler;
        mContext = context;
        sharePreferenceUtil = ZSGlobleData.getInstance().mSharePref;
    }

    @Override
    public List<PictureModel> getDetailData(UploadCart2FileDto dto) {
        List<PictureModel> listData = new ArrayList<PictureModel>();
        boolean hasFiles = false;//判断是否无上传的凭证文件
        // The count is reset before each build, so a null dto leaves it at 0 and returns an empty
        // list.
        fileNum = 0;
        if (null != dto) {
            List<UploadCart2FileDto.CartTwoFilesBean> cartTwoFiles = dto.getCartTwoFiles();
            if (null != cartTwoFiles && !cartTwoFiles.isEmpty()) {
                hasFiles = true;
                for (int i = 0; i < cartTwoFiles.size(); i++) {
                    fileNum++;
                    PictureModel model = new PictureModel();
                    //判断文件类型
                    model.setMineType(getMineType(cartTwoFiles.get(i).getFileName()));
                    model.setUploadFileName(cartTwoFiles.get(i).getFileName());
                    model.setUploadFilePath(cartTwoFiles.get(i).getFilePath());
                    model.setFile(true);
                    listData.add(model);
                }
            }
            // With no files, a single PictureModel of type 0 with no name or path is added in
            // place of a file. A null dto still yields an empty list.
            if (!hasFiles) {
                PictureModel model = new PictureModel();
                model.setMineType(0);
                listData.add(model);
            }
        }
        return listData;
    }

    @Override
    public int fileNum() {
        return this.fileNum;
    }

    /**
     * 根据文件类型，给出不同的文件样式图
     */
    @Override
    public int getMineType(String fileName) {
        // Suffixes are matched case-sensitively, only in the listed spellings, so "a.Jpg" and
        // "b.PDF" both fall to 6. The png checks have no dot, so any name ending in "png" maps to
        // 1. The fileName must be non-null, because endsWith is called on it.
        if (fileName.endsWith(".jpg") ||
                fileName.endsWith(".jpeg") ||
                fileName.endsWith(".bmp") ||
                fileName.endsWith("png") ||
                fileName.endsWith(".JPG") ||
                fileName.endsWith(".JPEG") ||
                fileName.endsWith(".BMP") ||
                fileName.endsWith("PNG")) {
            return 1;
        } else if (fileName.endsWith(".pdf")) {
            return 4;
        } else if (fileName.endsWith(".zip") ||
                fileName.endsWith(".rar") ||
                fileName.endsWith(".7z")) {
            return 5;
        } else if (fileName.endsWith(".doc") ||
                fileName.endsWith(".docx") ||
                fileName.endsWith(".xls") ||
                fileName.endsWith(".xlsx")) {
            return 2;
        } else if (fileName.endsWith(".txt")) {
            return 7;
        } else {
            return 6;
        }
    }

    @Override
    public void deleteFiles(Map<String, String> param) {
        // An empty or missing "batchNo" sends the request to mCart2DeleteUrl with mode 1 and
        // DeleteCart2FileResponse. Otherwise it goes to deleteUploadFileUrl with mode 0 and
        // CorDeleteCart2FileResponse. Both use the tag "delete", and param must be non-null.
        if (TextUtils.isEmpty(param.get("batchNo"))) {
            BaseCookieRequestData mData = new BaseCookieRequestData(mContext,
                    param, SuningUrl.getInstance().mCart2DeleteUrl, 1, JSONObject.class, sharePreferenceUtil);
            DeleteCart2FileResponse mResponse = new DeleteCart2FileResponse(mHandler, mData);
            CustomGsonRequest<JSONObject> mRequest = new CustomGsonRequest<>(mData, mResponse);
            VolleyNetService.getInstance().addRequest(mRequest, "delete");
        } else {
            BaseCookieRequestData mData = new BaseCookieRequestData(mContext, param, SuningUrl.getInstance().deleteUploadFileUrl,
                    0, JSONObject.class, sharePreferenceUtil);
            CorDeleteCart2FileResponse mResponse = new CorDeleteCart2FileResponse(mHandler, mData);
            CustomGsonRequest<JSONObject> mRequest = new CustomGsonRequest<>(mData, mResponse);
            VolleyNetService.getInstance().addRequest(mRequest, "delete");
        }

    }

    @Override
    public void downloadFile(String url, String name, String picName, DownloadInterceptor interceptor) {
        // The request reads the shared preferences from ZSGlobleData directly, the same source the
        // constructor stores.
        DownloadRequestData mDownData = new DownloadRequestData(0,
                url, interceptor, ZSGlobleData.getInstance().mSharePref);
        // The dispatcher is built with mHandler and the URL and picture name, and the request is
        // queued under the tag "loadImage".
        ImageDownloadDispatcher mResponse = new ImageDownloadDispatcher(mHandler, null);
        mResponse.setUrl(url);
        mResponse.setPicName(picName);
        CustomDownloadRequest mRequest = new CustomDownloadRequest(mDownData, mResponse);
        VolleyNetService.getInstance().addRequest(mRequest, "loadImage");
    }

    @Override
    public void queryFileRecordFromNet(String batchNo) {
        // With no batch number, the query sends no parameters and parses an UploadCart2FileDto.
        // With one, it sends "batchNo" to queryKaCartTwoFilesUrl and parses a
        // CorUploadCart2FileDto.
        if (TextUtils.isEmpty(batchNo)) {
            BaseCookieRequestData data = new BaseCookieRequestData(mContext,
                    SuningUrl.getInstance().mQueryCartTwoFiles, 0, UploadCart2FileDto.class, sharePreferenceUtil);
            QueryCart2FileResponse response = new QueryCart2FileResponse(mHandler, data);
            CustomGsonRequest request = new CustomGsonRequest(data, response);
            VolleyNetService.getInstance().addRequest(request, "query");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("batchNo", batchNo);
            BaseCookieRequestData data = new BaseCookieRequestData(mContext,
                    params, SuningUrl.getInstance().queryKaCartTwoFilesUrl, 0, CorUploadCart2FileDto.class, sharePreferenceUtil);
            CorQueryCart2FileResponse response = new CorQueryCart2FileResponse(mHandler, data);
            CustomGsonRequest request = new CustomGsonRequest(data, response);
            VolleyNetService.getInstance().addRequest(request, "query");
        }

    }
}
