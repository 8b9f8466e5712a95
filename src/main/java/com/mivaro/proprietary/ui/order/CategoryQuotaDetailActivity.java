/*
 * Shows a read-only list of a category's over-limit details, taken from a CategoryDataBean passed
 * in the launching intent under "categoryDataBean". processLogic sets the title, copies the
 * details into dataList, and binds them to the ListView through a CategoryQuotaAdapter. No
 * listeners or click handling are set up.
 */
package com.mivaro.proprietary.ui.order;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.order.CategoryDataBean;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.order.adapter.CategoryQuotaAdapter;
import com.mivaro.proprietary.ui.order.adapter.CategoryQuotaModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：查看类目详情页面
 */
public class CategoryQuotaDetailActivity extends BaseAppcompatActivity {

    private CategoryDataBean mCategoryDataBean;
    private List<CategoryQuotaModel> dataList;
    CategoryQuotaAdapter categoryQuotaAdapter;
    private ListView categoryRecycleView;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_category_quota_detail);
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void findViewById() {
        categoryRecycleView = (ListView) findViewById(R.id.listview_category);
    }

    @Override
    protected void processLogic() {
        // Relies on findViewById having already filled categoryRecycleView, and initData must run
        // before the adapter is given dataList.
        initBase(getString(R.string.category_quota_detail), "", "", "", true, false);
        initData();
        categoryQuotaAdapter = new CategoryQuotaAdapter(this);
        categoryQuotaAdapter.setDataList(dataList);
        categoryRecycleView.setAdapter(categoryQuotaAdapter);
        categoryQuotaAdapter.notifyDataSetChanged();
    }

    private void initData() {
        Intent intent = getIntent();
        mCategoryDataBean = (CategoryDataBean) intent.getParcelableExtra("categoryDataBean");
        dataList = new ArrayList<>();
        // A missing extra or missing details leaves dataList empty rather than null, so the
        // adapter still gets a list and shows no rows.
        if ((mCategoryDataBean != null) && (mCategoryDataBean.getOverLimitDetails() != null)) {
            dataList.addAll(mCategoryDataBean.getOverLimitDetails());

        }
    }

    @Override
    protected void onClickEvent(View v) {

    }

}
