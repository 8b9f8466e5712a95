/*
 * Feeds the city picker's ListView with two fixed header rows followed by the city list. Row 0 is
 * the current-location item, row 1 the hot/history city block, and rows 2 onward hold one city
 * each. Adapter positions therefore map to mCityList by subtracting DEFAULT_COUNT.
 * getFirstLetterPosition returns an index into that list, so turning it into a list position means
 * adding DEFAULT_COUNT. A city row shows its letter header only when it is the first city with
 * that first letter, so cities sharing a letter must sit next to each other for the grouping to
 * look right. Clicks from all three row kinds go to the single listener set through
 * setOnPoiCityItemClickListener.
 */
package com.mivaro.mobile.ebuy.poiaddress.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.poiaddress.R;
import com.mivaro.mobile.ebuy.poiaddress.custom.LayoutHotHistoryCityItem;
import com.mivaro.mobile.ebuy.poiaddress.custom.PoiCityLocationItem;
import com.mivaro.mobile.ebuy.poiaddress.model.PoiCityModel;
import com.mivaro.service.ebuy.service.location.localization.EBuyLocation;

import java.util.List;

public class PoiCityListAdapter extends BaseAdapter {

    public static final int TYPE_LOCATION = 0;
    public static final int TYPE_CITY = 1;
    public static final int TYPE_HOT_HISTORY = 2;

    /**
     * Number of header rows before the first city: the location row and the hot/history row.
     */
    private static final int DEFAULT_COUNT = 2;
    /**
     * Must match the three TYPE_ constants, which are also used as view-type ids and so must stay
     * within 0..2.
     */
    private static final int VIEW_TYPE_COUNT = 3;

    private LayoutInflater mInflater;
    private List<PoiCityModel> mCityList;
    private List<PoiCityModel> mHotCityList;

    private OnPoiCityItemClickListener mLitener;


    public PoiCityListAdapter(Context context){
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps both lists by reference, without copying. The hot list is passed to the hot/history
     * row each time that row is bound.
     */
    public void notifyData(List<PoiCityModel> cityList,List<PoiCityModel> hotCityList){
        mCityList = cityList;
        mHotCityList = hotCityList;
        notifyDataSetChanged();
    }

    /**
     * Linear scan for the first city whose arsNameFirst equals letter. E.g. with cities [Anqing,
     * Beijing, Baoding], "B" gives 1, which is adapter position 3. It returns -1 for an empty or
     * null list, an empty or null letter, or no match.
     */
    public int getFirstLetterPosition(String letter){
        if(mCityList == null || mCityList.isEmpty()){
            return -1;
        }
        int count = mCityList.size();
        for(int i = 0; i < count; i++){
            PoiCityModel cityModel = mCityList.get(i);
            String firstLetter = cityModel.arsNameFirst;
            if(!TextUtils.isEmpty(letter) && letter.equals(firstLetter)){
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        // The header rows are counted even with no cities, so the list never has fewer than two
        // rows.
        if(mCityList != null){
            return DEFAULT_COUNT + mCityList.size();
        }
        return DEFAULT_COUNT ;
    }

    @Override
    public PoiCityModel getItem(int position) {
        // Header positions 0 and 1 give negative indices and return null, as do positions beyond
        // the list.
        int ajustPosition = position - DEFAULT_COUNT ;
        if(ajustPosition >= 0 && mCityList != null && ajustPosition < mCityList.size()){
            return mCityList.get(ajustPosition);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Position alone decides the row type: location, then hot/history, then cities.
        if(position == 0){
            return TYPE_LOCATION;
        } else if(position == 1){
            return TYPE_HOT_HISTORY;
        } else {
            return TYPE_CITY;
        }
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        if(itemViewType == TYPE_LOCATION){
            final PoiCityLocationViewHolder holder;
            if(convertView == null){
                holder = new PoiCityLocationViewHolder();
                convertView = mInflater.inflate(R.layout.layout_poiaddress_citylocation_type_item,parent,false);
                holder.cityLocationItem = (PoiCityLocationItem)convertView.findViewById(R.id.view_poiaddress_city_location_item);
                convertView.setTag(holder);
            } else {
                holder = (PoiCityLocationViewHolder)convertView.getTag();
            }
            // The listener is attached again on every bind because the row view may be recycled. A
            // selection is forwarded only while mLitener is set.
            holder.cityLocationItem.setOnLocationSelectedListener(new PoiCityLocationItem.OnLocationSelectedListener() {
                @Override
                public void onLocationSelected(EBuyLocation location) {
                    if(mLitener != null){
                        mLitener.onLocationCitySelected(location);
                    }
                }
            });
            // Refreshes the shown location each time this row is bound.
            holder.cityLocationItem.showLocationAddress();
        } else if(TYPE_HOT_HISTORY == itemViewType){
            final PoiHotCityViewHolder holder;
            if(convertView == null){
                holder = new PoiHotCityViewHolder();
                convertView = mInflater.inflate(R.layout.layout_poiaddress_hot_history_type_item,parent,false);
                holder.hotHistoryCityItem = (LayoutHotHistoryCityItem)convertView.findViewById(R.id.view_poiaddress_hot_history_item);
                convertView.setTag(holder);
            } else {
                holder = (PoiHotCityViewHolder)convertView.getTag();
            }
            // Rebinding pushes the current hot list into the block, so a list passed to notifyData
            // shows once this row is redrawn.
            holder.hotHistoryCityItem.notifyHotAndHistory(mHotCityList);
            holder.hotHistoryCityItem.setOnHotHisCityItemClickListener(new LayoutHotHistoryCityItem.OnHotHisCityItemClickListener() {
                @Override
                public void onHotHisCityItemClick(PoiCityModel city) {
                    if(mLitener != null){
                        mLitener.onCitySelected(city);
                    }
                }
            });
        } else if(TYPE_CITY == itemViewType){
            PoiCityViewHolder holder;
            if(convertView == null){
                holder = new PoiCityViewHolder();
                convertView = mInflater.inflate(R.layout.layout_poiaddress_city_item,parent,false);
                holder.mTvLetter = (TextView)convertView.findViewById(R.id.tv_poiaddress_city_index_letter);
                holder.mTvCityName = (TextView)convertView.findViewById(R.id.tv_poiaddress_city_name);
                holder.mLine = convertView.findViewById(R.id.tv_poiaddress_city_line);
                convertView.setTag(holder);
            } else {
                holder = (PoiCityViewHolder)convertView.getTag();
            }

            final PoiCityModel poiCityModel = getItem(position);
            if(poiCityModel != null){
                // Each bind scans the list from the start. E.g. at position 5 (index 3), if the
                // first city with the same letter is at index 3, the divider is hidden and the
                // letter shown; otherwise the divider shows and the letter is hidden. Both
                // branches set both views so recycled rows are reset.
                int firstLetterPosition = getFirstLetterPosition(poiCityModel.arsNameFirst);
                if(position - DEFAULT_COUNT == firstLetterPosition){
                    holder.mLine.setVisibility(View.GONE);
                    holder.mTvLetter.setVisibility(View.VISIBLE);
                    holder.mTvLetter.setText(poiCityModel.arsNameFirst);
                } else {
                    holder.mLine.setVisibility(View.VISIBLE);
                    holder.mTvLetter.setVisibility(View.GONE);
                }
                holder.mTvCityName.setText(poiCityModel.arsName);
                // Only the name text takes the click, not the whole row.
                holder.mTvCityName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mLitener != null){
                            mLitener.onCitySelected(poiCityModel);
                        }
                    }
                });
            }
        }
        return convertView;
    }

    public void setOnPoiCityItemClickListener(OnPoiCityItemClickListener listener){
        mLitener = listener;
    }

    class PoiCityLocationViewHolder{
        public PoiCityLocationItem cityLocationItem;
    }

    class PoiHotCityViewHolder{
        public LayoutHotHistoryCityItem hotHistoryCityItem;
    }

    class PoiCityViewHolder{
        public TextView mTvLetter;
        public TextView mTvCityName;
        public View mLine;
    }

    /**
     * onLocationCitySelected handles the located city from row 0. onCitySelected handles a city
     * picked in the hot/history block or in the main list.
     */
    public interface OnPoiCityItemClickListener{
        void onLocationCitySelected(EBuyLocation location);
        void onCitySelected(PoiCityModel city);
    }
}
