package com.mivaro.mobile.ebuy.snaddress.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DialogFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.poiaddress.R;
import com.mivaro.proprietary.AccountScreens;
import com.mivaro.service.ebuy.service.location.model.Area;
import com.mivaro.service.ebuy.service.location.model.SNAddress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The area picker (SNSelectAreaHelper): lists level by level from the area service, as deep as the area type asks. */
@RunWith(RobolectricTestRunner.class)
public class ModulesSelectAreaTest {

    private Activity host;

    private SNAddress picked;

    @Before
    public void setUp() {
        AccountScreens.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private View open(int areaType) {
        SNSelectAreaHelper.newInstance().setAreaType(areaType).setDisplayTitle("Deliver to")
                .setOnAreaSelectedListener(address -> picked = address).show(host);
        assertTrue(AccountScreens.waitFor(() -> host.getFragmentManager().findFragmentByTag("SelectAreaDialog") != null));
        return ((DialogFragment) host.getFragmentManager().findFragmentByTag("SelectAreaDialog")).getDialog().getWindow().getDecorView();
    }

    /** Taps the row of the list showing the name, once the list shows it. */
    private static void pick(View dialog, String name) {
        ListView list = dialog.findViewById(R.id.lv_select_area);
        int[] at = {-1};
        assertTrue(name, AccountScreens.waitFor(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (name.equals(((Area) list.getAdapter().getItem(i)).getName())) {
                    at[0] = i;
                }
            }
            return at[0] >= 0;
        }));
        list.performItemClick(list, at[0], at[0]);
    }

    @Test
    public void townPickedLevelByLevelIsTheAreaReturned() {
        View dialog = open(SNSelectAreaHelper.TYPE_TOWN);
        assertTrue(AccountScreens.shows(dialog, "Deliver to"));
        pick(dialog, "Jiangsu");
        pick(dialog, "Nanjing");
        assertEquals("Jiangsu", ((TextView) dialog.findViewById(R.id.tv_area_province)).getText().toString());
        pick(dialog, "Xuanwu");
        pick(dialog, "Meiyuan");

        assertTrue(AccountScreens.waitFor(() -> picked != null));
        assertEquals("Jiangsu Nanjing Xuanwu Meiyuan 0250102", picked.getProvinceName() + " " + picked.getCityName() + " "
                + picked.getDistrictName() + " " + picked.getTownName() + " " + picked.getTownPDCode());
        assertTrue(AccountScreens.waitFor(() -> host.getFragmentManager().findFragmentByTag("SelectAreaDialog") == null));
    }

    /** A city-deep picker ends at the city; a tab goes back to its level to choose again. */
    @Test
    public void cityTypeEndsAtTheCityAndATabGoesBack() {
        View dialog = open(SNSelectAreaHelper.TYPE_CITY);
        pick(dialog, "Jiangsu");
        ListView list = dialog.findViewById(R.id.lv_select_area);
        assertTrue(AccountScreens.waitFor(() -> list.getAdapter().getCount() > 0
                && "Nanjing".equals(((Area) list.getAdapter().getItem(0)).getName())));
        AccountScreens.tap(dialog.findViewById(R.id.tv_area_province));
        pick(dialog, "Zhejiang");
        pick(dialog, "Hangzhou");

        assertTrue(AccountScreens.waitFor(() -> picked != null));
        assertEquals("Zhejiang Hangzhou null", picked.getProvinceName() + " " + picked.getCityName() + " " + picked.getDistrictName());
    }

    /** A second province tapped before the cities arrive is not taken as the city: the city is still picked from the cities. */
    @Test
    public void aRowTappedBeforeTheNextListArrivesIsNotPicked() {
        View dialog = open(SNSelectAreaHelper.TYPE_CITY);
        ListView list = dialog.findViewById(R.id.lv_select_area);
        pick(dialog, "Jiangsu");
        int zhejiang = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("Zhejiang".equals(((Area) list.getAdapter().getItem(i)).getName())) {
                zhejiang = i;
            }
        }
        list.performItemClick(list, zhejiang, zhejiang);
        assertTrue(picked == null);
        pick(dialog, "Nanjing");

        assertTrue(AccountScreens.waitFor(() -> picked != null));
        assertEquals("Jiangsu Nanjing", picked.getProvinceName() + " " + picked.getCityName());
    }

    /** A city whose districts the service does not list shows the reload line instead of a list; nothing is returned. */
    @Test
    public void emptyLevelShowsTheReloadLine() {
        View dialog = open(SNSelectAreaHelper.TYPE_DISTRICT);
        pick(dialog, "Jiangsu");
        pick(dialog, "Suzhou");
        assertTrue(AccountScreens.waitFor(() -> dialog.findViewById(R.id.tv_area_empty).isShown()));
        assertEquals(0, ((ListView) dialog.findViewById(R.id.lv_select_area)).getAdapter().getCount());
        assertTrue(picked == null);
    }
}
