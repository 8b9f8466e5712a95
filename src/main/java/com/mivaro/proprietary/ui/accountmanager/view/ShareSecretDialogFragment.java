/*
 * Dialog that asks for a secret key and hands it, or a forgot-password request, to a
 * DialogSubmitListener registered by the host. The class is its own click listener and its own
 * TextWatcher on the key field. The submit button's enabled state and look follow whether that
 * field is empty.
 */
package com.mivaro.proprietary.ui.accountmanager.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.ContextCompat;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

/**
 * Description : 输入密钥和分享密钥弹框
 * <p>
 */
public class ShareSecretDialogFragment extends AppCompatDialogFragment implements View.OnClickListener, TextWatcher {
    private ImageView mCloseIv;
    private EditText mSecretKeyEt;
    private TextView mForgetPasswordTv;
    private Button mSubmitBtn;
    /**
     * Captured in onAttach and used for toasts, strings and colors.
     */
    private Context mContext;

    public ShareSecretDialogFragment() {
    }

    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
        this.mContext = mContext;
    }


    /**
     * Must be called before the user can tap submit or the forgot-password text, because onClick
     * calls the listener without a null check.
     */
    public void setDialogSubmitListener(DialogSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title-less, half-transparent style. Unlike the reset dialog, the cancelable flag is left
        // at its default.
        setStyle(STYLE_NO_TITLE, R.style.ZsApp_half_transparent_EditText);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        @SuppressLint("InflateParams") View rootView = inflater.inflate(R.layout.dialog_share_secret, null);
        mCloseIv = (ImageView) rootView.findViewById(R.id.iv_close);
        mSecretKeyEt = (EditText) rootView.findViewById(R.id.secret_key_et);
        mForgetPasswordTv = (TextView) rootView.findViewById(R.id.forget_password_tv);
        mSubmitBtn = (Button) rootView.findViewById(R.id.submit);
        mCloseIv.setOnClickListener(this);
        mSubmitBtn.setOnClickListener(this);
        mForgetPasswordTv.setOnClickListener(this);
        // The fragment itself receives the key field's edits through afterTextChanged.
        mSecretKeyEt.addTextChangedListener(this);
        return rootView;
    }

    /**
     * 接口回调对象
     */
    private DialogSubmitListener listener;

    /**
     * 监听弹框事件
     */
    public interface DialogSubmitListener {
        void submit(String secretKey);

        void forgetPwd();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Keys shorter than 4 characters get a toast instead of a callback: "abc" (length 3)
            // is refused, while "abcd" is passed on. The dialog stays open after submit, leaving
            // the host to dismiss it.
            case R.id.submit:
                // 提交密码
                if (mSecretKeyEt.getText().toString().length()<4){
                    ToastUtils.show(mContext,mContext.getString(R.string.account_manager_input_password_1));
                    return;
                }
                listener.submit(mSecretKeyEt.getText().toString());
                break;
            case R.id.iv_close:
                //关闭
                CommonUtils.closeKeybord(mSecretKeyEt, mContext);
                dismissAllowingStateLoss();
                break;
            // Notifies the listener first, then dismisses the dialog.
            case R.id.forget_password_tv:
                listener.forgetPwd();
                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Only emptiness is checked here, with the 4-character minimum enforced on click. A
     * 1-character key therefore enables the button but is still rejected by onClick.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (TextUtils.isEmpty(editable.toString())){
            setConfirmEnable(false);
        }else {
            setConfirmEnable(true);
        }
    }

    /**
     * Same enabled and disabled styling as the reset dialog, with the red background when the
     * zsThemType preference is true.
     */
    public void setConfirmEnable(boolean enabled) {
        mSubmitBtn.setEnabled(enabled);
        if (enabled){
            if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType",false)) {
                mSubmitBtn.setBackgroundResource(R.drawable.shape_buy_now_bg_red);
            }else {
                mSubmitBtn.setBackgroundResource(R.drawable.shape_buy_now_bg);
            }
            mSubmitBtn.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_FFFFFF));
        }else {
            mSubmitBtn.setBackgroundResource(R.drawable.shape_buy_now_bg_gray);
            mSubmitBtn.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_999999));
        }
    }
}
