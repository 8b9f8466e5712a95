/*
 * A data holder for one recorded UI event: timestamp, event and action codes, target view id, list
 * position, touch coordinates, pressure, size, a tag and view coordinates. The int constants are
 * the event type codes (1–5) and action codes (0–2) that EventLog matches on. evtString gives a
 * readable dump, and toString packs the core fields into an encoded string through HexEncryptUtil,
 * using the same layout EventLog.collectEvents builds except that the time here is absolute.
 */
package com.mivaro.mmds;

public class EventEntity {
	public static final int EVENT_TOUCH = 1;
	public static final int EVENT_CLICK = 2;
	public static final int EVENT_ITEM_CLICK = 3;
	public static final int EVENT_ITEM_LONG_CLICK = 4;
	public static final int EVENT_START_ACTIVITY = 5;
	public static final int ACTION_DOWN = 0;
	public static final int ACTION_UP = 1;
	public static final int ACTION_MOVE = 2;
	private long time;// 时间
	private int eventType;// 事件类型 1:touch 2:click
	private int actionType;// 动作类型up down move
	private int targetId;// 目标view id
	private int x;// 点击位置
	private int y;
	private int position;// listview位置
	private int pressure;
	private int size;
	private String tag = null;
	private int viewX = 0;
	private int viewY = 0;

	/** View的x坐标 */
	public int getViewX() {
		return viewX;
	}

	public void setViewX(int viewX) {
		this.viewX = viewX;
	}

	/** View的Y坐标 */
	public int getViewY() {
		return viewY;
	}

	public void setViewY(int viewY) {
		this.viewY = viewY;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public int getPressure() {
		return pressure;
	}

	public void setPressure(int pressure) {
		this.pressure = pressure;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public int getTargetId() {
		return targetId;
	}

	public void setTargetId(int targetId) {
		this.targetId = targetId;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getEventType() {
		return eventType;
	}

	public void setEventType(int eventType) {
		this.eventType = eventType;
	}

	public int getActionType() {
		return actionType;
	}

	public void setActionType(int actionType) {
		this.actionType = actionType;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public EventEntity() {

	}

	/**
	 * Parameter order puts x and y before position; DBUtils.loadAllEvents depends on this order.
	 */
	public EventEntity(long time, int eventType, int actionType, int targetId,
			int x, int y, int position) {
		this.time = time;
		this.eventType = eventType;
		this.actionType = actionType;
		this.targetId = targetId;
		this.x = x;
		this.y = y;
		this.position = position;
	}

	/**
	 * Readable key/value form written by EventLog.log; it leaves out tag and the view coordinates.
	 */
	public String evtString() {
		return "{" + "time : " + time + ", eventType : " + eventType
				+ ", actionType : " + actionType + ", targetId : " + targetId
				+ ", position : " + position + ", x : " + x + ", y : " + y
				+", pressure : "+ pressure+", size : "+ size+"}";
	}

	/**
	 * Writes eight codes with widths 4, 1, 6, 2, 2, 2, 2 and 2 (21 symbols), then lets getDataStr
	 * reorder them; any exception yields an empty string instead of throwing.
	 */
	@Override
	public String toString() {
		try {
			String evtInfo;
			evtInfo = "{" + time + "," + eventType + "," + actionType + ","
					+ targetId + "," + position + "," + x + "," + y + "}";
			String codes = HexEncryptUtil.generalCodes(CommonUtil
					.getCodeKey());
			// The cast keeps only the low 32 bits of the timestamp, and zipValue drops the sign,
			// so large times usually come out as asterisks.
			String time_a = HexEncryptUtil.zipValue(codes, (int)time, 4);
			// Event and action codes are joined as decimal digits, so touch (1) plus up (1)
			// becomes 11, which fits in one base-64 symbol.
			String etype_a = HexEncryptUtil.zipValue(codes, Integer.parseInt(String.valueOf(eventType) + String.valueOf(actionType)), 1);
			String tid_a = HexEncryptUtil.zipValue(codes, targetId, 6);
			String position_a = HexEncryptUtil.zipValue(codes, position, 2);
			String x_a = HexEncryptUtil.zipValue(codes, x, 2);
			String y_a = HexEncryptUtil.zipValue(codes, y, 2);
			String pres_a = HexEncryptUtil.zipValue(codes, getPressure(), 2);
			String size_a = HexEncryptUtil.zipValue(codes, getSize(), 2);
			String a_evtInfo = HexEncryptUtil.getDataStr(
					CommonUtil.getEvtTrack(), new String[] { time_a,
							etype_a, tid_a, position_a, x_a,
							y_a, pres_a, size_a });
			return a_evtInfo;
		} catch (Exception e) {
			return "";
		}

	}

}
