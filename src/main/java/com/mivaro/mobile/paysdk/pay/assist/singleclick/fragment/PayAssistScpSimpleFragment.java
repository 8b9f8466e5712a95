package com.mivaro.mobile.paysdk.pay.assist.singleclick.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.password.manager.FindPwdActionManager;
import com.mivaro.mobile.paysdk.kernel.utils.PayPwdSdkHelper;
import com.mivaro.mobile.paysdk.kernel.utils.PaySwitchUtil;
import com.mivaro.mobile.paysdk.kernel.view.SecurityPasswordEditText;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.NewPaySafeKeyboardPopWindow;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboard;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.assist.singleclick.CashierAssistScpErrorHandler;
import com.mivaro.mobile.paysdk.pay.assist.singleclick.PayAssistScpEnterActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SdkSingleClickAssistNetHelper;
import com.mivaro.mobile.paysdk.pay.common.utils.FunctionUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingView;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

/**
 * 简单密码（6 位数字）开通单点闭环免密支付：输满 6 位即发开通请求，请求期间页面锁定、返回键无效
 */
public class PayAssistScpSimpleFragment extends PayAssistScpHandlerFragment {
    private View rootView;
    private SheetPayTitleBar titleBar;
    private SecurityPasswordEditText securityPasswordEditText;
    private SheetPayLoadingView loadingView;
    private NewPaySafeKeyboardPopWindow safeKeyboardPopWindow;
    //是否可以退出辅助收银台
    private boolean isBackAble = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        singleClickAssistNetHelper = new SdkSingleClickAssistNetHelper<>();
        openObserver = new SingleClickOpenObserver();
        safeKeyboardPopWindow = new NewPaySafeKeyboardPopWindow(baseSheetActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.paysdk_opensc_simple_fragment, null);
        interceptViewClickListener(rootView);
        initPwdCommonView(rootView);
        initView();
        enableView();
        return rootView;
    }

    private void initView() {
        titleBar = getView(rootView, R.id.sheet_pay_simple_titlebar);
        securityPasswordEditText = getView(rootView, R.id.sheet_pay_simple_edit);
        loadingView = getView(rootView, R.id.sheet_pay_simple_loading);
        titleBar.initTitleBar(R.string.paysdk_fastpay_open_title_text, R.drawable.paysdk2_close, R.string.paysdk_forget_pwd);
        safeKeyboardPopWindow.setBindedEditText(securityPasswordEditText.getSecurityEdit());
        safeKeyboardPopWindow.initNewSafeKeyboardType(7);
        safeKeyboardPopWindow.setOnDeleteClickedListener(new PayNewSafeKeyboard.OnDeleteClickedListener() {
            @Override
            public void OnDeleteClicked() {
                securityPasswordEditText.delTextValue();
            }
        });
        titleBar.setTitleBarInterface(new SheetPayTitleBar.TitleBarInterface() {
            @Override
            public void onTitleBarClickListener(int index) {
                switch (index) {
                    case 0:
                        getFragmentManager().popBackStack();
                        break;
                    case 1:
                        findPwd();
                        break;
                }
            }
        });
        securityPasswordEditText.setSecurityEditCompleListener(new SecurityPasswordEditText.SecurityEditCompleListener() {
            @Override
            public void onNumCompleted(String pwd) {
                if (!FunctionUtils.isNetConnect()) {
                    ToastUtil.showMessage(ResUtil.getString(R.string.paysdk_net_noconnection));
                    return;
                }
                unableView();
                // 服务端要求 MD5 时传 MD5，否则传加密后的密码
                if ("MD5".equals(PaySwitchUtil.encryptServerAlgorithm)) {
                    setPwdParam(FunctionUtils.getMD5Str(pwd), "1");
                } else {
                    setPwdParam(FunctionUtils.getEncryPwdStr(pwd), "1");
                }
                sendOpenRequest();
            }
        });
    }

    /**
     * 忘记密码：找回成功后由宿主页换成新的简单密码页
     */
    private void findPwd() {
        securityPasswordEditText.clearSecurityEdit();
        new FindPwdActionManager().findPayPwd(baseSheetActivity, new PayPwdSdkHelper.SNPayPwdListener() {
            @Override
            public void callBack(KernelConfig.SDKResult result) {
                switch (result) {
                    case SUCCESS:
                        ((PayAssistScpEnterActivity) baseSheetActivity).findPwdSuccess();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 可操作：清空已输密码，收起加载，键盘可弹出，可退出
     */
    private void enableView() {
        isBackAble = true;
        loadingView.setVisibility(View.GONE);
        titleBar.setTitleBarClickStatus(true);
        safeKeyboardPopWindow.setEnablePopShow(true);
        securityPasswordEditText.clearSecurityEdit();
    }

    /**
     * 请求中：显示加载，收起键盘且不再弹出，不可退出
     */
    private void unableView() {
        isBackAble = false;
        loadingView.setVisibility(View.VISIBLE);
        titleBar.setTitleBarClickStatus(false);
        safeKeyboardPopWindow.setEnablePopShow(false);
        safeKeyboardPopWindow.dismiss();
    }

    @Override
    public boolean interceptBackPressed() {
        return !isBackAble;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInitShowKeyBoard) {
            isInitShowKeyBoard = false;
            safeKeyboardPopWindow.showPop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        safeKeyboardPopWindow.dismiss();
    }

    @Override
    protected void onErrorResponse(String responseCode, String responseMsg) {
        super.onErrorResponse(responseCode, responseMsg);
        enableView();
        // 应答为空时只恢复页面，不弹错误框
        if ("".equals(responseCode)) {
            return;
        }
        CashierAssistScpErrorHandler handler = new CashierAssistScpErrorHandler(this, baseSheetActivity);
        handler.setHandlerInterface(new CashierAssistScpErrorHandler.AuthErrorHandlerInterface() {
            @Override
            public void onLeftListener() {
                safeKeyboardPopWindow.showPop();
            }
        });
        handler.handleAuthError(responseCode, responseMsg, ifaaMessage);
    }
}
