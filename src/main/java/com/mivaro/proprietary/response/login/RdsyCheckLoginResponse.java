/*
 * Turns the reply to a check request into Handler messages. The constructor logs the request, and
 * each path through the two callbacks ends in one message: RDSY_NEEDVERIFY_SUCCESS carrying an
 * RdsyTicketDto, or RDSY_NEEDVERIFY_FAILURE carrying a text or nothing. A good body is not used as
 * it arrives: its _x_rdsy_resp_ field is decrypted with AESUtils.rdsyDecrypt and parsed again as
 * JSON before its status is checked.
 */
package com.mivaro.proprietary.response.login;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.utils.AESUtils;
import com.valvavex.net.cn.utils.GZIPUtils;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.login.RdsyTicketDto;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class RdsyCheckLoginResponse extends
        BaseDataResponse<JSONObject> {

    public RdsyCheckLoginResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
        // Logging here records the request before either callback can run.
        NetworkResponseData.write(requestData.getLogRequestInfo());
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
        // This default text is sent only when the error is null or has no networkResponse.
        String strMag = "网络访问异常，请尝试切换网络（移动网络或者WIFI）";
        if(volleyError!=null){
            NetworkResponseData.write(volleyError.toString() +" +inner sms check +");
        }else{
            NetworkResponseData.write(strMag);
        }
        // With an HTTP response, the status code and the body text are appended to the prefix. For
        // example, a 502 with body "x" ends the text with ": 502 x".
        if(volleyError != null && volleyError.networkResponse != null){
            strMag = "网络访问异常，请尝试切换网络（移动网络或者WIFI）网络请求异常: "
                    + volleyError.networkResponse.statusCode + " ";
            if(volleyError.networkResponse.data != null){
                // GZIPUtils.getRealString turns the raw body bytes into text before they are
                // appended.
                String strRealString = GZIPUtils.getRealString(volleyError.networkResponse.data);
                strMag += strRealString;
            }
        }
        sendMessage(strMag, ZsHandleMessage.RDSY_NEEDVERIFY_FAILURE);
    }

    @Override
    public void onResponse(JSONObject responseObj) {
        if(responseObj != null){
            try {
                NetworkResponseData.write(responseObj.toString());
                // The real payload is the encrypted _x_rdsy_resp_ field. If decryption yields an
                // empty string, a failure is sent with no text.
                String strResponse = responseObj.optString("_x_rdsy_resp_");
                strResponse = AESUtils.rdsyDecrypt(strResponse);
                if(!TextUtils.isEmpty(strResponse)){
                    JSONObject resultObj = new JSONObject(strResponse);
                    String strStatus = resultObj.optString("status");
                    String strMsg = resultObj.optString("msg");
                    JSONObject dataObj = resultObj.optJSONObject("data");
                    // Success needs both status COMPLETE and a data object. Any other status, or a
                    // missing data object, sends the server's msg as the failure text. optString
                    // turns absent ticket fields into empty strings.
                    if("COMPLETE".equals(strStatus) && dataObj != null){
                        String riskType = dataObj.optString("riskType");
                        String iarTicket = dataObj.optString("iarTicket");
                        String ticket = dataObj.optString("ticket");
                        RdsyTicketDto rdsyTicket = new RdsyTicketDto();
                        rdsyTicket.setRiskType(riskType);
                        rdsyTicket.setIarTicket(iarTicket);
                        rdsyTicket.setTicket(ticket);
                        sendMessage(rdsyTicket, ZsHandleMessage.RDSY_NEEDVERIFY_SUCCESS);
                    }else{
                        sendMessage(strMsg, ZsHandleMessage.RDSY_NEEDVERIFY_FAILURE);
                    }
                }else{
                    sendEmptyMessage(ZsHandleMessage.RDSY_NEEDVERIFY_FAILURE);
                }
            } catch (Exception e) {
               CommonUtils.setExceptionData(e);
                sendEmptyMessage(ZsHandleMessage.RDSY_NEEDVERIFY_FAILURE);
            }
        }else{
            // A null body is logged and reported as a failure with no text.
            String strResult = "短信检查：服务器异常或者被劫持";
            NetworkResponseData.write(strResult);
            sendEmptyMessage(ZsHandleMessage.RDSY_NEEDVERIFY_FAILURE);
        }
    }

}
