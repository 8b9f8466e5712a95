/*
 * Connects the account-manager view to the network model. Each public method packs its arguments
 * into a string map under fixed keys and hands it to the model, which reports back through a
 * private Handler subclass. On each message that handler first checks that the view is still
 * alive, then switches on the ZsHandleMessage code to call a view method or show a toast. The
 * constructor creates the handler before the model, because the model is built around it. Results
 * never come back as return values, only as view callbacks or toasts.
 */
package com.mivaro.proprietary.ui.accountmanager.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.accountmanager.AccouCheckSecretBean;
import com.mivaro.proprietary.common.model.accountmanager.AccountBatchStatusBean;
import com.mivaro.proprietary.common.model.accountmanager.AccountListBean;
import com.mivaro.proprietary.common.model.accountmanager.GetPhoneNumberBean;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.accountmanager.model.AccountManagerModel;
import com.mivaro.proprietary.ui.accountmanager.model.IAccountManagerModel;
import com.mivaro.proprietary.ui.accountmanager.view.IAccountManagerView;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class AccountManagerPresenterImpl implements IAccountManagerPresenter {

    private IAccountManagerModel accountManagerModel;
    private Context mContext;
    private AccountManagerHandler mHandler;

    /**
     * view.getMyContext() is called here and again in the handler constructor. The model keeps the
     * view's own context, while the handler keeps only the application context.
     */
    public AccountManagerPresenterImpl(IAccountManagerView view) {
        this.mContext = view.getMyContext();
        this.mHandler = new AccountManagerHandler(view, this);
        this.accountManagerModel = new AccountManagerModel(mHandler, mContext);
    }

    @Override
    public void queryAccountList(int pageSize, int pageNumber) {
        HashMap<String, String> optionsMap = new HashMap<>();
        optionsMap.put("pageSize", String.valueOf(pageSize));
        optionsMap.put("pageNumber", String.valueOf(pageNumber));
        accountManagerModel.queryAccountListFromNet(optionsMap);
    }

    @Override
    public void toCheckStatus(String batchNo, boolean isShare) {
        HashMap<String, String> optionsMap = new HashMap<>();
        optionsMap.put("multiBatchNo", batchNo);
        accountManagerModel.toCheckStatusFromNet(optionsMap, isShare, batchNo);
    }

    @Override
    public void getValCode(String phoneNumber, String batchNo) {
        HashMap<String, String> optionsMap = new HashMap<>();
        optionsMap.put("phoneNumber", phoneNumber);
        optionsMap.put("multiBatchNo", batchNo);
        accountManagerModel.getValCodeFromNet(optionsMap);
    }

    @Override
    public void checkValCode(String phoneNumber, String batchNo, String valCode) {
        HashMap<String, String> optionsMap = new HashMap<>();
        optionsMap.put("phoneNumber", phoneNumber);
        optionsMap.put("multiBatchNo", batchNo);
        optionsMap.put("valCode", valCode);
        accountManagerModel.checkValCodeFromNet(optionsMap);
    }

    /**
     * The password is sent under the key secretKey, the same key that checkSecretKey and
     * resetSecretKey use.
     */
    @Override
    public void setSecretKey(String password, String batchNo) {
        HashMap<String, String> optionsMap = new HashMap<>();
        optionsMap.put("secretKey", password);
        optionsMap.put("multiBatchNo", batchNo);
        accountManagerModel.setSecretKeyFromNet(optionsMap);
    }

    /**
     * AccountManagerModel reads multiBatchNo and secretKey back out of this map for its response,
     * so both keys must be put here.
     */
    @Override
    public void checkSecretKey(String password, String batchNo) {
        HashMap<String, String> optionsMap = new HashMap<>();
        optionsMap.put("secretKey", password);
        optionsMap.put("multiBatchNo", batchNo);
        accountManagerModel.checkSecretKeyFromNet(optionsMap);
    }

    @Override
    public void deleteBatch(String batchNo) {
        HashMap<String, String> optionsMap = new HashMap<>();
        optionsMap.put("multiBatchNo", batchNo);
        accountManagerModel.deleteBatch(optionsMap);
    }

    /**
     * Passes the raw strings straight through; the model builds the URL and the save path from
     * them itself.
     */
    @Override
    public void downSecretKey(String secretKey, String batchNo) {
        accountManagerModel.downSecretKeyFromNet(secretKey, batchNo);
    }

    @Override
    public void getPhoneNumber(String batchNo) {
        accountManagerModel.getPhoneNumberFromNet(batchNo);
    }

    @Override
    public void getResetValCode(String phoneNumber, String batchNo) {
        HashMap<String, String> optionsMap = new HashMap<>();
        optionsMap.put("phoneNumber", phoneNumber);
        optionsMap.put("multiBatchNo", batchNo);
        accountManagerModel.getResetValCodeFromNet(optionsMap);
    }

    /**
     * Both the key and its repeat are sent as given, with no comparison on this side.
     */
    @Override
    public void resetSecretKey(String secretKey, String reSecretKey, String batchNo) {
        HashMap<String, String> optionsMap = new HashMap<>();
        optionsMap.put("secretKey", secretKey);
        optionsMap.put("reSecretKey", reSecretKey);
        optionsMap.put("multiBatchNo", batchNo);
        accountManagerModel.resetSecretKeyFromNet(optionsMap);
    }

    @Override
    public void checkResetValCode(String phoneNumber, String batchNo, String valCode) {
        HashMap<String, String> optionsMap = new HashMap<>();
        optionsMap.put("phoneNumber", phoneNumber);
        optionsMap.put("multiBatchNo", batchNo);
        optionsMap.put("valCode", valCode);
        accountManagerModel.checkResetValCodeFromNet(optionsMap);
    }


    /**
     * Static, so it holds no implicit reference to the presenter. The view and presenter sit
     * behind WeakReferences, so a message still queued after the view is gone does not keep the
     * view reachable, and handleMessage then drops that message.
     */
    private static class AccountManagerHandler extends Handler {

        private WeakReference<IAccountManagerView> accountManagerViewWeakReference;
        private WeakReference<AccountManagerPresenterImpl> accountManagerPresenter;
        /**
         * Application context, so toasts and string lookups do not keep the view's own context
         * alive.
         */
        private Context mContext;

        public AccountManagerHandler(IAccountManagerView view, AccountManagerPresenterImpl presenter) {
            this.accountManagerViewWeakReference = new WeakReference<>(view);
            this.accountManagerPresenter = new WeakReference<>(presenter);
            this.mContext = view.getMyContext().getApplicationContext();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Returns before any case once the view has been collected, so no toast is shown for a
            // screen that is gone either.
            if (accountManagerViewWeakReference == null
                    || accountManagerViewWeakReference.get() == null) {
                return;
            }
            switch (msg.what) {

                case ZsHandleMessage.QUERY_ACCOUNT_MANAGER_LIST_SUCCESS:
                    // If obj is not a DataBean, the message is dropped without touching the view.
                    // The other instanceof checks below behave the same way, except the
                    // reset-secret-key failure, which falls back to a toast.
                    if (msg.obj instanceof AccountListBean.DataBean) {
                        AccountListBean.DataBean dataBean = (AccountListBean.DataBean) msg.obj;
                        accountManagerViewWeakReference.get().showAccountListView(dataBean);
                    }
                    break;

                case ZsHandleMessage.QUERY_ACCOUNT_MANAGER_LIST_FAILURE:
                    if (msg.obj instanceof String) {
                        String error = (String) msg.obj;
                        accountManagerViewWeakReference.get().showEmptyView(error);
                    }
                    break;

                case ZsHandleMessage.QUERY_ACCOUNT_BATCH_STATUS_SUCCESS:
                    if (msg.obj instanceof AccountBatchStatusBean) {
                        AccountBatchStatusBean statusBean = (AccountBatchStatusBean) msg.obj;
                        String canOptional = statusBean.getCanOperate();//判断是否可操作
                        String validCode = statusBean.getFirstTimeOpt();//判断是否验证。"1":输入验证码页面
                        String phoneNumber = statusBean.getPhoneNumber();//手机号
                        String batchNo = statusBean.getBatchNo();
                        // firstTimeOpt "0" with canOperate "1" goes straight to delete or share,
                        // and firstTimeOpt "1" opens code entry whatever canOperate is. Anything
                        // else, for example "0" with "0" or a null flag, shows the processing
                        // view. The comparisons put the constant first, so null flags do not
                        // throw.
                        if ("0".equals(validCode) && "1".equals(canOptional)) {
                            // 直接删除或者共享
                            accountManagerViewWeakReference.get()
                                    .onDeleteOrShareItem(statusBean.isShare(), batchNo);
                        } else if ("1".equals(validCode)) {
                            // 输入验证码界面
                            accountManagerViewWeakReference.get()
                                    .showValCodeView(phoneNumber, batchNo);
                        } else {
                            // 界面点击处理中不可以点击了
                            accountManagerViewWeakReference.get()
                                    .showProcessingView();
                        }
                    }
                    break;

                case ZsHandleMessage.QUERY_ACCOUNT_BATCH_STATUS_FAILURE:
                    if (msg.obj instanceof String) {
                        String message = (String) msg.obj;
                        // An empty or null message shows no toast at all here, unlike the get-code
                        // failure below, which falls back to a fixed string.
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.show(mContext, message);
                        }
                    }
                    break;

                // Shows a fixed toast and ignores msg.obj; the view itself is not called.
                case ZsHandleMessage.QUERY_GET_VAL_CODE_SUCCESS:
                    ToastUtils.show(mContext,
                            mContext.getString(R.string.account_manager_phone_val_success));
                    break;

                case ZsHandleMessage.QUERY_GET_VAL_CODE_FAILURE:
                    if (msg.obj instanceof String) {
                        String message = (String) msg.obj;
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.show(mContext, message);
                        } else {
                            ToastUtils.show(mContext,
                                    mContext.getString(R.string.account_manager_phone_val_fail));
                        }
                    }
                    break;

                case ZsHandleMessage.QUERY_CHECK_VAL_CODE_SUCCESS:
                    //验证码校验通过
                    accountManagerViewWeakReference.get().checkValCodeView(true);
                    break;

                // Only false reaches the view; any message in obj is ignored.
                case ZsHandleMessage.QUERY_CHECK_VAL_CODE_FAILURE:
                    accountManagerViewWeakReference.get().checkValCodeView(false);
                    break;


                // Success passes an empty string, so setSecretKeyView never gets a null message
                // from this handler: the failure branch only runs when obj is a non-null String.
                case ZsHandleMessage.QUERY_SET_SECRET_KEY_SUCCESS:
                    //设置密码成功
                    accountManagerViewWeakReference.get().setSecretKeyView(true, "");
                    break;

                case ZsHandleMessage.QUERY_SET_SECRET_KEY_FAILURE:
                    if (msg.obj instanceof String) {
                        String message = (String) msg.obj;
                        accountManagerViewWeakReference.get().setSecretKeyView(false, message);
                    }
                    break;

                case ZsHandleMessage.QUERY_DELETE_BATCH_SUCCESS:
                    accountManagerViewWeakReference.get().deleteBatchView(true, "");
                    break;

                case ZsHandleMessage.QUERY_DELETE_BATCH_FAILURE:
                    if (msg.obj instanceof String) {
                        String message = (String) msg.obj;
                        accountManagerViewWeakReference.get().deleteBatchView(false, message);
                    }
                    break;

                case ZsHandleMessage.QUERY_CHECK_SECRET_KEY_SUCCESS:
                    if (msg.obj instanceof AccouCheckSecretBean) {
                        AccouCheckSecretBean secretBean = (AccouCheckSecretBean) msg.obj;
                        // A successful call can still mean a wrong key, because only verifyFlag
                        // "1" counts as a match. Any other value, null included, reports the fixed
                        // secret-error string through the same failure view that network failures
                        // use.
                        if ("1".equals(secretBean.getVerifyFlag())) {
                            accountManagerViewWeakReference.get()
                                    .checkSecretKeySuccessView(secretBean);
                        } else {
                            accountManagerViewWeakReference.get()
                                    .checkSecretKeyFailureView(mContext
                                            .getString(R.string.account_manager_secret_error));
                        }
                    }
                    break;

                case ZsHandleMessage.QUERY_CHECK_SECRET_KEY_FAILURE:
                    if (msg.obj instanceof String) {
                        String message = (String) msg.obj;
                        accountManagerViewWeakReference.get().checkSecretKeyFailureView(message);
                    }
                    break;

                // Success needs a String path in obj to reach the view; failure always passes an
                // empty path.
                case ZsHandleMessage.QUERY_DOWNLOAD_SECRET_KEY_SUCCESS:
                    if (msg.obj instanceof String) {
                        String path = (String) msg.obj;
                        accountManagerViewWeakReference.get().downloadSecretView(true, path);
                    }
                    break;

                case ZsHandleMessage.QUERY_DOWNLOAD_SECRET_KEY_FAILURE:
                    accountManagerViewWeakReference.get().downloadSecretView(false, "");
                    break;

                // Success and failure share one branch and both expect a GetPhoneNumberBean, so
                // the view gets the same call either way and cannot see which code was sent. A
                // message whose obj is not such a bean changes nothing.
                case ZsHandleMessage.QUERY_GET_PHONE_NUMBER_SUCCESS:
                case ZsHandleMessage.QUERY_GET_PHONE_NUMBER_FAILURE:
                    if (msg.obj instanceof GetPhoneNumberBean) {
                        GetPhoneNumberBean phoneNumberBean = (GetPhoneNumberBean) msg.obj;
                        accountManagerViewWeakReference.get().getPhoneNumberView(phoneNumberBean);
                    }
                    break;

                case ZsHandleMessage.QUERY_CHECK_RESET_VAL_CODE_SUCCESS:
                    accountManagerViewWeakReference.get().checkResetValCodeView(true);
                    break;

                case ZsHandleMessage.QUERY_CHECK_RESET_VAL_CODE_FAILURE:
                    accountManagerViewWeakReference.get().checkResetValCodeView(false);
                    break;

                case ZsHandleMessage.QUERY_RESET_SECRET_KEY_SUCCESS:
                    accountManagerViewWeakReference.get().resetSecretKeyView(true, "");
                    break;

                case ZsHandleMessage.QUERY_RESET_SECRET_KEY_FAILURE:
                    if (msg.obj instanceof String) {
                        String message = (String) msg.obj;
                        accountManagerViewWeakReference.get().resetSecretKeyView(false, message);
                    } else {
                        ToastUtils.show(mContext,
                                mContext.getString(R.string.button_update_check_error));
                    }
                    break;

                default:
                    break;
            }
        }
    }
}
