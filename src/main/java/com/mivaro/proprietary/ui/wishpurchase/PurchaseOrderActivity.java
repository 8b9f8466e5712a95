/*
 * Lets the user submit a batch pre-order for products chosen on an earlier screen. The product
 * list and total arrive in the intent; initData fills the counts, sets a default address from
 * AddressManager and sets a default date seven days ahead. processLogic then creates the presenter
 * and asks it for the user's phone number. The date and address dialogs overwrite the date text
 * and the currentSelect fields. The submit button validates the form, serialises it with Gson and
 * sends it through the presenter, whose handler reports back through showUserPhone and
 * createSuccess.
 */
package com.mivaro.proprietary.ui.wishpurchase;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.valvavex.net.cn.utils.JudgeNetwork;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.address.AddressDialogFragment;
import com.mivaro.proprietary.common.manager.address.AddressListItemDto;
import com.mivaro.proprietary.common.manager.address.AddressManager;
import com.mivaro.proprietary.common.model.wish.WishProductDto;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.DateUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.wishpurchase.event.BatchPurchaseOrderBean;
import com.mivaro.proprietary.ui.wishpurchase.event.WishProductBean;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 批量预购单
 */
public class PurchaseOrderActivity extends BaseAppcompatActivity implements ICreateWishView {

    private LinearLayout mTopCountLl;
    private TextView mSubmitNumTv;
    private TextView mSubmitTotalNumTv;
    private RelativeLayout mPurchaseTimeRl;
    private TextView mPurchaseTimeTv;
    private EditText mContactPhoneEt;
    private RelativeLayout mReceiveAdressRl;
    private TextView mReceiveAdressTv;
    private TextView mSubmitBtn;

    private ICreateWishPresenter presenter;

    //已选商品列表
    private List<WishProductBean> wishProductBeans;
    //商品总数量
    private String mTotalNum;

    private String mProductNum;
    private String mProductTotalNum;

    @Override
    protected void processLogic() {
        initBase(getString(R.string.purchase_order_title), null, null, null, true, false);
        // initData writes into the address, date and count views, so it depends on findViewById
        // having already run; it does not use the presenter, which is created afterwards.
        initData();
        presenter = new CreateWishPresenterImpl(this);
        // The phone request is asynchronous; the answer later fills the phone field via
        // showUserPhone, and only when it is non-empty.
        presenter.queryUserPhone();
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_purchase_order);
    }

    @Override
    protected void findViewById() {
        mTopCountLl = (LinearLayout) findViewById(R.id.top_count_ll);
        mSubmitNumTv = (TextView) findViewById(R.id.submit_num_tv);
        mSubmitTotalNumTv = (TextView) findViewById(R.id.total_submit_num_tv);
        mPurchaseTimeRl = (RelativeLayout) findViewById(R.id.purchase_time_rl);
        mPurchaseTimeTv = (TextView) findViewById(R.id.purchase_time_tv);
        mContactPhoneEt = (EditText) findViewById(R.id.contact_phone_et);
        mReceiveAdressRl = (RelativeLayout) findViewById(R.id.receive_adress_rl);
        mReceiveAdressTv = (TextView) findViewById(R.id.receive_adress_tv);

        mSubmitBtn = (TextView) findViewById(R.id.submit_purchase_btn);
        // When the stored zsThemType flag is true, the submit button gets the red background;
        // otherwise the layout's default background stays.
        boolean redTheme = ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false);
        if(redTheme){
            mSubmitBtn.setBackgroundResource(R.drawable.cart2_address_save_btn_red);
        }
    }

    @Override
    protected void setListener() {
        mPurchaseTimeRl.setOnClickListener(this);
        mReceiveAdressRl.setOnClickListener(this);
        mSubmitBtn.setOnClickListener(this);
    }

    private void initData() {
        // A missing extra leaves the list null; the count view then shows empty text, and the null
        // list is still put into the submitted bean.
        wishProductBeans = (List<WishProductBean>) getIntent().getSerializableExtra("selectedProducts");
        mTotalNum = getIntent().getStringExtra("totalProductNum");
        //设置默认的收获地址
        try {
            String provName = AddressManager.CURRENT_PROVINCE_NAME;
            String cityName = AddressManager.CURRENT_CITY_NAME;
            String distName = AddressManager.CURRENT_DISTRICT_NAME;
            String townName = AddressManager.CURRENT_TOWN_NAME;

            // The address text is set before the codes are computed, so if a later step throws,
            // the text shows this address while the code and name fields from the failing step on
            // stay null.
            mReceiveAdressTv.setText(provName + cityName + distName + townName);
            // The province commerce id is parsed and zero-padded to three digits, so "9" becomes
            // "009"; a non-numeric id throws into the catch below.
            currentSelectProvCode = String.format("%03d", Integer.parseInt(AddressManager.CURRENT_PROVINCE_COMMERCE_ID));
            currentSelectCityCode = AddressManager.CURRENT_CITY_LES_ID;
            currentSelectDistrictCode = AddressManager.CURRENT_DISTRICT_LES_ID;
            // The town code keeps only the characters after the first five, and an id shorter than
            // five characters throws. The city and district ids are used as stored, whereas
            // selectOver trims three characters from the district code.
            currentSelectTownCode = AddressManager.CURRENT_TOWN_LES_ID.substring(5);
            currentSelectProvName = AddressManager.CURRENT_PROVINCE_NAME;
            currentSelectCityName = AddressManager.CURRENT_CITY_NAME;
            currentSelectDistName = AddressManager.CURRENT_DISTRICT_NAME;
            currentSelectTownName = AddressManager.CURRENT_TOWN_NAME;
        } catch (Exception e) {
            CommonUtils.setExceptionData(e);
        }

        //默认时间 是当前时间+7天的时间
        Date date = new Date(System.currentTimeMillis());
        // Formatting to a date and reparsing it with a 00:00:00 suffix moves the current time back
        // to local midnight.
        String dateStr = DateUtils.dateToString(date, "yyyy-MM-dd") + " 00:00:00";
        Date startParseData = DateUtils.parseDate(dateStr, "yyyy-MM-dd HH:mm:ss");
        // 604800000 ms is 7 × 86,400,000, so the result is midnight today plus seven days,
        // formatted back to yyyy-MM-dd for display.
        long selectNextThreeDataMillis = startParseData.getTime() + 604800000L;
        Date selectNextThreeDate = new Date(selectNextThreeDataMillis);
        String threeDayNext = DateUtils.dateToString(selectNextThreeDate, "yyyy-MM-dd");
        mPurchaseTimeTv.setText(threeDayNext);

        if (wishProductBeans != null) {
            // This shows the number of entries in the list; the total quantity comes separately
            // from the totalProductNum extra.
            mSubmitNumTv.setText("" + wishProductBeans.size());
        } else {
            mSubmitNumTv.setText("");
        }

        mSubmitTotalNumTv.setText(TextUtils.isEmpty(mTotalNum) ? "" : mTotalNum);
    }


    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.purchase_time_rl:
                // The picker is seeded with today as its start date and the currently shown date
                // as its selection. Its listener writes the confirmed date straight back into the
                // text view, which is what submit later reads.
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                TimePickerDialogFragment finsishDatePickerDialogFragment = new TimePickerDialogFragment();

                Bundle finishDateBundle = new Bundle();
                long stamp = System.currentTimeMillis();
                String currentTime = DateUtils.dateToString(new Date(stamp), "yyyy-MM-dd");
                finishDateBundle.putString("startDate", currentTime);
                finishDateBundle.putString("selectDate", mPurchaseTimeTv.getText().toString());
                finsishDatePickerDialogFragment.setListener(new TimePickerDialogFragment.DateSelectListener() {
                    @Override
                    public void selectDate(String date) {
                        mPurchaseTimeTv.setText(date);
                    }
                });
                finsishDatePickerDialogFragment.setArguments(finishDateBundle);
                ft.add(finsishDatePickerDialogFragment, "selectConfirmDialogFragment");
                // commitAllowingStateLoss lets the dialog be added even after the activity's state
                // has been saved, in which case the dialog is not restored.
                ft.commitAllowingStateLoss();
                break;
            case R.id.receive_adress_rl:
                //商品选择地址
                FragmentTransaction ft1 = getSupportFragmentManager().beginTransaction();
                AddressDialogFragment addressDialogFragment = new AddressDialogFragment();
                // The listener below updates the currentSelect fields and the address text only
                // when all four levels are returned and their codes convert.
                addressDialogFragment.setSelectAddressListener(selectAddressListener);
                Bundle bundle = new Bundle();
                // These flags are handed to AddressDialogFragment as arguments; selectOver ignores
                // any result that lacks a town.
                bundle.putBoolean("showTownTab", true);
                bundle.putBoolean("needUpdateCookie", false);
                addressDialogFragment.setArguments(bundle);
                ft1.add(addressDialogFragment, "tag");
                ft1.commitAllowingStateLoss();
                break;
            case R.id.submit_purchase_btn:
                // The checks run in order: network, address text, phone, date. The first one that
                // fails shows a toast and returns without sending anything.
                if (!JudgeNetwork.isNetWorkAvailable(getApplicationContext())) {
                    ToastUtils.show(getApplicationContext(), R.string.net_error_check_net);
                    return;
                }
                Map<String, String> params = new HashMap<>();
                String address = mReceiveAdressTv.getText().toString().trim();
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.show(getApplicationContext(), "请填写收货地址");
                    return;
                }
                String phone = mContactPhoneEt.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(getApplicationContext(), "请填写联系方式");
                    return;
                }
                String purchaseTime = mPurchaseTimeTv.getText().toString().trim();
                if (TextUtils.isEmpty(purchaseTime)) {
                    ToastUtils.show(getApplicationContext(), "请填写采购日期");
                    return;
                }

                //生成一个StringBean
                BatchPurchaseOrderBean bean = new BatchPurchaseOrderBean();
                // The date and phone are read again from the views rather than from the validated
                // locals. The address codes and names come from the currentSelect fields, not from
                // the address text that was checked.
                bean.setDateStr(mPurchaseTimeTv.getText().toString().trim());
                bean.setPhoneNumber(mContactPhoneEt.getText().toString().trim());
                bean.setProvCode(currentSelectProvCode);
                bean.setProvName(currentSelectProvName);
                bean.setCityCode(currentSelectCityCode);
                bean.setCityName(currentSelectCityName);
                bean.setDistCode(currentSelectDistrictCode);
                bean.setDistName(currentSelectDistName);
                bean.setTownCode(currentSelectTownCode);
                bean.setTownName(currentSelectTownName);
                // The product list goes in as received from the intent, null included.
                bean.setProductWishList(wishProductBeans);

                // Gson omits null fields by default, so any code or name that was never set is
                // absent from the JSON rather than sent as null.
                String stringBean = new Gson().toJson(bean);
                // The result arrives as SUBMIT_BATCH_WILL_ORDER_SUC, which calls createSuccess, or
                // as SUBMIT_BATCH_WILL_ORDER_FAI, which only shows a toast and keeps the screen
                // open.
                presenter.submitBatchWillOrder(stringBean);
                break;
        }
    }

    @Override
    public Context getContext() {
        // Returns the application context, so the presenter's toasts and the model's requests do
        // not use this activity as their context.
        return getApplicationContext();
    }


    @Override
    public BaseAppcompatActivity getActivity() {
        return this;
    }

    @Override
    public void showUserPhone(String phone) {
        // A null or empty phone leaves whatever the user typed; otherwise the text is replaced and
        // the cursor moved to its end.
        if (!TextUtils.isEmpty(phone)) {
            mContactPhoneEt.setText(phone);
            mContactPhoneEt.setSelection(mContactPhoneEt.getText().toString().trim().length());
        }
    }

    @Override
    public void createSuccess() {
        // This screen sends only the batch request, so this follows its success; the toast is
        // shown and the activity finishes.
        ToastUtils.show(getApplicationContext(), R.string.create_wish_success);
        finish();
    }

    @Override
    public void showProductInfo(WishProductDto wishProductInfo) {

    }

    /**
     * Receives the four address levels chosen in AddressDialogFragment and converts their codes
     * before storing them in the currentSelect fields.
     */
    private AddressDialogFragment.SelectAddressListener selectAddressListener = new AddressDialogFragment.SelectAddressListener() {
        @Override
        public void selectOver(AddressListItemDto provinceData, AddressListItemDto cityData, AddressListItemDto districtData,
                               AddressListItemDto townData) {
            // Any missing level makes the callback a no-op and keeps the previous address.
            if (provinceData == null || cityData == null || districtData == null || townData == null) {
                return;
            }
            try {
                String provinceCode = provinceData.getCode();
                String cityCode = cityData.getCode();
                String districtCode = districtData.getCode();
                String townCode = townData.getCode();

                // The district code drops its first 3 characters and the town code its first 5. A
                // shorter or non-numeric code throws and is caught before any code is assigned.
                String newProvCode = String.format("%03d", Integer.parseInt(provinceCode));
                String newDistrictCode = districtCode.substring(3);
                String newTownCode = townCode.substring(5);
                currentSelectProvCode = newProvCode;
                currentSelectCityCode = cityCode;
                currentSelectDistrictCode = newDistrictCode;
                currentSelectTownCode = newTownCode;

                // The names are stored only after all four codes are assigned, so once this block
                // completes the shown text, codes and names describe the same selection.
                currentSelectProvName = provinceData.getName();
                currentSelectCityName = cityData.getName();
                currentSelectDistName = districtData.getName();
                currentSelectTownName = townData.getName();

                String provinceName = provinceData.getName();
                String cityName = cityData.getName();
                String districtName = districtData.getName();
                String townName = townData.getName();
                mReceiveAdressTv.setText(provinceName + cityName + districtName + townName);
            } catch (Exception e) {
                // The text view and the codes still hold the old address.
                CommonUtils.setExceptionData(e);
                ToastUtils.show(getApplicationContext(), R.string.create_wish_please_re_select_address);
            }
        }
    };

    /**
     * The current delivery address, filled by initData and replaced by selectOver; submit copies
     * these fields into the bean without checking them for null.
     */
    private String currentSelectProvCode;
    private String currentSelectCityCode;
    private String currentSelectDistrictCode;
    private String currentSelectTownCode;
    private String currentSelectProvName;
    private String currentSelectCityName;
    private String currentSelectDistName;
    private String currentSelectTownName;
}
