/*
 * Binds a list of FilterRoleBean into a single-choice RecyclerView in which exactly one row's
 * checkbox is checked, the one at selectedPos. Tapping a row or its checkbox moves the selection,
 * rebinds every row and notifies the optional listener with the position and bean. setData only
 * swaps the list reference, so the caller must trigger a refresh for it to show.
 */
package com.mivaro.proprietary.ui.more.role;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.more.FilterRoleBean;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.List;

public class RoleListAdapter extends RecyclerView.Adapter<RoleListAdapter.RoleViewHolder> {
    private List<FilterRoleBean> roleList;
    private Context context;
    /**
     * Starts at 0, so the first row appears checked before any tap.
     */
    private int selectedPos = 0;
    private OnRoleListAdapterListener onRoleListAdapterListener;

    public RoleListAdapter(Context context, OnRoleListAdapterListener listener) {
        this.context = context;
        this.onRoleListAdapterListener = listener;
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    /**
     * Returns "" when selectedPos is -1 or past the end, or when the list is null or empty, so
     * callers never get an index error.
     */
    public String getCurSelectedRoleName() {
        if (selectedPos == -1 || roleList == null || roleList.isEmpty() || selectedPos >= roleList.size()) {
            return "";
        }
        return roleList.get(selectedPos).getRoleName();
    }

    public void setData(List<FilterRoleBean> data) {
        this.roleList = data;
    }

    @NonNull
    @Override
    public RoleViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_role_list, viewGroup, false);
        return new RoleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RoleViewHolder viewHolder, final int position) {
        // A null list reports zero items, so this guard only matters if setData clears the list
        // without a refresh.
        if (roleList == null)
            return;

        final FilterRoleBean filterRoleBean = roleList.get(position);

        String roleName = filterRoleBean.getRoleName();
        viewHolder.mNameTv.setText(roleName);
        // Set on every bind because recycled holders keep the checked state of the row they last
        // showed.
        viewHolder.checkBox.setChecked(selectedPos == position);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCheckBox(position, filterRoleBean);
            }
        });
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCheckBox(position, filterRoleBean);
            }
        });
    }

    /**
     * A full refresh is needed because the previously checked row must be unchecked too. It also
     * rebinds every row, so each click listener's captured position stays current.
     */
    private void onCheckBox(int position, FilterRoleBean filterRoleBean) {
        selectedPos = position;
        RoleListAdapter.this.notifyDataSetChanged();
        if (onRoleListAdapterListener != null) {
            onRoleListAdapterListener.onRoleSelect(position, filterRoleBean);
        }
    }


    @Override
    public int getItemCount() {
        return roleList != null ? roleList.size() : 0;
    }


    static class RoleViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView mNameTv;
        CheckBox checkBox;

        public RoleViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            mNameTv = itemView.findViewById(R.id.tv_role_name);
            checkBox = itemView.findViewById(R.id.cb_role);
            //change app theme
            if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
                checkBox.setButtonDrawable(R.drawable.check_box_company_red);
            }
        }
    }

    public interface OnRoleListAdapterListener {
        void onRoleSelect(int position, FilterRoleBean filterRoleBean);
    }
}
