/*
 * Loads the user's receiver list through UserService, drops illegal and self-pick receivers, and
 * reports either success with the kept list or failure. After a success it may send a
 * QueryReceiverLablesTask, merge the label data onto the same receiver objects by address number
 * and report the list a second time through OnQueryReceiverLablesResult. A listener thus sees
 * onQueryReceiverListSuccess first and the label callback later, or only the first when labels are
 * skipped or the request fails.
 */
package com.mivaro.mobile.ebuy.snaddress.helper;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snaddress.task.QueryReceiverLablesTask;
import com.mivaro.mobile.ebuy.snaddress.util.SNAddressUtil;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.service.user.model.SNReceiver;

import java.util.ArrayList;
import java.util.List;

public class QueryReceiverHelper {

    public final static String TAG_NULL = "0";        //无任何标签
    public final static String TAG_ALL = "1";
    public final static String TAG_ANY_TIME = "2";
    public final static String TAG_CARREFOUR_ONE_HOUR = "3";//家乐福1h标签
    public final static String TAG_CARREFOUR_HALF_DAY = "4";
    public final static String TAG_CARREFOUR = "5"; //家乐福标签

    private QueryReceiverHelper() {

    }

    public static QueryReceiverHelper newInstance() {

        return new QueryReceiverHelper();
    }

    /**
     * 查询地址列表
     */
    public void queryReceiverList(final OnQueryReceiverListListener queryReceiverListListener) {

        UserService userService = com.mivaro.mobile.module.Module.getUserService();
        userService.queryReceiverList2(false, new UserService.QueryReceiverListCallback() {
            @Override
            public void onQuerySuccess(List<SNReceiver> receivers) {
                if (receivers != null && !receivers.isEmpty()) {
                    List<SNReceiver> receiverList = new ArrayList<SNReceiver>();
                    for (SNReceiver receiver : receivers) {
                        // Only receivers that are neither illegal nor self-pick are kept; if none
                        // remain, the call counts as a failure, just like an empty response.
                        if (!receiver.isIllegal() && !receiver.isSelfPick()) {
                            receiverList.add(receiver);
                        }
                    }

                    if (receiverList.isEmpty()) {
                        //数据异常
                        if (queryReceiverListListener != null) {
                            queryReceiverListListener.onQueryReceiverListFailer();
                        }
                    } else {
                        if (queryReceiverListListener != null) {
                            // Success is reported before labels are fetched, so the same list
                            // objects are later changed by queryLablesResult and sent again.
                            queryReceiverListListener.onQueryReceiverListSuccess(receiverList);
                        }

                        //接下来需要对地址进行信息过滤
                        if (needQueryLables(receiverList)) {
                            queryReceiverLables(receiverList, queryReceiverListListener);
                        }
                    }
                } else {
                    //数据异常
                    if (queryReceiverListListener != null) {
                        queryReceiverListListener.onQueryReceiverListFailer();
                    }
                }
            }


            @Override
            public void onQueryFail(int errorCode, String failMsg) {
                if (queryReceiverListListener != null) {
                    queryReceiverListListener.onQueryReceiverListFailer();
                }
            }
        });

    }

    private void queryReceiverLables(final List<SNReceiver> receiverList, final OnQueryReceiverListListener queryReceiverListListener) {

        if (receiverList == null || receiverList.isEmpty()) {
            return;
        }

        QueryReceiverLablesTask queryReceiverLablesTask = new QueryReceiverLablesTask();
        queryReceiverLablesTask.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {

                // Only a successful result is merged; on failure the listener gets no further
                // callback.
                if (result.isSuccess()) {
                    List labelsList = (List) result.getData();
                    List<SNReceiver> shipList = SNAddressUtil.getShipList(labelsList);

                    queryLablesResult(receiverList, shipList, queryReceiverListListener);
                }
            }
        });

        queryReceiverLablesTask.execute();

    }

    private void queryLablesResult(List<SNReceiver> receiverList, List<SNReceiver> labelsList, OnQueryReceiverListListener queryReceiverListListener) {
        // With no receivers or no label data, nothing is merged and OnQueryReceiverLablesResult is
        // not called.
        if (receiverList == null || receiverList.isEmpty() || labelsList == null || labelsList.isEmpty()) {
            return;
        }
        int allCount = receiverList.size();
        int labelsCount = labelsList.size();

        // Every receiver is compared with every label item, n times m checks; when several label
        // items share an address number, the values of the last one stay.
        for (int i = 0; i < allCount; i++) {

            //全量数据的item
            SNReceiver allItem = receiverList.get(i);

            for (int k = 0; k < labelsCount; k++) {
                SNReceiver labelItem = labelsList.get(k);

                if (isSameReceiver(allItem, labelItem)) { //是同一地址数据，则进行组装
                    // Copies the receiver type, label list and fusion-flag validity onto the
                    // receiver from the full list, so callers holding that list see the new
                    // values.
                    allItem.setReceiverType(labelItem.getReceiverType());
                    //设置地址标签
                    allItem.setReceiverLabelList(labelItem.getReceiverLabelList());

                    allItem.setFusionFlagIsValid(labelItem.getFusionFlagIsValid());
                }
            }
        }
        if (queryReceiverListListener != null) {
            queryReceiverListListener.OnQueryReceiverLablesResult(receiverList);
        }
    }


    /**
     * Decides from the first receiver only: if its receiver type is 1 no label request is sent,
     * otherwise one is. A null or empty list never triggers one.
     */
    public boolean needQueryLables(List<SNReceiver> receiverList) {
        if (receiverList == null || receiverList.isEmpty()) {
            return false;
        }
        SNReceiver snReceiver = receiverList.get(0);
        if (snReceiver.getReceiverType() == 1) {
            return false;
        }
        return true;
    }

    public boolean isSameReceiver(SNReceiver allItem, SNReceiver labelItem) {
        if (allItem == null || labelItem == null) {
            return false;
        }
        // A receiver with an empty address number never matches, even when the label item's number
        // is empty too.
        if (TextUtils.isEmpty(allItem.getAddressNo())) {
            return false;
        }
        return allItem.getAddressNo().equals(labelItem.getAddressNo());
    }

    /**
     * OnQueryReceiverLablesResult receives the same receiver list passed to
     * onQueryReceiverListSuccess, now carrying the merged labels.
     */
    public interface OnQueryReceiverListListener {
        void onQueryReceiverListSuccess(List<SNReceiver> receiverList);

        void onQueryReceiverListFailer();

        void OnQueryReceiverLablesResult(List<SNReceiver> labelsList);
    }
}
