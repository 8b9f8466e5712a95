package com.mivaro.mobile.yunxin.depend;

/**
 * Values the app hands to the IM plugin: app name and environment, tokens, notification icons and
 * the app's fixed codes and entry screens.
 */
public interface IYunXinConfig {

    String getConfigAppName();

    String getAppEnvService();

    String getAppEnvClient();

    String getThirdToken();

    String getPushToken();

    int getPushTokenType();

    int getNotifyLargeIcon();

    int getNotifySmallIcon();

    int getRefreshIcon();

    String getSecretKey();

    String getDfpToken();

    String getDetect();

    int getMsgNoDataImage();

    String getMsgNoDataText();

    int getMsgCenterTopBgStart();

    int getMsgCenterTopBgEnd();

    String getAppCode();

    String getAppFileProvider();

    String getConfigAppInitialActivity();

    String getConfigAppMainActivity();

    String getConfigAppModel();

    String getConfigAppPackage();

    String getConfigAppVariant();
}
