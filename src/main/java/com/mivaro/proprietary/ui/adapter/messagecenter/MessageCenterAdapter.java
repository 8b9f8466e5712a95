/*
 * Shows message-center categories in a RecyclerView, each row with a subject, a second subject and
 * a count badge, or a single empty-state tip. One curType field sets the view type for every row:
 * addList switches to item mode and replaces the list, while setEmptyView switches to empty mode
 * with one placeholder entry. A tap routes by message type through navigateToActivity, which
 * records a click event and opens an order list, audit, role or account screen, or shows a toast
 * for unknown types. An order-search preference read at construction chooses between the two
 * order-list activities.
 */
package com.mivaro.proprietary.ui.adapter.messagecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.holder.EmptyTipViewHolder;
import com.mivaro.proprietary.common.model.more.MessageCenterBean;
import com.mivaro.proprietary.common.utils.ARouterUtils;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.widget.qbadge.QBadgeView;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.centerorder.CenterOrderListActivity;
import com.mivaro.proprietary.ui.centerorder.OrderListActivity;
import com.mivaro.proprietary.ui.more.role.RoleManageActivity;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * The list object is never replaced, only cleared and refilled, so it is never null.
     */
    List<MessageCenterBean.DataBean.MsgListBean> mList = new ArrayList<>();
    private Context mContext;
    private final int TYPE_ITEM = 1;
    private final int TYPE_EMPTY = 2;
    /**
     * Starts in empty mode with an empty list, so nothing shows until addList or setEmptyView is
     * called.
     */
    private int curType = TYPE_EMPTY;
    boolean isNewOrderSearchOpen;

    public MessageCenterAdapter(Context mContext) {
        this.mContext = mContext;
        // Read once, so later preference changes do not affect an existing adapter.
        isNewOrderSearchOpen = ZSGlobleData.getInstance().mSharePref.getBoolean("order_search_switch", false);
    }

    public void addList(List<MessageCenterBean.DataBean.MsgListBean> mList) {
        // A null list is ignored and the current mode and rows stay. An empty non-null list
        // switches to item mode with zero rows, so no empty tip appears.
        if (mList != null) {
            curType = TYPE_ITEM;
            this.mList.clear();
            this.mList.addAll(mList);
            notifyDataSetChanged();
        }
    }

    public void setEmptyView(){
        curType = TYPE_EMPTY;
        mList.clear();
        // The blank placeholder makes the count 1, so exactly one empty-tip holder is bound. Its
        // fields are never read.
        mList.add(new MessageCenterBean.DataBean.MsgListBean());
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, so the list is either all message rows or the single
        // tip.
        return curType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any other view type would return null, but curType only ever holds TYPE_ITEM or
        // TYPE_EMPTY.
        RecyclerView.ViewHolder result = null;
        if (viewType == TYPE_ITEM) {
            result = new OrderMsgCenterHolder(LayoutInflater.from(mContext).inflate(R.layout.item_msg_center, parent, false));
        } else if (viewType == TYPE_EMPTY) {
            View emptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_view_new, parent, false);
            result = new EmptyTipViewHolder(emptyView);
        }
        return result;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int curPosition) {
        if(holder instanceof OrderMsgCenterHolder){
            final OrderMsgCenterHolder msgCenterHolder = (OrderMsgCenterHolder) holder;
            msgCenterHolder.titleTv.setText(mList.get(curPosition).getTypeSubject());
            msgCenterHolder.contentTv.setText(mList.get(curPosition).getSecondTypeSubject());
            // A new badge is created and bound to the count TextView on each bind, then styled by
            // initBadgeView.
            QBadgeView badgeView = new QBadgeView(mContext);
            initBadgeView(badgeView, msgCenterHolder.msgCountTv);
            badgeView.setBadgeNumber(mList.get(curPosition).getCount());
            // Types 11-13 hide the badge. navigateToActivity also does nothing for them.
            if (mList.get(curPosition).getMessageType() == 11 ||
                    mList.get(curPosition).getMessageType() == 12 ||
                    mList.get(curPosition).getMessageType() == 13) {
                badgeView.setVisibility(View.GONE);
            } else {
                badgeView.setVisibility(View.VISIBLE);
            }
            msgCenterHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the position captured at bind time to look up the message type when
                    // tapped.
                    navigateToActivity(mList.get(curPosition).getMessageType());
                }
            });
        } else if(holder instanceof EmptyTipViewHolder){
            EmptyTipViewHolder emptyTipViewHolder = (EmptyTipViewHolder) holder;
            emptyTipViewHolder.mTipTv.setText(mContext.getString(R.string.msg_center_empty));
            emptyTipViewHolder.mTipImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_msg_empty));
        }
    }

    private void navigateToActivity(int messageType) {
        Intent intent;
        Bundle bundle;
        // 类型14保持默认订单状态5
        int orderState = 5;
        // The cases deliberately fall through to the shared order-list launch. Each guarded block
        // runs only for its own type, so orderState ends as 1 -> 3, 3 -> 2, 10 -> 1, 17 -> 2 and
        // 14 -> 5. For example, type 10 enters at case 10, logs "xx-10", sets 1, skips the type-17
        // block and launches.
        switch (messageType) {
            case 1:
                CommonUtils.setComClick("zs0510", "ddxx", "xx-2");
                orderState = 3;
            case 3:
                if (messageType == 3) {
                    CommonUtils.setComClick("zs0510", "ddxx", "xx-3");
                    orderState = 2;
                }
            case 10:
                if (messageType == 10) {
                    CommonUtils.setComClick("zs0510", "ddxx", "xx-10");
                    orderState = 1;
                }
            case 14:
            case 17:
                if (messageType == 17) {
                    CommonUtils.setComClick("zs0510", "ddxx", "xx-3");
                    orderState = 2;
                }
                // 订单列表页
                if (isNewOrderSearchOpen) {
                    intent = new Intent(mContext, OrderListActivity.class);
                } else {
                    intent = new Intent(mContext, CenterOrderListActivity.class);
                }
                // The list activity receives the from-home marker and the order state chosen
                // above.
                intent.putExtra("extra_from_home", true);
                intent.putExtra("extra_order_state", orderState);
                mContext.startActivity(intent);
                break;
            // Types 2 and 16 always open CenterOrderListActivity, whatever the preference, with
            // the "aduit" from-page marker and state 1.
            case 2:
            case 16:
                // 审单
                CommonUtils.setComClick("zs0510", "ddxx", "xx-1");
                intent = new Intent(mContext, CenterOrderListActivity.class);
                intent.putExtra("extra_from_page", "aduit");
                intent.putExtra("extra_from_home", true);
                intent.putExtra("extra_order_state", 1);
                mContext.startActivity(intent);
                break;
            case 4: // 批量审核订单
                CommonUtils.setComClick("zs0510", "ddxx", "xx-4");
                // Route paths are resolved by ARouterUtils rather than by explicit activity
                // classes.
                ARouterUtils.navigation("/activity/batchAudit");
                break;
            case 5: // 账户审核
                CommonUtils.setComClick("zs0510", "zhxx", "xx-5");
                ARouterUtils.navigation("/activity/accountAudit");
                break;
            case 6: // 角色管理
                CommonUtils.setComClick("zs0510", "zhxx", "xx-6");
                intent = new Intent(mContext, RoleManageActivity.class);
                mContext.startActivity(intent);
                break;
            case 7: // 审核流程
                CommonUtils.setComClick("zs0510", "zhxx", "xx-7");
                ARouterUtils.navigation("/activity/auditProcessConfirm");
                break;
            case 8:
                CommonUtils.setComClick("zs0510", "zhxx", "xx-8");
                // Same route as type 7, plus a bundle with curItem set to 3.
                bundle = new Bundle();
                bundle.putInt("curItem", 3);
                ARouterUtils.navigation("/activity/auditProcessConfirm", bundle);
                break;
            case 9: // 账户管理
                CommonUtils.setComClick("zs0510", "zhxx", "xx-9");
                ARouterUtils.navigation("/activity/accountManager");
                break;
            // These types deliberately do nothing: no event, no navigation and no toast.
            case 11:
            case 12:
            case 13:
                // 无跳转
                break;
            default:
                // Any type not listed above only shows the not-supported toast.
                ToastUtils.show(mContext, mContext.getString(R.string.msg_center_not_support));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    private void initBadgeView(QBadgeView badgeView,View target){
        // Styles the badge and attaches it to the top-end corner of the target view with zero
        // offset and no shadow.
        badgeView.setBadgeBackgroundColor(ContextCompat.getColor(mContext,R.color.zsapp_color_EC1C1C))
                .setBadgeTextColor(ContextCompat.getColor(mContext,R.color.zsapp_color_FFFFFF))
                .setBadgeTextSize(8,true)
                .setBadgePadding(4,true)
                .setBadgeGravity(Gravity.END|Gravity.TOP)
                .setShowShadow(false)
                .setGravityOffset(0,0,true)
                .bindTarget(target);
    }

    /**
     * Its own itemView field holds the same view the base class keeps, and the tap listener is set
     * on it.
     */
    public class OrderMsgCenterHolder extends RecyclerView.ViewHolder{

        private TextView titleTv, contentTv, msgCountTv;
        private View itemView;
        public OrderMsgCenterHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.msg_title_tv);
            contentTv = itemView.findViewById(R.id.msg_content_tv);
            msgCountTv = itemView.findViewById(R.id.msg_count_tv);
            this.itemView = itemView;
        }
    }
}
