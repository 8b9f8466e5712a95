package com.mivaro.proprietary.common.widget;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The product page's scroll view: top, bottom, and moving up off the bottom are told apart. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonScrollViewTest {

    @Test
    public void reportsTopBottomAndLeavingTheBottom() {
        final List<String> calls = new ArrayList<>();
        MyScrollView view = new MyScrollView(RuntimeEnvironment.getApplication());
        View content = new View(RuntimeEnvironment.getApplication());
        content.setMinimumHeight(1000);
        view.addView(content, new FrameLayout.LayoutParams(100, 1000));
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 200);
        view.setOnScrollListener(new MyScrollView.OnScrollListener() {
            public void onScroll(int scrollY) { calls.add("scroll" + scrollY); }
            public void onBottom() { calls.add("bottom"); }
            public void onBottomUp() { calls.add("up"); }
            public void onTop() { calls.add("top"); }
        });
        view.scrollTo(0, 800);
        view.scrollTo(0, 500);
        view.scrollTo(0, 300);
        view.scrollTo(0, 0);
        assertEquals("[scroll800, bottom, scroll500, up, scroll300, scroll0, top]", calls.toString());
    }
}
