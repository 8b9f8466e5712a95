/*
 * Builds an ampersand-joined key=value string from the String entries of an Android Bundle, and
 * only when the switch read through SwitchManager under KEY_CHANNEL_PRARS_ON equals "1".
 * getUrlParamsByHome is the entry point and chooses between two builders. When the bundle's
 * homeUrlParam flag is true, it uses the generic builder, which walks every bundle key except a
 * fixed set of control keys and an optional caller-supplied list. Otherwise it uses the fixed-list
 * builder, which appends a hard-coded set of keys in code order. Both builders pass values through
 * optimizeUrlParams and percent-encode some of them through getEncodeResult. No state is kept
 * between calls.
 */
package com.mivaro.mobile.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.service.switchs.util.SwitchManager;

import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Holds only static members and no mutable fields, so calls from different threads share nothing
 * but the switch key constant.
 */
public class HomeUrlParamUtil {
    
    /**
     * Switch name looked up through SwitchManager by getUrlParamsByHome and again by
     * getUrlParamsByHomeOld. Only the exact value "1" enables parameter building. The lookup
     * default is "0", so a missing switch yields an empty result.
     */
    public static final String KEY_CHANNEL_PRARS_ON = "channelparaswitch";
    
    /**
     * Normalizes a raw bundle value before it is appended. Null, the empty string and the literal
     * texts "null" and "undefined" all become "". Any other value is returned unchanged, so "abc"
     * stays "abc" and "undefined" becomes "". It never returns null, which lets callers
     * concatenate the result without a check.
     */
    private static String optimizeUrlParams(String value){
        if(TextUtils.isEmpty(value) 
                || "null".equals(value) 
                || "undefined".equals(value)){
            // Reassigning the parameter rather than returning early keeps a single return. The
            // empty string here is what turns a pair into a bare "key=" later.
            value = "";
        }
        return value;
    }
    
    /**
     * Router variant of the entry point. It excludes the keys webview_source and background from
     * the output. The exclusion list is only honored by the generic builder. If the bundle lacks
     * the homeUrlParam flag, the fixed-list builder runs instead and ignores this list, although
     * it does not read those two keys anyway.
     */
    public static String getUrlParamsByHomeRouter(Bundle bundle, Context context){
        // A new list is built on every call, so callers never share or mutate a common exclusion
        // list.
        ArrayList<String> keyWithoutUrlParam = new ArrayList<String>();
        keyWithoutUrlParam.add("webview_source");
        keyWithoutUrlParam.add("background");
        return getUrlParamsByHome(bundle, context, keyWithoutUrlParam);
    }
    /**
     * Convenience overload that passes a null exclusion list. With null, the generic builder emits
     * every eligible String entry.
     */
    public static String getUrlParamsByHome(Bundle bundle, Context context){
        return getUrlParamsByHome(bundle, context, null);
    }

    /**
     * Main dispatcher. It returns "" unless the bundle is non-null and the switch value is exactly
     * "1". For example, a switch value of "0", "true" or " 1" all give "". With the switch on, the
     * bundle's own homeUrlParam boolean decides which builder produces the string.
     */
    public static String getUrlParamsByHome(Bundle bundle, Context context, ArrayList<String> keyWithoutUrlParam){
        //全部参数都取出来，拼接到url上
        String result = "";
        // The switch is read on every call rather than cached, so a change to the switch value
        // takes effect on the next call.
        String switchValue = SwitchManager.getInstance(context).getSwitchValue(KEY_CHANNEL_PRARS_ON, "0");
        // Both conditions must hold together. A null bundle short-circuits before any bundle
        // access, so no null check is needed further down this branch.
        if(bundle != null && "1".equals(switchValue)){
            // getBoolean with a false default means that an absent flag, or a flag stored under a
            // non-boolean type, selects the fixed-list path.
            if(bundle.getBoolean("homeUrlParam", false)){
                result = getUrlParamsByHomeNew(bundle, keyWithoutUrlParam);
            }else{
                // The context is passed on because getUrlParamsByHomeOld checks the same switch
                // again itself. That check is redundant here but keeps the method gated when it is
                // called directly.
                result = getUrlParamsByHomeOld(bundle, context);
            }
        }

        // Logs the final string, including the empty case, whichever branch ran or was skipped.
        SuningLog.d("HomeUrlParamUtil", "getUrlParamsByHome--result:" + result);
        return result;
    }
    
    /**
     * Generic builder. It emits one key=value pair per String-valued bundle entry, joined by "&"
     * with no leading separator. It does not consult the switch, so a direct call builds output
     * even when the switch is off. A null bundle returns "".
     */
    public static String getUrlParamsByHomeNew(Bundle bundle, ArrayList<String> keyWithoutUrlParam){
        //所有参数均拼接到url
        int order = 0;
        String result = "";
        // Encoding is off unless the bundle explicitly carries homeUrlParamEncode as true. When it
        // is on, it applies to every emitted value, never to keys.
        boolean isEncode = false;
        if(bundle != null){
            // The containsKey check is not required for correctness, since getBoolean already
            // returns the default for an absent key. It only avoids the lookup when the key is
            // missing.
            if(bundle.containsKey("homeUrlParamEncode")) {
                isEncode = bundle.getBoolean("homeUrlParamEncode", false);
            }
            // Declared outside the loop but reset for each key below, so a match on one key never
            // leaks into the next.
            boolean isWithoutParam;            
            // Pairs come out in the bundle's keySet iteration order, not in insertion or
            // alphabetical order. Consumers therefore must not depend on parameter position.
            for(String key : bundle.keySet()){
                // These six keys steer routing or encoding, or are treated specially, and are
                // never copied into the output. That includes the two flags read by this class.
                // Empty key names are skipped as well, so an entry stored under "" cannot produce
                // "=value".
                if(!TextUtils.isEmpty(key)
                        && !"adTypeCode".equals(key)
                        && !"adId".equals(key)
                        && !"domainUrl".equals(key)
                        && !"homeUrlParam".equals(key)
                        && !"homeUrlParamEncode".equals(key)
                        && !"bundleUrl".equals(key)){
                    // Reset here so each key starts as "not excluded" before the caller's list is
                    // scanned.
                    isWithoutParam = false;
                    // A linear scan is used. With the router's two-entry list the cost is
                    // negligible, but a long list is scanned once for every bundle key.
                    if(keyWithoutUrlParam != null){
                        for (String keyFiltrate: keyWithoutUrlParam) {
                            // TextUtils.equals is null-tolerant, so a null entry in the caller's
                            // list matches nothing rather than throwing.
                            if(TextUtils.equals(keyFiltrate, key)){
                                isWithoutParam = true;
                                break;
                            }
                        }
                    }
                    // An excluded key is skipped before order is touched, so it cannot cause a
                    // stray "&".
                    if(isWithoutParam){
                        continue;
                    }
                    // Any exception while reading or appending one key is swallowed. The key is
                    // dropped, and result and order stay as they were, so the remaining keys are
                    // still processed.
                    try {
                        // Bundle.getString returns null when the stored value is not a String, for
                        // example an int or a boolean. Such entries are silently left out instead
                        // of being converted.
                        String urlParams = bundle.getString(key);
                        // Only a real null is skipped here. An empty string or the text "null"
                        // passes and becomes "key=" after normalization.
                        if(urlParams != null){
                            String connector = "";
                            // The separator depends on how many pairs have already been appended,
                            // not on how many keys were visited. Skipped keys therefore never
                            // leave an empty slot such as "a=1&&b=2".
                            if(order > 0){
                                connector = "&";
                            }
                            // Normalization runs before encoding, so "undefined" becomes "" and
                            // the encoder then also returns "". The pair becomes "key=" rather
                            // than "key=undefined".
                            urlParams = optimizeUrlParams(urlParams);
                            // For example, with encoding on, the value "a b" becomes "a%20b". With
                            // encoding off, the raw "a b" is appended as is.
                            if(isEncode){
                                urlParams = getEncodeResult(urlParams);
                            }
                            // The key is appended without encoding. A bundle key containing "=" or
                            // "&" would therefore appear literally in the output.
                            result += (connector+key+"="+urlParams);
                            // Incremented only after a successful append, which keeps the "&"
                            // logic above in step with the pairs actually written.
                            order++;
                        }
                    }catch (Exception e){}
                }
            }
        }
        return result;
    }

    /**
     * Percent-encodes one value as UTF-8. Null or empty input returns "" without calling the
     * encoder. An encoder exception also returns "", so callers always get a non-null string.
     */
    private static String getEncodeResult(String paramsStr){
        String result = "";
        if(!TextUtils.isEmpty(paramsStr)) {
            try {
                // URLEncoder uses form encoding. Letters, digits and ". - * _" stay as they are, a
                // space becomes "+", and every other byte becomes %XX. A literal plus sign in the
                // input is therefore already "%2B" at this point.
                result = URLEncoder.encode(paramsStr, "UTF-8");
                if(!TextUtils.isEmpty(result)) {
                    // Because real plus signs were escaped in the previous step, every "+" left
                    // here came from a space. Example: "a b+c" encodes to "a+b%2Bc", and this line
                    // turns that into "a%20b%2Bc".
                    result = result.replace("+", "%20");
                }
            } catch (Exception e) {
                // The encoding name is a fixed, standard charset, so this branch is only a guard.
                // It keeps the checked exception from propagating to the callers.
                result = "";
            }
        }
        return result;
    }

    /**
     * Fixed-list builder. It appends a hard-coded set of keys in exactly the order written below,
     * whatever the bundle holds beyond them. Keys that are absent are skipped. Encoding is decided
     * per key here, not by the homeUrlParamEncode flag.
     */
    public static String getUrlParamsByHomeOld(Bundle bundle, Context context){
        String result = "";
        // Checked again so the method stays switch-gated when it is called directly. Reached
        // through getUrlParamsByHome, the switch has already been read once.
        String switchValue = SwitchManager.getInstance(context).getSwitchValue(KEY_CHANNEL_PRARS_ON, "0");
        if(bundle != null && "1".equals(switchValue)){
            // productCode is the only pair appended without a leading "&". Every later block
            // starts with "&". If productCode is missing, the whole result starts with "&".
            String productCode = bundle.getString("productCode");
            if(productCode != null){
                productCode = optimizeUrlParams(productCode);
                result += "productCode="+productCode;
            }
            
            // Example: a bundle holding only shopCode "S1" and productType "2" yields
            // "&shopCode=S1&productType=2". The leading ampersand is kept as is.
            String shopCode = bundle.getString("shopCode");
            if(shopCode != null){
                shopCode = optimizeUrlParams(shopCode);
                result += ("&shopCode="+shopCode);
            }
            
            String supplierCode = bundle.getString("supplierCode");
            if(supplierCode != null){
                supplierCode = optimizeUrlParams(supplierCode);
                result += ("&supplierCode="+supplierCode);
            }
            
            String productType = bundle.getString("productType");
            if(productType != null){
                productType = optimizeUrlParams(productType);
                result += ("&productType="+productType);
            }
            
            String vendorId = bundle.getString("vendorId");
            if(vendorId != null){
                vendorId = optimizeUrlParams(vendorId);
                result += ("&vendorId="+vendorId);
            }
            
            // Product names are percent-encoded after normalization, so spaces and non-ASCII text
            // arrive as %XX sequences. The code and id fields around them are appended raw.
            String productName = bundle.getString("productName");
            if(productName != null){
                productName = optimizeUrlParams(productName);
                productName = getEncodeResult(productName);
                result += ("&productName="+productName);
            }
            
            // Encoded like productName. The other keys in this first group are appended unencoded.
            String promotionInfo = bundle.getString("promotionInfo");
            if(promotionInfo != null){
                promotionInfo = optimizeUrlParams(promotionInfo);
                promotionInfo = getEncodeResult(promotionInfo);
                result += ("&promotionInfo="+promotionInfo);
            }
            String handwork = bundle.getString("handwork");
            if(handwork != null){
                handwork = optimizeUrlParams(handwork);
                result += ("&handwork="+handwork);
            }
            String contentId = bundle.getString("contentId");
            if(contentId != null){
                contentId = optimizeUrlParams(contentId);
                result += ("&contentId="+contentId);
            }
            
            String promotionId = bundle.getString("promotionId");
            if(promotionId != null){
                promotionId = optimizeUrlParams(promotionId);
                result += ("&promotionId="+promotionId);
            }
            
            // Second group of the same product fields, suffixed 2. Each value gets the same null
            // guard and the same encoding choice as its unsuffixed counterpart.
            String productCode2 = bundle.getString("productCode2");
            if(productCode2 != null){
                productCode2 = optimizeUrlParams(productCode2);
                result += ("&productCode2="+productCode2);
            }
            
            String shopCode2 = bundle.getString("shopCode2");
            if(shopCode2 != null){
                shopCode2 = optimizeUrlParams(shopCode2);
                result += ("&shopCode2="+shopCode2);
            }
            
            String supplierCode2 = bundle.getString("supplierCode2");
            if(supplierCode2 != null){
                supplierCode2 = optimizeUrlParams(supplierCode2);
                result += ("&supplierCode2="+supplierCode2);
            }
            
            String productType2 = bundle.getString("productType2");
            if(productType2 != null){
                productType2 = optimizeUrlParams(productType2);
                result += ("&productType2="+productType2);
            }
            
            String vendorId2 = bundle.getString("vendorId2");
            if(vendorId2 != null){
                vendorId2 = optimizeUrlParams(vendorId2);
                result += ("&vendorId2="+vendorId2);
            }
            
            String productName2 = bundle.getString("productName2");
            if(productName2 != null){
                productName2 = optimizeUrlParams(productName2);
                productName2 = getEncodeResult(productName2);
                result += ("&productName2="+productName2);
            }
            
            String promotionInfo2 = bundle.getString("promotionInfo2");
            if(promotionInfo2 != null){
                promotionInfo2 = optimizeUrlParams(promotionInfo2);
                promotionInfo2 = getEncodeResult(promotionInfo2);
                result += ("&promotionInfo2="+promotionInfo2);
            }
            String handwork2 = bundle.getString("handwork2");
            if(handwork2 != null){
                handwork2 = optimizeUrlParams(handwork2);
                result += ("&handwork2="+handwork2);
            }
            
            String contentId2 = bundle.getString("contentId2");
            if(contentId2 != null){
                contentId2 = optimizeUrlParams(contentId2);
                result += ("&contentId2="+contentId2);
            }
            
            String promotionId2 = bundle.getString("promotionId2");
            if(promotionId2 != null){
                promotionId2 = optimizeUrlParams(promotionId2);
                result += ("&promotionId2="+promotionId2);
            }
            
            // Third group of suffixed fields. Here handwork3, contentId3 and promotionId3 come
            // before promotionInfo3, so output position does not mirror the first group's order.
            String productCode3 = bundle.getString("productCode3");
            if(productCode3 != null){
                productCode3 = optimizeUrlParams(productCode3);
                result += ("&productCode3="+productCode3);
            }
            
            String shopCode3 = bundle.getString("shopCode3");
            if(shopCode3 != null){
                shopCode3 = optimizeUrlParams(shopCode3);
                result += ("&shopCode3="+shopCode3);
            }
            
            String supplierCode3 = bundle.getString("supplierCode3");
            if(supplierCode3 != null){
                supplierCode3 = optimizeUrlParams(supplierCode3);
                result += ("&supplierCode3="+supplierCode3);
            }
            
            String productType3 = bundle.getString("productType3");
            if(productType3 != null){
                productType3 = optimizeUrlParams(productType3);
                result += ("&productType3="+productType3);
            }
            
            String vendorId3 = bundle.getString("vendorId3");
            if(vendorId3 != null){
                vendorId3 = optimizeUrlParams(vendorId3);
                result += ("&vendorId3="+vendorId3);
            }
            
            String productName3 = bundle.getString("productName3");
            if(productName3 != null){
                productName3 = optimizeUrlParams(productName3);
                productName3 = getEncodeResult(productName3);
                result += ("&productName3="+productName3);
            }
            String handwork3 = bundle.getString("handwork3");
            if(handwork3 != null){
                handwork3 = optimizeUrlParams(handwork3);
                result += ("&handwork3="+handwork3);
            }
            
            String contentId3 = bundle.getString("contentId3");
            if(contentId3 != null){
                contentId3 = optimizeUrlParams(contentId3);
                result += ("&contentId3="+contentId3);
            }
            
            String promotionId3 = bundle.getString("promotionId3");
            if(promotionId3 != null){
                promotionId3 = optimizeUrlParams(promotionId3);
                result += ("&promotionId3="+promotionId3);
            }
            
            String promotionInfo3 = bundle.getString("promotionInfo3");
            if(promotionInfo3 != null){
                promotionInfo3 = optimizeUrlParams(promotionInfo3);
                promotionInfo3 = getEncodeResult(promotionInfo3);
                result += ("&promotionInfo3="+promotionInfo3);
            }
            
            
            // Fourth group of suffixed fields, emitted in the same order as the third group.
            String productCode4 = bundle.getString("productCode4");
            if(productCode4 != null){
                productCode4 = optimizeUrlParams(productCode4);
                result += ("&productCode4="+productCode4);
            }
            
            String shopCode4 = bundle.getString("shopCode4");
            if(shopCode4 != null){
                shopCode4 = optimizeUrlParams(shopCode4);
                result += ("&shopCode4="+shopCode4);
            }
            
            String supplierCode4 = bundle.getString("supplierCode4");
            if(supplierCode4 != null){
                supplierCode4 = optimizeUrlParams(supplierCode4);
                result += ("&supplierCode4="+supplierCode4);
            }
            
            String productType4 = bundle.getString("productType4");
            if(productType4 != null){
                productType4 = optimizeUrlParams(productType4);
                result += ("&productType4="+productType4);
            }
            
            String vendorId4 = bundle.getString("vendorId4");
            if(vendorId4 != null){
                vendorId4 = optimizeUrlParams(vendorId4);
                result += ("&vendorId4="+vendorId4);
            }
            
            String productName4 = bundle.getString("productName4");
            if(productName4 != null){
                productName4 = optimizeUrlParams(productName4);
                productName4 = getEncodeResult(productName4);
                result += ("&productName4="+productName4);
            }
            String handwork4 = bundle.getString("handwork4");
            if(handwork4 != null){
                handwork4 = optimizeUrlParams(handwork4);
                result += ("&handwork4="+handwork4);
            }
            
            String contentId4 = bundle.getString("contentId4");
            if(contentId4 != null){
                contentId4 = optimizeUrlParams(contentId4);
                result += ("&contentId4="+contentId4);
            }
            
            String promotionId4 = bundle.getString("promotionId4");
            if(promotionId4 != null){
                promotionId4 = optimizeUrlParams(promotionId4);
                result += ("&promotionId4="+promotionId4);
            }
            
            String promotionInfo4 = bundle.getString("promotionInfo4");
            if(promotionInfo4 != null){
                promotionInfo4 = optimizeUrlParams(promotionInfo4);
                promotionInfo4 = getEncodeResult(promotionInfo4);
                result += ("&promotionInfo4="+promotionInfo4);
            }
            
            // This block and the next four use an isEmpty guard instead of a null check. An empty
            // value adds nothing at all, whereas under the null guards above, "" still adds
            // "&key=".
            String themeCode = bundle.getString("themeCode");
            // The text "null" is not empty, so it passes this guard, and optimizeUrlParams then
            // blanks it. A bundle value of "null" therefore yields "&themeCode=", while "" yields
            // nothing.
            if(!TextUtils.isEmpty(themeCode)){
                themeCode = optimizeUrlParams(themeCode);
                result += ("&themeCode="+themeCode);
            }
            
            // Encoded after normalization, like the other name fields. A blank value was already
            // excluded by the guard.
            String themeName = bundle.getString("themeName");
            if(!TextUtils.isEmpty(themeName)){
                themeName = optimizeUrlParams(themeName);
                themeName = getEncodeResult(themeName);
                result += ("&themeName="+themeName);
            }
            
            String isSnhd = bundle.getString("isSnhd");
            if(!TextUtils.isEmpty(isSnhd)){
                isSnhd = optimizeUrlParams(isSnhd);
                result += ("&isSnhd="+isSnhd);
            }
            
            // Both shop display fields (logo and name) are percent-encoded, unlike the code fields
            // in this method.
            String shopLogo = bundle.getString("shopLogo");
            if(!TextUtils.isEmpty(shopLogo)){
                shopLogo = optimizeUrlParams(shopLogo);
                shopLogo = getEncodeResult(shopLogo);
                result += ("&shopLogo="+shopLogo);
            }
            
            String shopName = bundle.getString("shopName");
            if(!TextUtils.isEmpty(shopName)){
                shopName = optimizeUrlParams(shopName);
                shopName = getEncodeResult(shopName);
                result += ("&shopName="+shopName);
            }
            // This block returns to a null guard, so an empty labelCode still produces
            // "&labelCode=".
            String labelCode = bundle.getString("labelCode");
            if(labelCode != null){
                labelCode = optimizeUrlParams(labelCode);
                result += ("&labelCode="+labelCode);
            }
            //门店id
            String shopId = bundle.getString("shopId");
            if(shopId != null){
                shopId = optimizeUrlParams(shopId);
                result += ("&shopId="+shopId);
            }
            //活动id
            String activityId = bundle.getString("activityId");
            if(activityId != null){
                activityId = optimizeUrlParams(activityId);
                result += ("&activityId="+activityId);
            }
            
            // The numbered activity id variants follow the base key, each null-guarded and
            // appended raw.
            String activityId2 = bundle.getString("activityId2");
            if(activityId2 != null){
                activityId2 = optimizeUrlParams(activityId2);
                result += ("&activityId2="+activityId2);
            }
            
            String activityId3 = bundle.getString("activityId3");
            if(activityId3 != null){
                activityId3 = optimizeUrlParams(activityId3);
                result += ("&activityId3="+activityId3);
            }
            
            String activityId4 = bundle.getString("activityId4");
            if(activityId4 != null){
                activityId4 = optimizeUrlParams(activityId4);
                result += ("&activityId4="+activityId4);
            }
            
            // These four activity key values are appended unencoded under null guards, in the same
            // way as the id fields above them.
            String activitySecretKey = bundle.getString("activitySecretKey");
            if(activitySecretKey != null){
                activitySecretKey = optimizeUrlParams(activitySecretKey);
                result += ("&activitySecretKey="+activitySecretKey);
            }
            
            String activitySecretKey2= bundle.getString("activitySecretKey2");
            if(activitySecretKey2 != null){
                activitySecretKey2 = optimizeUrlParams(activitySecretKey2);
                result += ("&activitySecretKey2="+activitySecretKey2);
            }
            
            String activitySecretKey3 = bundle.getString("activitySecretKey3");
            if(activitySecretKey3 != null){
                activitySecretKey3 = optimizeUrlParams(activitySecretKey3);
                result += ("&activitySecretKey3="+activitySecretKey3);
            }
            
            String activitySecretKey4 = bundle.getString("activitySecretKey4");
            if(activitySecretKey4 != null){
                activitySecretKey4 = optimizeUrlParams(activitySecretKey4);
                result += ("&activitySecretKey4="+activitySecretKey4);
            }
            
            // Collect and grppur ids are interleaved rather than grouped: the base and first
            // suffix come first, then collect ids 2 to 4, then grppurId2. grppurId3 and grppurId4
            // appear much further down.
            String collectId = bundle.getString("collectId");
            if(collectId != null){
                collectId = optimizeUrlParams(collectId);
                result += ("&collectId="+collectId);
            }
            
            String grppurId = bundle.getString("grppurId");
            if(grppurId != null){
                grppurId = optimizeUrlParams(grppurId);
                result += ("&grppurId="+grppurId);
            }
            
            String grppurId1 = bundle.getString("grppurId1");
            if(grppurId1 != null){
                grppurId1 = optimizeUrlParams(grppurId1);
                result += ("&grppurId1="+grppurId1);
            }
            
            String collectId2 = bundle.getString("collectId2");
            if(collectId2 != null){
                collectId2 = optimizeUrlParams(collectId2);
                result += ("&collectId2="+collectId2);
            }
            
            String collectId3 = bundle.getString("collectId3");
            if(collectId3 != null){
                collectId3 = optimizeUrlParams(collectId3);
                result += ("&collectId3="+collectId3);
            }
            
            String collectId4 = bundle.getString("collectId4");
            if(collectId4 != null){
                collectId4 = optimizeUrlParams(collectId4);
                result += ("&collectId4="+collectId4);
            }
            
            String grppurId2 = bundle.getString("grppurId2");
            if(grppurId2 != null){
                grppurId2 = optimizeUrlParams(grppurId2);
                result += ("&grppurId2="+grppurId2);
            }
            
            // Title and nick values are percent-encoded because they may carry free text. The
            // following code field is appended raw.
            String homeTitle = bundle.getString("homeTitle");
            if(homeTitle != null){
                homeTitle = optimizeUrlParams(homeTitle);
                homeTitle = getEncodeResult(homeTitle);
                result += ("&homeTitle="+homeTitle);
            }
            
            String homeNick = bundle.getString("homeNick");
            if(homeNick != null){
                homeNick = optimizeUrlParams(homeNick);
                homeNick = getEncodeResult(homeNick);
                result += ("&homeNick="+homeNick);
            }
            
            String conferenceCode = bundle.getString("conferenceCode");
            if(conferenceCode != null){
                conferenceCode = optimizeUrlParams(conferenceCode);
                result += ("&conferenceCode="+conferenceCode);
            }
            
            // Encoded like the other display names in this method.
            String categoryName = bundle.getString("categoryName");
            if(categoryName != null){
                categoryName = optimizeUrlParams(categoryName);
                categoryName = getEncodeResult(categoryName);
                result += ("&categoryName="+categoryName);
            }
            
            // The four picVersion variants are null-guarded and unencoded. The base key comes
            // first, then suffixes 2 to 4.
            String picVersion = bundle.getString("picVersion");
            if(picVersion != null){
                picVersion = optimizeUrlParams(picVersion);
                result += ("&picVersion="+picVersion);
            }
            
            String picVersion2 = bundle.getString("picVersion2");
            if(picVersion2 != null){
                picVersion2 = optimizeUrlParams(picVersion2);
                result += ("&picVersion2="+picVersion2);
            }
            
            String picVersion3 = bundle.getString("picVersion3");
            if(picVersion3 != null){
                picVersion3 = optimizeUrlParams(picVersion3);
                result += ("&picVersion3="+picVersion3);
            }
            
            String picVersion4 = bundle.getString("picVersion4");
            if(picVersion4 != null){
                picVersion4 = optimizeUrlParams(picVersion4);
                result += ("&picVersion4="+picVersion4);
            }
            
            // Position and sub-channel ids are appended raw. Only the sub-channel name fields
            // below are encoded.
            String position = bundle.getString("position");
            if(position != null){
                position = optimizeUrlParams(position);
                result += ("&position="+position);
            }
            
            String subChnlId = bundle.getString("subChnlId");
            if(subChnlId != null){
                subChnlId = optimizeUrlParams(subChnlId);
                result += ("&subChnlId="+subChnlId);
            }
            
            String subChnlName = bundle.getString("subChnlName");
            if(subChnlName != null){
                subChnlName = optimizeUrlParams(subChnlName);
                subChnlName = getEncodeResult(subChnlName);
                result += ("&subChnlName="+subChnlName);
            }
            
            String subChnlId2 = bundle.getString("subChnlId2");
            if(subChnlId2 != null){
                subChnlId2 = optimizeUrlParams(subChnlId2);
                result += ("&subChnlId2="+subChnlId2);
            }
            
            String subChnlName2 = bundle.getString("subChnlName2");
            if(subChnlName2 != null){
                subChnlName2 = optimizeUrlParams(subChnlName2);
                subChnlName2 = getEncodeResult(subChnlName2);
                result += ("&subChnlName2="+subChnlName2);
            }
            
            // The generic "name" key is percent-encoded after normalization.
            String name = bundle.getString("name");
            if(name != null){
                name = optimizeUrlParams(name);
                name = getEncodeResult(name);
                result += ("&name="+name);
            }
            
            // Channel code and source key are unencoded and null-guarded, so an empty string still
            // adds the pair.
            String chanCode = bundle.getString("chanCode");
            if(chanCode != null){
                chanCode = optimizeUrlParams(chanCode);
                result += ("&chanCode="+chanCode);
            }
            String sourceFrom = bundle.getString("sourceFrom");
            if(sourceFrom != null){
                sourceFrom = optimizeUrlParams(sourceFrom);
                result += ("&sourceFrom="+sourceFrom);
            }
            //----来源名称
            String sourceName = bundle.getString("sourceName");
            if(sourceName != null){
                sourceName = optimizeUrlParams(sourceName);
                sourceName = getEncodeResult(sourceName);
                result += ("&sourceName="+sourceName);
            }

            // Like the pictureUrl and whitePictureUrl fields that follow, this URL is
            // percent-encoded before it is appended.
            String bannerTransparentImgUrl = bundle.getString("bannerTransparentImgUrl");
            // The emptiness guard runs before normalization, so an empty URL is dropped entirely,
            // while the literal "null" ends up as "&bannerTransparentImgUrl=".
            if(!TextUtils.isEmpty(bannerTransparentImgUrl)){
                bannerTransparentImgUrl = optimizeUrlParams(bannerTransparentImgUrl);
                bannerTransparentImgUrl = getEncodeResult(bannerTransparentImgUrl);
                result += ("&bannerTransparentImgUrl="+bannerTransparentImgUrl);
            }

            // Percent-encoded after normalization, so a query part inside the value cannot
            // split the fragment.
            String pictureUrl = bundle.getString("pictureUrl");
            if(!TextUtils.isEmpty(pictureUrl)){
                pictureUrl = optimizeUrlParams(pictureUrl);
                pictureUrl = getEncodeResult(pictureUrl);
                result += ("&pictureUrl="+pictureUrl);
            }
            
            // Numbered picture URL variants repeat the pattern: empty values are skipped, and the
            // rest are normalized and then encoded.
            String pictureUrl2 = bundle.getString("pictureUrl2");
            if(!TextUtils.isEmpty(pictureUrl2)){
                pictureUrl2 = optimizeUrlParams(pictureUrl2);
                pictureUrl2 = getEncodeResult(pictureUrl2);
                result += ("&pictureUrl2="+pictureUrl2);
            }
            
            String pictureUrl3 = bundle.getString("pictureUrl3");
            if(!TextUtils.isEmpty(pictureUrl3)){
                pictureUrl3 = optimizeUrlParams(pictureUrl3);
                pictureUrl3 = getEncodeResult(pictureUrl3);
                result += ("&pictureUrl3="+pictureUrl3);
            }
            
            String pictureUrl4 = bundle.getString("pictureUrl4");
            if(!TextUtils.isEmpty(pictureUrl4)){
                pictureUrl4= optimizeUrlParams(pictureUrl4);
                pictureUrl4 = getEncodeResult(pictureUrl4);
                result += ("&pictureUrl4="+pictureUrl4);
            }
            
            // White picture URLs follow the same emptiness guard and encoding as the pictureUrl
            // group.
            String whitePictureUrl = bundle.getString("whitePictureUrl");
            if(!TextUtils.isEmpty(whitePictureUrl)){
                whitePictureUrl = optimizeUrlParams(whitePictureUrl);
                whitePictureUrl = getEncodeResult(whitePictureUrl);
                result += ("&whitePictureUrl="+whitePictureUrl);
            }
            
            String whitePictureUrl2 = bundle.getString("whitePictureUrl2");
            if(!TextUtils.isEmpty(whitePictureUrl2)){
                whitePictureUrl2 = optimizeUrlParams(whitePictureUrl2);
                whitePictureUrl2 = getEncodeResult(whitePictureUrl2);
                result += ("&whitePictureUrl2="+whitePictureUrl2);
            }
            
            String whitePictureUrl3 = bundle.getString("whitePictureUrl3");
            if(!TextUtils.isEmpty(whitePictureUrl3)){
                whitePictureUrl3 = optimizeUrlParams(whitePictureUrl3);
                whitePictureUrl3 = getEncodeResult(whitePictureUrl3);
                result += ("&whitePictureUrl3="+whitePictureUrl3);
            }
            
            String whitePictureUrl4 = bundle.getString("whitePictureUrl4");
            if(!TextUtils.isEmpty(whitePictureUrl4)){
                whitePictureUrl4= optimizeUrlParams(whitePictureUrl4);
                whitePictureUrl4 = getEncodeResult(whitePictureUrl4);
                result += ("&whitePictureUrl4="+whitePictureUrl4);
            }
            
            // From here the activity and pricing fields use emptiness guards and no encoding. An
            // empty value adds nothing, and the text "null" becomes an empty pair.
            String activeId = bundle.getString("activeId");
            if(!TextUtils.isEmpty(activeId)){
                activeId = optimizeUrlParams(activeId);
                result += ("&activeId="+activeId);
            }
            
            String actType = bundle.getString("actType");
            if(!TextUtils.isEmpty(actType)){
                actType = optimizeUrlParams(actType);
                result += ("&actType="+actType);
            }
            String cateId = bundle.getString("cateId");
            if(!TextUtils.isEmpty(cateId)){
                cateId = optimizeUrlParams(cateId);
                result += ("&cateId="+cateId);
            }
            // Amounts and prices are appended exactly as stored. For example, "12.50" stays
            // "12.50", and no number formatting is done.
            String amount = bundle.getString("amount");
            if(!TextUtils.isEmpty(amount)){
                amount = optimizeUrlParams(amount);
                result += ("&amount="+amount);
            }
            String pgPrice = bundle.getString("pgPrice");
            if(!TextUtils.isEmpty(pgPrice)){
                pgPrice = optimizeUrlParams(pgPrice);
                result += ("&pgPrice="+pgPrice);
            }
            String memberNum = bundle.getString("memberNum");
            if(!TextUtils.isEmpty(memberNum)){
                memberNum = optimizeUrlParams(memberNum);
                result += ("&memberNum="+memberNum);
            }
            String orign = bundle.getString("orign");
            if(!TextUtils.isEmpty(orign)){
                orign = optimizeUrlParams(orign);
                result += ("&orign="+orign);
            }
            // The numbered variants of the preceding fields are emitted grouped by field name and
            // then by suffix, for example activeId2, activeId3 and activeId4 before actType2.
            String activeId2 = bundle.getString("activeId2");
            if(!TextUtils.isEmpty(activeId2)){
                activeId2 = optimizeUrlParams(activeId2);
                result += ("&activeId2="+activeId2);
            }
            String activeId3 = bundle.getString("activeId3");
            if(!TextUtils.isEmpty(activeId3)){
                activeId3 = optimizeUrlParams(activeId3);
                result += ("&activeId3="+activeId3);
            }
            String activeId4 = bundle.getString("activeId4");
            if(!TextUtils.isEmpty(activeId4)){
                activeId4 = optimizeUrlParams(activeId4);
                result += ("&activeId4="+activeId4);
            }
            String actType2 = bundle.getString("actType2");
            if(!TextUtils.isEmpty(actType2)){
                actType2 = optimizeUrlParams(actType2);
                result += ("&actType2="+actType2);
            }
            String actType3 = bundle.getString("actType3");
            if(!TextUtils.isEmpty(actType3)){
                actType3 = optimizeUrlParams(actType3);
                result += ("&actType3="+actType3);
            }
            String actType4 = bundle.getString("actType4");
            if(!TextUtils.isEmpty(actType4)){
                actType4 = optimizeUrlParams(actType4);
                result += ("&actType4="+actType4);
            }
            String cateId2 = bundle.getString("cateId2");
            if(!TextUtils.isEmpty(cateId2)){
                cateId2 = optimizeUrlParams(cateId2);
                result += ("&cateId2="+cateId2);
            }
            String cateId3 = bundle.getString("cateId3");
            if(!TextUtils.isEmpty(cateId3)){
                cateId3 = optimizeUrlParams(cateId3);
                result += ("&cateId3="+cateId3);
            }
            String cateId4 = bundle.getString("cateId4");
            if(!TextUtils.isEmpty(cateId4)){
                cateId4= optimizeUrlParams(cateId4);
                result += ("&cateId4="+cateId4);
            }
            String amount2 = bundle.getString("amount2");
            if(!TextUtils.isEmpty(amount2)){
                amount2 = optimizeUrlParams(amount2);
                result += ("&amount2="+amount2);
            }
            String amount3 = bundle.getString("amount3");
            if(!TextUtils.isEmpty(amount3)){
                amount3 = optimizeUrlParams(amount3);
                result += ("&amount3="+amount3);
            }
            String amount4 = bundle.getString("amount4");
            if(!TextUtils.isEmpty(amount4)){
                amount4 = optimizeUrlParams(amount4);
                result += ("&amount4="+amount4);
            }
            String pgPrice2 = bundle.getString("pgPrice2");
            if(!TextUtils.isEmpty(pgPrice2)){
                pgPrice2 = optimizeUrlParams(pgPrice2);
                result += ("&pgPrice2="+pgPrice2);
            }
            String pgPrice3 = bundle.getString("pgPrice3");
            if(!TextUtils.isEmpty(pgPrice3)){
                pgPrice3 = optimizeUrlParams(pgPrice3);
                result += ("&pgPrice3="+pgPrice3);
            }
            String pgPrice4 = bundle.getString("pgPrice4");
            if(!TextUtils.isEmpty(pgPrice4)){
                pgPrice4 = optimizeUrlParams(pgPrice4);
                result += ("&pgPrice4="+pgPrice4);
            }
            String memberNum2 = bundle.getString("memberNum2");
            if(!TextUtils.isEmpty(memberNum2)){
                memberNum2 = optimizeUrlParams(memberNum2);
                result += ("&memberNum2="+memberNum2);
            }
            
            String memberNum3 = bundle.getString("memberNum3");
            if(!TextUtils.isEmpty(memberNum3)){
                memberNum3 = optimizeUrlParams(memberNum3);
                result += ("&memberNum3="+memberNum3);
            }
            
            String memberNum4 = bundle.getString("memberNum4");
            if(!TextUtils.isEmpty(memberNum4)){
                memberNum4= optimizeUrlParams(memberNum4);
                result += ("&memberNum4="+memberNum4);
            }
            
            String orign2 = bundle.getString("orign2");
            if(!TextUtils.isEmpty(orign2)){
                orign2 = optimizeUrlParams(orign2);
                result += ("&orign2="+orign2);
            }
            
            String orign3 = bundle.getString("orign3");
            if(!TextUtils.isEmpty(orign3)){
                orign3 = optimizeUrlParams(orign3);
                result += ("&orign3="+orign3);
            }
            
            String orign4 = bundle.getString("orign4");
            if(!TextUtils.isEmpty(orign4)){
                orign4 = optimizeUrlParams(orign4);
                result += ("&orign4="+orign4);
            }
            
            // labelCode2 uses a null guard, so an empty string is still emitted as "&labelCode2=".
            // The label names that follow are encoded.
            String labelCode2 = bundle.getString("labelCode2");
            if(labelCode2 != null){
                labelCode2 = optimizeUrlParams(labelCode2);
                result += ("&labelCode2="+labelCode2);
            }
            
            String labelName = bundle.getString("labelName");
            if(labelName != null){
                labelName = optimizeUrlParams(labelName);
                labelName = getEncodeResult(labelName);
                result += ("&labelName="+labelName);
            }
            
            String labelName2 = bundle.getString("labelName2");
            if(labelName2 != null){
                labelName2 = optimizeUrlParams(labelName2);
                labelName2 = getEncodeResult(labelName2);
                result += ("&labelName2="+labelName2);
            }

            // Suggested-goods descriptions are skipped when empty, then normalized and
            // percent-encoded. All four variants behave the same way.
            String sugGoodsDes = bundle.getString("sugGoodsDes");
            if(!TextUtils.isEmpty(sugGoodsDes)){
                sugGoodsDes = optimizeUrlParams(sugGoodsDes);
                sugGoodsDes= getEncodeResult(sugGoodsDes);
                result += ("&sugGoodsDes="+sugGoodsDes);
            }
            
            String sugGoodsDes2 = bundle.getString("sugGoodsDes2");
            if(!TextUtils.isEmpty(sugGoodsDes2)){
                sugGoodsDes2 = optimizeUrlParams(sugGoodsDes2);
                sugGoodsDes2= getEncodeResult(sugGoodsDes2);
                result += ("&sugGoodsDes2="+sugGoodsDes2);
            }
            
            String sugGoodsDes3 = bundle.getString("sugGoodsDes3");
            if(!TextUtils.isEmpty(sugGoodsDes3)){
                sugGoodsDes3 = optimizeUrlParams(sugGoodsDes3);
                sugGoodsDes3= getEncodeResult(sugGoodsDes3);
                result += ("&sugGoodsDes3="+sugGoodsDes3);
            }
            
            String sugGoodsDes4 = bundle.getString("sugGoodsDes4");
            if(!TextUtils.isEmpty(sugGoodsDes4)){
                sugGoodsDes4 = optimizeUrlParams(sugGoodsDes4);
                sugGoodsDes4= getEncodeResult(sugGoodsDes4);
                result += ("&sugGoodsDes4="+sugGoodsDes4);
            }
            
            // Price fields are appended raw with emptiness guards. Example: "99" gives "&price=99"
            // and "" gives nothing.
            String price = bundle.getString("price");
            if(!TextUtils.isEmpty(price)){
                price = optimizeUrlParams(price);
                result += ("&price="+price);
            }
            
            String price2 = bundle.getString("price2");
            if(!TextUtils.isEmpty(price2)){
                price2 = optimizeUrlParams(price2);
                result += ("&price2="+price2);
            }
            
            String price3 = bundle.getString("price3");
            if(!TextUtils.isEmpty(price3)){
                price3 = optimizeUrlParams(price3);
                result += ("&price3="+price3);
            }
            
            String price4 = bundle.getString("price4");
            if(!TextUtils.isEmpty(price4)){
                price4= optimizeUrlParams(price4);
                result += ("&price4="+price4);
            }
            // The third and fourth label codes and names come after the price block rather than
            // next to labelCode2. They keep the null guard, and the names are encoded.
            String labelCode3 = bundle.getString("labelCode3");
            if(labelCode3 != null){
                labelCode3 = optimizeUrlParams(labelCode3);
                result += ("&labelCode3="+labelCode3);
            }
            
            String labelCode4 = bundle.getString("labelCode4");
            if(labelCode4 != null){
                labelCode4 = optimizeUrlParams(labelCode4);
                result += ("&labelCode4="+labelCode4);
            }
            
            String labelName3 = bundle.getString("labelName3");
            if(labelName3 != null){
                labelName3 = optimizeUrlParams(labelName3);
                labelName3 = getEncodeResult(labelName3);
                result += ("&labelName3="+labelName3);
            }
            
            String labelName4 = bundle.getString("labelName4");
            if(labelName4 != null){
                labelName4 = optimizeUrlParams(labelName4);
                labelName4 = getEncodeResult(labelName4);
                result += ("&labelName4="+labelName4);
            }
            
            // From shownum through channelCode each value is emptiness-guarded and unencoded, so a
            // blank value never produces a bare pair.
            String shownum = bundle.getString("shownum");
            if(!TextUtils.isEmpty(shownum)){
                shownum = optimizeUrlParams(shownum);
                result += ("&shownum="+shownum);
            }
            
            String brandId = bundle.getString("brandId");
            if(!TextUtils.isEmpty(brandId)){
                brandId = optimizeUrlParams(brandId);
                result += ("&brandId="+brandId);
            }
            
            String brandId2 = bundle.getString("brandId2");
            if(!TextUtils.isEmpty(brandId2)){
                brandId2 = optimizeUrlParams(brandId2);
                result += ("&brandId2="+brandId2);
            }
            
            String prodId = bundle.getString("prodId");
            if(!TextUtils.isEmpty(prodId)){
                prodId = optimizeUrlParams(prodId);
                result += ("&prodId="+prodId);
            }
            
            String prodId2 = bundle.getString("prodId2");
            if(!TextUtils.isEmpty(prodId2)){
                prodId2 = optimizeUrlParams(prodId2);
                result += ("&prodId2="+prodId2);
            }
            
            String version = bundle.getString("version");
            if(!TextUtils.isEmpty(version)){
                version = optimizeUrlParams(version);
                result += ("&version="+version);
            }
            
            String env = bundle.getString("env");
            if(!TextUtils.isEmpty(env)){
                env = optimizeUrlParams(env);
                result += ("&env="+env);
            }
            
            String channelCode = bundle.getString("channelCode");
            if(!TextUtils.isEmpty(channelCode)){
                channelCode = optimizeUrlParams(channelCode);
                result += ("&channelCode="+channelCode);
            }
            
            // The remaining grppur ids use a null guard, unlike the groupId fields that follow. An
            // empty grppurId3 still adds "&grppurId3=".
            String grppurId3 = bundle.getString("grppurId3");
            if(grppurId3 != null){
                grppurId3 = optimizeUrlParams(grppurId3);
                result += ("&grppurId3="+grppurId3);
            }
            
            String grppurId4 = bundle.getString("grppurId4");
            if(grppurId4 != null){
                grppurId4 = optimizeUrlParams(grppurId4);
                result += ("&grppurId4="+grppurId4);
            }
            
            // Group ids and video times are emptiness-guarded and appended raw, in
            // base-then-suffix order.
            String groupId = bundle.getString("groupId");
            if(!TextUtils.isEmpty(groupId)){
                groupId = optimizeUrlParams(groupId);
                result += ("&groupId="+groupId);
            }
            
            String groupId2 = bundle.getString("groupId2");
            if(!TextUtils.isEmpty(groupId2)){
                groupId2 = optimizeUrlParams(groupId2);
                result += ("&groupId2="+groupId2);
            }
            
            String groupId3 = bundle.getString("groupId3");
            if(!TextUtils.isEmpty(groupId3)){
                groupId3 = optimizeUrlParams(groupId3);
                result += ("&groupId3="+groupId3);
            }
            
            String groupId4 = bundle.getString("groupId4");
            if(!TextUtils.isEmpty(groupId4)){
                groupId4 = optimizeUrlParams(groupId4);
                result += ("&groupId4="+groupId4);
            }
            
            String videoTime = bundle.getString("videoTime");
            if(!TextUtils.isEmpty(videoTime)){
                videoTime = optimizeUrlParams(videoTime);
                result += ("&videoTime="+videoTime);
            }
            
            String videoTime2 = bundle.getString("videoTime2");
            if(!TextUtils.isEmpty(videoTime2)){
                videoTime2 = optimizeUrlParams(videoTime2);
                result += ("&videoTime2="+videoTime2);
            }
            
            String videoTime3 = bundle.getString("videoTime3");
            if(!TextUtils.isEmpty(videoTime3)){
                videoTime3 = optimizeUrlParams(videoTime3);
                result += ("&videoTime3="+videoTime3);
            }
            
            String videoTime4 = bundle.getString("videoTime4");
            if(!TextUtils.isEmpty(videoTime4)){
                videoTime4 = optimizeUrlParams(videoTime4);
                result += ("&videoTime4="+videoTime4);
            }
            
            // The title fields are encoded, like homeTitle and the name fields above.
            String title = bundle.getString("title");
            if(!TextUtils.isEmpty(title)){
                title = optimizeUrlParams(title);
                title = getEncodeResult(title);
                result += ("&title="+title);
            }
            
            String title2 = bundle.getString("title2");
            if(!TextUtils.isEmpty(title2)){
                title2 = optimizeUrlParams(title2);
                title2 = getEncodeResult(title2);
                result += ("&title2="+title2);
            }
            
            String title3 = bundle.getString("title3");
            if(!TextUtils.isEmpty(title3)){
                title3 = optimizeUrlParams(title3);
                title3 = getEncodeResult(title3);
                result += ("&title3="+title3);
            }
            
            String title4 = bundle.getString("title4");
            if(!TextUtils.isEmpty(title4)){
                title4 = optimizeUrlParams(title4);
                title4 = getEncodeResult(title4);
                result += ("&title4="+title4);
            }
            
            // The single-letter keys u and c are emptiness-guarded and appended raw, like the id
            // fields around them.
            String u = bundle.getString("u");
            if(!TextUtils.isEmpty(u)){
                u = optimizeUrlParams(u);
                result += ("&u="+u);
            }
            
            String c = bundle.getString("c");
            if(!TextUtils.isEmpty(c)){
                c = optimizeUrlParams(c);
                result += ("&c="+c);
            }
            //----场景 ID
            String sceneIds = bundle.getString("sceneIds");
            if(!TextUtils.isEmpty(sceneIds)){
                sceneIds = optimizeUrlParams(sceneIds);
                result += ("&sceneIds="+sceneIds);
            }
            //----城市ID
            String cityId = bundle.getString("cityId");
            if(!TextUtils.isEmpty(cityId)){
                cityId = optimizeUrlParams(cityId);
                result += ("&cityId="+cityId);
            }
            
            // Region, count and label-type values are emptiness-guarded and unencoded, so a value
            // containing "&" would be appended as is.
            String districtCode = bundle.getString("districtCode");
            if(!TextUtils.isEmpty(districtCode)){
                districtCode = optimizeUrlParams(districtCode);
                result += ("&districtCode="+districtCode);
            }

            String count = bundle.getString("count");
            if(!TextUtils.isEmpty(count)){
                count = optimizeUrlParams(count);
                result += ("&count="+count);
            }

            String labelType = bundle.getString("labelType");
            if(!TextUtils.isEmpty(labelType)){
                labelType = optimizeUrlParams(labelType);
                result += ("&labelType="+labelType);
            }

            String labelType2 = bundle.getString("labelType2");
            if(!TextUtils.isEmpty(labelType2)){
                labelType2 = optimizeUrlParams(labelType2);
                result += ("&labelType2="+labelType2);
            }

            String labelType3 = bundle.getString("labelType3");
            if(!TextUtils.isEmpty(labelType3)){
                labelType3 = optimizeUrlParams(labelType3);
                result += ("&labelType3="+labelType3);
            }

            String labelType4 = bundle.getString("labelType4");
            if(!TextUtils.isEmpty(labelType4)){
                labelType4 = optimizeUrlParams(labelType4);
                result += ("&labelType4="+labelType4);
            }

            // Label descriptions go out without percent-encoding, unlike labelName. Only three
            // suffixes exist here, with no fourth variant.
            String labelDesc = bundle.getString("labelDesc");
            if(!TextUtils.isEmpty(labelDesc)){
                labelDesc = optimizeUrlParams(labelDesc);
                result += ("&labelDesc="+labelDesc);
            }

            String labelDesc2 = bundle.getString("labelDesc2");
            if(!TextUtils.isEmpty(labelDesc2)){
                labelDesc2 = optimizeUrlParams(labelDesc2);
                result += ("&labelDesc2="+labelDesc2);
            }

            String labelDesc3 = bundle.getString("labelDesc3");
            if(!TextUtils.isEmpty(labelDesc3)){
                labelDesc3 = optimizeUrlParams(labelDesc3);
                result += ("&labelDesc3="+labelDesc3);
            }

            // Catalogue ids are emptiness-guarded and appended raw.
            String catalogueId = bundle.getString("catalogueId");
            if (!TextUtils.isEmpty(catalogueId)) {
                catalogueId = optimizeUrlParams(catalogueId);
                result += ("&catalogueId=" + catalogueId);
            }

            String catalogueId2 = bundle.getString("catalogueId2");
            if (!TextUtils.isEmpty(catalogueId2)) {
                catalogueId2 = optimizeUrlParams(catalogueId2);
                result += ("&catalogueId2=" + catalogueId2);
            }

            String catalogueId3 = bundle.getString("catalogueId3");
            if (!TextUtils.isEmpty(catalogueId3)) {
                catalogueId3 = optimizeUrlParams(catalogueId3);
                result += ("&catalogueId3=" + catalogueId3);
            }

            String catalogueId4 = bundle.getString("catalogueId4");
            if (!TextUtils.isEmpty(catalogueId4)) {
                catalogueId4 = optimizeUrlParams(catalogueId4);
                result += ("&catalogueId4=" + catalogueId4);
            }

            // Catalogue names skip optimizeUrlParams and go straight to the encoder. A value of
            // "null" or "undefined" is therefore kept as that text, since the encoder leaves plain
            // letters unchanged.
            String catalogueName = bundle.getString("catalogueName");
            if (!TextUtils.isEmpty(catalogueName)) {
                catalogueName = getEncodeResult(catalogueName);
                result += ("&catalogueName=" + catalogueName);
            }

            String catalogueName2 = bundle.getString("catalogueName2");
            if (!TextUtils.isEmpty(catalogueName2)) {
                catalogueName2 = getEncodeResult(catalogueName2);
                result += ("&catalogueName2=" + catalogueName2);
            }

            String catalogueName3 = bundle.getString("catalogueName3");
            if (!TextUtils.isEmpty(catalogueName3)) {
                catalogueName3 = getEncodeResult(catalogueName3);
                result += ("&catalogueName3=" + catalogueName3);
            }

            String catalogueName4 = bundle.getString("catalogueName4");
            if (!TextUtils.isEmpty(catalogueName4)) {
                catalogueName4 = getEncodeResult(catalogueName4);
                result += ("&catalogueName4=" + catalogueName4);
            }

            // The multiDepiction variants are emptiness-guarded and unencoded.
            String multiDepiction = bundle.getString("multiDepiction");
            if (!TextUtils.isEmpty(multiDepiction)) {
                multiDepiction = optimizeUrlParams(multiDepiction);
                result += ("&multiDepiction=" + multiDepiction);
            }

            String multiDepiction2 = bundle.getString("multiDepiction2");
            if (!TextUtils.isEmpty(multiDepiction2)) {
                multiDepiction2 = optimizeUrlParams(multiDepiction2);
                result += ("&multiDepiction2=" + multiDepiction2);
            }

            String multiDepiction3 = bundle.getString("multiDepiction3");
            if (!TextUtils.isEmpty(multiDepiction3)) {
                multiDepiction3 = optimizeUrlParams(multiDepiction3);
                result += ("&multiDepiction3=" + multiDepiction3);
            }

            String multiDepiction4 = bundle.getString("multiDepiction4");
            if (!TextUtils.isEmpty(multiDepiction4)) {
                multiDepiction4 = optimizeUrlParams(multiDepiction4);
                result += ("&multiDepiction4=" + multiDepiction4);
            }

            // Promotion types return to null guards, so each variant set to "" still adds its
            // "key=" pair.
            String promotionType = bundle.getString("promotionType");
            if(promotionType != null){
                promotionType = optimizeUrlParams(promotionType);
                result += ("&promotionType="+promotionType);
            }

            String promotionType2 = bundle.getString("promotionType2");
            if(promotionType2 != null){
                promotionType2 = optimizeUrlParams(promotionType2);
                result += ("&promotionType2="+promotionType2);
            }

            String promotionType3 = bundle.getString("promotionType3");
            if(promotionType3 != null){
                promotionType3 = optimizeUrlParams(promotionType3);
                result += ("&promotionType3="+promotionType3);
            }

            String promotionType4 = bundle.getString("promotionType4");
            if(promotionType4 != null){
                promotionType4 = optimizeUrlParams(promotionType4);
                result += ("&promotionType4="+promotionType4);
            }

            // The content ids spelled One and Two are distinct keys from contentId and its
            // numbered variants. Both are emitted whenever present, even if empty.
            String contentIdOne = bundle.getString("contentIdOne");
            if(contentIdOne != null){
                contentIdOne = optimizeUrlParams(contentIdOne);
                result += ("&contentIdOne="+contentIdOne);
            }

            String contentIdTwo = bundle.getString("contentIdTwo");
            if(contentIdTwo != null){
                contentIdTwo = optimizeUrlParams(contentIdTwo);
                result += ("&contentIdTwo="+contentIdTwo);
            }

            // The prdId variants are null-guarded and unencoded. They are separate keys from
            // prodId and prodId2 above.
            String prdId = bundle.getString("prdId");
            if (prdId != null) {
                prdId = optimizeUrlParams(prdId);
                result += ("&prdId=" + prdId);
            }

            String prdId2 = bundle.getString("prdId2");
            if (prdId2 != null) {
                prdId2 = optimizeUrlParams(prdId2);
                result += ("&prdId2=" + prdId2);
            }

            String prdId3 = bundle.getString("prdId3");
            if (prdId3 != null) {
                prdId3 = optimizeUrlParams(prdId3);
                result += ("&prdId3=" + prdId3);
            }

            String prdId4 = bundle.getString("prdId4");
            if (prdId4 != null) {
                prdId4 = optimizeUrlParams(prdId4);
                result += ("&prdId4=" + prdId4);
            }

            // This block and the two store fields after picUrl use null guards and raw values.
            // Among them only picUrl is percent-encoded.
            String carrefourType = bundle.getString("carrefourType");
            if (carrefourType != null) {
                carrefourType = optimizeUrlParams(carrefourType);
                result += ("&carrefourType=" + carrefourType);
            }
            String picUrl = bundle.getString("picUrl");
            if (picUrl != null) {
                picUrl = optimizeUrlParams(picUrl);
                picUrl = getEncodeResult(picUrl);
                result += ("&picUrl=" + picUrl);
            }
            String storeState = bundle.getString("storeState");
            if (storeState != null) {
                storeState = optimizeUrlParams(storeState);
                result += ("&storeState=" + storeState);
            }
            String storeCode = bundle.getString("storeCode");
            if (storeCode != null) {
                storeCode = optimizeUrlParams(storeCode);
                result += ("&storeCode=" + storeCode);
            }

            // The sale price and suggested goods code are emptiness-guarded and appended raw.
            String postSalePrice = bundle.getString("postSalePrice");
            if (!TextUtils.isEmpty(postSalePrice)) {
                postSalePrice = optimizeUrlParams(postSalePrice);
                result += ("&postSalePrice=" + postSalePrice);
            }
            // Like catalogueName, this value is encoded without prior normalization, so a literal
            // "null" survives as "null".
            String sugGoodsName = bundle.getString("sugGoodsName");
            if (!TextUtils.isEmpty(sugGoodsName)) {
                sugGoodsName = getEncodeResult(sugGoodsName);
                result += ("&sugGoodsName=" + sugGoodsName);
            }
            String sugGoodsCode = bundle.getString("sugGoodsCode");
            if (!TextUtils.isEmpty(sugGoodsCode)) {
                sugGoodsCode = optimizeUrlParams(sugGoodsCode);
                result += ("&sugGoodsCode=" + sugGoodsCode);
            }

            // Both store code variants are skipped when empty and otherwise appended raw.
            String jlfStoreCode = bundle.getString("jlfStoreCode");
            if (!TextUtils.isEmpty(jlfStoreCode)) {
                jlfStoreCode = optimizeUrlParams(jlfStoreCode);
                result += ("&jlfStoreCode=" + jlfStoreCode);
            }
            String jlfStoreCode2 = bundle.getString("jlfStoreCode2");
            if (!TextUtils.isEmpty(jlfStoreCode2)) {
                jlfStoreCode2 = optimizeUrlParams(jlfStoreCode2);
                result += ("&jlfStoreCode2=" + jlfStoreCode2);
            }
            // The last fixed key is emptiness-guarded and appended unencoded. Its value goes in
            // verbatim after normalization.
            String parameter = bundle.getString("parameter");
            if (!TextUtils.isEmpty(parameter)) {
                parameter = optimizeUrlParams(parameter);
                result += ("&parameter=" + parameter);
            }
        }
        // Returns "" when the bundle is null or the switch is off. Otherwise it returns the
        // concatenation in code order, which may begin with "&" if productCode was absent.
        return result;
    }
}
