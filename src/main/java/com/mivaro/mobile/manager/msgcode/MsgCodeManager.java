/*
 * Routes message-code error codes to IMsgCode handlers held by one lazily created shared instance.
 * Handlers are added with registerMsgCode, and isMsgCode asks whether any of them claims a code.
 * showMsgCodeDialog hands the code to every handler and remembers the caller's listener.
 * setMsgCodeResult then reports to that listener once and forgets it.
 */
package com.mivaro.mobile.manager.msgcode;

import android.app.Activity;

import java.util.ArrayList;

/**
 * 动态码管理类
 */
public class MsgCodeManager {
    private static volatile MsgCodeManager mInstance;
    private ArrayList<IMsgCode> mIMsgCodeList = new ArrayList<IMsgCode>();
    private IMsgCodeListener mIMsgCodeListener;

    private MsgCodeManager() {
    }

    /**
     * Double-checked locking; the volatile field lets later calls skip the lock once the instance
     * exists.
     */
    public static MsgCodeManager getInstance(){
        if (mInstance == null){// double check
            synchronized (MsgCodeManager.class) {
                if (mInstance == null){
                    mInstance = new MsgCodeManager();
                }
            }
        }
        return mInstance;
    }
    
    /*
     * 当前错误码是否存在于已注册的动态码的错误码列表中
     */
    public boolean isMsgCode(String code) {
        if (mIMsgCodeList.size() > 0) {
            for (IMsgCode msgCode : mIMsgCodeList) {
                if (msgCode.isMsgCode(code)) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /*
     * 显示动态码弹出框，交给每个已注册的动态码个体处理
     */
    public void showMsgCodeDialog(Activity activity, String code,
            IMsgCodeListener iMsgCodeListener) {
        // Only the latest listener is kept, so a second call before a result replaces the first
        // one.
        this.mIMsgCodeListener = iMsgCodeListener;
        if (mIMsgCodeList.size() > 0) {
            for (IMsgCode msgCode : mIMsgCodeList) {
                msgCode.showMsgCodeDialog(activity, code);
            }
        }
    }
    
    /*
     * 注册动态码录入框（需要手动把动态码个体加入到列表中，重复注册会被忽略）
     */
    public void registerMsgCode(IMsgCode msgCode) {
        if (msgCode != null && !mIMsgCodeList.contains(msgCode))
            mIMsgCodeList.add(msgCode);
    }
    
    /*
     * 动态码完成后，返回动态码输入情况
     */
    public void setMsgCodeResult(boolean isSuccess) {
        if (mIMsgCodeListener != null) {
            mIMsgCodeListener.displyResult(isSuccess);
        }
        mIMsgCodeListener = null;
    }
}
