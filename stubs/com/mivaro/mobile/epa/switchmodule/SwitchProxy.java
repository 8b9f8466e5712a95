// Stand-in for the epa switch module, which asks the payment company's switch server for a module's switches (can't be had
// here). Every query answers FAIL, on the main thread, with no switches, so callers keep the values built into the app.
package com.mivaro.mobile.epa.switchmodule;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.switchmodule.model.ModuleSwitchBean;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SwitchProxy {

    public enum QuerySwitchResult {
        SUCCESS, FAIL
    }

    public interface NewQueryModuleSwitchListener {
        /** switches by function key; the last argument is the server's message */
        void callBack(QuerySwitchResult result, Map<String, List<ModuleSwitchBean>> switches, String message);
    }

    public static void queryModuleSwitchWithVersion(String channelId, SourceConfig.SourceType sourceType, String moduleName,
            JSONArray moduleSerial, Context context, String userNo, final NewQueryModuleSwitchListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.callBack(QuerySwitchResult.FAIL, new HashMap<String, List<ModuleSwitchBean>>(), "switch server unavailable");
            }
        });
    }
}
