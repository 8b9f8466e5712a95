/*
 * A non-cancelable dialog that asks the user to accept an updated privacy policy, using two panes
 * in one layout. The first pane has agree and disagree; the second appears when the user disagrees
 * in exit mode. Choices go to a PrivacyUpdateListener set by the host. Tapping either highlighted
 * text, or the second pane's view link, opens the policy in SuningWebViewActivity. jumpToH5 makes
 * onStop return the dialog to its first pane after that page opens, and mIsExit decides whether
 * disagreeing closes at once or asks again.
 */
package com.mivaro.proprietary.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.ui.webview.SuningWebViewActivity;

public class PrivacyUpdateFragment extends AppCompatDialogFragment implements View.OnClickListener {

    /**
     * Set in onAttach. The cast assumes the host is an Activity; any other context throws
     * ClassCastException.
     */
    private Activity mActivity;
    private Context mContext;
    private PrivacyUpdateListener listener;

    private LinearLayout confirmLayout;
    private LinearLayout againLayout;
    private TextView agreeTv;
    private TextView disagreeTv;
    private TextView part1Tv;
    private TextView part2Tv;
    private TextView againH5Tv;
    private TextView againDisagreeTv;
    /**
     * True from opening the policy page until the next onStop, which resets the panes.
     */
    private boolean jumpToH5;

    /**
     * Set by the host before showing. While false, the first-pane disagree simply closes the
     * dialog.
     */
    private boolean mIsExit;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(AppCompatDialogFragment.STYLE_NO_TITLE, R.style.ZsApp_half_transparent);
        // Back and outside touches never close this dialog. Only agree, disagree when not in exit
        // mode, or disagree on the second pane dismisses it.
        setCancelable(false);
    }

    /**
     * selectAgree comes only from the first pane and selectDeny only from the second. Neither is
     * called when the first-pane disagree closes the dialog.
     */
    public interface PrivacyUpdateListener{
        void selectAgree();
        void selectDeny();
    }

    public void setPrivacyUpdateListener(PrivacyUpdateListener listener){
        this.listener = listener;
    }

    public void setIsExitTag(boolean isExit){
        this.mIsExit = isExit;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup viewGroup = null;
        // With a null root, the inflated layout is returned unattached and the dialog uses it as
        // its content.
        View view = inflater.inflate(R.layout.dialog_privacy_update, viewGroup);

        confirmLayout = view.findViewById(R.id.privacyDialog_firstLayout);
        agreeTv = view.findViewById(R.id.privacyDialog_agree);
        disagreeTv = view.findViewById(R.id.privacyDialog_disagree);
        part1Tv = view.findViewById(R.id.privacyDialog_ranse1);
        part2Tv = view.findViewById(R.id.privacyDialog_ranse2);

        againLayout = view.findViewById(R.id.privacyDialog_againLayout);
        againH5Tv = view.findViewById(R.id.privacyDialog_again_lookout);
        againDisagreeTv = view.findViewById(R.id.privacyDialog_again_disagree);

        agreeTv.setOnClickListener(this);
        disagreeTv.setOnClickListener(this);
        againH5Tv.setOnClickListener(this);
        againDisagreeTv.setOnClickListener(this);

        // Every newly created view starts on the first pane.
        confirmLayout.setVisibility(View.VISIBLE);
        againLayout.setVisibility(View.GONE);

        part1Tv.setOnClickListener(this);
        part2Tv.setOnClickListener(this);

        SpannableStringBuilder part1Builder = new SpannableStringBuilder(mContext.getString(R.string.privacy_dialog_part1));//第一段
        SpannableStringBuilder part2Builder = new SpannableStringBuilder(mContext.getString(R.string.privacy_dialog_part2));//第2段
        // Only the length of this string is used, to size the highlighted ranges.
        String addPrivacyPart = mContext.getString(R.string.privacy_content_info_part_2);//第二部分

        // The highlight starts at fixed offset 36 and spans the length of addPrivacyPart; for
        // example, a 6-character part colours characters 36 to 41. If part1 is shorter than that
        // end index, setSpan throws IndexOutOfBoundsException.
        part1Builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.zsapp_color_007AFF))
                ,36,36+addPrivacyPart.length()
                ,Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // Same rule at offset 10 for the second paragraph.
        part2Builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.zsapp_color_007AFF))
                ,10,10+addPrivacyPart.length()
                ,Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        part1Tv.setText(part1Builder);
        part2Tv.setText(part2Builder);

        return view;
    }

    @Override
    public int show(@NonNull FragmentTransaction transaction, @Nullable String tag) {
        return super.show(transaction, tag);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The web page covers the dialog and triggers onStop, so the user comes back to the first
        // pane.
        if(jumpToH5){
            jumpToH5 = false;
            confirmLayout.setVisibility(View.VISIBLE);
            againLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.privacyDialog_ranse1:
            case R.id.privacyDialog_again_lookout:
            case R.id.privacyDialog_ranse2:
                // Without an attached activity the tap does nothing and jumpToH5 stays unchanged.
                if (null != mActivity){
                    jumpToH5 = true;
                    Intent intent = new Intent(mActivity, SuningWebViewActivity.class);
                    intent.putExtra("background",
                            "http://privacy.example/privacy.html#/detail?channelId=060101000000000001&navName=%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96");
                    mActivity.startActivity(intent);
                }
                break;
            case R.id.privacyDialog_agree:
                // With no listener the tap is ignored and the dialog stays open, since it is not
                // cancelable.
                if (null != listener){
                    listener.selectAgree();
                    dismissAllowingStateLoss();
                }
                break;
            case R.id.privacyDialog_disagree:
                // In exit mode, disagreeing swaps to the second pane instead of closing. Otherwise
                // the dialog closes without telling the listener.
                if(mIsExit){
                    confirmLayout.setVisibility(View.GONE);
                    againLayout.setVisibility(View.VISIBLE);
                }else{
                    dismissAllowingStateLoss();
                }
                break;
            case R.id.privacyDialog_again_disagree:
                // The only place selectDeny is called. As with agree, no listener means no
                // dismiss.
                if (null != listener){
                    listener.selectDeny();
                    dismissAllowingStateLoss();
                }
                break;

            default:
                break;
        }
    }

}
