package com.mivaro.proprietary.ui.more.orderreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.idlefish.flutterboost.FlutterBoost;
import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;

import io.flutter.plugin.common.MethodCall;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderReportDownloadTest {

    @Before
    public void setUp() {
        AccountScreens.start();
    }

    /** /activity/orderReport: the Flutter page hands on the report's address; the sheet is stored and, once the user confirms, opened in another app. */
    @Test
    public void reportIsStoredAndOpenedAfterConfirming() throws Exception {
        FlutterOrderReportActivity report = AccountScreens.open(FlutterOrderReportActivity.class, new Intent().putExtra("router", "orderProgram")).get();
        Map<String, Object> args = new HashMap<>();
        args.put("operation", "openUrl");
        args.put("url", "https://zs.shop.example/report/orderReport.xlsx");
        args.put("alter", "1");
        report.onMethodCall(new MethodCall(FlutterOrderReportNotification.MORE_ORDER_REPORT_SET_CONTENT, args), null);

        File sheet = new File(report.getExternalCacheDir(), "filedoc/orderReport.xlsx");
        assertTrue(AccountScreens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        assertTrue(new String(Files.readAllBytes(sheet.toPath()), StandardCharsets.UTF_8).contains("30000000003"));
        assertNull(shadowOf(report).getNextStartedActivity());
        Dialog ask = ShadowDialog.getLatestDialog();
        AccountScreens.tap(ask.findViewById(R.id.dialog_gotocart));
        Intent open = shadowOf(report).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/vnd.ms-excel", open.getType());
    }

    /** The page's start: the purchase-time tab shows the last 30 days, the purchaser panel lists the company's members by department; the chosen one is searched for. */
    @Test
    public void purchaserPanelListsTheMembersByDepartment() {
        FlutterOrderReportActivity report = AccountScreens.open(FlutterOrderReportActivity.class, new Intent().putExtra("router", "orderProgram")).get();
        Map<String, Object> args = new HashMap<>();
        args.put("point_y", 120.0);
        report.onMethodCall(new MethodCall(FlutterOrderReportNotification.MORE_ORDER_REPORT_INIT_CONTENT, args), null);
        List<MethodCall> toFlutter = FlutterBoost.instance().getEngine().getDartExecutor().getSentCalls(FlutterOrderReportNotification.MORE_ORDER_REPORT_STR);
        assertTrue(toFlutter.get(toFlutter.size() - 1).arguments.toString().contains("\"operation\":\"date\""));

        DialogFragment[] panel = new DialogFragment[1];
        assertTrue(AccountScreens.waitFor(() -> (panel[0] = (DialogFragment) report.getSupportFragmentManager().findFragmentByTag("123")) != null
                && panel[0].getDialog() != null && AccountScreens.shows(panel[0].getDialog().getWindow().getDecorView(), "Purchasing")));
        assertTrue(AccountScreens.shows(panel[0].getDialog().getWindow().getDecorView(), "Finance"));

        // a purchaser is needed; the chosen one is handed to the Flutter page to search with
        AccountScreens.tap(panel[0].getDialog().findViewById(R.id.btn_confirm));
        assertEquals(report.getString(R.string.order_review_user), ShadowToast.getTextOfLatestToast());
        // the panel stays open for the purchaser to be chosen
        assertTrue(panel[0].getDialog() != null && panel[0].getDialog().isShowing());
        assertTrue(AccountScreens.waitFor(() -> panel[0].getDialog().findViewById(R.id.rv_account) != null));
        ViewGroup users = panel[0].getDialog().findViewById(R.id.rv_account);
        users.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        users.layout(0, 0, 1080, 4000);
        AccountScreens.tap(users.getChildAt(0));
        String chosen = ((TextView) users.getChildAt(0).findViewById(R.id.tv_company_name)).getText().toString();
        AccountScreens.tap(panel[0].getDialog().findViewById(R.id.btn_confirm));
        boolean searched = false;
        for (MethodCall call : FlutterBoost.instance().getEngine().getDartExecutor().getSentCalls(FlutterOrderReportNotification.MORE_ORDER_REPORT_STR)) {
            searched |= call.arguments.toString().contains("\"operation\":\"search\"") && call.arguments.toString().contains(chosen);
        }
        assertTrue(searched);
    }
}
