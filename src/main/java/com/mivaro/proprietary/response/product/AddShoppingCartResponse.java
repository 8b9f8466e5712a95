/*
 * Interprets the add-to-cart answer. On success it broadcasts a cart event and sends
 * ADD_SHOP_CART_SUCCESS. On failure it builds a PublishReturnBean whose message is replaced by a
 * localized text chosen from the return code. Failure details come from the nested publicInfo JSON
 * string when it is present, otherwise from the top-level returnCode and errorMsg, and both paths
 * share getBuyFailureDialog, which needs the Context passed to the constructor. Transport errors,
 * a null body and any exception while reading keys end in an empty failure message.
 */
package com.mivaro.proprietary.response.product;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.product.PublishReturnBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.JsonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;
import com.mivaro.proprietary.ui.cart.event.Cart1MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 加入购物车解析
 */
public class AddShoppingCartResponse extends BaseDataResponse<JSONObject> {

    /**
     * Used only to load string resources in getBuyFailureDialog, so it must be non-null whenever a
     * failure payload arrives.
     */
    Context mContext;

    public AddShoppingCartResponse(Handler handler, Context mContext, BaseCookieRequestData requestData) {
        super(handler, requestData);
        this.mContext = mContext;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.ADD_SHOP_CART_FAILURE);
    }

    @Override
    public void onResponse(JSONObject json) {

        if (json == null) {
            sendEmptyMessage(ZsHandleMessage.ADD_SHOP_CART_FAILURE);
            return;
        }
        try {
            // getBoolean throws when isSuccess is missing or not boolean-like. That falls through
            // to the catch and an empty failure message, skipping the localized failure text.
            boolean isSuccess = json.getBoolean("isSuccess");
            if (isSuccess) {
                // An event of type 1 goes to EventBus's default bus before the success code is
                // sent; the success message itself carries Boolean true.
                Cart1MessageEvent msgEvent = new Cart1MessageEvent();
                msgEvent.setMsgType(1);
                EventBus.getDefault().post(msgEvent);
                sendMessage(isSuccess, ZsHandleMessage.ADD_SHOP_CART_SUCCESS);
            } else {
                // publicInfo arrives as a JSON string and is parsed a second time into a
                // PublishReturnBean.
                String publicInfo = JsonUtils.getValue(json, "publicInfo");
                if (!TextUtils.isEmpty(publicInfo)) {
                    PublishReturnBean have_return = JsonUtils.toSingleBean(publicInfo,
                            PublishReturnBean.class);
                    // If parsing yields null, the null bean is still sent with the failure code,
                    // so receivers must accept a null object here.
                    if (have_return != null) {
                        String returnCode = have_return.getReturnCode();
                        String returnMsg = have_return.getReturnMsg();
                        String buyFailureDialog = getBuyFailureDialog(returnCode, returnMsg);
                        have_return.setReturnMsg(buyFailureDialog);
                    }
                    sendMessage(have_return, ZsHandleMessage.ADD_SHOP_CART_FAILURE);
                } else {
                    // Without publicInfo, the code and message come from the top-level returnCode
                    // and errorMsg keys. A fresh bean carries only the resolved message, and its
                    // return code is left unset.
                    String rCode = JsonUtils.getValue(json, "returnCode");
                    String rMsg = JsonUtils.getValue(json, "errorMsg");
                    PublishReturnBean no_have_return = new PublishReturnBean();
                    String buyFailureDialog = getBuyFailureDialog(rCode, rMsg);
                    no_have_return.setReturnMsg(buyFailureDialog);
                    sendMessage(no_have_return, ZsHandleMessage.ADD_SHOP_CART_FAILURE);
                }

            }
        } catch (Exception e) {
            sendEmptyMessage(ZsHandleMessage.ADD_SHOP_CART_FAILURE);
            CommonUtils.setExceptionData(getClass().getSimpleName(), e);
        }
    }

    // 按返回码取加购失败提示；未知返回码时用返回信息，返回信息为空时用返回码本身
    private String getBuyFailureDialog(String returnCode, String returnMsg) {
        // Known codes override whatever message the server sent, and comparisons are exact, so a
        // null code matches none. For example, ("CARTADD003", "server text") returns the cart003
        // string, ("OTHER", "server text") returns "server text", and ("OTHER", "") returns
        // "OTHER". CARTADD004_03 and CARTADD004_06 share one resource.
        if ("CARTADD002".equals(returnCode)) {
            returnMsg = mContext.getString(R.string.product_buy_failure_cart002);
        } else if ("CARTADD003".equals(returnCode)) {
            returnMsg = mContext.getString(R.string.product_buy_failure_cart003);
        } else if ("CARTADD004_03".equals(returnCode) || "CARTADD004_06".equals(returnCode)) {
            returnMsg = mContext.getString(R.string.product_buy_failure_cart004_03);
        } else if ("CARTADD004_02".equals(returnCode)) {
            returnMsg = mContext.getString(R.string.product_buy_failure_cart004_02);
        } else if ("CARTADD004_01".equals(returnCode)) {
            returnMsg = mContext.getString(R.string.product_buy_failure_cart004_01);
        } else if ("CARTADD006".equals(returnCode)) {
            returnMsg = mContext.getString(R.string.product_buy_failure_cart006);
        } else if ("CARTADD007".equals(returnCode)) {
            returnMsg = mContext.getString(R.string.product_buy_failure_cart007);
        } else if ("CARTADD008".equals(returnCode)) {
            returnMsg = mContext.getString(R.string.product_add_shopcart_success);
        } else if ("CARTADD009".equals(returnCode)) {
            returnMsg = mContext.getString(R.string.product_add_shopcart_nosale);
        } else if ("NoGoodsCode".equals(returnCode)) {
            returnMsg = mContext.getString(R.string.product_buy_failure_nogoods);
        } else if (TextUtils.isEmpty(returnMsg)) {
            returnMsg = returnCode;
        }
        return returnMsg;
    }

}
