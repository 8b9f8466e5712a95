/*
 * Binds one product inside an invalid package in the cart. setData casts the row to a
 * PackageSubItemBean, picks the background by whether the row is last, loads the item image at
 * size "200" and maps the item's fail code to a status text shown where the price would be. The
 * checkbox only mirrors bean.isSelected(). The name colour follows the presenter's invalid-edit
 * mode. Taps on the image or the name call the inherited jumpToProductActivity with the supplier
 * code and part number.
 */
package com.mivaro.proprietary.ui.adapter.cart.viewholder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.cart.CartBean;
import com.mivaro.proprietary.common.model.cart.PackageSubItemBean;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.utils.ImageURIBuilder;
import com.mivaro.proprietary.ui.adapter.cart.AbstractCartViewHolder;

import java.util.List;

/**
 * 失效组包里面的商品
 */

public class InvalidPackageItemViewHolder extends AbstractCartViewHolder {
    private SimpleDraweeView invalidProductIv;
    private TextView invalidProductNameTv;
    private TextView cartInvalidItemPrice;
    private final LinearLayout invalidPackageItemLlyt;
    private final CheckBox packageCheckBox;

    public InvalidPackageItemViewHolder(View itemView) {
        super(itemView);
        this.invalidProductIv = (SimpleDraweeView) itemView.findViewById(R.id.iv_cart1_invalid_item_img);
        this.invalidProductNameTv = (TextView) itemView.findViewById(R.id.tv_cart_invalid_item_name);
        this.cartInvalidItemPrice = (TextView) itemView.findViewById(R.id.cart_invalid_package_item_price);
        this.invalidPackageItemLlyt = (LinearLayout) itemView.findViewById(R.id.invalid_package_item_llyt);
        this.packageCheckBox=(CheckBox) itemView.findViewById(R.id.package_ck);
        // Disabled once here so the user can't toggle it; setData only sets its checked state.
        packageCheckBox.setEnabled(false);
    }

    @Override
    public void setData(final Context context, int position,List<CartBean> list) {
        final PackageSubItemBean bean = (PackageSubItemBean) list.get(position).getBean();
        // The last item gets its own background drawable and every other row plain white. Both
        // branches are needed because holders are recycled between positions.
        if(list.get(position).isLastItem()){
            invalidPackageItemLlyt.setBackground(ContextCompat.getDrawable(context,R.drawable.white_bg_bottom_left_right_4));
        }else{
            invalidPackageItemLlyt.setBackgroundColor(ContextCompat.getColor(context,R.color.zsapp_color_FFFFFF));
        }

        invalidProductNameTv.setText(bean.getCmmdtyName());
        final String supplierCode = bean.getSupplierCode();
        // With no main image URL, an empty URL is still passed to the loader.
        String imgUrl = "";
        if (!TextUtils.isEmpty(bean.getMainImageUrl())) {
            imgUrl = ImageURIBuilder.buildProductImgURI(bean.getMainImageUrl(), "200");
        }
        if (context instanceof Activity) {
            ImageLoaderUtil.display(imgUrl, invalidProductIv, false, ((Activity) context).getClass().getSimpleName());
        } else {
            ImageLoaderUtil.display(imgUrl, invalidProductIv, false);
        }
        if (bean.getItemStatus() != null && !TextUtils.isEmpty(bean.getItemStatus().getFailCode())) {
            // Codes "03" and "06" share the low-stock text. Unknown codes, empty codes and a
            // missing status all fall back to the shangpinshixiao text.
            switch (bean.getItemStatus().getFailCode()) {
                case "01":
                    cartInvalidItemPrice.setText(R.string.no_sale);
                    break;
                case "02":
                    cartInvalidItemPrice.setText(R.string.no_product);
                    break;
                case "03":
                case "06":
                    cartInvalidItemPrice.setText(R.string.low_stock);
                    break;
                case "05":
                    cartInvalidItemPrice.setText(R.string.has_no_product);
                    break;
                default:
                    cartInvalidItemPrice.setText(R.string.shangpinshixiao);
                    break;
            }
        } else {
            cartInvalidItemPrice.setText(R.string.shangpinshixiao);
        }
        invalidProductIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToProductActivity(context, supplierCode,bean.getPartNumber());
            }
        });
        invalidProductNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToProductActivity(context,supplierCode,bean.getPartNumber());
            }
        });

        // The checked state comes only from the bean, because the disabled checkbox can't change
        // it.
        packageCheckBox.setChecked(bean.isSelected());

        // The name uses the darker colour while invalid items are being edited and the grey colour
        // otherwise; mCartPresenter is used here without a null check.
        if (mCartPresenter.isCurrentInvalidEdit()) {
            invalidProductNameTv.setTextColor(context.getResources().getColor(R.color.zsapp_color_333333));
        } else {
            invalidProductNameTv.setTextColor(context.getResources().getColor(R.color.zsapp_color_999999));
        }
    }
}
