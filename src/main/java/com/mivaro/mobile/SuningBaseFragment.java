package com.mivaro.mobile;

/**
 * Base of the SDK's pages shown as fragments: network tasks, loading views, login and page
 * statistics come from SuningNetworkFragment; onShow and onHide mark the page becoming visible or
 * hidden (a page calls them from onResume and onPause, a hide or show of the fragment calls them
 * here).
 */
public abstract class SuningBaseFragment extends SuningNetworkFragment {

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onHide();
        } else {
            onShow();
        }
    }

    /** The page became visible. */
    protected void onShow() {
    }

    /** The page was hidden. */
    protected void onHide() {
    }

    /** The back key was pressed while this page is shown. */
    protected void onBackKeyPressed() {
    }
}
