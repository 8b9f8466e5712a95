/*
 * Lists the user's invoice addresses, returns the one tapped to the calling screen, and opens
 * InvoiceEditAddressActivity to add another. processLogic builds the header and starts the query
 * through InvoiceAddPresenter, and handleMessage passes handler messages on to that presenter.
 * showAddressList, reached through the InvoiceAddView interface, switches between the list and the
 * error layout and hides the add action once the maximum count is reached. Tapping an item stores
 * its index in pos and calls finishView, which returns the address only when all its region fields
 * are filled. Coming back from the edit screen runs the query again.
 */
package com.mivaro.proprietary.ui.supplement;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.more.MultInvoiceAddressDTOListBean;
import com.mivaro.proprietary.common.model.more.MultiAddBean;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.adapter.more.InvoiceAddressAdapter;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.supplement.presnter.InvoiceAddPresenter;
import com.mivaro.proprietary.ui.supplement.view.InvoiceAddView;
import com.xrecycle.XRecyclerView;

import java.util.List;

/**
 * 选择发票地址列表
 */
public class InvoiceAddListActivity extends BaseAppcompatActivity implements
        InvoiceAddView, InvoiceAddressAdapter.OnItemClickL {

    /**
     * 地址列表view
     */
    private XRecyclerView invoiceAddRecView;

    /**
     * 错误提示
     */
    private LinearLayout errorDataLlyty;
    /**
     * Runs the query again; it is wired to the shared click handler in setListener.
     */
    private Button reloadBtn;
    /**
     * 地址列表数据
     */
    private List<MultInvoiceAddressDTOListBean> multInvoiceAddressDTOList;
    private InvoiceAddressAdapter invoiceAddressAdapter;
    private InvoiceAddPresenter invoiceAddPresenter;
    /**
     * Index of the tapped row, written by onItemClick just before finishView reads it.
     */
    private int pos;

    @Override
    protected void processLogic() {
        // The add-address label starts visible; showAddressList may later clear it when the limit
        // is reached.
        initBase(getString(R.string.choose_invoice_address), "", "",
                getString(R.string.add_address_info), true, false);
        setNewPageTitle(getString(R.string.invoice_add_list_page));
        // Created here, so reload clicks, handleMessage and onActivityResult all depend on
        // processLogic having run first.
        invoiceAddPresenter = new InvoiceAddPresenter(this, this);
        showProgressDialog(getString(R.string.loading), false);
        invoiceAddPresenter.queryMultInvoiceAddress();

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_invoice_address_list);
    }

    @Override
    protected void findViewById() {
        invoiceAddRecView = (XRecyclerView) findViewById(R.id.invoice_add_recycle_view);
        errorDataLlyty = (LinearLayout) findViewById(R.id.error_data_ly);
        reloadBtn = (Button) findViewById(R.id.reload_btn);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        invoiceAddRecView.setLayoutManager(manager);
        // The list loads in one request, so it is refreshed only by the reload button or on return
        // from the edit screen.
        invoiceAddRecView.setPullRefreshEnabled(false);
        invoiceAddRecView.setLoadingMoreEnabled(false);
    }

    @Override
    protected void setListener() {
        mRightTextV.setOnClickListener(this);
        reloadBtn.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        int id = v.getId();
        if (id == R.id.headRightTv) {// 点击添加地址按钮
            // 跳转到新增地址页面
            Intent intent = new Intent(this, InvoiceEditAddressActivity.class);
            // The flag is set only when exactly one address exists; for zero or two or more
            // addresses the extra is absent and the edit screen reads false.
            if (multInvoiceAddressDTOList != null && multInvoiceAddressDTOList.size() == 1) {
                intent.putExtra("isLastAddress", true);
            }
            // "2" puts the edit screen into add mode, while "3" is its edit mode.
            intent.putExtra("optType", "2");
            // Whatever the request or result code, onActivityResult re-queries the list.
            startActivityForResult(intent, 1);
        } else if (id == R.id.reload_btn) {
            // 重新加载地址列表数据
            showProgressDialog(getString(R.string.loading), false);
            invoiceAddPresenter.queryMultInvoiceAddress();
        }
    }

    @Override
    public Handler getHandler() {
        return getBaseHandler();
    }

    @Override
    public void showAddressList(MultiAddBean multiAddBean) {
        // Integer.valueOf throws NumberFormatException when the value is null or not numeric. For
        // example, with a limit of "5", five addresses hide the add label and four show it.
        int zsMaxReceiveAddressNum = Integer.valueOf(multiAddBean.getZsMaxReceiveAddressNum());
        multInvoiceAddressDTOList = multiAddBean.getMultInvoiceAddressDTOList();
        if (multInvoiceAddressDTOList != null && !multInvoiceAddressDTOList.isEmpty()) {
            errorDataLlyty.setVisibility(View.GONE);
            invoiceAddRecView.setVisibility(View.VISIBLE);
            if (multInvoiceAddressDTOList.size() >= zsMaxReceiveAddressNum) {
                // Calling initBase again with an empty right text removes the add entry from the
                // header.
                initBase(getString(R.string.choose_invoice_address), "", "", "", true, false);
            } else {
                initBase(getString(R.string.choose_invoice_address), "", "",
                        getString(R.string.add_address_info), true, false);
            }
            // On later loads the existing adapter is kept and given the new list, so it stays
            // attached to the view.
            if (invoiceAddressAdapter != null) {
                invoiceAddressAdapter.setMultiAddBeanList(multInvoiceAddressDTOList);
                invoiceAddressAdapter.notifyDataSetChanged();
            } else {
                invoiceAddressAdapter = new InvoiceAddressAdapter(multInvoiceAddressDTOList, this);
                invoiceAddRecView.setAdapter(invoiceAddressAdapter);
            }
            invoiceAddressAdapter.setOnItemClickL(this);
        } else {
            // A null or empty list shows the error layout instead of the list, and the header
            // keeps whatever right text it already had.
            errorDataLlyty.setVisibility(View.VISIBLE);
            invoiceAddRecView.setVisibility(View.GONE);
        }
    }

    @Override
    public void finishView() {
        // Returns the address only when all four region codes and all four names are non-empty.
        // Otherwise a toast is shown and the screen stays open.
        if (multInvoiceAddressDTOList != null && multInvoiceAddressDTOList.get(pos) != null) {
            MultInvoiceAddressDTOListBean currentAddress = multInvoiceAddressDTOList.get(pos);
            if (!TextUtils.isEmpty(currentAddress.getRecProvCode()) && !TextUtils.isEmpty(currentAddress.getRecCityCode())
                    && !TextUtils.isEmpty(currentAddress.getRecDistCode()) && !TextUtils.isEmpty(currentAddress.getRecTownCode())
                    && !TextUtils.isEmpty(currentAddress.getRecProvName()) && !TextUtils.isEmpty(currentAddress.getRecCityName())
                    && !TextUtils.isEmpty(currentAddress.getRecDistName()) && !TextUtils.isEmpty(currentAddress.getRecTownName())) {
                Intent intent = new Intent();
                // The bean goes in as a Parcelable extra, the same way the edit screen reads
                // "multiAddBean".
                intent.putExtra("address", currentAddress);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                ToastUtils.show(getApplicationContext(), R.string.invoice_area_not_correct);
            }
        }
    }

    @Override
    public void showProgress(String text, boolean isCancelable) {
        showProgressDialog(text, isCancelable);
    }

    @Override
    public void closePorgress() {
        closeProgressDialog();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The base handling runs first, then the presenter acts on the message.
        invoiceAddPresenter.handleMessage(msg);
    }

    @Override
    public Context getMyContext() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs on every return, including a cancel, and shows no progress dialog, unlike the first
        // load.
        invoiceAddPresenter.queryMultInvoiceAddress();
    }

    @Override
    public void onItemClick(int pos) {
        this.pos = pos;
        finishView();
    }
}
