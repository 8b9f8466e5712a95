/*
 * Decides whether an incoming robot message should appear as a floating window, and hands it to
 * FloatWindowManager when it should. startFloatRobot first checks the global float switch in
 * preferences, then asks RobotFloatWhiteListProcessor for a list of page names. Only when the
 * current top activity is in that list does startFloatView schedule the display. The scheduled
 * task re-checks that the app is in the foreground and that overlay permission is held before
 * showing. stopFloatRobot tears the window down through the same shared FloatWindowManager
 * singleton.
 */
package com.mivaro.mobile.yunxin.view.floatball;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.utils.YXCollectionUtils;
import com.mivaro.mobile.yunxin.common.utils.YXDMUtils;
import com.mivaro.mobile.yunxin.service.ThreadHelper;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.network.logical.RobotFloatWhiteListProcessor;
import com.mivaro.mobile.yunxin.ui.service.YXBaseChatService;
import com.mivaro.mobile.yunxin.ui.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.ui.utils.biz.PushUtils;

import java.util.List;

/**
 * 悬浮浮窗开启/关闭 控制类
 */
public class FloatActionController {
    private static final String TAG = FloatActionController.class.getSimpleName();
    /**
     * Created lazily on first getInstance call and kept for the life of the process.
     */
    private static FloatActionController mInstance;//单例
    private Context mContext;

    private FloatActionController(Context context) {
        this.mContext = context;
    }

    public static FloatActionController getInstance(Context context) {
        if (mInstance == null) {
            // Stores the application context so the long-lived singleton does not keep an Activity
            // alive.
            mInstance = new FloatActionController(context.getApplicationContext());
        }
        return mInstance;
    }

    public void startFloatRobot(MsgEntity msgEntity) {
        //检查开关
        boolean checkSwitch = YunxinPreferenceUtil.getGlobalFloatSwitch(mContext);
        if (checkSwitch) {
            // The whitelist fetch reports back through a callback, so display happens only from
            // its success path; a false switch ends the flow here with nothing shown.
            getWhiteList(msgEntity);
        }
    }

    public void stopFloatRobot() {
        // Delegates to the shared window manager, which removes both the robot view and its label
        // view.
        FloatWindowManager.getInstance(mContext).removeFloatWindowManager();
    }

    private void startFloatView(final MsgEntity msgEntity) {
        // Zero means the task is posted with no extra wait; a reminder flag of 1 swaps in
        // DM_SHOW_TIME.
        int delyTime = 0;
        // 提醒标记为1时延迟显示
        if (YXBaseChatService.mReminderFlag == 1) {
            delyTime = YXBaseChatService.DM_SHOW_TIME;
        }
        ThreadHelper.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // 应用在前台并且有悬浮窗权限时显示浮窗
                    if (!PushUtils.isBackground() && checkFloatPermissionUrl()) {
                        FloatWindowManager.getInstance(mContext).showFloatWindow(msgEntity);
                    }
                } catch (Exception e) {
                    SuningLog.e(TAG, "showFloatWindowException: " + e);
                }
            }
        }, delyTime);
    }

    /**
     * 浮窗白名单：当前顶层页面在白名单内时显示浮窗
     */
    private void getWhiteList(final MsgEntity msgEntity) {
        new RobotFloatWhiteListProcessor(mContext, new RobotFloatWhiteListProcessor.ICallBack() {
            @Override
            public void success(List<String> topActivityNames) {
                // A null or empty list shows nothing, and the top activity name must match an
                // entry exactly.
                if (!YXCollectionUtils.isEmpty(topActivityNames) && topActivityNames.contains(YXDMUtils.getTopActivyName(mContext))) {
                    startFloatView(msgEntity);
                }
            }
        }).post();
    }

    /**
     * 检查悬浮窗权限
     * SDK >= 23 检查悬浮窗权限，未授权时打开系统设置页请求授权
     * 21 <= SDK < 23 检查SYSTEM_ALERT_WINDOW权限
     * SDK < 21 返回false
     */
    private boolean checkFloatPermissionUrl() {
        // API 23 and up: without overlay permission, the system overlay settings page for this
        // package is opened and false is returned, so this message is not shown even if the user
        // then grants access.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(mContext)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + mContext.getPackageName()));
                // NEW_TASK is required because the activity is started from an application context
                // rather than an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.getApplicationContext().startActivity(intent);
                return false;
            }
            return true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // API 21 and 22 use a plain permission check and never open settings.
            return ContextCompat.checkSelfPermission(mContext, Manifest.permission.SYSTEM_ALERT_WINDOW) == PackageManager.PERMISSION_GRANTED;
        } else {
            // Below API 21 the float window is never shown.
            return false;
        }
    }
}
