/*
 * Orders TopTenConvertBean items by top type, and by item type within the same top type. Both
 * arguments are cast, so any other object throws ClassCastException.
 */
package com.mivaro.proprietary.ui.adapter.report;

import com.mivaro.proprietary.common.model.report.TopTenConvertBean;

import java.util.Comparator;

public class ReportItemData implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        TopTenConvertBean item1 = (TopTenConvertBean) lhs;
        TopTenConvertBean item2 = (TopTenConvertBean) rhs;
        int index1 = item1.getTopType() - item2.getTopType();
        if (index1 == 0) {
            return item1.getItemType() - item2.getItemType();
        } else {
            return index1;
        }

    }
}
