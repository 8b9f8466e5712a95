/*
 * Sends a request to a caller-supplied URL and reports only whether a response arrived. Any JSON
 * response becomes a successful result and any network error becomes a failed one, and the payload
 * is never read.
 */
package com.mivaro.mobile.components.marketingdialog.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;

import java.util.List;

import org.json.JSONObject;

public class ApsClickTask extends SuningJsonTask {
	private String pidUrl;

	public ApsClickTask(String pidUrl) {
		this.pidUrl = pidUrl;
	}

	@Override
	public String getUrl() {
		return pidUrl;
		
	}
	
	

	@Override
	public List<NameValuePair> getRequestBody() {
		// No parameters are sent, so the whole request is carried by the URL given to the
		// constructor.
		return null;
	}

	@Override
	public SuningNetResult onNetResponse(JSONObject jsonObject) {
		return new BasicNetResult(true);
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
