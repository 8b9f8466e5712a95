/*
 * Sends the request to leave a calendar activity. setParams stores the activity id and feed type,
 * and getPostBody adds them to the usual app code, session id and customer number. Gson maps the
 * reply into a BaseNetEntity. setParams must be called before the task runs, or the body lacks the
 * activity id. As with the other calendar tasks, both callbacks return a result flagged as
 * successful, so a failure shows only as null data.
 */
package com.mivaro.mobile.yunxin.calendar.request;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.calendar.BaseNetEntity;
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
 * 功能:我要退出
 */
public class UnFollowActivityTask  extends FormJsonBaseTask {
    private static final String TAG = "UnFollowActivityTask";
    private Context context;
    /**
     * Stays null until setParams runs, and org.json's put drops a key whose value is null, so the
     * body would then carry no activityId.
     */
    private String activityId;
    /**
     * Defaults to 0, so without setParams the body sends feedType "0".
     */
    private int feedType;

    public UnFollowActivityTask(Context context) {
        this.context = context;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context.getApplicationContext()).getCalendarUnFollowActivityUrl();
    }

    @Override
    public String getPostBody() {
        JSONObject json = new JSONObject();
        try {
            json.put("appCode", YunXinPluginRelyOnConstant.CONFIG_APP_CODE);
            json.put("seesionId", ConnectionManager.getInstance().getSessionId());
            json.put("custNo", DataBaseManager.getLoginId(context));
            json.put("activityId", activityId);
            // Sent as a string; for example, a feedType of 3 goes out as "3".
            json.put("feedType", String.valueOf(feedType));
        } catch (JSONException e) {
            SuningLog.e(TAG, "_fun#getPostBody:occurred exception e = " + e);
        }
        return json.toString();
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        if (jsonObject == null) {
            return null;
        }
        BaseNetEntity temp = null;
        try{
            // A reply that Gson cannot map leaves temp null inside a successful result.
            temp = new Gson().fromJson(jsonObject.toString(), BaseNetEntity.class);
        }catch(Exception e){
            SuningLog.e(TAG, "_fun#onNetResponse:occurred exception e = " + e);
        }
        return new CommonNetResult<>(true, temp);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return new CommonNetResult<>(true, null);
    }

    @Override
    public int getTimeoutMs() {
        return (int) DataUtils.delay5SecLater(3000);
    }

    public void setParams(String activityId, int feedType){
        // A null or empty id becomes "", so once setParams has run, the activityId key is always
        // present in the body.
        this.activityId = TextUtils.isEmpty(activityId) ? "" : activityId;
        this.feedType = feedType;
    }

    @Override
    public int getMethod() {
        return 1;
    }
}
