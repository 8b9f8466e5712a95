/*
 * Backs an ExpandableListView of city search results built from a PoiSearchCityModel.
 * getNeedShowCityList flattens plain cities first and province entries after them into one group
 * list. A group with a provinceModel counts as a province: its title is the province name, and it
 * shows an up or down arrow matching its expanded state. Other groups show arsName with no arrow.
 * Each group's children come from its childCityList and are shown as plain names. Group titles get
 * the search word highlighted, so setCitySearchWord has to come before notifyData, which rebuilds
 * the group list and refreshes.
 */
package com.mivaro.mobile.ebuy.poiaddress.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.poiaddress.R;
import com.mivaro.mobile.ebuy.poiaddress.model.PoiCityModel;
import com.mivaro.mobile.ebuy.poiaddress.model.PoiSearchCityModel;
import com.mivaro.mobile.ebuy.poiaddress.util.KeyWordUtil;

import java.util.ArrayList;
import java.util.List;

public class PoiCitySearchExpandAdapter extends BaseExpandableListAdapter {

    private LayoutInflater mInflater;
    /**
     * A list built fresh by the adapter. The model's elements are copied into it, so later changes
     * to the model need another notifyData.
     */
    private List<PoiCityModel> mCityList;
    private String mSearchWord;

    public PoiCitySearchExpandAdapter(Context context,PoiSearchCityModel cityModel){
        mInflater = LayoutInflater.from(context);
        mCityList = getNeedShowCityList(cityModel);
    }

    public void setCitySearchWord(String searchWord){
        mSearchWord = searchWord;
    }

    public void notifyData(PoiSearchCityModel cityModel){
        mCityList = getNeedShowCityList(cityModel);
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        if(mCityList != null){
            return mCityList.size();
        }
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A missing group or a null child list gives zero children, so that group shows no child
        // rows.
        PoiCityModel cityModel = getGroup(groupPosition);
        if(cityModel != null && cityModel.childCityList != null){
            return cityModel.childCityList.size();
        }
        return 0;
    }

    @Override
    public PoiCityModel getGroup(int groupPosition) {
        // A null or empty list, or an index past the end, gives null; getGroupView then leaves the
        // row's content as it was.
        if(mCityList != null && !mCityList.isEmpty() && groupPosition < mCityList.size()){
            return mCityList.get(groupPosition);
        }
        return null;
    }

    @Override
    public PoiCityModel getChild(int groupPosition, int childPosition) {
        PoiCityModel cityModel = getGroup(groupPosition);
        if(cityModel != null && cityModel.childCityList != null
               && !cityModel.childCityList.isEmpty() && childPosition < cityModel.childCityList.size()){
            return cityModel.childCityList.get(childPosition);
        }
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Child ids repeat across groups, and hasStableIds reports false, so the ids are not treated
     * as stable.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if(convertView == null){
            holder = new GroupViewHolder();
            convertView = mInflater.inflate(R.layout.layout_poiaddress_citysearch_group_item,parent,false);
            holder.mTvName = (TextView)convertView.findViewById(R.id.tv_poiaddress_group_name);
            holder.mImgArrow = (ImageView)convertView.findViewById(R.id.iv_poiaddress_group_arrow);
            holder.mLine = convertView.findViewById(R.id.view_poiaddress_group_line);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder)convertView.getTag();
        }
        PoiCityModel model = getGroup(groupPosition);
        if(model != null){
            String title = model.arsName;
            // A province takes its title from provinceModel rather than arsName. E.g. an expanded
            // province shows the up arrow and a collapsed one shows the down arrow.
            if(isProvinceItem(model)){
                title = model.provinceModel.getName();
                holder.mImgArrow.setVisibility(View.VISIBLE);
                holder.mImgArrow.setImageResource(isExpanded ?
                        R.drawable.icon_poi_address_arrow_up : R.drawable.icon_poi_address_arrow_down);
            } else {
                // The arrow is hidden explicitly so a recycled province row does not keep it.
                holder.mImgArrow.setVisibility(View.GONE);
            }
            // Highlighting applies to whichever title was chosen above, province name or city
            // name.
            SpannableString matchWord = KeyWordUtil.matcherSearchTitle(Color.parseColor("#ff5500"), title, mSearchWord);
            if(matchWord != null){
                holder.mTvName.setText(matchWord);
            } else {
                holder.mTvName.setText(title);
            }
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if(convertView == null){
            holder = new ChildViewHolder();
            convertView = mInflater.inflate(R.layout.layout_poiaddress_citysearch_child_item,parent,false);
            holder.mTvName = (TextView)convertView.findViewById(R.id.tv_poiaddress_citysearch_child_name);
            holder.mLine = convertView.findViewById(R.id.view_poiaddress_citysearch_child_line);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder)convertView.getTag();
        }
        PoiCityModel model = getChild(groupPosition,childPosition);
        if(model != null){
            // Children show the plain name, with no search-word highlighting.
            holder.mTvName.setText(model.arsName);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child reports itself as selectable, so child clicks reach the list's child click
        // listener.
        return true;
    }

    /**
     * A province is recognised by a non-null provinceModel, not by having children.
     */
    public boolean isProvinceItem(PoiCityModel model){
        if(model != null && model.provinceModel != null){
            return true;
        }
        return false;
    }

    /**
     * Plain cities take the first group positions and province groups follow. A null model or
     * empty lists give an empty list, never null.
     */
    private List<PoiCityModel> getNeedShowCityList(PoiSearchCityModel model){
        List<PoiCityModel> cityList = new ArrayList<>();
        if(model == null){
            return cityList;
        }
        List<PoiCityModel> normalCityList = model.getCityList();
        if(normalCityList != null && !normalCityList.isEmpty()){
            cityList.addAll(normalCityList);
        }
        List<PoiCityModel> provinceCityList = model.getProvinceCityList();
        if(provinceCityList != null && !provinceCityList.isEmpty()){
            cityList.addAll(provinceCityList);
        }
        return cityList;
    }

    static class GroupViewHolder{
        public TextView mTvName;
        public ImageView mImgArrow;
        public View mLine;
    }

    static class ChildViewHolder{
        public TextView mTvName;
        public View mLine;
    }
}
