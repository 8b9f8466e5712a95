/*
 * Builds JSON payloads that describe business failures and passes them to
 * CloudytraceStatisticsProcessor.setBusiExceptionData. The failures come from order confirmation,
 * address selection, the cart, product detail, search, audits and order submission. The class
 * keeps no state of its own. Each method reads shared global state: the current address from
 * AddressManager's static fields, and customer numbers from the ZSGlobleData shared preferences.
 * Methods that receive several failing products first group the product codes by error code into
 * comma-joined lists, then send one report per group. A JSONException is either passed to
 * CommonUtils.setExceptionData or printed.
 */
package com.mivaro.proprietary.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.valvavex.net.cn.common.SpConstants;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.address.AddressManager;
import com.mivaro.proprietary.common.model.cart.CartProductBean;
import com.mivaro.proprietary.common.model.order.AddressBean;
import com.mivaro.proprietary.common.model.order.OrderDeliveryBean;
import com.mivaro.proprietary.common.model.order.OrderErrorDto;
import com.mivaro.proprietary.common.model.order.ProErrorItemDTO;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.statistics.CloudytraceStatisticsProcessor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 记录异常数据上传
 */
public class ExceptionUtils {
    /**
     * Status-code constants whose values are the same literals as the cart fail codes. The cart
     * switches further down compare against those literals directly rather than against these
     * fields.
     */
    private static final String NO_SALE = "01";
    private static final String NO_PRD = "02";
    private static final String NO_ENOUGH_RPD = "03";
    private static final String UNDER_CARRIAGE = "05";//下架
    private static final String NO_ENOUGH_DX_RPD = "06";

    /**
     * Annotation with source retention and no elements, so the compiler drops it and it has no
     * effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ItemType {
    }


    /**
     * 确认订单异常上报
     */
    public static void setBusiExceptionData(String lastPageId, String lastRef, String lastLabel
            , OrderErrorDto OrderErrorDto, String availableAmount, String amount, boolean isPayment
            , OrderDeliveryBean OrderDeliveryBean) {
        // code chooses the report type. It stays empty unless a branch below assigns it, and an
        // empty code skips the general report at the end of the method.
        String code = "";
        // A payment-method restriction takes priority over everything else. The product error list
        // is not examined, and only the general report is sent, with a fixed localized message in
        // place of the server's message.
        if (isPayment) {//支付方式有限制
            code = "cart2-payment-20001";
        } else {
            // OrderErrorDto must be non-null whenever isPayment is false, because its getters are
            // called here and below without a null check.
            List<ProErrorItemDTO> prdInfoErrList = OrderErrorDto.getProductInfoErrorList();
            if (prdInfoErrList != null && !prdInfoErrList.isEmpty()) {

                // errorCode is still empty while the grouping loop runs, so each item is filed
                // under its own error code. Later the same variable is reused to hold the
                // localized message for each group.
                String errorCode = "";
                //有子异常，整理出来区分不同异常
                Map<String, StringBuilder> itemMap = new HashMap<>();
                for (ProErrorItemDTO item : prdInfoErrList) {
                    if (!TextUtils.isEmpty(errorCode)) {
                        if (!itemMap.containsKey(OrderErrorDto.getErrorCode())) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(item.getCommdtyCode()).append(",");
                            itemMap.put(OrderErrorDto.getErrorCode(), sb);
                        } else {
                            itemMap.get(OrderErrorDto.getErrorCode()).append(item.getCommdtyCode()).append(",");
                        }
                    } else {
                        if (!itemMap.containsKey(item.getErrorCode())) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(item.getCommdtyCode()).append(",");
                            itemMap.put(item.getErrorCode(), sb);
                        } else {
                            itemMap.get(item.getErrorCode()).append(item.getCommdtyCode()).append(",");
                        }
                    }

                }
                // HashMap iteration order is unspecified, so reports for different error codes may
                // be sent in any order.
                Set<Map.Entry<String, StringBuilder>> entries = itemMap.entrySet();
                for (Map.Entry<String, StringBuilder> entry : entries) {
                    // The try sits inside the loop. A JSONException while building one group's
                    // payload is printed, and the remaining groups are still reported.
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("date", DateUtils.dateToString(new Date(System.currentTimeMillis()), "yyyyMMdd"));
                        // Address fields are added only when delivery info is present. Because the
                        // parts are joined by string concatenation, a null part appears as the
                        // text null.
                        if (OrderDeliveryBean != null) {
                            jsonObject.put("address", OrderDeliveryBean.getProvinceName() +
                                    OrderDeliveryBean.getCityName() + OrderDeliveryBean.getDistrictName() +
                                    OrderDeliveryBean.getTownName() + OrderDeliveryBean.getDetailAddress());
                            // The address code joins the four region codes with hyphens in
                            // province-city-district-town order.
                            jsonObject.put("addresscode", OrderDeliveryBean.getProvinceCode() + "-" +
                                    OrderDeliveryBean.getCityCode() + "-" + OrderDeliveryBean.getDistrictCode() + "-" +
                                    OrderDeliveryBean.getTownCode());
                        }

                        // Drops the trailing comma left by the grouping loop, so "A,B," becomes
                        // "A,B". Every builder holds at least one appended code followed by a
                        // comma, so the end index is never negative.
                        jsonObject.put("prodNo", entry.getValue().substring(0, entry.getValue().length() - 1));
                        // When the stored top number is empty or "0", the parent customer number
                        // falls back to the company_user_code preference.
                        String topNo = ZSGlobleData.getInstance().getmSharePref().getString(SpConstants.SP_COMPANY_TOPNO, "");
                        if (topNo.isEmpty() || "0".equals(topNo)) {
                            topNo = ZSGlobleData.getInstance().getmSharePref().getString("company_user_code", "");
                        }
                        jsonObject.put("parentCustNo", topNo);
                        // The switch maps the server error code to a report code and replaces
                        // errorCode with a localized message. ssds and icps codes with the same
                        // meaning share a report code; for example, ssds003 and icps001 both give
                        // cart2-bottom-20010.
                        errorCode = entry.getKey();
                        switch (errorCode) {
                            case "ssds003":
                            case "icps001":
                                code = "cart2-bottom-20010";
                                errorCode = BaseApplication.getInstance().getString(R.string.no_product);
                                break;
                            case "ssds004":
                                code = "cart2-bottom-20008";
                                errorCode = BaseApplication.getInstance().getString(R.string.low_stock);
                                break;
                            case "ssds006":
                            case "icps003":
                                code = "cart2-bottom-20009";
                                errorCode = BaseApplication.getInstance().getString(R.string.has_no_product);
                                break;
                            case "ssds002":
                            case "icps002":
                            case "icps004":
                                code = "cart2-bottom-20001";
                                errorCode = BaseApplication.getInstance().getString(R.string.no_sale);
                                break;
                            case "icps006":
                                code = "cart2-bottom-20011";
                                errorCode = BaseApplication.getInstance().getString(R.string.no_yg_price);
                                break;
                            // For a key not listed, the message becomes blank. code keeps the
                            // value set by an earlier entry in this loop, or the empty string on
                            // the first pass.
                            default:
                                errorCode = "";
                                break;
                        }
                        jsonObject.put("errorMessage", errorCode);
                        // The trailing arguments "0", "3", "" and "2" are passed unchanged by
                        // every reporting call in this class.
                        CloudytraceStatisticsProcessor.setBusiExceptionData(lastPageId, lastLabel, lastRef, code,
                                jsonObject.toString(), "0", "3", "", "2");
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
                // Returning here prevents the general order-level report below from also being
                // sent on top of the per-product reports.
                return;
            } else {
                // With no product errors, the order-level code decides the report. Any code other
                // than these three leaves code empty, so nothing is sent. A null error code
                // throws, as switching on a null String does.
                switch (OrderErrorDto.getErrorCode()) {
                    case "oms01":

                        code = "cart2-bottom-20006";
                        break;
                    case "period04":

                        code = "cart2-bottom-20005";
                        break;
                    case "period05":

                        code = "cart2-bottom-20004";
                        break;
                }
            }
        }

        // The general report carries order-level details rather than product codes: customer,
        // message, parent customer, order amount and remaining amount.
        if (!code.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("date", DateUtils.dateToString(new Date(System.currentTimeMillis()), "yyyyMMdd"));
                // customernumber is read from the user preference and defaults to empty.
                jsonObject.put("customernumber", ZSGlobleData.getInstance().mSharePref.getString("user", ""));
                // When the payment method is restricted, the report uses a fixed localized
                // message. Otherwise it uses the message supplied by the server on the error DTO.
                if (isPayment) {
                    jsonObject.put("errormessage", BaseApplication.getInstance().getString(R.string.pop_period_paymethod_not_extra));
                } else {
                    jsonObject.put("errormessage", OrderErrorDto.getErrorMessage());
                }
                String topNo = ZSGlobleData.getInstance().getmSharePref().getString(SpConstants.SP_COMPANY_TOPNO, "");
                if (topNo.isEmpty() || "0".equals(topNo)) {
                    topNo = ZSGlobleData.getInstance().getmSharePref().getString("company_user_code", "");
                }
                jsonObject.put("parentCustNo", topNo);
                // amount and availableAmount are stored exactly as the caller passed them, under
                // amount and remainingamount.
                jsonObject.put("amount", amount);
                jsonObject.put("remainingamount", availableAmount);

                CloudytraceStatisticsProcessor.setBusiExceptionData(lastPageId, lastLabel, lastRef, code,
                        jsonObject.toString(), "0", "3", "", "2");
            } catch (JSONException e1) {
                // Unlike the per-product loop above, a JSON failure here is handed to
                // CommonUtils.setExceptionData.
                CommonUtils.setExceptionData(e1);
            }
        }

    }


    /**
     * 选择收货地址异常上报
     *
     * @param flag              1 选择控件 ；2 底部控件
     */
    public static void setAddressBusiExceptionData(Context context, String lastPageId, String pageId, String lastRef, List<CartProductBean> resultPrdInfoList
            , OrderErrorDto OrderErrorDto, AddressBean addressBean, String lastLabel, int flag) {

        // errorCode becomes non-empty only when the order-level code is solp04 and flag is 1 or 2.
        // In that case every item is grouped under solp04 instead of its own code, so all products
        // land in one report.
        String errorCode = "";
        Map<String, StringBuilder> itemMap = new HashMap<>();
        // With a null OrderErrorDto nothing is reported.
        if (OrderErrorDto != null) {
            String s = "";
            // Example: pageId "cart2" with flag 1 gives "cart2-choose-20002". A flag other than 1
            // or 2 leaves s empty.
            switch (OrderErrorDto.getErrorCode()) {
                case "solp04":
                    if (flag == 1) {
                        s = pageId + "-choose-20002";
                    } else if (flag == 2) {
                        s = pageId + "-bottom-20002";
                    }
                    errorCode = s;
                    break;
            }

            // Grouping follows the same rule as in setBusiExceptionData. The key is the
            // order-level code when errorCode was set above, and each item's own error code
            // otherwise.
            List<ProErrorItemDTO> prdInfoErrList = OrderErrorDto.getProductInfoErrorList();
            if (prdInfoErrList != null && !prdInfoErrList.isEmpty()) {
                for (ProErrorItemDTO item : prdInfoErrList) {
                    if (!TextUtils.isEmpty(errorCode)) {
                        if (!itemMap.containsKey(OrderErrorDto.getErrorCode())) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(item.getCommdtyCode()).append(",");
                            itemMap.put(OrderErrorDto.getErrorCode(), sb);
                        } else {
                            itemMap.get(OrderErrorDto.getErrorCode()).append(item.getCommdtyCode()).append(",");
                        }
                    } else {
                        if (!itemMap.containsKey(item.getErrorCode())) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(item.getCommdtyCode()).append(",");
                            itemMap.put(item.getErrorCode(), sb);
                        } else {
                            itemMap.get(item.getErrorCode()).append(item.getCommdtyCode()).append(",");
                        }
                    }

                }
                Set<Map.Entry<String, StringBuilder>> entries = itemMap.entrySet();

                // One report per error group. The try is inside the loop, so a failure on one
                // entry does not stop the rest.
                for (Map.Entry<String, StringBuilder> entry : entries) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("date", DateUtils.dateToString(new Date(System.currentTimeMillis()), "yyyyMMdd"));
                        // addressBean must be non-null once there are product errors, since its
                        // getters are called without a check. The address code uses the WCS region
                        // codes.
                        jsonObject.put("address", addressBean.getProvinceName() +
                                addressBean.getCityName() + addressBean.getDistrictName() +
                                addressBean.getTownName() + addressBean.getReciverDetailAddress());
                        jsonObject.put("addresscode", addressBean.getProvWCSCode() + "-" +
                                addressBean.getCityWCSCode() + "-" + addressBean.getDistWCSCode() + "-" +
                                addressBean.getTownWCSCode());
                        // Trims the trailing comma, so "A,B," becomes "A,B".
                        jsonObject.put("prodNo", entry.getValue().substring(0, entry.getValue().length() - 1));
                        String topNo = ZSGlobleData.getInstance().getmSharePref().getString(SpConstants.SP_COMPANY_TOPNO, "");
                        if (topNo.isEmpty() || "0".equals(topNo)) {
                            topNo = ZSGlobleData.getInstance().getmSharePref().getString("company_user_code", "");
                        }
                        jsonObject.put("parentCustNo", topNo);
                        // A null key is possible when an item's error code is null, because
                        // HashMap accepts a null key. Such a group is skipped and no report is
                        // sent for it.
                        if (entry != null && entry.getKey() != null) {
                            String errorMessage = "";
                            // For each key, flag 1 chooses a -choose- code and flag 2 a -bottom-
                            // code. All icps keys share 20003 or 20011 and differ only in their
                            // message. Example: ssds004 with flag 2 on page "cart2" gives
                            // "cart2-bottom-20008".
                            switch (entry.getKey()) {
                                case "ssds002":
                                    if (flag == 1) {
                                        s = pageId + "-choose-20001";
                                    } else if (flag == 2) {
                                        s = pageId + "-bottom-20001";
                                    }
                                    errorMessage = context.getString(R.string.no_sale);
                                    break;
                                case "ssds003":
                                    if (flag == 1) {
                                        s = pageId + "-choose-20006";
                                    } else if (flag == 2) {
                                        s = pageId + "-bottom-20010";
                                    }
                                    errorMessage = context.getString(R.string.no_product);
                                    break;
                                case "ssds004":
                                    if (flag == 1) {
                                        s = pageId + "-choose-20004";
                                    } else if (flag == 2) {
                                        s = pageId + "-bottom-20008";
                                    }
                                    errorMessage = context.getString(R.string.low_stock);
                                    break;
                                case "ssds006":
                                    if (flag == 1) {
                                        s = pageId + "-choose-20005";
                                    } else if (flag == 2) {
                                        s = pageId + "-bottom-20009";
                                    }
                                    errorMessage = context.getString(R.string.has_no_product);
                                    break;
                                case "icps001":
                                    if (flag == 1) {
                                        s = pageId + "-choose-20003";
                                    } else if (flag == 2) {
                                        s = pageId + "-bottom-20011";
                                    }
                                    errorMessage = context.getString(R.string.no_product);
                                    break;
                                case "icps002":
                                case "icps004":
                                    if (flag == 1) {
                                        s = pageId + "-choose-20003";
                                    } else if (flag == 2) {
                                        s = pageId + "-bottom-20011";
                                    }
                                    errorMessage = context.getString(R.string.no_sale);
                                    break;
                                case "icps003":
                                    if (flag == 1) {
                                        s = pageId + "-choose-20003";
                                    } else if (flag == 2) {
                                        s = pageId + "-bottom-20011";
                                    }
                                    errorMessage = context.getString(R.string.has_no_product);
                                    break;
                                case "icps005":
                                case "icps007":
                                    if (flag == 1) {
                                        s = pageId + "-choose-20003";
                                    } else if (flag == 2) {
                                        s = pageId + "-bottom-20011";
                                    }
                                    errorMessage = context.getString(R.string.price_error);
                                    break;
                                case "icps006":
                                    if (flag == 1) {
                                        s = pageId + "-choose-20003";
                                    } else if (flag == 2) {
                                        s = pageId + "-bottom-20011";
                                    }
                                    errorMessage = context.getString(R.string.no_yg_price);
                                    break;
                            }
                            // s is shared across entries and is set before the loop for solp04. A
                            // key with no case, such as solp04 itself, keeps the earlier code and
                            // is reported with an empty message.
                            errorCode = s;
                            jsonObject.put("errorMessage", errorMessage);
                            CloudytraceStatisticsProcessor.setBusiExceptionData(lastPageId, lastLabel, lastRef, errorCode,
                                    jsonObject.toString(), "0", "3", "", "2");
                        }
                    } catch (JSONException e1) {
                        CommonUtils.setExceptionData(e1);
                    }

                }

            }

        }
    }

    /**
     * 热修复异常上报
     */
    public static void setHotFixExceptionData(String lastPageId, String lastRef, String lastLabel, String pageId, String errorMessage) {
        // Sends only the date and the given message. pageId is placed in the position where the
        // other methods pass a report code.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("date", DateUtils.dateToString(new Date(System.currentTimeMillis()), "yyyyMMdd"));
            jsonObject.put("errormessage", errorMessage);
            CloudytraceStatisticsProcessor.setBusiExceptionData(lastPageId, lastRef, lastLabel, pageId,
                    jsonObject.toString(), "0", "3", "", "2");
        } catch (JSONException e) {
            CommonUtils.setExceptionData(e);
        }
    }

    /**
     * 商详异常上报
     */
    public static void setProductDetailExceptionData(String lastPageId, String lastRef, String pageId, String moduleId, String salableValue, String errormessage) {
        // The address and address code come from AddressManager's current-location static fields,
        // not from a bean passed in.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("date", DateUtils.dateToString(new Date(System.currentTimeMillis()), "yyyyMMdd"));
            String address = AddressManager.CURRENT_PROVINCE_NAME + AddressManager.CURRENT_CITY_NAME + AddressManager.CURRENT_DISTRICT_NAME;
            jsonObject.put("address", address);
            String provinceCode = AddressManager.CURRENT_PROVINCE_COMMERCE_ID;
            // Only a two-character province id is padded to three with a leading zero: "10"
            // becomes "010", while "1" and "100" stay as they are.
            if (!TextUtils.isEmpty(provinceCode) && provinceCode.length() == 2) {
                provinceCode = "0" + provinceCode;
            }
            String cityCode = AddressManager.CURRENT_CITY_LES_ID;
            String districtCode = AddressManager.CURRENT_DISTRICT_LES_ID;
            // Example: province "10", city C and district D give "010-C-D". This code has three
            // parts, with no town part.
            String addressCode = provinceCode + "-" + cityCode + "-" + districtCode;
            jsonObject.put("addresscode", addressCode);
            // The salableValue parameter is stored under prodNo.
            jsonObject.put("prodNo", salableValue);
            String customnumber = ZSGlobleData.getInstance().mSharePref.getString("user", "");
            jsonObject.put("customernumber", customnumber);
            jsonObject.put("errormessage", errormessage);
            // Unlike the order-confirmation methods, an empty or "0" top number falls back to the
            // user preference, which is the same value sent as customernumber.
            String topNo = ZSGlobleData.getInstance().mSharePref.getString(SpConstants.SP_COMPANY_TOPNO, "");
            if ("0".equals(topNo)|| TextUtils.isEmpty(topNo)) {
                jsonObject.put("parentCustNo", customnumber);
            } else {
                jsonObject.put("parentCustNo", topNo);
            }
            CloudytraceStatisticsProcessor.setBusiExceptionData(lastPageId, lastRef, pageId, moduleId,
                    jsonObject.toString(), "0", "3", "", "2");
        } catch (JSONException e) {
            CommonUtils.setExceptionData(e);
        }
    }

    /**
     * 商详异常上报（含请求数量和可售数量）
     */
    public static void setProductDetailExceptionData(String lastPageId, String lastRef, String pageId, String moduleId, String salableValue, String errormessage, String reqValue, String salablevalue) {
        // Same payload as the overload above, plus requestvalue and salablevalue. Here the
        // parameter salableValue goes to prodNo, and the parameter salablevalue goes to
        // salablevalue.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("date", DateUtils.dateToString(new Date(System.currentTimeMillis()), "yyyyMMdd"));
            String address = AddressManager.CURRENT_PROVINCE_NAME + AddressManager.CURRENT_CITY_NAME + AddressManager.CURRENT_DISTRICT_NAME;
            jsonObject.put("address", address);
            String provinceCode = AddressManager.CURRENT_PROVINCE_COMMERCE_ID;
            if (!TextUtils.isEmpty(provinceCode) && provinceCode.length() == 2) {
                provinceCode = "0" + provinceCode;
            }
            String cityCode = AddressManager.CURRENT_CITY_LES_ID;
            String districtCode = AddressManager.CURRENT_DISTRICT_LES_ID;
            String addressCode = provinceCode + "-" + cityCode + "-" + districtCode;
            jsonObject.put("addresscode", addressCode);
            jsonObject.put("prodNo", salableValue);
            String customnumber = ZSGlobleData.getInstance().mSharePref.getString("user", "");
            jsonObject.put("customernumber", customnumber);
            jsonObject.put("errormessage", errormessage);
            jsonObject.put("requestvalue", reqValue);
            jsonObject.put("salablevalue", salablevalue);
            String topNo = ZSGlobleData.getInstance().mSharePref.getString(SpConstants.SP_COMPANY_TOPNO, "");
            if ("0".equals(topNo)|| TextUtils.isEmpty(topNo)) {
                jsonObject.put("parentCustNo", customnumber);
            } else {
                jsonObject.put("parentCustNo", topNo);
            }
            CloudytraceStatisticsProcessor.setBusiExceptionData(lastPageId, lastRef, pageId, moduleId,
                    jsonObject.toString(), "0", "3", "", "2");
        } catch (JSONException e) {
            CommonUtils.setExceptionData(e);
        }
    }

    /**
     * 购物车查询商品信息异常调用
     */
    public static void setCartExceptionData(Context context, String lastPageId, String lastRef, String pageId, List<CartProductBean> resultPrdInfoList) {
        // Only items that have a non-null item status with a non-empty fail code are grouped. The
        // grouping is by fail code and collects part numbers; other items are ignored.
        if (resultPrdInfoList != null && !resultPrdInfoList.isEmpty()) {
            Map<String, StringBuilder> itemMap = new HashMap<>();
            for (int i = 0; i < resultPrdInfoList.size(); i++) {
                CartProductBean item = resultPrdInfoList.get(i);
                if (item != null && item.getItemStatus() != null && !TextUtils.isEmpty(item.getItemStatus().getFailCode())) {
                    if (!itemMap.containsKey(item.getItemStatus().getFailCode())) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(item.getPartNumber()).append(",");
                        itemMap.put(item.getItemStatus().getFailCode(), sb);
                    } else {
                        itemMap.get(item.getItemStatus().getFailCode()).append(item.getPartNumber()).append(",");
                    }
                }
            }
            // When no item carried a fail code, the map is empty and nothing is reported.
            if (!itemMap.isEmpty()) {
                Set<Map.Entry<String, StringBuilder>> entries = itemMap.entrySet();
                // These values are computed once before the loop and shared by every report from
                // this call.
                String user = ZSGlobleData.getInstance().mSharePref.getString("user", "");
                String date = DateUtils.dateToString(new Date(System.currentTimeMillis()), "yyyyMMdd");
                String address = AddressManager.CURRENT_PROVINCE_NAME + AddressManager.CURRENT_CITY_NAME + AddressManager.CURRENT_DISTRICT_NAME;
                String provinceCode = AddressManager.CURRENT_PROVINCE_COMMERCE_ID;
                if (!TextUtils.isEmpty(provinceCode) && provinceCode.length() == 2) {
                    provinceCode = "0" + provinceCode;
                }
                String cityCode = AddressManager.CURRENT_CITY_LES_ID;
                String districtCode = AddressManager.CURRENT_DISTRICT_LES_ID;
                String addressCode = provinceCode + "-" + cityCode + "-" + districtCode;
                String topNo = ZSGlobleData.getInstance().mSharePref.getString(SpConstants.SP_COMPANY_TOPNO, "");

                // The try wraps the whole loop. One JSONException stops all remaining groups, and
                // the exception is only printed.
                try {
                    for (Map.Entry<String, StringBuilder> entry : entries) {
                        // Empty keys are skipped. The length check drops a group whose builder is
                        // just ",", which is one item with an empty part number. A group holding
                        // "A," passes and becomes "A".
                        if (!TextUtils.isEmpty(entry.getKey()) && entry.getValue().length() > 1) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("date", date);
                            jsonObject.put("address", address);
                            jsonObject.put("addresscode", addressCode);
                            jsonObject.put("prodNo", entry.getValue().substring(0, entry.getValue().length() - 1));
                            if ("0".equals(topNo)|| TextUtils.isEmpty(topNo)) {
                                jsonObject.put("parentCustNo", user);
                            } else {
                                jsonObject.put("parentCustNo", topNo);
                            }
                            String errorCode = "";
                            // Fail codes 01 to 06 map to cart1-enter codes, and 03 and 06 share
                            // the low-stock message and code. Any other fail code leaves errorCode
                            // empty and adds no errormessage, but the report is still sent.
                            switch (entry.getKey()) {
                                case "01": //无销售权限
                                    jsonObject.put("errormessage", context.getString(R.string.no_sale));
                                    errorCode = "cart1-enter-20001";
                                    break;
                                case "02":
                                    jsonObject.put("errormessage", context.getString(R.string.no_product));
                                    errorCode = "cart1-enter-20006";
                                    break;
                                case "03":
                                    jsonObject.put("errormessage", context.getString(R.string.low_stock));
                                    errorCode = "cart1-enter-20004";
                                    break;
                                case "06":
                                    jsonObject.put("errormessage", context.getString(R.string.low_stock));
                                    errorCode = "cart1-enter-20004";
                                    break;
                                case "05":
                                    jsonObject.put("errormessage", context.getString(R.string.has_no_product));
                                    errorCode = "cart1-enter-20005";
                                    break;
                            }
                            CloudytraceStatisticsProcessor.setBusiExceptionData(lastPageId, lastRef, pageId, errorCode,
                                    jsonObject.toString(), "0", "3", "", "2");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * 购物车checkout服务调用返回失败
     */
    public static void setCartCheckOutExceptionData(Context context, String lastPageId, String lastRef, String pageId, JSONArray outNodes) {
        // Each element of outNodes must be a JSON object. optJSONObject returns null for anything
        // else, and the next line would then throw. A missing returnCode reads as an empty string,
        // and that empty-key group is skipped below.
        if (outNodes != null && outNodes.length() != 0) {
            Map<String, StringBuilder> itemMap = new HashMap<>();
            for (int i = 0; i < outNodes.length(); i++) {
                JSONObject item = outNodes.optJSONObject(i);
                if (!itemMap.containsKey(item.optString("returnCode"))) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(item.optString("partNumber")).append(",");
                    itemMap.put(item.optString("returnCode"), sb);
                } else {
                    itemMap.get(item.optString("returnCode")).append(item.optString("partNumber")).append(",");
                }
            }
            if (!itemMap.isEmpty()) {
                Set<Map.Entry<String, StringBuilder>> entries = itemMap.entrySet();
                String user = ZSGlobleData.getInstance().mSharePref.getString("user", "");
                String date = DateUtils.dateToString(new Date(System.currentTimeMillis()), "yyyyMMdd");
                String address = AddressManager.CURRENT_PROVINCE_NAME + AddressManager.CURRENT_CITY_NAME + AddressManager.CURRENT_DISTRICT_NAME;
                String provinceCode = AddressManager.CURRENT_PROVINCE_COMMERCE_ID;
                if (!TextUtils.isEmpty(provinceCode) && provinceCode.length() == 2) {
                    provinceCode = "0" + provinceCode;
                }
                String cityCode = AddressManager.CURRENT_CITY_LES_ID;
                String districtCode = AddressManager.CURRENT_DISTRICT_LES_ID;
                String addressCode = provinceCode + "-" + cityCode + "-" + districtCode;
                // The top number and address values are read once and reused for each report in
                // this call.
                String topNo = ZSGlobleData.getInstance().mSharePref.getString(SpConstants.SP_COMPANY_TOPNO, "");

                try {
                    for (Map.Entry<String, StringBuilder> entry : entries) {
                        // Applies the same filtering as the cart query method: no empty key, and
                        // more than a bare comma in the product list.
                        if (!TextUtils.isEmpty(entry.getKey()) && entry.getValue().length() > 1) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("date", date);
                            jsonObject.put("address", address);
                            jsonObject.put("addresscode", addressCode);
                            jsonObject.put("prodNo", entry.getValue().substring(0, entry.getValue().length() - 1));
                            if ("0".equals(topNo)|| TextUtils.isEmpty(topNo)) {
                                jsonObject.put("parentCustNo", user);
                            } else {
                                jsonObject.put("parentCustNo", topNo);
                            }
                            String errorCode = "";
                            // Uses the same fail codes as the cart query report but maps them to
                            // cart1-bottom codes. 03 and 06 share cart1-bottom-20003. An unmatched
                            // code is sent with an empty report code.
                            switch (entry.getKey()) {
                                case "01": //无销售权限
                                    jsonObject.put("errormessage", context.getString(R.string.no_sale));
                                    errorCode = "cart1-bottom-20001";
                                    break;
                                case "02":
                                    jsonObject.put("errormessage", context.getString(R.string.no_product));
                                    errorCode = "cart1-bottom-20005";
                                    break;
                                case "03":
                                    jsonObject.put("errormessage", context.getString(R.string.low_stock));
                                    errorCode = "cart1-bottom-20003";
                                    break;
                                case "06":
                                    jsonObject.put("errormessage", context.getString(R.string.low_stock));
                                    errorCode = "cart1-bottom-20003";
                                    break;
                                case "05":
                                    jsonObject.put("errormessage", context.getString(R.string.has_no_product));
                                    errorCode = "cart1-bottom-20004";
                                    break;
                            }
                            CloudytraceStatisticsProcessor.setBusiExceptionData(lastPageId, lastRef, pageId, errorCode,
                                    jsonObject.toString(), "0", "3", "", "2");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * 购物车添加时调用
     */
    public static void setCartAddExceptionData(String lastPageId, String lastRef, String pageId, String errormessage, String prodNo, String reqValue, String salablevalue) {
        // Reports one product with its requested and salable quantities under the fixed code
        // cart1-add-20001.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("date", DateUtils.dateToString(new Date(System.currentTimeMillis()), "yyyyMMdd"));
            String address = AddressManager.CURRENT_PROVINCE_NAME + AddressManager.CURRENT_CITY_NAME + AddressManager.CURRENT_DISTRICT_NAME;
            jsonObject.put("address", address);
            String provinceCode = AddressManager.CURRENT_PROVINCE_COMMERCE_ID;
            if (!TextUtils.isEmpty(provinceCode) && provinceCode.length() == 2) {
                provinceCode = "0" + provinceCode;
            }
            String cityCode = AddressManager.CURRENT_CITY_LES_ID;
            String districtCode = AddressManager.CURRENT_DISTRICT_LES_ID;
            String addressCode = provinceCode + "-" + cityCode + "-" + districtCode;
            jsonObject.put("addresscode", addressCode);
            jsonObject.put("prodNo", prodNo);
            String customnumber = ZSGlobleData.getInstance().mSharePref.getString("user", "");
            jsonObject.put("customernumber", customnumber);
            jsonObject.put("errormessage", errormessage);
            jsonObject.put("requestvalue", reqValue);
            jsonObject.put("salablevalue", salablevalue);
            String topNo = ZSGlobleData.getInstance().mSharePref.getString(SpConstants.SP_COMPANY_TOPNO, "");
            if ("0".equals(topNo)|| TextUtils.isEmpty(topNo)) {
                jsonObject.put("parentCustNo", customnumber);
            } else {
                jsonObject.put("parentCustNo", topNo);
            }
            CloudytraceStatisticsProcessor.setBusiExceptionData(lastPageId, lastRef, pageId, "cart1-add-20001",
                    jsonObject.toString(), "0", "3", "", "2");
        } catch (JSONException e) {
            CommonUtils.setExceptionData(e);
        }
    }

    /**
     * 管控
     */
    public static void setAuditPassExceptionData(String lastPageId, String lastRef, String pageId, String uomTemplateCode, boolean isPaidUomStandard) {
        // A missing template code means there is nothing to report.
        if (TextUtils.isEmpty(uomTemplateCode)) {
            return;
        }
        String code = null;
        String errorMsg = null;
        // Only PRELOCK015 and PRELOCK016 produce a report. When isPaidUomStandard is true, both
        // share check-bottom-30001; otherwise they get check-bottom-20001 and check-bottom-20002.
        switch (uomTemplateCode) {
            case "PRELOCK015":
                if (isPaidUomStandard) {
                    errorMsg = BaseApplication.getInstance().getString(R.string.uom_check_bottom_30001);
                    code = "check-bottom-30001";
                } else {
                    errorMsg = BaseApplication.getInstance().getString(R.string.uom_check_bottom_20001);
                    code = "check-bottom-20001";
                }
                break;
            case "PRELOCK016":
                if (isPaidUomStandard) {
                    errorMsg = BaseApplication.getInstance().getString(R.string.uom_check_bottom_30001);
                    code = "check-bottom-30001";
                } else {
                    errorMsg = BaseApplication.getInstance().getString(R.string.uom_check_bottom_20002);
                    code = "check-bottom-20002";
                }
                break;
        }
        // Any other template code leaves code null, so the method returns without reporting.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("date", DateUtils.dateToString(new Date(System.currentTimeMillis()), "yyyyMMdd"));
            String customnumber = ZSGlobleData.getInstance().mSharePref.getString("user", "");
            jsonObject.put("customernumber", customnumber);
            jsonObject.put("errormessage", errorMsg);
            String topNo = ZSGlobleData.getInstance().mSharePref.getString(SpConstants.SP_COMPANY_TOPNO, "");
            if ("0".equals(topNo)|| TextUtils.isEmpty(topNo)) {
                jsonObject.put("parentCustNo", customnumber);
            } else {
                jsonObject.put("parentCustNo", topNo);
            }
            CloudytraceStatisticsProcessor.setBusiExceptionData(lastPageId, lastRef, pageId, code,
                    jsonObject.toString(), "0", "3", "", "2");
        } catch (JSONException e) {
            CommonUtils.setExceptionData(e);
        }
    }

    /**
     * 无搜索结果
     */
    public static void setSearchKeyWordsNoData(String errorMessage, String lastPageId, String lastRef, String pageId, String pgId, String keyword) {
        // lastPageId is sent inside the JSON as sourcePage. The processor receives lastRef, pageId
        // and pgId in its first three positions, with the fixed code shlist-enter-20001.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("date", DateUtils.dateToString(new Date(System.currentTimeMillis()), "yyyyMMdd"));
            String customnumber = ZSGlobleData.getInstance().mSharePref.getString("user", "");
            jsonObject.put("customernumber", customnumber);
            jsonObject.put("errormessage", errorMessage);
            String topNo = ZSGlobleData.getInstance().mSharePref.getString(SpConstants.SP_COMPANY_TOPNO, "");
            if ("0".equals(topNo)|| TextUtils.isEmpty(topNo)) {
                jsonObject.put("parentCustNo", customnumber);
            } else {
                jsonObject.put("parentCustNo", topNo);
            }
            jsonObject.put("sourcePage", lastPageId);
            jsonObject.put("keyword", keyword);
            // The search keyword travels only inside the JSON payload, not as a separate argument.
            CloudytraceStatisticsProcessor.setBusiExceptionData(lastRef, pageId, pgId, "shlist-enter-20001",
                    jsonObject.toString(), "0", "3", "", "2");
        } catch (JSONException e) {
            CommonUtils.setExceptionData(e);
        }
    }

    /**
     * 搜索列表数据异常上报
     */
    public static void setSearchListDataException(String errorMessage, String lastPageId, String lastRef, String pageId, String moduleId, String salableValue, String label) {
        // label is passed as the report code. The product value is stored as prodNo, and
        // lastPageId is stored as sourcePage.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("date", DateUtils.dateToString(new Date(System.currentTimeMillis()), "yyyyMMdd"));
            String address = AddressManager.CURRENT_PROVINCE_NAME + AddressManager.CURRENT_CITY_NAME + AddressManager.CURRENT_DISTRICT_NAME;
            jsonObject.put("address", address);
            String provinceCode = AddressManager.CURRENT_PROVINCE_COMMERCE_ID;
            if (!TextUtils.isEmpty(provinceCode) && provinceCode.length() == 2) {
                provinceCode = "0" + provinceCode;
            }
            String cityCode = AddressManager.CURRENT_CITY_LES_ID;
            String districtCode = AddressManager.CURRENT_DISTRICT_LES_ID;
            String addressCode = provinceCode + "-" + cityCode + "-" + districtCode;
            jsonObject.put("addresscode", addressCode);
            jsonObject.put("prodNo", salableValue);
            String customnumber = ZSGlobleData.getInstance().mSharePref.getString("user", "");
            jsonObject.put("customernumber", customnumber);
            jsonObject.put("errormessage", errorMessage);
            String topNo = ZSGlobleData.getInstance().mSharePref.getString(SpConstants.SP_COMPANY_TOPNO, "");
            if ("0".equals(topNo)|| TextUtils.isEmpty(topNo)) {
                jsonObject.put("parentCustNo", customnumber);
            } else {
                jsonObject.put("parentCustNo", topNo);
            }
            jsonObject.put("sourcePage", lastPageId);
            CloudytraceStatisticsProcessor.setBusiExceptionData(lastRef, pageId, moduleId, label,
                    jsonObject.toString(), "0", "3", "", "2");
        } catch (JSONException e) {
            CommonUtils.setExceptionData(e);
        }

    }

    /**
     * 订单列表异常上报
     */
    public static void setAuditProgressExceptionData(String salableValue, String lastRef, String lastPageId, String pageId, String moduleId) {
        // Both the message and the code orlist-bottom-20002 are fixed. lastRef is stored as
        // sourcePage, and lastPageId leads the processor arguments.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("date", DateUtils.dateToString(new Date(System.currentTimeMillis()), "yyyyMMdd"));
            jsonObject.put("prodNo", salableValue);
            String customnumber = ZSGlobleData.getInstance().mSharePref.getString("user", "");
            jsonObject.put("customernumber", customnumber);
            jsonObject.put("errormessage", BaseApplication.getInstance().getString(R.string.uom_order_guize_change));
            String topNo = ZSGlobleData.getInstance().mSharePref.getString(SpConstants.SP_COMPANY_TOPNO, "");
            if ("0".equals(topNo)|| TextUtils.isEmpty(topNo)) {
                jsonObject.put("parentCustNo", customnumber);
            } else {
                jsonObject.put("parentCustNo", topNo);
            }
            jsonObject.put("sourcePage", lastRef);
            CloudytraceStatisticsProcessor.setBusiExceptionData(lastPageId, pageId, moduleId, "orlist-bottom-20002",
                    jsonObject.toString(), "0", "3", "", "2");
        } catch (JSONException e) {
            CommonUtils.setExceptionData(e);
        }
    }

    /**
     * 提交订单异常上报
     */
    public static void setSubmitOrderExceptionData(String errorMessage, String lastRef, String lastPageId, String pageId, String moduleId, String pgId, String amount, String orderNumber) {
        // ordernumber is added only when the caller supplies a non-empty order number. pgId is
        // passed as the report code, and lastPageId is stored as sourcePage.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("date", DateUtils.dateToString(new Date(System.currentTimeMillis()), "yyyyMMdd"));
            String customnumber = ZSGlobleData.getInstance().mSharePref.getString("user", "");
            jsonObject.put("customernumber", customnumber);
            jsonObject.put("errormessage", errorMessage);
            jsonObject.put("amount", amount);
            if (!TextUtils.isEmpty(orderNumber)) {
                jsonObject.put("ordernumber", orderNumber);
            }
            String topNo = ZSGlobleData.getInstance().mSharePref.getString(SpConstants.SP_COMPANY_TOPNO, "");
            if ("0".equals(topNo)|| TextUtils.isEmpty(topNo)) {
                jsonObject.put("parentCustNo", customnumber);
            } else {
                jsonObject.put("parentCustNo", topNo);
            }
            jsonObject.put("sourcePage", lastPageId);
            CloudytraceStatisticsProcessor.setBusiExceptionData(lastRef, pageId, moduleId, pgId,
                    jsonObject.toString(), "0", "3", "", "2");
        } catch (JSONException e) {
            CommonUtils.setExceptionData(e);
        }
    }
}
