/*
 * Activity that checks an int "shareType" extra. When it is not 0, it sends a web link to a WeChat
 * chat at once and closes. When it is 0, it shows a product card with name, description, formatted
 * price, image and a QR code built from the product and shop codes, which the user can send as an
 * image to a WeChat chat or to Moments. processLogic reads views bound in findViewById, so it must
 * run after it, and it creates the IWXAPI that the share methods, onNewIntent and the install
 * check all reuse. WeChat's replies arrive in onResp, which shows a toast and closes the activity.
 */
package com.mivaro.proprietary.wxapi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.manager.ActManager;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.utils.ImageURIBuilder;
import com.mivaro.proprietary.common.utils.QRUtils;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.utils.secret.BitmapShotUtils;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信商品分享入口
 */
public class WXEntryActivity extends BaseAppcompatActivity implements IWXAPIEventHandler {
    /**
     * Side length in pixels of the square thumbnail scaled from the card screenshot.
     */
    private static final int THUMB_SIZE = 150;

    // 微信开放平台 AppID
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * Root layout: its background is dark in product mode and transparent in link mode.
     */
    private RelativeLayout rlShare;
    // 分享图标，微信等
    private RelativeLayout rlShareLayout;

    // 分享界面
    private LinearLayout shareLayout;

    // 分享商品图片展示
    private SimpleDraweeView mProductPicView;

    // 分享商品条码
    private ImageView mProductShareBarcodeIv;

    // 分享商品标题
    private TextView mProductTitleTv;

    // 分享商品详情
    private TextView mProdcutDescTv;

    // 分享商品 ￥
    private TextView mProductPriceTv;

    // 分享商品 价格类型
    private TextView mProductPriceTypeTv;

    // 分享商品 关闭按钮
    private ImageView mProductCloseIv;

    // 分享商品到微信
    private TextView mProductWxShareTv;

    // 分享商品到朋友圈
    private TextView mProductPyqShareTv;

    /**
     * Holds the latest screenshot of shareLayout taken by a share click; it is recycled in
     * onDestroy.
     */
    private Bitmap shareBitmap;

    // 商品名称
    private String productName;

    // 商品副标题
    private String productDesc;

    // 商品code
    private String productCode;

    // 门店code
    private String shopCode;

    // 商品价格
    private String zsProductPrice;

    // 是否显示价格类型标签
    private boolean isShowPriceLabel;

    // 分享二维码 地址
    private String qrCodeUrl;

    /**
     * Image URL from the "MainUrl" extra; when it is empty, the picture URI is built from the shop
     * and product codes instead.
     */
    private String mainUrl;

    /**
     * Created in processLogic; every other method that uses it assumes processLogic has already
     * run.
     */
    private IWXAPI mIwxapi;

    private StringBuilder stringBuilder;
    private final String APPEND_ORDER_NO = "orderNo";

    @Override
    protected void processLogic() {
        Intent intent = getIntent();
        // The app must be registered, and the launching intent handed over, so that onResp is
        // called when WeChat starts this activity with a reply.
        mIwxapi = WXAPIFactory.createWXAPI(this, WX_APP_ID,
                true);
        mIwxapi.registerApp(WX_APP_ID);
        mIwxapi.handleIntent(intent, this);

        stringBuilder = new StringBuilder();
        stringBuilder.append(APPEND_ORDER_NO).append("=");
        // shareType 为 0 时分享商品图片，否则分享链接
        if (intent.getIntExtra("shareType", 0) == 0) {
            // Product mode: dark background, share icons visible, and getData fills the card.
            rlShare.setBackgroundResource(R.color.zsapp_color_444444);
            rlShareLayout.setVisibility(View.VISIBLE);
            getData();
        } else {
            // Link mode: the share icons are gone and the background is transparent, so nothing
            // visible shows while the link is sent.
            rlShare.setBackgroundResource(android.R.color.transparent);
            rlShareLayout.setVisibility(View.GONE);
            shareUrl();
        }
    }

    /**
     * Sends the "invoiceUrl" extra as a web page to a WeChat chat, with the launcher icon as the
     * thumbnail. It finishes whether or not WeChat is installed.
     */
    private void shareUrl() {
        if (isWXAppInstalledAndSupported()) {
            WXWebpageObject webPage = new WXWebpageObject();
            webPage.webpageUrl = getIntent().getStringExtra("invoiceUrl");
            WXMediaMessage msg = new WXMediaMessage(webPage);
            msg.title = getString(R.string.wx_share_title_invoice);
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            msg.thumbData = ImageURIBuilder.bmpToByteArray(thumb, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Prefixing the type to the current millisecond count gives each request its own tag,
            // such as "url" followed by the millis.
            req.transaction = buildTransaction("url");
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            mIwxapi.sendReq(req);
            // The activity closes right after sending and does not wait for WeChat's reply.
            finish();
        } else {
            finish();
        }
    }

    /**
     * Copies the product extras into fields before showShareProductInfo reads them. A missing
     * string extra becomes null, and "PriceLabel" defaults to false.
     */
    private void getData() {
        Intent intent = getIntent();
        productName = intent.getStringExtra("productName");
        productDesc = intent.getStringExtra("extra_product_desc");
        productCode = intent.getStringExtra("extra_product_code");
        shopCode = intent.getStringExtra("extra_shopcode");
        zsProductPrice = intent.getStringExtra("promotionPrice");
        isShowPriceLabel = intent.getBooleanExtra("PriceLabel", false);
        mainUrl = intent.getStringExtra("MainUrl");

        showShareProductInfo();
    }

    /**
     * Fills the card's text, price, image and QR code from the fields set in getData, so it must
     * run after getData.
     */
    private void showShareProductInfo() {
        // 展示商品名称
        mProductTitleTv.setText(!TextUtils.isEmpty(productName) ? productName : "");

        // 展示商品详情信息
        mProdcutDescTv.setText(!TextUtils.isEmpty(productDesc) ? productDesc : "");

        //价格格式化
        String price = StringUtils.getInputFormatePrice(zsProductPrice);
        // The price is shown only when formatting gives a non-empty string that is not all Chinese
        // and is not the yuan sign followed by 0.00. Otherwise the price view keeps its layout
        // text and the label's visibility is left as it was.
        if (price.length() >= 1 && !StringUtils.isStrAllChinese(price)
                && !"\u00a50.00".equals(price)) {
            SpannableString displayPrice = new SpannableString(price);
            // 价格
            displayPrice.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mProductPriceTv.setText(displayPrice);
            //显示秒杀价 和 团购价
            mProductPriceTypeTv.setVisibility(isShowPriceLabel ? View.VISIBLE : View.GONE);
        }

        // 加载商品图片
        ImageLoaderUtil.display(
                !TextUtils.isEmpty(mainUrl) ? ImageURIBuilder.buildProductImgURI(mainUrl, "400") : ImageURIBuilder.buildProductImgURITimeStamp(this, shopCode, productCode, 1, "100", null),
                mProductPicView, false, getClass().getSimpleName());

        // 把商品二维码转换成 bitmap
        int qrImgWidth = CommonUtils.dip2px(this, 90);
        // The QR content is the detail share URL with productCode, shopCode and fromPage=zsShare.
        // Because this is string concatenation, a null code appears as the text "null".
        qrCodeUrl = SuningUrl.getInstance().mDetailShareUrl + "?productCode=" + productCode
                + "&shopCode="
                + shopCode + "&fromPage=zsShare";

        // zsPrice is left empty when the raw price is missing or all Chinese text. Otherwise the
        // raw, unformatted price is appended, for example "&zsPrice=12.5".
        if (!TextUtils.isEmpty(zsProductPrice)) {
            if (StringUtils.isStrAllChinese(zsProductPrice)) {
                qrCodeUrl = qrCodeUrl + "&zsPrice=";
            } else {
                qrCodeUrl = qrCodeUrl + "&zsPrice=" + zsProductPrice;
            }
        } else {
            qrCodeUrl = qrCodeUrl + "&zsPrice=";
        }
        // The QR bitmap is 90dp square, converted to pixels; if creation returns null, the barcode
        // view keeps whatever image it had.
        Bitmap barcodeBitmap = QRUtils.createQRCodeBitmap(qrCodeUrl, qrImgWidth, qrImgWidth);
        if (null != barcodeBitmap) {
            mProductShareBarcodeIv.setImageBitmap(barcodeBitmap);
        }
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.dialog_product_share);
    }

    @Override
    protected void findViewById() {
        rlShare = (RelativeLayout) findViewById(R.id.rl_share);
        rlShareLayout = (RelativeLayout) findViewById(R.id.share_layout);
        shareLayout = (LinearLayout) findViewById(R.id.dialog_product_share_ry);
        mProductPicView = (SimpleDraweeView) findViewById(R.id.product_goods_pic_view);
        mProductShareBarcodeIv = (ImageView) findViewById(R.id.dialog_product_share_barcode_iv);
        mProductTitleTv = (TextView) findViewById(R.id.dialog_prodcut_title_tv);
        mProdcutDescTv = (TextView) findViewById(R.id.dialog_prodcut_desc_tv);
        mProductPriceTv = (TextView) findViewById(R.id.dialog_product_price_tv);
        mProductPriceTypeTv = (TextView) findViewById(R.id.dialog_product_price_type_tv);
        mProductCloseIv = (ImageView) findViewById(R.id.dialog_product_close_iv);
        mProductWxShareTv = (TextView) findViewById(R.id.dialog_product_wx_share_tv);
        mProductPyqShareTv = (TextView) findViewById(R.id.dialog_product_pyq_share_tv);
    }

    @Override
    protected void setListener() {
        // Only the close, chat and Moments views are given click handling here.
        mProductCloseIv.setOnClickListener(this);
        mProductWxShareTv.setOnClickListener(this);
        mProductPyqShareTv.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.dialog_product_close_iv:
                // 关闭按钮
                finish();
                // Closing plays the same slide-out animation used after a WeChat reply.
                overridePendingTransition(R.anim.zsapp_translate_bottom_in, R.anim.zsapp_translate_bottom_out);
                break;
            case R.id.dialog_product_wx_share_tv:
                // 微信分享按钮
                try {
                    // Tracking codes are recorded before sharing. An exception from either call
                    // shows the failure toast instead of crashing.
                    CommonUtils.setComClick("058", "005", "058005001");
                    sharePicToWxApp(false, getString(R.string.wx_share_title), getString(R.string.wx_share_content));
                } catch (Exception e) {
                    ToastUtils.show(this, R.string.share_failure);
                }
                break;
            case R.id.dialog_product_pyq_share_tv:
                // 微信朋友圈分享按钮
                try {
                    CommonUtils.setComClick("058", "006", "058005002");
                    // Same as the chat button, except true selects the Moments scene instead of a
                    // chat.
                    sharePicToWxApp(true, getString(R.string.wx_share_title), getString(R.string.wx_share_content));
                } catch (Exception e) {
                    ToastUtils.show(this, R.string.share_failure);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The null check skips intents that arrive before processLogic has created the API.
        // Storing the new intent makes later getIntent calls return it.
        if (mIwxapi != null) {
            setIntent(intent);
            mIwxapi.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Denied auth shows failure, user cancel shows cancelled and success shows success. Any
        // other error code shows no toast.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtils.show(this, R.string.share_failure);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //发送取消
                ToastUtils.show(this, R.string.share_cancel);
                break;
            case BaseResp.ErrCode.ERR_OK:
                //发送成功
                ToastUtils.show(this, R.string.share_success);
                break;
            default:
                break;
        }
        // Whatever the code, every reply closes the activity with the slide-out animation.
        finish();
        ActManager.getInstance().closeActivity(WXEntryActivity.class);
        overridePendingTransition(R.anim.zsapp_translate_bottom_in, R.anim.zsapp_translate_bottom_out);
    }

    /**
     * Screenshots the card layout, so the shared image is exactly what the user sees. If WeChat is
     * missing or the screenshot is null, nothing is sent and the activity stays open for another
     * try.
     */
    private void sharePicToWxApp(boolean isPYQ, String title, String content) {
        if (isWXAppInstalledAndSupported()) {
            shareBitmap = BitmapShotUtils.shotView(shareLayout);
            if (shareBitmap != null) {
                WXImageObject imageObject = new WXImageObject(shareBitmap);
                WXMediaMessage localWXMediaMessage = new WXMediaMessage();
                localWXMediaMessage.mediaObject = imageObject;
                // 设置缩略图
                Bitmap thumbBitmap = Bitmap.createScaledBitmap(shareBitmap, THUMB_SIZE, THUMB_SIZE, true);
                localWXMediaMessage.thumbData = ImageURIBuilder.bmpToByteArray(thumbBitmap, true);
                localWXMediaMessage.title = title;
                localWXMediaMessage.description = content;

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("img");
                req.message = localWXMediaMessage;
                // true selects Moments (timeline) and false selects a single chat.
                req.scene = isPYQ ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                mIwxapi.sendReq(req);
            }
        }
    }

    /**
     * 判断微信是否安装
     */
    private boolean isWXAppInstalledAndSupported() {
        // Only checks that WeChat is installed, and shows the toast itself when it is not, so
        // callers just stop.
        boolean sIWXAPI = true;
        if (!mIwxapi.isWXAppInstalled()) {
            ToastUtils.show(this, R.string.share_wx_can_not);
            sIWXAPI = false;
        }
        return sIWXAPI;
    }

    private String buildTransaction(final String type) {
        // A null type yields only the millisecond count; otherwise the type is prefixed, as in
        // "img" followed by the millis.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the pixels of the last screenshot once the activity is gone.
        if (shareBitmap != null) {
            shareBitmap.recycle();
        }
    }
}
