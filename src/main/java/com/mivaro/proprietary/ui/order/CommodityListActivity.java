/*
 * Shows an order's commodity list as a bottom sheet covering three quarters of the screen. Users
 * edit per-item supplier remarks through a CommodityAdapter, and the result goes back to the
 * launching screen. Intent extras supply the OrderCommodityBean and display flags; processLogic
 * counts units for the title, then initCommodityView fills the list and total price. Confirm,
 * cancel and the back key all go through finishActivity, which sets RESULT_OK and encodes the
 * remark state into the result intent. The same slide animation pair is applied on entry and on
 * finish.
 */
package com.mivaro.proprietary.ui.order;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.cart.CartProductBean;
import com.mivaro.proprietary.common.model.cart.PackageSubItemBean;
import com.mivaro.proprietary.common.model.order.OrderCommodityBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.ui.adapter.order.CommodityAdapter;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.xrecycle.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 名称描述：商品清单页
 */
public class CommodityListActivity extends BaseAppcompatActivity {
    private final String EXTRA_ORDER_COMMDITY = "orderCommodity";
    private final String EXTRA_HAS_SELECT_PICKUP = "hasSelectPickup";
    private OrderCommodityBean commodityBean;
    private CommodityAdapter commodityAdapter;
    private XRecyclerView mCommodityLv;
    private TextView confirmTv;
    private TextView mCommodityTotalPriceTv;
    private boolean hasSelectPickup;
    private boolean isWuliaoOpen;
    private String supplierRemark;
    private boolean isDeliveryRemarkFlag;
    private boolean saveRemark;
    private boolean abcbankSwitch;

    private int productSize;
    private TextView titleTv;
    private ImageView cancelIv;
    ArrayList<String> timeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets the entry animation using the same pair that finish applies on exit.
        overridePendingTransition(R.anim.zsapp_slide_in_bottom, R.anim.zsapp_slide_out_bottom);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_commodity);
    }

    @Override
    protected void setListener() {
        cancelIv.setOnClickListener(this);
        confirmTv.setOnClickListener(this);
    }

    @Override
    protected void findViewById() {
        titleTv = findViewById(R.id.title_tv);
        cancelIv = findViewById(R.id.pop_list_cancel_iv);
        confirmTv = findViewById(R.id.confirm_tv);
        setWindowParams();
        mCommodityLv = findViewById(R.id.commodity_listview);
        mCommodityLv.setLayoutManager(new LinearLayoutManager(this));
        mCommodityTotalPriceTv = findViewById(R.id.commodity_total_price_tv);
        mCommodityLv.setPullRefreshEnabled(false);
        mCommodityLv.setFooterViewHeightZero();
    }

    /**
     * 窗口贴底显示，高度为屏幕的四分之三，宽度铺满
     */
    private void setWindowParams() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        // Height is three quarters of Constants.screenHeight, truncated to int; e.g. 1920 pixels
        // gives 1440.
        layoutParams.height = (int) (Constants.screenHeight * 0.75f);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.commodity_list_page));
        Intent intent = getIntent();
        timeList = new ArrayList<>();
        if (intent != null) {
            commodityBean = (OrderCommodityBean) intent.getParcelableExtra(EXTRA_ORDER_COMMDITY);
            hasSelectPickup = intent.getBooleanExtra(EXTRA_HAS_SELECT_PICKUP, false);
            isWuliaoOpen = intent.getBooleanExtra("material_code", false);
            supplierRemark = intent.getStringExtra("supplier_remark");
            isDeliveryRemarkFlag = intent.getBooleanExtra("delivery_flag", false);
            saveRemark = intent.getBooleanExtra("saveRemark", false);
            // Counts units, not lines: a product with sub-items adds the sum of their quantities
            // instead of its own, e.g. a package with sub-items of 2 and 3 plus a plain product of
            // 4 gives 9.
            if (commodityBean != null) {
                List<CartProductBean> productInfoList = commodityBean.getProductInfoList();
                if (productInfoList != null) {
                    for (int i = 0; i < productInfoList.size(); i++) {
                        if (productInfoList.get(i).getSubItems() != null && !productInfoList.get(i).getSubItems().isEmpty()) {
                            for (PackageSubItemBean subItemBean : productInfoList.get(i).getSubItems()) {
                                productSize += subItemBean.getQuantity();
                            }
                        } else {
                            productSize += productInfoList.get(i).getQuantity();
                        }
                    }
                }
            } else {
                // With no bean the count is set to 0; with a null intent it keeps its default of
                // 0.
                productSize = 0;
            }
        }
        titleTv.setText(String.format(getString(R.string.commodity_title), productSize));
        initCommodityView();
    }

    /**
     * 初始化弹出的商品清单
     */
    private void initCommodityView() {
        // Without a bean no adapter is created, which also makes finishActivity return an intent
        // with no extras.
        if (commodityBean != null) {
            // Reads the abcBankSwitch preference, defaulting to false, and forwards it to the
            // adapter along with the delivery remark flag.
            abcbankSwitch = ZSGlobleData.getInstance().getmSharePref().getBoolean("abcBankSwitch", false);
            String orderTotal = commodityBean.getTotalOrderAmt();
            //付款总金额
            mCommodityTotalPriceTv.setText(StringUtils.getInputFormatePrice(orderTotal));
            List<CartProductBean> productInfoList = commodityBean.getProductInfoList();
            commodityAdapter = new CommodityAdapter(this, productInfoList, hasSelectPickup, supplierRemark, isWuliaoOpen);
            commodityAdapter.setDeliveryRemarkFlag(isDeliveryRemarkFlag);
            commodityAdapter.setAbcbankSwitch(abcbankSwitch);
            mCommodityLv.setAdapter(commodityAdapter);
        }
    }

    @Override
    protected void onClickEvent(View v) {
        int id = v.getId();
        if (id == R.id.confirm_tv) {// 确定
            finishActivity(true);
        } else if (id == R.id.pop_list_cancel_iv) {// 取消
            finishActivity(false);
        }
    }

    private void finishActivity(boolean isConfirm) {
        // A repeated quick tap returns early, so that press neither sets a result nor finishes the
        // page.
        if (CommonUtils.isFastClick()) {
            return;
        }

        Intent intent = new Intent();
        if (commodityAdapter != null) {
            // edit carries the adapter's isEdit value for both confirm and cancel.
            intent.putExtra("edit", commodityAdapter.isEdit());
            if (isConfirm) {
                // On confirm with a product list and tag map, remarks are rebuilt per product;
                // otherwise a non-empty incoming remark is echoed back.
                if (commodityAdapter.getmProductInfoList() != null && commodityAdapter.getTagMap() != null) {
                    JSONArray supplierRemarkArray = new JSONArray();
                    for (int i = 0; i < commodityAdapter.getmProductInfoList().size(); i++) {
                        JSONObject remarkJson = new JSONObject();
                        try {
                            remarkJson.put("commdtyCode", ((CartProductBean) commodityAdapter.getmProductInfoList().get(i)).getPartNumber());
                            remarkJson.put("combinationCmmdtyCode", ((CartProductBean) commodityAdapter.getmProductInfoList().get(i)).getCombinationCode());
                            // The tag map is keyed by list position; a position with no entry
                            // gives null, and JSONObject.put with a null value leaves
                            // supplierRemark out of that item.
                            remarkJson.put("supplierRemark", commodityAdapter.getTagMap().get(Integer.valueOf(i)));
                            supplierRemarkArray.put(remarkJson);
                        } catch (Exception e) {
                            CommonUtils.setExceptionData(e);
                        }
                    }
                    // The array is sent as a JSON string, e.g.
                    // [{"commdtyCode":"A1","combinationCmmdtyCode":"C1","supplierRemark":"fragile"}].
                    intent.putExtra("remark", supplierRemarkArray.toString());
                    intent.putExtra("saveRemark", true);
                } else if (!TextUtils.isEmpty(supplierRemark)) {
                    intent.putExtra("remark", supplierRemark);
                    intent.putExtra("saveRemark", true);
                }
            } else {
                // On cancel the incoming remark is returned unchanged only when the caller passed
                // saveRemark true, so edits made in the list are dropped.
                if (saveRemark) {
                    intent.putExtra("remark", supplierRemark);
                    intent.putExtra("saveRemark", true);
                }
            }

        }
        // RESULT_OK is set for cancel as well, so only the extras differ between confirm and
        // cancel.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same path as the cancel icon, including the fast-click guard, and
        // super.onKeyDown is not called for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity(false);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so the exit also uses the bottom slide animations.
        overridePendingTransition(R.anim.zsapp_slide_in_bottom, R.anim.zsapp_slide_out_bottom);
    }
}
