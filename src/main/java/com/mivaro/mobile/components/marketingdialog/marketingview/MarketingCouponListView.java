/*
 * Shows a coupon list popup: a RecyclerView of coupons over front and after background images,
 * plus one text button and a cancel icon. The constructor inflates the layout, then acts only when
 * the TaskBasicInfoBean has a non-empty coupon list. In that case it reads images, texts, ids and
 * the done link, sizes the layout by coupon count (more than two selects the larger layout), and
 * attaches the adapter. The button's behaviour follows isReceiveSucess. Before a claim, a click
 * shows the spinner and asks the listener to claim. After refreshCouponListState(true) marks every
 * coupon received and relabels the button, a click goes to onGoUseClick. The collected ids tag
 * every SnpmUtils tracking call.
 */
package com.mivaro.mobile.components.marketingdialog.marketingview;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.components.R;
import com.mivaro.mobile.components.marketingdialog.IMarketingCouponListener;
import com.mivaro.mobile.components.marketingdialog.IMarketingListener;
import com.mivaro.mobile.components.marketingdialog.SnpmUtils;
import com.mivaro.mobile.components.marketingdialog.adapter.MarketingCouponAdapter;
import com.mivaro.mobile.components.marketingdialog.bean.TaskBasicInfoBean;
import com.mivaro.mobile.components.utils.DimensioUiUtils;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.ImageInfo;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.LoadListener;

import java.util.List;

/**
 * 领券弹层
 *
 */
public class MarketingCouponListView extends MarketingBaseView implements View.OnClickListener {
    /**
     * Moves the button's click from claim to go-use; only refreshCouponListState(true) sets it,
     * and nothing resets it.
     */
    private boolean isReceiveSucess = false;

    private String mSceneId;
    private String mActivityId;
    /**
     * Starts as "" and keeps that value when initData returns early.
     */
    private String mTaskId = "";
    private String goUseText;
    private String receiveText;
    private String mDoneUrl;
    private String couponactivityID;
    private View mReceiveInfoLayout, mRootView;
    private ImageView mAfterBgImg, mFrontBgImg, mCancelIv;
    private TextView mReceiveInfoTv, mTextBn;
    private ProgressBar mLoading;
    private RecyclerView mContentView;

    private TaskBasicInfoBean mTaskBasicInfoBean;
    private MarketingCouponAdapter mMarketingCouponAdapter;
    /**
     * Null when the listener is not an IMarketingCouponListener, and onClick then does nothing.
     */
    private IMarketingCouponListener mMarketingCouponListener;

    private Context mContext;

    public MarketingCouponListView(@NonNull Context context, IMarketingListener listener, TaskBasicInfoBean taskBasicInfoBean) {
        super(context);
        if (listener instanceof IMarketingCouponListener) {
            mMarketingCouponListener = (IMarketingCouponListener) listener;
        }
        this.mContext = context;
        initView(context);
        initData(taskBasicInfoBean);
    }


    private void initView(Context context) {
        View.inflate(context, R.layout.dialog_marketing_coupon_list_layout, this);
        mRootView = findViewById(R.id.marketing_coupon_list_root_layout);
        mAfterBgImg = (ImageView) findViewById(R.id.marketing_coupon_list_after_bg_img);
        mFrontBgImg = (ImageView) findViewById(R.id.marketing_coupon_list_front_bg_img);
        mContentView = (RecyclerView) findViewById(R.id.marketing_coupon_list_content_rv);
        mReceiveInfoLayout = findViewById(R.id.marketing_coupon_list_receive_info_layout);
        mReceiveInfoTv = (TextView) findViewById(R.id.marketing_coupon_list_receive_info_tv);
        mTextBn = (TextView) findViewById(R.id.marketing_coupon_list_gouse_img);
        mLoading = (ProgressBar) findViewById(R.id.marketing_coupon_list_gouse_loading);
        mCancelIv = (ImageView) findViewById(R.id.marketing_cancel_img);
        mCancelIv.setOnClickListener(this);
        mTextBn.setOnClickListener(this);
    }


    private void initData(TaskBasicInfoBean taskBasicInfoBean) {
        // With no coupons the view keeps its inflated defaults: no adapter and no button text.
        // refreshCouponListState then returns early because mMarketingCouponAdapter stays null.
        if (taskBasicInfoBean == null || taskBasicInfoBean.getCouponList() == null || taskBasicInfoBean.getCouponList().isEmpty()) {
            return;
        }
        // Kept so refreshCouponListState can update the same coupon list that is handed to the
        // adapter below.
        mTaskBasicInfoBean = taskBasicInfoBean;
        String receiveImg = taskBasicInfoBean.getBeforeBgImg();
        String faftImg = taskBasicInfoBean.getBgImg();
        String bnImg = taskBasicInfoBean.getButtonImg();
        goUseText = taskBasicInfoBean.getDoneText();
        receiveText = taskBasicInfoBean.getReceiveText();

        mDoneUrl = taskBasicInfoBean.getDoneUrl();
        mSceneId = taskBasicInfoBean.getSceneId();
        mActivityId = taskBasicInfoBean.getActivityId();
        mTaskId = taskBasicInfoBean.getTaskId();
        // Joins the coupon ids for the claim tracking call; for example, ids "A", null and "B"
        // give "A,B".
        couponactivityID = dealCouponActivityId(taskBasicInfoBean.getCouponList());

        List<TaskBasicInfoBean.ResDispalyDTO> couponList = taskBasicInfoBean.getCouponList();
        int size = couponList.size();

        //更新图片资源
        updateImg(faftImg, receiveImg, bnImg, size);
        // An empty receive text falls back to the bundled receive string.
        String btnReceiveText = receiveText;
        if (TextUtils.isEmpty(btnReceiveText)) {
            btnReceiveText = mContext.getString(R.string.marketing_dialog_coupon_list_bn_receive_text);
        }
        mTextBn.setText(btnReceiveText);

        //更新背景图尺寸
        updateBgDimensions(size);

        mMarketingCouponAdapter = new MarketingCouponAdapter(mContext, couponList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mContentView.setLayoutManager(linearLayoutManager);
        // Sets a 4 dp gap under each coupon; at density 2.0, dp2px gives (int)(4 × 2.0 + 0.5) = 8
        // px.
        mContentView.addItemDecoration(new MarketingItemDecoration(dp2px(mContext, 4)));

        mContentView.setAdapter(mMarketingCouponAdapter);
    }

    /**
     * 拼接营销activityId
     *
     * @param couponList
     */
    private String dealCouponActivityId(List<TaskBasicInfoBean.ResDispalyDTO> couponList) {
        // Returns "" for a null or empty list; null entries and empty ids are skipped without
        // adding separators.
        if (couponList == null || couponList.isEmpty()) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < couponList.size(); i++) {
            TaskBasicInfoBean.ResDispalyDTO resDispalyDTO = couponList.get(i);
            String id = "";
            if (resDispalyDTO != null) {
                id = resDispalyDTO.getCouponactivityID();
            }
            if (!TextUtils.isEmpty(id)) {
                // The comma goes in only once something has been appended, so the result never has
                // a leading or trailing comma.
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(id);
            }
        }
        return builder.toString();
    }


    private void setDimensions() {
    }

    private void updateImg(String faftImg, String receiveImg, String bnImg, int size) {
        // Remote images are used only when all three URLs are set; if any one is empty, all three
        // fall back to bundled drawables.
        if (TextUtils.isEmpty(faftImg) || TextUtils.isEmpty(receiveImg) || TextUtils.isEmpty(bnImg)) {
            mFrontBgImg.setImageResource(R.drawable.marketing_coupon_list_front_bg);
            mTextBn.setBackgroundResource(R.drawable.marketing_coupon_list_bn_bg);
            // For example, three coupons pick the big after background and two pick the small one,
            // the same split updateBgDimensions uses.
            if (size > 2) {
                mAfterBgImg.setImageResource(R.drawable.marketing_coupon_list_after_bg_big);
            } else {
                mAfterBgImg.setImageResource(R.drawable.marketing_coupon_list_after_bg_small);
            }
        } else {
            // The front background takes the before image and the after background takes the bg
            // image.
            loadImg(receiveImg, mFrontBgImg);
            loadImg(faftImg, mAfterBgImg);
            loadImg(bnImg, mTextBn);
        }
    }

    private void updateBgDimensions(int size) {
        // With two or fewer coupons the root gets 652 by 610 and the cancel icon a bottom margin
        // scaled from 82. With more, the root gets 652 by 752 and the front background gets 652 by
        // 250.
        if (size <= 2) {
            DimensioUiUtils.init720pDimens(mContext, mRootView, 652, 610);
            int bottomMargin = DimensioUiUtils.genScaleXDimens(mContext, 82);
            // The cast needs the cancel icon to sit in a RelativeLayout in the inflated layout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mCancelIv.getLayoutParams();
            layoutParams.bottomMargin = bottomMargin;
            mCancelIv.setLayoutParams(layoutParams);
        } else {
            DimensioUiUtils.init720pDimens(mContext, mRootView, 652, 752);
            DimensioUiUtils.init720pDimens(mContext, mFrontBgImg, 652, 250);
        }

        // The list's width (432) and top margin (158) apply for every coupon count.
        int width = DimensioUiUtils.genScaleXDimens(mContext, 432);
        int topMargin = DimensioUiUtils.genScaleXDimens(mContext, 158);
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mContentView.getLayoutParams();
        layoutParams1.width = width;
        layoutParams1.topMargin = topMargin;
        mContentView.setLayoutParams(layoutParams1);

        DimensioUiUtils.init720pDimens(mContext, mCancelIv, 48, 48);
    }

    /**
     * Loads through a LoadListener instead of straight into a view, so a TextView target gets the
     * drawable as its background and an ImageView gets it as its image.
     */
    private void loadImg(String bgImg, final View target) {
        if (TextUtils.isEmpty(bgImg)) {
            return;
        }
        if (target == null) {
            return;
        }
        Meteor.with(mContext).loadImage(bgImg, new LoadListener() {
            @Override
            public void onLoadCompleted(View v, ImageInfo info) {
                // A failed load or a missing drawable leaves the target as it was.
                if (info == null || !info.isLoadSuccess() || info.getDrawable() == null) {
                    return;
                }
                Drawable drawable = info.getDrawable();
                if (target instanceof TextView) {
                    // View.setBackground exists from API 16 (JELLY_BEAN) on; older releases use
                    // setBackgroundDrawable.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        target.setBackground(drawable);
                    } else {
                        target.setBackgroundDrawable(drawable);
                    }
                } else if (target instanceof ImageView) {
                    ((ImageView) target).setImageDrawable(drawable);
                }
            }
        });
    }

    /**
     * 领取优惠券成功，刷新状态
     */
    @Override
    public void refreshCouponListState(boolean isReceiveSucess) {
        // Hidden before the guard, so a failed claim or an empty list still stops the spinner that
        // onClick started.
        mLoading.setVisibility(GONE);
        // Does nothing when initData returned early, since the adapter and bean were never set.
        if (mMarketingCouponAdapter == null || mTaskBasicInfoBean == null || mTaskBasicInfoBean.getCouponList() == null || mTaskBasicInfoBean.getCouponList().isEmpty()) {
            return;
        }
        if (isReceiveSucess) {
            //变更领取状态
            this.isReceiveSucess = isReceiveSucess;
            List<TaskBasicInfoBean.ResDispalyDTO> couponList = mTaskBasicInfoBean.getCouponList();
            //更新数据
            for (int i = 0; i < couponList.size(); i++) {
                TaskBasicInfoBean.ResDispalyDTO resDispalyDTO = couponList.get(i);
                if (resDispalyDTO != null) {
                    resDispalyDTO.setReceived(true);
                }
            }
            //刷新列表
            mMarketingCouponAdapter.notifyDataSetChanged();

            //更新按钮
            String btnText = goUseText;
            // With no doneUrl, the default string is used even if goUseText is set. With a doneUrl
            // but empty goUseText, the go-use string is used. Otherwise goUseText is kept.
            if (TextUtils.isEmpty(mDoneUrl)) {
                //未配置doneUrl
                btnText = mContext.getString(R.string.marketing_dialog_coupon_list_bn_defualt);
            } else if (TextUtils.isEmpty(goUseText)) {
                //配置了doneUrl，未设置按钮文案
                btnText = mContext.getString(R.string.marketing_dialog_coupon_list_bn_gouse_text);
            }
            mTextBn.setText(btnText);
            mReceiveInfoTv.setText(R.string.marketing_dialog_coupon_list_receive_sucess_text);

            //曝光埋点
            SnpmUtils.exposure(mSceneId, mActivityId, mTaskId, "04", "", "");
        }
    }


    private int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel for non-negative input; for example, 4 dp at density 1.5
        // gives (int)(6.5) = 6.
        return (int) (dpValue * scale + 0.5f);
    }


    @Override
    public void onClick(View v) {
        // A null listener also blocks the cancel click, so the popup cannot be dismissed from
        // here.
        if (mMarketingCouponListener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.marketing_cancel_img) {
            SnpmUtils.clickBuryPoint(mSceneId, mActivityId, mTaskId, "03", "", "");
            mMarketingCouponListener.onCancel();
        } else if (id == R.id.marketing_coupon_list_gouse_img) {
            // The same button claims before success and goes to use after it, chosen by
            // isReceiveSucess.
            if (isReceiveSucess) {
                SnpmUtils.clickBuryPoint(mSceneId, mActivityId, mTaskId, "04", "", "");
                mMarketingCouponListener.onGoUseClick();
            } else {
                SnpmUtils.clickBuryPoint(mSceneId, mActivityId, mTaskId, "02", "", couponactivityID);
                // The spinner shows while the claim is pending; refreshCouponListState hides it on
                // either result.
                mLoading.setVisibility(VISIBLE);
                mMarketingCouponListener.onReceiveClick();
            }
        }
    }

    /**
     * Adds space only below each item, with no top or side spacing.
     */
    public static class MarketingItemDecoration extends RecyclerView.ItemDecoration {
        private int itemBottomSpan;

        public MarketingItemDecoration(int itemBottomSpan) {
            this.itemBottomSpan = itemBottomSpan;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Calls the superclass first, then overwrites all four sides, so only the bottom span
            // takes effect.
            super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom = itemBottomSpan;
            outRect.top = 0;
            outRect.left = 0;
            outRect.right = 0;
        }
    }

    /**
     * （当前活动 弹窗）曝光
     */
    @Override
    public void onDialogShow() {
        // Two exposures are reported; the second carries the joined coupon ids, matching the claim
        // click.
        SnpmUtils.exposure(mSceneId, mActivityId, mTaskId, "03", "", "");
        SnpmUtils.exposure(mSceneId, mActivityId, mTaskId, "02", "", couponactivityID);
    }

}
