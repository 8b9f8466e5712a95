/*
 * Shows a three-wheel year, month and day picker limited to dates from the same month of last year
 * up to today, and reports the confirmed date to a listener. The year wheel holds last year and
 * this year only, and each change to it rebuilds the month wheel. The month wheel's handler
 * rebuilds the day wheel from the selected month, reading the year text and the
 * isSelectCurrentYear flag set by the year handler. The three wheel handlers keep selectYear,
 * selectMonth and selectDay current, and the confirm click joins them as year-month-day before
 * dismissing.
 */
package com.mivaro.proprietary.ui.invoicecenter.ordermake.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.DateUtils;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.widget.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 时间选择器弹框
 */
public class TimePickerDialog extends AppCompatDialogFragment implements View.OnClickListener {

    //最外层布局
    private LinearLayout timeLlyt;
    //取消按钮
    private TextView cancelTimeTv;
    //确定按钮
    private TextView confirmTimeTv;

    //年份选择器
    private WheelPicker yearPicker;
    //月份选择器
    private WheelPicker monthPicker;
    //日期选择器
    private WheelPicker dayPicker;

    //选择的年份文本
    private String selectYear;
    //选择的月份文本
    private String selectMonth;
    //选择的日期文本
    private String selectDay;
    //选择年份的位置
    private int selectYearPos = 1;
    //选择月份的位置
    private int selectMonthPos;
    //选择日期的位置
    private int selectDayPos;

    //当前的月
    private int currentMonth;
    //当前的日期
    private int currentDay;
    //保存月份的集合
    private List<String> monthList;
    //判断是否为本年
    private boolean isSelectCurrentYear;

    //确认时间的监听
    private ConfirmTimeListener confirmTimeListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_time_picker, container, false);
        timeLlyt = view.findViewById(R.id.time_llyt);
        timeLlyt.setOnClickListener(this);
        cancelTimeTv = view.findViewById(R.id.cancel_time_tv);
        confirmTimeTv = view.findViewById(R.id.confirm_time_tv);
        cancelTimeTv.setOnClickListener(this);
        confirmTimeTv.setOnClickListener(this);

        //初始化年
        yearPicker = view.findViewById(R.id.year_picker);
        // Index 0 is last year and index 1 is this year, which is why selectYearPos starts at 1
        // and the year handler treats position 1 as the current year.
        int currentYear = DateUtils.getCurrentYear();
        List<String> yearList = new ArrayList<>();
        yearList.add(currentYear - 1 + "年");
        yearList.add(currentYear + "年");
        yearPicker.setDataList(yearList);
        yearPicker.setCurrentPosition(1);
        isSelectCurrentYear = true;
        selectYear = yearList.get(selectYearPos);

        //初始化月
        currentMonth = DateUtils.getCurrentMonth();
        monthPicker = view.findViewById(R.id.month_picker);
        monthList = new ArrayList<>();
        // Only months up to the current one are listed for this year, so a current month of 4
        // gives four entries and future months cannot be picked.
        for (int i = 1; i <= currentMonth; i++) {
            String content = StringUtils.getDoubleFormat(i) + "月";
            monthList.add(content);
        }
        monthPicker.setDataList(monthList);
        // The last entry is the current month, so the picker opens on today's month.
        monthPicker.setCurrentPosition(currentMonth - 1);
        selectMonth = monthList.get(currentMonth - 1);

        //初始化日期
        dayPicker = view.findViewById(R.id.day_picker);
        currentDay = DateUtils.getCurrentDay();
        List<String> dayList = new ArrayList<>();
        // Days stop at today, so the opening state (this year, this month) offers no future day.
        for (int i = 1; i <= currentDay; i++) {
            String content = StringUtils.getDoubleFormat(i) + "日";
            dayList.add(content);
        }
        dayPicker.setDataList(dayList);
        dayPicker.setCurrentPosition(currentDay - 1);
        selectDay = dayList.get(currentDay - 1);

        // Runs when the year wheel settles and resets the month wheel to its first entry for
        // either year.
        yearPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelSelected(Object item, int position) {
                selectYear = (String) item;
                isSelectCurrentYear = (position == 1);
                if (isSelectCurrentYear) {
                    // This reuses the field list built at startup, months 1 through the current
                    // month.
                    monthPicker.setDataList(monthList);
                    monthPicker.setCurrentPosition(0);
                } else {
                    // For last year only the current month through December are offered, so a
                    // current month of 4 gives nine entries, 04 to 12, and position 0 is last
                    // year's current month, the case the month handler tests with position == 0.
                    List<String> monthList = new ArrayList<>();
                    for (int i = currentMonth; i <= 12; i++) {
                        String content = StringUtils.getDoubleFormat(i) + "月";
                        monthList.add(content);
                    }
                    monthPicker.setDataList(monthList);
                    monthPicker.setCurrentPosition(0);
                }
            }
        });

        monthPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelSelected(Object item, int position) {
                try {
                    selectMonth = (String) item;
                    int days;
                    // The day count comes from the month text. February strips the trailing year
                    // character from selectYear and checks the number for a leap year, so it
                    // depends on the year text keeping that one-character suffix.
                    if (TextUtils.equals(selectMonth, "02月")) {
                        String year = selectYear.substring(0, selectYear.length() - 1);
                        if (DateUtils.isLeapYear(Integer.parseInt(year))) {
                            days = 29;
                        } else {
                            days = 28;
                        }
                    } else if (TextUtils.equals(selectMonth, "01月") || TextUtils.equals(selectMonth, "03月") || TextUtils.equals(selectMonth, "05月")
                            || TextUtils.equals(selectMonth, "07月") || TextUtils.equals(selectMonth, "08月") || TextUtils.equals(selectMonth, "10月")
                            || TextUtils.equals(selectMonth, "12月")) {
                        days = 31;
                    } else {
                        days = 30;
                    }
                    // Three cases: this year's current month reuses the startup list ending today;
                    // last year's current month starts after today's day; any other month lists
                    // every day.
                    if (isSelectCurrentYear && position == currentMonth - 1) {
                        //选择的是本年+本月
                        dayPicker.setDataList(dayList);
                        dayPicker.setCurrentPosition(currentDay - 1);
                    } else if (!isSelectCurrentYear && position == 0) {
                        //选择的是以前年份+本月
                        List<String> daysList = new ArrayList();
                        // Last year's current month starts the day after today, or at its last day
                        // when no later day exists, so the whole span stays within one year back.
                        for (int i = Math.min(currentDay + 1, days); i <= days; i++) {
                            String allContent = StringUtils.getDoubleFormat(i) + "日";
                            daysList.add(allContent);
                        }
                        dayPicker.setDataList(daysList);
                        dayPicker.setCurrentPosition(0);
                    } else {
                        //选择全部天数
                        List<String> daysList = new ArrayList();
                        for (int i = 1; i <= days; i++) {
                            String allContent = StringUtils.getDoubleFormat(i) + "日";
                            daysList.add(allContent);
                        }
                        dayPicker.setDataList(daysList);
                        dayPicker.setCurrentPosition(0);
                    }

                } catch (Exception e) {
                    // A failure here, such as a year text that will not parse, is printed and
                    // passed to CommonUtils.setExceptionData, and the day wheel is left as it was.
                    e.printStackTrace();
                    CommonUtils.setExceptionData(e);
                }

            }
        });

        dayPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelSelected(Object item, int position) {
                selectDay = (String) item;
                selectDayPos = position;
            }
        });

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the dialog title and applies the app's half-transparent style before the view is
        // created.
        setStyle(STYLE_NO_TITLE, R.style.ZsApp_half_transparent_EditText);
    }

    @Override
    public void onClick(View v) {
        // A tap on the outer layout or on cancel closes the dialog without calling the listener,
        // and only confirm reports a date.
        switch (v.getId()) {
            case R.id.cancel_time_tv:
            case R.id.time_llyt:
                // dismissAllowingStateLoss lets the dialog close even if the host has already
                // saved its state.
                dismissAllowingStateLoss();
                break;
            case R.id.confirm_time_tv:
                // Each selected text loses its last character, the unit suffix, so month "04月"
                // becomes "04" and the result takes the form year-04-05.
                String confirmTime = selectYear.substring(0, selectYear.length() - 1)
                        + "-" + selectMonth.substring(0, selectMonth.length() - 1)
                        + "-" + selectDay.substring(0, selectDay.length() - 1) ;
                // With no listener set, confirm only closes the dialog.
                if (confirmTimeListener != null) {
                    confirmTimeListener.confirmTime(confirmTime);
                }

                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    /**
     * 设置确认时间的监听
     *
     * @param confirmTimeListener confirmTimeListener
     */
    public void setConfirmTimeListener(ConfirmTimeListener confirmTimeListener) {
        this.confirmTimeListener = confirmTimeListener;
    }

    /**
     * Receives the hyphen-joined date built in onClick.
     */
    public interface ConfirmTimeListener {
        /**
         * 确认时间
         *
         * @param time time
         */
        void confirmTime(String time);
    }
}
