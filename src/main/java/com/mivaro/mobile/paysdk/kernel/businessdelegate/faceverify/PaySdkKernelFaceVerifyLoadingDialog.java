/*
 * Shows a full-screen loading dialog after a successful face check, with a fading center image, a
 * rotating line image and a cancel button. The static show removes any fragment already tagged
 * NAME, stores a new instance statically and adds it with a commit that tolerates state loss.
 * onCreateView starts both animations and sets isLoading. Cancel clears the animations, notifies
 * the statically held close listener and dismisses the dialog. reLoading restarts the animations
 * on the current instance if they had been stopped. Resume, pause and cancel clicks are reported
 * to SnStatisticUtils.
 */
package com.mivaro.mobile.paysdk.kernel.businessdelegate.faceverify;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;
import com.mivaro.mobile.paysdk.kernel.utils.SnStatisticUtils;

import java.util.HashMap;
import java.util.Map;

public class PaySdkKernelFaceVerifyLoadingDialog extends DialogFragment {

    public static final String NAME = "PaySdkFaceVerifyLoadingDialog";

    /**
     * Current dialog, shared by all instances. getInstance returns it, and the manager uses
     * whether it is null to choose between reLoading and creating a new dialog.
     */
    private static PaySdkKernelFaceVerifyLoadingDialog mDialog;

    private static PaySdkKernelFaceVerifyLoadingCloseListener mFaceVerifyLoadingCloseListener;

    /**
     * True while both animations run. startLoadingAnimation sets it and clearLoadingAnimation
     * clears it. It enables the cancel button and stops reLoading from restarting animations that
     * are already running.
     */
    private boolean isLoading = false;

    /**
     * Number of rotation cycles passed to viewRotate; at 1 the line turns 360 degrees in 1500 ms
     * per repeat.
     */
    private int animateLoadingTime = 1;

    private static Bundle bundle;

    public interface PaySdkKernelFaceVerifyLoadingCloseListener {
        void onFaceVerifyLoadingCloseCallBack();
    }


    /**
     * Sets the close listener shared by all instances. It must be set
     * before cancel is tapped, since the click handler does not check for null.
     */
    public static void setmFaceVerifyLoadingCloseListener(PaySdkKernelFaceVerifyLoadingCloseListener faceVerifyLoadingCloseListener) {
        mFaceVerifyLoadingCloseListener = faceVerifyLoadingCloseListener;
    }

    /**
     * Acts on the static mDialog, which need not be this instance. The reference is nulled in
     * finally even if dismissing throws, so the next showFaceVerifyLoadingFragment creates a fresh
     * dialog.
     */
    public void dismissDialog() {
        if (null != mDialog) {
            try {
                this.mDialog.dismissAllowingStateLoss();
            } catch (Exception e) {
                LogUtils.e(e);
            } finally {
                mDialog = null;
            }
        }
    }

    /**
     * Flushes pending transactions so a dialog queued earlier under NAME can be found and removed,
     * then creates, configures and adds a new one. isCancelable defaults to false when it is
     * absent. Exceptions are logged rather than thrown, and the return value is mDialog as it
     * stands at that point.
     */
    public static PaySdkKernelFaceVerifyLoadingDialog show(FragmentManager fragmentManager, Bundle parameters) {
        try {
            fragmentManager.executePendingTransactions();
            FragmentTransaction transaction = null;
            PaySdkKernelFaceVerifyLoadingDialog dialog = (PaySdkKernelFaceVerifyLoadingDialog) fragmentManager.findFragmentByTag(PaySdkKernelFaceVerifyLoadingDialog.NAME);
            if (dialog != null) {
                transaction = fragmentManager.beginTransaction();
            }
            if (transaction != null) {
                transaction.remove(dialog).commitAllowingStateLoss();
            }

            mDialog = newInstance();
            boolean isCancelable = parameters.getBoolean("isCancelable", false);
            mDialog.setCancelable(isCancelable);

            mDialog.setArguments(parameters);
            mDialog.show(fragmentManager, PaySdkKernelFaceVerifyLoadingDialog.NAME);
        } catch (IllegalStateException e) {
            LogUtils.w("Double remove of error dialog fragment: ");
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return mDialog;
    }


    /**
     * Commits while allowing state loss, so the dialog can still be added after the host has saved
     * its instance state.
     */
    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    private static PaySdkKernelFaceVerifyLoadingDialog newInstance() {
        PaySdkKernelFaceVerifyLoadingDialog dialog = new PaySdkKernelFaceVerifyLoadingDialog();
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.paysdk_dialog);
        return dialog;
    }


    /**
     * Finds the images through the static mDialog's view, so that dialog's onCreateView must
     * already have run. The animations restart only when isLoading is false, for example after
     * cancel has cleared them; if they are running, nothing changes.
     */
    public void reLoading() {
        ViewGroup view = (ViewGroup) mDialog.getView();
        ImageView faceVerifyLoadingCenter = view.findViewById(R.id.paysdk_face_verify_loading_center);
        ImageView faceVerifyLoadingLine = view.findViewById(R.id.paysdk_face_verify_loading_line);
        if (!isLoading) {
            startLoadingAnimation(faceVerifyLoadingCenter, faceVerifyLoadingLine);
        }
    }

    public static PaySdkKernelFaceVerifyLoadingDialog getInstance() {
        return mDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paysdk_fragment_face_verify_success, container, false);
        bundle = getArguments();

        // The cancel handler below captures these two views, so cancel always clears the
        // animations on this view.
        ImageView faceVerifyLoadingCenter = view.findViewById(R.id.paysdk_face_verify_loading_center);
        ImageView faceVerifyLoadingLine = view.findViewById(R.id.paysdk_face_verify_loading_line);

        // Cancel is ignored unless isLoading is true. Then it stops both animations, reports
        // the click, notifies the listener and then dismisses.
        view.findViewById(R.id.paysdk_face_verify_loading_cancel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isLoading) {
                            clearLoadingAnimation(faceVerifyLoadingCenter, faceVerifyLoadingLine);
                            SnStatisticUtils.setClickEvent(getCloseClickMap());
                            mFaceVerifyLoadingCloseListener.onFaceVerifyLoadingCloseCallBack();
                            dismissDialog();
                        }
                    }
                });

        // Starts the animations as soon as the view is built; this sets isLoading, which enables
        // the cancel button.
        startLoadingAnimation(faceVerifyLoadingCenter, faceVerifyLoadingLine);
        return view;
    }

    /**
     * 开始刷脸加载动画
     *
     * @param view     中心图，渐隐动画
     * @param lineView 线条图，旋转动画
     */
    private void startLoadingAnimation(View view, View lineView) {
        isLoading = true;
        viewAlpha(view);
        viewRotate(lineView, animateLoadingTime);
    }

    /**
     * 清除刷脸动画
     *
     * @param view     中心图
     * @param lineView 线条图
     */
    private void clearLoadingAnimation(View view, View lineView) {
        // Clearing the flag turns later cancel taps into no-ops and lets reLoading start the
        // animations again.
        isLoading = false;
        view.clearAnimation();
        lineView.clearAnimation();
    }

    private void viewAlpha(View view) {
        // Opacity runs from 1 to 0.1 in 2000 ms and then back in reverse, repeating until
        // clearAnimation is called.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.1f);
        alphaAnimation.setDuration(2000);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(alphaAnimation);
    }

    private void viewRotate(View view, int cycleCount) {
        // Pivot 1f relative to self makes the view spin around its own bottom-right corner. The
        // end angle and the duration both scale with cycleCount; for example, 2 gives 720 degrees
        // in 3000 ms, so the speed stays at 360 degrees per 1500 ms.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360 * cycleCount, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
        //RotateAnimation.RELATIVE_TO_SELF  表示采用自身某位置为中心进行旋转
        rotateAnimation.setDuration(1500 * cycleCount);//设置动画播放时间
        rotateAnimation.setRepeatCount(Animation.INFINITE);//设置动画重复次数,Animation.INFINITE表示无穷大
        rotateAnimation.setRepeatMode(Animation.RESTART);//设置动画的重复模式
        view.startAnimation(rotateAnimation);
    }

    /**
     * Click-tracking payload for the cancel button; all three keys are fixed.
     */
    private Map<String, String> getCloseClickMap() {
        Map<String, String> map = new HashMap<>();
        // 定义埋点需要携带字段的初始值
        map.put("pageid", "JR010101003100090009");
        map.put("modid", "div20200211180138561");
        map.put("eleid", "pit20200211180246936");
        return map;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Sets the full-screen window size in onStart, after the dialog and its window
                // exist. The null checks skip this when the fragment has no dialog.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        SnStatisticUtils.onPause(this, getFragmentShowStatisticsData());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page as shown on every resume, paired with the pause report and using the
        // same page data.
        SnStatisticUtils.onResume(this, getFragmentShowStatisticsData());
    }

    /**
     * 获得传给埋点的数据
     */
    private Map<String, String> getFragmentShowStatisticsData() {
        Map<String, String> map = new HashMap<>();
        // 定义埋点需要携带字段的初始值
        map.put("pageid", "JR010101003100090009");
        map.put("pageName", "刷脸成功中间页");
        return map;
    }
}
