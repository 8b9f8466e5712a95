/*
 * Callbacks for the list shown during submission: a list of people, the products being submitted,
 * or an empty state when there is nothing to show.
 */
package com.mivaro.proprietary.ui.corpurchase.order.view;

import com.mivaro.proprietary.common.model.corpurchase.PersonListBean;
import com.mivaro.proprietary.common.model.corpurchase.ProductListBean;
import com.mivaro.proprietary.common.view.BaseView;

public interface ISubmitProductListView extends BaseView {

    /**
     * 显示人员列表
     * @param personListBean
     */
    void showPersonList(PersonListBean.DataBean personListBean);

    /**
     * 展示提交商品列表
     * @param product
     */
    void showProductList(ProductListBean.DataBean product);

    void showEmptyView();
}
