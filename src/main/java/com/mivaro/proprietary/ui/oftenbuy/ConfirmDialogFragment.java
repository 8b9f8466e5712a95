/*
 * Shows a cancelable confirmation dialog with a message and an optional close icon. Callers set
 * the message and icon visibility through the setters before showing it. onCreateView applies both
 * once, and onSaveInstanceState with onCreate carries them across recreation. Submit runs the
 * optional listener and then dismisses, while close and cancel only dismiss.
 */
package com.mivaro.proprietary.ui.oftenbuy;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.mivaro.proprietary.R;

public class ConfirmDialogFragment extends AppCompatDialogFragment implements View.OnClickListener {

    private ImageView mCloseIv;
    private Button mCancelBtn, mSubmitBtn;
    private TextView mContentTv;
    private DialogSubmitListener listener;
    /**
     * Message and close-icon flag are read only in onCreateView, so setting them after the view
     * exists does not change what is shown.
     */
    private String contentStr;
    private boolean isShowCloseIv;
    private static final String KEY_CONTENT_STR = "content_str";
    private static final String KEY_SHOW_CLOSE_IV = "show_close_iv";

    public interface DialogSubmitListener {
        void submit();
    }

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
        // The saved values are restored only on recreation; on first creation the values from the
        // setters stay in place.
        if (savedInstanceState != null) {
            contentStr = savedInstanceState.getString(KEY_CONTENT_STR);
            isShowCloseIv = savedInstanceState.getBoolean(KEY_SHOW_CLOSE_IV);
        }
        setStyle(AppCompatDialogFragment.STYLE_NO_TITLE, R.style.ZsApp_half_transparent_EditText);
        // Cancelable, so back presses and outside taps dismiss without calling the listener, as
        // close and cancel do.
        setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_confirm, null);
        mCloseIv = view.findViewById(R.id.iv_close);
        mCancelBtn = view.findViewById(R.id.cancel);
        mSubmitBtn = view.findViewById(R.id.submit);
        mContentTv = view.findViewById(R.id.subscribe_info);
        mCloseIv.setOnClickListener(this);
        mSubmitBtn.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);
        // A null message shows as empty text in the TextView.
        mContentTv.setText(contentStr);
        // The flag defaults to false, so the close icon stays hidden unless
        // setCloseIvVisibility(true) was called.
        if (isShowCloseIv) {
            mCloseIv.setVisibility(View.VISIBLE);
        } else {
            mCloseIv.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_CONTENT_STR, contentStr);
        outState.putBoolean(KEY_SHOW_CLOSE_IV, isShowCloseIv);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Close and cancel share one branch: both only dismiss and send no callback.
            case R.id.iv_close:
            case R.id.cancel:
                dismissAllowingStateLoss();
                break;
            case R.id.submit:
                // The listener is not kept across recreation and may be absent. When set, it runs
                // before the dismiss.
                if (listener != null) {
                    listener.submit();
                }
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    /**
     * Must be called before the dialog is shown for the text to appear; the value is also saved
     * for recreation.
     */
    public void setContentText(String tips) {
        this.contentStr = tips;
    }

    /**
     * Same timing rule as setContentText: it is read once when the view is built.
     */
    public void setCloseIvVisibility(boolean isShow) {
        this.isShowCloseIv = isShow;
    }
}
