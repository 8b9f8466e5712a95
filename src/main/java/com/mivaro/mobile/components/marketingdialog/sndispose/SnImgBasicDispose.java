/*
 * Image-type dialog handler that installs an image listener in its constructor, so the listener
 * exists before setDialogBaseBean builds the dialog. Cancel reports the close to the click
 * listener and then dismisses. An image click reports the click and opens the bean's WAP link, and
 * gotoAppointActivity then dismisses.
 */
package com.mivaro.mobile.components.marketingdialog.sndispose;

import android.app.Activity;

import com.mivaro.mobile.components.marketingdialog.IMarketingImgListener;
import com.mivaro.mobile.components.marketingdialog.bean.ImgBasicInfoBean;

public class SnImgBasicDispose extends SnDialogBaseDispose {

	public SnImgBasicDispose(Activity activity) {
		super(activity, "");
		init();
	}
	
	private void init(){
		listener = new IMarketingImgListener(){

			@Override
			public void onCancel() {
				// Reporting needs both a click listener and a bean, but dismissal happens either
				// way.
				if(mIOnclickListener != null){
					if(mDialogBaseBean != null){
						mIOnclickListener.onClose(mDialogBaseBean.getMarketingDialogBaseBean());
					}
				}
				dismissDialog();
			}

			@Override
			public void onImgClick() {
				if(mIOnclickListener != null){
					if(mDialogBaseBean != null){
						mIOnclickListener.onGoUseClick(mDialogBaseBean.getMarketingDialogBaseBean());
					}
				}
				// For bean types other than ImgBasicInfoBean, the click is reported but the dialog
				// stays open.
				if( mDialogBaseBean != null && mDialogBaseBean.getMarketingDialogBaseBean() instanceof ImgBasicInfoBean){
					ImgBasicInfoBean marketingDialogBaseBean = (ImgBasicInfoBean) mDialogBaseBean.getMarketingDialogBaseBean();
					gotoAppointActivity(marketingDialogBaseBean.getWapShowLink());
				}
			}

			
			
		};
		
	}
	

}
