/*
 * Shows a bottom-sheet screen where the user picks an invoice for an order and fills it in. The
 * choices are a mailed plain invoice, an electronic invoice, an added-tax invoice, or type "5".
 * The shared InvoiceOrderBean arrives in the launching Intent, is changed in place by every tab
 * switch and edit, and is passed to InvoicePresenterImpl when the user saves. The view hooks must
 * build every widget before processLogic reads the Intent, because getIntentData already shows and
 * checks tabs. Saving runs confirmInvoiceContent and checkReceiver first. The presenter then calls
 * back returnOrderView or saveSuccess, which set the result and finish.
 */
package com.mivaro.proprietary.ui.order.invoice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.mivaro.mobile.yunxin.depend.YunXinUtils;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.manager.address.AddressDialogFragment;
import com.mivaro.proprietary.common.manager.address.AddressListItemDto;
import com.mivaro.proprietary.common.model.cart.InvoiceRegExpBean;
import com.mivaro.proprietary.common.model.order.InvoiceOrderBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.DeviceUtil;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.utils.ZSThem;
import com.mivaro.proprietary.common.view.FixedCursorEditText;
import com.mivaro.proprietary.common.view.LineWrapRadioGroup;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.order.InvoiceKnowledgeActivity;
import com.mivaro.proprietary.ui.order.presenter.InvoicePresenterImpl;
import com.mivaro.proprietary.ui.order.view.NoramlInvoiceView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements the view interface the presenter calls back into. The four type tabs are built in
 * code and handled through click events; the RadioGroup checked-change callback is left empty.
 */
public class InvoiceActivity extends BaseAppcompatActivity implements NoramlInvoiceView, RadioGroup.OnCheckedChangeListener {
    /**
     * These four layouts are the mutually exclusive content panes. Each of updateCommonTab,
     * updateAddedTaxTab, showNoAddTaxInfo and showNoNeedInvoiceInfo sets all four, so only one
     * pane is visible after any tab switch.
     */
    private LinearLayout mInvoiceNormalLy;
    private LinearLayout mInvoiceTaxAddLy;
    private LinearLayout mInvoiceNoAddedLy;
    private LinearLayout mInvoiceNoNeedLy;
    /**
     * Every tab-switch method recomputes whether this confirm button is enabled, in most paths
     * from the state of mInvoiceAddedTaxCb.
     */
    private TextView mInvoiceNormalConfirmBtn;
    /**
     * The four tab radio buttons are created in initInvoiceTab rather than inflated. They get the
     * numeric ids declared below, and onClickEvent switches on those ids.
     */
    private RadioButton mInvoiceNormalRb;
    private RadioButton mInvoiceTaxAddRb;
    private RadioButton mInvoiceNoneedRb;
    private RadioButton mElectronicInvoiceRb;
    private TextView mInvoiceAddedTaxNoticeTv;
    /**
     * These hold the invoice type and send type captured when the screen opens. At confirm they
     * are compared with the bean's current values to decide whether a change-confirmation dialog
     * appears first.
     */
    private String mFirstInvoiceType;
    private String mFirstSendType;
    /**
     * Holds the four tab buttons. Its checked-change listener does nothing, so tab selection logic
     * runs only through the buttons' click listeners.
     */
    private LineWrapRadioGroup invoiceTypeRadioGroup;
    /**
     * Gates saving. When it is unchecked, most tab-switch paths disable the confirm button, and
     * the added-tax branch of saveInvoiceInfo also requires it to be checked.
     */
    private CheckBox mInvoiceAddedTaxCb;

    // 发票类型Tab的控件ID
    private static final int INVOICE_COMMON = 1118486;
    /**
     * These ids share the first switch of onClickEvent with layout R.id values, so a value that
     * equals a layout id would send a click to the wrong case.
     */
    private static final int INVOICE_TAX = 1118487;
    private static final int INVOICE_NONEED = 1118488;
    private static final int ELECTRONIC_INVOICE = 1118489;
    /**
     * "0" serves both as the plain-invoice type code and as the default title type that
     * setInvoiceToView writes when none is set.
     */
    private static final String SAVE_INVOICE_TYPE_FLAG = "0";
    /**
     * Used as the send type for the mailed plain invoice; showSeparateView writes this value and
     * matchSendTypeView tests for it.
     */
    private static final String  SHIP_TYPE_NO_NEEDED = "1";
    private static final String  SHIP_TYPE_ELECTRANIC = "2";
    /**
     * Shares the value "1" with the mail send type but is compared against the invoice type field,
     * never the send type.
     */
    private static final String  SHIP_TYPE_TAX_ADD = "1";
    /**
     * A payway of "20" switches the sheet title in getIntentData; poConfigFlag equal to
     * INVOICE_TYPE_AUTO allows the remark fields to show and be sent.
     */
    private static final String PAYWAY_TWENTY = "20";
    private static final String INVOICE_TYPE_AUTO = "0";
    /**
     * Remark read from the bean at entry, with empty or any-case "NULL" turned into "". It seeds
     * the three per-type remark drafts.
     */
    private String lastInvoiceRemark;
    /**
     * Groups the added-tax pane's views; initAddedTaxView fills it once. The company fields are
     * only displayed from the bean, while the receiver edit fields are read back in checkReceiver.
     */
    static class AddedTaxViewHolder {
        private LinearLayout mInvoiceSelectCompanyLy;
        private TextView mInvoiceSelectCompanyTv;
        private TextView mInvoiceOrderCompanyNameTv;
        private TextView mInvoiceAddTaxNumberTv;
        private TextView mInvoiceAddRegisterAddressTv;
        private TextView mInvoiceAddRegisterTelTv;
        private TextView mInvoiceAddBankTv;
        private TextView mInvoiceAddBankAccountTv;
        private EditText mInvoiceAddedReceiverNameEd;
        private EditText mInvoiceAddedReceiverTaxTelEd;
        private AppCompatTextView mInvoiceAddedReceiverAreaTv;
        private EditText mInvoiceAddedTaxAddressEd;
        private EditText mAddRemarkEdt;
        private LinearLayout mAddRemarkLayout;
    }

    private AddedTaxViewHolder mAddedHolderView;

    /**
     * Groups views of the plain-invoice pane. The mail tab and the electronic tab both show that
     * same pane and differ only by which sub-layouts they toggle.
     */
    static class NormalHolderView {
        public TextView invoiceContentTv;
        public TextView snCardTipTv;
        private RadioButton mNormalInvoicePersonalRb;
        private RadioButton mNormalInvoiceCompanyRb;
        private EditText mNormalInvoiceTitleEd;
        private LinearLayout mNormalCompanyTaxnoLy;
        private FixedCursorEditText mNormalInvoiceTaxnoEd;
        private LinearLayout mNormalCompanyTitleLy;
        private TextView mNormalInvoiceCompanyNameTv;
        private LinearLayout mNormalInvoiceContentLy;
        private LinearLayout mInvoiceRecTaxInfoLy;
        private EditText mReceiverNameEd;
        private EditText mReceiverNameTelEd;
        private AppCompatTextView mReceiverAreaTv;
        //收件详细地址
        private EditText mReceiverAddressEd;
        private LinearLayout mNormalRemarkLayout;
        private EditText mNormalRemarkEdt;
        private LinearLayout mNormalInvoiceAddrLayout;
        private EditText mNormalInvoiceAddrEdt;
        private LinearLayout mNormalInvoicePhoneLayout;
        private EditText mNormalInvoicePhoneEdt;
        private LinearLayout mNormalInvoiceBankLayout;
        private EditText mNormalInvoiceBankEdt;
        private LinearLayout mNormalInvoiceAccountLayout;
        private EditText mNormalInvoiceAccountEdt;
    }

    private NormalHolderView mNormalHolderView;

    private CheckBox invoiceNormalReceiverChk;// 普通发票收件人选填
    private CheckBox addInvoiceReceiverTaxChk; // 增值税发票收件人信息选填
    private LinearLayout invoiceNormalReceiveCardView;// 普通发票收件人Cardview
    /**
     * Receiver card of the added-tax pane; onClickEvent shows or hides it to match
     * addInvoiceReceiverTaxChk.
     */
    private LinearLayout addReceiverCardView;
    private ImageView invoiceCancelIv;
    private TextView invoiceTitleTv;
    private ScrollView mScrollView;
    private String payway;
    /**
     * Only affects the electronic tab in the normal flow: showSendRbEnableStatus shows that tab
     * for send type 2 only when this is true.
     */
    private boolean isSupportElec;
    private boolean isSupportNoNeedType;// 是否支持暂不开票
    /**
     * When this equals "0" the remark layouts can appear and the typed remark is sent; for any
     * other value every save path writes an empty remark.
     */
    private String poConfigFlag;
    private boolean isHelpBuyMethod;// 是否是领航自主开票
    private String sonCompanyNo;// 领航开票的子公司ID
    private boolean isSetBillCompany;
    /**
     * Read from shared preferences in processLogic. A true flag hides the remark field for that
     * invoice kind and makes saveInvoiceInfo send an empty remark for it.
     */
    private boolean isNormalAutoInvoiceRemarkOpen;
    private boolean isElecAutoInvoiceRemarkOpen;
    private boolean isAddAutoInvoiceRemarkOpen;
    /**
     * Per-kind remark drafts kept by the text watchers. Switching tabs reloads the matching draft
     * into the remark box, so each kind keeps its own text.
     */
    private String mNormalRemark;
    private String mElectricRemark;
    private String mAddRemark;

    /**
     * Taken from isHasNormalSixFlag on the bean. When true and the send type is "1" or "2", the
     * registered address, phone, bank and account fields are shown, filled and validated.
     */
    private boolean isConfigInvoice;
    private LinearLayout mNoInvoiceTypeLl;
    // contact kefu
    private ImageView mKeFuIcon;
    private TextView mKeFuTipBtn;

    /**
     * Read from the "invoice" extra, default 0. Values 1 and 2 show only the electronic tab, 1
     * also keeps separate personal and company titles and saves through saveOnlineInvoice, and 0
     * runs the multi-tab flow.
     */
    private int invoiceShowType;
    /**
     * Created in loadViewLayout. It must exist before initNormalView and initAddedTaxView run,
     * because both take its emoji filter for the remark fields.
     */
    private LimitSpecialClass specialClass;

    private InvoicePresenterImpl invoicePresenter;
    /**
     * The model shared by every method here. Tab switches and validation write into it, and
     * saveSuccess returns it to the caller.
     */
    private InvoiceOrderBean mInvioceBean;
    /**
     * Passed unchanged to the change-confirmation dialog.
     */
    private String mZsForegroundInvoice;

    /**
     * Turns the activity window into a bottom sheet: anchored at the bottom, full width, and 90%
     * of Constants.screenHeight tall with a transparent background. For example, a screenHeight of
     * 2000 gives a 1800 px tall window.
     */
    private void setWindowParams() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.height = (int) (Constants.screenHeight * 0.9f);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The enter animation is set before super.onCreate; finish applies the same pair when the
        // sheet closes.
        overridePendingTransition(R.anim.zsapp_slide_in_bottom, R.anim.zsapp_slide_out_bottom);
        super.onCreate(savedInstanceState);
    }

    /**
     * The presenter is created first because getIntentData hands the bean to it. The three
     * auto-remark flags are read before getIntentData because the tab setup it triggers, such as
     * showSeparateView, already reads them. The regex query leads to the setInvoiceLimitSpecial
     * callback.
     */
    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_cart_two_invoice_info));
        invoicePresenter = new InvoicePresenterImpl(this);
        invoicePresenter.queryInvoiceRegexp();
        isNormalAutoInvoiceRemarkOpen = ZSGlobleData.getInstance().getmSharePref().getBoolean("autoInvoiceRemark_normal", false);
        isAddAutoInvoiceRemarkOpen = ZSGlobleData.getInstance().getmSharePref().getBoolean("autoInvoiceRemark_add", false);
        isElecAutoInvoiceRemarkOpen = ZSGlobleData.getInstance().getmSharePref().getBoolean("autoInvoiceRemark_elec", false);
        getIntentData();
    }

    /**
     * Reads the Intent extras and picks which tabs are visible and which one starts selected. It
     * relies on all tab buttons and holders already existing.
     */
    public void getIntentData() {
        Intent intent = getIntent();
        if (null != intent) {
            // When the bean extra is missing, the method returns at once. setInvoiceAreaData is
            // then never reached and the rest of the screen stays unconfigured.
            mInvioceBean = intent.getParcelableExtra("invoiceModel");
            if (null != mInvioceBean) {
                mFirstInvoiceType = mInvioceBean.getInvoiceType();
                mFirstSendType = mInvioceBean.getInvoiceSendType();
                // A plain invoice with no send type is treated as mailed. That way the confirm
                // step compares against "1" instead of null.
                if (mFirstSendType == null && TextUtils.equals(SAVE_INVOICE_TYPE_FLAG, mFirstInvoiceType)) {
                    mFirstSendType = SHIP_TYPE_NO_NEEDED;
                }
                // updateInvoice calls equals on three bean getters, so those values must not be
                // null at this point.
                updateInvoice();
            } else {
                return;
            }
            isConfigInvoice = mInvioceBean.isHasNormalSixFlag();
            isSupportElec = intent.getBooleanExtra("isSupportElectronicInvoice", false);
            isSupportNoNeedType = intent.getBooleanExtra("isSupportNoNeed", false);
            sonCompanyNo = intent.getStringExtra("helpBuyCompanyNo");
            payway = intent.getStringExtra("payway");
            String helpBuyMethod = intent.getStringExtra("isHelpBuyMethod");
            poConfigFlag = intent.getStringExtra("poConfigFlag");
            isHelpBuyMethod = "2".equals(helpBuyMethod);// 是否是领航帮我开
            invoiceShowType = getIntent().getIntExtra("invoice", 0);
            isSupportNoNeedType = isSupportNoNeedType && !isHelpBuyMethod;
            mZsForegroundInvoice = intent.getStringExtra("zsForegroundInvoice");
            if (PAYWAY_TWENTY.equals(payway)) {
                invoiceTitleTv.setText(R.string.mixpay_period_part_title);
            }
            //订单发票备注
            lastInvoiceRemark = (TextUtils.isEmpty(mInvioceBean.getInvoiceRemark()) || "NULL".equalsIgnoreCase(mInvioceBean.getInvoiceRemark())) ? "" : mInvioceBean.getInvoiceRemark();
            mNormalRemark = lastInvoiceRemark;
            mElectricRemark = lastInvoiceRemark;
            mAddRemark = lastInvoiceRemark;
            invoicePresenter.setInvoiceBean(mInvioceBean);
            int tabPosition = mInvioceBean.getTabPosition();
            String fibAllVal = mInvioceBean.getInvoiceTypeNew();
            // Counts the supported types in the comma list. For example, "0,1" gives 2, while null
            // or "" gives 0, which takes the no-invoice branch below.
            int length = TextUtils.isEmpty(fibAllVal) ? 0 : fibAllVal.split(",").length;
            if (invoiceShowType == 1) {
                invoiceTitleTv.setText(R.string.mixpay_online_part_title);
            }
            // Electronic-only modes return here, which skips the type tabs, the tip layout and
            // setInvoiceAreaData, so the area text views are not pre-filled in these modes.
            if (invoiceShowType == 1 || invoiceShowType == 2) {
                mElectronicInvoiceRb.setVisibility(View.VISIBLE);
                showElectronicInvoice();
                return;
            } else if (invoiceShowType == 0) {
                // With no supported types, the screen shows the type-5 pane if that option is
                // allowed, and otherwise falls back to the plain invoice.
                if (length <= 0) {// 没有发票
                    if (isSupportNoNeedType) {// 但是能支持暂不开票，则显示暂不开票
                        mInvoiceNormalRb.setVisibility(View.GONE);
                        mInvoiceTaxAddRb.setVisibility(View.GONE);
                        showNoNeedInvoiceInfo();
                        mInvoiceNoneedRb.setVisibility(View.VISIBLE);
                    } else {// 如果也不能支持暂不开票，就默认给个普通。
                        mInvoiceNoneedRb.setVisibility(View.GONE);
                        showNormalInvoiceInfo();
                    }
                } else {
                    boolean isSupportCommonType = fibAllVal.contains(SAVE_INVOICE_TYPE_FLAG);
                    // 有支持的发票类型，
                    String contractInvoiceSendType = mInvioceBean.getContractInvoiceSendType();
                    // Starts empty, so without contract send types the loop below re-shows neither
                    // the mail nor the electronic tab.
                    String[] sendTypeArray = new String[]{};
                    if (!TextUtils.isEmpty(contractInvoiceSendType)) {
                        sendTypeArray = contractInvoiceSendType.split(",");
                    }
                    boolean isSupportAddedTaxType = fibAllVal.contains(SHIP_TYPE_TAX_ADD);
                    if (isSupportNoNeedType) {
                        mInvoiceNoneedRb.setVisibility(View.VISIBLE);
                    } else {
                        mInvoiceNoneedRb.setVisibility(View.GONE);
                    }
                    // Both send tabs are hidden first; the loop then shows only those whose send
                    // type appears in the contract list.
                    mInvoiceNormalRb.setVisibility(View.GONE);
                    mElectronicInvoiceRb.setVisibility(View.GONE);
                    if (isSupportCommonType) {
                        // Each token must parse as an integer or Integer.valueOf throws
                        // NumberFormatException. Tokens other than 1 and 2 are ignored.
                        for (String s : sendTypeArray) {
                            showSendRbEnableStatus(Integer.valueOf(s));
                        }
                    } else {
                        // 设置普通发票不可用
                        mInvoiceNormalRb.setVisibility(View.GONE);
                    }
                    // 设置增值税发票是否可用
                    if (isSupportAddedTaxType) {
                        // The added-tax tab is shown whenever "1" occurs in the type list, whether
                        // or not the user is certified; showTaxInvoiceInfo picks the certified or
                        // no-certificate pane later.
                        mInvoiceTaxAddRb.setVisibility(View.VISIBLE);
                    } else {
                        mInvoiceTaxAddRb.setVisibility(View.GONE);
                    }
                    // 选中默认发票，普通或增值
                    if (tabPosition == 1 && fibAllVal.contains(SAVE_INVOICE_TYPE_FLAG)) {
                        showNormalInvoiceInfo();
                    } else if (tabPosition == 2 && fibAllVal.contains(SHIP_TYPE_TAX_ADD)) {
                        showTaxInvoiceInfo();
                    } else if (tabPosition == 3 && isSupportNoNeedType) {
                        showNoNeedInvoiceInfo();
                    } else {
                        if (fibAllVal.contains(SAVE_INVOICE_TYPE_FLAG)) {
                            showNormalInvoiceInfo();
                        } else if (isSupportNoNeedType) {
                            showNoNeedInvoiceInfo();
                        } else if (fibAllVal.contains(SHIP_TYPE_TAX_ADD)) {
                            showTaxInvoiceInfo();
                        } else if (!isSupportCommonType && !isSupportAddedTaxType && !isSupportNoNeedType) {
                            // This runs only when nothing is supported. All four panes are hidden
                            // and confirm stays disabled, so the user can only close the sheet.
                            mInvoiceNormalConfirmBtn.setEnabled(false);
                            mInvoiceNormalLy.setVisibility(View.GONE);
                            mInvoiceTaxAddLy.setVisibility(View.GONE);
                            mInvoiceNoAddedLy.setVisibility(View.GONE);
                            mInvoiceNoNeedLy.setVisibility(View.GONE);
                        }
                    }
                    // The tip layout with the customer-service entry stays visible unless all four
                    // tabs are visible.
                    if (mInvoiceNoneedRb.getVisibility() == View.VISIBLE && mInvoiceNormalRb.getVisibility() == View.VISIBLE && mInvoiceTaxAddRb.getVisibility() == View.VISIBLE && mElectronicInvoiceRb.getVisibility() == View.VISIBLE) {
                        mNoInvoiceTypeLl.setVisibility(View.GONE);
                    } else {
                        mNoInvoiceTypeLl.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // Runs after a bean was read in the type-0 flow. It also runs when the Intent itself is
        // null, but then returns at once inside because the bean is null.
        setInvoiceAreaData();
    }

    /**
     * 发票区域设置
     */
    private void setInvoiceAreaData() {
        // Pre-fills each receiver area text view only when all four names and all four codes for
        // that pane are non-empty. The names are joined with single spaces, for example "P C D T".
        if (mInvioceBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(mInvioceBean.getNormalRecProvName()) && !TextUtils.isEmpty(mInvioceBean.getNormalRecCityName()) && !TextUtils.isEmpty(mInvioceBean.getNormalRecDistName()) && !TextUtils.isEmpty(mInvioceBean.getNormalRecTownName())
                && !TextUtils.isEmpty(mInvioceBean.getNormalRecProvCode()) && !TextUtils.isEmpty(mInvioceBean.getNormalRecCityCode()) && !TextUtils.isEmpty(mInvioceBean.getNormalRecDistCode()) && !TextUtils.isEmpty(mInvioceBean.getNormalRecTownCode())
                && mNormalHolderView != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(mInvioceBean.getNormalRecProvName()).append(" ")
                    .append(mInvioceBean.getNormalRecCityName()).append(" ")
                    .append(mInvioceBean.getNormalRecDistName()).append(" ")
                    .append(mInvioceBean.getNormalRecTownName());
            mNormalHolderView.mReceiverAreaTv.setText(builder);
        }
        if (!TextUtils.isEmpty(mInvioceBean.getAddRecProvName()) && !TextUtils.isEmpty(mInvioceBean.getAddRecCityName()) && !TextUtils.isEmpty(mInvioceBean.getAddRecDistName()) && !TextUtils.isEmpty(mInvioceBean.getAddRecTownName())
                && !TextUtils.isEmpty(mInvioceBean.getAddRecProvCode()) && !TextUtils.isEmpty(mInvioceBean.getAddRecCityCode()) && !TextUtils.isEmpty(mInvioceBean.getAddRecDistCode()) && !TextUtils.isEmpty(mInvioceBean.getAddRecTownCode())
                && mNormalHolderView != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(mInvioceBean.getAddRecProvName()).append(" ")
                    .append(mInvioceBean.getAddRecCityName()).append(" ")
                    .append(mInvioceBean.getAddRecDistName()).append(" ")
                    .append(mInvioceBean.getAddRecTownName());
            mAddedHolderView.mInvoiceAddedReceiverAreaTv.setText(builder);
        }
    }

    @Override
    protected void loadViewLayout() {
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            setContentView(R.layout.activity_invoice_new_red);
        } else {
            setContentView(R.layout.activity_invoice_new);
        }
        specialClass = new LimitSpecialClass();
    }

    /**
     * setWindowParams runs here, after the content view exists. The tab buttons are created before
     * the panes are looked up, and all of this must finish before setListener and processLogic
     * touch these fields.
     */
    @Override
    protected void findViewById() {
        setWindowParams();

        mScrollView = findViewById(R.id.invoiceScrollView);
        invoiceTitleTv = findViewById(R.id.invoice_title_tv);
        invoiceCancelIv = findViewById(R.id.invoice_cancel_iv);
        mInvoiceNormalLy = findViewById(R.id.invoice_normal_ly);
        mInvoiceTaxAddLy = findViewById(R.id.invoice_tax_add_ly);
        mInvoiceAddedTaxCb = findViewById(R.id.invoice_tax_invoice_cb);
        mInvoiceAddedTaxNoticeTv = findViewById(R.id.invoice_added_invoice_notice_tv);
        invoiceTypeRadioGroup = findViewById(R.id.invoice_type_radio_group);
        mInvoiceNormalConfirmBtn = findViewById(R.id.invoice_normal_confirm_btn);
        mNoInvoiceTypeLl = findViewById(R.id.invoice_type_tip_layout);
        mKeFuIcon = findViewById(R.id.contact_kefu_icon);
        mKeFuTipBtn = findViewById(R.id.contact_kefu_tip);
        initInvoiceTab();// 初始化tab
        initNormalView(); // 初始化普通发票
        initAddedTaxView(); // 初始化增值税发票
        initNoAddedTaxPowerView(); // 初始化无增值税权限
        initNoNeedView(); // 初始化不需要开发票

        // 设置主题颜色
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            mInvoiceAddedTaxCb.setButtonDrawable(R.drawable.shopping_child_check_box_red);
            mInvoiceNormalConfirmBtn.setBackgroundResource(R.drawable.blue_grey_btn_cornor_red);
        }
    }

    private void updateInvoice() {
        // For each tab, a bean value of "1" picks the _sd string variant, and any other value
        // picks the plain label.
        mInvoiceNormalRb.setText(mInvioceBean.getOrdinaryInvoice().equals("1") ? R.string.tax_common_sd : R.string.tax_common);
        mElectronicInvoiceRb.setText(mInvioceBean.getElectronInvoice().equals("1") ? R.string.tax_dianzi_sd : R.string.tax_dianzi);
        mInvoiceTaxAddRb.setText(mInvioceBean.getIncreaseInvoice().equals("1") ? R.string.tax_add_sd : R.string.tax_add);
    }

    /**
     * 初始化发票类型
     */
    private void initInvoiceTab() {
        // Builds the four tabs, each 105 dp wide with 10 dp left and bottom margins and 8 dp
        // vertical padding. For example, density 3 gives 315 px width, 30 px margins and 24 px
        // padding. Each button gets its own LayoutParams object.
        float density = DeviceUtil.getScreenDensity();
        int tabWidth = (int) (105f * density);
        mInvoiceNormalRb = new RadioButton(this);
        RadioGroup.LayoutParams radioParams = new RadioGroup.LayoutParams(tabWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = (int) (10f * density);
        radioParams.leftMargin = margin;
        radioParams.bottomMargin = margin;
        mInvoiceNormalRb.setBackgroundResource(R.drawable.grey_blue_button_change_press);
        mInvoiceNormalRb.setButtonDrawable(null);
        mInvoiceNormalRb.setGravity(Gravity.CENTER);
        mInvoiceNormalRb.setId(INVOICE_COMMON);
        mInvoiceNormalRb.setPadding(0, (int) (8f * density), 0, (int) (8f * density));
        mInvoiceNormalRb.setText(R.string.tax_common);
        mInvoiceNormalRb.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.btn_filter_text_color));
        mInvoiceNormalRb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
        // 设置主题颜色
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            mInvoiceNormalRb.setBackgroundResource(R.drawable.grey_blue_button_change_press_red);
            mInvoiceNormalRb.setTextColor(ZSThem.getFontRedColor());
        }

        mInvoiceTaxAddRb = new RadioButton(this);
        RadioGroup.LayoutParams radioParamsTwo = new RadioGroup.LayoutParams(tabWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        radioParamsTwo.leftMargin = margin;
        radioParamsTwo.bottomMargin = margin;
        mInvoiceTaxAddRb.setBackgroundResource(R.drawable.grey_blue_button_change_press);
        mInvoiceTaxAddRb.setButtonDrawable(null);
        mInvoiceTaxAddRb.setGravity(Gravity.CENTER);
        mInvoiceTaxAddRb.setId(INVOICE_TAX);
        mInvoiceTaxAddRb.setPadding(0, (int) (8f * density), 0, (int) (8f * density));
        mInvoiceTaxAddRb.setText(R.string.tax_add);
        mInvoiceTaxAddRb.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.btn_filter_text_color));
        mInvoiceTaxAddRb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
        // 设置主题颜色
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            mInvoiceTaxAddRb.setBackgroundResource(R.drawable.grey_blue_button_change_press_red);
            mInvoiceTaxAddRb.setTextColor(ZSThem.getFontRedColor());
        }

        mInvoiceNoneedRb = new RadioButton(this);
        RadioGroup.LayoutParams radioParamstwo = new RadioGroup.LayoutParams(tabWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        radioParamstwo.leftMargin = margin;
        radioParamstwo.bottomMargin = margin;
        mInvoiceNoneedRb.setBackgroundResource(R.drawable.grey_blue_button_change_press);
        mInvoiceNoneedRb.setButtonDrawable(null);
        mInvoiceNoneedRb.setGravity(Gravity.CENTER);
        mInvoiceNoneedRb.setId(INVOICE_NONEED);
        mInvoiceNoneedRb.setPadding(0, (int) (8f * density), 0, (int) (8f * density));
        mInvoiceNoneedRb.setText(R.string.tax_no_need);
        mInvoiceNoneedRb.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.btn_filter_text_color));
        mInvoiceNoneedRb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
        // 设置主题颜色
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            mInvoiceNoneedRb.setBackgroundResource(R.drawable.grey_blue_button_change_press_red);
            mInvoiceNoneedRb.setTextColor(ZSThem.getFontRedColor());
        }

        mElectronicInvoiceRb = new RadioButton(this);
        RadioGroup.LayoutParams radioParamsNei = new RadioGroup.LayoutParams(tabWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        radioParamsNei.leftMargin = margin;
        radioParamsNei.bottomMargin = margin;
        mElectronicInvoiceRb.setBackgroundResource(R.drawable.grey_blue_button_change_press);
        mElectronicInvoiceRb.setButtonDrawable(null);
        mElectronicInvoiceRb.setGravity(Gravity.CENTER);
        mElectronicInvoiceRb.setId(ELECTRONIC_INVOICE);
        mElectronicInvoiceRb.setPadding(0, (int) (8f * density), 0, (int) (8f * density));
        mElectronicInvoiceRb.setText(R.string.tax_dianzi);
        mElectronicInvoiceRb.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.btn_filter_text_color));
        mElectronicInvoiceRb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
        // The electronic tab starts hidden; getIntentData shows it when the mode or contract send
        // types allow it.
        mElectronicInvoiceRb.setVisibility(View.GONE);
        // 设置主题颜色
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            mElectronicInvoiceRb.setBackgroundResource(R.drawable.grey_blue_button_change_press_red);
            mElectronicInvoiceRb.setTextColor(ZSThem.getFontRedColor());
        }

        // The "abcBankSwitch" preference puts the added-tax tab before the plain tab; the type-5
        // and electronic tabs always come after them.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("abcBankSwitch", false)) {
            invoiceTypeRadioGroup.addView(mInvoiceTaxAddRb, radioParamsTwo);
            invoiceTypeRadioGroup.addView(mInvoiceNormalRb, radioParams);
        } else {
            invoiceTypeRadioGroup.addView(mInvoiceNormalRb, radioParams);
            invoiceTypeRadioGroup.addView(mInvoiceTaxAddRb, radioParamsTwo);
        }
        invoiceTypeRadioGroup.addView(mInvoiceNoneedRb, radioParamstwo);
        invoiceTypeRadioGroup.addView(mElectronicInvoiceRb, radioParamsNei);
    }

    /**
     * Changes only the text color, never the checked state. Callers set all four tabs in a row so
     * exactly one reads as selected.
     */
    private void selectTabRadioBtn(RadioButton rb, boolean selected) {
        if (selected) {
            rb.setTextColor(ZSThem.getThemColor());
        } else {
            rb.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.zsapp_color_333333));
        }
    }

    /**
     * 找到无增票资质布局
     */
    private void initNoAddedTaxPowerView() {
        // 无增票资质
        mInvoiceNoAddedLy = findViewById(R.id.invoice_no_cert_ly);
    }

    /**
     * 找到开发票布局
     */
    private void initNoNeedView() {
        // 无需开票
        mInvoiceNoNeedLy = findViewById(R.id.invoice_no_need_ly);
    }

    /**
     * 找到普通发票布局
     */
    @Override
    public void initNormalView() {
        // Looks up the shared plain and electronic pane and wires its remark box, which is limited
        // to 50 characters with emoji filtered out.
        mNormalHolderView = new NormalHolderView();
        mNormalHolderView.invoiceContentTv = findViewById(R.id.invoice_content_tv);
        mNormalHolderView.snCardTipTv = findViewById(R.id.sn_card_tip_tv);
        mNormalHolderView.mNormalInvoicePersonalRb = findViewById(R.id.normal_invoice_personal_rb);
        mNormalHolderView.mNormalInvoiceCompanyRb = findViewById(R.id.normal_invoice_company_rb);
        mNormalHolderView.mNormalInvoiceTitleEd = findViewById(R.id.normal_invoice_title_ed);
        mNormalHolderView.mNormalCompanyTaxnoLy = findViewById(R.id.normal_company_taxno_ly);
        mNormalHolderView.mNormalInvoiceTaxnoEd = findViewById(R.id.normal_invoice_taxno_ed);
        mNormalHolderView.mNormalCompanyTitleLy = findViewById(R.id.normal_company_title_ly);
        mNormalHolderView.mNormalInvoiceCompanyNameTv = findViewById(R.id.normal_invoice_company_name_tv);
        mNormalHolderView.mNormalInvoiceContentLy = findViewById(R.id.normal_invoice_content_ly);
        mNormalHolderView.mInvoiceRecTaxInfoLy = findViewById(R.id.invoice_receiver_tax_info_ly);
        invoiceNormalReceiveCardView = findViewById(R.id.invoice_normal_receiver_card);
        invoiceNormalReceiverChk = findViewById(R.id.invoice_normal_receiver_chk);

        mNormalHolderView.mReceiverNameEd = findViewById(R.id.invoice_add_company_name_ed);// 普通发票收件人姓名
        mNormalHolderView.mReceiverNameTelEd = findViewById(R.id.invoice_add_receiver_tax_tel_ed);// 普通发票收件人联系电话
        mNormalHolderView.mReceiverAreaTv = findViewById(R.id.invoice_normal_receiver_tax_area_ed);
        mNormalHolderView.mReceiverAddressEd = findViewById(R.id.invoice_add_receiver_tax_address_ed);

        mNormalHolderView.mNormalInvoiceAddrLayout = findViewById(R.id.normal_invoice_address_layout);
        mNormalHolderView.mNormalInvoiceAddrEdt = findViewById(R.id.normal_invoice_regaddr_ed);
        mNormalHolderView.mNormalInvoicePhoneLayout = findViewById(R.id.normal_invoice_phone_layout);
        mNormalHolderView.mNormalInvoicePhoneEdt = findViewById(R.id.normal_invoice_regphone_ed);
        mNormalHolderView.mNormalInvoiceBankLayout = findViewById(R.id.normal_invoice_bank_layout);
        mNormalHolderView.mNormalInvoiceBankEdt = findViewById(R.id.normal_invoice_regbank_ed);
        mNormalHolderView.mNormalInvoiceAccountLayout = findViewById(R.id.normal_invoice_account_layout);
        mNormalHolderView.mNormalInvoiceAccountEdt = findViewById(R.id.normal_invoice_regaccount_ed);
        mNormalHolderView.mNormalRemarkLayout = findViewById(R.id.normal_invoice_remarkLayout);
        mNormalHolderView.mNormalRemarkEdt = findViewById(R.id.normal_invoice_remark_edit);
        mNormalHolderView.mNormalRemarkEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50), specialClass.getEmojiFilter()});
        mNormalHolderView.mNormalRemarkEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // One remark box serves both the mail and electronic tabs, so the text goes to the
                // draft of whichever tab is checked. When neither is checked the text is not kept.
                // The setText calls in the show methods also fire this watcher, which simply
                // writes the same draft back.
                if (mInvoiceNormalRb.isChecked()) {
                    mNormalRemark = s.toString().trim();
                } else if (mElectronicInvoiceRb.isChecked()) {
                    mElectricRemark = s.toString().trim();
                }
            }
        });
        // 设置主题颜色
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            mNormalHolderView.mNormalInvoicePersonalRb.setBackgroundResource(R.drawable.grey_blue_button_change_press_red);
            mNormalHolderView.mNormalInvoicePersonalRb.setTextColor(ZSThem.getFontRedColor());
            mNormalHolderView.mNormalInvoiceCompanyRb.setBackgroundResource(R.drawable.grey_blue_button_change_press_red);
            mNormalHolderView.mNormalInvoiceCompanyRb.setTextColor(ZSThem.getFontRedColor());
        }
    }

    /**
     * 找到增值税发票布局
     */
    @Override
    public void initAddedTaxView() {
        // Looks up the added-tax pane views. Its remark box gets the same 50-character and emoji
        // limits as the plain remark.
        mAddedHolderView = new AddedTaxViewHolder();
        mAddedHolderView.mInvoiceSelectCompanyLy = findViewById(R.id.added_tax_company_name_ly);
        mAddedHolderView.mInvoiceSelectCompanyTv = findViewById(R.id.invoice_added_tax_comname_tv);
        mAddedHolderView.mInvoiceOrderCompanyNameTv = findViewById(R.id.invoice_order_company_name_tv);
        mAddedHolderView.mInvoiceAddTaxNumberTv = findViewById(R.id.invoice_added_tax_number_tv);
        mAddedHolderView.mInvoiceAddRegisterAddressTv = findViewById(R.id.invoice_added_register_address_tv);
        mAddedHolderView.mInvoiceAddRegisterTelTv = findViewById(R.id.invoice_added_register_tel_tv);
        mAddedHolderView.mInvoiceAddBankTv = findViewById(R.id.invoice_added_bank_tv);
        mAddedHolderView.mInvoiceAddBankAccountTv = findViewById(R.id.invoice_add_bank_account_tv);
        addInvoiceReceiverTaxChk = findViewById(R.id.invoice_receiver_tax_chk);
        addReceiverCardView = findViewById(R.id.receiver_cardview);
        mAddedHolderView.mInvoiceAddedReceiverNameEd = findViewById(R.id.invoice_added_receiver_name_ed);
        mAddedHolderView.mInvoiceAddedReceiverTaxTelEd = findViewById(R.id.invoice_added_receiver_tax_tel_ed);
        mAddedHolderView.mInvoiceAddedReceiverAreaTv = findViewById(R.id.invoice_add_receiver_tax_area_ed);
        mAddedHolderView.mInvoiceAddedTaxAddressEd = findViewById(R.id.invoice_added_receiver_tax_address_ed);
        mAddedHolderView.mAddRemarkEdt = findViewById(R.id.add_invoice_remark_edit);
        mAddedHolderView.mAddRemarkLayout = findViewById(R.id.add_invoice_remarkLayout);
        mAddedHolderView.mAddRemarkEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50), specialClass.getEmojiFilter()});
        mAddedHolderView.mAddRemarkEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Gaining focus on the added-tax remark box sends a click-tracking event through
                // CommonUtils.setComClick.
                if (hasFocus) {
                    CommonUtils.setComClick("012", "008", "012008002");
                }
            }
        });
        mAddedHolderView.mAddRemarkEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mAddRemark = s.toString().trim();
            }
        });
    }

    /**
     * 展示Tab的选项
     */

    @Override
    public void showInvoiceTabView(int showInt) {
        // Maps a pane code to a pane: 1 plain, 2 added-tax, 3 no-certificate, 4 type 5. Any other
        // value leaves the panes unchanged.
        switch (showInt) {
            case 1:
                updateCommonTab();
                break;
            case 2:
                updateAddedTaxTab();
                break;
            case 3:
                showNoAddTaxInfo();
                break;
            case 4:
                showNoNeedInvoiceInfo();
                break;
            default:
                break;
        }
    }

    private void updateCommonTab() {
        mInvoiceNormalLy.setVisibility(View.VISIBLE);
        mInvoiceTaxAddLy.setVisibility(View.GONE);
        mInvoiceNoAddedLy.setVisibility(View.GONE);
        mInvoiceNoNeedLy.setVisibility(View.GONE);
    }

    private void updateAddedTaxTab() {
        mInvoiceNormalLy.setVisibility(View.GONE);
        mInvoiceNoNeedLy.setVisibility(View.GONE);
        mInvoiceNoAddedLy.setVisibility(View.GONE);
        mInvoiceTaxAddLy.setVisibility(View.VISIBLE);
    }

    /**
     * 显示普通发票税号
     */
    @Override
    public void showCommonTaxNoView() {
        // The tax-number row shows when the config flag is set and the send type is "1" or "2", or
        // whenever a title type is set. Title type "1" gets the mandatory hint and any other title
        // type the optional one; the row is hidden only when neither condition holds.
        String invoiceType = mInvioceBean.getInvoiceTitleType();
        String sendType = mInvioceBean.getInvoiceSendType();
        if (isConfigInvoice && (SHIP_TYPE_NO_NEEDED.equals(sendType) || SHIP_TYPE_ELECTRANIC.equals(sendType))) {
            mNormalHolderView.mNormalCompanyTaxnoLy.setVisibility(View.VISIBLE);
            if ("1".equals(invoiceType)) {
                mNormalHolderView.mNormalInvoiceTaxnoEd.setCustomHint(getString(R.string.normal_invoice_tax_no_must));
            } else {
                mNormalHolderView.mNormalInvoiceTaxnoEd.setCustomHint(getString(R.string.normal_invoice_tax_no_not_must));
            }
        } else if (!TextUtils.isEmpty(invoiceType)) {
            mNormalHolderView.mNormalCompanyTaxnoLy.setVisibility(View.VISIBLE);
            if ("1".equals(invoiceType)) {
                mNormalHolderView.mNormalInvoiceTaxnoEd.setCustomHint(getString(R.string.normal_invoice_tax_no_must));
            } else {
                mNormalHolderView.mNormalInvoiceTaxnoEd.setCustomHint(getString(R.string.normal_invoice_tax_no_not_must));
            }
        } else {
            mNormalHolderView.mNormalCompanyTaxnoLy.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListener() {
        invoiceCancelIv.setOnClickListener(this);
        invoiceNormalReceiverChk.setOnClickListener(this);
        addInvoiceReceiverTaxChk.setOnClickListener(this);
        invoiceTypeRadioGroup.setOnCheckedChangeListener(this);
        mInvoiceNormalRb.setOnClickListener(this);
        mInvoiceTaxAddRb.setOnClickListener(this);
        mInvoiceNoneedRb.setOnClickListener(this);
        mElectronicInvoiceRb.setOnClickListener(this);
        mNormalHolderView.mNormalInvoicePersonalRb.setOnClickListener(this);
        mNormalHolderView.mNormalInvoiceCompanyRb.setOnClickListener(this);
        mInvoiceNormalConfirmBtn.setOnClickListener(this);
        mInvoiceAddedTaxNoticeTv.setOnClickListener(this);
        mInvoiceAddedTaxCb.setOnClickListener(this);
        mNormalHolderView.mReceiverAreaTv.setOnClickListener(this);
        mAddedHolderView.mInvoiceAddedReceiverAreaTv.setOnClickListener(this);
        mKeFuIcon.setOnClickListener(this);
        mKeFuTipBtn.setOnClickListener(this);
    }

    /**
     * Returns false for null or empty text. Otherwise the whole string must match the pattern,
     * because Matcher.matches does not accept a partial match.
     */
    public boolean isInvoiceTitle(Pattern pattern, String changedStr) {
        if (TextUtils.isEmpty(changedStr)) {
            return false;
        }
        Matcher matcher = pattern.matcher(changedStr);
        return matcher.matches();
    }

    /**
     * 添加发票标题、收件人、收件地址、联系电话特殊字符限制
     */
    @Override
    public void setInvoiceLimitSpecial(InvoiceRegExpBean bean) {
        // Each input uses the server regex from the bean, or the matching StringUtils default when
        // the bean is null or that regex is empty. A length filter and the emoji filter are added.
        // setFilters replaces the whole filter array on each field.
        LimitSpecialClass limitSpecial = new LimitSpecialClass();
        InvoiceInputFilter inputFilter = new InvoiceInputFilter();
        // 设置发票抬头的过滤器
        String reg = bean == null || TextUtils.isEmpty(bean.getInvoiceTitleRegexp()) ? StringUtils.invoiceTitle : bean.getInvoiceTitleRegexp();
        inputFilter.setRegex(reg);
        mNormalHolderView.mNormalInvoiceTitleEd.setFilters(new InputFilter[]{inputFilter, new LengthFilter(45), limitSpecial.getEmojiFilter()});

        // 设置地址的过滤器
        InvoiceInputFilter addressFilter = new InvoiceInputFilter();
        reg = bean == null || TextUtils.isEmpty(bean.getInvoiceRegAddrRegexp()) ? StringUtils.invoiceAddress : bean.getInvoiceRegAddrRegexp();
        addressFilter.setRegex(reg);
        // The registered address uses ChineseLengthFilter with 86 instead of the plain length
        // filter used by the other fields.
        mNormalHolderView.mNormalInvoiceAddrEdt.setFilters(new InputFilter[]{addressFilter, new ChineseLengthFilter(86), limitSpecial.getEmojiFilter()});

        // 设置开户银行的过滤器
        InvoiceInputFilter bankInputFilter = new InvoiceInputFilter();
        reg = bean == null || TextUtils.isEmpty(bean.getInvoiceRegBankRegexp()) ? StringUtils.invoiceBank : bean.getInvoiceRegBankRegexp();
        bankInputFilter.setRegex(reg);
        mNormalHolderView.mNormalInvoiceBankEdt.setFilters(new InputFilter[]{bankInputFilter, new LengthFilter(60), limitSpecial.getEmojiFilter()});

        // 设置税号的过滤器
        InvoiceInputFilter taxInputFilter = new InvoiceInputFilter();
        reg = bean == null || TextUtils.isEmpty(bean.getInvoiceTaxNoRegexp()) ? StringUtils.invoiceTaxNo : bean.getInvoiceTaxNoRegexp();
        taxInputFilter.setRegex(reg);
        mNormalHolderView.mNormalInvoiceTaxnoEd.setFilters(new InputFilter[]{taxInputFilter, new LengthFilter(20), limitSpecial.getEmojiFilter()});

        // 设置电话的过滤器
        InvoiceInputFilter filter = new InvoiceInputFilter();
        reg = bean == null || TextUtils.isEmpty(bean.getInvoiceRegTelRegexp()) ? StringUtils.invoiceTel : bean.getInvoiceRegTelRegexp();
        filter.setRegex(reg);
        mNormalHolderView.mNormalInvoicePhoneEdt.setFilters(new InputFilter[]{filter, new LengthFilter(12), limitSpecial.getEmojiFilter()});

        // 设置开户账号过滤器
        InvoiceInputFilter bankFilter = new InvoiceInputFilter();
        reg = bean == null || TextUtils.isEmpty(bean.getInvoiceRegAccountRegexp()) ? StringUtils.invoiceAddBankAccount : bean.getInvoiceRegAccountRegexp();
        bankFilter.setRegex(reg);
        mNormalHolderView.mNormalInvoiceAccountEdt.setFilters(new InputFilter[]{bankFilter, new LengthFilter(30), limitSpecial.getEmojiFilter()});

        // 设置普通发票收件人地址过滤器
        mNormalHolderView.mReceiverAddressEd.setFilters(new InputFilter[]{limitSpecial.invoiceSendAdFilter, limitSpecial.getEmojiFilter()});

        // 设置增值发票收件人地址过滤器
        mAddedHolderView.mInvoiceAddedTaxAddressEd.setFilters(new InputFilter[]{limitSpecial.invoiceSendAdFilter, limitSpecial.getEmojiFilter()});
    }

    @Override
    protected void onClickEvent(View v) {
        String insOneNormal = null;
        switch (v.getId()) {
            case INVOICE_COMMON: // 普通发票普票
                CommonUtils.setComClick(getString(R.string.ssa_cart2_pageid), getString(R.string.ssa_cart2_invoice_modid), getString(R.string.ssa_cart2_invoice_eleid_pupiao));
                // Type "0" and send type "1" are written before showNormalInvoiceInfo, so
                // matchSendTypeView takes the mail branch whenever the mail tab is visible.
                mInvioceBean.setInvoiceType(SAVE_INVOICE_TYPE_FLAG);
                mInvoiceNormalConfirmBtn.setEnabled(true);
                mInvioceBean.setInvoiceSendType(SHIP_TYPE_NO_NEEDED);
                showNormalInvoiceInfo();
                // 是否开三方
                insOneNormal = mInvioceBean.getContractSubjectName();
                if (!TextUtils.isEmpty(insOneNormal) && invoicePresenter.getBillingCompany()) {
                    mNormalHolderView.mNormalCompanyTitleLy.setVisibility(View.VISIBLE);
                    mNormalHolderView.mNormalInvoiceCompanyNameTv.setText(insOneNormal);
                } else {
                    // 默认不开三方
                    mNormalHolderView.mNormalCompanyTitleLy.setVisibility(View.GONE);
                }
                // 默认开普票
                mNormalHolderView.mInvoiceRecTaxInfoLy.setVisibility(View.VISIBLE);
                mNormalHolderView.mNormalInvoiceContentLy.setVisibility(View.VISIBLE);
                // 控制订单发票备注的展示
                if (INVOICE_TYPE_AUTO.equals(poConfigFlag)) {
                    // The remark box shows only when poConfigFlag is "0" and the plain auto-remark
                    // flag is off. The cursor is then put at the end of the restored draft.
                    mNormalHolderView.mNormalRemarkLayout.setVisibility(isNormalAutoInvoiceRemarkOpen ? View.GONE : View.VISIBLE);
                } else {
                    mNormalHolderView.mNormalRemarkLayout.setVisibility(View.GONE);
                }
                mNormalHolderView.mNormalRemarkEdt.setText(TextUtils.isEmpty(mNormalRemark) ? "" : mNormalRemark);
                mNormalHolderView.mNormalRemarkEdt.setSelection(mNormalHolderView.mNormalRemarkEdt.getText().toString().trim().length());
                changeComInvoiceLayout();
                break;
            case INVOICE_TAX: // 增值税发票
                if (mInvioceBean == null) {
                    return;
                }
                CommonUtils.setComClick(getString(R.string.ssa_cart2_pageid), getString(R.string.ssa_cart2_invoice_modid), getString(R.string.ssa_cart2_invoice_eleid_zengpiao));
                mInvioceBean.setInvoiceType(SHIP_TYPE_TAX_ADD);
                showTaxInvoiceInfo();
                break;
            case INVOICE_NONEED: // 暂不开发票
                if (mInvioceBean == null) {
                    return;
                }
                CommonUtils.setComClick(getString(R.string.ssa_cart2_pageid), getString(R.string.ssa_cart2_invoice_modid), getString(R.string.ssa_cart2_invoice_eleid_zanbukaipiao));
                showNoNeedInvoiceInfo();
                break;
            case R.id.invoice_tax_invoice_cb:
                // Unchecking always disables confirm. Checking re-enables it unless the
                // no-certificate pane is showing.
                if (!mInvoiceAddedTaxCb.isChecked()) {
                    mInvoiceNormalConfirmBtn.setEnabled(false);
                } else {
                    if (mInvoiceNoAddedLy.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    mInvoiceNormalConfirmBtn.setEnabled(true);
                }
                break;
            case ELECTRONIC_INVOICE:
                //  电子发票
                if (mInvioceBean == null) {
                    return;
                }
                CommonUtils.setComClick(getString(R.string.ssa_cart2_pageid), getString(R.string.ssa_cart2_invoice_modid), getString(R.string.ssa_cart2_invoice_eleid_dianzifapiao));
                mInvoiceNormalConfirmBtn.setEnabled(true);
                // Send type "2" is written before showNormalInvoiceInfo, so matchSendTypeView
                // takes the electronic branch, because this tab is visible when clicked.
                mInvioceBean.setInvoiceSendType(SHIP_TYPE_ELECTRANIC);
                showNormalInvoiceInfo();
                //电子发票没有三方
                mNormalHolderView.mNormalCompanyTitleLy.setVisibility(View.GONE);
                //电子发票禁止开普通发票
                mNormalHolderView.mInvoiceRecTaxInfoLy.setVisibility(View.GONE);
                mNormalHolderView.mNormalInvoiceContentLy.setVisibility(View.GONE);
                // 控制订单发票备注的展示
                if (INVOICE_TYPE_AUTO.equals(poConfigFlag)) {
                    mNormalHolderView.mNormalRemarkLayout.setVisibility(isElecAutoInvoiceRemarkOpen ? View.GONE : View.VISIBLE);
                } else {
                    mNormalHolderView.mNormalRemarkLayout.setVisibility(View.GONE);
                }
                mNormalHolderView.mNormalRemarkEdt.setText(TextUtils.isEmpty(mElectricRemark) ? "" : mElectricRemark);
                mNormalHolderView.mNormalRemarkEdt.setSelection(mNormalHolderView.mNormalRemarkEdt.getText().toString().trim().length());
                changeComInvoiceLayout();
                break;
            case R.id.contact_kefu_icon:
            case R.id.contact_kefu_tip:
                // Opens customer chat with a prefilled message about the missing invoice type.
                YunXinUtils.launchChatActivityWithMsg(InvoiceActivity.this, "下单时,缺少需要的发票类型");
                break;
            default:
                // do nothing ...
                break;
        }
        switch (v.getId()) {
            case R.id.invoice_cancel_iv:
                finish();
                break;
            // A changed invoice type always asks for confirmation before saving. For an unchanged
            // plain type, only a changed send type asks. For example, entering as "0"/"1" and
            // switching to electronic gives "0"/"2", so the dialog opens. Cancelling leaves the
            // sheet open and saves nothing.
            case R.id.invoice_normal_confirm_btn:
                // 发票类型或普票寄送方式与进入时不同，弹出确认弹窗
                if (!TextUtils.equals(mFirstInvoiceType, mInvioceBean.getInvoiceType())) {
                    DialogManager.invoiceInfoChangeConfirmDialog(InvoiceActivity.this, R.string.app_dialog_cancel, R.string.app_dialog_confirm, mInvioceBean.getInvoiceType(), mInvioceBean.getInvoiceSendType(), mZsForegroundInvoice, new DialogManager.YesOrNoDialogListener() {
                        @Override
                        public void selectYes() {
                            saveInvoiceInfo();
                        }

                        @Override
                        public void selectNo() {
                            // do nothing...
                        }
                    });
                    return;
                } else if (TextUtils.equals(SAVE_INVOICE_TYPE_FLAG, mInvioceBean.getInvoiceType())) {
                    if (!TextUtils.equals(mFirstSendType, mInvioceBean.getInvoiceSendType())) {
                        DialogManager.invoiceInfoChangeConfirmDialog(InvoiceActivity.this, R.string.app_dialog_cancel, R.string.app_dialog_confirm, mInvioceBean.getInvoiceType(), mInvioceBean.getInvoiceSendType(), mZsForegroundInvoice, new DialogManager.YesOrNoDialogListener() {
                            @Override
                            public void selectYes() {
                                saveInvoiceInfo();
                            }

                            @Override
                            public void selectNo() {
                                // do nothing...
                            }
                        });
                        return;
                    }
                }
                saveInvoiceInfo();
                break;
            case R.id.invoice_normal_receiver_chk:
                if (invoiceNormalReceiverChk.isChecked()) {
                    // The scroll is posted to run later, after this handler has already made the
                    // receiver card visible, so the scroll can reach the newly shown card.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }
                invoiceNormalReceiveCardView.setVisibility(invoiceNormalReceiverChk.isChecked() ? View.VISIBLE : View.GONE);
                break;
            case R.id.invoice_normal_receiver_tax_area_ed:
                createAddressDialog(DIALOG_TYPE_NORMAL_INVOICE);
                break;
            case R.id.invoice_receiver_tax_chk: // 增值税发票
                if (addInvoiceReceiverTaxChk.isChecked()) {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }
                addReceiverCardView.setVisibility(addInvoiceReceiverTaxChk.isChecked() ? View.VISIBLE : View.GONE);
                break;
            case R.id.invoice_add_receiver_tax_area_ed:
                createAddressDialog(DIALOG_TYPE_ADD_INVOICE);
                break;
            case R.id.normal_invoice_company_rb : // 普通发票公司抬头
                // The title radios are checked and unchecked by hand here, not through a shared
                // group. In mode 1 the separately stored company title is restored into the title
                // box.
                mInvioceBean.setInvoiceTitleType("1");
                mNormalHolderView.mNormalInvoicePersonalRb.setChecked(false);
                mNormalHolderView.mNormalInvoiceCompanyRb.setChecked(true);
                if (invoiceShowType == 1) {
                    mNormalHolderView.mNormalInvoiceTitleEd.setText(TextUtils.isEmpty(mInvioceBean.getCompanyInvoiceTitle()) ? "" : mInvioceBean.getCompanyInvoiceTitle());
                }
                // 点击公司抬头显示税号文本
                showCommonTaxNoView();
                changeComInvoiceLayout();

                break;
            case R.id.normal_invoice_personal_rb:
                // 普通发票个人抬头
                mInvioceBean.setInvoiceTitleType("0");
                mNormalHolderView.mNormalInvoicePersonalRb.setChecked(true);
                mNormalHolderView.mNormalInvoiceCompanyRb.setChecked(false);
                if (invoiceShowType == 1) {
                    mNormalHolderView.mNormalInvoiceTitleEd.setText(TextUtils.isEmpty(mInvioceBean.getPersonalInvoiceTitle()) ? "" : mInvioceBean.getPersonalInvoiceTitle());
                }
                showCommonTaxNoView();
                changeComInvoiceLayout();

                break;
            case R.id.invoice_added_invoice_notice_tv: {
                jumpToInvoiceKnowledge();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Both the transaction and the fragment are rebuilt on every area tap.
     */
    private FragmentTransaction transaction;//点击地址区域
    private AddressDialogFragment dialogFragment;//点击地址区域
    /**
     * Records which pane opened the area picker, because one listener serves both panes and routes
     * the result by this value.
     */
    private int currentDialogType;//控制普通与增值选取地址相Fragment对应的i类型
    private final int DIALOG_TYPE_NORMAL_INVOICE = 1;//普通发票
    private final int DIALOG_TYPE_ADD_INVOICE = 2;//增值税发票

    /**
     * @description 显示地址选择弹窗
     */
    private void createAddressDialog(int type) {
        // Type 0 is ignored. The fragment is added with commitAllowingStateLoss, which schedules
        // it without throwing if state was already saved, and the listener is attached right after
        // the commit is scheduled.
        if (type == 0) {
            return;
        }
        currentDialogType = type;
        transaction = getSupportFragmentManager().beginTransaction();
        dialogFragment = new AddressDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showTownTab", true);
        bundle.putBoolean("needUpdateCookie", false);
        bundle.putInt("titleResId", R.string.area_dialog_invoice_title);
        bundle.putInt("animResId", R.style.ZsApp_BottomDialog_Animation);
        dialogFragment.setArguments(bundle);
        if (type == DIALOG_TYPE_NORMAL_INVOICE) {
            transaction.add(dialogFragment, "normal");
        } else if (type == DIALOG_TYPE_ADD_INVOICE) {
            transaction.add(dialogFragment, "add");
        }
        transaction.commitAllowingStateLoss();
        dialogFragment.setSelectAddressListener(addListener);
    }

    /**
     * @description 选取地址回调
     */
    private AddressDialogFragment.SelectAddressListener addListener = new AddressDialogFragment.SelectAddressListener() {
        @Override
        public void selectOver(AddressListItemDto provinceData, AddressListItemDto cityData, AddressListItemDto discData, AddressListItemDto townData) {
            // Builds the display text from the four names separated by spaces. The district and
            // town codes are then shortened before they are stored.
            StringBuilder builder = new StringBuilder();
            builder.append(provinceData.getName()).append(" ")
                    .append(cityData.getName()).append(" ")
                    .append(discData.getName()).append(" ")
                    .append(townData.getName());
            String discCode = !TextUtils.isEmpty(discData.getCode()) ? discData.getCode() : "";
            // A 5-character district code keeps only its last two characters, so "12345" becomes
            // "45". A null or empty code becomes "", and other lengths are kept whole.
            discCode = discCode.length() == 5 ? discCode.substring(3) : discCode;
            String townCode = !TextUtils.isEmpty(townData.getCode()) ? townData.getCode() : "";
            // A 7-character town code keeps the characters from index 5 on, so "1234567" becomes
            // "67". Other lengths are kept whole.
            townCode = townCode.length() == 7 ? townCode.substring(5) : townCode;
            // The plain pane writes the NormalRec* fields and the added-tax pane writes the
            // AddRec* fields; setInvoiceAreaData reads these same fields back on the next open.
            if (currentDialogType == DIALOG_TYPE_NORMAL_INVOICE) {
                if (null != mInvioceBean) {
                    mInvioceBean.setNormalRecProvName(provinceData.getName());
                    mInvioceBean.setNormalRecProvCode(provinceData.getCode());
                    mInvioceBean.setNormalRecCityName(cityData.getName());
                    mInvioceBean.setNormalRecCityCode(cityData.getCode());
                    mInvioceBean.setNormalRecDistName(discData.getName());
                    mInvioceBean.setNormalRecDistCode(discCode);
                    mInvioceBean.setNormalRecTownName(townData.getName());
                    mInvioceBean.setNormalRecTownCode(townCode);
                }
                mNormalHolderView.mReceiverAreaTv.setText(builder);
            } else if (currentDialogType == DIALOG_TYPE_ADD_INVOICE) {
                mAddedHolderView.mInvoiceAddedReceiverAreaTv.setText(builder);
                // 赋值
                if (null != mInvioceBean) {
                    mInvioceBean.setAddRecProvName(provinceData.getName());
                    mInvioceBean.setAddRecProvCode(provinceData.getCode());
                    mInvioceBean.setAddRecCityName(cityData.getName());
                    mInvioceBean.setAddRecCityCode(cityData.getCode());
                    mInvioceBean.setAddRecDistName(discData.getName());
                    mInvioceBean.setAddRecDistCode(discCode);
                    mInvioceBean.setAddRecTownName(townData.getName());
                    mInvioceBean.setAddRecTownCode(townCode);
                }
            }
        }
    };

    /**
     * With the config flag set and send type "1" or "2", shows the tax row and the four
     * registered-info rows and refreshes the tax hint. Otherwise only the four registered rows are
     * hidden, and the tax row keeps whatever showCommonTaxNoView decided.
     */
    private void changeComInvoiceLayout() {
        String invoiceSendType = mInvioceBean.getInvoiceSendType();
        String invoiceType = mInvioceBean.getInvoiceTitleType();
        //可以显示的情况：1,控制版本为true；2,邮寄，电子。
        if (isConfigInvoice && (SHIP_TYPE_NO_NEEDED.equals(invoiceSendType) || SHIP_TYPE_ELECTRANIC.equals(invoiceSendType))) {
            mNormalHolderView.mNormalCompanyTaxnoLy.setVisibility(View.VISIBLE);
            mNormalHolderView.mNormalInvoiceAddrLayout.setVisibility(View.VISIBLE);
            mNormalHolderView.mNormalInvoicePhoneLayout.setVisibility(View.VISIBLE);
            mNormalHolderView.mNormalInvoiceBankLayout.setVisibility(View.VISIBLE);
            mNormalHolderView.mNormalInvoiceAccountLayout.setVisibility(View.VISIBLE);
            if ("1".equals(invoiceType)) {
                mNormalHolderView.mNormalInvoiceTaxnoEd.setCustomHint(getString(R.string.normal_invoice_tax_no_must));
            } else {
                mNormalHolderView.mNormalInvoiceTaxnoEd.setCustomHint(getString(R.string.normal_invoice_tax_no_not_must));
            }
        } else {
            mNormalHolderView.mNormalInvoiceAddrLayout.setVisibility(View.GONE);
            mNormalHolderView.mNormalInvoicePhoneLayout.setVisibility(View.GONE);
            mNormalHolderView.mNormalInvoiceBankLayout.setVisibility(View.GONE);
            mNormalHolderView.mNormalInvoiceAccountLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 验证普通发票数据
     */
    @Override
    public boolean confirmInvoiceContent() {
        // 普通发票,电子发票，填写的是发票抬头
        String invoiceTitle = mNormalHolderView.mNormalInvoiceTitleEd.getText().toString().trim();//发票抬头
        // Title type "1" means a company title, and a company title must have a tax number.
        String invoiceType = mInvioceBean.getInvoiceTitleType();
        boolean isPublic = false;
        if (!TextUtils.isEmpty(invoiceType) && "1".equals(invoiceType)) {
            // 对公抬头
            isPublic = true;
        }
        // 纳税人号码
        String taxnumber = mNormalHolderView.mNormalInvoiceTaxnoEd.getText().toString().trim();
        // In mode 1 the title is stored in the company or personal slot for the current title
        // type; otherwise it goes into the single title field. The tax number is stored before any
        // check, so the bean keeps the user's input even when validation fails.
        if (invoiceShowType == 1) {
            if ("1".equals(mInvioceBean.getInvoiceTitleType())) {
                mInvioceBean.setCompanyInvoiceTitle(TextUtils.isEmpty(invoiceTitle) ? "" : invoiceTitle);
            } else {
                mInvioceBean.setPersonalInvoiceTitle(TextUtils.isEmpty(invoiceTitle) ? "" : invoiceTitle);
            }
        } else {
            mInvioceBean.setInvoiceTitle(TextUtils.isEmpty(invoiceTitle) ? "" : invoiceTitle);
        }
        // 纳税人识别号
        mInvioceBean.setNormalTaxNo(taxnumber);
        // Rules checked in order, each failure showing a toast: the title is required and must be
        // at least 2 characters, and a company title needs a tax number of 15 to 20 characters.
        // For example, 18 characters passes and 14 fails.
        if (TextUtils.isEmpty(invoiceTitle)) {
            toastErrorInfo(R.string.order_txtname_hint);
            return false;
        }
        if (invoiceTitle.length() < 2) {
            toastErrorInfo(R.string.tax_invoice_title);
            return false;
        }
        if (isPublic && TextUtils.isEmpty(taxnumber)) {
            toastErrorInfo(R.string.invoice_taxno_hint);
            return false;
        }
        if (isPublic && !TextUtils.isEmpty(taxnumber)) {
            int taxLength = taxnumber.length();
            boolean isError = taxLength < 15 || taxLength > 20;
            if (isError) {
                toastErrorInfo(R.string.invoice_taxlength_hint);
                return false;
            }
        }
        return true;
    }

    @Override
    public void toastErrorInfo(int errorInfo) {
        ToastUtils.show(this, errorInfo);
    }

    /**
     * Returns true at once when isOpen is false. Otherwise it copies the receiver fields of the
     * active pane into the bean and then validates them, stopping at the first failure.
     */
    private boolean checkReceiver(boolean isOpen) {
        if (!isOpen) {
            return true;
        }
        String invoiceNormalName;
        String invoiceNormalTel;
        String invoiceNormalAddress;
        String invoiceAdddress;
        boolean isValided = true;
        // This plain-invoice branch covers both mail and electronic send types, so their receiver
        // fields are stored even though only mail requires them below.
        if ("0".equals(mInvioceBean.getInvoiceType()) && (SHIP_TYPE_NO_NEEDED.equals(mInvioceBean.getInvoiceSendType()) || SHIP_TYPE_ELECTRANIC.equals(mInvioceBean.getInvoiceSendType()))) {
            invoiceNormalName = mNormalHolderView.mReceiverNameEd.getText().toString().trim();
            invoiceNormalTel = mNormalHolderView.mReceiverNameTelEd.getText().toString().trim();
            invoiceNormalAddress = mNormalHolderView.mReceiverAddressEd.getText().toString().trim();
            invoiceAdddress = mNormalHolderView.mReceiverAreaTv.getText().toString().trim();
            // 设置普通发票收件人信息
            mInvioceBean.setNormalReceiveName(invoiceNormalName);
            mInvioceBean.setNormalReceiveMobile(invoiceNormalTel);
            mInvioceBean.setNormalReceiveAddr(invoiceNormalAddress);
            // The registered phone must be empty or at least 7 characters. The summed
            // containChineseLength counts of phone and address must not exceed 100. A personal
            // title with a tax number shorter than 15 also fails. Only when all of these pass are
            // the four registered fields copied into the bean.
            if (isConfigInvoice) {
                // 可以打开更多
                if (TextUtils.isEmpty(mNormalHolderView.mNormalInvoicePhoneEdt.getText().toString()) || mNormalHolderView.mNormalInvoicePhoneEdt.getText().length() >= 7) {
                    int containNum = StringUtils.containChineseLength(mNormalHolderView.mNormalInvoicePhoneEdt.getText().toString()) + StringUtils.containChineseLength(mNormalHolderView.mNormalInvoiceAddrEdt.getText().toString());
                    if (containNum > 100) {
                        toastErrorInfo(R.string.invoice_normal_input_hint);
                        isValided = false;
                    } else {
                        if (!TextUtils.isEmpty(mNormalHolderView.mNormalInvoiceTaxnoEd.getText()) && !TextUtils.isEmpty(mNormalHolderView.mNormalInvoiceTaxnoEd.getText().toString()) && "0".equals(mInvioceBean.getInvoiceTitleType()) && mNormalHolderView.mNormalInvoiceTaxnoEd.getText().toString().length() < 15) {
                            toastErrorInfo(R.string.invoice_taxlength_hint);
                            isValided = false;
                        } else {
                            // 可以打开更多，在这里添值
                            mInvioceBean.setNormalRegAddr(mNormalHolderView.mNormalInvoiceAddrEdt.getText().toString());
                            mInvioceBean.setNormalRegTel(mNormalHolderView.mNormalInvoicePhoneEdt.getText().toString());
                            mInvioceBean.setNormalRegBank(mNormalHolderView.mNormalInvoiceBankEdt.getText().toString());
                            mInvioceBean.setNormalRegAccount(mNormalHolderView.mNormalInvoiceAccountEdt.getText().toString());
                        }
                    }
                } else {
                    // 判断联系方式
                    toastErrorInfo(R.string.invoice_normal_phone_hint);
                    isValided = false;
                }
            }
        } else if (!TextUtils.isEmpty(mInvioceBean.getInvoiceType()) && SHIP_TYPE_TAX_ADD.equals(mInvioceBean.getInvoiceType())) {
            // The added-tax pane's receiver values go into the bean's ReceiveName, ReceiveTel and
            // ReceiveAddr fields, separate from the plain-invoice receiver fields.
            invoiceNormalName = mAddedHolderView.mInvoiceAddedReceiverNameEd.getText().toString().trim();
            invoiceNormalTel = mAddedHolderView.mInvoiceAddedReceiverTaxTelEd.getText().toString().trim();
            invoiceNormalAddress = mAddedHolderView.mInvoiceAddedTaxAddressEd.getText().toString().trim();
            invoiceAdddress = mAddedHolderView.mInvoiceAddedReceiverAreaTv.getText().toString().trim();
            mInvioceBean.setReceiveName(invoiceNormalName);
            mInvioceBean.setReceiveTel(invoiceNormalTel);
            mInvioceBean.setReceiveAddr(invoiceNormalAddress);
        } else {
            invoiceNormalName = null;
            invoiceNormalTel = null;
            invoiceNormalAddress = null;
            invoiceAdddress = null;
        }
        // Receiver fields are required only for a mailed plain invoice or an added-tax invoice,
        // and only if the earlier checks passed. The order is name, phone present, phone valid by
        // StringUtils.checkingPhone, area chosen, then street address.
        if ((("0".equals(mInvioceBean.getInvoiceType()) && SHIP_TYPE_NO_NEEDED.equals(mInvioceBean.getInvoiceSendType())) || SHIP_TYPE_TAX_ADD.equals(mInvioceBean.getInvoiceType())) && isValided) {
            if (TextUtils.isEmpty(invoiceNormalName)) {
                toastErrorInfo(R.string.invoice_inputname_hint);
                isValided = false;
            } else {
                boolean phone = StringUtils.checkingPhone(invoiceNormalTel);
                if (TextUtils.isEmpty(invoiceNormalTel)) {
                    toastErrorInfo(R.string.invoice_inputtel_hint);
                    isValided = false;
                } else {
                    if (!phone) {
                        toastErrorInfo(R.string.invoice_inputerror_hint);
                        isValided = false;
                    } else {
                        if (TextUtils.isEmpty(invoiceAdddress)) {
                            toastErrorInfo(R.string.invoice_inputrarea_hint);
                            isValided = false;
                        } else {
                            if (TextUtils.isEmpty(invoiceNormalAddress)) {
                                toastErrorInfo(R.string.invoice_inputadd_hint);
                                isValided = false;
                            }
                        }
                    }
                }
            }
        }
        return isValided;

    }


    /**
     * Does nothing; tab switching is driven from onClickEvent instead.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }


    public void jumpToInvoiceKnowledge() {
        Intent intent = new Intent(this, InvoiceKnowledgeActivity.class);
        // Opens the invoice information page with the "pageFrom" extra set to 1.
        intent.putExtra("pageFrom", 1);
        startActivity(intent);
    }

    /**
     * Sets invoice type "5" and shows only its pane. The confirm button ends up following
     * mInvoiceAddedTaxCb, because the unconditional enable is overwritten right after.
     */
    private void showNoNeedInvoiceInfo() {
        // 暂不开票
        mInvioceBean.setInvoiceType("5");
        mInvoiceNoneedRb.setChecked(true);
        mInvoiceNoNeedLy.setVisibility(View.VISIBLE);
        mInvoiceNormalLy.setVisibility(View.GONE);
        mInvoiceTaxAddLy.setVisibility(View.GONE);
        mInvoiceNoAddedLy.setVisibility(View.GONE);
        mInvoiceNormalConfirmBtn.setEnabled(true);
        if (mInvoiceAddedTaxCb.isChecked()) {
            mInvoiceNormalConfirmBtn.setEnabled(true);
        } else {
            mInvoiceNormalConfirmBtn.setEnabled(false);
        }

        selectTabRadioBtn(mInvoiceNormalRb, false);
        selectTabRadioBtn(mInvoiceTaxAddRb, false);
        selectTabRadioBtn(mInvoiceNoneedRb, true);
        selectTabRadioBtn(mElectronicInvoiceRb, false);
    }

    /**
     * Mode 2 shows the tip text and the alternate content title; mode 1 uses the default content
     * text. The three other tabs are hidden. showElectronicView runs before setInvoiceToView so
     * the send type is "2" when the fields are filled.
     */
    private void showElectronicInvoice() {
        if (invoiceShowType == 2) {//电子发票推荐
            mNormalHolderView.snCardTipTv.setVisibility(View.VISIBLE);
            mNormalHolderView.invoiceContentTv.setText(R.string.ele_invoice_title);
        } else {
            mNormalHolderView.snCardTipTv.setVisibility(View.GONE);
            mNormalHolderView.invoiceContentTv.setText(getString(R.string.invoice_default_content));
        }
        mInvoiceNormalRb.setVisibility(View.GONE);
        mInvoiceTaxAddRb.setVisibility(View.GONE);
        mInvoiceNoneedRb.setVisibility(View.GONE);

        mNormalHolderView.mNormalInvoiceContentLy.setVisibility(View.GONE);//隐藏发票内容选择布局

        showElectronicView();//显示电子发票

        setInvoiceToView();
    }

    /**
     * 显示普通发票内容
     */
    @Override
    public void showNormalInvoiceInfo() {
        // Shows the plain pane and sets type "0". It then lets matchSendTypeView fix the send type
        // before setInvoiceToView, which reads that send type, fills the fields.
        showInvoiceTabView(1);
        mInvioceBean.setInvoiceType(SAVE_INVOICE_TYPE_FLAG);
        isSetBillCompany = invoicePresenter.getBillingCompany();

        String insOneNormal = mInvioceBean.getInvoiceSendType();
        if (!SHIP_TYPE_ELECTRANIC.equals(insOneNormal)) {
            mNormalHolderView.mNormalInvoiceContentLy.setVisibility(View.VISIBLE);//显示发票内容选择布局
        } else {
            mNormalHolderView.mNormalInvoiceContentLy.setVisibility(View.GONE);//隐藏发票内容选择布局
        }

        matchSendTypeView(insOneNormal);  //设置选中的view
        setInvoiceToView();
    }

    /**
     * 赋值发票信息
     */
    private void setInvoiceToView() {
        // 抬头类型（个人或公司）
        String invoiceTitleType = mInvioceBean.getInvoiceTitleType();
        // Title type "0" or "1" checks the matching radio and restores the matching title. Any
        // other value, including null, is rewritten as "0" and treated as personal. In mode 1 the
        // title comes from the per-type slot, otherwise from the single title field.
        if (!TextUtils.isEmpty(invoiceTitleType) && "0".equals(invoiceTitleType)) {
            mNormalHolderView.mNormalInvoicePersonalRb.setChecked(true);
            mNormalHolderView.mNormalInvoiceCompanyRb.setChecked(false);
            // 个人抬头
            if (invoiceShowType == 1) {
                mNormalHolderView.mNormalInvoiceTitleEd.setText(mInvioceBean.getPersonalInvoiceTitle());
            } else {
                mNormalHolderView.mNormalInvoiceTitleEd.setText(mInvioceBean.getInvoiceTitle());
            }
        } else if (!TextUtils.isEmpty(invoiceTitleType) && "1".equals(invoiceTitleType)) {
            mNormalHolderView.mNormalInvoicePersonalRb.setChecked(false);
            mNormalHolderView.mNormalInvoiceCompanyRb.setChecked(true);
            // 公司抬头
            if (invoiceShowType == 1) {
                mNormalHolderView.mNormalInvoiceTitleEd.setText(TextUtils.isEmpty(mInvioceBean.getCompanyInvoiceTitle()) ? "" : mInvioceBean.getCompanyInvoiceTitle());
            } else {
                mNormalHolderView.mNormalInvoiceTitleEd.setText(mInvioceBean.getInvoiceTitle());
            }
        } else {
            mInvioceBean.setInvoiceTitleType(SAVE_INVOICE_TYPE_FLAG);
            mNormalHolderView.mNormalInvoicePersonalRb.setChecked(true);
            mNormalHolderView.mNormalInvoiceCompanyRb.setChecked(false);
            // 默认个人抬头
            if (invoiceShowType == 1) {
                mNormalHolderView.mNormalInvoiceTitleEd.setText(mInvioceBean.getPersonalInvoiceTitle());
            } else {
                mNormalHolderView.mNormalInvoiceTitleEd.setText(mInvioceBean.getInvoiceTitle());
            }
        }

        // 根据抬头类型显示税号文本
        showCommonTaxNoView();

        String taxnoStr = mInvioceBean.getNormalTaxNo();
        if (!TextUtils.isEmpty(taxnoStr)) {
            // A stored tax number is passed through StringUtils.toDBC before it is shown; an empty
            // one leaves the current text unchanged.
            mNormalHolderView.mNormalInvoiceTaxnoEd.setText(StringUtils.toDBC(taxnoStr));
        }

        String userName = mInvioceBean.getNormalReceiveName();
        // A missing value or the literal text "NULL" in any letter case clears the field, so stale
        // text from an earlier bean does not remain.
        if (!TextUtils.isEmpty(userName) && !"NULL".equalsIgnoreCase(userName)) {
            mNormalHolderView.mReceiverNameEd.setText(userName);
        } else {
            mNormalHolderView.mReceiverNameEd.setText("");
        }

        String mobile = mInvioceBean.getNormalReceiveMobile();
        if (!TextUtils.isEmpty(mobile) && !"NULL".equalsIgnoreCase(mobile)) {
            mNormalHolderView.mReceiverNameTelEd.setText(mobile);
        } else {
            mNormalHolderView.mReceiverNameTelEd.setText("");
        }

        String invoiceAddressStr = mInvioceBean.getNormalReceiveAddr();
        if (!TextUtils.isEmpty(invoiceAddressStr) && !"NULL".equalsIgnoreCase(invoiceAddressStr)) {
            mNormalHolderView.mReceiverAddressEd.setText(invoiceAddressStr);
        } else {
            mNormalHolderView.mReceiverAddressEd.setText("");
        }
        changeComInvoiceLayout();

        // The optional registered fields are filled only under the same condition that makes
        // changeComInvoiceLayout show them.
        if (isConfigInvoice && (SHIP_TYPE_NO_NEEDED.equals(mInvioceBean.getInvoiceSendType()) || SHIP_TYPE_ELECTRANIC.equals(mInvioceBean.getInvoiceSendType()))) {
            // 非必填字段，有在添加
            if (!TextUtils.isEmpty(mInvioceBean.getNormalRegAddr()) && !"null".equalsIgnoreCase(mInvioceBean.getNormalRegAddr())) {
                mNormalHolderView.mNormalInvoiceAddrEdt.setText(mInvioceBean.getNormalRegAddr());
            } else {
                mNormalHolderView.mNormalInvoiceAddrEdt.setText("");
            }
            if (!TextUtils.isEmpty(mInvioceBean.getNormalRegTel()) && !"null".equalsIgnoreCase(mInvioceBean.getNormalRegTel())) {
                mNormalHolderView.mNormalInvoicePhoneEdt.setText(mInvioceBean.getNormalRegTel());
            } else {
                mNormalHolderView.mNormalInvoicePhoneEdt.setText("");
            }
            if (!TextUtils.isEmpty(mInvioceBean.getNormalRegBank()) && !"null".equalsIgnoreCase(mInvioceBean.getNormalRegBank())) {
                mNormalHolderView.mNormalInvoiceBankEdt.setText(mInvioceBean.getNormalRegBank());
            } else {
                mNormalHolderView.mNormalInvoiceBankEdt.setText("");
            }
            if (!TextUtils.isEmpty(mInvioceBean.getNormalRegAccount()) && !"null".equalsIgnoreCase(mInvioceBean.getNormalRegAccount())) {
                mNormalHolderView.mNormalInvoiceAccountEdt.setText(mInvioceBean.getNormalRegAccount());
            } else {
                mNormalHolderView.mNormalInvoiceAccountEdt.setText("");
            }
            if (!TextUtils.isEmpty(mInvioceBean.getNormalTaxNo()) && !"null".equalsIgnoreCase(mInvioceBean.getNormalTaxNo())) {
                mNormalHolderView.mNormalInvoiceTaxnoEd.setText(StringUtils.toDBC(mInvioceBean.getNormalTaxNo()));
            } else {
                mNormalHolderView.mNormalInvoiceTaxnoEd.setText("");
            }
        }

    }


    private void matchSendTypeView(String insOneNormal) {
        // A stored send type wins only if its tab is visible. When the mail tab is hidden, the
        // electronic view is used whatever isSetBillCompany holds; otherwise it falls back to
        // mail. For example, a null send type with the mail tab visible ends on mail.
        if (!TextUtils.isEmpty(insOneNormal) && SHIP_TYPE_NO_NEEDED.equals(insOneNormal) && mInvoiceNormalRb.getVisibility() == View.VISIBLE) { //邮寄发票
            showSeparateView();
        } else if (!TextUtils.isEmpty(insOneNormal) && SHIP_TYPE_ELECTRANIC.equals(insOneNormal) && mElectronicInvoiceRb.getVisibility() == View.VISIBLE) {//电子发票
            showElectronicView();
        } else if (isSetBillCompany && mInvoiceNormalRb.getVisibility() == View.GONE) {
            showElectronicView();
        } else if (!isSetBillCompany && mInvoiceNormalRb.getVisibility() == View.GONE) {
            showElectronicView();
        } else {
            showSeparateView();
        }
    }

    /**
     * 邮寄发票
     */
    private void showSeparateView() {
        // Sets send type "1" and checks the mail tab. The third-party company row shows only when
        // a contract subject name exists and the presenter allows a billing company.
        mInvioceBean.setInvoiceSendType(SHIP_TYPE_NO_NEEDED);

        mInvoiceNormalRb.setChecked(true);
        mElectronicInvoiceRb.setChecked(false);

        // 是否开三方
        String insOneNormal = mInvioceBean.getContractSubjectName();

        if (!TextUtils.isEmpty(insOneNormal) && invoicePresenter.getBillingCompany()) {
            mNormalHolderView.mNormalCompanyTitleLy.setVisibility(View.VISIBLE);
            mNormalHolderView.mNormalInvoiceCompanyNameTv.setText(insOneNormal);
        } else {
            //默认不开三方.
            mNormalHolderView.mNormalCompanyTitleLy.setVisibility(View.GONE);
        }

        //默认开普票
        mNormalHolderView.mInvoiceRecTaxInfoLy.setVisibility(View.VISIBLE);
        mNormalHolderView.mNormalInvoiceContentLy.setVisibility(View.VISIBLE);
        //控制订单发票备注的展示
        if (INVOICE_TYPE_AUTO.equals(poConfigFlag)) {
            if (isNormalAutoInvoiceRemarkOpen) {//不显示备注
                mNormalHolderView.mNormalRemarkLayout.setVisibility(View.GONE);
            } else {//显示备注及上一次的备注
                mNormalHolderView.mNormalRemarkLayout.setVisibility(View.VISIBLE);
                mNormalHolderView.mNormalRemarkEdt.setText(TextUtils.isEmpty(mNormalRemark) ? "" : mNormalRemark);
                mNormalHolderView.mNormalRemarkEdt.setSelection(mNormalHolderView.mNormalRemarkEdt.getText().toString().trim().length());
            }
        } else {//不显示备注
            mNormalHolderView.mNormalRemarkLayout.setVisibility(View.GONE);
        }

        // Confirm follows mInvoiceAddedTaxCb here, as it does in showElectronicView.
        if (!mInvoiceAddedTaxCb.isChecked()) {
            mInvoiceNormalConfirmBtn.setEnabled(false);
        } else {
            mInvoiceNormalConfirmBtn.setEnabled(true);
        }

        selectTabRadioBtn(mInvoiceNormalRb, true);
        selectTabRadioBtn(mInvoiceTaxAddRb, false);
        selectTabRadioBtn(mInvoiceNoneedRb, false);
        selectTabRadioBtn(mElectronicInvoiceRb, false);
    }

    /**
     * 电子普票
     */
    private void showElectronicView() {
        // Sets send type "2" and hides the receiver info and content selector, which the
        // electronic invoice does not use. Otherwise it mirrors showSeparateView, using the
        // electronic remark flag and draft.
        mInvioceBean.setInvoiceSendType(SHIP_TYPE_ELECTRANIC);

        mInvoiceNormalRb.setChecked(false);
        mElectronicInvoiceRb.setChecked(true);

        mNormalHolderView.mInvoiceRecTaxInfoLy.setVisibility(View.GONE);
        mNormalHolderView.mNormalInvoiceContentLy.setVisibility(View.GONE);

        //控制订单发票备注的展示
        if (INVOICE_TYPE_AUTO.equals(poConfigFlag)) {//展示订单发票备注
            if (isElecAutoInvoiceRemarkOpen) {//不显示备注
                mNormalHolderView.mNormalRemarkLayout.setVisibility(View.GONE);
            } else {//显示备注
                mNormalHolderView.mNormalRemarkLayout.setVisibility(View.VISIBLE);
                mNormalHolderView.mNormalRemarkEdt.setText(TextUtils.isEmpty(mElectricRemark) ? "" : mElectricRemark);
                mNormalHolderView.mNormalRemarkEdt.setSelection(mNormalHolderView.mNormalRemarkEdt.getText().toString().trim().length());
            }
        } else {
            mNormalHolderView.mNormalRemarkLayout.setVisibility(View.GONE);
        }

        if (!mInvoiceAddedTaxCb.isChecked()) {
            mInvoiceNormalConfirmBtn.setEnabled(false);
        } else {
            mInvoiceNormalConfirmBtn.setEnabled(true);
        }
        selectTabRadioBtn(mInvoiceNormalRb, false);
        selectTabRadioBtn(mInvoiceTaxAddRb, false);
        selectTabRadioBtn(mInvoiceNoneedRb, false);
        selectTabRadioBtn(mElectronicInvoiceRb, true);
    }

    /**
     * Send type 1 shows the mail tab, and send type 2 shows the electronic tab only when
     * isSupportElec is true. Other values change nothing.
     */
    private void showSendRbEnableStatus(int sendType) {
        switch (sendType) {
            case 1: // 邮寄
                mInvoiceNormalRb.setVisibility(View.VISIBLE);
                break;
            case 2: // 电子
                mElectronicInvoiceRb.setVisibility(isSupportElec ? View.VISIBLE : View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Sets type "1". A certified user gets the added-tax pane filled from the bean with confirm
     * enabled; an uncertified user gets the no-certificate pane, where showNoAddTaxInfo disables
     * confirm.
     */
    @Override
    public void showTaxInvoiceInfo() {
        mInvoiceTaxAddRb.setChecked(true);
        mInvioceBean.setInvoiceType(SHIP_TYPE_TAX_ADD);
        if (mInvioceBean.isHasCertifiedAddTax()) {
            showInvoiceTabView(2);
            // 获取数据
            showAddedVatData();
            //启用确定按钮
            mInvoiceNormalConfirmBtn.setEnabled(true);
        } else {
            showInvoiceTabView(3);
        }
        //控制订单发票备注的展示
        if (INVOICE_TYPE_AUTO.equals(poConfigFlag)) {//展示订单发票备注
            if (isAddAutoInvoiceRemarkOpen) {//不显示备注
                mAddedHolderView.mAddRemarkLayout.setVisibility(View.GONE);
            } else {//显示备注及上次备注
                mAddedHolderView.mAddRemarkLayout.setVisibility(View.VISIBLE);
            }
        } else {//不显示备注
            mAddedHolderView.mAddRemarkLayout.setVisibility(View.GONE);
        }
        // The added-tax remark draft is restored even when the remark layout stays hidden, and the
        // cursor is put at its end.
        mAddedHolderView.mAddRemarkEdt.setText(TextUtils.isEmpty(mAddRemark) ? "" : mAddRemark);
        mAddedHolderView.mAddRemarkEdt.setSelection(mAddedHolderView.mAddRemarkEdt.getText().toString().trim().length());

        selectTabRadioBtn(mInvoiceNormalRb, false);
        selectTabRadioBtn(mInvoiceTaxAddRb, true);
        selectTabRadioBtn(mInvoiceNoneedRb, false);
        selectTabRadioBtn(mElectronicInvoiceRb, false);
    }


    /**
     * 显示增值税发票信息
     */
    @Override
    public void showAddedVatData() {
        // 显示三方信息, 没有三方时隐藏
        String insOneNormal = mInvioceBean.getContractSubjectName();

        // The third-party company row shows only when the presenter allows a billing company and a
        // contract subject name exists. The other fields copy bean values, with empty values shown
        // as "".
        if (invoicePresenter.getBillingCompany() && !TextUtils.isEmpty(insOneNormal)) {// 三方信息可以打开, 判断内容是否存在
            mAddedHolderView.mInvoiceSelectCompanyLy.setVisibility(View.VISIBLE);
            mAddedHolderView.mInvoiceSelectCompanyTv.setText(TextUtils.isEmpty(insOneNormal) ? "" : insOneNormal);
        } else {
            mAddedHolderView.mInvoiceSelectCompanyLy.setVisibility(View.GONE);
        }

        String companyStr = mInvioceBean.getCompanyName();
        mAddedHolderView.mInvoiceOrderCompanyNameTv.setText(TextUtils.isEmpty(companyStr) ? "" : companyStr);

        String taxNoStr = mInvioceBean.getTaxNo();
        mAddedHolderView.mInvoiceAddTaxNumberTv.setText(TextUtils.isEmpty(taxNoStr) ? "" : taxNoStr);

        String regAddressStr = mInvioceBean.getRegAdd();
        mAddedHolderView.mInvoiceAddRegisterAddressTv.setText(TextUtils.isEmpty(regAddressStr) ? "" : regAddressStr);

        String regTelStr = mInvioceBean.getRegTel();
        mAddedHolderView.mInvoiceAddRegisterTelTv.setText(TextUtils.isEmpty(regTelStr) ? "" : regTelStr);

        String regBankStr = mInvioceBean.getRegBank();
        mAddedHolderView.mInvoiceAddBankTv.setText(TextUtils.isEmpty(regBankStr) ? "" : regBankStr);

        String regCountStr = mInvioceBean.getRegAccount();
        mAddedHolderView.mInvoiceAddBankAccountTv.setText(TextUtils.isEmpty(regCountStr) ? "" : regCountStr);

        String receiverName = mInvioceBean.getReceiveName();
        mAddedHolderView.mInvoiceAddedReceiverNameEd.setText(TextUtils.isEmpty(receiverName) ? "" : receiverName);

        String receiverTel = mInvioceBean.getReceiveTel();
        mAddedHolderView.mInvoiceAddedReceiverTaxTelEd.setText(TextUtils.isEmpty(receiverTel) ? "" : receiverTel);

        String receiverAddress = mInvioceBean.getReceiveAddr();
        mAddedHolderView.mInvoiceAddedTaxAddressEd.setText(TextUtils.isEmpty(receiverAddress) ? "" : receiverAddress);

    }

    @Override
    public void showNoAddTaxInfo() {
        mInvoiceNormalRb.setChecked(false);
        mInvoiceTaxAddRb.setChecked(true);
        mInvoiceNoneedRb.setChecked(false);
        mInvoiceNormalLy.setVisibility(View.GONE);
        mInvoiceTaxAddLy.setVisibility(View.GONE);
        mInvoiceNoNeedLy.setVisibility(View.GONE);
        mInvoiceNoAddedLy.setVisibility(View.VISIBLE);

        mInvoiceNormalConfirmBtn.setEnabled(false);

        selectTabRadioBtn(mInvoiceNormalRb, false);
        selectTabRadioBtn(mInvoiceTaxAddRb, true);
        selectTabRadioBtn(mInvoiceNoneedRb, false);
        selectTabRadioBtn(mElectronicInvoiceRb, false);
    }

    @Override
    public void showProgress(String title, boolean cancelable) {
        showProgressDialog(title, cancelable);
    }

    @Override
    public void closePorgress() {
        closeProgressDialog();
    }

    //保存成功后返回发票信息
    @Override
    public void saveSuccess() {
        // Returns the whole edited bean under "onlineInvoiceModel"; the presenter reaches this
        // through the view interface.
        Intent intent = new Intent();
        intent.putExtra("onlineInvoiceModel", mInvioceBean);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Returns only the success flag and the saved type codes, not the bean, and finishes the
     * sheet.
     */
    @Override
    public void returnOrderView(boolean isSuccess, String saveInvoiceType, String saveSendType) {
        Intent intent = new Intent();
        intent.putExtra("success", isSuccess);
        intent.putExtra("savedInvoiceType", saveInvoiceType);
        intent.putExtra("savedInvoiceSendType", saveSendType);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public Context getMyContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // Tells the presenter to recycle its messages before the activity is torn down.
        if (null != invoicePresenter) {
            invoicePresenter.recycleMessage();
        }
        super.onDestroy();
    }

    /**
     * A thin subclass of InputFilter.LengthFilter that only passes the maximum length through.
     */
    private static class LengthFilter extends InputFilter.LengthFilter {
        public LengthFilter(int max) {
            super(max);
        }
    }

    @Override
    public void finish() {
        // The transition is applied after super.finish, so every exit path, including cancel and
        // both save results, uses the same slide animation.
        super.finish();
        //页面退出动画
        overridePendingTransition(R.anim.zsapp_slide_in_bottom, R.anim.zsapp_slide_out_bottom);
    }

    /**
     * The tracking event is sent before the fast-click check, so repeated taps are still recorded
     * while only one save goes through.
     */
    private void saveInvoiceInfo() {
        CommonUtils.setComClick(getString(R.string.ssa_cart2_pageid), getString(R.string.ssa_cart2_invoice_modid), getString(R.string.ssa_cart2_invoice_eleid_save));
        if (CommonUtils.isFastClick()) {
            return;
        }
        // 5为暂不开票，1为增值税发票，0为普通发票
        String invoiceType = mInvioceBean.getInvoiceType();
        // isSendType needs type "0" and one of the two send tabs checked, while type "4" qualifies
        // without further checks. Type "1" with mInvoiceAddedTaxCb unchecked matches no branch and
        // shows the type error toast.
        boolean isSendType = SAVE_INVOICE_TYPE_FLAG.equals(invoiceType) && (mInvoiceNormalRb.isChecked() || mElectronicInvoiceRb.isChecked());
        boolean isInvstatus = "4".equals(invoiceType);
        // Type "5" skips all validation and saves the bean as it is.
        if ("5".equals(invoiceType)) {
            // 不开发票
            invoicePresenter.setInvoiceBean(mInvioceBean);
            invoicePresenter.saveInvoiceContent();
        } else if (SHIP_TYPE_TAX_ADD.equals(invoiceType) && mInvoiceAddedTaxCb.isChecked()) {
            // 增值税发票
            if (checkReceiver(true)) {
                //控制订单发票备注的展示
                if (INVOICE_TYPE_AUTO.equals(poConfigFlag)) {
                    // For added-tax, the typed remark is sent only when poConfigFlag is "0" and
                    // the added-tax auto-remark flag is off; otherwise an empty remark is sent.
                    if (isAddAutoInvoiceRemarkOpen) {//不显示备注，不传值
                        mInvioceBean.setInvoiceRemark("");
                    } else {//使用当前输入的备注
                        mInvioceBean.setInvoiceRemark(mAddedHolderView.mAddRemarkEdt.getText().toString().trim());
                    }
                } else {//配置不为0，不传值
                    mInvioceBean.setInvoiceRemark("");
                }
                invoicePresenter.setInvoiceBean(mInvioceBean);
                // Help-buy mode with a subsidiary id saves through the overload that takes that
                // id; otherwise the plain save is used.
                if (isHelpBuyMethod && !TextUtils.isEmpty(sonCompanyNo)) {
                    invoicePresenter.saveInvoiceContent(sonCompanyNo);
                } else {
                    invoicePresenter.saveInvoiceContent();
                }
            }
        } else if (isSendType || isInvstatus) {
            // Validates the title first and then the receiver. Receiver checks run only for send
            // type "1" or "2"; a type-4 invoice with any other send type skips them.
            if (confirmInvoiceContent()) {
                boolean receiptor = false;
                if (SHIP_TYPE_NO_NEEDED.equals(mInvioceBean.getInvoiceSendType()) || SHIP_TYPE_ELECTRANIC.equals(mInvioceBean.getInvoiceSendType())) {
                    receiptor = true;
                }
                if (checkReceiver(receiptor)) {
                    //控制订单发票备注的展示
                    if (INVOICE_TYPE_AUTO.equals(poConfigFlag) && receiptor) {
                        // The remark is cleared when the auto-remark flag matching the current
                        // send type is on; otherwise the shared remark box text is sent.
                        if (isNormalAutoInvoiceRemarkOpen && SHIP_TYPE_NO_NEEDED.equals(mInvioceBean.getInvoiceSendType())) {//不显示备注，不传值
                            mInvioceBean.setInvoiceRemark("");
                        } else if (isElecAutoInvoiceRemarkOpen && SHIP_TYPE_ELECTRANIC.equals(mInvioceBean.getInvoiceSendType())) {//不显示备注，不传值
                            mInvioceBean.setInvoiceRemark("");
                        } else {//使用当前输入的备注
                            mInvioceBean.setInvoiceRemark(mNormalHolderView.mNormalRemarkEdt.getText().toString().trim());
                        }
                    } else {//不传值
                        mInvioceBean.setInvoiceRemark("");
                    }
                    invoicePresenter.setInvoiceBean(mInvioceBean);
                    // Mode 1 saves through saveOnlineInvoice with the bean; the other modes use
                    // the same help-buy choice as the added-tax branch.
                    if (invoiceShowType == 1) {
                        invoicePresenter.saveOnlineInvoice(mInvioceBean);
                    } else {
                        if (isHelpBuyMethod && !TextUtils.isEmpty(sonCompanyNo)) {
                            invoicePresenter.saveInvoiceContent(sonCompanyNo);
                        } else {
                            invoicePresenter.saveInvoiceContent();
                        }
                    }
                }
            }
        } else {
            ToastUtils.show(this, "发票类型异常，请再次确认");
        }
    }
}
