package com.mivaro.mobile.ebuy.snaddress.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.mivaro.mobile.module.Module;
import com.mivaro.proprietary.AccountScreens;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.mivaro.service.ebuy.service.base.event.UserEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The address module's login gate (AddressLoginHelper): listeners wait for the login page's result. */
@RunWith(RobolectricTestRunner.class)
public class ModulesAddressLoginTest {

    private Activity host;

    @Before
    public void setUp() {
        AccountScreens.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A listener that asks for the login again when it was cancelled waits for the next result, and is told once. */
    @Test
    public void listenerAskingAgainAfterACancelGetsTheNextResult() {
        assertFalse(Module.getUserService().isLogin());
        AddressLoginHelper helper = new AddressLoginHelper();
        List<String> results = new ArrayList<>();
        helper.gotoLogin(host, code -> {
            results.add("first " + code);
            helper.gotoLogin(host, again -> results.add("again " + again));
        });

        EventBusProvider.postEvent(new UserEvent(UserEvent.TYPE_LOGIN_CANCEL));
        EventBusProvider.postEvent(new UserEvent(UserEvent.TYPE_LOGIN_CANCEL));
        helper.destroy();

        assertEquals("[first 3, again 3]", results.toString());
    }
}
