package com.mivaro.mobile.ebuy.pickuppoint.util;

import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.components.R;
import com.mivaro.mobile.ebuy.pickuppoint.model.PickupModel;
import com.mivaro.mobile.ebuy.pickuppoint.ui.PickUpPointListActivity;
import com.mivaro.mobile.ebuy.pickuppoint.ui.PickupMapActivity;
import com.mivaro.proprietary.AccountScreens;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pickup points: the way to a point opens the map in navigation mode, a switch of point is asked first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModulesPickupTest {

    @Test
    public void navigationOpensMapWithThePoint() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PickupModel point = new PickupModel(new JSONObject("{\"storeCode\":\"7001\",\"storeName\":\"East Gate\"}"));
        PickUpMapUtil.skipToNavPickMap(activity, point);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PickupMapActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(PickupMapActivity.TYPE_VALUE_NAV_MODEL, started.getIntExtra(PickupMapActivity.TYPE_KEY_MODEL_MAP, 0));
        PickupModel sent = started.getParcelableExtra(PickupMapActivity.KEY_MAP_NAV_STORE_MAP_INFO);
        assertEquals("East Gate", sent.getStoreName());
        // the map shows the point, with the way back and the navigation to it
        Activity map = Robolectric.buildActivity(PickupMapActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView name = map.findViewById(com.mivaro.mobile.ebuy.poiaddress.R.id.tv_store_name);
        assertEquals("East Gate", name.getText().toString());
        assertTrue(name.isShown());
        assertTrue(map.findViewById(com.mivaro.mobile.ebuy.poiaddress.R.id.pickup_map_navigate_layout).isShown());
        com.mivaro.proprietary.AccountScreens.tap(map.findViewById(com.mivaro.mobile.ebuy.poiaddress.R.id.iv_map_return));
        assertTrue(map.isFinishing());
    }

    /** With no location known yet, the navigation map still centres on the point. */
    @Test
    public void navigationMapCentresOnThePoint() throws Exception {
        PickupModel point = new PickupModel(new JSONObject("{\"storeCode\":\"7001\",\"storeName\":\"East Gate\",\"locLat\":\"32.041\",\"locLng\":\"118.784\"}"));
        Intent intent = new Intent().putExtra(PickupMapActivity.TYPE_KEY_MODEL_MAP, PickupMapActivity.TYPE_VALUE_NAV_MODEL)
                .putExtra(PickupMapActivity.KEY_MAP_NAV_STORE_MAP_INFO, point);
        Activity map = Robolectric.buildActivity(PickupMapActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        com.baidu.mapapi.map.BaiduMap shown = ((com.baidu.mapapi.map.MapView) map.findViewById(com.mivaro.mobile.ebuy.poiaddress.R.id.mv_order_detail_view)).getMap();
        com.baidu.mapapi.map.MapStatus status = shown.getMapStatus();
        assertEquals("32.041 118.784 18.0", status.target.latitude + " " + status.target.longitude + " " + status.zoom);
    }

    @Test
    public void switchOfPointIsAskedWithTheStoreName() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final StringBuilder answers = new StringBuilder();
        PickUpUtils.showConfirmSelPickUpDialog(activity, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answers.append("confirm");
            }
        }, new PickupModel(new JSONObject("{\"storeName\":\"East Gate\"}")));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment ask = (DialogFragment) activity.getFragmentManager().findFragmentByTag("CustomDialog");
        String message = ((TextView) ask.getView().findViewById(R.id.cpt_dialog_message)).getText().toString();
        assertTrue(message, message.contains("East Gate"));
        AccountScreens.tap(ask.getView().findViewById(R.id.cpt_dialog_right));
        assertEquals("confirm", answers.toString());
    }

    /** The switch question on a screen that is made anew (a rotation) closes rather than come back empty. */
    @Test
    public void switchQuestionClosesWhenTheScreenIsMadeAnew() throws Exception {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        PickUpUtils.showConfirmSelPickUpDialog(screen.get(), null, v -> { }, new PickupModel(new JSONObject("{\"storeName\":\"East Gate\"}")));
        shadowOf(Looper.getMainLooper()).idle();
        Activity turned = screen.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(turned.getFragmentManager().findFragmentByTag("CustomDialog"));
    }

    /** The points page (选择自提点) of a signed-in user lists the pickup sites chosen before, the latest first; a site is picked after the switch is confirmed. */
    @Test
    @Config(application = com.mivaro.proprietary.ui.app.BaseApplication.class)
    public void pointsPageListsTheSitesChosenBeforeAndPicksOne() {
        Activity page = pointsPage();
        TextView current = page.findViewById(com.mivaro.mobile.ebuy.poiaddress.R.id.tv_current_pickup_point_name);
        assertTrue(AccountScreens.waitFor(() -> "Pickup locker".equals(current.getText().toString()) && AccountScreens.shows(page, "Pickup counter, ground floor")));
        android.view.ViewGroup history = page.findViewById(com.mivaro.mobile.ebuy.poiaddress.R.id.list_view_history_pickup_point);
        AccountScreens.tap(history.getChildAt(0).findViewById(com.mivaro.mobile.ebuy.poiaddress.R.id.layout_pickup_point_item));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment ask = (DialogFragment) page.getFragmentManager().findFragmentByTag("CustomDialog");
        AccountScreens.tap(ask.getView().findViewById(R.id.cpt_dialog_right));
        assertTrue(page.isFinishing());
        PickupModel picked = shadowOf(page).getResultIntent().getParcelableExtra("key_select_pickup_point");
        assertEquals("PS025001", picked.getStoreCode());
    }

    /** The points page's map mode (选择自提门店): the city chosen on its city switch, the map shows the city's site nearest the current point first. */
    @Test
    @Config(application = com.mivaro.proprietary.ui.app.BaseApplication.class)
    public void mapModeShowsTheSitesOfTheChosenCity() {
        Activity page = pointsPage();
        TextView current = page.findViewById(com.mivaro.mobile.ebuy.poiaddress.R.id.tv_current_pickup_point_name);
        assertTrue(AccountScreens.waitFor(() -> current.getText().toString().startsWith("Pickup")));
        Activity map = AccountScreens.openNext(page.findViewById(com.mivaro.mobile.ebuy.poiaddress.R.id.layout_pickup_point_map_mode));
        AccountScreens.tap(map.findViewById(com.mivaro.mobile.ebuy.poiaddress.R.id.layout_pickup_select_city));
        View cities = map.findViewById(com.mivaro.mobile.ebuy.poiaddress.R.id.layout_map_select_city);
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.find(cities, "Nanjing") != null));
        View city = AccountScreens.find(cities, "Nanjing");
        while (!city.isClickable()) {
            city = (View) city.getParent();
        }
        AccountScreens.tap(city);
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(map, current.getText().toString())));
        assertTrue(AccountScreens.shows(map, "距您0m"));
    }

    /** The points page (选择自提点) of the signed-in user, opened as the app opens it. */
    private static Activity pointsPage() {
        AccountScreens.start();
        com.mivaro.proprietary.ui.app.ZSGlobleData.getInstance().getmSharePref().setString("user", "7010000001");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        com.mivaro.mobile.ebuy.pickuppoint.SelectPickUpPointHelper.showPickUpPointSelectView(host, null);
        return Robolectric.buildActivity(PickUpPointListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void distanceShowsKilometresFromOneThousandMetres() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        assertEquals(activity.getString(com.mivaro.mobile.ebuy.poiaddress.R.string.pickup_point_spc_km_distance, "1.3"),
                PickUpUtils.getPickDistance("1250", activity));
        assertEquals(activity.getString(com.mivaro.mobile.ebuy.poiaddress.R.string.pickup_point_spc_m_distance, "1000"),
                PickUpUtils.getPickDistance("999.6", activity));
        assertEquals("0m", PickUpUtils.getPickDistance("-3", activity));
        assertEquals("", PickUpUtils.getPickUpDistance("", activity));
    }
}
