/*
 * Declares one callback that receives a category object and its int position when a tab is
 * selected.
 */
package com.mivaro.proprietary.common.listener;

import com.mivaro.proprietary.common.model.cms.CmsCategoryDto;

public interface CategoryCallback {
    /**
     * 选择切换Tab
     */
    void selectTab(CmsCategoryDto cmsCategoryDto, int position);
}
