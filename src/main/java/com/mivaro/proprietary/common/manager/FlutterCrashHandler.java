/*
 * Receives method calls from Flutter over a MethodChannel and acts on them natively. A Flutter
 * crash is packed into JSON and passed to CommonUtils.setExceptionData. A cookie sent from Flutter
 * is stored in shared preferences and logged with secrets masked. A login-invalid call clears the
 * session and may start login. Network results are logged as info or error by status code.
 * Dispatch is one switch on the method name, the handler keeps no state of its own, and it never
 * replies through result.
 */
package com.mivaro.proprietary.common.manager;

import android.text.TextUtils;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.RegexUtils;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.fourpager.event.UpdateCookie;
import com.mivaro.proprietary.ui.login.presenter.LoginController;
import com.mivaro.proprietary.ui.login.view.LoginActivity;
import com.mivaro.statistics.CloudytraceStatisticsProcessor;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class FlutterCrashHandler implements MethodChannel.MethodCallHandler {
    /**
     * The two TO_FLUTTER names and CRASH_CHANNEL have no case in onMethodCall, so a call from
     * Flutter with either TO_FLUTTER name is ignored.
     */
    public static final String CRASH_METHOD_UPDATE_COOKIE_FROM_FLUTTER = "proprietary.flutter.io/method/updateCookieFromFlutter";
    public static final String CRASH_METHOD_UPDATE_COOKIE_AND_UA_TO_FLUTTER = "proprietary.flutter.io/method/updateCookieAndUAToFlutter";
    public static final String CRASH_METHOD_UPDATE_IP_TO_FLUTTER = "proprietary.flutter.io/method/updateIpToFlutter";
    public static final String CRASH_METHOD_UPDATE_LOGIN_INVALID = "proprietary.flutter.io/method/updateLoginInvalid";
    private static final String CRASH_METHOD_UPDATE_CRASH = "proprietary.flutter.io/method/updateCrash";
    public static final String CRASH_METHOD_UPLOAD_DATA = "proprietary.flutter.io/method/uploadNetData";
    public static final String CRASH_CHANNEL = "proprietary.flutter.io/crashChannel";
    /**
     * A final field set from a literal is a constant expression, so it can serve as a case label
     * even though it is an instance field.
     */
    private final String ACTION_DONE = "proprietary.flutter.io/method/action_done";


    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        // A call with no arguments is dropped here, except UPDATE_LOGIN_INVALID, which reads no
        // argument and runs without an arguments object.
        if (methodCall.arguments == null && !CRASH_METHOD_UPDATE_LOGIN_INVALID.equals(methodCall.method)){
            return;
        }
        // A method name with no matching case falls through the switch and does nothing.
        switch (methodCall.method) {
            case CRASH_METHOD_UPDATE_CRASH:
                String type = methodCall.argument("type");
                String message = methodCall.argument("message");
                String stack = methodCall.argument("stack");
                // The three fields become the message text of one RuntimeException. Android's
                // JSONObject.put drops a key whose value is null, so a missing stack is simply
                // absent from the message.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("type", type);
                    jsonObject.put("message", message);
                    jsonObject.put("stack", stack);
                    CommonUtils.setExceptionData("Flutter", new RuntimeException(jsonObject.toString()));
                } catch (Exception e) {
                    // If building the JSON fails, the caught exception is reported under the same
                    // "Flutter" tag, so the crash is still recorded.
                    CommonUtils.setExceptionData("Flutter", e);
                }
                break;
            case ACTION_DONE:
                // arguments is non-null here because of the guard at the top. The match is a
                // substring of its toString, so any argument whose text contains the marker posts
                // an UpdateCookie event on the default EventBus.
                if (methodCall.arguments.toString().contains("updateCookie&UA")) {
                    EventBus.getDefault().post(new UpdateCookie());
                }
                break;
            case CRASH_METHOD_UPDATE_COOKIE_FROM_FLUTTER:
                //更新native cookie
                String cookie = methodCall.argument("Cookie");
                // A null or empty cookie leaves the stored login cookie untouched and only logs a
                // placeholder.
                if (!TextUtils.isEmpty(cookie)) {
                    ZSGlobleData.getInstance().getmSharePref().setString("login_cookie", cookie);
                    // The raw cookie is what gets stored, while statistics under key FTN receive
                    // it after RegexUtils.replaceAllSecretData.
                    CloudytraceStatisticsProcessor.setCustomData("info", "FTN", RegexUtils.replaceAllSecretData(cookie), false, true);
                } else {
                    CloudytraceStatisticsProcessor.setCustomData("info", "FTN", "cookie is null", false, true);
                }
                break;
            case CRASH_METHOD_UPDATE_LOGIN_INVALID:
                //重新登入
                ZSGlobleData.getInstance().mCurVersionBean = null;
                ZSGlobleData.getInstance().mCurrentHotDto = null;
                ZSGlobleData.getInstance().getmSharePref().setString("login_cookie", "");
                VolleyNetService.getInstance().stopService();
                // Login is requested only when ActManager.hasCurrentActivity(LoginActivity.class)
                // is false, and both LoginController flags are reset first.
                if (!ActManager.getInstance().hasCurrentActivity(LoginActivity.class)) {
                    LoginController.getInstance(BaseApplication.getInstance()).setFromLogOut(false);
                    LoginController.getInstance(BaseApplication.getInstance()).setFromMain(false);
                    LoginController.getInstance(BaseApplication.getInstance()).reqLoginNewTask();
                }
                break;
            case CRASH_METHOD_UPLOAD_DATA:
                String key = methodCall.argument("key");
                String value = methodCall.argument("value");
                String code = methodCall.argument("code");
                String cookiee = methodCall.argument("cookie");
                // A null or empty value becomes "", so the logged map always has all three keys.
                // key itself gets no default.
                Map<String, String> map = new HashMap<>();
                map.put("value", TextUtils.isEmpty(value) ? "" : value);
                map.put("code", TextUtils.isEmpty(code) ? "" : code);
                map.put("cookie", TextUtils.isEmpty(cookiee) ? "" : cookiee);
                // Only the exact string "200" logs at info, and any other code, null included,
                // logs at error. For example, code "500" with value "x" and no cookie logs a map
                // of value=x, code=500, cookie= at error.
                if ("200".equals(code)) {
                    CloudytraceStatisticsProcessor.setCustomData("info", key, RegexUtils.replaceAllSecretData(map.toString()), false, true);
                } else {
                    CloudytraceStatisticsProcessor.setCustomData("error", key, RegexUtils.replaceAllSecretData(map.toString()), false, true);
                }
                break;
        }
    }

    private static class FlutterException extends Exception {
        private String json;

        public FlutterException(String json) {
            this.json = json;
        }

    }

}
