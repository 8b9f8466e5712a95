package com.mivaro.mobile.share.util;

import android.app.Activity;
import android.view.View;

import com.mivaro.mobile.components.dialog.CustomDialog;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.share.R;

/**
 * Asks before the share screens leave for another app (1 WeChat chat, 2 WeChat moments, 3 QQ).
 * Once the user has agreed for an app, later shares to it go straight on.
 */
public class JumpAppUtil {

    private static final String KEY_AGREED_PREFIX = "share_jump_app_agreed_";

    private final Activity mActivity;

    public JumpAppUtil(Activity activity) {
        mActivity = activity;
    }

    /**
     * @return true when the user already agreed to leave for this app, so no question is needed
     */
    public boolean isShowDialog(int type) {
        return SuningSP.getInstance().getPreferencesVal(KEY_AGREED_PREFIX + type, false);
    }

    public void showDialog(final int type, final DialogClickListener listener) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        CustomDialog dialog = new CustomDialog.Builder()
                .setMessage(mActivity.getString(R.string.share_jump_app_tip, mActivity.getString(appName(type))))
                .setLeftButton(mActivity.getString(R.string.share_jump_app_cancel), null)
                .setRightButton(mActivity.getString(R.string.share_jump_app_sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SuningSP.getInstance().putPreferencesVal(KEY_AGREED_PREFIX + type, true);
                        if (listener != null) {
                            listener.onSureClick();
                        }
                    }
                })
                .setCancelable(true)
                .create();
        dialog.show(mActivity.getFragmentManager(), dialog.getName());
    }

    private static int appName(int type) {
        return type == 3 ? R.string.share_jump_app_qq : R.string.share_jump_app_wechat;
    }

    public interface DialogClickListener {
        void onSureClick();
    }
}
