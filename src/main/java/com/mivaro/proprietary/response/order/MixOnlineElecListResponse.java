/*
 * Turns the electronic-invoice list reply into a MixOnlineElecOuterDTO and hands it to the
 * caller's handler. A true status flag is required for success. The title, content and state
 * strings are then copied, and each element of elecInvoices becomes an ElectronicBean. A transport
 * error, a null reply, a false status or an exception during parsing posts
 * GET_ONLINE_ELC_LIST_FAILURE with no payload.
 */
package com.mivaro.proprietary.response.order;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.centerorder.ElectronicBean;
import com.mivaro.proprietary.common.model.order.MixOnlineElecOuterDTO;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MixOnlineElecListResponse extends BaseDataResponse<JSONObject> {

    public MixOnlineElecListResponse(Handler mHandler, BaseCookieRequestData requestData) {
        super(mHandler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
        // Posted after the base class has handled the error.
        sendEmptyMessage(ZsHandleMessage.GET_ONLINE_ELC_LIST_FAILURE);
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        try {
            if (jsonObject != null) {
                // optBoolean yields false when status is missing or not a boolean, so such replies
                // count as failures.
                boolean isSuccess = jsonObject.optBoolean("status");
                if (isSuccess) {
                    MixOnlineElecOuterDTO outerDTO = new MixOnlineElecOuterDTO();
                    outerDTO.setInvoiceTitle(jsonObject.optString("invoiceTitle"));
                    outerDTO.setInvoiceContent(jsonObject.optString("invoiceContent"));
                    outerDTO.setElecState(jsonObject.optString("elecState"));
                    // The list is attached on every success, so a missing or empty elecInvoices
                    // array still succeeds with an empty list.
                    ArrayList<ElectronicBean> dtoList = new ArrayList<>();
                    JSONArray jsonArray = jsonObject.optJSONArray("elecInvoices");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // optJSONObject returns null for a non-object element. The next setter
                            // call then throws, and the catch turns the whole reply into a
                            // failure.
                            JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                            ElectronicBean electronicBean = new ElectronicBean();
                            // commdtyName feeds both the product name and the description.
                            electronicBean.setProductName(jsonObject1.optString("commdtyName"));
                            electronicBean.setInvoiceNumber(jsonObject1.optString("invoiceNumber"));
                            electronicBean.setInvoiceDescription(jsonObject1.optString("commdtyName"));
                            // The invoice's pdfUrl is stored as its URL.
                            electronicBean.setInvoiceUrl(jsonObject1.optString("pdfUrl"));
                            electronicBean.setInvoiceCode(jsonObject1.optString("invoiceCode"));
                            dtoList.add(electronicBean);
                        }
                    }
                    outerDTO.setDtoList(dtoList);
                    sendMessage(outerDTO, ZsHandleMessage.GET_ONLINE_ELC_LIST_SUCCESS);
                } else {
                    sendEmptyMessage(ZsHandleMessage.GET_ONLINE_ELC_LIST_FAILURE);
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.GET_ONLINE_ELC_LIST_FAILURE);
            }
        } catch (Exception e) {
            // The failure is posted before the exception is logged.
            sendEmptyMessage(ZsHandleMessage.GET_ONLINE_ELC_LIST_FAILURE);
            CommonUtils.setExceptionData(getClass().getSimpleName(), e);
        }
    }
}
