/*
 * Shows a new-user coupon dialog: it inflates a fixed layout, sizes each part through
 * DimensioUiUtils, then loads the background image from the bean. Only once that image arrives
 * does it fill in the first coupon's price, subtitle, threshold, validity dates, up to three
 * product tiles and the front and button images. When the bean's countdown flag is "1", it asks a
 * server time task for the current time and shows the days, hours and minutes left until the
 * coupon's end date. Show, close and use clicks report points through SnpmUtils, and the clicks
 * are handed on to NewLuckyListener. A missing bean, a missing background URL or a failed
 * background load closes the dialog.
 */
package com.mivaro.mobile.components.marketingdialog.marketingview;

import android.content.Context;
import android.graphics.Paint;
import androidx.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.components.R;
import com.mivaro.mobile.components.marketingdialog.NewPersonUtil;
import com.mivaro.mobile.components.marketingdialog.SnpmUtils;
import com.mivaro.mobile.components.marketingdialog.bean.NewPersonBean;
import com.mivaro.mobile.components.marketingdialog.newlucky.NewLuckyListener;
import com.mivaro.mobile.components.marketingdialog.task.CMSGetServerTimeTask;
import com.mivaro.mobile.components.utils.DimensioUiUtils;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.ImageInfo;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.LoadListener;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;

import java.util.List;

public class NewLuckyNewPersonView1 extends MarketingBaseView implements View.OnClickListener {
    private Context context;
    private NewLuckyListener luckyListener;
    private NewPersonBean newBean;
    private String mSceneId;
    private String mTaskId;
    private String mActivityId;
    /**
     * Days, hours, minutes and seconds left; getTimeFormat writes them and refreshCountDownView
     * reads all but mSecond.
     */
    private int mDay;
    private int mHour;
    private int mMinute;
    private int mSecond;
    private String targetUrl;

    private ImageView mIvDialogCancelBtn;
    private ImageView mImageView;//背景
    private View mSpaceView01;
    private View mSpaceView02;
    private View mSpaceView03;
    private View mSpaceView04;
    private View mSpaceView05;
    private View mSpaceView06;
    private TextView mCountTv;//时间
    private View mView01;
    private View mView02;
    private View mView03;
    private TextView mTextView01;//价格
    private TextView mTextView02;//副标题
    private TextView mTextView03;//使用门槛
    private TextView mTextView04;//有效期
    private ImageView mSkipIv;//使用按钮
    private ImageView mFrontBgIv;//券面背景

    /**
     * These six arrays run in parallel: the same index always refers to the same product tile,
     * filled in the order of ITEM_VIEW_IDS.
     */
    private View[] mItemViews;//3个商品的全部框架
    private ImageView[] mProIvs;//推荐商品的图片
    private View[] mProViews;
    private View[] mProViews02;
    private TextView[] mProNames;//推荐商品的价格
    private TextView[] mProNames02;
    private static final int[] ITEM_VIEW_IDS = new int[]{
        R.id.person_pro_item_1, R.id.person_pro_item_2, R.id.person_pro_item_3
    };

    /**
     * Inflates the layout into this view itself and then starts the asynchronous fill, so the
     * fields set by initView exist before setData needs them.
     */
    public NewLuckyNewPersonView1(@NonNull Context context, NewLuckyListener luckyListener, NewPersonBean newBean) {
        super(context);
        this.context = context;
        this.luckyListener = luckyListener;
        this.newBean = newBean;
        initView(this);
        setData(context, newBean);
    }

    /**
     * Inflates into the given parent and never calls setData, so luckyListener and newBean stay
     * null; onClick then returns early, and onDialogShow calls hideDialog.
     */
    public NewLuckyNewPersonView1(SuningBaseActivity activity, ViewGroup parent) {
        super(activity);
        initView(parent);
    }

    /**
     * Looks up every child once and stores it in a field, then gives each one a fixed size through
     * DimensioUiUtils.init720pDimens; the later methods only use these cached references.
     */
    public void initView(ViewGroup viewGroup) {
        View.inflate(viewGroup.getContext(), R.layout.dialog_marketing_person_style3_layout, viewGroup);
        mIvDialogCancelBtn = viewGroup.findViewById(R.id.person_cancel_img);

        mImageView = viewGroup.findViewById(R.id.person_bg_tv);
        mSpaceView01 = viewGroup.findViewById(R.id.person_top_space_view_1);
        mSpaceView02 = viewGroup.findViewById(R.id.person_top_space_view_2);
        mSpaceView03 = viewGroup.findViewById(R.id.person_top_space_view_3);
        mSpaceView04 = viewGroup.findViewById(R.id.person_top_space_view_4);
        mSpaceView05 = viewGroup.findViewById(R.id.person_top_space_view_5);
        mSpaceView06 = viewGroup.findViewById(R.id.person_top_space_view_6);

        mCountTv = viewGroup.findViewById(R.id.person_time_count_tv);
        mView01 = viewGroup.findViewById(R.id.person_ticket_lay_1);
        mView02 = viewGroup.findViewById(R.id.person_content_lay_2);
        mView03 = viewGroup.findViewById(R.id.person_content_lay_3);

        mTextView01 = viewGroup.findViewById(R.id.person_ticket_tv_1);
        mTextView02 = viewGroup.findViewById(R.id.person_ticket_tv_2);
        mTextView03 = viewGroup.findViewById(R.id.person_ticket_tv_3);
        mTextView04 = viewGroup.findViewById(R.id.person_ticket_tv_4);

        mSkipIv = viewGroup.findViewById(R.id.person_skip_iv);
        mFrontBgIv = viewGroup.findViewById(R.id.person_front_bg_iv);

        mItemViews = new View[3];
        mProIvs = new ImageView[3];
        mProViews = new View[3];
        mProViews02 = new View[3];
        mProNames = new TextView[3];
        mProNames02 = new TextView[3];
        // A tile whose id is not found stays null in every array, and its inner views are neither
        // looked up nor sized.
        for (int i = 0; i < 3; i++) {
            mItemViews[i] = viewGroup.findViewById(ITEM_VIEW_IDS[i]);
            if (mItemViews[i] != null) {
                mProIvs[i] = mItemViews[i].findViewById(R.id.person_pro_iv_1);
                mProViews[i] = mItemViews[i].findViewById(R.id.person_pro_view_1);
                mProViews02[i] = mItemViews[i].findViewById(R.id.person_pro_view_2);
                mProNames[i] = mItemViews[i].findViewById(R.id.person_pro_tv_1);
                mProNames02[i] = mItemViews[i].findViewById(R.id.person_pro_tv_2);

                //图片
                DimensioUiUtils.init720pDimens(viewGroup.getContext(), mProIvs[i], 96f, 96f);
                //view
                DimensioUiUtils.init720pDimens(viewGroup.getContext(), mProViews[i], 152f, 108f);
                DimensioUiUtils.init720pDimens(viewGroup.getContext(), mProViews02[i], 152f, 61f);
            }
        }


        // The countdown text size is set in pixels from the value that genScaleXDimens gives for
        // 40.
        mCountTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensioUiUtils.genScaleXDimens(mCountTv.getContext(), 40f));
        DimensioUiUtils.init720pDimens(viewGroup.getContext(), mItemViews[0], 152f, -2f);
        DimensioUiUtils.init720pDimens(viewGroup.getContext(), mItemViews[1], 167f, -2f);
        DimensioUiUtils.init720pDimens(viewGroup.getContext(), mItemViews[2], 167f, -2f);
        DimensioUiUtils.init720pDimens(viewGroup.getContext(), mImageView, 720f, 922f);
        DimensioUiUtils.init720pDimens(viewGroup.getContext(), mSpaceView01, 720f, 130f);
        DimensioUiUtils.init720pDimens(viewGroup.getContext(), mSpaceView02, 720f, 48f);
        DimensioUiUtils.init720pDimens(viewGroup.getContext(), mSpaceView03, 461f, 164f);
        DimensioUiUtils.init720pDimens(viewGroup.getContext(), mSpaceView04, 461f, 122f);
        DimensioUiUtils.init720pDimens(viewGroup.getContext(), mSpaceView05, 15f, 112f);
        DimensioUiUtils.init720pDimens(viewGroup.getContext(), mSpaceView06, 15f, 112f);
        DimensioUiUtils.init720pDimens(viewGroup.getContext(), mView01, 426f, 113f);
        DimensioUiUtils.init720pDimens(viewGroup.getContext(), mView02, 152f, 113f);
        DimensioUiUtils.init720pDimens(viewGroup.getContext(), mView03, 274f, 113f);
        DimensioUiUtils.init720pDimens(viewGroup.getContext(), mFrontBgIv, 720f, 584f);
        DimensioUiUtils.init720pDimens(viewGroup.getContext(), mSkipIv, 441f, 125f);
        // Only the use button and the cancel image get this listener, so onClick has exactly these
        // two ids to tell apart.
        mSkipIv.setOnClickListener(this);
        mIvDialogCancelBtn.setOnClickListener(this);

    }

    /**
     * Without a background URL nothing else is loaded; hideDialog has an effect here only if the
     * dialog is already attached.
     */
    private void setData(Context context, NewPersonBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getBackGroundImg())) {
            hideDialog();
            return;
        }
        mSceneId = bean.getSceneId();
        mActivityId = bean.getActId();
        mTaskId = bean.getTaskId();

        // The local listener captures the context and bean parameters, so updateView gets the same
        // bean that started the load.
        class BackgroundLoadListener implements LoadListener {
            @Override
            public void onLoadCompleted(View view, ImageInfo imageInfo) {
                // The whole content waits on the background image: a null result or drawable
                // closes the dialog instead of showing a half-filled one.
                if (imageInfo == null || imageInfo.getDrawable() == null || mImageView == null) {
                    hideDialog();
                    return;
                }
                mImageView.setBackgroundDrawable(imageInfo.getDrawable());
                updateView(context, bean);
            }
        }

        BackgroundLoadListener backgoundListener = new BackgroundLoadListener();
        Meteor.with(context).loadImage(bean.getBackGroundImg(), backgoundListener);
    }

    /**
     * Splits a millisecond span into whole units; for example, 90061000 ms gives 90061 s, so 1
     * second, 1 minute, 1 hour and 1 day, because hours wrap at 24 and the rest goes into days.
     */
    private void getTimeFormat(long endTime) {
        int mout = (int) (endTime / 1000);
        mSecond = mout % 60;
        mout = mout / 60;
        mMinute = mout % 60;
        mout = mout / 60;
        mHour = mout % 24;
        mDay = mout / 24;
    }

    /**
     * The countdown shows only days, hours and minutes, so anything under 60 seconds (for example
     * 59000 ms) counts as all zeros and hides the text.
     */
    private void refreshCountDownView() {
        //time
        String countStr = "" + mDay + mCountTv.getContext().getString(R.string.marketing_dialog_person_time_day)
                + mHour + mCountTv.getContext().getString(R.string.marketing_dialog_person_time_hour)
                + mMinute + mCountTv.getContext().getString(R.string.marketing_dialog_person_count_down_minute);
        if (mCountTv != null) {
            if (mDay == 0 && mHour == 0 && mMinute == 0) {
                mCountTv.setText("");
                mCountTv.setVisibility(View.INVISIBLE);
            } else {
                mCountTv.setText(countStr);
                mCountTv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Subtracts the server's time from the coupon end time, so the countdown does not depend on
     * the device clock; getTimeFormat treats the difference as milliseconds.
     */
    private void sendServiceTimeRequest(final long endtime) {
        CMSGetServerTimeTask mCMSGetServerTimeTask = new CMSGetServerTimeTask();
        mCMSGetServerTimeTask.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (result != null && result.isSuccess()) {
                    long nowTime = (long) result.getData();
                    long cutNumber = endtime - nowTime;
                    // A past end time, a failed request or a null result all go through
                    // getTimeFormat(0), and that hides the countdown.
                    if (cutNumber > 0) {
                        getTimeFormat(cutNumber);
                        refreshCountDownView();
                    } else {
                        getTimeFormat(0);
                        refreshCountDownView();
                    }
                } else {
                    getTimeFormat(0);
                    refreshCountDownView();
                }
            }
        });
        mCMSGetServerTimeTask.setLoadingType(0);
        mCMSGetServerTimeTask.execute();
    }

    /**
     * Only the first entry of skusList fills the coupon area; with a null or empty list, the
     * coupon texts and tiles keep their inflated state and only the front and button images load.
     */
    private void updateView(Context context, NewPersonBean bean) {
        int goodsListCount = 0;
        List<NewPersonBean.SkusListBean> skusList = bean.getSkusList();
        if (skusList != null && !skusList.isEmpty()) {
            NewPersonBean.SkusListBean skusListBean = skusList.get(0);
            // For amount "12.50" this builds "¥12.50": the currency sign at index 0 gets 0.6x
            // size, and index 3 to 6 (".50") gets 0.7x.
            String price1 = "¥" + skusListBean.getAmount();
            Spannable amountSpanable = new SpannableString(price1);
            amountSpanable.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            //整数和小数的字体大小不一样
            if (skusListBean.getAmount().contains(".")) {
                // Changing the dot to a comma before splitting avoids split's regex meaning of
                // "."; split[0].length() + 1 skips the currency sign to find where the decimal
                // point sits.
                String[] split = skusListBean.getAmount().replace(".", ",").split(",");
                if (split.length > 1) {
                    amountSpanable.setSpan(new RelativeSizeSpan(0.7f), split[0].length() + 1, price1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }

            mTextView01.setText(amountSpanable);
            mTextView02.setText(skusListBean.getViceName());
            mTextView03.setText(skusListBean.getRemark());
            displayEndStartDate(mTextView04, skusListBean);
            //time
            if ("1".equals(bean.getCountDownFlag())) {
                // Only a flag of exactly "1" starts the server time request; any other value, null
                // included, hides the countdown text.
                sendServiceTimeRequest(skusListBean.getEndDate());
            } else if (mCountTv != null) {
                mCountTv.setText(" ");
                mCountTv.setVisibility(View.INVISIBLE);
            }

            //set 商品图
            List<NewPersonBean.GoodsListBean> goodsList = skusListBean.getGoodsList();
            if (goodsList != null) {
                goodsListCount = goodsList.size();
            }
            // Tiles beyond the number of goods are made INVISIBLE rather than GONE, so the three
            // tiles keep their layout positions; goods beyond the third are ignored.
            for (int i = 0; i < 3; i++) {
                if (i < goodsListCount) {
                    NewPersonBean.GoodsListBean goodsListBean = goodsList.get(i);
                    String picUrl = goodsListBean.getPictureUrl();
                    // An empty picture URL hides only the image, while the tile and its prices
                    // stay visible.
                    if (!TextUtils.isEmpty(picUrl)) {
                        Meteor.with(context).loadImage(picUrl, mProIvs[i], -1);
                        mProIvs[i].setVisibility(View.VISIBLE);
                    } else {
                        mProIvs[i].setVisibility(View.INVISIBLE);
                    }
                    setProductPrice(mProNames[i], mProNames02[i], goodsListBean.getPrice(), goodsListBean.getRefPrice());
                    mItemViews[i].setVisibility(View.VISIBLE);
                } else {
                    mItemViews[i].setVisibility(View.INVISIBLE);
                }
            }
        }
        //front_bg
        Meteor.with(context).loadImage(bean.getFrontImg(), mFrontBgIv, -1);
        //button
        Meteor.with(context).loadImage(bean.getButtonImg(), mSkipIv, -1);
    }

    /**
     * Shows the validity range as the start date, a hyphen, then the end date, each formatted by
     * NewPersonUtil.getYearMouthDayDotCnStr.
     */
    private void displayEndStartDate(TextView endDateTv, NewPersonBean.SkusListBean listBean) {
        String buffer = NewPersonUtil.getYearMouthDayDotCnStr(listBean.getStartDate()) + "-" + NewPersonUtil.getYearMouthDayDotCnStr(listBean.getEndDate());
        endDateTv.setText(buffer);
    }

    /**
     * Fills one tile's two price views: a struck-through reference price, shown only when
     * NewPersonUtil.isGreater accepts the dealt price and the reference string in that order, and
     * the main price, which is hidden when dealPrice comes back empty.
     */
    private void setProductPrice(TextView priceView, TextView refPriceView, String price, String refPrice) {
        String referencePriceString = NewPersonUtil.getReferencePriceString(refPrice, price);
        //设置划线价
        if (NewPersonUtil.isGreater(NewPersonUtil.dealPrice(price), referencePriceString)) {
            refPriceView.setText(priceView.getContext().getString(R.string.marketing_dialog_person_pop_hint2, referencePriceString));
            // Strike-through is added to the paint's existing flags rather than replacing them.
            refPriceView.getPaint().setFlags(refPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            refPriceView.setVisibility(View.VISIBLE);
        } else {
            refPriceView.setVisibility(View.GONE);
        }
        //主价格
        String dealPrice = NewPersonUtil.dealPrice(price);
        if (!TextUtils.isEmpty(dealPrice)) {
            String string = priceView.getContext().getString(R.string.marketing_dialog_person_pop_hint1, dealPrice);
            Spannable amountSpanable = new SpannableString(string);
            //整数和小数的字体大小不一样
            if (dealPrice.contains(".")) {
                String[] split = dealPrice.replace(".", ",").split(",");
                // The fixed offset 4 takes the price to start at index 4 of the formatted hint1
                // text; for dealPrice "9.90", index 4 to 5 ("9") gets 1.3x and the rest from the
                // point on gets 1.2x.
                amountSpanable.setSpan(new RelativeSizeSpan(1.3f), 4, split[0].length() + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                if (split.length > 1) {
                    amountSpanable.setSpan(new RelativeSizeSpan(1.2f), split[0].length() + 4, string.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            } else {
                // A price with no decimal point is enlarged 1.3x as a whole, from index 4 to the
                // end of the text.
                amountSpanable.setSpan(new RelativeSizeSpan(1.3f), 4, string.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            priceView.setText(amountSpanable);
            priceView.setVisibility(View.VISIBLE);
        } else {
            priceView.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * The dialog field comes from MarketingBaseView; while it is null, closing does nothing.
     */
    public void hideDialog() {
        if (dialog != null) {
            dialog.close();
        }
    }

    /**
     * Reports an exposure for both the close ("03") and use ("02") controls, the same codes
     * onClick sends when those controls are clicked.
     */
    @Override
    public void onDialogShow() {
        // With no bean or no background URL, setData found no dialog to close yet, so it closes
        // on show.
        if (newBean == null || TextUtils.isEmpty(newBean.getBackGroundImg())) {
            hideDialog();
            return;
        }
        // The ids come from setData, so with the second constructor they are still null when these
        // calls are made.
        SnpmUtils.exposure(mSceneId, mActivityId, mTaskId, "03", "", "");
        SnpmUtils.exposure(mSceneId, mActivityId, mTaskId, "02", "", "");
    }

    /**
     * Left empty, so the coupon list state has no effect on this view.
     */
    @Override
    public void refreshCouponListState(boolean isOpened) {
    }

    /**
     * Without a listener no click is reported at all, because the null check comes before the id
     * is looked at.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (luckyListener == null) {
            return;
        }
        // Each click reports its point before handing the bean to the listener, so the point is
        // sent even if the listener closes the dialog.
        if (viewId == R.id.person_cancel_img) {
            SnpmUtils.clickBuryPoint(mSceneId, mActivityId, mTaskId, "03", "", "");
            luckyListener.onClose(newBean);
        } else if (viewId == R.id.person_skip_iv) {
            SnpmUtils.clickBuryPoint(mSceneId, mActivityId, mTaskId, "02", "", "");
            luckyListener.onGoUseClick(newBean);
        }
    }
}
