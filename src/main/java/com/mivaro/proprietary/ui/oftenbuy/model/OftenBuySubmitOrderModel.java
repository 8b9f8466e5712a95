/*
 * Queues the network calls for an often-buy order submission screen and works out which delivery
 * and installation time slots can be chosen. Each network method wraps its parameters in a
 * BaseCookieRequestData. That object carries an endpoint from the shared URL singleton, a 0 or 1
 * flag, a result class and the stored preferences. The method pairs it with a response object
 * built on the constructor's Handler and adds it to the VolleyNetService singleton under a fixed
 * tag. These methods return nothing, so outcomes reach the caller only through that Handler. The
 * two time-slot methods make no network call and return maps from date to slot strings.
 */
package com.mivaro.proprietary.ui.oftenbuy.model;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.valvavex.net.cn.volley.request.CustomJsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.oftenbuy.GeneralRemarkBean;
import com.mivaro.proprietary.common.model.oftenbuy.OftenBuyInitBean;
import com.mivaro.proprietary.common.model.oftenbuy.OftenBuyShowBean;
import com.mivaro.proprietary.common.model.oftenbuy.QueryAddressAndInvoiceBean;
import com.mivaro.proprietary.common.model.oftenbuy.QueryNmpsBean;
import com.mivaro.proprietary.common.model.oftenbuy.UpdateNumBean;
import com.mivaro.proprietary.common.model.order.AuditProcessNameBean;
import com.mivaro.proprietary.common.model.order.CheckFreezeStatusBean;
import com.mivaro.proprietary.common.model.order.PayPswdConfigDto;
import com.mivaro.proprietary.common.utils.DateUtils;
import com.mivaro.proprietary.response.more.FreezeFlagResponse;
import com.mivaro.proprietary.response.more.PersonalManageInfoResponse;
import com.mivaro.proprietary.response.more.QueryProtectionQueResponse;
import com.mivaro.proprietary.response.oftenbuy.DeleteItemResponse;
import com.mivaro.proprietary.response.oftenbuy.GeneralRemarkResponse;
import com.mivaro.proprietary.response.oftenbuy.OftenBuyInitResponse;
import com.mivaro.proprietary.response.oftenbuy.OftenBuyShowResponse;
import com.mivaro.proprietary.response.oftenbuy.OftenBuySubmitOrderResponse;
import com.mivaro.proprietary.response.oftenbuy.QueryAddressAndInvoiceResponse;
import com.mivaro.proprietary.response.oftenbuy.QueryNmpsResponse;
import com.mivaro.proprietary.response.oftenbuy.UpdateQuantityResponse;
import com.mivaro.proprietary.response.order.ApplyUnFreezeResponse;
import com.mivaro.proprietary.response.order.CheckAduitResponse;
import com.mivaro.proprietary.response.order.CheckFreezeStatusResponse;
import com.mivaro.proprietary.response.order.CheckPswdResponse;
import com.mivaro.proprietary.response.order.CheckVatInvoiceTaxResponse;
import com.mivaro.proprietary.response.order.CommodityUpTimeResponse;
import com.mivaro.proprietary.response.order.PayPswdConfigResponse;
import com.mivaro.proprietary.response.order.QueryAuditProcessListResponse;
import com.mivaro.proprietary.response.protection.UserBindingResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class OftenBuySubmitOrderModel implements IOftenBuySubmitOrderModel {

    private Context mContext;
    /**
     * Every response object created here is built with this Handler, since the request methods
     * hand back no result themselves.
     */
    private Handler mHandler;
    private SharePreferenceUtil sharePreferenceUtil;

    public OftenBuySubmitOrderModel(Context context, Handler handler) {
        this.mContext = context;
        this.mHandler = handler;
        // The preferences reference is read once here, so a later change to ZSGlobleData's
        // mSharePref is not seen by this instance; the same reference goes into every request.
        sharePreferenceUtil = ZSGlobleData.getInstance().mSharePref;
    }

    @Override
    public void queryAddressAndInvoiceFromNet(HashMap<String, String> paramMap) {
        BaseCookieRequestData requestData = new BaseCookieRequestData<QueryAddressAndInvoiceBean>(mContext, paramMap, SuningUrl.getInstance().mQueryAddressAndInvoiceUrl, 0, QueryAddressAndInvoiceBean.class, sharePreferenceUtil);
        QueryAddressAndInvoiceResponse response = new QueryAddressAndInvoiceResponse(mHandler, requestData);
        CustomGsonRequest request = new CustomGsonRequest<>(requestData, response);
        // Each method gives its request a distinct tag string, so the kinds of request queued by
        // this class can be told apart.
        VolleyNetService.getInstance().addRequest(request, "queryResponse");

    }

    @Override
    public void initFromNet(HashMap<String, String> paramMap) {
        BaseCookieRequestData requestData = new BaseCookieRequestData<OftenBuyInitBean>(mContext, paramMap, SuningUrl.getInstance().mOftenBuyInitUrl, 0, OftenBuyInitBean.class, sharePreferenceUtil);
        OftenBuyInitResponse response = new OftenBuyInitResponse(mHandler, requestData);
        CustomGsonRequest request = new CustomGsonRequest<>(requestData, response);
        VolleyNetService.getInstance().addRequest(request, "oftenBuyInitResponse");

    }

    @Override
    public void showFromNet(HashMap<String, String> paramMap) {
        BaseCookieRequestData requestData = new BaseCookieRequestData<OftenBuyShowBean>(mContext, paramMap, SuningUrl.getInstance().mOftenBuyShowUrl, 0, OftenBuyShowBean.class, sharePreferenceUtil);
        OftenBuyShowResponse response = new OftenBuyShowResponse(mHandler, requestData);
        CustomGsonRequest request = new CustomGsonRequest<>(requestData, response);
        VolleyNetService.getInstance().addRequest(request, "oftenBuyShowResponse");
    }

    @Override
    public void queryNmpsFromNet(String cmmdtyText) {
        // Unlike the other calls, no parameter map is passed. The commodity text goes in as an
        // extra trailing argument with flag 1, and this is the only request here built as a
        // CustomJsonRequest.
        BaseCookieRequestData requestData = new BaseCookieRequestData<QueryNmpsBean>(mContext, null, SuningUrl.getInstance().mQueryNmpsProductInfoUrl, 1, QueryNmpsBean.class, sharePreferenceUtil, cmmdtyText);
        QueryNmpsResponse response = new QueryNmpsResponse(mHandler, requestData);
        CustomJsonRequest request = new CustomJsonRequest<QueryNmpsBean>(requestData, response);
        VolleyNetService.getInstance().addRequest(request, "queryNmpsResponse");
    }

    /**
     * Maps each date from DateUtils.getWeekDayList to the install slots still offered, removing
     * slots named by tokens of the form date plus a code. Code -1 removes 09:00-14:00, -2 removes
     * 14:00-18:00, and -3 removes 09:00-18:00. Each slot is checked on its own, so a blocked
     * morning still leaves the full-day slot unless -3 is also present. Example, normal delivery,
     * date D, installDate "D-1,D-3": the full-day and morning slots drop out and D maps to
     * ["14:00-18:00"].
     */
    @Override
    public Map<String, List<String>> getAvailableInstallTimeBean(String todayStr, String installDate, String deliveryType) {
        Map<String, List<String>> instalMaps = new LinkedHashMap<>();
        boolean isNMPS;
        // 是否是上门安装
        isNMPS = (!TextUtils.isEmpty(deliveryType) && "2".equals(deliveryType)) ? true : false;
        List<String> instalTimeList;
        // A value with no comma is read as a single token. Tokens are matched exactly and not
        // trimmed, so a space after a comma stops that token from matching.
        List<String> unAvailableTime = new ArrayList<>();
        // 不可用安装日期list
        if (!TextUtils.isEmpty(installDate)) {
            // Arrays.asList gives a fixed-size view; it is only read through contains below.
            unAvailableTime = Arrays.asList(installDate.split(","));
        }
        if (!TextUtils.isEmpty(todayStr)) {
            // 获取todayDate之后的日期列表
            List<String> aList = DateUtils.getWeekDayList(todayStr, false);
            String temp;
            String amTime, pmTime, allDaytime;
            for (int i = 0; i < aList.size(); i++) {
                temp = aList.get(i);
                // A new list for every date, so no two map values share a list.
                instalTimeList = new ArrayList<>();
                // 上门安装
                if (isNMPS) {
                    // 全天不可用
                    allDaytime = temp + "-3";
                    // 全天可用
                    if (!unAvailableTime.contains(allDaytime)) {
                        // In this path only the -3 code matters. "D-1" or "D-2" still leaves D
                        // with the full-day slot, while "D-3" leaves D with an empty list.
                        instalTimeList.add("09:00-18:00");
                    }
                } else {
                    // 上午不可用
                    amTime = temp + "-1";
                    // 下午不可用
                    pmTime = temp + "-2";
                    // 全天不可用
                    allDaytime = temp + "-3";
                    // 全天可用
                    if (!unAvailableTime.contains(allDaytime)) {
                        // Slots are added full day first, then morning, then afternoon. A date
                        // carrying all three codes keeps its key with an empty list.
                        instalTimeList.add("09:00-18:00");
                    }
                    // 上午可用
                    if (!unAvailableTime.contains(amTime)) {
                        instalTimeList.add("09:00-14:00");
                    }
                    // 下午可用
                    if (!unAvailableTime.contains(pmTime)) {
                        instalTimeList.add("14:00-18:00");
                    }
                }
                // LinkedHashMap keeps the order from getWeekDayList; a repeated date would replace
                // its earlier entry.
                instalMaps.put(temp, instalTimeList);
            }
        }
        // 如果可选安装时间为空，则添加一个
        if (instalMaps.size() == 0) {
            // Reached when todayStr is empty or getWeekDayList returns nothing. The map then holds
            // one key, todayStr itself, which may be null or empty, with no slots, so callers
            // always get at least one entry.
            instalMaps.put(todayStr, new ArrayList<String>());
        }
        return instalMaps;
    }

    /**
     * Works like the installation method but with only two slots and different codes. Code -2
     * removes 09:00-14:00 and -3 removes 14:00-18:00; -1 has no effect and there is no full-day
     * slot. Example: arrivalDate "D-3" leaves D with ["09:00-14:00"], while "D-2,D-3" leaves D
     * with an empty list.
     */
    @Override
    public Map<String, List<String>> getAvailableArrivalTimeList(String todayStr, String arrivalDate) {
        Map<String, List<String>> arrivalTimeMaps = new LinkedHashMap<>();
        List<String> arrivalTimeList;
        List<String> unAvailableTime = new ArrayList<>();
        // 不可用送达时间list
        if (!TextUtils.isEmpty(arrivalDate)) {
            // As with installation, a value without a comma is read as one token, and tokens are
            // compared exactly.
            unAvailableTime = Arrays.asList(arrivalDate.split(","));
        }
        if (!TextUtils.isEmpty(todayStr)) {
            // 获取todayDate之后的日期列表
            List<String> aList = DateUtils.getWeekDayList(todayStr, false);
            String temp;
            String amTime, pmTime;
            for (int i = 0; i < aList.size(); i++) {
                temp = aList.get(i);
                arrivalTimeList = new ArrayList<>();
                // 上午不可用
                amTime = temp + "-2";
                // 下午不可用
                pmTime = temp + "-3";
                // Taken when arrivalDate was empty, and also when it held only commas, since split
                // then yields no tokens. Every date then gets both slots.
                if (unAvailableTime == null || unAvailableTime.isEmpty()) {
                    arrivalTimeList.add("09:00-14:00");
                    arrivalTimeList.add("14:00-18:00");
                } else {
                    // 上午可用
                    if (!unAvailableTime.contains(amTime)) {
                        arrivalTimeList.add("09:00-14:00");
                    }
                    // 下午可用
                    if (!unAvailableTime.contains(pmTime)) {
                        arrivalTimeList.add("14:00-18:00");
                    }
                }
                arrivalTimeMaps.put(temp, arrivalTimeList);
            }
        }
        // 如果可选送达时间为空，则添加一个，
        if (arrivalTimeMaps.size() == 0) {
            // Same fallback as installation: one entry keyed by todayStr with no slots.
            arrivalTimeMaps.put(todayStr, new ArrayList<String>());
        }
        return arrivalTimeMaps;
    }

    @Override
    public void saveDeliveryTime(final Map<String, String> params, String tag) {
        // The tag argument is not the queue tag; it is handed to the response through
        // setServerTimeType, while the queue tag is always "timeSave".
        BaseCookieRequestData requestData = new BaseCookieRequestData<>(mContext, params, SuningUrl.getInstance().mDeliveryTimeUrl, 0, JSONObject.class, sharePreferenceUtil);
        CommodityUpTimeResponse response = new CommodityUpTimeResponse(mHandler, requestData);
        response.setServerTimeType(tag);
        CustomGsonRequest gsonRequest = new CustomGsonRequest<>(requestData, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "timeSave");
    }

    @Override
    public void requestPayPswd(Map<String, String> params) {
        BaseCookieRequestData requestData = new BaseCookieRequestData<>(mContext, params, SuningUrl.getInstance().payPswdUrl,
                0, JSONObject.class, sharePreferenceUtil);
        PayPswdConfigResponse response = new PayPswdConfigResponse(mHandler, requestData);
        CustomGsonRequest gsonRequest = new CustomGsonRequest<>(requestData, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "payPswd");

    }

    @Override
    public void queryUserbindInfo() {
        // Uses the constructor overload without a parameter map; only URL, flag, result class and
        // preferences are supplied.
        BaseCookieRequestData requestData = new BaseCookieRequestData<>(mContext, SuningUrl.getInstance().queryUserInfoStatusUrl, 0, JSONObject.class, sharePreferenceUtil);
        UserBindingResponse response = new UserBindingResponse(mHandler, requestData);
        CustomGsonRequest gsonRequest = new CustomGsonRequest<JSONObject>(requestData, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "binding");
    }

    @Override
    public void submitOrderData(Map<String, String> param, String orderAmount) {
        // Flag 1 is used here and by the quantity update, the password check and the NMPS query;
        // every other call in this class uses 0.
        BaseCookieRequestData requestData = new BaseCookieRequestData<>(mContext, param, SuningUrl.getInstance().mSubmitOrderUrl, 1, JSONObject.class, sharePreferenceUtil);
        OftenBuySubmitOrderResponse response = new OftenBuySubmitOrderResponse(mHandler, requestData);
        // orderAmount is not put into param; it is stored on the response object instead.
        response.setOrderAmount(orderAmount);
        CustomGsonRequest request = new CustomGsonRequest<>(requestData, response);
        VolleyNetService.getInstance().addRequest(request, "submitOrder");
    }

    @Override
    public void updateQuantity(String itemNo,String quantity) {
        // Builds its own parameter map, and the "callback" value repeats the method name, as
        // deleteItem does below.
        Map<String, String> params = new HashMap<>();
        params.put("itemNo", itemNo);
        params.put("quantity", quantity);
        params.put("callback", "updateQuantity");
        // Flag 1 with an UpdateNumBean result class, whereas deleteItem uses flag 0 and
        // JSONObject.
        BaseCookieRequestData requestDate = new BaseCookieRequestData<>(mContext, params, SuningUrl.getInstance().mUpdateQuantityUrl, 1, UpdateNumBean.class, sharePreferenceUtil);
        UpdateQuantityResponse response = new UpdateQuantityResponse(mHandler, requestDate);
        CustomGsonRequest customJsonRequest = new CustomGsonRequest(requestDate, response);
        VolleyNetService.getInstance().addRequest(customJsonRequest,"updateQuantityResponse");
    }

    @Override
    public void deleteItem(String itemNo) {
        Map<String, String> params = new HashMap<>();
        params.put("itemNo", itemNo);
        params.put("callback", "deleteItem");
        BaseCookieRequestData requestDate = new BaseCookieRequestData<>(mContext, params, SuningUrl.getInstance().mDeleteDItemUrl, 0, JSONObject.class, sharePreferenceUtil);
        DeleteItemResponse response = new DeleteItemResponse(mHandler, requestDate);
        CustomGsonRequest customJsonRequest = new CustomGsonRequest(requestDate, response);
        VolleyNetService.getInstance().addRequest(customJsonRequest,"deleteItemResponse");
    }

    @Override
    public void checkPswd(final Map<String, String> params,String password,PayPswdConfigDto payPswdConfigDto) {
        // The password and config DTO are set on the response object rather than added to params
        // here.
        BaseCookieRequestData requestData = new BaseCookieRequestData<>(mContext, params, SuningUrl.getInstance().checkPswdUrl, 1, JSONObject.class, sharePreferenceUtil);
        CheckPswdResponse response = new CheckPswdResponse(mHandler, requestData);
        response.setPassword(password);
        response.setPayPswdConfigDto(payPswdConfigDto);
        CustomGsonRequest gsonRequest = new CustomGsonRequest<JSONObject>(requestData, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "checkPswd");

    }

    @Override
    public void checkVatInvoiceTax(HashMap<String, String> params) {
        BaseCookieRequestData requestData = new BaseCookieRequestData<>(mContext, params, SuningUrl.getInstance().mCheckVatInvoiceTaxUrl, 0, JSONObject.class, sharePreferenceUtil);
        CheckVatInvoiceTaxResponse response = new CheckVatInvoiceTaxResponse(mHandler, requestData);
        CustomGsonRequest gsonRequest = new CustomGsonRequest<JSONObject>(requestData, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "checkVatInvoiceTax");
    }

    @Override
    public void queryGeneralRemarkFromNet(HashMap<String, String> params) {
        BaseCookieRequestData requestData = new BaseCookieRequestData<GeneralRemarkBean>(mContext, params,
                SuningUrl.getInstance().mGetGeneralRemarkUrl, 0, GeneralRemarkBean.class, sharePreferenceUtil);
        GeneralRemarkResponse response = new GeneralRemarkResponse(mHandler, requestData);
        CustomGsonRequest request = new CustomGsonRequest<>(requestData, response);
        VolleyNetService.getInstance().addRequest(request, "generalRemarkResponse");
    }

    @Override
    public void checkOrderAudit(HashMap<String, String> params) {
        BaseCookieRequestData requestData = new BaseCookieRequestData<>(mContext, params, SuningUrl.getInstance().mCheckAduitUrl, 0, JSONObject.class, sharePreferenceUtil);
        CheckAduitResponse response = new CheckAduitResponse(mHandler, requestData);
        CustomGsonRequest gsonRequest = new CustomGsonRequest<JSONObject>(requestData, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "checkOrderAudit");
    }

    @Override
    public void queryProtectionQue(Map<String, String> params) {
        BaseCookieRequestData requestData = new BaseCookieRequestData<>(mContext, params, SuningUrl.getInstance().mQueryProtectionQuestionUrl, 0, JSONObject.class, sharePreferenceUtil);
        QueryProtectionQueResponse response = new QueryProtectionQueResponse(mHandler, requestData);
        CustomGsonRequest request = new CustomGsonRequest<JSONObject>(requestData, response);
        VolleyNetService.getInstance().addRequest(request, "queryProtectionQue");
    }

    @Override
    public void getFreezeFlagFromNet(Map<String, String> params) {
        BaseCookieRequestData requestData = new BaseCookieRequestData<>(mContext, params, SuningUrl.getInstance().getFreezeFlagUrl, 0, JSONObject.class, sharePreferenceUtil);
        FreezeFlagResponse response = new FreezeFlagResponse(mHandler, requestData);
        CustomGsonRequest gsonRequest = new CustomGsonRequest<JSONObject>(requestData, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "getFreezeFlagFromNet");
    }

    @Override
    public void queryAuditProcessListFromNet(Map<String, String> params) {
        // One of the few calls with a typed result class; the others in this group parse into
        // JSONObject.
        BaseCookieRequestData requestData = new BaseCookieRequestData<AuditProcessNameBean>(mContext, params, SuningUrl.getInstance().queryAuditProcessListUrl, 0, AuditProcessNameBean.class, sharePreferenceUtil);
        QueryAuditProcessListResponse response = new QueryAuditProcessListResponse(mHandler, requestData);
        CustomGsonRequest gsonRequest = new CustomGsonRequest<>(requestData, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "queryAuditProcessList");
    }

    @Override
    public void requestCustManagerInfo(Map<String, String> params) {
        BaseCookieRequestData requestData = new BaseCookieRequestData<>(mContext, params, SuningUrl.getInstance().mHomeQueryManageUrl, 0, JSONObject.class, sharePreferenceUtil);
        PersonalManageInfoResponse response = new PersonalManageInfoResponse(mHandler, requestData);
        CustomGsonRequest gsonRequest = new CustomGsonRequest<>(requestData, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "manageinfo");
    }

    @Override
    public void checkFreezeStatus(Map<String, String> params) {
        BaseCookieRequestData requestData = new BaseCookieRequestData<CheckFreezeStatusBean>(mContext, params, SuningUrl.getInstance().mCheckUnFreezeStatusUrl, 0, CheckFreezeStatusBean.class, sharePreferenceUtil);
        CheckFreezeStatusResponse response = new CheckFreezeStatusResponse(mHandler, requestData);
        CustomGsonRequest gsonRequest = new CustomGsonRequest<>(requestData, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "checkFreezeStatus");

    }

    @Override
    public void applyUnFreezeReq(Map<String, String> params) {
        // This class imposes no order between checkFreezeStatus and this unfreeze request; each is
        // an independent call on its own endpoint.
        BaseCookieRequestData requestData = new BaseCookieRequestData<>(mContext, params, SuningUrl.getInstance().mApplyUnFreezeUrl, 0, JSONObject.class, sharePreferenceUtil);
        ApplyUnFreezeResponse response = new ApplyUnFreezeResponse(mHandler, requestData);
        CustomGsonRequest gsonRequest = new CustomGsonRequest<>(requestData, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "applyUnFreeze");
    }
}
