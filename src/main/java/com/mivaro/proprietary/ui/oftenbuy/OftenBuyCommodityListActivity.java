/*
 * Shows an order's products as a panel at the bottom of the screen, taking the data bean and
 * remark flags from the launching intent. The title shows the summed item quantity and the footer
 * shows the formatted total price. The adapter holds each item's supplier remark and reports
 * quantity changes through updateNumber. Every exit goes through the overridden finish, which
 * first packs each product's remark and part number into a JSON array and sets RESULT_OK.
 */
package com.mivaro.proprietary.ui.oftenbuy;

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
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.oftenbuy.OftenBuyInitBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.ui.adapter.oftenbuy.OftenCommodityAdapter;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品清单底部弹窗
 */
public class OftenBuyCommodityListActivity extends BaseAppcompatActivity implements OftenCommodityAdapter.UpdateNumberListener {
    private ImageView cancelIv;
    private TextView titleTv;
    private RecyclerView mCommodityLv;
    private TextView mCommodityTotalPriceTv;
    private TextView mConfirmTv;
    /**
     * Total of all item quantities, summed once in processLogic from its initial 0.
     */
    private int productSize;
    private OftenBuyInitBean.DataBean mDataBean;
    private OftenCommodityAdapter commodityAdapter;
    /**
     * Intent extra key for the parcelable order data bean.
     */
    private final String EXTRA_ORDER_COMMODITY = "orderCommodity";
    //传递备注
    private String supplierRemark;
    private boolean isDeliveryRemarkFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 页面进入和退出的动画
        overridePendingTransition(R.anim.zsapp_slide_in_bottom, R.anim.zsapp_slide_out_bottom);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_often_buy_commodity);
    }

    @Override
    protected void findViewById() {
        titleTv = (TextView) findViewById(R.id.title_tv);
        cancelIv = (ImageView) findViewById(R.id.pop_list_cancel_iv);
        // Window sizing happens here, after setContentView has run in loadViewLayout.
        setWindowParams();
        mCommodityLv = (RecyclerView) findViewById(R.id.commodity_listview);
        mCommodityLv.setLayoutManager(new LinearLayoutManager(this));
        mCommodityTotalPriceTv = (TextView) findViewById(R.id.commodity_total_price_tv);
        mConfirmTv = (TextView) findViewById(R.id.confirm_tv);
    }

    @Override
    protected void setListener() {
        cancelIv.setOnClickListener(this);
        mConfirmTv.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_pageid_313));

        Intent intent = getIntent();
        // Defaults to false when the caller does not pass delivery_flag; the value is forwarded to
        // the adapter.
        isDeliveryRemarkFlag = intent.getBooleanExtra("delivery_flag", false);

        if (intent != null) {
            mDataBean = intent.getParcelableExtra(EXTRA_ORDER_COMMODITY);
            supplierRemark = intent.getStringExtra("supplier_remark");
        }
        if (mDataBean != null) {
            List<OftenBuyInitBean.DataBean.ProductInfoListBean> productInfoList = mDataBean.getProductInfoList();
            // For quantities 2 and 3 the sum is 5. A null or empty list leaves it at 0.
            for (int i = 0; productInfoList != null && i < productInfoList.size(); i++) {
                productSize = productSize + productInfoList.get(i).getQuantity();
            }
        } else {
            productSize = 0;
        }
        // This initial count is later replaced by whatever quantity the adapter reports through
        // updateNumber.
        titleTv.setText(String.format(getString(R.string.commodity_title_often), productSize));
        initCommodityView();
    }

    /**
     * 设置窗口
     */
    private void setWindowParams() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        // For example, a screen height of 2000 gives a panel 1300 px tall, with the fraction
        // truncated by the cast.
        params.height = (int) (Constants.screenHeight * 0.65f);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // A color of 0 is fully transparent, so only the layout's own background is drawn.
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    private void initCommodityView() {
        // Without a bean, no adapter is created, so the list stays empty and the price text keeps
        // its layout value.
        if (mDataBean != null) {
            String totalOrderAmt = mDataBean.getTotalOrderAmt();
            mCommodityTotalPriceTv.setText(StringUtils.getInputFormatePrice(totalOrderAmt));

            List<OftenBuyInitBean.DataBean.ProductInfoListBean> productInfoList1 = mDataBean.getProductInfoList();
            commodityAdapter = new OftenCommodityAdapter(this, productInfoList1, false, supplierRemark);
            commodityAdapter.setDeliveryRemarkFlag(isDeliveryRemarkFlag);
            commodityAdapter.setRecyclerView(mCommodityLv);
            commodityAdapter.setUpdateNumberListener(this);
            mCommodityLv.setAdapter(commodityAdapter);
        }
    }

    @Override
    protected void onClickEvent(View v) {
        int id = v.getId();
        if (id == R.id.confirm_tv || id == R.id.pop_list_cancel_iv) {
            // A tap that isFastClick reports as too soon after the last one is dropped, so one
            // finish happens per burst of taps.
            if (CommonUtils.isFastClick()) {
                return;
            }
            // Both confirm and cancel go through the overridden finish, so either one returns the
            // remark array.
            finish();
        }

    }

    /**
     * Builds one JSON object per product, matched by list position to the adapter's tag map. For
     * products A and B with map {1:"x"}, the result is
     * [{"supplierRemark":"","commdtyCode":A},{"supplierRemark":"x","commdtyCode":B}]. A missing,
     * null or empty remark becomes "".
     */
    private void finishActivity() {
        try {
            List<OftenBuyInitBean.DataBean.ProductInfoListBean> productInfoList = mDataBean != null ? mDataBean.getProductInfoList() : null;
            Map<Integer, String> tagMap = null;
            if (commodityAdapter != null) {
                tagMap = commodityAdapter.getTagMap();
            }
            JSONArray array = new JSONArray();
            for (int i = 0; productInfoList != null && i < productInfoList.size(); i++) {
                String remark = null;
                if (tagMap != null && tagMap.containsKey(i)) {
                    remark = tagMap.get(i);
                }
                JSONObject object = new JSONObject();
                object.put("supplierRemark", !TextUtils.isEmpty(remark) ? remark : "");
                object.put("commdtyCode", productInfoList.get(i).getPartNumber());
                array.put(object);
            }
            Intent intent = new Intent();
            // The array is attached only when an adapter exists, meaning a bean was supplied;
            // otherwise the result is RESULT_OK with no extra.
            if (commodityAdapter != null) {
                intent.putExtra("supplierRemarkArray", array.toString());
            }
            setResult(RESULT_OK, intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键关闭页面
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // The result must be set before super.finish so it reaches the calling activity.
        finishActivity();
        super.finish();
        overridePendingTransition(R.anim.zsapp_slide_in_bottom, R.anim.zsapp_slide_out_bottom);
    }

    @Override
    public void updateNumber(int quantity) {
        // Only the title changes; productSize keeps the count from processLogic.
        titleTv.setText(String.format(getString(R.string.commodity_title_often), quantity));
    }
}
