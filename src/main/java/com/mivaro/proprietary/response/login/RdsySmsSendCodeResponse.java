/*
 * Handles the reply to an SMS code send request in the same way as the check response, using the
 * RDSY_SENDSMS_SUCCESS and RDSY_SENDSMS_FAILURE codes. The constructor logs the request. The
 * body's _x_rdsy_resp_ field is decrypted with AESUtils.rdsyDecrypt and parsed as JSON. On success
 * the Handler gets a LoginTicketDto that holds the ticket and a user-facing text built from the
 * counters in the reply. Network errors, null bodies, empty decryptions and parse exceptions each
 * end in a failure message.
 */
package com.mivaro.proprietary.response.login;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.utils.AESUtils;
import com.valvavex.net.cn.utils.GZIPUtils;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.login.LoginTicketDto;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class RdsySmsSendCodeResponse extends BaseDataResponse<JSONObject> {

    public RdsySmsSendCodeResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
        NetworkResponseData.write(requestData.getLogRequestInfo());
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
        // The default text is kept only when the error is null or carries no networkResponse.
        String strMag = "网络访问异常，请尝试切换网络（移动网络或者WIFI）";
        if(volleyError != null){
            NetworkResponseData.write(volleyError.toString() +" +inner sms send code +");
        }else{
            NetworkResponseData.write(strMag);
        }
        // The HTTP status code and the body text, decoded by GZIPUtils.getRealString, are
        // appended. For example, a 429 with body "busy" ends the text with ": 429 busy".
        if (volleyError != null && volleyError.networkResponse != null) {
            strMag = "网络访问异常，请尝试切换网络（移动网络或者WIFI）网络请求异常: "
                    + volleyError.networkResponse.statusCode + " ";
            if(volleyError.networkResponse.data != null){
                String strRealString = GZIPUtils.getRealString(volleyError.networkResponse.data);
                strMag += strRealString;
            }
        }
        sendMessage(strMag, ZsHandleMessage.RDSY_SENDSMS_FAILURE);
    }

    @Override
    public void onResponse(JSONObject responseObj) {
        if(responseObj != null){
            try {
                NetworkResponseData.write(responseObj.toString());
                // A missing field becomes an empty string before decryption. If the decrypted
                // result is empty, the failure is sent with no text.
                String strResponse = responseObj.optString("_x_rdsy_resp_");
                strResponse = AESUtils.rdsyDecrypt(strResponse);
                if(!TextUtils.isEmpty(strResponse)){
                    JSONObject resultObj = new JSONObject(strResponse);
                    String strStatus = resultObj.optString("status");
                    String strMsg = resultObj.optString("msg");
                    JSONObject dataObj = resultObj.optJSONObject("data");
                    // The data object is tested before the status, so a missing data object and a
                    // non-COMPLETE status both send the server's msg as RDSY_SENDSMS_FAILURE.
                    if(dataObj !=null) {
                        String seqNum = dataObj.optString("seqNum");
                        String lessTimes = dataObj.optString("lessTimes");
                        String ticket = dataObj.optString("ticket");
                        if("COMPLETE".equals(strStatus)){
                            LoginTicketDto loginTickets = new LoginTicketDto();
                            // seqNum and lessTimes are placed in the text exactly as returned,
                            // without being parsed. For example, "1" and "4" report one SMS sent
                            // and four chances left today. A missing field shows up as an empty
                            // gap in the text.
                            loginTickets.setMsg("短信已发" + seqNum + "条，今日还剩下" + lessTimes + "次机会");
                            loginTickets.setTicket(ticket);
                            sendMessage(loginTickets, ZsHandleMessage.RDSY_SENDSMS_SUCCESS);
                        }else{
                            sendMessage(strMsg, ZsHandleMessage.RDSY_SENDSMS_FAILURE);
                        }
                    }else{
                        sendMessage(strMsg, ZsHandleMessage.RDSY_SENDSMS_FAILURE);
                    }
                }else{
                    sendEmptyMessage(ZsHandleMessage.RDSY_SENDSMS_FAILURE);
                }
            } catch (Exception e) {
                CommonUtils.setExceptionData(e);
                sendEmptyMessage(ZsHandleMessage.RDSY_SENDSMS_FAILURE);
            }
        }else{
            // A null body is logged and sent as a failure with no text.
            String strResult = "短信验证：服务器异常或者被劫持";
            NetworkResponseData.write(strResult);
            sendEmptyMessage(ZsHandleMessage.RDSY_SENDSMS_FAILURE);
        }
    }

}
