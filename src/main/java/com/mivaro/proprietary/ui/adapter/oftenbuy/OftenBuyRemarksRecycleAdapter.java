/*
 * Lists the remark fields of a frequent-purchase order, using a free-text edit row for type "1"
 * and a choose row for any other type. setRemarksItemBeanList stores the caller's list and builds
 * option lists for type "2" entries before any bind. Each holder receives the context, its
 * position and the whole list, and reads its own entry.
 */
package com.mivaro.proprietary.ui.adapter.oftenbuy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.oftenbuy.GeneralRemarkBean;
import com.mivaro.proprietary.common.model.order.RemarkMulItemBean;
import com.mivaro.proprietary.ui.adapter.oftenbuy.viewholder.RemarksChooseViewHolder;
import com.mivaro.proprietary.ui.adapter.oftenbuy.viewholder.RemarksEditViewHolder;
import com.mivaro.proprietary.ui.adapter.order.viewholder.AbstractRecycleViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 常购清单 备注输入界面的适配器
 */

public class OftenBuyRemarksRecycleAdapter extends RecyclerView.Adapter<AbstractRecycleViewHolder> {

    private static final int TYPE_EDIT = 1;
    private static final int TYPE_CHOOSE = 2;

    private Context context;
    private List<GeneralRemarkBean.RemarksBean> remarksItemBeanList;

    public OftenBuyRemarksRecycleAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself and adds options to its type "2" entries: content "a,b,c"
     * becomes three unchecked options a, b and c. The list must not be null, since its size is
     * read at once.
     */
    public void setRemarksItemBeanList(List<GeneralRemarkBean.RemarksBean> remarksItemBeanList) {
        this.remarksItemBeanList = remarksItemBeanList;
        for (int i = 0; i < remarksItemBeanList.size(); i++) {
            if ("2".equals(remarksItemBeanList.get(i).getType())) {
                String[] contentStr = remarksItemBeanList.get(i).getContent().split(",");
                ArrayList<RemarkMulItemBean> remarkMulItemBeanList = new ArrayList<>();
                for (String s : contentStr) {
                    remarkMulItemBeanList.add(new RemarkMulItemBean(false, s));
                }

                remarksItemBeanList.get(i).setRemarkMulItemBeans(remarkMulItemBeanList);
            }
        }

    }

    @Override
    public AbstractRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EDIT) {
            return new RemarksEditViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_remarks_item_edit_layout, parent, false));
        } else if (viewType == TYPE_CHOOSE) {
            return new RemarksChooseViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_remarks_item_choose_layout, parent, false));
        }
        // Any unknown view type falls back to the edit layout, although getItemViewType returns
        // only 1 or 2.
        return new RemarksEditViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_remarks_item_edit_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(AbstractRecycleViewHolder holder, int position) {
        holder.setData(context, position, remarksItemBeanList);
    }

    @Override
    public int getItemCount() {
        // A null or empty list shows no rows at all, since no placeholder row is counted.
        if (remarksItemBeanList == null || remarksItemBeanList.isEmpty()) {
            return 0;
        } else {
            return remarksItemBeanList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null type or anything other than "1" gives a choose row, so a type "3" entry is shown
        // as a choose row with no options built by this adapter.
        if ("1".equals(remarksItemBeanList.get(position).getType())) {
            return TYPE_EDIT;
        } else {
            return TYPE_CHOOSE;
        }
    }
}
