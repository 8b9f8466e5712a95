/*
 * Keeps the app's current region, from province down to town, in public static fields and mirrors
 * it into shared preferences and a stored login cookie string. initDefaultAddress picks which
 * default set applies for the running environment. setDefaultSNCityCookie applies those defaults
 * and setLocSNCITYCookie applies a supplied IpQueryModel; both end in appendCityString, which
 * saves every level under its own preference key, then either prepends or rewrites the SN_CITY,
 * cityId and districtId cookie entries, calls AppManager's updateDataToFlutter and posts a
 * CmsMessageEvent. resetLostAddressCookie restores the current fields from preferences, or
 * re-applies the defaults when the cookie has no SN_CITY entry.
 */
package com.mivaro.proprietary.common.manager.address;

import android.text.TextUtils;

import com.mivaro.proprietary.common.manager.AppManager;
import com.mivaro.proprietary.common.model.address.IpQueryModel;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.cms.event.CmsMessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Every member is static, so the class is used without instances and its fields act as
 * process-wide state shared by all callers.
 */
public class AddressManager {

    //北京
    public static String DEFAULT_PROVINCE_NAME = "北京";
    /**
     * The DEFAULT_ fields are deliberately non-final so initDefaultAddress can overwrite them with
     * the DEFAULT_TEST_ values; every fallback in this class reads these fields, not the literals.
     */
    public static String DEFAULT_PROVINCE_COMMERCE_ID = "10";
    public static String DEFAULT_PROVINCE_MDM_ID = "10";
    public static String DEFAULT_CITY_NAME = "北京";
    public static String DEFAULT_CITY_COMMERCE_ID = "NULL";
    public static String DEFAULT_CITY_MDM_ID = "1000000";
    public static String DEFAULT_CITY_LES_ID = "010";
    //东城区
    public static String DEFAULT_DISTRICT_NAME = "东城区";
    public static String DEFAULT_DISTRICT_COMMERCE_ID = "NULL";
    public static String DEFAULT_DISTRICT_MDM_ID = "10000001";
    public static String DEFAULT_DISTRICT_LES_ID = "01";
    // 全境
    public static String DEFAULT_TOWN_NAME = "全境";
    public static String DEFAULT_TOWN_LES_ID = "0100100";
    public static String DEFAULT_SNCITY = "010_010_1000000_NULL_01_NULL_NULL_NULL_00_0100100";

    /**
     * This test set is final and is only read by initDefaultAddress, which copies it over the
     * DEFAULT_ fields.
     */
    public static final String DEFAULT_TEST_PROVINCE_NAME = "江苏省";
    public static final String DEFAULT_TEST_PROVINCE_COMMERCE_ID = "100";
    public static final String DEFAULT_TEST_PROVINCE_MDM_ID = "100";
    //南京市
    public static final String DEFAULT_TEST_CITY_NAME = "南京市";
    public static final String DEFAULT_TEST_CITY_COMMERCE_ID = "NULL";
    public static final String DEFAULT_TEST_CITY_MDM_ID = "1000173";
    public static final String DEFAULT_TEST_CITY_LES_ID = "025";
    // 玄武区
    public static final String DEFAULT_TEST_DISTRICT_NAME = "玄武区";
    public static final String DEFAULT_TEST_DISTRICT_COMMERCE_ID = "NULL";
    public static final String DEFAULT_TEST_DISTRICT_MDM_ID = "10000001";
    public static final String DEFAULT_TEST_DISTRICT_LES_ID = "01";
    public static final String DEFAULT_TEST_TOWN_NAME = "全区";
    public static final String DEFAULT_TEST_TOWN_LES_ID = "0250199";
    public static final String DEFAULT_TEST_SNCITY = "100_025_1000173_NULL_01_NULL_NULL_NULL_99_0250199";

    /**
     * The CURRENT_ fields start with the Beijing literals whatever the environment, and change
     * only through setDefaultSNCityCookie, setLocSNCITYCookie, appendCityString's helpers or
     * resetLostAddressCookie.
     */
    public static String CURRENT_PROVINCE_NAME = "北京";
    public static String CURRENT_PROVINCE_COMMERCE_ID = "10";
    public static String CURRENT_PROVINCE_MDM_ID = "10";
    public static String CURRENT_CITY_NAME = "北京";
    public static String CURRENT_CITY_COMMERCE_ID = "NULL";
    public static String CURRENT_CITY_MDM_ID = "1000000";
    public static String CURRENT_CITY_LES_ID = "010";

    public static String CURRENT_DISTRICT_NAME = "东城区";
    public static String CURRENT_DISTRICT_COMMERCE_ID = "NULL";
    public static String CURRENT_DISTRICT_MDM_ID = "10000001";
    public static String CURRENT_DISTRICT_LES_ID = "01";

    public static String CURRENT_TOWN_NAME = "全境";
    public static String CURRENT_TOWN_LES_ID = "0100100";
    public static String CURRENT_SNCITY = "010_010_1000000_NULL_01_NULL_NULL_NULL_00_0100100";

    /**
     * Names of the three cookie entries written here; the cookie code matches them by substring,
     * so any segment containing one of these texts is treated as an address entry.
     */
    private static final String SNCITY = "SN_CITY";
    private static final String CITYID = "cityId";
    private static final String DISTRICTID = "districtId";


    /**
     * The swap runs when BaseApplication.ENVIRONMENT is anything other than prd ignoring case,
     * null included, because equalsIgnoreCase(null) returns false. It must run before
     * setDefaultSNCityCookie or resetLostAddressCookie for their defaults to be the test set, and
     * it leaves the CURRENT_ fields untouched.
     */
    public static void initDefaultAddress() {
        if (!"prd".equalsIgnoreCase(BaseApplication.ENVIRONMENT)) {
            //默认地址初始化为南京市玄武区
            AddressManager.DEFAULT_PROVINCE_NAME = AddressManager.DEFAULT_TEST_PROVINCE_NAME;
            AddressManager.DEFAULT_PROVINCE_COMMERCE_ID = AddressManager.DEFAULT_TEST_PROVINCE_COMMERCE_ID;
            AddressManager.DEFAULT_PROVINCE_MDM_ID = AddressManager.DEFAULT_TEST_PROVINCE_MDM_ID;

            AddressManager.DEFAULT_CITY_NAME = AddressManager.DEFAULT_TEST_CITY_NAME;
            AddressManager.DEFAULT_CITY_COMMERCE_ID = AddressManager.DEFAULT_TEST_CITY_COMMERCE_ID;
            AddressManager.DEFAULT_CITY_MDM_ID = AddressManager.DEFAULT_TEST_CITY_MDM_ID;
            AddressManager.DEFAULT_CITY_LES_ID = AddressManager.DEFAULT_TEST_CITY_LES_ID;

            AddressManager.DEFAULT_DISTRICT_NAME = AddressManager.DEFAULT_TEST_DISTRICT_NAME;
            AddressManager.DEFAULT_DISTRICT_COMMERCE_ID = AddressManager.DEFAULT_TEST_DISTRICT_COMMERCE_ID;
            AddressManager.DEFAULT_DISTRICT_MDM_ID = AddressManager.DEFAULT_TEST_DISTRICT_MDM_ID;
            AddressManager.DEFAULT_DISTRICT_LES_ID = AddressManager.DEFAULT_TEST_DISTRICT_LES_ID;

            AddressManager.DEFAULT_TOWN_NAME = AddressManager.DEFAULT_TEST_TOWN_NAME;
            AddressManager.DEFAULT_TOWN_LES_ID = AddressManager.DEFAULT_TEST_TOWN_LES_ID;

            AddressManager.DEFAULT_SNCITY = AddressManager.DEFAULT_TEST_SNCITY;
        }
    }


    /**
     * 保存默认的SNCITY cookie
     */
    public static void setDefaultSNCityCookie() {
        // The model is filled from the DEFAULT_ fields so appendCityString can persist the
        // defaults exactly as it persists a located address.
        IpQueryModel ipQueryModel = new IpQueryModel();

        ipQueryModel.setProvinceName(DEFAULT_PROVINCE_NAME);
        ipQueryModel.setProvinceCommerceId(DEFAULT_PROVINCE_COMMERCE_ID);
        ipQueryModel.setProvinceMDMId(DEFAULT_PROVINCE_MDM_ID);

        ipQueryModel.setCityName(DEFAULT_CITY_NAME);
        ipQueryModel.setCityCommerceId(DEFAULT_CITY_COMMERCE_ID);
        ipQueryModel.setCityLESId(DEFAULT_CITY_LES_ID);
        ipQueryModel.setCityMDMId(DEFAULT_CITY_MDM_ID);

        ipQueryModel.setDistrictName(DEFAULT_DISTRICT_NAME);
        ipQueryModel.setDistrictCommerceId(DEFAULT_DISTRICT_COMMERCE_ID);
        ipQueryModel.setDistrictLESId(DEFAULT_DISTRICT_LES_ID);
        ipQueryModel.setDistrictMDMId(DEFAULT_DISTRICT_MDM_ID);

        ipQueryModel.setStreetLESId(DEFAULT_TOWN_LES_ID);
        ipQueryModel.setStreetName(DEFAULT_TOWN_NAME);

        // CURRENT_SNCITY is not assigned here because appendCityString derives it from the model
        // and sets it in either cookie branch.
        CURRENT_PROVINCE_NAME = DEFAULT_PROVINCE_NAME;
        CURRENT_PROVINCE_COMMERCE_ID = DEFAULT_PROVINCE_COMMERCE_ID;
        CURRENT_PROVINCE_MDM_ID = DEFAULT_PROVINCE_MDM_ID;
        CURRENT_CITY_NAME = DEFAULT_CITY_NAME;
        CURRENT_CITY_COMMERCE_ID = DEFAULT_CITY_COMMERCE_ID;
        CURRENT_CITY_MDM_ID = DEFAULT_CITY_MDM_ID;
        CURRENT_CITY_LES_ID = DEFAULT_CITY_LES_ID;
        CURRENT_DISTRICT_NAME = DEFAULT_DISTRICT_NAME;
        CURRENT_DISTRICT_COMMERCE_ID = DEFAULT_DISTRICT_COMMERCE_ID;
        CURRENT_DISTRICT_MDM_ID = DEFAULT_DISTRICT_MDM_ID;
        CURRENT_DISTRICT_LES_ID = DEFAULT_DISTRICT_LES_ID;
        CURRENT_TOWN_LES_ID = DEFAULT_TOWN_LES_ID;
        CURRENT_TOWN_NAME = DEFAULT_TOWN_NAME;


        appendCityString(ipQueryModel);
    }

    /**
     * 保存定位地址 SN_CITY cookie
     */
    public static void setLocSNCITYCookie(IpQueryModel ipQueryModel) {
        // Values are copied exactly as the model holds them, with no empty or null checks, so the
        // current fields mirror the supplied model.
        CURRENT_PROVINCE_NAME = ipQueryModel.getProvinceName();
        CURRENT_PROVINCE_COMMERCE_ID = ipQueryModel.getProvinceCommerceId();
        CURRENT_PROVINCE_MDM_ID = ipQueryModel.getProvinceMDMId();

        CURRENT_CITY_NAME = ipQueryModel.getCityName();
        CURRENT_CITY_COMMERCE_ID = ipQueryModel.getCityCommerceId();
        CURRENT_CITY_MDM_ID = ipQueryModel.getCityMDMId();
        CURRENT_CITY_LES_ID = ipQueryModel.getCityLESId();

        CURRENT_DISTRICT_NAME = ipQueryModel.getDistrictName();
        CURRENT_DISTRICT_COMMERCE_ID = ipQueryModel.getDistrictCommerceId();
        CURRENT_DISTRICT_MDM_ID = ipQueryModel.getDistrictMDMId();
        CURRENT_DISTRICT_LES_ID = ipQueryModel.getDistrictLESId();

        CURRENT_TOWN_LES_ID = ipQueryModel.getStreetLESId();
        CURRENT_TOWN_NAME = ipQueryModel.getStreetName();

        appendCityString(ipQueryModel);

    }

    private static void appendCityString(IpQueryModel ipQueryModel) {
        StringBuilder cityString = new StringBuilder();
        // Read before any write so the branch below sees the cookie as it stood before this call;
        // a missing value yields an empty string, which has no SN_CITY and so takes the prepend
        // path.
        String cookie = ZSGlobleData.getInstance().mSharePref.getString("login_cookie", "");

        // Thirteen keys are written so resetLostAddressCookie can rebuild the current fields
        // later; the city LES id goes under sncitycommerceid, and resetLostAddressCookie reads
        // that key back into CURRENT_CITY_LES_ID.
        ZSGlobleData.getInstance().mSharePref.setString("snprovicename", ipQueryModel.getProvinceName());
        ZSGlobleData.getInstance().mSharePref.setString("snprovincecode", ipQueryModel.getProvinceCommerceId());
        ZSGlobleData.getInstance().mSharePref.setString("snprovincemdmid", ipQueryModel.getProvinceMDMId());
        ZSGlobleData.getInstance().mSharePref.setString("sncityname", ipQueryModel.getCityName());
        ZSGlobleData.getInstance().mSharePref.setString("sncitycode", ipQueryModel.getCityCommerceId());
        ZSGlobleData.getInstance().mSharePref.setString("snmdmId", ipQueryModel.getCityMDMId());
        ZSGlobleData.getInstance().mSharePref.setString("sncitycommerceid", ipQueryModel.getCityLESId());
        ZSGlobleData.getInstance().mSharePref.setString("sndistrictname", ipQueryModel.getDistrictName());
        ZSGlobleData.getInstance().mSharePref.setString("sndistrictcode", ipQueryModel.getDistrictCommerceId());
        ZSGlobleData.getInstance().mSharePref.setString("sndistrictlesid", ipQueryModel.getDistrictLESId());
        ZSGlobleData.getInstance().mSharePref.setString("sndistrictmdmid", ipQueryModel.getDistrictMDMId());
        ZSGlobleData.getInstance().mSharePref.setString("sntowncode", ipQueryModel.getStreetLESId());
        ZSGlobleData.getInstance().mSharePref.setString("sntownname", ipQueryModel.getStreetName());

        // Without an SN_CITY entry the three address entries are prepended to the existing cookie,
        // e.g. cookie a=1 with SN city s, city id c and district id d becomes
        // SN_CITY=s;cityId=c;districtId=d;a=1.
        if (!cookie.contains(SNCITY)) {
            String sncity = ipQueryModel.selectSNCityAddress(ipQueryModel.getProvinceCommerceId(),
                    ipQueryModel.getCityLESId(), ipQueryModel.getCityMDMId(), ipQueryModel.getCityCommerceId(),
                    ipQueryModel.getDistrictLESId(), ipQueryModel.getDistrictCommerceId(), ipQueryModel.getStreetLESId());
            cityString.append(SNCITY).append("=").append(sncity).append(";").append(CITYID).append("=").append(ipQueryModel.getCityCommerceId()).append(";").append(DISTRICTID).append("=").append(ipQueryModel.getDistrictCommerceId()).append(";");
            ZSGlobleData.getInstance().mSharePref.setString("login_cookie", cityString.append(cookie).toString());
            // The Flutter side is refreshed in both branches only after the new cookie is saved,
            // so it reads the updated value.
            AppManager.getInstance(BaseApplication.getInstance()).updateDataToFlutter();
            CURRENT_SNCITY = sncity;
        } else {
            // 拼装地址COOKIE
            String resetCookie = resetCookie(ipQueryModel, cookie);
            // In this branch CURRENT_SNCITY has already been set inside getResetAddressCookie, so
            // both branches reach the sncity write below with it assigned.
            ZSGlobleData.getInstance().mSharePref.setString("login_cookie", resetCookie);
            AppManager.getInstance(BaseApplication.getInstance()).updateDataToFlutter();
        }
        // Saved separately from the cookie so resetLostAddressCookie can restore CURRENT_SNCITY
        // without parsing the cookie.
        ZSGlobleData.getInstance().mSharePref.setString("sncity",CURRENT_SNCITY);

        CmsMessageEvent mms = new CmsMessageEvent();
        // Posted last, after preferences and cookie are written, so subscribers on the default
        // EventBus observe the new address state.
        mms.setMsgType(0);
        EventBus.getDefault().post(mms);
    }

    private static String resetCookie(IpQueryModel ipQueryModel, String cookie) {
        // String.split drops trailing empty strings, so a cookie ending in ";" gives no empty last
        // segment and the rebuilt string does not gain ";;".
        String[] headCookieInfos = cookie.trim().split(";");
        return getResetAddressCookie(ipQueryModel, headCookieInfos);
    }

    /**
     * 拼装区域地址COOKIE
     */
    private static String getResetAddressCookie(IpQueryModel queryModel, String[] headCookieInfos) {
        // An empty or null district id becomes an empty cookie value rather than the text null.
        String districtId = "";
        if (!TextUtils.isEmpty(queryModel.getDistrictCommerceId())) {
            districtId = queryModel.getDistrictCommerceId();
        }
        String sncity = queryModel.selectSNCityAddress(queryModel.getProvinceCommerceId(),
                queryModel.getCityLESId(), queryModel.getCityMDMId(), queryModel.getCityCommerceId(),
                queryModel.getDistrictLESId(), queryModel.getDistrictCommerceId(), queryModel.getStreetLESId());
        // CURRENT_SNCITY takes the raw result before the empty-string substitution below, so a
        // null result is stored as null while the cookie receives an empty value.
        CURRENT_SNCITY = sncity;
        if (TextUtils.isEmpty(sncity)) {
            sncity = "";
        }
        String cityId = "";
        if (!TextUtils.isEmpty(queryModel.getCityCommerceId())) {
            cityId = queryModel.getCityCommerceId();
        }

        StringBuilder resetCookie = new StringBuilder();

        // Segments that mention one of the three names are never copied through: each is replaced
        // by a freshly built entry when it splits cleanly into a name and a value, and otherwise
        // it is dropped. Entries that were absent from the cookie are not added here.
        for (int i = 0; i < headCookieInfos.length; i++) {
            if (headCookieInfos[i].contains(SNCITY) || headCookieInfos[i].contains(CITYID) || headCookieInfos[i].contains(DISTRICTID)) {
                if (headCookieInfos[i] != null && headCookieInfos[i].contains("=")) {
                    // Exactly two parts are required, so SN_CITY= (split drops the empty value,
                    // giving one part) and a=b=c (three parts) are both dropped from the result.
                    if (headCookieInfos[i].trim().split("=").length == 2) {
                        String cookieName = headCookieInfos[i].split("=")[0];
                        // The match tests whether the fixed name contains the segment's name, so
                        // the name text before the first = must be SN_CITY itself or a substring
                        // of it for this branch to fire.
                        if (SNCITY.contains(cookieName)) {
                            resetCookie.append(SNCITY);
                            resetCookie.append("=");
                            resetCookie.append(sncity);
                            resetCookie.append(";");
                        } else if (CITYID.contains(cookieName)) {
                            resetCookie.append(CITYID);
                            resetCookie.append("=");
                            resetCookie.append(cityId);
                            resetCookie.append(";");
                        } else if (DISTRICTID.contains(cookieName)) {
                            resetCookie.append(DISTRICTID);
                            resetCookie.append("=");
                            resetCookie.append(districtId);
                            resetCookie.append(";");
                        }
                    }
                }
            } else {
                // Unrelated segments keep their original order and text, each followed by ";".
                resetCookie.append(headCookieInfos[i]);
                resetCookie.append(";");
            }
        }

        // Example: cookie a=1;SN_CITY=x;cityId=2 with new values s and c gives
        // a=1;SN_CITY=s;cityId=c; with no districtId entry, since none was present.
        return resetCookie.toString();

    }

    /**
     * 恢复缺失的SNCITY的地址COOKIE
     */
    public static void resetLostAddressCookie() {
        String cookie = ZSGlobleData.getInstance().mSharePref.getString("login_cookie", "");
        // No SN_CITY entry, including an empty cookie, means the address was never saved or was
        // lost, so the defaults are applied and written again.
        if (cookie.indexOf(SNCITY) < 0) {
            setDefaultSNCityCookie();
        } else {
            // Each field falls back to its DEFAULT_ value when its key is absent, so the result
            // depends on whether initDefaultAddress ran first.
            AddressManager.CURRENT_PROVINCE_NAME = ZSGlobleData.getInstance().mSharePref.getString("snprovicename", DEFAULT_PROVINCE_NAME);
            AddressManager.CURRENT_PROVINCE_COMMERCE_ID = ZSGlobleData.getInstance().mSharePref.getString("snprovincecode", DEFAULT_PROVINCE_COMMERCE_ID);
            AddressManager.CURRENT_PROVINCE_MDM_ID = ZSGlobleData.getInstance().mSharePref.getString("snprovincemdmid", DEFAULT_PROVINCE_MDM_ID);
            AddressManager.CURRENT_CITY_NAME = ZSGlobleData.getInstance().mSharePref.getString("sncityname", DEFAULT_CITY_NAME);
            AddressManager.CURRENT_CITY_COMMERCE_ID = ZSGlobleData.getInstance().mSharePref.getString("sncitycode", DEFAULT_CITY_COMMERCE_ID);
            AddressManager.CURRENT_CITY_MDM_ID = ZSGlobleData.getInstance().mSharePref.getString("snmdmId", DEFAULT_CITY_MDM_ID);
            AddressManager.CURRENT_CITY_LES_ID = ZSGlobleData.getInstance().mSharePref.getString("sncitycommerceid", DEFAULT_CITY_LES_ID);

            AddressManager.CURRENT_DISTRICT_NAME = ZSGlobleData.getInstance().mSharePref.getString("sndistrictname", DEFAULT_DISTRICT_NAME);
            AddressManager.CURRENT_DISTRICT_COMMERCE_ID = ZSGlobleData.getInstance().mSharePref.getString("sndistrictcode", DEFAULT_DISTRICT_COMMERCE_ID);
            AddressManager.CURRENT_DISTRICT_MDM_ID = ZSGlobleData.getInstance().mSharePref.getString("sndistrictmdmid", DEFAULT_DISTRICT_MDM_ID);
            AddressManager.CURRENT_DISTRICT_LES_ID = ZSGlobleData.getInstance().mSharePref.getString("sndistrictlesid", DEFAULT_DISTRICT_LES_ID);

            // CURRENT_SNCITY is restored from the separately saved sncity value instead of being
            // rebuilt from the other fields.
            AddressManager.CURRENT_SNCITY = ZSGlobleData.getInstance().mSharePref.getString("sncity", DEFAULT_SNCITY);
            AddressManager.CURRENT_TOWN_NAME = ZSGlobleData.getInstance().mSharePref.getString("sntownname", DEFAULT_TOWN_NAME);
            AddressManager.CURRENT_TOWN_LES_ID = ZSGlobleData.getInstance().mSharePref.getString("sntowncode", DEFAULT_TOWN_LES_ID);

        }
    }

}
