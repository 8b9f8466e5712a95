/*
 * Drives the order-detail screen, sitting between an IOrderDetailNewView and a CenterModelImpl.
 * Public methods build parameter maps and hand them to the model, which reports each outcome as a
 * Message to orderDetailHandler; that handler then updates the view, shows toasts or dialogs, or
 * starts other screens. The shared field updateType records which action caused the latest reload
 * (cancel 1, pay 2, audit 3, confirm 4), and the next successful detail query passes it to
 * updateOrderState. Payment runs through the SNPay cashier, through PayManager, or through a
 * WebView for pay way 20, depending on the pay way and platform codes. Several methods cast the
 * view's context to Activity or OrderDetailBaseActivity, so the view must supply such an activity,
 * and recycleMessage clears pending replies.
 */
package com.mivaro.proprietary.ui.centerorder.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.pay.CashierInterface;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.manager.PayManager;
import com.mivaro.proprietary.common.model.cart.AddToCartAgainBean;
import com.mivaro.proprietary.common.model.centerorder.AuditScheduleInfoBean;
import com.mivaro.proprietary.common.model.centerorder.CancelOrderBean;
import com.mivaro.proprietary.common.model.centerorder.OrderBean;
import com.mivaro.proprietary.common.model.more.AuditOrderBean;
import com.mivaro.proprietary.common.model.order.MixOnlineElecOuterDTO;
import com.mivaro.proprietary.common.model.order.MixPayUrlDTO;
import com.mivaro.proprietary.common.model.order.OrderAuditProcess;
import com.mivaro.proprietary.common.model.order.OrderProductBean;
import com.mivaro.proprietary.common.model.order.OrderResultInfo;
import com.mivaro.proprietary.common.model.pay.PayInfoBean;
import com.mivaro.proprietary.common.model.pay.PayResult;
import com.mivaro.proprietary.common.model.pay.PayReturnBean;
import com.mivaro.proprietary.common.model.product.PublishReturnBean;
import com.mivaro.proprietary.common.utils.CloudTimeUtil;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.DeviceUtil;
import com.mivaro.proprietary.common.utils.NetworkUtil;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.cart.CartActivity;
import com.mivaro.proprietary.ui.centerorder.AduitScheduleActivity;
import com.mivaro.proprietary.ui.centerorder.CenterUploadDetailActivity;
import com.mivaro.proprietary.ui.centerorder.OrderDetailBaseActivity;
import com.mivaro.proprietary.ui.centerorder.model.CenterModelImpl;
import com.mivaro.proprietary.ui.centerorder.model.ICenterModel;
import com.mivaro.proprietary.ui.order.OrderSuccessActivity;
import com.mivaro.proprietary.ui.order.view.IOrderDetailNewView;
import com.mivaro.proprietary.ui.orderlist.event.UpdateOrderMessageEvent;
import com.mivaro.proprietary.ui.webview.webview.WebViewActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单详情p层处理
 */
public class CenterPresenterNewImpl implements ICenterNewPresenter {
    /**
     * Request-map key for the order number. ORDERNO, GCORDERNO and VERSION are shared by several
     * request builders below, so renaming one changes every request that uses it.
     */
    private static String ORDERNO = "orderNo";
    private static String GCORDERNO = "gcOrderNo";
    private static String VERSION = "version";
    /**
     * Separator placed between the fields of the client-info string built by getClientInfo.
     */
    String DIVIDER = "|";
    String PARTNUMBER = "partnumber";
    String QUANTITY = "quantity";
    String SUPPLIERCODE = "supplierCode";
    String ADDCART = "addcart";
    /**
     * Extra for the audit schedule screen; jumpToAduitSchedulePage attaches it only when it is
     * non-null.
     */
    AuditScheduleInfoBean aduitSchedule;
    /**
     * Built in the constructor with orderDetailHandler, so requests made through it report results
     * as Messages to that handler rather than as return values.
     */
    private ICenterModel iOrderModel;
    private IOrderDetailNewView mOrderDetailView;
    private Context mContext;
    /**
     * Cached copy of the view's current order, reloaded from getOrderBean before the SNPay flow
     * and the cancel-order page use it. The cashier callback reads it later, so it has to stay the
     * order being paid.
     */
    private OrderBean mOrderBean;
    // 页面刷新标记
    private int updateType = 0;
    // 页面子订单列表
    private List<OrderBean> allOrdeList;
    // 记录请求错误信息
    private String errorMsg;
    // 是否用户trail
    private boolean isRailUser;
    /**
     * Timing helper. queryOrderDetail opens a module and marks the HTTP start; the QUERY_ORDER
     * success and failure cases mark the view phase and call moduleEnd. Each detail query
     * therefore has to end in one of those two messages for its module to be closed.
     */
    private CloudTimeUtil cloudTimeUtil;
    /**
     * Network-error text, read once in the constructor and reused by the offline dialogs and
     * toasts.
     */
    private String netErrorMsg;

    /**
     * Built during field initialisation, before the constructor body runs, so mContext is still
     * null at this point; the callback reads it only once messages arrive. Handler(Callback) binds
     * to the looper of the constructing thread, so the presenter must be created on a thread that
     * has one, such as the main thread. Every case returns true, marking the message as handled.
     */
    private Handler orderDetailHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case ZsHandleMessage.AGREE_ADUIT_ORDER_SUCCESS: // 审核订单成功
                    // The offline check comes before msg.obj is read. An audit result that arrives
                    // while the network is down therefore only shows the network dialog, and the
                    // page is not reloaded.
                    if (!hasNetConnected()) {
                        showPromotDialog(netErrorMsg, R.string.dialog_btn_for_know, 0);
                        return true;
                    }
                    if (msg.obj instanceof AuditOrderBean) {
                        AuditOrderBean aduitOrder = (AuditOrderBean) msg.obj;
                        String orderNo = aduitOrder.getOrderNo();
                        ToastUtils.show(mContext.getApplicationContext(), R.string.uploadpic_aduit_success);
                        // The reload starts here, and updateType is set right after it. The reply
                        // is handled in the QUERY_ORDER_SUCCESS case, which passes updateType to
                        // updateOrderState.
                        mOrderDetailView.queryOrderDetailFromNet(orderNo);
                        updateType = 3;
                    } else {
                        ToastUtils.show(mContext.getApplicationContext(), R.string.review_order_error);
                    }
                    break;
                case ZsHandleMessage.AGREE_ADUIT_ORDER_FAILD: // 审核订单失败
                    if (!hasNetConnected()) {
                        showPromotDialog(netErrorMsg, R.string.dialog_btn_for_know, 0);
                        return true;
                    }
                    if (msg.obj instanceof String) {
                        errorMsg = (String) msg.obj;
                        // The failure text is compared with a local string resource, and only an
                        // exact match is treated as a change of audit rights. That dialog uses
                        // operate 1, so dismissing it asks the view for state 3; any other text is
                        // shown as a toast.
                        if (mContext.getString(R.string.aduit_power_changed).equals(errorMsg)) {
                            showPromotDialog(mContext.getString(R.string.aduit_power_changed), R.string.dialog_btn_for_know, 1);
                        } else {
                            ToastUtils.show(mContext.getApplicationContext(), errorMsg);
                        }
                    } else {
                        ToastUtils.show(mContext.getApplicationContext(), R.string.review_order_error);
                    }
                    break;
                case ZsHandleMessage.MSG_CANCEL_ORDER_SUCCESS: // 取消订单
                    if (!hasNetConnected() && mOrderDetailView != null) {
                        showPromotDialog(netErrorMsg, R.string.dialog_btn_for_know, 0);
                    }
                    // On success the order is reloaded, and an UpdateOrderMessageEvent of type 1
                    // is posted through EventBus so its subscribers can react to the same order
                    // number.
                    if (msg.obj instanceof CancelOrderBean) {
                        CancelOrderBean cancelOrder = (CancelOrderBean) msg.obj;
                        if (cancelOrder.isSuccess()) {
                            ToastUtils.show(mContext.getApplicationContext(), R.string.dialog_cancel_order_success);
                            String orderNo = cancelOrder.getOrderNo();
                            mOrderDetailView.queryOrderDetailFromNet(orderNo);
                            EventBus.getDefault().post(new UpdateOrderMessageEvent(orderNo, 1));
                            updateType = 1;
                        } else {
                            // When the reply reached the server but reports failure, the bean
                            // carries its own display text, and that text is shown instead of the
                            // generic cancel-failure string.
                            errorMsg = cancelOrder.getResponseShowMsg();
                            showPromotDialog(errorMsg, R.string.app_dialog_confirm, 0);
                        }
                    } else {
                        showPromotDialog(mContext.getString(R.string.dialog_cancel_order_failuer), R.string.app_dialog_confirm, 0);
                    }
                    break;
                case ZsHandleMessage.MSG_CANCEL_ORDER_FAIL: // 取消订单请求失败
                    // Request-level failure. The generic cancel-failure text is shown only when
                    // the device is online; offline, the network dialog replaces it, provided a
                    // view exists.
                    if (hasNetConnected()) {
                        errorMsg = mContext.getString(R.string.dialog_cancel_order_failuer);
                        showPromotDialog(errorMsg, R.string.app_dialog_confirm, 0);
                    } else {
                        if (mOrderDetailView != null) {
                            showPromotDialog(netErrorMsg, R.string.dialog_btn_for_know, 0);
                        }
                    }
                    break;
                case ZsHandleMessage.MSG_CONFIRM_ORDER_SUCCESS: // 确认收货成功
                    if (!hasNetConnected()) {
                        if (mOrderDetailView != null) {
                            showPromotDialog(netErrorMsg, R.string.dialog_btn_for_know, 0);
                        }
                        return true;
                    }
                    // The payload of a confirm-receipt success is the order number itself; it is
                    // used to reload the detail, with updateType 4 for the state change.
                    if (msg.obj instanceof String) {
                        ToastUtils.show(mContext.getApplicationContext(), R.string.dialog_confirm_order_success);
                        String orderNo = (String) msg.obj;
                        mOrderDetailView.queryOrderDetailFromNet(orderNo);
                        updateType = 4;
                    } else {
                        showPromotDialog(mContext.getString(R.string.dialog_confirm_order_failuer), R.string.app_dialog_confirm, 0);
                    }
                    break;
                case ZsHandleMessage.MSG_CONFIRM_ORDER_FAIL: // 确认收货失败
                    // Server text is used when it is present, otherwise a local fallback. Either
                    // way, the toast shows netErrorMsg instead when the device is offline.
                    if (msg.obj != null && msg.obj instanceof String) {
                        errorMsg = (String) msg.obj;
                    } else {
                        errorMsg = mContext.getString(R.string.home_confirm_order_failure);
                    }

                    if (hasNetConnected()) {
                        ToastUtils.show(mContext, errorMsg);
                    } else {
                        ToastUtils.show(mContext, netErrorMsg);
                    }
                    break;
                case ZsHandleMessage.QUERY_ORDER_SUCCESS: // 订单详情请求成功
                    // View-phase timing wraps the view update and is closed with moduleEnd,
                    // matching the moduleStart in queryOrderDetail.
                    cloudTimeUtil.cloudViewStart();
                    if (mOrderDetailView != null) {
                        mOrderDetailView.closePorgress();
                        if (msg.obj instanceof OrderResultInfo) {
                            OrderResultInfo order = (OrderResultInfo) msg.obj;
                            // updateOrderDetail runs before updateOrderState, so the state change
                            // applies to the freshly loaded order, using whatever updateType the
                            // last action left.
                            mOrderDetailView.updateOrderDetail(order, false);
                            mOrderDetailView.updateOrderState(updateType);
                            mOrderDetailView.showPoNoOrRemark(order.getOrderResult());
                            // For pay way 20 a second request fetches the electronic invoice list,
                            // and its answer fills the invoice area through the
                            // GET_ONLINE_ELC_LIST cases. Other pay ways send no invoice request
                            // here.
                            if (order.getOrderResult() != null && !TextUtils.isEmpty(order.getOrderResult().getPayWay()) && "20".equals(order.getOrderResult().getPayWay())) {
                                Map<String, String> map = new HashMap<>();
                                map.put("gcOrderNo", order.getOrderResult().getGcOrderNo());
                                map.put("version", "1");
                                map.put("callbak", "queryMixOnlineInvoice");
                                iOrderModel.queryMixOnlineEleCInvoiceList(map);
                            }
                        } else {
                            // Operate 2 closes the page when the dialog is dismissed, so a payload
                            // of the wrong type ends the screen.
                            showPromotDialog(mContext.getString(R.string.query_order_detail_exception), R.string.dialog_btn_for_know, 2);   //解析异常
                        }
                    }
                    cloudTimeUtil.cloudViewEnd();
                    cloudTimeUtil.moduleEnd();
                    break;
                case ZsHandleMessage.QUERY_ORDER_FAILD: // 订单详情请求失败
                    cloudTimeUtil.cloudViewStart();
                    if (mOrderDetailView != null) {
                        // The invoice list is cleared first, so no earlier invoices stay visible
                        // behind the error dialog. That dialog also closes the page on dismissal;
                        // the offline and server-error cases differ only in the text shown.
                        mOrderDetailView.showElecList(null);
                        mOrderDetailView.closePorgress();
                        if (!hasNetConnected()) {
                            showPromotDialog(netErrorMsg, R.string.dialog_btn_for_know, 2);   //网络不好
                        } else {
                            showPromotDialog(mContext.getString(R.string.query_order_detail_exception), R.string.dialog_btn_for_know, 2);   //解析异常
                        }
                    }
                    cloudTimeUtil.cloudViewEnd();
                    cloudTimeUtil.moduleEnd();
                    break;
                // The pay-info reply decides which payment path runs; progress is closed first
                // whenever a view exists.
                case ZsHandleMessage.PAYORDER_SUCCESS: // 获取支付信息成功
                    if (mOrderDetailView != null) {
                        mOrderDetailView.closePorgress();
                        if (msg.obj instanceof PayInfoBean) {
                            // Platform code 01, or an empty code, goes to the SNPay cashier with
                            // the signed string from getOrderPayOrder. Any other code builds a
                            // PayManager, but only 02 actually starts a payment, through payByAli.
                            final PayInfoBean payInfoBean = (PayInfoBean) msg.obj;
                            //易付宝支付
                            if ("01".equals(payInfoBean.getPayPlatform()) || TextUtils.isEmpty(payInfoBean.getPayPlatform())) {
                                final String payOrder = getOrderPayOrder(payInfoBean);
                                showYfbPayDialog(payOrder);
                                //支付宝sdk支付
                            } else {
                                // PayManager is given mContext cast to Activity, so the view's
                                // context must be an Activity here. The callback below is where
                                // the SDK result is handled.
                                PayManager payManager = new PayManager((Activity) mContext, new PayManager.PayOverInterface() {
                                    @Override
                                    public void payOver(PayResult payResult) {
                                        // 发送消息通知订单列表调用订单列表支付接口
                                        EventBus.getDefault().post(new UpdateOrderMessageEvent(payInfoBean.getGcOrderNo(), 2));

                                        String resultStatus = payResult.getResultStatus();
                                        // Only 9000 reloads the order and sets updateType 2. Each
                                        // other listed code shows its own toast string, and any
                                        // unlisted code, including null, falls back to the
                                        // sdk_pay_failure toast.
                                        if ("9000".equals(resultStatus)) {
                                            // 刷新数据
                                            mOrderDetailView.queryOrderDetailFromNet(payInfoBean.getGcOrderNo());
                                            setUpdateType(2);
                                        } else if ("5000".equals(resultStatus)) {
                                            ToastUtils.show(mContext, R.string.sdk_pay_again);
                                        } else if ("6001".equals(resultStatus)) {
                                            ToastUtils.show(mContext, R.string.sdk_pay_cancel);
                                        } else if ("8000".equals(resultStatus)) {
                                            ToastUtils.show(mContext, R.string.sdk_pay_deal);
                                        } else if ("4000".equals(resultStatus)) {
                                            ToastUtils.show(mContext, R.string.sdk_pay_failure);
                                        } else if ("6002".equals(resultStatus)) {
                                            ToastUtils.show(mContext, R.string.sdk_pay_neterror);
                                        } else if("-2000".equals(resultStatus)){
                                            ToastUtils.show(mContext, R.string.sdk_wx_not_support);
                                        } else {
                                            ToastUtils.show(mContext, R.string.sdk_pay_failure);
                                        }
                                    }
                                });
                                // 支付宝支付
                                if ("02".equals(payInfoBean.getPayPlatform())) {
                                    payManager.payByAli(payInfoBean.getSdkStr());
                                }
                            }
                        } else {
                            ToastUtils.show(mContext.getApplicationContext(), R.string.pay_info_failed);
                        }
                    }
                    break;
                case ZsHandleMessage.PAYORDER_FAILURE: // 获取支付信息失败
                    if (mOrderDetailView != null) {
                        mOrderDetailView.closePorgress();
                    }
                    // The server text is used when the payload is a String; otherwise the toast
                    // falls back to pay_info_failed. The toast is shown whether or not a view
                    // exists.
                    if (msg.obj instanceof String) {
                        errorMsg = (String) msg.obj;
                    } else {
                        errorMsg = mContext.getString(R.string.pay_info_failed);
                    }
                    ToastUtils.show(mContext.getApplicationContext(), errorMsg);
                    break;
                case ZsHandleMessage.ADD_SHOP_CART_SUCCESS: // 加入购物车成功
                    ToastUtils.show(mContext.getApplicationContext(), R.string.product_add_shopcart_success);
                    break;
                case ZsHandleMessage.ADD_SHOP_CART_FAILURE: // 加入购物车失败
                    // A PublishReturnBean with an empty returnMsg still falls back to the local
                    // add-to-cart failure text, so the toast text is never empty.
                    if (msg.obj instanceof PublishReturnBean) {
                        PublishReturnBean publishReturn = (PublishReturnBean) msg.obj;
                        errorMsg = publishReturn.getReturnMsg();
                        if (TextUtils.isEmpty(errorMsg)) {
                            errorMsg = mContext.getResources().getString(R.string.product_add_shopcart_failure);
                        }
                        ToastUtils.show(mContext.getApplicationContext(), errorMsg);
                    } else {
                        ToastUtils.show(mContext.getApplicationContext(), R.string.product_add_shopcart_failure);
                    }
                    break;
                case ZsHandleMessage.GET_ONLINE_ELC_LIST_SUCCESS: // 电子发票数据拉取成功
                    // Any payload that is not a MixOnlineElecOuterDTO is treated like a failure
                    // and clears the invoice list with null.
                    if (msg.obj instanceof MixOnlineElecOuterDTO) {
                        mOrderDetailView.showElecList((MixOnlineElecOuterDTO) msg.obj);
                    } else {
                        mOrderDetailView.showElecList(null);
                    }
                    break;
                case ZsHandleMessage.GET_ONLINE_ELC_LIST_FAILURE:   //电子发票数据拉取失败
                    mOrderDetailView.showElecList(null);
                    break;
                case ZsHandleMessage.DELETE_ORDER_SUCCESS: // 删除订单成功
                    if (mOrderDetailView != null) {
                        // Deletion success is handed entirely to the view; nothing else in the
                        // presenter changes.
                        mOrderDetailView.deleteOrderSuccess();
                    }
                    break;
                case ZsHandleMessage.DELETE_ADDRESS_FAILURE: // 删除订单失败
                    // Uses the failure text from the server when present, otherwise the local
                    // delete-order failure string.
                    if (msg.obj instanceof String) {
                        errorMsg = (String) msg.obj;
                    } else {
                        errorMsg = mContext.getString(R.string.delete_order_failure);
                    }
                    ToastUtils.show(mContext, errorMsg);
                    break;
                // Success opens the web payment page. Progress is closed before the payload is
                // checked, so it also closes when the payload has the wrong type.
                case ZsHandleMessage.GET_MIX_PAY_URL_SUCCESS: // 获取网上支付参数成功
                    if (mOrderDetailView != null) {
                        mOrderDetailView.closePorgress();
                    }
                    // The intent building sits inside try, so an exception thrown while reading
                    // the DTO or building the parameter string ends in the pay_info_failed toast
                    // instead of leaving the handler.
                    try {
                        if (msg.obj instanceof MixPayUrlDTO) {
                            MixPayUrlDTO payUrl = (MixPayUrlDTO) msg.obj;
                            // WebViewActivity receives the pay page address from the URL
                            // configuration singleton, isPost set to true, the string from
                            // getPayParams as param, and the DTO's returnUrl as a separate extra.
                            Intent intent = new Intent(mContext, WebViewActivity.class);
                            intent.putExtra("background", SuningUrl.getInstance().mEpayWapUrl);
                            intent.putExtra("isPost", true);
                            intent.putExtra("param", getPayParams(payUrl));
                            intent.putExtra("returnUrl", payUrl.getReturnUrl());
                            mContext.startActivity(intent);
                        }
                    } catch (Exception e) {
                        ToastUtils.show(mContext.getApplicationContext(), R.string.pay_info_failed);
                    }
                    break;
                // Progress is closed and a fixed pay_info_failed toast is shown; any payload is
                // ignored.
                case ZsHandleMessage.GET_MIX_PAY_URL_FAILUER: // 获取网上支付参数失败
                    if (mOrderDetailView != null) {
                        mOrderDetailView.closePorgress();
                    }
                    ToastUtils.show(mContext.getApplicationContext(), R.string.pay_info_failed);
                    break;
                case ZsHandleMessage.REMIT_PAY_SUCCESS: // 汇款支付成功
                    // A String payload is passed on as the order number for the success page, with
                    // page type detail. Any other payload does nothing.
                    if (msg.obj instanceof String) {
                        String custOrderId = (String) msg.obj;
                        jumpToRemitPaySuccessPage(custOrderId, "detail");
                    }
                    break;
                case ZsHandleMessage.REMIT_PAY_FAILURE: // 汇款支付失败
                    if (msg.obj instanceof String) {
                        errorMsg = (String) msg.obj;
                    } else {
                        errorMsg = mContext.getString(R.string.remit_failure_msg);
                    }
                    ToastUtils.show(mContext, errorMsg);
                    break;

                case ZsHandleMessage.QUERY_ORDER_AUDIT_PROCESS_SUC: // 审核流程查询成功
                    // Only a DataBean payload reaches showAuditView; any other payload is dropped
                    // without feedback.
                    if (msg.obj instanceof OrderAuditProcess.DataBean) {
                        OrderAuditProcess.DataBean data = (OrderAuditProcess.DataBean) msg.obj;
                        mOrderDetailView.showAuditView(data);
                    }
                    break;
                case ZsHandleMessage.BUY_AGAIN_SUCCESS: // 再次购买
                    // Both outcomes go through showBuyAgainDialog with type 2, which reads the
                    // AddToCartAgainBean's showStatus to choose between the cart dialog and a
                    // toast.
                    showBuyAgainDialog(msg, 2);
                    break;
                case ZsHandleMessage.BUY_AGAIN_FAILURE:
                    showBuyAgainDialog(msg, 2);
                    break;
                case ZsHandleMessage.CANSAVE_SUCCESS: // po单可以保存
                    // The CANSAVE check hands the PO save back to the view's savePoNo; the
                    // presenter's own savePoNo request is handled by the SAVE_PO_NO cases.
                    mOrderDetailView.savePoNo();
                    break;
                case ZsHandleMessage.CANSAVE_FAILURE: // po单不可保存
                    // The view restores the PO field first; then the server text is toasted when
                    // it is a String, otherwise CANNOT_SAVE_PO.
                    mOrderDetailView.revertPoEdit();
                    if (msg.obj instanceof String) {
                        ToastUtils.show(mContext, (String) msg.obj);
                    } else {
                        ToastUtils.show(mContext, R.string.CANNOT_SAVE_PO);
                    }
                    break;
                case ZsHandleMessage.SAVE_PO_NO_SUCCESS: // 保存po单成功
                    // After a successful save the field loses focus, and the save button is
                    // disabled, deselected and greyed. It stays inactive until the view enables it
                    // again.
                    mOrderDetailView.getPoEditText().clearFocus();
                    mOrderDetailView.getSavePoTv().setEnabled(false);
                    mOrderDetailView.getSavePoTv().setSelected(false);
                    mOrderDetailView.getSavePoTv().setTextColor(ContextCompat.getColor(mContext,R.color.zsapp_color_999999));
                    ToastUtils.show(getmContext(), R.string.save_po_suc);
                    break;
                case ZsHandleMessage.SAVE_PO_NO_FAILD: // 保存po单失败
                    // Payload 002 additionally hides the save button and drops focus. Every
                    // failure, including 002, shows the same save_po_failed toast.
                    if (msg.obj instanceof String && "002".equals(msg.obj)) {
                        mOrderDetailView.getSavePoTv().setVisibility(View.GONE);
                        mOrderDetailView.getPoEditText().clearFocus();
                    }
                    ToastUtils.show(getmContext(), R.string.save_po_failed);
                    break;
                case ZsHandleMessage.SAVE_INVOICE_REMARK_SUCCESS: // 保存发票备注成功
                    // Mirrors the PO-save success handling for the invoice remark field, including
                    // the same save_po_suc toast text.
                    mOrderDetailView.getInvoiceDetailRemarkEdtv().clearFocus();
                    mOrderDetailView.getSaveInvoiceDetailRemarkTv().setEnabled(false);
                    mOrderDetailView.getSaveInvoiceDetailRemarkTv().setSelected(false);
                    mOrderDetailView.getSaveInvoiceDetailRemarkTv().setTextColor(ContextCompat.getColor(mContext,R.color.zsapp_color_999999));
                    ToastUtils.show(getmContext(), R.string.save_po_suc);
                    break;
                case ZsHandleMessage.SAVE_INVOICE_REMARK_FAILD: // 保存发票备注失败
                    // Same 002 rule as the PO failure: hide the remark save button and drop focus,
                    // then show the shared failure toast.
                    if (msg.obj instanceof String && "002".equals(msg.obj)) {
                        mOrderDetailView.getSaveInvoiceDetailRemarkTv().setVisibility(View.GONE);
                        mOrderDetailView.getInvoiceDetailRemarkEdtv().clearFocus();
                    }
                    ToastUtils.show(getmContext(), R.string.save_po_failed);
                    break;
                case ZsHandleMessage.AGREE_ADUIT_ORDER_ERROR:
                    // Only a String payload produces a dialog; any other payload is ignored
                    // without feedback.
                    if (msg.obj instanceof String) {
                        errorMsg = (String) msg.obj;
                        showPromotDialog(errorMsg, R.string.dialog_btn_for_know, 0);
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    /**
     * The order of steps matters. The context must come from the view before the model is built,
     * because CenterModelImpl receives both the context and orderDetailHandler. The trail flag is
     * read from the global shared preferences, defaulting to false.
     */
    public CenterPresenterNewImpl(IOrderDetailNewView orderDetailView) {
        this.mOrderDetailView = orderDetailView;
        mContext = orderDetailView.getMyContext();
        iOrderModel = new CenterModelImpl(mContext, orderDetailHandler);
        isRailUser = ZSGlobleData.getInstance().mSharePref.getBoolean("is_user_trail", false);
        cloudTimeUtil = new CloudTimeUtil();
        netErrorMsg = mContext.getString(R.string.network_message);
    }

    /**
     * 请求订单审核流程
     *
     * @param gcOrderNo 订单编号
     */
    @Override
    public void queryOrderAuditProcess(String gcOrderNo) {
        // The reply is handled in the QUERY_ORDER_AUDIT_PROCESS_SUC case, which passes the
        // DataBean to showAuditView.
        HashMap<String, String> map = new HashMap<>();
        map.put(GCORDERNO, gcOrderNo);
        iOrderModel.queryOrderAuditProcess(map);
    }

    /**
     * 跳转到审核界面
     */
    @Override
    public void jumpToAduitSchedulePage(String orderId) {
        // The order id always goes into the intent; the audit schedule bean is added only when
        // present.
        Intent intent = new Intent(mContext, AduitScheduleActivity.class);
        intent.putExtra("extra_order_id", orderId);
        if (aduitSchedule != null) {
            intent.putExtra("orderBean", aduitSchedule);
        }
        mContext.startActivity(intent);
    }

    /**
     * 点击再次购买的提示框
     */
    private void showBuyAgainDialog(Message msg, final int type) {
        // When offline, the payload is not examined at all, and the network dialog is shown
        // instead.
        if (hasNetConnected()) {
            if (msg.obj instanceof AddToCartAgainBean) {
                AddToCartAgainBean addCartBean = (AddToCartAgainBean) msg.obj;
                // showStatus "0" opens a two-choice dialog whose yes button opens the cart and
                // whose no button does nothing. Any other showStatus value, including null, leads
                // to a toast.
                if ("0".equals(addCartBean.getShowStatus())) {
                    DialogManager.showAddToCartSuccessDialog(mContext, addCartBean.getErrorMsg(),
                            new DialogManager.YesOrNoDialogListener() {
                                @Override
                                public void selectYes() {
                                    jumpToCart();
                                }

                                @Override
                                public void selectNo() {
                                }
                            });
                } else {
                    String errorMsg = addCartBean.getErrorMsg();
                    // An empty server message is replaced by the success text for type 1 or the
                    // failure text for type 2; other types keep it as it is. Example: showStatus 1
                    // with an empty errorMsg and type 2 toasts product_add_shopcart_failure.
                    if (TextUtils.isEmpty(errorMsg) && type == 1) {
                        errorMsg = mContext.getString(R.string.product_add_shopcart_success);
                    } else if (TextUtils.isEmpty(errorMsg) && type == 2) {
                        errorMsg = mContext.getString(R.string.product_add_shopcart_failure);
                    }
                    ToastUtils.show(mContext.getApplicationContext(), errorMsg);
                }
            } else {
                ToastUtils.show(mContext.getApplicationContext(), mContext.getString(R.string.request_error));
            }
        } else {
            showPromotDialog(netErrorMsg, R.string.dialog_btn_for_know, 0);
        }
    }

    /**
     * 跳转到购物车页面
     */
    private void jumpToCart() {
        Intent intent = new Intent(mContext, CartActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 显示提示信息框
     *
     * @param operate   0: 不操作，1: 刷新页面（待审核订单状态变更为不通过），2: 关闭页面
     */
    @Override
    public void showPromotDialog(String message, int messageId, final int operate) {
        // A one-button dialog whose action is fixed when it is created by the captured operate. A
        // value of 1 asks the view for state 3, 2 finishes the page, and any other value just
        // dismisses.
        DialogManager.showOneButtonAlertMessageDialog(mContext, message, messageId, new DialogManager.YesOrNoDialogListener() {
            @Override
            public void selectYes() {
                if (operate == 1) {
                    mOrderDetailView.updateOrderState(3);
                } else if (operate == 2) {
                    mOrderDetailView.finishPage();
                }
            }

            @Override
            public void selectNo() {
            }
        });
    }

    /**
     * 选择支付方式时，调用支付的支付结果
     */
    public void showYfbPayDialog(String orderInfo) {
        // The view's order is read first, because the cashier callback below uses it to reload the
        // page and to post the event.
        mOrderBean = mOrderDetailView.getOrderBean();
        // The device token is passed to the payment kernel only when the global fpInter is set;
        // otherwise payment proceeds without setting it.
        if (ZSGlobleData.getInstance().fpInter != null) {
            PayKernelApplication.setDfpToken(ZSGlobleData.getInstance().fpInter.getToken());
        }
        // The callback is registered on the SNPay singleton before pay is called below, so a
        // listener is in place before any result can be reported.
        SNPay.getInstance().setCashierInterface(new CashierInterface() {

            @Override
            public void onCashierUpdate(SNPay.SDKResult sdkResultCode, Map<String, Object> returnMap) {
                switch (sdkResultCode) {
                    case SUCCESS:
                        // Success reloads the order, sets updateType 2 for the next detail result,
                        // and posts event type 2 for the order's gcOrderNo.
                        mOrderDetailView.queryOrderDetailFromNet(mOrderBean.getOrderNo());
                        setUpdateType(2);
                        // 发送消息通知订单列表调用订单列表支付接口
                        if (mOrderBean != null) {
                            EventBus.getDefault().post(new UpdateOrderMessageEvent(mOrderBean.getGcOrderNo(), 2));
                        }
                        break;
                    case FAILURE:// 支付失败
                        // FAILURE, ABORT, NEEDLOGON and ERROR all behave the same way. A dialog
                        // appears only if the SDK returned a non-empty payErrorMsg; otherwise the
                        // result passes silently.
                        if (returnMap != null && !TextUtils.isEmpty((String) returnMap.get("payErrorMsg"))) {
                            showPromotDialog((String) returnMap.get("payErrorMsg"), R.string.dialog_btn_for_know, 0);
                        }
                        break;
                    case ABORT://取消支付
                        if (returnMap != null && !TextUtils.isEmpty((String) returnMap.get("payErrorMsg"))) {
                            showPromotDialog((String) returnMap.get("payErrorMsg"), R.string.dialog_btn_for_know, 0);
                        }
                        break;
                    case NEEDLOGON://需要登录
                        if (returnMap != null && !TextUtils.isEmpty((String) returnMap.get("payErrorMsg"))) {
                            showPromotDialog((String) returnMap.get("payErrorMsg"), R.string.dialog_btn_for_know, 0);
                        }
                        break;
                    case ERROR://支付过程中，系统异常
                        if (returnMap != null && !TextUtils.isEmpty((String) returnMap.get("payErrorMsg"))) {
                            showPromotDialog((String) returnMap.get("payErrorMsg"), R.string.dialog_btn_for_know, 0);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        // Only the signed order string and the app id are handed to the cashier. orderInfo is
        // empty when getOrderPayOrder found no return bean.
        Bundle bundle = new Bundle();
        bundle.putString("orderInfo", orderInfo);// 加签报文
        bundle.putString("appId", SuningUrl.getInstance().APPID); // 易付宝appid
        // pay receives mContext cast to OrderDetailBaseActivity, so the view's context must be
        // that class or a subclass, or the cast throws ClassCastException.
        SNPay.getInstance().pay(bundle, (OrderDetailBaseActivity) mContext);
    }

    /**
     * 跳转到汇款成功页面
     *
     * @param gcOrderNo 订单号
     * @param pageType  页面类型
     */
    private void jumpToRemitPaySuccessPage(String gcOrderNo, String pageType) {
        // Started for result with request code 0 from the hosting OrderDetailBaseActivity;
        // orderNum is fixed at 1.
        Intent intent = new Intent(mContext, OrderSuccessActivity.class);
        intent.putExtra("extra_from_page", pageType);
        intent.putExtra("extra_order_no", gcOrderNo);
        intent.putExtra("orderNum", 1);
        ((OrderDetailBaseActivity) mContext).startActivityForResult(intent, 0);
    }

    /**
     * 返回加签参数
     */
    private String getOrderPayOrder(PayInfoBean payInfoBean) {
        // With no return bean there is nothing to put in the map, so an empty string is returned
        // and handed to the cashier as it is.
        PayReturnBean payReturnBen = payInfoBean.getPayReturnInfo();
        if (payReturnBen == null) {
            return "";
        }
        HashMap<String, String> params = new HashMap<>();
        // These thirteen keys are always put, even when a getter returns null, which HashMap
        // accepts. The five below are added only when non-empty, so the map lacks them rather than
        // holding empty values.
        params.put("merchantNo", payReturnBen.getMerchantNo());
        params.put("merchantDomain", payReturnBen.getMerchantDomain());
        params.put("publicKeyIndex", payReturnBen.getPublicKeyIndex());
        params.put("signature", payReturnBen.getSignature());
        params.put("signAlgorithm", payReturnBen.getSignAlgorithm());
        params.put("inputCharset", payReturnBen.getInputCharset());
        params.put("notifyUrl", payReturnBen.getNotifyUrl());
        params.put("returnUrl", payReturnBen.getReturnUrl());
        params.put("submitTime", payReturnBen.getSubmitTime());
        params.put("buyerAlias", payReturnBen.getBuyerAlias());
        params.put("buyerMerchantUserNo", payReturnBen.getBuyerMerchantUserNo());
        params.put("payOtherFlag", payReturnBen.getPayOtherFlag());
        params.put("orders", payReturnBen.getOrders());
        String version = payReturnBen.getVersion();
        if (!TextUtils.isEmpty(version)) {
            params.put(VERSION, version);
        }
        String buyerUserNo = payReturnBen.getBuyerUserNo();
        if (!TextUtils.isEmpty(buyerUserNo)) {
            params.put("buyerUserNo", buyerUserNo);
        }
        String buyerMerchantNo = payReturnBen.getBuyerMerchantNo();
        if (!TextUtils.isEmpty(buyerMerchantNo)) {
            params.put("buyerMerchantNo", buyerMerchantNo);
        }
        String buyerMerchatLoginName = payReturnBen.getBuyerMerchantLoginName();
        if (!TextUtils.isEmpty(buyerMerchatLoginName)) {
            params.put("buyerMerchantLoginName", buyerMerchatLoginName);
        }
        String creditInstallment = payReturnBen.getCreditInstallment();
        if (!TextUtils.isEmpty(creditInstallment)) {
            params.put("creditInstallment", creditInstallment);
        }
        // CommonUtils.getAppendParams joins the map into one string. A HashMap has no defined
        // iteration order, so any key ordering depends on that helper.
        return CommonUtils.getAppendParams(params);
    }

    /**
     * 获取客户端信息，格式：MOBILE|02|04|版本名|机型
     */
    private String getClientInfo() {
        // Example: version name 3.1.0 on model ModelA gives MOBILE|02|04|3.1.0|ModelA. The last
        // field has no trailing divider.
        StringBuilder builder = new StringBuilder();
        builder.append("MOBILE").append(DIVIDER);  // 客户端标识来源
        builder.append("02").append(DIVIDER);
        builder.append("04").append(DIVIDER);
        builder.append(DeviceUtil.getVersionName(mContext)).append(DIVIDER);  // 应用版本名
        builder.append(DeviceUtil.getModel());
        return builder.toString();
    }

    /**
     * 取商城网上支付的参数
     */
    private String getPayParams(MixPayUrlDTO payUrlDTO) {
        // Fields are written in a fixed order, joined by &, with no separator after orders. Values
        // are appended as returned, with no URL encoding, and the result is passed as the
        // WebView's param extra.
        StringBuilder builder = new StringBuilder();
        builder.append("merchantNo=").append(payUrlDTO.getMerchantNo()).append("&");
        builder.append("merchantDomain=").append(payUrlDTO.getMerchantDomain()).append("&");
        builder.append("publicKeyIndex=").append(payUrlDTO.getPublicKeyIndex()).append("&");
        builder.append("signature=").append(payUrlDTO.getSignature()).append("&");
        builder.append("signAlgorithm=").append(payUrlDTO.getSignAlgorithm()).append("&");
        builder.append("inputCharset=").append(payUrlDTO.getInputCharset()).append("&");
        builder.append("notifyUrl=").append(payUrlDTO.getNotifyUrl()).append("&");
        builder.append("returnUrl=").append(payUrlDTO.getReturnUrl()).append("&");
        builder.append("submitTime=").append(payUrlDTO.getSubmitTime()).append("&");
        builder.append("version=").append(payUrlDTO.getVersion()).append("&");
        builder.append("buyerUserNo=").append(payUrlDTO.getBuyerUserNo()).append("&");
        builder.append("buyerMerchantLoginName=").append(payUrlDTO.getBuyerMerchantLoginName()).append("&");
        builder.append("buyerMerchantUserNo=").append(payUrlDTO.getBuyerMerchantUserNo()).append("&");
        builder.append("payOtherFlag=").append(payUrlDTO.getPayOtherFlag()).append("&");
        builder.append("orders=").append(payUrlDTO.getOrders());
        return builder.toString();
    }

    /**
     * 请求订单详情
     */
    @Override
    public void queryOrderDetail(String gcOrderNo, int requestType) {
        // moduleStart and cloudHttpStart open timing that the QUERY_ORDER handler cases close. The
        // module id is handed to the model together with the request.
        cloudTimeUtil.moduleStart(mContext.getString(R.string.module_order_detail), SuningUrl.getInstance().mQueryOrderDetail);
        cloudTimeUtil.cloudHttpStart();
        HashMap<String, String> map = new HashMap<>();
        map.put("callback", "jsonp6");
        map.put(ORDERNO, gcOrderNo);
        map.put("version", "3");
        map.put("srcType", "1");
        // The current time in milliseconds makes every request's parameters differ. Example: two
        // reloads one second apart carry values 1000 apart.
        map.put("_", String.valueOf(System.currentTimeMillis()));
        // requestType is passed through unchanged. The reply is handled by the QUERY_ORDER_SUCCESS
        // or QUERY_ORDER_FAILD case.
        iOrderModel.queryOrderDetailNew(map, cloudTimeUtil.getModuleId(), requestType);
    }

    /**
     * 自营商品取消订单
     *
     * @param gcOrderNo 订单号
     */
    @Override
    public void cancelSelfSupportOrder(String gcOrderNo) {
        HashMap<String, String> map = new HashMap<>();
        map.put(GCORDERNO, gcOrderNo);
        // A fixed callback name goes in the map, and the order number is handed to the model again
        // as its own argument, besides the map.
        map.put("callback", "_jsonptd6bjcc4mz9");
        iOrderModel.cancelSelfSupportOrder(map, gcOrderNo);
    }

    /**
     * 自营商品确认收货
     *
     * @param gcOrderNo 订单号
     */
    @Override
    public void selfConfirmReceipt(String gcOrderNo, String commdtyRefId, String commdtyFlag, boolean isZSRW, String signFlag) {
        HashMap<String, String> map = new HashMap<>();
        map.put(ORDERNO, gcOrderNo);
        // isPurchased is sent as the text true or false, and signFileId carries signFlag. The
        // order number also goes to the model as a separate argument.
        map.put("isPurchased", String.valueOf(isZSRW));
        map.put("version", "2");
        map.put("commdtyFlag", commdtyFlag);
        map.put("commdtyCode", commdtyRefId);
        map.put("signFileId", signFlag);
        map.put("callback", "_jsonp3voybxoc5kd");
        iOrderModel.selfConfirmReceipt(map, gcOrderNo);
    }

    /**
     * 获取可点击的门店订单状态按钮
     *
     * @param pageOrderStatus 订单状态
     */
    @Override
    public OrderBean getOnlineOrderActionBtnState(OrderBean order, String pageOrderStatus) {
        // Button state is worked out in the model. These four getters only pick the rule set for
        // the order's pay type and return the OrderBean the model gives back.
        return iOrderModel.setOnlineOrderActionBtnState(order, pageOrderStatus);
    }

    @Override
    public OrderBean getCashOrderActionBtnState(OrderBean order, String pageOrderStatus) {
        return iOrderModel.setCashOrderActionBtnState(order, pageOrderStatus);
    }

    @Override
    public OrderBean getPeriodOrderActionBtnState(OrderBean order, String pageOrderStatus) {
        return iOrderModel.setPeriodOrderActionBtnState(order, pageOrderStatus);
    }

    @Override
    public OrderBean getOtherPayOrderActionBtnState(OrderBean order, String pageOrderStatus) {
        return iOrderModel.setOtherPayOrderActionBtnState(order, pageOrderStatus);
    }

    /**
     * 请求支付下单
     *
     * @param gcOrderNo 订单编号
     * @param payWay    支付类型
     * @param payPlatform    支付平台
     */
    @Override
    public void requestPayInfoWay(String orderNo, String gcOrderNo, String payWay, String payPlatform) {
        // The loading dialog is shown before the pay way is checked, for every call made while a
        // view exists.
        if (mOrderDetailView != null) {
            mOrderDetailView.showProgress(mContext.getString(R.string.loading), false);
        }
        // Pay way 01 accepts only an empty platform, 01 or 02, matching the two SDK paths in
        // PAYORDER_SUCCESS; other platforms get the not-supported toast. Pay way 20 requests the
        // web payment URL, and any other pay way sends no request.
        if ("01".equals(payWay)) {
            if (TextUtils.isEmpty(payPlatform) || "01".equals(payPlatform) || "02".equals(payPlatform)) {
                HashMap<String, String> map = new HashMap<>();
                map.put(ORDERNO, orderNo);
                map.put(VERSION, "2");
                map.put("distChannel", "50");
                map.put("clientInfo", getClientInfo());
                map.put("callback", "goToPay");
                map.put("payPlatform", payPlatform);
                iOrderModel.requestOrderInfoFromNet(map, orderNo, gcOrderNo);
            }else {
                ToastUtils.show(mContext, R.string.center_order_pay_not_support);
            }
        } else if ("20".equals(payWay)) {
            Map<String, String> map = new HashMap<>();
            map.put("gcOrderNo", gcOrderNo);
            map.put("version", "1");
            map.put("callback", "onlinePay");
            iOrderModel.getMixPayUrl(map);
        }
    }

    @Override
    public OrderBean showOrderStateButton(String payStatus, OrderBean orderBean, String gcOrderNo) {
        // An empty payStatus returns the bean untouched. Codes not listed below also leave
        // payMethodName as it was.
        if (TextUtils.isEmpty(payStatus)) {
            return orderBean;
        }
        switch (payStatus) {
            case "20":
                orderBean.setPayMethodName(mContext.getString(R.string.paymethod_mix));
                break;
            case "09":
                orderBean.setPayMethodName(mContext.getString(R.string.paymethod_predeposit));
                break;
            case "12":
                orderBean.setPayMethodName(mContext.getString(R.string.paymethod_corporate));
                break;
            case "11":
                orderBean.setPayMethodName(mContext.getString(R.string.paymethod_thirdpay));
                break;
            case "10":
                orderBean.setPayMethodName(mContext.getString(R.string.paymethod_transfer));
                break;
            case "08":
                orderBean.setPayMethodName(mContext.getString(R.string.paymethod_period));
                break;
            case "04":
                orderBean.setPayMethodName(mContext.getString(R.string.paymethod_pos));
                break;
            case "01":
                // For 01 the label depends on the bean's own payPlatform: 02, 04 and 00 each have
                // their own label, and any other platform, including null, gets paymethod_online.
                // Example: 01 with platform 04 yields paymethod_wx.
                if ("02".equals(orderBean.getPayPlatform())) {
                    orderBean.setPayMethodName(mContext.getString(R.string.paymethod_alipay));
                } else if ("04".equals(orderBean.getPayPlatform())) {
                    orderBean.setPayMethodName(mContext.getString(R.string.paymethod_wx));
                } else if ("00".equals(orderBean.getPayPlatform())) {
                    orderBean.setPayMethodName(mContext.getString(R.string.paymethod_e));
                } else {
                    orderBean.setPayMethodName(mContext.getString(R.string.paymethod_online));
                }
                break;
            case "03":
                orderBean.setPayMethodName(mContext.getString(R.string.paymethod_cash));
                break;
        }
        return orderBean;
    }

    /**
     * 获取页面statusTv和actionBtn显示状态
     *
     * @param orderBean 订单信息
     */
    @Override
    public String showPageOrderStatus(OrderBean orderBean) {
        // Checks run in a fixed order and the first match wins: auditInvalid 1 comes first, and
        // status 4 is checked before any page status. Example: status 11 with pay way 10 and page
        // status 2 yields fukuandaishenhe, not daizhifu. No match returns an empty string.
        String result = "";
        if (TextUtils.equals("1", orderBean.getAuditInvalid())) {
            result = mContext.getString(R.string.order_status_daishenhe);
        } else if ("4".equals(orderBean.getStatus())) {   //审核不通过
            result = mContext.getString(R.string.order_status_shenhebutongguo);
        } else if ("1".equals(orderBean.getPageOrderStatus())) { //审核中
            result = mContext.getString(R.string.order_status_daishenhe);
        } else if ("11".equals(orderBean.getStatus())
                && "10".equals(orderBean.getPayWay())) { //付款待审核
            result = mContext.getString(R.string.order_status_fukuandaishenhe);
        } else if ("12".equals(orderBean.getStatus())
                && "12".equals(orderBean.getPayWay())) { //支付待汇款
            result = mContext.getString(R.string.order_status_zhifudaihuikuan);
        } else if ("2".equals(orderBean.getPageOrderStatus())) { //待支付
            result = mContext.getString(R.string.order_status_daizhifu);
        } else if ("3".equals(orderBean.getPageOrderStatus())) { //待收货
            // 服务类商品，待收货状态显示为待服务
            if ("ZSRW".equals(orderBean.getOrderItemList().get(0).getCmmdtyTypeValue()) || "ZSRV".equals(orderBean.getOrderItemList().get(0).getCmmdtyTypeValue())) {
                result = mContext.getString(R.string.order_status_daifuwu);
            } else {
                result = mContext.getString(R.string.order_status_daishouhuo);
            }
        } else if ("4".equals(orderBean.getPageOrderStatus())) { //完成
            // Page status 4 with portionReturnStatus 1 shows the partial-return label instead of
            // completed; page status 6 below applies the same test.
            if ("1".equals(orderBean.getPortionReturnStatus())) { //部分退货
                result = mContext.getString(R.string.order_status_bufentuihuo);
            } else {
                result = mContext.getString(R.string.order_status_yiwancheng);
            }
        } else if ("5".equals(orderBean.getPageOrderStatus()) && !"4".equals(orderBean.getStatus())) { //取消
            result = mContext.getString(R.string.order_status_yiquxiao);
        } else if ("6".equals(orderBean.getPageOrderStatus())) { //退货
            if ("1".equals(orderBean.getPortionReturnStatus())) {
                result = mContext.getString(R.string.order_status_bufentuihuo);
            } else {
                // This branch also reads the first entry of orderItemList, so the list must be
                // non-empty when page status is 6 and the return is not partial.
                if ("ZSRW".equals(orderBean.getOrderItemList().get(0).getCmmdtyTypeValue()) || "ZSRV".equals(orderBean.getOrderItemList().get(0).getCmmdtyTypeValue())) {
                    result = mContext.getString(R.string.order_status_yituihuo);
                }else {
                    result = mContext.getString(R.string.order_status_yituihuo);
                }
            }
        } else if ("8".equals(orderBean.getPageOrderStatus())) { //处理中
            // Page status 8 maps to the chulizhong label; any page status not handled above leaves
            // the result empty.
            result = mContext.getString(R.string.order_status_chulizhong);
        }
        return result;
    }

    /**
     * Lets the payment callbacks record the reason for the next reload; the QUERY_ORDER_SUCCESS
     * case reads it.
     */
    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    /**
     * Evaluated at each call, so handler cases see the network state at the time the reply is
     * processed, not when the request was sent.
     */
    public boolean hasNetConnected() {
        return NetworkUtil.isNetworkConnected(mContext);
    }

    /**
     * 再次购买
     *
     * @param gcOrderNo   订单号
     * @param isPurchased 订单类型
     * @param shopCode    店铺编码
     */
    @Override
    public void shopAgain(String gcOrderNo, boolean isPurchased, String shopCode) {
        // isPurchased is sent as the text true or false, and shopCode as given. The answer is
        // handled by the BUY_AGAIN cases.
        HashMap<String, String> map = new HashMap<>();
        map.put(GCORDERNO, gcOrderNo);
        map.put("isPurchased", String.valueOf(isPurchased));
        map.put("shopCode", shopCode);
        iOrderModel.buyOneMoreTime(map);
    }

    @Override
    public void recycleMessage() {
        // Removing with a null token drops every pending message and posted runnable on this
        // handler, so replies still queued when this runs do not reach the view.
        if (orderDetailHandler != null) {
            orderDetailHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void jumpToReturnWap(String orderId, String commdtyCode, String shopCode) {
        // Online only. Builds the return page address with orderId, orderItemId, supplierCode and
        // srcFlag ZQDD, then opens it in WebViewActivity. Example: order 123, item null, shop 45
        // gives base?orderId=123&orderItemId=&supplierCode=45&srcFlag=ZQDD.
        StringBuilder paramBuilder = new StringBuilder();
        if (hasNetConnected()) {
            paramBuilder.append(SuningUrl.getInstance().mCshopReturnUrl);
            paramBuilder.append("?orderId=");
            paramBuilder.append(orderId);
            paramBuilder.append("&orderItemId=");
            paramBuilder.append(TextUtils.isEmpty(commdtyCode) ? "" : commdtyCode);
            paramBuilder.append("&supplierCode=");
            paramBuilder.append(shopCode);
            paramBuilder.append("&srcFlag=");
            paramBuilder.append("ZQDD");
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("background", paramBuilder.toString());
            mContext.startActivity(intent);
        } else {
            showPromotDialog(netErrorMsg, R.string.dialog_btn_for_know, 0);
        }
    }

    @Override
    public void jumpToUploadDetail(OrderBean orderBean, String fromPage, String fromPageType) {
        Intent intent = new Intent(mContext, CenterUploadDetailActivity.class);
        intent.putExtra("centerOrderList", orderBean);
        intent.putExtra("extra_from_page", fromPage);
        intent.putExtra("extra_from_pagetype", fromPageType);
        intent.putExtra("extra_review_order", orderBean.isCheckBtnIsShow()); // 是否审核
        if (orderBean.isCheckBtnIsShow()) {
            // With the check button shown, the screen opens for result with request code 1 and
            // carries an order number, preferring gcOrderNo and falling back to orderNo when that
            // is empty. The custom event is logged only for page type 6. Without the check button
            // it opens as a plain activity.
            String orderNo = TextUtils.isEmpty(orderBean.getGcOrderNo()) ? orderBean.getOrderNo() : orderBean.getGcOrderNo();
            String custNo = orderBean.getCustNo();
            intent.putExtra("extra_order_no", orderNo);
            intent.putExtra("extra_sub_order_no", custNo);
            if ("6".equals(fromPageType)) {
                CommonUtils.setCustomEvent(mContext, "212013004");
            }
            ((OrderDetailBaseActivity) mContext).startActivityForResult(intent, 1);
        } else {
            mContext.startActivity(intent);
        }
    }

    public Context getmContext() {
        return mContext;
    }

    /**
     * 请求汇款支付
     *
     * @param gcOrderNos 订单号
     * @param remitPhone 汇款电话
     */
    @Override
    public void doRemitPayRequest(String gcOrderNos, String remitPhone) {
        // The order numbers are sent as one string under gcOrderNos, with a fixed version 1.0. The
        // REMIT_PAY cases handle the answer.
        HashMap<String, String> map = new HashMap<>();
        map.put("gcOrderNos", gcOrderNos);
        map.put("phoneNum", remitPhone);
        map.put(VERSION, "1.0");
        map.put("callback", "remitPay");
        iOrderModel.goToRemitPay(map);
    }

    /**
     * 保存po单
     */
    @Override
    public void savePoNo(String gcOrderNo, String poNo) {
        // The CANSAVE_SUCCESS case hands control to the view's savePoNo; the result of this
        // request is handled by the SAVE_PO_NO cases.
        HashMap<String, String> map = new HashMap<>();
        map.put(GCORDERNO, gcOrderNo);
        map.put("poNo", poNo);
        iOrderModel.savePoNoFromNet(map);
    }

    /**
     * 判断po单是否可以保存
     */
    @Override
    public void canSavePoNo(String gcOrderNo) {
        // Only asks whether saving is allowed. CANSAVE_SUCCESS passes control to the view, and
        // CANSAVE_FAILURE restores the field and shows a toast.
        HashMap<String, String> map = new HashMap<>();
        map.put(GCORDERNO, gcOrderNo);
        iOrderModel.canSavePoNoFromNet(map);
    }

    /**
     * 保存发票备注
     */
    @Override
    public void saveInvoiceRemark(String gcOrderNo, String inoviceRemark) {
        // The result is handled by the SAVE_INVOICE_REMARK cases, which follow the same 002 rule
        // as the PO save.
        HashMap<String, String> map = new HashMap<>();
        map.put(GCORDERNO, gcOrderNo);
        map.put("invoiceRemark", inoviceRemark);
        iOrderModel.saveInvoiceRemarkFromNet(map);
    }

    /**
     * 确认工厂发货
     */
    @Override
    public void confirmOrderFactoryDelay(String gcOrderNo, String commdtyRefId, boolean isZsrw) {
        HashMap<String, String> map = new HashMap<>();
        // isZsrw is sent as the text true or false under isPurchased, and the order number also
        // goes to the model as its own argument.
        map.put("isPurchased", String.valueOf(isZsrw));
        map.put(GCORDERNO, gcOrderNo);
        map.put("commdtyCode", commdtyRefId);
        iOrderModel.confirmOrderFactoryDelayFromNet(map, gcOrderNo);
    }

    /**
     * 自营商品的虚拟物品-批量确认收货
     */
    @Override
    public void selfConfirmBatchReceipt(String gcOrderNo, String proNos, boolean isZSRW, String signFileId) {
        // Batch form of selfConfirmReceipt: proNos goes as paramsData in one request, with the
        // same callback name and version 2.
        HashMap<String, String> map = new HashMap<>();
        map.put("callback", "_jsonp3voybxoc5kd");
        map.put(ORDERNO, gcOrderNo);
        map.put("paramsData", proNos);
        map.put("version", "2");
        map.put("isPurchased", String.valueOf(isZSRW));
        map.put("signFileId", signFileId);
        iOrderModel.selfConfirmReceiptBatch(map, gcOrderNo);
    }

    /**
     * 订单删除
     */
    @Override
    public void deleteOrder(String gcOrderNo) {
        // A successful answer reaches the view through deleteOrderSuccess in the
        // DELETE_ORDER_SUCCESS case.
        Map<String, String> map = new HashMap<>();
        map.put("gcOrderNo", gcOrderNo);
        map.put("callback", "delete");
        iOrderModel.deleteOrder(map);
    }

    /**
     * 跳转到取消订单页面
     */
    @Override
    public void jumpToCancelOrderPage() {
        // mOrderBean is refreshed from the view before the network check, so the cached order is
        // updated even when offline.
        mOrderBean = mOrderDetailView.getOrderBean();
        StringBuilder paramBuilder = new StringBuilder();
        if (hasNetConnected()) {
            paramBuilder.append(SuningUrl.getInstance().mSelfReturnUrl);
            // Example: OMS order 9 and order 123 give base?omsOrderId=9&orderId=123&srcFlag=ZQDD.
            // gcOrderNo and fromOrderCancel travel as separate extras.
            paramBuilder.append("?omsOrderId=").append(mOrderBean.getOmsOrderNo());
            paramBuilder.append("&orderId=").append(mOrderBean.getOrderNo());
            paramBuilder.append("&srcFlag=").append("ZQDD");
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("fromOrderCancel", true);
            intent.putExtra("gcOrderNo", mOrderBean.getGcOrderNo());
            intent.putExtra("background", paramBuilder.toString());
            mContext.startActivity(intent);
        } else {
            // Reads the same network_message resource that netErrorMsg holds, fetching it again
            // here.
            showPromotDialog(mContext.getString(R.string.network_message), R.string.dialog_btn_for_know, 0);
        }
    }

    /**
     * 判断订单首个商品是否为虚拟服务商品
     */
    @Override
    public boolean isBooleanService(List<OrderProductBean> orderItemList) {
        // Only the first item is examined, because the loop breaks after one pass, so later
        // service items do not count. A null or empty list gives false. Example: [ZSRW, other] is
        // true, while [other, ZSRV] is false.
        boolean isBoolean = false;
        if(orderItemList != null && !orderItemList.isEmpty()){
            for (OrderProductBean orderItem : orderItemList) {
                String cmmdtyTypeValue = orderItem.getCmmdtyTypeValue();
                if (!TextUtils.isEmpty(cmmdtyTypeValue) && (cmmdtyTypeValue.equals("ZSRV") || cmmdtyTypeValue.equals("ZSRW"))) {
                    isBoolean = true;
                }
                // 只判断第一个商品
                break;
            }
        }
        return isBoolean;
    }
}
