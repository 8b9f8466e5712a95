/*
 * Lists third-level categories as buttons. Tapping one opens the search result list route through
 * ARouterUtils, with a Bundle that describes the category and the search context. The context
 * values are set through setIntentData, which SecondCategoryAdapter calls. They are read when the
 * button is tapped, not when it is bound, so a later setIntentData call also affects buttons
 * already on screen.
 */
package com.mivaro.proprietary.ui.adapter.corpurchase;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.corpurchase.NeedsThirdCategoryDto;
import com.mivaro.proprietary.common.utils.ARouterUtils;

import java.util.List;

public class ThirdCategoryAdapter extends RecyclerView.Adapter<ThirdCategoryAdapter.ThirdViewHolder> {
    private Context mContext;
    private List<NeedsThirdCategoryDto> list;
    private LayoutInflater mInflater;
    /**
     * These default to empty strings and assistNo defaults to null until setIntentData runs; they
     * are passed on unchanged.
     */
    private String cityCode = "";
    private String distCode = "";
    private String townCode = "";
    private String assistNo;
    private String products = "";
    private boolean onlyAdd;

    public ThirdCategoryAdapter(Context mContext, List<NeedsThirdCategoryDto> list) {
        this.mContext = mContext;
        this.list = list;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setIntentData(String cityCode, String distCode, String townCode, String assistNo, String products, boolean onlyAdd) {
        this.cityCode = cityCode;
        this.distCode = distCode;
        this.townCode = townCode;
        this.assistNo = assistNo;
        this.products = products;
        this.onlyAdd = onlyAdd;
    }

    @Override
    public ThirdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThirdViewHolder(mInflater.inflate(R.layout.adapter_category_grid_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ThirdViewHolder holder, int position) {
        // Captured as finals so the click listener uses this row's category even after recycling
        // reassigns it.
        final String itemName = list.get(position).getCatagroupName();
        final String itemCode = list.get(position).getCatagroupCode();
        holder.itemName.setText(itemName);
        holder.itemName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap sends level "3" and an empty searchContent. The context values come
                // from the fields at the moment of the tap.
                Bundle bundle = new Bundle();
                bundle.putString("groupId", itemCode);
                bundle.putString("groupName", itemName);
                bundle.putString("level", "3");
                bundle.putString("searchContent", "");
                bundle.putString("cityCode", cityCode);
                bundle.putString("distCode", distCode);
                bundle.putString("townCode", townCode);
                bundle.putString("assistNo", assistNo);
                bundle.putString("products", products);
                bundle.putBoolean("onlyAdd", onlyAdd);
                ARouterUtils.navigation("/activity/corpurchaseSearchResultList", bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero buttons rather than failing.
        return list == null ? 0 : list.size();
    }

    static class ThirdViewHolder extends RecyclerView.ViewHolder {
        private Button itemName;

        public ThirdViewHolder(View itemView) {
            super(itemView);
            itemName = itemView.findViewById(R.id.normal_third_category_name_btn);
        }
    }
}
