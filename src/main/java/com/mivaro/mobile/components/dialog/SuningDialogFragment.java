package com.mivaro.mobile.components.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

/**
 * Base of the module dialogs: each one names itself (the tag it is shown under) and can be shown
 * after the host saved its state.
 */
public abstract class SuningDialogFragment extends DialogFragment {

    /**
     * Tag under which the dialog is added to the fragment manager.
     */
    public abstract String getName();

    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        if (manager == null) {
            return;
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
