package com.mivaro.mobile.snbase;

import com.mivaro.mobile.SuningBaseActivity;

/**
 * Base of the newer screens (tabs, folding screen, consent); everything it offers comes from
 * SuningBaseActivity.
 */
public abstract class SNBaseActivity extends SuningBaseActivity {
}
