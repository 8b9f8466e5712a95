/*
 * Adapts a list of CmsAuditOrderDto into audit-order rows. Each item's getItemType value (11, 12
 * or 13) chooses a single, multi or load-more layout, and the first two use red variants when
 * "zsThemType" is set. Each holder is bound with its item plus the list size, which getItemCount
 * records in the size field as a side effect.
 */
package com.mivaro.proprietary.ui.cms.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.cms.CmsAuditOrderDto;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.cms.holder.AbstractAuditViewHolder;
import com.mivaro.proprietary.ui.cms.holder.CmsAuditItemViewHolder;
import com.mivaro.proprietary.ui.cms.holder.CmsAuditMoreItemViewHolder;
import com.mivaro.proprietary.ui.cms.holder.CmsAuditMultiItemViewHolder;

import java.util.List;

public class CmsAuditAdapter extends RecyclerView.Adapter<AbstractAuditViewHolder> {
    private final int TYPE_AUDIT = 11;
    private final int TYPE_AUDIT_MULTI = 12;
    private final int TYPE_LOAD_MORE = 13;
    private LayoutInflater layoutInflater;
    private List<CmsAuditOrderDto> auditOrderDtos;
    /**
     * Written only by getItemCount. It holds the count from RecyclerView's most recent
     * getItemCount call, which is not necessarily the current list size after setAuditOrderDtos.
     */
    private int size;
    private boolean moreThanOne;

    public CmsAuditAdapter(Context mContext, List<CmsAuditOrderDto> cmsAuditOrderDto) {
        layoutInflater = LayoutInflater.from(mContext);
        auditOrderDtos = cmsAuditOrderDto;
    }

    public void setAuditOrderDtos(List<CmsAuditOrderDto> auditOrderDtos){
        this.auditOrderDtos = auditOrderDtos;
    }

    /**
     * Sets the flag to true when the list has more than one item and false for zero or one. A null
     * list leaves the previous value in place.
     */
    public void updateMoreThanOne(){
        if (auditOrderDtos!=null){
            if (auditOrderDtos.size()>1){
               moreThanOne = true;
            }else {
                moreThanOne = false;
            }
        }
    }

    @NonNull
    @Override
    public AbstractAuditViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (TYPE_AUDIT==viewType){
            if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType",false)){
                view = layoutInflater.inflate(R.layout.adapter_cms_audit_item_layout_red,parent,false);
            }else {
                view = layoutInflater.inflate(R.layout.adapter_cms_audit_item_layout,parent,false);
            }
            return new CmsAuditItemViewHolder(view);
        }else if (TYPE_AUDIT_MULTI==viewType){
            if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType",false)){
                view = layoutInflater.inflate(R.layout.adapter_cms_audit_item_multi_layout_red,parent,false);
            }else {
                view = layoutInflater.inflate(R.layout.adapter_cms_audit_item_multi_layout,parent,false);
            }
            return new CmsAuditMultiItemViewHolder(view);
        }else if (TYPE_LOAD_MORE==viewType){
            view = layoutInflater.inflate(R.layout.adapter_cms_audit_item_more,parent,false);
            return new CmsAuditMoreItemViewHolder(view);
        }
        // Any other type value yields null, which RecyclerView cannot use, so every item must
        // carry 11, 12 or 13.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull AbstractAuditViewHolder holder, int position) {
        if (auditOrderDtos!=null && auditOrderDtos.get(position)!=null){
            holder.setData(auditOrderDtos.get(position),size);
        }

    }

    @Override
    public int getItemCount() {
        return auditOrderDtos==null?0:(size = auditOrderDtos.size());
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the entry without a null check, unlike onBindViewHolder, so every entry must be
        // non-null.
        return auditOrderDtos.get(position).getItemType();
    }
}
