/*
 * Maps route names to navigation. Several names are treated as handled and return true without
 * opening anything. Most others open the Flutter common page through ARouterUtils with the route
 * name in a "router" extra, and one scheme URL opens a separate activity path. An unmatched name
 * or any Throwable gives false.
 */
package com.mivaro.proprietary.common.boost;

import android.content.Context;
import android.os.Bundle;

import com.mivaro.proprietary.common.utils.ARouterUtils;

import java.util.HashMap;
import java.util.Map;

public class PagerRouter {
    /**
     * Keys are route strings and values are page names. Three keys map to themselves, and the
     * sample URL maps to "flutterPage".
     */
    public static final Map<String, String> pageName = new HashMap<String, String>() {{
        put("first", "first");
        put("second", "second");
        put("tab", "tab");
        put("sample://flutterPage","flutterPage");
    }};

    public static boolean openPageByUrl(Context context, String url, Map params) {
        // Delegates with requestCode 0.
        return openPageByUrl(context, url, params, 0);
    }

    public static boolean openPageByUrl(Context context, String url, Map params, int requestCode) {
        try {
            // true here means the name is recognised, even though this branch navigates nowhere.
            if ("searchResultPage".equals(url)) {
                return true;
            } else if ("searchResultNewPage".equals(url)) {
                return true;
            } else if ("morePage".equals(url)) {
                return true;
            } else if ("privilegePage".equals(url)) {
                return true;
                //意见反馈
            } else if ("feedbackPage".equals(url)) {
                return true;
                //商详
            } else if ("productDetail".equals(url)) {
                return true;
            } else if ("noticeDetailPage".equals(url)) {
                return true;
            } else if ("test1".equals(url)) {
                // One host path serves several pages, told apart by the "router" value in the
                // bundle.
                Bundle bundle = new Bundle();
                bundle.putString("router", "test1");
                ARouterUtils.navigation("/activity/flutterCommonPage", bundle);
                return true;
            } else if ("mobileManagePage".equals(url)) {
                Bundle bundle = new Bundle();
                bundle.putString("router", "mobileManagePage");
                ARouterUtils.navigation("/activity/flutterCommonPage", bundle);
                return true;
            } else if ("verityCodePage".equals(url)) {
                
                Bundle bundle = new Bundle();
                bundle.putString("router", "verityCodePage");
                ARouterUtils.navigation("/activity/flutterCommonPage", bundle);
              
                return true;
            } else if ("agreementPage".equals(url)) {

                
                Bundle bundle = new Bundle();
                bundle.putString("router", "agreementPage");
                ARouterUtils.navigation("/activity/flutterCommonPage", bundle);
                return true;
            } else if ("zsplatform://page/createintention".equals(url)) {
                // This route passes no bundle.
                ARouterUtils.navigation("/activity/createAllWish");
                return true;
            } else if ("orderProgram".equals(url)) {
                
                Bundle bundle = new Bundle();
                bundle.putString("router", "orderProgram");
                ARouterUtils.navigation("/activity/flutterCommonPage", bundle);
                return true;
            }
        } catch (Throwable e) {

        }
        // Reached for an unmatched or null url, since "x".equals(null) is false, and after a
        // caught Throwable.
        return false;
    }
}
