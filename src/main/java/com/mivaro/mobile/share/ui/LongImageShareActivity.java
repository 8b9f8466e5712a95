/*
 * Builds a poster from a downloaded image plus a QR code generated from barcodeUrl, then shares a
 * snapshot of the poster container to a WeChat friend, WeChat Moments or QQ. onCreate sets the
 * layout, the status bar, the views and the click handlers, and only then creates the QQ and
 * WeChat API handles that the share paths read later. Each share button goes through jumpAppUtil,
 * which either shares at once or first asks the user to confirm. QQ also needs the QQ client to be
 * installed and storage write permission to be granted. saveImage shares on a worker thread: both
 * WeChat branches finish the activity right away, while the QQ result comes back through
 * QQUiListener to mQQHandler, which finishes on the main thread.
 */
package com.mivaro.mobile.share.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mivaro.hps.factory.HPSServiceControl;
import com.mivaro.hps.interfaces.HPSEncodeService;
import com.mivaro.hps.interfaces.HPSErrorCorrectionLevel;
import com.mivaro.hps.interfaces.HPSSpaceLevel;
import com.mivaro.hps.params.HPSEncodeParams;
import com.mivaro.hps.params.HPSResponseBean;
import com.mivaro.mobile.components.dialog.CustomDialog;
import com.mivaro.mobile.components.toast.SuningToaster;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.permission.PermissionResultModel;
import com.mivaro.mobile.permission.SNPermissionCallBack;
import com.mivaro.mobile.permission.SNPermissionHelper;
import com.mivaro.mobile.share.R;
import com.mivaro.mobile.share.util.DimenUtils;
import com.mivaro.mobile.share.util.JumpAppUtil;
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

/**
 * 海报分享
 */
public class LongImageShareActivity extends SuningShareJumpThirdAppDialogBaseActivity {
    /**
     * Poster image view; initShare sizes it to a 720 by 1104 design, and initData fills it from
     * imageUrl.
     */
    private ImageView mIvAdv;
    /**
     * QR code view; initShare places it 30% down the screen, and it shows the code built from
     * barcodeUrl.
     */
    private ImageView mIvBarcode;
    private static final int QQ_SHARE_SUCCESS = 0x10001;
    private static final int QQ_SHARE_FAIL = 0x10002;
    /**
     * QQ SDK handle used by the QQ branch of saveImage; onActivityResult forwards results only
     * while it is non-null.
     */
    private Tencent mTencent;
    private IWXAPI mWxApi;
    /**
     * Request code given to SNPermissionHelper for the storage check before a QQ share.
     */
    private int mQQShareRequestCode = 0x2710;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.long_image_share_dialog);
        setLightMode();
        // initShare must run before initData, because initData loads images into mIvAdv and
        // mIvBarcode, which initShare looks up.
        initShare();
        initData();
        // The handles are created after the click handlers are set, but a click can only be
        // handled after onCreate returns, so they exist by then.
        mTencent = Tencent.createInstance(ShareUtil.TECENT_APP_ID, getApplicationContext());
        mWxApi = WXAPIFactory.createWXAPI(getApplicationContext(), ShareUtil.weiXinAppKey);
        mWxApi.registerApp(ShareUtil.weiXinAppKey);
    }

    /**
     * Does nothing below API 23 (M), because the light status bar flag only exists from that
     * version on; from M on, it draws a white bar.
     */
    private void setLightMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(Color.WHITE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏黑色字体
        }
    }


    private void initShare() {
        mIvAdv = (ImageView) findViewById(R.id.share_img);
        //适配屏幕尺寸
        DimenUtils.init720pDimens(LongImageShareActivity.this, mIvAdv, 720, 1104);

        mIvBarcode = (ImageView) findViewById(R.id.share_barcode);
        // The cast requires the barcode view's parent to be a FrameLayout; the top margin is 30%
        // of the screen height, so a 1920 px screen gives 576 px.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mIvBarcode.getLayoutParams();
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        params.topMargin = (int) (screenHeight * 0.3);
        mIvBarcode.setLayoutParams(params);
        // Friend share with key 1: the poster container is snapshotted and shared either at once
        // or after the user confirms the prompt.
        findViewById(R.id.barcode_weixin_shareBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jumpAppUtil.isShowDialog(1)) {
                    ViewGroup viewGroup = (ViewGroup) findViewById(R.id.barcode_share_pic_container);
                    saveImage(createViewBitmap(viewGroup), R.id.barcode_weixin_shareBtn);
                } else {
                    jumpAppUtil.showDialog(1, new JumpAppUtil.DialogClickListener() {
                        @Override
                        public void onSureClick() {
                            ViewGroup viewGroup = (ViewGroup) findViewById(R.id.barcode_share_pic_container);
                            saveImage(createViewBitmap(viewGroup), R.id.barcode_weixin_shareBtn);
                        }
                    });
                }
            }
        });

        // Moments share, same flow with key 2; the bitmap is taken when the share starts, so it
        // shows whatever the container displays at that moment.
        findViewById(R.id.barcode_weixin_friend_shareBtn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (jumpAppUtil.isShowDialog(2)) {
                    ViewGroup viewGroup = (ViewGroup) findViewById(R.id.barcode_share_pic_container);
                    saveImage(createViewBitmap(viewGroup), R.id.barcode_weixin_friend_shareBtn);
                } else {
                    jumpAppUtil.showDialog(2, new JumpAppUtil.DialogClickListener() {
                        @Override
                        public void onSureClick() {
                            ViewGroup viewGroup = (ViewGroup) findViewById(R.id.barcode_share_pic_container);
                            saveImage(createViewBitmap(viewGroup), R.id.barcode_weixin_friend_shareBtn);
                        }
                    });
                }
            }
        });

        findViewById(R.id.barcode_qq_shareBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 统计
                SPMUtil.setSpmClick("aN3p7eaaaA", "2dtvvqt", "3");
                // QQ分享
                if (ShareUtils.isInstallQQ(LongImageShareActivity.this)) {
                    //获取SD卡写权限
                    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    // The QQ path writes the poster to a file before sharing, so it needs storage
                    // write permission first; the prompt keyed 3 appears only after permission is
                    // granted.
                    SNPermissionHelper helper = new SNPermissionHelper(LongImageShareActivity.this);
                    try {
                        helper.startCheckPermission(permissions, 44, mQQShareRequestCode, new SNPermissionCallBack() {


                            @Override
                            public void onDialogAgreeResult(boolean isAgree) {

                            }

                            @Override
                            public void onPermissionResult(List<PermissionResultModel> permissionList) {

                                // A null, empty or partly denied result ends the QQ share with no
                                // message.
                                if (!isAllGranted(permissionList)) {
                                    return;
                                }

                                if (jumpAppUtil.isShowDialog(3)) {
                                    share2QQ();
                                } else {
                                    jumpAppUtil.showDialog(3, new JumpAppUtil.DialogClickListener() {
                                        @Override
                                        public void onSureClick() {
                                            share2QQ();
                                        }
                                    });
                                }
                            }
                        });
                    } catch (Exception e) {

                    }
                } else {
                    // Without the QQ client, no permission is requested and only a toast is shown.
                    displayToast(R.string.app_share_no_qq_client);
                }

            }
        });
    }

    /**
     * True only for a non-empty list in which every entry reports isGrant(); for example [denied,
     * granted] sets false at index 0 and breaks at index 1.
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


    /**
     * Passes the QQ button id to saveImage, which routes the snapshot to its QQ branch.
     */
    private void share2QQ() {
        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.barcode_share_pic_container);
        saveImage(createViewBitmap(viewGroup), R.id.barcode_qq_shareBtn);
    }

    private void initData() {
        ImageView close = (ImageView) findViewById(R.id.share_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both extras are optional: a missing or empty imageUrl leaves the poster view as laid
        // out, and a null QR bitmap leaves the barcode view unchanged.
        String imageUrl = getIntent().getStringExtra("imageUrl");
        if (!TextUtils.isEmpty(imageUrl)) {
            Meteor.with(this).loadImage(imageUrl, mIvAdv);
        }
        String codeUrl = getIntent().getStringExtra("barcodeUrl");
        if (!TextUtils.isEmpty(codeUrl)) {
            // The barcode URL is wrapped by ShareUtil.shareWebUrl with 7 before encoding, and the
            // resulting bitmap is stretched with FIT_XY to fill the view.
            Bitmap qrCode = createQRCode(ShareUtil.shareWebUrl(codeUrl, 7));
            if (qrCode != null) {
                mIvBarcode.setImageBitmap(qrCode);
                mIvBarcode.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        }
    }

    /**
     * @param view 需要生成bitmap的view，即需要展示分享的view
     * @return 生成的bitmap
     */
    private Bitmap createViewBitmap(View view) {
        // Measures with UNSPECIFIED specs so the container reports its natural size, then returns
        // the drawing cache built from the view as currently drawn.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * Each branch runs on a new thread. The WeChat branches log the click and finish right after
     * ShareUtil.sharePicToWX, passing "1" for a friend and an empty string for Moments. The QQ
     * branch writes the bitmap to a .jpg named by the current milliseconds through
     * ShareUtil.saveBitmap, and leaves finishing to QQUiListener.
     */
    private void saveImage(final Bitmap bmp, final int btnId) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                if (btnId == R.id.barcode_weixin_shareBtn) {// 微信好友
                    // 统计
                    SPMUtil.setSpmClick("aN3p7eaaaA", "2dtvvqt", "1");
                    ShareUtil.sharePicToWX(LongImageShareActivity.this, bmp, "1", mWxApi);
                    finish();
                } else if (btnId == R.id.barcode_weixin_friend_shareBtn) {// 微信朋友圈
                    // 统计
                    SPMUtil.setSpmClick("aN3p7eaaaA", "2dtvvqt", "2");
                    ShareUtil.sharePicToWX(LongImageShareActivity.this, bmp, "", mWxApi);
                    finish();
                } else if (btnId == R.id.barcode_qq_shareBtn) {// QQ
                    String title = System.currentTimeMillis() + ".jpg";
                    String imgPath = ShareUtil.saveBitmap(bmp, title);
                    ShareUtil.sharePicToQQ(LongImageShareActivity.this, mTencent, imgPath, new QQUiListener());
                }
            }
        }).start();

    }

    /**
     * Created with the activity on the main thread, so finish runs there whatever thread
     * QQUiListener reports on; success and failure both just close the screen.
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
                default:
                    break;
            }
        }
    };

    /**
     * Turns every QQ SDK outcome into a handler message: cancel and error count as failure,
     * complete as success. A new instance is passed for each share and for each forwarded activity
     * result.
     */
    public class QQUiListener implements IUiListener {
        @Override
        public void onCancel() {
            mQQHandler.sendEmptyMessage(QQ_SHARE_FAIL);
        }

        @Override
        public void onComplete(Object response) {
            mQQHandler.sendEmptyMessage(QQ_SHARE_SUCCESS);
        }

        @Override
        public void onError(UiError e) {
            mQQHandler.sendEmptyMessage(QQ_SHARE_FAIL);
        }
    }


    /**
     * 生成二维码
     *
     * @param text 需要生成二维码的文字
     */
    public Bitmap createQRCode(String text) {
        // Stays null unless the service returns a response whose code equals "0000".
        Bitmap codeBitmap = null;

        int size = getResources().getDisplayMetrics().widthPixels * 500 / 960;

        // Encoded at a fixed size of 500 with UTF-8 and level H for both spacing and error
        // correction; syncCreateQRCode returns its result directly, so it runs on the calling
        // thread, here the main thread from initData.
        HPSEncodeParams params = new HPSEncodeParams.Builder()
                .setContent(text)  //设置编码文字
                .setSize(500)  //设置二维码大小
                .setCharacterSet("UTF-8")
                .setSpaceLevel(HPSSpaceLevel.H)
                .setErrorCorrectionLevel(HPSErrorCorrectionLevel.H)
                .build(false);

        HPSResponseBean<Bitmap> response = HPSServiceControl.getInstance().getService(HPSEncodeService.class).syncCreateQRCode(params);
        if (null != response && response.getCode().equals("0000")) {
            codeBitmap = response.getData();
        }
        return codeBitmap;
    }


    @Override
    protected void onResume() {
        // Logs an exposure event every time the screen resumes, including returns from WeChat or
        // QQ.
        super.onResume();
        // 埋点
        SPMUtil.exposureClickStatistic("share", "share_poster", "\u6d77\u62a5\u5206\u4eab\u66dd\u5149");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ share results arrive as activity results; only the QQ and Qzone request codes are
        // handed to the SDK, which reports them through a new QQUiListener.
        if ((requestCode == Constants.REQUEST_QQ_SHARE || requestCode == Constants.REQUEST_QZONE_SHARE) && mTencent != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, new QQUiListener());
        }
    }

    public void displayToast(int resId) {
        SuningToaster.showMessage(this, resId);
    }

    /**
     * Shortcut that shows a non-cancelable dialog by passing false to the full overload.
     */
    public void displayDialog(CharSequence title,
                              CharSequence message,
                              CharSequence left,
                              View.OnClickListener clickLeft,
                              CharSequence right,
                              View.OnClickListener clickRight) {
        displayDialog(title, message, false, left, clickLeft, right, clickRight);
    }

    public void displayDialog(CharSequence title,
                              CharSequence message,
                              boolean cancelable,
                              CharSequence left,
                              View.OnClickListener clickLeft,
                              CharSequence right,
                              View.OnClickListener clickRight) {
        // Builds the dialog with left and right buttons and shows it through the framework
        // fragment manager, tagged with the dialog's own name.
        CustomDialog dlg = new CustomDialog.Builder().setTitle(title).setMessage(message).setLeftButton(left, clickLeft).
                setRightButton(right, clickRight).setCancelable(cancelable).create();
        dlg.show(getFragmentManager(), dlg.getName());
    }

    @Override
    protected void onDestroy() {
        // Clears the shared ShareUtil.api reference and removes pending QQ result messages so no
        // queued finish runs after destruction, then drops the handler.
        super.onDestroy();
        ShareUtil.api = null;
        if (mQQHandler != null) {
            mQQHandler.removeMessages(QQ_SHARE_SUCCESS);
            mQQHandler.removeMessages(QQ_SHARE_FAIL);
            mQQHandler = null;
        }
    }
}
