/*
 * Collects response codes per scene in memory and uploads them as one batch. recognizeEvent
 * appends an entry to the list kept under its scene key. forceUpload turns every scene's list into
 * a JSON string, passes the strings to SdkDaqNetDataHelper.monitorStatistic, and then clears the
 * map. All state sits in the map of the lazily created instance returned by getInstance.
 */
package com.mivaro.mobile.paysdk.kernel.daq;

import com.alibaba.fastjson.JSON;
import com.mivaro.mobile.paysdk.kernel.daq.net.SdkDaqNetDataHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PaySdkDAQ {
    private static PaySdkDAQ instance;
    private Map<String, List<NSData>> daqData = new HashMap<>();

    public static final String IFFATYPE = "validateFingerprint";

    PaySdkDAQ() {
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public synchronized static PaySdkDAQ getInstance() {
        if (instance == null) {
            instance = new PaySdkDAQ();
        }
        return instance;
    }

    /**
     * A null scene is dropped. The first event for a scene creates its list, and later events
     * append to it in call order.
     */
    public void recognizeEvent(String scene, int responseCode, String responseMsg) {
        if (scene == null) return;
        NSData nsData = new NSData(responseCode, responseMsg);
        if (daqData.get(scene) == null) {
            List<NSData> nsDatas = new ArrayList<>();
            nsDatas.add(nsData);
            daqData.put(scene, nsDatas);
        } else {
            daqData.get(scene).add(nsData);
        }
    }

    /**
     * Does nothing while no events are stored. Every stored scene is sent, not only the one named
     * by the scene argument. The map is cleared after the hand-off, so a later upload holds only
     * newer events.
     */
    public void forceUpload(String scene) {
        if (daqData != null && !daqData.isEmpty()) {
            ArrayList list = createDataToList();
            SdkDaqNetDataHelper sdkDaqNetDataHelper = new SdkDaqNetDataHelper();
            sdkDaqNetDataHelper.monitorStatistic(scene, list);
            reset();
        }

    }

    /**
     * Makes one JSON string per scene. For example, scene "pay" with codes 0 and 1 gives a string
     * with monitorScene "pay" and a responseInfos array holding two entries.
     */
    private ArrayList createDataToList() {
        ArrayList dataArrays = new ArrayList();
        if (daqData != null) {
            Iterator iterator = daqData.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                Map data = new HashMap();
                data.put("monitorScene", entry.getKey());
                data.put("responseInfos", makeListToJson((List) entry.getValue()));
                dataArrays.add(JSON.toJSONString(data));
            }
        }
        return dataArrays;
    }

    /**
     * Each entry carries only the code, turned into a string by concatenation: 404 becomes "404".
     * The message is not written.
     */
    private ArrayList makeListToJson(List<NSData> datas) {
        ArrayList responseInfos = new ArrayList();
        for (NSData data : datas) {
            Map infos = new HashMap();
            infos.put("responseCode", "" + data.getCode());
            responseInfos.add(infos);
        }
        return responseInfos;
    }

    public void reset() {
        if (daqData != null) {
            daqData.clear();
        }
    }


    class NSData {

        private int code;
        private String message;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        NSData(int errorCode, String errorMsg) {
            this.code = errorCode;
            this.message = errorMsg;
        }
    }


}
