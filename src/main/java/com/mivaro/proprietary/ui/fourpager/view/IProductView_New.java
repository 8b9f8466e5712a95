/*
 * View contract for the main product screen: it receives base and sale info, bundle info, detail
 * and promotion, favourite state, cart count, warranty and bottom-bar updates, and reports load
 * failures or re-request prompts. It also hands the presenter its vendor code and part number.
 */
package com.mivaro.proprietary.ui.fourpager.view;

import com.mivaro.proprietary.common.model.product.DetailAndProDto;
import com.mivaro.proprietary.common.model.product.ProductBaseAndSaleInfoBean;
import com.mivaro.proprietary.common.model.product.ProductItemClusterInfoBean;
import com.mivaro.proprietary.common.view.BaseView;

/**
 * 说明：商品视图有关的方法
 */

public interface IProductView_New extends BaseView {
    /**
     * @desc 更新商品基础和售卖信息
     */
    public void updateProductBaseInfoView(ProductBaseAndSaleInfoBean baseAndSaleInfoBean);

    /**
     * Receives the bundle item info bean separately from the base-info update.
     */
    void updateProductCharInfo(ProductItemClusterInfoBean productItemClusterInfoBean);

    /**
     * @desc 更新商品详情和促销信息
     */
    public void updateDetailAndPro(DetailAndProDto detailAndProDto);


    /**
     * @desc 查询收藏状态
     */
    public void queryCollectState();

    public void setFavorState(boolean isFavor);

    /**
     * Carries the failure text with two flags, isVendor and isFinish, for the view to act on.
     */
    public void loadProductFailure(String message, boolean isVendor, boolean isFinish);

    /**
     * @desc 重新请求商品详情页信息
     */
    public void requestAgainProductDetail(String errorCode, boolean isErrorLayoutShow);

    public void setFavorBtnClickListener();

    /**
     * @desc 显示收藏变化
     */
    public void showCollectChange();


    public void showCallCustManageTelDialog();

    /**
     * showAnim lets the caller choose whether the count change is animated.
     */
    public void showCartNum(String cartNum, boolean showAnim);

    /**
     *
     * @desc 跳转到预约页面
     */
    public void jumpToSubscribePage(boolean isNeedJiYux);

    public void updateWarranty();

    public void showBottomBarInfo();

    public void updateProductClusterNum(int clusterSize);

    /**
     * @desc 获取vendorCode
     */
    public String getVendorCode();

    /**
     * @desc 获取partNumber
     */
    public String getPartNumber();
}
