/*
 * Shows a paged list of version descriptions. processLogic creates the presenter and requests page
 * 1. The presenter delivers each page to showVersionList, or calls showEmptyView. Pull-to-refresh
 * is disabled, so the list grows only through onLoadMore, which asks for the next page. Loading
 * stops when a page comes back shorter than PAGE_SIZE or the next page number passes the last
 * reported totalPage.
 */
package com.mivaro.proprietary.ui.centerorder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.update.VersionIntroduceListBean;
import com.mivaro.proprietary.common.utils.ARouterUtils;
import com.mivaro.proprietary.common.utils.NetworkUtil;
import com.mivaro.proprietary.ui.adapter.centerorder.VersionIntroduceAdapter;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.centerorder.presenter.IVersionIntroducePresenter;
import com.mivaro.proprietary.ui.centerorder.presenter.VersionIntroducePresenterImpl;
import com.mivaro.proprietary.ui.centerorder.view.IVersionIntroduceView;
import com.xrecycle.XRecyclerView;

import java.util.List;

public class VersionIntroduceActivity extends BaseAppcompatActivity implements IVersionIntroduceView,XRecyclerView.LoadingListener {

    private IVersionIntroducePresenter mVersionIntroducePresenter;
    private LinearLayout mEmptyLayout;
    private XRecyclerView mRecyclerView;
    private VersionIntroduceAdapter mAdapter;
    /**
     * A response with fewer items than this is treated as the last page and turns off load-more.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * One-based number of the last page requested; onLoadMore raises it before deciding whether to
     * fetch.
     */
    protected int mCurrentPage = 1;
    /**
     * Total page count from the most recent response; while it is still 0, any load-more attempt
     * stops paging.
     */
    protected int totalPage = 0;

    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_more_setting_about_version_list));
        mVersionIntroducePresenter = new VersionIntroducePresenterImpl(this);
        initBase(getString(R.string.version_introduce_title), "", null, null, true, false);
        ARouterUtils.injectActivity(this);
        // The presenter must be created before this first request, which always asks for page 1.
        mVersionIntroducePresenter.queryVersionInfo(mCurrentPage);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_version_introduce);
    }

    @Override
    protected void findViewById() {
        mEmptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        mRecyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //关闭下拉刷新功能
        mRecyclerView.setPullRefreshEnabled(false);
        //绑定适配器
        mAdapter = new VersionIntroduceAdapter(this);
        mRecyclerView.setAdapter(mAdapter);

        //翻页回调
        mRecyclerView.setLoadingListener(this);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onClickEvent(View v) {

    }

    /**
     * Left empty because pull-to-refresh is disabled in findViewById.
     */
    @Override
    public void onRefresh() {}

    @Override
    public void onLoadMore() {
        if (NetworkUtil.isNetworkConnected(this)) {
            if (mAdapter != null) {
                mCurrentPage +=  1;
                if(totalPage < mCurrentPage || mCurrentPage <=1){
                    mRecyclerView.loadMoreComplete();
                    mRecyclerView.setLoadingMoreEnabled(false);
                    return;
                }
                mVersionIntroducePresenter.queryVersionInfo(mCurrentPage);
            }
        } else {
            mRecyclerView.loadMoreComplete();
        }
    }

    @Override
    public void showVersionList(VersionIntroduceListBean.ZsVersionInfoListBean zsVersionInfoListBean) {
        // A null list shows the empty view; a non-null list, even an empty one, keeps the list
        // visible and is appended to the adapter.
        List<VersionIntroduceListBean.ZsVersionInfoListBean.ResultObjectBean> resultObjectBeanList = zsVersionInfoListBean.getResultObject();
        if (null != resultObjectBeanList) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyLayout.setVisibility(View.GONE);

            // Overwritten on each response, so onLoadMore always compares against the latest
            // count.
            totalPage = zsVersionInfoListBean.getTotalPageCount();
            mAdapter.addList(resultObjectBeanList);
            mRecyclerView.loadMoreComplete();

            // For example, 12 items is fewer than 20, so no further page is requested even if
            // totalPage is larger.
            if (resultObjectBeanList.size() < PAGE_SIZE) {
                mRecyclerView.setLoadingMoreEnabled(false);
            }
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showEmptyView() {
        mRecyclerView.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void closePorgress() {

    }

    @Override
    public void showProgress(String content, boolean cancleable) {

    }

    @Override
    public Context getMyContext() {
        return this;
    }
}
