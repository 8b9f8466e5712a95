/*
 * Handles a reset request whose reply body is ignored: any success starts a company info query
 * instead. The reply to that query goes to a PersonalCompanyInfoResponse that shares this Handler,
 * is marked as coming from a reset, and is given the stored username. An error whose message
 * contains both errorCode and snapshotId becomes a verification URL sent as WAP_NEED_SNAPSHOT.
 * Other errors, and a URL encoding failure, send WAP_REFRESH_CURRENT_PAGE.
 */
package com.mivaro.proprietary.response.login;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.valvavex.net.cn.volley.response.BaseResponseDispatcher;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.response.more.PersonalCompanyInfoResponse;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ResetFromWapResponse extends BaseResponseDispatcher<String> {

    /**
     * This username is only handed to the chained company info response, and is not otherwise read
     * in this class.
     */
    private String loginProtectUsername;
    /**
     * Kept so that the chained company info response reports to the same receiver as this
     * response.
     */
    private Handler mHandler;

    public ResetFromWapResponse(Handler mHandler, String loginProtectUsername,BaseCookieRequestData requestData) {
        super(mHandler, requestData);
        this.mHandler = mHandler;
        this.loginProtectUsername = loginProtectUsername;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
        try {
            if (volleyError != null && !TextUtils.isEmpty(volleyError.getMessage())) {
                String strErrorInfo = volleyError.getMessage();
                // isSms picks the URL base just as in RegAndLoginResponse. With the code present,
                // the base is mLoginZsProUrl plus a targetUrl parameter holding authStatus,
                // URL-encoded as UTF-8.
                boolean isSms = strErrorInfo.contains("145000000020");
                if (strErrorInfo.contains("errorCode")
                        && strErrorInfo.contains("snapshotId")) {
                    // The ticket runs from just past the first "snapshotId=" to the end of the
                    // message. For example, "snapshotId=q9" yields "q9".
                    int nStart = strErrorInfo.indexOf("snapshotId=");
                    int nEnd = nStart + "snapshotId=".length();
                    StringBuilder window = new StringBuilder();
                    if(isSms) {
                        window.append(SuningUrl.getInstance().mLoginZsProUrl);
                        window.append("targetUrl=");
                        window.append(URLEncoder.encode(SuningUrl.getInstance().authStatus, "utf-8"));
                        window.append("&");
                    }else{
                        // Risk keywords are checked in this order: highRiskAccount or
                        // suspectedHighRiskAccount, then maliciousRegister, then suspiciousLogin.
                        if(strErrorInfo.indexOf("highRiskAccount") > -1 || strErrorInfo.indexOf("suspectedHighRiskAccount") > -1){
                            window.append(SuningUrl.getInstance().mHighRiskUrl);
                        } else if (strErrorInfo.indexOf("maliciousRegister") > -1) {
                            window.append(SuningUrl.getInstance().mMaliciousregUrl);
                        } else if (strErrorInfo.indexOf("suspiciousLogin") > -1){
                            window.append(SuningUrl.getInstance().mLoginProUrl);
                        }
                    }
                    window.append("ticket=");
                    window.append(strErrorInfo.substring(nEnd));
                    sendMessage(window.toString(), ZsHandleMessage.WAP_NEED_SNAPSHOT);
                } else {
                    // A message that lacks errorCode or snapshotId only asks for the current page
                    // to be refreshed.
                    sendEmptyMessage(ZsHandleMessage.WAP_REFRESH_CURRENT_PAGE);
                }
            }else{
                sendEmptyMessage(ZsHandleMessage.WAP_REFRESH_CURRENT_PAGE);
            }
        } catch (UnsupportedEncodingException e) {
            sendEmptyMessage(ZsHandleMessage.WAP_REFRESH_CURRENT_PAGE);
        }
    }

    @Override
    public void onResponse(String response) {
        // The reply text is never read; reaching this callback is enough to start the follow-up
        // query.
        getCompanyInfo();
    }

    private void getCompanyInfo() {
		Map<String, String> data = new HashMap<String, String>();
		// The query is sent with the fixed parameters callback=callback and version=2.
		data.put("callback", "callback");
		data.put("version", "2");
		BaseCookieRequestData<JSONObject> requestData = new BaseCookieRequestData<JSONObject>(
				BaseApplication.getInstance(), data,
				SuningUrl.getInstance().mPersonalQueryCompanyInfoUrl,
				0, JSONObject.class,
				ZSGlobleData.getInstance().mSharePref);
		requestData.setNeedCheckLogin(false);
		PersonalCompanyInfoResponse personalCompanyInfoResponse = new PersonalCompanyInfoResponse(mHandler, requestData);
		// The reset flag and the username are set before the request is built and queued, because
		// the response object is handed over when the request is created and is called once the
		// request completes.
		personalCompanyInfoResponse.setFromReset(true);
		personalCompanyInfoResponse.setUsername(loginProtectUsername);
		CustomGsonRequest<JSONObject> companyRequest = new CustomGsonRequest<>(requestData,
				personalCompanyInfoResponse);
		// The request is queued on the shared VolleyNetService under the "loginTag" tag.
		VolleyNetService.getInstance().addRequest(companyRequest, "loginTag");
	}

}
