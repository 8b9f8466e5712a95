package com.mivaro.proprietary;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): Robolectric as the app's host. Boots the Application from the manifest,
 * launches the launcher activity, follows the activities it starts, prints the texts of the screen on top
 * and writes a PNG of the screen, as a device composes it, to target/screens/. -Dclicks=TEXT1,TEXT2 clicks the views showing those texts,
 * one after the other, following the screens each click opens (#NAME clicks the shown view with the id NAME, #NAME=VALUE types into it); an item HINT_OR_LABEL=VALUE types VALUE into the
 * field with that hint, or the field beside the text LABEL, as a keyboard does. Left out of the plain test run
 * (pom.xml); StartAppTest takes its login path.
 * The backend stand-in (stubs/server) answers the app's requests. ARouter finds its route classes by
 * scanning the APK's dex files, which Robolectric has none of: once the app has run ARouter.init, this
 * host adds the route group itself, as the build plugin would have registered it. The services that the app
 * starts or binds run as on a device (HostedServices).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {HostedServices.class, HostedServices.SelfStop.class}, qualifiers = "w1080dp-h1920dp") // the display is the size of the screens drawn
public class StartApp {
    private int shot;
    private int toasts;
    private org.robolectric.shadows.ShadowActivity.PermissionsRequest allowed;
    private boolean routed;
    /** The activity on top; the ones below it, each with the intent that started the one above it and whether it was stopped. */
    private ActivityController<? extends Activity> onTop;
    private final java.util.Deque<Object[]> below = new java.util.ArrayDeque<>();

    /** The backend stand-in (stubs/server) answers the app's requests while it runs. */
    @BeforeClass
    public static void backend() throws Exception {
        server.BackendStandIn.start();
    }

    @AfterClass
    public static void backendStop() {
        server.BackendStandIn.stop();
    }

    @Test
    public void start() throws Exception {
        run(System.getProperty("clicks", ""));
        server.BackendStandIn.stop();
    }

    /** Starts the app and takes the steps (as -Dclicks gives them); returns the screen on top. */
    Activity run(String clicks) throws Exception {
        server.BackendStandIn.start();
        // as on a device: the shared (emulated) external storage is mounted
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setIsExternalStorageEmulated(true);
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        String launcher = found.get(0).activityInfo.name;
        Activity top = follow((onTop = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class),
                main.setClassName(app, launcher)).setup()).get());
        for (String text : clicks.isEmpty() ? new String[0] : clicks.split(",")) {
            String[] typed = text.split("=", 2);
            // the screen, then a pop-up menu shown over it
            android.widget.PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            View v = null;
            for (View root : menu != null && menu.isShowing() ? new View[]{screenRoot(top), menu.getContentView()} : new View[]{screenRoot(top)}) {
                v = v != null ? v : text.startsWith("#") ? byId(root, top.getResources().getIdentifier(typed[0].substring(1), "id", top.getPackageName()))
                        : typed.length == 2 ? field(root, typed[0]) : find(root, text);
            }
            if (v == null) {
                System.out.println("== no view shows \"" + typed[0] + "\"");
                break;
            }
            if (typed.length == 2) {
                System.out.println("== type \"" + typed[1] + "\" into \"" + typed[0] + "\"");
                // the field (the one inside a group given by #NAME) takes the focus, and the keyboard commits the text at its cursor
                v = v instanceof EditText ? v : find(v, t -> t instanceof EditText);
                v.requestFocus();
                v.onCreateInputConnection(new EditorInfo()).commitText(typed[1], 1);
            } else {
                System.out.println("== click \"" + text + "\"");
                // as a touch: a text that takes no taps passes it to the group around it that does
                while (!v.isClickable() && v.getParent() instanceof View) {
                    v = (View) v.getParent();
                }
                AccountScreens.tap(v);
            }
            top = follow(top);
        }
        return top;
    }

    /** Adds the app's ARouter route group once ARouter has been initialised by the app. */
    private void registerRoutes() {
        if (routed) {
            return;
        }
        try {
            Object group = Class.forName("com.alibaba.android.arouter.routes.ARouter$$Group$$activity").newInstance();
            routed = com.alibaba.android.arouter.launcher.ARouter.getInstance()
                    .addRouteGroup((com.alibaba.android.arouter.facade.template.IRouteGroup) group);
            // and arouter-api's own group, so that ARouter can finish its start: the interceptor service every route passes
            com.alibaba.android.arouter.launcher.ARouter.getInstance().addRouteGroup(new com.alibaba.android.arouter.routes.ARouter$$Group$$arouter());
            java.lang.reflect.Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            afterInit.invoke(null);
        } catch (Exception notYet) {
            // not initialised yet (before the privacy consent), or the group is not built
        }
    }

    /** Runs the main looper, and opens each activity that the one on top starts. */
    private Activity follow(Activity top) throws Exception {
        for (int i = 0; i < 10; i++) {
            Intent next = null;
            // the backend answers on other threads in real time: wait up to 5 s for the next screen
            for (int wait = 0; wait < 50 && next == null; wait++) {
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
                registerRoutes();
                // as a user who allows: the permissions a screen asks for are granted, and the screen is told
                org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(top).getLastRequestedPermission();
                if (asked != null && asked != allowed) {
                    allowed = asked;
                    System.out.println("== allow " + String.join(", ", asked.requestedPermissions));
                    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
                    top.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
                }
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next == null) {
                    next = shadowOf(top).getNextStartedActivity();
                }
                if (next != null && android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                    next = null; // the system's permission prompt, answered above
                }
                if (next == null) {
                    Thread.sleep(100);
                }
            }
            if ((next == null || next.getComponent() == null) && top.isFinishing() && !below.isEmpty()) {
                // as on a device: the one that finished pauses, the ones below that finished too are destroyed (ActManager
                // closes all but MainActivity), the first that did not comes back (restarted if stopped), told the result
                // of the one above it, and the finished one stops and is destroyed
                show(top);
                Object[] back = below.pop();
                System.out.println("== " + top.getClass().getName() + " finishes");
                ActivityController<? extends Activity> finished = onTop.pause();
                Activity above = top;
                while (((ActivityController<?>) back[0]).get().isFinishing() && !below.isEmpty()) {
                    above = ((ActivityController<?>) back[0]).get();
                    System.out.println("== " + above.getClass().getName() + " finishes");
                    end((ActivityController<?>) back[0], (Boolean) back[2]);
                    back = below.pop();
                }
                onTop = (ActivityController<? extends Activity>) back[0];
                if ((Boolean) back[2]) {
                    onTop.restart();
                }
                try {
                    shadowOf(onTop.get()).receiveResult((Intent) back[1], shadowOf(above).getResultCode(), shadowOf(above).getResultIntent());
                } catch (RuntimeException startedForNoResult) {
                    // started by startActivity: nothing to tell
                }
                onTop.resume();
                end(finished, false);
                top = onTop.get();
                continue;
            }
            if (next == null || next.getComponent() == null) {
                break;
            }
            show(top);
            System.out.println("== " + top.getClass().getName() + " starts " + next.getComponent().getClassName());
            // as on a device: the one below pauses, the new one comes up, the one below stops unless the new window is
            // see-through (translucent or floating), and is destroyed if it finished as it started the new one
            ActivityController<? extends Activity> under = onTop.pause();
            onTop = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            android.content.res.TypedArray window = onTop.get().getTheme().obtainStyledAttributes(
                    new int[]{android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
            boolean stopped = !window.getBoolean(0, false) && !window.getBoolean(1, false);
            window.recycle();
            if (top.isFinishing()) {
                System.out.println("== " + top.getClass().getName() + " finishes");
                end(under, false);
            } else {
                below.push(new Object[]{stopped ? under.stop() : under, next, stopped});
            }
            top = onTop.get();
        }
        show(top);
        return top;
    }

    /** Stops (unless it is stopped) and destroys an activity that finished. */
    private static void end(ActivityController<?> finished, boolean stopped) {
        (stopped ? finished : finished.stop()).destroy();
    }

    private View screenRoot(Activity top) {
        Dialog d = ShadowDialog.getLatestDialog();
        // a dialog of an activity that has finished is not on screen
        Activity owner = d == null ? null : owner(d.getContext());
        return d != null && d.isShowing() && !(owner != null && owner.isFinishing())
                ? d.getWindow().getDecorView() : top.getWindow().getDecorView();
    }

    /** The activity that a dialog or pop-up of this context is shown over (null: none). */
    private static Activity owner(android.content.Context c) {
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    /**
     * Draws the activity's screen as a device composes it: the activity below first where this one's window is
     * see-through (a translucent or floating theme, a background that is not opaque), then its window, then each
     * dialog shown over it (over the top one, also those of no activity), each window at its place after its dim.
     */
    private void compose(Canvas canvas, Activity a, boolean onTop, java.util.Iterator<Object[]> under) {
        android.content.res.TypedArray theme = a.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
        android.graphics.drawable.Drawable back = a.getWindow().getDecorView().getBackground();
        if ((theme.getBoolean(0, false) || theme.getBoolean(1, false) || back == null || back.getOpacity() != android.graphics.PixelFormat.OPAQUE) && under.hasNext()) {
            compose(canvas, ((ActivityController<?>) under.next()[0]).get(), false, under);
        }
        theme.recycle();
        window(canvas, a.getWindow().getDecorView());
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = 0; i < shown.size(); i++) {
            Activity owner = owner(shown.get(i).getContext());
            // in the order last shown
            if (shown.get(i).isShowing() && shown.lastIndexOf(shown.get(i)) == i && (owner == a || owner == null && onTop)) {
                window(canvas, shown.get(i).getWindow().getDecorView());
            }
        }
    }

    /** Draws a window at its place (its LayoutParams' size, measured against the screen, and gravity), after the dim it asks for. */
    private static void window(Canvas canvas, View decor) {
        WindowManager.LayoutParams p = decor.getLayoutParams() instanceof WindowManager.LayoutParams
                ? (WindowManager.LayoutParams) decor.getLayoutParams() : new WindowManager.LayoutParams();
        if ((p.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
            canvas.drawColor(android.graphics.Color.argb(Math.round(p.dimAmount * 255), 0, 0, 0));
        }
        decor.measure(spec(p.width, 1080), spec(p.height, 1920));
        Rect at = new Rect();
        Gravity.apply(p.gravity, decor.getMeasuredWidth(), decor.getMeasuredHeight(), new Rect(0, 0, 1080, 1920), p.x, p.y, at);
        decor.layout(0, 0, at.width(), at.height());
        canvas.save();
        canvas.translate(at.left, at.top);
        decor.draw(canvas);
        canvas.restore();
    }

    private static int spec(int size, int screen) {
        return size >= 0 ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(screen, size == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
    }

    private void show(Activity top) throws Exception {
        View root = screenRoot(top);
        System.out.println("== screen: " + top.getClass().getName() + (root != top.getWindow().getDecorView() ? " (dialog on top)" : ""));
        // a message the app shows on its own (a toast), once
        if (org.robolectric.shadows.ShadowToast.shownToastCount() > toasts) {
            toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
            System.out.println("   toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        compose(canvas, top, true, below.iterator());
        // and the pop-up shown over it
        android.widget.PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (menu != null && menu.isShowing() && (owner(menu.getContentView().getContext()) == top || owner(menu.getContentView().getContext()) == null)) {
            window(canvas, menu.getContentView().getRootView());
        }
        // the texts as drawn, where the clicks find them
        List<String> texts = new ArrayList<>();
        texts(root, texts);
        for (String t : texts) {
            System.out.println("   " + t);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, String.format("%02d-%s.png", ++shot, top.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   (picture: " + png.getPath() + ")");
    }

    private static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The shown field with the hint, else the first field in the group of the view that shows the label. */
    private static View field(View root, String label) {
        View byHint = find(root, t -> t instanceof EditText && label.equals(String.valueOf(t.getHint())));
        View beside = byHint == null ? find(root, label) : null;
        return beside == null ? byHint : find((View) beside.getParent(), t -> t instanceof EditText);
    }

    /** The first shown view under v with the id (a mark that shows no text). */
    private static View byId(View v, int id) {
        if (v.getVisibility() != View.VISIBLE || v.getId() == id) {
            return v.getVisibility() == View.VISIBLE ? v : null;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = byId(((ViewGroup) v).getChildAt(i), id);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    private static View find(View v, String text) {
        return find(v, t -> text.contentEquals(t.getText()));
    }

    /** The first shown TextView (or field) under the view that fits. */
    private static View find(View v, java.util.function.Predicate<TextView> fits) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && fits.test((TextView) v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), fits);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
