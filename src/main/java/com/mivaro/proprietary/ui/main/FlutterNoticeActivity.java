/*
 * Shows the FlutterBoost page "noticeDetailPage" and sends it the current notice id.
 * initFlutterView makes this activity the handler of its method channel on the FlutterBoost engine
 * and adds a cached-engine fragment to flutter_container. When Dart signals that the page is
 * ready, initContent sends the id held in Constants.HOME_NOTICE_ID as JSON. A finish request or
 * the back key leads to MainActivity. As a SplashScreenProvider, the activity also offers an
 * optional splash drawable taken from its own manifest meta-data.
 */
package com.mivaro.proprietary.ui.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;

import io.flutter.embedding.android.DrawableSplashScreen;
import io.flutter.embedding.android.FlutterFragment;
import io.flutter.embedding.android.SplashScreen;
import io.flutter.embedding.android.SplashScreenProvider;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.json.JSONException;
import org.json.JSONObject;

public class FlutterNoticeActivity extends BaseAppcompatActivity implements MethodChannel.MethodCallHandler, SplashScreenProvider{
    /**
     * Manifest meta-data key read by getSplashScreenFromManifest. Its value must be a drawable
     * resource id.
     */
    protected static final String SPLASH_SCREEN_META_DATA_KEY = "io.flutter.embedding.android.SplashScreenDrawable";
    private FlutterEngine flutterEngine;
    private MethodChannel mMethodChannel;
    private FrameLayout mFlutterLayout;
    /**
     * These names differ from the list page only in the "homeNotice" segment, so the two
     * activities register separate channels. FINISH_ACTIVITY is the same string in both.
     */
    private final String HOME_NOTICE_STR = "proprietary.flutter.io/method/homeNotice";
    private final String HOME_NOTICE_IS_READY = "proprietary.flutter.io/method/homeNotice/pageIsReady";
    private final String HOME_NOTICE_INIT_CONTENT = "proprietary.flutter.io/method/homeNotice/initContent";
    private final String FINISH_ACTIVITY = "flutter.io/productDetail/finishActivity";
    private FragmentManager fragmentManager;
    private FlutterFragment flutterFragment;

    @Override
    protected void findViewById() {
        mFlutterLayout = (FrameLayout) findViewById(R.id.flutter_container);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        initFlutterView();
    }

    @Override
    protected void onClickEvent(View v) {

    }

    private void initFlutterView() {
        flutterEngine = FlutterBoost.instance().getEngine();
        mMethodChannel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), HOME_NOTICE_STR);
        mMethodChannel.setMethodCallHandler(this);
        fragmentManager = getSupportFragmentManager();

        // FlutterBoostFragment is a FlutterFragment subclass, so the cast holds for the fragment
        // built here from FlutterNoticeFragment.
        flutterFragment = (FlutterFragment) new FlutterBoostFragment.CachedEngineFragmentBuilder(FlutterNoticeFragment.class)
                .url("noticeDetailPage")
                .build();
        fragmentManager
                .beginTransaction()
                .replace(R.id.flutter_container, flutterFragment)
                .show(flutterFragment)
                .commit();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // Skipped if the channel was never built. Otherwise the handler is removed so later calls
        // on the shared engine do not reach this finished activity.
        if (mMethodChannel != null) {
            mMethodChannel.setMethodCallHandler(null);
        }
        super.onDestroy();
    }

    @Override
    protected void loadViewLayout() {
        // Makes the status bar transparent: the flag lets the window draw bar backgrounds, and the
        // colour call needs Lollipop.
        isChangeColor(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }

        // Reuses the list page's layout, which holds flutter_container.
        setContentView(R.layout.activity_flutter_home_notice);
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        // Only the ready and finish methods act; any other name is ignored, and result is never
        // answered.
        switch (call.method) {
            case HOME_NOTICE_IS_READY:
                initContent();
                break;
            case FINISH_ACTIVITY:
                CommonUtils.setCustomEvent(this, "206001001");
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    private void initContent() {
        // Sends only when an id is set. For example, an id of "12" reaches Dart as
        // {"noticeId":"12"}.
        if (!TextUtils.isEmpty(Constants.HOME_NOTICE_ID)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("noticeId", Constants.HOME_NOTICE_ID);
                mMethodChannel.invokeMethod(HOME_NOTICE_INIT_CONTENT, jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            // Back opens MainActivity and finishes instead of returning to the previous screen. It
            // consumes the key by returning true.
            Intent intent = new Intent(FlutterNoticeActivity.this,MainActivity.class);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public SplashScreen provideSplashScreen() {
        Drawable manifestSplashDrawable = getSplashScreenFromManifest();
        if (manifestSplashDrawable != null) {
            return new DrawableSplashScreen(manifestSplashDrawable, ImageView.ScaleType.CENTER, 500);
        } else {
            return null;
        }
    }

    /**
     * 通过manfiest文件拿Splashspreen
     * @return splashscreen
     */
    @SuppressLint("NewApi")
    private Drawable getSplashScreenFromManifest() {
        try {
            // GET_META_DATA is what fills activityInfo.metaData. Without it the bundle would be
            // null and no splash would be found.
            ActivityInfo activityInfo =
                    getPackageManager()
                            .getActivityInfo(
                                    getComponentName(),
                                    PackageManager.GET_META_DATA | PackageManager.GET_ACTIVITIES);
            Bundle metaData = activityInfo.metaData;
            // The conditional yields an Integer, so a missing key becomes null rather than 0.
            Integer splashscreenDrawableId =
                    metaData != null && metaData.containsKey(SPLASH_SCREEN_META_DATA_KEY)
                            ? metaData.getInt(SPLASH_SCREEN_META_DATA_KEY)
                            : null;

            // The themed getDrawable is used only above Lollipop (strictly greater), so API 21
            // itself takes the single-argument call.
            return splashscreenDrawableId != null
                    ? android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP? getResources().getDrawable(splashscreenDrawableId, getTheme()) : getResources().getDrawable(splashscreenDrawableId)
                    : null;
        } catch (PackageManager.NameNotFoundException e) {
            // If the component cannot be resolved, the error is reported and null means no splash.
            CommonUtils.setExceptionData(e);
            return null;
        }
    }
}
