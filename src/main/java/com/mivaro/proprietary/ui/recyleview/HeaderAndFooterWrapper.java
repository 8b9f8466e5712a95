package com.mivaro.proprietary.ui.recyleview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows header views above and footer views below the rows of the wrapped adapter. Each header and
 * footer has its own view type (BASE_HEADER + index, BASE_FOOTER + index) and spans a whole grid row.
 */
public class HeaderAndFooterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int BASE_HEADER = 100000;
    private static final int BASE_FOOTER = 200000;

    private final RecyclerView.Adapter mInnerAdapter;
    private final List<View> mHeaderViews = new ArrayList<>();
    private final List<View> mFootViews = new ArrayList<>();

    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
    }

    public void addFootView(View view) {
        mFootViews.add(view);
    }

    public void removeHeaderView(View view) {
        mHeaderViews.remove(view);
    }

    /** true when the view was one of the footers */
    public boolean removeFooterView(View view) {
        return mFootViews.remove(view);
    }

    public void removeAllHeaderView() {
        mHeaderViews.clear();
    }

    public void removeAllFooterView() {
        mFootViews.clear();
    }

    private int innerCount() {
        return mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return mHeaderViews.size() + innerCount() + mFootViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaderViews.size()) {
            return BASE_HEADER + position;
        }
        int inner = position - mHeaderViews.size();
        if (inner < innerCount()) {
            return mInnerAdapter.getItemViewType(inner);
        }
        return BASE_FOOTER + inner - innerCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View fixed = null;
        if (viewType >= BASE_FOOTER && viewType - BASE_FOOTER < mFootViews.size()) {
            fixed = mFootViews.get(viewType - BASE_FOOTER);
        } else if (viewType >= BASE_HEADER && viewType < BASE_FOOTER && viewType - BASE_HEADER < mHeaderViews.size()) {
            fixed = mHeaderViews.get(viewType - BASE_HEADER);
        }
        if (fixed == null) {
            return mInnerAdapter.onCreateViewHolder(parent, viewType);
        }
        if (fixed.getParent() instanceof ViewGroup) {
            ((ViewGroup) fixed.getParent()).removeView(fixed);
        }
        return new RecyclerView.ViewHolder(fixed) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int inner = position - mHeaderViews.size();
        if (inner >= 0 && inner < innerCount()) {
            mInnerAdapter.onBindViewHolder(holder, inner);
        }
    }

    /** In a grid, headers and footers take the whole row. */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mInnerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layoutManager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int inner = position - mHeaderViews.size();
                    return inner >= 0 && inner < innerCount() ? 1 : grid.getSpanCount();
                }
            });
        }
    }
}
