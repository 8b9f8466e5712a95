/*
 * Builds a long-click event (type 4) from an item-long-click call's view and position, with the
 * current uptime and zero coordinates, which BaseHandler logs before it forwards the call.
 */
package com.mivaro.mmds.handle;

import android.os.SystemClock;
import android.view.View;

import com.mivaro.mmds.EventEntity;

public class OnItemLongClickHandler extends BaseHandler {

	public OnItemLongClickHandler(Object base) {
		super(base);
	}

	@Override
	protected EventEntity buildEvent(Object[] args) {
		// args[0] = AbslistView
		// args[1] = View
		// args[2] = position
		// args[3] = id
		if (args == null) return null;
		if (args.length == 0) return null;

		View view = (View) args[1];
		if (view == null) return null;

		// The position is unboxed before the id check, so it is read even when no event is
		// produced.
		int position = (Integer) args[2];

		if (view.getId() < 0) {
			return null;
		}

		// 手动生成长点击事件
		long now = SystemClock.uptimeMillis();
		// Uptime is the same clock that MotionEvent event times use, which keeps these events
		// comparable with the touch-based ones.
		return new EventEntity(now, 4, 0, view.getId(), 0, 0, position);
	}
}
