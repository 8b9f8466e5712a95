/*
 * Shows a privacy-consent screen that blocks the back key and offers two buttons. Cancel only
 * closes the screen. Enter saves the agreement value "1" through PrivacySPUtil, posts the sticky
 * "init_aggre_into" event and then closes. initPrivacy inserts the policy name into the prompt
 * text and makes that name a tappable span. Tapping it opens the policy page through an
 * ACTION_VIEW intent.
 */
package com.mivaro.mobile.base.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.mivaro.event.EventBus;
import com.mivaro.mobile.R;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.privacy.PrivacySPUtil;
import com.mivaro.mobile.snbase.SNBaseActivity;

/**
 * Inner classes below use this activity as their context for startActivity and for logging.
 */
public class SecretGreyActivity extends SNBaseActivity {
    private TextView prompMsg2;
    private final String CANCEL_AGGRESS_URL = "https://promo.shop.example/scms/" + "privacypage.html?isSCMS=1";
    private final String HOME_INDEX_URL = "https://m.shop.example/?adTypeCode=1001";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bs_actvity_layout_secretgrey);
        prompMsg2 = (TextView) findViewById(R.id.tv_promp_msg2);
        findViewById(R.id.text_sec_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.text_sec_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement is saved before the event is posted and before finish(), so
                // anything reacting to the event already sees the stored value.
                PrivacySPUtil.putAgreeToPrivacySpVal("1");
                EventBus.getDefault().postSticky("init_aggre_into");
                finish();
            }
        });
        initPrivacy();
    }

    private void initPrivacy() {
        String privacyName = getString(R.string.base_sec_grey_name);
        String privacy = getString(R.string.base_sec_aggre_sec_content);
        // The prompt resource is a format template, and the policy name fills its placeholder.
        String content = String.format(privacy, privacyName);
        SpannableString s = new SpannableString(content);
        int nameLength = privacyName.length();
        // Only the first occurrence of the name is linked. For example, a 6-character name found
        // at index 10 gives a span over 10 to 16.
        int privacyPosition = content.indexOf(privacyName);
        s.setSpan(new PrivacyRetentionSpan(CLICKABLE_SPAN_TYPE_PRIVACY), privacyPosition, privacyPosition + nameLength,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        prompMsg2.setText(s);
        // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpan.
        prompMsg2.setMovementMethod(LinkMovementMethod.getInstance());

    }

    private static final int CLICKABLE_SPAN_TYPE_PRIVACY = 101;

    /**
     * Always reports the back key as handled, so the user has to use one of the two buttons.
     */
    @Override
    protected boolean onBackKeyPressed() {
        return true;
    }

    /**
     * Non-static so that onClick can call the enclosing activity's startActivity.
     */
    public class PrivacyRetentionSpan extends ClickableSpan {
        private int type;

        public PrivacyRetentionSpan(int type) {
            this.type = type;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Draws the linked name in a fixed blue with no underline.
            ds.setColor(Color.parseColor("#3B8FD9"));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            Intent i = new Intent();
            i.setAction(Intent.ACTION_VIEW);
            // Only the privacy type gets a URL; any other type sends a VIEW intent with no data.
            if (CLICKABLE_SPAN_TYPE_PRIVACY == type) {
                i.setData(Uri.parse("https://privacy.shop.example/privacy.html#/detail?channelId=163047897905013764&name=\u793a\u4f8b\u5546\u57ce\u57fa\u672c\u529f\u80fd\u9690\u79c1\u653f\u7b56&navName=\u793a\u4f8b\u5546\u57ce"));
            } else {
                i.setData(null);
            }
            // startActivity throws if no app can handle the intent, so the failure is logged
            // instead of crashing.
            try {
                startActivity(i);
            } catch (Exception e) {
                SuningLog.e(this, e);
            }
        }
    }

    @Override
    public String getStatisticsTitle() {
        return null;
    }
}
