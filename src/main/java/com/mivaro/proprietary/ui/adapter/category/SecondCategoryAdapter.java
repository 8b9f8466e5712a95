/*
 * Shows the second-level column as a list of titled groups, each holding a three-column grid of
 * third-level items. FirstCategoryAdapter creates one per tap and sets the list and the four limit
 * and catalog values. onBindViewHolder reads those values at bind time and copies them into a
 * fresh ThirdCategoryAdapter for each group's grid, so they must be set before the adapter is
 * attached.
 */
package com.mivaro.proprietary.ui.adapter.category;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.category.DownGroupBean;
import com.mivaro.proprietary.common.model.category.DownGroupItemBean;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类二级列表的适配器
 *
 */
public class SecondCategoryAdapter extends RecyclerView.Adapter {
    private List<DownGroupBean> mSecondList;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * True only when the tapped first-level row's code matches the limited catalog id; passed
     * through to every grid.
     */
    private boolean currentLimited;
    private String catagroupName;
    private String catagroupCode;
    private boolean limited;

    public SecondCategoryAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the given list itself; null becomes an empty list, giving 0 rows.
     */
    public void setList(List<DownGroupBean> list) {
        this.mSecondList = list;
        if (mSecondList == null) {
            mSecondList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    public void setCurrentLimited(boolean limited) {
        currentLimited = limited;
    }

    public String getCatagroupName() {
        return catagroupName;
    }

    public void setCatagroupName(String catagroupName) {
        this.catagroupName = catagroupName;
    }

    public String getCatagroupCode() {
        return catagroupCode;
    }

    public void setCatagroupCode(String catagroupCode) {
        this.catagroupCode = catagroupCode;
    }

    public boolean isLimited() {
        return limited;
    }

    public void setLimited(boolean limited) {
        this.limited = limited;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SecondViewHolder(
                mInflater.inflate(R.layout.item_category_second_group, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (mSecondList == null) {
            return;
        }
        if (holder instanceof SecondViewHolder) {
            SecondViewHolder secondViewHolder = (SecondViewHolder) holder;
            String groupName = mSecondList.get(position).getCatagroupName();
            // An empty or null name shows as an empty title.
            secondViewHolder.groupTitle.setText(TextUtils.isEmpty(groupName) ? "" : groupName);
            // A new three-column layout manager and adapter are made on every bind, so a recycled
            // holder never shows the grid of the group it held before.
            secondViewHolder.recView.setLayoutManager(new GridLayoutManager(mContext, 3));
            List<DownGroupItemBean> childList = mSecondList.get(position).getDownGroupList();
            // A group with no children clears the grid's adapter and returns, so a recycled holder
            // does not keep the previous group's items.
            if (childList == null || childList.isEmpty()) {
                secondViewHolder.recView.setAdapter(null);
                return;
            }
            ThirdCategoryAdapter thirdCategoryAdapter = new ThirdCategoryAdapter(mContext, childList);
            // The modid is "sjml" followed by this group's position, e.g. "sjml2" for the third
            // group.
            thirdCategoryAdapter.setModid("sjml" + position);
            thirdCategoryAdapter.setLimited(isLimited());
            thirdCategoryAdapter.setCurrentLimited(currentLimited);
            thirdCategoryAdapter.setCatagroupCode(getCatagroupCode());
            thirdCategoryAdapter.setCatagroupName(getCatagroupName());
            secondViewHolder.recView.setAdapter(thirdCategoryAdapter);
        }
    }

    @Override
    public int getItemCount() {
        return mSecondList != null ? mSecondList.size() : 0;
    }

    private static class SecondViewHolder extends RecyclerView.ViewHolder {

        private ZsRecyclerView recView;
        private TextView groupTitle;

        public SecondViewHolder(View itemView) {
            super(itemView);
            recView = itemView.findViewById(R.id.recview_third_item);
            groupTitle = itemView.findViewById(R.id.group_title);
        }
    }
}
