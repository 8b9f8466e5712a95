/*
 * Contract that an order-detail screen implements so a presenter can read the order bean, the
 * order number and the PO and remark input widgets. Through it the presenter also pushes back
 * detail data, order state, electronic lists, payment dialogs, remittance data and approval-flow
 * information. The PO methods go together: getPoEditText and getSavePoTv expose the widgets,
 * savePoNo stores the number, and revertPoEdit resets the layout after the save request.
 * finishPage closes the screen.
 */
package com.mivaro.proprietary.ui.order.view;

import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.proprietary.common.model.centerorder.CorporateRemittanceDto;
import com.mivaro.proprietary.common.model.centerorder.OrderBean;
import com.mivaro.proprietary.common.model.order.MixOnlineElecOuterDTO;
import com.mivaro.proprietary.common.model.order.OrderAuditProcess;
import com.mivaro.proprietary.common.model.order.OrderResultInfo;
import com.mivaro.proprietary.common.view.BaseView;

/**
 * 订单详情页面View
 *
 */

public interface IOrderDetailNewView extends BaseView {

    /**
     * 获取订单详情实体类
     *
     * @return
     */
    OrderBean getOrderBean();

    /**
     * 根据订单号获取订单详情
     *
     * @param orderNo
     */
    void queryOrderDetailFromNet(String orderNo);

    void updateOrderState(int state);

    /**
     * 获取订单号
     *
     * @return
     */
    String getOrderNo();

    /**
     * 删除订单成功
     */
    void deleteOrderSuccess();

    /**
     * 订单售后地址输入框
     *
     * @return
     */
    EditText getInvoiceDetailRemarkEdtv();

    /**
     * 更改售后地址按钮
     *
     * @return
     */
    TextView getSaveInvoiceDetailRemarkTv();

    /**
     * 更新订单详情
     *
     * @param orderInfo
     * @param isGetNetData
     */
    void updateOrderDetail(OrderResultInfo orderInfo, boolean isGetNetData);

    /**
     * 清空po单号输入框
     *
     * @return
     */
    EditText getPoEditText();

    /**
     * Pairs with getPoEditText and revertPoEdit, which restores the button layout after the save
     * request is sent.
     */
    void savePoNo();

    /**
     * 保存PO单号发请求后改变按钮布局
     */
    void revertPoEdit();

    /**
     * 返回上一页
     */
    void finishPage();

    /**
     * Gives the presenter the save button that goes with the PO input field.
     */
    TextView getSavePoTv();

    void showElecList(MixOnlineElecOuterDTO mixOnlineElecOuterDTO);

    void showPromotDialog(String number, boolean b);

    /**
     * Takes only the order number. Other payment details are left to the implementing screen.
     */
    void showYfbPayDialog(String orderNo);

    /**
     * 展示po单及售后地址的显示与隐藏
     *
     * @param OrderBean
     */
    void showPoNoOrRemark(OrderBean OrderBean);

    /**
     * 展示对公汇款的相关的数据
     *
     * @param corporateRemittanceDtoFromNet
     * @param flowFlag
     */
    void showRemitView(CorporateRemittanceDto corporateRemittanceDtoFromNet, int flowFlag);

    /**
     * 显示审批流信息
     *
     * @param orderAuditProcessDo
     */
    void showAuditView(OrderAuditProcess.DataBean orderAuditProcessDo);
}
