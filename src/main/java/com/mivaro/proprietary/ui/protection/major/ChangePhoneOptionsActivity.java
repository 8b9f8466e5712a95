/*
 * Lets a user choose how to prove identity before changing the bound phone: by phone, by mibao
 * questions, by email, or by calling the number in R.string.hot_phone_num. It needs a
 * UserBindingDto in the intent under "bindingDto", and without one the page shows a toast and
 * closes. The dto decides which of the three option rows stay visible. A tap on a row starts the
 * matching ChangePhoneBy... activity, and the phone and email screens receive the same dto.
 */
package com.mivaro.proprietary.ui.protection.major;

import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.protection.UserBindingDto;
import com.mivaro.proprietary.common.utils.DeviceUtil;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.protection.verify.ChangePhoneByEmailActivity;
import com.mivaro.proprietary.ui.protection.verify.ChangePhoneByMibaoActivity;
import com.mivaro.proprietary.ui.protection.verify.ChangePhoneByPhoneActivity;

/**
 * 换绑入口界面
 */

public class ChangePhoneOptionsActivity extends BaseAppcompatActivity {
    /**
     * Option rows looked up in findViewById; processLogic hides some of them, so the lookup has to
     * have run before processLogic.
     */
    private RelativeLayout phoneLayout;
    private RelativeLayout queLayout;
    private RelativeLayout emailLayout;
    private TextView callTv;
    private UserBindingDto bindingDto;

    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_account_check));
        initBase(getString(R.string.change_options_title), "", "", "", true, false);
        // A missing extra gives null here; the return after finish() stops the visibility checks
        // below from dereferencing it.
        bindingDto = (UserBindingDto) getIntent().getParcelableExtra("bindingDto");
        if (null == bindingDto) {
            ToastUtils.show(getApplicationContext(), R.string.query_user_binding_info_failure);
            finish();
            return;
        }
        // Rows start visible and are only ever hidden. For example, a dto with the phone verified
        // but no email and no security set leaves only the phone row and the call line.
        if (!bindingDto.isPhoneStatus()) {//未验证手机号则隐藏
            phoneLayout.setVisibility(View.GONE);
        }
        if (!bindingDto.isEmailStatus()) {//未验证邮箱则隐藏
            emailLayout.setVisibility(View.GONE);
        }
        if (!bindingDto.isSetedSecurity()) {//未设置密保问题则隐藏
            queLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_change_phone_options);
    }

    @Override
    protected void findViewById() {
        phoneLayout = (RelativeLayout) findViewById(R.id.changePhoneOptions_layout);
        queLayout = (RelativeLayout) findViewById(R.id.changeQueOptions_layout);
        emailLayout = (RelativeLayout) findViewById(R.id.changeEmailOptions_layout);
        callTv = (TextView) findViewById(R.id.changeOptions_callKefu);
        // Html.fromHtml(String, int) exists only from API 24 (N). Older devices use the
        // single-argument form, and both turn the tip string's markup into styled text.
        boolean isAndroidNPlus = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
        if (isAndroidNPlus) {
            callTv.setText(Html.fromHtml(getString(R.string.change_options_bottom_tip), Html.FROM_HTML_MODE_LEGACY));
        } else {
            callTv.setText(Html.fromHtml(getString(R.string.change_options_bottom_tip)));
        }
    }

    @Override
    protected void setListener() {
        phoneLayout.setOnClickListener(this);
        queLayout.setOnClickListener(this);
        emailLayout.setOnClickListener(this);
        callTv.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.changePhoneOptions_layout://手机验证
                intent = new Intent(this, ChangePhoneByPhoneActivity.class);
                // 2 is the same value ProtectionMajorActivity uses for LOCAL_STATUS_VERIFY. The
                // phone screen also receives the dto.
                intent.putExtra("currentStatus", 2);
                intent.putExtra("bindingDto", bindingDto);
                startActivity(intent);
                break;
            case R.id.changeQueOptions_layout://密保问题验证
                // Unlike the other two options, this screen is started with no extras.
                intent = new Intent(this, ChangePhoneByMibaoActivity.class);
                startActivity(intent);
                break;
            case R.id.changeEmailOptions_layout://邮箱验证
                intent = new Intent(this, ChangePhoneByEmailActivity.class);
                intent.putExtra("bindingDto", bindingDto);
                startActivity(intent);
                break;
            case R.id.changeOptions_callKefu:
                // The prompt joins the call text, the number and a question mark. Only selectYes
                // dials; selectNo does nothing.
                DialogManager.showYesOrNoDialog(this, getString(R.string.home_dialog_call_promot)
                                + getString(R.string.hot_phone_num) + "?",
                        R.string.pub_cancel, R.string.home_dialog_call, new DialogManager.YesOrNoDialogListener() {

                            @Override
                            public void selectYes() {
                                DeviceUtil.actionDialPhone(ChangePhoneOptionsActivity.this, getString(R.string.hot_phone_num));
                            }

                            @Override
                            public void selectNo() {

                            }
                        });
                break;
            default:

                break;
        }
    }
}
