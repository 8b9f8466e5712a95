/*
 * Lists version entries, each showing a formatted version title and its release time, and opens a
 * detail screen for the tapped version. Callers grow the list with addList and empty it with
 * clearList, and each call is followed by a full refresh. onBindViewHolder fills a row from mData
 * and, on click, routes to the detail page through ARouterUtils with the version name in a Bundle.
 */
package com.mivaro.proprietary.ui.adapter.centerorder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.update.VersionIntroduceListBean;
import com.mivaro.proprietary.common.utils.ARouterUtils;

import java.util.ArrayList;
import java.util.List;

public class VersionIntroduceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty and is never reassigned, so the null checks below always pass; entries
     * accumulate until clearList runs.
     */
    private List<VersionIntroduceListBean.ZsVersionInfoListBean.ResultObjectBean> mData = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;

    public VersionIntroduceAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
    }


    /**
     * Appends rather than replaces; data must not be null, because ArrayList.addAll throws
     * NullPointerException on a null collection, and notifyDataSetChanged redraws every row, not
     * only the new ones.
     */
    public void addList(List<VersionIntroduceListBean.ZsVersionInfoListBean.ResultObjectBean> data) {
        if(null != mData){
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }


    public void clearList() {
        if(null != mData){
            mData.clear();
            notifyDataSetChanged();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_version_introduce, parent, false);
        return new VersionIntroduceViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof VersionIntroduceViewHolder) {
            final VersionIntroduceViewHolder itemHolder = (VersionIntroduceViewHolder) holder;
            // A blank version name gives an empty title; otherwise the name is passed as the
            // format argument to the R.string.version_title text. The release time is shown as is,
            // or empty when blank.
            itemHolder.titleTv.setText(TextUtils.isEmpty(mData.get(position).getVersionName()) ? ("") :
                    String.format(mContext.getString(R.string.version_title),mData.get(position).getVersionName()));
            itemHolder.contentTv.setText(TextUtils.isEmpty(mData.get(position).getReleaseTime()) ? ("") :
                    mData.get(position).getReleaseTime());
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is looked up by the position captured when this holder was bound.
                    startDetailActivity(mData.get(position).getVersionName());
                }
            });
        }
    }

    /**
     * The detail screen must read the version under the key "versionName" to know which version to
     * show.
     */
    private void startDetailActivity(String versionName) {
        Bundle bundle = new Bundle();
        bundle.putString("versionName", versionName);
        ARouterUtils.navigation("/activity/versionIntroduceDetail", bundle);
    }


    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }


    public class VersionIntroduceViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView titleTv;
        TextView contentTv;


        public VersionIntroduceViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            titleTv = (TextView) itemView.findViewById(R.id.tv_title);
            contentTv = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }
}
