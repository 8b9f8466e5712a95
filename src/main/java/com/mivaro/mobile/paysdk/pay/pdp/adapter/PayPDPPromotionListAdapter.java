/*
 * Renders coupon promotions as list rows and, on the first row only, offers a real-name coupon
 * action when the certInfo passed through setCertInfo qualifies. Tapping that row runs toRealAuth,
 * which performs a trust login against the built coupon URL. Its callback calls receiveCoupon
 * whatever the result, and receiveCoupon opens the same URL in CommonWapActivity with request code
 * 1. getCouponUrl builds the URL for both steps. The context given to the constructor must be an
 * Activity, since both steps cast it.
 */
package com.mivaro.mobile.paysdk.pay.pdp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.SNTrustLoginManager;
import com.mivaro.mobile.paysdk.kernel.config.ConfigNetwork;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.config.SNPayCookieType;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;
import com.mivaro.mobile.paysdk.kernel.wap.CommonWapActivity;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.kernel.adapter.SdkAdapter;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesPDPPromotion;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesRealAuthActivityInfo;

import java.util.ArrayList;

public class PayPDPPromotionListAdapter extends SdkAdapter<PayModesPDPPromotion> {

    private LayoutInflater inflater;
    private Context mContext;
    private PayModesRealAuthActivityInfo certInfo;

    /**
     * The context is kept for the Activity casts in toRealAuth and receiveCoupon; the inherited
     * datas list starts empty.
     */
    public PayPDPPromotionListAdapter(Context context) {
        datas = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        mContext = context;
    }

    /**
     * Clears the inherited list and drops the inflater, so getView cannot inflate new rows
     * afterwards.
     */
    public void destory() {
        super.clearList();
        inflater = null;
    }


    /**
     * Read by getView and again by both coupon steps, which dereference it without a null check,
     * so it must be set before a qualifying row can be tapped.
     */
    public void setCertInfo(PayModesRealAuthActivityInfo certInfo) {
        this.certInfo = certInfo;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.sheet_pay_pdp_promotion_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.promotionCertLayout = (RelativeLayout) convertView.findViewById(R.id.sheet_pay_pdp_promotion_item);
            viewHolder.promotionDetail = (TextView) convertView.findViewById(R.id.sheet_pay_pdp_promotion_item_content);
            viewHolder.promotionName = (TextView) convertView.findViewById(R.id.sheet_pay_pdp_promotion_item_name);
            viewHolder.promotionCash = (LinearLayout) convertView.findViewById(R.id.sheet_pay_pdp_promotion_item_cash);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        /*
         * 实名认证领券
         * 条件：1、列表第一项 2、有实名认证信息返回，领券地址不为空且realAuthFlag为"0"
         */
        if (0 == position && certInfo != null && !TextUtils.isEmpty(certInfo.getRealAuthCouponUrl()) &&
                "0".equals(certInfo.getRealAuthFlag())) {
            //跳转领券
            viewHolder.promotionCertLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toRealAuth();

                }
            });
            // The cash marker and the click action appear together, only on position 0, and only
            // when certInfo has a non-empty coupon URL and realAuthFlag "0".
            viewHolder.promotionCash.setVisibility(View.VISIBLE);
        } else {
            // A recycled row may still carry the listener and marker from position 0, so both are
            // cleared for every other row.
            viewHolder.promotionCertLayout.setOnClickListener(null);
            viewHolder.promotionCash.setVisibility(View.GONE);
        }

        /**
         * 正常优惠券列表处理
         */
        if (!TextUtils.isEmpty(getItem(position).getPromotionType())) {
            viewHolder.promotionName.setVisibility(View.VISIBLE);
            String name = "";
            if (getItem(position).getPromotionType().length() == 2) {
                name = getItem(position).getPromotionType().charAt(0) + "\u3000" + getItem(position).getPromotionType().charAt(1);
            } else {
                name = getItem(position).getPromotionType();
            }
            viewHolder.promotionName.setText(name);
        } else {
            viewHolder.promotionName.setVisibility(View.GONE);
        }

        // Each text view is hidden when its value is empty, so a recycled row never shows the
        // previous item's text.
        if (!TextUtils.isEmpty(getItem(position).getPromotionName())) {
            viewHolder.promotionDetail.setVisibility(View.VISIBLE);
            viewHolder.promotionDetail.setText(getItem(position).getPromotionName());
        } else {
            viewHolder.promotionDetail.setVisibility(View.GONE);
        }
        return convertView;
    }


    class ViewHolder {
        RelativeLayout promotionCertLayout;
        TextView promotionName;
        TextView promotionDetail;
        LinearLayout promotionCash;
    }

    private void toRealAuth() {
        // The login result and message are ignored, so receiveCoupon runs after both success and
        // failure.
        SNTrustLoginManager.getInstance().executeTrustLogin((Activity)mContext, SNPayCookieType.PWDSDK, getCouponUrl(certInfo.getRealAuthCouponUrl()), new SNTrustLoginManager.TrustLoginListener() {
            @Override
            public void onTrustLoginCallBack(KernelConfig.SDKResult result, String message) {
                receiveCoupon();
            }
        });

    }

    private void receiveCoupon() {
        // The URL is read again from certInfo at callback time; if it is empty by then, the method
        // returns without opening anything.
        final String couponUrl = certInfo.getRealAuthCouponUrl();
        if (TextUtils.isEmpty(couponUrl)) {
            return;
        }
        final Activity context = (Activity) mContext;
        final Intent intent = new Intent(context, CommonWapActivity.class);
        intent.putExtra("url", getCouponUrl(couponUrl));
        // The result comes back to the hosting activity's onActivityResult under request code 1.
        context.startActivityForResult(intent, 1);

    }

    /**
     * Appends the parameters with "&" and without encoding. For url U and completion target T, an
     * isEbuy build gives U&source=00&backUrl=T and any other build gives U&backUrl=T; the result
     * is also logged at debug level.
     */
    private String getCouponUrl(String url) {
        StringBuilder sb = new StringBuilder();
        if (PayKernelApplication.isEbuy()) {
            sb.append(url).append("&source=00").append("&backUrl=").append(ConfigNetwork.getInstance().getCouponCompletTarget);
        } else {
            sb.append(url).append("&backUrl=").append(ConfigNetwork.getInstance().getCouponCompletTarget);
        }
        LogUtils.d("PayPDPPromotionListAdapter", sb.toString());
        return sb.toString();
    }

}
