/*
 * Shows brands in a RecyclerView, drawing selected ones in a highlight color with bold text and a
 * check mark. Taps on a brand's title go to an optional listener with the row's position. A letter
 * index can jump to the first brand whose initials start with a given letter through the two
 * SectionIndexer lookups. The list passed in is used directly, and updateListView only swaps the
 * reference, so the caller owns the list and triggers refreshes.
 */
package com.mivaro.proprietary.ui.adapter.search;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.search.SearchBrandBean;

import java.util.List;

public class BrandSortAdapter extends RecyclerView.Adapter<BrandSortAdapter.BrandSortViewHolder> implements SectionIndexer {

    private Context mContext;

    private OnItemClickListener mOnItemClickListener;

    private List<SearchBrandBean> brandList;

    public BrandSortAdapter(Context context, List<SearchBrandBean> brandList) {
        this.mContext = context;
        this.brandList = brandList;
    }

    @Override
    public BrandSortViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View view = layoutInflater.inflate(R.layout.item_brand, parent, false);
        return new BrandSortViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BrandSortViewHolder holder, final int position) {
        // Both branches set color, weight and check mark, so a recycled row never keeps the
        // previous brand's look.
        if (brandList.get(position).isSelect()) {
            holder.tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_007AFF));
            holder.tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.checkedIv.setVisibility(View.VISIBLE);
        } else {
            holder.tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_333333));
            holder.tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.checkedIv.setVisibility(View.GONE);
        }
        holder.tvTitle.setText(brandList.get(position).getBrandName());
        // The listener is read at bind time, so a listener set later only reaches rows bound
        // afterwards. The position passed on is the one captured when the row was bound.
        if (mOnItemClickListener != null) {
            holder.tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击事件，通过接口将position传出去
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before data arrives.
        return brandList == null || brandList.isEmpty() ? 0 : brandList.size();
    }

    class BrandSortViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView checkedIv;
        LinearLayout brandNameLlyt;

        BrandSortViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.title_tv);
            checkedIv = (ImageView) itemView.findViewById(R.id.checked_iv);
            brandNameLlyt = (LinearLayout) itemView.findViewById(R.id.brand_name_llyt);
        }
    }

    //根据首字母索引获取brandAdapter中list的position
    @Override
    public int getPositionForSection(int section) {
        if (brandList == null || brandList.isEmpty()) {
            return -1;
        }
        // Scans from the top and returns the first row whose upper-cased initials begin with the
        // section character. For section 'B' (66), a brand with initials "b" matches at its index.
        // If nothing matches, the result is -1.
        for (int i = 0; i < getItemCount(); i++) {
            String initials = brandList.get(i).getInitials();
            if (!TextUtils.isEmpty(initials)) {
                // Only the list side is upper-cased, so a lower-case section code never matches
                // any row.
                char firstChar = initials.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        // No section objects are supplied; lookups rely only on the two position methods.
        return new Object[0];
    }

    //根据子项的position获取区域码,返回子项所在分组的首字母
    @Override
    public int getSectionForPosition(int position) {
        // A null bean or empty initials give 0. Unlike getPositionForSection, the first initial's
        // char code is returned without upper-casing.
        if (brandList.get(position) == null) {
            return 0;
        }
        if (!TextUtils.isEmpty(brandList.get(position).getInitials())) {
            return brandList.get(position).getInitials().charAt(0);
        }
        return 0;
    }

    public void updateListView(List<SearchBrandBean> list) {
        // Replaces the reference only; the caller must notify the adapter for the list to redraw.
        brandList = list;
    }

    public void setmOnItemClickListener(OnItemClickListener listener) {//设置监听方法
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
