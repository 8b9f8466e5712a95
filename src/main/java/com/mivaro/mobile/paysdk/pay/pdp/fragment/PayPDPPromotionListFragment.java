/*
 * Shows the promotions available for a pay method in a PDP sheet. Its data comes from the hosting
 * activity's intent under the key "recommendInfo". initChildData reads that data, sets up the
 * title bar from its pay label code, and calls mountData. mountData fills a list adapter and, for
 * the "EPP_OCPAY" label, up to three fixed rows, each with an icon, a name and a tip. The base
 * class calls initChildView before initChildData, so every view field and the adapter exist by the
 * time the data methods use them.
 */
package com.mivaro.mobile.paysdk.pay.pdp.fragment;

import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesPDPOcpsBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesPDPPromotion;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesPDPResponseBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesPromotionDetail;
import com.mivaro.mobile.paysdk.pay.common.imagework.ImageNetListener;
import com.mivaro.mobile.paysdk.pay.common.imagework.ImageWorker;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;
import com.mivaro.mobile.paysdk.pay.pdp.adapter.PayPDPPromotionListAdapter;

import java.util.ArrayList;

/**
 * 优惠活动列表页
 */
public class PayPDPPromotionListFragment extends PayPDPBaseFragment {

    /**
     * Read from the intent and used by both initTitileView and mountData, so it must be set before
     * either of them runs.
     */
    private PayModesPDPResponseBean payModesPDPResponseBean;
    private ListView promotionList;
    private TextView promotionBottm;
    private PayPDPPromotionListAdapter adapter;

    /**
     * A fixed block of up to three rows used only for the EPP_OCPAY label; showOcpsPromotion is
     * the only method that makes these rows visible.
     */
    private LinearLayout promotionOcpay;
    private TextView promotionTitle;
    private LinearLayout promotionOne;
    private ImageView promotionIconOne;
    private TextView promotionNameOne;
    private TextView promotionTipsOne;
    private LinearLayout promotionTwo;
    private ImageView promotionIconTwo;
    private TextView promotionNameTwo;
    private TextView promotionTipsTwo;
    private LinearLayout promotionThree;
    private ImageView promotionIconThree;
    private TextView promotionNameThree;
    private TextView promotionTipsThree;

    /**
     * Created in initChildData before mountData runs, because showOcpsPromotion loads the row
     * icons through it.
     */
    ImageLoader mImageLoader;

    @Override
    protected void initChildData() {
        // Assumes the intent carries a parcelable under "recommendInfo" whose pay-more detail is
        // non-null, since mountData dereferences both without checks.
        payModesPDPResponseBean = getActivity().getIntent().getParcelableExtra("recommendInfo");
        // Runs before mountData and needs promotionTitle, which initChildView has already bound.
        initTitileView();
        mImageLoader = new ImageWorker();
        mountData();
    }

    /**
     * Builds the list in display order: a real-auth coupon entry first, when it has a coupon URL,
     * then the server's promotion list. For example, a coupon plus two promotions gives three
     * rows, with the coupon row at position 0.
     */
    private void mountData() {
        PayModesPromotionDetail promotionDetail = payModesPDPResponseBean.getPayMoreDetail().getPromotionDetail();
        if (null != promotionDetail) {
            if (null != promotionDetail.getRealAuthActivityInfo() && !TextUtils.isEmpty(promotionDetail.getRealAuthActivityInfo().getRealAuthCouponUrl())) {
                adapter.setCertInfo(promotionDetail.getRealAuthActivityInfo());
                PayModesPDPPromotion item = new PayModesPDPPromotion();
                item.setPromotionName(promotionDetail.getRealAuthActivityInfo().getRealAuthCouponDesc());
                item.setPromotionType(ResUtil.getString(R.string.sheet_pay_pdp_promotion_item_get_cash));
                adapter.addItem(item);
            }
            if (null != promotionDetail.getPromotionList() && promotionDetail.getPromotionList().size() > 0) {
                adapter.addAll(promotionDetail.getPromotionList());
            }

            // The fixed rows are filled only for this label; any other label leaves promotionOcpay
            // as the layout set it.
            if ("EPP_OCPAY".equals(payModesPDPResponseBean.getPayLabelCode())) {
                showOcpsPromotion(promotionDetail);
            }

            // An empty statement keeps whatever text the layout gives the bottom view.
            if (!TextUtils.isEmpty(promotionDetail.getStatement())) {
                promotionBottm.setText(promotionDetail.getStatement());
            }
        }
        // Attached after all items are added, and also when there is no detail, so the list always
        // gets an adapter, even an empty one.
        promotionList.setAdapter(adapter);
    }

    /**
     * Fills the fixed rows from the first three entries of the title list; entries beyond the
     * third are ignored. With two entries, rows one and two are filled and made visible, while row
     * three stays as laid out.
     */
    private void showOcpsPromotion(PayModesPromotionDetail promotionDetail) {
        ArrayList<PayModesPDPOcpsBean> promotionTitleList = promotionDetail.getOcpsDetailTitleList();
        boolean rowShown = false;
        if (promotionTitleList != null && promotionTitleList.size() > 0) {
            promotionOcpay.setVisibility(View.VISIBLE);
            if (promotionTitleList.size() > 0) {
                promotionOne.setVisibility(View.VISIBLE);
                promotionNameOne.setText(promotionTitleList.get(0).getOcpsDetailTitleTipsOne());
                promotionTipsOne.setText(promotionTitleList.get(0).getOcpsDetailTitleTipsTwo());
                ImageLoader.ImageListener listener = ImageNetListener.getImageListener(promotionIconOne, R.drawable.paysdk_fastpay_default_logo);
                // Icon loading errors are caught per row and only logged, so one bad URL does not
                // stop the remaining rows from being filled.
                try {
                    mImageLoader.get(promotionTitleList.get(0).getOcpsDetailTitleIconUrl(), listener);
                } catch (Exception e) {
                    LogUtils.e("logoUrl is illegal " + e.getMessage());
                }
                rowShown = true;
            }
            if (promotionTitleList.size() > 1) {
                promotionTwo.setVisibility(View.VISIBLE);
                promotionNameTwo.setText(promotionTitleList.get(1).getOcpsDetailTitleTipsOne());
                promotionTipsTwo.setText(promotionTitleList.get(1).getOcpsDetailTitleTipsTwo());
                ImageLoader.ImageListener listener = ImageNetListener.getImageListener(promotionIconTwo, R.drawable.paysdk_fastpay_default_logo);
                try {
                    mImageLoader.get(promotionTitleList.get(1).getOcpsDetailTitleIconUrl(), listener);
                } catch (Exception e) {
                    LogUtils.e("logoUrl is illegal " + e.getMessage());
                }
                rowShown = true;
            }
            if (promotionTitleList.size() > 2) {
                promotionThree.setVisibility(View.VISIBLE);
                promotionNameThree.setText(promotionTitleList.get(2).getOcpsDetailTitleTipsOne());
                promotionTipsThree.setText(promotionTitleList.get(2).getOcpsDetailTitleTipsTwo());
                ImageLoader.ImageListener listener = ImageNetListener.getImageListener(promotionIconThree, R.drawable.paysdk_fastpay_default_logo);
                try {
                    mImageLoader.get(promotionTitleList.get(2).getOcpsDetailTitleIconUrl(), listener);
                } catch (Exception e) {
                    LogUtils.e("logoUrl is illegal " + e.getMessage());
                }
                rowShown = true;
            }
        }
        // When any row is shown, the title gets an 18dp top margin, converted to pixels for the
        // current density. The new WRAP_CONTENT params replace whatever params the title had, and
        // only the top margin is set.
        if (rowShown) {
            int dp = ResUtil.dip2px(getContext(), 18);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, dp, 0, 0);
            promotionTitle.setLayoutParams(layoutParams);
        }
    }

    /**
     * 为 RXF 添加 footerView
     */
    public void addRxfFooterView(String footerText) {
        // Needs promotionList to be bound, so this can only be called after onCreateView has run.
        // Each call adds one more 12sp light-gray footer.
        TextView footer = new TextView(this.getContext());
        footer.setText(footerText);
        footer.setTextColor(ResUtil.getColor(R.color.paysdk_color_light_gray));
        footer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        promotionList.addFooterView(footer);
    }

    @Override
    protected void initChildView(View window) {
        promotionOcpay = (LinearLayout) getView(window, R.id.sheet_pay_pdp_promotion_ocpay);
        promotionList = (ListView) getView(window, R.id.sheet_pay_pdp_promotion_list);
        promotionBottm = (TextView) getView(window, R.id.sheet_pay_pdp_promotion_bottom);
        promotionTitle = (TextView) getView(window, R.id.sheet_pay_pdp_promotion_title);
        promotionOne = (LinearLayout) getView(window, R.id.sheet_pay_pdp_promotion_one);
        promotionIconOne = (ImageView) getView(window, R.id.sheet_pay_pdp_promotion_icon_one);
        promotionNameOne = (TextView) getView(window, R.id.sheet_pay_pdp_promotion_name_one);
        promotionTipsOne = (TextView) getView(window, R.id.sheet_pay_pdp_promotion_tips_one);
        promotionTwo = (LinearLayout) getView(window, R.id.sheet_pay_pdp_promotion_two);
        promotionIconTwo = (ImageView) getView(window, R.id.sheet_pay_pdp_promotion_icon_two);
        promotionNameTwo = (TextView) getView(window, R.id.sheet_pay_pdp_promotion_name_two);
        promotionTipsTwo = (TextView) getView(window, R.id.sheet_pay_pdp_promotion_tips_two);
        promotionThree = (LinearLayout) getView(window, R.id.sheet_pay_pdp_promotion_three);
        promotionIconThree = (ImageView) getView(window, R.id.sheet_pay_pdp_promotion_icon_three);
        promotionNameThree = (TextView) getView(window, R.id.sheet_pay_pdp_promotion_name_three);
        promotionTipsThree = (TextView) getView(window, R.id.sheet_pay_pdp_promotion_tips_three);
        // Created here, not in initChildData, so the adapter exists before mountData adds items to
        // it.
        adapter = new PayPDPPromotionListAdapter(getActivity());
    }

    private void initTitileView() {
        pdpSheetTitleBar.setTitleBarInterface(new SheetPayTitleBar.TitleBarInterface() {

            @Override
            public void onTitleBarClickListener(int position) {
                // Only position 1 reacts, ending the SDK choice flow with an ABORT result; other
                // positions do nothing.
                if (position == 1) {
                    SDKUtils.exitChooseSDK(SNPay.SDKResult.ABORT);
                }
            }

        });
        // Uses the same label test as mountData: EPP_OCPAY gets its own title string and an HTML
        // title with a colored span, while other labels use string resources.
        if ("EPP_OCPAY".equals(payModesPDPResponseBean.getPayLabelCode())) {
            pdpSheetTitleBar.initTitleBar(R.string.paysdk_app_title_fastpay_opay, 1, 1001);
            promotionTitle.setText(Html.fromHtml("使用<font color=\"#333333\">一键付</font>可参加以下优惠活动"));
        } else {
            pdpSheetTitleBar.initTitleBar(R.string.sheet_pay_pdp_suning_pay, 1, 1001);
            promotionTitle.setText(ResUtil.getString(R.string.sheet_pay_pdp_promotion_title));
        }
        pdpSheetTitleBar.initTitleRight(R.drawable.paysdk2_close);
        pdpSheetTitleBar.setBackTransparent();
    }

    @Override
    public int setContentView() {
        // The base class inflates this layout and places it inside its sheet frame.
        return R.layout.sheet_pay_pdp_promotion_list_fragment;
    }

}
