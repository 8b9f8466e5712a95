/*
 * Flutter page whose only native action is closing itself. After the base setup creates the
 * engine, it opens a MethodChannel on the engine's binary messenger and handles calls there. A
 * finish-activity call closes the activity. The handler is detached in onDestroy before the base
 * teardown.
 */
package com.mivaro.proprietary.ui.flutterpage;

import com.mivaro.proprietary.ui.baseimpl.BaseFlutterActivity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class FlutterCommonPageActivity extends BaseFlutterActivity implements MethodChannel.MethodCallHandler {

    private static final String CHANNEL_NAME = "";
    private static final String METHOD_FINISH_ACTIVITY = "";

    private MethodChannel methodChannel;

    @Override
    protected void processLogic() {
        super.processLogic();
        // This depends on super.processLogic() having prepared mFlutterEngine, which is why the
        // super call comes first.
        methodChannel = new MethodChannel(mFlutterEngine.getDartExecutor().getBinaryMessenger(), CHANNEL_NAME);
        methodChannel.setMethodCallHandler(this);
    }

    @Override
    protected void onDestroy() {
        if (methodChannel != null) {
            // Detaching first stops Dart calls from reaching this activity while it is being
            // destroyed.
            methodChannel.setMethodCallHandler(null);
        }
        super.onDestroy();
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Any other method name is ignored, and no result is ever sent back to Dart.
        switch (call.method) {
            case METHOD_FINISH_ACTIVITY:
                finish();
                break;
        }
    }
}
