/*
 * Connects the wish screen's view to CreateWishModelImpl. Public methods turn view input into
 * parameter maps and call the model, and the model's responses return as messages to a private
 * Handler that calls back into the view. The view must exist before the presenter, because the
 * constructor asks it for the model's context and gives the handler a weak reference to it.
 * Replies are dropped once the view, its activity or its context is gone.
 */
package com.mivaro.proprietary.ui.wishpurchase;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.wish.WishProductDto;
import com.mivaro.proprietary.common.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class CreateWishPresenterImpl implements ICreateWishPresenter {
    /**
     * Shared with the model, so every network response reaches handleMessage below.
     */
    private MyHandler handler;
    private ICreateWishModel iCreateWishModel;
    private ICreateWishView iCreateWishView;

    public CreateWishPresenterImpl(ICreateWishView iCreateWishView) {
        // The implicit no-argument Handler constructor binds to the looper of the thread running
        // this constructor, so view callbacks run on that thread.
        handler = new MyHandler(iCreateWishView);
        this.iCreateWishModel = new CreateWishModelImpl(handler, iCreateWishView.getContext());
    }


    @Override
    public void queryUserPhone() {
        this.iCreateWishModel.queryUserPhone();
    }

    @Override
    public void submitInfo(String commdtyCode, String commdtyName, String phone, String num,
                           String provName, String provCode, String cityName, String cityCode, String distName, String distCode,
                           String day, String remark, String productImage,
                           String submitReason,
                           String townName, String townCode,String expectPrice) {
        Map<String, String> params = new HashMap<>();
        params.put("commdtyCode", commdtyCode);
        params.put("commdtyName", commdtyName);
        params.put("phone", phone);
        params.put("num", num);
        params.put("provName", provName);
        params.put("provCode", provCode);
        params.put("cityName", cityName);
        params.put("cityCode", cityCode);
        params.put("distName", distName);
        params.put("distCode", distCode);
        params.put("date", day);
        params.put("remark", remark);
        params.put("productImg", productImage);

        params.put("submitReason", submitReason);
        params.put("townName", townName);
        params.put("townCode", townCode);
        // The expectPrice entry is sent only for these three submitReason codes; for any other
        // reason the argument is ignored even when it is non-empty.
        if("6".equals(submitReason)||"11".equals(submitReason)||"12".equals(submitReason)){
            params.put("expectPrice", expectPrice);
        }

        // The callback entry tags this request, and the model passes the map on as given.
        params.put("callback", "createWish");
        iCreateWishModel.submitWish(params);
    }

    @Override
    public void queryProductInfoByCode(String code) {
        Map<String, String> params = new HashMap<>();
        params.put("commdtyCode", code);
        params.put("callback", "queryProduct");
        iCreateWishModel.queryProductInfoBYCode(params);
    }

    @Override
    public void submitBatchWillOrder(String beanStr) {
        // The already-serialised JSON string is forwarded untouched; no parameter map or callback
        // entry is added.
        iCreateWishModel.submitBatchWillOrderFromNet(beanStr);
    }

    /**
     * Static and holding the view only through a WeakReference, so a queued message does not keep
     * the view reachable.
     */
    private static class MyHandler extends Handler {
        private WeakReference<ICreateWishView> reference;

        public MyHandler(ICreateWishView iCreateWishView) {
            reference = new WeakReference(iCreateWishView);
        }

        @Override
        public void handleMessage(Message msg) {
            // Returns early if the view was collected or its activity or context is null, so none
            // of the cases below needs its own check.
            if (reference == null || reference.get() == null || reference.get().getActivity() == null ||
                    reference.get().getContext() == null) {
                return;
            }
            switch (msg.what) {
                //查询用户手机号成功
                case ZsHandleMessage.QUERY_USER_PHONE_SUCCESS:
                    // A non-String payload leaves the phone field untouched.
                    if (msg.obj instanceof String){
                        reference.get().showUserPhone(( String) msg.obj);
                    }
                    break;
                //创建心愿单成功
                case ZsHandleMessage.SUBMIT_WISH_RESPONSE_SUCCESS:
                    // The progress dialog is closed before createSuccess; the batch-order success
                    // case below calls createSuccess without closing any dialog.
                    reference.get().getActivity().closeProgressDialog();
                    reference.get().createSuccess();

                    break;
                //查询商品名称通过货号失败
                case ZsHandleMessage.QUERY_PRODUCT_INFO_BY_CODE_FAILURE:
                    // A failed lookup reaches the view as a null product.
                    reference.get().showProductInfo(null);
                    break;
                //查询商品名称通过货号成功
                case ZsHandleMessage.QUERY_PRODUCT_INFO_BY_CODE_SUCCESS:
                    if (msg.obj instanceof WishProductDto){
                        reference.get().showProductInfo(( WishProductDto) msg.obj);
                    }

                    break;
                case ZsHandleMessage.SUBMIT_BATCH_WILL_ORDER_SUC:
                    reference.get().createSuccess();
                    break;
                case ZsHandleMessage.SUBMIT_BATCH_WILL_ORDER_FAI:
                    String error = "";
                    // A non-empty String from the response is shown as is; anything else, null
                    // included, falls back to the create_wish_failure string resource.
                    if (msg.obj instanceof  String && !TextUtils.isEmpty((String)msg.obj)) {
                        error = (String) msg.obj;
                    } else {
                        error = reference.get().getContext().getString(R.string.create_wish_failure);
                    }
                    ToastUtils.show(reference.get().getContext(), error);
                    break;

                case ZsHandleMessage.SUBMIT_WISH_RESPONSE_FAILURE:
                    reference.get().getActivity().closeProgressDialog();

                    String errorMsg = "";
                    if (msg.obj instanceof  String && !TextUtils.isEmpty((String)msg.obj)) {
                        errorMsg = (String) msg.obj;
                    } else {
                        errorMsg = reference.get().getContext().getString(R.string.create_wish_failure);
                    }
                    ToastUtils.show(reference.get().getContext(), errorMsg);
                    break;
            }
        }
    }

}
