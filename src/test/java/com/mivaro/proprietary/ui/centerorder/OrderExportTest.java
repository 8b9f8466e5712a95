package com.mivaro.proprietary.ui.centerorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.response.BaseDataResponse;
import com.mivaro.proprietary.response.order.ExportSignEmailResponse;
import com.mivaro.proprietary.response.order.SendContractEmailResponse;
import com.mivaro.proprietary.ui.adapter.exportorder.ExportOrderDetailActivity;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Export of the order list: orders picked in export mode are e-mailed. */
@RunWith(RobolectricTestRunner.class)
public class OrderExportTest {

    /** The first shown view under root with the id. */
    private static View shown(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = shown(((ViewGroup) root).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Picks the more menu's export entry on the list, ticks the first row's box and opens the export of the bar (reading bar). */
    private static Activity exportTicked(Activity list, int entry, int box, String bar) {
        View decor = list.getWindow().getDecorView();
        AccountScreens.tap(list.findViewById(R.id.head_sec_btn));
        View item = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry);
        assertEquals(View.VISIBLE, item.getVisibility());
        AccountScreens.tap(item);
        assertTrue(AccountScreens.waitFor(() -> shown(decor, box) != null));
        AccountScreens.tap(shown(decor, box));
        assertTrue(AccountScreens.shows(shown(decor, R.id.export_bottom_llyt), bar));
        return AccountScreens.openNext(shown(decor, R.id.export_order_tv));
    }

    /** Sends the export page's orders to the address typed in its e-mail dialog; the page closes once sent. */
    private static void mail(Activity export, String address) {
        AccountScreens.tap(export.findViewById(R.id.send_order_email_tv));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.e_mail_edit)).setText(address);
        AccountScreens.tap(dialog.findViewById(R.id.dialog_confim_button));
        assertTrue(AccountScreens.waitFor(export::isFinishing));
    }

    @Test
    public void exportedOrdersAreMailed() {
        AccountScreens.start();
        Activity list = AccountScreens.open(OrderListActivity.class, new Intent().putExtra("extra_order_state", 0)).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(list, "Business laptop 14 in")));
        AccountScreens.tap(list.findViewById(R.id.head_sec_btn));
        AccountScreens.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_export_order));
        View decor = list.getWindow().getDecorView();
        assertTrue(AccountScreens.waitFor(() -> shown(decor, R.id.order_adapter_check_box) != null || shown(decor, R.id.order_multi_check_box) != null));
        View box = shown(decor, R.id.order_adapter_check_box);
        AccountScreens.tap(box != null ? box : shown(decor, R.id.order_multi_check_box));
        AccountScreens.tap(shown(decor, R.id.export_order_tv));
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(ExportOrderDetailActivity.class.getName(), started.getComponent().getClassName());
        Activity export = Robolectric.buildActivity(ExportOrderDetailActivity.class, started).setup().get();
        mail(export, "buyer@acme.example");
        assertEquals("sent", ShadowToast.getTextOfLatestToast());
    }

    /** The new list's waiting orders: no export bar outside export mode; in it, the bar exports the ticked order. */
    @Test
    public void theWaitingOrdersExportBarShowsInExportModeOnly() {
        AccountScreens.start();
        Activity list = AccountScreens.open(OrderListActivity.class, new Intent().putExtra("extra_order_state", 2)).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(list, "去支付")));
        assertNull(shown(list.getWindow().getDecorView(), R.id.export_order_tv));
        // the waiting order has two goods: its row's tick box is the multi-goods one
        Activity export = exportTicked(list, R.id.layout_export_order, R.id.order_multi_check_box, "导出订单（1）");
        assertTrue(AccountScreens.shows(export, "30000000002"));
    }

    /** An army purchaser's finished order: its contract is e-mailed from the export page and the order keeps the address. */
    @Test
    public void aFinishedOrdersContractIsMailed() {
        AccountScreens.start();
        Activity list = AccountScreens.open(OrderListActivity.class, new Intent().putExtra("extra_order_state", 4)).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(list, "A4 copy paper")));
        mail(exportTicked(list, R.id.layout_export_contract, R.id.order_adapter_check_box, "导出合同（1）"), "li.ming@acme.example");
        assertEquals("sent", ShadowToast.getTextOfLatestToast());
        assertEquals("[\"li.ming@acme.example\"]", server.OrderAnswers.mailed("30000000004", "contractMailedTo"));
    }

    /** 待收货: the ticked order's sign-off sheet (导出签收单) is e-mailed; the order keeps the address. */
    @Test
    public void theSignOffSheetIsMailed() {
        AccountScreens.start();
        Activity list = AccountScreens.open(OrderListActivity.class, new Intent().putExtra("extra_order_state", 3)).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(list, "30000000003")));
        mail(exportTicked(list, R.id.layout_export_sign, R.id.order_adapter_check_box, "导出签收单（1）"), "li.ming@acme.example");
        assertEquals("sent", ShadowToast.getTextOfLatestToast());
        assertEquals("[\"li.ming@acme.example\"]", server.OrderAnswers.mailed("30000000003", "signMailedTo"));
    }

    /** The codes that the export page's handler gets from response for the backend's answer to a mail of the order's papers (url). */
    private static List<Integer> codesFor(BiFunction<Handler, BaseCookieRequestData, BaseDataResponse<JSONObject>> response, String url, String orderNo) {
        Map<String, String> params = new HashMap<>();
        params.put("email", "li.ming@acme.example");
        params.put("gcOrderNos", orderNo);
        JSONObject answer = AccountScreens.send(url, params);
        List<Integer> codes = new ArrayList<>();
        Handler page = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                codes.add(msg.what);
            }
        };
        response.apply(page, new BaseCookieRequestData<>(RuntimeEnvironment.getApplication(), url, 0, JSONObject.class, ZSGlobleData.getInstance().mSharePref)).onResponse(answer);
        shadowOf(Looper.getMainLooper()).idle();
        return codes;
    }

    /** A sign-off sheet that went out is reported to the export page as sent, and not as failed as well. */
    @Test
    public void aMailedSignOffSheetIsReportedAsSentOnly() {
        AccountScreens.start();
        assertEquals(Collections.singletonList(ZsHandleMessage.SEND_CONTRACT_EMAIL_SUCCESS),
                codesFor(ExportSignEmailResponse::new, SuningUrl.getInstance().exportSignUrl, "30000000003"));
    }

    /** A contract that went out is reported to the export page as sent, and not as failed as well. */
    @Test
    public void aMailedContractIsReportedAsSentOnly() {
        AccountScreens.start();
        assertEquals(Collections.singletonList(ZsHandleMessage.SEND_CONTRACT_EMAIL_SUCCESS),
                codesFor(SendContractEmailResponse::new, SuningUrl.getInstance().mSendContractEmailUrl, "30000000004"));
    }
}
