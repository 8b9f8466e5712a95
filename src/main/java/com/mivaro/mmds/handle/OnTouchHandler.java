/*
 * Turns each onTouch call's view and MotionEvent into a type 1 touch event with raw screen
 * coordinates plus scaled pressure and size, which BaseHandler logs before it forwards the call.
 * Down and up keep their action code, while move is recorded with action 0, the same code as
 * ACTION_DOWN. Any other action produces no event.
 */
package com.mivaro.mmds.handle;

import android.view.MotionEvent;
import android.view.View;

import com.mivaro.mmds.EventEntity;

public class OnTouchHandler extends BaseHandler {
	public OnTouchHandler(Object base) {
		super(base);
	}

	@Override
	protected EventEntity buildEvent(Object[] args) {
		if (args == null) return null;
		if (args.length == 0) return null;

		View view = (View) args[0];
		if (view == null) return null;

		MotionEvent event = (MotionEvent) args[1];
		// getAction is compared without masking, so multi-pointer actions carry index bits and
		// match neither branch.
		if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP) {
			long time = event.getEventTime();
			// A touch is dropped only when the view has no id and the truncated raw position is
			// exactly (0, 0); for example, rawX 0.7 and rawY 0.4 both truncate to 0 and are
			// dropped for a view with id -1.
			if (view.getId() < 0 && (int) event.getRawX() == 0 && (int) event.getRawY() == 0) return null;

			EventEntity entity = new EventEntity(time, 1, event.getAction(), view.getId(), (int) event.getRawX(), (int) event.getRawY(), 0);
			entity.setPressure(float2Int(event.getPressure()));
			entity.setSize(float2Int(event.getSize()));
			return entity;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			if (view.getId() < 0 && (int) event.getRawX() == 0 && (int) event.getRawY() == 0) return null;

			long time = event.getEventTime();
			EventEntity entity = new EventEntity(time, 1, 0, view.getId(), (int) event.getRawX(), (int) event.getRawY(), 0);
			entity.setPressure(float2Int(event.getPressure()));
			entity.setSize(float2Int(event.getSize()));
			return entity;
		}

		return null;
	}

	/**
	 * Scales a fraction to thousandths and caps the result at 4095: pressure 0.5 gives 500, and
	 * 5.0 gives 5000, which is capped to 4095; negative values are not clamped.
	 */
	private int float2Int(float f) {
		int value = (int) (f * 1000);
		return value > 4095 ? 4095 : value;
	}
}
