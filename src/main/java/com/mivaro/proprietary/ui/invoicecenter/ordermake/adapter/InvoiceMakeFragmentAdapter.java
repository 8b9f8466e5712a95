/*
 * Supplies a fragment navigator with one OrderMakeFragment per entry of an invoice type list. The
 * setters only store values and nothing is rebuilt when they change, so they must be called before
 * the navigator creates fragments. Every fragment gets the same shared settings plus its own type
 * string.
 */
package com.mivaro.proprietary.ui.invoicecenter.ordermake.adapter;

import androidx.fragment.app.Fragment;

import com.mivaro.proprietary.ui.fragnavigator.view.FragmentNavigatorAdapter;
import com.mivaro.proprietary.ui.invoicecenter.ordermake.view.OrderMakeFragment;

import java.util.List;

/**
 * 开票Fragment的适配器
 */
public class InvoiceMakeFragmentAdapter implements FragmentNavigatorAdapter {

    private List<String> zsInvoiceTypeList;
    private int combineInvoiceSize;
    private boolean enableMakeInvoice;
    private String createTimeStart;
    private String createTimeEnd;
    private boolean isInvoiceVeritedSuc;

    public boolean isInvoiceVeritedSuc() {
        return isInvoiceVeritedSuc;
    }

    public void setInvoiceVeritedSuc(boolean invoiceVeritedSuc) {
        isInvoiceVeritedSuc = invoiceVeritedSuc;
    }

    public void setEnableMakeInvoice(boolean enableMakeInvoice) {
        this.enableMakeInvoice = enableMakeInvoice;
    }

    public void setCreateTimeEnd(String createTimeEnd) {
        this.createTimeEnd = createTimeEnd;
    }

    public void setCreateTimeStart(String createTimeStart) {
        this.createTimeStart = createTimeStart;
    }

    public void setCombineInvoiceSize(int combineInvoiceSize) {
        this.combineInvoiceSize = combineInvoiceSize;
    }

    public void setZsInvoiceTypeList(List<String> zsInvoiceTypeList) {
        this.zsInvoiceTypeList = zsInvoiceTypeList;
    }

    @Override
    public Fragment onCreateFragment(int position) {
        // The position picks the type string. All other arguments are the values stored at the
        // moment this fragment is created.
        return OrderMakeFragment.newInstance(zsInvoiceTypeList.get(position), combineInvoiceSize,
                enableMakeInvoice, createTimeStart, createTimeEnd, isInvoiceVeritedSuc);
    }

    @Override
    public String getTag(int position) {
        // The type string doubles as the fragment tag, so duplicate types in the list give
        // duplicate tags.
        return zsInvoiceTypeList.get(position);
    }

    @Override
    public int getCount() {
        // Requires the type list to be set first.
        return zsInvoiceTypeList.size();
    }
}
