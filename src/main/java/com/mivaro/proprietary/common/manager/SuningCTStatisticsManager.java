/*
 * Implements the ICTStatistics callbacks with empty bodies. Initialisation, event, page pause and
 * resume, login, logout, custom data and location calls all return without doing anything. A
 * caller can use this object wherever an ICTStatistics is expected and call any method in any
 * order with no effect and no shared state.
 */
package com.mivaro.proprietary.common.manager;

import android.app.Activity;
import android.app.Application;

import com.mivaro.service.ebuy.service.base.event.ExitAppEvent;
import com.mivaro.service.ebuy.service.base.event.UserEvent;
import com.mivaro.service.ebuy.service.statistics.CTStatisticsEvent;
import com.mivaro.service.ebuy.service.statistics.ICTStatistics;
import com.mivaro.service.ebuy.service.statistics.IPagerStatistics;

/**
 * Holds no fields, and each overridden method is empty.
 */
public class SuningCTStatisticsManager implements ICTStatistics {
    @Override
    public void init(Application context) {

    }

    @Override
    public void onSuningEvent(CTStatisticsEvent event) {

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

    @Override
    public void login(Object parameter) {

    }

    @Override
    public void loginOut(Object parameter) {

    }

    @Override
    public void customData(Object parameter) {

    }

    @Override
    public void location(Object parameter) {

    }

}
