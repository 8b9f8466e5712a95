/*
 * Builds a push message from the data string of the intent that launches this activity and passes
 * it, with the application instance, to NotificationsUtils.clickNotification. The public parser
 * keeps the text after "<msgKey>=" and hands it to the private overload, which reads JSON fields
 * into a YxMessage. Empty input and JSON errors come back as a message built with error(...)
 * instead of an exception.
 */
package com.mivaro.proprietary;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.mivaro.proprietary.common.utils.NotificationsUtils;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.yxpush.lib.bean.YxMessage;
import com.yxpush.lib.utils.YxLogUtils;

import org.json.JSONObject;

public class PushActivity extends AppCompatActivity {

    private final static String TAG = "YXPUSH__MSG";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        if(intent != null){
            // "YXInfo" is the key whose value in the data string holds the JSON payload.
            YxMessage msg = initYXMessageFromHuaWei(intent, "YXInfo");

            NotificationsUtils.clickNotification(
                    BaseApplication.getInstance(),
                    msg
           );

        }
    }

    /**
     * 解析华为智能推送
     * @param intent   华为SDK 转换成带参数的intent
     * @param msgKey   华为自定义 msgKey
     */
    public static YxMessage initYXMessageFromHuaWei(Intent intent , final String msgKey) {
        if(intent == null || TextUtils.isEmpty(intent.getDataString()) ) {
            return new YxMessage.Builder().error("华为推送内容为空").build();
        }
        if(TextUtils.isEmpty(msgKey)) {
            return new YxMessage.Builder().error("华为自定义 msgKey 为空").build();
        }

        String data = intent.getDataString();

        YxLogUtils.i(TAG ,"[initYXMessageFromHuaWei] 华为 intent.getDataString() = " + intent.getDataString() );

        // Everything after the key to the end of the string is kept. For "x?YXInfo={...}" the
        // index is 2 and regx has length 7, so substring(9) starts at the opening brace.
        String regx = msgKey + "=";
        int start =  regx.length();
        int index = data.indexOf(regx);
        if(index >= 0) {
            data = data.substring(index+start);
        } else {
            // A missing key leaves the payload empty, which the private overload returns as an
            // empty-content error.
            data = "";
        }
        return initYXMessageFromHuaWei(data);
    }

    private static YxMessage initYXMessageFromHuaWei(String message) {
        YxLogUtils.i(TAG ,"[initYXMessageFromHuaWei] 初始化华为 Message 为 YXMessage ");
        YxLogUtils.i(TAG ,"[initYXMessageFromHuaWei] 华为 message = " + message );

        if(TextUtils.isEmpty(message))
            return new YxMessage.Builder().error("华为报文内容为空").build();

        String title = "";
        String alert  ="";
        String badge  = "";
        String image = "";
        String sound = "";
        String action  = "";
        String actionParam = "";
        String actionType  = "";
        String upnsId  = "";
        String msgId  = "";
        try{

            JSONObject jMessage = new JSONObject(message);
            // If "message" is absent, jObject is null and the optString call below throws
            // NullPointerException, which the catch turns into a parse-error message.
            JSONObject jObject = jMessage.optJSONObject("message");
            JSONObject jCustom = null;

            title = jObject.optString("title","");
            alert = jObject.optString("alert","");
            badge = jObject.optString("badge","");
            // action, actionParam, actionType, upns-id and msg-id come only from this nested
            // object and stay empty when it is missing.
            jCustom = jObject.optJSONObject("customized");

            if(null != jCustom) {
                action  = jCustom.optString("action","");
                actionParam   = jCustom.optString("actionParam","");
                actionType   = jCustom.optString("actionType","");
                upnsId   = jCustom.optString("upns-id","");
                msgId   = jCustom.optString("msg-id","");
            }
        }catch (Exception e) {
            YxLogUtils.i(TAG ,"[initYXMessageFromHuaWei] 云信2.0报文解析失败：" + e );
           return new YxMessage.Builder().error("报文解析失败："+e .toString()+"报文内容："+message).build();
        }

        // image and sound are never read from the payload, so they are built as empty strings.
        return new YxMessage.Builder()
                .title(title)
                .alert(alert)
                .badge(badge)
                .image(image)
                .sound(sound)
                .action(action)
                .actionParam(actionParam)
                .actionType(actionType)
                .upnsId(upnsId)
                .upnsId(upnsId)
                .msgId(msgId)
                .build();
    }
}
