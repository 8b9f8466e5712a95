/*
 * Builds a second style of new-person marketing dialog. Besides the coupon list, it shows up to
 * three product cards, each with an image, a current price and an optional struck-through
 * reference price. The constructor inflates the layout, sizes every part from 720-based design
 * values, and then loads the background through Meteor. Only when that drawable arrives are the
 * coupon list, front image, button image and product cards filled; a missing or failed background
 * closes the dialog. Clicks on the cancel and action images are recorded with SnpmUtils and passed
 * to the NewLuckyListener with the bean.
 */
package com.mivaro.mobile.components.marketingdialog.marketingview;

import android.app.Activity;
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
import com.mivaro.mobile.components.marketingdialog.NewPersonUtil;
import com.mivaro.mobile.components.marketingdialog.SnpmUtils;
import com.mivaro.mobile.components.marketingdialog.adapter.NewLuckyCouponItemAdapter0;
import com.mivaro.mobile.components.marketingdialog.bean.NewPersonBean;
import com.mivaro.mobile.components.marketingdialog.newlucky.NewLuckyListener;
import com.mivaro.mobile.components.utils.DimensioUiUtils;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.ImageInfo;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.LoadListener;

import java.util.List;

/**
 * <p>弹窗内容View</p>
 */
public class NewLuckyNewPersonView01 extends MarketingBaseView implements View.OnClickListener {

    private NewLuckyListener luckyListener;
    private RecyclerView mRvCoupons;
    private NewLuckyCouponItemAdapter0 mAdapter;
    private ImageView mIvDialogCancelBtn;
    private ImageView mBtnView01 ;
    private ImageView mIvBeforeView;
    private ImageView mImageView;
    private View person_content_layout ;
    private View rootLayout ;

    private View[] mItemViews;
    private ImageView[] mProIvs;
    private View[] mProViews ;
    private View[] mProViews02 ;
    private TextView[] mProNames;
    private TextView[] mProNames02;

    private String mActivityId;
    private String mSceneId;
    private String mTaskId;
    private String targetUrl;
    private NewPersonBean newPersonBean;

    /**
     * Three product card slots; updateView walks this length, so goods beyond the third are never
     * shown.
     */
    private static final int[] ITEM_VIEW_IDS = {R.id.person_pro_item_1, R.id.person_pro_item_2, R.id.person_pro_item_3};


    public NewLuckyNewPersonView01(Activity activity, NewLuckyListener luckyListener, NewPersonBean newPersonBean) {
        super(activity);
        this.luckyListener = luckyListener;
        this.newPersonBean = newPersonBean;
        // initView must run before setData, because the image load and updateView use the views it
        // finds.
        this.initView(this);
        this.setData(activity, newPersonBean);
    }


    public void initView(ViewGroup v) {
        View.inflate(v.getContext(), R.layout.dialog_marketing_person_style01_layout, v);
        rootLayout = v.findViewById(R.id.home_marketing_page_list_layout);
        mRvCoupons = (RecyclerView) v.findViewById(R.id.home_marketing_page_list);
        mIvBeforeView = (ImageView) v.findViewById(R.id.iv_before_img);

        mIvDialogCancelBtn = (ImageView) v.findViewById(R.id.person_cancel_img);
        mImageView = (ImageView) v.findViewById(R.id.person_bg_tv);
        mBtnView01 = (ImageView) v.findViewById(R.id.person_iv_1);
        person_content_layout = v.findViewById(R.id.person_content_layout);

        // The card sub-view arrays hold one entry per slot; a slot whose card is not in the layout
        // keeps null entries.
        mItemViews = new View[ITEM_VIEW_IDS.length];
        mProIvs = new ImageView[3];
        mProViews = new View[3];
        mProViews02 = new View[3];
        mProNames = new TextView[3];
        mProNames02 = new TextView[3];

        for(int i=0;i<ITEM_VIEW_IDS.length;i++){
            mItemViews[i] = v.findViewById(ITEM_VIEW_IDS[i]);
            if(mItemViews[i]!=null){
                // Every card uses the same child ids, so each lookup is scoped to its own card
                // view rather than to the root.
                mProIvs[i] = (ImageView) mItemViews[i].findViewById(R.id.person_pro_iv_1);
                mProViews[i] = mItemViews[i].findViewById(R.id.person_pro_view_1);
                mProViews02[i] = mItemViews[i].findViewById(R.id.person_pro_view_2);
                mProNames[i] = (TextView) mItemViews[i].findViewById(R.id.person_pro_tv_1);
                mProNames02[i] = (TextView) mItemViews[i].findViewById(R.id.person_pro_tv_2);

                DimensioUiUtils.init720pDimens(v.getContext(), mProIvs[i], 96f, 96f);
                DimensioUiUtils.init720pDimens(v.getContext(), mProViews[i], 152f, 108f);
                DimensioUiUtils.init720pDimens(v.getContext(), mProViews02[i], 152f, 61f);
            }
        }

        DimensioUiUtils.init720pDimens(v.getContext(), rootLayout, 720f, 922f);
        DimensioUiUtils.init720pDimens(v.getContext(), mImageView, 720f, 922f);
        DimensioUiUtils.init720pDimens(v.getContext(), mIvBeforeView, 720f, 518f);
        DimensioUiUtils.init720pDimens(v.getContext(), mRvCoupons, 426f, 260f);
        DimensioUiUtils.init720pDimens(v.getContext(), mBtnView01, 419.9f, 118.75f);
        DimensioUiUtils.init720pDimens(v.getContext(), mIvDialogCancelBtn, 46f, 46f);


        // These casts need the list and the content block to sit in a RelativeLayout; their top
        // margins of 213.5 and 106 design units are scaled by genScaleXDimens before being
        // applied.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)mRvCoupons.getLayoutParams();
        layoutParams.topMargin =DimensioUiUtils.genScaleXDimens(v.getContext(),213.5f);
        mRvCoupons.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams02 = (RelativeLayout.LayoutParams)person_content_layout.getLayoutParams();
        layoutParams02.topMargin =DimensioUiUtils.genScaleXDimens(v.getContext(),106f);
        person_content_layout.setLayoutParams(layoutParams02);

        mBtnView01.setOnClickListener(this);
        mIvDialogCancelBtn.setOnClickListener(this);
    }

    private void setData(final Activity activity,final NewPersonBean newPersonBean) {
        mSceneId = newPersonBean.getSceneId();
        mActivityId = newPersonBean.getActId();
        mTaskId = newPersonBean.getTaskId();
        if (newPersonBean != null && !TextUtils.isEmpty(newPersonBean.getBackGroundImg())) {
            // The background loads through a listener with no target view, so the drawable is set
            // by hand as the background of mImageView.
            Meteor.with(activity).loadImage(newPersonBean.getBackGroundImg(), new LoadListener() {
                @Override
                public void onLoadCompleted(View loadview, ImageInfo info) {
                    // Any missing drawable or view closes the dialog instead of showing it without
                    // a background.
                    if (info == null || info.getDrawable() == null|| mImageView == null) {
                        hideDialog();
                    } else {
                        mImageView.setBackgroundDrawable(info.getDrawable());
                        // The list, images and cards are only filled after the background has
                        // loaded.
                        updateView(activity, newPersonBean);
                    }
                }
            });
        } else {
            hideDialog();
        }
    }

    private void hideDialog() {
        if (dialog != null) {
            dialog.close();
        }
    }


    private void updateView(Activity activity,NewPersonBean data) {
        mAdapter = new NewLuckyCouponItemAdapter0(data.getSkusList(), activity);
        mRvCoupons.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mRvCoupons.addItemDecoration(new DialogNewPersonItemDecoration(activity, 0, 0, 0, 11.5f));
        mRvCoupons.setAdapter(mAdapter);

        Meteor.with(activity).loadImage(data.getFrontImg(), mIvBeforeView, -1);
        Meteor.with(activity).loadImage(data.getButtonImg(), mBtnView01, -1);


        List<NewPersonBean.GoodsListBean> itemList = data.getGoodsList();
        // A null goods list counts as empty, which hides all three cards.
        int size = (itemList!=null?itemList.size():0);

        // Slots below the goods count are shown and filled, and the rest are removed with GONE;
        // for example, two goods show slots 0 and 1 and remove slot 2 from the layout.
        for(int i=0;i<ITEM_VIEW_IDS.length;i++){
            if(i<size){
                NewPersonBean.GoodsListBean bean = itemList.get(i);
                String imgUrl = bean.getPictureUrl();
                // An empty picture URL makes the image INVISIBLE rather than GONE, so the card
                // keeps the image's space.
                if(!TextUtils.isEmpty(imgUrl)){
                    Meteor.with(activity).loadImage(imgUrl, mProIvs[i], -1);
                    mProIvs[i].setVisibility(View.VISIBLE);
                }else{
                    mProIvs[i].setVisibility(View.INVISIBLE);
                }

                // The goods price goes to the salePrice parameter and the reference price goes to
                // price.
                setProductPrice(mProNames[i], mProNames02[i], bean.getPrice(),bean.getRefPrice());
                mItemViews[i].setVisibility(View.VISIBLE);
            }else{
                mItemViews[i].setVisibility(View.GONE);
            }
        }
    }

    private void setProductPrice(TextView mNewPrice, TextView mOldPrice,String salePrice,String price) {
        // The reference string is built from both prices. The old-price line shows only when
        // isGreater is true for the processed sale price against that string; otherwise it is
        // removed with GONE.
        String newPrice = NewPersonUtil.getReferencePriceString(price, salePrice);
        if (NewPersonUtil.isGreater(NewPersonUtil.dealPrice(salePrice), newPrice)) {
            mOldPrice.setText(mNewPrice.getContext().getString(
                    R.string.marketing_dialog_person_pop_hint2, newPrice));
            // Strike-through is added to the paint's existing flags rather than replacing them.
            mOldPrice.getPaint().setFlags(mOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            mOldPrice.setVisibility(View.VISIBLE);
        } else {
            mOldPrice.setVisibility(View.GONE);
        }

        // An empty processed sale price hides the current price but keeps its space.
        String currentPrice = NewPersonUtil.dealPrice(salePrice);
        if(!TextUtils.isEmpty(currentPrice)){
            String nowPrice = mNewPrice.getContext().getString(
                    R.string.marketing_dialog_person_pop_hint1, currentPrice);
            Spannable pricePI = new SpannableString(nowPrice);
            // Size spans start at index 4 of the formatted text: the integer part gets 1.3x and
            // the rest gets 1.2x. For 12.50 the split gives 12 and 50, so 1.3x covers indices 4 to
            // 6 and 1.2x covers 6 to the end. For 12. the split yields only 12, so just the 1.3x
            // span is set.
            if (currentPrice.contains(".")) {
                String arrayCopy = currentPrice;
                String[] array = arrayCopy.replace(".", ",").split(",");
                pricePI.setSpan(new RelativeSizeSpan(1.3f), 4, array[0].length()+4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (array.length > 1) {
                    pricePI.setSpan(new RelativeSizeSpan(1.2f), array[0].length()+4, nowPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                // Without a decimal point, everything from index 4 to the end is enlarged 1.3x.
                pricePI.setSpan(new RelativeSizeSpan(1.3f), 4, nowPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mNewPrice.setText(pricePI);
            mNewPrice.setVisibility(View.VISIBLE);
        }else{
            mNewPrice.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void onDialogShow() {
        // With no background URL, setData found no dialog to close yet, so it closes on show.
        if (TextUtils.isEmpty(newPersonBean.getBackGroundImg())) {
            hideDialog();
            return;
        }
        // The exposure codes match the click records: 03 for the cancel image and 02 for the
        // action image.
        SnpmUtils.exposure(mSceneId, mActivityId, mTaskId, "03", "", "");
        SnpmUtils.exposure(mSceneId, mActivityId, mTaskId, "02", "", "");
    }


    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Without a listener nothing happens on click, not even the click record.
        if (luckyListener != null) {
            if (viewId == R.id.person_cancel_img) {
                SnpmUtils.clickBuryPoint(mSceneId, mActivityId, mTaskId, "03", "", "");
                luckyListener.onClose(newPersonBean);
            } else if (viewId == R.id.person_iv_1) {
                SnpmUtils.clickBuryPoint(mSceneId, mActivityId, mTaskId, "02", "", "");
                luckyListener.onGoUseClick(newPersonBean);
            }
        }
    }

    @Override
    public void refreshCouponListState(boolean needUpdate) {

    }
}
