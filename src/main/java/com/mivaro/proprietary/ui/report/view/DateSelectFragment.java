/*
 * Shows a calendar for choosing a date range plus quick buttons for fixed spans, and passes each
 * chosen range to the host. The pageFrom argument picks one of three layouts. A button missing
 * from the chosen layout stays null, which is why each button access is null-checked. Optional
 * startTime and endTime arguments preselect a range, and without both the calendar scrolls to its
 * end. The last range is kept in converted form for getStartTime and getEndTime.
 */
package com.mivaro.proprietary.ui.report.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.DateUtils;
import com.mivaro.proprietary.common.widget.CalendarList;
import com.mivaro.proprietary.ui.more.review.OnCancelClickListener;

public class DateSelectFragment extends Fragment implements View.OnClickListener, OnCancelClickListener{

    private TextView mBtnOneWeek, mBtnTwoWeek, mBtnOneMonth,
            mBtnTwoMonth, mBtnThreeMonth;
    private CalendarList mCalendarList;
    private OnDateSelectListener mOnDateSelectListener;
    private Context mContext;
    /**
     * Stays 0 unless the arguments set it. A value of 2 gives only the one-month and three-month
     * buttons, while 1 and any other value give the four week and month buttons, each in its own
     * layout.
     */
    int pageFrom = 0;
    private String startTime;
    private String endTime;

    public interface OnDateSelectListener {
        void selected(String startTime, String endTime);
    }

    public static Fragment newInstance() {
        return new DateSelectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The host activity must implement OnDateSelectListener or this cast throws. It replaces
        // any listener set through setOnDateSelectListener, and onDetach clears it.
        mOnDateSelectListener = (OnDateSelectListener)getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
        mOnDateSelectListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            pageFrom = args.getInt("pageFrom", 0);
            startTime = args.getString("startTime");
            endTime = args.getString("endTime");
        }
        View view;
        if(pageFrom == 2) {
            //只有近一月和近三月
            view = inflater.inflate(R.layout.fragment_search_date_select, container, false);
            mCalendarList = view.findViewById(R.id.calendar_list);
            mBtnOneMonth = view.findViewById(R.id.btn_one_month);
            mBtnThreeMonth = view.findViewById(R.id.btn_three_month);
        } else if(pageFrom == 1) {
            view = inflater.inflate(R.layout.fragment_order_date_select, container, false);
            mCalendarList = view.findViewById(R.id.calendar_list);
            mBtnOneWeek = view.findViewById(R.id.btn_one_week);
            mBtnTwoWeek = view.findViewById(R.id.btn_two_week);
            mBtnOneMonth = view.findViewById(R.id.btn_one_month);
            mBtnTwoMonth = view.findViewById(R.id.btn_two_month);

        } else {
            view = inflater.inflate(R.layout.fragment_date_select, container, false);
            mCalendarList = view.findViewById(R.id.calendar_list);
            mBtnOneWeek = view.findViewById(R.id.btn_one_week);
            mBtnTwoWeek = view.findViewById(R.id.btn_two_week);
            mBtnOneMonth = view.findViewById(R.id.btn_one_month);
            mBtnTwoMonth = view.findViewById(R.id.btn_two_month);
        }

        // Both ends must be present to preselect a range, and one end alone is ignored.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            mCalendarList.setSelectPosition(startTime);
            mCalendarList.setSelectedDate(startTime, endTime);
        } else {
            mCalendarList.scrollToBottom();
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mBtnOneWeek != null) {
            mBtnOneWeek.setOnClickListener(this);
        }
        if (mBtnTwoWeek != null) {
            mBtnTwoWeek.setOnClickListener(this);
        }
        if (mBtnOneMonth != null) {
            mBtnOneMonth.setOnClickListener(this);
        }
        if (mBtnTwoMonth != null) {
            mBtnTwoMonth.setOnClickListener(this);
        }
        if (mBtnThreeMonth != null) {
            mBtnThreeMonth.setOnClickListener(this);
        }
        // A range picked on the calendar clears every button highlight, stores the converted ends
        // and forwards the raw strings to the listener, which is null after onDetach.
        mCalendarList.setOnDateSelected(new CalendarList.OnDateSelected() {

            @Override
            public void selected(String startTime, String endTime) {
                changeBtnStatus(null);
                DateSelectFragment.this.startTime = DateUtils.convertDateFormat(startTime);
                DateSelectFragment.this.endTime = DateUtils.convertDateFormat(endTime);
                mOnDateSelectListener.selected(startTime, endTime);
            }
        });
    }

    public void setOnDateSelectListener(OnDateSelectListener listener) {
        mOnDateSelectListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.btn_one_week:
                // Indices run from 0 for one week to 4 for three months. The highlight is set
                // after selectQuickly, so if that call reports through the calendar listener,
                // which clears all highlights, the tapped button still ends up highlighted.
                mCalendarList.selectQuickly(0);
                changeBtnStatus(mBtnOneWeek);
                break;
            case R.id.btn_two_week:
                mCalendarList.selectQuickly(1);
                changeBtnStatus(mBtnTwoWeek);
                break;
            case R.id.btn_one_month:
                mCalendarList.selectQuickly(2);
                changeBtnStatus(mBtnOneMonth);
                break;
            case R.id.btn_two_month:
                mCalendarList.selectQuickly(3);
                changeBtnStatus(mBtnTwoMonth);
                break;
            case R.id.btn_three_month:
                mCalendarList.selectQuickly(4);
                changeBtnStatus(mBtnThreeMonth);
                break;
            default:
        }
    }

    /**
     * Resets each button that exists to the grey style, then gives textView the blue style if it
     * is non-null, so passing null just clears them all. mContext must still be set, so this works
     * only while the fragment is attached.
     */
    private void changeBtnStatus(TextView textView) {
        if (mBtnOneWeek != null) {
            mBtnOneWeek.setBackgroundResource(R.drawable.grey_btn_background);
            mBtnOneWeek.setTextColor(ContextCompat.getColor(mContext,R.color.zsapp_color_777777));
        }
        if (mBtnTwoWeek != null) {
            mBtnTwoWeek.setBackgroundResource(R.drawable.grey_btn_background);
            mBtnTwoWeek.setTextColor(ContextCompat.getColor(mContext,R.color.zsapp_color_777777));
        }
        if (mBtnOneMonth != null) {
            mBtnOneMonth.setBackgroundResource(R.drawable.grey_btn_background);
            mBtnOneMonth.setTextColor(ContextCompat.getColor(mContext,R.color.zsapp_color_777777));
        }
        if (mBtnTwoMonth != null) {
            mBtnTwoMonth.setBackgroundResource(R.drawable.grey_btn_background);
            mBtnTwoMonth.setTextColor(ContextCompat.getColor(mContext,R.color.zsapp_color_777777));
        }
        if (mBtnThreeMonth != null) {
            mBtnThreeMonth.setBackgroundResource(R.drawable.grey_btn_background);
            mBtnThreeMonth.setTextColor(ContextCompat.getColor(mContext,R.color.zsapp_color_777777));
        }
        if (textView != null) {
            textView.setBackgroundResource(R.drawable.blue_btn_background);
            textView.setTextColor(ContextCompat.getColor(mContext,R.color.zsapp_color_007AFF));
        }
    }

    @Override
    public void cancelClick() {
        // Cancelling falls back to the three-month quick range without changing any button
        // highlight.
        mCalendarList.selectQuickly(4);
    }

    public String getStartTime() {
        // Holds the converted value from the last calendar pick, or the argument value if no pick
        // was made, and is null if there is neither.
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
