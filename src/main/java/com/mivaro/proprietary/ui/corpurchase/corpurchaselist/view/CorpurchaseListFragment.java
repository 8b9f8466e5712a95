/*
 * Shows the group-purchase activities for one status in a paged list with pull-to-refresh, and
 * turns item taps into presenter calls. Page 1 can be requested from getInitDataFromNet,
 * onRefresh, an UpdateNeedsListEvent or removeData, and the next page from the scroll listener.
 * Each passes activityStatus and pageNo to mPresenter.getActivityList, and the reply comes back
 * through showCorpurchaseList, which replaces or extends activityList and updates the adapter. The
 * fields pageNo, totalPage, isRefresh and isLoadingMore carry paging state between requests and
 * replies. The host must be a CorpurchaseListActivity, and scrolling also slides the bottom image
 * view handed in through setBottomAnimatorView.
 */
package com.mivaro.proprietary.ui.corpurchase.corpurchaselist.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.valvavex.net.cn.utils.JudgeNetwork;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.corpurchase.CorpurchaseListBean;
import com.mivaro.proprietary.common.model.corpurchase.NeedsQrcodeDto;
import com.mivaro.proprietary.common.utils.ARouterUtils;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.ui.baseimpl.BasePresenterFragment;
import com.mivaro.proprietary.ui.corpurchase.corpurchaselist.adapter.CorpurchaseListAdapter;
import com.mivaro.proprietary.ui.corpurchase.corpurchaselist.adapter.OnItemClickListener;
import com.mivaro.proprietary.ui.corpurchase.corpurchaselist.model.UpdateNeedsListEvent;
import com.mivaro.proprietary.ui.corpurchase.corpurchaselist.presenter.CorpurchaseListPresenter;
import com.mivaro.proprietary.ui.oftenbuy.ConfirmDialogFragment;
import com.mivaro.proprietary.wxapi.WXEntryActivity_Corpuchase;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CorpurchaseListFragment extends BasePresenterFragment<CorpurchaseListPresenter>
        implements ICorpurchaseListView, OnRefreshListener, OnItemClickListener {

    /**
     * Set while a page-1 reload is pending; onRefresh ignores pulls while it is true, and
     * showCorpurchaseList uses it to clear the old items before adding the new page, then resets
     * it.
     */
    private boolean isRefresh;
    /**
     * Keeps the scroll listener to one pending next-page request; reset when showCorpurchaseList
     * runs.
     */
    private boolean isLoadingMore;
    private SwipeToLoadLayout mSwipeLayout;
    private Context mContext;
    private ZsRecyclerView swipeTargetRecycleView;
    private LinearLayoutManager manager;
    /**
     * 活动数据
     */
    private List<CorpurchaseListBean.ActivityListBean> activityList;
    private CorpurchaseListAdapter corpurchaseListAdapter;
    /**
     * 分页
     */
    private int pageNo = 1;
    /**
     * Starts at 1 so pageNo < totalPage is false (1 < 1) and no load-more fires before the first
     * response sets the real page count.
     */
    private int totalPage = 1;
    /**
     * 活动列表页类型
     */
    private String activityStatus;

    private CorpurchaseListActivity corpurchaseListActivity;
    /**
     * The item whose title was tapped, kept so showQrDialog can add its title and times when the
     * asynchronous QR reply arrives.
     */
    private CorpurchaseListBean.ActivityListBean curActivityListBean;
    /**
     * True while the bottom image is at rest; flipping it in onScrolled starts only one animation
     * per change of scroll direction.
     */
    private boolean isShowing = true;

    private ImageView bottomAnimatorView;
    private float corpuchaseImgPosX;
    private int corpuchaseImgWidth;
    private ObjectAnimator startTransAnimator;
    private ObjectAnimator startAlphaAnimator;
    private AnimatorSet startSet;

    private ObjectAnimator endTransAnimator;
    private ObjectAnimator endAlphaAnimator;
    private AnimatorSet endSet;

    /**
     * The posted Runnable runs after layout, so getX and getWidth hold laid-out values; they
     * become the rest position and the slide distance in startPurchaseAnimator.
     */
    public void setBottomAnimatorView(ImageView bottomAnimatorView) {
        this.bottomAnimatorView = bottomAnimatorView;
        this.bottomAnimatorView.post(new Runnable() {
            @Override
            public void run() {
                corpuchaseImgPosX = bottomAnimatorView.getX();
                corpuchaseImgWidth = bottomAnimatorView.getWidth();
            }
        });
    }

    /**
     * The status is stored under the "activityStatus" argument key, which processLogic reads back.
     */
    public static CorpurchaseListFragment newInstance(String status) {
        CorpurchaseListFragment fragment = new CorpurchaseListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("activityStatus", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        // Throws ClassCastException if the fragment is attached to any other activity type.
        corpurchaseListActivity = (CorpurchaseListActivity) context;
        // Registered here and unregistered in onDetach, so events are received only while
        // attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads from page 1; setting isRefresh makes the reply replace the list instead of appending
     * to it.
     */
    @Subscribe
    public void updateList(UpdateNeedsListEvent event) {
        if (event == null || mPresenter == null) {
            return;
        }
        pageNo = 1;
        totalPage = 1;
        isRefresh = true;
        mPresenter.getActivityList(activityStatus, pageNo);
    }


    @Override
    public Context getMyContext() {
        return this.getActivity();
    }

    @Override
    public void showProgress(String msg, boolean isDialog) {
        showProgressDialog(msg, isDialog);
    }

    @Override
    public void closePorgress() {
        closeProgressDialog();
    }

    @Override
    public CorpurchaseListPresenter binPresenter() {
        return new CorpurchaseListPresenter(this);
    }

    @Override
    public void getInitDataFromNet() {
        // Uses the current pageNo, which is still 1 on first load.
        showProgressDialog(false);
        mPresenter.getActivityList(activityStatus, pageNo);
    }


    @Override
    protected View loadViewLayout() {
        return mInflater.inflate(R.layout.fragment_corpurchase_list, null);
    }


    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_cor_purchase_activity_list));
        activityList = new ArrayList<>();
        Bundle bundle = getArguments();
        if (bundle != null) {
            activityStatus = bundle.getString("activityStatus");
        }
        activityList = new ArrayList<>();
    }

    @Override
    protected void findViewById(View mRootView) {
        mSwipeLayout = (SwipeToLoadLayout) mRootView.findViewById(R.id.fragment_swipeToLoadLayout);
        mSwipeLayout.setRefreshEnabled(true);
        swipeTargetRecycleView = (ZsRecyclerView) mRootView.findViewById(R.id.swipe_target);
        manager = new LinearLayoutManager(this.mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTargetRecycleView.setLayoutManager(manager);
        DividerItemDecoration decoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.needs_item_divider);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        decoration.setDrawable(drawable);
        swipeTargetRecycleView.addItemDecoration(decoration);

    }

    @Override
    protected void setListener() {
        swipeTargetRecycleView.addOnScrollListener(scrollListener);
        mSwipeLayout.setOnRefreshListener(this);

    }

    /**
     * When scrolling stops, the next page is requested only if more pages exist and the row at
     * position activityList.size() is fully visible. That row comes right after the last item and
     * is the one showCorpurchaseList refreshes after setLoadState. For example, with 10 items,
     * position 10 fully visible and pageNo 1 of 3, page 2 is requested.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int lastCompletelyVisible = manager.findLastCompletelyVisibleItemPosition();
                if (pageNo < totalPage && activityList != null && !activityList.isEmpty()
                        && (lastCompletelyVisible == activityList.size()) && !isLoadingMore) {
                    isLoadingMore = true;
                    pageNo++;
                    mPresenter.getActivityList(activityStatus, pageNo);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Positive dy starts the slide-out animation (startPurchaseAnimator(true)) and
            // negative dy starts the slide-back, each only on a change of direction.
            if ((dy > 0) && isShowing) {
                isShowing = false;
                startPurchaseAnimator(true);
            } else if ((dy < 0) && !isShowing) {
                isShowing = true;
                startPurchaseAnimator(false);
            }
        }
    };


    @Override
    public Handler getHandler() {
        return getBaseHandler();
    }


    @Override
    public void onDestroy() {
        if (swipeTargetRecycleView != null && scrollListener != null) {
            swipeTargetRecycleView.removeOnScrollListener(scrollListener);
            scrollListener = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // A pull during a pending page-1 reload is dropped so the two replies cannot both clear
        // and fill the list.
        if (isRefresh) {
            return;
        }
        isRefresh = true;
        pageNo = 1;
        totalPage = 1;
        mPresenter.getActivityList(activityStatus, pageNo);
    }

    @Override
    public void showCorpurchaseList(CorpurchaseListBean corpurchaseListBean) {

        // Adds a response page to the list; on a refresh it first clears the current items.
        // Loading flags and the refresh spinner are reset before any early return, so a null
        // response still ends the loading state.
        closePorgress();
        if (activityList == null) {
            activityList = new ArrayList<>();
        } else if (isRefresh) {
            //分页刷新情况下如果改变了列表对象，必须先在adapter中清空之前的数据集
            if (corpurchaseListAdapter != null) {
                // The removal is reported before clear() while the old size is still known,
                // keeping the adapter's item count in step with the shared list.
                corpurchaseListAdapter.notifyItemRangeRemoved(0, activityList.size());
            }
            activityList.clear();

        }
        isLoadingMore = false;
        isRefresh = false;
        mSwipeLayout.setRefreshing(false);
        // With no response and no items, the adapter is still created so the empty list is shown,
        // with an empty string for the submit limit.
        if (corpurchaseListBean == null && activityList.isEmpty()) {
            if (corpurchaseListAdapter == null) {
                corpurchaseListAdapter = new CorpurchaseListAdapter(activityStatus,
                        activityList, mContext, "");
                corpurchaseListAdapter.setOnItemClickListener(this);
                swipeTargetRecycleView.setAdapter(corpurchaseListAdapter);
            }
            return;
        }
        // A null response with items already shown keeps them unchanged.
        if (corpurchaseListBean == null) {
            return;
        }
        // After a refresh clear this is 0, so the insert range starts at the top.
        int oldSize = activityList.size();
        activityList.addAll(corpurchaseListBean.getActivityList());
        if (corpurchaseListAdapter == null) {
            // The submit limit from the first non-null response is fixed in the adapter; later
            // responses do not change it.
            corpurchaseListAdapter = new CorpurchaseListAdapter(activityStatus,
                    activityList, mContext, corpurchaseListBean.getScmSubmitMaxTimes());
            corpurchaseListAdapter.setOnItemClickListener(this);
            swipeTargetRecycleView.setAdapter(corpurchaseListAdapter);
        } else {
            corpurchaseListAdapter.notifyItemRangeInserted(oldSize, corpurchaseListBean.getActivityList().size());
        }
        totalPage = corpurchaseListBean.getTotalPageCount();
        // For example, with totalPage 3, page 3 sets LOADING_END and pages 1 and 2 set LOADING.
        if (pageNo >= totalPage) {
            corpurchaseListAdapter.setLoadState(corpurchaseListAdapter.LOADING_END);
        } else {
            corpurchaseListAdapter.setLoadState(corpurchaseListAdapter.LOADING);
        }
        // Position activityList.size() is the row after the items, redrawn to show the new load
        // state.
        corpurchaseListAdapter.notifyItemChanged(activityList.size());
        // A page-1 result scrolls back to the top.
        if (pageNo == 1) {
            swipeTargetRecycleView.scrollToPosition(0);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Messages sent to the handler from getHandler are passed to the presenter to process
        // model responses.
        mPresenter.handleModelResponse(msg);
    }

    @Override
    public void OnItemClick(View v, int pos) {
        // Taps arriving too close together are ignored, so one tap cannot start two navigations or
        // QR requests.
        if (CommonUtils.isFastClick()) {
            return;
        }
        // Positions at or past the item count, such as the trailing row, are ignored.
        if (activityList == null || activityList.isEmpty() || pos >= activityList.size()) {
            return;
        }
        switch (v.getId()) {
            case R.id.unstart_layout:
            case R.id.activity_layout:
                Bundle bundle = new Bundle();
                bundle.putString("assistNo", activityList.get(pos).getAssistNo());
                ARouterUtils.navigation("/activity/corpurchaseDetail", bundle);
                break;
            // Checks the network first, then remembers the item and shows progress; the QR reply
            // arrives later in showQrDialog.
            case R.id.activity_title_tv:
                if (!JudgeNetwork.isNetWorkAvailable(mContext)) {
                    ToastUtils.show(mContext, R.string.net_error);
                    return;
                }
                curActivityListBean = activityList.get(pos);
                showProgress("", false);
                mPresenter.queryQrcodeInfo(String.valueOf(curActivityListBean.getAssistNo()));
                break;
            default:
                break;
        }
    }

    @Override
    public void OnLongItemClick(View v, final int pos) {
        if (corpurchaseListActivity.isFinishing()) {
            return;
        }
        // Rejects positions outside 0 to size - 1 before the position is captured for the confirm
        // callback.
        if (activityList == null || activityList.isEmpty() || pos > activityList.size()
                - 1 || pos < 0) {
            return;
        }
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        ConfirmDialogFragment dialogFragment = new ConfirmDialogFragment();
        dialogFragment.setCloseIvVisibility(false);
        dialogFragment.setDialogSubmitListener(new ConfirmDialogFragment.DialogSubmitListener() {

            @Override
            public void submit() {
                // On confirmation, the item at the position captured at long-press time is
                // deleted.
                mPresenter.deleteActivity(activityList.get(pos).getAssistNo());
            }

        });
        dialogFragment.setContentText(getString(R.string.corpurchase_confirm_delete_title));
        fragmentTransaction.add(dialogFragment, "delete");
        // commitAllowingStateLoss does not throw if the activity state has already been saved.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void showQrDialog(NeedsQrcodeDto qrcodeDto) {
        // Progress is closed before the checks, so it goes away even when the dialog is not
        // opened.
        closeProgressDialog();
        if (qrcodeDto == null || curActivityListBean == null || null == corpurchaseListActivity
                || corpurchaseListActivity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(corpurchaseListActivity, WXEntryActivity_Corpuchase.class);
        intent.putExtra("qrcodeDto", qrcodeDto);
        intent.putExtra("title", curActivityListBean.getActivityTitle());
        intent.putExtra("startTime", curActivityListBean.getStartTime());
        intent.putExtra("endTime", curActivityListBean.getEndTime());
        startActivity(intent);
        corpurchaseListActivity.overridePendingTransition(R.anim.zsapp_translate_bottom_in, R.anim.zsapp_translate_bottom_out);
    }

    @Override
    public void removeData() {
        // Same page-1 reset and reload as updateList.
        pageNo = 1;
        totalPage = 1;
        isRefresh = true;
        mPresenter.getActivityList(activityStatus, pageNo);
    }

    /**
     * 团购入口动效
     */
    public void startPurchaseAnimator(boolean isShow) {
        try {
            // startX minus the rest position is the view's current offset, so a new animation
            // starts from where the view is now. Any running set is ended first so its final
            // values are applied before the new one begins.
            float startX = bottomAnimatorView.getX();
            float moveLength = startX - corpuchaseImgPosX;

            if (startSet != null) {
                startSet.end();
            }
            if (endSet != null) {
                endSet.end();
            }
            if (isShow) {
                // Slides to translationX corpuchaseImgWidth - 20 and fades to 0.9 alpha; for a
                // width of 120 it ends at 100.
                startTransAnimator = ObjectAnimator.ofFloat(bottomAnimatorView, "translationX", moveLength, corpuchaseImgWidth - 20);
                startAlphaAnimator = ObjectAnimator.ofFloat(bottomAnimatorView, "alpha", 1.0f, 0.9f);
                startSet = new AnimatorSet();
                startSet.playTogether(startAlphaAnimator, startTransAnimator);
                startSet.setDuration(500);
                startSet.start();
            } else {
                // Returns to translationX 0 and full opacity over 500 ms.
                endTransAnimator = ObjectAnimator.ofFloat(bottomAnimatorView, "translationX", moveLength, 0f);
                endAlphaAnimator = ObjectAnimator.ofFloat(bottomAnimatorView, "alpha", 0.9f, 1.0f);
                endSet = new AnimatorSet();
                endSet.playTogether(endAlphaAnimator, endTransAnimator);
                endSet.setDuration(500);
                endSet.start();
            }
        } catch (Exception e) {
            // Any exception, including one from a bottom view that was never set, is passed to
            // setExceptionData instead of crashing the scroll.
            CommonUtils.setExceptionData(e);
        }
    }
}
