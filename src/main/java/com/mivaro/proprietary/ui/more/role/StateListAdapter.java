/*
 * Single-choice list of frozen-status filter entries, with the checkbox of the row at selectedPos
 * checked. Tapping a row or its checkbox records the position, rebinds every row so only that box
 * stays checked, and reports the entry to the listener, which applies it as a filter. Rows come
 * from setData, and the count is 0 until then; the getters return the selected entry's label or
 * status, or "" when the position is out of range.
 */
package com.mivaro.proprietary.ui.more.role;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.List;

public class StateListAdapter extends RecyclerView.Adapter<StateListAdapter.RoleViewHolder> {
    private Context context;
    /**
     * Starts at 0, so the first entry is checked at first; setData does not reset it.
     */
    private int selectedPos = 0;
    private List<FilterFrozenStatus> stateList;
    private OnStateListAdapterListener onStateListAdapterListener;

    public StateListAdapter(Context context, OnStateListAdapterListener onStateListAdapterListener) {
        this.context = context;
        this.onStateListAdapterListener = onStateListAdapterListener;
    }

    public void setData(List<FilterFrozenStatus> stateList) {
        this.stateList = stateList;
    }

    @Override
    public RoleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_role_list, parent, false);
        return new RoleViewHolder(item);
    }

    @Override
    public void onBindViewHolder(RoleViewHolder holder, final int position) {
        if (stateList != null) {
            // Click handlers capture this position, and each full rebind after a pick gives them
            // fresh values.
            final FilterFrozenStatus frozenStatus = stateList.get(position);
            holder.mNameTv.setText(frozenStatus.getShowText());
            holder.checkBox.setChecked(selectedPos == position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCheckBox(position, frozenStatus);
                }
            });
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCheckBox(position, frozenStatus);
                }
            });
        }
    }

    private void onCheckBox(int position, FilterFrozenStatus frozenStatus) {
        this.selectedPos = position;
        // Rebinding every row is what unchecks the box of the previous choice.
        notifyDataSetChanged();
        if (onStateListAdapterListener != null) {
            onStateListAdapterListener.onStateSelect(position, frozenStatus);
        }

    }

    @Override
    public int getItemCount() {
        if (stateList != null) {
            return stateList.size();
        }
        return 0;
    }


    public String getSelectedText() {
        // Guards against -1, a missing or empty list and a position past the end, returning "" in
        // those cases.
        if (selectedPos != -1 && stateList != null && !stateList.isEmpty() && selectedPos < stateList.size()) {
            return stateList.get(selectedPos).getShowText();
        }
        return "";
    }

    public String getCurSelectedfrozenStatus() {
        if (selectedPos != -1 && stateList != null && !stateList.isEmpty() && selectedPos < stateList.size()) {
            return stateList.get(selectedPos).getFrozenStatus();
        }
        return "";
    }

    static class RoleViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView mNameTv;
        CheckBox checkBox;

        public RoleViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            mNameTv = (TextView) itemView.findViewById(R.id.tv_role_name);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_role);

            // When the "zsThemType" preference is true the checkbox gets an alternate drawable,
            // set once when each holder is created.
            if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
                checkBox.setButtonDrawable(R.drawable.check_box_company_red);
            }
        }
    }

    public interface OnStateListAdapterListener {
        void onStateSelect(int position, FilterFrozenStatus frozenStatus);
    }
}
