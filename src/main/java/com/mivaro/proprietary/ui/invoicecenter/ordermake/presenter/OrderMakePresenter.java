/*
 * Connects the order-make fragment to OrderMakeModel. The request methods forward their arguments
 * to the model, except invoiceCenterConfim, which first serializes the chosen order items into a
 * JSON array string. handleModelResponse switches on msg.what and checks the type of msg.obj
 * before casting; on failure it shows a tip toast or the stock network-error text. When batch
 * order info arrives, the presenter either lets the view show a dialog or calls makeInvoice
 * itself. makeInvoice joins the openable item numbers and hands them to the view's invoice repair
 * step.
 */
package com.mivaro.proprietary.ui.invoicecenter.ordermake.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.invoicecenter.InvoiceOrderInfoBean;
import com.mivaro.proprietary.common.model.invoicecenter.MakeInvoiceComfirmBean;
import com.mivaro.proprietary.common.model.invoicecenter.WaitMakeInvoicBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.baseimpl.BasePresenter;
import com.mivaro.proprietary.ui.invoicecenter.ordermake.model.OrderMakeModel;
import com.mivaro.proprietary.ui.invoicecenter.ordermake.view.OrderMakeFragment;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderMakePresenter extends BasePresenter<OrderMakeModel, OrderMakeFragment> implements IOrderMakePresenter {

    public OrderMakePresenter(OrderMakeFragment mView) {
        super(mView);
    }

    @Override
    public OrderMakeModel binModel(Handler mHandler, Context context) {
        return new OrderMakeModel(mHandler, context);
    }

    @Override
    public void handleModelResponse(Message msg) {

        switch (msg.what) {
            // invoice may be modified
            case ZsHandleMessage.CAN_MODIFY_INVOICE_SUC:
                if (msg.obj instanceof String) {
                    // The returned String goes to the repair step with true, "noDeal" and -1, in
                    // the places where makeInvoice passes false, a batch number and a combine
                    // type.
                    mView.jumpInvoiceRepair((String) msg.obj,
                            true, "noDeal",
                            -1);
                }
                break;
            // invoice modification check failed
            case ZsHandleMessage.CAN_MODIFY_INVOICE_FAIL:
                if (msg.obj instanceof String) {
                    String tip = (String) msg.obj;
                    ToastUtils.show(BaseApplication.getInstance().getApplicationContext(), tip);
                } else {
                    ToastUtils.show(BaseApplication.getInstance().getApplicationContext(), mView.getString(R.string.net_error_check_net));
                }
                break;
            // combine type received
            case ZsHandleMessage.INVOICE_CENTER_COMBINE_SUC:
                if (msg.obj instanceof Integer) {
                    // The combine type arrives boxed as an Integer and is unboxed before being
                    // handed to the view.
                    int combineType = (int) msg.obj;
                    mView.showCombineTipView(combineType);
                }
                break;
            // orders waiting for an invoice received
            case ZsHandleMessage.WAIT_MAKE_INVOICE_SUC:
                mView.closePorgress();
                if (msg.obj instanceof WaitMakeInvoicBean.DataBean) {
                    WaitMakeInvoicBean.DataBean data = (WaitMakeInvoicBean.DataBean) msg.obj;
                    mView.showWaitMakeInvoiceView(data);
                }
                break;
            // no orders waiting for an invoice
            case ZsHandleMessage.WAIT_MAKE_INVOICE_FAIL:
                // The view shows its empty state with no toast, and progress is closed after that.
                mView.showEmptyView();
                mView.closePorgress();
                break;
            // invoice confirm succeeded
            case ZsHandleMessage.MAKE_INVOICE_COMFIRM_SUC:
                if (msg.obj instanceof MakeInvoiceComfirmBean.DataBean) {
                    MakeInvoiceComfirmBean.DataBean dataBean = (MakeInvoiceComfirmBean.DataBean) msg.obj;
                    mView.jumpCombinePage(dataBean);
                }
                break;
            // invoice confirm failed
            case ZsHandleMessage.MAKE_INVOICE_COMFIRM_FAIL:
                if (msg.obj instanceof String) {
                    String tip = (String) msg.obj;
                    ToastUtils.show(BaseApplication.getInstance().getApplicationContext(), tip);
                } else {
                    ToastUtils.show(BaseApplication.getInstance().getApplicationContext(), mView.getString(R.string.net_error_check_net));
                }
                break;


            // invoice order info received
            case ZsHandleMessage.INVOICE_ORDER_COMFIRM_SUC:
                mView.closePorgress();
                if (msg.obj instanceof InvoiceOrderInfoBean) {
                    InvoiceOrderInfoBean data = (InvoiceOrderInfoBean) msg.obj;
                    // If any order cannot be invoiced, the view shows a dialog instead of
                    // proceeding; only when there are none does the presenter go straight to
                    // makeInvoice. Example: 2 blocked and 5 openable shows the dialog, 0 and 3
                    // calls makeInvoice, and 0 and 0 does nothing beyond closing progress.
                    if (data.getCanNotOpenInvoiceCount() > 0) {
                        mView.showInvoiceMakeDialog(data);
                    } else if (data.getCanOpenInvoiceCount() > 0) {
                        makeInvoice(data);
                    }
                }
                break;
            case ZsHandleMessage.INVOICE_CENTER_COMBINE_FAIL:
                if (msg.obj instanceof String) {
                    String tip = (String) msg.obj;
                    ToastUtils.show(BaseApplication.getInstance().getApplicationContext(), tip);
                } else {
                    ToastUtils.show(BaseApplication.getInstance().getApplicationContext(), mView.getString(R.string.net_error_check_net));
                }
                break;
            // invoice order info request failed
            case ZsHandleMessage.INVOICE_ORDER_COMFIRM_FAIL:
                // Unlike the other failure branches, any tip in obj is ignored and the stock
                // network-error text is always shown.
                mView.closePorgress();
                ToastUtils.show(BaseApplication.getInstance().getApplicationContext(), mView.getString(R.string.net_error_check_net));
                break;
        }
    }

    @Override
    public void makeInvoice(InvoiceOrderInfoBean data) {
        // The list must be non-null and hold at least one entry: an empty list leaves the builder
        // empty, and deleteCharAt(-1) then throws.
        List<InvoiceOrderInfoBean.CanOpenInvoiceListBean> canOpenInvoiceList = data.getCanOpenInvoiceList();
        StringBuilder builder = new StringBuilder();
        for (InvoiceOrderInfoBean.CanOpenInvoiceListBean invoiceListBean : canOpenInvoiceList) {
            builder.append(invoiceListBean.getOrderItemNo()).append(",");
        }
        // Drops the trailing comma; items "A1" and "B2" build "A1,B2," and end as "A1,B2".
        builder.deleteCharAt(builder.length() - 1);
        mView.jumpInvoiceRepair(builder.toString(), false, data.getBatchNo(), data.getCombineType());
    }

    @Override
    public void canModifyInvoice(String orderNo) {
        mModel.canModifyInvoiceInfoByOrderNo(orderNo);
    }


    @Override
    public void getInvoiceCenterCombineType(String invoiceType) {
        mModel.getInvoiceCenterCombineTypeFromNet(invoiceType);
    }

    @Override
    public void queryWaitInvoice(String orderStatus, String zsInvoiceType, int pageNo, String startDate, String endDate) {
        mModel.queryWaitInvoiceFromNet(orderStatus, zsInvoiceType,pageNo,startDate, endDate);
    }

    @Override
    public void invoiceCenterConfim(String invoiceType, boolean allOrderCommit, List<WaitMakeInvoicBean.DataBean.AppWaitInvoiceListBean.WaitInvoiceListBean> mJsonArray) {
        try {
            // Each selected item becomes an object holding only gcOrderNo and gcItemNo, so two
            // items give a two-element array; an empty list sends "[]".
            JSONArray jsonArray = new JSONArray();
            for (WaitMakeInvoicBean.DataBean.AppWaitInvoiceListBean.WaitInvoiceListBean dataBean : mJsonArray) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("gcOrderNo", dataBean.getGcOrderNo());
                jsonObject.put("gcItemNo", dataBean.getGcItemNo());
                jsonArray.put(jsonObject);
            }
            // The request is sent only after the whole array is built, so a JSONException part-way
            // through means nothing is sent.
            mModel.invoiceCenterConfimFromNet(invoiceType, allOrderCommit, jsonArray.toString());
        } catch (JSONException e) {
            // The error is printed and reported through CommonUtils, but nothing is reported to
            // the view.
            e.printStackTrace();
            CommonUtils.setExceptionData(e);
        }
    }

    @Override
    public void queryInvoiceOrderInfo(String invoiceCenterBatchNo, int type) {
        // type is passed on as combineType, which the model keeps on the response object rather
        // than sending.
        mModel.queryInvoiceOrderInfoFromNet(invoiceCenterBatchNo, type);
    }
}
