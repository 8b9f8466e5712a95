package com.mivaro.service.ebuy.service.statistics;

import android.app.Activity;
import android.app.Application;

import com.mivaro.service.ebuy.service.base.event.ExitAppEvent;
import com.mivaro.service.ebuy.service.base.event.UserEvent;

/**
 * The Cloudytrace (CT) statistics: start, page resume and pause, and the user and custom data
 * handed on as a Bundle.
 */
public interface ICTStatistics {

    void init(Application context);

    void onSuningEvent(CTStatisticsEvent event);

    void onSuningEvent(UserEvent userEvent);

    void onSuningEvent(ExitAppEvent exitAppEvent);

    void pagerOnResume(Activity activity, IPagerStatistics pagerStatistics);

    void pagerOnPause(Activity activity, IPagerStatistics pagerStatistics);

    void login(Object parameter);

    void loginOut(Object parameter);

    void customData(Object parameter);

    void location(Object parameter);
}
