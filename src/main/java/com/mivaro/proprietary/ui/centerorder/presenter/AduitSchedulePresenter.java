/*
 * Queries the audit progress of one order over the network and hands the result to a view.
 * queryAduitScheduleFromNet builds the request parameters and passes them to a CenterModelImpl.
 * That model was built with this presenter's Handler, so the reply comes back as a Message on that
 * Handler. The Handler passes an AuditScheduleInfoBean to updateAduitData on success and passes
 * the text of any other message to showErrorView. recycleMessage drops pending messages and
 * belongs with the view's teardown.
 */
package com.mivaro.proprietary.ui.centerorder.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import com.mivaro.proprietary.common.config.ZsHandleMessage;

import com.mivaro.proprietary.common.model.centerorder.AuditScheduleInfoBean;
import com.mivaro.proprietary.ui.centerorder.model.CenterModelImpl;
import com.mivaro.proprietary.ui.centerorder.model.ICenterModel;
import com.mivaro.proprietary.ui.centerorder.view.IAduitView;

import java.util.HashMap;
import java.util.Map;

/**
 *@description：(变更流转业务处理)
 */
public class AduitSchedulePresenter{
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case ZsHandleMessage.ADUIT_SCHEDULE_SUCCESS:// 查询审核进度成功

                    // A success message whose obj is not an AuditScheduleInfoBean is dropped
                    // without touching the view.
                    if(msg.obj instanceof AuditScheduleInfoBean){
                        AuditScheduleInfoBean mResultBean = (AuditScheduleInfoBean) msg.obj;
                        mAduitView.updateAduitData(mResultBean);
                    }
                    break;

                default:
                    String serverMsg = (String) msg.obj;
                    mAduitView.showErrorView(serverMsg);
                    break;
            }
            return true;
        }
    });

    private IAduitView mAduitView;
    private Context mContext;
    private ICenterModel centerModel;

    /**
     * 构造方法
     * @param mCallView
     * @param mContext
     */
    public AduitSchedulePresenter(IAduitView mCallView, Context mContext){
        this.mAduitView = mCallView;
        this.mContext = mContext;
        // Field initialisers run before the constructor body, so mHandler already exists when it
        // is handed to the model here.
        centerModel = new CenterModelImpl(mContext, mHandler);
    }

    /**
     * （变更流转）
     * @param gcOrderNo 国采单号
     */
    public void queryAduitScheduleFromNet(String gcOrderNo){
        Map<String,String> param = new HashMap<>();
        param.put("gcOrderNo",gcOrderNo);
        // The current time in milliseconds is sent as "_", so the parameter value differs on each
        // call.
        param.put("_",String.valueOf(System.currentTimeMillis()));
        centerModel.queryAduitSchedule(param);
    }


    /**
     * 释放handler
     */
    public void recycleMessage(){
        // 释放handler，防止activity的内存泄露
        if (mHandler != null) {
            // A null token removes every pending callback and message on this Handler, so no reply
            // reaches mAduitView afterwards.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

}
