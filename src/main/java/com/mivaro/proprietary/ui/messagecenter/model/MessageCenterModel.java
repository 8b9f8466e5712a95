/*
 * Sends the message-center GET request. The constructor keeps the Handler and Context and takes
 * the shared preferences from the global ZSGlobleData. Each fetch wraps the parameters, the URL,
 * the result class and the preferences in a request. It pairs that request with a
 * MessageCenterResponse bound to the Handler and queues it on the shared Volley service, so
 * results reach the caller through that Handler.
 */
package com.mivaro.proprietary.ui.messagecenter.model;

import android.content.Context;
import android.os.Handler;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.more.MessageCenterBean;
import com.mivaro.proprietary.response.more.MessageCenterResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.HashMap;

public class MessageCenterModel implements IMessageCenterModel {

    private Handler mHandler;
    private Context mContext;
    private SharePreferenceUtil preferenceUtil;

    public MessageCenterModel(Handler mHandler, Context mContext) {
        this.mContext = mContext;
        this.mHandler = mHandler;
        preferenceUtil = ZSGlobleData.getInstance().mSharePref;
    }

    @Override
    public void getMessageCenterFromNet(HashMap<String, String> parmas) {
        // 0 is the GET request method
        BaseCookieRequestData requestData = new BaseCookieRequestData<>(mContext, parmas, SuningUrl.getInstance().getMessageCenterUrl,
                0, MessageCenterBean.class,preferenceUtil);
        // The response object holds the Handler, which is how the parsed MessageCenterBean leaves
        // the network layer.
        MessageCenterResponse response = new MessageCenterResponse(mHandler, requestData);
        CustomGsonRequest request = new CustomGsonRequest<>(requestData, response);
        // The second argument tags this request in the shared queue.
        VolleyNetService.getInstance().addRequest(request, "getMessageCenterFromNet");
    }
}
