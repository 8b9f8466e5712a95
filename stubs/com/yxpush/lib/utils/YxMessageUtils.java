// Stand-in for the YunXin push library's message helper (com.yxpush.lib.utils): turns a Xiaomi push
// into a YxMessage. Title and description are the Xiaomi message's; the click target comes from
// the "customized" object of its JSON content, as in the YunXin payload.
package com.yxpush.lib.utils;

import android.text.TextUtils;

import com.xiaomi.mipush.sdk.MiPushMessage;
import com.yxpush.lib.bean.YxMessage;

import org.json.JSONObject;

public class YxMessageUtils {

    public static YxMessage initYxMessageFromMi(MiPushMessage message) {
        if (message == null) {
            return new YxMessage.Builder().error("小米推送内容为空").build();
        }
        YxMessage.Builder builder = new YxMessage.Builder()
                .title(message.getTitle())
                .alert(message.getDescription())
                .msgId(message.getMessageId());
        String content = message.getContent();
        if (TextUtils.isEmpty(content)) {
            return builder.build();
        }
        try {
            JSONObject jContent = new JSONObject(content);
            JSONObject jCustom = jContent.optJSONObject("customized");
            if (jCustom == null) {
                jCustom = jContent;
            }
            builder.action(jCustom.optString("action", ""))
                    .actionParam(jCustom.optString("actionParam", ""))
                    .actionType(jCustom.optString("actionType", ""))
                    .upnsId(jCustom.optString("upns-id", ""));
            if (jContent.has("badge")) {
                builder.badge(jContent.optString("badge", ""));
            }
        } catch (Exception e) {
            return new YxMessage.Builder().error("报文解析失败：" + e + "报文内容：" + content).build();
        }
        return builder.build();
    }
}
