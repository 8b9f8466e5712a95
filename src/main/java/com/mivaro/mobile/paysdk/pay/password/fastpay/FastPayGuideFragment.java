/*
 * Builds the one-tap-pay guide screen from a SingleClickPayLeadInfo passed in the host activity's
 * intent under "singleClickPayLeadInfo". onCreateView inflates the layout, binds the views, reads
 * that info, then loads the campaign and sale images through the ImageWorker created in onCreate.
 * The info object is shared state: the clickable spans and the click handler read it at click time
 * and open its agreement or detail H5 links only when they are present. The user can open the
 * agreement, decline, or start activation. Declining bumps a stored decline count and exits the
 * SDK with SUCCESS; activation goes through PasswordActionManager.
 */
package com.mivaro.mobile.paysdk.pay.password.fastpay;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;
import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.SingleClickPayLeadInfo;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.imagework.ImageNetListener;
import com.mivaro.mobile.paysdk.pay.common.imagework.ImageWorker;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.SdkPreferenceUtil;
import com.mivaro.mobile.paysdk.pay.password.manager.PasswordActionManager;

public class FastPayGuideFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Created in onCreate, before onCreateView issues the image loads that use it, and set to null
     * in onDestroy.
     */
    ImageLoader mImageLoader;
    //广告图片
    private ImageView campImg;
    //图文详情
    private ImageView saleImg;
    //一键付说明
    private TextView fastPayLab;
    //一键付授权协议
    private TextView fastpayProtocolLab;
    //稍后开启
    private TextView cancleLab;
    //开启免密付
    private View btnCommit;
    /**
     * Stays null when the intent carried no lead info, and every reader in this class checks for
     * null before use.
     */
    SingleClickPayLeadInfo singleClickPayInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mImageLoader = new ImageWorker();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paysdk2_fragment_fastpay_guide, null);
        interceptViewClickListener(view);
        // Order matters here. initView must bind fastPayLab before initData writes to it, and
        // initData must fill singleClickPayInfo before the two image methods read its links.
        initView(view);
        initData();
        initCampImg();
        initSaleImg();
        return view;
    }

    private void initView(View view) {
        campImg = view.findViewById(R.id.paysdk_fastpay_camp_img);
        saleImg = view.findViewById(R.id.paysdk_fastpay_sale_img);
        fastPayLab = view.findViewById(R.id.paysdk_fastpay_lab);
        fastpayProtocolLab = view.findViewById(R.id.paysdk_fastpay_protocal_lab);
        String text = "同意 《苏宁支付一键付授权协议》";
        // The agreement label text is fixed; initProtocol makes everything from index 2 onward
        // clickable.
        initProtocol(fastpayProtocolLab, text);
        cancleLab = view.findViewById(R.id.paysdk_cancle_lab);
        btnCommit = view.findViewById(R.id.paysdk_fastpay_btn);

        // A tap on the label outside the span also reaches onClick, which opens the same agreement
        // page as the span.
        fastpayProtocolLab.setOnClickListener(this);
        cancleLab.setOnClickListener(this);
        btnCommit.setOnClickListener(this);

    }

    private void initCampImg() {
        // Without a coupon link no request is made, yet the view is still made visible below. The
        // guide background drawable is handed to the listener for this load.
        if (singleClickPayInfo != null && !TextUtils.isEmpty(singleClickPayInfo.getOpenSingleClickRtnCouponLink())) {
            ImageLoader.ImageListener listener = ImageNetListener.getImageListener(campImg, R.drawable.paysdk_fastpay_guide_bg);
            // A failing get call is logged and swallowed, so a bad link cannot abort view
            // creation.
            try {
                mImageLoader.get(singleClickPayInfo.getOpenSingleClickRtnCouponLink(), listener);
            } catch (Exception e) {
                LogUtils.e("campImg is illegal " + e.getMessage());
            }
        }
        campImg.setVisibility(View.VISIBLE);
    }

    private void initSaleImg() {
        // Unlike the campaign image, the sale image becomes visible only when a sale link exists.
        // Its listener is given resource id 0 instead of a drawable.
        if (singleClickPayInfo != null && !TextUtils.isEmpty(singleClickPayInfo.getOpenSingleClickRtnSaleLink())) {
            ImageLoader.ImageListener listener = ImageNetListener.getImageListener(saleImg, 0);
            try {
                mImageLoader.get(singleClickPayInfo.getOpenSingleClickRtnSaleLink(), listener);
            } catch (Exception e) {
                LogUtils.e("saleImg is illegal " + e.getMessage());
            }
            saleImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Colors the clickable range 0xff3399ff with no underline. The span runs from index 2 to the
     * end, so for the fixed text the two leading characters stay plain and the space plus the
     * bracketed title act as the link.
     */
    public void initProtocol(TextView textView, String sourceStr) {
        //需要显示的文字部分
        SpannableString spanableInfo = new SpannableString(sourceStr);
        //添加点击事件
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // singleClickPayInfo is read at click time, so this works even though the span is
                // built in initView before initData loads the info.
                if (singleClickPayInfo != null && !TextUtils.isEmpty(singleClickPayInfo.getSingleClickPayUserAgreement())) {
                    ActivityUtil.RouteToH5(getActivity(), singleClickPayInfo.getSingleClickPayUserAgreement());
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xff3399ff);//设置字体颜色
                ds.setUnderlineText(false);//设置没有下划线
            }
        }, 2, sourceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //响应点击事件的时候，必须要设置 setMovementMethod，否则点击没效果。
        textView.setText(spanableInfo);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // 设置Link点击后的颜色为透明，否则会一直出现高亮。
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    private void initData() {
        // A missing extra leaves the field null, which takes the else branch and hides the
        // description label.
        singleClickPayInfo = (SingleClickPayLeadInfo) getActivity().getIntent().getParcelableExtra("singleClickPayLeadInfo");
        if (singleClickPayInfo != null) {
            // The clickable tail is always the last four characters, the "了解更多" link text. For
            // example, message "ABC" gives "ABC 了解更多" of length 8 and a span from 4 to 8, leaving
            // the joining space plain. An empty message gives " 了解更多" with a span from 1 to 5.
            String sourceStr = TextUtils.isEmpty(singleClickPayInfo.getSingleClickGuideMsg()) ? " 了解更多" : singleClickPayInfo.getSingleClickGuideMsg() + " 了解更多";
            //需要显示的文字部分
            SpannableString spanableInfo = new SpannableString(sourceStr);
            //添加点击事件
            spanableInfo.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    // Opens the detail H5 page only when a detail link exists; otherwise the tap
                    // does nothing.
                    if (singleClickPayInfo != null && !TextUtils.isEmpty(singleClickPayInfo.getSingleClickPayDetailLink())) {
                        ActivityUtil.RouteToH5(getActivity(), singleClickPayInfo.getSingleClickPayDetailLink());
                    }

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(0xff3399ff);//设置字体颜色
                    ds.setUnderlineText(false);//设置没有下划线
                }
            }, sourceStr.length() - 4, sourceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            //响应点击事件的时候，必须要设置 setMovementMethod，否则点击没效果。
            fastPayLab.setText(spanableInfo);
            fastPayLab.setMovementMethod(LinkMovementMethod.getInstance());
            // 设置Link点击后的颜色为透明，否则会一直出现高亮。
            fastPayLab.setHighlightColor(Color.TRANSPARENT);
            fastPayLab.setVisibility(View.VISIBLE);
        } else {
            fastPayLab.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.paysdk_fastpay_protocal_lab) {
            if (singleClickPayInfo != null && !TextUtils.isEmpty(singleClickPayInfo.getSingleClickPayUserAgreement())) {
                ActivityUtil.RouteToH5(getActivity(), singleClickPayInfo.getSingleClickPayUserAgreement());
            }
        } else if (id == R.id.paysdk_cancle_lab) {
            // The decline count is written before the SDK exits, and declining still reports
            // SUCCESS to the caller.
            updateNoAskCount();
            SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
        } else if (id == R.id.paysdk_fastpay_btn) {
            // Hands the activation flow to PasswordActionManager, with this fragment as its host.
            new PasswordActionManager().openFastPay(this);
        }
    }

    private void updateNoAskCount() {
        // Reads the stored decline count, or 0 if it was never saved, and writes it back plus one;
        // for example, 2 becomes 3.
        int count = SdkPreferenceUtil.getInt(CashierApplication.getInstance(), "fastPayNoAskCount", 0);
        count++;
        SdkPreferenceUtil.putInt(CashierApplication.getInstance(), "fastPayNoAskCount", count);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mImageLoader != null) {
            mImageLoader = null;
        }
    }
}
