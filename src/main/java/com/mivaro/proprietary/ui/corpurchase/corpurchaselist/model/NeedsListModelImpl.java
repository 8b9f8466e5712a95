/*
 * Issues the create-need request for the needs presenter, using the Handler and Context it was
 * built with; the outcome comes back only as a message on that Handler.
 */
package com.mivaro.proprietary.ui.corpurchase.corpurchaselist.model;

import android.content.Context;
import android.os.Handler;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.response.corpurchase.CreateNeedsResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import org.json.JSONObject;

public class NeedsListModelImpl implements INeedsListModel {

    private Handler mHandler;
    private Context mContext;

    public NeedsListModelImpl(Handler handler, Context context) {
        this.mHandler = handler;
        this.mContext = context;
    }

    @Override
    public void createNeeds() {
        // No parameter map is passed here, unlike the list-screen requests, and the reply is
        // parsed as a JSONObject.
        BaseCookieRequestData<JSONObject> requestData = new BaseCookieRequestData<>(mContext,
                SuningUrl.getInstance().needsCreateUrl,
                0, JSONObject.class, ZSGlobleData.getInstance().getmSharePref());
        CreateNeedsResponse response = new CreateNeedsResponse(mHandler, requestData);
        CustomGsonRequest request = new CustomGsonRequest<>(requestData, response);
        VolleyNetService.getInstance().addRequest(request, "createNeeds");
    }
}
