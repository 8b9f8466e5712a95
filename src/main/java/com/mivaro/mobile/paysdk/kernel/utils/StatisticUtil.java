/*
 * Reports page resume and pause events for the cashier (ebuy) mode or the other mode, forwarding
 * to StatisticsProcessorUtil. onResume and onPause first drop pages rejected by isInvalidData. In
 * ebuy mode they pass the raw page name; otherwise they look up a page id in a lazily built
 * name-to-id table and combine it with the title into a "pageid=...;pgtitle=..." SA name. The
 * onNew* variants skip the validity check and prefix "pgcate=10009;" in ebuy mode. Every public
 * method returns at once when KernelConfig.isStatisticOn() is false, and pages missing from the
 * table get an empty SA name.
 */
package com.mivaro.mobile.paysdk.kernel.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 数据统计工具类
 * 功能：
 * 统计ebuy(收银台)或epa使用
 *
 */
public class StatisticUtil {
    /**
     * Built on the first getPageId call by initNameIdMap and only read afterwards. Keys are exact
     * page-name strings as callers pass them, before any symbol filtering.
     */
    private static Map<String, String> nameIdMap;

    /**
     * 页面恢复时统计
     */
    public static void onResume(Context context, String pageName) {
        if(!KernelConfig.isStatisticOn()){
            return;
        }
        if(isInvalidData(pageName)){
            return;
        }
        if (PayKernelApplication.isEbuy()) {
            StatisticsProcessorUtil.onResume(context, pageName);
        } else {
            String pageid = getPageId(pageName);
            String title = pageName;
            // The merchant number goes only into the reported title: "home" with merchant "M1"
            // gives the title "home-M1". The SA name still uses the bare page name and its table
            // id.
            if(!TextUtils.isEmpty(PayKernelApplication.getMerchantNo())) {
                title += "-" + PayKernelApplication.getMerchantNo();
            }
            StatisticsProcessorUtil.onResumeForSA(context, title, getSANewPageName(null,pageid,pageName), null);
        }
    }

    /**
     * 页面恢复时统计
     */
    public static void onResume(Fragment fragment, String pageName) {
        if(!KernelConfig.isStatisticOn()){
            return;
        }
        if(isInvalidData(pageName)){
            return;
        }
        if (PayKernelApplication.isEbuy()) {
            StatisticsProcessorUtil.onResume(fragment, pageName);
        } else {
            String pageid = getPageId(pageName);
            String title = pageName;
            if(!TextUtils.isEmpty(PayKernelApplication.getMerchantNo())) {
                title += "-" + PayKernelApplication.getMerchantNo();
            }
            StatisticsProcessorUtil.onResumeForSA(fragment, title, getSANewPageName(null,pageid,pageName), null);
        }
        // Only this Fragment overload logs the resume; the Context overload does not.
        LogUtils.d("----StatisticUtil---onResume--", pageName);
    }

    /**
     * 页面暂停时统计
     */
    public static void onPause(Context context, String pageName, String pageid) {
        if(!KernelConfig.isStatisticOn()){
            return;
        }
        if(isInvalidData(pageName)){
            return;
        }
        boolean isebuy = false;
        String pathName = pageName;
        // In ebuy mode the wrapped path name goes in the ifid slot and the caller's pageid is sent
        // as params. Otherwise pageid is ignored, the id comes from the table, and params is
        // empty.
        if (PayKernelApplication.isEbuy()) {
            isebuy = true;
            pathName = getPathName(pageName);
        }
        LogUtils.d("----StatisticUtil---onPause--", pathName);
        if (isebuy) {
            StatisticsProcessorUtil.onPause(context, pageName, "", pathName, pageid);
        } else {
            // pathName equals pageName here, because only the ebuy branch rewrites it.
            StatisticsProcessorUtil.onPause(context, pageName, "", getSANewPageName(null,getPageId(pathName),pathName), "");
        }
    }

    /**
     * 页面暂停时统计
     */
    public static void onPause(Fragment fragment,String pageName, String pageid) {
        if(!KernelConfig.isStatisticOn()){
            return;
        }
        if(isInvalidData(pageName)){
            return;
        }
        boolean isebuy = false;
        String pathName = pageName;
        if (PayKernelApplication.isEbuy()) {
            isebuy = true;
            pathName = getPathName(pageName);
        }
        LogUtils.d("----StatisticUtil---onPause--", pathName);
        if (isebuy) {
            StatisticsProcessorUtil.onPause(fragment, pageName, "", pathName, pageid);
        } else {
            StatisticsProcessorUtil.onPause(fragment, pageName, "", getSANewPageName(null,getPageId(pathName),pathName), "");
        }
    }

    /**
     * Fragment页面恢复时的SA统计
     */
    public static void onNewResume(Fragment fragment, String pageName) {
        // Unlike onResume, there is no isInvalidData check, so ebuy names containing "-" are still
        // reported.
        if(!KernelConfig.isStatisticOn()){
            return;
        }
        String pageid = getPageId(pageName);
        // The same page name serves as both title and SA title; in ebuy mode the SA name starts
        // with "pgcate=10009;".
        StatisticsProcessorUtil.onResumeForSA( fragment, pageName, getSANewPageName( PayKernelApplication.isEbuy()? "10009" : null, pageid, pageName ), null);
    }

    /**
     * Fragment页面暂停时的SA统计
     */
    public static void onNewPause(Fragment fragment, String pageName) {
        if(!KernelConfig.isStatisticOn()){
            return;
        }
        String pageid = getPageId(pageName);
        // Pause counterpart of onNewResume: empty pageType and params, with the SA name in the
        // ifid slot.
        StatisticsProcessorUtil.onPause( fragment, pageName, "", getSANewPageName( PayKernelApplication.isEbuy()? "10009" : null, pageid, pageName ), "");
    }


    /**
     * Activity页面恢复时的SA统计
     */
    public static void onNewResume(Activity activity, String pageName) {
        if(!KernelConfig.isStatisticOn()){
            return;
        }
        String pageid = getPageId(pageName);
        // The Activity is handed to the Context overload of onResumeForSA.
        StatisticsProcessorUtil.onResumeForSA( activity, pageName, getSANewPageName( PayKernelApplication.isEbuy()? "10009" : null, pageid, pageName ), null);
    }

    /**
     * Activity页面暂停时的SA统计
     */
    public static void onNewPause(Activity activity, String pageName) {
        if(!KernelConfig.isStatisticOn()){
            return;
        }
        String pageid = getPageId(pageName);
        // Pause counterpart for an Activity, sent through the Context overload of onPause.
        StatisticsProcessorUtil.onPause( activity, pageName, "", getSANewPageName( PayKernelApplication.isEbuy()? "10009" : null, pageid, pageName ), "");
    }


    /**
     * 组装统计前缀数据
     *
     * @param pageName a-b-c
     * @return 10009-null-null/null-a-b-c-null-null-null
     */
    private static String getPathName(String pageName) {
        LogUtils.d("----StatisticUtil---getPathName--", "" + pageName);
        return "10009-null-null/null-" + pageName + "-null-null-null";
    }

    /**
     * Returns null for any name not in the table, and getSANewPageName then turns that into an
     * empty SA name.
     */
    private static String getPageId(String pageName) {
        if (nameIdMap == null) {
            initNameIdMap();
        }
        return nameIdMap.get(pageName);
    }

    /**
     * Emptiness is checked both before and after filtering, because a value made only of stripped
     * symbols becomes empty. For example, pageCate null, id "P1" and title "a.b(c)" give
     * "pageid=P1;pgtitle=abc"; with pageCate "10009" the result starts with "pgcate=10009;".
     */
    private static String getSANewPageName(String pageCate, String pageId, String pageTitle) {
        if (TextUtils.isEmpty(pageId) || TextUtils.isEmpty(pageTitle)) {
            return "";
        }
        pageId = filterSpecialSymbol(pageId);
        pageTitle = filterSpecialSymbol(pageTitle);
        if (TextUtils.isEmpty(pageId) || TextUtils.isEmpty(pageTitle)) {
            return "";
        }
        StringBuilder pageName = new StringBuilder();
        if(!TextUtils.isEmpty(pageCate)){
            pageName.append("pgcate" + "=" + pageCate + ";");
        }
        pageName.append("pageid").append("=").append(pageId)
                .append(";").append("pgtitle").append("=").append(pageTitle);
        return pageName.toString();
    }

    /**
     * 过滤特殊字符串
     */
    private static String filterSpecialSymbol(String src) {
        if (TextUtils.isEmpty(src)) {
            return src;
        }
        // The class covers ASCII punctuation such as . ( ) ; = $ and backslash, plus fullwidth
        // Chinese punctuation, but not the plain hyphen, "/" or "_". So "sdk2.0-支付-添加新卡(银行卡)"
        // becomes "sdk20-支付-添加新卡银行卡".
        String regEx = "[`~!@#$%^&*()+=\\{\\}':;',\\[\\]\\\\.<>?~！￥%……*（）+【】‘；：”“’。，、？——\\\\]";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(src);
        // trim removes whitespace left at either end once the symbols are gone.
        return matcher.replaceAll("").trim(); //特殊字符串全部剔除
    }

    /**
     * 过滤特殊数据：ebuy下含"-"、epa下含"/"的数据不统计
     */
    private static boolean isInvalidData(String pageName){
        // Ebuy rejects names containing "-" and epa rejects names containing "/"; when neither
        // flag is set, nothing is rejected.
        boolean invalidCase1 = PayKernelApplication.isEbuy() && pageName.contains("-");
        boolean invalidCase2 = PayKernelApplication.isEpa() && pageName.contains("/");
        return invalidCase1 || invalidCase2;
    }

    private static void initNameIdMap() {
        // The repeated null check means a second call leaves an already built table untouched.
        if (nameIdMap == null) {
            nameIdMap = new HashMap<>();
            //收银台
            nameIdMap.put("sdk2.0-支付-主页", "JR010101002100050012");
            nameIdMap.put("sdk2.0-支付-选择支付方式", "JR010101002100050013");
            nameIdMap.put("sdk2.0-支付-选择分期", "JR010101002100050014");
            nameIdMap.put("sdk2.0-支付-添加新卡(银行卡)", "JR010101002100050015");
            nameIdMap.put("sdk2.0-支付-添加新卡(身份证)", "JR010101002100050016");
            nameIdMap.put("sdk2.0-支付-添加新卡(验证码)", "JR010101002100050017");
            nameIdMap.put("sdk2.0-支付-银行列表", "JR010101002100050018");
            nameIdMap.put("sdk2.0-支付-找回密码(银行卡)", "JR010101002100050019");
            nameIdMap.put("sdk2.0-支付-找回密码(身+验)", "JR01010100210005001A");
            nameIdMap.put("sdk2.0-支付-找回密码(简密)", "JR01010100210005001B");
            nameIdMap.put("sdk2.0-支付-找回密码(繁密)", "JR01010100210005001C");
            nameIdMap.put("sdk2.0-支付-优惠详情", "JR01010100210005001D");
            nameIdMap.put("sdk2.0-支付-输入密码", "JR01010100210005001E");
            nameIdMap.put("sdk2.0-支付-激活设置简密(第一遍简密)", "JR01010100210005001F");
            nameIdMap.put("sdk2.0-支付-激活设置简密(第二遍简密)", "JR010101002100050020");
            nameIdMap.put("sdk2.0-支付-繁密用户支付成功设置简密(第一遍简密)", "JR010101002100050021");
            nameIdMap.put("sdk2.0-支付-繁密用户支付成功设置简密(第二遍简密)", "JR010101002100050022");
            nameIdMap.put("sdk2.0-支付-一键付开通", "JR010101002100050023");

            //一键付
            nameIdMap.put("支付SDK2.0_开通一键付引导页", "JR010101003100090001");
            nameIdMap.put("一键绑卡选择银行", "JR010101003100050001");
            nameIdMap.put("一键绑卡选择卡类型", "JR010101003100050002");
            nameIdMap.put("一键绑卡银行的页面", "JR010101003100050003");
            nameIdMap.put("sdk2.0支付-短信校验", "JR010101003100090007");

            //刷脸支付
            nameIdMap.put("收银台启动页", "JR010101004100090001");
            nameIdMap.put("风控刷脸拦截弹窗页面", "JR01010100310009000A");
            nameIdMap.put("刷脸失败中间页", "JR010101003100090008");
            nameIdMap.put("刷脸成功中间页", "JR010101003100090009");
            nameIdMap.put("开通一键付半屏页面", "JR010101003100090011");
        }
    }
}
