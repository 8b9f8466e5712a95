/*
 * Reads the "saleInfo" string from a JSON reply, converts it into a list of ProductInventoryBean
 * with JsonUtils.toListBeanNoKey, and sends the list with QUERY_INVENTORY_SUCCESS. A null reply,
 * an empty saleInfo, an exception or a request error sends QUERY_INVENTORY_FAILURE.
 */
package com.mivaro.proprietary.response.product;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.product.ProductInventoryBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.JsonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

import java.util.List;

import org.json.JSONObject;

/**
 * 获取库存
 */

public class GetInventoryResponse extends BaseDataResponse<JSONObject> {
    public GetInventoryResponse(Handler mHandler, BaseCookieRequestData requestData) {
        super(mHandler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.QUERY_INVENTORY_FAILURE);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if(response != null){
                // getString throws a JSONException when "saleInfo" is absent. That reply reaches
                // the catch, is passed to setExceptionData and ends as failure. An empty string
                // instead takes the else branch and leaves no exception record.
                String saleInfo = response.getString("saleInfo");
                if(!TextUtils.isEmpty(saleInfo)){
                    List<ProductInventoryBean> productInventoryBeans = JsonUtils.toListBeanNoKey(saleInfo, ProductInventoryBean.class);
                    // Only the raw string is checked for emptiness beforehand, and the converted
                    // list is sent exactly as toListBeanNoKey returns it.
                    sendMessage(productInventoryBeans, ZsHandleMessage.QUERY_INVENTORY_SUCCESS);
                } else {
                    sendEmptyMessage(ZsHandleMessage.QUERY_INVENTORY_FAILURE);
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.QUERY_INVENTORY_FAILURE);
            }
        } catch (Exception e) {
            CommonUtils.setExceptionData(this.getClass().getSimpleName(), e);
            sendEmptyMessage(ZsHandleMessage.QUERY_INVENTORY_FAILURE);
        }
    }
}
