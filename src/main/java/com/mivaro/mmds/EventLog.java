/*
 * Keeps a single EventLog that buffers UI events in a LimitQueue of capacity 250 and turns them
 * into one encoded string on request. processChain pairs touches: a touch down waits in tempEntity
 * until the next touch up, and then both are queued. Non-touch events are queued at once, while
 * touch moves and extra downs are dropped. collectEvents flushes any waiting down as a click,
 * trims the queue to the configured count, and encodes each event with its time given as the gap
 * from the previous event. EventFlag is static, so the pending-down state is shared across the
 * class.
 */
package com.mivaro.mmds;

import android.util.Log;

import com.mivaro.mmds.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 事件缓存队列
 * 
 * 
 */
public class EventLog {
	private static final String TAG = "EventLog";
	/**
	 * True while no touch down is waiting; set to false when a down is held and back to true when
	 * it is flushed.
	 */
	private static boolean EventFlag = true;// up down
	/**
	 * Marks the first entity of a collectEvents pass; it is set back to true at the end of that
	 * pass.
	 */
	private static boolean timeFlag = true;
	public static int HOOK_TYPE;
	private DBUtils dbUtils;
	private EventEntity tempEntity;
	private File logFile;
	private FileOutputStream fos;
	private EventLog() {

	}

	private static EventLog instance;


	public static synchronized EventLog getInstance() {
		if (instance == null) {
			instance = new EventLog();
		}
		return instance;
	}

	private CONSUMER consumer = CONSUMER.LOG;
	private boolean isCollect = false;

	private LimitQueue<EventEntity> list = new LimitQueue<EventEntity>(250);

	/**
	 * 将事件加入缓存队列
	 * 
	 * @param event
	 */
	public void addEvent(EventEntity event) {
		if (event != null) {
			processChain(event);
		}

	}

	/**
	 * A second down while one is pending, a move, or an up with nothing pending matches no branch
	 * that queues, so the event is discarded.
	 */
	public void processChain(EventEntity event) {
		if (event != null) {
			if (event.getEventType() == EventEntity.EVENT_TOUCH
					&& event.getActionType() == EventEntity.ACTION_DOWN
					&& EventFlag) {
				tempEntity = event;
				EventFlag = false;
				return;
			} else if (event.getEventType() == EventEntity.EVENT_TOUCH
					&& event.getActionType() == EventEntity.ACTION_UP) {
				if (tempEntity == null) {
					return;
				}
				processEvent(tempEntity);
				EventFlag = true;
				tempEntity=null;
				// Queued right after its held down, so the queue keeps the order down, up; the
				// final check below skips it because it is a touch.
				processEvent(event);
			}

			if (event.getEventType() != EventEntity.EVENT_TOUCH) {
				processEvent(event);
			}

		}
	}

	private void processEvent(EventEntity event) {
		list.offer(event);
	}

	/**
	 * Exceptions from logging or file writing are swallowed so event handling goes on.
	 */
	private void log(EventEntity entity, boolean isLog) {
		try {
			String evtLog = "HookType : " + HOOK_TYPE
					+ entity.evtString();
			Log.e("TIM_TEST", evtLog);
			if (isLog) {
				FileUtils.writeFile(FileUtils.getSdCardFilePath("abc.txt"),
						evtLog, true);
			}
		} catch (Exception e) {
		}

	}

	private static String generateLocalFileName(String fileType) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return fileType + "@" + format.format(new Date()) + ".txt";
	}

	public enum CONSUMER {
		LOG, SDCARD, NETWORK, DATABASE, LIMITQUEUE,
	}

	/**
	 * Each call consumes the table: above 200 rows it first keeps the newest 190, then loads all
	 * rows, clears them, and returns List.toString of the entities' encoded strings, or null when
	 * nothing was stored.
	 */
	String collectEvent() {
		if (dbUtils != null) {
			int eventCount = dbUtils.getEventCount();
			if (eventCount > 200) {
				dbUtils.deleteData(eventCount);
			}
			List<EventEntity> events = dbUtils.loadAllEvents();
			dbUtils.resetEvent();
			if (events != null && events.size() > 0) {
				return events.toString();
			}
		}

		return null;
	}

	String collectEvents() {
		if(EventFlag==false) {
			if(tempEntity!=null&&tempEntity.getEventType()==EventEntity.EVENT_TOUCH&&tempEntity.getActionType() == EventEntity.ACTION_DOWN) { //collectEvents时补充一条EVENT_CLICK
				// A down with no matching up is sent as a click so it is not lost.
				tempEntity.setEventType(EventEntity.EVENT_CLICK);
				processEvent(tempEntity);
				EventFlag = true;
				tempEntity=null;				
			}
		}
		String collectNum=CommonUtil.getCollectNum();
		// Falls back to 100 when the configured value does not parse; zero or a negative number
		// turns trimming off.
		int num = 100;
		try {
			num=Integer.parseInt(collectNum);
		} catch (Exception e) {
			
		}
		
		// Drops entries from the head through poll: with 250 queued and num 100, 150 are removed.
		if (num > 0 && list.size() > num) {
			int delCount=list.size() - num;
			for (int i = 0; i < delCount ; i++) {
				list.poll();
			}
		}
		StringBuilder dataBulider = new StringBuilder();
		// 记录上一个事件的时间
		long lastTime = 0l;
		long diff = 0l;
		// Entries are only read here, so the ones that remain stay queued for the next collection.
		for (EventEntity entity : list.getQueue()) {
			if (timeFlag) {
				timeFlag = false;
				// The first event's absolute time goes to CommonUtil and its own gap is 0; later
				// absolute times are this value plus the running sum of gaps.
				CommonUtil.setFirstEntityTime(entity.getTime());
				lastTime = entity.getTime();
				diff = 0l;
			} else {
				// 与上一个事件的时间差，最多4小时
				diff = (entity.getTime() - lastTime) < 14400000L ? (entity
						.getTime() - lastTime) : 14400000L;
				lastTime = entity.getTime();
			}
			// 整合EvtInfo
			String codes = HexEncryptUtil.generalCodes(CommonUtil
					.getCodeKey());
			String time = HexEncryptUtil.zipValue(codes, (int)diff, 4);
			String etype = HexEncryptUtil.zipValue(codes, Integer.parseInt(String.valueOf(entity.getEventType()) + String.valueOf(entity.getActionType())), 1);
			String tid = HexEncryptUtil.zipValue(codes, entity.getTargetId(), 6);
			String position = HexEncryptUtil.zipValue(codes, entity.getPosition(), 2);
			String x = HexEncryptUtil.zipValue(codes, entity.getX(), 2);
			String y = HexEncryptUtil.zipValue(codes, entity.getY(), 2);
			String pres = HexEncryptUtil.zipValue(codes, entity.getPressure(), 2);
			String size = HexEncryptUtil.zipValue(codes, entity.getSize(), 2);
			String evtInfo = HexEncryptUtil.getDataStr(
					CommonUtil.getEvtTrack(), new String[] { time,
							etype, tid, position, x,
							y, pres, size });
			dataBulider.append(evtInfo);
		}
		timeFlag = true;
		return dataBulider.toString();
	}
}
