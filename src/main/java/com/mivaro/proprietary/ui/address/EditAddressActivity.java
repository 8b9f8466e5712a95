/*
 * Runs a form for creating or editing a delivery address: receiver name, phone, a region picked
 * through AddressDialogFragment, detail text, and "default" and "common" switches. Intent extras
 * read in findViewById choose the mode (no "userAddress" extra means add) and the flow (pageFrom 1
 * or any other value), and that pair picks the title, the visible save button, the optType value
 * and the presenter call. A region pick or a loaded AddressBean fills the select* fields, which
 * getAddressParams sends with the form text to EditAddressPresenter. The presenter reports back
 * through the IEditAddressView methods, which close the progress dialog, notify other screens and
 * finish. processLogic relies on the fields findViewById reads from the intent, and setListener
 * relies on the isAdd value that processLogic sets.
 */
package com.mivaro.proprietary.ui.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.ActManager;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.manager.address.AddressDialogFragment;
import com.mivaro.proprietary.common.manager.address.AddressListItemDto;
import com.mivaro.proprietary.common.manager.address.AddressManager;
import com.mivaro.proprietary.common.model.order.AddressBean;
import com.mivaro.proprietary.common.model.order.OrderCommodityBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.address.presenter.EditAddressPresenter;
import com.mivaro.proprietary.ui.address.view.IEditAddressView;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.more.AddressActivity;
import com.mivaro.proprietary.ui.order.invoice.LimitSpecialClass;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 编辑收货地址的页面
 */
public class EditAddressActivity extends BaseAppcompatActivity implements View.OnFocusChangeListener, IEditAddressView{

    /**
     * 收货人姓名输入框
     */
    private EditText nameEdt;
    /**
     * 收货人电话输入框
     */
    private EditText phoneEdt;
    /**
     * 收货人区域
     */
    private TextView regionTxt;
    /**
     * 收货人详细地址输入框
     */
    private EditText detailEdt;
    /**
     * Shown only when pageFrom is not 1, while addressSaveBtn is shown only when pageFrom is 1;
     * iWatcher enables and disables both together, and both clicks lead to saveAddress.
     */
    private Button saveBtn;
    /**
     * Opens the same delete confirmation as the header's right text, and only when editing an
     * existing address.
     */
    private Button deleteBtn;
    private Button addressSaveBtn; // 地址管理列表保存按钮
    /**
     * 默认地址 开关
     */
    private RelativeLayout defaultSwitchLayout;
    /**
     * 默认地址开关按下的图片
     */
    private ImageView defaultSwitchImgOn;
    /**
     * 默认地址开关图片
     */
    private ImageView defaultSwitchImgOff;
    /**
     * 常用地址 开关
     */
    private RelativeLayout commonSwitchLayout;
    /**
     * 常用地址开关按下的图片
     */
    private ImageView commonSwitchImgOn;
    /**
     * 常用地址开关图片
     */
    private ImageView commonSwitchImgOff;

    /**
     * 设置默认地址布局
     */
    private RelativeLayout defaultLayout;
    /**
     * In help-buy mode this layout is moved below R.id.line4 to take the place of the hidden
     * default-address row.
     */
    private RelativeLayout commoneLayout;

    /**
     * 是否是添加一个地址
     */
    private boolean isAdd = false;
    /**
     * 是否有清除手机号
     */
    private boolean hasClearPhone;
    /**
     * 地址id
     */
    private String addressNo;
    /**
     * 收货地址实体
     */
    private AddressBean mUserAddress;


    /**
     * Created at the end of processLogic; onDestroy checks it for null before calling
     * recycleMessage.
     */
    private EditAddressPresenter mEditAddressPresenter;

    /**
     * Set to the picked street's full code by the region listener, or to the bean's delivery
     * region code when editing; sent as the "deliveryRegionCode" parameter.
     */
    private String deliveryRegionCode;

    /**
     * 是否是最后一个地址
     */
    private boolean isLastAddress;

    /**
     * 是否开启了默认地址功能
     */
    private boolean isDefaultOpen;
    /**
     * 是否开启了常用功能
     */
    private boolean isCommonOpen;
    /**
     * 默认地址编号
     */
    private String defaultAddressNo;

    /**
     * 代买页面的门店
     */
    private String sonCompanyNo;

    /**
     * From the "isHelpBuy" extra; when true the default-address row is hidden, defaultAddressNo is
     * blanked so the change-default dialog never appears, and companyNo is sent if a store number
     * was given.
     */
    private boolean isHelpBuy;

    /**
     * 来自创建订单页面还是来自设置中心页面  0：创建订单页面    1：设置中心页面
     */
    private int pageFrom;

    /**
     * 是否是来自创建需求页面
     */
    private boolean fromCreateNeeds;

    /**
     * 下单页面的商品信息
     */
    private OrderCommodityBean mCommodityVO;
    /**
     * 选择地址的dialog部分
     */
    private String selectProvinceCode;
    /**
     * These select* fields hold the chosen region as names, codes and WCS codes; they are filled
     * by the dialog listener or by refreshEditAddressView and read by getAddressParams and
     * getAddressBean.
     */
    private String selectProvinceName;
    private String selectProvinceWCSCode;
    private String selectCityame;
    private String selectCityCode;
    private String selectDistrictCode;
    private String selectTownCode;
    private String selectTownName;
    private String selectCityWCSCode;
    private String selectDistrictWCSCode;
    private String selectTownWCSCode;
    private String selectDistrictName;

    /**
     * Keeps the save buttons in step with the form; it is attached to all four views, including
     * regionTxt, so a region picked in the dialog also counts toward enabling save.
     */
    private TextWatcher iWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Lengths are taken from untrimmed text, so input made only of spaces enables the
            // buttons; judgeInfo trims the values later and rejects them. Example: name "Li",
            // phone filled, region empty gives disabled buttons.
            if (nameEdt.getText().length() > 0 && phoneEdt.getText().length() > 0
                    && regionTxt.getText().length() > 0 && detailEdt.getText().length() > 0) {
                saveBtn.setEnabled(true);
                addressSaveBtn.setEnabled(true);
            } else {
                saveBtn.setEnabled(false);
                addressSaveBtn.setEnabled(false);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Receives the four chosen levels from the dialog and turns them into the select* codes used
     * for saving.
     */
    private AddressDialogFragment.SelectAddressListener listener = new AddressDialogFragment.SelectAddressListener() {

        @Override
        public void selectOver(AddressListItemDto province, AddressListItemDto city, AddressListItemDto disstrict,
                               AddressListItemDto street) {
            selectProvinceName = province.getName();
            selectProvinceCode = province.getCode();
            // The province's code is used both as its plain code and as its WCS code.
            selectProvinceWCSCode = province.getCode();

            selectCityame = city.getName();
            // The city's plain code comes from getCtCode, while its WCS code comes from getCode.
            selectCityCode = city.getCtCode();
            selectCityWCSCode = city.getCode();

            selectDistrictName = disstrict.getName();
            // Reset first so that a district whose code does not contain the city code is left
            // with an empty code rather than the code from an earlier pick.
            selectDistrictCode = "";
            //区，去掉市的code，获取区的code
            if (!TextUtils.isEmpty(disstrict.getCode()) && !TextUtils.isEmpty(city.getCode())
                    && disstrict.getCode().indexOf(city.getCode()) != -1) {
                // Drops as many leading characters as the city code has, then pads the rest.
                // Example: city "110" and district "11005" give the suffix "05", so the district
                // code is "00000005" and the WCS code is "05".
                selectDistrictCode = "000000" + disstrict.getCode().substring(city.getCode().length());
                selectDistrictWCSCode = disstrict.getCode().substring(city.getCode().length());
            }

            selectTownName = street.getName();
            selectTownCode = "";
            //街道，去掉区的code，获取街道的code
            if (!TextUtils.isEmpty(street.getCode()) && !TextUtils.isEmpty(disstrict.getCode())
                    && street.getCode().indexOf(disstrict.getCode()) != -1) {
                // Same stripping against the district code, without padding. Example: district
                // "11005" and street "11005012" give the town code "012".
                selectTownCode = street.getCode().substring(disstrict.getCode().length());
            }
            // The WCS town code keeps the full street code, and the next line reuses it as the
            // delivery region code.
            selectTownWCSCode = street.getCode();

            deliveryRegionCode = selectTownWCSCode;

            //给地址控件赋值
            StringBuilder mAddress = new StringBuilder();
            // Names are joined without separators; setting this text fires iWatcher, which may
            // enable saving.
            mAddress.append(selectProvinceName).append(selectCityame).append(selectDistrictName).append(selectTownName);
            regionTxt.setText(mAddress);
        }
    };

    @Override
    protected void processLogic() {
        // A null address means no "userAddress" extra was passed, so the screen runs in add mode.
        if (mUserAddress == null) {
            //如果option_type是0或2，走添加地址的逻辑,option_type是0表示新增地址
            isAdd = true;
            initBase(getString(R.string.add_address_now), "", null, null, true, false);
            // The pageFrom 1 flow uses addressSaveBtn and its own title; every other value uses
            // saveBtn.
            if (pageFrom == 1){
                addressSaveBtn.setVisibility(View.VISIBLE);
                setNewPageTitle(getString(R.string.edit_address_title_add_page));
            }else {
                saveBtn.setVisibility(View.VISIBLE);
                setNewPageTitle(getString(R.string.ssa_cart_two_create_address));
            }
        } else {
            //如果option_type是1或3，走编辑地址的逻辑,option_type是3表示编辑地址
            isAdd = false;
            // Used as addressID when saving, as the key for deletion, and for the comparison with
            // defaultAddressNo before the change-default prompt.
            addressNo = mUserAddress.getAddressID();
            /**
             * 编辑收货地址 (已失效地址处理）
             0表示失效
             1表示可用
             * */
            if ("0".equals(mUserAddress.getFailAddrFlag())) {
                isDefaultOpen = false;
                isCommonOpen = false;
                changeDefaultSwitchLayout();
                changeCommonSwitchLayout();
                mUserAddress.setProvinceName("");
                mUserAddress.setProvWCSCode("");
                mUserAddress.setReciverProvince("");

                mUserAddress.setCityName("");
                mUserAddress.setCityWCSCode("");
                mUserAddress.setReciverCity("");

                mUserAddress.setDistrictName("");
                mUserAddress.setDistWCSCode("");
                mUserAddress.setReciverDistrict("");

                mUserAddress.setTownName("");
                mUserAddress.setTownWCSCode("");
                mUserAddress.setReciverTown("");
            } else {
                // Flags only turn switches on; otherwise they keep the false values the fields
                // start with.
                if ("1".equals(mUserAddress.getPreferFlag())) {
                    isDefaultOpen = true;
                    changeDefaultSwitchLayout();
                }
                if ("1".equals(mUserAddress.getAddrTag())) {
                    isCommonOpen = true;
                    changeCommonSwitchLayout();
                }
            }
            // When isLastAddress is true, initBase receives an empty header right text instead of
            // the delete label.
            if (pageFrom == 1) {
                if (!isLastAddress) {
                    initBase(getString(R.string.edit_address_now), "", null, getString(R.string.enter_delete_address), true, false);
                } else {
                    initBase(getString(R.string.edit_address_now), "", null, "", true, false);
                }
                addressSaveBtn.setVisibility(View.VISIBLE);
                setNewPageTitle(getString(R.string.edit_address_title_page));
            } else {
                if (!isLastAddress) {
                    initBase(getString(R.string.edit_address_now), "", null, getString(R.string.enter_delete_address), true, false);
                } else {
                    initBase(getString(R.string.edit_address_now), "", null, "", true, false);
                }
                saveBtn.setVisibility(View.VISIBLE);
                setNewPageTitle(getString(R.string.edit_address_page_title));
            }

            // Fills the select* fields and the inputs; the setText calls fire iWatcher, so the
            // save button is enabled when every field loaded non-empty.
            refreshEditAddressView(mUserAddress);
        }
        mEditAddressPresenter = new EditAddressPresenter(this);
		/*
	     * 如果选择的省市区code为空，使用当前定位的code
	     */
        String provinceCode = AddressManager.CURRENT_PROVINCE_COMMERCE_ID;
        // A two-character province id is padded with a leading zero, e.g. "12" becomes "012".
        // These fallbacks fill only empty fields, so a loaded or picked region wins over the
        // current location.
        if (! TextUtils.isEmpty(provinceCode) && provinceCode.length() == 2) {
            provinceCode = "0" + provinceCode;
        }
        selectProvinceCode = TextUtils.isEmpty(selectProvinceCode) ? provinceCode : selectProvinceCode;
        selectCityCode = TextUtils.isEmpty(selectCityCode) ? AddressManager.CURRENT_CITY_MDM_ID : selectCityCode;
        selectDistrictCode = TextUtils.isEmpty(selectDistrictCode) ? AddressManager.CURRENT_DISTRICT_COMMERCE_ID : selectDistrictCode;
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_edit_address);
    }

    @Override
    protected void findViewById() {
        nameEdt = (EditText) findViewById(R.id.editAddress_name);
        phoneEdt = (EditText) findViewById(R.id.editAddress_phone);
        regionTxt = (TextView) findViewById(R.id.editAddress_address);
        detailEdt = (EditText) findViewById(R.id.editAddress_detail);
        defaultSwitchLayout = (RelativeLayout) findViewById(R.id.editAddress_defaultSwitchLayout);
        defaultSwitchImgOn = (ImageView) findViewById(R.id.editAddress_defaultSwitchImg_right);
        defaultSwitchImgOff = (ImageView) findViewById(R.id.editAddress_defaultSwitchImg_left);
        commonSwitchLayout = (RelativeLayout) findViewById(R.id.editAddress_commonSwitchLayout);
        commonSwitchImgOn = (ImageView) findViewById(R.id.editAddress_commonSwitchImg_right);
        commonSwitchImgOff = (ImageView) findViewById(R.id.editAddress_commonSwitchImg_left);
        defaultLayout = (RelativeLayout) findViewById(R.id.editAddress_defaultLayout);
        commoneLayout = (RelativeLayout) findViewById(R.id.editAddress_commonLayout);
        // mRightTextV is not declared in this class; it is looked up here so setListener can
        // attach the delete click to the header text.
        mRightTextV = (TextView) findViewById(R.id.headRightTv);
        saveBtn = (Button) findViewById(R.id.editAddress_save);
        deleteBtn = (Button) findViewById(R.id.editAddress_delete);
        addressSaveBtn = (Button) findViewById(R.id.edit_address_save);
        // A true "zsThemType" preference switches both save buttons to the red background.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType",false)){
            saveBtn.setBackground(ContextCompat.getDrawable(getMyContext(),R.drawable.cart2_address_save_btn_red));
            addressSaveBtn.setBackground(ContextCompat.getDrawable(getMyContext(),R.drawable.cart2_address_save_btn_red));
        }
        LimitSpecialClass lsc = new LimitSpecialClass();
        // Detail text is capped at 50 characters and passes through the detail-address and emoji
        // filters; the name is capped at 12 characters with its own filter.
        detailEdt.setFilters(new InputFilter[] { lsc.detailAddressFilter, lsc.getEmojiFilter(),
                new InputFilter.LengthFilter(50)});
        nameEdt.setFilters(new InputFilter[]{lsc.addressNameFilter,
                new InputFilter.LengthFilter(12)});
        Intent intent = getIntent();
        if (intent != null) {
            pageFrom = intent.getIntExtra("pageFrom", 0);
            // Missing extra yields null, which processLogic treats as add mode.
            mUserAddress = intent.getParcelableExtra("userAddress");
            // The current field value, false, serves as the default when the extra is absent.
            fromCreateNeeds = intent.getBooleanExtra("isFromCreateNeeds", fromCreateNeeds);
            mCommodityVO = intent.getParcelableExtra("commodityVO");
            isLastAddress = intent.getBooleanExtra("isLastAddress", false);
            isHelpBuy = intent.getBooleanExtra("isHelpBuy", false);
            sonCompanyNo = intent.getStringExtra("companyNo");
            defaultAddressNo = intent.getStringExtra("defaultAddressNo");
        }
        if (isHelpBuy) {
            //去掉默认地址，把常用地址布局放到显示默认布局的位置
            defaultLayout.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) commoneLayout.getLayoutParams();
            // RelativeLayout rules only take effect once the params are set back on the view.
            layoutParams.addRule(RelativeLayout.BELOW, R.id.line4);
            commoneLayout.setLayoutParams(layoutParams);

            // Blanking this skips the change-default prompt in onClickEvent.
            defaultAddressNo = "";
        }

        nameEdt.addTextChangedListener(iWatcher);
        phoneEdt.addTextChangedListener(iWatcher);
        regionTxt.addTextChangedListener(iWatcher);
        detailEdt.addTextChangedListener(iWatcher);
        // Both buttons start disabled because iWatcher reacts only to later text changes.
        saveBtn.setEnabled(false);
        addressSaveBtn.setEnabled(false);

        // Only the pageFrom 1 flow opened from the create-needs page gets the "save and use"
        // label.
        if (pageFrom == 1 && fromCreateNeeds){
            addressSaveBtn.setText(R.string.save_and_use_address);
        }
    }

    @Override
    protected void setListener() {
        regionTxt.setOnClickListener(this);
        nameEdt.setOnFocusChangeListener(this);
        // Only edit mode shows a formatted, possibly masked, phone that onFocusChange may need to
        // clear.
        if (!isAdd) {
            phoneEdt.setOnFocusChangeListener(this);
        }
        detailEdt.setOnFocusChangeListener(this);
        saveBtn.setOnClickListener(this);
        deleteBtn.setOnClickListener(this);
        mRightTextV.setOnClickListener(this);
        addressSaveBtn.setOnClickListener(this);
        //开关点击事件
        defaultSwitchLayout.setOnClickListener(this);
        commonSwitchLayout.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.backImageButton:
                finish();
                break;
            case R.id.editAddress_save:
            case R.id.edit_address_save:
                //开启默认地址且与原默认地址不同时，先提示是否更换默认地址
                if (!TextUtils.isEmpty(defaultAddressNo) && isDefaultOpen
                        && (isAdd || !defaultAddressNo.equals(addressNo))) {
                    DialogManager.showDefaultAddressChangeDialog(isFinishing(), this, new DialogManager.YesOrNoDialogListener(){
                        @Override
                        public void selectYes() {
                            saveAddress();
                        }

                        @Override
                        public void selectNo() {
                        }
                    });
                }else {
                    saveAddress();
                }
                break;
            case R.id.editAddress_delete:
            case R.id.headRightTv:
                // The click event is logged before the isAdd check, so it is sent in add mode too,
                // where no dialog follows.
                CommonUtils.setComClick(getString(R.string.ssa_cart2_pageid), getString(R.string.ssa_cart2_address_modid), getString(R.string.ssa_cart2_address_eleid_delete));
                if (!isAdd) {
                    showDeleteAddressDialog();
                }
                break;

            case R.id.editAddress_address:
                //选择省市区
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                AddressDialogFragment addressDialogFragment = new AddressDialogFragment();
                Bundle args = new Bundle();
                // Asks the picker for the street level as well, which the listener needs for the
                // town codes.
                args.putBoolean("showTownTab", true);
                /**
                 * 设置获取到的省市区街道是否更新到cookie中，当前编辑地址时传false。
                 */
                args.putBoolean("needUpdateCookie", false);
                addressDialogFragment.setArguments(args);
                ft.add(addressDialogFragment, "edit");
                // Commits even after state is saved, so a click late in the activity's life can
                // still show the picker.
                ft.commitAllowingStateLoss();
                addressDialogFragment.setSelectAddressListener(listener);
                break;
            case R.id.editAddress_defaultSwitchLayout:
                // Flips the flag, then redraws the switch images to match.
                if (isDefaultOpen) {
                    isDefaultOpen = false;
                } else {
                    isDefaultOpen = true;
                }
                changeDefaultSwitchLayout();
                break;
            case R.id.editAddress_commonSwitchLayout:
                if (isCommonOpen) {
                    isCommonOpen = false;
                } else {
                    isCommonOpen = true;
                }
                changeCommonSwitchLayout();
                break;
            default:
                break;
        }
    }

    //删除弹框
    private void showDeleteAddressDialog() {
        CommonUtils.setCustomEvent(this, "204001003");
        DialogManager.showYesOrNoDialog(this, getString(R.string.delete_address_promot),
                R.string.cancel_delete_address, R.string.app_dialog_confirm, new DialogManager.YesOrNoDialogListener() {
            @Override
            public void selectYes() {
                showProgressDialog(null, false);
                if (pageFrom == 1) {
                    mEditAddressPresenter.deletePersonalCenterAddress(addressNo);
                } else {
                    mEditAddressPresenter.deleteCurrentAddress(addressNo);
                }

            }

            @Override
            public void selectNo() {
            }
        });
    }
    /*
         * 保存地址之前的处理 保存之前首先判断当前用户输入的信息是否合法
         */
    private void saveAddress() {
        // Repeated quick taps are ignored, so one save sends at most one request.
        if (CommonUtils.isFastClick()) {
            return;
        }

        String name = nameEdt.getText().toString().trim();
        String phoneOrTel;

        //编辑进入时显示的是格式化后的手机号，未清除手机号则使用原手机号
        if (!hasClearPhone && !isAdd && !phoneEdt.getText().toString().trim().equals(StringUtils.phoneFormat(mUserAddress.getReceiverMobile()))) {
            hasClearPhone = true;
        }
        if (hasClearPhone || isAdd) {
            phoneOrTel = phoneEdt.getText().toString().trim();
        } else {
            // An untouched phone sends the stored, unformatted number rather than the displayed
            // formatted one.
            phoneOrTel = mUserAddress.getReceiverMobile();
        }
        String region = regionTxt.getText().toString().trim();
        String detailAddress = detailEdt.getText().toString().trim();
        // On the first failed check judgeInfo shows a toast and nothing is sent.
        if (judgeInfo(name, phoneOrTel, region, detailAddress)) {
            showProgressDialog(null, false);
            // The parameters are built once and reused by whichever of the four presenter calls
            // follows.
            HashMap<String, String> params = getAddressParams(name, phoneOrTel, detailAddress);
            if (isAdd) {
                //如果option_type是0或2，走添加地址的逻辑
                if (pageFrom == 1){
                    /*个人中心新增地址埋点*/
                    CommonUtils.setCustomEvent(this, "218001002");
                    mEditAddressPresenter.moreAddAddress(params);
                }else {
                    CommonUtils.setCustomEvent(this, "204001001");
                    mEditAddressPresenter.addNewAddress(params);
                }


            } else {
                //如果option_type是1或3，走编辑地址的逻辑
                if (pageFrom == 1){
                    mEditAddressPresenter.moreEditAddress(params);
                }else {
                    /*订单地址编辑保存*/
                    CommonUtils.setCustomEvent(this, "204001002");
                    mEditAddressPresenter.editCurrentAddress(params);
                }
            }
        }
    }

    /**
     * optType encodes mode and flow: edit gives "1" when pageFrom is 1 and "3" otherwise, add
     * gives "0" or "2". Only the name and the detail are URL-encoded as UTF-8.
     */
    private HashMap<String, String> getAddressParams(final String name, final String phoneOrTel,
                                                     final String detailAddress) {
        try {
            HashMap<String, String> params = new HashMap<>();
            if (!isAdd) {
                params.put("addressID", addressNo);
                if (pageFrom == 1){
                    params.put("optType", "1");
                }else {
                    params.put("optType", "3");
                }
            } else {
                params.put("addressID", "");
                if (pageFrom == 1){
                    params.put("optType", "0");
                }else {
                    params.put("optType", "2");
                }
            }
            params.put("shipMode", "01");// 配送方式
            params.put("receiverName", URLEncoder.encode(name, "utf-8"));//收货人姓名
            params.put("receiverMobile", phoneOrTel);// 手机号码
            params.put("reciverDetailAddress", URLEncoder.encode(detailAddress, "utf-8"));//详细地址
            params.put("reciverProvince", selectProvinceCode);//省 code
            params.put("provinceName", selectProvinceName);//省 name
            params.put("provWCSCode", selectProvinceWCSCode);//省 WCS code
            params.put("reciverCity", selectCityCode);//市 code
            params.put("cityName", selectCityame);//市 name
            params.put("cityWCSCode", selectCityWCSCode);//市 WCS code
            params.put("reciverDistrict", selectDistrictCode);//县 code
            params.put("districtName", selectDistrictName);//县 name
            params.put("distWCSCode", selectDistrictWCSCode);// 县 WCS code
            params.put("reciverTown", selectTownCode); //镇 code
            params.put("townName", selectTownName); //镇 name
            params.put("townWCSCode", selectTownCode); //镇 WCS code
            params.put("smTownCode", selectTownWCSCode);
            params.put("deliveryRegionCode", deliveryRegionCode);//收货地址区域code
            // Current milliseconds, so each request carries a different value.
            params.put("_", String.valueOf(System.currentTimeMillis()));
            params.put("receiverAreaCode", "");
            params.put("receiverTeleExtNum", "");
            params.put("receiverTelephone", "");
            params.put("callback", "saveAddress");
            // Both flags use the same "1"/"0" encoding that processLogic reads from preferFlag and
            // addrTag.
            params.put("preferFlag", isDefaultOpen ? "1" : "0");
            params.put("addrTag", isCommonOpen ? "1" : "0");
            // A store number is sent only in help-buy mode and only when one was passed in.
            if (isHelpBuy && !TextUtils.isEmpty(sonCompanyNo)) {
                params.put("companyNo", sonCompanyNo);
            }
            params.put("version", "2");
            return params;
        } catch (UnsupportedEncodingException e) {
            CommonUtils.setExceptionData(e);
        }
        // Reached only after an encoding failure; Java requires UTF-8 support, so the catch above
        // is not expected to run.
        return new HashMap<>();
    }

    /*手机号输入框获得焦点时，如果手机号含有星号则清空*/
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.editAddress_phone:
                // Clears a masked phone only on its first focus; hasClearPhone then makes
                // saveAddress use the typed text.
                if (!hasClearPhone && hasFocus) {
                    if (phoneEdt.getText().toString().trim().contains("*")) {
                        hasClearPhone = true;
                        phoneEdt.setText("");
                    }
                }

                break;

            default:
                break;
        }
    }

    // 点击保存时的合法性判断
    private boolean judgeInfo(String name, String phoneOrTel, String region,
                              String detailAddress) {
        // Checks run in field order and stop at the first failure; a trimmed name must be at least
        // two characters, so "A" is rejected.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(this, getString(R.string.input_receive_name));
            return false;
        } else if (name.length() < 2) {
            ToastUtils.show(this, getString(R.string.input_receive_name_too_short));
            return false;
        }

        if (TextUtils.isEmpty(phoneOrTel)) {
            ToastUtils.show(this, getString(R.string.input_phone));
            return false;
        }

        // In edit mode with an untouched phone this checks the stored number, not the formatted
        // text shown.
        if (!StringUtils.checkingPhone(phoneOrTel)) {
            ToastUtils.show(this, getString(R.string.wrong_phone_format));
            return false;
        }

        if (TextUtils.isEmpty(region)) {
            ToastUtils.show(this, getString(R.string.select_where_area));
            return false;
        }
        if (TextUtils.isEmpty(detailAddress)) {
            ToastUtils.show(this, getString(R.string.input_detail_address));
            return false;
        }
        return true;
    }

    @Override
    public void refreshEditAddressView(AddressBean addressBean) {
        // Copies every region level from the bean into the select* fields that getAddressParams
        // and getAddressBean read later.
        selectProvinceCode = addressBean.getReciverProvince();
        selectProvinceName = addressBean.getProvinceName();
        selectProvinceWCSCode = addressBean.getProvWCSCode();

        selectCityCode = addressBean.getReciverCity();
        selectCityame = addressBean.getCityName();
        selectCityWCSCode = addressBean.getCityWCSCode();

        selectDistrictCode = addressBean.getReciverDistrict();
        selectDistrictWCSCode = addressBean.getDistWCSCode();
        selectDistrictName = addressBean.getDistrictName();

        selectTownName = addressBean.getTownName();
        selectTownCode = addressBean.getReciverTown();
        selectTownWCSCode = addressBean.getTownWCSCode();

        deliveryRegionCode = addressBean.getDeliveryRegionCode();

        String name = addressBean.getReceiverName();
        String phone = addressBean.getReceiverMobile();
        String province = "";
        if (!TextUtils.isEmpty(addressBean.getProvinceName())) {
            province = addressBean.getProvinceName();
        }
        String city = "";
        if (!TextUtils.isEmpty(addressBean.getCityName())) {
            city = addressBean.getCityName();
        }

        String district = "";
        if (!TextUtils.isEmpty(addressBean.getDistrictName())) {
            district = addressBean.getDistrictName();
        }

        String town = "";
        if (!TextUtils.isEmpty(addressBean.getTownName())) {
            town = addressBean.getTownName();
        }
        String detail = addressBean.getReciverDetailAddress();
        // Empty or null names become "", so the region shows only the levels that have names,
        // joined without separators.
        StringBuilder address = new StringBuilder(province).append(city).append(district).append(town);
        nameEdt.setText(TextUtils.isEmpty(name) ? "" : name);
        // The phone is displayed through StringUtils.phoneFormat; saveAddress compares the field
        // to this same formatted value.
        phoneEdt.setText(TextUtils.isEmpty(phone) ? "" : StringUtils.phoneFormat(phone));
        regionTxt.setText(address);
        detailEdt.setText(TextUtils.isEmpty(detail) ? "" : detail);
    }

    @Override
    public void closePorgress() {
        closeProgressDialog();
    }

    @Override
    public void refreshAddressListView(int refreshOption) {
        closeProgressDialog();
        if (refreshOption == 1) {
            sendBroadCastReceiver();
            setResult(RESULT_OK);
            finish();
        } else if (refreshOption == 2) {
            if (pageFrom == 1  && fromCreateNeeds && mUserAddress != null){
                // The object posted is the AddressBean that arrived with the intent, not one built
                // from the form.
                EventBus.getDefault().post(mUserAddress);
            }
            ActManager.getInstance().closeActivity(AddressListActivity.class);
            sendBroadCastReceiver();
            finish();
        }
    }

    private void sendBroadCastReceiver() {
        // Sent through LocalBroadcastManager, so only receivers in this app registered for this
        // action receive it.
        Intent intent = new Intent("android.intent.action.proprietary.updateaddress");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public String getCompanyNo() {
        // Null when no "companyNo" extra was given.
        return sonCompanyNo;
    }

    @Override
    public void showProgress(String msg, boolean isTouch) {

    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public AddressBean getAddressBean() {
        // Carries region names, WCS codes and the trimmed detail text only; receiver name and
        // phone are not set.
        AddressBean addressBean = new AddressBean();
        addressBean.setProvinceName(selectProvinceName);
        addressBean.setProvWCSCode(selectProvinceWCSCode);

        addressBean.setCityName(selectCityame);
        addressBean.setCityWCSCode(selectCityWCSCode);
        addressBean.setDistrictName(selectDistrictName);
        addressBean.setDistWCSCode(selectDistrictWCSCode);
        addressBean.setTownName(selectTownName);
        addressBean.setTownWCSCode(selectTownWCSCode);

        addressBean.setReciverDetailAddress(detailEdt.getText().toString().trim());
        return addressBean;
    }

    @Override
    public OrderCommodityBean getCommodityVO() {
        return mCommodityVO;
    }

    @Override
    public void refreshAdListView() {
        closeProgressDialog();
        // From create-needs in the pageFrom 1 flow, this posts the address, closes AddressActivity
        // and finishes without setting a result; otherwise it returns RESULT_OK.
        if (pageFrom == 1  && fromCreateNeeds && mUserAddress != null){
            //来自创建需求页面，发消息
            EventBus.getDefault().post(mUserAddress);
            ActManager.getInstance().closeActivity(AddressActivity.class);
            finish();
        }else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public Context getMyContext() {
        return this;
    }


    @Override
    protected void onDestroy() {
        // The presenter may be null if processLogic never ran.
        if (mEditAddressPresenter != null) {
            mEditAddressPresenter.recycleMessage();
        }
        // Detaching the watcher and nulling it keeps the check from running the removals twice.
        if (iWatcher != null) {
            nameEdt.removeTextChangedListener(iWatcher);
            phoneEdt.removeTextChangedListener(iWatcher);
            detailEdt.removeTextChangedListener(iWatcher);
            regionTxt.removeTextChangedListener(iWatcher);
            iWatcher = null;
        }
        super.onDestroy();
    }

    /**
     * Exactly one of the two images is visible, and the layout's selected state mirrors
     * isDefaultOpen.
     */
    private void changeDefaultSwitchLayout() {
        if (isDefaultOpen) {
            defaultSwitchImgOn.setVisibility(View.VISIBLE);
            defaultSwitchImgOff.setVisibility(View.GONE);
        } else {
            defaultSwitchImgOn.setVisibility(View.GONE);
            defaultSwitchImgOff.setVisibility(View.VISIBLE);
        }
        defaultSwitchLayout.setSelected(isDefaultOpen);
    }

    /**
     * Same rendering rule as the default switch, driven by isCommonOpen.
     */
    private void changeCommonSwitchLayout() {
        if (isCommonOpen) {
            commonSwitchImgOn.setVisibility(View.VISIBLE);
            commonSwitchImgOff.setVisibility(View.GONE);
        } else {
            commonSwitchImgOn.setVisibility(View.GONE);
            commonSwitchImgOff.setVisibility(View.VISIBLE);
        }
        commonSwitchLayout.setSelected(isCommonOpen);
    }

}
