/*
 * Interprets the cart checkout reply and picks one of several handler messages. Success passes the
 * whole JSON. A failure with code MUCH_AUDIT_ERROR_04 passes the audit product list text. A
 * failure that carries product infos builds one ProErrorItemDTO per product and records the array
 * as checkout exception data. Any other failure passes errorMsg. Network errors, null bodies and
 * thrown exceptions all send the empty error code.
 */
package com.mivaro.proprietary.response.cart;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.order.ProErrorItemDTO;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ExceptionUtils;
import com.mivaro.proprietary.response.BaseDataResponse;
import com.mivaro.proprietary.ui.app.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CartCheckOutResponse extends BaseDataResponse<JSONObject> {

    public CartCheckOutResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.MSG_CHECK_OUT_ERROR);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response != null) {
                // optBoolean gives false when isSuccess is missing, so such a body is treated as a
                // failure.
                if (response.optBoolean("isSuccess")) {
                    sendMessage(response, ZsHandleMessage.MSG_CHECK_OUT_SUCCESS);
                } else {
                    String errorCode = response.optString("errorCode");
                    // This case returns early, and it sends nothing if the data object is missing.
                    if ("MUCH_AUDIT_ERROR_04".equals(errorCode)) {
                        JSONObject data = response.optJSONObject("data");
                        if (data != null) {
                            // auditProductInfoList goes out as its raw text, so the receiver has
                            // to parse it.
                            sendMessage(data.optString("auditProductInfoList"), ZsHandleMessage.AUDIT_PRODUCT);
                        }
                        return;
                    }
                    if ("SETTLEMENTICPS001".equals(errorCode)) {
                    }
                    // An absent or empty prodInfos array falls through to the generic failure
                    // message with errorMsg.
                    JSONArray proInfosArr = response.optJSONArray("prodInfos");
                    if (proInfosArr != null && proInfosArr.length() != 0) {
                        String errorMsg = response.optString("errorMsg");
                        // The top-level errorMsg is shared by every item, while each item's own
                        // returnMsg is passed to the constructor and set again as its error
                        // message.
                        List<ProErrorItemDTO> proErrorItemDTOs = new ArrayList<>(proInfosArr.length());
                        for (int i = 0; i < proInfosArr.length(); i++) {
                            JSONObject jsonObject = proInfosArr.optJSONObject(i);
                            ProErrorItemDTO proErrorItemDTO = new ProErrorItemDTO(jsonObject.optString("cmmdtyName"),
                                    jsonObject.optString("returnMsg"), jsonObject.optString("mainImageUrl"), errorMsg);
                            proErrorItemDTO.setCommdtyCode(jsonObject.optString("partNumber"));
                            proErrorItemDTO.setErrorMessage(jsonObject.optString("returnMsg"));
                            proErrorItemDTO.setReturnCode(jsonObject.optString("returnCode"));
                            proErrorItemDTO.setQuantity(jsonObject.optInt("quantity"));
                            proErrorItemDTOs.add(proErrorItemDTO);
                        }
                        // The raw product array is recorded along with the checkout URL before any
                        // message goes out.
                        ExceptionUtils.setCartCheckOutExceptionData(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.cart1), "MainActivity", SuningUrl.getInstance().mCheckOutUrl, proInfosArr);
                        if (proErrorItemDTOs.size() > 0) {
                            sendMessage(proErrorItemDTOs, ZsHandleMessage.CART1_CHECKOUT_SETTLEMENTICPS001);
                        } else {
                            sendMessage(errorMsg, ZsHandleMessage.CART1_CHECKOUT_SETTLEMENTICPS002);
                        }
                    } else {
                        sendMessage(response.optString("errorMsg"), ZsHandleMessage.MSG_CHECK_OUT_FAIL);
                    }
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.MSG_CHECK_OUT_ERROR);
            }
        } catch (Exception e) {
            sendEmptyMessage(ZsHandleMessage.MSG_CHECK_OUT_ERROR);
            CommonUtils.setExceptionData(getClass().getSimpleName(), e);
        }
    }
}
