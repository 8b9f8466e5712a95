/*
 * Receives touch events and window focus changes, each tagged with a caller-supplied key.
 */
package com.mivaro.mmds.activityHook;

import android.view.MotionEvent;

public interface OnActivityDispatchTouchListener {
	void dispatchTouchEvent(String key, MotionEvent event);

	void onWindowFocusChanged(String key, boolean hasFocus);
}
