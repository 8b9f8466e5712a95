package com.mivaro.mobile.ebuy.poiaddress.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.mobile.ebuy.poiaddress.R;
import com.mivaro.mobile.ebuy.poiaddress.model.OutPoiBean;
import com.mivaro.mobile.ebuy.poiaddress.model.SnPoi;
import com.mivaro.mobile.ebuy.poiaddress.task.OutPoiToSnPoiTask;
import com.mivaro.mobile.ebuy.poiaddress.ui.AddrMapPoiActivity;
import com.mivaro.mobile.ebuy.poiaddress.ui.PoiSearchFragment;
import com.mivaro.mobile.ebuy.poiaddress.util.ClickUtil;
import com.mivaro.mobile.ebuy.poiaddress.util.PoiToSNAddressHelper;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.service.ebuy.service.location.model.SNAddress;

import java.util.ArrayList;
import java.util.List;

/**
 * Search results of the POI search page, the keyword marked in each name. A tapped place is asked
 * for the shop's region codes (OutPoiToSnPoiTask) and returned as the page's result, the way the
 * page returns a place added by hand; a place without them opens the page's add form with its name.
 */
public class SearchPoiAdapter extends RecyclerView.Adapter<SearchPoiAdapter.PoiViewHolder> {

    private final PoiSearchFragment mFragment;

    private final RecyclerView mRecyclerView;

    private final View mBgView;

    private final int mPoiSearchType;

    private List<OutPoiBean> mPois = new ArrayList<>();

    private String mKeyword;

    public SearchPoiAdapter(PoiSearchFragment fragment, RecyclerView recyclerView, View bgView, int poiSearchType) {
        mFragment = fragment;
        mRecyclerView = recyclerView;
        mBgView = bgView;
        mPoiSearchType = poiSearchType;
    }

    public void setSearchKeyword(String keyword) {
        mKeyword = keyword;
    }

    public void setData(List<OutPoiBean> pois) {
        mPois = pois == null ? new ArrayList<OutPoiBean>() : pois;
        notifyDataSetChanged();
        mRecyclerView.scrollToPosition(0);
    }

    @NonNull
    @Override
    public PoiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PoiViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_pickup_point_search_poi_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PoiViewHolder holder, int position) {
        final OutPoiBean poi = mPois.get(position);
        String name = TextUtils.isEmpty(poi.getOutPoiName()) ? "" : poi.getOutPoiName();
        SpannableString text = new SpannableString(name);
        int start = TextUtils.isEmpty(mKeyword) ? -1 : name.indexOf(mKeyword);
        if (start >= 0) {
            text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(holder.itemView.getContext(),
                    R.color.poiaddress_pub_color_FF5500)), start, start + mKeyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.mTvPoiName.setText(text);
        holder.mTvPoiAddress.setText((poi.getDistrictName() == null ? "" : poi.getDistrictName())
                + (poi.getAddress() == null ? "" : poi.getAddress()));
        holder.mLine.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastDoubleClick()) {
                    mFragment.hideKeyboard();
                    toSnPoi(poi);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPois.size();
    }

    private void toSnPoi(final OutPoiBean poi) {
        OutPoiToSnPoiTask task = new OutPoiToSnPoiTask(poi, poi.getOutPoiId(), poi.getCityName());
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (mFragment.getActivity() == null) {
                    return;
                }
                if (result != null && result.isSuccess() && result.getData() instanceof SnPoi) {
                    returnPoi((SnPoi) result.getData());
                } else {
                    mFragment.initOutPoiData(poi);
                }
            }
        });
        task.execute();
    }

    /**
     * The same three ways out as a place added by hand on the page.
     */
    private void returnPoi(SnPoi snPoi) {
        final Activity activity = mFragment.getActivity();
        if (activity instanceof AddrMapPoiActivity) {
            ((AddrMapPoiActivity) activity).prepareReturn(snPoi, null);
        } else if (mFragment.isNeedCoverToSnAddress()) {
            PoiToSNAddressHelper.newInstance().poiToSNAddress(snPoi, new PoiToSNAddressHelper.QueryPoiAddressCallBack() {
                @Override
                public void onQueryPoiAddressResult(SNAddress address) {
                    Intent intent = new Intent();
                    intent.putExtra("snaddres_poi", address);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            });
        } else {
            Intent intent = new Intent();
            intent.putExtra("KEY_POI_SNPOI", snPoi);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    static class PoiViewHolder extends RecyclerView.ViewHolder {

        TextView mTvPoiName;

        TextView mTvPoiAddress;

        View mLine;

        PoiViewHolder(View view) {
            super(view);
            mTvPoiName = view.findViewById(R.id.tv_pickup_poi_name);
            mTvPoiAddress = view.findViewById(R.id.tv_pickup_poi_address);
            mLine = view.findViewById(R.id.view_poi_divider_line);
        }
    }
}
