package com.mivaro.mobile.components.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.components.R;

/**
 * Message dialog with an optional title and up to two buttons; a button click dismisses the dialog
 * after its listener has run.
 */
public class CustomDialog extends SuningDialogFragment {

    private static final String TAG = "CustomDialog";

    private Builder mBuilder;

    public CustomDialog() {
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        if (mBuilder != null) {
            setCancelable(mBuilder.mCancelable);
        } else {
            // Made anew by the system (a rotation, a restored process): the builder with its text
            // and listeners is gone, so the dialog closes rather than show empty.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cpt_dialog_custom, container, false);
        if (mBuilder == null) {
            return view;
        }
        TextView titleView = (TextView) view.findViewById(R.id.cpt_dialog_title);
        TextView messageView = (TextView) view.findViewById(R.id.cpt_dialog_message);
        if (TextUtils.isEmpty(mBuilder.mTitle)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(mBuilder.mTitle);
        }
        messageView.setText(mBuilder.mMessage);
        if (mBuilder.mGravity != 0) {
            messageView.setGravity(mBuilder.mGravity);
        }
        bindButton((TextView) view.findViewById(R.id.cpt_dialog_left), mBuilder.mLeft);
        bindButton((TextView) view.findViewById(R.id.cpt_dialog_right), mBuilder.mRight);
        return view;
    }

    private void bindButton(TextView button, final ButtonInfo info) {
        if (info == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(info.text);
        if (info.textColor != 0) {
            button.setTextColor(info.textColor);
        }
        if (info.background != 0) {
            button.setBackgroundResource(info.background);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info.listener != null) {
                    info.listener.onClick(v);
                }
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(mBuilder != null && mBuilder.mCancelable);
        return dialog;
    }

    private static class ButtonInfo {
        CharSequence text;
        int textColor;
        int background;
        View.OnClickListener listener;
    }

    public static class Builder {
        private CharSequence mTitle;
        private CharSequence mMessage;
        private int mGravity;
        private boolean mCancelable = true;
        private ButtonInfo mLeft;
        private ButtonInfo mRight;

        public Builder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public Builder setContentTextGravity(int gravity) {
            mGravity = gravity;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setLeftButton(CharSequence text, View.OnClickListener listener) {
            return setLeftButton(text, 0, 0, listener);
        }

        public Builder setLeftButton(CharSequence text, int textColor, int background, View.OnClickListener listener) {
            mLeft = button(text, textColor, background, listener);
            return this;
        }

        public Builder setRightButton(CharSequence text, View.OnClickListener listener) {
            return setRightButton(text, 0, 0, listener);
        }

        public Builder setRightButton(CharSequence text, int textColor, int background, View.OnClickListener listener) {
            mRight = button(text, textColor, background, listener);
            return this;
        }

        private static ButtonInfo button(CharSequence text, int textColor, int background, View.OnClickListener listener) {
            ButtonInfo info = new ButtonInfo();
            info.text = text;
            info.textColor = textColor;
            info.background = background;
            info.listener = listener;
            return info;
        }

        public CustomDialog create() {
            CustomDialog dialog = new CustomDialog();
            dialog.mBuilder = this;
            return dialog;
        }
    }
}
