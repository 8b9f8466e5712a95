/*
 * Hosts a list whose adapter is always wrapped before RecyclerView sees it. setAdapter puts the
 * caller's adapter inside a YXEmptyViewAdapter, using the current empty view, and that inside a
 * YXHeaderViewAdapter built from this view's header and footer lists. The item decoration and the
 * grid span lookup both ask that outer wrapper for their answers. So every position they receive
 * is a wrapper position, not one from the caller's adapter. setEmptyView can change the empty view
 * later by reaching through the wrapper chain.
 */
package com.mivaro.mobile.yunxin.common.view.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.mobile.yunxin.common.utils.YXCollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 滚动列表
 */

public class YXRecyclerView extends RecyclerView {

    /**
     * Header views in insertion order, with no nulls or duplicates. This same list object is
     * handed to the wrapper on every setAdapter call.
     */
    private List<View> mHeaderViewList = new ArrayList<>();
    private List<View> mFooterViewList = new ArrayList<>();
    /**
     * Stays null until setAdapter runs; the decoration and the span lookup both read it.
     */
    private YXHeaderViewAdapter mHeaderViewAdapter;
    /**
     * Read when setAdapter builds the wrapper chain; later changes are pushed in by setEmptyView.
     */
    private View mEmptyView;

    public YXRecyclerView(Context context) {
        this(context, null);
    }

    public YXRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YXRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Registered once per view; each child's offsets come from the wrapper, keyed by the
        // child's adapter position.
        addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                mHeaderViewAdapter.getItemOffsets(outRect, view, parent, parent.getChildAdapterPosition(view));
            }
        });
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        // Only grid managers get a custom lookup; other layout managers keep their default spans.
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager layoutManager = (GridLayoutManager) layout;
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Hands over the grid's total span count so the wrapper decides each wrapper
                    // position's width out of that total.
                    return mHeaderViewAdapter.getSpanSize(layoutManager.getSpanCount(), position);
                }
            });
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // A new chain is built on every call: caller's adapter, then the empty-view adapter with
        // the current mEmptyView, then the header adapter outermost.
        mHeaderViewAdapter = new YXHeaderViewAdapter(new YXEmptyViewAdapter(adapter, mEmptyView), mHeaderViewList,
                mFooterViewList);
        super.setAdapter(mHeaderViewAdapter);
    }

    /**
     * 头部添加view
     */
    public void addHeaderView(View header) {
        // Null or already-added views are ignored, so each view appears at most once.
        if (header == null || mHeaderViewList.contains(header)) {
            return;
        }
        mHeaderViewList.add(header);
    }

    /**
     * 头部移除view
     */
    public void removeHeaderView(View header) {
        if (header == null || YXCollectionUtils.isEmpty(mHeaderViewList) || !mHeaderViewList.contains(header)) {
            return;
        }
        mHeaderViewList.remove(header);
    }

    /**
     * 头部移除全部view
     */
    public void removeAllHeaderView() {
        if (YXCollectionUtils.isEmpty(mHeaderViewList)) {
            return;
        }
        mHeaderViewList.clear();
    }

    /**
     * 尾部添加view
     */
    public void addFooterView(View footer) {
        if (footer == null || mFooterViewList.contains(footer)) {
            return;
        }
        mFooterViewList.add(footer);
    }

    /**
     * 尾部移除view
     */
    public void removeFooterView(View footer) {
        if (footer == null || YXCollectionUtils.isEmpty(mFooterViewList) || !mFooterViewList.contains(footer)) {
            return;
        }
        mFooterViewList.remove(footer);
    }

    /**
     * 尾部移除全部view
     */
    public void removeAllFooterView() {
        if (YXCollectionUtils.isEmpty(mFooterViewList)) {
            return;
        }
        mFooterViewList.clear();
    }

    /**
     * 设置Empty View
     */
    public void setEmptyView(View view) {
        // Passing the same instance again does nothing; a different view, including null, replaces
        // the stored one.
        if (mEmptyView == view) {
            return;
        }
        mEmptyView = view;
        Adapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        // The inner adapter is only updated when the installed adapter is the chain built by
        // setAdapter.
        if (adapter instanceof YXHeaderViewAdapter) {
            Adapter innerAdapter = ((YXHeaderViewAdapter) adapter).getInnerAdapter();
            if (innerAdapter instanceof YXEmptyViewAdapter) {
                ((YXEmptyViewAdapter) innerAdapter).setEmptyView(mEmptyView);
            }
        }
    }
}
