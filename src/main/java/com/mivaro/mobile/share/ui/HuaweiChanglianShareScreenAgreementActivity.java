/*
 * Shows the screen-share agreement layout as a full activity and closes it when the close image is
 * tapped; onCreate must inflate the layout before initView looks up that image and setUiClick
 * attaches its listener.
 */
package com.mivaro.mobile.share.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.mobile.share.R;

public class HuaweiChanglianShareScreenAgreementActivity extends Activity {
    private ImageView mClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_share_agreement);
        initView();
        setUiClick();
    }

    void initView() {
        mClose = (ImageView) findViewById(R.id.screen_share_close);
    }

    void setUiClick() {

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
