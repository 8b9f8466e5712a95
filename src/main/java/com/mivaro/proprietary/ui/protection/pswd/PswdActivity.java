package com.mivaro.proprietary.ui.protection.pswd;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.valvavex.net.cn.utils.JudgeNetwork;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.ActManager;
import com.mivaro.proprietary.common.manager.address.AddressManager;
import com.mivaro.proprietary.common.model.protection.InterceptDto;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.main.MainActivity;
import com.mivaro.proprietary.ui.protection.major.ProtectionMajorActivity;

/**
 * 修改登录密码
 */

public class PswdActivity extends BaseAppcompatActivity implements IPswdView {

    /**
     * Stays null when the intent has no extra; setSuccess then goes straight to the main screen.
     */
    private InterceptDto interceptDto;
    private IPswdPresenter presenter;
    private EditText initEdt, newEdt, againEdt;
    private ImageView initDel, newDel, againDel;
    private Button subBtn;

    /**
     * One watcher serves all three fields, so any edit re-checks every field.
     */
    private TextWatcher iwater = new TextWatcher() {

        /**
         * This method is called to notify you that, somewhere within
         * <code>s</code>, the text has been changed.
         * It is legitimate to make further changes to <code>s</code> from
         * this callback, but be careful not to get yourself into an infinite
         * loop, because any changes you make will cause this method to be
         * called again recursively.
         * (You are not told where the change took place because other
         * afterTextChanged() methods may already have made other changes
         * and invalidated the offsets.  But if you need to know here,
         * you can use {@link Spannable#setSpan} in {@link #onTextChanged}
         * to mark your place and then look up from here where the span
         * ended up.
         *
         * @param s
         */
        @Override
        public void afterTextChanged(Editable s) {

            boolean initFilled = false;
            boolean newFilled = false;
            boolean againFilled = false;
            // Each clear icon shows only while its own field has text.
            if (!initEdt.getText().toString().isEmpty()) {
                initFilled = true;
                initDel.setVisibility(View.VISIBLE);
            } else {
                initDel.setVisibility(View.GONE);
            }
            if (!newEdt.getText().toString().isEmpty()) {
                newFilled = true;
                newDel.setVisibility(View.VISIBLE);
            } else {
                newDel.setVisibility(View.GONE);
            }
            if (!againEdt.getText().toString().isEmpty()) {
                againFilled = true;
                againDel.setVisibility(View.VISIBLE);
            } else {
                againDel.setVisibility(View.GONE);
            }

            // Submit is enabled only when all three fields are non-empty.
            if (initFilled && newFilled && againFilled) {
                subBtn.setEnabled(true);
            } else {
                subBtn.setEnabled(false);
            }
        }

        /**
         * This method is called to notify you that, within <code>s</code>,
         * the <code>count</code> characters beginning at <code>start</code>
         * are about to be replaced by new text with length <code>after</code>.
         * It is an error to attempt to make changes to <code>s</code> from
         * this callback.
         *
         * @param s
         * @param start
         * @param count
         * @param after
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * This method is called to notify you that, within <code>s</code>,
         * the <code>count</code> characters beginning at <code>start</code>
         * have just replaced old text that had length <code>before</code>.
         * It is an error to attempt to make changes to <code>s</code> from
         * this callback.
         *
         * @param s
         * @param start
         * @param before
         * @param count
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    };


    /**
     * 处理业务逻辑
     */
    @Override
    protected void processLogic() {

        setNewPageTitle(getString(R.string.ssa_modify_pwd));
        // The presenter calls getMyContext() in its constructor, so this activity must already be
        // usable as a Context here.
        presenter = new PswdPresenterImpl(this);
        if (getIntent() != null) {
            interceptDto = getIntent().getParcelableExtra("interceptDto");
        }

        initBase(getString(R.string.protection_modify_pswd_title), null, null, null, true, false);
        // Back is routed through onClickEvent, where it logs out instead of just closing.
        mBackImgBtn.setOnClickListener(this);
    }

    /**
     * 加载布局
     */
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_protection_pswd);
    }

    /**
     * 查找各类控件
     */
    @Override
    protected void findViewById() {
        initEdt = (EditText) findViewById(R.id.pswdPro_initialPswdEdit);
        initDel = (ImageView) findViewById(R.id.pswdPro_initialDelImg);
        newEdt = (EditText) findViewById(R.id.pswdPro_newPswdEdit);
        newDel = (ImageView) findViewById(R.id.pswdPro_newPswdDelImg);
        againEdt = (EditText) findViewById(R.id.pswdPro_againPswdEdit);
        againDel = (ImageView) findViewById(R.id.pswdPro_againPswdDelImg);
        subBtn = (Button) findViewById(R.id.pswdPro_submit);
    }

    /**
     * 绑定监听器
     */
    @Override
    protected void setListener() {
        // Listeners are attached in setListener and removed in onDestroy, before
        // super.onDestroy().
        initEdt.addTextChangedListener(iwater);
        newEdt.addTextChangedListener(iwater);
        againEdt.addTextChangedListener(iwater);
        subBtn.setOnClickListener(this);
        initDel.setOnClickListener(this);
        newDel.setOnClickListener(this);
        againDel.setOnClickListener(this);
    }

    /**
     * 业务逻辑在这里实现
     *
     * @param v
     */
    @Override
    protected void onClickEvent(View v) {

        switch (v.getId()) {
            case R.id.backImageButton:
                // Leaving this screen logs the user out. The dialog stays up until the logout
                // reply reaches the handler.
                showProgressDialog("", false);
                presenter.logout();
                break;
            case R.id.pswdPro_submit:
                // The network check comes before the fast-click check, so a tap with no network is
                // never counted as a click.
                if (!JudgeNetwork.isNetWorkAvailable(getApplicationContext())) {
                    ToastUtils.show(getApplicationContext(), R.string.network_error);
                    return;
                }
                if (CommonUtils.isFastClick()) {
                    return;
                }
                // Only the new password and its repeat are compared; the old password is sent as
                // typed.
                if (!newEdt.getText().toString().equals(againEdt.getText().toString())) {
                    ToastUtils.show(getApplicationContext(), R.string.protection_old_new_not_same);
                    return;
                }
                // The dialog is closed by the handler through closeProgress() once a reply
                // arrives.
                showProgressDialog("", false);
                presenter.submitPswd(initEdt.getText().toString(), newEdt.getText().toString());
                break;
            case R.id.pswdPro_initialDelImg:
                // Clearing a field fires the watcher, which hides this icon and disables submit.
                initEdt.setText("");
                break;
            case R.id.pswdPro_newPswdDelImg:
                newEdt.setText("");
                break;
            case R.id.pswdPro_againPswdDelImg:
                againEdt.setText("");
                break;
        }
    }

    /**
     * 移除输入框监听
     */
    @Override
    protected void onDestroy() {
        // Every field is null-checked because onDestroy can run before findViewById assigned them.
        if (iwater != null) {
            if (initEdt != null) {
                initEdt.removeTextChangedListener(iwater);
            }
            if (newEdt != null) {
                newEdt.removeTextChangedListener(iwater);
            }
            if (againEdt != null) {
                againEdt.removeTextChangedListener(iwater);
            }
        }
        super.onDestroy();
    }

    @Override
    public void closeProgress() {
        closeProgressDialog();
    }

    /**
     * Every branch ends by closing all activities except MainActivity.
     */
    @Override
    public void setSuccess() {
        if (interceptDto != null) {
            // The last two clauses together mean "neither email nor phone verified", whatever
            // isSetedSecurity() returns. Any of these conditions sends the user to the protection
            // screen.
            if (interceptDto.isInitSecurity()
                    || (!interceptDto.isEmailStatus() && !interceptDto.isPhoneStatus() && !interceptDto.isSetedSecurity())
                    || (!interceptDto.isEmailStatus() && !interceptDto.isPhoneStatus() && interceptDto.isSetedSecurity())) {
                Intent intent = new Intent(this, ProtectionMajorActivity.class);
                // The same dto is passed on so the next screen can apply the same checks.
                intent.putExtra("interceptDto", interceptDto);
                startActivity(intent);
                ActManager.getInstance().closeAllOtherActivity(MainActivity.class);
            } else {
                // Runs only on the paths that open MainActivity directly.
                AddressManager.resetLostAddressCookie();
                startActivity(new Intent(this, MainActivity.class));
                ActManager.getInstance().closeAllOtherActivity(MainActivity.class);
            }
        } else {
            AddressManager.resetLostAddressCookie();
            startActivity(new Intent(this, MainActivity.class));
            ActManager.getInstance().closeAllOtherActivity(MainActivity.class);
        }
    }

    @Override
    public Context getMyContext() {
        // The handler treats a null context as a sign the view is gone, so this must stay non-null
        // while the activity is alive.
        return this;
    }
}
