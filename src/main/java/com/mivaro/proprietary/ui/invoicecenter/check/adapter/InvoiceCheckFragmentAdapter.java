/*
 * Supplies the fragment navigator with one InvoiceCheckFragment per invoice type. Positions first
 * cover zsInvoiceTypeList and then continue into zsNoInvoiceTypeList. Both lists must be set
 * before use, and the no-invoice list must be non-null, since getCount always reads it.
 */
package com.mivaro.proprietary.ui.invoicecenter.check.adapter;

import androidx.fragment.app.Fragment;

import com.mivaro.proprietary.ui.fragnavigator.view.FragmentNavigatorAdapter;
import com.mivaro.proprietary.ui.invoicecenter.check.view.InvoiceCheckFragment;

import java.util.ArrayList;
import java.util.List;

public class InvoiceCheckFragmentAdapter implements FragmentNavigatorAdapter {
    /**
     * 发票查询发票类型列表
     */
    private List<String> zsInvoiceTypeList;
    /**
     * 不显示发票查询发票类型列表
     */
    private ArrayList<String> zsNoInvoiceTypeList;

    public void setZsInvoiceTypeList(List<String> zsInvoiceTypeList) {
        this.zsInvoiceTypeList = zsInvoiceTypeList;
    }

    public void setZsNoInvoiceTypeList(ArrayList<String> zsNoInvoiceTypeList) {
        this.zsNoInvoiceTypeList = zsNoInvoiceTypeList;
    }

    @Override
    public Fragment onCreateFragment(int position) {
        String invoiceQueryType = "";
        boolean isNoInvoice = true;
        // Example: types [A, B] and no-invoice types [C] give a count of 3; position 2 maps to C
        // at index 0 with isNoInvoice true.
        if (zsInvoiceTypeList == null || zsInvoiceTypeList.isEmpty()) {
            invoiceQueryType = zsNoInvoiceTypeList.get(position);
        } else if (position < zsInvoiceTypeList.size()) {
            invoiceQueryType = zsInvoiceTypeList.get(position);
            isNoInvoice = false;
        } else {
            int zsNoInvoiceTypePos = position - zsInvoiceTypeList.size();
            invoiceQueryType = zsNoInvoiceTypeList.get(zsNoInvoiceTypePos);
        }

        return InvoiceCheckFragment.newInstance(invoiceQueryType, isNoInvoice);
    }

    @Override
    public String getTag(int position) {
        if (zsInvoiceTypeList == null || zsInvoiceTypeList.isEmpty()) {
            // The zs suffix keeps the tags of no-invoice entries distinct from a type with the
            // same name in the first list.
            return zsNoInvoiceTypeList.get(position) + "zs";
        } else if (position < zsInvoiceTypeList.size()) {
            return zsInvoiceTypeList.get(position);
        } else {
            int zsNoInvoiceTypePos = position - zsInvoiceTypeList.size();
            return zsNoInvoiceTypeList.get(zsNoInvoiceTypePos) + "zs";
        }
    }

    @Override
    public int getCount() {
        // A null or empty type list counts only the no-invoice list.
        if (zsInvoiceTypeList == null || zsInvoiceTypeList.isEmpty()) {
            return zsNoInvoiceTypeList.size();
        }
        return zsInvoiceTypeList.size() + zsNoInvoiceTypeList.size();
    }
}
