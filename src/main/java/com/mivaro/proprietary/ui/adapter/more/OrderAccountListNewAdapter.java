/*
 * A RecyclerView adapter that lists the accounts of one category, each with a checkbox, and
 * records the picks in a map from category to the list of chosen accounts. setUserEntityRespList
 * must supply the category, rows and listener before binding. Every bind reads each row's checked
 * state back from the map. A tap on a row or its checkbox goes to checkedBox, which changes the
 * map through AccountDataUtil and addCache, redraws every row and then tells the listener. Picks
 * are limited to one category at a time. The map can be passed in and read back, so the caller and
 * the adapter share the same map object.
 */
package com.mivaro.proprietary.ui.adapter.more;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.more.UserEntityResp;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.more.review.AccountDataUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderAccountListNewAdapter extends RecyclerView.Adapter<OrderAccountListNewAdapter.AccountHolder> {
    private List<UserEntityResp> userEntityRespList;
    private Context context;
    private OnAccountSelectListener mOnAccountSelectListener;
    /**
     * Keyed by category; each value holds the accounts picked in that category. addCache creates
     * the map on first use when none was set.
     */
    private HashMap<String, List<UserEntityResp>> selectedUserEntityResps;
    private String accountCategory;
    /**
     * 是否只能选中一个
     */
    private boolean onlyOne = false;

    public OrderAccountListNewAdapter(Context context) {
        this.context = context;
    }

    public boolean isOnlyOne() {
        return onlyOne;
    }

    public void setOnlyOne(boolean onlyOne) {
        this.onlyOne = onlyOne;
    }

    public HashMap<String, List<UserEntityResp>> getSelectedUserEntityResps() {
        return selectedUserEntityResps;
    }

    public void setSelectedUserEntityResps(HashMap<String, List<UserEntityResp>> selectedUserEntityResps) {
        this.selectedUserEntityResps = selectedUserEntityResps;
    }

    /**
     * 设置数据及缓存对象
     *
     * @param accountCategory           类型
     */
    public void setUserEntityRespList(String accountCategory, List<UserEntityResp> userEntityRespList, OnAccountSelectListener OnAccountSelectListener) {
        this.accountCategory = accountCategory;
        this.userEntityRespList = userEntityRespList;
        this.mOnAccountSelectListener = OnAccountSelectListener;
    }

    /**
     * Leaves the selection map and listener in place, so picks made earlier survive a reload;
     * getItemCount then returns 0 until new data is set.
     */
    public void clearData() {
        this.accountCategory = null;
        this.userEntityRespList = null;
    }

    /**
     * Needs accountCategory and userEntityRespList to be set already. It appends without checking
     * for duplicates and relies on checkedBox to call it only for entries that are not cached, or
     * after clearing the cache.
     */
    private void addCache(UserEntityResp accountEntityResp) {
        if (selectedUserEntityResps == null) {
            selectedUserEntityResps = new HashMap<>();
        }
        if (!selectedUserEntityResps.containsKey(accountCategory)) {
            selectedUserEntityResps.put(accountCategory, new ArrayList<>());
        }

        List<UserEntityResp> list = selectedUserEntityResps.get(accountCategory);
        // Choosing the entry whose user code is "-1" replaces the category's picks with every row
        // of the current list.
        if ("-1".equals(accountEntityResp.getUserCode())) {
            list.clear();
            list.addAll(userEntityRespList);
        } else {
            list.add(accountEntityResp);
            // Auto-fills the picks. If isContainAll holds for the current list and the picks reach
            // one fewer than the row count, they become the full list. For example, with 5 rows
            // the 4th single pick turns into all 5.
            if (AccountDataUtil.isContainAll(userEntityRespList) && list.size() == userEntityRespList.size() - 1) {
                list.clear();
                list.addAll(userEntityRespList);
            }
        }
    }

    @NonNull
    @Override
    public AccountHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_list, parent, false);
        return new AccountHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull AccountHolder holder, int position) {
        final UserEntityResp userEntityResp = userEntityRespList.get(position);
        holder.mNameTv.setText(userEntityResp.getUserName());
        // 缓存为空时，不处于选中状态
        holder.checkBox.setChecked(AccountDataUtil.getCacheSelectedUserEntity(selectedUserEntityResps, accountCategory, userEntityResp.getUserCode()) != null);
        // Both listeners go through the same handler. The CheckBox's own toggle is then
        // overwritten when notifyDataSetChanged rebinds it from the cache.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkedBox(userEntityResp);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkedBox(userEntityResp);
            }
        });

    }

    /**
     * 点击选中
     */
    private void checkedBox(final UserEntityResp userEntityResp) {
        if (isOnlyOne()) {
            AccountDataUtil.removeAllCache(selectedUserEntityResps);
            addCache(userEntityResp);
        } else if (AccountDataUtil.getCacheSelectedUserEntity(selectedUserEntityResps, accountCategory, userEntityResp.getUserCode()) != null) {
            AccountDataUtil.removeCache(selectedUserEntityResps, accountCategory, userEntityResp.getUserCode());
        } else {
            String categoryName = AccountDataUtil.getSelectedCategoryName(selectedUserEntityResps);
            // Adds only when no category has picks yet or the picks belong to this category;
            // otherwise a toast naming the other category is shown and nothing changes.
            if (TextUtils.isEmpty(categoryName) || TextUtils.equals(categoryName, accountCategory)) {
                addCache(userEntityResp);
            } else {
                ToastUtils.show(context, String.format(context.getString(R.string.choose_one_account), categoryName));
            }

        }
        // A full refresh is needed because a "-1" pick, the auto-fill or clearing the cache can
        // change the checked state of many rows.
        notifyDataSetChanged();
        if (mOnAccountSelectListener != null) {
            mOnAccountSelectListener.onAccountSelected();
        }
    }

    @Override
    public int getItemCount() {
        return userEntityRespList != null ? userEntityRespList.size() : 0;
    }

    static class AccountHolder extends RecyclerView.ViewHolder {
        TextView mNameTv;
        CheckBox checkBox;
        View itemView;

        public AccountHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            mNameTv = itemView.findViewById(R.id.tv_company_name);
            checkBox = itemView.findViewById(R.id.cb_company);
            //紅色主題
            if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
                checkBox.setButtonDrawable(R.drawable.check_box_company_red);
            }
        }
    }

    public interface OnAccountSelectListener {
        void onAccountSelected();
    }
}
