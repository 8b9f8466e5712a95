package com.mivaro.proprietary.ui.more.privilege;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.idlefish.flutterboost.containers.FlutterBoostFragment;
import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;

import io.flutter.plugin.common.MethodCall;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MemberPrivilegeTest {

    @Before
    public void setUp() {
        AccountScreens.start();
    }

    /** The "my" page's privilege entry: the Flutter privilege page, closed by its own finish call. */
    @Test
    public void flutterPageIsShownAndClosesOnItsFinishCall() {
        FlutterPrivilegeActivity page = AccountScreens.open(FlutterPrivilegeActivity.class, new Intent().putExtra("router", "privilegePage")).get();
        FlutterBoostFragment shown = (FlutterBoostFragment) page.getSupportFragmentManager().findFragmentById(R.id.baseContainer);
        assertEquals("privilegePage", shown.getArguments().getString(FlutterBoostFragment.EXTRA_URL));
        page.onMethodCall(new MethodCall("proprietary.flutter.io/method/privilege/unknown", null), null);
        assertTrue(!page.isFinishing());
        page.onMethodCall(new MethodCall("proprietary.flutter.io/method/privilege/finishActivity", null), null);
        assertTrue(page.isFinishing());
    }

    /** The native privilege page: a banner, then the nine privileges with their texts. */
    @Test
    public void nativePageListsTheNinePrivileges() {
        HomeMemberPrivilegeActivity page = AccountScreens.open(HomeMemberPrivilegeActivity.class, null).get();
        RecyclerView list = page.findViewById(R.id.memberActivity_recyclerView);
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(page, "专属价格")));
    }
}
