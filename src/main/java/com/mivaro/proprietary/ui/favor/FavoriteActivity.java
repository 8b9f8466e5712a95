/*
 * Shows the user's favorite products in a load-more list and has an edit mode for selecting and
 * deleting entries. The layout and list are set up in the base class hooks. The adapter is
 * attached only when the first data arrives, and every onResume reloads the first page through the
 * presenter. The presenter is given this activity, and the public methods here fill the adapter,
 * switch between the list and the empty page, report the end of paging and show progress.
 * editState is flipped only by the header button branch of onClickEvent, and the adapter's
 * selection count sets the delete button's label.
 */
package com.mivaro.proprietary.ui.favor;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.ActManager;
import com.mivaro.proprietary.common.model.favor.FavorInfoBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ZSThem;
import com.mivaro.proprietary.ui.adapter.favor.FavoriteAdapter;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.favor.presenter.FavoritePresenterImpl;
import com.mivaro.proprietary.ui.favor.presenter.IFavoritePresenter;
import com.mivaro.proprietary.ui.main.MainActivity;
import com.xrecycle.XRecyclerView;

import java.util.List;

/**
 * 用户收藏模块
 */
public class FavoriteActivity extends BaseAppcompatActivity implements
        XRecyclerView.LoadingListener, FavoriteAdapter.onSelectListener {
    public XRecyclerView recyclerView;// 收藏列表

    private TextView delTv;
    public FavoriteAdapter adapter;
    /**
     * False means normal browsing; true means checkboxes and the delete bar are showing.
     */
    private boolean editState;//编辑状态
    private LinearLayout emptyLayout;//空页面
    private LinearLayout editLayout;

    private IFavoritePresenter iFavoritePresenter;
    /**
     * Set at the start of onDestroy so loadProgress shows no dialog once teardown begins.
     */
    private boolean isDestroyed;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_favorite);
    }

    @Override
    protected void findViewById() {
        recyclerView = (XRecyclerView) getId(R.id.recview_favor);
        emptyLayout = (LinearLayout) getId(R.id.error_data_ly);
        editLayout = (LinearLayout) getId(R.id.ll_favor_edit);
        delTv = (TextView) getId(R.id.tv_favor_delete);
        // When the stored theme flag is true, the delete button gets the red background; a missing
        // flag counts as false.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false))
            delTv.setBackgroundResource(R.drawable.shape_buy_now_bg_red);
    }

    @Override
    protected void processLogic() {
        initBase(getString(R.string.product_collection), "", null, getString(R.string.edit_prompt), true, false);
        setNewPageTitle(getString(R.string.product_collection_page));
        iFavoritePresenter = new FavoritePresenterImpl(this);
        editLayout.setVisibility(View.GONE);
        // The header button stays hidden until initRightBtn shows it, so an empty list never
        // offers edit.
        mRightTextV.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Pull-to-refresh is off and onRefresh does nothing, so data reloads only on resume and
        // through load-more.
        recyclerView.setPullRefreshEnabled(false);
        // The adapter is built but not attached; setAdapterData attaches it the first time data
        // arrives.
        adapter = new FavoriteAdapter(this, iFavoritePresenter);
        adapter.setSelectListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passing true requests the first page again, so returning from another screen shows
        // current favorites.
        iFavoritePresenter.queryFavorList(true);

    }

    @Override
    protected void setListener() {
        delTv.setOnClickListener(this);
        recyclerView.setLoadingListener(this);
    }

    @Override
    public void onRefresh() {
    }


    public void initRightBtn() {
        // In edit mode the button already reads as cancel, so it is left as is.
        if (!editState){
            mRightTextV.setText(getString(R.string.edit_prompt));
            mRightTextV.setOnClickListener(this);
            mRightTextV.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Brief: 设置删除按钮是否可点击
     *
     * @param clickable 是否可点击
     */
    public void setDelTvClickable(boolean clickable) {
        // Both are set together so the button's look always matches whether it responds.
        delTv.setSelected(clickable);
        delTv.setClickable(clickable);
    }

    /**
     * Brief: 设置数据源
     *
     * @param isRefresh:刷新数据还是加载数据
     */
    public void setAdapterData(List<FavorInfoBean> list, boolean isRefresh) {
        // Data that arrives before processLogic has built the adapter is dropped.
        if(adapter ==null){
            return;
        }
        adapter.setListData(list, isRefresh);
        // New data clears any earlier selection and disables delete, so no selection carries over
        // to the new rows.
        if (!adapter.isAllUnselected()) {// 清理选中数据
            adapter.clearSelect();
            delTv.setSelected(false);
            delTv.setClickable(false);
        }

        // The adapter is attached only once; later calls just replace its data.
        if (null == recyclerView.getAdapter()) {
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Brief: 刷新适配器
     */
    public void notifyDataChanged() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * Brief: 显示空数据页
     */
    public void showEmptyView() {
        // If editing, clicking the header button runs the exit-edit path first, which resets the
        // checkboxes, selection and editState.
        if(editState)
            mRightTextV.performClick();
        recyclerView.setVisibility(View.GONE);
        editLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        // Clearing the text and listener leaves the header button inert until initRightBtn sets it
        // up again.
        mRightTextV.setText("");
        mRightTextV.setOnClickListener(null);
        mRightTextV.setVisibility(View.GONE);
    }

    /**
     * Brief: 隐藏空数据页
     */
    public void hideEmptyView() {
        emptyLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        delTv.setText(getString(R.string.product_collection_delete_normal));
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            // The header button toggles edit mode. Entering shows the delete bar and checkboxes
            // and logs an event. Leaving restores the label and colour, disables delete and clears
            // the selection.
            case R.id.headRightTv: // 编辑
                if (!editState) {
                    editLayout.setVisibility(View.VISIBLE);
                    mRightTextV.setText(getString(R.string.product_collection_delete_cancel_edit));
                    mRightTextV.setTextColor(ZSThem.getThemColor());
                    adapter.setCheckBoxVisible(true);
                    adapter.notifyDataSetChanged();
                    editState = true;
                    CommonUtils.setCustomEvent(this, "214001003");
                } else {
                    mRightTextV.setText(getString(R.string.edit_prompt));
                    editLayout.setVisibility(View.GONE);
                    mRightTextV.setTextColor(ContextCompat.getColor(this, R.color.zsapp_color_333333));
                    delTv.setText(getString(R.string.product_collection_delete_normal));
                    setDelTvClickable(false);
                    adapter.setCheckBoxVisible(false);
                    adapter.clearSelect();

                    adapter.notifyDataSetChanged();
                    editState = false;
                }
                break;
            case R.id.tv_favor_delete: // 删除
                if (adapter != null) {
                    // The adapter builds the code string from the current selection, and the
                    // presenter receives it unchanged.
                    String codes = adapter.getCodes();
                    iFavoritePresenter.deletefavorInfo(codes);
                    CommonUtils.setCustomEvent(this, "214001005");
                }
                break;
            default:
                break;

        }
    }

    /**
     * Brief: 跳入首页
     */
    public void jumpToMainPage() {
        Intent intent = new Intent("android.intent.action.proprietary.homefragment");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent); // 通知首页
        // After the broadcast, every activity except MainActivity is closed and this one finishes.
        ActManager.getInstance().closeAllOtherActivity(MainActivity.class);
        finish();
    }

    @Override
    public void onLoadMore() {
        // Starts the list's timeout check before the request; onDestroy cancels it.
        recyclerView.timeoutChecktor(true);
        iFavoritePresenter.queryFavorList(false);

    }

    /**
     * Brief: 设置是否还有更多数据
     *
     * @param isNoMore:是否还有更多
     */
    public void setRecNoMore(boolean isNoMore) {
        // The footer's loading state ends first, then it shows whether more pages remain.
        recyclerView.loadMoreComplete();
        recyclerView.setNoMore(isNoMore);
    }

    public void loadProgress() {
        if (!isFinishing() && !isDestroyed)
            showProgressDialog(getString(R.string.loading), true);
    }

    public void closeProgress() {
        closeProgressDialog();
    }

    @Override
    protected void onDestroy() {
        // isDestroyed is set before the timeout check, adapter and presenter are released, so late
        // progress calls are ignored.
        isDestroyed = true;
        if (recyclerView != null) {
            recyclerView.cancelTimeoutChecktor();
        }
        if (adapter != null)
            adapter.recycle();
        if (iFavoritePresenter != null)
            iFavoritePresenter.recycle();
        super.onDestroy();
    }


    @Override
    public void onSelectCount(int selectCount) {
        if (selectCount > 0) {
            // The count fills the format string; for example, 3 selections put 3 into the delete
            // label, and 0 falls back to the plain label.
            delTv.setText(String.format(getString(R.string.product_collection_delete_edit), selectCount));
        } else {
            delTv.setText(getString(R.string.product_collection_delete_normal));
        }
    }
}
