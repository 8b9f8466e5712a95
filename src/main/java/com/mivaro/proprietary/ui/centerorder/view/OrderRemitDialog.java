/*
 * Collects a phone number for remittance and hands it back through a
 * CorporateRemitDialog.RemitMethodInterface listener. The class extends Dialog but shows a
 * separately built inner Dialog holding the inflated layout; showDialog and dialogDismiss act only
 * on that inner dialog. While typing, a text watcher marks the confirm button selected when the
 * input looks like a phone number. On confirm, the input is validated again, the keyboard is
 * closed, the number is passed on and the dialog is dismissed. setRemitMethodInterface must be
 * called before confirm can succeed, because onClick calls the listener without a null check.
 */
package com.mivaro.proprietary.ui.centerorder.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.order.view.CorporateRemitDialog;

import java.lang.ref.WeakReference;

public class OrderRemitDialog extends Dialog implements View.OnClickListener {
    private EditText remitPhonenumEt;
    private Button cancelBtn;
    private Button confirmBtn;
    private Context mCotext;
    /**
     * Weak handle to the same context, used for the toasts and their strings in checkPhoneNumber.
     */
    private WeakReference<Context> weakReference;
    private CorporateRemitDialog.RemitMethodInterface remitMethodInterface;
    final Dialog dialog;
    public OrderRemitDialog(Context context) {
        super(context);
        mCotext = context;
        weakReference = new WeakReference<>(mCotext);
        // The inner dialog gets the content view and the adjust-pan style; the outer Dialog never
        // receives a layout.
        dialog = new Dialog(mCotext, R.style.ZsApp_Dialog_AdjustPan_Style);
        LayoutInflater inflater = (LayoutInflater) mCotext.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_remit_order, null);
        dialog.setContentView(layout);
        initView(layout);
        setListener();
    }

    private void initView(View layout) {
        remitPhonenumEt = layout.findViewById(R.id.dialog_remit_phonenum_et);
        cancelBtn = layout.findViewById(R.id.dialog_cancel_txt);
        confirmBtn = layout.findViewById(R.id.dialog_confim_txt);
    }

    private void setListener() {
        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        remitPhonenumEt.addTextChangedListener(watcher);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_cancel_txt:
                dialogDismiss();
                break;
            case R.id.dialog_confim_txt:
                String phonenum = remitPhonenumEt.getText().toString();
                // Validation runs again on click, so an empty or rejected number only shows a
                // toast and keeps the dialog open. Example: pressing confirm with "" gives the
                // remit_phonenumber_tip toast and returns without calling the listener.
                if (checkPhoneNumber(phonenum)) {
                    CommonUtils.closeKeybord(remitPhonenumEt, mCotext);
                    remitMethodInterface.setPhoneNumber(phonenum);
                    dialogDismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns true only for non-empty input that StringUtils.checkingPhone accepts. Each failure
     * shows its own toast and clears the confirm button's selected state. Success sets the
     * selected state, keeping the button in step with the last check.
     */
    private boolean checkPhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.show(weakReference.get(), weakReference.get().getString(R.string
                    .remit_phonenumber_tip));
            confirmBtn.setSelected(false);
            return false;
        } else if (!StringUtils.checkingPhone(phoneNumber)) {
            ToastUtils.show(weakReference.get(), weakReference.get().getString(R.string
                    .subscribe_wrong_number));
            confirmBtn.setSelected(false);
            return false;
        }
        confirmBtn.setSelected(true);
        return true;
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The watcher also demands exactly 11 characters, which checkPhoneNumber does not.
            // Input of another length that checkingPhone accepts stays deselected while typing but
            // still passes when confirm is pressed.
            if (editable.length() == 11 && StringUtils.checkingPhone(editable.toString())) {
                confirmBtn.setSelected(true);
            } else {
                confirmBtn.setSelected(false);
            }
        }
    };

    public void showDialog() {
        // The guard stops a second show. The cancel flags block the back key and outside touches,
        // so only the two buttons close the dialog.
        if (!dialog.isShowing()) {
            dialog.show();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    public void dialogDismiss() {
        // Guarded so that calling dismiss on a hidden dialog, for example after confirm already
        // closed it, does nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
            dialog.cancel();
        }
    }

    public void setRemitMethodInterface(CorporateRemitDialog.RemitMethodInterface remitMethodListener) {
        this.remitMethodInterface = remitMethodListener;
    }
}
