/*
 * Loads category data for a category screen and pushes the result into its view. Requests go
 * through the category model, which receives this presenter's handler at construction; the
 * handler's callback turns each result message into view calls. A limited-catalog lookup triggers
 * a category request whether it succeeds or fails, so calling getLimitedCatalogId leads to both
 * requests. recycleMessage should be called when the screen goes away, so that queued results are
 * dropped.
 */
package com.mivaro.proprietary.ui.category.presenter;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import com.mivaro.proprietary.common.config.ZsHandleMessage;

import com.mivaro.proprietary.common.model.category.CateGroupBean;
import com.mivaro.proprietary.common.model.category.CategoriesBean;
import com.mivaro.proprietary.common.model.search.LimitedCatalogBean;
import com.mivaro.proprietary.ui.category.model.CategoryModelImpl;
import com.mivaro.proprietary.ui.category.model.ICategoryModel;
import com.mivaro.proprietary.ui.category.view.ICatagoryView;

import java.util.HashMap;
import java.util.List;

/**
 * 分类presenter
 */

public class CatePresenterImpl implements ICategoryPresenter {

    private ICatagoryView categoryView;//分类view
    private ICategoryModel categoryModel;//分类模型

    /**
     * Holds the last category list received; the success branch marks and extends this same list
     * in place before handing it to the view.
     */
    private List<CateGroupBean> firstList;

    public CatePresenterImpl(ICatagoryView catagoryView) {
        this.categoryView = catagoryView;
        // mHandler is a field initializer, so it is already built when the constructor body runs,
        // and the model receives a non-null handler.
        categoryModel = new CategoryModelImpl(categoryView.getMyContext(), mHandler);
    }

    //请求消息
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case ZsHandleMessage.REQUEST_CATEGORY_FAIL://分类请求失败
                    if (categoryView != null) {
                        categoryView.closePorgress();//关闭滚动轮
                        categoryView.showNoDataLy(View.VISIBLE);
                    }
                    break;
                case ZsHandleMessage.REQUEST_CATEGORY_SUCCESS://分类请求成功
                    // A success message whose payload is not a CategoriesBean is handled like a
                    // failure in the else branch below.
                    if (categoryView != null && msg.obj instanceof CategoriesBean) {
                        categoryView.closePorgress();//关闭滚动轮
                        CategoriesBean categories = (CategoriesBean) msg.obj;
                        firstList = categories.getCategories();
                        if (firstList != null && !firstList.isEmpty()) {
                            //第一个默认为选中
                            firstList.get(0).setSelect(true);
                            //第二个显示顶部圆角
                            if (firstList.size() > 1) {
                                firstList.get(1).setTopRadious(true);
                            }
                            CateGroupBean cateGroupBean = new CateGroupBean();
                            firstList.add(cateGroupBean);
                            //设置一级数据适配器
                            categoryView.setFirstAdapterData(firstList);
                            categoryView.showNoDataLy(View.GONE);
                        } else {
                            // A null or empty category list shows the no-data layout;
                            // closePorgress has already run above.
                            categoryView.showNoDataLy(View.VISIBLE);
                        }

                    } else {
                        if (categoryView != null) {
                            categoryView.closePorgress();//关闭滚动轮
                            categoryView.showNoDataLy(View.VISIBLE);
                        }
                    }
                    break;
                case ZsHandleMessage.LIMITED_CATALOG_ID_SUCCESS://限定分类查询成功
                    if (categoryView != null && msg.obj instanceof LimitedCatalogBean) {
                        // The category request starts before the limited id and name are passed to
                        // the view; both happen within this one callback.
                        requestCategory();
                        LimitedCatalogBean limitedCatalogBean = (LimitedCatalogBean) msg.obj;
                        categoryView.setLimitedData(limitedCatalogBean.getCatalogId(), limitedCatalogBean.getCatalogName());
                    }

                    break;

                case ZsHandleMessage.LIMITED_CATALOG_ID_FAILURE://重新请求分类
                    // Runs even when categoryView is null, unlike the other branches.
                    requestCategory();
                    break;
                default:
                    break;
            }

            return true;
        }
    });

    public Handler getmHandler() {
        return mHandler;
    }

    /**
     * 请求分类数据
     */
    @Override
    public void requestCategory() {
        //组装数据
        HashMap<String, String> requestParams = new HashMap<String, String>();
        //时间戳
        requestParams.put("_", String.valueOf(System.currentTimeMillis()));
        requestParams.put("callback", "jsonp3");
        categoryModel.getCategoryDataFromNet(requestParams);
    }

    /**
     * 获取限定分类id
     */
    @Override
    public void getLimitedCatalogId() {
        //组装数据
        HashMap<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("version", "1");
        requestParams.put("callback", "jsonpLimited");
        categoryModel.requestLimitedCatalogId(requestParams);
    }

    @Override
    public void recycleMessage() {
        if (mHandler != null) {
            // A null token removes every pending callback and message on this handler, so queued
            // results are not delivered to the view afterwards.
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
