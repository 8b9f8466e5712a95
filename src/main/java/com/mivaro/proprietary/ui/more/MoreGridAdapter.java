/*
 * Binds a list of MoreItemBean entries to grid cells, each a single TextView showing the item's
 * name with its image drawn above the text. The constructor creates two shared QBadgeView
 * instances, and setFavoriteNum and setBatchAuditNumNum set the counts they show. When
 * onBindViewHolder binds a cell whose name matches a fixed literal or the help_batch_audit string,
 * it attaches one of these badges to that cell and shows the stored count. A count set after
 * binding shows only once that cell is bound again. Clicks pass the item's name, not its index, to
 * the registered listener.
 */
package com.mivaro.proprietary.ui.more;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.widget.qbadge.QBadgeView;
import com.mivaro.proprietary.ui.more.view.MoreItemBean;

import java.util.List;

/**
 * 更多菜单栏格子adapter
 *
 */
public class MoreGridAdapter extends RecyclerView.Adapter<MoreGridAdapter.MoreViewHolder> {
    /**
     * 收藏商品数量
     */
    private int favoriteNum;
    /**
     * 待审批数量
     */
    private int batchAuditNum;
    private List<MoreItemBean> moreItemBeanList;
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    /**
     * One badge instance serves every cell whose name matches the fixed literal, and bubleView2
     * does the same for the batch audit cell.
     */
    private QBadgeView bubleView;
    private QBadgeView bubleView2;

    /**
     * 绑定
     *
     * @param badgeView  QBadgeView
     * @param targetView View
     */
    private void initBadgeView(QBadgeView badgeView, View targetView) {
        // Styling is applied again on every bind before bindTarget, so the badge is set up for
        // whichever TextView the recycled holder supplies.
        badgeView.setBadgeBackgroundColor(ContextCompat.getColor(mContext, R.color.zsapp_color_EC1C1C))
                .setBadgeTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_FFFFFF))
                .setBadgeTextSize(8, true)
                .setBadgePadding(4, true)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setShowShadow(false)
                .setGravityOffset(5, 5, true)
                .bindTarget(targetView);
    }

    /**
     * The list is kept by reference, not copied, so outside changes to it appear only after a
     * notify call. Both badges are built here with the given context.
     */
    public MoreGridAdapter(List<MoreItemBean> moreItemBeans, Context context) {
        this.moreItemBeanList = moreItemBeans;
        this.mContext = context;
        bubleView = new QBadgeView(mContext);
        bubleView2 = new QBadgeView(mContext);
    }

    /**
     * Only stores the count; the badge reads it at the next bind of the matching cell.
     */
    public void setFavoriteNum(int favoriteNum) {
        this.favoriteNum = favoriteNum;
    }

    /**
     * Only stores the count; it is shown when the batch audit cell is next bound.
     */
    public void setBatchAuditNumNum(int batchAuditNum) {
        this.batchAuditNum = batchAuditNum;
    }

    @Override
    public MoreGridAdapter.MoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView, not the inflater, adds the item view to
        // the parent.
        return new MoreViewHolder(LayoutInflater.from(parent
                .getContext()).inflate(R.layout.fragment_my_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final MoreGridAdapter.MoreViewHolder moreViewHolder, int position) {
        moreViewHolder.moreItemTv.setText(moreItemBeanList.get(position).getName());
        // The badge is chosen by the displayed name, so renaming an entry, or changing the
        // help_batch_audit text, means its badge is no longer attached.
        if ("\u5546\u54c1\u6536\u85cf".equals(moreItemBeanList.get(position).getName())) {
            initBadgeView(bubleView, moreViewHolder.moreItemTv);
            bubleView.setBadgeNumber(favoriteNum);
        } else if (mContext.getString(R.string.help_batch_audit).equals(moreItemBeanList.get(position).getName())) {
            initBadgeView(bubleView2, moreViewHolder.moreItemTv);
            bubleView2.setBadgeNumber(batchAuditNum);
        }

        // getImage supplies a drawable resource id. Bounds are set from the minimum size because
        // setCompoundDrawables, unlike its WithIntrinsicBounds variant, uses whatever bounds the
        // drawable already has.
        Drawable drawable = ContextCompat.getDrawable(mContext, moreItemBeanList.get(position).getImage());
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            moreViewHolder.moreItemTv.setCompoundDrawables(null, drawable, null, null);
        }
        moreViewHolder.moreItemTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // The position is read at click time. getAdapterPosition returns -1 while the
                    // holder has no valid position, and the range check drops such clicks and any
                    // index beyond the list.
                    if (!moreItemBeanList.isEmpty() && moreViewHolder.getAdapterPosition() >=0 && moreViewHolder.getAdapterPosition() <= moreItemBeanList.size()-1) {
                        onItemClickListener.onItemClick(moreItemBeanList.get(moreViewHolder.getAdapterPosition()).getName());
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items instead of throwing.
        if (moreItemBeanList != null && !moreItemBeanList.isEmpty()) {
            return moreItemBeanList.size();
        }
        return 0;
    }


    class MoreViewHolder extends RecyclerView.ViewHolder {
        private TextView moreItemTv;

        public MoreViewHolder(View itemView) {
            super(itemView);
            this.moreItemTv = (TextView) itemView.findViewById(R.id.more_item_tv);
        }
    }

    /**
     * Package-private, so only classes in this package can implement it; callers receive the
     * clicked item's name.
     */
    interface OnItemClickListener {
        void onItemClick(String tvName);
    }

    public void setOnItemClickListener(MoreGridAdapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
