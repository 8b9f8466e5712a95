package com.mivaro.mobile.paysdk.kernel.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.utils.SdkEncrypt;

/**
 * 密集（字母数字混合）支付密码的输入框：内部一个不显示明文的输入框，由安全键盘绑定输入；
 * 提交时取用本次支付流程的会话密钥加密后的密码
 */
public class DenseSecurityPasswordEditText extends LinearLayout {

    private final EditText mSecurityEdit;

    public DenseSecurityPasswordEditText(Context context) {
        this(context, null);
    }

    public DenseSecurityPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mSecurityEdit = new EditText(context);
        mSecurityEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mSecurityEdit.setHint(R.string.paysdk_dense_pwd_hint);
        mSecurityEdit.setSingleLine(true);
        addView(mSecurityEdit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getSecurityEdit() {
        return mSecurityEdit;
    }

    /**
     * @return 加密后的密码；未输入时为 null
     */
    public String getEncodeData() {
        String pwd = mSecurityEdit.getText().toString();
        return pwd.isEmpty() ? null : SdkEncrypt.symEncrypt(pwd);
    }
}
