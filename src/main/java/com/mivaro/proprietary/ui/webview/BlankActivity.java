/*
 * Shows a confirm dialog asking whether to open the URL from the background extra in the system
 * browser. Confirming starts an ACTION_VIEW intent and then finishes this activity, while
 * cancelling only finishes it. The layout is set in loadViewLayout and the dialog is shown in
 * processLogic.
 */
package com.mivaro.proprietary.ui.webview;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;

public class BlankActivity extends BaseAppcompatActivity {
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_blank_page);
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void processLogic() {
        final String url = getIntent().getStringExtra("background");
        DialogManager.showYesOrNoDialog(this, R.string.launch_system_explorer, R.string.pub_cancel, R.string.pub_confirm, new DialogManager.YesOrNoDialogListener() {

            @Override
            public void selectYes() {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Opens the browser as its own document in the recents list rather than inside
                // this task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                startActivity(intent);
                finish();
            }

            @Override
            public void selectNo() {
                finish();
            }
        });
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onClickEvent(View v) {

    }
}
