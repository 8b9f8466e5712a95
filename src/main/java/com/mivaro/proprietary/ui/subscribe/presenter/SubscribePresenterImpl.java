/*
 * Connects the subscribe screen to its model. It builds request fields from the view's input,
 * turns the submit button on once eleven characters are typed, and turns network results into view
 * updates. The constructor creates a DispatchHandler first, because the model needs it to report
 * results; the model and this presenter are given to the handler afterwards. On success the
 * handler saves the typed number for the logged-in user, and the view hears of completion only
 * when that save finishes. On failure it shows a toast and tells the view at once.
 */
package com.mivaro.proprietary.ui.subscribe.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.subscribe.model.SubscribeModelImpl;
import com.mivaro.proprietary.ui.subscribe.model.SubscribeModelInterface;
import com.mivaro.proprietary.ui.subscribe.view.SubscribeViewInterface;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class SubscribePresenterImpl implements SubscribePresenterInterface {

    private SubscribeViewInterface iViewInterface;
    private SubscribeModelInterface iModelInterface;
    private DispatchHandler handler;

    public SubscribePresenterImpl(SubscribeViewInterface iViewInterface, Context context) {
        this.iViewInterface = iViewInterface;
        handler = new DispatchHandler(context, iViewInterface);
        iModelInterface = new SubscribeModelImpl(context, handler);
        // Must run after the model exists; if either reference stayed null, the handler would skip
        // saving the number and report completion directly.
        handler.setModelInterface(iModelInterface);
        handler.setPresetnerInterface(this);
    }

    @Override
    public void searchLatestPhoneNum() {
        // The logged-in user is read from the "user" preference; with no stored user the empty
        // string is used as the key.
        iModelInterface.searchLatestInputphoneNum(ZSGlobleData.getInstance().mSharePref.getString("user", "")
                ,this);
    }


    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Checks length only: exactly 11 characters enables the button at full opacity, any
            // other length disables it at half opacity. Digit checks are left to judgePhoneNum.
            if (s.length() == 11) {
                iViewInterface.changeSubmitAlpha(true, 1.0f);
            } else {
                iViewInterface.changeSubmitAlpha(false, 0.5f);
            }
        }
    };

    @Override
    public boolean judgePhoneNum(String phoneNum) {
        // Delegates to the model, which uses StringUtils.checkingPhone.
        return iModelInterface.isPhoneAvailable(phoneNum);
    }


    @Override
    public void submitInfo(String state, String phone, String partNo, String invStatus,
                           String promotionPrice, String oriPrice, String productName, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("status", state);
        map.put("phoneNumber", phone);
        map.put("productCode", partNo);
        map.put("productName", productName);
        map.put("shopCode", type);
        //记录输入的手机号码
        handler.setPhonenum(phone);
        // Only status "2" adds stock status and prices. A price that StringUtils.isStrAllChinese
        // accepts is sent as an empty string instead of its text.
        if ("2".equals(state)) {
            map.put("invStatus", invStatus);
            if (!StringUtils.isStrAllChinese(promotionPrice)) {
                map.put("promotionPrice", promotionPrice);
            } else {
                map.put("promotionPrice", "");
            }
            if (!StringUtils.isStrAllChinese(oriPrice)) {
                map.put("originalPrice", oriPrice);
            } else {
                map.put("originalPrice", "");
            }
        }

        // The result arrives later as a message to DispatchHandler, not as a return value.
        iModelInterface.submit(map);
    }

    @Override
    public void notifyHasInputNumber(String inputNum) {
        iViewInterface.showLatestPhonenum(inputNum);
    }

    @Override
    public void saveOver(int resourceId) {
        // Always reports success. The resource id is the one picked in the handler, and is -1 when
        // the server code was not a digit string.
        iViewInterface.subscribeOver(true, resourceId);
    }

    @Override
    public TextWatcher getTextWatcher() {
        return textWatcher;
    }

    /**
     * Static nested class holding the context only through a weak reference; when the context has
     * been collected, toasts are skipped but view calls still happen.
     */
    static class DispatchHandler extends Handler {

        private final SubscribeViewInterface iViewInterface;
        WeakReference<Context> weakReference;
        SubscribePresenterInterface iPresenterInterface;
        SubscribeModelInterface iModelInterface;
        /**
         * Number from the latest submitInfo call, set before the request is sent so that the
         * success branch can save it.
         */
        String phoneNum;


        DispatchHandler(Context context, SubscribeViewInterface viewInterface) {
            weakReference = new WeakReference<>(context);
            iViewInterface = viewInterface;
        }

        void setModelInterface(SubscribeModelInterface modelInterface) {
            iModelInterface = modelInterface;
        }

        void setPresetnerInterface(SubscribePresenterInterface presentInterface) {
            iPresenterInterface = presentInterface;
        }

        void setPhonenum(String phone) {
            phoneNum = phone;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // request succeeded
                case ZsHandleMessage.SUBSCRIBE_SUCCESS:
                    // Worked cases for a String payload: "0" or "2" picks subscribe_success_0, and
                    // another digit string such as "3" picks subscribe_success_4. A non-String or
                    // non-digit payload leaves -1.
                    int resourceId = -1;
                    if (msg.obj instanceof String && TextUtils.isDigitsOnly(String.valueOf(msg.obj))) {
                        if ("0".equals(String.valueOf(msg.obj)) || "2".equals(String.valueOf(msg.obj))) {
                            resourceId = R.string.subscribe_success_0;
                        } else {
                            resourceId = R.string.subscribe_success_4;
                        }
                    }
                    // With no presenter the view is told directly. With no model or no recorded
                    // number, saveOver is called at once. Otherwise the number is saved first, and
                    // saveOver follows from the save task.
                    if (null == iPresenterInterface) {
                        iViewInterface.subscribeOver(true, resourceId);
                    } else {
                        if (null == iModelInterface || TextUtils.isEmpty(phoneNum)) {
                            iPresenterInterface.saveOver(resourceId);
                        } else {
                            iModelInterface.saveInputPhonenum(ZSGlobleData.getInstance().mSharePref.getString("user", ""),
                                    phoneNum, iPresenterInterface, resourceId);
                        }
                    }
                    break;
                // request failed
                case ZsHandleMessage.SUBSCRIBE_FAILURE:
                    // Codes "1", "4" and "5" show the fixed failure text, and "4" also refreshes
                    // the favour layout. Any other string payload is shown as the toast text
                    // itself, and a non-string payload shows the generic failure text.
                    if (msg.obj instanceof String) {
                        if (TextUtils.isDigitsOnly(String.valueOf(msg.obj)) &&
                                ("1".equals(String.valueOf(msg.obj)) || "4".equals(String.valueOf(msg.obj)) || "5".equals(String.valueOf(msg.obj)))) {
                            if (weakReference.get() != null) {
                                ToastUtils.show(weakReference.get(), R.string.subscribe_failure_1);
                            }
                            if ("4".equals(String.valueOf(msg.obj))) {
                                iViewInterface.updateFavorLayout();
                            }
                        } else {
                            if (weakReference.get() != null) {
                                ToastUtils.show(weakReference.get(), String.valueOf(msg.obj));
                            }
                        }
                    } else {
                        if (weakReference.get() != null) {
                            ToastUtils.show(weakReference.get(), R.string.subscribe_failure);
                        }
                    }
                    // Reached on every failure path, after any toast, so the view always learns
                    // the submit ended unsuccessfully.
                    iViewInterface.subscribeOver(false, -1);
                    break;
            }
        }
    }
}
