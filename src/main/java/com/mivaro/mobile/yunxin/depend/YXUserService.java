package com.mivaro.mobile.yunxin.depend;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.mivaro.service.ebuy.service.base.event.MessageEvent;
import com.mivaro.service.ebuy.service.user.model.UserInfo;

import java.util.HashMap;

/**
 * Description: 用户服务信息
 */

public class YXUserService {

    private static YXUserService userService;
    private BaseApplication application;
    private boolean isLogin;
    private String custNum;
    private String headImageUrl;
    private String userName;
    private String gender;
    private String partName;
    private String nickName;
    private String logonId;
    private String logonIdTM;
    private String mobileNum;
    private String email;
    private String custLevelNum;
    private UserInfo userInfo;

    /**
     * This is a lazily created process-wide instance. Synchronization keeps concurrent first calls
     * from building two.
     */
    public static synchronized YXUserService getInstance() {
        if (userService == null) {
            userService = new YXUserService();
        }
        return userService;
    }

    /**
     * 初始应用门面
     *
     * @param app
     */
    public void initApplication(BaseApplication app) {
        this.application = app;
    }

    public BaseApplication getApplication() {
        return application;
    }

    /**
     * This is only changed through setLogin.
     */
    public boolean isLogin() {
        SuningLog.i("YXUserService--1", "" + isLogin);
        return isLogin;
    }

    public boolean isSupperVIP() {
        return false;
    }

    public String getUserAccount() {
        return "";
    }

    /**
     * This is the same value as getUserId(). It is null until setParams has run.
     */
    public String getCustNum() {
        return getUserId();
    }

    /**
     * 查询登录用户信息
     *
     * @param listener
     */
    public void queryUserInfo(GetUserInfoResultListener listener) {
        // The listener is called synchronously and always through onSuccess. It receives null if
        // initApplication has not been called. onFailed is never invoked here.
        listener.onSuccess(getUserInfo());
    }

    public HashMap getUserInfo() {
        // No map is built until an application has been set.
        if (application == null) {
            SuningLog.i("YXUserService--13", "application==null");
            return null;
        }
        SuningLog.i("YXUserService--10", custNum);
        return getYXUserInfo();
    }

    /**
     * 获取用户编号
     *
     * @return 用户编号
     */
    public String getUserId() {
        return custNum;
    }

    /**
     * 云信未读消息刷新事件
     *
     * @param messageEvent 事件
     */
    public void updateMessage(MessageEvent messageEvent) {
        // A null event is dropped. Otherwise the event is logged and then posted to the event bus.
        if (messageEvent != null) {
            SuningLog.i("YXUserService--14", "" + messageEvent.messageType);
            SuningLog.i("YXUserService--15", !TextUtils.isEmpty(messageEvent.numText) ? messageEvent.numText : "");
            EventBusProvider.postEvent(messageEvent);
        }
    }

    /**
     * 获取用户经度，固定返回0
     */
    public Double getLongitude() {
        return 0d;
    }

    /**
     * 获取用户纬度，固定返回0
     */
    public Double getLatitude() {
        return 0d;
    }

    /**
     * 设置应用来源，空实现
     */
    public void serSourceFrom(String from) {

    }

    /**
     * 跳转登录操作，空实现
     *
     * @param loginResultListener listener
     */
    public void goToLogin(Object object, LoginResultListener loginResultListener) {

    }

    /**
     * Logging out clears only userInfo. The string fields copied by setParams keep their last
     * values.
     */
    public void setLogin(boolean isLogin) {
        this.isLogin = isLogin;
        if (!isLogin) {
            userInfo = null;
        }
    }

    public void setParams(UserInfo userInfo) {
        // A null argument leaves the previous values in place. Empty fields are stored as "", so
        // after setParams no map value is null.
        if (userInfo != null) {
            this.custNum = TextUtils.isEmpty(userInfo.custNum) ? "" : userInfo.custNum;
            this.headImageUrl = TextUtils.isEmpty(userInfo.headImageUrl) ? "" : userInfo.headImageUrl;
            this.userName = TextUtils.isEmpty(userInfo.userName) ? "" : userInfo.userName;
            this.gender = TextUtils.isEmpty(userInfo.gender) ? "" : userInfo.gender;
            this.partName = TextUtils.isEmpty(userInfo.partName) ? "" : userInfo.partName;
            this.nickName = TextUtils.isEmpty(userInfo.nickName) ? "" : userInfo.nickName;
            this.logonId = TextUtils.isEmpty(userInfo.logonId) ? "" : userInfo.logonId;
            this.logonIdTM = TextUtils.isEmpty(userInfo.logonIdTM) ? "" : userInfo.logonIdTM;
            this.mobileNum = TextUtils.isEmpty(userInfo.mobileNum) ? "" : userInfo.mobileNum;
            this.email = TextUtils.isEmpty(userInfo.email) ? "" : userInfo.email;
            this.custLevelNum = TextUtils.isEmpty(userInfo.custLevelNum) ? "" : userInfo.custLevelNum;
        }
    }

    private HashMap<String, String> getYXUserInfo() {
        // A new map is built on each call with a fixed key set. pay_member is always "".
        HashMap<String, String> uniteMap = new HashMap<>();
        // 用户id
        uniteMap.put("user_id", custNum);
        // 用户名称
        uniteMap.put("user_name", userName);
        // 用户性别
        uniteMap.put("user_gender", gender);
        // 用户部门
        uniteMap.put("part_name", partName);
        // 用户昵称
        uniteMap.put("nick_name", nickName);
        // 账号
        uniteMap.put("login_id", logonId);
        // 账号tm
        uniteMap.put("login_id_tm", logonIdTM);
        // 头像url
        uniteMap.put("head_image_url", headImageUrl);
        // 手机
        uniteMap.put("mobile_num", mobileNum);
        // 邮箱
        uniteMap.put("email", email);
        // 用户等级
        uniteMap.put("user_level_num", custLevelNum);
        uniteMap.put("pay_member", "");
        SuningLog.i("YXUserService--userId", "" + custNum);
        return uniteMap;
    }

    /**
     * 跳转登录的回调监听
     */
    public interface LoginResultListener {
        /**
         * 登录结果回调
         *
         * @param resultCode
         */
        void onLoginResult(int resultCode);
    }

    /**
     * 获取登录用户信息回调
     */
    public interface GetUserInfoResultListener {
        /**
         * 获取用户信息成功回调
         *
         * @param userInfo 用户信息
         */
        void onSuccess(HashMap<String, String> userInfo);

        /**
         * 获取用户信息失败回调
         *
         * @param retType         返回操作类型
         * @param errorMessageRes 错误信息描述
         */
        void onFailed(int retType, String errorMessageRes);
    }

}
