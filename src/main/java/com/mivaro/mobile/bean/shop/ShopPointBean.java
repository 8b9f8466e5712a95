package com.mivaro.mobile.bean.shop;

import org.json.JSONObject;

/**
 * The store chosen for the user's place (the one-hour store of format "9"), kept as its JSON:
 * resultCode, resultMsg, v and resultData with the place and the store.
 */
public class ShopPointBean {

    private final JSONObject data;

    public ShopPointBean(JSONObject json) {
        data = json == null ? new JSONObject() : json;
    }

    public void setResultCode(String resultCode) {
        ShopOneHourBean.put(data, "resultCode", resultCode);
    }

    public void setResultMsg(String resultMsg) {
        ShopOneHourBean.put(data, "resultMsg", resultMsg);
    }

    public void setV(String v) {
        ShopOneHourBean.put(data, "v", v);
    }

    public void setResultData(ResultDataBean resultData) {
        ShopOneHourBean.put(data, "resultData", resultData == null ? null : resultData.data);
    }

    public String toJsonString() {
        return data.toString();
    }

    public static class ResultDataBean {

        private final JSONObject data;

        public ResultDataBean(JSONObject json) {
            data = json == null ? new JSONObject() : json;
        }

        private void set(String key, String value) {
            ShopOneHourBean.put(data, key, value);
        }

        public void setPoiId(String poiId) {
            set("poiId", poiId);
        }

        public void setTownCode(String townCode) {
            set("townCode", townCode);
        }

        public void setAgingLabel(String agingLabel) {
            set("agingLabel", agingLabel);
        }

        public void setCityCode(String cityCode) {
            set("cityCode", cityCode);
        }

        public void setConvertDistance(String convertDistance) {
            set("convertDistance", convertDistance);
        }

        public void setDistance(String distance) {
            set("distance", distance);
        }

        public void setStatus(String status) {
            set("status", status);
        }

        public void setStoreChar(String storeChar) {
            set("storeChar", storeChar);
        }

        public void setStoreCharTips(String storeCharTips) {
            set("storeCharTips", storeCharTips);
        }

        public void setStoreCode(String storeCode) {
            set("storeCode", storeCode);
        }

        public void setStoreName(String storeName) {
            set("storeName", storeName);
        }

        public void setSupplierCode(String supplierCode) {
            set("supplierCode", supplierCode);
        }
    }
}
