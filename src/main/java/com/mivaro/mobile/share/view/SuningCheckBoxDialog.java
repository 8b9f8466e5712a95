/*
 * A full-screen confirmation dialog with an optional title, a message, a checkbox and one or two
 * buttons. Callers set texts and flags through chained setters before showing it. On first show,
 * onCreate inflates the layout, binds the views, applies the stored state and wires the buttons.
 * Every later show() refills the window and reapplies the state, so setter changes made between
 * shows appear. The positive button reports the checkbox state to the listener and the negative
 * button reports only the click. Neither handler dismisses the dialog; the listener must do that.
 */
package com.mivaro.mobile.share.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mivaro.mobile.share.R;

public class SuningCheckBoxDialog extends Dialog {
    private TextView messageTv;
    private TextView titleTv;
    private CheckBox messageTvCb;
    private Button negtiveBn;
    private Button positiveBn;
    private View columnLineView;
    private String message;
    private String title;
    private String positive;
    private String negtive;
    /**
     * Called from the button handlers set in initEvent; if it is null, clicks do nothing.
     */
    public OnClickBottomListener onClickBottomListener;
    private int imageResId = -1;
    private boolean isSingle = false;
    /**
     * Read only in initView, so it takes effect only when the views are first bound; changing it
     * after the first show does not re-check the box.
     */
    private boolean isDefaultChecked;

    public SuningCheckBoxDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must exist before initView, because every findViewById there depends on it.
        setContentView(R.layout.dialog_checkbox);
        // With this flag off, a tap outside the window leaves the dialog open, so the buttons are
        // the intended way out.
        setCanceledOnTouchOutside(false);
        initView();
        // This runs before initEvent so the labels and visibility are set before any click can
        // happen.
        refreshView();
        initEvent();
    }

    private void initEvent() {
        positiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    // The box's state is read at click time, so the listener sees the user's
                    // latest choice rather than the default.
                    onClickBottomListener.onPositiveClick(messageTvCb.isChecked());
                }
            }
        });
        negtiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegativeClick();
                }
            }
        });
    }

    /**
     * Copies the stored fields into the bound views, so it must not run before initView. Empty or
     * null message and button texts leave the layout's own text in place, while an empty title
     * hides the title view.
     */
    private void refreshView() {
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(message)) {
            messageTv.setText(message);
        }
        if (!TextUtils.isEmpty(positive)) {
            positiveBn.setText(positive);
        }

        if (!TextUtils.isEmpty(negtive)) {
            negtiveBn.setText(negtive);
        }
        // In single mode the negative button and its divider are hidden together, leaving only the
        // positive button.
        if (isSingle) {
            columnLineView.setVisibility(View.GONE);
            negtiveBn.setVisibility(View.GONE);
        } else {
            negtiveBn.setVisibility(View.VISIBLE);
            columnLineView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void show() {
        // On the first call, super.show() creates the dialog and runs onCreate. That binds the
        // views, which the refreshView below needs; calling it before this line would hit null
        // views.
        super.show();
        // The window attributes are set after showing so they apply to the window now on screen.
        setMyWindow();
        refreshView();
    }

    private void initView() {
        negtiveBn = (Button) findViewById(R.id.negtive);
        positiveBn = (Button) findViewById(R.id.positive);
        titleTv = (TextView) findViewById(R.id.checkbox_dialog_title);
        messageTv = (TextView) findViewById(R.id.message);
        messageTvCb = (CheckBox) findViewById(R.id.my_checkbox);
        columnLineView = findViewById(R.id.column_line);
        messageTvCb.setChecked(isDefaultChecked);
    }

    void setMyWindow() {
        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        wlp.gravity = Gravity.CENTER;
        // Width and height both fill the parent, and padding is cleared below, so the layout
        // controls the dialog's visible size.
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(wlp);
    }

    public SuningCheckBoxDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public SuningCheckBoxDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public SuningCheckBoxDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getPositive() {
        return positive;
    }

    public SuningCheckBoxDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public String getNegtive() {
        return negtive;
    }

    public SuningCheckBoxDialog setNegtive(String negtive) {
        this.negtive = negtive;
        return this;
    }

    public int getImageResId() {
        return imageResId;
    }

    public boolean isSingle() {
        return isSingle;
    }

    public boolean isDefaultChecked() {
        return isDefaultChecked;
    }

    public void setDefaultChecked(boolean check) {
        this.isDefaultChecked = check;
    }

    public SuningCheckBoxDialog setSingle(boolean isSingle) {
        this.isSingle = isSingle;
        return this;
    }

    public SuningCheckBoxDialog setImageResId(int imageResId) {
        this.imageResId = imageResId;
        return this;
    }

    public interface OnClickBottomListener {
        /**
         * positive按钮点击事件
         *
         * @param isChecked 复选框是否勾选
         */
        public void onPositiveClick(boolean isChecked);

        public void onNegativeClick();
    }
}
