/*
 * Shows a section with two tabs, audit and logistics, that share one horizontal RecyclerView.
 * setData first works out which tabs are shown and which type is current, then builds a fresh
 * adapter for each list and attaches the one that matches the type. Clicking a tab swaps the
 * attached adapter, and updateSign forwards data to the logistics adapter. currentType ties these
 * steps together: setTabAndLine sets it, setData reads it, and onClick flips it.
 */
package com.mivaro.proprietary.ui.cms.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.cms.CmsDataDto;
import com.mivaro.proprietary.common.utils.ZSThem;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.ui.cms.view.CmsAuditAdapter;
import com.mivaro.proprietary.ui.cms.view.CmsLogisticsAdapter;

import java.util.Map;

/**
 * 描述：审核、物流viewHolder
 */

public class CmsAuditViewHolder extends AbstractCmsViewHolder implements View.OnClickListener {
    /**
     * Values of currentType; 0, the field's starting value, means no bind has happened yet.
     */
    private final int TYPE_AUDIT = 1;
    private final int TYPE_LOGISTICS = 2;

    private TextView auditTab;
    private TextView logisticsTab;
    private View auditLine;
    private View logisticsLine;
    private ZsRecyclerView recyclerView;
    private AuditSnapHelper snapHelper;
    private LinearLayout auditLayout;
    private LinearLayout logisticsLayout;

    private LinearLayoutManager layoutManager;
    private CmsAuditAdapter auditAdapter;
    private CmsLogisticsAdapter logisticsAdapter;

    private int currentType;
    private Context mContext;


    public CmsAuditViewHolder(View itemView) {
        super(itemView);
        this.mContext = itemView.getContext();

        this.auditTab = (TextView) itemView.findViewById(R.id.cmsFrag_auditTab);
        this.logisticsTab = (TextView) itemView.findViewById(R.id.cmsFrag_logisticsTab);
        this.auditLine = itemView.findViewById(R.id.cmsFrag_auditLine);
        auditLine.setBackgroundColor(ZSThem.getThemColor());
        this.logisticsLine = itemView.findViewById(R.id.cmsFrag_logisticsLine);
        logisticsLine.setBackgroundColor(ZSThem.getThemColor());
        this.recyclerView = (ZsRecyclerView) itemView.findViewById(R.id.cmsFlag_auditRecyclerView);
        this.auditLayout = (LinearLayout) itemView.findViewById(R.id.cmsFrag_auditTabLayout);
        this.logisticsLayout = (LinearLayout) itemView.findViewById(R.id.cmsFrag_logisticsTabLayout);

        // Draws the divider drawable between horizontally laid-out cards.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.HORIZONTAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.home_purchase_item_divider));
        this.recyclerView.addItemDecoration(itemDecoration);
        // The snap helper is created and attached once per holder, not on every bind.
        this.snapHelper = new AuditSnapHelper(this.recyclerView);
        snapHelper.attachToRecyclerView(this.recyclerView);
    }

    @Override
    public void setData(final CmsDataDto dataDto) {
        // Must run before the adapter choice below, because it sets currentType.
        setTabAndLine(dataDto);

        // A new layout manager and both adapters are built on every bind, so each adapter holds
        // the lists from this dataDto.
        this.layoutManager = new LinearLayoutManager(mContext);
        this.layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        this.auditAdapter = new CmsAuditAdapter(mContext, dataDto.getAuditOrderDtos());
        this.logisticsAdapter = new CmsLogisticsAdapter(mContext, dataDto.getLogisticsDtos());

        // After setTabAndLine, currentType is always TYPE_AUDIT or TYPE_LOGISTICS, so one of these
        // branches runs.
        if (currentType == TYPE_AUDIT) {
            recyclerView.setAdapter(auditAdapter);
        } else if (currentType == TYPE_LOGISTICS) {
            recyclerView.setAdapter(logisticsAdapter);
        }
    }

    /**
     * Works only after setData has created logisticsAdapter; before that the field is null.
     */
    public void updateSign(Map<String, String> map){
        logisticsAdapter.updateSign(map);
    }

    /**
     * Case table. With only audit orders, the type is audit. With only logistics, it is logistics.
     * With both, or with neither, the visibilities are equal: audit becomes current and
     * underlined, and both tabs stay clickable. When exactly one list has data, both titles are
     * marked selected but disabled and neither underline shows. The lone visible tab then reads as
     * a plain heading, and a disabled view does not fire the listeners left over from an earlier
     * bind.
     */
    private void setTabAndLine(final CmsDataDto dataDto) {
        if (dataDto.getAuditOrderDtos() != null && !dataDto.getAuditOrderDtos().isEmpty()) {
            this.auditLayout.setVisibility(View.VISIBLE);
            this.currentType = TYPE_AUDIT;
        } else {
            this.auditLayout.setVisibility(View.GONE);
        }

        if (dataDto.getLogisticsDtos() != null && !dataDto.getLogisticsDtos().isEmpty()) {
            this.logisticsLayout.setVisibility(View.VISIBLE);
            this.currentType = TYPE_LOGISTICS;
        } else {
            this.logisticsLayout.setVisibility(View.GONE);
        }

        if (this.auditLayout.getVisibility() == this.logisticsLayout.getVisibility()) {
            this.auditTab.setSelected(true);
            this.logisticsTab.setSelected(false);
            this.auditLine.setVisibility(View.VISIBLE);
            this.logisticsLine.setVisibility(View.GONE);
            this.currentType = TYPE_AUDIT;
            this.auditTab.setEnabled(true);
            this.logisticsTab.setEnabled(true);
            this.auditTab.setOnClickListener(this);
            this.logisticsTab.setOnClickListener(this);
        } else {
            this.auditTab.setSelected(true);
            this.logisticsTab.setSelected(true);
            this.auditTab.setEnabled(false);
            this.logisticsTab.setEnabled(false);
            this.auditLine.setVisibility(View.GONE);
            this.logisticsLine.setVisibility(View.GONE);
        }

    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cmsFrag_auditTab) {
            // Clicking the tab that is already current returns early, so the adapter is not
            // reattached and the list keeps its state.
            if (currentType == TYPE_AUDIT) {
                return;
            }
            this.currentType = TYPE_AUDIT;
            this.auditTab.setSelected(true);
            this.logisticsTab.setSelected(false);
            this.auditLine.setVisibility(View.VISIBLE);
            this.logisticsLine.setVisibility(View.GONE);
            // Adapters are null until the first setData, so a click before binding only moves the
            // selection.
            if (this.auditAdapter != null) {
                recyclerView.setAdapter(this.auditAdapter);
            }
        } else if (id == R.id.cmsFrag_logisticsTab) {
            if(currentType == TYPE_LOGISTICS){
                return;
            }
            this.auditTab.setSelected(false);
            this.logisticsTab.setSelected(true);
            this.auditLine.setVisibility(View.GONE);
            this.logisticsLine.setVisibility(View.VISIBLE);

            this.currentType = TYPE_LOGISTICS;
            if(this.logisticsAdapter != null){
                recyclerView.setAdapter(this.logisticsAdapter);
            }
        }
    }
}
