// Stand-in for the Flutter embedding's BinaryMessenger (io.flutter.plugin.common). No Dart VM runs
// here: a messenger keeps one handler per channel name and passes method calls between the app's
// Java code and whatever plays the Dart side (see DartExecutor).
package io.flutter.plugin.common;

public interface BinaryMessenger {

    /** Registers (or with null removes) the handler that receives calls sent from Dart on this channel. */
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** A call from the Java side to Dart on this channel; callback may be null. */
    void send(String channel, MethodCall call, MethodChannel.Result callback);
}
