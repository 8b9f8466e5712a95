/*
 * Prepares the recharge cashier. initData shows the loading layout, starts the pay-switch fetch
 * and sends the cashier request with paramBundle, and PrepareCashier hands the reply to
 * updateAction. updateAction branches on the response code: "0000" goes through the authorization,
 * password and slider checks before NewPayEntryActivity opens, while other codes open auth,
 * freeze, dialog or password flows. A flow that reports SUCCESS calls initData again, so the
 * request and dispatch repeat with the same paramBundle. Most other endings report a result
 * through SDKUtils.exitSDK.
 */
package com.mivaro.mobile.rechargepaysdk.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.SNAuthManager;
import com.mivaro.mobile.paysdk.kernel.SNFundUnfreezeManager;
import com.mivaro.mobile.paysdk.kernel.auth.AccountFreezeActivity;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtil;
import com.mivaro.mobile.paysdk.kernel.utils.GlobalUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;
import com.mivaro.mobile.paysdk.kernel.utils.PayPwdSdkHelper;
import com.mivaro.mobile.paysdk.kernel.utils.PaySlidingVerifyUtils;
import com.mivaro.mobile.paysdk.kernel.utils.PaySwitchUtil;
import com.mivaro.mobile.paysdk.kernel.utils.SnStatisticUtils;
import com.mivaro.mobile.paysdk.kernel.utils.net.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetDataListener;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.PaySdkPrepareActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.NoCardResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.NewPayEntryActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.service.PayAddCardManager;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.qpayfirst.QPayFirstActivity;
import com.mivaro.mobile.rechargepaysdk.pay.common.CustomDialog;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.presenter.SdkChannelNetHelper;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.StringUtil;

import org.json.JSONException;

/**
 * 收银台准备页面，主要用于在进入收银台前做些网络请求的准备
 * 
 * **/
public class PrepareActivity extends PaySdkPrepareActivity {

	/**
	 * Order data that AddCardObserver forwards to QPayFirstActivity. It is set in sendAddCardReq
	 * before the add-card request goes out.
	 */
	private CashierResponseInfoBean cashierNoActivateResponseInfoBean;

	private NetDataListener<CashierBean> mPrepareCashier;

	SdkChannelNetHelper<CashierResponseInfoBean> mPrepareNetDataHelperBuilder;

	private String moduleName;

	/**
	 * The value returned when the cashier request is sent, reported together with any network
	 * failure.
	 */
	private String showUrl;

	/**
	 * Set in initData. updateAction subtracts it from the current time to get the elapsed
	 * milliseconds passed to SnStatisticUtils.success.
	 */
	private long startTime = 0L;

	/**
	 * Records the failure with the error's class name and message, then maps the error to a
	 * result. A NeedLogonError that is not also a ServerError, AuthFailureError or TimeoutError
	 * gives NEEDLOGON; every other error gives FAILURE. The activity itself is not finished here.
	 */
	private Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			SnStatisticUtils.fail(moduleName, showUrl, error.getClass().getSimpleName(), " $ " + error.getMessage());
			if (!(error instanceof ServerError) && !(error instanceof AuthFailureError) && !(error instanceof TimeoutError)) {
				if (error instanceof NeedLogonError) {
					SDKUtils.exitSDK(SNPay.SDKResult.NEEDLOGON);
				} else {
					SDKUtils.exitSDK(SNPay.SDKResult.FAILURE);
				}
			} else {
				SDKUtils.exitSDK(SNPay.SDKResult.FAILURE);
			}
		}
	};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the SNPay flag is already in place before any base-class
        // code runs.
        SNPay.getInstance().setFromRechargeSdk(true);
        super.onCreate(savedInstanceState);
    }

    /**
     * Each call builds a new helper and listener and restarts the timer and statistics. This is
     * why the auth, unfreeze and password flows can call it again after SUCCESS to re-send the
     * full cashier request.
     */
    @Override
	public void initData() {
		LogUtils.d("PrepareActivity","initData");
        moduleName = "渲染充值收银台";

        mPrepareNetDataHelperBuilder = new SdkChannelNetHelper<>();
		mPrepareCashier = new PrepareCashier();
		SnStatisticUtils.start(moduleName);
		startTime = System.currentTimeMillis();
		loadingLayout.setVisibility(View.VISIBLE);
		LogUtils.d("PaySwitchUtil","渲染充值收银台");
		PaySwitchUtil.startGetPaySwitch(getApplicationContext());
		showUrl = mPrepareNetDataHelperBuilder.sendNetRequestWithErrorListener(paramBundle,mPrepareCashier,errorListener, CashierResponseInfoBean.class);
	}

	/**
	 * Re-sends the cashier request once the base class reports the permission step passed; the
	 * isAuth value is not used.
	 */
	@Override
    public void onReqPermissionPassed(boolean isAuth) {
	    initData();
    }

	/**
	 * The base class's retry hook also re-runs the whole request through initData.
	 */
	@Override
	protected void sendCurrentNetReq() {
		initData();
	}

	/**
	 * Reached only through PrepareCashier, after replies for a destroyed activity have been
	 * dropped. A null bean exits with ERROR without finishing. For example, with startTime at 1000
	 * and the reply at 1350, 350 ms is recorded as a success for every non-null reply, whatever
	 * its response code.
	 */
	private void updateAction(CashierBean mCashierBean) {

		if (mCashierBean == null) {
			SDKUtils.exitSDK(SNPay.SDKResult.ERROR);
			return;
		}
		long endTiem = System.currentTimeMillis() - startTime;
		SnStatisticUtils.success(moduleName,endTiem);
		LogUtils.i("RechargePrepareCashier onUpdate");
		if ("0000".equals(mCashierBean.getResponseCode())) {
			CashierResponseInfoBean cashierInfoBean = (CashierResponseInfoBean) mCashierBean.getResponseData();
			// A true result from any of the three checks stops the method before GlobalUtil is set
			// and the main page opens; for the slider check, VerifyScrollCashier carries the flow
			// on.
			if(checkUserAuthorize(cashierInfoBean.getSecurity())){
				return ;
			}
			// 是否需要设置密码
			if (checkChangePwdInfo(cashierInfoBean)) {
				return;
			}
			if(checkVerifyScroll(cashierInfoBean.getSliderTicket(),cashierInfoBean)){
				return;
			}
			GlobalUtil.setShowResetPayPwd(cashierInfoBean.isShowResetPayPwd());
			switchActivity(cashierInfoBean);
		} else if ("0053".equals(mCashierBean.getResponseCode())) {
			showVerifyingWelcomePage(mCashierBean.getResponseMsg(),"");//提示审核中
		} else if ("0052".equals(mCashierBean.getResponseCode()) || "0058".equals(mCashierBean.getResponseCode())) {
			showOldAccountTipDialog(mCashierBean.getResponseMsg());//提示为旧账号
		} else if("1760".equals(mCashierBean.getResponseCode())){
			// "1760" opens the auth page with no URL, with needChangePhone true and isLogon false.
			showAuthWelcomePage(null,mCashierBean.getResponseMsg(),true,false);
		}else if("1765".equals(mCashierBean.getResponseCode())){
			// "1765" takes nineElementGuideUrl from the raw JSON. If the key is missing, getString
			// throws JSONException and the URL stays null, the same as for an empty value.
			String nineElementUrl = null;
			String tipMsg = mCashierBean.getResponseMsg();
			try {
				if (!TextUtils.isEmpty(mCashierBean.getJsonObject().getString("nineElementGuideUrl"))) {
					nineElementUrl = mCashierBean.getJsonObject().getString("nineElementGuideUrl");
				}
			}catch (JSONException e){}
			toNewAccountFreeze(nineElementUrl,tipMsg,true);
		}else if("1751".equals(mCashierBean.getResponseCode())||"1752".equals(mCashierBean.getResponseCode()) || "1753".equals(mCashierBean.getResponseCode())){//解冻流程
			showOldAccountFreeze(mCashierBean.getResponseCode(),mCashierBean.getResponseMsg());
		} else if("1755".equals(mCashierBean.getResponseCode())|| "1756".equals(mCashierBean.getResponseCode())||
				"1757".equals(mCashierBean.getResponseCode())|| "1758".equals(mCashierBean.getResponseCode())){//解冻流程
			showAccountFreeze(mCashierBean.getResponseCode(),mCashierBean.getResponseMsg());
		}else if("1631".equals(mCashierBean.getResponseCode())){
		    showSetPwdDialog(mCashierBean.getResponseMsg());
        } else {
			ToastUtil.showMessage(mCashierBean.getResponseMsg());
			SDKUtils.exitSDK(SNPay.SDKResult.ERROR);
			finish();
		}
	}

	/**
	 * Listener for the first cashier request. It drops the reply when the activity has already
	 * been destroyed, because the request can outlive it.
	 */
	private class PrepareCashier implements NetDataListener<CashierBean> {
		@Override
		public void onUpdate(CashierBean mCashierBean) {
			if (ActivityUtil.isActivityDestory(PrepareActivity.this)) {
				return;
			}
			updateAction(mCashierBean);
		}
	}

	/**
	 * Returns whatever PaySlidingVerifyUtils.checkVerifyScroll returns, and updateAction stops
	 * when that is true. On success, the slider token and the pay order id are added to the shared
	 * paramBundle, and request type 1004 is sent with a VerifyScrollCashier that holds the
	 * original bean. onError leaves the page as it is; cancelling exits with ABORT and finishes.
	 */
	private boolean checkVerifyScroll(String ticket, final CashierResponseInfoBean cashierInfoBean) {

        return PaySlidingVerifyUtils.checkVerifyScroll(this, ticket, new PaySlidingVerifyUtils.SNPaySlidingVerifyListener() {
            @Override
            public void onSuccess(String token) {
                paramBundle.putString("token",token);
                paramBundle.putString("payOrderId", cashierInfoBean.getOrderInfo().getPayOrderId());
                mPrepareNetDataHelperBuilder.sendNetRequest(paramBundle,1004, new VerifyScrollCashier(cashierInfoBean), CashierResponseInfoBean.class);
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onCancel() {
                SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
                finish();
            }
        });
	}


	/**
	 * Handles the verification reply while keeping the bean from the first cashier response. That
	 * bean, not the verification reply, is what opens the main page. A verifyFlag of "1" opens the
	 * main page; any other flag repeats checkVerifyScroll with the first bean's ticket; a code
	 * other than "0000" shows the message and exits with ERROR.
	 */
	private class VerifyScrollCashier implements NetDataListener<CashierBean>{
		private CashierResponseInfoBean cashierInfoBean;
		public VerifyScrollCashier(CashierResponseInfoBean cashierInfoBean) {
			this.cashierInfoBean = cashierInfoBean;
		}
		@Override
		public void onUpdate(CashierBean mCashierBean) {
			if (ActivityUtil.isActivityDestory(PrepareActivity.this)) {
				return;
			}
			if (mCashierBean == null) {
				SDKUtils.exitSDK(SNPay.SDKResult.ERROR);
				return;
			}
			if ("0000".equals(mCashierBean.getResponseCode())) {
                CashierResponseInfoBean cashierInfoBeanVerify = (CashierResponseInfoBean) mCashierBean.getResponseData();
                String verifyFlag = cashierInfoBeanVerify.getVerifyFlag();
                if ("1".equals(verifyFlag)) {
    				GlobalUtil.setShowResetPayPwd(cashierInfoBean.isShowResetPayPwd());
                    switchActivity(cashierInfoBean);
                } else {
                	checkVerifyScroll(cashierInfoBean.getSliderTicket(),cashierInfoBean);
                }
            } else {
                ToastUtil.showMessage(mCashierBean.getResponseMsg());
                SDKUtils.exitSDK(SNPay.SDKResult.ERROR);
            }
		}
	}

	/**
	 * Welcome page for the "0053" reply: empty URL, no phone change, isLogon true.
	 */
	private void showVerifyingWelcomePage(String tipMsg, String url) {
		showAuthWelcomePage(url, tipMsg, false, true);
	}

	/**
	 * Starts the auth library and maps its result. GOBACK and ABORT exit with ABORT; NEEDLOGON and
	 * FAILURE exit with the same result and finish; SUCCESS calls initData to fetch the cashier
	 * again. Any other value does nothing.
	 */
	private void showAuthWelcomePage(String url, String tipMsg, boolean needChangePhone, boolean isLogon) {
		SNAuthManager.getInstance().startAuthLib(this, tipMsg,url ,StringUtil.getAppId(), needChangePhone,isLogon, new SNAuthManager.AuthListener() {
			@Override
			public void onAuthCallBack(KernelConfig.SDKResult mResult) {
				switch (mResult) {
					case GOBACK:
					case ABORT:
						SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
						PrepareActivity.this.finish();
						break;
					case SUCCESS:
						initData();
						break;
					case NEEDLOGON:
						SDKUtils.exitSDK(SNPay.SDKResult.NEEDLOGON);
						PrepareActivity.this.finish();
						break;
					case FAILURE:
						SDKUtils.exitSDK(SNPay.SDKResult.FAILURE);
						PrepareActivity.this.finish();
						break;
				}
			}
		});
	}
	
	/**
	 * For 1751 and 1753 the freeze screen is told to offer a phone change, while 1752 gets false.
	 * The screen starts with request code 1, which onActivityResult matches. The unfreeze listener
	 * registered after it ends the SDK with ABORT whatever result it receives.
	 */
	private void showOldAccountFreeze(String responseCode,String responseMsg){
		Intent intent = new Intent(this, AccountFreezeActivity.class);
		intent.putExtra("tipMsg", responseMsg);
		if ("1751".equals(responseCode)||"1753".equals(responseCode)) {
			intent.putExtra("needChangePhone", true);
		}else{
			intent.putExtra("needChangePhone", false);
		}
		intent.putExtra("isOpen", false);
		startActivityForResult(intent, 1);
		SNFundUnfreezeManager.getInstance().setFundUnfreezeListener(new SNFundUnfreezeManager.FundUnfreezeListener() {
			@Override
			public void onFundFreezeCallBack(KernelConfig.SDKResult mResult) {
				SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
				PrepareActivity.this.finish();
			}
		});
	}

	/**
	 * Maps the code to the unfreeze library's flags: 1755 and 1756 need phone binding, 1758 needs
	 * real-name checking, and 1757 needs neither. SUCCESS re-runs initData. Unlike the auth flow,
	 * any result other than GOBACK, ABORT, SUCCESS and NEEDLOGON falls to default and exits with
	 * ERROR.
	 */
	private void showAccountFreeze(String responseCode,String responseMsg){
		boolean isNeedBindPhoneFlag = false;
		boolean isNeedRealNameFlag = false;
		if("1755".equals(responseCode)
				||"1756".equals(responseCode)){
			isNeedBindPhoneFlag =true;
		}else if("1758".equals(responseCode)){
			isNeedRealNameFlag = true;
		}
		SNFundUnfreezeManager.getInstance().startFundUnfreezeLib(this, responseMsg,isNeedBindPhoneFlag,isNeedRealNameFlag,new SNFundUnfreezeManager.FundUnfreezeListener() {
			@Override
			public void onFundFreezeCallBack(KernelConfig.SDKResult mResult) {
				switch (mResult) {
					case GOBACK:
					case ABORT:
						SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
						PrepareActivity.this.finish();
						break;
					case SUCCESS:
						initData();
						break;
					case NEEDLOGON:
						SDKUtils.exitSDK(SNPay.SDKResult.NEEDLOGON);
						PrepareActivity.this.finish();
						break;
					default:
						SDKUtils.exitSDK(SNPay.SDKResult.ERROR);
						PrepareActivity.this.finish();
						break;
				}
			}
		});
	}

	/**
	 * Dialog for "0052" and "0058". It cannot be cancelled and has one confirm button, which
	 * dismisses the dialog, exits with ABORT and finishes.
	 */
	private void showOldAccountTipDialog(String responseMsg) {
		Bundle info = new Bundle();
		info.putBoolean("isCancelable", false);
		CustomDialog.setLeftBtnTxt(info, R.string.paysdk_confrim);
		CustomDialog.setContent(info, responseMsg);
		CustomDialog.setLeftBtnListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CustomDialog.dismissDialog();
				SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
				PrepareActivity.this.finish();
			}
		});
		CustomDialog.show(getSupportFragmentManager(),info);
	}
    /**
     * Dialog for "1631". Cancel exits with ABORT; the "去设置" button starts setPwd and then
     * dismisses the dialog, leaving the activity open for the password result.
     */
    private void showSetPwdDialog(String responseMsg) {
        Bundle info = new Bundle();
        info.putBoolean("isCancelable", false);
        CustomDialog.setLeftBtnTxt(info, R.string.paysdk_cancel);
        CustomDialog.setRightBtnTxt(info, "去设置");
        CustomDialog.setContent(info, responseMsg);
        CustomDialog.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog.dismissDialog();
                SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
                PrepareActivity.this.finish();
            }
        });
        CustomDialog.setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPwd();
                CustomDialog.dismissDialog();
            }
        });

        CustomDialog.show(getSupportFragmentManager(),info);
    }

    /**
     * SUCCESS calls initData so the cashier request is sent again. GOBACK and ABORT exit with
     * ABORT, and NEEDLOGON and FAILURE exit with the matching result; each of these finishes the
     * page.
     */
    private void setPwd(){
	    PayPwdSdkHelper.setPayPwd(this, new PayPwdSdkHelper.SNPayPwdListener() {
            @Override
            public void callBack(KernelConfig.SDKResult mResult) {
                switch (mResult){
                    case GOBACK:
                    case ABORT:
                        SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
                        finish();
                        break;
                    case SUCCESS:
                        initData();
                        break;
                    case NEEDLOGON:
                        SDKUtils.exitSDK(SNPay.SDKResult.NEEDLOGON);
                        finish();
                        break;
                    case FAILURE:
                        SDKUtils.exitSDK(SNPay.SDKResult.FAILURE);
                        finish();
                        break;
                }
            }
        });
    }

	private void switchActivity(CashierResponseInfoBean cashierInfoBean) {
		jumpToMainPage(cashierInfoBean);
	}

	/**
	 * Handles the add-card reply. The response data is cast to NoCardResponseInfoBean before the
	 * code is checked. On "0000", both it and the stored cashierNoActivateResponseInfoBean go to
	 * QPayFirstActivity; otherwise the message is shown and the SDK exits with ERROR. Every path
	 * past the destroyed check finishes the page.
	 */
	private class AddCardObserver implements NetDataListener<CashierBean> {
		@Override
		public void onUpdate(final CashierBean mCashierBean) {
			if (ActivityUtil.isActivityDestory(PrepareActivity.this)) {
				return;
			}
			if (mCashierBean == null) {
				SDKUtils.exitSDK(SNPay.SDKResult.ERROR);
				finish();
				return;
			}
			NoCardResponseInfoBean noCardResponseInfoBean = (NoCardResponseInfoBean) mCashierBean.getResponseData();
			if ("0000".equals(mCashierBean.getResponseCode())) {
				Intent intent = new Intent(PrepareActivity.this, QPayFirstActivity.class);
				intent.putExtra("cashierBean", cashierNoActivateResponseInfoBean);
				intent.putExtra("noCardResponseInfoBean", noCardResponseInfoBean);
				startActivity(intent);
				finish();
			} else {
				ToastUtil.showMessage(mCashierBean.getResponseMsg());
				SDKUtils.exitSDK(SNPay.SDKResult.ERROR);
				finish();
			}
		}
	};

	/**
	 * Stores the bean in the field first, because AddCardObserver reads it from there when the
	 * reply arrives.
	 */
	private void sendAddCardReq(CashierResponseInfoBean cashierNoActivateResponseInfoBean) {
		this.cashierNoActivateResponseInfoBean = cashierNoActivateResponseInfoBean;
		(new PayAddCardManager()).sendNewAddCardRequest(cashierNoActivateResponseInfoBean.getOrderInfo(),new AddCardObserver());
	}

	/**
	 * Passes the bean as a Parcelable under "cashierBean" and finishes, so the prepare page does
	 * not stay beneath the cashier in the back stack.
	 */
	private void jumpToMainPage(CashierResponseInfoBean cashierInfoBean) {


		Intent mainIntent = new Intent(this, NewPayEntryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("cashierBean", cashierInfoBean);
        mainIntent.putExtras(bundle);
		startActivity(mainIntent);
		finish();
	}

	@Override
	protected void onDestroy() {
		// The helper is null if the activity is destroyed before initData ran. Requests still
		// pending on it are cancelled, and the listeners also check isActivityDestory for any
		// reply that still arrives.
		if (mPrepareNetDataHelperBuilder != null) {
			mPrepareNetDataHelperBuilder.cancelPendingRequests();
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is the AccountFreezeActivity started in showOldAccountFreeze. Only a
		// cancelled result from it goes to the base class; any other request code or result exits
		// with ABORT and finishes.
		if(requestCode==1 && resultCode== RESULT_CANCELED){
			super.onActivityResult(requestCode, resultCode, data);
		}else{
			SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
			finish();
	    }
	}

	/**
	 * With an empty body, the back key neither closes the page nor reports a result.
	 */
	@Override
	public void onBackPressed() { // 屏蔽返回键
	}
}
