package com.mivaro.mobile.commonview.pading;

import android.view.View;

/**
 * A list that loads its next page when pulled up (or, with auto load, when scrolled to its end),
 * and refreshes when pulled down. T is the content view the list wraps.
 */
public interface IPullAction<T extends View> {

    /** Told that the list wants its next page. */
    interface OnLoadListener<T extends View> {
        void onLoad(T view);
    }

    T getContentView();

    void setPullRefreshEnabled(boolean enabled);

    void setPullLoadEnabled(boolean enabled);

    /** Loads by itself when the end of the list shows. */
    void setPullAutoLoadEnabled(boolean enabled);

    void setOnLoadListener(OnLoadListener<T> listener);

    /** The page asked for has been handled; the list can ask for the next one. */
    void onPullLoadCompleted();
}
