/*
 * Posts a coupon-claim request to a caller-supplied URL, carrying the task id, the channel and
 * device and risk-control values. A response with code "1" is a success. Any other code is passed,
 * together with the task itself, to the stats listener if one is set, and a non-success result is
 * returned. Network errors return a failed result without notifying the listener.
 * setCouponListType must be called before the task runs for failures to be reported.
 */
package com.mivaro.mobile.components.marketingdialog.task;

import com.mivaro.mmds.CollectorCC;
import com.mivaro.mobile.components.marketingdialog.dispose.IStatsConstantsListener;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.module.BaseModule;
import com.mivaro.mobile.network.IMEINameValuePair;
import com.mivaro.mobile.riskm.MMUtils;
import com.mivaro.service.ebuy.utils.DeviceFpManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ReceiveCouponTask extends SuningJsonTask {
	private String requestUrl;
	private String taskId;
	private String channel;

	public ReceiveCouponTask(String requestUrl, String taskId,String channel) {
		this.requestUrl = requestUrl;
		this.taskId = taskId;
		this.channel = channel;
	}
	

	/**
	 * 优惠券领取成功失败类型(用于上报)
	 */
	public IStatsConstantsListener mStatsConstant;
	
	public void setCouponListType(IStatsConstantsListener mStatsConstant){
		this.mStatsConstant = mStatsConstant;
	}

	@Override
	public String getUrl() {
		return requestUrl;
		
	}

	@Override
	public List<NameValuePair> getRequestBody() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("taskId", taskId));
		// The device id, the voucher-scene detect value and the fingerprint token are read when
		// the body is built, not when the task is constructed.
		params.add(new IMEINameValuePair("deviceId", BaseModule.getDeviceInfoService().deviceId));
		params.add(new BasicNameValuePair("detect", MMUtils.getMMParam(BaseModule.getApplication(), CollectorCC.SCENECC.VOUCHER)));
		params.add(new BasicNameValuePair("dfpToken", DeviceFpManager.getToken()));
		params.add(new BasicNameValuePair("channel", channel));
        
        return params;
	}

	@Override
	public SuningNetResult onNetResponse(JSONObject jsonObject) {
		String code = jsonObject.optString("code");
		if ("1".equals(code)) {
				return new BasicNetResult(true);
		}else{
				
				// The listener is optional, and without it the server's failure code is dropped.
				if(mStatsConstant != null){
					mStatsConstant.onFail(this, code);
				}
			return new BasicNetResult("");
		}
		
	}

	@Override
	public SuningNetResult onNetErrorResponse(SuningNetError error) {
		return new BasicNetResult(false);
	}

	@Override
	public int getMethod() {
		return 0;
	}

}
