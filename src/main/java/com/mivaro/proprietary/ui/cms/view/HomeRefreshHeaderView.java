/*
 * Pull-to-refresh header that inflates adapter_cms_header_view in each constructor and passes each
 * move distance to an optional ViewMoveLisetner.
 */
package com.mivaro.proprietary.ui.cms.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.aspsine.swipetoloadlayout.SwipeRefreshHeaderLayout;
import com.mivaro.proprietary.R;

/**
 * Cms HomePageFragment首页SwipeRefreshHeaderLayout下拉刷新的headerView布局
 */
public class HomeRefreshHeaderView extends SwipeRefreshHeaderLayout {

    private ViewMoveLisetner lisetner;
    /**
     * Only y is passed on; isComplete and automatic are ignored, and nothing happens without a
     * listener.
     */
    @Override
    public void onMove(int y, boolean isComplete,boolean automatic) {
        if (lisetner!=null){
            lisetner.moveDistance(y);
        }
    }
    public interface ViewMoveLisetner{
        void moveDistance(int distance);
    }
    public void setLisetner(ViewMoveLisetner lisetner) {
        this.lisetner = lisetner;
    }

    public HomeRefreshHeaderView(Context context) {
        super(context);
        addView(context);
    }

    public HomeRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(context);
    }

    public HomeRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addView(context);
    }

    /**
     * An overload of ViewGroup.addView taking a Context. It inflates with a null root, so the
     * layout root's layout attributes are not applied.
     */
    public void addView(Context context) {
        addView(LayoutInflater.from(context).inflate(R.layout.adapter_cms_header_view, null));
    }
}
