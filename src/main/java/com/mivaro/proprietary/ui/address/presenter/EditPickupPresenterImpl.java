/*
 * Presenter for the pickup-address edit screen. It forwards edit and delete requests to an
 * EditPickupModelImpl and turns the result messages that model posts to mHandler into view calls.
 * The int type argument picks the model entry point: 0 selects the single-address calls and any
 * other value selects the "More" variants. Success codes refresh the view's list, failure codes
 * close the progress indicator and show a toast or dialog, and unknown codes are ignored.
 */
package com.mivaro.proprietary.ui.address.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.order.OrderErrorDto;
import com.mivaro.proprietary.common.utils.ExceptionUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.address.model.EditPickupModelImpl;
import com.mivaro.proprietary.ui.address.model.IEditPickupModel;
import com.mivaro.proprietary.ui.address.view.IEditPickupView;
import com.mivaro.proprietary.ui.main.MainActivity;

import java.util.HashMap;
import java.util.Map;

public class EditPickupPresenterImpl implements IEditPickupPresenter{

    private Context mContext;
    private IEditPickupView iEditPickupView;
    private IEditPickupModel iEditPickupModel;
    public EditPickupPresenterImpl(IEditPickupView iEditPickupView) {
        this.mContext = iEditPickupView.getMyContext();
        this.iEditPickupView = iEditPickupView;
        // mHandler is declared below, but its initializer runs before this constructor body, so
        // the model receives a non-null handler.
        iEditPickupModel = new EditPickupModelImpl(mContext,mHandler);
    }
    @Override
    public void deleteCurrentAddress(String addressID,int type) {
        HashMap<String, String> deleteMap = new HashMap<>();
        deleteMap.put("addressID", addressID);
        deleteMap.put("version", "2");
        // Both delete variants send the same fixed version and callback values; only the model
        // call differs by type.
        deleteMap.put("callback", "_jsonppjdlnsu7grza1yvi");
        if (type == 0){
            iEditPickupModel.deleteAddress(deleteMap);
        }else{
            iEditPickupModel.deleteMoreAddress(deleteMap);
        }
    }

    @Override
    public void editCurrentAddress(Map<String, String> editAddressMap,int type) {
        // For the edit, type 0 uses addAddress and any other value uses addMoreAddress.
        if (type == 0){
            iEditPickupModel.addAddress(editAddressMap);
        }else{
            iEditPickupModel.addMoreAddress(editAddressMap);
        }
    }


    /**
     * Bound to the constructing thread's Looper; returning true marks every message as handled,
     * including unknown codes.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what){
                case ZsHandleMessage.DELETE_ADDRESS_SUCCESS:
                    iEditPickupView.refreshAddressListView(1);
                    break;
                case ZsHandleMessage.ADD_ADDRESS_SUCCESS:
                    iEditPickupView.refreshAddressListView(2);
                    break;
                // Edit success closes the progress indicator and refreshes with argument 1, the
                // same value as delete success; any payload is ignored.
                case ZsHandleMessage.EDIT_ADDRESS_SUC:
                    iEditPickupView.closePorgress();
                    iEditPickupView.refreshAddressListView(1);
                    break;
                // Delete failure falls back to the delete-error resource when no String message is
                // attached.
                case ZsHandleMessage.DELETE_ADDRESS_FAILURE:
                    String delMsg ;
                    if (message.obj instanceof String) {
                        delMsg = (String) message.obj;
                    } else {
                        delMsg = mContext.getString(R.string.delete_address_error);
                    }
                    ToastUtils.show(mContext, delMsg);
                    iEditPickupView.closePorgress();
                    break;
                // Edit failure always shows a toast, using the payload String or, failing that,
                // the edit-error resource.
                case ZsHandleMessage.EDIT_ADDRESS_FAILD:
                    iEditPickupView.closePorgress();
                    String message_s;
                    if (message.obj instanceof String) {
                        message_s = (String) message.obj;
                    } else {
                        message_s = mContext.getString(R.string.edit_address_error);
                    }

                    ToastUtils.show(mContext, message_s);
                    break;
                case ZsHandleMessage.ADD_ADDRESS_FAILURE:
                    iEditPickupView.closePorgress();
                    // An OrderErrorDto leads to a product-error list dialog, a String leads to a
                    // one-button alert, and anything else shows the network-exception text.
                    if (message.obj instanceof OrderErrorDto) {
                        final OrderErrorDto errorDto = (OrderErrorDto) message.obj;
                        // Exception data is recorded only when the view has a commodity object;
                        // the view's module name fills both the module and the page arguments.
                        if (iEditPickupView.getCommodityVO() != null) {
                            ExceptionUtils.setAddressBusiExceptionData(mContext, iEditPickupView.getModuleName(),
                                    iEditPickupView.getModuleName(), SuningUrl.getInstance().mEditAddressUrl,
                                    iEditPickupView.getCommodityVO().getProductInfoList(), errorDto,iEditPickupView.getAddressBean(), "com.mivaro.proprietary.ui.address.EditPickupActivity", 1);
                        }

                        DialogManager.showListDialog(mContext, errorDto.getErrorMessage(), mContext.getString(R.string.return_shop_cart),
                                mContext.getString(R.string.close), errorDto.getProductInfoErrorList(), new DialogManager.YesOrNoDialogListener() {
                                    @Override
                                    public void selectYes() {
                                        // The return-to-cart choice opens MainActivity with
                                        // tabPosition 3 and finishes the edit page.
                                        Intent intent = new Intent(
                                                mContext, MainActivity.class);
                                        intent.putExtra("tabPosition", 3);
                                        mContext.startActivity(intent);
                                        iEditPickupView.finishPage();
                                    }

                                    @Override
                                    public void selectNo() {

                                    }
                                });
                    } else if (message.obj instanceof String) {
                        String info = (String) message.obj;
                        DialogManager.showOneButtonAlertMessageDialog(mContext,
                                info, R.string.pub_confirm, null);
                    } else {
                        DialogManager.showOneButtonAlertMessageDialog(mContext,
                                mContext.getString(R.string.network_exception), R.string.pub_confirm, null);
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    });
}
