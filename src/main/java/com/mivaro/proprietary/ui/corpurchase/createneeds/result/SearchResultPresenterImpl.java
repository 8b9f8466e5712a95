/*
 * Sits between the search screen and its network model. View calls are forwarded to the model, and
 * model outcomes come back as Handler messages that MyHandler turns into view calls. The
 * constructor builds the handler around the view and hands both the view's context and that
 * handler to the model, so the view's getContext must already work when the presenter is created.
 * Every message first closes the progress dialog, and the message code then picks the view update
 * or toast.
 */
package com.mivaro.proprietary.ui.corpurchase.createneeds.result;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.corpurchase.SearchResultItemDto;
import com.mivaro.proprietary.common.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SearchResultPresenterImpl implements ISearchResultPresenter {

    private MyHandler handler;
    private ISearchResultView iSearchResultView;
    private ISearchResultModel iSearchResultModel;

    public SearchResultPresenterImpl(ISearchResultView iSearchResultView) {
        handler = new MyHandler(iSearchResultView);
        iSearchResultModel = new SearchResultModelImpl(iSearchResultView.getContext(), handler);
    }

    @Override
    public void queryProductList(String services, String searchCommd, String provinceCd,
                                 String cityCd, String countyCd, String sale, String level,
                                 String presell, String page, String rows, String value) {
        iSearchResultModel.queryProductList(services, searchCommd, provinceCd, cityCd, countyCd, sale, level, presell, page, rows, value);
    }

    @Override
    public void addToList(String commdtyCode, String assistNo) {
        // The view passes (code, assistNo) while the model takes (activityId, codes), so the
        // arguments are swapped here.
        iSearchResultModel.addToList(assistNo, commdtyCode);
    }

    @Override
    public void removeFromList(String commdtyCode, String assistNo) {
        iSearchResultModel.removeFromList(assistNo, commdtyCode);
    }

    /**
     * Static and holding the view weakly, so a reply still queued after the screen is gone does
     * not keep the screen reachable.
     */
    private static class MyHandler extends Handler {
        WeakReference<ISearchResultView> resultViewWeakReference;

        public MyHandler(ISearchResultView view) {
            resultViewWeakReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages are dropped once the view has been collected or its context is null.
            if (null != resultViewWeakReference && null != resultViewWeakReference.get() && null != resultViewWeakReference.get().getContext()) {
                // Closed before the switch, so every reply, even one with an unknown code, ends
                // the dialog.
                resultViewWeakReference.get().getActivity().closeProgressDialog();
                String tip;
                switch (msg.what) {
                    // product list loaded
                    case ZsHandleMessage.QUERY_NEEDS_SEARCH_RESULT_LIST_SUCCESS:
                        // The page count comes in arg1; an obj that is not a list is ignored.
                        if (msg.obj instanceof ArrayList) {
                            resultViewWeakReference.get().showSearchResultList((ArrayList<SearchResultItemDto>) msg.obj, msg.arg1);
                        }
                        break;
                    // product list failed
                    case ZsHandleMessage.QUERY_NEEDS_SEARCH_RESULT_LIST_FAILURE:
                        // A null list with 0 pages: on page 1 the screen shows its no-data layout,
                        // and paging stops.
                        resultViewWeakReference.get().showSearchResultList(null, 0);
                        break;
                    // add succeeded
                    case ZsHandleMessage.ADD_PRODUCT_SUCESS:
                        // Flips the pending product's selection in the view before the toast is
                        // shown.
                        resultViewWeakReference.get().updateProductSelectStatus();
                        ToastUtils.show(resultViewWeakReference.get().getContext(), R.string.corpurchase_add_product_success);
                        break;
                    // add failed
                    case ZsHandleMessage.ADD_PRODUCT_FAILURE:
                        tip = resultViewWeakReference.get().getContext().getString(R.string.corpurchase_add_product_failure);
                        // A non-empty string in obj replaces the default failure text.
                        if (msg.obj instanceof String && !TextUtils.isEmpty((String) msg.obj)) {
                            tip = (String) msg.obj;
                        }
                        ToastUtils.show(resultViewWeakReference.get().getContext(), tip);
                        break;
                    // remove succeeded
                    case ZsHandleMessage.REMOVE_PRODUCT_SUCCESS:
                        resultViewWeakReference.get().updateProductSelectStatus();
                        ToastUtils.show(resultViewWeakReference.get().getContext(), R.string.corpurchase_remove_product_success);
                        break;
                    // remove failed
                    case ZsHandleMessage.REMOVE_PRODUCT_FAILURE:
                        tip = resultViewWeakReference.get().getContext().getString(R.string.corpurchase_remove_product_failure);
                        if (msg.obj instanceof String && !TextUtils.isEmpty((String) msg.obj)) {
                            tip = (String) msg.obj;
                        }
                        ToastUtils.show(resultViewWeakReference.get().getContext(), tip);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
