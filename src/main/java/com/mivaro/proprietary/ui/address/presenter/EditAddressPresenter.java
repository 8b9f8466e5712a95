/*
 * Presenter for the address edit screen. Each request method builds or forwards a parameter map to
 * an AddressManageModel, and that model reports back by posting messages to the handler built
 * here. The handler's callback turns each result code into view calls (list refresh, closing the
 * progress indicator, toasts or dialogs) and ignores unknown codes. addNewAddress and
 * editCurrentAddress store the module and page names that the add-failure branch reads later, so
 * one of them must run before that failure arrives.
 */
package com.mivaro.proprietary.ui.address.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.order.OrderErrorDto;
import com.mivaro.proprietary.common.utils.ExceptionUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.address.model.AddressManageModel;
import com.mivaro.proprietary.ui.address.model.IAddressManageModel;
import com.mivaro.proprietary.ui.address.view.IEditAddressView;
import com.mivaro.proprietary.ui.main.MainActivity;

import java.util.HashMap;
import java.util.Map;

public class EditAddressPresenter implements IAddressManagePresenter {

	private Context mContext;
	private IEditAddressView mAddressManageView;
	private IAddressManageModel mAddressManageModel;
	/**
	 * Set by addNewAddress or editCurrentAddress and read only by the ADD_ADDRESS_FAILURE branch;
	 * it is null if neither has run.
	 */
	private String moduleName;
	private String pageName;

	public EditAddressPresenter(IEditAddressView addressManageView) {
		super();
		this.mAddressManageView = addressManageView;
		this.mContext = addressManageView.getMyContext();
		// The handler field's initializer runs before this constructor body, so the model receives
		// a built handler even though the field is declared below.
		mAddressManageModel = new AddressManageModel(mContext, handler);
	}

	/**
	 * Built without a Looper argument, so it binds to the thread that constructs the presenter and
	 * delivers model results there; returning true marks every message as handled.
	 */
	private Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {

			switch (msg.what) {

			case ZsHandleMessage.DELETE_ADDRESS_SUCCESS:
				// Delete results refresh with argument 1, while add and update results use 2.
				mAddressManageView.refreshAddressListView(1);
				break;

			case ZsHandleMessage.ADD_ADDRESS_SUCCESS:
			case ZsHandleMessage.UPDATE_ADDRESS_SUCCESS:
				mAddressManageView.refreshAddressListView(2);
				break;

			case ZsHandleMessage.EDIT_ADDRESS_SUC:
				mAddressManageView.refreshAdListView();
				mAddressManageView.closePorgress();
				// The success text is shown only when the model supplies a String; other payloads
				// just refresh the list and close the progress indicator.
				if (msg.obj instanceof String) {
					String jsonInfo = (String) msg.obj;
					ToastUtils.show(mContext, jsonInfo);
				}
				break;

			case ZsHandleMessage.UPDATE_ADDRESS_FAILURE:
				String message;
				if (msg.obj instanceof String) {
					message = (String) msg.obj;
				} else {
					message = mContext.getString(R.string.edit_address_error);
				}
				ToastUtils.show(mContext, message);
				mAddressManageView.closePorgress();
				break;

			case ZsHandleMessage.ADD_ADDRESS_FAILURE:
				mAddressManageView.closePorgress();
				// There are three payload shapes: an OrderErrorDto gets a product-error list
				// dialog, a String gets a one-button alert, and anything else gets the
				// network-exception text.
				if (msg.obj instanceof OrderErrorDto) {
					final OrderErrorDto errorDto = (OrderErrorDto) msg.obj;
					// Exception data is recorded only when the view has a commodity object, using
					// the module and page names stored by the last add or edit call.
					if (mAddressManageView.getCommodityVO() != null) {
						ExceptionUtils.setAddressBusiExceptionData(mContext,
								moduleName, pageName, SuningUrl.getInstance().mEditAddressUrl,
								mAddressManageView.getCommodityVO()
										.getProductInfoList(), errorDto,
										mAddressManageView.getAddressBean(), "EditAddressActivity", 1);
					}

					DialogManager.showListDialog(mContext,
							errorDto.getErrorMessage(), mContext.getString(
									R.string.return_shop_cart), mContext
									.getString(R.string.close), errorDto
									.getProductInfoErrorList(),
							new DialogManager.YesOrNoDialogListener() {

								@Override
								public void selectYes() {
									// Choosing the return-to-cart button opens MainActivity with
									// tabPosition 3 and finishes this page.
									Intent intent = new Intent(
											mContext, MainActivity.class);
									intent.putExtra("tabPosition", 3);
									mContext.startActivity(intent);
									mAddressManageView.finishPage();
								}

								@Override
								public void selectNo() {
								}
							});
				} else if (msg.obj instanceof String) {

					String info = (String) msg.obj;
					DialogManager.showOneButtonAlertMessageDialog(mContext,
							info, R.string.pub_confirm, null);
				} else {
					DialogManager.showOneButtonAlertMessageDialog(mContext,
							mContext.getString(R.string.network_exception),
							R.string.pub_confirm, null);
				}
				break;

			case ZsHandleMessage.EDIT_ADDRESS_FAILD:
				mAddressManageView.closePorgress();
				if (msg.obj instanceof String) {
					String tips = (String) msg.obj;
					ToastUtils.show(mContext, tips);
				}
				break;

			case ZsHandleMessage.DELETE_ADDRESS_FAILURE:
				String delMsg;
				if (msg.obj instanceof String) {
					delMsg = (String) msg.obj;
				} else {
					delMsg = mContext.getString(R.string.delete_address_error);
				}
				ToastUtils.show(mContext, delMsg);
				mAddressManageView.closePorgress();
				break;

			default:
				break;
			}

			return true;
		}
	});

	public Handler getHandler() {
		return handler;
	}

	@Override
	public void addNewAddress(
            Map<String, String> addAddressMap) {
		moduleName = mContext.getString(R.string.add_address);
		pageName = mContext.getString(R.string.add_address_page);

		mAddressManageModel.addAddress(addAddressMap);
	}

	@Override
	public void editCurrentAddress(Map<String, String> editAddressMap) {
		moduleName = mContext.getString(R.string.edit_address);
		pageName = mContext.getString(R.string.edit_address_page);
		// Sends the edit map through the model's addAddress call, the same entry point used for
		// new addresses; only the stored reporting names differ.
		mAddressManageModel.addAddress(editAddressMap);
	}

	@Override
	public void deleteCurrentAddress(String addressID) {
		HashMap<String, String> deleteMap = new HashMap<String, String>();
		deleteMap.put("addressID", addressID);
		// Delete requests carry version 2, while the list request uses version 4.
		deleteMap.put("version", "2");

		String companyNo = getCompanyNo();
		// companyNo is sent only when it is non-null and non-empty, because TextUtils.isEmpty is
		// true for both.
		if (!TextUtils.isEmpty(companyNo)) {
			deleteMap.put("companyNo", companyNo);
		}
		deleteMap.put("callback", "_jsonppjdlnsu7grza1yvi");

		mAddressManageModel.deleteAddress(deleteMap);
	}

	private String getCompanyNo() {
		return mAddressManageView.getCompanyNo();
	}

	@Override
	public void requestAddressListFromNet() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("callback", "_jsonpxhyn4juqlyd2huxr");
		params.put("version", "4");
		mAddressManageModel.requestAddressListData(params);
	}

	@Override
	public void queryAddress(Map<String, String> queryParam) {
		
	}

	@Override
	public void recycleMessage() {

		if (handler != null) {
			// A null token clears every queued callback and message, so results already posted
			// never reach the view; messages posted later are still delivered.
			handler.removeCallbacksAndMessages(null);
		}
	}
	
	/**新增地址*/
	@Override
	public void moreAddAddress(HashMap<String, String> params) {
		mAddressManageModel.moreAddAddressUrl(params);
	}
	
	@Override
	public void moreEditAddress(HashMap<String, String> params){
		
		mAddressManageModel.moreAddAddressUrl(params);
	}
	
	@Override
	public void deletePersonalCenterAddress(String addressID){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("addressID", addressID);
		// A personal-center delete sends only the ID and callback, with no version or companyNo.
		params.put("callback", "_jsonp");
		mAddressManageModel.deleteCenterAddressUrl(params);
	}
	
}
