/*
 * Shows member privilege entries, using a title layout for entries flagged as banners and an item
 * layout with icon, title and description for the rest. getItemViewType returns 0 for banners and
 * 1 otherwise, and onCreateViewHolder picks the layout by that value. Only item rows are bound
 * with data; the title row shows its layout as inflated.
 */
package com.mivaro.proprietary.ui.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.more.HomeMemberDto;

import java.util.List;

/**
 * 会员特权适配
 */
public class PrivilegeDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private Context mContext;
    private List<HomeMemberDto> privilegeDtos;

    public PrivilegeDetailAdapter(List<HomeMemberDto> app_member, Context mContext) {
        this.privilegeDtos = app_member;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 means a banner entry; anything else gets the item layout.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.adapter_home_member_title, parent, false);
            return new HomeMemberTitleViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.adapter_home_member_item, parent, false);
            return new HomeMemberItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Title holders are skipped, so banner entries' title and content fields are never shown.
        if (holder instanceof HomeMemberItemViewHolder) {
            HomeMemberItemViewHolder viewHolder = (HomeMemberItemViewHolder) holder;
            ((HomeMemberItemViewHolder) holder).photo.setImageResource(privilegeDtos.get(position).getResId());
            viewHolder.name.setText(privilegeDtos.get(position).getTitle());
            viewHolder.detailTv.setText(privilegeDtos.get(position).getContent());
        }
    }

    @Override
    public int getItemCount() {
        return privilegeDtos == null ? 0 : privilegeDtos.size();
    }


    @Override
    public int getItemViewType(int position) {
        // The null branch is reached only if the list becomes null after the row count was taken,
        // since a null list gives zero rows.
        if (privilegeDtos != null) {
            if (privilegeDtos.get(position).isBanner()) {
                return 0;
            } else {
                return 1;
            }
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal the position, so an entry's id changes whenever entries are inserted or
        // removed before it.
        return position;
    }

    class HomeMemberItemViewHolder extends RecyclerView.ViewHolder {
        ImageView photo;
        TextView name;
        TextView detailTv;

        public HomeMemberItemViewHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.memberItem_titleImg);
            name = itemView.findViewById(R.id.memeberItem_titleTv);
            detailTv = itemView.findViewById(R.id.memeberItem_contentTv);
        }
    }

    /**
     * Holds no views; the title layout needs no binding.
     */
    class HomeMemberTitleViewHolder extends RecyclerView.ViewHolder {
        public HomeMemberTitleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
