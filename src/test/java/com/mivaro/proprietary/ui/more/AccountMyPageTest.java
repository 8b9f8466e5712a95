package com.mivaro.proprietary.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.idlefish.flutterboost.FlutterBoost;
import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.centerorder.SettingActivity;
import com.mivaro.proprietary.ui.corpurchase.corpurchaselist.view.CorpurchaseListActivity;
import com.mivaro.proprietary.ui.favor.FavoriteActivity;
import com.mivaro.proprietary.ui.main.MainActivity;
import com.mivaro.proprietary.ui.more.feedback.FlutterFeedbackActivity;
import com.mivaro.proprietary.ui.quota.MyQuotaListActivity;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The "my" tab: a Flutter page whose requests reach FlutterMoreFragment on one method channel. */
@RunWith(RobolectricTestRunner.class)
public class AccountMyPageTest {

    private static final String CHANNEL = "proprietary.flutter.io/method/more";
    private ActivityController<MainActivity> mMain;
    private DartExecutor mDart;

    @Before
    public void setUp() {
        AccountScreens.start();
        mMain = Robolectric.buildActivity(MainActivity.class).setup();
        AccountScreens.tap(mMain.get().findViewById(R.id.main_tab_my));
        shadowOf(Looper.getMainLooper()).idle();
        mDart = FlutterBoost.instance().getEngine().getDartExecutor();
    }

    @After
    public void tearDown() {
        mMain.destroy();
    }

    private void fromDart(String method, Object args) {
        mDart.deliver(CHANNEL, new MethodCall(method, args), null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent jumpTo(String functionType) {
        Map<String, Object> args = new HashMap<>();
        args.put("functionType", functionType);
        args.put("pageType", 0);
        fromDart(CHANNEL + "/jumpToPage", args);
        // ARouter's jumps pass its interceptors on a worker thread first
        Intent[] next = new Intent[1];
        AccountScreens.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    private String screen(String functionType) {
        Intent next = jumpTo(functionType);
        return next == null ? null : next.getComponent().getClassName() + " " + next.getStringExtra("router");
    }

    @Test
    public void functionsOfTheMyPageOpenTheirScreens() {
        assertEquals(SettingActivity.class.getName() + " null", screen("setting"));
        assertEquals(FavoriteActivity.class.getName() + " null", screen("collection"));
        assertEquals(AddressActivity.class.getName() + " null", screen("addressManage"));
        assertEquals(CorpurchaseListActivity.class.getName() + " null", screen("jointPurchase"));
        assertEquals(FlutterFeedbackActivity.class.getName() + " feedbackPage", screen("feedback"));
        // no quota sent by the page: the quota list shows 0.00
        Intent quota = jumpTo("quota");
        assertEquals(MyQuotaListActivity.class.getName(), quota.getComponent().getClassName());
        assertEquals("0.00", quota.getStringExtra("totalAmount"));
    }

    /** The page asks for its content when ready; a card hidden by the user stays hidden in that content. */
    @Test
    public void contentSentWhenReadyKeepsTheCardSwitches() throws Exception {
        ZSGlobleData.getInstance().getmSharePref().setString("companyaccount", "buyer01");
        Map<String, Object> hide = new HashMap<>();
        hide.put("switchName", "period");
        hide.put("switchState", false);
        fromDart("propietary.flutter.io/method/more/updateCardSwitch", hide);
        fromDart(CHANNEL + "/pageIsReady", null);

        List<MethodCall> sent = mDart.getSentCalls(CHANNEL);
        MethodCall content = sent.get(sent.size() - 1);
        assertEquals(CHANNEL + "/initContent", content.method);
        JSONObject json = new JSONObject((String) content.arguments);
        assertEquals("buyer01", json.getString("account"));
        assertEquals("0", json.getString("periodSwitch"));
    }

    /** A role tapped on the page is explained in a dialog; a code without an explanation shows none. */
    @Test
    public void tappedRoleIsExplained() {
        fromDart("propietary.flutter.io/method/more/roleClick", "1");
        // the start-up reminders may show a dialog of their own meanwhile
        android.app.Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(latest == null || latest.findViewById(R.id.freight_fare_tv) == null);
        fromDart("propietary.flutter.io/method/more/roleClick", "2");
        // the role's explanation, whichever start-up reminder came after it
        android.app.Dialog shown = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.freight_fare_tv) != null).findFirst().get();
        assertEquals("采购员：可下单采购", ((TextView) shown.findViewById(R.id.freight_fare_tv)).getText().toString());
    }
}
