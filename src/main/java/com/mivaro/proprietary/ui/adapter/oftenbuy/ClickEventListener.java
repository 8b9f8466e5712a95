/*
 * Order-row callback that adds submit-order and delete actions to a plain view click listener.
 */
package com.mivaro.proprietary.ui.adapter.oftenbuy;

import android.view.View;

/**
 * 点击事件的监听 可以跳转到提交订单 删除
 */

public interface ClickEventListener extends View.OnClickListener {
    void jumpToSubmitOrder(String links);
   void deleteOrder(String headerId);
}
