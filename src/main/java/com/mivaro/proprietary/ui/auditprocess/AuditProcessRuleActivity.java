/*
 * Shows the rules of one audit process and, depending on the auditStatus intent extra, offers a
 * reject button and a pass or delete button. processLogic reads processDefId, custNo and
 * auditStatus, wires the adapter, asks the presenter for the rules, and then styles the buttons.
 * The presenter returns the rule list through showProcessRuleView. After a confirmed dialog it
 * calls showPassAuditView or showRejectAuditView, which toast, post a RefreshAuditProcessEvent and
 * finish, or a fail callback, which only toasts.
 */
package com.mivaro.proprietary.ui.auditprocess;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.auditprocess.ProcessRuleBean;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.utils.ZSThem;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.ui.adapter.auditprocess.ProcessRuleAdapter;
import com.mivaro.proprietary.ui.auditprocess.event.RefreshAuditProcessEvent;
import com.mivaro.proprietary.ui.auditprocess.presenter.IProcessRulePresenter;
import com.mivaro.proprietary.ui.auditprocess.presenter.ProcessRulePresenterImpl;
import com.mivaro.proprietary.ui.auditprocess.view.IProcessRuleView;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.oftenbuy.ConfirmDialogFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @description 审核规则
 */
public class AuditProcessRuleActivity extends BaseAppcompatActivity implements IProcessRuleView{

    private TextView mMoneyRuleTv,mRejectTv,mPassTv,mDeleteTipTv;
    private LinearLayout mRejectAndPassLayout;
    private ZsRecyclerView mZsRecyclerView;
    private ProcessRuleAdapter mAdapter;
    /**
     * Copied from intent extras in processLogic. mProcessDefId is later passed to the presenter as
     * the batch number.
     */
    private String mCustNo,mProcessDefId,mAuditStatus;

    private IProcessRulePresenter mPresenter;

    @Override
    protected void processLogic() {
        initBase(getString(R.string.audit_process_confirm_title),"",null,null,true,false);
        mProcessDefId = getIntent().getStringExtra("processDefId");
        mCustNo = getIntent().getStringExtra("custNo");
        mAuditStatus = getIntent().getStringExtra("auditStatus");

        mPresenter = new ProcessRulePresenterImpl(this);
        mAdapter = new ProcessRuleAdapter(this);
        mZsRecyclerView.setAdapter(mAdapter);

        // The rule request is sent before the buttons are styled. Its result arrives later through
        // showProcessRuleView.
        mPresenter.queryAuditProcessRule(mProcessDefId,mCustNo);

        // A null, empty or other status falls to the last branch, which hides both buttons.
        if(!TextUtils.isEmpty(mAuditStatus) && "2".equals(mAuditStatus)){
            mRejectAndPassLayout.setVisibility(View.VISIBLE);
            mDeleteTipTv.setVisibility(View.GONE);
            mPassTv.setText(getString(R.string.review_status_pass));
            mPassTv.setBackgroundColor(ZSThem.getThemColor());
            mPassTv.setTextColor(ContextCompat.getColor(this,R.color.zsapp_color_FFFFFF));
        }else if(!TextUtils.isEmpty(mAuditStatus) && "4".equals(mAuditStatus)){
            mRejectAndPassLayout.setVisibility(View.VISIBLE);
            mDeleteTipTv.setVisibility(View.VISIBLE);
            mPassTv.setText(getString(R.string.account_manager_delete));
            mPassTv.setBackgroundResource(R.drawable.shape_stroke_color_999999);
            mPassTv.setTextColor(ContextCompat.getColor(this,R.color.zsapp_color_999999));
        }else{
            mRejectAndPassLayout.setVisibility(View.GONE);
        }

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_audit_process_rule);
    }

    @Override
    protected void findViewById() {
        mMoneyRuleTv = (TextView)findViewById(R.id.money_rule_tv);
        mRejectAndPassLayout = (LinearLayout)findViewById(R.id.reject_and_pass_layout);
        mZsRecyclerView = (ZsRecyclerView)findViewById(R.id.recyclerView);
        mRejectTv = (TextView)findViewById(R.id.reject_tv);
        mPassTv = (TextView)findViewById(R.id.pass_tv);
        mDeleteTipTv = (TextView)findViewById(R.id.process_delete_tip_tv);

        // The layout manager is set here, before processLogic attaches the adapter.
        mZsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void setListener() {
        // Both clicks go to onClickEvent, which tells them apart by view id.
        mPassTv.setOnClickListener(this);
        mRejectTv.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.reject_tv:
                // reject_tv opens the dialog in reject mode; pass_tv opens it in pass mode, which
                // is the delete action when the status is "4".
                showRejectDialog(true, mProcessDefId);
                break;
            case R.id.pass_tv:
                showRejectDialog(false, mProcessDefId);
                break;
            default:
                break;
        }
    }

    @Override
    public void showProcessRuleView(List<ProcessRuleBean.DataBean> dataBeanList) {
        // The threshold and its type are read from the first entry only, while the adapter lists
        // every entry.
        String miniThreshold = dataBeanList.get(0).getAuditMinThreshold();//最小审核金额
        if(!TextUtils.isEmpty(miniThreshold)){
            mMoneyRuleTv.setVisibility(View.VISIBLE);
            String thresholdType = dataBeanList.get(0).getThresholdType();//1:月度最小审核金额
            // Example: type "1" with threshold "500" fills the monthly format string; a null or
            // other type uses the general one.
            if(!TextUtils.isEmpty(thresholdType) && "1".equals(thresholdType)){
                mMoneyRuleTv.setText(String.format(getString(R.string.audit_process_mini_threshold_month),miniThreshold));
            }else{
                mMoneyRuleTv.setText(String.format(getString(R.string.audit_process_mini_threshold),miniThreshold));
            }

        }else{
            mMoneyRuleTv.setVisibility(View.GONE);
        }

        mAdapter.addList(dataBeanList);
    }

    @Override
    public void showPassAuditView() {
        ToastUtils.show(this,getString(R.string.wait_has_passed));
        // Posted before finish; subscribers such as AuditProcessRejectFragment.refreshItem react
        // according to the flags.
        EventBus.getDefault().post(new RefreshAuditProcessEvent(true,true,false));//审核通过后，刷新待审核、审核通过页面
        finish();
    }

    @Override
    public void showRejectAuditView() {
        ToastUtils.show(this,getString(R.string.wait_has_reject));
        EventBus.getDefault().post(new RefreshAuditProcessEvent(true,false,true));//审核驳回后，刷新待审核、关闭页面和驳回界面
        finish();
    }

    @Override
    public void showRejectFailAuditView(final String msg) {
        // Failures only toast and leave the screen open, so the user can try again.
        ToastUtils.show(this,msg);
    }

    @Override
    public void showPassFailAuditView(final String msg) {
        ToastUtils.show(this,msg);
    }

    @Override
    public void showFailureView(String failureMsg) {

    }

    @Override
    public Context getMyContext() {
        return this;
    }

    @Override
    public void showProgress(String title, boolean isFirstRequestNet) {

    }

    @Override
    public void closePorgress() {

    }


    /**
     * 驳回或通过
     * @param reject
     * @param batchNo
     */
    private void showRejectDialog(boolean reject ,final String batchNo){
        // The dialog is added through a transaction. commitAllowingStateLoss lets it commit even
        // after the activity's state has been saved.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        ConfirmDialogFragment dialogFragment = new ConfirmDialogFragment();
        dialogFragment.setCloseIvVisibility(false);
        // The text depends on mode and status: reject with "4" shows the delete-reject tip, pass
        // with "4" the delete tip, and otherwise the plain reject or pass tip.
        if(reject){
            if("4".equals(mAuditStatus)){
               dialogFragment.setContentText(getString(R.string.audit_process_delete_reject_tip));
            }else{
                dialogFragment.setContentText(getString(R.string.audit_process_reject_tip));
            }

        }else{
            if("4".equals(mAuditStatus)){
                dialogFragment.setContentText(getString(R.string.audit_process_delete_tip));
            }else{
                dialogFragment.setContentText(getString(R.string.audit_process_pass_tip));
            }
        }
        dialogFragment.setDialogSubmitListener(new ConfirmDialogFragment.DialogSubmitListener() {

            @Override
            public void submit() {
                // Reject calls batchCancelOrg with "0", and pass calls batchConfirmOrg with "1".
                // Both send the current mAuditStatus.
                if(reject){
                    mPresenter.batchCancelOrg(batchNo,mAuditStatus,"0");
                }else{
                    mPresenter.batchConfirmOrg(batchNo,mAuditStatus,"1");
                }
            }
        });
        transaction.add(dialogFragment,"confirmDialogFragment");
        transaction.commitAllowingStateLoss();
    }
}
