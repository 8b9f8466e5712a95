/*
 * Static date and time helpers built on SimpleDateFormat and Calendar in the device's default time
 * zone. They parse and reformat strings, offset dates from the current moment by days, months or
 * years, label dates with a weekday, and render millisecond spans as HH:mm:ss countdowns. Each
 * method creates its own formatter and Calendar, so calls share no state except the public
 * weekName array. When parsing fails, the exception is passed to CommonUtils.setExceptionData or
 * printed, and the method returns a fallback such as null, 0, an empty string or its own input.
 */
package com.mivaro.proprietary.common.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateUtils {

    /**
     * Pattern constants for the helpers that take a pattern string; several methods hard-code
     * "yyyy-MM-dd" or "HH:mm" instead.
     */
    public static final String FORMATE_DATE = "yyyyMMdd HH:mm:ss";
    public static final String FROMAT_DAY   = "yyyyMMdd";
    public static final String FROMAT_TIME  = "yyyy-MM-dd HH:mm:ss";
    public static final String FROMAT_DATE  = "yyyy/MM/dd HH:mm:ss";
    public static final String YYYYMMDDHHMM = "yyyy-MM-dd HH:mm";
    public static final String DATE_FORMAT  = "yyyy.MM.dd";
    public static final String FORMAT_YYYYMMDDHHMMSS= "yyyyMMddHHmmss";
    public static final String FORMAT_LAST_TIME= "HH:mm:ss";
    public static final String DATE_FORMAT_YYYYMMDD = "yyyy-MM-dd";
    /**
     * Chinese weekday labels ordered Sunday first, so Calendar.DAY_OF_WEEK minus 1 indexes the
     * matching label.
     */
    public static String[] weekName = new String[] {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private DateUtils() {

    }

    /**
     * Parses the string and re-formats it with the same pattern, so lenient parsing folds
     * out-of-range fields into valid ones; the input comes back unchanged when it is empty,
     * unparseable or formatting throws.
     */
    public static String formateDate(String dateStr, String format) {
        Date date = parseDate(dateStr, format);
        if (date == null) {
            return dateStr;
        }
        try {
            return dateToString(date, format);
        } catch (Exception e) {
            CommonUtils.setExceptionData(e);
        }
        return dateStr;
    }

    /**
     * Returns null for null or empty input and for text the pattern cannot parse; an invalid
     * pattern still throws IllegalArgumentException from the SimpleDateFormat constructor, since
     * only ParseException is caught.
     */
    public static Date parseDate(String dateStr, String format) {
        if (TextUtils.isEmpty(dateStr)){
            return null;
        }
        SimpleDateFormat f = new SimpleDateFormat(format);
        Date result = null;

        try {
            result = f.parse(dateStr);
        } catch (ParseException e) {
            CommonUtils.setExceptionData(e);
        }

        return result;
    }

    /**
     * Returns the milliseconds from now until a "yyyy/MM/dd HH:mm:ss" moment, negative once it has
     * passed; empty or unparseable input, or a moment at or before the epoch, yields 0.
     */
    public static long getBetweenTime(String time) {
        if (TextUtils.isEmpty(time)){
            return 0l;
        }
        long betweenTime = 0l;

        try {
            Date date = parseDate(time, FROMAT_DATE);
            if (date == null || date.getTime() <= 0) {
                return betweenTime;
            }
            betweenTime = date.getTime() - System.currentTimeMillis();
        } catch (Exception e) {
            CommonUtils.setExceptionData(e);
        }
        return betweenTime;
    }

    /**
     * 把剩余的时间转化成 xx : xx : xx 标准时间格式
     * 返回时间格式:02:02:36
     */
    public static String formateLastTime(long lastTime){
        // Whole days are folded into the hour count rather than shown separately, so 90,061,000 ms
        // (1 day, 1 h, 1 min, 1 s) becomes "25:01:01", and hours of 100 or more print in full.
        // Each part below 10 gets a leading zero and any part that is zero or negative prints as
        // "00", so every negative span renders as "00:00:00".
        long day = lastTime / (24 * 3600 * 1000);
        long timecount = lastTime % (24 * 3600 * 1000);
        //时
        long hour = timecount / (3600 * 1000) + (day  * 24);
        //分
        long min = timecount % (3600 * 1000) / (60 * 1000);
        //秒
        long second = timecount % (60 * 1000 ) / 1000;

        StringBuilder builder = new StringBuilder();

        if (hour > 0){
            builder.append(hour <= 9 ? ("0" + hour) : hour);
            builder.append(":");
        }else {
            builder.append("00");
            builder.append(":");
        }

        if (min > 0){
            builder.append(min <= 9 ? ("0" + min) : min);
            builder.append(":");
        }else {
            builder.append("00");
            builder.append(":");
        }

        if (second > 0){
            builder.append(second <= 9 ? ("0" + second) : second);
        }else {
            builder.append("00");
        }

        return builder.toString();
    }

    /**
     * 格式化时间，返回时间格式:02:02:36
     */
    public static String formateHourTime(){
        // Reads the current clock and pads each field exactly as formateLastTime does, so five
        // seconds past midnight reads "00:00:05".
        StringBuilder sb = new StringBuilder();
        Calendar c = Calendar.getInstance();

        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);

        if (hour > 0) {
            sb.append(hour <= 9 ? ("0" + hour) : hour);
            sb.append(":");
        } else {
            sb.append("00");
            sb.append(":");
        }

        if (minute > 0) {
            sb.append(minute <= 9 ? ("0" + minute) : minute);
            sb.append(":");
        } else {
            sb.append("00");
            sb.append(":");
        }

        if (second > 0) {
            sb.append(second <= 9 ? ("0" + second) : second);
        } else {
            sb.append("00");
        }
        return sb.toString();
    }

    /**
     * SimpleDateFormat holds mutable state while formatting, so a fresh instance per call avoids
     * sharing one across threads; a null date or an invalid pattern throws.
     */
    public static String dateToString(Date date, String format) {
        SimpleDateFormat  dateFormat = new SimpleDateFormat(format);

        return dateFormat.format(date);
    }

    /**
     * 当前系统之日，增加偏移指定的天数之后的日期
     *
     * @param offset
     * @return
     */
    public static Date nextDay(int offset) {
        // Adds offset calendar days to the current moment, keeping the time of day; a negative
        // offset moves backwards, and Calendar.add carries across month and year ends.
        Date date = new Date(System.currentTimeMillis());

        Calendar cad = Calendar.getInstance();
        cad.setTime(date);

        cad.add(Calendar.DATE, offset);

        return cad.getTime();
    }


    /**
     * 从(yyyy-MM-dd)返回(yyyy-MM-dd 周一)
     *
     * @param dateStr
     * @param isWeek
     * @return
     */
    public static String getCurrentDate(String dateStr, boolean isWeek) {
        // Only the first two characters of the third dash-separated part are read as the day, so a
        // "yyyy-MM-dd HH:mm" value with a time suffix still works, but that part must have at
        // least two characters. With fewer than three parts the calendar stays at the current
        // moment, and non-numeric parts throw NumberFormatException. The output is re-formatted as
        // yyyy-MM-dd, optionally followed by a space and the weekday label.
        if (!TextUtils.isEmpty(dateStr)) {
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_YYYYMMDD);
            Calendar cal = Calendar.getInstance();
            String[] array = dateStr.split("-");
            if (array.length > 2) {
                cal.set(Integer.parseInt(array[0]), Integer.parseInt(array[1]) - 1, Integer.parseInt(array[2].substring(0, 2)));
            }
            Date date = cal.getTime();

            if (isWeek) {
                final int day = cal.get(Calendar.DAY_OF_WEEK) - 1;
                String week = getWeekName(day);
                return sdf.format(date) + " " + week;
            } else {
                return sdf.format(date);
            }
        } else {
            return "";
        }
    }

    /**
     * 从(yyyy-MM-dd)返回(yyyy-MM-dd 周一 09:00-18:00)
     *
     * @param dateStr
     * @return
     */
    public static String getCurrentDateAndTime(String dateStr, int process) {
        // Expects dash-separated "yyyy-MM-dd" with an optional fourth numeric slot code, and here
        // the day part must be purely numeric. The slot code maps to a time range that depends on
        // process: code 2 gives "09:00-14:00" under process 1 but "14:00-18:00" under process 2.
        // Any other process, a missing code or an unmatched code leaves the range empty, and the
        // result then still ends with a space after the weekday.
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_YYYYMMDD);
        Calendar cal = Calendar.getInstance();
        String[] array = dateStr.split("-");
        cal.set(Integer.parseInt(array[0]), Integer.parseInt(array[1]) - 1,
                Integer.parseInt(array[2]));
        String sendTime = "";
        switch (process) {
            case 1:
                if (array.length > 3) {
                    switch (Integer.parseInt(array[3])) {
                        case 1:
                            sendTime = "";
                            break;
                        case 2:
                            sendTime = "09:00-14:00";
                            break;
                        case 3:
                            sendTime = "14:00-18:00";
                            break;
                    }
                }
                break;
            case 2:
                if (array.length > 3) {
                    switch (Integer.parseInt(array[3])) {
                        case 1:
                            sendTime = "09:00-14:00";
                            break;
                        case 2:
                            sendTime = "14:00-18:00";
                            break;
                        case 3:
                            sendTime = "09:00-18:00";
                            break;
                    }
                }
                break;
        }
        Date date = cal.getTime();
        int day = cal.get(Calendar.DAY_OF_WEEK) - 1;
        String week = getWeekName(day);
        return sdf.format(date) + " " + week + " " + sendTime;

    }

    /**
     * id must lie between 0 and 6, with Sunday as 0; anything else throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String getWeekName(int id) {
        return weekName[id];
    }

    /**
     * 从(yyyy-MM-dd)开始，返回后面6天的列表
     *
     * @param dateStr
     * @param isWeek
     * @return
     */
    public static List<String> getWeekDayList(String dateStr, boolean isWeek) {
        // Produces seven entries, the given day and the six after it, each a fixed 24 hours after
        // the parsed local midnight. If dateStr cannot be parsed, the ParseException is reported
        // and the list starts at the epoch instead.
        List<String> weekList = new ArrayList<String>();
        SimpleDateFormat datesdf = new SimpleDateFormat(DATE_FORMAT_YYYYMMDD);
        long dateMillis = 0l;

        try {
            Date localData = datesdf.parse(dateStr);
            dateMillis = localData.getTime();

        } catch (ParseException e) {
            CommonUtils.setExceptionData(e);
        }

        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_YYYYMMDD);
        Calendar dayC = Calendar.getInstance();
        dayC.setTimeInMillis(dateMillis);

        for (int i = 0; i < 7; i++) {
            Date date = new Date(dateMillis + i * 24 * 3600 * 1000L);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            if (isWeek) {
                final int day = cal.get(Calendar.DAY_OF_WEEK) - 1;
                String week = getWeekName(day);
                weekList.add(sdf.format(date) + " " + week);
            } else {
                weekList.add(sdf.format(date));
            }
        }
        return weekList;
    }

    /**
     * Expects "yyyy-MM". Appending "-01" makes the first of that month parseable, and
     * getActualMaximum then moves to its last day, so February of a leap year yields day 29. Any
     * failure, including null input, returns time unchanged.
     */
    public static String currentLLdaySchedule(String time) {
        try {

            String unretreattime = time.toString() + "-01";

            SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd");
            Calendar c = Calendar.getInstance();
            c.setTime(simple.parse(unretreattime));
            c.set(Calendar.DATE, c.getActualMaximum(Calendar.DATE)); // 该月的最后一天
            unretreattime = simple.format(c.getTime());

            return unretreattime;
        } catch (Exception e) {
            CommonUtils.setExceptionData(e);
        }
        return time;
    }

    /**
     * Formats the moment exactly seven days before now as yyyy.MM.dd.
     */
    public static String lastThrDay() {
        SimpleDateFormat simple = new SimpleDateFormat(DATE_FORMAT);

        Calendar c = Calendar.getInstance();

        c.add(Calendar.DATE, -7);

        return simple.format(c.getTime());
    }

    /**
     * Pads the month to two digits and parses the first of that month at local midnight, returning
     * null if parsing fails. The month is not range-checked, and lenient parsing carries an
     * overflow such as 13 into the next year.
     */
    public static Date getDateFromString(int year, int month) {

        String dateStr = year + "-" + (month > 9 ? month : ("0" + month)) + "-01";
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_YYYYMMDD);
        Date date = null;
        try {
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            CommonUtils.setExceptionData(e);
        }
        return date;
    }

    /**
     * nowMonth is 1-based and is converted to Calendar's 0-based month. The result is the first
     * day of that month as yyyy-MM-dd; the current time of day stays in the calendar but the
     * pattern drops it.
     */
    public static String getMonthStart(int nowYear, int nowMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MONTH, nowMonth - 1);
        calendar.set(Calendar.YEAR, nowYear);
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_YYYYMMDD);

        return sdf.format(calendar.getTime());
    }

    /**
     * One calendar day before today, as yyyy-MM-dd.
     */
    public static String currentYesterday() {
        Date date = new Date();
        SimpleDateFormat simple = new SimpleDateFormat(DATE_FORMAT_YYYYMMDD);
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DATE, -1);
        return simple.format(c.getTime());
    }

    /**
     * 获取本周一
     *
     * @return
     */
    public static String currentWeekone() {
        // Calendar numbers Sunday as 1 and Monday as 2, so adding 2 minus the weekday lands on
        // Monday; Wednesday (4), for example, moves back 2 days. Under that rule Sunday would move
        // forward a day, so it is sent back 6 days instead, which treats a week as Monday to
        // Sunday.
        Date date = new Date();
        SimpleDateFormat simple = new SimpleDateFormat(DATE_FORMAT_YYYYMMDD);
        Calendar c = Calendar.getInstance();
        c.setTime(date);

        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            c.add(Calendar.DATE, -6);
        } else {
            c.add(Calendar.DATE, 2 - c.get(Calendar.DAY_OF_WEEK));
        }
        return simple.format(c.getTime());
    }

    /**
     * 获取当前的时分
     *
     * @return
     */
    public static String currentHourMinute() {
        // HH gives a 24-hour clock, so 2:05 pm reads "14:05".
        Date date = new Date();
        SimpleDateFormat simple = new SimpleDateFormat("HH:mm");
        return simple.format(date);
    }

    /**
     * Returns a Calendar set to local midnight of a yyyy-MM-dd string, or null when the input is
     * empty or does not parse.
     */
    public static Calendar getCalendar(String time) {

        if (TextUtils.isEmpty(time)) {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_YYYYMMDD);
        Calendar cal = Calendar.getInstance();
        long dateMillis = 0l;
        try {
            dateMillis = sdf.parse(time).getTime();
            cal.setTimeInMillis(dateMillis);
            return cal;
        } catch (ParseException e) {
            CommonUtils.setExceptionData(e);
        }
        return null;
    }

    /**
     * 获取当前日期偏移指定天数后当天零点的毫秒值
     *
     * @param someTime 偏移天数
     * @return
     */
    public static long getOldDate(int someTime) {
        // Setting DAY_OF_MONTH beyond the month's range relies on Calendar leniency to roll into
        // the adjacent month. The format-then-parse round trip drops the time of day and leaves
        // local midnight; on a ParseException the stack trace is printed and 0 is returned.
        SimpleDateFormat simpf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        Calendar ca = Calendar.getInstance();
        ca.setTime(date);
        ca.set(Calendar.DAY_OF_MONTH, ca.get(Calendar.DAY_OF_MONTH) + someTime);
        date = ca.getTime();
        String enddate = simpf.format(date);

        long end = 0l;
        try {
            end = simpf.parse(enddate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return end;
    }

    /**
     * 指定时间偏移天数后的日期(MM-dd)
     *
     * @param someOldTime   偏移天数
     * @param currentTime   指定时间
     * @return
     */
    public static String getSomeOldDateStr(int someOldTime, String currentTime) {
        // Uses the same day offset and round trip as getOldDate, but from a supplied yyyy-MM-dd
        // date; an offset of 3 from the 30th of a 31-day month gives the 2nd of the next month.
        // Only month and day are returned, and a parse failure prints the stack trace and yields
        // "".
        SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sp2 = new SimpleDateFormat("MM-dd");
        Date olddate = null;
        try {
            olddate = sp.parse(currentTime);
            Calendar ca = Calendar.getInstance();
            ca.setTime(olddate);
            ca.set(Calendar.DAY_OF_MONTH, ca.get(Calendar.DAY_OF_MONTH) + someOldTime);
            Date date = ca.getTime();
            String enddate = sp.format(date);

            return sp2.format(sp.parse(enddate).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Counts both ends inclusively: equal dates give 1 and dates three days apart give 4, while an
     * end before the start gives zero or a negative count. If either string fails to parse, the
     * result is 0.
     */
    public static int getDateSize(String startDate, String endDate) {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_YYYYMMDD);
        long startL = 0l;
        long endL = 0l;
        try {

            Date localDate1 = sdf.parse(startDate);
            startL = localDate1.getTime();

            Date localDate2 = sdf.parse(endDate);
            endL = localDate2.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        return (int) ((endL - startL) / (3600 * 24 * 1000)) + 1;
    }

    /**
     * 时间格式转换,将 . 转化为 -
     *
     * @param oldDate
     * @return
     */
    public static String convertDateFormat(String oldDate) {
        // The dot is escaped because replaceAll takes a regex, in which an unescaped dot would
        // match every character.
        return oldDate.replaceAll("\\.", "-");
    }

    /**
     * The replacement "\\." is a backslash-escaped dot, which replaceAll writes as a literal dot.
     */
    public static String convertLineToPoint(String oldDate) {
        return oldDate.replaceAll("-", "\\.");
    }


    /**
     * 获取今天时间对应的指定(+天数)或者(-天数)的时间
     *
     * @param days 偏移天数
     * @return
     */
    public static String getBatchStartTime(int days) {
        // Shifts today by days through a lenient DAY_OF_MONTH set, keeping the current time of
        // day, and formats the result as yyyy-MM-dd HH:mm:ss.
        SimpleDateFormat sdf = new SimpleDateFormat(FROMAT_TIME);
        Date date = new Date();
        Calendar ca = Calendar.getInstance();
        ca.setTime(date);
        ca.set(Calendar.DAY_OF_MONTH, ca.get(Calendar.DAY_OF_MONTH) + days);
        date = ca.getTime();
        return sdf.format(date);
    }

    /**
     * Formats the current moment in the same pattern; format accepts the long millisecond value
     * because DateFormat formats any Number as a date.
     */
    public static String getBatchEndTime() {
        SimpleDateFormat sdf = new SimpleDateFormat(FROMAT_TIME);
        Date date = new Date();
        return sdf.format(date.getTime());
    }

    /**
     * 获取当前年份
     *
     * @return
     */
    public static int getCurrentYear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }

    /**
     * 获取当前月份
     *
     * @return
     */
    public static int getCurrentMonth() {
        // Calendar.MONTH counts from 0, so January is returned as 1.
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH);
        return (month + 1);
    }

    /**
     * 获取当前天
     *
     * @return
     */
    public static int getCurrentDay() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 判断是否闰年
     *
     * @param year 年
     * @return
     */
    public static boolean isLeapYear(int year) {
        // Gregorian rule: divisible by 4 but not by 100, or divisible by 400; so 100 gives false
        // and 400 gives true.
        boolean isLeapYear;
        isLeapYear = (year % 4 == 0);
        isLeapYear = isLeapYear && (year % 100 != 0);
        isLeapYear = isLeapYear || ((year % 400 == 0));
        return isLeapYear;
    }

    /**
     * 返回一年前的次日
     *
     * @param format yyyy/MM/dd
     * @return
     */

    public static String lastYearCurrentYesterday(String format) {

        // The year is subtracted before the day is added, so the result is the day after today's
        // date one year ago. Calendar.add clamps a day that does not exist in the target year
        // before the extra day is added.
        SimpleDateFormat simple = new SimpleDateFormat(format);

        Calendar c = Calendar.getInstance();
        c.setTime(new Date());

        c.add(Calendar.YEAR, -1);
        c.add(Calendar.DATE, 1);// 将日期+1

        return simple.format(c.getTime());
    }


    /**
     * 获取指定格式的当前时间
     *
     * @param format yyyy/MM/dd
     * @return
     */
    public static String getCurrentDay(String format) {
        // Formats the current moment in the caller's pattern; an invalid pattern throws.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 获取几个月前的时间
     *
     * @param beforeMonth
     * @param format
     * @return
     */
    public static String getBeforeMonthDay(int beforeMonth, String format) {
        // Calendar.add clamps the day when the target month is shorter, so the 31st minus one
        // month into a 30-day month gives the 30th.
        Date date = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.MONTH, -beforeMonth);
        Date startTime = c.getTime();
        SimpleDateFormat simple = new SimpleDateFormat(format);
        return simple.format(startTime);
    }

    /**
     * 判断firstDate是否在secondDate之后
     *
     * @return
     */
    public static boolean dateCompare(String firstDate, String secondDate) {
        // Compares at day precision in yyyy-MM-dd. Equal days return false, and so does a failure
        // to parse either string.
        try {
            SimpleDateFormat formate = new SimpleDateFormat("yyyy-MM-dd");
            Date d1 = formate.parse(firstDate);
            Date d2 = formate.parse(secondDate);
            return d1.after(d2);
        } catch (ParseException e) {
            CommonUtils.setExceptionData(e);
        }
        return false;
    }

}
