/*
 * Declares what the order-submission screen asks of its presenter: loading order data, choosing
 * invoice, payment and delivery options, checks before submit, submitting, paying, picture upload,
 * and password, freeze and audit queries. Most calls return void and give the caller no direct
 * result. The getters return booleans, lists or maps directly.
 */
package com.mivaro.proprietary.ui.order.presenter;

import android.os.Bundle;

import com.valvavex.net.cn.common.upload.PictureModel;
import com.mivaro.proprietary.common.model.cart.CartProductBean;
import com.mivaro.proprietary.common.model.order.ApproverListBean;
import com.mivaro.proprietary.common.model.order.OrderCommodityBean;
import com.mivaro.proprietary.common.model.order.OrderPayMethodBean;
import com.mivaro.proprietary.common.model.order.OrderProductShowItem;
import com.mivaro.proprietary.common.model.order.SelectInvoiceBean;
import com.mivaro.proprietary.common.model.order.SelectPaymethodBean;
import com.mivaro.proprietary.common.model.order.ShowOrderBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface ISubOrderPresenter {
    void beforeSubmitRequest();

    void goToPay(String orderIds, boolean isResubmit, String payType);

    void saveABCBankPaymethod(String barCode);

    /**
     * Takes nine String arguments by position, so callers and implementations must keep exactly
     * this order. Swapping two of them, such as invoiceType and invoiceProperty, would still
     * compile.
     */
    void submitOrderData(String deliveryAddrCode, String invoiceType, String invoiceProperty, String invoiceContent, String payType, String date, String remark, String processKey, String approveRemark);

    void checkIsShowCG(String orderId, String checkType);

    void saveAsOftenBuyList(String goodsNumId, String shopCode);

    void setOnlineRequest(boolean onlineRequest);

    boolean hasNetConnected();

    List<OrderProductShowItem> getOrderProductShowItems(List<CartProductBean> cartShoppingbags,
                                                        boolean isShowPrice);

    void requestOrderData();

    void showPromotDialog(String promotionVo, int widthBigPic, int heightBigPic);

    void uploadPicToNet(ArrayList<PictureModel> selectedPicList);

    void queryAuditPhone();

    void modifyMaterialCode(String materialName, String commodifyOrderCode);

    void queryManageInfo();

    void queryPayPswdConfig();

    void queryProtectionQuestion();

    void checkPswd(String pswd);

    void queryOrderAduitStatus();

    void applyUnFreeze();

    ApproverListBean getApproverListBean();

    void setFromShare(boolean isFromShare);

    void recycleMessage();

    void queryCart4(String isInsure);

    List<SelectPaymethodBean> getPayMethodList(boolean showGoodsPrice, OrderPayMethodBean subOrderDTO, OrderCommodityBean subOrderDTO1);

    void queryMaterialCode(OrderCommodityBean subOrderDTO);

    void verifyInfoBeforeSubmit(String proKeyDecry);

    void queryUserbindingInfo();

    void queryOrderDetail(String orderId);

    void getFreezeFlag();

    void getMixPayUrl(String orderIds);

    void saveDeliveryTime(Bundle bundle, String deliveryTimePick);

    /**
     * Both time lookups return a map from String to String lists. Arrival time takes county and
     * town ids, while install time takes stock province, area and install town.
     */
    Map<String, List<String>> getAvailableArrivalTime(String countyId, String townId);

    Map<String, List<String>> getAvailableInstallTime(String stockProvince, String stockArea, String installTownId);

    /**
     * Builds invoice type options from a ShowOrderBean and returns an ArrayList rather than a
     * plain List.
     */
    ArrayList<SelectInvoiceBean> getInvoiceTypeList(ShowOrderBean showOrderDTO);

    void takePicture();

    void selectAlbum(ArrayList<PictureModel> list);

    void checkVatInvoiceTax();

}
