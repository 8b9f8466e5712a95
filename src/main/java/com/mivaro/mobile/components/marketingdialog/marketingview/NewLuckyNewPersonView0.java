/*
 * Builds the content of a native marketing dialog for a new-person offer: it inflates a fixed
 * layout, sizes its parts from 720-based design values, and fills them from a NewPersonBean. The
 * background image loads first, and only when it arrives are the front image, button image and
 * coupon list filled in; a missing or failed background closes the dialog instead. Closing only
 * works once setupDialog has supplied the dialog. Clicks on the close and action buttons are
 * recorded with SnpmUtils and passed to the NewLuckyListener together with the bean.
 */
package com.mivaro.mobile.components.marketingdialog.marketingview;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.mobile.components.R;
import com.mivaro.mobile.components.marketingdialog.NativeMarketingDialog;
import com.mivaro.mobile.components.marketingdialog.SnpmUtils;
import com.mivaro.mobile.components.marketingdialog.adapter.NewLuckyCouponItemAdapter0;
import com.mivaro.mobile.components.marketingdialog.bean.NewPersonBean;
import com.mivaro.mobile.components.marketingdialog.newlucky.NewLuckyListener;
import com.mivaro.mobile.components.utils.DimensioUiUtils;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.ImageInfo;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.LoadListener;

public class NewLuckyNewPersonView0 extends MarketingBaseView implements View.OnClickListener {
    private NewLuckyListener luckyListener;
    private RecyclerView mRvCoupons;
    private NewLuckyCouponItemAdapter0 mAdapter;
    private View mViewClose;
    private ImageView mIvBackView;
    private ImageView mIvBtnNewChannel;
    private ImageView mIvBeforeView;
    private View mSpaceView01;
    private View mSpaceView02;
    /**
     * Set by setupDialog after construction and null until then, so an early hideDialog has no
     * effect.
     */
    private NativeMarketingDialog dialog;
    private Context mContext;
    private String targetUrl;
    /**
     * Kept from the constructor so onDialogShow can recheck the background URL and the click
     * callbacks can hand the same bean back.
     */
    private NewPersonBean baseBean;
    /**
     * Scene, activity and task ids copied from the bean in setData; every exposure and click
     * record sends these three together.
     */
    private String mActivityId;
    private String mTaskId;
    private String mSceneId;

    public NewLuckyNewPersonView0(@NonNull Context context, NewLuckyListener listener,
                                  NewPersonBean bean) {
        super(context);
        this.luckyListener = listener;
        mContext = context;
        baseBean = bean;
        // Order matters: measureUI resizes views that initView finds, and setData loads images
        // into them.
        initView(context);
        measureUI();
        setData(bean);
    }

    @Override
    public void setupDialog(NativeMarketingDialog dialog) {
        this.dialog = dialog;
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.dialog_marketing_new_person1, this);
        mIvBackView = (ImageView) view.findViewById(R.id.home_marketing_page_list_backgroud_1);
        mIvBeforeView = (ImageView) view.findViewById(R.id.home_marketing_page_list_backgroud_2);
        mRvCoupons = (RecyclerView) view.findViewById(R.id.home_marketing_page_list);
        mIvBtnNewChannel = (ImageView) view.findViewById(R.id.home_marketing_page_list_i_see);
        mViewClose = view.findViewById(R.id.home_new_person_delete_iv);
        mSpaceView01 = view.findViewById(R.id.person_top_space_view_1);
        mSpaceView02 = view.findViewById(R.id.person_top_space_view_2);

        mViewClose.setOnClickListener(this);
        mIvBtnNewChannel.setOnClickListener(this);
    }

    private void measureUI() {
        // Design sizes from the 720-based layout, such as 720 by 922 for the background, are
        // applied to each view found in initView.
        DimensioUiUtils.init720pDimens(mContext, mIvBackView,720f,922f);
        DimensioUiUtils.init720pDimens(mContext, mRvCoupons,426f,363f);
        DimensioUiUtils.init720pDimens(mContext, mViewClose,46f,46f);
        DimensioUiUtils.init720pDimens(mContext, mIvBtnNewChannel,441f,125f);
        DimensioUiUtils.init720pDimens(mContext, mSpaceView01, 720f, 214f);
        DimensioUiUtils.init720pDimens(mContext, mSpaceView02, 461f, 164f);
        DimensioUiUtils.init720pDimens(mContext, mIvBeforeView, 720f, 384f);
    }

    public void setData(final NewPersonBean bean) {
        mSceneId = bean.getSceneId();
        mActivityId = bean.getActId();
        mTaskId = bean.getTaskId();
        // Only a non-empty background URL starts a load; the listener then either shows the image
        // and fills the rest, or closes the dialog.
        if (!TextUtils.isEmpty(bean.getBackGroundImg())) {
            Meteor.with(mContext).loadImage(bean.getBackGroundImg(), mIvBackView, new LoadListener() {
                @Override
                public void onLoadCompleted(View loadview, ImageInfo info) {
                    // A missing drawable means the load gave nothing usable, so the whole dialog
                    // is closed rather than shown without its background.
                    if (mIvBackView == null || info == null || info.getDrawable() == null) {
                        hideDialog();
                    } else {
                        mIvBackView.setImageDrawable(info.getDrawable());
                        // The remaining images and the coupon list are filled only after the
                        // background has succeeded.
                        setView(bean);
                    }
                }
            });
        } else {
            hideDialog();
        }
    }


    /**
     * Closes only when setupDialog has already been called; before that the call does nothing.
     */
    private void hideDialog() {
        if (dialog != null) {
            dialog.close();
        }
    }


    private void setView(final NewPersonBean bean) {
        // Front and button images load without a listener, so their failure does not close the
        // dialog.
        Meteor.with(mContext).loadImage(bean.getFrontImg(), mIvBeforeView, -1);
        Meteor.with(mContext).loadImage(bean.getButtonImg(), mIvBtnNewChannel, -1);
        // Coupons from getSkusList are shown in a vertical, non-reversed list, spaced by a
        // DialogNewPersonItemDecoration.
        mAdapter = new NewLuckyCouponItemAdapter0(bean.getSkusList(), mContext);
        mRvCoupons.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRvCoupons.addItemDecoration(new DialogNewPersonItemDecoration(mContext, 0, 0, 0, 11.5f));
        mRvCoupons.setAdapter(mAdapter);
    }

    @Override
    public void refreshCouponListState(boolean needUpdate) {

    }

    @Override
    public void onDialogShow() {
        // With no background URL, setData found no dialog to close yet, so it closes on show.
        if (TextUtils.isEmpty(baseBean.getBackGroundImg())) {
            hideDialog();
            return;
        }
        // The exposure codes match the click records: 03 for the close button and 02 for the
        // action button.
        SnpmUtils.exposure(mSceneId, mActivityId, mTaskId, "03", "", "");
        SnpmUtils.exposure(mSceneId, mActivityId, mTaskId, "02", "", "");
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // With no listener, clicks are ignored entirely, including the click records.
        if (luckyListener != null) {
            if (viewId == R.id.home_new_person_delete_iv) {
                SnpmUtils.clickBuryPoint(mSceneId, mActivityId, mTaskId, "03", "", "");
                luckyListener.onClose(baseBean);
            } else if (viewId == R.id.home_marketing_page_list_i_see) {
                SnpmUtils.clickBuryPoint(mSceneId, mActivityId, mTaskId, "02", "", "");
                luckyListener.onGoUseClick(baseBean);
            }
        }
    }
}
