package com.mivaro.proprietary.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.amap.api.maps2d.MapView;
import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.address.AddressListItemDto;
import com.mivaro.proprietary.ui.address.EditAddressActivity;
import com.mivaro.proprietary.ui.address.EditPickupActivity;
import com.mivaro.proprietary.common.model.address.PickupSiteDto;
import com.mivaro.proprietary.ui.address.PickupListActivity;
import com.mivaro.proprietary.ui.address.PickupMapActivityNew;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AccountAddressTest {

    @Before
    public void setUp() {
        AccountScreens.start();
    }

    @Test
    public void addressEditedFromTheListIsShownOnTheNextRead() {
        AddressActivity list = AccountScreens.open(AddressActivity.class, null).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(list, "Li Ming")));
        assertTrue(AccountScreens.shows(list, "Chen Jing"));

        AccountScreens.tap(list.findViewById(R.id.addressAdapter_editLayout));
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(EditAddressActivity.class.getName(), edit.getComponent().getClassName());
        EditAddressActivity editor = Robolectric.buildActivity(EditAddressActivity.class, edit).setup().get();
        assertEquals("Li Ming", ((EditText) editor.findViewById(R.id.editAddress_name)).getText().toString());
        ((EditText) editor.findViewById(R.id.editAddress_name)).setText("Li Hua");
        AccountScreens.tap(editor.findViewById(R.id.editAddress_save));
        assertTrue(AccountScreens.waitFor(editor::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        AddressActivity again = AccountScreens.open(AddressActivity.class, null).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(again, "Li Hua")));
    }

    /** A number typed over the masked one of an address being edited is the one saved. */
    @Test
    public void phoneTypedOverTheMaskedOneIsSaved() {
        AddressActivity list = AccountScreens.open(AddressActivity.class, null).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(list, "Li Ming")));
        EditAddressActivity editor = (EditAddressActivity) AccountScreens.openNext(list.findViewById(R.id.addressAdapter_editLayout));
        ((EditText) editor.findViewById(R.id.editAddress_phone)).setText("13900000012");
        AccountScreens.tap(editor.findViewById(R.id.editAddress_save));
        assertTrue(AccountScreens.waitFor(editor::isFinishing));

        AddressActivity again = AccountScreens.open(AddressActivity.class, null).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(again, "139****0012")));
    }

    /** A new delivery address: the area picked level by level, then saved; the list shows it. An address without its area is not sent. */
    @Test
    @Config(qualifiers = "h1500dp")
    public void newAddressIsSavedAndListed() {
        AddressActivity list = AccountScreens.open(AddressActivity.class, null).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(list, "Li Ming")));
        AccountScreens.tap(list.findViewById(R.id.add_new_ad_tv));
        Intent add = shadowOf(list).getNextStartedActivity();
        EditAddressActivity editor = Robolectric.buildActivity(EditAddressActivity.class, add).setup().get();
        ((EditText) editor.findViewById(R.id.editAddress_name)).setText("Zhou Min");
        ((EditText) editor.findViewById(R.id.editAddress_phone)).setText("13800000012");
        ((EditText) editor.findViewById(R.id.editAddress_detail)).setText("Room 5, 9 Hunan Road");
        AccountScreens.tap(editor.findViewById(R.id.editAddress_save));
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());

        saveWithArea(editor);

        AddressActivity again = AccountScreens.open(AddressActivity.class, null).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(again, "Zhou Min")));
        assertTrue(AccountScreens.shows(again, "Room 5, 9 Hunan Road"));
    }

    /** Picks the area level by level and saves the address; waits for the editor to close. */
    private static void saveWithArea(EditAddressActivity editor) {
        AccountScreens.tap(editor.findViewById(R.id.editAddress_address));
        assertTrue(AccountScreens.waitFor(() -> editor.getSupportFragmentManager().findFragmentByTag("edit") != null));
        android.view.View picker = ((DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("edit")).getDialog().getWindow().getDecorView();
        for (String area : new String[]{"Jiangsu", "Nanjing", "Xuanwu", "Xinjiekou"}) {
            assertTrue(area, AccountScreens.waitFor(() -> AccountScreens.find(picker, area) != null));
            AccountScreens.tap(AccountScreens.find(picker, area));
        }
        AccountScreens.tap(editor.findViewById(R.id.editAddress_save));
        assertTrue(AccountScreens.waitFor(editor::isFinishing));
    }

    /** Two new addresses, one after the other: each keeps its own place in the list. */
    @Test
    @Config(qualifiers = "h1500dp")
    public void twoNewAddressesAreBothListed() {
        for (String name : new String[]{"Zhou Min", "Qian Yu"}) {
            AddressActivity list = AccountScreens.open(AddressActivity.class, null).get();
            assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(list, "Li Ming")));
            EditAddressActivity editor = (EditAddressActivity) AccountScreens.openNext(list.findViewById(R.id.add_new_ad_tv));
            ((EditText) editor.findViewById(R.id.editAddress_name)).setText(name);
            ((EditText) editor.findViewById(R.id.editAddress_phone)).setText("13800000012");
            ((EditText) editor.findViewById(R.id.editAddress_detail)).setText("Room 5, 9 Hunan Road");
            saveWithArea(editor);
        }
        AddressActivity again = AccountScreens.open(AddressActivity.class, null).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(again, "Qian Yu")));
        assertTrue(AccountScreens.shows(again, "Zhou Min"));
    }

    /** The pickup tab: a new pickup address takes a pickup site of the city picked, and is listed once saved. */
    @Test
    @Config(qualifiers = "h1500dp")
    public void newPickupAddressTakesASiteOfTheCity() {
        AddressActivity list = AccountScreens.open(AddressActivity.class, null).get();
        AccountScreens.tap(list.findViewById(R.id.addressMore_zitiTagTv));
        // the tabs side by side, the chosen one apart; the add button says what it does
        android.widget.TextView peisong = list.findViewById(R.id.addressMore_peisongTagTv);
        android.widget.TextView ziti = list.findViewById(R.id.addressMore_zitiTagTv);
        assertTrue(peisong.getTop() == ziti.getTop() && peisong.getCurrentTextColor() != ziti.getCurrentTextColor());
        assertTrue(AccountScreens.shows(list.findViewById(R.id.add_new_ad_tv), "新增地址"));
        AccountScreens.tap(list.findViewById(R.id.add_new_ad_tv));
        Intent add = shadowOf(list).getNextStartedActivity();
        EditPickupActivity editor = Robolectric.buildActivity(EditPickupActivity.class, add).setup().get();
        ((EditText) editor.findViewById(R.id.editPickup_nameEdt)).setText("Gao Yan");
        ((EditText) editor.findViewById(R.id.editPickup_phoneEdt)).setText("13800000013");
        // no pickup point chosen yet: nothing to save
        assertFalse(editor.findViewById(R.id.editPickup_saveBtn).isEnabled());
        AccountScreens.tap(editor.findViewById(R.id.editPickup_detail_layout));
        Intent pick = shadowOf(editor).getNextStartedActivity();
        PickupListActivity sites = Robolectric.buildActivity(PickupListActivity.class, pick).setup().get();
        ListView areas = sites.findViewById(R.id.pickupList_addressRecyclerView);
        for (String area : new String[]{"Jiangsu", "Nanjing"}) {
            int[] at = {-1};
            assertTrue(area, AccountScreens.waitFor(() -> {
                for (int i = 0; i < areas.getAdapter().getCount(); i++) {
                    at[0] = area.equals(((AddressListItemDto) areas.getAdapter().getItem(i)).getName()) ? i : at[0];
                }
                return at[0] >= 0;
            }));
            areas.performItemClick(null, at[0], at[0]);
        }
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.find(sites.getWindow().getDecorView(), "Pickup counter, ground floor") != null));
        AccountScreens.tap(((android.view.View) AccountScreens.find(sites.getWindow().getDecorView(), "Pickup counter, ground floor").getParent()));
        AccountScreens.tap(sites.findViewById(R.id.pickupList_confirmBtn));
        assertTrue(sites.isFinishing());
        shadowOf(editor).receiveResult(pick, shadowOf(sites).getResultCode(), shadowOf(sites).getResultIntent());
        AccountScreens.tap(editor.findViewById(R.id.editPickup_saveBtn));
        assertTrue(AccountScreens.waitFor(editor::isFinishing));

        AddressActivity again = AccountScreens.open(AddressActivity.class, null).get();
        AccountScreens.tap(again.findViewById(R.id.addressMore_zitiTagTv));
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(again, "Gao Yan")));
        assertTrue(AccountScreens.shows(again, "Pickup counter, ground floor"));
    }

    private static PickupSiteDto site(String code, String name, String latitude, String longtitude, boolean chosen) {
        PickupSiteDto site = new PickupSiteDto();
        site.setZexid(code);
        site.setDescription(name);
        site.setDetailAddr("8 Hanzhong Road");
        site.setTelephone("025-84000001");
        site.setLatitude(latitude);
        site.setLongtitude(longtitude);
        site.setSelect(chosen);
        return site;
    }

    /** The pickup map (AMap 2D, its assets packed by the build) marks the sites and shows the chosen one's details. */
    @Test
    public void pickupMapShowsTheChosenSite() {
        ArrayList<PickupSiteDto> sites = new ArrayList<>();
        sites.add(site("PS025001", "Pickup counter, ground floor", "32.0415", "118.7781", false));
        sites.add(site("PS025002", "Pickup locker", "32.0208", "118.7902", true));
        PickupMapActivityNew map = AccountScreens.open(PickupMapActivityNew.class, new Intent().putParcelableArrayListExtra("pickupList", sites)).get();

        assertEquals(View.VISIBLE, map.findViewById(R.id.pickup_map_detailLayout).getVisibility());
        assertEquals("Pickup locker", ((TextView) map.findViewById(R.id.pickup_map_siteName)).getText().toString());
        assertEquals("Pickup locker（8 Hanzhong Road）", ((TextView) map.findViewById(R.id.pickup_map_siteAddress)).getText().toString());
        assertEquals("025-84000001", ((TextView) map.findViewById(R.id.pickup_map_sitePhone)).getText().toString());
        // the map centres on the chosen site: its marker is on the screen
        assertFalse(((MapView) map.findViewById(R.id.map)).getMap().getMapScreenMarkers().isEmpty());
    }

    /** The sites reach the map as a device hands extras over, written to a parcel and read back: the chosen one's details still show. */
    @Test
    public void pickupMapShowsTheChosenSiteHandedOverInAParcel() {
        ArrayList<PickupSiteDto> sites = new ArrayList<>();
        sites.add(site("PS025002", "Pickup locker", "32.0208", "118.7902", true));
        android.os.Parcel parcel = android.os.Parcel.obtain();
        new Intent().putParcelableArrayListExtra("pickupList", sites).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent handed = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        handed.setExtrasClassLoader(PickupSiteDto.class.getClassLoader());
        PickupMapActivityNew map = AccountScreens.open(PickupMapActivityNew.class, handed).get();
        assertEquals("Pickup locker（8 Hanzhong Road）", ((TextView) map.findViewById(R.id.pickup_map_siteAddress)).getText().toString());
    }

    /** A long press on an address asks whether to delete it, and lifting the finger opens nothing else. */
    @Test
    public void longPressAsksToDeleteOnly() {
        AddressActivity list = AccountScreens.open(AddressActivity.class, null).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(list, "Li Ming")));
        View row = list.findViewById(R.id.address_list_llyt);
        long down = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AccountScreens.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), list.getString(R.string.delete_address_promot)));
        assertNull(shadowOf(list).getNextStartedActivity());
    }
}
