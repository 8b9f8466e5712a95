/*
 * Shows the products of one coordinated-purchase assist number as a paged, pull-to-refresh list,
 * grouped under delivery-information headers per submitter. A bottom bar offers select-all, totals
 * and checkout. findViewById reads the order status and address type from the intent and builds
 * the adapter; processLogic then adjusts tips and the bottom bar for status "0" or "2" and asks
 * the presenter for page one. The presenter calls back into showProductsListView, showEmptyView or
 * goToBuyView, and the adapter reports selection changes through onChange. curPageNo, isRefresh
 * and mKeyCollect are shared between loading, refreshing and grouping.
 */
package com.mivaro.proprietary.ui.corpurchase.order;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.corpurchase.CartProductsListBean;
import com.mivaro.proprietary.common.utils.ARouterUtils;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.widget.CheckedImageView;
import com.mivaro.proprietary.ui.adapter.corpurchase.CorPurchaseCartAdapter;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.corpurchase.order.presenter.CorPurchaseCartPresenterImpl;
import com.mivaro.proprietary.ui.corpurchase.order.presenter.ICorPurchaseCartPresenter;
import com.mivaro.proprietary.ui.corpurchase.order.view.ICorPurchaseCartView;
import com.xrecycle.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CorPurchaseCartActivity extends BaseAppcompatActivity implements
        ICorPurchaseCartView, XRecyclerView.LoadingListener, CorPurchaseCartAdapter.OnCheckChangeListener {
    private XRecyclerView mRecyclerView;
    private ICorPurchaseCartPresenter mPresenter;
    private CorPurchaseCartAdapter mAdapter;
    private TextView mTotalPriceTv, mTotalProduct;
    private CheckedImageView mSelectAllCb;
    private TextView mGotoBuyTv;
    /**
     * Set by onRefresh and cleared in showProductsListView once the fresh first page arrives, so
     * the old rows are dropped only when new data is ready.
     */
    private boolean isRefresh;
    /**
     * One-based page index shared by onRefresh, onLoadMore and the last-page check.
     */
    private int curPageNo = 1;
    private int pageSize = 10;
    private String mAssistNo;
    private LinearLayout loadDataErrorLy;
    private String mOrderStatus;
    private TextView mAddressTipsTv;
    private Group mTotalGroup;
    private TextView mSelectAllTv;
    private TextView emptyTv;
    private ConstraintLayout mBottomLayout;
    /**
     * Submission ids that already have a header row in the list, so a submitter whose items span
     * pages gets one header only; cleared on refresh.
     */
    Map<String, String> mKeyCollect = new HashMap<>();
    /**
     * Value 1, the intent default, selects the address_tips text; any other value selects the
     * multi_address_tips text.
     */
    private int addressType;

    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_cor_purchase_cart_one));
        initBase(getString(R.string.coordinate_purchase_cart_one), "", "", "", true, false);
        mPresenter = new CorPurchaseCartPresenterImpl(this);
        mAssistNo = getIntent().getStringExtra("assistNo");
        // Relies on mOrderStatus, addressType, mAddressTipsTv and emptyTv already being set by
        // findViewById. Status "0" picks an address tip; "2" hides the bottom bar and retitles the
        // page. Any other status changes neither.
        if ("0".equals(mOrderStatus)) {
            if (addressType == 1) {
                mAddressTipsTv.setText(getString(R.string.coordinate_purchase_address_tips));
            } else {
                mAddressTipsTv.setText(getString(R.string.coordinate_purchase_multi_address_tips));
            }
            mAddressTipsTv.setVisibility(View.VISIBLE);
            emptyTv.setText(R.string.corpurchase_cart1_empty_daixiadan);
        } else if ("2".equals(mOrderStatus)) {
            mBottomLayout.setVisibility(View.GONE);
            mAddressTipsTv.setText(getString(R.string.coordinate_purchase_delay_tips));
            mAddressTipsTv.setVisibility(View.VISIBLE);
            mHeadTitleTextV.setText(getString(R.string.coordinate_purchase_cart_one_order));
            emptyTv.setText(R.string.corpurchase_cart1_empty_yixiadan);
        }
        // Loads page one; the result comes back through showProductsListView or showEmptyView.
        mPresenter.getProducts(mAssistNo, mOrderStatus, curPageNo, pageSize);
    }


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_cor_purchase_cart);
    }

    @Override
    protected void findViewById() {
        mAddressTipsTv = (TextView) findViewById(R.id.address_tips_tv);
        mRecyclerView = (XRecyclerView) findViewById(R.id.recycler_View);
        mSelectAllCb = (CheckedImageView)findViewById(R.id.cart_select_all_cb);
        mGotoBuyTv = (TextView) findViewById(R.id.cart_goto_buy);
        mSelectAllTv = findViewById(R.id.select_all_tv);
        mTotalPriceTv = findViewById(R.id.total_price_tv);
        mTotalProduct = findViewById(R.id.total_product);
        mTotalGroup = findViewById(R.id.total_group);
        mBottomLayout = findViewById(R.id.bottom_layout);
        // The empty/error view is added as a list header rather than swapped in, so it scrolls
        // with the list; it starts hidden and showEmptyView reveals it.
        View emptyView = LayoutInflater.from(CorPurchaseCartActivity.this).inflate(R.layout.item_cor_purchase_empty_view, null);
        loadDataErrorLy = emptyView.findViewById(R.id.error_data_ly);
        loadDataErrorLy.setVisibility(View.GONE);
        mRecyclerView.addHeaderView(emptyView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        addressType = getIntent().getIntExtra("addressType", 1);
        // Read here rather than in processLogic because the adapter built below needs both values.
        mOrderStatus = getIntent().getStringExtra("orderStatus");
        mAdapter = new CorPurchaseCartAdapter(this, mOrderStatus, addressType);
        mRecyclerView.setAdapter(mAdapter);
        emptyTv = emptyView.findViewById(R.id.load_error_tv);
        // Uses the themed checkbox drawable when the zsThemType preference flag is set.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            mSelectAllCb.setImageResource(R.drawable.check_box_company_red);
        }
    }

    @Override
    protected void setListener() {
        mGotoBuyTv.setOnClickListener(this);
        mSelectAllCb.setOnClickListener(this);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setPullRefreshEnabled(true);
        mAdapter.setOnCheckChangeListener(this);
        mSelectAllTv.setOnClickListener(this);

    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.cart_goto_buy:
                // Ignores rapid repeat taps so the checkout request is not sent twice.
                if (CommonUtils.isFastClick()) {
                    return;
                }
                CommonUtils.setComClick("aV4Z1GaAAa", "0it3a5u", "2");
                if (null != mAdapter) {
                    // Sends the adapter's selected product ids; the outcome arrives in
                    // goToBuyView.
                    mPresenter.goToBuy(mAdapter.getSelectItemProductId(), mAssistNo);
                }
                break;
            case R.id.cart_select_all_cb:
            case R.id.select_all_tv:
                if (null == mAdapter) {
                    return;
                }
                // When the adapter's isSelectAll returns false, the toggle is refused with a toast
                // and the checkbox is left as it is.
                if (!mAdapter.isSelectAll()) {
                    ToastUtils.show(CorPurchaseCartActivity.this,
                            getString(R.string.coordinate_purchase_select_all_fail));
                    return;
                }
                // Toggles selection. A checked box clears every selection and disables checkout.
                // An unchecked box selects all and fills the totals from the adapter, e.g. 7
                // checked pieces put 7 into the button's settle format.
                if (mSelectAllCb.isChecked()) {
                    mSelectAllCb.setChecked(false);
                    mAdapter.setSelectAll(false);
                    mTotalGroup.setVisibility(View.GONE);
                    mGotoBuyTv.setEnabled(false);
                    mGotoBuyTv.setText(getString(R.string.goto_settle));
                } else {
                    mSelectAllCb.setChecked(true);
                    mAdapter.setSelectAll(true);
                    mTotalGroup.setVisibility(View.VISIBLE);
                    mGotoBuyTv.setEnabled(true);
                    mGotoBuyTv.setText(String.format(getString(R.string.goto_settle_format), mAdapter.getCheckedCount()));
                    mTotalPriceTv.setText(StringUtils.getInputFormatePrice(mAdapter.getCheckedAmount() + ""));
                    mTotalProduct.setText(String.format(getString(R.string.coordinate_purchase_total_num), mAdapter.getCheckedType(), mAdapter.getCheckedCount()));
                }
                break;
        }

    }

    @Override
    public void showEmptyView() {
        // Ends any pull-to-refresh spinner, shows the error header, hides the tips and checkout
        // bar, and empties the adapter.
        mRecyclerView.refreshComplete();
        loadDataErrorLy.setVisibility(View.VISIBLE);
        mAddressTipsTv.setVisibility(View.GONE);
        mBottomLayout.setVisibility(View.GONE);
        if (mAdapter != null) {
            mAdapter.clearProductsList();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showProductsListView(CartProductsListBean.DataBean dataBean) {
        if ("0".equals(mOrderStatus)) {
            mBottomLayout.setVisibility(View.VISIBLE);
        }
        // A refresh replaces the list only now that data has arrived. It also resets checkout
        // state, load-more and header grouping to match the emptied list.
        if (isRefresh) {
            mAdapter.clearProductsList();
            mRecyclerView.refreshComplete();
            isRefresh = false;
            mTotalGroup.setVisibility(View.GONE);
            mGotoBuyTv.setEnabled(false);
            mGotoBuyTv.setText(getString(R.string.goto_settle));
            mRecyclerView.setLoadingMoreEnabled(true);
            mKeyCollect.clear();
        }
        mRecyclerView.loadMoreComplete();
        // Disables load-more once the last page is loaded, e.g. curPageNo 3 with 3 total pages.
        if (curPageNo >= dataBean.getTotalPageCount()) {
            mRecyclerView.setLoadingMoreEnabled(false);
        }
        loadDataErrorLy.setVisibility(View.GONE);
        // New rows arrive unchecked, so select-all is cleared.
        mSelectAllCb.setChecked(false);
        List<CartProductsListBean.DataBean.ResultObjectBean> list = dataBean.getResultObject();
        // An empty page adds nothing to the adapter, but the spinners above have already been
        // stopped.
        if (null == list || list.isEmpty()) {
            return;
        }
        mAdapter.addProductsList(getComponentList(list));
    }

    @Override
    public void goToBuyView(boolean isSuccess, String message) {
        // On success the message carries the batch number, which is passed to the submit screen
        // together with the assist number as activityId.
        if (isSuccess) {
            Bundle bundle = new Bundle();
            bundle.putString("batchNo", message);
            bundle.putString("activityId", mAssistNo);
            ARouterUtils.navigation("/activity/corPurchaseSubmit", bundle);
        } else {
            // Shows the server message when present, otherwise a generic error.
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.show(this, message);
            } else {
                ToastUtils.show(this, getString(R.string.system_error_try_then));
            }
        }
    }

    /**
     * 按提交人分组，每组前插入一条收货信息头部
     */
    private List<CartProductsListBean.DataBean.ResultObjectBean> getComponentList(
            List<CartProductsListBean.DataBean.ResultObjectBean> reBeans) {

        List<CartProductsListBean.DataBean.ResultObjectBean> assembleList = new ArrayList<>();

        for (int i = 0; i < reBeans.size(); i++) {
            String submissionId = reBeans.get(i).getSubmissionId();
            // A header row of item type 1 is inserted before the first item of each submission id
            // not yet in mKeyCollect, copying that item's contact and address fields. E.g. ids A,
            // A, B become header A, A, A, header B, B; a later page that starts with B adds no new
            // header. A null id stores a null value, so each such item gets its own header.
            if (TextUtils.isEmpty(mKeyCollect.get(submissionId))) {
                CartProductsListBean.DataBean.ResultObjectBean assembleBean = new CartProductsListBean.DataBean.ResultObjectBean();
                assembleBean.setItemType(1);
                assembleBean.setSubmissionUserName(reBeans.get(i).getSubmissionUserName());
                assembleBean.setSubmissionUserPhone(reBeans.get(i).getSubmissionUserPhone());
                assembleBean.setReceiveProvince(reBeans.get(i).getReceiveProvince());
                assembleBean.setReceiveCity(reBeans.get(i).getReceiveCity());
                assembleBean.setReceiveDistrict(reBeans.get(i).getReceiveDistrict());
                assembleBean.setReceiveTown(reBeans.get(i).getReceiveTown());
                assembleBean.setReceiveAddressDetail(reBeans.get(i).getReceiveAddressDetail());
                assembleList.add(assembleBean);
                mKeyCollect.put(submissionId, submissionId);
            }
            // Product rows are marked type 2, and the input beans are changed in place.
            reBeans.get(i).setItemType(2);
            assembleList.add(reBeans.get(i));
        }
        return assembleList;
    }


    @Override
    public void closePorgress() {

    }

    @Override
    public void showProgress(String content, boolean cancelable) {
    }

    @Override
    public void onRefresh() {
        // Restarts from page 1; the current rows stay visible until the new page arrives.
        curPageNo = 1;
        isRefresh = true;
        mPresenter.getProducts(mAssistNo, mOrderStatus, curPageNo, pageSize);
    }

    @Override
    public void onLoadMore() {
        // Advances the page before requesting it, so the last-page check in showProductsListView
        // compares against the page just loaded.
        curPageNo += 1;
        mPresenter.getProducts(mAssistNo, mOrderStatus, curPageNo, pageSize);

    }

    @Override
    public Context getMyContext() {
        return this;
    }


    @Override
    public void onChange(String totalAmount, int totalCount, int type) {
        // Any single check change clears select-all; the totals come from the adapter's callback.
        mSelectAllCb.setChecked(false);
        // Zero checked items disables checkout and hides the totals. Otherwise the button shows
        // the count, e.g. 4, and the totals show type kinds and totalCount pieces.
        if (totalCount == 0) {
            mTotalGroup.setVisibility(View.GONE);
            mGotoBuyTv.setEnabled(false);
            mGotoBuyTv.setText(getString(R.string.goto_settle));
        } else {
            mTotalGroup.setVisibility(View.VISIBLE);
            mGotoBuyTv.setEnabled(true);
            mGotoBuyTv.setText(String.format(getString(R.string.goto_settle_format), totalCount));
            mTotalPriceTv.setText(StringUtils.getInputFormatePrice(totalAmount));
            mTotalProduct.setText(String.format(getString(R.string.coordinate_purchase_total_num), type, totalCount));
        }
    }
}
