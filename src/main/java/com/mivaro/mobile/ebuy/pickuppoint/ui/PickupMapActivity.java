/*
 * Hosts the pickup map screen and picks one of two map fragments from the int extra under
 * TYPE_KEY_MODEL_MAP. The value 11 gives the plain layout plus MapNavFragment, and any other
 * value, including a missing extra (which defaults to 12), gives the extended layout plus
 * MapPUListFragment. Both fragments go into fragment_container.
 */
package com.mivaro.mobile.ebuy.pickuppoint.ui;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.ebuy.pickuppoint.ui.fragment.MapNavFragment;
import com.mivaro.mobile.ebuy.pickuppoint.ui.fragment.MapPUListFragment;
import com.mivaro.mobile.ebuy.poiaddress.R;

public class PickupMapActivity extends SuningBaseActivity {

    /**
     * Intent key for the parcelable store model that MapNavFragment reads in its getData.
     */
    public static final String KEY_MAP_NAV_STORE_MAP_INFO = "key_map_nav_store_map_info";
    public static final String TYPE_KEY_MODEL_MAP = "type_key_model_map";
    // 自取门店显示单取单门店
    public static final int TYPE_VALUE_NAV_MODEL = 11;
    // 自取单列表进入
    public static final int TYPE_VALUE_LIST_PICKUP_MODEL = 12;

    public static final String KEY_MAP_POINT_INFO = "key_map_point_info";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation only the layout is rebuilt, because the fragment manager restores the
        // fragment added earlier and adding another would stack a second copy.
        if (savedInstanceState != null) {
            if (getIntent() != null && getIntent().getIntExtra(TYPE_KEY_MODEL_MAP, TYPE_VALUE_LIST_PICKUP_MODEL) == TYPE_VALUE_NAV_MODEL) {
                setContentView(R.layout.pickup_map_activity);
            } else {
                setContentView(R.layout.pickup_map_activity, 1, false, true);
            }
            return;
        }

        if (getIntent() != null) {
            int mapModel = getIntent().getIntExtra(TYPE_KEY_MODEL_MAP, TYPE_VALUE_LIST_PICKUP_MODEL);
            handleTypeMap(mapModel);
        }

    }

    private void handleTypeMap(int mapModel) {
        // Any value other than 11 or 12, such as 0, takes the same list path as 12.
        if (mapModel == TYPE_VALUE_NAV_MODEL) {
            setContentView(R.layout.pickup_map_activity);
            showNavMap();
        } else if (mapModel == TYPE_VALUE_LIST_PICKUP_MODEL) {
            setContentView(R.layout.pickup_map_activity, 1, false, true);
            showPUListMap();
        } else {
            setContentView(R.layout.pickup_map_activity, 1, false, true);
            showPUListMap();
        }
    }

    private void showNavMap() {
        MapNavFragment navFragment = new MapNavFragment();
        // State loss is allowed so the add does not throw if it runs after the state has been
        // saved.
        getFragmentManager().beginTransaction().add(R.id.fragment_container, navFragment).commitAllowingStateLoss();
    }

    private void showPUListMap() {
        MapPUListFragment listFragment = new MapPUListFragment();
        getFragmentManager().beginTransaction().add(R.id.fragment_container, listFragment).commitAllowingStateLoss();
    }

    @Override
    protected void setHeaderBackClickListener(View.OnClickListener listener) {
        super.setHeaderBackClickListener(listener);
    }

    @Override
    public String getStatisticsTitle() {
        return null;
    }

    @Override
    public boolean isPagerStatisticsEnable() {
        return false;
    }
}
