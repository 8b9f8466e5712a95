/*
 * Shows one group's third-level items as buttons and opens the search result screen when one is
 * tapped. SecondCategoryAdapter builds it with the child list and sets the modid, limit flags and
 * first-level code and name. A tap packs the item's code and name together with those values into
 * an Intent for FlutterSearchResultNewActivity.
 */
package com.mivaro.proprietary.ui.adapter.category;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.category.DownGroupItemBean;
import com.mivaro.proprietary.ui.search.FlutterSearchResultNewActivity;

import java.util.List;

/**
 * 分类三级列表的适配器
 *
 */
public class ThirdCategoryAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private LayoutInflater mInflater;

    // 数据集合
    private List<DownGroupItemBean> mList;
    /**
     * Set by SecondCategoryAdapter to "sjml" plus the group's position.
     */
    private String modid;
    private boolean currentLimited;
    private String catagroupName;
    private String catagroupCode;
    private boolean limited;

    public void setModid(String modid) {
        this.modid = modid;
    }

    public ThirdCategoryAdapter(Context context, List<DownGroupItemBean> list) {
        mContext = context;
        // The list is kept as given, not copied; getItemCount treats null as 0 rows.
        mList = list;
        mInflater = LayoutInflater.from(context);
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
        return new ThirdViewHolder(
                mInflater.inflate(R.layout.adapter_category_grid_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ThirdViewHolder) {
            final ThirdViewHolder thirdHolder = (ThirdViewHolder) holder;
            // Name and code are read at bind time and captured by the listener, so a tap sends the
            // values of the row as last bound.
            final String itemName = mList.get(position).getCatagroupName();
            final String itemCode = mList.get(position).getCatagroupCode();
            thirdHolder.itemName.setText(itemName);
            thirdHolder.itemName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToSearchResult(itemName , itemCode);

                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // Null and empty lists both give 0.
        return mList != null && !mList.isEmpty() ? mList.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The extras carry the tapped third-level code and name, the limited and currentLimited flags,
     * and the first-level code and name given by the parent adapters, plus a fixed router value of
     * searchResultNewPage.
     */
    private void jumpToSearchResult(String itemName ,String itemCode ) {
        Intent flutterIntent = new Intent(mContext, FlutterSearchResultNewActivity.class);
        flutterIntent.putExtra("thirdCategoryCode" , itemCode);
        flutterIntent.putExtra("thirdCategoryName" , itemName);
        // limited and currentLimited are read when the tap happens, not when the row was bound.
        flutterIntent.putExtra("limited" , isLimited());
        flutterIntent.putExtra("currentLimited" , currentLimited);
        flutterIntent.putExtra("firstCategoryCode" ,getCatagroupCode());
        flutterIntent.putExtra("firstCategoryName" , getCatagroupName());
        flutterIntent.putExtra("router" , "searchResultNewPage");
        mContext.startActivity(flutterIntent);
    }

    private static class ThirdViewHolder extends RecyclerView.ViewHolder {

        private Button itemName;

        public ThirdViewHolder(View itemView) {
            super(itemView);
            itemName = itemView.findViewById(R.id.normal_third_category_name_btn);

        }
    }
}
