/*
 * Shows a non-cancelable dialog for editing a submit times value, keeping the typed number between
 * one and a supplied maximum. The assistNo and scmSubmitMaxTimes strings come from the fragment
 * arguments when the view is built. A text watcher clamps input as the user types, and confirm
 * hands the trimmed text to a listener set through setDialogSubmitListener. A non-empty confirm
 * does not dismiss the dialog itself.
 */
package com.mivaro.proprietary.ui.corpurchase.createneeds.detail;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;

public class ModifySubmitTimesDialog extends AppCompatDialogFragment implements View.OnClickListener {
    private EditText submitTimesEdit;
    private ImageView closeDialog;
    private Button dialogConfirmButton;
    private DialogSubmitListener dialogSubmitListener;
    /**
     * Maximum read from the arguments; when it is zero or below, only the lower bound of one is
     * enforced.
     */
    private int scmSubmitMaxTimes;
    private String assistNo;
    /**
     * Kept from onAttach for the toasts raised inside the text watcher.
     */
    private Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ZsApp_half_transparent_EditText);
        // Back presses and outside taps cannot close it; only the close icon or an empty confirm
        // dismiss it here.
        setCancelable(false);
    }

    public void setDialogSubmitListener(DialogSubmitListener dialogSubmitListener) {
        this.dialogSubmitListener = dialogSubmitListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Without arguments the maximum keeps its default of zero and assistNo stays null.
        Bundle bd = getArguments();
        if (bd != null) {
            scmSubmitMaxTimes = StringUtils.toInt(bd.getString("scmSubmitMaxTimes"));
            assistNo = bd.getString("assistNo");
        }

        View view = inflater.inflate(R.layout.dialog_modify_submit_times, container, false);

        submitTimesEdit = (EditText) view.findViewById(R.id.edittext_submittimes);
        closeDialog = (ImageView) view.findViewById(R.id.imgview_close);

        dialogConfirmButton = (Button) view.findViewById(R.id.dialog_confirm_button);
        dialogConfirmButton.setOnClickListener(this);
        closeDialog.setOnClickListener(this);
        submitTimesEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String strVol = submitTimesEdit.getText().toString().trim();
                if (TextUtils.isEmpty(strVol))
                    return;
                int totalTimes = StringUtils.toInt(strVol);
                // Example with a maximum of 5: typing 0 becomes 1 and typing 8 becomes 5, each
                // with a toast; setText fires this watcher again, which then finds the value in
                // range and stops.
                if (totalTimes < 1) {
                    submitTimesEdit.setText("1");
                    submitTimesEdit.setSelection(submitTimesEdit.getText().length());
                    ToastUtils.show(mContext, String.format(getString(R.string.corpurchase_submittime_zone), scmSubmitMaxTimes));
                } else if (scmSubmitMaxTimes > 0 && scmSubmitMaxTimes < totalTimes) {
                    submitTimesEdit.setText(String.valueOf(scmSubmitMaxTimes));
                    submitTimesEdit.setSelection(submitTimesEdit.getText().length());
                    ToastUtils.show(mContext, String.format(getString(R.string.corpurchase_submittime_zone), scmSubmitMaxTimes));
                }
            }
        });

        // The hint shows the maximum read above, so the arguments must be parsed before this line.
        submitTimesEdit.setHint(String.format(getString(R.string.corpurchase_modify_submittime_zone), scmSubmitMaxTimes));

        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_confirm_button:
                // The text is passed on as a string; parsing it is left to the listener.
                String strSubmitTime = submitTimesEdit.getText().toString().trim();
                if (TextUtils.isEmpty(strSubmitTime)) {
                    dismissAllowingStateLoss();
                    return;
                }
                // Without a listener a non-empty confirm does nothing and the dialog stays open.
                if (dialogSubmitListener != null)
                    dialogSubmitListener.doUpdateSubmitTimes(assistNo, strSubmitTime);
                break;
            case R.id.imgview_close:
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    public interface DialogSubmitListener {
        void doUpdateSubmitTimes(String assistNo, String strTime);
    }
}
