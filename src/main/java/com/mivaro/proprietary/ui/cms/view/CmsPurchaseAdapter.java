/*
 * Binds a list of CmsPurchaseDto to horizontal ad rows inflated from adapter_cms_purchase_item.
 * Each holder receives its item and its position. A null entry is skipped without calling setData,
 * and a null list counts as zero items.
 */
package com.mivaro.proprietary.ui.cms.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.cms.CmsPurchaseDto;
import com.mivaro.proprietary.ui.cms.holder.CmsPurchaseItemViewHolder;

import java.util.List;

/**
 * Cms HomePageFragment 大促横向列表广告图
 */
public class CmsPurchaseAdapter extends RecyclerView.Adapter<CmsPurchaseItemViewHolder> {

    private Context mContext;
    private LayoutInflater layoutInflater;
    private List<CmsPurchaseDto> purchaseDtoList;

    public CmsPurchaseAdapter(Context context, List<CmsPurchaseDto> purchaseDtoList) {
        this.mContext = context;
        this.purchaseDtoList = purchaseDtoList;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public CmsPurchaseItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // attaches the row itself.
        View holderView = layoutInflater.inflate(R.layout.adapter_cms_purchase_item, parent, false);
        return new CmsPurchaseItemViewHolder(holderView);
    }

    @Override
    public void onBindViewHolder(CmsPurchaseItemViewHolder holder, int position) {
        CmsPurchaseDto dto = purchaseDtoList.get(position);
        if (null != dto) {
            // The position is passed on together with the item.
            holder.setData(dto, position);
        }
    }

    @Override
    public int getItemCount() {
        return purchaseDtoList == null ? 0 : purchaseDtoList.size();
    }

}
