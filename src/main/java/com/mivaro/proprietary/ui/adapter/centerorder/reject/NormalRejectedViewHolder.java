/*
 * Binds a read-only product row of a reject list, showing the same name, unit price, quantity,
 * image and warranty lines as the selectable row. It adds a status label and disables the
 * checkbox. setData does all the work on each bind and installs no click handler, so this holder
 * has no callback to set. Each view it writes is set or cleared on every call, which keeps
 * recycled rows from showing an earlier item's values.
 */
package com.mivaro.proprietary.ui.adapter.centerorder.reject;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.centerorder.RejectBean;
import com.mivaro.proprietary.common.model.centerorder.RejectOrderBean;
import com.mivaro.proprietary.common.model.centerorder.WarrantyBean;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.utils.ImageURIBuilder;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.widget.CheckedImageView;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.List;

public class NormalRejectedViewHolder extends AbstractRejectViewHolder {
    private final SimpleDraweeView rejectPhotoIv;
    private final CheckedImageView rejectStateCb;
    private final TextView rejectProductNameTv;
    private final TextView rejectProductPromotionTv;
    private final TextView rejectProductQuantityTv;
    private final TextView rejectProductStateTv;
    private final LinearLayout warrantyLlyt;

    public NormalRejectedViewHolder(View itemView) {
        super(itemView);
        rejectStateCb = itemView.findViewById(R.id.reject_state_cb);
        rejectProductNameTv = itemView.findViewById(R.id.reject_product_name_tv);
        rejectProductPromotionTv = itemView.findViewById(R.id.reject_product_promotion_tv);
        rejectProductQuantityTv = itemView.findViewById(R.id.reject_product_quantity_tv);
        rejectProductStateTv = itemView.findViewById(R.id.reject_product_state);
        warrantyLlyt = itemView.findViewById(R.id.warranty_wrapLayout);
        rejectPhotoIv = itemView.findViewById(R.id.reject_photo_iv);
        // Read once here; a true value swaps the checkbox drawable for the lifetime of this
        // holder.
        boolean zsThemType = ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false);
        if (zsThemType) {
            rejectStateCb.setImageResource(R.drawable.check_box_company_red);
        }
    }

    @Override
    public void setData(Context context, int position, List<RejectBean> rejectBeans) {
        // The entry at position must wrap an ItemListBean, or this cast throws.
        RejectOrderBean.DataBean.ItemListBean itemBean = (RejectOrderBean.DataBean.ItemListBean) rejectBeans.get(position).getBean();
        rejectStateCb.setChecked(itemBean.isChecked());

        rejectProductNameTv.setText(itemBean.getCommdtyName());
        rejectProductPromotionTv.setText(!TextUtils.isEmpty(itemBean.getUnitPrice()) ? StringUtils.getInputFormatePriceBlank(itemBean.getUnitPrice()) : "");
        rejectProductQuantityTv.setText("x" + itemBean.getQuantiy());
        // TextUtils.equals accepts null, so a missing status falls to the else branch and clears
        // the label instead of throwing.
        if (TextUtils.equals(itemBean.getRejectionItemStatus(), "1")) {
            rejectProductStateTv.setText(BaseApplication.getInstance().getString(R.string.aduit_reject));
        } else {
            rejectProductStateTv.setText("");
        }
        if (!TextUtils.isEmpty(itemBean.getMainImageUrl())) {
            ImageLoaderUtil.display(ImageURIBuilder.buildProductImgURI(itemBean.getMainImageUrl(), "200"), rejectPhotoIv, false);
        } else {
            // The String cast picks the String overload of setImageURI, and null clears the image
            // left from the previous bind.
            rejectPhotoIv.setImageURI((String) null);
        }

        List<WarrantyBean> warrantyBeanList = itemBean.getWarrantyBeanList();

        // The group is emptied in both branches so warranty lines from an earlier bind do not pile
        // up in the reused row.
        if (itemBean.getWarrantyName() != null && !itemBean.getWarrantyName().isEmpty()) {
            warrantyLlyt.removeAllViews();
            for (int i = 0; i < itemBean.getWarrantyName().size(); i++) {
                TextView warrantyNameTv = new TextView(context);
                warrantyNameTv.setText(itemBean.getWarrantyName().get(i));
                warrantyNameTv.setTextColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.zsapp_color_999999));
                warrantyNameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                warrantyLlyt.addView(warrantyNameTv);
                // Names are always added, but price lines only when beans exist; in that case bean
                // i must exist for every name index i.
                if (warrantyBeanList == null || warrantyBeanList.isEmpty()) {
                    continue;
                } else {
                    WarrantyBean warrantyBean = warrantyBeanList.get(i);
                    TextView warrantyPriceTv = new TextView(context);
                    String priceStr = StringUtils.getInputFormatePriceBlank(warrantyBean.getWarrantyPrice());
                    // Example: a 5-character priceStr with quantity 3 gives a 10-character priceText.
                    // Characters 0–5 take zsapp_color_EC1C1C and 5–10 take zsapp_color_999999.
                    String priceText = priceStr + "   x" + warrantyBean.getWarrantyQuality();
                    SpannableStringBuilder spStr = new SpannableStringBuilder(priceText);
                    // A price that formats to an empty string gets no red span, which leaves only
                    // the grey quantity part coloured.
                    if (priceStr.length() > 0){
                        spStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(BaseApplication.getInstance(), R.color.zsapp_color_EC1C1C)), 0, priceStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    // Always true, since the separator literal alone adds four characters.
                    if (priceText.length() > priceStr.length()){
                        spStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(BaseApplication.getInstance(), R.color.zsapp_color_999999)), priceStr.length(), priceText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    warrantyPriceTv.setText(spStr);
                    warrantyPriceTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                    warrantyLlyt.addView(warrantyPriceTv);
                }
            }
        } else {
            warrantyLlyt.removeAllViews();
        }


        // Disabled on every bind after the checked state is applied; nothing in this holder
        // enables it again, so a reused holder stays disabled.
        rejectStateCb.setEnabled(false);

    }
}
