/*
 * Sends the order requests of the more-orders page (order detail, receipt confirmation, factory
 * delay confirmation) through the center model and opens the after-sales page in a web view. Each
 * request is a string map handed to the model, which reports back through MoreOrderProductHandler;
 * that handler holds the view only weakly and calls it by message code. After a successful receipt
 * confirmation the handler asks the view to reload the detail of the order carried in the message,
 * so confirmation and detail query chain through the view. recycleMessage is meant for page
 * teardown, to drop pending messages.
 */
package com.mivaro.proprietary.ui.centerorder.presenter.moreorder;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.centerorder.AuditScheduleInfoBean;
import com.mivaro.proprietary.common.model.centerorder.OrderBean;
import com.mivaro.proprietary.common.model.order.OrderResultInfo;
import com.mivaro.proprietary.common.utils.CloudTimeUtil;
import com.mivaro.proprietary.common.utils.NetworkUtil;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.centerorder.IMoreOrderListView;
import com.mivaro.proprietary.ui.centerorder.model.CenterModelImpl;
import com.mivaro.proprietary.ui.centerorder.model.ICenterModel;
import com.mivaro.proprietary.ui.webview.webview.WebViewActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class MoreOrderPresenterImpl implements IMoreOrderPresenter {

    /**
     * Request keys; the detail and receipt calls send the order under orderNo, the factory delay
     * call under gcOrderNo.
     */
    private static String GCORDERNO = "gcOrderNo";
    private static String ORDERNO = "orderNo";
    private static String VERSION = "version";
    private ICenterModel iOrderModel;
    AuditScheduleInfoBean aduitSchedule;
    private String errorMsg;
    private int updateType = 0;
    private List<OrderBean> allOrdeList;
    private IMoreOrderListView moreOrderListView;
    private boolean isRailUser;
    private CloudTimeUtil cloudTimeUtil;
    String DIVIDER = "|";
    String PARTNUMBER = "partnumber";
    String QUANTITY = "quantity";
    String SUPPLIERCODE = "supplierCode";
    String ADDCART = "addcart";
    private Context mContext;
    private String netErrorMsg;
    private final MoreOrderProductHandler moreOrderProductHandler;
    private OrderBean mOrderBean;

    public MoreOrderPresenterImpl(Context mContext, IMoreOrderListView moreOrderListView) {
        this.moreOrderListView = moreOrderListView;
        this.mContext = mContext;
        // The handler has to exist before the model, because the model is given it at construction
        // and posts its results to it.
        moreOrderProductHandler = new MoreOrderProductHandler(moreOrderListView);
        iOrderModel = new CenterModelImpl(this.mContext, moreOrderProductHandler);
        // Trial-user flag read once from shared preferences; false when the key was never stored.
        isRailUser = ZSGlobleData.getInstance().mSharePref.getBoolean("is_user_trail", false);
        cloudTimeUtil = new CloudTimeUtil();
        netErrorMsg = this.mContext.getString(R.string.network_message);
    }

    /**
     * 确认收货接口
     *
     * @param commdtyFlag
     * @param commdtyCode
     */
    @Override
    public void selfConfirmReceipt(String orderNo, String commdtyCode, String commdtyFlag, boolean isPurchased) {
        HashMap<String, String> map = new HashMap<>();
        map.put(ORDERNO, orderNo);
        map.put("isPurchased", String.valueOf(isPurchased));
        // Receipt confirmation sends version "2", while the detail query sends "3".
        map.put("version", "2");
        map.put("commdtyFlag", commdtyFlag);
        map.put("commdtyCode", commdtyCode);
        map.put("callback", "_jsonp3voybxoc5kd");
        // orderNo is passed beside the map; the handler's success branch expects a String order
        // number in msg.obj and uses it to reload the detail.
        iOrderModel.selfConfirmReceipt(map, orderNo);
    }

    /**
     * 移除handler中未处理的消息，避免页面销毁后handler持有引用
     */
    @Override
    public void recycleMessage() {
        // removeCallbacksAndMessages(null) clears every pending message and Runnable of this
        // handler, so no queued result reaches the view after the page is gone.
        if (moreOrderProductHandler != null)
            moreOrderProductHandler.removeCallbacksAndMessages(null);
    }

    public boolean hasNetConnected() {
        return NetworkUtil.isNetworkConnected(mContext);
    }

    /**
     * 跳转到售后
     */
    @Override
    public void jumpToReturnWap(String orderNo, String orderItemNo, String supplierCode) {
        StringBuilder url = new StringBuilder();
        // Without a network connection the network message is shown instead of the web page.
        if (hasNetConnected()) {
            // For order A1 with no item id and supplier S the result is the return URL followed by
            // ?orderId=A1&orderItemId=&supplierCode=S&srcFlag=ZQDD.
            url.append(SuningUrl.getInstance().mCshopReturnUrl);
            url.append("?orderId=");
            url.append(orderNo);
            url.append("&orderItemId=");
            // TextUtils.isEmpty treats null as empty, so a missing item id becomes an empty
            // parameter instead of the text "null" that StringBuilder would append.
            if (TextUtils.isEmpty(orderItemNo)) {
                url.append("");
            } else {
                url.append(orderItemNo);
            }
            url.append("&supplierCode=");
            url.append(supplierCode);
            url.append("&srcFlag=");
            url.append("ZQDD");
            Intent intent = new Intent(mContext, WebViewActivity.class);
            // The built URL is handed to WebViewActivity under the extra key "background".
            intent.putExtra("background", url.toString());
            mContext.startActivity(intent);
        } else {
            moreOrderListView.showPromotDialog(R.string.network_message, R.string.dialog_btn_for_know);
        }
    }

    /**
     * 查询订单详情
     */
    @Override
    public void queryOrderDetail(String orderNo,int supplierType) {
        // A timing session for the order detail module starts before the request, and its module
        // id is passed to the model with the request.
        cloudTimeUtil.moduleStart(mContext.getString(R.string.module_order_detail), SuningUrl.getInstance().mQueryOrderDetail);
        cloudTimeUtil.cloudHttpStart();
        HashMap<String, String> map = new HashMap<>();
        map.put("callback", "jsonp6");
        map.put(ORDERNO, orderNo);
        map.put(VERSION, "3");
        map.put("srcType", "1");
        // The current time in milliseconds makes the parameter set differ on every call.
        map.put("_", String.valueOf(System.currentTimeMillis()));
        iOrderModel.queryOrderDetailNew(map, cloudTimeUtil.getModuleId(), supplierType);
    }

    /**
     * 确认工厂延迟发货
     */
    @Override
    public void confirmOrderFactoryDelay(String orderNo, String commdtyCode, boolean isPurchased) {
        // Unlike the receipt call, no callback or version entries are sent here.
        HashMap<String, String> map = new HashMap<>();
        map.put("isPurchased", String.valueOf(isPurchased));
        map.put(GCORDERNO, orderNo);
        map.put("commdtyCode", commdtyCode);
        iOrderModel.confirmOrderFactoryDelayFromNet(map, orderNo);
    }

    /**
     * Static with a WeakReference, so queued messages do not keep the view, and the page behind
     * it, from being collected.
     */
    private static class MoreOrderProductHandler extends Handler {
        private WeakReference<IMoreOrderListView> weakReference;

        MoreOrderProductHandler(IMoreOrderListView orderListView) {
            weakReference = new WeakReference<>(orderListView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages arriving after the view was collected are dropped.
            if (weakReference.get() == null) {
                return;
            }
            // Only these three codes are handled; any other code does nothing.
            switch (msg.what) {
                case ZsHandleMessage.QUERY_ORDER_SUCCESS://订单详情查询
                    if (msg.obj instanceof OrderResultInfo) {
                        OrderResultInfo orderResultInfo = (OrderResultInfo) msg.obj;
                        if (weakReference.get() != null) {
                            weakReference.get().updateOrderDetail(orderResultInfo);
                        }
                    }
                    break;
                case ZsHandleMessage.MSG_CONFIRM_ORDER_SUCCESS://确认订单
                    // A success without a String payload is shown as a failure dialog, since there
                    // is no order number to reload.
                    if (msg.obj instanceof String) {
                        if (weakReference.get() != null) {
                            weakReference.get().showToast("", R.string.dialog_confirm_order_success);
                            String orderNo = (String) msg.obj;
                            // The view is asked to query the confirmed order's detail again, so
                            // the page refreshes right after the success toast.
                            weakReference.get().queryOrderDetailFromNet(orderNo);
                        }
                    } else {
                        if (weakReference.get() != null) {
                            weakReference.get().showPromotDialog(R.string.dialog_confirm_order_failuer, R.string.app_dialog_confirm);
                        }
                    }
                    break;
                case ZsHandleMessage.MSG_CONFIRM_ORDER_FAIL://确认订单失败
                    // A String payload is the error text and is shown as is; any other payload
                    // falls back to the generic failure text.
                    if (msg.obj instanceof String) {
                        String errorMsg = (String) msg.obj;
                        if (weakReference.get() != null) {
                            weakReference.get().showToast(errorMsg, 0);
                        }
                    } else {
                        if (weakReference.get() != null) {
                            //失败
                            weakReference.get().showToast("", R.string.dialog_confirm_order_failuer);
                        }
                    }
                    break;
            }

        }
    }

}
