/*
 * Lets the user create or edit a self-pickup address (shipMode "02") made of a name, a phone
 * number and a pickup site chosen in PickupListActivity. processLogic calls getData to read the
 * intent extras, fills the views in edit mode and sets the title. The pickup-site result in
 * onActivityResult overwrites the region fields. On save, the input is checked, a parameter map is
 * built and the presenter is called. The presenter reports back through refreshAddressListView,
 * which broadcasts an update and closes the page. getData writes into nameEdt, phoneEdt and
 * detailTv, so those views must be bound before processLogic runs.
 */
package com.mivaro.proprietary.ui.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valvavex.net.cn.utils.JudgeNetwork;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.ActManager;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.address.PickupSiteDto;
import com.mivaro.proprietary.common.model.order.AddressBean;
import com.mivaro.proprietary.common.model.order.OrderCommodityBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.address.presenter.EditPickupPresenterImpl;
import com.mivaro.proprietary.ui.address.presenter.IEditPickupPresenter;
import com.mivaro.proprietary.ui.address.view.IEditPickupView;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.order.invoice.LimitSpecialClass;

import java.util.HashMap;

/**
 * 微新零售-购物车-地址管理-自提地址编辑 大地址编辑+详细地址选择
 */

public class EditPickupActivity extends BaseAppcompatActivity implements IEditPickupView {
    private EditText nameEdt;//用户输入的姓名编辑框
    private EditText phoneEdt;//用户输入的手机号码编辑框
    private LinearLayout detailLayout;//大地址布局
    private TextView detailTv;//大地址展示
    private Button saveBtn;
    /**
     * True for the add flow. False for the edit flow, which loads userAddress from the intent and
     * enables the delete action.
     */
    private boolean isAdded;//是否新增地址流程
    /**
     * Read only in getData during the add flow, to decide whether the province, city and district
     * extras are copied.
     */
    private boolean hasSelectAddress;
    /**
     * Once true in edit mode, the phone field counts as user-entered: it is validated and its text
     * is submitted instead of the stored receiverMobile. It never resets for the life of the page.
     */
    private boolean hasClearPhone;//是否清空过手机号码
    /**
     * 0 adds optType to the save parameters. 1 swaps in the page-style titles. The value is also
     * passed on to PickupListActivity and to every presenter call.
     */
    private int pageFrom;//地址页列表来源
    private final String EXTRA_IS_ADDED = "isAdded";
    private final String EXTRA_HAS_SELECT_ADDRESS = "hasSelectAddress";
    private final String EXTRA_PROVINCE_CODE = "provinceCode";
    private final String EXTRA_CITY_CODE = "cityCode";
    private final String EXTRA_DISTRICT_CODE = "districtCode";
    private final String EXTRA_PROVINCE_NAME = "provinceName";
    private final String EXTRA_CITY_NAME = "cityName";
    private final String EXTRA_DISTRICT_NAME = "districtName";
    private final String EXTRA_USER_ADDRESS = "userAddress";
    private final String EXTRA_RECEIVER_PROVINCE = "receiverProvince";
    private final String EXTRA_RECEIVER_CITY = "receiverCity";
    private final String EXTRA_RECEIVER_DISTRICT = "receiverDistrict";
    private final String EXTRA_PAGE_FROM = "pageFrom";
    /**
     * Region codes sent as provWCSCode, cityWCSCode and distWCSCode. After a site is picked,
     * districtCode may be cut down to a suffix (see onActivityResult).
     */
    private String provinceCode = "";// 省ID
    private String cityCode = "";// 市ID
    private String districtCode = "";// 区ID
    private String provinceName = "";// 省名称
    private String cityName = "";// 市名称
    private String districtName = "";// 区名称
    private String receiverName = "";// 收件人-姓名
    private String receiverMobile = "";// 收件人-手机号码
    private String detailAddress = "";// 详细地址信息
    private String townCode = "";
    private String townName = "";
    private String receiverProvince = "";
    private String receiverCity = "";
    private String receiverDistrict = "";
    private String receiverTown = "";
    private String addressId = "";
    private String deliveryRegionCode = "";
    private String selfTakeLocaleCode = "";
    /**
     * Used both as the request code and as the result code that onActivityResult expects, so
     * RESULT_OK from the picker would be ignored.
     */
    private final int REQUEST_CODE = 100;
    private final String EXTRA_SELECT_PICKUP_SITE = "selectPickupSite";
    private final String EXTRA_SELF_LOCALE_CODE = "selfTakeLocaleCode";
    private final String EXTRA_SELF_COMMODITY = "commodityVO";
    /**
     * getData treats the literal text "null", in any letter case, the same as an empty town code,
     * town name, detail address or receiver town.
     */
    private final String NULL_STRING = "null";
    private AddressBean userAddress;
    private IEditPickupPresenter iEditPickupPresenter;
    private OrderCommodityBean mCommodityVO;
    private String moduleName;
    private String pageName;
    /**
     * Bound to all three fields. It enables save only when name, phone and site text are all
     * non-empty, so it also reacts when detailTv is set in code.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // For example, a name and a phone but an empty site line leave save disabled.
            if (nameEdt.getText().length() > 0 && phoneEdt.getText().length() > 0 && detailTv.getText().length() > 0) {
                saveBtn.setEnabled(true);
            } else {
                saveBtn.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Attached only in edit mode. The first time the phone field gains focus while showing a
     * masked number (one containing "*"), it is emptied so the user types a whole number.
     * hasClearPhone stops later clears.
     */
    private View.OnFocusChangeListener changeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasClearPhone && hasFocus && phoneEdt.getText().toString().trim().contains("*")) {
                //如果获得焦点 且手机号中存在*,清空手机号框
                hasClearPhone = true;
                phoneEdt.setText("");
            }
        }
    };

    @Override
    protected void processLogic() {
        // Must come first, because isAdded and pageFrom decide the title, the labels and which
        // listeners are attached below.
        getData();
        if (isAdded) {
            initBase(getString(R.string.edit_pickup_title_add), null, null, null, true, false);
            moduleName = getString(R.string.add_address);
            pageName = getString(R.string.add_address_page);
            if (pageFrom == 1) {
                setNewPageTitle(getString(R.string.edit_pickup_title_add_page));
            }
        } else {
            initBase(getString(R.string.edit_pickup_title_edit), null, null, getString(R.string.enter_delete_address), true, false);
            if (pageFrom == 1) {
                setNewPageTitle(getString(R.string.edit_pickup_title_edit_page));
            }
            moduleName = getString(R.string.edit_address);
            pageName = getString(R.string.edit_address_page);
            phoneEdt.setOnFocusChangeListener(changeListener);//点击事件的监听
            // The header right text is the delete action, wired only when editing an existing
            // address.
            mRightTextV.setOnClickListener(this);//点击事件的监听
        }
        // Created last. It is first used from click handlers, which all run after this point.
        iEditPickupPresenter = new EditPickupPresenterImpl(this);
    }

    /**
     * A null intent leaves every field at its default, which is an empty string or false.
     */
    private void getData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        isAdded = intent.getBooleanExtra(EXTRA_IS_ADDED, false);//是否添加
        pageFrom = intent.getIntExtra(EXTRA_PAGE_FROM, 0);//标志页面来源
        hasSelectAddress = intent.getBooleanExtra(EXTRA_HAS_SELECT_ADDRESS, false);//是否已经选择地址
        mCommodityVO = intent.getParcelableExtra(EXTRA_SELF_COMMODITY);//获取商品
        if (!isAdded) {
            // The edit flow needs this parcel: its getters are called without a null check.
            userAddress = intent.getParcelableExtra(EXTRA_USER_ADDRESS);
            addressId = userAddress.getAddressID();//获取id地址
            provinceCode = userAddress.getProvWCSCode();
            cityCode = userAddress.getCityWCSCode();
            districtCode = userAddress.getDistWCSCode();
            townCode = userAddress.getTownWCSCode();
            receiverName = userAddress.getReceiverName();
            receiverMobile = userAddress.getReceiverMobile();
            provinceName = userAddress.getProvinceName();
            cityName = userAddress.getCityName();
            districtName = userAddress.getDistrictName();
            townName = userAddress.getTownName();
            detailAddress = userAddress.getReciverDetailAddress();
            receiverProvince = userAddress.getReciverProvince();
            receiverCity = userAddress.getReciverCity();
            receiverDistrict = userAddress.getReciverDistrict();
            deliveryRegionCode = userAddress.getDeliveryRegionCode();
            receiverTown = userAddress.getReciverTown();
            selfTakeLocaleCode = userAddress.getSelfTakeLocaleCode();

            StringBuilder addressBuilder = new StringBuilder();
            // A fail flag of "0" clears every region and detail value, so the site line ends up
            // empty, save stays disabled, and the user has to pick a site again.
            if ("0".equals(userAddress.getFailAddrFlag())) {// 0-表示改地址不存在
                provinceName = "";
                provinceCode = "";
                receiverProvince = "";
                cityName = "";
                cityCode = "";
                receiverCity = "";
                districtName = "";
                districtCode = "";
                receiverDistrict = "";
                townName = "";
                townCode = "";
                receiverTown = "";
                detailAddress = "";
            } else {
                addressBuilder.append(provinceName);
                addressBuilder.append(cityName);
                addressBuilder.append(districtName);
            }
            if (TextUtils.isEmpty(townCode) || NULL_STRING.equalsIgnoreCase(townCode)) {
                townCode = "";
            }
            if (TextUtils.isEmpty(townName) || NULL_STRING.equalsIgnoreCase(townName)) {
                townName = "";
            } else {
                addressBuilder.append(townName);
            }
            if (TextUtils.isEmpty(detailAddress) || NULL_STRING.equalsIgnoreCase(detailAddress)) {
                detailAddress = "";
            } else {
                addressBuilder.append(detailAddress);
            }
            if (TextUtils.isEmpty(receiverTown) || NULL_STRING.equalsIgnoreCase(receiverTown)) {
                receiverTown = "";
            }
            nameEdt.setText(receiverName);
            String phone = receiverMobile;
            // The number is formatted only for display. receiverMobile keeps the raw value, which
            // save submits if the phone is left untouched.
            phone = TextUtils.isEmpty(phone) ? phone : StringUtils.phoneFormat(phone);
            phoneEdt.setText(phone);
            // Setting this text fires the watcher, which can enable save for a complete stored
            // address.
            detailTv.setText(addressBuilder);
        } else {
            // isAdded is already true in this branch, so only hasSelectAddress matters. Town,
            // detail and site codes stay empty until a site is picked.
            if (isAdded && hasSelectAddress) {//新增流程返回
                provinceCode = intent.getStringExtra(EXTRA_PROVINCE_CODE);
                cityCode = intent.getStringExtra(EXTRA_CITY_CODE);
                districtCode = intent.getStringExtra(EXTRA_DISTRICT_CODE);
                provinceName = intent.getStringExtra(EXTRA_PROVINCE_NAME);
                cityName = intent.getStringExtra(EXTRA_CITY_NAME);
                districtName = intent.getStringExtra(EXTRA_DISTRICT_NAME);
                receiverProvince = intent.getStringExtra(EXTRA_RECEIVER_PROVINCE);
                receiverCity = intent.getStringExtra(EXTRA_RECEIVER_CITY);
                receiverDistrict = intent.getStringExtra(EXTRA_RECEIVER_DISTRICT);
            }
        }
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_edit_pickup);
    }

    @Override
    protected void findViewById() {
        nameEdt = (EditText) findViewById(R.id.editPickup_nameEdt);
        phoneEdt = (EditText) findViewById(R.id.editPickup_phoneEdt);
        detailLayout = (LinearLayout) findViewById(R.id.editPickup_detail_layout);
        detailTv = (TextView) findViewById(R.id.editPickup_detail_txt);
        saveBtn = (Button) findViewById(R.id.editPickup_saveBtn);
        // A stored theme flag switches the save button to the red background.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {//红色
            saveBtn.setBackgroundResource(R.drawable.cart2_address_save_btn_red);
        }
        nameEdt.addTextChangedListener(watcher);
        phoneEdt.addTextChangedListener(watcher);
        detailTv.addTextChangedListener(watcher);
        // Starts disabled. The watcher re-evaluates it whenever any of the three fields changes.
        saveBtn.setEnabled(false);
        LimitSpecialClass lsc = new LimitSpecialClass();
        // Names pass a character filter and are capped at 12 characters. Together with the
        // 2-character minimum on save, a valid name is 2 to 12 characters long.
        nameEdt.setFilters(new InputFilter[]{lsc.addressNameFilter, new InputFilter.LengthFilter(12)});
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (watcher != null) {
            nameEdt.removeTextChangedListener(watcher);
            phoneEdt.removeTextChangedListener(watcher);
            detailTv.removeTextChangedListener(watcher);
            watcher = null;
        }
    }

    @Override
    protected void setListener() {
        detailLayout.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        //RightTxt已经设置监听器
    }

    @Override
    protected void onClickEvent(View v) {
        String phone;
        Intent intent;
        switch (v.getId()) {
            case R.id.headRightTv:
                // The analytics click is recorded before the network check, so it is logged even
                // when deletion is refused.
                CommonUtils.setComClick(getString(R.string.ssa_cart2_pageid), getString(R.string.ssa_cart2_address_modid), getString(R.string.ssa_cart2_address_eleid_delete));
                if (!JudgeNetwork.isNetWorkAvailable(getApplicationContext())) {//网络连接不可用
                    ToastUtils.show(getApplicationContext(), R.string.neterror_check_net);
                    return;
                }
                showDeleteAddressDialog();
                break;
            case R.id.editPickup_detail_layout:
                // Sends the current province and city and the commodity to the pickup list. The
                // chosen site comes back through onActivityResult with REQUEST_CODE.
                intent = new Intent(EditPickupActivity.this, PickupListActivity.class);
                intent.putExtra(EXTRA_IS_ADDED, isAdded);
                intent.putExtra(EXTRA_PROVINCE_CODE, provinceCode);
                intent.putExtra(EXTRA_CITY_CODE, cityCode);
                intent.putExtra(EXTRA_PROVINCE_NAME, provinceName);
                intent.putExtra(EXTRA_CITY_NAME, cityName);
                intent.putExtra(EXTRA_RECEIVER_PROVINCE, receiverProvince);
                intent.putExtra(EXTRA_RECEIVER_CITY, receiverCity);
                intent.putExtra(EXTRA_SELF_LOCALE_CODE, selfTakeLocaleCode);
                intent.putExtra(EXTRA_SELF_COMMODITY, mCommodityVO);
                intent.putExtra(EXTRA_PAGE_FROM, pageFrom);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.editPickup_saveBtn:
                //禁止快速点击
                if (CommonUtils.isFastClick()) {
                    return;
                }
                phone = phoneEdt.getText().toString();
                // In edit mode, any difference from the formatted original marks the phone as
                // changed. For example, "138****5678" left as shown keeps hasClearPhone false, and
                // the raw receiverMobile is submitted later.
                if (!isAdded && !hasClearPhone && !phone.equals(TextUtils.isEmpty(receiverMobile) ? receiverMobile : StringUtils.phoneFormat(receiverMobile))) {
                    hasClearPhone = true;
                }
                String name = nameEdt.getText().toString();
                if (name.length() < 2) {
                    ToastUtils.show(getApplicationContext(), getString(R.string.input_receive_name_too_short));
                    return;
                }
                // A new address always needs a valid number. An edit needs one only if the shown
                // number was cleared or changed.
                if (isAdded && !StringUtils.checkingPhone(phone)) {//如果是新增且手机号码格式不对
                    ToastUtils.show(getApplicationContext(), R.string.wrong_phone_format);
                    return;
                }
                if (!isAdded && hasClearPhone && !StringUtils.checkingPhone(phone)) {//如果是编辑但手机号码清空且输入不正确
                    ToastUtils.show(getApplicationContext(), R.string.wrong_phone_format);
                    return;
                }
                if (!isAdded && !hasClearPhone) {//如果是编辑但手机号码未改动清空,则提交之前获取的号码
                    phone = receiverMobile;
                }
                if (!JudgeNetwork.isNetWorkAvailable(getApplicationContext())) {//网络连接不可用
                    ToastUtils.show(getApplicationContext(), R.string.neterror_check_net);
                    return;
                }

                // The request goes out before the progress dialog is shown. The dialog is closed
                // in refreshAddressListView or closePorgress.
                iEditPickupPresenter.editCurrentAddress(getAddressParams(name, phone, detailAddress), pageFrom);
                showProgressDialog(null, false);
                break;
            default:
                break;
        }
    }

    /**
     * With pageFrom 0, an edit sends addressID and optType "3" and an add sends optType "2". With
     * any other pageFrom, only an edit adds addressID and no optType is sent. Every other key is
     * the same for both flows.
     */
    private HashMap<String, String> getAddressParams(String name, String phone, String detailAddress) {
        HashMap<String, String> params = new HashMap<>();
        if (pageFrom == 0) {
            if (!isAdded) {
                params.put("addressID", addressId);//添加地址参数
                params.put("optType", "3");//操作类型 3=编辑
            } else {
                params.put("optType", "2");//操作类型 2=新增
            }
        } else {
            if (!isAdded) {
                params.put("addressID", addressId);//添加地址参数
            }
        }
        params.put("shipMode", "02");  //配送方式 02=自提
        params.put("receiverName", name);                //收件人姓名
        params.put("receiverMobile", phone);             //收件人手机号码
        params.put("reciverDetailAddress", detailAddress); //详细地址
        params.put("reciverProvince", receiverProvince);  //省ID
        params.put("provinceName", provinceName);
        params.put("provWCSCode", provinceCode);
        params.put("reciverCity", receiverCity);          //市ID
        params.put("cityName", cityName);
        params.put("cityWCSCode", cityCode);
        params.put("reciverDistrict", receiverDistrict);  //区ID
        params.put("districtName", districtName);
        params.put("distWCSCode", districtCode);
        params.put("reciverTown", receiverTown);//镇ID
        params.put("townName", townName);
        params.put("townWCSCode", townCode);
        params.put("smTownCode", townCode);
        params.put("deliveryRegionCode", deliveryRegionCode);//+号地址码
        params.put("selfTakeLocaleCode", selfTakeLocaleCode);//自提地址码
        // Holds the current time, so each request's parameter map differs.
        params.put("_", String.valueOf(System.currentTimeMillis()));//时间戳
        params.put("receiverAreaCode", "");//电话
        params.put("receiverTeleExtNum", "");//电话
        params.put("receiverTelephone", "");//电话
        params.put("callback", "saveAddress");
        params.put("shipMode", "02");//收货方式
        params.put("version", "2");//版本
        return params;
    }

    /**
     * Only the confirm button deletes, passing addressId and pageFrom to the presenter. Cancel
     * does nothing.
     */
    private void showDeleteAddressDialog() {
        // 设置自定义事件
        CommonUtils.setCustomEvent(this, "204001003");
        String string = getString(R.string.delete_address_promot);
        DialogManager.showYesOrNoDialog(this, string, R.string.cancel_delete_address, R.string.app_dialog_confirm,
                new DialogManager.YesOrNoDialogListener() {
                    @Override
                    public void selectYes() {
                        iEditPickupPresenter.deleteCurrentAddress(addressId, pageFrom);
                        showProgressDialog(null, false);
                    }

                    @Override
                    public void selectNo() {
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker must return result code 100 and non-null data. Otherwise nothing changes.
        if (requestCode == REQUEST_CODE && resultCode == REQUEST_CODE && data != null) {
            if (data.getParcelableExtra(EXTRA_SELECT_PICKUP_SITE) != null) {
                PickupSiteDto pickupSiteDto = data.getParcelableExtra(EXTRA_SELECT_PICKUP_SITE);
                receiverProvince = data.getStringExtra(EXTRA_RECEIVER_PROVINCE);
                receiverCity = data.getStringExtra(EXTRA_RECEIVER_CITY);
                receiverDistrict = data.getStringExtra(EXTRA_RECEIVER_DISTRICT);
                provinceCode = pickupSiteDto.getProvince();        // 省ID
                provinceName = pickupSiteDto.getProvinceName();    // 省名称
                cityCode = pickupSiteDto.getCity();                // 市ID
                cityName = pickupSiteDto.getCityName();            // 市名称
                districtCode = pickupSiteDto.getDistrict();        // 区ID
                districtName = pickupSiteDto.getDistrictName();    // 区名称
                deliveryRegionCode = pickupSiteDto.getTranspZone(); // 运输配送区域编码
                townName = pickupSiteDto.getTownName();            // 镇名称
                selfTakeLocaleCode = pickupSiteDto.getZexid();      // 自提地址码
                // Built from the site description and its address in full-width brackets, for
                // example "Store A（No.1 Road）". It is submitted as reciverDetailAddress.
                detailAddress = pickupSiteDto.getDescription() + "（" + pickupSiteDto.getDetailAddr() + "）"; // 详细地址
                // When the codes nest, the town and district codes are taken as suffixes. For
                // example, city "0100", district "010012" and region "01001234" give townCode "34"
                // and districtCode "12". townCode must be cut first, while districtCode still has
                // its full length.
                if (!TextUtils.isEmpty(deliveryRegionCode)
                        && !TextUtils.isEmpty(cityCode)
                        && !TextUtils.isEmpty(districtCode)
                        && districtCode.contains(cityCode)
                        && deliveryRegionCode.contains(districtCode)) {
                    townCode = deliveryRegionCode.substring(districtCode.length());
                    districtCode = districtCode.substring(cityCode.length());
                }
                // If the codes do not nest, townCode keeps its earlier value, and receiverTown
                // copies it either way.
                receiverTown = townCode;
                StringBuilder addressBuilder = new StringBuilder();
                addressBuilder.append(provinceName)
                        .append(cityName)
                        .append(districtName)
                        .append(townName)
                        .append(detailAddress);
                // Fires the watcher, so picking a site can enable save.
                detailTv.setText(addressBuilder);
            }
        }
    }

    @Override
    public void finish() {
        if (watcher != null) {
            if (nameEdt != null) {
                nameEdt.removeTextChangedListener(watcher);
            }
            if (phoneEdt != null) {
                phoneEdt.removeTextChangedListener(watcher);
            }
            if (detailTv != null) {
                detailTv.removeTextChangedListener(watcher);
            }
        }
        // Hides the soft keyboard before the page closes.
        CommonUtils.hideImm(this);
        super.finish();
    }

    @Override
    public void refreshAddressListView(int type) {
        closeProgressDialog();
        if (type == 1) {
            sendBroadCastReceiver();
            setResult(Activity.RESULT_OK);
            finish();
        } else if (type == 2) {
            ActManager.getInstance().closeActivity(AddressListActivity.class);
            sendBroadCastReceiver();
            finish();
        }
    }

    private void sendBroadCastReceiver() {
        // A local broadcast, so only receivers registered with LocalBroadcastManager in this app
        // get the address-update action.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("android.intent.action.proprietary.updateaddress"));
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public AddressBean getAddressBean() {
        AddressBean addressBean = new AddressBean();
        addressBean.setProvinceName(provinceName);
        addressBean.setProvWCSCode(provinceCode);
        addressBean.setCityName(cityName);
        addressBean.setCityWCSCode(cityCode);
        addressBean.setDistrictName(districtName);
        addressBean.setDistWCSCode(districtCode);
        addressBean.setTownName(townName);
        addressBean.setTownWCSCode(townCode);
        addressBean.setReciverDetailAddress(detailAddress);
        return addressBean;
    }

    @Override
    public OrderCommodityBean getCommodityVO() {
        return mCommodityVO;
    }

    @Override
    public void showProgress(String message, boolean b) {
    }

    @Override
    public String getModuleName() {
        return moduleName;
    }

    @Override
    public String getPageName() {
        return pageName;
    }

    @Override
    public void closePorgress() {
        closeProgressDialog();
    }

    @Override
    public Context getMyContext() {
        return this;
    }
}
