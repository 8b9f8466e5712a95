/*
 * Supplies a fragment navigator with two record pages: position 0 builds a
 * MakeInvoiceRecordFragment and any other position builds a RepairInvoiceRecordFragment. Both
 * receive the start and end times held at creation, so the setters must run before the pages are
 * built. Each page's tag is its position as text.
 */
package com.mivaro.proprietary.ui.invoicecenter.record.adapter;

import androidx.fragment.app.Fragment;

import com.mivaro.proprietary.ui.fragnavigator.view.FragmentNavigatorAdapter;
import com.mivaro.proprietary.ui.invoicecenter.record.view.MakeInvoiceRecordFragment;
import com.mivaro.proprietary.ui.invoicecenter.record.view.RepairInvoiceRecordFragment;

/**
 * 发票记录页面的Fragment适配器
 */
public class InvoiceRecordFragmentAdapter implements FragmentNavigatorAdapter {
    private String createTimeStart;
    private String createTimeEnd;

    @Override
    public Fragment onCreateFragment(int position) {
        if (position == 0) {
            return MakeInvoiceRecordFragment.newInstance(createTimeStart,createTimeEnd);
        }
        return RepairInvoiceRecordFragment.newInstance(createTimeStart,createTimeEnd);
    }

    @Override
    public String getTag(int position) {
        return String.valueOf(position);
    }

    @Override
    public int getCount() {
        // Fixed at two pages, matching the two branches in onCreateFragment.
        return 2;
    }

    public void setCreateTimeStart(String createTimeStart) {
        this.createTimeStart = createTimeStart;
    }

    public void setCreateTimeEnd(String createTimeEnd) {
        this.createTimeEnd = createTimeEnd;
    }

}
