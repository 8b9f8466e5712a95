/*
 * Turns the JSON answer of a pickup-info query into a PickupDto and reports the outcome by message
 * code. onErrorResponse, a null body and every rejected payload end in QUERY_PICKUPINFO_FAILURE.
 * An accepted payload is copied field by field into a PickupDto that holds a list of
 * PickupItemDto, each with an optional PickupItemShipDto, and is sent with
 * QUERY_PICKUPINFO_SUCCESS. Only the top-level success, errorCode and errorMsg keys, the data
 * object and its orderItemList array are checked; every other value is copied as text without
 * validation.
 */
package com.mivaro.proprietary.response.pickup;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.pickup.PickupDto;
import com.mivaro.proprietary.common.model.pickup.PickupItemDto;
import com.mivaro.proprietary.common.model.pickup.PickupItemShipDto;
import com.mivaro.proprietary.response.BaseDataResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The payload type is a raw JSONObject, so onResponse reads every key itself instead of receiving
 * a prebuilt bean.
 */
public class QuerySumbitPickupInfoResponse extends BaseDataResponse<JSONObject> {

    /**
     * The handler and request data go straight to BaseDataResponse; this class declares no fields
     * of its own.
     */
    public QuerySumbitPickupInfoResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The base handling runs first, then the failure code is sent with no payload, the same as
        // for a null body, so receivers cannot tell these two cases apart.
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.QUERY_PICKUPINFO_FAILURE);
    }

    @Override
    public void onResponse(JSONObject response) {

        if (response != null) {
            // optBoolean yields false when success is missing or not convertible, so an absent
            // flag lands in the failure branch; optString yields an empty string for a missing
            // errorCode or errorMsg.
            boolean isSuccess = response.optBoolean("success");
            String errorCode = response.optString("errorCode");
            String errorMsg = response.optString("errorMsg");
            JSONObject dataObj = response.optJSONObject("data");
            // All five conditions must hold: success is true, errorCode is the text "0", data is
            // an object, and orderItemList is an array with at least one element. A numeric
            // errorCode 0 also passes because optString renders it as "0", while
            // {"success":true,"errorCode":"0","data":{"orderItemList":[]}} fails on the empty
            // array and reports errorMsg.
            if (isSuccess && "0".equals(errorCode) && dataObj != null
                    && dataObj.optJSONArray("orderItemList") != null
                    && dataObj.optJSONArray("orderItemList").length() > 0) {
                // Header fields come from data itself, not from the items; each is copied as text,
                // with an empty string for a missing key.
                PickupDto pickupDto = new PickupDto();
                pickupDto.setGcOrderNo(dataObj.optString("gcOrderNo"));
                pickupDto.setOmsOrderNo(dataObj.optString("omsOrderNo"));
                pickupDto.setName(dataObj.optString("name"));
                pickupDto.setMobilePhoneNum(dataObj.optString("mobilePhoneNum"));
                pickupDto.setAddrDetail(dataObj.optString("addrDetail"));

                JSONArray array = dataObj.optJSONArray("orderItemList");
                // The capacity matches the array, but the list can end shorter because non-object
                // elements are skipped.
                List<PickupItemDto> pickupList = new ArrayList<PickupItemDto>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.optJSONObject(i);
                    // Elements that are not JSON objects (null, numbers, strings) are dropped
                    // silently; if every element is dropped, the result still goes out as success
                    // with an empty item list.
                    if (obj != null) {
                        PickupItemDto pickItemDto = new PickupItemDto();
                        // Each item key is read as text whatever its JSON type, so prices and
                        // quantities stay strings (a value 12.5 becomes "12.5") and receivers must
                        // parse them. The keys must match the payload spelling exactly, as with
                        // quantiy, or the field stays empty.
                        pickItemDto.setCommdtyCode(obj.optString("commdtyCode"));
                        pickItemDto.setCommdtyName(obj.optString("commdtyName"));
                        pickItemDto.setQuantiy(obj.optString("quantiy"));
                        pickItemDto.setUnitPrice(obj.optString("unitPrice"));
                        pickItemDto.setSnPrice(obj.optString("snPrice"));
                        pickItemDto.setFreight(obj.optString("freight"));
                        pickItemDto.setSelfRisedAmt(obj.optString("selfRisedAmt"));
                        pickItemDto.setTotalPrice(obj.optString("totalPrice"));
                        pickItemDto.setStatus(obj.optString("status"));
                        pickItemDto.setOrderItemStatus(obj.optString("orderItemStatus"));
                        pickItemDto.setOrderHeaderNo(obj.optString("orderHeaderNo"));
                        pickItemDto.setOrderItemNo(obj.optString("orderItemNo"));
                        pickItemDto.setCustNo(obj.optString("custNo"));
                        pickItemDto.setB2cItemNo(obj.optString("b2cItemNo"));
                        pickItemDto.setOrderNo(obj.optString("orderNo"));
                        pickItemDto.setOmsItemNo(obj.optString("omsItemNo"));
                        pickItemDto.setCategoryCode(obj.optString("categoryCode"));
                        pickItemDto.setTaxRate(obj.optString("taxRate"));
                        pickItemDto.setDeliveryTime(obj.optString("deliveryTime"));
                        pickItemDto.setFactorySend(obj.optString("factorySend"));
                        pickItemDto.setBrandName(obj.optString("brandName"));
                        pickItemDto.setGcOrderNo(obj.optString("gcOrderNo"));
                        pickItemDto.setGcItemNo(obj.optString("gcItemNo"));
                        pickItemDto.setItemProductType(obj.optString("itemProductType"));
                        pickItemDto.setSaleOrg(obj.optString("saleOrg"));
                        pickItemDto.setRealSaleOrg(obj.optString("realSaleOrg"));
                        pickItemDto.setPosNo(obj.optString("posNo"));
                        pickItemDto.setStoreCode(obj.optString("storeCode"));
                        pickItemDto.setCreateTime(obj.optString("createTime"));
                        pickItemDto.setSupplierCode(obj.optString("supplierCode"));
                        pickItemDto.setHangUpState(obj.optString("hangUpState"));
                        pickItemDto.setUpdateTime(obj.optString("updateTime"));
                        pickItemDto.setCommodityType(obj.optString("commodityType"));
                        pickItemDto.setSendOmsTime(obj.optString("sendOmsTime"));
                        pickItemDto.setWarrantyParentCode(obj.optString("warrantyParentCode"));
                        pickItemDto.setUrlFlag(obj.optString("urlFlag"));
                        pickItemDto.setMainImageUrl(obj.optString("mainImageUrl"));
                        pickItemDto.setOrderStorage(obj.optString("orderStorage"));
                        pickItemDto.setOnlinePayAmount(obj.optString("onlinePayAmount"));
                        pickItemDto.setCmmdtyTypeValue(obj.optString("cmmdtyTypeValue"));
                        // If the payload holds an array or object under charactorList, optString
                        // stores its JSON text rather than a parsed list.
                        pickItemDto.setCharactorList(obj.optString("charactorList"));
                        pickItemDto.setIsNeededReview(obj.optString("isNeededReview"));
                        pickItemDto.setCmmdtyFlag(obj.optString("cmmdtyFlag"));
                        pickItemDto.setSupplierShipMode(obj.optString("supplierShipMode"));
                        pickItemDto.setStockStatus(obj.optString("stockStatus"));
                        pickItemDto.setPromotPrice(obj.optString("promotPrice"));
                        pickItemDto.setLogisticsStatus(obj.optString("logisticsStatus"));
                        pickItemDto.setLogisticsNo(obj.optString("logisticsNo"));
                        pickItemDto.setLogisticsCompanyCode(obj.optString("logisticsCompanyCode"));
                        pickItemDto.setRejectionItemStatus(obj.optString("rejectionItemStatus"));
                        pickItemDto.setGoodSize(obj.optString("goodSize"));
                        pickItemDto.setChargePlantCode(obj.optString("chargePlantCode"));
                        pickItemDto.setSiteCode(obj.optString("siteCode"));
                        pickItemDto.setDepot(obj.optString("depot"));
                        pickItemDto.setPurchaseFlag(obj.optString("purchaseFlag"));
                        pickItemDto.setItemSupplierCode(obj.optString("itemSupplierCode"));

                        // shippingTime is optional; when it is absent or not an object,
                        // setItemShipDto is never called, so receivers must handle an item without
                        // shipping data.
                        JSONObject itemShipObj = obj.optJSONObject("shippingTime");
                        if (itemShipObj != null) {
                            PickupItemShipDto itemShipDto = new PickupItemShipDto();
                            itemShipDto.setIsSuccess(itemShipObj.optString("isSuccess"));
                            itemShipDto.setItemNo(itemShipObj.optString("itemNo"));
                            itemShipDto.setEarlestArrivalDate(itemShipObj.optString("earlestArrivalDate"));
                            itemShipDto.setEstimateOutTime(itemShipObj.optString("estimateOutTime"));
                            itemShipDto.setHopeArrivalTime(itemShipObj.optString("hopeArrivalTime"));
                            itemShipDto.setNeedInstall(itemShipObj.optString("needInstall"));
                            itemShipDto.setShippingCondition(itemShipObj.optString("shippingCondition"));
                            itemShipDto.setTransportationType(itemShipObj.optString("transportationType"));
                            itemShipDto.setShippingOffset(itemShipObj.optString("shippingOffset"));
                            itemShipDto.setUnavailableArrivalTime(itemShipObj.optString("unavailableArrivalTime"));
                            pickItemDto.setItemShipDto(itemShipDto);
                        }

                        // Only items that passed the object check are added, in array order.
                        pickupList.add(pickItemDto);
                    }
                    // This runs on every loop pass with the same list object, so the DTO ends up
                    // holding all parsed items. Because the array has at least one element, the
                    // list is always attached before the success message.
                    pickupDto.setPickupItemDtoList(pickupList);
                }
                // The success message carries the fully built PickupDto.
                sendMessage(pickupDto, ZsHandleMessage.QUERY_PICKUPINFO_SUCCESS);
            } else {
                // A rejected payload sends the server's errorMsg text, which is an empty string
                // when the key is missing.
                sendMessage(errorMsg, ZsHandleMessage.QUERY_PICKUPINFO_FAILURE);
            }

        } else {
            // A null response sends an empty failure, matching onErrorResponse.
            sendEmptyMessage(ZsHandleMessage.QUERY_PICKUPINFO_FAILURE);
        }
    }
}
