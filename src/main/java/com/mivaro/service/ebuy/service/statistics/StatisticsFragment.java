package com.mivaro.service.ebuy.service.statistics;

import android.app.Fragment;

import com.mivaro.sastatistics.StatisticsProcessor;

/**
 * A fragment that reports itself to the page statistics on resume and pause, under the name
 * getPagerStatistics gives, unless isPagerStatisticsEnable turns it off.
 */
public abstract class StatisticsFragment extends Fragment implements IPagerStatistics {

    @Override
    public void onResume() {
        super.onResume();
        if (isPagerStatisticsEnable()) {
            pagerStatisticsOnResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isPagerStatisticsEnable()) {
            pagerStatisticsOnPause();
        }
    }

    /** The page name the statistics report. */
    public abstract String getPagerStatistics();

    /** The layered page name, url and extra values; a page adds its own to it. */
    public StatisticsData getPageStatisticsData() {
        return new StatisticsData();
    }

    @Override
    public boolean isPagerStatisticsEnable() {
        return true;
    }

    @Override
    public void pagerStatisticsOnResume() {
        StatisticsProcessor.onResume(this, getPagerStatistics());
    }

    @Override
    public void pagerStatisticsOnPause() {
        StatisticsProcessor.onPause(this, getPagerStatistics(), "", "", "");
    }
}
