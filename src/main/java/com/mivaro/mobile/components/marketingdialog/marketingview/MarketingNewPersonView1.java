/*
 * Builds the first style of the new-person marketing dialog. It inflates a fixed layout, sizes
 * every part from 720-unit design values, then fills it from a New1Bean. Data flows from the
 * constructor into setData, which loads the background image first and calls updateView only on
 * success; updateView fills the coupon amount, validity dates, up to three product slots and the
 * front and button images. When the bean's countdown flag is "1", a server-time request derives
 * the remaining coupon time into the mDay/mHour/mMinute/mSecond fields, and refreshCountDownView
 * shows it. The dialog stored by setupDialog, when present, is closed on a load failure or on
 * either button tap, and the listener then hears onClick or onCancel.
 */
package com.mivaro.mobile.components.marketingdialog.marketingview;

import android.content.Context;
import android.graphics.Paint;
import androidx.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.components.R;
import com.mivaro.mobile.components.marketingdialog.IMarketingNewPersonListener;
import com.mivaro.mobile.components.marketingdialog.NativeMarketingDialog;
import com.mivaro.mobile.components.marketingdialog.NewPersonUtil;
import com.mivaro.mobile.components.marketingdialog.bean.MarketingNewPersonBean;
import com.mivaro.mobile.components.marketingdialog.task.CMSGetServerTimeTask;
import com.mivaro.mobile.components.utils.DimensioUiUtils;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.ImageInfo;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.LoadListener;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;

import java.util.List;

/**
 * 新人专享弹窗 样式一
 */
public class MarketingNewPersonView1 extends MarketingBaseView implements View.OnClickListener {
    private ImageView mIvDialogCancelBtn;
    private ImageView mImageView;

    private View mSpaceView01;
    private View mSpaceView02;
    private View mSpaceView03;
    private View mSpaceView04;
    private View mSpaceView05;
    private View mSpaceView06;

    private TextView mTextView01;
    private TextView mTextView02;
    private TextView mTextView03;
    private TextView mTextView04;
    private View mView01;
    private View mView02;
    private View mView03;

    /**
     * Per-slot views for the three product items, indexed 0 to 2 in the order of ITEM_VIEW_IDS; a
     * slot's entries stay null when that item is not found in the layout.
     */
    private View[] mItemViews;
    private ImageView[] mProIvs;
    private View[] mProViews;
    private View[] mProViews02;
    private TextView[] mProNames;
    private TextView[] mProNames02;

    private static final int[] ITEM_VIEW_IDS = new int[]{
            R.id.person_pro_item_1,
            R.id.person_pro_item_2,
            R.id.person_pro_item_3};

    private ImageView mSkipIv;
    private ImageView mFrontBgIv;
    private TextView mCountTv;

    /**
     * Stays null until setupDialog is called; hideDialog and both button handlers skip the close
     * while it is null.
     */
    private NativeMarketingDialog dialog;
    private IMarketingNewPersonListener marketingListener;
    /**
     * Remaining coupon time split into units by getTimeFormat and read by refreshCountDownView;
     * they stay 0 until a countdown has been computed.
     */
    private int mDay;
    private int mHour;
    private int mMinute;
    private int mSecond;
    private Context context;

    /**
     * Inflates the layout into this view itself and binds new1Bean right away, so the listener
     * passed here is the one the button taps report to.
     */
    public MarketingNewPersonView1(@NonNull Context context, IMarketingNewPersonListener marketingListener, MarketingNewPersonBean.DataMapBean.New1Bean new1Bean) {
        super(context);
        this.context = context;
        this.marketingListener = marketingListener;
        initView(this);
        setData(context, new1Bean);
    }

    /**
     * Inflates into the given container instead of this view and binds no data, so no images,
     * countdown or click handlers are set up and marketingListener stays null.
     */
    public MarketingNewPersonView1(SuningBaseActivity activity, final ViewGroup container) {
        super(activity);
        initView(container);

    }

    @Override
    public void setupDialog(NativeMarketingDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Looks up every child from container, so it must run before setData or updateView, which read
     * the fields it fills.
     */
    public void initView(final ViewGroup container) {
        View.inflate(container.getContext(), R.layout.dialog_marketing_person_style3_layout, container);

        mIvDialogCancelBtn = (ImageView) container.findViewById(R.id.person_cancel_img);
        mImageView = (ImageView) container.findViewById(R.id.person_bg_tv);

        mSpaceView01 = container.findViewById(R.id.person_top_space_view_1);
        mSpaceView02 = container.findViewById(R.id.person_top_space_view_2);
        mSpaceView03 = container.findViewById(R.id.person_top_space_view_3);

        mSpaceView04 = container.findViewById(R.id.person_top_space_view_4);
        mSpaceView05 = container.findViewById(R.id.person_top_space_view_5);
        mSpaceView06 = container.findViewById(R.id.person_top_space_view_6);

        mCountTv = (TextView) container.findViewById(R.id.person_time_count_tv);
        mView01 = container.findViewById(R.id.person_ticket_lay_1);
        mView02 = container.findViewById(R.id.person_content_lay_2);
        mView03 = container.findViewById(R.id.person_content_lay_3);
        mTextView01 = (TextView) container.findViewById(R.id.person_ticket_tv_1);
        mTextView02 = (TextView) container.findViewById(R.id.person_ticket_tv_2);
        mTextView03 = (TextView) container.findViewById(R.id.person_ticket_tv_3);
        mTextView04 = (TextView) container.findViewById(R.id.person_ticket_tv_4);

        mSkipIv = (ImageView) container.findViewById(R.id.person_skip_iv);
        mFrontBgIv = (ImageView) container.findViewById(R.id.person_front_bg_iv);

        mItemViews = new View[3];
        mProIvs = new ImageView[3];
        mProViews = new View[3];
        mProViews02 = new View[3];
        mProNames = new TextView[3];
        mProNames02 = new TextView[3];

        // Each item view holds its own image, two boxes and two price texts under the same child
        // ids, so those ids are looked up inside the item rather than in the container.
        for (int i = 0; i < 3; i++) {
            mItemViews[i] = container.findViewById(ITEM_VIEW_IDS[i]);

            if (mItemViews[i] != null) {
                mProIvs[i] = (ImageView) mItemViews[i].findViewById(R.id.person_pro_iv_1);
                mProViews[i] = mItemViews[i].findViewById(R.id.person_pro_view_1);
                mProViews02[i] = mItemViews[i].findViewById(R.id.person_pro_view_2);
                mProNames[i] = (TextView) mItemViews[i].findViewById(R.id.person_pro_tv_1);
                mProNames02[i] = (TextView) mItemViews[i].findViewById(R.id.person_pro_tv_2);
                DimensioUiUtils.init720pDimens(container.getContext(), mProIvs[i], 96.0f, 96.0f);
                DimensioUiUtils.init720pDimens(container.getContext(), mProViews[i], 152.0f, 108.0f);
                DimensioUiUtils.init720pDimens(container.getContext(), mProViews02[i], 152.0f, 61.0f);

            }
        }


        // The countdown text size is set in raw pixels, scaled from a design value of 40.
        mCountTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensioUiUtils.genScaleXDimens(mCountTv.getContext(), 40.0f));

        DimensioUiUtils.init720pDimens(container.getContext(), mItemViews[0], 152.0f, -2.0f);
        DimensioUiUtils.init720pDimens(container.getContext(), mItemViews[1], 167.0f, -2.0f);
        DimensioUiUtils.init720pDimens(container.getContext(), mItemViews[2], 167.0f, -2.0f);

        DimensioUiUtils.init720pDimens(container.getContext(), mImageView, 720.0f, 922.0f);
        DimensioUiUtils.init720pDimens(container.getContext(), mSpaceView01, 720.0f, 130.0f);
        DimensioUiUtils.init720pDimens(container.getContext(), mSpaceView02, 720.0f, 48.0f);
        DimensioUiUtils.init720pDimens(container.getContext(), mSpaceView03, 461.0f, 164.0f);

        DimensioUiUtils.init720pDimens(container.getContext(), mSpaceView04, 461.0f, 122.0f);
        DimensioUiUtils.init720pDimens(container.getContext(), mSpaceView05, 15.0f, 112.0f);
        DimensioUiUtils.init720pDimens(container.getContext(), mSpaceView06, 15.0f, 112.0f);

        DimensioUiUtils.init720pDimens(container.getContext(), mView01, 426.0f, 113.0f);
        DimensioUiUtils.init720pDimens(container.getContext(), mView02, 152.0f, 113.0f);
        DimensioUiUtils.init720pDimens(container.getContext(), mView03, 274.0f, 113.0f);

        DimensioUiUtils.init720pDimens(container.getContext(), mFrontBgIv, 720.0f, 584.0f);
        DimensioUiUtils.init720pDimens(container.getContext(), mSkipIv, 441.0f, 125.0f);
    }

    /**
     * The background image decides whether the dialog shows. A null bean, an empty URL or a load
     * without a drawable all go to hideDialog, and updateView runs only after the background
     * arrives, so the other texts and images appear together with it. The button handlers below
     * are attached whatever the load outcome.
     */
    private void setData(Context context, MarketingNewPersonBean.DataMapBean.New1Bean new1Bean) {
        if (new1Bean != null && !TextUtils.isEmpty(new1Bean.getBackGroundImg())) {
            Meteor.with(context)
                    .loadImage(new1Bean.getBackGroundImg(), new LoadListener() {
                        @Override
                        public void onLoadCompleted(View view, ImageInfo imageInfo) {
                            if (imageInfo != null && imageInfo.getDrawable() != null && mImageView != null) {
                                mImageView.setBackgroundDrawable(imageInfo.getDrawable());
                                updateView(context, new1Bean);
                            } else {
                                hideDialog();
                            }
                        }
                    });

        } else {
            hideDialog();
        }

        setMoreEvent(mSkipIv, new1Bean);
        setClosedEvent(mIvDialogCancelBtn, new1Bean);
    }

    /**
     * Takes the current time from the server rather than the device clock and subtracts it from
     * couponEndTime; both act as milliseconds because getTimeFormat divides by 1000. A failed
     * request, or an end time not after the server time, is shown as zero, which hides the
     * countdown.
     */
    private void sendServiceTimeRequest(final long couponEndTime) {
        CMSGetServerTimeTask serviceTimeTask = new CMSGetServerTimeTask();
        serviceTimeTask.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (result != null && result.isSuccess()) {
                    long serviceTime;
                    // The result data is cast to Long, so the task has to deliver the server time
                    // as a Long.
                    serviceTime = (Long) result.getData();
                    long countTime = couponEndTime - serviceTime;
                    if (countTime > 0L) {
                        getTimeFormat(countTime);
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
        serviceTimeTask.setLoadingType(0);
        serviceTimeTask.execute();
    }

    /**
     * Splits a millisecond span into whole days, hours, minutes and seconds and drops leftover
     * milliseconds. Example: 90,061,000 ms is 90061 s, giving second 1; 1501 min gives minute 1;
     * 25 h gives hour 1 and day 1.
     */
    private void getTimeFormat(long time) {
        int dateTime = (int) (time / 1000);
        mSecond = dateTime % 60;
        dateTime = dateTime / 60;
        mMinute = dateTime % 60;
        dateTime = dateTime / 60;
        mHour = dateTime % 24;
        mDay = dateTime / 24;
    }

    private void refreshCountDownView() {
        // Seconds are computed but not shown; the text is the day, hour and minute values, each
        // followed by its localized unit string.
        String countDown = mDay + mCountTv.getContext().getString(R.string.marketing_dialog_person_time_day) + mHour + mCountTv.getContext().getString(R.string.marketing_dialog_person_time_hour) + mMinute + mCountTv.getContext().getString(R.string.marketing_dialog_person_count_down_minute);
        if (mCountTv != null) {
            // With under one minute left every shown unit is 0 (for example 59 s gives 0 days, 0
            // hours, 0 minutes), so the text is cleared and made invisible, keeping its space,
            // instead of showing zeros.
            if ((mDay == 0) && (mHour == 0) && (mMinute == 0)) {
                mCountTv.setText("");
                mCountTv.setVisibility(INVISIBLE);
            } else {
                mCountTv.setText(countDown);
                mCountTv.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Only the first SKU in the list is displayed. A null or empty list leaves the coupon texts,
     * countdown and product slots as inflated, but the front and button images below are still
     * loaded.
     */
    private void updateView(Context context, MarketingNewPersonBean.DataMapBean.New1Bean new1Bean) {
        List<MarketingNewPersonBean.DataMapBean.New1Bean.SkusListBean> skusList = new1Bean.getSkusList();
        if (skusList != null && !skusList.isEmpty()) {
            MarketingNewPersonBean.DataMapBean.New1Bean.SkusListBean skusListBean = skusList.get(0);

            //设置中间标题
            String title = "\u00A5" + skusListBean.getAmount();//\u00A5是¥
            Spannable spannableTitle = new SpannableString(title);
            // Shrinks the leading yen sign to 60 percent.
            spannableTitle.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // For an amount with a decimal point, the dot and the digits after it are set to 70
            // percent. Example: amount "10.5" gives title "¥10.5" and ss ["10","5"], so the span
            // runs from index 3 to 5 over ".5". An amount ending in a dot, such as "10.", splits
            // into one part, so no span is added.
            if (skusListBean.getAmount().contains(".")) {
                String[] ss = skusListBean.getAmount().replace(".", ",").split(",");
                if (ss.length > 1) {
                    spannableTitle.setSpan(new RelativeSizeSpan(0.7f), ss[0].length() + 1, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            mTextView01.setText(spannableTitle);

            mTextView02.setText(skusListBean.getViceName());
            mTextView03.setText(skusListBean.getRemark());

            //设置中间有效期
            displayEndStartDate(mTextView04, skusListBean);

            //设置底部标题
            if ("1".equals(new1Bean.getCountDownFlag())) {
                // Reached only when countDownFlag is exactly "1"; the countdown runs toward this
                // SKU's end date.
                sendServiceTimeRequest(skusListBean.getEndDate());
            } else if (mCountTv != null) {
                // Any other flag clears and hides the countdown while keeping its space.
                mCountTv.setText(" ");
                mCountTv.setVisibility(INVISIBLE);
            }

            List<MarketingNewPersonBean.DataMapBean.New1Bean.SkusListBean.GoodsListBean> goodsListBeans = skusListBean.getGoodsList();
            // A null goods list counts as zero products, so all three slots are hidden below.
            int size = goodsListBeans != null ? goodsListBeans.size() : 0;

            //设置商品
            for (int j = 0; j < 3; j++) {
                // Slot j shows product j when it exists. Products beyond the third are ignored,
                // and unused slots become invisible but keep their space. Example: two products
                // fill slots 0 and 1 and hide slot 2.
                if (j < size) {
                    MarketingNewPersonBean.DataMapBean.New1Bean.SkusListBean.GoodsListBean goodsListBean = goodsListBeans.get(j);
                    String imgUrl = goodsListBean.getPictureUrl();
                    if (!TextUtils.isEmpty(imgUrl)) {
                        Meteor.with(context)
                                .loadImage(imgUrl, mProIvs[j], -1);
                        mProIvs[j].setVisibility(VISIBLE);
                    } else {
                        // An empty picture URL hides only the image; the slot and its prices still
                        // show.
                        mProIvs[j].setVisibility(INVISIBLE);
                    }

                    setProductPrice(mProNames[j], mProNames02[j], goodsListBean.getPrice(), goodsListBean.getRefPrice());

                    //设置布局可见
                    mItemViews[j].setVisibility(VISIBLE);

                } else {
                    mItemViews[j].setVisibility(INVISIBLE);
                }
            }
        }

        // These two images load whether or not the SKU list had entries.
        Meteor.with(context)
                .loadImage(new1Bean.getFrontImg(), mFrontBgIv, -1);

        Meteor.with(context)
                .loadImage(new1Bean.getButtonImg(), mSkipIv, -1);
    }

    /**
     * Shows the validity as the start date, a hyphen, then the end date, each formatted by
     * NewPersonUtil from the SKU's date values.
     */
    private void displayEndStartDate(TextView textView, MarketingNewPersonBean.DataMapBean.New1Bean.SkusListBean skusListBean) {
        String startDate = NewPersonUtil.getYearMouthDayDotCnStr(skusListBean.getStartDate());
        String endDate = NewPersonUtil.getYearMouthDayDotCnStr(skusListBean.getEndDate());
        textView.setText(startDate + "-" + endDate);
    }

    /**
     * Fills one product slot's two price texts. The second text shows the reference price struck
     * through only when NewPersonUtil.isGreater holds for the processed price against the
     * reference string; otherwise it is removed from the layout. The first text shows the
     * processed price through hint1 with enlarged digits, or becomes invisible when that price is
     * empty.
     */
    private void setProductPrice(TextView proName, TextView proName02, String price, String refPrice) {
        String referencePriceString = NewPersonUtil.getReferencePriceString(refPrice, price);
        if (NewPersonUtil.isGreater(NewPersonUtil.dealPrice(price), referencePriceString)) {
            String string = proName.getContext().getString(R.string.marketing_dialog_person_pop_hint2, referencePriceString);
            proName02.setText(string);
            // ORs the strike-through flag into the existing paint flags so other paint flags are
            // kept.
            proName02.getPaint().setFlags(proName02.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            proName02.setVisibility(View.VISIBLE);
        } else {
            proName02.setVisibility(View.GONE);
        }
        String dealPrice = NewPersonUtil.dealPrice(price);
        if (!TextUtils.isEmpty(dealPrice)) {
            String resultPriceHint = proName.getContext().getString(R.string.marketing_dialog_person_pop_hint1, dealPrice);
            Spannable spannableResultPrice = new SpannableString(resultPriceHint);
            if (dealPrice.contains(".")) {
                String[] strings = dealPrice.replace(".", ",").split(",");
                // Index 4 is where the price is taken to start inside the formatted hint1 text, so
                // the integer digits get 1.3x and the dot with its decimals gets 1.2x. Example:
                // price "12.9" gives strings ["12","9"], so indexes 4 to 6 get 1.3x and 6 to the
                // end gets 1.2x.
                spannableResultPrice.setSpan(new RelativeSizeSpan(1.3f), 4, strings[0].length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (strings.length > 1) {
                    spannableResultPrice.setSpan(new RelativeSizeSpan(1.2f), strings[0].length() + 4, resultPriceHint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                // Without a decimal point, everything from index 4 to the end is enlarged by 1.3x.
                spannableResultPrice.setSpan(new RelativeSizeSpan(1.3f), 4, resultPriceHint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            proName.setText(spannableResultPrice);
            proName.setVisibility(VISIBLE);
        } else {
            proName.setVisibility(INVISIBLE);
        }
    }

    /**
     * Does nothing until setupDialog has supplied a dialog.
     */
    public void hideDialog() {
        if (dialog != null) {
            dialog.close();
        }
    }

    /**
     * A tap on the button image closes the dialog first and then reports onClick to the listener.
     */
    private void setMoreEvent(View view, MarketingNewPersonBean.DataMapBean.New1Bean new1Bean) {
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.close();
                    }
                    if (marketingListener != null) {
                        marketingListener.onClick();
                    }
                }
            });
        }
    }

    /**
     * A tap on the cancel image closes the dialog and then reports onCancel, so the listener can
     * tell a dismissal from a button tap.
     */
    private void setClosedEvent(View view, MarketingNewPersonBean.DataMapBean.New1Bean new1Bean) {
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.close();
                    }
                    if (marketingListener != null) {
                        marketingListener.onCancel();
                    }
                }
            });
        }
    }


    @Override
    public void onClick(View v) {

    }
}
