/*
 * Turns category and search requests from CmsProductListFragment into parameter maps for
 * HomeCatePageModelImpl, and routes the model's results back to that fragment. The constructor
 * gives the model a CateHandler, so the model reports through Handler messages rather than return
 * values. CateHandler turns each message into a showProductList call. The presenter holds the
 * fragment strongly, but the handler holds it only weakly, and messages that arrive after the
 * fragment is collected are dropped.
 */
package com.mivaro.proprietary.ui.cms.presenter;

import android.os.Handler;
import android.os.Message;
import com.mivaro.proprietary.common.config.ZsHandleMessage;

import com.mivaro.proprietary.ui.cms.model.HomeCatePageModelImpl;
import com.mivaro.proprietary.ui.cms.model.IHomeCatePageModel;
import com.mivaro.proprietary.ui.cms.view.CmsProductListFragment;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：包一层转Presenter，再委托给其IModel实现，用以取列表数据并交给CmsProductListFragment显示
 */
public class HomeCatePresenterImpl implements com.mivaro.proprietary.ui.cms.presenter.IHomeCatePresenter {
    private final CateHandler mCateHandler;
    private IHomeCatePageModel iHomeCatePageModel;
    /**
     * 当前页面引用
     */
    private CmsProductListFragment listFragment;

    public HomeCatePresenterImpl(CmsProductListFragment fragment) {
        // CateHandler uses the no-argument Handler constructor, which binds to the constructing
        // thread's Looper. The presenter therefore has to be created on a thread with a Looper,
        // normally the main thread, for results to reach the fragment there.
        this.mCateHandler = new CateHandler(fragment);
        this.listFragment = fragment;
        iHomeCatePageModel = new HomeCatePageModelImpl(fragment.getmContext(), mCateHandler);
    }

    @Override
    public void queryCateProductList(String categoryCode) {
        if (iHomeCatePageModel == null || listFragment == null) {
            return;
        }
        Map<String, String> params = new HashMap<>(2);
        params.put("callback", "zjb");
        params.put("categoryCode", categoryCode);
        iHomeCatePageModel.queryCategoryProductList(params);
    }

    @Override
    public void querySearchProductList(String groupId, String groupName, int pageNum) {
        if (iHomeCatePageModel == null || listFragment == null) {
            return;
        }
        HashMap<String, String> queryParams = new HashMap<>();
        // The millisecond timestamp under "_" makes each search request's parameters distinct.
        // pageNum is not put in the map; it is passed to the model as a separate argument.
        queryParams.put("_", String.valueOf(System.currentTimeMillis()));
        queryParams.put("callback", "jsonp16");
        queryParams.put("groupName", groupName);
        queryParams.put("groupId", groupId);
        queryParams.put("sortType", "0");
        iHomeCatePageModel.querySearchProductList(queryParams, groupId, pageNum);
    }

    /**
     * 回调给提供展示处理的当前Fragment页面的handler
     */
    private static class CateHandler extends Handler {
        private WeakReference<CmsProductListFragment> listFragmentWeakReference;

        public CateHandler(CmsProductListFragment listFragment) {
            this.listFragmentWeakReference = new WeakReference<>(listFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            if (listFragmentWeakReference == null || listFragmentWeakReference.get() == null) {
                return;
            }
            // Each code maps to showProductList(list, append, flag): the two APPEND codes pass
            // append=true and the others pass false. The flag is true only when a success message
            // has arg1 == 1. A success whose obj is not a List, including null, is shown the same
            // way as a failure, with a null list.
            switch (msg.what) {
                case ZsHandleMessage.QUERY_CMS_PRODUCT_LIST_SUCCESS:
                    if (msg.obj instanceof List) {
                        List modelList = (List) msg.obj;
                        listFragmentWeakReference.get().showProductList(modelList, false,
                                msg.arg1 == 1);
                    } else {
                        listFragmentWeakReference.get().showProductList(null, false,
                                false);
                    }
                    break;
                case ZsHandleMessage.QUERY_CMS_PRODUCT_LIST_FAILURE:
                    listFragmentWeakReference.get().showProductList(null, false,
                            false);
                    break;
                case ZsHandleMessage.QUERY_CMS_PRODUCT_LIST_APPEND_SUCCESS:
                    if (msg.obj instanceof List) {
                        List searchList = (List) msg.obj;
                        listFragmentWeakReference.get().showProductList(searchList, true,
                                msg.arg1 == 1);
                    } else {
                        listFragmentWeakReference.get().showProductList(null, true,
                                false);
                    }

                    break;
                case ZsHandleMessage.QUERY_CMS_PRODUCT_LIST_APPEND_FAILURE:
                    listFragmentWeakReference.get().showProductList(null, true,
                            false);
                    break;
                default:
                    break;
            }
        }
    }
}
