package com.mivaro.mobile.common.statistics;

import android.app.Application;
import android.os.Bundle;

import com.mivaro.statistics.CloudytraceStatisticsProcessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** CT statistics: start, the user id set on login (an empty one left out) and custom data handed on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseCTStatisticsTest {

    @Test
    public void loginSetsUserIdOnlyWhenGivenAndCustomDataIsHandedOn() {
        CTStatisticsImpl statistics = new CTStatisticsImpl();
        statistics.init(RuntimeEnvironment.getApplication());
        Bundle user = new Bundle();
        user.putString("userId", "u-1");
        statistics.login(user);
        statistics.login(new Bundle());
        statistics.login("u-2");
        Bundle data = new Bundle();
        data.putString("type", "perf");
        data.putString("key", "k");
        data.putInt("object", 3);
        statistics.customData(data);

        List<String> records = CloudytraceStatisticsProcessor.getRecords();
        int start = records.size() - 1;
        while (start >= 0 && !records.get(start).startsWith("start [CLOUDYTRACE_APP_KEY_PLACEHOLDER")) {
            start--;
        }
        assertTrue(start >= 0);
        List<String> after = records.subList(start, records.size());
        assertEquals(1, after.stream().filter(r -> r.startsWith("userId")).count());
        assertTrue(after.contains("userId [u-1]"));
        assertTrue(after.get(after.size() - 1).contains("perf") && after.get(after.size() - 1).contains("3"));
    }
}
