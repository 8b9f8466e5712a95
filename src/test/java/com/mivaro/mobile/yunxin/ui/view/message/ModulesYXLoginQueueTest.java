package com.mivaro.mobile.yunxin.ui.view.message;

import static org.junit.Assert.assertEquals;

import com.mivaro.mobile.module.AppModuleManager;
import com.mivaro.mobile.module.MMBuilder;
import com.mivaro.mobile.module.ModuleManager;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.proprietary.AccountScreens;
import com.mivaro.service.ebuy.service.base.event.UserEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The chat screens' login queue (SuningYXDLBaseActivity): listeners wait for the login's result. */
@RunWith(RobolectricTestRunner.class)
public class ModulesYXLoginQueueTest {

    /** A chat screen as the module's screens are made: the base with its page title. */
    public static class ChatScreen extends SuningYXDLBaseActivity {
        @Override
        public String getStatisticsTitle() {
            return "chat";
        }
    }

    private ChatScreen page;

    @Before
    public void setUp() {
        AccountScreens.start();
        // Signed out of the chat, as an earlier chat test may have left it signed in.
        YXUserService.getInstance().setLogin(false);
        page = Robolectric.buildActivity(ChatScreen.class).setup().get();
    }

    /** A listener that asks for the login again when it was cancelled waits for the next result, and is told once. */
    @Test
    public void listenerAskingAgainAfterACancelGetsTheNextResult() {
        List<String> results = new ArrayList<>();
        page.gotoLogin(code -> {
            results.add("first " + code);
            page.gotoLogin(again -> results.add("again " + again));
        });

        page.onSuningEvent(new UserEvent(UserEvent.TYPE_LOGIN_CANCEL));
        page.onSuningEvent(new UserEvent(UserEvent.TYPE_LOGIN_CANCEL));

        assertEquals("[first 3, again 3]", results.toString());
    }

    /** Signed out of the chat, a listener's login request opens the login page (route 1052). */
    @Test
    public void loginRequestOpensTheLoginPage() {
        ModuleManager manager = new MMBuilder().setModuleManagerImpl(new AppModuleManager(RuntimeEnvironment.getApplication())).build();
        manager.init();
        List<Integer> routes = new ArrayList<>();
        manager.set4PageRouter((obj, origin, target, params) -> routes.add(target));

        page.gotoLogin(code -> { });

        assertEquals("[1052]", routes.toString());
    }
}
