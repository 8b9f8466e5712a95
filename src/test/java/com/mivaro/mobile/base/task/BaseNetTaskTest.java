package com.mivaro.mobile.base.task;

import android.app.Application;
import android.os.Looper;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.sun.net.httpserver.HttpServer;
import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Network tasks: a JSON request sent through the app's Volley queue, answer or error delivered on the main thread. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseNetTaskTest {
    private HttpServer server;
    private final Map<String, String> seen = new ConcurrentHashMap<>();
    private SharePreferenceUtil share;
    private SuningNetResult result;
    private Thread deliveredOn;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/s/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            seen.put("cookie", String.valueOf(exchange.getRequestHeaders().getFirst("Cookie")));
            seen.put("agent", String.valueOf(exchange.getRequestHeaders().getFirst("User-Agent")));
            byte[] body = (path.endsWith("fail") ? "busy" : "{\"code\":\"1\",\"data\":\"7\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(path.endsWith("fail") ? 500 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        SuningUrl.T_SUNING_CN = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        Application app = RuntimeEnvironment.getApplication();
        share = new SharePreferenceUtil(app);
        VolleyNetService.getInstance().initBaseTool(app, share);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void run(NewMsgTask task) throws InterruptedException {
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> t, SuningNetResult r) {
                result = r;
                deliveredOn = Thread.currentThread();
            }
        });
        task.execute();
        for (int i = 0; i < 500 && result == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void answerIsParsedAndDeliveredOnMainThreadWithLoginCookie() throws Exception {
        share.setString("login_cookie", "JSESSIONID=abc");
        run(new NewMsgTask("count"));
        assertTrue(result.isSuccess());
        assertEquals("7", result.getData());
        assertEquals(Looper.getMainLooper().getThread(), deliveredOn);
        assertEquals("JSESSIONID=abc", seen.get("cookie"));
        assertTrue(seen.get("agent").contains("ZSAPP"));
    }

    @Test
    public void failedRequestIsDeliveredAsError() throws Exception {
        run(new NewMsgTask("fail"));
        assertFalse(result.isSuccess());
        assertEquals(500, ((SuningNetError) result.getData()).statusCode);
    }
}
