package com.mivaro.mobile.ebuy.poiaddress.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.poiaddress.R;
import com.mivaro.mobile.ebuy.poiaddress.helper.SNPoiCityHistoryHelper;
import com.mivaro.mobile.ebuy.poiaddress.model.PoiCityModel;

import java.util.List;

/**
 * Head of the city list: the recently chosen cities (when there are any) and the hot cities,
 * four to a row; a tap reports the city.
 */
public class LayoutHotHistoryCityItem extends LinearLayout {

    private static final int CITIES_PER_ROW = 4;

    private OnHotHisCityItemClickListener mListener;

    public LayoutHotHistoryCityItem(Context context) {
        this(context, null);
    }

    public LayoutHotHistoryCityItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void notifyHotAndHistory(List<PoiCityModel> hotCities) {
        removeAllViews();
        addSection(R.string.poiaddress_city_history_title, SNPoiCityHistoryHelper.getLatestPoiCityList());
        addSection(R.string.poiaddress_city_hot_title, hotCities);
    }

    private void addSection(int titleRes, List<PoiCityModel> cities) {
        if (cities == null || cities.isEmpty()) {
            return;
        }
        TextView title = new TextView(getContext());
        title.setText(titleRes);
        title.setPadding(24, 16, 24, 8);
        addView(title);
        LinearLayout row = null;
        for (int i = 0; i < cities.size(); i++) {
            if (i % CITIES_PER_ROW == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row);
            }
            final PoiCityModel city = cities.get(i);
            TextView item = new TextView(getContext());
            item.setText(city.arsName);
            item.setGravity(Gravity.CENTER);
            item.setPadding(8, 16, 8, 16);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onHotHisCityItemClick(city);
                    }
                }
            });
            row.addView(item, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        for (int i = cities.size() % CITIES_PER_ROW; i != 0 && i < CITIES_PER_ROW; i++) {
            row.addView(new View(getContext()), new LinearLayout.LayoutParams(0, 1, 1f));
        }
    }

    public void setOnHotHisCityItemClickListener(OnHotHisCityItemClickListener listener) {
        mListener = listener;
    }

    public interface OnHotHisCityItemClickListener {
        void onHotHisCityItemClick(PoiCityModel city);
    }
}
