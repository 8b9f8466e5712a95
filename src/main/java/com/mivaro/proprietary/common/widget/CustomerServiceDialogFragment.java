/*
 * Shows a customer-service choice dialog with an online option, a phone option and a dismiss
 * option. The host registers an OnSelectListener through the setter. onCreateView routes taps on
 * the dismiss text, both options and the background layout to this fragment's onClick. onClick
 * passes an option choice to the listener and then closes the dialog.
 */
package com.mivaro.proprietary.common.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.mivaro.proprietary.R;

public class CustomerServiceDialogFragment extends AppCompatDialogFragment implements View.OnClickListener {

    private TextView mOnlineServiceTv, mServicePhoneTv, mDismissTv;

    private LinearLayout mRootView;

    private OnSelectListener mOnSelectListener;

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.mOnSelectListener = onSelectListener;
    }

    /**
     * Callbacks for the two service choices. Each runs just before the dialog is closed for that
     * tap.
     */
    public interface OnSelectListener {
        void onSelectOnLine();

        void onSelectPhone();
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
        // The style has to be set here, before the dialog is built, so the dialog is created
        // without a title bar and with the given theme.
        setStyle(STYLE_NO_TITLE, R.style.ZsApp_half_transparent_EditText);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated with no parent, so its root does not get layout parameters from a
        // container.
        View view = inflater.inflate(R.layout.dialog_customer_service, null);
        mDismissTv = (TextView) view.findViewById(R.id.dismiss_tv);
        mOnlineServiceTv = (TextView) view.findViewById(R.id.online_service_tv);
        mServicePhoneTv = (TextView) view.findViewById(R.id.service_phone_tv);
        mRootView = (LinearLayout) view.findViewById(R.id.root_dialog_layout);

        mDismissTv.setOnClickListener(this);
        mOnlineServiceTv.setOnClickListener(this);
        mServicePhoneTv.setOnClickListener(this);
        // Taps on the background layout close the dialog the same way the dismiss text does.
        mRootView.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dismiss_tv:
            case R.id.root_dialog_layout:
                // dismissAllowingStateLoss does not throw when the host's state is already saved,
                // but the dismissal may then not be restored.
                dismissAllowingStateLoss();
                break;
            case R.id.online_service_tv:
                // With no listener set, tapping an option does nothing and the dialog stays open.
                if (mOnSelectListener != null) {
                    mOnSelectListener.onSelectOnLine();
                    dismissAllowingStateLoss();
                }
                break;
            case R.id.service_phone_tv:
                if (mOnSelectListener != null) {
                    mOnSelectListener.onSelectPhone();
                    dismissAllowingStateLoss();
                }
                break;
            default:
                break;
        }
    }

}
