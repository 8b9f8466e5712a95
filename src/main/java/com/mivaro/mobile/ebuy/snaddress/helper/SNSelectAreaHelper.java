/*
 * Collects settings for an area picker and shows them in a SelectAreaDialog, passing the area
 * type, start flag, title, starting address and location flag to its builder. The dialog's
 * area-selected and dismiss callbacks are forwarded to the listener fields, which are read when
 * each event fires, so a null listener turns the event into a no-op. A new builder is made on each
 * show and is not kept, so this helper cannot dismiss or query the dialog afterwards.
 */
package com.mivaro.mobile.ebuy.snaddress.helper;

import android.app.Activity;
import android.app.FragmentManager;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.service.location.model.SNAddress;
import com.mivaro.service.ebuy.service.location.view.SelectAreaDialog;

public class SNSelectAreaHelper {
    private static final String TAG = "SNSelectAreaHelper";
    /**
     * Area depth values for setAreaType. mAreaType stays 0 until setAreaType is called, since
     * nothing here assigns a default.
     */
    public static final int TYPE_CITY = 1;
    public static final int TYPE_DISTRICT = 2;
    public static final int TYPE_TOWN = 3;
    private OnAreaSelectedListener mAreaSelectedListener;
    private OnDismissListener mOnDismissListener;
    private int mAreaType;
    private String mDiplayTitle;
    private boolean mShowLocationAddress;
    private boolean mSelectFromStart;
    private SNAddress mAddress;

    private SNSelectAreaHelper() {

    }

    public static SNSelectAreaHelper newInstance() {
        return new SNSelectAreaHelper();
    }

    /**
     * A null or finishing activity is logged and nothing is shown.
     */
    public void show(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            SuningLog.e(TAG, "show activity is null or is finishing");
            return;
        }
        show(activity.getFragmentManager());
    }

    /**
     * Each show builds the dialog from the current field values, so setters called after show
     * affect only the next show.
     */
    public void show(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            SuningLog.e(TAG, "show fragmentManager is null");
            return;
        }
        SelectAreaDialog.Builder mOldAddressDialogBuilder = new SelectAreaDialog.Builder();
        mOldAddressDialogBuilder.setAreaType(mAreaType);
        mOldAddressDialogBuilder.setSelectFromStart(mSelectFromStart);
        mOldAddressDialogBuilder.setDisplayTitle(mDiplayTitle);
        mOldAddressDialogBuilder.setAddress(mAddress);
        mOldAddressDialogBuilder.setShowLocationAddress(mShowLocationAddress);
        // The helper keeps no reference to the dialog, so this forwarded event is the only notice
        // it passes on that the dialog has closed.
        mOldAddressDialogBuilder.setOnDismissListener(new SelectAreaDialog.OnDismissListener() {
            @Override
            public void onDialogDismiss() {
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDialogDismiss();
                }
            }
        });
        mOldAddressDialogBuilder.setOnAreaSelectedListener(new SelectAreaDialog.OnAreaSelectedListener() {
            @Override
            public void onAreaSelected(SNAddress address) {
                if (mAreaSelectedListener != null) {
                    mAreaSelectedListener.onAreaSelected(address);
                }
            }
        });
        mOldAddressDialogBuilder.show(fragmentManager);
    }

    /**
     * Each setter stores one value and returns this, so calls can be chained before show.
     */
    public SNSelectAreaHelper setAreaType(int mAreaType) {
        this.mAreaType = mAreaType;
        return this;
    }

    public SNSelectAreaHelper setAddress(SNAddress mAddress) {
        this.mAddress = mAddress;
        return this;
    }

    public SNSelectAreaHelper setSelectFromStart(boolean mSelectFromStart) {
        this.mSelectFromStart = mSelectFromStart;
        return this;
    }

    public SNSelectAreaHelper setShowLocationAddress(boolean mShowLocationAddress) {
        this.mShowLocationAddress = mShowLocationAddress;
        return this;
    }

    public SNSelectAreaHelper setDisplayTitle(String mDiplayTitle) {
        this.mDiplayTitle = mDiplayTitle;
        return this;
    }

    public SNSelectAreaHelper setOnAreaSelectedListener(OnAreaSelectedListener mAreaSelectedListener) {
        this.mAreaSelectedListener = mAreaSelectedListener;
        return this;
    }

    public SNSelectAreaHelper setOnDismissListener(OnDismissListener mOnDismissListener) {
        this.mOnDismissListener = mOnDismissListener;
        return this;
    }

    /**
     * Callback interfaces fed from SelectAreaDialog's own listener types in show.
     */
    public interface OnDismissListener {
        void onDialogDismiss();
    }

    public interface OnAreaSelectedListener {
        void onAreaSelected(SNAddress address);
    }
}
