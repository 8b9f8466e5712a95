/*
 * Runs the home page screen. It inflates the layout, reads cached CMS floor data and flags from
 * shared preferences, and hands loading to an IHomePagePresenter. It then shows the presenter's
 * results through a CmsAdapter in a recycler view, or switches to an error panel when it gets no
 * data. Scrolling moves and resizes the search bar and the top background line, swaps the top bar
 * style once the search bar reaches its pinned spot, and slides the purchase shortcut image out
 * and back. EventBus events, registered in onAttach and unregistered in onDetach, trigger reloads,
 * cart adds and shortcut visibility changes. The banner's pager handler is captured while
 * scrolling and then paused and resumed with the fragment's lifecycle.
 */
package com.mivaro.proprietary.ui.cms;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvavex.net.cn.common.SpConstants;
import com.valvavex.net.cn.utils.JudgeNetwork;
import com.mivaro.mobile.ebuy.snsdk.util.UiThreadUtil;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.manager.badge.BadgeUtils;
import com.mivaro.proprietary.common.model.cms.CmsDataDto;
import com.mivaro.proprietary.common.utils.ARouterUtils;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.GrayManager;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.common.widget.qbadge.QBadgeView;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.barcode.CaptureActivity;
import com.mivaro.proprietary.ui.baseimpl.BaseFragment;
import com.mivaro.proprietary.ui.cms.event.CmsAddcartEvent;
import com.mivaro.proprietary.ui.cms.event.CmsMessageEvent;
import com.mivaro.proprietary.ui.cms.event.UpdateCorpurchaseEvent;
import com.mivaro.proprietary.ui.cms.holder.CmsBannerViewHolder;
import com.mivaro.proprietary.ui.cms.holder.CmsCategroyMenuViewHolder;
import com.mivaro.proprietary.ui.cms.presenter.HomePagePresenterImpl;
import com.mivaro.proprietary.ui.cms.presenter.IHomePagePresenter;
import com.mivaro.proprietary.ui.cms.view.CmsAdapter;
import com.mivaro.proprietary.ui.cms.view.CmsBannerPagerAdapter;
import com.mivaro.proprietary.ui.cms.view.CmsParentRecyclerView;
import com.mivaro.proprietary.ui.cms.view.HomeRefreshHeaderView;
import com.mivaro.proprietary.ui.cms.view.IHomePageView;
import com.mivaro.proprietary.ui.main.MainActivity;
import com.mivaro.proprietary.ui.more.bill.MyBillActivity;
import com.mivaro.proprietary.ui.search.GoSearchActivity;
import com.yxpush.lib.YxPushManager;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view and as the pull-to-refresh listener. Most fields are views bound
 * in findViewById or sizes measured after layout, so they stay null or zero until those have run.
 */
public class HomePageFragment extends BaseFragment implements IHomePageView, OnRefreshListener {
    private SwipeToLoadLayout mLoadLayout;
    private CmsParentRecyclerView mRecyclerView;//首页CMS模板
    private ZsRecyclerView mCategoryRecyclerView;
    private HomeRefreshHeaderView headerView;
    /**
     * Both values are measured once in a runnable posted from findViewById. scrollTop pins the
     * search bar at minTopSearchPosY and otherwise places it at searchPosY minus the scroll
     * distance.
     */
    private int minTopSearchPosY;//导航搜索置顶位置
    private int searchPosY;//导航搜索初始位置
    /**
     * Edges of the search bar at rest and of the pinned top search bar, measured after layout.
     * scrollTop reads searchRightX and changedRightX to shrink the bar's right side.
     */
    private int searchLeftX;
    private int searchRightX;
    private int changedLeftX;
    private int changedRightX;
    private TextView orgSimpleTv;
    private LinearLayout searchLayout;
    private LinearLayout topSearchLayout;
    private LinearLayout searchInnerLayout;
    private SimpleDraweeView lineView;
    /**
     * Resting height of the top background line. It stays 0 until measured, and scrollTop returns
     * at once while it is 0.
     */
    private int lineMinHeight;
    private LinearLayoutManager layoutManager;
    private RelativeLayout.LayoutParams lineParams;
    private RelativeLayout topLayout;
    private LinearLayout scanLayout;
    private ImageView scanImg, homeFragMsgImg;
    /**
     * Created lazily on the first updateMsgCount call and bound to the message layout.
     */
    protected QBadgeView bubView;
    private LinearLayout errorLayout;
    private TextView errorTv;
    private Button reloadBtn;
    private CmsAdapter cmsAdapter;

    private IHomePagePresenter presenterImpl;
    /**
     * Adapter positions of the audit, purchase and recommended-category floors, set through
     * updateSpecialPos. A value of -1 means the floor is absent. updateHomeData checks
     * waitAuditPos, and the scroll logic checks recomPos.
     */
    private int waitAuditPos = -1;
    private int purchasePos = -1;
    private int recomPos = -1;
    /**
     * View-type ids of CMS floors. findViewById caps the recycled pool for each listed type at one
     * holder.
     */
    private final int CMS_RECOM_SWITCH_FLOOR = -2;
    private final int CMS_EMPTY_FLOOR = -1;
    private final int CMS_BANNER_FLOOR = 0;
    private final int CMS_AUDIT_FLOOR = 1;
    private final int CMS_PURCHASE_FLOOR = 2;
    private final int CMS_FLOOR_4 = 4;
    private final int CMS_FLOOR_6 = 5;
    private final int CMS_FLOOR_7 = 6;
    private final int CMS_FLOOR_8 = 7;
    private final int CMS_FLOOR_9 = 8;
    private final int CMS_TEXT_TITLE_FLOOR = 9;// 文字标题楼层
    private final int CMS_NOTICE_FLOOR = 12;// 首页通栏公告
    private final int CMS_RECOM_CATEGORY = 10;// 推荐分类
    private CmsCategroyMenuViewHolder mCategroyMenuViewHolder;
    private Context mContext;
    private MainActivity mainActivity;
    private ImageView backTopIv;
    /**
     * Pager handler of the banner holder. scrollTop captures it when the first item sits at or
     * near the top. It is null before that and after onDetach.
     */
    private CmsBannerPagerAdapter.PagerHandler pagerHandler;
    protected RelativeLayout limitTimeView;
    private CmsBannerViewHolder mBannerHolder;
    private RelativeLayout homeFragMsgLayout;
    private ImageView corpuchaseImg;// 去采购
    /**
     * True while the purchase shortcut is in or returning to its resting place. onScrolled flips
     * it, so each slide animation starts only once per change of scroll direction.
     */
    private boolean isShowing;
    private AnimatorSet startSet;
    private AnimatorSet endSet;
    /**
     * Resting X and width of the shortcut, measured after layout. startPurchaseAnimator uses them
     * as the baseline and the slide distance.
     */
    private float corpuchaseImgPosX;
    private int corpuchaseImgWidth;
    private ObjectAnimator endAlphaAnimator;
    private ObjectAnimator endTransAnimator;
    private ObjectAnimator startAlphaAnimator;
    private ObjectAnimator startTransAnimator;
    private View firstVisiableChildView;
    private View lastCompleteVisibleChildView;
    /**
     * Layout params shared by the two category recycler height setters.
     */
    LinearLayout.LayoutParams params;

    public ImageView getCorpuchaseImg() {
        return corpuchaseImg;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Pairs with the unregister call in onDetach, so events only arrive while the fragment is
        // attached.
        EventBus.getDefault().register(this);
        // The host must be a MainActivity. Any other context makes this cast throw.
        mainActivity = (MainActivity) context;
        mContext = context;
        // Created here, and recreated wherever a caller finds it null.
        presenterImpl = new HomePagePresenterImpl(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPauseStatistics(isHidden());
        if (pagerHandler != null) {
            // Drops every queued pager message, which stops banner auto-paging while the screen is
            // paused.
            pagerHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setNewPageTitle(BaseApplication.getInstance().getString(R.string.ssa_pageid_280));
        onResumeStatistics(isHidden());
        if (pagerHandler != null) {
            // Queues again the delayed pager message that onPause removed, five seconds later, so
            // auto-paging resumes.
            pagerHandler.sendEmptyMessageDelayed(200, 5000L);
        }
        if (mainActivity != null) {
            // Refreshes the badge count, which may have changed while the fragment was paused.
            updateMsgCount(mainActivity.getTotalMsgCount());
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
        mainActivity = null;
        mContext = null;
        // Removes the listener added in setListener, so scrolling no longer reaches fields that
        // were cleared above.
        if (null != mRecyclerView && null != scrollListener)
            mRecyclerView.removeOnScrollListener(scrollListener);
        if (pagerHandler != null) {
            pagerHandler.removeCallbacksAndMessages(null);
            // Nulling the handler makes scrollTop capture it again from the banner holder after
            // the fragment is attached again.
            pagerHandler = null;
        }
        // end() jumps each animator to its final value, so the shortcut is not left part-way
        // through a slide.
        if (null != startAlphaAnimator) {
            startAlphaAnimator.end();
        }
        if (null != startTransAnimator) {
            startTransAnimator.end();
        }
        if (null != endTransAnimator) {
            endTransAnimator.end();
        }
        if (null != endAlphaAnimator) {
            endAlphaAnimator.end();
        }
        if (null != corpuchaseImg) {
            if (View.VISIBLE == corpuchaseImg.getVisibility()) {
                corpuchaseImg.clearAnimation();
            }

        }
    }

    @Override
    public Context getContext() {
        // Returns the context stored in onAttach. It is null after onDetach.
        return mContext;
    }

    @Override
    public MainActivity getMainActivity() {
        return mainActivity;
    }

    @Override
    public void updateCMSNetData(List<CmsDataDto> cmsDataDtoList) {
        // Reverses updateNoData: hides the error panel, disables reload and enables the search and
        // scan entry points again.
        errorLayout.setVisibility(View.GONE);
        reloadBtn.setEnabled(false);
        scanLayout.setEnabled(true);
        searchLayout.setEnabled(true);
        topSearchLayout.setEnabled(true);
        // The first data creates the adapter with the product scroll listener. Later data replaces
        // the list and redraws everything on the UI thread.
        if (cmsAdapter == null) {
            cmsAdapter = new CmsAdapter(cmsDataDtoList, mContext, this, productReyclerViewScrollListener);
            mRecyclerView.setAdapter(cmsAdapter);
        } else {
            cmsAdapter.setCmsDataDtoList(cmsDataDtoList);
            UiThreadUtil.runOnUiThread(() -> cmsAdapter.notifyDataSetChanged());
        }
    }

    @Override
    public void udpateItemByPos(int pos) {
        try {
            if (cmsAdapter != null) {
                // Accepts only indexes inside the list. For example, a list of 5 accepts 0 to 4. A
                // failing notify is reported through setExceptionData and is not thrown.
                if (pos > cmsAdapter.getmCmsDataDtos().size() - 1) {
                    return;
                }
                UiThreadUtil.runOnUiThread(() -> cmsAdapter.notifyItemChanged(pos));
            }
        } catch (Exception e) {
            CommonUtils.setExceptionData(e);
        }

    }

    @Override
    public void updateItemByBatch(int positionStart, int itemCount) {
        try {
            if (cmsAdapter != null) {
                // The whole range must fit the list. With size 10, a start of 8 and a count of 3
                // give 11, so the call is skipped.
                if (positionStart + itemCount > cmsAdapter.getmCmsDataDtos().size()) {
                    return;
                }
                UiThreadUtil.runOnUiThread(() -> cmsAdapter.notifyItemRangeChanged(positionStart, itemCount));
            }
        } catch (Exception e) {
            CommonUtils.setExceptionData(e);
        }

    }

    @Override
    public void removeItem(int pos) {
        try {
            if (cmsAdapter != null ) {
                // Same bounds rule as udpateItemByPos: the index must be below the list size.
                if (pos > cmsAdapter.getmCmsDataDtos().size() - 1) {
                    return;
                }
                UiThreadUtil.runOnUiThread(() -> cmsAdapter.notifyItemRemoved(pos));
            }
        } catch (Exception e) {
            CommonUtils.setExceptionData(e);
        }

    }

    @Override
    public void removeItemByBatch(int positionStart, int itemCount) {
        try {
            if (cmsAdapter != null) {
                // Only the start is compared with the list size, and the start may equal it.
                // itemCount goes to notifyItemRangeRemoved as given.
                if (positionStart > cmsAdapter.getmCmsDataDtos().size()) {
                    return;
                }
                UiThreadUtil.runOnUiThread(() -> cmsAdapter.notifyItemRangeRemoved(positionStart, itemCount));
            }
        } catch (Exception e) {
            CommonUtils.setExceptionData(e);
        }

    }

    @Override
    public void updateSpecialPos(int waitAuditPos, int purchasePos, int recomPos) {
        // Stores the floor positions that the scroll and event handlers read. Pass -1 for a floor
        // that is missing.
        this.waitAuditPos = waitAuditPos;
        this.purchasePos = purchasePos;
        this.recomPos = recomPos;
    }

    @Override
    public void updateNoData(String errorInfo) {
        // Shows the error text and the reload button, hides back-to-top, and disables search and
        // scan until data arrives.
        errorTv.setText(errorInfo);
        errorLayout.setVisibility(View.VISIBLE);
        backTopIv.setVisibility(View.GONE);
        reloadBtn.setEnabled(true);
        scanLayout.setEnabled(false);
        searchLayout.setEnabled(false);
        topSearchLayout.setEnabled(false);
    }

    @Override
    public void updateRefreshing() {
        if (null != mLoadLayout) {
            // Stops the pull-to-refresh spinner on the UI thread, because the presenter may call
            // from another thread.
            UiThreadUtil.runOnUiThread(() -> mLoadLayout.setRefreshing(false));
        }
    }

    @Override
    public void closeProgress() {
        super.closeProgressDialog();
    }

    @Override
    protected void processLogic() {
        // The title is read through mActivity, so it is only set while the fragment is added.
        if (isAdded()) {
            setNewPageTitle(mActivity.getString(R.string.ssa_home_page));
        }
        // Cached template data and custom banner data. An empty string means nothing is cached.
        String data = ZSGlobleData.getInstance().getmSharePref().getString("cmsFloorData", "");
        String customBannerData = ZSGlobleData.getInstance().getmSharePref().getString("customBannerData", "");
        // The assistSwitch flag shows the purchase shortcut. Its size and position are read in a
        // posted runnable because they are not measured before layout.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("assistSwitch", false)) {
            isShowing = true;
            corpuchaseImg.setVisibility(View.VISIBLE);
            corpuchaseImg.post(new Runnable() {
                @Override
                public void run() {
                    corpuchaseImgWidth = corpuchaseImg.getWidth();
                    corpuchaseImgPosX = corpuchaseImg.getX();
                }
            });
        } else {
            corpuchaseImg.setVisibility(View.GONE);
        }
        // With no cache, data comes from the network as a first load, not a refresh. With a cache,
        // the presenter builds the floors from the stored strings.
        if (TextUtils.isEmpty(data)) {//没有模板缓存数据
            queryCmsData(false);
        } else {
            if (presenterImpl == null) {
                presenterImpl = new HomePagePresenterImpl(this);
            }
            presenterImpl.loadCMSData(data, customBannerData);
        }
        presenterImpl.getTipTime();
    }


    @Override
    protected View loadViewLayout() {
        // Inflates with no parent, so BaseFragment receives a detached root view.
        return mInflater.inflate(R.layout.fragment_home, null);
    }

    @Override
    protected void findViewById(View view) {
        // The pageStyle flag turns the whole screen gray through GrayManager.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("pageStyle", false)) {
            GrayManager.getInstance().setLayerGrayType(view);
        }
        mLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.home_swipeToLoadLayout);
        headerView = (HomeRefreshHeaderView) view.findViewById(R.id.swipe_refresh_header);
        // While the user pulls, the background line grows by the pull distance. For example, a 200
        // px line pulled 60 px becomes 260 px. When the distance returns to 0, the presenter is
        // told to start showing its data.
        headerView.setLisetner(new HomeRefreshHeaderView.ViewMoveLisetner() {
            @Override
            public void moveDistance(int moveY) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lineView.getLayoutParams();
                params.height = lineMinHeight + moveY;
                lineView.setLayoutParams(params);
                if (moveY == 0 && presenterImpl != null) {
                    presenterImpl.startToShowData();
                }
            }
        });
        mRecyclerView = (CmsParentRecyclerView) view.findViewById(R.id.swipe_target);
        layoutManager = mRecyclerView.initLayoutManager(mContext);
        // A dedicated pool that keeps at most one spare holder for each listed floor type.
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recycledViewPool.setMaxRecycledViews(CMS_RECOM_SWITCH_FLOOR, 1);
        recycledViewPool.setMaxRecycledViews(CMS_EMPTY_FLOOR, 1);
        recycledViewPool.setMaxRecycledViews(CMS_BANNER_FLOOR, 1);
        recycledViewPool.setMaxRecycledViews(CMS_AUDIT_FLOOR, 1);
        recycledViewPool.setMaxRecycledViews(CMS_FLOOR_4, 1);
        recycledViewPool.setMaxRecycledViews(CMS_FLOOR_6, 1);
        recycledViewPool.setMaxRecycledViews(CMS_FLOOR_7, 1);
        recycledViewPool.setMaxRecycledViews(CMS_FLOOR_8, 1);
        recycledViewPool.setMaxRecycledViews(CMS_FLOOR_9, 1);
        recycledViewPool.setMaxRecycledViews(CMS_TEXT_TITLE_FLOOR, 1);
        recycledViewPool.setMaxRecycledViews(CMS_PURCHASE_FLOOR, 1);
        mRecyclerView.setRecycledViewPool(recycledViewPool);
        orgSimpleTv = (TextView) view.findViewById(R.id.homeFrag_companyName);
        topSearchLayout = (LinearLayout) view.findViewById(R.id.homeFrag_topSearchLayout);
        // Names longer than 9 characters are cut to their first 8 plus "...". A 12-character name
        // shows 8 characters and the ellipsis, while a 9-character name is shown whole. An empty
        // stored name falls back to the default string.
        String org_simple_name = ZSGlobleData.getInstance().getmSharePref().getString(SpConstants.SP_ORG_SIMPLE_NAME, getString(R.string.default_org_simple_name));
        if (!TextUtils.isEmpty(org_simple_name)) {
            if (org_simple_name.length() > 9) {
                orgSimpleTv.setText(org_simple_name.substring(0, 8) + "...");
            } else {
                orgSimpleTv.setText(org_simple_name);
            }
        } else {
            orgSimpleTv.setText(R.string.default_org_simple_name);
        }
        searchLayout = (LinearLayout) view.findViewById(R.id.homeFrag_searchLayout);
        topLayout = (RelativeLayout) view.findViewById(R.id.homeFrag_topLayout);
        // The runnable runs after layout, so getTop and getRight return real values. It reads
        // lineView, which is bound a few lines below. That works because a posted runnable never
        // runs before this method returns.
        searchLayout.post(new Runnable() {
            @Override
            public void run() {
                minTopSearchPosY = topSearchLayout.getTop();
                searchPosY = searchLayout.getTop();
                searchLeftX = searchLayout.getLeft();
                searchRightX = searchLayout.getRight();
                changedLeftX = topSearchLayout.getLeft();
                changedRightX = topSearchLayout.getRight();
                lineMinHeight = lineView.getHeight();
            }
        });
        searchInnerLayout = (LinearLayout) view.findViewById(R.id.homeFrag_searchInnerLayout);
        lineView = (SimpleDraweeView) view.findViewById(R.id.home_swipe_line);
        ImageLoaderUtil.display("res://" + mainActivity.getPackageName() + "/" + (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)? R.drawable.home_top_bg_red : R.drawable.home_top_bg), lineView, false);
        scanLayout = (LinearLayout) view.findViewById(R.id.homeFrag_scanLayout);
        scanImg = (ImageView) view.findViewById(R.id.homeFrag_scanImg);
        errorLayout = (LinearLayout) view.findViewById(R.id.homeFrag_errorLayout);
        errorTv = (TextView) view.findViewById(R.id.homeFrag_errorTv);
        reloadBtn = (Button) view.findViewById(R.id.homeFrag_reloadBtn);
        backTopIv = (ImageView) view.findViewById(R.id.home_backtop);
        homeFragMsgLayout = (RelativeLayout) view.findViewById(R.id.homeFrag_msgLayout);
        homeFragMsgImg = (ImageView) view.findViewById(R.id.homeFrag_msgImg);
        corpuchaseImg = (ImageView) view.findViewById(R.id.home_go_to_corpurchase);
        if(ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)){
            corpuchaseImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.main_corpurchase_enter_icon_red));
        }
        limitTimeView = (RelativeLayout) view.findViewById(R.id.home_limit_time_layout);
        // A tap on the limit-time bar opens MyBillActivity from the host activity.
        limitTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mMBIntent = new Intent(mainActivity, MyBillActivity.class);
                mainActivity.startActivity(mMBIntent);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateHomeData(CmsMessageEvent event) {
        // Ignores events until the adapter exists, the network is up and the presenter is set.
        if (null != cmsAdapter && JudgeNetwork.isNetWorkAvailable(mContext) && null != event && null != presenterImpl) {
            // Types 0 and 2 mark the data as changed and run a full refresh. Type 1 acts only when
            // an audit floor exists. It queries the audit list if HASADUITPOWER is set and
            // requeries the template if PURCHASEPOWER is set. Any other type does nothing.
            if (event.getMsgType() == 0 || event.getMsgType() == 2) {
                presenterImpl.setDataChanged(true);
                queryCmsData(true);
                return;
            }
            if (event.getMsgType() == 1 && waitAuditPos != -1) {
                if (Constants.HASADUITPOWER) {
                    presenterImpl.queryAuditList(1);
                }
                if (Constants.PURCHASEPOWER) {
                    presenterImpl.setDataChanged(true);
                    presenterImpl.queryCMSTemplate(true);
                }
            }

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addToCart(CmsAddcartEvent event) {
        if (null != event) {
            if (presenterImpl == null) {
                // getFragment returns this fragment, so this matches the presenter built in
                // onAttach.
                presenterImpl = new HomePagePresenterImpl(getFragment());
            }
            presenterImpl.addCart(event.getPartNumber(), event.getVendorCode(), event.getQuantity(), event.getShopCode());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCorpurchase(UpdateCorpurchaseEvent event) {
        if (null != event && corpuchaseImg != null) {
            // Same show-and-measure steps as in processLogic, now driven by the event. Hiding the
            // shortcut leaves isShowing unchanged.
            if (event.isShowCorpurchase()) {
                isShowing = true;
                corpuchaseImg.setVisibility(View.VISIBLE);
                corpuchaseImg.post(new Runnable() {
                    @Override
                    public void run() {
                        corpuchaseImgWidth = corpuchaseImg.getWidth();
                        corpuchaseImgPosX = corpuchaseImg.getX();
                    }
                });
            } else {
                corpuchaseImg.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes the badge each time the fragment becomes visible again, because onResume does
        // not run on a hide or show switch.
        if (!hidden && mainActivity != null) {
            updateMsgCount(mainActivity.getTotalMsgCount());
        }
    }

    public void updateMsgCount(int count) {
        if (null != mainActivity) {
            // The badge is built once: red with white 8sp text, no shadow, placed at the top end
            // of the message layout with a small offset. Later calls only change the number.
            if (bubView == null) {
                bubView = new QBadgeView(mainActivity);
                bubView.setBadgeBackgroundColor(ContextCompat.getColor(mainActivity, R.color.zsapp_color_EC1C1C))
                        .setBadgeTextColor(ContextCompat.getColor(mainActivity, R.color.zsapp_color_FFFFFF))
                        .setBadgeTextSize(8, true)
                        .setBadgePadding(4, true).setBadgeGravity(Gravity.TOP | Gravity.END)
                        .setShowShadow(false)
                        .setGravityOffset(10, 5, true)
                        .bindTarget(homeFragMsgLayout);
            }
            bubView.setBadgeNumber(count);
        }

    }

    @Override
    protected void onClickEvent(View v) {
        // One handler serves every view that setListener wires to this fragment.
        switch (v.getId()) {
            case R.id.homeFrag_topSearchLayout://导航搜索
            // Both search bars log the same click and open GoSearchActivity with from set to home.
            case R.id.homeFrag_searchLayout:
                CommonUtils.setComClick(BaseApplication.getInstance().getString(R.string.ssa_zs_home_pageid),
                        BaseApplication.getInstance().getString(R.string.ssa_zs_home_search_modid),
                        BaseApplication.getInstance().getString(R.string.ssa_zs_home_search_eleid));
                Intent searchIntent = new Intent(mActivity, GoSearchActivity.class);
                searchIntent.putExtra("from", "home");
                startActivity(searchIntent);
                break;
            case R.id.homeFrag_scanLayout://扫一扫
                CommonUtils.setComClick(BaseApplication.getInstance().getString(R.string.ssa_zs_home_pageid),
                        BaseApplication.getInstance().getString(R.string.ssa_zs_home_scan_modid),
                        BaseApplication.getInstance().getString(R.string.ssa_zs_home_scan_eleid));
                startActivity(new Intent(mActivity, CaptureActivity.class));
                break;
            case R.id.homeFrag_reloadBtn://点击重新加载按钮
                // Without a network the tap does nothing, and the error panel stays.
                if (!JudgeNetwork.isNetWorkAvailable(mContext)) {
                    return;
                }
                queryCmsData(true);
                break;
            case R.id.home_backtop://点击回到顶端回
                // First scrolls the category menu to its top. The list itself scrolls to position
                // 0 after 50 ms through the pager handler, so this step is skipped while no
                // handler has been captured.
                if (null != cmsAdapter && null != layoutManager) {
                    if (null != mCategroyMenuViewHolder) {
                        mCategroyMenuViewHolder.backScrollTop();
                    }
                    if (pagerHandler != null) {
                        pagerHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                layoutManager.scrollToPositionWithOffset(0, 0);
                            }
                        }, 50);
                    }

                }
                // Back-to-top always brings the purchase shortcut back in.
                isShowing = true;
                startPurchaseAnimator(false);
                break;
            case R.id.homeFrag_msgLayout://消息中心
                // On devices where the push manager's device check passes, notifications off and
                // no sysNotice flag lead to a dialog. Confirming opens notification access
                // settings, and the return skips opening the message center.
                if (YxPushManager.isHuaweiDevice()) {
                    boolean isOPenNotice = ZSGlobleData.getInstance().getmSharePref().getBoolean("sysNotice", false);
                    if (!BadgeUtils.isNotificationListenersEnabled(mContext) && !isOPenNotice) {
                        ZSGlobleData.getInstance().getmSharePref().getBoolean("homeIsFirstRun", true);
                        String dialogTitles = "\"专属商城\"想给你发送通知";
                        DialogManager.showTitleNoticeDialog(mContext, dialogTitles, getString(R.string.main_notification_setting), R.string.pub_cancel, R.string.pub_confirm, new DialogManager.YesOrNoDialogListener() {
                            @Override
                            public void selectYes() {
                                BadgeUtils.gotoNotificationAccessSetting(mContext);
                            }

                            @Override
                            public void selectNo() {

                            }
                        });
                        return;
                    }
                }
                // Logs the click and routes to the message center.
                CommonUtils.setComClick("zs0000", "tbcd", "xxzx");
                ARouterUtils.navigation("/activity/messageCenter");
                break;
            case R.id.home_go_to_corpurchase:
                CommonUtils.setComClick(BaseApplication.getInstance().getString(R.string.ssa_zs_home_pageid),
                        BaseApplication.getInstance().getString(R.string.ssa_corpurchase_homepage_modid),
                        BaseApplication.getInstance().getString(R.string.ssa_corpurchase_homepage_eleid));
                ARouterUtils.navigation("/activity/corpurchaseList");
                break;
            default:
                break;
        }
    }

    @Override
    protected void setListener() {
        // The scroll listener added here is removed in onDetach.
        mLoadLayout.setOnRefreshListener(this);
        topSearchLayout.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        scanLayout.setOnClickListener(this);
        reloadBtn.setOnClickListener(this);
        backTopIv.setOnClickListener(this);
        homeFragMsgLayout.setOnClickListener(this);
        mRecyclerView.addOnScrollListener(scrollListener);
        corpuchaseImg.setOnClickListener(this);
    }

    /**
     * Reloads CMS data. When online it keeps only the first floor and queries the custom banner
     * and the template. It also resets the banner pager to position 1 and the handler to 0. When
     * offline it stops refreshing and shows the network error.
     */
    private void queryCmsData(boolean isRefresh) {
        if (presenterImpl == null) {
            presenterImpl = new HomePagePresenterImpl(this);
        }
        backTopIv.setVisibility(View.GONE);
        if (JudgeNetwork.isNetWorkAvailable(mContext)) {
            presenterImpl.removeHandlerMessage();
            if (cmsAdapter != null && null != cmsAdapter.getmCmsDataDtos() && !cmsAdapter.getmCmsDataDtos().isEmpty()) {
                int cmsCount = cmsAdapter.getmCmsDataDtos().size();
                // Removes items from the end down to index 1, so the indexes still to remove do
                // not shift. With 7 items it removes 6 through 1 and then notifies the range that
                // starts at 1 with a count of 6.
                for (int i = cmsCount - 1; i >= 1; i--) {
                    cmsAdapter.getmCmsDataDtos().remove(i);
                }
                UiThreadUtil.runOnUiThread(() -> cmsAdapter.notifyItemRangeRemoved(1, cmsCount - 1));
            }
            presenterImpl.queryCustomBannerData();
            presenterImpl.queryCMSTemplate(isRefresh);
            showProgressDialog(false);
            if (null != mBannerHolder) {
                if (null != mBannerHolder.getPagerAdapter()) {
                    mBannerHolder.getPagerAdapter().setCurrentPosition(1);
                }
            }
            if (null != pagerHandler) {
                pagerHandler.removeCallbacksAndMessages(null);
                pagerHandler.setCurrentPosition(0);
            }
        } else {
            mLoadLayout.setRefreshing(false);
            updateNoData(mContext.getString(R.string.network_error));
        }
    }

    @Override
    public HomePageFragment getFragment() {
        return this;
    }

    /**
     * Pauses banner paging, reloads as a refresh, and asks the host activity for a new message
     * total unless it is finishing.
     */
    @Override
    public void onRefresh() {
        if (presenterImpl == null) {
            presenterImpl = new HomePagePresenterImpl(this);
        }
        if (null != pagerHandler) {
            pagerHandler.removeCallbacksAndMessages(null);
        }
        queryCmsData(true);
        if (mainActivity != null && !mainActivity.isFinishing()) {
            mainActivity.queryMsgTotalCount();
        }
    }

    @Override
    public void updateLimitTime(String limitTiem) {
        setTimeTip(limitTiem);
    }

    /**
     *功能描述 首页顶部搜索模块
     *
     */
    private void setTopSearchLayout() {
        // Pinned style: hides the organization name and puts a solid gradient behind the top bar,
        // red when zsThemType is set.
        orgSimpleTv.setVisibility(View.GONE);
        searchInnerLayout.setBackgroundResource(R.drawable.home_top_search_layout);
        if(ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)){
            topLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.home_top_bg_gradient_red));
        }else {
            topLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.home_top_bg_gradient));
        }
        homeFragMsgImg.setImageResource(R.drawable.icon_msg_center_white);
    }

    /**
     * Ignores the margin value. Once recomPos points inside the list, it tries to cache the
     * category menu holder.
     */
    private ProductReyclerViewScrollListener productReyclerViewScrollListener = new ProductReyclerViewScrollListener() {
        @Override
        public void topMargin(int topMargin) {
            if (recomPos != -1 && mRecyclerView != null) {
                if (recomPos <= cmsAdapter.getmCmsDataDtos().size() - 1) {
                    initCategroyHolder();
                }
            }
        }
    };

    /**
     * Callback that CmsAdapter receives in updateCMSNetData.
     */
    public interface ProductReyclerViewScrollListener {
        void topMargin(int topMargin);
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerview, int newState) {
        }

        @Override
        public void onScrolled(RecyclerView recyclerview, int left, int top) {
            scrollTop();
            if (corpuchaseImg.getVisibility() == View.VISIBLE) {
                if (top > 0 && isShowing) {
                    isShowing = false;
                    startPurchaseAnimator(true);
                } else if (top < 0 && !isShowing) {
                    isShowing = true;
                    startPurchaseAnimator(false);
                }
            }

        }
    };

    /**
     * 功能描述:滑动回调方法
     *
     */
    private void scrollTop() {
        // Does nothing until the first layout has measured the line height.
        if (lineMinHeight == 0) {
            return;
        }
        int firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
        int lastCompletePos = layoutManager.findLastCompletelyVisibleItemPosition();
        firstVisiableChildView = layoutManager.findViewByPosition(firstVisiblePos);
        lastCompleteVisibleChildView = layoutManager.findViewByPosition(lastCompletePos);
        if (null != firstVisiableChildView) {
            // The scroll distance is the first visible child's height times its position, minus
            // its top. At position 0 with a top of -120 this gives 120. At position 2 with a
            // height of 300 and a top of -50 it gives 650.
            int scrollDistance = firstVisiableChildView.getHeight() * firstVisiblePos - firstVisiableChildView.getTop();
            // At the very top the banner progress bar is shown. Once the banner scrolls it is
            // hidden. Both cases capture the banner holder and its pager handler.
            if ((scrollDistance) == 0 && firstVisiblePos == 0) {
                View cmsBannerProgressBar = firstVisiableChildView.findViewById(R.id.cmsBanner_progressBar);
                if (null != cmsBannerProgressBar) {
                    cmsBannerProgressBar.setVisibility(View.VISIBLE);
                }
                if (null!=mRecyclerView && mRecyclerView.getChildViewHolder(firstVisiableChildView) instanceof CmsBannerViewHolder) {
                    mBannerHolder = (CmsBannerViewHolder) mRecyclerView.getChildViewHolder(firstVisiableChildView);
                    pagerHandler = mBannerHolder.getPagerHandler();
                }
            } else if (scrollDistance > 0 && firstVisiblePos == 0) {
                View cmsBannerProgressBar = firstVisiableChildView.findViewById(R.id.cmsBanner_progressBar);
                if (null != cmsBannerProgressBar) {
                    cmsBannerProgressBar.setVisibility(View.INVISIBLE);
                }
                if (null!=mRecyclerView &&  mRecyclerView.getChildViewHolder(firstVisiableChildView) instanceof CmsBannerViewHolder) {
                    mBannerHolder = (CmsBannerViewHolder) mRecyclerView.getChildViewHolder(firstVisiableChildView);
                    pagerHandler = mBannerHolder.getPagerHandler();
                }
            }

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) searchLayout.getLayoutParams();
            // Example: with searchPosY 300 and minTopSearchPosY 100, a distance of 250 gives 50,
            // so the bar pins at 100 in the solid style. A distance of 120 gives a top margin of
            // 180.
            if ((searchPosY - scrollDistance) <= minTopSearchPosY) {//中间搜索置顶
                layoutParams.topMargin = minTopSearchPosY;
                setTopSearchLayout();
            } else {
                setScrollingSearchLayout();
                layoutParams.topMargin = searchPosY - scrollDistance;
            }
            // The right margin grows 4 px for each px scrolled until the right edge reaches
            // changedRightX. With a screen of 1080, searchRightX 1000 and changedRightX 880, a
            // distance of 20 gives 160. A distance of 40 hits the limit and gives 200.
            if ((searchRightX - scrollDistance * 4) <= changedRightX) {//右边边距
                layoutParams.rightMargin = Constants.screenWidth - changedRightX;
            } else {
                layoutParams.rightMargin = Constants.screenWidth - searchRightX + scrollDistance * 4;
            }
            searchLayout.setLayoutParams(layoutParams);
            // During a refresh the header listener sets the line height, so here the line only
            // shrinks with scroll, down to no less than 0.
            if (!mLoadLayout.isRefreshing()) {
                lineParams = (RelativeLayout.LayoutParams) lineView.getLayoutParams();
                lineParams.height = (lineMinHeight - scrollDistance) > 0 ? (lineMinHeight - scrollDistance) : 0;
                lineView.setLayoutParams(lineParams);
            }
            // Once the first visible position reaches the recommended-category floor, back-to-top
            // appears and the category bar takes its pinned style. Above that floor the bar
            // returns to its resting style.
            if (recomPos != -1 && firstVisiblePos >= recomPos) {
                backTopIv.setVisibility(View.VISIBLE);
                initCategroyHolder();
                setCategroyRecyclerViewTop();
            } else {
                backTopIv.setVisibility(View.GONE);
                if (recomPos != -1) {
                    initCategroyHolder();
                    setCategroyRecyclerViewNotTop();
                }
            }
            // A fully visible category menu floor fires its statistics on every scroll callback.
            if (null!=lastCompleteVisibleChildView && null!=mRecyclerView ) {
                if (mRecyclerView.getChildViewHolder(lastCompleteVisibleChildView) instanceof CmsCategroyMenuViewHolder) {
                    ((CmsCategroyMenuViewHolder) mRecyclerView.getChildViewHolder(lastCompleteVisibleChildView)).saStatistics();
                }
            }
        }
    }

    /**
     * findViewHolderForAdapterPosition gives a holder only while that floor is laid out, so
     * caching waits until it is on screen. After that the cached holder and inner recycler are
     * kept and not looked up again.
     */
    private void initCategroyHolder() {
        if (null == mCategroyMenuViewHolder) {
            if (mRecyclerView.findViewHolderForAdapterPosition(recomPos) instanceof CmsCategroyMenuViewHolder) {
                mCategroyMenuViewHolder = (CmsCategroyMenuViewHolder) mRecyclerView.findViewHolderForAdapterPosition(recomPos);
            }
        }
        if (null == mCategoryRecyclerView && null != mCategroyMenuViewHolder) {
            mCategoryRecyclerView = (ZsRecyclerView) mCategroyMenuViewHolder.itemView.findViewById(R.id.cmsFrag_categoryRecyclerView);
        }
    }

    /**
     * Pinned category bar: white and 55 dp tall. For example, at density 3 it is 165 px.
     */
    private void setCategroyRecyclerViewTop() {
        if (null != mCategoryRecyclerView) {
            mCategoryRecyclerView.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.white));
            params = (LinearLayout.LayoutParams) mCategoryRecyclerView.getLayoutParams();
            params.height = (int) (Constants.screenDensity * 55);
            mCategoryRecyclerView.setLayoutParams(params);
        }
    }

    private void setTimeTip(String limitTime) {
        // Null or empty text hides the bar. Otherwise the text is wrapped in white HTML with a
        // bold, underlined suffix, and the close button hides the bar.
        if (limitTime != null && limitTime.length() > 0) {
            limitTimeView.setVisibility(View.VISIBLE);
            TextView timeTip = (TextView) limitTimeView.findViewById(R.id.home_limit_time_tip);
            CharSequence tip = Html.fromHtml("<font color='#FFFFFF' size=14>" + limitTime + "<b><u>去看看</u></b></font>");
            timeTip.setText(tip);
            timeTip.setGravity(Gravity.CENTER);
            ImageView close = (ImageView) limitTimeView.findViewById(R.id.home_limit_time__closeBtn);
            close.setColorFilter(0x00FFFFFF);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    limitTimeView.setVisibility(View.GONE);
                }
            });
        } else {
            limitTimeView.setVisibility(View.GONE);
        }
    }

    /**
     *功能描述 首页滑动，顶部区域背景透明
     *
     */
    private void setScrollingSearchLayout() {
        // Resting style: shows the organization name and makes the top bar transparent over the
        // background line.
        orgSimpleTv.setVisibility(View.VISIBLE);
        searchInnerLayout.setBackgroundResource(R.drawable.home_top_search_bg);
        topLayout.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
        homeFragMsgImg.setImageResource(R.drawable.icon_msg_center_white);
    }

    private void setCategroyRecyclerViewNotTop() {
        if (null != mCategoryRecyclerView) {
            mCategoryRecyclerView.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
            params = (LinearLayout.LayoutParams) mCategoryRecyclerView.getLayoutParams();
            // Resting category bar: transparent and 65 dp tall. For example, at density 2 it is
            // 130 px.
            params.height = (int) (Constants.screenDensity * 65);
            mCategoryRecyclerView.setLayoutParams(params);
        }
    }

    public void updateSign(Map<String, String> signMap) {
        // Needs the adapter, which the first updateCMSNetData call creates.
        cmsAdapter.updateSign(signMap);
    }

    public boolean isShowing() {
        return isShowing;
    }

    public void setShowing(boolean isShowing) {
        this.isShowing = isShowing;
    }

    /**
     * @param isShow true 向右平移,false向左平移
     */
    public void startPurchaseAnimator(boolean isShow) {
        try {
            // The baseline is measured without translation, so x is the current translation.
            // Running sets are ended first so the next slide starts from a settled state. A true
            // value slides to the width minus 20 and dims the alpha to 0.9 over 500 ms. A false
            // value returns to 0 and full alpha.
            float x = corpuchaseImg.getX() - corpuchaseImgPosX;
            if (null != startSet) {
                startSet.end();
            }
            if (null != endSet) {
                endSet.end();
            }
            if (isShow) {
                startTransAnimator = ObjectAnimator.ofFloat(corpuchaseImg, "translationX", x, corpuchaseImgWidth - 20);
                startAlphaAnimator = ObjectAnimator.ofFloat(corpuchaseImg, "alpha", 1.0f, 0.9f);
                startSet = new AnimatorSet();
                startSet.playTogether(startAlphaAnimator, startTransAnimator);
                startSet.setDuration(500);
                startSet.start();
            } else {
                endTransAnimator = ObjectAnimator.ofFloat(corpuchaseImg, "translationX", x, 0);
                endAlphaAnimator = ObjectAnimator.ofFloat(corpuchaseImg, "alpha", 0.9f, 1.0f);
                endSet = new AnimatorSet();
                endSet.playTogether(endAlphaAnimator, endTransAnimator);
                endSet.setDuration(500);
                endSet.start();
            }
        } catch (Exception e) {
            CommonUtils.setExceptionData(e);
        }
    }
}
