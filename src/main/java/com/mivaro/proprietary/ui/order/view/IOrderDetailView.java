package com.mivaro.proprietary.ui.order.view;

import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.proprietary.common.model.centerorder.CorporateRemittanceDto;
import com.mivaro.proprietary.common.model.centerorder.OrderBean;
import com.mivaro.proprietary.common.model.order.MixOnlineElecOuterDTO;
import com.mivaro.proprietary.common.model.order.OrderResultInfo;
import com.mivaro.proprietary.common.view.BaseView;

/**
 * 订单详情页面View
 *
 */

public interface IOrderDetailView extends BaseView {

    /**
     * 获取订单详情实体类
     *
     * @return
     */
    OrderBean getOrderBean();

    //改变订单状态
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
     * 售后地址输入框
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
     * 更新页面
     *
     * @param orderInfo
     * @param isGetNetData
     */
    void updateOrderDetail(OrderResultInfo orderInfo, boolean isGetNetData);

    /**
     * 清空po编码输入框
     *
     * @return
     */
    EditText getPoEditText();

    /**
     * 保存po单输入框
     *
     * @return
     */
    TextView getSavePoTv();

    /**
     * 展示订单详情
     *
     * @param mixOnlineElecOuterDTO
     */
    void showElecList(MixOnlineElecOuterDTO mixOnlineElecOuterDTO);

    /**
     * 展示易付宝
     *
     * @param number
     * @param b
     */
    void showPromotDialog(String number, boolean b);

    /**
     * 展示支付弹窗
     *
     * @param orderNo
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

    //已收货 返回上一页面
    void finishPage();

    //询机成功
    void saveOftenBuySuccess();

    //询机失败, 控制询机隐藏
    void queryFailure();

    /**
     * Controls whether the CG button is visible, based on isAddBuyFlag.
     */
    void isShowCGBtn(boolean isAddBuyFlag);

}
