/*
 * Fetches the server's current time from a fixed endpoint and returns it as the result data.
 * Success needs both code "1" and a positive currentTime, so {"code":"1","currentTime":0} fails
 * with data 0. Network errors fail with a String as data rather than a Long, so readers should
 * check success before casting.
 */
package com.mivaro.mobile.components.marketingdialog.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.List;

import org.json.JSONObject;

/**
 * 	获取服务器时间
 */

public class CMSGetServerTimeTask extends SuningJsonTask {

	public CMSGetServerTimeTask(){
	}
	
	@Override
	public String getUrl() {
		return SuningUrl.F_M_SUNING_COM + "api/ct.do";
		
	}
	
	@Override
	public List<NameValuePair> getRequestBody() {
		return null;
	}

	@Override
	public SuningNetResult onNetResponse(JSONObject jsonObject) {
		String code = jsonObject.optString("code");
		if ("1".equals(code)) {
			long currentTime = jsonObject
					.optLong("currentTime");
			if (currentTime > 0) {
				return new BasicNetResult(true, currentTime);
			} else {
				return new BasicNetResult(false, Long.valueOf(0));
			}
		} else {
			return new BasicNetResult(false, Long.valueOf(0));
		}
	}

	@Override
	public SuningNetResult onNetErrorResponse(SuningNetError error) {
		return new BasicNetResult(false, "");
	}

	@Override
	public int getMethod() {
		return 0;
	}

}
