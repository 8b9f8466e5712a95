/*
 * View contract for the goods-detail screen: the presenter pushes prices, the Zs label, the
 * service tab, recommended goods, bundle info, evaluations, promotion, MatterDto, freight rules,
 * logistics text, the minimum order quantity and the tax-rate prompt into it. It reads back the
 * shop code, the product code and the current base product bean.
 */
package com.mivaro.proprietary.ui.fourpager.view;

import com.mivaro.proprietary.common.model.cart.CommonlyGoods;
import com.mivaro.proprietary.common.model.invest.InvestServiceItemDto;
import com.mivaro.proprietary.common.model.order.MatterDto;
import com.mivaro.proprietary.common.model.product.DetailAndProDto;
import com.mivaro.proprietary.common.model.product.EvaluateProductInfoBean;
import com.mivaro.proprietary.common.model.product.FreightRuleBean;
import com.mivaro.proprietary.common.model.product.ProductBaseAndSaleInfoBean;
import com.mivaro.proprietary.common.model.product.ProductFreightBean;
import com.mivaro.proprietary.common.view.BaseView;

import java.util.List;

public interface IGoodsDetailView_New extends BaseView {

    /**
     *
     * @desc 获取店铺code
     */
    public String getShopCode();

    /**
     * @desc 展示价格
     */
    public void showPrice(String favorablePrice, String originalPrice);

    /**
     * @desc 获取商品code
     */
    public String getProductCode();


    /**
     * @desc 展示Zs标签
     */
    public void showZsLabel(boolean isZs);

    /**
     * @desc 展示服务Tab
     */
    public void updateServiceTab(List<InvestServiceItemDto> productServiceTab);

    /**
     * @desc 刷新商品列表
     */
    public void notifyRecycleView(List<CommonlyGoods.GoodsBean> bean);

    /**
     * @desc 跳转至web
     */
    public void intentToWeb(String url);

    /**
     * @desc 更新大保价Text
     */
    public void updateBigpoly();

    /**
     * @desc 更新BottomBar
     */
    public void updateBottomBarInfo();
    /**
     * @desc 切换搭配目的属性
     */
    public void updateClusterAttr();

    public void showClusterInfo(ProductBaseAndSaleInfoBean bean);

    /**
     * Receives the newly selected part's code under the name sspCode.
     */
    public void changeSelectPartNumber(String sspCode);

    /**
     * Returns the base product bean the view holds, for the presenter to read.
     */
    public ProductBaseAndSaleInfoBean getBaseProductInfo();

    public void showProductEvaluate(EvaluateProductInfoBean value);

    void updatePromotionInfo(DetailAndProDto detailAndProDto);

    void showMatterInfo(MatterDto dto);

    /**
     * Two overloads: this one takes an already formatted full-price text, the next one the raw
     * freight bean and rule data.
     */
    void showFreightRule(String fullPrice);

    void showFreightRule(ProductFreightBean freightBean, FreightRuleBean.DataBean data);

    /**
     * Counterpart to both showFreightRule overloads.
     */
    void hideFreightRule();

    /**
     * @desc 更新限购和起订量文案
     */

    public void updateLogisticsPrescription(String prescriptionInfo ,boolean isShow);

    /**
     *  更新小商品最小起订量
     */

    public void updateMiniOrderQuantity(int miniord);

    /**
     * @desc 显示税率提示
     */
    public void showTaxRate();
}
