/*
 * Drives the screen that creates a new purchase need or edits an existing one. It collects a
 * title, a brief, start and end dates, an optional delivery address, a count of people and
 * products, and a maximum number of submissions. Intent extras seed the form in edit mode. Other
 * screens report the chosen address, person count and product count back through EventBus
 * subscribers. A date dialog reports dates through a listener that reads the currentSelectStart
 * flag. On submit the form is validated and handed to the presenter, whose saveNeedsSuccess
 * callback finishes the screen; isFinishing then posts one list-refresh event if anything changed.
 */
package com.mivaro.proprietary.ui.corpurchase.createneeds.create;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.valvavex.net.cn.utils.JudgeNetwork;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.corpurchase.CreateNeedsDto;
import com.mivaro.proprietary.common.model.order.AddressBean;
import com.mivaro.proprietary.common.utils.ARouterUtils;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.corpurchase.corpurchaselist.model.UpdateNeedsListEvent;
import com.mivaro.proprietary.ui.corpurchase.createneeds.event.UpdateNeedsDetailEvent;
import com.mivaro.proprietary.ui.corpurchase.createneeds.event.UpdateNeedsPersonNumEvent;
import com.mivaro.proprietary.ui.corpurchase.createneeds.event.UpdateProductNumEvent;
import com.mivaro.proprietary.ui.more.AddressActivity;
import com.mivaro.proprietary.ui.oftenbuy.ConfirmDialogFragment;
import com.mivaro.proprietary.ui.order.invoice.LimitSpecialClass;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 创建采购需求
 */
public class CreatenNeedsActivity extends BaseAppcompatActivity implements ICreateNeedsView {

    private EditText needsTitleEdt;
    private EditText needsBriefEdt;
    private RelativeLayout startLayout;
    private TextView startTv;
    private RelativeLayout endLayout;
    private TextView endTv;
    private RelativeLayout addressSwitchLayout;
    private ImageView addressOnImg;
    private ImageView addressOffImg;
    private RelativeLayout addressSelectLayout;
    private TextView addressSelectTv;
    private RelativeLayout tibaoPersonLayout;
    private TextView tibaoPersonTv;
    private RelativeLayout goodsSwitchLayout;
    private ImageView goodsOnImg;
    private ImageView goodsOffImg;
    private RelativeLayout goodsNumberLayout;
    private TextView goodsNumberTv;
    private TextView submitTv;
    private EditText submitTimeEditText;

    /**
     * Starts true to match the address switch being selected in findViewById. Submit and
     * validation read this flag, not addressType, to decide whether an address is required and
     * sent.
     */
    private boolean isAddressOn = true;
    /**
     * True means the goods switch is on (productType 1), which hides the product-count row and
     * lifts the product-count requirement in judgeCreateNeedsInfo.
     */
    private boolean isGoodsOn = false;

    /**
     * Set from the "isEdit" extra. It chooses modifyNeeds over createNeeds, the cancel-dialog text
     * and what saveNeedsSuccess does.
     */
    private boolean isEdit;
    private String assistNo;
    /**
     * Holds the address used for validation, for the product-list region codes and for the
     * submitted address fields. It is filled from intent extras in edit mode or by the
     * selectAddress subscriber.
     */
    private AddressBean currentSelectAddress;
    private String title;
    private String brief;
    private String startDate;
    private String endDate;
    private String addressId;
    /**
     * Kept as a string and compared with "0" during validation, so it must stay "0" rather than
     * empty or null when no products are chosen.
     */
    private String productNum = "0";
    private String addressDetail;
    private String province;
    private String provinceCode;
    private String city;
    private String cityCode;
    private String district;
    private String districtCode;
    private String town;
    private String townCode;
    private String receiveName;
    private String receivePhone;
    /**
     * In edit mode 1 means the need has its own delivery address; any other value, default 2,
     * means it does not.
     */
    private int addressType;
    /**
     * 1 means the goods switch is on and 2 means it is off. The click handler flips it between
     * those two values, and modifyNeeds sends it as a string.
     */
    private int productType;
    private int activityStatus;
    private String submitMaxTimes;
    /**
     * Compared with "0" in judgeCreateNeedsInfo, so a missing or "null" extra is normalised to
     * "0".
     */
    private String tibaoPersonNum = "0";
    private CreateNeedsDto createNeedsDto;
    private ICreateNeedsPresenter needsPresenter;
    /**
     * Set when an event from another screen or a successful save changes data. isFinishing
     * consumes it to post a single UpdateNeedsListEvent.
     */
    private boolean hasChangeData = false;
    /**
     * Upper limit for the submit-times field, parsed from the "scmSubmitMaxTimes" extra. A value
     * of 0 or less disables the upper clamp in the text watcher.
     */
    private int scmSubmitMaxTimes;
    /**
     * Read from shared preferences in parseIntent. When true, it locks the address switch on.
     */
    private boolean permanentFlag;

    @Override
    protected void loadViewLayout() {
        // Every view lookup in findViewById depends on this layout being set first.
        setContentView(R.layout.activity_create_needs);
    }

    @Override
    protected void findViewById() {
        // mHeadTitleTextV and mBackImgBtn are inherited fields. The back button is given this
        // activity as its listener in setListener, so it goes through onClickEvent.
        mHeadTitleTextV = (TextView) findViewById(R.id.headTitleTv);
        mHeadTitleTextV.setText(R.string.corpurchase_create_needs_title);
        mBackImgBtn = (TextView) findViewById(R.id.backImageButton);
        mBackImgBtn.setVisibility(View.VISIBLE);
        needsTitleEdt = (EditText) findViewById(R.id.createNeeds_titleEdt);
        needsBriefEdt = (EditText) findViewById(R.id.createNeeds_briefEdit);
        startLayout = (RelativeLayout) findViewById(R.id.createNeeds_startLayout);
        startTv = (TextView) findViewById(R.id.createNeeds_startTimeTv);
        endLayout = (RelativeLayout) findViewById(R.id.createNeeds_endLayout);
        endTv = (TextView) findViewById(R.id.createNeeds_endTimeTv);
        addressSwitchLayout = (RelativeLayout) findViewById(R.id.createNeeds_addressSwitchLayout);
        // Starts selected so the switch shows "on" in step with isAddressOn's default of true.
        addressSwitchLayout.setSelected(true);
        addressOnImg = (ImageView) findViewById(R.id.createNeeds_addressSwitchImg_right);
        addressOffImg = (ImageView) findViewById(R.id.createNeeds_addressSwitchImg_left);
        addressSelectLayout = (RelativeLayout) findViewById(R.id.createNeeds_addressSelectLayout);
        addressSelectTv = (TextView)findViewById(R.id.createNeeds_tongyiAddressTxt);
        tibaoPersonLayout = (RelativeLayout) findViewById(R.id.creatNeeds_tibaoNumLayout);
        tibaoPersonTv = (TextView)findViewById(R.id.createNeeds_tibaoNumTxt);
        goodsSwitchLayout = (RelativeLayout) findViewById(R.id.createNeeds_goodsSwitchLayout);
        goodsOnImg = (ImageView) findViewById(R.id.createNeeds_goodsSwitchImg_right);
        goodsOffImg = (ImageView) findViewById(R.id.createNeeds_goodsSwitchImg_left);
        goodsNumberLayout = (RelativeLayout) findViewById(R.id.createNeeds_goodsSelectLayout);
        goodsNumberTv = (TextView) findViewById(R.id.createNeeds_goodsNumTxt);
        submitTv = (TextView) findViewById(R.id.createNeeds_submitBtn);
        submitTimeEditText = (EditText) findViewById(R.id.edit_submittime);
        // Under the "zsThemType" preference the submit button only swaps its background drawable;
        // nothing else changes.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            submitTv.setBackgroundResource(R.drawable.cart2_address_save_btn_red);
        }
    }

    @Override
    protected void setListener() {
        // Each clickable row routes to onClickEvent with this activity as the listener, and the
        // switch statement there tells them apart by view id.
        startLayout.setOnClickListener(this);
        endLayout.setOnClickListener(this);
        addressSwitchLayout.setOnClickListener(this);
        addressSelectLayout.setOnClickListener(this);
        tibaoPersonLayout.setOnClickListener(this);
        goodsSwitchLayout.setOnClickListener(this);
        goodsNumberLayout.setOnClickListener(this);
        submitTv.setOnClickListener(this);
        mBackImgBtn.setOnClickListener(this);
        // Clamps the submit-times field as the user types. With scmSubmitMaxTimes = 5, typing 8
        // becomes "5" and typing 0 becomes "1", each with a toast showing the limit of 5.
        submitTimeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is left alone so the user can clear it while typing.
                // judgeCreateNeedsInfo rejects it at submit time instead.
                String maxTimes = submitTimeEditText.getText().toString().trim();
                if (TextUtils.isEmpty(maxTimes)){
                    return;
                }
                int maxTimesCount = StringUtils.toInt(maxTimes);
                if (maxTimesCount < 1){
                    // Calling setText inside afterTextChanged fires this watcher again. The new
                    // value is already in range, so the second pass changes nothing and the calls
                    // do not loop.
                    submitTimeEditText.setText("1");
                    ToastUtils.show(getApplicationContext(),String.format(getString(R.string.corpurchase_submittime_zone),scmSubmitMaxTimes));
                    // setText puts the cursor back at the start, so it is moved to the end to let
                    // typing continue naturally.
                    submitTimeEditText.setSelection(submitTimeEditText.getText().length());
                }else if (scmSubmitMaxTimes > 0 && scmSubmitMaxTimes < maxTimesCount){
                    submitTimeEditText.setText(String.valueOf(scmSubmitMaxTimes));
                    ToastUtils.show(getApplicationContext(),String.format(getString(R.string.corpurchase_submittime_zone),scmSubmitMaxTimes));
                    submitTimeEditText.setSelection(submitTimeEditText.getText().length());
                }
            }
        });
    }

    @Override
    protected void processLogic() {
        // parseIntent may touch views such as addressSwitchLayout, so it depends on findViewById
        // having already bound them.
        parseIntent();
        needsPresenter = new CreateNeedsPresenterImpl(this);
        // Registration here pairs with unregister in onDestroy. It enables the selectAddress,
        // updatePerson and updateProduct subscribers.
        EventBus.getDefault().register(this);
        LimitSpecialClass specialClass = new LimitSpecialClass();
        // The title is capped at 20 characters and the brief at 200. Each also passes through a
        // character filter from LimitSpecialClass.
        needsTitleEdt.setFilters(new InputFilter[]{specialClass.needsFilter, new InputFilter.LengthFilter(20)});
        needsBriefEdt.setFilters(new InputFilter[]{specialClass.getEmojiFilter(), new InputFilter.LengthFilter(200)});
    }

    /**
     * Reads the launch extras. Without an intent or an assistNo it shows a failure toast and
     * finishes. In edit mode it loads every stored field and calls initEditData, and afterwards it
     * applies the permanent-address override.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if(intent != null) {
            assistNo = intent.getStringExtra("assistNo");
            // Parsed before the assistNo check, so the watcher has its limit whatever path
            // follows.
            scmSubmitMaxTimes = StringUtils.toInt(intent.getStringExtra("scmSubmitMaxTimes"));
            if(TextUtils.isEmpty(assistNo)) {
                ToastUtils.show(getApplicationContext(), R.string.corpurchase_create_failure);
                finish();
                return;
            }
            isEdit = intent.getBooleanExtra("isEdit", false);
            if(isEdit) {
                setNewPageTitle(getString(R.string.corpurchase_edit_needs_page));
                title = intent.getStringExtra("title");
                brief = intent.getStringExtra("brief");
                // The defaults give an edit with missing extras no own address (2) and the goods
                // switch on (1).
                addressType = intent.getIntExtra("addressType", 2);
                productType = intent.getIntExtra("productType", 1);
                addressDetail = intent.getStringExtra("addressDetail");
                activityStatus = intent.getIntExtra("status", 0);
                startDate = intent.getStringExtra("startDate");
                endDate = intent.getStringExtra("endDate");
                tibaoPersonNum = intent.getStringExtra("tibaoPerson");
                // The literal text "null" can arrive from upstream serialisation, so it is treated
                // like an absent value and becomes "0".
                if(TextUtils.isEmpty(tibaoPersonNum) || "null".equalsIgnoreCase(tibaoPersonNum)) {
                    tibaoPersonNum = "0";
                }
                submitMaxTimes = intent.getStringExtra("submitMaxTimes");
                productNum = intent.getStringExtra("tibaoProduct");
                if(TextUtils.isEmpty(productNum) || "null".equalsIgnoreCase(productNum)) {
                    productNum = "0";
                }
                // 获取地址信息
                province = intent.getStringExtra("province");
                provinceCode = intent.getStringExtra("provinceCode");
                city = intent.getStringExtra("city");
                cityCode = intent.getStringExtra("cityCode");
                district = intent.getStringExtra("district");
                districtCode = intent.getStringExtra("districtCode");
                town = intent.getStringExtra("town");
                townCode = intent.getStringExtra("townCode");
                receiveName = intent.getStringExtra("receiveName");
                receivePhone = intent.getStringExtra("receivePhone");
                addressId = intent.getStringExtra("addressId");
                // Rebuilds an AddressBean from the flat extras so that submit and the product-list
                // navigation get the same region codes as a freshly picked address.
                if(addressType == 1) {
                    currentSelectAddress = new AddressBean();
                    currentSelectAddress.setAddressID(addressId);
                    currentSelectAddress.setReceiverName(receiveName);
                    currentSelectAddress.setReceiverMobile(receivePhone);
                    currentSelectAddress.setProvinceName(province);
                    currentSelectAddress.setProvWCSCode(provinceCode);
                    currentSelectAddress.setCityName(city);
                    currentSelectAddress.setCityWCSCode(cityCode);
                    currentSelectAddress.setDistrictName(district);
                    currentSelectAddress.setDistWCSCode(districtCode);
                    currentSelectAddress.setTownName(town);
                    currentSelectAddress.setTownWCSCode(townCode);
                    // The bean keeps the raw detail address, while the addressDetail field is then
                    // overwritten for display only.
                    currentSelectAddress.setReciverDetailAddress(addressDetail); // 设置详细地址
                    // 组装成完整的详细地址
                    addressDetail = province + city + district + town + addressDetail;
                }
                // Must run after every field above is read, because it pushes them into the views.
                initEditData();
            } else {
                setNewPageTitle(getString(R.string.corpurchase_create_needs_page));
            }

            // This block runs after initEditData, so it overrides an edit-mode "no address" state.
            // The switch is dimmed, disabled and forced on, and both addressType and isAddressOn
            // become on.
            permanentFlag = ZSGlobleData.getInstance().getmSharePref().getBoolean("sp_permanent_address_flag", false);
            if (permanentFlag) {
                addressSwitchLayout.setAlpha(0.5f);
                addressSwitchLayout.setSelected(true);
                addressSwitchLayout.setEnabled(false);
                addressSelectLayout.setVisibility(View.VISIBLE);
                addressOnImg.setVisibility(View.VISIBLE);
                addressOffImg.setVisibility(View.GONE);
                addressType = 1;
                isAddressOn = true;
            }

        } else {
            ToastUtils.show(getApplicationContext(), R.string.corpurchase_create_failure);
            finish();
        }
    }

    /**
     * Fills the form for edit mode from the fields parseIntent loaded. Title and brief are locked,
     * while dates, address, people, products and submit times stay editable.
     */
    private void initEditData() {
        needsTitleEdt.setText(title);
        needsTitleEdt.setEnabled(false);
        needsBriefEdt.setText(brief);
        needsBriefEdt.setEnabled(false);
        // Dates are shown with dots instead of dashes. startDate and endDate are dereferenced
        // here, so edit mode expects both extras to be present.
        startTv.setText(startDate.replaceAll("\\-", "."));
        endTv.setText(endDate.replaceAll("\\-", "."));

        startTv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.zsapp_color_333333));
        endTv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.zsapp_color_333333));

        if(addressType == 1) {
            isAddressOn = true;
            addressOnImg.setVisibility(View.VISIBLE);
            addressOffImg.setVisibility(View.GONE);
            addressSelectLayout.setVisibility(View.VISIBLE);
            addressSwitchLayout.setSelected(true);
            addressSelectTv.setText(addressDetail);
        } else {
            isAddressOn = false;
            addressOnImg.setVisibility(View.GONE);
            addressOffImg.setVisibility(View.VISIBLE);
            addressSwitchLayout.setSelected(false);
            addressSelectLayout.setVisibility(View.GONE);
        }
        tibaoPersonTv.setText(tibaoPersonNum + getString(R.string.corpurchase_person_unit));
        // When the need already uses the goods-on mode, the switch is shown on, dimmed and later
        // disabled, so it cannot be turned off during an edit.
        if(productType == 1) {
            isGoodsOn = true;
            goodsOffImg.setVisibility(View.GONE);
            goodsOnImg.setVisibility(View.VISIBLE);
            goodsNumberLayout.setVisibility(View.GONE);
            goodsSwitchLayout.setSelected(true);
            goodsSwitchLayout.setAlpha(0.5f);
        } else {
            isGoodsOn = false;
            goodsOffImg.setVisibility(View.VISIBLE);
            goodsOnImg.setVisibility(View.GONE);
            goodsNumberLayout.setVisibility(View.VISIBLE);
            goodsSwitchLayout.setSelected(false);
            goodsSwitchLayout.setAlpha(1.0f);
        }
        goodsNumberTv.setText(productNum + getString(R.string.corpurchase_product_unit));

        mHeadTitleTextV.setText(R.string.corpurchase_edit_needs_title);
        startLayout.setEnabled(true);
        endLayout.setEnabled(true);
        addressSwitchLayout.setVisibility(View.VISIBLE);
        addressSelectLayout.setEnabled(true);
        tibaoPersonLayout.setEnabled(true);
        if(productType == 1) {
            goodsSwitchLayout.setEnabled(false);
        } else {
            goodsSwitchLayout.setEnabled(true);
            goodsNumberLayout.setEnabled(true);
        }
        // Setting this text runs the submit-times watcher, so a stored value above
        // scmSubmitMaxTimes is clamped as soon as the form loads.
        submitTimeEditText.setText(submitMaxTimes);
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops EventBus from delivering events to this destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onClickEvent(View v) {
        // A rapid repeat tap is dropped before any case runs, which guards against opening two
        // dialogs or submitting twice.
        if(CommonUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.createNeeds_startLayout:
                // The flag must be set before the dialog opens, because the date listener reads it
                // to decide which field the picked date fills.
                currentSelectStart = true;
                createDateDialogFragment(true);
                break;
            case R.id.createNeeds_endLayout:
                currentSelectStart = false;
                createDateDialogFragment(false);
                break;
            // The toggle changes only isAddressOn and the views. addressType is not updated;
            // submit relies on isAddressOn.
            case R.id.createNeeds_addressSwitchLayout:
                if(isAddressOn) {
                    isAddressOn = false;
                    addressOnImg.setVisibility(View.GONE);
                    addressOffImg.setVisibility(View.VISIBLE);
                    addressSelectLayout.setVisibility(View.GONE);
                    addressSwitchLayout.setSelected(false);
                } else {
                    isAddressOn = true;
                    addressOnImg.setVisibility(View.VISIBLE);
                    addressOffImg.setVisibility(View.GONE);
                    addressSelectLayout.setVisibility(View.VISIBLE);
                    addressSwitchLayout.setSelected(true);
                }
                break;
            case R.id.createNeeds_addressSelectLayout:
                // This screen receives a chosen AddressBean only through the selectAddress
                // subscriber, not through an activity result.
                Intent intent = new Intent(CreatenNeedsActivity.this, AddressActivity.class);
                intent.putExtra("fromCreateNeeds", true);
                startActivity(intent);
                break;
            case R.id.creatNeeds_tibaoNumLayout:
                Bundle personListArgs  = new Bundle();
                personListArgs.putString("assistNo", assistNo);
                // The person-list screen is keyed by assistNo. A new count comes back through
                // updatePerson.
                ARouterUtils.navigation("/activity/corpurchasePersonList", personListArgs);
                break;
            case R.id.createNeeds_goodsSwitchLayout:
                if(isGoodsOn) {
                    isGoodsOn = false;
                    goodsOffImg.setVisibility(View.VISIBLE);
                    goodsOnImg.setVisibility(View.GONE);
                    goodsNumberLayout.setVisibility(View.VISIBLE);
                    goodsSwitchLayout.setSelected(false);
                    // Turning goods off shows the product-count row, so a product count becomes
                    // required at submit.
                    productType = 2;
                } else {
                    isGoodsOn = true;
                    goodsOffImg.setVisibility(View.GONE);
                    goodsOnImg.setVisibility(View.VISIBLE);
                    goodsNumberLayout.setVisibility(View.GONE);
                    goodsSwitchLayout.setSelected(true);
                    productType = 1;
                }
                break;
            case R.id.createNeeds_goodsSelectLayout:
                // With the address switch on, the product list needs the address's region codes
                // first. With it off, empty codes are sent instead.
                if(isAddressOn) {
                    if(currentSelectAddress == null) {
                        ToastUtils.show(getApplicationContext(), R.string.corpurchase_select_address_first);
                        return;
                    }
                }

                Bundle productListArgs  = new Bundle();
                if(currentSelectAddress != null) {
                    productListArgs.putString("cityCode", currentSelectAddress.getCityWCSCode());
                    productListArgs.putString("distCode", currentSelectAddress.getDistWCSCode());
                    productListArgs.putString("townCode", currentSelectAddress.getTownWCSCode());
                } else {
                    productListArgs.putString("cityCode", "");
                    productListArgs.putString("distCode", "");
                    productListArgs.putString("townCode", "");
                }
                productListArgs.putString("assistNo", assistNo);
                ARouterUtils.navigation("/activity/corpurchaseProductList", productListArgs);
                break;
            case R.id.backImageButton:
                createCancelDialog();
                break;
            case R.id.createNeeds_submitBtn:
                // The network check runs before validation, so an offline user sees the network
                // toast even when the form is incomplete.
                if(!JudgeNetwork.isNetWorkAvailable(getApplicationContext())) {
                    ToastUtils.show(getApplicationContext(), R.string.network_exception);
                    return;
                }
                if(judgeCreateNeedsInfo()) {
                    // "2" and empty strings are what the presenter receives whenever the address
                    // switch is off. They are replaced only when isAddressOn is true.
                    String addressFlag = "2";
                    String receiverName = "";
                    String receiverMobile = "";
                    String province = "";
                    String provinceCode = "";
                    String city = "";
                    String cityCode = "";
                    String district = "";
                    String districtCode = "";
                    String town = "";
                    String townCode = "";
                    String detailAddress = "";
                    String addressId = "";
                    if (isAddressOn) {
                        addressFlag = "1";
                        // Validation has already made sure currentSelectAddress is not null
                        // whenever isAddressOn is true.
                        receiverName = currentSelectAddress.getReceiverName();
                        receiverMobile = currentSelectAddress.getReceiverMobile();
                        province = currentSelectAddress.getProvinceName();
                        provinceCode = currentSelectAddress.getProvWCSCode();
                        city = currentSelectAddress.getCityName();
                        cityCode = currentSelectAddress.getCityWCSCode();
                        district = currentSelectAddress.getDistrictName();
                        districtCode = currentSelectAddress.getDistWCSCode();
                        town = currentSelectAddress.getTownName();
                        townCode = currentSelectAddress.getTownWCSCode();
                        detailAddress = currentSelectAddress.getReciverDetailAddress();
                        addressId = currentSelectAddress.getAddressID();
                    }
                    // This text is non-empty, because validation checked it, and the watcher has
                    // already clamped it to range.
                    String maxTimes = submitTimeEditText.getText().toString().trim();
                    if(isEdit) {
                        // An edit sends only the dates, address choice, product type and submit
                        // times. Dates are turned back from the dotted form to dashes.
                        needsPresenter.modifyNeeds(assistNo, startDate.replaceAll("\\.", "-"),
                                endDate.replaceAll("\\.", "-"),
                                addressFlag, addressId, String.valueOf(productType), maxTimes);
                    } else {
                        // This local variable shadows the productType field. A create derives the
                        // value from isGoodsOn instead of the field.
                        String productType = "2";
                        if (isGoodsOn) {
                            productType = "1";
                        }
                        needsPresenter.createNeeds(assistNo, needsTitleEdt.getText().toString(),
                                needsBriefEdt.getText().toString(), startDate.replaceAll("\\.", "-"), endDate.replaceAll("\\.", "-"),
                                addressFlag, productType, receiverName, receiverMobile, province,
                                provinceCode, city, cityCode, district,
                                districtCode, town, townCode, detailAddress, addressId,
                                maxTimes);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks the form in a fixed order and stops at the first problem with a matching toast.
     * Title, start date, end date, submit times, address (only when the switch is on), then person
     * count must be non-zero. Product count must also be non-zero, but only when goods are off.
     */
    private boolean judgeCreateNeedsInfo() {
        if(TextUtils.isEmpty(needsTitleEdt.getText().toString().trim())) {
            ToastUtils.show(getApplicationContext(), R.string.corpurchase_need_title);
            return false;
        }
        if(TextUtils.isEmpty(startDate)) {
            ToastUtils.show(getApplicationContext(), R.string.corpurchase_need_select_start_date);
            return false;
        }
        if(TextUtils.isEmpty(endDate)) {
            ToastUtils.show(getApplicationContext(), R.string.corpurchase_need_select_end_date);
            return false;
        }
        if(TextUtils.isEmpty(submitTimeEditText.getText().toString().trim())){
            ToastUtils.show(getApplicationContext(), R.string.corpurchase_submittime_not_null);
            return false;
        }

        if(isAddressOn) {
            if(currentSelectAddress == null) {
                ToastUtils.show(getApplicationContext(), R.string.corpurchase_need_select_receiver);
                return false;
            }
        }

        // The count is compared as the string "0", which is why every path that sets
        // tibaoPersonNum keeps it numeric text.
        if("0".equals(tibaoPersonNum)) {
            ToastUtils.show(getApplicationContext(), R.string.corpurchase_need_person_cnt_zero);
            return false;
        }

        if("0".equals(productNum) && (!isGoodsOn)) {
            ToastUtils.show(getApplicationContext(), R.string.corpurchase_need_product_cnt_zero);
            return false;
        }

        return true;
    }
    /**
     * Opens the date picker seeded with both currently shown dates, with "-" placeholders sent as
     * empty. The chosen date returns through listener.
     */
    private void createDateDialogFragment(boolean isStart) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        NeedsDateSelectDialogFragment dialogFragment = new NeedsDateSelectDialogFragment();
        dialogFragment.setListener(listener);
        Bundle bundle = new Bundle();
        String startDateStr = startTv.getText().toString();
        String endDateStr = endTv.getText().toString();
        if("-".equals(startDateStr)) {
            startDateStr = "";
        }
        if("-".equals(endDateStr)) {
            endDateStr = "";
        }
        bundle.putString("startDateStr", startDateStr.replaceAll("\\-", "."));
        bundle.putString("endDateStr", endDateStr.replaceAll("\\-", "."));
        bundle.putBoolean("currentSelectStart", isStart);
        dialogFragment.setArguments(bundle);
        transaction.add(dialogFragment, "dialogFragmentFragment");
        // commitAllowingStateLoss lets the dialog be added even after the activity state has been
        // saved, where a plain commit would throw.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Set by the start and end row clicks and read by listener.selectDate. Only one date dialog is
     * expected to be open at a time.
     */
    private boolean currentSelectStart;

    /**
     * Receives a picked date. An empty date is ignored, the value is stored unchanged in startDate
     * or endDate, and it is shown with dots in place of dashes.
     */
    private NeedsDateSelectDialogFragment.DateSelectListener listener = new NeedsDateSelectDialogFragment.DateSelectListener() {
        @Override
        public void selectDate(String selectDate) {
            if(TextUtils.isEmpty(selectDate)) {
                return;
            }
            if(currentSelectStart) {
                startTv.setText(selectDate.replaceAll("\\-", "."));
                startTv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.zsapp_color_333333));
                startDate = selectDate;
            } else {
                endTv.setText(selectDate.replaceAll("\\-", "."));
                endTv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.zsapp_color_333333));
                endDate = selectDate;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed here and shows the same confirm dialog as the header
        // back button, so leaving needs confirmation.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            createCancelDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The dialog text depends on whether this is an edit or a create. Confirming runs
     * submitListener, which finishes the activity.
     */
    private void createCancelDialog() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        ConfirmDialogFragment dialogFragment = new ConfirmDialogFragment();
        dialogFragment.setCloseIvVisibility(false);
        dialogFragment.setDialogSubmitListener(submitListener);
        if(isEdit) {
            dialogFragment.setContentText(getString(R.string.corpurchase_need_not_modify_over));
        } else {
            dialogFragment.setContentText(getString(R.string.corpurchase_need_not_create_over));
        }
        transaction.add(dialogFragment, "cancel");
        transaction.commitAllowingStateLoss();
    }

    private ConfirmDialogFragment.DialogSubmitListener submitListener = new ConfirmDialogFragment.DialogSubmitListener() {
        @Override
        public void submit() {
            finish();
        }
    };

    /**
     * Fired by EventBus with the chosen address. The bean is stored before the null check, so a
     * null event clears the selection and validation then asks for a receiver again.
     */
    @Subscribe
    public void selectAddress(AddressBean addressBean) {
        currentSelectAddress = addressBean;
        if(currentSelectAddress != null) {
            String province_tip = currentSelectAddress.getProvinceName();
            String city_tip = currentSelectAddress.getCityName();
            String district_tip = currentSelectAddress.getDistrictName();
            String town_tip = currentSelectAddress.getTownName();
            String detail_tip = currentSelectAddress.getReciverDetailAddress();
            addressId = currentSelectAddress.getAddressID();
            // Region names and detail are joined with no separator, the same way parseIntent
            // builds the edit-mode display.
            addressSelectTv.setText(province_tip + city_tip + district_tip + town_tip + detail_tip);
            hasChangeData = true;
        }
    }

    @Subscribe
    public void updatePerson(UpdateNeedsPersonNumEvent event) {
        if(event != null) {
            // The count arrives as a number and is stored as text so validation can compare it
            // with "0".
            tibaoPersonNum = String.valueOf(event.getPersonNum());
            tibaoPersonTv.setText(tibaoPersonNum + getString(R.string.corpurchase_person_unit));
            hasChangeData = true;
        }
    }

    @Subscribe
    public void updateProduct(UpdateProductNumEvent event) {
        if(event != null) {
            // Same pattern as updatePerson. The stored text feeds the "0" check, which applies
            // only when goods are off.
            productNum = String.valueOf(event.getProductNum());
            goodsNumberTv.setText(productNum + getString(R.string.corpurchase_product_unit));
            hasChangeData = true;
        }
    }

    @Override
    public Context getContext() {
        // Gives the presenter the application context rather than this activity.
        return getApplicationContext();
    }

    @Override
    public CreatenNeedsActivity getActivity() {
        return CreatenNeedsActivity.this;
    }

    /**
     * Called by the presenter after a successful save. A create opens the success page with the
     * entered details, and an edit tells the detail screen to refresh. Both mark data changed and
     * finish.
     */
    @Override
    public void saveNeedsSuccess() {
        if(!isEdit) {
            Bundle bundle  = new Bundle();
            bundle.putString("title", needsTitleEdt.getText().toString());
            bundle.putString("brief", needsBriefEdt.getText().toString());
            bundle.putString("startDate", startDate);
            bundle.putString("endDate", endDate);
            bundle.putString("assistNo", assistNo);
            ARouterUtils.navigation("/activity/corpurchaseSaveSuccess", bundle);
        } else {
            EventBus.getDefault().post(new UpdateNeedsDetailEvent());
            ToastUtils.show(getApplicationContext(), R.string.corpurchase_modify_needs_success);
        }
        // Setting the flag before finish lets isFinishing post the list refresh.
        hasChangeData = true;
        finish();
    }

    /**
     * Doubles as the hook that refreshes the needs list. The first call after finish() with
     * hasChangeData set posts UpdateNeedsListEvent and clears the flag, so later calls do not post
     * it again. The event is posted only if something calls isFinishing after finish().
     */
    @Override
    public boolean isFinishing() {
        boolean finishing = super.isFinishing();
        if(finishing) {
            if(hasChangeData) {
                hasChangeData = false;
                EventBus.getDefault().post(new UpdateNeedsListEvent());
            }
        }
        return finishing;
    }
}
