/*
 * Drives the address-management screen. The constructor takes the Context from the view and builds
 * an AddressManageModel around this class's Handler, so request replies and the letter-index
 * messages meet in one callback. That callback closes the progress indicator and then, by message
 * type, updates the view or shows dialogs. The letter helpers derive index letters from receiver
 * names, and showLetter routes through the same Handler, which shows a letter and queues its hide.
 * recycleMessage empties that queue.
 */
package com.mivaro.proprietary.ui.address.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.order.AddressBean;
import com.mivaro.proprietary.common.model.order.OrderErrorDto;
import com.mivaro.proprietary.common.model.order.ShowOrderBean;
import com.mivaro.proprietary.ui.address.model.AddressManageModel;
import com.mivaro.proprietary.ui.address.model.IAddressManageModel;
import com.mivaro.proprietary.ui.address.view.IAddressManageView;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressManagePresenterImpl implements IAddressManagePresenter {

    private static final boolean IS_SHOW_ALL_WORDS = false;
    private Context mContext;
    private IAddressManageView mAddressManageView;
    private IAddressManageModel mAddressManageModel;
    /**
     * Built without a Looper argument, so it binds to the Looper of the thread constructing the
     * presenter; that thread must have one, and every case below runs on it. Field initializers
     * run before the constructor body, so this exists when it is handed to the model.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {

            // Runs for every message, the letter show and hide ones included, so any of them
            // dismisses the progress indicator.
            mAddressManageView.closePorgress();
            switch (message.what) {
                case ZsHandleMessage.QUERY_ADDRESS_SUCCESS:
                    if (message.obj instanceof ShowOrderBean) {
                        ((ShowOrderBean) message.obj).getCommodityVO();
                    }
                    break;
                // 订单错误信息界面
                case ZsHandleMessage.QUERY_ADDRESS_FAILURE:
                    String errorMsg = mContext.getString(R.string.network_exception);
                    if (message.obj instanceof OrderErrorDto) {
                        final OrderErrorDto oed = (OrderErrorDto) message.obj;
                        String msg = "";
                        msg = oed.getErrorMessage();
                        // The switch is read on each failure, defaulting to false; only when it is
                        // on and the code is "csmaself01" is the server text replaced by the local
                        // address error text plus the code.
                        boolean factorySendSwitchV2 = ZSGlobleData.getInstance().getmSharePref().getBoolean("factorySendSwitchV2", false);
                        if (factorySendSwitchV2 && TextUtils.equals(oed.getErrorCode(), "csmaself01")) {
                            msg = mContext.getString(R.string.address_error_msg) + oed.getErrorCode();
                        }
                        // Two-button dialog listing the product errors; the first button returns
                        // to the cart, the second only closes.
                        DialogManager.showListDialog(mContext, msg, mContext.getString(R.string.return_shop_cart), mContext.getString(R.string.close), oed.getProductInfoErrorList(),
                                new DialogManager.YesOrNoDialogListener() {

                                    @Override
                                    public void selectYes() {
                                        // MainActivity is opened with tabPosition 3, then the
                                        // address page is finished so it is not left in the back
                                        // stack.
                                        Intent intent = new Intent(mContext, MainActivity.class);
                                        intent.putExtra("tabPosition", 3);
                                        mContext.startActivity(intent);
                                        mAddressManageView.finishPage();
                                    }

                                    @Override
                                    public void selectNo() {
                                    }
                                });
                    } else if (message.obj instanceof String) {

                        String errorStr = (String) message.obj;
                        DialogManager.showOneButtonAlertMessageDialog(mContext, errorStr, R.string.pub_confirm, null);
                    } else {
                        DialogManager.showOneButtonAlertMessageDialog(mContext, errorMsg, R.string.pub_confirm, null);
                    }

                    break;
                case ZsHandleMessage.REQUEST_ORDER_SUCCESS:
                    if (message.obj instanceof ShowOrderBean) {
                        ShowOrderBean showOrderBean = (ShowOrderBean) message.obj;
                        String code = null;
                        String msg = null;
                        // code and msg stay null when the reply has no self-take result, and are
                        // passed on as null.
                        if (showOrderBean.getSelfTakeRespDto() != null) {
                            code = showOrderBean.getSelfTakeRespDto().getCode();
                            msg = showOrderBean.getSelfTakeRespDto().getMsg();
                        }
                        // The adapter is chosen using isShowAnchor's result and the
                        // permanent-address flag, and gets the commodity data before
                        // showAddressListView runs on the next line.
                        mAddressManageView.geAddressAdapter(mAddressManageView.isShowAnchor(showOrderBean.getDeliveryVO(), showOrderBean.getDeliveryVO().getAddressFlag(), showOrderBean.isPermanentAddressFlag()), showOrderBean.isPermanentAddressFlag()).
                                setOrderCommodityBean(showOrderBean.getCommodityVO());
                        mAddressManageView.showAddressListView(showOrderBean.getDeliveryVO(), showOrderBean.getSelfTakeFlag(), code, msg, showOrderBean.isPermanentAddressFlag());
                    }
                    break;
                // 隐藏滚动的字母
                case ZsHandleMessage.ADDRESS_AUTHOR_TIP_HIDE:
                    mAddressManageView.showLetterView("", false);
                    break;
                // 显示悬浮的字母
                case ZsHandleMessage.ADDRESS_AUTHOR_TIP_SHOW:
                    if (message.obj instanceof String) {
                        String letter = (String) message.obj;
                        mAddressManageView.showLetterView(letter, true);
                        handler.removeMessages(327765);
                        // Each letter shown queues a hide 600 ms later, after removeMessages drops
                        // any queued messages whose what is 327765.
                        handler.sendEmptyMessageDelayed(ZsHandleMessage.ADDRESS_AUTHOR_TIP_HIDE, 600);
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    /**
     * The view must already return its Context from getMyContext, since the model keeps the value
     * read here.
     */
    public AddressManagePresenterImpl(IAddressManageView iAddressManageView) {
        this.mAddressManageView = iAddressManageView;
        mContext = iAddressManageView.getMyContext();
        mAddressManageModel = new AddressManageModel(mContext, handler);

    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * 调用到网络请求方法获取ShowOrderBean数据
     */
    @Override
    public void requestAddressListFromNet() {
        HashMap<String, String> paramsMap = new HashMap<>();
        // The JSONP callback name and version "4" are fixed for every list request.
        paramsMap.put("callback", "_jsonpxhyn4juqlyd2huxr");
        paramsMap.put("version", "4");
        if (getIsHelpBuy()) {// 2-被代购 1-正常购买
            paramsMap.put("purchaseMethod","2");
            paramsMap.put("companyNo", getSonCompanyNo());
        } else {
            paramsMap.put("purchaseMethod", "1");
            paramsMap.put("companyNo","");
        }
        mAddressManageModel.requestAddressListData(paramsMap);
    }

    /**
     * 是否为代购订单
     */
    private boolean getIsHelpBuy() {
        return mAddressManageView.getIsHelpBuy();
    }

    private String getSonCompanyNo() {
        return mAddressManageView.getSonCompanyNo();
    }

    /**
     * 清除handler中的消息
     */
    @Override
    public void recycleMessage() {
        // A null token removes every queued message and callback, a pending letter hide included,
        // so nothing already queued reaches the view afterwards.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void queryAddress(Map<String, String> paramsMap) {
        mAddressManageModel.queryAddress(paramsMap);
    }

    @Override
    public void addNewAddress(Map<String, String> paramsMap) {

    }

    @Override
    public void moreAddAddress(HashMap<String, String> paramsMap) {

    }

    @Override
    public void moreEditAddress(HashMap<String, String> paramsMap) {

    }

    @Override
    public void editCurrentAddress(Map<String, String> paramsMap) {

    }

    @Override
    public void deleteCurrentAddress(String id) {

    }

    @Override
    public void deletePersonalCenterAddress(String addressId) {

    }

      /*
       以下是滑动字母列表
        */

    /**
     * 获取字母排序的数组
     */
    public String[] getSlideIndexArray(List<AddressBean> addressBeanList) {
        // Collects the distinct first letters of the receivers' upper names in order of first
        // appearance, with no sorting. Any first character outside A–Z, lowercase included, folds
        // into one '#', and empty names are skipped. For example, LI, ZHANG, 8A, LIU and an empty
        // name give [L, Z, #]. A null or empty list returns an empty array.
        List<Character> letterList = new ArrayList<>();
        if (addressBeanList != null && !addressBeanList.isEmpty()) {
            for (AddressBean bean : addressBeanList) {
                String pinYin = bean.getFirstReceiverUpperName();
                if (!TextUtils.isEmpty(pinYin) && pinYin.length() > 0) {
                    char firstLetter = pinYin.charAt(0);
                    if (firstLetter >= 'A' && firstLetter <= 'Z') {
                        // contains is a linear scan, but the list never exceeds 27 entries: 26
                        // letters plus '#'.
                        if (!letterList.contains(firstLetter)) {
                            letterList.add(firstLetter);
                        }
                    } else {
                        if (!letterList.contains('#')) {
                            letterList.add('#');
                        }
                    }
                }
            }
            int length = letterList.size();
            String[] stringArray = new String[length];
            for (int ii = 0; ii < length; ii++) {
                stringArray[ii] = String.valueOf(letterList.get(ii));
            }
            return stringArray;
        }
        return new String[0];
    }

    /**
     * Returns one letter per bean with a non-empty name, keeping duplicates and applying the same
     * A–Z or '#' rule. For LI, ZHANG, 8A, LIU and an empty name it gives [L, Z, #, L]. The list
     * argument is not null-checked, so null throws in the loop.
     */
    public List<Character> getLetterList(List<AddressBean> addressBeanList) {
        List<Character> letterList = new ArrayList<>();
        for (AddressBean bean : addressBeanList) {
            String pinYin = bean.getFirstReceiverUpperName();
            if (!TextUtils.isEmpty(pinYin) && pinYin.length() > 0) {
                char firstLetter = pinYin.charAt(0);
                if (firstLetter >= 'A' && firstLetter <= 'Z') {
                    letterList.add(firstLetter);
                } else {
                    letterList.add('#');
                }
            }
        }
        return letterList;
    }

    /**
     * 显示滑动的字母
     */
    public void showLetter(String letter) {
        // 显示当前点击的字母
        Message msgShow = handler.obtainMessage();
        // Posting through the handler instead of calling the view puts the display, and its timed
        // hide, on the handler's thread.
        msgShow.what = ZsHandleMessage.ADDRESS_AUTHOR_TIP_SHOW;
        msgShow.obj = letter;
        handler.sendMessage(msgShow);
    }
}
