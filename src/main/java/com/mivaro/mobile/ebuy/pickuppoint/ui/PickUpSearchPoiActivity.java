package com.mivaro.mobile.ebuy.pickuppoint.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.ebuy.poiaddress.R;
import com.mivaro.mobile.ebuy.pickuppoint.adapter.PickUpPointAdapter;
import com.mivaro.mobile.ebuy.pickuppoint.adapter.PickUpSearchPoiAdapter;
import com.mivaro.mobile.ebuy.pickuppoint.helper.PickUpPoiHelper;
import com.mivaro.mobile.ebuy.pickuppoint.model.PickupCity;
import com.mivaro.mobile.ebuy.pickuppoint.model.PickupModel;
import com.mivaro.mobile.ebuy.poiaddress.model.OutPoiBean;
import com.mivaro.mobile.ebuy.poiaddress.model.SnPoi;
import com.mivaro.service.ebuy.service.user.model.SNReceiver;

import java.util.List;

/**
 * Finds pickup points near a place: near the receiver it was opened with, or near a place
 * searched by name in the chosen city. The tapped point goes back as "key_select_pickup_point".
 */
public class PickUpSearchPoiActivity extends SuningBaseActivity {

    private PickupCity mCity;

    private PickUpSearchPoiAdapter mPoiAdapter;

    private PickUpPointAdapter mPointAdapter;

    private RecyclerView mPoiList;

    private String mKeyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pickup_search_poi, true);
        setHeaderTitle(R.string.pickup_point_select_title);
        mCity = getIntent().getParcelableExtra("key_select_pickup_point_city");
        mPoiList = (RecyclerView) findViewById(R.id.rv_pickup_search_poi);
        mPoiList.setLayoutManager(new LinearLayoutManager(this));
        mPoiAdapter = new PickUpSearchPoiAdapter(this);
        mPoiAdapter.setOnPickUpPoiItemClickListener(new PickUpSearchPoiAdapter.OnPickUpPoiItemClickListener() {
            @Override
            public void onPoiItemClick(OutPoiBean outPoiBean) {
                PickUpPoiHelper.addSearchPoiToHistory(outPoiBean);
                PickUpPoiHelper.querySnPoiByOutPoi(outPoiBean, new PickUpPoiHelper.OnQuerySnPoiResultListener() {
                    @Override
                    public void onQuerySnPoiResult(SnPoi snPoi) {
                        PickUpPoiHelper.queryPickUpModelListBySnPoi(snPoi, mPointsCallBack);
                    }
                });
            }
        });
        mPoiList.setAdapter(mPoiAdapter);
        ListView pointList = (ListView) findViewById(R.id.lv_pickup_search_point);
        mPointAdapter = new PickUpPointAdapter(this, true);
        mPointAdapter.setOnPickUpItemClickListener(new PickUpPointAdapter.OnPickUpItemClickListener() {
            @Override
            public void onPickUpItemClick(PickupModel pickupBean) {
                setResult(RESULT_OK, new Intent().putExtra("key_select_pickup_point", pickupBean));
                finish();
            }
        });
        pointList.setAdapter(mPointAdapter);
        ((EditText) findViewById(R.id.et_pickup_search_poi)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                searchPoi(s.toString().trim());
            }
        });
        SNReceiver receiver = getIntent().getParcelableExtra("key_select_pickup_point_receiver");
        if (receiver != null) {
            PickUpPoiHelper.queryReceiverPickUpList(receiver, mPointsCallBack);
        }
    }

    private void searchPoi(final String keyword) {
        mKeyword = keyword;
        if (TextUtils.isEmpty(keyword)) {
            mPoiAdapter.clear();
            return;
        }
        PickUpPoiHelper.queryPoiList(keyword, mCity == null ? "" : mCity.getArsName(), new PickUpPoiHelper.OnQueryPoiListCallBack() {
            @Override
            public void onPoiListResult(List<OutPoiBean> poiBeanList) {
                if (!keyword.equals(mKeyword)) {
                    return;
                }
                mPoiAdapter.notifyDataSet(keyword, poiBeanList);
            }
        });
    }

    private final PickUpPoiHelper.OnQueryPickUpListCallBack mPointsCallBack = new PickUpPoiHelper.OnQueryPickUpListCallBack() {
        @Override
        public void onQueryPickUpListResult(List<PickupModel> pickupModelList) {
            mPoiAdapter.clear();
            mPointAdapter.notifyData(pickupModelList);
        }
    };
}
