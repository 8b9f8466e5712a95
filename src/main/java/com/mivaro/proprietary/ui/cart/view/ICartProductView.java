/*
 * Declares the callbacks a cart screen gives its presenter: pull-to-refresh control, the normal
 * and invalid product lists, freight, the bottom price bar, warranty and product info popups, the
 * cart count, commonly bought goods, and promotion, submit and apply dialogs. It extends BaseView,
 * so implementers also meet that base contract.
 */
package com.mivaro.proprietary.ui.cart.view;

import com.mivaro.proprietary.common.model.cart.CartProductBean;
import com.mivaro.proprietary.common.model.cart.CartShopBean;
import com.mivaro.proprietary.common.model.cart.CartWarrantyBean;
import com.mivaro.proprietary.common.model.cart.CommonlyGoods;
import com.mivaro.proprietary.common.model.cart.TransFeeBean;
import com.mivaro.proprietary.common.model.cart.WarrantyAllBean;
import com.mivaro.proprietary.common.model.product.ProductBaseAndSaleInfoBean;
import com.mivaro.proprietary.common.view.BaseView;

import java.util.List;
import java.util.Map;

public interface ICartProductView extends BaseView {
    /**
     * 下拉刷新完成
     */
    void stopRefresh();

    /**
     * Unlike stopRefresh, this carries a flag telling whether refreshing has finished.
     */
    void refreshFinished(boolean isFinished);

    void notifyAdapterChange();

    /**
     * 刷新购物车1.0数据
     */
    void refreshCart1Data();

    /**
     * 购物车无数据的时候显示编辑view
     *
     * @param isEditView
     */
    void setBottomApplyView(boolean isEditView);

    void refreshGone();

    /**
     * 设置全选按钮点击事件
     *
     * @param addOrSubtract
     */
    void setCheckAllCbEnabled(boolean addOrSubtract);

    /**
     * 刷新购物车数据
     *
     * @param cartShopBeanList
     */
    void setProductList(List<CartShopBean> cartShopBeanList);

    /**
     * Invalid items come as a flat product list, not grouped by shop as in setProductList.
     */
    void setInvalidList(List<CartProductBean> productList);

    /**
     * 设置运费
     *
     * @param transFeeBean
     */
    void setTransfee(TransFeeBean transFeeBean);

    /**
     * 底部购物车商品价格
     */
    void updateBottomInfo(boolean isChecked, String totalPrice, boolean isCheckAll, int productNum);

    /**
     * Same four values as updateBottomInfo, but for the bar shown over the invalid list.
     */
    void updateInvalidBottomInfo(boolean isChecked, String totalPrice, boolean isCheckAll, int productNum);

    void bottomDialogDismiss();

    /**
     * Takes exactly the parameters of the presenter's startWarrantyAnim, so the presenter can
     * forward them unchanged.
     */
    void startWarrantyDialog(Map<String, List<WarrantyAllBean>> warrantyMap
            , List<CartWarrantyBean> cartWarrantyBeanList
            , String productCode);

    /**
     * The same base-info bean can go to the page view or to its popup through
     * updateProductBaseInfoPop.
     */
    void updateProductBaseInfoView(ProductBaseAndSaleInfoBean baseInfo);

    void updateProductBaseInfoPop(ProductBaseAndSaleInfoBean baseInfo);

    void warrantyConfirmClickable(boolean isClickable);

    /**
     * The presenter also declares isCurrentEditView and updateEditView, so edit mode can be read
     * from either side.
     */
    boolean isEditView();

    /**
     * 显示购物车数量
     *
     * @param num
     */
    void showCartNum(int num);

    void setCommonlyGoodsList(List<CommonlyGoods.GoodsBean> beanList);

    /**
     * 显示促销弹窗
     *
     * @param url
     * @param isShowCache
     */
    void showPromotDialog(String url, boolean isShowCache);

    void showCshopPromotDialog(String url, boolean isShowCache);

    /**
     * show is an int, not a boolean; its accepted values are not fixed by this declaration.
     */
    void showNoData(int show, String reason, boolean isShowBtn);

    /**
     * Despite the get prefix it returns nothing; it receives a status string.
     */
    void getErrorItemPartNumber(String instatus);

    void showSubmitDialog(String message);

    void showApplyDialog(String message, String url, String description, boolean isSummaryActivity);
}
