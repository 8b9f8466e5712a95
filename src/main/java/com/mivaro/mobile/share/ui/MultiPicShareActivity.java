/*
 * Builds a product share card from several pictures and lets the user send it to WeChat friends or
 * moments, or save it locally. onCreate registers the WeChat API and then reads the new_barcode
 * JSON and path extras. Only when the JSON is present and the share switch is "1" does
 * initNewShare inflate the layout, parse the JSON into fields and wire the buttons.
 * setSelectImages creates the picture selector and the CardManager, which every action reads its
 * bitmap from, and it does so only when there is more than one picture. WeChat shares run on a
 * background thread and then finish the activity, while saving first asks for storage permission
 * and then writes a JPEG to the cache directory.
 */
package com.mivaro.mobile.share.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.components.toast.SuningToaster;
import com.mivaro.mobile.ebuy.snsdk.meteor.utils.MeteorCompat;
import com.mivaro.mobile.permission.PermissionResultModel;
import com.mivaro.mobile.permission.SNPermissionCallBack;
import com.mivaro.mobile.permission.SNPermissionHelper;
import com.mivaro.mobile.share.R;
import com.mivaro.mobile.share.adapter.PicShowAdapter;
import com.mivaro.mobile.share.manager.CardManager;
import com.mivaro.mobile.share.manager.PictureSelectorManager;
import com.mivaro.mobile.share.util.JumpAppUtil;
import com.mivaro.mobile.share.util.SPMUtil;
import com.mivaro.mobile.share.util.ShareUtil;
import com.mivaro.mobile.share.view.ShareToWeiXinView;
import com.mivaro.mobile.util.Paths;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * describe 多图合成分享
 */
public class MultiPicShareActivity extends SuningBaseActivity {
    /**
     * WeChat API handle, created and registered with ShareUtil.weiXinAppKey in onCreate and passed
     * to every WeChat share in saveImage.
     */
    private IWXAPI mWxApi;
    public static final String BARCODE_SHARE_FROM = "shareFrom";
    /**
     * 详情页下的分享按钮
     */
    public static final int BARCODE_SHARE_FROM_PRODUCT_DETAIL = 101;
    public static final int BARCODE_SHARE_FROM_OTHER = 102;
    /**
     * 多图分享的开关
     */
    public static final String SHARE_SWITCH = "SpecialShare";
    /**
     * 促销图开关
     */
    public static final String PROMOTION_SWITCH = "PromotionSwitch";
    //品牌图标
    private String logoUrl;
    //商品主图
    private String imageUrl;
    //促销开始时间
    private long startTime;
    //促销结束时间
    private long endTime;
    //促销类型
    private int type;
    //商品名称
    private String name;
    //商品描述
    private String desc;
    //促销内容
    private String discount;
    //价格
    private String price;
    //易购价
    private String snPrice;
    //二维码链接
    private String barcodeUrl;
    //进度条数值
    private int progress = 0;
    /**
     * Gates each WeChat share. When isShowDialog returns true for the channel code, the share
     * starts at once; otherwise showDialog is shown and the share starts only from onSureClick.
     */
    JumpAppUtil jumpAppUtil;
    ShareToWeiXinView mShareToWeiXinView;
    /**
     * Request code handed to the storage permission check in shareBitmapToQQ.
     */
    private int mQQShareRequestCode = 0x2710;
    //商品图标集合（支持服务）
    private JSONArray fwLable;
    private String cxLabel;
    private String salePrice;
    private String pgPrice;
    private int sales;
    private int groupNumber;
    private String scene;
    private String source = "";
    private String midSkip = "";
    /**
     * Built only in setSelectImages when more than one picture is available and stays null
     * otherwise, so every share or save path checks it before reading the card bitmap.
     */
    private CardManager cardManager;
    private PictureSelectorManager pictureSelectorManager;
    private RecyclerView picRv;
    private RecyclerView showRv;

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
        Intent intent = getIntent();
        // The API is created and registered before any intent data is read, so it is ready by the
        // time a share button can be tapped.
        mWxApi = WXAPIFactory.createWXAPI(getApplicationContext(), ShareUtil.weiXinAppKey);
        jumpAppUtil = new JumpAppUtil(this);
        mWxApi.registerApp(ShareUtil.weiXinAppKey);
        getIntentData(intent);
    }

    private String jsonBarcode;
    private String path;

    private void getIntentData(Intent intent) {
        jsonBarcode = intent.getStringExtra("new_barcode");
        path = intent.getStringExtra("path");
        // Multi-picture sharing needs both a non-empty new_barcode extra and the SHARE_SWITCH
        // value "1". If either is missing, no content view is set and no listeners are attached.
        String swtichValue = SPMUtil.getSwtichValue(SHARE_SWITCH, "1");
        if (!TextUtils.isEmpty(jsonBarcode) && "1".equals(swtichValue)) {//多图分享
            initNewShare();
        }
    }

    private void initNewShare() {
        setContentView(R.layout.barcode_share_dialog_new);
        try {
            // Every field is read with opt methods, so a missing key yields 0, an empty string or,
            // for fwLable, null instead of an exception. Only an unparseable string throws, and
            // then the catch leaves the layout shown with no view data or click listeners.
            JSONObject jsonObject = new JSONObject(jsonBarcode);
            type = jsonObject.optInt("barcodeType");
            logoUrl = jsonObject.optString("barcodeBrandLogo");
            imageUrl = jsonObject.optString("barcodeImageUrl");
            startTime = jsonObject.optLong("barcodeStartTime");
            endTime = jsonObject.optLong("barcodeEndTime");
            name = jsonObject.optString("barcodeProductName");
            desc = jsonObject.optString("barcodeProductDesc");
            discount = jsonObject.optString("barcodeDiscount");
            price = jsonObject.optString("barcodePrice");
            snPrice = jsonObject.optString("barcodeSNPrice");
            barcodeUrl = jsonObject.optString("barcodeUrl");
            progress = jsonObject.optInt("barcodeProgress");
            cxLabel = jsonObject.optString("couponMsg");
            fwLable = jsonObject.optJSONArray("fwLable");
            salePrice = jsonObject.optString("price");
            pgPrice = jsonObject.optString("pgprice");
            sales = jsonObject.optInt("sales");
            groupNumber = jsonObject.optInt("groupNumber");
            source = jsonObject.optString("source");

            // The view receives the raw JSON and the path extra, then supplies the picture list
            // and the product image that setSelectImages uses to build the card.
            mShareToWeiXinView = findViewById(R.id.share_to_image);
            mShareToWeiXinView.initData(jsonBarcode, path);
            setSelectImages(mShareToWeiXinView.getOriginData(), mShareToWeiXinView.getIvProduct());
            ImageView closeImage = (ImageView) findViewById(R.id.share_close);
            closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            //分享到微信好友
            findViewById(R.id.barcode_weixin_shareBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SPMUtil.setSpmClick("as8zfRaaaa", "channel", "wxfriend");
                    // Channel code 1 is the friend share. Both branches end in the same saveImage
                    // call, the second only after the user confirms.
                    if (jumpAppUtil.isShowDialog(1)) {
                        if (cardManager != null) {
                            saveImage(cardManager.getCardBitmap(), R.id.barcode_weixin_shareBtn);
                        }
                    } else {
                        jumpAppUtil.showDialog(1, new JumpAppUtil.DialogClickListener() {
                            @Override
                            public void onSureClick() {
                                if (cardManager != null) {
                                    saveImage(cardManager.getCardBitmap(), R.id.barcode_weixin_shareBtn);
                                }
                            }
                        });
                    }
                }
            });
            //分享到微信朋友圈
            findViewById(R.id.barcode_weixin_friend_shareBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SPMUtil.setSpmClick("as8zfRaaaa", "channel", "wxsquare");
                    // Same flow as the friend button, but with channel code 2 and the moments
                    // button id, which makes saveImage share without the "1" flag.
                    if (jumpAppUtil.isShowDialog(2)) {
                        if (cardManager != null) {
                            saveImage(cardManager.getCardBitmap(), R.id.barcode_weixin_friend_shareBtn);
                        }
                    } else {
                        jumpAppUtil.showDialog(2, new JumpAppUtil.DialogClickListener() {
                            @Override
                            public void onSureClick() {
                                if (cardManager != null) {
                                    saveImage(cardManager.getCardBitmap(), R.id.barcode_weixin_friend_shareBtn);
                                }
                            }
                        });
                    }

                }
            });
            //保存图片到本地
            findViewById(R.id.barcode_qq_shareBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SPMUtil.setSpmClick("as8zfRaaaa", "channel", "download");
                    // Despite its name, this only saves the current card image to local storage
                    // after the storage permission is granted.
                    shareBitmapToQQ();
                }
            });
        } catch (JSONException e) {
        }
    }

    /**
     * 申请存储权限后将卡片图片保存到本地
     */
    void shareBitmapToQQ() {
        String[] mPermissionArray = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        SNPermissionHelper mSnPermissionHelper = new SNPermissionHelper(MultiPicShareActivity.this);
        try {
            // The callback runs only after the permission helper reports results, and nothing is
            // saved unless isAllGranted returns true.
            mSnPermissionHelper.startCheckPermission(mPermissionArray, 13, mQQShareRequestCode,
                    new SNPermissionCallBack() {
                        @Override
                        public void onDialogAgreeResult(boolean isPermissionRequest) {
                        }

                        @Override
                        public void onPermissionResult(List<PermissionResultModel> result) {
                            if (isAllGranted(result)) {
                                // The file goes into the cache directory, named by the current
                                // time in milliseconds plus .jpg, so saves made in different
                                // milliseconds get different names.
                                String fileSavePath = Paths.cacheDirectory() + File.separator + System.currentTimeMillis() + ".jpg";
                                if (cardManager != null) {
                                    MeteorCompat.saveImage(MultiPicShareActivity.this, cardManager.getCardBitmap(), fileSavePath, "", new MeteorCompat.SaveImageListener() {
                                        @Override
                                        public void onSaveImageResult(boolean result, String filePath, String fileSavePath) {
                                            if (result) {
                                                // On success the file is announced to the media
                                                // scanner so gallery apps can list it, then a
                                                // success toast is shown; a failed save shows
                                                // nothing.
                                                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                                intent.setData(Uri.fromFile(new File(fileSavePath)));
                                                sendBroadcast(intent);
                                                SuningToaster.showMessage(MultiPicShareActivity.this, R.string.share_save_success);
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }
            );
        } catch (Exception e) {

        }
    }

    //初始化图片集
    private void setSelectImages(List<String> originalData, final ImageView image) {
        final ViewGroup mSelectImagesContainer = (ViewGroup) findViewById(R.id.scroll_content);
        picRv = (RecyclerView) findViewById(R.id.select_images);
        // With more than one picture, a selector list, a preview list and the CardManager are
        // built. With zero or one picture none of them exist and cardManager stays null.
        if (originalData.size() > 1) {
            pictureSelectorManager = new PictureSelectorManager(MultiPicShareActivity.this, picRv, originalData);
            pictureSelectorManager.initPictureSelector();
            showRv = (RecyclerView) findViewById(R.id.selected_images);
            PicShowAdapter adapter = new PicShowAdapter(MultiPicShareActivity.this);
            // The card is laid out in scroll_content, uses the product ImageView as its first
            // image and shows previews through the adapter on selected_images.
            CardManager.Builder builder = (new CardManager.Builder(MultiPicShareActivity.this))
                    .setCardLayout(mSelectImagesContainer).setImage1(image).setPicShowAdapter(adapter)
                    .setRecyclerView(showRv);
            cardManager = builder.build();
            // The selector is linked to the card manager only after build, and the adapter is
            // attached to the preview list last.
            pictureSelectorManager.setCardManager(cardManager);
            showRv.setAdapter(adapter);
        }
    }

    /**
     * Returns false for a null or empty list. Otherwise the flag starts true, turns false at the
     * first denied entry and stays false after it: for [granted, denied, granted] it goes true,
     * false, false and the result is false.
     */
    public static boolean isAllGranted(List<PermissionResultModel> result) {
        if (result == null || result.isEmpty()) {
            return false;
        } else {
            int mSize = result.size();

            boolean mIsAllGranted = true;
            for (int i = 0; i < mSize; i++) {
                if (mIsAllGranted && result.get(i).isGrant()) {
                    mIsAllGranted = true;
                } else {
                    mIsAllGranted = false;
                }
            }

            return mIsAllGranted;
        }
    }

    //聚合分享点分享按钮保存相应位置的图片
    private void saveImage(final Bitmap bmp, int id) {
        final int btnId = id;
        new Thread(new Runnable() {
            public void run() {
                if (btnId == R.id.barcode_weixin_shareBtn) { // 分享到微信好友
                    ShareUtil.sharePicToWX(MultiPicShareActivity.this, bmp, "1", mWxApi);
                    finish();
                } else if (btnId == R.id.barcode_weixin_friend_shareBtn) { // 分享到微信朋友圈
                    ShareUtil.sharePicToWX(MultiPicShareActivity.this, bmp, "", mWxApi);
                    finish();
                }
            }
        }).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs an exposure statistic on every resume, not only the first.
        SPMUtil.exposureClickStatistic("as8zfRaaaa", "SharePic", "show");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
