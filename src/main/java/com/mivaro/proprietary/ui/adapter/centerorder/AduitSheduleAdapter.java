/*
 * Shows an audit progress list in a RecyclerView: position 0 is a header row showing the order
 * number, and every later position is one audit step bound by AduitSheduleHolder. The caller must
 * hand over a list through setAduitActivityList before the view asks for a count. addHeadView adds
 * one row to that count so the header fits in front of the steps, and each step row reads the list
 * at its position minus one.
 */
package com.mivaro.proprietary.ui.adapter.centerorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.holder.EmptyViewHolder;
import com.mivaro.proprietary.common.model.centerorder.AuditScheduleActivityBean;

import java.util.List;

/**
 * <p>
 * Description: 审核进度适配器 <br>
 */

public class AduitSheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ADUIT_HEAD = 1;
    private static final int TYPE_ADUIT_SHEDULE = TYPE_ADUIT_HEAD + 1;
    private Context context;
    private LayoutInflater mInflater;
    private List<AuditScheduleActivityBean> mActivityList;
    private String orderNo;
    private View mHeaderView;
    int viewType;

    public AduitSheduleAdapter(Context context, String orderNo) {
        this.context = context;
        this.orderNo = orderNo;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case TYPE_ADUIT_HEAD:
                // The header row inflates its own layout here; the view stored by addHeadView is
                // never attached, it only decides the item count.
                viewHolder = new AduitHeaderHolder(mInflater.inflate(R.layout.adapter_aduit_desc_item, viewGroup, false));
                break;
            case TYPE_ADUIT_SHEDULE:
                viewHolder = new AduitSheduleHolder(mInflater.inflate(R.layout.adapter_aduit_schedule_item, viewGroup, false));
                break;
            default:
                viewHolder = new EmptyViewHolder(mInflater.inflate(R.layout.layout_template_empty_view, viewGroup, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AduitSheduleHolder) {
            // Position 0 is the header, so the list index is position minus one: position 3 reads
            // the step at index 2, and the holder also gets the step count and that index.
            AuditScheduleActivityBean aduitActivity = mActivityList.get(position - 1);
            int count = mActivityList.size();
            ((AduitSheduleHolder) holder).setAduitData(aduitActivity, count, position - 1);
        }
        if (holder instanceof AduitHeaderHolder) {
            ((AduitHeaderHolder) holder).orderNoTv.setText(String.format(context.getString(R.string.audit_order_no), orderNo));
        }
    }

    @Override
    public int getItemCount() {
        // Without a header the count is the list size; after addHeadView it is size plus one, so 4
        // steps give 5 rows.
        return ((null == mHeaderView) ? mActivityList.size() : mActivityList.size() + 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always typed as the header, whether or not addHeadView was called.
        if (0 == position) {
            viewType = TYPE_ADUIT_HEAD;
        } else {
            viewType = TYPE_ADUIT_SHEDULE;
        }

        return viewType;
    }

    public void addHeadView(int headView) {
        // Inflated with no parent; only its non-null state matters to getItemCount.
        mHeaderView = mInflater.inflate(headView, null);
        notifyItemInserted(0);
    }

    public void setAduitActivityList(List<AuditScheduleActivityBean> activityBeans) {
        // Stores the reference without notifying the RecyclerView, so the caller has to trigger a
        // refresh.
        this.mActivityList = activityBeans;
    }

    class AduitHeaderHolder extends RecyclerView.ViewHolder {
        private TextView orderNoTv;

        public AduitHeaderHolder(View view) {
            super(view);
            orderNoTv = view.findViewById(R.id.order_no_tv);
        }
    }

}
