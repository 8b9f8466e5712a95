/*
 * Contract for fetching message-center data from the network with request parameters.
 */
package com.mivaro.proprietary.ui.messagecenter.model;

import java.util.HashMap;

public interface IMessageCenterModel {
    void getMessageCenterFromNet(HashMap<String, String> parmas);
}
