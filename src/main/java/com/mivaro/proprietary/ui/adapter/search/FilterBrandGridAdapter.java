/*
 * Feeds a grid of brand filter chips from a list set through setmList, showing at most the first
 * six brands. Each chip's selected state and text come from its bean. The list starts null, which
 * makes the grid empty. setmList stores the reference without refreshing, so the caller notifies
 * the adapter after changing it.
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
import com.mivaro.proprietary.common.model.search.SearchBrandBean;

import java.util.List;

public class FilterBrandGridAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<SearchBrandBean> mList;

    public FilterBrandGridAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // With ten brands, only positions 0 to 5 are ever requested, because the count is capped
        // at six.
        if (mList == null) {
            return 0;
        } else if (mList.size() <= 6) {
            return mList.size();
        } else {
            return 6;
        }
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
        // A new row is inflated and tagged with its holder only when no recycled view is offered.
        // Otherwise the holder is read back from the tag.
        if (null == convertView) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.layout_filter_grid_list_item, null); //此处的R.layout.layout_filter_grid_list_item可为自己的文件名
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The text view is looked up again on every call, recycled rows included, so the holder
        // field is always filled before use.
        viewHolder.normaltextView = (TextView) convertView.findViewById(R.id.filter_name_tv);   //此处的R.id.filter_name_tv可为textView的id名
        SearchBrandBean model = mList.get(position);
        // Selection is set in both directions so a recycled chip drops the previous brand's state.
        if (model.isSelect()) {
            viewHolder.normaltextView.setSelected(true);
        } else {
            viewHolder.normaltextView.setSelected(false);
        }
        String brandName = model.getBrandName();
        // A null or empty name is shown as empty text.
        viewHolder.normaltextView.setText(TextUtils.isEmpty(brandName) ? "" : brandName);
        return convertView;
    }

    static class ViewHolder {
        TextView normaltextView;
    }

    public List<SearchBrandBean> getmList() {
        return mList;
    }

    public void setmList(List<SearchBrandBean> mList) {
        this.mList = mList;
    }
}
