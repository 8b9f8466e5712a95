/*
 * Turns the manager-info reply into a CustomManageInfoBean. When isSuccess is true, the
 * managerInfo value is taken as a JSON string, converted by JsonUtils and posted as
 * MSG_PERSONAL_MANAGEINFO_SUCCESS. Otherwise MSG_PERSONAL_MANAGEINFO_FAIL is posted: with the raw
 * response for an unsuccessful reply, or with no object for a null body, a network error or an
 * exception.
 */
package com.mivaro.proprietary.response.more;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.more.CustomManageInfoBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.JsonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class PersonalManageInfoResponse extends BaseDataResponse<JSONObject> {

    public PersonalManageInfoResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.MSG_PERSONAL_MANAGEINFO_FAIL);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response != null) {
                // getBoolean throws when isSuccess is missing or not boolean. Such a reply goes to
                // the catch, where it is recorded with the class name before the empty fail
                // message is sent.
                if (response.getBoolean("isSuccess")) {
                    String jsonStr = JsonUtils.getValue(response, "managerInfo");
                    CustomManageInfoBean customManageInfoBean = JsonUtils.toSingleBean(jsonStr, CustomManageInfoBean.class);

                    sendMessage(customManageInfoBean, ZsHandleMessage.MSG_PERSONAL_MANAGEINFO_SUCCESS);
                } else {
                    // This fail message carries the whole JSON reply, while the other failure
                    // paths send no object.
                    sendMessage(response, ZsHandleMessage.MSG_PERSONAL_MANAGEINFO_FAIL);
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.MSG_PERSONAL_MANAGEINFO_FAIL);
            }
        } catch (Exception e) {
            CommonUtils.setExceptionData(getClass().getSimpleName(), e);
            sendEmptyMessage(ZsHandleMessage.MSG_PERSONAL_MANAGEINFO_FAIL);
        }
    }
}
