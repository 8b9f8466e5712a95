/*
 * Presenter for choosing a pickup store. It forwards region and store queries to a
 * PickupListModelImpl and maps the results that model posts to mHandler onto the view. Region
 * results go to a list level chosen by the state string recorded on the last queryAddressList
 * call, so that call must come before its result. Store results go straight to showPickupList.
 */
package com.mivaro.proprietary.ui.address.presenter;

import android.os.Handler;
import android.os.Message;
import com.mivaro.proprietary.common.config.ZsHandleMessage;

import com.mivaro.proprietary.ui.address.model.IPickupListModel;
import com.mivaro.proprietary.ui.address.model.PickupListModelImpl;
import com.mivaro.proprietary.ui.address.view.IPickupListView;

import java.util.List;

public class PickupListPresenterImpl implements IPickupListPresenter{

    private IPickupListView iPickupListView;
    private IPickupListModel iPickupListModel;
    private final String STATE_PROVINCE = "prov";
    private final String STATE_CITY = "city";
    private final String STATE_DISTRICT = "area";
    /**
     * Holds the last requested level and is read when any address-list result arrives, so
     * overlapping queries are all mapped with the most recent state.
     */
    private String state;

    public PickupListPresenterImpl(IPickupListView iPickupListView) {
        this.iPickupListView = iPickupListView;
        // mHandler's initializer runs before this body, so the model gets a non-null handler.
        iPickupListModel = new PickupListModelImpl(iPickupListView.getContext(),mHandler);
    }

    @Override
    public void queryAddressList(String parentCode, String state,String groupId) {
        this.state = state;
        iPickupListModel.queryAddressList(parentCode,state,groupId);
    }

    @Override
    public void queryPickupList(String provCode, String areaCode, String productStr) {
        iPickupListModel.queryPickupList(provCode, areaCode, productStr);
    }

    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case ZsHandleMessage.QUERY_PICKUP_LIST_SUCCESS:
                    // A success payload that is not a List makes no view call, while failure
                    // passes null to showPickupList.
                    if(message.obj instanceof List){
                        iPickupListView.showPickupList((List)message.obj);
                    }
                    break;
                case ZsHandleMessage.QUERY_PICKUP_LIST_FAILURE:
                    iPickupListView.showPickupList(null);
                    break;
                case ZsHandleMessage.QUERY_ADDRESS_LIST_SUCCESS:
                    if(message.obj instanceof List){
                        // The level index is 0 for prov, 1 for city and 2 for area; any other
                        // state, including null, makes no view call.
                        if(STATE_PROVINCE.equals(state)){
                            iPickupListView.showAddressList((List)message.obj,0);
                        }else if(STATE_CITY.equals(state)){
                            iPickupListView.showAddressList((List)message.obj,1);
                        }else if(STATE_DISTRICT.equals(state)){
                            iPickupListView.showAddressList((List)message.obj,2);
                        }
                    }
                    break;
                case ZsHandleMessage.QUERY_ADDRESS_LIST_FAILURE:
                    // Failure sends a null list at the same index that the state selects.
                    if(STATE_PROVINCE.equals(state)){
                        iPickupListView.showAddressList(null,0);
                    }else if(STATE_CITY.equals(state)){
                        iPickupListView.showAddressList(null, 1);
                    }else if(STATE_DISTRICT.equals(state)){
                        iPickupListView.showAddressList(null,2);
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    });
}
