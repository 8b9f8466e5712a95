/*
 * Copies group-buying activity details from a JSON reply into a ProductBaseInfoBean supplied
 * earlier through setProductBaseInfo, then sends GET_ACTIVITY_LIST_OVER with no payload. Only the
 * first entry of "activityList" is read. On a request error or an unsuccessful reply, the bean's
 * activity flag is set to false and the same code is sent, so the outcome is carried by the bean's
 * fields, not by the message code. setProductBaseInfo must be called before the reply arrives, or
 * no field is written.
 */
package com.mivaro.proprietary.response.product;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.product.ProductBaseInfoBean;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取大聚惠活动信息，写入商品基本信息
 */

public class ProductBigPolyResponse extends BaseDataResponse<JSONObject> {
    /**
     * The bean is held by reference, so the caller that passed it in sees every field written
     * here.
     */
    private ProductBaseInfoBean baseInfoBean;

    /**
     * 构造方法
     *
     * @param mHandler
     * @param requestData
     */
    public ProductBigPolyResponse(Handler mHandler, BaseCookieRequestData requestData) {
        super(mHandler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        if (baseInfoBean != null) {
            baseInfoBean.setIsActivityDoing(false);
        }
        sendEmptyMessage(ZsHandleMessage.GET_ACTIVITY_LIST_OVER);
    }

    public void setProductBaseInfo(ProductBaseInfoBean baseInfoBean) {
        this.baseInfoBean = baseInfoBean;
    }

    @Override
    public void onResponse(JSONObject response) {
        // optBoolean gives false for a missing "isSuccess", so such a reply takes the else branch.
        if(response != null && response.optBoolean("isSuccess")) {
            JSONArray jsonArray = response.optJSONArray("activityList");
            if(jsonArray != null && jsonArray.length() > 0) {
                if(baseInfoBean != null) {
                    JSONObject jsonObject = jsonArray.optJSONObject(0);
                    // Every field is read with the opt methods, so a missing key becomes false or
                    // an empty string instead of throwing.
                    baseInfoBean.setIsActivityDoing(jsonObject.optBoolean("isActivityDoing"));
                    baseInfoBean.setGbBeginDate(jsonObject.optString("gbBeginDate"));
                    baseInfoBean.setGbEndDate(jsonObject.optString("gbEndDate"));
                    baseInfoBean.setAvailableQty(jsonObject.optString("availableQty"));
                    baseInfoBean.setRemanentQty(jsonObject.optString("remanentQty"));
                    baseInfoBean.setStartCount(jsonObject.optString("startCount"));
                    sendEmptyMessage(ZsHandleMessage.GET_ACTIVITY_LIST_OVER);
                }
            }
        } else {
            if (baseInfoBean != null) {
                baseInfoBean.setIsActivityDoing(false);
            }
            sendEmptyMessage(ZsHandleMessage.GET_ACTIVITY_LIST_OVER);
        }
    }
}
