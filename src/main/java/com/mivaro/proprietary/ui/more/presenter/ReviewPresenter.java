/*
 * Drives a paged order-review list: the query methods hand request parameters to ReviewModel, and
 * handleMessage receives the replies by message code. A successful order reply is flattened into
 * reviewBeanList as one header row per customer group followed by that group's order rows. The
 * full list is then shown, and one status query is sent per group, keyed by the group's orders.
 * The status reply patches the matching order rows in place and asks the view to redraw.
 * reviewBeanList and userName persist between replies, so later pages append to the list unless
 * the view reports page 1 of batch 1.
 */
package com.mivaro.proprietary.ui.more.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.proprietary.ListBean;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.centerorder.AuditScheduleInfoBean;
import com.mivaro.proprietary.common.model.centerorder.OrderBean;
import com.mivaro.proprietary.common.model.more.OrderExamineBean;
import com.mivaro.proprietary.common.model.more.OrderStatusInfoBean;
import com.mivaro.proprietary.common.model.more.ReviewBean;
import com.mivaro.proprietary.common.model.order.UploadFileDto;
import com.mivaro.proprietary.common.model.orderdetail.CardActivationStatus;
import com.mivaro.proprietary.common.model.orderdetail.OrderListPageItemDto;
import com.mivaro.proprietary.ui.centerorder.AduitScheduleActivity;
import com.mivaro.proprietary.ui.centerorder.CenterUploadDetailActivity;
import com.mivaro.proprietary.ui.more.model.ReviewModel;
import com.mivaro.proprietary.ui.more.review.IReviewView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class ReviewPresenter implements IReviewPresenter {


    private Context context;
    private IReviewView reviewView;
    private ReviewModel reviewModel;

    /**
     * Flattened rows for the view: view type 1 is a group header holding an
     * OrderSearchTotalAmountDTOBean, and view type 0 is an order row holding an
     * OrderListPageItemDto. It stays null until the first successful order reply.
     */
    private List<ReviewBean> reviewBeanList;

    //当前分组的用户名
    private String userName;

    private String errorMsg;
    private AuditScheduleInfoBean aduitSchedule;

    public ReviewPresenter(Context context, IReviewView reviewView) {
        this.context = context;
        this.reviewView = reviewView;
        // One model instance serves every query method below; it is given the view's Handler
        // rather than this presenter.
        reviewModel = new ReviewModel(context, reviewView.getHandler());
    }

    @Override
    public void queryOrderExamine(String queryStartDate, String queryEndDate, String custNos, String currentPageNum, String pageOrderStatus) {
        // Values are passed through unchecked, nulls included; the page number travels as a
        // string.
        Map<String, String> params = new HashMap<>();
        params.put("startTime", queryStartDate);
        params.put("endTime", queryEndDate);
        params.put("custNos", custNos);
        params.put("currentPageNum", currentPageNum);
        params.put("pageOrderStatus", pageOrderStatus);
        reviewModel.queryOrderExamineForNet(params);
    }

    //查询订单状态
    @Override
    public void queryOrderStatusInfo(String[] keyList) {
        Map<String, String> params = new HashMap<>();
        // Keys are joined with commas, so {"C1_G1", "C2_G2_O9"} is sent as "C1_G1,C2_G2_O9"; the
        // keys themselves use underscores, so the two separators don't collide.
        params.put("paramList", StringUtils.join(keyList, ","));
        reviewModel.queryOrderStatusInfoForNet(params);
    }

    //跳转到进度窗口
    @Override
    public void jumpToAduitSchedulePage(String centerOrderNo) {
        Intent intent = new Intent(context, AduitScheduleActivity.class);
        intent.putExtra("extra_order_id", centerOrderNo);
        context.startActivity(intent);
    }

    @Override
    public void jumpToSchedulePage(OrderListPageItemDto orderListPageItemDto) {
        // The gcOrderNo of the row serves as the order number for the progress page.
        jumpToAduitSchedulePage(orderListPageItemDto.getGcOrderNo());
    }

    //跳转到图片上传详情
    @Override
    public void jumpToUploadDetail(OrderListPageItemDto orderItem, String accountName, String operator) {
        Intent intent = new Intent(context, CenterUploadDetailActivity.class);
        // Only the order number, upload files and remark are copied into a fresh OrderBean; the
        // files may already have been replaced by audit files from a status reply, so the detail
        // page shows those.
        OrderBean orderBean = new OrderBean();
        orderBean.setGcOrderNo(orderItem.getGcOrderNo());
        orderBean.setUploadFiles(orderItem.getUploadFileDtoList());
        orderBean.setOrderRemark(orderItem.getOrderRemark());
        intent.putExtra("centerOrderList", orderBean);
        context.startActivity(intent);
    }



    public void showPromotDialog(String msg, int ruleNotLabelId, boolean showRuleNotLabel) {
        // Both listener callbacks are empty, so the dialog only shows the message and has no
        // follow-up action.
        DialogManager.showOneButtonAlertMessageDialog(context, msg, ruleNotLabelId, new DialogManager.YesOrNoDialogListener() {
            @Override
            public void selectYes() {

            }

            @Override
            public void selectNo() {

            }

        });
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case ZsHandleMessage.ORDER_EXAMINE_SUC:
                // The progress, load-more and refresh indicators are stopped before the payload is
                // checked, so a reply of an unexpected type still ends them but leaves the list
                // unchanged.
                reviewView.closePorgress();
                reviewView.stopLoadMore();
                reviewView.stopRefresh();
                if (message.obj instanceof OrderExamineBean) {
                    OrderExamineBean orderExamineBean = (OrderExamineBean) message.obj;
                    List<ListBean> resultList = orderExamineBean.getList();
                    // The first reply creates the list. Later replies clear it only on page 1 of
                    // batch 1, meaning a fresh refresh; any other page appends. userName is reset
                    // in both cases so the first group gets a header.
                    if (reviewBeanList == null) {
                        reviewBeanList = new ArrayList<>();
                        userName = "";
                    } else {
                        if (reviewView.getCurrentPage() == 1 && reviewView.getCurrentBatch() == 1) {
                            reviewBeanList.clear();
                            userName = "";
                        }
                    }
                    for (ListBean listBean : resultList) {
                        ListBean.OrderSearchTotalAmountDTOBean orderSearchTotalAmountDTOBean = listBean.getOrderSearchTotalAmountDTO();
                        //头部数据
                        if (!TextUtils.equals(userName, orderSearchTotalAmountDTOBean.getUserName())) {
                            userName = orderSearchTotalAmountDTOBean.getUserName();
                            ReviewBean rb0 = new ReviewBean(1, orderSearchTotalAmountDTOBean);
                            reviewBeanList.add(rb0);
                        }
                        //拼装自营查询订单页面状态所需要的条件
                        List<OrderListPageItemDto> orderListPageItemDtoList = listBean.getOrderListPageDTOList();
                        // A group without an order list can still have added a header, but it gets
                        // no rows and no status query.
                        if (orderListPageItemDtoList == null) {
                            continue;
                        }
                        String[] keyList = new String[orderListPageItemDtoList.size()];
                        for (int i = 0; i < orderListPageItemDtoList.size(); i++) {
                            OrderListPageItemDto orderListPageItemDto = orderListPageItemDtoList.get(i);
                            // A row with page status "3" or "4" and order type "03" or "04" gets a
                            // three-part key, for example custNo C1, gcOrderNo G1 and omsOrderNo
                            // O9 give "C1_G1_O9". Any other row gets "C1_G1".
                            boolean isSurnExchange = TextUtils.equals(orderListPageItemDto.getPageOrderStatus(), "3") || TextUtils.equals(orderListPageItemDto.getPageOrderStatus(), "4");
                            boolean isSystemPoint = TextUtils.equals("03", orderListPageItemDto.getOrderType()) || TextUtils.equals("04", orderListPageItemDto.getOrderType());
                            if (isSurnExchange && isSystemPoint) {
                                keyList[i] = orderListPageItemDto.getCustNo() + "_" + orderListPageItemDto.getGcOrderNo() + "_" + orderListPageItemDto.getOmsOrderNo();
                            } else {
                                keyList[i] = orderListPageItemDto.getCustNo() + "_" + orderListPageItemDto.getGcOrderNo();
                            }
                            //订单列表项
                            ReviewBean rb1 = new ReviewBean(0, orderListPageItemDto);
                            reviewBeanList.add(rb1);
                        }
                        //数量大于零去查询状态
                        if (keyList.length > 0) {
                            queryOrderStatusInfo(keyList);
                        }
                    }
                    // The whole accumulated list is passed each time. Load-more is ended once the
                    // view's page reaches the total, including when the total is 0.
                    reviewView.showOrderList(reviewBeanList);
                    int totalPageCount = orderExamineBean.getTotalPageCount();
                    if (reviewView.getCurrentPage() >= totalPageCount) {
                        reviewView.loadMoreFinished();
                    }
                }
                break;
            case ZsHandleMessage.ORDER_EXAMINE_FAIL:
                reviewView.closePorgress();
                reviewView.stopLoadMore();
                reviewView.stopRefresh();
                // The no-data layout is shown on failure whatever the current page is, because no
                // page check is made.
                reviewView.showNoOrderDataLy(context.getString(R.string.no_data), false);
                break;

            case ZsHandleMessage.ORDER_STATUS_SUC:
                if (message.obj instanceof OrderStatusInfoBean) {
                    OrderStatusInfoBean orderStatusInfoBean = (OrderStatusInfoBean) message.obj;
                    List<CardActivationStatus> giftCardList = orderStatusInfoBean.getGiftCardList();
                    List<OrderStatusInfoBean.ListBean> nomalList = orderStatusInfoBean.getList();
                    // Every order row in the whole list is scanned, not only the group that asked.
                    // Rows are matched by omsOrderNo, and TextUtils.equals treats two nulls as
                    // equal.
                    for (ReviewBean reviewBean : reviewBeanList) {
                        if (reviewBean.getViewType() == 0) {
                            OrderListPageItemDto orderListPageItemDto = (OrderListPageItemDto) reviewBean.getObject();
                            //礼品卡被激活的状态
                            if (giftCardList != null && !giftCardList.isEmpty()) {
                                for (CardActivationStatus cardActivationStatus : giftCardList) {
                                    String omsOrderIdTemp = cardActivationStatus.getOmsOrderNo();
                                    // A card counts as activated only when both flags are exactly
                                    // "Y"; any other value, null included, sets false. If several
                                    // entries match one row, the last one wins.
                                    boolean cardIsActivated = TextUtils.equals(cardActivationStatus.getIsActivated(), "Y");
                                    boolean cardIsAllocated = TextUtils.equals(cardActivationStatus.getIsAllocated(), "Y");
                                    if (TextUtils.equals(orderListPageItemDto.getOmsOrderNo(), omsOrderIdTemp)) {
                                        if (orderListPageItemDto.getModifyOrderHeaderDto() != null) {
                                            if (cardIsActivated && cardIsAllocated) {
                                                orderListPageItemDto.getModifyOrderHeaderDto().setActivated(true);
                                            } else {
                                                orderListPageItemDto.getModifyOrderHeaderDto().setActivated(false);
                                            }
                                        }
                                    }
                                }
                            }
                            //普通商品
                            if (nomalList != null && !nomalList.isEmpty()) {
                                for (OrderStatusInfoBean.ListBean nomal : nomalList) {
                                    String omsOrderIdTemp = nomal.getOmsOrderNo();
                                    if (TextUtils.equals(orderListPageItemDto.getOmsOrderNo(), omsOrderIdTemp)) {
                                        // The remarks are overwritten on every match, even with
                                        // null. The files are replaced only when the list is
                                        // non-empty, and fileName and filePath copy its first
                                        // entry.
                                        orderListPageItemDto.setAuditRemark(nomal.getAuditRemark());
                                        orderListPageItemDto.setOrderRemark(nomal.getOrderRemark());
                                        List<UploadFileDto> auditFiles = nomal.getAuditFiles();
                                        if (auditFiles != null && !auditFiles.isEmpty()) {
                                            orderListPageItemDto.setUploadFileDtoList(auditFiles);
                                            orderListPageItemDto.setFileName(auditFiles.get(0).getFileName());
                                            orderListPageItemDto.setFilePath(auditFiles.get(0).getFilePath());
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // notifyList is called instead of showOrderList because the rows were changed
                    // in place rather than replaced.
                    reviewView.notifyList();
                }
                break;
            default:
                break;
        }
    }
}
