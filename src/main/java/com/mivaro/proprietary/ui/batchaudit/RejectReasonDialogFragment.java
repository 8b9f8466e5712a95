/*
 * A no-title dialog with a text field for a reject reason and a submit button. On submit,
 * non-empty text goes to SubmitRejectReasonListener and the dialog closes. If the text is empty,
 * or no listener is set, a toast prompt appears and the dialog stays open so the user can try
 * again. Tapping the root layout closes the dialog without submitting.
 */
package com.mivaro.proprietary.ui.batchaudit;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.ToastUtils;

public class RejectReasonDialogFragment extends AppCompatDialogFragment implements View.OnClickListener {

    private LinearLayout mRootView;
    private EditText mRejectReasonEt;
    private TextView mSubmitTv;
    /**
     * Captured in onAttach and used only for the toast, so onClick depends on the fragment having
     * been attached first.
     */
    private Context mContext;

    private SubmitRejectReasonListener mSubmitRejectReasonListener;

    public interface SubmitRejectReasonListener {

        void onSubmitRejectReason(String rejectReason);
    }

    public void setSubmitRejectReasonListener(SubmitRejectReasonListener submitRejectReasonListener) {
        mSubmitRejectReasonListener = submitRejectReasonListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ZsApp_half_transparent_EditText);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_reject_reason, null);

        mRootView = view.findViewById(R.id.reject_dialog_layout);
        mRejectReasonEt = view.findViewById(R.id.reject_reason_et);
        mSubmitTv = view.findViewById(R.id.submit_tv);
        mSubmitTv.setOnClickListener(this);
        // Only the root layout and the submit text get click handling. Taps inside the EditText
        // are left to the field itself.
        mRootView.setOnClickListener(this);

        return view;
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.reject_dialog_layout:
                dismissAllowingStateLoss();
                break;

            case R.id.submit_tv:
                // The text is read as typed, without trimming. A reason of "  " therefore counts
                // as non-empty and is passed on unchanged.
                String rejectReason = mRejectReasonEt.getText().toString();
                // TextUtils.isEmpty is true for "". The same toast covers both an empty reason and
                // a missing listener, so the user sees the reason prompt in either case.
                if (TextUtils.isEmpty(rejectReason) || mSubmitRejectReasonListener == null) {
                    ToastUtils.show(mContext, mContext.getString(R.string.batch_audit_reject_reason));
                } else {
                    mSubmitRejectReasonListener.onSubmitRejectReason(rejectReason);
                    // The listener gets the reason before the dialog closes, matching the order
                    // used in RejectDialogFragment.
                    dismissAllowingStateLoss();
                }
                break;

            default:
                break;
        }
    }
}
