/*
 * Sits between the list view and the network model. View calls become parameter maps for the
 * model, and model results return as messages on a private handler that forwards them to view
 * methods. The handler holds the view only weakly and drops messages once the view is gone, its
 * context is null or its activity is finishing. A query failure, or a success that carries a
 * WishResultDto, ends in showWishList. Delete success and failure both end in updateDelChache.
 */
package com.mivaro.proprietary.ui.wishlist;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import com.mivaro.proprietary.common.config.ZsHandleMessage;

import com.mivaro.proprietary.common.model.wish.WishResultDto;
import com.mivaro.proprietary.common.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class WishListPresenterImpl implements IWishListPresenter{
    private IWishListView listView;
    private IWishListModel listModel;
    private MyHandler myHandler;
    public WishListPresenterImpl(IWishListView listView) {
        this.listView=listView;
        // The handler is built before the model because the model needs it to deliver results.
        myHandler=new MyHandler(listView);
        listModel=new WishListModelImpl(myHandler,listView.getMyContext());
    }
    @Override
    public void queryWishList(String currentPageNum, String pageSize, String state, String partNumber, String queryStartDate, String queryEndDate) {
        Map<String, String> params = new HashMap<>();
        params.put("currentPageNum",currentPageNum);
        params.put("pageSize",pageSize);
        params.put("state",state);
        // A null or empty part number is sent as an empty string, so the key is present in every
        // request.
        if(!TextUtils.isEmpty(partNumber)){
            params.put("partNumber",partNumber);
        }else {
            params.put("partNumber","");
        }
        params.put("queryStartDate",queryStartDate);
        params.put("queryEndDate",queryEndDate);
        params.put("callback","queryWish");

        listModel.queryWishList(params);

    }
    @Override
    public void delProductWishOrder(String managerId, String productWishId) {
        // The loading dialog opened here is closed by updateDelChache when the result arrives.
        listView.showLoading();
        Map<String,String> params=new HashMap<>();
        params.put("managerId",managerId);
        params.put("productWishId",productWishId);
        listModel.delProductWishOrder(params);
    }

    /**
     * Static, with a weak reference, so pending messages do not keep the view alive.
     */
    private static class MyHandler extends Handler {
        WeakReference<IWishListView> listViewWeakReference;

        public MyHandler(IWishListView listView) {
            listViewWeakReference = new WeakReference<>(listView);
        }

        @Override
        public void handleMessage(Message msg) {
            // Each check protects a later call: the view itself, its context, and the finishing
            // state of its activity.
            if (listViewWeakReference == null
                    || listViewWeakReference.get() == null
                    || listViewWeakReference.get().getMyContext() == null
                    || listViewWeakReference.get().getMyActivity().isFinishing()) {
                return;
            }
            switch (msg.what) {
                case ZsHandleMessage.QUERY_WISH_LIST_SUCCESS: // 查询成功
                    // A success whose payload is not a WishResultDto is ignored, so the view is
                    // not updated and its dialog stays open.
                    if(msg.obj instanceof WishResultDto){
                        listViewWeakReference.get().showWishList((WishResultDto) msg.obj);
                    }

                    break;
                case ZsHandleMessage.QUERY_WISH_LIST_FAILURE: // 查询失败
                    listViewWeakReference.get().showWishList(null);
                    break;
                case ZsHandleMessage.WISH_ITEM_DEL_SUCCESS: // 删除成功
                    // The payload is cast to String and used as the deleted item's id.
                    listViewWeakReference.get().updateDelChache(true,((String)msg.obj));
                    break;
                case ZsHandleMessage.WISH_ITEM_DELL_FAILURE: // 删除失败
                    String errorDescribe = "服务器出现异常～";
                    // The server's text is used when it is a non-empty string; otherwise the fixed
                    // fallback message above is shown.
                    if(msg.obj instanceof String && !TextUtils.isEmpty((String) msg.obj)){
                        errorDescribe = (String) msg.obj ;
                    }
                    ToastUtils.show(listViewWeakReference.get().getMyContext(), errorDescribe);
                    // Reports failure with an empty id, so the view removes nothing and only
                    // updates the adapter's flag.
                    listViewWeakReference.get().updateDelChache(false,"");
                    break;


                default:
                    break;
            }
        }
    }
}
