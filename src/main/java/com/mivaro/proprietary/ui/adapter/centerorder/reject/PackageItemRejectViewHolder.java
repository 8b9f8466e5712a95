/*
 * Binds one product row inside a combination in a reject list, showing the item's name, unit
 * price, quantity, image and checked state. It uses a plain CheckBox, installs no click handler
 * and does not disable the box, so this holder itself never changes the bean.
 */
package com.mivaro.proprietary.ui.adapter.centerorder.reject;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.centerorder.RejectBean;
import com.mivaro.proprietary.common.model.centerorder.RejectOrderBean;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.utils.ImageURIBuilder;
import com.mivaro.proprietary.common.utils.StringUtils;

import java.util.List;

public class PackageItemRejectViewHolder extends AbstractRejectViewHolder {
    private final SimpleDraweeView rejectPackagePhotoIv;
    private CheckBox rejectPackageStateCb;
    private TextView rejectPackageNameTv;
    private TextView rejectPackagePromotionTv;
    private TextView rejectPackageQuantityTv;

    public PackageItemRejectViewHolder(View itemView) {
        super(itemView);
        rejectPackageStateCb = itemView.findViewById(R.id.reject_package_state_cb);
        rejectPackageNameTv = itemView.findViewById(R.id.reject_package_name_tv);
        rejectPackagePromotionTv = itemView.findViewById(R.id.reject_package_promotion_tv);
        rejectPackageQuantityTv = itemView.findViewById(R.id.reject_package_quantity_tv);
        rejectPackagePhotoIv = itemView.findViewById(R.id.reject_package_photo_iv);
    }

    @Override
    public void setData(Context context, int position, List<RejectBean> rejectBeans) {
        // The cast fails unless the entry wraps an ItemListBean.
        RejectOrderBean.DataBean.ItemListBean itemBean = (RejectOrderBean.DataBean.ItemListBean) rejectBeans.get(position).getBean();
        rejectPackageNameTv.setText(itemBean.getCommdtyName());
        // A null or empty unit price leaves the price text blank.
        rejectPackagePromotionTv.setText(!TextUtils.isEmpty(itemBean.getUnitPrice()) ? StringUtils.getInputFormatePriceBlank(itemBean.getUnitPrice()) : "");
        rejectPackageQuantityTv.setText("x" + itemBean.getQuantiy());
        // Set on every bind so a reused row reflects this item's flag rather than the previous
        // one's.
        rejectPackageStateCb.setChecked(itemBean.isChecked());
        if (!TextUtils.isEmpty(itemBean.getMainImageUrl())) {
            ImageLoaderUtil.display(ImageURIBuilder.buildProductImgURI(itemBean.getMainImageUrl(), "200"), rejectPackagePhotoIv, false);
        } else {
            // Clears any picture left from the item this reused holder showed before.
            rejectPackagePhotoIv.setImageURI((String) null);
        }
    }
}
