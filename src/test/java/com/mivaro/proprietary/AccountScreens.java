package com.mivaro.proprietary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.valvavex.net.cn.volley.response.BaseResponseDispatcher;

import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Opens account-area screens as the app does, after consent, with the backend stand-in answering. */
public final class AccountScreens {

    private AccountScreens() {
    }

    public static void start() {
        AppTestSupport.startProviders();
        ZSGlobleData.getInstance().getmSharePref().setBoolean("permissionShow", false);
        BaseApplication.getInstance().initBaseThird();
        // ARouter finds its route classes by scanning the APK's dex files, which Robolectric has none of:
        // add its own group and the app's, as the build plugin would have registered them, then finish its start
        com.alibaba.android.arouter.launcher.ARouter.getInstance().addRouteGroup(new com.alibaba.android.arouter.routes.ARouter$$Group$$arouter());
        com.alibaba.android.arouter.launcher.ARouter.getInstance().addRouteGroup(new com.alibaba.android.arouter.routes.ARouter$$Group$$activity());
        try {
            // it is set up once per JVM: it would start the screens from an earlier test's application
            Class<?> router = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
            java.lang.reflect.Field context = router.getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
            java.lang.reflect.Field handler = router.getDeclaredField("mHandler");
            handler.setAccessible(true);
            handler.set(null, new android.os.Handler(Looper.getMainLooper()));
            java.lang.reflect.Method afterInit = router.getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            afterInit.invoke(null);
            // FileProvider keeps the folders of the app it first served; each test's app has folders of its own
            java.lang.reflect.Field paths = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            paths.setAccessible(true);
            ((Map<?, ?>) paths.get(null)).clear();
            // ClickUtil keeps its last tap by SystemClock in a static, and each test's clock starts anew
            java.lang.reflect.Field lastTap = com.mivaro.mobile.ebuy.poiaddress.util.ClickUtil.class.getDeclaredField("sLastClickTime");
            lastTap.setAccessible(true);
            lastTap.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T extends Activity> ActivityController<T> open(Class<T> type, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Taps the view and opens the screen that the tap starts (ARouter's jumps arrive a moment later). */
    public static Activity openNext(View tapped) {
        tap(tapped);
        Intent[] next = new Intent[1];
        if (!waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)) {
            throw new AssertionError("no screen started");
        }
        try {
            return Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds, 20 s at most (a loaded machine answers slowly); returns whether it held. */
    public static boolean waitFor(BooleanSupplier done) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /** The wall clock when the last tap was done. */
    private static long sTapped;

    /**
     * A user's tap, past every tap guard of the app, the app running meanwhile as it would while the user
     * waits. By SystemClock (Robolectric's clock, which moves only as the looper idles for a time):
     * BaseFragment.isWindowLocked and ClickUtil.isFastDoubleClick drop a tap within 500 ms of the last. By
     * the wall clock: CommonUtils.isFastClick drops one within 500 ms of its last accepted click, the cart's
     * quantity steppers one within 666 ms of their last tap.
     */
    public static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(501));
        for (long left; (left = Math.max(sTapped, lastFastClick()) + 666 - System.currentTimeMillis()) > 0; ) {
            try {
                Thread.sleep(Math.min(left, 50));
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        v.performClick();
        sTapped = System.currentTimeMillis();
    }

    /** When CommonUtils.isFastClick last accepted a click (the app may ask it outside a tap too). */
    private static long lastFastClick() {
        try {
            java.lang.reflect.Field last = CommonUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            return last.getLong(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether a TextView under the view shows the text. */
    public static boolean shows(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The shown TextView under the view whose text is the text (a list row to tap), or null. */
    public static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    /** A step the user took elsewhere in the app, sent as the app's models send it (GET); waits for the answer. */
    public static JSONObject send(String url, Map<String, String> params) {
        JSONObject[] got = new JSONObject[1];
        BaseCookieRequestData<JSONObject> data = new BaseCookieRequestData<>(RuntimeEnvironment.getApplication(), params, url, 0,
                JSONObject.class, ZSGlobleData.getInstance().mSharePref);
        BaseResponseDispatcher<JSONObject> answer = new BaseResponseDispatcher<JSONObject>(new android.os.Handler(Looper.getMainLooper()), data) {
            @Override
            public void onResponse(JSONObject response) {
                got[0] = response;
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                got[0] = new JSONObject();
            }
        };
        VolleyNetService.getInstance().addRequest(new CustomGsonRequest<>(data, answer), "test");
        waitFor(() -> got[0] != null);
        return got[0];
    }
}
