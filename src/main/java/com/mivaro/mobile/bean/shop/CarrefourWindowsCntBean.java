/*
 * Holds a per-day record with three counters, window, ok and cancel, and converts it to and from a
 * JSON string. The constructor and toJsonString use the same four keys, so a string produced by
 * toJsonString can be passed back to the constructor to rebuild the record.
 */
package com.mivaro.mobile.bean.shop;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import org.json.JSONObject;

public class CarrefourWindowsCntBean {
    public String day = "";
    public int window;
    public int ok;
    public int cancel;

    public CarrefourWindowsCntBean(String jsonStr) {
        // Malformed or null input is swallowed. The fields keep their defaults: day "" and all
        // counts 0. Missing keys also give "" or 0 through the opt calls.
        try {
            JSONObject json = new JSONObject(jsonStr);
            day = json.optString("day");
            window = json.optInt("window");
            ok = json.optInt("ok");
            cancel = json.optInt("cancel");
        } catch (Exception e) {
            // do nothing
        }
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getWindow() {
        return window;
    }

    public void setWindow(int window) {
        this.window = window;
    }

    public int getOk() {
        return ok;
    }

    public void setOk(int ok) {
        this.ok = ok;
    }

    public int getCancel() {
        return cancel;
    }

    public void setCancel(int cancel) {
        this.cancel = cancel;
    }

    /**
     * Returns "" if building the JSON fails, so callers get an empty string rather than an
     * exception.
     */
    public String toJsonString() {
        try {
            JSONObject json = new JSONObject();
            json.put("day", day);
            json.put("window", window);
            json.put("ok", ok);
            json.put("cancel", cancel);
            return json.toString();
        } catch (Exception e) {
            SuningLog.e(" toJSONString", e);
        }
        return "";
    }
}
