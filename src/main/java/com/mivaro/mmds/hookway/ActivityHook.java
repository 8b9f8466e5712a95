/*
 * Records touches in activity windows by replacing each window's Window.Callback with a dynamic
 * proxy, whose handler reports back through dispatchTouchEvent and onWindowFocusChanged. Hooked
 * activities sit in a map keyed by their toString. Windows found later through WindowManagerGlobal
 * get keys of the form activityKey%decorViewHash. A down event resets a move counter and an up
 * event logs that count. Each logged event may get the touched view's id before going to the
 * EventLog singleton. The map and the counter are plain shared fields with no locking.
 */
package com.mivaro.mmds.hookway;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.mivaro.mmds.CommonUtil;
import com.mivaro.mmds.EventEntity;
import com.mivaro.mmds.EventLog;
import com.mivaro.mmds.activityHook.OnActivityDispatchTouchListener;
import com.mivaro.mmds.activityHook.OnWindowCallbackHandler;
import com.mivaro.mmds.hook.util.FieldUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ActivityHook extends BaseHook implements OnActivityDispatchTouchListener {

    /**
     * addEvent logs only for activities that are present here and not finishing.
     */
    private Map<String, Activity> mHashActivities = new HashMap<>();
    /**
     * Counts moves since the last ACTION_DOWN and is shared by every hooked window.
     */
    private int mMoveCount = 0;
    /**
     * Separates the activity key from a decor view hash; String.split reads it as a regex, where %
     * has no special meaning.
     */
    private static String KEY_SPLIT_FLAG = "%";

    public ActivityHook(int type){
        super(type);
    }

    @Override
    public void hookActivity(Activity ac) {
        try {
            String keyTag = getActivityKey(ac);
            // A repeat call for the same activity instance returns here, so its window is hooked
            // once.
            if(mHashActivities.containsKey(keyTag)) {
                return;
            }

            mHashActivities.put(keyTag, ac);
            hookWindowCallback(ac.getWindow(), keyTag);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unHookActivity(Activity ac) {
        try {
            String keyTag = getActivityKey(ac);
            if(mHashActivities.containsKey(keyTag)) {
                // Only the map entry goes; the proxy stays on the window, but addEvent then
                // ignores its tags.
                mHashActivities.remove(keyTag);
            }
        }
        catch (Exception e) {
        }
    }

    private String getActivityKey(Activity ac) {
        // Unless toString is overridden, this includes the identity hash, so two instances of one
        // class get different keys.
        return ac.toString();
    }

    private String getDecorViewKey(View view, String key) {
        // Example: key "A@1f" and view hash 42 give "A@1f%42".
        return key + KEY_SPLIT_FLAG + view.hashCode();
    }

    private void hookWindowCallback(Window win, String keyTag) throws IllegalArgumentException, IllegalAccessException {
        if(win == null) {
            return;
        }

        Field f = FieldUtils.getDeclaredField(Window.class, "mCallback", true);
        f.setAccessible(true);
        Object obj = f.get(win);

        // Any callback that is already a Proxy class is skipped, so repeated hooking never wraps
        // twice; a null callback is left unchanged.
        if(obj != null && !Proxy.isProxyClass(obj.getClass())) {
            // The proxy implements only Window.Callback, and its handler receives the original
            // callback, this listener and the key tag.
            Object newProxyInstance = Proxy.newProxyInstance(Thread.currentThread().getContextClassLoader(),
                    new Class[] { Window.Callback.class }, new OnWindowCallbackHandler(obj, this, keyTag));
            f.set(win, newProxyInstance);
        }
    }

    @Override
    public void dispatchTouchEvent(String tag, MotionEvent event) {
        // getAction keeps pointer index bits, so the multi-touch pointer actions match none of
        // these cases.
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                mMoveCount = 0;
                buildActionEvent(tag, event, 0);
                break;
            case MotionEvent.ACTION_MOVE:
                mMoveCount ++;
                break;
            case MotionEvent.ACTION_UP:
                buildActionEvent(tag, event, mMoveCount);
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }

    }

    private void buildActionEvent(String tag, MotionEvent event, int moveCount){

        // MotionEvent event time is on the uptime clock, not wall-clock time.
        long timeNow = event.getEventTime();

        EventEntity evt = new EventEntity(timeNow, 1, event.getAction(), -1,
                (int)event.getRawX(), (int)event.getRawY(), moveCount);
        evt.setTag(tag);
        // Size and pressure are scaled by 1000 and capped at 4095.
        evt.setSize(float2Int(event.getSize()));
        evt.setPressure(float2Int(event.getPressure()));
        evt.setViewX((int)event.getX());
        evt.setViewY((int)event.getY());
        addEvent(tag, evt);
    }

    @Override
    public void onWindowFocusChanged(String tag, boolean hasFocus) {
        // A focus loss triggers a scan of every window in the process, so windows added after the
        // activity's own window get proxied too.
        if(!hasFocus){
            hookAllWindows(tag);
        }
    }

    private void addEvent(String tag, EventEntity evt){

        String keyTag = tag;
        // The part before % names the owning activity.
        if(tag.contains(KEY_SPLIT_FLAG)){
            keyTag = tag.split(KEY_SPLIT_FLAG)[0];
        }

        Activity ac = mHashActivities.get(keyTag);
        if(ac != null && !ac.isFinishing()){
            //check switch
            if(CommonUtil.isSwitchOpened(32)) {
                View decorView = null;
                if (tag.contains(KEY_SPLIT_FLAG)) {
                    // The decor view whose key matches the whole tag is chosen; if none matches,
                    // decorView stays null and getTouchedView returns null.
                    ArrayList<View> decorViews = getDecorViews();
                    for (View view : decorViews) {
                        if (tag.equals(getDecorViewKey(view, keyTag))) {
                            decorView = view;
                        }
                    }
                } else {
                    decorView = ac.getWindow().getDecorView();
                }

                // The deepest shown view whose visible rect holds the point supplies the target
                // id.
                View aimView = getTouchedView(decorView, evt.getViewX(), evt.getViewY());
                if (aimView != null) {
                    evt.setTargetId(aimView.getId());
                }
            }

            if(evt.getTargetId() < 0 && evt.getX() == 0 && evt.getY() == 0){
                // means it's a non-vaild touch
                return;
            }

            EventLog.getInstance().addEvent(evt);
        }
    }

    private ArrayList<View> getDecorViews() {
        ArrayList<View> decorviews = null;
        try {
            Class<?> windowmanager = Class.forName("android.view.WindowManagerGlobal");
            // The hidden WindowManagerGlobal singleton keeps the root view of each window the
            // process added in its mViews list.
            Object windowmanagerObj = windowmanager.getDeclaredMethod("getInstance").invoke(null);
            Field viewsField = windowmanager.getDeclaredField("mViews");
            viewsField.setAccessible(true);
            decorviews = (ArrayList<View>) viewsField.get(windowmanagerObj);
        }
        catch (Exception e) {
            // Any reflection failure gives callers null.
            decorviews = null;
        }

        return decorviews;
    }

    private void hookAllWindows(String tag){
        try {
            ArrayList<View> decorviews = getDecorViews();

            for (View view : decorviews) {
                try {
                Class<?> viewClass = view.getClass();
                Field f = null;
                // Above M the decor view holds its window in mWindow; on older levels the window
                // is reached through the synthetic outer-instance field this$0.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    f = viewClass.getDeclaredField("mWindow");
                } else {
                    f = viewClass.getDeclaredField("this$0");
                }

                f.setAccessible(true);
                Object winObj = f.get(view);
                // Roots without such a field, or whose field is not a Window, are skipped.
                if (winObj instanceof Window) {
                    // Every window, including those of other activities, is keyed by the tag that
                    // lost focus; if that tag already has a suffix, split still takes the first
                    // part.
                    String keyTag = getDecorViewKey(view, tag);
                    hookWindowCallback((Window) winObj, keyTag);
                }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }

        return;
    }

    private View getTouchedView(View v, int x, int y) {

        if (v instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) v;
            // Children are checked from last to first, which is top drawing order first, and a hit
            // deeper in the tree wins over its parent.
            for (int i = vp.getChildCount() - 1; i >= 0; i--) {
                View touchView = getTouchedView(vp.getChildAt(i), x, y);
                if(touchView != null)
                    return touchView;
            }
        }
        if (v != null && v.isShown()) {
            int[] location = {0, 0};
            v.getLocationOnScreen(location);
            Rect rect = new Rect();
            v.getGlobalVisibleRect(rect);
            if (rect.contains(x, y)) {
                return v;
            }
        }

        return null;
    }

    private int float2Int(float f){
        // Example: 0.85 gives 850; 5.0 gives 5000, which is capped to 4095; negative values pass
        // unchanged.
        int v = (int)(f * 1000);
        if(v > 0x0fff){
            v = 0x0fff;
        }

        return v;
    }
}
