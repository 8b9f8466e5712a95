/*
 * Shows a list of warranty entries as a mix of section title rows and selectable option rows, each
 * entry's isTitle flag choosing its row kind. The view type also serves as the grid span size, so
 * on a GridLayoutManager a title row is two spans wide and an option row is one. Option rows show
 * a name line and a price line, styled blue and bold when the entry's isSelect is 1. A tap only
 * passes the row position to the supplied listener, so the adapter itself never changes selection.
 */
package com.mivaro.proprietary.ui.adapter.fourpager;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.cart.WarrantyAllBean;

import java.util.List;

/**
 * 套保适配器
 */
public class ClusterWarrantyAdapter_New extends RecyclerView.Adapter {
    /**
     * Title and option entries in display order; the list is read directly, so changes need a
     * notify call to show.
     */
    private List<WarrantyAllBean> warrantyBeanList;
    private Context context;
    private OnItemSelectListener selectListener;
    private LayoutInflater inflater;
    /**
     * These values are also returned as span sizes by the lookup in onAttachedToRecyclerView, so
     * changing them changes row widths as well as view types.
     */
    private final int TYPE_TITLE = 2;
    private final int TYPE_CONTENT = 1;

    public ClusterWarrantyAdapter_New(List<WarrantyAllBean> warrantyBeanList, Context context, OnItemSelectListener selectListener) {
        this.warrantyBeanList = warrantyBeanList;
        this.context = context;
        this.selectListener = selectListener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_TITLE gets the option layout.
        if (viewType == TYPE_TITLE) {
            View view = inflater.inflate(R.layout.adapter_warranty_adapter_title, parent, false);
            return new ClusterWarrantyAdapter_New.TitleHolder(view);
        } else {
            View view = inflater.inflate(R.layout.adapter_warranty_adapter_content_new, parent, false);
            return new ClusterWarrantyAdapter_New.ContentHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final WarrantyAllBean warrantyAllBean = warrantyBeanList.get(position);
        if (getItemViewType(position) == TYPE_TITLE) {
            ((ClusterWarrantyAdapter_New.TitleHolder) holder).titleView.setText(warrantyAllBean.getTypeName());
        } else {
            ClusterWarrantyAdapter_New.ContentHolder viewHolder = (ClusterWarrantyAdapter_New.ContentHolder) holder;
            StringBuilder sb = new StringBuilder();
            // Joins the three values with no separators; for example, type name "Extended", limit
            // 2 and unit "yr" give "Extended2yr".
            viewHolder.contentView1.setText(warrantyAllBean.getTypeName() + warrantyAllBean.getTimeLimit() + warrantyAllBean.getLimitUnit());
            // For a price of 99 this shows "| ¥99".
            viewHolder.contentView2.setText(sb.append("| ¥").append(warrantyAllBean.getWarrantyPrice()).toString());
            // Only the value 1 counts as selected; any other value is unselected. Both branches
            // set the background state, colour and weight of both lines, so a recycled holder
            // never keeps the previous row's style.
            if (warrantyAllBean.getIsSelect() == 1) {
                viewHolder.rootLayout.setSelected(true);
                viewHolder.contentView1.setTextColor(ContextCompat.getColor(context, R.color.zsapp_color_007AFF));
                viewHolder.contentView1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                viewHolder.contentView2.setTextColor(ContextCompat.getColor(context, R.color.zsapp_color_007AFF));
                viewHolder.contentView2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                viewHolder.rootLayout.setSelected(false);
                viewHolder.contentView1.setTextColor(ContextCompat.getColor(context, R.color.zsapp_color_333333));
                viewHolder.contentView1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                viewHolder.contentView2.setTextColor(ContextCompat.getColor(context, R.color.zsapp_color_333333));
                viewHolder.contentView2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            // The listener receives the position from this bind call; the adapter only reports the
            // tap.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectListener.selectCurrentPosition(position);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // isTitle alone decides the row kind; the same result drives both layout choice and span
        // width.
        if (warrantyBeanList.get(position).isTitle()) {
            return TYPE_TITLE;
        } else {
            return TYPE_CONTENT;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Layout managers other than GridLayoutManager get no span lookup, so the widths above
        // only apply to grids.
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Returns 2 for titles and 1 for options, so with a span count of 2 a title
                    // fills a whole row and options sit two per row.
                    return getItemViewType(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so binding, which reads the list without a null check, is
        // never reached.
        return warrantyBeanList == null ? 0 : warrantyBeanList.size();
    }

    /**
     * Holds the two text lines and the root layout whose selected state is toggled on bind.
     */
    class ContentHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView contentView1;
        TextView contentView2;
        LinearLayout rootLayout;

        public ContentHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            contentView1 = itemView.findViewById(R.id.warrantyAdapter_content_1);
            contentView2 = itemView.findViewById(R.id.warrantyAdapter_content_2);
            rootLayout = itemView.findViewById(R.id.root_layout);
        }
    }

    class TitleHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public TitleHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.warrantyAdapter_title);
        }
    }

    /**
     * Callback for option taps; the caller decides what selection means and must refresh the
     * adapter itself.
     */
    @FunctionalInterface
    public interface OnItemSelectListener {
        void selectCurrentPosition(int position);
    }
}
