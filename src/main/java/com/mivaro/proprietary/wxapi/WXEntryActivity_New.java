/*
 * Shows a product share card and sends it to WeChat as an image, or, when the launch intent's
 * shareType is non-zero, skips the card and shares an invoice web link directly. The base
 * activity's hooks lay out the view, bind widgets and listeners, and then processLogic creates the
 * IWXAPI, passes it the launch intent and picks the mode. In card mode getData copies intent
 * extras into fields, and showShareProductInfo fills in the title, description, price, product
 * image and a QR code built from the product and shop codes. The share buttons capture the card
 * layout into shareBitmap and send it; WeChat's reply arrives in onResp, which shows the outcome
 * and closes the activity.
 */
package com.mivaro.proprietary.wxapi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ImageSpan;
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
import com.mivaro.proprietary.common.widget.MTextView;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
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
 * @类描述: 调用微信分享的入口Activity新
 */
@SuppressWarnings("deprecation")
public class WXEntryActivity_New extends BaseAppcompatActivity implements
        IWXAPIEventHandler {

    /**
     * Side length in pixels of the square thumbnail scaled from the shared screenshot.
     */
    private static final int THUMB_SIZE = 150;
    private IWXAPI mIwxapi;
    private TextView mProdcutDescTv;
    private MTextView mProductTitleTv;
    private ImageView mProductCloseIv;
    private RelativeLayout rlShareLayout, rlShare;
    private ImageView mProductShareBarcodeIv;
    private SimpleDraweeView mProductPicView;
    private TextView mProductPriceTv;
    private TextView mProductPriceTypeTv;
    private TextView mProductWxShareTv;
    private TextView mProductPyqShareTv;
    private LinearLayout shareLayout;
    private String productName;
    private String productDesc;
    private String productCode;
    private String shopCode;
    private String zsProductPrice;
    /**
     * When true, setProductTitle draws the title with a leading icon instead of as plain text.
     */
    private boolean isShowPriceLabel;
    private String qrCodeUrl;
    private String mainUrl;
    /**
     * The screenshot is kept in a field so onDestroy can recycle it after the share request has
     * been sent.
     */
    private Bitmap shareBitmap;
    private StringBuilder stringBuilder;
    private final String APPEND_ORDER_NO = "orderNo";

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.dialog_product_share_new);
    }

    @Override
    protected void findViewById() {
        rlShare = (RelativeLayout) this.findViewById(R.id.rl_share);
        rlShareLayout = (RelativeLayout) this.findViewById(R.id.share_layout);
        shareLayout = (LinearLayout) this.findViewById(R.id.dialog_product_share_ry);
        mProductPicView = (SimpleDraweeView) this.findViewById(R.id.product_goods_pic_view);
        mProductShareBarcodeIv = (ImageView) this.findViewById(R.id.dialog_product_share_barcode_iv);
        mProductTitleTv = (MTextView) this.findViewById(R.id.dialog_prodcut_title_tv);
        mProdcutDescTv = (TextView) this.findViewById(R.id.dialog_prodcut_desc_tv);
        mProductPriceTv = (TextView) this.findViewById(R.id.dialog_product_price_tv);
        // The custom typeface is applied only when StringUtils returns one; otherwise the price
        // keeps the layout's default font.
        Typeface fv = StringUtils.getDinTypeface();
        if (null != fv) {
            mProductPriceTv.setTypeface(fv);
        }
        mProductCloseIv = (ImageView) this.findViewById(R.id.dialog_product_close_iv);
        mProductWxShareTv = (TextView) this.findViewById(R.id.dialog_product_wx_share_tv);
        mProductPyqShareTv = (TextView) this.findViewById(R.id.dialog_product_pyq_share_tv);
    }

    @Override
    protected void setListener() {
        mProductCloseIv.setOnClickListener(this);
        mProductWxShareTv.setOnClickListener(this);
        mProductPyqShareTv.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {

        Intent intent = getIntent();
        // The API object is created and registered before anything else uses it, because both
        // share paths, the install check and onNewIntent all call through mIwxapi.
        mIwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mIwxapi.registerApp("YOUR_WECHAT_APP_ID");
        // Lets the SDK inspect the launch intent, so a response delivered by starting this
        // activity reaches onResp.
        mIwxapi.handleIntent(intent, this);

        stringBuilder = new StringBuilder();
        stringBuilder.append(APPEND_ORDER_NO + "=");
        // Defaults to 0 when the extra is absent, which selects the product card mode.
        int shareType = intent.getIntExtra("shareType", 0);

        if (shareType == 0) {
            rlShareLayout.setVisibility(View.VISIBLE);
            getData();
        } else {
            // In link mode the card is hidden and the background made transparent, so nothing
            // visible is shown while the request is handed to WeChat.
            rlShare.setBackgroundResource(android.R.color.transparent);
            rlShareLayout.setVisibility(View.GONE);
            shareUrl();
        }

    }

    private void shareUrl() {
        // Without WeChat installed the activity closes at once, because this mode has no card to
        // fall back to.
        if (!isWXAppInstalledAndSupported()) {
            finish();
            return;
        }
        // 初始化一个WXWebpageObject对象
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = getIntent().getStringExtra("invoiceUrl");
        // 用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpage);

        msg.title = getString(R.string.wx_share_title_invoice);
        // The app launcher icon serves as the link thumbnail.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        msg.thumbData = ImageURIBuilder.bmpToByteArray(thumb, true);
        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // transaction字段用于唯一标识一个请求
        req.transaction = buildTransaction("url");
        req.message = msg;
        // Link shares always go to a chat, never to the timeline.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // 调用api接口发送数据到微信
        mIwxapi.sendReq(req);

    }

    private void getData() {
        // 获取数据
        Intent intent = this.getIntent();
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
     * 加载商品信息
     */
    @SuppressWarnings("deprecation")
    private void showShareProductInfo() {
        // Names over 25 characters are trimmed, and at most their first 25 characters are inserted
        // into the share_goods_name format; for a 30-character name the format receives characters
        // 0 to 24. Trimming can drop the length below 25, which is why Math.min bounds the
        // substring.
        if (productName != null && productName.length() > 25) {
            productName = productName.trim();
            productName = String.format(getString(R.string.share_goods_name),
                    productName.substring(0, Math.min(25, productName.length())));
        }
        if (isShowPriceLabel) {
            setProductTitle();
        } else {
            // A null or empty name shows as an empty string.
            mProductTitleTv.setMText(TextUtils.isEmpty(productName) ? "" : productName);
        }
        mProdcutDescTv.setText(TextUtils.isEmpty(productDesc) ? "" : productDesc);

        // The formatted price is shown only when it is not all Chinese text and not "¥0.00". Its
        // first character gets an absolute 18dp size, so for "¥12.50" only "¥" is enlarged. When
        // neither branch sets text, the price view keeps its layout text.
        String price = StringUtils.getInputFormatePriceBlank(zsProductPrice);
        if (price.length() >= 1) {
            if (price.length() == 1) {
                if (!StringUtils.isStrAllChinese(price) && !"¥0.00".equals(price)) {
                    SpannableString sp = new SpannableString(price);
                    sp.setSpan(new AbsoluteSizeSpan((int) 18, true), 0, 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mProductPriceTv.setText(sp);
                }
            } else {
                if (!StringUtils.isStrAllChinese(price) && !"¥0.00".equals(price)) {
                    SpannableString sp = new SpannableString(price);
                    sp.setSpan(new AbsoluteSizeSpan((int) 18, true), 0, 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mProductPriceTv.setText(sp);
                }
            }
        }
        // A main image URL from the intent is preferred at size "400"; otherwise the URL is built
        // from the shop and product codes with a timestamp at size "100".
        boolean hasPicData = !TextUtils.isEmpty(mainUrl);
        String url = hasPicData ? ImageURIBuilder.buildProductImgURI(mainUrl, "400")
                : ImageURIBuilder.buildProductImgURITimeStamp(this, shopCode,
                productCode, 1, "100", null);
        ImageLoaderUtil.display(url, mProductPicView, false, getClass().getSimpleName());
        // The QR code is generated as a 100dp square, converted to pixels for this screen.
        int size = CommonUtils.dip2px(this, 100);
        // The QR target carries the product code, shop code and page marker; for example,
        // productCode P1, shopCode S1 and price 9.90 give
        // mDetailShareUrl?productCode=P1&shopCode=S1&fromPage=zsShare&zsPrice=9.90.
        qrCodeUrl = SuningUrl.getInstance().mDetailShareUrl + "?productCode="
                + productCode + "&shopCode=" + shopCode + "&fromPage=zsShare";
        // zsPrice is left empty when the price is missing or entirely Chinese, so the parameter is
        // always present in the URL.
        if (!TextUtils.isEmpty(zsProductPrice)) {
            if (StringUtils.isStrAllChinese(zsProductPrice)) {
                qrCodeUrl += "&zsPrice=";
            } else {
                qrCodeUrl += "&zsPrice=" + zsProductPrice;
            }
        } else {
            qrCodeUrl += "&zsPrice=";
        }
        Bitmap qrBitmap = QRUtils.createQRCodeBitmap(qrCodeUrl, size, size);
        // If QR generation returns null, the barcode view keeps its layout content.
        if (null != qrBitmap) {
            mProductShareBarcodeIv.setImageBitmap(qrBitmap);
        }
    }

    private void setProductTitle() {
        // The leading space is a placeholder: the image span below covers index 0 only, so the
        // icon replaces that space and the tab separates it from the name.
        SpannableString sp = new SpannableString(" \t" + productName);
        // The zsThemType preference selects the red icon variant. Both branches size the drawable
        // to its intrinsic bounds, which ImageSpan needs in order to draw it.
        if (ZSGlobleData.getInstance().getmSharePref()
                .getBoolean("zsThemType", false)) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_zs_red);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ImageSpan imageSpan = new ImageSpan(drawable);
            sp.setSpan(imageSpan, 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_zs);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ImageSpan imageSpan = new ImageSpan(drawable);
            sp.setSpan(imageSpan, 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mProductTitleTv.setMText(sp);
    }


    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.dialog_product_close_iv: {
                finish();
                // Called after finish so that the closing transition uses the slide-out animation.
                overridePendingTransition(R.anim.zsapp_translate_bottom_in, R.anim.zsapp_translate_bottom_out);
            }
            break;
            case R.id.dialog_product_wx_share_tv:// 微信分享 
            {
                try {
                    // Records the click before sharing; any exception from tracking, or from
                    // building and sending the image, is caught and shown as a share-failure
                    // toast.
                    CommonUtils.setComClick("058", "005", "058005001");
                    sharePicToWxApp(false, getString(R.string.wx_share_title), getString(R.string.wx_share_content));
                } catch (Exception e) {
                    ToastUtils.show(this, R.string.share_failure);
                }
            }
            break;
            case R.id.dialog_product_pyq_share_tv:// 朋友圈分享
            {
                try {
                    CommonUtils.setComClick("058", "006", "058005002");
                    // Same as the chat button, except that true sends the image to the timeline
                    // scene.
                    sharePicToWxApp(true, getString(R.string.wx_share_title), getString(R.string.wx_share_content));
                } catch (Exception e) {
                    ToastUtils.show(this, R.string.share_failure);
                }
            }
            break;
            default:
                break;
        }
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The SDK object exists only after processLogic, so until then a new intent is ignored.
        // Otherwise the new intent replaces getIntent so later reads see it, and it is passed to
        // the SDK so the reply reaches onResp.
        if (mIwxapi != null) {
            setIntent(intent);
            mIwxapi.handleIntent(intent, this);
        }
    }

    // 这里是不需要处理微信的请求的
    @Override
    public void onReq(BaseReq req) {

    }

    // 第三方应用发送到微信的请求处理后的响应结果
    @Override
    public void onResp(BaseResp resp) {

        // Only the cancel, denied and success codes show a toast; any other code closes without a
        // message.
        switch (resp.errCode) {
            // 用于表明用户主动取消了本次请求。比如用户在微信聊天界面点击了“取消分享”
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtils.show(this, R.string.share_cancel);
                break;

            // 用于表明请求被拒绝
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtils.show(this, R.string.share_failure);
                break;
            // 正确返回
            case BaseResp.ErrCode.ERR_OK:
                ToastUtils.show(this, R.string.share_success);
                break;
        }
        // Whatever the result, this activity finishes, is also removed through ActManager, and
        // then slides out.
        finish();
        ActManager.getInstance().closeActivity(WXEntryActivity_New.class);
        overridePendingTransition(R.anim.zsapp_translate_bottom_in, R.anim.zsapp_translate_bottom_out);

    }

    /**
     * 分享图片到微信
     */
    private void sharePicToWxApp(boolean isMoments, String title, String description) {

        // Returns without sending if WeChat is missing; the install check has already shown a
        // toast, and the activity stays open on the card.
        if (!isWXAppInstalledAndSupported()) {
            return;
        }

        // Captures the card layout as currently drawn, so the title, price, image and QR code must
        // already be filled in; a null capture sends nothing.
        shareBitmap = BitmapShotUtils.shotView(shareLayout);
        if (null != shareBitmap) {
            WXImageObject imgObj = new WXImageObject(shareBitmap);

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;
            // WeChat also receives a small preview: the screenshot is scaled to THUMB_SIZE by
            // THUMB_SIZE regardless of its aspect ratio, then converted to bytes.
            msg.thumbData = ImageURIBuilder.bmpToByteArray(Bitmap.createScaledBitmap(shareBitmap, THUMB_SIZE,
                    THUMB_SIZE, true), true);

            msg.title = title;
            msg.description = description;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("img");
            req.message = msg;
            // true targets the timeline, false a single chat.
            req.scene = isMoments ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

            mIwxapi.sendReq(req);
        }
    }

    /**
     * 检查微信是否已安装
     */
    private boolean isWXAppInstalledAndSupported() {

        // Only installation is checked; the toast tells the user why sharing stops before false is
        // returned.
        if (!mIwxapi.isWXAppInstalled()) {
            ToastUtils.show(this, R.string.share_wx_can_not);
            return false;
        }
        return true;
    }

    private String buildTransaction(final String type) {
        // Prefixes the type to the millisecond clock, so "img" becomes img followed by the current
        // millis; a null type gives the digits alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The screenshot exists only if a share button produced one, hence the null check before
        // its pixels are released.
        if (shareBitmap != null) {
            shareBitmap.recycle();
        }
    }
}
