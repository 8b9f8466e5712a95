/*
 * Feeds a RecyclerView of activity rows from a shared list, using three kinds of row. A null or
 * empty list shows a single empty-state view, and otherwise each item gets a data row plus one
 * trailing footer that shows the paging state. getItemCount and getItemViewType together fix which
 * position is which. onCreateViewHolder picks a holder and layout from the view type, the
 * activityStatus string and a theme preference, and onBindViewHolder writes the footer text itself
 * while handing data rows to the holder's setData. The click listener and scmSubmitMaxTimes reach
 * holders only when they are created, so setOnItemClickListener must be called before the list
 * first lays out.
 */
package com.mivaro.proprietary.ui.corpurchase.corpurchaselist.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.corpurchase.CorpurchaseListBean;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.ui.adapter.order.viewholder.AbstractRecycleViewHolder;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.List;

public class CorpurchaseListAdapter extends RecyclerView.Adapter<AbstractRecycleViewHolder> {

    /**
     * Held by reference, not copied: callers that change this list must notify the adapter,
     * because setData reads it by position at bind time.
     */
    private List<CorpurchaseListBean.ActivityListBean> activityList;
    private OnItemClickListener onItemClickListener;
    private final int TYPE_FOOTER = 1;  //底部TypeItem
    public static final int TYPE_NORMAL = 0; //常规TypeItem

    /**
     * Read on each footer bind. The constructor's value of 2 matches neither LOADING nor
     * LOADING_END, so the footer keeps its inflated text until another state is set and the footer
     * is bound again.
     */
    private int loadState;      // 上拉加载loading
    public final int LOADING = 1;//正在加载数据
    public final int EMPTY_LAYOUT = -1;//列表内容为空
    public final int LOADING_END = 3; // 上拉加载 end
    private String activityStatus;
    private String scmSubmitMaxTimes;
    private Context context;

    public CorpurchaseListAdapter(String activityStatus, List<CorpurchaseListBean.ActivityListBean> activityList, Context context, String scmSubmitMaxTimes) {
        super();
        this.loadState = 2;  // 预设为隐藏loading
        this.activityStatus = activityStatus;
        this.activityList = activityList;
        this.context = context;
        this.scmSubmitMaxTimes = scmSubmitMaxTimes;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * 设置上拉加载状态
     *
     * @param loadState 1.正在加载 3.加载到底
     */
    public void setLoadState(int loadState) {
        // Only stores the value and does not notify. The footer shows the new state on its next
        // bind, so callers must refresh the footer position themselves.
        this.loadState = loadState;
    }

    @Override
    public AbstractRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout;
        AbstractRecycleViewHolder viewHolder = null;
        if (viewType == TYPE_FOOTER) {
            layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_bottom_layout, parent, false);
            viewHolder = new RecycleFootViewHolder(layout);
        } else if (viewType == TYPE_NORMAL) {
            // activityStatus is fixed for the adapter's lifetime, so every data row in one adapter
            // uses the same holder class; "0" selects the unstarted layout with its modify button.
            if (TextUtils.equals("0", activityStatus)) {
                CorpurchaseUnstartListViewHolder unstartViewHolder = new CorpurchaseUnstartListViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_corpurchase_unstart_list_item, parent, false));
                unstartViewHolder.setScmSubmitMaxTimes(scmSubmitMaxTimes);
                unstartViewHolder.setOnItemClickListener(onItemClickListener);
                viewHolder = unstartViewHolder;
            } else {
                // The boolean preference "zsThemType", defaulting to false, switches to the red
                // layout variant; both variants use the same holder class.
                if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
                    CorpurchaseListViewHolder starViewHolder = new CorpurchaseListViewHolder(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.adapter_corpurchase_list_item_red, parent, false));
                    starViewHolder.setOnItemClickListener(onItemClickListener);
                    viewHolder = starViewHolder;
                } else {
                    CorpurchaseListViewHolder starViewHolder = new CorpurchaseListViewHolder(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.adapter_corpurchase_list_item, parent, false));
                    starViewHolder.setOnItemClickListener(onItemClickListener);
                    viewHolder = starViewHolder;
                }
            }
        } else {
            // Only EMPTY_LAYOUT reaches this branch. The placeholder height is the screen height
            // minus 150 density-scaled pixels; for example, a 1920 px screen at density 3 gives
            // 1920 - 450 = 1470 px.
            layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_corpurchase_empty_list, parent, false);
            LinearLayout linearLayout = (LinearLayout) layout.findViewById(R.id.corpurchase_emptyLayout);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
            layoutParams.height = Constants.screenHeight - (int)(150 * Constants.screenDensity);
            linearLayout.setLayoutParams(layoutParams);
            viewHolder = new EmptyDataViewHolder(layout);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(AbstractRecycleViewHolder holder, int position) {
        if (holder instanceof RecycleFootViewHolder) {
            RecycleFootViewHolder viewHolder = (RecycleFootViewHolder) holder;
            switch (loadState) {
                case LOADING: // 加载中
                    viewHolder.tipTv.setText(R.string.corpurchase_loading_more);
                    break;
                case LOADING_END: // 加载到底
                    viewHolder.tipTv.setText(R.string.corpurchase_loading_end);
                    break;
                default:
                    break;
            }
        } else {
            // Data rows and the empty view both delegate here. EmptyDataViewHolder ignores the
            // call, so a null activityList is never indexed.
            holder.setData(context,position,activityList);
        }
    }

    @Override
    public int getItemCount() {
        // Example: 5 items give 6 positions, with 0 to 4 as data rows and 5 as the footer. An
        // empty or null list gives one position for the empty view and no footer.
        if (activityList == null || activityList.isEmpty()) {
            return 1;
        } else {
            // 如果view的类型是底部TypeItem，所有数量上+1
            return activityList.size() + 1;
        }
    }

    /**
     * 根据数据与位置返回条目类型
     *
     * @param position 条目位置
     * @return 条目类型
     */
    @Override
    public int getItemViewType(int position) {
        if (activityList == null || activityList.isEmpty()) {
            return EMPTY_LAYOUT;
        }
        // The last position is the footer, which relies on getItemCount adding exactly one to the
        // list size.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_NORMAL;
        }
    }
}
