/*
 * Shows a dialog with a calendar for picking either the start or the end date of a need, depending
 * on the currentSelectStart argument. onCreate reads both current dates from the arguments and
 * turns them into numbers. onCreateView sets up the calendar's range and preselection, and the
 * calendar's callback stores the tapped date. On confirm, the chosen date is checked against the
 * other bound and, if accepted, passed with dashes to the DateSelectListener before the dialog
 * closes.
 */
package com.mivaro.proprietary.ui.corpurchase.createneeds.create;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.DateUtils;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.widget.CalendarList;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.Date;

/**
 * 作用：日历选择器
 */
public class NeedsDateSelectDialogFragment extends AppCompatDialogFragment implements View.OnClickListener {

    private TextView titleTv;//标题
    private ImageView closeIv;//关闭
    private Context mContext;//上下文
    private TextView confirmTv;//确认
    private CalendarList calendarList;//日历选择器
    private Bundle bundle;//bundle
    /**
     * Holds the date last picked in the calendar, in either start or end mode.
     */
    private String selectStartDate;//选择日期
    private String startDateStr;//开始时间
    private String endDateStr;//结束时间
    private long startFormatDateLong;//开始时间数值
    private long endFormatDateLong;//结束时间数值
    private String formatStartDate;//去掉.后开始时间
    /**
     * True when the dialog picks the start date, false when it picks the end date.
     */
    private boolean currentSelectStart = false;
    private DateSelectListener listener;

    /**
     * 作用：选择日期回调
     */
    public interface DateSelectListener {
        void selectDate(String selectDate);
    }

    public void setListener(DateSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getArguments();
        // Both strings must be present in the arguments, since replaceAll is called on them
        // directly; startDateStr is parsed below as yyyy.MM.dd.
        startDateStr = bundle.getString("startDateStr");
        endDateStr = bundle.getString("endDateStr");
        // Removing the dots turns yyyy.MM.dd into an eight-digit yyyyMMdd number, so numeric order
        // matches date order. Text that isn't numeric gives 0, which the confirm checks treat as
        // no bound.
        startFormatDateLong = StringUtils.isNumber(startDateStr.replaceAll("\\.", "")) ? Long.parseLong(startDateStr.replaceAll("\\.", "")) : 0;
        endFormatDateLong = StringUtils.isNumber(endDateStr.replaceAll("\\.", "")) ? Long.parseLong(endDateStr.replaceAll("\\.", "")) : 0;
        currentSelectStart = bundle.getBoolean("currentSelectStart");
        // The style is set in onCreate, before the dialog is built, so the no-title style and
        // theme take effect.
        setStyle(STYLE_NO_TITLE, R.style.ZsApp_half_transparent_EditText);
        setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_needs_date_select, null);
        calendarList = view.findViewById(R.id.createNeeds_dateCalendar);
        titleTv = view.findViewById(R.id.createNeeds_dateCalendarTitle);
        titleTv.setText(getString(currentSelectStart ? R.string.corpurchase_need_select_start_date : R.string.corpurchase_need_select_end_date));
        closeIv = view.findViewById(R.id.createNeeds_dateCalendarClose);
        confirmTv = view.findViewById(R.id.createNeeds_dateCalendarBtn);
        // A true zsThemType preference swaps the confirm button's background to the red drawable.
        boolean themeStatus = ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false);
        if (themeStatus) {
            confirmTv.setBackgroundResource(R.drawable.cart2_address_save_btn_red);
        }
        confirmTv.setOnClickListener(this);
        closeIv.setOnClickListener(this);
        long systemTime = System.currentTimeMillis();
        // First day of the current month, built as yyyy-MM plus "-01".
        String currentMonth = DateUtils.dateToString(new Date(systemTime), "yyyy-MM") + "-01";
        if (TextUtils.isEmpty(startDateStr)) {
            calendarList.setStartDateStr(currentMonth);
        } else {
            // When a start date already exists, the second argument is today when picking a start,
            // and the current start date reformatted with dashes when picking an end.
            if (currentSelectStart) {
                calendarList.setStartDateStr(currentMonth, DateUtils.dateToString(new Date(System.currentTimeMillis()), "yyyy-MM-dd"));
            }else{
                Date dateTime=DateUtils.parseDate(startDateStr,"yyyy.MM.dd");
                String dateStr=DateUtils.dateToString(dateTime,"yyyy-MM-dd");
                calendarList.setStartDateStr(currentMonth, dateStr);
            }
        }
        // Preselects the existing date for the current mode, with dots replaced by dashes and used
        // as both ends of the range.
        if (currentSelectStart && !TextUtils.isEmpty(startDateStr)) {
            calendarList.setSelectedDate(startDateStr.replaceAll("\\.", "-"), startDateStr.replaceAll("\\.", "-"));
        } else if (!currentSelectStart && !TextUtils.isEmpty(endDateStr)) {
            calendarList.setSelectedDate(endDateStr.replaceAll("\\.", "-"), endDateStr.replaceAll("\\.", "-"));
        }
        calendarList.setOnDateSelected(new CalendarList.OnDateSelected() {
            @Override
            public void selected(String startDate, String endDate) {
                // Only the first date of the range is kept.
                selectStartDate = startDate;
            }
        });
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.createNeeds_dateCalendarBtn://选择完成按钮
                // Confirming without a pick shows the matching prompt and leaves the dialog open.
                if (TextUtils.isEmpty(selectStartDate)) {
                    if (currentSelectStart) {
                        ToastUtils.show(mContext, R.string.corpurchase_need_select_start_date);
                    } else {
                        ToastUtils.show(mContext, R.string.corpurchase_need_select_end_date);
                    }
                    return;
                }
                // Strips the dots so the pick can be compared as a number against the other
                // bound's number from onCreate.
                formatStartDate = selectStartDate.replaceAll("\\.", "");
                if (StringUtils.isNumber(formatStartDate)) {
                    long dateLong = Long.parseLong(formatStartDate);
                    // A start after the end date, or an end before the start date, shows a warning
                    // and keeps the dialog open; the same day on both sides is accepted.
                    if (currentSelectStart) {
                        if (endFormatDateLong != 0 && dateLong > endFormatDateLong) {
                            ToastUtils.show(mContext, R.string.corpurchase_start_time_wan_end_time);
                            return;
                        }
                    } else {
                        if (startFormatDateLong != 0 && dateLong < startFormatDateLong) {
                            ToastUtils.show(mContext, R.string.corpurchase_end_time_zao_end_time);
                            return;
                        }
                    }
                    if (listener != null && !TextUtils.isEmpty(selectStartDate)) {
                        listener.selectDate(selectStartDate.replaceAll("\\.", "-"));
                    }
                }
                // Also reached when the pick isn't numeric, which closes the dialog without
                // calling the listener.
                dismissAllowingStateLoss();
                break;
            case R.id.createNeeds_dateCalendarClose:
                dismissAllowingStateLoss();
                break;
        }
    }
}
