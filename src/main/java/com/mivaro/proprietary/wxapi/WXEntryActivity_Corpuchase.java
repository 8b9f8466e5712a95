/*
 * Shows a QR-code card filled from intent extras (image, title, start and end time) and lets the
 * user share a screenshot of that card to WeChat or save it to the device gallery. processLogic
 * sets up the storage-permission dialog, calls parseIntent to read the extras and register with
 * the WeChat SDK, and then fills the views. The share and save paths both capture shareLayout into
 * shareBmp, and onDestroy recycles that bitmap. Saving goes through PrivacyGrantManager, whose
 * listener ends in grantPermissionOver to write the image. WeChat results come back through
 * onResp, which shows a toast and closes the screen.
 */
package com.mivaro.proprietary.wxapi;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.ActManager;
import com.mivaro.proprietary.common.manager.PrivacyGrantManager;
import com.mivaro.proprietary.common.model.corpurchase.NeedsQrcodeDto;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.DateUtils;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.utils.ImageURIBuilder;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.utils.secret.BitmapShotUtils;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.OutputStream;
import java.util.Date;

/**
 * Implementing IWXAPIEventHandler lets parseIntent pass this instance to handleIntent, so WeChat
 * callbacks carried by the launching intent arrive in onReq and onResp.
 */
public class WXEntryActivity_Corpuchase extends BaseAppcompatActivity implements IWXAPIEventHandler{

    private SimpleDraweeView qrImage;
    private TextView titleTv,startTv,endTv,wxShareTv,saveLocalTv,cancelTv;
    private RelativeLayout closeLayout;
    private LinearLayout shareLayout;
    private IWXAPI mIwxapi;
    private NeedsQrcodeDto qrcodeDto;
    /**
     * These values come only from intent extras, and processLogic dereferences startTime and
     * endTime, so the launching intent must supply them.
     */
    private String title,startTime,endTime;
    /**
     * Holds the latest screenshot of shareLayout. Each share or save overwrites it, and onDestroy
     * recycles it.
     */
    private Bitmap shareBmp;
    private PrivacyGrantManager mManager;
    /**
     * This is an inner-class instance bound to mManager and carries the four dialog texts taken
     * from array.
     */
    private PrivacyGrantManager.NotifyListenterImpl notifyListenter;
    private String permissionName;
    /**
     * Both stay 0 until the Runnable posted in findViewById runs after layout, and sharePicToWxApp
     * divides by shareWidth.
     */
    private int shareWidth,shareHeight;

    /**
     * When true, the card stays hidden and only the cancel button shows, but both capture paths
     * make the card visible for the moment of the screenshot.
     */
    private boolean  fromSaveSuccess = false;

    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_pageid_328));
        // The resource array needs at least four entries, because indices 0 to 3 are passed to
        // updateDialogContent just below.
        array = getResources().getStringArray(R.array.save_pic_to_sdcard_array);
        permissionName = Manifest.permission.WRITE_EXTERNAL_STORAGE;

        //权限弹框
        mManager = new PrivacyGrantManager(this,mDialogListener);
        notifyListenter = mManager.new NotifyListenterImpl();
        notifyListenter.updateDialogContent(array[0],array[1],array[2],array[3]);
        // This must run before the view filling below, since qrcodeDto, title, startTime and
        // endTime are only set inside parseIntent.
        parseIntent();

        ImageLoaderUtil.display(qrcodeDto.getQrCode(),qrImage,false);
        titleTv.setText(title);
        // replaceAll treats "\\-" as a regex for a literal hyphen and turns every one into a dot,
        // so "1-2-3" is shown as "1.2.3".
        startTv.setText(startTime.replaceAll("\\-", "."));
        endTv.setText(endTime.replaceAll("\\-", "."));

        // This branch only picks the start-up visibility. The click handlers toggle shareLayout
        // again around each screenshot.
        if(fromSaveSuccess){
            shareLayout.setVisibility(View.INVISIBLE);
            cancelTv.setVisibility(View.VISIBLE);
        }else{
            shareLayout.setVisibility(View.VISIBLE);
            cancelTv.setVisibility(View.GONE);
        }
    }

    private  void parseIntent(){
        Intent intent = getIntent();
        if(intent != null) {
            // The API object is created and registered on every call, and handleIntent delivers
            // any WeChat request or response carried by this intent to onReq or onResp.
            mIwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
            mIwxapi.registerApp("YOUR_WECHAT_APP_ID");
            mIwxapi.handleIntent(intent, this);

            qrcodeDto = intent.getParcelableExtra("qrcodeDto");
            title = intent.getStringExtra("title");
            startTime = intent.getStringExtra("startTime");
            endTime = intent.getStringExtra("endTime");
            // Passing the field as the default keeps it false when the extra is absent.
            fromSaveSuccess = intent.getBooleanExtra("fromSaveSuccess",fromSaveSuccess);

        }

    }


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.dialog_needs_qrcode_layout);
    }

    @Override
    protected void findViewById() {
        qrImage = (SimpleDraweeView)findViewById(R.id.needQrShare_qrImage);
        titleTv = (TextView)findViewById(R.id.needQrShare_nameTv);
        startTv = (TextView)findViewById(R.id.needQrShare_startTv);
        endTv = (TextView)findViewById(R.id.needQrShare_endTv);
        wxShareTv = (TextView)findViewById(R.id.needQrShare_wxTv);
        saveLocalTv = (TextView)findViewById(R.id.needQrShare_saveTv);
        closeLayout = (RelativeLayout)findViewById(R.id.needQrShare_closeLayout);
        shareLayout = (LinearLayout) findViewById(R.id.dialogNeeds_qrLayout);
        cancelTv = (TextView)findViewById(R.id.needsQrShare_cancelTv);

        // Posting defers the measurement until after the layout pass. Reading getMeasuredWidth
        // here directly would still give 0.
        shareLayout.post(new Runnable() {
            @Override
            public void run() {
                shareWidth =  shareLayout.getMeasuredWidth();
                shareHeight = shareLayout.getMeasuredHeight();
            }
        });
    }

    @Override
    protected void setListener() {
        closeLayout.setOnClickListener(this);
        saveLocalTv.setOnClickListener(this);
        wxShareTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.needQrShare_wxTv:
                try {
                    // The card is shown and the close button hidden only for the duration of
                    // shotView, so the bitmap contains the card without the close control. Both
                    // are restored right after.
                    if(fromSaveSuccess){
                        shareLayout.setVisibility(View.VISIBLE);
                    }
                    closeLayout.setVisibility(View.INVISIBLE);
                    shareBmp = BitmapShotUtils.shotView(shareLayout);
                    if(fromSaveSuccess){
                        shareLayout.setVisibility(View.INVISIBLE);
                    }
                    closeLayout.setVisibility(View.VISIBLE);

                    //分享到微信
                    sharePicToWxApp(false, getString(R.string.wx_share_title), getString(R.string.wx_share_content),shareBmp);
                } catch (Exception e) {
                    ToastUtils.show(getApplicationContext(), R.string.share_failure);
                    CommonUtils.setExceptionData(e);
                }
                break;
            case R.id.needQrShare_saveTv:
                // The save itself is not done here: it happens in
                // mDialogListener.grantPermissionOver once the storage-permission flow reports
                // success.
                grantPermission(mManager,getClass().getName(),"saveLocal",permissionName,notifyListenter);
                break;
            case R.id.needQrShare_closeLayout:
            case R.id.needsQrShare_cancelTv:
                // After finish, the slide-out animation is applied, and the case then falls into
                // default, which only breaks.
                finish();
                overridePendingTransition(R.anim.zsapp_translate_bottom_in,R.anim.zsapp_translate_bottom_out);
            default:
                break;
        }
    }

    private void sharePicToWxApp(boolean isTimelineCb , String title,String description,Bitmap bitmap){
        // A null bitmap returns silently, while a missing WeChat app returns after the toast shown
        // by isWXAppInstalledAndSupported.
        if (!isWXAppInstalledAndSupported() || bitmap == null) {
            return;
        }

        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        // The thumbnail is 150 px wide, with the card's aspect ratio in integer arithmetic. A
        // 600x900 card gives 150*900/600 = 225, so the thumbnail is 150x225.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, (150 * shareHeight / shareWidth), true);
        msg.thumbData = ImageURIBuilder.bmpToByteArray(thumbBmp, true);
        msg.title = title;
        msg.description = description;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction string is "img" plus the current millisecond count, so repeated shares
        // get distinct ids. onResp does not read it.
        req.transaction = buildTransaction("img");
        req.message = msg;
        // Only the session scene is reachable from this class, because the single caller passes
        // false.
        req.scene = isTimelineCb ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        mIwxapi.sendReq(req);

    }


    /**
     * 判断是否安装了微信客户端
     */
    private boolean isWXAppInstalledAndSupported() {
        if (!mIwxapi.isWXAppInstalled()) {
            ToastUtils.show(getApplicationContext(), R.string.share_wx_can_not);
            return false;
        }
        return true;
    }

    private String buildTransaction(final String type) {
        // A null type yields the millisecond count alone, with no prefix.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type+System.currentTimeMillis();
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Success, user cancel and auth-denied each show their own toast, and other codes show
        // nothing. The screen is closed in every case.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                ToastUtils.show(getApplicationContext(), R.string.share_success);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtils.show(getApplicationContext(), R.string.share_cancel);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtils.show(getApplicationContext(), R.string.share_failure);
                break;
            default:
                break;
        }
        //自身销毁
        finish();
        // The class is closed through ActManager as well as by finish, before the exit animation
        // is applied.
        ActManager.getInstance().closeActivity(WXEntryActivity_Corpuchase.class);
        overridePendingTransition(R.anim.zsapp_translate_bottom_in,R.anim.zsapp_translate_bottom_out);

    }

    /**
     * -----------------------------权限申请-------------------------------------
     */
    private String[] array;

    /**
     * 权限弹框监听器
     */
    private PrivacyGrantManager.PermissionDialogListener mDialogListener = new PrivacyGrantManager.PermissionDialogListener() {
        @Override
        public void selectDeny(int clickType) {
        }

        @Override
        public void selectAgree(int clickType) {
            // Codes 3 and 4 start a runtime request with request code 1011, 5 opens this app's
            // system details page so the permission can be granted by hand, and 6 goes straight to
            // saving.
            switch (clickType) {
                case 3:
                case 4:
                    //请求权限
                    BaseApplication.startRequestPermision(WXEntryActivity_Corpuchase.this, permissionName,1011);
                    break;
                case 5:
                    //设置-申请权限
                    Uri packageURIGetRecord = Uri.parse("package:" + getPackageName());
                    Intent intentGetRecord = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURIGetRecord);
                    startActivity(intentGetRecord);
                    break;
                case 6:
                    //权限已授予
                    grantPermissionOver();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void switchClosed() {
            //开关被关闭
            if (BaseApplication.checkPermission(WXEntryActivity_Corpuchase.this, permissionName)) {
                grantPermissionOver();
            } else {
                //请求权限
                BaseApplication.startRequestPermision(WXEntryActivity_Corpuchase.this, permissionName, 1011);
            }
        }

        @Override
        public void grantPermissionOver() {
            //存储权限已授予，截图并保存到相册
            try {
                // permissionName is only ever set to this value in processLogic, so the check
                // passes once processLogic has run.
                if(Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissionName)){
                    if(fromSaveSuccess){
                        shareLayout.setVisibility(View.VISIBLE);
                    }
                    // This uses the same capture sequence as the WeChat share path, so a hidden
                    // card is briefly shown and the close button kept out of the image.
                    closeLayout.setVisibility(View.INVISIBLE);
                    shareBmp = BitmapShotUtils.shotView(shareLayout);
                    closeLayout.setVisibility(View.VISIBLE);
                    if(fromSaveSuccess){
                        shareLayout.setVisibility(View.INVISIBLE);
                    }
                    if(shareBmp != null) {
                        // The name has a 14-digit timestamp from the yyyyMMddHHmmss pattern, so
                        // saves made in different seconds get different file names.
                        String displayName = "zs_corpurchase_" + DateUtils.dateToString(new Date(System.currentTimeMillis()), "yyyyMMddHHmmss") + ".jpg";
                        // Below Android Q the legacy insertImage is used. It returns a content URI
                        // string, or an empty or null value on failure.
                        if(android.os.Build.VERSION.SDK_INT <  Build.VERSION_CODES.Q){
                            String filePath = MediaStore.Images.Media.insertImage(getApplicationContext().getContentResolver(), shareBmp, displayName, null);
                            if(TextUtils.isEmpty(filePath)){
                                ToastUtils.show(getApplicationContext(),R.string.cor_save_bitmap_failure);
                            }else {
                                // getRealPath turns the content URI into a file path, and it
                                // returns "" when no path is found.
                                File resultFile = new File(getRealPath(Uri.parse(filePath)));
                                Uri uri;
                                if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                                    uri = Uri.fromFile(resultFile);
                                } else {
                                    uri = FileProvider.getUriForFile(getApplicationContext(), "com.mivaro.proprietary.provider", resultFile);
                                }
                                Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                                sendBroadcast(scanIntent);
                                ToastUtils.show(getApplicationContext(), R.string.cor_save_bitmap_success);
                            }

                        }else {
                            // From Q on, a MediaStore row under Pictures/ is inserted first, and
                            // the bitmap is then written into it as JPEG at quality 100.
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.Media.DESCRIPTION, getString(R.string.corpurchase));
                            values.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
                            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                            // TITLE is the fixed text "Image.jpg", while DISPLAY_NAME carries the
                            // timestamped name.
                            values.put(MediaStore.Images.Media.TITLE, "Image.jpg");
                            values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/");

                            ContentResolver contentResolver = getContentResolver();
                            Uri insertUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            OutputStream outputStream;
                            // A null insert URI means no row was created, so nothing is written
                            // and the failure toast is shown.
                            if(insertUri != null){
                                outputStream = contentResolver.openOutputStream((insertUri));
                                shareBmp.compress(Bitmap.CompressFormat.JPEG,100,outputStream);
                                if(outputStream != null){
                                    outputStream.close();
                                }
                                ToastUtils.show(getApplicationContext(), R.string.cor_save_bitmap_success);
                            }else {
                                ToastUtils.show(getApplicationContext(), R.string.cor_save_bitmap_failure);
                            }
                        }

                    }else {
                        ToastUtils.show(getApplicationContext(),R.string.cor_save_bitmap_failure);
                    }
                }
            } catch (Exception e) {
                // Any exception during capture or writing ends here: the failure toast is shown
                // and the exception is handed to CommonUtils.
                ToastUtils.show(getApplicationContext(), R.string.cor_save_bitmap_failure);
                CommonUtils.setExceptionData(e);
            }
        }
    };

    /**
     * Queries the DATA column of the given content URI and returns the first row's path. It
     * returns "" when the cursor is null, or when the value is null or the text "null".
     */
    private String getRealPath(final Uri uri) {
        String uriStr = "";
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = getContentResolver().query(uri, proj, null, null, null);

        // 获取图片路径列的索引
        if (null != cursor) {
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // 将光标移至开头 ，这个很重要，不小心很容易引起越界
            cursor.moveToFirst();
            // 最后根据索引值获取图片路径
            uriStr = cursor.getString(columnIndex);
            cursor.close();
            // Both a real null and the literal string "null" are treated as having no path.
            if(uriStr != null && !"null".equalsIgnoreCase(uriStr)){
                return uriStr;
            }
        }
        return "";
    }

    @Override
    protected void onDestroy() {
        // Recycling frees the pixel memory of the last screenshot before the activity is torn
        // down.
        if(shareBmp!= null){
            shareBmp.recycle();
        }
        super.onDestroy();
    }
}
