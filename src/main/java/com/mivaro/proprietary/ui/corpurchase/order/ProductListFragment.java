/*
 * Shows the paged products of one submission under a header with the receiver's name, phone and
 * address, inside SubmitProductListActivity. The activity passes submissionId, batchNo, assistNo
 * and addressType as fragment arguments. processLogic reads these and asks
 * SubmitProductListPresenter for page 1, and onLoadMore asks for each later page. showProductList
 * fills the header from the first row of each non-empty page, passes the rows to
 * ProductListAdapter, and turns load-more off after the last page. An addressType of 1 hides the
 * address header.
 */
package com.mivaro.proprietary.ui.corpurchase.order;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.corpurchase.PersonListBean;
import com.mivaro.proprietary.common.model.corpurchase.ProductListBean;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.ui.adapter.corpurchase.ProductListAdapter;
import com.mivaro.proprietary.ui.baseimpl.BaseFragment;
import com.mivaro.proprietary.ui.corpurchase.order.presenter.ISubmitProductListPresenter;
import com.mivaro.proprietary.ui.corpurchase.order.presenter.SubmitProductListPresenter;
import com.mivaro.proprietary.ui.corpurchase.order.view.ISubmitProductListView;
import com.xrecycle.XRecyclerView;

import java.util.List;

public class ProductListFragment extends BaseFragment implements ISubmitProductListView, XRecyclerView.LoadingListener {
    private View mProductListView;
    private XRecyclerView mRecyclerView;
    private ISubmitProductListPresenter mPresenter;
    /**
     * Set in onAttach by casting the host context, so this fragment only works inside
     * SubmitProductListActivity.
     */
    private SubmitProductListActivity submitProductListActivity;
    private ProductListAdapter mAdapter;

    private LinearLayout mAddressLayout;
    private TextView mNameTv;
    private TextView mPhoneTv;
    private TextView mAddressTv;

    /**
     * These four fields are read from the argument Bundle in processLogic.
     */
    private String mSubmissionId;
    private String mBatchNo;
    private String mAssistNo;
    /**
     * 1, which is also the default when the argument is missing, hides the address header; any
     * other value leaves it visible.
     */
    private int mAddressType;

    /**
     * Page numbers start at 1 and are raised by onLoadMore before each request.
     */
    private int pageNumber = 1;
    private int pageSiz = 10;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        submitProductListActivity = (SubmitProductListActivity) context;
    }

    /**************************************************** Fragment 初始化相关方法*****************************************************/

    @Override
    protected void processLogic() {
        Bundle arguments = getArguments();
        // The activity sets this Bundle before adding the fragment; without one, this line throws
        // NullPointerException.
        mSubmissionId = arguments.getString("submissionId");
        mBatchNo = arguments.getString("batchNo");
        mAssistNo = arguments.getString("assistNo");
        mAddressType = arguments.getInt("addressType", 1);
        mPresenter = new SubmitProductListPresenter(this);
        mPresenter.submissionItemsInfoPage(mSubmissionId, mBatchNo, mAssistNo, pageNumber, pageSiz);

        // This step uses mAddressLayout, so findViewById must already have assigned it.
        if (mAddressType == 1) {
            mAddressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected View loadViewLayout() {
        mProductListView = mInflater.inflate(R.layout.fragment_product_list, null);
        return mProductListView;
    }

    @Override
    protected void findViewById(View view) {
        mRecyclerView = mProductListView.findViewById(R.id.recycler_View);
        // Header views that showProductList fills from the first row of each page.
        mAddressLayout = mProductListView.findViewById(R.id.address_layout);
        mNameTv = mProductListView.findViewById(R.id.name_tv);
        mPhoneTv = mProductListView.findViewById(R.id.phone_tv);
        mAddressTv = mProductListView.findViewById(R.id.address_tv);
        // Pull-to-refresh is off and onRefresh is empty, so paging happens only through load-more.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(true);

        //设置线性布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(submitProductListActivity);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new ProductListAdapter(submitProductListActivity);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onClickEvent(View view) {

    }

    @Override
    protected void setListener() {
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
        // Increments first, so showProductList compares the page just requested with the total
        // page count.
        pageNumber++;
        mPresenter.submissionItemsInfoPage(mSubmissionId, mBatchNo, mAssistNo, pageNumber, pageSiz);
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showPersonList(PersonListBean.DataBean data) {

    }

    @Override
    public void showProductList(ProductListBean.DataBean data) {
        // Ends the load-more footer even when the page has no rows.
        mRecyclerView.loadMoreComplete();
        // Example: with a total of 2 pages, the response to page 2 turns load-more off; a total of
        // 0 turns it off after page 1.
        if (pageNumber >= data.getTotalPageCount()) {
            mRecyclerView.setLoadingMoreEnabled(false);
        }

        List<ProductListBean.DataBean.ResultObjectBean> productList = data.getResultObject();
        if (productList != null && !productList.isEmpty()) {
            // Only the first row's receiver fields are shown, and every non-empty page overwrites
            // them.
            ProductListBean.DataBean.ResultObjectBean resultObject = productList.get(0);
            mNameTv.setText(!TextUtils.isEmpty(resultObject.getReceiveName()) ? resultObject.getReceiveName() : "");
            // phoneFormat runs only on a non-empty number; a null or empty number leaves the field
            // blank.
            mPhoneTv.setText(!TextUtils.isEmpty(resultObject.getReceivePhone()) ? StringUtils.phoneFormat(resultObject.getReceivePhone()) : "");

            // Joins the parts with no separator and turns null parts into empty text; for example,
            // a null town leaves the other four parts back to back.
            String address = emptyIfNull(resultObject.getReceiveProvince()) + emptyIfNull(resultObject.getReceiveCity()) + emptyIfNull(resultObject.getReceiveDistrict()) + emptyIfNull(resultObject.getReceiveTown())
                    + emptyIfNull(resultObject.getReceiveAddressDetail());
            // The joined address is inserted into the coordinate_purchase_address format string.
            mAddressTv.setText(String.format(getString(R.string.coordinate_purchase_address), address));

            // Every non-empty page's rows go to the adapter through addPersonList.
            mAdapter.addPersonList(productList);
        }
    }

    /**
     * Turns null into empty text, so string concatenation never prints the word "null".
     */
    private static String emptyIfNull(String value) {
        return value == null ? "" : value;
    }
}
