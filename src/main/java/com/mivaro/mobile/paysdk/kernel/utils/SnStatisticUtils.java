/*
 * Reports payment-kernel statistics through CustomStatisticsProxy. start, success, fail and log
 * all build a status-tagged map in base. The click helpers send click events filtered by ebuy or
 * non-ebuy mode. The page-lifecycle helpers turn a parameter map into an SA page name before
 * reporting resume or pause. base and the click helpers do nothing when
 * KernelConfig.isStatisticOn() is false, while the event, exposure and lifecycle helpers report
 * regardless; setCustomEventLog, setClickEvent and setExposureEvent call setIsStart(true) on the
 * proxy before sending.
 */
package com.mivaro.mobile.paysdk.kernel.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据统计
 */
public class SnStatisticUtils {
    /**
     * Values written to the estatus field by base: start sends "1", success "2", fail "3" and both
     * log overloads "0".
     */
    private static final String STATUS_START = "1";

    private static final String STATUS_SUCCESS = "2";

    private static final String STATUS_FAIL = "3";

    private static final String STATUS_LOG = "0";

    public static void start(String eModule) {
        // A start record has no cost and no error details, so ecost is 0 and the text fields are
        // empty.
        base(STATUS_START, eModule, 0, "", "", "","");
    }

    public static void success(String eModule, long costTime) {
        base(STATUS_SUCCESS, eModule, costTime, "", "", "","");
    }

    public static void fail(String eModule, String eIF, String eErrCode, String eErrDet) {
        // Only failures record the host IP from DeviceInfoUtil in erouterip; every other entry
        // point sends an empty string there.
        base(STATUS_FAIL, eModule, 0, eIF, eErrCode, eErrDet,DeviceInfoUtil.getHostIp());
    }

    public static void log(String eModule, String eErrDet) {
        base(STATUS_LOG, eModule, 0, "", "", eErrDet,"");
    }

    public static void log(String eModule, String eIF, String eErrCode, String eErrDet) {
        base(STATUS_LOG, eModule, 0, eIF, eErrCode, eErrDet,"");
    }

    /**
     * Every record carries all seven keys, with unused text fields as "" and ecost as 0. It is
     * sent under fixed type and operate strings with the last flag set to true.
     */
    private static void base(String eStatus, String eModule, long ecost, String eIF, String eErrCode, String eErrDet,String erouterip) {
        if (!KernelConfig.isStatisticOn()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("estatus", eStatus);
        map.put("emodule", eModule);
        map.put("ecost", ecost);
        map.put("eif", eIF);
        map.put("eerrcode", eErrCode);
        map.put("eerrdetail", eErrDet);
        map.put("erouterip", erouterip);
        CustomStatisticsProxy.setCustomData("IPCC","SNmobile4",map,true);
    }

    public static void setCustomEventLog(String operate, Map<String, String> yaparam) {
        CustomStatisticsProxy.setIsStart(true);
        CustomStatisticsProxy.setCustomEvent(operate, yaparam);
    }

    public static void setCustomEventOnClick(String id, String pageid) {
        setCustomEventOnClick(id, pageid, true);
    }

    public static void setCommonCustomEventOnClick(String id, String pageid) {
        setCustomEventOnClick(id, pageid, false);
    }

    /**
     * 点击事件统计：
     * 一、EBUY：只统计含“/”的数据，去掉最后一个字符后上报
     * 二、其他环境：只统计不含“/”的数据，需要时附加商户号
     * @param id functionid
     * @param pageid pageId
     * @param isNeedPayNum 是否附加商户号
     */
    private static void setCustomEventOnClick(String id, String pageid, boolean isNeedPayNum) {
        // Checked before the mode branch, so with statistics off neither mode reports a click.
        if (!KernelConfig.isStatisticOn()) {
            return;
        }
        if (PayKernelApplication.isEbuy()) {
            if (!pageid.contains("/")) {
                return;
            }
            // In ebuy mode only page ids containing "/" pass, and the last character is dropped:
            // "pay/main/" is sent as "pay/main".
            CustomStatisticsProxy.setCustomEvent("click", id, pageid.substring(0, pageid.length() - 1));
        } else {
            if (pageid.contains("/")) {
                return;
            }
            // With a non-empty merchant number and isNeedPayNum true, both values get a "$@$"
            // suffix. For example, id "btn1", page "home" and merchant "M1" become
            // "btn1$@$clickdetail" and "home$@$M1". setCommonCustomEventOnClick passes false, so
            // its clicks are sent unchanged.
            if (!TextUtils.isEmpty(PayKernelApplication.getMerchantNo()) && isNeedPayNum) {
                CustomStatisticsProxy.setCustomEvent("click", id + "$@$clickdetail", pageid + "$@$" + PayKernelApplication.getMerchantNo());
            } else {
                CustomStatisticsProxy.setCustomEvent("click", id, pageid);
            }
        }
    }

    public static void setClickEvent(Map<String, String> yaparam) {
        CustomStatisticsProxy.setIsStart(true);
        CustomStatisticsProxy.setClickEvent(yaparam);
    }

    public static void setExposureEvent(Map<String, String> yaparam) {
        CustomStatisticsProxy.setIsStart(true);
        CustomStatisticsProxy.setExposureEvent(yaparam);
    }

    /**
     * paramsNew must hold both "pageid" and "pageName", because their values are dereferenced with
     * toString(). In ebuy mode ";pgcate=10009" is appended to the SA page name built from them.
     */
    public static void onResume(Fragment fragment, Map<String, String> paramsNew){
        String saNewPageName = CustomStatisticsProxy.getSANewPageName( paramsNew.get("pageid").toString(), paramsNew.get("pageName").toString(), paramsNew );
        String ebuyPageName = PayKernelApplication.isEbuy() ? saNewPageName + ";pgcate=10009" : saNewPageName;
        CustomStatisticsProxy.onResumeForSA(fragment,  paramsNew.get("pageName").toString(), ebuyPageName, paramsNew);
    }
    public static void onActivityResume(Context context, Map<String, String> paramsNew){
        String saNewPageName = CustomStatisticsProxy.getSANewPageName( paramsNew.get("pageid").toString(), paramsNew.get("pageName").toString(), paramsNew );
        String ebuyPageName = PayKernelApplication.isEbuy() ? saNewPageName + ";pgcate=10009" : saNewPageName;
        // Same steps as the Fragment overload, reported against a Context instead.
        CustomStatisticsProxy.onResumeForSA(context,  paramsNew.get("pageName").toString(), ebuyPageName, paramsNew);
    }

    public static void onPause(Fragment fragment, Map<String, String> paramsNew){
        String saNewPageName = CustomStatisticsProxy.getSANewPageName( paramsNew.get("pageid").toString(), paramsNew.get("pageName").toString(), paramsNew );
        String ebuyPageName = PayKernelApplication.isEbuy() ? saNewPageName + ";pgcate=10009" :saNewPageName;
        // Pause sends empty strings for two of the proxy's arguments, with the ebuy-tagged SA name
        // between them; the page name is passed as the title.
        CustomStatisticsProxy.onPauseForSA(fragment, paramsNew.get("pageName").toString() ,"", ebuyPageName, "", paramsNew);
    }

    public static void onActivityPause(Context context, Map<String, String> paramsNew){
        String saNewPageName = CustomStatisticsProxy.getSANewPageName( paramsNew.get("pageid").toString(), paramsNew.get("pageName").toString(), paramsNew );
        String ebuyPageName = PayKernelApplication.isEbuy() ? saNewPageName + ";pgcate=10009" :saNewPageName;
        CustomStatisticsProxy.onPauseForSA(context, paramsNew.get("pageName").toString() ,"", ebuyPageName, "", paramsNew);
    }

}
