/*
 * Shows a paged, sortable list of orders for one invoice status taken from the launching intent,
 * and when that status is 1 it shows the controls for picking orders to invoice together. The
 * presenter fetches pages and calls back into showList, showNoOrderDataLy, stopRefresh and
 * stopLoadMore, with its messages arriving through the shared base handler and passed on in
 * handleMessage. Selection state is spread over several fields that are kept in step by hand: the
 * select flag on each OrderBean row, checkCount, totalPrice and stringBuilder, which is a
 * comma-terminated id list. refreshData clears that state and resets currentPage to 1 before every
 * first-page query. The picked ids are sent to InvoiceRepairActivity, and an OK result from it
 * triggers a reload.
 */
package com.mivaro.proprietary.ui.supplement;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.centerorder.OrderBean;
import com.mivaro.proprietary.common.model.order.OrderProductBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.NetworkUtil;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.utils.ZSThem;
import com.mivaro.proprietary.ui.adapter.more.InvoiceOrderAdapter;
import com.mivaro.proprietary.ui.adapter.more.OnCheckListener;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.supplement.presnter.InvoiceOrderPresenter;
import com.mivaro.proprietary.ui.supplement.view.InvoiceOrderView;
import com.xrecycle.XRecyclerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 开票记录订单列表页
 */
public class InvoiceOrderListActivity extends BaseAppcompatActivity implements
        InvoiceOrderView, XRecyclerView.LoadingListener, OnCheckListener {

    /**
     * 1-based page number passed to queryOrderList; showList treats page 1 as a fresh list, and
     * onLoadMore advances it.
     */
    private int currentPage = 1;
    /**
     * Number of orders counted as picked; getSpannableStringBuilder reads this field to color the
     * count, so it must be set before that call.
     */
    private int checkCount = 0;
    private XRecyclerView listRecycleView;
    private InvoiceOrderAdapter invoiceOrderAdapter;
    private InvoiceOrderPresenter invoiceOrderPresenter;
    private TextView loadErrorTv;
    private LinearLayout loadErrorLy;
    private CheckBox selectCheckAllChk;
    /**
     * All rows loaded so far across pages, shared with the adapter; it holds one blank OrderBean
     * when the first page comes back empty.
     */
    private ArrayList<OrderBean> currentList;
    private TextView nextStepBtn;
    private int invoiceStatus;//1可开票 2不可开票 3已开票记录
    private TextView checkTimeTv;
    private TextView checkAmountTv;
    private TextView checkedTv;
    private BigDecimal totalNum;//选中发票申请的数
    /**
     * Running sum of picked invoice amounts; each change is done in BigDecimal and then stored
     * back as a double.
     */
    private Double totalPrice = 0.00;//选中发票申请的金额
    private Drawable drawableUp;
    private Drawable drawableDown;
    private Drawable grayDrawable;
    /**
     * An empty string means the column is not sorted; refreshData clears the other column's value,
     * so one header click leaves only one sort active.
     */
    private String priceSort = "";//金额 0--升序 1--降序
    private String timeSort = "";//日期 0--升序 1--降序
    private LinearLayout checkLlyt;
    private LinearLayout bottomLllyt;
    private Button reloadBtn;
    /**
     * Ids of picked orders, each followed by a comma, e.g. "A1,B2,"; refreshData replaces it with
     * an empty builder, and it is the string handed to the next page.
     */
    private StringBuilder stringBuilder;
    /**
     * Counts of picked service orders (first item type ZSRW or ZSRV) and of other orders,
     * recomputed by the select-all and row-toggle paths.
     */
    private int serviceCnt = 0;
    private int commonCnt = 0;

    @Override
    protected void processLogic() {
        // Shows the loading dialog and asks the presenter for invoice data; the title comes from
        // the status read in findViewById, and a status outside 1 to 3 sets no title.
        showProgressDialog(getResources().getString(R.string.loading), false);
        invoiceOrderPresenter.queryInvoice();
        if (invoiceStatus == 1) {
            setNewPageTitle(getResources().getString(R.string.wait_invoice_page));
        } else if (invoiceStatus == 2) {
            setNewPageTitle(getResources().getString(R.string.cannot_invoice_page));
        } else if (invoiceStatus == 3) {
            setNewPageTitle(getResources().getString(R.string.already_invoice_page));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the page resets the selection and reloads page 1 with the current sort,
        // so picks do not survive leaving the screen.
        refreshData(0);
        invoiceOrderPresenter.queryOrderList(currentPage, invoiceStatus, "", timeSort, priceSort);
    }


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_invoice_order_list);
    }

    @Override
    protected void findViewById() {
        // The presenter is created here so it exists before processLogic and onResume issue their
        // queries.
        invoiceOrderPresenter = new InvoiceOrderPresenter(this, this);
        loadErrorTv = (TextView) findViewById(R.id.load_error_tv);
        reloadBtn = (Button) findViewById(R.id.reload_btn);
        loadErrorLy = (LinearLayout) findViewById(R.id.error_data_ly);
        loadErrorLy.setVisibility(View.GONE);
        listRecycleView = (XRecyclerView) findViewById(R.id.list_recycle_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        listRecycleView.setLayoutManager(linearLayoutManager);
        checkLlyt = (LinearLayout) findViewById(R.id.check_llyt);
        checkTimeTv = (TextView) findViewById(R.id.check_time_tv);
        checkAmountTv = (TextView) findViewById(R.id.check_amount_tv);
        checkedTv = (TextView) findViewById(R.id.checked_tv);
        selectCheckAllChk = (CheckBox) findViewById(R.id.select_check_all_chk);
        nextStepBtn = (TextView) findViewById(R.id.next_step_btn);
        bottomLllyt = (LinearLayout)findViewById(R.id.bottom_rlyt);
        listRecycleView.setLoadingMoreEnabled(true);
        // Theme flag from shared preferences switches the select-all box to its red style; the
        // sort arrows read the same flag later.
        boolean zsThemType = ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false);
        if(zsThemType){
            selectCheckAllChk.setBackgroundResource(R.drawable.shopping_child_check_box_red);
        }
        // Status defaults to 0 when the extra is missing, which matches no branch below: the
        // header name stays empty and the search button is shown.
        invoiceStatus = getIntent().getIntExtra("invoiceStatus", 0);
        String invoicesStatusName = "";
        // Status 1 shows the sort bar and the bottom bar, and starts with the next button disabled
        // until an order is picked.
        if (invoiceStatus == 1) {
            checkLlyt.setVisibility(View.VISIBLE);
            bottomLllyt.setVisibility(View.VISIBLE);
            nextStepBtn.setEnabled(false);
            invoicesStatusName = getResources().getString(R.string.wait_invoice);
            checkLlyt.setVisibility(View.VISIBLE);
        } else if (invoiceStatus == 2) {
            invoicesStatusName = getResources().getString(R.string.cannot_invoice);
        } else if (invoiceStatus == 3) {
            invoicesStatusName = getResources().getString(R.string.already_invoice);
        }
        initBase(invoicesStatusName, "", "", "", true, false);
        // Every status other than 1 gets a search button on the right of the header.
        if (invoiceStatus != 1) {
            mRightImgBtn.setVisibility(View.VISIBLE);
            mRightImgBtn.setBackgroundResource(R.drawable.order_search_icon);
        }
    }

    @Override
    protected void setListener() {
        // This activity is the loading listener for pull refresh and load more, and the click
        // listener for the sort headers, next, search, select-all and reload; onClickEvent
        // switches on the clicked view id.
        listRecycleView.setLoadingListener(this);
        checkAmountTv.setOnClickListener(this);
        checkTimeTv.setOnClickListener(this);
        nextStepBtn.setOnClickListener(this);
        mRightImgBtn.setOnClickListener(this);
        selectCheckAllChk.setOnClickListener(this);
        reloadBtn.setOnClickListener(this);
    }

    /**
     * 开启圈圈
     *
     * @param title 加载提示
     */
    @Override
    public void showProgressDialog(String title, boolean cancelable) {
        super.showProgressDialog(title, cancelable);
    }

    /**
     * 关闭圈圈
     */
    @Override
    public void closeProgressDialog() {
        super.closeProgressDialog();
    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.check_time_tv:
                // Time header: refreshData(1) clears the selection and resets the amount column,
                // so time becomes the only active sort.
                CommonUtils.setComClick("051","001","051001001");
                //时间排序
                refreshData(1);
                checkTimeTv.setTextColor(ZSThem.getThemColor());
                // Each click flips the order: empty or "1" becomes "0" (ascending), and "0"
                // becomes "1"; e.g. three clicks give "0", "1", "0".
                if (!TextUtils.equals(timeSort, "0")) {
                    //0--升序
                    timeSort = "0";
                    // The arrow drawable is built once and shared by both headers, and the theme
                    // flag is read only on that first build; bounds are set because
                    // setCompoundDrawables needs drawables that already have bounds.
                    if (drawableUp == null) {
                        boolean zsThemType = ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false);
                        if(zsThemType){
                            drawableUp = ContextCompat.getDrawable(this, R.drawable.asce_order_red);
                        }else{
                            drawableUp = ContextCompat.getDrawable(this, R.drawable.up);
                        }

                        drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
                    }
                    checkTimeTv.setCompoundDrawables(null, null, drawableUp, null);
                } else {
                    //1--降序
                    timeSort = "1";
                    if (drawableDown == null) {
                        boolean zsThemType = ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false);
                        if(zsThemType){
                            drawableDown = ContextCompat.getDrawable(this, R.drawable.down_red);
                        }else{
                            drawableDown = ContextCompat.getDrawable(this, R.drawable.down);
                        }

                        drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());
                    }
                    checkTimeTv.setCompoundDrawables(null, null, drawableDown, null);
                }
                showProgressDialog(getResources().getString(R.string.loading), false);
                // Queries page 1, since refreshData reset currentPage, with the new sort values.
                invoiceOrderPresenter.queryOrderList(currentPage, invoiceStatus, "", timeSort, priceSort);
                break;

            case R.id.check_amount_tv:
                //金额排序
                CommonUtils.setComClick("051","001","051001002");
                // Amount header mirrors the time header: refreshData(2) clears timeSort and greys
                // the time column.
                refreshData(2);
                checkAmountTv.setTextColor(ZSThem.getThemColor());
                // Same toggle as timeSort: anything but "0" becomes "0", and "0" becomes "1".
                if (!TextUtils.equals(priceSort, "0")) {
                    //0--升序
                    priceSort = "0";
                    if (drawableUp == null) {
                        boolean zsThemType = ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false);
                        if(zsThemType){
                            drawableUp = ContextCompat.getDrawable(this, R.drawable.asce_order_red);
                        }else{
                            drawableUp = ContextCompat.getDrawable(this, R.drawable.up);
                        }

                        drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
                    }
                    checkAmountTv.setCompoundDrawables(null, null, drawableUp, null);
                } else {
                    //1--降序

                    priceSort = "1";
                    if (drawableDown == null) {
                        boolean zsThemType = ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false);
                        if(zsThemType){
                            drawableDown = ContextCompat.getDrawable(this, R.drawable.down_red);
                        }else{
                            drawableDown = ContextCompat.getDrawable(this, R.drawable.down);
                        }

                        drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());
                    }
                    checkAmountTv.setCompoundDrawables(null, null, drawableDown, null);
                }
                showProgressDialog(getResources().getString(R.string.loading), false);
                invoiceOrderPresenter.queryOrderList(currentPage, invoiceStatus, "", timeSort, priceSort);
                break;
            case R.id.next_step_btn:
                //提交下一步 跳转到发票选择页
               CommonUtils.setComClick("051","002","051002002");
                // The builder is null only if refreshData has not yet run.
                if(stringBuilder==null){
                    stringBuilder = new StringBuilder();
                }
                // Length 0 or 1 is treated as nothing picked, since one picked order yields at
                // least an id character and its comma.
                if(stringBuilder.length()<=1){
                    ToastUtils.show(getApplicationContext(),"请选择要开票的订单");
                    return;
                }
                Intent intentInvoiceRepair = new Intent(this, InvoiceRepairActivity.class);
                //去掉末尾的逗号
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                intentInvoiceRepair.putExtra("orderId", stringBuilder.toString());
                // Request code 1 brings the result back to onActivityResult, where only RESULT_OK
                // resets and reloads; e.g. "A1,B2," has been sent as "A1,B2".
                startActivityForResult(intentInvoiceRepair,1);
                break;
            case R.id.select_check_all_chk://全选
                CommonUtils.setComClick("051","002","051002001");
                try {
                    //列表不为空
                    if (null != currentList) {
                        // The id list is rebuilt from scratch whichever way the box was switched.
                        stringBuilder.setLength(0);
                        if (selectCheckAllChk.isChecked()) {
                            // maxSize from the presenter caps how many non-service orders
                            // select-all may take.
                            int maxSize = invoiceOrderPresenter.getMaxSize();
                            nextStepBtn.setEnabled(true);
                            totalPrice = 0.00;
                            checkCount = 0;
                            checkedTv.setVisibility(View.VISIBLE);
                            totalNum = new BigDecimal(totalPrice);
                            serviceCnt =0;
                            commonCnt=0;
                            //服务类订单(ZSRW、ZSRV)不参与全选
                            for (int i = 0; i < currentList.size(); i++) {
                                // Rows without a first item cannot be classed as service or not,
                                // so they keep their flag and are not counted.
                                if (currentList.get(i).getOrderItemList()==null || currentList.get(i).getOrderItemList().isEmpty() || currentList.get(i).getOrderItemList().get(0)==null){
                                    continue;
                                }
                                // Already-picked rows: service orders are unpicked and counted for
                                // the notice; other orders are counted and added unless the cap
                                // has been reached.
                                if (currentList.get(i).isSelect()) {
                                    if (TextUtils.equals("ZSRW", ((OrderProductBean) currentList.get(i).getOrderItemList().get(0)).getCmmdtyTypeValue()) || TextUtils.equals("ZSRV", ((OrderProductBean) currentList.get(i).getOrderItemList().get(0)).getCmmdtyTypeValue())) {
                                        serviceCnt++;
                                        //该条目不在全选中
                                        currentList.get(i).setSelect(false);
                                    } else {
                                        // Once the common count reaches maxSize, later orders are
                                        // not added to the id list or the total.
                                        if(commonCnt>=maxSize){
                                            continue;
                                        }
                                        commonCnt++;
                                        BigDecimal bigDecimal = new BigDecimal(currentList.get(i).getInvoiceAmount());
                                        stringBuilder.append(currentList.get(i).getId()).append(",");
                                        // The row amount is added to the current total in
                                        // BigDecimal, then stored back as a double.
                                        totalNum = new BigDecimal(totalPrice);
                                        totalNum = totalNum.add(bigDecimal);
                                        totalPrice = totalNum.doubleValue();
                                    }
                                } else {
                                    // Unpicked rows are checked against the cap first, so once it
                                    // is reached the remaining unpicked rows stay as they are,
                                    // service rows included.
                                    if(commonCnt>=maxSize){
                                        continue;
                                    }
                                    if (TextUtils.equals("ZSRW", ((OrderProductBean) currentList.get(i).getOrderItemList().get(0)).getCmmdtyTypeValue()) || TextUtils.equals("ZSRV", ((OrderProductBean) currentList.get(i).getOrderItemList().get(0)).getCmmdtyTypeValue())) {
                                        //该条目不在全选中
                                        currentList.get(i).setSelect(false);
                                    } else {
                                        commonCnt++;
                                        // Non-service rows are marked picked and added to the id
                                        // list and the total.
                                        currentList.get(i).setSelect(true);
                                        BigDecimal bigDecimal = new BigDecimal(currentList.get(i).getInvoiceAmount());
                                        stringBuilder.append(currentList.get(i).getId()).append(",");
                                        totalNum = new BigDecimal(totalPrice);
                                        totalNum = totalNum.add(bigDecimal);
                                        totalPrice = totalNum.doubleValue();
                                    }
                                }
                            }
                            // A single notice is shown if any picked service order was dropped.
                            if(serviceCnt>0){
                                ToastUtils.show(this, getResources().getString(R.string.service_invoice));
                            }
                            serviceCnt =0;

                            // Only non-service orders are counted after select-all, since service
                            // rows seen before the cap was reached were unpicked.
                            checkCount = 0 +  commonCnt;

                            // The box stays checked only when every loaded row was taken; a cap
                            // below the list size, or any service or itemless row, leaves it
                            // unchecked.
                            if(checkCount==currentList.size()){
                                selectCheckAllChk.setChecked(true);
                            }else{
                                selectCheckAllChk.setChecked(false);
                            }
                            // Two-decimal total feeds the summary string, whose count and total
                            // are then colored by getSpannableStringBuilder.
                            String totalPriceStr = String.format("%.2f", totalPrice);
                            String checkedStr = String.format(getResources().getString(R.string.checked_invoice_order), String.valueOf(checkCount), totalPriceStr);
                            SpannableStringBuilder style = getSpannableStringBuilder(totalPriceStr, checkedStr);
                            checkedTv.setText(style);
                        } else {
                            // Unchecking select-all clears every row and the totals; the id list
                            // was already emptied above.
                            nextStepBtn.setEnabled(false);
                            selectCheckAllChk.setChecked(false);
                            totalPrice = 0.00;
                            checkCount = 0;
                            checkedTv.setVisibility(View.GONE);
                            for (OrderBean orderBean : currentList) {
                                orderBean.setSelect(false);
                            }
                        }
                        // The adapter gets the same list and redraws all rows.
                        invoiceOrderAdapter.setOrderBeanList(currentList);
                        invoiceOrderAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // Exceptions are handed to CommonUtils.setExceptionData instead of reaching
                    // the click handler.
                    CommonUtils.setExceptionData(e);
                }
                break;
            case R.id.head_right_btn:
                // Analytics tag depends on the status, and the search page receives the same
                // status.
                if(invoiceStatus==2){
                    CommonUtils.setComClick("052","001","052001001");
                }else if(invoiceStatus==3){
                    CommonUtils.setComClick("053","001","053001001");
                }
                Intent intent = new Intent(this, InvoiceSearchListActivity.class);
                intent.putExtra("invoiceStatus", invoiceStatus);
                startActivity(intent);
                break;
            case R.id.reload_btn:
                // Reload after an error keeps the current page and sort values.
                showProgressDialog(getResources().getString(R.string.loading), false);
                invoiceOrderPresenter.queryOrderList(currentPage, invoiceStatus, "", timeSort, priceSort);
                break;
            default:
                break;
        }
    }

    /**
     * Called by the adapter when a row's box is tapped; it flips that row, recounts the picks,
     * then either undoes the flip or updates the total and the id list.
     */
    @Override
    public void onChkChanged(int position) {
        if (currentList == null || currentList.isEmpty()) {
            return;
        }
        try {
            // Counters are recomputed from all rows on each tap rather than kept incrementally.
            serviceCnt = 0;
            commonCnt = 0;
            OrderBean orderBean = currentList.get(position);
            if (orderBean != null) {
                // Next is enabled before the checks; only a count of zero further down disables
                // it.
                nextStepBtn.setEnabled(true);
                orderBean.setSelect(!orderBean.isSelect());
                int maxSize = invoiceOrderPresenter.getMaxSize();
                //统计已选中的服务类订单和普通订单
                for (int i = 0; i < currentList.size(); i++) {
                    // Counts include the row just flipped and skip rows without a first item.
                    if (currentList.get(i).isSelect() && currentList.get(i).getOrderItemList() != null &&  !currentList.get(i).getOrderItemList().isEmpty() && currentList.get(i).getOrderItemList().get(0) != null) {
                        if (TextUtils.equals("ZSRW", ((OrderProductBean) currentList.get(i).getOrderItemList().get(0)).getCmmdtyTypeValue()) || TextUtils.equals("ZSRV", ((OrderProductBean) currentList.get(i).getOrderItemList().get(0)).getCmmdtyTypeValue())) {
                            serviceCnt++;
                        } else {
                            commonCnt++;
                        }
                    }
                }


                        if (orderBean.isSelect()) {
                            // Service orders (ZSRW/ZSRV) and other orders cannot be picked
                            // together; e.g. with one other order picked, tapping a service order
                            // gives counts 1 and 1, so the new pick is undone and a notice is
                            // shown.
                            if(commonCnt>0&&serviceCnt>0){
                                //服务类订单不能与普通订单同时开票
                                orderBean.setSelect(false);
                                invoiceOrderAdapter.notifyDataSetChanged();
                                ToastUtils.show(this, getResources().getString(R.string.service_invoice));
                                return;
                            }
                            checkCount =  commonCnt +   serviceCnt;
                            // Limit from the presenter: with maxSize 5 and five orders already
                            // picked, a sixth pick gives 6 and is undone without a notice.
                            if(checkCount>maxSize){
                                //超过可选上限
                                orderBean.setSelect(false);
                                invoiceOrderAdapter.notifyDataSetChanged();
                                return;
                            }
                            // Adds this row's amount to the total and appends its id with a
                            // trailing comma.
                            BigDecimal bigDecimal = new BigDecimal(orderBean.getInvoiceAmount());
                            totalNum = new BigDecimal(totalPrice);
                            totalNum = totalNum.add(bigDecimal);
                            totalPrice = totalNum.doubleValue();
                            stringBuilder.append(orderBean.getId()).append(",");
                        } else {
                            // Unpicking subtracts the amount and removes the id from the list.
                            checkCount = serviceCnt  +  commonCnt;
                            BigDecimal bigDecimal = new BigDecimal(orderBean.getInvoiceAmount());
                            totalNum = new BigDecimal(totalPrice);
                            totalNum = totalNum.subtract(bigDecimal);
                            totalPrice = totalNum.doubleValue();
                            // Prefixing a comma makes the search match whole ids only, and the
                            // index in the prefixed string equals the id's index in the builder;
                            // e.g. builder "A1,B2," and id B2: ",A1,B2,".indexOf(",B2,") is 3, and
                            // deleting 3 to 6 leaves "A1,".
                            int firstIndex = ("," + stringBuilder).indexOf("," + orderBean.getId() + ",");
                            stringBuilder.delete(firstIndex, firstIndex + orderBean.getId().length() + 1);
                        }
                    // With nothing picked, the total is forced back to zero and the summary is
                    // hidden.
                    if (checkCount <= 0) {
                        nextStepBtn.setEnabled(false);
                        checkCount = 0;
                        totalPrice = 0.00;
                        checkedTv.setVisibility(View.GONE);
                    } else {
                        // This path only ever sets the select-all box to checked, and only when
                        // every loaded row is picked.
                        if (checkCount == currentList.size()) {
                            selectCheckAllChk.setChecked(true);
                        }
                        String totalPriceStr = String.format("%.2f", totalPrice);
                        checkedTv.setVisibility(View.VISIBLE);
                        String checkedStr = String.format(getResources().getString(R.string.checked_invoice_order), String.valueOf(checkCount), totalPriceStr);
                        SpannableStringBuilder style = getSpannableStringBuilder(totalPriceStr, checkedStr);
                        checkedTv.setText(style);
                    }
            }
        } catch (Exception e) {
            CommonUtils.setExceptionData(e);
        }
    }

    /**
     * Colors the count and the total red; empty input returns an empty builder, and the count
     * length comes from the checkCount field rather than a parameter.
     */
    private SpannableStringBuilder getSpannableStringBuilder(String totalPriceStr, String checkedStr) {
        if (TextUtils.isEmpty(totalPriceStr) || TextUtils.isEmpty(checkedStr)) {
            return new SpannableStringBuilder();
        }
        SpannableStringBuilder style = new SpannableStringBuilder(checkedStr);
        //数量和金额标红
        String countStr = String.valueOf(checkCount);

        ForegroundColorSpan redSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.zsapp_color_EC1C1C));
        style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.zsapp_color_EC1C1C))
                , 0, countStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Assumes the text ends with the total followed by exactly one character; e.g. total
        // "12.50" in a 20-character text colors positions 14 to 19, and count 3 colors position 0.
        style.setSpan(redSpan, checkedStr.length() - 1 - totalPriceStr.length(), checkedStr.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return style;
    }

    @Override
    public Handler getHandler() {
        return getBaseHandler();
    }

    @Override
    public void showList(List<OrderBean> pageList) {
        // Page 1 replaces the rows; any later page is appended to them.
        if (null == currentList) {
            currentList = new ArrayList<>();
        } else if (currentPage == 1) {
            currentList.clear();
        }
        if (null != pageList) {
            currentList.addAll(pageList);
        }

        // An empty first page shows the empty layout, turns off load more and hides the bottom
        // bar, and one blank OrderBean is added to the list.
        if (currentPage == 1 && currentList.isEmpty()) {
            loadErrorLy.setVisibility(View.VISIBLE);
            listRecycleView.setVisibility(View.GONE);
            OrderBean orderBean = new OrderBean();
            currentList.add(orderBean);

            listRecycleView.setLoadingMoreEnabled(false);
            bottomLllyt.setVisibility(View.GONE);
        } else {
            loadErrorLy.setVisibility(View.GONE);
            listRecycleView.setVisibility(View.VISIBLE);
            listRecycleView.setLoadingMoreEnabled(true);
            if (invoiceStatus == 1) {//可以开票才显示下面按钮
                bottomLllyt.setVisibility(View.VISIBLE);
            }
        }


        // The adapter is made once and later handed the updated list; the check listener is set on
        // both paths.
        if (invoiceOrderAdapter == null) {
            invoiceOrderAdapter = new InvoiceOrderAdapter(currentList, this);
            invoiceOrderAdapter.setInvoiceStatus(invoiceStatus);
            listRecycleView.setAdapter(invoiceOrderAdapter);
            invoiceOrderAdapter.setOnCheckListener(this);
        } else {
            invoiceOrderAdapter.setInvoiceStatus(invoiceStatus);
            invoiceOrderAdapter.setOrderBeanList(currentList);
            invoiceOrderAdapter.notifyDataSetChanged();
            invoiceOrderAdapter.setOnCheckListener(this);
        }

        // A first page always clears the total and the count and disables next.
        if (currentPage == 1) {
            totalPrice = 0.00;
            checkCount = 0;
            nextStepBtn.setEnabled(false);
            checkedTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNoOrderDataLy(String toastStr, boolean isError) {
        //加载无数据或者错误加载
        bottomLllyt.setVisibility(View.GONE);
        // The reload button appears only for errors; an empty result shows just the message.
        loadErrorLy.setVisibility(View.VISIBLE);
        listRecycleView.setVisibility(View.GONE);
        checkedTv.setVisibility(View.GONE);
        if (isError) {
            reloadBtn.setVisibility(View.VISIBLE);
        } else {
            reloadBtn.setVisibility(View.GONE);
        }
        loadErrorTv.setText(toastStr);
    }

    @Override
    public void stopRefresh() {
        if (listRecycleView != null) {
            listRecycleView.refreshComplete();
        }
    }

    @Override
    public void stopLoadMore() {
        if (listRecycleView != null) {
            listRecycleView.loadMoreComplete();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Messages from the base handler go on to the presenter, which calls back into the view
        // methods here.
        invoiceOrderPresenter.handleMessage(msg);
    }

    @Override
    public void onRefresh() {
        // Pull to refresh resets the selection and the page but keeps the sort.
        refreshData(0);
        invoiceOrderPresenter.queryOrderList(currentPage, invoiceStatus, "", timeSort, priceSort);
    }

    /**
     * @param type 0--刷新全部 1--时间排序 2--金额排序
     */
    private void refreshData(int type) {
        // Clears all selection state and returns to page 1; type chooses which sort column, if
        // any, is cleared and greyed, and type 0 keeps both sort values.
        stringBuilder = new StringBuilder();
        currentPage = 1;
        checkCount = 0;
        totalPrice = 0.00;
        checkedTv.setVisibility(View.GONE);
        selectCheckAllChk.setChecked(false);
        // Grey arrow is built once, with the bounds that setCompoundDrawables needs.
        if (grayDrawable == null) {
            grayDrawable = ContextCompat.getDrawable(this, R.drawable.gray);
            grayDrawable.setBounds(0, 0, grayDrawable.getMinimumWidth(), grayDrawable.getMinimumHeight());
        }
        if (type == 1) {
            checkAmountTv.setCompoundDrawables(null, null, grayDrawable, null);
            checkAmountTv.setTextColor(ContextCompat.getColor(this, R.color.zsapp_color_999999));
            priceSort = "";
        } else if (type == 2) {
            timeSort = "";
            checkTimeTv.setCompoundDrawables(null, null, grayDrawable, null);
            checkTimeTv.setTextColor(ContextCompat.getColor(this, R.color.zsapp_color_999999));
        }
    }

    @Override
    public void onLoadMore() {
        listRecycleView.timeoutChecktor(true);
        //全选置空
        selectCheckAllChk.setChecked(false);
        if (NetworkUtil.isNetworkConnected(getApplicationContext())) {
            // The page advances only when a network is connected; otherwise the loading footer is
            // closed at once and the page stays the same.
            currentPage = currentPage + 1;
            invoiceOrderPresenter.queryOrderList(currentPage, invoiceStatus, "", timeSort, priceSort);
        } else {
            listRecycleView.loadMoreComplete();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code leaves the list and the picks unchanged.
        if (resultCode == RESULT_OK) {
            showProgressDialog(getResources().getString(R.string.loading), false);
            //刷新列表, 去掉开票选中的
            refreshData(0);
            invoiceOrderPresenter.queryOrderList(currentPage, invoiceStatus, "", timeSort, priceSort);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes all pending callbacks and messages from the shared handler, so none reach the
        // presenter after the page is destroyed.
        if (getHandler() != null) {
            getHandler().removeCallbacksAndMessages(null);
        }
    }
}
