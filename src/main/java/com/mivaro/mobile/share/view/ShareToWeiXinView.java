/*
 * Builds a product share poster from a JSON string and then measures and lays itself out. The
 * poster shows price text, promotion labels, a countdown, tip or purchase-count line, the first
 * product picture and a scannable code. initData stores the parsed values in fields that initView,
 * setPubliceData and measureAndLayout read, in that order. initView inflates one of two ViewStub
 * price layouts chosen by dsjType and binds its views, and the price methods write only into that
 * layout. setPubliceData either draws a QR code locally from barcodeUrl or starts network tasks
 * that fetch a code image, falling back to the local code when a task fails.
 */
package com.mivaro.mobile.share.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.hps.factory.HPSServiceControl;
import com.mivaro.hps.interfaces.HPSEncodeService;
import com.mivaro.hps.interfaces.HPSErrorCorrectionLevel;
import com.mivaro.hps.interfaces.HPSSpaceLevel;
import com.mivaro.hps.params.HPSEncodeParams;
import com.mivaro.hps.params.HPSResponseBean;
import com.mivaro.mobile.commonview.shape.RoundImageView;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.share.R;
import com.mivaro.mobile.share.model.LableModel;
import com.mivaro.mobile.share.task.LongToShortTask;
import com.mivaro.mobile.share.task.MiniCodeTask;
import com.mivaro.mobile.share.task.XdMiniCodeTask;
import com.mivaro.mobile.share.util.FormatUtil;
import com.mivaro.mobile.share.util.ShareUtil;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShareToWeiXinView extends FrameLayout {

    public static final String TAG = "ShareToWeiXinView";
    public static final String PROMOTION_SWITCH = "PromotionSwitch";
    /**
     * When dsjVipFlag equals this value, showPrice reveals the super-price tag in the normal
     * layout.
     */
    private static final String TAG_DSJ = "1";
    /**
     * When dsjType equals this value, the whole price area uses the pin_layout stub instead of
     * normal_layout.
     */
    private static final String TAG_COUDAN_DSJ = "2";
    /**
     * barcodeType values compared in initView. Any value not matched there, including TYPE_TEMAI
     * and TYPE_CC, takes the default branch.
     */
    private static final int TYPE_TEMAI = 1;//良券特卖
    private static final int TYPE_QIANG = 2;//良券抢购
    private static final int TYPE_JU = 3;//良券聚
    private static final int TYPE_PIN = 4;//拼购商品
    private static final int TYPE_BAIYI = 5;//百亿补贴
    private static final int TYPE_YU_YUE = 6;//预约抢购
    private static final int TYPE_YU_DING = 7;//预定到货
    private static final int TYPE_VEG_NEW_USER = 8;//菜菜新人专享
    private static final int TYPE_CC = 9;//菜菜国正

    private RoundImageView ivLogo;
    private RoundImageView ivProduct;
    private TextView tvStart;
    private TextView tvDesc;
    ImageView ivType;

    /**
     * Purchase count for TYPE_PIN; only a value above 0 shows the count line.
     */
    private int sales;
    private int type;
    private long endTime;
    private String name;
    private String source = "";  //线上还是线下标识
    /**
     * Starts as the scene parsed from mPath, or mPath itself when midSkip is "1". It is replaced
     * by the short URL once LongToShortTask succeeds, and initQrcode reads it from here.
     */
    private String scene; //海报二维码参数
    private String desc;
    private String barcodeUrl;
    private String pgPrice;
    private String price;
    private String snPrice;
    private String salePrice;
    String saleNum;
    /**
     * Image URLs from picList, capped at five per call. initData appends to this list without
     * clearing it first, and the list is exposed through getOriginData.
     */
    private List<String> originData = new ArrayList<>();
    private Context mContext;
    View mRootView;
    /**
     * Page path passed to initData; setPubliceData may overwrite it with the decoded target page
     * before initQrcode reads it.
     */
    private String mPath;
    private TextView mProductName;
    private ImageView mShareBarCode;
    String midSkip;
    private List<LableModel> lableModels;
    private TextView tvCXLabel;
    private TextView tvCXLabel2;
    private ImageView tvCXLabelIcon;
    private ImageView tvCXLabelIcon2;
    private TextView tvPrice;
    private TextView tvSnPrice;
    private TextView tvCCPrice;
    private String priceTitle;
    private TextView tvPriceTitle;
    private ImageView mSupreVipTag;
    private String arrivalPrice;
    private String dsjVipFlag;
    private String dsjType;
    /**
     * Shown or hidden by the price methods depending on type, endTime and sales.
     */
    private View llQiangTime;
    /**
     * Only one of the two stub groups is inflated, so the other group's fields stay null.
     * showPrice branches on dsjType the same way so it touches only the bound group.
     */
    ViewStub viewStubNormal;
    View mNormalView;

    TextView cankaoPrice;
    TextView promotionPrice;
    TextView buyNum;
    ViewStub viewStubCou;
    View mCouView;

    public ShareToWeiXinView(Context context) {
        this(context,null);
    }

    public ShareToWeiXinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        mRootView = LayoutInflater.from(context).inflate(R.layout.share_wx_circle_view, null);
        addView(mRootView);
    }

    /**
     * page is the path used to build the code image. Any exception is caught and printed, and the
     * view setup below is then skipped. That includes a missing picList array, since getJSONArray
     * throws for it.
     */
    public void initData(String extraValue,String page) {
        SuningLog.e(TAG, "initData=>"+extraValue);

        try {
            JSONObject jsonObject = new JSONObject(extraValue);
             type = jsonObject.optInt("barcodeType");
            endTime = jsonObject.optLong("barcodeEndTime");
            name = jsonObject.optString("barcodeProductName");
            desc = jsonObject.optString("barcodeProductDesc");
            price = jsonObject.optString("barcodePrice");
            snPrice = jsonObject.optString("barcodeSNPrice");
            barcodeUrl = jsonObject.optString("barcodeUrl");
            salePrice = jsonObject.optString("price");//商品销售价格
            pgPrice = jsonObject.optString("pgprice");//拼购价格
            sales = jsonObject.optInt("sales");//拼购已购数量
            source = jsonObject.optString("source");
            mPath = page;
            priceTitle = jsonObject.optString("priceTitle");
            arrivalPrice = jsonObject.optString("arrivalPrice");
            dsjVipFlag = jsonObject.optString("dsjVipFlag");
            dsjType = jsonObject.optString("dsjType");
            JSONArray promotionArray  = jsonObject.optJSONArray("promotionLabel");
            // lableModels stays null when the array is absent or empty, which setLable treats as
            // no labels.
            if ( null != promotionArray && promotionArray.length() > 0){
                lableModels = new ArrayList<>();
                for (int index = 0; index < promotionArray.length(); index++){
                    LableModel lableModel = new LableModel();
                    JSONObject itemObj = promotionArray.optJSONObject(index);
                    lableModel.setLabelText(itemObj.optString("labelText"));
                    lableModel.setVipFlag(itemObj.optBoolean("vipFlag"));
                    lableModels.add(lableModel);
                }

            }

            //midSkip 为 "1" 时直接用 path 作为短链参数
            midSkip = jsonObject.optString("midSkip");

            JSONArray array = jsonObject.getJSONArray("picList");
            if (null != array && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    originData.add(array.getString(i));
                    // Checked after adding, so the loop stops once the list holds five URLs.
                    if (originData.size() >= 5) {
                        break;
                    }
                }
            }

            // Order matters: initView binds the views that setPubliceData and the price methods
            // write into, and measureAndLayout comes last so it measures the filled-in content.
            initView();
            setPubliceData();
            measureAndLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    void initView() {
        ivLogo= (RoundImageView) findViewById(R.id.iv_logo);
        ivProduct= (RoundImageView) findViewById(R.id.iv1);
        if(originData.size()>0){
            Meteor.with(mContext).loadImage(originData.get(0),ivProduct,-1);
        }
        tvStart = (TextView) findViewById(R.id.tv_start_time);
        llQiangTime =  findViewById(R.id.ll_title);
        tvDesc= (TextView) findViewById(R.id.product_sub_title);


        // Inflates exactly one stub: pin_layout when dsjType is "2", otherwise normal_layout.
        if(TAG_COUDAN_DSJ.equals(dsjType)){
            initViewStubCou();
        }else{
            initViewStubNormal();
        }
        tvCXLabel= (TextView) findViewById(R.id.tv_cx);
        tvCXLabelIcon = (ImageView) findViewById(R.id.tv_cx_icon);
        tvCXLabel2= (TextView) findViewById(R.id.tv_cx_2);
        tvCXLabelIcon2 = (ImageView) findViewById(R.id.tv_cx_2_icon);
        ivType = (ImageView) findViewById(R.id.iv_icon_qiang);

        // Types 2 and 3 use the same icon. TYPE_PIN goes to showPgPrice instead of showPrice, so
        // its description and original price are not set.
        if (type==TYPE_QIANG) {
            ivType.setImageResource(R.drawable.share_icon_ju_multi);
            showPrice();
        }else if (type==TYPE_JU) {
            ivType.setImageResource(R.drawable.share_icon_ju_multi);
            showPrice();
        } else if (type==TYPE_PIN) {
            showPgPrice();
        } else if (type==TYPE_BAIYI) {
            ivType.setImageResource(R.drawable.share_icon_bybt_multi);
            showPrice();
        } else if (type==TYPE_YU_YUE) {
            ivType.setImageResource(R.drawable.share_icon_yuyue_multi);
            showPrice();
        } else if (type==TYPE_YU_DING) {
            ivType.setImageResource(R.drawable.share_icon_yueding_multi);
            showPrice();
        }else if (type == TYPE_VEG_NEW_USER) {//菜菜新人专享
            ivType.setImageResource(R.drawable.share_icon_newer_multi);
            showPrice();
        }else{
            // showPrice may make the time row visible when endTime is above 0, but the GONE set
            // right after it wins. Unmatched types therefore never show that row.
            showPrice();
            llQiangTime.setVisibility(GONE);
        }
    }

    void initViewStubNormal(){
        viewStubNormal= (ViewStub) findViewById(R.id.normal_layout);
        mNormalView = viewStubNormal.inflate();
        // findViewById on this view also searches the freshly inflated children, so the price
        // views are found without going through mNormalView.
        tvPriceTitle= (TextView) findViewById(R.id.tv_price_title);
        tvPrice= (TextView) findViewById(R.id.tv_price);
        tvSnPrice= (TextView) findViewById(R.id.tv_price_delete);
        tvCCPrice = (TextView) findViewById(R.id.tv_price_cc);
        mSupreVipTag = (ImageView) findViewById(R.id.super_price_tag);
    }

    void initViewStubCou(){
        viewStubCou= (ViewStub) findViewById(R.id.pin_layout);
        mCouView = viewStubCou.inflate();

        cankaoPrice = (TextView) findViewById(R.id.cankao_price);
        buyNum = (TextView) findViewById(R.id.buy_num);
        promotionPrice = (TextView) findViewById(R.id.promotion_price);

    }

    public List<String> getOriginData() {
        return originData;
    }

    public RoundImageView getIvProduct() {
        return ivProduct;
    }

    private void setPubliceData() {
        setLable();
        mProductName= (TextView) findViewById(R.id.product_share_name);
        mProductName.setText(name);
        mShareBarCode = (ImageView) findViewById(R.id.share_barcode);

        // Three routes to the code image. With no path, the local QR code is drawn. With source
        // "1", XdMiniCodeTask is asked using the page and scene parsed from the path. Otherwise
        // the scene is shortened by LongToShortTask before MiniCodeTask runs. Any exception while
        // parsing or starting these tasks falls back to the local QR code.
        if (!TextUtils.isEmpty(mPath)){
            try {
                if (TextUtils.equals("1", source)) {
                    initXdQrcode(FormatUtil.getPage(mPath), FormatUtil.getPageSecene(mPath));
                } else {
                    if(TextUtils.equals("1",midSkip)){
                        scene=mPath;
                    }else{
                        // The decoded target page replaces mPath, so initQrcode later builds its
                        // page from this value rather than the raw argument.
                        mPath = URLDecoder.decode(mPath, "utf-8");
                        mPath= FormatUtil.getTargetPage(mPath);
                        scene= FormatUtil.getPageSecene(mPath);
                    }

                    createShortUrl(scene);
                }
            }catch (Exception e){
                showQRCode();
            }

        }else {
            showQRCode();
        }

    }

    private void showQRCode() {
        // If createQRCode returns null, the barcode view keeps whatever image it already had.
        Bitmap bitmap = createQRCode(ShareUtil.shareWebUrl(barcodeUrl, 7));
        if (null != bitmap) {
            mShareBarCode.setImageBitmap(bitmap);
            mShareBarCode.setScaleType(ImageView.ScaleType.FIT_XY);
        }

    }

    /**
     * Fills the description, then the time row, then one of the two price layouts. The
     * TYPE_VEG_NEW_USER tip takes priority over any end time; otherwise the row shows only when
     * endTime is above 0.
     */
    private void showPrice() {

        if (null != tvDesc) {
            tvDesc.setText(desc);
        }
        if (type == TYPE_VEG_NEW_USER) {//菜菜新人专享 只显示提示语
            llQiangTime.setVisibility(VISIBLE);
            String content = mContext.getResources().getString(R.string.share_newer_tip_txt);
            tvStart.setText(content);
        } else if (endTime > 0) {
            llQiangTime.setVisibility(VISIBLE);
            String content = mContext.getResources().getString(R.string.share_end_time);
            tvStart.setText(String.format(content, FormatUtil.getDateToStringNew(endTime)));
        } else {
            llQiangTime.setVisibility(GONE);
        }

        // Uses cankaoPrice, promotionPrice and buyNum, which are bound only when initViewStubCou
        // ran. priceTitle goes into buyNum here but into tvPriceTitle in the normal layout.
        if(TAG_COUDAN_DSJ.equals(dsjType)){
            cankaoPrice.setText(String.format(mContext.getString(R.string.sale_price), snPrice));
            if (!TextUtils.isEmpty(price)) {
                promotionPrice.setText(getPriceText(String.format(mContext.getString(R.string.sale_price_cou),price),false));
            }
            buyNum.setText(priceTitle);
            mCouView.setVisibility(VISIBLE);
        } else{
            if(!TextUtils.isEmpty(price)){
                tvPrice.setText(getPriceText(String.format(mContext.getString(R.string.sale_price), price)));
                tvPriceTitle.setText(priceTitle);
            }

            // For TYPE_CC the original price is shown plain in tvCCPrice. For other types it goes
            // to tvSnPrice with a strike-through OR-ed into the paint flags.
            if(!TextUtils.isEmpty(snPrice)) {
                if (type == TYPE_CC) {//菜菜国正
                    tvCCPrice.setVisibility(VISIBLE);
                    tvSnPrice.setVisibility(GONE);
                    tvCCPrice.setText(String.format(mContext.getString(R.string.sale_price), snPrice));
                } else {
                    tvCCPrice.setVisibility(GONE);
                    tvSnPrice.setVisibility(VISIBLE);
                    tvSnPrice.setText(String.format(mContext.getString(R.string.sale_price), snPrice));
                    tvSnPrice.getPaint().setFlags(tvSnPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
            }
            if (TAG_DSJ.equals(dsjVipFlag)) {
                mSupreVipTag.setVisibility(VISIBLE);
            }
            mNormalView.setVisibility(VISIBLE);
        }




    }

    /**
     * Sales above 0 sets the pingou icon and the count line, and the price text uses pgPrice. The
     * null check on tvPrice skips the price when pin_layout was inflated instead of the normal
     * stub.
     */
    private void showPgPrice(){
        if (sales > 0) {
            llQiangTime.setVisibility(VISIBLE);
            ivType.setImageResource(R.drawable.share_icon_pingou_multi);
            tvStart.setText(String.format(mContext.getResources().getString(R.string.share_already_buy_num), sales));
        } else {
            llQiangTime.setVisibility(GONE);
        }

        if(!TextUtils.isEmpty(pgPrice) && null != tvPrice) {
            tvPrice.setText(getPriceText(String.format(mContext.getString(R.string.sale_price), pgPrice)));
            tvPriceTitle.setText(priceTitle);
        }
    }


    /**
     * Defaults to the large style.
     */
    private SpannableString getPriceText(String price ){
        return  getPriceText(price,true);
    }

    /**
     * Sets the first character to 11dp and a larger size after it. With big true, the large span
     * runs from index 1 to the end at 24dp. With big false, it stops two characters early at 18dp,
     * leaving the last two characters at the view's own size. Example: an 8-character string with
     * big false gets 11dp at index 0, 18dp for indexes 1 to 5, and default size for 6 and 7. The
     * string needs at least one character, or three when big is false, for these ranges to be
     * valid.
     */
    private SpannableString getPriceText(String price ,boolean big){

        int len = 1;
        int sizeBig = 24;
        if(big){
            len = price.length();
        }else{
            len = price.length() - 2;
            sizeBig = 18;
        }

        SpannableString span = new SpannableString(price);
        span.setSpan(new AbsoluteSizeSpan(11, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(sizeBig, true), 1, len, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * 二维码生成
     * @param url
     * @return
     */
    public Bitmap createQRCode(String url){

        String content = url;
        HPSEncodeParams params = new HPSEncodeParams.Builder()
                .setContent(content)      //要转码的内容
                .setSize(500)            //宽高
                .setCharacterSet("UTF-8") //转码格式
                .setSpaceLevel(HPSSpaceLevel.H) //二维码空白边界大小
                .setErrorCorrectionLevel(HPSErrorCorrectionLevel.H) //纠错等级
                .build(false);
        // The bitmap is kept only when the response exists and its code equals "0000"; otherwise
        // null is returned.
        HPSResponseBean<Bitmap> responseBean = HPSServiceControl.getInstance().getService(HPSEncodeService.class).syncCreateQRCode(params);
        Bitmap bitmap = null;
        if (responseBean != null && responseBean.getCode().equals("0000")) {
            bitmap = responseBean.getData();
        }

        return bitmap;
    }

    /**
     * First network step of the online route. On success the returned data becomes scene and
     * initQrcode runs; a null or failed result falls back to the local QR code.
     */
    public void createShortUrl(String fullUrl) {
        SuningNetTask.OnResultListener listener = new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
                if(suningNetResult!=null&&suningNetResult.isSuccess()){
                    String url=suningNetResult.getData().toString();
                    scene =url;
                    initQrcode();
                }else{
                    showQRCode();
                }

            }
        };
        LongToShortTask task=new LongToShortTask(fullUrl);
        task.setOnResultListener(listener);
        task.execute();
    }

    /**
     * 分享时加入二维码
     */
    public void initQrcode() {
        // MiniCodeTask receives the page derived from mPath and the shortened scene. A successful
        // result's data is loaded as an image URL into the barcode view; otherwise the local QR
        // code is drawn.
        SuningNetTask.OnResultListener listener = new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
                if (suningNetResult != null && suningNetResult.isSuccess()) {
                    String url = suningNetResult.getData().toString();
                    Meteor.with(mContext).loadImage(url, mShareBarCode);//设置图片
                }else{
                    showQRCode();
                }

            }
        };
        MiniCodeTask task = new MiniCodeTask(FormatUtil.getPage(mPath), scene);
        task.setOnResultListener(listener);
        task.execute();

    }

    /**
     * 线下分享时加入二维码
     */
    public void initXdQrcode(String page, String pageScene) {
        SuningNetTask.OnResultListener listener = new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
                if (suningNetResult != null && suningNetResult.isSuccess()) {
                    String url = suningNetResult.getData().toString();
                    Meteor.with(mContext).loadImage(url, mShareBarCode);//设置图片
                }else{
                    showQRCode();
                }

            }
        };
        // Offline route: page and scene come straight from the caller, with no short-URL step.
        XdMiniCodeTask task = new XdMiniCodeTask(page, pageScene);
        task.setOnResultListener(listener);
        task.execute();

    }


    void setLable(){
        // Zero labels hide both label views, and one or two fill them in order. With three or
        // more, neither branch runs, so the label views keep the visibility their layout gives
        // them. The vip icons are only ever switched on, and only beside non-empty text.
        if (lableModels == null || lableModels.size() <= 0){
            tvCXLabel.setVisibility(GONE);
            tvCXLabel2.setVisibility(GONE);

            return;
        }
        if (lableModels.size() == 1){
            showLabelOne();
        } else if (lableModels.size() == 2){
            showLabelOne();

            String text2 = lableModels.get(1).getLabelText();
            boolean verFlag2 = lableModels.get(1).isVipFlag();
            tvCXLabel2.setText(text2);
            if(!TextUtils.isEmpty(text2)){
                tvCXLabel2.setVisibility(VISIBLE);
                if(verFlag2){
                    tvCXLabelIcon2.setVisibility(VISIBLE);
                }
            }
        }

    }

    /**
     * The text is set even when empty, but the view is made visible only for non-empty text.
     */
    void showLabelOne(){
        String text = lableModels.get(0).getLabelText();
        boolean verFlag = lableModels.get(0).isVipFlag();
        tvCXLabel.setText(text);
        if(!TextUtils.isEmpty(text)){
            tvCXLabel.setVisibility(VISIBLE);
            if(verFlag){
                tvCXLabelIcon.setVisibility(VISIBLE);
            }
        }
    }
    private void measureAndLayout() {
        // UNSPECIFIED on both axes lets the content take its own preferred size. That size then
        // becomes the bounds at the origin.
        this.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        this.layout(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight());
    }

}
