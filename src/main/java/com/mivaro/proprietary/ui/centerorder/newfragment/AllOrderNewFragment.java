/*
 * Fragment for the all-orders list that lets the user tick orders for sharing and hands the loaded
 * rows to a host-supplied listener. processLogic reads the stored "is_bgy" flag. When that flag is
 * set, each showOrderList call passes mOrderListDtos to the ShareOrderInterface and reports
 * whether the page just received had orders. Checkbox clicks toggle a row's selection, with at
 * most 10 selected rows. share asks the presenter for a share URL and shows a progress dialog.
 * showShareDialog closes that dialog and, when the user confirms, clears every selection.
 */
package com.mivaro.proprietary.ui.centerorder.newfragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.orderdetail.ModifyOrderHeaderDto;
import com.mivaro.proprietary.common.model.orderdetail.OrderListPageItemDto;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.widget.CheckedImageView;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.centerorder.OrderListActivity;

import java.util.List;

/**
 * 全部的fragment
 */
public class AllOrderNewFragment extends BaseOrderFragment {

    /**
     * Set from outside through setiShareInterface; while it is null, updateBgyList reports
     * nothing.
     */
    private ShareOrderInterface iShareInterface;
    private boolean isBgy;

    public void setiShareInterface(ShareOrderInterface iShareInterface) {
        this.iShareInterface = iShareInterface;
    }

    public interface ShareOrderInterface {
        /**
         * 分享订单号获取URL
         *
         * @param listDtos 订单号集合
         */
        void shareOrderNos(List<OrderListPageItemDto> listDtos);

        /**
         * 是否有订单
         *
         * @param hasOrder
         */
        void hasOrderList(boolean hasOrder);


    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void processLogic() {
        // Read before super.processLogic so the flag holds its stored value before the base
        // processing runs; false when nothing is stored.
        isBgy = ZSGlobleData.getInstance().getmSharePref().getBoolean("is_bgy", false);
        super.processLogic();
    }

    public void share(String url) {
        // Without a presenter no request is made and no progress dialog appears.
        if (iListPresenter != null) {
            iListPresenter.getShareUrl(url);
            showProgressDialog(false);
        }
    }

    public void showShareDialog(String url) {
        // Progress is closed first so it is dismissed even when the URL is empty or the activity
        // is finishing; the cast requires mContext to be an OrderListActivity.
        closePorgress();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (((OrderListActivity) mContext).isFinishing()) {
            return;
        }
        DialogManager.showBgyShareDialog(getActivity(), url, new DialogManager.YesOrNoDialogListener() {
            @Override
            public void selectYes() {
                //分享成功，所有订单都为非选中状态
                if (mOrderListDtos != null && mListAdapter != null) {
                    // Clears the flag on every row, then redraws the whole range so all checkboxes
                    // show unchecked.
                    for (int i = 0; i < mOrderListDtos.size(); i++) {
                        mOrderListDtos.get(i).getModifyOrderHeaderDto().setSelect(false);
                    }
                    mListAdapter.notifyItemRangeChanged(0, mOrderListDtos.size());
                }
            }

            @Override
            public void selectNo() {
            }
        });
    }

    @Override
    public void showOrderList(List<OrderListPageItemDto> list) {
        super.showOrderList(list);
        // Runs after the base class has displayed the new rows.
        updateBgyList(list);
    }

    public void updateBgyList(List<OrderListPageItemDto> list) {
        if (isBgy) {
            if (iShareInterface != null) {
                // The whole mOrderListDtos goes to the listener, while hasOrderList is judged only
                // from the list passed in.
                iShareInterface.shareOrderNos(mOrderListDtos);
                //有订单数据
                if (list != null && !list.isEmpty()) {
                    iShareInterface.hasOrderList(true);
                    //无订单数据
                } else {
                    iShareInterface.hasOrderList(false);
                }
            }
        }
    }

    @Override
    public void onItemClick(View v, OrderListPageItemDto waitReceiveOrderDto, String orderNo, int position, CheckedImageView checkedImageView) {
        // Outside export mode, checkbox clicks go to the selection logic; every other click, and
        // any click in export mode, goes to the base class.
        if (!exportModel && (v.getId() == R.id.order_multi_check_box || v.getId() == R.id.order_adapter_check_box)) {
            dealWithBgy(waitReceiveOrderDto, v, position);
    
        } else {
            super.onItemClick(v, waitReceiveOrderDto, orderNo, position, checkedImageView);
        }
    }

    /**
     * 逻辑处理
     *
     * @param waitReceiveOrderDto
     */
    private void dealWithBgy(OrderListPageItemDto waitReceiveOrderDto, View v, int position) {
        //无子订单
        if (waitReceiveOrderDto.getOrderItemList() == null || waitReceiveOrderDto.getOrderItemList().isEmpty()) {
            // Rows without child items cannot be selected; the click is ignored and the row is not
            // redrawn.
            return;
        }
        ModifyOrderHeaderDto modifyOrderHeaderDto = waitReceiveOrderDto.getModifyOrderHeaderDto();
        if (modifyOrderHeaderDto == null) {
            return;
        }
        //取反
        mOrderListDtos.get(position).getModifyOrderHeaderDto().setSelect(!modifyOrderHeaderDto.isSelect());
        //统计当前选中的订单号
        int checkCount = 0;
        // Counted after the toggle, so the limit check includes this click. Rows without a
        // header DTO are not counted.
        for (int i = 0; i < mOrderListDtos.size(); i++) {
            // Assumes position indexes the same row as waitReceiveOrderDto, because the toggle
            // above uses mOrderListDtos.get(position).
            ModifyOrderHeaderDto headerDto = mOrderListDtos.get(i).getModifyOrderHeaderDto();
            if (headerDto != null && headerDto.isSelect()) {
                checkCount++;
            }
        }
        // With 10 rows already selected, ticking an 11th makes the count 11, so the toggle is
        // reverted and a toast shown; unticking a selected row lowers the count and is never
        // reverted.
        if (checkCount > 10) {
            ((CheckedImageView) v).setChecked(false);
            mOrderListDtos.get(position).getModifyOrderHeaderDto().setSelect(false);
            ToastUtils.show(mContext, R.string.center_order_share_num_out);
        }
        // Redraws just the clicked row, whether it was kept or reverted.
        mListAdapter.notifyItemRangeChanged(position, 1);
    }
}
