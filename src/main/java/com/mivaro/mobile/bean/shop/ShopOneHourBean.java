package com.mivaro.mobile.bean.shop;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The stores that serve a place within the hour, as the store service answers: resultCode,
 * resultMsg, v, and resultData with the place (poi) and its storeList. The bean keeps the answer's
 * JSON (an answer that carries its data under "data" keeps it as resultData), so it is stored and
 * read back as that text.
 */
public class ShopOneHourBean {

    private final JSONObject data;

    public long saveCurrentTimeMillis;

    public ShopOneHourBean(JSONObject json) {
        data = json == null ? new JSONObject() : json;
        if (data.optJSONObject("resultData") == null && data.optJSONObject("data") != null) {
            put(data, "resultData", data.optJSONObject("data"));
        }
    }

    static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            // only a non-finite number is refused, no field here is one
        }
    }

    public String getResultCode() {
        return data.optString("resultCode", data.optString("code"));
    }

    public String getResultMsg() {
        return data.optString("resultMsg");
    }

    public String getV() {
        return data.optString("v");
    }

    /**
     * "GPS" or "deliverAddress": where the place of the list came from.
     */
    public void setShopListType(String shopListType) {
        put(data, "shopListType", shopListType);
    }

    public ResultDataBean getResultData() {
        JSONObject resultData = data.optJSONObject("resultData");
        return resultData == null ? null : new ResultDataBean(resultData);
    }

    public JSONObject toJsonObject() {
        return data;
    }

    public String toJsonString() {
        return data.toString();
    }

    public static class ResultDataBean {

        private final JSONObject data;

        public ResultDataBean(JSONObject json) {
            data = json;
        }

        public PoiBean getPoi() {
            JSONObject poi = data.optJSONObject("poi");
            return poi == null ? null : new PoiBean(poi);
        }

        public List<StoreListBean> getStoreList() {
            JSONArray array = data.optJSONArray("storeList");
            if (array == null) {
                return null;
            }
            List<StoreListBean> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject store = array.optJSONObject(i);
                if (store != null) {
                    list.add(new StoreListBean(store));
                }
            }
            return list;
        }

        public static class PoiBean {

            private final JSONObject data;

            PoiBean(JSONObject json) {
                data = json;
            }

            public String getPoiId() {
                return data.optString("poiId");
            }

            public String getTownCode() {
                return data.optString("townCode");
            }
        }

        public static class StoreListBean {

            private final JSONObject data;

            public StoreListBean(JSONObject json) {
                data = json;
            }

            public JSONObject getData() {
                return data;
            }

            public String getStoreCode() {
                return data.optString("storeCode");
            }

            public String getStoreName() {
                return data.optString("storeName");
            }

            public String getStoreFormat() {
                return data.optString("storeFormat");
            }

            public String getStoreType() {
                return data.optString("storeType");
            }

            public String getChannel() {
                return data.optString("channel");
            }

            public String getCityCode() {
                return data.optString("cityCode");
            }

            public String getDistance() {
                return data.optString("distance");
            }

            public String getConvertDistance() {
                return data.optString("convertDistance");
            }

            public String getMerchantCode() {
                return data.optString("merchantCode");
            }

            public String getStatus() {
                return data.optString("status");
            }

            public String getStoreChar() {
                return data.optString("storeChar");
            }

            public String getStoreCharTips() {
                return data.optString("storeCharTips");
            }

            public String getDeliveryQos() {
                return data.optString("deliveryQos");
            }
        }
    }
}
