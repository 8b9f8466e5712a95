/*
 * Shows selectable warranty options for one cart item, mixing title rows and option rows from one
 * flat list of WarrantyAllBean. setWarrantyList fills selectMap, keyed by list index, from each
 * bean's isSelect flag and records in isFix whether any option arrived selected. A tap goes
 * through loopListChangeSelectUnique, which makes the tapped option the only selected one in its
 * displayOrder group, rebinds every row and tells the view whether confirm may be clicked. The
 * caller then reads getSelectItemInfo, getItemNo and getDeleteItemNos; setWarrantyList must have
 * received a non-null list before binding or reading selections.
 */
package com.mivaro.proprietary.ui.adapter.cart;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.cart.WarrantyAllBean;
import com.mivaro.proprietary.common.model.cart.WarrantyRequestBean;
import com.mivaro.proprietary.ui.cart.view.ICartProductView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectWarrantyAdapter extends RecyclerView.Adapter {
    /**
     * These view-type codes are private to this adapter: getItemViewType returns the title code
     * for beans flagged as titles and the item code for all others.
     */
    private static final int TYPE_WARRANTY_TITLE = -2;
    private static final int TYPE_WARRANTY_ITEM = -3;

    private Context ctx;
    private List<WarrantyAllBean> list;
    /**
     * Holds one entry per list index, title rows included, so get(i) is non-null for every index
     * from 0 to size-1 once a non-null list has been set.
     */
    private Map<Integer, Boolean> selectMap;
    private ICartProductView iCartProductView;
    /**
     * Set when any bean arrives with isSelect 1; no shown code clears it, so it stays true across
     * later lists.
     */
    private boolean isFix = false;

    private String itemNo;
    private String itemNos;

    public SelectWarrantyAdapter(Context ctx, ICartProductView iCartProductView) {
        this.ctx = ctx;
        this.iCartProductView = iCartProductView;
    }

    /**
     * A null list replaces the data with an empty list but leaves selectMap unchanged, and
     * selectMap is still null if no list was ever set.
     */
    public void setWarrantyList(List<WarrantyAllBean> list) {
        if (list != null) {
            this.list = list;
            selectMap = new HashMap<>();
            for (int i = 0; i < list.size(); i++) {
                int selectFlag = list.get(i).getIsSelect();
                // Only the value 1 counts as selected; any other value, such as 0, maps to false.
                if (selectFlag == 1) {
                    selectMap.put(i, true);
                } else {
                    selectMap.put(i, false);
                }
                if (!isFix) {
                    if (selectFlag == 1) {
                        isFix = true;
                    }
                }
            }
            // Runs after the map is complete, so the confirm button starts in a state that matches
            // the initial selections.
            checkSelectMap();
        } else {
            this.list = new ArrayList<>();
        }
    }

    public void setWarrantyItems(String itemNo, String itemNos) {
        this.itemNo = itemNo;
        this.itemNos = itemNos;
    }

    public List<WarrantyRequestBean> getSelectItemInfo() {
        List<WarrantyRequestBean> requestList = new ArrayList<>();
        // Map indices line up with list positions, so each selected entry yields the supplier code
        // and part number of the bean at the same index, including title rows whose isSelect was
        // 1.
        for (int i = 0; i < selectMap.size(); i++) {
            if (selectMap.get(i)) {
                WarrantyRequestBean requestBean = new WarrantyRequestBean();
                requestBean.setSupplierCode(list.get(i).getGoodsSupplyCode());
                requestBean.setPartnumber(list.get(i).getGoodsCode());
                requestList.add(requestBean);
            }
        }
        return requestList;
    }

    public String getItemNo() {
        return itemNo;
    }

    /**
     * Returns itemNos only when some option arrived selected and none is selected now, for example
     * after a preselected option is tapped off; otherwise it returns null. The check also
     * refreshes the confirm button.
     */
    public String getDeleteItemNos() {
        if (isFix) {
            if (!checkSelectMap()) {
                return itemNos;
            }
        }
        return null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_WARRANTY_TITLE) {
            return new SelectWarrantyTitleHolder(LayoutInflater.from(ctx).inflate(R.layout.adapter_select_warranty_title, parent, false));
        } else {
            return new SelectWarrantyItemHolder(LayoutInflater.from(ctx).inflate(R.layout.adapter_select_warranty_item, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SelectWarrantyTitleHolder) {
            String title = list.get(position).getTypeName();
            SelectWarrantyTitleHolder titleHolder = (SelectWarrantyTitleHolder) holder;
            if (TextUtils.isEmpty(title)) {
                titleHolder.warrantyTitle.setText(ctx.getString(R.string.warranty_service));
            } else {
                titleHolder.warrantyTitle.setText(title);
            }
        } else if (holder instanceof SelectWarrantyItemHolder) {
            final SelectWarrantyItemHolder holder1 = (SelectWarrantyItemHolder) holder;
            // The setOnClickListener call below makes the view clickable again, as Android does
            // whenever a click listener is set.
            holder1.selectWarrantyLayout.setClickable(false);
            // Unboxing would throw on a missing key, so this relies on selectMap covering every
            // position.
            boolean isSelected = selectMap.get(position);
            holder1.selectWarrantyLayout.setSelected(isSelected);
            holder1.warrantyPrice.setTypeface(isSelected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            holder1.warrantyTitle.setTypeface(isSelected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            // The raw price string is prefixed with "¥" and then placed into the price_with_line
            // format.
            String price = "¥" + list.get(position).getWarrantyPrice();
            holder1.warrantyPrice.setText(String.format(ctx.getString(R.string.price_with_line), price));
            String limit = list.get(position).getSellPoint();
            String timeNum = list.get(position).getTimeLimit();
            String timeUnit = list.get(position).getLimitUnit();
            if (!TextUtils.isEmpty(limit)) {
                // The time limit and unit are appended with no separator, and only when both are
                // non-empty: sell point "Care", limit "2" and unit "Y" give "Care2Y".
                if (TextUtils.isEmpty(timeNum) || TextUtils.isEmpty(timeUnit)) {
                    holder1.warrantyTitle.setText(limit);
                } else {
                    limit = limit + timeNum + timeUnit;
                    holder1.warrantyTitle.setText(limit);
                }
            } else {
                holder1.warrantyTitle.setText("-");
            }
            holder1.selectWarrantyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The view's state is flipped before the map changes; the rebind that
                    // loopListChangeSelectUnique triggers then redraws every row from the map.
                    boolean selectFlag = holder1.selectWarrantyLayout.isSelected();
                    holder1.selectWarrantyLayout.setSelected(!selectFlag);
                    if (holder1.selectWarrantyLayout.isSelected()) {
                        holder1.warrantyPrice.setTypeface(Typeface.DEFAULT_BOLD);
                        holder1.warrantyTitle.setTypeface(Typeface.DEFAULT_BOLD);
                    } else {
                        holder1.warrantyPrice.setTypeface(Typeface.DEFAULT);
                        holder1.warrantyTitle.setTypeface(Typeface.DEFAULT);
                    }
                    loopListChangeSelectUnique(list.get(position).getDisplayOrder(), list.get(position).getGoodsCode(), !selectFlag);
                }
            });
        }
    }

    /**
     * Rows with the same non-empty displayOrder as the tapped row are updated: the row with the
     * matching goodsCode takes the new state and the others are cleared, while an empty goodsCode
     * gives every row in the group the new state. An empty displayOrder changes nothing in the
     * map.
     */
    private void loopListChangeSelectUnique(String displayOrder, String goodsCode, boolean select) {
        for (int i = 0; i < list.size(); i++) {
            if (!TextUtils.isEmpty(displayOrder)) {
                if (displayOrder.equals(list.get(i).getDisplayOrder())) {
                    if (!TextUtils.isEmpty(goodsCode)) {
                        if (goodsCode.equals(list.get(i).getGoodsCode())) {
                            selectMap.put(i, select);
                        } else {
                            selectMap.put(i, false);
                        }
                    } else {
                        selectMap.put(i, select);
                    }
                }
            }
        }
        // The full rebind clears the bold styling on siblings that were deselected, and the check
        // afterwards refreshes the confirm button.
        notifyDataSetChanged();
        checkSelectMap();
    }

    /**
     * Before any option has arrived selected, confirm is enabled only while at least one entry is
     * true; once isFix is set it is always enabled, which is the only state in which
     * getDeleteItemNos can return itemNos.
     */
    private boolean checkSelectMap() {
        boolean selectFlag = false;
        for (Map.Entry<Integer, Boolean> entry : selectMap.entrySet()) {
            if (entry.getValue()) {
                selectFlag = true;
            }
        }
        if (!isFix) {
            if (!selectFlag) {
                iCartProductView.warrantyConfirmClickable(false);
            } else {
                iCartProductView.warrantyConfirmClickable(true);
            }
        } else {
            iCartProductView.warrantyConfirmClickable(true);
        }
        return selectFlag;
    }

    @Override
    public int getItemCount() {
        // Requires setWarrantyList to have been called, since list starts out null.
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (list.get(position).isTitle()) {
            return TYPE_WARRANTY_TITLE;
        } else {
            return TYPE_WARRANTY_ITEM;
        }
    }

    class SelectWarrantyTitleHolder extends RecyclerView.ViewHolder {
        private TextView warrantyTitle;

        public SelectWarrantyTitleHolder(View itemView) {
            super(itemView);
            warrantyTitle = itemView.findViewById(R.id.tv_warranty_item_title_name);
        }
    }

    class SelectWarrantyItemHolder extends RecyclerView.ViewHolder {
        private LinearLayout selectWarrantyLayout;
        private TextView warrantyTitle;
        private TextView warrantyPrice;

        public SelectWarrantyItemHolder(View itemView) {
            super(itemView);
            selectWarrantyLayout = itemView.findViewById(R.id.select_warranty_layout);
            warrantyTitle = itemView.findViewById(R.id.tv_warranty_item_titlename);
            warrantyPrice = itemView.findViewById(R.id.tv_warranty_item_price);
        }
    }

}
