/*
 * Shows logistics entries in a RecyclerView where each entry's own item type picks either a
 * logistics row or a "more" row. getItemCount records the list size, which each logistics row
 * receives when bound. The adapter keeps the last logistics holder it created, so updateSign can
 * forward label parameters to it.
 */
package com.mivaro.proprietary.ui.cms.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.cms.CmsLogisticsDto;
import com.mivaro.proprietary.ui.cms.holder.CmsLogisticsItemViewHolder;
import com.mivaro.proprietary.ui.cms.holder.CmsLogisticsMoreItemHolder;

import java.util.List;
import java.util.Map;

public class CmsLogisticsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater layoutInflater;
    private List<CmsLogisticsDto> logisticsDtos;
    /**
     * Replaced each time a logistics row is created, so it refers to the newest such holder.
     */
    private CmsLogisticsItemViewHolder cmsLogisticsItemViewHolder;
    /**
     * These must match values returned by CmsLogisticsDto.getItemType, since getItemViewType
     * passes that value straight through.
     */
    private final int TYPE_LOGISTICS = 14;
    private final int TYPE_LOAD_MORE = 15;
    /**
     * Written by getItemCount and read in onBindViewHolder.
     */
    private int size;
    private boolean moreThanOne;

    public void setLogisticsDtos(List<CmsLogisticsDto> logisticsDtos) {
        this.logisticsDtos = logisticsDtos;
    }

    public CmsLogisticsAdapter(Context context, List<CmsLogisticsDto> logisticsDtos) {
        this.layoutInflater = LayoutInflater.from(context);
        this.logisticsDtos = logisticsDtos;
    }

    /**
     * Sets moreThanOne true for two or more entries and false for zero or one; a null list leaves
     * the flag unchanged.
     */
    public void updateMoreThanOne() {
        if (null != logisticsDtos) {
            if (logisticsDtos.size() > 1) {
                this.moreThanOne = true;
            } else {
                this.moreThanOne = false;
            }
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (TYPE_LOGISTICS == viewType) {
            View itemView = this.layoutInflater.inflate(R.layout.adapter_cms_logistics_item_layout, parent, false);
            cmsLogisticsItemViewHolder = new CmsLogisticsItemViewHolder(itemView);
            viewHolder = cmsLogisticsItemViewHolder;
        } else if (TYPE_LOAD_MORE == viewType) {
            View itemView = this.layoutInflater.inflate(R.layout.adapter_cms_audit_item_more, parent, false);
            viewHolder = new CmsLogisticsMoreItemHolder(itemView);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The more row gets no data, so only logistics holders are filled; a null entry skips
        // both.
        if (null != logisticsDtos && null != logisticsDtos.get(position)) {
            if (holder instanceof CmsLogisticsItemViewHolder) {
                ((CmsLogisticsItemViewHolder) holder).setData(logisticsDtos.get(position), size);
            } else if (holder instanceof CmsLogisticsMoreItemHolder) {
            }
        }
    }

    @Override
    public int getItemCount() {
        if (null == logisticsDtos) {
            return 0;
        }
        // Caching here means the count handed to setData is the size at the latest getItemCount
        // call, e.g. 3 for a three-entry list.
        size = logisticsDtos.size();
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        return logisticsDtos.get(position).getItemType();
    }


    /**
     * 更新标签
     */
    public void updateSign(Map<String, String> params) {
        // Does nothing until at least one logistics row has been created.
        if (null != cmsLogisticsItemViewHolder) {
            cmsLogisticsItemViewHolder.updateSign(params);
        }
    }


}
