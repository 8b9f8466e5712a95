/*
 * Provides a shared password-entry page for subclasses that use a plain EditText and a pay button.
 * onCreateView inflates the dense layout, runs the parent's initPwdCommonView, binds the views,
 * then calls the formatView and showDense hooks in that order. enableView and unableView switch
 * the page between an input state and a waiting state. isBackAble records which one was applied
 * last, so back presses are intercepted only while waiting. Error responses restore the input
 * state and pass non-empty error codes to the subclass's handlerError.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.newFragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.NewPaySafeKeyboardPopWindow;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.newFragment.NewPayHandlerFragment;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingView;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

public abstract class PayDenseBaseFragment extends NewPayHandlerFragment {
	protected View rootView;
	protected EditText editText;
	/**
	 * May stay null; each use in this class checks for null first.
	 */
	protected NewPaySafeKeyboardPopWindow safeKeyboardPopWindow;
	protected Button payButton;
	protected SheetPayTitleBar titleBar;
	protected SheetPayLoadingView loadingView;
	/**
	 * True while the page is in the input state. unableView sets it to false, which makes
	 * interceptBackPressed return true.
	 */
	protected boolean isBackAble = true;
	protected CashierResponseInfoBean cashierPrepaResponseInfoBean;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.sheet_penghua_pay_dense_fragment, null);
		interceptViewClickListener(rootView);
		initPwdCommonView(rootView);
		initView();
		return rootView;
	}

	private void initView() {
		titleBar = (SheetPayTitleBar) getView(rootView, R.id.sheet_pay_dense_titlebar);
		editText = (EditText) getView(rootView, R.id.sheet_pay_dense_edit);
		loadingView = (SheetPayLoadingView) getView(rootView, R.id.sheet_pay_dense_loading);
		payButton = (Button) getView(rootView, R.id.sheet_pay_dense_btn);
		// Both hooks run after all four views are bound, so overrides can use them; formatView
		// always runs before showDense.
		formatView();
		showDense();
	}

	/**
	 * 展示定制化界面
	 */
	public void showDense() {
	}
	
	public void formatView(){
		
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
		// errorCode must be non-null. An empty code still re-enables the page but skips
		// handlerError.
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
	 * @see # 展示交互按钮 可以点击 可返回 输入框数据清空
	 */
	protected void enableView() {
		// The input is also cleared, so every error response and every resume without a pending
		// request wipes the entered text.
		isBackAble = true;
		payButton.setClickable(true);
		titleBar.setTitleBarClickStatus(true);
		editText.setEnabled(true);
		editText.setText("");
		loadingView.setVisibility(View.GONE);
		if (safeKeyboardPopWindow != null) {
			safeKeyboardPopWindow.setEnablePopShow(true);
		}
	}

	/**
	 * @see # 隐藏交互按钮 不可以点击 不可返回
	 */
	protected void unableView() {
		// Unlike enableView, this keeps the entered text. It also blocks the keyboard popup from
		// showing and closes it if it is open.
		isBackAble = false;
		payButton.setClickable(false);
		titleBar.setTitleBarClickStatus(false);
		editText.setEnabled(false);
		loadingView.setVisibility(View.VISIBLE);
		if (safeKeyboardPopWindow != null) {
			safeKeyboardPopWindow.setEnablePopShow(false);
			safeKeyboardPopWindow.dismiss();
		}
	}

	/**
	 * Every resume resets the page to the enabled state, unless a request is still pending.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (isBackAble) {
			enableView();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Closes the keyboard popup each time the page leaves the foreground; onResume then
		// decides whether the page is re-enabled.
		if (safeKeyboardPopWindow != null) {
			safeKeyboardPopWindow.dismiss();
		}
	}

}
