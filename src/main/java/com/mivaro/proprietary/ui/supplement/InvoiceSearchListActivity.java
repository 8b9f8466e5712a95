/*
 * Lets the user search orders by keyword within one invoice status taken from the launching
 * intent, then shows the matching orders or an error panel. A search starts from the keyboard
 * search action or the right-hand go text. Both first check for non-empty text and an available
 * network, then ask InvoiceOrderPresenter for page 1. Messages reaching handleMessage are passed
 * on to the presenter. showList and showNoOrderDataLy are the InvoiceOrderView callbacks that
 * switch between the list and the error panel. processLogic uses searchEdt, so it depends on
 * findViewById having run first.
 */
package com.mivaro.proprietary.ui.supplement;

import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valvavex.net.cn.utils.JudgeNetwork;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.centerorder.OrderBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.view.DelImgView;
import com.mivaro.proprietary.ui.adapter.more.InvoiceOrderAdapter;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.order.invoice.LimitSpecialClass;
import com.mivaro.proprietary.ui.supplement.presnter.InvoiceOrderPresenter;
import com.mivaro.proprietary.ui.supplement.view.InvoiceOrderView;
import com.xrecycle.XRecyclerView;

import java.util.List;

public class InvoiceSearchListActivity extends BaseAppcompatActivity implements InvoiceOrderView {

    /**
     * Created in processLogic with this activity as both context and view; every query and every
     * forwarded message goes through it.
     */
    private InvoiceOrderPresenter invoiceOrderPresenter;
    private LinearLayout errorDataLlyty;
    private Button reloadBtn;
    private TextView loadErrorTv;
    private DelImgView delImgView;
    private TextView goTv;
    private EditText searchEdt;
    private ImageView backImg;
    private XRecyclerView resultRecyclerView;
    /**
     * Built on the first showList call and reused afterwards, so the list keeps a single adapter.
     */
    private InvoiceOrderAdapter invoiceOrderAdapter;

    //搜索关键词
    private String searchHintText;
    /**
     * Last submitted trimmed keyword. The reload button reuses it, so text typed after the last
     * search is ignored until a new search is submitted.
     */
    private String inputWords;
    /**
     * Read from the intent with a default of 0; sent with every query and handed to the adapter.
     */
    private int invoiceStatus;
    private String orderNo;

    @Override
    protected void processLogic() {
        // A value of 2 or 3 picks the cannot_invoice_search_page or already_invoice_search_page
        // title; any other value sets no new title.
        invoiceStatus = getIntent().getIntExtra("invoiceStatus", 0);
        if (invoiceStatus == 2){
            setNewPageTitle(getString(R.string.cannot_invoice_search_page));
        } else if (invoiceStatus == 3){
            setNewPageTitle(getString(R.string.already_invoice_search_page));
        }
        invoiceOrderPresenter = new InvoiceOrderPresenter(this, this);
        // Kept in a field because the same text serves as the field hint and as the toast for
        // empty input.
        searchHintText = getString(R.string.search_order_by_no_hint);
        LimitSpecialClass lsc = new LimitSpecialClass();
        // setFilters replaces any filters already on the field, so the emoji filter from
        // LimitSpecialClass is the only one applied.
        InputFilter[] filter = {lsc.getEmojiFilter()};
        searchEdt.setFilters(filter);
        searchEdt.setHint(searchHintText);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_search_order_layout);
    }

    @Override
    protected void findViewById() {
        errorDataLlyty = (LinearLayout) findViewById(R.id.error_data_ly);
        // The error panel starts hidden; within this file, only showNoOrderDataLy makes it
        // visible.
        errorDataLlyty.setVisibility(View.GONE);
        reloadBtn = (Button) findViewById(R.id.reload_btn);
        loadErrorTv = (TextView) findViewById(R.id.load_error_tv);
        delImgView = (DelImgView) findViewById(R.id.title_clear_iv);
        goTv = (TextView) findViewById(R.id.search_right_tv);
        searchEdt = (EditText) findViewById(R.id.search_edit);
        backImg = (ImageView) findViewById(R.id.cat_back_iv);
        resultRecyclerView = (XRecyclerView) findViewById(R.id.orderSearchList_recyclerView);
        LinearLayoutManager resultLayoutManager = new LinearLayoutManager(this);
        resultLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        resultRecyclerView.setLayoutManager(resultLayoutManager);
        // Pull refresh and load-more are both off, so every request from this screen asks for page
        // 1 only.
        resultRecyclerView.setPullRefreshEnabled(false);
        resultRecyclerView.setLoadingMoreEnabled(false);
    }

    @Override
    protected void setListener() {
        reloadBtn.setOnClickListener(this);
        backImg.setOnClickListener(this);
        goTv.setOnClickListener(this);
        delImgView.setOperEditText(searchEdt);
        searchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Returning true consumes the search action even when the input is rejected, so no
                // default handling follows; other actions return false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Whitespace-only text counts as empty, and the toast reuses the hint text as
                    // its message.
                    if (TextUtils.isEmpty(searchEdt.getText().toString().trim())) {
                        ToastUtils.show(getApplicationContext(), searchHintText);
                        return true;
                    }
                    if (!JudgeNetwork.isNetWorkAvailable(getApplicationContext())) {
                        ToastUtils.show(getApplicationContext(), R.string.net_error_check_net);
                        return true;
                    }
                    inputWords = searchEdt.getText().toString().trim();
                    if (TextUtils.isEmpty(inputWords)) {
                        inputWords = "";
                    }
                    // Page 1 with the current status and keyword; the two trailing arguments are
                    // always empty strings from this screen.
                    invoiceOrderPresenter.queryOrderList(1, invoiceStatus, inputWords,"","");
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onClickEvent(View view) {
        int viewId = view.getId();
        if (viewId == R.id.cat_back_iv) {
            finish();
        } else if (viewId == R.id.search_right_tv) {
            if (TextUtils.isEmpty(searchEdt.getText().toString().trim())) {
                ToastUtils.show(getApplicationContext(), searchHintText);
                return;
            }
            if (!JudgeNetwork.isNetWorkAvailable(getApplicationContext())) {
                ToastUtils.show(getApplicationContext(), R.string.net_error_check_net);
                return;
            }
            CommonUtils.hideImm(this);
            inputWords = searchEdt.getText().toString().trim();
            if (TextUtils.isEmpty(inputWords)) {
                inputWords = "";
            }
            invoiceOrderPresenter.queryOrderList(1, invoiceStatus, inputWords,"","");
        } else if(viewId == R.id.reload_btn){
            // Repeats the last submitted query without re-reading the field or checking the
            // network first.
            invoiceOrderPresenter.queryOrderList(1, invoiceStatus, inputWords,"","");
        }
    }


    @Override
    public Handler getHandler() {
        return getBaseHandler();
    }

    @Override
    public void showList(List<OrderBean> orderBeanList) {
        errorDataLlyty.setVisibility(View.GONE);
        resultRecyclerView.setVisibility(View.VISIBLE);
        // The first result list attaches a new adapter. Later results swap the list into the
        // existing adapter and refresh it fully. In both branches, the status is set before the
        // rows are bound.
        if(invoiceOrderAdapter == null) {
            invoiceOrderAdapter = new InvoiceOrderAdapter(orderBeanList, this);
            invoiceOrderAdapter.setInvoiceStatus(invoiceStatus);
            resultRecyclerView.setAdapter(invoiceOrderAdapter);
        } else {
            invoiceOrderAdapter.setInvoiceStatus(invoiceStatus);
            invoiceOrderAdapter.setOrderBeanList(orderBeanList);
            invoiceOrderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showNoOrderDataLy(String errMsg,boolean hasErrorView) {
        // Hides the list and puts errMsg in the error panel's text view.
        errorDataLlyty.setVisibility(View.VISIBLE);
        resultRecyclerView.setVisibility(View.GONE);
        loadErrorTv.setText(errMsg);
    }

    /**
     * Left empty because pull refresh is disabled on the list, so there is no refresh to stop.
     */
    @Override
    public void stopRefresh() {

    }

    /**
     * Left empty because load-more is disabled, so there is no loading footer to stop.
     */
    @Override
    public void stopLoadMore() {

    }

    @Override
    public void handleMessage(Message msg) {
        // Base handling runs first, then the presenter receives the same message.
        super.handleMessage(msg);
        invoiceOrderPresenter.handleMessage(msg);
    }
}
