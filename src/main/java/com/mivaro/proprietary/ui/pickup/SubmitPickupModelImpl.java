/*
 * Sends the pickup network requests for the presenter and reports results to the Handler given at
 * construction. The query and submit calls each wrap a BaseCookieRequestData in a request and
 * queue it on VolleyNetService, together with a response object that receives the same Handler.
 * downloadPdf prepares a cache directory and queues a file download into it.
 */
package com.mivaro.proprietary.ui.pickup;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.valvavex.net.cn.volley.request.CustomJsonRequest;
import com.valvavex.net.cn.volley.request.download.CustomDownloadRequest;
import com.valvavex.net.cn.volley.request.download.DownloadInterceptor;
import com.valvavex.net.cn.volley.request.download.DownloadRequestData;
import com.valvavex.net.cn.volley.request.download.ProgressResponseBody;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.update.DownloadResponse;
import com.mivaro.proprietary.common.update.VersionUpdateService;
import com.mivaro.proprietary.response.pickup.QuerySumbitPickupInfoResponse;
import com.mivaro.proprietary.response.pickup.SubmitPickupInfoResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

public class SubmitPickupModelImpl implements ISubmitPickupModel {
    /**
     * Receives the result messages; the presenter passes its MyHandler here.
     */
    private Handler mHandler;
    private Context mContext;
    private SharePreferenceUtil sharePreferenceUtil;

    public SubmitPickupModelImpl(Handler handler, Context context) {
        mHandler = handler;
        mContext = context;
        sharePreferenceUtil = ZSGlobleData.getInstance().getmSharePref();
    }

    @Override
    public void querySubmitPickupInfo(Map<String,String> map) {
        // The map becomes the request parameters; the presenter fills it with gcOrderNo and a
        // callback name.
        BaseCookieRequestData baseRequestData = new BaseCookieRequestData(mContext,map,
                SuningUrl.getInstance().queryPickupInfoUrl,
                1,JSONObject.class, sharePreferenceUtil);
        QuerySumbitPickupInfoResponse response = new QuerySumbitPickupInfoResponse(mHandler,baseRequestData);
        CustomGsonRequest request = new CustomGsonRequest(baseRequestData,response);
        VolleyNetService.getInstance().addRequest(request,"querySubmitPickupInfo");
    }

    @Override
    public void submitPickupInfo(JSONObject jsonObject) {
        // There is no parameter map here; the JSON object built by the presenter is sent as the
        // request body string.
        BaseCookieRequestData baseRequestData = new BaseCookieRequestData(mContext,
                null,SuningUrl.getInstance().submitPickupInfoUrl,1,
                JSONObject.class, sharePreferenceUtil,jsonObject.toString());
        SubmitPickupInfoResponse response = new SubmitPickupInfoResponse(mHandler,baseRequestData);
        CustomJsonRequest<String> request = new CustomJsonRequest(baseRequestData,response);
        VolleyNetService.getInstance().addRequest(request,"submitPickupInfo");
    }

    @Override
    public void downloadPdf(String gcOrderNo) {
        // For gcOrderNo A1 this gives pickupInfoPdfUrl followed by ?gcOrderNo=A1, and the file
        // path becomes pickup/A1.pdf under the external cache directory.
        String downloadUrl = SuningUrl.getInstance().pickupInfoPdfUrl + "?gcOrderNo=" + gcOrderNo;
        String filePath = mContext.getExternalCacheDir() != null ? mContext.getExternalCacheDir().getPath() + "/pickup" : "";
        // Message 5 is sent when there is no external cache directory or the pickup directory
        // cannot be created; the presenter turns it into a failure toast and a call to
        // showPickupDetail(null).
        if (TextUtils.isEmpty(filePath)) {
            mHandler.sendEmptyMessage(5);
            return;
        }
        File dir = new File(filePath);
        if ((!dir.exists()) && (!dir.mkdirs())) {
            mHandler.sendEmptyMessage(5);
            return;
        }
        String fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
        filePath = filePath + "/" + gcOrderNo + ".pdf";

        // method 0 is GET
        DownloadRequestData baseRequestData = new DownloadRequestData(
                0, downloadUrl, new DownloadInterceptor(new ProgressResponseBody.ProgressListener() {
            @Override
            public void currentProgress(long progress, long total, boolean done, String url) {

            }
        }), ZSGlobleData.getInstance().getmSharePref());
        // The response gets the same Handler and the full .pdf path built above as its save path.
        DownloadResponse response = new DownloadResponse(mHandler, null);
        response.setSavePath(filePath);
        CustomDownloadRequest request = new CustomDownloadRequest(baseRequestData, response);
        VolleyNetService.getInstance().addRequest(request, VersionUpdateService.class);
    }
}
