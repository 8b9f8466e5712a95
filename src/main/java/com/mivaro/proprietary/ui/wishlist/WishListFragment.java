/*
 * Shows one tab's paged list of wish items and refreshes it in place. processLogic reads the tab
 * position and keywords from the arguments and maps the position to a state filter. It then builds
 * a one-year date window and asks the presenter for page 1. Every result comes back through
 * showWishList, which adds to totalList, the same list instance the adapter displays. The scroll
 * listener asks for further pages. For some tabs, event-bus messages reload the list or remove a
 * deleted item.
 */
package com.mivaro.proprietary.ui.wishlist;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.wish.WishItemDto;
import com.mivaro.proprietary.common.model.wish.WishResultDto;
import com.mivaro.proprietary.common.utils.DateUtils;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.ui.baseimpl.BaseFragment;
import com.mivaro.proprietary.ui.batchaudit.EndlessRecyclerOnScrollListener;
import com.mivaro.proprietary.ui.wishpurchase.event.UpdateWishEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WishListFragment extends BaseFragment implements IWishListView {

    private Context mContext;
    private LayoutInflater layoutInflater;
    private ZsRecyclerView recyclerView;
    private IWishListPresenter listPresenter;
    private WishItemListAdapter itemListAdapter;
    /**
     * Holds every page loaded so far; the adapter receives this same instance, so it is changed in
     * place and the adapter is then notified rather than rebuilt.
     */
    private List<WishItemDto> totalList;
    private int currentPage = 1;//当前要查询的页数，每加载更多一次加1
    /**
     * Tab index from the arguments; it selects the state filter and decides whether this instance
     * subscribes to the event bus, and stays 0 when no arguments are given.
     */
    private int currentPos;
    private final int pageSize = 10;
    private TextView noDataTv;
    /**
     * State filter sent with every query: empty for all states, otherwise a code from 0 to 3
     * chosen by tab.
     */
    private String state;
    private String keywords;//精确查询，物料号
    private String startDate;
    private String endDate;
    /**
     * Last delete outcome passed to updateDelChache; processLogic sets it to false after the first
     * query is sent, and the getter and setter expose it.
     */
    private boolean delReloadData;

    public WishListFragment() {
    }

    /**
     * The stored context is used by loadViewLayout, the layout manager, both adapter constructions
     * and getMyActivity.
     */
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected View loadViewLayout() {
        layoutInflater = LayoutInflater.from(mContext);
        // Inflated with no parent, so the root view is not attached to or measured against a
        // container here.
        return layoutInflater.inflate(R.layout.fragment_wish_list, null);
    }

    @Override
    protected void onClickEvent(View v) {
    }

    @Override
    protected void findViewById(View view) {
        recyclerView = view.findViewById(R.id.wishList_recyclerView);
        noDataTv = view.findViewById(R.id.wishList_noDataTv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void setListener() {
        recyclerView.addOnScrollListener(onScrollListener);
    }

    @Override
    protected void processLogic() {
        showProgressDialog(true);
        totalList = new ArrayList<>();
        keywords="";
        Bundle args = getArguments();
        if (args != null) {
            // If no position is stored, the current field value is kept, which is 0 on first use.
            currentPos = args.getInt("position", currentPos);
            keywords = args.getString("keywords");
            // Position -1 is treated the same as the all tab.
            if (currentPos == WishFragmentAdapter.TAB_ALL || currentPos == -1) {
                state = "";//空字符串表示全部状态
            } else if (currentPos == WishFragmentAdapter.TAB_NOT_DEAL) {
                state = "0";
            } else if (currentPos == WishFragmentAdapter.TAB_DEALING) {
                state = "1";
            } else if (currentPos == WishFragmentAdapter.TAB_DONE_SUCCESS) {
                state = "2";
            } else if (currentPos == WishFragmentAdapter.TAB_DONE_FAILURE) {
                state = "3";
            }
            // Only the all, not-dealt and -1 positions subscribe; onDetach unregisters under the
            // same condition, so the two checks must stay in step.
            if (currentPos == WishFragmentAdapter.TAB_ALL || currentPos == WishFragmentAdapter.TAB_NOT_DEAL || currentPos == -1) {
                EventBus.getDefault().register(this);
            }
        }
        listPresenter = new WishListPresenterImpl(this);

        //默认查询一年前到现在的日期
        long currentD = System.currentTimeMillis();
        // The window ends today and starts 365 days before today's midnight: the formatted date is
        // split back into year, month and day so the time of day is zeroed, and Calendar months
        // count from zero, hence the minus one.
        endDate = DateUtils.dateToString(new Date(currentD), "yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        String[] date = endDate.split("-");
        calendar.set(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]), 0, 0, 0);
        startDate = DateUtils.dateToString(new Date(calendar.getTimeInMillis() - 365l * 24 * 3600 * 1000), "yyyy-MM-dd");
        listPresenter.queryWishList(String.valueOf(currentPage), String.valueOf(pageSize), state, keywords,
                startDate, endDate);
        delReloadData = false;
    }

    /**
     * Requests the next page when the list scrolls to its end; currentPage is raised before the
     * request and lowered again in showWishList if the request fails.
     */
    EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadMore() {
            // 加载状态 3 表示已无更多数据
            if (itemListAdapter != null && itemListAdapter.getLoadState() != 3) {
                currentPage++;
                itemListAdapter.setLoadState(1);
                listPresenter.queryWishList(String.valueOf(currentPage), String.valueOf(pageSize), state, keywords,
                        startDate, endDate);
            }
        }

        @Override
        public void invalidBackTop(boolean isInvalid) {

        }
    };

    @Override
    public void showLoading() {
        showProgressDialog("", false);
    }

    @Override
    public void showProgressDialog(String mess, boolean isClick) {
        super.showProgressDialog(mess, isClick);
    }

    @Subscribe
    public void updateDelChache(boolean delReloadData, String Id) {
        this.delReloadData = delReloadData;
        closeProgressDialog();
        if (delReloadData) {
            for (WishItemDto wishItemDto : totalList) {
                if (wishItemDto.getId().equals(Id)) {
                    // Breaking right after remove stops the for-each over a list that was just
                    // changed, which would otherwise throw ConcurrentModificationException.
                    totalList.remove(wishItemDto);
                    break;
                }
            }
            itemListAdapter.setList(totalList);
        }
        if (itemListAdapter != null) {
            itemListAdapter.updateDelChache(delReloadData);
        }
        itemListAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void updateList(UpdateWishEvent event) {
        currentPage = 1;
        listPresenter.queryWishList(String.valueOf(currentPage), String.valueOf(pageSize), state, keywords,
                startDate, endDate);
    }

    @Override
    public void onDetach() {
        if (currentPos == WishFragmentAdapter.TAB_ALL || currentPos == WishFragmentAdapter.TAB_NOT_DEAL || currentPos == -1) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetach();
    }

    @Override
    public Context getMyContext() {
        return mContext;
    }

    @Override
    public Activity getMyActivity() {
        // Casts the attached context, so the host must be an Activity; the presenter's handler
        // calls this to check isFinishing.
        return (Activity) mContext;
    }

    @Override
    public void showWishList(WishResultDto resultDto) {
        closeProgressDialog();
        if (totalList == null) {
            totalList = new ArrayList<>();
        }
        // The empty view is shown but totalList keeps whatever it held before.
        if (resultDto != null && resultDto.getTotalCount() == 0 ) {
            showEmptyList();
            return;
        }else if(resultDto == null){
            if (totalList.isEmpty()) {
                showEmptyList();
            }
            // Undoes the increment from onLoadMore so the next scroll retries the same page; for
            // example, if page 3 fails, currentPage goes back to 2.
            if (currentPage > 1) {
                currentPage--;
            }
            return;
        }
        if (currentPage == 1) {
            totalList.clear();
        }
        // preSize marks where the new page starts, for the ranged insert notice below.
        int preSize = totalList.size();
        if(resultDto.getResultObject()!=null){
            List<WishItemDto> currentList = resultDto.getResultObject();
            totalList.addAll(currentList);
        }
        if(totalList.isEmpty()){
            showEmptyList();
            return;
        }
        noDataTv.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        if (itemListAdapter == null) {
            itemListAdapter = new WishItemListAdapter(mContext, totalList, listPresenter);
            recyclerView.setAdapter(itemListAdapter);
        } else {
            // Page 1 replaced the whole list, so it needs a full refresh; later pages only report
            // the inserted range, for example 10 items present and 10 added gives an insert at 10
            // with count 10.
            if (currentPage == 1) {
                itemListAdapter.notifyDataSetChanged();
            } else {
                itemListAdapter.notifyItemRangeInserted(preSize, totalList.size() - preSize);
            }
        }
        // With 3 pages in total, pages 1 and 2 set state 1 and page 3 sets 3, after which
        // onLoadMore sends no more requests.
        if (currentPage < resultDto.getTotalPageCount()) {
            itemListAdapter.setLoadState(1);
        } else {
            itemListAdapter.setLoadState(3);
        }
    }

    /**
     * Still creates the adapter when none exists, so onLoadMore and the delete handler have one to
     * work with; then it hides the list and shows the no-data text.
     */
    private void showEmptyList() {
        if (itemListAdapter == null) {
            itemListAdapter = new WishItemListAdapter(mContext, totalList, listPresenter);
            recyclerView.setAdapter(itemListAdapter);
        } else {
            itemListAdapter.notifyDataSetChanged();
        }
        recyclerView.setVisibility(View.GONE);
        noDataTv.setVisibility(View.VISIBLE);
    }

    /**
     * Starts a new keyword search from page 1, and showWishList replaces the list with its
     * results; processLogic must have created the presenter first.
     */
    public void setKeywords(String keywords) {
        showProgressDialog(true);
        this.keywords = keywords;
        currentPage = 1;
        listPresenter.queryWishList(String.valueOf(currentPage), String.valueOf(pageSize), state, keywords,
                startDate, endDate);
    }

    public boolean isDelReloadData() {
        return delReloadData;
    }

    public void setDelReloadData(boolean delReloadData) {
        this.delReloadData = delReloadData;
    }

    @Override
    public Fragment getMyFragment() {
        return this;
    }
}
