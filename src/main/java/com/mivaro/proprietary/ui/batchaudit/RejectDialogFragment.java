/*
 * A no-title dialog that offers two ways to reject: filling in a reason or rejecting directly,
 * plus ways to just close it. The caller sets a RejectReasonListener before showing it. A tap on
 * either reject option first records a click event through CommonUtils.setComClick, using page,
 * module and element ids read from string resources. It then calls the matching listener method
 * and dismisses. Tapping the dismiss text or the root layout only closes the dialog.
 */
package com.mivaro.proprietary.ui.batchaudit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.ui.app.BaseApplication;

public class RejectDialogFragment extends AppCompatDialogFragment implements View.OnClickListener {

    private TextView mDismissTv;
    private TextView mReasonTv;
    private TextView mRejectTv;
    private LinearLayout mRootView;
    /**
     * When this is null, the two reject options still record their click events, but nothing else
     * happens and the dialog stays open.
     */
    private RejectReasonListener mRejectReasonListener;

    /**
     * The caller decides what each choice does. The dialog only reports which one was tapped and
     * then closes itself.
     */
    public interface RejectReasonListener {
        void onRejectReason();

        void onDirectReject();
    }

    public void setRejectReasonListener(RejectReasonListener rejectReasonListener) {
        mRejectReasonListener = rejectReasonListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE drops the dialog title bar, so only the inflated layout is shown, with
        // the given theme applied.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ZsApp_half_transparent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflating without a parent means the root layout's own layout parameters are not applied
        // here.
        View view = inflater.inflate(R.layout.dialog_reject, null);

        mDismissTv = view.findViewById(R.id.dismiss_tv);
        mReasonTv = view.findViewById(R.id.reject_reason_tv);
        mRejectTv = view.findViewById(R.id.direct_reject_tv);
        mRootView = view.findViewById(R.id.reject_dialog_layout);
        mDismissTv.setOnClickListener(this);
        mReasonTv.setOnClickListener(this);
        mRejectTv.setOnClickListener(this);
        // Making the root layout clickable lets a tap anywhere outside the three text views close
        // the dialog. Taps on those views reach their own listeners instead.
        mRootView.setOnClickListener(this);

        return view;
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.dismiss_tv:
            case R.id.reject_dialog_layout:
                // dismissAllowingStateLoss avoids the exception a plain dismiss would throw if the
                // host's state has already been saved.
                dismissAllowingStateLoss();
                break;

            case R.id.reject_reason_tv:
                CommonUtils.setComClick(BaseApplication.getInstance().getString(R.string.ssa_dkxd_pageid)
                        , BaseApplication.getInstance().getString(R.string.ssa_dkxd_daishenhe_modid)
                        , BaseApplication.getInstance().getString(R.string.ssa_dkxd_daishenhe_eleid_tianxiebohuiyuanyin));
                // The listener runs before the dialog dismisses itself, so it can open the next
                // screen or dialog while this one is still attached.
                if (mRejectReasonListener != null) {

                    mRejectReasonListener.onRejectReason();
                    dismissAllowingStateLoss();
                }
                break;

            case R.id.direct_reject_tv:
                CommonUtils.setComClick(BaseApplication.getInstance().getString(R.string.ssa_dkxd_pageid)
                        , BaseApplication.getInstance().getString(R.string.ssa_dkxd_daishenhe_modid)
                        , BaseApplication.getInstance().getString(R.string.ssa_dkxd_daishenhe_eleid_zhijiebohui));
                if (mRejectReasonListener != null) {

                    // The direct-reject choice follows the same path as the reason choice: record
                    // the click event first, then notify the listener and dismiss only if one is
                    // set.
                    mRejectReasonListener.onDirectReject();
                    dismissAllowingStateLoss();
                }
                break;

            default:
                break;
        }
    }
}
