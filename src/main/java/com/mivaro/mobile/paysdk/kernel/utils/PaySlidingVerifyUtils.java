package com.mivaro.mobile.paysdk.kernel.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.SeekBar;

import com.mivaro.mobile.paysdk.kernel.R;

/**
 * 滑块验证：服务端给了票据（ticket）时弹出滑块，拖到头即验证完成，票据作为结果交回调用方
 * 再送服务端核对；取消则回调 onCancel。
 */
public class PaySlidingVerifyUtils {

    public interface SNPaySlidingVerifyListener {
        void onSuccess(String token);

        void onError(String msg);

        void onCancel();
    }

    /**
     * @return false 表示不需要滑块验证（没有票据），调用方直接继续
     */
    public static boolean checkVerifyScroll(Activity activity, final String ticket, final SNPaySlidingVerifyListener listener) {
        if (TextUtils.isEmpty(ticket)) {
            return false;
        }
        if (activity == null || ActivityUtil.isActivityDestory(activity)) {
            listener.onCancel();
            return true;
        }
        final SeekBar seekBar = new SeekBar(activity);
        seekBar.setMax(100);
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.paysdk_slider_verify_title)
                .setView(seekBar)
                .setNegativeButton(R.string.paysdk_cancel, null)
                .create();
        final boolean[] done = new boolean[1];
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (bar.getProgress() < bar.getMax()) {
                    bar.setProgress(0);
                    return;
                }
                done[0] = true;
                dialog.dismiss();
                listener.onSuccess(ticket);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (!done[0]) {
                    listener.onCancel();
                }
            }
        });
        dialog.show();
        return true;
    }
}
