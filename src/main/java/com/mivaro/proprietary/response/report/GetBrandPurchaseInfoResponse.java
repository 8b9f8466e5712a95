/*
 * Handles the JSON reply to a brand-purchase report request. When the reply is non-null and its
 * isSuccess key reads true, the reply is parsed into a BrandPurchaseInfoBean, stamped with the
 * selectType given at construction, and sent with GET_BRAND_PURCHASE_INFO_SUCCESS. Every other
 * case sends GET_BRAND_PURCHASE_INFO_FAILURE with no payload.
 */
package com.mivaro.proprietary.response.report;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.report.BrandPurchaseInfoBean;
import com.mivaro.proprietary.common.utils.GsonUtil;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 * 品牌采购报表响应
 */
public class GetBrandPurchaseInfoResponse extends BaseDataResponse<JSONObject> {

    /**
     * This value is set once in the constructor and is not part of the server reply; it is copied
     * onto each successful bean.
     */
    private String selectType;

    public GetBrandPurchaseInfoResponse(Handler mHandler, BaseCookieRequestData requestData, String selectType) {
        super(mHandler, requestData);
        this.selectType = selectType;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.GET_BRAND_PURCHASE_INFO_FAILURE);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (null != response) {
            if (response.optBoolean("isSuccess")) {
                BrandPurchaseInfoBean bean = GsonUtil.gsonToBean(response.toString(), BrandPurchaseInfoBean.class);
                // The parsed bean does not carry the request's selectType, so it is attached here
                // before sending.
                bean.setSelectType(selectType);
                sendMessage(bean, ZsHandleMessage.GET_BRAND_PURCHASE_INFO_SUCCESS);
            } else {
                sendEmptyMessage(ZsHandleMessage.GET_BRAND_PURCHASE_INFO_FAILURE);
            }
        } else {
            sendEmptyMessage(ZsHandleMessage.GET_BRAND_PURCHASE_INFO_FAILURE);
        }
    }
}
