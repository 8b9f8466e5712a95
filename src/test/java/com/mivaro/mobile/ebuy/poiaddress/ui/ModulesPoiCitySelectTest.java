package com.mivaro.mobile.ebuy.poiaddress.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.mivaro.mobile.ebuy.poiaddress.R;
import com.mivaro.mobile.ebuy.poiaddress.model.PoiCityModel;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.proprietary.AccountScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** City page of the POI search: the cities from the service, searched by name; the city tapped is the page's result. */
@RunWith(RobolectricTestRunner.class)
public class ModulesPoiCitySelectTest {

    private PoiCitySelectActivity page;

    @Before
    public void setUp() {
        AccountScreens.start();
        page = AccountScreens.open(PoiCitySelectActivity.class, null).get();
        assertTrue(AccountScreens.waitFor(() -> ((ListView) page.findViewById(R.id.list_view_poiaddress_citylist)).getAdapter() != null));
    }

    /** The city chosen goes to the recent-city history, which the app keeps for the process (SuningSP): cleared for the next tests. */
    @After
    public void tearDown() {
        SuningSP.getInstance().removeSP("key_poi_city_lsit");
    }

    @Test
    public void cityFoundByNameIsReturned() {
        ((EditText) page.findViewById(R.id.edit_poiaddress_search_city_input)).setText("Hang");
        ExpandableListView results = page.findViewById(R.id.recycler_view_poiaddress_city_searchresult);
        assertTrue(results.isShown());
        assertEquals("Hangzhou", ((PoiCityModel) results.getExpandableListAdapter().getGroup(0)).arsName);

        results.performItemClick(null, 0, 0);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        PoiCityModel city = shadowOf(page).getResultIntent().getParcelableExtra("poiaddress_city");
        assertEquals("Hangzhou 30.2741", city.arsName + " " + city.arsLat);
    }

    /** Words no city or province holds show the empty notice; no city is returned. */
    @Test
    public void wordsWithoutACityShowTheEmptyNotice() {
        ((EditText) page.findViewById(R.id.edit_poiaddress_search_city_input)).setText("Atlantis");
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_poiaddress_citysearch_empty).getVisibility());
        assertTrue(!page.isFinishing());
    }
}
