/*
 * Shows an image passed in by the caller and lets the user send it to WeChat in two variants, or
 * save it to storage. onCreate registers a WeChat API instance and builds the screen only when the
 * launch source is BARCODE_SHARE_FROM_OTHER, which is also the default when no source extra is
 * given. The share handlers read the bitmap currently on screen through shownBitmap. The save path
 * first asks for storage permission and checks the outcome with isAllGranted, then writes a file
 * and notifies the media scanner.
 */
package com.mivaro.mobile.share.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.mobile.components.toast.SuningToaster;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.meteor.options.MeteorRequestOptions;
import com.mivaro.mobile.ebuy.snsdk.meteor.utils.MeteorCompat;
import com.mivaro.mobile.permission.PermissionResultModel;
import com.mivaro.mobile.permission.SNPermissionCallBack;
import com.mivaro.mobile.permission.SNPermissionHelper;
import com.mivaro.mobile.share.R;
import com.mivaro.mobile.share.util.JumpAppUtil;
import com.mivaro.mobile.share.util.SPMUtil;
import com.mivaro.mobile.share.util.ShareUtil;
import com.mivaro.mobile.util.Paths;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.List;

public class BarCodeShareActivity extends SuningShareJumpThirdAppDialogBaseActivity {
    public static final int BARCODE_SHARE_FROM_PRODUCT_DETAIL = 101;
    public static final int BARCODE_SHARE_FROM_OTHER = 102;
    public static final int BARCODE_SHARE_FROM_NORMAL = 103;
    public static final String BARCODE_SHARE_FROM = "shareFrom";
    /**
     * Launch source read from the intent; of the three constants, only BARCODE_SHARE_FROM_OTHER
     * leads to a content view in this class.
     */
    private int shareFrom;
    private byte[] picData;

    private IWXAPI mWxApi;
    /**
     * Request code handed to the permission helper for the save flow.
     */
    private int mQQShareRequestCode = 10000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The portrait lock applies only on API level 26 exactly; other levels leave the
        // orientation unchanged here.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {// Android 8.0
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        shareFrom = getIntent().getIntExtra(BARCODE_SHARE_FROM, BARCODE_SHARE_FROM_OTHER);
        mWxApi = WXAPIFactory.createWXAPI(getApplicationContext(), ShareUtil.weiXinAppKey);
        mWxApi.registerApp(ShareUtil.weiXinAppKey);
        // For any other source value no layout is set, so the activity has no content.
        if (shareFrom == BARCODE_SHARE_FROM_OTHER) {
            initPicShare();
        }

    }

    private void initPicShare() {
        setContentView(R.layout.barcode_share_dialog_common);
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final ImageView pic = (ImageView) findViewById(R.id.share_img);
        // Up to three image sources are checked in this order: bytes, a file path, then a URL.
        // Each source that is present replaces the image set before it, so when several are
        // supplied the URL load is the last one applied.
        picData = getIntent().getByteArrayExtra("pic_data");
        String picPath = getIntent().getStringExtra("picPath");
        String picUrl = getIntent().getStringExtra("picUrl");
        if (picData != null && picData.length > 0) {
            pic.setImageBitmap(BitmapFactory.decodeByteArray(picData, 0, picData.length));
        }
        if (!TextUtils.isEmpty(picPath)) {
            pic.setImageBitmap(BitmapFactory.decodeFile(picPath));
        }
        if (!TextUtils.isEmpty(picUrl)) {
            // 按原图尺寸加载
            Meteor.with(this).loadImage(picUrl, pic, MeteorRequestOptions.of().override(Integer.MIN_VALUE));
        }
        // When jumpAppUtil.isShowDialog(1) returns true the image is sent at once; otherwise a
        // dialog is shown and the image is sent only after the user confirms.
        findViewById(R.id.barcode_weixin_shareBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jumpAppUtil.isShowDialog(1)) {
                    // The bitmap is read at click time, so the image shown then is the one shared;
                    // nothing is shared while no bitmap is shown.
                    Bitmap bitmapNew = shownBitmap(pic);
                    if (bitmapNew == null) return;
                    ShareUtil.sharePicToWX(BarCodeShareActivity.this, bitmapNew, "1", mWxApi);
                } else {
                    jumpAppUtil.showDialog(1, new JumpAppUtil.DialogClickListener() {
                        @Override
                        public void onSureClick() {
                            Bitmap bitmapNew = shownBitmap(pic);
                            if (bitmapNew == null) return;
                            ShareUtil.sharePicToWX(BarCodeShareActivity.this, bitmapNew, "1", mWxApi);
                        }
                    });
                }
            }
        });
        findViewById(R.id.barcode_weixin_friend_shareBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the other WeChat button, but it uses dialog type 2 and passes an
                // empty string instead of "1" to sharePicToWX.
                if (jumpAppUtil.isShowDialog(2)) {
                    Bitmap bitmapNew = shownBitmap(pic);
                    if (bitmapNew == null) return;
                    ShareUtil.sharePicToWX(BarCodeShareActivity.this, bitmapNew, "", mWxApi);
                } else {
                    jumpAppUtil.showDialog(2, new JumpAppUtil.DialogClickListener() {
                        @Override
                        public void onSureClick() {
                            Bitmap bitmapNew = shownBitmap(pic);
                            if (bitmapNew == null) return;
                            ShareUtil.sharePicToWX(BarCodeShareActivity.this, bitmapNew, "", mWxApi);
                        }
                    });
                }
            }
        });
        // This button sends nothing to another app; it runs the permission-guarded save in
        // saveBmp.
        findViewById(R.id.barcode_qq_shareBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveBmp(pic);
            }
        });

    }


    /**
     * Returns null when the view shows nothing or shows a drawable that is not a BitmapDrawable,
     * which is why every caller returns early on null.
     */
    private static Bitmap shownBitmap(ImageView pic) {
        return pic.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) pic.getDrawable()).getBitmap() : null;
    }

    void saveBmp(final ImageView pic) {
        // Only write access to external storage is requested; 13 and mQQShareRequestCode are
        // passed straight through to the helper.
        String[] mPermissionArr = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        SNPermissionHelper mPermissionHelper = new SNPermissionHelper(BarCodeShareActivity.this);
        try {
            mPermissionHelper.startCheckPermission(mPermissionArr, 13,
                    mQQShareRequestCode, new SNPermissionCallBack() {
                        @Override
                        public void onPermissionResult(List<PermissionResultModel> list) {
                            // Nothing is saved unless every requested permission was granted and a
                            // bitmap is on screen.
                            if (BarCodeShareActivity.isAllGranted(list)) {
                                Bitmap pic1 = shownBitmap(pic);
                                if (pic1 == null) return;
                                String path = Paths.cacheDirectory();
                                // The file name is the current time in milliseconds plus .jpg
                                // inside the cache directory, so repeated saves get distinct names
                                // unless two happen in the same millisecond.
                                String pFile = path + File.separator + System.currentTimeMillis() + ".jpg";
                                MeteorCompat.saveImage(BarCodeShareActivity.this, pic1, pFile, "", new MeteorCompat.SaveImageListener() {
                                    @Override
                                    public void onSaveImageResult(boolean success, String photoPath, String pfile) {
                                        if (success) {
                                            // After a successful write, a media-scan broadcast for
                                            // the saved file lets gallery apps find it, and then a
                                            // success toast is shown; a failed save shows no
                                            // message.
                                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                            File file = new File(pfile);
                                            Uri uri = Uri.fromFile(file);
                                            intent.setData(uri);
                                            sendBroadcast(intent);
                                            SuningToaster.showMessage(BarCodeShareActivity.this, R.string.share_save_success);
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onDialogAgreeResult(boolean success) {

                        }

                    });
        } catch (Exception e) {
            return;
        }
    }

    /**
     * 是否全部允许
     */
    public static boolean isAllGranted(List<PermissionResultModel> results) {
        // A null or empty list counts as not granted.
        if (results == null || results.isEmpty()) return false;
        int resourceSize = results.size();
        boolean isAllGranted = true;
        // Once one entry is denied, !isAllGranted keeps the flag false for the rest of the loop.
        // For [granted, denied, granted] the flag goes true, false, false, so the result is false.
        for (int i = 0; i < resourceSize; i++) {
            if (!results.get(i).isGrant() || !isAllGranted) {
                isAllGranted = false;
            } else {
                isAllGranted = true;
            }
        }
        return isAllGranted;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The exposure statistic is sent each time the screen resumes, not only on first display.
        SPMUtil.exposureClickStatistic("aN3p7eaaaA","share_qr","二维码分享曝光");
    }

    public void displayToast(int resId) {
        SuningToaster.showMessage(BarCodeShareActivity.this, resId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static ShareUtil.api is cleared here, while the mWxApi instance created in onCreate
        // is left as it is.
        ShareUtil.api = null;
    }
}
