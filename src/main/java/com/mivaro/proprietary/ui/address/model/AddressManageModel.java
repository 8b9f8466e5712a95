/*
 * Sends the address-screen network calls without returning anything. Each method wraps the
 * caller's map in a BaseCookieRequestData with a SuningUrl address, a numeric flag, the class to
 * parse into and the shared preferences. It then pairs that with a response object holding the
 * Handler given at construction, and queues the CustomGsonRequest on the VolleyNetService
 * singleton under a string tag. No field changes after construction, so the calls need no
 * particular order. What happens with each reply is left to the response objects that receive that
 * Handler.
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
import com.mivaro.proprietary.response.order.QueryAddressResponse;
import com.mivaro.proprietary.response.order.ShowOrderResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 通过网络请求获取订单页数据
 */
public class AddressManageModel implements IAddressManageModel {

    private Context mContext;
    private Handler mHandler;
    /**
     * Read once from the ZSGlobleData singleton in the constructor, so a later reassignment of
     * that global field is not seen by requests built here.
     */
    private SharePreferenceUtil sharePreferenceUtil;

    /**
     * AddressManagePresenterImpl passes its own handler here, so its Handler callback is where the
     * replies handed to these response objects are expected to surface.
     */
    public AddressManageModel(Context mContext, Handler mHandler) {
        this.mContext = mContext;
        this.mHandler = mHandler;
        sharePreferenceUtil = ZSGlobleData.getInstance().mSharePref;
    }

    @Override
    public void requestAddressListData(Map<String, String> paramsMap) {
        // This is the only call in the class built with flag 0; the other five pass 1. It parses
        // into ShowOrderBean.
        BaseCookieRequestData form = new BaseCookieRequestData(mContext, paramsMap, SuningUrl.getInstance()
                .mShowOrderUrl, 0, ShowOrderBean.class, sharePreferenceUtil);
        ShowOrderResponse response = new ShowOrderResponse(mHandler, form);

        CustomGsonRequest<ShowOrderBean> gsonRequest = new CustomGsonRequest<>(form, response);

        // PickupListModelImpl.queryAddressList queues its request under this same "addressList"
        // tag.
        VolleyNetService.getInstance().addRequest(gsonRequest, "addressList");
    }

    @Override
    public void addAddress(Map<String, String> paramsMap) {
        BaseCookieRequestData form = new BaseCookieRequestData(mContext, paramsMap, SuningUrl.getInstance()
                .mEditAddressUrl, 1, ShowOrderBean.class, sharePreferenceUtil);
        EditDeliveryResponse response = new EditDeliveryResponse(mHandler, form);
        CustomGsonRequest<ShowOrderBean> gsonRequest = new CustomGsonRequest<>(form, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "editAddress");
    }

    /**
     * Same URL, flag and bean class as addAddress; only the response type, QueryAddressResponse,
     * and the tag differ.
     */
    @Override
    public void queryAddress(Map<String, String> paramsMap) {
        BaseCookieRequestData form = new BaseCookieRequestData(mContext, paramsMap, SuningUrl.getInstance()
                .mEditAddressUrl, 1, ShowOrderBean.class, sharePreferenceUtil);
        QueryAddressResponse response = new QueryAddressResponse(mHandler, form);
        CustomGsonRequest<ShowOrderBean> gsonRequest = new CustomGsonRequest<>(form, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "queryAddress");
    }

    @Override
    public void deleteAddress(Map<String, String> paramsMap) {
        // Delete replies are parsed as JSONObject rather than ShowOrderBean.
        BaseCookieRequestData form = new BaseCookieRequestData(mContext, paramsMap, SuningUrl.getInstance()
                .mDeleteAddressUrl, 1, JSONObject.class, sharePreferenceUtil);
        DeleteAddressResponse response = new DeleteAddressResponse(mHandler, form);
        CustomGsonRequest<JSONObject> gsonRequest = new CustomGsonRequest<>(form, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "deleteAddress");
    }

    /**
     * This and deleteCenterAddressUrl differ only in URL and tag; both parse into JSONObject and
     * use EditAddressResponse.
     */
    @Override
    public void moreAddAddressUrl(HashMap<String, String> paramsMap) {
        BaseCookieRequestData form = new BaseCookieRequestData(mContext, paramsMap, SuningUrl.getInstance()
                .mMoreSaveAddressUrl, 1, JSONObject.class, sharePreferenceUtil);
        EditAddressResponse response = new EditAddressResponse(mHandler, form);
        CustomGsonRequest<JSONObject> gsonRequest = new CustomGsonRequest<>(form, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "moreAddAddressUrl");
    }

    @Override
    public void deleteCenterAddressUrl(HashMap<String, String> paramsMap) {
        BaseCookieRequestData form = new BaseCookieRequestData(mContext, paramsMap, SuningUrl.getInstance()
                .mMoreDeleteAddressUrl, 1, JSONObject.class, sharePreferenceUtil);
        EditAddressResponse response = new EditAddressResponse(mHandler, form);
        CustomGsonRequest<JSONObject> gsonRequest = new CustomGsonRequest<>(form, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "deleteCenterAddressUrl");
    }
}
