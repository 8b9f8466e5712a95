/*
 * Collects settings for an address-picker dialog, either from a Bundle through setArguments or
 * from chained setters. show then displays either the new SNSelectAddressDialog or the older
 * SelectAddressDialog with those settings. It picks the dialog from an A/B switch and the O2O
 * style flag, copies the stored fields into that dialog's builder and wires its callbacks to the
 * three listener fields. The callbacks read those fields when they fire, so a listener set after
 * show is still called, and a null listener turns the event into a no-op. Only the new dialog's
 * builder is kept, and dismiss and isShowing act on that builder alone.
 */
package com.mivaro.mobile.ebuy.snaddress.helper;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Bundle;

import com.mivaro.mobile.ebuy.snaddress.ui.SNSelectAddressDialog;
import com.mivaro.mobile.ebuy.snaddress.util.SNAddressAbUtil;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.service.location.model.SNAddress;
import com.mivaro.service.ebuy.service.location.view.SelectAddressDialog;
import com.mivaro.service.ebuy.service.user.model.SNReceiver;

public class SNSelectAddressHelper {
    private static final String TAG = "SNSelectAddressHelper";
    /**
     * Bundle keys read by setArguments; each key fills the field with the matching meaning.
     */
    public static final String KEY_AREA_TYPE = "area_type";
    public static final String KEY_DISPLAY_TITLE = "display_title";
    public static final String KEY_SHOW_LOCATION = "show_location";
    public static final String KEY_SNADDRESS = "sn_address";
    public static final String KEY_SNRECEIVER = "sn_receiver";
    public static final String KEY_SELECT_FROM_START = "select_from_start";
    public static final String KEY_RECEIVER_LABEL = "receiver_label";
    public static final String KEY_DIALOG_SHOW_STYLE = "dialog_show_style";
    public static final String KEY_BIZ_TYPE = "biz_type";
    public static final String KEY_SELECT_TYPE = "key_select_type";
    public static final String KEY_DISMISS_AFTER_SELECT = "key_dismiss_after_select";
    public static final String KEY_O2O_STYLE = "o2o_style";
    /**
     * Values for KEY_DIALOG_SHOW_STYLE; only the new dialog receives the show style.
     */
    public static final int STYLE_SHOW_BOTTOM = 0;
    public static final int STYLE_SHOW_RIGHT = 1;

    /**
     * Area depth values for KEY_AREA_TYPE; setArguments falls back to TYPE_TOWN when the key is
     * absent.
     */
    public static final int TYPE_CITY = 1;
    public static final int TYPE_DISTRICT = 2;
    public static final int TYPE_TOWN = 3;

    /**
     * Values for KEY_BIZ_TYPE; a Bundle without the key yields 0, which is BIZ_TYPE_COMMON.
     */
    public static final int BIZ_TYPE_COMMON = 0;
    public static final int BIZ_TYPE_B2C = 1;
    public static final int BIZ_TYPE_O2O = 2;

    /**
     * Values for KEY_SELECT_TYPE; a Bundle without the key yields 0, which is TYPE_B2C_SELECT.
     */
    public static final int TYPE_B2C_SELECT = 0;
    public static final int TYPE_O2O_SELECT = 1;

    private OnAddressSelectedListener mAddressSelectedListener;
    private OnAreaSelectedListener mAreaSelectedListener;
    private OnSelectOtherAddressListener mOnSelectOtherAddressListener;
    /**
     * Builder of the most recent new-style dialog. It stays null until showNewAddressDialog runs,
     * and showing the old dialog does not change it.
     */
    private SNSelectAddressDialog.Builder mSNSelectAddressBuilder;

    private int mAreaType;
    private String mDiplayTitle;
    private boolean mShowLocationAddress;
    private SNAddress mSelectAddress;
    private SNReceiver mSelectReceiver;
    private boolean mSelectFromStart;
    private String mAddressTag;
    /**
     * Show style, biz type, select type and dismiss-after-select are passed only to the new
     * dialog.
     */
    private int mShowStyle = STYLE_SHOW_BOTTOM;
    private int mBizType = BIZ_TYPE_COMMON;
    private int mSelectType = TYPE_B2C_SELECT;
    private boolean mDismissAfterSelect = true;
    /**
     * Defaults to true, so the new dialog is used whenever the A/B switch allows it. setArguments
     * overwrites it from KEY_O2O_STYLE, again with true as the default.
     */
    private boolean isO2OStyle = true;

    private SNSelectAddressHelper() {

    }

    public static SNSelectAddressHelper newInstance() {
        return new SNSelectAddressHelper();
    }

    /**
     * Call this after setArguments, because a later setArguments resets the flag from the Bundle.
     */
    public void enableO2OStyle(boolean isO2OStyle) {
        this.isO2OStyle = isO2OStyle;
    }

    /**
     * A null manager is logged and nothing is shown. Example: with the A/B switch on but
     * isO2OStyle false, the condition below is true and the old dialog is shown.
     */
    public void show(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            SuningLog.e(TAG, "show error : fragment manager is null.");
            return;
        }
        if (SuningLog.logEnabled) {
            SuningLog.e(TAG, " show from bottom ");
        }
        // the new dialog is used only when the AB switch is on and the O2O style is enabled
        if (!SNAddressAbUtil.isNewSelectAddress() || !isO2OStyle) {
            if (SuningLog.logEnabled) {
                SuningLog.e(TAG, " show old address dialog ");
            }
            showOldAddressDialog(fragmentManager);
        } else{
            if (SuningLog.logEnabled) {
                SuningLog.e(TAG, " show new address dialog ");
            }
            showNewAddressDialog(fragmentManager);
        }
    }

    /**
     * A null or finishing activity returns without logging, before its fragment manager is read.
     */
    public void show(Activity activity) {
        if (activity == null || activity.isFinishing()) {
           return;
        }
        show(activity.getFragmentManager());
    }

    /**
     * Acts only on the new-style dialog; an old-style dialog shown by this helper cannot be
     * reached from here.
     */
    public void dismiss() {
        if (mSNSelectAddressBuilder != null) {
            mSNSelectAddressBuilder.dismiss();
        }
    }

    /**
     * Returns false until a new-style dialog has been shown. After an old-style dialog is shown,
     * it still reflects the last new-style builder, if there is one.
     */
    public boolean isShowing() {
        if (mSNSelectAddressBuilder != null) {
            return mSNSelectAddressBuilder.isShowing();
        }
        return false;
    }

    /**
     * Creates a fresh builder on each call and stores it in mSNSelectAddressBuilder, replacing any
     * earlier one.
     */
    private void showNewAddressDialog(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            SuningLog.e(TAG, "showNewAddressDialog show error : fragment manager is null.");
            return;
        }
        mSNSelectAddressBuilder = new SNSelectAddressDialog.Builder();
        mSNSelectAddressBuilder.setAreaType(mAreaType);
        mSNSelectAddressBuilder.setDisplayTitle(mDiplayTitle);
        mSNSelectAddressBuilder.setAddress(mSelectAddress);
        mSNSelectAddressBuilder.setReceiver(mSelectReceiver);
        mSNSelectAddressBuilder.setReceiverLable(mAddressTag);
        mSNSelectAddressBuilder.setShowLocationAddress(mShowLocationAddress);
        mSNSelectAddressBuilder.setSelectFromStart(mSelectFromStart);
        mSNSelectAddressBuilder.setShowStyle(mShowStyle);
        mSNSelectAddressBuilder.setBizType(mBizType);
        mSNSelectAddressBuilder.setSelectType(mSelectType);
        mSNSelectAddressBuilder.setDismissAfterSelect(mDismissAfterSelect);
        // Each adapter forwards to the matching listener field, read when the event fires rather
        // than when the dialog is built.
        mSNSelectAddressBuilder.setOnAddressSelectedListener(new OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(SNReceiver address) {
                if (mAddressSelectedListener != null) {
                    mAddressSelectedListener.onAddressSelected(address);
                }
            }
        });
        mSNSelectAddressBuilder.setOnAreaSelectedListener(new OnAreaSelectedListener() {
            @Override
            public void onAreaSelected(SNAddress address) {
                if (mAreaSelectedListener != null) {
                    mAreaSelectedListener.onAreaSelected(address);
                }
            }
        });
        mSNSelectAddressBuilder.setOnSelectedOtherAddressListener(new OnSelectOtherAddressListener() {
            @Override
            public void onSelectOtherAddress() {
                if (mOnSelectOtherAddressListener != null) {
                    mOnSelectOtherAddressListener.onSelectOtherAddress();
                }
            }
        });
        mSNSelectAddressBuilder.show(fragmentManager);
    }

    private void showNewAddressDialog(Activity activity) {
        showNewAddressDialog(activity.getFragmentManager());
    }

    /**
     * Passes only the shared settings; show style, biz type, select type and dismiss-after-select
     * do not reach this dialog. The builder is a local variable, so dismiss and isShowing cannot
     * see it.
     */
    private void showOldAddressDialog(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            SuningLog.e(TAG, "showOldAddressDialog show error : fragment manager is null.");
            return;
        }
        SelectAddressDialog.Builder mOldAddressDialogBuilder = new SelectAddressDialog.Builder();
        mOldAddressDialogBuilder.setAreaType(mAreaType);
        mOldAddressDialogBuilder.setDisplayTitle(mDiplayTitle);
        mOldAddressDialogBuilder.setAddress(mSelectAddress);
        mOldAddressDialogBuilder.setReceiver(mSelectReceiver);
        mOldAddressDialogBuilder.setReceiverLable(mAddressTag);
        mOldAddressDialogBuilder.setShowLocationAddress(mShowLocationAddress);
        mOldAddressDialogBuilder.setSelectFromStart(mSelectFromStart);
        mOldAddressDialogBuilder.setOnAddressSelectedListener(new SelectAddressDialog.OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(SNReceiver address) {
                if (mAddressSelectedListener != null) {
                    mAddressSelectedListener.onAddressSelected(address);
                }
            }
        });
        mOldAddressDialogBuilder.setOnAreaSelectedListener(new SelectAddressDialog.OnAreaSelectedListener() {
            @Override
            public void onAreaSelected(SNAddress address) {
                if (mAreaSelectedListener != null) {
                    mAreaSelectedListener.onAreaSelected(address);
                }
            }
        });
        mOldAddressDialogBuilder.setOnSelectedOtherAddressListener(new SelectAddressDialog.OnSelectOtherAddressListener() {
            @Override
            public void onSelectOtherAddress() {
                if (mOnSelectOtherAddressListener != null) {
                    mOnSelectOtherAddressListener.onSelectOtherAddress();
                }
            }
        });
        mOldAddressDialogBuilder.showOld(fragmentManager);
    }

    private void showOldAddressDialog(Activity activity) {
        showOldAddressDialog(activity.getFragmentManager());
    }

    /**
     * A null Bundle leaves every field unchanged. Otherwise each field below is overwritten, and
     * missing keys take the defaults shown, so values set earlier through setters are replaced.
     * Returns this for chaining.
     */
    public SNSelectAddressHelper setArguments(Bundle arguments) {
        if (arguments != null) {
            mAreaType = arguments.getInt(KEY_AREA_TYPE, TYPE_TOWN);
            mDiplayTitle = arguments.getString(KEY_DISPLAY_TITLE);
            mShowLocationAddress = arguments.getBoolean(KEY_SHOW_LOCATION, false);
            // getParcelable gives null for an absent key, and the dialogs then receive null.
            mSelectAddress = arguments.getParcelable(KEY_SNADDRESS);
            mSelectReceiver = arguments.getParcelable(KEY_SNRECEIVER);
            mSelectFromStart = arguments.getBoolean(KEY_SELECT_FROM_START, false);
            // A missing label becomes an empty string rather than null.
            mAddressTag = arguments.getString(KEY_RECEIVER_LABEL, "");
            mShowStyle = arguments.getInt(KEY_DIALOG_SHOW_STYLE, STYLE_SHOW_BOTTOM);
            // No explicit default is given, so a missing key yields 0: BIZ_TYPE_COMMON here and
            // TYPE_B2C_SELECT on the next line.
            mBizType = arguments.getInt(KEY_BIZ_TYPE);
            mSelectType = arguments.getInt(KEY_SELECT_TYPE);
            isO2OStyle = arguments.getBoolean(KEY_O2O_STYLE, true);
            mDismissAfterSelect = arguments.getBoolean(KEY_DISMISS_AFTER_SELECT, true);
        }
        return this;
    }

    /**
     * Each setter stores one value and returns this, so it chains with setArguments and show; the
     * value takes effect at the next show.
     */
    public SNSelectAddressHelper setAreaType(int mAreaType) {
        this.mAreaType = mAreaType;
        return this;
    }

    public SNSelectAddressHelper setAddress(SNAddress mAddress) {
        this.mSelectAddress = mAddress;
        return this;
    }

    public SNSelectAddressHelper setReceiver(SNReceiver mAddress) {
        this.mSelectReceiver = mAddress;
        return this;
    }

    public SNSelectAddressHelper setSelectFromStart(boolean mSelectFromStart) {
        this.mSelectFromStart = mSelectFromStart;
        return this;
    }

    public SNSelectAddressHelper setShowLocationAddress(boolean mShowLocationAddress) {
        this.mShowLocationAddress = mShowLocationAddress;
        return this;
    }

    public SNSelectAddressHelper setDisplayTitle(String mDiplayTitle) {
        this.mDiplayTitle = mDiplayTitle;
        return this;
    }

    public SNSelectAddressHelper setAddressTag(String mAddressTag) {
        this.mAddressTag = mAddressTag;
        return this;
    }

    public SNSelectAddressHelper setShowStyle(int mShowStyle) {
        this.mShowStyle = mShowStyle;
        return this;
    }

    public SNSelectAddressHelper setBizType(int mBizType) {
        this.mBizType = mBizType;
        return this;
    }

    public SNSelectAddressHelper setSelectType(int mSelectType) {
        this.mSelectType = mSelectType;
        return this;
    }

    public SNSelectAddressHelper setDismissAfterSelect(boolean mDismissAfterSelect) {
        this.mDismissAfterSelect = mDismissAfterSelect;
        return this;
    }

    /**
     * Listener setters work before or after show, because the dialog callbacks read these fields
     * when they fire.
     */
    public SNSelectAddressHelper setOnAddressSelectedListener(OnAddressSelectedListener mAddressSelectedListener) {
        this.mAddressSelectedListener = mAddressSelectedListener;
        return this;
    }

    public SNSelectAddressHelper setOnAreaSelectedListener(OnAreaSelectedListener mAreaSelectedListener) {
        this.mAreaSelectedListener = mAreaSelectedListener;
        return this;
    }

    public SNSelectAddressHelper setOnSelectOtherAddressListener(OnSelectOtherAddressListener mOnSelectOtherAddressListener) {
        this.mOnSelectOtherAddressListener = mOnSelectOtherAddressListener;
        return this;
    }

    /**
     * Callback interfaces shared by both dialog paths; showOldAddressDialog adapts the old
     * dialog's own callback types to them.
     */
    public interface OnSelectOtherAddressListener {
        void onSelectOtherAddress();
    }

    public interface OnAreaSelectedListener {
        void onAreaSelected(SNAddress address);
    }

    public interface OnAddressSelectedListener {
        void onAddressSelected(SNReceiver receiver);
    }
}
