// Stand-in for flutter_boost's FlutterBoostDelegate (com.idlefish.flutterboost): the app's answer to
// the routes a Flutter page pushes or pops.
package com.idlefish.flutterboost;

public interface FlutterBoostDelegate {
    void pushNativeRoute(FlutterBoostRouteOptions options);

    void pushFlutterRoute(FlutterBoostRouteOptions options);

    boolean popRoute(FlutterBoostRouteOptions options);
}
