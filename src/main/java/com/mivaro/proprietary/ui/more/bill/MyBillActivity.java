/*
 * Shows the user's bills: a header row built from the bill summary, followed by bill rows, all
 * held in currentList, which MyBillListAdapter shares. Both processLogic and pull-to-refresh ask
 * BillPresenterImpl for the summary. showBillSummaryView clears the list and puts the header
 * first, and showBillBaseListView appends bill rows after whatever is already there. Tapping a
 * bill row opens BillDetailsActivity with that bill's topOrgCode and billNo.
 */
package com.mivaro.proprietary.ui.more.bill;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.more.BillBaseListBean;
import com.mivaro.proprietary.common.model.more.BillSummaryBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ZSThem;
import com.mivaro.proprietary.common.utils.statusbar.StatusBarCompat;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.ui.adapter.bill.MyBillListAdapter;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.more.presenter.BillPresenterImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的账单
 *
 */
public class MyBillActivity extends BaseAppcompatActivity implements IBillView,
        MyBillListAdapter.BillItemListener, OnRefreshListener {

    private BillPresenterImpl billPresenter;
    private ZsRecyclerView billRecycleView;
    /**
     * Single backing list for the header and the bill rows. The adapter holds this same instance,
     * so the list is cleared and refilled in place, never replaced.
     */
    private List<BillBaseListBean.DataBean> currentList;
    private MyBillListAdapter myBillListAdapter;
    private SwipeToLoadLayout loadLayout;
    private TextView backTv;

    /***
     * 待罚金
     */
    private TextView pendingPenaltyTv;

    /***
     * 可申请总额
     */
    private TextView allAmountTv;

    /***
     * 本期未出账
     */
    private TextView waitAmountTv;


    /***
     * 本期可用额度
     */
    private TextView availableAmountTv;



    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_more_my_bill));
        billPresenter = new BillPresenterImpl(this, this);
        billPresenter.queryBillSummary();

    }

    @Override
    protected void loadViewLayout() {
        // The layout is picked by the zsThemType preference. Either layout must provide back_tv,
        // swipeToLoadLayout and swipe_target, because findViewById looks them up in both cases.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            setContentView(R.layout.layout_my_bill_layout_red);
        } else {
            setContentView(R.layout.layout_my_bill_layout);
        }
    }

    @Override
    protected void findViewById() {
        // Colors the status bar with the current theme color before the views are looked up.
        StatusBarCompat.setStatusBarColor(this, ZSThem.getThemColor());
        backTv = (TextView) this.findViewById(R.id.back_tv);
        loadLayout = (SwipeToLoadLayout) this.findViewById(R.id.swipeToLoadLayout);
        loadLayout.setRefreshEnabled(true);
        billRecycleView = (ZsRecyclerView) this.findViewById(R.id.swipe_target);
        LinearLayoutManager myLayoutManager = new LinearLayoutManager(this);
        billRecycleView.setLayoutManager(myLayoutManager);
    }

    @Override
    public void showBillSummaryView(BillSummaryBean billSummaryBean) {
        // Stops the refresh spinner as soon as a summary answer arrives, whether or not it holds
        // data.
        loadLayout.setRefreshing(false);
        if (currentList == null) {
            currentList = new ArrayList<>();
        } else {
            // The rows are cleared and the adapter is told at once, so its item count matches the
            // emptied list before the header is added back.
            currentList.clear();
            if (myBillListAdapter != null) {
                myBillListAdapter.notifyDataSetChanged();
            }
        }
        if (billSummaryBean != null && billSummaryBean.getData() != null) {
            // The summary becomes an extra row flagged as a header, so the adapter can draw it
            // within the same list as the bills.
            BillBaseListBean.DataBean headerBean = new BillBaseListBean.DataBean();
            headerBean.setHeader(true);
            headerBean.setOrderInterest(billSummaryBean.getData().getOrderInterest());
            headerBean.setRealPayAmount(billSummaryBean.getData().getRealPayAmount());
            headerBean.setSupplierLeftPrice(billSummaryBean.getData().getSupplierLeftPrice());
            headerBean.setSupplierSumPrice(billSummaryBean.getData().getSupplierSumPrice());
            currentList.add(headerBean);

        }
        if (!currentList.isEmpty()) {
            if (myBillListAdapter == null) {
                myBillListAdapter = new MyBillListAdapter(this, currentList);
                billRecycleView.setAdapter(myBillListAdapter);
            } else {
                // After a refresh the list was emptied and the adapter notified, so adding the
                // header is a single insertion at index 0.
                myBillListAdapter.notifyItemInserted(0);
            }
        }
    }

    @Override
    public void showBillBaseListView(BillBaseListBean billBaseListBean) {
        if (billBaseListBean != null && billBaseListBean.getData() != null && !billBaseListBean.getData().isEmpty()) {
            if (currentList == null) {
                currentList = new ArrayList<>();
            }
            // For example, with only the header present, insertStart is 1, and five new bills are
            // reported as inserted at positions 1 to 5.
            int insertStart = currentList.size();
            // Rows are appended after the rows already in currentList.
            currentList.addAll(billBaseListBean.getData());
            // When no adapter exists yet, one is built on currentList.
            if (myBillListAdapter == null) {
                myBillListAdapter = new MyBillListAdapter(this, currentList);
                billRecycleView.setAdapter(myBillListAdapter);
            } else {
                myBillListAdapter.notifyItemRangeInserted(insertStart, billBaseListBean.getData().size());
            }
            // Set after every non-empty list result, including when the adapter was first created
            // by the summary call without a listener.
            myBillListAdapter.setBillItemListener(this);
        }
    }

    @Override
    protected void setListener() {
        loadLayout.setOnRefreshListener(this);
        // The activity is the click listener for back_tv, and onClickEvent finishes the screen for
        // that id.
        backTv.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View view) {
        if (view.getId() == R.id.back_tv) {
            finish();
        }
    }

    @Override
    public void onItemClick(View view, BillBaseListBean.DataBean dataBean) {
        Intent intent = new Intent(this, BillDetailsActivity.class);
        intent.putExtra("topOrgCode", dataBean.getTopOrgCode());
        intent.putExtra("billNo", dataBean.getBillNo());
        startActivity(intent);
        // Logs the click through CommonUtils after the detail screen has been started.
        CommonUtils.setComClick("049","001","049001001");
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        billPresenter.handleMessage(msg);
    }

    @Override
    public void showProgress(String msg, boolean isCancelable) {
    }

    @Override
    public void closePorgress() {
        closeProgressDialog();
    }

    @Override
    public Handler getHandler() {
        return getBaseHandler();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getHandler() != null) {
            // Removing all pending callbacks and messages keeps queued presenter work from
            // reaching the destroyed activity.
            getHandler().removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onRefresh() {
        // Creates the presenter if it is missing, so a refresh can still request the summary
        // before processLogic has set it up.
        if (billPresenter == null) {
            billPresenter = new BillPresenterImpl(this, this);
        }
        billPresenter.queryBillSummary();

    }

    @Override
    public Context getMyContext() {
        return this;
    }
}
