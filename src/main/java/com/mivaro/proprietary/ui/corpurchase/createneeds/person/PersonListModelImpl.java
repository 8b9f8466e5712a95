/*
 * Builds and queues the network requests behind the person list: query, add, remove and modify.
 * Each method puts its fields into a string map and wraps it in cookie request data, together with
 * a URL from the config singleton, an integer argument and the stored preferences. It then pairs
 * that request data with a response object that holds the handler from the presenter, which is how
 * results return to the presenter. All four requests are queued with the tag "query".
 */
package com.mivaro.proprietary.ui.corpurchase.createneeds.person;

import android.content.Context;
import android.os.Handler;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.response.corpurchase.AddPersonResponse;
import com.mivaro.proprietary.response.corpurchase.ModifyPersonResponse;
import com.mivaro.proprietary.response.corpurchase.NeedsPersonListResponse;
import com.mivaro.proprietary.response.corpurchase.RemovePersonResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PersonListModelImpl implements IPersonListModel {

    private Context context;
    private Handler handler;
    /**
     * Fetched once from the global data in the constructor and passed to every request.
     */
    private SharePreferenceUtil preferenceUtil;

    public PersonListModelImpl(Context context, Handler handler) {
        this.context = context;
        // Each response object receives this handler; the presenter supplies its own MyHandler
        // here.
        this.handler = handler;
        preferenceUtil = ZSGlobleData.getInstance().getmSharePref();
    }

    @Override
    public void queryPersonList(String activityId) {
        Map<String, String> params = new HashMap<>();
        // The query sends only the activity id.
        params.put("activityId", activityId);

        BaseCookieRequestData<JSONObject> requestData = new BaseCookieRequestData
                (context, params, SuningUrl.getInstance().tibaoPersonList, 0,
                        JSONObject.class, preferenceUtil);
        NeedsPersonListResponse personListResponse = new NeedsPersonListResponse(handler, requestData);
        CustomGsonRequest<JSONObject> customGsonRequest = new CustomGsonRequest<JSONObject>(requestData, personListResponse);
        // The same tag is used for all four request kinds.
        VolleyNetService.getInstance().addRequest(customGsonRequest,  "query");
    }

    @Override
    public void addPerson(String activityId, String userName, String userPhone, String remark) {
        Map<String, String> params = new HashMap<>();
        params.put("activityId", activityId);
        params.put("userName", userName);
        // The phone number is sent under the key "userMobile".
        params.put("userMobile", userPhone);
        params.put("remark", remark);

        BaseCookieRequestData<JSONObject> requestData = new BaseCookieRequestData
                (context, params, SuningUrl.getInstance().addTibaoPerson, 1,
                        JSONObject.class, preferenceUtil);
        AddPersonResponse personListResponse = new AddPersonResponse(handler, requestData);
        CustomGsonRequest<JSONObject> customGsonRequest = new CustomGsonRequest<JSONObject>(requestData, personListResponse);
        VolleyNetService.getInstance().addRequest(customGsonRequest,  "query");
    }

    @Override
    public void removePerson(String activityId, String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("activityId", activityId);
        // A removal identifies the person by userId within the activity.
        params.put("userId", userId);

        BaseCookieRequestData<JSONObject> requestData = new BaseCookieRequestData
                (context, params, SuningUrl.getInstance().removeTibaoPerson, 0,
                        JSONObject.class, preferenceUtil);
        RemovePersonResponse personListResponse = new RemovePersonResponse(handler, requestData);
        CustomGsonRequest<JSONObject> customGsonRequest = new CustomGsonRequest<JSONObject>(requestData, personListResponse);
        VolleyNetService.getInstance().addRequest(customGsonRequest,  "query");
    }

    @Override
    public void modifyPerson(String activityId, String userId, String userName, String userPhone, String remark) {
        Map<String, String> params = new HashMap<>();
        params.put("activityId", activityId);
        params.put("userName", userName);
        params.put("userMobile", userPhone);
        params.put("remark", remark);
        // A modify sends the same fields as an add, plus the userId of the person being changed.
        params.put("userId", userId);

        BaseCookieRequestData<JSONObject> requestData = new BaseCookieRequestData
                (context, params, SuningUrl.getInstance().modifyTibaoPerson, 1,
                        JSONObject.class, preferenceUtil);
        ModifyPersonResponse personListResponse = new ModifyPersonResponse(handler, requestData);
        CustomGsonRequest<JSONObject> customGsonRequest = new CustomGsonRequest<JSONObject>(requestData, personListResponse);
        VolleyNetService.getInstance().addRequest(customGsonRequest,  "query");
    }
}
