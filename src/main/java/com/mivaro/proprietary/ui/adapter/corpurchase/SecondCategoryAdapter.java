/*
 * Shows second-level category groups. Each row has a title and a nested three-column grid of its
 * third-level categories, driven by a ThirdCategoryAdapter. The search context (city, district and
 * town codes, assistNo, products, onlyAdd) is kept here and handed to every child adapter. This
 * happens both when a row is bound and when setIntentData is called later, so grid taps navigate
 * with the latest values whichever call comes first.
 */
package com.mivaro.proprietary.ui.adapter.corpurchase;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.corpurchase.NeedsSecondCategoryDto;
import com.mivaro.proprietary.common.model.corpurchase.NeedsThirdCategoryDto;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 需求搜搜商品分类二级分类目录界面
 */
public class SecondCategoryAdapter extends RecyclerView.Adapter<SecondCategoryAdapter.SecondViewHolder> {


    private List<NeedsSecondCategoryDto> secondCategoryDtos;
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * These default to empty strings until setIntentData runs, while assistNo defaults to null.
     */
    private String cityCode = "";
    private String distCode = "";
    private String townCode = "";
    private String assistNo;
    private String products = "";
    private boolean onlyAdd;

    //用于记录，方便后面传参数
    private Map<Integer, ThirdCategoryAdapter> adapters;

    public SecondCategoryAdapter(List<NeedsSecondCategoryDto> secondCategoryDtos, Context context) {
        this.secondCategoryDtos = secondCategoryDtos;
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        adapters = new HashMap<>();
    }

    /**
     * Stores the values, then pushes them into every child adapter already created. Rows bound
     * later receive them in onBindViewHolder instead.
     */
    public void setIntentData(String cityCode, String distCode, String townCode, String assistNo, String products, boolean onlyAdd) {
        this.cityCode = cityCode;
        this.distCode = distCode;
        this.townCode = townCode;
        this.assistNo = assistNo;
        this.products = products;
        this.onlyAdd = onlyAdd;
        if (adapters != null) {
            Set<Integer> keySet = adapters.keySet();
            if (keySet != null && !keySet.isEmpty()) {
                Iterator<Integer> iterator = keySet.iterator();
                while (iterator.hasNext()) {
                    int key = iterator.next();
                    ThirdCategoryAdapter thirdCategoryAdapter = adapters.get(key);
                    if (thirdCategoryAdapter != null) {
                        thirdCategoryAdapter.setIntentData(cityCode, distCode, townCode, assistNo, products, onlyAdd);
                    }
                }
            }
        }
    }

    @Override
    public SecondViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SecondViewHolder(mInflater.inflate(R.layout.item_category_second_group, parent, false));
    }


    @Override
    public void onBindViewHolder(SecondViewHolder holder, int position) {
        String groupName = secondCategoryDtos.get(position).getCatagroupName();
        // A null or empty group name shows as blank text.
        holder.groupTitle.setText(TextUtils.isEmpty(groupName) ? "" : groupName);
        // A new layout manager and a new child adapter are made on each bind, so a recycled row's
        // grid always shows the current group's children.
        holder.recView.setLayoutManager(new GridLayoutManager(mContext, 3));
        List<NeedsThirdCategoryDto> thirdCategoryList = secondCategoryDtos.get(position).getDownGroupList();
        if (thirdCategoryList != null && !thirdCategoryList.isEmpty()) {
            ThirdCategoryAdapter thirdCategoryAdapter = new ThirdCategoryAdapter(mContext, thirdCategoryList);
            thirdCategoryAdapter.setIntentData(cityCode, distCode, townCode, assistNo, products, onlyAdd);
            holder.recView.setAdapter(thirdCategoryAdapter);
            adapters.put(position, thirdCategoryAdapter);
        } else {
            // Clears a recycled row's grid left from an earlier group; no map entry is added for
            // this position.
            holder.recView.setAdapter(null);
        }
    }

    @Override
    public int getItemCount() {
        return secondCategoryDtos == null ? 0 : secondCategoryDtos.size();
    }

    static class SecondViewHolder extends RecyclerView.ViewHolder {
        private ZsRecyclerView recView;
        private TextView groupTitle;

        public SecondViewHolder(View itemView) {
            super(itemView);
            recView = itemView.findViewById(R.id.recview_third_item);
            groupTitle = itemView.findViewById(R.id.group_title);
        }

    }
}
