/*
 * Hosts a bank-signing web page and then asks the server for the signing result, turning it into
 * an activity result code. onCreate puts a PayBankSigningFragment on screen with the same bundle
 * that holds payOrderId, url and htmlData. Either header button sends a query through the shared
 * helper, and QueryObserver handles every reply, including the one that follows face verification.
 * A reply can lead into a face-verification step, whose token request goes back to the same
 * observer. Otherwise executeResult finishes with code 1, 2 or 3, and failed or aborted face
 * verification finishes with code 4.
 */
package com.mivaro.mobile.paysdk.kernel.businessdelegate;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.base.BaseActivity;
import com.mivaro.mobile.paysdk.kernel.businessdelegate.faceverify.PaySdkKernelFaceVerifyManager;
import com.mivaro.mobile.paysdk.kernel.businessdelegate.model.BusinessQueryResult;
import com.mivaro.mobile.paysdk.kernel.businessdelegate.model.ValidateFaceElement;
import com.mivaro.mobile.paysdk.kernel.businessdelegate.net.BusinessDelegateNetDataHelper;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtil;
import com.mivaro.mobile.paysdk.kernel.utils.FunctionUtils;
import com.mivaro.mobile.paysdk.kernel.utils.ResUtil;
import com.mivaro.mobile.paysdk.kernel.utils.SnStatisticUtils;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetDataListener;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog;
import com.mivaro.mobile.paysdk.kernel.view.ProgressView;

import java.util.HashMap;
import java.util.Map;

public class PayBankSigningActivity extends BaseActivity {

    /**
     * Sends both the plain status query and the face-token query; both use payOrderId and deliver
     * to mQueryObserver.
     */
    protected BusinessDelegateNetDataHelper<BusinessQueryResult> mQueryNetDataHelperBuilder;
    protected NetDataListener<CashierBean> mQueryObserver;
    private static final String TAG = "PayBankSigningActivity";

    /**
     * Holds the intent extras on first launch, or the saved state after recreation; it is also
     * passed to the fragment and to the face-verify fragments.
     */
    private Bundle paramBundle;

    private String payOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle(R.string.paysdk2_external_webview_title);
        // After recreation the saved state only holds the three keys copied in
        // onSaveInstanceState, plus whatever the base class stored.
        if (savedInstanceState == null)
            paramBundle = getIntent().getExtras();
        else
            paramBundle = savedInstanceState;
        // Both header buttons only start a query, so the activity closes only through a server
        // result or a face-verify failure or abort.
        setHeadRightBtn(R.string.paysdk_complete_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryResult();
            }
        });

        setHeadLeftBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryResult();
            }
        });

        Button closeButton = (Button) findViewById(R.id.btn_back);
        Drawable close = getResources().getDrawable(R.drawable.pay_kernel_act_close_black);
        // setCompoundDrawables draws the drawable at its current bounds, so without this line the
        // icon would have empty bounds and would not show.
        close.setBounds(0, 0, close.getMinimumWidth(), close.getMinimumHeight());
        closeButton.setCompoundDrawables(close, null, null, null);

        PayBankSigningFragment payBankSigningFragment = new PayBankSigningFragment();
        payBankSigningFragment.setArguments(paramBundle);
        initFragment(payBankSigningFragment, PayBankSigningFragment.class.getSimpleName());

        // Read after the fragment is set up; it is sent unchanged with every query.
        payOrderId = paramBundle.getString("payOrderId");

        mQueryNetDataHelperBuilder = new BusinessDelegateNetDataHelper<BusinessQueryResult>();
        mQueryObserver = new QueryObserver();
    }

    /**
     * Shows the loading view and queries with no extra parameters; QueryObserver dismisses the
     * loading view.
     */
    private void queryResult() {
        //加载网络接口
        ProgressView.getInstance().showSDKProgressView(this, ResUtil.getString(R.string.paysdk_loading), false);
        mQueryNetDataHelperBuilder.sendQueryResult(payOrderId, null, mQueryObserver, BusinessQueryResult.class);
    }

    private void clearFaceVerifyFailed() {
        PaySdkKernelFaceVerifyManager.getInstance().clearFaceVerifyLoadingFragment();
    }

    /**
     * The activity parameter is not read; the dialog is always anchored to this activity. On
     * success the loading view is shown first and then the token is sent, so the wait is covered
     * until QueryObserver clears it.
     */
    private void initOrStartFaceVerify(final FragmentActivity activity, final ValidateFaceElement validateFaceElement) {
        PaySdkKernelFaceVerifyManager.getInstance().showFaceVerifyDialog(PayBankSigningActivity.this, validateFaceElement, new PaySdkKernelFaceVerifyManager.FaceVerifyListener() {
            @Override
            public void faceVerifySuccess(String faceToken) {
                showFaceVerifyView();
                sendFaceVerifyRequest(faceToken, validateFaceElement.getSerialNo());
            }

            @Override
            public void faceVerifyFailed() {
                faceVerifyFailedToPay();
            }

            @Override
            public void faceVerifyAbort() {
                faceVerifyFailedToPay();
            }

            @Override
            public void faceVerifyRetry() {

            }

        });
    }

    /**
     * Reuses the status query with the face token and serial number added, so the server's answer
     * goes through the same branching in QueryObserver.
     */
    private void sendFaceVerifyRequest(String faceToken, String faceSerialNo) {
        Map<String, Object> params =  new HashMap<String, Object>();
        params.put("faceToken", faceToken);
        params.put("faceSerialNo", faceSerialNo);
        mQueryNetDataHelperBuilder.sendQueryResult(payOrderId, params, mQueryObserver, BusinessQueryResult.class);
    }

    /**
     * Only abort is acted on here; the fragment is removed by clearFaceVerifyFailed when the query
     * reply arrives.
     */
    private void showFaceVerifyView(){
        PaySdkKernelFaceVerifyManager.getInstance().showFaceVerifyLoadingFragment(getSupportFragmentManager(), paramBundle, new PaySdkKernelFaceVerifyManager.FaceVerifyListener() {
            @Override
            public void faceVerifySuccess(String faceToken) {

            }

            @Override
            public void faceVerifyFailed() {

            }

            @Override
            public void faceVerifyAbort() {
                faceVerifyFailedToPay();
            }

            @Override
            public void faceVerifyRetry() {

            }

        });
    }

    /**
     * Result code 4 is the one used for failed or aborted face verification.
     */
    private void faceVerifyFailedToPay() {
        setResult(4);
        finish();
    }

    public class QueryObserver implements NetDataListener<CashierBean> {
        @Override
        public void onUpdate(CashierBean cashierBean) {
            // Drops replies that arrive after the activity is destroyed, so no UI is touched on a
            // dead activity.
            if(ActivityUtil.isActivityDestory(PayBankSigningActivity.this))
                return;
            //隐藏网络加载loading
            ProgressView.getInstance().dismissProgress();
            // Clears any face-verify loading fragment on every reply, even a null one.
            clearFaceVerifyFailed();
            if (cashierBean == null) {
                return;
            }

            final BusinessQueryResult businessQueryResult = (BusinessQueryResult) cashierBean.getResponseData();
            // Only response code "0000" goes to status handling. Any other code shows the server
            // message and leaves the activity open so the user can query again.
            if ("0000".equals(cashierBean.getResponseCode())) {
                SnStatisticUtils.log("商业委托H5查询成功", cashierBean.getResponseCode() + "", cashierBean.getResponseMsg() + "", businessQueryResult.getStatus() + "");
                // When a face element is present, its flag decides the step. A flag of "1" starts
                // verification at once. Any other flag shows the failure fragment, where retry
                // restarts verification with the same element and abort finishes with code 4.
                // Status is not checked on this path.
                if(businessQueryResult.getValidateFaceElement() != null){
                    if (!TextUtils.isEmpty(businessQueryResult.getValidateFaceElement().getFirstValidateFaceFlag()) && "1".equals(businessQueryResult.getValidateFaceElement().getFirstValidateFaceFlag())) {
                        initOrStartFaceVerify(PayBankSigningActivity.this, businessQueryResult.getValidateFaceElement());
                    } else {
                        PaySdkKernelFaceVerifyManager.getInstance().toFaceVerifyFailedFragment(getSupportFragmentManager(), paramBundle, new PaySdkKernelFaceVerifyManager.FaceVerifyListener() {
                            @Override
                            public void faceVerifySuccess(String faceToken) {

                            }

                            @Override
                            public void faceVerifyFailed() {

                            }

                            @Override
                            public void faceVerifyAbort() {
                                faceVerifyFailedToPay();
                            }

                            @Override
                            public void faceVerifyRetry() {
                                initOrStartFaceVerify(PayBankSigningActivity.this, businessQueryResult.getValidateFaceElement());
                            }

                        });
                    }
                    return;
                }
                executeResult(businessQueryResult.getStatusTips(), businessQueryResult.getStatus());
            } else {
                SnStatisticUtils.log("商业委托H5查询失败", cashierBean.getResponseCode() + "", cashierBean.getResponseMsg() + "", "");
                final String tip = cashierBean.getResponseMsg();
                if (!TextUtils.isEmpty(cashierBean.getErrorHelpLink())) {
                    FunctionUtils.showHelpDialog(PayBankSigningActivity.this, tip, cashierBean.getErrorHelpLink());
                }else {
                    ToastUtil.showMessage(cashierBean.getResponseMsg());
                }
            }
        }
    }
    /**
     * Maps the server status to a result. For example, "1" finishes at once with code 1. "2" or
     * "3" first shows the tips in a dialog. Any other value, or null, does nothing and leaves the
     * user on the page.
     */
    private void executeResult(String tips, final String status) {
        if("1".equals(status)){
            setResult(1);
            finish();
        }else if("2".equals(status) || "3".equals(status)){
            showErrorDialog(tips, status);
        }
    }
    /**
     * The dialog cannot be cancelled, so the user can only leave through its single button, which
     * sets the result code matching the status. For example, status "3" leads to setResult(3)
     * after confirming.
     */
    private void showErrorDialog(String tips, final String status){
        Bundle args = new Bundle();
        CustomDialog.setLeftBtnTxt(args, R.string.paysdk_confrim);
        CustomDialog.setContent(args, tips);

        CustomDialog.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog.dismissDialog();
                if ("2".equals(status)) {
                    setResult(2);
                    finish();
                } else if("3".equals(status)) {
                    setResult(3);
                    finish();
                }
            }
        });
        CustomDialog.show(getSupportFragmentManager(), args).setCancelable(false);
    }


    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // Only these three keys survive recreation; onCreate and the fragment read them back.
        if (paramBundle != null) {
            savedInstanceState.putString("payOrderId", paramBundle.getString("payOrderId"));
            savedInstanceState.putString("url", paramBundle.getString("url"));
            savedInstanceState.putString("htmlData", paramBundle.getString("htmlData"));
        }

    }

    /**
     * Left empty so the back key does nothing; the header buttons are the way out.
     */
    @Override
    public void onBackPressed() {

    }


}
