/*
 * A RecyclerView adapter for a list of role accounts that adds a paging footer below the rows, or
 * shows a single "no role data" placeholder when there are no roles. getItemViewType and
 * getItemCount together define the layout: N roles give N item rows plus one footer. loadState
 * decides which parts of the footer are visible. editRole and editRoleFrozenFlag change the first
 * role with a matching user code in place and refresh the list.
 */
package com.mivaro.proprietary.ui.adapter.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.more.RoleBean;
import com.mivaro.proprietary.common.model.more.RoleOptionsBean;
import com.mivaro.proprietary.common.widget.FootViewHolder;
import com.mivaro.proprietary.ui.more.view.RoleSettingHolder;

import java.util.List;

import org.apache.http.util.TextUtils;

public class RoleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private List<RoleBean> mRoleBeenList;
    /**
     * Only the most recently created item holder is kept, so recycleMessage reaches that holder's
     * handler alone.
     */
    private RoleSettingHolder mHolder;
    private boolean superUserFlag;
    /**
     * Starts as LOADING_COMPLETE, so the footer begins with hidden but space-keeping progress
     * views.
     */
    private int loadState = 2;
    public final int LOADING = 1;
    public final int LOADING_COMPLETE = 2;
    public final int LOADING_END = 3;
    private final int TYPE_EMPTY = 0;
    private final int TYPE_ITEM = 1;
    private final int TYPE_FOOTER = 2;

    public RoleAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Does not notify; the footer changes only on its next bind.
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }

    public int getLoadState() {
        return loadState;
    }

    public void setSuperUserFlag(boolean superUserFlag) {
        this.superUserFlag = superUserFlag;
    }

    public void recycleMessage() {
        if (mHolder != null && mHolder.getmHandler() != null) {
            // Passing null removes every pending callback and message on that handler.
            mHolder.getmHandler().removeCallbacksAndMessages(null);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = mInflater.inflate(R.layout.adapter_role_item, parent, false);
            mHolder = new RoleSettingHolder(view);
            return mHolder;
        } else if (viewType == TYPE_FOOTER) {
            View footView = mInflater.inflate(R.layout.layout_refresh_footer, parent, false);
            return new FootViewHolder(footView);
        } else {
            View view = mInflater.inflate(R.layout.layout_load_error, parent, false);
            return new EmptyHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof RoleSettingHolder) {
            ((RoleSettingHolder) holder).setData(mRoleBeenList.get(position));
            ((RoleSettingHolder) holder).setSuperUserFlag(superUserFlag);
        }

        if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // LOADING shows the spinner and text. COMPLETE makes them invisible but keeps their
            // space. END removes them and shows the end layout. Any other value leaves the views
            // as they were.
            switch (loadState) {
                case LOADING:
                    footViewHolder.pbLoading.setVisibility(View.VISIBLE);
                    footViewHolder.tvLoading.setVisibility(View.VISIBLE);
                    footViewHolder.llEnd.setVisibility(View.GONE);
                    break;
                case LOADING_COMPLETE:
                    footViewHolder.pbLoading.setVisibility(View.INVISIBLE);
                    footViewHolder.tvLoading.setVisibility(View.INVISIBLE);
                    footViewHolder.llEnd.setVisibility(View.GONE);
                    break;
                case LOADING_END:
                    footViewHolder.pbLoading.setVisibility(View.GONE);
                    footViewHolder.tvLoading.setVisibility(View.GONE);
                    footViewHolder.llEnd.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // For example, 3 roles give 4 positions with the footer at 3, and a null or empty list
        // gives 1 position for the placeholder.
        if (mRoleBeenList == null || mRoleBeenList.isEmpty()) {
            return 1;
        } else {
            return mRoleBeenList.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mRoleBeenList == null || mRoleBeenList.isEmpty()) {
            return TYPE_EMPTY;
        } else {
            // Only the last position is the footer.
            if (position + 1 == getItemCount()) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        }
    }

    public void setmRoleBeenList(List<RoleBean> mRoleBeenList) {
        this.mRoleBeenList = mRoleBeenList;
        notifyDataSetChanged();
    }

    /**
     * Empties the list object itself, so a list the caller passed to setmRoleBeenList is emptied
     * too. A null list skips the refresh.
     */
    public void clearData() {
        if (mRoleBeenList != null) {
            mRoleBeenList.clear();
            notifyDataSetChanged();
        }
    }

    public void editRole(RoleBean roleBean) {
        String usercode = roleBean.getUsercode();
        List<RoleOptionsBean> roleList = roleBean.getRoleList();
        // Only the first match is updated. With no match nothing changes, but the refresh still
        // runs.
        for (RoleBean item : mRoleBeenList) {
            if (item.getUsercode().equals(usercode)) {
                item.setRoleList(roleList);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 更改权限账号解冻状态
     */
    public void editRoleFrozenFlag(String userCode, String flag) {
        // This TextUtils is the Apache HTTP one; its isEmpty is true for null or zero-length text.
        if (mRoleBeenList == null || TextUtils.isEmpty(userCode)) {
            return;
        }
        for (RoleBean item : mRoleBeenList) {
            if (item.getUsercode().equals(userCode)) {
                item.setFrozenFlag(flag);
                break;
            }
        }
        notifyDataSetChanged();
    }

    class EmptyHolder extends RecyclerView.ViewHolder {
        private LinearLayout parentLayout;
        private TextView errorTv;
        private ImageView errorImg;
        private Button reloadBtn;

        public EmptyHolder(View view) {
            super(view);
            parentLayout = (LinearLayout) view.findViewById(R.id.error_data_ly);
            errorTv = (TextView) view.findViewById(R.id.load_error_tv);
            errorImg = (ImageView) view.findViewById(R.id.no_data_icon);
            reloadBtn = (Button) view.findViewById(R.id.reload_btn);
            // The reload button is made invisible, keeping its space, and the text is set to the
            // no-role message.
            reloadBtn.setVisibility(View.INVISIBLE);
            errorTv.setText(R.string.no_role_data);
        }
    }
}
