/*
 * Collects a free-text reason for rejecting products in a dialog and hands it to a registered
 * SubmitRejectReasonListener. onCreateView wires the submit, back and reject_dialog_layout views
 * to the single onClick. That handler refuses a blank reason with a toast, passes a filled-in
 * reason to the listener and closes, or just closes. onResume and onPause report the same page id
 * to StatisticsProcessor, so the visit is tracked while the dialog is shown. The listener must be
 * set before submit is tapped; otherwise submit only shows a toast and the dialog stays open.
 */
package com.mivaro.proprietary.ui.centerorder.reject;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.sastatistics.StatisticsProcessor;

/**
 * 审核驳回原因填写界面
 */
public class ProductRejectDialogFragment extends AppCompatDialogFragment implements View.OnClickListener {

    private LinearLayout mRootView;
    private EditText mRejectReasonEt;
    private TextView mSubmitTv;
    private TextView backTv;
    private Context mContext;
    /**
     * Receives the reason on submit. The host sets it through setSubmitRejectReasonListener; when
     * it is left null, a submit only shows a toast.
     */
    private SubmitRejectReasonListener mSubmitRejectReasonListener;

    public void setSubmitRejectReasonListener(SubmitRejectReasonListener submitRejectReasonListener) {
        this.mSubmitRejectReasonListener = submitRejectReasonListener;
    }

    public interface SubmitRejectReasonListener {
        void onSubmitRejectReason(String reason);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the toast in onClick, so that path needs the fragment to be attached.
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ZsApp_half_transparent_EditText);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsProcessor.onResume(this,"",getString(R.string.ssa_pageid_311),null);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsProcessor.onPause(this, "", "", getString(R.string.ssa_pageid_311), "");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_reject_product, container);
        mRootView = view.findViewById(R.id.reject_dialog_layout);
        mRejectReasonEt = view.findViewById(R.id.reject_reason_et);
        mSubmitTv = view.findViewById(R.id.submit_tv);
        backTv = view.findViewById(R.id.back_tv);
        mSubmitTv.setOnClickListener(this);
        backTv.setOnClickListener(this);
        mRootView.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_tv:
                String reason = mRejectReasonEt.getText().toString();
                // Whitespace-only input counts as empty: "   " trims to "" and is refused here
                // before the listener sees it. The untrimmed text is what gets passed on.
                if (reason.trim().isEmpty()) {
                    ToastUtils.show(BaseApplication.getInstance(), R.string.reject_reason_empty);
                    return;
                }
                if (TextUtils.isEmpty(reason) || mSubmitRejectReasonListener == null) {
                    ToastUtils.show(mContext, mContext.getString(R.string.batch_audit_reject_reason));
                } else {
                    mSubmitRejectReasonListener.onSubmitRejectReason(reason);
                    // Closes only after the listener has been handed the reason, so the host
                    // already has it when the dialog goes away.
                    dismissAllowingStateLoss();
                }
                break;
            case R.id.back_tv:
            // Back and taps on the reject_dialog_layout view both close the dialog without calling
            // the listener.
            case R.id.reject_dialog_layout:
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }
}
