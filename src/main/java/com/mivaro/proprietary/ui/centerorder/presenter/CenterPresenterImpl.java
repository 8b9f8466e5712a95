/*
 * Turns order-centre actions into parameter maps for an ICenterModel, and turns the model's
 * replies, which arrive as Android Message objects, back into calls on the view this instance was
 * built for. Each view-taking constructor wires a CenterModelImpl to one of three Handlers:
 * orderHandler for the order-list and wait-pay views, orderDetailHandler for the detail view, and
 * logisticHandler for the logistics view. A reply is therefore acted on only by the cases of that
 * one handler. Requests and replies share state through fields: the accumulated list pages, the
 * isClearOld reset flag, updateType for detail reloads, the cached audit schedule and the card
 * order being activated. Timing probes on cloudTimeUtil are opened when a list or detail query
 * goes out and closed in the matching handler case.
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

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.valvavex.net.cn.common.SpConstants;
import com.valvavex.net.cn.utils.upload.ThreadPoolManager;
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
import com.mivaro.proprietary.common.model.centerorder.LogisticOperateBean;
import com.mivaro.proprietary.common.model.centerorder.OrderBean;
import com.mivaro.proprietary.common.model.centerorder.OrderListBean;
import com.mivaro.proprietary.common.model.centerorder.OrderLogisticBean;
import com.mivaro.proprietary.common.model.centerorder.PackageDtoListBean;
import com.mivaro.proprietary.common.model.more.ActivitedListBean;
import com.mivaro.proprietary.common.model.more.AuditOrderBean;
import com.mivaro.proprietary.common.model.more.OrderCountBean;
import com.mivaro.proprietary.common.model.more.OrderReviewBean;
import com.mivaro.proprietary.common.model.order.MixOnlineElecOuterDTO;
import com.mivaro.proprietary.common.model.order.MixPayUrlDTO;
import com.mivaro.proprietary.common.model.order.OrderProductBean;
import com.mivaro.proprietary.common.model.order.OrderResultInfo;
import com.mivaro.proprietary.common.model.pay.PayInfoBean;
import com.mivaro.proprietary.common.model.pay.PayResult;
import com.mivaro.proprietary.common.model.pay.PayReturnBean;
import com.mivaro.proprietary.common.model.product.PublishReturnBean;
import com.mivaro.proprietary.common.utils.CloudTimeUtil;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.DeviceUtil;
import com.mivaro.proprietary.common.utils.ExceptionUtils;
import com.mivaro.proprietary.common.utils.NetworkUtil;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.cart.CartActivity;
import com.mivaro.proprietary.ui.centerorder.AduitScheduleActivity;
import com.mivaro.proprietary.ui.centerorder.CenterOrderListActivity;
import com.mivaro.proprietary.ui.centerorder.CenterUploadDetailActivity;
import com.mivaro.proprietary.ui.centerorder.OrderDetailAuditActivity;
import com.mivaro.proprietary.ui.centerorder.WaitPayOrderActivity;
import com.mivaro.proprietary.ui.centerorder.model.CenterModelImpl;
import com.mivaro.proprietary.ui.centerorder.model.ICenterModel;
import com.mivaro.proprietary.ui.centerorder.view.ILogisticsAgingView;
import com.mivaro.proprietary.ui.centerorder.view.IOrderView;
import com.mivaro.proprietary.ui.centerorder.view.IWaitPayOrderView;
import com.mivaro.proprietary.ui.centerorder.view.OrderRemitDialog;
import com.mivaro.proprietary.ui.more.model.IMoreModel;
import com.mivaro.proprietary.ui.more.model.MoreModel;
import com.mivaro.proprietary.ui.order.OrderSuccessActivity;
import com.mivaro.proprietary.ui.order.RemittanceChannelActivity;
import com.mivaro.proprietary.ui.order.view.CorporateRemitDialog;
import com.mivaro.proprietary.ui.order.view.IOrderDetailView;
import com.mivaro.proprietary.ui.orderlist.event.UpdateOrderMessageEvent;
import com.mivaro.proprietary.ui.webview.webview.WebViewActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 中心订单页presenter
 */
public class CenterPresenterImpl implements ICenterPresenter {
    /**
     * Parameter keys reused by several request builders. Every map sent to iOrderModel under these
     * names uses exactly these strings.
     */
    private static String GCORDERNO = "gcOrderNo";
    private static String ORDERNO = "orderNo";
    private static String VERSION = "version";
    /**
     * Set only by the wait-pay constructor. The order-count reply to queryRemitCount reaches the
     * screen through it, and it is null for every other constructor.
     */
    IWaitPayOrderView iWaitPayOrderView;
    /**
     * Set only by the IOrderView constructor. The wait-pay constructor routes replies to the same
     * orderHandler while this stays null, which is why most orderHandler cases check it before
     * touching the list.
     */
    private IOrderView mOrderView;
    /**
     * Empty-list texts, filled by setOrderStringRes. They stay null until that method runs, so it
     * has to be called before any list reply is handled.
     */
    private String noOrderDataMsg;
    private String noAduitDataMsg;
    /**
     * Set only by the IOrderDetailView constructor. orderDetailHandler drives it, and several of
     * its cases test it for null.
     */
    private IOrderDetailView mOrderDetailView;
    /**
     * Read once from the is_user_trail preference by three of the constructors and used only by
     * trailUserLogic. A presenter built before the preference changes keeps the old value, and the
     * logistics and wait-pay constructors leave it false.
     */
    private boolean isRailUser;
    /**
     * Timing probe. moduleStart and cloudHttpStart run when a list or detail query is sent;
     * cloudViewStart, cloudViewEnd and moduleEnd run in the matching success or failure case, so
     * each query opens and closes one module.
     */
    private CloudTimeUtil cloudTimeUtil;
    /**
     * Last audit-schedule reply, stored by the ADUIT_SCHEDULE_SUCCESS case of either handler.
     * jumpToAduitSchedulePage attaches it to the intent when it is present.
     */
    AuditScheduleInfoBean aduitSchedule;
    private ILogisticsAgingView mLogisticsAgingView;
    private Context mContext;
    /**
     * Network layer for every request. Its replies come back through whichever handler was passed
     * when it was created, and setmContext replaces it.
     */
    private ICenterModel iOrderModel;

    /**
     * Builds a presenter with no view. mContext and iOrderModel stay null until setmContext
     * supplies a context and wires a model to orderDetailHandler, so setmContext must be called
     * before any request method.
     */
    public CenterPresenterImpl() {
        /******试用用户申请*******/
        isRailUser = ZSGlobleData.getInstance().mSharePref.getBoolean("is_user_trail", false);
        cloudTimeUtil = new CloudTimeUtil();
    }

    /**
     * Logistics constructor. It wires the model to logisticHandler and fills netErrorMsg directly,
     * because this view never calls setOrderStringRes.
     */
    public CenterPresenterImpl(ILogisticsAgingView view) {
        mLogisticsAgingView = view;
        this.mContext = view.getMyContext();
        // Instance field initialisers, including the three handlers, run before any constructor
        // body. The handler passed here therefore already exists. Handler(Callback) binds to the
        // calling thread's Looper, so construction must happen on a thread that has one.
        iOrderModel = new CenterModelImpl(mContext, logisticHandler);
        netErrorMsg = mContext.getString(R.string.network_message);
        cloudTimeUtil = new CloudTimeUtil();
    }

    /**
     * 构造方法
     *
     * @param view
     */
    public CenterPresenterImpl(IOrderView view) {
        // The two list buffers are created only in this constructor. The list-page cases of
        // orderHandler and clearOldOrderList rely on them.
        mOrderView = view;
        mContext = mOrderView.getMyContext();
        allOrdeList = new ArrayList<>();
        aduitOrdeList = new ArrayList<>();
        iOrderModel = new CenterModelImpl(mContext, orderHandler);
        /******试用用户申请*******/
        isRailUser = ZSGlobleData.getInstance().mSharePref.getBoolean("is_user_trail", false);
        cloudTimeUtil = new CloudTimeUtil();
    }

    public CenterPresenterImpl(IWaitPayOrderView waitPayOrderView) {
        // Shares orderHandler with the list view but leaves mOrderView and both list buffers null.
        // Handler cases that guard on mOrderView skip their work, and the order-count case reports
        // through iWaitPayOrderView.
        iWaitPayOrderView = waitPayOrderView;
        mContext = waitPayOrderView.getMyContext();
        iOrderModel = new CenterModelImpl(mContext, orderHandler);
        cloudTimeUtil = new CloudTimeUtil();
    }

    public CenterPresenterImpl(IOrderDetailView view) {
        // Detail constructor. Replies go to orderDetailHandler, which reloads the detail and
        // applies updateType after actions such as cancel, confirm or approve.
        mOrderDetailView = view;
        mContext = mOrderDetailView.getMyContext();
        iOrderModel = new CenterModelImpl(mContext, orderDetailHandler);
        /******试用用户申请*******/
        isRailUser = ZSGlobleData.getInstance().mSharePref.getBoolean("is_user_trail", false);
        cloudTimeUtil = new CloudTimeUtil();
    }

    /**
     * Loads the three message texts used by the list cases; until it is called they are null. The
     * detail and wait-pay paths read netErrorMsg too, so those views also need this call before a
     * network error can show text.
     */
    @Override
    public void setOrderStringRes() {
        noOrderDataMsg = mContext.getString(R.string.all_order_no_data);
        noAduitDataMsg = mContext.getString(R.string.wait_aduit_no_data);
        netErrorMsg = mContext.getString(R.string.network_message);
    }

    /**
     * DIVIDER separates the fields built by getClientInfo. The other four are the keys of the
     * add-to-cart request.
     */
    String DIVIDER = "|";
    String PARTNUMBER = "partnumber";
    String QUANTITY = "quantity";
    String SUPPLIERCODE = "supplierCode";
    String ADDCART = "addcart";
    private String netErrorMsg;
    /**
     * 待激活的订单
     */
    private OrderBean mOrderBean;
    /**
     * Value stored by queryAduitScheduleFromNet. When the schedule reply arrives it is handed to
     * checkOrderAbandoned as that method's versionName argument.
     */
    private String prods;
    /**
     * Pages of the all-orders list, kept in arrival order. Each success reply appends its rows,
     * and isClearOld makes the next reply empty the list first. Card activation flags are later
     * set on these same bean objects.
     */
    private List<OrderBean> allOrdeList;
    /**
     * Pages of the audit lists, built the same way as allOrdeList but from the
     * MSG_PERSONAL_ORDERLIST_SUCCESS replies.
     */
    private List<OrderBean> aduitOrdeList;
    /**
     * When true, the next list success reply discards the rows gathered so far before adding its
     * own. Callers set it before requesting page 1 so that a reload replaces the list instead of
     * extending it.
     */
    private boolean isClearOld;
    /**
     * Passed to the detail view's updateOrderState after each detail reload. The detail handler
     * sets 1 after a cancel, 3 after an approval and 4 after a receipt confirmation, and a 9000
     * payment result sets 2 through setUpdateType.
     */
    private int updateType = 0;   //状态变化的类型
    private final int ORDER_REJECT = 0, ORDER_AGREE = 1, ORDER_AGREE_BATCH = 2;
    /**
     * errorMsg is scratch text that many handler cases overwrite before showing it. deleteOrderNo
     * keeps the number passed to the last deleteOrder call.
     */
    private String errorMsg, deleteOrderNo;


    /**
     * 跳转审核进度页
     */
    @Override
    public void jumpToAduitSchedulePage(String orderNo) {
        // Opens the audit-progress page for orderNo. The schedule bean is attached only when a
        // previous ADUIT_SCHEDULE_SUCCESS reply has cached one, so a direct call before any reply
        // sends only the order id.
        Intent intent = new Intent(mContext, AduitScheduleActivity.class);
        intent.putExtra("extra_order_id", orderNo);
        if (aduitSchedule != null) {
            intent.putExtra("orderBean", aduitSchedule);
        }
        mContext.startActivity(intent);
    }

    /**
     * 查询卡激活列表
     *
     * @param omsOrderNos
     * @param versionId
     */
    private void queryCardsActiveList(String omsOrderNos, String versionId) {
        // Called from the all-orders success case with the comma list built by rSnCardOmsOrderNos
        // and versionId "1". The QUERY_CARDS_ACTIVE_LIST_SUCCESS case of orderHandler handles the
        // reply.
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("omsOrderNo", omsOrderNos);

        parameters.put("versionId", versionId);
        iOrderModel.queryCardsActiveListFromNet(parameters);
    }

    /**
     * Opens the remittance success page. How it is opened depends on fromPage and on the concrete
     * activity behind mContext: detail pages start it for result with request code 0, and list or
     * wait-pay pages pass the intent to their view. Any other combination starts nothing.
     */
    private void jumpToRemitPaySuccessPage(String orderNo, String fromPage) {
        Intent intent = new Intent(mContext, OrderSuccessActivity.class);
        intent.putExtra("extra_from_page", fromPage);
        if ("detail".equals(fromPage)) {
            if (mContext instanceof OrderDetailAuditActivity) {
                intent.putExtra("extra_order_no", orderNo);
                intent.putExtra("orderNum", 1);
                ((OrderDetailAuditActivity) mContext).startActivityForResult(
                        intent, 0);
            }
        } else if ("order".equals(fromPage)) {
            String[] array;
            if (mContext instanceof WaitPayOrderActivity) {
                // The wait-pay page may hold several comma-joined numbers. For "A,B,C" the intent
                // carries extra_order_no "A" and orderNum 3; for "A" it carries "A" and 1.
                array = orderNo.split(",");
                if (array.length > 1) {
                    intent.putExtra("extra_order_no", array[0]);
                } else {
                    intent.putExtra("extra_order_no", orderNo);
                }
                intent.putExtra("orderNum", array.length);
                getOrderView().jumpToRemitSuccessPage(intent);
            } else if (mContext instanceof CenterOrderListActivity) {
                intent.putExtra("orderNum", 1);
                intent.putExtra("extra_order_no", orderNo);
                mOrderView.jumpToRemitSuccessPage(intent);
            }
        }
    }

    /**
     * 设置无数据提示文案
     */
    private void showAduitErrorView() {
        // Chooses the empty-list text from the adapter's page type: "6" uses noAduitDataMsg, "5"
        // review_no_data, "7" has_passed_no_data and "8" not_hasreject_no_data. Any other type, or
        // a missing adapter, falls back to noOrderDataMsg.
        if (mOrderView != null) {
            if (mOrderView.getOrderAdapter() != null) {
                String type = mOrderView.getOrderAdapter().getPageType();
                if (!TextUtils.isEmpty(type) && "6".equals(type)) {
                    mOrderView.showNoOrderDataLy(noAduitDataMsg, false);
                } else if (!TextUtils.isEmpty(type) && "5".equals(type)) {
                    mOrderView.showNoOrderDataLy(mContext.getString(R.string.review_no_data), false);
                } else if (!TextUtils.isEmpty(type) && "7".equals(type)) {
                    mOrderView.showNoOrderDataLy(mContext.getString(R.string.has_passed_no_data), false);
                } else if (!TextUtils.isEmpty(type) && "8".equals(type)) {
                    mOrderView.showNoOrderDataLy(
                            mContext.getString(R.string.not_hasreject_no_data), false);
                } else {
                    mOrderView.showNoOrderDataLy(noOrderDataMsg, false);
                }
            } else {
                mOrderView.showNoOrderDataLy(noOrderDataMsg, false);
            }
        }

    }

    /**
     * Finds the first row whose gcOrderNo or orderNo equals orderNo, marks it located and
     * deselected, and pushes the list back to the view even when nothing matched. Null bean
     * numbers are compared as empty strings.
     */
    private void updateAuditOrderListAdapter(String orderNo) {
        if (null != mOrderView) {
            if (mOrderView.getOrderAdapter() != null) {
                List<OrderBean> orderBeans = mOrderView.getOrderAdapter().getmOrderBeanList();
                int position = -1;
                if (orderBeans != null && !orderBeans.isEmpty()) {
                    for (int i = 0; i < orderBeans.size(); i++) {
                        OrderBean orderBean = orderBeans.get(i);
                        String orderNoBean = "";
                        if (!TextUtils.isEmpty(orderBean.getOrderNo())) {
                            orderNoBean = orderBean.getOrderNo();
                        }
                        String gcOrderNoBean = "";
                        if (!TextUtils.isEmpty(orderBean.getGcOrderNo())) {
                            gcOrderNoBean = orderBean.getGcOrderNo();
                        }
                        if (orderNo.equals(gcOrderNoBean) || orderNo.equals(orderNoBean)) {
                            position = i;
                            orderBean.setLocated(true);
                            orderBean.setSelect(false);
                            break;
                        }
                    }
                    mOrderView.updateOrderAdapter(orderBeans);
                    if (position != -1) {
                        // The scroll target is the matched index plus two; a match at index 0
                        // scrolls to position 2.
                        mOrderView.scrollPosition(position + 2);
                    }
                }
            }
        }
    }

    /**
     * Removes the first row whose gcOrderNo or orderNo equals orderNo, then refreshes the adapter.
     * If no rows are left, it shows the empty text instead, and the status argument picks which
     * text.
     */
    @Override
    public void updateOrderListAdapter(String orderNo, int orderStatus) {
        if (null != mOrderView) {
            if (null != mOrderView.getOrderAdapter()) {
                List<OrderBean> orderBeans = mOrderView.getOrderAdapter().getmOrderBeanList();
                if (orderBeans != null && !orderBeans.isEmpty()) {
                    for (int i = 0; i < orderBeans.size(); i++) {
                        OrderBean orderBean = orderBeans.get(i);
                        String orderNoBean = "";
                        if (!TextUtils.isEmpty(orderBean.getOrderNo())) {
                            orderNoBean = orderBean.getOrderNo();
                        }
                        String gcOrderNoBean = "";
                        if (!TextUtils.isEmpty(orderBean.getGcOrderNo())) {
                            gcOrderNoBean = orderBean.getGcOrderNo();
                        }
                        if (orderNo.equals(gcOrderNoBean) || orderNo.equals(orderNoBean)) {
                            // The removal is followed at once by break, so the index loop never
                            // reads from the list after it has changed size.
                            orderBeans.remove(orderBean);
                            break;
                        }
                    }
                    if (orderBeans.size() > 0) {
                        mOrderView.getOrderAdapter().setmOrderBeanList(orderBeans);
                        mOrderView.getOrderAdapter().notifyDataSetChanged();
                        // For statuses 3 and 6 the list is also pushed through the view's
                        // updateOrderAdapter, in addition to the adapter's own notify.
                        if (3 == orderStatus || 6 == orderStatus) {
                            mOrderView.updateOrderAdapter(orderBeans);
                        }
                    } else {
                        // Status 6 shows the audit empty text; any other status shows the general
                        // one. The approval reply passes the parsed page type here, so a page of
                        // type "6" reaches this branch.
                        String noData = orderStatus == 6 ? noAduitDataMsg : noOrderDataMsg;
                        mOrderView.showNoOrderDataLy(noData, false);
                    }
                }
            }
        }
    }

    /**
     * Shows the result of a buy-again request. Offline it shows the network dialog. A showStatus
     * of "0" opens a dialog whose yes button goes to the cart; any other status shows the server
     * message as a toast.
     */
    private void showBuyAgainDialog(Message msg, final int nums) {
        if (hasNetConnected()) {
            if (msg.obj instanceof AddToCartAgainBean) {
                AddToCartAgainBean bean = (AddToCartAgainBean) msg.obj;
                if ("0".equals(bean.getShowStatus())) {
                    DialogManager.showAddToCartSuccessDialog(mContext, bean.getErrorMsg(), new DialogManager.YesOrNoDialogListener() {
                        @Override
                        public void selectYes() {
                            jumpToCart();
                        }

                        @Override
                        public void selectNo() {

                        }
                    });
                } else {
                    String msgS = bean.getErrorMsg();
                    // nums is 1 from the success case and 2 from the failure case. It is used only
                    // to choose a default toast text when the server sends no message.
                    if (TextUtils.isEmpty(msgS) && nums == 1) {
                        msgS = mContext.getString(R.string.product_add_shopcart_success);
                    } else if (TextUtils.isEmpty(msgS) && nums == 2) {
                        msgS = mContext.getString(R.string.product_add_shopcart_failure);
                    }
                    ToastUtils.show(mContext.getApplicationContext(), msgS);
                }
            } else {
                ToastUtils.show(mContext.getApplicationContext(), mContext.getString(R.string.request_error));
            }

        } else {
            showPromotDialog(netErrorMsg, R.string.dialog_btn_for_know, false);
        }
    }

    private void jumpToCart() {
        Intent intent = new Intent(mContext, CartActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 更新个人订单里面的状态
     */
    public void updateOrderList(String orderNo, String status) {
        // Asks the adapter to change the status of orderNo in place, without reloading. The list
        // cancel case uses it with status "5".
        if (null != mOrderView) {
            if (null != mOrderView.getOrderAdapter()) {
                mOrderView.getOrderAdapter().refreshOrderList(orderNo, status);
            }
        }
    }

    private void exitDialog(String msgS) {
        // One-button notice with no follow-up action on either choice. The audit-list failure case
        // uses it for the server message.
        DialogManager.showOneButtonAlertMessageDialog(mContext, msgS, R.string.dialog_btn_for_know, new DialogManager.YesOrNoDialogListener() {
            @Override
            public void selectYes() {

            }

            @Override
            public void selectNo() {

            }
        });
    }

    /**
     * 展示商品异常提示dialog
     *
     * @param orderBean
     */
    private void showOneBtnTipDialog(final AuditOrderBean orderBean) {
        // Lists the products named in the reply's error list next to its message. The dialog's
        // buttons take no action.
        DialogManager.showGridListDialog(mContext, orderBean.getResponseMsg(), orderBean.getProductInfoErrorList(), new DialogManager.YesOrNoDialogListener() {
            @Override
            public void selectYes() {
            }

            @Override
            public void selectNo() {
            }

        });
    }

    /**
     * 展示重复的订单提示dialog
     *
     * @param auditOrderBean
     */
    private void showOneBtnOrderDialog(final AuditOrderBean auditOrderBean) {
        // Lists the gc order numbers returned in the reply. Confirming locates and scrolls to the
        // first of them through updateAuditOrderListAdapter, so this dialog is only shown when
        // that list is non-empty.
        DialogManager.showOneNumDialog(mContext, auditOrderBean.getResponseMsg(), auditOrderBean.getGcOrderNoList(), new DialogManager.YesOrNoDialogListener() {
            @Override
            public void selectYes() {
                updateAuditOrderListAdapter(auditOrderBean.getGcOrderNoList().get(0));
            }

            @Override
            public void selectNo() {

            }
        });
    }

    /**
     * 提示dialog
     *
     * @param errorMsg
     * @param errId
     */
    @Override
    public void showPromotDialog(String errorMsg, @StringRes int errId, final boolean isPermissionChanged) {
        // Single-button dialog shared by both handlers. When isPermissionChanged is true,
        // confirming reloads page 1 of the list, clearing old rows, or puts the detail view into
        // state 3 when there is no list view. The approval and reject failure cases pass true only
        // when the server text equals the aduit_power_changed string.
        DialogManager.showOneButtonAlertMessageDialog(mContext, errorMsg, errId, new DialogManager.YesOrNoDialogListener() {
            @Override
            public void selectYes() {
                if (isPermissionChanged) {
                    if (null != mOrderView) {
                        setClearOld(true);
                        mOrderView.queryOrderDataByPage(1);
                    } else if (mOrderDetailView != null) {
                        mOrderDetailView.updateOrderState(3);
                    }
                }
            }

            @Override
            public void selectNo() {

            }
        });
    }

    /**
     * 获取支付参数
     *
     * @param payInfoBean
     * @return
     */
    private String getOrderPayOrder(PayInfoBean payInfoBean) {
        // Builds the orderInfo string for the cashier SDK from the reply's PayReturnBean. It
        // returns "" when the bean is missing, which the list PAYORDER_SUCCESS case turns into a
        // pay_info_failed toast.
        String payOrder = "";
        PayReturnBean bean = payInfoBean.getPayReturnInfo();
        if (bean == null) {
            return payOrder;
        }
        HashMap<String, String> logParams = new HashMap<>();

        logParams.put("merchantNo", bean.getMerchantNo());
        logParams.put("merchantDomain", bean.getMerchantDomain());
        logParams.put("publicKeyIndex", bean.getPublicKeyIndex());
        logParams.put("signature", bean.getSignature());
        logParams.put("signAlgorithm", bean.getSignAlgorithm());
        logParams.put("inputCharset", bean.getInputCharset());
        logParams.put("notifyUrl", bean.getNotifyUrl());
        logParams.put("returnUrl", bean.getReturnUrl());
        logParams.put("submitTime", bean.getSubmitTime());
        logParams.put("buyerAlias", bean.getBuyerAlias());
        logParams.put("buyerMerchantUserNo", bean.getBuyerMerchantUserNo());
        logParams.put("payOtherFlag", bean.getPayOtherFlag());
        logParams.put("orders", bean.getOrders());
        // The thirteen keys above are always added, even when null. These five are added only when
        // non-empty, so an absent version leaves no version key at all.
        String mVersion = bean.getVersion();
        if (!TextUtils.isEmpty(mVersion)) {
            logParams.put(VERSION, bean.getVersion());
        }
        String mBuyerUserNo = bean.getBuyerUserNo();
        if (!TextUtils.isEmpty(mBuyerUserNo)) {
            logParams.put("buyerUserNo", bean.getBuyerUserNo());
        }
        String mBuyerMerchantNo = bean.getBuyerMerchantNo();
        if (!TextUtils.isEmpty(mBuyerMerchantNo)) {
            logParams.put("buyerMerchantNo", bean.getBuyerMerchantNo());
        }
        String mBuyerMerchantLoginName = bean.getBuyerMerchantLoginName();
        if (!TextUtils.isEmpty(mBuyerMerchantLoginName)) {
            logParams.put("buyerMerchantLoginName", bean.getBuyerMerchantLoginName());
        }
        String mCreditInstallment = bean.getCreditInstallment();
        if (!TextUtils.isEmpty(mCreditInstallment)) {
            logParams.put("creditInstallment", bean.getCreditInstallment());
        }
        // CommonUtils.getAppendParams joins the map into one string. That string is what
        // showYFBPayDialog receives as orderinfo.
        payOrder = CommonUtils.getAppendParams(logParams);

        return payOrder;
    }

    /**
     * 获取手机平台的信息
     *
     * @return
     */
    private String getClientInfo() {
        // Produces "MOBILE|02|04|<app version name>|<device model>", with the fields joined by
        // DIVIDER. requestPayInfoWay and requestBatchPayInfoWay send it as clientInfo.
        StringBuilder sb = new StringBuilder();
        sb.append("MOBILE").append(DIVIDER);
        sb.append("02").append(DIVIDER);
        sb.append("04").append(DIVIDER);
        sb.append(DeviceUtil.getVersionName(mContext)).append(DIVIDER);
        sb.append(DeviceUtil.getModel());

        return sb.toString();
    }

    /**
     * 苏宁支付
     *
     * @param bean
     * @param orderinfo
     */
    public void showYFBPayDialog(final PayInfoBean bean, String orderinfo, final String gcOrderNo) {
        // Starts a payment through the SNPay cashier and reacts to its result. If a fingerprint
        // provider is set, its token is handed to the pay kernel before the cashier starts.
        if (null != ZSGlobleData.getInstance().fpInter) {
            PayKernelApplication.setDfpToken(ZSGlobleData.getInstance().fpInter.getToken());
        }
        // The listener is registered on the SNPay singleton before pay is called, so the result of
        // this payment reaches it.
        SNPay.getInstance().setCashierInterface(new CashierInterface() {
            @Override
            public void onCashierUpdate(SNPay.SDKResult sdkResult, Map<String, Object> map) {
                String resultMsg;
                // A null result map yields empty code and message strings, so the failure branch
                // below still runs with blanks.
                if (null != map) {
                    resultMsg = (String) map.get("payErrorMsg");
                } else {
                    resultMsg = "";
                }
                String resultCode;
                if (null != map) {
                    resultCode = (String) map.get("payErrorCode");
                } else {
                    resultCode = "";
                }

                switch (sdkResult) {
                    case SUCCESS:
                        // With no gcOrderNo, which is the batch path from requestBatchPayInfoWay,
                        // the whole list reloads from page 1; otherwise the adapter only marks
                        // that order with status "3".
                        if (TextUtils.isEmpty(gcOrderNo) && null != mOrderView) {
                            setClearOld(true);
                            mOrderView.queryOrderDataByPage(1);
                        } else {
                            getOrderView().getOrderAdapter().refreshOrderList(gcOrderNo, "3");
                        }
                        // Every successful payment also posts an UpdateOrderMessageEvent with type
                        // 2 on the default EventBus, so other subscribed screens can update.
                        EventBus.getDefault().post(new UpdateOrderMessageEvent(gcOrderNo, 2));
                        break;
                    case FAILURE:
                    case ABORT:
                    case ERROR:
                        // Each failed, aborted or errored payment is recorded through
                        // CommonUtils.setOrderError. The dialog appears only when the cashier
                        // returned a message.
                        if (!TextUtils.isEmpty(resultMsg)) {
                            CommonUtils.setOrderError(bean.getOrderNo(), resultCode, resultMsg);
                            showPromotDialog((String) map.get("payErrorMsg"), R.string.dialog_btn_for_know, false);
                        } else {
                            CommonUtils.setOrderError(bean.getOrderNo(), resultCode, "");
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        //创建bundle对象,传入orderinfo和应用ID
        Bundle bundle = new Bundle();
        bundle.putString("orderInfo", orderinfo);
        bundle.putString("appId", SuningUrl.getInstance().APPID);
        // The cashier is launched only when mContext is one of these two activities. From any
        // other context the listener is set but no payment starts.
        if (mContext instanceof CenterOrderListActivity) {
            SNPay.getInstance().pay(bundle, (CenterOrderListActivity) mContext);
        } else if (mContext instanceof WaitPayOrderActivity) {
            SNPay.getInstance().pay(bundle, (WaitPayOrderActivity) mContext);
        }
    }

    /**
     * Builds the form body for the mixed-payment web page. The fifteen fields are joined with & in
     * a fixed order, for example merchantNo=M&merchantDomain=D&…&orders=O, with no URL encoding,
     * and a null value is written as the text null by StringBuilder.
     */
    private String getPayParams(MixPayUrlDTO dataBean) {
        StringBuilder sb = new StringBuilder();
        //拼接支付参数
        sb.append("merchantNo=").append(dataBean.getMerchantNo()).append("&");
        sb.append("merchantDomain=").append(dataBean.getMerchantDomain()).append("&");
        sb.append("publicKeyIndex=").append(dataBean.getPublicKeyIndex()).append("&");
        sb.append("signature=").append(dataBean.getSignature()).append("&");
        sb.append("signAlgorithm=").append(dataBean.getSignAlgorithm()).append("&");
        sb.append("inputCharset=").append(dataBean.getInputCharset()).append("&");
        sb.append("notifyUrl=").append(dataBean.getNotifyUrl()).append("&");
        sb.append("returnUrl=").append(dataBean.getReturnUrl()).append("&");
        sb.append("submitTime=").append(dataBean.getSubmitTime()).append("&");
        sb.append("version=").append(dataBean.getVersion()).append("&");
        sb.append("buyerUserNo=").append(dataBean.getBuyerUserNo()).append("&");
        sb.append("buyerMerchantLoginName=").append(dataBean.getBuyerMerchantLoginName()).append("&");
        sb.append("buyerMerchantUserNo=").append(dataBean.getBuyerMerchantUserNo()).append("&");
        sb.append("payOtherFlag=").append(dataBean.getPayOtherFlag()).append("&");
        sb.append("orders=").append(dataBean.getOrders());

        return sb.toString();
    }

    /**
     * 查询所有订单
     *
     * @param pageNum  页码
     * @param tabIndex 状态
     */
    @Override
    public void queryOrderList(int pageNum, int tabIndex) {
        // Shorthand that sends an empty purchaseMethod, which the three-argument form turns into
        // purchaseMethod "1".
        queryOrderList(pageNum, tabIndex, "");
    }

    /**
     * 查询所有订单
     *
     * @param pageNum        页码
     * @param tabIndex       状态
     * @param purchaseMethod 标识
     */
    @Override
    public void queryOrderList(int pageNum, int tabIndex, String purchaseMethod) {
        // Opens the timing module for the list request. The MSG_ALL_ORDERLIST success and failure
        // cases close it.
        cloudTimeUtil.moduleStart(mContext.getString(R.string.module_order_list), SuningUrl.getInstance().mPersonalAllOrderListUrl);
        cloudTimeUtil.cloudHttpStart();
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("currentPageNum", pageNum + "");
        parameters.put("itemName", "");
        parameters.put(VERSION, "2");
        // Only "2" is passed through; any other value, including empty or null, is sent as "1".
        if ("2".equals(purchaseMethod)) {
            parameters.put("purchaseMethod", "2");
        } else {
            parameters.put("purchaseMethod", "1");
        }
        parameters.put("orderStatus", tabIndex + "");
        parameters.put(ORDERNO, "");
        parameters.put("callback", "getorderlist1");
        // tabIndex goes out as orderStatus and is also passed to the model. The moduleId links the
        // reply to the timing module opened above.
        iOrderModel.requestOrderListFromNet(parameters, tabIndex, cloudTimeUtil.getModuleId());
    }

    /**
     * 查询待审核列表
     *
     * @param pageNo
     * @param orderStatus
     */
    @Override
    public void queryWaitAduitOrderList(int pageNo, String orderStatus, String tabType, String startTimeStr, String endTimeStr) {
        // Requests an audit-tab page. The reply comes back as MSG_PERSONAL_ORDERLIST_SUCCESS or
        // MSG_PERSONAL_ORDERLIST_FAIL, and those cases close the progress shown below.
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("callback", "getorderlist6");
        parameters.put("currentPageNum", pageNo + "");
        parameters.put("orderStatus", orderStatus);
        // The current time in milliseconds under the key "_" gives every request a different
        // parameter set.
        parameters.put("_", System.currentTimeMillis() + "");
        parameters.put(VERSION, "2");
        parameters.put("tabType", tabType);
        // Empty or null time bounds are left out rather than sent as blanks.
        if (!TextUtils.isEmpty(startTimeStr)) {
            parameters.put("startTime", startTimeStr);
        }
        if (!TextUtils.isEmpty(endTimeStr)) {
            parameters.put("endTime", endTimeStr);
        }
        iOrderModel.requestWaitAduitOrderListFromNet(parameters);
        // The progress indicator is shown after the request is handed to the model. It needs the
        // IOrderView constructor, since getOrderView returns null otherwise.
        getOrderView().showProgress(mContext.getString(R.string.loading), false);
    }

    /**
     * 查询待审核列表
     *
     * @param pageNo
     * @param tabType
     */
    @Override
    public void queryAduitOrderList(int pageNo, String tabType, String orderNo, String orderPeo) {
        // Audit list query that filters by order number or sub-account instead of time.
        // orderStatus is fixed at "0", and empty filters are left out of the map.
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("callback", "getorderlist6");
        parameters.put("currentPageNum", pageNo + "");
        if (!TextUtils.isEmpty(orderNo)) {
            parameters.put(ORDERNO, orderNo);
        }
        if (!TextUtils.isEmpty(orderPeo)) {
            parameters.put("subCustAccount", orderPeo);
        }
        parameters.put("orderStatus", "0");
        parameters.put("tabType", tabType);
        parameters.put("_", System.currentTimeMillis() + "");
        parameters.put(VERSION, "2");
        iOrderModel.requestWaitAduitOrderListFromNet(parameters);
        getOrderView().showProgress(mContext.getString(R.string.loading), false);
    }

    /**
     * 商户订单查询
     *
     * @param orderNo
     */
    @Override
    public void queryOrderDetail(String orderNo) {
        // Reloads one order's detail under a new timing module. The QUERY_ORDER success and
        // failure cases of orderDetailHandler close that module and apply the current updateType.
        cloudTimeUtil.moduleStart(mContext.getString(R.string.module_order_detail), SuningUrl.getInstance().mQueryOrderDetail);
        cloudTimeUtil.cloudHttpStart();
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("callback", "jsonp6");
        parameters.put(ORDERNO, orderNo);
        parameters.put(VERSION, "3");
        parameters.put("srcType", "1");
        parameters.put("_", System.currentTimeMillis() + "");
        iOrderModel.queryOrderDetail(parameters, cloudTimeUtil.getModuleId());
    }

    /**
     * 取消商户订单
     *
     * @param orderNo
     */
    @Override
    public void cancelSelfSupportOrder(String orderNo) {
        // Cancels by gc order number. The number is also passed separately so the model can report
        // which order the MSG_CANCEL_ORDER reply concerns.
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put(GCORDERNO, orderNo);
        parameters.put("callback", "_jsonptd6bjcc4mz9");
        iOrderModel.cancelSelfSupportOrder(parameters, orderNo);
    }


    /**
     * 物流时效
     *
     * @param orderId
     */
    @Override
    public void queryLogisticsAgingDetail(String orderId, String realOrderId, String quantity, boolean isParentOrder) {
        // For a parent order the query uses realOrderId and adds isPurchased "true"; otherwise it
        // uses orderId. The quantity argument is sent as commdtyCode and also handed to the model.
        HashMap<String, String> parameters = new HashMap<>();
        if (isParentOrder) {
            parameters.put("isPurchased", "true");
            parameters.put(ORDERNO, realOrderId);
        } else {
            parameters.put(ORDERNO, orderId);
        }
        parameters.put("commdtyCode", quantity);
        parameters.put("callback", "_jsonpzb1muop9yik");
        iOrderModel.queryLogisticsAgingDetail(parameters, quantity);
    }


    @Override
    public void confirmCshopOrder(String orderId, String recvNoticeNo, boolean isConfirmReceipt) {
        // isConfirmReceipt picks the key: true sends the id as gcOrderNo for a whole order, false
        // sends it as gcOrderItemNo for a single item.
        HashMap<String, String> parameters = new HashMap<>();
        if (isConfirmReceipt) {
            parameters.put(GCORDERNO, orderId);
        } else {
            parameters.put("gcOrderItemNo", orderId);
        }
        parameters.put("callback", "confirmCshop");
        iOrderModel.cShopConfirmReceipt(parameters, recvNoticeNo, isConfirmReceipt);
    }

    /**
     * 确认收货
     *
     * @param orderId
     * @param suningPartNumber
     * @param commdtyFlag
     * @param isConfirmReceipt
     */
    @Override
    public void selfConfirmReceipt(String orderId, String suningPartNumber, String commdtyFlag,
                                   boolean isConfirmReceipt) {
        // Confirms receipt for one item. isConfirmReceipt is sent as the text "true" or "false"
        // under isPurchased.
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put(ORDERNO, orderId);
        parameters.put("isPurchased", String.valueOf(isConfirmReceipt));
        parameters.put(VERSION, "2");
        parameters.put("commdtyFlag", commdtyFlag);
        parameters.put("commdtyCode", suningPartNumber);
        parameters.put("callback", "_jsonp3voybxoc5kd");
        iOrderModel.selfConfirmReceipt(parameters, orderId);
    }

    @Override
    public void selfConfirmBatchReceipt(String orderId, String paramData, boolean isConfirmReceipt) {
        // Batch variant of the receipt confirmation. paramData is passed through unchanged as
        // paramsData.
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("callback", "_jsonp3voybxoc5kd");
        parameters.put(ORDERNO, orderId);
        parameters.put("paramsData", paramData);
        parameters.put(VERSION, "2");
        parameters.put("isPurchased", String.valueOf(isConfirmReceipt));
        iOrderModel.selfConfirmReceiptBatch(parameters, orderId);
    }

    /**
     * 设置可获取的按钮
     *
     * @param orderBean
     * @param tabType
     * @return
     */
    @Override
    public OrderBean getOnlineOrderActionBtnState(OrderBean orderBean, String tabType) {
        // These four getters only delegate to the model's button-state rules. showOrderStateButton
        // picks which one applies from the pay way.
        return iOrderModel.setOnlineOrderActionBtnState(orderBean, tabType);
    }

    @Override
    public OrderBean getCashOrderActionBtnState(OrderBean orderBean, String tabType) {
        return iOrderModel.setCashOrderActionBtnState(orderBean, tabType);
    }

    @Override
    public OrderBean getPeriodOrderActionBtnState(OrderBean orderBean, String tabType) {
        return iOrderModel.setPeriodOrderActionBtnState(orderBean, tabType);
    }

    @Override
    public OrderBean getOtherPayOrderActionBtnState(OrderBean orderBean, String tabType) {
        return iOrderModel.setOtherPayOrderActionBtnState(orderBean, tabType);
    }

    @Override
    public void requestPayInfoWay(String gcOrderNo, String orderNo, String payWay, String payPlatform) {
        // Shows progress on whichever view exists, then sends a request according to the pay way.
        // The pay reply is handled by the PAYORDER cases, and the mixed-pay reply by the
        // GET_MIX_PAY_URL cases.
        if (null != mOrderView) {
            getOrderView().showProgress(mContext.getString(R.string.loading), false);
        } else if (null != mOrderDetailView) {
            mOrderDetailView.showProgress(mContext.getString(R.string.loading), false);
        }
        // Pay way "01" continues only for an empty platform or platform "01" or "02"; other
        // platforms get a not-supported toast and no request.
        if ("01".equals(payWay)) {
            if (TextUtils.isEmpty(payPlatform) || "01".equals(payPlatform)
                    || "02".equals(payPlatform)) {
                HashMap<String, String> parameters = new HashMap<>();
                parameters.put(ORDERNO, gcOrderNo);
                parameters.put(VERSION, "2");
                parameters.put("distChannel", "50");
                parameters.put("clientInfo", getClientInfo());
                parameters.put("callback", "goToPay");
                parameters.put("payPlatform", payPlatform);
                iOrderModel.requestOrderInfoFromNet(parameters, gcOrderNo, orderNo);
            } else {
                ToastUtils.show(mContext, R.string.center_order_pay_not_support);
            }
        } else if ("20".equals(payWay)) {
            // Pay way "20" asks for a mixed-payment page. Here the orderNo argument, not
            // gcOrderNo, is sent under the key gcOrderNo.
            HashMap<String, String> parameters = new HashMap<>();
            parameters.put("gcOrderNo", orderNo);
            parameters.put(VERSION, "1");
            parameters.put("callback", "onlinePay");
            iOrderModel.getMixPayUrl(parameters);
        }
    }

    /**
     * 驳回待审核列表
     *
     * @param orderNo
     */
    @Override
    public void rejectWaitAduitOrder(String orderNo, String orderPeo, String auditRemark) {
        // Rejects one order for a sub-customer, with the reviewer's remark. The reply arrives as a
        // REJECT_ADUIT_ORDER case.
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("callback", "querycallback");
        parameters.put(ORDERNO, orderNo);
        parameters.put("subCustNo", orderPeo);
        parameters.put("_", System.currentTimeMillis() + "");
        parameters.put("auditRemark", auditRemark);
        iOrderModel.rejectWaitAduitOrderData(parameters, orderNo);
    }

    @Override
    public void agreeAduitOrder(String orderNo, String orderPeo) {
        // Approves one order. The reply arrives as an AGREE_ADUIT_ORDER case; in the list handler
        // it removes the row, and in the detail handler it reloads with updateType 3.
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("callback", "agree");
        parameters.put(ORDERNO, orderNo);
        parameters.put("subCustNo", orderPeo);
        parameters.put("_", System.currentTimeMillis() + "");
        iOrderModel.agreeAduitOrderData(parameters, orderNo);
    }

    @Override
    public void batchAgreeAduitOrder(String orderNo, String orderPeo) {
        // Expects comma lists for both arguments. getSelectBatchOrderNo and
        // getSelectBatchSubCustNos walk a list in the same order and pick the same selected rows,
        // so the nth number pairs with the nth account when both are given the same list.
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("callback", "batchagree");
        parameters.put("orderNos", orderNo);
        parameters.put("subCustNos", orderPeo);
        parameters.put("_", System.currentTimeMillis() + "");
        iOrderModel.batchAgreeAduitOrderData(parameters);
    }

    @Override
    public IOrderView getOrderView() {
        return mOrderView;
    }

    @Override
    public void setOrderList(List<OrderBean> newOrderList) {
    }

    @Override
    public void clearOldOrderList(int pageType) {
        // Page type 1 empties the audit buffer and replaces it with a new list; any other value
        // empties allOrdeList. Either way the adapter is notified.
        if (pageType == 1) {
            aduitOrdeList.clear();
            aduitOrdeList = new ArrayList<>();
            getOrderView().getOrderAdapter().notifyDataSetChanged();
        } else {
            allOrdeList.removeAll(allOrdeList);
            getOrderView().getOrderAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public OrderBean showOrderStateButton(String payWay, OrderBean orderBean, String tabType) {
        // Decorates one order for display. An empty payWay returns the bean untouched and skips
        // the delivery and trial rules as well.
        if (TextUtils.isEmpty(payWay)) {
            return orderBean;
        }
        // Each pay way picks which model rule sets the action buttons and which label is shown. An
        // unknown pay way skips both but still reaches the delivery and trial rules below.
        switch (payWay) {
            case "01":
                //线上支付
                orderBean = getOnlineOrderActionBtnState(orderBean, tabType);
                // Online payments are labelled by platform: "02", "04" and "00" each get their own
                // label, and anything else gets the generic online label.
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
                //货到付款
                orderBean = getCashOrderActionBtnState(orderBean, tabType);
                orderBean.setPayMethodName(mContext.getString(R.string.paymethod_cash));
                break;
            case "04":
                //POS机刷卡
                orderBean = getCashOrderActionBtnState(orderBean, tabType);
                orderBean.setPayMethodName(mContext.getString(R.string.paymethod_pos));
                break;
            case "08":
                //周期购
                orderBean = getPeriodOrderActionBtnState(orderBean, tabType);
                orderBean.setPayMethodName(mContext.getString(R.string.paymethod_period));
                break;
            case "20":
                //混合支付
                orderBean = getOnlineOrderActionBtnState(orderBean, tabType);
                orderBean.setPayMethodName(mContext.getString(R.string.paymethod_mix));
                break;
            case "09":
                //预存款支付
                orderBean = getOtherPayOrderActionBtnState(orderBean, tabType);
                orderBean.setPayMethodName(mContext.getString(R.string.paymethod_predeposit));
                break;
            case "10":
                orderBean = getOnlineOrderActionBtnState(orderBean, tabType);
                orderBean.setPayMethodName(mContext.getString(R.string.paymethod_transfer));
                break;
            case "12":
                orderBean = getOnlineOrderActionBtnState(orderBean, tabType);
                orderBean.setPayMethodName(mContext.getString(R.string.paymethod_corporate));
                break;
            case "11":
                orderBean = getOtherPayOrderActionBtnState(orderBean, tabType);
                orderBean.setPayMethodName(mContext.getString(R.string.paymethod_thirdpay));
                break;
            default:
            break;
        }
        // Applied after the pay-way rules, so they can only add the delivery button and adjust the
        // confirm flags on top of what the model set.
        setInvestmentDeliveryBtn(orderBean);
        trailUserLogic(orderBean, tabType);
        return orderBean;
    }

    private void setInvestmentDeliveryBtn(OrderBean orderBean) {
        // For users flagged by the SP_INVESTMENT_USER preference, shows the delivery button when
        // any item has status "07" or "08". It returns at the first such item and does nothing if
        // the button is already shown.
        boolean mInvestmentUser = ZSGlobleData.getInstance().mSharePref.getBoolean(SpConstants.SP_INVESTMENT_USER, false);
        if (orderBean != null && orderBean.getOrderItemList() != null && mInvestmentUser && !orderBean.isDeleveryBtnIsShow()) {
            boolean bl = false;
            for (OrderProductBean orderProductBean : orderBean.getOrderItemList()) {
                // bl is recomputed for each item, so only the current item decides whether the
                // loop stops here.
                bl = "07".equals(orderProductBean.getOrderItemStatus()) ||
                        "08".equals(orderProductBean.getOrderItemStatus());
                if (bl) {
                    orderBean.setDeleveryBtnIsShow(true);
                    return;
                }
            }
        }
    }

    /**
     * 试用用户逻辑
     *
     * @param orderBean
     * @param tabType
     */
    private void trailUserLogic(OrderBean orderBean, String tabType) {
        // Applies only to trial users on tab types "1" to "4" whose order does not already show a
        // confirm button; every other case clears confirmOverIsShow. An empty item list leaves all
        // three flags untouched.
        if (isRailUser) {
            if ("1".equals(tabType) || "2".equals(tabType) || "3".equals(tabType) || "4".equals(tabType)) {
                if (!orderBean.isConfirmBtnIsShow()) {
                    boolean isNormalConfirmBtnShow;
                    boolean isFactoryDelayConfirmBtnShow;
                    boolean isOrderItemStatus;
                    List<OrderProductBean> productBeanLst = orderBean.getOrderItemList();
                    if (productBeanLst != null && !productBeanLst.isEmpty()) {
                        boolean mIsAllSn = true;
                        for (int i = 0; i < productBeanLst.size(); i++) {
                            String suningPartNo = productBeanLst.get(i).getSupplierCode();
                            //工厂直送标识
                            String mFactory = productBeanLst.get(i).getFactorySend();
                            //商品状态
                            String orderItemStatus = productBeanLst.get(i).getOrderItemStatus();
                            //类目标识
                            String orderStorage = productBeanLst.get(i).getOrderStorage();
                            // isMorO marks items whose supplier code starts with "007". Such items
                            // never qualify for either confirm button.
                            boolean isMorO = !TextUtils.isEmpty(suningPartNo) && suningPartNo.startsWith("007");
                            isNormalConfirmBtnShow = !isMorO  && !"1".equals(mFactory)
                                    && "06".equals(orderItemStatus) && "0".equals(orderStorage);
                            // The factory-delay button also needs the factoryDelayFlag preference.
                            // The preference is read again for every item.
                            isFactoryDelayConfirmBtnShow = ZSGlobleData.getInstance().mSharePref.getBoolean("factoryDelayFlag", false) && !isMorO
                                    && "1".equals(mFactory) && "06".equals(orderItemStatus) && "0".equals(orderStorage);
                            isOrderItemStatus = "06".equals(orderItemStatus);
                            // Overwritten on each pass, so the final value reflects the last item
                            // only. For items with statuses "06" then "05", the flag ends up
                            // false.
                            orderBean.setFactoryDelayStatus(isOrderItemStatus);
                            // The loop does not stop at a match, so the part number kept is that
                            // of the last qualifying item.
                            if (isNormalConfirmBtnShow || isFactoryDelayConfirmBtnShow) {
                                orderBean.setConfirmBtnIsShow(true);
                                orderBean.setOrderPartNmber(productBeanLst.get(i).getCommdtyCode());
                                orderBean.setHiddenAll(false);
                            }

                            // A single item with orderStorage "0" clears the flag. For storages
                            // "0","1" confirmOverIsShow ends false, and for "1","2" it ends true.
                            if ("0".equals(orderStorage)) {
                                mIsAllSn = false;
                            }
                        }

                        orderBean.setConfirmOverIsShow(mIsAllSn);
                    }
                } else {
                    orderBean.setConfirmOverIsShow(false);
                }
            } else {
                orderBean.setConfirmOverIsShow(false);
            }
        } else {
            orderBean.setConfirmOverIsShow(false);
        }
    }

    @Override
    public void setUpdateType(int type) {
        // Read by the detail handler after its next QUERY_ORDER_SUCCESS and passed to
        // updateOrderState.
        updateType = type;
    }

    @Override
    public boolean hasNetConnected() {
        // Used by many handler cases to choose between the network dialog and the server's own
        // message.
        return NetworkUtil.isNetworkConnected(mContext);
    }

    @Override
    public void setClearOld(boolean isClearOld) {
        // Call with true before requesting page 1 so the next list reply replaces the rows instead
        // of appending.
        this.isClearOld = isClearOld;
    }

    /**
     * 加入购物车
     *
     * @param partNumber   商品编码
     * @param supplierCode 供应商编码
     * @param commdtyFlag  店铺编码
     */
    @Override
    public void addtoCart(String partNumber, String supplierCode, String commdtyFlag) {
        // Adds one unit of a product. commdtyFlag goes out as shopCode, and the result is shown by
        // the ADD_SHOP_CART cases of orderDetailHandler.
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put(PARTNUMBER, partNumber);
        parameters.put(QUANTITY, "1");
        parameters.put(SUPPLIERCODE, supplierCode);
        parameters.put("shopCode", commdtyFlag);
        parameters.put("callback", ADDCART);
        iOrderModel.addToCart(parameters);
    }

    /**
     * 再次购买
     */
    @Override
    public void shopAgain(String orderId, boolean isGcOrderNo) {
        // Re-adds a whole order's goods to the cart. The BUY_AGAIN cases handle the reply through
        // showBuyAgainDialog.
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put(GCORDERNO, orderId);
        parameters.put("isPurchased", String.valueOf(isGcOrderNo));
        iOrderModel.buyOneMoreTime(parameters);
    }

    @Override
    public boolean hasTotalPaySelect(List<OrderBean> orderBeans, int tabType) {
        // Decides whether the combined-pay button may be enabled. Tab 6 needs at least one
        // selected row. Tab 3 counts selected rows with pay way "01" by platform; other tabs
        // always give false.
        boolean result = false;
        if (orderBeans != null && !orderBeans.isEmpty()) {
            int defaultPayNum = 0, aliPayNum = 0, ePayNum = 0;
            for (OrderBean orderBean : orderBeans) {
                if (tabType == 6) {
                    if (orderBean.isSelect()) {
                        result = true;
                        break;
                    }
                } else if (tabType == 3) {
                    // Unselected rows and rows paid any way other than "01" are skipped. A
                    // platform other than empty, "01", "02" or "00" is not counted and so does not
                    // block the result.
                    if (!orderBean.isSelect() || !"01".equals(orderBean.getPayWay())) {
                        continue;
                    }
                    if (TextUtils.isEmpty(orderBean.getPayPlatform()) || "01".equals(orderBean.getPayPlatform())) {
                        defaultPayNum++;
                    } else if ("02".equals(orderBean.getPayPlatform())) {
                        aliPayNum++;
                    } else if ("00".equals(orderBean.getPayPlatform())) {
                        ePayNum++;
                    }
                }
            }

            if (tabType == 3) {
                // True when only default-platform rows are selected, or exactly one "02" row and
                // nothing else. For example, three default rows give true, two "02" rows give
                // false, and one default plus one "02" give false.
                if ((defaultPayNum > 0 && aliPayNum == 0 && ePayNum == 0) || (defaultPayNum == 0 && aliPayNum == 1 && ePayNum == 0)) {
                    result = true;
                }
            }

        }

        return result;
    }

    @Override
    public void showTotalPayBtnEnabled(boolean isEnabled) {
        // Requires the list view; mOrderView is read directly, without a null check.
        mOrderView.showTotalPayStatus(isEnabled);
    }

    /**
     * 获取选中的订单号
     *
     * @param orderBeans
     * @param isOrderNo
     */
    @Override
    public HashMap<String, String> getSelectBatchOrderNo(List<OrderBean> orderBeans, boolean isOrderNo, boolean isWaitAduit) {
        // Joins the numbers of the selected rows with commas and adds up their prices. Returns
        // selectOrder, the joined list, and selectOrderPrice, "1" when the sum is 50000 or less
        // and "0" when it is more.
        StringBuilder stringBuilder = new StringBuilder();
        int selectNum = 0;
        double selectProductOrderPrice = 0.0;
        HashMap<String, String> paramMap = new HashMap<>();
        if (orderBeans != null && !orderBeans.isEmpty()) {
            for (OrderBean orderBean : orderBeans) {
                if (orderBean.isSelect()) {
                    // isOrderNo prefers orderNo, but falls back to gcOrderNo when orderNo is
                    // empty.
                    String appendOrderNo = orderBean.getGcOrderNo();
                    if (isOrderNo && !TextUtils.isEmpty(orderBean.getOrderNo())) {
                        appendOrderNo = orderBean.getOrderNo();
                    }
                    // Prices that StringUtils.isDoubleOrFloat rejects are left out of the sum,
                    // though the row is still listed.
                    if (StringUtils.isDoubleOrFloat(orderBean.getTotalPrice())) {
                        selectProductOrderPrice += Double.parseDouble(orderBean.getTotalPrice());
                    }
                    stringBuilder.append(appendOrderNo).append(",");
                    selectNum++;
                }
            }

            if (isWaitAduit) {
                // On the wait-audit page at most 40 rows are allowed. With 41 selected, a toast
                // appears and selectOrder becomes "". With 2 selected, "A,B," is trimmed to "A,B".
                if (stringBuilder.length() > 1 && selectNum > 0 && selectNum <= 40) {
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                } else if (selectNum > 40) {
                    ToastUtils.show(mContext.getApplicationContext(),
                            mContext.getString(R.string.waitpay_tip));
                    stringBuilder.delete(0, stringBuilder.length());
                }
            } else if (stringBuilder.length() > 1 && selectNum > 0) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }

        }
        BigDecimal priceFrom = new BigDecimal(selectProductOrderPrice);
        BigDecimal priceTo = new BigDecimal(50000);
        // Both tests together mean strictly greater than. A sum of exactly 50000 gives "1", and
        // 50000.01 gives "0".
        if (priceFrom.compareTo(priceTo) >= 0 && priceFrom.compareTo(priceTo) != 0) {
            paramMap.put("selectOrderPrice", "0");
        } else {
            paramMap.put("selectOrderPrice", "1");
        }
        paramMap.put("selectOrder", stringBuilder.toString());
        return paramMap;
    }

    /**
     * 获取选中账号
     *
     * @param orderBeans
     */
    @Override
    public String getSelectBatchSubCustNos(List<OrderBean> orderBeans) {
        // Joins the custNo of every selected row with commas and drops the trailing comma. For
        // rows c1 and c2 selected, the result is "c1,c2"; with nothing selected it is "".
        StringBuilder stringBuilder = new StringBuilder();
        if (orderBeans != null && !orderBeans.isEmpty()) {
            for (OrderBean orderBean : orderBeans) {
                if (orderBean.isSelect()) {
                    stringBuilder.append(orderBean.getCustNo()).append(",");
                }
            }
            if (stringBuilder.length() > 1) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
        }
        return stringBuilder.toString();
    }

    @Override
    public void requestBatchPayInfoWay(String orderNo) {
        // Pays several orders at once. The comma list goes out as orderNo and no single order
        // number is passed to the model, so the cashier success path reloads the whole list.
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put(ORDERNO, orderNo);
        parameters.put(VERSION, "2");
        parameters.put("distChannel", "50");
        parameters.put("clientInfo", getClientInfo());
        parameters.put("callback", "goToPay");
        iOrderModel.requestOrderInfoFromNet(parameters, orderNo, null);
        if (null != mOrderView) {
            getOrderView().showProgress(mContext.getString(R.string.loading), false);
        }
    }

    /**
     * 请求审核进度
     *
     * @param orderNo
     * @param prods
     */
    @Override
    public void queryAduitScheduleFromNet(String orderNo, String prods) {
        // Keeps prods for the reply, which hands it to checkOrderAbandoned, then asks for the
        // schedule of one gc order.
        this.prods = prods;
        Map<String, String> params = new HashMap<>();
        params.put("gcOrderNo", orderNo);
        params.put("_", String.valueOf(System.currentTimeMillis()));
        iOrderModel.queryAduitSchedule(params);
    }

    /**
     * 清空message
     */
    @Override
    public void recycleMessage() {
        // Drops every pending message and callback on all three handlers, including the delayed
        // refresh messages 20 and 21. Nothing queued before this call reaches a view afterwards.
        if (orderHandler != null) {
            orderHandler.removeCallbacksAndMessages(null);
        }
        if (orderDetailHandler != null) {
            orderDetailHandler.removeCallbacksAndMessages(null);
        }
        if (logisticHandler != null) {
            logisticHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void jumpToReturnWap(String mOrderId, String mItemId, String mSupplierCode) {
        // Builds a web-view address from the return URL. For order O, empty item id and supplier
        // S, it yields "<base>?orderId=O&orderItemId=&supplierCode=S&srcFlag=ZQDD".
        StringBuilder sb = new StringBuilder();
        // Offline, the network message is shown instead of the web page.
        if (hasNetConnected()) {
            sb.append(SuningUrl.getInstance().mCshopReturnUrl);
            sb.append("?orderId=");
            sb.append(mOrderId);
            sb.append("&orderItemId=");
            if (TextUtils.isEmpty(mItemId)) {
                sb.append("");
            } else {
                sb.append(mItemId);
            }
            sb.append("&supplierCode=");
            sb.append(mSupplierCode);
            sb.append("&srcFlag=");
            sb.append("ZQDD");
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("background", sb.toString());
            mContext.startActivity(intent);
        } else {
            showPromotDialog(netErrorMsg, R.string.dialog_btn_for_know, false);
        }
    }

    @Override
    public void jumpToUploadDetail(OrderBean orderBean, String fromPage, String mark) {
        // Opens the upload detail page. If the order shows the check button, the intent also
        // carries an order id and the sub-account, and the page is launched differently depending
        // on fromPage.
        Intent intent = new Intent(mContext, CenterUploadDetailActivity.class);
        intent.putExtra("centerOrderList", orderBean);
        intent.putExtra("extra_from_page", fromPage);
        intent.putExtra("extra_from_pagetype", mark);
        intent.putExtra("extra_review_order", orderBean.isCheckBtnIsShow());
        if (orderBean.isCheckBtnIsShow()) {
            // gcOrderNo is preferred, and orderNo is used only when it is empty. custNo becomes
            // the sub-order extra.
            String orderId = "";
            if (!TextUtils.isEmpty(orderBean.getGcOrderNo())) {
                orderId = orderBean.getGcOrderNo();
            } else {
                orderId = orderBean.getOrderNo();
            }
            String subOrderNo = "";
            subOrderNo = orderBean.getCustNo();
            intent.putExtra("extra_order_no", orderId);
            intent.putExtra("extra_sub_order_no", subOrderNo);
            // From the detail page the upload page starts for result with request code 1, and only
            // when mContext is the detail activity. Mark "6" also records a custom event first.
            if ("detail".equals(fromPage)) {
                if (mContext instanceof OrderDetailAuditActivity) {
                    if ("6".equals(mark)) {
                        CommonUtils.setCustomEvent(mContext, "212013004");
                    }
                    ((OrderDetailAuditActivity) mContext).startActivityForResult(
                            intent, 1);
                }
            }
            // From the order list the view launches it. Marks "5", "6" and "8" each record a
            // different custom event. If neither branch applies, nothing is started.
            if ("orderlist".equals(fromPage)) {
                if (mContext instanceof CenterOrderListActivity) {
                    if ("5".equals(mark)) {
                        CommonUtils.setCustomEvent(mContext, "212009005");
                    } else if ("6".equals(mark)) {
                        CommonUtils.setCustomEvent(mContext, "212010006");
                    } else if ("8".equals(mark)) {
                        CommonUtils.setCustomEvent(mContext, "212012003");
                    }
                    getOrderView().jumpToUploadDetail(intent);
                }
            }
        } else {
            // Without the check button, the page is started plainly and the page-specific launch
            // rules are skipped.
            mContext.startActivity(intent);
        }
    }

    @Override
    public void checkOrderAbandoned(String abandoned, String gcOrderNo, String module, String activity, String versionName) {
        // An abandoned value of "0" opens the progress page; "1" shows the abandoned dialog and
        // records audit-progress exception data; any other value, including empty, does nothing.
        if (TextUtils.isEmpty(abandoned)) {
            return;
        }
        if ("0".equals(abandoned)) {
            jumpToAduitSchedulePage(gcOrderNo);
        } else if (!TextUtils.isEmpty(abandoned) && "1".equals(abandoned)) {
            // 审核进度异常打点
            showPromotDialog(mContext.getString(R.string.dialog_abandoned_title), R.string.dialog_btn_for_know, false);
            // activity is passed for two of the arguments, and versionName here is the prods value
            // stored when the schedule was requested.
            ExceptionUtils.setAuditProgressExceptionData(versionName, module, activity, activity,
                    SuningUrl.getInstance().mQueryAduitScheduleUrl);
        }
    }

    /**
     * 获取订单状态
     *
     * @param status
     */
    @Override
    public String getStatus(int status, boolean isSelfSupport) {
        // Maps a list status number to its label. Statuses 1 and 9 share the waiting-audit text, 3
        // and 6 depend on isSelfSupport, and any unlisted number falls back to wait_for_deal.
        String statusStr;
        switch (status) {
            case 1:
                statusStr = mContext.getString(R.string.order_wait_aduiting);
                break;
            case 8:
                statusStr = mContext.getString(R.string.order_wait_deal);
                break;
            case 2:
                statusStr = mContext.getString(R.string.order_wait_payment);
                break;
            case 3:
                if (isSelfSupport) {
                    statusStr = mContext.getString(R.string.wait_service);
                } else {
                    statusStr = mContext.getString(R.string.order_wait_receipt);
                }
                break;
            case 4:
                statusStr = mContext.getString(R.string.order_has_finished);
                break;
            case 5:
                statusStr = mContext.getString(R.string.order_has_canceled);
                break;
            case 6:
                if (isSelfSupport) {
                    statusStr = mContext.getString(R.string.has_cancel_service);
                } else {
                    statusStr = mContext.getString(R.string.already_return);
                }
                break;
            case 7:
                statusStr = mContext.getString(R.string.order_aduit_through);
                break;
            case 9:
                statusStr = mContext.getString(R.string.order_wait_aduiting);
                break;
            default:
                statusStr = mContext.getString(R.string.wait_for_deal);
                break;
        }
        return statusStr;
    }

    /**
     * 获取审核状态
     *
     * @param status
     */
    @Override
    public String getReviewStatus(int status) {
        // Maps an audit status to its label. 0 and 1 share the waiting text, and unlisted values
        // fall back to wait_for_deal.
        String reviewStatus;
        switch (status) {
            case 0:
            case 1:
                reviewStatus = mContext.getString(R.string.order_wait_aduiting);
                break;
            case 4:
                reviewStatus = mContext.getString(R.string.order_audit_not_through);
                break;
            case 3:
                reviewStatus = mContext.getString(R.string.dialog_agree_aduit);
                break;
            case 5:
                reviewStatus = mContext.getString(R.string.order_audit_cancel);
                break;
            default:
                reviewStatus = mContext.getString(R.string.wait_for_deal);
                break;
        }
        return reviewStatus;
    }

    public Context getmContext() {
        return mContext;
    }

    @Override
    public void setmContext(Context mContext) {
        // Replaces the context and builds a new model wired to orderDetailHandler. Replies to
        // requests sent afterwards go to the detail cases, whichever constructor was used.
        this.mContext = mContext;
        iOrderModel = new CenterModelImpl(mContext, orderDetailHandler);
    }

    /**
     * 查询待支付订单数
     */
    @Override
    public void queryRemitCount() {
        // Creates a one-off MoreModel wired to orderHandler. Its count reply is shown through
        // iWaitPayOrderView by MSG_PERSONAL_ORDERCOUNT_SUCCESS.
        IMoreModel moreModel = new MoreModel(mContext, orderHandler);
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("_", System.currentTimeMillis() + "");
        parameters.put("callback", "getNum3");
        moreModel.requestOrderCount(parameters);
    }

    @Override
    public void doRemitPayRequest(String gcOrderNums, String phoneNum) {
        // Submits an offline remittance for one or more gc numbers with the contact phone.
        // REMIT_PAY_SUCCESS then opens the success page through jumpToRemitPaySuccessPage.
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("gcOrderNos", gcOrderNums);
        parameters.put("phoneNum", phoneNum);
        parameters.put(VERSION, "1.0");
        parameters.put("callback", "remitPay");
        iOrderModel.goToRemitPay(parameters);
    }

    @Override
    public void showRemitActivity(Context context, String gcOrderNo, String fromPage) {
        // For fromPage "detail" the context is cast to the detail activity and started for result
        // with code 1; any other page hands the intent to the list view.
        Intent intent = new Intent(context, RemittanceChannelActivity.class);
        intent.putExtra("gcOrderNum", gcOrderNo);
        intent.putExtra("pageFrom", fromPage);
        if ("detail".equals(fromPage)) {
            ((OrderDetailAuditActivity) context).startActivityForResult(intent, 1);
        } else {
            getOrderView().jumpToRemitSuccessPage(intent);
        }
    }

    @Override
    public void showRemitDialog(Context context, final String gcOrderNo) {
        // The dialog's phone-number callback sends the remittance request at once, with the
        // gcOrderNo captured here.
        OrderRemitDialog remitDialog = new OrderRemitDialog(context);
        remitDialog.setRemitMethodInterface(new CorporateRemitDialog.RemitMethodInterface() {
            @Override
            public void setPhoneNumber(String phoneNumber) {
                doRemitPayRequest(gcOrderNo, phoneNumber);
            }
        });
        remitDialog.showDialog();
    }

    @Override
    public void getShareUrl(String gcOrderNos) {
        // The reply arrives as GET_SHARE_SUCCESS, which opens the share dialog with the URL, or as
        // GET_SHARE_FAILURE, which opens it with null.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("gcOrderNos", gcOrderNos);
        parameters.put("callback", "callback");
        iOrderModel.getShareUrl(parameters);
    }


    /**
     * 筛选出首个商品标识为03或04的订单，以逗号拼接其oms订单号
     *
     * @param orderBeans
     */
    public String rSnCardOmsOrderNos(List<OrderBean> orderBeans) {
        // Checks only the first item of each order. For orders whose first flags are "03", "01"
        // and "04", with oms numbers X, Y and Z, the result is "X,Z". Orders with no items are
        // skipped.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < orderBeans.size(); i++) {
            boolean mSNFlag = false;
            if (orderBeans.get(i).getOrderItemList() != null && !orderBeans.get(i).getOrderItemList().isEmpty()) {

                String flag = orderBeans.get(i).getOrderItemList().get(0).getCmmdtyFlag();
                if (!TextUtils.isEmpty(flag) && ("03".equals(flag) || "04".equals(flag))) {
                    mSNFlag = true;
                }
                if (mSNFlag) {
                    stringBuilder.append(orderBeans.get(i).getOmsOrderNo()).append(",");
                }
            }
        }
        String omsOrderList;
        // Removes the trailing comma. An empty builder returns "", which the list success case
        // treats as nothing to query.
        if (stringBuilder.length() > 0) {
            omsOrderList = stringBuilder.substring(0, stringBuilder.length() - 1);
        } else {
            omsOrderList = stringBuilder.toString();
        }
        return omsOrderList;
    }

    @Override
    public void savePoNo(String gcOrderNo, String poNo) {
        // Saves a purchase-order number. SAVE_PO_NO_SUCCESS locks the save control, and
        // SAVE_PO_NO_FAILD hides it when the code is "002".
        HashMap<String, String> params = new HashMap<>();
        params.put("gcOrderNo", gcOrderNo);
        params.put("poNo", poNo);
        iOrderModel.savePoNoFromNet(params);
    }

    @Override
    public void activatedSnCard(OrderBean orderBean) {
        // Remembers the bean so that ACTIVATED_SN_CARD_SUCCESS can mark this same object as
        // activated.
        mOrderBean = orderBean;
        HashMap<String, String> params = new HashMap<>();
        params.put("omsOrderNo", orderBean.getOmsOrderNo());
        iOrderModel.activatedSnCardFromNet(params);
    }

    @Override
    public void saveInvoiceRemark(String orderNo, String invoiceRemark) {
        // Same request and reply pattern as savePoNo, but for the invoice remark field and its
        // save control.
        HashMap<String, String> params = new HashMap<>();
        params.put("gcOrderNo", orderNo);
        params.put("invoiceRemark", invoiceRemark);
        iOrderModel.saveInvoiceRemarkFromNet(params);
    }

    @Override
    public void confirmOrderFactoryDelay(String gcOrderNo, String partNumber, boolean isPurchased) {
        // Confirms receipt for a factory-delayed item. isPurchased is sent as the text "true" or
        // "false".
        HashMap<String, String> params = new HashMap<>();
        params.put("isPurchased", String.valueOf(isPurchased));
        params.put("gcOrderNo", gcOrderNo);
        params.put("commdtyCode", partNumber);
        iOrderModel.confirmOrderFactoryDelayFromNet(params, gcOrderNo);
    }

    @Override
    public void deleteOrder(String gcOrderNo) {
        // Records the number in deleteOrderNo before sending. DELETE_ORDER_SUCCESS tells the
        // detail view, and DELETE_ADDRESS_FAILURE shows the delete failure text.
        Map<String, String> params = new HashMap<>();
        deleteOrderNo = gcOrderNo;
        params.put("gcOrderNo", gcOrderNo);
        params.put("callback", "delete");
        iOrderModel.deleteOrder(params);
    }

    /**
     * 订单列表Handler
     */
    private Handler orderHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Handles replies for the list and wait-pay screens. Returning true tells Handler the
            // message is consumed. Every case runs on the thread whose Looper built the presenter.
            boolean result = true;
            switch (msg.what) {
                // Message 20 ends the pull-to-refresh indicator with a flag saying whether rows
                // arrived, then schedules message 21 two seconds later to hide it.
                case 20:
                    mOrderView.refreshFinished((Boolean) msg.obj);
                    orderHandler.sendEmptyMessageDelayed(21, 2000L);
                    break;

                case 21:
                    mOrderView.refreshGone();
                    break;

                // A successful reject removes the row locally when the reply names an order;
                // otherwise page 1 is reloaded from scratch.
                case ZsHandleMessage.REJECT_ADUIT_ORDER_SUCCESS:
                    //驳回审核成功
                    if (!hasNetConnected()) {
                        showPromotDialog(netErrorMsg, R.string.dialog_btn_for_know, false);
                    } else if (null != mOrderView && msg.obj instanceof AuditOrderBean) {
                        String orderNo = ((AuditOrderBean) msg.obj).getOrderNo();
                        ToastUtils.show(mContext.getApplicationContext(), R.string.uploadpic_reject_success);
                        if (!TextUtils.isEmpty(orderNo)) {
                            // Status 1 keeps the general empty text if this was the last row.
                            updateOrderListAdapter(orderNo, 1);
                        } else {
                            setClearOld(true);
                            mOrderView.queryOrderDataByPage(1);
                        }
                    }
                    break;

                // The permission-changed text gets a dialog that reloads the list on confirm; any
                // other text gets a plain dialog, and a non-string reply shows the network
                // message.
                case ZsHandleMessage.REJECT_ADUIT_ORDER_FAILD:
                    if (msg.obj instanceof String) {
                        errorMsg = (String) msg.obj;
                        if (mContext.getString(R.string.aduit_power_changed).equals(errorMsg)) {
                            showPromotDialog(errorMsg, R.string.dialog_btn_for_know, true);
                        } else {
                            showPromotDialog(errorMsg, R.string.dialog_btn_for_know, false);
                        }
                    } else {
                        showPromotDialog(netErrorMsg, R.string.dialog_btn_for_know, false);
                    }
                    break;

                // Same pattern as the reject case, but the adapter's page type picks the empty
                // text and whether the view list is also refreshed.
                case ZsHandleMessage.AGREE_ADUIT_ORDER_SUCCESS:
                    //同意审核成功
                    if (!hasNetConnected()) {
                        showPromotDialog(netErrorMsg, R.string.dialog_btn_for_know, false);
                    } else if (null != mOrderView && msg.obj instanceof AuditOrderBean) {
                        String orderNo = ((AuditOrderBean) msg.obj).getOrderNo();
                        ToastUtils.show(mContext.getApplicationContext(), R.string.uploadpic_aduit_success);
                        if (!TextUtils.isEmpty(orderNo)) {
                            // The page type is parsed as an integer and passed on as the status,
                            // so type "6" selects the audit empty text in updateOrderListAdapter;
                            // an empty type becomes 0.
                            String pageType = mOrderView.getOrderAdapter().getPageType();
                            updateOrderListAdapter(orderNo, !TextUtils.isEmpty(pageType) ? Integer.parseInt(pageType) : 0);
                        } else {
                            setClearOld(true);
                            mOrderView.queryOrderDataByPage(1);
                        }
                    }
                    break;

                // Offline shows the network dialog. The permission-changed text offers a reload,
                // other texts are toasted, and a non-string reply gets review_order_error.
                case ZsHandleMessage.AGREE_ADUIT_ORDER_FAILD:
                    if (!hasNetConnected()) {
                        showPromotDialog(netErrorMsg, R.string.dialog_btn_for_know, false);
                    } else if (msg.obj instanceof String) {
                        errorMsg = (String) msg.obj;
                        if (mContext.getString(R.string.aduit_power_changed).equals(errorMsg)) {
                            showPromotDialog(errorMsg, R.string.dialog_btn_for_know, true);
                        } else {
                            ToastUtils.show(mContext.getApplicationContext(), errorMsg);
                        }
                    } else {
                        ToastUtils.show(mContext.getApplicationContext(), R.string.review_order_error);
                    }
                    break;

                // Marks the bean remembered by activatedSnCard and redraws from allOrdeList. The
                // flag is visible because that bean is one of the list's own elements.
                case ZsHandleMessage.ACTIVATED_SN_CARD_SUCCESS:
                    mOrderBean.setActivatedSnCard(true);
                    ToastUtils.show(mContext, R.string.activated_suc);
                    if (null != mOrderView) {
                        mOrderView.updateOrderAdapter(allOrdeList);
                    }
                    break;

                case ZsHandleMessage.ACTIVATED_SN_CARD_FAILD:
                    ToastUtils.show(mContext, R.string.activated_failed);
                    break;

                // Matches activation records to list rows by oms order number on a pool thread.
                // The copy matchList holds the same bean objects as allOrdeList, so flags set
                // there show up in the list.
                case ZsHandleMessage.QUERY_CARDS_ACTIVE_LIST_SUCCESS:
                    if (msg.obj instanceof List) {
                        List<ActivitedListBean.OrderListBean> orderDtoList = (List<ActivitedListBean.OrderListBean>) msg.obj;
                        final List<OrderBean> matchList = new ArrayList<>(allOrdeList);
                        ThreadPoolManager.getInstance().addExecuteTask(new Runnable() {
                            @Override
                            public void run() {
                                // Nested scan over rows and records. With 20 rows and 5 records it
                                // makes 100 comparisons, and blank numbers never match.
                                for (int i = 0; i < matchList.size(); i++) {
                                    for (int j = 0; j < orderDtoList.size(); j++) {
                                        String omsOrderNo = matchList.get(i).getOmsOrderNo();
                                        if (!TextUtils.isEmpty(omsOrderNo) && !TextUtils.isEmpty(orderDtoList.get(j).getOmsOrderNo()) &&
                                                omsOrderNo.equals(orderDtoList.get(j).getOmsOrderNo())) {
                                            // Activated takes precedence: a record marked
                                            // activated never sets allocated, even if its
                                            // allocated field is also "Y".
                                            if ("Y".equals(orderDtoList.get(j).getIsActivated())) {
                                                matchList.get(i).setActivatedSnCard(true);
                                            } else if ("Y".equals(orderDtoList.get(j).getIsAllocated())) {
                                                matchList.get(i).setAllocated(true);
                                            }
                                        }
                                    }
                                }
                                // The worker thread does not touch the view; it posts back to this
                                // handler, and UPDATE_CARDS_ACTIVE_LIST_SUCCESS redraws on the
                                // Looper thread.
                                orderHandler.sendEmptyMessage(ZsHandleMessage.UPDATE_CARDS_ACTIVE_LIST_SUCCESS);
                            }
                        });

                    }
                    break;

                case ZsHandleMessage.UPDATE_CARDS_ACTIVE_LIST_SUCCESS:
                    if (null != mOrderView) {
                        mOrderView.updateOrderAdapter(allOrdeList);
                    }
                    break;

                // Server-side approval error: the text is shown in a dialog, and a non-string
                // reply is ignored.
                case ZsHandleMessage.AGREE_ADUIT_ORDER_ERROR:
                    if (msg.obj instanceof String) {
                        errorMsg = (String) msg.obj;
                        showPromotDialog(errorMsg, R.string.dialog_btn_for_know, false);
                    }
                    break;

                // Product problems found during approval: the dialog appears only when the reply
                // carries a non-empty product error list.
                case ZsHandleMessage.ADUIT_ORDER_ERROR:
                    if (msg.obj instanceof AuditOrderBean) {
                        final AuditOrderBean orderBean = (AuditOrderBean) msg.obj;
                        //判断返回的list是否是空，如果空，不处理
                        if (null != orderBean.getProductInfoErrorList() && !orderBean.getProductInfoErrorList().isEmpty()) {
                            //产品名称及异常提示
                            showOneBtnTipDialog(orderBean);
                        }
                    }

                    break;
                // Duplicate orders in a batch approval: the dialog appears only for a non-empty gc
                // number list, whose first entry it can then locate.
                case ZsHandleMessage.ADUIT_BATCH_ORDER_ERROR:
                    if (msg.obj instanceof AuditOrderBean) {
                        AuditOrderBean auditOrderBean = (AuditOrderBean) msg.obj;
                        //判断返回的list是否是空，如果空，不处理
                        if (null != auditOrderBean.getGcOrderNoList() && !auditOrderBean.getGcOrderNoList().isEmpty()) {
                            //重复的订单弹窗
                            showOneBtnOrderDialog(auditOrderBean);
                        }

                    }
                    break;

                // Pay information arrived. Platform "01" or empty goes through the cashier SDK
                // with the string built by getOrderPayOrder; other platforms go through
                // PayManager.
                case ZsHandleMessage.PAYORDER_SUCCESS:
                    //去支付
                    if (null != mOrderView) {
                        mOrderView.closePorgress();
                        if (hasNetConnected()) {
                            if (msg.obj instanceof PayInfoBean) {
                                final PayInfoBean bean = (PayInfoBean) msg.obj;

                                String orderStatus = bean.getPayPlatform();
                                // An empty orderInfo, which happens when the reply has no
                                // PayReturnBean, stops here with a pay_info_failed toast instead
                                // of starting the cashier.
                                if ("01".equals(orderStatus) || TextUtils.isEmpty(orderStatus)) {
                                    String orderinfo = getOrderPayOrder(bean);
                                    if (!TextUtils.isEmpty(orderinfo)) {
                                        showYFBPayDialog(bean, orderinfo, bean.getGcOrderNo());
                                    } else {
                                        ToastUtils.show(mContext.getApplicationContext(),
                                                R.string.pay_info_failed);
                                    }
                                } else {
                                    // Needs mContext to be an Activity. The payOver callback maps
                                    // result codes to toasts, with 9000 reloading page 1 and
                                    // posting the order update event.
                                    PayManager manager = new PayManager((Activity) mContext, new PayManager.PayOverInterface() {
                                        @Override
                                        public void payOver(PayResult payResult) {
                                            String resultStatus = payResult
                                                    .getResultStatus();
                                            // "9000"代表支付成功，
                                            if ("9000".equals(resultStatus)) {
                                                EventBus.getDefault().post(new UpdateOrderMessageEvent(bean.getGcOrderNo(), 2));
                                                if (null != mOrderView) {
                                                    setClearOld(true);
                                                    mOrderView.queryOrderDataByPage(1);
                                                } else {
                                                    getOrderView().getOrderAdapter().refreshOrderList(bean.getGcOrderNo(), "3");
                                                }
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
                                            } else if ("-2000".equals(resultStatus)) {
                                                ToastUtils.show(mContext, R.string.sdk_wx_not_support);
                                            } else {
                                                ToastUtils.show(mContext, R.string.sdk_pay_failure);
                                            }
                                        }
                                    });
                                    // The manager is built for any non-"01" platform, but payment
                                    // starts only for "02" through payByAli.
                                    if ("02".equals(orderStatus)) {
                                        manager.payByAli(bean.getSdkStr());
                                    }
                                }
                            } else {
                                ToastUtils.show(mContext.getApplicationContext(),
                                        R.string.pay_info_failed);
                            }
                        } else {
                            showPromotDialog(netErrorMsg, R.string.dialog_btn_for_know, false);
                        }
                    }
                    break;
                // Closes progress and shows the server text, or pay_info_failed when the reply has
                // none; offline shows the network dialog instead.
                case ZsHandleMessage.PAYORDER_FAILURE:
                    if (null != mOrderView) {
                        mOrderView.closePorgress();
                        if (msg.obj instanceof String) {
                            errorMsg = (String) msg.obj;
                        } else {
                            errorMsg = mContext.getString(R.string.pay_info_failed);
                        }
                        if (hasNetConnected()) {
                            ToastUtils.show(mContext.getApplicationContext(), errorMsg);
                        } else {
                            showPromotDialog(netErrorMsg, R.string.dialog_btn_for_know, false);
                        }
                    }
                    break;

                // All-orders page arrived. Rows are appended to allOrdeList, or replace it when
                // isClearOld is set, the page count is passed to the view, and card-type orders
                // trigger an activation query.
                case ZsHandleMessage.MSG_ALL_ORDERLIST_SUCCESS:
                    //订单列表请求成功
                    cloudTimeUtil.cloudViewStart();
                    if (null != mOrderView) {
                        // The refresh-end message is sent 20 ms later with true only when this
                        // page had rows. An empty page or a bad reply sends false and shows the
                        // empty text.
                        Message message = Message.obtain();
                        message.what = 20;
                        mOrderView.stopLoadMore();
                        mOrderView.stopRefresh();
                        if (msg.obj instanceof OrderListBean) {
                            OrderListBean orderListBean = (OrderListBean) msg.obj;
                            int totalPage = orderListBean.getTotalPageCount();
                            List<OrderBean> orders = orderListBean.getList();
                            // A non-empty user type from the reply is saved to the SP_USER_TYPE
                            // preference on each page.
                            if (!TextUtils.isEmpty(orderListBean.getUserType())) {
                                ZSGlobleData.getInstance().getmSharePref().setString(SpConstants.SP_USER_TYPE,orderListBean.getUserType());
                            }
                            // Clearing happens before appending, so a reload with isClearOld set
                            // shows only this page.
                            if (isClearOld) {
                                allOrdeList.clear();
                            }

                            if (orders != null && !orders.isEmpty()) {
                                String cardOrderList = rSnCardOmsOrderNos(orders);
                                if (!TextUtils.isEmpty(cardOrderList)) {
                                    queryCardsActiveList(cardOrderList, "1");
                                }
                                allOrdeList.addAll(orders);
                                // The reply's own list is emptied after its rows are copied.
                                // allOrdeList still holds the same bean objects.
                                orders.clear();
                                mOrderView.orderTotalPage(totalPage);
                                mOrderView.updateOrderAdapter(allOrdeList);
                                message.obj = true;
                            } else {
                                mOrderView.showNoOrderDataLy(noOrderDataMsg, false);
                                message.obj = false;

                            }
                        } else {
                            mOrderView.showNoOrderDataLy(noOrderDataMsg, false);
                            message.obj = false;
                        }

                        orderHandler.sendMessageDelayed(message, 20L);
                    }
                    // The view probe and the module are closed even when no list view is attached,
                    // so every sent query closes its module.
                    cloudTimeUtil.cloudViewEnd();
                    cloudTimeUtil.moduleEnd();
                    break;
                // The refresh-end message with false is queued even without a list view. Online
                // failures show the page-type empty text, and offline failures show the network
                // text with the retry flag true.
                case ZsHandleMessage.MSG_ALL_ORDERLIST_FAIL: {
                    //网络或服务器异常
                    cloudTimeUtil.cloudViewStart();
                    Message message = Message.obtain();
                    message.what = 20;
                    message.obj = false;
                    orderHandler.sendMessageDelayed(message, 20L);
                    if (null != mOrderView) {
                        mOrderView.stopLoadMore();
                        mOrderView.stopRefresh();
                        if (hasNetConnected()) {
                            showAduitErrorView();
                        } else {
                            mOrderView.showNoOrderDataLy(mContext.getString(R.string.network_message), true);
                        }
                    }
                    cloudTimeUtil.cloudViewEnd();
                    cloudTimeUtil.moduleEnd();
                    break;
                }

                // A successful cancel posts an update event with type 1 and changes that row's
                // status to "5" in place. A reply that is not successful shows its own message.
                case ZsHandleMessage.MSG_CANCEL_ORDER_SUCCESS:
                    //取消订单成功
                    if (hasNetConnected()) {
                        if (msg.obj instanceof CancelOrderBean) {
                            CancelOrderBean bean = (CancelOrderBean) msg.obj;
                            if (bean.isSuccess()) {
                                ToastUtils.show(mContext.getApplicationContext(), R.string.dialog_cancel_order_success);
                                // 更新订单列表
                                String orderNo = bean.getOrderNo();
                                EventBus.getDefault().post(new UpdateOrderMessageEvent(orderNo, 1));
                                updateOrderList(orderNo, "5");

                            } else {
                                errorMsg = bean.getResponseShowMsg();
                                showPromotDialog(errorMsg, R.string.app_dialog_confirm, false);
                            }
                        } else {
                            showPromotDialog(netErrorMsg, R.string.dialog_btn_for_know, false);
                        }
                    } else {
                        showPromotDialog(netErrorMsg, R.string.dialog_btn_for_know, false);
                    }
                    break;

                // Cancel failure shows dialog_cancel_order_failuer online, or the network text
                // offline.
                case ZsHandleMessage.MSG_CANCEL_ORDER_FAIL:
                    //取消订单失败
                    errorMsg = mContext.getString(R.string.dialog_cancel_order_failuer);
                    if (hasNetConnected()) {
                        showPromotDialog(errorMsg, R.string.app_dialog_confirm, false);
                    } else {
                        showPromotDialog(netErrorMsg, R.string.dialog_btn_for_know, false);
                    }
                    break;

                // The success toast appears before the network check. A string reply with a list
                // view reloads page 1; without one, the confirm-failure dialog appears.
                case ZsHandleMessage.MSG_CONFIRM_ORDER_SUCCESS:
                    //确认收货成功
                    ToastUtils.show(mContext.getApplicationContext(), R.string.dialog_confirm_order_success);
                    if (hasNetConnected()) {
                        if (null != mOrderView && msg.obj instanceof String) {
                            setClearOld(true);
                            mOrderView.queryOrderDataByPage(1);
                        } else {
                            showPromotDialog(mContext.getString(R.string.dialog_confirm_order_failuer), R.string.app_dialog_confirm, false);
                        }

                    } else {
                        showPromotDialog(netErrorMsg, R.string.dialog_btn_for_know, false);
                    }
                    break;

                // Uses the server text when present, otherwise dialog_confirm_order_failuer.
                // Offline it toasts netErrorMsg instead.
                case ZsHandleMessage.MSG_CONFIRM_ORDER_FAIL:
                    //确认收货失败
                    if (msg.obj instanceof String) {
                        errorMsg = (String) msg.obj;
                    } else {
                        errorMsg = mContext.getString(R.string.dialog_confirm_order_failuer);
                    }
                    if (hasNetConnected()) {
                        ToastUtils.show(mContext, errorMsg);
                    } else {
                        ToastUtils.show(mContext, netErrorMsg);
                    }
                    break;

                // Buy-again replies from this screen go through showBuyAgainDialog, with 1 for
                // success and 2 for failure to pick the fallback text.
                case ZsHandleMessage.BUY_AGAIN_SUCCESS:
                    //再次购买
                    showBuyAgainDialog(msg, 1);
                    break;

                case ZsHandleMessage.BUY_AGAIN_FAILURE:
                    //再次购买
                    showBuyAgainDialog(msg, 2);
                    break;

                // Caches the schedule and lets checkOrderAbandoned decide between opening the
                // progress page and the abandoned dialog; the module text and list-activity name
                // feed the exception record.
                case ZsHandleMessage.ADUIT_SCHEDULE_SUCCESS:
                    // 审核进度
                    if (msg.obj instanceof AuditScheduleInfoBean) {
                        aduitSchedule = (AuditScheduleInfoBean) msg.obj;
                        checkOrderAbandoned(aduitSchedule.getAbandoned(), aduitSchedule.getGcOrderNo(),
                                mContext.getString(R.string.uom_order_list), "CenterOrderListActivity", prods);
                    } else {
                        ToastUtils.show(mContext.getApplicationContext(), mContext.getString(R.string.review_info_error));
                    }

                    break;

                // Toasts the server text, or review_info_error when the reply carries none.
                case ZsHandleMessage.ADUIT_SCHEDULE_FAILURE:
                    // 审核进度
                    if (msg.obj instanceof String) {
                        errorMsg = (String) msg.obj;
                        ToastUtils.show(mContext.getApplicationContext(), errorMsg);
                    } else {
                        ToastUtils.show(mContext.getApplicationContext(), mContext.getString(R.string.review_info_error));
                    }
                    break;

                // Audit page arrived. It updates the waiting count and tabs, then appends to
                // aduitOrdeList, which is cleared first when isClearOld is set, and ends the
                // refresh 20 ms later.
                case ZsHandleMessage.MSG_PERSONAL_ORDERLIST_SUCCESS:
                    //订单列表
                    if (null != mOrderView) {
                        mOrderView.closePorgress();
                        Message message = Message.obtain();
                        message.what = 20;
                        mOrderView.stopLoadMore();
                        mOrderView.stopRefresh();
                        if (msg.obj instanceof OrderReviewBean) {
                            OrderReviewBean orderListBean = (OrderReviewBean) msg.obj;
                            // The count and tab state are applied from every reply before the rows
                            // are checked, so even an empty page updates them.
                            int count = orderListBean.getData().getWaitAuditCounts();
                            mOrderView.sendCountValue(count);
                            int totalPage = orderListBean.getData().getData().getTotalPageCount();
                            List<OrderBean> orders = orderListBean.getData().getData().getResultObject();
                            String tabType = orderListBean.getTabType();
                            boolean showHistroy = orderListBean.isShowHistoryTab();
                            mOrderView.updateTab(tabType, showHistroy);
                            if (isClearOld) {
                                aduitOrdeList.clear();
                            }

                            if (orders != null && !orders.isEmpty()) {
                                aduitOrdeList.addAll(orders);
                                orders.clear();
                                mOrderView.orderTotalPage(totalPage);
                                mOrderView.updateOrderAdapter(aduitOrdeList);
                                message.obj = true;
                            } else {
                                showAduitErrorView();
                                message.obj = false;
                            }

                        } else {
                            showAduitErrorView();
                        }
                        // For a reply that is not an OrderReviewBean, message.obj is never set,
                        // unlike the other branches, which set true or false.
                        orderHandler.sendMessageDelayed(message, 20L);
                    }
                    break;

                // Offline shows the network text with retry; online shows the page-type empty
                // text, plus a one-button dialog with the server text or aduit_power_changed when
                // the text is empty.
                case ZsHandleMessage.MSG_PERSONAL_ORDERLIST_FAIL:
                    //订单列表连接错误
                    if (null != mOrderView) {
                        mOrderView.closePorgress();
                        mOrderView.stopLoadMore();
                        mOrderView.stopRefresh();
                        if (!hasNetConnected()) {
                            mOrderView.showNoOrderDataLy(mContext.getString(R.string.network_message), true);
                        } else {
                            if (msg.obj instanceof String) {
                                showAduitErrorView();
                                String msgS = (String) msg.obj;
                                // 提示框
                                exitDialog(TextUtils.isEmpty(msgS) ? mContext.getString(R.string.aduit_power_changed) : msgS);
                            } else {
                                showAduitErrorView();
                            }
                        }

                        Message message = Message.obtain();
                        message.what = 20;
                        message.obj = false;
                        orderHandler.sendMessageDelayed(message, 20L);
                    }
                    break;

                // Counts for the wait-pay screen. Both the waiting-payment and the
                // remittance-waiting counts are passed on.
                case ZsHandleMessage.MSG_PERSONAL_ORDERCOUNT_SUCCESS:
                    if (msg.obj instanceof OrderCountBean) {
                        OrderCountBean orderCountBean = (OrderCountBean) msg.obj;
                        if (null != iWaitPayOrderView) {
                            iWaitPayOrderView.showRemitNumView(orderCountBean.getWaitPayCount(), orderCountBean.getRemitWaitPayCount());
                        }
                    }
                    break;

                // Remittance accepted: the success page opens with fromPage "order", which selects
                // the list or wait-pay launch rules.
                case ZsHandleMessage.REMIT_PAY_SUCCESS:
                    if (msg.obj instanceof String) {
                        String orderNo = (String) msg.obj;
                        jumpToRemitPaySuccessPage(orderNo, "order");
                    }
                    break;
                // Toasts the server text, or remit_failure_msg when there is none.
                case ZsHandleMessage.REMIT_PAY_FAILURE:
                    if (msg.obj instanceof String) {
                        errorMsg = (String) msg.obj;
                    } else {
                        errorMsg = mContext.getString(R.string.remit_failure_msg);
                    }
                    ToastUtils.show(mContext, errorMsg);
                    break;
                // Passes the share URL from the reply to the list view's share dialog.
                case ZsHandleMessage.GET_SHARE_SUCCESS:
                    String shareUrl = (String) msg.obj;
                    // 显示分享弹窗
                    mOrderView.showShareDialog(shareUrl);
                    break;
                // The failure text is toasted, then the share dialog is called with null.
                case ZsHandleMessage.GET_SHARE_FAILURE:
                    String shareMsg;
                    if (msg.obj instanceof String) {
                        shareMsg = (String) msg.obj;
                    } else {
                        shareMsg = mContext.getString(R.string.center_can_not_share);
                    }
                    ToastUtils.show(mContext, shareMsg);
                    // 不让分享
                    mOrderView.showShareDialog(null);
                    break;
                // Opens the mixed-payment page in the web view as a POST to the e-pay address,
                // carrying getPayParams output and the reply's return URL. Any exception while
                // building it becomes a pay_info_failed toast.
                case ZsHandleMessage.GET_MIX_PAY_URL_SUCCESS:
                    if (null != mOrderView) {
                        mOrderView.closePorgress();
                    }
                    try {
                        if (msg.obj instanceof MixPayUrlDTO) {
                            MixPayUrlDTO dataBean = (MixPayUrlDTO) msg.obj;
                            Intent intent = new Intent(mContext, WebViewActivity.class);
                            intent.putExtra("background", SuningUrl.getInstance().mEpayWapUrl);
                            intent.putExtra("isPost", true);
                            intent.putExtra("param", getPayParams(dataBean));
                            intent.putExtra("returnUrl", dataBean.getReturnUrl());
                            mContext.startActivity(intent);
                        }
                    } catch (Exception e) {
                        ToastUtils.show(mContext.getApplicationContext(), R.string.pay_info_failed);
                    }
                    break;
                // Closes progress and shows pay_info_failed; no page is opened.
                case ZsHandleMessage.GET_MIX_PAY_URL_FAILUER:
                    if (null != mOrderView) {
                        mOrderView.closePorgress();
                    }
                    ToastUtils.show(mContext.getApplicationContext(), R.string.pay_info_failed);
                    break;
                default:
                    break;
            }
            return result;
        }
    });

    /**
     * 订单列表物流时效Handler
     */
    private Handler logisticHandler = new Handler(new Handler.Callback() {
        // Handles replies for the logistics screen. Every message is reported as consumed.
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case ZsHandleMessage.MSG_QUERY_LOGISTICSAGING_SUCCESS:
                    //请求物流时效信息，成功
                    if (msg.obj instanceof OrderLogisticBean) {
                        // Builds one display list: for each package its fifth-level details, then
                        // its fourth-level ones, followed by the status entries. For example,
                        // package 1 with two fifth and three fourth entries gives five rows, with
                        // the first numbered 1 and the last dashed.
                        List<LogisticOperateBean> showLogisticList = new ArrayList<LogisticOperateBean>();
                        OrderLogisticBean orderLogisticBean = (OrderLogisticBean) msg.obj;
                        //4,5，包裹表单
                        List<PackageDtoListBean> packageDtoLists = orderLogisticBean.getPackageDtoList();
                        if (packageDtoLists != null && !packageDtoLists.isEmpty()) {
                            for (int i = 0; i < packageDtoLists.size(); i++) {

                                // The first row of each package gets its 1-based package number,
                                // so the second package is numbered 2.
                                List<LogisticOperateBean> fivePack = packageDtoLists.get(i).getFivePackageDetailDtos();
                                if (null != fivePack && !fivePack.isEmpty()) {
                                    fivePack.get(0).setShowPackageCount(i + 1);
                                    showLogisticList.addAll(fivePack);
                                }

                                List<LogisticOperateBean> fourPackLst = packageDtoLists.get(i).getFourthPackageDetailDtos();
                                if (null != fourPackLst && !fourPackLst.isEmpty()) {
                                    // The fourth-level group carries the number only when the
                                    // package has no fifth-level rows, so each package is numbered
                                    // once.
                                    if (fivePack == null || fivePack.isEmpty()) {
                                        fourPackLst.get(0).setShowPackageCount(i + 1);
                                    }
                                    showLogisticList.addAll(fourPackLst);
                                    int size = fourPackLst.size();
                                    // The dashed line goes under the last fourth-level row of each
                                    // package. It is set after addAll, and works because the list
                                    // holds the same bean.
                                    fourPackLst.get(size - 1).setShowDashLine(true);
                                }
                            }
                        }
                        // 查询物流物流轨迹
                        List<LogisticOperateBean> operateLogisticList = orderLogisticBean.getOrderLogisticStatus();
                        // When fromZqFlag is "1" every status entry is shown; otherwise only
                        // entries with operate code "1", "2" or "3" are kept.
                        if (null != operateLogisticList && !operateLogisticList.isEmpty()) {
                            for (LogisticOperateBean bean : operateLogisticList) {
                                if (orderLogisticBean.getFromZqFlag() != null &&
                                        orderLogisticBean.getFromZqFlag().equals("1")) {
                                    showLogisticList.add(bean);
                                } else if (null != bean.getOperateCode() && (bean.getOperateCode().equals("1") ||
                                        bean.getOperateCode().equals("2") || bean.getOperateCode().equals("3"))) {
                                    showLogisticList.add(bean);
                                }
                            }
                        }
                        // 更新物流轨迹
                        String carrierCode = "";
                        String packageId = "";
                        // Carrier and package id come only from the first package. With no
                        // packages both stay "".
                        if (null != packageDtoLists && !packageDtoLists.isEmpty()) {
                            carrierCode = packageDtoLists.get(0).getExpressCompany();
                            packageId = packageDtoLists.get(0).getPacakgeId();
                        }
                        // Quantity, package count and trace picture come straight from the reply,
                        // alongside the merged list.
                        mLogisticsAgingView.updateLogisticsState(showLogisticList, orderLogisticBean.getQuantity(),
                                orderLogisticBean.getPackageCount(),
                                carrierCode, packageId, orderLogisticBean.getTracePicUrl());
                    } else {
                        mLogisticsAgingView.showNoLogisticsLy(mContext.getString(R.string.request_no_data));
                    }
                    break;

                // A string error still calls updateLogisticsState, with null rows, zero counts and
                // blank fields; any other failure shows the no-data layout.
                case ZsHandleMessage.MSG_QUERY_LOGISTICSAGING_FAIL:
                    //查询物流时效信息，异常
                    if (msg.obj instanceof String) {
                        //出错时
                        mLogisticsAgingView.updateLogisticsState(null, 0, 0, "", "", "");
                    } else {
                        mLogisticsAgingView.showNoLogisticsLy(mContext.getString(R.string.request_no_data));
                    }
                    break;

                default:
                    break;
            }
            return true;
        }
    });

    /**
     * 订单详情还有处理支付结果的handler
     */
    private Handler orderDetailHandler = new Handler(new Handler.Callback() {
        // Handles replies for the detail screen, including the reloads that follow each action.
        // Every message is reported as consumed.
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Fills the detail, then applies updateType. The type set by the action that
                // triggered this reload decides the view's new state.
                case ZsHandleMessage.QUERY_ORDER_SUCCESS:
                    //数据请求成功
                    cloudTimeUtil.cloudViewStart();
                    if (null != mOrderDetailView) {
                        mOrderDetailView.closePorgress();
                        if (msg.obj instanceof OrderResultInfo) {
                            OrderResultInfo detailInfo = (OrderResultInfo) msg.obj;
                            mOrderDetailView.updateOrderDetail(detailInfo, false);
                            mOrderDetailView.updateOrderState(updateType);
                            mOrderDetailView.showPoNoOrRemark(detailInfo.getOrderResult());
                            // For pay way "20" a second request fetches the mixed-payment
                            // electronic invoice list, answered by the GET_ONLINE_ELC_LIST cases.
                            if (null != detailInfo.getOrderResult() && !TextUtils.isEmpty(detailInfo.getOrderResult().getPayWay())
                                    && "20".equals(detailInfo.getOrderResult().getPayWay())) {
                                HashMap<String, String> parameters = new HashMap<>();
                                parameters.put("gcOrderNo", detailInfo.getOrderResult().getGcOrderNo());
                                parameters.put(VERSION, "1");
                                parameters.put("callback", "queryMixOnlineInvoice");
                                iOrderModel.queryMixOnlineEleCInvoiceList(parameters);
                            }
                        } else {
                            mOrderDetailView.showPromotDialog(mContext.getString(R.string.query_order_detail_exception), true);
                        }
                    }
                    cloudTimeUtil.cloudViewEnd();
                    cloudTimeUtil.moduleEnd();
                    break;

                // Clears the invoice list and shows the network text offline, or the detail
                // exception text online; the timing module closes either way.
                case ZsHandleMessage.QUERY_ORDER_FAILD:
                    cloudTimeUtil.cloudViewStart();
                    if (null != mOrderDetailView) {
                        mOrderDetailView.showElecList(null);
                        mOrderDetailView.closePorgress();
                        if (!hasNetConnected()) {
                            mOrderDetailView.showPromotDialog(netErrorMsg, true);
                        } else {
                            mOrderDetailView.showPromotDialog(
                                    mContext.getString(R.string.query_order_detail_exception), true);
                        }
                    }

                    cloudTimeUtil.cloudViewEnd();
                    cloudTimeUtil.moduleEnd();
                    break;

                // After an approval the detail is reloaded and updateType set to 3. Because the
                // reply is asynchronous, the new type is in place before the reload answers.
                case ZsHandleMessage.AGREE_ADUIT_ORDER_SUCCESS:
                    //同意审核成功
                    if (!hasNetConnected()) {
                        mOrderDetailView.showPromotDialog(netErrorMsg, false);
                    } else if (msg.obj instanceof AuditOrderBean) {
                        String orderNo = ((AuditOrderBean) msg.obj).getOrderNo();
                        ToastUtils.show(mContext.getApplicationContext(), R.string.uploadpic_aduit_success);
                        queryOrderDetail(orderNo);
                        updateType = 3;
                    } else {
                        ToastUtils.show(mContext.getApplicationContext(), R.string.review_order_error);
                    }
                    break;

                // Same rules as the list handler's approval failure, except that offline uses the
                // detail view's own dialog.
                case ZsHandleMessage.AGREE_ADUIT_ORDER_FAILD:
                    if (!hasNetConnected()) {
                        mOrderDetailView.showPromotDialog(netErrorMsg, false);
                    } else if (msg.obj instanceof String) {
                        errorMsg = (String) msg.obj;
                        if (mContext.getString(R.string.aduit_power_changed).equals(errorMsg)) {
                            showPromotDialog(mContext.getString(R.string.aduit_power_changed), R.string.dialog_btn_for_know, true);
                        } else {
                            ToastUtils.show(mContext.getApplicationContext(), errorMsg);
                        }
                    } else {
                        ToastUtils.show(mContext.getApplicationContext(), R.string.review_order_error);
                    }
                    break;

                // A saved PO number locks the save control: focus cleared, control disabled and
                // deselected, text greyed.
                case ZsHandleMessage.SAVE_PO_NO_SUCCESS:
                    mOrderDetailView.getPoEditText().clearFocus();
                    mOrderDetailView.getSavePoTv().setEnabled(false);
                    mOrderDetailView.getSavePoTv().setSelected(false);
                    mOrderDetailView.getSavePoTv().setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_999999));
                    ToastUtils.show(getmContext(), R.string.save_po_suc);
                    break;
                // Code "002" hides the save control and clears focus. The failure toast appears
                // for every failure.
                case ZsHandleMessage.SAVE_PO_NO_FAILD:
                    if (msg.obj instanceof String) {
                        String abandoned = (String) msg.obj;
                        if ("002".equals(abandoned)) {
                            mOrderDetailView.getSavePoTv().setVisibility(View.GONE);
                            mOrderDetailView.getPoEditText().clearFocus();
                        }
                    }
                    ToastUtils.show(getmContext(), R.string.save_po_failed);
                    break;

                // Same locking as the PO save, applied to the invoice remark field and its save
                // control.
                case ZsHandleMessage.SAVE_INVOICE_REMARK_SUCCESS:
                    mOrderDetailView.getInvoiceDetailRemarkEdtv().clearFocus();
                    mOrderDetailView.getSaveInvoiceDetailRemarkTv().setEnabled(false);
                    mOrderDetailView.getSaveInvoiceDetailRemarkTv().setSelected(false);
                    mOrderDetailView.getSaveInvoiceDetailRemarkTv().setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_999999));
                    ToastUtils.show(getmContext(), R.string.save_po_suc);
                    break;
                // Same "002" rule as the PO failure, applied to the invoice remark controls.
                case ZsHandleMessage.SAVE_INVOICE_REMARK_FAILD:
                    if (msg.obj instanceof String) {
                        String abandoned = (String) msg.obj;
                        if ("002".equals(abandoned)) {
                            mOrderDetailView.getSaveInvoiceDetailRemarkTv().setVisibility(View.GONE);
                            mOrderDetailView.getInvoiceDetailRemarkEdtv().clearFocus();
                        }
                    }
                    ToastUtils.show(getmContext(), R.string.save_po_failed);
                    break;

                // Server-side approval error: a string reply is shown in a dialog, and anything
                // else is ignored.
                case ZsHandleMessage.AGREE_ADUIT_ORDER_ERROR:
                    if (msg.obj instanceof String) {
                        errorMsg = (String) msg.obj;
                        showPromotDialog(errorMsg, R.string.dialog_btn_for_know, false);
                    }
                    break;

                // Used as the delete failure reply here: shows the server text, or
                // delete_order_failure when the reply carries none.
                case ZsHandleMessage.DELETE_ADDRESS_FAILURE:
                    if (msg.obj instanceof String) {
                        errorMsg = (String) msg.obj;
                    } else {
                        errorMsg = mContext.getString(R.string.delete_order_failure);
                    }
                    ToastUtils.show(mContext, errorMsg);
                    break;

                // Detail pay flow. For "01" or an empty platform, the order string goes to the
                // detail view's own cashier dialog, even when empty. Other platforms go through
                // PayManager, which starts payment only for "02".
                case ZsHandleMessage.PAYORDER_SUCCESS:
                    //去支付
                    if (null != mOrderDetailView) {
                        mOrderDetailView.closePorgress();
                        if (msg.obj instanceof PayInfoBean) {
                            final PayInfoBean bean = (PayInfoBean) msg.obj;

                            String orderStatus = bean.getPayPlatform();
                            if ("01".equals(orderStatus) || TextUtils.isEmpty(orderStatus)) {
                                String orderinfo = getOrderPayOrder(bean);
                                mOrderDetailView.showYfbPayDialog(orderinfo);
                            } else {
                                PayManager manager = new PayManager((Activity) mContext, new PayManager.PayOverInterface() {
                                    @Override
                                    public void payOver(PayResult payResult) {
                                        // The update event with type 2 is posted for every result
                                        // code, before the code is checked.
                                        EventBus.getDefault().post(new UpdateOrderMessageEvent(bean.getGcOrderNo(), 2));
                                        String resultStatus = payResult
                                                .getResultStatus();
                                        // "9000"代表支付成功，
                                        if ("9000".equals(resultStatus)) {
                                            // Result 9000 reloads this order and sets updateType
                                            // 2; every other code only shows a toast.
                                            queryOrderDetail(bean.getGcOrderNo());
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
                                        } else if ("-2000".equals(resultStatus)) {
                                            ToastUtils.show(mContext, R.string.sdk_wx_not_support);
                                        } else {
                                            ToastUtils.show(mContext, R.string.sdk_pay_failure);
                                        }
                                    }
                                });
                                if ("02".equals(orderStatus)) {
                                    manager.payByAli(bean.getSdkStr());
                                }
                            }
                        } else {
                            ToastUtils.show(mContext.getApplicationContext(), R.string.pay_info_failed);
                        }
                    }
                    break;
                // Closes progress whenever the detail view exists, then toasts the server text or
                // pay_info_failed.
                case ZsHandleMessage.PAYORDER_FAILURE:
                    if (null != mOrderDetailView) {
                        mOrderDetailView.closePorgress();
                    }
                    if (msg.obj instanceof String) {
                        errorMsg = (String) msg.obj;
                    } else {
                        errorMsg = mContext.getString(R.string.pay_info_failed);
                    }
                    ToastUtils.show(mContext.getApplicationContext(), errorMsg);
                    break;

                // Deletion succeeded; the detail view decides what to show next.
                case ZsHandleMessage.DELETE_ORDER_SUCCESS:
                    if (null != mOrderDetailView) {
                        mOrderDetailView.deleteOrderSuccess();
                    }
                    break;

                case ZsHandleMessage.ADD_SHOP_CART_SUCCESS:
                    //加入购物车成功
                    ToastUtils.show(mContext.getApplicationContext(), R.string.product_add_shopcart_success);

                    break;

                // Shows the reply's message when it has one, otherwise
                // product_add_shopcart_failure.
                case ZsHandleMessage.ADD_SHOP_CART_FAILURE:
                    //加入购物车失败
                    if (msg.obj instanceof PublishReturnBean) {
                        PublishReturnBean bean = (PublishReturnBean) msg.obj;
                        errorMsg = bean.getReturnMsg();
                        if (TextUtils.isEmpty(errorMsg)) {
                            errorMsg = mContext.getResources().getString(R.string.product_add_shopcart_failure);
                        }
                        ToastUtils.show(mContext.getApplicationContext(), errorMsg);
                    } else {
                        ToastUtils.show(mContext.getApplicationContext(), R.string.product_add_shopcart_failure);
                    }

                    break;

                case ZsHandleMessage.MSG_CANCEL_ORDER_SUCCESS:
                    //取消订单成功
                    if (!hasNetConnected() && null != mOrderDetailView) {
                        mOrderDetailView.showPromotDialog(netErrorMsg, false);
                    }
                    if (msg.obj instanceof CancelOrderBean) {
                        CancelOrderBean bean = (CancelOrderBean) msg.obj;
                        if (bean.isSuccess()) {
                            ToastUtils.show(mContext.getApplicationContext(), R.string.dialog_cancel_order_success);
                            String orderNo = bean.getOrderNo();
                            queryOrderDetail(orderNo);
                            EventBus.getDefault().post(new UpdateOrderMessageEvent(orderNo, 1));
                            // A successful cancel reloads the detail, posts an update event with
                            // type 1 and sets updateType 1 for that reload.
                            updateType = 1;
                        } else {
                            errorMsg = bean.getResponseShowMsg();
                            showPromotDialog(errorMsg, R.string.app_dialog_confirm, false);
                        }
                    } else {
                        showPromotDialog(mContext.getString(R.string.dialog_cancel_order_failuer), R.string.app_dialog_confirm, false);
                    }
                    break;

                // Online shows the cancel failure dialog; offline uses the detail view's network
                // dialog.
                case ZsHandleMessage.MSG_CANCEL_ORDER_FAIL:
                    //取消订单失败
                    if (hasNetConnected()) {
                        errorMsg = mContext.getString(R.string.dialog_cancel_order_failuer);
                        showPromotDialog(errorMsg, R.string.app_dialog_confirm, false);
                    } else if (null != mOrderDetailView) {
                        mOrderDetailView.showPromotDialog(netErrorMsg, false);
                    }
                    break;

                // A string reply is the confirmed order's id. It is reloaded with updateType 4;
                // any other reply shows the confirm-failure dialog.
                case ZsHandleMessage.MSG_CONFIRM_ORDER_SUCCESS:
                    //确认收货成功
                    if (!hasNetConnected()) {
                        if (null != mOrderDetailView) {
                            mOrderDetailView.showPromotDialog(netErrorMsg, false);
                        }
                    } else if (msg.obj instanceof String) {
                        ToastUtils.show(mContext.getApplicationContext(), R.string.dialog_confirm_order_success);
                        String id = (String) msg.obj;
                        queryOrderDetail(id);
                        updateType = 4;
                    } else {
                        showPromotDialog(mContext.getString(R.string.dialog_confirm_order_failuer), R.string.app_dialog_confirm, false);
                    }
                    break;

                // Same text choice as the list handler: the server text or
                // dialog_confirm_order_failuer, or netErrorMsg when offline.
                case ZsHandleMessage.MSG_CONFIRM_ORDER_FAIL:
                    //确认收货失败
                    if (msg.obj instanceof String) {
                        errorMsg = (String) msg.obj;
                    } else {
                        errorMsg = mContext.getString(R.string.dialog_confirm_order_failuer);
                    }
                    if (hasNetConnected()) {
                        ToastUtils.show(mContext, errorMsg);
                    } else {
                        ToastUtils.show(mContext, netErrorMsg);
                    }
                    break;

                // Buy-again replies from the detail screen use the same dialog rules as the list
                // screen.
                case ZsHandleMessage.BUY_AGAIN_SUCCESS:
                    //再次购买
                    showBuyAgainDialog(msg, 1);
                    break;

                case ZsHandleMessage.BUY_AGAIN_FAILURE:
                    //再次购买
                    showBuyAgainDialog(msg, 2);
                    break;

                // Same as the list case, but the exception record names the detail activity.
                case ZsHandleMessage.ADUIT_SCHEDULE_SUCCESS:
                    //审核进度查询成功
                    if (msg.obj instanceof AuditScheduleInfoBean) {
                        aduitSchedule = (AuditScheduleInfoBean) msg.obj;
                        checkOrderAbandoned(aduitSchedule.getAbandoned(), aduitSchedule.getGcOrderNo(),
                                mContext.getString(R.string.uom_order_list), "OrderDetailAuditActivity", prods);
                    } else {
                        ToastUtils.show(mContext.getApplicationContext(), mContext.getString(R.string.review_info_error));
                    }

                    break;

                case ZsHandleMessage.ADUIT_SCHEDULE_FAILURE:
                    // 审核进度
                    if (msg.obj instanceof String) {
                        errorMsg = (String) msg.obj;
                        ToastUtils.show(mContext.getApplicationContext(), errorMsg);
                    } else {
                        ToastUtils.show(mContext.getApplicationContext(), mContext.getString(R.string.review_info_error));
                    }
                    break;

                // Remittance accepted: fromPage "detail" starts the success page for result,
                // provided mContext is the detail activity.
                case ZsHandleMessage.REMIT_PAY_SUCCESS:
                    if (msg.obj instanceof String) {
                        String orderNo = (String) msg.obj;
                        jumpToRemitPaySuccessPage(orderNo, "detail");
                    }
                    break;
                case ZsHandleMessage.REMIT_PAY_FAILURE:
                    if (msg.obj instanceof String) {
                        errorMsg = (String) msg.obj;
                    } else {
                        errorMsg = mContext.getString(R.string.remit_failure_msg);
                    }
                    ToastUtils.show(mContext, errorMsg);
                    break;
                // Same mixed-payment web page as the list handler; progress is closed on the
                // detail view instead.
                case ZsHandleMessage.GET_MIX_PAY_URL_SUCCESS:
                    if (null != mOrderDetailView) {
                        mOrderDetailView.closePorgress();
                    }
                    try {
                        if (msg.obj instanceof MixPayUrlDTO) {
                            MixPayUrlDTO dataBean = (MixPayUrlDTO) msg.obj;
                            Intent intent = new Intent(mContext, WebViewActivity.class);
                            intent.putExtra("background", SuningUrl.getInstance().mEpayWapUrl);
                            intent.putExtra("isPost", true);
                            intent.putExtra("param", getPayParams(dataBean));
                            intent.putExtra("returnUrl", dataBean.getReturnUrl());
                            mContext.startActivity(intent);
                        }
                    } catch (Exception e) {
                        ToastUtils.show(mContext.getApplicationContext(), R.string.pay_info_failed);
                    }
                    break;
                case ZsHandleMessage.GET_MIX_PAY_URL_FAILUER:
                    if (null != mOrderDetailView) {
                        mOrderDetailView.closePorgress();
                    }
                    ToastUtils.show(mContext.getApplicationContext(), R.string.pay_info_failed);
                    break;
                // A reply of the wrong type clears the invoice list, just as a failure does.
                case ZsHandleMessage.GET_ONLINE_ELC_LIST_SUCCESS:
                    if (msg.obj instanceof MixOnlineElecOuterDTO) {
                        MixOnlineElecOuterDTO onlineElecOuterDTO = (MixOnlineElecOuterDTO) msg.obj;
                        mOrderDetailView.showElecList(onlineElecOuterDTO);
                    } else {
                        mOrderDetailView.showElecList(null);
                    }
                    break;

                case ZsHandleMessage.GET_ONLINE_ELC_LIST_FAILURE:
                    mOrderDetailView.showElecList(null);
                    break;
                default:
                    break;
            }
            return true;
        }
    });
}
