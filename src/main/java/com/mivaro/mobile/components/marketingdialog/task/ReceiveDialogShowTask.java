/*
 * Reports that a marketing dialog was shown by calling a callback endpoint whose path contains
 * systemCode. setParam must run before the task executes, since the URL and body are built from
 * those fields. String concatenation puts the text null into the path when systemCode is unset.
 * Both response handlers return null, so a code other than "1" surfaces only through the optional
 * stats listener.
 */
package com.mivaro.mobile.components.marketingdialog.task;

import com.mivaro.mobile.components.marketingdialog.dispose.IStatsConstantsListener;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.utils.SNEncryptionUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ReceiveDialogShowTask extends SuningJsonTask {
	private String activityId;
	private String systemCode;
	private String cusNum;
	private String type;
	private String typeRefId;
	
	public void setParam(String activityId,String cusNum,String type,String typeRefId,String systemCode){
		this.activityId = activityId;
		this.cusNum = cusNum;
		this.type = type;
		this.typeRefId = typeRefId;
		this.systemCode = systemCode;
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
		return SuningUrl.SNTC_SUNING_COM + "sntc-web/api/first/callback/"+systemCode+".do";
		
	}

	@Override
	public List<NameValuePair> getRequestBody() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("activityId", activityId));
		params.add(new BasicNameValuePair("u", cusNum));
		// The token is an MD5 of cusNum joined with a fixed suffix, so it depends only on the
		// value sent as u.
		params.add(new BasicNameValuePair("token", SNEncryptionUtil.getMD5Str(cusNum+"msi")));
		params.add(new BasicNameValuePair("type", type));
		params.add(new BasicNameValuePair("typeRefId", typeRefId));
        return params;
	}

	@Override
	public SuningNetResult onNetResponse(JSONObject jsonObject) {
		String code = jsonObject.optString("code");
		// optString returns an empty string when code is missing, and that also counts as a
		// failure here.
		if (!"1".equals(code)) {
				if(mStatsConstant != null){
					mStatsConstant.onFail(this, code);
				}
		}
		return null;
		
	}

	@Override
	public SuningNetResult onNetErrorResponse(SuningNetError error) {
		// Network errors are not passed to the stats listener.
		return null;
	}

	@Override
	public int getMethod() {
		return 0;
	}

}
