/*
 * Shows the paged list of all orders in a recycler with pull-to-refresh and load-more, while
 * CenterPresenterImpl fetches pages and reports back through the IOrderView callbacks implemented
 * here. processLogic creates the presenter, builds the adapter, loads page 1 and registers a local
 * broadcast receiver; onDestroy unregisters it and releases the presenter and adapter.
 * mCurrentPage, totalPage and the refresh flag are shared by refresh, load-more and the presenter
 * callbacks. When the "is_bgy" preference is true and a ShareOrderInterface is attached, list
 * updates and error states are also reported to that listener.
 */
package com.mivaro.proprietary.ui.centerorder.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.centerorder.OrderBean;
import com.mivaro.proprietary.common.utils.NetworkUtil;
import com.mivaro.proprietary.ui.adapter.centerorder.CenterOrderListAdapter;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseFragment;
import com.mivaro.proprietary.ui.centerorder.CenterOrderListActivity;
import com.mivaro.proprietary.ui.centerorder.OrderDetailBuyActivity;
import com.mivaro.proprietary.ui.centerorder.presenter.CenterPresenterImpl;
import com.mivaro.proprietary.ui.centerorder.view.IOrderView;
import com.xrecycle.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AllOrderFragment extends BaseFragment implements IOrderView, XRecyclerView.LoadingListener {
    protected XRecyclerView mAllOrderRecView;
    protected View mAllOrderView;
    private CenterOrderListAdapter allOrderAdapter;
    private List<OrderBean> mAllOrderList;
    /**
     * True only while a user's pull-to-refresh is pending: set in onRefresh, cleared in onResume
     * and in refreshFinished. Reloads from the reload button, a broadcast or an activity result
     * leave it false, so they never call refreshStatus.
     */
    private boolean refresh;
    private LocalBroadcastManager manager;
    /**
     * Read once in processLogic; it decides whether list changes are forwarded to iShareInterface.
     */
    private boolean isBgy;
    /**
     * Optional and may be null. It only hears about updates made after it is set, so attach it
     * before processLogic for the initial empty-list report.
     */
    private ShareOrderInterface iShareInterface;

    public void setiShareInterface(ShareOrderInterface iShareInterface) {
        this.iShareInterface = iShareInterface;
    }

    @Override
    protected void processLogic() {
        if (isAdded()) {
            setNewPageTitle(mActivity.getString(R.string.ssa_all_order_list));
        }
        isBgy = ZSGlobleData.getInstance().mSharePref.getBoolean("is_bgy", false);
        iOrderPresenter = new CenterPresenterImpl(this);
        iOrderPresenter.setOrderStringRes();
        mAllOrderList = new ArrayList<>();
        // allOrderAdapter is still null at this point, so this call takes the creation branch and
        // builds the adapter over the empty mAllOrderList. The next two lines rely on that adapter
        // existing.
        updateOrderAdapter(mAllOrderList);
        allOrderAdapter.setiCenterPresenter(iOrderPresenter);
        allOrderAdapter.setPageType("1");
        mCurrentPage = 1;
        queryOrderDataByPage(mCurrentPage);
        // The receiver reloads page 1 whenever an "update_order_detail" local broadcast arrives.
        // It is unregistered in onDestroy only if manager was set here.
        manager = LocalBroadcastManager.getInstance(getMyContext());
        IntentFilter filter = new IntentFilter();
        filter.addAction("update_order_detail");
        manager.registerReceiver(receiver, filter);
    }

    /**
     * Asks the presenter for a share URL and shows a progress dialog, which showShareDialog
     * closes. Before processLogic has run the presenter is null and nothing happens.
     */
    public void share(String orderNos) {
        if (iOrderPresenter != null) {
            iOrderPresenter.getShareUrl(orderNos);
            showProgressDialog(false);
        }
    }

    @Override
    protected View loadViewLayout() {
        mAllOrderView = mInflater.inflate(R.layout.fragment_center_order_list, null);
        return mAllOrderView;
    }

    @Override
    protected void findViewById(View v) {
        mAllOrderRecView = (XRecyclerView) mAllOrderView.findViewById(R.id.center_order_list);
        // The error/empty layout is added as a header of the recycler, so it scrolls with the
        // list; it starts hidden and showNoOrderDataLy reveals it.
        View rawView = LayoutInflater.from(mActivity).inflate(R.layout.layout_load_error, null);
        loadErrorTv = (TextView) rawView.findViewById(R.id.load_error_tv);//无数据显示信息
        reloadBtn = (Button) rawView.findViewById(R.id.reload_btn);//重新加载按钮
        loadErrorLy = (LinearLayout) rawView.findViewById(R.id.error_data_ly);
        loadErrorLy.setVisibility(View.GONE);
        mAllOrderRecView.addHeaderView(rawView);
        mOrderBacktop = (ImageView) mAllOrderView.findViewById(R.id.order_backtop);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getMyContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mAllOrderRecView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dropping a pending pull refresh here means a response arriving after the fragment comes
        // back is not treated as user-initiated.
        refresh = false;
        onResumeStatistics(isHidden());
    }


    @Override
    public void onPause() {
        super.onPause();
        onPauseStatistics(isHidden());
    }


    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("update_order_detail".equals(intent.getAction())) {
                AllOrderFragment.this.swipeToRefresh();
            }
        }
    };

    @Override
    protected void setListener() {
        mAllOrderRecView.setPullRefreshEnabled(true);
        mAllOrderRecView.setLoadingListener(this);
        mOrderBacktop.setOnClickListener(this);
        reloadBtn.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View view) {
        // The two checks are independent, so a view matching neither is simply ignored.
        if (mOrderBacktop == view) {
            //滑到recyclerView的列表顶部
            mAllOrderRecView.scrollToPosition(0);
            mOrderBacktop.setVisibility(View.GONE);
        }
        if (reloadBtn == view) {
            swipeToRefresh();
        }
    }


    @Override
    public void queryOrderDataByPage(int page) {
        // mCurrentPage changes only when the network is up. When offline, the error layout with a
        // reload button is shown and the visible list is emptied instead.
        if (NetworkUtil.isNetworkConnected(mActivity)) {
            mCurrentPage = page;
            iOrderPresenter.queryOrderList(mCurrentPage, 0);
        } else {
            if (isAdded()) {
                showNoOrderDataLy(mActivity.getString(R.string.network_message), true);
            }
        }
    }

    /**
     * 跳转订单详情界面
     *
     * @param orderBean
     * @param pageType    页面类型
     * @param isShowBatch 作为 isShowAllBuyAgain 传给详情页
     */
    @Override
    public void jumpToOrderDetail(OrderBean orderBean, String pageType, boolean isShowBatch) {
        if (iOrderPresenter.hasNetConnected()) {
            Intent it = new Intent(mActivity, OrderDetailBuyActivity.class);
            it.putExtra("extra_order_no", orderBean.getGcOrderNo());
            it.putExtra("pageType", pageType);
            it.putExtra("isShowAllBuyAgain", isShowBatch);
            // onActivityResult does not check this request code, so results from this page and
            // from the pages opened with code 1 are handled the same way.
            startActivityForResult(it, 100);
        } else {
            if (isAdded()) {
                showPromotDialog(mActivity.getString(R.string.network_exception));
            }
        }
    }

    @Override
    public XRecyclerView orderListView() {
        return mAllOrderRecView;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // A RESULT_OK carrying an OrderBean extra reloads from page 1, and a bare result code
            // 200 also reloads. Any exception while reading the extras is printed and swallowed,
            // so a bad result never crashes the list.
            if (resultCode == Activity.RESULT_OK && data != null) {
                if (data.getSerializableExtra("orderBean") instanceof OrderBean) {
                    OrderBean orderBean = (OrderBean) data.getSerializableExtra("orderBean");
                    String key = data.getStringExtra("extra_order_no");
                    if (orderBean != null) {
                        swipeToRefresh();
                    } else {
                        if (!TextUtils.isEmpty(key)) {
                            iOrderPresenter.updateOrderListAdapter(key, 1);
                        }
                    }
                }
            } else if (resultCode == 200) {
                swipeToRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateOrderAdapter(List<OrderBean> orderlist) {
        loadErrorLy.setVisibility(View.GONE);
        mAllOrderRecView.setVisibility(View.VISIBLE);
        if (isBgy && iShareInterface != null) {
            iShareInterface.shareOrderNos(orderlist);
            if (orderlist == null || orderlist.isEmpty()) {
                iShareInterface.hasOrderList(false);
            } else {
                iShareInterface.hasOrderList(true);
            }
        }
        if (allOrderAdapter == null) {
            allOrderAdapter = new CenterOrderListAdapter(mActivity);
            allOrderAdapter.setmOrderBeanList(mAllOrderList);
            mAllOrderRecView.setAdapter(allOrderAdapter);
        } else {
            mAllOrderList = orderlist;
            allOrderAdapter.setmOrderBeanList(mAllOrderList);
            allOrderAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void showNoOrderDataLy(String msg, boolean showReload) {
        loadErrorLy.setVisibility(View.VISIBLE);
        if (showReload) {
            reloadBtn.setVisibility(View.VISIBLE);
        } else {
            reloadBtn.setVisibility(View.GONE);
        }
        // clear() empties the same list object last handed to updateOrderAdapter, rather than a
        // copy, before redrawing.
        if (allOrderAdapter != null && mAllOrderList != null) {
            mAllOrderList.clear();
            allOrderAdapter.setmOrderBeanList(mAllOrderList);
            allOrderAdapter.notifyDataSetChanged();
        }
        if (isBgy && iShareInterface != null) {
            iShareInterface.shareOrderNos(null);
            iShareInterface.hasOrderList(false);
        }
        loadErrorTv.setText(msg);
    }

    /**
     * The stored total page count is the upper bound onLoadMore checks before requesting another
     * page.
     */
    @Override
    public int orderTotalPage(int allOrderTotalPage) {
        totalPage = allOrderTotalPage;
        return totalPage;
    }


    @Override
    public void showTotalPayStatus(boolean totalPaySucc) {

    }


    @Override
    public CenterOrderListAdapter getOrderAdapter() {
        return allOrderAdapter;
    }


    @Override
    public void showPromotDialog(String result) {
        DialogManager.showOneButtonAlertMessageDialog(mActivity, result, R.string.dialog_btn_for_know, null);
    }

    @Override
    public void jumpToUploadDetail(Intent intent) {
        startActivityForResult(intent, 1);
    }

    @Override
    public void updateTab(String key, boolean isTotalPay) {

    }

    @Override
    public void jumpToReviewPage(String orderNo, String pageType) {
    }

    @Override
    public void scrollPosition(int id) {

    }

    @Override
    public void sendCountValue(int value) {

    }

    @Override
    public void rejectProductOrder(OrderBean orderBean) {

    }

    @Override
    public void jumpToRejectPage(String orderNo, String pageType) {

    }

    @Override
    public void jumpToRemitSuccessPage(Intent it) {
        startActivityForResult(it, 1);
    }

    @Override
    public void showShareDialog(String url) {
        // Closes the progress dialog opened by share() even when the URL is empty. The cast
        // requires the host activity to be a CenterOrderListActivity.
        closePorgress();
        if (!TextUtils.isEmpty(url) && !((CenterOrderListActivity) getMyContext()).isFinishing()) {
            DialogManager.showBgyShareDialog(getActivity(), url, new DialogManager.YesOrNoDialogListener() {
                @Override
                public void selectYes() {
                    // Confirming the share clears the selection flag on every loaded order so the
                    // checkboxes reset.
                    if (mAllOrderList != null && allOrderAdapter != null) {
                        for (int i = 0; i < mAllOrderList.size(); i++) {
                            mAllOrderList.get(i).setSelect(false);
                        }
                        allOrderAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void selectNo() {

                }
            });
        }
    }

    @Override
    public void refreshGone() {
        refreshViewGone();
    }

    @Override
    public void refreshFinished(Boolean success) {
        // The success argument is not read; only a pending user pull whose page-1 response has
        // arrived ends the refresh animation.
        if (refresh && mCurrentPage == 1) {
            refreshStatus(true);
            refresh = false;
        }
    }

    @Override
    public Context getMyContext() {
        return mActivity;
    }

    @Override
    public void showProgress(String content, boolean isCancel) {
        showProgressDialog(content, isCancel);
    }

    @Override
    public void closePorgress() {
        closeProgressDialog();
    }


    @Override
    public void onRefresh() {
        // Setting the flag before reloading lets refreshFinished recognise this reload as a user
        // pull.
        refresh = true;
        mAllOrderRecView.timeoutChecktor(false);
        swipeToRefresh();
    }

    @Override
    public void stopRefresh() {
        if (mAllOrderRecView != null) {
            mAllOrderRecView.refreshComplete();
        }
    }

    /**
     * Resets paging to page 1, hides the back-to-top button and tells the presenter to replace the
     * old rows instead of appending. The clear flag is set even when the query is skipped because
     * the device is offline.
     */
    private void swipeToRefresh() {
        mCurrentPage = 1;
        mOrderBacktop.setVisibility(View.GONE);
        queryOrderDataByPage(mCurrentPage);
        iOrderPresenter.setClearOld(true);
    }

    @Override
    public void onLoadMore() {
        mAllOrderRecView.timeoutChecktor(true);
        if (NetworkUtil.isNetworkConnected(mActivity)) {
            if (allOrderAdapter != null) {
                // The page is advanced before the bound check. For example, with totalPage 3 and
                // mCurrentPage 3, it becomes 4; 3 >= 4 fails, so only stopLoadMore runs and
                // mCurrentPage stays 4 until the next refresh resets it. With totalPage 3 and
                // mCurrentPage 2, page 3 is requested and appended.
                mCurrentPage++;
                if (totalPage >= mCurrentPage && mCurrentPage > 1) {
                    iOrderPresenter.setClearOld(false);
                    queryOrderDataByPage(mCurrentPage);
                } else {
                    stopLoadMore();
                }
            }
        } else {
            // When offline, the load-more spinner is stopped without advancing the page, so a
            // later attempt retries the same page.
            stopLoadMore();
        }
    }

    @Override
    public void stopLoadMore() {
        mAllOrderRecView.loadMoreComplete();
    }

    public interface ShareOrderInterface {
        void shareOrderNos(List<OrderBean> list);

        void hasOrderList(boolean hasOrderResult);
    }

    @Override
    public void onDestroy() {
        // Each release is null-guarded because onDestroy can run before processLogic has created
        // these objects.
        if (mAllOrderRecView != null) {
            mAllOrderRecView.cancelTimeoutChecktor();
        }
        if (iOrderPresenter != null) {
            iOrderPresenter.recycleMessage();
        }
        if (allOrderAdapter != null) {
            allOrderAdapter.recycle();
        }
        if (manager != null) {
            manager.unregisterReceiver(receiver);
        }
        super.onDestroy();
    }
}
