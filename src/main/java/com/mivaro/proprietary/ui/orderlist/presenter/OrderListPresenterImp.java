/*
 * Drives the order list and order search screens by turning actions on an OrderListPageItemDto
 * into dialogs, activity launches or parameter maps for IOrderListModel. The actions are cancel,
 * confirm receipt, pay, buy again, activate a card, delete, share and sign. Results come back as
 * Message objects that handleMessage switches on; it then updates the view's current list, shows
 * toasts or dialogs, or posts an UpdateOrderMessageEvent on EventBus. The static
 * currentOperateGcOrderNo carries the order number of a pending action from its request to its
 * result branch, so it must be set before any request whose success case calls
 * sendMessageToUpdateOrder. After a page loads, ordersExtraAsync requests review, card and invoice
 * extras, and the SEARCH_ORDER_ASYNC_SUCCESS branch merges them into the view's current list in
 * place.
 */
package com.mivaro.proprietary.ui.orderlist.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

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
import com.mivaro.proprietary.common.model.order.MixPayUrlDTO;
import com.mivaro.proprietary.common.model.orderdetail.CardActivationStatus;
import com.mivaro.proprietary.common.model.orderdetail.ElectronicInvoiceBean;
import com.mivaro.proprietary.common.model.orderdetail.InvoiceResp;
import com.mivaro.proprietary.common.model.orderdetail.ModifyOrderHeaderDto;
import com.mivaro.proprietary.common.model.orderdetail.OrderElecResp;
import com.mivaro.proprietary.common.model.orderdetail.OrderItemDto;
import com.mivaro.proprietary.common.model.orderdetail.OrderListDto;
import com.mivaro.proprietary.common.model.orderdetail.OrderListPageItemDto;
import com.mivaro.proprietary.common.model.orderdetail.OrderNeedReview;
import com.mivaro.proprietary.common.model.orderdetail.OrdersExtraAsync;
import com.mivaro.proprietary.common.model.orderdetail.OrdersExtraAsyncInfo;
import com.mivaro.proprietary.common.model.pay.PayInfoBean;
import com.mivaro.proprietary.common.model.pay.PayResult;
import com.mivaro.proprietary.common.model.pay.PayReturnBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.DeviceUtil;
import com.mivaro.proprietary.common.utils.NetworkUtil;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.cart.CartActivity;
import com.mivaro.proprietary.ui.centerorder.AduitScheduleActivity;
import com.mivaro.proprietary.ui.centerorder.ElecInvoiceActivity;
import com.mivaro.proprietary.ui.centerorder.LogisticsDetailActivity;
import com.mivaro.proprietary.ui.centerorder.OrderListActivity;
import com.mivaro.proprietary.ui.centerorder.newfragment.AllOrderNewFragment;
import com.mivaro.proprietary.ui.centerorder.newfragment.BaseOrderFragment;
import com.mivaro.proprietary.ui.centerorder.view.OrderRemitDialog;
import com.mivaro.proprietary.ui.evaluatewait.evaluateproduct.EvaluateProductActivity;
import com.mivaro.proprietary.ui.order.FlutterSignActivity;
import com.mivaro.proprietary.ui.order.OrderSuccessActivity;
import com.mivaro.proprietary.ui.order.RemittanceChannelActivity;
import com.mivaro.proprietary.ui.order.view.CorporateRemitDialog;
import com.mivaro.proprietary.ui.orderlist.event.UpdateOrderMessageEvent;
import com.mivaro.proprietary.ui.orderlist.model.IOrderListModel;
import com.mivaro.proprietary.ui.orderlist.model.OrderListModelImp;
import com.mivaro.proprietary.ui.orderlist.view.ISearchOrderView;
import com.mivaro.proprietary.ui.orderlist.view.SearchOrderActivity;
import com.mivaro.proprietary.ui.webview.webview.WebViewActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 订单查询页逻辑处理业务层
 */
public class OrderListPresenterImp implements IOrderListPresenter {
    /**
     * Screen this presenter drives; handleMessage uses its Handler, its current list and its
     * footer and refresh callbacks.
     */
    private ISearchOrderView iOrderView;
    /**
     * Created in the constructor only when the view supplies a Handler; every network request in
     * this class goes through it.
     */
    private IOrderListModel iOrderListModel;
    private Context context;
    /**
     * Read once from shared preferences at construction and used only to change the texts of the
     * confirm-receipt dialog.
     */
    private final boolean isRailUser;
    /**
     * Shared scratch text for the failure branches of handleMessage; each branch overwrites it
     * before showing it.
     */
    private String errorMsg;
    /**
     * Text shown whenever hasNetConnected reports no connection.
     */
    private String netErrorMsg;
    /**
     * Sent with most tracking events and passed to queryOrderList with every search.
     */
    private String pageType;//记录 全部，待收货，待付款等界面采集
    /**
     * searchType values accepted by searchOrderByKeyword; each one picks the request key that the
     * keyword is sent under.
     */
    private final int TYPE_PRODUCT_NAME = 0;
    private final int TYPE_PRODUCT_CODE = 1;
    private final int TYPE_RECEIVER_NAME = 2;
    /**
     * Static, so every presenter instance shares it. It is set before an action whose result posts
     * an update event, and it is cleared after a part refresh, a failed activation or an
     * unsupported pay way. sendMessageToUpdateOrder posts nothing while it is empty.
     */
    public static String currentOperateGcOrderNo;//当前操作的商品订单号
    private int activePos;
    private AuditScheduleInfoBean aduitSchedule;
    /**
     * Main image URLs of the non-virtual items of the last order passed to getProductCodes, in the
     * same order as the product codes; each call clears and refills it.
     */
    ArrayList<String> valueList = new ArrayList<String>();

    /**
     * Dialogs, intents and strings use the passed context, while the model is built from the
     * view's own context and Handler.
     */
    public OrderListPresenterImp(Context context, ISearchOrderView iOrderView) {
        this.context = context;
        this.iOrderView = iOrderView;
        // Without a Handler no model is built, so every method here that calls iOrderListModel
        // needs a view that returns one.
        if (iOrderView.getHandler() != null) {
            iOrderListModel = new OrderListModelImp(iOrderView.getContext(), iOrderView.getHandler());
        }
        isRailUser = ZSGlobleData.getInstance().mSharePref.getBoolean("is_user_trail", false);
        netErrorMsg = context.getString(R.string.network_message);
    }

    /**
     * 设置页面类型，用于埋点采集
     */
    @Override
    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    /**
     * 激活SN卡
     */
    @Override
    public void activateSnCard(final OrderListPageItemDto orderListPageItemDto, final int pos) {
        // Only the yes button acts: it records the order as the current one, so the activation
        // success branch can post update type 8, and then sends the activation request keyed by
        // the OMS order number.
        DialogManager.showYesOrNoDialog(context, R.string.activie_sn_card_title, R.string.cancel, R.string.activited_sn_card,
                new DialogManager.YesOrNoDialogListener() {
                    @Override
                    public void selectYes() {
                        //激活逻辑
                        currentOperateGcOrderNo = orderListPageItemDto.getGcOrderNo();
                        activatedSnCard(orderListPageItemDto);
                    }

                    @Override
                    public void selectNo() {

                    }
                });
    }

    /**
     * 跳转物流页面
     */
    @Override
    public void jumpToLogisticsPage(OrderListPageItemDto order, String orderLabel) {
        Intent mIntent = new Intent(context, LogisticsDetailActivity.class);
        mIntent.putExtra("extra_order_id", order.getOrderNo());
        mIntent.putExtra("extra_gc_order_id", order.getGcOrderNo());
        // getProductCodes must run before valueList is added below, because it clears and refills
        // that field with this order's image URLs.
        mIntent.putExtra("extra_product_code", getProductCodes(order));
        if (order != null && order.getOrderItemList() != null && order.getOrderItemList().size() > 0) {
            // The shop code comes from the first item only.
            mIntent.putExtra("extra_shopcode", ((OrderItemDto) order.getOrderItemList().get(0)).getSupplierCode());
        }
        if (order.getModifyOrderHeaderDto() != null) {
            mIntent.putExtra("is_service", order.getModifyOrderHeaderDto().isVirtualService());
        }
        // The label "-1" is the same marker that other methods here turn into isTakenBuy or
        // isPurchased.
        mIntent.putExtra("isTakenBuy", "-1".equals(orderLabel));
        mIntent.putStringArrayListExtra("MainUrl", valueList);
        context.startActivity(mIntent);
        CommonUtils.setPitEvent(context, 114, orderLabel);
    }

    /**
     * 取消订单和 跳转订单撤销界面
     */
    @Override
    public void cancelOrder(final OrderListPageItemDto orderListPageItemDto, String type) {
        // Set before either branch, so the cancel success branch can post update type 1 for this
        // order.
        currentOperateGcOrderNo = orderListPageItemDto.getGcOrderNo();
        // Orders flagged isJumpToCancel open the web cancel page; all others get a confirmation
        // dialog that cancels in place.
        if (orderListPageItemDto.getModifyOrderHeaderDto() != null && orderListPageItemDto.getModifyOrderHeaderDto().isJumpToCancel()) {
            //跳转到订单撤销
            jumpToCancelOrderPage(orderListPageItemDto);
        } else {
            //二次确认取消
            showCancelOrderDialog(orderListPageItemDto);
        }
        CommonUtils.setPitEvent(context, 116, type);
    }

    /**
     * 显示取消订单确认的dialog
     */
    private void showCancelOrderDialog(final OrderListPageItemDto orderListPageItemDto) {
        // Yes sends the cancel request for the aggregate order number and records one tracking
        // event; no only records a different tracking event.
        DialogManager.showYesOrNoDialog(context, context.getString(R.string.cancel_order_dialog),
                R.string.app_dialog_cancel, R.string.app_dialog_confirm, new DialogManager.YesOrNoDialogListener() {
                    @Override
                    public void selectYes() {
                        cancelSelfSupportOrder(orderListPageItemDto.getGcOrderNo());
                        CommonUtils.setPitEvent(context, 121, pageType);
                    }

                    @Override
                    public void selectNo() {
                        CommonUtils.setPitEvent(context, 118, pageType);
                    }
                });
    }

    /**
     * 跳转取消订单界面
     */
    private void jumpToCancelOrderPage(OrderListPageItemDto orderListPageItemDto) {
        // Builds the page URL by appending three query values as they are, e.g.
        // base?omsOrderId=O1&orderId=N1&srcFlag=ZQDD for OMS order O1 and order N1.
        SuningUrl suningUrl = SuningUrl.getInstance();
        String cancelOrderUrl = suningUrl.mSelfReturnUrl;//跳转自营取消订单地址
        String omsOrderNo = orderListPageItemDto.getOmsOrderNo();
        String orderNo = orderListPageItemDto.getOrderNo();
        Intent intent = new Intent(context, WebViewActivity.class);
        // Marks the web view as opened from a cancellation; the public overload of this method
        // marks it fromOrderReturn instead.
        intent.putExtra("fromOrderCancel", true);
        intent.putExtra("gcOrderNo", orderListPageItemDto.getGcOrderNo());
        intent.putExtra("background", cancelOrderUrl + "?omsOrderId=" + omsOrderNo + "&orderId=" + orderNo + "&srcFlag=ZQDD");
        context.startActivity(intent);
    }

    /**
     * 显示确认收货的Dialog
     */
    @Override
    public void showConfirmOrderDialog(final OrderListPageItemDto orderListPageItemDto, final String pageType) {
        // This pageType parameter shadows the field; "-1" becomes the isTakenBuy flag that is sent
        // as isPurchased.
        final boolean isTakenBuy = "-1".equals(pageType);
        int cancel = R.string.dialog_confirm_no_receipt;
        int confirm = R.string.dialog_confirm_has_receipt;
        String title = context.getString(R.string.dialog_confirm_tip);
        // Read before the dialog opens, so the order must carry a ModifyOrderHeaderDto.
        final boolean factoryDelayStatus = orderListPageItemDto.getModifyOrderHeaderDto().isShowFactoryDelayFlagBtn();
        // Users flagged as trial in preferences get a different title and plain cancel and confirm
        // buttons.
        if (isRailUser) {
            title = context.getString(R.string.dialog_trail_confirm_title);
            cancel = R.string.app_dialog_cancel;
            confirm = R.string.app_dialog_confirm;
        }
        DialogManager.showYesOrNoDialog(context, title, cancel, confirm, new DialogManager.YesOrNoDialogListener() {
            @Override
            public void selectYes() {
                currentOperateGcOrderNo = orderListPageItemDto.getGcOrderNo();
                // The trial flag is read again from preferences at click time rather than taken
                // from isRailUser.
                boolean factoryDelayFlag = ZSGlobleData.getInstance().mSharePref.getBoolean("factoryDelayFlag", false);
                boolean isTrailUser = ZSGlobleData.getInstance().mSharePref.getBoolean("is_user_trail", false);
                List<OrderItemDto> orderItemList = orderListPageItemDto.getOrderItemList();
                // All three flags must be true for the delayed-delivery confirmation, which sends
                // the first item's commodity code.
                if (isTrailUser && factoryDelayFlag && factoryDelayStatus) {
                    if(orderItemList != null && !orderItemList.isEmpty()) {
                        confirmOrderFactoryDelay(orderListPageItemDto.getGcOrderNo(), orderItemList.get(0).getCommdtyCode(), isTakenBuy);//延期收货
                    }
                } else {
                    // With a null or empty item list no request is sent, but the tracking event
                    // below still fires.
                    if(orderItemList != null && !orderItemList.isEmpty()){
                        String commdtyFlag; //供货方来自1 ：供应商；0：代发
                        // commdtyFlag inverts the first item's factorySend: factorySend "1" gives
                        // "0", and any other value, null included, gives "1".
                        if ("1".equals(orderItemList.get(0).getFactorySend())) { //代发商品
                            commdtyFlag = "0";
                        } else {
                            commdtyFlag = "1";
                        }
                        // When the sign switch preference is on and the order's receiveSignFlag is
                        // not "1", receipt goes through the signing screen; otherwise it is
                        // confirmed directly. getReceiveSignFlag must not return null here.
                        if (ZSGlobleData.getInstance().getmSharePref().getBoolean(Constants.ORDER_SIGN_SWITCH, false)
                                && !orderListPageItemDto.getReceiveSignFlag().equals("1")) {//开关打开走签收路径
                            // These keys match the ones updateSign reads back, except signId,
                            // which only that method uses.
                            Map<String, Object> signMap = new HashMap<>();
                            signMap.put("orderNo", orderListPageItemDto.getGcOrderNo());
                            signMap.put("isPurchased", String .valueOf(isTakenBuy));
                            signMap.put("version", "2");
                            signMap.put("commdtyFlag", commdtyFlag);
                            signMap.put("commdtyCode", orderItemList.get(0).getCommdtyCode());
                            signMap.put("callback", "_jsonp3voybxoc5kd");
                            // Started for a result with request code 303, so the context must be
                            // an Activity.
                            Intent intent = new Intent(context, FlutterSignActivity.class);
                            intent.putExtra("from", "signleDetail");
                            intent.putExtra("param", (HashMap) signMap);
                            ((Activity) context).startActivityForResult(intent, 303);
                        } else {
                            selfConfirmReceipt(orderListPageItemDto.getGcOrderNo(), orderItemList.get(0).getCommdtyCode(), commdtyFlag, isTakenBuy);//聚合订单确认收货
                        }
                    }
                }
                CommonUtils.setPitEvent(context, 120, pageType);
            }

            @Override
            public void selectNo() {
                CommonUtils.setPitEvent(context, 117, pageType);
            }
        });
    }

    /**
     * 跳转售后进度详情
     */
    @Override
    public void jumpToSchedulePage(OrderListPageItemDto orderListPageItemDto) {
        jumpToAduitSchedulePage(orderListPageItemDto.getGcOrderNo());
    }

    /**
     * 跳转评价的界面
     */
    @Override
    public void jumpEvaluate(OrderListPageItemDto orderListPageItemDto) {
        Intent intent = new Intent(context, EvaluateProductActivity.class);
        intent.putExtra("evaluate_wait", (Parcelable) orderListPageItemDto);
        context.startActivity(intent);
    }


    /**
     * 跳转补签
     */
    @Override
    public void jumpSaveSign(OrderListPageItemDto orderListPageItemDto) {
        // Only the aggregate order number is sent; the signing screen starts for a result with
        // request code 304, so the context must be an Activity.
        HashMap<String, Object> signMap = new HashMap<>();
        signMap.put("orderNo", orderListPageItemDto.getGcOrderNo());
        Intent signIntent = new Intent(context, FlutterSignActivity.class);
        signIntent.putExtra("from","buqian");
        signIntent.putExtra("param",(HashMap)signMap);
        ((Activity) context).startActivityForResult(signIntent,304);
    }

    /**
     * 跳转电子发票界面
     */
    @Override
    public void jumpElectricInvoice(OrderListPageItemDto orderListPageItemDto) {
        Intent intent = new Intent(context, ElecInvoiceActivity.class);
        intent.putExtra("elec_invoice", (Parcelable) orderListPageItemDto);
        context.startActivity(intent);
    }

    /**
     * 再次购买
     */
    @Override
    public void shopAgain(OrderListPageItemDto order,String orderLabel) {
        // isPurchased is "true" only for the "-1" label; the request uses the aggregate order
        // number.
        HashMap<String,String> params = new HashMap<>();
        params.put("gcOrderNo",order.getGcOrderNo());
        params.put("isPurchased",String.valueOf("-1".equals(orderLabel)));
        iOrderListModel.buyOneMoreTime(params);
        CommonUtils.setPitEvent(context,112,orderLabel);
    }

    /**
     * 去付款
     */
    @Override
    public void toPayOrder(OrderListPageItemDto orderListPageItemDto) {
        showPayOrderDialog(orderListPageItemDto);
        CommonUtils.setPitEvent(context,113,pageType);
    }

    /**
     * 去付款，显示聚合支付方式
     */
    private void showPayOrderDialog(OrderListPageItemDto orderListPageItemDto) {
        // Routes on payWay. An empty value returns silently, and "01" with platform "00" is
        // refused with a toast. "01" and "20" request pay data, "12" goes to remittance, and
        // anything else clears the current order and shows a toast.
        String payWay = orderListPageItemDto.getPayWay();
        String payPlatform = orderListPageItemDto.getPayPlatform();
        if (TextUtils.isEmpty(payWay)) {
            return;
        }
        if ("01".equals(payWay)) {
            if ("00".equals(payPlatform)) {
                ToastUtils.show(context, context.getString(R.string.btn_paymethod_not_support_tip));
                return;
            }
        }
        //缓存操作的订单信息
        currentOperateGcOrderNo = orderListPageItemDto.getGcOrderNo();
        if ("01".equals(payWay) || "20".equals(payWay)) {
            requestPayInfoWay(orderListPageItemDto.getOrderNo(), orderListPageItemDto.getGcOrderNo(), payWay, payPlatform);
        } else if ("12".equals(payWay)) {
            // Remittance path: a price up to and including 50000 opens the remittance channel
            // screen, while a larger or empty price opens the phone-number dialog. E.g. "50000.00"
            // compares equal and opens the screen, but "50000.01" opens the dialog. The price
            // string must parse as a decimal.
            if (!orderListPageItemDto.getTotalPrice().isEmpty()) {
                BigDecimal bigPrice = new BigDecimal(orderListPageItemDto.getTotalPrice());
                BigDecimal d = new BigDecimal(50000.0);
                if (bigPrice.compareTo(d) < 0 || bigPrice.compareTo(d) == 0) {
                    showRemitActivity(context, orderListPageItemDto.getGcOrderNo(), "order");
                } else {
                    showRemitDialog(context, orderListPageItemDto.getGcOrderNo());
                }
            } else {
                showRemitDialog(context, orderListPageItemDto.getGcOrderNo());
            }
        } else {
            // Cleared because no request is sent for this order.
            currentOperateGcOrderNo = null;
            ToastUtils.show(context, context.getString(R.string.btn_paymethod_not_support_tip));
        }
    }

    /**
     * 获取支付信息
     *
     * @param gcOrderNo 聚合订单号
     * @param orderNo   供应商订单号
     */
    private void requestPayInfoWay(String orderNo, String gcOrderNo, String payWay, String payPlatform) {
        // For payWay "01", an empty payPlatform or "01" or "02" is accepted; any other platform
        // gets a toast and no request.
        if ("01".equals(payWay)) {
            if (!TextUtils.isEmpty(payPlatform) && (!"01".equals(payPlatform) && !"02".equals(payPlatform))) {
                ToastUtils.show(context, R.string.center_order_pay_not_support);
            } else {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("orderNo", orderNo);
                map.put("version", "2");
                map.put("distChannel", "50");
                map.put("clientInfo", getClientInfo());
                map.put("callback", "goToPay");
                map.put("payPlatform", payPlatform);
                iOrderListModel.requestOrderInfoFromNet(map, orderNo, gcOrderNo);
            }
        } else if ("20".equals(payWay)) {
            //e支付
            HashMap<String, String> map = new HashMap<String, String>();
            // Mixed pay sends only the aggregate order number; the GET_MIX_PAY_URL branches of
            // handleMessage deal with its result.
            map.put("gcOrderNo", gcOrderNo);
            map.put("version", "1");
            map.put("callback", "onlinePay");
            iOrderListModel.getMixPayUrl(map);
        }
    }

    /**
     * 获取ClientInfo
     */
    private String getClientInfo() {
        // Five pipe-separated fields in the form MOBILE|02|04|<versionName>|<model>, with the last
        // two read from the device.
        return "MOBILE|02|04|" + DeviceUtil.getVersionName(context) + "|" + DeviceUtil.getModel();
    }

    /*
     * 打开对公付款界面
     */
    @Override
    public void showRemitActivity(Context context, String gcOrderNum, String pageFrom) {
        // pageFrom is forwarded as is; showPayOrderDialog passes "order".
        Intent intentRemitNews = new Intent(context, RemittanceChannelActivity.class);
        intentRemitNews.putExtra("gcOrderNum", gcOrderNum);
        intentRemitNews.putExtra("pageFrom", pageFrom);
        context.startActivity(intentRemitNews);
    }

    /*
     *确认汇款方式
     */
    @Override
    public void showRemitDialog(Context context, final String gcOrderNo) {
        // The dialog hands back the phone number the user entered, and that starts the remittance
        // request for this order.
        OrderRemitDialog dialog = new OrderRemitDialog(context);
        dialog.setRemitMethodInterface(new CorporateRemitDialog.RemitMethodInterface() {
            @Override
            public void setPhoneNumber(String phoneNumber) {
                doRemitPayRequest(gcOrderNo, phoneNumber);
            }
        });
        dialog.showDialog();
    }

    /**
     * 获取productCode
     */
    private String getProductCodes(OrderListPageItemDto orderListPageItemDto) {
        // Returns the commodity codes of items whose commodityType is not "1", joined by commas.
        // E.g. items A1, a virtual one and B2 give "A1,B2". As a side effect valueList gets their
        // image URLs, with "" for a missing one, so both lists line up. A null or empty item list
        // gives "" and an empty valueList.
        valueList.clear();
        StringBuilder stringBuilder = new StringBuilder();
        List<OrderItemDto> orderItemDtoList = orderListPageItemDto.getOrderItemList();
        if(orderItemDtoList != null && !orderItemDtoList.isEmpty()){
            for (int i = 0; i < orderItemDtoList.size(); i++) {
                OrderItemDto itemDto = orderItemDtoList.get(i);
                //非虚拟化商品
                if (!"1".equals(itemDto.getCommodityType())) {
                    stringBuilder.append(itemDto.getCommdtyCode());
                    stringBuilder.append(",");
                    String img = itemDto.getMainImageUrl();
                    if(TextUtils.isEmpty(img)){
                        img = "";
                    }
                    valueList.add(img);
                }
            }
            // Strips the final comma when the buffer holds more than one character.
            if (stringBuilder.length() > 1) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
        }
        return stringBuilder.toString();
    }

    @Override
    public void searchOrderByKeyword(String productKeyword, int searchType, int dataIndex, String
            orderType, String generateCustNo, String pageSize, boolean isSearch, String beginDate, String endDate) {
        // Builds the query for one page. dataIndex is sent as is, pageSize defaults to "10", an
        // empty generateCustNo is sent as "", and the dates are sent only when non-empty.
        Map<String, String> params = new HashMap<>();
        params.put("callback", "_");
        params.put("queryType", "2");
        params.put("dataIndex", String.valueOf(dataIndex));
        params.put("pageOrderStatus", orderType);
        params.put("pageSize", TextUtils.isEmpty(pageSize) ? "10" : pageSize);
        params.put("generateCustNo", TextUtils.isEmpty(generateCustNo) ? "" : generateCustNo);
        if (!TextUtils.isEmpty(beginDate)) {
            params.put("startTime", beginDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            params.put("endTime", endDate);
        }
        // searchType 0, 1 or 2 sends the keyword under itemName, gcOrderNo or linkerName; any
        // other value sends no keyword and marks the query as not keyword-driven.
        String key = "";
        if (searchType == TYPE_PRODUCT_NAME) {
            key = "itemName";
        } else if (TYPE_PRODUCT_CODE == searchType) {
            key = "gcOrderNo";
        } else if (TYPE_RECEIVER_NAME == searchType) {
            key = "linkerName";
        }
        boolean isSearchFromKeyword = false;
        if (!TextUtils.isEmpty(key)) {
            params.put(key, productKeyword);
            isSearchFromKeyword = true;
        }
        // isSearch is passed through untouched, and pageType goes along so the model knows which
        // page the query is for.
        iOrderListModel.queryOrderList(params, pageType, isSearchFromKeyword, isSearch);
    }

    /**
     * 启动 定单附加请求
     */
    @Override
    public void ordersExtraAsync(List<OrderListPageItemDto> orderListDtos) {
        // Sends two arrays in one request. jsonArray holds the review and card lookups from
        // getExtraJSONObject, and orderRequest holds invoice lookups for invoice types "4" and
        // "5". Orders that need neither add nothing, so either array can go out as "[]". The
        // boolean is false here and true in orderExtraAsync.
        JSONArray jsonArray = new JSONArray();
        JSONArray jsonArray1 = new JSONArray();
        for (OrderListPageItemDto orderListDto : orderListDtos) {
            //获取评价、SN卡等附加请求参数
            JSONObject extraJSONObject = getExtraJSONObject(orderListDto);
            if (extraJSONObject != null) {
                jsonArray.put(extraJSONObject);
            }
            if (TextUtils.equals("4", orderListDto.getInvoiceType()) ||
                    TextUtils.equals("5", orderListDto.getInvoiceType())) {
                JSONObject invoiceJSONObject = getInvoiceJSONObject(orderListDto);
                if (invoiceJSONObject != null) {
                    jsonArray1.put(invoiceJSONObject);
                }
            }
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("jsonArray", jsonArray.toString());
        params.put("orderRequest", jsonArray1.toString());
        params.put("callback", "remitPay");
        iOrderListModel.ordersExtraAsyncInfo(params, false);
    }

    private JSONObject getInvoiceJSONObject(OrderListPageItemDto orderListDto) {
        // Returns null only if a put throws JSONException, and the order is then left out of the
        // request.
        JSONObject invoiceObject = new JSONObject();
        try {
            invoiceObject.put("gcOrderNo", orderListDto.getGcOrderNo());
            invoiceObject.put("invoiceType", orderListDto.getInvoiceType());
        } catch (JSONException e) {
            e.printStackTrace();
            CommonUtils.setExceptionData(e);
            return null;
        }
        return invoiceObject;
    }

    private JSONObject getExtraJSONObject(OrderListPageItemDto orderListDto) {
        try {
            // Review is looked up for page statuses "3" and "4", and card state for order types
            // "03" and "04". E.g. status "4" with type "03" gives types "orderNeedReview,snCard",
            // while status "1" with type "01" gives no object (null).
            boolean isstatus3 = TextUtils.equals(orderListDto.getPageOrderStatus(), "3"), isstatus4 = TextUtils.equals(orderListDto.getPageOrderStatus(), "4");
            boolean isNeedOrderNeedReview = isstatus4 || isstatus3;
            boolean isNeedSnCard = TextUtils.equals("03", orderListDto.getOrderType()) || TextUtils.equals("04", orderListDto.getOrderType());
            String types = "";
            if (isNeedOrderNeedReview && isNeedSnCard) {
                types = "orderNeedReview,snCard";
            } else if (isNeedOrderNeedReview) {
                types = "orderNeedReview";
            } else if (isNeedSnCard) {
                types = "snCard";
            }
            if (!TextUtils.isEmpty(types)) {
                JSONObject extraJSONObject = new JSONObject();
                extraJSONObject.put("types", types);
                extraJSONObject.put("gcOrderNo", orderListDto.getGcOrderNo());
                return extraJSONObject;
            }
        } catch (JSONException e) {
            // On a JSON error the order is skipped by returning null.
            CommonUtils.setExceptionData(e);
        }
        return null;
    }

    /**
     * 单笔订单的更新
     */
    @Override
    public void orderExtraAsync(OrderListPageItemDto dto) {
        // Builds the same two arrays as ordersExtraAsync for one order; SEARCH_ORDER_PART_SUCCESS
        // calls it after replacing that order's row.
        JSONArray jsonArray = new JSONArray();
        JSONArray jsonArray1 = new JSONArray();
        JSONObject extraJSONObject = getExtraJSONObject(dto);
        if (extraJSONObject != null) {
            jsonArray.put(extraJSONObject);
        }
        if (TextUtils.equals("4", dto.getInvoiceType()) ||
                TextUtils.equals("5", dto.getInvoiceType())) {
            JSONObject invoiceJSONObject = getInvoiceJSONObject(dto);
            if (invoiceJSONObject != null) {
                jsonArray1.put(invoiceJSONObject);
            }
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("jsonArray", jsonArray.toString());
        params.put("orderRequest", jsonArray1.toString());
        params.put("callback", "remitPay");
        //只更新
        iOrderListModel.ordersExtraAsyncInfo(params, true);
    }

    /*
      汇款支付请求
   */
    private void doRemitPayRequest(String gcOrderNos, String phoneNum) {
        // gcOrderNos carries the single aggregate order number passed from showRemitDialog,
        // together with the phone number typed in the dialog.
        HashMap<String, String> remitPayParams = new HashMap<>();
        remitPayParams.put("gcOrderNos", gcOrderNos);
        remitPayParams.put("phoneNum", phoneNum);
        remitPayParams.put("version", "1.0");
        remitPayParams.put("callback", "remitPay");
        iOrderListModel.goToRemitPay(remitPayParams);
    }

    /**
     * 延期收货的确认收货
     */
    private void confirmOrderFactoryDelay(String orderNo, String commdtyCode, boolean isTakenBuy) {
        // Sent under the key gcOrderNo, whereas selfConfirmReceipt sends the same number as
        // orderNo.
        HashMap<String, String> params = new HashMap<>();
        params.put("isPurchased", String.valueOf(isTakenBuy));
        params.put("gcOrderNo", orderNo);
        params.put("commdtyCode", commdtyCode);
        iOrderListModel.confirmOrderFactoryDelayFromNet(params,orderNo);
    }

    /**
     * 聚合订单确认收货
     */
    private void selfConfirmReceipt(String orderNo, String commdtyCode, String commdtyFlag, boolean isTakenBuy) {
        // orderNo is the aggregate number from showConfirmOrderDialog; it is also passed
        // separately to the model.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("orderNo", orderNo);
        params.put("isPurchased", String.valueOf(isTakenBuy));
        params.put("version", "2");
        params.put("commdtyFlag", commdtyFlag);//供货方来自1 ：供应商；0：代发
        params.put("commdtyCode", commdtyCode);
        params.put("callback", "_jsonp3voybxoc5kd");
        iOrderListModel.selfConfirmReceipt(params,orderNo);
    }

    /**
     * 激活SN卡
     */
    @Override
    public void activatedSnCard(OrderListPageItemDto orderListPageItemDto) {
        HashMap<String, String> params = new HashMap<>();
        // Keyed by OMS order number, the same number the card-status merge in handleMessage
        // matches rows on.
        params.put("omsOrderNo", orderListPageItemDto.getOmsOrderNo());
        iOrderListModel.activatedSnCardFromNet(params);
    }

    /**
     * 取消自营订单
     */
    private void cancelSelfSupportOrder(String orderNo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("gcOrderNo", orderNo);
        params.put("callback", "_jsonptd6bjcc4mz9");
        iOrderListModel.cancelSelfSupportOrder(params,orderNo);
    }

    public boolean hasNetConnected() {
        return NetworkUtil.isNetworkConnected(context);
    }

    @Override
    public void getShareUrl(String gcOrderNos) {
        // gcOrderNos goes out unchanged; the share result is shown only when the view is an
        // AllOrderNewFragment.
        Map<String, String> params = new HashMap<>();
        params.put("gcOrderNos", gcOrderNos);
        params.put("callback", "callback");
        iOrderListModel.getShareUrl(params);
    }


    @Override
    public void handleMessage(Message msg) {
        // Each case handles one result code. Several read msg.obj by type and fall back to a
        // default string when it is not the expected type. Codes 20 and 21 are posted back through
        // the view's Handler by this method itself, to finish and then hide the refresh hint, so
        // that Handler is expected to forward them here.
        switch (msg.what) {
            case ZsHandleMessage.SEARCH_ORDER_LIST_SUCCESS://获取订单列表成功
                if (iOrderView != null) {
                    iOrderView.closePorgress();
                    // Message 20 carries whether the load succeeded and is sent 20 ms later, after
                    // the list has been shown.
                    Message okMessage = Message.obtain();
                    okMessage.what = 20;
                    if (msg.obj instanceof OrderListDto) {
                        OrderListDto orderListDto = (OrderListDto) msg.obj;
                        iOrderView.showOrderList(orderListDto.getPageItemDtos());
                        // With total 0 no footer is added. E.g. 20 rows shown of a total of 35
                        // adds a footer of type -3 and keeps loading enabled, while 35 of 35 uses
                        // type -2 and marks loading over.
                        if (orderListDto.getTotal() != 0) {
                            OrderListPageItemDto footItemDto = null;
                            if (iOrderView.getCurrentSize() < orderListDto.getTotal()) {
                                footItemDto = getOrderFooter(-3);
                                iOrderView.setLoadOver(false);
                            } else if (iOrderView.getCurrentSize() >= orderListDto.getTotal()) {
                                footItemDto = getOrderFooter(-2);
                                iOrderView.setLoadOver(true);
                            }
                            // A null footer means getOrderFooter relabelled the existing last row
                            // instead of creating one, so nothing is appended.
                            if (footItemDto != null) {
                                iOrderView.getCurrentList().add(footItemDto);
                                iOrderView.notifyFooterView(true);
                            } else {
                                iOrderView.notifyFooterView(false);
                            }
                        }
                        okMessage.obj = true;
                    } else {
                        iOrderView.showOrderList(null);
                        okMessage.obj = false;
                    }
                    iOrderView.getHandler().sendMessageDelayed(okMessage, 20);
                }
                break;
            // Follows the same refresh-finished path as success, but with false and an emptied
            // list.
            case ZsHandleMessage.SEARCH_ORDER_LIST_FAILURE://获取订单列表失败
                if (iOrderView != null) {
                    iOrderView.closePorgress();
                    Message okMessage = Message.obtain();
                    okMessage.what = 20;
                    okMessage.obj = false;
                    iOrderView.getHandler().sendMessageDelayed(okMessage, 20);
                    iOrderView.showOrderList(null);
                }
                break;
            case ZsHandleMessage.DELETE_ORDER_SUCCESS://删除订单成功
                ToastUtils.show(context, R.string.delete_order_success);
                // Type 6 reports the current order as deleted; nothing is posted if no order was
                // recorded.
                sendMessageToUpdateOrder(6);
                break;
            case ZsHandleMessage.DELETE_ORDER_FAILURE://删除订单失败
                // A String payload replaces the default failure text.
                errorMsg = context.getString(R.string.delete_order_failure);
                if (msg.obj instanceof String) {
                    errorMsg = (String) msg.obj;
                }
                ToastUtils.show(context, errorMsg);
                break;
            // Second half of the refresh cycle: it shows the result, then hides the hint 2000 ms
            // later through message 21. msg.obj is always a Boolean, because only this method
            // sends code 20.
            case 20://刷新完成
                iOrderView.refreshFinished((boolean) msg.obj);
                iOrderView.getHandler().sendEmptyMessageDelayed(21, 2000);
                break;
            case 21://隐藏刷新提示
                iOrderView.refreshGone();
                break;
            case ZsHandleMessage.GET_SHARE_SUCCESS://获取分享链接成功
                String shareUrl = (String) msg.obj;
                // Only an AllOrderNewFragment can show the share dialog; other views ignore the
                // URL.
                if (iOrderView instanceof AllOrderNewFragment) {
                    ((AllOrderNewFragment) iOrderView).showShareDialog(shareUrl);
                }
                break;
            case ZsHandleMessage.GET_SHARE_FAILURE://获取分享链接失败
                String errorMessage;
                if (msg.obj instanceof String) {
                    errorMessage = (String) msg.obj;
                } else {
                    errorMessage = context.getString(R.string.center_can_not_share);
                }
                ToastUtils.show(context, errorMessage);
                if (iOrderView instanceof AllOrderNewFragment) {
                    ((AllOrderNewFragment) iOrderView).showShareDialog(null);
                }
                break;
            case ZsHandleMessage.PAYORDER_SUCCESS://获取支付信息成功
                if (iOrderView != null) {
                    iOrderView.closePorgress();
                    // The connection is checked again after the pay info arrives; without one, a
                    // dialog is shown instead of any payment screen.
                    if (!hasNetConnected()) {//-----------判断网络连接状态
                        showPromotDialog(netErrorMsg, R.string.dialog_btn_for_know, false);
                        break;
                    }
                    if (msg.obj instanceof PayInfoBean) {
                        final PayInfoBean payInfoBean = (PayInfoBean) msg.obj;
                        // An empty or "01" platform goes to the SNPay cashier with a query string
                        // built from the pay return info; an empty string there means there was no
                        // return info, and pay_info_failed is shown.
                        if ("01".equals(payInfoBean.getPayPlatform()) || TextUtils.isEmpty(payInfoBean.getPayPlatform())) {
                            //拿到易付宝收银台所需要的参数
                            String orderInfo = getOrderPayOrder(payInfoBean);
                            if (!TextUtils.isEmpty(orderInfo)) {
                                showYFBPayDialog(payInfoBean, orderInfo, payInfoBean.getGcOrderNo());
                            } else {
                                ToastUtils.show(context.getApplicationContext(), R.string.pay_info_failed);
                            }
                        } else {
                            // Other platforms use PayManager, which needs the context to be an
                            // Activity. Its callback maps result status "9000" to update type 2
                            // for this order and each other listed status to its own toast;
                            // unknown statuses get the failure toast.
                            PayManager payManager = new PayManager((Activity) context, new PayManager.PayOverInterface() {
                                @Override
                                public void payOver(PayResult result) {
                                    String ensureStatus = result.getResultStatus();
                                    // 判断resultStatus 为“9000”则代表支付成功
                                    if (TextUtils.equals(ensureStatus, "9000")) {
                                        // 支付宝支付成功后，重新请求列表
                                        EventBus.getDefault().post(new UpdateOrderMessageEvent(payInfoBean.getGcOrderNo(), 2));
                                    } else if (TextUtils.equals(ensureStatus, "5000")) {
                                        ToastUtils.show(context, R.string.sdk_pay_again);
                                    } else if (TextUtils.equals(ensureStatus, "6001")) {
                                        ToastUtils.show(context, R.string.sdk_pay_cancel);
                                    } else if (TextUtils.equals(ensureStatus, "8000")) {
                                        ToastUtils.show(context, R.string.sdk_pay_deal);
                                    } else if (TextUtils.equals(ensureStatus, "4000")) {
                                        ToastUtils.show(context, R.string.sdk_pay_failure);
                                    } else if (TextUtils.equals(ensureStatus, "6002")) {
                                        ToastUtils.show(context, R.string.sdk_pay_neterror);
                                    } else if (TextUtils.equals(ensureStatus, "-2000")) {
                                        //微信
                                        ToastUtils.show(context, R.string.sdk_wx_not_support);
                                    } else {
                                        ToastUtils.show(context, R.string.sdk_pay_failure);
                                    }
                                }
                            });
                            //只有是支付宝的情况下才会调起支付宝的sdk
                            if ("02".equals(payInfoBean.getPayPlatform())) {
                                // payByAli runs only for platform "02"; for any other platform the
                                // manager is created but no payment starts.
                                payManager.payByAli(payInfoBean.getSdkStr());
                            }
                        }

                    } else {
                        ToastUtils.show(context.getApplicationContext(), R.string.pay_info_failed);
                    }
                }
                break;
            case ZsHandleMessage.PAYORDER_FAILURE://获取支付信息失败
                if (iOrderView != null) {
                    iOrderView.closePorgress();
                    if (msg.obj instanceof String) {
                        errorMsg = (String) msg.obj;
                    } else {
                        errorMsg = context.getString(R.string.pay_info_failed);
                    }
                    if (hasNetConnected()) {//-----------判断网络连接状态
                        ToastUtils.show(context.getApplicationContext(), errorMsg);
                    } else {
                        showPromotDialog(netErrorMsg, R.string.dialog_btn_for_know, false);
                    }
                }
                break;
            case ZsHandleMessage.REMIT_PAY_SUCCESS://汇款支付成功
                // Posts type 2 for the current order, then opens the success page with the order
                // number from the payload; see jumpToRemitPaySuccessPage for when that page
                // actually opens.
                if (msg.obj instanceof String) {
                    String orderNo = (String) msg.obj;
                    sendMessageToUpdateOrder(2);
                    jumpToRemitPaySuccessPage(orderNo, "order");
                }
                break;
            case ZsHandleMessage.REMIT_PAY_FAILURE://汇款支付失败
                if (msg.obj instanceof String) {
                    errorMsg = (String) msg.obj;
                } else {
                    errorMsg = context.getString(R.string.remit_failure_msg);
                }
                ToastUtils.show(context, errorMsg);
                break;
            case ZsHandleMessage.GET_MIX_PAY_URL_SUCCESS://获取e支付链接成功
                if (iOrderView != null) {
                    iOrderView.closePorgress();
                }
                try {
                    // The e-pay page is posted to inside a web view, with the form from
                    // getPayParams as the body. Any exception while building the intent ends in
                    // the pay_info_failed toast.
                    if (msg.obj instanceof MixPayUrlDTO) {
                        MixPayUrlDTO mixPayUrlDTO = (MixPayUrlDTO) msg.obj;
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("background", SuningUrl.getInstance().mEpayWapUrl);
                        intent.putExtra("isPost", true);
                        intent.putExtra("param", getPayParams(mixPayUrlDTO));
                        intent.putExtra("returnUrl", mixPayUrlDTO.getReturnUrl());
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    ToastUtils.show(context.getApplicationContext(), R.string.pay_info_failed);
                }
                break;
            case ZsHandleMessage.GET_MIX_PAY_URL_FAILUER://获取e支付链接失败
                if (iOrderView != null) {
                    iOrderView.closePorgress();
                }
                ToastUtils.show(context.getApplicationContext(), R.string.pay_info_failed);
                break;
            case ZsHandleMessage.MSG_CANCEL_ORDER_SUCCESS://取消订单成功
                // Needs both a connection and a CancelOrderBean payload; otherwise the network
                // dialog is shown.
                if (hasNetConnected() && msg.obj instanceof CancelOrderBean) {
                    CancelOrderBean bean = (CancelOrderBean) msg.obj;
                    // A bean whose success flag is false shows the server's message in a dialog
                    // instead of posting update type 1.
                    if (bean.isSuccess()) {
                        ToastUtils.show(context.getApplicationContext(), R.string.dialog_cancel_order_success);
                        sendMessageToUpdateOrder(1);
                    } else {
                        errorMsg = bean.getResponseShowMsg();
                        showPromotDialog(errorMsg, R.string.app_dialog_confirm, false);
                    }
                } else {
                    showPromotDialog(netErrorMsg, R.string.dialog_btn_for_know, false);
                }
                break;
            case ZsHandleMessage.MSG_CANCEL_ORDER_FAIL://取消订单失败
                errorMsg = context.getString(R.string.dialog_cancel_order_failuer);
                if (hasNetConnected()) {
                    showPromotDialog(errorMsg, R.string.app_dialog_confirm, false);
                } else {
                    showPromotDialog(netErrorMsg, R.string.dialog_btn_for_know, false);
                }
                break;
            case ZsHandleMessage.MSG_CONFIRM_ORDER_SUCCESS://确认收货成功
                // The success toast always comes first. Update type 3 is posted only with a String
                // payload and a live view; otherwise a failure dialog follows the toast.
                ToastUtils.show(context.getApplicationContext(), R.string.dialog_confirm_order_success);
                if (hasNetConnected()) {//-----------判断网络连接状态
                    if (iOrderView != null && msg.obj instanceof String) {
                        sendMessageToUpdateOrder(3);
                    } else {
                        showPromotDialog(context.getString(R.string.dialog_confirm_order_failuer), R.string.app_dialog_confirm, false);
                    }
                } else {
                    showPromotDialog(netErrorMsg, R.string.dialog_btn_for_know, false);
                }
                break;
            case ZsHandleMessage.MSG_CONFIRM_ORDER_FAIL://确认收货失败
                // Unlike the other failure branches, a missing connection here is reported with a
                // toast rather than a dialog.
                if (msg.obj instanceof String) {
                    errorMsg = (String) msg.obj;
                } else {
                    errorMsg = context.getString(R.string.dialog_confirm_order_failuer);
                }
                if (hasNetConnected()) {
                    ToastUtils.show(context, errorMsg);
                } else {
                    ToastUtils.show(context, netErrorMsg);
                }
                break;
            case ZsHandleMessage.BUY_AGAIN_SUCCESS://再次购买成功
                // 1 and 2 only choose the default toast text for when the server sent none.
                showBuyAgainDialog(msg, 1);
                break;
            case ZsHandleMessage.BUY_AGAIN_FAILURE://再次购买失败
                showBuyAgainDialog(msg, 2);
                break;
            case ZsHandleMessage.ACTIVATED_SN_CARD_SUCCESS://激活成功
                ToastUtils.show(context, R.string.activated_suc);
                // Update type 8 for the activated order; the failure branch clears the current
                // order instead, so no later event names it.
                sendMessageToUpdateOrder(8);
                break;
            case ZsHandleMessage.ACTIVATED_SN_CARD_FAILD://激活失败
                ToastUtils.show(context, R.string.activated_failed);
                currentOperateGcOrderNo = null;
                break;
            case ZsHandleMessage.SEARCH_ORDER_ASYNC_SUCCESS://订单附加信息成功
                // Merges three kinds of extras into the view's current list in place, matching
                // rows by aggregate order number for invoices and reviews, and by OMS order number
                // for cards.
                if (msg.obj instanceof OrdersExtraAsyncInfo) {
                    OrdersExtraAsyncInfo extraObject = (OrdersExtraAsyncInfo) msg.obj;
                    OrdersExtraAsync asyncInfo = extraObject.getAsyncInfo();
                    List<CardActivationStatus> cardActivationStatusObject = null;
                    List<OrderNeedReview> orderNeedReviewList = null;
                    if (asyncInfo != null) {
                        cardActivationStatusObject = asyncInfo.getCardActivationStatusObject();
                        orderNeedReviewList = asyncInfo.getOrderNeedReviewList();
                    }
                    InvoiceResp invoiceResp = extraObject.getInvoiceResp();
                    List<OrderListPageItemDto> currentList = iOrderView.getCurrentList();
                    int changePos = -1;
                    if (currentList != null && !currentList.isEmpty()) {
                        // Invoice entries also switch on the invoice button, which needs each
                        // matching row to carry a ModifyOrderHeaderDto.
                        if (invoiceResp != null && invoiceResp.isSuccess()) {
                            //电子发票
                            List<OrderElecResp> orderElecRespList = invoiceResp.getData();
                            if (orderElecRespList != null && !orderElecRespList.isEmpty()) {
                                for (OrderElecResp orderElecResp : orderElecRespList) {
                                    String gcOrderNo = orderElecResp.getGcOrderNo();
                                    List<ElectronicInvoiceBean> electronicInvoices = orderElecResp.getElectronicInvoiceBeans();
                                    for (OrderListPageItemDto orderDto : currentList) {
                                        if (TextUtils.equals(gcOrderNo, orderDto.getGcOrderNo())) {
                                            //电子发票
                                            orderDto.setElectronicInvoiceDTOs(electronicInvoices);
                                            orderDto.getModifyOrderHeaderDto().setShowElectronicInvoice(true);
                                        }
                                    }
                                }
                            }
                        }
                        //是否显示评价
                        if (orderNeedReviewList != null && !orderNeedReviewList.isEmpty()) {
                            for (OrderNeedReview orderNeedReview : orderNeedReviewList) {
                                String gcOrderNo = orderNeedReview.getGcOrderNo();
                                for (int i = 0; i < currentList.size(); i++) {
                                    if (TextUtils.equals(currentList.get(i).getGcOrderNo(), gcOrderNo)) {
                                        // The evaluate button shows only for "Y". changePos ends
                                        // as the index of the last row matched, and the part
                                        // update below redraws that row.
                                        currentList.get(i).getModifyOrderHeaderDto().setShowEvaluate(TextUtils.equals(orderNeedReview.getOrderNeedReview(), "Y"));
                                        changePos = i;
                                    }
                                }
                            }
                        }
                        //激活 激活成功 失败
                        if (cardActivationStatusObject != null && !cardActivationStatusObject.isEmpty()) {
                            for (CardActivationStatus status : cardActivationStatusObject) {
                                String omsOrderNo = status.getOmsOrderNo();
                                boolean isActivated = TextUtils.equals(status.getIsActivated(), "Y");
                                boolean isAllocated = TextUtils.equals(status.getIsAllocated(), "Y");
                                for (OrderListPageItemDto orderDto : currentList) {
                                    if (TextUtils.equals(orderDto.getOmsOrderNo(), omsOrderNo)) {
                                        if(orderDto.getModifyOrderHeaderDto() != null){
                                            // The two flags come from isActivated and isAllocated:
                                            // Y/Y gives activated only, N/Y gives to-activate
                                            // only, and any case where isAllocated is not "Y"
                                            // clears both.
                                            if (isActivated && isAllocated) {
                                                //激活成功
                                                orderDto.getModifyOrderHeaderDto().setActivated(true);
                                            } else {
                                                orderDto.getModifyOrderHeaderDto().setActivated(false);
                                            }

                                            if (!isActivated && isAllocated) {
                                                //去激活
                                                orderDto.getModifyOrderHeaderDto().setToActivate(true);
                                            } else {
                                                orderDto.getModifyOrderHeaderDto().setToActivate(false);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // For a part response one row is redrawn, and only if a review entry matched;
                    // otherwise the fragment refreshes its visible part. Views that are not a
                    // BaseOrderFragment get no redraw.
                    if (iOrderView instanceof BaseOrderFragment) {
                        if (asyncInfo != null && asyncInfo.isPart()) {
                            if (changePos >= 0) {
                                ((BaseOrderFragment) iOrderView).updatePosContent(changePos, 1);
                            }
                        } else {
                            ((BaseOrderFragment) iOrderView).updatePartOfList();
                        }
                    }
                }
                break;
            case ZsHandleMessage.SEARCH_ORDER_PART_SUCCESS://单笔订单刷新成功
                // Replaces the current order's row with the freshly fetched one, then redraws that
                // row and requests its extras; only BaseOrderFragment views get the redraw and the
                // extras request.
                iOrderView.closePorgress();
                if (msg.obj instanceof OrderListDto) {
                    OrderListDto orderListDto = (OrderListDto) msg.obj;
                    // Nothing is replaced unless the current order number is set and both lists
                    // are non-empty. Whenever the payload is an OrderListDto, the current order is
                    // cleared afterwards either way.
                    if (!TextUtils.isEmpty(currentOperateGcOrderNo) && orderListDto.getPageItemDtos() != null && !orderListDto.getPageItemDtos().isEmpty() && iOrderView != null && iOrderView.getCurrentList() != null && !iOrderView.getCurrentList().isEmpty()) {
                        OrderListPageItemDto orderItemDto = null;
                        for (int i = 0; i < orderListDto.getPageItemDtos().size(); i++) {
                            if (currentOperateGcOrderNo.equals(orderListDto.getPageItemDtos().get(i).getGcOrderNo())) {
                                orderItemDto = orderListDto.getPageItemDtos().get(i);
                                break;
                            }
                        }
                        if (orderItemDto != null) {
                            for (int i = 0; i < iOrderView.getCurrentList().size(); i++) {
                                if (currentOperateGcOrderNo.equals(iOrderView.getCurrentList().get(i).getGcOrderNo())) {
                                    iOrderView.getCurrentList().set(i, orderItemDto);
                                    if (iOrderView instanceof BaseOrderFragment) {
                                        ((BaseOrderFragment) iOrderView).updatePosContent(i, 1);
                                        orderExtraAsync(orderItemDto);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    currentOperateGcOrderNo = null;
                }
                break;
            default:
                break;
        }
    }


    /**
     * 将逻辑处理的操作消息发送到UI 页面更新页面
     */
    private void sendMessageToUpdateOrder(int updateOrderType) {
        // Posts nothing while no action has set the current order. The types used in this class
        // are 1 cancelled, 2 paid, 3 receipt confirmed, 6 deleted and 8 card activated.
        if (!TextUtils.isEmpty(currentOperateGcOrderNo)) {
            EventBus.getDefault().post(new UpdateOrderMessageEvent(currentOperateGcOrderNo, updateOrderType));
        }
    }

    /**
     * 获取显示在list最后的底部view
     */
    private OrderListPageItemDto getOrderFooter(int showType) {
        // Looks at the last row of the view's list. If its show type is 0 or 1, a new footer row
        // carrying showType is returned for the caller to append. Otherwise the last row itself
        // takes the new show type and null is returned. An empty list, or a last row without a
        // header DTO, also returns null.
        if (iOrderView != null && iOrderView.getCurrentList() != null && !iOrderView.getCurrentList().isEmpty()) {
            OrderListPageItemDto orderItem = iOrderView.getCurrentList().get(iOrderView.getCurrentList().size() - 1);
            if (orderItem != null && orderItem.getModifyOrderHeaderDto() != null) {
                if (orderItem.getModifyOrderHeaderDto().getModifyShowType() == 0
                        || orderItem.getModifyOrderHeaderDto().getModifyShowType() == 1) {
                    OrderListPageItemDto modOrderItem = new OrderListPageItemDto();
                    ModifyOrderHeaderDto modifyDto = new ModifyOrderHeaderDto();
                    modifyDto.setModifyShowType(showType);
                    modOrderItem.setModifyOrderHeaderDto(modifyDto);
                    return modOrderItem;
                }
                orderItem.getModifyOrderHeaderDto().setModifyShowType(showType);
            }
        }
        return null;
    }


    /**
     * 跳转订单售后进度页面
     */
    @Override
    public void jumpToAduitSchedulePage(String orderId) {
        Intent intent = new Intent(context, AduitScheduleActivity.class);
        intent.putExtra("extra_order_id", orderId);
        context.startActivity(intent);
        CommonUtils.setPitEvent(context, 122, pageType);
    }

    @Override
    public void requestBatchPayInfoWay(String orderNos) {
        // orderNos may list several order numbers joined by commas, and gcOrderNo is null because
        // a batch has no single aggregate number. The progress shown below is closed by the
        // PAYORDER branches of handleMessage.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("orderNo", orderNos);
        map.put("version", "2");
        map.put("distChannel", "50");
        map.put("clientInfo", getClientInfo());
        map.put("callback", "goToPay");
        iOrderListModel.requestOrderInfoFromNet(map, orderNos, null);
        if (iOrderView != null) {
            iOrderView.showProgress(context.getString(R.string.loading), false);
        }
    }

    /**
     * 获取选中状态下的item，包含了gcorderNo 和 order
     */
    @Override
    public HashMap<String, String> getSelectBatchOrderNo(List<OrderListPageItemDto> dataList, boolean isProductFolded, boolean isFixSingleOrder) {
        // Collects selected rows: with folded products the supplier order number is used when
        // present, otherwise the aggregate number. E.g. rows A and B priced 30000 and 25000 give
        // selectOrder "A,B" and selectOrderPrice "0", since 55000 is over 50000. More than 40
        // selections show waitpay_tip and return an empty selectOrder, though selectOrderPrice
        // still reflects their total. Prices that StringUtils.isDoubleOrFloat rejects count as
        // zero.
        StringBuilder buffer = new StringBuilder();
        int selectCount = 0;
        double totalPrice = 0.00d;
        if (dataList != null && !dataList.isEmpty()) {
            for (OrderListPageItemDto temp : dataList) {
                if (temp.getModifyOrderHeaderDto() != null && temp.getModifyOrderHeaderDto().isSelect()) {
                    String selectOrderNo;
                    if (isProductFolded && !TextUtils.isEmpty(temp.getOrderNo())) {
                        selectOrderNo = temp.getOrderNo();
                    } else {
                        //非合并定单状态
                        selectOrderNo = temp.getGcOrderNo();
                    }
                    if (StringUtils.isDoubleOrFloat(temp.getTotalPrice())) {
                        totalPrice += Double.parseDouble(temp.getTotalPrice());
                    }
                    buffer.append(selectOrderNo);
                    buffer.append(",");
                    selectCount++;
                }
            }
            if (buffer.length() > 1 && selectCount > 0 && selectCount <= 40) {
                buffer.deleteCharAt(buffer.length() - 1);
            } else if (selectCount > 40) {
                ToastUtils.show(context.getApplicationContext(), context.getString(R.string.waitpay_tip));
                buffer.delete(0, buffer.length());
            }
        }
        HashMap<String, String> selectPayData = new HashMap<>();
        // The threshold includes exactly 50000, matching the remittance rule in
        // showPayOrderDialog; no selection at all gives "1".
        BigDecimal bigPrice = new BigDecimal(totalPrice);
        BigDecimal d = new BigDecimal(50000.0);
        if (bigPrice.compareTo(d) < 0 || bigPrice.compareTo(d) == 0) {
            selectPayData.put("selectOrderPrice", "1");
        } else {
            selectPayData.put("selectOrderPrice", "0");
        }
        selectPayData.put("selectOrder", buffer.toString());
        return selectPayData;
    }

    /**
     * 相同状态判断，
     * 如果都是未选择 则runstatus 为true
     * 否则则比较是否有相同的交易方式，有相同的交易方式则runstatus 为true
     * 否则runstatus 为false
     */
    @Override
    public boolean isSameSelect(OrderListPageItemDto item, List<OrderListPageItemDto> dataList) {
        // Rows without a header DTO are ignored. E.g. with one selected row of payWay "01", an
        // item with payWay "12" gives false and an item with "01" gives true.
        boolean isSelect = false;
        int selectCount = 0;
        if (dataList != null && !dataList.isEmpty()) {
            String payWay = item.getPayWay();
            for (OrderListPageItemDto temp : dataList) {
                if (temp.getModifyOrderHeaderDto() == null) {
                    continue;
                }
                if (temp.getModifyOrderHeaderDto().isSelect()) {
                    selectCount++;
                }
                if (temp.getModifyOrderHeaderDto().isSelect() && TextUtils.equals(payWay, temp.getPayWay())) {
                    isSelect = true;
                    break;
                }
            }
        }
        if (selectCount == 0) {
            isSelect = true;
        }
        return isSelect;
    }

    /**
     * Joins the MixPayUrlDTO fields into one key=value&… string in a fixed order, appending each
     * value as it was returned.
     */
    private String getPayParams(MixPayUrlDTO dto) {
        StringBuilder builder = new StringBuilder();
        builder.append("merchantNo=");
        builder.append(dto.getMerchantNo());
        builder.append("&merchantDomain=");
        builder.append(dto.getMerchantDomain());
        builder.append("&publicKeyIndex=");
        builder.append(dto.getPublicKeyIndex());
        builder.append("&signature=");
        builder.append(dto.getSignature());
        builder.append("&signAlgorithm=");
        builder.append(dto.getSignAlgorithm());
        builder.append("&inputCharset=");
        builder.append(dto.getInputCharset());
        builder.append("&notifyUrl=");
        builder.append(dto.getNotifyUrl());
        builder.append("&returnUrl=");
        builder.append(dto.getReturnUrl());
        builder.append("&submitTime=");
        builder.append(dto.getSubmitTime());
        builder.append("&version=");
        builder.append(dto.getVersion());
        builder.append("&buyerUserNo=");
        builder.append(dto.getBuyerUserNo());
        builder.append("&buyerMerchantLoginName=");
        builder.append(dto.getBuyerMerchantLoginName());
        builder.append("&buyerMerchantUserNo=");
        builder.append(dto.getBuyerMerchantUserNo());
        builder.append("&payOtherFlag=");
        builder.append(dto.getPayOtherFlag());
        builder.append("&orders=");
        builder.append(dto.getOrders());
        return builder.toString();
    }

    /**
     * 跳转取消订单页面
     */
    @Override
    public void jumpToCancelOrderPage(final String omsOrderNo, final String orderNo, String gcOrderNo) {
        // Builds the same URL as the private overload, but the web view gets fromOrderReturn
        // instead of fromOrderCancel, and a tracking event is recorded.
        SuningUrl mSuningUrl = SuningUrl.getInstance();
        String cancelOrderUrl = mSuningUrl.mSelfReturnUrl;//跳转自营取消订单地址
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("fromOrderReturn", true);
        intent.putExtra("gcOrderNo", gcOrderNo);
        intent.putExtra("background", cancelOrderUrl + "?omsOrderId=" + omsOrderNo + "&orderId=" + orderNo + "&srcFlag=ZQDD");
        context.startActivity(intent);
        CommonUtils.setPitEvent(context, 119, pageType);
    }

    /**
     * 判断当前列表是否有选中订单
     */
    @Override
    public boolean isHasSelectOrder(List<OrderListPageItemDto> currentList) {
        if(currentList == null || currentList.isEmpty()){
            return false;
        }
        for (OrderListPageItemDto item : currentList) {
            if (item.getModifyOrderHeaderDto() != null && item.getModifyOrderHeaderDto().isSelect()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 删除order action
     */
    @Override
    public void deleteOrder(String gcOrderNo) {
        // Sets the current order so that the delete success branch can post type 6 for it.
        currentOperateGcOrderNo = gcOrderNo;
        Map<String, String> params = new HashMap<>();
        params.put("gcOrderNo", gcOrderNo);
        params.put("callback", "delete");
        iOrderListModel.deleteOrder(params);
    }

    /**
     * 跳转到对公汇款成功页面
     */
    private void jumpToRemitPaySuccessPage(String orderNum, String pageFrom) {
        Intent intentRemitSuccess = new Intent(context, OrderSuccessActivity.class);
        intentRemitSuccess.putExtra("extra_from_page", pageFrom);
        // The success page opens only for pageFrom "order" from a SearchOrderActivity context; in
        // every other case nothing is started.
        if ("order".equals(pageFrom) && context instanceof SearchOrderActivity) {
            intentRemitSuccess.putExtra("orderNum", 1);
            intentRemitSuccess.putExtra("extra_order_no", orderNum);
            context.startActivity(intentRemitSuccess);
        }
    }

    /**
     * 显示再次购买提示弹框
     */
    private void showBuyAgainDialog(Message msg, final int type) {
        // Without a connection the network dialog is shown, whatever the payload.
        if (!hasNetConnected()) {
            showPromotDialog(netErrorMsg, R.string.dialog_btn_for_know, false);
            return;
        }
        if (msg.obj instanceof AddToCartAgainBean) {
            final AddToCartAgainBean addToCartAgainBean = (AddToCartAgainBean) msg.obj;
            // showStatus "0" offers a dialog whose yes button opens the cart. Any other status
            // shows the server text as a toast, falling back to a success or failure default
            // chosen by type.
            if ("0".equals(addToCartAgainBean.getShowStatus())) {
                DialogManager.showAddToCartSuccessDialog(context, addToCartAgainBean.getErrorMsg(), new DialogManager.YesOrNoDialogListener() {
                    @Override
                    public void selectYes() {
                        Intent intent = new Intent(context, CartActivity.class);
                        context.startActivity(intent);
                    }

                    @Override
                    public void selectNo() {
                    }
                });
            } else {
                String errorMsg = addToCartAgainBean.getErrorMsg();
                if (TextUtils.isEmpty(errorMsg) && type == 1) {
                    errorMsg = context.getString(R.string.product_add_shopcart_success);
                } else if (TextUtils.isEmpty(errorMsg) && type == 2) {
                    errorMsg = context.getString(R.string.product_add_shopcart_failure);
                }
                ToastUtils.show(context.getApplicationContext(), errorMsg);
            }
        } else {
            ToastUtils.show(context.getApplicationContext(), context.getString(R.string.request_error));
        }
    }

    /**
     * 弹出单按钮提示框
     */
    public void showPromotDialog(String dialogMsg, int confirmbtnTxt, final boolean needRefresh) {
        // One-button dialog; every caller in this class passes needRefresh as false.
        DialogManager.showOneButtonAlertMessageDialog(context, dialogMsg, confirmbtnTxt, new DialogManager.YesOrNoDialogListener() {
            @Override
            public void selectYes() {
                if (needRefresh) {
                    ISearchOrderView view = iOrderView;
                }
            }

            @Override
            public void selectNo() {
            }
        });
    }

    private String getOrderPayOrder(PayInfoBean payInfoBean) {
        // Returns "" when there is no return info, which the caller treats as failure. The
        // required fields are always put, while version, buyer and installment fields are put only
        // when non-empty; CommonUtils.getAppendParams turns the map into the cashier string.
        PayReturnBean payInfoReturn = payInfoBean.getPayReturnInfo();
        if (payInfoReturn == null) {
            return "";
        }
        HashMap<String, String> payMap = new HashMap<String, String>();
        payMap.put("merchantNo", payInfoReturn.getMerchantNo());
        payMap.put("merchantDomain", payInfoReturn.getMerchantDomain());
        payMap.put("publicKeyIndex", payInfoReturn.getPublicKeyIndex());
        payMap.put("signature", payInfoReturn.getSignature());
        payMap.put("signAlgorithm", payInfoReturn.getSignAlgorithm());
        payMap.put("inputCharset", payInfoReturn.getInputCharset());
        payMap.put("notifyUrl", payInfoReturn.getNotifyUrl());
        payMap.put("returnUrl", payInfoReturn.getReturnUrl());
        payMap.put("submitTime", payInfoReturn.getSubmitTime());
        payMap.put("buyerAlias", payInfoReturn.getBuyerAlias());
        payMap.put("buyerMerchantUserNo", payInfoReturn.getBuyerMerchantUserNo());
        payMap.put("payOtherFlag", payInfoReturn.getPayOtherFlag());
        payMap.put("orders", payInfoReturn.getOrders());
        if (!TextUtils.isEmpty(payInfoReturn.getVersion())) {
            payMap.put("version", payInfoReturn.getVersion());
        }
        if (!TextUtils.isEmpty(payInfoReturn.getBuyerUserNo())) {
            payMap.put("buyerUserNo", payInfoReturn.getBuyerUserNo());
        }
        if (!TextUtils.isEmpty(payInfoReturn.getBuyerMerchantNo())) {
            payMap.put("buyerMerchantNo", payInfoReturn.getBuyerMerchantNo());
        }
        if (!TextUtils.isEmpty(payInfoReturn.getBuyerMerchantLoginName())) {
            payMap.put("buyerMerchantLoginName", payInfoReturn.getBuyerMerchantLoginName());
        }
        if (!TextUtils.isEmpty(payInfoReturn.getCreditInstallment())) {
            payMap.put("creditInstallment", payInfoReturn.getCreditInstallment());
        }
        return CommonUtils.getAppendParams(payMap);
    }

    /**
     * Registers the cashier callback on the SNPay singleton before starting the payment. When
     * fpInter is set, its token is first handed to PayKernelApplication.
     */
    public void showYFBPayDialog(final PayInfoBean payInfoBean, String orderInfo, final String gcOrderNo) {
        if (ZSGlobleData.getInstance().fpInter != null) {
            PayKernelApplication.setDfpToken(ZSGlobleData.getInstance().fpInter.getToken());
        }
        // On success the callback posts update type 2 for gcOrderNo. Failure, abort and error all
        // log the order error, and a dialog is shown only when an error message came back.
        SNPay.getInstance().setCashierInterface(new CashierInterface() {
            @Override
            public void onCashierUpdate(SNPay.SDKResult result, Map<String, Object> map) {
                String payErrorCode = "";
                String payErrorMsg = "";
                if (map != null) {
                    payErrorCode = (String) map.get("payErrorCode");
                    payErrorMsg = (String) map.get("payErrorMsg");
                }
                switch (result) {
                    case SUCCESS:
                        // 支付成功后，重新请求列表
                        EventBus.getDefault().post(new UpdateOrderMessageEvent(gcOrderNo, 2));
                        break;
                    case FAILURE:
                    case ABORT:
                    case ERROR:
                        if (!TextUtils.isEmpty(payErrorMsg)) {
                            CommonUtils.setOrderError(payInfoBean.getOrderNo(), payErrorCode, payErrorMsg);
                            showPromotDialog((String) map.get("payErrorMsg"), R.string.dialog_btn_for_know, false);
                        } else {
                            CommonUtils.setOrderError(payInfoBean.getOrderNo(), payErrorCode, "");
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        Bundle mBundle = new Bundle();
        mBundle.putString("orderInfo", orderInfo);
        mBundle.putString("appId", SuningUrl.getInstance().APPID);
        // The cashier opens only for a SearchOrderActivity or OrderListActivity context; any other
        // context registers the callback but starts nothing.
        if (context instanceof SearchOrderActivity) {
            SNPay.getInstance().pay(mBundle, (SearchOrderActivity) context);
        } else if (context instanceof OrderListActivity) {
            SNPay.getInstance().pay(mBundle, (OrderListActivity) context);
        }
    }

    /**
     *更新签收信息
     */
    @Override
    public void updateSign(Map<String, String> signParams) {
        // Sends the same confirm-receipt request as selfConfirmReceipt, plus signFileId taken from
        // the signId key; the other keys match those that showConfirmOrderDialog puts in its sign
        // map.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("orderNo",signParams.get("orderNo"));
        params.put("isPurchased",signParams.get("isPurchased"));
        params.put("version", "2");
        params.put("commdtyFlag",signParams.get("commdtyFlag"));//供货方来自1 ：供应商；0：代发
        params.put("commdtyCode",  signParams.get("commdtyCode"));
        params.put("signFileId",signParams.get("signId"));
        params.put("callback", "_jsonp3voybxoc5kd");
        iOrderListModel.selfConfirmReceipt(params,signParams.get("orderNo"));
    }

    /**
     *保存签收信息
     */
    @Override
    public void jumpSaveSign(Map<String, String> signParams) {
        // Saves a finished sign for an order: only orderNo and signId (sent as signFileId) go out,
        // with a callback name different from the receipt one.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("orderNo", signParams.get("orderNo"));
        params.put("signFileId",signParams.get("signId"));
        params.put("callback", "_jsonp3vo7yb8xoc5kd");
        iOrderListModel.saveOrderSign(params);
    }

    @Override
    public void resetMessage(String messageType) {
        // messageType is forwarded unchanged in the reset request.
        HashMap<String, String> params = new HashMap<>();
        params.put("messageType",messageType);
        iOrderListModel.resetMessageCenterFromNet(params);
    }

}
