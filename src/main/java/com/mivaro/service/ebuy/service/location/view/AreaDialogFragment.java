/*
 * Base dialog fragment that can be shown after the host has saved its state, and that catches
 * exceptions thrown while dismissing or starting. showAllowingStateLoss sets the platform
 * DialogFragment's private dismissed and shown flags by reflection, then adds itself in a
 * transaction committed with state loss allowed. Subclasses supply getName, which is used as the
 * log tag when onStart fails.
 */
package com.mivaro.service.ebuy.service.location.view;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.lang.reflect.Field;

public abstract class AreaDialogFragment extends DialogFragment {

    public abstract String getName();

    /**
     * If a private field is missing or inaccessible, the error is logged only when logging is
     * enabled, and the dialog is not shown.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        try {
            Field mDis = DialogFragment.class.getDeclaredField("mDismissed");
            mDis.setAccessible(true);
            mDis.set(this, false);

            Field mshow = DialogFragment.class.getDeclaredField("mShownByMe");
            mshow.setAccessible(true);
            mshow.set(this, true);

            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (final NoSuchFieldException e) {
            if (SuningLog.logEnabled) {
                SuningLog.e("", e);
            }
        } catch (final IllegalAccessException e) {
            if (SuningLog.logEnabled) {
                SuningLog.e("", e);
            }
        }catch (Exception e) {
            if (SuningLog.logEnabled) {
                SuningLog.e("", e);
            }
        }

    }

    @Override
    public void dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            SuningLog.e("SuningDialogFragment",e.getMessage());
        }
    }
    @Override
    public void onStart() {
        try {
            super.onStart();
        } catch (Exception e) {
            if (SuningLog.logEnabled) {
                SuningLog.e(getName(), e.getMessage());
            }
        }
    }
}
