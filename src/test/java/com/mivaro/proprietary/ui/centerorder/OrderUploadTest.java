package com.mivaro.proprietary.ui.centerorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.gson.Gson;
import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.centerorder.OrderBean;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Uploading a file to an order from its upload screen. */
@RunWith(RobolectricTestRunner.class)
public class OrderUploadTest {

    private static OrderBean order(String orderNo) throws Exception {
        String bean = AccountScreens.send(SuningUrl.getInstance().mQueryOrderDetail, Collections.singletonMap("orderNo", orderNo)).getString("orderResult");
        return new Gson().fromJson(bean, OrderBean.class);
    }

    @Test
    public void pickedFileIsUploadedListedAndKeptOnTheOrder() throws Exception {
        AccountScreens.start();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "quote.pdf");
        Files.write(file.toPath(), "%PDF-1.4 quote".getBytes());
        OrderBean bean = order("30000000001");
        bean.setCanEditFiles(true);
        CenterUploadDetailActivity page = AccountScreens.open(CenterUploadDetailActivity.class,
                new Intent().putExtra("centerOrderList", bean).putExtra("extra_from_page", "detail")).get();
        // an order with no file yet opens the chooser: album, camera and file each say what they take
        View chooser = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(AccountScreens.find(chooser, "从相册选择"));
        assertNotNull(AccountScreens.find(chooser, "拍照"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        AccountScreens.tap(AccountScreens.find(chooser, "选择文件"));
        assertTrue(AccountScreens.waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null));
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(page).getNextStartedActivityForResult().intent.getAction());
        // the file picker's answer, as the file choice (request 3) gets it
        page.onActivityResult(3, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(page, "quote.pdf")));
        // kept on the order: its detail carries the file
        assertEquals("quote.pdf", order("30000000001").getUploadFiles().get(0).getFileName());
    }
}
