package com.mivaro.proprietary.common.manager;

import com.idlefish.flutterboost.containers.FlutterBoostActivity;

/**
 * Container of the Flutter pages that FlutterBoost pushes as not opaque (ZSFlutterBoostDelegate):
 * a FlutterBoostActivity whose window is translucent (theme in the manifest), so the page below
 * shows through.
 */
public class ZSTransparencyPageActivity extends FlutterBoostActivity {
}
