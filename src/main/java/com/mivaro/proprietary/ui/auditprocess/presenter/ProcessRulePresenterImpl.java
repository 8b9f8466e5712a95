/*
 * Connects the process rule screen to its network model. It queries the rules for one process and
 * customer and sends batch pass or reject requests, then turns the resulting handler messages into
 * view calls or toasts. The constructor creates the handler before the model, so the model can
 * pass it to every response object. Batch handling mirrors the audit list presenter, while a
 * failed rule query is reported with a toast instead of a view method. Construction must happen on
 * a thread with a Looper, since the handler binds to the creating thread.
 */
package com.mivaro.proprietary.ui.auditprocess.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.auditprocess.ProcessRuleBean;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.auditprocess.model.IProcessRuleModel;
import com.mivaro.proprietary.ui.auditprocess.model.ProcessRuleModel;
import com.mivaro.proprietary.ui.auditprocess.view.IProcessRuleView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

/**
 * 审批流程规则Presenter接口实现层
 */
public class ProcessRulePresenterImpl implements IProcessRulePresenter {

    /**
     * Set once in the constructor and never replaced; the presenter keeps no other state.
     */
    private IProcessRuleModel processRuleModel;
    private ProcessRuleHandler mHandler;
    private Context mContext;

    public ProcessRulePresenterImpl(IProcessRuleView view) {
        mContext = view.getMyContext();
        mHandler = new ProcessRuleHandler(view, this);
        processRuleModel = new ProcessRuleModel(mHandler, mContext);
    }

    /**
     * Static nested handler that holds the view through a WeakReference, so a late network reply
     * cannot keep the screen in memory; the context is taken from the view once, at construction.
     */
    private static class ProcessRuleHandler extends Handler {
        private WeakReference<IProcessRuleView> processRuleViewWeakReference;
        private ProcessRulePresenterImpl processAuditPresenter;
        private Context mContext;

        public ProcessRuleHandler(IProcessRuleView view, ProcessRulePresenterImpl processAuditPresenter) {
            processRuleViewWeakReference = new WeakReference<>(view);
            this.processAuditPresenter = processAuditPresenter;
            mContext = view.getMyContext();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If the view is gone, every message is dropped, including failures that would only
            // raise a toast.
            if (processRuleViewWeakReference == null || processRuleViewWeakReference.get() == null)
                return;
            switch (msg.what) {
                // 审批流程规则查询成功
                case ZsHandleMessage.QUERY_AUDIT_PROCESS_RULE_SUCCESS: {
                    // The view receives the list from getData() as is rather than the bean itself,
                    // and a payload of any other type is ignored.
                    if (msg.obj instanceof ProcessRuleBean) {
                        ProcessRuleBean processRuleBean = (ProcessRuleBean) msg.obj;
                        List<ProcessRuleBean.DataBean> list = processRuleBean.getData();
                        processRuleViewWeakReference.get().showProcessRuleView(list);
                    }
                }
                break;
                // 批量通过成功
                case ZsHandleMessage.QUERY_AUDIT_PROCESS_PASS_SUCCESS: {
                    // No data is read from batch success messages; the view is only told which
                    // operation finished.
                    processRuleViewWeakReference.get().showPassAuditView();
                }
                break;

                // 批量拒绝成功
                case ZsHandleMessage.QUERY_AUDIT_PROCESS_REJECT_SUCCESS: {
                    processRuleViewWeakReference.get().showRejectAuditView();
                }
                break;

                // 批量通过失败
                case ZsHandleMessage.QUERY_AUDIT_PROCESS_PASS_FAILURE: {
                    // Null or non-String payloads produce no call; empty text is replaced by the
                    // generic audit failure string, and other text is shown verbatim.
                    if (msg.obj instanceof String) {
                        String errorInfo = (String) msg.obj;
                        if (TextUtils.isEmpty(errorInfo)) {
                            processRuleViewWeakReference.get().showPassFailAuditView(mContext.getString(R.string.account_audit_fail));
                        } else {
                            processRuleViewWeakReference.get().showPassFailAuditView(errorInfo);
                        }
                    }
                }

                break;
                // 批量拒绝失败
                case ZsHandleMessage.QUERY_AUDIT_PROCESS_REJECT_FAILURE: {
                    if (msg.obj instanceof String) {
                        String errorInfo = (String) msg.obj;
                        // Same rule as the pass failure, written with the test inverted.
                        if (!TextUtils.isEmpty(errorInfo)) {
                            processRuleViewWeakReference.get().showRejectFailAuditView(errorInfo);
                        } else {
                            processRuleViewWeakReference.get().showRejectFailAuditView(mContext.getString(R.string.account_audit_fail));
                        }
                    }
                }

                break;
                // 审批流程规则查询失败
                case ZsHandleMessage.QUERY_AUDIT_PROCESS_RULE_FAILURE:
                    // A failed rule query is not routed to the view: the message, or the update
                    // check error string when it is empty, is shown as a toast using the stored
                    // context.
                    if (msg.obj instanceof String) {
                        String errorInfo = (String) msg.obj;
                        if (!TextUtils.isEmpty(errorInfo)) {
                            ToastUtils.show(mContext, errorInfo);
                        } else {
                            ToastUtils.show(mContext, mContext.getString(R.string.button_update_check_error));
                        }
                    }

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 审批流程规则
     *
     * @param processInstId
     * @param bizKey
     */
    @Override
    public void queryAuditProcessRule(String processInstId, String bizKey) {
        // The parameters named processInstId and bizKey are sent under the keys processDefId and
        // custNo; both are plain strings, so callers passing them in the wrong order would not be
        // caught.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("processDefId", processInstId);
        hashMap.put("custNo", bizKey);
        processRuleModel.queryAuditProcessRuleFromNet(hashMap);
    }

    /**
     * 审批流程规则批量通过
     *
     * @param processDefIds
     * @param abandoned
     * @param operateType
     */
    @Override
    public void batchConfirmOrg(String processDefIds, String abandoned, String operateType) {
        // Same map as the audit list presenter's pass call: abandoned, operateType, version fixed
        // at "1" and the processDefIds string as given.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("abandoned", abandoned);
        hashMap.put("operateType", operateType);
        hashMap.put("version", "1");
        hashMap.put("processDefIds", processDefIds);
        processRuleModel.batchConfirmOrgFromNet(hashMap);
    }

    /**
     * 审批流程规则批量拒绝
     *
     * @param processDefIds
     * @param abandoned
     * @param operateType
     */
    @Override
    public void batchCancelOrg(String processDefIds, String abandoned, String operateType) {
        // Identical map to the pass call; only the model method differs, and it selects the reject
        // response class.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("abandoned", abandoned);
        hashMap.put("operateType", operateType);
        hashMap.put("version", "1");
        hashMap.put("processDefIds", processDefIds);
        processRuleModel.batchCancelOrgFromNet(hashMap);
    }
}
