/*
 * Shows a privacy and terms dialog that cannot be cancelled. It has two explanatory texts, a
 * paragraph with one highlighted, tappable phrase that opens a web page, and agree and disagree
 * buttons. Tapping disagree shows a tip overlay and disables the main controls until the overlay's
 * right button hides it again. Tapping agree calls the listener given to setAgreeListener and then
 * dismisses the dialog 200 ms later. The context is kept from onAttach to onDetach, and building
 * the tappable text depends on it being set.
 */
package com.mivaro.proprietary.ui.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.ui.fourpager.presenter.Clickable_New;
import com.mivaro.proprietary.ui.webview.webview.WebViewActivity;

/**
 * 隐私政策使用条款弹框
 *
 */
public class PrivacyDialogFragment  extends AppCompatDialogFragment implements View.OnClickListener {

    private TextView infoTv;
    private Button disagreeBtn;
    private Button agreeBtn;
    private TextView mAttentionContentTv;
    private TextView mPermissionUseContentTv;
    private TextView mTitleTv;
    private TextView mContentTv;
    private TextView mRightBtn;
    private RelativeLayout tipLayout;

    /**
     * Set in onAttach and cleared in onDetach, so it is null outside that span;
     * getSpannableStringBuilder checks for this before using it.
     */
    private Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no title bar and cancelable off, the back key and taps outside do not close the
        // dialog, so only the agree path dismisses it.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ZsApp_half_transparent);
        setCancelable(false);
    }

    /**
     * Must be called before the user taps agree; with no listener the agree tap does nothing and
     * the dialog stays open.
     */
    public void setAgreeListener(PrivacyAgreeListener privacyAgreeListener) {
        agreeListener = privacyAgreeListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_privacy_info, container, false);
        infoTv = view.findViewById(R.id.privacy_info_content);
        mAttentionContentTv = view.findViewById(R.id.attention_content_tv);
        mPermissionUseContentTv = view.findViewById(R.id.permissions_use_explain_content_tv);
        mAttentionContentTv.setText(R.string.privacy_attention_content);
        mPermissionUseContentTv.setText(R.string.privacy_permissions_use_content);
        // Returns null when no context is attached, and then infoTv keeps the text from the
        // layout.
        SpannableStringBuilder mSpannableStringBuilder = getSpannableStringBuilder();
        if (mSpannableStringBuilder != null) {
            infoTv.setText(mSpannableStringBuilder);
        }
        // Without LinkMovementMethod the clickable span would be coloured but would not receive
        // taps.
        infoTv.setMovementMethod(LinkMovementMethod.getInstance());
        //初始化布局所有的widget
        disagreeBtn = (Button) view.findViewById(R.id.privacy_not_agreeBtn);
        agreeBtn = (Button) view.findViewById(R.id.privacy_agreeBtn);
        disagreeBtn.setOnClickListener(this);
        agreeBtn.setOnClickListener(this);

        mTitleTv = view.findViewById(R.id.dialog_tip_title);
        mContentTv = view.findViewById(R.id.dialog_tip_content);
        mRightBtn = view.findViewById(R.id.right_btn);
        // Same title and button text that the disagree branch sets again, so the overlay always
        // reads the same way when it is shown.
        mRightBtn.setText(R.string.check_agreement);

        tipLayout = view.findViewById(R.id.dialog_tipLayout);

        mRightBtn.setOnClickListener(this);
        mTitleTv.setText(R.string.privacy_use_tip1);
        return view;
    }

    /**
     * Finds the first occurrence of the link phrase inside the question text and colours it and
     * makes it clickable over the same range. For example, a phrase of length 4 starting at index
     * 12 gets spans on 12..16. If the phrase is not found, indexOf gives -1 and the plain text is
     * returned without a link.
     */
    private SpannableStringBuilder getSpannableStringBuilder() {
        if (mContext == null) {
            return null;
        }
        String questionTip = mContext.getString(R.string.privacy_questions_content);
        String consultOnline = mContext.getString(R.string.privacy_content_info_part);

        SpannableStringBuilder style = new SpannableStringBuilder(questionTip);
        int startIndex = questionTip.indexOf(consultOnline);
        int color = ContextCompat.getColor(mContext, R.color.zsapp_color_2E8EFE);
        if (startIndex >= 0) {
            // SPAN_EXCLUSIVE_INCLUSIVE makes text inserted at the span's end join the span, while
            // text inserted at its start does not.
            style.setSpan(new ForegroundColorSpan(color), startIndex, startIndex + consultOnline.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new Clickable_New(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the web page activity from the stored context and passes the page
                    // address in the "background" extra.
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("background",
                            "http://privacy.example/privacy.html#/detail?channelId=060101000000000001&navName=%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96");
                    mContext.startActivity(intent);
                }
            }), startIndex, startIndex + consultOnline.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return style;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the detached fragment from holding its host context.
        mContext = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.privacy_not_agreeBtn:
                ///不同意
                tipLayout.setVisibility(View.VISIBLE);
                infoTv.setEnabled(false);
                disagreeBtn.setEnabled(false);
                agreeBtn.setEnabled(false);

                mTitleTv.setText(R.string.privacy_use_tip1);
                mContentTv.setVisibility(View.VISIBLE);
                mRightBtn.setText(R.string.check_agreement);
                return;
            case R.id.privacy_agreeBtn:
                // The callback runs first. The dismissal is delayed by 200 ms on the click
                // thread's looper, and allowing state loss avoids an exception if the host saved
                // its state in the meantime.
                if (agreeListener != null) {
                    agreeListener.agreeCallback();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissAllowingStateLoss();
                        }
                    }, 200);
                }
                return;
            case R.id.right_btn:
                //查看协议
                tipLayout.setVisibility(View.GONE);
                infoTv.setEnabled(true);
                disagreeBtn.setEnabled(true);
                agreeBtn.setEnabled(true);
                return;
        }
    }

    /**
     * Stays null until setAgreeListener is called; the agree branch checks it.
     */
    private PrivacyAgreeListener agreeListener;

    /**
     * agreeCallback is called on each agree tap, before the delayed dismissal.
     */
    interface PrivacyAgreeListener{
        void agreeCallback();
    }
}
