package com.mivaro.service.ebuy.service.location.view;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.poiaddress.R;
import com.mivaro.service.ebuy.service.location.model.Area;
import com.mivaro.service.ebuy.service.location.model.City;
import com.mivaro.service.ebuy.service.location.model.Town;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** Area picker list: a letter heads only the first row of its group, a "whole district" town shows none, the chosen row is ticked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseAreaListTest {

    private static <T extends Area> T area(T area, String name, String letter) {
        area.setName(name);
        area.setFirstLetter(letter);
        return area;
    }

    @Test
    public void lettersHeadGroupsAndTheChosenRowIsTicked() {
        Application app = RuntimeEnvironment.getApplication();
        AreaAdapter adapter = new AreaAdapter(app);
        adapter.notify(Arrays.<Area>asList(area(new Town(), "全区", "Q"), area(new City(), "Nanjing", "N"),
                area(new City(), "Ningbo", "N"), area(new City(), "Qingdao", "Q")));
        adapter.setSelectPosition(2);
        FrameLayout parent = new FrameLayout(app);
        String[] letters = new String[4];
        int[] ticks = new int[4];
        for (int i = 0; i < 4; i++) {
            View row = adapter.getView(i, null, parent);
            TextView letter = row.findViewById(R.id.tv_area_letter);
            letters[i] = letter.getVisibility() == View.VISIBLE ? letter.getText().toString() : "-";
            ticks[i] = row.findViewById(R.id.iv_area_selected).getVisibility();
        }
        assertEquals("[-, N, -, Q]", Arrays.toString(letters));
        assertEquals(View.VISIBLE, ticks[2]);
        assertEquals(View.GONE, ticks[1]);
    }
}
