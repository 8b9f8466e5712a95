/*
 * Helpers for the one-hour shop flow that read stored switches, decide whether a receiver's poi
 * may be used, choose between two store-list results (one fetched by gps, one by address), and
 * turn store-list outcomes into statistics records. Store lists are scanned by storeFormat: Z
 * stores drive hasCarryfour, getFirstCarefourStore and getCarefourStore3, while OC stores, or
 * format 1 stores on channel 03, drive hasOcStore. setSNPMClick sends one custom event built from
 * the first Z store and the location source. setUOM maps the outcome of a store request to a
 * basic-store code and description and reports it through setBusyStatisticFail. The address
 * helpers fetch the current delivery address from the location service and format it.
 */
package com.mivaro.mobile.shop;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.R;
import com.mivaro.mobile.bean.shop.ShopOneHourBean;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.module.BaseModule;
import com.mivaro.mobile.statistics.BusyStatistic;
import com.mivaro.sastatistics.StatisticsProcessor;
import com.mivaro.service.ebuy.service.base.SuningService;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.location.model.SNAddress;
import com.mivaro.service.ebuy.service.user.model.SNReceiver;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopOneHourUtil {


    /**
     * Only the exact stored value "0" turns the switch off; a missing key reads as "" and counts
     * as on, so ShopTaskUtil uses the new channel task by default.
     */
    public static boolean isSwitchNewTask() {
        String switchTag = SuningSP.getInstance().getPreferencesVal("key_sc_xdSwitch", "");
        if ("0".equals(switchTag)) {
            return false;
        }
        return true;
    }

    /***
     * 获取POI是否可以用
     *
     * @return ”1“可以用,”3“不可以用（规定）
     */
    public static String checkPoiFusion(SNReceiver mSNReceiver) {
        // A null receiver and a receiver whose poi id equals the literal below both yield "3";
        // every other receiver yields "1", including one with a null poi id.
        if (mSNReceiver == null) {//define 3 自定义无融合标识
            return "3";
        } else {
            if ("9999999999999999".equals(mSNReceiver.getPoiId())) {
                return "3";
            } else {
                return "1";
            }
        }
    }

    /***
     * 获取POI是否可以用
     *
     * @return ”1“可以用,”2“不可以用（规定）
     */
    public static String checkPoiFusionOld(String poi, String addFusionFlag, String totalAddr) {

        // The rules run in order. An empty total address makes the poi usable at once, before the
        // poi id or any flag is looked at; after that, the literal poi id marks it unusable.
        if(TextUtils.isEmpty(totalAddr)){
            return "1";
        }

        if(!TextUtils.isEmpty(poi)) {
            if("9999999999999999".equals(poi)){
                return "2";
            }
        }

        // The accepted flag list comes from the stored key key_addr_fushion_flag and defaults to
        // "1" when absent. It may hold one value or comma-separated values: for example, "1,4"
        // with addFusionFlag "4" returns "1", while addFusionFlag "2" falls through to "2".
        String fusionFlag = SuningSP.getInstance().getPreferencesVal("key_addr_fushion_flag", "");
        if(TextUtils.isEmpty(fusionFlag)){
            fusionFlag="1";
        }

        // An address with no fusion flag of its own is rejected, even though a default list always
        // exists by this point.
        if (TextUtils.isEmpty(addFusionFlag)) {
            return "2";
        }

        if(fusionFlag.contains(",")) {
            String[] fusionFlags = fusionFlag.split(",");
            for(String flag:fusionFlags){
                if(addFusionFlag.equals(flag)){
                    return "1";
                }
            }
        }else{
            if(addFusionFlag.equals(fusionFlag) ){
                return "1";
            }
        }

        return "2";
    }


    /**
     * Only the first store whose storeFormat is Z is reported; every other store in bean is
     * ignored.
     */
    public static void setSNPMClick(Context context, boolean isSuccess,String longitude,String latitude, ShopOneHourBean bean, String mFrom, SNReceiver mSNReceiver, SNAddress mSnAddress) {

        ShopOneHourBean.ResultDataBean.StoreListBean carefourStore = getFirstCarefourStore(bean);


        // state depends only on whether a Z store was found. errMsg also separates a failed
        // request: isSuccess false gives "接口错误" even when a Z store exists.
        String state = "成功";

        if (carefourStore == null) {//空数据
            state = "失败";
        }else{
            state = "成功";
        }


        String errMsg = "无异常";
        if(isSuccess){
            if(carefourStore==null){
                errMsg = "无数据返回";//无门店
            }else {
                errMsg = "无异常";
            }
        }else{
            errMsg = "接口错误";
        }


        String storeCode = carefourStore == null ? "" : carefourStore.getStoreCode();//门店code
        String storeName = carefourStore == null ? "" : carefourStore.getStoreName();//门店名
        String storeFormat = carefourStore == null ? "" : carefourStore.getStoreFormat();
        String deliveryQos = carefourStore == null ? "" : carefourStore.getDeliveryQos();


        // gps is filled only when both coordinates are non-empty, latitude first; for example,
        // latitude "31.2" and longitude "121.4" give "31.2,121.4".
        String gps = "";//经纬度


        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            gps = latitude + "," + longitude;
        }

        String deliverAddress = "";//当前配送tot
        String deliverAddressPoi = "";//当前配送poi

        String deliverAddressAddFusionFlag = "";
        // mFromTmp keeps "deliverAddress" only for "address" and "POI". Any other mFrom, including
        // null, is treated as gps by isGPS, and then the delivery address, poi and fusion flag
        // stay empty.
        String mFromTmp = "deliverAddress";
        if (isGPS(mFrom)) {
            mFromTmp = "gps";
        } else if ("address".equals(mFrom)) {
            //地址+gps

            if (mSNReceiver != null) {
                deliverAddressAddFusionFlag = mSNReceiver.getAddressFusionFlag();
                String poiFusion = checkPoiFusion(mSNReceiver);
                if ("1".equals(poiFusion)) {//可以用
                    deliverAddressPoi = mSNReceiver.getPoiId();
                } else if ("2".equals(poiFusion)) {
                    //不可以用，则无poi
                }
                // Concatenating with the empty string turns a null total address into the text
                // "null" instead of throwing.
                deliverAddress = "" +mSNReceiver.getTotalAddress();
            }
        } else if ("POI".equals(mFrom)) {
            if (mSnAddress != null) {
                deliverAddressPoi = mSnAddress.getPoiId();
                // For the POI source, the address is province, city, district and poi name joined
                // with no separators.
                deliverAddress = mSnAddress.getProvinceName() + mSnAddress.getCityName() + mSnAddress.getDistrictName() + mSnAddress.getPoiName();
            }
        }

        // commKey and commVal are parallel $@$-separated lists of 13 entries that must keep the
        // same order. The empty slot after gps lines up with gpsPoi, and the fifth value,
        // storeName, sits under StoreName. A value that itself contains $@$ would shift every
        // later field.
        String commKey = state + "$@$" + errMsg + "$@$" + storeCode + "$@$" + deliveryQos + "$@$" + storeName + "$@$" + mFromTmp + "$@$" + gps + "$@$$@$" + deliverAddress +
                "$@$" + deliverAddressPoi + "$@$" + "YOUR_SITE_ID" + "$@$" + deliverAddressAddFusionFlag + "$@$" + storeFormat;

        String commVal = "Result$@$state$@$StoreCode$@$deliveryQos$@$StoreName$@$StoreRecourse$@$gps$@$gpsPoi$@$deliverAddress$@$deliverAddressPoi$@$siteid$@$fusionFlag$@$storeFormat";

        StatisticsProcessor.setCustomEvent("jlfxd", commVal, commKey);

        SuningLog.e("ShopPointHelper", "----SNPM---Click---->> " + commVal + "   " + commKey);

    }

    /**
     * The class is reported by name to both BusyStatistic.fail and the error log, so clazz must
     * not be null.
     */
    public static void setBusyStatisticFail(String tag, Class clazz, String urlGetReqeust, String code, String desc, SuningNetTask task) {

        BusyStatistic.fail(tag, clazz.getName(), urlGetReqeust, code, desc, task);
        SuningLog.e("BusyStatistic -- Fail-------" + tag + "--" + clazz.getName() + " -- " + code + " -- " + desc + " -- " + urlGetReqeust);
    }

    /**
     * One basic-store code and one description are chosen from three tests: whether the list came
     * from location (isGetFromLBS), whether the request succeeded, and whether the bean holds at
     * least one store. The result is always reported through setBusyStatisticFail, even for
     * success codes. context, suningNetResult and task are dereferenced, so none may be null.
     */
    public static void setUOM(Context context, String mFrom, String from, boolean isGetFromLBS, JSONObject uomJson, SuningNetResult suningNetResult, ShopBaseTask task, boolean hasStatusCodeTip, ShopOneHourBean bean, String liFrom, SNReceiver sNReceiver, SNAddress sNAddress) {


        int errorCode = suningNetResult.getErrorCode();
        String errorCodeS = "";

        errorCodeS = "" + suningNetResult.getErrorCode();
        // A negative error code is replaced by a resource string, so the description shows that
        // text instead of the number; zero and positive codes stay as digits.
        if (errorCode < 0) {
            errorCodeS = context.getString(R.string.base_shop_str_uom001);
        }

        String code = "";
        String desc = "";


        JSONObject JSON = new JSONObject();
        JSONObject JSON_ERROR_CODE = new JSONObject();

        //从定位获取
        if (isGetFromLBS) {

            // On success the code depends on mFrom: "loc" gives 200002 with stores or 200003
            // without, and any other value gives 200004 or 200005. Failure always gives 200001
            // plus the error code.
            if (suningNetResult.isSuccess()) { //定位获取成功
                if (bean != null && bean.getResultData() != null && bean.getResultData().getStoreList() != null && bean.getResultData().getStoreList().size() > 0) { //定位获取成功有数据

                    if ("loc".equals(mFrom)) {//首页
                        desc += context.getString(R.string.base_shop_str_uom2);
                        code = "basic-store-200002";
                    } else {
                        desc += context.getString(R.string.base_shop_str_uom4);
                        code = "basic-store-200004";
                    }

                    // getCarefourStore3 fills JSON with up to three Z stores, and that JSON is
                    // appended to desc. When the list has stores but none is Z, the appended text
                    // is {}.
                    getCarefourStore3(bean, JSON);

                    desc += context.getString(R.string.base_shop_str_uom00) + JSON.toString();


                } else {//定位获取成功无数据
                    if ("loc".equals(mFrom)) {//首页
                        desc += context.getString(R.string.base_shop_str_uom3);
                        code = "basic-store-200003";
                    } else {
                        desc += context.getString(R.string.base_shop_str_uom5);
                        code = "basic-store-200005";
                    }
                }

            } else {//定位获取失败

                desc += context.getString(R.string.base_shop_str_uom1);

                try {
                    JSON_ERROR_CODE.put("stateCode", errorCodeS);
                } catch (Exception e) {
                }
                desc += context.getString(R.string.base_shop_str_uom000) + errorCodeS;
                code = "basic-store-200001";
            }
        } else {//非定位

            if (suningNetResult.isSuccess()) {//请求成功

                // isA groups the init and gps sources, giving 200007 with stores or 200008
                // without. address gives 200009 or 200010, and POI gives 200011 or 200012.
                boolean isA = false;

                if ("init".equals(from) || "gps".equals(from)) {
                    isA = true;
                }

                if (bean != null && bean.getResultData() != null && bean.getResultData().getStoreList() != null && bean.getResultData().getStoreList().size() > 0) {
                    if (isA) {
                        desc += context.getString(R.string.base_shop_str_uom7);
                        code = "basic-store-200007";
                    } else {
                        // When from is none of init, gps, address or POI, code stays empty, so the
                        // record is sent with an empty code and a description holding only the
                        // store JSON part.
                        if ("address".equals(from)) {
                            desc += context.getString(R.string.base_shop_str_uom9);
                            code = "basic-store-200009";
                        } else if ("POI".equals(from)) {
                            desc += context.getString(R.string.base_shop_str_uom11);
                            code = "basic-store-200011";
                        }
                    }

                    getCarefourStore3(bean, JSON);

                    desc += context.getString(R.string.base_shop_str_uom00) + JSON.toString();


                } else {

                    if (isA) {
                        desc += context.getString(R.string.base_shop_str_uom8);
                        code = "basic-store-200008";
                    } else {

                        if ("address".equals(from)) {
                            desc += context.getString(R.string.base_shop_str_uom10);
                            code = "basic-store-200010";
                        } else if ("POI".equals(from)) {
                            desc += context.getString(R.string.base_shop_str_uom12);
                            code = "basic-store-200012";
                        }
                    }

                }

            } else {//请求失败

                // A failed non-location request gives 200006, with the error code text appended to
                // the description.
                desc += context.getString(R.string.base_shop_str_uom6);
                try {
                    JSON_ERROR_CODE.put("stateCode", errorCodeS);
                } catch (Exception e) {
                }
                desc += context.getString(R.string.base_shop_str_uom000) + errorCodeS;
                code = "basic-store-200006";
            }
        }

        // The tag is a resource string, and the class reported is the runtime class of context.
        ShopOneHourUtil.setBusyStatisticFail(context.getString(R.string.base_shop_str_base), context.getClass(), task.getUrl(), code, desc, task);

    }


    /***
     * init、gps 及其他未知来源都按 gps 处理，address、POI 不是 gps
     */
    private static boolean isGPS(String locMode) {

        if ("init".equals(locMode)) {
            return true;
        } else if ("gps".equals(locMode)) {
            return true;
        } else if ("address".equals(locMode)) {
            return false;
        } else if ("POI".equals(locMode)) {
            return false;
        } else {
            return true;
        }


    }


    /**
     * Fields of Z stores are written into json in list order: unsuffixed keys for the first,
     * suffix 2 and 3 for the next two. For example, formats [O, Z, Z] fill the plain and the 2
     * keys. Non-Z stores do not advance i, and a fourth Z store returns early, so at most twelve
     * keys are added. The json passed in is returned, also when bean is null.
     */
    private static JSONObject getCarefourStore3(ShopOneHourBean bean, JSONObject json) {

        if (bean == null)
            return json;

        int i = 0;
        if (bean.getResultData() != null && bean.getResultData().getStoreList() != null && bean.getResultData().getStoreList().size() > 0) { //有数据

            for (ShopOneHourBean.ResultDataBean.StoreListBean storeBean : bean.getResultData().getStoreList()) {


                if ("Z".equals(storeBean.getStoreFormat())) {//根据门店类型才判断店铺code和名称


                    // A failing put is swallowed, but i still advances, so keys written before the
                    // failure remain and that suffix slot is not reused.
                    try {
                        //最多记录前三个门店
                        if (i == 0) {
                            json.put("storeCode", storeBean.getStoreCode());
                            json.put("storeName", storeBean.getStoreName());
                            json.put("storeFormat", storeBean.getStoreFormat());
                            json.put("deliveryQos", storeBean.getDeliveryQos());
                        } else if (i == 1) {
                            json.put("storeCode2", storeBean.getStoreCode());
                            json.put("storeName2", storeBean.getStoreName());
                            json.put("storeFormat2", storeBean.getStoreFormat());
                            json.put("deliveryQos2", storeBean.getDeliveryQos());
                        } else if (i == 2) {
                            json.put("storeCode3", storeBean.getStoreCode());
                            json.put("storeName3", storeBean.getStoreName());
                            json.put("storeFormat3", storeBean.getStoreFormat());
                            json.put("deliveryQos3", storeBean.getDeliveryQos());
                        } else {
                            return json;
                        }

                    } catch (Exception e) {

                    }
                    i++;
                }
            }
        }


        return json;

    }


    /**
     * Returns null for a null bean, a missing or empty list, or a list with no Z store;
     * setSNPMClick treats that null as a failed state.
     */
    private static ShopOneHourBean.ResultDataBean.StoreListBean getFirstCarefourStore(ShopOneHourBean bean) {

        if (bean == null)
            return null;

        if (bean.getResultData() != null && bean.getResultData().getStoreList() != null && bean.getResultData().getStoreList().size() > 0) { //有数据

            for (ShopOneHourBean.ResultDataBean.StoreListBean storeBean : bean.getResultData().getStoreList()) {


                if ("Z".equals(storeBean.getStoreFormat())) {//根据门店类型才判断店铺code和名称
                    return storeBean;
                }
            }
        }
        return null;

    }


    /***
     * 首页从JLF GC 拿是优先有carefour的bean，若都无，返回null
     */
    public static ShopOneHourBean getCarefourStoreBean(ShopOneHourBean beanGps, ShopOneHourBean beanAddress) {


        // The jlf key sets the order only when both keys hold gps or address; for example, jlf
        // "gps" with gc "address" checks beanGps first. If either key is empty or holds another
        // value, beanAddress is preferred, the same as when jlf is "address".
        String fromJlf = SuningSP.getInstance().getPreferencesVal("key_sc_jlf", "");
        String fromGc = SuningSP.getInstance().getPreferencesVal("key_sc_gc", "");//address

        if (("gps".equals(fromJlf) || "address".equals(fromJlf)) && ("gps".equals(fromGc) || "address".equals(fromGc))) {
            if ("gps".equals(fromJlf)) {//gps优先，gps无address
                if (hasCarryfour(beanGps)) {
                    return beanGps;
                } else if (hasCarryfour(beanAddress)) {//gps无address
                    return beanAddress;
                } else {//都无Carryfour
                    return null;
                }

            } else {//address优先，address无gps
                if (hasCarryfour(beanAddress)) {
                    return beanAddress;
                } else if (hasCarryfour(beanGps)) {//address无gps
                    return beanGps;
                } else {//都无Carryfour
                    return null;
                }
            }
        } else {
            //address优先，address无gps
            if (hasCarryfour(beanAddress)) {
                return beanAddress;
            } else if (hasCarryfour(beanGps)) {//address无gps
                return beanGps;
            } else {//都无Carryfour
                return null;
            }
        }

    }

    /***
     * 从beanAddress中选出一个门店，组成只含该门店的bean，无则返回null
     */
    public static ShopOneHourBean getSSStoreBean(ShopOneHourBean beanGps, ShopOneHourBean beanAddress) {

        // Only beanAddress is searched for a store.
        ShopOneHourBean resultBean = null;

        if (beanAddress == null || beanAddress.getResultData() == null || beanAddress.getResultData().getStoreList() == null ||
                beanAddress.getResultData().getStoreList().size() <= 0) {
            return resultBean;
        }
        List<ShopOneHourBean.ResultDataBean.StoreListBean> storeList = beanAddress.getResultData().getStoreList();

        ShopOneHourBean.ResultDataBean.StoreListBean storeListBean = null;


        // The first pass is applied to the whole list before the second, so an O/03 store later in
        // the list beats a 1/03/0 store earlier in it.
        for (ShopOneHourBean.ResultDataBean.StoreListBean tmpBean : storeList) {
            //优先取 storeFormat 为 O 且 channel 为 03 的门店
            if ("O".equals(tmpBean.getStoreFormat()) && "03".equals(tmpBean.getChannel())) {
                storeListBean = tmpBean;
                break;
            }
        }

        if (storeListBean == null) {

            for (ShopOneHourBean.ResultDataBean.StoreListBean tmpBean : storeList) {
                //其次取 storeFormat 为 1、channel 为 03 且 storeType 为 0 的门店
                if ("1".equals(tmpBean.getStoreFormat()) && "03".equals(tmpBean.getChannel()) && "0".equals(tmpBean.getStoreType())) {
                    storeListBean = tmpBean;
                    break;
                }
            }
        }

        if (storeListBean != null) {
            try {
                // Parsing the bean's JSON text gives a separate object to edit. Its storeList is
                // replaced by a one-element array holding the chosen store's data. A JSON error,
                // or a missing resultData or storeList, falls through to return null.
                JSONObject storeJSon = new JSONObject(beanAddress.toJsonObject().toString());
                if (storeJSon.optJSONObject("resultData") != null && storeJSon.optJSONObject("resultData").optJSONArray("storeList") != null) {
                    storeJSon.optJSONObject("resultData").put("storeList", (new JSONArray()).put(storeListBean.getData()));
                    return new ShopOneHourBean(storeJSon);
                }
            } catch (Exception e) {
            }
        }

        return resultBean;
    }


    /***
     * 首页从JLF GC 拿是优先有OC的bean，若都无，返回null
     */
    public static ShopOneHourBean getOcStoreBean(ShopOneHourBean beanGps, ShopOneHourBean beanAddress) {


        // When both keys hold gps or address, key_sc_gc rather than key_sc_jlf sets the order
        // here: gc "gps" checks beanGps first.
        String fromJlf = SuningSP.getInstance().getPreferencesVal("key_sc_jlf", "");
        String fromGc = SuningSP.getInstance().getPreferencesVal("key_sc_gc", "");//address

        if (("gps".equals(fromJlf) || "address".equals(fromJlf)) && ("gps".equals(fromGc) || "address".equals(fromGc))) {//都可用
            if ("gps".equals(fromGc)) {//gc优先
                if (hasOcStore(beanGps)) {
                    return beanGps;
                } else if (hasOcStore(beanAddress)) {//gps无address
                    return beanAddress;
                } else {//都无OC
                    return null;
                }

            } else {//address优先，address无gps
                if (hasOcStore(beanAddress)) {
                    return beanAddress;
                } else if (hasOcStore(beanGps)) {//address无gps
                    return beanGps;
                } else {//都无OC
                    return null;
                }
            }
        } else {//只有jlf 返回 或 只有gc返回

            // Otherwise the bean with a Z store is chosen first, address before gps, and it is
            // returned only if it also has an OC store; the other bean is not tried. For example,
            // beanAddress with Z but no OC, plus beanGps with OC, gives null. Both beans are
            // checked for OC, address first, only when neither has a Z store.
            if (hasCarryfour(beanAddress)) {//优结果是否含有carefour

                if (hasOcStore(beanAddress)) {
                    return beanAddress;
                } else {
                    return null;
                }
            } else if (hasCarryfour(beanGps)) {
                if (hasOcStore(beanGps)) {
                    return beanGps;
                } else {
                    return null;
                }
            } else {
                //都无carefour

                if (hasOcStore(beanAddress)) {
                    return beanAddress;
                } else if (hasOcStore(beanGps)) {
                    return beanGps;
                } else {
                    return null;
                }
            }

        }

    }


    /**
     * Returns true as soon as any store has storeFormat Z; a null bean, missing data or an empty
     * list give false.
     */
    public static boolean hasCarryfour(ShopOneHourBean bean) {

        if (bean == null)
            return false;

        if (bean.getResultData() != null && bean.getResultData().getStoreList() != null && bean.getResultData().getStoreList().size() > 0) { //有数据

            for (ShopOneHourBean.ResultDataBean.StoreListBean storeBean : bean.getResultData().getStoreList()) {
                if ("Z".equals(storeBean.getStoreFormat())) {//Z
                    return true;
                }
            }
        }

        return false;
    }


    /**
     * Matches storeFormat OC on any channel, or storeFormat 1 on channel 03; unlike
     * getSSStoreBean, storeType is not checked.
     */
    public static boolean hasOcStore(ShopOneHourBean bean) {

        if (bean == null)
            return false;

        if (bean.getResultData() != null && bean.getResultData().getStoreList() != null && bean.getResultData().getStoreList().size() > 0) { //有数据

            for (ShopOneHourBean.ResultDataBean.StoreListBean storeBean : bean.getResultData().getStoreList()) {
                if ("OC".equals(storeBean.getStoreFormat())) {//OC
                    return true;
                } else if ("1".equals(storeBean.getStoreFormat()) && "03".equals(storeBean.getChannel())) {
                    return true;
                }
            }
        }

        return false;
    }


    /***
     * 获取当前配送商圈code 5位
     */
    public static String getDistrictCode5Num(SNAddress mSnAddress) {


        // A code is picked in this order: a length-5 districtlesCode, a length-5 districtPDCode,
        // the first five characters of a length-7 districtPDCode, or cityPDCode followed by a
        // length-2 districtPDCode. For example, city "021" with district "01" gives "02101". The
        // last case does not check the city code's length, so the result has five characters only
        // when cityPDCode has three.
        if (mSnAddress == null)
            return "";

        String districtPDCode = mSnAddress.getDistrictPDCode();
        String districtlesCode = mSnAddress.getDistrictlesCode();
        String cityPDCode = mSnAddress.getCityPDCode();

        if (!TextUtils.isEmpty(districtlesCode) && districtlesCode.length() == 5) {
            return districtlesCode;

        } else if (!TextUtils.isEmpty(districtPDCode) && districtPDCode.length() == 5) {
            return districtPDCode;

        } else if (!TextUtils.isEmpty(districtPDCode) && districtPDCode.length() == 7) {
            return districtPDCode.substring(0, 5);

        } else if (!TextUtils.isEmpty(districtPDCode) && districtPDCode.length() == 2 && !TextUtils.isEmpty(cityPDCode)) {
            return cityPDCode + districtPDCode;
        } else {
            return "";
        }
    }


    public static ShopOneHourBean getO2oAddressStoreBean(Context context) {
        return ShopPointHelper.getO2OStoreBean();
    }


    public static SNAddress getO2oAddress(Context context) {
        // Returns null when the service registered under "location" is missing or is not a
        // LocationService.
        SuningService suningService = BaseModule.getService("location");
        if (suningService instanceof LocationService) {
            return ((LocationService) suningService).getO2OAddress();
        }
        return null;
    }


    /***
     * 获取当前配送地址totaladdr
     */
    public static String getSendToSNAddressTotalAddress() {

        // Gives "" when there is no location service or no address.
        return getTotalAddress(getSendToSNAddress());

    }

    /***
     * 获取当前配送地址SNAddress
     */
    public static SNAddress getSendToSNAddress() {
        LocationService mLocationService = com.mivaro.mobile.module.Module.getLocationService();
        if (mLocationService != null) {
            return mLocationService.getAddress();
        }
        return null;
    }

    /**
     * 当前地址totaladdr
     */

    public static String getTotalAddress(SNAddress mSnAddress) {
        if (mSnAddress == null) {
            return "";
        }

        // Only province, city and district names are joined, without separators; a null part
        // appears as the text "null".
        return mSnAddress.getProvinceName() + mSnAddress.getCityName() + mSnAddress.getDistrictName();
    }


}
