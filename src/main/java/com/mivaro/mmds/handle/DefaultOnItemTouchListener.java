/*
 * Records touches on a RecyclerView without consuming them. Each intercepted non-move event with a
 * non-zero raw position is logged as type 1, and every intercepted event also feeds a
 * GestureDetector whose taps and long presses over an item are logged as types 3 and 4 with that
 * item's view id and adapter position. onInterceptTouchEvent returns false, so the RecyclerView
 * and its items keep their normal touch handling.
 */
package com.mivaro.mmds.handle;

import android.os.Handler;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.mivaro.mmds.EventEntity;
import com.mivaro.mmds.EventLog;

public class DefaultOnItemTouchListener implements RecyclerView.OnItemTouchListener {

	/**
	 * Shared by all instances; the GestureDetector posts its timed messages, such as the
	 * long-press timeout, through this main-looper handler.
	 */
	private static Handler mHandler = new Handler(Looper.getMainLooper());

	private GestureDetector gestureDetector;

	public DefaultOnItemTouchListener(final RecyclerView recyclerView) {

		this.gestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
				if (child != null) {
					long time = e.getEventTime();
					EventEntity entity = new EventEntity(time, 3, e.getAction(), child.getId(), (int) e.getRawX(), (int) e.getRawY(), recyclerView.getChildAdapterPosition(child));
					// Items with a non-negative id are always logged; items without one
					// (View.NO_ID is -1) are logged only if either raw coordinate is above zero.
					if (child.getId() >= 0) {
						EventLog.getInstance().addEvent(entity);
					} else {
						if ((int) e.getRawX() > 0 || (int) e.getRawY() > 0) {
							EventLog.getInstance().addEvent(entity);
						}
					}
				}
				return true;
			}

			public void onLongPress(MotionEvent e) {
				View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
				if (child != null) {
					long time = e.getEventTime();
					EventEntity entity = new EventEntity(time, 4, e.getAction(), child.getId(), (int) e.getRawX(), (int) e.getRawY(), recyclerView.getChildAdapterPosition(child));
					if (child.getId() >= 0) {
						EventLog.getInstance().addEvent(entity);
					} else {
						if ((int) e.getRawX() > 0 || (int) e.getRawY() > 0) {
							EventLog.getInstance().addEvent(entity);
						}
					}
				}
			}

		}, mHandler);
	}

	@Override
	public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
		long time = e.getEventTime();
		// The view id field holds the constant 1 and the position 0 here, not values taken from an
		// item.
		EventEntity entity = new EventEntity(time, 1, e.getAction(), 1, (int) e.getRawX(), (int) e.getRawY(), 0);
		// Events at raw (0, 0) and all ACTION_MOVE events are left out of the log, but each event
		// still reaches the gesture detector below.
		if ((int) e.getRawX() > 0 || (int) e.getRawY() > 0) {
			if (e.getAction() != MotionEvent.ACTION_MOVE) {
				EventLog.getInstance().addEvent(entity);
			}
		}

		this.gestureDetector.onTouchEvent(e);
		// Returning false leaves the gesture to the RecyclerView, so this listener's onTouchEvent
		// is not called.
		return false;
	}

	@Override
	public void onTouchEvent(RecyclerView rv, MotionEvent e) {
		// 可以在此管理事件的移动的情况
	}

	@Override
	public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
		// 可以在此管理事件的取消移动的情况
	}
}
