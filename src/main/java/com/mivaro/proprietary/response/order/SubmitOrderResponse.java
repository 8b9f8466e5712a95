/*
 * Interprets the JSON reply to an order submission and posts one SUBMIT_ORDER message to the
 * Handler. It chooses among success, delay, plain failure, error-code failure and auto-freeze
 * failure. The success branch parses the order field into a SubmitOrderBean. The failure branch
 * parses both order and orderErrorDto, records diagnostic data for certain fail codes, and then
 * picks the message code and payload that describe the error. orderAmount should be set before the
 * reply arrives, because the diagnostic records include it.
 */
package com.mivaro.proprietary.response.order;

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

public class SubmitOrderResponse extends BaseDataResponse<JSONObject> {
    /**
     * Passed in two argument positions of every diagnostic record below.
     */
    private final String PAGE_NAME = "SubmitOrderActivity";//异常数据采集用的页面名
    /**
     * Starts empty, so diagnostics record an empty amount unless setOrderAmount was called first.
     */
    private String orderAmount = "";

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public SubmitOrderResponse(Handler handler, BaseCookieRequestData request) {
        super(handler, request);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.SUBMIT_ORDER_FAILD);
    }

    @Override
    public void onResponse(final JSONObject response) {
        try {
            if (response != null) {
                // Holds the isSuccess flag: true leads into the branch that parses the order, and
                // a missing field reads as false and leads to the error handling.
                boolean isError = response.optBoolean("isSuccess");
                String successCode = response.optString("successCode");
                String successMsg = response.optString("successMsg");
                if (isError) {
                    String data = response.optString("order");
                    // This success code is checked before the order data and reported under
                    // SUBMIT_ORDER_FAILD with successMsg as text, so the receiver gets a message
                    // string, not an order bean, even though isSuccess was true.
                    if (TextUtils.equals(successCode, "ORDER_SUCCESS_BIG_PRIVILEGE")) {//大促优惠
                        sendMessage(successMsg, ZsHandleMessage.SUBMIT_ORDER_FAILD);
                    } else if (data != null && !data.isEmpty()) {
                        SubmitOrderBean orderDto = JsonUtils.toSingleBean(data, SubmitOrderBean.class);
                        sendMessage(orderDto, ZsHandleMessage.SUBMIT_ORDER_SUCCESS);
                    } else {
                        sendEmptyMessage(ZsHandleMessage.SUBMIT_ORDER_FAILD);
                    }
                } else {
                    String errorMsg = response.optString("errorMsg");
                    String errorcode = response.optString("errorCode");
                    String json = response.optString("order");
                    String orderErrorJson = response.optString("orderErrorDto");
                    // The two fields are parsed independently, orderDto from order and bean from
                    // the top-level orderErrorDto, and the branches below handle either being
                    // null.
                    SubmitOrderBean orderDto = GsonUtil.gsonToBean(json, SubmitOrderBean.class);
                    OrderErrorDto bean = GsonUtil.gsonToBean(orderErrorJson, OrderErrorDto.class);
                    //异常数据采集
                    if (orderDto != null) {
                        // Diagnostics are recorded for only three fail-code cases: any
                        // GCPS_NA_ORDER_ prefix, ORDER021 and OMSORDER19. Each case uses its own
                        // bottom code string, and only OMSORDER19 passes the order number. The
                        // recording does not change which message is sent.
                        String failCode = orderDto.getFailCode();
                        if (!TextUtils.isEmpty(failCode)) {
                            if (failCode.startsWith("GCPS_NA_ORDER_")) {
                                ExceptionUtils.setSubmitOrderExceptionData(orderDto.getFailMsg(),
                                        PAGE_NAME,
                                        BaseApplication.getInstance()
                                                .getString(R.string.submit_order_tip),
                                        PAGE_NAME, SuningUrl.getInstance().mSubmitOrderUrl,
                                        "cart2-bottom-20012", orderAmount, "");
                            } else if ("ORDER021".equals(failCode)) {
                                // For ORDER021 the recorded text comes from a local string
                                // resource instead of the server's failMsg.
                                ExceptionUtils.setSubmitOrderExceptionData(BaseApplication
                                                .getInstance()
                                                .getString(R.string.uom_submit_order_dingdanedu),
                                        PAGE_NAME, BaseApplication.getInstance()
                                                .getString(R.string.submit_order_tip),
                                        PAGE_NAME, SuningUrl
                                                .getInstance().mSubmitOrderUrl,
                                        "cart2-bottom-20007", orderAmount, "");
                            } else if ("OMSORDER19".equals(failCode)) {
                                ExceptionUtils.setSubmitOrderExceptionData(orderDto.getFailMsg(),
                                        PAGE_NAME, BaseApplication.getInstance()
                                                .getString(R.string.submit_order_tip),
                                        PAGE_NAME, SuningUrl
                                                .getInstance().mSubmitOrderUrl,
                                        "cart2-bottom-20013", orderAmount,
                                        orderDto.getGcOrderNo());
                            }
                        }
                        // The error object nested inside the order takes priority, but only when
                        // its isShowMsg is exactly "1".
                        if ((orderDto.getOrderErrorDto() != null) && ("1".equals(orderDto
                                .getOrderErrorDto().getIsShowMsg()))) {
                            String msg;
                            // Prefers the nested error message and falls back to the top-level
                            // errorMsg field when it is empty.
                            if (!TextUtils.isEmpty(orderDto.getOrderErrorDto().getErrorMessage())) {
                                msg = orderDto.getOrderErrorDto().getErrorMessage();
                            } else {
                                msg = response.optString("errorMsg");
                            }
                            // Product-level errors come first: when the nested
                            // isShowProductInfoMsg is "1" and its list is non-empty, the payload
                            // is bean, the separately parsed top-level object, so the receiver can
                            // show product details.
                            if (("1".equals(orderDto.getOrderErrorDto()
                                    .getIsShowProductInfoMsg())) && (orderDto.getOrderErrorDto()
                                    .getProductInfoErrorList() != null) && (!orderDto
                                    .getOrderErrorDto().getProductInfoErrorList().isEmpty())) {
                                sendMessage(bean, ZsHandleMessage.SUBMIT_ORDER_FAILD);
                            } else if (bean != null && ("period04".equals(bean.getErrorCode())
                                    || "audit09".equals(bean.getErrorCode())
                                    || "audit10".equals(bean.getErrorCode()))) {
                                // The top-level bean is also the payload when its errorCode is
                                // period04, audit09 or audit10. Otherwise the chosen msg text is
                                // sent.
                                sendMessage(bean, ZsHandleMessage.SUBMIT_ORDER_FAILD);
                            } else {
                                sendMessage(msg, ZsHandleMessage.SUBMIT_ORDER_FAILD);
                            }
                        } else {
                            // APP_ORDER013 is the only code reported as a delay instead of a
                            // failure, with the top-level errorMsg as text. The same check appears
                            // again in the branch with no order.
                            if (TextUtils.equals("APP_ORDER013", errorcode)) {
                                sendMessage(errorMsg, ZsHandleMessage.SUBMIT_ORDER_DELAY);
                            } else {
                                // With no displayable nested error, the order's own failMsg is the
                                // payload.
                                sendMessage(orderDto.getFailMsg(), ZsHandleMessage.SUBMIT_ORDER_FAILD);
                            }
                        }
                    } else {
                        // With no parsed order, the top-level error object decides, again only
                        // when isShowMsg is "1". The return keeps the errorCode checks below from
                        // sending a second message.
                        if ((bean != null) && ("1".equals(bean.getIsShowMsg()))) {
                            String msg;
                            if (!TextUtils.isEmpty(bean.getErrorMessage())) {
                                msg = bean.getErrorMessage();
                            } else {
                                msg = response.optString("errorMsg");
                            }
                            if (("1".equals(bean.getIsShowProductInfoMsg())) && (bean
                                    .getProductInfoErrorList() != null) && (!bean
                                    .getProductInfoErrorList().isEmpty())) {
                                sendMessage(bean, ZsHandleMessage.SUBMIT_ORDER_FAILD);
                            } else {
                                sendMessage(msg, ZsHandleMessage.SUBMIT_ORDER_FAILD);
                            }
                            return;
                        }
                        // Checks run in this order: the delay code first, then a bare failure when
                        // errorMsg is empty, then the code-specific failures. Example: errorCode
                        // contractOutOfDate with a non-empty errorMsg sends the code string itself
                        // under SUBMIT_ORDER_FAILD_ERROR_CODE, but with an empty errorMsg only a
                        // bare SUBMIT_ORDER_FAILD goes out.
                        if (TextUtils.equals("APP_ORDER013", errorcode)) {
                            sendMessage(errorMsg, ZsHandleMessage.SUBMIT_ORDER_DELAY);
                        } else {
                            if (errorMsg == null || errorMsg.isEmpty()) {
                                sendEmptyMessage(ZsHandleMessage.SUBMIT_ORDER_FAILD);
                            } else {
                                if ("contractOutOfDate".equals(errorcode)) {
                                    // The payload here is the error code, not the message, so the
                                    // receiver matches on the code text.
                                    sendMessage(errorcode, ZsHandleMessage.SUBMIT_ORDER_FAILD_ERROR_CODE);
                                } else if ("IS_AUTOFREEZE".equals(errorcode)) {
                                    sendMessage(errorMsg, ZsHandleMessage.SUBMIT_ORDER_FAILD_AUTO_FREEZE);
                                } else {
                                    sendMessage(errorMsg, ZsHandleMessage.SUBMIT_ORDER_FAILD);
                                }
                            }
                        }
                    }
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.SUBMIT_ORDER_FAILD);
            }
        } catch (Exception error) {
            // An exception during parsing or diagnostics is logged and then answered with a bare
            // failure code.
            CommonUtils.setExceptionData(getClass().getSimpleName(), error);
            sendEmptyMessage(ZsHandleMessage.SUBMIT_ORDER_FAILD);
        }
    }
}
