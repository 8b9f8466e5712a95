/*
 * Shows a calendar dialog for picking one date and hands the confirmed date to a
 * DateSelectListener. The caller must set arguments holding startDate and selectDate before the
 * fragment is created, because onCreate reads them without a null check. selectDate then follows
 * the calendar's selection until confirm passes it on with dots turned into dashes.
 */
package com.mivaro.proprietary.ui.wishpurchase;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.DateUtils;
import com.mivaro.proprietary.common.widget.CalendarList;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.Date;

/**
 * 实时日期选择
 * Dialog
 */

public class TimePickerDialogFragment extends AppCompatDialogFragment implements View.OnClickListener{

    private TextView titleTv;
    private ImageView closeIv;
    private TextView confirmTv;
    private CalendarList calendarList;
    private Context mContext;
    private String startDate;
    private String selectDate;
    private Bundle bundle;
    /**
     * Not saved in the arguments, so it stays null unless setListener is called on this instance;
     * confirm then only dismisses.
     */
    private DateSelectListener listener;
    public interface DateSelectListener{
         void selectDate(String date);
    }

    public void setListener(DateSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments returns null when setArguments was never called, and the next line would
        // then throw.
        bundle = getArguments();
        startDate = bundle.getString("startDate");
        selectDate = bundle.getString("selectDate");
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ZsApp_half_transparent_EditText);
        setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.dialog_needs_date_select, null);
        calendarList = (CalendarList) layout.findViewById(R.id.createNeeds_dateCalendar);
        calendarList.setMaxDateLength(365);
        calendarList.setOverDate(364);
        titleTv = (TextView) layout.findViewById(R.id.createNeeds_dateCalendarTitle);
        closeIv = (ImageView) layout.findViewById(R.id.createNeeds_dateCalendarClose);
        confirmTv = (TextView) layout.findViewById(R.id.createNeeds_dateCalendarBtn);
        boolean redTheme = ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false);
        if(redTheme){
            confirmTv.setBackgroundResource(R.drawable.cart2_address_save_btn_red);
        }
        confirmTv.setOnClickListener(this);
        closeIv.setOnClickListener(this);
        long stamp = System.currentTimeMillis();
        // The calendar's first date is the first day of the current month, built by appending -01
        // to the current time formatted as yyyy-MM.
        String currentTime = DateUtils.dateToString(new Date(stamp), "yyyy-MM");
        currentTime += "-01";
        calendarList.setStartDateStr(currentTime, startDate);
        // The incoming selectDate both positions the calendar and marks the selection, serving as
        // both ends of the range.
        calendarList.setSelectPosition(selectDate);
        calendarList.setSelectedDate(selectDate, selectDate);
        calendarList.setOnDateSelected(new CalendarList.OnDateSelected() {
            @Override
            public void selected(String date1, String date2) {
                // Only the first date of the reported pair is kept.
                selectDate = date1;
            }
        });
        return layout;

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
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.createNeeds_dateCalendarBtn:
                // An empty selection or a missing listener skips the callback, but the dialog
                // still closes; the replacement turns a dotted yyyy.MM.dd value into yyyy-MM-dd.
                if (listener != null && !TextUtils.isEmpty(selectDate)) {
                    listener.selectDate(selectDate.replaceAll("\\.", "-"));
                }
                dismissAllowingStateLoss();
                break;
            case R.id.createNeeds_dateCalendarClose:
                // Closing discards any date picked since the dialog opened.
                dismissAllowingStateLoss();
                break;
        }
    }
}
