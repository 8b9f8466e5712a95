/*
 * Shows one invoice type's invoice check records as a paged list, loaded through
 * InvoiceCheckPresenter, with pull-to-refresh and load-more on scroll. newInstance stores the type
 * and the repairInvoice flag as arguments. processLogic reads them back and builds the adapter
 * over checkList, a list this fragment and the adapter share. Every request passes the type,
 * pageNo as a string and the flag, and answers come back through showInvoiceCheckList or
 * showEmptyView. pageNo, isRefresh and the adapter's load state together decide whether a result
 * replaces or extends the rows and whether scrolling may ask for more.
 */
package com.mivaro.proprietary.ui.invoicecenter.check.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.invoicecenter.InvoiceCheckBean;
import com.mivaro.proprietary.ui.baseimpl.BasePresenterFragment;
import com.mivaro.proprietary.ui.batchaudit.EndlessRecyclerOnScrollListener;
import com.mivaro.proprietary.ui.invoicecenter.check.adapter.InvoiceCheckRecycleAdapter;
import com.mivaro.proprietary.ui.invoicecenter.check.presenter.InvoiceCheckPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InvoiceCheckFragment extends BasePresenterFragment<InvoiceCheckPresenter> implements IInvoiceCheckView, OnRefreshListener {
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView swipeTargetRecycleView;
    private InvoiceCheckRecycleAdapter invoiceCheckRecycleAdapter;
    private String zsInvoiceType;
    /**
     * Set only by onRefresh. The next result callback clears it, drops the old rows and stops the
     * swipe spinner, so a refresh replaces the list instead of appending to it.
     */
    private boolean isRefresh;
    private int pageNo = 1;
    /**
     * This is the same list object the adapter is built with, so clear and addAll here change the
     * rows it shows once it is notified.
     */
    private List<InvoiceCheckBean.DataBean.ListBean> checkList;
    private HashMap<String, String> invoiceTypeMap;
    private boolean repairInvoice;

    @Override
    public InvoiceCheckPresenter binPresenter() {
        return new InvoiceCheckPresenter(this);
    }

    @Override
    public void getInitDataFromNet() {
        // The dialog is not cancelable; showInvoiceCheckList and showEmptyView both close it.
        showProgressDialog(getString(R.string.loading), false);
        mPresenter.queryHaveInvoice(zsInvoiceType, String.valueOf(pageNo), repairInvoice);
    }

    public static InvoiceCheckFragment newInstance(String invoiceType, boolean repairInvoice) {
        InvoiceCheckFragment invoiceCheckFragment = new InvoiceCheckFragment();
        Bundle bundle = new Bundle();
        // These keys must match the ones processLogic reads back.
        bundle.putString("zsInvoiceType", invoiceType);
        bundle.putBoolean("repairInvoice",repairInvoice);
        invoiceCheckFragment.setArguments(bundle);
        return invoiceCheckFragment;
    }

    @Override
    protected void processLogic() {
        // Maps invoice type codes to the labels the adapter shows; "02" and "06" share one label.
        invoiceTypeMap = new HashMap<>();
        invoiceTypeMap.put("01", "增值税专用发票");
        invoiceTypeMap.put("02", "纸质普通发票");
        invoiceTypeMap.put("06", "纸质普通发票");
        invoiceTypeMap.put("04", "电子发票");
        invoiceTypeMap.put("05", "暂不开票");

        checkList = new ArrayList<>();
        // The adapter is built only in this branch; repairInvoice falls back to false when the key
        // is absent.
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            zsInvoiceType = arguments.getString("zsInvoiceType");
            repairInvoice = arguments.getBoolean("repairInvoice", false);
            invoiceCheckRecycleAdapter = new InvoiceCheckRecycleAdapter(checkList, mActivity);
            invoiceCheckRecycleAdapter.setInvoiceTypeMap(invoiceTypeMap);
            // Relies on findViewById having already set swipeTargetRecycleView.
            swipeTargetRecycleView.setAdapter(invoiceCheckRecycleAdapter);
        }
    }

    @Override
    protected View loadViewLayout() {
        return mInflater.inflate(R.layout.fragment_invoice_check, null);
    }

    @Override
    protected void findViewById(View view) {
        swipeToLoadLayout = view.findViewById(R.id.fragment_swipeToLoadLayout);
        swipeTargetRecycleView = view.findViewById(R.id.swipe_target);

        swipeToLoadLayout.setRefreshEnabled(true);
        swipeTargetRecycleView.setLayoutManager(new LinearLayoutManager(mActivity));

    }

    @Override
    protected void setListener() {

        swipeTargetRecycleView.addOnScrollListener(onScrollListener);
        swipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onClickEvent(View OnclickView) {

    }

    @Override
    public Handler getHandler() {
        return getBaseHandler();
    }

    @Override
    public Context getMyContext() {
        return getActivity();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        mPresenter.handleModelResponse(msg);
    }

    @Override
    public void showProgress(String msg, boolean cancelBale) {
        showProgressDialog(msg, cancelBale);
    }

    @Override
    public void closePorgress() {
        closeProgressDialog();
    }

    @Override
    public void showInvoiceCheckList(InvoiceCheckBean.DataBean data) {
        closePorgress();
        if (isRefresh) {
            isRefresh = false;
            checkList.clear();
            swipeToLoadLayout.setRefreshing(false);
        }
        // load states: 1 loading, 2 complete, 3 no more pages
        invoiceCheckRecycleAdapter.setLoadState(invoiceCheckRecycleAdapter.LOADING_COMPLETE);
        // Example: with totalPage 3, page 3 sets LOADING_END and onLoadMore stops; a totalPage of
        // 0 on page 1 ends at once too.
        if (pageNo >= data.getTotalPage()) {
            invoiceCheckRecycleAdapter.setLoadState(invoiceCheckRecycleAdapter.LOADING_END);
        }
        checkList.addAll(data.getList());
        if (invoiceCheckRecycleAdapter != null) {
            invoiceCheckRecycleAdapter.setCheckList(checkList);
            invoiceCheckRecycleAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onRefresh() {
        // No progress dialog here, because the swipe layout shows its own indicator until a result
        // callback stops it.
        isRefresh = true;
        pageNo = 1;
        mPresenter.queryHaveInvoice(zsInvoiceType, String.valueOf(pageNo), repairInvoice);
    }

    @Override
    public void showEmptyView() {
        if (isRefresh) {
            isRefresh = false;
            checkList.clear();
            swipeToLoadLayout.setRefreshing(false);
        }
        closePorgress();
        // LOADING_END keeps onLoadMore from asking for further pages after an empty answer.
        invoiceCheckRecycleAdapter.setLoadState(invoiceCheckRecycleAdapter.LOADING_END);
        swipeTargetRecycleView.setAdapter(invoiceCheckRecycleAdapter);
        invoiceCheckRecycleAdapter.notifyDataSetChanged();

    }


    EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadMore() {
            // Skips while a page is still in flight or after the last page, so one scroll does not
            // send duplicate requests.
            if (invoiceCheckRecycleAdapter.getLoadState() == invoiceCheckRecycleAdapter.LOADING_END || invoiceCheckRecycleAdapter.getLoadState() == invoiceCheckRecycleAdapter.LOADING) {
                return;
            }
            // Example: after page 2 arrives with state complete, reaching the end sends page "3".
            pageNo++;
            mPresenter.queryHaveInvoice(zsInvoiceType, String.valueOf(pageNo), repairInvoice);
            // Stays at 1 until showInvoiceCheckList or showEmptyView sets 2 or 3.
            invoiceCheckRecycleAdapter.setLoadState(invoiceCheckRecycleAdapter.LOADING);
        }

        @Override
        public void invalidBackTop(boolean valid) {

        }
    };
}
