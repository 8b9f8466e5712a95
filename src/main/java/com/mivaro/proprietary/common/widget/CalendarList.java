/*
 * Shows a scrollable month-by-month calendar in a 7-column grid and lets the user pick a single
 * day or a start/end range by tapping. days() builds a flat list of month headers, blank padding
 * cells and day cells, and the adapter renders that list. setStartDateStr fills the adapter and
 * the timestamp-to-index map that selectQuickly relies on. onClick, setSelectedDate and
 * selectQuickly move the shared startDate/endDate pair and repaint the cells between them. Every
 * completed change is reported through OnDateSelected as "yyyy.MM.dd" strings.
 */
package com.mivaro.proprietary.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.DateUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.adapter.more.CalendarAdapter;
import com.mivaro.proprietary.ui.report.bean.DateBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarList extends FrameLayout {
    /**
     * Formats only the strings handed to OnDateSelected; inputs and the list itself use
     * "yyyy-MM-dd".
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
    private DateBean startDate;
    private DateBean endDate;
    //是否当天可选
    private boolean currentDayEnable;
    ZsRecyclerView recyclerView;
    CalendarAdapter adapter;
    /**
     * Maps each day cell's midnight timestamp to its index in the adapter list. Header and padding
     * cells are left out, so selectQuickly can jump straight from a computed date to its cell.
     */
    private Map<Long, Integer> datePosition = new HashMap<>();

    private String startDateStr;
    OnDateSelected onDateSelected;
    /**
     * Adapter index that scrollToBottom scrolls to; -1 means none, and scrollToBottom then goes to
     * the last item.
     */
    private int selectStartTimePos;
    /**
     * 最长日期、最多可以多少天
     */
    private int maxDateLength;
    private Context mContext;

    /**
     * Read only by betweenDays and the range-too-long toast, so a change affects the next range a
     * user taps.
     */
    public void setMaxDateLength(int maxDateLength) {
        this.maxDateLength = maxDateLength;
    }

    /**
     * Only read inside days(), so it takes effect the next time setStartDateStr rebuilds the list.
     */
    public void setOverDate(int overDate) {
        this.overDate = overDate;
    }

    /**
     * 溢出几天
     */
    private int overDate;
    /**
     * 1 makes one tap select a single day (start and end are the same cell); any other value needs
     * two taps for a range.
     */
    private int selectMode;
    /**
     * When true, days() disables every day before the end date it computes.
     */
    private boolean beforeCurrentUnable;

    public CalendarList(Context context) {
        this(context, null);
    }

    public CalendarList(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Without XML attributes nothing below runs, so recyclerView and adapter stay null; the
        // null guards in scrollToBottom and setSelectPosition cover this case.
        if (attrs == null) return;
        this.mContext = context;
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CalendarList);
        // Defaults when the attribute is absent: 90-day range limit, range mode (2), no extra days
        // past the end date.
        maxDateLength = typedArray.getInteger(R.styleable.CalendarList_maxDateLength, 90);
        selectMode = typedArray.getInteger(R.styleable.CalendarList_selectMode, 2);
        overDate = typedArray.getInteger(R.styleable.CalendarList_overDay, 0);
        beforeCurrentUnable = typedArray.getBoolean(R.styleable.CalendarList_beforeCurrentDayUnable, false);
        this.startDateStr = typedArray.getString(R.styleable.CalendarList_startDate);
        this.currentDayEnable = typedArray.getBoolean(R.styleable.CalendarList_currentDayEnable, false);
        typedArray.recycle();
        // The layout is inflated first because recyclerView is looked up inside it.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_calendar, this, false);
        addView(rootView);
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new CalendarAdapter();
        // Seven columns, one per weekday, with Sunday in the first column, which matches the
        // padding counts in days().
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 7);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (DateBean.item_type_month == adapter.getData().get(position).getItemType()) {
                    //月份标题占满一整行（7格）
                    return 7;
                } else {
                    //日期占一格
                    return 1;
                }
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        // The list is only built here when a startDate attribute is present; otherwise a caller
        // must call setStartDateStr.
        if (!TextUtils.isEmpty(startDateStr)) {
            setStartDateStr(startDateStr);
        }
        MyItemDecoration decoration = new MyItemDecoration();
        recyclerView.addItemDecoration(decoration);
        // Turns an adapter position back into its DateBean so onClick works on the data object,
        // not the view.
        adapter.setOnRecyclerviewItemClick(new CalendarAdapter.OnRecyclerviewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                CalendarList.this.onClick(adapter.getData().get(position));
            }
        });
    }

    public void setStartDateStr(String startDateStr) {
        // Rebuilds the list from the start month through today plus overDate days, then re-indexes
        // day cells. The scroll target is reset because old indices no longer apply.
        selectStartTimePos = -1;
        datePosition.clear();
        List<DateBean> datas = days(startDateStr, null);
        for (int i = 0; i < datas.size(); i++) {
            DateBean dateBean = datas.get(i);
            if (dateBean.getDay() != null) {
                datePosition.put(dateBean.getDate().getTime(), i);
            }
        }
        adapter.setData(datas);
    }

    /**
     * Same as the single-argument form, but the list ends at endDateStr (yyyy-MM-dd) plus overDate
     * instead of at today.
     */
    public void setStartDateStr(String startDateStr, String endDateStr) {
        selectStartTimePos = -1;
        datePosition.clear();
        List<DateBean> datas = days(startDateStr, endDateStr);
        for (int i = 0; i < datas.size(); i++) {
            DateBean dateBean = datas.get(i);
            if (dateBean.getDay() != null) {
                datePosition.put(dateBean.getDate().getTime(), i);
            }
        }
        adapter.setData(datas);
    }

    private void onClick(DateBean dateBean) {
        // Taps on month headers and blank padding cells are ignored; only cells with a day number
        // can change the selection.
        if (dateBean.getItemType() == DateBean.item_type_month) {
            return;
        }
        if (TextUtils.isEmpty(dateBean.getDay())) {
            return;
        }
        if (startDate == null) {
            if (selectMode == 1) {
                startDate = dateBean;
                dateBean.setItemState(DateBean.ITEM_STATE_BEGIN_DATE);
                // The same bean gets BEGIN then END, so in single-day mode its final state is
                // END_DATE.
                endDate = dateBean;
                dateBean.setItemState(DateBean.ITEM_STATE_END_DATE);
                setState();
                if (onDateSelected != null) {
                    onDateSelected.selected(simpleDateFormat.format(startDate.getDate()), simpleDateFormat.format(endDate.getDate()));
                }
            } else {
                startDate = dateBean;
                dateBean.setItemState(DateBean.ITEM_STATE_BEGIN_DATE);
                if (onDateSelected != null) {
                    onDateSelected.selected(simpleDateFormat.format(startDate.getDate()), "");
                }
            }
        } else if (endDate == null) {
            //结束日期为null
            if (startDate == dateBean) {
                return;
            }
            // Tapping a day before the current start moves the start back instead of making a
            // reversed range, so start always comes before end in the list.
            if (dateBean.getDate().getTime() < startDate.getDate().getTime()) {
                startDate.setItemState(DateBean.ITEM_STATE_NORMAL);
                startDate = dateBean;
                dateBean.setItemState(DateBean.ITEM_STATE_BEGIN_DATE);
                if (onDateSelected != null) {
                    onDateSelected.selected(simpleDateFormat.format(startDate.getDate()), "");
                }
            } else {
                // Rejects a range longer than maxDateLength days, counting both ends. With 90: Jan
                // 1 to Mar 31 in a non-leap year gives 89 + 1 = 90 and is accepted; Apr 1 gives
                // 91, so a toast is shown and no end is set.
                if (betweenDays(dateBean.getDate().getTime(), startDate.getDate().getTime())) {
                    ToastUtils.show(mContext, String.format(mContext.getString(R.string.purchase_greater_than_90), maxDateLength));
                    return;
                }
                endDate = dateBean;
                dateBean.setItemState(DateBean.ITEM_STATE_END_DATE);
                setState();
                if (onDateSelected != null) {
                    onDateSelected.selected(simpleDateFormat.format(startDate.getDate()), simpleDateFormat.format(endDate.getDate()));
                }
            }
        } else {
            // Both ends are already set. Tapping the end cell keeps the range; any other day cell
            // starts a new selection from that cell.
            if (startDate == null || endDate == null) {
                return;
            }
            if (endDate == dateBean) {
                return;
            } else {
                // clearState must run before the fields are reassigned, because it finds the old
                // range by the current startDate/endDate indices.
                clearState();
                startDate.setItemState(DateBean.ITEM_STATE_NORMAL);
                startDate = dateBean;
                dateBean.setItemState(DateBean.ITEM_STATE_BEGIN_DATE);
                endDate.setItemState(DateBean.ITEM_STATE_NORMAL);
                if (selectMode == 1) {
                    endDate = dateBean;
                    dateBean.setItemState(DateBean.ITEM_STATE_END_DATE);
                } else {
                    endDate = null;
                }
                if (onDateSelected != null) {
                    onDateSelected.selected(simpleDateFormat.format(startDate.getDate()), endDate == null ? "" : simpleDateFormat.format(endDate.getDate()));
                }
            }
        }
        // Cell states were changed in place on the shared beans, so the whole adapter is redrawn.
        adapter.notifyDataSetChanged();
    }

    /**
     * Marks every day cell strictly between start and end as SELECTED and skips padding. This
     * relies on list order matching date order, so start's index is below end's.
     */
    private void setState() {
        if (endDate == null || startDate == null) {
            return;
        }
        int start = adapter.getData().indexOf(startDate);
        start = start + 1;
        int end = adapter.getData().indexOf(endDate);
        for (int index = start; index < end; index++) {
            DateBean temp = adapter.getData().get(index);
            if (TextUtils.isEmpty(temp.getDay())) {
                continue;
            }
            temp.setItemState(DateBean.ITEM_STATE_SELECTED);
        }
    }

    /**
     * Undoes setState over the same open interval. Every cell there, headers and padding included,
     * is set to NORMAL.
     */
    private void clearState() {
        if (endDate == null || startDate == null) {
            return;
        }
        int start = adapter.getData().indexOf(startDate);
        start = start + 1;
        int end = adapter.getData().indexOf(endDate);
        for (int index = start; index < end; index++) {
            DateBean temp = adapter.getData().get(index);
            temp.setItemState(DateBean.ITEM_STATE_NORMAL);
        }
    }

    /**
     * Builds the calendar list. Each month adds a header, blank cells up to its first weekday, one
     * cell per day, then blank cells to finish the last row. Any exception is logged and the list
     * built so far is returned, possibly empty.
     */
    private List<DateBean> days(String beginDateStr, String endDateStr) {
        List<DateBean> days = new ArrayList<>();
        try {
            Calendar today = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat monthSdf = new SimpleDateFormat("yyyy-MM");
            Date date;
            if (TextUtils.isEmpty(endDateStr)) {
                // Formatting and re-parsing cuts today's time to local midnight, so later
                // millisecond comparisons line up with the day cells, which are also at midnight.
                date = sdf.parse(sdf.format(new Date(today.getTimeInMillis())));
            } else {
                date = DateUtils.parseDate(endDateStr, "yyyy-MM-dd");
            }
            //过期多少天的支持
            Date endDate = new Date(date.getTime() + ((long) overDate) * 24 * 60 * 60 * 1000);

            // The shadowing local endDate above is the last day to generate: the end date plus
            // overDate days.
            Calendar begin;
            begin = Calendar.getInstance();
            begin.setTime(sdf.parse(beginDateStr));
            // Starts from the first of the start month, so a start of 2023-05-17 still lists May
            // from day 1.
            begin.set(Calendar.DAY_OF_MONTH, 1);
            Calendar dateCalendar = Calendar.getInstance();
            // One pass per month while the month's first day is not after the last day to
            // generate; the final month is always listed in full.
            while (begin.getTimeInMillis() <= endDate.getTime()) {
                DateBean monthBean = new DateBean();
                monthBean.setDate(begin.getTime());
                monthBean.setMonthStr(monthSdf.format(monthBean.getDate()));
                monthBean.setItemType(DateBean.item_type_month);
                days.add(monthBean);
                // Finds the month's last day by going to the first of the next month and back one
                // day, which handles 28, 29, 30 and 31-day months alike.
                dateCalendar.setTime(begin.getTime());
                dateCalendar.set(Calendar.DAY_OF_MONTH, 1);
                Date beginMonthDate = begin.getTime();
                dateCalendar.add(Calendar.MONTH, 1);
                dateCalendar.add(Calendar.DAY_OF_MONTH, -1);
                Date endMonthDate = dateCalendar.getTime();
                dateCalendar.set(Calendar.DAY_OF_MONTH, 1);
                while (dateCalendar.getTimeInMillis() <= endMonthDate.getTime()) {
                    // Leading padding equals the number of weekdays before the 1st in a
                    // Sunday-first row. Example: a month starting on Wednesday gets 3 blanks for
                    // Sun, Mon, Tue; a Sunday start needs none (default).
                    if (dateCalendar.get(Calendar.DAY_OF_MONTH) == 1) {
                        switch (dateCalendar.get(Calendar.DAY_OF_WEEK)) {
                            case Calendar.MONDAY:
                                addDatePlaceholder(days, 1, monthBean.getMonthStr());
                                break;
                            case Calendar.TUESDAY:
                                addDatePlaceholder(days, 2, monthBean.getMonthStr());
                                break;
                            case Calendar.WEDNESDAY:
                                addDatePlaceholder(days, 3, monthBean.getMonthStr());
                                break;
                            case Calendar.THURSDAY:
                                addDatePlaceholder(days, 4, monthBean.getMonthStr());
                                break;
                            case Calendar.FRIDAY:
                                addDatePlaceholder(days, 5, monthBean.getMonthStr());
                                break;
                            case Calendar.SATURDAY:
                                addDatePlaceholder(days, 6, monthBean.getMonthStr());
                                break;
                            default:
                                break;
                        }
                    }
                    DateBean temp = new DateBean();
                    temp.setDate(dateCalendar.getTime());
                    // The enabled window ends at the end date plus overDate. With currentDayEnable
                    // that day stays selectable (strict <); without it that day and everything
                    // after are UNABLE (<=).
                    if (currentDayEnable) {
                        if (date.getTime() + (long) overDate * 24 * 60 * 60 * 1000 < dateCalendar.getTimeInMillis()) {
                            temp.setItemState(DateBean.ITEM_STATE_UNABLE);
                        }
                    } else {
                        if (date.getTime() + (long) overDate * 24 * 60 * 60 * 1000 <= dateCalendar.getTimeInMillis()) {
                            temp.setItemState(DateBean.ITEM_STATE_UNABLE);
                        }
                    }
                    // Applied after the upper-bound check, so a day can be disabled by either
                    // rule.
                    if (beforeCurrentUnable) {
                        if (date.getTime() > dateCalendar.getTimeInMillis()) {
                            temp.setItemState(DateBean.ITEM_STATE_UNABLE);
                        }
                    }
                    // Saturday and Sunday cells are flagged for weekend styling, whatever their
                    // enabled state.
                    if (dateCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY || dateCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
                        temp.setWeekend(true);
                    }
                    temp.setDay(dateCalendar.get(Calendar.DAY_OF_MONTH) + "");
                    temp.setMonthStr(monthBean.getMonthStr());
                    days.add(temp);

                    // On the month's last day, trailing blanks fill the row to 7 cells. Example:
                    // ending on Wednesday adds 3 for Thu, Fri, Sat; ending on Saturday needs none;
                    // ending on Sunday adds 6.
                    if (dateCalendar.getTimeInMillis() == endMonthDate.getTime()) {
                        switch (dateCalendar.get(Calendar.DAY_OF_WEEK)) {
                            case Calendar.MONDAY:
                                addDatePlaceholder(days, 5, monthBean.getMonthStr());
                                break;
                            case Calendar.TUESDAY:
                                addDatePlaceholder(days, 4, monthBean.getMonthStr());
                                break;
                            case Calendar.WEDNESDAY:
                                addDatePlaceholder(days, 3, monthBean.getMonthStr());
                                break;
                            case Calendar.THURSDAY:
                                addDatePlaceholder(days, 2, monthBean.getMonthStr());
                                break;
                            case Calendar.FRIDAY:
                                addDatePlaceholder(days, 1, monthBean.getMonthStr());
                                break;
                            case Calendar.SUNDAY:
                                addDatePlaceholder(days, 6, monthBean.getMonthStr());
                                break;
                            default:
                                break;
                        }
                    }
                    dateCalendar.add(Calendar.DAY_OF_MONTH, 1);
                }
                begin.add(Calendar.MONTH, 1);
            }
        } catch (Exception e) {
            // Failures, such as an unparsable begin date, are logged and reported, not thrown, so
            // callers see a short or empty list.
            e.printStackTrace();
            CommonUtils.setExceptionData(e);
        }
        return days;
    }

    /**
     * Padding cells have no date and no day text. That is how onClick, setState and datePosition
     * tell them apart from real days, while monthStr keeps them grouped with their month.
     */
    private void addDatePlaceholder(List<DateBean> days, int count, String monthStr) {
        for (int i = 0; i < count; i++) {
            //为了对齐需要插入空数据
            DateBean temp = new DateBean();
            temp.setMonthStr(monthStr);
            days.add(temp);
        }
    }

    /**
     * beginDate and endDate use "yyyy.MM.dd"; endDate is "" while only a start has been picked.
     */
    public static interface OnDateSelected {
        void selected(String beginDate, String endDate);
    }

    public void setOnDateSelected(OnDateSelected selected) {
        onDateSelected = selected;
    }

    /**
     * Finds the day cell whose date matches beginDate (yyyy-MM-dd) and stores a scroll target for
     * scrollToBottom. If no cell matches, the previous target stays.
     */
    public void setSelectPosition(String beginDate) {
        try {
            if (adapter == null) return;
            if (adapter.getData() == null) return;
            BREAK:
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).getDay() == null) {
                    continue;
                }
                if (DateUtils.dateToString(adapter.getData().get(i).getDate(), "yyyy-MM-dd").equals(beginDate)) {
                    selectStartTimePos = i;
                    // Scrolls to seven items earlier so the match shows below some context;
                    // indices 0 to 7 give 0. Example: a match at index 40 stores 33.
                    if (selectStartTimePos > 7) {
                        selectStartTimePos = selectStartTimePos - 7;
                    } else {
                        selectStartTimePos = 0;
                    }
                    break BREAK;
                }
            }
        } catch (Exception e) {
            CommonUtils.setExceptionData(e);
        }
    }

    /**
     * 设置选择的时间
     *
     * @param beginDate 以yyyy-MM-dd格式表示
     * @param endDate   以yyyy-MM-dd格式表示
     */
    public void setSelectedDate(String beginDate, String endDate) {
        // Clears the old range before reassigning startDate/endDate, because clearState locates
        // the range through them.
        scrollToBottom();
        clearState();
        if (startDate != null) {
            startDate.setItemState(DateBean.ITEM_STATE_NORMAL);
            startDate = null;
        }
        if (this.endDate != null) {
            this.endDate.setItemState(DateBean.ITEM_STATE_NORMAL);
            this.endDate = null;
        }
        // Every bean with a date is checked, month headers included (they carry the first of their
        // month). When several beans match, the last one in list order is kept.
        for (DateBean dateBean : adapter.getData()) {
            Date date = dateBean.getDate();
            if (date == null) continue;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String currentDate = sdf.format(date.getTime());
            if (TextUtils.equals(currentDate, beginDate)) {
                startDate = dateBean;
                startDate.setItemState(DateBean.ITEM_STATE_BEGIN_DATE);
            }
            if (TextUtils.equals(currentDate, endDate)) {
                this.endDate = dateBean;
                this.endDate.setItemState(DateBean.ITEM_STATE_END_DATE);
            }
        }
        if (this.endDate != null && startDate != null) {
            int start = adapter.getData().indexOf(startDate);
            start = start + 1;
            int end = adapter.getData().indexOf(this.endDate);
            for (int index = start; index < end; index++) {
                DateBean temp = adapter.getData().get(index);
                if (TextUtils.isEmpty(temp.getDay())) {
                    continue;
                }
                temp.setItemState(DateBean.ITEM_STATE_SELECTED);
            }
        }
        // The listener only fires when both dates were found in the list.
        if (onDateSelected != null && startDate != null && this.endDate != null) {
            onDateSelected.selected(simpleDateFormat.format(startDate.getDate().getTime()), simpleDateFormat.format(this.endDate.getDate().getTime()));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 0 最近一周，1 最近半月，2 最近一个月，3 最近2个月，4 最近3个月，其他值为最近一个月
     */
    public void selectQuickly(int type) {
        try {
            scrollToBottom();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = sdf.parse(sdf.format(new Date()));
            clearState();
            if (startDate != null) {
                startDate.setItemState(DateBean.ITEM_STATE_NORMAL);
                startDate = null;
            }
            if (endDate != null) {
                endDate.setItemState(DateBean.ITEM_STATE_NORMAL);
                endDate = null;
            }
            // The initial value is always replaced: the default branch covers type 2 and any
            // unknown type.
            int day = -29;
            switch (type) {
                case 0:
                    day = -7;
                    // With currentDayEnable the range ends today, so the offset is one smaller to
                    // keep the same length. Example for type 0: today-6 through today is 7 days;
                    // without it, today-7 through yesterday is also 7 days.
                    if (currentDayEnable) {
                        day = -6;
                    }
                    break;
                case 1:
                    day = -14;
                    if (currentDayEnable) {
                        day = -13;
                    }
                    break;
                case 3:
                    day = -60;
                    if (currentDayEnable) {
                        day = -59;
                    }
                    break;
                case 4:
                    day = -90;
                    if (currentDayEnable) {
                        day = -89;
                    }
                    break;
                default:
                    day = -30;
                    if (currentDayEnable) {
                        day = -29;
                    }
                    break;
            }
            // DateUtils.getOldDate's result is used as a datePosition key, so it must equal the
            // midnight timestamp of a generated day cell.
            startDate = adapter.getData().get(datePosition.get(DateUtils.getOldDate(day)));
            startDate.setItemState(DateBean.ITEM_STATE_BEGIN_DATE);
            if (date != null) {
                // When today is not selectable, the end is the nearest day cell before today. The
                // walk goes backward past padding and a month header when today is the 1st.
                if (!currentDayEnable) {
                    int index = datePosition.get((date.getTime())) - 1;
                    DateBean temp = adapter.getData().get(index);
                    while (temp.getDay() == null) {
                        if (index < 0) {
                            break;
                        }
                        temp = adapter.getData().get(index);
                        index--;
                    }
                    endDate = temp;
                } else {
                    endDate = adapter.getData().get(datePosition.get((date.getTime())));
                }
            }
            // setState needs both ends set, so it runs after endDate is chosen; the end cell is
            // then marked END_DATE.
            setState();
            endDate.setItemState(DateBean.ITEM_STATE_END_DATE);
            if (onDateSelected != null) {
                onDateSelected.selected(simpleDateFormat.format(startDate.getDate().getTime()), simpleDateFormat.format(endDate.getDate().getTime()));
            }
            adapter.notifyDataSetChanged();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when the inclusive day count from start to today is over maxDateLength.
     * Rounding absorbs a 23- or 25-hour day, so 1.96 days rounds to 2, giving 3 with both ends
     * counted.
     */
    private boolean betweenDays(long today, long start) {
        long sum = Math.round((today - start) / (double) (24 * 60 * 60 * 1000)) + 1;
        return sum > maxDateLength;
    }

    /**
     * Scrolls to the target stored by setSelectPosition if there is one, otherwise to the last
     * item, which is the newest month.
     */
    public void scrollToBottom() {
        if (recyclerView == null) return;
        if (adapter == null) return;
        if (selectStartTimePos != -1) {
            recyclerView.scrollToPosition(selectStartTimePos);
        } else {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }
}
