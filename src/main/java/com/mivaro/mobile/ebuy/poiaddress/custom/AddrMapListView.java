package com.mivaro.mobile.ebuy.poiaddress.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.mivaro.mobile.commonview.pading.IPullAction;

/**
 * The place list under the map: a ListView that asks for its next page when the user's finger,
 * at the end of the list, pulls further (with auto load, as soon as a drag reaches the end). A page
 * is asked for once until onPullLoadCompleted. The map page has no pull-down refresh.
 */
public class AddrMapListView extends FrameLayout implements IPullAction<ListView> {

    private final ListView mListView;

    private boolean mPullLoadEnabled;

    private boolean mPullAutoLoadEnabled;

    private boolean mLoading;

    private OnLoadListener<ListView> mOnLoadListener;

    public AddrMapListView(Context context) {
        this(context, null);
    }

    public AddrMapListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mListView = new ListView(context);
        addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public ListView getContentView() {
        return mListView;
    }

    @Override
    public void setPullRefreshEnabled(boolean enabled) {
        // the list under the map is refreshed by moving the map, not by a pull
    }

    @Override
    public void setPullLoadEnabled(boolean enabled) {
        mPullLoadEnabled = enabled;
    }

    @Override
    public void setPullAutoLoadEnabled(boolean enabled) {
        mPullAutoLoadEnabled = enabled;
    }

    @Override
    public void setOnLoadListener(OnLoadListener<ListView> listener) {
        mOnLoadListener = listener;
    }

    @Override
    public void onPullLoadCompleted() {
        mLoading = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || (mPullAutoLoadEnabled && action == MotionEvent.ACTION_MOVE)) {
            loadIfAtEnd();
        }
        return handled;
    }

    private void loadIfAtEnd() {
        if (!mPullLoadEnabled || mLoading || mOnLoadListener == null || mListView.getCount() == 0
                || mListView.canScrollVertically(1)) {
            return;
        }
        mLoading = true;
        mOnLoadListener.onLoad(mListView);
    }
}
