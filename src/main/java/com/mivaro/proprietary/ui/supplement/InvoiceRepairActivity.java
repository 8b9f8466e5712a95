/*
 * Runs an Android screen where the user fills in, or changes, the invoice details for one or more
 * orders, acting as the view for InvoiceRepairPresenter. At start it reads launch extras and
 * stored switches. It then asks the presenter for the order's current invoice record and for the
 * input patterns, and asks for the verification status only outside modify mode. The presenter
 * answers through showInvoice, setInvoiceLimitSpecial and isInvoiceVeritedSuc. Picking an invoice
 * type rebuilds the ordinary, electronic or VAT panel from the shared InvoiceVOBean in invoiceVO.
 * On submit the form is validated, may be checked by the server and confirmed in a dialog, and is
 * then saved or modified through the presenter.
 */
package com.mivaro.proprietary.ui.supplement;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.manager.address.AddressDialogFragment;
import com.mivaro.proprietary.common.manager.address.AddressListItemDto;
import com.mivaro.proprietary.common.model.cart.InvoiceRegExpBean;
import com.mivaro.proprietary.common.model.invoicecenter.MakeInvoiceComfirmBean;
import com.mivaro.proprietary.common.model.invoicecenter.VertifyInvoiceInfoBean;
import com.mivaro.proprietary.common.model.more.InvoiceRepairBean;
import com.mivaro.proprietary.common.model.more.InvoiceVOBean;
import com.mivaro.proprietary.common.model.more.MultInvoiceAddressDTOListBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.view.FixedCursorEditText;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.invoicecenter.ordermake.view.OrderMakeInvoiceActivity;
import com.mivaro.proprietary.ui.order.InvoiceKnowledgeActivity;
import com.mivaro.proprietary.ui.order.invoice.ChineseLengthFilter;
import com.mivaro.proprietary.ui.order.invoice.InvoiceInputFilter;
import com.mivaro.proprietary.ui.order.invoice.LimitSpecialClass;
import com.mivaro.proprietary.ui.supplement.presnter.InvoiceRepairPresenter;
import com.mivaro.proprietary.ui.supplement.view.InvoiceRepairView;

/**
 * Serves as the presenter's view and as the invoice-type group's change listener. Form state lives
 * in the fields below and in invoiceVO. The check methods update invoiceVO in place, so invoiceVO
 * always holds the last validated values that are sent.
 */
public class InvoiceRepairActivity extends BaseAppcompatActivity implements InvoiceRepairView, RadioGroup.OnCheckedChangeListener {
    //发票抬头类型：个人
    private static final String INVOICE_TYPE_PERSON = "0";
    private LinearLayout invoiceNormalReceiveCardView;
    /**
     * Id of the address last returned from InvoiceAddListActivity, stored as text. It stays empty
     * until an address is picked, and it is passed to every verify, save and modify call.
     */
    private String addressId = "";
    private LinearLayout addInvoiceRemarkLlyt;
    private TextView snCardTipTv;
    /**
     * Server flag copied in showInvoice. "0" enables the area picker, prefills receiver inputs
     * from invoiceVO and gives a specific prompt for each missing receiver field. Any other value,
     * null included, flips the receiver layouts and makes every missing-field prompt the same
     * choose message.
     */
    private String multInvoiceAddressFlag;
    private RadioButton mInvoiceNormalRb;
    private RadioButton mElectronicInvoiceRb;
    private RadioButton mInvoiceTaxAddRb;
    private RadioButton mInvoiceNoneedRb;
    private LinearLayout invoiceAddedReceiverTaxLlyt;
    private LinearLayout mInvoiceNormalLy;
    private LinearLayout mInvoiceTaxAddLy;
    private TextView mInvoiceNormalConfirmBtn;
    private EditText mAddRemarkEdt;
    private LinearLayout mAddRemarkLayout;
    private RadioGroup invoiceTypeRadioGroup;
    private LinearLayout normalReceiverLlyt;
    private CheckBox invoiceNormalReceiverChk;
    private EditText mReceiverNameEd;
    private EditText mReceiverNameTelEd;
    private EditText mReceiverAddressEd;
    private ImageView mArrowAreaImg;
    private CheckBox mInvoiceTaxCb;
    private TextView invoiceNoticeTv;
    private RadioGroup invoiceTitleRg;
    private RadioButton mNormalInvoicePersonalRb;
    private RadioButton mNormalInvoiceCompanyRb;
    private EditText mNormalInvoiceTitleEd;
    private LinearLayout mNormalCompanyTaxnoLy;
    private FixedCursorEditText mNormalInvoiceTaxnoEd;
    private LinearLayout mNormalCompanyTitleLy;
    private LinearLayout mNormalInvoiceContentLy;
    private LinearLayout mInvoiceRecTaxInfoLy;
    private AppCompatTextView mReceiverAreaTv;
    private AppCompatTextView mInvoiceAddedReceiverAreaTv;
    private ImageView mInvoiceAddedArrowImg;
    private EditText mNormalRemarkEdt;
    private LinearLayout mNormalRemarkLayout;
    private TextView mInvoiceAddedTaxNoticeTv;
    private EditText mInvoiceAddedReceiverNameEd;
    private EditText mInvoiceAddedReceiverTaxTelEd;
    private EditText mInvoiceAddedTaxAddressEd;
    private FixedCursorEditText mInvoiceOrderCompanyNameTv;
    private FixedCursorEditText mInvoiceAddTaxNumberTv;
    private FixedCursorEditText mInvoiceAddRegisterAddressTv;
    private FixedCursorEditText mInvoiceAddRegisterTelTv;
    private FixedCursorEditText mInvoiceAddBankTv;
    private FixedCursorEditText mInvoiceAddBankAccountTv;
    private CheckBox addInvoiceReceiverTaxChk;
    private TextView mNormalInvoiceCompanyNameTv;
    private LinearLayout addReceiverCardView;
    private LinearLayout mNormalInvoiceAddrLayout;
    private EditText mNormalInvoiceAddrEdt;
    private LinearLayout mNormalInvoicePhoneLayout;
    private EditText mNormalInvoicePhoneEdt;
    private LinearLayout mNormalInvoiceBankLayout;
    private EditText mNormalInvoiceBankEdt;
    private LinearLayout mNormalInvoiceAccountLayout;
    private LinearLayout normalInvoiceRemarkLlyt;
    private EditText mNormalInvoiceAccountEdt;
    private FrameLayout electronicInvoiceTip;
    private TextView addInvoiceRemarkTipTv;
    private TextView normalInvoiceRemarkTipTv;
    private ImageView invoiceCancelIv;
    private TextView invoiceTitleTv;
    private TextView invoiceContentTv;
    private LimitSpecialClass limitSpecialClass;
    private InvoiceVOBean invoiceVO;
    /**
     * Raw "orderId" launch extra. It is passed unchanged to queryInvoice, to the reload button's
     * query and to every verify, save and modify call.
     */
    private String orderIds;
    /**
     * 发票抬头类型 0--个人 1--单位
     */
    private String invoiceTitleType;
    /**
     * 发票type  2--普通发票 4--电子发票  6--增票
     */
    private String invoiceType;
    /**
     * Server flag. When true, the ordinary and electronic panels show tax number, registered
     * address, phone, bank and account. Those fields are filled from invoiceVO, the phone length
     * is checked, and the four registration values are copied back on submit.
     */
    private boolean hasNormalSixFlagInvoice;
    /**
     * Starts from the launch extra, default false, and is overwritten by the presenter through
     * isInvoiceVeritedSuc. While it is false, a VAT submit only shows the authentication dialog
     * and sends nothing.
     */
    private boolean isInvoiceVeritedSuc;
    /**
     * Launch extra. True selects modify mode: the verification query is skipped, the remark rows
     * are hidden, the first type comes from zsInvoiceType, and the final call is modifyInvoice
     * instead of saveInvoiceContent.
     */
    private boolean modifyFlag;
    /**
     * Launch extra, set to empty when absent. invoiceCenter() reports true only for "1", and the
     * raw value is forwarded to the verify and save calls.
     */
    private String invoiceCenter = "";
    /**
     * Server flag. Only "0" allows a typed remark. With "0" the remark row shows unless that
     * type's auto-remark switch is on. Any other value hides the row and stores an empty remark.
     */
    private String poConfigFlag;
    /**
     * The three auto-remark switches are read once from shared preferences, each defaulting to
     * false. When a switch is on, that type's remark row is hidden and its stored remark is
     * cleared to empty on submit, even with poConfigFlag "0".
     */
    private boolean isNormalAutoInvoiceRemarkOpen;
    private boolean isAddAutoInvoiceRemarkOpen;
    private boolean isElecAutoInvoiceRemarkOpen;

    //转售
    private String zsInvoiceType;
    /**
     * Launch extra. The exact value "noDeal" skips server verification and commits directly. Any
     * other value, null included, goes through fillTicketVertify first and is passed to it.
     */
    private String mBatchNo;
    /**
     * Launch extra, read with -1 as the default when absent.
     */
    private int mCombineType;
    /**
     * Last bean given to showInvoice. Its remark flag and display remark can replace the stored
     * remark when a panel is filled.
     */
    private InvoiceRepairBean mInvoiceRepairBean;
    private InvoiceRepairPresenter invoiceRepairPresenter;
    /**
     * Receives the area chosen in AddressDialogFragment. It writes the four levels into
     * invoiceVO's shared province, city, district and town fields and shows them on the VAT or
     * ordinary panel, following invoiceType. If invoiceVO has not been loaded yet, the selection
     * is ignored.
     */
    AddressDialogFragment.SelectAddressListener listener = new AddressDialogFragment.SelectAddressListener() {
        @Override
        public void selectOver(AddressListItemDto province, AddressListItemDto city, AddressListItemDto county, AddressListItemDto town) {
            if (invoiceVO != null) {
                invoiceVO.setProvinceCode(province.getCode() );
                invoiceVO.setCityCode(city.getCode() );

                // A district code of exactly five characters keeps only the characters from index
                // 3, so "12345" becomes "45". Empty codes stay empty, and other lengths are kept
                // as they are.
                String distCode = TextUtils.isEmpty(county.getCode()) ? "" : county.getCode();
                if (distCode.length() == 5) {
                    distCode = distCode.substring(3);
                }
                // Towns follow the same rule with seven characters: "1234567" keeps the characters
                // from index 5 and becomes "67".
                String townCode = TextUtils.isEmpty(town.getCode()) ? "" : town.getCode();
                if (townCode.length() == 7) {
                    townCode = townCode.substring(5);
                }
                invoiceVO.setDistrictCode(distCode);
                invoiceVO.setTownCode(townCode);
                invoiceVO.setProvinceName(province.getName());
                invoiceVO.setCityName(city.getName());
                invoiceVO.setDistrictName(county.getName());
                invoiceVO.setTownName(town.getName() );

                // The label is the four names joined by single spaces. StringBuilder appends a
                // null name as the text "null".
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(province.getName())
                .append(" ").append(city.getName())
                        .append(" ").append(county.getName())
                        .append(" ").append(town.getName());
                //增值发票
                if ("6".equals(invoiceType)) {
                    mInvoiceAddedReceiverAreaTv.setText(stringBuilder.toString() );
                } else {
                    mReceiverAreaTv.setText(stringBuilder.toString() );
                }
            }
        }
    };

    /**
     * Reads settings and launch extras, creates the presenter and starts the queries. The
     * presenter needs this activity both as context and as view, so it is created before any query
     * runs. The loading dialog is opened after both queries have been fired, and closePorgress is
     * the hook that closes it.
     */
    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_pageid_312));
        initBase(getString(R.string.order_tax_info), "", "", "", true, false);

        // Each type has its own switch; the panel and data methods read the one that matches the
        // type.
        isNormalAutoInvoiceRemarkOpen = ZSGlobleData.getInstance().getmSharePref().getBoolean("autoInvoiceRemark_normal", false);
        isAddAutoInvoiceRemarkOpen = ZSGlobleData.getInstance().getmSharePref().getBoolean("autoInvoiceRemark_add", false);
        isElecAutoInvoiceRemarkOpen = ZSGlobleData.getInstance().getmSharePref().getBoolean("autoInvoiceRemark_elec", false);

        // Absent string extras arrive as null. Absent boolean extras become false, and combineType
        // becomes -1.
        Intent intent = getIntent();
        orderIds = intent.getStringExtra("orderId");
        invoiceCenter = intent.getStringExtra("invoiceCenter");
        isInvoiceVeritedSuc = intent.getBooleanExtra("isInvoiceVeritedSuc", false);
        modifyFlag = intent.getBooleanExtra("modifyFlag", false);
        zsInvoiceType = intent.getStringExtra("zsInvoiceType");
        mBatchNo = intent.getStringExtra("batchNo");
        mCombineType = intent.getIntExtra("combineType", -1);
        // Null is replaced by empty, so the equals checks and presenter calls always get a
        // non-null string from this field.
        if (null == invoiceCenter) {
            invoiceCenter = "";
        }
        invoiceRepairPresenter = new InvoiceRepairPresenter(this, this);
        // Outside modify mode the verification status is requested. Its answer reaches
        // isInvoiceVeritedSuc and decides whether a VAT submit can proceed.
        if (!modifyFlag) {
            invoiceRepairPresenter.getVeriedInfo("1");
        }
        // In modify mode the outer remark rows are hidden. The submit code tests these rows'
        // visibility, so it then sends the remark already stored in invoiceVO instead of edit-text
        // contents.
        if (modifyFlag) {
            normalInvoiceRemarkLlyt.setVisibility(View.GONE);
            addInvoiceRemarkLlyt.setVisibility(View.GONE);
            addInvoiceRemarkTipTv.setVisibility(View.GONE);
            normalInvoiceRemarkTipTv.setVisibility(View.GONE);
        }
        // The invoice record feeds showInvoice, and the pattern query feeds
        // setInvoiceLimitSpecial. The order in which those two answers arrive changes which VAT
        // fields get filters.
        invoiceRepairPresenter.queryInvoice(orderIds);
        invoiceRepairPresenter.queryInvoiceRegexp();
        showProgress(getString(R.string.loading), false);
    }

    /**
     * The zsThemType preference picks the red layout variant. Both layouts must contain every id
     * that findViewById looks up.
     */
    @Override
    protected void loadViewLayout() {
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            setContentView(R.layout.activity_invoice_repair_red);
        } else {
            setContentView(R.layout.activity_invoice_repair);
        }
    }

    /**
     * Relabels the three type buttons. For each type whose flag in invoiceVO equals "1", the
     * alternate string resource is used. equals is called on each getter's result, so invoiceVO
     * and all three flags must be non-null when showInvoice calls this.
     */
    private void updateInvoice() {
        mInvoiceNormalRb.setText((invoiceVO.getOrdinaryInvoice().equals("1")) ? R.string.tax_common_sd : R.string.tax_common);
        mElectronicInvoiceRb.setText((invoiceVO.getElectronInvoice().equals("1")) ? R.string.tax_dianzi_sd : R.string.tax_dianzi);
        mInvoiceTaxAddRb.setText((invoiceVO.getIncreaseInvoice().equals("1")) ? R.string.tax_add_sd : R.string.tax_add);
    }

    /**
     * Binds every view once and sets the fixed texts, icons and limits that do not depend on
     * server data. The other inputs receive their pattern filters later, in
     * setInvoiceLimitSpecial.
     */
    @Override
    protected void findViewById() {
        // Created first because the VAT remark filter below, and every filter set in
        // setInvoiceLimitSpecial, takes its emoji and special-character filters from this object.
        limitSpecialClass = new LimitSpecialClass();
        electronicInvoiceTip = findViewById(R.id.electronic_invoice_tip_fryt);
        invoiceTitleTv = findViewById(R.id.invoice_title_tv);
        invoiceCancelIv = findViewById(R.id.invoice_cancel_iv);

        mElectronicInvoiceRb = (RadioButton) findViewById(R.id.electronic_invoice_rb);//电子发票
        mInvoiceNormalRb = (RadioButton) findViewById(R.id.invoice_normal_rb); //普通发票
        mInvoiceTaxAddRb = (RadioButton) findViewById(R.id.invoice_tax_add_rb);       //增值税发票
        mInvoiceNoneedRb = (RadioButton) findViewById(R.id.invoice_noneed_rb);       //不需要发票
        mInvoiceNormalLy = (LinearLayout) findViewById(R.id.invoice_normal_ly);       //电子发票+普通发票
        mInvoiceTaxAddLy = (LinearLayout) findViewById(R.id.invoice_tax_add_ly);      //增值发票

        mInvoiceTaxCb = (CheckBox) findViewById(R.id.invoice_tax_invoice_cb);
        mInvoiceAddedTaxNoticeTv = (TextView) findViewById(R.id.invoice_added_invoice_notice_tv);
        invoiceTypeRadioGroup = (RadioGroup) findViewById(R.id.invoice_type_radio_group);
        mInvoiceNormalConfirmBtn = findViewById(R.id.invoice_normal_confirm_btn);
        mInvoiceNormalConfirmBtn.setText(getString(R.string.comment_sub));
        mInvoiceOrderCompanyNameTv = (FixedCursorEditText) findViewById(R.id.invoice_order_company_name_tv);
        mInvoiceAddTaxNumberTv = (FixedCursorEditText) findViewById(R.id.invoice_added_tax_number_tv);
        mInvoiceAddRegisterAddressTv = (FixedCursorEditText) findViewById(R.id.invoice_added_register_address_tv);
        mInvoiceAddRegisterTelTv = (FixedCursorEditText) findViewById(R.id.invoice_added_register_tel_tv);
        mInvoiceAddBankTv = (FixedCursorEditText) findViewById(R.id.invoice_added_bank_tv);
        mInvoiceAddBankAccountTv = (FixedCursorEditText) findViewById(R.id.invoice_add_bank_account_tv);
        invoiceAddedReceiverTaxLlyt = (LinearLayout) findViewById(R.id.invoice_added_receiver_tax_info_ly);
        addInvoiceReceiverTaxChk = (CheckBox) findViewById(R.id.invoice_receiver_tax_chk);
        addInvoiceReceiverTaxChk.setText(getString(R.string.choose));
        addInvoiceReceiverTaxChk.setButtonDrawable(R.drawable.right_arrow);
        addReceiverCardView = findViewById(R.id.receiver_cardview);
        mInvoiceAddedReceiverNameEd = (EditText) findViewById(R.id.invoice_added_receiver_name_ed);
        mInvoiceAddedReceiverTaxTelEd = (EditText) findViewById(R.id.invoice_added_receiver_tax_tel_ed);
        mInvoiceAddedReceiverAreaTv = (AppCompatTextView) findViewById(R.id.invoice_add_receiver_tax_area_ed);
        mInvoiceAddedArrowImg = (ImageView) findViewById(R.id.invoice_add_receiver_tax_area_img);
        mInvoiceAddedTaxAddressEd = (EditText) findViewById(R.id.invoice_added_receiver_tax_address_ed);
        mAddRemarkEdt = (EditText) findViewById(R.id.add_invoice_remark_edit);
        mAddRemarkLayout = (LinearLayout) findViewById(R.id.add_invoice_remarkLayout);
        // The VAT remark is capped at 50 characters and passed through the emoji filter.
        mAddRemarkEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50), limitSpecialClass.getEmojiFilter()});
        invoiceContentTv = (TextView) findViewById(R.id.invoice_content_tv);
        snCardTipTv = (TextView) findViewById(R.id.sn_card_tip_tv);

        // 电子发票/普通发票模块
        {
            //单位or个人

            invoiceTitleRg = (RadioGroup) findViewById(R.id.invoice_title_rg);
            mNormalInvoicePersonalRb = (RadioButton) findViewById(R.id.normal_invoice_personal_rb);
            mNormalInvoiceCompanyRb = (RadioButton) findViewById(R.id.normal_invoice_company_rb);
            mNormalInvoiceTitleEd = (EditText) findViewById(R.id.normal_invoice_title_ed);

            mNormalCompanyTaxnoLy = (LinearLayout) findViewById(R.id.normal_company_taxno_ly);
            mNormalInvoiceTaxnoEd = (FixedCursorEditText) findViewById(R.id.normal_invoice_taxno_ed);
            mNormalCompanyTitleLy = (LinearLayout) findViewById(R.id.normal_company_title_ly);
            mNormalInvoiceCompanyNameTv = (TextView) findViewById(R.id.normal_invoice_company_name_tv);
            mNormalInvoiceContentLy = (LinearLayout) findViewById(R.id.normal_invoice_content_ly);
        }

        /**
         * 邮件收件人信息
         */
        {
            mInvoiceRecTaxInfoLy = (LinearLayout) findViewById(R.id.invoice_receiver_tax_info_ly);
            normalReceiverLlyt = (LinearLayout) findViewById(R.id.normal_receiver_llyt);
            invoiceNormalReceiveCardView = (LinearLayout) findViewById(R.id.invoice_normal_receiver_card);
            // The ordinary receiver card starts visible. showInvoice later shows or hides it
            // according to multInvoiceAddressFlag.
            invoiceNormalReceiveCardView.setVisibility(View.VISIBLE);
            invoiceNormalReceiverChk = (CheckBox) findViewById(R.id.invoice_normal_receiver_chk);
            invoiceNormalReceiverChk.setText(getString(R.string.choose));
            invoiceNormalReceiverChk.setButtonDrawable(R.drawable.right_arrow);
            mReceiverNameEd = (EditText) findViewById(R.id.invoice_add_company_name_ed);
            mReceiverNameTelEd = (EditText) findViewById(R.id.invoice_add_receiver_tax_tel_ed);
            mReceiverAddressEd = (EditText) findViewById(R.id.invoice_add_receiver_tax_address_ed);
            mReceiverAreaTv = (AppCompatTextView) findViewById(R.id.invoice_normal_receiver_tax_area_ed);
            mArrowAreaImg = (ImageView) findViewById(R.id.invoice_normal_receiver_tax_area_img);
            invoiceNoticeTv = (TextView) findViewById(R.id.invoice_invoice_notice_tv);

            mNormalInvoiceAddrLayout = (LinearLayout) findViewById(R.id.normal_invoice_address_layout);
            mNormalInvoiceAddrEdt = (EditText) findViewById(R.id.normal_invoice_regaddr_ed);
            mNormalInvoicePhoneLayout = (LinearLayout) findViewById(R.id.normal_invoice_phone_layout);
            mNormalInvoicePhoneEdt = (EditText) findViewById(R.id.normal_invoice_regphone_ed);
            mNormalInvoiceBankLayout = (LinearLayout) findViewById(R.id.normal_invoice_bank_layout);
            mNormalInvoiceBankEdt = (EditText) findViewById(R.id.normal_invoice_regbank_ed);
            mNormalInvoiceAccountLayout = (LinearLayout) findViewById(R.id.normal_invoice_account_layout);
            mNormalInvoiceAccountEdt = (EditText) findViewById(R.id.normal_invoice_regaccount_ed);
        }

        {
            // 普通发票备注
            mNormalRemarkLayout = (LinearLayout) findViewById(R.id.normal_invoice_remarkLayout);
            mNormalRemarkEdt = (EditText) findViewById(R.id.normal_invoice_remark_edit);

            normalInvoiceRemarkLlyt = findViewById(R.id.normal_invoice_remark_llyt);
            addInvoiceRemarkLlyt = findViewById(R.id.add_invoice_remark_llyt);
            addInvoiceRemarkTipTv = findViewById(R.id.add_invoice_remark_tip_tv);
            normalInvoiceRemarkTipTv = findViewById(R.id.normal_invoice_remark_tip_tv);
        }

        // With the red theme, the checkbox icon and confirm button background are swapped to
        // match.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            mInvoiceTaxCb.setButtonDrawable(R.drawable.shopping_child_check_box_red);
            mInvoiceNormalConfirmBtn.setBackgroundResource(R.drawable.blue_grey_btn_cornor_red);
        }
    }

    /**
     * Builds the input filters for the ordinary and electronic inputs and, where still editable,
     * for the VAT inputs. Each pattern comes from the server bean when it is present and
     * non-empty, otherwise from the matching StringUtils default, so a null bean uses all
     * defaults. Each field gets its pattern filter, a length cap and the emoji filter, in that
     * order.
     */
    @Override
    public void setInvoiceLimitSpecial(InvoiceRegExpBean bean) {

        mNormalInvoiceTitleEd.setFilters(new InputFilter[]{limitSpecialClass.getInvoiceTitleFilter(),
                new InputFilter.LengthFilter(45), limitSpecialClass.getEmojiFilter()});

        mNormalInvoiceBankEdt.setFilters(new InputFilter[]{limitSpecialClass.invoiceBankFilter,
                new InputFilter.LengthFilter(60), limitSpecialClass.getEmojiFilter()});

        // Title input: the server title pattern or the default, with a 45-character cap.
        InvoiceInputFilter titleFilter = new InvoiceInputFilter();
        String regExpName = (bean != null && !TextUtils.isEmpty(bean.getInvoiceTitleRegexp())) ? bean.getInvoiceTitleRegexp() : StringUtils.invoiceTitle;
        titleFilter.setRegex(regExpName);
        mNormalInvoiceTitleEd.setFilters(new InputFilter[]{titleFilter, new InputFilter.LengthFilter(45),
                limitSpecialClass.getEmojiFilter()});

        // Registered address: the length is limited by ChineseLengthFilter(86) instead of a plain
        // character cap.
        InvoiceInputFilter addressFilter = new InvoiceInputFilter();
        String regExpAddr = (bean != null && !TextUtils.isEmpty(bean.getInvoiceRegAddrRegexp())) ? bean.getInvoiceRegAddrRegexp() : StringUtils.invoiceAddress;
        addressFilter.setRegex(regExpAddr);
        mNormalInvoiceAddrEdt.setFilters(new InputFilter[]{addressFilter, new ChineseLengthFilter(86),
                limitSpecialClass.getEmojiFilter()});
        // A VAT copy of a filter is applied only when invoiceVO is already loaded and holds no
        // stored value for that field. Stored VAT values are shown disabled by showAddedVatData.
        // If this callback runs before showInvoice, invoiceVO is null and none of the VAT inputs
        // get these pattern filters.
        if (invoiceVO != null && TextUtils.isEmpty(invoiceVO.getAddRegAddr())) {
            mInvoiceAddRegisterAddressTv.setFilters(new InputFilter[]{addressFilter, new ChineseLengthFilter(86),
                    limitSpecialClass.getEmojiFilter()});
        }

        // Bank name: the server bank pattern or the default, with a 60-character cap on both
        // panels.
        InvoiceInputFilter bankFilter = new InvoiceInputFilter();
        String regExpBank = (bean != null && !TextUtils.isEmpty(bean.getInvoiceRegBankRegexp())) ? bean.getInvoiceRegBankRegexp() : StringUtils.invoiceBank;
        bankFilter.setRegex(regExpBank);
        mNormalInvoiceBankEdt.setFilters(new InputFilter[]{bankFilter, new InputFilter.LengthFilter(60),
                limitSpecialClass.getEmojiFilter()});
        if (invoiceVO != null && TextUtils.isEmpty(invoiceVO.getAddRegBank())) {
            mInvoiceAddBankTv.setFilters(new InputFilter[]{bankFilter, new InputFilter.LengthFilter(60),
                    limitSpecialClass.getEmojiFilter()});
        }

        // Tax number: capped at 20 characters, the same upper bound the submit checks use, which
        // also require at least 15.
        InvoiceInputFilter taxNoFilter = new InvoiceInputFilter();
        String regExpTaxNo = (bean != null && !TextUtils.isEmpty(bean.getInvoiceTaxNoRegexp())) ? bean.getInvoiceTaxNoRegexp() : StringUtils.invoiceTaxNo;
        taxNoFilter.setRegex(regExpTaxNo);
        mNormalInvoiceTaxnoEd.setFilters(new InputFilter[]{taxNoFilter, new InputFilter.LengthFilter(20),
                limitSpecialClass.getEmojiFilter()});
        if (invoiceVO != null && TextUtils.isEmpty(invoiceVO.getAddTaxNo())) {
            mInvoiceAddTaxNumberTv.setFilters(new InputFilter[]{taxNoFilter, new InputFilter.LengthFilter(20),
                    limitSpecialClass.getEmojiFilter()});
        }
        // Registered phone: capped at 12 characters. The submit checks require at least 7, so a
        // phone that passes both has 7 to 12 characters.
        InvoiceInputFilter telFilter = new InvoiceInputFilter();
        String regExpTel = (bean != null && !TextUtils.isEmpty(bean.getInvoiceRegTelRegexp())) ? bean.getInvoiceRegTelRegexp() : StringUtils.invoiceTel;
        telFilter.setRegex(regExpTel);
        mNormalInvoicePhoneEdt.setFilters(new InputFilter[]{telFilter, new InputFilter.LengthFilter(12),
                limitSpecialClass.getEmojiFilter()});
        if (invoiceVO != null && TextUtils.isEmpty(invoiceVO.getAddRegTel())) {
            mInvoiceAddRegisterTelTv.setFilters(new InputFilter[]{telFilter, new InputFilter.LengthFilter(12),
                    limitSpecialClass.getEmojiFilter()});
        }
        // Bank account: the server account pattern or the default, with a 30-character cap.
        InvoiceInputFilter accountFilter = new InvoiceInputFilter();
        String regExpAccounnt = (bean != null && !TextUtils.isEmpty(bean.getInvoiceRegAccountRegexp())) ? bean.getInvoiceRegAccountRegexp() : StringUtils.invoiceAddBankAccount;
        accountFilter.setRegex(regExpAccounnt);
        mNormalInvoiceAccountEdt.setFilters(new InputFilter[]{accountFilter, new InputFilter.LengthFilter(30),
                limitSpecialClass.getEmojiFilter()});
        if (invoiceVO != null && TextUtils.isEmpty(invoiceVO.getAddRegAccount())) {
            mInvoiceAddBankAccountTv.setFilters(new InputFilter[]{accountFilter, new InputFilter.LengthFilter(30),
                    limitSpecialClass.getEmojiFilter()});
        }

        // The ordinary and electronic remark share one input, capped at 50 characters like the VAT
        // remark.
        mNormalRemarkEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50), limitSpecialClass.getEmojiFilter()});

        // Both receiver detail-address inputs get only the send-address and emoji filters, with no
        // length cap.
        mReceiverAddressEd.setFilters(new InputFilter[]{limitSpecialClass.invoiceSendAdFilter, limitSpecialClass.getEmojiFilter()});
        mInvoiceAddedTaxAddressEd.setFilters(new InputFilter[]{limitSpecialClass.invoiceSendAdFilter, limitSpecialClass.getEmojiFilter()});

    }

    /**
     * Lets the presenter know whether the screen was opened with invoiceCenter "1".
     */
    @Override
    public boolean invoiceCenter() {
        return TextUtils.equals(invoiceCenter, "1");
    }

    /**
     * Opens OrderMakeInvoiceActivity with no extras. This activity is not finished here.
     */
    @Override
    public void jumpInvoiceCenter() {
        Intent intent = new Intent(this, OrderMakeInvoiceActivity.class);
        startActivity(intent);
    }

    /**
     * Presenter hook that stores the verification outcome, replacing the launch extra's value.
     */
    @Override
    public void isInvoiceVeritedSuc(boolean success) {
        isInvoiceVeritedSuc = success;
    }

    /**
     * Main fill step after the invoice query. It keeps the bean, uses a new record typed "2" when
     * the server sent none, and copies the three server flags. It then lays out the receiver rows
     * and checks one type button. setListener registered onCheckedChanged on the group, so a
     * change of checked button is what fills the matching panel.
     */
    @Override
    public void showInvoice(InvoiceRepairBean invoiceRepairBean) {
        mInvoiceRepairBean = invoiceRepairBean;
        // The bean must be non-null here. Only its invoiceVO may be missing, and that case is
        // replaced by a fresh record.
        invoiceVO = mInvoiceRepairBean.getInvoiceVO();
        if (invoiceVO == null) {
            invoiceVO = new InvoiceVOBean();
            invoiceVO.setInvoiceType("2");
        }
        // Runs before the flags are copied and reads only invoiceVO. For a fresh record this
        // depends on that bean's own defaults for the three flags.
        updateInvoice();
        hasNormalSixFlagInvoice = invoiceRepairBean.isHasNormalSixFlagInvoice();
        multInvoiceAddressFlag = invoiceRepairBean.getMultInvoiceAddressFlag();
        poConfigFlag = invoiceRepairBean.getPoConfigFlag();

        // invoiceType mirrors invoiceVO's type and is what the validators and fillInfoCommit read.
        // An empty stored type falls back to "2", ordinary.
        invoiceType = invoiceVO.getInvoiceType();
        if (TextUtils.isEmpty(invoiceType)) {
            invoiceType = "2";
        }


        // With "0", the two receiver layouts are hidden, both receiver cards are shown and the VAT
        // area arrow is visible. Otherwise the opposite happens, and the arrow is made INVISIBLE,
        // so it still takes up its space.
        if (TextUtils.equals("0",multInvoiceAddressFlag)) {
            normalReceiverLlyt.setVisibility(View.GONE);
            invoiceAddedReceiverTaxLlyt.setVisibility(View.GONE);
            addReceiverCardView.setVisibility(View.VISIBLE);
            mInvoiceAddedArrowImg.setVisibility(View.VISIBLE);
            invoiceNormalReceiveCardView.setVisibility(View.VISIBLE);
        }else{
            normalReceiverLlyt.setVisibility(View.VISIBLE);
            invoiceAddedReceiverTaxLlyt.setVisibility(View.VISIBLE);
            mInvoiceAddedArrowImg.setVisibility(View.INVISIBLE);
            addReceiverCardView.setVisibility(View.GONE);
            invoiceNormalReceiveCardView.setVisibility(View.GONE);
        }

        // In modify mode the zsInvoiceType codes map "02" to ordinary, "04" to electronic and "01"
        // to VAT, and any other code falls back to ordinary. A switch on a null String throws
        // NullPointerException, so modify-mode launches must carry this extra.
        if(modifyFlag){
            switch (zsInvoiceType){
                case "02":
                    mInvoiceNormalRb.setChecked(true);
                    break;
                case "04":
                    mElectronicInvoiceRb.setChecked(true);
                    break;
                case "01":
                    mInvoiceTaxAddRb.setChecked(true);
                    break;
                default:
                    mInvoiceNormalRb.setChecked(true);
                    break;
            }
        }else{
            // Otherwise the stored type decides: "1" and "6" both open the VAT panel, "4" opens
            // electronic, and anything else opens ordinary. When the check reaches
            // onCheckedChanged, invoiceType is rewritten to "6", "4" or "2", so a stored "1"
            // becomes "6".
            switch (invoiceType) {
                case "1":
                case "6":
                    mInvoiceTaxAddRb.setChecked(true);
                    break;
                case "4":
                    mElectronicInvoiceRb.setChecked(true);
                    break;
                default:
                    mInvoiceNormalRb.setChecked(true);
                    break;
            }
        }
    }

    /**
     * Presenter hook that ends the screen and returns RESULT_OK to the caller.
     */
    @Override
    public void finishView() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Gives the presenter the current type code. It is null until showInvoice runs, and after a
     * type button fires it is "2", "4" or "6".
     */
    @Override
    public String getInvoiceType() {
        return invoiceType;
    }

    /**
     * Presenter hook for the case with no invoice data. Either button, or dismissing the
     * one-button dialog, finishes the activity.
     */
    @Override
    public void showEmpty() {
        DialogManager.showOneButtonAlertMessageDialog(this, getString(R.string.invoice_repair_error), R.string.know, new DialogManager.YesOrNoDialogListener() {
            @Override
            public void selectYes() {
                finish();
            }

            @Override
            public void selectNo() {
                finish();
            }
        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                finish();
            }
        });
    }

    /**
     * Only the type group uses OnCheckedChangeListener. Every other control gets this activity as
     * its click listener, and those ids are handled in onClickEvent.
     */
    @Override
    protected void setListener() {
        invoiceTypeRadioGroup.setOnCheckedChangeListener(this);
        mNormalInvoicePersonalRb.setOnClickListener(this);
        mNormalInvoiceCompanyRb.setOnClickListener(this);
        mInvoiceNormalConfirmBtn.setOnClickListener(this);
        invoiceNormalReceiverChk.setOnClickListener(this);
        mInvoiceTaxCb.setOnClickListener(this);
        addInvoiceReceiverTaxChk.setOnClickListener(this);
        invoiceNoticeTv.setOnClickListener(this);
        mInvoiceAddedReceiverAreaTv.setOnClickListener(this);
        mReceiverAreaTv.setOnClickListener(this);
    }

    /**
     * Handles every click by view id. The confirm branch validates, may verify with the server,
     * and commits. The title buttons switch between personal and company. The choose rows and area
     * rows collect the receiver, and the reload button repeats the invoice query.
     */
    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.invoice_invoice_notice_tv:
                // 跳转至发票知识页面
                jumpToInvoiceKnowledge();
                break;
            case R.id.invoice_normal_confirm_btn:
                // 普通， 电子发票， 其确认button 均在同一处。
                if (CommonUtils.isFastClick()) {
                    return;
                }
                // Logs a click event with the modify or first-entry element id before any
                // validation, so rejected submits are counted too.
                if(modifyFlag){
                    CommonUtils.setComClick(BaseApplication.getInstance().getString(R.string.ssa_invoice_repair_pageid),
                            BaseApplication.getInstance().getString(R.string.ssa_invoice_repair_modid),
                            BaseApplication.getInstance().getString(R.string.ssa_invoice_repair_modify_eleid));
                }else{
                    CommonUtils.setComClick(BaseApplication.getInstance().getString(R.string.ssa_invoice_repair_pageid),
                            BaseApplication.getInstance().getString(R.string.ssa_invoice_repair_modid),
                            BaseApplication.getInstance().getString(R.string.ssa_invoice_repair_enter_eleid));
                }

                // "noDeal" goes straight to fillInfoCommit, which validates and saves. Every other
                // batch value builds a snapshot bean and asks the server to verify it first.
                if (TextUtils.equals("noDeal",mBatchNo)) {
                    fillInfoCommit();
                }else{// 先校验发票信息
                    // The snapshot holds only the fields of the current type, read from the
                    // screen. A hidden row falls back to the value already in invoiceVO. The type
                    // is read from invoiceVO, which onCheckedChanged keeps equal to invoiceType.
                    InvoiceVOBean invoiceVOBean = new InvoiceVOBean();
                    if (TextUtils.equals("6", invoiceVO.getInvoiceType())) {
                        invoiceVOBean.setAddInvoiceTitle(mInvoiceOrderCompanyNameTv.getText().toString().trim());
                        invoiceVOBean.setAddTaxNo(mInvoiceAddTaxNumberTv.getText().toString().trim());
                        invoiceVOBean.setAddRegAddr(mInvoiceAddRegisterAddressTv.getText().toString().trim());
                        invoiceVOBean.setAddRegTel(mInvoiceAddRegisterTelTv.getText().toString().trim());
                        invoiceVOBean.setAddRegBank(mInvoiceAddBankTv.getText().toString().trim());
                        invoiceVOBean.setAddRegAccount(mInvoiceAddBankAccountTv.getText().toString().trim());
                        invoiceVOBean.setAddReceiverName(mInvoiceAddedReceiverNameEd.getText().toString().trim());
                        invoiceVOBean.setAddReceiverTel(mInvoiceAddedReceiverTaxTelEd.getText().toString().trim());
                        invoiceVOBean.setAddReceiverAddr(mInvoiceAddedTaxAddressEd.getText().toString().trim());
                        // The outer remark row is hidden in modify mode, so that mode sends the
                        // stored VAT remark instead of the edit text.
                        invoiceVOBean.setAddInvoiceRemark(addInvoiceRemarkLlyt.getVisibility() == View.VISIBLE ? mAddRemarkEdt.getText().toString().trim() : invoiceVO.getAddInvoiceRemark());
                        // VAT requires prior verification. Without it only the authentication
                        // dialog appears, and neither verification nor saving is started.
                        if (!isInvoiceVeritedSuc) {
                            showDialog(getMyContext().getString(R.string.invoice_authentication));
                        } else {
                            // checkAddReceiver both validates and writes the VAT fields into
                            // invoiceVO. It must pass before fillTicketVertify, which is sent
                            // invoiceVO as well as the snapshot.
                            if (checkAddReceiver()) {
                                invoiceRepairPresenter.fillTicketVertify(mBatchNo, invoiceVO, orderIds, addressId, invoiceCenter,invoiceVOBean);
                            }
                        }
                    } else if (TextUtils.equals("4", invoiceVO.getInvoiceType())) {
                        // No receiver fields are collected for electronic, since its panel hides
                        // the receiver block. The title type comes from invoiceVO, which the
                        // personal and company buttons update.
                        invoiceVOBean.setElecInvoiceTitle(mNormalInvoiceTitleEd.getVisibility() == View.VISIBLE ? mNormalInvoiceTitleEd.getText().toString().trim() : invoiceVO.getElecInvoiceTitle());
                        invoiceVOBean.setElecInvoiceTitleType(invoiceVO.getElecInvoiceTitleType());
                        invoiceVOBean.setElecTaxNo(mNormalCompanyTaxnoLy.getVisibility() == View.VISIBLE ? mNormalInvoiceTaxnoEd.getText().toString().trim() : invoiceVO.getElecTaxNo());
                        invoiceVOBean.setElecRegAddr(mNormalInvoiceAddrLayout.getVisibility() == View.VISIBLE ? mNormalInvoiceAddrEdt.getText().toString().trim() : invoiceVO.getElecRegAddr());
                        invoiceVOBean.setElecRegTel(mNormalInvoicePhoneLayout.getVisibility() == View.VISIBLE ? mNormalInvoicePhoneEdt.getText().toString().trim() : invoiceVO.getElecRegTel());
                        invoiceVOBean.setElecRegBank(mNormalInvoiceBankLayout.getVisibility() == View.VISIBLE ? mNormalInvoiceBankEdt.getText().toString().trim() : invoiceVO.getElecRegBank());
                        invoiceVOBean.setElecRegAccount(mNormalInvoiceAccountLayout.getVisibility() == View.VISIBLE ? mNormalInvoiceAccountEdt.getText().toString().trim() : invoiceVO.getElecRegAccount());

                        invoiceVOBean.setElecInvoiceRemark(normalInvoiceRemarkLlyt.getVisibility() == View.VISIBLE ? mNormalRemarkEdt.getText().toString().trim() : invoiceVO.getElecInvoiceRemark());
                        if (checkNorAndElecReceiver()) {
                            invoiceRepairPresenter.fillTicketVertify(mBatchNo, invoiceVO, orderIds, addressId, invoiceCenter,invoiceVOBean);
                        }
                    } else {
                        // Ordinary also sends the receiver inputs as typed.
                        // checkNorAndElecReceiver then requires them and copies them into
                        // invoiceVO.
                        invoiceVOBean.setNormalInvoiceTitle(mNormalInvoiceTitleEd.getVisibility() == View.VISIBLE ? mNormalInvoiceTitleEd.getText().toString().trim() : invoiceVO.getNormalInvoiceTitle());
                        invoiceVOBean.setNormalInvoiceTitleType(invoiceVO.getNormalInvoiceTitleType());
                        invoiceVOBean.setNormalTaxNo(mNormalCompanyTaxnoLy.getVisibility() == View.VISIBLE ? mNormalInvoiceTaxnoEd.getText().toString().trim() : invoiceVO.getNormalTaxNo());

                        invoiceVOBean.setNormalRegAddr(mNormalInvoiceAddrLayout.getVisibility() == View.VISIBLE ? mNormalInvoiceAddrEdt.getText().toString().trim() : invoiceVO.getNormalRegAddr());
                        invoiceVOBean.setNormalRegTel(mNormalInvoicePhoneLayout.getVisibility() == View.VISIBLE ? mNormalInvoicePhoneEdt.getText().toString().trim() : invoiceVO.getNormalRegTel());
                        invoiceVOBean.setNormalRegBank(mNormalInvoiceBankLayout.getVisibility() == View.VISIBLE ? mNormalInvoiceBankEdt.getText().toString().trim() : invoiceVO.getNormalRegBank());
                        invoiceVOBean.setNormalRegAccount(mNormalInvoiceAccountLayout.getVisibility() == View.VISIBLE ? mNormalInvoiceAccountEdt.getText().toString().trim() : invoiceVO.getNormalRegAccount());
                        // Receiver inputs are read directly, whether they were typed or filled
                        // from an address pick.
                        invoiceVOBean.setNormalReceiverName(mReceiverNameEd.getText().toString().trim());
                        invoiceVOBean.setNormalReceiverTel(mReceiverNameTelEd.getText().toString().trim());
                        invoiceVOBean.setNormalReceiverAddr(mReceiverAddressEd.getText().toString().trim());
                        invoiceVOBean.setNormalInvoiceRemark(normalInvoiceRemarkLlyt.getVisibility() == View.VISIBLE ? mNormalRemarkEdt.getText().toString().trim() : invoiceVO.getNormalInvoiceRemark());
                        if (checkNorAndElecReceiver()) {
                            invoiceRepairPresenter.fillTicketVertify(mBatchNo, invoiceVO, orderIds, addressId, invoiceCenter,invoiceVOBean);
                        }
                    }
                }

                break;
            // The confirm button's enabled state simply follows this checkbox on each click.
            case R.id.invoice_tax_invoice_cb:
                if (!mInvoiceTaxCb.isChecked()) {
                    mInvoiceNormalConfirmBtn.setEnabled(false);
                } else {
                    mInvoiceNormalConfirmBtn.setEnabled(true);
                }
                break;
            // Company title: stores "1" in the electronic or ordinary title type, following the
            // current type, then refreshes the tax-number and six-field rows so the hint reads as
            // required. The tap is ignored until invoiceVO exists.
            case R.id.normal_invoice_company_rb:
                if (invoiceVO == null) {
                    return;
                }
                if (TextUtils.equals("4", invoiceType)) {
                    invoiceVO.setElecInvoiceTitleType("1");
                } else {
                    invoiceVO.setNormalInvoiceTitleType("1");
                }
                invoiceTitleType = "1";
                mNormalInvoiceCompanyRb.setChecked(true);
                showCommonTaxNoView();
                showSixInvoiceLayout(invoiceTitleType);
                break;
            // Personal title: the same steps with "0". The tax-number row then stays only if
            // hasNormalSixFlagInvoice is set, with the optional hint.
            case R.id.normal_invoice_personal_rb:
                if (invoiceVO == null) {
                    return;
                }
                if (TextUtils.equals("4", invoiceType)) {
                    invoiceVO.setElecInvoiceTitleType("0");
                } else {
                    invoiceVO.setNormalInvoiceTitleType("0");
                }
                invoiceTitleType = "0";
                mNormalInvoicePersonalRb.setChecked(true);
                showCommonTaxNoView();
                showSixInvoiceLayout(invoiceTitleType);
                break;
            // Both choose rows open InvoiceAddListActivity with request code 1. The result is
            // applied in onActivityResult, which does not test the request code.
            case R.id.invoice_normal_receiver_chk:
            case R.id.invoice_receiver_tax_chk:
                Intent intent = new Intent(this, InvoiceAddListActivity.class);
                startActivityForResult(intent, 1);
                break;
            // The area picker opens only when multInvoiceAddressFlag is "0", with the town tab
            // shown, no cookie update and the invoice title. In any other mode the tap does
            // nothing.
            case R.id.invoice_add_receiver_tax_area_ed:
            case R.id.invoice_normal_receiver_tax_area_ed:
                if( TextUtils.equals("0",multInvoiceAddressFlag)){
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    AddressDialogFragment dialogFragment = new AddressDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("showTownTab", true);
                    bundle.putBoolean("needUpdateCookie", false);
                    bundle.putInt("titleResId", R.string.area_dialog_invoice_title);
                    dialogFragment.setArguments(bundle);
                    ft.add(dialogFragment, "repair");
                    ft.commitAllowingStateLoss();
                    // The listener is attached right after the commit is scheduled.
                    // commitAllowingStateLoss does not run the fragment at once, so the listener
                    // is in place before any selection can arrive.
                    dialogFragment.setSelectAddressListener(listener);
                }
                break;
            // Reload repeats only the invoice query. The pattern and verification queries are not
            // sent again.
            case R.id.reload_btn: // 点击页面重新加载按钮
                if(invoiceRepairPresenter!=null){
                    invoiceRepairPresenter.queryInvoice(orderIds);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提交电子发票和普通发票信息（分别校验必填项信息，然后拼接）
     */
    private boolean checkNorAndElecReceiver() {

        // Shared check for ordinary and electronic. Checks run in order and stop at the first
        // failure with a toast: the title must be non-empty and at least 2 characters, and a
        // company title needs a tax number of 15 to 20 characters. For example, an 18-character
        // number passes and a 14-character one fails. The title and tax number are trimmed first.
        String normainvoiceTitle = mNormalInvoiceTitleEd.getText().toString().trim();
        // Company only when invoiceTitleType is exactly "1". Null, empty or any other value is
        // treated as personal and needs no tax number.
        boolean company = !TextUtils.isEmpty(invoiceTitleType) && "1".equals(invoiceTitleType);

        String taxnoNumber = mNormalInvoiceTaxnoEd.getText().toString().trim();
        if (TextUtils.isEmpty(normainvoiceTitle)) {
            ToastUtils.show(this, R.string.order_txtname_hint);
            return false;
        } else if (normainvoiceTitle.length() < 2) {
            ToastUtils.show(this, R.string.tax_invoice_title);
            return false;
        } else if (company && TextUtils.isEmpty(taxnoNumber)) {
            ToastUtils.show(this, R.string.invoice_taxno_hint);
            return false;
        } else if (company && !TextUtils.isEmpty(taxnoNumber)) {
            int length = taxnoNumber.length();
            boolean isTaxNoRight = (length >= 15 && length <= 20);
            if (!isTaxNoRight) {
                ToastUtils.show(this, R.string.invoice_taxlength_hint);
                return false;
            }
        }

        // With the six fields, the phone is optional, but a given phone needs at least 7
        // characters, so "123456" is rejected. The phone and address are also measured with
        // StringUtils.containChineseLength on untrimmed text, and a sum above 100 fails; for
        // example 60 plus 45 gives 105.
        if (hasNormalSixFlagInvoice) {
            if(!TextUtils.isEmpty(mNormalInvoicePhoneEdt.getText().toString())){
                if(mNormalInvoicePhoneEdt.getText().length()<7){
                    ToastUtils.show(this, R.string.invoice_normal_phone_hint);
                    return false;
                }
            }

            // The phone and address are read untrimmed here, so spaces count toward the combined
            // limit.
            String phone = mNormalInvoicePhoneEdt.getText().toString();
            String addr = mNormalInvoiceAddrEdt.getText().toString();
            if (StringUtils.containChineseLength(phone) + StringUtils.containChineseLength(addr) > 100) {
                ToastUtils.show(this, R.string.invoice_normal_input_hint);
                return false;
            }
        }

        // Receiver details are required only for ordinary. If they pass, they and the ordinary
        // title, tax number, registration fields and remark are written into invoiceVO. A failure
        // returns before anything is written.
        if (TextUtils.equals("2", invoiceType)) {
            String receiverName = mReceiverNameEd.getText().toString().trim();
            String receiverTel = mReceiverNameTelEd.getText().toString().trim();
            String receiverAddr = mReceiverAddressEd.getText().toString().trim();
            String receiverArea = mReceiverAreaTv.getText().toString().trim();
            if (!checkReceiverInfo(receiverName, receiverTel, receiverArea, receiverAddr)) {
                return false;
            }
            invoiceVO.setNormalReceiverName(receiverName);
            invoiceVO.setNormalReceiverTel(receiverTel);
            invoiceVO.setNormalReceiverAddr(receiverAddr);
            setNormalData(normainvoiceTitle, taxnoNumber);
        }
        // 电子发票则写入电子发票信息
        if (TextUtils.equals("4", invoiceType)) {
            setElectronicData(normainvoiceTitle, taxnoNumber);
        }
        // Electronic has written its data by now. Any other type reaches here with invoiceVO
        // untouched and still returns true.
        return true;
    }

    /**
     * Copies the electronic panel into invoiceVO. The four registration fields are copied only
     * with the six-field flag, and untrimmed. The title and tax number are the trimmed values that
     * were already validated.
     */
    private void setElectronicData(String normainvoiceTitle, String taxnoNumber) {
        if (hasNormalSixFlagInvoice) {
            invoiceVO.setElecRegAddr(mNormalInvoiceAddrEdt.getText().toString());
            invoiceVO.setElecRegTel(mNormalInvoicePhoneEdt.getText().toString());
            invoiceVO.setElecRegBank(mNormalInvoiceBankEdt.getText().toString());
            invoiceVO.setElecRegAccount(mNormalInvoiceAccountEdt.getText().toString());
        }

        invoiceVO.setElecInvoiceTitle((TextUtils.isEmpty(normainvoiceTitle)) ? "" : normainvoiceTitle);
        invoiceVO.setElecTaxNo(taxnoNumber);
        // The remark is the trimmed typed text only when poConfigFlag is "0" and the electronic
        // auto-remark switch is off. In every other case an empty remark is stored.
        if( "0".equals(poConfigFlag)){
            if( isElecAutoInvoiceRemarkOpen ){
                invoiceVO.setElecInvoiceRemark("");
            }else{
                invoiceVO.setElecInvoiceRemark(mNormalRemarkEdt.getText().toString().trim());
            }
        }else{
            invoiceVO.setElecInvoiceRemark("");
        }

    }

    /**
     * Does the same as setElectronicData for the ordinary fields, deciding the remark with the
     * ordinary auto-remark switch.
     */
    private void setNormalData(String normainvoiceTitle, String taxnoNumber) {
        if (hasNormalSixFlagInvoice) {
            invoiceVO.setNormalRegAddr(mNormalInvoiceAddrEdt.getText().toString());
            invoiceVO.setNormalRegTel(mNormalInvoicePhoneEdt.getText().toString());
            invoiceVO.setNormalRegBank(mNormalInvoiceBankEdt.getText().toString());
            invoiceVO.setNormalRegAccount(mNormalInvoiceAccountEdt.getText().toString());
        }

        invoiceVO.setNormalInvoiceTitle((TextUtils.isEmpty(normainvoiceTitle)) ? "" : normainvoiceTitle);
        invoiceVO.setNormalTaxNo(taxnoNumber);
        if( "0".equals(poConfigFlag)){
            if( isNormalAutoInvoiceRemarkOpen ){
                invoiceVO.setNormalInvoiceRemark("");
            }else{
                invoiceVO.setNormalInvoiceRemark(mNormalRemarkEdt.getText().toString().trim());
            }
        }else{
            invoiceVO.setNormalInvoiceRemark("");
        }


    }

    /**
     * 增票信息必填项校验
     */
    private boolean checkAddReceiver() {
        // Validates VAT in a fixed order and stops at the first failure with a toast: title, tax
        // number of 15 to 20 characters, phone present with at least 7 characters, address,
        // combined length, bank, account, and then the receiver. Values are written into invoiceVO
        // only after everything passes, so a failed check leaves invoiceVO as it was.
        String invoiceTitle = mInvoiceOrderCompanyNameTv.getText().toString().trim();
        String taxNumber = mInvoiceAddTaxNumberTv.getText().toString().trim();
        if (TextUtils.isEmpty(invoiceTitle)) {
            ToastUtils.show(this, R.string.order_txtname_hint);
            return false;
        } else if (TextUtils.isEmpty(taxNumber)) {
            ToastUtils.show(this, R.string.invoice_taxno_hint);
            return false;
        } else if (!TextUtils.isEmpty(taxNumber)) {
            int length = taxNumber.length();
            boolean isTaxNoRight = (length >= 15 && length <= 20);
            if (!isTaxNoRight) {
                ToastUtils.show(this, R.string.invoice_taxlength_hint);
                return false;
            }
        }

        // 注册电话必填且不少于7位
        if( TextUtils.isEmpty(mInvoiceAddRegisterTelTv.getText().toString())
                || mInvoiceAddRegisterTelTv.getText().length()<7){
            ToastUtils.show(this, R.string.invoice_normal_phone_hint);
            return false;
        }
        if (TextUtils.isEmpty(mInvoiceAddRegisterAddressTv.getText().toString())) {
            ToastUtils.show(this, R.string.invoice_normal_address_hint);
            return false;
        }
        // The phone and address are measured untrimmed by StringUtils.containChineseLength, and a
        // sum above 100 is rejected; for example, 30 plus 75 gives 105 and fails.
        String phone = mInvoiceAddRegisterTelTv.getText().toString();
        String addr = mInvoiceAddRegisterAddressTv.getText().toString();
        if (StringUtils.containChineseLength(phone) + StringUtils.containChineseLength(addr) > 100) {
            ToastUtils.show(this, R.string.invoice_normal_input_hint);
            return false;
        }
        if (TextUtils.isEmpty(mInvoiceAddBankTv.getText().toString())) {
            ToastUtils.show(this, R.string.invoice_normal_bank_hint);
            return false;
        }
        if (TextUtils.isEmpty(mInvoiceAddBankAccountTv.getText().toString())) {
            ToastUtils.show(this, R.string.invoice_normal_bank_account_hint);
            return false;
        }

        // The receiver values come from the VAT inputs, whether they were typed or filled and
        // locked by an address pick. The area is checked by its displayed label.
        String fillReceiverName = mInvoiceAddedReceiverNameEd.getText().toString().trim();
        String fillReceiverTel = mInvoiceAddedReceiverTaxTelEd.getText().toString().trim();
        String fillReceiverAddr = mInvoiceAddedTaxAddressEd.getText().toString().trim();
        String fillReceiverArea = mInvoiceAddedReceiverAreaTv.getText().toString().trim();

        if (!checkReceiverInfo(fillReceiverName, fillReceiverTel, fillReceiverArea, fillReceiverAddr)) {
            return false;
        }


        // Only the receiver name, phone and detail address are written here. The area codes in
        // invoiceVO were already set by the picker, by an address pick or by showAddedVatData.
        invoiceVO.setAddReceiverName(fillReceiverName);
        invoiceVO.setAddReceiverTel(fillReceiverTel);
        invoiceVO.setAddReceiverAddr(fillReceiverAddr);


        // The registration fields are stored untrimmed, while the title and tax number are stored
        // trimmed.
        invoiceVO.setAddRegAddr(mInvoiceAddRegisterAddressTv.getText().toString());
        invoiceVO.setAddRegTel(mInvoiceAddRegisterTelTv.getText().toString());
        invoiceVO.setAddRegBank(mInvoiceAddBankTv.getText().toString());
        invoiceVO.setAddRegAccount(mInvoiceAddBankAccountTv.getText().toString());
        invoiceVO.setAddInvoiceTitle((TextUtils.isEmpty(invoiceTitle)) ? "" : invoiceTitle);
        invoiceVO.setAddTaxNo(taxNumber);
        // Remark rule: the trimmed typed text only when poConfigFlag is "0" and the VAT
        // auto-remark switch is off, otherwise empty.
        if( "0".equals(poConfigFlag)){
            if( isAddAutoInvoiceRemarkOpen ){
                invoiceVO.setAddInvoiceRemark("");
            }else{
                invoiceVO.setAddInvoiceRemark(mAddRemarkEdt.getText().toString().trim());
            }
        }else{
            invoiceVO.setAddInvoiceRemark("");
        }


        return true;
    }

    /**
     * Checks the name, phone, area label and detail address in that order. The first empty one
     * gives its own prompt when multInvoiceAddressFlag is "0", and the generic choose prompt
     * otherwise. A non-empty phone that fails StringUtils.checkingPhone gives the format error in
     * both modes. The region argument is the displayed label, not the codes in invoiceVO.
     */
    private boolean checkReceiverInfo(String name, String tel, String region, String address) {
        if (TextUtils.isEmpty(name)) {
            if (TextUtils.equals("0",multInvoiceAddressFlag )) {
                ToastUtils.show(this, R.string.invoice_inputname_hint);
            }else{
                ToastUtils.show(this, R.string.invoice_receiver_choose);
            }
            return false;
        }
        boolean isTel = StringUtils.checkingPhone(tel);
        if (TextUtils.isEmpty(tel)) {
            if (TextUtils.equals("0",multInvoiceAddressFlag )) {
                ToastUtils.show(this, R.string.invoice_inputtel_hint);
            }else{
                ToastUtils.show(this, R.string.invoice_receiver_choose);
            }
            return false;
        } else if (!isTel) {
            ToastUtils.show(this, R.string.invoice_inputerror_hint);
            return false;
        }
        // 所在地区未选择时不能提交
        if (TextUtils.isEmpty(region)) {
            if (TextUtils.equals("0",multInvoiceAddressFlag )) {
                ToastUtils.show(this, R.string.invoice_inputrarea_hint);
            }else{
                ToastUtils.show(this, R.string.invoice_receiver_choose);
            }
            return false;
        }
        if (TextUtils.isEmpty(address)) {
            if (TextUtils.equals("0",multInvoiceAddressFlag )) {
                ToastUtils.show(this, R.string.invoice_inputadd_hint);
            }else{
                ToastUtils.show(this, R.string.invoice_receiver_choose);
            }
            return false;
        }
        return true;
    }

    /**
     * Stores the picked type in invoiceVO and mirrors it into invoiceType before the panel is
     * rebuilt, since the show methods and validators read invoiceType. Nothing happens before
     * invoiceVO exists. Other ids, such as the no-need button, are ignored and leave the type
     * unchanged.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.invoice_normal_rb:
                if (invoiceVO != null) {
                    invoiceVO.setInvoiceType("2");
                    invoiceType = invoiceVO.getInvoiceType();
                    showNormalInvoiceView();
                }
                break;
            case R.id.electronic_invoice_rb:
                if (invoiceVO != null) {
                    invoiceVO.setInvoiceType("4");
                    invoiceType = invoiceVO.getInvoiceType();
                    showElectronicInvoiceView();
                }
                break;
            case R.id.invoice_tax_add_rb:
                if (invoiceVO != null) {
                    invoiceVO.setInvoiceType("6");
                    invoiceType = invoiceVO.getInvoiceType();
                    showAddedVatData();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 普通/电子发票-- 单位时显示税号栏-- 非单位时仅在有六项内容时显示
     */
    private void showCommonTaxNoView() {
        if (!TextUtils.isEmpty(invoiceTitleType) && "1".equals(invoiceTitleType)) {
            mNormalCompanyTaxnoLy.setVisibility(View.VISIBLE);
        } else {
            if (hasNormalSixFlagInvoice) {
                mNormalCompanyTaxnoLy.setVisibility(View.VISIBLE);
            } else {
                mNormalCompanyTaxnoLy.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the VAT panel and fills it from invoiceVO. Each registration field with a stored value
     * is filled in and disabled, so it cannot be edited here. An empty field stays editable and
     * gets setInvoiceLimitSpecial's VAT filters when that runs afterwards.
     */
    public void showAddedVatData() {
        mInvoiceTaxAddLy.setVisibility(View.VISIBLE);
        mInvoiceNormalLy.setVisibility(View.GONE);
        String companyName = invoiceVO.getAddInvoiceTitle();
        if (!TextUtils.isEmpty(companyName)) {
            mInvoiceOrderCompanyNameTv.setText(companyName);
            mInvoiceOrderCompanyNameTv.setEnabled(false);
        }
        String taxNo = invoiceVO.getAddTaxNo();
        if (!TextUtils.isEmpty(taxNo)) {
            mInvoiceAddTaxNumberTv.setText(taxNo);
            mInvoiceAddTaxNumberTv.setEnabled(false);
        }
        String addressReg = invoiceVO.getAddRegAddr();
        if (!TextUtils.isEmpty(addressReg)) {
            mInvoiceAddRegisterAddressTv.setText(addressReg);
            mInvoiceAddRegisterAddressTv.setEnabled(false);
        }
        String telReg = invoiceVO.getAddRegTel();
        if (!TextUtils.isEmpty(telReg)) {
            mInvoiceAddRegisterTelTv.setText(telReg);
            mInvoiceAddRegisterTelTv.setEnabled(false);
        }
        String bank = invoiceVO.getAddRegBank();
        if (!TextUtils.isEmpty(bank)) {
            mInvoiceAddBankTv.setText(bank);
            mInvoiceAddBankTv.setEnabled(false);
        }
        String account = invoiceVO.getAddRegAccount();
        if (!TextUtils.isEmpty(account)) {
            mInvoiceAddBankAccountTv.setText(account);
            mInvoiceAddBankAccountTv.setEnabled(false);
        }

        // With "0" the receiver inputs are refilled from the stored VAT receiver and the area
        // arrow shows. Otherwise the inputs keep their current text and the arrow is hidden.
        if (TextUtils.equals("0",multInvoiceAddressFlag )) {
            String receiverName = invoiceVO.getAddReceiverName();
            mInvoiceAddedReceiverNameEd.setText(TextUtils.isEmpty(receiverName) ? "" : receiverName);
            String receiverTel = invoiceVO.getAddReceiverTel();
            mInvoiceAddedReceiverTaxTelEd.setText(TextUtils.isEmpty(receiverTel) ? "" : receiverTel);
            String receiverAddr = invoiceVO.getAddReceiverAddr();
            mInvoiceAddedTaxAddressEd.setText(TextUtils.isEmpty(receiverAddr) ? "" : receiverAddr);
            mInvoiceAddedArrowImg.setVisibility(View.VISIBLE);
        }else{
            mInvoiceAddedArrowImg.setVisibility(View.GONE);
        }


        // The remark row follows the poConfigFlag and VAT auto-remark rule that checkAddReceiver
        // uses when storing it.
        if( "0".equals(poConfigFlag)){
            if( isAddAutoInvoiceRemarkOpen ){
                mAddRemarkLayout.setVisibility(View.GONE);
            }else{
                mAddRemarkLayout.setVisibility(View.VISIBLE);
            }
        }else{
            mAddRemarkLayout.setVisibility(View.GONE);
        }


        // The remark text comes first from the server display remark, when the bean's remark flag
        // is "1" and that remark is non-empty. Otherwise it is the stored VAT remark, or empty.
        if (mInvoiceRepairBean != null) {
            if (TextUtils.equals("1", mInvoiceRepairBean.getInvoiceRemarkFlag())
                    && !TextUtils.isEmpty(mInvoiceRepairBean.getShowInvoiceRemark())) {
                mAddRemarkEdt.setText(!TextUtils.isEmpty(mInvoiceRepairBean.getShowInvoiceRemark()) ? mInvoiceRepairBean.getShowInvoiceRemark() : "");
            } else {
                mAddRemarkEdt.setText(!TextUtils.isEmpty(invoiceVO.getAddInvoiceRemark()) ? invoiceVO.getAddInvoiceRemark() : "");
            }
        } else {
            mAddRemarkEdt.setText(!TextUtils.isEmpty(invoiceVO.getAddInvoiceRemark()) ? invoiceVO.getAddInvoiceRemark() : "");
        }


        StringBuilder regionAdd = new StringBuilder();


        // The area text is shown only when all eight VAT receiver codes and names are non-empty.
        // The four codes and names are then copied into the shared province, city, district and town
        // fields that go out on submit.
        if(!TextUtils.isEmpty(invoiceVO.getAddRecProvCode())
                &&!TextUtils.isEmpty(invoiceVO.getAddRecProvName())
                &&!TextUtils.isEmpty(invoiceVO.getAddRecCityCode())
                &&!TextUtils.isEmpty(invoiceVO.getAddRecCityName())
                &&!TextUtils.isEmpty(invoiceVO.getAddRecDistCode())
                &&!TextUtils.isEmpty(invoiceVO.getAddRecDistName())
                &&!TextUtils.isEmpty(invoiceVO.getAddRecTownCode())
                &&!TextUtils.isEmpty(invoiceVO.getAddRecTownName())   ){
            regionAdd.append(invoiceVO.getAddRecProvName())
                    .append(" ")
                    .append(invoiceVO.getAddRecCityName())
                    .append(" ")
                    .append(invoiceVO.getAddRecDistName())
                    .append(" ")
                    .append(invoiceVO.getAddRecTownName());

            mInvoiceAddedReceiverAreaTv.setText(regionAdd.toString() );


            // Copying these replaces whatever area the picker or another panel wrote earlier.
            // Switching to VAT therefore resets the shared area to the stored VAT receiver area,
            // but only when all eight values exist.
            invoiceVO.setProvinceCode(invoiceVO.getAddRecProvCode() );
            invoiceVO.setCityCode(invoiceVO.getAddRecCityCode() );
            invoiceVO.setDistrictCode(invoiceVO.getAddRecDistCode() );
            invoiceVO.setTownCode(invoiceVO.getAddRecTownCode() );
            invoiceVO.setProvinceName(invoiceVO.getAddRecProvName());
            invoiceVO.setCityName(invoiceVO.getAddRecCityName());
            invoiceVO.setDistrictName(invoiceVO.getAddRecDistName());
            invoiceVO.setTownName(invoiceVO.getAddRecTownName());

        }

    }

    /**
     * Shows the ordinary panel with the receiver and content rows and without the electronic tip.
     * It then restores the title type, title, tax number, remark, receiver and six fields from the
     * ordinary fields of invoiceVO.
     */
    private void showNormalInvoiceView() {
        electronicInvoiceTip.setVisibility(View.GONE);
        mInvoiceTaxAddLy.setVisibility(View.GONE);
        mInvoiceNormalLy.setVisibility(View.VISIBLE);
        mInvoiceRecTaxInfoLy.setVisibility(View.VISIBLE);
        mNormalInvoiceContentLy.setVisibility(View.VISIBLE);

        // An empty title type is stored as "0" and personal is checked. Any value other than "0"
        // or "1" is also stored as "0", while this field keeps the old value, which the later
        // checks treat as personal.
        invoiceTitleType = invoiceVO.getNormalInvoiceTitleType();
        if (!TextUtils.isEmpty(invoiceTitleType) && INVOICE_TYPE_PERSON.equals(invoiceTitleType)) {
            mNormalInvoicePersonalRb.setChecked(true);
        } else if (!TextUtils.isEmpty(invoiceTitleType) && "1".equals(invoiceTitleType)) {
            mNormalInvoiceCompanyRb.setChecked(true);
        } else {
            invoiceVO.setNormalInvoiceTitleType(INVOICE_TYPE_PERSON);
            mNormalInvoicePersonalRb.setChecked(true);
        }
        mNormalInvoiceTitleEd.setText(TextUtils.isEmpty(invoiceVO.getNormalInvoiceTitle()) ? "" : invoiceVO.getNormalInvoiceTitle());
        showCommonTaxNoView();
        showSixInvoiceLayout(invoiceTitleType);
        if( "0".equals(poConfigFlag)){
            if( isNormalAutoInvoiceRemarkOpen ){
                mNormalRemarkLayout.setVisibility(View.GONE);
            }else{
                mNormalRemarkLayout.setVisibility(View.VISIBLE);
            }
        }else{
            mNormalRemarkLayout.setVisibility(View.GONE);
        }

        if (mInvoiceRepairBean != null) {
            if (TextUtils.equals("1", mInvoiceRepairBean.getInvoiceRemarkFlag())
                    && !TextUtils.isEmpty(mInvoiceRepairBean.getShowInvoiceRemark())) {
                mNormalRemarkEdt.setText(!TextUtils.isEmpty(mInvoiceRepairBean.getShowInvoiceRemark()) ? mInvoiceRepairBean.getShowInvoiceRemark() : "");
            } else {
                mNormalRemarkEdt.setText(!TextUtils.isEmpty(invoiceVO.getNormalInvoiceRemark()) ? invoiceVO.getNormalInvoiceRemark() : "");
            }
        } else {
            mNormalRemarkEdt.setText(!TextUtils.isEmpty(invoiceVO.getNormalInvoiceRemark()) ? invoiceVO.getNormalInvoiceRemark() : "");
        }


        String normalTaxNo = invoiceVO.getNormalTaxNo();
        // The stored tax number is passed through StringUtils.toDBC before display. Empty shows as
        // empty.
        mNormalInvoiceTaxnoEd.setText(!TextUtils.isEmpty(normalTaxNo) ? StringUtils.toDBC(normalTaxNo) : "");

        // The receiver inputs are refilled only when multInvoiceAddressFlag is "0". Otherwise they
        // keep their text, for example the values of an earlier address pick.
        if (TextUtils.equals("0",multInvoiceAddressFlag )) {
            String receiverName = invoiceVO.getNormalReceiverName();
            mReceiverNameEd.setText(TextUtils.isEmpty(receiverName) ? "" : receiverName);
            String receiverTel = invoiceVO.getNormalReceiverTel();
            mReceiverNameTelEd.setText(TextUtils.isEmpty(receiverTel) ? "" : receiverTel);
            String receiverAddr = invoiceVO.getNormalReceiverAddr();
            mReceiverAddressEd.setText(TextUtils.isEmpty(receiverAddr) ? "" : receiverAddr);
            mArrowAreaImg.setVisibility(View.VISIBLE);
        }else{
            mArrowAreaImg.setVisibility(View.GONE);
        }

        // Without the six-field flag the four registration inputs are not refilled. They keep
        // earlier text but are hidden by showSixInvoiceLayout.
        if (hasNormalSixFlagInvoice) {
            mNormalInvoiceAddrEdt.setText(!TextUtils.isEmpty(invoiceVO.getNormalRegAddr()) ? invoiceVO.getNormalRegAddr() : "");
            mNormalInvoicePhoneEdt.setText(!TextUtils.isEmpty(invoiceVO.getNormalRegTel()) ? invoiceVO.getNormalRegTel() : "");
            mNormalInvoiceBankEdt.setText(!TextUtils.isEmpty(invoiceVO.getNormalRegBank()) ? invoiceVO.getNormalRegBank() : "");
            mNormalInvoiceAccountEdt.setText(!TextUtils.isEmpty(invoiceVO.getNormalRegAccount()) ? invoiceVO.getNormalRegAccount() : "");
        }

        StringBuilder regionAdd = new StringBuilder();

        if(!TextUtils.isEmpty(invoiceVO.getNormalRecProvCode() )
                &&!TextUtils.isEmpty(invoiceVO.getNormalRecProvName())
                &&!TextUtils.isEmpty(invoiceVO.getNormalRecCityCode())
                &&!TextUtils.isEmpty(invoiceVO.getNormalRecCityName())
                &&!TextUtils.isEmpty(invoiceVO.getNormalRecDistCode())
                &&!TextUtils.isEmpty(invoiceVO.getNormalRecDistName())
                &&!TextUtils.isEmpty(invoiceVO.getNormalRecTownCode())
                &&!TextUtils.isEmpty(invoiceVO.getNormalRecTownName())    ){
            regionAdd.append(invoiceVO.getNormalRecProvName())
                    .append(" ")
                    .append(invoiceVO.getNormalRecCityName())
                    .append(" ")
                    .append(invoiceVO.getNormalRecDistName())
                    .append(" ")
                    .append(invoiceVO.getNormalRecTownName()  );

            mReceiverAreaTv.setText(regionAdd.toString()  );


            // This resets the shared area fields to the stored ordinary receiver area when all
            // eight values exist, replacing any area selected earlier.
            invoiceVO.setProvinceCode(invoiceVO.getNormalRecProvCode() );
            invoiceVO.setCityCode(invoiceVO.getNormalRecCityCode() );
            invoiceVO.setDistrictCode(invoiceVO.getNormalRecDistCode() );
            invoiceVO.setTownCode(invoiceVO.getNormalRecTownCode() );
            invoiceVO.setProvinceName(invoiceVO.getNormalRecProvName());
            invoiceVO.setCityName(invoiceVO.getNormalRecCityName());
            invoiceVO.setDistrictName(invoiceVO.getNormalRecDistName());
            invoiceVO.setTownName(invoiceVO.getNormalRecTownName());

        }

    }

    /**
     * Uses the same panel as ordinary, but shows the electronic tip, hides the receiver and
     * content rows and fills from the electronic fields. Receiver inputs and the shared area
     * fields in invoiceVO are left untouched.
     */
    private void showElectronicInvoiceView() {
        electronicInvoiceTip.setVisibility(View.VISIBLE);
        mInvoiceTaxAddLy.setVisibility(View.GONE);
        mInvoiceNormalLy.setVisibility(View.VISIBLE);
        mInvoiceRecTaxInfoLy.setVisibility(View.GONE);
        mNormalInvoiceContentLy.setVisibility(View.GONE);

        // Missing or unknown title types are handled as in showNormalInvoiceView, but written to
        // the electronic title type.
        invoiceTitleType = invoiceVO.getElecInvoiceTitleType();
        if (!TextUtils.isEmpty(invoiceTitleType) && INVOICE_TYPE_PERSON.equals(invoiceTitleType)) {
            mNormalInvoicePersonalRb.setChecked(true);
        } else if (!TextUtils.isEmpty(invoiceTitleType) && "1".equals(invoiceTitleType)) {
            mNormalInvoiceCompanyRb.setChecked(true);
        } else {
            invoiceVO.setElecInvoiceTitleType(INVOICE_TYPE_PERSON);
            mNormalInvoicePersonalRb.setChecked(true);
        }
        mNormalInvoiceTitleEd.setText(TextUtils.isEmpty(invoiceVO.getElecInvoiceTitle()) ? "" : invoiceVO.getElecInvoiceTitle());
        showCommonTaxNoView();
        showSixInvoiceLayout(invoiceTitleType);

        if( "0".equals(poConfigFlag)){
            if( isElecAutoInvoiceRemarkOpen ){
                mNormalRemarkLayout.setVisibility(View.GONE);
            }else{
                mNormalRemarkLayout.setVisibility(View.VISIBLE);
            }
        }else{
            mNormalRemarkLayout.setVisibility(View.GONE);
        }

        if (mInvoiceRepairBean != null) {
            if (TextUtils.equals("1", mInvoiceRepairBean.getInvoiceRemarkFlag())
                    && !TextUtils.isEmpty(mInvoiceRepairBean.getShowInvoiceRemark())) {
                mNormalRemarkEdt.setText(!TextUtils.isEmpty(mInvoiceRepairBean.getShowInvoiceRemark()) ? mInvoiceRepairBean.getShowInvoiceRemark() : "");
            } else {
                mNormalRemarkEdt.setText(!TextUtils.isEmpty(invoiceVO.getElecInvoiceRemark()) ? invoiceVO.getElecInvoiceRemark() : "");
            }
        } else {
            mNormalRemarkEdt.setText(!TextUtils.isEmpty(invoiceVO.getElecInvoiceRemark()) ? invoiceVO.getElecInvoiceRemark() : "");
        }
        // Unlike the ordinary view, the receiver inputs are never refilled here, since validation
        // does not read them for electronic.
        String normalTaxNo = invoiceVO.getElecTaxNo();
        mNormalInvoiceTaxnoEd.setText(!TextUtils.isEmpty(normalTaxNo) ? StringUtils.toDBC(normalTaxNo) : "");
        if (hasNormalSixFlagInvoice) {
            mNormalInvoiceAddrEdt.setText(!TextUtils.isEmpty(invoiceVO.getElecRegAddr()) ? invoiceVO.getElecRegAddr() : "");
            mNormalInvoicePhoneEdt.setText(!TextUtils.isEmpty(invoiceVO.getElecRegTel()) ? invoiceVO.getElecRegTel() : "");
            mNormalInvoiceBankEdt.setText(!TextUtils.isEmpty(invoiceVO.getElecRegBank()) ? invoiceVO.getElecRegBank() : "");
            mNormalInvoiceAccountEdt.setText(!TextUtils.isEmpty(invoiceVO.getElecRegAccount()) ? invoiceVO.getElecRegAccount() : "");
        }
    }

    /**
     * 设置六项重要内容
     */
    private void showSixInvoiceLayout(String titleType) {
        // With the flag, all five rows show whatever the title type is. The tax hint says required
        // for company ("1") and optional otherwise. Without the flag the four registration rows
        // hide, and tax-number visibility is left to showCommonTaxNoView, which every caller runs
        // just before this.
        if (hasNormalSixFlagInvoice) {
            mNormalCompanyTaxnoLy.setVisibility(View.VISIBLE);
            mNormalInvoiceAddrLayout.setVisibility(View.VISIBLE);
            mNormalInvoicePhoneLayout.setVisibility(View.VISIBLE);
            mNormalInvoiceBankLayout.setVisibility(View.VISIBLE);
            mNormalInvoiceAccountLayout.setVisibility(View.VISIBLE);
            if ("1".equals(titleType)) {
                mNormalInvoiceTaxnoEd.setCustomHint(getString(R.string.normal_invoice_tax_no_must));
            } else {
                mNormalInvoiceTaxnoEd.setCustomHint(getString(R.string.normal_invoice_tax_no_not_must));
            }
        } else {
            mNormalInvoiceAddrLayout.setVisibility(View.GONE);
            mNormalInvoicePhoneLayout.setVisibility(View.GONE);
            mNormalInvoiceBankLayout.setVisibility(View.GONE);
            mNormalInvoiceAccountLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 跳转发票知识页面
     */
    public void jumpToInvoiceKnowledge() {
        Intent intent = new Intent(this, InvoiceKnowledgeActivity.class);
        startActivity(intent);
    }

    /**
     * These hooks hand the presenter the base activity's progress dialog and handler, so it can
     * drive the UI from its async results.
     */
    @Override
    public void showProgress(String msg, boolean cancelable) {
        showProgressDialog(msg, cancelable);
    }

    @Override
    public void closePorgress() {
        closeProgressDialog();
    }

    @Override
    public Handler getHandler() {
        return getBaseHandler();
    }

    /**
     * The base class handles the message first. Then every message is passed to the presenter,
     * which must have been created in processLogic.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        invoiceRepairPresenter.handleMessage(msg);
    }

    /**
     * Applies an address returned from InvoiceAddListActivity. Only the presence of data is
     * tested, not the request or result code. The data must carry an "address" parcelable. The
     * address id becomes addressId, and the trimmed codes, names, label and receiver inputs are
     * set for the VAT or ordinary receiver.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data == null) {
            return;
        }
        // Reading getId() on the parcelable requires it to be present in the returned data.
        MultInvoiceAddressDTOListBean addressinfo = data.getParcelableExtra("address");
        addressId = String.valueOf(addressinfo.getId());

        String receiverName = addressinfo.getLinkerName();
        String telNum = addressinfo.getLinkerTel();
        //详细地址
        String addrDetail = addressinfo.getAddrDetail();

        // Codes are trimmed as in the area picker: a five-character district such as "12345"
        // becomes "45", and a seven-character town such as "1234567" becomes "67".
        String distCode = TextUtils.isEmpty(addressinfo.getRecDistCode()) ? "" : addressinfo.getRecDistCode();
        if( distCode.length()==5 ){
            distCode = distCode.substring(3);
        }
        String townCode = TextUtils.isEmpty(addressinfo.getRecTownCode()) ? "" : addressinfo.getRecTownCode();
        if( townCode.length()==7 ){
            townCode = townCode.substring(5);
        }

        // Types "1" and "6" fill the VAT receiver. Every other type, electronic included, fills
        // the ordinary receiver. The shared area fields are set in both cases.
        if(TextUtils.equals("1", invoiceType)|| TextUtils.equals("6", invoiceType)){
            addReceiverCardView.setVisibility(View.VISIBLE);
            addInvoiceReceiverTaxChk.setText(getString(R.string.choose_modify));
            addInvoiceReceiverTaxChk.setTextColor(ContextCompat.getColor(this, R.color.zsapp_color_FF7800));
            invoiceVO.setAddReceiverName(receiverName);
            invoiceVO.setAddReceiverTel(telNum);
            invoiceVO.setAddReceiverAddr(addrDetail);
            invoiceVO.setProvinceCode(addressinfo.getRecProvCode() );
            invoiceVO.setCityCode(addressinfo.getRecCityCode() );
            invoiceVO.setDistrictCode(distCode);
            invoiceVO.setTownCode(townCode);
            invoiceVO.setProvinceName(addressinfo.getRecProvName());
            invoiceVO.setCityName(addressinfo.getRecCityName());
            invoiceVO.setDistrictName(addressinfo.getRecDistName());
            invoiceVO.setTownName(addressinfo.getRecTownName() );


            String provName = addressinfo.getRecProvName();
            String cityName = addressinfo.getRecCityName();
            String distName = addressinfo.getRecDistName();
            String townName = addressinfo.getRecTownName();
            mInvoiceAddedReceiverAreaTv.setText(provName + " " + cityName + " " + distName + " " + townName);

            mInvoiceAddedReceiverNameEd.setText(receiverName);
            mInvoiceAddedReceiverTaxTelEd.setText(telNum);
            mInvoiceAddedTaxAddressEd.setText(addrDetail);
            // After a pick the receiver inputs are disabled, so the picked values are the ones
            // validated. The choose label switches to the modify text in the highlight colour.
            mInvoiceAddedReceiverNameEd.setEnabled(false);
            mInvoiceAddedReceiverTaxTelEd.setEnabled(false);
            mInvoiceAddedTaxAddressEd.setEnabled(false);
        }else{
            // This branch also makes the ordinary receiver card visible again, even if showInvoice
            // hid it.
            invoiceNormalReceiveCardView.setVisibility(View.VISIBLE );
            invoiceNormalReceiverChk.setText(getString(R.string.choose_modify));
            invoiceNormalReceiverChk.setTextColor(ContextCompat.getColor(this, R.color.zsapp_color_FF7800));
            invoiceVO.setNormalReceiverName(receiverName);
            invoiceVO.setNormalReceiverTel(telNum);
            invoiceVO.setNormalReceiverAddr(addrDetail);

            invoiceVO.setProvinceCode(addressinfo.getRecProvCode() );
            invoiceVO.setCityCode(addressinfo.getRecCityCode() );
            invoiceVO.setDistrictCode(distCode);
            invoiceVO.setTownCode(townCode);
            invoiceVO.setProvinceName(addressinfo.getRecProvName());
            invoiceVO.setCityName(addressinfo.getRecCityName());
            invoiceVO.setDistrictName(addressinfo.getRecDistName());
            invoiceVO.setTownName(addressinfo.getRecTownName() );


            String provName = addressinfo.getRecProvName();
            String cityName = addressinfo.getRecCityName();
            String distName = addressinfo.getRecDistName();
            String townName = addressinfo.getRecTownName();
            mReceiverAreaTv.setText(provName + " " + cityName + " " + distName + " " + townName);

            mReceiverNameEd.setText(receiverName);
            mReceiverNameTelEd.setText(telNum);
            mReceiverAddressEd.setText(addrDetail);

            mReceiverNameEd.setEnabled(false);
            mReceiverNameTelEd.setEnabled(false);
            mReceiverAddressEd.setEnabled(false);
        }
    }

    /**
     * One-button notice whose buttons do nothing beyond closing it. It is used for the VAT
     * authentication prompt.
     */
    private void showDialog(String msg) {
        DialogManager.showOneButtonAlertMessageDialog(this, msg, R.string.know, new DialogManager.YesOrNoDialogListener() {
             @Override
             public void selectYes() {

             }

             @Override
             public void selectNo() {

             }
         });
    }

    /**
     * Handles the presenter's verification reply. Success with firstInvoice "Y" shows the
     * first-invoice confirmation, and any other success commits at once. A failure with a
     * verifyResult shows the change dialog and commits only on confirm. A failure without one
     * shows a generic toast. A null bean does nothing, and a non-null bean must carry data, since
     * getData() is read without a check.
     */
    @Override
    public void fillInvoiceVertifySuc( VertifyInvoiceInfoBean verifyBean ) {
        if (verifyBean != null) {
            if (verifyBean.isSuccess()) {
                // Only the exact value "Y" triggers the confirmation dialog. Any other value, null
                // included, commits directly.
                if (TextUtils.equals("Y", verifyBean.getData().getFirstInvoice())) {
                    showFirstTicketInfoDialog();
                } else {
                    fillInfoCommit();
                }
            } else {
                // The confirm button of this dialog runs fillInfoCommit, so the form is validated
                // and saved as it stands at that moment.
                if (verifyBean.getData().getVerifyResult() != null) {
                    DialogManager.invoiceInfoChangeDialog(verifyBean.getData().getVerifyResult(), this, R.string.app_dialog_cancel, R.string.app_dialog_confirm, new DialogManager.YesOrNoDialogListener() {
                        @Override
                        public void selectYes() {
                            fillInfoCommit();
                        }

                        @Override
                        public void selectNo() {
                        }
                    });
                }else{
                    ToastUtils.show( this,"系统异常，请稍后再试。" );
                }
            }

        }
    }

    /**
     * Builds a summary of what is about to be issued, read from the screen for the current type,
     * and shows it in the first-invoice dialog. Confirm runs fillInfoCommit and cancel does
     * nothing. Nothing happens if invoiceVO is null.
     */
    private void showFirstTicketInfoDialog() {
        if (invoiceVO != null) {
            MakeInvoiceComfirmBean.DataBean dataBean = new MakeInvoiceComfirmBean.DataBean();
            dataBean.setInvoiceType(invoiceVO.getInvoiceType());
            if (TextUtils.equals("6", invoiceVO.getInvoiceType())) {
                // The VAT title type is read from invoiceVO's stored value, which nothing on this
                // screen changes.
                dataBean.setInvoiceTitleType(invoiceVO.getAddInvoiceTitleType());
                dataBean.setInvoiceTitle(mInvoiceOrderCompanyNameTv.getText().toString().trim());
                dataBean.setTaxNo(mInvoiceAddTaxNumberTv.getText().toString().trim());
                dataBean.setRegAdd(mInvoiceAddRegisterAddressTv.getText().toString().trim());
                dataBean.setRegTel(mInvoiceAddRegisterTelTv.getText().toString().trim());
                dataBean.setRegBank(mInvoiceAddBankTv.getText().toString().trim());
                dataBean.setRegAccount(mInvoiceAddBankAccountTv.getText().toString().trim());
                dataBean.setInvoiceRemark(addInvoiceRemarkLlyt.getVisibility() == View.VISIBLE ? mAddRemarkEdt.getText().toString().trim() : invoiceVO.getAddInvoiceRemark());
                dataBean.setReceiveName(mInvoiceAddedReceiverNameEd.getText().toString().trim());
                dataBean.setReceivePhone(mInvoiceAddedReceiverTaxTelEd.getText().toString().trim());
                String one = invoiceVO.getProvinceName();
                String two = invoiceVO.getCityName();
                String three = invoiceVO.getDistrictName();
                String four = invoiceVO.getTownName();
                // The address is the four shared area names joined with no separator and trimmed,
                // followed by the detail address. Province P, city C, district D, town T and
                // detail X give "PCDTX", and a null name appears as "null".
                dataBean.setReceiveAddr((one + two + three + four).trim() +
                        mInvoiceAddedTaxAddressEd.getText().toString().trim());
            } else if (TextUtils.equals("4", invoiceVO.getInvoiceType())) {
                dataBean.setInvoiceTitleType(invoiceVO.getElecInvoiceTitleType());
                dataBean.setInvoiceTitle(mNormalInvoiceTitleEd.getVisibility() == View.VISIBLE ? mNormalInvoiceTitleEd.getText().toString().trim() : invoiceVO.getElecInvoiceTitle());
                // When the tax row is hidden, an empty tax number is sent instead of the stored
                // one. The other hidden rows fall back to their stored values.
                dataBean.setTaxNo(mNormalCompanyTaxnoLy.getVisibility() == View.VISIBLE ? mNormalInvoiceTaxnoEd.getText().toString().trim() : "");
                dataBean.setRegAdd(mNormalInvoiceAddrLayout.getVisibility() == View.VISIBLE ? mNormalInvoiceAddrEdt.getText().toString().trim() : invoiceVO.getElecRegAddr());
                dataBean.setRegTel(mNormalInvoicePhoneLayout.getVisibility() == View.VISIBLE ? mNormalInvoicePhoneEdt.getText().toString().trim() : invoiceVO.getElecRegTel());
                dataBean.setRegBank(mNormalInvoiceBankLayout.getVisibility() == View.VISIBLE ? mNormalInvoiceBankEdt.getText().toString().trim() : invoiceVO.getElecRegBank());
                dataBean.setRegAccount(mNormalInvoiceAccountLayout.getVisibility() == View.VISIBLE ? mNormalInvoiceAccountEdt.getText().toString().trim() : invoiceVO.getElecRegAccount());
                dataBean.setInvoiceRemark(normalInvoiceRemarkLlyt.getVisibility() == View.VISIBLE ? mNormalRemarkEdt.getText().toString().trim() : invoiceVO.getElecInvoiceRemark());
                // Electronic sends an empty receiver name, phone and address, since it has no
                // receiver.
                dataBean.setReceiveName("");
                dataBean.setReceivePhone("");
                dataBean.setReceiveAddr("");

            } else {
                dataBean.setInvoiceTitleType(invoiceVO.getNormalInvoiceTitleType());
                dataBean.setInvoiceTitle(mNormalInvoiceTitleEd.getVisibility() == View.VISIBLE ? mNormalInvoiceTitleEd.getText().toString().trim() : invoiceVO.getNormalInvoiceTitle());
                dataBean.setTaxNo(mNormalCompanyTaxnoLy.getVisibility() == View.VISIBLE ? mNormalInvoiceTaxnoEd.getText().toString().trim() : "");
                dataBean.setRegAdd(mNormalInvoiceAddrLayout.getVisibility() == View.VISIBLE ? mNormalInvoiceAddrEdt.getText().toString().trim() : invoiceVO.getNormalRegAddr());
                dataBean.setRegTel(mNormalInvoicePhoneLayout.getVisibility() == View.VISIBLE ? mNormalInvoicePhoneEdt.getText().toString().trim() : invoiceVO.getNormalRegTel());
                dataBean.setRegBank(mNormalInvoiceBankLayout.getVisibility() == View.VISIBLE ? mNormalInvoiceBankEdt.getText().toString().trim() : invoiceVO.getNormalRegBank());
                dataBean.setRegAccount(mNormalInvoiceAccountLayout.getVisibility() == View.VISIBLE ? mNormalInvoiceAccountEdt.getText().toString().trim() : invoiceVO.getNormalRegAccount());
                dataBean.setInvoiceRemark(normalInvoiceRemarkLlyt.getVisibility() == View.VISIBLE ? mNormalRemarkEdt.getText().toString().trim() : invoiceVO.getNormalInvoiceRemark());
                dataBean.setReceiveName(mReceiverNameEd.getText().toString().trim());
                dataBean.setReceivePhone(mReceiverNameTelEd.getText().toString().trim());
                String one = invoiceVO.getProvinceName();
                String two = invoiceVO.getCityName();
                String three = invoiceVO.getDistrictName();
                String four = invoiceVO.getTownName();
                dataBean.setReceiveAddr((one + two + three + four).trim()  +
                        mReceiverAddressEd.getText().toString().trim());

            }
            DialogManager.showFirstOpenTicketDialog(dataBean, this, R.string.app_dialog_cancel, R.string.app_dialog_confirm, 2,
                    new DialogManager.YesOrNoDialogListener() {
                        @Override
                        public void selectYes() {
                            fillInfoCommit();
                        }

                        @Override
                        public void selectNo() {

                        }

                    });
        }
    }

    /**
     * Final commit step. It re-runs the current type's validation, which also copies the form into
     * invoiceVO, then calls modifyInvoice or saveInvoiceContent. It runs on the noDeal path, after
     * a successful verification and from dialog confirms, so the form is read again at that
     * moment.
     */
    private void fillInfoCommit() {
        boolean isNormalInvoice = "2".equals(invoiceType);
        boolean isElectronicInvoice = "4".equals(invoiceType);
        /**
         * 填写发票信息
         */
        if ("6".equals(invoiceType)) {
            // VAT again requires verification here, because the noDeal path reaches this point
            // without the earlier check.
            if (!isInvoiceVeritedSuc) {
                showDialog(getMyContext().getString(R.string.invoice_authentication));
            } else {
                if (checkAddReceiver()) {
                    // Modify sends only invoiceVO, the orders and addressId. Save also passes
                    // invoiceCenter.
                    if (modifyFlag) {
                        invoiceRepairPresenter.modifyInvoice(invoiceVO, orderIds, addressId);
                    } else {
                        invoiceRepairPresenter.saveInvoiceContent(invoiceVO, orderIds, addressId, invoiceCenter );
                    }
                }
            }
        } else if (isNormalInvoice || isElectronicInvoice) {
            if (checkNorAndElecReceiver()) {
                if (modifyFlag) {
                    invoiceRepairPresenter.modifyInvoice(invoiceVO, orderIds, addressId);
                } else {
                    invoiceRepairPresenter.saveInvoiceContent(invoiceVO, orderIds, addressId, invoiceCenter );
                }
            }
        } else {
            // Any type other than "2", "4" or "6", such as null before showInvoice or a "1" that
            // was never switched, only shows the type error toast.
            ToastUtils.show(this, getMyContext().getString(R.string.invoice_type_error));
        }

    }

    /**
     * Returns this activity, which the presenter and the dialog text lookups use as their context.
     */
    @Override
    public Context getMyContext() {
        return this;
    }
}
