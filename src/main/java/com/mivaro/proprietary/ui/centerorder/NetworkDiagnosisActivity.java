/*
 * Runs a network diagnosis and exposes hidden proxy settings. The start button disables itself,
 * shows progress and asks MorePresenterImpl to start through getVersionInfo; showFinishedNet later
 * re-enables it and swaps the waiting layout for the finished one. A rapid-tap gesture on the
 * proxy image, confirmed through a dialog, turns on the static SpConstants.isProxySwitchOn flag
 * and stores it. While that flag is on, tapping the header title opens a dialog whose IP and port
 * are saved as "ip:port" and pushed out through AppManager. Most other ISettingView callbacks are
 * left empty.
 */
package com.mivaro.proprietary.ui.centerorder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.valvavex.net.cn.common.SpConstants;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.AppManager;
import com.mivaro.proprietary.common.model.order.PayPswdConfigDto;
import com.mivaro.proprietary.common.model.protection.UserBindingDto;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.centerorder.view.ISettingView;
import com.mivaro.proprietary.ui.more.presenter.MorePresenterImpl;
import com.mivaro.proprietary.ui.oftenbuy.ConfirmDialogFragment;

/**
 * 网络诊断
 *
 */
public class NetworkDiagnosisActivity extends BaseAppcompatActivity implements ISettingView {
    private TextView startNetTv;
    private LinearLayout finishedLlyt;
    private LinearLayout networkLlyt;
    /**
     * The only presenter, created in processLogic. Other methods null-check it before use.
     */
    private MorePresenterImpl iMorePresenter;
    private ProgressBar progressBar;
    private Button startDiagnosisBtn;
    private Button copyTextBtn;
    private ImageView setProxyImg;

    @Override
    protected void processLogic() {
        initBase(getString(R.string.network_diagnosis), "", null, null, true,false);
        setNewPageTitle(getString(R.string.network_diagnosis_page));
        iMorePresenter = new MorePresenterImpl(this);
        // The header title is given the activity as its click listener, so its taps go through the
        // same onClickEvent switch as the buttons.
        mHeadTitleTextV.setOnClickListener(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_network_diagnosis);
    }

    @Override
    protected void findViewById() {
        startNetTv = (TextView) this.findViewById(R.id.start_net_tv);
        finishedLlyt = (LinearLayout) this.findViewById(R.id.finished_llyt);
        networkLlyt = (LinearLayout) this.findViewById(R.id.network_llyt);
        progressBar = (ProgressBar) this.findViewById(R.id.progress_bar);
        startDiagnosisBtn = (Button) this.findViewById(R.id.start_diagnosis_btn);
        copyTextBtn = (Button) this.findViewById(R.id.copy_text_btn);
        setProxyImg = (ImageView) this.findViewById(R.id.network_set_proxyImg);
    }

    @Override
    protected void setListener() {
        startDiagnosisBtn.setOnClickListener(this);
        copyTextBtn.setOnClickListener(this);
        setProxyImg.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.start_diagnosis_btn:
                // The button is greyed out to block repeat starts; showFinishedNet restores its
                // blue styling and enabled state.
                startDiagnosisBtn.setEnabled(false);
                startDiagnosisBtn.setTextColor(ContextCompat.getColor(this, R.color.zsapp_color_A6A6A6));
                startDiagnosisBtn.setBackgroundResource(R.drawable.gray_rectangle_stroke_has_corner);
                startNetTv.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                if (iMorePresenter !=null){
                    // The diagnosis is started through getVersionInfo. The presenter can reach the
                    // progress bar through getProgressBar.
                    iMorePresenter.getVersionInfo();
                }
                break;
            case R.id.copy_text_btn:
                if (iMorePresenter !=null){
                    // Copying the diagnosis text is left entirely to the presenter.
                    iMorePresenter.clipboardText();
                }
                break;
            case R.id.network_set_proxyImg:
                // Nothing happens on ordinary taps; the dialog only opens when
                // CommonUtils.isFastFiveClick() reports true.
                if (CommonUtils.isFastFiveClick()){
                    // The dialog is offered only while the switch is off. So the text below
                    // resolves to proxy_switch_on, and submit takes its else branch, setting the
                    // flag to true.
                    if (!SpConstants.isProxySwitchOn) {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
                        // The close icon is hidden, so the dialog offers only its submit path.
                        confirmDialogFragment.setCloseIvVisibility(false);
                        confirmDialogFragment.setContentText(SpConstants.isProxySwitchOn ? getString(R.string.proxy_switch_off) :
                                getString(R.string.proxy_switch_on));
                        confirmDialogFragment.setDialogSubmitListener(new ConfirmDialogFragment.DialogSubmitListener() {
                            @Override
                            public void submit() {
                                // Flips the static flag and writes the new value under the
                                // preference key proxySwitchOn, so both places stay in step.
                                if (SpConstants.isProxySwitchOn){
                                    SpConstants.isProxySwitchOn = false;
                                    ZSGlobleData.getInstance().getmSharePref().setBoolean("proxySwitchOn",SpConstants.isProxySwitchOn);
                                }else {
                                    SpConstants.isProxySwitchOn = true;
                                    ZSGlobleData.getInstance().getmSharePref().setBoolean("proxySwitchOn",SpConstants.isProxySwitchOn);
                                }
                            }
                        });
                        transaction.add(confirmDialogFragment, "confirmDialogFragment");
                        transaction.commitAllowingStateLoss();
                    }
                }
                break;
            case R.id.headTitleTv:
                // The IP dialog is reachable only after the proxy switch has been turned on
                // through the image gesture.
                if (SpConstants.isProxySwitchOn){
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    IPSettingDialogFragment ipSettingDialogFragment = new IPSettingDialogFragment();
                    ipSettingDialogFragment.setDialogSubmitListener(new IPSettingDialogFragment.DialogSubmitListener() {
                        @Override
                        public void submit(String ip,String port) {
                            // The port must be checked as non-empty separately, because
                            // TextUtils.isDigitsOnly returns true for an empty string. A valid
                            // pair is stored joined with a colon, for example ip "x" and port
                            // "8888" become "x:8888".
                            if (StringUtils.checkIp(ip) && !TextUtils.isEmpty(port) && TextUtils.isDigitsOnly(port)){
                                ToastUtils.show(getApplicationContext(),"设置成功");
                                ZSGlobleData.getInstance().getmSharePref().setString("ipAddress", ip + ":" + port);
                                AppManager.getInstance(BaseApplication.getInstance()).updateIPAddressToFlutter();
                            }else {
                                ToastUtils.show(getApplicationContext(),"设置格式不正确，将直接关闭代理");
                                // On a bad IP or port, the stored address is overwritten with an
                                // empty string. AppManager is still notified, exactly as on
                                // success.
                                ZSGlobleData.getInstance().getmSharePref().setString("ipAddress", "" );
                                AppManager.getInstance(BaseApplication.getInstance()).updateIPAddressToFlutter();
                            }
                        }
                    });
                    transaction.add(ipSettingDialogFragment, "IPSettingDialogFragment");
                    transaction.commitAllowingStateLoss();
                }
                break;
            default:
                break;
        }
    }
    /**
     * Exposes the progress bar through ISettingView so the presenter can drive it.
     */
    @Override
    public ProgressBar getProgressBar() {
        return progressBar;
    }


    @Override
    public void showFinishedNet() {
        // Undoes the disabled styling applied when the diagnosis started.
        startDiagnosisBtn.setEnabled(true);
        startDiagnosisBtn.setTextColor(ContextCompat.getColor(this, R.color.zsapp_color_4792EC));
        startDiagnosisBtn.setBackgroundResource(R.drawable.blue_rectangle_stroke_has_cornor);
        networkLlyt.setVisibility(View.GONE);
        finishedLlyt.setVisibility(View.VISIBLE);
    }

    /**
     * This and the following empty methods are ISettingView callbacks that this screen does not
     * act on.
     */
    @Override
    public void showBindingDialog(String content, String isPayPassword, int type, int shortaddr) {

    }

    @Override
    public void showProgress(String msg, boolean isProgress) {

    }

    @Override
    public void closePorgress() {

    }

    @Override
    public void showSendMessageWithContact(String cardNumber, String phoneNumber) {

    }

    @Override
    public void exitSuccess() {

    }

    @Override
    public void jumpToSettingPhone(UserBindingDto userBindingDto) {

    }

    @Override
    public void showPaypswdConfig(PayPswdConfigDto payPswdConfigDto) {

    }

    @Override
    public Context getMyContext() {
        return this;
    }

    @Override
    public void showPromotDialog(String title, boolean isObd) {

    }

    @Override
    protected void onDestroy() {
        // The presenter's recycleMessage runs before the base class's own onDestroy.
        if (iMorePresenter !=null){
            iMorePresenter.recycleMessage();
        }
        super.onDestroy();
    }

}
