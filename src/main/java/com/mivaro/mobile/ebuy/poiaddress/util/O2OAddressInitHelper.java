/*
 * Resolves the O2O address from a device location. initO2O marks the shop O2O state as "doing",
 * turns the location into an outside POI, converts that POI into an SNAddress through
 * PoiToSNAddressHelper, and stores the result in the location service. The outcome is reported in
 * three ways: the shop state string, an optional OnSuccess callback, and a BusyStatistic failure
 * event. The static hasInit flag flips to true once either branch finishes, whether or not
 * resolution succeeded.
 */
package com.mivaro.mobile.ebuy.poiaddress.util;

import com.mivaro.mobile.ebuy.poiaddress.R;
import com.mivaro.mobile.ebuy.poiaddress.model.OutPoiBean;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.module.Module;
import com.mivaro.mobile.shop.ShopPointHelper;
import com.mivaro.mobile.statistics.BusyStatistic;
import com.mivaro.service.ebuy.service.location.localization.EBuyLocation;
import com.mivaro.service.ebuy.service.location.model.SNAddress;
import com.mivaro.service.ebuy.service.location.util.AddressResolutionHelper;

public class O2OAddressInitHelper {

    private static final String TAG = O2OAddressInitHelper.class.getSimpleName();

    /**
     * Only ever set to true here; it stays false while the nested queries are pending, or if their
     * callbacks never run.
     */
    public static boolean hasInit = false; //O2O地址是否初始化完成

    public interface OnSuccess {
        void onSuccess(boolean success);
    }

    public static void initO2O(EBuyLocation eBuyLocation) {
        // Same as the two-argument form, with no listener.
        initO2O(eBuyLocation, null);
    }

    public static void initO2O(EBuyLocation eBuyLocation, final OnSuccess onSuccess) {
        // A null location, or one whose longitude is exactly 0, counts as no fix and fails at once
        // without running any query.
        if (eBuyLocation == null ||
                eBuyLocation.longitude == 0d &&
                        eBuyLocation.longitude == 0d &&
                        eBuyLocation.longitude == 0d) {
            // Set before the listener runs, so onSuccess already sees hasInit as true.
            hasInit = true;
            ShopPointHelper.setO2OState(Module.getApplication(), "error");
            if (onSuccess != null) {
                onSuccess.onSuccess(false);
            }
            setBusyStatisticFail(Module.getApplication().getString(R.string.o2o_msg_uom_jichu), O2OAddressInitHelper.class, "",
                    Module.getApplication().getString(R.string.o2o_msg_uom_jichu_code),
                    Module.getApplication().getString(R.string.o2o_msg_uom_jichu_detail),
                    null);
            return;
        }
        // The state stays "doing" until the nested callback below runs.
        ShopPointHelper.setO2OState(Module.getApplication(), "doing");
        PoiToSNAddressHelper.newInstance().queryOutPoiByLocation2(eBuyLocation, new PoiToSNAddressHelper.OnQueryOutPoiCallBack() {
            @Override
            public void onQueryOutPoiResult(OutPoiBean outPoiBean) {
                PoiToSNAddressHelper.newInstance().queryOutPoiToSnPoiToAddress(outPoiBean, new PoiToSNAddressHelper.QueryPoiAddressCallBack() {
                    @Override
                    public void onQueryPoiAddressResult(final SNAddress snAddress) {
                        // Runs even when snAddress is null, so a failed lookup passes null into
                        // the stored O2O address.
                        Module.getLocationService().updateOnlyO2OAddress(snAddress);
                        hasInit = true;
                        // "ok" is set only for a non-null address.
                        ShopPointHelper.setO2OState(Module.getApplication(), snAddress == null ? "error" : "ok");
                        if (snAddress == null) {
                            setBusyStatisticFail(Module.getApplication().getString(R.string.o2o_msg_uom_jichu), O2OAddressInitHelper.class, "",
                                    Module.getApplication().getString(R.string.o2o_msg_uom_jichu_code),
                                    Module.getApplication().getString(R.string.o2o_msg_uom_jichu_detail2),
                                    null);
                        }
                        if (onSuccess != null) {
                            onSuccess.onSuccess(snAddress != null);
                        }
                        // Runs last, after the listener has been told, and also receives null on
                        // failure.
                        AddressResolutionHelper.updateAddressResolution(snAddress);
                    }
                });
            }
        });
    }

    /**
     * Sends the failure to BusyStatistic and logs the same fields; it matches
     * PoiAddressStatisticsUtil.setBusyStatisticFail apart from the log text.
     */
    private static void setBusyStatisticFail(String page, Class cls, String responseTime, String registryCode, String errorInfo, SuningNetTask task) {
        BusyStatistic.fail(page, cls.getName(), responseTime, registryCode, errorInfo, task);
        SuningLog.e("BusyStatistic -- Fail-------" + page + "--" + cls.getName() + " -- " + registryCode + " -- " + errorInfo + " -- " + responseTime);
    }
}
