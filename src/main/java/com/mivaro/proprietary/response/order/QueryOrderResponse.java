/*
 * Turns an order query's JSON reply into an OrderResultInfo and sends it with the success code.
 * Parsing follows the same steps as the detail handler, except that no button rules run and no
 * self-delivery data is read. Network errors, null replies and any parsing exception send the
 * failure code, and exceptions are also logged through CommonUtils.
 */
package com.mivaro.proprietary.response.order;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.centerorder.CorporateRemittanceDto;
import com.mivaro.proprietary.common.model.centerorder.OrderBean;
import com.mivaro.proprietary.common.model.centerorder.OrgInfoBean;
import com.mivaro.proprietary.common.model.order.OrderResultInfo;
import com.mivaro.proprietary.common.model.order.Remark;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.GsonUtil;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 * 查询订单信息
 */
public class QueryOrderResponse extends BaseDataResponse<JSONObject> {

    public QueryOrderResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.QUERY_ORDER_FAILD);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response != null) {
                OrderResultInfo resultInfo = new OrderResultInfo();
                // optInt gives 0 when the order time is absent or not a number.
                resultInfo.setOrderTime(response.optInt("orderTime"));
                String generalRemark = response.optString("generalRemark");
                // Remarks are parsed only from a non-empty string.
                if (!TextUtils.isEmpty(generalRemark)) {
                    resultInfo.setGeneralRemark(GsonUtil.jsonToList(generalRemark, Remark.class));
                }
                OrderBean orderBean = GsonUtil.gsonToBean(response.optString("orderResult"), OrderBean.class);
                // The result always holds an OrderBean, with an empty one standing in when parsing
                // gives null.
                resultInfo.setOrderResult(null == orderBean ? new OrderBean() : orderBean);
                JSONObject remittanceDto = response.optJSONObject("remittanceDto");
                // An absent key and an empty object both leave the remittance null.
                if (null != remittanceDto && remittanceDto.length() > 0) {
                    resultInfo.setRemittanceDto(GsonUtil.gsonToBean(response.optString("remittanceDto"), CorporateRemittanceDto.class));
                } else {
                    resultInfo.setRemittanceDto(null);
                }
                if (null != orderBean) {
                    orderBean.initSignFlag();
                }
                // Org info is parsed last, after the sign flag is initialised, and may be null.
                resultInfo.setOrgInfo(GsonUtil.gsonToBean(response.optString("orgInfo"), OrgInfoBean.class));
                sendMessage(resultInfo, ZsHandleMessage.QUERY_ORDER_SUCCESS);
            } else {
                sendEmptyMessage(ZsHandleMessage.QUERY_ORDER_FAILD);
            }
        } catch (Exception e) {
            sendEmptyMessage(ZsHandleMessage.QUERY_ORDER_FAILD);
            CommonUtils.setExceptionData(getClass().getSimpleName(), e);
        }
    }

}
