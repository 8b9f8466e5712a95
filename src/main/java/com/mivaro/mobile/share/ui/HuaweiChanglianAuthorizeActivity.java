/*
 * Consent screen shown before a share goes through HuaweiShareUtils. Until the user ticks the
 * agreement box, the continue button only shows a warning toast. On continue, the consent is
 * stored in SuningSP, and the activity either shares product details passed in the intent or
 * starts a screen share, then closes. The close icon leaves without storing consent, and the
 * privacy text opens the agreement screen.
 */
package com.mivaro.mobile.share.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mivaro.mobile.components.toast.ToasterUtil;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.share.R;
import com.mivaro.mobile.share.util.HuaweiShareUtils;

public class HuaweiChanglianAuthorizeActivity extends Activity {
    private Button mUseAndAuthorize;
    private ImageView mClose;
    private CheckBox mUserAgree;
    /**
     * Whether the launching intent carries product share data; it stays false when the extra is
     * absent, because the field's current value is used as the default.
     */
    private boolean isHasParam = false;
    private TextView mPirvacy;
    private Intent mIntent;
    /**
     * 华为畅联用户隐私协议是否同意
     */
    public static final String KEY_HUAWEI_CHANGLIAN_PRIVACY_AGREEMENT = "changlian_privacy_agreement";
    /**
     * Values stored under the agreement key; this screen only ever writes the agreed value.
     */
    public static final int HUAWEI_CHANGLIAN_PRIVACY_AGREEED = 1;
    public static final int HUAWEI_CHANGLIAN_PRIVACY_NOT_AGREE = 0;
    /**
     * Intent extra keys a caller uses to pass the share flag, title, text, thumbnail bytes and
     * page URL.
     */
    public static final String KEY_HAS_PARAMS = "isHasParam";
    public static final String KEY_SHARE_TITLE = "shareTitle";
    public static final String KEY_SHARE_CONTENT = "shareContent";
    public static final String KEY_SHARE_BITMAP = "bitmap";
    public static final String KEY_SHARE_URL = "webpageUrl";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huawei_changlian_authorize);
        // Views must be found before setUiClick attaches listeners to them; initData then reads
        // the intent before any click can reach toGoOn.
        initView();
        setUiClick();
        initData();
    }

    private void initView() {
        mUseAndAuthorize = (Button) findViewById(R.id.btn_authorize_and_go_on);
        mClose = (ImageView) findViewById(R.id.icon_huawei_changlian_close);
        mPirvacy = (TextView) findViewById(R.id.privacy_agreement);
        mUserAgree = (CheckBox) findViewById(R.id.checkbox_read_and_agree);
    }

    private void initData() {
        mIntent = getIntent();
        isHasParam = mIntent.getBooleanExtra(KEY_HAS_PARAMS, isHasParam);
    }

    private void setUiClick() {
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HuaweiChanglianAuthorizeActivity.this.finish();
            }
        });
        mPirvacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HuaweiChanglianAuthorizeActivity.this, HuaweiChanglianShareScreenAgreementActivity.class);
                startActivity(intent);
            }
        });
        mUserAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isClick) {

            }
        });
        mUseAndAuthorize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An unticked box only shows a long warning toast; the choice is neither stored
                // nor acted on.
                if (!mUserAgree.isChecked()) {
                    String warningResult = getResources().getString(R.string.huawei_changlian_agree_agreement);
                    ToasterUtil.showToast(HuaweiChanglianAuthorizeActivity.this, warningResult, Toast.LENGTH_LONG);
                } else {
                    // Consent is written before sharing starts, so it is kept even if the share
                    // that follows fails.
                    savePrivacyValue();
                    toGoOn();
                }
            }
        });
    }

    private void savePrivacyValue() {
        SuningSP.getInstance().putPreferencesVal(KEY_HUAWEI_CHANGLIAN_PRIVACY_AGREEMENT, HUAWEI_CHANGLIAN_PRIVACY_AGREEED);
    }

    private void toGoOn() {
        if (isHasParam) {
            String shareTitle = mIntent.getStringExtra(KEY_SHARE_TITLE);
            String shareContent = mIntent.getStringExtra(KEY_SHARE_CONTENT);
            byte[] bytes = mIntent.getByteArrayExtra(KEY_SHARE_BITMAP);
            String webpageUrl = mIntent.getStringExtra(KEY_SHARE_URL);
            Bitmap bitmapThumb = null;
            // Missing thumbnail bytes leave the bitmap null, and it is passed on as null.
            if (bytes != null) {
                bitmapThumb = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
            HuaweiShareUtils.shareProductInfo(this, shareTitle, shareContent, bitmapThumb, webpageUrl);
        } else {
            HuaweiShareUtils.shareHuaweiScreen();
        }
        // The screen finishes on both paths right after the share call returns.
        this.finish();
    }
}
