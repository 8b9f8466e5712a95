package com.mivaro.proprietary.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.AppTestSupport;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.manager.badge.MIUIReceiver;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.centerorder.OrderDetailBuyActivity;
import com.mivaro.proprietary.ui.login.view.LoginActivity;
import com.mivaro.proprietary.ui.splash.InitialActivity;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.yxpush.lib.bean.YxMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonPushTapTest {

    private final YxMessage payDetail = new YxMessage.Builder().actionType("1").action(NotificationsUtils.CODE_PAY_DETAIL)
            .actionParam("{\"gcOrderNo\":\"30000000002\"}").build();

    @Before
    public void setUp() {
        AppTestSupport.startProviders();
    }

    @Test
    public void aTappedOrderMessageOpensTheOrderOnlyForAStoredUser() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationsUtils.clickNotification(app, payDetail);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        ZSGlobleData.getInstance().getmSharePref().setString("user", "7010000001");
        NotificationsUtils.clickNotification(app, payDetail);
        Intent order = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderDetailBuyActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("30000000002", order.getStringExtra("orderNo"));
    }

    /** A push that arrives sets the icon badge to the user's unread pushes; the app coming to the front clears it, and they are read. */
    @Test
    public void anArrivingPushSetsTheBadgeToTheUnreadPushes() throws Exception {
        server.BackendStandIn.start();
        AccountScreens.start();
        // the push service registers the device: the badge's requests go with its token
        MiPushCommandMessage registered = new MiPushCommandMessage();
        registered.setCommand("register");
        registered.setCommandArguments(java.util.Collections.singletonList("device-1"));
        new MIUIReceiver().onReceiveRegisterResult(RuntimeEnvironment.getApplication(), registered);

        new MIUIReceiver().onNotificationMessageArrived(RuntimeEnvironment.getApplication(), new MiPushMessage());
        assertTrue(AccountScreens.waitFor(() -> ZSGlobleData.getInstance().getmSharePref().getInt("badgeNumber", 0) == 2));

        Robolectric.buildActivity(InitialActivity.class).setup();
        assertTrue(AccountScreens.waitFor(() -> ZSGlobleData.getInstance().getmSharePref().getInt("badgeNumber", -1) == 0));
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.send(SuningUrl.getInstance().mQueryPushCntUrl,
                java.util.Collections.singletonMap("deviceToken", "device-1")).optInt("pushCount", -1) == 0));
    }
}
