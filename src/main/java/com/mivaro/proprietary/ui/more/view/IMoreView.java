/*
 * Callbacks a presenter uses to fill the account screen: the head picture, stopping a refresh,
 * showing or hiding the audit, quota, often-buy, report, role and collection sections, quota
 * figures, order counts, report data, the role function list, the marker badge count and logout.
 * It extends BaseView. Every method here returns void, so data only flows from the presenter into
 * the view.
 */
package com.mivaro.proprietary.ui.more.view;

import com.mivaro.proprietary.common.model.centerorder.OrderBean;
import com.mivaro.proprietary.common.model.more.FunctionBean;
import com.mivaro.proprietary.common.model.more.OrderCountBean;
import com.mivaro.proprietary.common.model.more.OrderCountNewBean;
import com.mivaro.proprietary.common.model.more.ReviewDataBean;
import com.mivaro.proprietary.common.model.report.PurchaseReportBean;
import com.mivaro.proprietary.common.view.BaseView;

import java.util.List;

public interface IMoreView extends BaseView {

    void refreshHeadView(String headPicUrl);

    void stopRefresh();

    void showAduitView(boolean show);

    void refreshAduitCountInfo(ReviewDataBean bean);

    void showMyQuotaView(boolean show);

    void showOftenBuyView(boolean show);

    void showNoExtraQuotaView(String remarkInfo);

    /**
     * Overload of the single-string form that takes the quota description and the reply
     * description separately.
     */
    void showNoExtraQuotaView(String quotaDes, String replyDes);

    void showQuotaDataView(boolean showAlert, String today, String month);

    /**
     * Overload of showAduitView(boolean) that adds the forbidSelectApproveBill flag.
     */
    void showAduitView(boolean show, boolean forbidSelectApproveBill);

    void refreshManageInfo(String employeeText, String employeeCount);

    void refreshCompanyManageInfo(String mainSubjectRoleName, String mainSubjectRoleId);

    void refreshOrderCountInfo(OrderCountBean orderCountBean);

    void logoutSuccess();

    void updateWaitAduitProductView(OrderBean orderBean, int aduitType);

    void setCollectNum(int collectNum);

    void showRoleManageView(boolean show);

    void showOrderReview(boolean show);

    void reportDataShow(PurchaseReportBean bean);

    void showMarkerNum(int markerNum);

    void hideQuotaView();

    /**
     * Companion to refreshOrderCountInfo that takes an OrderCountNewBean instead of an
     * OrderCountBean.
     */
    void refreshOrderCountNewInfo(OrderCountNewBean orderCountNewBean);

    void showReportView(boolean show);

    void showRoleListView(List<FunctionBean> list);

    void showPromotDialog(String info);

    void showDataView(PurchaseReportBean bean);

    void showCollectionView(boolean show);
}
