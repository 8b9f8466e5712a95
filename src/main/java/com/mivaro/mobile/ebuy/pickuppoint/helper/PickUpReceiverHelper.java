/*
 * Narrows the user's saved receiver addresses to those usable for pickup points.
 * getCreditReceiverList fetches the receiver list from the user service. onReceiverListResult then
 * asks the server which address fusion flags are credible, and keeps receivers that have such a
 * flag and both coordinates. Finally, only receivers whose city code appears among the locally
 * stored pickup cities survive. isReceiverCredit checks whether a given receiver belongs to such a
 * filtered list.
 */
package com.mivaro.mobile.ebuy.pickuppoint.helper;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.pickuppoint.model.PickupCity;
import com.mivaro.mobile.ebuy.pickuppoint.task.QueryAddressCredibilityTask;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.service.ebuy.service.location.model.SNAddress;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.service.user.model.SNReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * 收获地址相关的帮助类
 */
public class PickUpReceiverHelper {

    /**
     * 判断当前收货地址列表是否支持提货点功能的收获地址
     *
     */
    public static void getCreditReceiverList(final OnPickUpReceiverCallBack receiverCallBack) {
        // The fetched list passes through two filters before it reaches the caller: an
        // asynchronous credibility check, then a local city check.
        com.mivaro.mobile.module.Module.getUserService().queryReceiverList2(false, new UserService.QueryReceiverListCallback() {

            @Override
            public void onQuerySuccess(List<SNReceiver> receiverList) {
                onReceiverListResult(receiverList, new OnPickUpReceiverCallBack() {
                    @Override
                    public void onReceiverResult(List<SNReceiver> receiverList) {
                        // A null or empty credible list is passed on as it is and skips the city
                        // check.
                        if (receiverList == null || receiverList.isEmpty()) {
                            if (receiverCallBack != null) {
                                receiverCallBack.onReceiverResult(receiverList);
                            }
                            return;
                        }
                        List<SNReceiver> filterReceiver = new ArrayList<>();
                        // Pickup cities are read from local storage. If that list is null or
                        // empty, every receiver is dropped.
                        List<PickupCity> pickupCityList = PickupPointHelper.getLocalPickupCities();
                        for (SNReceiver aBlock : receiverList) {
                            if (isReceiverInCoverCityList(aBlock, pickupCityList)) {
                                filterReceiver.add(aBlock);
                            }
                        }
                        if (receiverCallBack != null) {
                            receiverCallBack.onReceiverResult(filterReceiver);
                        }
                    }
                });
            }

            @Override
            public void onQueryFail(int error, String errorMsg) {
                // A failed receiver query reports null, the same as a failed credibility check.
                if (receiverCallBack != null) {
                    receiverCallBack.onReceiverResult(null);
                }
            }
        });
    }

    /**
     * 收货地址解析回调
     *
     * @param receiverList     收货地址列表
     * @param receiverCallBack 解析结果回调
     */
    private static void onReceiverListResult(final List<SNReceiver> receiverList, final OnPickUpReceiverCallBack receiverCallBack) {
        // With no receivers there is no network call, and null is reported right away.
        if (receiverList == null || receiverList.isEmpty()) {
            if (receiverCallBack != null) {
                receiverCallBack.onReceiverResult(null);
            }
            return;
        }
        QueryAddressCredibilityTask queryAddressCredibilityTask = new QueryAddressCredibilityTask();
        queryAddressCredibilityTask.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (result == null || !result.isSuccess() || result.getData() == null) {
                    if (receiverCallBack != null) {
                        receiverCallBack.onReceiverResult(null);
                    }
                    return;
                }
                // The data is the list of fusion flags the server accepts as credible.
                List<String> router = (List<String>) result.getData();
                // An empty flag list reports null rather than an empty result.
                if (router == null || router.isEmpty()) {
                    if (receiverCallBack != null) {
                        receiverCallBack.onReceiverResult(null);
                    }
                    return;
                }
                List<SNReceiver> creditReceiverList = new ArrayList<>();
                for (SNReceiver aBlock : receiverList) {
                    // A receiver is kept only when its fusion flag is listed and both its
                    // longitude and latitude are non-empty.
                    if (router.contains(aBlock.getAddressFusionFlag()) && !TextUtils.isEmpty(aBlock.getLongitude()) && !TextUtils.isEmpty(aBlock.getLatitude())) {
                        creditReceiverList.add(aBlock);
                    }
                }
                if (receiverCallBack != null) {
                    receiverCallBack.onReceiverResult(creditReceiverList);
                }
            }
        });
        queryAddressCredibilityTask.execute();
    }

    /***
     * 判断当前收货地址是否包含在提货点集合内
     *
     * @param receiver 收货地址
     * @param pickupCityList 支持提货点的城市集合
     * @return 是否是提货点支持的城市
     */
    private static boolean isReceiverInCoverCityList(SNReceiver receiver, List<PickupCity> pickupCityList) {
        // A missing receiver or an empty city list counts as not covered.
        if (receiver == null || pickupCityList == null || pickupCityList.isEmpty()) {
            return false;
        }
        SNAddress snAddress = receiver.getAddress();
        if (snAddress == null || TextUtils.isEmpty(snAddress.getCityPDCode())) {
            return false;
        }
        for (PickupCity aBlock : pickupCityList) {
            // Compares the receiver's city PD code with each city's ars code; the first match
            // returns true.
            if (snAddress.getCityPDCode().equals(aBlock.getArsCode())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 当前收货地址是否包含在收货地址集合内
     *
     * @param receiver 收货地址
     * @param creditReceiver 集合
     * @return true 包含在集合
     */
    public static boolean isReceiverCredit(SNReceiver receiver, List<SNReceiver> creditReceiver) {
        if (receiver == null || creditReceiver == null || creditReceiver.isEmpty()) {
            return false;
        }
        for (SNReceiver aBlock : creditReceiver) {
            // Membership is decided by SNReceiver.equals.
            if (aBlock.equals(receiver)) {
                return true;
            }
        }
        return false;
    }

    public interface OnPickUpReceiverCallBack {
        /**
         * Receives null on any failure or when there are no receivers; otherwise it receives a
         * filtered list, which may be empty.
         */
        void onReceiverResult(List<SNReceiver> receiverList);
    }
}
