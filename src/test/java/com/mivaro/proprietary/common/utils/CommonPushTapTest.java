package com.mivaro.proprietary.common.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.mivaro.proprietary.AppTestSupport;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.centerorder.OrderDetailBuyActivity;
import com.mivaro.proprietary.ui.login.view.LoginActivity;
import com.yxpush.lib.bean.YxMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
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
}
