/*
 * Adapter for a list of pickup points. Each row shows the name, address, business hours and
 * distance, plus flags set by PickUpViewUtil; the first row can carry a nearest tag. Unless
 * showAll is set, only the first mShowCount rows are listed, and the last visible row carries a
 * toggle that expands to the full list or folds it back. Item taps, navigation taps and expand or
 * collapse events go to the optional listeners.
 */
package com.mivaro.mobile.ebuy.pickuppoint.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.pickuppoint.model.PickupModel;
import com.mivaro.mobile.ebuy.pickuppoint.util.PickUpUtils;
import com.mivaro.mobile.ebuy.pickuppoint.util.PickUpViewUtil;
import com.mivaro.mobile.ebuy.poiaddress.R;

import java.util.List;

/**
 * 自提点列表适配器
 */
public class PickUpPointAdapter extends BaseAdapter {
    /**
     * Row limit used when no count or showAll is given to the constructor.
     */
    private static final int DEFAULT_COUNT = 5;

    private Context mContext;
    private List<PickupModel> mPickupModelList;

    private LayoutInflater mInflater;
    /**
     * Collapsed row limit; ignored when mShowAll or mExpandAll is true.
     */
    private int mShowCount = DEFAULT_COUNT;
    /**
     * When true, the list is never limited and the more/fold toggle never appears.
     */
    private boolean mShowAll = false;
    /**
     * Toggled by the more/fold row; while true and mShowAll is false, every item is listed.
     */
    private boolean mExpandAll = false;
    /**
     * Controls the nearest tag on row 0; it does not trigger a redraw by itself.
     */
    private boolean mShowNearest = true;

    private OnPickUpItemClickListener mPickUpItemClickListener;
    private OnPickUpNavClickListener mPickUpNavClickListener;
    private OnPickUpExpandListener mExpandListener;

    public PickUpPointAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public PickUpPointAdapter(Context context, int count) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mShowCount = count;
    }

    public PickUpPointAdapter(Context context, boolean showAll) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mShowAll = showAll;
    }

    public void notifyData(List<PickupModel> dataList) {
        mPickupModelList = dataList;
        notifyDataSetChanged();
    }

    public void showAllData() {
        mShowAll = true;
        notifyDataSetChanged();
    }

    public void expandAllData() {
        mExpandAll = true;
        notifyDataSetChanged();
    }

    public void foldData() {
        mExpandAll = false;
        notifyDataSetChanged();
    }

    public void setShowNearest(boolean show) {
        mShowNearest = show;
    }

    /**
     * Depends only on the list size and mShowAll, not on mExpandAll. So the toggle row stays
     * visible in both states, showing "more" when folded and "fold" when expanded.
     */
    private boolean isShowMore() {
        int count = mPickupModelList == null ? 0 : mPickupModelList.size();
        return count > mShowCount && !mShowAll;
    }

    /**
     * With 8 items and a limit of 5: folded returns 5, expanded returns 8, and with mShowAll true
     * it returns 8. With 3 items it always returns 3.
     */
    @Override
    public int getCount() {
        int count = mPickupModelList == null ? 0 : mPickupModelList.size();
        if (!mShowAll) {
            if (mExpandAll) {
                return count;
            } else if (count > mShowCount) {
                return mShowCount;
            }
        }
        return count;
    }

    @Override
    public PickupModel getItem(int position) {
        if (mPickupModelList != null && position < mPickupModelList.size())
            return mPickupModelList.get(position);

        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // Holder creation also caches the flag views, which setupWithFlag updates on every bind.
        if (convertView == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.layout_pickup_point_list_item, parent, false);
            holder.mTvName = (TextView) view.findViewById(R.id.tv_pickup_point_name);
            holder.mTvNearestDistance = (TextView) view.findViewById(R.id.tv_pickup_point_distance_nearby);
            holder.mTvAddress = (TextView) view.findViewById(R.id.tv_pickup_point_address);
            holder.mTvBizHours = (TextView) view.findViewById(R.id.tv_pickup_point_business_hours);
            holder.mTvDistance = (TextView) view.findViewById(R.id.tv_pickup_point_distance);

            holder.mLayoutItem = (LinearLayout) view.findViewById(R.id.layout_pickup_point_item);
            holder.mLayoutNav = (LinearLayout) view.findViewById(R.id.layout_pickup_point_to_nav);
            holder.mLayoutMore = (LinearLayout) view.findViewById(R.id.layout_more_pickup_point);
            holder.mTvExpandTip = (TextView) view.findViewById(R.id.tv_pickup_point_expand_tip);
            holder.mIvExpandArrow = (ImageView) view.findViewById(R.id.iv_pickup_point_expand_arrow);
            holder.mViewLine = view.findViewById(R.id.view_pickup_divider_line);

            holder.flag = view.findViewById(R.id.flag);
            holder.iv_flag_0 = view.findViewById(R.id.iv_flag_0);
            holder.iv_flag_1 = view.findViewById(R.id.iv_flag_1);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        final PickupModel pickupBean = getItem(position);
        if (pickupBean != null) {
            holder.mTvName.setText(pickupBean.getStoreName());
            // INVISIBLE rather than GONE keeps the space for the tag on other rows, so the layout
            // stays the same.
            if (position == 0 && mShowNearest) {
                holder.mTvNearestDistance.setVisibility(View.VISIBLE);
            } else {
                holder.mTvNearestDistance.setVisibility(View.INVISIBLE);
            }
            PickUpViewUtil.setupWithFlag(pickupBean.getAttributes(),
                    holder.flag, holder.iv_flag_0, holder.iv_flag_1);
            holder.mTvAddress.setText(pickupBean.getAddress());

            String hours = pickupBean.getBizHours();
            // The label is prefixed even when hours are empty, but the row is then hidden, so the
            // bare label never shows.
            holder.mTvBizHours.setText(PickUpUtils.getString(R.string.pickup_point_biz_hours) + hours);
            holder.mTvBizHours.setVisibility(TextUtils.isEmpty(hours) ? View.GONE : View.VISIBLE);

            holder.mTvDistance.setText(PickUpUtils.getPickUpDistance(pickupBean.getDistance(), mContext));

            // The toggle goes on the last visible row: position 4 while folded with 8 items and
            // limit 5, and position 7 once expanded.
            if (isShowMore() && position == getCount() - 1) {
                holder.mLayoutMore.setVisibility(View.VISIBLE);
                if (mExpandAll) {
                    holder.mTvExpandTip.setText(PickUpUtils.getString(R.string.pickup_point_more_fold));
                    holder.mIvExpandArrow.setImageResource(R.drawable.img_pickup_point_more_up);
                } else {
                    holder.mTvExpandTip.setText(PickUpUtils.getString(R.string.pickup_point_more_site));
                    holder.mIvExpandArrow.setImageResource(R.drawable.img_pickup_point_more_down);
                }
            } else {
                holder.mLayoutMore.setVisibility(View.GONE);
            }

            // Set in both branches because rows are recycled and may have been last rows before.
            if (position == getCount() - 1) {
                holder.mViewLine.setVisibility(View.GONE);
            } else {
                holder.mViewLine.setVisibility(View.VISIBLE);
            }
        }

        // Listeners are reattached on every bind because rows are recycled. Each one captures the
        // item for this position, which is null when getItem found nothing, and that null is
        // passed to the listener.
        holder.mLayoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPickUpItemClickListener != null) {
                    mPickUpItemClickListener.onPickUpItemClick(pickupBean);
                }
            }
        });

        holder.mLayoutNav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPickUpNavClickListener != null) {
                    mPickUpNavClickListener.onPickUpNavClick(pickupBean);
                }
            }
        });

        // expandAllData and foldData redraw the list before the listener is told, so the listener
        // sees the new row count.
        holder.mLayoutMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mExpandAll) {
                    foldData();
                    if (mExpandListener != null) {
                        mExpandListener.onCollapsed();
                    }
                } else {
                    expandAllData();
                    if (mExpandListener != null) {
                        mExpandListener.onExpand();
                    }
                }
            }
        });

        return view;
    }

    public void setOnPickUpItemClickListener(OnPickUpItemClickListener listener) {
        mPickUpItemClickListener = listener;
    }

    public void setOnPickUpNavClickListener(OnPickUpNavClickListener listener) {
        mPickUpNavClickListener = listener;
    }

    public void setOnPickUpExpandListener(OnPickUpExpandListener listener) {
        mExpandListener = listener;
    }

    public interface OnPickUpItemClickListener {
        void onPickUpItemClick(PickupModel pickupBean);
    }

    public interface OnPickUpNavClickListener {
        void onPickUpNavClick(PickupModel pickupBean);
    }

    public interface OnPickUpExpandListener {
        void onExpand();

        void onCollapsed();
    }

    /**
     * Caches a row's views so recycled rows skip findViewById. The flag views are kept as plain
     * View because setupWithFlag takes them that way.
     */
    static class ViewHolder {
        TextView mTvName;

        TextView mTvNearestDistance;

        TextView mTvAddress;

        TextView mTvBizHours;

        TextView mTvDistance;

        ImageView mIvExpandArrow;

        TextView mTvExpandTip;

        LinearLayout mLayoutNav;

        LinearLayout mLayoutItem;

        LinearLayout mLayoutMore;

        View mViewLine;

        View iv_flag_0;

        View iv_flag_1;

        View flag;
    }
}
