/*
 * Reads the audit phone and the receiver mobile from a status-flagged JSON reply and hands both on
 * together in one AuditAndLinkPhoneDto. A missing or false status, a null body or a request error
 * all post AUDIT_PHONE_FAILD, the same code AuditPhoneResponse uses.
 */
package com.mivaro.proprietary.response.more;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.more.AuditAndLinkPhoneDto;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 * @ClassName: AuditAndLinkPhoneResponse
 * @Description: 审核和收货人电话
 */

public class AuditAndLinkPhoneResponse extends BaseDataResponse<JSONObject> {

    public AuditAndLinkPhoneResponse(Handler handler, BaseCookieRequestData request) {
        super(handler, request);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.AUDIT_PHONE_FAILD);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (null == response) {
            sendEmptyMessage(ZsHandleMessage.AUDIT_PHONE_FAILD);
        } else {
            // optBoolean turns a missing status into false, so such a reply takes the error path
            // with its errorMsg, or with an empty string.
            boolean isSuccess = response.optBoolean("status");
            if (isSuccess) {
                String auditPhone = response.optString("auditPhone");
                String linkMobile = response.optString("linkMobile");
                // Android's optString renders a JSON null as the text "null". Both phones are
                // reset to empty in that case, compared ignoring case, so the DTO does not carry
                // that literal.
                if ("null".equalsIgnoreCase(auditPhone)) {
                    auditPhone = "";
                }
                if ("null".equalsIgnoreCase(linkMobile)) {
                    linkMobile = "";
                }
                AuditAndLinkPhoneDto dto = new AuditAndLinkPhoneDto();
                dto.setAuditPhone(auditPhone);
                dto.setLinkMobile(linkMobile);
                sendMessage(dto, ZsHandleMessage.QUERY_AUDIT_AND_LINK_SUCCESS);
            } else {
                sendMessage(response.optString("errorMsg"), ZsHandleMessage.AUDIT_PHONE_FAILD);
            }
        }
    }
}
