package com.mivaro.service.ebuy.service.statistics;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;

import com.mivaro.service.ebuy.service.base.event.ExitAppEvent;
import com.mivaro.service.ebuy.service.base.event.UserEvent;

/**
 * The SA statistics: start, page resume and pause of activities and both fragment types, media
 * playback, and the user, search, order and advert data.
 */
public interface ISAStatistics {

    void init(Application context);

    void onSuningEvent(SAStatisticsEvent event);

    void onSuningEvent(UserEvent userEvent);

    void onSuningEvent(ExitAppEvent exitAppEvent);

    void pagerOnResume(Activity activity, IPagerStatistics pagerStatistics);

    void pagerOnPause(Activity activity, IPagerStatistics pagerStatistics);

    void pagerOnResume(Fragment fragment, IPagerStatistics pagerStatistics);

    void pagerOnPause(Fragment fragment, IPagerStatistics pagerStatistics);

    void pagerOnResume(androidx.fragment.app.Fragment fragment, IPagerStatistics pagerStatistics);

    void pagerOnPause(androidx.fragment.app.Fragment fragment, IPagerStatistics pagerStatistics);

    void setPlay(Object medie, Object coordinates);

    void setPushStreaming(Object medie, Object coordinates);

    void setPlaying(Object medie, Object coordinates);

    void login(Object parameter);

    void loginOut(Object parameter);

    void customEvent(Object parameter);

    void register(Object parameter);

    void search(Object parameter);

    void order(Object parameter);

    void location(Object parameter);

    void advertSource(Object parameter);

    void setADType(Object parameter);

    /** Name of the preferences that keep the trail of visited pages. */
    String getSASPName();

    void setTimelyCustomEvent(SendResultCallback mSendResultCallback, String appId, String eventId, String category, String string);
}
