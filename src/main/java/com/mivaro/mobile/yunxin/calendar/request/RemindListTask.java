/*
 * Builds and posts the request for the calendar remind list. The URL comes from YunxinChatConfig,
 * and the JSON body carries the app code, the current IM session id and the logged-in customer
 * number. Gson maps the JSON reply into a RemindListEntity, which is wrapped in a CommonNetResult.
 * The success and error callbacks both return a result flagged as successful, so a failure shows
 * up only as null data.
 */
package com.mivaro.mobile.yunxin.calendar.request;

import android.content.Context;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.calendar.RemindListEntity;
import com.mivaro.mobile.yunxin.ui.config.YunXinPluginRelyOnConstant;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.network.task.FormJsonBaseTask;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 功能:去提醒列表协议
 */
public class RemindListTask extends FormJsonBaseTask{
    private static final String TAG = "RemindListTask";
    private Context context;

    public RemindListTask(Context context) {
        this.context = context;
    }
    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context.getApplicationContext()).getCalendarRemindListUrl();
    }

    @Override
    public String getPostBody() {
        JSONObject json = new JSONObject();
        try {
            json.put("appCode", YunXinPluginRelyOnConstant.CONFIG_APP_CODE);
            json.put("seesionId", ConnectionManager.getInstance().getSessionId());
            json.put("custNo", DataBaseManager.getLoginId(context));
        } catch (JSONException e) {
            // A failed put is only logged, and the body still goes out with whatever fields were
            // added before the failure.
            SuningLog.e(TAG, "_fun#getPostBody:occurred exception e = " + e);
        }
        return json.toString();
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        // A missing reply yields no result object at all, unlike the error path below, which still
        // builds one.
        if (jsonObject == null) {
            return null;
        }
        RemindListEntity temp = null;
        try{
           // If Gson cannot map the reply, temp stays null and the result below still reports
           // success, carrying null data.
           temp = new Gson().fromJson(jsonObject.toString(), RemindListEntity.class);
        }catch(Exception e){
            SuningLog.e(TAG, "_fun#onNetResponse:occurred exception e = " + e);
        }
        return new CommonNetResult<>(true, temp);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        // Network errors are reported as success with null data, so a caller must test the data,
        // not isSuccess, to learn that the request failed.
        return new CommonNetResult<>(true, null);
    }

    @Override
    public int getTimeoutMs() {
        return (int) DataUtils.delay5SecLater(3000);
    }

    @Override
    public int getMethod() {
        return 1;
    }
}
