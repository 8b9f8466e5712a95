/*
 * Shows a paged, sortable product list found either by a group or by typed search text, and lets
 * the user add each product to or remove it from a selection. processLogic reads the intent extras
 * and asks the presenter for page 1. Results come back through showSearchResultList, which
 * replaces or extends totalList and updates the adapter and its footer. When scrolling stops with
 * the footer in view, the next page is loaded, and isNowLoading keeps these requests from
 * overlapping. Item taps send an add or remove request, and updateProductSelectStatus flips that
 * item and edits the comma-ended products string, which is posted on EventBus once the activity is
 * finishing.
 */
package com.mivaro.proprietary.ui.corpurchase.createneeds.result;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.corpurchase.SearchResultItemDto;
import com.mivaro.proprietary.common.utils.ZSThem;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.ui.adapter.corpurchase.SearchResultAdapter;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.corpurchase.createneeds.event.UpdateProductListEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SearchResultActivity extends BaseAppcompatActivity implements ISearchResultView {
    private ZsRecyclerView zsRecyclerView;
    private TextView zongheTv;
    private LinearLayout jiageLayout;
    private TextView jiageTv;
    private ImageView jiageArrow;
    private TextView xiaoliangTv;
    private LinearLayout noDataLayout;
    private ImageView backImage;

    private String groupId = "", groupName;
    private String level = "";
    private String searchContent = "";
    /**
     * Sort code sent with each query: the first tab sets "0", the third tab sets "1", and the
     * price tab alternates between "2" (up arrow) and "3" (down arrow).
     */
    private String sortType = "0";
    private String invStatus = "0";
    private String cityCode = "";
    private String distCode = "";
    private String townCode = "";
    /**分页页码，每页显示的数量*/
    private int currentPage = 1;
    private final int pageSize = 10;
    /**
     * Codes of selected products, each followed by a comma, e.g. "A1,B2,". They are sent with
     * every query and posted when the screen finishes; a missing or empty extra becomes "".
     */
    private String products = "";
    /**活动编号*/
    private String assistNo;
    private SearchResultAdapter resultAdapter;
    /**
     * True from the moment a request is sent until showSearchResultList runs. The scroll listener
     * does nothing while it is set, so it cannot ask for a second page while one is pending.
     */
    private boolean isNowLoading;
    private LinearLayoutManager layoutManager;
    private ArrayList<SearchResultItemDto> totalList;
    private ISearchResultPresenter resultPresenter;
    /**
     * Page count from the latest response. A failed query sets it to 0, which stops further paging
     * because currentPage is at least 1.
     */
    private int totalPage;
    private TextView searchTv;
    /**onlyAdd--true 只能添加，不能删除; false 可添加也可删除*/
    private boolean onlyAdd;
    /**pageType: 0-按分组进入  1-按搜索内容进入*/
    private int pageType;
    /**
     * Code of the product whose add or remove request is pending; updateProductSelectStatus uses
     * it and then clears it.
     */
    private String deleteCommdtyCode;
    /**
     * Keeps the products event to a single post, since isFinishing can be called many times while
     * the activity is finishing.
     */
    private boolean hasPostedProducts;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_needs_search_result);
    }

    @Override
    protected void findViewById() {
        zsRecyclerView = (ZsRecyclerView) findViewById(R.id.needsSearchResult_recyclerView);
        zongheTv = (TextView) findViewById(R.id.needsSearchResult_zongheTv);
        jiageLayout = (LinearLayout) findViewById(R.id.needsSearchResult_jiageLayout);
        jiageTv = (TextView) findViewById(R.id.needsSearchResult_jiageTv);
        jiageArrow = (ImageView) findViewById(R.id.needsSearchResult_jiageArrow);
        xiaoliangTv = (TextView) findViewById(R.id.needsSearchResult_xiaoliangTv);
        noDataLayout = (LinearLayout) findViewById(R.id.needsSearchResult_noDataLayout);
        backImage = (ImageView) findViewById(R.id.needsSearchResult_backImage);
        searchTv = (TextView) findViewById(R.id.needsSearchResult_searchText);
    }

    @Override
    protected void setListener() {
        zongheTv.setOnClickListener(this);
        jiageLayout.setOnClickListener(this);
        xiaoliangTv.setOnClickListener(this);
        backImage.setOnClickListener(this);
        zsRecyclerView.addOnScrollListener(listener);
        searchTv.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        zsRecyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        Drawable divider = ContextCompat.getDrawable(this, R.drawable.needs_item_divider);
        // Gives the divider drawable its own intrinsic size as bounds before it is handed to the
        // decoration.
        divider.setBounds(0, 0, divider.getIntrinsicWidth(), divider.getIntrinsicHeight());
        decoration.setDrawable(divider);
        zsRecyclerView.addItemDecoration(decoration);
        totalList = new ArrayList<>();
        // Must run before the first query, which reads groupId, searchContent, the area codes and
        // products from these fields. It also needs searchTv already bound, since it writes the
        // title there.
        parseIntentData();

        // Marked as loading before the first request, so a scroll cannot start a second request
        // before page 1 arrives.
        isNowLoading = true;
        showProgressDialog("", false);

        resultPresenter = new SearchResultPresenterImpl(this);
        resultPresenter.queryProductList(groupId, searchContent, cityCode, distCode,
                townCode, sortType, level, invStatus, String.valueOf(currentPage),
                String.valueOf(pageSize), products);
    }

    private void parseIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            groupId = intent.getStringExtra("groupId");
            groupName = intent.getStringExtra("groupName");
            level = intent.getStringExtra("level");
            searchContent = intent.getStringExtra("searchContent");
            cityCode = intent.getStringExtra("cityCode");
            distCode = intent.getStringExtra("distCode");
            townCode = intent.getStringExtra("townCode");
            assistNo = intent.getStringExtra("assistNo");
            products = intent.getStringExtra("products");
            // A missing extra keeps the field's current value, which is false.
            onlyAdd = intent.getBooleanExtra("onlyAdd", onlyAdd);
            if (TextUtils.isEmpty(products)) {
                products = "";
            }
            // groupId wins over searchContent. When both are empty, pageType stays 0 and searchTv
            // keeps its layout text.
            if (!TextUtils.isEmpty(groupId)) {
                pageType = 0;
                searchTv.setText(groupName);
            } else if (!TextUtils.isEmpty(searchContent)) {
                pageType = 1;
                searchTv.setText(searchContent);
            }
        }
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            // Tapping the search text closes the screen, the same as the back image.
            case R.id.needsSearchResult_searchText:
                finish();
                break;
            case R.id.needsSearchResult_backImage:
                finish();
                break;
            case R.id.needsSearchResult_zongheTv:
                // A tap on the tab that is already active does nothing. Switching resets
                // currentPage to 1, so the response replaces the list instead of appending to it.
                if (!"0".equals(sortType)) {
                    showProgressDialog("", true);
                    sortType = "0";
                    currentPage = 1;
                    resultPresenter.queryProductList(groupId, searchContent, cityCode, distCode,
                            townCode, "0", level, invStatus,
                            String.valueOf(1), String.valueOf(pageSize), products);
                    zongheTv.setTextColor(ZSThem.getThemColor());
                    jiageTv.setTextColor(ContextCompat.getColor(getApplicationContext(),
                            R.color.zsapp_color_999999));
                    xiaoliangTv.setTextColor(ContextCompat.getColor(getApplicationContext(),
                            R.color.zsapp_color_999999));
                    jiageArrow.setImageResource(R.drawable.gray);
                }
                break;
            case R.id.needsSearchResult_jiageLayout:
                // The price tab always reloads. From any other sort it picks "2", and each further
                // tap toggles to "3" and back to "2".
                showProgressDialog("", true);
                if (!"2".equals(sortType)) {
                    sortType = "2";
                    // The preference flag "zsThemType" picks which set of arrow drawables is
                    // shown.
                    if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
                        jiageArrow.setImageResource(R.drawable.asce_order_red);
                    } else {
                        jiageArrow.setImageResource(R.drawable.up);
                    }
                } else {
                    sortType = "3";
                    if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
                        jiageArrow.setImageResource(R.drawable.down_red);
                    } else {
                        jiageArrow.setImageResource(R.drawable.down);
                    }
                }
                currentPage = 1;
                resultPresenter.queryProductList(groupId, searchContent, cityCode, distCode,
                        townCode, sortType, level, invStatus,
                        String.valueOf(1), String.valueOf(pageSize), products);
                zongheTv.setTextColor(ContextCompat.getColor(getApplicationContext(),
                        R.color.zsapp_color_999999));
                jiageTv.setTextColor(ZSThem.getThemColor());
                xiaoliangTv.setTextColor(ContextCompat.getColor(getApplicationContext(),
                        R.color.zsapp_color_999999));
                break;
            case R.id.needsSearchResult_xiaoliangTv:
                if (!"1".equals(sortType)) {
                    showProgressDialog("", true);
                    sortType = "1";
                    currentPage = 1;
                    resultPresenter.queryProductList(groupId, searchContent, cityCode, distCode,
                            townCode, "1", level, invStatus,
                            String.valueOf(1), String.valueOf(pageSize), products);
                    zongheTv.setTextColor(ContextCompat.getColor(getApplicationContext(),
                            R.color.zsapp_color_999999));
                    jiageTv.setTextColor(ContextCompat.getColor(getApplicationContext(),
                            R.color.zsapp_color_999999));
                    xiaoliangTv.setTextColor(ZSThem.getThemColor());
                    jiageArrow.setImageResource(R.drawable.gray);
                }
                break;

            default:
                break;
        }
    }



    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void showSearchResultList(ArrayList<SearchResultItemDto> list, int totalPage) {
        // Size before any clearing, used as the insert position when appending; e.g. with 10 items
        // held, a page 2 of 10 inserts rows 10 to 19.
        int originSize = totalList.size();
        this.totalPage = totalPage;
        // Page 1 means a new query, so the old rows are reported removed before the backing list
        // is cleared.
        if (currentPage == 1) {
            if (null != resultAdapter) {
                resultAdapter.notifyItemRangeRemoved(0, totalList.size());
            }
            totalList.clear();
        }
        if (list != null && !list.isEmpty()) {
            totalList.addAll(list);
        }
        if (totalList.isEmpty()) {
            noDataLayout.setVisibility(View.VISIBLE);
            zsRecyclerView.setVisibility(View.GONE);
        } else {
            noDataLayout.setVisibility(View.GONE);
            zsRecyclerView.setVisibility(View.VISIBLE);
            // The adapter is created on the first non-empty result; later results only notify it
            // of the changed ranges.
            if (null == resultAdapter) {
                resultAdapter = new SearchResultAdapter(this, totalList, onlyAdd, false);
                resultAdapter.setListener(adapterListener);
                zsRecyclerView.setAdapter(resultAdapter);
            } else if (list != null) {
                resultAdapter.notifyItemRangeInserted(currentPage == 1 ? 0 : originSize, list.size());
            }

            // 2: no more pages, 1: more pages to load
            if (currentPage >= totalPage) {
                resultAdapter.setFooterType(2);
            } else {
                resultAdapter.setFooterType(1);
            }
            // The footer sits one past the last item, at index totalList.size(), so that row is
            // refreshed to show the new footer type.
            resultAdapter.notifyItemChanged(totalList.size());
        }

        // Cleared on every delivery, including failures, which arrive here with a null list.
        isNowLoading = false;
    }

    /**
     * Remembers the tapped product's code, then removes the product if it is selected and adds it
     * otherwise. The dialog stays up until the handler closes it when the reply arrives.
     */
    private SearchResultAdapter.OnClickListener adapterListener = new SearchResultAdapter.OnClickListener() {
        @Override
        public void operateProduct(SearchResultItemDto itemDto) {
            deleteCommdtyCode = itemDto.getCommdtyCode();
            showProgressDialog("", false);
            if (itemDto.isHasSelect()) {
                resultPresenter.removeFromList(itemDto.getCommdtyCode(), assistNo);
            } else {
                resultPresenter.addToList(itemDto.getCommdtyCode(), assistNo);
            }
        }
    };

    @Override
    public void updateProductSelectStatus() {
        // Finds the product by its code; with duplicate codes the last match wins, because the
        // loop does not stop early.
        if (null != totalList && !totalList.isEmpty() && !TextUtils.isEmpty(deleteCommdtyCode)) {
            int position = -1;
            for (int i = 0; i < totalList.size(); i++) {
                if (deleteCommdtyCode.equals(totalList.get(i).getCommdtyCode())) {
                    position = i;
                }
            }
            // Cleared before the lookup result is checked, so a reply for an item that is no
            // longer listed cannot affect a later reply.
            deleteCommdtyCode = null;
            if (position == -1) {
                return;
            }
            // Flips the selection and keeps products in step: e.g. removing B2 from "A1,B2," gives
            // "A1,", and then adding C3 gives "A1,C3,".
            totalList.get(position).setHasSelect(!totalList.get(position).isHasSelect());
            if (!totalList.get(position).isHasSelect()) {
                if (!TextUtils.isEmpty(products)) {
                    products = products.replaceAll(totalList.get(position).getCommdtyCode() + ",", "");
                }
            } else {
                products += totalList.get(position).getCommdtyCode() + ",";
            }
            resultAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public SearchResultActivity getActivity() {
        return this;
    }

    /**
     * Loads the next page when scrolling stops with the footer fully visible. The footer's
     * position equals totalList.size(), e.g. 10 after one page of 10.
     */
    private RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int visibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                if (currentPage < totalPage && totalList != null && !totalList.isEmpty()
                        && visibleItemPosition == totalList.size()) {
                    if (isNowLoading) {
                        return;
                    }
                    isNowLoading = true;
                    // currentPage rises before the request, so showSearchResultList sees a page
                    // above 1 and appends instead of replacing.
                    currentPage++;
                    resultPresenter.queryProductList(groupId, searchContent, cityCode, distCode,
                            townCode, sortType, level, invStatus,
                            String.valueOf(currentPage), String.valueOf(pageSize), products);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        if (null != zsRecyclerView) {
            // Detaches the scroll listener so it cannot fire on the destroyed screen.
            zsRecyclerView.removeOnScrollListener(listener);
            listener = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean isFinishing() {
        // The first time the activity reports that it is finishing, an UpdateProductListEvent
        // carrying the current products is posted, so any subscriber gets the final selection.
        if (super.isFinishing()) {
            if (!hasPostedProducts) {
                hasPostedProducts = true;
                UpdateProductListEvent event = new UpdateProductListEvent();
                event.setProducts(products);
                EventBus.getDefault().post(event);
            }
            return true;
        }
        return false;
    }

}
