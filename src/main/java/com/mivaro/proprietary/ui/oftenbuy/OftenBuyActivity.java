/*
 * Hosts the frequently-purchased list screen. processLogic sets up the header, turns its function
 * button into a search icon that routes to the search page, and places the list fragment into the
 * container. showSearchIcon lets other code hide or show that button.
 */
package com.mivaro.proprietary.ui.oftenbuy;

import android.view.View;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.ARouterUtils;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;

/**
 * 常购清单页面
 */
public class OftenBuyActivity extends BaseAppcompatActivity {

    private OftenBuyListFragment mOftenBuyListFragment;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_often_buy);
    }

    @Override
    protected void findViewById() {
    }

    @Override
    protected void setListener() {
        // The activity itself listens for clicks on the header function button, and the search
        // click is handled in onClickEvent.
        mFunImgBtn.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        initBase(getString(R.string.product_frequent_purchase), "", null, null, true, false);
        ARouterUtils.injectActivity(this);
        mFunImgBtn.setBackgroundResource(R.drawable.order_search_icon);
        initOftenBuyFragment();

        setNewPageTitle(getString(R.string.ssa_page_042));
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            // The search button is matched by the header id head_sec_btn; any other id is ignored.
            case R.id.head_sec_btn:
                ARouterUtils.navigation("/activity/oftenBuySearch");
                break;
            default:
                break;
        }
    }

    private void initOftenBuyFragment() {
        // The null guard adds the fragment at most once per activity instance.
        if (mOftenBuyListFragment == null) {
            mOftenBuyListFragment = new OftenBuyListFragment();
            // commitAllowingStateLoss lets the transaction run even after the state was saved, but
            // it may be lost if the activity is later restored.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, mOftenBuyListFragment).commitAllowingStateLoss();
        }
    }

    public void showSearchIcon(boolean isShow) {
        if (isShow) {
            mFunImgBtn.setVisibility(View.VISIBLE);
        } else {
            // GONE also frees the button's space in the header, unlike INVISIBLE.
            mFunImgBtn.setVisibility(View.GONE);
        }
    }

}
