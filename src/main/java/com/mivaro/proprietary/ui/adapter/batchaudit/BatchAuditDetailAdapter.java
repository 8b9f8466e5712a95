/*
 * Lists the orders of a batch and chooses each row's layout by how many commodities the order
 * holds. onCreateViewHolder maps each view type to a holder and passes the constructor's state to
 * the single and multi holders. onBindViewHolder gives each holder the whole list and its
 * position, so the holders do the actual binding. addList appends rows and clearList empties them,
 * and both notify the view.
 */
package com.mivaro.proprietary.ui.adapter.batchaudit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.batchaudit.BatchInsteadOrderCodeInfoListBean;
import com.mivaro.proprietary.ui.adapter.oftenbuy.FooterHolder;
import com.mivaro.proprietary.ui.adapter.oftenbuy.NoOrderHolder;
import com.mivaro.proprietary.ui.adapter.order.viewholder.AbstractRecycleViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BatchAuditDetailAdapter extends RecyclerView.Adapter<AbstractRecycleViewHolder> {
    private Context mContext;
    List<BatchInsteadOrderCodeInfoListBean> batchInsteadInfoList = new ArrayList<>();
    /**
     * Passed unchanged to every SingleBatchAuditHolder and MultiBatchAuditHolder when it is
     * created.
     */
    private int state;

    private final int TYPE_EMPTY = -1;
    private final int TYPE_SINGLE = 0;
    private final int TYPE_MULTI = 1;
    private final int TYPE_FOOTER = -2;

    private LayoutInflater layoutInflater;

    public BatchAuditDetailAdapter(Context context, int state) {
        this.mContext = context;
        this.state = state;
        layoutInflater = LayoutInflater.from(mContext);
    }

    public void addList(List<BatchInsteadOrderCodeInfoListBean> items) {
        if (items != null) {
            batchInsteadInfoList.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void clearList() {
        if (batchInsteadInfoList != null) {
            batchInsteadInfoList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public AbstractRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        AbstractRecycleViewHolder viewHolder;
        switch (viewType) {
            case TYPE_SINGLE:
                view = layoutInflater.inflate(R.layout.item_batch_audit_detail_single, parent, false);
                viewHolder = new SingleBatchAuditHolder(view, state);
                break;
            case TYPE_MULTI:
                view = layoutInflater.inflate(R.layout.item_batch_audit_detail_multi, parent, false);
                viewHolder = new MultiBatchAuditHolder(mContext, view, state);
                break;
            case TYPE_FOOTER:
                view = layoutInflater.inflate(R.layout.home_bottom_layout, parent, false);
                viewHolder = new FooterHolder(view);
                break;
            // TYPE_EMPTY (-1) falls through to this case, which shows the load-error layout with a
            // NoOrderHolder.
            default:
                view = layoutInflater.inflate(R.layout.layout_load_error, parent, false);
                viewHolder = new NoOrderHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(AbstractRecycleViewHolder viewHolder, int position) {
        // Each holder looks up its own row in the shared list by position. The list must therefore
        // change only through addList or clearList, which notify the view.
        viewHolder.setData(mContext, position, batchInsteadInfoList);
    }

    @Override
    public int getItemCount() {
        return batchInsteadInfoList == null ? 0 : batchInsteadInfoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An order with no commodity list, or an empty one, gives TYPE_EMPTY. One commodity gives
        // TYPE_SINGLE, and three give TYPE_MULTI.
        if (null == batchInsteadInfoList || batchInsteadInfoList.isEmpty() ||
                batchInsteadInfoList.get(position) == null ||
                batchInsteadInfoList.get(position).getOrderCommdtyInfoList() == null ||
                batchInsteadInfoList.get(position).getOrderCommdtyInfoList().isEmpty()) {
            return TYPE_EMPTY;
        } else if (batchInsteadInfoList.get(position).getOrderCommdtyInfoList().size() == 1) {
            return TYPE_SINGLE;
        } else {
            return TYPE_MULTI;
        }
    }
}
