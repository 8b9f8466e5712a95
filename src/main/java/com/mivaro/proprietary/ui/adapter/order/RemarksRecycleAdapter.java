/*
 * Shows a list of remark fields whose type picks the row: type 1 gets an editable row, and any
 * other type gets a choice row. setRemarksItemBeanList stores the list and prepares the options of
 * every type-2 item. Each bound holder then reads its own item from the whole list by position in
 * setData.
 */
package com.mivaro.proprietary.ui.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.order.RemarkMulItemBean;
import com.mivaro.proprietary.common.model.order.RemarksItemBean;
import com.mivaro.proprietary.ui.adapter.order.viewholder.AbstractRecycleViewHolder;
import com.mivaro.proprietary.ui.adapter.order.viewholder.RemarksChooseViewHolder;
import com.mivaro.proprietary.ui.adapter.order.viewholder.RemarksEditViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RemarksRecycleAdapter extends RecyclerView.Adapter<AbstractRecycleViewHolder> {

    private Context context;
    private List<RemarksItemBean> remarksItemBeanList;

    private static final int TYPE_EDIT = 1;
    private static final int TYPE_CHOOSE = 2;

    public RemarksRecycleAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list must not be null, since its size is read at once. It is stored without notifying
     * the adapter, so the caller must call a notify method afterwards. Calling this again rebuilds
     * the options, which drops any selections made on them.
     */
    public void setRemarksItemBeanList(List<RemarksItemBean> remarksItemBeanList) {
        this.remarksItemBeanList = remarksItemBeanList;

        //特殊处理备注信息类型
        for (int i = 0; i < remarksItemBeanList.size(); i++) {
            if (remarksItemBeanList.get(i).getType() == TYPE_CHOOSE) {
                ArrayList<RemarkMulItemBean> remarkMulItemBeans = new ArrayList<>();
                // Content is split on commas into options that all start unselected; for example,
                // "A,B,C" gives three options. Content with no comma gives one option holding the
                // whole string, and an empty string gives one empty option.
                String[] split = remarksItemBeanList.get(i).getContent().split(",");
                for (String s : split) {
                    remarkMulItemBeans.add(new RemarkMulItemBean(false, s));
                }
                remarksItemBeanList.get(i).setRemarkMulItemBeans(remarkMulItemBeans);
            }
        }
    }


    @Override
    public AbstractRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view type other than 1 or 2 falls back to the edit layout.
        if (viewType == TYPE_EDIT) {
            return new RemarksEditViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_remarks_item_edit_layout, parent, false));
        } else if (viewType == TYPE_CHOOSE) {
            return new RemarksChooseViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_remarks_item_choose_layout, parent, false));
        } else {
            return new RemarksEditViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_remarks_item_edit_layout, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(AbstractRecycleViewHolder abstractRecycleViewHolder, int pos) {
        // Passes the whole list rather than one item, so the holder picks the item at pos itself.
        abstractRecycleViewHolder.setData(context, pos, remarksItemBeanList);
    }


    @Override
    public int getItemCount() {
        return remarksItemBeanList == null || remarksItemBeanList.isEmpty() ? 0 : remarksItemBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (remarksItemBeanList.get(position).getType() == TYPE_EDIT) {
            return TYPE_EDIT;
        } else {
            return TYPE_CHOOSE;
        }
    }
}
