/*
 * No-op touch listener; returning false leaves every event to the view's normal handling.
 */
package com.mivaro.mmds.handle;

import android.view.MotionEvent;
import android.view.View;

public class DefaultOnTouchListener implements View.OnTouchListener {
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
