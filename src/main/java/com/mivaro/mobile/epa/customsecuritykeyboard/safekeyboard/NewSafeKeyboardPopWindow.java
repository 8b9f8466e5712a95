/*
 * Shows a NewSafeKeyboard view in its own window along the bottom of the screen for a bound
 * EditText, in place of the system soft keyboard. Construction inflates the keyboard and works out
 * the screen height, keyboard height and the keyboard's top edge. setBindedEditText installs touch
 * and focus listeners, so a tap calls showPop and losing focus calls dismiss. showPop computes how
 * far the activity's content must scroll to keep the field above the keyboard. It then posts
 * delayed handler messages that scroll the content and add the window. removeShow cancels pending
 * messages, scrolls back, removes the window and notifies the dismiss listener. isShow keeps the
 * window from being added or removed twice.
 */
package com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.mivaro.mobile.epa.customsecuritykeyboard.R;

import java.util.Objects;

public class NewSafeKeyboardPopWindow {

    /**
     * Handler message that scrolls the activity's root view up by arg1 pixels.
     */
    private static final int MSG_SCROLL_UP = 1;
    /**
     * Handler message that adds the keyboard window.
     */
    private static final int MSG_POP_SHOW = 2;

    private Context mContext;
    /**
     * When true, the scroll is posted after 2000 ms instead of 100 ms.
     */
    private boolean openAnimation = false;
    /**
     * Display height in pixels, minus the navigation bar height when a bar is detected.
     */
    private int screenHeight;
    private int keyboardHeight;
    /**
     * Screen y coordinate of the keyboard's top edge, equal to screenHeight - keyboardHeight.
     */
    private int keyboardY;

    private boolean isShow = false;
    private NewSafeKeyboard mNewSafeKeyboard;
    private LayoutParams mLayoutParams;
    private WindowManager showWindowManager;
    private OnPopWindowsDismissListener mOnPopWindowsDismissListener;
    private EditText mEditText;

    /**
     * Set when showPop posts a scroll, so that removeShow knows to scroll the root view back to 0.
     */
    private boolean isChangeLayout;
    /**
     * The caller's request, applied to the keyboard only when mDisSwitch is also true.
     */
    private boolean mDisSwitchFlag = false;
    /**
     * Value read from KeyboardDisSwitchUtil.isDisSwitchOpen by the constructors that take a flag.
     */
    private boolean mDisSwitch = false;
    private KeyboardDisSwitchUtil mSwitchUtil = new KeyboardDisSwitchUtil();

    /**
     * When true, a press on the field while the keyboard is shown is passed back to the EditText,
     * so its own long press can work.
     */
    private boolean needSupportLongPress;

    /**
     * getRootView casts mContext to Activity. These constructors run init with the Application and
     * then replace mContext with the activity, so scrolling and adding the window use the
     * activity.
     */
    public NewSafeKeyboardPopWindow(Application instance, Activity activity, EditText mEditText, int type, NewSafeKeyboard.OnConfirmClickedListener listener) {
        this(instance, mEditText, type, listener);
        this.mContext = activity;
    }

    public NewSafeKeyboardPopWindow(Application instance, Activity activity, EditText mEditText, int type, NewSafeKeyboard.OnConfirmClickedListener listener, boolean disSwitchFlag) {
        this(instance, mEditText, type, listener, disSwitchFlag);
        this.mContext = activity;
    }

    public NewSafeKeyboardPopWindow(Context context) {
        // init needs a context for every system service and for inflation, so a null context fails
        // here at once.
        Objects.requireNonNull(context, "context == null");
        init(context);
    }

    public NewSafeKeyboardPopWindow(Context context, EditText editText) {
        this(context);
        this.setBindedEditText(editText);
    }

    public NewSafeKeyboardPopWindow(Context context, EditText editText, int type) {
        this(context, editText);
        this.initNewSafeKeyboardType(type);
    }

    public NewSafeKeyboardPopWindow(Context context, EditText editText, int type, NewSafeKeyboard.OnConfirmClickedListener listener) {
        this(context, editText, type);
        this.setOnConfirmClickedListener(listener);
    }

    public NewSafeKeyboardPopWindow(Context context, EditText editText, int type, NewSafeKeyboard.OnConfirmClickedListener listener, boolean disSwitchFlag) {
        this(context, editText, type, disSwitchFlag);
        this.setOnConfirmClickedListener(listener);
    }

    /**
     * Sets the keyboard flag only when both the request and mDisSwitch are true. showPop sets it
     * again from both values each time.
     */
    public NewSafeKeyboardPopWindow(Context context, EditText editText, int type, boolean disSwitchFlag) {
        this(context, editText);
        this.initNewSafeKeyboardType(type);
        this.mDisSwitch = mSwitchUtil.isDisSwitchOpen();
        this.mDisSwitchFlag = disSwitchFlag;
        if (disSwitchFlag && mDisSwitch) {
            setDisSwitchFlag(disSwitchFlag);
        }
    }

    public NewSafeKeyboardPopWindow(Context context, EditText editText, boolean disSwitchFlag) {
        this(context);
        this.setBindedEditText(editText);
        this.mDisSwitch = mSwitchUtil.isDisSwitchOpen();
        this.mDisSwitchFlag = disSwitchFlag;
        if (disSwitchFlag && mDisSwitch) {
            setDisSwitchFlag(disSwitchFlag);
        }
    }

    private void addView() {
        // Runs on the handler about 100 ms after showPop. The window layout parameters are built
        // once and reused for every later show.
        mNewSafeKeyboard.setVisibility(android.view.View.VISIBLE);
        if (showWindowManager == null) {
            showWindowManager = (WindowManager) mContext
                    .getSystemService(Context.WINDOW_SERVICE);
        }
        if (mLayoutParams == null) {
            mLayoutParams = new LayoutParams();
            mLayoutParams.format = PixelFormat.RGBA_8888;
            // FLAG_SECURE keeps the window's contents out of screenshots and screen recordings.
            // FLAG_NOT_TOUCH_MODAL sends touches outside the keyboard to the windows behind it, so
            // the EditText still gets taps.
            mLayoutParams.flags = LayoutParams.FLAG_SECURE
                    | LayoutParams.FLAG_NOT_TOUCH_MODAL;
            mLayoutParams.gravity = Gravity.BOTTOM;
            mLayoutParams.width = LayoutParams.MATCH_PARENT;
            mLayoutParams.height = LayoutParams.WRAP_CONTENT;
        }
        try {
            showWindowManager.addView(mNewSafeKeyboard, mLayoutParams);
        } catch (Exception e) {
            // A failed add is logged only when LogUtils.DEBUG is set, and isShow stays true.
            LogUtils.logException(e);
        }
    }

    private boolean checkDeviceHasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // A device without a hardware menu key is taken to have an on-screen navigation bar.
            hasNavigationBar = !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
        return hasNavigationBar;
    }

    private int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // Fallback of 96 px, used when the system navigation_bar_height dimension is not found.
        int defaultHeight = 96;
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        int result = defaultHeight;
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private View getRootView() {
        if (mContext != null) {
            // Requires mContext to be an Activity. Returns the first child of the content frame,
            // which is the root of the activity's layout and the view that is scrolled.
            Activity activity = (Activity) mContext;
            View vp = activity.getWindow().getDecorView();
            return ((ViewGroup) vp.findViewById(android.R.id.content)).getChildAt(0);
        }
        return null;
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        LogUtils.d("NewSafeKeyboardPopWindow", "checkDeviceHasNavigationBar(context) = " + checkDeviceHasNavigationBar(context));
        LogUtils.d("NewSafeKeyboardPopWindow", "getNavigationBarHeight(context) = " + getNavigationBarHeight(context));
        LogUtils.d("NewSafeKeyboardPopWindow", "metrics.heightPixels = " + metrics.heightPixels);
        screenHeight = metrics.heightPixels;
        // subtract the navigation bar from the usable screen height
        if (checkDeviceHasNavigationBar(context)) {
            screenHeight = metrics.heightPixels - getNavigationBarHeight(context);
        }

        mNewSafeKeyboard = (NewSafeKeyboard) inflater.inflate(R.layout.customsecurity_keyboard_new_layout, null);
        mNewSafeKeyboard.setOnOkClickedListener(new NewSafeKeyboard.OnOkClickedListener() {
            @Override
            public void OnOkClicked() {
                dismiss();
            }
        });
        mNewSafeKeyboard.setOnBackDownListener(new NewSafeKeyboard.OnBackDownListener() {
            @Override
            public void OnBackDowned() {
                dismiss();
            }
        });
        mNewSafeKeyboard.setVisibility(android.view.View.VISIBLE);
        mNewSafeKeyboard.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        keyboardHeight = mNewSafeKeyboard.getMeasuredHeight();

        LogUtils.d("NewSafeKeyboardPopWindow", "metrics.density " + metrics.density);
        // If measurement gives 0 or less, 300 dp is assumed. For example, density 3.0 gives 900
        // px.
        keyboardHeight = keyboardHeight <= 0 ? (int) (metrics.density * 300) : keyboardHeight;
        LogUtils.d("NewSafeKeyboardPopWindow", "screenHeight " + screenHeight);
        // For example, a screen height of 2200 and a keyboard height of 900 give keyboardY 1300.
        keyboardY = screenHeight - keyboardHeight;
        LogUtils.d("NewSafeKeyboardPopWindow", "keyboardY " + keyboardY);
    }

    private void showPop(EditText mEditText, MotionEvent event) {
        mNewSafeKeyboard.setKeyboardDis(mDisSwitchFlag && mDisSwitch);
        // showPop() passes null, so a field must already be bound through a constructor or a
        // setter.
        if (mEditText == null) {
            mEditText = this.mEditText;
        }
        if (!isShow) {
            isShow = true;

            int[] location = new int[2];
            mEditText.getLocationOnScreen(location);

            int top = location[1];
            View view = getRootView();
            if (view != null) {
                // Adding the root's current scroll gives the field's position as if the content
                // were not scrolled, so a second show does not scroll more than once.
                top += view.getScrollY();
                LogUtils.d("NewSafeKeyboardPopWindow", "showPop ==getScrollY" + view.getScrollY());
            }

            // Amount by which the field's bottom sits below the keyboard's top. For example, top
            // 1500, height 120 and keyboardY 1300 give 320 px to scroll. An overlap of 5 px or
            // less causes no scroll, and larger overlaps are capped at keyboardHeight.
            top = top + mEditText.getHeight() - keyboardY;
            if (top > 5) {//判断是否需要滑动
                if (top > keyboardHeight) {//最多滑动键盘高度
                    top = keyboardHeight;
                }
                isChangeLayout = true;
                Message message = mHandler.obtainMessage();
                message.what = MSG_SCROLL_UP;
                message.arg1 = top;
                int delayMillis = 100;
                if (openAnimation) {
                    delayMillis = 2000;
                }
                mHandler.sendMessageDelayed(message, delayMillis);
            }
            // add the keyboard window after a short delay
            Message message = mHandler.obtainMessage();
            message.what = MSG_POP_SHOW;
            mHandler.sendMessageDelayed(message, 100);
            // The event may be null here, and onTouchEvent does not read it.
            onTouchEvent(mEditText, event);
        }
    }

    public void clearListener() {
        mOnPopWindowsDismissListener = null;
        if (mNewSafeKeyboard != null) {
            mNewSafeKeyboard.clearListener();
        }
    }

    public void dismiss() {
        removeShow(true);
    }

    public void initNewSafeKeyboardType(int type) {
        if (mNewSafeKeyboard != null) {
            mNewSafeKeyboard.initType(type);
        }
    }

    /**
     * Focuses the field, moves the caret to the end and hides the system keyboard. It always
     * returns true.
     */
    public boolean onTouchEvent(EditText mEditText, MotionEvent event) {
        mEditText.requestFocus();
        int index = mEditText.length();
        mEditText.setSelection(index);
        systemKeyBoardHide(mEditText);
        return true;
    }

    public void removeShow(boolean isCallBack) {
        // The scroll reset runs even when the keyboard is not shown.
        if (isChangeLayout) {
            isChangeLayout = false;
            View view = getRootView();
            if (view != null) {
                view.scrollTo(0, 0);
            }
        }
        if (isShow) {
            isShow = false;
            try {
                if (mHandler != null) {
                    // Cancelling first keeps a pending add from showing the window after
                    // dismissal. If the add had not run yet, removeView throws for the unattached
                    // view, the catch logs it, and the dismiss listener call after it is skipped.
                    mHandler.removeMessages(MSG_POP_SHOW);//先取消要开的窗口
                    mHandler.removeMessages(MSG_SCROLL_UP);
                }
                if (mNewSafeKeyboard != null) {
                    mNewSafeKeyboard.dismissInputShowPop();
                }
                showWindowManager.removeView(mNewSafeKeyboard);
                // Passing false lets a caller remove the keyboard without notifying the listener.
                // dismiss always passes true.
                if (mOnPopWindowsDismissListener != null && isCallBack) {
                    mOnPopWindowsDismissListener.OnPopWindowsDismissed();
                }
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }
    }

    public void setBindedEditText(EditText mEditText) {
        this.mEditText = mEditText;
        if (mNewSafeKeyboard != null && mEditText != null) {
            mNewSafeKeyboard.setBindedEditText(mEditText);
            // Returning true consumes the touch, so the EditText's own handling, which would open
            // the system keyboard, does not run.
            mEditText.setOnTouchListener(new View.OnTouchListener() {
                long startTime;

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // Start time of the press, used on ACTION_UP to tell a long press from a
                        // tap.
                        startTime = SystemClock.elapsedRealtime();
                        if (isShow) {
                            if (needSupportLongPress) {
                                return false;
                            }
                        }
                    }

                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // A press held longer than the long-press timeout while the keyboard is
                        // shown is left to the EditText. Any other release calls showPop, which
                        // only updates the keyboard flag if the keyboard is already shown.
                        if (isShow && needSupportLongPress && startTime != 0 && SystemClock.elapsedRealtime() - startTime > ViewConfiguration.getLongPressTimeout()) {
                            return false;
                        }

                        showPop((EditText) v, event);
                    }
                    return true;
                }
            });

            mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Reads the view's current focus rather than the hasFocus argument, and
                    // dismisses once the field has lost focus.
                    if (!v.hasFocus()) {
                        dismiss();
                    }
                }
            });
        }
    }

    public void setDisSwitchFlag(boolean disSwitchFlag) {
        // Relies on init having inflated the keyboard before any constructor or caller reaches
        // this.
        mNewSafeKeyboard.setKeyboardDis(disSwitchFlag);
    }

    public void setNeedSupportLongPress(boolean needSupportLongPress) {
        this.needSupportLongPress = needSupportLongPress;
    }

    /**
     * Binds the field without touch or focus listeners, so the caller must call showPop and
     * dismiss itself.
     */
    public void setNewSafeEditText(EditText mEditText) {
        this.mEditText = mEditText;
        if (mNewSafeKeyboard != null && mEditText != null) {
            mNewSafeKeyboard.setBindedEditText(mEditText);
            systemKeyBoardHide(mEditText);
        }

    }

    public void setOnConfirmClickedListener(NewSafeKeyboard.OnConfirmClickedListener listener) {
        if (mNewSafeKeyboard != null) {
            mNewSafeKeyboard.setOnConfirmClickedListener(listener);
        }
    }

    public void setOnDeleteClickedListener(NewSafeKeyboard.OnDeleteClickedListener listener) {
        if (mNewSafeKeyboard != null) {
            mNewSafeKeyboard.setOnDeleteClickedListener(listener);
        }
    }

    public void setOnPopWindowsDismissListener(OnPopWindowsDismissListener mOnPopWindowsDismissListener) {
        this.mOnPopWindowsDismissListener = mOnPopWindowsDismissListener;
    }

    public void setShowHint(boolean isShowHint) {
        if (mNewSafeKeyboard != null) {
            mNewSafeKeyboard.setShowHint(isShowHint);
        }
    }

    public void showPop() {
        this.showPop(null, null);
    }

    public void systemKeyBoardHide(EditText mEditText) {
        if (mEditText != null) {
            InputMethodManager imm = (InputMethodManager) mEditText.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS hides the system keyboard unless the user opened it explicitly.
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public interface OnPopWindowsDismissListener {

        public void OnPopWindowsDismissed();
    }

    /**
     * The no-argument Handler uses the looper of the thread that builds this object, so
     * construction must happen on a looper thread, normally the main thread.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SCROLL_UP:
                    int dy = msg.arg1;
                    View view = getRootView();
                    if (view != null) {
                        // Scrolls the activity's root view by the capped overlap carried in arg1.
                        // removeShow scrolls it back to 0.
                        view.scrollTo(0, dy);
                    }
                    break;
                case MSG_POP_SHOW:
                    addView();
                    break;

                default:
                    break;
            }
        }
    };

}
