/*
 * Callbacks for a logistics screen: show the product list, show tracking steps for one shipment
 * with shipment counts and carrier details, or show an empty-state message.
 */
package com.mivaro.proprietary.ui.centerorder.view;

import com.mivaro.proprietary.common.model.centerorder.LogisticOperateBean;
import com.mivaro.proprietary.common.model.centerorder.LogisticProductBean;
import com.mivaro.proprietary.common.view.BaseView;

import java.util.List;

public interface ILogisticsAgingView extends BaseView {
    void updateLogisticsProAdapter(List<LogisticProductBean> logisticProductBeanList);

    void updateLogisticsState(List<LogisticOperateBean> logOperatList, int shipCount, int currentNum, String orderNo, String expName, String expTelephone);

    void showNoLogisticsLy(String message);
}
