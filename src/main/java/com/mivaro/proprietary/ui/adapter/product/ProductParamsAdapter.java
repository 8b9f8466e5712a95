/*
 * Feeds an ExpandableListView with product parameters, where each inner list is one group and its
 * beans are the rows. A group header shows the description of its first bean, and each row shows a
 * bean's description and value, with blanks for empty text. Refreshing through
 * notifyDataSetChanged also expands every group.
 */
package com.mivaro.proprietary.ui.adapter.product;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.product.ItemPatameterBean;

import java.util.List;

/**
 * 【商品参数的ExpandListView的集合】<br>
 */
public class ProductParamsAdapter extends BaseExpandableListAdapter {

    private LayoutInflater mInflater;
    private ExpandableListView mParamExlv;
    /**
     * A group drawn by getGroupView must hold at least one bean, because its title is read from
     * element 0.
     */
    private List<List<ItemPatameterBean>> mParameterMapList;

    public ProductParamsAdapter(ExpandableListView exPl, Context context, List<List<ItemPatameterBean>> list) {
        mInflater = LayoutInflater.from(context);
        mParamExlv = exPl;
        mParameterMapList = list;
    }

    /**
     * Expands groups 0 to getGroupCount()-1 after notifying, so three groups end with all three
     * open. setmParameterMapList does not call this, so callers must call it after replacing the
     * list.
     */
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        for (int i = 0; i < getGroupCount(); i++) {
            mParamExlv.expandGroup(i);
        }
    }

    @Override
    public int getGroupCount() {
        return mParameterMapList == null ? 0 : mParameterMapList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int count = 0;
        // The outer list must be non-null here; only a null or empty inner list is treated as zero
        // children.
        List<ItemPatameterBean> childList = mParameterMapList.get(groupPosition);
        if (childList != null && !childList.isEmpty()) {
            count = childList.size();
        }
        return count;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mParameterMapList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mParameterMapList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Ids are built from the group and child positions, so with hasStableIds true they follow
     * positions rather than the beans.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView groupViewHolder = null;

        if (convertView == null) {
            // The header TextView itself is stored as the tag, so a recycled group view is reused
            // without another lookup.
            convertView = mInflater.inflate(R.layout.adapter_params_group_item, null);
            groupViewHolder = (TextView) convertView.findViewById(R.id.adapter_params_title_tv);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (TextView) convertView.getTag();
        }
        String groupTitle = mParameterMapList.get(groupPosition).get(0).getSnparametersDesc();
        // An empty title is written as an empty string, so a reused header never keeps an old
        // title.
        if (TextUtils.isEmpty(groupTitle)) {
            groupViewHolder.setText("");
        } else {
            groupViewHolder.setText(groupTitle);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.adapter_params_list_item, null);
            viewHolder.paramTitleTv = (TextView) convertView.findViewById(R.id.adapter_param_title_tv);
            viewHolder.paramValueTv = (TextView) convertView.findViewById(R.id.adapter_param_value_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ItemPatameterBean mItemPatameterBean = mParameterMapList.get(groupPosition).get(childPosition);
        String title = mItemPatameterBean.getSnparameterdesc();
        String value = mItemPatameterBean.getSnparameterVal();
        // Both texts are reset on every call, so a recycled row never shows another parameter's
        // title or value.
        if (TextUtils.isEmpty(title)) {
            viewHolder.paramTitleTv.setText("");
        } else {
            viewHolder.paramTitleTv.setText(title);
        }
        if (TextUtils.isEmpty(value)) {
            viewHolder.paramValueTv.setText("");
        } else {
            viewHolder.paramValueTv.setText(value);
        }
        return convertView;
    }

    public List<List<ItemPatameterBean>> getmParameterMapList() {
        return mParameterMapList;
    }

    public void setmParameterMapList(List<List<ItemPatameterBean>> mParameterMapList) {
        // Replaces the data only; the view updates after notifyDataSetChanged.
        this.mParameterMapList = mParameterMapList;
    }

    private class ViewHolder {
        TextView paramTitleTv;
        TextView paramValueTv;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
