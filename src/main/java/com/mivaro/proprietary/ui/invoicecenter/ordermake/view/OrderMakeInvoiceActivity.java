/*
 * Runs the order invoice-making screen. It builds one tab per invoice type code from the
 * "zsInvoiceOrderTypeList" intent extra, and a FragmentNavigator swaps the matching fragment into
 * invoice_container. A right-side drawer filters by an enable-make toggle and a creation time
 * range. processLogic reads the extras, builds the tabs, and hands the type list, combine size and
 * certification flag to InvoiceMakeFragmentAdapter before the navigator first shows the tab at
 * tabState. A confirmed filter is validated, copied onto the adapter and posted as an
 * InvoiceMakeFilterEvent on EventBus. The "zsThemType" preference switches layouts and drawables
 * to their red variants.
 */
package com.mivaro.proprietary.ui.invoicecenter.ordermake.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.DateUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.fragnavigator.model.FragmentNavigator;
import com.mivaro.proprietary.ui.invoicecenter.ordermake.adapter.InvoiceMakeFragmentAdapter;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderMakeInvoiceActivity extends BaseAppcompatActivity implements TabLayout.OnTabSelectedListener {

    private TabLayout makeInvoiceTablayout;
    /**
     * Maps the type codes 01, 02, 04 and 05 to tab titles. A code missing from the map gives a
     * null title.
     */
    private HashMap<String, String> invoiceTypeMap;
    /**
     * Position of the tab and fragment currently shown. It starts at 0 and serves as the
     * navigator's default and initial position.
     */
    private int tabState;

    private DrawerLayout invoiceDrawerLayout;
    private TextView filterEnableMakeTv;
    private TextView filterStartTimeTv;
    private TextView filterEndTimeTv;
    private TextView filterBtnCancel, filterBtnSelect;
    /**
     * Falls back to 1000 when the intent has no "combineInvoiceSize" extra.
     */
    private int combineInvoiceSize;
    private InvoiceMakeFragmentAdapter invoiceMakeFragmentAdapter;
    private FragmentNavigator mFragmentNavigator;
    private boolean hasCertifiedAddTax;
    private List<String> zsInvoiceTypeList;
    /**
     * An empty string means that bound is unset. The cancel button resets both bounds to empty.
     */
    private String createTimeStart = "";
    private String createTimeEnd = "";
    private FragmentManager fragmentManager;


    @Override
    protected void processLogic() {
        initBase(getString(R.string.invoice_make), "", "", "", true, false);
        setNewPageTitle(getString(R.string.order_make_invoice_page));
        mFunImgBtn.setVisibility(View.VISIBLE);
        mFunImgBtn.setBackgroundResource(R.drawable.invoice_filter);
        invoiceTypeMap = new HashMap<>();
        invoiceTypeMap.put("01", "待开-增值税专用发票");
        invoiceTypeMap.put("02", "待开-纸质普通发票");
        invoiceTypeMap.put("04", "待开-电子发票");
        invoiceTypeMap.put("05", "待开-暂不开票");

        Intent intent = getIntent();
        // All tab and navigator setup happens only inside this branch.
        if (intent != null) {
            zsInvoiceTypeList = intent.getStringArrayListExtra("zsInvoiceOrderTypeList");
            combineInvoiceSize = intent.getIntExtra("combineInvoiceSize", 1000);
            hasCertifiedAddTax = intent.getBooleanExtra("hasCertifiedAddTax", false);
            initTabLayout();
            invoiceMakeFragmentAdapter = new InvoiceMakeFragmentAdapter();
            invoiceMakeFragmentAdapter.setZsInvoiceTypeList(zsInvoiceTypeList);
            invoiceMakeFragmentAdapter.setCombineInvoiceSize(combineInvoiceSize);
            invoiceMakeFragmentAdapter.setInvoiceVeritedSuc(hasCertifiedAddTax);
            fragmentManager = getSupportFragmentManager();
            // The navigator receives tabState as "extra_current_position" in its onCreate bundle
            // before the first showFragment call.
            mFragmentNavigator = new FragmentNavigator(fragmentManager, invoiceMakeFragmentAdapter, R.id.invoice_container);
            mFragmentNavigator.setDefaultPosition(tabState);
            Bundle bundle = new Bundle();
            bundle.putInt("extra_current_position", tabState);
            mFragmentNavigator.onCreate(bundle);
            mFragmentNavigator.showFragment(tabState, false);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Shows the current tab again with true as the second argument, where first display and
        // tab switches pass false.
        mFragmentNavigator.showFragment(tabState, true);
    }


    @Override
    protected void loadViewLayout() {
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            setContentView(R.layout.activity_order_make_invoice_filter_red);
        } else {
            setContentView(R.layout.activity_order_make_invoice_filter);
        }
    }

    private void initTabLayout() {
        if (zsInvoiceTypeList != null && !zsInvoiceTypeList.isEmpty()) {
            // With more than one type the tabs scroll; a single type uses fixed mode. A null or
            // empty list adds no tabs.
            if (zsInvoiceTypeList.size() > 1) {
                makeInvoiceTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            } else {
                makeInvoiceTablayout.setTabMode(TabLayout.MODE_FIXED);
            }
            // Tabs are added in list order, so tab i belongs to the i-th code, and onTabSelected
            // passes that same position to the navigator.
            for (String invoiceType : zsInvoiceTypeList) {
                tabItem(makeInvoiceTablayout, invoiceTypeMap.get(invoiceType));
            }
        }
    }

    private View tabItem(TabLayout tabLayout, String title) {
        TabLayout.Tab tab = tabLayout.newTab();
        // Both custom tab layouts must contain R.id.tv_tab_title, which is set here and looked up
        // again in tabStatus.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            tab.setCustomView(R.layout.layout_tab_item_layout2_red);
        } else {
            tab.setCustomView(R.layout.layout_tab_item_layout2);
        }
        View view = tab.getCustomView();
        TextView textView = (TextView) view.findViewById(R.id.tv_tab_title);
        textView.setText(title);
        tabLayout.addTab(tab);
        return view;
    }

    @Override
    protected void findViewById() {
        mBackImgBtn = findViewById(R.id.backImageButton);
        makeInvoiceTablayout = findViewById(R.id.make_invoice_tablayout);
        invoiceDrawerLayout = findViewById(R.id.invoice_drawer_layout);
        filterEnableMakeTv = findViewById(R.id.filter_enable_make_tv);
        filterStartTimeTv = findViewById(R.id.filter_start_time_tv);
        filterEndTimeTv = findViewById(R.id.filter_end_time_tv);
        filterBtnCancel = findViewById(R.id.filter_btn_cancel);
        filterBtnSelect = findViewById(R.id.filter_btn_select);
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            filterBtnSelect.setBackgroundResource(R.drawable.blue_btn_has_cornor_red);
        }
    }

    @Override
    protected void setListener() {
        mBackImgBtn.setOnClickListener(this);
        mFunImgBtn.setOnClickListener(this);
        filterEnableMakeTv.setOnClickListener(this);
        filterStartTimeTv.setOnClickListener(this);
        filterEndTimeTv.setOnClickListener(this);
        filterBtnCancel.setOnClickListener(this);
        filterBtnSelect.setOnClickListener(this);
        makeInvoiceTablayout.addOnTabSelectedListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.backImageButton:
                finish();
                break;
            // Opens the filter drawer on the right edge, or closes it if it is already open.
            case R.id.head_sec_btn: {
                if (invoiceDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    invoiceDrawerLayout.closeDrawer(Gravity.RIGHT);
                } else {
                    invoiceDrawerLayout.openDrawer(Gravity.RIGHT);
                }
            }
            break;
            case R.id.filter_enable_make_tv:
                // Flips the toggle. Its value is read only when a filter is confirmed.
                filterEnableMakeTv.setSelected(!filterEnableMakeTv.isSelected());
                break;
            case R.id.filter_start_time_tv:
                showSelectDialog(filterStartTimeTv);
                break;
            case R.id.filter_end_time_tv:
                showSelectDialog(filterEndTimeTv);
                break;
            // Resets every filter control and confirms at once, so the cleared filter is posted
            // and the drawer closes.
            case R.id.filter_btn_cancel: {
                filterEnableMakeTv.setSelected(false);
                filterStartTimeTv.setText(getString(R.string.filter_start_time));
                filterEndTimeTv.setText(getString(R.string.filter_end_time));
                createTimeStart = "";
                createTimeEnd = "";
                filterConfirm();
            }
            break;
            case R.id.filter_btn_select: {
                // A time range needs both ends or neither. If only one end is set, a toast names
                // the missing one and returns before filterConfirm, so the drawer stays open and
                // nothing is applied.
                if (TextUtils.isEmpty(createTimeStart) && !TextUtils.isEmpty(createTimeEnd)) {
                    ToastUtils.show(BaseApplication.getInstance().getApplicationContext(), R.string.start_time);
                    return;
                } else if (!TextUtils.isEmpty(createTimeStart) && TextUtils.isEmpty(createTimeEnd)) {
                    ToastUtils.show(BaseApplication.getInstance().getApplicationContext(), R.string.end_time);
                    return;
                }
                filterConfirm();
            }
            break;
            default:
                break;
        }
    }

    private void filterConfirm() {
        invoiceDrawerLayout.closeDrawer(Gravity.RIGHT);
        // Stores the filter on the adapter and also posts it. The event carries the toggle state
        // and both time strings, which are empty when unset.
        invoiceMakeFragmentAdapter.setEnableMakeInvoice(filterEnableMakeTv.isSelected());
        invoiceMakeFragmentAdapter.setCreateTimeStart(createTimeStart);
        invoiceMakeFragmentAdapter.setCreateTimeEnd(createTimeEnd);
        EventBus.getDefault().post(new InvoiceMakeFilterEvent(filterEnableMakeTv.isSelected(), createTimeStart, createTimeEnd));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        tabStatus(tab, true);
        int position = tab.getPosition();
        // Switches only when the position changes, so selecting the tab already shown does not
        // call showFragment again.
        if (tabState != position) {
            tabState = position;
            mFragmentNavigator.showFragment(position, false);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tabStatus(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Sets the selected state on the title TextView so its styling follows the tab.
     */
    private void tabStatus(TabLayout.Tab tab, boolean isSelected) {
        View customView = tab.getCustomView();
        if (customView != null) {
            TextView textView = customView.findViewById(R.id.tv_tab_title);
            textView.setSelected(isSelected);
        }
    }

    private void showSelectDialog(final TextView textView) {
        FragmentTransaction fragmentTransaction = (getSupportFragmentManager()).beginTransaction();
        TimePickerDialog timePickerDialog = new TimePickerDialog();
        timePickerDialog.setConfirmTimeListener(new TimePickerDialog.ConfirmTimeListener() {
            @Override
            public void confirmTime(String timeStr) {
                // The clicked view's id decides which bound is set. A new start is rejected when
                // an end exists and DateUtils.dateCompare(start, end) is true. A new end is
                // rejected when a start exists and dateCompare(start, end) is true. On rejection a
                // toast is shown, and both the field and its text keep their old values.
                if (textView.getId() == R.id.filter_start_time_tv) {
                    if (!TextUtils.isEmpty(createTimeEnd) && DateUtils.dateCompare(timeStr, createTimeEnd)) {
                        ToastUtils.show(getApplicationContext(), R.string.start_time_tip);
                    } else {
                        createTimeStart = timeStr;
                        textView.setText(timeStr);
                    }
                } else {
                    if (!TextUtils.isEmpty(createTimeStart) && DateUtils.dateCompare(createTimeStart, timeStr)) {
                        ToastUtils.show(getApplicationContext(), R.string.end_time_tip);
                    } else {
                        createTimeEnd = timeStr;
                        textView.setText(timeStr);
                    }
                }

            }
        });
        // Adding the picker through a transaction committed with state loss allowed avoids the
        // exception a plain commit throws after the activity state is saved.
        fragmentTransaction.add(timePickerDialog, "selectConfirmDialogFragment");
        fragmentTransaction.commitAllowingStateLoss();
    }
}
