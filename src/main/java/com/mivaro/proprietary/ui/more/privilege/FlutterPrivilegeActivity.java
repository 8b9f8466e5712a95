/*
 * Shows a Flutter page under a privilege title and opens a named method channel on its engine, so
 * Dart code can ask the activity to close itself. The channel is created in processLogic after
 * super.processLogic(), and its handler is detached in onDestroy.
 */
package com.mivaro.proprietary.ui.more.privilege;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.ui.baseimpl.BaseFlutterActivity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class FlutterPrivilegeActivity extends BaseFlutterActivity implements MethodChannel.MethodCallHandler {

    private MethodChannel methodChannel;

    private static final String CHANNEL_NAME = "proprietary.flutter.io/method/privilege_page";

    private static final String METHOD_FINISH_ACTIVITY = "proprietary.flutter.io/method/privilege/finishActivity";

    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_pageid_350));
        super.processLogic();

        // mFlutterEngine is read here, after super.processLogic() has run; the channel name has to
        // match the one used on the Dart side.
        methodChannel = new MethodChannel(mFlutterEngine.getDartExecutor().getBinaryMessenger(), CHANNEL_NAME);
        methodChannel.setMethodCallHandler(this);
    }

    @Override
    protected void onDestroy() {
        // Clearing the handler stops channel calls from reaching this activity once it is being
        // destroyed.
        if (methodChannel != null) {
            methodChannel.setMethodCallHandler(null);
        }
        super.onDestroy();
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        try {
            // Any other method name is ignored. The result is never answered, not even for the
            // finish call.
            if (METHOD_FINISH_ACTIVITY.equals(call.method)) {
                finish();
            }
        } catch (Exception e) {
            CommonUtils.setExceptionData(e);
        }
    }
}
