package com.mivaro.mobile.share.ui;

import android.os.Bundle;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.share.util.JumpAppUtil;

/**
 * Share screens that ask before leaving for WeChat or QQ (see JumpAppUtil).
 */
public class SuningShareJumpThirdAppDialogBaseActivity extends SuningBaseActivity {

    protected JumpAppUtil jumpAppUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jumpAppUtil = new JumpAppUtil(this);
    }
}
