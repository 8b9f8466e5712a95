package com.mivaro.mobile.foldingscreen;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.mobile.R;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.sun.net.httpserver.HttpServer;
import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Folding screen: recommendations asked for (again once when the first answer is empty) and shown as cards. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseFoldingScreenTest {

    @Test
    public void emptyAnswerIsAskedOnceMoreAndTheCardsShow() throws Exception {
        final List<String> sources = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String form = exchange.getRequestURI().getRawQuery() + "&" + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            sources.add(form.replaceAll(".*source=(\\d+).*", "$1"));
            String goods = sources.size() == 1 ? "[]" : "[{\"sugGoodsCode\":\"1001\",\"sugGoodsName\":\"Paper A4\","
                    + "\"price\":\"25.00\",\"refPrice\":\"30\",\"spread\":\"5\",\"salesVolume\":\"12\",\"vendorId\":\"0000000000\"}]";
            byte[] body = ("{\"sugGoods\":" + goods + "}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            SuningUrl.TUIJIAN_SUNING_COM = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            Application app = RuntimeEnvironment.getApplication();
            VolleyNetService.getInstance().initBaseTool(app, new SharePreferenceUtil(app));
            SuningFoldingActivity activity = Robolectric.buildActivity(SuningFoldingActivity.class).setup().get();
            FSRecommendNewView view = activity.findViewById(R.id.fsr_recommendview);
            for (int i = 0; i < 500 && !view.hasData(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals(sources.toString(), View.VISIBLE, view.getVisibility());
            assertEquals("[8, 5]", sources.toString());
            RecyclerView list = view.findViewById(R.id.recycler_view);
            list.measure(1000, 1000);
            list.layout(0, 0, 1000, 1000);
            View card = list.getChildAt(0);
            assertTrue(((TextView) card.findViewById(R.id.text_product_name)).getText().toString().endsWith("Paper A4"));
            assertEquals("¥30", ((TextView) card.findViewById(R.id.text_old_price)).getText().toString());
            assertEquals("已降5元", ((TextView) card.findViewById(R.id.tv_cart_rec_sale_tag1)).getText().toString());
        } finally {
            server.stop(0);
        }
    }
}
