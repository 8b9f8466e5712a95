/*
 * Binds the title row of a package whose lines are already rejected. The constructor finds the
 * title text and check image. When the shared-preference flag "zsThemType" is true, it swaps in an
 * alternate check-box drawable. setData reads the package bean at the given position, shows its
 * combination name and checked state, and disables the box so the row is display-only.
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

public class PackageTitleRejectedViewHolder extends AbstractRejectViewHolder {

    private final TextView rejectPackageTitleNameTv;
    private final CheckedImageView rejectPackageCb;

    public PackageTitleRejectedViewHolder(View itemView) {
        super(itemView);
        rejectPackageTitleNameTv = itemView.findViewById(R.id.reject_package_title_name_tv);
        rejectPackageCb = itemView.findViewById(R.id.reject_package_cb);
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            rejectPackageCb.setImageResource(R.drawable.check_box_company_red);
        }
    }

    @Override
    public void setData(Context context, int position, List<RejectBean> rejectBeanList) {
        RejectBean rejectBean = rejectBeanList.get(position);
        // The cast needs the row to hold a RejectPackageBean.
        // RejectProductAdapter.updateRejectInfo builds TYPE_PACKAGE_REJECTED_TITLE rows with
        // exactly that bean, and any other bean here throws ClassCastException.
        RejectPackageBean packageBean = (RejectPackageBean) rejectBean.getBean();
        rejectPackageTitleNameTv.setText(packageBean.getCombinationName());
        rejectPackageCb.setChecked(packageBean.isChecked());
        rejectPackageCb.setEnabled(false);
    }
}
