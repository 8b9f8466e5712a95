/*
 * Calls onLoadMore when a scroll that moved down ends with the last item fully visible, and
 * reports through invalidBackTop whether the list has passed a boundary position. Subclasses
 * supply both callbacks.
 */
package com.mivaro.proprietary.ui.batchaudit;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 监听上滑到底部加载更多及返回顶部的显示
 * 
 */
public abstract class EndlessRecyclerOnScrollListener extends
		RecyclerView.OnScrollListener {
	/**
	 * Direction of the last onScrolled step: true when dy was positive.
	 */
	private boolean isSlidingUpward = false;
	private int boundryPos;

	/**
	 * 设置显示返回顶部的起步条目边界值，超出该值，则显示返回顶部
	 */
	public void setBoundryPos(int boundryPos) {
		this.boundryPos = boundryPos;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
		LinearLayoutManager manager = (LinearLayoutManager) recyclerView
				.getLayoutManager();
		// Runs only when the scroll comes to rest. The last adapter item must be fully visible and
		// the last step must have moved down, so a bounce back upward does not trigger a load. The
		// recycler must use a LinearLayoutManager, or the cast above fails.
		if (newState == recyclerView.SCROLL_STATE_IDLE) {
			if (manager.findLastCompletelyVisibleItemPosition() == manager
					.getItemCount() - 1) {
				if (isSlidingUpward) {
					onLoadMore();
				}
			}
		}
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		isSlidingUpward = dy > 0;
		LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
		int itemItem = layoutManager.findLastVisibleItemPosition();
		// A boundary of 0 means 10: with the default, a last visible position of 11 reports true
		// and 10 reports false.
		if(itemItem > (boundryPos == 0?10:boundryPos)) {
			invalidBackTop(true);
		} else {
			invalidBackTop(false);
		}
	}

	public abstract void onLoadMore();
	public abstract void invalidBackTop(boolean can);
}
