/*
 * Base fragment for an order list screen. It requests pages of orders through an
 * IOrderListPresenter, which calls back into the ISearchOrderView methods here (showOrderList,
 * setLoadOver, notifyFooterView, updatePartOfList) to fill mOrderListDtos, the same list object
 * the OrderListAdapter renders. Paging runs on mCurrentIndex, an offset equal to the number of
 * real rows: when it is zero the next result replaces the list, otherwise the result is appended
 * ahead of a trailing footer row if one is present. EventBus events drive the rest:
 * UpdateOrderMessageEvent patches, removes or reloads rows after an order action, ExportOrderEvent
 * switches row checkboxes and the export bar, and BtnClickEvent runs an order button. processLogic
 * uses the views assigned in findViewById and registers with EventBus, which onDetach undoes.
 */
package com.mivaro.proprietary.ui.centerorder.newfragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.valvavex.net.cn.common.SpConstants;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.manager.OneButtonTwoMessageDialog;
import com.mivaro.proprietary.common.model.orderdetail.ModifyOrderHeaderDto;
import com.mivaro.proprietary.common.model.orderdetail.OrderDetailBtn;
import com.mivaro.proprietary.common.model.orderdetail.OrderListPageItemDto;
import com.mivaro.proprietary.common.utils.ARouterUtils;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.view.BtnClickEvent;
import com.mivaro.proprietary.common.widget.CheckedImageView;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.ui.adapter.exportorder.ExportOrderDetailActivity;
import com.mivaro.proprietary.ui.adapter.orderlist.ClickEventListener;
import com.mivaro.proprietary.ui.adapter.orderlist.OrderListAdapter;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseFragment;
import com.mivaro.proprietary.ui.batchaudit.EndlessRecyclerOnScrollListener;
import com.mivaro.proprietary.ui.centerorder.OrderDetailBuyActivity;
import com.mivaro.proprietary.ui.centerorder.OrderListActivity;
import com.mivaro.proprietary.ui.centerorder.event.ExportOrderEvent;
import com.mivaro.proprietary.ui.centerorder.event.QueryOrderEvent;
import com.mivaro.proprietary.ui.orderlist.event.UpdateOrderMessageEvent;
import com.mivaro.proprietary.ui.orderlist.presenter.IOrderListPresenter;
import com.mivaro.proprietary.ui.orderlist.presenter.OrderListPresenterImp;
import com.mivaro.proprietary.ui.orderlist.view.ISearchOrderView;
import com.mivaro.proprietary.ui.webview.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * <p>
 * 基类
 */
public class BaseOrderFragment extends BaseFragment implements ISearchOrderView,ClickEventListener,
        OnRefreshListener{

    /**
     * Context captured in onAttach; nothing in this class clears it, so it outlives onDetach.
     */
    protected Context mContext;
    protected View mOrderView;
    protected ZsRecyclerView mOrderRecycleView;
    protected SwipeToLoadLayout mSwipeToLoadLayout;
    protected OrderListAdapter mListAdapter;
    protected LinearLayoutManager layoutManager;
    protected boolean isLoading;
    /**
     * Backing list shared by reference with the adapter built in showOrderList. It can end with a
     * footer row (header show type other than 0 or 1) that getCurrentSize leaves out, and holds a
     * single blank item when the first page comes back empty.
     */
    protected ArrayList<OrderListPageItemDto> mOrderListDtos;
    protected IOrderListPresenter iListPresenter;
    /**
     * Offset sent to the presenter. Zero marks a first-page load that showOrderList answers by
     * clearing the list and the export selection; after deletes and on load-more it is set to
     * getCurrentSize().
     */
    protected int mCurrentIndex;
    protected String mPageOrderStatus;
    /**
     * Set by the presenter through setLoadOver; while true, onLoadMore sends no request. onRefresh
     * clears it.
     */
    protected boolean hasLoadOver;
    protected String mPageType;
    /**
     * Raised by onRefresh and consumed in refreshFinished, which only acts on it while
     * mCurrentIndex is still 0.
     */
    protected boolean isRefresh;
    /**
     * Range of the last insertion made by showOrderList; updatePartOfList re-notifies exactly this
     * range.
     */
    protected int startPos, notifyCount;
    /**
     * True when the stored user type is "0", which is also the default when nothing is stored;
     * decides checkbox visibility on tab state 2 after export mode ends.
     */
    private boolean isCurrentUserCompany;
    /**
     * Read from the arguments with default 1. When it is 1, a QueryOrderEvent is posted after each
     * first-page load and at the start of every UpdateOrderMessageEvent.
     */
    protected int initCnt;
    protected Activity mActivity;
    /**
     * True when the "deleteOrderSwitch" preference is false or absent. In that case update events
     * reload the list from offset 0 instead of removing the affected row locally and topping the
     * list up from its end.
     */
    protected boolean isDeleteOrderSwitchOff = false;
    protected ImageView mBackTopImg;
    protected LinearLayout exportBottomLlyt;
    protected TextView exportOrderTv;
    /**
     * Set only for export types 1, 2 and 3; onItemClick uses it to let a tap on the shop name
     * toggle selection.
     */
    public boolean exportModel = false;//是否处于导出模式
    /**
     * Orders chosen for export, handed to ExportOrderDetailActivity. Null until dealWithExport
     * first creates it; cleared when export mode ends or a first page loads.
     */
    private ArrayList<OrderListPageItemDto> exportOrderListPageItems;
    /**
     * Kept at 20 or below by countCheck, and decremented by updateRemoveByPos when a selected row
     * is removed.
     */
    private int checkCount;//选中订单数量
    /**
     * Last export type from an ExportOrderEvent or from the host activity; picks the export
     * button's text family in refreshExportOrderTv.
     */
    private int exportType;
    /**
     * Copied from OrderListActivity; on tab state 0 it decides whether row checkboxes stay visible
     * after export mode ends.
     */
    private boolean isBgy;
    /**
     * 子客户编号
     */
    protected String custNo = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A missing user type counts as "0", so such users are treated as isCurrentUserCompany.
        isCurrentUserCompany = "0".equals(ZSGlobleData.getInstance().mSharePref.getString(SpConstants.SP_USER_TYPE, "0"));
        isDeleteOrderSwitchOff = !ZSGlobleData.getInstance().getmSharePref().getBoolean("deleteOrderSwitch", false);
        mContext = context;
        // The cast assumes the context this fragment is attached to is an Activity; a different
        // context would throw ClassCastException here.
        mActivity = (Activity) mContext;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden fragments still get onResume and onPause with their activity, so the hidden flag
        // is passed on to the statistics hook.
        onResumeStatistics(isHidden());
    }

    @Override
    public void onPause() {
        super.onPause();
        onPauseStatistics(isHidden());
    }

    @Override
    public void onDetach() {
        // Undoes the EventBus registration made at the end of processLogic.
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible again inside OrderListActivity, isBgy is re-read and export mode is
        // replayed with the stored exportType. fromTabSwitch is true, so rows keep their ticks
        // instead of being cleared.
        if (!hidden) {
            if (getActivity() != null && getActivity() instanceof OrderListActivity) {
                OrderListActivity ac =  (OrderListActivity) getActivity();
                if (ac == null) return;
                isBgy = ac.isBgy();
                exportModel(new ExportOrderEvent(exportType, true));
            }
        }
    }

    /**
     * EventBus handler, also called directly from onHiddenChanged and showOrderList. Types 1, 2
     * and 3 enter export mode; any other type leaves it and resets the selection. With no event or
     * an empty list, only the export bar is hidden, and exportModel and exportType stay unchanged.
     */
    @Subscribe
    public void exportModel(ExportOrderEvent exportOrderEvent) {
        if (exportOrderEvent != null && mOrderListDtos != null && !mOrderListDtos.isEmpty()) {
            exportType = exportOrderEvent.getType();
            // Entering export mode makes the checkbox of each row that has a header visible,
            // including the ones on rows whose checkboxes were gone before.
            if (exportOrderEvent.getType() == 1 || exportOrderEvent.getType() == 2 || exportOrderEvent.getType() == 3) {//选择是导出
                exportModel = true;
                int size = mOrderListDtos.size();
                for (int i = 0; i < size; i++) {
                    if (mOrderListDtos.get(i) != null) {
                        ModifyOrderHeaderDto m = mOrderListDtos.get(i).getModifyOrderHeaderDto();
                        if (m != null) {
                            // Ticks survive only when the event comes from a tab switch. For
                            // example, ExportOrderEvent(2, true) from onHiddenChanged keeps them,
                            // while an event with false un-ticks every row.
                            if (!exportOrderEvent.isFromTabSwitch()) {
                                m.setSelect(false);
                            }
                            m.setModifyCheckboxVisibleValue(View.VISIBLE);
                        }
                    }
                }
                // The bar becomes visible before the button text is refreshed, so it shows the
                // current checkCount at once.
                exportBottomLlyt.setVisibility(View.VISIBLE);
                refreshExportOrderTv();
            } else {
                exportModel = false;
                // The count and the selected list are reset together so the button text and the
                // exported orders cannot disagree the next time export mode starts.
                checkCount = 0;
                //清空已选的导出数据
                if (exportOrderListPageItems != null && !exportOrderListPageItems.isEmpty()) {
                    exportOrderListPageItems.clear();
                }
                // The cast assumes the host is OrderListActivity. Each loop below stops at the
                // first null row, and only the checkbox visibility differs between the tab
                // branches.
                if (((OrderListActivity) getActivity()).tabState == 2) {
                    int size = mOrderListDtos.size();
                    for (int i = 0; i < size; i++) {
                        if (mOrderListDtos.get(i) == null) {
                            break;
                        }
                        ModifyOrderHeaderDto modifyOrderHeaderDto = mOrderListDtos.get(i).getModifyOrderHeaderDto();
                        if (modifyOrderHeaderDto != null) {
                            if (!exportOrderEvent.isFromTabSwitch()) {
                                modifyOrderHeaderDto.setSelect(false);
                            }
                            // On tab state 2, company users keep the checkbox visible outside
                            // export mode, while other users lose it.
                            if (isCurrentUserCompany) {
                                modifyOrderHeaderDto.setModifyCheckboxVisibleValue(View.VISIBLE);
                            } else {
                                modifyOrderHeaderDto.setModifyCheckboxVisibleValue(View.GONE);
                            }
                        }
                    }
                } else if (((OrderListActivity) getActivity()).tabState == 0 && isBgy) {
                    int size = mOrderListDtos.size();
                    for (int i = 0; i < size; i++) {
                        if (mOrderListDtos.get(i) == null) {
                            break;
                        }
                        ModifyOrderHeaderDto modifyOrderHeaderDto = mOrderListDtos.get(i).getModifyOrderHeaderDto();
                        if (modifyOrderHeaderDto != null) {
                            if (!exportOrderEvent.isFromTabSwitch()) {
                                modifyOrderHeaderDto.setSelect(false);
                            }
                            modifyOrderHeaderDto.setModifyCheckboxVisibleValue(View.VISIBLE);
                        }
                    }
                } else if (((OrderListActivity) getActivity()).tabState == 0 && !isBgy) {
                    int size = mOrderListDtos.size();
                    for (int i = 0; i < size; i++) {
                        if (mOrderListDtos.get(i) == null) {
                            break;
                        }
                        ModifyOrderHeaderDto modifyOrderHeaderDto = mOrderListDtos.get(i).getModifyOrderHeaderDto();
                        if (modifyOrderHeaderDto != null) {
                            if (!exportOrderEvent.isFromTabSwitch()) {
                                modifyOrderHeaderDto.setSelect(false);
                            }
                            modifyOrderHeaderDto.setModifyCheckboxVisibleValue(View.GONE);
                        }
                    }
                }  else {
                    int size = mOrderListDtos.size();
                    for (int i = 0; i < size; i++) {
                        if (mOrderListDtos.get(i) == null) {
                            break;
                        }
                        ModifyOrderHeaderDto modifyOrderHeaderDto = mOrderListDtos.get(i).getModifyOrderHeaderDto();
                        if (modifyOrderHeaderDto != null) {
                            if (!exportOrderEvent.isFromTabSwitch()) {
                                modifyOrderHeaderDto.setSelect(false);
                            }
                            modifyOrderHeaderDto.setModifyCheckboxVisibleValue(View.GONE);
                        }
                    }
                }
                exportBottomLlyt.setVisibility(View.GONE);
            }
            if (mListAdapter != null) {
                // Every row's checkbox visibility may have changed, so the whole adapter is
                // refreshed rather than a range.
                mListAdapter.notifyDataSetChanged();
            }
        } else {
            exportBottomLlyt.setVisibility(View.GONE);
        }
    }

    /**
     * Removes one row and keeps the export selection consistent with it. If the order (matched by
     * gcOrderNo) was selected, it leaves exportOrderListPageItems and checkCount drops by one; for
     * example, with 3 selected the button then reads 2. The position must be a valid index of
     * mOrderListDtos, and getGcOrderNo of that row must be non-null when a selection exists.
     */
    private void updateRemoveByPos(int position) {
        final OrderListPageItemDto item = mOrderListDtos.get(position);
        if (item != null && exportOrderListPageItems != null && !exportOrderListPageItems.isEmpty()) {
            int length = exportOrderListPageItems.size();
            for (int j = 0; j < length; j++) {
                if (item.getGcOrderNo().equals(exportOrderListPageItems.get(j).getGcOrderNo())) {
                    exportOrderListPageItems.remove(j);
                    checkCount--;
                    break;
                }
            }
            // The button text is refreshed whenever a selection exists, even if the removed order
            // was not part of it.
            refreshExportOrderTv();
        }
        mOrderListDtos.remove(position);
        mListAdapter.notifyItemRemoved(position);
    }


    /**
     * 刷新订单信息
     *
     */
    @Subscribe
    public void updateOrderInfo(UpdateOrderMessageEvent event) {
        // Posted before any check, so even a null event or an unmatched order number triggers a
        // QueryOrderEvent when initCnt is 1.
        if(initCnt == 1){
            EventBus.getDefault().post(new QueryOrderEvent());
        }

        if (event == null) {
            return;
        }
        String gcOrderNo = event.getGcOrderNo();
        if (TextUtils.isEmpty(gcOrderNo) || mOrderListDtos == null || mOrderListDtos.isEmpty()) {
            return;
        }
        // A comma marks a batch of order numbers. The single-row lookup below is skipped for it,
        // so currentPos stays -1 and only the batch branches can act.
        boolean isBatchOrderNo = gcOrderNo.contains(",");
        int currentPos = -1;
        // Rows that are null or have no order number are skipped, and the first row whose
        // gcOrderNo matches gives currentPos.
        for (int i = 0; !isBatchOrderNo && i < mOrderListDtos.size(); i++) {
            if (mOrderListDtos.get(i) == null || TextUtils.isEmpty(mOrderListDtos.get(i).getGcOrderNo())) {
                continue;
            }
            if (mOrderListDtos.get(i).getGcOrderNo().equals(gcOrderNo)) {
                currentPos = i;
                break;
            }
        }

        // Action 99 reloads through pull-to-refresh whether or not the order is in the list.
        if(event.getActionType()==99) {
            onRefresh();
            return;
        }

        // Action 4 patches the row locally and redraws only that row with no request. The row must
        // have a header, since getModifyOrderHeaderDto is used without a check.
        if (currentPos >= 0 && event.getActionType() == 4) {
            // 订单评价后,更新本地数据
            mOrderListDtos.get(currentPos).getModifyOrderHeaderDto().setShowEvaluate(false);
            updatePosContent(currentPos, 1);
            return;
        }
        if (currentPos >= 0 && event.getActionType() == 8) {

            // Action 8 marks the row's header as activated and redraws that single row.
            mOrderListDtos.get(currentPos).getModifyOrderHeaderDto().setActivated(true);
            updatePosContent(currentPos, 1);
            return;

        }

        // Action 6 applies on every page type. With the switch on, the row goes locally, the next
        // request starts at the new end of the list with "1" in the keyword slot, and on status
        // "0" an AllOrderNewFragment also receives the trimmed list.
        if (currentPos >= 0 && event.getActionType() == 6) {

            if (isDeleteOrderSwitchOff) {
                mCurrentIndex = 0;
                iListPresenter.searchOrderByKeyword("", -1, mCurrentIndex, mPageOrderStatus, custNo, "", false, "", "");
            } else {
                updateRemoveByPos(currentPos);
                // Taken after the removal, so the offset already excludes the deleted row. For
                // example, 20 rows become 19 and the request starts at 19.
                mCurrentIndex = getCurrentSize();
                iListPresenter.searchOrderByKeyword("", -1, mCurrentIndex, mPageOrderStatus, custNo, "1", false, "", "");
                if ("0".equals(mPageOrderStatus)
                        && this instanceof AllOrderNewFragment) {
                    AllOrderNewFragment fragment = (AllOrderNewFragment) this;
                    fragment.updateBgyList(mOrderListDtos);
                }
            }

            return;
        }

        // Page type "1" shows all orders: a matched row is reloaded from its own offset with the
        // boolean flag set to true, and a batch reloads from offset 0.
        if ("1".equals(mPageType)) {
            // 全部订单页面
            if (currentPos >= 0) {
                if (isDeleteOrderSwitchOff) {
                    mCurrentIndex = 0;
                    iListPresenter.searchOrderByKeyword("", -1, mCurrentIndex, mPageOrderStatus, custNo, "", false, "", "");
                } else {
                    // mCurrentIndex is left as it is here, so the answer does not count as a
                    // first-page load in showOrderList.
                    iListPresenter.searchOrderByKeyword("", -1, currentPos, mPageOrderStatus, custNo, "1", true, "", "");
                }
            } else if (isBatchOrderNo) {
                iListPresenter.searchOrderByKeyword("", -1, 0, mPageOrderStatus, custNo, "", false, "", "");
            }
        } else {
            if (event.getActionType() == 1) {

                // Page type "6" reloads the whole list on action 1; other page types drop the
                // matching row.
                if ("6".equals(mPageType)) {
                    //刷新整个列表
                    mCurrentIndex = 0;
                    iListPresenter.searchOrderByKeyword("", -1, mCurrentIndex, mPageOrderStatus, custNo, "", false, "", "");
                } else if (currentPos >= 0) {
                    if (isDeleteOrderSwitchOff) {
                        mCurrentIndex = 0;
                        iListPresenter.searchOrderByKeyword("", -1, mCurrentIndex, mPageOrderStatus, custNo, "", false, "", "");
                    } else {
                        //移除此订单
                        int delIndex = currentPos;

                        updateRemoveByPos(delIndex);

                        //从当前列表末尾继续加载
                        mCurrentIndex = getCurrentSize();

                        iListPresenter.searchOrderByKeyword("", -1, mCurrentIndex, mPageOrderStatus, custNo, "1", false, "", "");
                    }
                }
            } else if (event.getActionType() == 2) {
                // On page type "3", action 2 removes the order; the batch branch removes each
                // listed order that is present.
                if ("3".equals(mPageType)) {
                    // 待付款订单页面移除
                    if (currentPos >= 0) {
                        if (isDeleteOrderSwitchOff) {
                            mCurrentIndex = 0;
                            iListPresenter.searchOrderByKeyword("", -1, mCurrentIndex, mPageOrderStatus, custNo, "", false, "", "");
                        } else {
                            updateRemoveByPos(currentPos);
                            mCurrentIndex = getCurrentSize();
                            iListPresenter.searchOrderByKeyword("", -1, mCurrentIndex, mPageOrderStatus, custNo, "1", false, "", "");
                        }
                    } else if (isBatchOrderNo) {
                        if (isDeleteOrderSwitchOff) {
                            mCurrentIndex = 0;
                            iListPresenter.searchOrderByKeyword("", -1, mCurrentIndex, mPageOrderStatus, custNo, "", false, "", "");
                        } else {
                            //多个订单号,逐个移除列表中对应的item
                            String[] gcOrders = event.getGcOrderNo().split(",");

                            int length = gcOrders.length;
                            if (gcOrders != null && gcOrders.length > 0) {
                                for (int x = 0; x < gcOrders.length; x++) {
                                    // The scan runs from the end so a removal shifts only rows
                                    // already checked. For example, with rows [A,B,C] and "A,C", A
                                    // is removed at index 0, then C is found at index 1.
                                    for (int y = mOrderListDtos.size() - 1; y >= 0; y--) {
                                        if (!TextUtils.isEmpty(gcOrders[x]) && mOrderListDtos.get(y) !=
                                                null &&
                                                gcOrders[x].equals(mOrderListDtos.get(y).getGcOrderNo
                                                        ())
                                                ) {
                                            updateRemoveByPos(y);
                                        }
                                    }
                                }
                                mCurrentIndex = getCurrentSize();
                                // The keyword slot carries the number of order numbers in the
                                // batch, counted from the split, not the number of rows actually
                                // removed.
                                iListPresenter.searchOrderByKeyword("", -1, mCurrentIndex, mPageOrderStatus, custNo, String
                                        .valueOf(length), false, "", "");
                            }
                        }
                    }
                } else if ("4".equals(mPageType) || "5".equals(mPageType)) {
                    // 待收货页面、已完成页面全量刷新
                    mCurrentIndex = 0;
                    iListPresenter.searchOrderByKeyword("", -1, mCurrentIndex, mPageOrderStatus, custNo, "", false, "", "");
                }
            } else if (event.getActionType() == 3) {
                // 待收货页面移除
                if ("4".equals(mPageType)) {
                    if (currentPos >= 0) {
                        if (isDeleteOrderSwitchOff) {
                            mCurrentIndex = 0;
                            iListPresenter.searchOrderByKeyword("", -1, mCurrentIndex, mPageOrderStatus, custNo, "", false, "", "");
                        } else {
                            updateRemoveByPos(currentPos);
                            mCurrentIndex = getCurrentSize();
                            iListPresenter.searchOrderByKeyword("", -1, mCurrentIndex, mPageOrderStatus, custNo, "1", false, "", "");
                        }
                    }
                } else if ("5".equals(mPageType)) {
                    // 已完成页面去刷新
                    mCurrentIndex = 0;
                    iListPresenter.searchOrderByKeyword("", -1, mCurrentIndex, mPageOrderStatus, custNo, "", false, "", "");
                }
            } else if (event.getActionType() == 5) {
                // 已完成页面 刷新列表
                if ("5".equals(mPageType) && currentPos >= 0) {
                    if (isDeleteOrderSwitchOff) {
                        mCurrentIndex = 0;
                        iListPresenter.searchOrderByKeyword("", -1, mCurrentIndex, mPageOrderStatus, custNo, "", false, "", "");
                    } else {
                        iListPresenter.searchOrderByKeyword("", -1, currentPos, mPageOrderStatus, custNo, "1", true, "", "");
                    }
                }
            }else if(event.getActionType() == 7){
                // 待收货页面 刷新列表
                if ("4".equals(mPageType) && currentPos >= 0) {
                    if (isDeleteOrderSwitchOff) {
                        mCurrentIndex = 0;
                        iListPresenter.searchOrderByKeyword("", -1, mCurrentIndex, mPageOrderStatus, custNo, "", false, "", "");
                    } else {
                        iListPresenter.searchOrderByKeyword("", -1, currentPos, mPageOrderStatus, custNo, "1", true, "", "");
                    }
                }
            } else if (event.getActionType() == 9) {
                // 待收货页面、已完成页面 刷新列表
                if (("4".equals(mPageType) || "5".equals(mPageType)) && currentPos >= 0) {
                    if (isDeleteOrderSwitchOff) {
                        mCurrentIndex = 0;
                        iListPresenter.searchOrderByKeyword("", -1, mCurrentIndex, mPageOrderStatus, custNo, "", false, "", "");
                    } else {
                        iListPresenter.searchOrderByKeyword("", -1, currentPos, mPageOrderStatus, custNo, "1", true, "", "");
                    }
                }
            }
        }
    }

    @Override
    protected void processLogic() {
        // The presenter is created before the arguments are read, so it exists even when there are
        // no arguments; without them, no title, listeners, first request or EventBus registration
        // happen.
        iListPresenter = new OrderListPresenterImp(mContext, this);
        Bundle args = getArguments();
        if (args != null) {
            mPageType = args.getString("pageType");
            mPageOrderStatus = args.getString("pageOrderStatus");

            // The page type both picks the title here and is passed to the presenter and the
            // adapter; the codes "1" to "6" and "-1" each have their own title, and any other code
            // sets none.
            if ("1".equals(mPageType)) {
                setNewPageTitle(BaseApplication.getInstance().getString(R.string.ssa_all_order_list));
            } else if ("2".equals(mPageType)) {
                setNewPageTitle(BaseApplication.getInstance().getString(R.string.ssa_wait_audit_order_list));
            } else if ("3".equals(mPageType)) {
                setNewPageTitle(BaseApplication.getInstance().getString(R.string.ssa_wait_pay_order_list));
            } else if ("4".equals(mPageType)) {
                setNewPageTitle(BaseApplication.getInstance().getString(R.string.ssa_wait_receipt_order_list));
            } else if ("5".equals(mPageType)) {
                setNewPageTitle(BaseApplication.getInstance().getString(R.string.ssa_has_finish_order_list));
            } else if ("6".equals(mPageType)) {
                setNewPageTitle(BaseApplication.getInstance().getString(R.string.ssa_has_cancel_order_list));
            } else if("-1".equals(mPageType)){
                setNewPageTitle(BaseApplication.getInstance().getString(R.string.take_order_open));
            }
            // getString returns null when "subCustNo" is absent, which replaces the "" default of
            // custNo.
            custNo = args.getString("subCustNo");

            initCnt = args.getInt("initCnt", 1);

            iListPresenter.setPageType(mPageType);
            mSwipeToLoadLayout.setOnRefreshListener(this);
            // The scroll listener drives load-more and the back-to-top icon; both it and the
            // refresh listener need the views from findViewById.
            mOrderRecycleView.addOnScrollListener(onScrollListener);
            // mCurrentIndex is still 0 on first entry, so the answer goes through the replace path
            // of showOrderList.
            searchOrderList(mCurrentIndex, "", false);
            showProgress("", true);
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected View loadViewLayout() {
        // Inflated without a parent; the fragment framework attaches the returned view.
        mOrderView = mInflater.inflate(R.layout.fragment_order_list, null);
        return mOrderView;
    }

    @Override
    protected void findViewById(View view) {
        // Views are looked up in mOrderView from loadViewLayout, not in the view parameter.
        exportBottomLlyt = (LinearLayout) mOrderView.findViewById(R.id.export_bottom_llyt);
        exportOrderTv = (TextView) mOrderView.findViewById(R.id.export_order_tv);
        // When the "zsThemType" preference is set, the export button uses an alternative
        // background.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            exportOrderTv.setBackgroundResource(R.drawable.blue_btn_enable_red);
        }
        mSwipeToLoadLayout = (SwipeToLoadLayout) mOrderView.findViewById(R.id.fragmentOrder_swipeToLoadLayout);
        mOrderRecycleView = (ZsRecyclerView) mOrderView.findViewById(R.id.swipe_target);
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mOrderRecycleView.setLayoutManager(layoutManager);
        mBackTopImg = (ImageView) mOrderView.findViewById(R.id.order_backtop);
        // Disabled until refreshExportOrderTv sees at least one selected order.
        exportOrderTv.setEnabled(false);
        mBackTopImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls only when the adapter exists and there is at least one real row; the
                // icon is hidden right away rather than waiting for the scroll listener.
                if (mListAdapter != null && getCurrentSize() > 0 && mOrderRecycleView != null) {
                    mBackTopImg.setVisibility(View.INVISIBLE);
                    mOrderRecycleView.smoothScrollToPosition(0);
                }
            }
        });
    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            // The export button opens the export screen with the current selection and type;
            // exportOrderTv gets this fragment as its click listener in setListener.
            case R.id.export_order_tv:
                //导出订单详情
                ExportOrderDetailActivity.toExportOrderDetailActivity(mActivity, exportOrderListPageItems, exportType);
                break;
        }
    }

    @Override
    protected void setListener() {
        exportOrderTv.setOnClickListener(this);
    }

    @Override
    public Context getContext() {
        // Returns the context stored in onAttach.
        return mContext;
    }

    protected void resetIndex() {
        // Sends the paging offset back to the first page; onRefresh calls it before querying.
        mCurrentIndex = 0;
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Clearing hasLoadOver lets load-more work again after a full reload; isRefresh is what
        // refreshFinished waits for.
        hasLoadOver = false;
        mSwipeToLoadLayout.setRefreshing(true);
        isRefresh = true;
        resetIndex();
        searchOrderList(mCurrentIndex, "", false);
    }

    @Override
    public void refreshGone() {
        refreshViewGone();
    }

    @Override
    public void refreshFinished(Boolean refreshingFinished) {
        // The argument is ignored. The refresh state resets only when a pull-to-refresh began and
        // the offset is still 0, so a later load-more cannot end it.
        if (isRefresh && mCurrentIndex == 0) {
            isRefresh = false;
            refreshStatus(true);
        }
    }

    /**
     * 查询订单
     *
     * @param index
     * @param keyword
     */
    public void searchOrderList(int index, String keyword, boolean isFromPush) {
        // Without a context, an activity or an order status, no request is sent.
        if (mContext == null || mActivity == null || TextUtils.isEmpty(mPageOrderStatus)) {
            return;
        }
        // Only the offset, status, customer number, keyword and flag vary; the other slots are
        // fixed at "", -1, "" and "".
        iListPresenter.searchOrderByKeyword("", -1, index, mPageOrderStatus, custNo, keyword, isFromPush, "", "");
    }

    /**
     * 获取列表数据
     * <p>
     * 如果包含有底部刷新的时候,占位的item是不会算进去
     *
     * @return
     */
    @Override
    public int getCurrentSize() {
        // Counts real orders only, and feeds both paging offsets and the bounds checks on range
        // updates.
        if (mOrderListDtos == null || mOrderListDtos.isEmpty()) {
            return 0;
        }
        // A last row whose header is null or has show type 0 or 1 counts as an order. Any other
        // show type marks the footer, so 11 items with a footer at the end give 10.
        if (mOrderListDtos.get(mOrderListDtos.size() - 1).getModifyOrderHeaderDto() == null
                || mOrderListDtos.get(mOrderListDtos.size() - 1).getModifyOrderHeaderDto()
                .getModifyShowType() == 0
                || mOrderListDtos.get(mOrderListDtos.size() - 1).getModifyOrderHeaderDto()
                .getModifyShowType() == 1) {
            return mOrderListDtos.size();
        }
        return mOrderListDtos.size() - 1;
    }

    @Override
    public Handler getHandler() {
        // Exposes the base fragment's handler through the view interface.
        return getBaseHandler();
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages on that handler are handed to the presenter; nothing is done before it exists.
        if (iListPresenter != null) {
            iListPresenter.handleMessage(msg);
        }
    }

    @Override
    public void closePorgress() {
        closeProgressDialog();
    }

    @Override
    public void showProgress(String progressMessage, boolean isCanCacle) {
        showProgressDialog(progressMessage, isCanCacle);
    }

    /**
     * 刷新导出按钮文案及是否可以导出
     */
    private void refreshExportOrderTv() {
        if (exportType == 1) {
            if (checkCount == 0) {
                exportOrderTv.setText(BaseApplication.getInstance().getString(R.string.export_order_zero));
            } else {
                exportOrderTv.setText(String.format(BaseApplication.getInstance().getString(R.string.export_order), checkCount));
            }
        }
        if(exportType==3){
            if (checkCount == 0) {
                exportOrderTv.setText(BaseApplication.getInstance().getString(R.string.export_sign_head));
            } else {
                exportOrderTv.setText(String.format(BaseApplication.getInstance().getString(R.string.export_sign_order), checkCount));
            }
        }else if (exportType == 2) {
            if (checkCount == 0) {
                exportOrderTv.setText(BaseApplication.getInstance().getString(R.string.export_contract_zero));
            } else {
                exportOrderTv.setText(String.format(BaseApplication.getInstance().getString(R.string.export_contract), checkCount));
            }
        }
        // Any other exportType leaves the text as it was, but the enabled state is still updated:
        // the button works only when at least one order is selected.
        exportOrderTv.setEnabled(checkCount > 0 ? true : false);
    }


    /**
     * Presenter callback with one page of orders. A zero offset resets the export selection and
     * replaces the list. Otherwise rows are appended, going in before a footer row when the list
     * ends with one.
     */
    @Override
    public void showOrderList(List<OrderListPageItemDto> vos) {

        closeProgressDialog();

        // Only a first-page load clears the selection; pages added by load-more keep it.
        if (mCurrentIndex == 0 && exportOrderListPageItems != null) {
            exportOrderListPageItems.clear();
            checkCount = 0;
            refreshExportOrderTv();
        }
        if(initCnt == 1 && mCurrentIndex == 0) {
            EventBus.getDefault().post(new QueryOrderEvent());
        }


        mSwipeToLoadLayout.setRefreshing(false);
        int notifyStartIndex = 0;
        int notifyStartCountIndex = 0;
        if (mOrderListDtos == null) {
            mOrderListDtos = new ArrayList<>();
        } else if (mCurrentIndex == 0) {
            // All old rows, footer included, are reported as removed before the new page is
            // inserted, so the adapter's count matches the list.
            int removedCount = mOrderListDtos.size();
            mOrderListDtos.clear();
            if (mListAdapter != null) {
                mListAdapter.notifyItemRangeRemoved(0, removedCount);
            }
        }
        if (vos != null) {
            notifyStartCountIndex = vos.size();
            if (mOrderListDtos.isEmpty()) {
                notifyStartIndex = mOrderListDtos.size();
                mOrderListDtos.addAll(vos);
            } else {
                //判断最后一项是不是底部刷新的item
                ModifyOrderHeaderDto headerDto = mOrderListDtos.get(mOrderListDtos
                        .size() - 1).getModifyOrderHeaderDto();
                // For example, 10 orders plus a footer and a page of 10 give notifyStartIndex 10:
                // the page goes in at index 10 and the footer moves to index 20.
                if (headerDto == null || headerDto.getModifyShowType() == 0
                        || headerDto.getModifyShowType() == 1) {
                    //从后面追加
                    notifyStartIndex = mOrderListDtos.size();
                    mOrderListDtos.addAll(vos);
                } else {
                    notifyStartIndex = mOrderListDtos.size() - 1;

                    //需要在刷新的一栏之前加载数据
                    mOrderListDtos.addAll(mOrderListDtos.size() - 1, vos);
                }
            }
        }

        //首页无数据时放入一个空的占位item
        if (mCurrentIndex == 0 && mOrderListDtos.isEmpty()) {
            // A first page with no orders gets one blank item, so the list is never empty on
            // screen.
            OrderListPageItemDto dto = new OrderListPageItemDto();
            mOrderListDtos.add(dto);
            if (mListAdapter != null) {
                mListAdapter.notifyItemInserted(0);
            }
        }

        // The presenter then fetches extra data for just this page; updatePartOfList uses startPos
        // and notifyCount to redraw it.
        if(vos!=null) iListPresenter.ordersExtraAsync(vos);
        startPos = notifyStartIndex;
        notifyCount = notifyStartCountIndex;
        // The adapter is built once, on the first answer, with the live list; later answers only
        // notify ranges.
        if (mListAdapter == null) {
            mListAdapter = new OrderListAdapter(mOrderListDtos, mContext, this);
            mListAdapter.setPageType(mPageType);
            mOrderRecycleView.setAdapter(mListAdapter);
        } else {
            // With a null page this notifies an empty range starting at 0.
            mListAdapter.notifyItemRangeInserted(notifyStartIndex, notifyStartCountIndex);
        }
        // Releases the load-more guard set in onLoadMore.
        isLoading = false;

        if (mOrderListDtos != null && !mOrderListDtos.isEmpty()) {
            // The host activity's current export state is reapplied so new rows get matching
            // checkboxes; fromTabSwitch true keeps the existing ticks.
            if (((OrderListActivity)getActivity()) != null) {
                exportType = ((OrderListActivity) getActivity()).getExportType();
                isBgy = ((OrderListActivity)getActivity()).isBgy();
                exportModel(new ExportOrderEvent(exportType, true));
            }
        }
    }

    @Override
    public void setLoadOver(boolean isLoadOver) {
        // Stored here and checked by onLoadMore before asking for another page.
        this.hasLoadOver = isLoadOver;
    }

    /**
     * 只更新,通知是否是通知新增item
     *
     * @param isInsert
     */
    @Override
    public void notifyFooterView(boolean isInsert) {
        // The footer is always the last item: a new footer is reported as inserted, an existing
        // one as changed.
        if (isInsert) {
            if (mListAdapter != null) {
                mListAdapter.notifyItemInserted(getCurrentList().size() - 1);
            }
        } else {
            if (mListAdapter != null) {
                mListAdapter.notifyItemChanged(getCurrentList().size() - 1);
            }
        }
    }

    @Override
    public void updatePartOfList() {
        // Skipped when the stored range no longer fits the real rows. For example, startPos 10
        // with notifyCount 10 needs at least 20 rows, so after two removals leave 18 nothing is
        // redrawn.
        if (mListAdapter != null && startPos >= 0 && notifyCount >= 0 && startPos + notifyCount <= getCurrentSize()) {
            mListAdapter.notifyItemRangeChanged(startPos, notifyCount);
        }
    }

    @Override
    public void updatePosContent(int position, int count) {
        // The same bounds rule applies; updateOrderInfo calls this with a count of 1 after
        // patching a row.
        if (mListAdapter != null && position >= 0 && count >= 0 && position + count <= getCurrentSize()) {
            mListAdapter.notifyItemRangeChanged(position, count);
        }

    }


    /**
     * 获取当前列表的数据
     *
     * @return
     */
    @Override
    public List<OrderListPageItemDto> getCurrentList() {
        // Created lazily so callers never get null; it returns the live list, so any change is
        // seen by the adapter.
        if (mOrderListDtos == null) {
            mOrderListDtos = new ArrayList<>();
        }
        return mOrderListDtos;
    }


    @Override
    public void showOrderNo(TextView orderNoTxt, String orderNo) {
        if (mContext == null) {
            return;
        }
        // Copies the order number to the clipboard under the label "text" and confirms with a
        // toast; the TextView argument is not read.
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context
                .CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", orderNo);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }
        ToastUtils.show(mContext, getString(R.string.copy_clipboard));
    }

    @Override
    public void jumpToOrderDetail(String gcOrderNo) {
        if (mContext != null && mActivity != null && !TextUtils.isEmpty(mPageType)) {
            // Logs a tracking event before opening the detail screen.
            CommonUtils.setPitEvent(mContext, 111, "1");
            Intent intent = new Intent(mActivity, OrderDetailBuyActivity.class);
            intent.putExtra("extra_order_no", gcOrderNo);
            //pageType为5和6时按"4"传给详情页
            if ("5".equals(mPageType) || "6".equals(mPageType)) {
                intent.putExtra("pageType", "4");
            } else {
                intent.putExtra("pageType", mPageType);
            }
            startActivity(intent);
            // For order status "5", the presenter is asked to reset message "14" after the detail
            // screen opens.
            if (TextUtils.equals(mPageOrderStatus, "5")) {
                iListPresenter.resetMessage("14");
            }
        }
    }

    @Override
    public void onItemClick(View v, OrderListPageItemDto orderListPageItemDto, String pageType, int
            position, CheckedImageView checkedImageView) {
        // No context, activity, presenter or order, or a negative position, ignores the click.
        if (mContext == null || mActivity == null || iListPresenter == null || orderListPageItemDto == null ||
                position < 0) {
            return;
        }
        // The button tag is read before the switch; only the default branch uses it.
        OrderDetailBtn mOrderBtn = (OrderDetailBtn) v.getTag();
        switch (v.getId()) {
            case R.id.orderDetailItem_status:
                // An order with a changed process shows the change dialog; otherwise an order
                // whose audit is invalid shows the failure dialog. Any other order shows nothing.
                if (TextUtils.equals(orderListPageItemDto.getProcessChange(), "1")) {
                    //弹窗
                    FragmentTransaction fTransaction = getChildFragmentManager()
                            .beginTransaction();
                    OneButtonTwoMessageDialog dialog = new OneButtonTwoMessageDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("dialogTile", mActivity.getString(R.string.audit_change));
                    bundle.putString("dialogMessage", mActivity.getString(R.string
                            .audit_failure_message_new));
                    dialog.setArguments(bundle);
                    fTransaction.add(dialog, "oneButtonTwoMessageDialog");
                    // commitAllowingStateLoss lets the dialog open even after state is saved, but
                    // it is then not restored with the fragment.
                    fTransaction.commitAllowingStateLoss();
                    CommonUtils.setComClick("034", "001", "sxts");
                } else if (TextUtils.equals(orderListPageItemDto.getAuditInvalid(), "1")) {//审核失效
                    //弹窗
                    FragmentTransaction fTransaction = getChildFragmentManager()
                            .beginTransaction();
                    OneButtonTwoMessageDialog dialog = new OneButtonTwoMessageDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("dialogTile", mActivity.getString(R.string.audit_failure));
                    bundle.putString("dialogMessage", mActivity.getString(R.string
                            .audit_failure_message));
                    dialog.setArguments(bundle);
                    fTransaction.add(dialog, "oneButtonTwoMessageDialog");
                    fTransaction.commitAllowingStateLoss();
                    CommonUtils.setComClick("034", "001", "sxts");
                }
                break;
            case R.id.orderDetailItem_shopName: //导出模式下按勾选处理
                // Outside export mode a shop-name tap does nothing; inside it, it falls through
                // and toggles the row like its checkbox.
                if (!exportModel) {
                    return;
                }
            case R.id.order_adapter_check_box://导出
            case R.id.order_multi_check_box:
                dealWithExport(orderListPageItemDto, v, position, checkedImageView);
                break;

            default:
                // Views with no OrderDetailBtn tag are ignored; the others run OnBtnClick
                // directly, not through EventBus.
                if (mOrderBtn == null) {
                    return;
                }
                OnBtnClick(new BtnClickEvent(mOrderBtn, orderListPageItemDto, pageType, position));
                break;
        }
    }

    /**
     * Also subscribed to EventBus, so BtnClickEvent posts from elsewhere run the same actions.
     * Fast repeated clicks are dropped, and the button number picks the action.
     */
    @Subscribe
    public void OnBtnClick(BtnClickEvent event) {
        // 禁止快速点击
        if (CommonUtils.isFastClick()) {
            return;
        }
        OrderDetailBtn mOrderBtn = event.getOrderDetailBtn();
        if (mOrderBtn == null) {
            return;
        }
        OrderListPageItemDto orderListPageItemDto = event.getOrderListPageItemDto();
        String pageType = event.getPageType();
        int position = event.getPosition();
        switch (mOrderBtn.getBtnNum()) {
            case 0: // 评价
                // 统计
                CommonUtils.setComClick(mActivity.getString(R.string.ssa_order_operate_pageid),
                        mActivity.getString(R.string.ssa_order_operate_modeid),
                        mActivity.getString(R.string.ssa_order_operate_eleid_pj));
                iListPresenter.jumpEvaluate(orderListPageItemDto);
                break;
            case 1: // 售后
                // 统计
                CommonUtils.setComClick(mActivity.getString(R.string.ssa_order_operate_pageid),
                        mActivity.getString(R.string.ssa_order_operate_modeid),
                        mActivity.getString(R.string.ssa_order_operate_eleid_sh));
                // The after-sales page opens in WebViewActivity with a URL built by concatenation:
                // omsOrderId, orderId and a fixed srcFlag are appended to the configured return
                // URL.
                String refundUrl = SuningUrl.getInstance().mSelfReturnUrl;
                String omsOrderNoOfRefind = orderListPageItemDto.getOmsOrderNo();
                String orderId = orderListPageItemDto.getOrderNo();
                Intent returnIntent = new Intent(mActivity, WebViewActivity.class);
                returnIntent.putExtra("fromOrderReturn", true);
                returnIntent.putExtra("extra_back", true);
                returnIntent.putExtra("gcOrderNo", orderListPageItemDto.getGcOrderNo());
                returnIntent.putExtra("background", refundUrl + "?omsOrderId=" + omsOrderNoOfRefind +
                        "&orderId=" + orderId + "&srcFlag=ZQDD");
                mActivity.startActivity(returnIntent);
                break;
            case 2: // 进度
                // 统计
                CommonUtils.setComClick(mActivity.getString(R.string.ssa_order_operate_pageid),
                        mActivity.getString(R.string.ssa_order_operate_modeid),
                        mActivity.getString(R.string.ssa_order_operate_eleid_shjd));
                iListPresenter.jumpToSchedulePage(orderListPageItemDto);
                break;
            case 3: // 取消订单
                // 统计
                CommonUtils.setComClick(mActivity.getString(R.string.ssa_order_operate_pageid),
                        mActivity.getString(R.string.ssa_order_operate_modeid),
                        mActivity.getString(R.string.ssa_order_operate_eleid_qxdd));
                iListPresenter.cancelOrder(orderListPageItemDto, pageType);
                break;
            case 4: // 删除
                // 统计
                CommonUtils.setComClick(mActivity.getString(R.string.ssa_order_operate_pageid),
                        mActivity.getString(R.string.ssa_order_operate_modeid),
                        mActivity.getString(R.string.ssa_order_operate_eleid_sc));
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                // Deletion goes through a yes/no dialog; only "yes" asks the presenter to delete
                // by gcOrderNo.
                DialogManager.showYesOrNoDialog(mActivity, mContext.getString(R.string.delete_dialog_title), R
                        .string.clear_invalid_product_cancel, R.string.clear_invalid_product_confirm, new
                        DialogManager.YesOrNoDialogListener() {
                            @Override
                            public void selectYes() {
                                iListPresenter.deleteOrder(orderListPageItemDto.getGcOrderNo());
                            }

                            @Override
                            public void selectNo() {
                            }
                        });
                break;
            case 5://电子发票
                iListPresenter.jumpElectricInvoice(orderListPageItemDto);
                break;
            case 6://物流
                // 统计
                CommonUtils.setComClick(mActivity.getString(R.string.ssa_order_operate_pageid),
                        mActivity.getString(R.string.ssa_order_operate_modeid),
                        mActivity.getString(R.string.ssa_order_operate_eleid_ccwl));
                iListPresenter.jumpToLogisticsPage(orderListPageItemDto, pageType);
                break;
            case 7://去支付
                // 统计
                CommonUtils.setComClick(mActivity.getString(R.string.ssa_order_operate_pageid),
                        mActivity.getString(R.string.ssa_order_operate_modeid),
                        mActivity.getString(R.string.ssa_order_operate_eleid_qzf));
                iListPresenter.toPayOrder(orderListPageItemDto);
                break;
            case 8:// 再次购买
                // 统计
                CommonUtils.setComClick(mActivity.getString(R.string.ssa_order_operate_pageid),
                        mActivity.getString(R.string.ssa_order_operate_modeid),
                        mActivity.getString(R.string.ssa_order_operate_eleid_zcgm));
                iListPresenter.shopAgain(orderListPageItemDto, pageType);
                break;
            case 9: //确认收货
                // 统计
                CommonUtils.setComClick(mActivity.getString(R.string.ssa_order_operate_pageid),
                        mActivity.getString(R.string.ssa_order_operate_modeid),
                        mActivity.getString(R.string.ssa_order_operate_eleid_qrsh));
                // An order with no items does nothing. With exactly one item, receipt is confirmed
                // from the list; with several, the detail page opens instead.
                if (orderListPageItemDto.getOrderItemList() == null || orderListPageItemDto.getOrderItemList
                        ().isEmpty()) {
                    return;
                }
                if (orderListPageItemDto.getOrderItemList().size() == 1) {
                    iListPresenter.showConfirmOrderDialog(orderListPageItemDto, pageType);
                } else {
                    jumpToOrderDetail(orderListPageItemDto.getGcOrderNo());
                }
                break;
            case 10: //激活电器卡
                CommonUtils.setComClick(mActivity.getString(R.string.ssa_order_operate_pageid),
                        mActivity.getString(R.string.ssa_order_operate_modeid),
                        mActivity.getString(R.string.ssa_order_operate_eleid_jh));
                // The row position goes along with the order to the presenter.
                iListPresenter.activateSnCard(orderListPageItemDto, position);
                break;
            case 11: // 自提
                // Self-delivery "1" opens pickup booking and "2" opens the pickup slip preview,
                // both keyed by gcOrderNo; other values do nothing.
                if (TextUtils.equals(orderListPageItemDto.getSelfDelivery(), "1")) {
                    CommonUtils.setComClick("034", "ddcz", "yyzt");
                    //跳转预约自提页面
                    Bundle bundle = new Bundle();
                    bundle.putString("gcOrderNo", orderListPageItemDto.getGcOrderNo());
                    ARouterUtils.navigation("/activity/submitPickupInfo", bundle);
                } else if (TextUtils.equals(orderListPageItemDto.getSelfDelivery(), "2")) {
                    // 只显示提货单
                    CommonUtils.setComClick("034", "ddcz", "dzthd");
                    Bundle bundle = new Bundle();
                    bundle.putString("gcOrderNo", orderListPageItemDto.getGcOrderNo());
                    ARouterUtils.navigation("/activity/pickupInfoPreview", bundle);
                }
                break;
            case 20: // 签字
                CommonUtils.setComClick(mActivity.getString(R.string.ssa_order_operate_pageid),
                        mActivity.getString(R.string.ssa_order_operate_modeid),
                        mActivity.getString(R.string.ssa_order_operate_eleid_pj));
                iListPresenter.jumpSaveSign(orderListPageItemDto);
                break;
            case 21: // 单个订单导出签收
                // A separate list holding just this order is exported as type 3.
                // The export selection, checkCount and the rows' checkboxes are not touched.
                ArrayList<OrderListPageItemDto> singleExportItems = new ArrayList<>();
                singleExportItems.add(orderListPageItemDto);
                ExportOrderDetailActivity.toExportOrderDetailActivity(mActivity, singleExportItems, 3);
                break;
            default:
                break;
        }
    }

    /**
     * Toggles one order in the export selection. An order with no items or no header cannot be
     * selected. mListAdapter must already exist, since the row is redrawn at the end.
     */
    private void dealWithExport(final OrderListPageItemDto itemDto, View v, int position, CheckedImageView checkedImageView) {
        if(itemDto.getOrderItemList() == null ||
                itemDto.getOrderItemList().isEmpty()) {
            return;
        }

        ModifyOrderHeaderDto modifyOrderHeaderDto = itemDto.getModifyOrderHeaderDto();
        if (modifyOrderHeaderDto == null) {
            return;
        }
        if (exportOrderListPageItems == null) {
            exportOrderListPageItems = new ArrayList<>();
        }
        modifyOrderHeaderDto.setSelect(!modifyOrderHeaderDto.isSelect());
        // A new tick raises checkCount first, so countCheck sees the count including this order.
        if (itemDto.getModifyOrderHeaderDto().isSelect()) {
            checkCount++;
            if (countCheck(v, position, checkedImageView)) {
                exportOrderListPageItems.add(itemDto);
            }
        } else {
            checkCount--;
            // Unticking lowers the count first; countCheck then cannot exceed the cap and returns
            // true, so the order is always removed from the selection.
            if (countCheck(v, position, checkedImageView)) {
                exportOrderListPageItems.remove(itemDto);
            }

        }
        // Only this row is redrawn so its checkbox matches the toggled state.
        mListAdapter.notifyItemRangeChanged(position, 1);
    }


    private boolean countCheck(View v, int position, CheckedImageView checkedImageView) {
        // Over 20 selected undoes the latest tick. For example, ticking a 21st order raises
        // checkCount to 21; the view and the row are unchecked, a toast appears, checkCount goes
        // back to 20 and false keeps the order out of the selection.
        if (checkCount > 20) {
            if (checkedImageView != null) {
                checkedImageView.setChecked(false);
            }
            mOrderListDtos.get(position).getModifyOrderHeaderDto().setSelect(false);
            ToastUtils.show(mContext, R.string.center_order_export_num_out);
            checkCount = 20;
            return false;
        } else {
            // Within the cap, the button text and enabled state follow the new count.
            refreshExportOrderTv();
            return true;
        }
    }

    /**
     * 签字 模块：更新签字信息
     */
    public void updateSign(Map<String, String> map){
        // Hands the signing data straight to the presenter.
        iListPresenter.updateSign(map);
    }

    /**
     * 签字 模块 ：跳转
     * @param object
     */
    public void jumpSaveSign(Map<String,String> object){
        // Map variant of the sign action; the order variant is reached from button 20 in
        // OnBtnClick.
        iListPresenter.jumpSaveSign(object);
    }

    EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadMore() {
            // isLoading blocks overlapping requests until showOrderList clears it, and hasLoadOver
            // stops paging once the presenter reports the end.
            if (!isLoading && !hasLoadOver) {
                isLoading = true;
                int position = getCurrentSize();
                // The next page starts after the real rows, leaving out the footer: 20 orders plus
                // a footer request from index 20.
                mCurrentIndex = position;
                searchOrderList(mCurrentIndex, "", false);
            }
        }

        @Override
        public void invalidBackTop(boolean backTopDisplay) {
            // The scroll listener decides when back-to-top is worth showing; this only switches
            // the icon between visible and invisible.
            if (backTopDisplay) {
                mBackTopImg.setVisibility(View.VISIBLE);
            } else {
                mBackTopImg.setVisibility(View.INVISIBLE);
            }
        }
    };

}
