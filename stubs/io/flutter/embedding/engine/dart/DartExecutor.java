// Stand-in for the Flutter embedding's DartExecutor (io.flutter.embedding.engine.dart). No Dart code
// runs: its messenger keeps the app's channel handlers, delivers calls made as if from Dart
// (deliver) to them, and keeps the calls the app sends towards Dart (getSentCalls), which nothing
// answers.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private final List<String> sentChannels = new ArrayList<>();
    private final List<MethodCall> sentCalls = new ArrayList<>();

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    @Override
    public void send(String channel, MethodCall call, MethodChannel.Result callback) {
        sentChannels.add(channel);
        sentCalls.add(call);
        if (callback != null) {
            callback.notImplemented();
        }
    }

    /** Delivers a call as the Dart side would; with no handler on the channel the result gets notImplemented. */
    public void deliver(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            result.notImplemented();
        } else {
            handler.onMethodCall(call, result);
        }
    }

    /** The calls sent towards Dart on channel, oldest first. */
    public List<MethodCall> getSentCalls(String channel) {
        List<MethodCall> calls = new ArrayList<>();
        for (int i = 0; i < sentCalls.size(); i++) {
            if (sentChannels.get(i).equals(channel)) {
                calls.add(sentCalls.get(i));
            }
        }
        return calls;
    }
}
