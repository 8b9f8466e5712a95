/*
 * Handles the JSON reply to a category-purchase report request. A reply whose isSuccess is true is
 * parsed into a CategoryPurchaseInfoBean, given the constructor's selectType, and sent with
 * GET_CATEGORY_PURCHASE_INFO_SUCCESS. A Volley error, a null body or a false flag sends
 * GET_CATEGORY_PURCHASE_INFO_FAILURE empty. Unlike the sibling report responses, this one reads
 * the flag strictly, so a malformed flag also ends in that failure, by way of the JSONException
 * handler.
 */
package com.mivaro.proprietary.response.report;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.report.CategoryPurchaseInfoBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.GsonUtil;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  品类采购报表响应
 */
public class GetCategoryPurchaseInfoResponse extends BaseDataResponse<JSONObject> {

    /**
     * This value comes from the constructor and is stamped on every successful bean, so the
     * payload tells which selection the request was made for.
     */
    private String selectType;

    public GetCategoryPurchaseInfoResponse(Handler mHandler, BaseCookieRequestData requestData, String selectType) {
        super(mHandler, requestData);
        this.selectType = selectType;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.GET_CATEGORY_PURCHASE_INFO_FAILURE);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (null != response) {
                // getBoolean throws JSONException when the key is missing or the value is not a
                // boolean or a "true"/"false" string. For example, {"isSuccess":"yes"} and {} both
                // jump to the catch block below.
                if (response.getBoolean("isSuccess")) {
                    CategoryPurchaseInfoBean bean = GsonUtil.gsonToBean(response.toString(), CategoryPurchaseInfoBean.class);
                    bean.setSelectType(selectType);
                    sendMessage(bean, ZsHandleMessage.GET_CATEGORY_PURCHASE_INFO_SUCCESS);
                } else {
                    sendEmptyMessage(ZsHandleMessage.GET_CATEGORY_PURCHASE_INFO_FAILURE);
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.GET_CATEGORY_PURCHASE_INFO_FAILURE);
            }
        } catch (JSONException e) {
            CommonUtils.setExceptionData(getClass().getSimpleName(), e);
            sendEmptyMessage(ZsHandleMessage.GET_CATEGORY_PURCHASE_INFO_FAILURE);
        }
    }
}
