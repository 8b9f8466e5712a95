/*
 * Shows the account protection page, with one row each for mibao, phone and email, built from a
 * UserBindingDto. processLogic creates the presenter with this activity as its
 * IProtectionMajorView and starts a fetch, and display renders whatever dto comes back. Each
 * display stores the dto and localMibaoStatus, which onClickEvent later reads to decide where a
 * tap leads. The activity is registered on EventBus from processLogic until onDestroy, and any
 * RefreshMajorEvent starts a new fetch. The header's right text acts as a skip to MainActivity,
 * and it only works when an interceptDto came with the intent.
 */
package com.mivaro.proprietary.ui.protection.major;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.protection.InterceptDto;
import com.mivaro.proprietary.common.model.protection.UserBindingDto;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.utils.ZSThem;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.main.MainActivity;
import com.mivaro.proprietary.ui.protection.event.RefreshMajorEvent;
import com.mivaro.proprietary.ui.protection.mibao.UpdateMibaoActivity;
import com.mivaro.proprietary.ui.protection.verify.VerifyEmailActivity;
import com.mivaro.proprietary.ui.protection.verify.VerifyPhoneActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 保护安全主页
 */

public class ProtectionMajorActivity extends BaseAppcompatActivity implements IProtectionMajorView {
    /**
     * Each of the three rows has a title, a status text, a tip and an arrow, which the set*Layout
     * and judge* methods switch between states.
     */
    private LinearLayout mibaoLayout, phoneLayout, emailLayout;
    private TextView mibaoTitleTv, mibaoStatusTv, mibaoTipTv;
    private ImageView mibaoArrowIv;
    private TextView phoneTitleTv, phoneStatusTv, phoneTipTv;
    private ImageView phoneArrowIv;
    private TextView emailTitleTv, emailStatusTv, emailTipTv;
    private ImageView emailArrowIv;
    private IProtectionMajorPresenter presenter;
    private TextView leastTv;//至少验证一项
    /**
     * An optional intent extra. Its presence turns on the skip action and the at-least-one tip in
     * judgeNoMibao.
     */
    private InterceptDto interceptDto;
    /**
     * Null until the first display call; while it is null, the skip, phone and email taps return
     * without doing anything.
     */
    private UserBindingDto userBindingDto;
    /**
     * localMibaoStatus stays 0, which matches none of the constants, until display assigns it.
     */
    private int localMibaoStatus, localPhoneStatus, localEMailStatus;//判断进入哪个弹窗界面
    //设置密保
    private static final int LOCAL_INIT_MIBAO = 1, LOCAL_NO_MIBAO = 2, LOCAL_HAS_MIBAO = 3;
    /**
     * Sent as "currentStatus": 1 when the phone number or email address is empty, 2 when one is
     * present but not yet verified.
     */
    private static final int LOCAL_STATUS_EMPTY = 1, LOCAL_STATUS_VERIFY = 2;
    /**
     * Spacer views made visible only for a finished row: phoneEmptyView when the phone is
     * verified, mibaoEmptyView when security is set.
     */
    private View phoneEmptyView, mibaoEmptyView;

    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_safe_setting));
        // Registration comes before the presenter exists, which is why update checks presenter for
        // null.
        EventBus.getDefault().register(this);

        if (null != getIntent()) {
            interceptDto = getIntent().getParcelableExtra("interceptDto");
        }
        // The presenter gets this activity and fetches at once; the rows fill in when display is
        // called later.
        presenter = new ProtectionMajorPresenterImpl(this);
        presenter.getUserBindingInfo();

        initBase(getString(R.string.protection_major_title), null, null, getString(R.string.protection_go_to_main), true, false);
        // The right header text and the back button both go through onClickEvent, where their ids,
        // headRightTv and backImageButton, are handled.
        mRightTextV.setTextColor(ZSThem.getThemColor());
        mRightTextV.setOnClickListener(this);
        mBackImgBtn.setOnClickListener(this);
    }

    /**
     * A RefreshMajorEvent only refetches; the rows change when the new dto reaches display.
     */
    @Subscribe
    public void update(RefreshMajorEvent event) {
        if (null != event && null != presenter) {
            presenter.getUserBindingInfo();
        }
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_protection_major);
    }

    @Override
    protected void findViewById() {
        mibaoTitleTv = (TextView) findViewById(R.id.protection_mibao_titleTv);
        mibaoStatusTv = (TextView) findViewById(R.id.protection_mibao_statusTv);
        mibaoArrowIv = (ImageView) findViewById(R.id.protection_mibao_arrowIv);
        mibaoTipTv = (TextView) findViewById(R.id.protection_mibao_tipTv);
        mibaoLayout = (LinearLayout) findViewById(R.id.protection_mibaoLayout);

        phoneTitleTv = (TextView) findViewById(R.id.protection_phone_titleTv);
        phoneStatusTv = (TextView) findViewById(R.id.protection_phone_statusTv);
        phoneArrowIv = (ImageView) findViewById(R.id.protection_phone_arrowIv);
        phoneTipTv = (TextView) findViewById(R.id.protection_phone_tipTv);
        phoneLayout = (LinearLayout) findViewById(R.id.protection_phoneLayout);

        emailTitleTv = (TextView) findViewById(R.id.protection_email_titleTv);
        emailStatusTv = (TextView) findViewById(R.id.protection_email_statusTv);
        emailArrowIv = (ImageView) findViewById(R.id.protection_email_arrowIv);
        emailTipTv = (TextView) findViewById(R.id.protection_email_tipTv);
        emailLayout = (LinearLayout) findViewById(R.id.protection_emailLayout);

        leastTv = (TextView) findViewById(R.id.protection_least_oneTv);

        phoneEmptyView = findViewById(R.id.protection_phone_emptyView);
        mibaoEmptyView = findViewById(R.id.protection_mibao_emptyView);
    }

    @Override
    protected void setListener() {
        mibaoLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        emailLayout.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            // Back does not simply finish; it shows a progress dialog and asks the presenter to
            // log out.
            case R.id.backImageButton://退出
                showProgressDialog("", false);
                presenter.logout();
                break;
            case R.id.headRightTv://跳过
                // Skip is ignored silently until both the intercept extra and the binding data
                // exist.
                if (null == interceptDto || null == userBindingDto)
                    return;
                //本地信息
                if (!userBindingDto.isSetedSecurity() && !userBindingDto.isEmailStatus() && !userBindingDto.isPhoneStatus()) {
                    ToastUtils.show(getApplicationContext(), R.string.protection_tip_at_least_one_toast);
                    return;
                }
                //初始密保状态
                if (userBindingDto.isInitSecurity()) {
                    ToastUtils.show(getApplicationContext(), R.string.protection_mibao_need_reset);
                    return;
                }
                //手机号和邮箱都未验证时通知跳过
                if (!userBindingDto.isEmailStatus() && !userBindingDto.isPhoneStatus()) {
                    presenter.skip();
                }
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.protection_mibaoLayout://密保
                // Once security is set the row does nothing. Otherwise UpdateMibaoActivity
                // receives 1 (initial) or 2 (not set).
                if (localMibaoStatus == LOCAL_HAS_MIBAO)
                    return;
                Intent intent = new Intent(this, UpdateMibaoActivity.class);
                intent.putExtra("localMibaoStatus", localMibaoStatus);
                startActivity(intent);
                break;
            case R.id.protection_phoneLayout://手机
                // A verified phone row is not tappable. Example: phoneNo "" sends currentStatus 1;
                // an unverified non-empty number sends 2. currentInfoSelect is 1 here and 2 for
                // email.
                if (null == userBindingDto || userBindingDto.isPhoneStatus())
                    return;
                //1空状态，2验证状态
                int localStatus = TextUtils.isEmpty(userBindingDto.getPhoneNo()) ? LOCAL_STATUS_EMPTY : LOCAL_STATUS_VERIFY;
                Intent phoneIntent = new Intent(this, VerifyPhoneActivity.class);
                phoneIntent.putExtra("currentInfoSelect", 1);
                phoneIntent.putExtra("currentStatus", localStatus);
                phoneIntent.putExtra("bindingDto", userBindingDto);
                startActivity(phoneIntent);
                break;
            case R.id.protection_emailLayout://邮箱
                if (null == userBindingDto || userBindingDto.isEmailStatus())
                    return;
                // Same rule as the phone row: empty address gives 1, an unverified address gives
                // 2, and a verified address never gets here.
                int status = TextUtils.isEmpty(userBindingDto.getEmailAddr()) ? LOCAL_STATUS_EMPTY : LOCAL_STATUS_VERIFY;
                Intent emailIntent = new Intent(this, VerifyEmailActivity.class);
                emailIntent.putExtra("currentInfoSelect", 2);
                emailIntent.putExtra("currentStatus", status);
                emailIntent.putExtra("bindingDto", userBindingDto);
                startActivity(emailIntent);
                break;
            default:

                break;
        }
    }

    @Override
    public void showProgressDialog() {
        showProgressDialog("", false);
    }

    /**
     * Renders a fresh dto. The tip is hidden first so a stale message goes away on refresh. The
     * non-initial branches dereference bindingDto, so it must be non-null there.
     */
    @Override
    public void display(UserBindingDto bindingDto) {
        userBindingDto = bindingDto;
        leastTv.setVisibility(View.GONE);
        if (!judgeInitialMibao(bindingDto)) {
            if (!bindingDto.isSetedSecurity()) {//无密保
                localMibaoStatus = LOCAL_NO_MIBAO;
                judgeNoMibao(bindingDto);
            } else {//已设置密保
                localMibaoStatus = LOCAL_HAS_MIBAO;
                judgeHasMibao(bindingDto);
            }
        } else {//初始密保
            leastTv.setVisibility(View.VISIBLE);
            leastTv.setText(R.string.protection_mibao_need_reset);
        }
    }

    /**
     * 判断是否为初始密保
     *
     * @param bindingDto
     * @return
     */
    private boolean judgeInitialMibao(UserBindingDto bindingDto) {
        // Returns true only after it has set localMibaoStatus and drawn all three rows, so display
        // just adds the reset tip.
        if (null != bindingDto && bindingDto.isInitSecurity()) {
            localMibaoStatus = LOCAL_INIT_MIBAO;
            setInitialMibao();
            setPhoneLayout(bindingDto.getPhoneNo(), bindingDto.isPhoneStatus());
            setEmailLayout(bindingDto.getEmailAddr(), bindingDto.isEmailStatus());
            return true;
        }
        return false;
    }

    /**
     * 无密保
     *
     * @param bindingDto
     */
    private void judgeNoMibao(UserBindingDto bindingDto) {
        //手机和邮箱都未验证
        if (!bindingDto.isEmailStatus() && !bindingDto.isPhoneStatus()) {
            // This runs only on the no-security path, so the tip appears when nothing at all is
            // verified or set and an intercept is present.
            if (null != interceptDto) {//存在强制性引导弹窗才显示
                leastTv.setVisibility(View.VISIBLE);
                leastTv.setText(R.string.protection_tip_at_least_one);
            }
        }
        //密保
        mibaoStatusTv.setText(R.string.protection_not_set);
        // The unset state shows the arrow and tip in grey and hides the spacer, the reverse of
        // judgeHasMibao.
        mibaoArrowIv.setVisibility(View.VISIBLE);
        mibaoTipTv.setVisibility(View.VISIBLE);
        mibaoStatusTv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.zsapp_color_999999));
        mibaoEmptyView.setVisibility(View.GONE);

        setPhoneLayout(bindingDto.getPhoneNo(), bindingDto.isPhoneStatus());
        setEmailLayout(bindingDto.getEmailAddr(), bindingDto.isEmailStatus());
    }

    /**
     * 已设置密保
     *
     * @param bindingDto
     */
    private void judgeHasMibao(UserBindingDto bindingDto) {
        // The finished state hides the tip and arrow and shows the spacer, which matches the mibao
        // tap being ignored for LOCAL_HAS_MIBAO.
        mibaoTipTv.setVisibility(View.GONE);
        //密保
        mibaoStatusTv.setText(R.string.protection_finish);
        mibaoStatusTv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.zsapp_color_333333));
        mibaoArrowIv.setVisibility(View.GONE);
        mibaoEmptyView.setVisibility(View.VISIBLE);

        setPhoneLayout(bindingDto.getPhoneNo(), bindingDto.isPhoneStatus());
        setEmailLayout(bindingDto.getEmailAddr(), bindingDto.isEmailStatus());
    }

    /**
     * 初始密保状态
     */
    private void setInitialMibao() {
        // Unlike the other two mibao states, this one also rewrites the title text.
        mibaoTitleTv.setText(R.string.protection_set_mibao);
        mibaoStatusTv.setText(R.string.protection_update_init_mibao);
        mibaoStatusTv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.zsapp_color_999999));
        mibaoArrowIv.setVisibility(View.VISIBLE);
        mibaoEmptyView.setVisibility(View.GONE);
    }

    /**
     * 手机号：为空时本地状态1，否则本地状态2
     *
     * @param phoneNo
     * @param bindStatus
     */
    private void setPhoneLayout(String phoneNo, boolean bindStatus) {
        // Hidden first so that only the verified branch below shows it.
        phoneEmptyView.setVisibility(View.GONE);//隐藏

        // Three states: an empty number shows the grey not-bound text with the bind tip; an
        // unverified number shows itself in the EC1C1C colour with the verify tip; a verified
        // number shows in 333333 with the arrow and tip hidden.
        if (TextUtils.isEmpty(phoneNo)) {//空状态
            phoneStatusTv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.zsapp_color_999999));
            phoneStatusTv.setText(R.string.protection_not_bind);
            phoneArrowIv.setVisibility(View.VISIBLE);
            phoneTipTv.setVisibility(View.VISIBLE);
            phoneTipTv.setText(R.string.protection_phone_bind_tip);
            localPhoneStatus = LOCAL_STATUS_EMPTY;
            return;
        }

        if (!bindStatus) {//未验证
            phoneStatusTv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.zsapp_color_EC1C1C));
            phoneStatusTv.setText(phoneNo);
            phoneArrowIv.setVisibility(View.VISIBLE);
            phoneTipTv.setVisibility(View.VISIBLE);
            phoneTipTv.setText(R.string.protection_phone_verify_tip);
            localPhoneStatus = LOCAL_STATUS_VERIFY;
        } else {//已验证
            phoneStatusTv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.zsapp_color_333333));
            phoneStatusTv.setText(phoneNo);
            phoneArrowIv.setVisibility(View.GONE);
            phoneTipTv.setVisibility(View.GONE);
            phoneEmptyView.setVisibility(View.VISIBLE);
            localPhoneStatus = LOCAL_STATUS_VERIFY;
        }
    }

    /**
     * 邮箱
     *
     * @param emailAddr
     * @param bindStatus
     */
    private void setEmailLayout(String emailAddr, boolean bindStatus) {
        // Same three states as setPhoneLayout, but the email row has no spacer view to toggle.
        if (TextUtils.isEmpty(emailAddr)) {//空状态
            emailStatusTv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.zsapp_color_999999));
            emailStatusTv.setText(R.string.protection_not_bind);
            emailArrowIv.setVisibility(View.VISIBLE);
            emailTipTv.setText(R.string.protection_email_bind_tip);
            emailTipTv.setVisibility(View.VISIBLE);
            localEMailStatus = LOCAL_STATUS_EMPTY;
            return;
        }

        if (!bindStatus) {//未验证
            emailStatusTv.setText(emailAddr);
            emailArrowIv.setVisibility(View.VISIBLE);
            emailStatusTv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.zsapp_color_EC1C1C));
            emailTipTv.setText(R.string.protection_email_verify_tip);
            emailTipTv.setVisibility(View.VISIBLE);
            localEMailStatus = LOCAL_STATUS_VERIFY;
        } else {//已验证
            emailStatusTv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.zsapp_color_333333));
            emailStatusTv.setText(emailAddr);
            emailArrowIv.setVisibility(View.GONE);
            emailTipTv.setVisibility(View.GONE);
            localEMailStatus = LOCAL_STATUS_VERIFY;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops further events from reaching update once the
        // activity is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 获取上下文
     *
     * @return
     */
    @Override
    public Context getMyContext() {
        // Returns the activity itself rather than the application context.
        return ProtectionMajorActivity.this;
    }
}
