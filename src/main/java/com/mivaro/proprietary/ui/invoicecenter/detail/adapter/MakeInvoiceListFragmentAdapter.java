package com.mivaro.proprietary.ui.invoicecenter.detail.adapter;

import androidx.fragment.app.Fragment;

import com.mivaro.proprietary.ui.fragnavigator.view.FragmentNavigatorAdapter;
import com.mivaro.proprietary.ui.invoicecenter.detail.view.MakeInvoiceDetailListFragment;

/**
 * The three tabs of an invoice batch's detail: applied successfully, applying, failed. A tab's
 * position maps to the invoice status its list asks for (3 success, 1 applying, 2 failed, as the
 * detail rows read them).
 */
public class MakeInvoiceListFragmentAdapter implements FragmentNavigatorAdapter {

    private static final int[] INVOICE_STATUS = {3, 1, 2};
    private String batchNo;

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    @Override
    public Fragment onCreateFragment(int position) {
        return MakeInvoiceDetailListFragment.newInstance(INVOICE_STATUS[position], batchNo);
    }

    @Override
    public String getTag(int position) {
        return "MakeInvoiceListFragment" + position;
    }

    @Override
    public int getCount() {
        return INVOICE_STATUS.length;
    }
}
