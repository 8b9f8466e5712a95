/*
 * Starts the DeviceFp library and keeps the DeviceFpInter it hands back. initDfpToken passes the
 * library a context, the callback, an app code, an environment chosen from
 * BaseApplication.ENVIRONMENT, and a provider whose IP, MAC and Android ID lookups all return
 * empty strings. On success the callback stores the interface on the ZSGlobleData singleton;
 * onFail does nothing.
 */
package com.mivaro.proprietary.common.utils;

import android.content.Context;

import com.mivaro.fpinterface.DeviceFp;
import com.mivaro.fpinterface.DeviceFpInter;
import com.mivaro.fpinterface.FpInitCallback;
import com.mivaro.fpinterface.FpPriInfoInter;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

public class DfpTokenUtils {

    /**
     * Runs when initialization finishes; any exception while storing the interface goes to
     * CommonUtils.setExceptionData.
     */
    private final FpInitCallback callback = new FpInitCallback() {

        @Override
        public void onSuccess(DeviceFpInter fpInter) {
            try {
                ZSGlobleData.getInstance().fpInter = fpInter;
            } catch (Exception e) {
                CommonUtils.setExceptionData(e);
            }
        }

        @Override
        public void onFail(String errMsg) {
        }
    };

    public void initDfpToken(Context mActivity) {
        DeviceFp.init(mActivity, callback, "YOUR_DFP_APP_CODE", getEnv(), null,
                new FpPriInfoInter() {
                    @Override
                    public String getIpAddress() {
                        return "";
                    }

                    @Override
                    public String getMacAddress() {
                        return "";
                    }

                    @Override
                    public String getAndroidId() {
                        return "";
                    }
                }
        );
    }

    /**
     * "prexg" maps to PREN, and any unrecognized or null value falls back to PRD.
     */
    private DeviceFp.ENV getEnv() {
        DeviceFp.ENV env;
        if ("sit".equals(BaseApplication.ENVIRONMENT)) {
            env = DeviceFp.ENV.SIT;
        } else if ("pre".equals(BaseApplication.ENVIRONMENT)) {
            env = DeviceFp.ENV.PRE;
        } else if ("prexg".equals(BaseApplication.ENVIRONMENT)) {
            env = DeviceFp.ENV.PREN;
        } else if ("prd".equals(BaseApplication.ENVIRONMENT)) {
            env = DeviceFp.ENV.PRD;
        } else {
            env = DeviceFp.ENV.PRD;
        }
        return env;
    }

}
