package com.mivaro.proprietary.common.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.proprietary.common.model.orderdetail.OrderDetailBtn;
import com.mivaro.proprietary.common.model.orderdetail.OrderListPageItemDto;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 功能：订单的"更多"按钮弹出的按钮列表，显示在锚点上方。点击一项后关闭，并经 EventBus 发出：
 * 订单列表里（带订单、页类型与位置）发 BtnClickEvent，订单详情里发该 OrderDetailBtn。
 */
public class PopupWindowView {

    private final PopupWindow mPopupWindow;
    private final LinearLayout mContentView;

    public PopupWindowView(Context context, List<OrderDetailBtn> btnList) {
        this(context, btnList, null, null, -1);
    }

    public PopupWindowView(Context context, List<OrderDetailBtn> btnList, final OrderListPageItemDto itemDto,
                           final String pageType, final int position) {
        mContentView = new LinearLayout(context);
        mContentView.setOrientation(LinearLayout.VERTICAL);
        mContentView.setBackgroundColor(0xFFFFFFFF);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        mPopupWindow = new PopupWindow(mContentView, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setOutsideTouchable(true);
        for (final OrderDetailBtn btn : btnList) {
            TextView item = new TextView(context);
            item.setText(btn.getName());
            item.setPadding(2 * padding, padding, 2 * padding, padding);
            item.setOnClickListener(v -> {
                mPopupWindow.dismiss();
                EventBus.getDefault().post(itemDto == null ? btn : new BtnClickEvent(btn, itemDto, pageType, position));
            });
            mContentView.addView(item);
        }
    }

    /** 显示在锚点正上方 */
    public void showUp(View anchor) {
        mContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0],
                location[1] - mContentView.getMeasuredHeight());
    }
}
