// Stand-in for the maker's dynamic-load plugin SDK (com.mivaro.dl.ebuy.dynamicload): the base of
// plugin activities. A plugin activity loaded into a host runs inside the host's proxy activity,
// which `that` names; no plugins are loaded here, so every such activity runs as itself.
package com.mivaro.dl.ebuy.dynamicload;

import android.app.Activity;

public class SuningDLBaseActivity extends Activity {
    /** The activity that really stands on screen for this one. */
    public Activity that = this;
}
