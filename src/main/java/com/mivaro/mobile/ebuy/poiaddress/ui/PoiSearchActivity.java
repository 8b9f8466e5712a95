/*
 * Hosts a PoiSearchFragment in standalone search mode inside a layout with a translucent status
 * bar. On first creation it adds a new fragment to the container. On recreation it rewires the
 * restored fragment instead. Page statistics are turned off and the statistics title is empty.
 */
package com.mivaro.mobile.ebuy.poiaddress.ui;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.ebuy.poiaddress.R;
import com.mivaro.mobile.util.TranslucentBarUtil;

public class PoiSearchActivity extends SuningBaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TranslucentBarUtil.setTranslucentBar(this,true);
        setContentView(R.layout.pickup_map_activity);
        // On recreation the restored PoiSearchFragment goes back into the container and is given
        // this activity and its type again, so a second PoiSearchFragment is not stacked.
        if (savedInstanceState != null) {
            Fragment restored = getFragmentManager().findFragmentById(R.id.fragment_container);
            if (restored instanceof PoiSearchFragment) {
                ((PoiSearchFragment) restored).setActivity(this);
                ((PoiSearchFragment) restored).setPoiSearchType(PoiSearchFragment.TYPE_POI_SEARCH_ALONE);
            }
            return;
        }
        showPoiSearch();
    }

    @Override
    public String getStatisticsTitle() {
        return "";
    }

    @Override
    public boolean isPagerStatisticsEnable() {
        return false;
    }

    private void showPoiSearch() {
        PoiSearchFragment searchFragment = new PoiSearchFragment();
        // The fragment gets its activity and search type before it is added, so both are set
        // before the transaction runs.
        searchFragment.setActivity(this);
        searchFragment.setPoiSearchType(PoiSearchFragment.TYPE_POI_SEARCH_ALONE);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction trans = fragmentManager.beginTransaction();
        trans.add(R.id.fragment_container, searchFragment);
        // commitAllowingStateLoss commits even when the activity state is already saved; in that
        // case the transaction may be lost on restore.
        trans.commitAllowingStateLoss();
    }
}
