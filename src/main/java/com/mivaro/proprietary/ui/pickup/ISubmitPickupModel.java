/*
 * Data calls for pickup: query with a parameter map, submit a JSON body, and download an order's
 * PDF.
 */
package com.mivaro.proprietary.ui.pickup;

import java.util.Map;

import org.json.JSONObject;

public interface ISubmitPickupModel {

    void querySubmitPickupInfo(Map<String, String> params);

    void submitPickupInfo(JSONObject jsonObject);

    void downloadPdf(String gcOrderNo);
}
