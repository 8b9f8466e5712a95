package com.mivaro.mobile.ebuy.poiaddress.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.mobile.ebuy.poiaddress.R;
import com.mivaro.mobile.ebuy.poiaddress.model.SnPoi;
import com.mivaro.proprietary.AccountScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** POI search page: places of the city matching the typed words; a tapped place returns with the shop's region codes. */
@RunWith(RobolectricTestRunner.class)
public class ModulesPoiSearchTest {

    private ActivityController<PoiSearchActivity> screen;

    private PoiSearchActivity page;

    @Before
    public void setUp() {
        AccountScreens.start();
        Intent intent = new Intent();
        intent.putExtra("searchCityName", "Nanjing");
        screen = AccountScreens.open(PoiSearchActivity.class, intent);
        page = screen.get();
    }

    /** Types the words; waits for the list of as many places as expected. */
    private RecyclerView search(String words, int places) {
        ((EditText) page.findViewById(R.id.et_search_poi)).setText(words);
        RecyclerView list = page.findViewById(R.id.rv_search_list);
        assertTrue(AccountScreens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == places));
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static void tapRow(RecyclerView list, int position) {
        AccountScreens.tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * A place without the shop's region codes opens the add form with its name (the area is then
     * chosen by hand); a place with them returns with its codes.
     */
    @Test
    public void placeTappedReturnsWithItsRegionCodesOrOpensTheAddForm() {
        RecyclerView list = search("Metro", 1);
        tapRow(list, 0);
        EditText detail = page.findViewById(R.id.et_search_input_detail);
        assertTrue(AccountScreens.waitFor(() -> "Xinjiekou Metro Station".equals(detail.getText().toString())));
        assertFalse(page.isFinishing());

        list = search("Xinjiekou", 2);
        assertTrue(AccountScreens.shows(list, "Xinjiekou Tower"));
        tapRow(list, 0);
        ShadowActivity shadow = shadowOf(page);
        assertTrue(AccountScreens.waitFor(page::isFinishing));
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        SnPoi poi = shadow.getResultIntent().getParcelableExtra("KEY_POI_SNPOI");
        assertEquals("025 02501 0250101", poi.getCityCode() + " " + poi.getDistrictCode() + " " + poi.getTownCode());
    }

    /** Made anew from its saved state (turned, or back after the process ended), the page still searches the city's places. */
    @Test
    public void recreatedPageStillSearches() {
        page = screen.recreate().get();
        assertFalse(page.isFinishing());
        RecyclerView list = search("Xinjiekou", 2);
        assertTrue(AccountScreens.shows(list, "Xinjiekou Tower"));
    }
}
