/*
 * Holds the calendar's selected day in a lazily created singleton, starting at midnight of the
 * time DataUtils.getStepMessageTime returns.
 */
package com.mivaro.mobile.yunxin.calendar.view;

import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;

import java.util.Calendar;

public class DefaultDateManager implements IDateManager {
    private Calendar mSelectedDay;

    static {//初始化时出事选中当前时间
        // Runs when the class is first used; touching the holder here creates INSTANCE, and then
        // its day is set.
        resetSelectedDay();
    }

    private DefaultDateManager() {
    }

    public static DefaultDateManager getInstance() {
        return DefaultDateRangeManagerHolder.INSTANCE;
    }

    //选中当前日期
    public static void resetSelectedDay() {
        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(DataUtils.getStepMessageTime());
        DateUtils.trimToMidnight(current);
        DefaultDateRangeManagerHolder.INSTANCE.setSelectedDay(current);
    }

    @Override
    public void setSelectedDay(Calendar calendar) {
        // Null is ignored, so the previously selected day stays selected.
        if (calendar == null) {
            return;
        }
        mSelectedDay = calendar;
    }

    @Override
    public Calendar getSelectedDay() {
        return mSelectedDay;
    }

    //静态内部类
    private static class DefaultDateRangeManagerHolder {
        /**
         * The JVM creates this once, when the holder class is first accessed.
         */
        final static DefaultDateManager INSTANCE = new DefaultDateManager();//静态内部类单列模式的实现
    }
}
