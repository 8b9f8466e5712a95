/*
 * Base activity that keeps dialogs from being shown while its state is saved. From
 * onSaveInstanceState until the next onResume, mDialogList is non-null, and showDialog and
 * showLoadingView add to it instead of showing. onResume then shows the queued dialogs in order
 * and drops the list. The loading dialog comes from one lazily made controller, and hiding it also
 * removes it from the queue. The network error toast is rate-limited by a static flag shared by
 * all instances. The page statistics hooks also report to the UM statistics object when one
 * exists.
 */
package com.mivaro.mobile.common;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View.OnClickListener;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.common.statistics.um.IUMStatistics;
import com.mivaro.mobile.common.statistics.um.UMStatisticsManager;
import com.mivaro.mobile.common.view.LoadingDialog;
import com.mivaro.mobile.components.dialog.CustomDialog;
import com.mivaro.mobile.components.dialog.SuningDialogFragment;
import com.mivaro.mobile.components.toast.SuningToaster;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.util.ArrayList;
import java.util.List;

public class SuningCBaseActivity extends SuningBaseActivity
{
	/**
	 * Static, so it is shared by every activity of this class. It is false during the 5000 ms
	 * after a network toast has been shown.
	 */
	private static boolean NET_NOT_CONNECT_TOAST_ENABLED = true;
	private static final long TOAST_INTERVAL = 5000L;
	/**
	 * Made on the first showLoadingView and then reused. The back-press listener is applied only
	 * when it is made, so listeners passed to later calls are not used.
	 */
	private LoadingDialog.Controller mLoadingController;
	/**
	 * hideLoadingView checks this so it does not dismiss the dialog once onDestroy has started.
	 */
	private boolean isDestroyed;
	/**
	 * Null while dialogs can be shown directly. Non-null between onSaveInstanceState and the next
	 * onResume, holding the dialogs to show then.
	 */
	private List< SuningDialogFragment > mDialogList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.isDestroyed = false;
	}

	@Override
	protected void onDestroy()
	{
		// Set before super.onDestroy, so a hideLoadingView call made during the rest of
		// destruction does nothing.
		this.isDestroyed = true;
		super.onDestroy();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Shows the queued dialogs in the order they were added. Setting the list to null then
		// makes showDialog show dialogs directly again.
		if ( this.mDialogList != null )
		{
			for (SuningDialogFragment dialog : mDialogList) {
				dialog.show(getFragmentManager(), dialog.getName());
			}
			mDialogList.clear();
			mDialogList = null;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Android's FragmentManager throws IllegalStateException when a transaction is committed
		// after state is saved. From this point on, dialogs are therefore queued for onResume.
		mDialogList = new ArrayList< SuningDialogFragment >();
	}
	
	@Override
    public void showLoadingView(boolean cancelable,
            com.mivaro.mobile.components.dialog.LoadingDialog.OnBackPressedListener l)
    {
    	// A finishing activity returns before the controller is created or changed.
    	if(isFinishing())
    		return;
        if (mLoadingController == null)
        {
            mLoadingController = new LoadingDialog.Controller();
            mLoadingController.setOnBackPressedListener(l);
        }
        // Applied on every call, so the latest cancelable value replaces the one set on the reused
        // dialog.
        mLoadingController.getLoadingDialg().setCancelable(cancelable);
        if(isFinishing())
        {
        	SuningLog.e("activity isFinishing, showLoadingView canceled");
        }
        else if ( this.mDialogList == null )
        {
        	mLoadingController.show(getFragmentManager());
        }
        else if ( !this.mDialogList.contains(mLoadingController.getLoadingDialg()) )
        {
        	this.mDialogList.add(mLoadingController.getLoadingDialg());
        }
    }

    @Override
    public void hideLoadingView()
    {
    	// Does nothing before the first showLoadingView and after onDestroy has begun.
    	if ( !isDestroyed && mLoadingController != null )
    	{
    		if ( this.mDialogList != null )
    		{
    			// Takes a queued loading dialog out of the queue, so onResume does not show a
    			// dialog that was hidden in the meantime.
    			this.mDialogList.remove(mLoadingController.getLoadingDialg());
    		}
    		mLoadingController.dismiss();
    	}
    }

    @Override
    public void displayAlertMessag(CharSequence msg)
    {
        // Shows one confirm button with no listener, and the dialog cannot be cancelled. Like
        // every dialog helper here, it goes through showDialog and so follows its queuing rule.
        showDialog(new CustomDialog.Builder()
        .setContentTextGravity(Gravity.LEFT)
        .setMessage(msg)
        .setRightButton(
                getString(com.mivaro.mobile.R.string.pub_confirm),
                null)
        .setCancelable(false)
        .create());
    }
    
    @Override
    public void displayAlertMessag(CharSequence msg, CharSequence posBtnText)
    {
        showDialog(new CustomDialog.Builder()
        .setContentTextGravity(Gravity.LEFT)
        .setMessage(msg)
        .setRightButton(
                posBtnText,
                null)
        .setCancelable(false)
        .create());
    }

    @Override
    public void displayAlertMessag(CharSequence msg, CharSequence posBtnText , OnClickListener clickListener)
    {
        showDialog(new CustomDialog.Builder()
        .setContentTextGravity(Gravity.LEFT)
        .setMessage(msg)
        .setRightButton(
                posBtnText,
                clickListener)
        .setCancelable(false)
        .create());
    }
    
    @Override
    public void displayDialog( CharSequence title, 
                                CharSequence message, 
                                boolean cancelable,
                                CharSequence leftBtnText,
                                OnClickListener leftBtnClickListener,
                                CharSequence rightBtnText,
                                OnClickListener rightBtnClickListener)
    {
        showDialog(new CustomDialog.Builder()
            .setTitle( title)
            .setMessage( message)
            .setContentTextGravity(Gravity.LEFT)
            .setLeftButton(
                leftBtnText, 
                leftBtnClickListener)
            .setRightButton(
                rightBtnText,
                rightBtnClickListener)
            .setCancelable(cancelable)
            .create());
    }
    
    @Override
    public void displayDialog( CharSequence title, 
            CharSequence message, 
            boolean cancelable,
            CharSequence leftBtnText,
            int leftBtnTextColorButton,
            int leftBtnBackgroundButton, 
            OnClickListener leftBtnClickListener,
            CharSequence rightBtnText,
            int rightBtnTextColorButton,
            int rightBtnBackgroundButton, 
            OnClickListener rightBtnClickListener)
    {
    	showDialog(new CustomDialog.Builder()
	    	.setTitle( title)
	        .setMessage( message)
	        .setContentTextGravity(Gravity.LEFT)
	        .setLeftButton(
	            leftBtnText,
	            leftBtnTextColorButton, 
	            leftBtnBackgroundButton, 
	            leftBtnClickListener)
	        .setRightButton(
	            rightBtnText,
	            rightBtnTextColorButton, 
	            rightBtnBackgroundButton, 
	            rightBtnClickListener)
	        .setCancelable(cancelable)
	        .create());
    }
    
    public void displayDefaultDialog( CharSequence title, 
                                        CharSequence message, 
                                        boolean cancelable,
                                        CharSequence leftBtnText,
                                        OnClickListener leftBtnClickListener,
                                        CharSequence rightBtnText,
                                        OnClickListener rightBtnClickListener)
    {
    	// Uses the CustomDialog builder from the common.view package, unlike the other helpers. It
    	// sets no content gravity.
    	com.mivaro.mobile.common.view.CustomDialog.Builder builder = new com.mivaro.mobile.common.view.CustomDialog.Builder();
    	builder.setTitle(title);
    	
    	builder.setMessage(message);
    	
    	builder.setCancelable(cancelable);
    	builder.setLeftButton( leftBtnText, leftBtnClickListener);
    	builder.setRightButton( rightBtnText, rightBtnClickListener);
    	builder.setCancelable(cancelable);
    	showDialog(builder.create());
    }
    
    @Override
    public void showDialog(SuningDialogFragment dialog)
    {
    	// While finishing, the dialog is dropped, not queued.
    	if ( this.isFinishing() )
    	{
    		return ;
    	}
    	
    	// Non-null means state has been saved. The dialog waits in the list until onResume shows
    	// it.
    	if ( this.mDialogList != null )
    	{
    		this.mDialogList.add(dialog);
    		return ;
    	}
    	else
    	{
    		dialog.show(getFragmentManager(), dialog.getName());
    	}
    }
    
    @Override
    public void showNetworkErrorToast() {
    	// Example: a call at time t shows the toast and clears the flag. Calls before t+5000 ms do
    	// nothing. The posted runnable then sets the flag again, so the next call shows the toast.
    	if (NET_NOT_CONNECT_TOAST_ENABLED) {
			SuningToaster.showMessage(getApplicationContext(), R.string.network_withoutnet_new);
			NET_NOT_CONNECT_TOAST_ENABLED = false;
    		// The no-argument Handler uses the calling thread's Looper. So this must run on a
    		// thread that has one, such as the main thread.
    		new Handler().postDelayed(new Runnable() {
    			@Override
    			public void run() {
    				NET_NOT_CONNECT_TOAST_ENABLED = true;
    			}
			}, TOAST_INTERVAL);
		}
	}
    
    @Override
    public void pagerStatisticsOnResume() {
        super.pagerStatisticsOnResume();
        // The UM statistics object may be absent. In that case only the superclass hook runs.
        IUMStatistics umStatistics = UMStatisticsManager.getInstance().getUMStatistics();
        if (null != umStatistics) {
            umStatistics.pagerOnResume(this, this);
        }
    }

    @Override
    public void pagerStatisticsOnPause() {
        super.pagerStatisticsOnPause();
        IUMStatistics umStatistics = UMStatisticsManager.getInstance().getUMStatistics();
        if (null != umStatistics) {
            umStatistics.pagerOnPause(this, this);
        }
    }

    @Override
    public String getStatisticsTitle() {
        return null;
    }
    
}
