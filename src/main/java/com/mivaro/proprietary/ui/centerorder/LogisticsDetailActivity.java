/*
 * Shows the logistics trace for the products of an order. The intent supplies a comma-separated
 * list of product codes, matching image URLs, and the order numbers. processLogic builds a
 * horizontal product strip with the first item selected and asks the presenter for the first
 * code's trace. The presenter answers through updateLogisticsState or showNoLogisticsLy. Tapping a
 * product moves the selection and queries that code. The list header shows the carrier, a package
 * number that copies to the clipboard, and a trace button that is visible only when a picture URL
 * arrived.
 */
package com.mivaro.proprietary.ui.centerorder;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.centerorder.LogisticOperateBean;
import com.mivaro.proprietary.common.model.centerorder.LogisticProductBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ImageURIBuilder;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.widget.HorizontialListView;
import com.mivaro.proprietary.ui.adapter.centerorder.DeliveryProductAdapter;
import com.mivaro.proprietary.ui.adapter.centerorder.DeliveryTimeAdapter;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.centerorder.presenter.CenterPresenterImpl;
import com.mivaro.proprietary.ui.centerorder.presenter.ICenterPresenter;
import com.mivaro.proprietary.ui.centerorder.view.ILogisticsAgingView;
import com.mivaro.proprietary.ui.webview.SuningWebViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流详情页面
 */
public class LogisticsDetailActivity extends BaseAppcompatActivity implements ILogisticsAgingView {
    private TextView logisticsDividedTv;
    private HorizontialListView logisticsProductHorizontialLv;
    private DeliveryProductAdapter productAdapter;
    private TextView mExpressNameTv;
    private TextView mPackageIdTv;
    private ImageView mCopyIconIv;
    private ListView logisticsProductTimeLv;
    private DeliveryTimeAdapter deliveryTimeAdapter;
    protected LinearLayout loadErrorLy;
    protected TextView loadErrorTv;
    protected Button reloadBtn;
    protected Button logisticsView;
    private ICenterPresenter iCenterPresenter;
    private List<LogisticProductBean> logisticProductList;
    protected LinearLayout logisticsProductLy;

    /**
     * Set to an empty array first so the click listener and image builder never see null. The
     * product strip is built from it, so its indexes line up with logisticProductList.
     */
    private String[] partNumberArray;
    private String mOrderNo;
    private String mGcOrderNo;
    /**
     * Stored by updateLogisticsState and sent to the web page as the background extra when the
     * trace button is tapped.
     */
    private String tracePicUrl;

    private boolean isTakenBuy;

    /**
     * Image URLs from the MainUrl extra, matched by index to partNumberArray. After processLogic
     * it is never null.
     */
    ArrayList<String> valueList = new ArrayList<String>();


    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_pageid_294));
        Intent intent = getIntent();
        iCenterPresenter = new CenterPresenterImpl(this);
        partNumberArray = new String[0];
        if (intent != null) {
            String shopCode = intent.getStringExtra("extra_shopcode");
            String productCode = intent.getStringExtra("extra_product_code");
            mOrderNo = intent.getStringExtra("extra_order_id");
            mGcOrderNo = intent.getStringExtra("extra_gc_order_id");
            isTakenBuy = intent.getBooleanExtra("isTakenBuy", false);
            // getStringArrayListExtra returns null when the extra is absent, hence the fallback
            // just below.
            valueList = intent.getStringArrayListExtra("MainUrl");
            if (valueList == null) {
                valueList = new ArrayList<String>();
            }


            // The is_service flag only picks the title; the query is the same either way.
            boolean isSevice = intent.getBooleanExtra("is_service", false);
            if (isSevice) {
                initBase(getString(R.string.logistics_service_title), "", null, null, true, false);
            } else {
                initBase(getString(R.string.logistics_detail_title), "", null, null, true, false);
            }
            // Example: "A,B,C" gives [A,B,C] and queries A. Without a comma the whole value
            // becomes one code, and a missing extra is passed on as a single null code.
            if (!TextUtils.isEmpty(productCode) && productCode.contains(",")) {
                partNumberArray = productCode.split(",");
                iCenterPresenter.queryLogisticsAgingDetail(mOrderNo, mGcOrderNo, partNumberArray[0],isTakenBuy);
            } else {
                partNumberArray = new String[]{productCode};
                iCenterPresenter.queryLogisticsAgingDetail(mOrderNo, mGcOrderNo, productCode,isTakenBuy);
            }
            // An empty shop code falls back to "000" for the generated image URLs.
            logisticProductList = getLogisticsImageUrlList(TextUtils.isEmpty(shopCode) ? "000" : shopCode);
            updateLogisticsProAdapter(logisticProductList);

        } else {
            // With no intent no query is made and partNumberArray stays empty, so product taps are
            // ignored.
            initBase(getString(R.string.logistics_detail_title), "", null, null, true, false);
        }
    }

    @Override
    protected void onDestroy() {
        // Null only when processLogic never ran; recycleMessage is called before super.onDestroy.
        if (iCenterPresenter != null) {
            iCenterPresenter.recycleMessage();
        }
        super.onDestroy();
    }

    /**
     * Pairs each product code with the valueList entry at the same index. A non-empty URL is sized
     * with "100". An empty entry makes the URL be built from the shop code and product code. An
     * index past the end of valueList gives an empty image URL. Example: codes [A,B] with
     * valueList ["u"] give A an image built from "u" and B an empty URL.
     */
    private List<LogisticProductBean> getLogisticsImageUrlList(String shopCode) {
        List<LogisticProductBean> logisticsProductList = new ArrayList<>();
        if (partNumberArray != null && partNumberArray.length > 0) {
            for (int i = 0; i < partNumberArray.length; i++) {
                LogisticProductBean logisticProductBean = new LogisticProductBean();
                String goodCode = partNumberArray[i];
                String picPath = "";
                if (i < valueList.size()) {
                    if (!TextUtils.isEmpty(valueList.get(i))) {
                        picPath = ImageURIBuilder.buildProductImgURI(valueList.get(i), "100");
                    } else {
                        picPath = ImageURIBuilder.buildProductImgURITimeStamp(this, shopCode, goodCode, 1, "100", null);
                    }
                }
                // Only the first item starts selected, matching the code processLogic queries
                // first.
                logisticProductBean.setSelect(i == 0);
                logisticProductBean.setCommodityCode(goodCode);
                logisticProductBean.setImageUrl(picPath);
                logisticsProductList.add(logisticProductBean);
            }
        }
        return logisticsProductList;

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_logistics_aging);
    }

    @Override
    protected void findViewById() {
        logisticsDividedTv = findViewById(R.id.logistics_divided_tv);
        logisticsProductHorizontialLv = findViewById(R.id.logistics_product_horizontial_lv);
        logisticsProductTimeLv = findViewById(R.id.logistics_product_time_lv);
        logisticsProductLy = findViewById(R.id.logistics_product_ly);
        loadErrorLy = findViewById(R.id.load_error_ly);
        loadErrorTv = findViewById(R.id.load_error_tv);
        reloadBtn = findViewById(R.id.reload_btn);

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent and added as a list header before any adapter is set on the
        // list.
        View headView = inflater.inflate(R.layout.headview_logistics, null);
        mExpressNameTv = headView.findViewById(R.id.express_company_name_tv);
        mPackageIdTv = headView.findViewById(R.id.package_id_tv);
        mCopyIconIv = headView.findViewById(R.id.icon_copy_iv);
        logisticsView = headView.findViewById(R.id.Logistics_id_tv);
        logisticsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getMyContext(), SuningWebViewActivity.class);
                intent.putExtra("background", tracePicUrl);
                startActivity(intent);
            }
        });
        mPackageIdTv.setOnClickListener(this);
        mCopyIconIv.setOnClickListener(this);
        logisticsProductTimeLv.addHeaderView(headView);
        // Shows a count of 0 until data arrives. The span colours the characters from offset 5 for
        // the length of the digits, here 5 to 6. This assumes the formatted logistics_count text
        // puts its number at offset 5.
        String logisticsDivided = String.format(getString(R.string.logistics_count), 0);
        SpannableString strDivided = new SpannableString(logisticsDivided);
        strDivided.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getMyContext(), R.color.zsapp_color_151515)), 5, 5 + String.valueOf(0).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        logisticsDividedTv.setText(strDivided);

    }

    @Override
    protected void setListener() {
        logisticsProductHorizontialLv.setOnItemClickListener(productItemListener);
    }

    private AdapterView.OnItemClickListener productItemListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes both partNumberArray and logisticProductList, since both come from
            // the same codes.
            if (partNumberArray != null && partNumberArray.length > 0) {
                setProductSelectState(position);
                String commodityCode = partNumberArray[position];
                iCenterPresenter.queryLogisticsAgingDetail(mOrderNo, mGcOrderNo, commodityCode, isTakenBuy);
            }
        }
    };

    /**
     * Leaves exactly one item selected and then refreshes the strip through the adapter.
     */
    private void setProductSelectState(int selectPosition) {
        for (int i = 0; i < logisticProductList.size(); i++) {
            if (i == selectPosition) {
                logisticProductList.get(i).setSelect(true);
            } else {
                logisticProductList.get(i).setSelect(false);
            }
        }
        updateLogisticsProAdapter(logisticProductList);

    }

    @Override
    protected void onClickEvent(View v) {
        // The copy icon and the package number text both copy the trimmed package number; an empty
        // number copies nothing and shows no toast.
        if (v.getId() == R.id.icon_copy_iv || v.getId() == R.id.package_id_tv) {
            String pageIdStr = mPackageIdTv.getText().toString().trim();
            if (!TextUtils.isEmpty(pageIdStr)) {
                CommonUtils.clipToBoard(this, pageIdStr);
                ToastUtils.show(this, getString(R.string.copy_clipboard));
            }

        }
    }

    @Override
    public void updateLogisticsProAdapter(List<LogisticProductBean> productList) {
        // The adapter is created once; later calls swap its list and notify it.
        if (productAdapter == null) {
            productAdapter = new DeliveryProductAdapter(this, productList);
            logisticsProductHorizontialLv.setAdapter(productAdapter);
        } else {
            productAdapter.setmDeliveryProductList(productList);
            productAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateLogisticsState(List<LogisticOperateBean> operateList, int logisticsDivided, int parcelCount, String model, String stateId, String pictureUrl) {
        // The header texts are set on every call, with null or empty values shown as blank.
        mExpressNameTv.setText(TextUtils.isEmpty(model) ? "" : model);
        mPackageIdTv.setText(TextUtils.isEmpty(stateId) ? "" : stateId);
        tracePicUrl = pictureUrl;
        // An empty or null operateList leaves the trace list, the count text and the trace button
        // as they were.
        if (operateList != null && !operateList.isEmpty()) {
            if (deliveryTimeAdapter == null) {
                deliveryTimeAdapter = new DeliveryTimeAdapter(operateList, this);
                logisticsProductTimeLv.setAdapter(deliveryTimeAdapter);
            } else {
                deliveryTimeAdapter.setmOrderLogisticStatusList(operateList);
                deliveryTimeAdapter.notifyDataSetChanged();
            }


            // Example: logisticsDivided 2 and parcelCount 3 colour offsets 5 to 6 and 13 to 14,
            // because the second span starts at 12 plus the digit count of the first number. This
            // assumes logistics_divided_count places its numbers at those offsets.
            if (parcelCount > 1) {
                String logisticsDivided2 = String.format(getString(R.string.logistics_divided_count), logisticsDivided, parcelCount);
                SpannableString strDivided2 = new SpannableString(logisticsDivided2);
                strDivided2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getMyContext(), R.color.zsapp_color_151515)), 5, 5 + String.valueOf(logisticsDivided).length(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                strDivided2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getMyContext(), R.color.zsapp_color_151515)), 12 + String.valueOf(logisticsDivided).length(), 12 + String.valueOf(logisticsDivided).length() + String.valueOf(parcelCount).length(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                logisticsDividedTv.setText(strDivided2);
            } else {
                // One parcel or fewer uses the single-count text with the same offset-5 span as
                // the initial text.
                String logisticsDivided2 = String.format(getString(R.string.logistics_count), logisticsDivided);
                SpannableString strDivided2 = new SpannableString(logisticsDivided2);
                strDivided2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getMyContext(), R.color.zsapp_color_151515)), 5, 5 + String.valueOf(logisticsDivided).length(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                logisticsDividedTv.setText(strDivided2);
            }
            if (TextUtils.isEmpty(pictureUrl)) {
                logisticsView.setVisibility(View.GONE);
            } else {
                logisticsView.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void closePorgress() {

    }

    @Override
    public void showProgress(String message, boolean isCancel) {

    }

    @Override
    public void showNoLogisticsLy(String errMsg) {
        // Hides the product section and shows the error text; the reload button stays hidden.
        logisticsProductLy.setVisibility(View.GONE);
        loadErrorLy.setVisibility(View.VISIBLE);
        reloadBtn.setVisibility(View.GONE);
        loadErrorTv.setText(errMsg);
    }

    @Override
    public Context getMyContext() {
        return this;
    }
}
