/*
 * Decides from the JSON reply whether invoice info may be modified. Only a true success flag
 * together with a non-empty data field sends CAN_MODIFY_INVOICE_SUC with that data text. Anything
 * else sends CAN_MODIFY_INVOICE_FAIL, carrying errorMsg when it is present.
 */
package com.mivaro.proprietary.response.order;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 * 判断是否可以自行修改发票信息
 */
public class CanModifyInvoiceInfoResponse extends BaseDataResponse<JSONObject> {

    public CanModifyInvoiceInfoResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError voleyError) {
        super.onErrorResponse(voleyError);
        sendEmptyMessage(ZsHandleMessage.CAN_MODIFY_INVOICE_FAIL);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response == null) {
            sendEmptyMessage(ZsHandleMessage.CAN_MODIFY_INVOICE_FAIL);
            return;
        }
        // Example: success true with data "" fails this test and goes to the failure branch,
        // because optString gives an empty string.
        if (response.optBoolean("success") && !TextUtils.isEmpty(response.optString("data"))) {
            sendMessage(response.optString("data"), ZsHandleMessage.CAN_MODIFY_INVOICE_SUC);
        } else {
            // An empty or missing errorMsg gives a failure with no payload, so the handler must
            // accept both forms of this code.
            if(!TextUtils.isEmpty(response.optString("errorMsg"))){
                sendMessage(response.optString("errorMsg"), ZsHandleMessage.CAN_MODIFY_INVOICE_FAIL);
            }else {
                sendEmptyMessage(ZsHandleMessage.CAN_MODIFY_INVOICE_FAIL);
            }
        }
    }

}
