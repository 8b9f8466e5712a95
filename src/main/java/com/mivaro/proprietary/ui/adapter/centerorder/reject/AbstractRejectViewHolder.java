/*
 * Gives every reject-list row holder one binding call that reads the entry at the given position
 * of a shared list, so an adapter can bind any row type alike.
 */
package com.mivaro.proprietary.ui.adapter.centerorder.reject;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.common.model.centerorder.RejectBean;

import java.util.List;

public abstract class AbstractRejectViewHolder extends RecyclerView.ViewHolder {
    public AbstractRejectViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void setData(Context context, int position, List<RejectBean> rejectBeans);

}
