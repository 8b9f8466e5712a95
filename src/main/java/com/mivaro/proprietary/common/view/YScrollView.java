/*
 * A ScrollView that, once enabled through setNeedScrollY, writes its vertical scroll offset to the
 * static ProductParamDetailFragment_New.mScrollLinearY on every scroll change, so other code can
 * read the latest position.
 */
package com.mivaro.proprietary.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.proprietary.ui.fourpager.view.ProductParamDetailFragment_New;

public class YScrollView extends ScrollView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * False by default, so nothing is published until setNeedScrollY(true) is called.
     */
    private boolean needScrollY;

    public YScrollView(Context context) {
        super(context);
    }

    public YScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setNeedScrollY(boolean flag) {
        needScrollY = flag;

    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (PatchProxy.proxy(new Object[]{new Integer(l), new Integer(t), new Integer(oldl), new Integer(oldt)}, this, changeQuickRedirect, false, 1278, new Class[]{int.class, int.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        // The parent's handling runs first; the value stored is getScrollY(), the current offset,
        // rather than the t argument.
        super.onScrollChanged(l, t, oldl, oldt);
        if (needScrollY) {
            ProductParamDetailFragment_New.mScrollLinearY = getScrollY();
        }
    }

}
