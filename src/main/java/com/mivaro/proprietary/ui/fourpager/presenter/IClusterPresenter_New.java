/*
 * Presenter contract for bundles: updates the bundled-item count by anchor point and returns the
 * bundle button's display value as a string.
 */
package com.mivaro.proprietary.ui.fourpager.presenter;

public interface IClusterPresenter_New {
    /**
     * @desc 更新搭配商品数量
     */
    public void updateProductClusterNum(String anchorPoint);

    /**
     * @desc 更新搭配购Button显示
     */
    public String updateClusterShow();
}
