/*
 * Holds the shared state and helpers behind a marketing dialog: the hosting activity, the dialog
 * data bean, and the dialog that a MarketingDialogManager builds from them. A subclass must assign
 * listener before setDialogBaseBean is called, because that call hands the current listener to
 * getDialog. Show, dismiss, coupon-list refresh and link navigation all act on mDialog and do
 * nothing while it is null. release acts only on the manager. getTaskId picks the identifier field
 * that matches the concrete type of the wrapped bean.
 */
package com.mivaro.mobile.components.marketingdialog.sndispose;

import android.app.Activity;
import android.text.TextUtils;

import com.mivaro.mobile.components.marketingdialog.IMarketDialog;
import com.mivaro.mobile.components.marketingdialog.IMarketingListener;
import com.mivaro.mobile.components.marketingdialog.MarketingDialogManager;
import com.mivaro.mobile.components.marketingdialog.bean.ApscoreDTOBean;
import com.mivaro.mobile.components.marketingdialog.bean.ImgBasicInfoBean;
import com.mivaro.mobile.components.marketingdialog.bean.ImgTaskDTOBean;
import com.mivaro.mobile.components.marketingdialog.bean.MarketingDialogBean;
import com.mivaro.mobile.components.marketingdialog.bean.TaskBasicInfoBean;
import com.mivaro.mobile.components.marketingdialog.dispose.IOnclickListener;
import com.mivaro.mobile.components.marketingdialog.dispose.IStatsConstantsListener;
import com.mivaro.mobile.components.toast.SuningToaster;
import com.mivaro.mobile.module.BaseModule;

public class SnDialogBaseDispose {

	/**
	 * Assigned only through setDialogBaseBean; getTaskId and subclass listeners read it.
	 */
	public MarketingDialogBean mDialogBaseBean;

	public Activity mActivity;

	public MarketingDialogManager mManager;
	public IMarketDialog mDialog;
	public IMarketingListener listener;
	public String defailErrormsg;

	public boolean isNeadDispose = true;

	//优惠券列表类型
	public static final int COUPON_LIST_TYPE = 0;
	//图片基本信息类型
	public static final int IMAGE_BASIC_TYPE = 1;
	public static final int APSCORE_DTOD_TYPE = 2;
	public static final int COUPON_IMG_DTOD_TYPE = 3;

	public IOnclickListener mIOnclickListener;

	public IStatsConstantsListener mStatsConstant;

	public SnDialogBaseDispose(Activity mActivity, String defailErrormsg) {
		this.mActivity = mActivity;
		this.defailErrormsg = defailErrormsg;
	}

	public void setDialogBaseBean(MarketingDialogBean mDialogBaseBean) {
		this.mDialogBaseBean = mDialogBaseBean;
		// Each call builds a new manager and dialog that replace the earlier ones, and release
		// later acts only on the current manager.
		mManager = new MarketingDialogManager();
		// The listener reference is passed at this point, so assigning listener after this call
		// does not reach this dialog.
		mDialog = mManager.getDialog(mActivity, mDialogBaseBean, listener);

	}

	/**
	 * 窗口消失
	 */
	public void dismissDialog() {
		if (mDialog != null)
			mDialog.close();
	}

	/**
	 * 窗口显示
	 */
	public void showDialog() {
		if (mDialog != null)
			mDialog.show();
	}

	/**
	 * 跳转链接
	 * @param link
	 */
	public void gotoAppointActivity(String link) {
		if (!TextUtils.isEmpty(link)) {
			BaseModule.homeBtnForward(mActivity, link);
		}
		// Dismissal happens even when the link is empty, so a click with no link still closes the
		// dialog.
		dismissDialog();
	}

	/**
	 * 刷新优惠券列表
	 * 
	 * @param isBackPage
	 *            是否刷新后退到第一页
	 */
	public void refreshCouponList(boolean isBackPage) {
		if (mDialog != null)
			mDialog.refreshCouponList(isBackPage);
	}
	
	/**
	 * 获取taskId
	 * @return
	 */
	public String getTaskId(){
		String taskId = "";
		// With no bean set, the result is an empty string rather than null.
		if(mDialogBaseBean == null){
			return "";
		}
		// The type checks run in this order and the first match wins, so an ApscoreDTOBean yields
		// its pid and an ImgBasicInfoBean yields its image code. A bean of any other type leaves
		// taskId empty.
		if(mDialogBaseBean.getMarketingDialogBaseBean() instanceof ApscoreDTOBean ){
			taskId = ((ApscoreDTOBean)mDialogBaseBean.getMarketingDialogBaseBean()).getPid();
		}else if(mDialogBaseBean.getMarketingDialogBaseBean() instanceof ImgBasicInfoBean){
			taskId = ((ImgBasicInfoBean)mDialogBaseBean.getMarketingDialogBaseBean()).getImgCode();
		}else if(mDialogBaseBean.getMarketingDialogBaseBean() instanceof ImgTaskDTOBean){
			taskId = ((ImgTaskDTOBean)mDialogBaseBean.getMarketingDialogBaseBean()).getTaskId();
		}else if(mDialogBaseBean.getMarketingDialogBaseBean() instanceof TaskBasicInfoBean){
			taskId = ((TaskBasicInfoBean)mDialogBaseBean.getMarketingDialogBaseBean()).getTaskId();
		}
		return taskId;

		
	}

	/**
	 * 设置统计上报接口的初始化
	 * 
	 * @param mStatsConstant
	 */
	public void setStatsConstant(IStatsConstantsListener mStatsConstant) {
		this.mStatsConstant = mStatsConstant;
	}

	public void setIOnclickListener(IOnclickListener mIOnclickListener) {
		this.mIOnclickListener = mIOnclickListener;
	}

	/**
	 * 资源释放
	 */
	public void release() {
		if (mManager != null)
			mManager.release();
	}

	public void displayToast(CharSequence message) {
		// Requires mActivity to be non-null, because the toast is shown with the activity's
		// application context.
		SuningToaster.showMessage(mActivity.getApplicationContext(), message);
	}

	/**
	 * 是否需要处理窗口
	 * @param isNeadDispose
	 */
	public void setIsNeadDispose(boolean isNeadDispose){
		this.isNeadDispose = isNeadDispose;
	}
}
