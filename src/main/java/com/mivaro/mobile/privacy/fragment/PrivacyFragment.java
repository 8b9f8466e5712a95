/*
 * A headless fragment that receives onActivityResult for the activities it launched. It forwards
 * every result, unfiltered by request code, to a single replaceable listener, so callers must
 * filter by request code themselves.
 */
package com.mivaro.mobile.privacy.fragment;

import android.app.Fragment;
import android.content.Intent;

/**
 * act result
 */
public class PrivacyFragment extends Fragment {

    private OnActivityResultListener mOnActivityResultListener;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != mOnActivityResultListener) {
            mOnActivityResultListener.onPrivacyActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Setting a new listener replaces the previous one, so only one listener receives results.
     */
    public void setOnActivityResultListener(OnActivityResultListener onActivityResultListener) {
        mOnActivityResultListener = onActivityResultListener;
    }


    public interface OnActivityResultListener {
        void onPrivacyActivityResult(int requestCode, int resultCode, Intent data);
    }
}
