/*
 * Connects the audit process list screen to its network model and turns returned messages into
 * view calls. The constructor builds a handler that holds the view weakly, then a model that
 * receives that handler. Requests go out through the model, and their outcomes come back as
 * messages whose what code picks a view method. The public methods only assemble parameter maps,
 * always adding version "1", and hand them to the model. The presenter must be built on a thread
 * with a Looper, since the handler binds to the thread that creates it.
 */
package com.mivaro.proprietary.ui.auditprocess.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.auditprocess.AuditProcessListBean;
import com.mivaro.proprietary.ui.auditprocess.model.AuditProcessModel;
import com.mivaro.proprietary.ui.auditprocess.model.IAuditProcessModel;
import com.mivaro.proprietary.ui.auditprocess.view.IAuditProcessView;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 审批流程通过Presenter接口实现层
 */
public class AuditProcessPresenterImpl implements IAuditProcessPresenter {

    /**
     * Fields are set once in the constructor; the handler must exist before the model, because the
     * model keeps it for every request.
     */
    private IAuditProcessModel auditProcessModel;
    private AuditProcessHandler mHandler;
    private Context mContext;

    public AuditProcessPresenterImpl(IAuditProcessView view) {
        mContext = view.getMyContext();
        mHandler = new AuditProcessHandler(view, this);
        auditProcessModel = new AuditProcessModel(mHandler, mContext);
    }

    /**
     * Static, so it holds no implicit reference to an enclosing instance; the view is held through
     * a WeakReference, so a pending message does not keep the screen alive.
     */
    private static class AuditProcessHandler extends Handler {
        private WeakReference<IAuditProcessView> auditProcessViewWeakReference;
        private AuditProcessPresenterImpl auditProcessPresenter;
        private Context mContext;

        public AuditProcessHandler(IAuditProcessView view, AuditProcessPresenterImpl auditProcessPresenter) {
            auditProcessViewWeakReference = new WeakReference<>(view);
            this.auditProcessPresenter = auditProcessPresenter;
            mContext = view.getMyContext();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive after the view has been collected are dropped, so no view
            // method is called on a dead screen.
            if (auditProcessViewWeakReference == null || auditProcessViewWeakReference.get() == null)
                return;
            switch (msg.what) {
                // 审批流程列表查询成功
                case ZsHandleMessage.QUERY_AUDIT_PROCESS_LIST_SUCCESS: {
                    // Only a parsed AuditProcessListBean is shown; any other payload, including
                    // null, is ignored.
                    if (msg.obj instanceof AuditProcessListBean) {
                        AuditProcessListBean auditProcessListBean = (AuditProcessListBean) msg.obj;
                        auditProcessViewWeakReference.get().showAuditProcessList(auditProcessListBean);
                    }
                }
                break;
                // 批量通过成功
                case ZsHandleMessage.QUERY_AUDIT_PROCESS_PASS_SUCCESS: {
                    // Success cases ignore msg.obj and only tell the view which batch operation
                    // finished.
                    auditProcessViewWeakReference.get().showPassAuditView();
                }
                break;

                // 批量拒绝成功
                case ZsHandleMessage.QUERY_AUDIT_PROCESS_REJECT_SUCCESS: {
                    auditProcessViewWeakReference.get().showRejectAuditView();
                }
                break;
                // 批量通过失败
                case ZsHandleMessage.QUERY_AUDIT_PROCESS_PASS_FAILURE: {
                    // A null or non-String obj shows nothing, because instanceof fails; an empty
                    // string "" is replaced by the generic audit failure resource, and any other
                    // text such as "timeout" is shown unchanged.
                    if (msg.obj instanceof String) {
                        String errorInfo = (String) msg.obj;
                        if (TextUtils.isEmpty(errorInfo)) {
                            auditProcessViewWeakReference.get().showPassFailAuditView(mContext.getString(R.string.account_audit_fail));
                        } else {
                            auditProcessViewWeakReference.get().showPassFailAuditView(errorInfo);
                        }
                    }
                }
                break;
                // 批量拒绝失败
                case ZsHandleMessage.QUERY_AUDIT_PROCESS_REJECT_FAILURE: {
                    if (msg.obj instanceof String) {
                        String errorInfo = (String) msg.obj;
                        // Same fallback rule as the pass failure with the test inverted: non-empty
                        // text is shown, and empty text gets the generic failure resource.
                        if (!TextUtils.isEmpty(errorInfo)) {
                            auditProcessViewWeakReference.get().showRejectFailAuditView(errorInfo);
                        } else {
                            auditProcessViewWeakReference.get().showRejectFailAuditView(mContext.getString(R.string.account_audit_fail));
                        }
                    }
                }
                break;
                // 批量处理结果为空
                case ZsHandleMessage.QUERY_AUDIT_PROCESS_LIST_FAILURE: {
                    if (msg.obj instanceof String) {
                        String errorStr = (String) msg.obj;
                        // Unlike the batch failures, this text is passed on without a fallback, so
                        // an empty string reaches the view as is.
                        auditProcessViewWeakReference.get().showBatchEmptyView(errorStr);
                    }
                }
                break;
                default:
                    break;
            }
        }
    }

    /**
     * 审批流程列表分页查询
     */
    @Override
    public void queryAuditProcessList(String abandoned, int pageSize, int pageNum) {
        // Paging values are sent as decimal strings, so pageSize 20 and pageNum 1 become "20" and
        // "1"; each call builds a fresh map, which leaves earlier requests untouched.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("abandoned", abandoned);
        hashMap.put("version", "1");
        hashMap.put("pageSize", String.valueOf(pageSize));
        hashMap.put("pageNum", String.valueOf(pageNum));
        auditProcessModel.queryAuditProcessListFromNet(hashMap);
    }

    /**
     * 审批流程列表批量通过
     */
    @Override
    public void batchConfirmOrg(String processDefIds, String abandoned, String operateType) {
        // Pass and reject build identical maps; processDefIds is sent as the single string given.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("abandoned", abandoned);
        hashMap.put("operateType", operateType);
        hashMap.put("version", "1");
        hashMap.put("processDefIds", processDefIds);
        auditProcessModel.batchConfirmOrgFromNet(hashMap);
    }

    /**
     * 审批流程列表批量拒绝
     */
    @Override
    public void batchCancelOrg(String processDefIds, String abandoned, String operateType) {
        // Differs from the pass method only in which model call receives the map, and that call
        // selects the response class used.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("abandoned", abandoned);
        hashMap.put("version", "1");
        hashMap.put("operateType", operateType);
        hashMap.put("processDefIds", processDefIds);
        auditProcessModel.batchCancelOrgFromNet(hashMap);
    }
}
