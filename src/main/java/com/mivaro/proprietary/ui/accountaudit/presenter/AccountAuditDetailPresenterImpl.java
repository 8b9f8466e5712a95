/*
 * Connects the audit detail screen to its model. The public methods turn their arguments into
 * string parameter maps for AccountAuditDetailModel, and the nested Handler turns reply messages
 * back into view calls. The constructor reads the context from the view and builds the Handler
 * before the model, because the model needs that Handler. The view is held only through a
 * WeakReference inside the Handler, so replies that come after the view has been collected are
 * dropped.
 */
package com.mivaro.proprietary.ui.accountaudit.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.accountaudit.AccountAuditDetailListBean;
import com.mivaro.proprietary.ui.accountaudit.model.AccountAuditDetailModel;
import com.mivaro.proprietary.ui.accountaudit.model.IAccountAuditDetailModel;
import com.mivaro.proprietary.ui.accountaudit.view.IAccountAuditDetailView;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * @decription 协调账号审核model和账号审核view
 */

public class AccountAuditDetailPresenterImpl implements IAccountAuditDetailPresenter {
    private IAccountAuditDetailModel accountAuditDetailModel;
    private AccountAuditDetailHandle mHandler;
    private Context mContext;

    public AccountAuditDetailPresenterImpl(IAccountAuditDetailView accountAuditView) {
        this.mContext = accountAuditView.getMyContext();
        this.mHandler = new AccountAuditDetailHandle(accountAuditView, this);
        this.accountAuditDetailModel = new AccountAuditDetailModel(mHandler, mContext);
    }

    @Override
    public void queryAccountDetailList(String batchNo, int pageSize, int pageNum) {
        HashMap<String, String> params = new HashMap<>();
        params.put("batchNo", batchNo);
        // Numbers travel as strings: pageSize 20 and pageNum 1 become "20" and "1". A null batchNo
        // is stored as a null value, which HashMap allows.
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageNum", String.valueOf(pageNum));
        accountAuditDetailModel.queryAccountListDetailFromNet(params);
    }

    @Override
    public void batchConfirmOrg(String batchNo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("batchNo", batchNo);
        accountAuditDetailModel.batchConfirmOrgFromNet(params);
    }

    @Override
    public void batchCancelOrg(String batchNo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("batchNo", batchNo);
        accountAuditDetailModel.batchCancelOrgFromNet(params);
    }

    /**
     * Being static, it keeps no hidden reference to an outer instance. It is built without a
     * Looper argument, so it binds to the Looper of the thread that creates the presenter; that
     * thread, such as the main thread, must have one.
     */
    private static class AccountAuditDetailHandle extends Handler {
        private WeakReference<IAccountAuditDetailView> accountAuditViewWeakReference;
        private AccountAuditDetailPresenterImpl accountAuditPresenter;
        private Context mContext;

        public AccountAuditDetailHandle(IAccountAuditDetailView accountAuditView, AccountAuditDetailPresenterImpl accountAuditPresenter) {
            this.accountAuditViewWeakReference = new WeakReference<>(accountAuditView);
            this.accountAuditPresenter = accountAuditPresenter;
            // The context is copied here only to load the default failure text.
            this.mContext = accountAuditView.getMyContext();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every branch below calls the view, so all messages are ignored once the view is
            // gone.
            if (accountAuditViewWeakReference == null || accountAuditViewWeakReference.get() == null) {
                return;
            }
            switch (msg.what) {
                case ZsHandleMessage.QUERY_ACCOUNT_AUDIT_DETAIL_LIST_FAILURE://请求核审明细列表失败
                    // A failed list query shows the empty view rather than an error message.
                    accountAuditViewWeakReference.get().showBatchEmptyView();
                    break;
                case ZsHandleMessage.QUERY_ACCOUNT_AUDIT_DETAIL_LIST_SUCCESS://请求核审明细列表成功
                    // A success message whose obj is not an AccountAuditDetailListBean, null
                    // included, updates nothing.
                    if (msg.obj instanceof AccountAuditDetailListBean) {
                        AccountAuditDetailListBean accoutListBeans = (AccountAuditDetailListBean) msg.obj;
                        accountAuditViewWeakReference.get().showAccountAuditList(accoutListBeans);
                    }
                    break;
                case ZsHandleMessage.QUERY_ACCOUNT_AUDIT_PASS_FAILURE://核审通过失败
                    // Failure text is shown only when obj is a String. An empty "" falls back to
                    // R.string.account_audit_fail, a server message is shown as is, and a null or
                    // non-String obj shows nothing.
                    if (msg.obj instanceof String) {
                        String passFailMsg = (String) msg.obj;
                        if (!TextUtils.isEmpty(passFailMsg)) {
                            accountAuditViewWeakReference.get().showPassFailAuditView(passFailMsg);
                        } else {
                            accountAuditViewWeakReference.get().showPassFailAuditView(mContext.getString(R.string.account_audit_fail));
                        }
                    }
                    break;
                case ZsHandleMessage.QUERY_ACCOUNT_AUDIT_PASS_SUCCESS://核审通过成功
                    accountAuditViewWeakReference.get().showPassAuditView();
                    break;
                case ZsHandleMessage.QUERY_ACCOUNT_AUDIT_REJECT_FAILURE://核审拒绝失败
                    if (msg.obj instanceof String) {
                        String rejectFailMsg = (String) msg.obj;
                        if (!TextUtils.isEmpty(rejectFailMsg)) {
                            accountAuditViewWeakReference.get().showRejectFailAuditView(rejectFailMsg);
                        } else {
                            accountAuditViewWeakReference.get().showRejectFailAuditView(mContext.getString(R.string.account_audit_fail));
                        }
                    }
                    break;
                case ZsHandleMessage.QUERY_ACCOUNT_AUDIT_REJECT_SUCCESS://核审拒绝成功
                    accountAuditViewWeakReference.get().showRejectAuditView();
                    // Message codes not listed here match no case and are ignored.
                    break;
            }
        }
    }
}
