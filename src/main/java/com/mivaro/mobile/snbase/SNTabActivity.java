/*
 * Builds a bottom-tab screen around an SNTabHost that swaps fragments, plus two extra TabWidget
 * rows drawn over it. The larger row holds the visible, clickable tab views. The status row holds
 * per-tab badge or animation views. onCreate adds each SuningTab from getTabList to the host,
 * hides the host's own small tab view, and appends one view to each row in the same order, so a
 * given index names the same tab in all three. The host's change listener then copies the selected
 * index onto both rows. Tab switches made after onSaveInstanceState are held in mPreIndex and
 * replayed in onResume, and pause/resume are forwarded to the current SNTabFragment as
 * onHide/onShow.
 */
package com.mivaro.mobile.snbase;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.fragment.app.Fragment;

import com.mivaro.mobile.R;
import com.mivaro.mobile.ebuy.snsdk.cache.SuningDrawable;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.widget.SuningTab;
import com.mivaro.mobile.widget.SuningTabStatus;
import com.mivaro.mobile.widget.SuningTabView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Subclasses supply the layout, the tab list and the view factories; the layout must contain the
 * host (android.R.id.tabhost), the content container and both TabWidget rows, because onCreate
 * uses them without null checks.
 */
public abstract class SNTabActivity extends SNBaseActivity {

    public static final String TAG = "SNBottomTab";
    /**
     * 实际操作的tabHost 和Android自带的很类似
     */
    private SNTabHost mTabHost;
    /**
     * 用来展示放大后的Tab
     */
    private RelativeLayout mLayoutTabLarger;

    /**
     * Tab区域上面的分割线
     */
    private View mTabUpLine;
    /**
     * Sentinel meaning "no explicit color". -1 is also the int value of opaque white (0xFFFFFFFF),
     * so recording white reads back as "none", and resetTabBackground then paints Color.WHITE
     * anyway, giving the same result.
     */
    private static final int COLOR_NONE = -1;

    /**
     * Row of enlarged tab views that the user actually taps; its child index matches the host tab
     * index.
     */
    private TabWidget mTWLarger;

    /**
     * Row of status views at the same indexes; each child starts invisible and disabled until
     * setTabStatus shows it.
     */
    private TabWidget mTWStatus;
    /**
     * Tab状态的Map每个Tab可以有多个状态
     */
    private SparseArray<List<SuningTabStatus>> mStatusMap;

    /**
     * Tab index whose switch was held back after onSaveInstanceState; -1 means nothing is pending.
     */
    private int mPreIndex = -1;

    /**
     * True from onSaveInstanceState until the next onResume; while true, setCurrentTab and
     * setCurrentTabTag only record mPreIndex instead of switching.
     */
    private boolean isAfterOnSaveInstanceState;

    /**
     * The remembered background is either a drawable or a color: each setter clears the other, so
     * resetTabBackground restores whichever was set last.
     */
    private Drawable mTabBgDrawable;
    private int mTabBgColor = COLOR_NONE;
    /**
     * 是否执行过onPause的标志
     */
    private boolean hasPaused;

    /**
     * Looked up in onCreate and exposed for subclasses; this class does nothing else with it.
     */
    public View mViewAddTabLayoutListener;

    /**
     * Holds the last mode passed to changeDefaultTab, either the normal or the lottie tag id; it
     * defaults to lottie.
     */
    protected int mCurrentTabMode = R.id.main_tab_lottie_tag;

    /**
     * 设置布局，新建TabHost、TabWidget及一些常规属性,同时把在getTabList中的Tab对象初始化到TabHost中初始化状态信息
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run first, because every findViewById below depends on this layout.
        setContentView(getLayoutResId(), false);

        mTabUpLine = (View) findViewById(R.id.tab_up_line);

        mLayoutTabLarger = (RelativeLayout) findViewById(R.id.rl_layout_base_tab_larger);

        mViewAddTabLayoutListener = (View) findViewById(R.id.view_add_tab_layout_listener);

        // setup has to happen before any addTab call; fragment content is placed in
        // R.id.realtabcontent.
        mTabHost = (SNTabHost) findViewById(android.R.id.tabhost);
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

        // On every switch the subclass hook runs first, then the tag is turned into an index and
        // both overlay rows are re-marked so their selected child follows the host.
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

            @Override
            public void onTabChanged(String tabId) {
                if (SuningLog.logEnabled) {
                    SuningLog.d(TAG, " onTabChanged tabId = " + tabId);
                }
                onBottomTabChanged(tabId);
                int index = mTabHost.getTabIndex(tabId);
                synchronizeSpecialTab(mTWLarger, index);
                synchronizeSpecialTab(mTWStatus, index);
            }
        });
        /* 设置tab之间的分割线全部为透明色，以使用Tab的背景色 */
        mTabHost.getTabWidget().setDividerDrawable(null);

        mTWLarger = (TabWidget) findViewById(R.id.tw_main_larger);
        mTWLarger.setDividerDrawable(null);
        // Turning off the strip keeps the overlay rows free of TabWidget's own underline.
        mTWLarger.setStripEnabled(false);

        mTWStatus = (TabWidget) findViewById(R.id.tw_main_status);
        mTWStatus.setDividerDrawable(null);
        mTWStatus.setStripEnabled(false);

        // A null or empty list leaves the host and both rows with no tabs.
        List<SuningTab> tabs = getTabList();
        if (null != tabs && !tabs.isEmpty()) {
            int size = tabs.size();
            for (int i = 0; i < size; i++) {
                SuningTab tab = tabs.get(i);
                String tag = tab.getTabSpec().getTag();
                // The host creates the fragment for tab.getTabClass() with the given arguments
                // when this tab is shown.
                mTabHost.addTab(tab.getTabSpec(), tab.getTabClass(), tab.getArgments());

                // 初始化小的Tab设为隐藏
                setSmallTabEnabledTag(tag, false);

                // The larger view is appended at the same index the host just used, and tapping it
                // selects the tab by tag.
                View view = addBigTabView(mTWLarger, tag);
                // The status view is added hidden and disabled, so it takes no taps until a status
                // is shown for this tab.
                addStatusTabView(mTWStatus, tag);
                // The subclass decorates the larger view only after it is attached to the row.
                updateLargeTabView(tag, view);
            }
        }
        if (SuningLog.logEnabled) {
            SuningLog.d(TAG, " onCreate currentTab = " + getCurrentTab() + " ; curTabTag=" + getCurrentTabTag());
        }
        // Only the larger row gets the initial selection here; the status row is re-marked by the
        // change listener on the next switch.
        mTWLarger.setCurrentTab(getCurrentTab());
    }

    /**
     * Walks every host tab index and looks up the larger-row view at that index: a SuningTabView
     * is switched in place by changeTab, and any other view (including a missing one) goes to
     * onDefaultTabChange.
     */
    public void changeDefaultTab(int tabMode) {
        if (SuningLog.logEnabled) {
            if (R.id.main_tab_normal_tag == tabMode) {
                SuningLog.d(TAG, " changeDefaultTab changeTab tag normal ");
            } else if (R.id.main_tab_lottie_tag == tabMode) {
                SuningLog.d(TAG, " changeDefaultTab changeTab tag lottie  ");
            }
        }
        mCurrentTabMode = tabMode;
        int count = mTabHost.getTabWidget().getTabCount();
        for (int i = 0; i < count; i++) {
            View view = mTWLarger.getChildTabViewAt(i);
            if (view instanceof SuningTabView) {
                changeTab((SuningTabView) view, tabMode);
            } else {
                onDefaultTabChange(i, tabMode);
            }
        }
    }

    /**
     * Relies on the tags stored by initDefaultTabView: an Integer drawable id under the normal
     * tag, and a String animation under the lottie tag. If the tag has the wrong type or is
     * absent, the view is left as it is; lottie is only used when isSupportSDK allows it.
     */
    protected void changeTab(SuningTabView tabView, int tabMode) {
        if (SuningLog.logEnabled) {
            SuningLog.d(TAG, " changeTab tabView = " + tabView.isSelected());

        }
        if (R.id.main_tab_normal_tag == tabMode) {
            if (tabView.getTag(tabMode) instanceof Integer) {
                if (SuningLog.logEnabled) {
                    SuningLog.d(TAG, " changeTab tabView normal " + getCurrentTab());
                }
                tabView.setMode("normal");
                tabView.setImageResource((Integer) tabView.getTag(tabMode));
            }
        } else if (isSupportSDK() && R.id.main_tab_lottie_tag == tabMode) {
            if (tabView.getTag(tabMode) instanceof String) {
                if (SuningLog.logEnabled) {
                    SuningLog.d(TAG, " changeTab tabView lottie " + getCurrentTab());
                }
                tabView.setMode("lottie");
                tabView.setAnimation((String) tabView.getTag(tabMode));
                // Reapplies the view's current selected state right after the animation is
                // swapped.
                tabView.setSelected(tabView.isSelected());
            }
        }
    }

    /**
     * Hook for larger-row views that are not SuningTabView; it does nothing by default.
     */
    protected void onDefaultTabChange(int position, int mode) {

    }

    /**
     * Called once per tab in onCreate to build the larger-row view for that tag.
     */
    public abstract View createLargeTabView(String tag);

    public abstract View createStatusTabView(String tag);

    /**
     * Runs right after the view from createLargeTabView has been added and given its click
     * listener.
     */
    public abstract void updateLargeTabView(String tag, View view);

    /**
     * When true, isSupportSDK returns false and setTabStatus falls back to plain images, so no
     * lottie path is taken.
     */
    public abstract boolean isCareVersion();

    /**
     * Index-based variant; it uses the protected createLargeTabView(int) factory, and its tap
     * selects by index, which is deferred after onSaveInstanceState.
     */
    public void addBigTabView(TabWidget tab, final int index) {
        View view = createLargeTabView(index);
        tab.addView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentTab(index);
            }
        });
    }

    /**
     * Same as the tag-based version, except the view comes from createStatusTabView(int) and its
     * tap selects by index.
     */
    public void addStatusTabView(TabWidget tab, final int index) {
        View view = createStatusTabView(index);
        tab.addView(view);
        disabledTab(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentTab(index);
            }
        });
    }

    public void addStatusTabView(TabWidget tab, final String tag) {
        View view = createStatusTabView(tag);
        tab.addView(view);
        disabledTab(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentTabTag(tag);
            }
        });
    }

    /**
     * Returns the view so onCreate can pass it to updateLargeTabView.
     */
    public View addBigTabView(TabWidget tab, final String tag) {
        View view = createLargeTabView(tag);
        tab.addView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentTabTag(tag);
            }
        });
        return view;
    }

    /**
     * Default factory for the index-based path: a bare transparent SuningTabView with no padding
     * and no image yet.
     */
    protected View createLargeTabView(int index) {
        SuningTabView view =
                new SuningTabView(this);
        view.setPadding(0, 0, 0, 0);
        view.setBackgroundColor(Color.TRANSPARENT);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return view;
    }

    protected View createStatusTabView(int index) {
        SuningTabView view = new SuningTabView(this);
        view.setPadding(0, 0, 0, 0);
        view.setBackgroundColor(Color.TRANSPARENT);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return view;
    }

    /**
     * Stores both the drawable id and the json on the view so changeTab can switch modes later. If
     * lottie is supported and json is non-empty, the animation is shown; otherwise, for example
     * when json is "", the static drawableId is shown in normal mode.
     */
    protected void initDefaultTabView(SuningTabView view, int drawableId, String json, boolean isCarVersion) {
        view.setTag(R.id.main_tab_normal_tag, drawableId);
        view.setTag(R.id.main_tab_lottie_tag, json);
        if (isSupportSDK() && !TextUtils.isEmpty(json)) {
            view.setAnimation(json);
            view.setMode("lottie");
            view.setFirstNotPlay(isCarVersion);
        } else {
            view.setImageResource(drawableId);
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            view.setMode("normal");
        }
    }

    protected boolean isSupportSDK() {
        // Lottie needs API 21 (Lollipop) or higher and must not be the care version; both
        // conditions have to hold.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !isCareVersion();
    }

    /**
     * 如果在onSaveInstanceState之后有待切换的Tab，设置当前Tab到mPreIndex
     * 否则通知当前Fragment的onShow事件
     *
     * @see SNBaseActivity#onResume()
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Replays a tab switch that was recorded between onSaveInstanceState and this resume.
        if (isAfterOnSaveInstanceState) {
            // The flag has to be cleared before calling setCurrentTab, otherwise that call would
            // just record mPreIndex again.
            isAfterOnSaveInstanceState = false;
            if (mPreIndex >= 0) {
                int tabIndex = mTabHost.getCurrentTab();
                // Example: the current tab is 0 and setCurrentTab(2) arrives after saving, so
                // mPreIndex becomes 2; on resume 0 != 2, the switch to 2 happens now, and the
                // method returns before the onShow call below.
                if (tabIndex != mPreIndex) {
                    setCurrentTab(mPreIndex);
                    mPreIndex = -1;
                    hasPaused = false;
                    return;
                } else {
                    // The pending tab is already current, so only the marker is cleared and the
                    // normal onShow path below runs.
                    mPreIndex = -1;
                }
            }
        }
        // Only fires after a real onPause, so the first resume after onCreate sends no onShow.
        if (hasPaused) {
            hasPaused = false;
            Fragment fragment = mTabHost.getCurrentTabFragment();
            if (null != fragment && fragment instanceof SNTabFragment) {
                ((SNTabFragment) fragment).onShow();
            }
        }
    }

    /**
     * 标识已执行onPause，并通知当前Fragment的onHide事件
     *
     * @see SNBaseActivity#onPause()
     */
    @Override
    protected void onPause() {
        super.onPause();
        // The flag is set before onHide so the next onResume knows to send the matching onShow.
        hasPaused = true;
        Fragment fragment = mTabHost.getCurrentTabFragment();
        if (null != fragment && fragment instanceof SNTabFragment) {
            ((SNTabFragment) fragment).onHide();
        }
    }

    /**
     * 标志当前Activity已经执行过onSaveInstanceState
     *
     * @see SNBaseActivity#onSaveInstanceState(Bundle)
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // From here until onResume, tab switches are recorded rather than performed.
        isAfterOnSaveInstanceState = true;
    }

    public final void setTabUpLineColor(int color) {
        if (SuningLog.logEnabled) {
            SuningLog.d(TAG, " setTabUpLineColor color" + color);
        }
        // The layout may lack tab_up_line; if so, this call and setTabUpLineVisibility do nothing.
        if (null == mTabUpLine) {
            return;
        }
        mTabUpLine.setBackgroundColor(color);
    }

    public final void setTabUpLineVisibility(int visibility) {
        if (SuningLog.logEnabled) {
            SuningLog.d(TAG, " setTabUpLineVisibility visibility" + visibility);
        }
        if (null == mTabUpLine) {
            return;
        }
        mTabUpLine.setVisibility(visibility);
    }

    /**
     * 设置TabHost的背景颜色，默认为白色
     *
     * @param color
     */
    public final void setTabBackgroundColor(int color) {
        if (SuningLog.logEnabled) {
            SuningLog.d(TAG, " setTabBackgroundColor color" + color);
        }
        if (null == mTabHost) {
            return;
        }
        try {
            // Clearing the drawable makes this color the one resetTabBackground restores.
            mTabBgDrawable = null;
            mTabBgColor = color;
            mTabHost.setBackgroundColor(color);
        } catch (Exception e) {
            SuningLog.e(e.getMessage());
        }
    }

    /**
     * 设置TabHost的背景Drawable
     *
     * @param tabDrawable
     */
    public final void setTabBackgroundDrawable(Drawable tabDrawable) {
        if (SuningLog.logEnabled) {
            SuningLog.d(TAG, " setTabBackgroundDrawable ");
        }
        if (null == mTabHost) {
            return;
        }
        mTabBgDrawable = tabDrawable;
        // Marks no remembered color, so resetTabBackground restores this drawable.
        mTabBgColor = COLOR_NONE;
        mTabHost.setBackgroundDrawable(tabDrawable);
    }

    /**
     * 重置Tab的背景
     */
    public final void resetTabBackground() {
        // Restores in order of preference: the remembered drawable, then the remembered color,
        // then white.
        if (SuningLog.logEnabled) {
            SuningLog.d(TAG, " resetTabBackground ");
        }
        if (null == mTabHost) {
            return;
        }
        try {
            if (null != mTabBgDrawable) {
                mTabHost.setBackgroundDrawable(mTabBgDrawable);
            } else if (COLOR_NONE != mTabBgColor) {
                mTabHost.setBackgroundColor(mTabBgColor);
            } else {
                mTabHost.setBackgroundColor(Color.WHITE);
            }
        } catch (Exception e) {
            SuningLog.e(e.getMessage());
        }
    }

    /**
     * 设置发现的背景Color
     */
    public final void setFindTabBackgroundColor(int color) {
        if (SuningLog.logEnabled) {
            SuningLog.d(TAG, " setFindTabBackgroundColor ");
        }
        if (null == mTabHost) {
            return;
        }
        try {
            mTabHost.setBackgroundColor(color);
        } catch (Exception e) {
            SuningLog.e(e.getMessage());
        }
    }

    /**
     * 设置Tab的背景Drawable
     *
     * @param tabDrawable
     */
    public final void setFindTabBackgroundDrawable(Drawable tabDrawable) {
        if (SuningLog.logEnabled) {
            SuningLog.d(TAG, " setFindTabBackgroundDrawable ");
        }
        if (null == mTabHost) {
            return;
        }
        // Like setFindTabBackgroundColor, this is temporary and undone by resetTabBackground.
        mTabHost.setBackgroundDrawable(tabDrawable);
    }

    /**
     * 设置TabHost的高度
     *
     * @param height Height in pixels
     */
    protected final void setTabHeight(int height) {
        if (SuningLog.logEnabled) {
            SuningLog.d(TAG, " setTabHeight height = " + height);
        }
        if (null == mTabHost) {
            return;
        }

        // Only the layout params are changed here. Both overlay rows get 1.2 times the host
        // height, truncated: 50 gives 60, and 47 gives 56 (from 56.4).
        mTabHost.getTabWidget().getLayoutParams().height = height;
        mTWLarger.getLayoutParams().height = (int) (height * 1.2);
        mTWStatus.getLayoutParams().height = (int) (height * 1.2);
    }

    /**
     * 获取TabHost的高度
     *
     * @return
     */
    public final int getTabHeight() {
        // Reports the host widget height, not the taller overlay rows.
        return (null == mTabHost) ? 0 : mTabHost.getTabWidget().getLayoutParams().height;
    }

    /**
     * 设置当前选择的Tab
     *
     * @param index
     */
    public final void setCurrentTab(int index) {
        if (SuningLog.logEnabled) {
            SuningLog.d(TAG, " SNTabActivity setCurrentTab index = " + index);
        }
        // After onSaveInstanceState only the index is stored, and only the last request survives
        // until onResume replays it.
        if (isAfterOnSaveInstanceState) {
            mPreIndex = index;
            return;
        }
        if (null == mTabHost) {
            return;
        }
        mTabHost.setCurrentTab(index);
    }

    /**
     * 在onSaveInstanceState之后切换Tab时只保存要切换的位置mPreIndex，不立即执行，
     * 然后在onResume的时候真正执行
     *
     * @param tag
     */
    public final void setCurrentTabTag(String tag) {
        if (SuningLog.logEnabled) {
            SuningLog.d(TAG, " SNTabActivity setCurrentTab tag = " + tag);
        }

        if (isAfterOnSaveInstanceState) {
            // The tag is resolved to an index right away, so onResume can replay it with
            // setCurrentTab.
            mPreIndex = mTabHost.getTabIndex(tag);
            return;
        }
        if (null == mTabHost) {
            return;
        }
        mTabHost.setCurrentTabTag(tag);
    }

    protected int getTabIndex(String tag) {
        return (null == mTabHost) ? -1 : mTabHost.getTabIndex(tag);
    }

    protected void onBottomTabChanged(String tag) {

    }

    /**
     * Selects only the child at defactoIndex and calls setSelected only on children whose state
     * differs. Example: with 4 children and index 2, child 2 is selected and children 0, 1 and 3
     * are cleared; an index of -1 clears them all. Null children are skipped.
     */
    public void synchronizeSpecialTab(TabWidget tab, int defactoIndex) {
        int count = tab.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = tab.getChildAt(i);
            if (child != null) {
                if (i == defactoIndex && !child.isSelected()) {
                    child.setSelected(true);
                } else if (i != defactoIndex && child.isSelected()) {
                    child.setSelected(false);
                }
            }
        }
    }

    /**
     * 给选中Tab添加一个Tab状态，Tab状态可以为最新版本，最热等 TabIndex为对应的Tab的索引
     *
     * @param tabIndex 对应的Tab的索引
     * @param status   对应的状态信息{@link SuningTabStatus}
     */
    public void addTabStatus(int tabIndex, SuningTabStatus status) {
        if (SuningLog.logEnabled) {
            SuningLog.d(TAG, " addTabStatus index = " + tabIndex + " ; status = " + status);
        }
        if (null == status) {
            return;
        }
        // Statuses are accepted only for indexes that exist in the status row; the map is created
        // on first use.
        if (tabIndex >= 0 && tabIndex < mTWStatus.getChildCount()) {
            if (null == mStatusMap) {
                mStatusMap = new SparseArray<List<SuningTabStatus>>();
            }

            List<SuningTabStatus> list = mStatusMap.get(tabIndex);
            if (null == list) {
                list = new ArrayList<SuningTabStatus>();
            }

            // A status already in the list (by equals) is removed and appended again, so re-adding
            // moves it to the end and the list never holds it twice.
            if (list.contains(status)) {
                int prevIndex = list.indexOf(status);
                list.remove(prevIndex);
            }
            list.add(status);

            // The put is needed when the list was just created; for an existing list it stores the
            // same reference again.
            mStatusMap.put(tabIndex, list);

            // Only the status view's mode is prepared here; it stays invisible until setTabStatus
            // shows it.
            View view = mTWStatus.getChildTabViewAt(tabIndex);
            if (view instanceof SuningTabView) {
                if (isSupportSDK() && !TextUtils.isEmpty(status.getLottieJson())) {
                    ((SuningTabView) view).setMode("lottie");
                    ((SuningTabView) view).setAnimation(status.getLottieJson());
                } else {
                    ((SuningTabView) view).setMode("normal");
                }
            }
        }
    }


    /**
     * 给对应Tab设置状态
     *
     * @param tabIndex
     * @param id
     */
    public void setTabStatus(int tabIndex, int id, boolean isFirst) {
        if (SuningLog.logEnabled) {
            SuningLog.d(TAG, "setTabStatus index = " + tabIndex + " ; statusId = " + id + " ; isFirst = " + isFirst);
        }

        // Nothing happens until addTabStatus has created the map for some tab.
        if (null == mTabHost || null == mStatusMap) {
            return;
        }

        if (null == mTWStatus) {
            return;
        }

        if (tabIndex < 0 || tabIndex >= mTWStatus.getChildCount()) {
            return;
        }

        List<SuningTabStatus> list = mStatusMap.get(tabIndex);
        if (null == list) {
            return;
        }
        // 查找第一个与id匹配的状态，找不到则不处理
        Iterator<SuningTabStatus> iterator = list.iterator();
        SuningTabStatus status;
        // Finds the first non-null status in the list with the requested id; if none matches, the
        // method returns without touching any view.
        do {
            if (!iterator.hasNext()) {
                return;
            }
            status = iterator.next();
        } while (null == status || status.getStatusId() != id);

        // Assumes the status-row child is a SuningTabView, which is what both status factories in
        // this class create.
        SuningTabView suningTabView = (SuningTabView) mTWStatus.getChildTabViewAt(tabIndex);
        // The status view replaces the larger view at the same index: the status view is shown and
        // the larger view is hidden and disabled.
        enabledTab(suningTabView);
        disabledTab(mTWLarger.getChildTabViewAt(tabIndex));
        // Lottie is used only if the view was put in lottie mode (by addTabStatus or the factory)
        // and this is not the care version; isFirst sets progress to 1 instead of playing the
        // animation.
        if (suningTabView.isLottie() && !isCareVersion()) {
            suningTabView.setAnimation(status.getLottieJson());
            if (isFirst) {
                suningTabView.setProgress(1);
            } else {
                suningTabView.playAnimation();
            }
        } else {
            // In the non-lottie path, the status bitmap is wrapped in a SuningDrawable and shown
            // as a static image.
            suningTabView.setImageDrawable(new SuningDrawable(getResources(), status.getStatusImage()));
        }
        // Replaces the tab-selecting click listener with the status's own listener, so a tap on
        // the status view no longer switches tabs.
        suningTabView.setOnClickListener(status.getStatusListener());
    }

    public void setTabStatus(int tabIndex, int id) {
        if (SuningLog.logEnabled) {
            SuningLog.d(TAG, "setTabStatus index = " + tabIndex + " ; statusId = " + id);
        }

        // With isFirst false, a lottie status plays its animation.
        setTabStatus(tabIndex, id, false);
    }


    /**
     * Returns null for an out-of-range index instead of a view.
     */
    public final View getStatusTabContentView(int index) {
        if (index >= 0 && index < mTWStatus.getChildCount()) {
            return mTWStatus.getChildTabViewAt(index);
        }
        return null;
    }

    /**
     * 给某个指定位置的Tab（普通Tab内容区域）设置一个Drawable
     *
     * @param index       Tab位置
     * @param tabDrawable Tab的Drawable
     */
    protected void setTab(int index, Drawable tabDrawable) {
        if (SuningLog.logEnabled) {
            SuningLog.d(TAG, "setTab index = " + index + " ; tabDrawable ");
        }
        if (null == mTabHost) {
            return;
        }

        /* 对入参做非空检查和合法性检查 */
        if (index < 0 || index >= mTWLarger.getChildCount()) {
            return;
        }
        View tabView = getTabContentView(index);
        if (null == tabView) {
            return;
        }

        // The view is made visible and enabled even when it is not an ImageView; in that case
        // nothing else changes.
        enabledTab(tabView);
        if (tabView instanceof ImageView) {
            ((ImageView) tabView).setImageDrawable(tabDrawable);
        } else {
            return;
        }

        // When the changed tab is the current one, both the host and the larger row are told to
        // select it again.
        if (index == mTabHost.getCurrentTab()) {
            mTabHost.setCurrentTab(index);
            mTWLarger.setCurrentTab(index);
        }
    }

    /**
     * 给某个指定位置的Tab（普通Tab内容区域）设置一个BitMap
     *
     * @param index     Tab位置
     * @param bmPressed Tab的选中状态Bitmap
     * @param bmNormal  Tab的默认状态Bitmap
     */
    protected void setTab(int index, Bitmap bmPressed, Bitmap bmNormal) {
        if (SuningLog.logEnabled) {
            SuningLog.d(TAG, "setTab index = " + index + " ; bmPressed bmNormal ");
        }

        if (null == mTabHost) {
            return;
        }

        /* 对入参做非空检查和合法性检查 */
        if (index < 0 || index >= mTWLarger.getChildCount()) {
            return;
        }
        View tabView = getTabContentView(index);
        if (null == tabView) {
            return;
        }

        enabledTab(tabView);
        if (tabView instanceof ImageView) {
            // Each bitmap is wrapped separately; getStateListDrawable then shows the pressed one
            // when the tab is selected or pressed.
            Drawable pressedDrawable = new SuningDrawable(getResources(), bmPressed);
            Drawable normalDrawable = new SuningDrawable(getResources(), bmNormal);
            Drawable backgroundDrawable = getStateListDrawable(pressedDrawable,
                    normalDrawable);
            ((ImageView) tabView).setImageDrawable(backgroundDrawable);
        } else {
            return;
        }

        if (index == mTabHost.getCurrentTab()) {
            mTabHost.setCurrentTab(index);
            mTWLarger.setCurrentTab(index);
        }
    }

    /**
     * 给某个指定位置的Tab（普通Tab内容区域）设置一个资源ID
     *
     * @param index Tab位置
     * @param resId Tab的资源id
     */
    public void setTab(int index, int resId) {
        if (SuningLog.logEnabled) {
            SuningLog.d(TAG, "setTab index = " + index + " ; resId = " + resId);
        }
        if (null == mTabHost) {
            return;
        }

        /* 对入参做非空检查和合法性检查 */
        if (index < 0 || index >= mTWLarger.getChildCount()) {
            return;
        }
        View tabView = getTabContentView(index);
        if (null == tabView) {
            return;
        }

        enabledTab(tabView);
        // Same flow as the Drawable overload, but with a resource id.
        if (tabView instanceof ImageView) {
            ((ImageView) tabView).setImageResource(resId);
        } else {
            return;
        }

        if (index == mTabHost.getCurrentTab()) {
            mTabHost.setCurrentTab(index);
            mTWLarger.setCurrentTab(index);
        }
    }

    /**
     * 设置或关闭某个状态Tab
     *
     * @param index
     * @param enable
     */
    protected void setStatusTabEnabled(int index, boolean enable) {
        if (SuningLog.logEnabled) {
            SuningLog.d(TAG, "setStatusTabEnabled index = " + index + " ; enable = " + enable);
        }

        // Bounds are checked against the status row, which is the row this method changes.
        if (index < 0 || index >= mTWStatus.getChildCount()) {
            return;
        }

        View tabView = mTWStatus.getChildTabViewAt(index);
        if (enable) {
            enabledTab(tabView);
        } else {
            disabledTab(tabView);
        }
    }

    /**
     * 设置或关闭某个小的TabHost
     *
     * @param index
     * @param enable
     */
    public void setSmallTabEnabled(int index, boolean enable) {
        if (null == mTabHost) {
            return;
        }

        TabWidget tabWidget = mTabHost.getTabWidget();
        // Works on the host's own small tab views, which onCreate hides for every tab.
        if (index < 0 || index >= tabWidget.getChildCount()) {
            return;
        }

        View tabView = tabWidget.getChildTabViewAt(index);
        if (enable) {
            enabledTab(tabView);
        } else {
            disabledTab(tabView);
        }
    }

    /**
     * 设置或关闭某个小的TabHost，根据Tag来设置
     *
     * @param tag
     * @param enable
     */
    public void setSmallTabEnabledTag(String tag, boolean enable) {
        if (null == mTabHost) {
            return;
        }

        // Looks up the index by tag; if the lookup gives a negative or out-of-range index, nothing
        // is changed.
        int index = mTabHost.getTabIndex(tag);
        TabWidget tabWidget = mTabHost.getTabWidget();
        if (index < 0 || index >= tabWidget.getChildCount()) {
            return;
        }

        View tabView = tabWidget.getChildTabViewAt(index);
        if (enable) {
            enabledTab(tabView);
        } else {
            disabledTab(tabView);
        }
    }

    /**
     * 给某个指定位置的普通Tab设置可以点击
     *
     * @param index  Tab位置
     * @param enable 是否可以点击
     */
    protected void setTabEnabled(int index, boolean enable) {
        if (SuningLog.logEnabled) {
            SuningLog.d(TAG, "setTabEnabled index = " + index + " ; enable = " + enable);
        }
        if (null == mTabHost) {
            return;
        }
        // Changes only the larger-row view; the host's small tab is left as it is.
        if (index < 0 || index >= mTWLarger.getChildCount()) {
            return;
        }
        View view = mTWLarger.getChildTabViewAt(index);
        if (enable) {
            enabledTab(view);
        } else {
            disabledTab(view);
        }
    }

    /**
     * 设置图标Tag对应显示的Drawable的状态
     *
     * @param pressedDrawable Tab的选中状态Drawable
     * @param normalDrawable  Tab的默认状态Drawable
     * @return Tab图标的选中状态Drawable
     */
    protected static Drawable getStateListDrawable(Drawable pressedDrawable,
                                                   Drawable normalDrawable) {
        // StateListDrawable uses the first state set that matches, so the empty set, which matches
        // every state, must be added last as the fallback.
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, pressedDrawable);
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        drawable.addState(new int[]{}, normalDrawable);

        return drawable;
    }

    /**
     * 重置掉某个Tab的状态设置
     *
     * @param index Tab位置
     */
    public final void clearStatusTab(int index) {
        if (SuningLog.logEnabled) {
            SuningLog.d(TAG, "clearStatusTab index = " + index);
        }
        if (null == mTabHost) {
            return;
        }

        /* index越界检查 */
        if (index < 0 || index >= mTWStatus.getChildCount()) {
            return;
        }

        // Hides the status view, removes its listener and shows the larger view again, but keeps
        // the stored statuses, so setTabStatus can show them again later.
        View statusTabView = mTWStatus.getChildTabViewAt(index);
        disabledTab(statusTabView);
        statusTabView.setOnClickListener(null);
        View tabView = mTWLarger.getChildTabViewAt(index);
        enabledTab(tabView);

    }

    /**
     * 清除某个Tab的所有状态
     *
     * @param index Tab位置
     */
    public final void deleteStatusTab(int index) {
        if (SuningLog.logEnabled) {
            SuningLog.d(TAG, "deleteStatusTab index = " + index);
        }
        if (null == mTabHost) {
            return;
        }

        /* index越界检查 */
        if (index < 0 || index >= mTWStatus.getChildCount()) {
            return;
        }

        if (null != mStatusMap) {
            // Storing null makes later setTabStatus calls for this index return early, until
            // addTabStatus builds a new list.
            mStatusMap.put(index, null);
        }

        View statusTabView = mTWStatus.getChildTabViewAt(index);
        disabledTab(statusTabView);
        statusTabView.setOnClickListener(null);
        View tabView = mTWLarger.getChildTabViewAt(index);
        enabledTab(tabView);
    }


    /**
     * 清空所有Tab状态
     */
    public final void clearAllTabStatus() {
        if (SuningLog.logEnabled) {
            SuningLog.d(TAG, " clearAllTabStatus index ");
        }
        // Only the stored data is cleared; status views already shown stay visible until
        // clearStatusTab or deleteStatusTab hides them.
        if (null != mStatusMap) {
            mStatusMap.clear();
        }
    }

    private void enabledTab(View view) {
        // VISIBLE with enabled, the counterpart of disabledTab.
        view.setVisibility(View.VISIBLE);
        view.setEnabled(true);
    }

    private void disabledTab(View view) {
        // INVISIBLE rather than GONE keeps the view's space, so the children at each index stay in
        // the same positions across the rows.
        view.setVisibility(View.INVISIBLE);
        view.setEnabled(false);
    }

    /**
     * Reads from the larger row; returns null when the index is invalid or the view is not a
     * SuningTabView.
     */
    public SuningTabView getTabView(int index) {
        View view = getTabContentView(index);
        if (view instanceof SuningTabView) {
            return (SuningTabView) view;
        }
        return null;
    }

    /**
     * 获取指定位置的放大Tab的View
     *
     * @param index Tab位置
     * @return 越界或TabHost为空时返回null
     */
    protected final View getTabContentView(int index) {
        if (null == mTabHost) {
            return null;
        }
        if (index < 0 || index >= mTWLarger.getChildCount()) {
            return null;
        }
        return mTWLarger.getChildTabViewAt(index);
    }

    /**
     * 设置当前Tab为指定Tag
     *
     * @param tag
     */
    protected final void setCurrentTabByTag(String tag) {
        if (SuningLog.logEnabled) {
            SuningLog.d(TAG, " setCurrentTabByTag tag = " + tag);
        }
        if (null == mTabHost) {
            return;
        }
        // Unlike setCurrentTabTag, this goes straight to the host even after onSaveInstanceState.
        mTabHost.setCurrentTabByTag(tag);
    }

    /**
     * 获取当前选中Tab的索引值
     *
     * @return Tab的索引值
     */
    public final int getCurrentTab() {
        return (null == mTabHost) ? -1 : mTabHost.getCurrentTab();
    }

    public String getCurrentTabTag() {
        // Returns an empty string rather than null when there is no host.
        return (null == mTabHost) ? "" : mTabHost.getCurrentTabTag();
    }

    /**
     * 获取当前选中Tab的Fragment
     *
     * @return
     */
    protected final Fragment getCurrentFragment() {
        return (null == mTabHost) ? null : mTabHost.getCurrentTabFragment();
    }

    /**
     * 根据Tab名称创建{@link TabHost.TabSpec}
     *
     * @param tag
     * @return
     */
    protected TabHost.TabSpec createTabSpec(String tag) {
        // Returns null when there is no host; subclasses build the specs for getTabList through
        // this.
        return (null == mTabHost) ? null : mTabHost.newTabSpec(tag);
    }

    protected void setOnPreTabChangedListener(SNTabHost.OnPreTabChangeListener listener) {
        if (null == mTabHost) {
            return;
        }
        mTabHost.setOnPreTabChangedListener(listener);
    }

    /**
     * 用于处理从一个Activity获取Fragment返回值的响应
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the base handling, the result is passed to the host so the tab fragments can
        // receive it.
        mTabHost.performActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取当前正在使用的TabHost
     *
     * @return
     */
    public SNTabHost getSNTabHost() {
        return mTabHost;
    }

    public RelativeLayout getTabLarger() {
        return mLayoutTabLarger;
    }

    /**
     * Read first thing in onCreate; the layout must contain the ids onCreate looks up.
     */
    public abstract int getLayoutResId();

    /**
     * 获取一个用来包装各个TabSpec的集合
     *
     * @return
     */
    protected abstract List<SuningTab> getTabList();

    /**
     * Exposes the larger row, whose child indexes match the host tab indexes.
     */
    protected TabWidget getTWLarger() {
        return mTWLarger;
    }

    protected TabWidget getTWStatus() {
        return mTWStatus;
    }

}
