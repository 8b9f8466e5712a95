/*
 * Abstract fragment that hosts a RecyclerView whose adapter is wrapped in HeaderAndFooterWrapper,
 * so subclasses supply only rows, view types, an empty view and loading hooks. onViewCreated sets
 * up a vertical list, and then initData clears state and calls onLoadNew. Reaching the bottom
 * while the user drags or flings calls onLoadMore. Subclasses report results through
 * notifyIsHasNextPage, which swaps the loading and no-more footers, and through
 * notifyLoadMoreFinish or notifyNoData, which refresh the adapter and re-arm loading.
 */
package com.mivaro.proprietary.ui.recyleview;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.ui.baseimpl.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/*
 * 基类，帮助子类实现对每个特殊viewholder 的数据绑定，每个viewholder 必须继承自 RecyclerView.ViewHolder
 * */
public abstract class BaseListFragment<T> extends BaseFragment {

	/**
	 * Row store: the inner adapter's count is its size, and the positions handed to subclasses
	 * index it directly.
	 */
	public List<T> mDatas = new ArrayList<T>();

	/**
	 * While true, the inner adapter shows one placeholder row from getEmptyView instead of mDatas.
	 */
	private boolean mNoData;
	/**
	 * Guards against overlapping load-more calls. It is cleared just before onLoadMore and set
	 * again only by notifyLoadMoreFinish or notifyNoData.
	 */
	private boolean mNoLoading = true;

	/**
	 * True while the list is being dragged or is settling, so reaching the bottom without
	 * scrolling does not call onLoadMore.
	 */
	private boolean isSCROLLING;
	protected ImageView mBackToTopBtn;
	/* 是否可以加载更多 */
	private boolean mIsCanLoadMore;

	private View view;

	/**
	 * View type reported for the placeholder row while mNoData is true.
	 */
	public static final int EMPTYVIEWTYPE = 10000;

	/**
	 * 加载更多的布局文件
	 */
	private View mLoadingMoreView;
	/**
	 * 没有更多数据的时候显示
	 */
	private View mNoMoreDataView;
	/**
	 * Number of footers this class counts as attached. notifyIsHasNextPage reads it to decide
	 * whether the loading footer must be added (0) or removed (1).
	 */
	private int mFooterCount;

	/**
	 * 创建每个特殊的ViewHolder
	 */
	public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

	/**
	 * 绑定子VIewHolder 数据
	 */
	public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

	@Override
	protected View loadViewLayout() {
		return null;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Both footer layouts are inflated once against the container without being attached, then
		// reused by the footer methods below.
		mLoadingMoreView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_loading, container, false);
		mNoMoreDataView =  LayoutInflater.from(getActivity()).inflate(R.layout.activity_no_more_data, container, false);
		view = inflater.inflate(R.layout.fragment_base_list, container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initLinearView must run first, because initData calls notifyLoadMoreFinish, which uses
		// the wrapper and list created there.
		initLinearView();
		initData();
	}

	@Override
	protected void findViewById(View view) {

	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void processLogic() {

	}

	/**
	 * 初始化数据 子类可根据不同的需求实现自己的数据初始化逻辑
	 */

	public void initData() {
		// Order matters: footers and rows are cleared and the adapter refreshed before the
		// subclass adds headers and starts its first load. With mDatas now empty,
		// notifyLoadMoreFinish leaves mNoData as it was.
		removeAllFooterView();
		mDatas.clear();
		notifyLoadMoreFinish();
		addHeaderView();
		onLoadNew();


	}

	public abstract void addHeaderView();

	public void initLinearView() {

		recyleView = (ZsRecyclerView) view.findViewById(R.id.recyle_view);
		mBackToTopBtn = (ImageView) view.findViewById(R.id.search_backtop);
		// MyAdapter supplies the rows and the wrapper places header and footer views around them.
		// The list is given the wrapper, not MyAdapter.
		MyAdapter wrapperAdapter = new MyAdapter();
		mHeaderAndFooterWrapper=new HeaderAndFooterWrapper(wrapperAdapter);
		recyleView.setAdapter(mHeaderAndFooterWrapper);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
		recyleView.setLayoutManager(layoutManager);
		recyleView.addOnScrollListener(new RecyleViewScrollListener());
		mBackToTopBtn.setOnClickListener(this);
	}

	 private HeaderAndFooterWrapper mHeaderAndFooterWrapper;

	public void initGridView() {
		recyleView = (ZsRecyclerView) view.findViewById(R.id.recyle_view);
		MyAdapter adapter = new MyAdapter();
		mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
		recyleView.setAdapter(mHeaderAndFooterWrapper);
		int spanCount = 2;
		recyleView.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
		recyleView.addOnScrollListener(new RecyleViewScrollListener());
	}

	/**
	 * 删除底部View
	 *
	 * @param view
	 */
	public void removeFooterView(View view) {
		if (mHeaderAndFooterWrapper != null) {
			// The count drops only when the wrapper reports that the view was actually removed, so
			// removing a footer that is not there leaves mFooterCount unchanged.
			if (mHeaderAndFooterWrapper.removeFooterView(view)) {
				mFooterCount--;
			}
		} 
	}

	public void addHeaderView(View mHeaderView) {
		// Does nothing until initLinearView or initGridView has built the wrapper and the list.
		if (mHeaderAndFooterWrapper != null && recyleView != null) {
			mHeaderAndFooterWrapper.addHeaderView(mHeaderView);
			mHeaderAndFooterWrapper.onAttachedToRecyclerView(recyleView);
		}
	}

	public void removeHeaderView(View mHeaderView) {
		if (mHeaderAndFooterWrapper != null) {
			mHeaderAndFooterWrapper.removeHeaderView(mHeaderView);
		}
	}

	public void removeAllHeaderView() {
		if (mHeaderAndFooterWrapper != null) {
			mHeaderAndFooterWrapper.removeAllHeaderView();
		}
	}

	/**
	 * 添加FooterView
	 *
	 * @param view
	 */
	public void addFooterView(View view) {
		if (mHeaderAndFooterWrapper != null && recyleView != null) {
			mHeaderAndFooterWrapper.addFootView(view);
			mFooterCount++;
			mHeaderAndFooterWrapper.onAttachedToRecyclerView(recyleView);
		}
	}

	/**
	 * 删除掉所有的footer View
	 */
	public void removeAllFooterView() {
		if (mHeaderAndFooterWrapper != null) {
			mHeaderAndFooterWrapper.removeAllFooterView();
			mFooterCount = 0;
		}
	}

	/**
	 * 添加加载更多与没有更多数据的底部布局
	 */
	public void addAllFooterView() {
		// The wrapper must already exist. The count is set to 2 outright rather than added to.
		mHeaderAndFooterWrapper.addFootView(mLoadingMoreView);
		mHeaderAndFooterWrapper.addFootView(mNoMoreDataView);
		mFooterCount = 2;
	}

	public void insertItem(int pos, T data) {
		mDatas.add(pos, data);
		// Refreshes the whole adapter rather than only the inserted row.
		mHeaderAndFooterWrapper.notifyDataSetChanged();
	}

	/**
	 * 更新某一个条目
	 */
	public void updateItem(int pos, T data) {
		// pos must lie in 0..size-1, otherwise List.remove throws IndexOutOfBoundsException.
		if (mDatas.remove(pos) != null) {
			mDatas.add(pos, data);
			mHeaderAndFooterWrapper.notifyDataSetChanged();
		}
	}


	private ZsRecyclerView recyleView;

	public class RecyleViewScrollListener extends RecyclerView.OnScrollListener {

		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);

			RecyclerView.LayoutManager layoutManager = recyleView.getLayoutManager();
			if (layoutManager instanceof LinearLayoutManager) {
				LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
				int visibleItemCount = linearLayoutManager.getChildCount();
				int totalItemCount = linearLayoutManager.getItemCount();
				int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();

				// Bottom means the last adapter item is in view; for example, first visible 12
				// plus 8 visible equals 20 items. The count comes from the wrapper, so headers and
				// footers are included.
				boolean isbottom = visibleItemCount + firstVisibleItem == totalItemCount;

				// All four conditions must hold. mNoLoading is cleared before onLoadMore, so later
				// scroll events do nothing until the load reports back.
				boolean isCanLoadMore = isbottom && mIsCanLoadMore && mNoLoading && isSCROLLING;
				if (isCanLoadMore) {
					mNoLoading = false;
					onLoadMore();
				}

				// The back-to-top button shows once the first visible item is at position 5 or
				// later.
				if (firstVisibleItem >= 5) {
					mBackToTopBtn.setVisibility(View.VISIBLE);
				} else {
					mBackToTopBtn.setVisibility(View.GONE);
				}

			}
		}

		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			super.onScrollStateChanged(recyclerView, newState);
			switch (newState) {
				// Any state other than dragging or settling counts as not scrolling.
				case RecyclerView.SCROLL_STATE_IDLE:
					isSCROLLING = false;
					break;
				case RecyclerView.SCROLL_STATE_DRAGGING:
				case RecyclerView.SCROLL_STATE_SETTLING:
					isSCROLLING = true;
					break;
				default:
					isSCROLLING = false;
					break;
			}
		}
	}

	public abstract void onLoadNew();

	public abstract void onLoadMore();

	/**
	 * 获取条目的类型
	 */
	public abstract int getItemViewType(int position);

	@Override
	protected void onClickEvent(View v) {

		if (v == mBackToTopBtn) {
			// Jumps to the first item without animation and hides the button until scrolling
			// passes position 5 again.
			this.getRecyleView().scrollToPosition(0);
			mBackToTopBtn.setVisibility(View.GONE);
		}


	}

	private class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		@Override
		public int getItemViewType(int position) {

			// While mNoData is true, the adapter shows exactly one placeholder row and never calls
			// the subclass for types, holders or binding.
			if (mNoData) {
				return EMPTYVIEWTYPE;
			} else {
				return BaseListFragment.this.getItemViewType(position);
			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

			if (mNoData) {
				View mEmptyView = getEmptyView();
				mEmptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				// The list background is set to white when the placeholder holder is created, and
				// nothing here sets it back.
				recyleView.setBackgroundColor(Color.parseColor("#ffffff"));
				return new EmptyViewHolder(mEmptyView);
			} else {
				return BaseListFragment.this.onCreateViewHolder(viewGroup, viewType);
			}
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
			if (mNoData) {

				return;
			} else {
				BaseListFragment.this.onBindViewHolder(viewHolder, position);
			}
		}

		@Override
		public int getItemCount() {
			if (mNoData) {
				return 1;
			}
			return mDatas.size();
		}
	}

	/**
	 * 是否有下一页
	 *
	 * @param pageNo
	 * @param totalPage
	 */
	public void notifyIsHasNextPage(int pageNo, int totalPage) {
		removeFooterView(mNoMoreDataView);
		// Example: page 2 of 3 shows the loading footer, page 3 of 3 shows only the no-more
		// footer, and page 4 of 3 shows neither. The no-more footer is always removed first, so it
		// is never added twice.
		if (pageNo < totalPage) {
			if (mFooterCount == 0) {
				addFooterView(mLoadingMoreView);
			}
			mIsCanLoadMore = true;

		} else {
			mIsCanLoadMore = false;
			// The loading footer is removed only when it is the only footer counted.
			if (mFooterCount == 1) {
				removeFooterView(mLoadingMoreView);
			}
			if (pageNo == totalPage) {
				addFooterView(mNoMoreDataView);
			}
		}
	}

	/**
	 * 刷新列表无数据显示空页面
	 */
	public void notifyNoData() {
		// mNoLoading is reset so that scrolling can trigger a load again once rows exist.
		mNoData = true;
		mNoLoading = true;
		mHeaderAndFooterWrapper.onAttachedToRecyclerView(recyleView);
		mHeaderAndFooterWrapper.notifyDataSetChanged();
		// The flag is cleared, with the adapter notified, only once mDatas holds rows again. The
		// placeholder stays on screen until data arrives.
		recyleView.postDelayed(new Runnable() {
			@Override
			public void run() {

				if (!mDatas.isEmpty()) {
					mNoData = false;
					mHeaderAndFooterWrapper.notifyDataSetChanged();
				}
			}
		}, 50);
		// Footers are cleared and the count reset to 0, so the next notifyIsHasNextPage with more
		// pages adds the loading footer again.
		removeAllFooterView();
	}

	/**
	 * 刷新和加载更多数据完成
	 */
	public void notifyLoadMoreFinish() {
		// The placeholder survives only if it was already shown and there are still no rows. For
		// example, after notifyNoData, filling mDatas and then calling this switches the list back
		// to its rows.
		mNoData = mNoData && mDatas.isEmpty();
		mHeaderAndFooterWrapper.onAttachedToRecyclerView(recyleView);
		mHeaderAndFooterWrapper.notifyDataSetChanged();
		// Re-arms load more. Without this call after each load, no further onLoadMore is triggered
		// until notifyNoData runs.
		mNoLoading = true;
	}


	/**
	 * 由子类提供无数据时显示的View
	 */

	public abstract View getEmptyView();

	public RecyclerView getRecyleView() {
		return recyleView;
	}

}
