/*
 * Shows a cancelable, untitled confirmation dialog whose message is set before the view is built.
 * Submit calls the listener's submit and then dismisses; cancel or the close id only dismisses.
 */
package com.mivaro.proprietary.common.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.mivaro.proprietary.R;

public class CmsDialogFragment extends AppCompatDialogFragment implements View.OnClickListener {

    private Button mCancelBtn;
    private Button mSubmitBtn;
    private TextView mContentTv;
    private DialogSubmitListener listener;
    private String contentStr;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void setDialogSubmitListener(DialogSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style must be set in onCreate, before the dialog is created, for the no-title flag and
        // theme to apply.
        setStyle(AppCompatDialogFragment.STYLE_NO_TITLE, R.style.ZsApp_half_transparent_EditText);
        this.setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_cms, null);
        mCancelBtn = (Button) view.findViewById(R.id.cancel);
        mSubmitBtn = (Button) view.findViewById(R.id.submit);
        mContentTv = (TextView) view.findViewById(R.id.content_tv);
        mSubmitBtn.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);
        // setContentText only stores the string, so it must be called before this runs to appear.
        mContentTv.setText(contentStr);
        return view;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cancel || id == R.id.iv_close) {
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws once the host
            // has saved its state.
            dismissAllowingStateLoss();
        } else if (id == R.id.submit) {
            if (listener != null) {
                listener.submit();
            }
            // Dismisses after submit whether or not a listener is set.
            dismissAllowingStateLoss();
        }
    }

    /**
     * 设置提示内容
     */
    public void setContentText(String content){
        contentStr = content;
    }

    public interface DialogSubmitListener {
        void submit();

        void dismiss();
    }
}
