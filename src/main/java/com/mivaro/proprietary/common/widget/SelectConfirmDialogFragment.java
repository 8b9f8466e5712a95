package com.mivaro.proprietary.common.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.mivaro.proprietary.R;

/**
 * 功能：拨打客服电话前的确认；确认后回调 onCallPhone
 */
public class SelectConfirmDialogFragment extends AppCompatDialogFragment {

    private OnConfirmListener mListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ZsApp_half_transparent_EditText);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_confirm, container, false);
        view.findViewById(R.id.selectConfirm_cancelTv).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.selectConfirm_callTv).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onCallPhone();
            }
            dismissAllowingStateLoss();
        });
        return view;
    }

    public interface OnConfirmListener {
        void onCallPhone();
    }
}
