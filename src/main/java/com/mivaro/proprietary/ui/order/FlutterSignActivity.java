/*
 * Hosts a Flutter signing page and passes the finished signature back to the screen that opened
 * it. The launching intent's "from" extra and its "param" extra are stored in key, param and
 * mapParam, and those same fields are read when the Dart side reports completion over the method
 * channel. A FlutterBoost fragment on the shared cached engine shows the "signPage" route, and the
 * channel is attached to that engine's messenger so that calls from Dart reach onMethodCall. On
 * completion the signId is packed with the caller's data into a result intent whose result code
 * depends on key, and the activity then finishes. The back key closes the page without setting a
 * result.
 */
package com.mivaro.proprietary.ui.order;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.containers.FlutterBoostFragment;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.main.FlutterNoticeFragment;

import io.flutter.embedding.android.DrawableSplashScreen;
import io.flutter.embedding.android.FlutterFragment;
import io.flutter.embedding.android.SplashScreen;
import io.flutter.embedding.android.SplashScreenProvider;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class FlutterSignActivity extends BaseAppcompatActivity implements MethodChannel.MethodCallHandler, SplashScreenProvider {

    /**
     * Bound to the FlutterBoost engine's messenger; its handler is cleared in onDestroy so the
     * engine stops calling into a destroyed activity.
     */
    private MethodChannel mMethodChannel;
    private FrameLayout mFlutterLayout;
    private final String SIGN_METHOD_STR = "proprietary.flutter.io/method/more/sign";
    /**
     * The method name the Dart side invokes on this channel when signing is complete; it is the
     * only case onMethodCall acts on.
     */
    private final String SIGN_METHOD_COMPLATE = "proprietary.flutter.io/method/more/sign/complate";
    /**
     * The "from" extra; it decides which param field is filled and which result code is returned.
     */
    private String key;
    private String param;
    protected static final String SPLASH_SCREEN_META_DATA_KEY = "io.flutter.embedding.android.SplashScreenDrawable";
    private FlutterFragment fragment;
    private FragmentManager fragmentManager;
    private FlutterEngine flutterEngine;
    /**
     * Filled only for callers that pass a HashMap; "signId" is added to this same map before it is
     * sent back.
     */
    private HashMap<String, String> mapParam;

    @Override
    protected void processLogic() {
        initFlutterView();
        Intent intent = getIntent();
        key = intent.getStringExtra("from");
        // "listOrder" passes a plain string, the four callers on the next branch pass a HashMap,
        // and "h5" passes neither because only signId is returned for it.
        if (key.equals("listOrder")) {
            param = intent.getStringExtra("param");
        } else if (key.equals("orderDetail") || key.equals("signleDetail") || key.equals("home") || key.equals("buqian")){
            mapParam = (HashMap<String, String>) intent.getSerializableExtra("param");
        }
    }

    @Override
    protected void onClickEvent(View v) {

    }

    private void initFlutterView() {
        // The channel must be registered on the shared engine before Dart reports completion,
        // otherwise the call would have no handler.
        mMethodChannel = new MethodChannel(FlutterBoost.instance().getEngine().getDartExecutor().getBinaryMessenger(), SIGN_METHOD_STR);
        mMethodChannel.setMethodCallHandler(this);
        fragmentManager = getSupportFragmentManager();
        // Builds the fragment on the cached FlutterBoost engine and opens the "signPage" route,
        // placing it in the flutter_container view from the content layout.
        fragment = new FlutterBoostFragment.CachedEngineFragmentBuilder(FlutterNoticeFragment.class)
                .url("signPage")
                .build();
        fragmentManager.beginTransaction()
                .replace(R.id.flutter_container, fragment)
                .show(fragment)
                .commit();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    protected void onDestroy() {
        if (mMethodChannel != null) {
            mMethodChannel.setMethodCallHandler(null);
        }
        super.onDestroy();
    }

    @Override
    protected void loadViewLayout() {
        isChangeColor(true);
        //修改状态栏颜色
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(Color.TRANSPARENT);

            }
        }
        setContentView(R.layout.activity_flutter_home_notice);
    }

    @Override
    protected void findViewById() {
        mFlutterLayout = (FrameLayout) findViewById(R.id.flutter_container);
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        // The arguments are cast to a Map before the method name is checked, so every call on this
        // channel is expected to carry a map argument.
        String signId = (String) ((Map) call.arguments()).get("signId");
        Intent intent = new Intent();
        switch (call.method) {
            // Result codes by caller: listOrder 300, orderDetail 301, home 302, signleDetail 303,
            // buqian 304, h5 305. For example, from "home" with map {a=b} and signId "s1", the
            // result is 302 with param {a=b, signId=s1}.
            case SIGN_METHOD_COMPLATE:
                //使用签名结果
                if (key.equals("listOrder")) {
                    intent.putExtra("param", param);
                    intent.putExtra("signId", signId);
                    this.setResult(300, intent);
                } else if (key.equals("orderDetail")) {
                    mapParam.put("signId", signId);
                    intent.putExtra("param", mapParam);
                    this.setResult(301, intent);
                } else if (key.equals("home")) {
                    mapParam.put("signId", signId);
                    intent.putExtra("param", mapParam);
                    this.setResult(302, intent);
                } else  if (key.equals("signleDetail")) {
                    mapParam.put("signId", signId);
                    intent.putExtra("param", mapParam);
                    this.setResult(303, intent);
                }else  if (key.equals("buqian")) {
                    mapParam.put("signId", signId);
                    intent.putExtra("param", mapParam);
                    this.setResult(304, intent);
                }else if (key.equals("h5")) {
                    intent.putExtra("signId", signId);
                    this.setResult(305, intent);
                }
                // Finishes for every key, including keys with no branch, which close the page
                // without a result.
                finish();
                break;
            default:
                break;
        }
    }

    //关闭本页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes without calling setResult, so the caller gets Android's default
        // cancelled result and no signId.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public SplashScreen provideSplashScreen() {
        Drawable manifestSplashDrawable = getSplashScreenFromManifest();
        if (manifestSplashDrawable != null) {
            // Centers the manifest drawable and cross-fades it out over 500 ms; a null return
            // leaves the Flutter content without a splash.
            return new DrawableSplashScreen(manifestSplashDrawable, ImageView.ScaleType.CENTER, 500L);
        } else {
            return null;
        }
    }

    private Drawable getSplashScreenFromManifest() {
        try {
            // Reads this activity's own manifest meta-data, where the splash drawable resource is
            // declared under SPLASH_SCREEN_META_DATA_KEY.
            Bundle metaData = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA | PackageManager.GET_ACTIVITIES).metaData;
            Integer splashScreenId = null;
            if (metaData != null) {
                splashScreenId = metaData.getInt(FlutterSignActivity.SPLASH_SCREEN_META_DATA_KEY);
            }
            if (splashScreenId != null) {
                // Newer API levels use the theme-aware getDrawable overload so themed attributes
                // in the drawable resolve.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP)
                    return this.getResources().getDrawable(splashScreenId, this.getTheme());
                else
                    return this.getResources().getDrawable(splashScreenId);
            } else {
                return null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing component is reported through CommonUtils, and the method falls through to
            // return null.
            CommonUtils.setExceptionData(e);
        }
        return null;
    }

}
