/*
 * Hosts role management: a FragmentNavigator built from RoleFragmentAdapter swaps fragments inside
 * frame_layout, and the first one is shown at start. The tab bar starts hidden and becomes visible
 * only when handleMessage receives SUPER_MANAGER_CONF_SUC, which follows the request that
 * processLogic makes through MoreModel on the base handler. Selecting a tab shows that tab's
 * fragment, and a new intent forces the first fragment to refresh.
 */
package com.mivaro.proprietary.ui.more.role;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.fragnavigator.model.FragmentNavigator;
import com.mivaro.proprietary.ui.more.model.MoreModel;

/**
 * 角色管理页面
 */
public class RoleManageActivity extends BaseAppcompatActivity implements TabLayout.OnTabSelectedListener {
    private TabLayout roleTabLayout;
    private FragmentNavigator fragmentNavigator;
    private LinearLayout roleTabParentLayout;
    private MoreModel moreModel;

    @Override
    protected void loadViewLayout() {
        // Picks the red layout variant when the stored zsThemType preference is true.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            setContentView(R.layout.activity_role_manage_red);
        } else {
            setContentView(R.layout.activity_role_manage);
        }
    }

    @Override
    protected void findViewById() {
        initBase(getString(R.string.role_manage), "", null, null, true, false);
        roleTabParentLayout = (LinearLayout) findViewById(R.id.layout_role_tab);
        roleTabLayout = (TabLayout) findViewById(R.id.role_tab_layout);
        // Hidden until the configuration request succeeds, so tabs only appear after a
        // SUPER_MANAGER_CONF_SUC reply.
        roleTabParentLayout.setVisibility(View.GONE);
    }

    @Override
    protected void processLogic() {
        RoleFragmentAdapter adapter = new RoleFragmentAdapter();
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentNavigator = new FragmentNavigator(fragmentManager, adapter, R.id.frame_layout);
        fragmentNavigator.setDefaultPosition(0);//直接选中第一个
        showCurrentTab(0, false);

        // MoreModel gets the base handler, so its replies arrive in handleMessage on this
        // activity.
        if (getBaseHandler() != null) {
            moreModel = new MoreModel(this, getBaseHandler());
        }

        moreModel.requestSuperManagerConf();
    }

    @Override
    protected void onClickEvent(View view) {
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes true so the first fragment is refreshed rather than just shown again when the
        // activity receives a new intent.
        showCurrentTab(0, true);
    }


    @Override
    protected void setListener() {
        roleTabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab position is used directly as the navigator's fragment index.
        showCurrentTab(tab.getPosition(), false);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * 显示当前页面
     *
     * @param index 页面索引
     */
    protected void showCurrentTab(int index, boolean isForceUpdate) {
        fragmentNavigator.showFragment(index, isForceUpdate);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == ZsHandleMessage.SUPER_MANAGER_CONF_SUC) {
            roleTabParentLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getBaseHandler() != null) {
            // Drops pending messages so none, such as a late configuration reply, is handled after
            // the activity is destroyed.
            getBaseHandler().removeCallbacksAndMessages(null);
        }
    }

}
