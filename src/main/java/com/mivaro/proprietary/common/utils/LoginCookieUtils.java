/*
 * Keeps the merged login cookie string in shared preferences and passes it to the payment modules
 * and the WebView. updateCookie merges a new cookie string into the stored "login_cookie" and adds
 * saved city and district values. syncLoginCookie clears WebView cookies and calls modifyCookie,
 * which rebuilds the static cookieList and an Apache CookieStore from that string plus location
 * JSON saved under "flJsonUpdate" and hands them on. getClientCookie appends to cookieList, so the
 * list only holds current cookies right after modifyCookie has reset and refilled it.
 */
package com.mivaro.proprietary.common.utils;

import android.text.TextUtils;

import okhttp3.Cookie;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.CookieStore;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.json.JSONObject;

/**
 * 登录cookie工具类
 */

public class LoginCookieUtils {
    /**
     * Replaced by modifyCookie and appended to by getClientCookie, and null until the first
     * modifyCookie call.
     */
    private static List<Cookie> cookieList;

    private LoginCookieUtils() {
    }

    /**
     * 将新Cookie覆盖旧Cookie的值，相同KEY取新Cookie的值，新的KEY也添加进来
     *
     * @param newCookie 新的cookie的值
     */
    public static void updateCookie(String newCookie) {
        String oldCookie = ZSGlobleData.getInstance().mSharePref
                .getString("login_cookie", "");
        String cookieLocalCity = ZSGlobleData.getInstance().mSharePref.getString("sncity", "");
        String cookieLocalCityCode = ZSGlobleData.getInstance().mSharePref.getString("sncitycode", "");
        String cookieLocalDistrict = ZSGlobleData.getInstance().mSharePref.getString("sndistrictcode", "");
        Map<String, String> mapOld = new HashMap<String, String>(); // 旧的cookie
        Map<String, String> mapNew = new HashMap<String, String>(); // 新的cookie
        if (!TextUtils.isEmpty(oldCookie)) {
            // A string without any ';', such as a=1, is not parsed and leaves its map empty.
            // Pieces that do not split on '=' into exactly two non-empty parts, such as a=b=c or
            // a=, are dropped.
            if (oldCookie.contains(";")) {
                String[] arr = oldCookie.split(";");
                if (arr != null && arr.length > 0) {
                    for (int i = 0; i < arr.length; i++) {
                        if (arr[i].contains("=")) {
                            String[] arrOld = arr[i].split("=");
                            if (arrOld != null && arrOld.length == 2) {
                                if (!TextUtils.isEmpty(arrOld[0]) && !TextUtils.isEmpty(arrOld[1])) {
                                    mapOld.put(arrOld[0].trim(), arrOld[1].trim());
                                }
                            }
                        }
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(newCookie)) {
            if (newCookie.contains(";")) {
                String[] arr = newCookie.split(";");
                if (arr != null && arr.length > 0) {
                    for (int i = 0; i < arr.length; i++) {
                        if (arr[i].contains("=")) {
                            String[] arrNew = arr[i].split("=");
                            if (arrNew != null && arrNew.length == 2) {
                                if (!TextUtils.isEmpty(arrNew[0]) && !TextUtils.isEmpty(arrNew[1])) {
                                    mapNew.put(arrNew[0].trim(), arrNew[1].trim());
                                }
                            }
                        }
                    }
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        // With both maps filled, the result is rebuilt from them: old keys take the new value when
        // there is one, and new-only keys are appended. For example, old a=1;b=2; and new b=3;c=4;
        // give a=1;b=3;c=4;, though HashMap order can change the sequence.
        if (!mapOld.isEmpty() && !mapNew.isEmpty()) {
            for (Map.Entry<String, String> entry : mapOld.entrySet()) {
                String key1 = entry.getKey();
                String value1 = entry.getValue();
                if (mapNew.containsKey(key1)) {
                    sb.append(key1).append("=").append(mapNew.get(key1)).append(";");
                } else {
                    sb.append(key1).append("=").append(value1).append(";");
                }
            }
            for (Map.Entry<String, String> entry : mapNew.entrySet()) {
                String key2 = entry.getKey();
                String value2 = entry.getValue();
                if (!mapOld.containsKey(key2)) {
                    sb.append(key2).append("=").append(value2).append(";");
                }
            }
        } else if (!mapOld.isEmpty() && mapNew.isEmpty()) {
            // When only one side parsed, that raw string is kept as it is, including pieces the
            // maps dropped. When neither parsed, only the location keys below can be written.
            sb.append(oldCookie);
        } else if (mapOld.isEmpty() && !mapNew.isEmpty()) {
            sb.append(newCookie);
        }
        // contains is a substring test on the whole string, so any existing cityId= text stops the
        // saved code from being added, and likewise for districtId and SN_CITY.
        if (!sb.toString().contains("cityId=") && !TextUtils.isEmpty(cookieLocalCityCode)) {
            sb.append("cityId=").append(cookieLocalCityCode).append(";");
        }
        if (!sb.toString().contains("districtId=") && !TextUtils.isEmpty(cookieLocalDistrict)) {
            sb.append("districtId=").append(cookieLocalDistrict).append(";");
        }
        if (!sb.toString().contains("SN_CITY=") && !TextUtils.isEmpty(cookieLocalCity)) {
            sb.append("SN_CITY=").append(cookieLocalCity).append(";");
        }
        // The result replaces the stored value even when it is empty.
        ZSGlobleData.getInstance().mSharePref.setString("login_cookie", sb.toString());
    }

    /**
     * 同步cookies
     *
     * @param strCookie 服务器传回的cookie
     */
    public static void syncLoginCookie(String strCookie) {
        WebViewCookieUtils.clearCookie(); // 清除cookie，重新设置
        if (strCookie != null && !TextUtils.isEmpty(strCookie)) {
            modifyCookie(strCookie); // 修改每个cookie
        } else {
            modifyCookie(ZSGlobleData.getInstance().mSharePref.getString("login_cookie", "")); // 修改每个cookie
        }
        // This second call rebuilds cookieList and the CookieStore from the stored string and
        // replaces what the branch above built. The list synced to the WebView and the store given
        // to the payment modules therefore come from login_cookie even when strCookie is given.
        modifyCookie(ZSGlobleData.getInstance().mSharePref.getString("login_cookie", ""));

        WebViewCookieUtils.syncookies(BaseApplication.getInstance(), cookieList, null);
    }

    /**
     * 修改每个cookie，添加version、domain
     */
    private static void modifyCookie(String cookie) {
        // The list is replaced before the empty check, so empty input leaves an empty list. The
        // early return also skips setCookies, and the payment modules keep whatever store they
        // had.
        cookieList = new ArrayList<Cookie>();
        if (TextUtils.isEmpty(cookie)) {
            return;
        }
        String[] cookieStrArr = cookie.trim().split(";");
        // getClientCookie drops this domain's first character for the okhttp cookie, so it is
        // expected to start with a dot.
        String cookiedomain = UrlUtils.obtainDomain(
                SuningUrl.getInstance().mPersonalQueryCompanyInfoUrl);
        CookieStore localCookieStore = new BasicCookieStore();
        for (int i = 0; i < cookieStrArr.length; i++) {
            String[] nameValue = null;
            if (cookieStrArr[i] != null && cookieStrArr[i].contains("=")) {
                nameValue = cookieStrArr[i].trim().split("=");
                // Names and values are not trimmed after this split.
                if (nameValue.length == 2) {
                    localCookieStore.addCookie(getClientCookie(nameValue[0],
                            nameValue[1], cookiedomain));
                }
            }
        }
        String flJsondata = ZSGlobleData.getInstance().mSharePref.getString("flJsonUpdate", "");
        if (!TextUtils.isEmpty(flJsondata)) {
            try {
                JSONObject jsonData = new JSONObject(flJsondata);
                // With location data present, cityId and districtId are added as the text NULL
                // after the parsed cookies. The Apache store replaces a cookie with the same name,
                // domain and path, while cookieList, a plain list, keeps both entries.
                localCookieStore.addCookie(getClientCookie("cityId", "NULL", cookiedomain));
                // 区县置空
                localCookieStore.addCookie(getClientCookie("districtId", "NULL", cookiedomain));
                localCookieStore.addCookie(getClientCookie("provinceCode",
                        jsonData.optString("provinceCode"), cookiedomain));
                localCookieStore.addCookie(getClientCookie("cityCode",
                        jsonData.optString("cityCode"), cookiedomain));
                localCookieStore.addCookie(getClientCookie("cityNo",
                        jsonData.optString("cityNo"), cookiedomain));
                String ctcode = jsonData.optString("ctCode");
                // A leading 00000 is cut only when more follows, so 00000123 becomes 123 and 00000
                // stays as it is.
                if (ctcode.length() > 5 && ctcode.startsWith("00000")) {
                    ctcode = ctcode.substring(5, ctcode.length());
                }
                localCookieStore.addCookie(getClientCookie("ctCode", ctcode, cookiedomain));
                String townNo = jsonData.optString("townNo");
                // The town and street values are added only when non-empty, while distNo, distCode
                // and the codes above are always added, as empty text when optString finds no key.
                if (!TextUtils.isEmpty(townNo)) {
                    localCookieStore.addCookie(getClientCookie("townNo", townNo, cookiedomain));
                }
                String townCode = jsonData.optString("townCode");
                if (!TextUtils.isEmpty(townCode)) {
                    localCookieStore.addCookie(getClientCookie("townCode", townCode, cookiedomain));
                }
                String distNo = jsonData.optString("distNo");
                localCookieStore.addCookie(getClientCookie("distNo", distNo, cookiedomain));
                // 不知道是否写错了 distCode distNo
                localCookieStore.addCookie(getClientCookie("distCode", jsonData.optString("distCode"), cookiedomain));
                // 中文转成URL编码
                JSONObject addressComponent = jsonData.optJSONObject("addressComponent");
                localCookieStore.addCookie(getClientCookie("provinceName",
                        URLEncoder.encode(addressComponent.optString("province"), "utf-8"), cookiedomain));
                localCookieStore.addCookie(getClientCookie("cityName",
                        URLEncoder.encode(addressComponent.optString("city"), "utf-8"), cookiedomain));
                localCookieStore.addCookie(getClientCookie("districtName",
                        URLEncoder.encode(addressComponent.optString("district"), "utf-8"), cookiedomain));
                String town = addressComponent.optString("town");
                if (!TextUtils.isEmpty(town)) {
                    localCookieStore.addCookie(getClientCookie("townName",
                            URLEncoder.encode(town, "utf-8"), cookiedomain));
                }
                String street = addressComponent.optString("street");
                if (!TextUtils.isEmpty(street)) {
                    localCookieStore.addCookie(getClientCookie("streetName",
                            URLEncoder.encode(street, "utf-8"), cookiedomain));
                }
                String streetnum = addressComponent.optString("street_number");
                if (!TextUtils.isEmpty(streetnum)) {
                    localCookieStore.addCookie(getClientCookie("streetNum",
                            URLEncoder.encode(streetnum, "utf-8"), cookiedomain));
                }
            } catch (Exception e) {
                CommonUtils.setExceptionData(e);
            }
        }

        // The same store object is handed to both payment modules.
        CashierApplication.setCookies(localCookieStore);
        PayKernelApplication.setCookies(localCookieStore);
    }

    /**
     * 获取BasicClientCookie和Cookie
     *
     * @param domain  这里domain保证第一个字符为.
     */
    private static BasicClientCookie getClientCookie(String strKey, String strVale,
                                                     String domain) {
        BasicClientCookie myClientCookie = new BasicClientCookie(strKey, strVale);
        myClientCookie.setVersion(1);
        myClientCookie.setDomain(domain);
        // The okhttp cookie gets the domain without its first character, so an empty domain throws
        // StringIndexOutOfBoundsException.
        Cookie cookie = new Cookie.Builder().name(strKey).value(strVale).domain(domain.substring(1)).build();
        // This side effect is how modifyCookie collects the WebView cookies while it fills the
        // CookieStore.
        cookieList.add(cookie);
        return myClientCookie;
    }
}
