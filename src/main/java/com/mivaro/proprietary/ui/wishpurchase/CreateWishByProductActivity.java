/*
 * Runs the screen where a user files a purchase request for one product, whose code, name, image,
 * chosen attributes and submit reason arrive as Intent extras. processLogic reads the extras,
 * creates the presenter, picks the title and whether the unit-price row shows from submitReason,
 * pre-fills the form and asks the presenter for the user's phone, which comes back through
 * showUserPhone. The eight address code and name fields are shared state: initInfo seeds them from
 * AddressManager, the address dialog's listener replaces them, and judgeInfo requires all of them
 * before submit. After validation the values go to the presenter's submitInfo, and createSuccess
 * broadcasts an UpdateWishEvent and closes the screen.
 */
package com.mivaro.proprietary.ui.wishpurchase;

import android.content.Context;
import android.content.Intent;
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvavex.net.cn.utils.JudgeNetwork;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.address.AddressDialogFragment;
import com.mivaro.proprietary.common.manager.address.AddressListItemDto;
import com.mivaro.proprietary.common.manager.address.AddressManager;
import com.mivaro.proprietary.common.model.wish.WishProductDto;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.DateUtils;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.utils.ImageURIBuilder;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.view.FixedCursorEditText;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.wishpurchase.event.UpdateWishEvent;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 创建求购单
 */
public class CreateWishByProductActivity extends BaseAppcompatActivity implements ICreateWishView {
	/**
	 * 商品图片
	 */
	private SimpleDraweeView photoImage;
	/**
	 * 店铺名称
	 */
	private TextView shopNameTv;
	/**
	 * 商品标题
	 */
	private TextView cmmdtyNameTv;
	/**
	 * 选择的商品属性 eg:5升 280克+56克
	 */
	private TextView attrTv;
	/**
	 * 商品编码
	 */
	private TextView cmmdtyCodeTv;
	/**
	 * 所需商品数量,减
	 */
	private TextView subTv;
	/**
	 * 所需商品数量，加
	 */
	private TextView plusTv;
	/**
	 * 所需商品数量
	 */
	private EditText numEdit;
	/**
	 * 收货地址
	 */
	private TextView addressTv;
	/**
	 * 联系电话
	 */
	private FixedCursorEditText phoneEdt;
	/**
	 * 有效期
	 */
	private TextView dateTv;
	/**
	 * 金额父布局
	 */
	private LinearLayout moneyLayout;
	/**
	 * 单元价格
	 */
	private FixedCursorEditText moneyEdt;
	/**
	 * 备注
	 */
	private TextView beizhuTv;
	/**
	 * 提交求购单
	 */
	private TextView submitTv;
	/**
	 * Created in processLogic; the submit click and the phone query both go through it.
	 */
	private ICreateWishPresenter wishPresenter;
	/**
	 * Filled only by parseIntent; any extra that is absent stays null.
	 */
	private String shopCode,cmmdtyCode,cmmdtyName,mainImageUrl,selectAttr;
	/**
	 * Both "6" and "11" make judgeInfo require a non-zero unit price. Any other value hides the
	 * price row.
	 */
	private String submitReason; // 提交原因：6 询价，11 立即求购
	/**
	 * Only compared with "fromCart1", which hides the price row when submitReason is "11".
	 */
	private String fromFlag; // 进入来源标记

	// 地址信息
	private String currentSelectProvCode; // 选择的省code
	/**
	 * These codes are passed to submitInfo next to the names below. judgeInfo rejects the form if
	 * any of the eight is empty.
	 */
	private String currentSelectCityCode;// 选择的城市code
	private String currentSelectDistrictCode;// 选择的县code
	private String currentSelectTownCode;// 选择的乡镇code

	private String currentSelectProvName; // 选择的省name
	private String currentSelectCityName;// 选择的城市name
	private String currentSelectDistName;// 选择的县name
	private String currentSelectTownName;// 选择的乡镇name

	/**
	 * 地址管理
	 */
	private AddressDialogFragment.SelectAddressListener selectAddressListener = new AddressDialogFragment.SelectAddressListener() {

		// Acts only when all four levels are non-null; a partial selection leaves the current
		// address and text unchanged.
		@Override
		public void selectOver(AddressListItemDto mSelectAddressProvince, AddressListItemDto mSelectAddressCity, AddressListItemDto mSelectAddressDistrict, AddressListItemDto mSelectAddressTown) {
			//全有
			try {
				if (mSelectAddressProvince != null && mSelectAddressCity != null && mSelectAddressDistrict != null && mSelectAddressTown !=null) {
					String provi = mSelectAddressProvince.getCode();
					String city = mSelectAddressCity.getCode();
					String dist = mSelectAddressDistrict.getCode();
					String town = mSelectAddressTown.getCode();

					// Parsed before any field is assigned, so a non-numeric province code goes to
					// the catch and nothing changes. The number is then zero-padded to three
					// digits, e.g. "9" becomes "009" and "12" becomes "012".
					int num = Integer.parseInt(provi);
					// 区县编码去掉前3位，乡镇编码去掉前5位
					// Both are cut before any code is assigned, so a short code keeps the previous address.
					String distCode = dist.substring(3);
					String townCode = town.substring(5);
					currentSelectProvCode = String.format("%03d", num);
					currentSelectCityCode = city;
					currentSelectDistrictCode = distCode;
					currentSelectTownCode = townCode;

					currentSelectProvName = mSelectAddressProvince.getName();
					currentSelectCityName = mSelectAddressCity.getName();
					currentSelectDistName = mSelectAddressDistrict.getName();
					currentSelectTownName = mSelectAddressTown.getName();

					String addrProvi = mSelectAddressProvince.getName();
					String addrCity = mSelectAddressCity.getName();
					String addrDist = mSelectAddressDistrict.getName();
					String addrTown = mSelectAddressTown.getName();
					// The four names are joined with no separator for display only; the separate
					// name fields are what get submitted.
					addressTv.setText(addrProvi + addrCity + addrDist + addrTown);
				}
			} catch (Exception e) {
				// Any failure while reading or cutting the codes is recorded and the user is asked
				// to pick the address again.
				CommonUtils.setExceptionData(e);
				ToastUtils.show(getContext(), R.string.create_wish_please_re_select_address);
			}
		}
	};

	@Override
	protected void processLogic() {
		parseIntent();
		wishPresenter = new CreateWishPresenterImpl(this);

		String title = "";

		// The price row must be shown in this branch because judgeInfo requires a price for reason
		// "6".
		if("6".equals(submitReason)) { // 询价
			title = getString(R.string.create_wish_by_product_from_xunjia);
			setNewPageTitle(getString(R.string.ssa_pageid_354_xunjia));
			moneyLayout.setVisibility(View.VISIBLE);

		} else { // 意向
			title = getString(R.string.create_wish_by_product_from_yixiang);
			setNewPageTitle(getString(R.string.ssa_pageid_354_yixiang));

			if ("11".equals(submitReason)) { // 立即 求购
				// Coming from the cart with reason "11" hides the row, but judgeInfo still checks
				// the price field for that reason.
				if (TextUtils.equals("fromCart1",fromFlag)) { // 从购物车进入时隐藏价格
					moneyLayout.setVisibility(View.GONE);
				} else {
					moneyLayout.setVisibility(View.VISIBLE);
				}

			} else { // 意向 意向求购允许为空
				moneyLayout.setVisibility(View.GONE);
			}
		}
		// Runs after the branch above so the title matching submitReason is used.
		initBase(title, "", "", "",true, false);

		initInfo();
		// The reply lands in showUserPhone, which only overwrites the phone field when the number
		// is non-empty.
		wishPresenter.queryUserPhone();
	}

	/**
	 * A null Intent leaves every extra field null, and the views are then filled from those nulls.
	 */
	private void parseIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			shopCode = intent.getStringExtra("shopCode");
			cmmdtyCode = intent.getStringExtra("cmmdtyCode");
			cmmdtyName = intent.getStringExtra("cmmdtyName");
			mainImageUrl = intent.getStringExtra("mainImageUrl");
			selectAttr = intent.getStringExtra("selectAttr");
			submitReason = intent.getStringExtra("submitReason");
			fromFlag = intent.getStringExtra("fromFlag");
		}
	}

	private void initInfo() {
		//主图
		ImageLoaderUtil.display(ImageURIBuilder.buildProductImgURI(mainImageUrl, "160"), photoImage,false);
		//名称
		cmmdtyNameTv.setText(cmmdtyName);
		// The code is shown after a localized label and a space.
		cmmdtyCodeTv.setText(getString(R.string.create_wish_product_code) + " " + cmmdtyCode);
		//属性
		if (TextUtils.isEmpty(selectAttr)) {
			attrTv.setVisibility(View.GONE);
		} else {
			attrTv.setVisibility(View.VISIBLE);
			attrTv.setText(selectAttr);
		}
		//数量修改
		subTv.setEnabled(false);
		// Minus starts disabled and plus enabled, which is what numTextWatcher sets for "1". The
		// watcher only runs when the text changes, so these lines set the starting state.
		subTv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.zsapp_color_999999));
		plusTv.setEnabled(true);
		plusTv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.zsapp_color_333333));
		//地址信息
		try {
			String addrProvi = AddressManager.CURRENT_PROVINCE_NAME;
			String addrCity = AddressManager.CURRENT_CITY_NAME;
			String addrDist = AddressManager.CURRENT_DISTRICT_NAME;
			String addrTown = AddressManager.CURRENT_TOWN_NAME;
			// The text is set before the codes are parsed. If a later line throws, the address
			// shows while some codes stay unset, and judgeInfo will then ask for an address.
			addressTv.setText(addrProvi + addrCity + addrDist + addrTown);

			// Same three-digit padding of the province number as in selectOver.
			currentSelectProvCode = String.format("%03d", Integer.parseInt(AddressManager.CURRENT_PROVINCE_COMMERCE_ID));
			currentSelectCityCode = AddressManager.CURRENT_CITY_LES_ID;
			currentSelectDistrictCode = AddressManager.CURRENT_DISTRICT_LES_ID;
			// Only the first five characters of the town id are dropped. An id shorter than five
			// characters throws and is caught below.
			currentSelectTownCode = AddressManager.CURRENT_TOWN_LES_ID.substring(5); // 去掉前5位
			//名字信息
			currentSelectProvName = AddressManager.CURRENT_PROVINCE_NAME;
			currentSelectCityName = AddressManager.CURRENT_CITY_NAME;
			currentSelectDistName = AddressManager.CURRENT_DISTRICT_NAME;
			currentSelectTownName = AddressManager.CURRENT_TOWN_NAME;
		} catch (Exception e) {
			CommonUtils.setExceptionData(e);
		}
		//有效期默认1周
		long currentTimeMillis = System.currentTimeMillis();
		// Formatting to a day string and parsing it back at 00:00:00 cuts the time of day, so the
		// expiry always lands on midnight.
		String currentDateStr = DateUtils.dateToString(new Date(currentTimeMillis), "yyyy-MM-dd");
		Date currentDate = DateUtils.parseDate(currentDateStr + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
		// Six days plus one day is 7 × 86,400,000 = 604,800,000 ms. Starting from midnight of day
		// N, the shown default is day N+7.
		long timeAfter = currentDate.getTime() + 6 * 24 * 60 * 60 * 1000L + 24 * 60 * 60 * 1000L;// 一周
		String afterDate = DateUtils.dateToString(new Date(timeAfter), "yyyy-MM-dd");
		dateTv.setText(afterDate);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_create_wish);
	}

	@Override
	protected void findViewById() {
		// Each cast has to match the widget type declared in activity_create_wish.
		photoImage = (SimpleDraweeView) findViewById(R.id.createWish_photoImage);
		shopNameTv = (TextView) findViewById(R.id.createWish_shopNameTv);
		cmmdtyNameTv = (TextView) findViewById(R.id.createWish_cmmdtyName);
		attrTv = (TextView) findViewById(R.id.createWish_selectAttrTv);
		cmmdtyCodeTv = (TextView) findViewById(R.id.createWish_cmmdtyCodeTv);
		subTv = (TextView) findViewById(R.id.createWish_subTv);
		plusTv = (TextView) findViewById(R.id.createWish_plusTv);
		numEdit = (EditText) findViewById(R.id.createWish_numEdt);
		addressTv = (TextView) findViewById(R.id.createWish_addressTv);
		phoneEdt = (FixedCursorEditText) findViewById(R.id.createWish_phoneEdt);
		dateTv = (TextView) findViewById(R.id.createWish_timeTv);
		moneyLayout = (LinearLayout) findViewById(R.id.createWish_moneyLayout);
		moneyEdt = (FixedCursorEditText) findViewById(R.id.createWish_moneyEdt);
		beizhuTv = (TextView) findViewById(R.id.createWish_beizhuTv);
		submitTv = (TextView) findViewById(R.id.createWish_submitTv);
		//主题切换
		if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
			submitTv.setBackgroundResource(R.drawable.cart2_address_save_btn_red);
		}
	}

	@Override
	protected void setListener() {
		// Clicks are registered on this activity; onClickEvent below switches on the view id. The
		// two focus listeners handle defaults and formatting when an input loses focus.
		subTv.setOnClickListener(this);
		plusTv.setOnClickListener(this);
		numEdit.addTextChangedListener(numTextWatcher);
		numEdit.setOnFocusChangeListener(changeListener);
		addressTv.setOnClickListener(this);
		dateTv.setOnClickListener(this);
		beizhuTv.setOnClickListener(this);
		moneyEdt.setOnFocusChangeListener(moneyListener);
		submitTv.setOnClickListener(this);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On each touch-down outside the focused EditText, the keyboard is hidden. Focus is then
		// cleared from the quantity and price inputs, which fires their focus listeners: an empty
		// quantity becomes "1" and the price gets formatted.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {
				InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (inputMethodManager != null) {
					inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
					if (numEdit.hasFocus()) {
						numEdit.clearFocus();
					}
					if (moneyEdt.hasFocus()) {
						moneyEdt.clearFocus();
					}
				}
			}
			return super.dispatchTouchEvent(ev);
		}
		// Other actions go to the window first. The activity's own dispatch runs only if the
		// window did not consume the event.
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Returns true only when the focused view is an EditText and the touch lies on or outside its
	 * window bounds. For example, with left 100 and width 200, right is 300, so x = 300 counts as
	 * outside.
	 */
	private boolean isShouldHideInput(View view, MotionEvent motionEvent) {
		if ((view instanceof EditText)) {
			int[] location = {
					0, 0
			};
			view.getLocationInWindow(location);
			int left = location[0], top = location[1], bottom = top
					+ view.getHeight(), right = left
					+ view.getWidth();
			return !(motionEvent.getX() > left) || !(motionEvent.getX() < right)
					|| !(motionEvent.getY() > top)
					|| !(motionEvent.getY() < bottom);
		}
		return false;
	}

	@Override
	protected void onClickEvent(View view) {
		// Rapid repeated clicks are dropped before any action is taken.
		if (CommonUtils.isFastClick()) { // 防止快速点击
			return;
		}
		switch (view.getId()) {
		case R.id.createWish_subTv://减
			// An empty field is set to "1" and not decremented. Non-digit text is left as is.
			if (TextUtils.isEmpty(numEdit.getText().toString())) {
				numEdit.setText("1");
				return;
			}
			if (TextUtils.isDigitsOnly(numEdit.getText().toString())) {
				int compare = Integer.parseInt(numEdit.getText().toString());
				// For example "3" becomes "2". The watcher disables minus at "1", and it replaces
				// a "0" with "1".
				compare = compare - 1;
				numEdit.setText(String.valueOf(compare));
				// Moves the cursor to the end of the new number.
				numEdit.setSelection(numEdit.getText().toString().length());
			}
			break;
		case R.id.createWish_plusTv://加
			if (TextUtils.isEmpty(numEdit.getText().toString())) {
				numEdit.setText("1");
				return;
			}
			if (TextUtils.isDigitsOnly(numEdit.getText().toString())) {
				int compare = Integer.parseInt(numEdit.getText().toString());
				// For example "99998" becomes "99999", and the watcher then disables plus.
				compare = compare + 1;
				numEdit.setText(String.valueOf(compare));
				numEdit.setSelection(numEdit.getText().toString().length());
			}
			break;
		case R.id.createWish_addressTv: // 收货地址
			FragmentManager manager = getSupportFragmentManager();
			FragmentTransaction transaction = manager.beginTransaction();
			AddressDialogFragment dialog = new AddressDialogFragment();
			dialog.setSelectAddressListener(selectAddressListener);
			Bundle bundle = new Bundle();
			// Asks the dialog to include the town/street level, since selectOver needs all four
			// levels to update.
			bundle.putBoolean("showTownTab", true);// true 需要显示乡镇街道地址
			bundle.putBoolean("needUpdateCookie", false);
			dialog.setArguments(bundle);

			transaction.add(dialog, "tag");
			// Allows the dialog to be added even after the activity state has been saved.
			transaction.commitAllowingStateLoss();
			break;
		case R.id.createWish_timeTv://有效期
			FragmentManager manager1 = getSupportFragmentManager();
			FragmentTransaction transaction1 = manager1.beginTransaction();
			TimePickerDialogFragment dialog1 = new TimePickerDialogFragment();
			Bundle bundle1 = new Bundle();
			long currentTimeMillis = System.currentTimeMillis();
			String currentDateStr = DateUtils.dateToString(new Date(currentTimeMillis), "yyyy-MM-dd");
			// The picker gets today as its start and the current expiry as its preselected day.
			// The chosen string is written into dateTv as is and submitted as the expiry.
			bundle1.putString("startDate", currentDateStr);
			bundle1.putString("selectDate", dateTv.getText().toString());
			dialog1.setListener(new TimePickerDialogFragment.DateSelectListener() {
				@Override
				public void selectDate(String d) {
					dateTv.setText(d);
				}
			});
			dialog1.setArguments(bundle1);
			transaction1.add(dialog1, "selectConfirmDialogFragment");
			transaction1.commitAllowingStateLoss();
			break;
		case R.id.createWish_beizhuTv://备注
			FragmentManager manager2 = getSupportFragmentManager();
			FragmentTransaction transaction2 = manager2.beginTransaction();
			BeizhuDialogFragment dialog2 = new BeizhuDialogFragment();
			Bundle bundle2 = new Bundle();
			// The dialog opens with the current note, and what it returns replaces the note text.
			bundle2.putString("detail", beizhuTv.getText().toString());
			dialog2.setArguments(bundle2);
			dialog2.setInputLisetner(new BeizhuDialogFragment.InputLisetner() {
				@Override
				public void inputWords(String words) {
					beizhuTv.setText(words);
				}
			});
			transaction2.add(dialog2, "tag");
			transaction2.commitAllowingStateLoss();
			break;
		case R.id.createWish_submitTv://提交
			CommonUtils.setComClick(
					getString(R.string.ssa_create_wish_product_submit_pageid),
					getString(R.string.ssa_create_wish_product_submit_modeid),
					getString(R.string.ssa_create_wish_product_submit_eleid));
			// Checked after the analytics click is logged, so offline taps are still counted.
			if (!JudgeNetwork.isNetWorkAvailable(getContext())) { // 判断网络连接问题
				ToastUtils.show(getContext(), R.string.neterror_check_net);
				return;
			}
			if (judgeInfo()) {
				// Shown only after validation passes. The arguments that follow must keep the
				// order of the presenter's submitInfo parameters.
				showProgressDialog("", false);
				wishPresenter.submitInfo(cmmdtyCode, cmmdtyName, phoneEdt.getText().toString(), numEdit.getText().toString(), //
						currentSelectProvName, currentSelectProvCode, currentSelectCityName, currentSelectCityCode,//
						currentSelectDistName, currentSelectDistrictCode, dateTv.getText().toString(), //
						beizhuTv.getText().toString(), //
						mainImageUrl, //
						submitReason, //
						currentSelectTownName, currentSelectTownCode,
						moneyEdt.getText().toString().replaceAll("¥", "")//
				);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public Context getContext() {
		// Returns the application context, which every toast on this screen uses.
		return getApplicationContext();
	}

	@Override
	public void showProductInfo(WishProductDto productDto) {
		
	}

	@Override
	public void showUserPhone(String phone) {
		// An empty reply keeps whatever the user has already typed.
		if (!TextUtils.isEmpty(phone)) {
			phoneEdt.setText(phone);
		}
	}

	@Override
	public void createSuccess() {
		UpdateWishEvent updateWishEvent = new UpdateWishEvent();
		// Posted before finish so that subscribers to UpdateWishEvent can refresh while this
		// screen closes.
		EventBus.getDefault().post(updateWishEvent);
		ToastUtils.show(getContext(), R.string.create_wish_success);
		finish();
	}

	private View.OnFocusChangeListener changeListener = new View.OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Leaving the quantity field empty restores the value "1".
			if (!hasFocus && TextUtils.isEmpty(numEdit.getText().toString())) {
				numEdit.setText("1");
			}
		}
	};
	/**
	 * 添加价格焦点处理
	 */
	private View.OnFocusChangeListener moneyListener = new View.OnFocusChangeListener() {
		//焦点变化时处理金额格式
		@Override
		public void onFocusChange(View view, boolean hasFocus) {
			// On blur, non-empty text is reformatted by StringUtils.getInputFormatePrice. On
			// focus, any "¥" is removed so the user edits the bare number. Empty text is left
			// alone in both cases.
			if (!hasFocus && !TextUtils.isEmpty(moneyEdt.getText().toString())) {
				moneyEdt.setText(StringUtils.getInputFormatePrice(moneyEdt.getText().toString()));
			} else if (hasFocus && !TextUtils.isEmpty(moneyEdt.getText().toString())) {
				moneyEdt.setText(moneyEdt.getText().toString().replaceAll("¥", ""));
			}
		}
	};

	private TextWatcher numTextWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// A typed "0" is replaced with "1" and the cursor placed after it.
			if ("0".equals(s.toString())) {
				numEdit.setText("1");
				numEdit.setSelection(1);
			}

			// The match is on the exact string, so only "1" greys out minus and only "99999" greys
			// out plus. "01" keeps minus enabled.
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
	};
	/**
	 * 提交前判断信息
	 */
	private boolean judgeInfo() {
		// Checks the quantity, address, phone and price in that order. The first failure shows its
		// toast and returns false, and only a full pass lets the submit go on.
		if (TextUtils.isEmpty(numEdit.getText().toString())) {
			ToastUtils.show(getContext(), R.string.create_wish_need_product_count);
			return false;
		} else if (!TextUtils.isDigitsOnly(numEdit.getText().toString())) {
			ToastUtils.show(getContext(), R.string.create_wish_need_product_count);
			return false;
		} else {
			int count = Integer.parseInt(numEdit.getText().toString());
			// A digit-only count above 99999, e.g. "100000", gets the limit toast.
			if (count < 0 || count > 99999) {
				ToastUtils.show(getContext(), R.string.create_wish_product_count_limit);
				return false;
			}
		}

		// The address is valid only when all eight code and name fields are non-empty, whether
		// they came from AddressManager or from the dialog.
		if (TextUtils.isEmpty(currentSelectProvCode)
				|| TextUtils.isEmpty(currentSelectProvName)

				|| TextUtils.isEmpty(currentSelectCityCode)
				|| TextUtils.isEmpty(currentSelectCityName)

				|| TextUtils.isEmpty(currentSelectDistrictCode)
				|| TextUtils.isEmpty(currentSelectDistName)

				|| TextUtils.isEmpty(currentSelectTownCode)
				|| TextUtils.isEmpty(currentSelectTownName)
				) {
			ToastUtils.show(getContext(), R.string.create_wish_please_select_address);
			return false;
		}
		
		String phone = phoneEdt.getText().toString();
		// The phone must pass StringUtils.checkingPhone, including a number filled in by
		// showUserPhone.
		if (!StringUtils.checkingPhone(phone)) {
			ToastUtils.show(getContext(), R.string.create_wish_please_input_correct_phonenumber);
			return false;
		}

		// For reasons "6" and "11", the price field is checked even when its row is hidden. After
		// "¥" is stripped, an empty value, "0" or "0.00" is rejected.
		if ("6".equals(submitReason) || "11".equals(submitReason)) {// 询价求购 || 立即求购,单价必填
			if (TextUtils.isEmpty(moneyEdt.getText().toString())) {
				ToastUtils.show(getContext(), R.string.create_wish_please_input_unit_price);
				return false;
			} else if ("0".equals(moneyEdt.getText().toString().replaceAll("¥", ""))
					|| "0.00".equals(moneyEdt.getText().toString().replaceAll("¥", ""))) {
				ToastUtils.show(getContext(), R.string.create_wish_unit_price_more_over_zero);
				return false;
			}
		}
		return true;
	}

	@Override
	public CreateWishByProductActivity getActivity() {
		// Hands this activity to callers that need an Activity rather than the application
		// context.
		return this;
	}
}
