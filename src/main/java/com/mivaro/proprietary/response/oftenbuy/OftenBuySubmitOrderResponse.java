/*
 * Interprets the JSON reply to an often-buy order submission and reports it to the Handler. When
 * isSuccess is true, the order string is parsed into a SubmitOrderBean and sent as
 * SUBMIT_ORDER_SUCCESS, except that successCode ORDER_SUCCESS_BIG_PRIVILEGE sends successMsg on
 * the failure code instead. On failure, the order and orderErrorDto strings are parsed. A bean's
 * failCode decides which exception record is logged and which text is shown. Without a bean, the
 * dto and the errorCode choose among SUBMIT_ORDER_FAILD, SUBMIT_ORDER_DELAY,
 * SUBMIT_ORDER_FAILD_ERROR_CODE and SUBMIT_ORDER_FAILD_AUTO_FREEZE. setOrderAmount must be called
 * before the reply is handled for the amount to reach those records.
 */
package com.mivaro.proprietary.response.oftenbuy;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.order.OrderErrorDto;
import com.mivaro.proprietary.common.model.order.SubmitOrderBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ExceptionUtils;
import com.mivaro.proprietary.common.utils.GsonUtil;
import com.mivaro.proprietary.common.utils.JsonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;
import com.mivaro.proprietary.ui.app.BaseApplication;

import org.json.JSONObject;

/**
 * 常购清单提交订单数据的接收类
 *
 */
public class OftenBuySubmitOrderResponse extends BaseDataResponse<JSONObject> {

    /**
     * 日志收集
     */
    private final String PAGE_NAME = "SubmitOrderActivity";

    /**
     * Passed into every exception record below; it stays empty unless setOrderAmount runs before
     * onResponse.
     */
    private String orderAmount = "";

    public OftenBuySubmitOrderResponse(Handler handler, BaseCookieRequestData data) {
        super(handler, data);
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Network errors carry no detail here: the failure code is sent with no payload.
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.SUBMIT_ORDER_FAILD);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            boolean isSuccess;
            String order;
            String successCode;
            String successMsg;
            if (response != null) {
                // optBoolean gives false when isSuccess is missing, so such a reply takes the
                // failure branch.
                isSuccess = response.optBoolean("isSuccess");
                successCode = response.optString("successCode");
                successMsg = response.optString("successMsg");
                if (isSuccess) {
                    order = response.optString("order");
                    // 交易提示
                    if (TextUtils.equals(successCode, "ORDER_SUCCESS_BIG_PRIVILEGE")) {
                        // For this success code the order bean is never sent even though isSuccess
                        // is true; successMsg becomes the failure text.
                        sendMessage(successMsg, ZsHandleMessage.SUBMIT_ORDER_FAILD);
                    } else if (order != null && !order.isEmpty()) {
                        // The order field holds JSON text that is parsed into the bean. A parse
                        // exception is caught at the end and reported as a plain failure.
                        SubmitOrderBean bean = JsonUtils.toSingleBean(order,
                                SubmitOrderBean.class);
                        sendMessage(bean, ZsHandleMessage.SUBMIT_ORDER_SUCCESS);
                    } else {
                        // Reached when isSuccess is true but order is empty or missing, since
                        // optString returns an empty string for a missing key.
                        sendEmptyMessage(ZsHandleMessage.SUBMIT_ORDER_FAILD);
                    }
                } else {
                    /** 判断订单接口提交失败的数据 */
                    String errorMsg = response.optString("errorMsg");
                    String errorCode = response.optString("errorCode");
                    // Both objects are parsed before any branch, because the bean path and the dto
                    // path below each rely on them. Either may be null, and each is checked before
                    // use.
                    SubmitOrderBean bean = GsonUtil.gsonToBean(
                            response.optString("order"), SubmitOrderBean.class);
                    OrderErrorDto dto = GsonUtil.gsonToBean(
                            response.optString("orderErrorDto"), OrderErrorDto.class);
                    // 订单接口返回自己的状态吗
                    if (bean != null) {
                        // Under a non-null bean every case ends in one message followed by a
                        // return, so the errorCode checks further down run only when the bean is
                        // null.
                        String failCode = bean.getFailCode();
                        // 业务异常，日志收集
                        if (!TextUtils.isEmpty(failCode) && failCode.startsWith("GCPS_NA_ORDER_")) {
                            // A prefix match covers a whole family of fail codes. Like the two
                            // exact codes below, this branch records the failure with a fixed tag
                            // and the order amount, then falls through to send bean.getFailMsg().
                            ExceptionUtils.setSubmitOrderExceptionData(bean.getFailMsg(), PAGE_NAME,
                                    BaseApplication.getInstance().getString(R.string.submit_order_tip),
                                    PAGE_NAME,
                                    SuningUrl.getInstance().mSubmitOrderUrl, "cart2-bottom-20012", orderAmount, "");
                        } else if ("ORDER021".equals(failCode)) {
                            // The logged message here comes from a string resource rather than the
                            // server's failMsg, but the text shown is still bean.getFailMsg().
                            ExceptionUtils.setSubmitOrderExceptionData(BaseApplication.getInstance()
                                            .getString(R.string.uom_submit_order_dingdanedu), PAGE_NAME,
                                    BaseApplication.getInstance().getString(R.string.submit_order_tip),
                                    PAGE_NAME, SuningUrl.getInstance().mSubmitOrderUrl, "cart2-bottom-20007",
                                    orderAmount, "");
                        } else if ("OMSORDER19".equals(failCode)) {
                            // Only this branch passes the bean's gcOrderNo to the record; the
                            // other two pass an empty string.
                            ExceptionUtils.setSubmitOrderExceptionData(bean.getFailMsg(), PAGE_NAME,
                                    BaseApplication.getInstance().getString(R.string.submit_order_tip),
                                    PAGE_NAME, SuningUrl.getInstance().mSubmitOrderUrl, "cart2-bottom-20013",
                                    orderAmount, bean.getGcOrderNo());
                        } else if ("GCMS_DESIGN_USER_0001".equals(failCode)) {
                            // 替换提示文案
                            bean.setFailMsg(BaseApplication.getInstance().getString(
                                    R.string.often_buy_submit_error_audit));
                        } else if (dto != null
                                && "1".equals(dto.getIsShowMsg())) {
                            // 结算异常提示
                            String msg = dto.getErrorMessage().isEmpty() ? response.optString(
                                    "errorMsg") : dto.getErrorMessage();
                            // This dto branch runs only when failCode matches none of the codes
                            // above. msg falls back to the reply's errorMsg when the dto's
                            // errorMessage is empty, e.g. errorMessage "" with errorMsg "Stock
                            // low" sends "Stock low". A non-empty product error list takes
                            // precedence and sends the dto itself.
                            if ("1".equals(dto
                                    .getIsShowProductInfoMsg())
                                    && dto.getProductInfoErrorList() != null
                                    && !dto.getProductInfoErrorList().isEmpty()) {
                                sendMessage(dto, ZsHandleMessage.SUBMIT_ORDER_FAILD);
                            } else {
                                sendMessage(msg, ZsHandleMessage.SUBMIT_ORDER_FAILD);
                            }
                            // The early return skips the bean's failMsg, so only one failure
                            // message goes out.
                            return;
                        }


                        // Reached for the four named failCodes and for any other failCode whose
                        // dto does not ask to show its message; for GCMS_DESIGN_USER_0001 it sends
                        // the replaced text.
                        sendMessage(bean.getFailMsg(),
                                ZsHandleMessage.SUBMIT_ORDER_FAILD);
                        return;
                    }
                    // Same dto handling as inside the bean branch, used when no bean came out of
                    // order. It takes priority over every errorCode check that follows.
                    if (dto != null
                            && "1".equals(dto.getIsShowMsg())) {
                        // 结算异常提示
                        String msg = dto.getErrorMessage().isEmpty() ? response.optString(
                                "errorMsg") : dto.getErrorMessage();
                        if ("1".equals(dto
                                .getIsShowProductInfoMsg())
                                && dto.getProductInfoErrorList() != null
                                && !dto.getProductInfoErrorList().isEmpty()) {
                            sendMessage(dto, ZsHandleMessage.SUBMIT_ORDER_FAILD);
                        } else {
                            sendMessage(msg, ZsHandleMessage.SUBMIT_ORDER_FAILD);
                        }
                    } else if (TextUtils.equals("APP_ORDER013", errorCode)) {
                        // APP_ORDER013 is matched before the errorMsg check, so it gets the delay
                        // message even when errorMsg is empty.
                        sendMessage(errorMsg, ZsHandleMessage.SUBMIT_ORDER_DELAY);
                    } else if (errorMsg != null && !errorMsg.isEmpty()) {
                        // Within a non-empty errorMsg, contractOutOfDate sends the code itself
                        // rather than the text, and IS_AUTOFREEZE uses its own message code.
                        if ("contractOutOfDate".equals(errorCode)) {
                            sendMessage(errorCode, ZsHandleMessage.SUBMIT_ORDER_FAILD_ERROR_CODE);
                        } else if ("IS_AUTOFREEZE".equals(errorCode)) {
                            sendMessage(errorMsg, ZsHandleMessage.SUBMIT_ORDER_FAILD_AUTO_FREEZE);
                        } else {
                            sendMessage(errorMsg, ZsHandleMessage.SUBMIT_ORDER_FAILD);
                        }
                    } else {
                        // No bean, no dto asking to show its message, no matching errorCode and no
                        // errorMsg: a failure with no payload.
                        sendEmptyMessage(ZsHandleMessage.SUBMIT_ORDER_FAILD);
                    }
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.SUBMIT_ORDER_FAILD);
            }
        } catch (Exception e) {
            // Any exception thrown while parsing or building a message is recorded under this
            // class's name first, then a plain failure is sent.
            CommonUtils.setExceptionData(getClass().getSimpleName(), e);
            sendEmptyMessage(ZsHandleMessage.SUBMIT_ORDER_FAILD);
        }
    }

}
