/*
 * RecyclerView adapter for city search results. Each row shows a city name with the search word
 * highlighted through KeyWordUtil.matcherSearchTitle, and falls back to plain text when that
 * returns null. The list and the search word are set separately. setCitySearchWord does not
 * refresh, so it has to be called before notifyData, whose notifyDataSetChanged rebinds the rows
 * using the new word. Taps on a name go to a single OnPoiCitySearchSelectedListener.
 */
package com.mivaro.mobile.ebuy.poiaddress.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.mobile.ebuy.poiaddress.R;
import com.mivaro.mobile.ebuy.poiaddress.model.PoiCityModel;
import com.mivaro.mobile.ebuy.poiaddress.util.KeyWordUtil;

import java.util.List;

public class PoiCitySearchAdapter extends RecyclerView.Adapter{

    private LayoutInflater mInflater;
    private List<PoiCityModel> mCityList;
    private OnPoiCitySearchSelectedListener mListener;
    private String mSearchWord;

    public PoiCitySearchAdapter(Context context,List<PoiCityModel> cityList){
        mInflater = LayoutInflater.from(context);
        mCityList = cityList;
    }

    /**
     * Replaces the list by reference and rebinds every row.
     */
    public void notifyData(List<PoiCityModel> cityList){
        mCityList = cityList;
        notifyDataSetChanged();
    }

    public void setCitySearchWord(String searchWord){
        mSearchWord = searchWord;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout params declared on the item root in XML are not
        // applied.
        View itemView = mInflater.inflate(R.layout.layout_poiaddress_citysearch_item,null);
        return new PoiCitySearchViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getItem returns null past the end of the list, so such a position skips binding.
        final PoiCityModel model = getItem(position);
        if(model == null){
            return;
        }
        if(holder instanceof PoiCitySearchViewHolder){
            PoiCitySearchViewHolder citySearchViewHolder = (PoiCitySearchViewHolder)holder;
            // The part of arsName that matches mSearchWord is coloured with the highlight colour.
            // A null result means plain text is shown instead.
            SpannableString matchWord = KeyWordUtil.matcherSearchTitle(Color.parseColor("#ff5500"), model.arsName, mSearchWord);
            if(matchWord != null){
                citySearchViewHolder.mTvCityName.setText(matchWord);
            } else {
                citySearchViewHolder.mTvCityName.setText(model.arsName);
            }
            citySearchViewHolder.mTvCityName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mListener != null){
                        mListener.onCitySelected(model);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mCityList == null ? 0 : mCityList.size();
    }

    /**
     * Positions must be non-negative. Only a null list and the upper bound are checked, and both
     * give null.
     */
    public PoiCityModel getItem(int position){
        if(mCityList != null && position < mCityList.size()){
            return mCityList.get(position);
        }
        return null;
    }

    public void setOnPoiCitySearchSelectedListener(OnPoiCitySearchSelectedListener listener){
        mListener = listener;
    }

    public interface OnPoiCitySearchSelectedListener{
        void onCitySelected(PoiCityModel city);
    }

    class PoiCitySearchViewHolder extends RecyclerView.ViewHolder{

        public TextView mTvCityName;
        public View mLine;

        public PoiCitySearchViewHolder(View view){
            super(view);
            mTvCityName = (TextView) view.findViewById(R.id.tv_poiaddress_citysearch_name);
            mLine = view.findViewById(R.id.tv_poiaddress_citysearch_line);
        }
    }
}
