/*
 * Presenter for the delivery-address page. It starts list, permanent-list and delete requests on
 * AddressModel and handles the model's replies in one Handler callback. On a list result it sorts
 * the addresses, splits them by shipping mode and finds the preferred address ID for the view and
 * its adapter. A successful edit simply re-queries the list. recycleMessage clears queued messages
 * so none reach the view after the page is gone.
 */
package com.mivaro.proprietary.ui.more.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.order.AddressBean;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.more.model.AddressModel;
import com.mivaro.proprietary.ui.more.view.IAdManageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class AddressPresenterImp implements IAddressPresenter {

    private Context mContext;
    private IAdManageView adManageView;
    private String currentDeleleId;
    private final AddressModel addressModel;

    public AddressPresenterImp(Context mContext, IAdManageView adManageView) {
        this.mContext=mContext;
        this.adManageView=adManageView;
        // Field initializers run before this constructor body, so handler is already built when it
        // is passed to the model.
        addressModel=new AddressModel(mContext,handler);
    }

    /**
     * Built with only a Callback, so it uses the looper of the thread that created the presenter.
     * The callback returns false, so Handler.handleMessage also runs after it.
     */
    private Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case ZsHandleMessage.ADDRESS_LIST_FAILD:
                    if (null!=adManageView){
                        adManageView.closeProgressDialog();
                    }

                    break;
                case ZsHandleMessage.ADDRESS_LIST_SUC:
                    if (null!=adManageView){
                        adManageView.closeProgressDialog();
                        // Any other obj type only closes the dialog, leaving the lists as they
                        // were.
                        if (msg.obj instanceof List<?>){//请求成功数据
                            List<AddressBean> addressBeanList= (List<AddressBean>) (msg.obj);
                            List<AddressBean> mode01List = new ArrayList<AddressBean>();
                            List<AddressBean> mode02List = new ArrayList<AddressBean>();
                            String defaultNo = "";
                            if(null != addressBeanList && !addressBeanList.isEmpty()) {
                                // 将拉取到的地址按照是否维护过进行排序
                                Collections.sort(addressBeanList, new Comparator<AddressBean>() {
                                    @Override
                                    public int compare(AddressBean bean0, AddressBean bean1) {
                                        // Addresses with failAddrFlag "0" sort after all others.
                                        // Collections.sort is stable, so each group keeps its
                                        // server order, e.g. flags [0, 1, 0, 2] become [1, 2, 0,
                                        // 0].
                                        if ("0".equals(bean0.getFailAddrFlag()) && !"0".equals(bean1.getFailAddrFlag())){
                                            return 1;
                                        } else if (!"0".equals(bean0.getFailAddrFlag()) && "0".equals(bean1.getFailAddrFlag())){
                                            return -1;
                                        } else {
                                            return 0;
                                        }
                                    }
                                });
                                // 将排过序的List按配送方式进行分拣
                                for (int i=0;i < addressBeanList.size(); i++) {
                                    // Ship modes other than "01" and "02" are left out of both
                                    // lists, but they can still supply the default ID below.
                                    if ("01".equals(addressBeanList.get(i).getShipMode())) {
                                        mode01List.add(addressBeanList.get(i));
                                    } else if ("02".equals(addressBeanList.get(i).getShipMode())) {
                                        mode02List.add(addressBeanList.get(i));
                                    }
                                    if ("1".equals(addressBeanList.get(i).getPreferFlag())) {//判断从服务器返回的地址中是否有默认的
                                        // When several addresses have preferFlag "1", the last one
                                        // after sorting wins. With none, defaultNo stays "".
                                        defaultNo = addressBeanList.get(i).getAddressID();
                                    }
                                }
                            }
                            // An empty or null list still reaches the view, as two empty lists and
                            // an empty default.
                            adManageView.setAddressBeanList(mode01List, mode02List);
                            adManageView.setDefaultAddressNo(defaultNo);
                            adManageView.getmAddressListAdapter().setDefaultAddressNo(defaultNo);
                        }
                    }
                    break;
                case ZsHandleMessage.EDIT_ADDRESS_SUC:
                    // Reloading the whole list refreshes the view after an edit or delete.
                    queryDeliveryAddressList();

                   break;
                case ZsHandleMessage.EDIT_ADDRESS_FAILD:
                    if (null!=adManageView){
                        adManageView.closeProgressDialog();
                        String errorMsg;
                        if (msg.obj instanceof String){
                            errorMsg = (String) msg.obj;
                        } else {
                            // Falls back to delete_address_error when the model sends no String.
                            errorMsg = mContext.getString(R.string.delete_address_error);
                        }
                        ToastUtils.show(mContext,errorMsg);
                    }
                    break;
                default:
                    break;
            }

            return false;
        }
    });

    @Override
    public void queryDeliveryAddressList() {
        addressModel.queryAddressListUrl();
    }

    @Override
    public void deletePersonalCenterAddress(String currentDeleleId) {//删除自提和配送
        HashMap<String, String> params = new HashMap<>();
        // Recorded on the presenter before the request is sent.
        this.currentDeleleId = currentDeleleId;
        params.put("addressID",currentDeleleId);
        params.put("callback", "_jsonp");
        addressModel.deleteCenterAddressUrl(params);

    }
    @Override
    public void recycleMessage() {
        if (null!=handler){
            // A null token removes every pending callback and message on this handler.
            handler.removeCallbacksAndMessages(null);
        }
    }


    @Override
    public void queryPermanentAddressList() {
         addressModel.queryPermanentList();
    }
}
