/*
 * Runs a single form screen that builds a wish entry from an optional product code, a quantity, a
 * unit price, an expected date, a four-level address, a phone number and detail text, then hands
 * every value to the presenter's submitInfo. The presenter is created once the defaults are in
 * place and reports back through showUserPhone, showProductInfo and createSuccess. Focus listeners
 * and a text watcher keep the quantity, product and price fields normalised as the user moves
 * between them. The matched product and the current address codes and names are shared state:
 * initData, the address picker and the product lookup write them, and canSubmit and the submit
 * branch read them.
 */
package com.mivaro.proprietary.ui.wishpurchase;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.valvavex.net.cn.utils.JudgeNetwork;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.address.AddressDialogFragment;
import com.mivaro.proprietary.common.manager.address.AddressListItemDto;
import com.mivaro.proprietary.common.manager.address.AddressManager;
import com.mivaro.proprietary.common.model.wish.WishProductDto;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.DateUtils;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.view.FixedCursorEditText;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.wishpurchase.event.UpdateWishEvent;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view half of the create-wish pair: the presenter gets its context and activity from
 * here and pushes results back through the ICreateWishView methods below.
 */
public class WishAllActivity extends BaseAppcompatActivity implements ICreateWishView {

    private TextView productnameTv;
    private TextView dateTv;
    private TextView addressTv;
    private TextView detailText;
    private EditText numEdit;
    private FixedCursorEditText partnumberEdit;
    private LinearLayout productNameLayout;
    private FixedCursorEditText phoneEdit;
    private FixedCursorEditText unitpriceEdit;
    private TextView submitTv;
    private TextView subTv;
    private TextView plusTv;
    /**
     * Assigned only in processLogic, after initData, so productNameListener and the submit branch
     * need processLogic to have run before they can call it.
     */
    private ICreateWishPresenter presenter;
    /**
     * Null whenever no product is matched; it decides whether detail text is required and whether
     * the submit type flag is "11" or "12".
     */
    private WishProductDto currentProductDto;
    /**
     * The codes are sent with the names to submitInfo; the province code is always zero-padded to
     * three digits, and the town code keeps only the characters after the fifth.
     */
    private String currentSelectProvCode;// 商城省编码
    private String currentSelectCityCode;// LES市编码
    private String currentSelectDistrictCode;// LES区编码
    private String currentSelectTownCode;
    private String currentSelectProvName;// 省名称
    private String currentSelectCityName;// 市名称
    private String currentSelectDistName;// 区名称
    private String currentSelectTownName;

    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_pageid_355));
        this.initBase(getString(R.string.create_wish_all_title), null, null, null, true, false);
        // Defaults are filled before the presenter exists, and the phone query runs last, so its
        // answer arriving in showUserPhone overwrites the empty phone field, not the defaults.
        initData();
        presenter = new CreateWishPresenterImpl(this);
        presenter.queryUserPhone();
    }

    /**
     * Needs the views from findViewById, because it writes addressTv, dateTv, subTv and plusTv
     * directly.
     */
    private void initData() {
        // 获取默认地址
        try {
            String homeProvinceName = AddressManager.CURRENT_PROVINCE_NAME;
            String homeCityName = AddressManager.CURRENT_CITY_NAME;
            String homeDistName = AddressManager.CURRENT_DISTRICT_NAME;
            String homeTownName = AddressManager.CURRENT_TOWN_NAME;
            addressTv.setText(homeProvinceName + homeCityName + homeDistName + homeTownName);
            // Pads the numeric commerce id to three digits, so "1" becomes "001" and "12" becomes
            // "012"; text that is not a number throws and ends the block here, after the label is
            // already shown.
            currentSelectProvCode = String.format("%03d", Integer.parseInt(AddressManager.CURRENT_PROVINCE_COMMERCE_ID));
            currentSelectCityCode = AddressManager.CURRENT_CITY_LES_ID;
            currentSelectDistrictCode = AddressManager.CURRENT_DISTRICT_LES_ID;
            // Drops the first five characters of the town id, so a nine-character id such as
            // "123456789" is stored as "6789"; an id shorter than five characters throws.
            currentSelectTownCode = AddressManager.CURRENT_TOWN_LES_ID.substring(5);
            currentSelectProvName = AddressManager.CURRENT_PROVINCE_NAME;
            currentSelectCityName = AddressManager.CURRENT_CITY_NAME;
            currentSelectDistName = AddressManager.CURRENT_DISTRICT_NAME;
            currentSelectTownName = AddressManager.CURRENT_TOWN_NAME;
        } catch (Exception e) {
            CommonUtils.setExceptionData(e);
        }
        // 获取默认日期
        long nowTime = System.currentTimeMillis();
        String nowTimeStr = DateUtils.dateToString(new Date(nowTime), "yyyy-MM-dd");
        // Formats today as a date only and appends midnight, so a reading taken at 15:30 is parsed
        // back as 00:00 of the same day.
        nowTimeStr = nowTimeStr + " 00:00:00";
        // Adds 604800000 ms, which is 7 × 24 × 3600 × 1000, so the default expected date is
        // midnight seven days after today.
        long expectDate = DateUtils.parseDate(nowTimeStr, "yyyy-MM-dd HH:mm:ss").getTime() + 604800000L;
        String expectDateStr = DateUtils.dateToString(new Date(expectDate), "yyyy-MM-dd");
        dateTv.setText(expectDateStr);
        // Starts the step buttons in the state numTextWatcher gives for a count of "1": minus
        // greyed and disabled, plus enabled. The watcher changes them only when the text changes.
        subTv.setEnabled(false);
        subTv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.zsapp_color_999999));
        plusTv.setEnabled(true);
        plusTv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.zsapp_color_333333));
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_wish_all_create);
    }

    @Override
    protected void findViewById() {
        partnumberEdit = findViewById(R.id.wishAll_partnumberEdt);
        productnameTv = findViewById(R.id.wishAll_productNameTv);
        detailText = findViewById(R.id.wishAll_productDetailEdt);
        numEdit = findViewById(R.id.wishAll_numEdt);
        unitpriceEdit = findViewById(R.id.wishAll_unitPriceEdt);
        dateTv = findViewById(R.id.wishAll_dateTv);
        addressTv = findViewById(R.id.wishAll_addressTv);
        phoneEdit = findViewById(R.id.wishAll_phoneEdit);
        submitTv = findViewById(R.id.wishAll_submitTv);
        productNameLayout = findViewById(R.id.wishAll_productNameLayout);
        subTv = findViewById(R.id.wishAll_subTv);
        plusTv = findViewById(R.id.wishAll_plusTv);
        // A stored boolean under "zsThemType", false when absent; only true swaps the submit
        // button to the red background.
        boolean zsThemTypr = ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false);
        if (zsThemTypr) {
            submitTv.setBackgroundResource(R.drawable.cart2_address_save_btn_red);
        }
    }

    @Override
    protected void setListener() {
        dateTv.setOnClickListener(this);
        addressTv.setOnClickListener(this);
        submitTv.setOnClickListener(this);
        detailText.setOnClickListener(this);
        // Focus listeners do the normalising work when a field loses focus: product lookup,
        // default quantity and price formatting.
        partnumberEdit.setOnFocusChangeListener(productNameListener);
        numEdit.addTextChangedListener(numTextWatcher);
        numEdit.setOnFocusChangeListener(changeListener);
        subTv.setOnClickListener(this);
        plusTv.setOnClickListener(this);
        unitpriceEdit.setOnFocusChangeListener(moneyListener);
    }

    @Override
    protected void onClickEvent(View v) {
        // When CommonUtils.isFastClick reports true, the click is dropped before any branch runs.
        if (CommonUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.wishAll_dateTv:
                FragmentTransaction tranDate = getSupportFragmentManager().beginTransaction();
                TimePickerDialogFragment timePickerDialogFragment = new TimePickerDialogFragment();
                Bundle bundledate = new Bundle();
                long nowTime = System.currentTimeMillis();
                // Gives the picker today as the start and the current label as the initial choice;
                // the chosen date string is written straight back into dateTv.
                bundledate.putString("startDate", DateUtils.dateToString(new Date(nowTime), "yyyy-MM-dd"));
                bundledate.putString("selectDate", dateTv.getText().toString());
                timePickerDialogFragment.setListener(new TimePickerDialogFragment.DateSelectListener() {

                    @Override
                    public void selectDate(String date) {
                        dateTv.setText(date);
                    }
                });
                timePickerDialogFragment.setArguments(bundledate);
                tranDate.add(timePickerDialogFragment, "selectConfirmDialogFragment");
                tranDate.commitAllowingStateLoss();
                break;
            case R.id.wishAll_addressTv:
                FragmentTransaction fragTransaction = getSupportFragmentManager().beginTransaction();
                AddressDialogFragment addressDialogFragment = new AddressDialogFragment();
                addressDialogFragment.setSelectAddressListener(selectAddressListener);
                Bundle bundle = new Bundle();
                // Asks for the town tab, which matches selectAddressListener: it applies a choice
                // only when all four levels come back non-null.
                bundle.putBoolean("showTownTab", true);
                bundle.putBoolean("needUpdateCookie", false);
                addressDialogFragment.setArguments(bundle);
                fragTransaction.add(addressDialogFragment, "tag");
                fragTransaction.commitAllowingStateLoss();
                break;
            case R.id.wishAll_productDetailEdt:
                //打开备注
                FragmentTransaction fragtransaction = getSupportFragmentManager().beginTransaction();
                BeizhuDialogFragment dialogFragment = new BeizhuDialogFragment();
                Bundle args = new Bundle();
                args.putString("detail", detailText.getText().toString());
                dialogFragment.setArguments(args);
                dialogFragment.setInputLisetner(new BeizhuDialogFragment.InputLisetner() {

                    @Override
                    public void inputWords(String word) {
                        detailText.setText(word);

                    }
                });
                fragtransaction.add(dialogFragment, "tag");
                fragtransaction.commitAllowingStateLoss();
                break;
            case R.id.wishAll_submitTv:
                CommonUtils.setComClick(getString(R.string.ssa_create_wish_all_submit_pageid),
                        getString(R.string.ssa_create_wish_all_submit_modeid),
                        getString(R.string.ssa_create_wish_all_submit_eleid));
                // Connectivity is checked before validation, so with no network the user gets only
                // the network toast and no field errors.
                if (!JudgeNetwork.isNetWorkAvailable(getApplicationContext())) {
                    ToastUtils.show(getApplicationContext(), R.string.net_error_check_net);
                    return;
                }
                if (canSubmit()) {
                    // 提交
                    String commodityCode = "";
                    String commodityName = "";
                    String productImg = "";
                    if (currentProductDto != null) {
                        commodityCode = currentProductDto.getCommdtyCode();
                        commodityName = currentProductDto.getCommdtyName();
                        productImg = currentProductDto.getProductImg();
                    }
                    // The progress dialog opens only after canSubmit passes, just before the
                    // presenter call.
                    showProgressDialog("", false);
                    // Without a matched product the code, name and image go as empty strings and
                    // the type flag as "12". The price is sent with every "¥" removed, because
                    // moneyListener may have left a formatted price in the field.
                    presenter.submitInfo(commodityCode,
                            commodityName,
                            phoneEdit.getText().toString(),
                            numEdit.getText().toString(),
                            currentSelectProvName,
                            currentSelectProvCode,
                            currentSelectCityName,
                            currentSelectCityCode,
                            currentSelectDistName,
                            currentSelectDistrictCode,
                            dateTv.getText().toString(), detailText.getText().toString(),
                            productImg, currentProductDto != null ? "11" : "12",
                            currentSelectTownName, currentSelectTownCode,
                            unitpriceEdit.getText().toString()
                                    .replaceAll("¥", ""));
                }
                break;
            case R.id.wishAll_subTv:
                // An empty field is set to "1" and nothing is subtracted, so tapping minus on an
                // empty field gives "1", not "0".
                if (TextUtils.isEmpty(numEdit.getText().toString())) {
                    numEdit.setText("1");
                    return;
                }
                // Only all-digit text is changed; from "2" the result is "1", and numTextWatcher
                // then disables minus. The cursor is moved to the end after each step.
                if (TextUtils.isDigitsOnly(numEdit.getText().toString())) {
                    int num = Integer.parseInt(numEdit.getText().toString());
                    num -= 1;
                    numEdit.setText(String.valueOf(num));
                    numEdit.setSelection(numEdit.getText().toString().length());
                }
                break;
            case R.id.wishAll_plusTv:
                if (TextUtils.isEmpty(numEdit.getText().toString())) {
                    numEdit.setText("1");
                    return;
                }
                // Mirrors the minus branch; stepping from "99998" to "99999" makes numTextWatcher
                // disable plus.
                if (TextUtils.isDigitsOnly(numEdit.getText().toString())) {
                    int num = Integer.parseInt(numEdit.getText().toString());
                    num += 1;
                    numEdit.setText(String.valueOf(num));
                    numEdit.setSelection(numEdit.getText().toString().length());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 点击空白关闭键盘
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    if (numEdit.hasFocus()) {
                        numEdit.clearFocus();
                    }
                    if (partnumberEdit.hasFocus()) {
                        partnumberEdit.clearFocus();
                    }
                    if (unitpriceEdit.hasFocus()) {
                        unitpriceEdit.clearFocus();
                    }

                }
            }
            // Presses always reach the normal dispatch after the keyboard check.
            return super.dispatchTouchEvent(ev);
        }
        // For other actions the window gets the event first, and the activity's own dispatch runs
        // only if the window does not consume it.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its
     * on-screen rectangle. A null or non-EditText focus returns false, so the caller never asks a
     * null view for its window token.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The bounds are strict, so a touch exactly on an edge counts as outside. With left 0
            // and width 200, x = 100 is inside and returns false, while x = 200 returns true.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    public Context getContext() {
        // The presenter and the toasts in canSubmit get the application context, not the activity.
        return getApplicationContext();
    }

    @Override
    public void showUserPhone(String phone) {
        // An empty or null phone leaves the field untouched, so anything the user typed is kept.
        if (!TextUtils.isEmpty(phone)) {
            phoneEdit.setText(phone);
        }
    }

    @Override
    public BaseAppcompatActivity getActivity() {
        return this;
    }

    @Override
    public void createSuccess() {
        // 创建成功
        EventBus.getDefault().post(new UpdateWishEvent());
        ToastUtils.show(getApplicationContext(), R.string.create_wish_success);
        finish();
    }

    @Override
    public void showProductInfo(WishProductDto dto) {
        // A null dto or a blank name clears and hides the product row and resets the field to
        // null, so submission falls back to type "12" and requires detail text.
        currentProductDto = dto;
        if (dto != null && !TextUtils.isEmpty(dto.getCommdtyName())) {
            productnameTv.setText(dto.getCommdtyName());
            productNameLayout.setVisibility(View.VISIBLE);
        } else {
            productnameTv.setText("");
            productNameLayout.setVisibility(View.GONE);
            currentProductDto = null;
        }
    }

    /**
     * On focus loss an empty quantity becomes "1", so the field is never left empty once the user
     * moves on.
     */
    private View.OnFocusChangeListener changeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                // 失去焦点,要赋值
                if (TextUtils.isEmpty(numEdit.getText().toString())) {
                    numEdit.setText("1");
                }
            }
        }
    };
    /**
     * When the product code loses focus: empty text or fewer than nine characters clears any
     * matched product locally without a query. Otherwise the number is padded to eighteen digits,
     * so "123456789" becomes "000000000123456789", and passed to the presenter. showProductInfo is
     * the view method that stores a result.
     */
    private View.OnFocusChangeListener productNameListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                if (!TextUtils.isEmpty(partnumberEdit.getText().toString())) {
                    if (partnumberEdit.getText().length() < 9) {
                        productnameTv.setText("");
                        productNameLayout.setVisibility(View.GONE);
                        currentProductDto = null;
                        return;
                    }
                    String productCode = String.format("%018d", Long.parseLong(partnumberEdit.getText().toString()));
                    presenter.queryProductInfoByCode(productCode);
                } else {
                    productnameTv.setText("");
                    productNameLayout.setVisibility(View.GONE);
                    currentProductDto = null;
                }
            }
        }
    };

    private AddressDialogFragment.SelectAddressListener selectAddressListener = new AddressDialogFragment.SelectAddressListener() {
        @Override
        public void selectOver(AddressListItemDto provincedto,
                               AddressListItemDto citydto, AddressListItemDto disdto,
                               AddressListItemDto towndto) {
            // Any null level leaves the previous address and label unchanged, with no toast.
            if (provincedto != null && citydto != null && disdto != null && towndto != null) {

                try {
                    String provCode = provincedto.getCode();
                    String cityCode = citydto.getCode();
                    String distCode = disdto.getCode();
                    String townCode = towndto.getCode();
                    // District keeps the characters after the first three, town those after the
                    // first five, as in initData. They are cut before any field is assigned, so an
                    // exception in this block leaves the previous address whole. The toast asks the
                    // user to choose the address again.
                    String newDistrictCode = distCode.substring(3);
                    String newTownCode = townCode.substring(5);
                    // Zero-pads the province code like initData, so "9" is stored as "009".
                    currentSelectProvCode = String.format("%03d", Integer.parseInt(provCode));
                    currentSelectCityCode = cityCode;
                    currentSelectDistrictCode = newDistrictCode;
                    currentSelectTownCode = newTownCode;
                    currentSelectProvName = provincedto.getName();
                    currentSelectCityName = citydto.getName();
                    currentSelectDistName = disdto.getName();
                    currentSelectTownName = towndto.getName();
                    String province = provincedto.getName();
                    String city = citydto.getName();
                    String dist = disdto.getName();
                    String town = towndto.getName();
                    addressTv.setText(province + city + dist + town);
                } catch (Exception e) {
                    CommonUtils.setExceptionData(e);
                    ToastUtils.show(getApplicationContext(), R.string.create_wish_please_re_select_address);
                }
            }
        }
    };

    /**
     * Keeps the count and the step buttons consistent after every edit. A lone "0" is replaced by
     * "1", which runs this watcher again with "1" and greys minus. Minus is disabled only for
     * exactly "1" and plus only for exactly "99999"; any other text, including empty, enables
     * both.
     */
    private TextWatcher numTextWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if ("0".equals(s.toString())) {
                numEdit.setText("1");
                numEdit.setSelection(1);
            }
            if ("1".equals(s.toString())) {
                subTv.setEnabled(false);
                subTv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.zsapp_color_999999));
            } else {
                subTv.setEnabled(true);
                subTv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.zsapp_color_333333));
            }

            if ("99999".equals(s.toString())) {
                plusTv.setEnabled(false);
                plusTv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.zsapp_color_999999));
            } else {
                plusTv.setEnabled(true);
                plusTv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.zsapp_color_333333));
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };
    /**
     * Leaving a non-empty price field replaces its text with StringUtils.getInputFormatePrice's
     * result; entering it removes every "¥", so the user edits the bare number. An empty field is
     * left alone in both cases.
     */
    private View.OnFocusChangeListener moneyListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus && !TextUtils.isEmpty(unitpriceEdit.getText().toString())) {
                unitpriceEdit.setText(StringUtils.getInputFormatePrice(unitpriceEdit.getText().toString()));
            } else if (hasFocus && !TextUtils.isEmpty(unitpriceEdit.getText().toString())) {
                unitpriceEdit.setText(unitpriceEdit.getText().toString().replaceAll("¥", ""));
            }
        }
    };

    /**
     * Checks run in a fixed order and stop at the first failure, each showing its own toast. The
     * order is: detail text when no product is matched, a digits-only count, the count range, all
     * eight address codes and names, the phone through StringUtils.checkingPhone, and a non-zero
     * price.
     */
    private boolean canSubmit() {
        if (currentProductDto == null && TextUtils.isEmpty(detailText.getText().toString())) {
            ToastUtils.show(getApplicationContext(), R.string.create_wish_input_prouct_detail_info);
            return false;
        }
        if (TextUtils.isEmpty(numEdit.getText().toString())) {
            ToastUtils.show(getContext(), R.string.create_wish_need_product_count);
            return false;
        }
        if (!TextUtils.isDigitsOnly(numEdit.getText().toString())) {
            ToastUtils.show(getContext(), R.string.create_wish_need_product_count);
            return false;
        }
        // Digits-only text has no sign, so the accepted counts are 0 through 99999 inclusive.
        int num = Integer.parseInt(numEdit.getText().toString());
        if (num < 0 || num > 99999) {
            ToastUtils.show(getContext(), R.string.create_wish_product_count_limit);
            return false;
        }
        // An address is usable only when all four codes and all four names are non-empty, which a
        // partly failed initData or no selection leaves unmet.
        if (TextUtils.isEmpty(currentSelectProvCode)
                || TextUtils.isEmpty(currentSelectProvName)
                || TextUtils.isEmpty(currentSelectCityCode)
                || TextUtils.isEmpty(currentSelectCityName)
                || TextUtils.isEmpty(currentSelectDistrictCode)
                || TextUtils.isEmpty(currentSelectDistName)
                || TextUtils.isEmpty(currentSelectTownCode)
                || TextUtils.isEmpty(currentSelectTownName)) {
            ToastUtils.show(getContext(), R.string.create_wish_please_select_address);
            return false;
        }
        if (!StringUtils.checkingPhone(phoneEdit.getText().toString())) {
            ToastUtils.show(getContext(), R.string.create_wish_please_input_correct_phonenumber);
            return false;
        }
        if (TextUtils.isEmpty(unitpriceEdit.getText().toString())) {
            ToastUtils.show(getContext(), R.string.create_wish_please_input_unit_price);
            return false;
        } else {
            // After removing "¥", only the exact strings "0" and "0.00" are rejected as zero; any
            // other text passes to the presenter.
            if ("0".equals(unitpriceEdit.getText().toString().replaceAll("¥", ""))
                    || "0.00".equals(unitpriceEdit.getText().toString().replaceAll("¥", ""))) {
                ToastUtils.show(getContext(), R.string.create_wish_unit_price_more_over_zero);
                return false;
            }
        }
        return true;
    }
}
