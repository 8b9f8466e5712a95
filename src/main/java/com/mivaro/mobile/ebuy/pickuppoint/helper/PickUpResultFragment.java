/*
 * Opens PickUpPointListActivity for a result and hands the chosen PickupModel to a listener.
 * startPickUpSelectActivity stores the listener and launches the activity under a fixed request
 * code. onActivityResult, called back on this fragment, reads the selection from the returned
 * intent and forwards it.
 */
package com.mivaro.mobile.ebuy.pickuppoint.helper;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

import com.mivaro.mobile.ebuy.pickuppoint.model.PickupModel;
import com.mivaro.mobile.ebuy.pickuppoint.ui.PickUpPointListActivity;

/**
 * 本类主要用于选择提货点后返回结果
 */
public class PickUpResultFragment extends Fragment {

    /**
     * Identifies this fragment's own launch when the result comes back in onActivityResult.
     */
    private static final int REQUEST_SELECT_PICKUP_POINT = 1001;
    private OnSelectPickUpPointListener mSelectPickUpPointListener;

    public void startPickUpSelectActivity(Context context, OnSelectPickUpPointListener listener) {
        mSelectPickUpPointListener = listener;
        Intent intent = new Intent(context, PickUpPointListActivity.class);
        // Launching from the fragment routes the result back to this fragment's onActivityResult;
        // the fragment must be attached to an activity.
        startActivityForResult(intent, REQUEST_SELECT_PICKUP_POINT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A return without an intent, such as closing the screen without setting one, triggers no
        // callback.
        if (requestCode == REQUEST_SELECT_PICKUP_POINT && data != null) {
            // This is null when the extra is absent, and the listener then receives null.
            PickupModel pickupModel = data.getParcelableExtra("key_select_pickup_point");
            if (mSelectPickUpPointListener != null) {
                mSelectPickUpPointListener.onPickUpPointSelected(pickupModel);
            }
        }
    }

    public interface OnSelectPickUpPointListener {
        void onPickUpPointSelected(PickupModel pickupModel);
    }
}
