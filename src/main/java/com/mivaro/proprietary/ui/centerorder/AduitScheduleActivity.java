/*
 * Shows an order's audit progress. processLogic opens a loading dialog, then either renders an
 * AuditScheduleInfoBean passed in the intent or asks the presenter to fetch it by order number.
 * The presenter answers through updateAduitData or showErrorView, and both close the dialog.
 * Rendering chooses between a panel for a missing audit process and a list of audit steps, and
 * onDestroy has the presenter drop pending messages.
 */
package com.mivaro.proprietary.ui.centerorder;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.centerorder.AuditScheduleActivityBean;
import com.mivaro.proprietary.common.model.centerorder.AuditScheduleInfoBean;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.ui.adapter.centerorder.AduitSheduleAdapter;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.centerorder.presenter.AduitSchedulePresenter;
import com.mivaro.proprietary.ui.centerorder.view.IAduitView;

import java.util.List;

public class AduitScheduleActivity extends BaseAppcompatActivity implements IAduitView {
    private ZsRecyclerView aduitRecyclerView;
    /**
     * The order number read from the "extra_order_id" extra; it is used for the network query and
     * passed to the list adapter.
     */
    private String gcOrderNo;
    private AduitSchedulePresenter aduitPresenter;
    private LinearLayout loadErrorLy;
    protected TextView loadErrorTv;
    protected Button reloadBtn;
    private LinearLayout mProcessMissingLl;
    private TextView mOrderNo;
    private TextView mProcessDescribe;

    @Override
    protected void processLogic() {
        initBase(getString(R.string.review_title), null, null, null, true, false);
        setNewPageTitle(getString(R.string.aduit_progress_page));
        showProgressDialog(getString(R.string.loading), false);
        aduitPresenter = new AduitSchedulePresenter(this, this);
        gcOrderNo = getIntent().getStringExtra("extra_order_id");
        // A bean carried in the intent skips the network request entirely.
        AuditScheduleInfoBean orderBean = (AuditScheduleInfoBean) getIntent().getSerializableExtra("orderBean");
        if (orderBean != null) {
            updateAduitData(orderBean);
        } else {
            aduitPresenter.queryAduitScheduleFromNet(gcOrderNo);
        }
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_audit_schedule);
    }

    @Override
    protected void findViewById() {
        aduitRecyclerView = (ZsRecyclerView) findViewById(R.id.audit_recycler_view);
        // The layout manager is set as soon as the view is found, so the adapter set later can lay
        // out its rows.
        aduitRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadErrorLy = (LinearLayout) findViewById(R.id.load_error_ly);
        loadErrorTv = (TextView) findViewById(R.id.load_error_tv);
        reloadBtn = (Button) findViewById(R.id.reload_btn);
        mProcessMissingLl = (LinearLayout) findViewById(R.id.process_missing_layout);
        mOrderNo = (TextView) findViewById(R.id.order_no_tv);
        mProcessDescribe = (TextView) findViewById(R.id.process_describe_tv);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    public void updateAduitData(AuditScheduleInfoBean orderBean) {
        closeProgressDialog();
        // When processInvalid is "1", the missing-process panel replaces the step list, and
        // dealStatus "0" or "1" chooses between two messages. Any other dealStatus leaves the
        // views as they were, with only the dialog closed.
        if (TextUtils.equals("1", orderBean.getProcessInvalid())) {
            if (TextUtils.equals("0", orderBean.getDealStatus())) {
                mProcessMissingLl.setVisibility(View.VISIBLE);
                mOrderNo.setText("订单号：" + orderBean.getGcOrderNo());
                mProcessDescribe.setText("您的订单已生成，审核流程缺失，已帮您联系客户经理处理！");
                aduitRecyclerView.setVisibility(View.GONE);
                loadErrorLy.setVisibility(View.GONE);
            } else if (TextUtils.equals("1", orderBean.getDealStatus())) {
                mProcessMissingLl.setVisibility(View.VISIBLE);
                mOrderNo.setText("订单号：" + orderBean.getGcOrderNo());
                mProcessDescribe.setText("客户经理已完成审核流程配置，等待超管确认流程，确认后会进入正常订单审核环节！");
                aduitRecyclerView.setVisibility(View.GONE);
                loadErrorLy.setVisibility(View.GONE);
            }
        } else {
            mProcessMissingLl.setVisibility(View.GONE);
            // A fresh adapter is built on each call, with the header row added first.
            AduitSheduleAdapter aduitSheduleAdapter = new AduitSheduleAdapter(this, gcOrderNo);
            aduitSheduleAdapter.addHeadView(R.layout.adapter_aduit_desc_item);
            List<AuditScheduleActivityBean> list = orderBean.getActivityList();
            // A null or empty activity list still sets the adapter, which then holds no
            // activities.
            if (list != null && !list.isEmpty()) {
                aduitSheduleAdapter.setAduitActivityList(list);
            }
            aduitRecyclerView.setAdapter(aduitSheduleAdapter);
            aduitRecyclerView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showErrorView(String msg) {
        closeProgressDialog();
        loadErrorLy.setVisibility(View.VISIBLE);
        aduitRecyclerView.setVisibility(View.GONE);
        // An empty message falls back to the default review-info error text. The reload button is
        // hidden, so this view offers no retry.
        loadErrorTv.setText(TextUtils.isEmpty(msg) ? getString(R.string.review_info_error) : msg);
        reloadBtn.setVisibility(View.GONE);
        mProcessMissingLl.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (aduitPresenter != null) {
            // Removes the presenter's pending messages once the activity is destroyed.
            aduitPresenter.recycleMessage();
        }
    }

}
