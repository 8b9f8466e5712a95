/*
 * Handles the app update query: a bean with errorCode "0" and non-null data posts
 * GET_UPDATE_SUCCESS with the whole bean, and every other outcome posts GET_UPDATE_FAIL. Alongside
 * the message it rewrites SP_PRIVACY_TEMP_VERSION in shared preferences, storing the privacy
 * version from the reply with its dots removed. Every failure path, and a success whose privacy
 * version is missing or not numeric, writes an empty string instead, so no earlier value survives
 * a failed or unusable reply.
 */
package com.mivaro.proprietary.response.update;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.common.SpConstants;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.update.AppVersionBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.response.BaseDataResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

/**
 * 升级
 */
public class UpdateResponse extends BaseDataResponse<AppVersionBean> {


    public UpdateResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
        sendEmptyMessage(ZsHandleMessage.GET_UPDATE_FAIL);
        // A network error leaves no privacy version to keep, so the stored one is blanked.
        ZSGlobleData.getInstance().getmSharePref().setString(SpConstants.SP_PRIVACY_TEMP_VERSION, "");
    }

    @Override
    public void onResponse(AppVersionBean bean) {
        try {
            if (bean != null) {
                if ("0".equals(bean.getErrorCode()) && bean.getData() != null) {
                    String privacyVersion = "";
                    String tempVersion = bean.getData().getAppPrivacy();
                    if (!TextUtils.isEmpty(tempVersion)) {
                        // Strips every dot, so "1.2.3" becomes "123"; replaceAll takes a regex,
                        // hence the escaped dot.
                        privacyVersion = tempVersion.replaceAll("\\.", "");
                    }
                    // Only a value StringUtils accepts as a number is stored; anything else blanks
                    // the preference so no partial version is kept.
                    if (StringUtils.isNumber(privacyVersion)) {
                        ZSGlobleData.getInstance().getmSharePref().setString(SpConstants.SP_PRIVACY_TEMP_VERSION, privacyVersion);
                    } else {
                        ZSGlobleData.getInstance().getmSharePref().setString(SpConstants.SP_PRIVACY_TEMP_VERSION, "");
                    }
                    // The preference is written before the bean is posted, so the handler can read
                    // the new value when it processes this message.
                    sendMessage(bean, ZsHandleMessage.GET_UPDATE_SUCCESS);
                } else {
                    sendEmptyMessage(ZsHandleMessage.GET_UPDATE_FAIL);
                    ZSGlobleData.getInstance().getmSharePref().setString(SpConstants.SP_PRIVACY_TEMP_VERSION, "");
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.GET_UPDATE_FAIL);
                ZSGlobleData.getInstance().getmSharePref().setString(SpConstants.SP_PRIVACY_TEMP_VERSION, "");
            }
        } catch (Exception e) {
            // Any exception is recorded under the class name and handled like a failed reply,
            // including blanking the stored version.
            CommonUtils.setExceptionData(getClass().getSimpleName(), e);
            sendEmptyMessage(ZsHandleMessage.GET_UPDATE_FAIL);
            ZSGlobleData.getInstance().getmSharePref().setString(SpConstants.SP_PRIVACY_TEMP_VERSION, "");
        }
    }
}
