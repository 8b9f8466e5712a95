package com.mivaro.mobile;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.mivaro.mobile.components.dialog.CustomDialog;
import com.mivaro.mobile.components.dialog.SuningDialogFragment;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.module.Module;
import com.mivaro.sastatistics.StatisticsProcessor;
import com.mivaro.service.ebuy.service.statistics.StatisticsData;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.mivaro.service.ebuy.service.user.LoginListener;
import com.mivaro.service.ebuy.service.user.UserService;

/**
 * Base of the SDK's screens: a loading view, toasts and dialogs, network tasks, the back key
 * hook and page statistics (each page reports its title on resume and pause unless it turns
 * isPagerStatisticsEnable off).
 */
public abstract class SuningBaseActivity extends AppCompatActivity {
    /** Log tag of the screen (its class name), for screens that log under their base's tag. */
    protected final String TAG = getClass().getSimpleName();
    private Dialog mLoadingDialog;
    private TextView mHeaderTitle;
    private View mHeaderBack;

    private final SuningNetTask.OnResultListener mNetResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (!isFinishing() && task instanceof SuningJsonTask) {
                onNetResult((SuningJsonTask) task, result);
            }
        }
    };

    private final SuningNetTask.LifecycleCallbacks mTaskLifecycleCallbacks = new SuningNetTask.LifecycleCallbacks() {
        @Override
        public <T> void onStart(SuningNetTask<T> task) {
            if (task.getLoadingType() != 0) {
                showLoadingView(task.isLoadingCancelable());
            }
        }

        @Override
        public <T> void onCanceled(SuningNetTask<T> task) {
            if (task.getLoadingType() != 0) {
                hideLoadingView();
            }
        }

        @Override
        public <T> void onFinished(SuningNetTask<T> task) {
            if (task.getLoadingType() != 0) {
                hideLoadingView();
            }
        }
    };
    /** Waits for the end of the login page this screen opened (see gotoLogin). */
    private LoginListener mPendingLoginListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the login page: the login either went through or was left.
        if (mPendingLoginListener != null) {
            LoginListener listener = mPendingLoginListener;
            mPendingLoginListener = null;
            listener.onLoginResult(getUserService() != null && getUserService().isLogin()
                    ? LoginListener.RESULT_SUCCESS : LoginListener.RESULT_CANCEL);
        }
        if (isPagerStatisticsEnable()) {
            pagerStatisticsOnResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isPagerStatisticsEnable()) {
            pagerStatisticsOnPause();
        }
    }

    @Override
    protected void onDestroy() {
        hideLoadingView();
        super.onDestroy();
    }

    public void pagerStatisticsOnResume() {
        StatisticsProcessor.onResume(this, getStatisticsTitle());
    }

    public void pagerStatisticsOnPause() {
        StatisticsProcessor.onPause(this, getStatisticsTitle(), "", "", "");
    }

    /** The page title the statistics report; null for pages that report none. */
    public String getStatisticsTitle() {
        return null;
    }

    public boolean isPagerStatisticsEnable() {
        return true;
    }

    /** Return true to take the back key; the screen then stays. */
    protected boolean onBackKeyPressed() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && onBackKeyPressed()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showLoadingView() {
        showLoadingView(true);
    }

    public void showLoadingView(boolean cancelable) {
        if (isFinishing()) {
            SuningLog.e("activity isFinishing, showLoadingView canceled");
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(this);
            mLoadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mLoadingDialog.setContentView(new ProgressBar(this));
        }
        mLoadingDialog.setCancelable(cancelable);
        mLoadingDialog.show();
    }

    public void hideLoadingView() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public boolean isLoadingViewShowing() {
        return mLoadingDialog != null && mLoadingDialog.isShowing();
    }

    public void displayToast(int resId) {
        displayToast(getString(resId));
    }

    public void displayToast(CharSequence text) {
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * @param withHeader true puts a title bar (back, title) above the layout
     */
    public void setContentView(int layoutResID, boolean withHeader) {
        if (!withHeader) {
            setContentView(layoutResID);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        LinearLayout header = new LinearLayout(this);
        header.setGravity(Gravity.CENTER_VERTICAL);
        ImageView back = new ImageView(this);
        back.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        back.setScaleType(ImageView.ScaleType.CENTER);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mHeaderBack = back;
        mHeaderTitle = new TextView(this);
        mHeaderTitle.setTextSize(17);
        mHeaderTitle.setText(getTitle());
        header.addView(back, new LinearLayout.LayoutParams((int) (48 * density), (int) (48 * density)));
        header.addView(mHeaderTitle, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(header);
        root.addView(LayoutInflater.from(this).inflate(layoutResID, root, false),
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }

    /**
     * @param headerType the look of the title bar; this layer has the one plain bar
     */
    public void setContentView(int layoutResID, int headerType, boolean satelliteMenuVisible, boolean withHeader) {
        setContentView(layoutResID, withHeader);
        setSatelliteMenuVisible(satelliteMenuVisible);
    }

    public void setHeaderTitle(int resId) {
        setHeaderTitle(getText(resId));
    }

    public void setHeaderTitle(CharSequence title) {
        if (mHeaderTitle != null) {
            mHeaderTitle.setText(title);
        }
    }

    /** The title bar's back button does this instead of closing the screen. */
    protected void setHeaderBackClickListener(View.OnClickListener listener) {
        if (mHeaderBack != null) {
            mHeaderBack.setOnClickListener(listener);
        }
    }

    @Deprecated
    public void setSatelliteMenuVisible(boolean visible) {
        // this title bar has no satellite menu
    }

    public boolean isLogin() {
        UserService userService = getUserService();
        return userService != null && userService.isLogin();
    }

    /** The layered page name, url and extra values; a page adds its own to it. */
    public StatisticsData getPageStatisticsData() {
        return new StatisticsData();
    }

    /** Results of the tasks run through executeNetTask. */
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
    }

    public void showDialog(SuningDialogFragment dialog) {
        if (isFinishing()) {
            return;
        }
        dialog.show(getFragmentManager(), dialog.getName());
    }

    /**
     * Runs the task with the loading view (loading type 0: none) and hands its result to
     * onNetResult, unless the screen has been closed.
     */
    public void executeNetTask(SuningNetTask task) {
        task.setOnResultListener(mNetResultListener);
        task.setLifecycleCallbacks(mTaskLifecycleCallbacks);
        task.execute();
    }

    public UserService getUserService() {
        return Module.getUserService();
    }

    public DeviceInfoService getDeviceInfoService() {
        return Module.getDeviceInfoService();
    }

    /** The login page, with no one waiting for its end. */
    public void gotoLogin() {
        gotoLogin(null);
    }

    /** Logged in: the listener hears success at once; else the login page opens and it hears on return. */
    public void gotoLogin(LoginListener listener) {
        UserService userService = getUserService();
        if (userService != null && userService.isLogin()) {
            if (listener != null) {
                listener.onLoginResult(LoginListener.RESULT_SUCCESS);
            }
            return;
        }
        mPendingLoginListener = listener;
        Module.pageRouter(this, 0, 1052, new Bundle());
    }

    /** This layer keeps no automatic-login state, so there is no failed one to report. */
    public void checkIsAutoLoginFail() {
    }

    public void showNetworkErrorToast() {
        displayToast(R.string.network_withoutnet);
    }

    public void displayAlertMessag(int resId) {
        displayAlertMessag(getText(resId));
    }

    public void displayAlertMessag(CharSequence msg) {
        displayAlertMessag(msg, getString(R.string.pub_confirm));
    }

    public void displayAlertMessag(CharSequence msg, CharSequence posBtnText) {
        displayAlertMessag(msg, posBtnText, null);
    }

    public void displayAlertMessag(CharSequence msg, CharSequence posBtnText, View.OnClickListener clickListener) {
        showDialog(new CustomDialog.Builder().setContentTextGravity(Gravity.LEFT).setMessage(msg)
                .setRightButton(posBtnText, clickListener).setCancelable(false).create());
    }

    /** Not cancelable; the first button stands left, the second right (as the share screens show theirs). */
    public void displayDialog(CharSequence title, CharSequence msg, CharSequence leftBtnText, View.OnClickListener leftBtnClickListener,
                              CharSequence rightBtnText, View.OnClickListener rightBtnClickListener) {
        displayDialog(title, msg, false, leftBtnText, leftBtnClickListener, rightBtnText, rightBtnClickListener);
    }

    public void displayDialog(CharSequence title, CharSequence message, boolean cancelable,
                              CharSequence leftBtnText, View.OnClickListener leftBtnClickListener,
                              CharSequence rightBtnText, View.OnClickListener rightBtnClickListener) {
        showDialog(new CustomDialog.Builder().setTitle(title).setMessage(message).setContentTextGravity(Gravity.LEFT)
                .setLeftButton(leftBtnText, leftBtnClickListener).setRightButton(rightBtnText, rightBtnClickListener)
                .setCancelable(cancelable).create());
    }

    public void displayDialog(CharSequence title, CharSequence message, boolean cancelable,
                              CharSequence leftBtnText, int leftBtnTextColorButton, int leftBtnBackgroundButton,
                              View.OnClickListener leftBtnClickListener,
                              CharSequence rightBtnText, int rightBtnTextColorButton, int rightBtnBackgroundButton,
                              View.OnClickListener rightBtnClickListener) {
        showDialog(new CustomDialog.Builder().setTitle(title).setMessage(message).setContentTextGravity(Gravity.LEFT)
                .setLeftButton(leftBtnText, leftBtnTextColorButton, leftBtnBackgroundButton, leftBtnClickListener)
                .setRightButton(rightBtnText, rightBtnTextColorButton, rightBtnBackgroundButton, rightBtnClickListener)
                .setCancelable(cancelable).create());
    }
}
