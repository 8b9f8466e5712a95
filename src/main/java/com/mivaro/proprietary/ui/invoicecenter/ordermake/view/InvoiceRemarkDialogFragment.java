/*
 * Lets the user type an invoice remark with a live character count next to the field. Input passes
 * through a 50-character length filter and the filter from LimitSpecialClass.getEmojiFilter(). A
 * non-empty remark passed in the "invoiceRemark" argument is pre-filled with the cursor at its
 * end. Submitting hands the text to the registered SubmitListener and dismisses. A tap on the root
 * layout dismisses without submitting.
 */
package com.mivaro.proprietary.ui.invoicecenter.ordermake.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.order.invoice.LimitSpecialClass;

public class InvoiceRemarkDialogFragment extends AppCompatDialogFragment implements View.OnClickListener {

    private LinearLayout mRootView;
    private Context mContext;
    private EditText invoiceRemarkEt;
    private TextView invoiceRemarkSubmitTv;
    private TextView inputSizeTv;

    public void setSubmitListener(SubmitListener submitListener) {
        SubmitListener = submitListener;
    }

    /**
     * Plain field set through setSubmitListener and not saved with the fragment, so a recreated
     * instance has none until the caller sets it again.
     */
    private SubmitListener SubmitListener;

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
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_invoice_remark, null);
        mRootView = (LinearLayout) view.findViewById(R.id.invoice_remark_dialog_layout);
        invoiceRemarkEt = view.findViewById(R.id.invoice_remark_et);
        invoiceRemarkSubmitTv = view.findViewById(R.id.invoice_submit_tv);
        inputSizeTv = view.findViewById(R.id.input_size_tv);

        invoiceRemarkSubmitTv.setOnClickListener(this);
        // The root layout acts as the tappable backdrop, and onClick treats its id as a dismiss.
        mRootView.setOnClickListener(this);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the whole current text after every edit. The watcher is registered before
                // the pre-fill below, so a restored remark shows its length at once: a
                // 12-character remark formats input_size with 12.
                int size = s.length();
                inputSizeTv.setText(String.format(BaseApplication.getInstance().getString(R.string.input_size), size));
            }
        };
        invoiceRemarkEt.addTextChangedListener(watcher);
        LimitSpecialClass limitSpecialClass = new LimitSpecialClass();
        // Filters run on each change. The 50 in LengthFilter is the maximum number of characters
        // the field accepts.
        invoiceRemarkEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50), limitSpecialClass.getEmojiFilter()});
        Bundle arguments = getArguments();
        // Only a non-empty remark is restored. The selection puts the cursor after the existing
        // text so new typing appends to it.
        if (arguments != null && !TextUtils.isEmpty(arguments.getString("invoiceRemark"))) {
            String invoiceRemark = arguments.getString("invoiceRemark");
            invoiceRemarkEt.setText(arguments.getString("invoiceRemark"));
            invoiceRemarkEt.setSelection(invoiceRemark.length());
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.invoice_submit_tv: {
                String invoiceRemark = invoiceRemarkEt.getText().toString();
                if (SubmitListener != null) {
                    // An empty field is submitted as an empty string, and any other text is passed
                    // on unchanged.
                    invoiceRemark = TextUtils.isEmpty(invoiceRemark) ? "" : invoiceRemark;
                    SubmitListener.onSubmit(invoiceRemark);
                    // Dismissal sits inside the null check, so when no listener is registered a
                    // submit tap leaves the dialog open.
                    dismissAllowingStateLoss();
                }

            }
            break;
            case R.id.invoice_remark_dialog_layout: {
                dismissAllowingStateLoss();
            }
            break;
        }
    }

    public interface SubmitListener {
        void onSubmit(String remarkStr);
    }
}
