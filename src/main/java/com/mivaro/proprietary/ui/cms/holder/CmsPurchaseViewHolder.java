/*
 * Hosts the horizontal purchase list. The constructor sets up a horizontal LinearLayoutManager and
 * a divider drawable once, and setData builds a new CmsPurchaseAdapter from the DTO's purchase
 * list on each bind.
 */
package com.mivaro.proprietary.ui.cms.holder;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.cms.CmsDataDto;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.ui.cms.view.CmsPurchaseAdapter;

public class CmsPurchaseViewHolder extends AbstractCmsViewHolder {

    private Context mContext;
    private ZsRecyclerView purchaseRecyclerView;
    private CmsPurchaseAdapter purchaseAdapter;

    public CmsPurchaseViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        purchaseRecyclerView = (ZsRecyclerView) itemView.findViewById(R.id.cmsFrag_purchaseRecyclerView);
        // The decoration and layout manager are added here rather than in setData, so repeated
        // binds do not stack extra dividers.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.HORIZONTAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.home_purchase_item_divider));
        purchaseRecyclerView.addItemDecoration(dividerItemDecoration);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        purchaseRecyclerView.setLayoutManager(manager);
    }

    @Override
    public void setData(CmsDataDto cmsDataDto) {
        // A null DTO, or a null or empty purchase list, returns early and leaves any adapter set
        // by an earlier bind in place.
        if (cmsDataDto == null || cmsDataDto.getPurchaseDtos() == null || cmsDataDto.getPurchaseDtos().isEmpty()) {
            return;
        }
        purchaseAdapter = new CmsPurchaseAdapter(mContext, cmsDataDto.getPurchaseDtos());
        purchaseRecyclerView.setAdapter(purchaseAdapter);
    }
}
