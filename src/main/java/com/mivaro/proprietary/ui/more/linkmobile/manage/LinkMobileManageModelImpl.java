/*
 * Builds and queues the audit phone query on the shared Volley service. The request data carries
 * the context, the configured URL and the shared preferences. The response object gets the
 * presenter's Handler, so the result comes back as a Handler message rather than as a return
 * value. queryUserPhone returns nothing and can be called again for each refresh.
 */
package com.mivaro.proprietary.ui.more.linkmobile.manage;

import android.content.Context;
import android.os.Handler;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.response.more.AuditAndLinkPhoneResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import org.json.JSONObject;

public class LinkMobileManageModelImpl implements ILinkMobileManageModel {

    private Handler mHandler;
    private Context mContext;
    private SharePreferenceUtil sharePreferenceUtil;

    public LinkMobileManageModelImpl(Handler handler, Context context) {
        mHandler = handler;
        mContext = context;
        // The preferences are taken from the global app data once, in the constructor, and reused
        // for every query.
        sharePreferenceUtil = ZSGlobleData.getInstance().getmSharePref();
    }

    @Override
    public void queryUserPhone() {
        BaseCookieRequestData data = new BaseCookieRequestData<JSONObject>(mContext, SuningUrl.getInstance().mQueryAuditPhoneUrl, 0, JSONObject.class, sharePreferenceUtil);
        // The response object wraps the Handler and the request data. It is where results are
        // turned into the messages that the presenter's handler reads.
        AuditAndLinkPhoneResponse response = new AuditAndLinkPhoneResponse(mHandler, data);
        CustomGsonRequest request = new CustomGsonRequest(data, response);
        // The string is the tag this request is queued under in the network service.
        VolleyNetService.getInstance().addRequest(request, "queryAuditPhoneUrl");
    }
}
