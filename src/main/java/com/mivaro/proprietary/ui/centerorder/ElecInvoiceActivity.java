/*
 * Lists electronic invoices for an order. processLogic reads one of three intent extras, checked
 * in this order: a serialized OrderBean, a parcelable list of ready-made ElectronicBean entries,
 * or a parcelable OrderListPageItemDto. initElecAdapter then converts whichever was found into
 * ElectronicBean rows and passes them to ShowData, which creates the list adapter once and
 * afterwards only swaps its list. Each row holds the invoice code, number and file address, the
 * product names joined by '+', and a description. The description is either those names or a fixed
 * string when a product flag is set. The help text view opens ElecInvoiceHelpActivity.
 */
package com.mivaro.proprietary.ui.centerorder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.centerorder.ElectronicBean;
import com.mivaro.proprietary.common.model.centerorder.ElectronicInvoiceDTO;
import com.mivaro.proprietary.common.model.centerorder.InvoiceOrderItemInfo;
import com.mivaro.proprietary.common.model.centerorder.OrderBean;
import com.mivaro.proprietary.common.model.orderdetail.ElectronicInvoiceBean;
import com.mivaro.proprietary.common.model.orderdetail.OrderItemDto;
import com.mivaro.proprietary.common.model.orderdetail.OrderListPageItemDto;
import com.mivaro.proprietary.ui.adapter.centerorder.ElectronicAdapter;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;

import java.util.ArrayList;
import java.util.List;

public class ElecInvoiceActivity extends BaseAppcompatActivity {
    private TextView mElectronicInvoiceTv;
    private ListView mElectronicInvoiceLv;
    private View elecView;
    private ElectronicAdapter mElectronicAdapter;
    private OrderBean mOrderBean;
    /**
     * Taken directly from the "extra_mix_online_invoice_list" extra; the locals of the same name
     * in initElecAdapter are separate lists.
     */
    private ArrayList<ElectronicBean> electronicBeans;
    private OrderListPageItemDto orderListPageItemDto;

    @Override
    protected void processLogic() {
        initBase(getString(R.string.invoice_elec_title), null, null, null, true, false);
        setNewPageTitle(getString(R.string.elec_invoice_page));
        Intent intent = getIntent();
        // Only the OrderBean source opens the loading dialog, and only the OrderBean branch of
        // initElecAdapter closes it.
        if (intent != null && intent.getSerializableExtra("orderBean") != null) {
            showProgressDialog(getString(R.string.loading), false);
            mOrderBean = (OrderBean) intent.getSerializableExtra("orderBean");
        } else if (intent != null && intent.getParcelableArrayListExtra("extra_mix_online_invoice_list") != null) {
            electronicBeans = intent.getParcelableArrayListExtra("extra_mix_online_invoice_list");
        } else if (intent != null && intent.getParcelableExtra("elec_invoice") != null) {
            orderListPageItemDto = intent.getParcelableExtra("elec_invoice");
        }
        initElecAdapter();
    }

    @Override
    protected void loadViewLayout() {
        elecView = LayoutInflater.from(this).inflate(R.layout.activity_invoice_electronic, null);
        setContentView(elecView);
    }

    @Override
    protected void findViewById() {
        mElectronicInvoiceTv = (TextView) elecView.findViewById(R.id.electronic_invoice_tv);
        mElectronicInvoiceLv = (ListView) elecView.findViewById(R.id.electronic_invoice_lv);
    }

    @Override
    protected void setListener() {
        mElectronicInvoiceTv.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        if (v == mElectronicInvoiceTv) {
            jumpToNoticePage();
        }
    }

    private void jumpToNoticePage() {
        Intent noticeIntent = new Intent(this, ElecInvoiceHelpActivity.class);
        startActivity(noticeIntent);
    }

    private void initElecAdapter() {
        // The page item is checked first. Because processLogic reads at most one of the three
        // extras, only one of these branches normally has data.
        if (orderListPageItemDto != null) {
            List<ElectronicBean> electronicBeans = new ArrayList<>();
            List<OrderItemDto> cmmdtyList = orderListPageItemDto.getOrderItemList();//商品名称
            List<ElectronicInvoiceBean> electronicInvoiceDTOs = orderListPageItemDto.getElectronicInvoiceDTOs();//电子发票信息
            if (electronicInvoiceDTOs != null && !electronicInvoiceDTOs.isEmpty()) {
                // One row per invoice. Every row gets the same product names, because they come
                // from the order's full item list and not from the invoice.
                for (ElectronicInvoiceBean electronic : electronicInvoiceDTOs) {
                    ElectronicBean electronicBean = new ElectronicBean();
                    // Missing codes, numbers and addresses become empty strings rather than null.
                    electronicBean.setInvoiceCode(!TextUtils.isEmpty(electronic.getElectronicInvoiceCode()) ? electronic.getElectronicInvoiceCode() : "");
                    electronicBean.setInvoiceNumber(!TextUtils.isEmpty(electronic.getElectronicInvoiceNumber()) ? electronic.getElectronicInvoiceNumber() : "");
                    electronicBean.setInvoiceUrl(!TextUtils.isEmpty(electronic.getElectronicInvoiceBlueUrl()) ? electronic.getElectronicInvoiceBlueUrl() : "");
                    StringBuilder stringBuilder = new StringBuilder();
                    String cmmdtyFlag = "";
                    // Names are joined with a trailing '+' each, and the flag is overwritten on
                    // every pass, so it ends as the flag of the last item in the list.
                    for (OrderItemDto cmmdty : cmmdtyList) {
                        stringBuilder.append(cmmdty.getCommdtyName()).append("+");
                        cmmdtyFlag = cmmdty.getCmmdtyFlag();
                    }
                    // Removes the trailing '+'. Example: items "A" and "B" build "A+B+", which
                    // becomes "A+B". A builder of length 1 or less gives an empty string.
                    String commodityNames = stringBuilder.length() > 1 ? stringBuilder.deleteCharAt(stringBuilder.length() - 1).toString() : "";
                    electronicBean.setProductName(!TextUtils.isEmpty(commodityNames) ? commodityNames : "");
                    // With no flag the description repeats the product names; with any flag it is
                    // the fixed card_saleandcharge text.
                    if (TextUtils.isEmpty(cmmdtyFlag)) {
                        electronicBean.setInvoiceDescription(TextUtils.isEmpty(commodityNames) ? "" : commodityNames);
                    } else {
                        electronicBean.setInvoiceDescription(getString(R.string.card_saleandcharge));
                    }
                    electronicBeans.add(electronicBean);
                }
                // If the page item has no invoices, ShowData is not called and the list stays
                // without an adapter.
                ShowData(electronicBeans);
            }
        } else if (mOrderBean != null && electronicBeans == null) {
            List<ElectronicBean> electronicBeans = new ArrayList<>();
            // Here the product names come from each invoice's own item list, unlike the page-item
            // branch above.
            List<ElectronicInvoiceDTO> electronicInvoiceList = mOrderBean.getElectronicInvoiceList();
            closeProgressDialog();
            for (ElectronicInvoiceDTO electronic : electronicInvoiceList) {
                ElectronicBean electronicBean = new ElectronicBean();
                electronicBean.setInvoiceCode(!TextUtils.isEmpty(electronic.getElectronicInvoiceCode()) ? electronic.getElectronicInvoiceCode() : "");
                electronicBean.setInvoiceNumber(!TextUtils.isEmpty(electronic.getElectronicInvoiceNumber()) ? electronic.getElectronicInvoiceNumber() : "");
                electronicBean.setInvoiceUrl(!TextUtils.isEmpty(electronic.getElectronicInvoiceBlueUrl()) ? electronic.getElectronicInvoiceBlueUrl() : "");
                List<InvoiceOrderItemInfo> commdtyNames = electronic.getInvoiceOrderItemList();
                StringBuilder stringBuilder = new StringBuilder();
                String cmmdtyFlag = "";
                for (InvoiceOrderItemInfo invoiceOrderItem : commdtyNames) {
                    stringBuilder.append(invoiceOrderItem.getCommdtyName()).append("+");
                    cmmdtyFlag = invoiceOrderItem.getCmmdtyFlag();
                }
                String commodityNames = stringBuilder.length() > 1 ? stringBuilder.deleteCharAt(stringBuilder.length() - 1).toString() : "";
                electronicBean.setProductName(!TextUtils.isEmpty(commodityNames) ? commodityNames : "");
                if (TextUtils.isEmpty(cmmdtyFlag)) {
                    electronicBean.setInvoiceDescription(TextUtils.isEmpty(commodityNames) ? "" : commodityNames);
                } else {
                    electronicBean.setInvoiceDescription(getString(R.string.card_saleandcharge));
                }
                electronicBeans.add(electronicBean);
            }
            ShowData(electronicBeans);
        } else if (mOrderBean == null && electronicBeans != null) {
            ShowData(electronicBeans);
        }
    }

    private void ShowData(List<ElectronicBean> electronicBeans) {
        // The first call builds the adapter and binds it to the ListView; later calls replace its
        // list and refresh it.
        if (mElectronicAdapter == null) {
            mElectronicAdapter = new ElectronicAdapter(this, electronicBeans);
            mElectronicInvoiceLv.setAdapter(mElectronicAdapter);
        } else {
            mElectronicAdapter.setList(electronicBeans);
            mElectronicAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        // The adapter's messages are released before super.onDestroy runs.
        if (mElectronicAdapter != null) {
            mElectronicAdapter.recycleMessage();
        }
        super.onDestroy();
    }
}
