/*
 * Fetches the user's receivers, keeps the shipping ones, fills in label data from a separate
 * labels request when needed, then filters by an address tag. queryAddressListWithTag wraps
 * queryAddressList and passes its result through getAddressTagList. queryAddressList filters with
 * getShipList and, when needQueryLables says so, calls requestAddressTag, whose response is merged
 * by queryAddressListWithTagResult. Each inner path ends in a callback with a list or null, and
 * the tag filter then turns null into an empty list.
 */
package com.mivaro.mobile.ebuy.snaddress.helper;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snaddress.task.QueryReceiverLablesTask;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.module.Module;
import com.mivaro.service.ebuy.service.location.model.ReceiverLabelModel;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.service.user.model.SNReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询收货地址列表以及标签使用
 */
public class SNQueryAddressWithTagHelper {
    private static final String TAG = "QueryAddressTag";
    /**
     * Tag value that selects receivers having a label with store format "Z"; any other tag selects
     * nothing.
     */
    public static final String ADDRESS_CARREFOUR = "0";
    private SNQueryAddressWithTagHelper() {

    }

    public static SNQueryAddressWithTagHelper newInstance() {
        return new SNQueryAddressWithTagHelper();
    }

    /**
     * Callers always receive a list, possibly empty, because getAddressTagList replaces null with
     * an empty list.
     */
    public void queryAddressListWithTag(final String addressTag, final QueryAddressListCallBack queryAddressListCallBack){
        queryAddressList(new QueryAddressListCallBack() {
            @Override
            public void onQueryAddressListResult(List<SNReceiver> list) {
                if (queryAddressListCallBack != null){
                    queryAddressListCallBack.onQueryAddressListResult(getAddressTagList(addressTag,list));
                }
            }
        });
    }

    private void queryAddressList(final QueryAddressListCallBack queryAddressListCallBack){
        Module.getUserService().queryReceiverList2(false, new UserService.QueryReceiverListCallback() {
            @Override
            public void onQuerySuccess(List<SNReceiver> data) {
                // A null or empty raw list and a list with no shipping receivers both report null,
                // the same as a failed query.
                if (data != null && !data.isEmpty()) {
                    List<SNReceiver> shipList = getShipList(data);
                    if (shipList != null && !shipList.isEmpty()){
                        // Labels are requested only when the first shipping receiver's type is not
                        // 1; otherwise the list is delivered without a labels request.
                        if (needQueryLables(shipList)){
                            requestAddressTag(shipList,queryAddressListCallBack);
                        }else {
                            if (queryAddressListCallBack != null) {
                                queryAddressListCallBack.onQueryAddressListResult(shipList);
                            }
                        }
                    }else {
                        if (SuningLog.logEnabled){
                            SuningLog.e(TAG, "query address no shipList");
                        }
                        if (queryAddressListCallBack != null) {
                            queryAddressListCallBack.onQueryAddressListResult(null);
                        }
                    }
                } else {
                    if (SuningLog.logEnabled){
                        SuningLog.e(TAG, "query address is empty");
                    }
                    if (queryAddressListCallBack != null) {
                        queryAddressListCallBack.onQueryAddressListResult(null);
                    }
                }
            }

            @Override
            public void onQueryFail(int i, String s) {
                if (SuningLog.logEnabled){
                    SuningLog.e(TAG, "query address onQueryFail");
                }
                if (queryAddressListCallBack != null) {
                    queryAddressListCallBack.onQueryAddressListResult(null);
                }
            }
        });
    }
    
    private void requestAddressTag(final List<SNReceiver> receiverList, final QueryAddressListCallBack queryAddressListCallBack){

        QueryReceiverLablesTask lableTask = new QueryReceiverLablesTask();
        lableTask.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult result) {
                // A failed labels request still delivers the shipping list, only without label
                // data.
                if (result.isSuccess()){
                    if (SuningLog.logEnabled){
                        SuningLog.e(TAG, " requestAddressTag success");
                    }
                    // The response data is cast to a raw List and treated as SNReceiver entries by
                    // the merge step.
                    List data = (List)result.getData();
                    queryAddressListWithTagResult(receiverList,data,queryAddressListCallBack);
                }else {
                    if (SuningLog.logEnabled){
                        SuningLog.e(TAG, " requestAddressTag failer");
                    }
                    if (queryAddressListCallBack != null){
                        queryAddressListCallBack.onQueryAddressListResult(receiverList);
                    }
                }
            }
        });
        lableTask.execute();
    }

    private void queryAddressListWithTagResult(List<SNReceiver> shipList, List<SNReceiver> addressTagList, QueryAddressListCallBack queryAddressListCallBack) {

        // Merges by position: receiver i takes type and labels from tag entry i only when their
        // address numbers match, and extra entries on either side are ignored. For example, ship
        // [A1, B2] with tags [A1, C3] updates only A1.
        if (shipList != null && !shipList.isEmpty() && addressTagList != null && !addressTagList.isEmpty()){
            int shipSize = shipList.size();
            int tagSize = addressTagList.size();

            for (int i = 0; i < shipSize; i++) {
                SNReceiver shipReceiver = shipList.get(i);
                if (i < tagSize){
                    SNReceiver tagRecevier = addressTagList.get(i);
                    if (isSameReceiver(shipReceiver, tagRecevier)) {
                        shipReceiver.setReceiverType(tagRecevier.getReceiverType());
                        shipReceiver.setReceiverLabelList(tagRecevier.getReceiverLabelList());
                    }
                }
            }
        }

        // The ship list is delivered even when either list was empty, in which case nothing was
        // merged.
        if (queryAddressListCallBack != null) {
            queryAddressListCallBack.onQueryAddressListResult(shipList);
        }
    }

    private boolean isSameReceiver(SNReceiver shipReceiver, SNReceiver tagRecevier) {

        // A receiver with an empty address number never matches, so two blank numbers do not count
        // as the same receiver.
        return shipReceiver != null && tagRecevier != null
                && !TextUtils.isEmpty(shipReceiver.getAddressNo())
                && shipReceiver.getAddressNo().equals(tagRecevier.getAddressNo());
    }

    private boolean needQueryLables(List<SNReceiver> receiverList) {
        // Only the first entry is inspected; a null or empty list never triggers a labels request.
        return receiverList != null && !receiverList.isEmpty()
                && receiverList.get(0).getReceiverType() != 1;
    }

    private List<SNReceiver> getShipList(List<SNReceiver> receiverList) {
        // Drops illegal and self-pick receivers while keeping the original order, and returns an
        // empty list, never null.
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

    /**
     * A receiver is added once per matching label, so one with two "Z" labels appears twice, and
     * receivers without labels are skipped. Any tag other than the constant gives an empty result.
     */
    private List<SNReceiver> getAddressTagList(String addressTag, List<SNReceiver> receiverList){
        List<SNReceiver> addressTagListResult = new ArrayList<>();
        if (receiverList != null && !receiverList.isEmpty()) {
            for (SNReceiver receiver : receiverList) {
                List<ReceiverLabelModel> receiverLabelList = receiver.getReceiverLabelList();
                if (receiverLabelList != null && !receiverLabelList.isEmpty()){
                    for (ReceiverLabelModel receiverLabelModel : receiverLabelList){
                        /**
                         * 传入0 查出门店业态为Z的所有地址
                         */
                        if (ADDRESS_CARREFOUR.equals(addressTag) && "Z".equals(receiverLabelModel.storeFormat)){
                            addressTagListResult.add(receiver);
                        }
                    }
                }
            }
        }
        return addressTagListResult;
    }
    public interface QueryAddressListCallBack {
        void onQueryAddressListResult(List<SNReceiver> list);
    }
}
