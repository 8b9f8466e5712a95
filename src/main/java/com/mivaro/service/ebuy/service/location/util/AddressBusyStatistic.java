/*
 * Reports location-address anomalies to CloudytraceStatisticsProcessor as business-exception
 * records. Each public method builds a text description from the JSON form of the addresses
 * involved, logs it through SuningLog when logging is enabled, and passes it to fail, which adds
 * fixed level values and a trace id before statistic forwards everything. The init, update and O2O
 * methods report only when isIllegalLesAddress finds their first address null or missing a
 * province, city or district PD code. The two compensation methods report unconditionally with
 * their own codes. No state is kept between calls, so the methods may be called in any order.
 */
package com.mivaro.service.ebuy.service.location.util;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.location.model.SNAddress;
import com.mivaro.statistics.CloudytraceStatisticsProcessor;

import java.util.Map;

/**
 *
 * 地址来源为空的统计补偿
 */

public class AddressBusyStatistic {
    private static final String TAG = "AddressBusyStatistic";
    /**
     * Passed as the errorType argument, so it becomes the module field of every record; statistic
     * rejects a null value here when logging is enabled.
     */
    private static final String MODULE_NAME = "snaddress";//定位
    /**
     * These codes fill the errorCode slot, and each public reporting method uses one of them to
     * tag which check produced the record.
     */
    private static final String CODE_INIT_ADDRESS = "basic-init-address-1001";
    private static final String CODE_UPDATE_ADDRESS = "basic-update-address-1001";
    private static final String CODE_UPDATE_O2O_ADDRESS = "basic-O2OAddress-20001";

    private static final String ERROR_CODE_UPDATE_SUCCESS = "basic-address-20010";//地址更新补偿成功
    private static final String ERROR_CODE_UPDATE_FAILER = "basic-address-20011";//地址更新补偿失败


    public static void setInitAddressData(SNAddress initAddress) {
        // Only this address decides; a valid address produces no log and no record.
        if (isIllegalLesAddress(initAddress)) {
            StringBuilder sb = new StringBuilder();
            sb.append("initAddress = ");
            sb.append("\n");
            // A null address still reports with only the label line, so the record shows the
            // address was missing rather than incomplete.
            if (initAddress != null) {
                sb.append(initAddress.toJSONString());
                sb.append("\n");
            }
            if (SuningLog.logEnabled) {
                SuningLog.e(TAG, sb.toString());
            }
            // The LocationService class name fills the springBeanName slot, which statistic
            // requires to be non-empty; the state is blank and no network task is given.
            fail(MODULE_NAME, LocationService.class.getName(), "", CODE_INIT_ADDRESS, sb.toString(), null);
        }

    }

    public static void setUpdateAddressData(SNAddress updateAddress) {
        if (isIllegalLesAddress(updateAddress)) {

            StringBuilder sb = new StringBuilder();
            sb.append("updateAddress = ");
            sb.append("\n");
            if (updateAddress != null) {
                sb.append(updateAddress.toJSONString());
                sb.append("\n");
            }
            if (SuningLog.logEnabled) {
                SuningLog.e(TAG, sb.toString());
            }
            fail(MODULE_NAME, LocationService.class.getName(), "", CODE_UPDATE_ADDRESS, sb.toString(), null);
        }
    }

    /**
     * Only updateAddress is checked. updateAfterAddress is written into the description for
     * context even when it is valid, and both overloads use the same code.
     */
    public static void setUpdateAddressData(SNAddress updateAddress, SNAddress updateAfterAddress) {
        if (isIllegalLesAddress(updateAddress)) {
            StringBuilder sb = new StringBuilder();
            sb.append("updateAddress = ");
            sb.append("\n");
            if (updateAddress != null) {
                sb.append(updateAddress.toJSONString());
                sb.append("\n");
            }
            sb.append("updateAfterAddress = ");
            sb.append("\n");
            if (updateAfterAddress != null) {
                sb.append(updateAfterAddress.toJSONString());
                sb.append("\n");
            }
            if (SuningLog.logEnabled) {
                SuningLog.e(TAG, sb.toString());
            }
            fail(MODULE_NAME, LocationService.class.getName(), "", CODE_UPDATE_ADDRESS, sb.toString(), null);
        }
    }

    /**
     * Checks the old address, not the new one, and reports with the O2O code.
     */
    public static void setUpdateO2OAddressData(SNAddress oldO2OAddress, SNAddress newUpdateO2OAddress) {
        if (isIllegalLesAddress(oldO2OAddress)) {
            StringBuilder sb = new StringBuilder();
            sb.append("oldO2OAddress = ");
            sb.append("\n");
            if (oldO2OAddress != null) {
                sb.append(oldO2OAddress.toJSONString());
                sb.append("\n");
            }
            sb.append("newUpdateO2OAddress = ");
            sb.append("\n");
            if (newUpdateO2OAddress != null) {
                sb.append(newUpdateO2OAddress.toJSONString());
                sb.append("\n");
            }
            if (SuningLog.logEnabled) {
                SuningLog.e(TAG, sb.toString());
            }
            fail(MODULE_NAME, LocationService.class.getName(), "", CODE_UPDATE_O2O_ADDRESS, sb.toString(), null);
        }
    }

    /**
     * Returns true for null or when any of the three PD codes is null or empty; for example,
     * province and city set but district empty gives true. Town-level codes are not examined.
     */
    private static boolean isIllegalLesAddress(SNAddress address) {
        if (address == null) {
            return true;
        }
        return TextUtils.isEmpty(address.getProvincePDCode()) || TextUtils.isEmpty(address.getCityPDCode()) ||
                TextUtils.isEmpty(address.getDistrictPDCode());
    }

    /**
     * Reports without any validity check, tagged with the failure code; a null address leaves only
     * the labels.
     */
    public static void setUpdateErrorData(SNAddress updateAddress) {
        StringBuilder sb = new StringBuilder();
        sb.append("地址更新补偿失败");
        sb.append("\r\n");
        sb.append("updateAddress = ");
        if (updateAddress != null) {
            sb.append(updateAddress.toJSONString());
        }
        if (SuningLog.logEnabled) {
            SuningLog.e(TAG, sb.toString());
        }
        fail(MODULE_NAME, LocationService.class.getName(), "", ERROR_CODE_UPDATE_FAILER, sb.toString(), null);
    }

    /**
     * Also reports unconditionally through the same fail path, but tagged with the success code,
     * so the record is told apart only by its code.
     */
    public static void setUpdateSuccessData(SNAddress oldAddress, SNAddress newUpdateAddress) {
        StringBuilder sb = new StringBuilder();
        sb.append("地址更新补偿成功");
        sb.append("\r\n");
        sb.append("oldAddress = ");
        if (oldAddress != null) {
            sb.append(oldAddress.toJSONString());
        }
        sb.append("\r\n");
        sb.append(" newUpdateAddress = ");
        if (newUpdateAddress != null) {
            sb.append(newUpdateAddress.toJSONString());
        }
        if (SuningLog.logEnabled) {
            SuningLog.e(TAG, sb.toString());
        }
        fail(MODULE_NAME, LocationService.class.getName(), "", ERROR_CODE_UPDATE_SUCCESS, sb.toString(), null);
    }

    private static void fail(String errorType, String springBeanName, String springBeanState, String errorCode,
                             String errorDesc, SuningNetTask netTask) {
        // The two fixed strings fill the errorType2 and errorLevel slots for every record this
        // class sends.
        statistic(errorType, springBeanName, springBeanState, errorCode, errorDesc, "0", "3", getTraceId(netTask));
    }

    /**
     * getTraceId
     */
    private static String getTraceId(SuningNetTask netTask) {
        //读取链路追踪id
        if (netTask == null) {
            return null;
        }

        // Looks up the trace id under a fixed request-header name; a missing key yields null.
        Map reqHeads = netTask.getRequestHeaders();
        if (reqHeads == null) {
            return null;
        }

        return (String) reqHeads.get("hiro_trace_id");
    }

    /**
     * statistic
     */
    private static void statistic(String errorType, String springBeanName, String springBeanState, String errorCode,
                                  String errorDesc, String errorType2, String errorLevel, String traceId) {
        // Argument checks run only while logging is enabled; otherwise null values pass straight
        // to the processor. A failing check throws RuntimeException out of whichever public method
        // called it.
        if (SuningLog.logEnabled) {
            if (errorType == null) throw new RuntimeException("module is null");
            if (TextUtils.isEmpty(springBeanName)) throw new RuntimeException("activity is null");
            if (errorDesc == null) throw new RuntimeException("errDetail is null");
        }

        // The final fixed argument is passed on unchanged for every record.
        CloudytraceStatisticsProcessor.setBusiExceptionData(
                errorType,
                springBeanName,
                springBeanState,
                errorCode,
                errorDesc,
                errorType2,
                errorLevel,
                traceId,
                "2");
    }
}
