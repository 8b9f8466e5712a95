/*
 * Decides how FlutterBoost opens pages: native-page pushes go to pushNativeRoute, Flutter-page
 * pushes go to pushFlutterRoute, and pops go to popRoute. Native pushes for one intention-creation
 * page name become router navigations, with arguments checked and copied into a Bundle. Every
 * other native name opens MainActivity for a result. Flutter pushes launch an activity on the
 * cached engine, choosing an opaque or transparent container from the route options.
 */
package com.mivaro.proprietary.common.manager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bun.miitmdid.content.ContextKeeper;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostDelegate;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.ARouterUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.main.MainActivity;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;

import java.util.Map;

public class ZSFlutterBoostDelegate implements FlutterBoostDelegate {

    @Override
    public void pushNativeRoute(FlutterBoostRouteOptions options) {
        String pageName = options.pageName();
        Map<String, Object> params = options.arguments();

        // This is an exact string match; any other page name falls through to MainActivity.
        if (pageName.equals("zsplatform://page/createintention")) {
            String cmmdtyCode = (String) params.get("cmmdtyCode");
            // With no commodity code, the general wish page opens with no arguments; with a code,
            // the name and reason are also required.
            if (cmmdtyCode == null || cmmdtyCode.isEmpty()) {
                ARouterUtils.navigation("/activity/createAllWish");
            } else {
                String cmmdtyName = (String) params.get("cmmdtyName");
                String mainImageUrl = (String) params.get("mainImageUrl");
                String submitReason = (String) params.get("submitReason");
                String shopCode = (String) params.get("shopCode");
                // cmmdtyCode is already known to be non-empty here, so the check turns on
                // cmmdtyName and submitReason; mainImageUrl and shopCode are copied even when
                // null.
                if (TextUtils.isEmpty(cmmdtyCode) || TextUtils.isEmpty(cmmdtyName) || TextUtils.isEmpty(submitReason)) {
                    ToastUtils.show(ContextKeeper.getApplicationContext(), R.string.product_exception);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("cmmdtyCode", cmmdtyCode);
                    bundle.putString("cmmdtyName", cmmdtyName);
                    bundle.putString("mainImageUrl", mainImageUrl);
                    bundle.putString("submitReason", submitReason);
                    bundle.putString("shopCode", shopCode);
                    ARouterUtils.navigation("/activity/createWishByProduct", bundle);
                }
            }
        } else {
            Intent i = new Intent(FlutterBoost.instance().currentActivity(), MainActivity.class);
            // The request code from the options is passed on so the result returns to the current
            // activity.
            FlutterBoost.instance().currentActivity().startActivityForResult(i, options.requestCode());
        }
    }

    @Override
    public void pushFlutterRoute(FlutterBoostRouteOptions options) {
        // opaque() chooses both the activity class and the background mode, so a non-opaque route
        // gets ZSTransparencyPageActivity with a transparent background.
        Class<? extends FlutterBoostActivity> activityMode = options.opaque() ? FlutterBoostActivity.class : ZSTransparencyPageActivity.class;
        // destroyEngineWithActivity(false) keeps the shared cached engine alive when this activity
        // finishes.
        FlutterBoostActivity.CachedEngineIntentBuilder builder = new FlutterBoostActivity.CachedEngineIntentBuilder(activityMode)
                .destroyEngineWithActivity(false)
                .uniqueId(options.uniqueId())
                .backgroundMode(options.opaque() ? FlutterActivityLaunchConfigs.BackgroundMode.opaque : FlutterActivityLaunchConfigs.BackgroundMode.transparent)
                .url(options.pageName())
                .urlParams(options.arguments());
        Intent intent = builder.build(FlutterBoost.instance().currentActivity());
        FlutterBoost.instance().currentActivity().startActivity(intent);
    }

    @Override
    public boolean popRoute(FlutterBoostRouteOptions options) {
        // Returns false for every pop.
        return false;
    }
}
