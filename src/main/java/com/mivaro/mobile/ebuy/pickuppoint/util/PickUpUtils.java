/*
 * Helpers shared by the pickup-point screens: formatting distances and phone numbers, building
 * address text, showing the confirm-switch dialog with its analytics events, keyboard and unit
 * helpers, and choosing the starting point for map selection. toMapSelectMode ties several of
 * these together. It takes the given or current city and picks the first usable coordinate from
 * the cached location, the saved address, the selected pickup point or the city itself. It then
 * opens the map screen with that point. All methods are static and keep no state of their own.
 */
package com.mivaro.mobile.ebuy.pickuppoint.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.mivaro.mobile.components.dialog.SuningDialogFragment;
import com.mivaro.mobile.ebuy.pickuppoint.SelectPickUpPointHelper;
import com.mivaro.mobile.ebuy.pickuppoint.bean.MapPointInfo;
import com.mivaro.mobile.components.dialog.CustomDialog;
import com.mivaro.mobile.ebuy.pickuppoint.helper.PickUpCityHelper;
import com.mivaro.mobile.ebuy.pickuppoint.model.PickupCity;
import com.mivaro.mobile.ebuy.pickuppoint.model.PickupModel;
import com.mivaro.mobile.ebuy.poiaddress.R;
import com.mivaro.mobile.ebuy.poiaddress.model.OutPoiBean;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.module.Module;
import com.mivaro.service.ebuy.service.location.localization.EBuyLocation;
import com.mivaro.service.ebuy.service.location.model.SNAddress;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PickUpUtils {

    /**
     * Takes a distance in meters and returns display text. Under 1000 it is rounded half-up to
     * whole meters; otherwise it is divided by 1000 and rounded to one decimal for the kilometer
     * resource. For example, "850.4" gives 850 m, "1234" gives 1.2 km, and "999.6" stays in meters
     * and rounds to 1000.
     */
    public static String getPickDistance(String distanceStr, Context mContext) {
        if (TextUtils.isEmpty(distanceStr) || mContext == null) {
            // A literal "0m" is returned here, and also for non-positive or unparsable values,
            // without going through the string resources.
            return "0m";
        }

        if (MapPrivateUtil.parseDoubleByString(distanceStr) <= 0.0) {
            return "0m";
        } else {
            double distance = MapPrivateUtil.parseDoubleByString(distanceStr);
            int point = distanceStr.indexOf(".");
            double showDistance = distance;
            if(distance >= 1000){
                showDistance = distance/1000;
            }

            // Going through String.valueOf keeps the decimal as printed, so the half-up rounding
            // works on 1.234 itself rather than on its binary expansion.
            BigDecimal b = new BigDecimal(String.valueOf(showDistance));
            String dis = "";
            if(distance >= 1000){
                dis = b.setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString();
            }else{
                dis = b.setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString();
            }
            if(distance >= 1000){
                return mContext.getResources().getString(R.string.pickup_point_spc_km_distance,dis);
            }else{
                return mContext.getResources().getString(R.string.pickup_point_spc_m_distance,dis);
            }
        }
    }

    /**
     * 获取显示给用户看的距离
     *
     * @return
     */
    public static String getPickUpDistance(String distance, Context context) {
        // Empty input yields an empty string, whereas getPickDistance would return "0m".
        return TextUtils.isEmpty(distance) ? "" : getPickDistance(distance, context);

    }

    /**
     * 格式化手机号码
     *
     * @param mobilePhoneNumber
     * @return
     */
    public static final String getFormatCellPhoneNumber(String mobilePhoneNumber) {
        // Only input of exactly 11 characters is split 3-4-4, e.g. "13812345678" becomes "138 1234
        // 5678"; anything else, including null, comes back unchanged.
        return (TextUtils.isEmpty(mobilePhoneNumber) || mobilePhoneNumber.length() != 11) ? mobilePhoneNumber : new StringBuffer()
                .append(mobilePhoneNumber.substring(0, 3)).append(" ").append(mobilePhoneNumber.substring(3, 7)).append(" ")
                .append(mobilePhoneNumber.substring(7)).toString();
    }

    /**
     * 跳转到拨号界面 并传入号码
     *
     * @param numberStr
     */
    public static void jumpToCallPhoneActivity(Context context, String numberStr) {
        if (!TextUtils.isEmpty(numberStr)) {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still has to
            // place the call.
            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + numberStr));
            context.startActivity(intent);
        }
    }

    /**
     * 判断是否城市匹配
     *
     * @param arsModel
     * @return
     */
    public static boolean isPickUpCityCorrect(PickupCity arsModel) {
        // All four fields must be non-empty; toMapSelectMode uses this check to decide whether to
        // fill in the map start point at all.
        return arsModel != null && !TextUtils.isEmpty(arsModel.getArsCode()) &&
                !TextUtils.isEmpty(arsModel.getArsName()) && !TextUtils.isEmpty(arsModel.getArsLat()) && !TextUtils.isEmpty(arsModel.getArsLng());
    }

    /**
     * 获取具体的定位地址  需要处理判空等事件
     *
     * @return
     */
    public static String getLocationAddress(EBuyLocation ebuyLocation) {
        if (ebuyLocation != null) {
            StringBuffer address = new StringBuffer();
            // poiName is added only when it is non-empty, and the three other parts are joined
            // with no separator.
            address.append(ebuyLocation.province).append(ebuyLocation.cityName).append(ebuyLocation.district);
            if (!TextUtils.isEmpty(ebuyLocation.poiName)) {
                address.append(ebuyLocation.poiName);
            }
            return address.toString();
        }
        return "";

    }

    /**
     * @param outPoiBean 地图上选择的点
     * @return
     */
    public static String getLocationAddress(OutPoiBean outPoiBean) {
        if (outPoiBean != null) {
            StringBuilder stringBuilder = new StringBuilder();
            // Uses the same layout as the EBuyLocation overload, built from the point picked on
            // the map.
            stringBuilder.append(outPoiBean.getProvName()).append(outPoiBean.getCityName()).append(outPoiBean.getDistrictName());
            if (!TextUtils.isEmpty(outPoiBean.getOutPoiName())) {
                stringBuilder.append(outPoiBean.getOutPoiName());
            }
            return stringBuilder.toString();

        }
        return "";
    }

    /**
     * 提示用户切换取货点
     */
    public static void showConfirmSelPickUpDialog(Activity activity, final View.OnClickListener cancelListener, final View.OnClickListener confirmListener, final PickupModel pickUpPointResultBean) {
        // Returns early for a finishing activity, so no dialog is attached to a closing window.
        if (activity == null || activity.isFinishing() || pickUpPointResultBean == null) {
            return;
        }
        String msgSpc;
        String storeName = pickUpPointResultBean.getStoreName();
        // Uses the format string with the store name when one is present, else the generic
        // message.
        if (!TextUtils.isEmpty(storeName)) {
            msgSpc = activity.getString(R.string.pickup_switch_point_dialog_msg_format, storeName);
        } else {
            msgSpc = activity.getString(R.string.pickup_switch_point_dialog_msg);
        }
        String title = activity.getString(R.string.pickup_switch_point_dialog_title);
        String cancel = activity.getString(R.string.pickup_switch_point_dialog_cancel);
        String confrm = activity.getString(R.string.pickup_switch_point_dialog_confirm);
        //SNPM 展示
        PickUpSNPMUtil.setSNPMClick("aWGQoGaaAa", "allPage", "show", true);

        // Each button records its click event only when its listener is supplied, then passes the
        // click on to it. setCancelable(false) keeps the user from leaving the dialog without
        // choosing.
        SuningDialogFragment dialogFragment = new CustomDialog.Builder()
                .setTitle(title)
                .setMessage(msgSpc)
                .setLeftButton(cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cancelListener != null) {
                            //SNPM 点击 操作>否
                            PickUpSNPMUtil.setSNPMClick("aWGQoGaaAa", "operator", "no", false);
                            cancelListener.onClick(v);
                        }

                    }
                })
                .setRightButton(confrm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (confirmListener != null) {
                            //SNPM 点击 操作>是
                            PickUpSNPMUtil.setSNPMClick("aWGQoGaaAa", "operator", "yes", false);
                            confirmListener.onClick(v);
                        }
                    }
                })
                .setCancelable(false)
                .create();
        dialogFragment.showAllowingStateLoss(activity.getFragmentManager(), dialogFragment.getName());

    }

    /**
     * 转化dp为px
     *
     * @param context
     * @param dpValue
     * @return
     */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the cast rounds positive results to the nearest pixel, e.g. 10dp at
        // density 2.75 gives 28.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static String getString(int strId) {
        // Resolves through the application context, so no Activity is needed.
        return Module.getApplication().getString(strId);
    }

    public static String getString(int strId, Object... args) {
        return Module.getApplication().getString(strId, args);
    }

    public static void hideKeyboard(View view) {
        try {
            // Any failure, including a missing input method service, is caught and only logged.
            InputMethodManager imm = ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
            }
        } catch (Exception e) {
            SuningLog.e(e.getMessage());
        }
    }

    public static void showKeyboard(final View v) {
        try {
            // requestFocus runs before showSoftInput because the input method is shown for a
            // focused view. The try block covers only posting the task, so errors inside run are
            // not caught here.
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    v.requestFocus();
                    InputMethodManager service = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (service != null) {
                        service.showSoftInput(v, 0);
                    }
                }
            }, 100);
        } catch (Exception e) {
            SuningLog.e(e.getMessage());
        }
    }





    /**
     * 复制本地取货点列表
     */
    public static List<PickupModel> getFilterPickUpList(ArrayList<PickupModel> localPickUps){
        // Makes a shallow copy: the new list holds the same PickupModel objects. A null or empty
        // input gives an empty list, never null.
        List<PickupModel> ret = new ArrayList<>();
        if(localPickUps != null && !localPickUps.isEmpty()){
            for (PickupModel localPickUp : localPickUps) {
                ret.add(localPickUp);
            }
        }
        return ret;
    }

    public static boolean isMapModeShow() {
        // A missing preference defaults to "1", and only the exact value "0" turns map mode off.
        String mapShow = SuningSP.getInstance().getPreferencesVal("pickup_mapShow", "1");
        return !"0".equals(mapShow);
    }

    /**
     * 进入地图选点模式
     *
     * @param activity
     * @param exArsModel  为空时取当前城市
     * @param requestCode
     */

    public static void toMapSelectMode(Activity activity, PickupCity exArsModel, int requestCode) {
        MapPointInfo mapPointInfo = new MapPointInfo();
        PickupCity currentCity = exArsModel;
        // A null argument falls back to the current city.
        if (currentCity == null) currentCity = PickUpCityHelper.getCurrentCity();
        // 城市合法时，依次取GPS定位点、收货地址、已选取货点或城市坐标作为地图初始坐标
        if (isPickUpCityCorrect(currentCity)) {
            mapPointInfo.setCityCode(currentCity.getArsCode());
            mapPointInfo.setCityName(currentCity.getArsName());
            EBuyLocation ebuyLocation = PickUpLocationUtil.getPickUpLocation();
            // The cached location is used only if it is valid and has the same city code as the
            // chosen city.
            if (PickUpLocationUtil.isPickUpLocationValid(ebuyLocation) && currentCity.getArsCode().equals(ebuyLocation.cityCodePd)) {
                mapPointInfo.setLng(ebuyLocation.longitude + "");
                mapPointInfo.setLat(ebuyLocation.latitude + "");
                mapPointInfo.setTypeFrom("GPS");
            } else {
                // The saved address is used only if it matches the city and carries both
                // coordinates.
                SNAddress mAddress = Module.getLocationService().getAddress();
                if (currentCity.getArsCode().equals(mAddress.getCityPDCode()) && !TextUtils.isEmpty(mAddress.getLongitude())
                        && !TextUtils.isEmpty(mAddress.getLatitude())) {
                    mapPointInfo.setLat(mAddress.getLatitude());
                    mapPointInfo.setLng(mAddress.getLongitude());
                    mapPointInfo.setTypeFrom("ADDRESS");
                } else {
                    PickupModel resultBean = SelectPickUpPointHelper.getSelectedPickupPoint(activity);
                    if (resultBean != null && currentCity.getArsCode().equals(resultBean.getCityCode())) {
                        mapPointInfo.setLat(resultBean.getLocLat());
                        mapPointInfo.setLng(resultBean.getLocLng());
                        mapPointInfo.setTypeFrom("PickUpPoint");
                    } else {
                        // The city's own coordinates are also labeled "GPS", so typeFrom alone
                        // cannot tell this case from a real location fix.
                        mapPointInfo.setLat(currentCity.getArsLat());
                        mapPointInfo.setLng(currentCity.getArsLng());
                        mapPointInfo.setTypeFrom("GPS");
                    }
                }
            }
        }
        // This runs even when the city fails isPickUpCityCorrect; the map screen then gets a
        // MapPointInfo with no city or coordinates set.
        PickUpMapUtil.skipToPickupListMapForResult(activity, mapPointInfo, requestCode);
    }
}
