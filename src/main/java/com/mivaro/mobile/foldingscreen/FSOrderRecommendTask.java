package com.mivaro.mobile.foldingscreen;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the recommendation service for products that go with the given product codes, for the
 * page source (5 often-buy list, 8 cart). The result data is the list of FSCartRecommendModel
 * ("sugGoods"); an answer without that list is a success with an empty list.
 */
public class FSOrderRecommendTask extends SuningJsonTask {
    private final List<String> mCodeList;
    private final int mSource;

    public FSOrderRecommendTask(List<String> codeList, int source) {
        mCodeList = codeList;
        mSource = source;
    }

    @Override
    public String getUrl() {
        return SuningUrl.TUIJIAN_SUNING_COM + "recommend/goods.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> body = new ArrayList<NameValuePair>();
        body.add(new BasicNameValuePair("source", String.valueOf(mSource)));
        body.add(new BasicNameValuePair("goodsCodes", mCodeList == null ? "" : TextUtils.join(",", mCodeList)));
        return body;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        List<FSCartRecommendModel> list = new ArrayList<FSCartRecommendModel>();
        JSONArray goods = response == null ? null : response.optJSONArray("sugGoods");
        if (goods != null) {
            for (int i = 0; i < goods.length(); i++) {
                JSONObject item = goods.optJSONObject(i);
                if (item != null) {
                    list.add(new FSCartRecommendModel(item));
                }
            }
        }
        return new BasicNetResult(true, list);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
