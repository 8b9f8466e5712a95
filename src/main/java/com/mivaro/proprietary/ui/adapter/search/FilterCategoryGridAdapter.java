/*
 * Feeds a grid of category filter chips, one per bean in the list given at construction, with each
 * chip's selected state and name taken from its bean. Rows are reused through a holder stored as
 * the view's tag. updateData swaps in a new list and refreshes the grid, while setmList only swaps
 * the reference.
 */
package com.mivaro.proprietary.ui.adapter.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.search.CategoryGridBean;

import java.util.List;

public class FilterCategoryGridAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<CategoryGridBean> mList;

    public FilterCategoryGridAdapter(Context context, List<CategoryGridBean> categoryGridBeanList) {
        this.mList = categoryGridBeanList;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list size is read directly, so the list must be non-null whenever the grid asks for
        // its count.
        return mList.size() > 0 ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A row is inflated and tagged only when no recycled view is offered; otherwise its holder
        // comes back from the tag.
        if (null == convertView) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.layout_filter_grid_list_item, null); //此处的R.layout.layout_filter_grid_list_item可为自己的文件名
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Looked up on every call so the holder field is set for both new and recycled rows.
        viewHolder.normaltextView = (TextView) convertView.findViewById(R.id.filter_name_tv);   //此处的R.id.filter_name_tv可为textView的id名
        CategoryGridBean model = mList.get(position);
        // A null bean skips binding, so that row keeps whatever text and selection it last showed.
        if (model != null) {
            viewHolder.normaltextView.setSelected(model.isSelect());
            String cateName = mList.get(position).getCateName();
            viewHolder.normaltextView.setSelected(model.isSelect());
            // A null or empty category name is shown as empty text.
            viewHolder.normaltextView.setText(TextUtils.isEmpty(cateName) ? "" : cateName);
        }

        return convertView;
    }

    static class ViewHolder {
        TextView normaltextView;
    }

    //刷新数据
    public void updateData(List<CategoryGridBean> categoryList) {
        // The list is replaced first and then observers are notified, so the grid re-reads the
        // count and rows from the new list.
        setmList(categoryList);
        notifyDataSetChanged();
    }

    public List<CategoryGridBean> getmList() {
        return mList;
    }

    public void setmList(List<CategoryGridBean> mList) {
        // Stores the reference only; unlike updateData, nothing is redrawn until the caller
        // notifies the adapter.
        this.mList = mList;
    }
}
