/*
 * Lists POI search results in a RecyclerView, colors the first match of the search keyword in each
 * name, and shapes the rows into one rounded card. notifyDataSet stores the keyword and the list
 * together, and clear resets both. onBindViewHolder reads them to fill the name, the district plus
 * address, and the click callback. setItemBg picks corner drawables and gap views from the row's
 * place in the list, and the divider is hidden on the last row. getItemCount gives the row count
 * for both the card shape and the divider.
 */
package com.mivaro.mobile.ebuy.pickuppoint.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.mobile.ebuy.poiaddress.R;
import com.mivaro.mobile.ebuy.poiaddress.model.OutPoiBean;

import java.util.List;

/**
 * Description:poiSearch 列表适配器
 */
public class PickUpSearchPoiAdapter extends RecyclerView.Adapter<PickUpSearchPoiAdapter.PoiViewHolder> {
    // 填充器
    private LayoutInflater mInflater;
    /**
     * Needed to resolve the highlight color in onBindViewHolder.
     */
    private Context mContext;
    // 数据
    private List<OutPoiBean> mOutPoiBeanList;
    // 搜索关键字
    private String mKeyword;
    // 监听器
    private OnPickUpPoiItemClickListener mListener;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public PickUpSearchPoiAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * 数据更新
     *
     * @param outPoiBeanList 数据
     */
    public void notifyData(List<OutPoiBean> outPoiBeanList) {
        // Replaces only the list and leaves the keyword as it was, so highlighting keeps using the
        // last keyword given to notifyDataSet.
        this.mOutPoiBeanList = outPoiBeanList;
        notifyDataSetChanged();
    }

    /**
     * 设置关键字和数据集
     *
     * @param keyword        搜索词
     * @param outPoiBeanList outPoiBean集合
     */
    public void notifyDataSet(String keyword, List<OutPoiBean> outPoiBeanList) {
        this.mKeyword = keyword;
        // The old list is emptied in place before any replacement; if the new list is null, that
        // emptied list stays in use, so getItemCount drops to 0.
        if (mOutPoiBeanList != null) {
            mOutPoiBeanList.clear();
        }
        if (outPoiBeanList != null) {
            mOutPoiBeanList = outPoiBeanList;
        }
        notifyDataSetChanged();
    }

    /**
     * 清空数据
     */
    public void clear() {
        // The empty keyword also turns highlighting off for any rows shown later, until a new
        // keyword is set.
        notifyDataSet("", null);
    }

    @NonNull
    @Override
    public PoiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.layout_pickup_point_search_poi_list_item, parent, false);
        return new PoiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PoiViewHolder holder, int position) {
        final OutPoiBean outPoiBean = getItem(position);
        if (outPoiBean != null) {
            String poiName = TextUtils.isEmpty(outPoiBean.getOutPoiName()) ? "" : outPoiBean.getOutPoiName();
            SpannableString spannableString = new SpannableString(poiName);
            if (!TextUtils.isEmpty(mKeyword)) {
                // indexOf is case-sensitive and finds only the first match: the name "Central Park
                // Gate" with the keyword "Park" gives start 8, so characters 8 to 12 get the
                // color.
                int start = poiName.indexOf(mKeyword);
                if (start >= 0) {
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.poiaddress_pub_color_FF5500)), start, start + mKeyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            setItemBg(holder, position);
            // Without a keyword the plain name is set, and the span built above goes unused.
            holder.mTvPoiName.setText(TextUtils.isEmpty(mKeyword) ? outPoiBean.getOutPoiName() : spannableString);
            holder.mTvPoiAddress.setText(outPoiBean.getDistrictName() + outPoiBean.getAddress());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onPoiItemClick(outPoiBean);
                    }
                }
            });

            // With 3 rows only position 2 hides its divider and every other row shows it; this is
            // reset on each bind because holders are reused.
            if (position == getItemCount() - 1) {
                holder.mLine.setVisibility(View.GONE);
            } else {
                holder.mLine.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置item背景
     *
     * @param holder   holder
     * @param position 位置
     */
    private void setItemBg(PoiViewHolder holder, int position) {
        // With count 3, position 0 gets top corners and the top gap, position 1 gets square
        // corners and no gaps, and position 2 gets bottom corners and the bottom gap. A single row
        // gets full corners and both gaps, so the rows read as one card.
        int count = getItemCount();
        if (count == 1) {//只有一个
            holder.mPickupPoiItem.setBackgroundResource(R.drawable.pickup_bg_corner_white);
            holder.mTopGapView.setVisibility(View.VISIBLE);
            holder.mBottomGapView.setVisibility(View.VISIBLE);
        } else if (position == 0) {//顶部item
            holder.mTopGapView.setVisibility(View.VISIBLE);
            holder.mBottomGapView.setVisibility(View.GONE);
            holder.mPickupPoiItem.setBackgroundResource(R.drawable.pickup_bg_corner_white_top);
        } else if (position == count - 1) {//底部item
            holder.mTopGapView.setVisibility(View.GONE);
            holder.mBottomGapView.setVisibility(View.VISIBLE);
            holder.mPickupPoiItem.setBackgroundResource(R.drawable.pickup_bg_corner_white_bottom);
        } else {//顶部与底部item之间
            holder.mTopGapView.setVisibility(View.GONE);
            holder.mBottomGapView.setVisibility(View.GONE);
            holder.mPickupPoiItem.setBackgroundResource(R.drawable.pickup_bg_corner_white_no_corner);
        }
    }

    @Override
    public int getItemCount() {
        return mOutPoiBeanList == null ? 0 : mOutPoiBeanList.size();
    }

    @Nullable
    private OutPoiBean getItem(int position) {
        // A position at or past the end returns null, so onBindViewHolder leaves that row unbound.
        if (mOutPoiBeanList == null || position >= mOutPoiBeanList.size()) {
            return null;
        }
        return mOutPoiBeanList.get(position);
    }


    public void setOnPickUpPoiItemClickListener(OnPickUpPoiItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnPickUpPoiItemClickListener {

        void onPoiItemClick(OutPoiBean outPoiBean);
    }

    static class PoiViewHolder extends RecyclerView.ViewHolder {
        TextView mTvPoiName;
        TextView mTvPoiAddress;
        View mPickupPoiItem;
        View mTopGapView;
        View mBottomGapView;
        View mLine;

        public PoiViewHolder(View view) {
            super(view);
            mTvPoiName = view.findViewById(R.id.tv_pickup_poi_name);
            mTvPoiAddress = view.findViewById(R.id.tv_pickup_poi_address);
            mPickupPoiItem = view.findViewById(R.id.pickup_poi_item);
            mTopGapView = view.findViewById(R.id.pickup_top_gap);
            mBottomGapView = view.findViewById(R.id.pickup_bottom_gap);
            mLine = view.findViewById(R.id.view_poi_divider_line);
        }
    }
}
