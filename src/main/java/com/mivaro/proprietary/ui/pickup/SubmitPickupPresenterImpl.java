/*
 * Sits between the pickup view and SubmitPickupModelImpl. Calls from the view are turned into
 * request data and passed to the model. Every result comes back as a message to MyHandler, which
 * calls the matching view method on the thread that built the presenter. The view is held only
 * through a weak reference, and messages are dropped once it is gone or its activity is finishing.
 */
package com.mivaro.proprietary.ui.pickup;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.pickup.PickupDto;
import com.mivaro.proprietary.common.model.pickup.PickupItemDto;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SubmitPickupPresenterImpl implements ISubmitPickupPresenter {
    private MyHandler handler;
    private ISubmitPickupModel iSubmitPickupModel;

    /**
     * Must be built on a thread with a Looper, because MyHandler uses the no-argument Handler
     * constructor; the activity builds it in processLogic.
     */
    public SubmitPickupPresenterImpl(ISubmitPickupView iSubmitPickupView){
        handler = new MyHandler(iSubmitPickupView);
        iSubmitPickupModel = new SubmitPickupModelImpl(handler,iSubmitPickupView.getMyContext());
    }

    @Override
    public void queryPickupInfo(String gcOrderNo,String batchNo) {
        // Only gcOrderNo and the callback name go into the query parameters.
        Map<String,String> map = new HashMap<>();
        map.put("gcOrderNo",gcOrderNo);
        map.put("callback","queryPickupInfo");
        iSubmitPickupModel.querySubmitPickupInfo(map);
    }

    @Override
    public void submitPickupInfo(String gcOrderNo, String omsOrderNo, String name, String mobilePhoneNum,
                                 String idNumber, String consigneeCarNo, String addrDetail, List<PickupItemDto> pickupItemDtoList) {
        // Builds the request body from the order fields plus an orderItemList array holding, for
        // each item, its two item numbers, its selected time as deliveryTime and its
        // estimateOutTime.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("gcOrderNo",gcOrderNo);
            jsonObject.put("omsOrderNo",omsOrderNo);
            jsonObject.put("name",name);
            jsonObject.put("mobilePhoneNum",mobilePhoneNum);
            jsonObject.put("idNumber",idNumber);
            jsonObject.put("consigneeCarNo",consigneeCarNo);
            jsonObject.put("addrDetail",addrDetail);

            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < pickupItemDtoList.size(); i++){
                JSONObject object = new JSONObject();
                object.put("gcItemNo",pickupItemDtoList.get(i).getGcItemNo());
                object.put("omsItemNo",pickupItemDtoList.get(i).getOmsItemNo());
                object.put("deliveryTime",pickupItemDtoList.get(i).getItemShipDto().getSelectTime());
                object.put("estimateOutTime",pickupItemDtoList.get(i).getItemShipDto().getEstimateOutTime());
                jsonArray.put(object);
            }
            jsonObject.put("orderItemList",jsonArray);
            iSubmitPickupModel.submitPickupInfo(jsonObject);
        } catch (Exception e) {
            // Any exception while building the body is reported as a submit failure, so the view
            // still closes its progress dialog through submitPickupInfo(false).
            handler.sendEmptyMessage(ZsHandleMessage.SUBMIT_PICKUPINFO_FAILURE);
            CommonUtils.setExceptionData(e);
        }
    }

    @Override
    public void downloadPdf(String gcOrderNo) {
        iSubmitPickupModel.downloadPdf(gcOrderNo);
    }

    /**
     * Static and holding the view weakly, so queued messages do not keep the activity alive.
     */
    private static class MyHandler extends Handler {
        private WeakReference<ISubmitPickupView> reference;
        public MyHandler(ISubmitPickupView pickupView){
            reference = new WeakReference<>(pickupView);
        }

        @Override
        public void handleMessage(Message msg) {
            // Each message is ignored unless the view, its context and its activity are all
            // present and the activity is not finishing.
            if (reference == null || reference.get() == null || reference.get().getMyContext() == null ||
                    reference.get().getMyActivity() == null || reference.get().getMyActivity().isFinishing()){
                return;
            }
            switch (msg.what){
                case ZsHandleMessage.QUERY_PICKUPINFO_SUCCESS:
                    // A success message whose obj is not a PickupDto is ignored.
                    if (msg.obj instanceof PickupDto){
                        reference.get().showPickupInfo((PickupDto) msg.obj);
                    }
                    break;
                case ZsHandleMessage.QUERY_PICKUPINFO_FAILURE:
                    // A non-empty String in msg.obj is shown as the toast; otherwise a fixed
                    // failure text is used. showPickupInfo(null) then only closes the dialog.
                    if (msg.obj instanceof String && !TextUtils.isEmpty(String.valueOf(msg.obj))){
                        ToastUtils.show(reference.get().getMyContext(), String.valueOf(msg.obj));
                    } else {
                        ToastUtils.show(reference.get().getMyContext(), R.string.get_pickup_info_failure);
                    }
                    reference.get().showPickupInfo(null);
                    break;
                case ZsHandleMessage.SUBMIT_PICKUPINFO_SUCCESS:
                    reference.get().submitPickupInfo(true);
                    break;
                case ZsHandleMessage.SUBMIT_PICKUPINFO_FAILURE:
                    // The toast text is chosen the same way as for a failed query;
                    // submitPickupInfo(false) closes the dialog and leaves the user on the form.
                    if (msg.obj instanceof String && !TextUtils.isEmpty(String.valueOf(msg.obj))){
                        ToastUtils.show(reference.get().getMyContext(), String.valueOf(msg.obj));
                    } else {
                        ToastUtils.show(reference.get().getMyContext(), R.string.submit_pickup_info_failure);
                    }
                    reference.get().submitPickupInfo(false);
                    break;
                case 4:
                    // Passes a String in msg.obj on to showPickupDetail; any other object is
                    // ignored.
                    if (msg.obj instanceof String) {
                        String filePath = (String) msg.obj;
                        reference.get().showPickupDetail(filePath);
                    }
                    break;
                case 5:
                    // Sent by the model when the download folder is unavailable; it shows a toast
                    // and then calls showPickupDetail with null.
                    ToastUtils.show(reference.get().getMyActivity(), R.string.load_pickup_list_failure);
                    reference.get().showPickupDetail(null);
                    break;
                default:
                    break;
            }
        }
    }
}
