/*
 * Turns a home-page or ad URL into a page route and hands it to the static Module.pageRouter
 * methods. The private seven-argument homeBtnForwardNew does the work, checking in order. A URL
 * with adTypeCode routes to that code with the URL's parameters. A product-detail URL routes to
 * target 252013 with shop and product codes. A URL holding only adId goes to startHome, and
 * anything else goes to target 110001 with the URL under adId. The other overloads only fix the
 * route ID and the two homeUrlParam flags.
 */
package com.mivaro.mobile.module;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.pageroute.IRedirectPageRouter;
import com.mivaro.mobile.util.UrlUtil;

import java.util.ArrayList;

/**
 * 模块基类
 *
 */
public abstract class BaseModule extends Module {

    /**
     * Origin page-router IDs that callers pass as pageRouterId; they run 10, 11 and then 20 to 52
     * with no repeats, and new IDs belong at the end.
     */
    public static final int PAGE_ROUTER_ID_EBUY = 10;
    public static final int PAGE_ROUTER_ID_WEBVIEW = 11;
    public static final int PAGE_ROUTER_ID_CSHOP = 20;
    public static final int PAGE_ROUTER_ID_CONTENT_FIND = 21;
    public static final int PAGE_ROUTER_ID_STORE = 22;
    public static final int PAGE_ROUTER_ID_WALLET = 23;
    public static final int PAGE_ROUTER_ID_YUNXIN = 24;
    public static final int PAGE_ROUTER_ID_COMMODITY = 25;
    public static final int PAGE_ROUTER_ID_OVERSEABUY = 26;
    public static final int PAGE_ROUTER_ID_TRANSACTION = 27;
    public static final int PAGE_ROUTER_ID_MEMBER = 28;
    public static final int PAGE_ROUTER_ID_MARKETING = 29;
    public static final int PAGE_ROUTER_ID_COMMUNITY = 30;
    public static final int PAGE_ROUTER_ID_MOTHERBABY = 31;
    public static final int PAGE_ROUTER_ID_FBRANDSALE = 32;
    public static final int PAGE_ROUTER_ID_BARCODE = 33;
    public static final int PAGE_ROUTER_ID_SEARCH = 34;
    public static final int PAGE_ROUTER_ID_CATEGORY = 35;
    public static final int PAGE_ROUTER_ID_PERSONAL = 36;
    public static final int PAGE_ROUTER_ID_HOME = 37;
    public static final int PAGE_ROUTER_ID_CHANNEL = 38;
    public static final int PAGE_ROUTER_ID_PINGOU = 39;
    public static final int PAGE_ROUTER_ID_ALIVE = 40;
    public static final int PAGE_ROUTER_ID_NEARBY = 41;
    public static final int PAGE_ROUTER_ID_PGAME = 42;
    public static final int PAGE_ROUTER_ID_FANGCHAN = 43;
    public static final int PAGE_ROUTER_ID_RAVEL = 44;
    public static final int PAGE_ROUTER_ID_XD = 45;
    public static final int PAGE_ROUTER_ID_SXY = 46;
    public static final int PAGE_ROUTER_ID_TRIAL = 47;
    public static final int PAGE_ROUTER_ID_SELLER = 48;
    public static final int PAGE_ROUTER_ID_HISTORY = 49;
    public static final int PAGE_ROUTER_ID_BUYERSSHOW = 50;
    public static final int PAGE_ROUTER_ID_BSHOW = 51;
    public static final int PAGE_ROUTER_ID_RECYCLING = 52;
    // 其他业务id在此添加


    @Override
    protected void registerRouter(ModuleManager mm) {}

    @Deprecated
    public static void homeBtnForward(Context ctx, String url) {
        homeBtnForward(ctx, null, url);
    }

    /**
     * Passes an empty activity name and source, which the isEmpty checks in the final branch skip,
     * sets homeUrlParam true and homeUrlParamEncode false, and keeps the caller's route ID.
     */
    public static void homeBtnForwardNew(Context ctx, int pageRouterId, String url) {
        homeBtnForwardNew(ctx, "", url, "", true, false, pageRouterId);
    }

    @Deprecated
    public static void getDirectionActivity(Context ctx, String url) {
        // Uses fixed origin ID 7, which is not one of the constants above.
        getDirectionActivity(ctx, 7, url);
    }

    @Deprecated
    public static void getDirectionActivity(Context ctx, int pageRouterId, String url) {
        // Unlike homeBtnForwardNew, this path sets no homeUrlParam flags and sends every URL
        // without a usable adTypeCode, including one whose parameters give no bundle, to
        // startHome.
        if (url.contains("adTypeCode=")) {
            Bundle params = UrlUtil.getParamsInBundle(url);
            String requestCode = params == null ? null : params.getString("adTypeCode");
            if (!TextUtils.isEmpty(requestCode)) {
                // qiangId and chanId are copied under the names activityTitle and activityRule;
                // absent ones are stored as null.
                params.putString("activityTitle", params.getString("qiangId"));
                params.putString("activityRule", params.getString("chanId"));
                pageRouter(ctx, pageRouterId, requestCode, params);
            } else {
                startHome(ctx);
            }
        } else {
            startHome(ctx);
        }
    }

    @Deprecated
    public static void homeBtnForward(Context ctx, String activityName, String url) {
        homeBtnForward(ctx, activityName, url, null);
    }

    @Deprecated
    public static void homeBtnForward(Context ctx, String activityName, String url,String webviewSource) {
        // The deprecated forms pass homeUrlParam false and the homeBtnForwardNew forms pass true;
        // both default the encode flag to false and the route ID to 0.
        homeBtnForwardNew(ctx, activityName, url, webviewSource, false);
    }

    public static void homeBtnForwardNew(Context ctx, String activityName, String url,String webviewSource) {
        homeBtnForwardNew(ctx, activityName, url, webviewSource, true);
    }

    public static void homeForwardNewParmEncode(Context ctx, String activityName, String url,String webviewSource) {
        homeBtnForwardNew(ctx, activityName, url, webviewSource, true, true);
    }

    private static void homeBtnForwardNew(Context ctx, String activityName, String url,String webviewSource, boolean needHomeUrlParam) {
        homeBtnForwardNew(ctx, activityName, url, webviewSource, needHomeUrlParam, false);
    }

    private static void homeBtnForwardNew(Context ctx, String activityName, String url,String webviewSource, boolean needHomeUrlParam, boolean needHomeUrlParamEncode) {
        homeBtnForwardNew(ctx, activityName, url, webviewSource, needHomeUrlParam, needHomeUrlParamEncode, 0);
    }

    private static void homeBtnForwardNew(Context ctx, String activityName, String url,String webviewSource, boolean needHomeUrlParam, boolean needHomeUrlParamEncode, int pageRouterId) {
        if (TextUtils.isEmpty(url)) {
            return;
        }// URL为空时不进行响应
        // The list is built for every URL but read only when adTypeCode is absent, so an
        // adTypeCode URL never reaches the product-detail case.
        ArrayList<String> list = UrlUtil.pcOrWapDetailUrl(url);
        if (url.contains("adTypeCode=")) {
            Bundle params = UrlUtil.getParamsInBundle(url);
            // If the URL yields no bundle, this branch routes nowhere and does not fall back to
            // startHome.
            if (params != null) {
                String requestCode = params.getString("adTypeCode");
                params.getString("adId");
                if (!TextUtils.isEmpty(requestCode)) {
                    params.putString("activityTitle", params.getString("qiangId"));
                    params.putString("activityRule", params.getString("chanId"));
                    // Example: a bundle holding adTypeCode 1005 is routed to target 1005 once
                    // Module.pageRouter parses the string, carrying the URL parameters plus
                    // activityTitle, activityRule and both flags; a non-numeric code is logged
                    // there and dropped.
                    params.putBoolean("homeUrlParam", needHomeUrlParam);
                    params.putBoolean("homeUrlParamEncode", needHomeUrlParamEncode);
                    pageRouter(ctx, pageRouterId, requestCode, params);
                } else {
                    startHome(ctx);
                }
            }
        } else if (list != null && list.size() > 1) {
            String flag = list.get(0);
            String shopCode = null;
            String catentryId = "";
            if(list.size() == 2){
                catentryId = list.get(1);
            }else if(list.size() == 3){
                shopCode = list.get(1);
                catentryId = list.get(2);
            }
            Bundle bundle = new Bundle();
            bundle.putString("shopCode", shopCode);
            bundle.putString("productCode", catentryId);
            bundle.putBoolean("homeUrlParam", needHomeUrlParam);
            bundle.putBoolean("homeUrlParamEncode", needHomeUrlParamEncode);
            // 根据URL类型标识设置商品类型
            if ("1".equals(flag)) {
                // Flag 1 maps to productType 0 and flag 2 to productType 1; any other flag leaves
                // productType unset.
                bundle.putString("productType", "0");
            } else if ("2".equals(flag)) {
                bundle.putString("productType", "1");
            }
            pageRouter(ctx, pageRouterId, 252013, bundle);
        } else if (url.contains("adId=")) {
            // A URL with adId= but no product-detail match is not opened as a page; it goes to
            // startHome.
            startHome(ctx);
        } else {
            // Fallback: the whole URL goes to target 110001 under adId, the target startWebvew
            // also uses, with activityName and webview_source added only when non-empty.
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(activityName)) {
                bundle.putString("activityName", activityName);
            }
            if (!TextUtils.isEmpty(webviewSource)) {
                bundle.putString("webview_source", webviewSource);
            }
            bundle.putString("adId", url);
            bundle.putBoolean("homeUrlParam", needHomeUrlParam);
            bundle.putBoolean("homeUrlParamEncode", needHomeUrlParamEncode);
            pageRouter(ctx, pageRouterId, 110001, bundle);
        }
    }

    /**
     * Failures here fall back to startWebvew rather than home. If adTypeCode routing fails, the
     * listener reopens the URL through startWebvew with the original route ID. URLs without a
     * usable adTypeCode go straight there. Example: a URL with adTypeCode 1005 that no router
     * accepts ends at target 110001 with the URL under adId.
     */
    public static final void pageRouter(final Context context, int pageRouterId, final String url) {
        if (url.contains("adTypeCode=")) {
            Bundle params = UrlUtil.getParamsInBundle(url);
            String requestCode = params == null ? null : params.getString("adTypeCode");
            if (!TextUtils.isEmpty(requestCode)) {
                pageRouter(context, pageRouterId, requestCode, params, new IRouteListener() {
                    @Override
                    public void onRoutSuccess(int originRouteId, int targetRouteId, Bundle bundle) {
                        SuningLog.d("route success");
                    }

                    @Override
                    public void onRoutFail(int originRouteId, int targetRouteId, Bundle bundle) {
                        startWebvew(context, originRouteId, url);
                    }
                });
            } else {
                startWebvew(context, pageRouterId, url);
            }
        } else {
            startWebvew(context, pageRouterId, url);
        }
    }

    @Deprecated
    public static void startHome(Context ctx) {
        // Origin ID 0 and no parameters; 100001 is also the target Module.startDefaultPage falls
        // back to.
        pageRouter(ctx, 0, 100001, (Bundle) null);
    }

    /**
     * Routes without a listener, so if target 110001 fails too, Module.pageRouterInner applies its
     * default fallback.
     */
    private static void startWebvew(Context ctx, int pageRouterId, String url) {
        Bundle b = new Bundle();
        b.putString("adId", url);
        pageRouter(ctx, pageRouterId, 110001, b);
    }
    
    /**
     * Returns false when there is no manager, no redirect router or an empty URL; otherwise the
     * router set through ModuleManager.setRedirectPageRouter decides.
     */
    public static boolean isH5ToNative(String targetUrl) {
    	boolean needChange = false;
        ModuleManager moduleManager = ModuleManager.getInstance();
        if (moduleManager == null) {
        	SuningLog.e("BaseModule", "h5ToNative:moduleManager is null");
        	return needChange;
        }
        IRedirectPageRouter redirectPageRouter = moduleManager.getRedirectPageRouter();
        if (redirectPageRouter != null && !TextUtils.isEmpty(targetUrl)) {
        	needChange = redirectPageRouter.h5ToNative(targetUrl);
        }
        return needChange;
	}
}
