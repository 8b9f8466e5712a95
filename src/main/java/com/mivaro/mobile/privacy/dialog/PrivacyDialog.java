/*
 * A two-button privacy prompt that is built only through its nested Builder, which collects the
 * title, content, listeners and cancelability, then creates and shows the dialog for a live
 * Activity. onCreate inflates the layout, binds the views and then copies the stored title and
 * content into them, so the values must be set before the dialog is first shown. onStart sizes the
 * window to 80% of the screen's shorter side and centres it.
 */
package com.mivaro.mobile.privacy.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.mivaro.mobile.R;

/**
 * desc   : 通用隐私弹框
 */
public class PrivacyDialog extends AppCompatDialog {

    private String mTitle;
    private String mContent;
    private View.OnClickListener mLeftClickListener;
    private View.OnClickListener mRightClickListener;
    private TextView mTvTitle;
    private TextView mTvContent;

    /**
     * Private so that instances come only from Builder.create, which fills every field before
     * show() is called.
     */
    private PrivacyDialog(Context context) {
        super(context, R.style.Theme_Privacy_Permission_Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_privacy_permission_tip_dialog);
        // initView must run first, because initData writes into the TextViews that initView looks
        // up.
        initView();
        initData();
    }

    @Override
    protected void onStart() {
        Window window = getWindow();
        if (null != window) {
            WindowManager windowManager = window.getWindowManager();
            Point point = new Point();
            windowManager.getDefaultDisplay().getSize(point);
            // Example: a 1080x2340 screen gives min 1080 * 0.8 = 864 px. Using the shorter side
            // keeps the same width in landscape.
            window.getAttributes().width = (int) (Math.min(point.x, point.y) * 0.8F);
            window.getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
        }
        super.onStart();
    }

    private void initData() {
        // A null or empty value leaves whatever text the layout defines.
        if (!TextUtils.isEmpty(mTitle)) {
            mTvTitle.setText(mTitle);
        }
        if (!TextUtils.isEmpty(mContent)) {
            mTvContent.setText(mContent);
        }
    }

    private void initView() {
        mTvTitle = findViewById(R.id.tv_privacy_dialog_title);
        mTvContent = findViewById(R.id.tv_privacy_dialog_content);
        View btnLeft = findViewById(R.id.btn_privacy_dialog_left);
        View btnRight = findViewById(R.id.btn_privacy_dialog_right);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the button does nothing and the dialog stays open. When a
                // listener is set, the dialog is cancelled only after that listener has run.
                if (mLeftClickListener != null) {
                    mLeftClickListener.onClick(v);
                    cancel();
                }
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRightClickListener != null) {
                    mRightClickListener.onClick(v);
                    cancel();
                }
            }
        });
    }

    private void setTitle(String title) {
        mTitle = title;
    }

    private void setContent(String content) {
        mContent = content;
    }

    private void setOnLeftClickListener(View.OnClickListener onClickListener) {
        mLeftClickListener = onClickListener;
    }

    private void setOnRightClickListener(View.OnClickListener onClickListener) {
        mRightClickListener = onClickListener;
    }

    /**
     * Builder类
     */
    public static class Builder {
        private String title;
        private String content;
        private View.OnClickListener leftClickListener;
        private View.OnClickListener rightClickListener;
        /**
         * Defaults to false, so a back press does not close the dialog unless the caller opts in.
         */
        private boolean mCancelable = false;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.mCancelable = cancelable;
            return this;
        }

        public Builder setLeftClickListener(View.OnClickListener leftClickListener) {
            this.leftClickListener = leftClickListener;
            return this;
        }

        public Builder setRightClickListener(View.OnClickListener rightClickListener) {
            this.rightClickListener = rightClickListener;
            return this;
        }

        /**
         * Private, so callers must go through show(), which guards against a missing or finishing
         * Activity.
         */
        private PrivacyDialog create(Activity activity) {
            PrivacyDialog privacyDialog = new PrivacyDialog(activity);
            privacyDialog.setTitle(title);
            privacyDialog.setContent(content);
            privacyDialog.setOnLeftClickListener(leftClickListener);
            privacyDialog.setOnRightClickListener(rightClickListener);
            privacyDialog.setCancelable(mCancelable);
            return privacyDialog;
        }

        public void show(Activity activity) {
            // Returns without notice when the Activity is null or finishing, and no dialog is
            // created in that case.
            if (null == activity || activity.isFinishing()) {
                return;
            }
            PrivacyDialog privacyDialog = create(activity);
            privacyDialog.show();
        }
    }
}
