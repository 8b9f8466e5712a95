/*
 * Loads the user's receiver list along one of two paths, chosen by AreaUtil.isQueryReceiverLabels,
 * and hands the result to a single callback. With labels enabled, QueryReceiverHelper runs the
 * query, and its receiver list or label list is passed on as is. Otherwise the user service's list
 * is filtered down to shipping receivers. A failure on either path is reported as a null list,
 * while on the second path a successful query with no usable entries gives an empty list.
 */
package com.mivaro.mobile.ebuy.snaddress.helper;

import com.mivaro.mobile.ebuy.snaddress.util.AreaUtil;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.module.Module;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.service.user.model.SNReceiver;

import java.util.ArrayList;
import java.util.List;

public class SNQueryAddressListHelper {

    private static final String TAG = "SNQueryAddressListHelper";

    private SNQueryAddressListHelper() {

    }

    public static SNQueryAddressListHelper newInstance() {
        return new SNQueryAddressListHelper();
    }

    public void queryAddressList(final QueryAddressListCallBack queryAddressListCallBack) {
        if (AreaUtil.isQueryReceiverLabels()) {
            if (SuningLog.logEnabled){
                SuningLog.e(TAG, "queryAddressList labels");
            }
            // Both success callbacks forward their lists unfiltered; only the failure callback
            // maps to null.
            QueryReceiverHelper.newInstance().queryReceiverList(new QueryReceiverHelper.OnQueryReceiverListListener() {
                @Override
                public void onQueryReceiverListSuccess(List<SNReceiver> datas) {
                    if (SuningLog.logEnabled){
                        SuningLog.e(TAG, "queryAddressList success");
                    }

                    if (queryAddressListCallBack != null) {
                        queryAddressListCallBack.onQueryAddressListResult(datas);
                    }
                }

                @Override
                public void onQueryReceiverListFailer() {
                    if (SuningLog.logEnabled){
                        SuningLog.e(TAG, "queryAddressList failer");
                    }
                    if (queryAddressListCallBack != null) {
                        queryAddressListCallBack.onQueryAddressListResult(null);
                    }
                }

                @Override
                public void OnQueryReceiverLablesResult(List<SNReceiver> datas) {
                    if (SuningLog.logEnabled){
                        SuningLog.e(TAG, "queryAddressList lable success");
                    }
                    if (queryAddressListCallBack != null) {
                        queryAddressListCallBack.onQueryAddressListResult(datas);
                    }
                }
            });
        } else {
            // Unlike the label path, this result goes through getShipList before delivery, so the
            // caller never sees illegal or self-pick receivers here.
            Module.getUserService().queryReceiverList2(false, new UserService.QueryReceiverListCallback() {
                @Override
                public void onQuerySuccess(List<SNReceiver> data) {
                    if (queryAddressListCallBack != null) {
                        queryAddressListCallBack.onQueryAddressListResult(getShipList(data));
                    }
                }

                @Override
                public void onQueryFail(int i, String s) {
                    if (queryAddressListCallBack != null) {
                        queryAddressListCallBack.onQueryAddressListResult(null);
                    }
                }
            });
        }
    }

    /**
     * Keeps receivers that are neither illegal nor self-pick, in their original order; null or
     * empty input gives an empty list rather than null. For example, [home, self-pick store,
     * illegal] becomes [home].
     */
    private List<SNReceiver> getShipList(List<SNReceiver> receiverList) {
        List<SNReceiver> shipReceiverList = new ArrayList<>();
        if (receiverList != null && !receiverList.isEmpty()) {
            for (SNReceiver receiver : receiverList) {
                if (!receiver.isIllegal() && !receiver.isSelfPick()) {
                    shipReceiverList.add(receiver);
                }
            }
        }
        return shipReceiverList;
    }


    public interface QueryAddressListCallBack {
        void onQueryAddressListResult(List<SNReceiver> list);
    }
}
