/*
 * Connects the account audit list screen to AccountAuditModel. Each public method builds a string
 * parameter map and passes it on, and the nested AccountAuditHandle turns reply messages into
 * calls on the view. Construction order matters, because the Handler must exist before the model
 * that is given it. Pass and reject messages use the same codes as the detail presenter and map to
 * the same view methods.
 */
package com.mivaro.proprietary.ui.accountaudit.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.accountaudit.AccountAuditListBean;
import com.mivaro.proprietary.ui.accountaudit.model.AccountAuditModel;
import com.mivaro.proprietary.ui.accountaudit.model.IAccountAuditModel;
import com.mivaro.proprietary.ui.accountaudit.view.IAccountAuditView;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * @decription 协调账号审核model和账号审核view
 */

public class AccountAuditPresenterImpl implements IAccountAuditPresenter {
    private IAccountAuditModel accountAuditModel;
    private AccountAuditHandle mHandler;
    private Context mContext;

    public AccountAuditPresenterImpl(IAccountAuditView accountAuditView) {
        this.mContext = accountAuditView.getMyContext();
        this.mHandler = new AccountAuditHandle(accountAuditView, this);
        this.accountAuditModel = new AccountAuditModel(mHandler, mContext);
    }

    @Override
    public void queryAccountList(String approveStatus, int pageSize, int pageNum) {
        HashMap<String, String> params = new HashMap<>();
        // approveStatus is passed through unchanged as the filter; with pageSize 10 and pageNum 2
        // the map holds "10" and "2".
        params.put("approveStatus", approveStatus);
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageNum", String.valueOf(pageNum));
        accountAuditModel.queryAccountListFromNet(params);
    }

    @Override
    public void batchConfirmOrg(String batchNo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("batchNo", batchNo);
        accountAuditModel.batchConfirmOrgFromNet(params);
    }

    @Override
    public void batchCancelOrg(String batchNo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("batchNo", batchNo);
        accountAuditModel.batchCancelOrgFromNet(params);
    }


    /**
     * Binds to the Looper of the thread that constructs the presenter, so that thread needs one.
     * Being static, it reaches the view only through the weak reference.
     */
    private static class AccountAuditHandle extends Handler {
        private WeakReference<IAccountAuditView> accountAuditViewWeakReference;
        private AccountAuditPresenterImpl accountAuditPresenter;
        private Context mContext;
        public AccountAuditHandle(IAccountAuditView accountAuditView, AccountAuditPresenterImpl accountAuditPresenter) {
            this.accountAuditViewWeakReference = new WeakReference<>(accountAuditView);
            this.accountAuditPresenter = accountAuditPresenter;
            // The context is kept only to load the fallback failure text.
            this.mContext = accountAuditView.getMyContext();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once the view has been collected, every message is dropped here before the switch.
            if (accountAuditViewWeakReference == null || accountAuditViewWeakReference.get() == null) {
                return;
            }
            switch (msg.what) {
                case ZsHandleMessage.QUERY_ACCOUNT_AUDIT_LIST_FAILURE://请求账号列表失败
                    // A failed list request shows the empty view and carries no message text.
                    accountAuditViewWeakReference.get().showBatchEmptyView();
                    break;
                case ZsHandleMessage.QUERY_ACCOUNT_AUDIT_LIST_SUCCESS://请求账号列表成功
                    // A success whose obj is not an AccountAuditListBean, null included, leaves
                    // the view unchanged.
                    if (msg.obj instanceof AccountAuditListBean) {
                        AccountAuditListBean accoutListBeans = (AccountAuditListBean) msg.obj;
                        accountAuditViewWeakReference.get().showAccountAuditList(accoutListBeans);
                    }
                    break;
                case ZsHandleMessage.QUERY_ACCOUNT_AUDIT_PASS_FAILURE://审核通过失败
                    // A non-empty String is shown as is, an empty one is replaced by
                    // R.string.account_audit_fail, and a null or non-String obj shows nothing.
                    if (msg.obj instanceof String) {
                        String passFailMsg = (String) msg.obj;
                        if (!TextUtils.isEmpty(passFailMsg)) {
                            accountAuditViewWeakReference.get().showPassFailAuditView(passFailMsg);
                        } else {
                            accountAuditViewWeakReference.get().showPassFailAuditView(mContext.getString(R.string.account_audit_fail));
                        }
                    }
                    break;
                case ZsHandleMessage.QUERY_ACCOUNT_AUDIT_PASS_SUCCESS://审核通过成功
                    accountAuditViewWeakReference.get().showPassAuditView();
                    break;
                case ZsHandleMessage.QUERY_ACCOUNT_AUDIT_REJECT_FAILURE://审核拒绝失败
                    if (msg.obj instanceof String) {
                        String rejectFailMsg = (String) msg.obj;
                        if (!TextUtils.isEmpty(rejectFailMsg)) {
                            accountAuditViewWeakReference.get().showRejectFailAuditView(rejectFailMsg);
                            // Returning here ends handleMessage just as the break below would,
                            // since the switch is the last statement.
                            return;
                        } else {
                            accountAuditViewWeakReference.get().showRejectFailAuditView(mContext.getString(R.string.account_audit_fail));
                        }
                    }
                    break;
                case ZsHandleMessage.QUERY_ACCOUNT_AUDIT_REJECT_SUCCESS://审核拒绝成功
                    accountAuditViewWeakReference.get().showRejectAuditView();
                    // Other message codes match no case and are ignored.
                    break;
            }
        }
    }
}
