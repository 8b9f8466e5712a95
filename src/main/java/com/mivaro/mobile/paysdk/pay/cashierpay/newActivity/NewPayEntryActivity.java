package com.mivaro.mobile.paysdk.pay.cashierpay.newActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.fingerprint.PaySdkFingerprintPayUtil;
import com.mivaro.mobile.paysdk.kernel.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.FrontSmsCheckActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.newFragment.NewPayDensePwdFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.newFragment.NewPayHandlerFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.newFragment.NewPaySimplePwdFragment;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.CustomDialog;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 收银台主页：应付金额、可用的付款方式（默认选第一个可用的）。有支付密码的用户付款时先输密码
 * （NewPaySimplePwdFragment / NewPayDensePwdFragment），否则进入免密的短信验证付款页
 * （FrontSmsCheckActivity）。返回时确认是否放弃付款。入参 "cashierBean"。
 */
public class NewPayEntryActivity extends BaseActivity {

    /** 付款方式页里资金类、苏宁类列表当前选中的行 */
    public static int capitalCheckedModel;
    public static int SNCheckedModel;
    /** 付款方式页的更多付款方式已展开 */
    public static boolean IS_PAY_WAY_OPEN;

    private Bundle mBundle;
    private CashierResponseInfoBean mCashierBean;
    private final List<PayChannelInfoBean> mUsableChannels = new ArrayList<>();
    private ListView mChannelList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBundle = savedInstanceState == null ? getIntent().getExtras() : savedInstanceState;
        if (mBundle == null) {
            mBundle = new Bundle();
        }
        mCashierBean = mBundle.getParcelable("cashierBean");
        capitalCheckedModel = 0;
        SNCheckedModel = 0;
        IS_PAY_WAY_OPEN = false;
        setHeadTitle(R.string.paysdk_new_pay_entry_title);
        setHeadLeftBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQuitSDKDialog();
            }
        });

        FrameLayout container = (FrameLayout) findViewById(R.id.paysdk_fragment_container);
        View content = LayoutInflater.from(this).inflate(R.layout.paysdk_activity_new_pay_entry, container, false);
        container.addView(content);
        TextView amountView = (TextView) content.findViewById(R.id.new_pay_entry_amount);
        mChannelList = (ListView) content.findViewById(R.id.new_pay_entry_channels);
        Button payBtn = (Button) content.findViewById(R.id.new_pay_entry_pay);

        List<String> names = new ArrayList<>();
        if (mCashierBean != null) {
            if (mCashierBean.getOrderInfo() != null) {
                amountView.setText(StringUtil.fenToYuan(mCashierBean.getOrderInfo().getFinalPayAmount()));
            }
            if (mCashierBean.getPayModeStamp() != null) {
                for (PayChannelInfoBean channel : mCashierBean.getPayModeStamp()) {
                    if (channel.isIsUsable()) {
                        mUsableChannels.add(channel);
                        names.add(TextUtils.isEmpty(channel.getPayTypeName()) ? channel.getPayTypeCode() : channel.getPayTypeName());
                    }
                }
            }
        }
        mChannelList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        if (!names.isEmpty()) {
            mChannelList.setItemChecked(0, true);
        }
        mChannelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mChannelList.setItemChecked(position, true);
            }
        });
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
    }

    private void pay() {
        int checked = mChannelList.getCheckedItemPosition();
        if (mUsableChannels.isEmpty() || checked < 0) {
            ToastUtil.showMessage(ResUtil.getString(R.string.paysdk_new_pay_entry_no_channel));
            return;
        }
        PayChannelInfoBean channel = mUsableChannels.get(checked);
        SNPay.getInstance().setPaymentName(channel.getPayTypeCode());
        Bundle bundle = new Bundle();
        bundle.putParcelable("cashierBean", mCashierBean);
        bundle.putInt("checkedModel", mCashierBean.getPayModeStamp().indexOf(channel));
        bundle.putString("payTypeCode", channel.getPayTypeCode());
        // 有支付密码的用户先输密码（"1" 六位数字密码，"2" 完整密码），付款应答要短信时再验短信
        String simplePass = mCashierBean.getSimplePass();
        if ("1".equals(simplePass) || "2".equals(simplePass)) {
            final NewPayHandlerFragment pwdPage = "1".equals(simplePass) ? new NewPaySimplePwdFragment() : new NewPayDensePwdFragment();
            pwdPage.setArguments(bundle);
            if (mCashierBean.getSecurity() != null && mCashierBean.getSecurity().isFingerprint()) {
                // 开通了指纹支付：先验指纹，验过的报文由密码页代为付款；选择输密码时打开密码页
                PaySdkFingerprintPayUtil.getInstance().showFpPayVerifyDialog(this, mCashierBean.getSecurity().getIfaaServerResponse(),
                        new PaySdkFingerprintPayUtil.FpPayVerifyListener() {
                            @Override
                            public void success(String ifaaMessage) {
                                pwdPage.getArguments().putString("ifaaMessage", ifaaMessage);
                                addFragment(pwdPage, pwdPage.getClass().getSimpleName(), true);
                            }

                            @Override
                            public void fail(String errorMsg) {
                            }

                            @Override
                            public void gotoPwd() {
                                addFragment(pwdPage, pwdPage.getClass().getSimpleName(), true);
                            }

                            @Override
                            public void cancel(int cancel) {
                            }
                        });
                return;
            }
            addFragment(pwdPage, pwdPage.getClass().getSimpleName(), true);
            return;
        }
        Intent intent = new Intent(this, FrontSmsCheckActivity.class);
        bundle.putBoolean("noPwdSendSms", true);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putAll(mBundle);
    }

    @Override
    public void onBackPressed() {
        // 密码页打开时返回收银台（请求中的密码页拦截返回）
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            Fragment top = getSupportFragmentManager().findFragmentById(R.id.paysdk_fragment_container);
            if (!(top instanceof NewPayHandlerFragment) || !((NewPayHandlerFragment) top).onBackPressed()) {
                getSupportFragmentManager().popBackStack();
            }
            return;
        }
        showQuitSDKDialog();
    }

    /**
     * 放弃付款要确认；确认后以 ABORT 结束 SDK
     */
    private void showQuitSDKDialog() {
        Bundle bundle = new Bundle();
        CustomDialog.setContent(bundle, ResUtil.getString(R.string.paysdk_pay_not_complete));
        CustomDialog.setLeftBtnTxt(bundle, ResUtil.getString(R.string.paysdk_no));
        CustomDialog.setRightBtnTxt(bundle, ResUtil.getString(R.string.paysdk_yes));
        CustomDialog.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomDialog.dismissDialog();
            }
        });
        CustomDialog.setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomDialog.dismissDialog();
                SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
            }
        });
        CustomDialog.show(getSupportFragmentManager(), bundle);
    }
}
