package com.mivaro.service.ebuy.service.base.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * Posted when the count of unread messages changes: the message type and the text of the count.
 */
public class MessageEvent extends SuningEvent {

    public int messageType;

    public String numText;
}
