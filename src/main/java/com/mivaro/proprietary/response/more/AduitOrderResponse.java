/*
 * Handles the reply to an order audit, where mType picks the flow: "1" means reject, and every
 * other value, null included, means agree. Within the agree flow, "2" and "3" further split one
 * error case. Callers set mOrderNo and fromHome before the reply arrives: mOrderNo is copied into
 * the bean on success, and fromHome picks the statistics title and source when an agree fails.
 * Each non-null reply first posts a CmsMessageEvent of type 1 on the default EventBus. It then
 * parses the auditRsp string into an AuditOrderBean and posts at most one handler message for the
 * outcome.
 */
package com.mivaro.proprietary.response.more;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.more.AuditOrderBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ExceptionUtils;
import com.mivaro.proprietary.common.utils.GsonUtil;
import com.mivaro.proprietary.response.BaseDataResponse;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.cms.event.CmsMessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * @description 提交审核response
 */
public class AduitOrderResponse extends BaseDataResponse<JSONObject> {
    /**
     * Audit mode given at construction; only "1" selects the reject messages.
     */
    private String mType;
    /**
     * Order number echoed back in the success bean. It stays null unless setmOrderNo is called
     * before the reply arrives.
     */
    private String mOrderNo;
    /**
     * Selects the home or the audit-list title and source for the failure statistics; false by
     * default.
     */
    private boolean fromHome;

    public void setFromHome(boolean fromHome) {
        this.fromHome = fromHome;
    }

    public AduitOrderResponse(Handler handler, String type, BaseCookieRequestData request) {
        super(handler, request);
        this.mType = type;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        // A network failure picks the reject or agree failure code by mType, with no payload.
        if (!TextUtils.isEmpty(mType) && "1".equals(mType)) {
            sendEmptyMessage(ZsHandleMessage.REJECT_ADUIT_ORDER_FAILD);
        } else {
            sendEmptyMessage(ZsHandleMessage.AGREE_ADUIT_ORDER_FAILD);
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response == null) {
            if (!TextUtils.isEmpty(mType) && "1".equals(mType)) {
                sendEmptyMessage(ZsHandleMessage.REJECT_ADUIT_ORDER_FAILD);
            } else {
                sendEmptyMessage(ZsHandleMessage.AGREE_ADUIT_ORDER_FAILD);
            }
            return;
        }
        try {
            // Posted before auditRsp is read, so listeners receive it even when parsing then
            // fails.
            CmsMessageEvent messageEvent = new CmsMessageEvent();
            messageEvent.setMsgType(1);
            EventBus.getDefault().post(messageEvent);
            AuditOrderBean bean;
            // getString throws if auditRsp is missing. The catch below then reports
            // AGREE_ADUIT_ORDER_FAILD, even in reject mode.
            String auditRsp = response.getString("auditRsp");
            if (!TextUtils.isEmpty(auditRsp)) {
                bean = GsonUtil.gsonToBean(auditRsp, AuditOrderBean.class);
                // Only the exact string "true" counts as success; null or "TRUE" do not.
                boolean success = "true".equals(bean.getSuccess());
                if (success && !TextUtils.isEmpty(mType) && "1".equals(mType)) {//提交成功
                    bean.setOrderNo(mOrderNo);
                    sendMessage(bean, ZsHandleMessage.REJECT_ADUIT_ORDER_SUCCESS);
                } else if (success && !"1".equals(mType)) {
                    bean.setOrderNo(mOrderNo);
                    sendMessage(bean, ZsHandleMessage.AGREE_ADUIT_ORDER_SUCCESS);
                } else if (!success && !TextUtils.isEmpty(mType) && "1".equals(mType)) {//提交失败
                    sendMessage(bean.getResponseMsg(), ZsHandleMessage.REJECT_ADUIT_ORDER_FAILD);
                } else if (!success && !"1".equals(mType)) {//提交失败
                    // The failed-agree path records statistics before choosing a message, so the
                    // failure is logged whatever reviewErrorCode holds.
                    String responseCode = bean.getResponseCode();
                    String title;
                    String source;
                    if (!fromHome) {
                        title = BaseApplication.getInstance().getString(R.string.zhuanshu_title_shenhe);
                        source = "CenterOrderListActivity";
                    } else {
                        title = BaseApplication.getInstance().getString(R.string.zhuanshu_title_shouye);
                        source = "MainActivity";
                    }
                    //统计
                    ExceptionUtils.setAuditPassExceptionData(title,
                            source, SuningUrl.getInstance().mAgreeWaitAduitOrderUrl, responseCode, fromHome);
                    String responseMsg = bean.getResponseMsg();
                    String reviewErrorCode = bean.getReviewErrorCode();
                    // Worked case: mType "2", success "false" and reviewErrorCode "icps07".
                    // Statistics are recorded, this branch is skipped, and the bean is sent with
                    // ADUIT_ORDER_ERROR. With mType "3" it goes out with ADUIT_BATCH_ORDER_ERROR,
                    // and with any other agree mType no message follows.
                    if (TextUtils.equals("OMSORDER17", reviewErrorCode)) {
                        sendMessage(responseMsg, ZsHandleMessage.AGREE_ADUIT_ORDER_ERROR);
                    } else if (TextUtils.equals("icps07", reviewErrorCode)) {
                        if (TextUtils.equals("2", mType)) {
                            sendMessage(bean, ZsHandleMessage.ADUIT_ORDER_ERROR);
                        } else if (TextUtils.equals("3", mType)) {
                            sendMessage(bean, ZsHandleMessage.ADUIT_BATCH_ORDER_ERROR);
                        }
                    } else {
                        sendMessage(responseMsg, ZsHandleMessage.AGREE_ADUIT_ORDER_FAILD);
                    }
                }
            } else {
                // An empty auditRsp string yields no bean, so only the mode's failure code is
                // sent, without payload.
                if (!TextUtils.isEmpty(mType) && "1".equals(mType)) {
                    sendEmptyMessage(ZsHandleMessage.REJECT_ADUIT_ORDER_FAILD);
                } else {
                    sendEmptyMessage(ZsHandleMessage.AGREE_ADUIT_ORDER_FAILD);
                }
            }
        } catch (Exception e) {
            // Covers JSON and Gson errors and any exception from reading the bean. The code sent
            // is always the agree failure, whatever mType is.
            CommonUtils.setExceptionData(getClass().getSimpleName(), e);
            sendEmptyMessage(ZsHandleMessage.AGREE_ADUIT_ORDER_FAILD);
        }
    }

    public String getmOrderNo() {
        return mOrderNo;
    }

    public void setmOrderNo(String mOrderNo) {
        this.mOrderNo = mOrderNo;
    }
}
