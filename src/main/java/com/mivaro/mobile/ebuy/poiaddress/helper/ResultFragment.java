/*
 * A headless fragment that launches the map POI picker for a result and forwards the returned
 * address to one callback. startMapPoiActivityForResult stores the callback before launching.
 * onActivityResult later delivers to whichever callback is stored at that moment, so a second
 * launch replaces the first caller's callback.
 */
package com.mivaro.mobile.ebuy.poiaddress.helper;

import android.app.Activity;
import android.content.Intent;

import com.mivaro.mobile.SuningBaseFragment;
import com.mivaro.mobile.ebuy.poiaddress.ui.AddrMapPoiActivity;
import com.mivaro.service.ebuy.service.location.model.SNAddress;

public class ResultFragment extends SuningBaseFragment {

    private OnGetMapPoiAddressCallBack mOnGetMapPoiAddressCallBack;

    /**
     * Request code used both to launch the picker and to filter onActivityResult; results with any
     * other code are ignored.
     */
    private static final int REQUEST_CODE_MAP_POI = 1001;

    public interface OnGetMapPoiAddressCallBack {
        void onGetMapPoiAddressResult(SNAddress SNAddress);
    }

    public static ResultFragment newInstance() {
        return new ResultFragment();
    }

    /**
     * 选择地图
     *
     * @param activity
     * @param onGetMapPoiAddressCallBack
     */
    public void startMapPoiActivityForResult(Activity activity, OnGetMapPoiAddressCallBack onGetMapPoiAddressCallBack) {
        this.mOnGetMapPoiAddressCallBack = onGetMapPoiAddressCallBack;

        Intent intent = new Intent(activity, AddrMapPoiActivity.class);
        intent.putExtra("poi_to_address", true);
        startActivityForResult(intent, REQUEST_CODE_MAP_POI);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_MAP_POI) {
            // resultCode is not consulted; only the presence of data decides. With data, the
            // parcelable under "snaddres_poi" is delivered. Without data, null is delivered, and
            // callers must treat it as no selection.
            if (data != null) {
                SNAddress SNAddress = data.getParcelableExtra("snaddres_poi");
                if (mOnGetMapPoiAddressCallBack != null) {
                    mOnGetMapPoiAddressCallBack.onGetMapPoiAddressResult(SNAddress);
                }
            } else {
                if (mOnGetMapPoiAddressCallBack != null) {
                    mOnGetMapPoiAddressCallBack.onGetMapPoiAddressResult(null);
                }
            }
        }
    }
}
