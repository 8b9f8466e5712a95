/*
 * Builds a product share card from a JSON string and attaches a scannable code to it. initData
 * parses the JSON into fields and picks one of six layout variants by barcodeType; five are
 * inflated from ViewStubs. It fills prices, labels and dates, then draws a local QR bitmap into
 * the shared code ImageView. Next it starts a network request whose result image replaces that
 * bitmap. The request uses the page and scene fields, which initData must set first;
 * createShortUrl rewrites scene before initQrcode reads it. measureAndLayout gives the view a size
 * without a parent layout pass.
 */
package com.mivaro.mobile.share.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivaro.hps.factory.HPSServiceControl;
import com.mivaro.hps.interfaces.HPSEncodeService;
import com.mivaro.hps.interfaces.HPSErrorCorrectionLevel;
import com.mivaro.hps.interfaces.HPSSpaceLevel;
import com.mivaro.hps.params.HPSEncodeParams;
import com.mivaro.hps.params.HPSResponseBean;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.share.R;
import com.mivaro.mobile.share.task.LongToShortTask;
import com.mivaro.mobile.share.task.MiniCodeTask;
import com.mivaro.mobile.share.task.XdMiniCodeTask;
import com.mivaro.mobile.share.util.FormatUtil;
import com.mivaro.mobile.share.util.SPMUtil;
import com.mivaro.mobile.share.util.ShareUtil;

import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 条形码弹窗
 */
public class BarcodeShareView extends FrameLayout {

    private Context mContext;
    /**
     * Layout variant selector read from barcodeType: 1 to 5 match the TYPE_ constants below, and
     * any other value, including a missing key (0), uses the normal layout.
     */
    private int type;
    private String logoUrl;
    private String imageUrl;
    /**
     * Timestamps passed to FormatUtil; a value of 0 or less counts as absent and hides or blanks
     * the matching date text.
     */
    private long startTime;
    private long endTime;

    private String name;
    private String desc;
    private String price;
    private String snPrice;

    private String cxLabel;
    private JSONArray fwLable;
    private String salePrice;
    private String pgPrice;
    /**
     * Only the value "1" changes behaviour: initData then requests the code through XdMiniCodeTask
     * instead of shortening the scene first.
     */
    private String source = "";

    private String discount;

    private String barcodeUrl;
    /**
     * Applied directly to the ProgressBar and shown with a percent sign; the progress row appears
     * only when this is above 0.
     */
    private int progress = 0;
    private int sales;

    private View rlBybt;
    private View rlQiang;
    private View rlPin;
    private View rlJu;
    private View rlTemai;
    private View rlNormal;
    private View llQiangTime;
    private View llQiangProgress;
    private View ivTemai;

    private TextView tvDiscount;
    private TextView tvDesc;
    private TextView tvPrice;
    private TextView tvSnPrice;
    private TextView tvStart;
    private TextView tvEnd;
    private TextView tvPinProgress;
    private TextView tvJuProgress;
    private TextView tvProgress;
    private TextView tvCXLabel;
    private ProgressBar progressBar;

    private LinearLayout llServiceLabel;

    private TextView mProductName;
    private ImageView mShareBarCode;
    /**
     * Page part handed to MiniCodeTask; set in initData before any code request starts.
     */
    private String page;
    /**
     * Holds the full URL or the scene parsed from it, then the shortened value once createShortUrl
     * succeeds; initQrcode reads whichever value is current.
     */
    private String scene;
    /**
     * Switch key whose value, defaulting to "1", chooses between the two icon drawables for the
     * qiang and ju variants.
     */
    public static final String PROMOTION_SWITCH = "PromotionSwitch";
    private ImageView ivQiangLogo;
    private ImageView ivJuLogo;

    /**
     * Values of barcodeType that pick a dedicated layout; every other value falls through to the
     * normal layout.
     */
    private static final int TYPE_TEMAI = 1;
    private static final int TYPE_QIANG = 2;
    private static final int TYPE_JU = 3;
    private static final int TYPE_PIN = 4;
    private static final int TYPE_BYBT = 5;

    private String jsonBarcode;
    private ImageView ivBarcode;
    private TextView tvGroup;
    /**
     * Shown in the pin layout via pin_group_text; 0 is shown as "0", not hidden.
     */
    private int groupNumber;

    public BarcodeShareView(Context context) {
        this(context, null);
    }


    /**
     * The layout is inflated with no parent, so the root's XML layout attributes are ignored and
     * the root is added with FrameLayout's default params.
     */
    public BarcodeShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        addView(LayoutInflater.from(context).inflate(R.layout.barcode_share_dialog_view, null));
    }

    private ImageView ivProduct;
    private ImageView ivLogo;


    /**
     * Must run before initQrcode or initXdQrcode, because it assigns mShareBarCode, page and
     * scene, which their callbacks and requests use.
     */
    public void initData(String barcodeJson, String url) {
        try {
            // optInt, optLong and optString return 0 or an empty string for missing keys, so
            // absent data lands in the hidden-or-blank branches below, not in an exception.
            JSONObject obj = new JSONObject(barcodeJson);
            type = obj.optInt("barcodeType");
            logoUrl = obj.optString("barcodeBrandLogo");
            imageUrl = obj.optString("barcodeImageUrl");

            startTime = obj.optLong("barcodeStartTime");
            endTime = obj.optLong("barcodeEndTime");

            name = obj.optString("barcodeProductName");
            desc = obj.optString("barcodeProductDesc");
            discount = obj.optString("barcodeDiscount");
            price = obj.optString("barcodePrice");
            snPrice = obj.optString("barcodeSNPrice");
            barcodeUrl = obj.optString("barcodeUrl");
            progress = obj.optInt("barcodeProgress");

            cxLabel = obj.optString("cxLabel");
            fwLable = obj.optJSONArray("fwLable");
            salePrice = obj.optString("price");
            pgPrice = obj.optString("pgprice");
            sales = obj.optInt("sales");
            groupNumber = obj.optInt("groupNumber");
            source = obj.optString("source");

            // "1" means the URL already carries the target page, so its scene is used whole
            // without URL-decoding.
            String midSkip =  obj.optString("midSkip");
            ivLogo = (ImageView) findViewById(R.id.iv_brand_logo);
            ivProduct = (ImageView) findViewById(R.id.share_img);
            // The product image loads whatever the type; the brand logo loads only when its URL is
            // non-empty.
            Meteor.with(mContext).loadImage(imageUrl, ivProduct, -1);
            if (!TextUtils.isEmpty(logoUrl)) {
                Meteor.with(mContext).loadImage(logoUrl, ivLogo);
            }

            // These stay null until a stub is inflated; a non-null result skips inflation, because
            // a ViewStub can inflate only once and then leaves the hierarchy.
            rlTemai = findViewById(R.id.rl_temai);
            rlQiang = findViewById(R.id.rl_qiang);
            rlNormal = findViewById(R.id.rl_nrmal);
            llServiceLabel = findViewById(R.id.ll_service);
            ivTemai = findViewById(R.id.iv_temai);

            // Special-sale variant: end date text through getDateToString2, plus an optional
            // discount badge.
            if (type == TYPE_TEMAI) {
                ivTemai.setVisibility(VISIBLE);
                if (rlTemai == null) {
                    ViewStub stub = (ViewStub) findViewById(R.id.vs_temai);
                    rlTemai = stub.inflate();
                }
                rlTemai.setVisibility(VISIBLE);
                tvEnd = findViewById(R.id.tv_end_time);
                tvDiscount = findViewById(R.id.tv_dsicount);
                tvDesc = findViewById(R.id.product_sub_title);
                tvPrice = findViewById(R.id.tv_price);
                tvSnPrice = findViewById(R.id.tv_price_delete);
                tvCXLabel = findViewById(R.id.tv_cx);
                showPrice();


                //特卖
                if (endTime > 0) {
                    tvEnd.setText(String.format(mContext.getString(R.string.temai_text), FormatUtil.getDateToString2(endTime)));
                } else {
                    // INVISIBLE, not GONE, so the slot keeps its space when no end time is given.
                    tvEnd.setVisibility(INVISIBLE);
                }

                if (!TextUtils.isEmpty(discount)) {
                    tvDiscount.setText(discount);
                    tvDiscount.setVisibility(VISIBLE);
                } else {
                    // An empty discount removes the badge and its space entirely.
                    tvDiscount.setVisibility(GONE);
                }

            } else if (type == TYPE_QIANG) {
                if (rlQiang == null) {
                    ViewStub stub = (ViewStub) findViewById(R.id.vs_qiang);
                    rlQiang = stub.inflate();
                }
                rlQiang.setVisibility(VISIBLE);
                tvEnd = findViewById(R.id.tv_end_time);
                tvStart = findViewById(R.id.tv_start_time);

                tvDesc = findViewById(R.id.product_sub_title);
                tvPrice = findViewById(R.id.tv_price);
                tvSnPrice = findViewById(R.id.tv_price_delete);
                progressBar = findViewById(R.id.pb_qiang);
                tvProgress = findViewById(R.id.tv_progress);
                llQiangTime = findViewById(R.id.ll_qiang_time);
                llQiangProgress = findViewById(R.id.ll_qiang_progress);
                tvCXLabel = findViewById(R.id.tv_cx);
                ivQiangLogo = findViewById(R.id.iv_icon_qiang);
                // With the switch unset the default "1" applies, so share_icon_qiang is shown.
                if (TextUtils.equals("1", SPMUtil.getSwtichValue(PROMOTION_SWITCH, "1"))) {
                    ivQiangLogo.setImageResource(R.drawable.share_icon_qiang);
                } else {
                    ivQiangLogo.setImageResource(R.drawable.icon_qiang);
                }

                showPrice();

                // Example: progress 45 sets the bar to 45 and passes "45%" into the qiang_progress
                // format.
                if (progress > 0) {
                    llQiangProgress.setVisibility(VISIBLE);
                    progressBar.setProgress(progress);
                    tvProgress.setText(String.format(mContext.getString(R.string.qiang_progress), progress + "%"));
                } else {
                    llQiangProgress.setVisibility(GONE);
                }

                // Both start and end must be positive, or the whole time row is hidden; one date
                // alone is never shown.
                if (startTime > 0 && endTime > 0) {
                    llQiangTime.setVisibility(VISIBLE);
                    tvStart.setText(FormatUtil.getDateToString(startTime));
                    tvEnd.setText(FormatUtil.getDateToString(endTime));
                } else {
                    llQiangTime.setVisibility(GONE);
                }

            } else if (type == TYPE_BYBT) {
                // Same fields and rules as the qiang variant, but the icon is left as the layout
                // defines it.
                if (rlBybt == null) {
                    ViewStub stub = (ViewStub) findViewById(R.id.vs_bybt);
                    rlBybt = stub.inflate();
                }
                rlBybt.setVisibility(VISIBLE);
                tvEnd = findViewById(R.id.tv_end_time);
                tvStart = findViewById(R.id.tv_start_time);
                tvDesc = findViewById(R.id.product_sub_title);
                tvPrice = findViewById(R.id.tv_price);
                tvSnPrice = findViewById(R.id.tv_price_delete);
                progressBar = findViewById(R.id.pb_qiang);
                tvProgress = findViewById(R.id.tv_progress);
                llQiangTime = findViewById(R.id.ll_qiang_time);
                llQiangProgress = findViewById(R.id.ll_qiang_progress);
                tvCXLabel = findViewById(R.id.tv_cx);
                ivQiangLogo = findViewById(R.id.iv_icon_qiang);
                showPrice();

                if (progress > 0) {
                    llQiangProgress.setVisibility(VISIBLE);
                    progressBar.setProgress(progress);
                    tvProgress.setText(String.format(mContext.getString(R.string.qiang_progress), progress + "%"));
                } else {
                    llQiangProgress.setVisibility(GONE);
                }

                if (startTime > 0 && endTime > 0) {
                    llQiangTime.setVisibility(VISIBLE);
                    tvStart.setText(FormatUtil.getDateToString(startTime));
                    tvEnd.setText(FormatUtil.getDateToString(endTime));
                } else {
                    llQiangTime.setVisibility(GONE);
                }

            } else if (type == TYPE_JU) {
                // Group-buy variant: sales count or a hot label, and an end date via
                // getDateToString3; showPrice runs last, after the ju-specific views are found.
                if (rlJu == null) {
                    ViewStub stub = (ViewStub) findViewById(R.id.vs_ju);
                    rlJu = stub.inflate();
                }
                tvEnd = findViewById(R.id.tv_end_time);
                tvJuProgress = findViewById(R.id.tv_ju_qiang_progress);
                tvPrice = findViewById(R.id.tv_price);
                tvSnPrice = findViewById(R.id.tv_price_delete);
                ivJuLogo = findViewById(R.id.iv_icon_ju);

                if (TextUtils.equals("1", SPMUtil.getSwtichValue(PROMOTION_SWITCH, "1"))) {
                    ivJuLogo.setImageResource(R.drawable.share_icon_ju);
                } else {
                    ivJuLogo.setImageResource(R.drawable.icon_ju);
                }


                // sales 0 or less shows the fixed ju_qiang_hot text instead of a count.
                if (sales > 0) {
                    tvJuProgress.setText(String.format(mContext.getString(R.string.ju_qiang_progress), "" + sales));
                } else {
                    tvJuProgress.setText(R.string.ju_qiang_hot);
                }

                if (endTime > 0) {
                    tvEnd.setText(String.format(mContext.getString(R.string.ju_text), FormatUtil.getDateToString3(endTime)));
                } else {
                    tvEnd.setVisibility(INVISIBLE);
                }

                showPrice();


            } else if (type == TYPE_PIN) {
                // Group-price variant; it sets its own prices instead of calling showPrice, so the
                // description is not set here.
                if (rlPin == null) {
                    ViewStub stub = (ViewStub) findViewById(R.id.vs_pin);
                    rlPin = stub.inflate();
                }

                tvPinProgress = findViewById(R.id.tv_pin_qiang_progress);
                tvPrice = findViewById(R.id.tv_price);
                tvSnPrice = findViewById(R.id.tv_price_delete);
                tvGroup =  findViewById(R.id.tv_group);
                tvGroup.setText(String.format(mContext.getString(R.string.pin_group_text), "" + groupNumber));
                tvGroup.setVisibility(View.VISIBLE);
                // The group price pgPrice becomes the large main price; the local salePrice
                // declared inside this block hides the field only within it.
                if (!TextUtils.isEmpty(pgPrice)) {
                    String salePrice = String.format(mContext.getString(R.string.sale_price), pgPrice);
                    tvPrice.setText(getPriceText(salePrice));
                }
                // Here salePrice is the field again (JSON key "price"), shown as the
                // struck-through comparison price.
                if (!TextUtils.isEmpty(salePrice)) {
                    tvSnPrice.setText(String.format(mContext.getString(R.string.sale_price), salePrice));
                    tvSnPrice.getPaint().setFlags(tvSnPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                if (sales > 0) {
                    tvPinProgress.setText(String.format(mContext.getString(R.string.pin_qiang_progress), "" + sales));
                }
            } else {
                // Fallback layout for every unrecognised type.
                if (rlNormal == null) {
                    ViewStub stub = (ViewStub) findViewById(R.id.vs_normal);
                    rlNormal = stub.inflate();
                }
                rlNormal.setVisibility(VISIBLE);
                tvDesc = findViewById(R.id.product_sub_title);
                tvPrice = findViewById(R.id.tv_price);
                tvSnPrice = findViewById(R.id.tv_price_delete);
                tvCXLabel = findViewById(R.id.tv_cx);
                showPrice();
            }

            // Runs after the variant branch because it fills views shared by all layouts and
            // assigns mShareBarCode, which the requests below load into.
            setPubliceData();
            // source "1" parses page and scene straight from the URL and requests the code with no
            // shortening step or later re-layout.
            if (TextUtils.equals("1",source)) {
                initXdQrcode(FormatUtil.getPage(url),FormatUtil.getPageSecene(url));
            } else {
                if (TextUtils.equals("1", midSkip)) {
                    scene = url;
                    String page = FormatUtil.getPage(url);
                    this.page = page;
                } else {
                    // Otherwise the URL is decoded as UTF-8 and the target page extracted before
                    // page and scene are parsed; a decode failure goes to the generic catch below.
                    String decode = URLDecoder.decode(url, "utf-8");
                    String replaceStr = FormatUtil.getTargetPage(decode);
                    String page = FormatUtil.getPage(replaceStr);
                    this.page = page;
                    scene = FormatUtil.getPageSecene(replaceStr);
                }
                // The code request waits for the shortened scene; if shortening fails, the local
                // QR bitmap stays.
                createShortUrl(scene);
            }
            // Runs at once with the local QR bitmap in place; initQrcode's callback measures again
            // after loading its image.
            measureAndLayout();
        } catch (JSONException e) {
            // A malformed JSON string prints its trace; any other exception is dropped silently,
            // leaving the view filled only up to the failing step.
            e.printStackTrace();
        } catch (Exception e) {
        }
    }

    /**
     * On success the result's data, taken as an image URL, replaces the local QR in mShareBarCode;
     * on failure or a null result nothing changes.
     */
    public void initXdQrcode(String page, String scene) {
        SuningNetTask.OnResultListener onResultListener =
                new SuningNetTask.OnResultListener() {
                    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                        if (result != null && result.isSuccess()) {
                            String url = result.getData().toString();
                            Meteor.with(mContext).loadImage(url, mShareBarCode);
                        }
                    }
                };
        XdMiniCodeTask task = new XdMiniCodeTask(page,scene);
        task.setOnResultListener(onResultListener);
        task.execute();
    }

    private void measureAndLayout() {
        // UNSPECIFIED in both dimensions lets the view take its preferred size, since the size
        // argument 0 is ignored in that mode; layout then places it at the origin.
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /**
     * Shared by every variant except pin; tvDesc is null-checked because ju never looks it up,
     * while tvPrice and tvSnPrice are found in every branch that calls this.
     */
    private void showPrice() {
        if (tvDesc != null) {
            tvDesc.setText(desc);
        }
        if (!TextUtils.isEmpty(price)) {
            // The main price goes through getPriceText so its first character renders smaller than
            // the rest.
            String salePrice = String.format(mContext.getString(R.string.sale_price), price);
            tvPrice.setText(getPriceText(salePrice));
        }
        if (!TextUtils.isEmpty(snPrice)) {
            tvSnPrice.setText(String.format(mContext.getString(R.string.sale_price), snPrice));
            // Strike-through is added to the paint's existing flags, so the others are kept.
            tvSnPrice.getPaint().setFlags(tvSnPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线

        }
    }

    /**
     * The first character is sized 11dp and the rest 17dp; for "X123" index 0 gets 11dp and
     * indices 1 to 3 get 17dp. The text must be non-empty, or the first span's end of 1 passes the
     * string's length.
     */
    private SpannableString getPriceText(String priceText) {
        SpannableString spanPrice = new SpannableString(priceText);
        AbsoluteSizeSpan sizeSpan11 = new AbsoluteSizeSpan(11, true);
        spanPrice.setSpan(sizeSpan11, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan sizeSpan17 = new AbsoluteSizeSpan(17, true);
        spanPrice.setSpan(sizeSpan17, 1, priceText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanPrice;
    }


    /**
     * Fills the views every variant shares, so it must follow the variant branch that inflates
     * them.
     */
    private void setPubliceData() {
        // 促销标签
        tvCXLabel = findViewById(R.id.tv_cx);
        // Text is always set, but visibility only ever changes to VISIBLE here, so an empty label
        // keeps the layout's own visibility.
        tvCXLabel.setText(cxLabel);
        if (!TextUtils.isEmpty(cxLabel)) {
            tvCXLabel.setVisibility(VISIBLE);
        }

        // 服务标签
        llServiceLabel = findViewById(R.id.ll_service);
        // One service_layout row per array entry, appended to what the container already holds; a
        // repeated initData call adds the rows again.
        if (fwLable != null && fwLable.length() > 0) {
            for (int i = 0; i < fwLable.length(); i++) {
                String s = fwLable.optString(i);
                View view = View.inflate(mContext, R.layout.service_layout, null);
                TextView tv = view.findViewById(R.id.tv_service);
                tv.setText(s);
                llServiceLabel.addView(view);
            }
        }

        mProductName = findViewById(R.id.product_share_name);
        mProductName.setText(name);

        mShareBarCode = (ImageView) findViewById(R.id.share_barcode);
        // Draws a local QR for the share web URL first, so a code is visible even if the network
        // request fails.
        Bitmap map = createQRCode(ShareUtil.shareWebUrl(barcodeUrl, 7));
        if (map != null) {
            mShareBarCode.setImageBitmap(map);
            mShareBarCode.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }

    /**
     * Builds the QR synchronously on the calling thread at size 500 with UTF-8 and level H for
     * both margin and error correction.
     */
    public Bitmap createQRCode(String url) {
        HPSEncodeParams hpsEncodeParams = new HPSEncodeParams.Builder()
                .setContent(url)// 二维码 内容
                .setSize(500)// 二维码大小
                .setCharacterSet("UTF-8")// 设置字符集编码
                .setSpaceLevel(HPSSpaceLevel.H)// 设置边距
                .setErrorCorrectionLevel(HPSErrorCorrectionLevel.H)// 设置纠错等级
                .build(false);

        HPSResponseBean<Bitmap> response = HPSServiceControl.getInstance().getService(HPSEncodeService.class).syncCreateQRCode(hpsEncodeParams);
        // Any response code other than "0000" yields null, and the caller then leaves the
        // ImageView unchanged.
        if (response == null || !response.getCode().equals("0000")) {
            return null;
        }
        return response.getData();
    }

    /**
     * On success the returned data replaces the scene field, then initQrcode runs with it; on
     * failure no code request is made.
     */
    public void createShortUrl(String url) {
        SuningNetTask.OnResultListener onResultListener =
                new SuningNetTask.OnResultListener() {
                    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                        if (result != null && result.isSuccess()) {
                            scene = result.getData().toString();
                            initQrcode();
                        }
                    }
                };
        LongToShortTask task = new LongToShortTask(url);
        task.setOnResultListener(onResultListener);
        task.execute();
    }

    /**
     * Uses the page and scene fields as they are when called, so it depends on createShortUrl
     * having stored the short scene first.
     */
    public void initQrcode() {
        SuningNetTask.OnResultListener onResultListener =
                new SuningNetTask.OnResultListener() {
                    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                        if (result != null && result.isSuccess()) {
                            String url = result.getData().toString();
                            Meteor.with(mContext).loadImage(url, mShareBarCode);
                            // Measures again so the view's size is recomputed after the code image
                            // is set.
                            measureAndLayout();
                        }
                    }
                };
        MiniCodeTask task = new MiniCodeTask(page, scene);
        task.setOnResultListener(onResultListener);
        task.execute();
    }

}
