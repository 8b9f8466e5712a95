/*
 * Remittance payment presenter: it sends the pay request and the bank-list query through the model
 * and reacts on one Handler to four message codes. The Handler belongs to the thread that builds
 * the presenter and is given to the model at construction. A failure shows a toast. A pay success
 * posts an order-update event and opens the success screen. A bank-list success caches the raw
 * JSON and refreshes the view's bank adapter. Call recycleMessage when the view goes away, so that
 * queued messages are dropped instead of reaching a dead view.
 */
package com.mivaro.proprietary.ui.order.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.order.RemittanceBank;
import com.mivaro.proprietary.common.utils.GsonUtil;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.order.OrderSuccessActivity;
import com.mivaro.proprietary.ui.order.model.IRemittanceModel;
import com.mivaro.proprietary.ui.order.model.RemittanceModelImpl;
import com.mivaro.proprietary.ui.order.view.IRemittanceChannelView;
import com.mivaro.proprietary.ui.orderlist.event.UpdateOrderMessageEvent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 汇款支付实现类
 *
 */
public class RemittancePresenterImpl implements IRemittancePresenter {

    /**
     * Comes from the view's getMyContext and is used for string resources, toasts and building the
     * success Intent.
     */
    private final Context mContext;
    private IRemittanceChannelView remittanceChannelView;
    private IRemittanceModel remittanceModel;
    /**
     * Holds the text of the last toast shown. Each failure message overwrites it.
     */
    private String errorMsg;
    // 异步线程消息处理
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Each branch needs a String in msg.obj before it trusts the payload. A non-String obj
            // takes the fallback path, or does nothing in the pay-success case.
            switch (msg.what) {
                case ZsHandleMessage.REMIT_PAY_FAILURE:
                    // 汇款支付跳转失败
                    if (msg.obj instanceof String) {
                        // A String payload is shown as the error text. Anything else, null
                        // included, falls back to the remit_failure_msg resource.
                        errorMsg = (String) msg.obj;
                    } else {
                        errorMsg = mContext.getString(R.string.remit_failure_msg);
                    }
                    // The application context is used for the toast, so the toast does not depend
                    // on the screen's context.
                    ToastUtils.show(mContext.getApplicationContext(), errorMsg);
                    break;
                case ZsHandleMessage.REMIT_PAY_SUCCESS:
                    // 跳转汇款支付成功页面
                    if (msg.obj instanceof String) {
                        // The payload is the order number string, and the source page is read from
                        // the view at this moment. Nothing opens when obj is not a String.
                        jumpToRemitPaySuccessPage((String) msg.obj, remittanceChannelView.getPageFrom());
                    }
                    break;
                case ZsHandleMessage.REMIT_BANK_FAILURE:
                    // 获取汇款银行失败
                    if (msg.obj instanceof String) {
                        errorMsg = (String) msg.obj;
                    } else {
                        errorMsg = mContext.getString(R.string.remit_bank_msg);
                    }
                    ToastUtils.show(mContext.getApplicationContext(), errorMsg);
                    // The progress view is closed in the two bank branches only. Pay results leave
                    // it as it is.
                    remittanceChannelView.closePorgress();
                    break;
                case ZsHandleMessage.REMIT_BANK_SUCCESS:
                    // 获取汇款银行成功
                    if (msg.obj instanceof String) {
                        String result = (String) msg.obj;
                        // The same JSON string is parsed here and also stored raw by
                        // notifyRemitBank.
                        RemittanceBank remittanceBank = GsonUtil.gsonToBean(result, RemittanceBank.class);
                        notifyRemitBank(result, remittanceBank);
                    }
                    // The progress view closes even when the payload was not a String, so the
                    // spinner never stays up.
                    remittanceChannelView.closePorgress();
                    break;
                default:
                    break;
            }
            // Returning true marks the message as handled, so the Handler's own handleMessage is
            // skipped.
            return true;
        }
    });

    /**
     * Order matters: the view must be set before its context is read, and the model is built last
     * because it needs both mContext and mHandler.
     */
    public RemittancePresenterImpl(IRemittanceChannelView remittanceChannelView) {
        this.remittanceChannelView = remittanceChannelView;
        this.mContext = remittanceChannelView.getMyContext();
        this.remittanceModel = new RemittanceModelImpl(mContext, mHandler);
    }

    @Override
    public void remitPayRequest(String orderNos, String phoneNum) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("gcOrderNos", orderNos);
        params.put("phoneNum", phoneNum);
        // The version and callback values are fixed. Only the order numbers and the phone number
        // vary per call.
        params.put("version", "1.0");
        params.put("callback", "remitPay");
        remittanceModel.goToRemitPay(params);
    }

    // 获取汇款银行列表
    @Override
    public void queryRemittanceBank() {
        remittanceModel.queryRemittanceBank();
    }

    /**
     * 销毁handler
     */
    @Override
    public void recycleMessage() {
        // removeCallbacksAndMessages(null) clears every pending message and Runnable for this
        // Handler, not just one code.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 获取汇款银行列表后保存,同时更新列表
     *
     * @param result
     * @param remittanceBank
     */
    private void notifyRemitBank(String result, RemittanceBank remittanceBank) {
        // The raw response is saved under "remit_bank" before the adapter is updated, so the cache
        // holds the full JSON and not the parsed list.
        ZSGlobleData.getInstance().mSharePref.setString("remit_bank", result);
        // The adapter's list is replaced and then notifyDataSetChanged redraws it. Without that
        // call the screen would keep the old rows.
        remittanceChannelView.getRemitBankAdapter().setBankList(remittanceBank.getBankList());
        remittanceChannelView.getRemitBankAdapter().notifyDataSetChanged();
    }

    /**
     * 跳转汇款支付成功页面
     *
     * @param ordreNo         汇款成功页面显示的订单号
     * @param intentFromWhere 从哪个页面 跳转
     */
    @Override
    public void jumpToRemitPaySuccessPage(String ordreNo, String intentFromWhere) {
        // The event is posted before any branch, so it goes out even when intentFromWhere matches
        // none of the three sources and no screen opens.
        EventBus.getDefault().post(new UpdateOrderMessageEvent(ordreNo, 2));
        Intent successIntent = new Intent(mContext, OrderSuccessActivity.class);
        successIntent.putExtra("extra_from_page", intentFromWhere);
        if ("detail".equals(intentFromWhere)) {
            // 返回到订单详情页面
            successIntent.putExtra("extra_order_no", ordreNo);
            successIntent.putExtra("orderNum", 1);
            remittanceChannelView.jumpToRemitSuccessPage(successIntent, 0);
        } else if ("wait".equals(intentFromWhere)) {
            // 从待付款列表进入
            String[] orders = ordreNo.split(",");
            if (orders.length > 1) {
                successIntent.putExtra("extra_order_no", orders[0]);
            } else {
                successIntent.putExtra("extra_order_no", ordreNo);
            }
            successIntent.putExtra("orderNum", orders.length);
            remittanceChannelView.jumpToRemitSuccessPage(successIntent, 1);
        } else if ("order".equals(intentFromWhere)) {
            // 从提交订单页面进入
            successIntent.putExtra("orderNum", 1);
            successIntent.putExtra("extra_order_no", ordreNo);
            // The "order" source passes 1 to the view, the same as "wait". "detail" passes 0.
            remittanceChannelView.jumpToRemitSuccessPage(successIntent, 1);
        }
    }

}
