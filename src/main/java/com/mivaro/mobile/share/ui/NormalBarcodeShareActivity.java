/*
 * Shows a QR code share dialog and sends a snapshot of its layout to WeChat friends, WeChat
 * moments or QQ. onCreate reads shareFrom, defaulting to BARCODE_SHARE_FROM_OTHER, and creates the
 * Tencent and WeChat instances. The product detail value leads to the full layout built by
 * initGoodsDetailShare and initPublicData; any other value leads to the smaller initNormalShare
 * layout, which wires only a description, a QR code and a close button. Share buttons draw
 * share_root into a bitmap and saveImage forwards it on a background thread, while QQ results come
 * back through QQUiListener, possibly via onActivityResult, and mQQHandler finishes the activity.
 * onDestroy clears ShareUtil.api and the handler.
 */
package com.mivaro.mobile.share.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.hps.factory.HPSServiceControl;
import com.mivaro.hps.interfaces.HPSEncodeService;
import com.mivaro.hps.interfaces.HPSErrorCorrectionLevel;
import com.mivaro.hps.interfaces.HPSSpaceLevel;
import com.mivaro.hps.params.HPSEncodeParams;
import com.mivaro.hps.params.HPSResponseBean;
import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.components.toast.SuningToaster;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.permission.PermissionResultModel;
import com.mivaro.mobile.permission.SNPermissionCallBack;
import com.mivaro.mobile.permission.SNPermissionHelper;
import com.mivaro.mobile.share.R;
import com.mivaro.mobile.share.util.SPMUtil;
import com.mivaro.mobile.share.util.ShareUtil;
import com.mivaro.mobile.share.util.ShareUtils;
import com.tencent.connect.common.Constants;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.List;

public class NormalBarcodeShareActivity extends SuningBaseActivity {
    private IWXAPI mWxApi;
    private Tencent mTencent;
    /**
     * Dialog width set to 80% of the display width. It is set only in initNormalShare, so it stays
     * 0 on the product detail path.
     */
    private int mWidth;
    private TextView mProductName;
    private String mProductNameTitle;
    private String mProductNameDesc;
    /**
     * Request code passed to the storage permission check before a QQ share.
     */
    private int mQQShareRequestCode = 0x2710;

    private static final int QQ_SHARE_SUCCESS = 0x10001;
    private static final int QQ_SHARE_FAIL = 0x10002;
    private byte[] picData;
    /**
     * Created with the activity on the main thread, so finish() runs there. Success and failure
     * both close the dialog.
     */
    private Handler mQQHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case QQ_SHARE_SUCCESS:
                    finish();
                    break;
                case QQ_SHARE_FAIL:
                    finish();
                    break;
            }
        }
    };
    public static final String BARCODE_SHARE_FROM = "shareFrom";
    /**
     * Where the dialog was opened from; read in onCreate and used to pick the layout and to decide
     * whether the QR code is resized.
     */
    private int shareFrom;
    /**
     * 详情页下的分享按钮
     */
    public static final int BARCODE_SHARE_FROM_PRODUCT_DETAIL = 101;
    public static final int BARCODE_SHARE_FROM_OTHER = 102;
    public static final int BARCODE_SHARE_FROM_NORMAL = 103;

    @Override
    public boolean isPagerStatisticsEnable() {
        return false;
    }

    @Override
    public String getStatisticsTitle() {
        return null;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Portrait orientation is requested only when the device runs exactly API level 26.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        Intent intent = getIntent();
        shareFrom = intent.getIntExtra(BARCODE_SHARE_FROM, BARCODE_SHARE_FROM_OTHER);
        mTencent = Tencent.createInstance(ShareUtil.TECENT_APP_ID, getApplicationContext());
        mWxApi = WXAPIFactory.createWXAPI(getApplicationContext(), ShareUtil.weiXinAppKey);
        mWxApi.registerApp(ShareUtil.weiXinAppKey);
        // Only BARCODE_SHARE_FROM_PRODUCT_DETAIL gets the full layout. OTHER, NORMAL and any
        // unknown value fall through to the single-image layout.
        if (shareFrom == BARCODE_SHARE_FROM_PRODUCT_DETAIL) {
            getIntentData(intent);
        } else {
            initNormalShare();
        }
    }

    private void getIntentData(Intent intent) {
        // Order matters here: initGoodsDetailShare must inflate the layout before initPublicData
        // looks up its views.
        initGoodsDetailShare();
        initPublicData();
    }

    private void initGoodsDetailShare() {
        setContentView(R.layout.barcode_share_dialog);
        String productUrl = getIntent().getStringExtra("productUrl");
        // The product image and the subtitle are optional, and the subtitle view is hidden when
        // the desc extra is empty or missing.
        if (!TextUtils.isEmpty(productUrl)) {
            ImageView productImage = findViewById(R.id.share_img);
            Meteor.with(this).loadImage(productUrl, productImage);
        }
        mProductNameDesc = getIntent().getStringExtra("desc");
        if (!TextUtils.isEmpty(mProductNameDesc)) {
            ((TextView) findViewById(R.id.product_sub_title)).setText(mProductNameDesc);
            findViewById(R.id.product_sub_title).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.product_sub_title).setVisibility(View.GONE);
        }
        //分享到微信好友
        findViewById(R.id.barcode_weixin_shareBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // share_root is captured at click time, so the shared image matches what is
                // currently drawn.
                RelativeLayout shareRoot = findViewById(R.id.share_root);
                saveImage(createViewBitmap(shareRoot), R.id.barcode_weixin_shareBtn);
            }
        });
        //分享到微信朋友圈
        findViewById(R.id.barcode_weixin_friend_shareBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RelativeLayout shareRoot = findViewById(R.id.share_root);
                saveImage(createViewBitmap(shareRoot), R.id.barcode_weixin_friend_shareBtn);
            }
        });
        //分享到QQ
        findViewById(R.id.barcode_qq_shareBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // QQ is checked first, and a toast is shown if it is missing. The storage
                // permission is then requested because the QQ path writes the image to a file
                // before sharing.
                if (ShareUtils.isInstallQQ(NormalBarcodeShareActivity.this)) {
                    String[] mPermissionArray = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    SNPermissionHelper mSnPermissionHelper = new SNPermissionHelper(NormalBarcodeShareActivity.this);
                    try {
                        mSnPermissionHelper.startCheckPermission(mPermissionArray, 44, mQQShareRequestCode,
                                new SNPermissionCallBack() {
                                    @Override
                                    public void onDialogAgreeResult(boolean isPermissionRequest) {
                                    }

                                    @Override
                                    public void onPermissionResult(List<PermissionResultModel> result) {
                                        if (isAllGranted(result)) {
                                            share2QQ();
                                        }
                                    }
                                }
                        );
                    } catch (Exception e) {
                    }
                } else {
                    displayToast(R.string.app_share_no_qq_client);
                }
            }
        });
    }

    // 将分享布局转成图片分享到QQ
    private void share2QQ() {
        RelativeLayout shareRoot = findViewById(R.id.share_root);
        saveImage(createViewBitmap(shareRoot), R.id.barcode_qq_shareBtn);
    }

    //初始化标题、关闭按钮和二维码
    private void initPublicData() {
        mProductName = (TextView) findViewById(R.id.product_share_name);
        mProductNameTitle = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(mProductNameTitle)) {
            mProductName.setText(mProductNameTitle);
            mProductName.setVisibility(View.VISIBLE);
        } else {
            mProductName.setVisibility(View.GONE);
        }
        ImageView mCloseImage = (ImageView) findViewById(R.id.share_close);
        ImageView mBarcodeImage = (ImageView) findViewById(R.id.share_barcode);
        mCloseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        String mBarCodeUrl = getIntent().getStringExtra("url");
        Log.i("mBarCodeUrl======", mBarCodeUrl);
        // The QR code encodes the url extra after ShareUtil.shareWebUrl processes it. When
        // generation fails, the image view keeps its layout default.
        Bitmap qrCode = createQRCode(ShareUtil.shareWebUrl(mBarCodeUrl, 7));
        if (qrCode != null) {
            mBarcodeImage.setImageBitmap(qrCode);
            if (shareFrom == BARCODE_SHARE_FROM_OTHER) {
                mBarcodeImage.setLayoutParams(new LinearLayout.LayoutParams((int) (mWidth * 0.8), (int) (mWidth * 0.8)));
            }
            mBarcodeImage.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }

    //方法一：分享单张图片
    private void initNormalShare() {
        setContentView(R.layout.bar_code_share_layout);
        // The window is narrowed to 80% of the display width with wrap_content height; for a 1080
        // px wide display, mWidth is 864.
        mWidth = (int) (getWindow().getWindowManager().getDefaultDisplay()
                .getWidth() * 0.8);
        getWindow().setLayout(mWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        mProductName = (TextView) findViewById(R.id.product_share_name);
        mProductNameDesc = getIntent().getStringExtra("desc");
        mProductName.setText(mProductNameDesc);
        ImageView mCloseImage = (ImageView) findViewById(R.id.share_close);
        ImageView mBarcodeImage = (ImageView) findViewById(R.id.share_barcode);
        mCloseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        String mBarCodeUrl = getIntent().getStringExtra("url");
        Log.i("mBarCodeUrl======", mBarCodeUrl);
        Bitmap qrCode = createQRCode(ShareUtil.shareWebUrl(mBarCodeUrl, 7));
        if (qrCode != null) {
            mBarcodeImage.setImageBitmap(qrCode);
            // Only a shareFrom of OTHER, including the default when the extra is absent, resizes
            // the QR code to 80% of the dialog width: 864 * 0.8 gives a 691 px square.
            if (shareFrom == BARCODE_SHARE_FROM_OTHER) {
                mBarcodeImage.setLayoutParams(new LinearLayout.LayoutParams((int) (mWidth * 0.8), (int) (mWidth * 0.8)));
            }
            mBarcodeImage.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }

    /**
     * 如果所有权限都通过，返回true，否则返回false
     *
     * @param result 所有权限授权结果
     * @return 是否全部授权
     */
    public static boolean isAllGranted(List<PermissionResultModel> result) {
        if (result == null || result.isEmpty()) {
            return false;
        } else {
            int mSize = result.size();
            boolean mIsAllGranted = true;
            for (int i = 0; i < mSize; i++) {
                // Once one entry is not granted the flag stays false. [granted, granted] yields
                // true, while a null or empty list already returned false above.
                mIsAllGranted = mIsAllGranted && result.get(i).isGrant();
            }
            return mIsAllGranted;
        }
    }

    //布局转换为bitmap
    private Bitmap createViewBitmap(View view) {
        // The view must already be laid out, since its current width and height size the ARGB_8888
        // bitmap and Bitmap.createBitmap rejects a zero dimension; draw() then renders the whole
        // view tree onto it.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    //聚合分享点分享按钮保存相应位置的图片
    private void saveImage(final Bitmap bmp, int id) {
        final int btnId = id;
        new Thread(new Runnable() {
            public void run() {
                if (btnId == R.id.barcode_weixin_shareBtn) { // 分享到微信好友
                    ShareUtil.sharePicToWX(NormalBarcodeShareActivity.this, bmp, "1", mWxApi);
                    finish();
                } else if (btnId == R.id.barcode_weixin_friend_shareBtn) { // 分享到微信朋友圈
                    ShareUtil.sharePicToWX(NormalBarcodeShareActivity.this, bmp, "", mWxApi);
                    finish();
                } else if (btnId == R.id.barcode_qq_shareBtn) { // 分享到qq
                    String picName = System.currentTimeMillis() + ".jpg";
                    String filePath = ShareUtil.saveBitmap(bmp, picName);
                    ShareUtil.sharePicToQQ(NormalBarcodeShareActivity.this, mTencent, filePath, new QQUiListener());
                }
            }
        }).start();
    }

    /**
     * Maps QQ callbacks to handler messages. Completion sends QQ_SHARE_SUCCESS, while error and
     * cancel both send QQ_SHARE_FAIL, so every outcome closes the dialog.
     */
    public class QQUiListener implements IUiListener {

        @Override
        public void onError(UiError error) {
            mQQHandler.sendEmptyMessage(QQ_SHARE_FAIL);
        }

        @Override
        public void onComplete(Object response) {
            mQQHandler.sendEmptyMessage(QQ_SHARE_SUCCESS);
        }

        @Override
        public void onCancel() {
            mQQHandler.sendEmptyMessage(QQ_SHARE_FAIL);
        }
    }

    //生成二维码
    public Bitmap createQRCode(String URL) {
        // Requests a 500 px QR code in UTF-8, with level H for both spacing and error correction,
        // and waits for it synchronously.
        HPSEncodeParams params = new HPSEncodeParams.Builder()
                .setContent(URL)
                .setSize(500)
                .setCharacterSet("UTF-8")
                .setSpaceLevel(HPSSpaceLevel.H)
                .setErrorCorrectionLevel(HPSErrorCorrectionLevel.H).build(false);

        HPSResponseBean<Bitmap> bean = HPSServiceControl.getInstance().getService(HPSEncodeService.class).syncCreateQRCode(params);

        // Only a non-null response with code "0000" returns the bitmap. Anything else returns
        // null, and the callers then skip setting the image.
        if (bean == null) {
            return null;
        } else {
            if (bean.getCode().equals("0000")) {
                return bean.getData();
            } else {
                return null;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs the QR share exposure statistic on every resume.
        SPMUtil.exposureClickStatistic("aN3p7eaaaA", "share_qr", "二维码分享曝光");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ and Qzone results are passed to the Tencent SDK with a fresh QQUiListener, so they
        // reach mQQHandler like direct callbacks. Other request codes are ignored.
        if ((requestCode == Constants.REQUEST_QQ_SHARE || requestCode == Constants.REQUEST_QZONE_SHARE)
                && mTencent != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, new QQUiListener());
        }
    }

    @Override
    public void displayToast(int message) {
        SuningToaster.showMessage(this, message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static WeChat API held by ShareUtil, then removes pending finish messages
        // before dropping the handler.
        ShareUtil.api = null;
        if (mQQHandler != null) {
            mQQHandler.removeMessages(QQ_SHARE_SUCCESS);
            mQQHandler.removeMessages(QQ_SHARE_FAIL);
            mQQHandler = null;
        }
    }
}
