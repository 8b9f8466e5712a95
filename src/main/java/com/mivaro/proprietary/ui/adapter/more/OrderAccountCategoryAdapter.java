/*
 * Shows a list of account groups in which tapping a row selects it, flags the rows just above and
 * below it for rounded backgrounds, redraws everything and reports the tapped group with the
 * isSearch value last given to setList. The selected and corner flags are stored on the
 * UserGroupBean items, so resetFirstSelectItem writes them and onBindViewHolder only turns them
 * into colours, backgrounds, text weight and a marker view. Until setList is called the adapter
 * reports zero rows.
 */
package com.mivaro.proprietary.ui.adapter.more;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.more.UserGroupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 会员订单二级账号组的模糊搜索
 */

public class OrderAccountCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the very list object passed to setList, so flag changes and clear() act on the
     * caller's list.
     */
    private List<UserGroupBean> mItems;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Passed back unchanged to the callback with each selection.
     */
    private boolean isSearch;
    private OnOrderAccountCategoryAdapterCallBack onOrderAccountCategoryAdapterCallBack;

    public OrderAccountCategoryAdapter(Context context, OnOrderAccountCategoryAdapterCallBack onOrderAccountCategoryAdapterCallBack) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.onOrderAccountCategoryAdapterCallBack = onOrderAccountCategoryAdapterCallBack;
    }

    public void setList(List<UserGroupBean> items, boolean isSearch) {
        this.isSearch = isSearch;
        this.mItems = items;
        if (mItems == null) {
            mItems = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves every row; inflating without a parent means the root's layout
        // parameters are not resolved against the RecyclerView.
        View firstView = mInflater.inflate(R.layout.item_order_account_first, null);
        return new FirstViewHolder(firstView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof FirstViewHolder) {
            if (mItems == null) {
                return;
            }
            final FirstViewHolder firstViewHolder = (FirstViewHolder) holder;
            String data = mItems.get(position).getCatagroupName();
            firstViewHolder.tvCategoryName.setText(data);

            // The position is captured at bind time, so the check skips a tap whose index is past
            // the end of a list that has since shrunk.
            firstViewHolder.firstRy.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    if (position > mItems.size() - 1) {
                        return;
                    }
                    resetFirstSelectItem(position);
                    if (onOrderAccountCategoryAdapterCallBack != null) {
                        onOrderAccountCategoryAdapterCallBack.onSelectedChanged(mItems.get(position), isSearch);
                    }
                }
            });
            // Selection is checked first; resetFirstSelectItem never sets corner flags on the
            // selected row, so it always gets the blue bold text and the visible marker.
            if (mItems.get(position).isSelect()) {
                firstViewHolder.tvCategoryName.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_007AFF));
                firstViewHolder.layoutCategoryName.setBackgroundColor(ContextCompat.getColor(mContext, R.color.zsapp_color_00000000));
                firstViewHolder.firstRy.setBackgroundResource(R.color.zsapp_color_FFFFFF);
                firstViewHolder.view.setVisibility(View.VISIBLE);
                firstViewHolder.tvCategoryName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else if (mItems.get(position).isTopRadious()) {
                // The row just below the selected one gets the grey right-top background.
                firstViewHolder.firstRy.setBackgroundResource(R.color.zsapp_color_FFFFFF);
                firstViewHolder.layoutCategoryName.setBackgroundResource(R.drawable.grey_bg_right_top_btn);
                firstViewHolder.tvCategoryName.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_333333));
                firstViewHolder.tvCategoryName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                firstViewHolder.view.setVisibility(View.GONE);
            } else if (mItems.get(position).isBottomRadious()) {
                // The row just above the selected one gets the grey right-bottom background.
                firstViewHolder.firstRy.setBackgroundResource(R.color.zsapp_color_FFFFFF);
                firstViewHolder.layoutCategoryName.setBackgroundResource(R.drawable.grey_bg_right_bottom_btn);
                firstViewHolder.tvCategoryName.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_333333));
                firstViewHolder.tvCategoryName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                firstViewHolder.view.setVisibility(View.GONE);
            } else {
                // All remaining rows get transparent backgrounds and normal text.
                firstViewHolder.tvCategoryName.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_333333));
                firstViewHolder.layoutCategoryName.setBackgroundColor(ContextCompat.getColor(mContext, R.color.zsapp_color_00000000));
                firstViewHolder.tvCategoryName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                firstViewHolder.firstRy.setBackgroundResource(R.color.zsapp_color_00000000);
                firstViewHolder.view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Example with four rows and current 2: row 1 gets the bottom flag, row 3 the top flag, rows 0
     * and 2 neither, and only row 2 is selected. With current 0 no row gets the bottom flag; with
     * current 3, the last row, only row 2 gets one, because the current < length - 1 branch is
     * skipped.
     */
    private void resetFirstSelectItem(int current) {
        int length = mItems.size();
        for (int index = 0; index < length; index++) {
            UserGroupBean data = mItems.get(index);
            if ((current >= 1) && (index == (current - 1))) {
                data.setBottomRadious(true);
                data.setTopRadious(false);
            } else if (current < length - 1) {

                if (index == current + 1) {
                    data.setTopRadious(true);
                    data.setBottomRadious(false);
                } else {
                    data.setBottomRadious(false);
                    data.setTopRadious(false);
                }
            } else {
                data.setBottomRadious(false);
                data.setTopRadious(false);
            }
            if (index == current) {
                data.setSelect(true);
            } else {
                data.setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mItems != null ? mItems.size() : 0;
    }

    /**
     * Empties the list in place without notifying; a later setList or notify call makes the view
     * match.
     */
    public void clear() {
        if (mItems != null) {
            mItems.clear();
        }
    }

    private static class FirstViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout firstRy, layoutCategoryName;
        private TextView tvCategoryName;
        private View view;

        public FirstViewHolder(View itemView) {
            super(itemView);
            firstRy = itemView.findViewById(R.id.cate_first_list_item);
            layoutCategoryName = itemView.findViewById(R.id.layout_name);
            tvCategoryName = itemView.findViewById(R.id.tv_name);
            view = itemView.findViewById(R.id.checked_v);
        }
    }

    /**
     * Receives the tapped group after the flags have been reset and a redraw requested.
     */
    public interface OnOrderAccountCategoryAdapterCallBack {
        /**
         * @param isSearch true：为搜索状态
         */
        void onSelectedChanged(UserGroupBean data, boolean isSearch);
    }
}
