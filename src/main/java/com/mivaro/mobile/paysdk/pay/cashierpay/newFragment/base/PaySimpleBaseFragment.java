/*
 * Provides a shared password-entry page for subclasses that use a SecurityPasswordEditText.
 * onCreateView inflates the simple layout, runs initPwdCommonView, binds the views, calls
 * formatView then showSimple, and finally enableView, so the page starts in the input state with
 * the password cleared. interceptBackPressed blocks back only while isBackAble is false. Error
 * responses reset the page and pass non-empty codes to handlerError. On resume, the keyboard popup
 * is shown once, driven by the inherited isInitShowKeyBoard flag.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.newFragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mivaro.mobile.paysdk.kernel.view.SecurityPasswordEditText;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.NewPaySafeKeyboardPopWindow;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.newFragment.NewPayHandlerFragment;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingView;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

public abstract class PaySimpleBaseFragment extends NewPayHandlerFragment {
	protected View rootView;
	protected EditText passwordEditText;
	/**
	 * Wrapper widget whose inner field becomes passwordEditText in initView.
	 */
	protected SecurityPasswordEditText securityPasswordEditText;
	protected NewPaySafeKeyboardPopWindow safeKeyboardPopWindow;
	protected CashierResponseInfoBean cashierPrepaResponseInfoBean;
	protected SheetPayTitleBar titleBar;
	protected SheetPayLoadingView loadingView;
	protected boolean isBackAble = true;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.sheet_pay_simple_fragment, null);
		interceptViewClickListener(rootView);
		initPwdCommonView(rootView);
		initView();
		// Runs after both hooks, so the starting state replaces any loading visibility or password
		// text that the hooks set.
		enableView();
		return rootView;
	}

	public void formatView() {

	}

	/**
	 * 初始化布局文件控件
	 */
	private void initView() {
		titleBar = (SheetPayTitleBar) getView(rootView, R.id.sheet_pay_simple_titlebar);
		securityPasswordEditText = (SecurityPasswordEditText) getView(rootView, R.id.sheet_pay_simple_edit);
		loadingView = (SheetPayLoadingView) getView(rootView, R.id.sheet_pay_simple_loading);
		// The security widget is dereferenced here without a null check, so the layout must
		// contain it.
		passwordEditText = securityPasswordEditText.getSecurityEdit();
		formatView();
		showSimple();
	}

	/**
	 * @see # 代码中不要去掉 方便改变样式 也可自行处理样式
	 */
	public void showSimple() {
	}

	@Override
	public boolean interceptBackPressed() {
		return !isBackAble;
	}

	/**
	 * @param errorCode
	 * @param error
	 */
	@Override
	protected void onErrorResponse(String errorCode, String error) {
		super.onErrorResponse(errorCode, error);
		enableView();
		// errorCode must be non-null. An empty code resets the page without calling handlerError.
		if (!errorCode.equals("")) {
			handlerError(errorCode, error);
		}
	}

	/**
	 * 处理服务端返回的错误
	 * 
	 * @param errorCode
	 * @param error
	 */
	public abstract void handlerError(String errorCode, String error);

	/**
	 * @see # 可返回 输入框数据清空
	 */
	protected void enableView() {
		// Unlike the dense page, nothing is enabled or disabled here. Reset means hiding the
		// loading view, unlocking the title bar and the keyboard popup, and clearing the password
		// through the widget.
		isBackAble = true;
		loadingView.setVisibility(View.GONE);
		titleBar.setTitleBarClickStatus(true);
		if (safeKeyboardPopWindow != null) {
			safeKeyboardPopWindow.setEnablePopShow(true);
		}
		if (securityPasswordEditText != null) {
			securityPasswordEditText.clearSecurityEdit();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// isInitShowKeyBoard is cleared before showing, so the popup opens on one resume only.
		// Later resumes leave it closed after onPause dismissed it.
		if (safeKeyboardPopWindow != null && isInitShowKeyBoard) {
			isInitShowKeyBoard = false;
			safeKeyboardPopWindow.showPop();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Closes the keyboard popup whenever the page is paused.
		if (safeKeyboardPopWindow != null) {
			safeKeyboardPopWindow.dismiss();
		}
	}

}
