/*
 * Shows the new-user marketing dialog from either a ready bean or a JSON string. Both setData
 * paths store the bean and the listener. They then close any dialog still open before building and
 * showing a new one through the marketing dialog manager. dismissDialog closes the current one.
 */
package com.mivaro.mobile.components.marketingdialog.dispose;

import android.app.Activity;

import com.mivaro.mobile.components.marketingdialog.IMarketingNewPersonListener;
import com.mivaro.mobile.components.marketingdialog.MarketingDialogManager;
import com.mivaro.mobile.components.marketingdialog.NativeMarketingDialog;
import com.mivaro.mobile.components.marketingdialog.bean.MarketingNewPersonBean;

import org.json.JSONObject;

public class NewPersonDialogManage {

    private NativeMarketingDialog mDialogBaseDispose;

    private MarketingNewPersonBean personBean;

    private IMarketingNewPersonListener onclickListener;

    private IMarketingNewPersonListener onClickListener;

    public void setData(Activity activity, MarketingNewPersonBean newPersonBean, IMarketingNewPersonListener listener) {
        this.personBean = newPersonBean;
        this.onclickListener = listener;

        matchingFitDialogDispose(activity, newPersonBean, listener);
    }

    public void setData(Activity activity, String jsonStr, IMarketingNewPersonListener listener) {
        this.onclickListener = listener;

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonStr);
            personBean = new MarketingNewPersonBean(jsonObject);

            // If parsing the JSON or building the bean throws, the catch swallows the exception;
            // the previous dialog stays open and no new one is shown.
            matchingFitDialogDispose(activity, personBean, listener);
        } catch (Exception e) {
        }
    }

    private void matchingFitDialogDispose(Activity activity, MarketingNewPersonBean newPersonBean, IMarketingNewPersonListener listener) {
        // Closing first keeps at most one dialog on screen when setData is called again.
        if (mDialogBaseDispose != null) {
            mDialogBaseDispose.close();
            mDialogBaseDispose = null;
        }

        // No dialog is built when the bean has no data map, and by this point the old dialog is
        // already closed.
        if (personBean == null || personBean.getDataMap() == null) {
            return;
        }

        mDialogBaseDispose = new MarketingDialogManager().getNewPersonDialog(activity, newPersonBean, listener);
        // A null from the manager leaves no dialog to show, and the field stays null for
        // dismissDialog.
        if (mDialogBaseDispose == null) {
            return;
        }
        mDialogBaseDispose.show();
    }

    public void dismissDialog() {
        if (mDialogBaseDispose != null) {
            mDialogBaseDispose.close();
        }
    }

}
