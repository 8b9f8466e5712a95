package com.mivaro.proprietary.ui.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.ui.main.MainActivity;
import com.mivaro.proprietary.ui.search.FlutterSearchResultNewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShopCategoryTest {

    @Before
    public void setUp() {
        AccountScreens.start();
    }

    /** The category tab lists the top categories and their subgroups; a third-level one opens its results. */
    @Test
    public void categoryTabListsTheCategoriesAndOpensTheResults() {
        MainActivity main = AccountScreens.open(MainActivity.class, null).get();
        AccountScreens.tap(main.findViewById(R.id.main_tab_category));
        View root = main.getWindow().getDecorView();
        assertTrue(AccountScreens.waitFor(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return AccountScreens.shows(root, "Appliances") && AccountScreens.shows(root, "Copy paper");
        }));
        AccountScreens.tap(main.findViewById(R.id.normal_third_category_name_btn));

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FlutterSearchResultNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101010", next.getStringExtra("thirdCategoryCode"));
        assertEquals("Copy paper", next.getStringExtra("thirdCategoryName"));
    }

    /** Tapping a first-level category shows its own subgroups in place of the first one's. */
    @Test
    public void tappingAFirstLevelCategoryShowsItsSubgroups() {
        MainActivity main = AccountScreens.open(MainActivity.class, null).get();
        AccountScreens.tap(main.findViewById(R.id.main_tab_category));
        View root = main.getWindow().getDecorView();
        assertTrue(AccountScreens.waitFor(() -> laidOut(root) && AccountScreens.shows(root, "Appliances")));
        AccountScreens.tap((View) AccountScreens.find(root, "Appliances").getParent());
        assertTrue(AccountScreens.waitFor(() -> laidOut(root) && AccountScreens.shows(root, "Kettles")));
        assertFalse(AccountScreens.shows(root, "Copy paper"));
    }

    private static boolean laidOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return true;
    }
}
