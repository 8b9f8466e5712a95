/*
 * Presenter that saves a contact phone number. saveSettingPhoneNum passes the entered and
 * confirmed numbers to the model, which holds this presenter's Handler. On the success code the
 * view is told to go back to the submit-order screen. On the failure code a toast is shown.
 * recycleHandler drops any queued messages.
 */
package com.mivaro.proprietary.ui.order.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.order.model.SettingPhoneNumModelImpl;
import com.mivaro.proprietary.ui.order.view.ISettingPhoneNumView;

import java.util.HashMap;

/**
 * 联系人手机号设置Presenter实现类
 *
 */
public class SettingPhoneNumPresenterImpl implements ISettingPhoneNumPresenter {

    private ISettingPhoneNumView settingPhoneNumView;
    private final SettingPhoneNumModelImpl settingPhoneNumModel;
    private Context mCotext;
    //异步线程消息处理
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case ZsHandleMessage.SETTING_PHONE_NUM_SUCCESS:
                    settingPhoneNumView.returnToSubmitOrder();
                    break;
                case ZsHandleMessage.SETTING_PHONE_NUM_FAILD:
                    // The failure toast always uses the fixed setting_phone_num_failed resource
                    // and ignores msg.obj.
                    ToastUtils.show(mCotext, R.string.setting_phone_num_failed);
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler's own handleMessage run after this callback, unlike
            // the other presenters, which return true.
            return false;
        }
    });

    public SettingPhoneNumPresenterImpl(ISettingPhoneNumView view) {
        this.settingPhoneNumView = view;
        mCotext = view.getMyContext();
        settingPhoneNumModel = new SettingPhoneNumModelImpl(mCotext, mHandler);
    }

    @Override
    public void saveSettingPhoneNum(String settingPhoneNum, String confirmPhoneNum) {
        // The two numbers are sent without being compared to each other here.
        HashMap<String, String> params = new HashMap<>();
        params.put("phoneNo", settingPhoneNum);
        params.put("confirmPhoneNo", confirmPhoneNum);
        settingPhoneNumModel.saveSettingPhoneNumFromNet(params);
    }

    @Override
    public void recycleHandler() {
        if (mHandler != null) {
            // Clears all pending callbacks and messages on this Handler, so no result arrives
            // after teardown.
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
