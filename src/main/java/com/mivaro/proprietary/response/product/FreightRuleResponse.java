/*
 * Forwards the data part of a parsed FreightRuleBean with FREIGHT_RULE_SUC when its isSuccess
 * string is exactly "1". Anything else, including a null bean or a transport error, sends an empty
 * FREIGHT_RULE_FAILED.
 */
package com.mivaro.proprietary.response.product;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.product.FreightRuleBean;
import com.mivaro.proprietary.response.BaseDataResponse;

public class FreightRuleResponse extends BaseDataResponse<FreightRuleBean> {
    public FreightRuleResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.FREIGHT_RULE_FAILED);
    }

    @Override
    public void onResponse(FreightRuleBean bean) {
        // TextUtils.equals is null-safe, so a missing isSuccess simply fails. Values such as
        // "true" or "0" also fail, since only "1" matches.
        if (bean != null && TextUtils.equals(bean.getIsSuccess(), "1")) {
            sendMessage(bean.getData(), ZsHandleMessage.FREIGHT_RULE_SUC);
        } else {
            sendEmptyMessage(ZsHandleMessage.FREIGHT_RULE_FAILED);
        }
    }
}
