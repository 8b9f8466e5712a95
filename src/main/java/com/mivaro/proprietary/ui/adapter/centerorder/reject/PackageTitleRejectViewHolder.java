/*
 * Binds the row for one combination in a reject list and reports taps on it. setData shows the
 * combination name and checked flag from a RejectPackageBean. It then installs a click handler
 * that flips that flag and passes the new value, with the combination code, to
 * OnPackageItemClickListener.
 */
package com.mivaro.proprietary.ui.adapter.centerorder.reject;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.centerorder.RejectBean;
import com.mivaro.proprietary.common.model.centerorder.RejectPackageBean;
import com.mivaro.proprietary.common.widget.CheckedImageView;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.List;

public class PackageTitleRejectViewHolder extends AbstractRejectViewHolder {
    private TextView rejectPackageTitleNameTv;
    private CheckedImageView rejectPackageCb;
    private View itemView;
    private OnPackageItemClickListener onPackageItemClickListener;

    public PackageTitleRejectViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        rejectPackageTitleNameTv = itemView.findViewById(R.id.reject_package_title_name_tv);
        rejectPackageCb = itemView.findViewById(R.id.reject_package_cb);
        // Read once at construction; a true value gives this checkbox the alternative drawable.
        boolean zsThemType = ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false);
        if (zsThemType) {
            rejectPackageCb.setImageResource(R.drawable.check_box_company_red);
        }
    }

    @Override
    public void setData(Context context, int position, List<RejectBean> rejectBeans) {
        // The entry must wrap a RejectPackageBean, not an item bean, or this cast throws.
        RejectPackageBean rejectPackageBean = (RejectPackageBean) rejectBeans.get(position).getBean();
        rejectPackageTitleNameTv.setText(rejectPackageBean.getCombinationName());
        rejectPackageCb.setChecked(rejectPackageBean.isChecked());
        // Replaced on each bind and tied to this bind's bean. With no listener set, a tap leaves
        // the flag unchanged, and the checkbox shows a new flag only after the next setData.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPackageItemClickListener != null) {
                    rejectPackageBean.setChecked(!rejectPackageBean.isChecked());
                    onPackageItemClickListener.onPackageItemClick(rejectPackageBean.isChecked(), rejectPackageBean.getCombinationCode());
                }
            }
        });
    }

    public void setOnPackageItemClickListener(OnPackageItemClickListener onPackageItemClickListener) {
        this.onPackageItemClickListener = onPackageItemClickListener;
    }

    public interface OnPackageItemClickListener {
        void onPackageItemClick(boolean isChecked, String combinationCode);
    }
}
