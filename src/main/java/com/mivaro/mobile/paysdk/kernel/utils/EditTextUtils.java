package com.mivaro.mobile.paysdk.kernel.utils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * 输入框的通用设置
 */
public class EditTextUtils {

    /**
     * 短信验证码输入框：最多 maxLength 位；有内容时显示删除按钮，点它清空
     */
    public static void editSmsCode(final EditText editText, final View deleteView, int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        deleteView.setVisibility(editText.length() > 0 ? View.VISIBLE : View.GONE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                deleteView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
    }
}
