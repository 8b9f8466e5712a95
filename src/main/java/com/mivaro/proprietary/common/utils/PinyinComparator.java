/*
 * Orders SearchBrandBean items by their initials string. "@" always sorts first and "#" always
 * sorts last. Two "@" or two "#" compare equal, and all other initials use String.compareTo.
 */
package com.mivaro.proprietary.common.utils;

import com.mivaro.proprietary.common.model.search.SearchBrandBean;

import java.util.Comparator;

/**
 * 字母排序
 */
public class PinyinComparator implements Comparator<SearchBrandBean> {

    @Override
    public int compare(SearchBrandBean o1, SearchBrandBean o2) {
        if (("@".equals(o1.getInitials()) || "#".equals(o1.getInitials()))
                && o1.getInitials().equals(o2.getInitials())) {
            return 0;
        } else if ("@".equals(o1.getInitials())
                || "#".equals(o2.getInitials())) {
            return -1;
        } else if ("#".equals(o1.getInitials())
                || "@".equals(o2.getInitials())) {
            return 1;
        } else {
            return o1.getInitials().compareTo(o2.getInitials());
        }

    }

}
