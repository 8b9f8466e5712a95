/*
 * Form for adding (optType "2") or editing (optType "3") an invoice address. findViewById reads
 * the intent extras, sets up the input filters, the header and a TextWatcher, and processLogic
 * then uses optType and multiAddBean to pick the title and prefill the fields, so findViewById
 * must run first. Choosing a region opens AddressDialogFragment, whose callback writes the codes
 * and names into multiAddBean and fills areaTv. Save copies the three text fields into the same
 * bean and hands it to InvoiceAddPresenter, and delete goes through a confirmation dialog.
 * finishView returns RESULT_OK with no data.
 */
package com.mivaro.proprietary.ui.supplement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.manager.address.AddressDialogFragment;
import com.mivaro.proprietary.common.manager.address.AddressListItemDto;
import com.mivaro.proprietary.common.model.more.MultInvoiceAddressDTOListBean;
import com.mivaro.proprietary.common.model.more.MultiAddBean;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.order.invoice.LimitSpecialClass;
import com.mivaro.proprietary.ui.supplement.presnter.InvoiceAddPresenter;
import com.mivaro.proprietary.ui.supplement.view.InvoiceAddView;

/**
 * 编辑发票地址
 */
public class InvoiceEditAddressActivity extends BaseAppcompatActivity implements InvoiceAddView {
    /**
     * 名称
     */
    private EditText nameEdt;

    /**
     * 电话
     */
    private EditText phoneEdt;

    /**
     * 详细地址
     */
    private EditText detailEdt;

    /**
     * 保存按钮
     */
    private Button saveBtn;

    /**
     * 选择地区
     */
    private LinearLayout areaLayout;

    /**
     * 地区
     */
    private TextView areaTv;

    /**
     * 地址信息
     */
    private MultInvoiceAddressDTOListBean multiAddBean;
    private InvoiceAddPresenter invoiceAddPresenter;
    /**
     * Falls back to 0 when the extra is absent and is sent to the presenter as a string.
     */
    private int addressID;
    /**
     * Only "3" is treated as edit mode; any other value, including null, gives add mode.
     */
    private String optType;
    /**
     * In edit mode, true removes the delete action from the header.
     */
    private boolean isLastAddress;

    @Override
    protected void processLogic() {
        invoiceAddPresenter = new InvoiceAddPresenter(this, this);
        if (TextUtils.equals("3", optType)) {
            setNewPageTitle(getString(R.string.edit_address_now_page));
        } else {
            setNewPageTitle(getString(R.string.add_address_now_page));
        }
        if (TextUtils.equals("3", optType)) {
            // In edit mode the caller must pass "multiAddBean", because it is dereferenced here
            // without a null check.
            nameEdt.setText(TextUtils.isEmpty(multiAddBean.getLinkerName()) ? "" : multiAddBean
                    .getLinkerName());
            phoneEdt.setText(TextUtils.isEmpty(multiAddBean.getLinkerTel()) ? "" : multiAddBean
                    .getLinkerTel());
            detailEdt.setText(TextUtils.isEmpty(multiAddBean.getAddrDetail()) ? "" : multiAddBean
                    .getAddrDetail());
            String province = TextUtils.isEmpty(multiAddBean.getRecProvName()) ? "" : multiAddBean
                    .getRecProvName();
            String city = TextUtils.isEmpty(multiAddBean.getRecCityName()) ? "" : multiAddBean
                    .getRecCityName();
            String district = TextUtils.isEmpty(multiAddBean.getRecDistName()) ? "" : multiAddBean
                    .getRecDistName();
            String town = TextUtils.isEmpty(multiAddBean.getRecTownName()) ? "" : multiAddBean
                    .getRecTownName();
            String provinceCode = TextUtils.isEmpty(multiAddBean.getRecProvCode()) ? ""
                    : multiAddBean.getRecProvCode();
            String cityCode = TextUtils.isEmpty(multiAddBean.getRecCityCode()) ? ""
                    : multiAddBean.getRecCityCode();
            String districtCode = TextUtils.isEmpty(multiAddBean.getRecDistCode()) ? ""
                    : multiAddBean.getRecDistCode();
            String townCode = TextUtils.isEmpty(multiAddBean.getRecTownCode()) ? ""
                    : multiAddBean.getRecTownCode();
            StringBuilder stringBuilder = new StringBuilder();
            // The area text is filled only when all eight region fields are present. Otherwise
            // areaTv stays blank, which keeps save disabled until a region is chosen.
            if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)
                    && !TextUtils.isEmpty(district) && !TextUtils.isEmpty(town)
                    && !TextUtils.isEmpty(provinceCode) && !TextUtils.isEmpty(cityCode)
                    && !TextUtils.isEmpty(districtCode) && !TextUtils.isEmpty(townCode)) {
                // Names are joined by single spaces, for example "P C D T".
                stringBuilder.append(province).append(" ").append(city).append(" ").append(district)
                        .append(" ").append(town);
            }
            if (stringBuilder.length() > 0) {
                areaTv.setText(stringBuilder);
            }
        }

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_invoice_edit_address);
    }

    @Override
    protected void findViewById() {
        nameEdt = (EditText) findViewById(R.id.edit_address_name);
        phoneEdt = (EditText) findViewById(R.id.edit_address_phone);
        detailEdt = (EditText) findViewById(R.id.edit_address_detail);
        saveBtn = (Button) findViewById(R.id.edit_address_save);
        // A true "zsThemType" preference swaps the save button's background.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            saveBtn.setBackground(ContextCompat.getDrawable(getMyContext(),
                    R.drawable.cart2_address_save_btn_red));
        }
        areaTv = (TextView) findViewById(R.id.edit_address_area);
        areaLayout = (LinearLayout) findViewById(R.id.area_infoLayout);
        LimitSpecialClass lsc = new LimitSpecialClass();
        // The detail field is limited to 50 characters and the name to 12, and both also get
        // character filters from LimitSpecialClass. The phone field gets no filter here.
        InputFilter addressInputFilter = new InputFilter.LengthFilter(50);
        detailEdt.setFilters(new InputFilter[]{lsc.detailAddressFilter, lsc.getEmojiFilter(),
                addressInputFilter});
        InputFilter nameInputFilter = new InputFilter.LengthFilter(12);
        nameEdt.setFilters(new InputFilter[]{lsc.addressNameFilter, nameInputFilter});
        // The extras are read here, before the header is built and before processLogic reads them.
        Intent intent = getIntent();
        if (intent != null) {
            optType = intent.getStringExtra("optType");
            multiAddBean = intent.getParcelableExtra("multiAddBean");
            addressID = intent.getIntExtra("addressID", 0);
            isLastAddress = intent.getBooleanExtra("isLastAddress", false);
        }
        if (TextUtils.equals("3", optType)) {
            if (isLastAddress) {
                // An empty right text hides delete, so the last remaining address cannot be
                // deleted from here.
                initBase(getString(R.string.edit_address_now), "", null, "", true, false);
            } else {
                initBase(getString(R.string.edit_address_now), "", null, getString(R.string.enter_delete_address), true, false);
            }
        } else {
            initBase(getString(R.string.add_address_now), "", null, null, true, false);
        }
        nameEdt.addTextChangedListener(iWatcher);
        phoneEdt.addTextChangedListener(iWatcher);
        detailEdt.addTextChangedListener(iWatcher);
        areaTv.addTextChangedListener(iWatcher);
        // Starts disabled. In edit mode, the setText calls in processLogic fire iWatcher, which
        // can enable it.
        saveBtn.setEnabled(false);
    }

    private TextWatcher iWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int arg1, int arg2,
                                  int arg3) {
            // All four fields must be non-empty. Lengths are checked untrimmed, so a name of only
            // spaces counts here, even though save trims it to "".
            if (nameEdt.getText().length() > 0 && phoneEdt.getText().length() > 0
                    && detailEdt.getText().length() > 0 && areaTv.getText().length() > 0) {
                saveBtn.setEnabled(true);
            } else {
                saveBtn.setEnabled(false);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void setListener() {
        mRightTextV.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        areaLayout.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.backImageButton:
                finish();
                break;
            case R.id.headRightTv:// 点击删除按钮
                showDeleteAddressDialog();
                break;
            case R.id.area_infoLayout:// 选择区域
                // The dialog is added without a container. Setting the listener right after the
                // commit still precedes any selection, because commit only schedules the
                // transaction.
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                AddressDialogFragment addressDialogFragment = new AddressDialogFragment();
                Bundle bundle = new Bundle();
                // The town tab matches the four levels that selectOver receives.
                bundle.putBoolean("showTownTab", true);
                bundle.putBoolean("needUpdateCookie", false);
                bundle.putInt("titleResId", R.string.area_dialog_invoice_title);
                addressDialogFragment.setArguments(bundle);
                fragmentTransaction.add(addressDialogFragment, "repair");
                fragmentTransaction.commitAllowingStateLoss();
                addressDialogFragment.setSelectAddressListener(listener);
                break;
            case R.id.edit_address_save:// 保存按钮点击

                // Add mode has no bean until a region is picked, so one is created here as a
                // fallback.
                if (multiAddBean == null) {
                    multiAddBean = new MultInvoiceAddressDTOListBean();
                }
                multiAddBean.setLinkerName(nameEdt.getText().toString().trim());
                multiAddBean.setAddrDetail(detailEdt.getText().toString().trim());
                multiAddBean.setLinkerTel(phoneEdt.getText().toString().trim());
                // Only the three text fields are copied on save; the region fields were already
                // set by selectOver or came with the bean.
                invoiceAddPresenter.addOrModifyInvoiceAddress(String.valueOf(addressID), optType, multiAddBean);
                break;
            default:
                break;
        }
    }

    @Override
    public Handler getHandler() {
        return getBaseHandler();
    }

    /**
     * 选择地址回调监听
     */
    private AddressDialogFragment.SelectAddressListener listener = new AddressDialogFragment.SelectAddressListener() {

        @Override
        public void selectOver(AddressListItemDto province, AddressListItemDto city,
                               AddressListItemDto district, AddressListItemDto town) {

            // In add mode the first selection creates the bean.
            if (null == multiAddBean) {
                multiAddBean = new MultInvoiceAddressDTOListBean();
            }
            // 省
            multiAddBean.setRecProvName(province.getName());
            multiAddBean.setRecProvCode(province.getCode());
            // 市
            multiAddBean.setRecCityName(city.getName());
            multiAddBean.setRecCityCode(city.getCode());
            // 区
            multiAddBean.setRecDistName(district.getName());
            // A five-character district code keeps only its last two characters ("12345" becomes
            // "45"). Any other length is stored unchanged, and null becomes "".
            String distCode = TextUtils.isEmpty(district.getCode()) ? "" : district.getCode();
            if (distCode.length() == 5) {
                distCode = distCode.substring(3);
            }
            multiAddBean.setRecDistCode(distCode);
            // 乡镇
            multiAddBean.setRecTownName(town.getName());
            String townCode = TextUtils.isEmpty(town.getCode()) ? "" : town.getCode();
            // A seven-character town code likewise keeps its last two characters ("1234567"
            // becomes "67"). Province and city codes are stored as given.
            if (townCode.length() == 7) {
                townCode = townCode.substring(5);
            }
            multiAddBean.setRecTownCode(townCode);
            String provinceName = province.getName();
            String cityName = city.getName();
            String districtName = district.getName();
            String townName = town.getName();
            // Setting the text fires iWatcher, so save may become enabled right after a selection.
            areaTv.setText(provinceName + " " + cityName + " " + districtName + " " + townName);
        }

    };

    /**
     * 删除地址
     */
    private void showDeleteAddressDialog() {
        DialogManager.showYesOrNoDialog(this, getString(R.string.delete_address_promot),
                R.string.cancel_delete_address, R.string.app_dialog_confirm, new DialogManager.YesOrNoDialogListener() {

                    @Override
                    public void selectYes() {
                        // A progress dialog with null text is shown before the delete request;
                        // closing it is left to closePorgress.
                        showProgressDialog(null, false);
                        invoiceAddPresenter.deleteInvoiceAddress(String.valueOf(addressID));
                    }

                    @Override
                    public void selectNo() {

                    }
                });
    }

    @Override
    public void finishView() {
        // No data is attached; the list screen re-queries in onActivityResult anyway.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showAddressList(MultiAddBean multiAddBean) {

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
        invoiceAddPresenter.handleMessage(msg);
    }

    @Override
    public Context getMyContext() {
        return this;
    }
}
