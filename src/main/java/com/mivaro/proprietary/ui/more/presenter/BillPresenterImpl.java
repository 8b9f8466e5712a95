/*
 * Presenter for the bill pages. It sends summary, base-list and paged detail requests through
 * BillModel, which posts results to the view's handler, and handleMessage turns those messages
 * into view updates. A successful summary starts the base-list query at once with the codes it
 * returned. Each constructor sets only one view, so an instance should only receive messages for
 * that view.
 */
package com.mivaro.proprietary.ui.more.presenter;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import com.mivaro.proprietary.common.config.ZsHandleMessage;

import com.mivaro.proprietary.common.model.more.BillBaseListBean;
import com.mivaro.proprietary.common.model.more.BillDetailBean;
import com.mivaro.proprietary.common.model.more.BillSummaryBean;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.more.bill.IBillDetailView;
import com.mivaro.proprietary.ui.more.bill.IBillView;
import com.mivaro.proprietary.ui.more.model.BillModel;

import java.util.HashMap;
import java.util.Map;

public class BillPresenterImpl implements IBillPresenter {
    private Context context;
    private IBillView billView;
    private IBillDetailView billDetailView;
    private BillModel billModel;

    /**
     * Only billView is set here. The detail cases in handleMessage need billDetailView, which this
     * constructor leaves null.
     */
    public BillPresenterImpl(Context context,IBillView billView){
        this.context = context;
        this.billView = billView;
        billModel =new BillModel(context,billView.getHandler());
    }
    /**
     * Only billDetailView is set here. The summary and base-list cases need billView, which this
     * constructor leaves null.
     */
    public BillPresenterImpl(Context context,IBillDetailView billDetailView){
        this.context = context;
        this.billDetailView = billDetailView;
        billModel =new BillModel(context,billDetailView.getHandler());
    }

    //对返回结果的统一处理方法
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            //1.账单汇总信息查询
            case ZsHandleMessage.BILL_SUMMARY_FAIL:
                // A toast appears only for non-empty text, but the view is always reset with null.
                if (msg.obj instanceof String && !TextUtils.isEmpty((String)msg.obj)) {
                    ToastUtils.show(context, (String)msg.obj);
                }
                billView.showBillSummaryView(null);
                break;
            case ZsHandleMessage.BILL_SUMMARY_SUC:
                // Any other obj type shows nothing and skips the list query.
                if (msg.obj instanceof BillSummaryBean){
                    BillSummaryBean bean = (BillSummaryBean)msg.obj;
                    billView.showBillSummaryView(bean);
                    //1.1 汇总信息取得后，拉取汇总列表信息
                    queryBillBaseList(bean.getData().getTopOrgCode(),bean.getData().getSupplierCode());
                }
                break;

            //2.账单汇总列表查询
            case ZsHandleMessage.BILL_BASE_LIST_FAIL:
                if (msg.obj instanceof String && !TextUtils.isEmpty((String)msg.obj)) {
                    ToastUtils.show(context, (String)msg.obj);
                }
                billView.showBillBaseListView(null);
                break;
            case ZsHandleMessage.BILL_BASE_LIST_SUC:
                if (msg.obj instanceof BillBaseListBean){
                    BillBaseListBean bean = (BillBaseListBean)msg.obj;
                    billView.showBillBaseListView(bean);
                }
                break;

            //3.账单明细查询

            case ZsHandleMessage.BILL_DETAIL_FAIL:
                // Both refreshComplete and loadMoreComplete are called, because the message does
                // not say whether a pull-to-refresh or a load-more started the request.
                billDetailView.closePorgress();
                if (msg.obj instanceof String && !TextUtils.isEmpty((String)msg.obj)) {
                    ToastUtils.show(context, (String)msg.obj);
                }
                billDetailView.getBillDetailsRecycleView().refreshComplete();
                billDetailView.getBillDetailsRecycleView().loadMoreComplete();
                break;
            case ZsHandleMessage.BILL_DETAIL_SUC:
                billDetailView.closePorgress();
                //刷新完成
                billDetailView.getBillDetailsRecycleView().refreshComplete();
                billDetailView.getBillDetailsRecycleView().loadMoreComplete();
                if (msg.obj instanceof BillDetailBean){
                    BillDetailBean bean = (BillDetailBean)msg.obj;
                    billDetailView.showBillDetailView(bean);
                }
                break;
            default:
                break;

        }

    }


    @Override
    public void queryBillSummary() {
        billModel.queryBillSummaryForNet();
    }

    @Override
    public void queryBillBaseList(String topOrgCode, String supplierCode) {
        // The two codes normally come from the summary result, through the BILL_SUMMARY_SUC case.
        Map<String,String> params = new HashMap<>();
        params.put("topOrgCode", topOrgCode);
        params.put("supplierCode", supplierCode);

        billModel.queryBillBaseListForNet(params);
    }

    @Override
    public void queryBillDetailByPage(String topOrgCode, String billNo, String currentPage, String pageSize) {
        // Page number and size are passed on as strings without checks.
        Map<String,String> params = new HashMap<>();
        params.put("topOrgCode", topOrgCode);
        params.put("billNo", billNo);
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        billModel.queryBillDetailByPageForNet(params);
    }
}
