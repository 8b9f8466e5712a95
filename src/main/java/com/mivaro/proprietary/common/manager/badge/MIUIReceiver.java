/*
 * Xiaomi push SDK receiver that checks its inputs and passes events on to the static callbacks in
 * YxPushManager. Each message is first converted into a YxMessage. Pass-through messages and
 * notification arrivals both go to onMessageReceive, while clicks go to onNotificationClicked. A
 * successful registration stores the regId in shared preferences under SpConstants.SP_DEVICE_TOKEN
 * before it reports success; any other outcome is reported as a registration failure.
 */
package com.mivaro.proprietary.common.manager.badge;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.valvavex.net.cn.common.SpConstants;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.yxpush.lib.YxPushManager;
import com.yxpush.lib.bean.YxMessage;
import com.yxpush.lib.utils.YxLogUtils;
import com.yxpush.lib.utils.YxMessageUtils;

import java.util.List;

/**
 * 描述：小米手机推送事件接收
 */
public class MIUIReceiver extends PushMessageReceiver {
    /**
     * Log tag used for every warning and debug line in this receiver.
     */
    public static final String TAG = "YXPushMiReceiver";

    /**
     * 响应服务端透传消息回调
     *
     * @param context
     * @param message
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        // A null context or message is only logged; nothing is forwarded.
        if (context == null) {
            YxLogUtils.w(TAG, "[onReceivePassThroughMessage] 传入 Context 为空");
            return;
        }
        if (message == null) {
            YxLogUtils.w(TAG, "[onReceivePassThroughMessage] 传入 MiPushMessage 为空");
            return;
        }
        YxLogUtils.d(TAG, "[onReceivePassThroughMessage] 服务端透传消息到达处理");
        YxMessage push = YxMessageUtils.initYxMessageFromMi(message);
        // Pass-through data is delivered on the same path as arrived notifications below.
        YxPushManager.mMiPushMessageReceiver.onMessageReceive(context, push);
    }


    /**
     * 响应通知栏消息点击后触发的回调
     *
     * @param context
     * @param message
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        if (context == null) {
            YxLogUtils.w(TAG, "[onNotificationMessageClicked] 传入 Context 为空");
            return;
        }
        if (message == null) {
            YxLogUtils.w(TAG, "[onNotificationMessageClicked] 传入 MiPushMessage 为空");
            return;
        }
        YxLogUtils.d(TAG, "[onNotificationMessageClicked] 通知栏消息点击事件处理");
        YxMessage push = YxMessageUtils.initYxMessageFromMi(message);
        // Clicks are the only events sent to onNotificationClicked.
        YxPushManager.mMiPushMessageReceiver.onNotificationClicked(context, push);
    }

    /**
     * 响应通知栏消息到达的回调
     *
     * @param context
     * @param message
     */
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        if (context == null) {
            YxLogUtils.w(TAG, "[onNotificationMessageArrived] 传入 Context 为空");
            return;
        }
        if (message == null) {
            YxLogUtils.w(TAG, "[onNotificationMessageArrived] 传入 MiPushMessage 为空");
            return;
        }
        // The full message, as given by its toString, is written to the debug log.
        YxLogUtils.d(TAG, "[onNotificationMessageArrived] 通知栏消息 = " + message.toString());
        YxMessage push = YxMessageUtils.initYxMessageFromMi(message);
        // Arrival uses the same handler as pass-through messages, so onMessageReceive gets both
        // kinds with no distinguishing method.
        YxPushManager.mMiPushMessageReceiver.onMessageReceive(context, push);
    }

    /**
     * 获取小米推送 regId 的回调
     *
     * @param context
     * @param message
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        if (context == null) {
            YxLogUtils.w(TAG, "[onReceiveRegisterResult] 传入 Context 为空");
            return;
        }
        if (message == null) {
            YxLogUtils.w(TAG, "[onReceiveRegisterResult] 传入 MiPushMessage 为空");
            return;
        }
        // Success needs both the "register" command and result code 0. Any other command result
        // that reaches here also goes to the failure branch and is reported as a registration
        // failure.
        if ("register".equals(message.getCommand()) && (message.getResultCode() == 0L)) {
            String regId = null;
            List<String> list = message.getCommandArguments();
            // The regId is the first command argument; an empty or missing list leaves it null.
            if (null != list && list.size() > 0) {
                regId = list.get(0);
            }
            if (!TextUtils.isEmpty(regId)) {
                YxLogUtils.d(TAG, "[onReceiveRegisterResult] 小米 RegId = " + regId);
                // The token is saved before the success callback runs.
                ZSGlobleData.getInstance().getmSharePref().setString(SpConstants.SP_DEVICE_TOKEN, regId);
                YxPushManager.mMiPushRegisterResultReceiver.onPushRegisterSuccess(regId);
            } else {
                // A successful result with an empty regId is reported with code "-1".
                String errorCode = String.valueOf(-1);
                YxPushManager.mMiPushRegisterResultReceiver.onPushRegisterFailure(errorCode, "小米 RegId 为空");
            }

        } else {
            // The SDK's result code is passed as a string, along with its reason text.
            YxPushManager.mMiPushRegisterResultReceiver.onPushRegisterFailure(String.valueOf(message.getResultCode()), message.getReason());
        }
    }

    /**
     * Results of other commands are ignored.
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
    }
}
