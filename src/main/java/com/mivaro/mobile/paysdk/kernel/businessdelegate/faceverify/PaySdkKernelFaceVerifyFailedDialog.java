/*
 * Shows a full-screen dialog after a failed face check, with a go-back button and a retry button.
 * The static show method removes any fragment already added under NAME, builds a new instance,
 * applies the isCancelable argument and adds it through the overridden show, which commits while
 * allowing state loss. The newest instance is kept in a static field that getInstance returns and
 * dismissDialog clears. The button handlers forward to a listener that is also held statically, so
 * setmFaceVerifyFailedListener has to be called before a button is tapped. Resume, pause and each
 * button tap are reported to SnStatisticUtils with fixed tracking keys.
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

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;
import com.mivaro.mobile.paysdk.kernel.utils.SnStatisticUtils;

import java.util.HashMap;
import java.util.Map;

public class PaySdkKernelFaceVerifyFailedDialog extends DialogFragment {

    public static final String NAME = "PaySdkKernelFaceVerifyFailedDialog";

    /**
     * Most recently created dialog, shared by all instances. show sets it before the dialog is
     * added and dismissDialog resets it to null, so getInstance returns null once the dialog has
     * been dismissed.
     */
    private static PaySdkKernelFaceVerifyFailedDialog mDialog;

    /**
     * Static, so the last listener set serves every instance and each new call replaces the one
     * before it.
     */
    private static  PaySdkKernelFaceVerifyFailedListener mFaceVerifyFailedListener;

    /**
     * Overwritten with the fragment's arguments each time onCreateView runs.
     */
    private static Bundle bundle;
    
    public interface PaySdkKernelFaceVerifyFailedListener{
        void onFaceVerifyFailedRetryCallBack();
        void onFaceVerifyFailedCloseCallBack();
    }


    public static void setmFaceVerifyFailedListener(PaySdkKernelFaceVerifyFailedListener faceVerifyFailedListener) {
        mFaceVerifyFailedListener = faceVerifyFailedListener;
    }

    /**
     * Dismisses the static current dialog, which need not be this instance, and logs any
     * exception. The reference is nulled in finally, so a failed dismiss still clears it and a
     * second call does nothing.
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
     * Flushes pending transactions first, so a dialog still queued from an earlier show is visible
     * to findFragmentByTag and gets removed before the new one is added. isCancelable defaults to
     * false when it is absent. A null parameters bundle makes getBoolean throw; that exception is
     * logged and the returned instance is never shown. Exceptions are logged rather than thrown,
     * and the return value is whatever mDialog holds at that point.
     */
    public static PaySdkKernelFaceVerifyFailedDialog show(FragmentManager fragmentManager, Bundle parameters) {
        try {
            fragmentManager.executePendingTransactions();
            FragmentTransaction transaction = null;
            PaySdkKernelFaceVerifyFailedDialog dialog = (PaySdkKernelFaceVerifyFailedDialog) fragmentManager.findFragmentByTag(PaySdkKernelFaceVerifyFailedDialog.NAME);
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
            mDialog.show(fragmentManager, PaySdkKernelFaceVerifyFailedDialog.NAME);
        } catch (IllegalStateException e) {
            LogUtils.w("Double remove of error dialog fragment: ");
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return mDialog;
    }


    /**
     * Commits with commitAllowingStateLoss instead of using the base show, so adding the dialog
     * after the activity has saved its state does not throw IllegalStateException.
     */
    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(this,tag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Applies STYLE_NO_TITLE with the SDK dialog theme; show applies the cancelable state and the
     * arguments afterwards.
     */
    private static PaySdkKernelFaceVerifyFailedDialog newInstance() {
        PaySdkKernelFaceVerifyFailedDialog dialog = new PaySdkKernelFaceVerifyFailedDialog();
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.paysdk_dialog);
        return dialog;
    }

    public static PaySdkKernelFaceVerifyFailedDialog getInstance() {
        return mDialog;
    }
    
    
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.paysdk_fragment_face_verify_failed,container,false);

        bundle = getArguments();

        view.findViewById(R.id.face_verify_failed_goback)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Go-back records the click, tells the listener to close and then finishes
                        // the hosting activity, so the listener runs before the activity starts
                        // finishing.
                        SnStatisticUtils.setClickEvent(getFailClickMap(false));
                        PaySdkKernelFaceVerifyFailedDialog.mFaceVerifyFailedListener.onFaceVerifyFailedCloseCallBack();
                        getActivity().finish();
                    }
                });

        view.findViewById(R.id.face_verify_failed_retest).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This handler does not dismiss the dialog itself; the dialog stays up
                        // after the listener is told to retry.
                        SnStatisticUtils.setClickEvent(getFailClickMap(true));
                        PaySdkKernelFaceVerifyFailedDialog.mFaceVerifyFailedListener.onFaceVerifyFailedRetryCallBack();
                    }
                });

        return view;
    }

    private void viewAlpha(View view){
        // Fades from full opacity to 0.1 over 2000 ms and then back in reverse, so one
        // fade-out-and-in cycle takes 4000 ms. It repeats until the animation is cleared.
        AlphaAnimation alphaAnimation=new AlphaAnimation(1,0.1f);
        alphaAnimation.setDuration(2000);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(alphaAnimation);
    }

    private void viewRotate(View view, int cycleCount){
        // Pivot values of 1f relative to self put the rotation center at the view's bottom-right
        // corner. With cycleCount 1 the view turns from 0 to 360 degrees in 1500 ms and then
        // restarts.
        RotateAnimation rotateAnimation=new RotateAnimation(0,360*cycleCount,Animation.RELATIVE_TO_SELF,1f,Animation.RELATIVE_TO_SELF,1f);
        //RotateAnimation.RELATIVE_TO_SELF  表示采用自身某位置为中心进行旋转
        rotateAnimation.setDuration(1500*cycleCount);//设置动画播放时间
        rotateAnimation.setRepeatCount(Animation.INFINITE);//设置动画重复次数,Animation.INFINITE表示无穷大
        rotateAnimation.setRepeatMode(Animation.RESTART);//设置动画的重复模式
        view.startAnimation(rotateAnimation);
    }

    /**
     * Both buttons share the same page and module keys; isRetry chooses the eleid, true for retry
     * and false for go back.
     */
    private Map<String, String> getFailClickMap(boolean isRetry){
        Map<String, String> map = new HashMap<>();
        // 定义埋点需要携带字段的初始值
        map.put("pageid", "JR010101003100090008");
        map.put("modid", "div20200211175702353");
        if(isRetry){
            map.put("eleid", "pit20200211175806249");
        }else{
            map.put("eleid", "pit20200211175835392");
        }
        return map;
    }
    
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Stretches the dialog window to fill the screen. This is done in onStart because
                // the window exists only once the dialog has been created.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the report in onResume and sends the same payload from
        // getFragmentShowStatisticsData.
        SnStatisticUtils.onPause(this, getFragmentShowStatisticsData());
    }

    @Override
    public void onResume() {
        super.onResume();
        SnStatisticUtils.onResume(this, getFragmentShowStatisticsData());
    }

    /**
     * 获得传给埋点的数据
     */
    private Map<String, String> getFragmentShowStatisticsData() {
        Map<String, String> map = new HashMap<>();
        // 定义埋点需要携带字段的初始值
        map.put("pageid", "JR010101003100090008");
        map.put("pageName", "刷脸失败中间页");
        return map;
    }
}
