/*
 * Builds a coupon-list marketing dialog from a TaskBasicInfoBean, with one button that first asks
 * the listener to receive the coupons and, once told of success, asks it to open them for use. The
 * constructor inflates the layout, then initData copies the bean's texts, URLs and tracking ids
 * into fields, styles and sizes the view by coupon count, and attaches a RecyclerView adapter over
 * the bean's coupon list. A receive click shows a spinner and calls onReceiveClick;
 * refreshCouponListState hides the spinner and, when given true, marks every coupon received and
 * sets isReceiveSucess, so later button clicks go to onGoUseClick. Exposure and click events are
 * reported through SnpmUtils with the scene, activity and task ids.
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
import com.mivaro.mobile.components.marketingdialog.SnpmUtils;
import com.mivaro.mobile.components.marketingdialog.adapter.MarketingCouponAdapter;
import com.mivaro.mobile.components.marketingdialog.bean.TaskBasicInfoBean;
import com.mivaro.mobile.components.marketingdialog.newlucky.NewLuckyListener;
import com.mivaro.mobile.components.utils.DimensioUiUtils;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.ImageInfo;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.LoadListener;

import java.util.List;

/**
 * 卡券列表view
 */
public class NewLuckyCouponListView extends MarketingBaseView implements View.OnClickListener {

    private ProgressBar mLoading;
    private ImageView mCancelIv;
    private RecyclerView mContentView;
    private TextView mReceiveInfoTv;
    private View mReceiveInfoLayout;
    private View mRootView;
    private ImageView mAfterBgImg;
    private ImageView mFrontBgImg;
    private TextView mTextBn;

    /**
     * Gets close, receive and go-use callbacks; each call passes the constructor's
     * taskBasicInfoBean, even when initData returned early.
     */
    private NewLuckyListener luckyListener;
    /**
     * Set by the constructor in every case, unlike mTaskBasicInfoBean, which is only set when the
     * coupon list is non-empty.
     */
    private TaskBasicInfoBean taskBasicInfoBean;
    private String goUseText;
    private String receiveText;

    private MarketingCouponAdapter mMarketingCouponAdapter;
    private Context mContext;
    /**
     * Stays false until refreshCouponListState(true); onClick reads it to choose between the
     * receive path and the go-use path.
     */
    private boolean isReceiveSucess = false;
    private String mDoneUrl;
    private String mSceneId;
    private String mActivityId;
    /**
     * Remains "" if initData returns early, so tracking calls then send an empty task id.
     */
    private String mTaskId = "";
    /**
     * 卡券id列表
     */
    private String couponactivityID;

    /**
     * Null when the bean or its coupon list is missing or empty, which makes
     * refreshCouponListState return without changing anything.
     */
    private TaskBasicInfoBean mTaskBasicInfoBean;

    /**
     * initView must run before initData, because initData writes into the views that initView
     * looks up.
     */
    public NewLuckyCouponListView(@NonNull Context context, NewLuckyListener newLuckyListener, TaskBasicInfoBean taskBasicInfoBean) {
        super(context);
        luckyListener = newLuckyListener;
        mContext = context;
        this.taskBasicInfoBean = taskBasicInfoBean;
        initView(context);
        initData(taskBasicInfoBean);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.dialog_marketing_coupon_list_layout, this);
        mRootView = findViewById(R.id.marketing_coupon_list_root_layout);
        mAfterBgImg = findViewById(R.id.marketing_coupon_list_after_bg_img);
        mFrontBgImg = findViewById(R.id.marketing_coupon_list_front_bg_img);
        mContentView = findViewById(R.id.marketing_coupon_list_content_rv);
        mReceiveInfoLayout = findViewById(R.id.marketing_coupon_list_receive_info_layout);
        mReceiveInfoTv = findViewById(R.id.marketing_coupon_list_receive_info_tv);
        mTextBn = findViewById(R.id.marketing_coupon_list_gouse_img);
        mLoading = findViewById(R.id.marketing_coupon_list_gouse_loading);
        mCancelIv = findViewById(R.id.marketing_cancel_img);
        mCancelIv.setOnClickListener(this);
        mTextBn.setOnClickListener(this);
    }


    /**
     * On the early return the adapter stays null and the views keep their layout defaults.
     */
    private void initData(TaskBasicInfoBean taskBasicInfoBean) {
        if (null == taskBasicInfoBean || null == taskBasicInfoBean.getCouponList() || taskBasicInfoBean.getCouponList().isEmpty()) {
            return;
        }
        mTaskBasicInfoBean = taskBasicInfoBean;
        String beforeBgImg = mTaskBasicInfoBean.getBeforeBgImg();
        String bgImg = taskBasicInfoBean.getBgImg();
        String buttonImg = taskBasicInfoBean.getButtonImg();
        goUseText = taskBasicInfoBean.getDoneText();
        receiveText = taskBasicInfoBean.getReceiveText();
        mDoneUrl = mTaskBasicInfoBean.getDoneUrl();
        mSceneId = taskBasicInfoBean.getSceneId();
        mActivityId = taskBasicInfoBean.getActId();
        mTaskId = taskBasicInfoBean.getTaskId();
        // Builds the comma-joined id string from the same list the adapter shows.
        couponactivityID = dealCouponActivityId(taskBasicInfoBean.getCouponList());

        List<TaskBasicInfoBean.ResDispalyDTO> couponList = taskBasicInfoBean.getCouponList();
        int couponSize = couponList.size();
        updateImg(bgImg, beforeBgImg, buttonImg, couponSize);

        // Falls back to the bundled receive label when the bean gives no receiveText.
        String buttonText = TextUtils.isEmpty(receiveText) ? mContext.getString(R.string.marketing_dialog_coupon_list_bn_receive_text) : receiveText;
        mTextBn.setText(buttonText);
        updateBgDimensions(couponSize);
        mMarketingCouponAdapter = new MarketingCouponAdapter(mContext, couponList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mContentView.setLayoutManager(linearLayoutManager);
        // Puts a 4 dp gap under each coupon row.
        mContentView.addItemDecoration(new MarketingItemDecoration(dp2px(mContext, 4)));
        mContentView.setAdapter(mMarketingCouponAdapter);
    }

    /**
     * Skips null items and items with an empty id, and puts a comma only between kept ids: ids
     * "A", "", "B" give "A,B"; an all-empty list gives "".
     */
    private String dealCouponActivityId(List<TaskBasicInfoBean.ResDispalyDTO> couponList) {
        if (null == couponList || couponList.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < couponList.size(); i++) {
            TaskBasicInfoBean.ResDispalyDTO data = couponList.get(i);
            String couponactivityID = "";
            if (data != null){
                couponactivityID = data.getCouponactivityID();
            }
            if (TextUtils.isEmpty(couponactivityID)) {
                continue;
            }
            if (sb.length() != 0) {
                sb.append(",");
            }
            sb.append(couponactivityID);
        }

        return sb.toString();
    }

    /**
     * Remote images are used only when all three URLs are present; if any one is missing, all
     * three views get local drawables instead, so remote and local images never mix.
     */
    private void updateImg(String bgImg, String beforeBgImg, String buttonImg, int size) {
        if (TextUtils.isEmpty(bgImg) || TextUtils.isEmpty(beforeBgImg) || TextUtils.isEmpty(buttonImg)) {
            mFrontBgImg.setImageResource(R.drawable.marketing_coupon_list_front_bg);
            mTextBn.setBackgroundResource(R.drawable.marketing_coupon_list_bn_bg);
            // With three or more coupons the tall back image is used, matching the 752-high root
            // set in updateBgDimensions.
            if (size > 2) {
                mAfterBgImg.setImageResource(R.drawable.marketing_coupon_list_after_bg_big);
            } else {
                mAfterBgImg.setImageResource(R.drawable.marketing_coupon_list_after_bg_small);
            }
        } else {
            loadImg(beforeBgImg, mFrontBgImg);
            loadImg(bgImg, mAfterBgImg);
            loadImg(buttonImg, mTextBn);
        }
    }

    /**
     * Sizes are in 720p design units: up to two coupons gives a 652x610 root and an 82 bottom
     * margin on the close icon; more gives a 652x752 root and a 652x250 front image. List width
     * and top margin are the same for both.
     */
    private void updateBgDimensions(int size) {
        if (size <= 2) {
            DimensioUiUtils.init720pDimens(mContext, mRootView, 652, 610);
            int bottomMargin = DimensioUiUtils.genScaleXDimens(mContext, 82f);
            // The cast needs the close icon's parent to be a RelativeLayout; the same holds for
            // the list at the later cast.
            RelativeLayout.LayoutParams cancelParams = (RelativeLayout.LayoutParams) mCancelIv.getLayoutParams();
            cancelParams.bottomMargin = bottomMargin;
            mCancelIv.setLayoutParams(cancelParams);
        } else {
            DimensioUiUtils.init720pDimens(mContext, mRootView, 652, 752);
            DimensioUiUtils.init720pDimens(mContext, mFrontBgImg, 652, 250);
        }


        int width = DimensioUiUtils.genScaleXDimens(mContext, 432f);
        int topMargin = DimensioUiUtils.genScaleXDimens(mContext, 158f);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mContentView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.topMargin = topMargin;
        mContentView.setLayoutParams(layoutParams);
        DimensioUiUtils.init720pDimens(mContext, mCancelIv, 48f, 48f);


    }

    private void setDimensions() {
    }

    /**
     * 图片加载
     */
    private void loadImg(String url, View tempview) {
        if (TextUtils.isEmpty(url) || tempview == null) {
            return;
        }

        Meteor.with(mContext).loadImage(url, new LoadListener() {
            @Override
            public void onLoadCompleted(View view, ImageInfo imageInfo) {
                if (imageInfo == null || !imageInfo.isLoadSuccess() || imageInfo.getDrawable() == null) {
                    return;
                }
                Drawable drawable = imageInfo.getDrawable();
                // The button is a TextView, so its remote image becomes the background and the
                // text stays visible; image views get the drawable as their content.
                if (tempview instanceof TextView) {
                    // setBackground exists from API 16; older versions need the deprecated
                    // setBackgroundDrawable.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        tempview.setBackground(drawable);
                    } else {
                        tempview.setBackgroundDrawable(drawable);
                    }
                } else if (tempview instanceof ImageView) {
                    ((ImageView) tempview).setImageDrawable(drawable);
                }
            }
        });
    }

    @Override
    public void onDialogShow() {
        // Codes "03" and "02" are the same ones onClick reports for the close icon and the receive
        // button.
        SnpmUtils.exposure(mSceneId, mActivityId, mTaskId, "03", "", "");
        SnpmUtils.exposure(mSceneId, mActivityId, mTaskId, "02", "", "");

    }

    @Override
    public void refreshCouponListState(boolean mRefreshFlag) {
        // Hidden first so the spinner also goes away when receiving failed (false) or the data is
        // missing.
        mLoading.setVisibility(View.GONE);
        if (null == mMarketingCouponAdapter ||
                null == mTaskBasicInfoBean ||
                null == mTaskBasicInfoBean.getCouponList() ||
                mTaskBasicInfoBean.getCouponList().isEmpty() ||
                !mRefreshFlag) {
            return;
        }
        isReceiveSucess = mRefreshFlag;
        List<TaskBasicInfoBean.ResDispalyDTO> couponList = mTaskBasicInfoBean.getCouponList();
        for (int i = 0; i < couponList.size(); i++) {
            TaskBasicInfoBean.ResDispalyDTO itemData = couponList.get(i);
            if (itemData != null){
                itemData.setReceived(true);
            }
        }
        mMarketingCouponAdapter.notifyDataSetChanged();

        // Without a done URL the default label wins, even if goUseText is set; with a URL, an
        // empty goUseText falls back to the bundled go-use label.
        String buttonText = goUseText;
        if (TextUtils.isEmpty(mDoneUrl)) {
            buttonText = mContext.getString(R.string.marketing_dialog_coupon_list_bn_defualt);
        } else if (TextUtils.isEmpty(goUseText)) {
            buttonText = mContext.getString(R.string.marketing_dialog_coupon_list_bn_gouse_text);
        }
        mTextBn.setText(buttonText);
        mReceiveInfoTv.setText(R.string.marketing_dialog_coupon_list_receive_sucess_text);
        // Code "04" matches the one onClick reports for a go-use click.
        SnpmUtils.exposure(mSceneId, mActivityId, mTaskId, "04", "", "");

    }


    /**
     * Adds 0.5 before truncating to round: 4 dp at density 2.75 gives 11.5, so 11 px.
     */
    private int dp2px(Context context, float px) {
        return (int) (px * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onClick(View v) {
        // With no listener clicks do nothing, and the spinner is not shown either.
        if (luckyListener == null) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.marketing_cancel_img) {
            SnpmUtils.clickBuryPoint(mSceneId, mActivityId, mTaskId, "03", "", "");
            luckyListener.onClose(taskBasicInfoBean);
        } else if (viewId == R.id.marketing_coupon_list_gouse_img) {
            // Once receiving has succeeded, the button no longer requests receiving again.
            if (isReceiveSucess) {
                SnpmUtils.clickBuryPoint(mSceneId, mActivityId, mTaskId, "04", "", "");
                luckyListener.onGoUseClick(taskBasicInfoBean);
            } else {
                SnpmUtils.clickBuryPoint(mSceneId, mActivityId, mTaskId, "02", "", "");
                mLoading.setVisibility(View.VISIBLE);
                luckyListener.onReceiveClick(taskBasicInfoBean);
            }
        }
    }

    /**
     * Adds only a bottom gap, set to zero on the other sides, and applies it to every row
     * including the last.
     */
    public static class MarketingItemDecoration extends RecyclerView.ItemDecoration {

        private int itemBottomSpan;

        public MarketingItemDecoration(int itemBottomSpan) {
            this.itemBottomSpan = itemBottomSpan;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom = itemBottomSpan;
            outRect.left = 0;
            outRect.top = 0;
            outRect.right = 0;
        }
    }


}
