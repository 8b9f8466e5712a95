/*
 * Builds and posts the request for the calendar event tag list. The body carries the app code, the
 * session id and the customer number, and fastjson parses the reply into a TagListEntity.
 * TagListProcessor attaches a listener, executes this task and turns its result into a Handler
 * message. Both callbacks return a result flagged as successful, so a failure surfaces only as
 * null data.
 */
package com.mivaro.mobile.yunxin.calendar.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.calendar.TagListEntity;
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
 * 功能:通知事件标签协议
 */
public class TagListTask extends FormJsonBaseTask{
    private static final String TAG = "TagListTask";
    private Context context;

    public TagListTask(Context context) {
        this.context = context;
    }
    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context.getApplicationContext()).getCalendarTagListUrl();
    }

    @Override
    public String getPostBody() {
        JSONObject json = new JSONObject();
        try {
            json.put("appCode", YunXinPluginRelyOnConstant.CONFIG_APP_CODE);
            json.put("seesionId", ConnectionManager.getInstance().getSessionId());
            json.put("custNo", DataBaseManager.getLoginId(context));
        } catch (JSONException e) {
            // A failed put is only logged, and the body is still sent with the fields added so
            // far.
            SuningLog.e(TAG, "_fun#getPostBody:occurred exception e = " + e);
        }
        return json.toString();
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        // A missing reply gives a null result, which TagListProcessor treats as a failure.
        if (jsonObject == null) {
            return null;
        }
        TagListEntity temp = null;
        try{
            // On a parse failure temp stays null and the result still reports success, so
            // TagListProcessor sends the empty message.
            temp = JSON.parseObject(jsonObject.toString(), TagListEntity.class);
        }catch(Exception e){
            SuningLog.e(TAG, "_fun#onNetResponse:occurred exception e = " + e);
        }
        return new CommonNetResult<>(true, temp);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        // Errors become success with null data, which TagListProcessor handles the same way as a
        // missing entity.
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
