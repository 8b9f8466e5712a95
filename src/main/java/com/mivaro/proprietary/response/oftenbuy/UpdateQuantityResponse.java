package com.mivaro.proprietary.response.oftenbuy;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.oftenbuy.UpdateNumBean;
import com.mivaro.proprietary.response.BaseDataResponse;

public class UpdateQuantityResponse extends BaseDataResponse<UpdateNumBean> {
    public UpdateQuantityResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError voleyError) {
        super.onErrorResponse(voleyError);
        sendEmptyMessage(328041);
    }

    @Override
    public void onResponse(UpdateNumBean response) {
        if (response == null) {
            sendEmptyMessage(328041);
            return;
        }
        String isSuccess = response.getIsSuccess();
        // code holds errorMsg, not an error code, so any non-empty message turns an isSuccess of
        // "1" into failure.
        String code = response.getErrorMsg();
        if ("1".equals(isSuccess) && TextUtils.isEmpty(code)) {
            sendEmptyMessage(328040);
        } else {
            // On failure the whole bean goes with 328041. Null bodies and network errors send
            // 328041 empty.
            sendMessage(response, 328041);
        }
    }
}
