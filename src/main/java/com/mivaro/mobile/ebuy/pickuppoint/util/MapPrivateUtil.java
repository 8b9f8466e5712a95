/*
 * Utility methods for the pickup-point map screens: parsing coordinate strings, converting a
 * coordinate pair to the offset system used by the map SDK, checking which of three external map
 * apps are installed, and launching walking navigation in one of them through its URI scheme.
 * wakeUpMap is the entry point: it checks installation with checkMapAppsIsExist, shows a toast if
 * none of the apps is present, and otherwise hands the destination and the start location to
 * MapNavigationDialog. Each wakeUp* launcher filters the start point through isLatLngLegal, so a
 * missing or zero start is left out of the URI and only the destination is sent. All members are
 * static, and x_pi is the only shared value.
 */
package com.mivaro.mobile.ebuy.pickuppoint.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.components.toast.SuningToaster;
import com.mivaro.mobile.ebuy.pickuppoint.ui.view.MapNavigationDialog;
import com.mivaro.mobile.ebuy.poiaddress.R;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.service.location.localization.EBuyLocation;

import java.math.BigDecimal;
import java.util.List;

public class MapPrivateUtil {
    /**
     * These package names are probed by checkMapAppsIsExist in wakeUpMap; the same value as
     * PACKAGE_NAME_GAO_DE is also written out again in wakeUpGaode's setPackage call.
     */
    public static final String PACKAGE_NAME_GAO_DE = "com.autonavi.minimap";//包名
    public static final String PACKAGE_NAME_BAI_DU = "com.baidu.BaiduMap";
    public static final String PACKAGE_NAME_TENCENT = "com.tencent.map";
    /**
     * Pi scaled by 3000/180, used as the frequency of the small sine and cosine corrections in
     * gcj02_To_Bd09.
     */
    private static double x_pi = 3.14159265358979324 * 3000.0 / 180.0;

    /**
     * Empty, null or unparsable input all yield 0.0, so callers cannot tell "0" apart from bad
     * data; for example "12.5" gives 12.5 and "abc" gives 0.0. getPickDistance relies on this to
     * treat bad input as a zero distance.
     */
    public static Double parseDoubleByString(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0.0;
        } else {
            try {
                return Double.valueOf(str);
            } catch (Exception e) {
                return 0.0;
            }
        }
    }

    /**
     * The strings are compared literally, so besides empty values only the exact texts "0", "0.0"
     * and "null" are rejected; "0.00" would pass. Both coordinates must pass for the pair to count
     * as legal.
     */
    public static boolean isLatLngLegal(String lng, String lat) {
        return !TextUtils.isEmpty(lng) && !TextUtils.isEmpty(lat) && !"0.0".equals(lng) && !"0.0".equals(lat) && !"0".equals(lng) &&
                !"0".equals(lat) && !"null".equals(lng) && !"null".equals(lat);
    }

    /**
     * 检测 地图是否安装 的公用方法
     *
     * @param context     上下文
     * @param packagename 包名
     * @return 是否安装该地图
     */
    public static boolean checkMapAppsIsExist(Context context, String packagename) {
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws when the package is not installed; the exception is caught and
            // logged, which leaves packageInfo null so the method returns false.
            packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    /**
     * 将 国测局经纬度坐标 转为 百度坐标
     *
     * @param lat,lng
     * @return 百度坐标[0] lng,[1] lat
     */
    public static double[] gcj02_To_Bd09(double lng, double lat) {
        // Builds a polar radius z and angle theta from the pair, each nudged by a tiny periodic
        // term of x_pi, then converts back and adds the fixed offsets 0.0065 and 0.006. Index 0 of
        // the result is the longitude and index 1 the latitude, each truncated by split5.
        double x = lat, y = lng;
        double[] gps = new double[2];
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double tempLon = z * Math.cos(theta) + 0.0065;
        double tempLat = z * Math.sin(theta) + 0.006;
        gps[0] = split5(tempLon);//Lng
        gps[1] = split5(tempLat);//Lat
        return gps;
    }

    /**
     * 保留6位小数，第6位之后的小数直接舍去
     *
     * @param str_split_times
     * @return
     */
    private static double split5(double str_split_times) {
        // Truncates toward zero to six decimals rather than rounding, e.g. 116.4041239 becomes
        // 116.404123. If setScale throws, 0 is returned and the error is logged.
        BigDecimal b = new BigDecimal(str_split_times);
        double result = 0;
        try {
            result = b.setScale(6, BigDecimal.ROUND_DOWN).doubleValue();
        } catch (Exception e) {
            SuningLog.e("split error!");
        }
        return result;
    }

    //百度地图

    /**
     * @param context
     * @param sname
     * @param slon
     * @param slat
     * @param dname
     * @param dlon
     * @param dlat
     */
    public static void wakeUpBaidu(Context context, String sname, String slon, String slat, String dname, String dlon, String dlat) {
        // A null context ends the call silently, and no intent is sent.
        if (context == null) {
            return;
        }
        SuningLog.d("IPT", "BaiduMap:startName=" + sname + ",targetName=" + dname +
                ",startLng=" + slon + ",startLat=" + slat + ",targetLng=" + dlon + ",targetLat=" + dlat);
        Intent intent = new Intent();
        // The parameter order here is start name, longitude, latitude, and the URI writes latitude
        // before longitude in each latlng field. wakeUpTencent and wakeUpGaode take their
        // parameters in different orders, so check the signature when calling.
        StringBuilder stringBuilder = new StringBuilder("baidumap://map/direction?");
        // The origin segment, with its trailing ampersand, is added only for a legal start pair;
        // otherwise the URI carries just the destination.
        if (isLatLngLegal(slon, slat)) {
            stringBuilder.append("origin=")
                    .append("name:").append(Uri.encode(sname)).append("|")
                    .append("latlng:").append(slat).append(",").append(slon).append("&");
        }
        // Names are URI-encoded because they can contain the separators | and & or non-ASCII text,
        // while coordinates are appended as given. The mode is fixed to walking, and src carries
        // this app's package name.
        stringBuilder.append("destination=")
                .append("name:").append(Uri.encode(dname)).append("|")
                .append("latlng:").append(dlat).append(",").append(dlon).append("&")
                .append("mode=").append("walking").append("&")
                .append("sy=").append("0").append("&")
                .append("src=").append(context.getApplicationInfo().packageName);
        Uri uri = Uri.parse(stringBuilder.toString());
        intent.setData(uri);
        // NEW_TASK lets the launch work from a non-Activity context. startActivity throws if no
        // installed app handles the scheme, so callers should confirm installation first, as
        // wakeUpMap does.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 腾讯地图
     *
     * @param context
     * @param sname
     * @param slat
     * @param slon
     * @param dname
     * @param dlat
     * @param dlon
     */
    public static void wakeUpTencent(Context context, String sname, String slat, String slon, String dname, String dlat, String dlon) {
        if (context == null) {
            return;
        }
        SuningLog.d("IPT", "TencentMap:startName=" + sname + ",targetName=" +
                dname + ",startLng=" + slon + ",startLat=" + slat + ",targetLng=" + dlon + ",targetLat=" + dlat);
        Intent intent = new Intent();
        // The route type walk is fixed in the base string, so every later parameter starts with an
        // ampersand. from and fromcoord are added only when the start pair is legal, with the
        // coordinates written latitude first.
        StringBuilder stringBuilder = new StringBuilder("qqmap://map/routeplan?type=walk");
        if (isLatLngLegal(slon, slat)) {
            stringBuilder.append("&from=").append(Uri.encode(sname))
                    .append("&fromcoord=").append(slat).append(",").append(slon);
        }
        stringBuilder.append("&to=").append(Uri.encode(dname))
                .append("&tocoord=").append(dlat).append(",").append(dlon)
                .append("&policy=1&referer=myapp");
        Uri uri = Uri.parse(stringBuilder.toString());
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    /**
     * 高德地图
     *
     * @param context
     * @param slon
     * @param slat
     * @param sname
     * @param dlon
     * @param dlat
     * @param dname
     */
    public static void wakeUpGaode(Context context, String slon, String slat, String sname, String dlon, String dlat, String dname) {
        if (context == null) {
            return;
        }
        SuningLog.d("IPT", "GaodeMap:startName=" + sname + ",targetName=" + dname +
                ",startLng=" + slon + ",startLat=" + slat + ",targetLng=" + dlon + ",targetLat=" + dlat);
        Intent intent = new Intent();
        // Unlike the other two launchers, this intent is explicit: ACTION_VIEW, the default
        // category and setPackage together restrict it to that one package.
        intent.setAction(Intent.ACTION_VIEW);
        intent.setPackage("com.autonavi.minimap");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        StringBuilder stringBuilder = new StringBuilder("androidamap://route?");
        // sourceApplication comes first so that the optional start segment and the destination can
        // each begin with an ampersand; dev and t are appended as fixed values.
        stringBuilder.append("sourceApplication=").append(context.getApplicationInfo().packageName);
        if (isLatLngLegal(slon, slat)) {
            stringBuilder.append("&slon=").append(slon).append("&slat=").append(slat).append("&sname=").append(Uri.encode(sname));
        }
        stringBuilder.append("&dlon=").append(dlon).append("&dlat=").append(dlat).append("&dname=").append(Uri.encode(dname))
                .append("&dev=").append("0").append("&t=").append("4");
        Uri uri = Uri.parse(stringBuilder.toString());
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Follows the same rules as parseDoubleByString but with a fallback chosen by the caller, e.g.
     * ("", 1.5) and ("x", 1.5) both return 1.5.
     */
    public static double stringToDouble(String value, double doubleDefaultValue) {
        if (TextUtils.isEmpty(value)) {
            return doubleDefaultValue;
        } else {
            try {
                return Double.valueOf(value);
            } catch (Exception e) {
                return doubleDefaultValue;
            }
        }
    }

    /**
     * Folds every point into a LatLngBounds builder so the result encloses the whole list; a null
     * list throws.
     */
    public static LatLngBounds obtainLatLngBounds(List<com.baidu.mapapi.model.LatLng> latLngList) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < latLngList.size(); i++) {
            LatLng latLng = latLngList.get(i);
            builder.include(latLng);
        }
        return builder.build();
    }

    /**
     * Needs the destination point, the activity and the start location; if any of them is null,
     * the call does nothing.
     */
    public static void wakeUpMap(final SuningBaseActivity activity, LatLng locLatLng, String locName, EBuyLocation pickUpCityLocation, int pageSource) {
        if (locLatLng == null || activity == null || pickUpCityLocation == null) {
            return;
        }
        boolean isExist_BaiDu = MapPrivateUtil.checkMapAppsIsExist(activity, PACKAGE_NAME_BAI_DU);
        boolean isExist_Tencent = MapPrivateUtil.checkMapAppsIsExist(activity, PACKAGE_NAME_TENCENT);
        boolean isExist_Gaode = MapPrivateUtil.checkMapAppsIsExist(activity, PACKAGE_NAME_GAO_DE);
        // If none of the three apps is installed, the user gets a toast and no dialog is shown.
        if (!isExist_BaiDu && !isExist_Tencent && !isExist_Gaode) {
            SuningToaster.showMessage(activity, activity.getString(R.string.pickup_point_pick_no_map));
            return;
        }
        MapNavigationDialog mapNavigationDialog = new MapNavigationDialog();
        mapNavigationDialog.setStartLocationg(pickUpCityLocation);
        mapNavigationDialog.setPageSource(pageSource);
        // The destination is passed as name, latitude string and longitude string, in that order.
        mapNavigationDialog.setArgu(locName, String.valueOf(locLatLng.latitude) , String.valueOf(locLatLng.longitude));
        // This listener shows the same no-map message through the activity whenever the dialog
        // calls onShowMapNotExitToast.
        mapNavigationDialog.setToaster(new MapNavigationDialog.ToastListener() {
            @Override
            public void onShowMapNotExitToast() {
                activity.displayToast(R.string.pickup_point_pick_no_map);
            }
        });
        activity.showDialog(mapNavigationDialog);
    }

}
