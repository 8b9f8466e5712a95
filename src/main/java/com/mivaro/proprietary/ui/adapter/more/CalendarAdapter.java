/*
 * Shows a flat list of DateBean items in a RecyclerView, where each item's own type selects either
 * a month header row or a day cell. setData replaces the backing list without notifying the
 * RecyclerView, so the caller must trigger a refresh afterwards. Both holder kinds send taps to
 * one optional listener along with the holder's position at tap time, and the caller can use that
 * position to index into getData(). Day cells are restyled from the item's state on every bind,
 * and unable-state cells are disabled so they ignore taps.
 */
package com.mivaro.proprietary.ui.adapter.more;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.ui.report.bean.DateBean;

import java.util.ArrayList;
import java.util.List;

/***
 * 日历列表 Adapter，按 getItemViewType 区分月份和日子两种 holder
 */
public class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts as an empty list, but setData may replace it with null, and getItemCount then reports
     * zero rows.
     */
    List<DateBean> data = new ArrayList<DateBean>();
    private OnRecyclerviewItemClick onRecyclerviewItemClick;

    /*
     * 填充数据
     */
    public void setData(List<DateBean> data) {
        this.data = data;
    }

    public List<DateBean> getData() {
        return data;
    }

    public OnRecyclerviewItemClick getOnRecyclerviewItemClick() {
        return onRecyclerviewItemClick;
    }

    public void setOnRecyclerviewItemClick(OnRecyclerviewItemClick onRecyclerviewItemClick) {
        this.onRecyclerviewItemClick = onRecyclerviewItemClick;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the two DateBean constants returns null here, so every item's
        // getItemType must be one of them.
        if (viewType == DateBean.item_type_day) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_day, parent, false);
            final DayViewHolder dayViewHolder = new DayViewHolder(view);
            dayViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRecyclerviewItemClick != null) {
                        // The position is read when the click happens rather than when the holder
                        // is created, because a recycled holder is reused for other positions.
                        onRecyclerviewItemClick.onItemClick(v, dayViewHolder.getLayoutPosition());
                    }
                }
            });
            return dayViewHolder;

        } else if (viewType == DateBean.item_type_month) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_month, parent, false);
            final MonthViewHolder monthViewHolder = new MonthViewHolder(view);
            monthViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRecyclerviewItemClick != null) {
                        onRecyclerviewItemClick.onItemClick(v, monthViewHolder.getLayoutPosition());
                    }
                }
            });
            return monthViewHolder;
       }else {
           return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Month rows only need their label, and every other holder is treated as a day cell.
        if (holder instanceof MonthViewHolder) {
            MonthViewHolder monthHolder= (MonthViewHolder) holder;
            monthHolder.tv_month.setText(data.get(position).getMonthStr());
        } else {
            DayViewHolder dayViewHolder = (DayViewHolder) holder;
            dayViewHolder.tv_day.setText(data.get(position).getDay());


            DateBean  dateBean = data.get(position);
            // Re-enabled first because a recycled holder may still be disabled from an earlier
            // unable-state item.
            dayViewHolder.itemView.setEnabled(true);

            // Begin and end dates share one highlighted drawable with white text, while the
            // selected state gets a flat fill instead.
            if (dateBean.getItemState() == DateBean.ITEM_STATE_BEGIN_DATE
                    || dateBean.getItemState() == DateBean.ITEM_STATE_END_DATE) {

                dayViewHolder.tv_day.setBackgroundResource(R.drawable.blue_btn_date_select);
                dayViewHolder.tv_day.setTextColor(Color.WHITE);

            } else if (dateBean.getItemState() == DateBean.ITEM_STATE_SELECTED) {

                dayViewHolder.tv_day.setBackgroundColor(Color.parseColor("#F2F2F7"));
                dayViewHolder.tv_day.setTextColor(Color.BLACK);

            }else if (dateBean.getItemState() == DateBean.ITEM_STATE_UNABLE) {

                // A disabled item view stops the click listener set in onCreateViewHolder from
                // firing for this cell.
                dayViewHolder.itemView.setEnabled(false);
                // setBackgroundColor replaces any drawable left by an earlier begin or end
                // binding, so recycled cells lose that highlight.
                dayViewHolder.tv_day.setBackgroundColor(Color.WHITE);
                dayViewHolder.tv_day.setTextColor(Color.GRAY);

            } else {

                dayViewHolder.itemView.setEnabled(true);
                dayViewHolder.tv_day.setBackgroundColor(Color.WHITE);
                // In the default state, weekend days get their own text color and weekdays stay
                // black.
                if(data.get(position).isWeekend()){
                    dayViewHolder.tv_day.setTextColor(Color.parseColor("#EC1C1C"));
                }else {
                    dayViewHolder.tv_day.setTextColor(Color.BLACK);
                }

            }
        }
    }


    @Override
    public int getItemViewType(int position) {

        // The view type comes straight from the bean, which is why onCreateViewHolder compares
        // against DateBean.item_type_day and item_type_month.
        return data.get(position).getItemType();

    }

    /***
     * 日子的 holder
     */
   public class DayViewHolder extends RecyclerView.ViewHolder {


        public TextView tv_day;

       public DayViewHolder(View itemView) {
            super(itemView);
            tv_day = (TextView) itemView.findViewById(R.id.tv_day);
        }
    }

    /***
     * 月份的 holder
     */
    public class MonthViewHolder extends RecyclerView.ViewHolder {


        public TextView tv_month;

        public MonthViewHolder(View itemView) {
            super(itemView);
            tv_month = (TextView) itemView.findViewById(R.id.tv_month);
        }
    }


    /**
     * Callback for taps on either row kind; pos is the holder's layout position at the moment of
     * the tap.
     */
    public interface OnRecyclerviewItemClick {
        void onItemClick(View v, int pos);
    }

}
