/*
 * Shows one invoice's detail screen in the invoice center. Header values come from intent extras;
 * the title, tax, bank and recipient details and the ordered items arrive later through the
 * presenter. processLogic reads the extras and uses the invoice type and digital flag to choose
 * between the view-invoice button and the mailing block. getInitDataFromNet asks the presenter for
 * the invoice's orders by code and number, and replies come back through handleMessage into
 * showInvoiceCheckDetail, which fills the rows and flattens every order's items into the one list
 * the recycler adapter holds. A toggle row expands or collapses the extra rows through
 * checkOrCloseMoreInfo, and tapping view-invoice opens ElecInvoiceReadActivity with the invoice
 * URL.
 */
package com.mivaro.proprietary.ui.invoicecenter.check.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.invoicecenter.InvoiceCheckDetailBean;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ZSThem;
import com.mivaro.proprietary.common.utils.statusbar.StatusBarCompat;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseActivity;
import com.mivaro.proprietary.ui.batchaudit.EndlessRecyclerOnScrollListener;
import com.mivaro.proprietary.ui.centerorder.ElecInvoiceReadActivity;
import com.mivaro.proprietary.ui.invoicecenter.check.adapter.InvoiceCheckDetailRecycleAdapter;
import com.mivaro.proprietary.ui.invoicecenter.check.presenter.InvoiceCheckDetailPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票中心查看发票详情
 */
public class InvoiceCheckDetailActivity extends BaseActivity<InvoiceCheckDetailPresenter> implements IInvoiceCheckDetailView {
    private ImageView backTopIv;
    private TextView backTv;
    private TextView invAmountTv;
    private TextView orderItemCountTv;
    private TextView invoiceCodeTv;
    private TextView invoiceNoTv;
    private TextView mailStatusTv;
    private TextView mailNumberTv;
    private TextView invoiceTypeTv;
    private TextView invoiceTitleTv;
    private TextView invoiceTaxNoTv;
    private TextView depositBankTv;
    private TextView bankAccountTv;
    private TextView registerPhoneTv;
    private TextView registerAddressTv;
    private TextView ticketCollectorTv;
    private TextView contactPhoneTv;
    private TextView addressCollectorTv;
    private LinearLayout checkMoreLlyt;
    private TextView checkMoreTv;
    private TextView dividerLine;
    private TextView checkInvoiceTv;
    private RecyclerView invoiceOrderRecycleview;
    private InvoiceCheckDetailRecycleAdapter invoiceCheckDetailRecycleAdapter;
    /**
     * Flat list of items from all orders, shared by reference with the adapter built in
     * processLogic. showInvoiceCheckDetail only appends to it, so the adapter sees new items once
     * notifyDataSetChanged is called.
     */
    private List<InvoiceCheckDetailBean.DataBean.InvoiceOrderListBean.OrderItemListBean> orderItemList;
    /**
     * Whether the extra rows are expanded; starts false and flips on each tap of the check-more
     * row.
     */
    private boolean isCheckedMore;
    /**
     * Passed unchanged to ElecInvoiceReadActivity when the view-invoice button is tapped; read
     * from the intent, never from the network reply.
     */
    private String invoiceUrl;
    private String invoiceCode;
    private String invoiceNo;
    private String invAmount;
    private String mailNumber;
    /**
     * Display text of the invoice type; checkOrCloseMoreInfo checks it against the two
     * electronic-invoice strings to decide whether recipient rows may ever appear.
     */
    private String invoiceType;
    private boolean digitalFlag;//true表示是数电发票
    private Typeface fontFace;
    /**
     * Row containers toggled by checkOrCloseMoreInfo; the text views inside them are filled
     * separately in showInvoiceCheckDetail.
     */
    private LinearLayout invoiceTaxNoLlyt, depositBankLlyt, bankAccountLlyt, registerPhoneLlyt;
    private LinearLayout registerAddressLlyt, ticketCollectorLlyt, contactPhoneLlyt, addressCollectorLlyt;
    private LinearLayout checkInvoiceLlyt, mailLlyt, mailNumberLlyt;

    @Override
    public InvoiceCheckDetailPresenter binPresenter() {
        return new InvoiceCheckDetailPresenter(this);
    }

    @Override
    public void getInitDataFromNet() {
        // Null code or number is sent as an empty string. Both fields are set in processLogic, so
        // a call made before it would also send empty strings.
        mPresenter.queryInvoiceOrderInfo(invoiceCode == null ? "" : invoiceCode, invoiceNo == null ? "" : invoiceNo);
    }

    /**
     * The list never pages, so only the back-to-top callback does work: it shows the arrow when
     * the listener reports the list is scrolled away from the top.
     */
    EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadMore() {
        }

        @Override
        public void invalidBackTop(boolean flag) {
            if (flag) {
                backTopIv.setVisibility(View.VISIBLE);
            } else {
                backTopIv.setVisibility(View.INVISIBLE);
            }
        }
    };

    @Override
    protected void processLogic() {
        // The recycler view is looked up in findViewById, so that method must have run before this
        // one or setAdapter fails on null.
        setNewPageTitle(getString(R.string.invoice_check_detail_page));
        fontFace = StringUtils.getDinTypeface();
        orderItemList = new ArrayList<>();
        invoiceCheckDetailRecycleAdapter = new InvoiceCheckDetailRecycleAdapter(orderItemList, this);
        invoiceOrderRecycleview.setAdapter(invoiceCheckDetailRecycleAdapter);
        Intent intent = getIntent();
        // With no intent, no extras are read: the header rows stay at their layout defaults and
        // getInitDataFromNet queries with empty code and number.
        if (intent != null) {
            invoiceUrl = intent.getStringExtra("invoiceUrl");
            invoiceCode = intent.getStringExtra("invoiceCode");
            invoiceNo = intent.getStringExtra("invoiceNo");
            invAmount = intent.getStringExtra("invAmount");
            mailNumber = intent.getStringExtra("mailNumber");
            invoiceType = intent.getStringExtra("invoiceType");
            digitalFlag = intent.getBooleanExtra("digitalFlag", false);
            invAmountTv.setText(invAmount);
            invAmountTv.setTypeface(fontFace);
            // Null code or number is shown as an empty string inside the formatted label rather
            // than the text "null".
            invoiceCodeTv.setText(String.format(getString(R.string.invoice_no), invoiceCode == null ? "" : invoiceCode));
            invoiceNoTv.setText(String.format(getString(R.string.invoice_code), invoiceNo == null ? "" : invoiceNo));
            mailNumberTv.setText(mailNumber);
            // An empty or missing type leaves both the view-invoice and mailing blocks at their
            // layout visibility.
            if (!TextUtils.isEmpty(invoiceType)) {
                invoiceTypeTv.setText(invoiceType);
                // An electronic type means no paper is mailed, so the view-invoice button replaces
                // the mailing block; any other type shows the mailing block.
                if (invoiceType.contains(getString(R.string.electronic_invoice)) || invoiceType.contains(getString(R.string.electronic_normal_invoice))) {
                    //查看发票按钮
                    checkInvoiceLlyt.setVisibility(View.VISIBLE);
                    mailLlyt.setVisibility(View.GONE);
                } else {
                    checkInvoiceLlyt.setVisibility(View.GONE);
                    mailLlyt.setVisibility(View.VISIBLE);
                }
            }
            // The mail-status text depends only on whether a tracking number was passed; the
            // number row is hidden when there is none.
            if (TextUtils.isEmpty(mailNumber)) {
                mailStatusTv.setText(getString(R.string.invoice_not_mail));
                mailNumberLlyt.setVisibility(View.GONE);
            } else {
                mailStatusTv.setText(getString(R.string.invoice_mail));
                mailNumberTv.setText(mailNumber);
                mailNumberLlyt.setVisibility(View.VISIBLE);
            }

            //如果是数电发票，则将文字改为查看数电发票
            if (digitalFlag) {
                checkInvoiceTv.setText("查看数电发票");
                checkInvoiceLlyt.setVisibility(View.VISIBLE);
                mailLlyt.setVisibility(View.GONE);
                ticketCollectorLlyt.setVisibility(View.GONE);
                contactPhoneLlyt.setVisibility(View.GONE);
                addressCollectorLlyt.setVisibility(View.GONE);
                dividerLine.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void loadViewLayout() {
        // The shared-preference theme flag picks the red layout variant; findViewById reads the
        // same flag to give the button a matching red background.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            setContentView(R.layout.activity_invoice_check_detail_red);
        } else {
            setContentView(R.layout.activity_invoice_check_detail);
        }
    }

    @Override
    protected void findViewById() {
        // Status bar color follows the current theme color before any view is looked up.
        StatusBarCompat.setStatusBarColor(this, ZSThem.getThemColor());
        checkInvoiceLlyt = (LinearLayout) findViewById(R.id.check_invoice_llyt);
        mailLlyt = (LinearLayout) findViewById(R.id.mail_llyt);
        backTopIv = (ImageView) findViewById(R.id.back_top_iv);
        backTv = (TextView) findViewById(R.id.back_tv);
        mailNumberLlyt = (LinearLayout) findViewById(R.id.mail_number_llyt);
        invAmountTv = (TextView) findViewById(R.id.inv_amount_tv);
        orderItemCountTv = (TextView) findViewById(R.id.order_item_count_tv);
        invoiceCodeTv = (TextView) findViewById(R.id.invoice_code_tv);
        invoiceNoTv = (TextView) findViewById(R.id.invoice_no_tv);
        mailStatusTv = (TextView) findViewById(R.id.mail_status_tv);
        mailNumberTv = (TextView) findViewById(R.id.mail_number_tv);
        invoiceTypeTv = (TextView) findViewById(R.id.invoice_type_tv);
        invoiceTitleTv = (TextView) findViewById(R.id.invoice_title_tv);
        invoiceTaxNoTv = (TextView) findViewById(R.id.invoice_tax_no_tv);
        invoiceTaxNoLlyt = (LinearLayout) findViewById(R.id.tax_no_llyt);
        depositBankTv = (TextView) findViewById(R.id.deposit_bank_tv);
        depositBankLlyt = (LinearLayout) findViewById(R.id.deposit_bank_llyt);
        bankAccountTv = (TextView) findViewById(R.id.bank_account_tv);
        bankAccountLlyt = (LinearLayout) findViewById(R.id.bank_account_llyt);
        registerPhoneTv = (TextView) findViewById(R.id.register_phone_tv);
        registerPhoneLlyt = (LinearLayout) findViewById(R.id.register_phone_llyt);
        registerAddressTv = (TextView) findViewById(R.id.register_address_tv);
        registerAddressLlyt = (LinearLayout) findViewById(R.id.register_address_llyt);
        ticketCollectorTv = (TextView) findViewById(R.id.ticket_collector_tv);
        ticketCollectorLlyt = (LinearLayout) findViewById(R.id.ticket_collector_llyt);
        contactPhoneTv = (TextView) findViewById(R.id.contact_phone_tv);
        contactPhoneLlyt = (LinearLayout) findViewById(R.id.contact_phone_llyt);
        addressCollectorTv = (TextView) findViewById(R.id.address_collector_tv);
        addressCollectorLlyt = (LinearLayout) findViewById(R.id.address_collector_llyt);
        checkMoreLlyt = (LinearLayout) findViewById(R.id.check_more_llyt);
        checkMoreTv = (TextView) findViewById(R.id.check_more_tv);
        dividerLine = (TextView) findViewById(R.id.divider_line);

        checkInvoiceTv = (TextView) findViewById(R.id.check_invoice_tv);
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            checkInvoiceTv.setBackgroundResource(R.drawable.blue_btn_corner_red);
        }

        invoiceOrderRecycleview = (RecyclerView) findViewById(R.id.invoice_order_recycleview);
        // Nested scrolling is turned off and a vertical linear layout is set so the item list lays
        // out as a plain vertical list.
        invoiceOrderRecycleview.setNestedScrollingEnabled(false);
        invoiceOrderRecycleview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void setListener() {
        // All clicks go to onClickEvent, which dispatches on view id.
        checkMoreLlyt.setOnClickListener(this);
        checkInvoiceTv.setOnClickListener(this);
        backTv.setOnClickListener(this);
        backTopIv.setOnClickListener(this);
        invoiceOrderRecycleview.addOnScrollListener(onScrollListener);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.check_more_llyt:
                // The flag flips first, so the first tap expands (up arrow, pack-up text) and the
                // next collapses (down arrow, check-more text).
                isCheckedMore = !isCheckedMore;
                if (isCheckedMore) {
                    checkOrCloseMoreInfo(View.VISIBLE, R.drawable.arrow_up_little, getString(R.string.pack_up));
                } else {
                    checkOrCloseMoreInfo(View.GONE, R.drawable.arrow_down_little, getString(R.string.check_more));
                }
                break;
            case R.id.check_invoice_tv:
                // The URL may be null if the intent lacked it; it is forwarded as is.
                Intent intent = new Intent(this, ElecInvoiceReadActivity.class);
                intent.putExtra("invoiceUrl", invoiceUrl);
                startActivity(intent);
                break;
            case R.id.back_tv:
                finish();
                break;
            case R.id.back_top_iv:
                // Back-to-top only acts with at least two items: size 1 gives 1 - 1 = 0, which
                // fails the check, while size 5 gives 4 and scrolls to position 0. The arrow is
                // hidden at once instead of waiting for the scroll listener.
                if (orderItemList != null && !orderItemList.isEmpty() && invoiceCheckDetailRecycleAdapter != null) {
                    if ((orderItemList.size() - 1) > 0 && invoiceOrderRecycleview != null) {
                        backTopIv.setVisibility(View.INVISIBLE);
                        invoiceOrderRecycleview.smoothScrollToPosition(0);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public Handler getHandler() {
        // The presenter posts model responses to this base handler, which delivers them to
        // handleMessage on this activity.
        return getBaseHandler();
    }

    @Override
    public void showProgress(String content, boolean isCanceled) {
        showProgressDialog(content, isCanceled);
    }

    @Override
    public void closePorgress() {
        closeProgressDialog();
    }

    @Override
    public void handleMessage(Message msg) {
        // The base class sees the message first, then the presenter decodes it and calls back into
        // this view, for example showInvoiceCheckDetail.
        super.handleMessage(msg);
        mPresenter.handleModelResponse(msg);
    }

    @Override
    public Context getMyContext() {
        return this;
    }

    @Override
    public void showInvoiceCheckDetail(InvoiceCheckDetailBean.DataBean data) {
        // Each field is written only when non-empty, so a missing value leaves the row's layout
        // default text in place rather than blanking it.
        if (!TextUtils.isEmpty(data.getInvoiceTitle())) {
            invoiceTitleTv.setText(data.getInvoiceTitle());
        }
        if (!TextUtils.isEmpty(data.getTaxNo())) {
            invoiceTaxNoTv.setText(data.getTaxNo());
        }
        if (!TextUtils.isEmpty(data.getRegBank())) {
            depositBankTv.setText(data.getRegBank());
        }
        if (!TextUtils.isEmpty(data.getRegAccount())) {
            bankAccountTv.setText(data.getRegAccount());
        }
        if (!TextUtils.isEmpty(data.getRegTel())) {
            registerPhoneTv.setText(data.getRegTel());
        }
        if (!TextUtils.isEmpty(data.getRegAdd())) {
            registerAddressTv.setText(data.getRegAdd());
        }
        if (!TextUtils.isEmpty(data.getReceiveName())) {
            ticketCollectorTv.setText(data.getReceiveName());
        }
        if (!TextUtils.isEmpty(data.getReceivePhone())) {
            contactPhoneTv.setText(data.getReceivePhone());
        }
        if (!TextUtils.isEmpty(data.getReceiveAddr())) {
            addressCollectorTv.setText(data.getReceiveAddr());
        }
        // Every data load resets the extra rows to collapsed, although isCheckedMore is not
        // changed here.
        checkOrCloseMoreInfo(View.GONE, R.drawable.arrow_down, getString(R.string.check_more));
        List<InvoiceCheckDetailBean.DataBean.InvoiceOrderListBean> orer = data.getInvoiceOrderList();
        // A null or empty order list leaves the count text and adapter untouched.
        if (orer != null && !orer.isEmpty()) {
            for (int i = 0; i < orer.size(); i++) {
                InvoiceCheckDetailBean.DataBean.InvoiceOrderListBean bean = orer.get(i);
                // Each order's items are tagged before they are flattened: the first item carries
                // the order number and the last is marked as last item, so the adapter can show
                // one header and one closing row per order. Orders with no items are skipped.
                if (bean.getOrderItemList() != null && !bean.getOrderItemList().isEmpty()) {
                    bean.getOrderItemList().get(0).setOrderNo(bean.getOrderNo());
                    bean.getOrderItemList().get(bean.getOrderItemList().size() - 1).setLastItem(true);
                    orderItemList.addAll(bean.getOrderItemList());
                } else {
                    continue;
                }
            }
            // The count is the total of items across all orders: orders with 2 and 3 items give 5.
            orderItemCountTv.setText(String.format(getString(R.string.invoice_check_count), orderItemList.size()));
            invoiceCheckDetailRecycleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 查看更多或收起 更多信息
     */
    private void checkOrCloseMoreInfo(int visibility, int imgId, String text) {
        // The five buyer and bank rows always follow the requested visibility.
        invoiceTaxNoLlyt.setVisibility(visibility);
        depositBankLlyt.setVisibility(visibility);
        bankAccountLlyt.setVisibility(visibility);
        registerPhoneLlyt.setVisibility(visibility);
        registerAddressLlyt.setVisibility(visibility);
        //电子发票或数电发票不显示收票人信息
        if (!TextUtils.isEmpty(invoiceType) && (invoiceType.contains(getString(R.string.electronic_invoice))
                || invoiceType.contains(getString(R.string.electronic_normal_invoice))) || digitalFlag) {
            addressCollectorLlyt.setVisibility(View.GONE);
            contactPhoneLlyt.setVisibility(View.GONE);
            ticketCollectorLlyt.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
        } else {
            addressCollectorLlyt.setVisibility(visibility);
            contactPhoneLlyt.setVisibility(visibility);
            ticketCollectorLlyt.setVisibility(visibility);
            dividerLine.setVisibility(visibility);
        }
        checkMoreTv.setText(text);
        // The arrow drawable sits to the right of the text, 6 pixels from it.
        Drawable drawable = ContextCompat.getDrawable(this, imgId);
        // 这一步必须要做，否则不会显示
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        checkMoreTv.setCompoundDrawablePadding(6);
        checkMoreTv.setCompoundDrawables(null, null, drawable, null);
    }
}
