/*
 * Builds a form POST that asks the conversion service for a shareable promotion link to one goods
 * item. The constructor captures store, goods, product type, channel and target page.
 * getRequestBody adds them to a set of fixed values plus the current user's customer number, and
 * onNetResponse extracts promoteUrl from the reply's data object. There is no timeout override, so
 * the base task's timeout applies.
 */
package com.mivaro.mobile.share.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.module.BaseModule;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 商品分享短串
 */

public class SugsTask extends SuningJsonTask {

    private String storeId;
    private String goodsId;
    private String promoter;
    private String productType;
    private String channal;
    private String toPage;

    public SugsTask(String storeId, String goodsId, String productType, String channal, String toPage) {
        this.storeId = storeId;
        this.goodsId = goodsId;
        this.productType = productType;
        this.channal = channal;
        this.toPage = toPage;
    }

    @Override
    public String getUrl() {
        return SuningUrl.SUMFS_SUNING_COM + "sumis-web/conversion/commonConvertLink";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("storeId", storeId));
        params.add(new BasicNameValuePair("goodsId", goodsId));
        // The promoter is looked up from the user service each time the body is built, so it
        // reflects whoever is logged in at request time rather than anything passed to the
        // constructor.
        params.add(new BasicNameValuePair("promoter", BaseModule.getUserService().getCustNum()));
        params.add(new BasicNameValuePair("proWay", "2"));
        params.add(new BasicNameValuePair("isShare", "2"));
        params.add(new BasicNameValuePair("productType", productType));
        params.add(new BasicNameValuePair("channal", channal));
        params.add(new BasicNameValuePair("toPage", toPage));
        params.add(new BasicNameValuePair("receiveChannel", "4"));
        params.add(new BasicNameValuePair("urlType", "2"));
        params.add(new BasicNameValuePair("proType", "5"));


        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        // No result code is checked: any reply that contains a data object counts as success, and
        // a missing promoteUrl yields an empty string rather than a failure.
        if (response != null) {
            JSONObject object = response.optJSONObject("data");
            if (object != null) {
                return new BasicNetResult(true, object.optString("promoteUrl"));
            }
        }
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }
}
