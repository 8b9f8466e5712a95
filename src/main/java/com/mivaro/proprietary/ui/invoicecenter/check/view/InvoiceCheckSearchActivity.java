/*
 * Searches invoice check records by a typed keyword and shows the matches as a paged list through
 * InvoiceCheckSearchPresenter. Nothing loads on open: the keyboard comes up, and a request starts
 * only when the user presses the keyboard's search action or the right-hand text button. Both of
 * these reset pageNo to 1, clear the rows and save the trimmed keyword. handleMessage hands each
 * message to the presenter, and results come back through showInvoiceCheckSearch or showEmptyView.
 * Scrolling to the end asks for the next page with the saved keyword, gated by the adapter's load
 * state.
 */
package com.mivaro.proprietary.ui.invoicecenter.check.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valvavex.net.cn.utils.JudgeNetwork;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.invoicecenter.InvoiceCheckBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.view.DelImgView;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.ui.baseimpl.BaseActivity;
import com.mivaro.proprietary.ui.batchaudit.EndlessRecyclerOnScrollListener;
import com.mivaro.proprietary.ui.invoicecenter.check.adapter.InvoiceCheckRecycleAdapter;
import com.mivaro.proprietary.ui.invoicecenter.check.presenter.InvoiceCheckSearchPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InvoiceCheckSearchActivity extends BaseActivity<InvoiceCheckSearchPresenter> implements IInvoiceCheckSearchView {
    private DelImgView delImgView;
    private RelativeLayout editLayout;
    private EditText searchEdit;
    private ImageView backIv;
    private TextView searchRightTv;
    private ZsRecyclerView searchCheckRecycleView;
    private InputMethodManager imm;
    private InvoiceCheckRecycleAdapter invoiceCheckRecycleAdapter;
    /**
     * The 1-based page number, sent as a string and reset to 1 by each new search.
     */
    private int pageNo = 1;
    /**
     * Holds the trimmed text of the last submitted search, which onLoadMore reads.
     */
    private String keyword;
    /**
     * Shared with the adapter, so clearing or adding here changes its rows after a notify.
     */
    private List<InvoiceCheckBean.DataBean.ListBean> list;
    private HashMap<String, String> invoiceTypeMap;

    @Override
    public void showProgress(String msg, boolean cancelBale) {
        showProgressDialog(msg, cancelBale);
    }

    @Override
    public void closePorgress() {
        closeProgressDialog();
    }

    @Override
    public InvoiceCheckSearchPresenter binPresenter() {
        return new InvoiceCheckSearchPresenter(this);
    }

    @Override
    protected void processLogic() {
        // Maps invoice type codes to the labels the adapter shows; "02" and "06" share one label.
        invoiceTypeMap  = new HashMap<>();
        invoiceTypeMap.put("01", "增值税专用发票");
        invoiceTypeMap.put("02", "纸质普通发票");
        invoiceTypeMap.put("06", "纸质普通发票");
        invoiceTypeMap.put("04", "电子发票");
        invoiceTypeMap.put("05", "暂不开票");
        list = new ArrayList<>();
        // The adapter exists from here on, but it is attached to the list view only when the first
        // page or an empty answer arrives.
        invoiceCheckRecycleAdapter = new InvoiceCheckRecycleAdapter(list, this);
        invoiceCheckRecycleAdapter.setInvoiceTypeMap(invoiceTypeMap);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_invoice_check_search);
    }

    @Override
    protected void findViewById() {
        delImgView = findViewById(R.id.title_clear_iv);
        editLayout = findViewById(R.id.cat_edit_layout);
        editLayout.setBackgroundResource(R.drawable.search_cornor_bg);
        searchEdit = findViewById(R.id.search_edit);
        backIv = findViewById(R.id.cat_back_iv);
        searchRightTv = findViewById(R.id.search_right_tv);
        searchCheckRecycleView = findViewById(R.id.search_check_recycle_view);
        searchCheckRecycleView.setLayoutManager(new LinearLayoutManager(this));
        searchEdit.setHint(getString(R.string.invocie_check_search));
        // Opens with the keyboard up and resizes the window so the list stays above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Posted to the decor view, so focus and keyboard come 300 ms after this method returns;
        // this is skipped when no InputMethodManager was found.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (imm != null) {
                    searchEdit.requestFocus();
                    imm.showSoftInput(searchEdit, 0);
                }
            }
        }, 300);
    }

    @Override
    protected void setListener() {
        // Binds the clear icon to the search field.
        delImgView.setOperEditText(searchEdit);
        searchCheckRecycleView.addOnScrollListener(onScrollListener);
        // Both clicks come back to this activity, where onClickEvent branches on the view id.
        backIv.setOnClickListener(this);
        searchRightTv.setOnClickListener(this);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int keyCode, KeyEvent keyEvent) {
                // Only the search action is handled and consumed; returning false for other
                // actions leaves them to the default handling.
                if (keyCode == EditorInfo.IME_ACTION_SEARCH) {
                    // Blank or whitespace-only text shows the hint as a toast and sends nothing.
                    if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                        ToastUtils.show(getApplicationContext(), getString(R.string.invocie_check_search));
                        return true;
                    }
                    // Without a network the search stops here with a toast, before any state is
                    // reset.
                    if (!JudgeNetwork.isNetWorkAvailable(getApplicationContext())) {
                        ToastUtils.show(getApplicationContext(), R.string.net_error_check_net);
                        return true;
                    }
                    // Hides the keyboard and moves focus to the container so the field no longer
                    // holds it.
                    CommonUtils.hideImm(InvoiceCheckSearchActivity.this);
                    editLayout.setFocusable(true);
                    editLayout.setFocusableInTouchMode(true);
                    editLayout.requestFocus();
                    // State is reset before the request so the answer starts a fresh list at page
                    // 1.
                    pageNo = 1;
                    list.clear();
                    keyword = searchEdit.getText().toString().trim();
                    if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
                        showProgress(getString(R.string.loading), false);
                        mPresenter.queryHaveInvoice(searchEdit.getText().toString().trim(), String.valueOf(pageNo));
                    } else {
                        ToastUtils.show(getApplicationContext(), getString(R.string.invocie_check_search));
                    }

                    return true;
                }

                return false;
            }
        });

    }

    @Override
    protected void onClickEvent(View OnclickView) {
        int id = OnclickView.getId();
        if (id == R.id.cat_back_iv) {
            finish();
        } else if (id == R.id.search_right_tv) {
            // Runs the same reset and request as the search action, without the network check or
            // keyboard hiding.
            if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
                showProgress(getString(R.string.loading), false);
                pageNo = 1;
                list.clear();
                keyword = searchEdit.getText().toString().trim();
                mPresenter.queryHaveInvoice(searchEdit.getText().toString().trim(), String.valueOf(pageNo));
            } else {
                ToastUtils.show(getApplicationContext(), getString(R.string.invocie_check_search));
            }
        }
    }

    /**
     * Empty, so opening the screen sends no request.
     */
    @Override
    public void getInitDataFromNet() {

    }

    @Override
    public Context getMyContext() {
        return this;
    }

    @Override
    public Handler getHandler() {
        return getBaseHandler();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        mPresenter.handleModelResponse(msg);
    }

    @Override
    public void showInvoiceCheckSearch(InvoiceCheckBean.DataBean data) {
        closePorgress();
        // load states: 1 loading, 2 complete, 3 no more pages
        invoiceCheckRecycleAdapter.setLoadState(invoiceCheckRecycleAdapter.LOADING_COMPLETE);
        // Example: with totalPage 2, page 1 leaves the state complete, so scrolling fetches page
        // 2, which then sets LOADING_END.
        if (pageNo >= data.getTotalPage()) {
            invoiceCheckRecycleAdapter.setLoadState(invoiceCheckRecycleAdapter.LOADING_END);
        }
        list.addAll(data.getList());
        // Page 1 of a search attaches the adapter afresh; later pages keep the scroll place.
        if (pageNo == 1) {
            searchCheckRecycleView.setAdapter(invoiceCheckRecycleAdapter);
        }
        invoiceCheckRecycleAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEmptyView() {
        // An empty later page marks the end and keeps the rows already shown.
        if (pageNo > 1) {
            invoiceCheckRecycleAdapter.setLoadState(invoiceCheckRecycleAdapter.LOADING_END);
            return;
        }
        // Every row is cleared when the first page comes back empty.
        list.clear();
        // The adapter is attached here as well, because a first search that finds nothing never
        // reaches showInvoiceCheckSearch.
        searchCheckRecycleView.setAdapter(invoiceCheckRecycleAdapter);
        invoiceCheckRecycleAdapter.notifyDataSetChanged();
    }

    EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadMore() {
            // Skips while a page is in flight or after the last page, so repeated scroll events
            // send one request at a time.
            if (invoiceCheckRecycleAdapter.getLoadState() == invoiceCheckRecycleAdapter.LOADING_END || invoiceCheckRecycleAdapter.getLoadState() == invoiceCheckRecycleAdapter.LOADING) {
                return;
            }
            pageNo++;
            // Uses the keyword of the last search, so text edited since then does not change the
            // next page.
            mPresenter.queryHaveInvoice(keyword, String.valueOf(pageNo));
            // Blocks further onLoadMore calls until a result sets complete or end.
            invoiceCheckRecycleAdapter.setLoadState(invoiceCheckRecycleAdapter.LOADING);
        }

        @Override
        public void invalidBackTop(boolean valid) {

        }
    };
}
