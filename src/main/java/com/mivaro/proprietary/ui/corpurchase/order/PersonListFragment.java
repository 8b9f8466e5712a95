/*
 * Shows a paged list of submitters inside SubmitProductListActivity and passes taps on them back
 * to the host. processLogic takes the batch and assist numbers from the host activity and asks
 * SubmitProductListPresenter for page 1. Each scroll to the bottom raises pageNumber and requests
 * the next page. showPersonList gives each returned page to PersonListAdapter and turns load-more
 * off after the last page. Item taps from the adapter go to the OnPersonItemClickListener that was
 * set, which the activity uses to switch to the product list.
 */
package com.mivaro.proprietary.ui.corpurchase.order;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.corpurchase.PersonListBean;
import com.mivaro.proprietary.common.model.corpurchase.ProductListBean;
import com.mivaro.proprietary.ui.adapter.corpurchase.PersonListAdapter;
import com.mivaro.proprietary.ui.baseimpl.BaseFragment;
import com.mivaro.proprietary.ui.corpurchase.order.presenter.ISubmitProductListPresenter;
import com.mivaro.proprietary.ui.corpurchase.order.presenter.SubmitProductListPresenter;
import com.mivaro.proprietary.ui.corpurchase.order.view.ISubmitProductListView;
import com.xrecycle.XRecyclerView;

import java.util.List;

/**
 * 填写人列表
 * */
public class PersonListFragment extends BaseFragment implements ISubmitProductListView, XRecyclerView.LoadingListener, PersonListAdapter.OnItemClickListener {
    private View mPersonListView;
    private XRecyclerView mRecyclerView;

    /**
     * Set in onAttach by casting the host context, so attaching this fragment to any other
     * activity throws ClassCastException.
     */
    private SubmitProductListActivity submitProductListActivity;
    private ISubmitProductListPresenter mPresenter;
    private PersonListAdapter mAdapter;
    private String mBatchNo;
    private String mAssistNo;

    private OnPersonItemClickListener onItemClickListener;

    /**
     * Page numbers start at 1; onLoadMore increments this before each request, so the first scroll
     * to the bottom asks for page 2.
     */
    private int pageNumber = 1;
    /**
     * Rows per page, sent unchanged with every request.
     */
    private int pageSiz = 10;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        submitProductListActivity = (SubmitProductListActivity) context;
    }

    /**************************************************** Fragment 初始化相关方法*****************************************************/

    @Override
    protected void processLogic() {
        // If the host is not yet set, both numbers stay null and are still passed to the
        // presenter.
        if (submitProductListActivity != null) {
            mBatchNo = submitProductListActivity.getBatchNo();
            mAssistNo = submitProductListActivity.getAssistNo();
        }
        // The presenter receives this fragment as its ISubmitProductListView.
        mPresenter = new SubmitProductListPresenter(this);
        mPresenter.submissionInfoPage(mBatchNo, mAssistNo, pageNumber, pageSiz);
    }

    @Override
    protected View loadViewLayout() {
        mPersonListView = mInflater.inflate(R.layout.fragment_person_list, null);
        return mPersonListView;
    }

    @Override
    protected void findViewById(View view) {
        // Pull-to-refresh is turned off (onRefresh does nothing), so paging happens only through
        // load-more.
        mRecyclerView = mPersonListView.findViewById(R.id.recycler_View);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(true);

        //设置线性布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(submitProductListActivity);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter reports item taps to onItemClick below.
        mAdapter = new PersonListAdapter(submitProductListActivity);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onClickEvent(View view) {

    }

    @Override
    protected void setListener() {
        // Registers this fragment so that reaching the end of the list calls onLoadMore.
        mRecyclerView.setLoadingListener(this);
    }

    /**************************************************** 实现类方法*****************************************************/
    @Override
    public Context getMyContext() {
        return submitProductListActivity;
    }

    @Override
    public void showProgress(String message, boolean isShowBlank) {

    }

    @Override
    public void closePorgress() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // The page advances before the request (for example from 1 to 2), so showPersonList
        // compares the page just requested with the server's total.
        pageNumber++;
        mPresenter.submissionInfoPage(mBatchNo, mAssistNo, pageNumber, pageSiz);
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showPersonList(PersonListBean.DataBean data) {
        // Ends the load-more footer first, even when the page comes back empty.
        mRecyclerView.loadMoreComplete();
        // Example: with a total of 3 pages, load-more stays on after pages 1 and 2 and turns off
        // when page 3 arrives; a total of 0 turns it off after page 1.
        if (pageNumber >= data.getTotalPageCount()) {
            mRecyclerView.setLoadingMoreEnabled(false);
        }

        List<PersonListBean.DataBean.ResultObjectBean> personList = data.getResultObject();
        // A null or empty page leaves the adapter untouched.
        if (personList != null && !personList.isEmpty()) {
            mAdapter.addPersonList(personList);
        }
    }

    @Override
    public void showProductList(ProductListBean.DataBean data) {

    }

    @Override
    public void onItemClick(String submissionId, String submissionName) {
        // Taps are dropped when no listener is set; the activity sets itself when it creates or
        // restores this fragment.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(submissionId, submissionName);
        }
    }

    /**************************************************** 内部类*****************************************************/

    /**
     * 填写人列表的item 点击事件
     */
    public interface OnPersonItemClickListener {
        /**
         * Receives the tapped submitter's id and display name.
         */
        void onItemClick(String submissionId, String submissionName);
    }

    /**************************************************** 自身方法*****************************************************/

    /**
     * 设置填写人列表的item 点击事件监听
     */
    public void setOnPersonItemClickListener(OnPersonItemClickListener listener) {
        // Replaces any earlier listener; passing null stops forwarding taps.
        onItemClickListener = listener;
    }
}
