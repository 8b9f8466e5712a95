/*
 * Declares a single no-argument callback raised when a comment submission succeeds.
 */
package com.mivaro.proprietary.common.listener;

/**
 * 评论提交成功方法
 */
public interface PostCommentCallBack {
    void postCommentSuccess();
}
