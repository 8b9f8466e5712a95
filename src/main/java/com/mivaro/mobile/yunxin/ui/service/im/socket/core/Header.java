package com.mivaro.mobile.yunxin.ui.service.im.socket.core;

/**
 * Header of a pass-through IM message, handed to the app's route listener with the message body.
 */
public class Header {
}
