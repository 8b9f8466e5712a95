/*
 * A search results list of orders, driven by events and by a presenter that calls back into
 * showOrderList. A SearchContentEvent stores the keyword and time range and, when its search type
 * matches this page's, reloads from index 0. Pull-to-refresh does the same, and reaching the list
 * end requests the next page from the current size. An UpdateOrderMessageEvent patches, removes or
 * re-queries the matching row. mCurrentIndex, isLoading and hasLoadOver, inherited from
 * BaseOrderFragment, decide whether a response replaces or extends the list. processLogic must run
 * first, since it creates the presenter every query uses.
 */
package com.mivaro.proprietary.ui.orderlist.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.orderdetail.ModifyOrderHeaderDto;
import com.mivaro.proprietary.common.model.orderdetail.OrderListPageItemDto;
import com.mivaro.proprietary.ui.adapter.orderlist.OrderListAdapter;
import com.mivaro.proprietary.ui.batchaudit.EndlessRecyclerOnScrollListener;
import com.mivaro.proprietary.ui.centerorder.newfragment.BaseOrderFragment;
import com.mivaro.proprietary.ui.orderlist.event.SearchContentEvent;
import com.mivaro.proprietary.ui.orderlist.event.UpdateOrderMessageEvent;
import com.mivaro.proprietary.ui.orderlist.presenter.OrderListPresenterImp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 订单搜索页
 */
public class SearchOrderFragment extends BaseOrderFragment {

    /**
     * Keyword of the last search event, reused by refresh, paging and the re-queries in
     * updateOrderInfo.
     */
    private String inputWords;
    /**
     * Time range of the last search event, sent with every query from this page.
     */
    private String mStartTime,mEndTime;
    /**搜索类型，只处理与之相同类型的搜索事件*/
    private int searchType;

    @Subscribe
    public void getSearchContent(SearchContentEvent event){
        // These fields are written before the type check, so an event for another search type
        // still changes what a later refresh or page load on this page asks for.
        inputWords = event.getInputWords();
        mStartTime = event.getStartTime();
        mEndTime = event.getEndTime();
        if(searchType == event.getSearchType()){
            // Index 0 makes showOrderList clear the old rows before adding the new results.
            mCurrentIndex = 0;
            showProgress(mActivity.getString(R.string.loading), false);
            iListPresenter.searchOrderByKeyword(inputWords,searchType,mCurrentIndex,"0","","",false,mStartTime,mEndTime);
        }
    }

    @Override
    protected void processLogic() {
        // Every query goes through this presenter, so events or refreshes that arrive before this
        // point have nothing to call.
        iListPresenter = new OrderListPresenterImp(mContext,this);
        Bundle bundle = getArguments();
        if(bundle != null){
            mPageType = bundle.getString("pageType");
            mPageOrderStatus = bundle.getString("pageOrderStatus");
            // Defaults to 1 when the key is absent; with no arguments at all searchType stays 0.
            searchType = bundle.getInt("searchType", 1);
        }
        iListPresenter.setPageType(mPageType);

        mSwipeToLoadLayout.setOnRefreshListener(this);
        mOrderRecycleView.addOnScrollListener(onScrollListener);
        // the page hears the search words (SearchContentEvent); BaseOrderFragment unregisters it on detach
        EventBus.getDefault().register(this);
    }


    @Override
    public void showOrderList(List<OrderListPageItemDto>  orderlstData) {
        // A response can arrive after the views are gone; it is then dropped.
        if (mSwipeToLoadLayout == null || mOrderRecycleView == null) {
            return;
        }
        mSwipeToLoadLayout.setRefreshing(false);
        // The first response only creates the list. A later response at index 0 clears it and
        // reports the removal first, so the adapter's count matches before the inserts are
        // reported.
        if (mOrderListDtos == null) {
            mOrderListDtos = new ArrayList<>();
        }else if(mCurrentIndex == 0){
            int size = mOrderListDtos.size();
            mOrderListDtos.clear();
            if(mListAdapter != null){
                mListAdapter.notifyItemRangeRemoved(0,size);
            }
        }

        int addCount  = 0;
        if(orderlstData == null) {
            // Null data leaves addCount at 0, so the range insert below reports nothing.
            startPos = 0;
        }else{
            addCount = orderlstData.size();
            if(mOrderListDtos.isEmpty()){
                startPos = mOrderListDtos.size();//开始刷新的position
                mOrderListDtos.addAll(orderlstData);
            }else{
                OrderListPageItemDto lastPageDto = mOrderListDtos.get(mOrderListDtos.size() - 1);
                ModifyOrderHeaderDto modifyOrderHeaderDto = lastPageDto.getModifyOrderHeaderDto();
                if(modifyOrderHeaderDto != null){
                    int modifyShowType = modifyOrderHeaderDto.getModifyShowType();
                    //最后一条的展示类型不是0或1时，把新数据插到最后一条之前，让该条目始终在列表最后展示
                    if(modifyShowType != 0 && modifyShowType != 1){
                        // Example: 11 rows whose last has show type 2, and a page of 10. startPos
                        // is 10, the new rows fill 10 to 19, and the old last row moves to 20.
                        startPos = mOrderListDtos.size() - 1;
                        mOrderListDtos.addAll(mOrderListDtos.size() - 1, orderlstData);
                    }else{
                        startPos = mOrderListDtos.size();
                        mOrderListDtos.addAll(orderlstData);
                    }
                }else{
                    startPos = mOrderListDtos.size();
                    mOrderListDtos.addAll(orderlstData);
                }

            }
        }

        //如果请求回来订单数量是零，并且列表中没有其他内容，那就向列表中添加一条空数据用于占位
        if(mCurrentIndex == 0 && mOrderListDtos.isEmpty()){
            // The placeholder is only added on a first page, so an empty later page adds nothing.
            OrderListPageItemDto pageItemDto = new OrderListPageItemDto();
            mOrderListDtos.add(pageItemDto);
            if(mListAdapter != null){
                mListAdapter.notifyItemInserted(0);
            }
        }
        //异步获取订单的附加信息
        if(orderlstData != null){
            iListPresenter.ordersExtraAsync(orderlstData);
        }

        // Only the rows of this page are counted; a placeholder has already been reported by
        // notifyItemInserted.
        notifyCount = addCount;
        if(mListAdapter == null){
            // The first response builds the adapter from the whole list, so no range insert is
            // needed; later responses only report their new range.
            mListAdapter = new OrderListAdapter(mOrderListDtos,getActivity(),this);
            mListAdapter.setPageType("1");
            mListAdapter.setIsSearchPageTag("1");
            mOrderRecycleView.setAdapter(mListAdapter);
        }else{
            mListAdapter.notifyItemRangeInserted(startPos, notifyCount);//只刷新新增的条目
        }
        // Clears the flag set in onLoadMore, allowing the next page to be requested.
        isLoading = false;
    }

    @Override
    public void onRefresh (){
        // Without this reset, onLoadMore would stay blocked after the end of an earlier result was
        // reached.
        hasLoadOver = false;//重置是否加载完成
        mSwipeToLoadLayout.setRefreshing(true);
        mCurrentIndex = 0;
        iListPresenter.searchOrderByKeyword(inputWords,searchType,mCurrentIndex,"0","","",false,mStartTime,mEndTime);
    }


    //订单状态变化后更新列表
    @Override
    @Subscribe
    public void updateOrderInfo(UpdateOrderMessageEvent event) {
        if (event == null || TextUtils.isEmpty(event.getGcOrderNo()) || mOrderListDtos == null || mOrderListDtos.isEmpty()){
            return;
        }
        // Finds the first row whose gcOrderNo equals the event's, skipping null rows and rows
        // without a number; with no match index stays -1 and no branch below runs.
        int index = -1;
        for (int i = 0; i < mOrderListDtos.size(); i++) {
            if (mOrderListDtos.get(i) != null && !TextUtils.isEmpty(mOrderListDtos.get(i).getGcOrderNo()) && mOrderListDtos.get(i).getGcOrderNo().equals(event.getGcOrderNo())) {
                index = i;
                break;
            }
        }

        //有些事件只修改订单状态，不删除条目
        if (index >= 0 && event.getActionType() == 4) {
            // Action type 4 clears the evaluate flag and type 8 sets the activated flag; both
            // redraw just that one row.
            OrderListPageItemDto pageItemDto = mOrderListDtos.get(index);
            pageItemDto.getModifyOrderHeaderDto().setShowEvaluate(false);
            updatePosContent(index, 1);
        }else if(index >= 0 && event.getActionType() == 8){
            OrderListPageItemDto pageItemDto = mOrderListDtos.get(index);
            pageItemDto.getModifyOrderHeaderDto().setActivated(true);
            updatePosContent(index, 1);
        }
        else if(index >= 0 && event.getActionType() == 6){
            showProgress(mActivity.getString(R.string.loading), false);
            // When isDeleteOrderSwitchOff is set, the whole search is reloaded from index 0
            // instead of editing the list.
            if (isDeleteOrderSwitchOff) {
                mCurrentIndex = 0;
                iListPresenter.searchOrderByKeyword(inputWords,searchType,mCurrentIndex,"0","","",false,mStartTime,mEndTime);
            } else {
                //删除当前条目
                mOrderListDtos.remove(index);
                mListAdapter.notifyItemRemoved(index);
                //从当前数量处补全列表数据
                mCurrentIndex = getCurrentSize();
                iListPresenter.searchOrderByKeyword(inputWords,searchType,getCurrentSize(),"0","","1",false,mStartTime,mEndTime);
            }
        }
        else if (index >= 0 && iListPresenter != null) {
            showProgress(mActivity.getString(R.string.loading), false);
            if (isDeleteOrderSwitchOff) {
                mCurrentIndex = 0;
                iListPresenter.searchOrderByKeyword(inputWords,searchType,mCurrentIndex,"0","","",false,mStartTime,mEndTime);
            } else {
                iListPresenter.searchOrderByKeyword(inputWords,searchType,index,"0","","1",true,mStartTime,mEndTime);
            }
        }
    }

    @Override
    public void searchOrderList(int index,String flag,boolean isSearch) {
        // Skipped once the fragment has lost its context or activity.
        if(mContext == null || mActivity == null){
            return;
        }
        // mPageOrderStatus is only set from the arguments; without it no page is requested.
        if (TextUtils.isEmpty(mPageOrderStatus)) {
            return;
        }

        showProgress(mActivity.getString(R.string.loading), false);
        // Unlike the search-event and refresh queries, which pass "0" and an empty customer,
        // paging passes the page status and custNo.
        iListPresenter.searchOrderByKeyword(inputWords,searchType,index,mPageOrderStatus,custNo,flag,isSearch,mStartTime,mEndTime);
    }

    EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadMore(){
            // Stops overlapping page requests and further requests after the end of the results
            // has been reached.
            if (!isLoading && !hasLoadOver) {
                isLoading = true;
                mCurrentIndex = getCurrentSize();
                searchOrderList(mCurrentIndex,"",false);
            }
        }

        // 回到顶部按钮出现或消失
        @Override
        public void invalidBackTop(boolean isFirstVisibleItem) {
            // Shows or hides the back-to-top image depending on the flag the scroll listener
            // passes in.
            if (isFirstVisibleItem) {
                mBackTopImg.setVisibility(View.VISIBLE);
            } else {
                mBackTopImg.setVisibility(View.INVISIBLE);
            }
        }
    };

}
