package com.mivaro.proprietary.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.proprietary.R;

/**
 * 功能：两段式切换（采购金额 / 订单数量），选中一段时回调 onCheckedChanged(0 金额 或 1 数量，与报表行的 selectType 一致)
 */
public class SwitchTextButton extends LinearLayout {

    public static final int CODE_AMOUNT = 0;
    public static final int CODE_QUANTITY = 1;
    private final TextView mAmountTv;
    private final TextView mQuantityTv;
    private OnCheckedChangeListener mListener;

    public SwitchTextButton(Context context) {
        this(context, null);
    }

    public SwitchTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mAmountTv = addOption(R.string.switch_text_amount, CODE_AMOUNT);
        mQuantityTv = addOption(R.string.switch_text_quantity, CODE_QUANTITY);
        select(CODE_AMOUNT);
    }

    private TextView addOption(int textRes, final int code) {
        TextView option = new TextView(getContext());
        option.setText(textRes);
        option.setGravity(Gravity.CENTER);
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        option.setPadding(2 * padding, padding / 2, 2 * padding, padding / 2);
        option.setOnClickListener(v -> {
            select(code);
            if (mListener != null) {
                mListener.onCheckedChanged(code);
            }
        });
        addView(option);
        return option;
    }

    private void select(int code) {
        mAmountTv.setTextColor(code == CODE_AMOUNT ? Color.WHITE : Color.DKGRAY);
        mAmountTv.setBackgroundColor(code == CODE_AMOUNT ? Color.rgb(255, 102, 0) : Color.TRANSPARENT);
        if (mQuantityTv != null) {
            mQuantityTv.setTextColor(code == CODE_QUANTITY ? Color.WHITE : Color.DKGRAY);
            mQuantityTv.setBackgroundColor(code == CODE_QUANTITY ? Color.rgb(255, 102, 0) : Color.TRANSPARENT);
        }
    }

    public void onCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(int code);
    }
}
