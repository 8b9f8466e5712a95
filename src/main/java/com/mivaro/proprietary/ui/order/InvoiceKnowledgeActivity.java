/*
 * Shows the invoice knowledge page, sized by the integer "pageFrom" extra. With pageFrom 1 the
 * window is a bottom sheet at 90% of screen height with its own title row. Any other value,
 * including a missing extra (0), fills the screen and uses the standard title bar. The page slides
 * in and out from the bottom, and the cancel icon closes it.
 */
package com.mivaro.proprietary.ui.order;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;

public class InvoiceKnowledgeActivity extends BaseAppcompatActivity {
    private RelativeLayout titleLayout;
    private ImageView invoiceTipCancelIv;
    private RelativeLayout titleRlyt;
    private int pageFrom;

    /**
     * Relies on pageFrom already being read, which findViewById does just before calling this
     * method. Example: with screenHeight 2000, the sheet height is (int)(0.9 × 2000) = 1800.
     */
    private void setWindowParams() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        if (pageFrom == 1) {
            lp.gravity = Gravity.BOTTOM;
            lp.height = (int) (0.9F * Constants.screenHeight);
        } else {
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        }
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        // A transparent background lets whatever is behind the window show outside the sheet.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The enter animation is set before super.onCreate so it applies when the page opens.
        overridePendingTransition(R.anim.zsapp_slide_in_bottom, R.anim.zsapp_slide_out_bottom);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.invoice_knowledge_page));
    }

    @Override
    protected void onClickEvent(View v) {
        int id = v.getId();
        if (id == R.id.invoice_tip_cancel_iv) {
            finish();
        }
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_invoice_knowledge);
    }

    @Override
    protected void findViewById() {
        Intent intent = getIntent();
        if (null != intent) {
            // Defaults to 0 when the extra is missing, which gives the full-height layout.
            pageFrom = intent.getIntExtra("pageFrom", 0);
        }
        setWindowParams();
        invoiceTipCancelIv = (ImageView) findViewById(R.id.invoice_tip_cancel_iv);
        titleLayout = (RelativeLayout) findViewById(R.id.invoice_title_layout);
        titleRlyt = (RelativeLayout) findViewById(R.id.title_rlyt);
        // The sheet layout uses its own title row, title_rlyt, and the full-height layout uses
        // invoice_title_layout filled by initBase; only one of the two is visible.
        if (pageFrom == 1) {
            titleLayout.setVisibility(View.GONE);
            titleRlyt.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.VISIBLE);
            titleRlyt.setVisibility(View.GONE);
            initBase(getString(R.string.invoice_notice_head_title), "", "", "", true, false);
        }
    }

    @Override
    protected void setListener() {
        // Clicks go to onClickEvent, which finishes the page when the cancel icon is tapped.
        invoiceTipCancelIv.setOnClickListener(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the slide animation after super.finish so that closing the page is also
        // animated.
        overridePendingTransition(R.anim.zsapp_slide_in_bottom, R.anim.zsapp_slide_out_bottom);
    }
}
