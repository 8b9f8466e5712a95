package com.mivaro.mobile.paysdk.kernel.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six boxes for a six digit pay password. The digits go into an EditText lying over the boxes
 * (the safe keyboard binds to it, getSecurityEdit()); each box shows a dot once its digit is
 * typed, and the sixth digit hands the whole password to the listener.
 */
public class SecurityPasswordEditText extends FrameLayout {

    private static final int PWD_LENGTH = 6;

    private final TextView[] mCells = new TextView[PWD_LENGTH];
    private EditText mEditText;
    private SecurityEditCompleListener mListener;

    public SecurityPasswordEditText(Context context) {
        this(context, null);
    }

    public SecurityPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        int height = dp(48);
        LinearLayout cells = new LinearLayout(context);
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.WHITE);
        border.setStroke(dp(1), Color.parseColor("#DDDDDD"));
        for (int i = 0; i < PWD_LENGTH; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(Color.parseColor("#333333"));
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            cell.setBackground(border.getConstantState().newDrawable());
            cells.addView(cell, new LinearLayout.LayoutParams(0, height, 1));
            mCells[i] = cell;
        }
        addView(cells, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        mEditText = new EditText(context);
        mEditText.setBackgroundColor(Color.TRANSPARENT);
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setCursorVisible(false);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PWD_LENGTH)});
        mEditText.setShowSoftInputOnFocus(false);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < PWD_LENGTH; i++) {
                    mCells[i].setText(i < s.length() ? "●" : "");
                }
                if (s.length() == PWD_LENGTH && mListener != null) {
                    mListener.onNumCompleted(s.toString());
                }
            }
        });
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, height));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public EditText getSecurityEdit() {
        return mEditText;
    }

    public void setSecurityEditCompleListener(SecurityEditCompleListener listener) {
        mListener = listener;
    }

    /**
     * Removes the last typed digit (the safe keyboard's delete key).
     */
    public void delTextValue() {
        Editable text = mEditText.getText();
        if (text.length() > 0) {
            text.delete(text.length() - 1, text.length());
        }
    }

    public void clearSecurityEdit() {
        mEditText.setText("");
    }

    public interface SecurityEditCompleListener {
        void onNumCompleted(String result);
    }
}
