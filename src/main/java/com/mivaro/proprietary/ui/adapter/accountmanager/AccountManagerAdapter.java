/*
 * Shows account batches in a RecyclerView as one header row, one row per batch and a load-more
 * footer, or else as a single empty-state cell. Adapter positions are offset by one from mList
 * because the header takes position 0, so binding and removal add or subtract one. curType chooses
 * between the empty cell and the header/items/footer layout, and loadState chooses how the footer
 * is drawn. Delete and share taps on a row pass that row's batch number to the registered
 * DeleteAndShareListener.
 */
package com.mivaro.proprietary.ui.adapter.accountmanager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.holder.EmptyTipViewHolder;
import com.mivaro.proprietary.common.model.accountmanager.AccountListBean;
import com.mivaro.proprietary.common.utils.ZSThem;
import com.mivaro.proprietary.common.widget.FootViewHolder;
import com.mivaro.proprietary.ui.adapter.auditprocess.AuditProcessHeaderViewHolder;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.ArrayList;
import java.util.List;

public class AccountManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder;
     * TYPE_EMPTY is the starting mode until addList is called.
     */
    private final int TYPE_ITEM = 1;
    private final int TYPE_FOOTER = 2;
    private final int TYPE_HEADER = 3;
    private final int TYPE_EMPTY = 4;

    private int curType = TYPE_EMPTY;
    private Context mContext;
    private DeleteAndShareListener mDeleteAndShareListener;
    List<AccountListBean.DataBean.DataListBean> mList = new ArrayList<>();
    /**
     * Footer state; it starts at 2 (LOADING_COMPLETE), which keeps the progress views invisible
     * and hides the end layout.
     */
    private int loadState = 2;
    //footer 三个状态
    public final int LOADING = 1;
    /**
     * These are instance fields, not static, so callers compare getLoadState against them through
     * an adapter reference.
     */
    public final int LOADING_COMPLETE = 2;
    public final int LOADING_END = 3;


    public AccountManagerAdapter(Context context) {
        mContext = context;
    }

    /**
     * Only switches the mode and redraws; mList is left as it is, and every position then reports
     * TYPE_EMPTY.
     */
    public void showEmptyType() {
        curType = TYPE_EMPTY;
        notifyDataSetChanged();
    }

    public void setDeleteAndShareListener(DeleteAndShareListener deleteAndShareListener) {
        this.mDeleteAndShareListener = deleteAndShareListener;
    }

    /**
     * Appends rather than replaces, so pages accumulate; any non-null list, even an empty one,
     * switches to item mode, which gives a header and footer with no rows between them; a null
     * list changes nothing.
     */
    public void addList(List<AccountListBean.DataBean.DataListBean> list) {
        if (list != null) {
            curType = TYPE_ITEM;
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }


    /**
     * Empties the data but keeps curType, so after an item-mode load the adapter still shows a
     * header and a footer (count 2).
     */
    public void clearList() {
        if (mList != null) {
            mList.clear();
            notifyDataSetChanged();
        }
    }


    /**
     * 删除指定位置item
     */
    public void removeItem(int position) {
        // position is an index into mList, not an adapter position; -1 matches
        // RecyclerView.NO_POSITION and is ignored.
        if (position != -1) {
            mList.remove(position);
            // Add one to skip the header. Example: with 3 items, removing index 1 removes adapter
            // row 2, and the range (2, 3 - 1 - 1 = 1) rebinds the row that moved from adapter
            // position 3 to 2.
            notifyItemRemoved(position + 1);
            notifyItemRangeChanged(position + 1, mList.size() - position);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Checked first, so empty mode returns a single type whatever the position.
        if (curType == TYPE_EMPTY) {
            return TYPE_EMPTY;
        }
        if (position == 0) {
            return TYPE_HEADER;
        }
        // The last adapter position is the footer; with an empty list in item mode there are two
        // positions, header 0 and footer 1.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            return new AccountManagerHolder(LayoutInflater.from(mContext)
                    .inflate(R.layout.item_account_manager_audit, parent, false));
        } else if (viewType == TYPE_HEADER) {
            View headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_account_manager_header, parent, false);
            return new AuditProcessHeaderViewHolder(headerView);
        } else if (viewType == TYPE_FOOTER) {
            View footerView = LayoutInflater.from(mContext).inflate(R.layout.layout_refresh_footer, parent, false);
            return new FootViewHolder(footerView);
        } else if (viewType == TYPE_EMPTY) {
            View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_account_manager_empty_view, parent, false);
            return new EmptyTipViewHolder(emptyView);
        }
        // Reached only for a view type outside the four codes, which getItemViewType never
        // returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AccountManagerHolder) {
            // Subtract one because adapter position 0 is the header.
            final AccountListBean.DataBean.DataListBean dataListBean = mList.get(position - 1);
            AccountManagerHolder accountManagerHolder = (AccountManagerHolder) holder;
            accountManagerHolder.mBatchNumberTv.setText(dataListBean.getMultiBatchNo());//批次号
            accountManagerHolder.mChildrenAccountNumTv.setText(dataListBean.getAccountNumber());//子账户个数
            // The listeners capture this row's bean, so rebinding a recycled holder replaces them
            // with the new row's batch number.
            accountManagerHolder.mDeleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDeleteAndShareListener.onDelete(dataListBean.getMultiBatchNo());
                }
            });

            accountManagerHolder.mShareTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDeleteAndShareListener.onShare(dataListBean.getMultiBatchNo());
                }
            });

        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // LOADING shows the spinner and text; complete keeps them INVISIBLE so the footer
            // keeps its height; end swaps in the end layout. Any other value leaves the views as
            // they were last bound.
            switch (loadState) {
                case LOADING://正在加载
                    footViewHolder.pbLoading.setVisibility(View.VISIBLE);
                    footViewHolder.tvLoading.setVisibility(View.VISIBLE);
                    footViewHolder.llEnd.setVisibility(View.GONE);
                    break;

                case LOADING_COMPLETE://正在加载完成
                    footViewHolder.pbLoading.setVisibility(View.INVISIBLE);
                    footViewHolder.tvLoading.setVisibility(View.INVISIBLE);
                    footViewHolder.llEnd.setVisibility(View.GONE);
                    break;

                case LOADING_END://加载结束
                    footViewHolder.pbLoading.setVisibility(View.GONE);
                    footViewHolder.tvLoading.setVisibility(View.GONE);
                    footViewHolder.llEnd.setVisibility(View.VISIBLE);

                    break;
            }

        }
    }


    @Override
    public int getItemCount() {
        // Example: 5 rows in item mode give 7 (header, 5 rows, footer); an empty list in empty
        // mode gives 1.
        if (mList != null && !mList.isEmpty() || curType != TYPE_EMPTY) {
            return mList == null ? 0 : mList.size() + 2;
        } else {
            return 1;
        }
    }

    /**
     * 删除和分享接口
     */
    public interface DeleteAndShareListener {
        void onDelete(String multiBatchNo);

        void onShare(String multiBatchNo);
    }


    /**
     * 加载更多时的状态
     */
    public void setLoadState(int loadState) {
        // A full notifyDataSetChanged is used because the footer's position moves with the list
        // size, so it cannot be named by a fixed index.
        this.loadState = loadState;
        notifyDataSetChanged();
    }

    /**
     * @return loadState状态
     */
    public int getLoadState() {
        return loadState;
    }


    class AccountManagerHolder extends RecyclerView.ViewHolder {

        private TextView mBatchNumberTv; //根据返回的数据,设置批次号
        private TextView mChildrenAccountNumTv; //根据返回的数据，设置子账户个数
        private TextView mDeleteTv; //删除子账户
        private TextView mShareTv; //共享子账户

        public AccountManagerHolder(View itemView) {
            super(itemView);

            mBatchNumberTv = itemView.findViewById(R.id.batch_number_tv);
            mChildrenAccountNumTv = itemView.findViewById(R.id.children_account_num_tv);
            mDeleteTv = itemView.findViewById(R.id.delete_tv);
            mShareTv = itemView.findViewById(R.id.share_tv);

            // The theme flag is read from shared preferences each time a holder is created, so a
            // change affects only holders made after it.
            if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
                mShareTv.setBackgroundColor(ZSThem.getThemColor());
                mDeleteTv.setBackgroundResource(R.drawable.shape_buy_now_bg_white_red);
                mDeleteTv.setTextColor(ZSThem.getFontLightGrayColor());
            }
        }
    }
}
