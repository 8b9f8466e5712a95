/*
 * Implements ISAStatistics with no behaviour. Each void callback has an empty body, covering
 * initialisation, events, page resume and pause for activities and both fragment kinds, media play
 * state, account, search, order, location and advert calls. getSASPName returns null. No state is
 * kept, so calls may come in any order and none affects another.
 */
package com.mivaro.proprietary.common.manager;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;

import com.mivaro.service.ebuy.service.base.event.ExitAppEvent;
import com.mivaro.service.ebuy.service.base.event.UserEvent;
import com.mivaro.service.ebuy.service.statistics.IPagerStatistics;
import com.mivaro.service.ebuy.service.statistics.ISAStatistics;
import com.mivaro.service.ebuy.service.statistics.SAStatisticsEvent;
import com.mivaro.service.ebuy.service.statistics.SendResultCallback;

public class SuningSAStatisticsManager implements ISAStatistics {

    @Override
    public void init(Application context) {

    }

    @Override
    public void onSuningEvent(SAStatisticsEvent event) {

    }

    @Override
    public void onSuningEvent(UserEvent userEvent) {

    }

    @Override
    public void onSuningEvent(ExitAppEvent exitAppEvent) {

    }

    @Override
    public void pagerOnResume(Activity activity, IPagerStatistics pagerStatistics) {

    }

    @Override
    public void pagerOnPause(Activity activity, IPagerStatistics pagerStatistics) {

    }

    /**
     * Separate overloads exist for android.app.Fragment and, below, androidx.fragment.app.Fragment
     * because the two classes are unrelated types; both pairs are empty like the Activity pair.
     */
    @Override
    public void pagerOnResume(Fragment fragment, IPagerStatistics pagerStatistics) {

    }

    @Override
    public void pagerOnPause(Fragment fragment, IPagerStatistics pagerStatistics) {

    }

    @Override
    public void pagerOnResume(androidx.fragment.app.Fragment fragment, IPagerStatistics pagerStatistics) {

    }

    @Override
    public void pagerOnPause(androidx.fragment.app.Fragment fragment, IPagerStatistics pagerStatistics) {

    }

    @Override
    public void setPlay(Object medie, Object coordinates) {

    }

    @Override
    public void setPushStreaming(Object medie, Object coordinates) {

    }

    @Override
    public void setPlaying(Object medie, Object coordinates) {

    }

    @Override
    public void login(Object parameter) {

    }

    @Override
    public void loginOut(Object parameter) {

    }

    @Override
    public void customEvent(Object parameter) {

    }

    @Override
    public void register(Object parameter) {

    }

    @Override
    public void search(Object parameter) {

    }

    @Override
    public void order(Object parameter) {

    }

    @Override
    public void location(Object parameter) {

    }

    @Override
    public void advertSource(Object parameter) {

    }

    @Override
    public void setADType(Object parameter) {

    }

    /**
     * Returns null rather than a name, so a caller that uses the result must handle null.
     */
    @Override
    public String getSASPName() {
        return null;
    }

    /**
     * Accepts a callback but never calls it, so a caller waiting on mSendResultCallback gets no
     * result.
     */
    @Override
    public void setTimelyCustomEvent(SendResultCallback mSendResultCallback, String appId, String eventId, String category, String string) {

    }
}
