/*
 * Handles the confirmation step for invoiceable orders from a raw JSON object. A non-"0"
 * "errorCode" fails at once with "errorMsg". On "0" the whole JSON text is parsed again through
 * GsonUtil into MakeInvoiceComfirmBean, and its data is sent with MAKE_INVOICE_COMFIRM_SUC if
 * present. A "0" body without data still ends in MAKE_INVOICE_COMFIRM_FAIL.
 */
package com.mivaro.proprietary.response.invoicecenter;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.invoicecenter.MakeInvoiceComfirmBean;
import com.mivaro.proprietary.common.utils.GsonUtil;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 * 可开发票请求成功Response
 */
public class InvoiceCenterConfimResponse extends BaseDataResponse<JSONObject> {
    public InvoiceCenterConfimResponse(Handler mHandler, BaseCookieRequestData requestData) {
        super(mHandler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.MAKE_INVOICE_COMFIRM_FAIL);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (null == response) {
            sendEmptyMessage(ZsHandleMessage.MAKE_INVOICE_COMFIRM_FAIL);
            return;
        }
        // Checking the code on the raw object first skips the Gson conversion for responses that
        // already failed.
        if (!TextUtils.equals("0", response.optString("errorCode"))) {
            sendMessage(response.optString("errorMsg"), ZsHandleMessage.MAKE_INVOICE_COMFIRM_FAIL);
        } else {
            // Round-trips the JSONObject through its string form so the typed bean is built from
            // the same payload.
            MakeInvoiceComfirmBean comfirmBean = GsonUtil.gsonToBean(response.toString(), MakeInvoiceComfirmBean.class);
            if (null != comfirmBean.getData()) {
                sendMessage(comfirmBean.getData(), ZsHandleMessage.MAKE_INVOICE_COMFIRM_SUC);
            } else {
                // The error code was "0" here; if "errorMsg" is absent, optString gives "" as the
                // failure payload.
                sendMessage(response.optString("errorMsg"), ZsHandleMessage.MAKE_INVOICE_COMFIRM_FAIL);
            }
        }
    }
}
