/*
 * Gives every screen a common setup. onCreate gets the local broadcast manager, initializes Fresco
 * once and creates a weakly held handler. It then calls initView, which runs the subclass hooks in
 * a fixed order: loadViewLayout, status bar colour, the bottom network bar, header lookup,
 * findViewById, setListener, processLogic. Other helpers cover header setup, one shared progress
 * dialog, refresh hints and statistics/DNS lifecycle calls. For permissions, grantPermission
 * stores the request in fields, and onRequestPermissionsResult later reads them to report numeric
 * codes to the NotifyListener and show PrivacyGrantManager dialogs.
 */
package com.mivaro.proprietary.ui.baseimpl;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.valvavex.net.cn.utils.JudgeNetwork;
import com.mivaro.dnscache.SNDnsProcessor;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.listener.NotifyListener;
import com.mivaro.proprietary.common.manager.PrivacyGrantManager;
import com.mivaro.proprietary.common.utils.statusbar.StatusBarCompat;
import com.mivaro.proprietary.common.widget.CustomDialog;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.NetSettingActivity;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.cart.CartActivity;
import com.mivaro.proprietary.ui.centerorder.CenterOrderListActivity;
import com.mivaro.proprietary.ui.main.MainActivity;
import com.mivaro.sastatistics.StatisticsProcessor;

import java.lang.ref.WeakReference;

/**
 * 所有Activity initBase 的父类
 */
public abstract class BaseAppcompatActivity extends AppCompatActivity implements View.OnClickListener {
	/**
	 * Set true only when findHeadViewById finds the toolbar. initBase checks it to decide whether
	 * the header views still need looking up.
	 */
	private boolean hasInit = false;
	/** 标题栏相关 */
	protected TextView mBackImgBtn; // 返回
	protected TextView mHeadTitleTextV; // 标题
	protected TextView mLeftTextV;// 左边textView
	protected TextView mRightTextV;// 右边文字
	protected ImageButton mRightImgBtn;// 右边第一个按钮

	protected ImageButton mFunImgBtn;// 右边第二个按钮

	protected RelativeLayout headLayout;// 头部标题栏
	/**
	 * Cached lazily by refreshViewGone; refreshStatus looks both views up again on every call.
	 */
	private TextView refreshFailTv;
	private TextView refreshSuvTv;

	/** 是否修改了状态栏颜色 ***/
	protected boolean isChange = true;
	/**
	 * 网络状态提示的View
	 */
	protected View popupView;

	/**
	 * Assigned only for screens other than NetSettingActivity, which gets no network bar.
	 */
	private LinearLayout baseNetLayout;

	/**
	 * 广播管理器
	 * */
	public LocalBroadcastManager mLocalBroadcaseManager;

	protected ProgressDialog progressDialog;

	/**
	 * Tapping the bottom network bar opens the network settings screen.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(BaseAppcompatActivity.this, NetSettingActivity.class);
			startActivity(intent);
		}
	};
	/**
	 * Set in onDestroy; afterwards the dialog methods return without touching the window.
	 */
	private boolean isDestroyed = false;
	/**
	 * When non-empty, this is passed as the page name to the statistics calls in onResume and
	 * onPause.
	 */
	public String newPageTitle;

	public void setNewPageTitle(String newPageTitle){
		this.newPageTitle=newPageTitle;
	}
	public View getPopupView() {
		return popupView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mLocalBroadcaseManager = LocalBroadcastManager.getInstance(getApplicationContext());
		// Any activity's onCreate may be the first one in the process, so initialization is
		// guarded to run once.
		if (!Fresco.hasBeenInitialized()) {
			Fresco.initialize(this);//fresco 初始化
		}
		// Created before initView so the hooks called from it can already use getBaseHandler.
		baseHandler = new BaseHandler(this);
		initView();
	}

	private BaseHandler baseHandler;

	/**
	 * Holds the activity weakly so queued messages do not keep a finished activity alive. Messages
	 * that arrive after the activity is collected are dropped.
	 */
	public static class BaseHandler extends Handler {
		private WeakReference<BaseAppcompatActivity> weakReference;

		BaseHandler(BaseAppcompatActivity mActivity) {
			weakReference = new WeakReference<>(mActivity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (weakReference.get()!=null){
				weakReference.get().handleMessage(msg);
			}
		}
	}

	/**
	 * No-op by default; subclasses override it to receive messages posted to getBaseHandler.
	 */
	public void handleMessage(Message msg) {

	}

	public BaseHandler getBaseHandler() {
		return baseHandler;
	}

	public void isChangeColor(boolean isChange) {
		this.isChange = isChange;
	}

	/**
	 * the basic initialization for an Activity.
	 */
	protected void initView() {
		loadViewLayout();
		// Read during onCreate, so isChangeColor(false) only has an effect if it is called before
		// super.onCreate.
		if (isChange) {
			StatusBarCompat.setStatusBarColor(this, Color.parseColor("#ffffff"));
		}
		// NetSettingActivity is the screen the bar links to, so it gets no bar of its own.
		if (!(this instanceof NetSettingActivity)) {
			FrameLayout contentLayout = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
			// Inflated without a parent, then attached to the bottom of the content frame above
			// the screen's layout. It starts hidden; onResume reports the network state to the
			// application.
			popupView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_window_net_layout, null);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.BOTTOM;
			contentLayout.addView(popupView, params);
			popupView.setVisibility(View.GONE);
			baseNetLayout = (LinearLayout) popupView.findViewById(R.id.base_net_layout);
			baseNetLayout.setOnClickListener(onClickListener);
		}

		if (isLoadHeadTab()) {
			findHeadViewById();
		}

		findViewById();
		setListener();
		processLogic();
	}

	/**
	 * Without a toolbar in the layout, hasInit stays false and the header fields stay null until
	 * initBase looks them up.
	 */
	public void findHeadViewById() {
		Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar_layout);
		if (mToolbar != null) {
			setSupportActionBar(mToolbar);
			hasInit = true;
			headLayout = (RelativeLayout) findViewById(R.id.headLayout);
			mBackImgBtn = (TextView) findViewById(R.id.backImageButton);
			mLeftTextV = (TextView) findViewById(R.id.headLeftTv);
			mHeadTitleTextV = (TextView) findViewById(R.id.headTitleTv);
			mRightTextV = (TextView) findViewById(R.id.headRightTv);
			mRightImgBtn = (ImageButton) findViewById(R.id.head_right_btn);
			mFunImgBtn = (ImageButton) findViewById(R.id.head_sec_btn);
		}
	}

	protected abstract void loadViewLayout();

	/**
	 * Subclasses return false to skip the header lookup during initView.
	 */
	protected boolean isLoadHeadTab() {
		return true;
	}

	/**
	 * Both overloads share one dialog. Whichever creates it first fixes its constructor arguments,
	 * and later calls only change outside-touch cancelling and visibility.
	 */
	public void showProgressDialog(String content, boolean cancle) {
		if (isFinishing() || isDestroyed) {
			return;
		}
		if (progressDialog == null) {
			progressDialog = new CustomDialog(this);
		}
		progressDialog.setCanceledOnTouchOutside(cancle);
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
		// CustomDialog shows its own layout, so the text goes to its content view.
		TextView contentTv = progressDialog.findViewById(R.id.dialog_content);
		// The lookup happens after show(); a dialog layout without dialog_content leaves the text
		// unset.
		if (contentTv != null) {
			contentTv.setText(content);
		}
	}

	public void showProgressDialog(boolean outSideTouch, boolean showBg) {
		if (isFinishing() || isDestroyed) {
			return;
		}
		if (progressDialog == null) {
			// The style and showBg apply only when this overload is the one that first creates the
			// dialog.
			progressDialog = new CustomDialog(this, R.style.ZsApp_CustomDialog,showBg);
		}
		progressDialog.setCanceledOnTouchOutside(outSideTouch);
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	public void closeProgressDialog() {
		// While finishing, the dialog is left for onDestroy to dismiss.
		if (isFinishing() || isDestroyed) {
			return;
		}
		if (progressDialog != null && progressDialog.isShowing()) {
			if (isDestroyed) {
				return;
			}
			progressDialog.dismiss();
		}
	}

	protected abstract void findViewById();

	protected abstract void setListener();

	protected abstract void processLogic();

	protected abstract void onClickEvent(View v);

	@Override
	public void onClick(View v) {
		onClickEvent(v);
	}

	@Override
	protected void onDestroy() {
		// Dismissed before super.onDestroy so the dialog is not left attached to a finishing
		// window. isDestroyed then blocks later show and close calls.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		isDestroyed = true;
		super.onDestroy();
	}

	/**
	 * Unchecked cast: the caller's target type picks T, and a mismatched view type throws
	 * ClassCastException at that assignment.
	 */
	protected <T extends View> T getId(int id) {
		return (T) super.findViewById(id);
	}

	/**
	 * @param headTitle  头布局标题
	 * @param backTitle         标题栏返回按钮的文字内容
	 * @param headLeftBtnTitle         标题栏左侧按钮的文字内容
	 * @param headRightTitle      标题栏右侧按钮的文字内容
	 * @param showBack,true就显示，false就不显示
	 * @param showRigthImg,true就显示，false就不显示
	 */
	protected void initBase(String headTitle, String backTitle, String headLeftBtnTitle, String headRightTitle, boolean showBack,
	                        boolean showRigthImg) {
		// Header views found by findHeadViewById are reused; otherwise, for example when
		// isLoadHeadTab returns false, they are looked up here.
		if (!hasInit) {
			headLayout = (RelativeLayout) findViewById(R.id.headLayout);
			mBackImgBtn = (TextView) findViewById(R.id.backImageButton);
			mLeftTextV = (TextView) findViewById(R.id.headLeftTv);
			mHeadTitleTextV = (TextView) findViewById(R.id.headTitleTv);
			mRightTextV = (TextView) findViewById(R.id.headRightTv);
			mRightImgBtn = (ImageButton) findViewById(R.id.head_right_btn);
			mFunImgBtn = (ImageButton) findViewById(R.id.head_sec_btn);
		}

		// An empty backTitle keeps whatever text the layout gives the back button.
		if (!TextUtils.isEmpty(backTitle)) {
			mBackImgBtn.setText(backTitle);
		}
		if (!TextUtils.isEmpty(headTitle)) {
			mHeadTitleTextV.setVisibility(View.VISIBLE);
			mHeadTitleTextV.setText(headTitle);
		} else {
			// INVISIBLE keeps the title's space, while empty left and right texts collapse with
			// GONE.
			mHeadTitleTextV.setVisibility(View.INVISIBLE);
		}
		if (!TextUtils.isEmpty(headLeftBtnTitle)) {
			mLeftTextV.setVisibility(View.VISIBLE);
			mLeftTextV.setText(headLeftBtnTitle);
		} else {
			mLeftTextV.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(headRightTitle)) {
			mRightTextV.setVisibility(View.VISIBLE);
			mRightTextV.setText(headRightTitle);
		} else {
			mRightTextV.setVisibility(View.GONE);
		}
		// A false flag does not hide anything; the layout's visibility stays. The same holds for
		// showRigthImg.
		if (showBack) {
			mBackImgBtn.setVisibility(View.VISIBLE);
		}
		if (showRigthImg) {
			mRightImgBtn.setVisibility(View.VISIBLE);
		}

		if (mBackImgBtn != null && showBack) {
			// Back is only wired when showBack is true; tapping it finishes the activity.
			mBackImgBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	}

	/**
	 * Views are cached on the first call and reused afterwards.
	 */
	protected void refreshViewGone() {
		if (refreshFailTv == null) {
			refreshFailTv = (TextView) findViewById(R.id.refresh_fail_tv);
		}
		if (refreshSuvTv == null) {
			refreshSuvTv = (TextView) findViewById(R.id.refresh_suc_tv);
		}
		refreshSuvTv.setVisibility(View.GONE);
		refreshFailTv.setVisibility(View.GONE);
	}

	/**
	 * 刷新状态提示
	 * */
	protected void refreshStatus(boolean isRefreshSuccess) {
		// Looked up again on every call, overwriting the cached views.
		refreshSuvTv = (TextView) findViewById(R.id.refresh_suc_tv);
		refreshFailTv = (TextView) findViewById(R.id.refresh_fail_tv);
		if (isRefreshSuccess) {
			refreshSuvTv.setVisibility(View.VISIBLE);
			refreshFailTv.setVisibility(View.GONE);
		} else {
			refreshSuvTv.setVisibility(View.GONE);
			refreshFailTv.setVisibility(View.VISIBLE);
		}

	}

	protected void closeSoftInput(EditText editText) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (imm != null) {
			// Flags 0 hide the keyboard unconditionally for the window holding editText.
			imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// MainActivity, CenterOrderListActivity and CartActivity skip these calls. onResume uses
		// the same test, so the pause and resume calls stay paired.
		boolean isTabActivity = (this instanceof MainActivity || this instanceof CenterOrderListActivity || this instanceof CartActivity);
		if (!isTabActivity) {
			SNDnsProcessor.onPause();
			StatisticsProcessor.onPause(this, "", null, newPageTitle, null);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		boolean isTabActivity = (this instanceof MainActivity || this instanceof CenterOrderListActivity || this instanceof CartActivity);
		if (!isTabActivity) {
			SNDnsProcessor.onResume();
			// With no page title the plain resume call is used; otherwise the title is passed as
			// the page name.
			if(TextUtils.isEmpty(newPageTitle)){
				StatisticsProcessor.onResume(this);
			}else{
				StatisticsProcessor.onResume(this, "", newPageTitle, null);
			}
		}
		// popupView is null only for NetSettingActivity, so that screen never triggers a
		// network-state update.
		if (popupView != null) {
			if (!JudgeNetwork.isNetWorkAvailable(this)) {
				BaseApplication.getInstance().notifyNetView(false, null);
			} else {
				BaseApplication.getInstance().notifyNetView(true, null);
			}
		}
	}


	/**
	 * 是否第一次申请权限检查(通过SharePreference记录)
	 */
	private boolean isFirstCheck(String mClsName, String mFuntionName, String permission) {
		// The key is class, function and permission joined by dots, e.g. "Cls.fn.perm". The first
		// call for a key reads 0, stores 1 and returns true; every later call with that key
		// returns false.
		StringBuilder mbuilder = new StringBuilder();
		mbuilder.append(mClsName);
		mbuilder.append(".");
		mbuilder.append(mFuntionName);
		mbuilder.append(".");
		mbuilder.append(permission);
		if (ZSGlobleData.getInstance().getmSharePref().getInt(mbuilder.toString(), 0) == 0) {
			ZSGlobleData.getInstance().getmSharePref().setInt(mbuilder.toString(), 1);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * grantTypeS==0:单个 grantTypeS==1:多个
	 */
	private int grantType = 0;
	private final int GRANT_TYPE_SINGLE = 0;
	private final int GRANT_TYPE_MULTI = 1;
	/**
	 * Results carrying any other request code are ignored by onRequestPermissionsResult.
	 */
	public final int GRANT_REQUEST_CODE = 1011;

	/**
	 * These fields hold the latest request for the result callback, and each grantPermission call
	 * overwrites them.
	 */
	private PrivacyGrantManager manager = null;
	private String clsName;
	private String funtionName;
	private String permissionName;
	private NotifyListener mNotifyListener = null;
	/**
	 * Cached from the "grantSwitch" preference when grantPermission runs and reused when the
	 * result arrives.
	 */
	private boolean grantSwitch = false;
	private String []permissionArray;
	//单个权限申请
	public boolean grantPermission(PrivacyGrantManager manager, String clsName, String funtionName,
	                               String permissionName, NotifyListener mNotifyListener) {
		//参数有空
		if (manager == null || TextUtils.isEmpty(clsName) || TextUtils.isEmpty(funtionName) ||
				TextUtils.isEmpty(permissionName) || mNotifyListener == null) {
			// Missing arguments return false without storing state or calling the listener.
			return false;
		} else {
			this.manager = manager;
			this.clsName = clsName;
			this.funtionName = funtionName;
			this.permissionName = permissionName;
			this.mNotifyListener = mNotifyListener;
			this.grantType = GRANT_TYPE_SINGLE;
		}

		//注册灰度方案开关
		if (!(grantSwitch = ZSGlobleData.getInstance().getmSharePref().getBoolean("grantSwitch", false))) {
			// With the switch unset or false, the listener gets 0 and false is returned, but the
			// fields stored above remain set.
			mNotifyListener.updateType(0);
			return false;
		}

		// Outcomes: first check and granted → 1 plus the first-time dialog; later check and
		// granted → 2 with no dialog; not granted → 3 plus the no-permission dialog. The
		// first-time flag is consumed even when permission is missing.
		boolean hasPer = BaseApplication.checkPermission(this, permissionName);
		boolean firstCheck = isFirstCheck(clsName, funtionName, permissionName);
		if (firstCheck && hasPer) {
			mNotifyListener.updateType(1);
			manager.showFirstHasPerDialog();
			return true;
		} else if (!firstCheck && hasPer) {
			mNotifyListener.updateType(2);
			return true;
		} else {
			mNotifyListener.updateType(3);
			manager.showFirstNoPerDialog();
			return true;
		}
	}

	//多个权限组申请
	public boolean grantPermission(PrivacyGrantManager manager, String clsName, String funtionName, String[]
			permissionArray, NotifyListener mNotifyListener) {
		//参数有空
		if (manager == null || TextUtils.isEmpty(clsName) || TextUtils.isEmpty(funtionName) ||
				permissionArray == null || permissionArray.length == 0 || mNotifyListener == null) {
			return false;
		} else {
			this.grantType = GRANT_TYPE_MULTI;
			this.manager = manager;
			this.clsName = clsName;
			this.funtionName = funtionName;
			this.permissionArray = permissionArray;
			this.mNotifyListener = mNotifyListener;
			// The first permission is also stored as permissionName, so the non-empty check in
			// onRequestPermissionsResult passes for group requests.
			this.permissionName = permissionArray[0];
		}

		//注册灰度方案开关
		if (!(grantSwitch = ZSGlobleData.getInstance().getmSharePref().getBoolean("grantSwitch", false))) {
			mNotifyListener.updateType(0);
			return false;
		}

		boolean hasPer = true;
		boolean firstCheck = false;
		// Every permission is checked for hasPer, but only the first decides first-time. E.g. [A
		// granted, B missing] gives hasPer false and code 3.
		for (int index = 0; index < permissionArray.length; index++) {
			//只要有一个权限没给，hasPer为false
			if (!BaseApplication.checkPermission(this, permissionArray[index])) {
				hasPer = false;
			}
			//取组中第一个判断是否第一次提醒授权
			if (index == 0) {
				permissionName = permissionArray[index];
				firstCheck = isFirstCheck(clsName, funtionName, permissionArray[index]);
			}
		}
		// The code mapping matches the single-permission overload.
		if (firstCheck && hasPer) {
			mNotifyListener.updateType(1);
			manager.showFirstHasPerDialog();
			return true;
		} else if (!firstCheck && hasPer) {
			mNotifyListener.updateType(2);
			return true;
		} else {
			mNotifyListener.updateType(3);
			manager.showFirstNoPerDialog();
			return true;
		}
	}


	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Returns when no request is stored, below API 23, on another request code, or when
		// grantResults is empty.
		if (manager == null || TextUtils.isEmpty(clsName) || TextUtils.isEmpty(funtionName) ||
				TextUtils.isEmpty(permissionName) || mNotifyListener == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M
				|| requestCode != GRANT_REQUEST_CODE || grantResults.length <= 0) {
			return;
		}

		//单个权限授权
		if (grantType == GRANT_TYPE_SINGLE) {
			// Only the first result is read. Granted → 6; denied with no rationale to show (the
			// user chose not to be asked again) → 5 and the settings dialog; else switch on → 4
			// and the deny dialog; otherwise the permission is requested again.
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				//已授权
				mNotifyListener.updateType(6);
			} else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissionName)) {
				//用户选择不再询问
				mNotifyListener.updateType(5);
				manager.showJumpToSetDialog();
			} else if (grantSwitch) {
				mNotifyListener.updateType(4);
				manager.showDenyDialog();
			} else {
				BaseApplication.startRequestPermision(this, permissionName,GRANT_REQUEST_CODE);
			}
			//多个权限授权
		} else if (grantType == GRANT_TYPE_MULTI) {
			boolean allGranted = true;
			// Every result is scanned; a single denial makes allGranted false.
			for (int index = 0; index < grantResults.length; index++) {
				if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
					allGranted = false;
				}
			}
			if (!allGranted) {
				boolean mayAskAgain = true;
				// Indexes grantResults by the length of permissionArray, so it expects at least
				// one result per requested permission.
				for (int index = 0; index < permissionArray.length; index++) {
					// Any denied permission with no rationale to show blocks re-asking. E.g. [A
					// denied without rationale, B denied with rationale] leads to code 5.
					if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
						if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissionArray[index])) {
							mayAskAgain = false;
						}
					}
				}
				// Priority order: settings dialog first, then the deny dialog when the switch is
				// on, then an immediate new system request.
				if (!mayAskAgain) {
					//多组用户选择不再询问
					mNotifyListener.updateType(5);
					manager.showJumpToSetDialog();
				} else if (grantSwitch) {
					//多组只要有一个拒绝，进入提示弹窗
					mNotifyListener.updateType(4);
					manager.showDenyDialog();
				} else {
					//首次拒绝可立即进入系统授权弹窗
					BaseApplication.startRequestPermision(this, permissionArray,GRANT_REQUEST_CODE);
				}
			} else {
				//已经授权
				mNotifyListener.updateType(6);
			}
		}
	}
}
