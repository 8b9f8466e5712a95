package com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.customsecuritykeyboard.R;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The keyboard that NewSafeKeyboardPopWindow shows in its own window: keys type into the bound
 * EditText, so the system input method never sees what is typed. Types 3 and 7 (SMS code, six
 * digit pay password) show digits only; any other type shows digits and letters with a shift key.
 * With "dis" (disorder) on, the digits are shuffled each time the keys are laid out.
 */
public class NewSafeKeyboard extends LinearLayout implements View.OnClickListener {

    private static final int TYPE_NUMBER = 3;
    private static final int TYPE_SIMPLE_PWD = 7;
    private static final String KEY_DELETE = "del";
    private static final String KEY_OK = "ok";
    private static final String KEY_SHIFT = "shift";
    private static final String[] LETTER_ROWS = {"qwertyuiop", "asdfghjkl", "zxcvbnm"};

    private TextView mHint;
    private TextView mPreview;
    private LinearLayout mKeys;
    private EditText mEditText;
    private int mType;
    private boolean mDis;
    private boolean mUpperCase;

    private OnOkClickedListener mOnOkClickedListener;
    private OnBackDownListener mOnBackDownListener;
    private OnConfirmClickedListener mOnConfirmClickedListener;
    private OnDeleteClickedListener mOnDeleteClickedListener;

    public NewSafeKeyboard(Context context) {
        this(context, null);
    }

    public NewSafeKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#D2D5DB"));
        setFocusableInTouchMode(true);
        LinearLayout head = new LinearLayout(context);
        head.setGravity(Gravity.CENTER);
        mHint = new TextView(context);
        mHint.setText(R.string.customsecurity_keyboard_hint);
        mHint.setTextColor(Color.parseColor("#666666"));
        mHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        head.addView(mHint);
        mPreview = new TextView(context);
        mPreview.setTextColor(Color.parseColor("#222222"));
        mPreview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mPreview.setPadding(dp(12), 0, 0, 0);
        mPreview.setVisibility(GONE);
        head.addView(mPreview);
        addView(head, new LayoutParams(LayoutParams.MATCH_PARENT, dp(32)));
        mKeys = new LinearLayout(context);
        mKeys.setOrientation(VERTICAL);
        addView(mKeys, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        layoutKeys();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private boolean isNumberType() {
        return mType == TYPE_NUMBER || mType == TYPE_SIMPLE_PWD;
    }

    /**
     * Lays the keys out again for the current type, case and disorder flag.
     */
    private void layoutKeys() {
        mKeys.removeAllViews();
        List<String> digits = new ArrayList<>();
        for (char c = '1'; c <= '9'; c++) {
            digits.add(String.valueOf(c));
        }
        digits.add("0");
        if (mDis) {
            Collections.shuffle(digits, new SecureRandom());
        }
        if (isNumberType()) {
            for (int row = 0; row < 3; row++) {
                addRow(digits.subList(row * 3, row * 3 + 3));
            }
            List<String> last = new ArrayList<>();
            last.add(KEY_OK);
            last.add(digits.get(9));
            last.add(KEY_DELETE);
            addRow(last);
            return;
        }
        addRow(digits);
        for (int i = 0; i < LETTER_ROWS.length; i++) {
            List<String> row = new ArrayList<>();
            if (i == LETTER_ROWS.length - 1) {
                row.add(KEY_SHIFT);
            }
            for (char c : LETTER_ROWS[i].toCharArray()) {
                row.add(String.valueOf(mUpperCase ? Character.toUpperCase(c) : c));
            }
            if (i == LETTER_ROWS.length - 1) {
                row.add(KEY_DELETE);
            }
            addRow(row);
        }
        List<String> last = new ArrayList<>();
        last.add(KEY_OK);
        addRow(last);
    }

    private void addRow(List<String> keys) {
        LinearLayout row = new LinearLayout(getContext());
        for (String key : keys) {
            Button button = new Button(getContext());
            button.setTag(key);
            button.setAllCaps(false);
            if (KEY_DELETE.equals(key)) {
                button.setText(R.string.customsecurity_keyboard_delete);
            } else if (KEY_OK.equals(key)) {
                button.setText(R.string.customsecurity_keyboard_done);
            } else if (KEY_SHIFT.equals(key)) {
                button.setText(R.string.customsecurity_keyboard_shift);
            } else {
                button.setText(key);
            }
            button.setOnClickListener(this);
            row.addView(button, new LayoutParams(0, dp(48), 1));
        }
        mKeys.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onClick(View v) {
        String key = (String) v.getTag();
        if (KEY_DELETE.equals(key)) {
            // A caller that keeps the typed value itself (SecurityPasswordEditText) deletes on
            // its own; otherwise the character before the cursor goes.
            if (mOnDeleteClickedListener != null) {
                mOnDeleteClickedListener.OnDeleteClicked();
            } else {
                deleteFromEditText();
            }
        } else if (KEY_OK.equals(key)) {
            if (mOnConfirmClickedListener != null) {
                mOnConfirmClickedListener.OnConfirmClicked();
            }
            if (mOnOkClickedListener != null) {
                mOnOkClickedListener.OnOkClicked();
            }
        } else if (KEY_SHIFT.equals(key)) {
            mUpperCase = !mUpperCase;
            layoutKeys();
        } else {
            input(key);
        }
    }

    private void input(String text) {
        if (mEditText == null) {
            return;
        }
        if (!isNumberType() && !isPasswordField()) {
            mPreview.setText(text);
            mPreview.setVisibility(VISIBLE);
        }
        Editable editable = mEditText.getText();
        int start = Math.max(mEditText.getSelectionStart(), 0);
        int end = Math.max(mEditText.getSelectionEnd(), 0);
        editable.replace(Math.min(start, end), Math.max(start, end), text);
    }

    private boolean isPasswordField() {
        int variation = mEditText.getInputType() & android.text.InputType.TYPE_MASK_VARIATION;
        return variation == android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
                || variation == android.text.InputType.TYPE_NUMBER_VARIATION_PASSWORD;
    }

    private void deleteFromEditText() {
        if (mEditText == null) {
            return;
        }
        Editable editable = mEditText.getText();
        int start = Math.max(mEditText.getSelectionStart(), 0);
        int end = Math.max(mEditText.getSelectionEnd(), 0);
        if (start != end) {
            editable.delete(Math.min(start, end), Math.max(start, end));
        } else if (start > 0) {
            editable.delete(start - 1, start);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && mOnBackDownListener != null) {
            mOnBackDownListener.OnBackDowned();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public void initType(int type) {
        mType = type;
        layoutKeys();
    }

    public void setKeyboardDis(boolean dis) {
        if (mDis != dis) {
            mDis = dis;
            layoutKeys();
        }
    }

    public void setBindedEditText(EditText editText) {
        mEditText = editText;
    }

    public void setShowHint(boolean isShowHint) {
        mHint.setVisibility(isShowHint ? VISIBLE : GONE);
    }

    /**
     * Hides the preview of the last typed letter, as the keyboard window goes away.
     */
    public void dismissInputShowPop() {
        mPreview.setText("");
        mPreview.setVisibility(GONE);
    }

    public void clearListener() {
        mOnOkClickedListener = null;
        mOnBackDownListener = null;
        mOnConfirmClickedListener = null;
        mOnDeleteClickedListener = null;
    }

    public void setOnOkClickedListener(OnOkClickedListener listener) {
        mOnOkClickedListener = listener;
    }

    public void setOnBackDownListener(OnBackDownListener listener) {
        mOnBackDownListener = listener;
    }

    public void setOnConfirmClickedListener(OnConfirmClickedListener listener) {
        mOnConfirmClickedListener = listener;
    }

    public void setOnDeleteClickedListener(OnDeleteClickedListener listener) {
        mOnDeleteClickedListener = listener;
    }

    public interface OnOkClickedListener {
        void OnOkClicked();
    }

    public interface OnBackDownListener {
        void OnBackDowned();
    }

    public interface OnConfirmClickedListener {
        void OnConfirmClicked();
    }

    public interface OnDeleteClickedListener {
        void OnDeleteClicked();
    }
}
