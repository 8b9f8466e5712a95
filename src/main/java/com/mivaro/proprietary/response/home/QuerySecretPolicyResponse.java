/*
 * Turns the secret policy query result into one of two Handler messages.
 * QUERY_SECRET_POLICY_IS_PROMPT_SUC carries the policySwitch string from the data bean. It is sent
 * only when the response is present, success is true, data is non-null and the switch is
 * non-empty. Every other outcome sends QUERY_SECRET_POLICY_IS_PROMPT_FAILED with no payload,
 * including a network error or an exception while reading the beans.
 */
package com.mivaro.proprietary.response.home;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.home.SecretPolicyBean;
import com.mivaro.proprietary.common.model.home.SecretPolicyRootBean;
import com.mivaro.proprietary.response.BaseDataResponse;

public class QuerySecretPolicyResponse extends BaseDataResponse<SecretPolicyRootBean> {

    public QuerySecretPolicyResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        // Sent after the base error handling, so the receiver sees the same failure message as for
        // a bad response body.
        sendEmptyMessage(ZsHandleMessage.QUERY_SECRET_POLICY_IS_PROMPT_FAILED);
    }

    @Override
    public void onResponse(SecretPolicyRootBean response) {
        try {
            if (null != response) {
                boolean success = response.isSuccess();
                SecretPolicyBean data = response.getData();
                if (success) {
                    // An empty policySwitch is treated like missing data, so the success message
                    // never carries an empty string.
                    if(null != data && !TextUtils.isEmpty(data.getPolicySwitch())){
                        sendMessage(data.getPolicySwitch(), ZsHandleMessage.QUERY_SECRET_POLICY_IS_PROMPT_SUC);
                    }else{
                        sendEmptyMessage(ZsHandleMessage.QUERY_SECRET_POLICY_IS_PROMPT_FAILED);
                    }
                } else {
                    sendEmptyMessage(ZsHandleMessage.QUERY_SECRET_POLICY_IS_PROMPT_FAILED);
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.QUERY_SECRET_POLICY_IS_PROMPT_FAILED);
            }
        } catch (Exception e) {
            // Catches any exception from the bean getters or from the success send, so the
            // receiver still gets the failure message.
            sendEmptyMessage(ZsHandleMessage.QUERY_SECRET_POLICY_IS_PROMPT_FAILED);
        }
    }
}
