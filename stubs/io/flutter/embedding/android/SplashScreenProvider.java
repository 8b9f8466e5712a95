// Stand-in for the Flutter embedding's SplashScreenProvider (io.flutter.embedding.android).
package io.flutter.embedding.android;

public interface SplashScreenProvider {
    SplashScreen provideSplashScreen();
}
