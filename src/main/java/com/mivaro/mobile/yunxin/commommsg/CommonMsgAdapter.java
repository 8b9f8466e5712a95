/*
 * RecyclerView adapter that shows saved phrases as single-text rows and reads its list straight
 * from the database. loadCommonMsg replaces the whole data set with the result of
 * DataBaseManager.queryCommonMsg and refreshes every row. Binding fills each row from getItem.
 */
package com.mivaro.mobile.yunxin.commommsg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.common.view.adapter.YXBaseAdapter;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;

public class CommonMsgAdapter extends YXBaseAdapter<CommonMsgEntity> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommonWordsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.yx_common_msg_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof CommonWordsViewHolder) {
            ((CommonWordsViewHolder) holder).updateView(getItem(position));
        }
    }

    /**
     * Full reload: the previous list is replaced and notifyDataSetChanged redraws all rows.
     * Callers use it on resume, when a dialog opens and right after a deletion.
     */
    public void loadCommonMsg(Context context) {
        setData(DataBaseManager.queryCommonMsg(context));
        notifyDataSetChanged();
    }

    /**
     * 常用语列表项ViewHolder
     */
    private static class CommonWordsViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvCommonMsg;

        private CommonWordsViewHolder(View itemView) {
            super(itemView);

            mTvCommonMsg = (TextView) itemView.findViewById(R.id.tv_common_msg);
        }

        public void updateView(CommonMsgEntity commonMsgEntity) {
            // A null entry leaves the row showing whatever text the recycled view already had.
            if (commonMsgEntity == null) {
                return;
            }

            mTvCommonMsg.setText(commonMsgEntity.getCommonMsg());
        }
    }
}
