package com.mivaro.proprietary.ui.more;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.idlefish.flutterboost.FlutterBoost;
import com.mivaro.mobile.yunxin.depend.YunXinUtils;
import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.HostedServices;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.main.MainActivity;

import io.flutter.plugin.common.MethodCall;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The "my" page's customer service, once the start-up switches and the chat token have come in (services run as on a device). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HostedServices.class, HostedServices.SelfStop.class})
public class AccountCustomerServiceTest {

    private ActivityController<MainActivity> mMain;

    @Before
    public void setUp() {
        AccountScreens.start();
        ZSGlobleData.getInstance().getmSharePref().setString("user", "7010000001");
        mMain = Robolectric.buildActivity(MainActivity.class).setup();
        AccountScreens.tap(mMain.get().findViewById(R.id.main_tab_my));
        assertTrue(AccountScreens.waitFor(() -> ZSGlobleData.getInstance().getmSharePref().getBoolean("showYunxinKefu", false)));
    }

    @After
    public void tearDown() {
        // the IM session is kept in a static of the service: it ends as at the app's logout, not to reach later tests
        YunXinUtils.logout(mMain.get(), null);
        shadowOf(Looper.getMainLooper()).idle();
        mMain.destroy();
    }

    /** The page's "customer service" button: the choice it offers. */
    private View customerService() {
        Map<String, Object> args = new HashMap<>();
        args.put("functionType", "callKefu");
        args.put("pageType", 0);
        FlutterBoost.instance().getEngine().getDartExecutor().deliver("proprietary.flutter.io/method/more",
                new MethodCall("proprietary.flutter.io/method/more/jumpToPage", args), null);
        DialogFragment[] choice = new DialogFragment[1];
        assertTrue(AccountScreens.waitFor(() -> (choice[0] = (DialogFragment) mMain.get().getSupportFragmentManager()
                .findFragmentByTag("customerServiceDialogFragment")) != null && choice[0].getDialog() != null));
        return choice[0].getDialog().getWindow().getDecorView();
    }

    @Test
    public void onlineCustomerServiceIsOffered() {
        View choice = customerService();

        assertTrue(AccountScreens.shows(choice, "在线客服"));
        assertTrue(AccountScreens.shows(choice, "客服电话"));
    }

    /** A message sent in the chat is kept by the IM server and shown again when the chat is opened anew. */
    @Test
    public void aChatMessageIsKeptAndShownAgain() {
        Activity chat = AccountScreens.openNext(customerService().findViewById(R.id.online_service_tv));
        assertFalse(AccountScreens.shows(chat, "客服暂未连接"));
        ((EditText) chat.findViewById(com.mivaro.mobile.yunxin.R.id.yx_chat_input)).setText("发票抬头写错了");
        AccountScreens.tap(chat.findViewById(com.mivaro.mobile.yunxin.R.id.yx_chat_send));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(AccountScreens.shows(chat, "发票抬头写错了"));
        chat.finish();

        Activity again = AccountScreens.openNext(customerService().findViewById(R.id.online_service_tv));
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(again, "发票抬头写错了")));
    }
}
