/*
 * Starts the map POI picker from any Activity and returns the chosen address through a listener,
 * using a tagged headless ResultFragment to receive the activity result. selectMapPoiAddress finds
 * or adds that fragment, makes sure it is attached, and then asks it to launch the picker.
 */
package com.mivaro.mobile.ebuy.poiaddress.helper;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Build;

import com.mivaro.service.ebuy.service.location.model.SNAddress;

public class SNPoiHelper {

    public static final String FRAGMENT_TAG = "poi_result_fragment";

    /**
     * 选择结果回调
     */
    public interface OnPoiAddressSelectedListener {
        void onSelectedPoiAddress(SNAddress SNAddress);
    }


    public static SNPoiHelper newInstance() {
        return new SNPoiHelper();
    }

    /**
     * 选择地图
     *
     * @param activity
     * @param onPoiAddressSelectedListener
     */
    public void selectMapPoiAddress(Activity activity, final OnPoiAddressSelectedListener onPoiAddressSelectedListener) {
        // A null or finishing Activity cannot host the fragment, so the request is dropped without
        // calling the listener.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ResultFragment resultFragment = null;
        FragmentManager fm = activity.getFragmentManager();
        // Reusing the fragment under FRAGMENT_TAG keeps one receiver per Activity. Since it stores
        // only one callback, a newer request replaces the older listener.
        Fragment fragment = fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment != null && fragment instanceof ResultFragment) {
            resultFragment = (ResultFragment) fragment;
        } else {
            resultFragment = ResultFragment.newInstance();
            // 7.0及以上直接同步提交
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The fragment must be attached before startActivityForResult, which throws on a
                // detached fragment. The add is therefore committed synchronously: directly on API
                // 24 and up, or by committing and then executing pending transactions on older
                // versions.
                fm.beginTransaction().add(resultFragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
            } else {
                fm.beginTransaction().add(resultFragment, FRAGMENT_TAG).commitAllowingStateLoss();
                fm.executePendingTransactions();
            }
        }
        resultFragment.startMapPoiActivityForResult(activity, new ResultFragment.OnGetMapPoiAddressCallBack() {
            @Override
            public void onGetMapPoiAddressResult(SNAddress SNAddress) {
                if (onPoiAddressSelectedListener != null) {
                    onPoiAddressSelectedListener.onSelectedPoiAddress(SNAddress);
                }
            }
        });
    }
}
