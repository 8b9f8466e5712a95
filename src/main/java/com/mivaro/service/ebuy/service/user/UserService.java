package com.mivaro.service.ebuy.service.user;

import com.mivaro.service.ebuy.service.base.SuningService;
import com.mivaro.service.ebuy.service.user.model.SNReceiver;
import com.mivaro.service.ebuy.service.user.model.UserInfo;

import java.util.List;

/**
 * The "user" service: sign-in state, the customer number and the receivers of the user.
 */
public interface UserService extends SuningService {

    interface QueryReceiverCallback {
        void onQueryResult(SNReceiver receiver);
    }

    interface QueryReceiverListCallback {
        void onQuerySuccess(List<SNReceiver> receivers);

        void onQueryFail(int errorCode, String failMsg);
    }

    boolean isLogin();

    /**
     * Whether a remembered login is set, so an automatic login is under way or done.
     */
    boolean isIdRmeSetted();

    String getCustNum();

    String getLoginCustNum();

    UserInfo getUserInfo();

    void saveAccountLoginCookie();

    SNReceiver getSelectedReceiver();

    void updateSNReceiver(SNReceiver receiver);

    void updateSNReceiver(SNReceiver receiver, boolean isO2O);

    void updateReceiver(SNReceiver receiver, boolean isO2O);

    void correctReceiver(SNReceiver receiver, QueryReceiverCallback callback);

    /**
     * The user's receivers, from the server (or the kept list when onlyCache).
     */
    void queryReceiverList2(boolean onlyCache, QueryReceiverListCallback callback);
}
