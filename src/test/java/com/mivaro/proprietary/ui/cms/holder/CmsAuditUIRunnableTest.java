package com.mivaro.proprietary.ui.cms.holder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The line under the home floor's approval and logistics tabs moves to the tab switched to. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CmsAuditUIRunnableTest {

    @Test
    public void theLineMovesToTheTabSwitchedTo() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LinearLayout floor = new LinearLayout(host);
        floor.setOrientation(LinearLayout.VERTICAL);
        LinearLayout tabs = new LinearLayout(host);
        TextView audit = new TextView(host);
        TextView logistics = new TextView(host);
        tabs.addView(audit, new LinearLayout.LayoutParams(200, 80));
        tabs.addView(logistics, new LinearLayout.LayoutParams(200, 80));
        View line = new View(host);
        floor.addView(tabs, new LinearLayout.LayoutParams(400, 80));
        floor.addView(line, new LinearLayout.LayoutParams(60, 4));
        host.setContentView(floor);
        floor.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(84, View.MeasureSpec.EXACTLY));
        floor.layout(0, 0, 400, 84);
        CmsAuditUIRunnable cursor = new CmsAuditUIRunnable(audit, logistics, line);

        // approval to logistics: the line ends centred under the logistics tab
        cursor.setType(1, 100);
        cursor.run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(270f, line.getX(), 0.5f);

        // and back
        cursor.setType(2, 100);
        cursor.run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(70f, line.getX(), 0.5f);
    }
}
