/*
 * Builds a new-person marketing popup view that shows a coupon list and up to three product tiles,
 * each with a picture, a current price and a struck-through reference price. The constructor
 * inflates the layout into this view, looks up and sizes the fixed tile slots and the main
 * children, and then calls setData. setData starts the background image load. Its callback either
 * applies the drawable as the background and runs updateView to fill the list, images and tiles,
 * or closes the hosting NativeMarketingDialog. The two buttons close the dialog and then report
 * onClick or onCancel, and closing only takes effect once setupDialog has stored the dialog.
 */
package com.mivaro.mobile.components.marketingdialog.marketingview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.components.R;
import com.mivaro.mobile.components.marketingdialog.IMarketingNewPersonListener;
import com.mivaro.mobile.components.marketingdialog.NativeMarketingDialog;
import com.mivaro.mobile.components.marketingdialog.NewPersonUtil;
import com.mivaro.mobile.components.marketingdialog.adapter.NewPersonCouponItemAdapter0;
import com.mivaro.mobile.components.marketingdialog.bean.MarketingNewPersonBean;
import com.mivaro.mobile.components.utils.DimensioUiUtils;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.ImageInfo;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.LoadListener;

import java.util.List;

public class MarketingNewPersonView01 extends MarketingBaseView implements View.OnClickListener {

    private ImageView mImageView;
    private ImageView mIvBeforeView;
    private View rootLayout;
    private ImageView mBtnView01;
    private RecyclerView mRvCoupons;
    private NewPersonCouponItemAdapter0 mAdapter;
    private ImageView mIvDialogCancelBtn;
    private IMarketingNewPersonListener marketingListener;

    private ImageView[] mProIvs;
    private TextView[] mProNames;
    private TextView[] mProNames02;
    private View[] mProViews;
    private View[] mProViews02;

    private View[] mItemViews;
    private View person_content_layout;
    /**
     * Fixed slot ids. Their count sets the size of every per-item array in initView and caps how
     * many goods are shown, so goods past the third are ignored.
     */
    private static final int[] ITEM_VIEW_IDS = new int[]{R.id.person_pro_item_1,
            R.id.person_pro_item_2, R.id.person_pro_item_3};

    /**
     * Set by setupDialog; while it is null, hideDialog and both click handlers close nothing.
     */
    private NativeMarketingDialog dialog;

    public MarketingNewPersonView01(Activity context, IMarketingNewPersonListener marketingListener, MarketingNewPersonBean.DataMapBean.New0Bean bean) {
        super(context);
        this.marketingListener = marketingListener;
        // setData runs before setupDialog can be called, so a missing bean or background URL here
        // leaves dialog null and hideDialog closes nothing.
        initView(this);
        setData(context, bean);
    }

    @Override
    public void setupDialog(NativeMarketingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDialogShow() {

    }

    /**
     * The ViewGroup argument is both the inflation parent and the root searched by findViewById;
     * the constructor passes this view itself.
     */
    public void initView(ViewGroup context) {
        View.inflate(context.getContext(), R.layout.dialog_marketing_person_style01_layout, context);
        rootLayout = context.findViewById(R.id.home_marketing_page_list_layout);
        mRvCoupons = context.findViewById(R.id.home_marketing_page_list);
        mIvBeforeView = context.findViewById(R.id.iv_before_img);

        mIvDialogCancelBtn = context.findViewById(R.id.person_cancel_img);
        mImageView = context.findViewById(R.id.person_bg_tv);
        mBtnView01 = context.findViewById(R.id.person_iv_1);
        person_content_layout = context.findViewById(R.id.person_content_layout);

        int len = ITEM_VIEW_IDS.length;
        mItemViews = new View[len];
        mProIvs = new ImageView[len];
        mProViews = new View[len];
        mProViews02 = new View[len];
        mProNames = new TextView[len];
        mProNames02 = new TextView[len];
        for (int i = 0; i < len; ++i) {
            mItemViews[i] = context.findViewById(ITEM_VIEW_IDS[i]);
            // A slot missing from the layout leaves its entries in all five arrays null.
            if (mItemViews[i] != null) {
                mProIvs[i] = mItemViews[i].findViewById(R.id.person_pro_iv_1);
                mProViews[i] = mItemViews[i].findViewById(R.id.person_pro_view_1);
                mProViews02[i] = mItemViews[i].findViewById(R.id.person_pro_view_2);
                mProNames[i] = mItemViews[i].findViewById(R.id.person_pro_tv_1);
                mProNames02[i] = mItemViews[i].findViewById(R.id.person_pro_tv_2);
                // Each found tile gets a 96 by 96 picture and two blocks of 152 by 108 and 152 by
                // 61.
                DimensioUiUtils.init720pDimens(context.getContext(), mProIvs[i], 96f, 96f);
                DimensioUiUtils.init720pDimens(context.getContext(), mProViews[i], 152f, 108f);
                DimensioUiUtils.init720pDimens(context.getContext(), mProViews02[i], 152f, 61f);
            }
        }

        measureUI(context.getContext());
    }

    private void measureUI(Context context) {
        DimensioUiUtils.init720pDimens(context, rootLayout, 720, 922);
        DimensioUiUtils.init720pDimens(context, mImageView, 720, 922);
        DimensioUiUtils.init720pDimens(context, mIvBeforeView, 720, 518);
        DimensioUiUtils.init720pDimens(context, mRvCoupons, 426, 260);
        DimensioUiUtils.init720pDimens(context, mBtnView01, 419.9f, 118.75f);
        DimensioUiUtils.init720pDimens(context, mIvDialogCancelBtn, 46, 46);

        // The casts require mRvCoupons and person_content_layout to sit in RelativeLayout parents;
        // otherwise a ClassCastException is thrown. Their top margins come from genScaleXDimens
        // with 213.5 and 106.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRvCoupons.getLayoutParams();
        layoutParams.topMargin = DimensioUiUtils.genScaleXDimens(context, 213.5f);
        mRvCoupons.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams01 = (RelativeLayout.LayoutParams) person_content_layout.getLayoutParams();
        layoutParams01.topMargin = DimensioUiUtils.genScaleXDimens(context, 106f);
        person_content_layout.setLayoutParams(layoutParams01);
    }

    private void setData(Activity activity, MarketingNewPersonBean.DataMapBean.New0Bean bean) {
        if (bean != null && !TextUtils.isEmpty(bean.getBackGroundImg())) {
            // The background loads without a target view, and the callback applies it as
            // mImageView's background drawable.
            Meteor.with(activity).loadImage(bean.getBackGroundImg(), new LoadListener() {
                @Override
                public void onLoadCompleted(View view, ImageInfo imageInfo) {
                    // Missing image info, a missing drawable or a null mImageView all count as a
                    // failed load and close the dialog, so updateView runs only with a usable
                    // background.
                    if (imageInfo != null && imageInfo.getDrawable() != null && mImageView != null) {
                        mImageView.setBackgroundDrawable(imageInfo.getDrawable());
                        updateView(activity, bean);
                    } else {
                        hideDialog();
                    }
                }
            });
        } else {
            hideDialog();
        }

        setMoreEvent(mBtnView01, bean);
        setClosedEvent(mIvDialogCancelBtn, bean);
    }

    private void hideDialog() {
        if (dialog != null) {
            dialog.close();
        }
    }

    /**
     * Fills the coupon list from getSkusList, loads the front and button images without failure
     * handling, and then maps goods onto the three tiles by index.
     */
    private void updateView(Activity activity, MarketingNewPersonBean.DataMapBean.New0Bean bean) {

        mAdapter = new NewPersonCouponItemAdapter0(bean.getSkusList(), activity);
        mRvCoupons.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mRvCoupons.addItemDecoration(new DialogNewPersonItemDecoration(activity, 0, 0, 0, 11.5f));
        mRvCoupons.setAdapter(mAdapter);

        Meteor.with(activity).loadImage(bean.getFrontImg(), mIvBeforeView, -1);
        Meteor.with(activity).loadImage(bean.getButtonImg(), mBtnView01, -1);

        List<MarketingNewPersonBean.DataMapBean.New0Bean.GoodsListBean> goodsBeans = bean.getGoodsList();
        int len = ITEM_VIEW_IDS.length;
        // A null goods list counts as empty. For example, two goods fill slots 0 and 1 and hide
        // slot 2 with GONE, while no goods hide all three.
        int goodsLen = goodsBeans != null ? goodsBeans.size() : 0;
        MarketingNewPersonBean.DataMapBean.New0Bean.GoodsListBean goodsBean;
        for (int i = 0; i < len; ++i) {
            if (i < goodsLen) {
                goodsBean = goodsBeans.get(i);
                String url = goodsBean.getPictureUrl();
                // An empty picture URL hides only the picture, using INVISIBLE so that it keeps
                // its space; the prices are still set and the tile stays visible.
                if (!TextUtils.isEmpty(url)) {
                    Meteor.with(activity).loadImage(url, mProIvs[i], -1);
                    mProIvs[i].setVisibility(View.VISIBLE);
                } else {
                    mProIvs[i].setVisibility(View.INVISIBLE);
                }
                setProductPrice(mProNames[i], mProNames02[i], goodsBean.getPrice(), goodsBean.getRefPrice());
                mItemViews[i].setVisibility(View.VISIBLE);
            } else {
                mItemViews[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets one tile's reference price line and current price line. The reference value comes from
     * NewPersonUtil.getReferencePriceString with both prices. It is shown struck-through only when
     * NewPersonUtil.isGreater returns true for the processed current price and that value;
     * otherwise the line is GONE.
     */
    private void setProductPrice(TextView priceView, TextView refPriceView, String price, String EPrice) {
        String ePrice = NewPersonUtil.getReferencePriceString(EPrice, price);

        if (NewPersonUtil.isGreater(NewPersonUtil.dealPrice(price), ePrice)) {
            String ePriceStr = priceView.getContext().getString(R.string.marketing_dialog_person_pop_hint2, ePrice);
            refPriceView.setText(ePriceStr);

            // Strike-through is added to the paint's existing flags rather than replacing
            // them.
            refPriceView.getPaint().setFlags(refPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            refPriceView.setVisibility(View.VISIBLE);
        } else {
            refPriceView.setVisibility(View.GONE);
        }

        // The current price is shown only when dealPrice yields a non-empty string; otherwise the
        // view is INVISIBLE and keeps its space.
        String origPrice = NewPersonUtil.dealPrice(price);
        if (!TextUtils.isEmpty(origPrice)) {
            String priceStr = priceView.getContext().getString(R.string.marketing_dialog_person_pop_hint1, origPrice);

            Spannable spanString = new SpannableString(priceStr);

            // The spans start at index 4, so this relies on the hint1 string placing the amount
            // after exactly four characters. The dot is swapped for a comma before splitting
            // because split takes a regex in which a dot matches any character. The swap changes
            // only this local copy, so the shown text keeps its dot.
            if (origPrice.contains(".")) {
                origPrice = origPrice.replace(".", ",");
                String[] moneyStrs = origPrice.split(",");

                RelativeSizeSpan span = new RelativeSizeSpan(1.3f);
                // Example: origPrice 12.50 splits into 12 and 50. Characters 4 to 6 (the integer
                // part) are enlarged 1.3 times, and below, everything from 6 to the end, including
                // the dot, the decimals and any trailing text, is enlarged 1.2 times.
                spanString.setSpan(span, 4, moneyStrs[0].length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                if (moneyStrs.length > 1) {
                    RelativeSizeSpan span01 = new RelativeSizeSpan(1.2f);
                    spanString.setSpan(span01, moneyStrs[0].length() + 4, priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                // Without a decimal part, everything from index 4 to the end of the string is
                // enlarged 1.3 times.
                RelativeSizeSpan span = new RelativeSizeSpan(1.3f);
                spanString.setSpan(span, 4, priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            priceView.setText(spanString);
            priceView.setVisibility(View.VISIBLE);
        } else {
            priceView.setVisibility(View.INVISIBLE);
        }
    }

    private void setMoreEvent(View view, MarketingNewPersonBean.DataMapBean.New0Bean bean) {
        if (view != null) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is closed before the listener is notified, so onClick runs after
                    // close() has been requested.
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

    private void setClosedEvent(View view, MarketingNewPersonBean.DataMapBean.New0Bean bean) {
        if (view != null) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same order as the action button: close first, then report onCancel.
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
