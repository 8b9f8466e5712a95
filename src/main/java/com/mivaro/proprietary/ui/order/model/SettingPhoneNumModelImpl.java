/*
 * Saves a phone number setting by sending the caller's map to saveElectronicPhoneNoUrl and routing
 * the JSONObject reply to SaveSettingPhoneNumResponse, which holds the handler. The request is
 * queued on the VolleyNetService singleton under the tag "saveSettingPhoneNum". The method returns
 * at once, so the outcome reaches callers only through that handler.
 */
package com.mivaro.proprietary.ui.order.model;

import android.content.Context;
import android.os.Handler;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.response.order.SaveSettingPhoneNumResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.HashMap;

import org.json.JSONObject;

public class SettingPhoneNumModelImpl implements ISettingPhoneNumModel {

    private Context mContext;
    private Handler mHandler;
    private SharePreferenceUtil sharePreferenceUtil;

    public SettingPhoneNumModelImpl(Context mContext, Handler mHandler) {
        this.mContext = mContext;
        this.mHandler = mHandler;
        sharePreferenceUtil = ZSGlobleData.getInstance().mSharePref;
    }

    @Override
    public void saveSettingPhoneNumFromNet(HashMap<String, String> map) {
        // The map is passed through as given, so every parameter the request needs must already be
        // in it when this is called.
        BaseCookieRequestData<JSONObject> data =
                new BaseCookieRequestData<>(mContext, map, SuningUrl.getInstance().saveElectronicPhoneNoUrl, 0,
                        JSONObject.class, sharePreferenceUtil);
        SaveSettingPhoneNumResponse response =
                new SaveSettingPhoneNumResponse(mHandler, data);
        CustomGsonRequest<JSONObject> request =
                new CustomGsonRequest<>(data, response);
        VolleyNetService.getInstance().addRequest(request, "saveSettingPhoneNum");
    }
}
