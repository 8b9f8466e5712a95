/*
 * Builds the invoice check screen as a scrollable tab bar over a fragment container, with one tab
 * per invoice type code. processLogic fills the code-to-label maps and reads the invoice codes
 * from the launching Intent. It hands both code lists to the fragment adapter, builds the tabs in
 * that same order and starts a FragmentNavigator on tabState. From then on, tab selection switches
 * fragments, and tabState records the shown position. The header search button opens the search
 * activity.
 */
package com.mivaro.proprietary.ui.invoicecenter.check.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.fragnavigator.model.FragmentNavigator;
import com.mivaro.proprietary.ui.invoicecenter.check.adapter.InvoiceCheckFragmentAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 发票检验页面界面
 */
public class InvoiceCheckActivity extends BaseAppcompatActivity implements TabLayout.OnTabSelectedListener {

    private TabLayout invoiceCheckTablayout;
    /**
     * 发票类型编码与标签名称的对应
     */
    private HashMap<String, String> invoiceTypeMap;
    /**
     * Labels for the 补开 tabs, keyed by the codes in zsNoInvoiceTypeList.
     */
    private HashMap<String, String> noInvoiceTypeMap;

    private InvoiceCheckFragmentAdapter invoiceCheckFragmentAdapter;

    /**
     * Codes taken from the Intent extra. This is null when the Intent or the extra is missing,
     * which leaves only the 补开 tabs.
     */
    private ArrayList<String> zsInvoiceTypeList;
    private ArrayList<String> zsNoInvoiceTypeList;

    private FragmentManager fragmentManager;
    private FragmentNavigator mFragmentNavigator;

    /**
     * Position of the fragment currently shown; it starts at 0, so the first tab is shown
     * initially.
     */
    private int tabState;

    @Override
    protected void loadViewLayout() {
        // The zsThemType preference picks the red layout variant; tabItem checks the same flag so
        // the tabs match the page.
        if (ZSGlobleData.getInstance().getmSharePref()
                .getBoolean("zsThemType", false)) {
            setContentView(R.layout.activity_invoice_check_red);
        }else {
            setContentView(R.layout.activity_invoice_check);
        }

    }

    @Override
    protected void findViewById() {
        invoiceCheckTablayout = findViewById(R.id.invoice_check_tablayout);

    }

    @Override
    protected void setListener() {
        invoiceCheckTablayout.addOnTabSelectedListener(this);
        mFunImgBtn.setOnClickListener(this);

    }

    @Override
    protected void onClickEvent(View v) {
        // Only the header search button is handled; other clicks do nothing.
        if (v.getId() == R.id.head_sec_btn) {
            Intent intent = new Intent(this, InvoiceCheckSearchActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.invoice_check_page));
        invoiceTypeMap = new HashMap<>();
        // Codes 02 and 06 map to the same label, so both would produce identically named tabs.
        invoiceTypeMap.put("01", "增值税专用发票");
        invoiceTypeMap.put("02", "纸质普通发票");
        invoiceTypeMap.put("06", "纸质普通发票");
        invoiceTypeMap.put("04", "电子发票");
        invoiceTypeMap.put("05", "暂不开票");
        initBase(getString(R.string.invoice_check), "", "", "", true, false);
        Intent intent = getIntent();
        // The 补开 codes are fixed here, independent of the Intent, and their order decides the
        // order of the tabs that follow the Intent's tabs.
        zsNoInvoiceTypeList = new ArrayList<>();
        zsNoInvoiceTypeList.add("04");
        zsNoInvoiceTypeList.add("06");
        zsNoInvoiceTypeList.add("01");
        noInvoiceTypeMap = new HashMap<>();
        noInvoiceTypeMap.put("01", "补开-增值税专用发票");
        noInvoiceTypeMap.put("06", "补开-纸质普通发票");
        noInvoiceTypeMap.put("04", "补开-电子发票");
        invoiceCheckFragmentAdapter = new InvoiceCheckFragmentAdapter();
        // The adapter and the tab bar are fed from the same ordered lists, and the tab position is
        // what the navigator is later asked to show.
        invoiceCheckFragmentAdapter.setZsNoInvoiceTypeList(zsNoInvoiceTypeList);
        if (null != intent) {
            zsInvoiceTypeList = intent.getStringArrayListExtra("zsInvoiceCheckTypeList");
            invoiceCheckFragmentAdapter.setZsInvoiceTypeList(zsInvoiceTypeList);
        }
        // Example: with Intent codes 01 and 04, positions 0 to 4 become 增值税专用发票, 电子发票, 补开-电子发票,
        // 补开-纸质普通发票 and 补开-增值税专用发票, and tabState 0 shows the first.
        initTabLayout();
        fragmentManager = getSupportFragmentManager();
        mFragmentNavigator = new FragmentNavigator(fragmentManager, invoiceCheckFragmentAdapter, R.id.check_container);
        mFragmentNavigator.setDefaultPosition(tabState);

        Bundle bundle = new Bundle();
        bundle.putInt("extra_current_position", tabState);
        mFragmentNavigator.onCreate(bundle);
        mFragmentNavigator.showFragment(tabState, false);
        mFunImgBtn.setVisibility(View.VISIBLE);
        mFunImgBtn.setBackgroundResource(R.drawable.order_search_icon);

    }

    /**
     * 初始化TAB
     */
    private void initTabLayout() {
        invoiceCheckTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The Intent's tabs come first; a code absent from invoiceTypeMap passes null as the tab
        // text.
        if (null != zsInvoiceTypeList && !zsInvoiceTypeList.isEmpty()) {
            for (String typeCode : zsInvoiceTypeList) {
                tabItem(invoiceCheckTablayout, invoiceTypeMap.get(typeCode));
            }
        }

        for (String typeCode : zsNoInvoiceTypeList) {
            tabItem(invoiceCheckTablayout, noInvoiceTypeMap.get(typeCode));
        }

    }

    /**
     * 添加 tab操作
     *
     * @param tabLayout
     * @param txt
     * @return
     */
    private View tabItem(TabLayout tabLayout, String txt) {
        TabLayout.Tab mTab = tabLayout.newTab();
        // Each tab uses a custom view so that tabStatus can later find its title TextView.
        if (ZSGlobleData.getInstance().getmSharePref()
                .getBoolean("zsThemType", false)) {
            mTab.setCustomView(R.layout.layout_tab_item_layout2_red);
        }else {
            mTab.setCustomView(R.layout.layout_tab_item_layout2);
        }
        View mTabView = mTab.getCustomView();
        TextView tab_title = mTabView.findViewById(R.id.tv_tab_title);
        tab_title.setText(txt);
        tabLayout.addTab(mTab);
        return mTabView;
    }

    /**
     * Toggles the selected state of the tab's title view only; a tab without a custom view is
     * skipped.
     */
    private void tabStatus(TabLayout.Tab tab, boolean isSelecter) {
        View mTabView = tab.getCustomView();
        if (null != mTabView) {
            TextView tv_tab_title = mTabView.findViewById(R.id.tv_tab_title);
            tv_tab_title.setSelected(isSelecter);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        tabStatus(tab, true);
        int currentPosition = tab.getPosition();
        // Skipping an unchanged position avoids asking the navigator to show the fragment that is
        // already shown.
        if (tabState != currentPosition) {
            tabState = currentPosition;
            mFragmentNavigator.showFragment(currentPosition, false);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tabStatus(tab, false);

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

}
