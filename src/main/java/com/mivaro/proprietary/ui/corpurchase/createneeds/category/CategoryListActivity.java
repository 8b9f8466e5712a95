/*
 * Shows a two-column category picker: first-level categories in one list and the second-level
 * entries of the selected one in the other. processLogic reads the location, group and product
 * extras, registers for EventBus events and asks CategoryPresenterImpl to load all categories. The
 * reply comes back through updateCategoryList, which either shows the no-data page or builds both
 * adapters. The same six extras are copied into each adapter and into the search screen's bundle,
 * and products is refreshed whenever an UpdateProductListEvent arrives.
 */
package com.mivaro.proprietary.ui.corpurchase.createneeds.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.corpurchase.NeedsFirstCategoryDto;
import com.mivaro.proprietary.common.utils.ARouterUtils;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.ui.adapter.corpurchase.FirstCategoryAdapter;
import com.mivaro.proprietary.ui.adapter.corpurchase.SecondCategoryAdapter;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.corpurchase.createneeds.event.UpdateProductListEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 作用：企业购需求，二级分类页面
 */
public class CategoryListActivity extends BaseAppcompatActivity implements ICategoryView {

    private ZsRecyclerView fisrtCategoryRecyclerView;//一级分类列表
    private ZsRecyclerView secondCategoryRecyclerView;//二级分类列表
    private ImageView backImage;//返回按钮
    private TextView searchTv;//搜索
    private LinearLayout categoryLayout;//分类页面
    private RelativeLayout noDataLayout;//没有数据页面
    private Button noDataBtn;//重新加载按钮
    private LinearLayoutManager firstLayoutManager;// 一级分类layout
    private LinearLayoutManager secondLayoutManager;//二级分类layout
    private SecondCategoryAdapter secondCategoryAdapter;//二级分类适配器
    private FirstCategoryAdapter firstCategoryAdapter;//一级分类分类适配器
    private ICategoryPresenter iCategoryPresenter; //接口
    /**
     * Starts as an empty string but becomes null if the launching intent lacks this extra, because
     * getStringExtra returns null for a missing key; the same holds for distCode, townCode and
     * products.
     */
    private String cityCode = "";//城市Code
    private String distCode = "";//区县Code
    private String townCode = "";//乡镇Code
    private String assistNo;//采购群ID
    private String products = "";//选择的商品Products
    private boolean onlyAdd = false;//是否只允许添加

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_needs_category_list);
    }

    @Override
    protected void findViewById() {
        fisrtCategoryRecyclerView = findViewById(R.id.needsCategory_firstRecyclerView);
        secondCategoryRecyclerView = findViewById(R.id.needsCategory_secondRecyclerView);
        searchTv = findViewById(R.id.needsCategory_searchTv);
        categoryLayout = findViewById(R.id.needsCategory_bottomLayout);
        noDataLayout = findViewById(R.id.needsCategory_noDataLayout);
        noDataBtn = findViewById(R.id.reload_btn);
        backImage = findViewById(R.id.needsCategory_backImage);
    }

    @Override
    protected void setListener() {
        searchTv.setOnClickListener(this);
        noDataBtn.setOnClickListener(this);
        backImage.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        // Registered before any request starts, and paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        Intent intentData = getIntent();
        if (intentData != null) {
            cityCode = intentData.getStringExtra("cityCode");
            distCode = intentData.getStringExtra("distCode");
            townCode = intentData.getStringExtra("townCode");
            assistNo = intentData.getStringExtra("assistNo");
            products = intentData.getStringExtra("products");
            // Passing the current field as the default keeps false when the extra is missing.
            onlyAdd = intentData.getBooleanExtra("onlyAdd", onlyAdd);
        }
        iCategoryPresenter = new CategoryPresenterImpl(this);
        // The query is asynchronous and its answer arrives through the presenter's handler after
        // this method returns, so the layout managers set below are in place before any adapter is
        // attached.
        iCategoryPresenter.queryAllCategory();
        firstLayoutManager = new LinearLayoutManager(this);
        firstLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fisrtCategoryRecyclerView.setLayoutManager(firstLayoutManager);
        secondLayoutManager = new LinearLayoutManager(this);
        secondLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        secondCategoryRecyclerView.setLayoutManager(secondLayoutManager);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.needsCategory_searchTv:
                // Forwards to the search-history screen the same six values this screen was
                // started with, including the latest products received from events.
                Bundle boData = new Bundle();
                boData.putString("cityCode", cityCode);
                boData.putString("distCode", distCode);
                boData.putString("townCode", townCode);
                boData.putString("assistNo", assistNo);
                boData.putString("products", products);
                boData.putBoolean("onlyAdd", onlyAdd);
                ARouterUtils.navigation("/activity/corpurchaseSearchHistory", boData);
                break;
            case R.id.reload_btn://网络加载错误重新加载
                // Reissues the same request; the result again goes through updateCategoryList,
                // which hides the no-data page on success.
                iCategoryPresenter.queryAllCategory();
                break;
            case R.id.needsCategory_backImage://返回上一级界面
                finish();
                break;
        }
    }

    @Override
    public Context getContext() {
        // Returns the application context rather than this activity; the presenter passes it to
        // the model for requests, and its handler checks it before delivering results.
        return getApplicationContext();
    }

    @Override
    public CategoryListActivity getActivity() {
        return CategoryListActivity.this;
    }

    @Override
    public void updateCategoryList(List<NeedsFirstCategoryDto> firstCategoryDtoList) {
        // A failed query arrives as null, so both failure and an empty result show the no-data
        // page with its reload button.
        if (firstCategoryDtoList == null || firstCategoryDtoList.isEmpty()) {
            noDataLayout.setVisibility(View.VISIBLE);
            categoryLayout.setVisibility(View.GONE);
        } else {
            noDataLayout.setVisibility(View.GONE);
            categoryLayout.setVisibility(View.VISIBLE);
            udpateFirstCategoryList(firstCategoryDtoList);
        }
    }

    /**
     * 作用：设置数据
     *
     * @param dataList
     */
    private void udpateFirstCategoryList(List<NeedsFirstCategoryDto> dataList) {
        // Callers pass only non-empty lists, so index 0 exists; the first category starts selected
        // and the second, when present, gets the top-rounding flag.
        dataList.get(0).setSelect(true);
        if (dataList.size() > 1) {
            dataList.get(1).setTopRadious(true);
        }
        NeedsFirstCategoryDto other = new NeedsFirstCategoryDto();
        // Appends a blank entry to the caller's list, so the first-level adapter shows one more
        // row than the server returned; for example, three categories become four rows.
        dataList.add(other);
        firstCategoryAdapter = new FirstCategoryAdapter(dataList, secondCategoryRecyclerView, this);
        fisrtCategoryRecyclerView.setAdapter(firstCategoryAdapter);
        firstCategoryAdapter.setIntentData(cityCode, distCode, townCode, assistNo, products, onlyAdd);
        // The second column starts with the first category's children, matching the selection made
        // above.
        secondCategoryAdapter = new SecondCategoryAdapter(dataList.get(0).getSecondCategoryList(), this);
        secondCategoryRecyclerView.setAdapter(secondCategoryAdapter);
        secondCategoryAdapter.setIntentData(cityCode, distCode, townCode, assistNo, products, onlyAdd);
        // Registers this adapter under position 0 in the first-level adapter's map, so that
        // adapter can find the one already built for the initially selected category.
        firstCategoryAdapter.getSecondCategoryAdapterMap().put(0, secondCategoryAdapter);
    }

    /**
     * 更新商品
     *
     * @param event
     */
    @Subscribe
    public void updateProducts(UpdateProductListEvent event) {
        if (event != null) {
            products = event.getProducts();
            // Before the category list has loaded there is no adapter yet, so only the field
            // changes; udpateFirstCategoryList later passes the new value in.
            if (firstCategoryAdapter != null) {
                firstCategoryAdapter.setIntentData(cityCode, distCode, townCode, assistNo, products, onlyAdd);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
