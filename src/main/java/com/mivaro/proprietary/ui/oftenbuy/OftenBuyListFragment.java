/*
 * Shows the user's frequent-purchase orders in a paged XRecyclerView, 20 per page, and handles
 * their delete, checkout and audit-dialog actions. onRefresh requests page 1 and onLoadMore
 * requests the next page, both through OftenBuyPresenterImpl, which answers with showOftenBuyList
 * or showFailureMsg. The isRefresh flag decides whether an answer replaces the list or is appended
 * to it. When hosted by OftenBuyActivity the list loads at once with an empty keyword; otherwise
 * it waits for queryPurchaseList, which stores the keyword that later pages reuse.
 */
package com.mivaro.proprietary.ui.oftenbuy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.oftenbuy.OftenBuyListBean;
import com.mivaro.proprietary.common.utils.ARouterUtils;
import com.mivaro.proprietary.common.utils.NetworkUtil;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.widget.WrapContentLayoutManager;
import com.mivaro.proprietary.ui.adapter.oftenbuy.ClickEventListener;
import com.mivaro.proprietary.ui.adapter.oftenbuy.PurchaseListAdapter;
import com.mivaro.proprietary.ui.baseimpl.BaseFragment;
import com.mivaro.proprietary.ui.oftenbuy.presenter.IOftenBuyPresenter;
import com.mivaro.proprietary.ui.oftenbuy.presenter.OftenBuyPresenterImpl;
import com.mivaro.proprietary.ui.oftenbuy.view.IOftenBuyView;
import com.mivaro.proprietary.ui.order.SubmitAuditDialog;
import com.xrecycle.XRecyclerView;

import java.util.List;

public class OftenBuyListFragment extends BaseFragment implements
        IOftenBuyView, ClickEventListener, XRecyclerView.LoadingListener {

    /**
     * A page holding fewer rows than this is taken as the last one and turns load-more off.
     */
    private static final int PAGE_SIZE = 20;
    protected View mAllOrderView;
    private XRecyclerView mRecyclerView;
    private PurchaseListAdapter mAdapter;
    private IOftenBuyPresenter mOftenBuyPresenter;
    /**
     * Set by onRefresh and cleared when a successful response arrives; while true, the next
     * response clears the adapter first.
     */
    private boolean isRefresh;
    /**
     * The last page requested. mTotalPage is the server's page count and stays 0 until the first
     * non-null result.
     */
    private int mPageNumber = 1;
    protected int mTotalPage = 0;
    private LinearLayout mEmptyLayout;
    private TextView mTipTv;
    private Activity mOftenActivity;
    /**
     * Null until queryPurchaseList runs; every later request passes it to the presenter.
     */
    private String mKeyWord;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity is kept from attach onward, so it is available as context and for the
        // host-type checks.
        mOftenActivity = getActivity();
    }

    @Override
    protected void processLogic() {
        if (mOftenBuyPresenter == null) {
            mOftenBuyPresenter = new OftenBuyPresenterImpl(this);
        }
        // Only the OftenBuyActivity host loads at start; other hosts, such as SearchActivity, load
        // when they call queryPurchaseList.
        if (mOftenActivity instanceof OftenBuyActivity) {
            queryPurchaseList("");
        }
    }

    @Override
    protected View loadViewLayout() {
        mAllOrderView = mInflater.inflate(R.layout.fragment_often_buy_list, null);
        return mAllOrderView;
    }

    @Override
    protected void findViewById(View parentView) {
        mRecyclerView = (XRecyclerView) mAllOrderView.findViewById(R.id.recyclerView);
        mEmptyLayout = (LinearLayout) mAllOrderView.findViewById(R.id.empty_layout);
        mTipTv = (TextView) mAllOrderView.findViewById(R.id.tip_tv);
        mRecyclerView.setLayoutManager(new WrapContentLayoutManager(mOftenActivity));
        mRecyclerView.setLoadingListener(this);
        mAdapter = new PurchaseListAdapter(mOftenActivity, this);
        mRecyclerView.setAdapter(mAdapter);
    }


    @Override
    protected void onClickEvent(View view) {

    }

    @Override
    public Context getMyContext() {
        return mOftenActivity;
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void showProgress(String string, boolean cancelable) {

    }

    @Override
    public void closePorgress() {

    }

    @Override
    public void jumpToSubmitOrder(final String headerId) {
        mOftenBuyPresenter.checkoutOrder(headerId);
    }

    @Override
    public void deleteOrder(final String headerId) {
        // The delete runs only after the user confirms in ConfirmDialogFragment.
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ConfirmDialogFragment dialogFragment = new ConfirmDialogFragment();
        dialogFragment.setContentText(mOftenActivity.getString(R.string.often_delete_tip));
        dialogFragment.setCloseIvVisibility(true);
        dialogFragment.setDialogSubmitListener(new ConfirmDialogFragment.DialogSubmitListener() {
            @Override
            public void submit() {
                mOftenBuyPresenter.deleteItem(headerId);
            }
        });
        ft.add(dialogFragment, "confirmDialogFragment");
        ft.commitAllowingStateLoss();
    }

    @Override
    public void showOftenBuyList(OftenBuyListBean bean) {
        OftenBuyListBean.DataBean dataBean = bean.getData();
        List<OftenBuyListBean.DataBean.ResultObjectBean> results = dataBean.getResultObject();
        // On refresh the old rows are removed before the new page is added, so pages do not pile
        // up.
        if (isRefresh) {
            mAdapter.clearList();
            mRecyclerView.refreshComplete();
            isRefresh = false;
        }
        // Only null results show the empty view. An empty list still shows the list and, since 0 <
        // 20, turns load-more off.
        if (results != null) {
            mTotalPage = dataBean.getTotalPageCount();
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyLayout.setVisibility(View.GONE);
            mAdapter.addList(results);
            mRecyclerView.loadMoreComplete();
            if (mOftenActivity instanceof OftenBuyActivity) {
                ((OftenBuyActivity) mOftenActivity).showSearchIcon(true);
            }
            // Example: 20 rows keep load-more on, while 7 rows mark the last page.
            if (results != null && results.size() < PAGE_SIZE) {
                mRecyclerView.setLoadingMoreEnabled(false);
            }
        } else {
            mAdapter.notifyDataSetChanged();
            mRecyclerView.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);
            if (mOftenActivity instanceof OftenBuyActivity) {
                mTipTv.setText(mOftenActivity.getString(R.string.frequent_purchase_empty_tip));
                ((OftenBuyActivity) mOftenActivity).showSearchIcon(true);
            } else if (mOftenActivity instanceof SearchActivity) {
                mTipTv.setText(mOftenActivity.getString(R.string.frequent_search_empty_tip));
            }
        }
    }

    @Override
    public void showFailureMsg() {
        if (!isRefresh) {
            // A failed load-more keeps the loaded list and retries the same page on the next scroll.
            mRecyclerView.loadMoreComplete();
            // Undoes onLoadMore's increment. With page 3 failing, mPageNumber goes 3 to 2, so the
            // next scroll asks for page 3 again.
            mPageNumber--;
            return;
        }
        // A failed refresh hides the list and shows the host's empty tip, even if rows were loaded
        // before.
        mRecyclerView.refreshComplete();
        mRecyclerView.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.VISIBLE);
        if (mOftenActivity instanceof OftenBuyActivity) {
            mTipTv.setText(mOftenActivity.getString(R.string.frequent_purchase_empty_tip));
            ((OftenBuyActivity) mOftenActivity).showSearchIcon(true);
        } else if (mOftenActivity instanceof SearchActivity) {
            mTipTv.setText(mOftenActivity.getString(R.string.frequent_search_empty_tip));
        }
    }

    @Override
    public void deleteItem() {
        ToastUtils.show(mOftenActivity.getApplicationContext(), mOftenActivity.getString(R.string.role_delete_success));
        // Reloads from page 1 so the deleted order disappears.
        mRecyclerView.refresh();
    }

    @Override
    public void goSubmitOrderActivity() {
        ARouterUtils.navigation("/activity/oftenBuySubmitOrder");
    }

    /**
     * 显示提交审核对话框
     */
    @Override
    public void showSubmitDialog(String jsonArray) {
        // The child fragment manager ties the dialog to this fragment.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        SubmitAuditDialog auditDialog = new SubmitAuditDialog();
        auditDialog.setOnDismissListener(new SubmitAuditDialog.OnDismissListener() {
            @Override
            public void dismissClick() {
                // Closing the audit dialog continues to the submit-order screen.
                goSubmitOrderActivity();
            }
        });
        Bundle arg = new Bundle();
        arg.putString("auditProductInfoList", jsonArray);
        auditDialog.setArguments(arg);
        transaction.add(auditDialog, "submitAuditDialog");
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onRefresh() {
        mPageNumber = 1;
        isRefresh = true;
        // Load-more is turned back on, since a short last page or passing the page count may have
        // turned it off.
        mRecyclerView.setLoadingMoreEnabled(true);
        // Page 1 is passed directly, using the stored keyword.
        mOftenBuyPresenter.queryPurchaseList(PAGE_SIZE, 1, mKeyWord);
    }

    @Override
    public void onLoadMore() {
        if (NetworkUtil.isNetworkConnected(mOftenActivity)) {
            if (mAdapter != null) {
                // Example: with mTotalPage 3 after page 2, the count goes to 3 and page 3 is
                // requested; the next scroll makes it 4 > 3 and turns load-more off. In that case
                // the count stays increased until onRefresh resets it to 1.
                mPageNumber++;
                if (mTotalPage >= mPageNumber && mPageNumber > 1) {
                    mOftenBuyPresenter.queryPurchaseList(PAGE_SIZE, mPageNumber, mKeyWord);
                } else {
                    mRecyclerView.loadMoreComplete();
                    mRecyclerView.setLoadingMoreEnabled(false);
                }
            }
        } else {
            // Without a network the spinner stops and the page count is left unchanged.
            mRecyclerView.loadMoreComplete();
        }
    }

    /**
     * 按关键字刷新列表
     */
    public void queryPurchaseList(String keyWord) {
        // The keyword is stored first, so the reload that refresh starts through onRefresh, and
        // later pages, use it.
        mKeyWord = keyWord;
        mRecyclerView.refresh();
    }
}
