package com.mivaro.mobile.paysdk.pay.common.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar of the pay sheets: a left icon (back or close), the title and a right text or icon.
 * A click on the left reports position 0, on the right position 1. An id that names no resource
 * (the callers pass 1 or 1001) leaves that side empty.
 */
public class SheetPayTitleBar extends RelativeLayout implements View.OnClickListener {
    private ImageView mLeftIcon;
    private TextView mTitle;
    private TextView mRightText;
    private ImageView mRightIcon;
    private TitleBarInterface mTitleBarInterface;
    private boolean mClickable = true;

    public interface TitleBarInterface {
        void onTitleBarClickListener(int position);
    }

    public SheetPayTitleBar(Context context) {
        this(context, null);
    }

    public SheetPayTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int height = dp(48);
        int pad = dp(12);
        setBackgroundColor(Color.WHITE);
        mLeftIcon = new ImageView(context);
        mLeftIcon.setPadding(pad, pad, pad, pad);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(height, height);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        addView(mLeftIcon, lp);
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.parseColor("#333333"));
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitle.setGravity(Gravity.CENTER);
        lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, height);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(mTitle, lp);
        mRightText = new TextView(context);
        mRightText.setTextColor(Color.parseColor("#4A90E2"));
        mRightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mRightText.setGravity(Gravity.CENTER);
        mRightText.setPadding(pad, 0, pad, 0);
        lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, height);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(mRightText, lp);
        mRightIcon = new ImageView(context);
        mRightIcon.setPadding(pad, pad, pad, pad);
        lp = new RelativeLayout.LayoutParams(height, height);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(mRightIcon, lp);
        mLeftIcon.setOnClickListener(this);
        mRightText.setOnClickListener(this);
        mRightIcon.setOnClickListener(this);
        mLeftIcon.setVisibility(View.GONE);
        mRightText.setVisibility(View.GONE);
        mRightIcon.setVisibility(View.GONE);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private boolean isResource(int resId, String type) {
        try {
            return type.equals(getResources().getResourceTypeName(resId));
        } catch (Resources.NotFoundException e) {
            return false;
        }
    }

    public void initTitleBar(int titleRes, int leftIconRes, int rightTextRes) {
        initTitleBarWithStr(isResource(titleRes, "string") ? getResources().getString(titleRes) : "", leftIconRes, rightTextRes);
    }

    public void initTitleBarWithStr(String title, int leftIconRes, int rightTextRes) {
        mTitle.setText(title);
        if (isResource(leftIconRes, "drawable")) {
            mLeftIcon.setImageResource(leftIconRes);
            mLeftIcon.setVisibility(View.VISIBLE);
        } else {
            mLeftIcon.setVisibility(View.GONE);
        }
        mRightIcon.setVisibility(View.GONE);
        if (isResource(rightTextRes, "string")) {
            mRightText.setText(rightTextRes);
            mRightText.setVisibility(View.VISIBLE);
        } else {
            mRightText.setVisibility(View.GONE);
        }
    }

    public void initTitleRight(int rightIconRes) {
        mRightText.setVisibility(View.GONE);
        mRightIcon.setImageResource(rightIconRes);
        mRightIcon.setVisibility(View.VISIBLE);
    }

    public void setBackTransparent() {
        setBackgroundColor(Color.TRANSPARENT);
    }

    public void setTitleBarInterface(TitleBarInterface titleBarInterface) {
        mTitleBarInterface = titleBarInterface;
    }

    /**
     * false while a request runs: the buttons take no clicks.
     */
    public void setTitleBarClickStatus(boolean clickable) {
        mClickable = clickable;
    }

    @Override
    public void onClick(View v) {
        if (!mClickable || mTitleBarInterface == null) {
            return;
        }
        mTitleBarInterface.onTitleBarClickListener(v == mLeftIcon ? 0 : 1);
    }
}
