/*
 * Lets the user choose how to recover the funds security password: by bound phone, by security
 * questions, by bound email, or by calling the support line. It reads the user's binding info from
 * the launching Intent and hides each option whose binding is missing. If that info is absent, it
 * closes itself. A chosen option starts the matching reset screen and passes the phone number or
 * email address as an extra for that screen to read.
 */
package com.mivaro.proprietary.ui.protection.forgetpswd;

import android.content.Intent;
import android.net.Uri;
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
import com.mivaro.proprietary.ui.protection.forgetpswd.sub.SetPswdByEmailActivity;
import com.mivaro.proprietary.ui.protection.forgetpswd.sub.SetPswdByMibaoActivity;
import com.mivaro.proprietary.ui.protection.forgetpswd.sub.SetPswdByPhoneActivity;

/**
 * 忘记资金安全密码选择方式Activity
 *
 */
public class ForgetPswdOptionsActivity extends BaseAppcompatActivity {

    // 按手机号找回
    private RelativeLayout phoneLayout;
    // 按密保问题找回
    private RelativeLayout queLayout;
    // 按邮箱找回
    private RelativeLayout emailLayout;
    // 拨打客服
    private TextView callTv;

    /**
     * Binding flags and contact values from the bindingDto extra; onClickEvent reads it without a
     * null check, and processLogic finishes the activity when it is null.
     */
    private UserBindingDto bindingDto;
    private int pageType;

    @Override
    protected void setListener() {
        // Registers the activity as listener for the three option rows and the call text, whose
        // ids onClickEvent switches on; findViewById must already have set these fields.
        phoneLayout.setOnClickListener(this);
        queLayout.setOnClickListener(this);
        emailLayout.setOnClickListener(this);
        callTv.setOnClickListener(this);

    }

    @Override
    protected void processLogic() {
        initBase(getString(R.string.change_options_title), "", "", "", true, false);
        setNewPageTitle(getString(R.string.forget_pswd_page));
        // 绑定关系
        bindingDto = getIntent().getParcelableExtra("bindingDto");
        // Falls back to the field's current value, 0 on first read, when the extra is absent.
        pageType = getIntent().getIntExtra("pageType", pageType);
        // 防止意外，绑定关系不在，提示用户并销毁当前页面
        if (bindingDto == null) {
            // 绑定关系信息为空
            ToastUtils.show(getApplicationContext(), R.string.query_user_binding_info_failure);
            finish();
            // Returning here keeps the visibility checks below from dereferencing the null dto.
            return;
        }

        // 如果手机号没有绑定不可见按手机号找回
        if (!bindingDto.isPhoneStatus()) {
            // GONE rather than INVISIBLE, so the remaining rows close up. For example, a user with
            // only email bound sees just the email row and the call link.
            phoneLayout.setVisibility(View.GONE);
        }
        // 如果邮箱没有绑定不可见邮箱
        if (!bindingDto.isEmailStatus()) {
            emailLayout.setVisibility(View.GONE);
        }
        // 如果未设置密保不可见按密保找回
        if (!bindingDto.isSetedSecurity()) {
            queLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.changePhoneOptions_layout:
                Intent phoneIntent = new Intent(this, SetPswdByPhoneActivity.class);
                // The key phoneNo must match what the target screen reads; the security-question
                // screen below is started with no extras.
                phoneIntent.putExtra("phoneNo", bindingDto.getPhoneNo());
                startActivity(phoneIntent);
                break;
            case R.id.changeQueOptions_layout:
                startActivity(new Intent(this, SetPswdByMibaoActivity.class));
                break;
            case R.id.changeEmailOptions_layout:
                Intent emailIntent = new Intent(this, SetPswdByEmailActivity.class);
                // SetPswdByEmailActivity reads this exact key, emailAddr, and prefills its email
                // field from it.
                emailIntent.putExtra("emailAddr", bindingDto.getEmailAddr());
                startActivity(emailIntent);
                break;
            case R.id.changeOptions_callKefu:

                String phoneNum = getString(R.string.hot_phone_num);
                // Asks for confirmation before leaving the app; only selectYes acts, and
                // cancelling does nothing.
                DialogManager.showYesOrNoDialog(ForgetPswdOptionsActivity.this,
                        getString(R.string.home_dialog_call_promot) + phoneNum + "?",
                        R.string.pub_cancel,
                        R.string.home_dialog_call,
                        new DialogManager.YesOrNoDialogListener() {
                            @Override
                            public void selectYes() {
                                // ACTION_DIAL opens the dialer with the number filled in and
                                // leaves placing the call to the user, so no call permission is
                                // needed.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.hot_phone_num)));
                                startActivity(intent);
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

    @Override
    protected void loadViewLayout() {
        // 复用更换手机号选项布局
        setContentView(R.layout.activity_change_phone_options);
    }

    @Override
    protected void findViewById() {
        phoneLayout = findViewById(R.id.changePhoneOptions_layout);
        queLayout = findViewById(R.id.changeQueOptions_layout);
        emailLayout = findViewById(R.id.changeEmailOptions_layout);
        callTv = findViewById(R.id.changeOptions_callKefu);
        // 7.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The two-argument fromHtml exists from API 24; FROM_HTML_MODE_LEGACY renders like the
            // single-argument form used on older devices.
            callTv.setText(Html.fromHtml(getString(R.string.change_options_bottom_tip),
                    Html.FROM_HTML_MODE_LEGACY));
        } else {
            //noinspection deprecation
            callTv.setText(Html.fromHtml(getString(R.string.change_options_bottom_tip)));
        }
    }
}
