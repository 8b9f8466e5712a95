/*
 * Shows warranty options in a RecyclerView as title rows and selectable content rows, picking the
 * row kind from each bean's isTitle flag. The view-type constants double as grid span sizes when a
 * GridLayoutManager is used. Content rows draw their selected look from the bean's isSelect value
 * and only report taps to the OnItemSelectListener; the adapter never changes that flag, so the
 * listener must update the beans and refresh the adapter for a new choice to show.
 */
package com.mivaro.proprietary.ui.adapter.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.cart.WarrantyAllBean;

import java.util.List;

public class ClusterWarrantyAdapter extends RecyclerView.Adapter {

    private List<WarrantyAllBean> warrantyBeanList;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Also returned as the span size in onAttachedToRecyclerView, so changing either constant
     * changes the grid layout too.
     */
    private final int TYPE_TITLE = 2;
    private final int TYPE_CONTENT = 1;
    private OnItemSelectListener selectListener;

    public ClusterWarrantyAdapter(List<WarrantyAllBean> warrantyBeanList, Context context, OnItemSelectListener selectListener) {
        this.warrantyBeanList = warrantyBeanList;
        this.context = context;
        this.selectListener = selectListener;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_TITLE) {
            View view = inflater.inflate(R.layout.adapter_warranty_adapter_title_dialog, parent, false);
            return new TitleHolder(view);
        } else {
            View view = inflater.inflate(R.layout.adapter_warranty_adapter_content, parent, false);
            return new ContentHolder(view);
        }
    }

    class TitleHolder extends RecyclerView.ViewHolder {

        TextView titleView;

        public TitleHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.warrantyAdapter_title);
        }
    }

    class ContentHolder extends RecyclerView.ViewHolder {

        TextView contentView;

        public ContentHolder(@NonNull View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.warrantyAdapter_content);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // A title row shows only the type name, while a content row joins type name, time limit,
        // unit, a bar and the price without adding spaces between the first three.
        WarrantyAllBean bean = warrantyBeanList.get(position);
        if (getItemViewType(position) == TYPE_TITLE) {
            ((TitleHolder) holder).titleView.setText(bean.getTypeName());
        } else {
            ((ContentHolder) holder).contentView.setText(bean.getTypeName() + bean.getTimeLimit() + bean.getLimitUnit() + "| ¥" +  bean.getWarrantyPrice());
            // Only an isSelect of exactly 1 counts as selected. Both branches set selected state
            // and colour, so a recycled view never keeps the previous row's look.
            if (bean.getIsSelect() == 1) {
                //选中
                ((ContentHolder) holder).contentView.setSelected(true);
                ((ContentHolder) holder).contentView.setTextColor(ContextCompat.getColor(context,R.color.zsapp_color_FFFFFF));
            } else {
                ((ContentHolder) holder).contentView.setSelected(false);
                //不选
                ((ContentHolder) holder).contentView.setTextColor(ContextCompat.getColor(context, R.color.zsapp_color_353D44));
            }
            ((ContentHolder) holder).contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is the one captured at bind time, so if rows shift without a
                    // rebind the listener receives a stale index.
                    selectListener.selectCurrentPosition(position);
                }
            });
        }
    }

    /**
     * 判断当前位置viewType
     */
    @Override
    public int getItemViewType(int position) {
        return warrantyBeanList.get(position).isTitle() ? TYPE_TITLE : TYPE_CONTENT;
    }

    /**
     * 保证宽度撑满
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The lookup is set only if a GridLayoutManager is already attached; other managers are
        // left alone. Example: with a span count of 2, a title returns 2 and fills its row, while
        // two content cells returning 1 each share a row.
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = ((GridLayoutManager) manager);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position);
                }
            });
        }
    }

    /**
     * 获取item数量
     *
     * @return int
     */
    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind or view-type lookup runs on it.
        if (warrantyBeanList == null) {
            return 0;
        } else {
            return warrantyBeanList.size();
        }
    }

    /**
     * 选择回调接口
     */
    @FunctionalInterface
    public interface OnItemSelectListener {

        /**
         * 点击的Position
         */
        void selectCurrentPosition(int position);
    }
}
