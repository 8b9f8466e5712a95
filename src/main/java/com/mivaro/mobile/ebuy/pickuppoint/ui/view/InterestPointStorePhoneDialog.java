/*
 * Shows a full-width dialog at the bottom of the screen that offers to call a store's phone
 * number. Builder puts the number into the argument Bundle, and create() attaches the click
 * callback directly to the new instance. show() then displays the dialog under the tag returned by
 * getName(). onCreateView reads the number back and formats it into the label. Tapping the label
 * runs the callback and then closes the dialog, while the cancel entry only closes it.
 */
package com.mivaro.mobile.ebuy.pickuppoint.ui.view;

import android.app.FragmentManager;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mivaro.mobile.components.dialog.SuningDialogFragment;
import com.mivaro.mobile.ebuy.pickuppoint.util.PickUpUtils;
import com.mivaro.mobile.ebuy.poiaddress.R;

/**
 * 网点工作人员电话dialog
 */

public class InterestPointStorePhoneDialog extends SuningDialogFragment {
    public static final String DIALOG_STORE_PHONE = "IPStorePhoneDialog";
    private static final String NAME = "InterestPointStorePhoneDialog";
    /**
     * Bundle key shared by Builder.setPhoneNumber, which writes the raw number, and onCreateView,
     * which reads it back.
     */
    protected static final String PHONE_NUMBER = "phone_number";// 需要拨打的电话号码
    private TextView mTVPhoneNumber;
    private TextView mTVStoreCancel;
    /**
     * Runs when the number label is tapped, before the dialog closes; it is kept in a field, not
     * in the argument Bundle.
     */
    private View.OnClickListener mRightBtnClickListener;

    public void setRightBtnClickListener(View.OnClickListener rightBtnClickListener) {
        this.mRightBtnClickListener = rightBtnClickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.map_alert_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pickup_dialog_store_phone, container, false);
        Bundle bundle = getArguments();
        // With no arguments the inflated layout is returned as is, with no text set and no click
        // handlers wired.
        if (bundle == null) {
            return view;
        }
        mTVPhoneNumber = (TextView) view.findViewById(R.id.tv_phone_number);
        String phoneNumber = bundle.getString(PHONE_NUMBER);
        // A null or empty number keeps the layout's default label text, but the click handlers
        // below are still wired.
        if (!TextUtils.isEmpty(phoneNumber)) {
            String formatPhoneNumber = PickUpUtils.getFormatCellPhoneNumber(phoneNumber);// 格式化电话号码
            mTVPhoneNumber.setText(getString(R.string.pickup_point_call_phone, formatPhoneNumber));
        }

        mTVStoreCancel = (TextView) view.findViewById(R.id.tv_store_cancel);
        mTVStoreCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss lets a tap close the dialog even after the host's state
                // has been saved.
                InterestPointStorePhoneDialog.this.dismissAllowingStateLoss();
            }
        });
        mTVPhoneNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets a dialog built without a callback still close when the
                // number is tapped.
                if (mRightBtnClickListener != null) {
                    mRightBtnClickListener.onClick(v);
                }
                InterestPointStorePhoneDialog.this.dismissAllowingStateLoss();
            }
        });

        // Back key or outside touch then cancels the dialog, which routes through onCancel below.
        setCancelable(true);

        return view;
    }

    @Override
    public void onStart() {
        if (getDialog() != null) {
            Window dialogWindow = getDialog().getWindow();
            if (dialogWindow != null) {
                WindowManager windowManager = dialogWindow.getWindowManager();
                Point size = new Point();
                windowManager.getDefaultDisplay().getSize(size);
                // Window attributes are changed before super.onStart(), so the dialog appears at
                // full width, content height and pinned to the bottom.
                dialogWindow.getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;// 铺满全屏
                dialogWindow.getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialogWindow.setGravity(Gravity.BOTTOM);// 显示在底部
            }
        }
        super.onStart();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // After the base cancel handling, the fragment is dismissed as well, so it is removed from
        // its manager.
        dismissAllowingStateLoss();
    }

    @Override
    public String getName() {
        return NAME;
    }

    public static class Builder {

        private Bundle mBundle;
        private View.OnClickListener mRightBtnClickListener;

        public Builder() {
            super();
            mBundle = new Bundle();
        }

        public Builder setPhoneNumber(String phoneNumber) {
            mBundle.putString(InterestPointStorePhoneDialog.PHONE_NUMBER, phoneNumber);
            return this;
        }

        public Builder setRightBtnClickListener(View.OnClickListener mRightBtnClickListener) {
            this.mRightBtnClickListener = mRightBtnClickListener;
            return this;
        }

        /**
         * Each call makes a new fragment that is given this builder's Bundle and current callback.
         */
        public InterestPointStorePhoneDialog create() {
            InterestPointStorePhoneDialog instance = new InterestPointStorePhoneDialog();
            instance.setArguments(mBundle);
            instance.setRightBtnClickListener(mRightBtnClickListener);
            return instance;
        }

        public void show(final FragmentManager fragmentManager) {
            // A null manager means nothing is created or shown.
            if (fragmentManager == null) {
                return;
            }
            InterestPointStorePhoneDialog instance = create();
            instance.show(fragmentManager, instance.getName());
        }
    }
}
