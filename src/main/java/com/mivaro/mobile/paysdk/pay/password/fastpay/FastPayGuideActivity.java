/*
 * Hosts the one-tap-pay activation guide. It gives the header a white background, dark title text
 * and no left button, then mounts FastPayGuideFragment, which holds all the guide content and
 * actions.
 */
package com.mivaro.mobile.paysdk.pay.password.fastpay;

import android.os.Bundle;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;

/**
 * 一键付开通引导页
 */
public class FastPayGuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle(R.string.paysdk_fastpay_lead_text);
        setHeadBackground(R.color.paysdk_colorWhite);
        TextView textView = (TextView) findViewById(R.id.title);
        textView.setTextColor(ResUtil.getColor(R.color.paysdk_color_333333));
        dismissHeadLeftBtn();
        initFragment(new FastPayGuideFragment(), FastPayGuideFragment.class.getSimpleName());
    }

    @Override
    public void onBackPressed() {
        // Back only pops a fragment back stack entry. With an empty stack the press does nothing,
        // so the user leaves the guide through the fragment's buttons.
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            getSupportFragmentManager().popBackStack();
        }
    }
}
