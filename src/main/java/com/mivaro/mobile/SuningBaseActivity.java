package com.mivaro.mobile;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.mivaro.mobile.components.dialog.SuningDialogFragment;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.module.Module;
import com.mivaro.sastatistics.StatisticsProcessor;
import com.mivaro.service.ebuy.service.user.UserService;

/**
 * Base of the SDK's screens: a loading view, toasts and dialogs, network tasks, the back key
 * hook and page statistics (each page reports its title on resume and pause unless it turns
 * isPagerStatisticsEnable off).
 */
public abstract class SuningBaseActivity extends AppCompatActivity {
    private Dialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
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

    public void showDialog(SuningDialogFragment dialog) {
        if (isFinishing()) {
            return;
        }
        dialog.show(getFragmentManager(), dialog.getName());
    }

    public void executeNetTask(SuningNetTask task) {
        task.execute();
    }

    public UserService getUserService() {
        return Module.getUserService();
    }
}
