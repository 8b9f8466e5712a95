package com.mivaro.proprietary.common.widget.pdfview.scroll;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 功能：PDFView 右侧的页码标签（"当前页/总页数"），随滚动更新
 */
public class DefaultScrollHandle extends TextView {

    private ViewTreeObserver.OnScrollChangedListener scrollListener;
    private ScrollView scrollListenerView;

    public DefaultScrollHandle(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setBackgroundColor(0x99000000);
        int padding = (int) (6 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
    }

    /** 加到 pdfView 上，跟随 scrollView 中 pages 的滚动显示页码 */
    public void attach(FrameLayout pdfView, final ScrollView scrollView, final LinearLayout pages, final int pageCount) {
        if (getParent() == null) {
            pdfView.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        }
        setText(pageCount > 0 ? "1/" + pageCount : "");
        if (scrollListener != null) {
            scrollListenerView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        }
        scrollListener = () -> {
            int page = 0;
            for (int i = 0; i < pages.getChildCount(); i++) {
                if (pages.getChildAt(i).getTop() <= scrollView.getScrollY()) {
                    page = i;
                }
            }
            setText((page + 1) + "/" + pageCount);
        };
        scrollListenerView = scrollView;
        scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }
}
