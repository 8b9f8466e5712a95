/*
 * Shows one category's products in a two-column staggered grid that sits as a page inside the home
 * page pager. The level of categoryDto picks the source. Level "-1" shows the preset list given
 * through setTagDtos. Level "1" asks the presenter once for the category list. Level "3" asks for
 * paged search results, starting from processLogic or, if no request has been sent yet, from
 * setUserVisibleHint. showProductList rebuilds or extends mCmsTagDtos, adds one trailer item
 * marked only by its item type, and refreshes the adapter. The scroll listener reports the top
 * offset, loads the next page and toggles the home page purchase image.
 */
package com.mivaro.proprietary.ui.cms.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.cms.CmsCategoryDto;
import com.mivaro.proprietary.common.model.cms.CmsTagDto;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.baseimpl.BaseFragment;
import com.mivaro.proprietary.ui.cms.HomePageFragment;
import com.mivaro.proprietary.ui.cms.holder.CmsChildRecyclerView;
import com.mivaro.proprietary.ui.cms.presenter.HomeCatePresenterImpl;
import com.mivaro.proprietary.ui.cms.presenter.IHomeCatePresenter;
import com.mivaro.proprietary.ui.search.FlutterSearchResultNewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Cms Fragment列表页
 */
public class CmsProductListFragment extends BaseFragment
        implements CmsProductAdapter.OnCmsProductAdapterCallBack {

    private Context mContext;
    /**
     * Set to true once a level "1" or "3" request has started, so setUserVisibleHint does not send
     * a second first request for the same fragment.
     */
    private boolean hasRequest;// 判断Fragment是否已发起网络请求

    private HomePageFragment homePageFragment;
    private IHomeCatePresenter catePresenter;
    /**
     * True from the moment scrollBottom asks for the next page until showProductList runs again,
     * which stops repeated page requests during one scroll.
     */
    private boolean isLoadingMore;
    /**
     * Page number sent with level "3" search requests: the first request uses 1 and scrollBottom
     * raises it before each load-more, so the first load-more asks for page 2.
     */
    private int currentPage = 1;
    private int pos;// 在ViewPager中的位置
    /**
     * Comes from setCategoryDto; while true, scrollBottom does not send the "end" click event, and
     * the first onScrolled call clears it after scrollBottom has run.
     */
    private boolean nowLoading;
    private CmsChildRecyclerView mRecyclerView;
    private LinearLayout errorLayout;
    private StaggeredGridLayoutManager mLayoutManager;
    private CmsProductAdapter mProductAdapter;
    // 加载更多楼层
    private final int CMS_LOAD_MORE_FLOOR = 12;
    // 末尾无更多数据底部提示文案楼层
    private final int CMS_FOOTER_FLOOR = 13;
    // 查看更多产品楼层
    private final int CMS_LOOKUP_MORE_FLOOR = 14;
    /**
     * Receives the top of the grid's first visible view, -1 when that view is not laid out, and 0
     * when the list is empty and the error layout is shown.
     */
    private HomePageFragment.ProductReyclerViewScrollListener iScrollListener;
    private String modId = "";
    private List<CmsTagDto> recomDtos;// 精选数据
    /**
     * Backing list for the adapter; apart from products its last entry may be a trailer item whose
     * item type is 12, 13 or 14.
     */
    private List<CmsTagDto> mCmsTagDtos;
    private CmsCategoryDto categoryDto;

    public StaggeredGridLayoutManager getmLayoutManager() {
        return mLayoutManager;
    }

    public CmsChildRecyclerView getmRecyclerView() {
        return mRecyclerView;
    }

    public void setHomePageFragment(HomePageFragment homePageFragment) {
        this.homePageFragment = homePageFragment;
    }

    /**
     * True only when the last entry is the "all loaded" footer (type 13); false for a null or
     * empty list or for any other trailer.
     */
    public boolean isLastFooter() {
        if (null != mCmsTagDtos && !mCmsTagDtos.isEmpty()) {
            return mCmsTagDtos.get(mCmsTagDtos.size() - 1).getItemType() == CMS_FOOTER_FLOOR;
        }
        return false;
    }

    public void setTagDtos(List<CmsTagDto> tagDtos) {
        this.recomDtos = tagDtos;
    }

    /**
     * The category level decides which source is used, pos is the page's place in the pager, and
     * nowLoading mutes the "end" event until the first scroll.
     */
    public void setCategoryDto(CmsCategoryDto categoryDto, String modId, int pos, boolean nowLoading) {
        this.categoryDto = categoryDto;
        this.modId = modId;
        this.pos = pos;
        this.nowLoading = nowLoading;
    }

    public String getModId() {
        return modId;
    }

    public void setScrollListener(HomePageFragment.ProductReyclerViewScrollListener iScrollListener) {
        this.iScrollListener = iScrollListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    public Context getmContext() {
        return mContext;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.mContext = null;
    }

    /**
     * Inflates with no parent, and returns null when the fragment is not attached to a context.
     */
    @Override
    protected View loadViewLayout() {
        return mContext == null ? null
                : LayoutInflater.from(mContext).inflate(R.layout.adapter_cms_fragment_product_list, null);
    }

    /**
     * When the parent view or context is missing, the grid and error layout stay unset;
     * showProductList checks the same two values before it touches them.
     */
    @Override
    protected void findViewById(View view) {
        if (null == mParentView || null == mContext) {
            return;
        }
        mRecyclerView = view.findViewById(R.id.fragmentProductRecyclerView);
        // 两列纵向瀑布流
        mLayoutManager = new StaggeredGridLayoutManager(
                2,
                StaggeredGridLayoutManager.VERTICAL
        );
        mRecyclerView.setLayoutManager(mLayoutManager);
        CmsStaggerdItemDecoration decoration = new CmsStaggerdItemDecoration();
        mRecyclerView.addItemDecoration(decoration);
        errorLayout = view.findViewById(R.id.fragmentErrorLayout);
    }

    @Override
    protected void setListener() {
        // Adds the listener that reports top offsets, triggers load-more and toggles the purchase
        // image.
        if (null == mContext || null == mParentView) {
            return;
        }
        if (null != scrollListener) {
            mRecyclerView.addOnScrollListener(scrollListener);
        }
    }

    @Override
    protected void processLogic() {
        if (null == mContext || null == mParentView) {
            return;
        }
        // The presenter is given this fragment, and each request below goes through it.
        catePresenter = new HomeCatePresenterImpl(this);
        if (null != categoryDto) {
            // Level "-1" needs no network: recomDtos is shown right away and replaces the current
            // list, because isRequest is false.
            if ("-1".equals(categoryDto.getLevel())) {
                // 直接展示精选数据
                showProductList(recomDtos, false, false);
            } else {
                // Flagged before the request goes out, so a later visibility change cannot start
                // another request. A level other than "1" or "3" sets the flag but sends nothing.
                hasRequest = true;
                if ("1".equals(categoryDto.getLevel())) {
                    // 第一级分类调用分类商品列表页网络请求
                    catePresenter.queryCateProductList(categoryDto.getCategoryCode());
                } else if ("3".equals(categoryDto.getLevel())) {
                    // 第三级分类调用搜索列表页网络请求
                    catePresenter.querySearchProductList(categoryDto.getCategoryCode(), categoryDto.getCategoryName(), currentPage);
                }
            }
        }
    }

    @Override
    protected void onClickEvent(View v) {
    }

    /**
     * Adapter callback for the look-up-more trailer: it opens the search result page with the
     * category name as keyword. FLAG_ACTIVITY_CLEAR_TOP clears the activities above any instance
     * of that page that is already in the task.
     */
    @Override
    public void onClickLookUpMore() {
        Intent intent = new Intent(mActivity, FlutterSearchResultNewActivity.class);
        intent.putExtra("keyword", categoryDto.getCategoryName());
        intent.putExtra("isFromSearch", false);
        intent.putExtra("router", "searchResultNewPage");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * isRequest true means a further level "3" page to append; false replaces the whole list. For
     * level "3", hasMore decides between the load-more trailer and the footer. The method does
     * nothing when the views have not been built.
     */
    public void showProductList(List<CmsTagDto> dtos, boolean isRequest, boolean hasMore) {
        if (null == mContext || null == mParentView) {
            return;
        }
        // Clearing this lets scrollBottom ask for the next page once the new trailer is reached.
        isLoadingMore = false;
        if (null == mCmsTagDtos) {
            mCmsTagDtos = new ArrayList<>();
        }
        // A fresh load starts from an empty list, so old items and trailers are not kept.
        if (!isRequest) {
            mCmsTagDtos.clear();
        }
        if (null != categoryDto) {
            String level = categoryDto.getLevel();
            if ("-1".equals(level)) {
                // 精选数据情况
                if (null != dtos) {
                    mCmsTagDtos.addAll(dtos);
                }
                // The footer is added only when there is something to show; an empty list reaches
                // refreshAllData empty and the error layout is shown.
                if (!mCmsTagDtos.isEmpty()) {
                    initFooterView();
                }
                refreshAllData();
            } else if ("1".equals(level)) {
                // 第一分类大类情况
                if (null != dtos) {
                    mCmsTagDtos.addAll(dtos);
                }
                // 列表页有数据展示尾部视图
                if (!mCmsTagDtos.isEmpty()) {
                    // Level "1" does not page: it ends with a look-up-more trailer that leads to
                    // onClickLookUpMore.
                    initLookUpMoreView();
                }
                refreshAllData();
            } else if ("3".equals(level)) {
                // 第三分类情况
                if (isRequest) {
                    // 加载更多请求服务器数据
                    if (mCmsTagDtos.size() > 0) {
                        int position = mCmsTagDtos.size() - 1;
                        mCmsTagDtos.remove(mCmsTagDtos.size() - 1);
                        if (null != dtos) {
                            // 服务器返回数据不为空，添加到集合中
                            mCmsTagDtos.addAll(dtos);
                        }
                        if (hasMore) {
                            initLoadMoreView();
                        } else {
                            // 没有更多数据，现实已加载全部商品
                            initFooterView();
                        }
                        refreshBatchData(position);// 局部刷新
                    }
                } else {
                    // 第一次调用第三分类网络请求
                    if (null != dtos) {
                        mCmsTagDtos.addAll(dtos);// 第一次调用网络加数据
                    }
                    // With hasMore, the load-more trailer is added even when no products came
                    // back, so the grid shows instead of the error layout.
                    if (hasMore) {
                        initLoadMoreView();
                    } else {
                        if (!mCmsTagDtos.isEmpty()) {
                            initFooterView();
                        }
                    }
                    refreshAllData();
                }
            }
        }
    }

    /**
     * 展示已加载全部商品视图
     */
    private void initFooterView() {
        // The trailer is an otherwise empty CmsTagDto that only sets its item type; the other two
        // init methods build their trailers the same way.
        CmsTagDto dto = new CmsTagDto();
        dto.setItemType(CMS_FOOTER_FLOOR);
        if (null != mCmsTagDtos) {
            mCmsTagDtos.add(dto);
        }
    }

    /**
     * 展示查看更多视图
     */
    private void initLookUpMoreView() {
        CmsTagDto dto = new CmsTagDto();
        dto.setItemType(CMS_LOOKUP_MORE_FLOOR);
        if (null != mCmsTagDtos) {
            mCmsTagDtos.add(dto);
        }
    }

    /**
     * 展示正在加载中视图
     */
    private void initLoadMoreView() {
        CmsTagDto dto = new CmsTagDto();
        dto.setItemType(CMS_LOAD_MORE_FLOOR);
        if (null != mCmsTagDtos) {
            mCmsTagDtos.add(dto);
        }
    }

    /**
     * 刷新全部数据
     */
    private void refreshAllData() {
        // The adapter is created on the first non-empty refresh and only fed the list afterwards.
        // The callback is set again on each refresh.
        if (!mCmsTagDtos.isEmpty()) {
            mRecyclerView.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            if (null == mProductAdapter) {
                mProductAdapter = new CmsProductAdapter(mCmsTagDtos, mContext, modId);
                mRecyclerView.setAdapter(mProductAdapter);
            } else {
                mProductAdapter.setList(mCmsTagDtos);
                mProductAdapter.notifyDataSetChanged();
            }
            mProductAdapter.setOnCmsProductAdapterCallBack(this);
        } else {
            // 数据为空，现实错误页视图
            errorLayout.setVisibility(View.VISIBLE);// 展示无数据视图
            // An empty list reports a top margin of 0, so the home page does not keep an old
            // offset.
            if (null != iScrollListener) {
                iScrollListener.topMargin(0);
            }
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新部分数据
     *
     * @param position 刷新开始位置
     */
    private void refreshBatchData(int position) {
        // position is the old trailer's index, which now holds the first new item or the new
        // trailer. This relies on mProductAdapter having been created by an earlier full refresh.
        mProductAdapter.notifyItemChanged(position);
        mProductAdapter.notifyItemRangeInserted(position + 1, mCmsTagDtos.size() - position - 1);
    }

    /**
     * Sends the first request when the page becomes visible and neither processLogic nor an
     * earlier call has done so. It creates the presenter if processLogic has not run. Level "-1"
     * is not handled here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // 如果尚未请求，在Fragment显示时调用网络请求
        if (isVisibleToUser && !hasRequest && categoryDto != null && mContext != null) {
            hasRequest = true;
            if (catePresenter == null) {
                catePresenter = new HomeCatePresenterImpl(this);
            }
            if ("1".equals(categoryDto.getLevel())) {
                catePresenter.queryCateProductList(categoryDto.getCategoryCode());
            } else if ("3".equals(categoryDto.getLevel())) {
                catePresenter.querySearchProductList(categoryDto.getCategoryCode(), categoryDto.getCategoryName(), currentPage);
            }
        }
    }

    public void setScrollToTop() {
        if (null == mRecyclerView || null == mLayoutManager) {
            return;
        }
        // Jumps to the first item with zero offset; before the views are built this does nothing.
        mLayoutManager.scrollToPositionWithOffset(0, 0);
    }

    /**
     * 滑动底部加载更多
     */
    private void scrollBottom() {
        if (null != mLayoutManager) {
            // One entry per span; only the first span's entry is compared with the last adapter
            // position.
            int[] lastVisibleItems = mLayoutManager.findLastCompletelyVisibleItemPositions(null);
            if (lastVisibleItems[0] == mLayoutManager.getItemCount() - 1 && !isLoadingMore
                    && mCmsTagDtos.get(lastVisibleItems[0]).getItemType() == CMS_LOAD_MORE_FLOOR) {
                // 加载更多请求服务器
                isLoadingMore = true;
                // Raised before the request, so showProductList then receives the page that was
                // asked for.
                currentPage++;
                catePresenter.querySearchProductList(categoryDto.getCategoryCode(),
                        categoryDto.getCategoryName(), currentPage);
            } else if (lastVisibleItems[0] == mLayoutManager.getItemCount() - 1 && !isLoadingMore
                    && mCmsTagDtos.get(lastVisibleItems[0]).getItemType() == CMS_FOOTER_FLOOR) {
                if (!nowLoading) {
                    // Sent on every scroll callback while the footer is the last fully visible
                    // item, except while nowLoading is still set.
                    CommonUtils.setComClick(BaseApplication.getInstance().getString(R.string.ssa_zs_home_pageid),
                            modId, "end");
                }
            }
        }
    }


    /**
     * 滑动监听器
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // The offset is reported only for a two-span layout, using the first span's first
            // visible position.
            int[] firstVisibleItems = mLayoutManager.findFirstVisibleItemPositions(null);
            if (null != firstVisibleItems && firstVisibleItems.length == 2) {
                View topView = mLayoutManager.findViewByPosition(firstVisibleItems[0]);
                if (null != topView) {
                    if (null != iScrollListener) {
                        iScrollListener.topMargin(topView.getTop());
                    }
                } else {
                    if (null != iScrollListener) {
                        iScrollListener.topMargin(-1);
                    }
                }
            }
            //查看是否滑动到最底部
            scrollBottom();
            // Cleared after the first scroll, so any later arrival at the footer is reported.
            nowLoading = false;
            // The purchase image is toggled only when the home page is set and its image is
            // visible.
            if (null == homePageFragment || null == homePageFragment.getCorpuchaseImg()
                    || homePageFragment.getCorpuchaseImg().getVisibility() != View.VISIBLE) {
                return;
            }
            // Positive dy (content moving up) hides the image and negative dy shows it. The
            // isShowing check starts the animator only once per change of direction.
            if (dy > 0 && homePageFragment.isShowing()) {
                // 上滑隐藏
                homePageFragment.setShowing(false);
                homePageFragment.startPurchaseAnimator(true);
            } else if (dy < 0 && !homePageFragment.isShowing()) {
                // 下滑显示
                homePageFragment.setShowing(true);
                homePageFragment.startPurchaseAnimator(false);
            }
        }
    };

}
