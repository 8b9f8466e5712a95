/*
 * Callback contract that OrderListAdapter hands to its order holders. Besides plain view clicks,
 * it covers showing an order number, an item click carrying the position and a check image, and
 * opening an order detail URL.
 */
package com.mivaro.proprietary.ui.adapter.orderlist;

import android.view.View;
import android.widget.TextView;

import com.mivaro.proprietary.common.model.orderdetail.OrderListPageItemDto;
import com.mivaro.proprietary.common.widget.CheckedImageView;

public interface ClickEventListener extends View.OnClickListener {

    void showOrderNo(TextView showView, String orderNo);

    void onItemClick(View titleView, OrderListPageItemDto orderListPageItemDto, String orderNo, int position, CheckedImageView checkedImageView);

    void jumpToOrderDetail(String url);
}
