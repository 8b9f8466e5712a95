/*
 * Holds one shared proxy that starts the ID-card capture flow and keeps the callbacks and state
 * that the capture screens read back. A caller calls toSTID, which stores the result callback,
 * clears any cancel callback and launches the pre-check screen with scan extras chosen by the
 * requested type. The screens then read the callbacks and the card info through the getters. The
 * capture activity registers itself with setSTIDActivity so that retry can reach it, and close
 * broadcasts a closing action inside the app and drops that reference.
 */
package com.sensetime.sample.common.idcard.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sensetime.sample.common.idcard.STIDCardActivity;
import com.sensetime.sample.common.idcard.activity.STIDPreCheckActivity;
import com.sensetime.senseid.sdk.ocr.id.IdCardInfo;


/**
 *
 * Description  对外提供的接口，处理回调数据
 *
 */

public class STIDCardProxy {
	public IdCardInfo idCardInfo;
	private ISTIDCard callBack;
	private ISTIDCancel cancelCallBack;

    private Activity activity;

	private STIDCardProxy(){
	}

	private static STIDCardProxy instance;
	/**
	 * Creates the instance on first use and checks again inside the class lock, so that two
	 * threads that both pass the outer null test create only one proxy.
	 */
	public static STIDCardProxy getInstance() {
		if (null == instance) {
			synchronized (STIDCardProxy.class) {
				if (null == instance) {
					instance = new STIDCardProxy();
				}
			}
		}
		return instance;
	}

	public void toSTID(Context context, ISTIDCard callBack){
		this.toSTID(context,callBack,STIDType.TYPE_ALL);
	}

	/**
	 * The cancel callback is assigned after delegating because the three-argument overload resets
	 * it to null; swapping these two lines would always leave it null.
	 */
	public void toSTID(Context context, ISTIDCard callBack, ISTIDCancel cancelCallBack){
		this.toSTID(context,callBack,STIDType.TYPE_ALL);
		this.cancelCallBack = cancelCallBack;
	}

	/**
	 * Each call replaces the stored result callback and clears the cancel one, so only the latest
	 * caller is notified. TYPE_ALL sends scan mode 2 with side 0. The single-side types send mode
	 * 1 with side 1 for the front or side 2 for the back. Each type also sends its own key-require
	 * value, and a type not matched by the switch launches with no extras.
	 */
	public void toSTID(final Context context, ISTIDCard callBack, STIDType type){
		this.callBack = callBack;
		this.cancelCallBack = null;
		Intent intent = new Intent(context, STIDPreCheckActivity.class);
		switch (type) {
			case TYPE_ALL:
				intent.putExtra("extra_scan_mode",2);
				intent.putExtra("extra_scan_side",0);
				intent.putExtra("extra_key_require", 255);

				break;
			case TYPE_FRONT:
				intent.putExtra("extra_scan_mode",1);
				intent.putExtra("extra_scan_side",1);
				intent.putExtra("extra_key_require", 63);

				break;
			case TYPE_BACK:
				intent.putExtra("extra_scan_mode",1);
				intent.putExtra("extra_scan_side",2);
				intent.putExtra("extra_key_require", 192);
				break;
		}
		context.startActivity(intent);

	}

	public void setIdCardInfo(IdCardInfo idCardInfo) {
		this.idCardInfo = idCardInfo;
	}

	public IdCardInfo getIdCardInfo() {
		return idCardInfo;
	}

    /**
     * The broadcast goes through LocalBroadcastManager, so only receivers registered in this
     * process see it. Clearing the activity afterwards makes retry return early until a screen
     * registers again.
     */
    public void close(Context context){
        Intent intent = new Intent("RESULT_CLOSING_IDPreCheckActivity");
        intent.setPackage(context.getPackageName());
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        activity = null;
    }

    public Activity getSTIDActivity(){
        return activity;
    }

    public void setSTIDActivity(Activity activity){
	    this.activity = activity;
    }

    public ISTIDCard getCallBack(){
        return callBack;
    }

    public ISTIDCancel getCancelCallBack(){
        return cancelCallBack;
    }

	/**
	 * Does nothing when no activity is registered or the registered one is finishing, and forwards
	 * only to an STIDCardActivity.
	 */
	public void retry(){
        if(this.getSTIDActivity() == null || this.getSTIDActivity().isFinishing()){
            return;
        }

        if(this.getSTIDActivity() instanceof STIDCardActivity){
            ((STIDCardActivity)(this.getSTIDActivity())).retry();
        }
    }

	public String getCancelIntentAction(){
		return "RESULT_CANCEL_IDPreCheckActivity";
	}

}
