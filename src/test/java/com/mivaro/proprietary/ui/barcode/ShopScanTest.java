package com.mivaro.proprietary.ui.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class ShopScanTest {

    @Before
    public void setUp() {
        AccountScreens.start();
    }

    /** Opened from the home header: the scan hint, and the title button opens the scan history. */
    @Test
    public void scanShowsTheHintAndOpensTheHistory() {
        CaptureActivity scan = AccountScreens.open(CaptureActivity.class, null).get();
        assertTrue(AccountScreens.shows(scan, "将条码/二维码放入框内，即可自动扫描"));
        View history = AccountScreens.find(scan.getWindow().getDecorView(), scan.getString(R.string.barcode_title));
        // the title button stands at the right, clear of 返回
        assertTrue(history.getLeft() >= scan.findViewById(R.id.backImageButton).getRight());
        AccountScreens.tap(history);
        assertEquals(BarcodeRecordActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
    }

    /** A preview frame showing a QR code, as the camera hands it over (NV21): the code read opens the scan result. */
    @Test
    public void aFrameWithACodeOpensItsResult() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        CaptureActivity scan = AccountScreens.open(CaptureActivity.class, null).get();
        java.lang.reflect.Field opened = CaptureActivity.class.getDeclaredField("mCamera");
        opened.setAccessible(true);
        Camera camera = (Camera) opened.get(scan);
        Camera.Size size = camera.getParameters().getPreviewSize();

        BitMatrix code = new QRCodeWriter().encode("000000000100000002", BarcodeFormat.QR_CODE, 200, 200);
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                boolean dark = x < code.getWidth() && y < code.getHeight() && code.get(x, y);
                frame[y * size.width + x] = (byte) (dark ? 0 : 255);
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);

        Intent[] next = new Intent[1];
        assertTrue(AccountScreens.waitFor(() -> (next[0] = shadowOf(scan).getNextStartedActivity()) != null));
        assertEquals(BarcodeActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("000000000100000002", next[0].getStringExtra("barCode"));
    }

    /** A scanned code that is no link closes the result screen, its loading dialog with it. */
    @Test
    public void aCodeThatIsNoLinkClosesTheResult() {
        BarcodeActivity read = AccountScreens.open(BarcodeActivity.class, new Intent().putExtra("barCode", "000000000100000002")).get();
        assertTrue(AccountScreens.waitFor(read::isFinishing));
        assertTrue(!org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    /** A scanned product share link opens the product (from the scan) and is kept in the scan history. */
    @Test
    public void aScannedShareLinkOpensTheProductAndIsKept() {
        String link = "https://m.shop.example/product.htm?fromPage=zsShare&productCode=000000000100000003&shopCode=0000000000";
        BarcodeActivity read = AccountScreens.open(BarcodeActivity.class, new Intent().putExtra("barCode", link)).get();
        Intent product = shadowOf(read).getNextStartedActivity();
        assertEquals(com.mivaro.proprietary.ui.fourpager.FlutterProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("000000000100000003", product.getStringExtra("extra_product_code"));
        assertTrue(product.getBooleanExtra("FromBarcode", false));

        BarcodeRecordActivity history = AccountScreens.open(BarcodeRecordActivity.class, null).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(history, link)));
    }
}
