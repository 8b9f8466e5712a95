package com.mivaro.proprietary.ui.main;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.update.AppVersionBean;
import com.mivaro.proprietary.common.update.UpdateManager;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.fourpager.presenter.FourPagerController;
import com.mivaro.proprietary.ui.fragnavigator.model.FragmentNavigator;
import com.mivaro.proprietary.ui.fragnavigator.view.FragmentNavigatorAdapter;
import com.mivaro.proprietary.ui.main.presenter.MainPresenterImpl;
import com.mivaro.proprietary.ui.main.view.IMainView;

/**
 * App main screen: the tabs home (1), category (2), cart (3) and "my" (4), the message count that
 * the tab pages show, the version check and the privacy-policy update prompt.
 */
public class MainActivity extends BaseAppcompatActivity implements IMainView {

    public static final int TAB_HOME = 1;
    public static final int TAB_CATEGORY = 2;
    public static final int TAB_CART = 3;
    public static final int TAB_MY = 4;

    /**
     * Tab pages, by class name: they belong to other screens' packages and are created through the
     * fragment factory.
     */
    private static final String[] TAB_FRAGMENTS = {
            "com.mivaro.proprietary.ui.cms.HomePageFragment",
            "com.mivaro.proprietary.ui.category.CategoryFragment",
            "com.mivaro.proprietary.ui.cart.CartFragment",
            "com.mivaro.proprietary.ui.more.FlutterMoreFragment"};

    /**
     * A page to open once the main screen is up; push sets "my_bill" before it starts the app.
     */
    public static String mRouteKey;

    private MainPresenterImpl mMainPresenter;
    private FragmentNavigator mFragmentNavigator;
    private TextView[] mTabViews;
    private int mCurrentTab = TAB_HOME;
    private int mTotalMsgCount;
    private Dialog mUpdateDialog;
    private PrivacyUpdateFragment mPrivacyFragment;

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("android.intent.action.proprietary.homefragment".equals(action)) {
                changeTab(TAB_HOME);
            } else if ("android.intent.action.proprietary.myfragment".equals(action)) {
                changeTab(TAB_MY);
            } else if ("android.intent.action.proprietary.logou".equals(action)) {
                // the logout request succeeded: same steps as the presenter's logout reply
                mMainPresenter.getHandler().sendEmptyMessage(23);
            } else if ("android.intent.action.proprietary.refresh.shopcart".equals(action)) {
                mMainPresenter.queryCartNum();
            }
        }
    };

    @Override
    protected boolean isLoadHeadTab() {
        return false;
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void findViewById() {
        mTabViews = new TextView[]{getId(R.id.main_tab_home), getId(R.id.main_tab_category),
                getId(R.id.main_tab_cart), getId(R.id.main_tab_my)};
    }

    @Override
    protected void setListener() {
        for (TextView tab : mTabViews) {
            tab.setOnClickListener(this);
        }
    }

    @Override
    protected void processLogic() {
        mMainPresenter = new MainPresenterImpl(this, this);
        mFragmentNavigator = new FragmentNavigator(getSupportFragmentManager(), new FragmentNavigatorAdapter() {
            @Override
            public Fragment onCreateFragment(int position) {
                return createTabFragment(position);
            }

            @Override
            public String getTag(int position) {
                return "main_tab_" + (position + 1);
            }

            @Override
            public int getCount() {
                return TAB_FRAGMENTS.length;
            }
        }, R.id.main_tab_container);
        mFragmentNavigator.setDefaultPosition(TAB_HOME - 1);

        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.proprietary.homefragment");
        filter.addAction("android.intent.action.proprietary.myfragment");
        filter.addAction("android.intent.action.proprietary.logou");
        filter.addAction("android.intent.action.proprietary.refresh.shopcart");
        mLocalBroadcaseManager.registerReceiver(mReceiver, filter);

        handleIntent(getIntent());

        mMainPresenter.checkUpdateVersion();
        mMainPresenter.queryRolePermission();
        mMainPresenter.queryCartNum();
        mMainPresenter.queryMsgTotalCount();
        mMainPresenter.getGrantSwitch();
        mMainPresenter.queryCustSecretPolicyIsPrompt();
        mMainPresenter.checkOverdueImp();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // set by push before the app was brought up again
        if ("my_bill".equals(mRouteKey)) {
            mRouteKey = null;
            Intent bill = new Intent();
            bill.setClassName(this, "com.mivaro.proprietary.ui.more.bill.MyBillActivity");
            startActivity(bill);
        }
    }

    private void handleIntent(Intent intent) {
        String clickNo = intent.getStringExtra("clickNo");
        if (!TextUtils.isEmpty(clickNo)) {
            CommonUtils.setCustomEvent(this, clickNo);
        }
        int tab = intent.getIntExtra("tabPosition", mCurrentTab);
        if (intent.getBooleanExtra("cart", false)) {
            tab = TAB_CART;
        }
        changeTab(tab);
        // a link the app was opened with: routed as HrefActivity routes it for a signed-in user
        Uri data = intent.getData();
        if (data != null) {
            intent.setData(null);
            Intent href = new Intent(this, HrefActivity.class);
            href.setData(data);
            startActivity(href);
        }
        // a product link that HrefActivity kept while the app was not up: opened as
        // FourPagerController opens product links
        String productLink = ZSGlobleData.getInstance().getmSharePref().getString("fourthPage", "");
        if (!TextUtils.isEmpty(productLink)) {
            ZSGlobleData.getInstance().getmSharePref().setString("fourthPage", "");
            Intent product = new Intent();
            FourPagerController.getInstance(this).switchFourPagerActivity(product);
            product.putExtra("extra_product_code", Uri.parse(productLink).getQueryParameter("productCode"));
            startActivity(product);
        }
    }

    private Fragment createTabFragment(int position) {
        Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                .instantiate(getClassLoader(), TAB_FRAGMENTS[position]);
        if (position == TAB_CART - 1) {
            Bundle args = new Bundle();
            args.putBoolean("fromActivity", false);
            fragment.setArguments(args);
        }
        return fragment;
    }

    /**
     * @param tab TAB_HOME, TAB_CATEGORY, TAB_CART or TAB_MY
     */
    public void changeTab(int tab) {
        if (tab < TAB_HOME || tab > TAB_MY) {
            tab = TAB_HOME;
        }
        mCurrentTab = tab;
        for (int i = 0; i < mTabViews.length; i++) {
            mTabViews[i].setSelected(i == tab - 1);
        }
        mFragmentNavigator.showFragment(tab - 1);
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public void queryMsgTotalCount() {
        mMainPresenter.queryMsgTotalCount();
    }

    public int getTotalMsgCount() {
        return mTotalMsgCount;
    }

    @Override
    protected void onClickEvent(View v) {
        for (int i = 0; i < mTabViews.length; i++) {
            if (v == mTabViews[i]) {
                changeTab(i + 1);
            }
        }
    }

    @Override
    public void updateMsgCount(int totalCount) {
        mTotalMsgCount = totalCount;
    }

    @Override
    public void showVersionUpdate() {
        AppVersionBean bean = ZSGlobleData.getInstance().mCurVersionBean;
        if (bean == null || bean.getData() == null || isFinishing()) {
            return;
        }
        AppVersionBean.DataBean data = bean.getData();
        if (data.getUpgradeStatus() != 0 && !TextUtils.isEmpty(data.getAppUrl())) {
            mUpdateDialog = new UpdateManager(this).checkVersion(data.getAppVersion(), data.getAppDesc(),
                    data.getAppUrl(), data.getUpgradeStatus());
        }
    }

    @Override
    public void showPrivacy(boolean notFirst, final boolean isAgreePrivacy) {
        // notFirst: the query answered with a policy switch; isAgreePrivacy: the user must agree
        // or leave (no way to dismiss)
        if (!notFirst || isFinishing()) {
            return;
        }
        mPrivacyFragment = new PrivacyUpdateFragment();
        mPrivacyFragment.setIsExitTag(isAgreePrivacy);
        mPrivacyFragment.setPrivacyUpdateListener(new PrivacyUpdateFragment.PrivacyUpdateListener() {
            @Override
            public void selectAgree() {
                mMainPresenter.setCustSecretPolicy(isAgreePrivacy ? "1" : "0", false);
            }

            @Override
            public void selectDeny() {
                mMainPresenter.setCustSecretPolicy(isAgreePrivacy ? "1" : "0", true);
            }
        });
        getSupportFragmentManager().beginTransaction().add(mPrivacyFragment, "privacyUpdate")
                .commitAllowingStateLoss();
    }

    @Override
    public void agreePrivacy(boolean isAgreePrivacy) {
        if (!isAgreePrivacy) {
            ToastUtils.show(this, R.string.privacy_set_failure);
        }
    }

    @Override
    public Context getMyContext() {
        return this;
    }

    @Override
    public void showProgress(String msg, boolean cancelable) {
        showProgressDialog(msg, cancelable);
    }

    @Override
    public void closePorgress() {
        closeProgressDialog();
    }

    @Override
    protected void onDestroy() {
        mLocalBroadcaseManager.unregisterReceiver(mReceiver);
        if (mUpdateDialog != null && mUpdateDialog.isShowing()) {
            mUpdateDialog.dismiss();
        }
        super.onDestroy();
    }
}
