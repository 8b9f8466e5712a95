/*
 * Static help page for electronic invoices: it only sets the shared invoice title, a page title
 * and the help layout, and it handles no clicks.
 */
package com.mivaro.proprietary.ui.centerorder;

import android.view.View;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;

public class ElecInvoiceHelpActivity extends BaseAppcompatActivity {
    @Override
    protected void processLogic() {
        initBase(getString(R.string.invoice_elec_title), null, null, null, true, false);
        setNewPageTitle(getString(R.string.elec_invoice_help));
    }

    @Override
    protected void loadViewLayout() {
        // All help content comes from this layout; no views are looked up.
        setContentView(R.layout.layout_invoice_electronic_help);
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onClickEvent(View v) {

    }
}
