// Stand-in for the Flutter embedding's FlutterMain (io.flutter.view). There is no native Flutter
// library to load or Dart snapshot to unpack, so initialisation has nothing to do.
package io.flutter.view;

import android.content.Context;

public class FlutterMain {

    public static void startInitialization(Context applicationContext) {
    }
}
