package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetDataListener;
import com.mivaro.mobile.paysdk.kernel.utils.net.VolleyErrorHelper;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.FrontSmsCheckActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.NoCardResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SdkNetDataHelperBuilder;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.utils.FunctionUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.StringUtil;

/**
 * 快捷支付首页（添加银行卡）：显示应付金额和添卡提示，输入卡号后向收银台校验卡 BIN，通过后进入
 * 短信验证付款页（FrontSmsCheckActivity，带上卡号和签约号）。
 * 入参："cashierBean"（收银台应答）、"isFrontCashier"、可选 "noCardResponseInfoBean"（无卡支付活动信息）。
 */
public class QPayFirstActivity extends BaseActivity {

    private static final String TAG = "QPayFirstActivity";

    private Bundle mBundle;
    private CashierResponseInfoBean mCashierBean;
    private EditText mCardNumView;
    private Button mNextBtn;
    private SdkNetDataHelperBuilder<Object> mCardBinHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBundle = savedInstanceState == null ? getIntent().getExtras() : savedInstanceState;
        if (mBundle == null) {
            mBundle = new Bundle();
        }
        mCashierBean = mBundle.getParcelable("cashierBean");
        NoCardResponseInfoBean noCardBean = mBundle.getParcelable("noCardResponseInfoBean");
        setHeadTitle(R.string.paysdk_qpay_first_title);

        FrameLayout container = (FrameLayout) findViewById(R.id.paysdk_fragment_container);
        View content = LayoutInflater.from(this).inflate(R.layout.paysdk_activity_qpay_first, container, false);
        container.addView(content);
        TextView amountView = (TextView) content.findViewById(R.id.qpay_first_amount);
        TextView tipsView = (TextView) content.findViewById(R.id.qpay_first_tips);
        mCardNumView = (EditText) content.findViewById(R.id.qpay_first_card_num);
        mNextBtn = (Button) content.findViewById(R.id.qpay_first_next);

        if (mCashierBean != null && mCashierBean.getOrderInfo() != null) {
            amountView.setText(getString(R.string.paysdk_qpay_first_amount,
                    StringUtil.fenToYuan(mCashierBean.getOrderInfo().getFinalPayAmount())));
        }
        String tips = noCardBean != null ? noCardBean.getAddCardTipsLabel()
                : mCashierBean != null ? mCashierBean.getAddCardTipsLabel() : null;
        tipsView.setText(tips == null ? "" : tips);
        tipsView.setVisibility(TextUtils.isEmpty(tips) ? View.GONE : View.VISIBLE);

        mNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNext();
            }
        });
        mCardBinHelper = new SdkNetDataHelperBuilder<Object>() {
            @Override
            protected String getRequestPath(int formTag) {
                return "addCard/checkCardBin.do";
            }
        };
    }

    /**
     * 卡号去掉空格后须是 12 到 19 位数字
     */
    static boolean isValidCardNum(String cardNum) {
        return cardNum != null && cardNum.matches("\\d{12,19}");
    }

    private void onNext() {
        String cardNum = mCardNumView.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(cardNum)) {
            ToastUtil.showMessage(getString(R.string.paysdk_qpay_first_card_empty));
            return;
        }
        if (!isValidCardNum(cardNum)) {
            ToastUtil.showMessage(getString(R.string.paysdk_qpay_first_card_invalid));
            return;
        }
        FunctionUtils.hideSoftInputFromWindow(this);
        mBundle.putString("cardNum", cardNum);
        if (mCashierBean != null && mCashierBean.getOrderInfo() != null) {
            mBundle.putString("payOrderId", mCashierBean.getOrderInfo().getPayOrderId());
            mBundle.putString("orderType", mCashierBean.getOrderInfo().getOrderType());
        }
        mNextBtn.setEnabled(false);
        mCardBinHelper.sendNetRequestWithErrorListener(mBundle, 0, mCardBinListener, mErrorListener, null);
    }

    private final NetDataListener<CashierBean> mCardBinListener = new NetDataListener<CashierBean>() {
        @Override
        public void onUpdate(CashierBean bean) {
            if (ActivityUtil.isActivityDestory(QPayFirstActivity.this)) {
                return;
            }
            mNextBtn.setEnabled(true);
            if (bean == null) {
                ToastUtil.showMessage(getString(R.string.paysdk2_server_wrong));
                return;
            }
            if (!"0000".equals(bean.getResponseCode())) {
                ToastUtil.showMessage(bean.getResponseMsg());
                return;
            }
            Intent intent = new Intent(QPayFirstActivity.this, FrontSmsCheckActivity.class);
            Bundle next = new Bundle(mBundle);
            next.putBoolean("noPwdSendSms", true);
            if (bean.getJsonObject() != null) {
                next.putString("quickAuthId", bean.getJsonObject().optString("quickAuthId"));
            }
            intent.putExtras(next);
            startActivity(intent);
        }
    };

    private final Response.ErrorListener mErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (ActivityUtil.isActivityDestory(QPayFirstActivity.this)) {
                return;
            }
            mNextBtn.setEnabled(true);
            if (error instanceof NeedLogonError) {
                SDKUtils.exitSDK(SNPay.SDKResult.NEEDLOGON);
                return;
            }
            ToastUtil.showMessage(VolleyErrorHelper.getMessage(error));
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putAll(mBundle);
    }

    @Override
    protected void onDestroy() {
        mCardBinHelper.cancelPendingRequests();
        super.onDestroy();
    }

    /**
     * 返回即放弃本次支付
     */
    @Override
    public void onBackPressed() {
        SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
        finish();
    }
}
