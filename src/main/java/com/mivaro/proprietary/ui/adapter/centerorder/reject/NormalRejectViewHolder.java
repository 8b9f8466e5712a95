/*
 * Binds one selectable product row of a reject list and reports taps, so the caller can track
 * which items or warranties are chosen. setData copies the name, unit price, quantity, image and
 * checked state from the row's item bean and rebuilds the warranty lines. It then installs a click
 * handler that flips the bean's checked flag and forwards the new state through
 * OnNormalItemClickListener. The listener is read when the tap happens, so
 * setOnNormalItemClickListener may be called before or after setData; without it, taps change
 * nothing.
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

import java.util.ArrayList;
import java.util.List;

public class NormalRejectViewHolder extends AbstractRejectViewHolder {
    private CheckedImageView rejectStateCb;
    private TextView rejectProductNameTv;
    private TextView rejectProductPromotionTv;
    private TextView rejectProductQuantityTv;
    private TextView rejectProductStateTv;
    private View itemView;
    private final SimpleDraweeView rejectPhotoIv;
    private LinearLayout warrantyLlyt;
    private OnNormalItemClickListener onNormalItemClickListener;


    public NormalRejectViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        rejectStateCb = itemView.findViewById(R.id.reject_state_cb);
        rejectProductNameTv = itemView.findViewById(R.id.reject_product_name_tv);
        rejectProductPromotionTv = itemView.findViewById(R.id.reject_product_promotion_tv);
        rejectProductQuantityTv = itemView.findViewById(R.id.reject_product_quantity_tv);
        rejectProductStateTv = itemView.findViewById(R.id.reject_product_state);
        warrantyLlyt = itemView.findViewById(R.id.warranty_wrapLayout);
        rejectPhotoIv = itemView.findViewById(R.id.reject_photo_iv);
        // The preference is read only here, so a true zsThemType swaps the checkbox drawable for
        // the whole life of this holder, even if the preference changes later.
        boolean zsThemType = ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false);
        if (zsThemType) {
            rejectStateCb.setImageResource(R.drawable.check_box_company_red);
        }

    }

    @Override
    public void setData(Context context, int position, List<RejectBean> rejectBeans) {
        // Throws ClassCastException if the entry at position wraps anything other than an
        // ItemListBean, so only product entries may be routed to this holder.
        RejectOrderBean.DataBean.ItemListBean itemBean = (RejectOrderBean.DataBean.ItemListBean) rejectBeans.get(position).getBean();
        rejectStateCb.setChecked(itemBean.isChecked());

        rejectProductNameTv.setText(itemBean.getCommdtyName());
        // A null or empty unit price shows as blank instead of being formatted.
        rejectProductPromotionTv.setText(!TextUtils.isEmpty(itemBean.getUnitPrice()) ? StringUtils.getInputFormatePriceBlank(itemBean.getUnitPrice()) : "");
        rejectProductQuantityTv.setText("x" + itemBean.getQuantiy());
        if (!TextUtils.isEmpty(itemBean.getMainImageUrl())) {
            ImageLoaderUtil.display(ImageURIBuilder.buildProductImgURI(itemBean.getMainImageUrl(), "200"), rejectPhotoIv, false);
        } else {
            // The Uri cast selects the Uri overload, and passing null clears the picture a
            // recycled row still shows from its previous item.
            rejectPhotoIv.setImageURI((android.net.Uri) null);
        }

        List<WarrantyBean> warrantyBeanList = itemBean.getWarrantyBeanList();

        // Both branches empty warrantyLlyt first, because the holder is reused and lines added for
        // an earlier item would otherwise stay in the row.
        if (itemBean.getWarrantyName() != null && !itemBean.getWarrantyName().isEmpty()) {
            warrantyLlyt.removeAllViews();
            for (int i = 0; i < itemBean.getWarrantyName().size(); i++) {
                TextView warrantyNameTv = new TextView(context);
                warrantyNameTv.setText(itemBean.getWarrantyName().get(i));
                warrantyNameTv.setTextColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.zsapp_color_999999));
                warrantyNameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                warrantyLlyt.addView(warrantyNameTv);
                // With no warranty beans only the names appear; otherwise bean i supplies the
                // price and quantity for name i, so the bean list must hold at least as many
                // entries as there are names.
                if (warrantyBeanList == null || warrantyBeanList.isEmpty()) {
                    continue;
                } else {
                    WarrantyBean warrantyBean = warrantyBeanList.get(i);
                    TextView warrantyPriceTv = new TextView(context);
                    String priceStr = StringUtils.getInputFormatePriceBlank(warrantyBean.getWarrantyPrice());
                    // For a 4-character priceStr and quality 2, priceText has 4 + 4 + 1 = 9
                    // characters: characters 0–4 take zsapp_color_EC1C1C and characters 4–9 take
                    // zsapp_color_999999.
                    String priceText = priceStr + "   x" + warrantyBean.getWarrantyQuality();
                    SpannableStringBuilder spStr = new SpannableStringBuilder(priceText);
                    if (priceStr.length() > 0){
                        spStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(BaseApplication.getInstance(), R.color.zsapp_color_EC1C1C)), 0, priceStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    // This test always passes because the separator literal alone adds four
                    // characters; the test above skips the red span when the price formats to an
                    // empty string.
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


        // Each bind replaces the previous listener and captures this call's itemBean, so a tap
        // acts on the item currently bound. The checkbox is not redrawn here and shows the new
        // flag only when setData runs again.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onNormalItemClickListener != null) {
                    itemBean.setChecked(!itemBean.isChecked());

                    // 无保险单号时按商品行号回调，否则按保险单号回调
                    if (null == itemBean.getWarrantyGcItemNo() || itemBean.getWarrantyGcItemNo().isEmpty()) {
                        onNormalItemClickListener.onNormalItemClick(itemBean.isChecked(), itemBean.getGcItemNo(), null);
                    } else {
                        onNormalItemClickListener.onNormalItemClick(itemBean.isChecked(), "", itemBean.getWarrantyGcItemNo());
                    }

                }
            }
        });
    }

    public void setOnNormalItemClickListener(OnNormalItemClickListener onNormalItemClickListener) {
        this.onNormalItemClickListener = onNormalItemClickListener;
    }

    /**
     * isChecked carries the bean's flag after the toggle, so receivers get the new selection
     * state, not the old one.
     */
    public interface OnNormalItemClickListener {
        void onNormalItemClick(boolean isChecked, String gcItemNo, ArrayList<String> warrantyGcItemNo);
    }

}
