/*
 * View contract for the parameter and picture-detail tabs: it loads parameter rows, a
 * picture-detail URL, package text and promotion data, with separate error callbacks.
 */
package com.mivaro.proprietary.ui.fourpager.view;

import com.mivaro.proprietary.common.model.invest.InvestParamDto;
import com.mivaro.proprietary.common.model.product.DetailAndProDto;
import com.mivaro.proprietary.common.model.product.ProductBaseAndSaleInfoBean;
import com.mivaro.proprietary.common.view.BaseView;

import java.util.List;

public interface IParamView_New extends BaseView {

    /**
     * @desc 加载参数
     */
    public void loadProductParamsData(List<InvestParamDto> investParamDtoList);

    /**
     * @desc 加载参数失败
     */
    public void loadProductParamsDataError();

    /**
     * Exposes the view's current product bean to the presenter.
     */
    public ProductBaseAndSaleInfoBean getBaseProductInfo();


    /**
     * @desc 加载图文详情
     */
    public void loadPicDetailView(String langUrl);

    void loadPackageInfo(String transPromotionContent);

    /**
     * Error counterpart of loadPicDetailView.
     */
    void loadPicDetailError();

    void updatePromitionInfo(DetailAndProDto promitionInfo);
}
