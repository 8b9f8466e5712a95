/*
 * When the pick-up flow starts, decides whether to offer nearby pick-up points in a dialog or to
 * send the user straight to the full pick-up point selection view. showDialog picks one set of
 * coordinates for the supported city, loadNetPickupData queries nearby points for them, and
 * showDialogWithData shows the result. Missing or mismatched input, or an empty query result, ends
 * in toSelectPickupPointView instead. The static fields hold one dialog shared by all activities,
 * so a request made while that dialog is still open shows nothing new. The caller's listener goes
 * either to the dialog or to the selection view, whichever path runs.
 */
package com.mivaro.mobile.ebuy.pickuppoint.helper;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.pickuppoint.SelectPickUpPointHelper;
import com.mivaro.mobile.ebuy.pickuppoint.interfacer.PickupListener;
import com.mivaro.mobile.ebuy.pickuppoint.interfacer.PickupPointListener;
import com.mivaro.mobile.ebuy.pickuppoint.model.PickupCity;
import com.mivaro.mobile.ebuy.pickuppoint.model.PickupModel;
import com.mivaro.mobile.ebuy.pickuppoint.ui.PickUpPointListActivity;
import com.mivaro.mobile.ebuy.pickuppoint.ui.view.PickupDialog;
import com.mivaro.mobile.ebuy.pickuppoint.util.PickUpLocationUtil;
import com.mivaro.mobile.ebuy.pickuppoint.util.PickUpSNPMUtil;
import com.mivaro.mobile.ebuy.pickuppoint.util.PickUpUtils;
import com.mivaro.mobile.ebuy.poiaddress.R;
import com.mivaro.mobile.module.Module;
import com.mivaro.service.ebuy.service.location.localization.EBuyLocation;
import com.mivaro.service.ebuy.service.location.model.SNAddress;
import com.mivaro.service.ebuy.service.user.model.SNReceiver;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * 初始化弹框
 */
public class InitDialogHelper {
    /**
     * Simple class name of the activity that last reached showDialogWithData; it is set even when
     * no new dialog is shown.
     */
    private static String clazz = "";
    /**
     * True while no shown dialog is open. It is cleared just before a dialog is shown and set
     * again by that dialog's dismiss listener, so together with sDialog it decides whether a new
     * dialog may be created.
     */
    private static boolean dismiss = true;
    /**
     * The one dialog currently open, or null once it has been dismissed.
     */
    private static PickupDialog sDialog;

    /**
     * 显示弹框。
     */
    public static void showDialog(final Activity activity, final PickupPointListener listener) {
        //查询已选的自提点
        PickupModel pick = SelectPickUpPointHelper.getSelectedPickupPoint(activity);
        //城市支持匹配？
        PickupCity city = SelectPickUpPointHelper.checkPickUpPointCitySupport(activity);
        // A point that is already chosen, or a city without pick-up support, skips the nearby
        // dialog and goes straight to the full selection view.
        if (pick != null || city == null) {
            toSelectPickupPointView(activity, listener);
        } else {
            final String cityCode = city.getArsCode();
            String cityCodePd, longitude, latitude, fusionFlag;
            final String address;
            final boolean isGPS;
            //优先使用地图定位地址
            EBuyLocation location = PickUpLocationUtil.getPickUpLocation();
            // The map location is the first choice. It must carry a pick-up city code equal to the
            // supported city's code and non-zero coordinates; otherwise the code falls through to
            // the user's addresses.
            if (location != null && !TextUtils.isEmpty(location.cityCodePd) && location.longitude != 0d
                    && location.latitude != 0d && location.longitude != 0d && cityCode.equals(location.cityCodePd)) {
                cityCodePd = location.cityCodePd;
                // Coordinates become strings by concatenation, so a longitude of 118.5 is sent as
                // "118.5".
                longitude = location.longitude + "";
                latitude = location.latitude + "";
                fusionFlag = "";
                // A null POI name is left out rather than appended as the text null.
                address = location.province + location.cityName + location.district + (location.poiName == null ? "" : location.poiName);
                isGPS = true;
            } else {
                //  检测当前选中的地址，地址存在且经纬度有效，且城市匹配
                SNReceiver selectedReceiver = Module.getUserService().getSelectedReceiver();
                // With a selected receiver, only that receiver's address is tried. If its
                // coordinates are missing or its city differs, the flow goes to the selection view
                // without falling back to the location service address.
                if (selectedReceiver != null) {
                    SNAddress addr = selectedReceiver.getAddress();
                    if (!TextUtils.isEmpty(selectedReceiver.getLongitude()) && !TextUtils.isEmpty(selectedReceiver.getLatitude())
                            && cityCode.equals(addr.getCityPDCode())) {
                        cityCodePd = addr.getCityPDCode();
                        longitude = selectedReceiver.getLongitude();
                        latitude = selectedReceiver.getLatitude();
                        // Only this receiver path passes the address fusion flag; the other two
                        // paths send an empty string.
                        fusionFlag = selectedReceiver.getAddressFusionFlag();
                        isGPS = false;
                        address = selectedReceiver.getTotalAddress();
                    } else {
                        toSelectPickupPointView(activity, listener);
                        return;
                    }
                } else {
                    //未选地址。使用当前定位地址
                    SNAddress addr = Module.getLocationService().getAddress();
                    // The location service address is used only when it exists, has a city code
                    // and both coordinates, and its city matches the supported city.
                    if (addr == null || TextUtils.isEmpty(addr.getCityPDCode()) || TextUtils.isEmpty(addr.getLongitude())
                            || TextUtils.isEmpty(addr.getLatitude()) || !cityCode.equals(addr.getCityPDCode())) {
                        toSelectPickupPointView(activity, listener);
                        return;
                    } else {
                        cityCodePd = addr.getCityPDCode();
                        longitude = addr.getLongitude();
                        latitude = addr.getLatitude();
                        fusionFlag = "";
                        isGPS = false;
                        address = addr.getProvinceName() + addr.getCityName() + addr.getDistrictName() + (addr.getPoiName() == null ? "" : addr.getPoiName());
                    }
                }
            }
            // Reached only when one of the three sources supplied every value.
            loadNetPickupData(activity, address, isGPS, cityCodePd, fusionFlag, longitude, latitude, listener);
        }
    }

    /**
     * Opens the full selection view with a wrapper that forwards the choice only when the caller
     * gave a listener. It also records a failure statistic with the code11 resources each time the
     * flow falls back here.
     */
    private static void toSelectPickupPointView(Activity activity, final PickupPointListener listener) {
        SelectPickUpPointHelper.showPickUpPointSelectView(activity, new PickupPointListener() {
            @Override
            public void onSelected(boolean isSelected, String addressDesc, PickupModel point) {
                if (listener != null) {
                    listener.onSelected(isSelected, addressDesc, point);
                }
            }
        });
        PickUpSNPMUtil.setBusyStatisticFail(PickUpUtils.getString(R.string.pickup_point_module), PickUpPointListActivity.class, "", PickUpUtils.getString(R.string.pickup_point_uom_code11),
                PickUpUtils.getString(R.string.pickup_point_uom_detail11), null);
    }


    /**
     * 加载网络上自提点的数据，填充到Dialog上。
     */
    private static void loadNetPickupData(final Activity context, final String address, final boolean isGPS, String cityCodePd, String
            fusionFlag, String longitude,
                                          String latitude, final PickupPointListener listener) {
        // The source label is "GPS" for the map location and "ADDRESS" for either address path.
        // The answer comes back through the callback, not as a return value.
        PickupTaskHelper.queryPickUpPointsNearbyTask(cityCodePd, fusionFlag, longitude, latitude, (isGPS) ? "GPS" : "ADDRESS", new
                PickupListener<ArrayList<PickupModel>>() {
                    @Override
                    public void onSuccess(boolean isSuccess, ArrayList<PickupModel> pickupModels) {
                        // A failed query, a null list or an empty list all end in the selection
                        // view.
                        if (isSuccess && pickupModels != null && pickupModels.size() > 0) {
                            showDialogWithData(context, pickupModels, isGPS, address, listener);
                            // When only one or two nearby points come back, a statistic is
                            // recorded whose detail text carries those points as a JSON array; for
                            // example, two results give a two-element array of their toJson
                            // output.
                            if (pickupModels.size() <= 2) {
                                JSONArray ja = new JSONArray();
                                // An exception from toJson is swallowed, so the array may hold
                                // fewer points than were returned, and the statistic is still
                                // recorded.
                                try {
                                    if (pickupModels.size() >= 1) ja.put(pickupModels.get(0).toJson());
                                    if (pickupModels.size() >= 2) ja.put(pickupModels.get(1).toJson());
                                } catch (Exception e) {
                                }
                                PickUpSNPMUtil.setBusyStatisticFail(PickUpUtils.getString(R.string.pickup_point_module), PickUpPointListActivity.class, "", PickUpUtils
                                        .getString(R.string.pickup_point_uom_code12), PickUpUtils.getString(R.string.pickup_point_uom_detail12, ja.toString()), null);
                            }
                        } else {
                            toSelectPickupPointView(context, listener);
                        }
                    }
                });
    }

    /**
     * 弹出Dialog并填充附近自提点数据
     */
    private static void showDialogWithData(Activity activity, ArrayList<PickupModel> models, boolean isGPS, String address,
                                           final PickupPointListener listener) {
        // Without an activity nothing is shown, and the caller's listener gets no callback from
        // this path.
        if (activity == null) return;
        String className = activity.getClass().getSimpleName();
        // A new dialog is built only when none exists or the last one was dismissed. Otherwise the
        // request is dropped, and the open dialog keeps its earlier data and listener.
        if ((sDialog == null || dismiss)) {
            sDialog = new PickupDialog();
            // The nearby points, the address text and the source flag travel to the dialog as
            // fragment arguments.
            Bundle bundle = new Bundle();
            bundle.putBoolean("isGPS", isGPS);
            bundle.putString("addr", address);
            bundle.putParcelableArrayList("PickupModel", models);
            sDialog.setArguments(bundle);
            sDialog.setOnSelectedListener(listener);
            // Dismissal resets the shared state so the next call can create a fresh dialog.
            sDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dismiss = true;
                    sDialog = null;
                }
            });
            dismiss = false;
            // showAllowingStateLoss lets the dialog appear even after the activity has saved its
            // state, though the transaction may then be lost on restore.
            sDialog.showAllowingStateLoss(activity.getFragmentManager(), "PickupDialog");
        }
        clazz = className;
    }

}
