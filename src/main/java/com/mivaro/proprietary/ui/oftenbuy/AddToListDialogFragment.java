/*
 * Shows a dialog that asks for a name, hands a non-empty name to the registered listener and then
 * closes. An empty name shows a toast and keeps the dialog open. The host activity captured in
 * onAttach is used for that toast and cleared in onDetach. The listener is called without a null
 * check, so setDialogSubmitListener must run before the user can press submit.
 */
package com.mivaro.proprietary.ui.oftenbuy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.ToastUtils;

public class AddToListDialogFragment extends AppCompatDialogFragment implements View.OnClickListener {

    private ImageView mCloseIv;
    private EditText mNameEt;
    private Button mSubmitBtn;
    /**
     * Host activity, held only between onAttach and onDetach and used only to build the empty-name
     * toast.
     */
    private Activity mActivity;
    private DialogSubmitListener listener;

    public interface DialogSubmitListener {
        void submitName(String entityName);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; any other context throws
        // ClassCastException here.
        this.mActivity = (Activity) context;
    }

    public void setDialogSubmitListener(DialogSubmitListener listener) {
        this.listener = listener;

    }


    @Override
    public void onDetach() {
        super.onDetach();
        this.mActivity = null;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(AppCompatDialogFragment.STYLE_NO_TITLE, R.style.ZsApp_half_transparent);
        // With cancel disabled, back presses and outside taps do nothing, so the close icon and a
        // successful submit are the only ways to dismiss.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent because the dialog window supplies the container.
        View view = inflater.inflate(R.layout.dialog_add_to_list, null);
        mCloseIv = view.findViewById(R.id.iv_close);
        mNameEt = view.findViewById(R.id.name_et);
        mSubmitBtn = view.findViewById(R.id.submit);
        mCloseIv.setOnClickListener(this);
        mSubmitBtn.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismissAllowingStateLoss();
                break;
            case R.id.submit:
                String name = mNameEt.getText().toString();
                // Only "" counts as empty here, so whitespace such as "  " passes and is submitted
                // unchanged.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.show(mActivity, mActivity.getString(R.string.save_often_tips));
                } else {
                    // The listener runs before the dismiss, so it sees the name while the dialog
                    // is still showing.
                    listener.submitName(name);
                    dismissAllowingStateLoss();
                }
                break;
            default:
                break;
        }
    }

}
