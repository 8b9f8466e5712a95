/*
 * Fills an ExpandableListView with parameter groups. Each group shows its key as a title and
 * expands into rows pairing a parameter description with its value. The adapter keeps the list
 * view so that its notifyDataSetChanged override can expand every group after each refresh. Group
 * views cache their TextView as the view tag, and child views cache a ViewHolder the same way.
 */
package com.mivaro.proprietary.ui.adapter.invest;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.invest.InvestParamDto;
import com.mivaro.proprietary.common.model.invest.InvestParamItemDto;

import java.util.List;

public class InvestParamsAdapter extends BaseExpandableListAdapter {


    private LayoutInflater mInflater;
    private ExpandableListView mParamExlv;
    /**
     * May be null, which gives zero groups. Non-null entries are assumed, because each getter
     * dereferences list.get(position) directly.
     */
    private List<InvestParamDto> list;
    public InvestParamsAdapter(ExpandableListView mParamExlv,Context context,List<InvestParamDto> list){
        mInflater = LayoutInflater.from(context);
        this.mParamExlv = mParamExlv;
        this.list = list;
    }

    /**
     * super runs first so the list view knows the new group count before expandGroup is called for
     * each index from 0 to getGroupCount() - 1. Callers must use this method, not the base one,
     * for groups to open.
     */
    public void notifyDataSetChanged(){
        super.notifyDataSetChanged();
        for(int i=0; i<getGroupCount(); i++){
            mParamExlv.expandGroup(i);
        }
    }

    @Override
    public int getGroupCount() {
        return (null != list) ? list.size() : 0 ;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<InvestParamItemDto> itemDtoList = list.get(groupPosition).getItemDtos();
        // A null item list and an empty one both report 0 children, so getChild and getChildView
        // are never called for that group.
        return (null != itemDtoList && !itemDtoList.isEmpty()) ? itemDtoList.size() : 0 ;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getItemDtos().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids follow positions: a group's id is its index, and getChildId packs group and child
        // indexes through getCombinedChildId.
        return groupPosition;
    }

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

        TextView titleTv ;
        if (convertView == null) {
            // Inflated without a parent on first use only. The TextView is stored as the tag so
            // recycled views skip findViewById.
            convertView = mInflater.inflate(R.layout.adapter_params_group_item,null);
            titleTv = (TextView) convertView.findViewById(R.id.adapter_params_title_tv) ;
            convertView.setTag(titleTv);
        } else {
            titleTv = (TextView) convertView.getTag();
        }
        String title = list.get(groupPosition).getKey();
        // A null or empty key becomes "" so a recycled view never keeps the previous group's
        // title.
        titleTv.setText(TextUtils.isEmpty(title) ? "" : title);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ViewHolder holder ;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.adapter_params_list_item, null);
            holder.paramTitleTv = (TextView) convertView.findViewById(R.id.adapter_param_title_tv);
            holder.paramValueTv = (TextView) convertView.findViewById(R.id.adapter_param_value_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Safe to index here because getChildrenCount only reports children for a non-empty item
        // list.
        InvestParamItemDto itemDto = list.get(groupPosition).getItemDtos().get(childPosition) ;

        String title = itemDto.getSnparameterdesc();

        String content = itemDto.getSnparameterVal();

        // Empty or null description and value are both written as "", which overwrites the text
        // left by the row this view last showed.
        holder.paramTitleTv.setText(TextUtils.isEmpty(title) ? "" : title);
        holder.paramValueTv.setText(TextUtils.isEmpty(content) ? "" : content);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list view deliver child click events.
        return true;
    }



    /**
     * Caches the two child TextViews so rebinding a recycled row skips the lookups.
     */
    private class ViewHolder {

        private TextView paramTitleTv ;
        private TextView paramValueTv ;
    }
}
