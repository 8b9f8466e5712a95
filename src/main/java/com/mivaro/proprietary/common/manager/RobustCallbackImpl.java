/*
 * Receives hot-fix lifecycle callbacks and reports two of them. exceptionNotify and onPatchApplied
 * each build a multi-line text with the stored user number, the current time and, when the global
 * hot-fix record has one, the patch URL. That text passes through RegexUtils.replaceAllSecretData
 * and goes to the cloud statistics processor as an error or info entry. onPatchApplied also sends
 * a success or failure hotfix click event, and the fetch and log callbacks do nothing.
 */
package com.mivaro.proprietary.common.manager;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.Patch;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.RobustCallBack;
import com.valvavex.net.cn.utils.RegexUtils;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.DateUtils;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.statistics.CloudytraceStatisticsProcessor;

import java.util.Date;
import java.util.List;

/**
 * =======================================
 * 热更新应用回调
 * <p/>
 * ========================================
 */
public class RobustCallbackImpl implements RobustCallBack {
    /**
     * While null, the PatchProxy checks below fall through to the normal method bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void exceptionNotify(Throwable throwable, String s) {
        if (PatchProxy.proxy(new Object[]{throwable, s}, this, changeQuickRedirect, false, 272, new Class[]{Throwable.class, String.class}, void.class).isSupported) {
            return;
        }
        try {
            StringBuilder buffer = new StringBuilder();
            // Falls back to an empty string when no "user" value is stored, so the line still
            // appears as "CustNo = ".
            String custNo = ZSGlobleData.getInstance().getmSharePref().getString("user", "");
            buffer.append("CustNo = " + custNo + "\n");
            // The current time in milliseconds is passed as a string and formatted with the
            // yyyy-MM-dd HH:mm:ss pattern.
            String curTime = DateUtils.formateDate(String.valueOf(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss");
            buffer.append("Patch Time = " + curTime + "\n");
            // The URL line is skipped when there is no patch record or its URL is empty.
            if (ZSGlobleData.getInstance().mCurrentHotDto != null && !TextUtils.isEmpty(ZSGlobleData.getInstance().mCurrentHotDto.getPatchUrl())) {
                buffer.append("Patch Url = " + ZSGlobleData.getInstance().mCurrentHotDto.getPatchUrl() + "\n");
            }
            // Only the throwable's message is recorded, not its stack trace.
            buffer.append("Exception = " + throwable.getMessage() + "\n");
            buffer.append("Where = " + s + "\n");
            // 屏蔽用户信息和帐号密码等敏感数据
            CloudytraceStatisticsProcessor.setCustomData("error", "RobustCallback", RegexUtils.replaceAllSecretData(buffer.toString()), false, true);
        } catch (Exception e) {
            // A failure while building or sending the report is recorded here and not rethrown to
            // the hot-fix library.
            CommonUtils.setExceptionData(e);
        }
    }

    /**
     * Fetch results are not reported; only exceptions and the apply outcome are.
     */
    @Override
    public void onPatchListFetched(boolean isNet, boolean isSuccess, List<Patch> patches) {

    }

    @Override
    public void onPatchFetched(boolean isNet, boolean isSuccess, Patch patch) {

    }

    @Override
    public void onPatchApplied(boolean isSuccess, Patch patch) {
        // The boolean is boxed as a Byte of 1 or 0 before it is handed to the proxy along with
        // method number 271.
        if (PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0), patch}, this, changeQuickRedirect, false, 271, new Class[]{boolean.class, Patch.class}, void.class).isSupported) {
            return;
        }
        // The apply outcome is counted as a click event before the text report is built.
        if (isSuccess) {
            CommonUtils.setComClick(BaseApplication.getInstance().getString(R.string.ssa_hotfix_pageid), BaseApplication.getInstance().getString(R.string.ssa_hotfix_native_modid), BaseApplication.getInstance().getString(R.string.ssa_hotfix_apply_success));
        } else {
            CommonUtils.setComClick(BaseApplication.getInstance().getString(R.string.ssa_hotfix_pageid), BaseApplication.getInstance().getString(R.string.ssa_hotfix_native_modid), BaseApplication.getInstance().getString(R.string.ssa_hotfix_apply_failure));
        }
        try {
            StringBuilder buffer = new StringBuilder();
            String custNo = ZSGlobleData.getInstance().getmSharePref().getString("user", "");
            buffer.append("CustNo = " + custNo + "\n");
            buffer.append("Patch State = " + isSuccess + "\n");
            Date curDate = new Date(System.currentTimeMillis());
            // This formats a Date object, while exceptionNotify formats the millisecond string;
            // both use the same pattern.
            String curTime = DateUtils.dateToString(curDate, "yyyy-MM-dd HH:mm:ss");
            buffer.append("Patch Time = " + curTime + "\n");
            if (ZSGlobleData.getInstance().mCurrentHotDto != null && !TextUtils.isEmpty(ZSGlobleData.getInstance().mCurrentHotDto.getPatchUrl())) {
                buffer.append("Patch Url = " + ZSGlobleData.getInstance().mCurrentHotDto.getPatchUrl() + "\n");
            }
            // 屏蔽用户信息和帐号密码等敏感数据
            CloudytraceStatisticsProcessor.setCustomData("info", "RobustCallback", RegexUtils.replaceAllSecretData(buffer.toString()), false, true);
        } catch (Exception e) {
            // Report failures are recorded and not passed back to the library.
            CommonUtils.setExceptionData(e);
        }

    }

    /**
     * Library log messages are ignored.
     */
    @Override
    public void logNotify(String s, String s1) {

    }
}
