/*
 * Shows a picture passed in by the caller inside a share dialog, and lets the user send a second
 * picture to a WeChat friend or to WeChat Moments, or save it to a cache file on the device.
 * onCreate reads every extra from the launching intent before initView decodes the byte arrays
 * into bitmaps and wires the buttons, so those fields must be filled first. Both WeChat buttons go
 * through jumpAppUtil, which either proceeds at once or first shows a prompt. After that,
 * saveImage hands bitmapForShare to ShareUtil on a worker thread and finishes the activity. The
 * save button first asks for storage write permission and writes the file only once every
 * requested permission is granted.
 */
package com.mivaro.mobile.share.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.mobile.components.toast.SuningToaster;
import com.mivaro.mobile.ebuy.snsdk.meteor.utils.MeteorCompat;
import com.mivaro.mobile.permission.PermissionResultModel;
import com.mivaro.mobile.permission.SNPermissionCallBack;
import com.mivaro.mobile.permission.SNPermissionHelper;
import com.mivaro.mobile.share.R;
import com.mivaro.mobile.share.util.ImageUtil;
import com.mivaro.mobile.share.util.JumpAppUtil;
import com.mivaro.mobile.share.util.ShareUtil;
import com.mivaro.mobile.util.Paths;
import com.mivaro.mobile.util.TranslucentBarUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.List;

/**
 * 二维码分享
 */
public class ImageAndMiniProgramShareActivity extends SuningShareJumpThirdAppDialogBaseActivity implements View.OnClickListener {

    /**
     * Intent extra key for shareFrom; callers put an int under it, and 4371 is read when the extra
     * is absent.
     */
    public static final String BARCODE_SHARE_FROM = "shareFrom";
    private int shareFrom;
    private byte[] picDataForShow;//分享展示的二维码
    private byte[] picDataForShare;// 分享图片的小程序二维码数据
    /**
     * Decoded from picDataForShow in initView; stays null when that extra is missing or empty.
     */
    private Bitmap bitmapForShow;
    /**
     * This bitmap, not the shown one, is what both WeChat actions and the save action send, so it
     * is null whenever picDataForShare was absent or empty.
     */
    private Bitmap bitmapForShare;

    /**
     * Filled from the intent extras of the same names in onCreate.
     */
    private String path, title, userName, imageUrl;
    /**
     * Filled on a background thread from imageUrl in initView; it stays null until that download
     * finishes.
     */
    private Bitmap miniBitmap;

    /**
     * Created and registered with ShareUtil.weiXinAppKey in onCreate, then passed to
     * ShareUtil.sharePicToWX by saveImage.
     */
    private IWXAPI mWxApi;

    private static final int QQ_SHARE_SUCCESS = 0x10001;
    private static final int QQ_SHARE_FAIL = 0x10002;

    /**
     * Request code given to SNPermissionHelper for the storage check behind the save button.
     */
    private int mQQShareRequestCode = 0x2710;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mini_share_dialog_common);
        TranslucentBarUtil.setTranslucentBar(this, true);
        // The handle is registered here, before any button can be tapped, so it is ready when
        // saveImage uses it.
        mWxApi = WXAPIFactory.createWXAPI(getApplicationContext(), ShareUtil.weiXinAppKey);
        mWxApi.registerApp(ShareUtil.weiXinAppKey);

        // All extras are read before initView runs, because initView depends on picDataForShow,
        // picDataForShare and imageUrl.
        Intent intent = getIntent();
        shareFrom = intent.getIntExtra(BARCODE_SHARE_FROM, 4371);
        picDataForShow = intent.getByteArrayExtra("pic_data");
        picDataForShare = intent.getByteArrayExtra("picDataEvaluate");
        path = intent.getStringExtra("path");
        title = intent.getStringExtra("title");
        userName = intent.getStringExtra("userName");
        imageUrl = intent.getStringExtra("imageUrl");

        initView();
    }

    private void initView() {
        ImageView imageView = (ImageView) findViewById(R.id.share_img);

        // Both byte arrays are optional: a null or zero-length array leaves the ImageView empty
        // and the bitmap field null, and decodeByteArray also yields null for bytes that are not
        // an image.
        if (picDataForShow != null && picDataForShow.length > 0) {
            bitmapForShow = BitmapFactory.decodeByteArray(picDataForShow, 0, picDataForShow.length);
            imageView.setImageBitmap(bitmapForShow);
        }
        if (picDataForShare != null && picDataForShare.length > 0) {
            bitmapForShare = BitmapFactory.decodeByteArray(picDataForShare, 0, picDataForShare.length);
        }
        // The download runs on a new thread so the main thread is not blocked; the result lands in
        // miniBitmap with no callback, and nothing in this class waits for it.
        if (!TextUtils.isEmpty(imageUrl)) {
            new Thread(new Runnable() {// 下载商品图片
                @Override
                public void run() {
                    miniBitmap = ImageUtil.returnBitmap(imageUrl, false);
                }
            }).start();
        }

        ImageView close = (ImageView) findViewById(R.id.share_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        View weixinBtn = findViewById(R.id.barcode_weixin_shareBtn);
        View circleBtn = findViewById(R.id.barcode_weixin_circle_shareBtn);
        View saveBtn = findViewById(R.id.barcode_save_shareBtn);

        weixinBtn.setOnClickListener(this);
        circleBtn.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches the three buttons registered in initView by view id; any other id does
        // nothing.
        int id = v.getId();
        if (id == R.id.barcode_weixin_shareBtn) {// 微信好友
            // When isShowDialog(1) is true the share starts at once; otherwise showDialog with the
            // same key 1 shows a prompt, and the share starts only from onSureClick.
            if (jumpAppUtil.isShowDialog(1)) {
                saveImage(bitmapForShare, R.id.barcode_weixin_shareBtn);
            } else {
                jumpAppUtil.showDialog(1, new JumpAppUtil.DialogClickListener() {
                    @Override
                    public void onSureClick() {
                        saveImage(bitmapForShare, R.id.barcode_weixin_shareBtn);
                    }
                });
            }
        } else if (id == R.id.barcode_weixin_circle_shareBtn) {// 微信朋友圈
            // Same flow as the friend branch, keyed by 2.
            if (jumpAppUtil.isShowDialog(2)) {
                saveImage(bitmapForShare, R.id.barcode_weixin_circle_shareBtn);
            } else {
                jumpAppUtil.showDialog(2, new JumpAppUtil.DialogClickListener() {
                    @Override
                    public void onSureClick() {
                        saveImage(bitmapForShare, R.id.barcode_weixin_circle_shareBtn);
                    }
                });
            }
        } else if (id == R.id.barcode_save_shareBtn) {// 保存图片
            // Saving needs external storage write permission, so the file is written only from
            // inside the permission callback.
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            SNPermissionHelper snPermissionHelper = new SNPermissionHelper(this);
            try {
                snPermissionHelper.startCheckPermission(permissions, 44, mQQShareRequestCode, new SNPermissionCallBack() {

                    @Override
                    public void onDialogAgreeResult(boolean isAgree) {

                    }

                    @Override
                    public void onPermissionResult(List<PermissionResultModel> permissionList) {
                        // Stops unless isAllGranted confirms every requested permission; a null or
                        // empty result list also stops here.
                        if (!isAllGranted(permissionList)) {
                            return;
                        }
                        // The current time in milliseconds gives each save a distinct file name
                        // unless two saves fall in the same millisecond.
                        String imagePath = Paths.cacheDirectory() + File.separator + System.currentTimeMillis() + ".jpg";
                        MeteorCompat.saveImage(ImageAndMiniProgramShareActivity.this, bitmapForShare, imagePath, "", new MeteorCompat.SaveImageListener() {
                            @Override
                            public void onSaveImageResult(boolean success, String errorMessage, String path) {
                                if (success) {
                                    // After a successful save, the media scanner broadcast for the
                                    // new file lets gallery apps index it; on failure nothing is
                                    // shown.
                                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    intent.setData(Uri.fromFile(new File(path)));
                                    sendBroadcast(intent);
                                    SuningToaster.showMessage(ImageAndMiniProgramShareActivity.this, R.string.share_save_success);
                                }
                            }
                        });
                    }
                });
            } catch (Exception e) {

            }


        }
    }

    /**
     * Shares on a new thread. Only the two WeChat button ids do anything: the friend id passes "1"
     * and the Moments id passes an empty string as the third argument of ShareUtil.sharePicToWX.
     * The activity finishes after that call returns.
     */
    private void saveImage(final Bitmap bmp, final int btnId) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                if (btnId == R.id.barcode_weixin_shareBtn) {// 微信好友
                    ShareUtil.sharePicToWX(ImageAndMiniProgramShareActivity.this, bmp, "1", mWxApi);
                    finish();
                } else if (btnId == R.id.barcode_weixin_circle_shareBtn) {// 微信朋友圈
                    ShareUtil.sharePicToWX(ImageAndMiniProgramShareActivity.this, bmp, "", mWxApi);
                    finish();
                }
            }
        }).start();

    }

    /**
     * Returns true only for a non-empty list in which every entry reports isGrant(). The loop
     * keeps reading while all entries so far are granted. Example: [granted, denied, granted]
     * gives true at index 0, false at index 1, then breaks at index 2 and returns false.
     */
    public static boolean isAllGranted(List<PermissionResultModel> permissionList) {
        if (permissionList == null || permissionList.isEmpty()) {
            return false;
        }
        int size = permissionList.size();
        boolean result = true;
        for (int index = 0; index < size; index++) {
            if (result) {
                result = permissionList.get(index).isGrant();
            } else {
                result = false;
                break;
            }
        }
        return result;
    }

}
