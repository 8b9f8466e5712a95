/*
 * Declares a single callback that passes a link type and a page id, both as strings.
 */
package com.mivaro.proprietary.common.listener;

public interface JumpDetailCallBack {
    void jumpToDetail(String linkType, String pageId);
}
