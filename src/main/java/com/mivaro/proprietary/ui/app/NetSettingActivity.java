/*
 * Network-settings page. Through BaseAppcompatActivity's hooks it loads its layout and sets its
 * title and page name. It has no views, listeners or clicks to wire, so those hooks stay empty.
 */
package com.mivaro.proprietary.ui.app;

import android.view.View;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;

/**
 * 网络设置页面
 */
public class NetSettingActivity extends BaseAppcompatActivity {

    @Override
    protected void processLogic() {
        initBase(getString(R.string.net_setting_title), null, null, null, true, false);
        setNewPageTitle(getString(R.string.net_setting_page));
    }


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_net_setting);
    }

    @Override
    protected void findViewById() {
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void onClickEvent(View view) {
    }
}
