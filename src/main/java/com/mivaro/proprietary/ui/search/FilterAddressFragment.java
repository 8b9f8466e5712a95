/*
 * Shows a two-column address filter: provinces from the "province_list" argument on the left and,
 * on the right, the cities of one province fetched from the server. processLogic restores the
 * selected province position and city name from the arguments, scrolls to that province and
 * requests its cities. findViewById must run first because it creates both layout managers. Each
 * city request goes out through VolleyNetService with the fragment's base handler, and its result
 * arrives in handleMessage, which calls updateCity to mark the remembered city and refresh the
 * adapter. Tapping a province repeats the request; tapping a city reports the province and city to
 * the host activity through SelectedCityL and removes this fragment.
 */
package com.mivaro.proprietary.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.manager.address.AddressListItemDto;
import com.mivaro.proprietary.common.manager.address.AddressListResponse;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.ui.adapter.search.FilterChooseCityAdapter;
import com.mivaro.proprietary.ui.adapter.search.FilterChooseProvinceAdapter;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FilterAddressFragment extends BaseFragment implements FilterChooseProvinceAdapter.OnItemClickListener {
    private RecyclerView provinceRecycleView, cityRecycleView;
    private List<AddressListItemDto> cityBeanList;
    /**
     * Provinces from the arguments. This may stay null, in which case province taps return early.
     */
    private ArrayList<AddressListItemDto> mProvinceBeanList;
    private FilterChooseCityAdapter filterChooseCityAdapter;
    private FilterChooseProvinceAdapter filterChooseProvinceAdapter;
    private TextView goBackTv;
    private LinearLayoutManager linearLayoutManager, lin;
    /**
     * Province code from the arguments, used only for the first city request; later requests use
     * the tapped province's code.
     */
    private String currentProvinceCode;
    /**
     * City name from the arguments. updateCity marks the first city matching it, ignoring case, in
     * every list it receives.
     */
    private String selectCityName;
    private Context context;
    /**
     * The province reported with the chosen city. It stays null when selected_pos is out of range,
     * so city taps are ignored until a province is tapped.
     */
    private AddressListItemDto currentProvince;
    private int selectedPos;
    private SelectedCityL selectedCityL;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The host activity must implement SelectedCityL; otherwise this cast throws
        // ClassCastException when the fragment attaches.
        selectedCityL = (SelectedCityL) getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
        selectedCityL = null;
    }

    @Override
    protected void processLogic() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mProvinceBeanList = bundle.getParcelableArrayList("province_list");
            currentProvinceCode = bundle.getString("current_province");
            selectCityName = bundle.getString("selected_city_name");
            selectedPos = bundle.getInt("selected_pos", 0);
            // For example, a selected_pos of 5 with only 3 provinces leaves currentProvince null.
            if (mProvinceBeanList != null && selectedPos < mProvinceBeanList.size()) {
                currentProvince = mProvinceBeanList.get(selectedPos);
            }
        }
        // The adapter may receive a null list when the arguments lack province_list.
        filterChooseProvinceAdapter = new FilterChooseProvinceAdapter(mProvinceBeanList, getActivity());
        provinceRecycleView.setAdapter(filterChooseProvinceAdapter);
        provinceRecycleView.scrollToPosition(selectedPos);
        // An offset of 0 puts the saved province at the top of the column rather than just
        // somewhere in view.
        linearLayoutManager.scrollToPositionWithOffset(selectedPos, 0);
        filterChooseProvinceAdapter.setOnItemClickListener(this);
        // The first load uses the province code from the arguments, not currentProvince's code.
        queryAndUpdateCityViewByPd(currentProvinceCode);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onItemClick(View view, int position) {
        CommonUtils.setCustomEvent(context, "202003001");
        if (mProvinceBeanList == null || mProvinceBeanList.isEmpty()) {
            return;
        }
        // The new province is stored before the request, so a later city tap reports it together
        // with its cities.
        currentProvince = mProvinceBeanList.get(position);
        // All flags are cleared before the tapped province is set, so only one province stays
        // marked.
        clearProvinceFirstSelectRecord();
        currentProvince.setSelect(true);
        filterChooseProvinceAdapter.notifyDataSetChanged();
        // Empties the city column before the new request is sent, so the previous province's
        // cities are not left on screen.
        if (cityBeanList != null && !cityBeanList.isEmpty()) {
            if (filterChooseCityAdapter != null) {
                cityBeanList.clear();
                filterChooseCityAdapter.notifyDataSetChanged();
            }
        }
        queryAndUpdateCityViewByPd(currentProvince.getCode());
    }

    /**
     * 清除province 第一次选中记录(true)
     */
    private void clearProvinceFirstSelectRecord() {
        int size = mProvinceBeanList.size();
        for (int i = 0; i < size; i++) {
            mProvinceBeanList.get(i).setSelect(false);
        }
    }

    /**
     * Clears the current city list in place, then asks the server for the cities of provinceCode.
     * A null or empty list is left as is.
     */
    private void queryAndUpdateCityViewByPd(String provinceCode) {
        if (cityBeanList != null && !cityBeanList.isEmpty()) {
            cityBeanList.clear();
        }
        queryFilterCity(provinceCode);
    }

    @Override
    protected View loadViewLayout() {
        return mInflater.inflate(R.layout.layout_search_filter_address_layout, null);
    }

    @Override
    protected void findViewById(View view) {
        provinceRecycleView = view.findViewById(R.id.province_recycle_view);
        cityRecycleView = view.findViewById(R.id.city_recycle_view);
        goBackTv = view.findViewById(R.id.go_back_tv);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        lin = new LinearLayoutManager(getActivity());
        provinceRecycleView.setLayoutManager(linearLayoutManager);
        cityRecycleView.setLayoutManager(lin);
    }

    /**
     * 查询所选省份下的城市列表
     */
    private void queryFilterCity(String currentProvinceCode) {
        Map map = new HashMap();
        // selectId carries the province code and state is "city".
        map.put("selectId", currentProvinceCode);
        map.put("state", "city");
        map.put("callback", "cityCallback");
        // The request gets the activity, the parameters, the configured address query URL and the
        // shared preferences. AddressListResponse gets the base handler, which is how the result
        // returns as a Message.
        BaseCookieRequestData baseRequest = new BaseCookieRequestData(mActivity, map, SuningUrl.getInstance().mQueryAddressUrl, 0, JSONObject.class, ZSGlobleData.getInstance().mSharePref);
        AddressListResponse listResponse = new AddressListResponse(getBaseHandler(), baseRequest);
        CustomGsonRequest customGsonRequest = new CustomGsonRequest(baseRequest, listResponse);
        VolleyNetService.getInstance().addRequest(customGsonRequest, "addressList");
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 城市列表查询成功
            case ZsHandleMessage.QUERY_ADDRESS_LIST_SUCCESS:
                // msg.obj is taken as the raw list of city items; other message types are ignored.
                List cityList = (List) msg.obj;
                updateCity(cityList);
                break;
            default:
                break;
        }
    }

    /**
     * 更新城市列表
     */
    private void updateCity(List cityList) {
        // cityBeanList becomes the received list object itself, the same one passed to the adapter
        // below, so clearing it later empties that list.
        cityBeanList = cityList;
        if (cityList != null && !cityList.isEmpty()) {
            for (int i = 0; i < cityList.size(); i++) {
                AddressListItemDto addressListItemDto = (AddressListItemDto) cityList.get(i);
                // Only the first city whose name equals selectCityName, ignoring case, is marked;
                // the loop stops there.
                if (addressListItemDto.getName().equalsIgnoreCase(selectCityName)) {
                    addressListItemDto.setSelect(true);
                    break;
                }
            }
        }
        // The adapter is created and attached once; later responses replace its list and refresh
        // it.
        if (filterChooseCityAdapter == null) {
            filterChooseCityAdapter = new FilterChooseCityAdapter(cityList);
            cityRecycleView.setAdapter(filterChooseCityAdapter);
        } else {
            filterChooseCityAdapter.setCityBeanList(cityList);
            filterChooseCityAdapter.notifyDataSetChanged();
        }
        // The click listener is set again on each update. It reads currentProvince at tap time, so
        // it reports the most recently tapped province.
        filterChooseCityAdapter.setOnItemClickListener(new FilterChooseCityAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, AddressListItemDto cityOnClick) {
                CommonUtils.setCustomEvent(context, "202003002");
                // Without a province nothing is reported and the fragment stays open.
                if (currentProvince != null) {
                    // All city flags are cleared so that only the tapped city is marked when the
                    // activity receives it.
                    clearCityFirstSelectRecord();
                    cityOnClick.setSelect(true);
                    selectedCityL.selectedCity(currentProvince, cityOnClick);
                    removeCurrentFragment();
                }
            }
        });
    }

    /**
     * 清除第一次选中记录(true)
     */
    private void clearCityFirstSelectRecord() {
        int size = cityBeanList.size();
        for (int i = 0; i < size; i++) {
            cityBeanList.get(i).setSelect(false);
        }
    }

    /**
     * Removes the fragment registered under the tag "filterAddressFragment"; if none is found, an
     * empty transaction is committed. A null FragmentManager skips everything.
     */
    private void removeCurrentFragment() {
        FragmentManager supportFragmentManager = getFragmentManager();
        if (supportFragmentManager == null) {
            return;
        }
        FragmentTransaction beginTransaction1 = supportFragmentManager.beginTransaction();
        Fragment targetFragment = supportFragmentManager.findFragmentByTag("filterAddressFragment");
        if (targetFragment != null) {
            beginTransaction1.remove(targetFragment);
        }
        beginTransaction1.commit();
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.go_back_tv:
                removeCurrentFragment();
                break;
            default:
                break;
        }
    }

    @Override
    protected void setListener() {
        this.goBackTv.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every queued callback and message on the base handler, so a waiting city response
        // is not processed after destroy.
        if (getBaseHandler() != null) {
            getBaseHandler().removeCallbacksAndMessages(null);
        }
    }

    /**
     * Implemented by the host activity. It receives the current province and the tapped city, each
     * with its select flag set.
     */
    public interface SelectedCityL {
        void selectedCity(AddressListItemDto selectedProvince, AddressListItemDto selectedCity);
    }
}
