/*
 * Fetches the assist payment data before any single-click assist screen is shown. onCreate reads
 * or restores its arguments, sets the app id and at once sends one request through
 * SdkSingleClickAssistNetHelper, under a loading dialog. A response with code 0000 is passed as a
 * PayAssistResponseInfoBean to PayAssistScpEnterActivity, and this activity then finishes. A null
 * response, any other code or a network error exits the assist SDK with FAILURE.
 */
package com.mivaro.mobile.paysdk.pay.assist.singleclick;

import android.content.Intent;
import android.os.Bundle;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetDataListener;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPayAssist;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.assist.PayAssistResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SdkNetDataHelperBuilder;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SdkSingleClickAssistNetHelper;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.StringUtil;

public class PayAssistScpPrepareActivity extends BaseActivity {

    /**
     * Saved as a nested bundle under the key paramBundle, whereas the enter activity copies only
     * one value into its saved state.
     */
    Bundle paramBundle;
    private NetDataListener<CashierBean> mPrepareAssist;
    private static final int REQ_READ_PHONE_STATE_CODE = 1;

    private SdkNetDataHelperBuilder<PayAssistResponseInfoBean> mPrepareNetDataHelperBuilder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paysdk_activity_assist_prepare);
        if (null == savedInstanceState) {
            paramBundle = getIntent().getExtras();
        } else {
            paramBundle = savedInstanceState.getBundle("paramBundle");
        }

        // Without an appId extra, the fixed default 120001 is used.
        if (paramBundle.containsKey("appId")) {
            StringUtil.setAppId(paramBundle.getString("appId"));
        } else {
            StringUtil.setAppId("120001");
        }

        initData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle("paramBundle", paramBundle);
    }

    private void initData() {
        mPrepareAssist = new PrepareAssist();
        mPrepareNetDataHelperBuilder = new SdkSingleClickAssistNetHelper<>();
        sendNetReq();

    }

    private void sendNetReq() {
        showLoading();
        // paramBundle and the expected response class are handed to the helper; success goes to
        // mPrepareAssist and failure to errorListener.
        mPrepareNetDataHelperBuilder.sendNetRequestWithErrorListener(paramBundle, 0, mPrepareAssist, errorListener,PayAssistResponseInfoBean.class);
    }

    private class PrepareAssist implements NetDataListener<CashierBean> {

        @Override
        public void onUpdate(CashierBean bean) {
            // A response that arrives after the activity is destroyed is dropped before it touches
            // the dialog or starts anything.
            if (ActivityUtil.isActivityDestory(PayAssistScpPrepareActivity.this)) {
                return;
            }
            ProgressViewDialog.getInstance().dismissProgressDialog();
            onUpdateAction(bean);
        }
    }

    private void onUpdateAction(CashierBean data) {
        if (data == null) {
            SDKUtils.exitAssistSDK(SNPayAssist.SDKResult.FAILURE);
            return;
        }

        String responseCode = data.getResponseCode();
        if ("0000".equals(responseCode)) {
            // The cast relies on the helper having built the response data as
            // PayAssistResponseInfoBean, the class passed in sendNetReq.
            PayAssistResponseInfoBean cashierBean = (PayAssistResponseInfoBean) data.getResponseData();

            switchActivity(cashierBean);
            // Finishing after startActivity takes this loading screen off the stack, so pressing
            // back on the enter screen does not return here.
            this.finish();

        } else {
            SDKUtils.exitAssistSDK(SNPayAssist.SDKResult.FAILURE);
        }
    }

    private void showLoading() {
        ProgressViewDialog.getInstance().showProgressDialog(this);
        ProgressViewDialog.getInstance().setCannotDissmis();
    }

    /**
     * A network error ends the flow the same way as a bad response, after the loading dialog is
     * closed.
     */
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            SDKUtils.exitAssistSDK(SNPayAssist.SDKResult.FAILURE);
        }
    };

    private void switchActivity(PayAssistResponseInfoBean cashierBean) {
        Intent intent = new Intent(this,
                PayAssistScpEnterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("assistBean", cashierBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * super is not called, so back cannot finish this activity; it leaves only through the
     * response or error paths.
     */
    @Override
    public void onBackPressed() {
        // 加载期间屏蔽返回键
    }
}
