/*
 * Declares three callbacks for a web page host: a URL when a page finishes, timing values with
 * their URL, and a flag for hiding the back button.
 */
package com.mivaro.proprietary.common.listener;

/**
 * 处理页面返回逻辑
 */
public interface WebviewFinishCallBack {
    void webviewFinishCallBack(String url);

    void setCostTime(long startTime, long time, String url);

    void hideBackButton(boolean b);
}
