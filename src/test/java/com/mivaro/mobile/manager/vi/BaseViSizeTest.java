package com.mivaro.mobile.manager.vi;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** View sizing: design sizes scaled from a 720 px wide design, negative sizes meaning match or wrap. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h640dp-xhdpi")
public class BaseViSizeTest {

    @Test
    public void designSizesScaleToTheScreenWidth() {
        Application app = RuntimeEnvironment.getApplication();
        EBuyViManager manager = EBuyViManager.getManager(app);
        View view = new View(app);
        view.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
        manager.viWidthHeight(view, 360, -1);
        assertEquals(360, view.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, view.getLayoutParams().height);
        manager.viWidthHeightByScale(view, 0.5, -2);
        assertEquals(360, view.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, view.getLayoutParams().height);
        assertEquals(720, manager.getScreenWidth());
    }
}
