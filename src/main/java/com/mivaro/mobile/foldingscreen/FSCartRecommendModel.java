package com.mivaro.mobile.foldingscreen;

import android.content.Context;
import android.os.Bundle;

import com.mivaro.mobile.module.BaseModule;
import com.mivaro.service.ebuy.utils.ImageUrlBuilder;

import org.json.JSONObject;

/**
 * One recommended product of the recommendation answer: code and shop, name, picture, price, list
 * price, price drop, sales, and which badge its name carries.
 */
public class FSCartRecommendModel {
    /** Shop code of goods the platform sells itself. */
    private static final String SELF_SHOP_CODE = "0000000000";

    public String sugGoodsCode;
    public String sugGoodsName;
    public String vendorId;
    public String pictureUrl;
    public String price;
    public String refPrice;
    public String spread;
    public String salesVolume;
    /** "1" for goods bought from abroad. */
    public String hwgFlag;
    /** "1" for goods of the platform's own-brand (JiWu) range. */
    public String jwFlag;

    public FSCartRecommendModel(JSONObject json) {
        sugGoodsCode = json.optString("sugGoodsCode");
        sugGoodsName = json.optString("sugGoodsName");
        vendorId = json.optString("vendorId");
        pictureUrl = json.optString("pictureUrl");
        price = json.optString("price");
        refPrice = json.optString("refPrice");
        spread = json.optString("spread");
        salesVolume = json.optString("salesVolume");
        hwgFlag = json.optString("hwgFlag");
        jwFlag = json.optString("jwFlag");
    }

    /** The product picture, 200 px square. */
    public String getUrl() {
        return ImageUrlBuilder.buildImgURI(pictureUrl, 1, 200);
    }

    public boolean showSnTag() {
        return SELF_SHOP_CODE.equals(vendorId) && !showSnHwgTag();
    }

    public boolean showSnHwgTag() {
        return "1".equals(hwgFlag);
    }

    public boolean isSNJiWu() {
        return "1".equals(jwFlag);
    }

    /** Opens the product detail page of this product. */
    public void toNewGoodDetail(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("shopCode", vendorId);
        bundle.putString("productCode", sugGoodsCode);
        BaseModule.pageRouter(context, 0, 252013, bundle);
    }
}
