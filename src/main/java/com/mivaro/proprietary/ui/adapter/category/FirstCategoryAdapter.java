/*
 * Shows the top-level category column and drives the second-level column beside it. A tap builds a
 * fresh SecondCategoryAdapter from that row's down-group list and passes it the limited catalog id
 * and category name held here. It installs that adapter on the RecyclerView given to
 * setItemRecView, then rewrites every bean's select and corner flags, which onBindViewHolder turns
 * into one of four looks. The first bind of row 0 fills the second column from item 0 without a
 * tap, so setItemRecView and the two setters must be called before that.
 */
package com.mivaro.proprietary.ui.adapter.category;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.category.CateGroupBean;
import com.mivaro.proprietary.common.utils.ZSThem;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类一级列表适配器
 *
 */
public class FirstCategoryAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<CateGroupBean> mItems;
    private SecondCategoryAdapter secondCategoryAdapter;
    private RecyclerView secondRecView;
    /**
     * Cleared after row 0 is first bound, so later rebinds of row 0 do not replace the second
     * adapter chosen by a tap.
     */
    private boolean firstInitClick = true;
    /**
     * Copied into each second adapter and forwarded to the search screen as firstCategoryName.
     */
    private String categoryName;
    /**
     * Any non-empty value marks the second column as limited; null or empty turns both limit flags
     * off.
     */
    private String limitedCatalogId;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getLimitedCatalogId() {
        return limitedCatalogId;
    }

    public void setLimitedCatalogId(String limitedCatalogId) {
        this.limitedCatalogId = limitedCatalogId;
    }

    public FirstCategoryAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the given list, not a copy, so flag changes land in the caller's beans; null becomes
     * an empty list.
     */
    public void setList(List<CateGroupBean> list) {
        this.mItems = list;
        if (mItems == null) {
            mItems = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    public void setItemRecView(RecyclerView secondRecView) {
        this.secondRecView = secondRecView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_category_first, null);
        return new FirstViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (mItems == null) {
            return;
        }

        if (holder instanceof FirstViewHolder) {
            FirstViewHolder holder1 = (FirstViewHolder) holder;
            String itemName = mItems.get(position).getCatagroupName();
            holder1.tvCategoryName.setText(itemName);
            holder1.firstRy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on the last row return before anything changes: with 4 items, position
                    // 3 meets 3 >= 3.
                    if (position >= mItems.size() - 1) {
                        return;
                    }
                    secondCategoryAdapter = new SecondCategoryAdapter(mContext);
                    secondCategoryAdapter.setList(mItems.get(position).getDownGroupList());
                    // currentLimited is true only for the row whose code equals limitedCatalogId;
                    // the code and name passed on are this adapter's own values, not the tapped
                    // row's.
                    secondCategoryAdapter.setLimited(TextUtils.isEmpty(limitedCatalogId) ? false : true);
                    secondCategoryAdapter.setCurrentLimited(TextUtils.isEmpty(limitedCatalogId) ? false :
                            limitedCatalogId.equals(mItems.get(position).getCatagroupCode()));
                    secondCategoryAdapter.setCatagroupCode(limitedCatalogId);
                    secondCategoryAdapter.setCatagroupName(categoryName);
                    secondRecView.setAdapter(secondCategoryAdapter);
                    // Runs after the new adapter is installed; its notifyDataSetChanged rebinds
                    // this column with the new styles and fresh click positions.
                    resetFirstSelectItem(position);

                }
            });

            // Branches are checked in order, so a selected row ignores its corner flags; each
            // branch sets text colour, text background, typeface, row background and indicator
            // visibility, so a recycled holder keeps nothing from its last row.
            if (mItems.get(position).isSelect()) {
                // The zsThemType preference switches selected text from the blue to the black
                // theme colour.
                if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
                    holder1.tvCategoryName.setTextColor(ZSThem.getFontBlackColor());
                } else {
                    holder1.tvCategoryName.setTextColor(ZSThem.getFontBlueColor());
                }
                holder1.tvCategoryName.setBackgroundColor(ContextCompat.getColor(mContext, R.color.zsapp_color_00000000));
                holder1.firstRy.setBackgroundResource(R.color.zsapp_color_FFFFFF);
                holder1.view.setVisibility(View.VISIBLE);
                holder1.tvCategoryName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else if (mItems.get(position).isTopRadious()) {
                holder1.firstRy.setBackgroundResource(R.color.zsapp_color_FFFFFF);
                holder1.tvCategoryName.setBackgroundResource(R.drawable.grey_bg_right_top_btn);
                holder1.tvCategoryName.setTextColor(ZSThem.getFontCategoryLightBlackColor());
                holder1.tvCategoryName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                holder1.view.setVisibility(View.GONE);
            } else if (mItems.get(position).isBottomRadious()) {
                holder1.firstRy.setBackgroundResource(R.color.zsapp_color_FFFFFF);
                holder1.tvCategoryName.setBackgroundResource(R.drawable.grey_bg_right_bottom_btn);
                holder1.tvCategoryName.setTextColor(ZSThem.getFontCategoryLightBlackColor());
                holder1.tvCategoryName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                holder1.view.setVisibility(View.GONE);
            } else {
                holder1.tvCategoryName.setTextColor(ZSThem.getFontCategoryLightBlackColor());
                holder1.tvCategoryName.setBackgroundColor(ContextCompat.getColor(mContext, R.color.zsapp_color_00000000));
                holder1.tvCategoryName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                holder1.firstRy.setBackgroundResource(R.color.zsapp_color_00000000);
                holder1.view.setVisibility(View.GONE);
            }

            // Uses the same settings a tap would, but does not call resetFirstSelectItem, so row
            // 0's look still comes from its bean's own flags.
            if (firstInitClick && position == 0) {
                secondCategoryAdapter = new SecondCategoryAdapter(mContext);
                secondCategoryAdapter.setList(mItems.get(0).getDownGroupList());
                secondCategoryAdapter.setLimited(TextUtils.isEmpty(limitedCatalogId) ? false : true);
                secondCategoryAdapter.setCurrentLimited(TextUtils.isEmpty(limitedCatalogId) ? false :
                        limitedCatalogId.equals(mItems.get(0).getCatagroupCode()));
                secondCategoryAdapter.setCatagroupCode(limitedCatalogId);
                secondCategoryAdapter.setCatagroupName(categoryName);
                secondRecView.setAdapter(secondCategoryAdapter);
                firstInitClick = false;
            }
        }
    }

    /**
     * For size 5 and position 2: index 1 gets bottom, index 3 gets top, index 2 is selected with
     * no corner, and indexes 0 and 4 are cleared; at either end the missing neighbour is simply
     * skipped.
     */
    private void resetFirstSelectItem(int position) {
        int size = mItems.size();
        for (int index = 0; index < size; index++) {
            CateGroupBean bean = mItems.get(index);
            if(position >= 1 && index == position - 1){
                bean.setBottomRadious(true);
                bean.setTopRadious(false);
            }else if(position < size - 1 && index == position + 1){
                bean.setTopRadious(true);
                bean.setBottomRadious(false);
            }else{
                bean.setBottomRadious(false);
                bean.setTopRadious(false);
            }

            if(index == position){
                bean.setSelect(true);
            }else {
                bean.setSelect(false);
            }
        }

        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return mItems != null ? mItems.size() : 0;
    }

    /**
     * 清除集合
     */
    public void clear() {
        if (mItems != null) {
            mItems.clear();
        }
    }

    private static class FirstViewHolder extends RecyclerView.ViewHolder {
        private TextView tvCategoryName;
        private View view;
        private RelativeLayout firstRy;
        private TextView radiusTv;

        public FirstViewHolder(View itemView) {
            super(itemView);
            firstRy = itemView.findViewById(R.id.cate_first_list_item);
            tvCategoryName = itemView.findViewById(R.id.tv_name);
            radiusTv = itemView.findViewById(R.id.radius_tv);
            view = itemView.findViewById(R.id.checked_v);
            // The same preference swaps the indicator drawable, read once when the holder is
            // created.
            if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
                view.setBackgroundResource(R.drawable.blue_btn_corner_select_red);
            }
        }
    }
}
