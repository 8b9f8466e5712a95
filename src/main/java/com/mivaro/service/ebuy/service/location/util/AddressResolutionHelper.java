/*
 * Looks up address-resolution data for an SNAddress's POI name through AddressResolutionTask and
 * hands the result to a listener, or stores it on the address. queryAddressResolution makes the
 * request and, when a listener is given, reports back with the list or with null on any failure.
 * updateAddressResolution is a thin caller that writes a non-empty result into the address.
 */
package com.mivaro.service.ebuy.service.location.util;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.service.ebuy.service.location.model.AddressResolutionModel;
import com.mivaro.service.ebuy.service.location.model.SNAddress;
import com.mivaro.service.ebuy.service.location.task.AddressResolutionTask;

import java.util.List;

/**
 * 地址解析更新
 */
public class AddressResolutionHelper {

    private static final String TAG = AddressResolutionHelper.class.getSimpleName();

    /**
     * Receives the parsed list, or null when no request was made or the request did not succeed.
     */
    public interface OnAddressResolutionListener {
        void onAddressResolutionResult(List<AddressResolutionModel> list);
    }

    /**
     * 更新数据
     *
     * @param address
     */
    public static void updateAddressResolution(final SNAddress address) {
        queryAddressResolution(address, new OnAddressResolutionListener() {
            @Override
            public void onAddressResolutionResult(List<AddressResolutionModel> list) {
                // An empty or null result leaves the address's existing list in place rather than
                // clearing it.
                if (address != null && list != null && !list.isEmpty()) {
                    address.setAddressResolutionModelList(list);
                }
            }
        });
    }

    /**
     * 匹配数据
     *
     * @param address
     * @param addressResolutionListener
     */
    public static void queryAddressResolution(SNAddress address, final OnAddressResolutionListener addressResolutionListener) {
        // Without a POI name no request is sent, and the listener is called straight away on the
        // caller's thread with null.
        if (address != null && !TextUtils.isEmpty(address.getPoiName())) {
            AddressResolutionTask addressResolutionTask = new AddressResolutionTask(address);
            addressResolutionTask.setOnResultListener(new SuningNetTask.OnResultListener() {
                @Override
                public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
                    if (suningNetResult != null && suningNetResult.isSuccess()) {
                        // Result data is cast unchecked to the model list; a successful result
                        // carrying null data reaches the listener as null.
                        List<AddressResolutionModel> addressResolutionModels = (List<AddressResolutionModel>) suningNetResult.getData();
                        if (addressResolutionListener != null) {
                            addressResolutionListener.onAddressResolutionResult(addressResolutionModels);
                        }
                    } else {
                        if (addressResolutionListener != null) {
                            addressResolutionListener.onAddressResolutionResult(null);
                        }
                    }
                }
            });
            addressResolutionTask.execute();
        } else {
            if (addressResolutionListener != null) {
                addressResolutionListener.onAddressResolutionResult(null);
            }
        }
    }
}
