/*
 * Binds a read-only product row inside a combination in a reject list: name, unit price, quantity,
 * image and the stored checked state, with the checkbox disabled on each bind. It has no listener
 * or callback, so the row only displays the bean's values.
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

public class PackageItemRejectedViewHolder extends AbstractRejectViewHolder {
    private CheckBox rejectPackageStateCb;
    private TextView rejectPackageNameTv;
    private TextView rejectPackagePromotionTv;
    private TextView rejectPackageQuantityTv;
    private SimpleDraweeView rejectPackagePhotoIv;

    public PackageItemRejectedViewHolder(View itemView) {
        super(itemView);
        rejectPackageStateCb = itemView.findViewById(R.id.reject_package_state_cb);
        rejectPackageNameTv = itemView.findViewById(R.id.reject_package_name_tv);
        rejectPackagePromotionTv = itemView.findViewById(R.id.reject_package_promotion_tv);
        rejectPackageQuantityTv = itemView.findViewById(R.id.reject_package_quantity_tv);
        rejectPackagePhotoIv = itemView.findViewById(R.id.reject_package_photo_iv);
    }

    @Override
    public void setData(Context context, int position, List<RejectBean> rejectBeans) {
        // Requires the entry at position to wrap an ItemListBean; any other bean type makes this
        // cast throw.
        RejectOrderBean.DataBean.ItemListBean itemBean = (RejectOrderBean.DataBean.ItemListBean) rejectBeans.get(position).getBean();
        rejectPackageNameTv.setText(itemBean.getCommdtyName());
        // The price is formatted only when it is non-empty; otherwise the view shows nothing.
        rejectPackagePromotionTv.setText(!TextUtils.isEmpty(itemBean.getUnitPrice()) ? StringUtils.getInputFormatePriceBlank(itemBean.getUnitPrice()) : "");
        rejectPackageQuantityTv.setText("x" + itemBean.getQuantiy());
        rejectPackageStateCb.setChecked(itemBean.isChecked());
        // Disabled after the checked state is applied, on every bind, so reused holders of this
        // type never come back enabled.
        rejectPackageStateCb.setEnabled(false);
        if (!TextUtils.isEmpty(itemBean.getMainImageUrl())) {
            ImageLoaderUtil.display(ImageURIBuilder.buildProductImgURI(itemBean.getMainImageUrl(), "200"), rejectPackagePhotoIv, false);
        } else {
            // Passing null clears the image left from an earlier bind.
            rejectPackagePhotoIv.setImageURI((String) null);
        }
    }
}
