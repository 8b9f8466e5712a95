/*
 * Handles the post-login reply listing the current user's functions. Before checking success, it
 * copies isPurchasedSetting into Constants.TAKENBUYPOWER, so that global changes on failed replies
 * too and becomes false when the key is absent. On success, three permission values are saved in
 * the shared preferences held by ZSGlobleData. The functionList string is then converted by
 * JsonUtils into FunctionBean items and sent with GET_PERSONAL_ROLE_SUCCESS; otherwise
 * GET_PERSONAL_ROLE_FAILD carries the errorMsg.
 */
package com.mivaro.proprietary.response.role;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.more.FunctionBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.JsonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import org.json.JSONObject;

/**
 * 注释：登录后获得用户功能列表
 */
public class PersonalRoleFunctionResponse extends BaseDataResponse<JSONObject> {

    public PersonalRoleFunctionResponse(Handler handler, BaseCookieRequestData request) {
        super(handler, request);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
        sendEmptyMessage(ZsHandleMessage.GET_PERSONAL_ROLE_FAILD);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (null != response) {
                boolean isSuccess = response.optBoolean("isSuccess");
                String errorMsg = response.optString("errorMsg");
                Constants.TAKENBUYPOWER = response.optBoolean("isPurchasedSetting");
                if (isSuccess) {
                    String functionList = response.optString("functionList");
                    // Missing booleans read as false and a missing riskAuditSwitch reads as an
                    // empty string, and these defaults are what get stored below.
                    boolean orgAddAuditAuth = response.optBoolean("orgAddAuditAuth");
                    boolean userAccountManageAuth = response.optBoolean("userAccountManageAuth");
                    String riskAuditSwitch = response.optString("riskAuditSwitch");
                    // The three values are saved under newAddAccount, accountManager and
                    // auditProcess before the list conversion. If the conversion throws, these
                    // writes remain while the catch still reports GET_PERSONAL_ROLE_FAILD.
                    ZSGlobleData.getInstance().getmSharePref().setBoolean("newAddAccount", orgAddAuditAuth);
                    ZSGlobleData.getInstance().getmSharePref().setBoolean("accountManager", userAccountManageAuth);
                    ZSGlobleData.getInstance().getmSharePref().setString("auditProcess", riskAuditSwitch);
                    sendMessage(JsonUtils.toListBeanNoKey(functionList, FunctionBean.class), ZsHandleMessage.GET_PERSONAL_ROLE_SUCCESS);
                } else {
                    sendMessage(errorMsg, ZsHandleMessage.GET_PERSONAL_ROLE_FAILD);
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.GET_PERSONAL_ROLE_FAILD);
            }
        } catch (Exception e) {
            // The failure code goes out before the exception is logged, so the receiver hears of
            // the failure even if logging itself throws.
            sendEmptyMessage(ZsHandleMessage.GET_PERSONAL_ROLE_FAILD);
            CommonUtils.setExceptionData(getClass().getSimpleName(), e);
        }
    }
}
