/*
 * Renders installment options as list rows in one of two layouts chosen by listStatus. Status 2
 * uses the not-open views of sheet_pay_pdp_rxf_list_item, and every other status uses the opened
 * views. getView inflates or reuses a row and fills only the holder fields of the current branch.
 * It then binds the item to that branch: repayment text with its currency sign replaced, interest
 * and annualized-rate texts, up to two promotion texts, a promotion mark, and default-checked
 * styling. setListStatus only changes which branch later getView calls take.
 */
package com.mivaro.mobile.paysdk.pay.pdp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.kernel.adapter.SdkAdapter;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesInstallmentDetail;
import com.mivaro.mobile.paysdk.pay.common.utils.FunctionUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;

import java.util.ArrayList;

public class PayPDPRxfListAdapter extends SdkAdapter<PayModesInstallmentDetail> {

    private LayoutInflater inflater;
    private int selectIndex = 0;
    /**
     * The value 2 selects the not-open layout and any other value selects the opened layout;
     * getView reads it on every call, both to reuse rows and to bind them.
     */
    private int listStatus;
    private Context mContext;

    /**
     * listStatus sets the layout branch used for the first rows.
     */
    public PayPDPRxfListAdapter(Context context, int listStatus, int selectIndex) {
        datas = new ArrayList<>();
        this.selectIndex = selectIndex;
        this.listStatus = listStatus;
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Clears the inherited list and releases the inflater; after this no new row can be inflated.
     */
    public void destory() {
        super.clearList();
        inflater = null;
    }

    /**
     * Holders keep only the views for the status in force when their row was inflated. A row
     * recycled across a status change has null fields for the new branch, so getView inflates a
     * new row in its place.
     */
    public void setListStatus(int status) {
        listStatus = status;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // The ternary tests the container field of the current branch. getTag always returns a
        // ViewHolder here, because each row this adapter creates is tagged before it is returned,
        // and a null container means the row was built for the other status.
        if (convertView == null || (2 == listStatus ? ((ViewHolder) convertView.getTag()).proRxfItemNotOpen
                : ((ViewHolder) convertView.getTag()).proRxfItemOpened) == null) {
            // Inflated with a null parent, so the root's XML layout params are not applied to the
            // row.
            convertView = inflater.inflate(R.layout.sheet_pay_pdp_rxf_list_item, null);
            viewHolder = new ViewHolder();
            // Only the active branch's views are looked up, leaving the other group of holder
            // fields null, which is what the reuse test above depends on.
            if (2 == listStatus) {/*勾选开通订单*/
                viewHolder.proRxfItemNotOpen = (RelativeLayout) convertView.findViewById(R.id.pdp_rxf_item_not_open);
                viewHolder.proRxfItemNotOpenPrice = (TextView) convertView.findViewById(R.id.pdp_rxf_item_not_open_price);
                viewHolder.proRxfItemNotOpenRecommend = (TextView) convertView.findViewById(R.id.pdp_rxf_item_not_open_recommend);
                viewHolder.proRxfItemNotOpenPromotionOne = (TextView) convertView.findViewById(R.id.pdp_rxf_item_not_open_promotion_one);
                viewHolder.proRxfItemNotOpenPromotionTwo = (TextView) convertView.findViewById(R.id.pdp_rxf_item_not_open_promotion_two);
                viewHolder.proRxfItemNotOpenPriceTips = (TextView) convertView.findViewById(R.id.pdp_rxf_item_not_open_price_tips);
                viewHolder.proRxfItemNotOpenPriceInstallment = (TextView) convertView.findViewById(R.id.pdp_rxf_item_not_open_price_installment);
                viewHolder.proRxfItemNotOpenPromotion = (TextView) convertView.findViewById(R.id.pdp_rxf_item_not_open_promotion_mark);
                viewHolder.proRxfItemNotOpenPromotionLayout = (RelativeLayout) convertView.findViewById(R.id.pdp_rxf_item_not_open_promotion_mark_layout);
                viewHolder.proRxfItemNotOpenTitleLayout = (LinearLayout) convertView.findViewById(R.id.pdp_rxf_item_not_open_title);
            } else {/*已开通或待开通*/
                viewHolder.proRxfItemOpened = (RelativeLayout) convertView.findViewById(R.id.pdp_rxf_item_opened);
                viewHolder.proRxfItemOpenedPrice = (TextView) convertView.findViewById(R.id.pdp_rxf_item_opened_price);
                viewHolder.proRxfItemOpenedPromotionOne = (TextView) convertView.findViewById(R.id.pdp_rxf_item_opened_promotion_one);
                viewHolder.proRxfItemOpenedPromotionTwo = (TextView) convertView.findViewById(R.id.pdp_rxf_item_opened_promotion_two);
                viewHolder.proRxfItemOpenedPriceTips = (TextView) convertView.findViewById(R.id.pdp_rxf_item_opened_price_tips);
                viewHolder.proRxfItemOpenedPriceInstallment = (TextView) convertView.findViewById(R.id.pdp_rxf_item_opened_price_installment);
                viewHolder.proRxfItemOpenedSelected = (ImageView) convertView.findViewById(R.id.pdp_rxf_item_opened_selected);
                viewHolder.proRxfItemOpenPromotion = (TextView) convertView.findViewById(R.id.pdp_rxf_item_open_promotion_mark);
                viewHolder.proRxfItemOpenPromotionLayout = (RelativeLayout) convertView.findViewById(R.id.pdp_rxf_item_open_promotion_mark_layout);
                viewHolder.proRxfItemOpenTitleLayout = (LinearLayout) convertView.findViewById(R.id.pdp_rxf_item_opened_title);
            }
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The bind below reads only getItem(position), so every property set in a branch has to be
        // set in all of its cases for recycled rows to show current data.
        PayModesInstallmentDetail payModesInstallmentDetail = getItem(position);
        String repaymentDesc = payModesInstallmentDetail.getRepaymentDesc();
        if (!TextUtils.isEmpty(repaymentDesc)) {
            // Every "￥" in the repayment text is replaced by the paysdk_pay_orignal_money_mark
            // string; null or empty text reaches setText unchanged.
            repaymentDesc = repaymentDesc.replace("￥", ResUtil.getString(R.string.paysdk_pay_orignal_money_mark));
        }
        // Width budget for the promotion texts: screen width minus 150 dp. On a 1080 px screen at
        // density 3, 150 dp is 450 px, so maxWidth is 630 px and a halved first promotion is
        // capped at 315 px.
        int maxWidth = FunctionUtils.getScreenWidth(mContext) - ResUtil.dip2px(mContext, 150f);
        if (2 == listStatus) {/*勾选开通订单*/

            // The branch container is set visible on every bind, whatever visibility the layout
            // gives it.
            viewHolder.proRxfItemNotOpen.setVisibility(View.VISIBLE);
            viewHolder.proRxfItemNotOpenPrice.setText(repaymentDesc);/*价格替换人民币符号*/
            // The interest text is set unconditionally, so an empty value clears the view but
            // leaves it visible.
            viewHolder.proRxfItemNotOpenPriceTips.setText(payModesInstallmentDetail.getInterestDesc());
            /*添加年化利率说明*/
            if (!TextUtils.isEmpty(payModesInstallmentDetail.getAnnualizedRateTips())) {
                // The annualized-rate line shows only for non-empty tips and is hidden otherwise,
                // so old text on recycled rows disappears.
                viewHolder.proRxfItemNotOpenPriceInstallment.setText(payModesInstallmentDetail.getAnnualizedRateTips());
                viewHolder.proRxfItemNotOpenPriceInstallment.setVisibility(View.VISIBLE);
            } else {
                viewHolder.proRxfItemNotOpenPriceInstallment.setVisibility(View.GONE);
            }

            /*有第二条优惠时，两条优惠各占一半宽度*/
            if (payModesInstallmentDetail.getPromotionList() != null && payModesInstallmentDetail.getPromotionList().size() > 1) {
                if (!TextUtils.isEmpty(payModesInstallmentDetail.getPromotionList().get(1))) {
                    viewHolder.proRxfItemNotOpenPromotionOne.setMaxWidth(maxWidth / 2);
                    viewHolder.proRxfItemNotOpenPromotionTwo.setVisibility(View.VISIBLE);
                    viewHolder.proRxfItemNotOpenPromotionTwo.setText(payModesInstallmentDetail.getPromotionList().get(1));
                } else {
                    // A list whose second entry is empty, a one-entry list or no list at all gives
                    // the first promotion the full maxWidth and hides the second.
                    viewHolder.proRxfItemNotOpenPromotionTwo.setVisibility(View.GONE);
                    viewHolder.proRxfItemNotOpenPromotionOne.setMaxWidth(maxWidth);
                }
            } else {
                viewHolder.proRxfItemNotOpenPromotionOne.setMaxWidth(maxWidth);
                viewHolder.proRxfItemNotOpenPromotionTwo.setVisibility(View.GONE);
            }

            // Visibility of the first promotion is decided apart from its width. An empty first
            // entry beside a non-empty second is hidden, so only the second shows, while the
            // hidden first still holds half width.
            if ((payModesInstallmentDetail.getPromotionList() != null && payModesInstallmentDetail.getPromotionList().size() > 0)) {
                if (TextUtils.isEmpty(payModesInstallmentDetail.getPromotionList().get(0))) {
                    viewHolder.proRxfItemNotOpenPromotionOne.setVisibility(View.GONE);
                } else {
                    viewHolder.proRxfItemNotOpenPromotionOne.setVisibility(View.VISIBLE);
                    viewHolder.proRxfItemNotOpenPromotionOne.setText(payModesInstallmentDetail.getPromotionList().get(0));
                }
            } else {
                viewHolder.proRxfItemNotOpenPromotionOne.setVisibility(View.GONE);
            }

            // Mark precedence: an interest-free flag of "1" shows the fixed
            // sheet_pay_pdp_rxf_promotion text; otherwise a non-empty discount is shown; otherwise
            // the whole mark layout is hidden.
            if ("1".equals(payModesInstallmentDetail.getInterestFreeFlag())) {
                viewHolder.proRxfItemNotOpenPromotionLayout.setVisibility(View.VISIBLE);
                viewHolder.proRxfItemNotOpenPromotion.setText(ResUtil.getString(R.string.sheet_pay_pdp_rxf_promotion));
            } else {
                if (!TextUtils.isEmpty(payModesInstallmentDetail.getDiscount())) {
                    viewHolder.proRxfItemNotOpenPromotionLayout.setVisibility(View.VISIBLE);
                    viewHolder.proRxfItemNotOpenPromotion.setText(payModesInstallmentDetail.getDiscount());
                } else {
                    viewHolder.proRxfItemNotOpenPromotionLayout.setVisibility(View.GONE);
                }
            }
            /*默认选中的一期显示推荐标记*/
            if ("1".equals(payModesInstallmentDetail.getDefaultChecked())) {
                // Status 2 rows show only a recommend tag for the default-checked item; their
                // colours and background never change.
                viewHolder.proRxfItemNotOpenRecommend.setVisibility(View.VISIBLE);
            } else {
                viewHolder.proRxfItemNotOpenRecommend.setVisibility(View.GONE);
            }
        } else { /*已开通或待开通*/
            // The binding below applies the status 2 rules to the opened views, so a rule changed
            // in one branch has to be changed in the other as well.
            viewHolder.proRxfItemOpened.setVisibility(View.VISIBLE);
            viewHolder.proRxfItemOpenedPrice.setText(repaymentDesc);/*价格替换人民币符号*/
            // As in the other branch, empty interest text clears the view without hiding it.
            viewHolder.proRxfItemOpenedPriceTips.setText(payModesInstallmentDetail.getInterestDesc());
            /*添加年化利率说明*/
            if (!TextUtils.isEmpty(payModesInstallmentDetail.getAnnualizedRateTips())) {
                viewHolder.proRxfItemOpenedPriceInstallment.setText(payModesInstallmentDetail.getAnnualizedRateTips());
                viewHolder.proRxfItemOpenedPriceInstallment.setVisibility(View.VISIBLE);
            } else {
                viewHolder.proRxfItemOpenedPriceInstallment.setVisibility(View.GONE);
            }

            /*有第二条优惠时，两条优惠各占一半宽度*/
            if (payModesInstallmentDetail.getPromotionList() != null && payModesInstallmentDetail.getPromotionList().size() > 1) {
                if (!TextUtils.isEmpty(payModesInstallmentDetail.getPromotionList().get(1))) {
                    // Width split as in the status 2 branch: half of maxWidth only when a
                    // non-empty second promotion exists.
                    viewHolder.proRxfItemOpenedPromotionOne.setMaxWidth(maxWidth / 2);
                    viewHolder.proRxfItemOpenedPromotionTwo.setVisibility(View.VISIBLE);
                    viewHolder.proRxfItemOpenedPromotionTwo.setText(payModesInstallmentDetail.getPromotionList().get(1));
                } else {
                    viewHolder.proRxfItemOpenedPromotionOne.setMaxWidth(maxWidth);
                    viewHolder.proRxfItemOpenedPromotionTwo.setVisibility(View.GONE);
                }
            } else {
                viewHolder.proRxfItemOpenedPromotionOne.setMaxWidth(maxWidth);
                viewHolder.proRxfItemOpenedPromotionTwo.setVisibility(View.GONE);
            }

            // The first promotion again shows only for a non-empty first entry, whatever width it
            // was given.
            if ((payModesInstallmentDetail.getPromotionList() != null && payModesInstallmentDetail.getPromotionList().size() > 0)) {
                if (TextUtils.isEmpty(payModesInstallmentDetail.getPromotionList().get(0))) {
                    viewHolder.proRxfItemOpenedPromotionOne.setVisibility(View.GONE);
                } else {
                    viewHolder.proRxfItemOpenedPromotionOne.setVisibility(View.VISIBLE);
                    viewHolder.proRxfItemOpenedPromotionOne.setText(payModesInstallmentDetail.getPromotionList().get(0));
                }
            } else {
                viewHolder.proRxfItemOpenedPromotionOne.setVisibility(View.GONE);
            }

            // Same mark precedence as the status 2 branch: the interest-free flag first, then the
            // discount, else hidden.
            if ("1".equals(payModesInstallmentDetail.getInterestFreeFlag())) {
                viewHolder.proRxfItemOpenPromotionLayout.setVisibility(View.VISIBLE);
                viewHolder.proRxfItemOpenPromotion.setText(ResUtil.getString(R.string.sheet_pay_pdp_rxf_promotion));
            } else {
                if (!TextUtils.isEmpty(payModesInstallmentDetail.getDiscount())) {
                    viewHolder.proRxfItemOpenPromotionLayout.setVisibility(View.VISIBLE);
                    viewHolder.proRxfItemOpenPromotion.setText(payModesInstallmentDetail.getDiscount());
                } else {
                    viewHolder.proRxfItemOpenPromotionLayout.setVisibility(View.GONE);
                }
            }

            // A default-checked value of "1" gives the selected look: check icon, highlighted
            // price and tip colours, and the selected background. Any other value sets the icon,
            // both colours and the background back, because these properties stay on a recycled
            // view.
            if ("1".equals(payModesInstallmentDetail.getDefaultChecked())) {
                viewHolder.proRxfItemOpenedSelected.setVisibility(View.VISIBLE);
                viewHolder.proRxfItemOpenedPrice.setTextColor(ResUtil.getColor(R.color.sheet_pay_pdp_promotion_list_item_mark));
                viewHolder.proRxfItemOpenedPriceTips.setTextColor(ResUtil.getColor(R.color.sheet_pay_pdp_promotion_list_item_mark));
                viewHolder.proRxfItemOpened.setBackgroundResource(R.drawable.sheet_pay_pdp_rxf_item_select_bg);
            } else {
                viewHolder.proRxfItemOpenedSelected.setVisibility(View.GONE);
                viewHolder.proRxfItemOpenedPrice.setTextColor(ResUtil.getColor(R.color.paysdk_pdp_sheet_title));
                viewHolder.proRxfItemOpenedPriceTips.setTextColor(ResUtil.getColor(R.color.paysdk_color_light_gray));
                viewHolder.proRxfItemOpened.setBackgroundResource(R.drawable.sheet_pay_pdp_rxf_item_open_bg);
            }
        }
        return convertView;
    }

    /**
     * Holds the views of both layouts, but each instance fills only one group; getView tests the
     * container of the group left null to spot a row built for the other status.
     */
    class ViewHolder {
        /**
         * Not-open group, filled only when the holder was created while listStatus was 2.
         */
        RelativeLayout proRxfItemNotOpen;/*勾选开通订单*/
        TextView proRxfItemNotOpenPrice;
        TextView proRxfItemNotOpenRecommend;
        TextView proRxfItemNotOpenPromotionOne;
        TextView proRxfItemNotOpenPromotionTwo;
        TextView proRxfItemNotOpenPriceTips;
        TextView proRxfItemNotOpenPriceInstallment;
        TextView proRxfItemNotOpenPromotion;
        RelativeLayout proRxfItemNotOpenPromotionLayout;
        LinearLayout proRxfItemNotOpenTitleLayout;

        /**
         * Opened group, filled only when the holder was created while listStatus was anything but
         * 2.
         */
        RelativeLayout proRxfItemOpened;
        TextView proRxfItemOpenedPrice;
        TextView proRxfItemOpenedPromotionOne;
        TextView proRxfItemOpenedPromotionTwo;
        TextView proRxfItemOpenedPriceTips;
        TextView proRxfItemOpenedPriceInstallment;
        ImageView proRxfItemOpenedSelected;
        TextView proRxfItemOpenPromotion;
        RelativeLayout proRxfItemOpenPromotionLayout;
        LinearLayout proRxfItemOpenTitleLayout;

    }
}
