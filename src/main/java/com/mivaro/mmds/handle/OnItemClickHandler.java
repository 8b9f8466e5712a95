/*
 * Builds a click event (type 3) from an item-click call's view and position, stamped with the
 * current uptime and zero coordinates, before BaseHandler forwards the call.
 */
package com.mivaro.mmds.handle;

import android.os.SystemClock;
import android.view.View;

import com.mivaro.mmds.EventEntity;

public class OnItemClickHandler extends BaseHandler {

	public OnItemClickHandler(Object base) {
		super(base);
	}

	@Override
	protected EventEntity buildEvent(Object[] args) {
		// args[0] = AdapterView
		// args[1] = View
		// args[2] = position

		if (args == null) return null;
		if (args.length == 0) return null;

		View view = (View) args[1];
		if (view == null) return null;

		// A view with a negative id, such as View.NO_ID, produces no event, but the call is still
		// forwarded.
		if (view.getId() < 0) return null;

		int position = (Integer) args[2];

		// 手动生成点击事件
		long now = SystemClock.uptimeMillis();
		return new EventEntity(now, 3, 0, view.getId(), 0, 0, position);
	}
}
