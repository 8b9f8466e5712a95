package com.mivaro.proprietary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mivaro.mobile.yunxin.ui.service.YXBaseChatService;
import com.mivaro.proprietary.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start command (StartApp) takes the README's login path: it types into the login fields, and the chat service that the login starts runs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {HostedServices.class, HostedServices.SelfStop.class})
public class StartAppTest {

    @Test
    public void theLoginPathSignsBuyer01InAndTheChatToo() throws Exception {
        assertEquals(MainActivity.class, new StartApp().run("同意,请输入用户名或手机号=buyer01,请输入密码=Buy3r-2024,我已阅读并同意,登录").getClass());
        assertTrue(YXBaseChatService.isLogin());
    }
}
