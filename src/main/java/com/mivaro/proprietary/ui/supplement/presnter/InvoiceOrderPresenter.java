/*
 * Loads invoiceable orders page by page, plus the server limit that getMaxSize reports, routing
 * both through an InvoiceOrderModel bound to the view's Handler. For either list outcome,
 * handleMessage ends the progress, refresh and load-more indicators, then shows the list or an
 * error layout; a limit reply is stored in maxSize. getMaxSize reads that stored string, so
 * queryInvoice must be called and its reply handled before it returns anything but the 500
 * default.
 */
package com.mivaro.proprietary.ui.supplement.presnter;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.centerorder.OrderListBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.ui.supplement.model.InvoiceOrderModel;
import com.mivaro.proprietary.ui.supplement.view.InvoiceOrderView;

import java.util.HashMap;

/**
 * @desc 开具发票订单列表
 */
public class InvoiceOrderPresenter implements IInvoiceOrderPresenter {
    private InvoiceOrderView invoiceOrderView;
    private InvoiceOrderModel invoiceOrderModel;
    /**
     * The limit as the raw string from the last REQUEST_SUCCESS message; it stays null until one
     * arrives.
     */
    private String maxSize;

    private Context context;

    public InvoiceOrderPresenter(Context context, InvoiceOrderView orderView) {
        this.context = context;
        this.invoiceOrderView = orderView;
        invoiceOrderModel = new InvoiceOrderModel(context, orderView.getHandler());
    }

    @Override
    public void queryOrderList(int pageNo, int invoiceStatus, String orderId, String time, String cost) {
        HashMap<String, String> param = new HashMap<>();
        // Only pageNo, invoiceStatus and the three filter and sort strings vary; item name,
        // version, optType and callback are fixed for every request.
        param.put("currentPageNum", String.valueOf(pageNo));
        param.put("itemName", "");
        param.put("version", "2");
        param.put("invoiceStatus", String.valueOf(invoiceStatus));
        param.put("orderNo", orderId);
        param.put("timeSort", time);
        param.put("priceSort", cost);
        param.put("optType", "1");
        param.put("callback", "getorderlist");
        invoiceOrderModel.requestOrderListFromNet(param);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // order list loaded
            case ZsHandleMessage.MSG_ALL_ORDERLIST_SUCCESS:
                invoiceOrderView.closeProgressDialog();
                // The indicators are stopped before the payload check, so a reply carrying an
                // unexpected object still clears them but shows nothing.
                invoiceOrderView.stopLoadMore();
                invoiceOrderView.stopRefresh();
                if (msg.obj instanceof OrderListBean) {
                    OrderListBean orderListBean = (OrderListBean) msg.obj;
                    invoiceOrderView.showList(orderListBean.getList());
                }
                break;
            // order list failed
            case ZsHandleMessage.MSG_ALL_ORDERLIST_FAIL:
                invoiceOrderView.closeProgressDialog();
                invoiceOrderView.stopLoadMore();
                invoiceOrderView.stopRefresh();
                // On failure the no-data layout is shown with the data error text, passing true as
                // its flag.
                invoiceOrderView.showNoOrderDataLy(context.getString(R.string.data_error), true);
                break;
            // invoice max size received
            case ZsHandleMessage.REQUEST_SUCCESS:
                if (msg.obj instanceof String) {
                    maxSize = (String) msg.obj;
                }
                break;
        }
    }

    @Override
    public void queryInvoice() {
        HashMap<String, String> param = new HashMap<>();
        param.put("callback", "getorderlist");
        invoiceOrderModel.requestInvoiceMaxFromNet(param);
    }

    @Override
    public int getMaxSize() {
        // A null or empty value falls back to 500; an unparseable value such as "abc" is reported
        // and also yields 500, while "300" gives 300.
        if (TextUtils.isEmpty(maxSize)) {
            return 500;
        } else {
            int size = 500;
            try {
                size = Integer.parseInt(maxSize);
            } catch (Exception e) {
                e.printStackTrace();
                CommonUtils.setExceptionData(e);
            }
            return size;
        }
    }
}
