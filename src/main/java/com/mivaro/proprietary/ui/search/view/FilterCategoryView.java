/*
 * Builds one collapsible filter group: a title row plus a grid of attribute values from a
 * SearchCateBean that can be toggled on and off. The constructor inflates the layout and then runs
 * initView, initData and setListener in that order, because data setup writes to the views that
 * initView finds. totalList holds every value with its selection flag. cateGridList is the
 * displayed slice, the first three values while collapsed or all of them while expanded, and
 * initAdapter rebuilds it after each click. Every selection change reports all selected names,
 * comma-joined, through SelectCateResultListener.
 */
package com.mivaro.proprietary.ui.search.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.search.CategoryGridBean;
import com.mivaro.proprietary.common.model.search.SearchCateBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.widget.ScrollableGridView;
import com.mivaro.proprietary.ui.adapter.search.FilterCategoryGridAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选分组的View
 */
public class FilterCategoryView implements AdapterView.OnItemClickListener, View.OnClickListener {

    private Context mContext;
    private SearchCateBean mCategoryGridBean;
    private SelectCateResultListener mSelectListener;

    private ScrollableGridView categoryGrid;
    List<CategoryGridBean> cateGridList;
    List<CategoryGridBean> totalList;
    FilterCategoryGridAdapter filterCategoryGridAdapter;
    /**
     * False at construction, so a new group starts collapsed.
     */
    private boolean isExpanded;

    private View categoryView;
    private RelativeLayout groupFilterRl;
    private TextView groupTitleTv;
    private ImageView grouptitleArrowIv;

    /**
     * Event code sent on every grid click; set for num 0, 1 or 2 and left null for any other
     * value.
     */
    String clickNo;

    public FilterCategoryView(Context context, SearchCateBean bean, int num, SelectCateResultListener selectListener) {
        mContext = context;
        mCategoryGridBean = bean;
        mSelectListener = selectListener;

        LayoutInflater flater = LayoutInflater.from(mContext);
        categoryView = flater.inflate(R.layout.layout_filter_category_expand_view, null);
        isExpanded = false;
        // 按分组类型设置打点编号
        if (num == 0) {
            clickNo = "202005001";
        } else if (num == 1) {
            clickNo = "202006001";
        } else if (num == 2) {
            clickNo = "202007001";
        }
        initView();
        initData();
        setListener();
    }

    public View getFilterView() {
        return categoryView;
    }

    private void initView() {
        groupFilterRl = (RelativeLayout) categoryView.findViewById(R.id.filter_group_rl);
        groupTitleTv = (TextView) categoryView.findViewById(R.id.filter_group_name_tv);
        grouptitleArrowIv = (ImageView) categoryView.findViewById(R.id.filter_group_arrow_Iv);
        categoryGrid = (ScrollableGridView) categoryView.findViewById(R.id.filter_group_grid_view);
    }

    private void setListener() {
        groupFilterRl.setOnClickListener(this);
        categoryGrid.setOnItemClickListener(this);
    }

    private void initData() {
        String brandNameStr = mCategoryGridBean.getAttrName();
        String selectValueStr = mCategoryGridBean.getSelectCateName();
        // A value starts selected only when it equals the bean's select name exactly, e.g. values
        // A, B, C with select name B mark just B.
        totalList = getCateGridData(mCategoryGridBean.getAttrValueList(), selectValueStr);
        brandNameStr = TextUtils.isEmpty(brandNameStr) ? "" : brandNameStr;
        groupTitleTv.setText(brandNameStr);
        if (totalList != null) {
            // The arrow shows only when collapsing hides something, i.e. when there are more than
            // three values.
            if (totalList.size() > 3) {
                grouptitleArrowIv.setVisibility(View.VISIBLE);
            } else {
                grouptitleArrowIv.setVisibility(View.INVISIBLE);
            }
            initAdapter();
        } else {
            grouptitleArrowIv.setVisibility(View.INVISIBLE);
        }
    }

    // 收起时最多显示3条，展开后显示全部
    private void initAdapter() {
        // cateGridList is reused across rebuilds; it is emptied and the adapter notified before it
        // is refilled.
        if (cateGridList == null) {
            cateGridList = new ArrayList<>();
        } else {
            cateGridList.clear();
            if (filterCategoryGridAdapter != null) {
                filterCategoryGridAdapter.notifyDataSetChanged();
            }
        }
        if (isExpanded) {
            cateGridList.addAll(totalList);
        } else {
            if (totalList.size() <= 3) {
                cateGridList.addAll(totalList);
            } else {
                // Collapsed with more than three values, only indices 0 to 2 are shown, e.g. 5
                // values show the first 3.
                for (int i = 0; i < 3; i++) {
                    cateGridList.add(totalList.get(i));
                }
            }
        }
        // The adapter is created on the first build only; later builds pass the refilled list and
        // refresh it.
        if (filterCategoryGridAdapter == null) {
            filterCategoryGridAdapter = new FilterCategoryGridAdapter(mContext, cateGridList);
            categoryGrid.setAdapter(filterCategoryGridAdapter);
        } else {
            filterCategoryGridAdapter.setmList(cateGridList);
            filterCategoryGridAdapter.notifyDataSetChanged();
        }

    }

    private List<CategoryGridBean> getCateGridData(List<String> attrValueList, String selectValueStr) {
        List<CategoryGridBean> cateGridLite = new ArrayList<>();
        for (int i = 0; i < attrValueList.size(); i++) {
            CategoryGridBean cateGridBean = new CategoryGridBean();
            String attrValueStr = attrValueList.get(i);
            cateGridBean.setCateName(attrValueStr);
            if (!TextUtils.isEmpty(selectValueStr) && attrValueStr.equals(selectValueStr)) {
                cateGridBean.setSelect(true);
            } else {
                cateGridBean.setSelect(false);
            }
            cateGridLite.add(cateGridBean);
        }
        return cateGridLite;
    }

    /**
     * gridView条目选择回调
     *
     * @param view     点击的视图
     * @param position 位置
     * @param id       id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 设置打点
        CommonUtils.setCustomEvent(mContext, clickNo);
        // Position indexes totalList directly; this matches the grid because the shown list is
        // always a prefix of totalList.
        CategoryGridBean cateGridBean = totalList.get(position);
        if (cateGridBean.isSelect()) {
            cateGridBean.setSelect(false);
        } else {
            cateGridBean.setSelect(true);
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < totalList.size(); i++) {
            CategoryGridBean item = totalList.get(i);
            if (item.isSelect()) {
                builder.append(item.getCateName());
                builder.append(",");
            }
        }
        // Drops the trailing comma, e.g. A and C selected give "A,C"; with nothing selected the
        // listener gets an empty string.
        if (builder.length() > 0) {
            mSelectListener.selectData(builder.substring(0, builder.length() - 1));
        } else {
            mSelectListener.selectData("");
        }
        // Rebuilds the grid so the toggled flag is drawn; the expansion state stays as it was.
        initAdapter();
    }

    /**
     * Clears every flag in totalList but neither redraws the grid nor notifies the listener.
     */
    private void clearCategoryStatus() {
        for (int i = 0; i < totalList.size(); i++) {
            CategoryGridBean cateGrideBean = totalList.get(i);
            cateGrideBean.setSelect(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the title row toggles expansion, and the arrow drawable flips between down and up
        // to match.
        if (v == groupFilterRl) {
            if (isExpanded) {
                isExpanded = false;
                grouptitleArrowIv.setBackgroundResource(R.drawable.arrow_down);
            } else {
                isExpanded = true;
                grouptitleArrowIv.setBackgroundResource(R.drawable.arrow_up);
            }
            initAdapter();
        }
    }

    /**
     * Receives the comma-joined selected names, or an empty string when none are selected.
     */
    public interface SelectCateResultListener {
        void selectData(String data);
    }
}
