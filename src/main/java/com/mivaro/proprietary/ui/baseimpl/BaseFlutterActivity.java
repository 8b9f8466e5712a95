/*
 * Hosts one Flutter page inside a native activity. onCreate takes the route name from the
 * launching intent, gathers extra arguments only for the verification-code route, and reports and
 * finishes when the route is empty. loadViewLayout sets the layout that holds the base container.
 * processLogic builds a FlutterBoost fragment on the cached engine for that route and places it in
 * the container. provideSplashScreen supplies a splash drawable read from this activity's manifest
 * meta-data.
 */
package com.mivaro.proprietary.ui.baseimpl;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.containers.FlutterBoostFragment;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.ZSFlutterMoreBusinessFragment;
import com.mivaro.proprietary.common.utils.CommonUtils;

import io.flutter.embedding.android.DrawableSplashScreen;
import io.flutter.embedding.android.SplashScreen;
import io.flutter.embedding.android.SplashScreenProvider;
import io.flutter.embedding.engine.FlutterEngine;

import java.util.HashMap;
import java.util.Map;

public class BaseFlutterActivity extends BaseAppcompatActivity implements SplashScreenProvider {
    /**
     * Route name from the intent extra under ROUTER; it stays null when the intent is null or has
     * no such extra.
     */
    private String router;
    public FragmentManager mFragmentManager;
    protected FlutterEngine mFlutterEngine;
    /**
     * Non-null only for the "verityCodePage" route, and processLogic uses that to decide whether
     * to attach URL parameters.
     */
    protected Map<String, Object> params;
    public static final String ROUTER = "router";
    protected static final String SPLASH_SCREEN_META_DATA_KEY = "io.flutter.embedding.android.SplashScreenDrawable";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            router = intent.getStringExtra(ROUTER);
        }
        // The constant comes first in equals, so a null router simply fails the match instead of
        // throwing.
        if ("verityCodePage".equals(router)) {
            params = new HashMap<>();
            params.put("reviewerMobile", intent.getStringExtra("reviewerMobile"));
            params.put("verifyTips", intent.getStringExtra("verifyTips"));
        }
        // finish() only schedules the close, so execution still continues into super.onCreate
        // below.
        if (TextUtils.isEmpty(router)) {
            CommonUtils.setExceptionData(new RuntimeException("Router name must not be empty"));
            finish();
        }
        // Routing state is filled in before super.onCreate, so any hook it triggers already sees
        // router and params.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewById() {
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void processLogic() {
        mFragmentManager = getSupportFragmentManager();
        mFragmentManager.beginTransaction();
        mFlutterEngine = FlutterBoost.instance().getEngine();
        if (params != null) {
            // With urlParam, the reviewer mobile and tips from the intent go to the Flutter page
            // as route arguments.
            ZSFlutterMoreBusinessFragment mPage = (ZSFlutterMoreBusinessFragment) new FlutterBoostFragment.CachedEngineFragmentBuilder(ZSFlutterMoreBusinessFragment.class)
                    .url(router).urlParam(params).build();
            // replace removes whatever fragment is already in baseContainer before the page is
            // added and committed.
            mFragmentManager.beginTransaction().replace(R.id.baseContainer, mPage).show(mPage).commit();
        } else {
            ZSFlutterMoreBusinessFragment mPage = (ZSFlutterMoreBusinessFragment) new FlutterBoostFragment.CachedEngineFragmentBuilder(ZSFlutterMoreBusinessFragment.class)
                    .url(router).build();
            mFragmentManager.beginTransaction().replace(R.id.baseContainer, mPage).show(mPage).commit();
        }
        mFlutterEngine = FlutterBoost.instance().getEngine();
    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_base_flutter);
    }

    @Override
    public SplashScreen provideSplashScreen() {
        Drawable manifestSplashDrawable = getSplashScreenFromManifest();
        if (manifestSplashDrawable != null) {
            // The 500 ms is the crossfade time from splash to Flutter content; CENTER keeps the
            // drawable at its own size.
            return new DrawableSplashScreen(manifestSplashDrawable, ImageView.ScaleType.CENTER, 500L);
        } else {
            // Returning null means no splash is shown.
            return null;
        }
    }

    private Drawable getSplashScreenFromManifest() {
        try {
            Bundle metaData = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA | PackageManager.GET_ACTIVITIES).metaData;
            // Bundle.getInt returns 0 for a missing key, so the id is null only when there is no
            // meta-data at all, and 0 is treated as absent below.
            Integer splashScreenId = metaData != null ? metaData.getInt(SPLASH_SCREEN_META_DATA_KEY) : null;
            // Above Lollipop the theme-aware getDrawable overload is used, so theme attributes in
            // the drawable resolve.
            return splashScreenId != null && splashScreenId != 0
                    ? Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP
                    ? getResources().getDrawable(splashScreenId, getTheme())
                    : getResources().getDrawable(splashScreenId)
                    : null;
        } catch (PackageManager.NameNotFoundException e) {
            // The error is recorded and the activity goes on without a splash.
            CommonUtils.setExceptionData(e);
            return null;
        }
    }

    public String getRouter() {
        return router;
    }

}
