/*
 * Shows a two-level category list: the first RecyclerView holds top-level groups, and its adapter
 * is handed the second RecyclerView. processLogic creates the presenter and both layout managers,
 * then initData asks either for a limited catalog id, when the shared preference
 * is_channel_limited is true, or for the full category list. The presenter answers through
 * setFirstAdapterData, setLimitedData, the progress calls and showNoDataLy; without a network no
 * request is made and the no-data layout is shown. A message badge on the header is refreshed on
 * resume and whenever the fragment is shown again, using the count held by the hosting
 * MainActivity.
 */
package com.mivaro.proprietary.ui.category;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.category.CateGroupBean;
import com.mivaro.proprietary.common.utils.ARouterUtils;
import com.mivaro.proprietary.common.utils.NetworkUtil;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.common.widget.qbadge.QBadgeView;
import com.mivaro.proprietary.ui.adapter.category.FirstCategoryAdapter;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseFragment;
import com.mivaro.proprietary.ui.category.presenter.CatePresenterImpl;
import com.mivaro.proprietary.ui.category.presenter.ICategoryPresenter;
import com.mivaro.proprietary.ui.category.view.ICatagoryView;
import com.mivaro.proprietary.ui.main.MainActivity;
import com.mivaro.proprietary.ui.search.GoSearchActivity;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BaseFragment implements ICatagoryView {

    private LinearLayout mCategoryLL;
    private RelativeLayout mNodataLayout;
    private ZsRecyclerView mFirstRecView;
    private ZsRecyclerView mSecondRecView;
    /**
     * Created lazily by whichever of setFirstAdapterData or setLimitedData runs first, so a
     * limited catalog id stored earlier stays on the adapter that later gets the list.
     */
    private FirstCategoryAdapter mFirstAdapter;
    private TextView mCateLoadErrorTv;
    private Button mCateReloadBtn;
    private ImageView mCateNoDataIcon;
    private ICategoryPresenter catePresenter;
    private TextView searchEdit;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Assigned in onAttach by a cast, so a host that is not a MainActivity throws
     * ClassCastException there.
     */
    private MainActivity mainActivity;

    private ImageView categoryFragMsgImg;
    /**
     * Built on the first updateMsgCount that finds both host and layout ready, then reused so the
     * badge is bound only once.
     */
    private QBadgeView bubView;
    private RelativeLayout categoryFragMsgLayout;

    @Override
    protected View loadViewLayout() {
        return mInflater.inflate(R.layout.fragment_category, null);
    }

    @Override
    protected void findViewById(View mContentView) {
        mCategoryLL = (LinearLayout) getId(mContentView, R.id.category_ly);
        mNodataLayout = (RelativeLayout) getId(mContentView, R.id.no_data_ll);
        mFirstRecView = (ZsRecyclerView) getId(mContentView, R.id.firstrecview_category);
        mSecondRecView = (ZsRecyclerView) getId(mContentView, R.id.category_list);
        mCateLoadErrorTv = (TextView) getId(mContentView, R.id.load_error_tv);
        mCateReloadBtn = (Button) getId(mContentView, R.id.reload_btn);
        mCateNoDataIcon = (ImageView) getId(mContentView, R.id.no_data_icon);
        searchEdit = (TextView) getId(mContentView, R.id.search_edit);
        categoryFragMsgLayout = (RelativeLayout) getId(mContentView, R.id.categoryFrag_msgLayout);
        categoryFragMsgImg = (ImageView) getId(mContentView, R.id.categoryFrag_msgImg);
    }

    /**
     * Only the three views registered in setListener reach this; the reload button reruns the same
     * network check and request as the first load.
     */
    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.reload_btn:
                initData();
                break;
            case R.id.search_edit:
                Intent intent = new Intent(mActivity, GoSearchActivity.class);
                intent.putExtra("from", "category");
                startActivity(intent);
                break;
            case R.id.categoryFrag_msgLayout:
                ARouterUtils.navigation("/activity/messageCenter");
                break;
            default:
                break;
        }
    }

    @Override
    protected void setListener() {
        mCateReloadBtn.setOnClickListener(this);
        searchEdit.setOnClickListener(this);
        categoryFragMsgLayout.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        if (isAdded()) {
            setNewPageTitle(mActivity.getString(R.string.ssa_cate_fragment));
        }
        if (isAdded()) {
            mActivity.getString(R.string.category_title);
        }
        // The presenter must exist before initData, which dereferences it.
        catePresenter = new CatePresenterImpl(this);
        linearLayoutManager = new LinearLayoutManager(mActivity);
        mFirstRecView.setLayoutManager(linearLayoutManager);
        mSecondRecView.setLayoutManager(new LinearLayoutManager(mActivity));
        initData();
    }

    @Override
    public void onDestroy() {
        // Guarded because the presenter is assigned only in processLogic, which may not have run.
        if (catePresenter != null) catePresenter.recycleMessage();
        super.onDestroy();
    }

    /**
     * Picks the request from the is_channel_limited flag; when the key is absent the default false
     * leads to the full category request.
     */
    private void initData() {
        if (NetworkUtil.isNetworkConnected(mActivity)) {
            if (isAdded()) {
                // The dialog is not cancelable, so it stays until the presenter calls
                // closePorgress.
                showProgress(mActivity.getString(R.string.loading), false);
            }
            boolean isShowCate = ZSGlobleData.getInstance().mSharePref.getBoolean("is_channel_limited", false);
            if (isShowCate) {
                catePresenter.getLimitedCatalogId();
            } else {
                catePresenter.requestCategory();
            }
        } else {
            // Offline, nothing is requested; the reload button is the way to retry.
            showNoDataLy(View.VISIBLE);
        }
    }

    @Override
    public void setFirstAdapterData(List<CateGroupBean> categoryBeans) {
        if (mFirstAdapter == null)
            mFirstAdapter = new FirstCategoryAdapter(mActivity);
        // A null list becomes an empty one, so the adapter always gets a non-null list.
        if (categoryBeans == null)
            categoryBeans = new ArrayList<>();
        mFirstAdapter.setList(categoryBeans);
        // The second RecyclerView is handed over before the adapter is attached, on every call.
        mFirstAdapter.setItemRecView(mSecondRecView);
        mFirstRecView.setAdapter(mFirstAdapter);
    }

    /**
     * Stores the values on the adapter only; nothing is attached to a RecyclerView here, so no
     * list appears until setFirstAdapterData runs.
     */
    @Override
    public void setLimitedData(String catalogId, String categoryName) {
        if (mFirstAdapter == null)
            mFirstAdapter = new FirstCategoryAdapter(mActivity);
        mFirstAdapter.setLimitedCatalogId(catalogId);
        mFirstAdapter.setCategoryName(categoryName);
    }

    @Override
    public Context getMyContext() {
        return mActivity;
    }

    @Override
    public void showProgress(String msg, boolean cancelable) {
        showProgressDialog(msg, cancelable);
    }

    @Override
    public void closePorgress() {
        closeProgressDialog();
    }

    /**
     * GONE shows the category layout; any other value, for example View.INVISIBLE, hides the
     * category layout and fills the no-data text and icon while the no-data layout takes that
     * visibility.
     */
    @Override
    public void showNoDataLy(int state) {
        mNodataLayout.setVisibility(state);
        if (state == View.GONE) {
            mCategoryLL.setVisibility(View.VISIBLE);
        } else {
            mCategoryLL.setVisibility(View.GONE);
            if (isAdded()) {
                mCateLoadErrorTv.setText(R.string.request_no_data);
            }
            mCateNoDataIcon.setBackgroundResource(R.drawable.order_no_data_icon);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Statistics receive the hidden state, since a hidden fragment can still be resumed.
        onResumeStatistics(isHidden());
        updateMsgCount();
    }

    @Override
    public void onPause() {
        super.onPause();
        onPauseStatistics(isHidden());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainActivity = (MainActivity) context;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a switch to visible refreshes the badge; hiding leaves it unchanged.
        if (!hidden) {
            updateMsgCount();
        }
    }

    /**
     * Public, so the host can push a new count; it does nothing until onAttach has set the host
     * and findViewById has found the layout.
     */
    public void updateMsgCount() {
        if (mainActivity != null && categoryFragMsgLayout != null) {
            if (bubView == null) {
                bubView = new QBadgeView(mainActivity);
                bubView.setBadgeBackgroundColor(ContextCompat.getColor(mainActivity, R.color.zsapp_color_EC1C1C))
                        .setBadgeTextColor(ContextCompat.getColor(mainActivity, R.color.zsapp_color_FFFFFF))
                        .setBadgeTextSize(8, true) // 文字大小
                        .setBadgePadding(4, true) // 内边距
                        .setBadgeGravity(Gravity.END | Gravity.TOP) // 相对于目标的位置
                        .setShowShadow(false)
                        .setGravityOffset(10, 0, true)
                        .bindTarget(categoryFragMsgLayout);
            }
            bubView.setBadgeNumber(mainActivity.getTotalMsgCount());
        }
    }

}
