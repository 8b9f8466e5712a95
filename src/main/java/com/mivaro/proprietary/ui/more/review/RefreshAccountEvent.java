/*
 * Holds the account groups from a successful query. The activity posts it on EventBus so that an
 * open account picker can take the fresh list.
 */
package com.mivaro.proprietary.ui.more.review;

import com.mivaro.proprietary.common.model.more.UserEntityResp;

import java.util.HashMap;
import java.util.List;

public class RefreshAccountEvent {
    private HashMap<String, List<UserEntityResp>> originalMapUserEntityRespList;

    /**
     * The map is stored as given and not copied.
     */
    public RefreshAccountEvent(HashMap<String, List<UserEntityResp>> originalMapUserEntityRespList) {
        this.originalMapUserEntityRespList = originalMapUserEntityRespList;
    }

    public HashMap<String, List<UserEntityResp>> getOriginalMapUserEntityRespList() {
        return originalMapUserEntityRespList;
    }
}
