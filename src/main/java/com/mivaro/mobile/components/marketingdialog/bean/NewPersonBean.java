package com.mivaro.mobile.components.marketingdialog.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * New-customer pop-up of the lucky draw: pictures, links, the coupons (skusList) and the products
 * shown (goodsList).
 */
public class NewPersonBean extends MarketingDialogBaseBean {

    private String taskId;
    private String taskName;
    private String channel;
    private String appUrl;
    private String wapUrl;
    private String miniUrl;
    private String receiveUrl;
    private String ifastReceiveUrl;
    private String cityId;
    private String countDownFlag;
    private String backGroundImg;
    private String frontImg;
    private String buttonImg;
    private List<SkusListBean> skusList;
    private List<GoodsListBean> goodsList;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setWapUrl(String wapUrl) {
        this.wapUrl = wapUrl;
    }

    public void setMiniUrl(String miniUrl) {
        this.miniUrl = miniUrl;
    }

    public void setReceiveUrl(String receiveUrl) {
        this.receiveUrl = receiveUrl;
    }

    public void setIfastReceiveUrl(String ifastReceiveUrl) {
        this.ifastReceiveUrl = ifastReceiveUrl;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCountDownFlag() {
        return countDownFlag;
    }

    public void setCountDownFlag(String countDownFlag) {
        this.countDownFlag = countDownFlag;
    }

    public String getBackGroundImg() {
        return backGroundImg;
    }

    public void setBackGroundImg(String backGroundImg) {
        this.backGroundImg = backGroundImg;
    }

    public String getFrontImg() {
        return frontImg;
    }

    public void setFrontImg(String frontImg) {
        this.frontImg = frontImg;
    }

    public String getButtonImg() {
        return buttonImg;
    }

    public void setButtonImg(String buttonImg) {
        this.buttonImg = buttonImg;
    }

    public List<SkusListBean> getSkusList() {
        return skusList;
    }

    public void setSkusList(List<SkusListBean> skusList) {
        this.skusList = skusList;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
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
