/*
 * Shows the modules of one app version as a list. processLogic sets the titles and runs route
 * injection, which gives versionName its value, and then asks the presenter for that version's
 * details. The presenter returns the result through showVersionDetailList, which shows either the
 * adapter-backed list or the empty layout. findViewById must run before the result arrives,
 * because showVersionDetailList uses the recycler view, the empty layout and the adapter that it
 * creates.
 */
package com.mivaro.proprietary.ui.centerorder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.update.VersionIntroduceDetailListBean;
import com.mivaro.proprietary.common.utils.ARouterUtils;
import com.mivaro.proprietary.ui.adapter.centerorder.VersionIntroduceDetailAdapter;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.centerorder.presenter.IVersionIntroduceDetailPresenter;
import com.mivaro.proprietary.ui.centerorder.presenter.VersionIntroduceDetailPresenterImpl;
import com.mivaro.proprietary.ui.centerorder.view.IVersionIntroduceDetailView;
import com.xrecycle.XRecyclerView;

import java.util.List;

public class VersionIntroduceDetailActivity extends BaseAppcompatActivity implements IVersionIntroduceDetailView {

    public String versionName;

    private VersionIntroduceDetailAdapter mAdapter;
    private IVersionIntroduceDetailPresenter mPresenter;
    private XRecyclerView mRecyclerView;
    private LinearLayout mEmptyLayout;

    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_more_setting_about_version_detail));
        initBase(getString(R.string.version_introduce_title), "", null, null, true, false);

        // Must stay before the query below: the injector sets versionName from the "versionName"
        // extra, and until then the field is still null.
        ARouterUtils.injectActivity(this);

        mPresenter = new VersionIntroduceDetailPresenterImpl(this);
        // The result comes back asynchronously through showVersionDetailList rather than as a
        // return value.
        mPresenter.queryVersionDetailInfo(versionName);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_version_introduce_detail);
    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected void findViewById() {
        mRecyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        mEmptyLayout = (LinearLayout) findViewById(R.id.empty_layout);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh is turned off because this page asks for the data only once, in
        // processLogic.
        mRecyclerView.setPullRefreshEnabled(false);

        mAdapter = new VersionIntroduceDetailAdapter(this);

        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void showProgress(String progressMessage, boolean canBack) {

    }

    @Override
    public void closePorgress() {

    }

    @Override
    public Context getMyContext() {
        return this;
    }

    @Override
    public void showVersionDetailList(VersionIntroduceDetailListBean bean) {
        // bean itself must be non-null, because it is dereferenced before any check.
        List<VersionIntroduceDetailListBean.QueryVersionModularListBean> list = bean.getQueryVersionModularList();
        // A non-null but empty list still takes this branch, so the list is shown with no rows
        // instead of the empty layout; only a null list or a missing adapter shows the empty view.
        if (mAdapter != null && list != null) {
            mEmptyLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mAdapter.addList(list);
        } else {
            mEmptyLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }
}
