/*
 * Shows up to two address badges, a default badge and a free-text badge, and computes a pixel
 * offset wide enough to cover them. showAddressTag stores its two arguments and toggles both
 * badges, while getLeadingMargin reads those stored values. getLeadingMargin must therefore be
 * called after showAddressTag; before any call it returns 0, because the flag is false and the tag
 * is null.
 */
package com.mivaro.mobile.ebuy.snaddress.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.poiaddress.R;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.utils.DimenUtils;

public class AddressLabelTextView extends FrameLayout {
    private static final String TAG = "AddressLabelTextView";
    /**
     * Last values passed to showAddressTag, kept so getLeadingMargin can size the offset without
     * reading the views.
     */
    private boolean mIsDefaultAddress;
    private String mDiyTag;
    private TextView mTvLabelDefault;
    private TextView mTvLabelDiy;
    private LinearLayout mLayoutTag;

    public AddressLabelTextView(Context context) {
        super(context);
        init(context);
    }

    public AddressLabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AddressLabelTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_address_tag_item, this);
        mTvLabelDefault = (TextView) findViewById(R.id.tv_address_default_tag);
        mTvLabelDiy = (TextView) findViewById(R.id.tv_address_diy_tag);
        mLayoutTag = (LinearLayout) findViewById(R.id.layout_address_tag);
    }

    /**
     * A null or empty diyTag hides the free-text badge and also clears its text, so a reused view
     * shows nothing stale.
     */
    public void showAddressTag(boolean isDefaultAddress, String diyTag) {
        this.mIsDefaultAddress = isDefaultAddress;
        this.mDiyTag = diyTag;

        // 是否显示默认标签
        if (mIsDefaultAddress) {
            mTvLabelDefault.setVisibility(VISIBLE);
        } else {
            mTvLabelDefault.setVisibility(GONE);
        }

        // 显示自定标签
        if (!TextUtils.isEmpty(diyTag)) {
            mTvLabelDiy.setText(diyTag);
            mTvLabelDiy.setVisibility(VISIBLE);
        } else {
            mTvLabelDiy.setText("");
            mTvLabelDiy.setVisibility(GONE);
        }
    }

    /**
     * 根据文本内容设置位移
     */
    public int getLeadingMargin() {
        // Each visible badge adds dip2px(7) of padding. Width is estimated in character slots: 2
        // slots for the default badge plus one per custom-tag character, each slot sp2px(10) wide.
        // Example: default true and tag "Home" give 6 slots; if dip2px(7) is 14 and sp2px(10) is
        // 20, the result is 28 + 120 = 148.
        int leadingMargin = 0;
        int layoutMargin = 0;
        if (mIsDefaultAddress) {
            layoutMargin += 2;
            leadingMargin += DimenUtils.dip2px(getContext(), 7);
        }

        if (!TextUtils.isEmpty(mDiyTag)) {
            layoutMargin += mDiyTag.length();
            leadingMargin += DimenUtils.dip2px(getContext(), 7);
        }
        leadingMargin += layoutMargin * DimenUtils.sp2px(getContext(), 10);
        if (SuningLog.logEnabled) SuningLog.e(TAG, "getLeadingMargin = " + leadingMargin);
        return leadingMargin;
    }
}
