/*
 * Callback taking a sub-order number, item number and remark on confirm.
 */
package com.mivaro.proprietary.ui.centerorder;

/**
 * 确认点击事件回调监听
 *
 */
public interface OnConfirmClickListener {
    void onConfirmClick(String subOrderNo,String itemNo,String remark);
}
