/*
 * Connects the category view to CategoryModelImpl. The constructor builds a handler that holds the
 * view weakly, then gives the model the view's context and that handler. queryAllCategory only
 * delegates to the model. Incoming messages become updateCategoryList calls, carrying the list on
 * success and null on failure.
 */
package com.mivaro.proprietary.ui.corpurchase.createneeds.category;

import android.os.Handler;
import android.os.Message;
import com.mivaro.proprietary.common.config.ZsHandleMessage;

import com.mivaro.proprietary.common.model.corpurchase.NeedsFirstCategoryDto;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 作用：企业购需求，查询分类接口
 */

public class CategoryPresenterImpl implements ICategoryPresenter {

    private MyHandler handler;
    private ICategoryModel iCategoryModel;
    private ICategoryView iCategoryView;

    public CategoryPresenterImpl(ICategoryView iCategoryView) {
        handler = new MyHandler(iCategoryView);
        iCategoryModel = new CategoryModelImpl(iCategoryView.getContext(), handler);
    }

    @Override
    public void queryAllCategory() {
        iCategoryModel.queryAllCategory();
    }

    /**
     * Static and holding only a weak reference, so pending messages don't keep the activity alive.
     * It is created without a Looper argument, so it runs on the thread that built the presenter.
     */
    private static class MyHandler extends Handler {

        private WeakReference<ICategoryView> reference;

        public MyHandler(ICategoryView iCategoryView) {
            reference = new WeakReference<>(iCategoryView);
        }

        @Override
        public void handleMessage(Message msg) {
            // Drops the message once the view has been collected or returns no context.
            if (reference == null || reference.get() == null || reference.get().getContext() == null) {
                return;
            }
            switch (msg.what) {
                case ZsHandleMessage.QUERY_NEEDS_CATEGORY_LIST_SUCCESS://查询成功
                    // A success message whose obj is not a List is ignored, leaving the page as it
                    // was.
                    if (msg.obj instanceof List) {
                        List<NeedsFirstCategoryDto> dataList = (List<NeedsFirstCategoryDto>) msg.obj;
                        reference.get().updateCategoryList(dataList);
                    }
                    break;
                case ZsHandleMessage.QUERY_NEEDS_CATEGORY_LIST_FAILUER://查询失败
                    reference.get().updateCategoryList(null);
                    break;
                default:
                    break;
            }
        }
    }
}
