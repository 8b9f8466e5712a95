/*
 * Binds one audit step: step number, review mode label, coloured status, end time, rejection
 * reason and a nested list of reviewers. setAduitData picks what to show from the status code and
 * passes the reviewer list to initAduitPersonView. That method builds a fresh PersonalAdapter for
 * the nested RecyclerView, which shows a placeholder row for null entries and an
 * AduitPersonViewHolder for the rest. Views are looked up once in the constructor and reused
 * across binds, so any view that a status branch does not touch keeps what an earlier bind set.
 */
package com.mivaro.proprietary.ui.adapter.centerorder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.holder.EmptyViewHolder;
import com.mivaro.proprietary.common.model.centerorder.AuditScheduleActivityBean;
import com.mivaro.proprietary.common.model.centerorder.AuditSchedulePersonBean;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.ui.centerorder.view.AduitPersonViewHolder;

import java.util.List;

/**
 * <p>
 * Description: 审核进度 <br>
 */

public class AduitSheduleHolder extends RecyclerView.ViewHolder {
    private TextView adapterAduitStepNumTv;
    private TextView adapterAduitStatusTv;
    private ZsRecyclerView auditRecyclerView;
    private PersonalAdapter personalAdapter;
    private TextView auditModeTv;
    private TextView auditTimeTv;
    private TextView auditRejectReasonTv;
    private LinearLayout aduitReasonLlyt;
    /**
     * Reviewer list of the step bound last; replaced on each setAduitData call.
     */
    private List<AuditSchedulePersonBean> mTotalAuditPerList;
    private AuditScheduleActivityBean mScheduleActivityBean;
    private Context mContext;

    public AduitSheduleHolder(View view) {
        super(view);
        findViews(view);
        mContext = view.getContext();
    }

    private void findViews(View view) {
        adapterAduitStepNumTv = view.findViewById(R.id.adapter_aduit_step_num_tv);
        adapterAduitStatusTv = view.findViewById(R.id.adapter_aduit_status_tv);
        auditRecyclerView = view.findViewById(R.id.aduit_person_rv);
        auditModeTv = view.findViewById(R.id.aduit_mode_tv);
        auditTimeTv = view.findViewById(R.id.aduit_time_tv);
        aduitReasonLlyt = view.findViewById(R.id.aduit_reason_llyt);
        auditRejectReasonTv = view.findViewById(R.id.aduit_reason_tv);
        auditRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    public void setAduitData(AuditScheduleActivityBean aduitActivity, int count, int index) {
        // A null step returns before any view changes, so a recycled row keeps the previous step's
        // content.
        if (null == aduitActivity) {
            return;
        }
        this.mScheduleActivityBean = aduitActivity;
        // An empty or null step number shows as an empty string.
        adapterAduitStepNumTv.setText(TextUtils.isEmpty(mScheduleActivityBean.getAuditOrder()) ? "" : mScheduleActivityBean.getAuditOrder());
        mTotalAuditPerList = mScheduleActivityBean.getAuditPersons();
        String activityAuditStatus = mScheduleActivityBean.getActivityAuditStatus();
        String auditMode = mScheduleActivityBean.getAuditMode();
        //时间格式中的‘/’替换为‘-’
        String auditEndTime = mScheduleActivityBean.getAuditEndTime().replace("/", "-");
        String auditRemark = mScheduleActivityBean.getAuditRemark();
        // The mode is matched against the localized all_mode and one_mode strings; an empty mode
        // counts as single mode, and any other value leaves auditModeTv as an earlier bind set it.
        if (TextUtils.equals(mContext.getString(R.string.all_mode), auditMode)) {
            auditModeTv.setText(String.format(mContext.getString(R.string.all_review_mode), auditMode));
        }
        if (TextUtils.isEmpty(auditMode) || TextUtils.equals(mContext.getString(R.string.one_mode), auditMode)) {
            // When the mode is empty, the one_mode string itself fills the format so the label
            // still reads as single mode.
            auditModeTv.setText(!TextUtils.isEmpty(auditMode) ? String.format(mContext.getString(R.string.one_review_mode), auditMode) : String.format(mContext.getString(R.string.one_review_mode), mContext.getString(R.string.one_mode)));
        }

        // Status codes are "0" pending, "1" passed and "2" rejected; an empty or unknown code
        // leaves the status, time and reason views unchanged.
        if (!TextUtils.isEmpty(activityAuditStatus)) {
            //审核中
            if ("0".equals(activityAuditStatus)) {
                adapterAduitStatusTv.setText(R.string.aduit_pending);
                adapterAduitStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_7697BB));
                // A pending step has no end time or reason yet, so both rows are hidden.
                auditTimeTv.setVisibility(View.GONE);
                aduitReasonLlyt.setVisibility(View.GONE);
                if (null != mTotalAuditPerList && !mTotalAuditPerList.isEmpty()) {
                    initAduitPersonView(mTotalAuditPerList);
                }
                //审核通过
            } else if ("1".equals(activityAuditStatus)) {
                adapterAduitStatusTv.setText(R.string.aduit_pass_gray);
                adapterAduitStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_007AFF));
                aduitReasonLlyt.setVisibility(View.GONE);
                // The time row is shown only when the end time is non-empty.
                auditTimeTv.setVisibility(TextUtils.isEmpty(auditEndTime) ? View.GONE : View.VISIBLE);
                auditTimeTv.setText(TextUtils.isEmpty(auditEndTime) ? "" : auditEndTime);
                if (null != mTotalAuditPerList && !mTotalAuditPerList.isEmpty()) {
                    initAduitPersonView(mTotalAuditPerList);
                }
                //审核驳回
            } else if ("2".equals(activityAuditStatus)) {
                adapterAduitStatusTv.setText(R.string.aduit_reject);
                adapterAduitStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_EC1C1C));
                auditTimeTv.setVisibility(TextUtils.isEmpty(auditEndTime) ? View.GONE : View.VISIBLE);
                auditTimeTv.setText(TextUtils.isEmpty(auditEndTime) ? "" : auditEndTime);
                // The reason row and its text both follow whether the remark is empty.
                auditRejectReasonTv.setVisibility(TextUtils.isEmpty(auditRemark) ? View.GONE : View.VISIBLE);
                aduitReasonLlyt.setVisibility(TextUtils.isEmpty(auditRemark) ? View.GONE : View.VISIBLE);
                auditRejectReasonTv.setText(TextUtils.isEmpty(auditRemark) ? "" : auditRemark);
                if (null != mTotalAuditPerList && !mTotalAuditPerList.isEmpty()) {
                    // A rejected step shows only the first reviewer: subList(0, 1) of three
                    // reviewers gives one row.
                    initAduitPersonView(mTotalAuditPerList.subList(0, 1));
                }
            }
        }
    }

    public void initAduitPersonView(List<AuditSchedulePersonBean> mTotalAuditPerList) {
        // An empty list returns early and leaves whatever adapter the nested list already had.
        if (0 == mTotalAuditPerList.size()) {
            return;
        }
        // A new adapter on each call keeps a recycled holder from showing another step's
        // reviewers.
        personalAdapter = new PersonalAdapter();
        personalAdapter.setmAuditPersonsList(mTotalAuditPerList);
        auditRecyclerView.setAdapter(personalAdapter);
    }

    class PersonalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Built from the outer holder's mContext when the adapter is constructed, which happens
         * after the holder constructor has set mContext.
         */
        private LayoutInflater mInflater = LayoutInflater.from(mContext);
        private List<AuditSchedulePersonBean> mAuditPersonsList;

        public PersonalAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;

            // Type 0 comes from getItemViewType for a null entry and gets the placeholder layout.
            if (viewType == 0) {
                holder = new EmptyViewHolder(mInflater.inflate(R.layout.layout_template_empty_view, parent, false));
            } else {
                holder = new AduitPersonViewHolder(mInflater.inflate(R.layout.layout_aduit_person, parent, false));
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AuditSchedulePersonBean items = mAuditPersonsList.get(position);
            // Null entries are skipped here, so their placeholder row keeps its inflated look.
            if (null != items && holder instanceof AduitPersonViewHolder) {
                ((AduitPersonViewHolder) holder).setPersonData(items);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Null entries map to type 0 and all others to type 1.
            return mAuditPersonsList.get(position) == null ? 0 : 1;
        }

        @Override
        public int getItemCount() {
            return mAuditPersonsList.size();
        }

        public List<AuditSchedulePersonBean> getmAuditPersonsList() {
            return mAuditPersonsList;
        }

        public void setmAuditPersonsList(List<AuditSchedulePersonBean> mAuditPersonsList) {
            this.mAuditPersonsList = mAuditPersonsList;
        }

    }
}
