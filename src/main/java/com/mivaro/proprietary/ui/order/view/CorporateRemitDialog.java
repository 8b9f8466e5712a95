/*
 * Corporate-remittance dialog with two check boxes that act as an exclusive pair. One option
 * enables a phone field, and the other disables it and needs no input. A TextWatcher and the click
 * handlers keep the confirm button's selected state in step with whether the typed number is
 * valid. Confirm reports the number, or an empty string for the other option, through
 * RemitMethodInterface and then dismisses. Display goes through an inner Dialog, so callers use
 * showDialog and dialogDismiss. setRemitMethodInterface must be called before confirm is pressed.
 */
package com.mivaro.proprietary.ui.order.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;

import java.lang.ref.WeakReference;

/**
 * 对公汇款支付dialog
 *
 */
public class CorporateRemitDialog extends Dialog implements View.OnClickListener {

    private CheckBox remitDirectCb;
    private EditText remitPhonenumEt;
    private CheckBox remitLastCb;
    private Button remitConfirmBtn;
    private Button remitCancelBtn;
    private Context mCotext;
    private RemitMethodInterface remitMethodInterface;
    /**
     * This inner Dialog carries the inflated layout and is the one shown and dismissed. The Dialog
     * built by super(context) is not shown in this code.
     */
    final Dialog dialog;
    /**
     * Toasts read their context through this weak reference.
     */
    private WeakReference<Context> weakReference;

    public CorporateRemitDialog(Context context) {
        super(context);
        mCotext = context;
        weakReference = new WeakReference<>(mCotext);
        // 对公汇款Dialog控件初始化
        dialog = new Dialog(context,R.style.ZsApp_Dialog_AdjustPan_Style);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_corporateremit_paymethod, null);
        dialog.setContentView(dialogView);
        initView(dialogView);
        // The dialog starts with the phone-number option chosen.
        remitDirectCb.setChecked(true);
        remitLastCb.setChecked(false);
        // Listeners are attached only after initView, because they need the view fields.
        setListener();
    }

    private void initView(View dialogView) {
        remitDirectCb = (CheckBox) dialogView.findViewById(R.id.dialog_remit_direct_cb);
        remitPhonenumEt = (EditText) dialogView.findViewById(R.id.dialog_remit_phonenum_et);
        remitLastCb = (CheckBox) dialogView.findViewById(R.id.dialog_remit_last_cb);
        remitConfirmBtn = (Button) dialogView.findViewById(R.id.dialog_remit_btn);
        remitCancelBtn = (Button) dialogView.findViewById(R.id.dialog_cancel_txt);
    }

    private void setListener() {
        remitDirectCb.setOnClickListener(this);
        remitLastCb.setOnClickListener(this);
        remitConfirmBtn.setOnClickListener(this);
        remitPhonenumEt.addTextChangedListener(watcher);
        remitCancelBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Choosing this option re-enables the field. The confirm button is deselected when the
            // current text fails the check, and otherwise keeps its state.
            case R.id.dialog_remit_direct_cb:
                remitDirectCb.setChecked(true);
                remitLastCb.setChecked(false);
                remitPhonenumEt.setEnabled(true);
                if (!StringUtils.checkingPhone(remitPhonenumEt.getText().toString())) {
                    remitConfirmBtn.setSelected(false);
                }
                break;
            case R.id.dialog_remit_last_cb:
                remitDirectCb.setChecked(false);
                remitLastCb.setChecked(true);
                remitPhonenumEt.setEnabled(false);
                // The other option needs no number, so confirm is marked selected whatever the
                // field holds.
                remitConfirmBtn.setSelected(true);
                break;
            case R.id.dialog_remit_btn:
                String phoneNum = remitPhonenumEt.getText().toString();
                // The text is read first. A rapid repeat click then returns before any callback or
                // dismiss.
                if (CommonUtils.isFastClick()) {return;}
                // Because of short-circuiting, checkPhoneNumber and its toasts run only when the
                // phone option is checked.
                if (remitDirectCb.isChecked() && checkPhoneNumber(phoneNum)) {
                    remitMethodInterface.setPhoneNumber(phoneNum);
                    CommonUtils.closeKeybord(remitPhonenumEt, mCotext);
                    dialogDismiss();
                } else if (remitLastCb.isChecked()) {
                    // An empty string tells the listener that the no-number option was taken.
                    remitMethodInterface.setPhoneNumber("");
                    dialogDismiss();
                } else if (!remitLastCb.isChecked() && !remitDirectCb.isChecked()){
                    ToastUtils.show(weakReference.get(), weakReference.get().getString(R.string.remit_method_title));
                }
                break;
            case R.id.dialog_cancel_txt:
                dialogDismiss();
                break;
        }
    }

    /**
     * Validates the number and shows a toast for each failure. Empty text gives the phone-number
     * tip, and text failing StringUtils.checkingPhone gives the wrong-number message. The button's
     * selected state is set to match the returned result.
     */
    private boolean checkPhoneNumber(String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.show(weakReference.get(),weakReference.get().getString(R.string.remit_phonenumber_tip));
            remitConfirmBtn.setSelected(false);
            return false;
        } else {
            if (!StringUtils.checkingPhone(phoneNum)) {
                ToastUtils.show(weakReference.get(), weakReference.get().getString(R.string.subscribe_wrong_number));
                remitConfirmBtn.setSelected(false);
                return false;
            } else {
                remitConfirmBtn.setSelected(true);
                return true;
            }
        }
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { }

        @Override
        public void afterTextChanged(Editable s) {
            // Selected only at exactly 11 characters that also pass checkingPhone. For example, 10
            // digits, or 11 that fail the check, deselect the button.
            if (s.length() == 11 && StringUtils.checkingPhone(s.toString())) {
                remitConfirmBtn.setSelected(true);
            } else {
                if (remitConfirmBtn.isSelected()) {
                    remitConfirmBtn.setSelected(false);
                }
            }
        }
    };

    public void showDialog() {
        if (!dialog.isShowing()){
            dialog.show();
            // After showing, the back key and outside touches cannot close the dialog, so only the
            // confirm and cancel buttons do.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    public void dialogDismiss(){
        if (dialog.isShowing()){
            dialog.dismiss();
            // cancel after dismiss is called while the dialog has just been showing.
            dialog.cancel();
        }
    }

    public void setRemitMethodInterface(RemitMethodInterface remitMethodInterface) {
        this.remitMethodInterface = remitMethodInterface;
    }

    /**
     * Receives the typed phone number, or "" when the no-number option is confirmed.
     */
    public interface RemitMethodInterface {

        void setPhoneNumber(String phoneNum);

    }

}
