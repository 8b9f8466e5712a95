package com.mivaro.mobile.ebuy.poiaddress.task;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.ebuy.poiaddress.model.OutPoiBean;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.service.ebuy.config.SuningUrl;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Places whose name matches a keyword within a city (same service as the nearby-POI query):
 * an ArrayList of OutPoiBean, failed when nothing is found.
 */
public class PoiSearchTask extends SuningJsonTask {

    /**
     * The keyword searched: the page drops an answer whose keyword is no longer the one typed.
     */
    public final String searchKey;
    private final String region;

    public PoiSearchTask(String keyWord, String region) {
        this.searchKey = keyWord;
        this.region = region;
    }

    /**
     * The search shows the activity's loading view while it runs (for a loading type other than 0).
     */
    public void setActivity(final SuningBaseActivity activity) {
        if (activity == null) {
            return;
        }
        setLifecycleCallbacks(new LifecycleCallbacks() {
            @Override
            public <T> void onStart(SuningNetTask<T> task) {
                if (task.getLoadingType() != 0) {
                    activity.showLoadingView(task.isLoadingCancelable());
                }
            }

            @Override
            public <T> void onCanceled(SuningNetTask<T> task) {
                activity.hideLoadingView();
            }

            @Override
            public <T> void onFinished(SuningNetTask<T> task) {
                activity.hideLoadingView();
            }
        });
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return SuningUrl.NS_SUNING_COM + "nsamapfs-web/poi/searchpoi.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> body = new ArrayList<>();
        body.add(new BasicNameValuePair("keyword", searchKey));
        body.add(new BasicNameValuePair("region", region));
        body.add(new BasicNameValuePair("source", "android"));
        return body;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        JSONObject resultData = jsonObject == null ? null : jsonObject.optJSONObject("resultData");
        JSONArray array = resultData == null ? null : resultData.optJSONArray("poiList");
        ArrayList<OutPoiBean> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                list.add(new OutPoiBean(item));
            }
        }
        return list.isEmpty() ? new BasicNetResult(false) : new BasicNetResult(true, list);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
