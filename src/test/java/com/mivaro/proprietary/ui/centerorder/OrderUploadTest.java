package com.mivaro.proprietary.ui.centerorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.centerorder.OrderBean;
import com.valvavex.net.cn.common.upload.PictureModel;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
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

    /** Opened from the order list, an order agreed on the remark screen (its answer 101) goes back to the list as agreed (101). */
    @Test
    public void agreedOrderGoesBackToTheListAsAgreed() throws Exception {
        AccountScreens.start();
        CenterUploadDetailActivity page = AccountScreens.open(CenterUploadDetailActivity.class,
                new Intent().putExtra("centerOrderList", order("30000000001")).putExtra("extra_from_page", "orderlist")).get();
        page.onActivityResult(6, 101, null);
        assertTrue(page.isFinishing());
        assertEquals(101, shadowOf(page).getResultCode());
    }

    /** Two pictures of one name from different folders, picked together, are each uploaded under that name. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void picturesOfOneNameAreEachUploaded() throws Exception {
        AccountScreens.start();
        OrderBean bean = order("30000000001");
        bean.setCanEditFiles(true);
        CenterUploadDetailActivity page = AccountScreens.open(CenterUploadDetailActivity.class,
                new Intent().putExtra("centerOrderList", bean).putExtra("extra_from_page", "detail")).get();
        ArrayList<PictureModel> picked = new ArrayList<>();
        for (String folder : new String[] {"Camera", "Screenshots"}) {
            File picture = new File(new File(page.getCacheDir(), folder), "photo.png");
            picture.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(picture)) {
                int side = picked.isEmpty() ? 20 : 200;
                Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            PictureModel model = new PictureModel();
            model.setFilePath(picture.getPath());
            model.setTargetUpLoadPath(SuningUrl.getInstance().mCenterUploadUrl);
            picked.add(model);
        }
        // the album's answer (request 1) with both pictures
        page.onActivityResult(1, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("SELECTED_PICTURE_LIST", picked));
        JsonArray[] files = new JsonArray[1];
        assertTrue(AccountScreens.waitFor(() -> (files[0] = JsonParser.parseString(AccountScreens.send(SuningUrl.getInstance().mQueryOrderDetail,
                Collections.singletonMap("orderNo", "30000000001")).optString("orderResult")).getAsJsonObject().getAsJsonArray("uploadFiles")).size() == 2));
        assertEquals("photo.jpg", files[0].get(0).getAsJsonObject().get("fileName").getAsString());
        assertEquals("photo.jpg", files[0].get(1).getAsJsonObject().get("fileName").getAsString());
        // each keeps its own picture: the small one and the large one
        assertNotEquals(files[0].get(0).getAsJsonObject().get("fileSize").getAsString(), files[0].get(1).getAsJsonObject().get("fileSize").getAsString());
    }
    /** A picture whose upload address is plain http is uploaded and kept on the order. */
    @Test
    public void pictureWithAPlainHttpUploadAddressIsUploaded() throws Exception {
        AccountScreens.start();
        OrderBean bean = order("30000000001");
        bean.setCanEditFiles(true);
        CenterUploadDetailActivity page = AccountScreens.open(CenterUploadDetailActivity.class,
                new Intent().putExtra("centerOrderList", bean).putExtra("extra_from_page", "detail")).get();
        File picture = new File(page.getCacheDir(), "receipt.jpg");
        Files.write(picture.toPath(), "receipt".getBytes());
        PictureModel model = new PictureModel();
        model.setFilePath(picture.getPath());
        model.setTargetUpLoadPath(SuningUrl.getInstance().mCenterUploadUrl.replaceFirst("^https:", "http:"));
        ArrayList<PictureModel> picked = new ArrayList<>(Collections.singletonList(model));
        // the album's answer (request 1) with the one picture
        page.onActivityResult(1, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("SELECTED_PICTURE_LIST", picked));
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.send(SuningUrl.getInstance().mQueryOrderDetail,
                Collections.singletonMap("orderNo", "30000000001")).optString("orderResult").contains("receipt.jpg")));
    }
}
