/*
 * RecyclerView adapter for the review dialog's flattened product list. Each row shows the image,
 * the product name and the third-level category. A review-name header appears only on items that
 * SubmitAuditDialog flagged as the first of their group, so the grouping lives in the data rather
 * than here.
 */
package com.mivaro.proprietary.ui.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.order.AuditProductInfo;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;

import java.util.List;

/**
 * 提交订单-商品审核列表适配器
 */

public class SubmitAuditAdapter extends RecyclerView.Adapter<SubmitAuditAdapter.SubmitAuditViewHolder> {
    /**
     * Holds the dialog's list reference itself, not a copy; it may be null, which is counted as
     * zero rows.
     */
    private List<AuditProductInfo> auditProductInfoList;
    private Context context;

    public SubmitAuditAdapter(Context context, List<AuditProductInfo> auditProductInfoList) {
        this.context = context;
        this.auditProductInfoList = auditProductInfoList;
    }

    @Override
    public SubmitAuditViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_submit_audit_detail_item, parent, false);
        return new SubmitAuditViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SubmitAuditViewHolder holder, int position) {
        final AuditProductInfo auditProductInfo = auditProductInfoList.get(position);
        ImageLoaderUtil.display(auditProductInfo.getPicUrl(), holder.picIv, false);
        holder.productNameTv.setText(auditProductInfo.getCommodityName());
        holder.thirdCategoryNameTv.setText(auditProductInfo.getThirdCategoryName());
        // Both branches set visibility because holders are recycled: a view that showed a header,
        // reused for a non-head item, must hide it.
        if (auditProductInfo.isShowAuditName()) {
            holder.auditNameTv.setVisibility(View.VISIBLE);
            // A head item with an empty or null review name shows the generic audit_name string
            // instead. Example: the group with a null name gets that resource text as its header.
            if (TextUtils.isEmpty(auditProductInfo.getAuditName())) {
                holder.auditNameTv.setText(context.getString(R.string.audit_name));
            } else {
                holder.auditNameTv.setText(auditProductInfo.getAuditName());
            }
        } else {
            holder.auditNameTv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0; otherwise the list size.
        return auditProductInfoList != null && !auditProductInfoList.isEmpty() ? auditProductInfoList.size() : 0;
    }

    public static class SubmitAuditViewHolder extends RecyclerView.ViewHolder {
        //审核分类名称
        private TextView auditNameTv;
        //商品图片
        private SimpleDraweeView picIv;
        //商品名称
        private TextView productNameTv;
        //三级分类名
        private TextView thirdCategoryNameTv;

        /**
         * Looks up the four views once per holder, so binding only sets their content.
         */
        public SubmitAuditViewHolder(View itemView) {
            super(itemView);
            auditNameTv = (TextView) itemView.findViewById(R.id.audit_name_tv);
            picIv = (SimpleDraweeView) itemView.findViewById(R.id.pic_iv);
            productNameTv = (TextView) itemView.findViewById(R.id.product_name_tv);
            thirdCategoryNameTv = (TextView) itemView.findViewById(R.id.third_category_name_tv);
        }
    }
}
