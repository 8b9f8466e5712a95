/*
 * Callback that receives the list position of a row whose checkbox was tapped.
 */
package com.mivaro.proprietary.ui.adapter.more;

/***
 * 多条订单选中状态回传接口
 */
public interface OnCheckListener {

    void onChkChanged(int pos);
}
