/*
 * Hosts the FlutterBoost page "listNoticePage" in this activity and talks to it over one method
 * channel. initFlutterView gets the engine from FlutterBoost, makes this activity the channel's
 * handler, and then puts a cached-engine fragment into flutter_container. When Dart reports that
 * the page is ready, initContent answers on the same channel. When Dart asks to finish, or the
 * user presses back, the activity opens MainActivity and finishes. onDestroy clears the handler so
 * the channel stops reaching this activity.
 */
package com.mivaro.proprietary.ui.main;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.containers.FlutterBoostFragment;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.ZSFlutterBaseFragment;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.json.JSONObject;

public class FlutterListNoticeActivity extends BaseAppcompatActivity implements MethodChannel.MethodCallHandler{
    protected static final String SPLASH_SCREEN_META_DATA_KEY = "io.flutter.embedding.android.SplashScreenDrawable";
    private FlutterEngine flutterEngine;
    private MethodChannel mMethodChannel;
    private FrameLayout mFlutterLayout;
    private ZSFlutterBaseFragment flutterFragment;
    /**
     * Channel name. HOME_NOTICE_IS_READY and FINISH_ACTIVITY are matched against call.method, and
     * HOME_NOTICE_INIT_CONTENT is sent back to Dart.
     */
    private final String HOME_NOTICE_STR = "proprietary.flutter.io/method/homeListNotice";
    private final String HOME_NOTICE_IS_READY = "proprietary.flutter.io/method/homeListNotice/pageIsReady";
    private final String HOME_NOTICE_INIT_CONTENT = "proprietary.flutter.io/method/homeListNotice/initContent";
    private final String FINISH_ACTIVITY = "flutter.io/productDetail/finishActivity";
    private FragmentManager fragmentManager;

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
        // The channel is built on the shared engine's messenger, so Dart can reach it as soon as
        // the handler is set, before the fragment is shown.
        mMethodChannel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), HOME_NOTICE_STR);
        mMethodChannel.setMethodCallHandler(this);
        fragmentManager = getSupportFragmentManager();

        // The builder is given FlutterNoticeFragment, which extends ZSFlutterBaseFragment, so the
        // cast depends on the builder creating an instance of that class.
        flutterFragment = (ZSFlutterBaseFragment) new FlutterBoostFragment.CachedEngineFragmentBuilder(FlutterNoticeFragment.class)
                .url("listNoticePage")
                .build();
        // replace needs flutter_container to exist, so the layout set in loadViewLayout must
        // already be in place.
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
        // This is null if initFlutterView never ran. Clearing the handler keeps the shared engine
        // from calling into a destroyed activity.
        if (mMethodChannel != null) {
            mMethodChannel.setMethodCallHandler(null);
        }
        super.onDestroy();
    }

    @Override
    protected void loadViewLayout() {
        isChangeColor(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The status bar colour can only be set from Lollipop on, so KitKat devices get
                // just the system-bar flag.
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }

        setContentView(R.layout.activity_flutter_home_notice);
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        // Unknown method names fall to default and are ignored, and no case replies through
        // result.
        switch (call.method) {
            case HOME_NOTICE_IS_READY:
                initContent();
                break;
            // Logs the custom event code, then hands the flow to MainActivity and closes this
            // page.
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
        // Nothing is sent while HOME_NOTICE_ID is empty. Otherwise Dart receives the string "{}",
        // since no fields are put into the object.
        if (!TextUtils.isEmpty(Constants.HOME_NOTICE_ID)) {
            JSONObject jsonObject = new JSONObject();
            mMethodChannel.invokeMethod(HOME_NOTICE_INIT_CONTENT, jsonObject.toString());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never pops to the previous screen; it opens MainActivity and finishes. Returning
        // true skips the default back handling.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(FlutterListNoticeActivity.this,MainActivity.class);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
