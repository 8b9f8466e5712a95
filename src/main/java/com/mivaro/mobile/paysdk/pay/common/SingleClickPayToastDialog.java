package com.mivaro.mobile.paysdk.pay.common;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * After a one-click payment: a toast-like box with the channel paid from ("channel") and the
 * saving ("money"). It closes itself after the given time and then tells the listener.
 */
public class SingleClickPayToastDialog extends DialogFragment {

    private static final String TAG = "SingleClickPayToastDialog";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mDuration;
    private TimeEndListener mTimeEndListener;

    public static SingleClickPayToastDialog show(FragmentManager fragmentManager, Bundle args, long duration, TimeEndListener listener) {
        SingleClickPayToastDialog dialog = new SingleClickPayToastDialog();
        dialog.setArguments(args);
        dialog.setCancelable(false);
        dialog.mDuration = duration;
        dialog.mTimeEndListener = listener;
        fragmentManager.beginTransaction().add(dialog, TAG).commitAllowingStateLoss();
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        layout.setPadding(pad, pad, pad, pad);
        layout.setBackgroundColor(Color.parseColor("#CC000000"));
        addLine(layout, args.getString("channel"), 15);
        addLine(layout, args.getString("money"), 13);
        return layout;
    }

    private void addLine(LinearLayout layout, String text, int sp) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setGravity(Gravity.CENTER);
        layout.addView(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        mHandler.postDelayed(mTimeEnd, mDuration);
    }

    @Override
    public void onStop() {
        mHandler.removeCallbacks(mTimeEnd);
        super.onStop();
    }

    private final Runnable mTimeEnd = new Runnable() {
        @Override
        public void run() {
            dismissAllowingStateLoss();
            if (mTimeEndListener != null) {
                mTimeEndListener.timeEnd();
            }
        }
    };

    public interface TimeEndListener {
        void timeEnd();
    }
}
