/*
 * Sends the self-pickup address edits. Each method builds a request form from the caller's map
 * with flag 1, attaches a response object holding the Handler from the constructor, and queues it
 * on VolleyNetService under a tag. The four methods use the same URLs, bean classes, response
 * types and tags as AddressManageModel's addAddress, deleteAddress, moreAddAddressUrl and
 * deleteCenterAddressUrl, so a request queued here carries the same settings as its counterpart
 * there.
 */
package com.mivaro.proprietary.ui.address.model;

import android.content.Context;
import android.os.Handler;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.order.ShowOrderBean;
import com.mivaro.proprietary.response.address.DeleteAddressResponse;
import com.mivaro.proprietary.response.more.EditAddressResponse;
import com.mivaro.proprietary.response.order.EditDeliveryResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.Map;

import org.json.JSONObject;

/**
 * 通过网络请求获取编辑自提地址数据
 */
public class EditPickupModelImpl implements IEditPickupModel {

    private Context mContext;
    private Handler mHandler;
    /**
     * Captured once from ZSGlobleData at construction and passed into every form.
     */
    private SharePreferenceUtil sharePreferenceUtil;

    public EditPickupModelImpl(Context mContext, Handler mHandler) {
        this.mContext = mContext;
        this.mHandler = mHandler;
        sharePreferenceUtil = ZSGlobleData.getInstance().mSharePref;
    }

    /**
     * Hits mEditAddressUrl and parses into ShowOrderBean; the "editAddress" tag is the same one
     * AddressManageModel.addAddress uses.
     */
    @Override
    public void addAddress(Map<String, String> paramsMap) {
        BaseCookieRequestData form = new BaseCookieRequestData(mContext, paramsMap, SuningUrl.getInstance()
                .mEditAddressUrl, 1, ShowOrderBean.class, sharePreferenceUtil);
        EditDeliveryResponse response = new EditDeliveryResponse(mHandler, form);
        CustomGsonRequest<ShowOrderBean> gsonRequest = new CustomGsonRequest<>(form, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "editAddress");
    }

    @Override
    public void deleteAddress(Map<String, String> paramsMap) {
        BaseCookieRequestData form = new BaseCookieRequestData(mContext, paramsMap, SuningUrl.getInstance()
                .mDeleteAddressUrl, 1, JSONObject.class, sharePreferenceUtil);
        DeleteAddressResponse response = new DeleteAddressResponse(mHandler, form);
        CustomGsonRequest<JSONObject> gsonRequest = new CustomGsonRequest<>(form, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "deleteAddress");
    }

    /**
     * Takes a plain Map where the IAddressManageModel counterpart requires a HashMap; the target
     * is mMoreSaveAddressUrl.
     */
    @Override
    public void addMoreAddress(Map<String, String> paramsMap) {
        BaseCookieRequestData form = new BaseCookieRequestData(mContext, paramsMap, SuningUrl.getInstance()
                .mMoreSaveAddressUrl, 1, JSONObject.class, sharePreferenceUtil);
        EditAddressResponse response = new EditAddressResponse(mHandler, form);
        CustomGsonRequest<JSONObject> gsonRequest = new CustomGsonRequest<>(form, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "moreAddAddressUrl");
    }

    /**
     * The tag is "deleteCenterAddressUrl", matching AddressManageModel's counterpart rather than
     * this method's own name.
     */
    @Override
    public void deleteMoreAddress(Map<String, String> paramsMap) {
        BaseCookieRequestData form = new BaseCookieRequestData(mContext, paramsMap, SuningUrl.getInstance()
                .mMoreDeleteAddressUrl, 1, JSONObject.class, sharePreferenceUtil);
        EditAddressResponse response = new EditAddressResponse(mHandler, form);
        CustomGsonRequest<JSONObject> gsonRequest = new CustomGsonRequest<>(form, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "deleteCenterAddressUrl");
    }
}
