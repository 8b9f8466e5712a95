/*
 * Shows the products already selected for an assist number and delivery area, lets the user remove
 * them one at a time, and opens the category list to add more. processLogic reads the area codes
 * and flags from the Intent, builds the presenter and fires the first query; results come back
 * through showProductList and removeData. totalList is the adapter's backing list, so it is
 * changed in place and the adapter is notified. An UpdateProductListEvent marks the page stale so
 * onResume queries again. Non-empty reloads and removals post an UpdateProductNumEvent with the
 * new count.
 */
package com.mivaro.proprietary.ui.corpurchase.createneeds.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.corpurchase.SearchResultItemDto;
import com.mivaro.proprietary.common.utils.ARouterUtils;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.ui.adapter.corpurchase.SearchResultAdapter;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.corpurchase.createneeds.event.UpdateProductListEvent;
import com.mivaro.proprietary.ui.corpurchase.createneeds.event.UpdateProductNumEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 产品清单页面
 */
@Route(path = "/activity/corpurchaseProductList")
public class ProductListActivity extends BaseAppcompatActivity implements IProductListView {

    /**
     * These default to empty strings, but an Intent without these extras replaces them with null,
     * and the query then sends null.
     */
    private String cityCode = "", distCode = "", townCode = "";

    private ZsRecyclerView recyclerView;

    private LinearLayoutManager layoutManager;

    private SearchResultAdapter resultAdapter;

    private IProductListPresenter listPresenter;

    private String assistNo;

    private LinearLayout noDataLayout;

    private TextView addBtn;

    /**
     * needRefreshPage is set by the event subscriber and consumed in onResume; onlyAdd comes from
     * the Intent and goes to the adapter and to the add screen.
     */
    private boolean needRefreshPage, onlyAdd;

    /**
     * Backing list shared with the adapter; it is created once and never replaced, so notify calls
     * always refer to the same instance.
     */
    private ArrayList<SearchResultItemDto> totalList;

    /**
     * 已执行删除操作的商品id
     */
    private String deleteCommdtyCode;

    @Override
    public void processLogic() {
        setNewPageTitle(getString(R.string.ssa_cor_purchase_activity_product_manager));
        needRefreshPage = false;
        totalList = new ArrayList<>();
        // Registered here and unregistered when isFinishing reports true or in onDestroy.
        EventBus.getDefault().register(this);
        initBase(getString(R.string.corpurchase_product_list_title), "", "", "", true, false);
        Intent intent = getIntent();
        if (intent != null) {
            cityCode = intent.getStringExtra("cityCode");
            distCode = intent.getStringExtra("distCode");
            townCode = intent.getStringExtra("townCode");
            assistNo = intent.getStringExtra("assistNo");
            // Falls back to the current onlyAdd, which is false at this point, when the extra is
            // absent.
            onlyAdd = intent.getBooleanExtra("onlyAdd", onlyAdd);
        }
        // The presenter's handler closes this dialog when a result message arrives.
        showProgressDialog("", false);
        listPresenter = new ProductListPresenterImpl(this);
        // Results arrive later as a Handler message, so the view setup below runs before the list
        // is shown.
        listPresenter.requestProductListHasSelect(assistNo, cityCode, distCode, townCode);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.needs_item_divider);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        decoration.setDrawable(drawable);
        recyclerView.addItemDecoration(decoration);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is reset before querying, so one change event causes exactly one reload.
        if (needRefreshPage) {
            needRefreshPage = false;
            listPresenter.requestProductListHasSelect(assistNo, cityCode, distCode, townCode);
        }
    }

    @Override
    public void loadViewLayout() {
        setContentView(R.layout.activity_needs_product_list);
    }

    @Override
    public void findViewById() {
        recyclerView = (ZsRecyclerView) findViewById(R.id.needsProductList_recyclerView);
        addBtn = (TextView) findViewById(R.id.needsProductList_addBtn);
        noDataLayout = (LinearLayout) findViewById(R.id.needsProduct_noDataLayout);
        // The page starts in the empty state until the first result arrives.
        noDataLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void setListener() {
        addBtn.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        if (v.getId() == R.id.needsProductList_addBtn) {
            Bundle bundle = new Bundle();
            bundle.putString("cityCode", cityCode);
            bundle.putString("distCode", distCode);
            bundle.putString("townCode", townCode);
            bundle.putString("assistNo", assistNo);
            bundle.putBoolean("onlyAdd", onlyAdd);
            // Each selected code gets a trailing comma, so codes A and B become "A,B,", which is
            // passed as products to the category list.
            if (totalList != null && !totalList.isEmpty()) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < totalList.size(); i++) {
                    builder.append(totalList.get(i).getCommdtyCode());
                    builder.append(",");
                }
                bundle.putString("products", builder.toString());
            } else {
                bundle.putString("products", "");
            }
            ARouterUtils.navigation("/activity/corpurchaseCategoryList", bundle);
        }
    }

    @Override
    public Context getContext() {
        // Returns the application context, which outlives the activity; the model's requests
        // receive this context.
        return this.getApplicationContext();
    }

    @Override
    public void showProductList(ArrayList<SearchResultItemDto> list) {
        // Old rows are reported removed before clearing and new rows inserted after adding. For
        // example, 3 old and 5 new items give a removal of 0..2 and an insertion of 0..4.
        if (resultAdapter != null && !totalList.isEmpty()) {
            resultAdapter.notifyItemRangeRemoved(0, totalList.size());
        }
        totalList.clear();
        // A null list, which the handler passes on query failure, shows the empty layout and posts
        // no count event.
        if (list == null || list.isEmpty()) {
            noDataLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        }
        noDataLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        totalList.addAll(list);
        if (resultAdapter == null) {
            // The first non-empty result creates the adapter over totalList; later results only
            // notify it.
            resultAdapter = new SearchResultAdapter(this, totalList, onlyAdd, true);
            resultAdapter.setFooterType(2);
            resultAdapter.setListener(listener);
            recyclerView.setAdapter(resultAdapter);
        } else {
            resultAdapter.notifyItemRangeInserted(0, totalList.size());
        }
        UpdateProductNumEvent event = new UpdateProductNumEvent();
        event.setProductNum(totalList.size());
        EventBus.getDefault().post(event);
    }

    @Override
    public void removeData() {
        // Acts only when a removal was started through the item listener, which sets
        // deleteCommdtyCode.
        if (resultAdapter != null && totalList != null && !TextUtils.isEmpty(deleteCommdtyCode)) {
            int lastIndex = -1;
            // Keeps the last matching index, so with duplicate codes only the final occurrence is
            // removed.
            for (int i = 0; i < totalList.size(); i++) {
                if (deleteCommdtyCode.equals(totalList.get(i).getCommdtyCode())) {
                    lastIndex = i;
                }
            }
            // Cleared before the not-found check, so a stale code cannot affect a later success
            // message.
            deleteCommdtyCode = null;
            if (lastIndex == -1) {
                return;
            }
            totalList.remove(lastIndex);
            resultAdapter.notifyItemRemoved(lastIndex);
            if (totalList.isEmpty()) {
                noDataLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                noDataLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            UpdateProductNumEvent event = new UpdateProductNumEvent();
            event.setProductNum(totalList.size());
            EventBus.getDefault().post(event);
        }
    }

    @Subscribe
    public void hasChange(UpdateProductListEvent event) {
        // Only sets a flag; the reload waits until onResume runs.
        if (event != null) {
            needRefreshPage = true;
        }
    }

    private SearchResultAdapter.OnClickListener listener = new SearchResultAdapter.OnClickListener() {
        @Override
        public void operateProduct(SearchResultItemDto itemDto) {
            showProgressDialog("", false);
            // Stored so removeData can find the row, because the success message itself carries no
            // code.
            deleteCommdtyCode = itemDto.getCommdtyCode();
            listPresenter.removeFromProductList(assistNo, itemDto.getCommdtyCode());
        }
    };

    @Override
    public ProductListActivity getActivity() {
        return this;
    }

    @Override
    public void onDestroy() {
        // Guarded because isFinishing may already have unregistered this subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public boolean isFinishing() {
        // Unregistration also happens here when something calls this method and it returns true.
        boolean isFinish = super.isFinishing();
        if (isFinish) {
            EventBus.getDefault().unregister(this);
        }
        return isFinish;
    }
}
