/*
 * Singleton around HwCaasServiceManager for starting screen sharing. initCaasKit initialises the
 * service once, passing 2 and mCallBack. When initSuccess delivers a handler, the handler is
 * configured and asked whether screen-sharing contacts exist, and that answer goes to the
 * OnShareInitListener. shareScreen then sends event 2 only when both a handler and such contacts
 * are present. caasKitRelease releases the manager, and the handler is dropped later in
 * releaseSuccess.
 */
package com.mivaro.mobile.huawei.caas;

import android.app.Application;

import com.huawei.caas.caasservice.HwCaasHandler;
import com.huawei.caas.caasservice.HwCaasServiceCallBack;
import com.huawei.caas.caasservice.HwCaasServiceManager;
import com.huawei.caas.caasservice.HwCaasUtils;
import com.huawei.caas.caasservice.HwCallStateCallBack;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

/**
 * 屏幕共享
 */
public class ShareCaasScreenHelper {
    private static final String TAG = "ShareCaasScreenHelper";
    private static ShareCaasScreenHelper sCaasKitHelper;
    private HwCaasServiceManager mHwCaasServiceManager;
    private HwCaasHandler mHwCaasHandler;
    /**
     * Set as soon as init is requested. A repeated initCaasKit, even after initFail, therefore
     * does nothing until caasKitRelease resets it.
     */
    private boolean mIsCaasKitInit;
    /**
     * Filled in initSuccess from hasCaaSContacts; shareScreen sends nothing while it is false.
     */
    private boolean mIsHasCaaSContacts = false;
    private OnShareInitListener mOnShareInitListener;

    private ShareCaasScreenHelper() {
    }

    public static ShareCaasScreenHelper getInstance() {
        if (null == sCaasKitHelper) {
            synchronized (ShareCaasScreenHelper.class) {
                if (null == sCaasKitHelper) {
                    sCaasKitHelper = new ShareCaasScreenHelper();
                }
            }
        }
        return sCaasKitHelper;
    }

    /**
     * 初始化Caas
     */
    public void initCaasKit(Application application) {
        SuningLog.e(TAG, " initCaasKit mIsCaasKitInit = " + mIsCaasKitInit);
        if (!mIsCaasKitInit) {
            //caas能力初始化
            mHwCaasServiceManager = HwCaasServiceManager.init();
            mHwCaasServiceManager.initHandler(application, 2, mCallBack);
            mIsCaasKitInit = true;
        }
    }

    /**
     * 发起屏幕共享
     */
    public void shareScreen() {
        SuningLog.e(TAG, " shareScreen ");
        // With no handler (before initSuccess or after releaseSuccess), only a failure is logged.
        // With a handler but no contacts, only the contacts flag is logged and nothing is sent.
        if (null != mHwCaasHandler) {
            SuningLog.e(TAG, "isHasCaaSContacts: " + mIsHasCaaSContacts);
            if (mIsHasCaaSContacts) {
                // The result of sendEventToCaasService is only logged.
                SuningLog.e(TAG, "sendEventToCaasService: " + mHwCaasHandler.sendEventToCaasService(2));
            }
        } else {
            SuningLog.e(TAG, "shareScreen fail ");
        }
    }

    /**
     * Unlike releaseShareKit in the message helper, this keeps the listener registered, so it
     * receives the next init result without being set again.
     */
    public void caasKitRelease() {
        SuningLog.e(TAG, " caasKitRelease ");
        if (mIsCaasKitInit) {
            //caas能力释放
            if (mHwCaasServiceManager != null) {
                mHwCaasServiceManager.release();
                mHwCaasServiceManager = null;
            }
            mIsCaasKitInit = false;
        }
    }

    public void setOnShareInitListener(OnShareInitListener listener) {
        mOnShareInitListener = listener;
    }

    /**
     * Handed to the handler in initSuccess; it only logs each call state.
     */
    private HwCallStateCallBack mCallStateCallBack = new HwCallStateCallBack() {

        /**
         * 通话状态回调
         *
         * @param state 通话状态
         */
        @Override
        public void notifyCallState(HwCaasUtils.CallState state) {
            SuningLog.e(TAG, "callState: " + state);
        }
    };

    private HwCaasServiceCallBack mCallBack = new HwCaasServiceCallBack() {

        /**
         * 分享能力接入成功
         * @param hwCaasHandler 服务接口的handler
         */
        @Override
        public void initSuccess(HwCaasHandler hwCaasHandler) {
            //进行caas能力初始化
            SuningLog.e(TAG, "initSuccess: ");
            // A null handler is reported as a failure and leaves mHwCaasHandler unchanged.
            if (hwCaasHandler == null) {
                SuningLog.e(TAG, "initSuccess: fail handler is null ");
                if (mOnShareInitListener != null) {
                    mOnShareInitListener.onShareInit(false);
                }
                return;
            }
            mHwCaasHandler = hwCaasHandler;
            if (mHwCaasHandler != null) {
                //设置接出方后台APP名称
                mHwCaasHandler.setCallerAppName("示例商城");
                //设置无穿戴设备场景的通讯录视图样式
                mHwCaasHandler.setContactViewStyle(HwCaasUtils.ContactsViewStyle.FULL_SCREEN);
                //设置通话状态通知接口
                mHwCaasHandler.setCallStateCallBack(mCallStateCallBack);
                //判断是否有CaaS共享通讯录
                mIsHasCaaSContacts = mHwCaasHandler.hasCaaSContacts(HwCaasUtils.ContactsType.SCREEN_SHARING_CONTACTS);
                SuningLog.e(TAG, "mIsHasCaaSContacts = " + mIsHasCaaSContacts);

                // The listener gets the contacts flag rather than plain success, so a working
                // handler with no screen-sharing contacts reports false.
                if (mOnShareInitListener != null) {
                    mOnShareInitListener.onShareInit(mIsHasCaaSContacts);
                }
            }
        }

        /**
         * 分享能力接入失败
         */
        @Override
        public void initFail(int resultCode) {
            SuningLog.e(TAG, "initFail retCode: " + resultCode);
            if (mOnShareInitListener != null) {
                mOnShareInitListener.onShareInit(false);
            }
        }

        /**
         * 分享能力释放成功
         */
        @Override
        public void releaseSuccess() {
            SuningLog.e(TAG, "releaseSuccess: ");
            // After this, shareScreen only logs a failure until a new initSuccess arrives.
            mHwCaasHandler = null;
        }

    };

}
