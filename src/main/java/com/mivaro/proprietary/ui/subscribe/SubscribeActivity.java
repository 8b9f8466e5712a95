/*
 * Lets the user enter a phone number to subscribe to a product whose name, codes, prices and image
 * come from intent extras. Can also add the product to favourites through a checkbox row, which is
 * hidden when the product is already favourited. The presenter watches the phone field, looks up
 * the last phone number used, validates input and submits. It reports back through
 * showLatestPhonenum, changeSubmitAlpha, subscribeOver and updateFavorLayout. The favourite state
 * can also change through a local "favorStatus" broadcast, and the receiver unregisters itself
 * after the first one. Tapping outside the focused text field hides the soft keyboard.
 */
package com.mivaro.proprietary.ui.subscribe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvavex.net.cn.utils.JudgeNetwork;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.utils.ImageURIBuilder;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.subscribe.presenter.SubscribePresenterImpl;
import com.mivaro.proprietary.ui.subscribe.presenter.SubscribePresenterInterface;
import com.mivaro.proprietary.ui.subscribe.view.SubscribeViewInterface;

public class SubscribeActivity extends BaseAppcompatActivity implements SubscribeViewInterface {
    private SimpleDraweeView productimage;
    private TextView productNameText;
    private TextView priceText;
    private SubscribePresenterInterface presenterInterface;
    private Button submitText;
    private EditText phoneNumText;
    /**
     * True when the product is already favourited: the favourite row is hidden and submissions use
     * type "1" without price fields.
     */
    private boolean isFavor;
    private LinearLayout favorLayout;
    private CheckBox favorCheckbox;
    private String productName;
    private String productCode;
    private String promotionPrice;
    private String originalPrice;
    private String shopCode;
    private String invStatus;
    private String mainUrl;
    /**
     * Non-null only while the receiver is registered; the receiver and onDestroy both check it
     * before unregistering.
     */
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Handles the first "favorStatus" broadcast, then unregisters and nulls both fields so
     * onDestroy does not unregister a second time.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("favorStatus")) {
                isFavor = intent.getBooleanExtra("favorStatus",false);
                showFavorLayout();
                if (localBroadcastManager != null) {
                    localBroadcastManager.unregisterReceiver(mReceiver);
                    mReceiver = null;
                    localBroadcastManager = null;
                }

            }
        }
    };

    @Override
    protected void processLogic() {
        initBase(getString(R.string.subscribe_title), null, null, null,
                true, false);
        initData();
    }

    private void initData() {
        // phoneNumText is used below, so the views must already be found when processLogic runs.
        presenterInterface = new SubscribePresenterImpl(this, this);
        Intent intent = getIntent();
        productName = intent.getStringExtra("productName");
        productCode = intent.getStringExtra("productCode");
        promotionPrice = intent.getStringExtra("promotionPrice");
        originalPrice = intent.getStringExtra("originalPrice");
        shopCode = intent.getStringExtra("shopCode");
        invStatus = intent.getStringExtra("invStatus");
        // Defaults to false, so a missing extra shows the favourite row.
        isFavor = intent.getBooleanExtra("favorStatus", false);
        //添加默认图片url
        mainUrl = intent.getStringExtra("MainUrl");
        // A broadcast that arrives after this registration overrides the intent's favourite value.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter("favorStatus");
        localBroadcastManager.registerReceiver(mReceiver, intentFilter);

        phoneNumText.addTextChangedListener(presenterInterface.getTextWatcher());
        // The presenter may answer through showLatestPhonenum, which fills the phone field.
        presenterInterface.searchLatestPhoneNum();
        showFavorLayout();
        showProductInfo();
    }

    private void showFavorLayout() {
        if (isFavor) {
            favorLayout.setVisibility(View.GONE);
        } else {
            favorLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showProductInfo() {
        productNameText.setText(productName);
        priceText.setText(StringUtils.getInputFormatePrice(promotionPrice));
        // Uses the main image address when it is non-empty and otherwise builds one from the shop
        // and product codes, both at size "100". For example, a null mainUrl takes the second
        // branch with image index 1.
        ImageLoaderUtil.display(!TextUtils.isEmpty(mainUrl)
                        ? ImageURIBuilder.buildProductImgURI(mainUrl, "100")
                        : ImageURIBuilder.buildProductImgURITimeStamp(this, shopCode, productCode, 1, "100", null),
                productimage,false,this.getClass().getSimpleName());
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_subscribe);
    }

    @Override
    protected void findViewById() {
        productimage = (SimpleDraweeView) findViewById(R.id.subscribe_product_image);
        productNameText = (TextView) findViewById(R.id.subscribe_product_name);
        priceText = (TextView) findViewById(R.id.subscribe_product_price);
        favorLayout = (LinearLayout) findViewById(R.id.subscribe_favor_layout);
        favorCheckbox = (CheckBox) findViewById(R.id.subscribe_favor_check);
        phoneNumText = (EditText) findViewById(R.id.subscribe_phone_number);
        submitText = (Button) findViewById(R.id.subscribe_submit);
        // When the shared preference "zsThemType" is true, the checkbox gets the red background.
        if(ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)){
            favorCheckbox.setBackgroundResource(R.drawable.shopping_child_check_box_red);
        }
    }

    @Override
    protected void setListener() {
        favorLayout.setOnClickListener(this);
        submitText.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.subscribe_favor_layout:
                // Tapping anywhere in the row toggles the checkbox.
                if (favorCheckbox.isChecked()) {
                    favorCheckbox.setChecked(false);
                } else {
                    favorCheckbox.setChecked(true);
                }

                break;
            case R.id.subscribe_submit:
                // Checks run in order: a valid trimmed phone number, then network availability,
                // then the progress dialog and the submit. Each failure shows its own toast and
                // submits nothing.
                if (presenterInterface.judgePhoneNum(phoneNumText.getText().toString().trim())) {
                    if (JudgeNetwork.isNetWorkAvailable(this)) {
                        showProgressDialog(null, false);
                        // Already favourited gives type "1" with null price fields. Not favourited
                        // and checked gives type "2" with inventory status and both prices. Not
                        // favourited and unchecked gives type "1".
                        if (isFavor) {
                            //不需要收藏,已经收藏
                            presenterInterface.submitInfo("1", phoneNumText.getText().toString().trim(), productCode, null, null, null, productName, shopCode);
                        } else {
                            if (favorCheckbox.isChecked()) {
                                presenterInterface.submitInfo("2", phoneNumText.getText().toString().trim(), productCode, invStatus, promotionPrice, originalPrice, productName, shopCode);
                            } else {
                                presenterInterface.submitInfo("1", phoneNumText.getText().toString().trim(), productCode, null, null, null, productName, shopCode);
                            }
                        }
                    } else {
                        ToastUtils.show(getApplicationContext(), R.string.network_message);
                    }
                } else {
                    ToastUtils.show(getApplicationContext(), R.string.subscribe_wrong_number);
                    //输入的电话号码不合法
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if ((presenterInterface.getTextWatcher() != null) && (phoneNumText != null)) {
            phoneNumText.removeTextChangedListener(presenterInterface.getTextWatcher());
        }
        // Skipped when the receiver has already unregistered itself and cleared the manager.
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(mReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void changeSubmitAlpha(boolean isEnable, float alpha) {
        submitText.setEnabled(isEnable);
        submitText.setAlpha(alpha);
    }

    @Override
    public void showLatestPhonenum(String phoneNum) {
        phoneNumText.setText(phoneNum);
    }

    @Override
    public void subscribeOver(boolean isSuccess, int code) {
        closeProgressDialog();
        if (isSuccess) {
            if (code == -1) {
                code = R.string.subscribe_success_dialog;
            }
            ToastUtils.show(getApplicationContext(), code);
            finish();
        }

    }

    @Override
    public void updateFavorLayout() {
        // Marks the product as favourited so the row hides and later submits take the type "1"
        // branch.
        isFavor = true;
        showFavorLayout();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN the keyboard is hidden if the touch falls outside the focused text field,
        // and then the normal dispatch runs. For other actions the window gets the event first,
        // and the activity's own dispatch runs only if the window does not consume it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares the touch point with the focused EditText's rectangle from getLocationInWindow. For
     * example, left 40, top 300, width 600 and height 100 give right 640 and bottom 400, and a
     * touch at (50, 450) fails y < 400, so it returns true. Points on an edge also count as
     * outside. A focused view that is not an EditText, including null, gives false.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }
}
