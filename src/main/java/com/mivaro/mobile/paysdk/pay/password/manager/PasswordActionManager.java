/*
 * Runs password-related server actions for a calling fragment and decides what the UI does with
 * each outcome. Each networked action shows the shared ProgressView and registers callbacks that
 * first dismiss it, then stop if the fragment is destroyed, and otherwise toast, show a
 * CustomDialog, add a result fragment or call SDKUtils.exitSDK. toPasswordRequest and
 * jotPaySetting go through PasswordActionNetHelper and its PasswordActionCallBackListener, while
 * openFastPay uses FastPayNetHelper directly. toPasswordOpenByFragment only starts
 * MobilePayPwdActivity. passwordNetHelper is replaced on every call, so an instance keeps only the
 * latest helper.
 */
package com.mivaro.mobile.paysdk.pay.password.manager;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.password.manager.PasswordActionCallBackListener;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetDataListener;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.PayBaseSheetActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.PaySdkLotteryInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.newFragment.NewPayBaseFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.newFragment.PaySuccessEasyFragment;
import com.mivaro.mobile.paysdk.pay.common.CustomDialog;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;
import com.mivaro.mobile.paysdk.pay.fastpay.net.FastPayNetHelper;
import com.mivaro.mobile.paysdk.pay.password.MobilePayPwdActivity;

public class PasswordActionManager {

    /**
     * Set only by toPasswordRequest. showResultDialog reads it to find the fragment manager, so
     * that dialog depends on toPasswordRequest having stored the fragment first.
     */
    private Fragment fragment;
    public PasswordActionNetHelper passwordNetHelper;

    public void toPasswordRequest(Bundle bundle, final Fragment fragment) {
        ProgressView.getInstance().showProgressView(fragment.getActivity(), ResUtil.getString(R.string.paysdk_loading));

        this.fragment = fragment;
        passwordNetHelper = new PasswordActionNetHelper();
        passwordNetHelper.setPasswordCallBack(new PasswordActionCallBackListener() {
            @Override
            public void onSuccess() {
                ProgressView.getInstance().dismissProgress();
                // The destroyed-fragment check comes after the progress view is dismissed, so the
                // spinner is removed even when the screen is already gone.
                if (ActivityUtil.isFragmentDestory(fragment.getActivity(), fragment)) {
                    return;
                }

                showResultDialog();
            }

            @Override
            public void onError(String errMsg) {
                ProgressView.getInstance().dismissProgress();
                if (ActivityUtil.isFragmentDestory(fragment.getActivity(), fragment)) {
                    return;
                }
                ToastUtil.showMessage(errMsg);
                // Inside the new cashier sheet, a failed registration still moves on to
                // PaySuccessEasyFragment, with the host activity cast to PayBaseSheetActivity; in
                // every other case the SDK exits with SUCCESS.
                if (fragment instanceof NewPayBaseFragment) {
                    ((PayBaseSheetActivity) fragment.getActivity()).addFragment(new PaySuccessEasyFragment(), PaySuccessEasyFragment.class.getSimpleName(), true);
                } else {
                    SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
                }
            }
        });
        passwordNetHelper.sendPasswordNetRequest(bundle);
    }

    private void showResultDialog() {
        Bundle bundle = new Bundle();
        CustomDialog.setLeftBtnTxt(bundle, ResUtil.getString(R.string.paysdk_confrim));
        // The content is HTML: the open title, two line breaks, then the tip in grey (#bbbbbb),
        // which Html.fromHtml renders as styled text.
        CustomDialog.setContent(bundle, Html.fromHtml(ResUtil.getString(R.string.paysdk_mobile_pwd_open_title)
                + "<br><br><font color=\"#bbbbbb\">" + ResUtil.getString(R.string.paysdk_mobile_pwd_open_tip) + "</font>"));
        CustomDialog.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomDialog.dismissDialog();
                SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
            }
        });

        // setCancelable(false) on the shown dialog leaves the confirm button, which also exits the
        // SDK, as the only way out.
        CustomDialog.show(fragment.getFragmentManager(), bundle).setCancelable(false);
    }

    public void toPasswordOpenByFragment(Bundle bundle, Fragment fragment) {
        // Passes the caller's bundle, including payOrderId and uuid, to MobilePayPwdActivity as
        // Intent extras; no network call or progress view is involved.
        Intent intent = new Intent(fragment.getActivity(), MobilePayPwdActivity.class);
        bundle.putString("payOrderId", bundle.getString("payOrderId"));
        bundle.putString("uuid", bundle.getString("uuid"));
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }

    /**
     * 开启或关闭极速支付
     */
    public void jotPaySetting(boolean isOpen, final Fragment fragment) {
        ProgressView.getInstance().showProgressView(fragment.getActivity(), ResUtil.getString(R.string.paysdk_loading));
        passwordNetHelper = new PasswordActionNetHelper();
        passwordNetHelper.setPasswordCallBack(new PasswordActionCallBackListener() {
            @Override
            public void onSuccess() {
                ProgressView.getInstance().dismissProgress();
                if (ActivityUtil.isFragmentDestory(fragment.getActivity(), fragment)) {
                    return;
                }
                // isOpen chooses both the toast and the request flag below: true gives "开启成功" with
                // openJotPay "1", and false gives "关闭成功" with "0".
                String message = isOpen ? "开启成功" : "关闭成功";
                ToastUtil.showMessage(message);
                SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
            }

            @Override
            public void onError(String errMsg) {
                ProgressView.getInstance().dismissProgress();
                if (ActivityUtil.isFragmentDestory(fragment.getActivity(), fragment)) {
                    return;
                }
                // On a server error only the message is shown; unlike onSuccess, the SDK is not
                // exited and the caller's screen remains.
                ToastUtil.showMessage(errMsg);
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("openJotPay", isOpen ? "1" : "0");
        passwordNetHelper.sendJotPayNetRequest(bundle);
    }

    /**
     * 极速支付免密 收银台免密开关 正向开通
     */
    public void openFastPay(final Fragment fragment) {
        ProgressView.getInstance().showProgressView(fragment.getActivity(), ResUtil.getString(R.string.paysdk_loading));
        FastPayNetHelper netHelper = new FastPayNetHelper<>();
        Bundle bundle = new Bundle();
        // The order id comes from the SNPay singleton rather than from the fragment, so it is
        // whatever order SNPay currently holds.
        bundle.putString("payOrderId", SNPay.getInstance().getPayOrderId());
        netHelper.sendNetRequest(bundle, 1036, new NetDataListener<CashierBean>() {
            @Override
            public void onUpdate(CashierBean result) {
                ProgressView.getInstance().dismissProgress();
                if (ActivityUtil.isFragmentDestory(fragment.getActivity(), fragment)) {
                    return;
                }
                // When the result carries an error, the callback returns quietly after removing
                // the progress view and shows nothing itself.
                if (result.getError() != null) {
                    return;
                }

                PaySdkLotteryInfo paySdkLotteryInfo = (PaySdkLotteryInfo) result.getResponseData();

                // Response code "0000" counts as success, as it does in PasswordActionNetHelper.
                // Any other code shows the server's message in a non-cancelable dialog whose
                // button exits the SDK.
                if ("0000".equals(result.getResponseCode())) {
                    ToastUtil.showMessage("开通成功");
                    SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
                } else {
                    //开通失败
                    Bundle args = new Bundle();
                    CustomDialog.setLeftBtnTxt(args, R.string.paysdk_confrim);
                    CustomDialog.setContent(args, result.getResponseMsg());
                    CustomDialog.setLeftBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CustomDialog.dismissDialog();
                            SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
                        }
                    });

                    args.putBoolean("isCancelable", false);
                    CustomDialog.show(fragment.getFragmentManager(), args);
                }
            }
        }, PaySdkLotteryInfo.class);
    }
}
