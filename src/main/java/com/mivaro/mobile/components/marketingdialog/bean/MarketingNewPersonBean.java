package com.mivaro.mobile.components.marketingdialog.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * New-customer gift answer: dataMapKey names the pop-up to show ("new0" or "new1"), dataMap holds
 * the data of each.
 */
public class MarketingNewPersonBean {

    private String dataMapKey;
    private DataMapBean dataMap;

    public MarketingNewPersonBean(JSONObject json) {
        dataMapKey = json.optString("dataMapKey");
        JSONObject map = json.optJSONObject("dataMap");
        if (map != null) {
            dataMap = new DataMapBean(map);
        }
    }

    public String getDataMapKey() {
        return dataMapKey;
    }

    public DataMapBean getDataMap() {
        return dataMap;
    }

    /**
     * The two kinds of new-customer pop-up; a kind missing from the answer stays null.
     */
    public static class DataMapBean {

        private New0Bean new0;
        private New1Bean new1;

        public DataMapBean(JSONObject json) {
            JSONObject new0Json = json.optJSONObject("new0");
            if (new0Json != null) {
                new0 = new New0Bean(new0Json);
            }
            JSONObject new1Json = json.optJSONObject("new1");
            if (new1Json != null) {
                new1 = new New1Bean(new1Json);
            }
        }

        public New0Bean getNew0() {
            return new0;
        }

        public New1Bean getNew1() {
            return new1;
        }

        /**
         * Data of the "new0" pop-up: pictures, the coupons and the products shown.
         */
        public static class New0Bean {

            private String backGroundImg;
            private String frontImg;
            private String buttonImg;
            private List<SkusListBean> skusList;
            private List<GoodsListBean> goodsList;

            public String getBackGroundImg() {
                return backGroundImg;
            }

            public String getFrontImg() {
                return frontImg;
            }

            public String getButtonImg() {
                return buttonImg;
            }

            public List<SkusListBean> getSkusList() {
                return skusList;
            }

            public List<GoodsListBean> getGoodsList() {
                return goodsList;
            }

            public New0Bean(JSONObject json) {
                backGroundImg = json.optString("backGroundImg");
                frontImg = json.optString("frontImg");
                buttonImg = json.optString("buttonImg");
                skusList = new ArrayList<>();
                JSONArray skusListArray = json.optJSONArray("skusList");
                for (int i = 0; skusListArray != null && i < skusListArray.length(); i++) {
                    JSONObject item = skusListArray.optJSONObject(i);
                    if (item != null) {
                        skusList.add(new SkusListBean(item));
                    }
                }
                goodsList = new ArrayList<>();
                JSONArray goodsListArray = json.optJSONArray("goodsList");
                for (int i = 0; goodsListArray != null && i < goodsListArray.length(); i++) {
                    JSONObject item = goodsListArray.optJSONObject(i);
                    if (item != null) {
                        goodsList.add(new GoodsListBean(item));
                    }
                }
            }

            /**
             * A coupon of the gift: amount, name, rule and dates.
             */
            public static class SkusListBean {

                private String amount;
                private String viceName;
                private String remark;
                private String prizeType;
                private long startDate;
                private long endDate;

                public String getAmount() {
                    return amount;
                }

                public void setAmount(String amount) {
                    this.amount = amount;
                }

                public String getViceName() {
                    return viceName;
                }

                public String getRemark() {
                    return remark;
                }

                public String getPrizeType() {
                    return prizeType;
                }

                public long getStartDate() {
                    return startDate;
                }

                public long getEndDate() {
                    return endDate;
                }

                public SkusListBean(JSONObject json) {
                    amount = json.optString("amount");
                    viceName = json.optString("viceName");
                    remark = json.optString("remark");
                    prizeType = json.optString("prizeType");
                    startDate = json.optLong("startDate");
                    endDate = json.optLong("endDate");
                }
            }

            /**
             * A product shown with the gift: picture, price and reference price.
             */
            public static class GoodsListBean {

                private String pictureUrl;
                private String price;
                private String refPrice;

                public String getPictureUrl() {
                    return pictureUrl;
                }

                public String getPrice() {
                    return price;
                }

                public String getRefPrice() {
                    return refPrice;
                }

                public GoodsListBean(JSONObject json) {
                    pictureUrl = json.optString("pictureUrl");
                    price = json.optString("price");
                    refPrice = json.optString("refPrice");
                }
            }
        }

        /**
         * Data of the "new1" pop-up: pictures, count-down flag and the coupons, each with its products.
         */
        public static class New1Bean {

            private String backGroundImg;
            private String frontImg;
            private String buttonImg;
            private String countDownFlag;
            private List<SkusListBean> skusList;

            public String getBackGroundImg() {
                return backGroundImg;
            }

            public String getFrontImg() {
                return frontImg;
            }

            public String getButtonImg() {
                return buttonImg;
            }

            public String getCountDownFlag() {
                return countDownFlag;
            }

            public List<SkusListBean> getSkusList() {
                return skusList;
            }

            public New1Bean(JSONObject json) {
                backGroundImg = json.optString("backGroundImg");
                frontImg = json.optString("frontImg");
                buttonImg = json.optString("buttonImg");
                countDownFlag = json.optString("countDownFlag");
                skusList = new ArrayList<>();
                JSONArray skusListArray = json.optJSONArray("skusList");
                for (int i = 0; skusListArray != null && i < skusListArray.length(); i++) {
                    JSONObject item = skusListArray.optJSONObject(i);
                    if (item != null) {
                        skusList.add(new SkusListBean(item));
                    }
                }
            }

            /**
             * A coupon of the gift with the products it applies to.
             */
            public static class SkusListBean {

                private String amount;
                private String viceName;
                private String remark;
                private String prizeType;
                private long startDate;
                private long endDate;
                private List<GoodsListBean> goodsList;

                public String getAmount() {
                    return amount;
                }

                public void setAmount(String amount) {
                    this.amount = amount;
                }

                public String getViceName() {
                    return viceName;
                }

                public String getRemark() {
                    return remark;
                }

                public String getPrizeType() {
                    return prizeType;
                }

                public long getStartDate() {
                    return startDate;
                }

                public long getEndDate() {
                    return endDate;
                }

                public List<GoodsListBean> getGoodsList() {
                    return goodsList;
                }

                public SkusListBean(JSONObject json) {
                    amount = json.optString("amount");
                    viceName = json.optString("viceName");
                    remark = json.optString("remark");
                    prizeType = json.optString("prizeType");
                    startDate = json.optLong("startDate");
                    endDate = json.optLong("endDate");
                    goodsList = new ArrayList<>();
                    JSONArray goodsListArray = json.optJSONArray("goodsList");
                    for (int i = 0; goodsListArray != null && i < goodsListArray.length(); i++) {
                        JSONObject item = goodsListArray.optJSONObject(i);
                        if (item != null) {
                            goodsList.add(new GoodsListBean(item));
                        }
                    }
                }

                /**
                 * A product shown with the gift: picture, price and reference price.
                 */
                public static class GoodsListBean {

                    private String pictureUrl;
                    private String price;
                    private String refPrice;

                    public String getPictureUrl() {
                        return pictureUrl;
                    }

                    public String getPrice() {
                        return price;
                    }

                    public String getRefPrice() {
                        return refPrice;
                    }

                    public GoodsListBean(JSONObject json) {
                        pictureUrl = json.optString("pictureUrl");
                        price = json.optString("price");
                        refPrice = json.optString("refPrice");
                    }
                }
            }
        }
    }
}
