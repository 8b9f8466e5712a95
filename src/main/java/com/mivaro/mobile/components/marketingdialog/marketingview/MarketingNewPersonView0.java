/*
 * Builds a new-person marketing popup view that inflates its layout into itself, sizes its
 * children and then fills them from a New0Bean. The background image is loaded first. Only when it
 * arrives with a drawable does setView load the front image, the button image and the coupon list;
 * otherwise the hosting NativeMarketingDialog is closed. The close button and the action button
 * each close the dialog and then report onCancel or onClick to the listener. Closing only takes
 * effect after setupDialog has stored the dialog, because hideDialog and both click handlers check
 * it for null.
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
import com.mivaro.mobile.components.marketingdialog.IMarketingListener;
import com.mivaro.mobile.components.marketingdialog.IMarketingNewPersonListener;
import com.mivaro.mobile.components.marketingdialog.NativeMarketingDialog;
import com.mivaro.mobile.components.marketingdialog.adapter.NewPersonCouponItemAdapter0;
import com.mivaro.mobile.components.marketingdialog.bean.MarketingNewPersonBean;
import com.mivaro.mobile.components.utils.DimensioUiUtils;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.ImageInfo;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.LoadListener;

public class MarketingNewPersonView0 extends MarketingBaseView implements View.OnClickListener {
    private Context mContext;
    private ImageView mIvBackView;
    private ImageView mIvBeforeView;
    private RecyclerView mRvCoupons;
    private NewPersonCouponItemAdapter0 mAdapter;
    private ImageView mIvBtnNewChannel;
    private View mViewClose;
    private View mSpaceView01;
    private View mSpaceView02;
    /**
     * Stays null when the constructor receives a listener that is not an
     * IMarketingNewPersonListener; clicks then only close the dialog.
     */
    private IMarketingNewPersonListener mMarketingListener;
    /**
     * Set by setupDialog after construction; until then hideDialog and both click handlers close
     * nothing.
     */
    private NativeMarketingDialog dialog;

    public MarketingNewPersonView0(@NonNull Context context, IMarketingListener marketingListener, MarketingNewPersonBean.DataMapBean.New0Bean bean) {
        super(context);
        if (marketingListener instanceof IMarketingNewPersonListener) {
            this.mMarketingListener = (IMarketingNewPersonListener) marketingListener;
        }
        this.mContext = context;
        // Order matters: initView must find the child views before measureUI sizes them and
        // setData loads into them. setupDialog cannot have run yet, so if the bean or background
        // URL is missing here, dialog is still null and hideDialog does nothing.
        initView(context);
        measureUI();
        setData(bean);
    }

    @Override
    public void setupDialog(NativeMarketingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDialogShow() {

    }

    @Override
    public void onClick(View v) {

    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.dialog_marketing_new_person1, this);
        mIvBackView = view.findViewById(R.id.home_marketing_page_list_backgroud_1);
        mIvBeforeView = view.findViewById(R.id.home_marketing_page_list_backgroud_2);
        mRvCoupons = view.findViewById(R.id.home_marketing_page_list);
        mIvBtnNewChannel = view.findViewById(R.id.home_marketing_page_list_i_see);
        mViewClose = view.findViewById(R.id.home_new_person_delete_iv);
        mSpaceView01 = view.findViewById(R.id.person_top_space_view_1);
        mSpaceView02 = view.findViewById(R.id.person_top_space_view_2);
    }

    private void measureUI() {
        // Each call passes a fixed width and height pair for one child, for example 720 by 922 for
        // the background and 46 by 46 for the close button.
        DimensioUiUtils.init720pDimens(mContext, mIvBackView, 720, 922);
        DimensioUiUtils.init720pDimens(mContext, mRvCoupons, 426, 363);
        DimensioUiUtils.init720pDimens(mContext, mViewClose, 46, 46);
        DimensioUiUtils.init720pDimens(mContext, mIvBtnNewChannel, 441, 125);
        DimensioUiUtils.init720pDimens(mContext, mSpaceView01, 720, 214);
        DimensioUiUtils.init720pDimens(mContext, mSpaceView02, 461, 164);
        DimensioUiUtils.init720pDimens(mContext, mIvBeforeView, 720, 384);
    }

    public void setData(MarketingNewPersonBean.DataMapBean.New0Bean bean) {
        // A null bean or an empty background URL closes the dialog without loading any other image
        // or the coupon list.
        if (bean != null && !TextUtils.isEmpty(bean.getBackGroundImg())) {
            Meteor.with(mContext).loadImage(bean.getBackGroundImg(), mIvBackView, new LoadListener() {
                @Override
                public void onLoadCompleted(View view, ImageInfo imageInfo) {
                    // The rest of the content loads only once the background has a drawable, so a
                    // failed background load closes the dialog and the coupon list is never built.
                    if (mIvBackView != null && imageInfo != null && imageInfo.getDrawable() != null) {
                        mIvBackView.setImageDrawable(imageInfo.getDrawable());
                        setView(bean);
                    } else {
                        hideDialog();
                    }
                }
            });
        } else {
            hideDialog();
        }
        // Click handlers are attached whether or not the content loaded, including when bean is
        // null.
        setClosedEvent(mViewClose, bean);
        setMoreEvent(mIvBtnNewChannel, bean);
    }

    private void hideDialog() {
        if (dialog != null) {
            dialog.close();
        }
    }

    private void setView(MarketingNewPersonBean.DataMapBean.New0Bean bean) {

        // Front and button images load without a listener, so a failure here does not close the
        // dialog.
        Meteor.with(mContext).loadImage(bean.getFrontImg(), mIvBeforeView, -1);
        Meteor.with(mContext).loadImage(bean.getButtonImg(), mIvBtnNewChannel, -1);

        // The coupons come from getSkusList and are laid out in a vertical, non-reversed list.
        mAdapter = new NewPersonCouponItemAdapter0(bean.getSkusList(), mContext);
        mRvCoupons.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRvCoupons.addItemDecoration(new DialogNewPersonItemDecoration(mContext, 0, 0, 0, 11.5f));
        mRvCoupons.setAdapter(mAdapter);
    }

    private void setMoreEvent(View view, MarketingNewPersonBean.DataMapBean.New0Bean bean) {
        if (view != null) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.close();
                    }
                    if (mMarketingListener != null) {
                        mMarketingListener.onClick();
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
                    // The dialog is closed before the listener is notified, so onCancel runs after
                    // close() has been requested.
                    if (dialog != null) {
                        dialog.close();
                    }
                    if (mMarketingListener != null) {
                        mMarketingListener.onCancel();
                    }
                }
            });
        }
    }
}
