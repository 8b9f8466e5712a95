/*
 * Shows each remark option as a check box carrying its name and saved selected flag, and forwards
 * taps to an OnItemLickL together with the row position. The adapter never changes a
 * RemarkMulItemBean itself; the listener decides what a tap means.
 */
package com.mivaro.proprietary.ui.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.order.RemarkMulItemBean;

import java.util.List;

public class RemarkChooseRecycleAdapter extends RecyclerView.Adapter<RemarkChooseRecycleAdapter.RemarkChooseViewHolder>{

    private Context context;
    private List<RemarkMulItemBean> remarksItemList;


    public RemarkChooseRecycleAdapter(Context context, List<RemarkMulItemBean> remarksItemList) {
        this.context = context;
        this.remarksItemList = remarksItemList;
    }

    /**
     * Swaps the list without notifying, so the caller must call a notify method for the change to
     * appear.
     */
    public void setRemarksItemList(List<RemarkMulItemBean> remarksItemList) {
        this.remarksItemList = remarksItemList;
    }

    @Override
    public RemarkChooseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RemarkChooseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_remark_select, parent,false));
    }

    @Override
    public void onBindViewHolder(RemarkChooseViewHolder remarkChooseViewHolder, final int pos) {
        // The checked state comes from the bean on every bind, so a recycled check box never shows
        // the previous row's state.
        remarkChooseViewHolder.itemCheckBox.setChecked(remarksItemList.get(pos).isSelected());
        remarkChooseViewHolder.itemCheckBox.setText(remarksItemList.get(pos).getItemName());
        remarkChooseViewHolder.itemCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check box toggles its own checked look before this call, while the bean
                // keeps its old flag until the listener updates it. setOnItemLickL must have been
                // called first, or this call throws NullPointerException. The position passed is
                // the one captured at bind time.
                onItemLickL.onItemClick(view, pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return remarksItemList == null || remarksItemList.isEmpty() ? 0:remarksItemList.size();
    }

    public class RemarkChooseViewHolder extends RecyclerView.ViewHolder{

        private CheckBox itemCheckBox;

        public RemarkChooseViewHolder(View itemView) {
            super(itemView);
            itemCheckBox = (CheckBox) itemView.findViewById(R.id.item_check_box);
        }
    }

    private OnItemLickL onItemLickL;

    public void setOnItemLickL(OnItemLickL onItemLickL) {
        this.onItemLickL = onItemLickL;
    }

    public interface OnItemLickL{
        void onItemClick(View view, int pos);
    }
}
