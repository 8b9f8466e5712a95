/*
 * Feature switches the messaging SDK queries. Two of them, notify-on-message and accurate push,
 * are static fields set through the instance setters, and both default to false. Every other
 * getter returns a constant, so changing one means editing its return value. No getter reads its
 * Context parameter. Because the setters write static fields, a value set through any instance is
 * shared by the whole process.
 */
package com.mivaro.mobile.yunxin.depend.impl;

import android.content.Context;

/**
 * 云信的一些开关
 *
 */
public class YunXinSwitch {

    /**
     * Static, so the instance setter and the static getter share one value; it stays false until
     * setmIsNotifyWhenMessageSwitch is called.
     */
    private static boolean mIsNotifyWhenMessageSwitch = false;
    /**
     * Same pattern as above for accurate push; it stays false until setmIsConfigAccuratePush runs.
     */
    private static boolean mIsConfigAccuratePush = false;

    /**
     * Created eagerly; the instance exists only to reach the setters, since every getter is
     * static.
     */
    private static YunXinSwitch instance = new YunXinSwitch();

    private YunXinSwitch() {

    }

    public static synchronized YunXinSwitch getInstance() {
        if (null == instance) {
            instance = new YunXinSwitch();
        }
        return instance;
    }

    /**
     * An instance method writing a static field, so
     * getInstance().setmIsNotifyWhenMessageSwitch(true) changes what every later
     * getConfigNotifyWhenMessageSwitch call returns.
     */
    public void setmIsNotifyWhenMessageSwitch(boolean mIsNotifyWhenMessageSwitch) {
        YunXinSwitch.mIsNotifyWhenMessageSwitch = mIsNotifyWhenMessageSwitch;
    }

    public void setmIsConfigAccuratePush(boolean mIsConfigAccuratePush) {
        YunXinSwitch.mIsConfigAccuratePush = mIsConfigAccuratePush;
    }

    /**
     * 是否为SNYG工程
     */
    public static boolean isSNYG() {
        return false;
    }

    /**
     * 进店开关
     */
    public static boolean getEnterShopSwitch(Context context) {
        return false;
    }

    /**
     * 新消息开关
     */
    public static boolean getNewMessageSwitch(Context context) {
        return true;
    }

    /**
     * 商品选择开关
     */
    public static boolean getConfigProductSelectSwitch(Context context) {
        return true;
    }

    /**
     * 订单选择开关
     */
    public static boolean getConfigOrderSelectSwitch(Context context) {
        return false;
    }

    /**
     * 是否开启新的商品链接点击处理
     */
    public static boolean getConfigNeedProductUrl(Context context) {
        return true;
    }

    /**
     * 控制打开不需要session参数的WEBVIEW
     */
    public static boolean getConfigNeedSessionId(android.content.Context context) {
        return false;
    }

    /**
     * 是否启用云信新版上传接口
     *
     * @param context
     * @return : false--不启用，使用老接口
     * true--启用，使用新的上传接口
     */
    public static boolean getConfigNeedUseNewUploader(Context context) {
        // Constant true, which by its doc comment selects the new upload interface.
        return true;
    }

    /**
     * 收到消息时通知开关
     */
    public static boolean getConfigNotifyWhenMessageSwitch(Context context) {
        // Ignores context and returns the last value set, or false if the setter never ran.
        return mIsNotifyWhenMessageSwitch;
    }

    /**
     * 精准推送开关
     */
    public static boolean getConfigAccuratePush(Context context) {
        // Ignores context and returns the last value given to setmIsConfigAccuratePush, or false.
        return mIsConfigAccuratePush;
    }

    /**
     * 显示渠道入口
     */
    public static boolean getConfigNeedShowNewChannelFragment(Context context) {
        return true;
    }

    /**
     * 打开新机器人
     */
    public static boolean getConfigNeedNewRobotSwitch(Context context) {
        // Both new-robot switches return true, while getConfigRobotSwitch returns false, so
        // callers that combine them get that mix.
        return true;
    }

    /**
     * 新机器人关闭开关
     */
    public static boolean getConfigNeedNewRobotSwitchClosed(Context context) {
        return true;
    }

    /**
     * 云信客户端WebView开关
     */
    public static boolean getWebViewSwitch(Context context) {

        return true;
    }

    /**
     * 云信客户端使用富文本开关
     */
    public static boolean getConfigNeedYXRichText(Context context) {
        return true;
    }

    /**
     * 云信动态拉取表情开关
     */
    public static boolean getConfigSupportDynamicExpressionSwitch(Context context) {
        return true;
    }

    /**
     * 云信提供拍摄视频与选择视频功能开关
     */
    public static boolean getConfigVideoSwitch(Context context) {
        return true;
    }

    /**
     * 云信提供按住说话语音功能开关
     */
    public static boolean getConfigVoiceSwitch(Context context) {
        return true;
    }

    /**
     * 显示消息未读提示开关
     */
    public static boolean getConfigNeedShowUnRead(Context context) {
        return true;
    }

    /**
     * Socket端口选择开关
     */
    public static boolean getConfigNeedConnectPort(Context context) {
        return true;
    }

    /**
     * 打开或者关闭 会话是否已读开关
     */
    public static boolean getConfigNeedIsOpenMsgHasRead(Context context) {
        return true;
    }

    /**
     * 显示会话已读控制开关
     *
     * @param context
     * @return true--显示
     */
    public static boolean getConfigNeedMsgHasReadSwitch(Context context) {
        return true;
    }

    /**
     * 订单路由开关
     */
    public static boolean getConfigNeedRouteOrder(Context context) {
        return true;
    }

    /**
     * O2O模板开关
     */
    public static boolean getConfigNeedO2OTemplateSwitch(Context context) {
        // The two similarly named O2O methods differ. This one, taking a Context, returns false,
        // while getConfigNeedO2OTempleteSwitch without arguments returns true, so the result
        // depends on which spelling the caller uses.
        return false;
    }

    public static boolean getConfigNeedO2OTempleteSwitch() {
        return true;
    }

    /**
     * 按住说话时候的语音识别开关
     */
    public static boolean getConfigNeedUseRecognizeVoice(Context context) {
        return false;
    }

    /**
     * 打开oppoPush开关
     */
    public static boolean getConfigNeedOppoPushSwitch(Context context) {
        return false;
    }

    /**
     * 收集云信错误信息开关
     */
    public static boolean getConfigCollectYunXinErrorSwitch(Context context) {
        return true;
    }

    /**
     * 是否启用视频语音
     */
    public static boolean getConfigVideoVoiceSwitch(Context context) {
        return true;
    }

    /**
     * 显示我的通讯录开关
     */
    public static boolean getConfigNeedShowMyAddressBook(Context context) {
        return true;
    }

    /**
     * 是否启用云信联想输入
     */
    public static boolean getConfigNeedYXAssociate(Context context) {
        return true;
    }

    /**
     * 是否显示商品评分
     */
    public static boolean getConfigNeedProductRatingBar(Context context) {
        return true;
    }

    /**
     * 支持改版后订单开关
     */
    public static boolean getConfigNeedShowOrderList(Context context) {
        return true;
    }

    /**
     * 支持机器人自助服务开关
     */
    public static boolean getConfigNeedShowRobotSelfHelpChannels(Context context) {
        return true;
    }

    /**
     * 显示机器人标签
     */
    public static boolean getConfigNeedShowRobotLabel(Context context) {
        return false;
    }

    /**
     * 启用Socket降级开关
     */
    public static boolean getConfigNeedSocketDowngradeSwitch(Context context) {
        return false;
    }

    /**
     * 启用取消排队入口
     */
    public static boolean getConfigCancelQueueSwitch(Context context) {
        return true;
    }

    /**
     * 商品阴影展示开关
     */
    public static boolean getConfigProductShadowSwitch(Context context) {
        return false;
    }

    /**
     * 订阅号开关
     */
    public static boolean getConfigSubscriptionSwitch(Context context) {
        return false;
    }

    /**
     * 机器人开关
     */
    public static boolean getConfigRobotSwitch(Context context) {
        return false;
    }

    /**
     * 推送通知是否震动
     */
    public static boolean getConfigNotifyVibrateSwitch(Context context) {
        // Constant true; createNotification in YunXinDepend sets DEFAULT_VIBRATE itself and does
        // not read this switch.
        return true;
    }

    /**
     * 推送通知铃声开关
     */
    public static boolean getConfigNotifyRingSwitch(Context context) {
        return true;
    }

    /**
     * 显示消息气泡开关
     */
    public static boolean getConfigNeedShowPopMsgSwitch(Context context) {
        return true;
    }

    /**
     * 新收藏开关
     */
    public static boolean getConfigNeedNewCollect(Context context) {
        return true;
    }

    /**
     * 检查云信昵称开关
     *
     * @return false--关闭，true--打开
     */
    public static boolean getConfigNeedCheckYXNickSwitch(Context context) {
        // Both nickname checks, this one and getConfigCheckNickSwitch, are constant false.
        return false;
    }

    /**
     * 检查昵称开关
     */
    public static boolean getConfigCheckNickSwitch(Context context) {
        return false;
    }

    /**
     * 动画是否开启
     */
    public static boolean getConfigNeedActivityAnim(Context context) {
        return true;
    }
}
