package com.mivaro.mobile.ebuy.pickuppoint.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.mobile.ebuy.pickuppoint.adapter.PickUpPointCityAdapter;
import com.mivaro.mobile.ebuy.pickuppoint.helper.PickUpCityHelper;
import com.mivaro.mobile.ebuy.pickuppoint.model.PickupCity;

import java.util.List;

/**
 * The cities that have pickup points (stored list, else asked from the server), one row each; a
 * tapped city goes to the listener.
 */
public class PickUpCityLayout extends FrameLayout {

    public interface OnPickUpCitySelectedListener {
        void onSelectedPickUpCity(PickupCity city);
    }

    private final PickUpPointCityAdapter mAdapter;

    private OnPickUpCitySelectedListener mListener;

    public PickUpCityLayout(Context context) {
        this(context, null);
    }

    public PickUpCityLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        RecyclerView cityList = new RecyclerView(context);
        cityList.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new PickUpPointCityAdapter(context);
        mAdapter.setOnPickUpCityItemClickListener(new PickUpPointCityAdapter.OnPickUpCityItemClickListener() {
            @Override
            public void onPickUpCityItemClick(PickupCity city) {
                if (mListener != null) {
                    mListener.onSelectedPickUpCity(city);
                }
            }
        });
        cityList.setAdapter(mAdapter);
        addView(cityList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnPickUpCitySelectedListener(OnPickUpCitySelectedListener listener) {
        mListener = listener;
    }

    public void queryAndShowCityList() {
        PickUpCityHelper.queryCoverCityList(new PickUpCityHelper.OnQueryCoverCityListCallBack() {
            @Override
            public void onQueryCityListResult(List<PickupCity> pickupCities) {
                mAdapter.notifyData(pickupCities);
            }
        });
    }
}
