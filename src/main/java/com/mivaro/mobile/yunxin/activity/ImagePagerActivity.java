/*
 * Shows the images whose URLs or local paths arrive in the launching Intent as swipeable
 * full-screen pages, and lets the user save the shown image or open a web address decoded from a
 * QR code inside it. onCreate builds one page view per entry through initImageViewList and hands
 * that same list to the pager adapter. A long press on a loaded page opens a bottom popup that
 * starts a background QR decode (identityQRCode, handleQRCode, compressQRCode) and offers save and
 * cancel, while the download button saves the current page directly. Every save runs
 * ImageSaveRunnable on a new thread, which reports back to mHandler on the main thread. The
 * isSaving flag is set before that thread starts and cleared by mHandler, and both save entry
 * points return early while it is set. Below Android Q a WRITE_EXTERNAL_STORAGE check must pass
 * first and the file is written into the save directory and announced to the media scanner; from Q
 * on the bitmap goes through BitmapSaveUtils.
 */
package com.mivaro.mobile.yunxin.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.module.BaseModule;
import com.mivaro.mobile.permission.PermissionResultModel;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.activity.adapter.ImagePagerAdapter;
import com.mivaro.mobile.yunxin.common.utils.YXPermissionUtils;
import com.mivaro.mobile.yunxin.common.utils.YXViewUtils;
import com.mivaro.mobile.yunxin.groupchat.utils.BitmapSaveUtils;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.utils.common.BitmapUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.FilesUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.PictureUtils;
import com.mivaro.mobile.yunxin.view.zoom.PhotoView;
import com.mivaro.mobile.yunxin.view.zoom.PhotoViewAttacher;
import com.mivaro.proprietary.ui.bigpicture.view.ViewPagerFixed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 查看图片
 *
 */
public class ImagePagerActivity  extends SuningBaseActivity implements View.OnClickListener{
    private static final String TAG = "ImagePagerActivity";

    /**
     * Intent extra key whose string value onCreate stores in mComeFrom.
     */
    public static final String INTENT_KEY_FROM = "from";
    public static final String INTENT_VALUE_FROM_GROUP = "group";
    public static final String INTENT_VALUE_FROM_OS = "os";

    /**
     * Bundle key under which onSaveInstanceState stores the current pager index; onCreate prefers
     * it over the Intent's index.
     */
    private static final String STATE_POSITION = "STATE_POSITION";

    /**
     * The URL extra is an ArrayList<String>; each entry becomes one page in the same order, and
     * the index extra picks the first page shown, defaulting to 0.
     */
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    /**
     * Message codes that ImageSaveRunnable posts to mHandler; on Android Q and above a success
     * message may carry the saved path in obj.
     */
    private static final int MSG_SAVE_IMAGE_FAILED = 1;
    private static final int MSG_SAVE_IMAGE_SUCCESS = 2;

    /**
     * 二维码图片最大压缩次数
     */
    private static final int RESIZE_MAX_COUNT = 15;
    /**
     * 图片每次压缩偏移量
     */
    private static final int RESIZE_BITMAP_OFFSET = 100;

    private String mComeFrom = "";
    private ViewPagerFixed mPager;
    /**
     * Set to this in onCreate; callbacks and mHandler use it for toasts and to check whether the
     * screen is finishing.
     */
    private SuningBaseActivity mActivity;

    /**
     * Holds one inflated page per URL in pager order, so onClick can read the pager's current
     * index straight into this list.
     */
    private ArrayList<View> mViewList = new ArrayList<>();
    /**
     * Set to true just before finishing after a QR web address is opened; finish() then skips the
     * scale exit transition.
     */
    boolean isFinish = false;
    /**
     * True from the moment a save thread is started until mHandler handles a success or failure
     * message.
     */
    private boolean isSaving;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SuningLog.i(TAG, "_fun#onCreate");
        setContentView(R.layout.image_detail_pager);
        mActivity = this;

        // The Intent index is only the default; a saved state restores the page the user was on
        // before the activity was recreated.
        int pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt(STATE_POSITION, pagerPosition);
        }
        mComeFrom = getIntent().getStringExtra(INTENT_KEY_FROM);
        SuningLog.i(TAG,"pagerPosition = "+pagerPosition);
        // May be null when the extra is missing; initImageViewList then returns an empty list and
        // the pager shows no pages.
        ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        mPager = (ViewPagerFixed) findViewById(R.id.pager);
        mViewList = initImageViewList(urls);
        // The adapter receives the same list object kept in mViewList, so lookups in onClick see
        // the pages actually shown.
        ImagePagerAdapter mAdapter = new ImagePagerAdapter(that, mViewList);
        mPager.setAdapter(mAdapter);
        mPager.setCurrentItem(pagerPosition);
        // Both buttons are handled in onClick.
        findViewById(R.id.image_back).setOnClickListener(this);
        findViewById(R.id.btn_download).setOnClickListener(this);

    }

    /**
     * Inflates one image_detail page per URL and tags its PhotoView with that URL; the tag is what
     * the long-press and download paths later read as the save and QR source. A null list gives
     * zero pages.
     */
    private ArrayList<View> initImageViewList(ArrayList<String> urls){
        ArrayList<View> mViewList = new ArrayList<>();
        int mSize = 0;
        if(urls != null){
            mSize = urls.size();
        }

        for(int i = 0; i < mSize; i++){
            View mView = LayoutInflater.from(that).inflate(R.layout.image_detail,null);
            final PhotoView imageView = mView.findViewById(R.id.image);
            final ProgressBar progressBar = mView.findViewById(R.id.loading);
            imageView.setTag(urls.get(i));
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // The long press only acts once the page's progress bar is GONE; it returns
                    // true either way so the press is always consumed.
                    if(progressBar.getVisibility() == View.GONE) {
                        final ImageView iv = (ImageView) view;
                        // Any exception from the tag cast or from building the popup is swallowed,
                        // so a failed long press does nothing.
                        try {
                            String imageUrl = (String)iv.getTag();
                            savePicPopWindow(imageUrl, imageView);
                        } catch (Exception e) {
                        }
                    }
                    return true;
                }
            });

            // A single tap on the photo closes the viewer, using the normal finish() path with its
            // exit transition.
            imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    ImagePagerActivity.this.finish();
                }
            });
            mViewList.add(mView);
        }

        return mViewList;
    }

    /**
     * Runs the decode on a new thread because it may take up to 16 full-image passes. Only a
     * BitmapDrawable is tried; any other drawable ends the thread without touching the popup
     * entry. The result goes back to the UI thread, which shows or hides the QR entry in the popup
     * and wires its click.
     */
    private void identityQRCode(final ImageView imageView, final TextView tvIdentityQRCode, final PopupWindow menuWindow){
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!(imageView.getDrawable() instanceof BitmapDrawable)){
                    return;
                }
                Bitmap b = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                // Pass 0 decodes the original bitmap; passes 1 to RESIZE_MAX_COUNT (15) each
                // decode a copy shrunk by compressQRCode. The loop stops on the first decode or
                // when compressQRCode returns null because a side reached 100 px or less, so at
                // most 16 decodes run.
                Result r = null;
                //逐次压缩图片并尝试识别二维码
                for (int i = 0;null != b&&i <= RESIZE_MAX_COUNT ;i++ ) {
                    // Each shrink starts from the previous pass's result, so sizes fall step by
                    // step rather than being recomputed from the original.
                    if (i>0){
                        b = compressQRCode(b);
                    }
                    r = handleQRCode(b);
                    //r不为空代表识别到二维码
                    if (r != null){
                        break;
                    }
                }
                final Result finalResult = r;
                ImagePagerActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The entry is visible only for non-empty decoded text, yet the click
                        // handler is attached for any non-null result.
                        if (finalResult != null) {
                            final String qrCodeUrl = finalResult.getText();
                            if (!TextUtils.isEmpty(qrCodeUrl)) {
                                YXViewUtils.setViewVisibility(tvIdentityQRCode, View.VISIBLE);
                            } else {
                                YXViewUtils.setViewVisibility(tvIdentityQRCode, View.GONE);
                            }
                            tvIdentityQRCode.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Text not matching Patterns.WEB_URL only shows a failure
                                    // toast and leaves the viewer open; a match is forwarded
                                    // through BaseModule.homeBtnForward and the activity finishes
                                    // with isFinish set. The popup is dismissed in both cases.
                                    if (!Patterns.WEB_URL.matcher(qrCodeUrl).matches()) {
                                        //不合法网址,无法打开
                                        ImagePagerActivity.this.displayToast("加载失败，请重试");
                                    } else {
                                        BaseModule.homeBtnForward(mActivity.that, qrCodeUrl);
                                        isFinish = true;
                                        ImagePagerActivity.this.finish();
                                    }
                                    if (menuWindow != null) {
                                        menuWindow.dismiss();
                                    }
                                }
                            });
                        } else {
                            YXViewUtils.setViewVisibility(tvIdentityQRCode, View.GONE);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Copies the bitmap's ARGB pixels into an int array, wraps them as a luminance source with a
     * HybridBinarizer, and lets MultiFormatReader try every format it supports. A 1080x1920 bitmap
     * needs 2,073,600 ints, about 8.3 MB, per pass. Any exception, including the not-found case,
     * becomes null, which identityQRCode reads as "try a smaller copy".
     */
    private Result handleQRCode(Bitmap bitmap) {
        if (bitmap == null){
            return null;
        }
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
            MultiFormatReader qrCodeReader = new MultiFormatReader();
            return qrCodeReader.decode(binaryBitmap);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 二维码图片压缩
     */
    private Bitmap compressQRCode(Bitmap bitmap){
        // Shrinks the shorter side by RESIZE_BITMAP_OFFSET (100 px) and scales the longer side to
        // keep the aspect ratio; returns null when either side is 100 px or less. Example:
        // 1080x1920 gives width 980 and height (int)(980 × 1920/1080) = 1742.
        int bitMapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        Bitmap bitmapTemp = null;
        if (bitMapWidth > RESIZE_BITMAP_OFFSET && bitmapHeight > RESIZE_BITMAP_OFFSET){
            //缩放比例，图片缩放后的宽和高
            int bitmapWTemp = bitMapWidth-RESIZE_BITMAP_OFFSET;
            int bitmapHTemp = bitmapHeight - RESIZE_BITMAP_OFFSET;
            // For a landscape image the height drops by 100 and the width is derived from it;
            // 1920x1080 becomes 1742x980. Square images take the else branch and lose 100 px on
            // both sides.
            if (bitMapWidth >bitmapHeight){
                bitmapWTemp = (int) (bitmapHTemp*((double) bitMapWidth/bitmapHeight));
            }else{
                bitmapHTemp = (int) (bitmapWTemp*((double) bitmapHeight/bitMapWidth));
            }
            // Filtering is on so the smaller copy keeps smooth edges, which helps the binarizer on
            // later passes.
            bitmapTemp = Bitmap.createScaledBitmap(bitmap,bitmapWTemp,bitmapHTemp,true);
        }
        return bitmapTemp;
    }

    /**
     * Does nothing while a save is running. Otherwise it shows the popup at the bottom, hides the
     * forward entry, starts QR detection for this page and wires save and cancel. The QR entry
     * only changes once the background decode finishes.
     */
    private void savePicPopWindow(final String imageUrl, final ImageView photoView) {
        SuningLog.i(TAG, "_fun#savePicPopWindow:isSaving = " + isSaving+" ,imageUrl="+imageUrl);
        if (isSaving){
            return;
        }
        final LayoutInflater inflater = (LayoutInflater) that.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View pop = inflater.inflate(R.layout.popup_pic_menu, null);
        final PopupWindow menuWindow = initPopup(pop);
        menuWindow.showAtLocation((View) pop.findViewById(R.id.llPopup), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        TextView savePic = pop.findViewById(R.id.tvSavePic);
        TextView cancel = pop.findViewById(R.id.tvCancel);
        TextView forword = pop.findViewById(R.id.tvForward);
        final TextView tvIdentityQRCode = pop.findViewById(R.id.tv_identify_QRCode);
        forword.setVisibility(View.GONE);
        identityQRCode(photoView,tvIdentityQRCode,menuWindow);
        savePic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SuningLog.i(TAG, "_fun#savePicPopWindow:onClick = " + v);
                // From Android Q on the save runs at once; below Q the same steps run only inside
                // the permission callback.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                    String mPicName = PictureUtils.getPicNameByUrl(imageUrl);
                    // Because && binds tighter than ||, this fails when the name is empty and
                    // mActivity is set, or whenever menuWindow is null; either way it shows a
                    // failure toast and stops.
                    if (TextUtils.isEmpty(mPicName) && null != mActivity || null == menuWindow){
                        mActivity.displayToast("图片保存失败");
                        if (null != menuWindow) {
                            menuWindow.dismiss();
                        }
                        return;
                    }
                    // A file with the same derived name already in the save directory counts as a
                    // duplicate: a "picture exists" toast is shown and nothing is saved.
                    File mFileName =new File(FilesUtils.savePicDirectory(),mPicName);
                    if (mFileName.exists()) {
                        if (null != mActivity){
                            mActivity.displayToast(that.getResources().getString(R.string.chat_pic_existed));
                        }

                        if (null != menuWindow) {
                            menuWindow.dismiss();
                        }
                    } else {
                        // Set on the main thread before the worker starts, so a second long press
                        // or download tap in the meantime returns early.
                        isSaving = true;
                        new Thread(new ImagePagerActivity.ImageSaveRunnable(that, imageUrl, FilesUtils.savePicDirectory(), mPicName,photoView)).start();
                        if (null != menuWindow) {
                            menuWindow.dismiss();
                        }
                    }
                }else {
                    // The save proceeds only when the first result is a grant for
                    // WRITE_EXTERNAL_STORAGE; a null or empty result list returns without
                    // dismissing the popup.
                    YXPermissionUtils.startCheckPermission(that, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2705, new YXPermissionUtils.YunXinPermissionCallback() {
                        @Override
                        public void onPermissionResult(List<PermissionResultModel> permissionResultList) {
                            if (permissionResultList == null || permissionResultList.size() == 0) return;
                            PermissionResultModel permissionResultModel = permissionResultList.get(0);
                            if (permissionResultModel.isGrant() && Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissionResultModel.getPermissionName())){
                                String mPicName = PictureUtils.getPicNameByUrl(imageUrl);
                                if (TextUtils.isEmpty(mPicName) && null != mActivity || null == menuWindow){
                                    mActivity.displayToast("图片保存失败");
                                    if (null != menuWindow) {
                                        menuWindow.dismiss();
                                    }
                                    return;
                                }
                                File mFileName =new File(FilesUtils.savePicDirectory(),mPicName);
                                if (mFileName.exists()) {
                                    if (null != mActivity){
                                        mActivity.displayToast(that.getResources().getString(R.string.chat_pic_existed));
                                    }

                                    if (null != menuWindow) {
                                        menuWindow.dismiss();
                                    }
                                } else {
                                    isSaving = true;
                                    new Thread(new ImagePagerActivity.ImageSaveRunnable(that, imageUrl, FilesUtils.savePicDirectory(), mPicName,photoView)).start();
                                    if (null != menuWindow) {
                                        menuWindow.dismiss();
                                    }
                                }
                            }
                        }

                        // The dialog answer is ignored; only onPermissionResult drives the save.
                        @Override
                        public void onDialogAgreeResult(boolean isAgree) {

                        }
                    });
                }
            }
        });
        // Cancel only dismisses; a QR decode already running still finishes and updates the now
        // hidden popup.
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (menuWindow != null) {
                    menuWindow.dismiss();
                }
            }
        });
    }

    /**
     * Full-width, content-height popup; focusable and outside-touchable so a tap outside or the
     * back key dismisses it, with a transparent background drawable set so outside touches
     * register.
     */
    public PopupWindow initPopup(View popupView) {
        PopupWindow window = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setAnimationStyle(R.style.bottomPopupAnimation);
        window.setOutsideTouchable(true);
        return window;
    }

    /**
     * Carries everything one save needs onto a worker thread and reports the outcome only through
     * mHandler messages.
     */
    private class ImageSaveRunnable implements Runnable {
        private Context context;
        private String imageUrl;
        private String saveDirectory;
        private String saveName;
        private ImageView savePhotoView;
        public ImageSaveRunnable(Context context, String imageUrl, String saveDirectory, String saveName, ImageView photoView) {
            this.context = context;
            this.imageUrl = imageUrl;
            this.saveDirectory = saveDirectory;
            this.saveName = saveName;
            this.savePhotoView = photoView;
        }

        @Override
        public void run() {
            SuningLog.i(TAG, "_fun#ImageSaveRunnable:saveDirectory = " + saveDirectory+" ,imageUrl="+imageUrl+",saveName = "+saveName);
            // Any empty URL, directory or name fails at once with a failure message.
            if (TextUtils.isEmpty(imageUrl)
                    || TextUtils.isEmpty(saveDirectory)
                    || TextUtils.isEmpty(saveName)) {
                mHandler.sendEmptyMessage(MSG_SAVE_IMAGE_FAILED);
                return;
            }

            // With no view there is no bitmap to read; this returns after logging and posts no
            // message.
            if (null == savePhotoView){
                SuningLog.i(TAG, "_fun#ImageSaveRunnable:savePhotoView is null ");
                return;
            }

            // Target path used below Android Q for the copy, the media scan and the existence
            // check.
            String bitmapFilePath = saveDirectory + "/" + saveName;
            SuningLog.i(TAG, "_fun#ImageSaveRunnable:saveImagePath = " + bitmapFilePath);
            // From Android Q on, both branches take the bitmap from the view's drawable and save
            // it through BitmapSaveUtils.saveBitmap; the path it returns decides success.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                Bitmap mBitmap = null;
                String savePath = "";
                int mSuffixIndex;
                String suffixName;
                if (imageUrl.startsWith("http:") || imageUrl.startsWith("https:")){
                    try {
                        // The suffix is the text after the last '.', so "x/pic.gif" gives "gif"
                        // and draws the current frame through drawableToBitmap. "pic.gif?a=1"
                        // gives "gif?a=1" and takes the BitmapDrawable cast instead. With no '.'
                        // the bitmap stays null and the save reports failure.
                        mSuffixIndex = imageUrl.lastIndexOf('.');
                        if (mSuffixIndex>=0){
                            suffixName = imageUrl.substring(mSuffixIndex+1);
                            SuningLog.i(TAG, "_fun#ImageSaveRunnable:suffixName=" + suffixName);
                            if ("gif".equals(suffixName)){
                                mBitmap = drawableToBitmap(savePhotoView.getDrawable());
                            }else {
                                mBitmap = ((BitmapDrawable) savePhotoView.getDrawable()).getBitmap();
                            }
                        }
                        if (null != mBitmap){
                            savePath= BitmapSaveUtils.saveBitmap(context, mBitmap, saveName);
                        }
                    }catch (Exception e){
                        SuningLog.e(TAG, "fun#ImageSaveRunnable :"+e);
                    }

                }else {
                    try {
                        mSuffixIndex = imageUrl.lastIndexOf('.');
                        if (mSuffixIndex>=0){
                            suffixName = imageUrl.substring(mSuffixIndex+1);
                            SuningLog.i(TAG, "_fun#ImageSaveRunnable:suffixName=" + suffixName);
                            if ("gif".equals(suffixName)){
                                mBitmap = drawableToBitmap(savePhotoView.getDrawable());
                            }else {
                                mBitmap = ((BitmapDrawable) savePhotoView.getDrawable()).getBitmap();
                            }
                        }
                        if (null != mBitmap){
                            savePath = BitmapSaveUtils.saveBitmap(context, mBitmap, saveName);
                        }
                    }catch (Exception e){
                        SuningLog.e(TAG, "fun#ImageSaveRunnable :"+e);
                    }
                }
                // An empty path, from a missing bitmap or a caught exception, becomes a failure
                // message; otherwise the path rides in obj for the toast.
                if (!TextUtils.isEmpty(savePath)){
                    Message message = mHandler.obtainMessage();
                    message.obj = savePath;
                    message.what = MSG_SAVE_IMAGE_SUCCESS;
                    mHandler.sendMessage(message);
                }else {
                    mHandler.sendEmptyMessage(MSG_SAVE_IMAGE_FAILED);
                }

            }else {
                // Below Android Q, web URLs save the bitmap shown in the view into the save
                // directory, while any other entry is treated as a local file path and copied to
                // the target path.
                Bitmap mBitmap;
                int mSuffixIndex;
                String suffixName;
                if (imageUrl.startsWith("http:") || imageUrl.startsWith("https:")) {
                    try {

                        // The bitmap is reset first so a URL without a '.' skips the write and
                        // ends as a failure in the existence check.
                        mSuffixIndex = imageUrl.lastIndexOf('.');
                        mBitmap = null;
                        if (mSuffixIndex>=0){
                            suffixName = imageUrl.substring(mSuffixIndex+1);
                            SuningLog.i(TAG, "_fun#ImageSaveRunnable:suffixName=" + suffixName);
                            if ("gif".equals(suffixName)){
                                mBitmap = drawableToBitmap(savePhotoView.getDrawable());
                            }else {
                                mBitmap = ((BitmapDrawable) savePhotoView.getDrawable()).getBitmap();
                            }
                        }
                        if (null != mBitmap){
                            BitmapUtils.saveBitmap(mBitmap, saveDirectory, saveName);
                        }
                    }catch (Exception e){
                        SuningLog.e(TAG, "fun#ImageSaveRunnable :"+e);
                    }
                }else {
                    BitmapUtils.copyPicByPath(imageUrl, bitmapFilePath);
                }
                context.getApplicationContext().sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + bitmapFilePath)));
                // Success is judged only by the file existing afterwards, not by the save or copy
                // calls; this success message carries no path.
                if (new File(bitmapFilePath).exists()) {
                    mHandler.sendEmptyMessage(MSG_SAVE_IMAGE_SUCCESS);
                } else {
                    mHandler.sendEmptyMessage(MSG_SAVE_IMAGE_FAILED);
                }
            }
        }
    }

    /**
     * Kept across calls: when the drawable passed in is null, the bitmap from the previous call is
     * returned, or null if none was made yet.
     */
    private Bitmap gifBitmap;
    /**
     * Draws the drawable's current frame into a new bitmap of its intrinsic size, using 4-byte
     * ARGB_8888 unless the drawable reports OPAQUE, then 2-byte RGB_565. A 500x500 translucent
     * frame takes 1,000,000 bytes. A non-positive intrinsic size makes createBitmap throw, which
     * the caller's catch turns into a failed save.
     */
    public Bitmap drawableToBitmap(Drawable gifDrawable){
        if (null != gifDrawable) {
            int width = gifDrawable.getIntrinsicWidth();
            int height = gifDrawable.getIntrinsicHeight();
            Bitmap.Config config =
                    gifDrawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                            : Bitmap.Config.RGB_565;
            gifBitmap = Bitmap
                    .createBitmap(width, height, config);

            if (null != gifBitmap && !gifBitmap.isRecycled()){
                Canvas canvas = new Canvas(gifBitmap);
                // Bounds must match the bitmap, or draw would paint at the view's own bounds.
                gifDrawable.setBounds(0, 0, width, height);
                gifDrawable.draw(canvas);
            }
        }
        return gifBitmap;
    }
    /**
     * Created with the no-argument Handler on the main thread during construction, so save results
     * are handled on the UI thread. Both codes clear isSaving and toast only while the activity is
     * not finishing.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            if (MSG_SAVE_IMAGE_SUCCESS == what) {
                isSaving = false;
                // From Android Q on, the toast shows the path returned by BitmapSaveUtils when one
                // is present; below Q it shows the save directory.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                    if (msg.obj instanceof String){
                        String savePath = (String) msg.obj;
                        if (mActivity != null && !mActivity.isFinishing()) {
                            mActivity.displayToast("图片保存在: " + savePath);
                        }
                    }else {
                        if (mActivity != null && !mActivity.isFinishing()) {
                            mActivity.displayToast("图片保存成功");
                        }
                    }
                }else {
                    if (mActivity != null && !mActivity.isFinishing()) {
                        mActivity.displayToast("图片保存在: " + FilesUtils.savePicDirectory());
                    }
                }
            } else if (MSG_SAVE_IMAGE_FAILED == what) {
                isSaving = false;
                if (mActivity != null && !mActivity.isFinishing()) {
                    mActivity.displayToast("图片保存失败");
                }
            }
        }
    };

    /**
     * 保存当前视图处在第几个页面
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // mPager is null only before onCreate has found it, so nothing is stored then.
        if (mPager != null) {
            outState.putInt(STATE_POSITION, mPager.getCurrentItem());
            SuningLog.i(TAG, "_fun#onSaveInstanceState: currentItem = " + mPager.getCurrentItem());
        }
    }

    @Override
    public void finish(){
        // Both branches finish through the base class; only the normal close adds no enter
        // animation plus the inherited scale exit animation, while a close after opening a QR
        // address skips it.
        if(isFinish){
            super.finish(true);
        }else{
            super.finish(true);
            overridePendingTransition(0, yunxinAnimScaleSmall);
        }
    }

    @Override
    public void onDestroy() {
        SuningLog.i(TAG, "_fun#onDestroy");
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        SuningLog.i(TAG, "onKeyDown keyCode----" + keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The back button finishes; the download button saves the current page with the same rules as
     * the popup's save entry, minus the popup.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.image_back){
            finish();
        }

        if(v.getId() == R.id.btn_download){
            // Ignored while a save is running or before the pager exists.
            if (isSaving || null == mPager){
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                int currItem = mPager.getCurrentItem();
                // The pager's index is checked against the page list before use; an index past its
                // end returns silently.
                if (null == mViewList || mViewList.size()<= currItem){
                    return;
                }
                View mView = mViewList.get(currItem);
                if (null == mView){
                    return;
                }
                ImageView mImageView = mView.findViewById(R.id.image);
                if (null == mImageView){
                    return;
                }
                String imageUrl = (String)mImageView.getTag();
                String mPicName = PictureUtils.getPicNameByUrl(imageUrl);
                // An empty file name shows a failure toast and stops.
                if (TextUtils.isEmpty(mPicName)){
                    if (null != mActivity){
                        mActivity.displayToast("图片保存失败");
                        return;
                    }
                }
                File mFileName =new File(FilesUtils.savePicDirectory(),mPicName);
                if (mFileName.exists()){
                    if (null != mActivity){
                        mActivity.displayToast(that.getResources().getString(R.string.chat_pic_existed));
                    }
                }else {
                    isSaving = true;
                    new Thread(new ImageSaveRunnable(that,imageUrl,FilesUtils.savePicDirectory(),mPicName,mImageView)).start();
                }
            }else {
                // Below Android Q the lookup of the current page and the save run only after the
                // first permission result is a grant for WRITE_EXTERNAL_STORAGE, reading the
                // pager's index at that moment.
                YXPermissionUtils.startCheckPermission(that, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2705, new YXPermissionUtils.YunXinPermissionCallback() {
                    @Override
                    public void onPermissionResult(List<PermissionResultModel> permissionResultList) {
                        if (permissionResultList == null || permissionResultList.size() == 0) return;
                        PermissionResultModel permissionResultModel = permissionResultList.get(0);
                        if (permissionResultModel.isGrant() && Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissionResultModel.getPermissionName())){
                            int currItem = mPager.getCurrentItem();
                            if (null == mViewList || mViewList.size()<= currItem){
                                return;
                            }
                            View mView = mViewList.get(currItem);
                            if (null == mView){
                                return;
                            }
                            ImageView mImageView = mView.findViewById(R.id.image);
                            if (null == mImageView){
                                return;
                            }
                            String imageUrl = (String)mImageView.getTag();
                            String mPicName = PictureUtils.getPicNameByUrl(imageUrl);
                            if (TextUtils.isEmpty(mPicName)){
                                if (null != mActivity){
                                    mActivity.displayToast("图片保存失败");
                                    return;
                                }
                            }
                            File mFileName =new File(FilesUtils.savePicDirectory(),mPicName);
                            if (mFileName.exists()){
                                if (null != mActivity){
                                    mActivity.displayToast(that.getResources().getString(R.string.chat_pic_existed));
                                }
                            }else {
                                isSaving = true;
                                new Thread(new ImageSaveRunnable(that,imageUrl,FilesUtils.savePicDirectory(),mPicName,mImageView)).start();
                            }
                        }
                    }

                    @Override
                    public void onDialogAgreeResult(boolean isAgree) {

                    }
                });
            }
        }
    }

    @Override
    public String getStatisticsTitle() {
        return "云信消息-图片浏览";
    }
}
