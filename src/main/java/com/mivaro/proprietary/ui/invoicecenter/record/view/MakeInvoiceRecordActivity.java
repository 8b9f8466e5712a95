/*
 * Hosts the invoice record screen: a two-tab bar that swaps record fragments through a
 * FragmentNavigator, and a right-side drawer for filtering by creation-date range. The range is
 * kept in createTimeStart and createTimeEnd. The date picker callbacks change these fields, and
 * the cancel button resets them. Confirming pushes the range into the fragment adapter, so
 * fragments created later use it, and posts an InvoiceRecordFilterEvent on the default EventBus so
 * live fragments reload. processLogic relies on the views that findViewById looks up, so
 * findViewById must run first.
 */
package com.mivaro.proprietary.ui.invoicecenter.record.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.DateUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.fragnavigator.model.FragmentNavigator;
import com.mivaro.proprietary.ui.invoicecenter.ordermake.view.TimePickerDialog;
import com.mivaro.proprietary.ui.invoicecenter.record.adapter.InvoiceRecordFragmentAdapter;

import org.greenrobot.eventbus.EventBus;

public class MakeInvoiceRecordActivity extends BaseAppcompatActivity implements
        TabLayout.OnTabSelectedListener {
    private TabLayout invoiceRecordTablayout;
    private FragmentNavigator mFragmentNavigator;
    private InvoiceRecordFragmentAdapter invoiceRecordFragmentAdapter;
    /**
     * Current tab position, also used as the fragment position. It starts at 0, so the first tab's
     * fragment is shown first.
     */
    private int tabState;
    private DrawerLayout invoiceRecordDrawerLayout;
    private TextView recordFilterStartTimeTv;
    private TextView recordFilterEndTimeTv;
    private TextView recordFilterBtnSelectTv;
    /**
     * Filter range as "yyyy-MM-dd" strings. Both the picker callbacks and the filter buttons read
     * and write these fields.
     */
    private String createTimeStart;
    private String createTimeEnd;
    private TextView recordFilterBtnCancelTv;

    @Override
    protected void processLogic() {
        initBase(getString(R.string.invoice_record), "", "", "", true, false);
        // Turns the header function button into the filter icon. setListener routes its clicks
        // into onClickEvent.
        mFunImgBtn.setVisibility(View.VISIBLE);
        mFunImgBtn.setBackgroundResource(R.drawable.invoice_filter);
        // Tab positions follow the order the tabs are added: 0 for normal records and 1 for repair
        // records. onTabSelected passes these positions straight to the navigator.
        tabItem(invoiceRecordTablayout, getString(R.string.normal_invoice_record));
        tabItem(invoiceRecordTablayout, getString(R.string.repair_invoice_record));
        invoiceRecordFragmentAdapter = new InvoiceRecordFragmentAdapter();
        // Sets the default range on the adapter before the navigator creates any fragment, so the
        // first fragment starts with it. The cancel button restores the same pair.
        createTimeStart = DateUtils.getBeforeMonthDay(3, "yyyy-MM-dd");
        createTimeEnd = DateUtils.getCurrentDay("yyyy-MM-dd");
        invoiceRecordFragmentAdapter.setCreateTimeStart(createTimeStart);
        invoiceRecordFragmentAdapter.setCreateTimeEnd(createTimeEnd);
        mFragmentNavigator = new FragmentNavigator(getSupportFragmentManager(),
                invoiceRecordFragmentAdapter, R.id.invoice_record_container);
        // tabState goes in both as the default position and in the bundle under
        // "extra_current_position" before onCreate. Since tabState is still 0 here, the first
        // tab's fragment is the one shown.
        mFragmentNavigator.setDefaultPosition(tabState);
        Bundle bundle = new Bundle();
        bundle.putInt("extra_current_position", tabState);
        mFragmentNavigator.onCreate(bundle);
        mFragmentNavigator.showFragment(tabState, false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-shows the current tab's fragment when a new intent arrives. This is the only call
        // that passes true as the second argument.
        mFragmentNavigator.showFragment(tabState, true);
    }

    @Override
    protected void loadViewLayout() {
        // The "zsThemType" preference picks the red layout variant. findViewById and tabItem check
        // the same flag so the buttons and tabs match.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            setContentView(R.layout.activity_invoice_record_filter_red);
        } else {
            setContentView(R.layout.activity_invoice_record_filter);
        }
    }

    @Override
    protected void findViewById() {
        invoiceRecordTablayout = (TabLayout) findViewById(R.id.invoice_record_tablayout);
        // Fixed mode gives both tabs an equal share of the bar width.
        invoiceRecordTablayout.setTabMode(TabLayout.MODE_FIXED);
        invoiceRecordDrawerLayout = (DrawerLayout) findViewById(R.id.invoice_record_drawer_layout);
        recordFilterStartTimeTv = (TextView) findViewById(R.id.record_filter_start_time_tv);
        recordFilterEndTimeTv = (TextView) findViewById(R.id.record_filter_end_time_tv);
        recordFilterBtnSelectTv = (TextView) findViewById(R.id.record_filter_btn_select);
        recordFilterBtnCancelTv = (TextView) findViewById(R.id.record_filter_btn_cancel);
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            recordFilterBtnSelectTv.setBackgroundResource(R.drawable.blue_btn_has_cornor_red);
        }
    }

    /**
     * Builds a tab with a custom layout and puts the title into its tv_tab_title view. tabStatus
     * later looks up that same id to show the selected state, so both layout variants must contain
     * it.
     */
    private View tabItem(TabLayout xTablayout, String title) {
        TabLayout.Tab tab = xTablayout.newTab();
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            tab.setCustomView(R.layout.layout_tab_item_layout2_red);
        } else {
            tab.setCustomView(R.layout.layout_tab_item_layout2);
        }
        View inflate = tab.getCustomView();
        ((TextView) inflate.findViewById(R.id.tv_tab_title)).setText(title);
        xTablayout.addTab(tab);
        return inflate;
    }

    @Override
    protected void setListener() {
        invoiceRecordTablayout.addOnTabSelectedListener(this);
        mFunImgBtn.setOnClickListener(this);
        recordFilterStartTimeTv.setOnClickListener(this);
        recordFilterEndTimeTv.setOnClickListener(this);
        recordFilterBtnSelectTv.setOnClickListener(this);
        recordFilterBtnCancelTv.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.head_sec_btn:
                // The header button toggles the right-side filter drawer open or closed.
                if (invoiceRecordDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    invoiceRecordDrawerLayout.closeDrawer(Gravity.RIGHT);
                } else {
                    invoiceRecordDrawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.record_filter_end_time_tv:
                showSelectDialog(recordFilterEndTimeTv);
                break;
            case R.id.record_filter_start_time_tv:
                showSelectDialog(recordFilterStartTimeTv);
                break;
            case R.id.record_filter_btn_cancel:
                // Cancel puts the placeholder texts back on both labels and resets the range to
                // the default pair. The labels then show placeholders even though a default range
                // is still applied, and the range takes effect at once through filterConfirm.
                recordFilterStartTimeTv.setText(getString(R.string.filter_start_time));
                recordFilterEndTimeTv.setText(getString(R.string.filter_end_time));
                createTimeStart = DateUtils.getBeforeMonthDay(3, "yyyy-MM-dd");
                createTimeEnd = DateUtils.getCurrentDay("yyyy-MM-dd");
                filterConfirm();
                break;
            case R.id.record_filter_btn_select:
                // Applies the filter only when the start and end are both set or both empty. If
                // exactly one is set, a toast names the missing one; for example, a start with no
                // end shows end_time and the drawer stays open.
                if (!TextUtils.isEmpty(createTimeStart)) {
                    if (!TextUtils.isEmpty(createTimeEnd)) {
                        filterConfirm();
                    } else {
                        ToastUtils.show(BaseApplication.getInstance().getApplicationContext(), R.string.end_time);
                    }
                } else {
                    if (!TextUtils.isEmpty(createTimeEnd)) {
                        ToastUtils.show(BaseApplication.getInstance().getApplicationContext(), R.string.start_time);
                    } else {
                        filterConfirm();
                    }
                }
                break;
            default:
                break;

        }
    }

    /**
     * Closes the drawer and updates the adapter, which covers fragments not yet created. The
     * EventBus post reaches fragments already registered; the make-invoice fragment handles it in
     * filterInvoice by reloading from page 1.
     */
    private void filterConfirm() {
        invoiceRecordDrawerLayout.closeDrawer(Gravity.RIGHT);
        invoiceRecordFragmentAdapter.setCreateTimeStart(createTimeStart);
        invoiceRecordFragmentAdapter.setCreateTimeEnd(createTimeEnd);
        EventBus.getDefault().post(new InvoiceRecordFilterEvent(createTimeStart,
                createTimeEnd));
    }

    /**
     * Shows a TimePickerDialog for the given label. The callback tells start from end by the
     * label's id and only accepts a date that keeps the range in order.
     */
    private void showSelectDialog(final TextView textView) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        TimePickerDialog selectReturnDateDialog = new TimePickerDialog();
        selectReturnDateDialog.setConfirmTimeListener(new TimePickerDialog.ConfirmTimeListener() {
            @Override
            public void confirmTime(String time) {
                // dateCompare always takes the start first and the end second. When it returns
                // true, the new date is dropped with a tip toast, leaving both the field and the
                // label unchanged. Against an empty opposite bound, any date is accepted.
                if (textView.getId() == R.id.record_filter_start_time_tv) {
                    if (!TextUtils.isEmpty(createTimeEnd)) {
                        if (DateUtils.dateCompare(time, createTimeEnd)) {
                            ToastUtils.show(MakeInvoiceRecordActivity.this.getApplicationContext(),
                                    R.string.start_time_tip);
                        } else {
                            createTimeStart = time;
                            textView.setText(time);
                        }
                    } else {
                        createTimeStart = time;
                        textView.setText(time);
                    }
                } else {
                    if (!TextUtils.isEmpty(createTimeStart)) {
                        if (DateUtils.dateCompare(createTimeStart, time)) {
                            ToastUtils.show(MakeInvoiceRecordActivity.this.getApplicationContext(),
                                    R.string.end_time_tip);
                        } else {
                            createTimeEnd = time;
                            textView.setText(time);
                        }
                    } else {
                        createTimeEnd = time;
                        textView.setText(time);
                    }
                }
            }
        });
        // commitAllowingStateLoss lets the dialog be added even after the activity's state has
        // been saved, instead of throwing. If the state is later restored, that transaction may be
        // lost.
        ft.add(selectReturnDateDialog, "selectConfirmDialogFragment");
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Highlights the new tab's title. The fragment is switched only when the position really
        // changes, so the current fragment is not shown twice.
        tabStatus(tab, true);
        int index = tab.getPosition();
        if (tabState != index) {
            tabState = index;
            mFragmentNavigator.showFragment(tabState, false);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Clears the highlight on the tab being left, so only one title appears selected.
        tabStatus(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }


    /**
     * Tabs without a custom view are skipped. For the rest, the selected state goes on the title
     * TextView inside the custom view.
     */
    private void tabStatus(TabLayout.Tab tab, boolean isSelected) {
        View inflate = tab.getCustomView();
        if (inflate != null) {
            TextView text = inflate.findViewById(R.id.tv_tab_title);
            text.setSelected(isSelected);
        }
    }
}
