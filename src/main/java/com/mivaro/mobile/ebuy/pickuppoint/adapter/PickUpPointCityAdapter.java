/*
 * Feeds a RecyclerView with a list of pickup cities and appends one blank row after them.
 * notifyData swaps in the list and redraws. getItemCount and getItemViewType together make the
 * extra last position the blank row, and onCreateViewHolder inflates a layout for each type.
 * onBindViewHolder fills only city rows and sends taps to the listener set through
 * setOnPickUpCityItemClickListener; the listener is read when the tap happens, so it may be set
 * before or after data arrives.
 */
package com.mivaro.mobile.ebuy.pickuppoint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.mobile.ebuy.pickuppoint.model.PickupCity;
import com.mivaro.mobile.ebuy.poiaddress.R;

import java.util.List;

/**
 * Description:自提点城市列表
 */
public class PickUpPointCityAdapter extends RecyclerView.Adapter {
    /**
     * 空白item
     */
    private static final int TYPE_EMPTY = 2;
    /**
     * 普通item
     */
    private static final int TYPE_CITY = 1;
    /**
     * 填充器
     */
    private LayoutInflater mInflater;
    /**
     * 自提点城市列表
     */
    private List<PickupCity> mPickUpCityList;
    /**
     * 监听器
     */
    private OnPickUpCityItemClickListener mListener;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public PickUpPointCityAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * 设置城市列表数据
     *
     * @param pickUpCityList 城市列表数据
     */
    public void notifyData(List<PickupCity> pickUpCityList) {
        // Keeps the caller's list object itself, so later edits to that list show up only after
        // another notify call.
        this.mPickUpCityList = pickUpCityList;
        notifyDataSetChanged();
    }

    /**
     * item种类
     *
     * @param position 索引
     * @return item种类
     */
    @Override
    public int getItemViewType(int position) {
        // With no cities getItemCount is 0, so no rows are shown and this branch only keeps the
        // type answer consistent.
        if (mPickUpCityList == null || mPickUpCityList.isEmpty()) {
            return TYPE_EMPTY;
        }
        // The index just past the last city is the footer: with 3 cities, positions 0 to 2 are
        // TYPE_CITY and position 3 is TYPE_EMPTY.
        if (position == mPickUpCityList.size()) {
            return TYPE_EMPTY;
        }
        return TYPE_CITY;
    }

    /**
     * 创建ViewHolder
     *
     * @param parent   容器
     * @param viewType item种类
     * @return ViewHolder
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            View view = mInflater.inflate(R.layout.layout_pickup_point_city_empty_item, parent, false);
            return new PickUpCityEmptyViewHolder(view);
        }
        View view = mInflater.inflate(R.layout.layout_pickup_point_city_item, parent, false);
        return new PickUpCityViewHolder(view);
    }

    /**
     * 绑定ViewHolder
     *
     * @param holder   ViewHolder
     * @param position 索引
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer rows have nothing to bind, so only city rows are cast to PickUpCityViewHolder;
        // the type check keeps the cast matched to what onCreateViewHolder built.
        if (getItemViewType(position) == TYPE_CITY) {
            PickUpCityViewHolder pickUpCityViewHolder = (PickUpCityViewHolder) holder;
            final PickupCity pickUpCity = getItem(position);
            if (pickUpCity != null) {
                pickUpCityViewHolder.mTvCityName.setText(pickUpCity.getArsName());

                // A new listener is set on each bind, so a recycled row reports the city it shows
                // now, not the one it showed before.
                pickUpCityViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onPickUpCityItemClick(pickUpCity);
                        }

                    }
                });
            }
        }

    }

    /**
     * item数量，含底部空item
     *
     * @return item数量
     */
    @Override
    public int getItemCount() {
        // No blank footer is added to an empty or missing list, so nothing at all is drawn in that
        // case.
        if (mPickUpCityList == null || mPickUpCityList.isEmpty()) {
            return 0;
        }
        return mPickUpCityList.size() + 1;
    }

    /**
     * 获取自提点城市实体类
     *
     * @param position 索引
     * @return 自提点城市实体类
     */
    @Nullable
    public PickupCity getItem(int position) {
        // Returns null for the footer position (equal to size) and anything beyond it, and
        // onBindViewHolder checks for that before touching the row.
        if (mPickUpCityList == null || position >= mPickUpCityList.size()) {
            return null;
        }
        return mPickUpCityList.get(position);
    }

    /**
     * 城市item点击监听器
     */
    public interface OnPickUpCityItemClickListener {

        /**
         * 城市item点击
         *
         * @param pickUpCity 城市实体类
         */
        void onPickUpCityItemClick(PickupCity pickUpCity);
    }

    /**
     * 设置城市点击item监听
     *
     * @param listener 监听器
     */
    public void setOnPickUpCityItemClickListener(OnPickUpCityItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * 底部空hold
     */
    static class PickUpCityEmptyViewHolder extends RecyclerView.ViewHolder {

        public PickUpCityEmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * 城市item
     */
    static class PickUpCityViewHolder extends RecyclerView.ViewHolder {
        TextView mTvCityName;
        View mDividerLine;

        public PickUpCityViewHolder(View view) {
            super(view);
            mTvCityName = view.findViewById(R.id.tv_pickup_point_city_name);
            mDividerLine = view.findViewById(R.id.view_pickup_city_divider_line);
        }
    }
}
