/*
 * Builds an InvoiceOrderBean from the online invoice query reply and posts it with
 * QUERY_ONLINE_INVOICE_SUCCESS whenever the status flag is true. Fields come from the
 * onlineInvoiceDto object when it exists. Without that object, the bean gets fixed defaults. The
 * tax number is always set to a non-null string before sending. A false status, a null reply or an
 * exception sends QUERY_ONLINE_INVOICE_FAILURE with no payload.
 */
package com.mivaro.proprietary.response.order;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.order.InvoiceOrderBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class Cart2QueryOnlineInvoiceResponse extends BaseDataResponse<JSONObject> {

    public Cart2QueryOnlineInvoiceResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError voleyError) {
        super.onErrorResponse(voleyError);
        sendEmptyMessage(ZsHandleMessage.QUERY_ONLINE_INVOICE_FAILURE);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response != null) {
                // Both reads use opt methods, so a missing status is false and a missing
                // onlineInvoiceDto is null, not an exception.
                boolean status = response.optBoolean("status");
                JSONObject onlineInvoiceDto = response
                        .optJSONObject("onlineInvoiceDto");
                if (status) {
                    // A new bean is made for each reply, and nothing is kept on this response
                    // object.
                    InvoiceOrderBean bean = new InvoiceOrderBean();
                    if (onlineInvoiceDto != null) {
                        // Any missing string field becomes an empty string through optString.
                        bean.setInvoiceType(onlineInvoiceDto.optString("invoiceType"));
                        bean.setInvoiceTitleType(onlineInvoiceDto.optString("invoiceTitleType"));
                        bean.setPersonalInvoiceTitle(onlineInvoiceDto.optString("personalInvoiceTitle"));
                        bean.setCompanyInvoiceTitle(onlineInvoiceDto.optString("companyInvoiceTitle"));
                        String taxNo = onlineInvoiceDto.optString("taxNo");

                        // A JSON null comes back from optString as the text "null", so that text
                        // is rejected along with an empty value. Example: taxNo null gives "",
                        // while taxNo "ABC123" is kept as it is.
                        if (!TextUtils.isEmpty(taxNo)
                                && !"null".equalsIgnoreCase(taxNo)) {
                            bean.setNormalTaxNo(onlineInvoiceDto
                                    .optString("taxNo"));
                        } else {
                            bean.setNormalTaxNo("");
                        }
                    } else {
                        // no invoice returned: fall back to default invoice type and title type
                        bean.setInvoiceType("4");
                        bean.setInvoiceTitleType("0");
                        // The tax number is cleared here too, so both branches hand over a
                        // non-null tax field.
                        bean.setNormalTaxNo("");
                    }
                    sendMessage(bean, ZsHandleMessage.QUERY_ONLINE_INVOICE_SUCCESS);
                } else {
                    sendEmptyMessage(ZsHandleMessage.QUERY_ONLINE_INVOICE_FAILURE);
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.QUERY_ONLINE_INVOICE_FAILURE);
            }
        } catch (Exception e) {
            // The exception is recorded first, then an empty failure message is sent.
            CommonUtils.setExceptionData(getClass().getSimpleName(), e);
            sendEmptyMessage(ZsHandleMessage.QUERY_ONLINE_INVOICE_FAILURE);
        }
    }

}
