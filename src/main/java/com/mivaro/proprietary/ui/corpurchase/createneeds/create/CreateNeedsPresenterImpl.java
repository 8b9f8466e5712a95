package com.mivaro.proprietary.ui.corpurchase.createneeds.create;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.utils.ToastUtils;

import java.lang.ref.WeakReference;

/**
 * Forwards save and modify to CreateNeedsModelImpl; SaveNeedsResponse (328484 / 328485) and
 * NeedsModifyInfoResponse (328498 / 328499) answer on MyHandler.
 */
public class CreateNeedsPresenterImpl implements ICreateNeedsPresenter {
    private MyHandler handler;
    private ICreateNeedsModel needsModel;

    public CreateNeedsPresenterImpl(ICreateNeedsView iView) {
        handler = new MyHandler(iView);
        needsModel = new CreateNeedsModelImpl(handler, iView.getContext());
    }

    @Override
    public void createNeeds(String assistNo, String title, String brief, String startDate, String endDate, String addressFlag, String productType, String receiverName, String receiverMobile, String province, String provinceCode, String city, String cityCode, String district, String districtCode, String town, String townCode, String detailAddress, String addressId, String maxTimes) {
        needsModel.createNeeds(assistNo, title, brief, startDate, endDate, addressFlag, productType, receiverName,
                receiverMobile, province, provinceCode, city, cityCode, district, districtCode, town, townCode,
                detailAddress, addressId, maxTimes);
    }

    @Override
    public void modifyNeeds(String assistNo, String startDate, String endDate, String addressFlag, String addressId, String productType, String maxTimes) {
        needsModel.modifyNeeds(assistNo, startDate, endDate, addressFlag, addressId, productType, maxTimes);
    }

    private static class MyHandler extends Handler {
        WeakReference<ICreateNeedsView> reference;

        public MyHandler(ICreateNeedsView iView) {
            reference = new WeakReference<>(iView);
        }

        @Override
        public void handleMessage(Message msg) {
            if (reference != null && reference.get() != null && reference.get().getContext() != null) {
                reference.get().getActivity().closeProgressDialog();
                switch (msg.what) {
                    case ZsHandleMessage.SAVE_NEEDS_SUCCESS:
                    case ZsHandleMessage.QUERY_NEEDS_EDIT_INFO_SUCCESS:
                        reference.get().saveNeedsSuccess();
                        break;
                    case ZsHandleMessage.SAVE_NEEDS_FAILURE:
                    case ZsHandleMessage.QUERY_NEEDS_EDIT_INFO_FAILURE:
                        // The server's message wins over the generic failure text.
                        String toastMessage;
                        if (msg.obj instanceof String && !TextUtils.isEmpty((String) msg.obj)) {
                            toastMessage = (String) msg.obj;
                        } else {
                            toastMessage = reference.get().getContext().getString(R.string.corpurchase_detail_save_failure);
                        }
                        ToastUtils.show(reference.get().getContext(), toastMessage);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
