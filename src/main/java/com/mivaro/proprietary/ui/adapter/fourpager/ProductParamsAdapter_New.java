/*
 * Feeds an ExpandableListView with product parameters grouped into sections. Each inner list is
 * one group whose first entry supplies the group title, and each entry becomes a child row showing
 * a parameter name and value. notifyDataSetChanged is overridden to expand every group after a
 * refresh, so sections always appear open. The list setter does not refresh, so callers must
 * follow it with notifyDataSetChanged. Each overridden method except the simplest ones first lets
 * PatchProxy supply a hot-patched result.
 */
package com.mivaro.proprietary.ui.adapter.fourpager;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.product.ItemPatameterBean;

import java.util.List;

/**
 * 商品参数适配器
 *
 */
public class ProductParamsAdapter_New extends BaseExpandableListAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LayoutInflater mInflater;
    /**
     * The outer index is the group position and the inner index is the child position.
     */
    private List<List<ItemPatameterBean>> mParameterMapList;
    private ExpandableListView mParamExlv;

    /**
     * Keeps the list view so notifyDataSetChanged can expand its groups.
     */
    public ProductParamsAdapter_New(ExpandableListView exlv, Context context, List<List<ItemPatameterBean>> parameterMapList) {
        mInflater = LayoutInflater.from(context);
        mParamExlv = exlv;
        mParameterMapList = parameterMapList;
    }

    @Override
    public void notifyDataSetChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4237, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.notifyDataSetChanged();

        // Runs after the superclass refresh, so the list sees the new group count before groups 0
        // to getGroupCount() - 1 are expanded.
        for (int i = 0; i < getGroupCount(); i++) {
            mParamExlv.expandGroup(i);
        }
    }

    @Override
    public int getGroupCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4238, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // A null outer list gives no groups.
        return mParameterMapList != null ? mParameterMapList.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition)}, this, changeQuickRedirect, false, 4239, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        List<ItemPatameterBean> childrenList = mParameterMapList.get(groupPosition);
        // A null or empty inner list gives zero children for that group.
        return childrenList == null || childrenList.isEmpty() ? 0 : childrenList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition)}, this, changeQuickRedirect, false, 4240, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return mParameterMapList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Integer(childPosition)}, this, changeQuickRedirect, false, 4241, new Class[]{Integer.TYPE, Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return mParameterMapList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are their positions; with hasStableIds true, an id holds only while the group
        // order does not change.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Integer(childPosition)}, this, changeQuickRedirect, false, 4242, new Class[]{Integer.TYPE, Integer.TYPE}, Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        // Packs the group and child positions into one long id.
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Byte(isExpanded ? (byte) 1 : (byte) 0), convertView, parent}, this, changeQuickRedirect, false, 4243, new Class[]{Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        TextView titleTv = null;
        // Group rows keep their title TextView directly as the tag instead of a holder object.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_params_group_item, null);
            titleTv = (TextView) convertView.findViewById(R.id.adapter_params_title_tv);
            convertView.setTag(titleTv);
        } else {
            titleTv = (TextView) convertView.getTag();
        }
        // The group title is the section description of the group's first parameter; an empty
        // title shows as blank text.
        String title = mParameterMapList.get(groupPosition).get(0).getSnparametersDesc();
        titleTv.setText(TextUtils.isEmpty(title) ? "" : title);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Integer(childPosition), new Byte(isLastChild ? (byte) 1 : (byte) 0), convertView, parent}, this, changeQuickRedirect, false, 4244, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.adapter_params_list_item, null);
            holder.paramTitleTv = (TextView) convertView.findViewById(R.id.adapter_param_title_tv);
            holder.paramValueTv = (TextView) convertView.findViewById(R.id.adapter_param_value_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each child row shows the parameter's name and value, with empty strings shown as blank.
        ItemPatameterBean patameterBean = mParameterMapList.get(groupPosition).get(childPosition);
        //	参数属性名称
        String title = patameterBean.getSnparameterdesc();
        String value = patameterBean.getSnparameterVal();
        holder.paramTitleTv.setText(TextUtils.isEmpty(title) ? "" : title);
        holder.paramValueTv.setText(TextUtils.isEmpty(value) ? "" : value);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows take click events from the list view.
        return true;
    }

    private class ViewHolder {
        TextView paramTitleTv;
        TextView paramValueTv;
    }

    public List<List<ItemPatameterBean>> getmParameterMapList() {
        return mParameterMapList;
    }

    /**
     * Only replaces the reference; call notifyDataSetChanged afterwards to redraw the list and
     * expand the new groups.
     */
    public void setmParameterMapList(List<List<ItemPatameterBean>> mParameterMapList) {
        this.mParameterMapList = mParameterMapList;
    }
}
