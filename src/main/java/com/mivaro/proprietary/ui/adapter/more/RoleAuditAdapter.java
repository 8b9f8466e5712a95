/*
 * Feeds a RecyclerView with roles awaiting audit. Each record gets one row with the user name, the
 * account, a checkbox, and the old and new roles shown as flexbox tags. A loading footer follows
 * the rows, or a single no-data row is shown when the list is empty. Pages are appended through
 * addList, and setLoadState picks what the footer shows on its next bind. getItemCount and
 * getItemViewType decide each row's type, and onCreateViewHolder maps those type numbers to
 * layouts. Clicks on the checkbox, agree and reject views all go to one OnItemClickListener, with
 * the row position read at click time.
 */
package com.mivaro.proprietary.ui.adapter.more;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.more.WaitAuditRolesBean;
import com.mivaro.proprietary.common.utils.ZSThem;
import com.mivaro.proprietary.common.widget.FootViewHolder;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.ArrayList;
import java.util.List;

/**
 * 待审批角色的adapter类
 */

public class RoleAuditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row types are 0, 1 and 2; onCreateViewHolder compares against the literals 1 and 2, so
     * changing these values means changing those literals as well.
     */
    private final int TYPE_EMPTY = 0;
    private final int TYPE_ITEM = TYPE_EMPTY + 1;
    private final int TYPE_FOOTER = TYPE_ITEM + 1;

    /**
     * Footer states are 1, 2 and 3, set by the caller through setLoadState and read only when the
     * footer row is bound.
     */
    public final int LOADING = 1;
    public final int LOADING_COMPLETE = LOADING + 1;
    public final int LOADING_END = LOADING_COMPLETE + 1;

    /**
     * Taken from the parent in onCreateViewHolder; createNewFlexItemTextView builds its tags with
     * it, so tags can only be made once a holder has been created.
     */
    private Context context;
    private int loadState = LOADING_COMPLETE;
    private OnItemClickListener mOnItemClickListener;

    /**
     * getResultObjectBeanList hands out this live list, so a caller's changes to it (such as a
     * checked flag) show up on the next bind.
     */
    private List<WaitAuditRolesBean.PageQueryResultBean.ResultObjectBean> resultObjectBeanList;

    public RoleAuditAdapter() {
        resultObjectBeanList = new ArrayList<>();
    }

    /**
     * Appends a page after the existing records and rebinds every row.
     */
    public void addList(List<WaitAuditRolesBean.PageQueryResultBean.ResultObjectBean> list) {
        resultObjectBeanList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Empties the list; the rows are redrawn at the next notify, such as the one addList issues.
     */
    public void clearList() {
        resultObjectBeanList.clear();
    }

    public List<WaitAuditRolesBean.PageQueryResultBean.ResultObjectBean> getResultObjectBeanList(){
        return resultObjectBeanList;
    }

    /**
     * Literal 1 is an item row and 2 is the footer; any other type, which here is only the empty
     * type 0, gets the load-error layout as a no-data placeholder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_wait_role_item_layout, parent, false);
            return new RoleAuditViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_refresh_footer, parent, false);
            return new FootViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_load_error, parent, false);
        return new EmptyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        if (viewHolder instanceof RoleAuditViewHolder) {
            // Role names arrive as one string joined by "、", so "A、B" becomes two tags, A and B.
            String[] oldRoleStr = resultObjectBeanList.get(position).getOldRoleName().split("、");
            RoleAuditViewHolder holder = (RoleAuditViewHolder) viewHolder;
            showRoleListView(holder.oldRoleListFlexbox, oldRoleStr);

            String[] newRoleStr = resultObjectBeanList.get(position).getNewRoleName().split("、");
            showRoleListView(holder.newRoleListFlexbox, newRoleStr);

            holder.roleNameTv.setText(resultObjectBeanList.get(position).getUserName());
            holder.roleAccountTv.setText(resultObjectBeanList.get(position).getUserAccount());
            // Holders are recycled, so the checkbox state is restored from the bean on every bind
            // rather than kept in the view.
            holder.roleSureCk.setChecked(resultObjectBeanList.get(position).isChecked());

            holder.roleSureCk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time instead of being captured at bind, so the
                    // listener gets the row's current index; a negative value means the row has no
                    // position yet, and the click is dropped. The third argument is the checkbox
                    // state after the click.
                    if (mOnItemClickListener != null && viewHolder.getAdapterPosition() >= 0) {
                        mOnItemClickListener.onItemClick(v, viewHolder.getAdapterPosition(), ((RoleAuditViewHolder) viewHolder).roleSureCk.isChecked());
                    }
                }
            });

            //同意
            holder.roleAgreeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Agree and reject both pass false as the third argument, so the listener
                    // tells them apart by the clicked view.
                    if (mOnItemClickListener != null && viewHolder.getAdapterPosition() >= 0) {
                        mOnItemClickListener.onItemClick(v, viewHolder.getAdapterPosition(), false);
                    }
                }
            });

            //驳回
            holder.roleRejectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null && viewHolder.getAdapterPosition() >= 0) {
                        mOnItemClickListener.onItemClick(v, viewHolder.getAdapterPosition(), false);
                    }
                }
            });
        }

        if (viewHolder instanceof FootViewHolder) {
            FootViewHolder noticeViewHolder = (FootViewHolder) viewHolder;
            // LOADING_COMPLETE hides the spinner and text with INVISIBLE, which keeps the footer's
            // height, while LOADING_END removes them with GONE and shows the end marker instead.
            switch (loadState) {
                case LOADING: // 正在加载
                    noticeViewHolder.pbLoading.setVisibility(View.VISIBLE);
                    noticeViewHolder.tvLoading.setVisibility(View.VISIBLE);
                    noticeViewHolder.llEnd.setVisibility(View.GONE);
                    break;
                case LOADING_COMPLETE: // 加载完成
                    noticeViewHolder.pbLoading.setVisibility(View.INVISIBLE);
                    noticeViewHolder.tvLoading.setVisibility(View.INVISIBLE);
                    noticeViewHolder.llEnd.setVisibility(View.GONE);
                    break;
                case LOADING_END: // 加载到底
                    noticeViewHolder.pbLoading.setVisibility(View.GONE);
                    noticeViewHolder.tvLoading.setVisibility(View.GONE);
                    noticeViewHolder.llEnd.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Clears the old tags, then adds one per piece, stopping at the first empty piece. For
     * example, "A、、B" splits into A, an empty piece and B, so only A is shown, and an empty name
     * produces no tags at all.
     */
    public void showRoleListView(FlexboxLayout flexboxLayout, String[] res) {
        if (null != res) {
            flexboxLayout.removeAllViews();
            for (int i = 0; i < res.length; i++) {
                if (TextUtils.isEmpty(res[i])) {
                    return;
                }
                TextView childView = createNewFlexItemTextView(res[i], i);
                flexboxLayout.addView(childView);
            }
        }
    }

    /**
     * Padding and margins are raw pixels, and the text size is 9 in the TextView default unit, sp.
     * The first tag keeps the layout params FlexboxLayout gives it on addView, while every later
     * tag gets a 14-pixel left margin to space it from the one before.
     */
    private TextView createNewFlexItemTextView(String text, int index) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(9);
        textView.setPadding(11, 6, 11, 6);
        if (index > 0) {
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(14, 0, 0, 0);
            textView.setLayoutParams(layoutParams);
        }

        textView.setTextColor(ContextCompat.getColor(context, R.color.zsapp_color_FFFFFF));
        textView.setBackgroundResource(R.drawable.flex_corner_bg);
        textView.setGravity(Gravity.CENTER);

        return textView;
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one row for the no-data placeholder; otherwise one extra row
        // is added for the footer. For example, 5 records give 6 rows: positions 0 to 4 are items
        // and 5 is the footer.
        if (null == resultObjectBeanList || resultObjectBeanList.isEmpty()) {
            return 1;
        } else {
            return resultObjectBeanList.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (!(null == resultObjectBeanList || resultObjectBeanList.isEmpty())) {
            // Position plus one equal to the count means the last row, which is always the footer
            // when records exist.
            if (position + 1 == getItemCount()) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        } else {
            return TYPE_EMPTY;
        }
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }

    public int getLoadState() {
        return loadState;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * The boolean carries the checkbox state for checkbox clicks and false for agree and
         * reject clicks.
         */
        void onItemClick(View view, int position, boolean isAllSelect);
    }

    class EmptyHolder extends RecyclerView.ViewHolder {
        private LinearLayout parentLayout;
        private TextView errorTv;
        private ImageView errorImg;
        private Button reloadBtn;

        public EmptyHolder(View itemView) {
            super(itemView);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.error_data_ly);
            errorTv = (TextView) itemView.findViewById(R.id.load_error_tv);
            errorImg = (ImageView) itemView.findViewById(R.id.no_data_icon);
            reloadBtn = (Button) itemView.findViewById(R.id.reload_btn);
            // The reload button is hidden with INVISIBLE, so it keeps its space; the no-role text
            // is set once here because this row never changes between binds.
            reloadBtn.setVisibility(View.INVISIBLE);
            errorTv.setText(R.string.no_role_data);
        }
    }

    public static class RoleAuditViewHolder extends RecyclerView.ViewHolder {
        private CheckBox roleSureCk;
        private TextView roleNameTv;
        private TextView roleAccountTv;
        private FlexboxLayout oldRoleListFlexbox;
        private FlexboxLayout newRoleListFlexbox;
        private TextView roleAgreeTv;
        private TextView roleRejectTv;

        public RoleAuditViewHolder(View itemView) {
            super(itemView);

            roleSureCk = (CheckBox) itemView.findViewById(R.id.role_sure_ck);
            roleNameTv = (TextView) itemView.findViewById(R.id.role_name_tv);
            roleAccountTv = (TextView) itemView.findViewById(R.id.role_account_tv);
            oldRoleListFlexbox = (FlexboxLayout) itemView.findViewById(R.id.old_role_list_layout);
            newRoleListFlexbox = (FlexboxLayout) itemView.findViewById(R.id.new_role_list_layout);
            roleAgreeTv = (TextView) itemView.findViewById(R.id.role_agree_tv);
            roleRejectTv = (TextView) itemView.findViewById(R.id.role_reject_tv);

            //获取主题色板：
            SharePreferenceUtil mSharePref = ZSGlobleData.getInstance().getmSharePref();

            // The theme flag is read from preferences only when a holder is built, so a change
            // reaches only holders created afterwards.
            if (mSharePref.getBoolean("zsThemType", false)) {

                roleAgreeTv.setBackgroundColor(ZSThem.getThemColor());
                roleRejectTv.setTextColor(ZSThem.getFontLightGrayColor());
                roleRejectTv.setBackgroundResource(R.drawable.blue_stroke_corner_rectangle_red);
            }
        }
    }
}
