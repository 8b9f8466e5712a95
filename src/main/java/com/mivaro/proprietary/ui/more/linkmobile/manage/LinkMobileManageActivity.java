/*
 * Screen showing which phone numbers are bound to the account. On each onResume it asks the
 * presenter to query. The presenter runs the model's network request and forwards the answer
 * through its Handler to showLinkMobileInfo, which stores the DTO and fills the status and detail
 * texts. Tapping the bind row passes the stored DTO to the update screen through the router, so
 * taps before the first successful result do nothing. A null result shows a failure dialog, and
 * both of its buttons close the screen.
 */
package com.mivaro.proprietary.ui.more.linkmobile.manage;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvavex.net.cn.common.SpConstants;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.more.AuditAndLinkPhoneDto;
import com.mivaro.proprietary.common.utils.ARouterUtils;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;

public class LinkMobileManageActivity extends BaseAppcompatActivity implements ILinkMobileManageView {

    /**
     * Stays null until the first successful response; it is the only data handed on to the update
     * screen.
     */
    private AuditAndLinkPhoneDto linkPhoneDto;
    private TextView statusTv;
    private TextView detailTv;
    private RelativeLayout bindLayout;
    private ILinkMobileManagePresenter presenter;

    /**
     * Read from shared preferences in processLogic, defaulting to "0". The value "0" is what can
     * select the company detail text in showLinkMobileInfo.
     */
    private String userType;


    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_more_phone_manage));
        initBase(getString(R.string.phone_manager), "", "", "", true, false);
        userType = ZSGlobleData.getInstance().getmSharePref().getString(SpConstants.SP_USER_TYPE, "0");
        // The presenter is built here, before onResume uses it, because its constructor passes
        // this view's context to the model.
        presenter = new LinkMobilePresenterImpl(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying on every resume refreshes the texts after returning from the update screen,
        // which finishes itself once an operation succeeds.
        presenter.queryUserPhone();
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_link_mobile_manage);
    }

    @Override
    protected void findViewById() {
        statusTv = (TextView) findViewById(R.id.linkMobile_bindStatusTv);
        detailTv = (TextView) findViewById(R.id.linkMobile_bindDetailInfo);
        bindLayout = (RelativeLayout) findViewById(R.id.linkMobile_bindLayout);
    }

    @Override
    protected void setListener() {
        bindLayout.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        int id = v.getId();
        if (id == R.id.linkMobile_bindLayout) {
            // Ignores taps until a result has arrived, so the update screen is never opened
            // without data.
            if (linkPhoneDto == null) {
                return;
            }
            Bundle bundle = new Bundle();
            // The key "linkPhoneDto" must match the extra that UpdateMobileActivity reads. That
            // screen finishes at once if the extra is missing.
            bundle.putParcelable("linkPhoneDto", linkPhoneDto);
            ARouterUtils.navigation("/activity/updateMobile", bundle);
        }
    }

    @Override
    public Context getContext() {
        // Returns the application context, which the presenter hands to the model for the network
        // request.
        return getApplicationContext();
    }

    @Override
    public void showLinkMobileInfo(AuditAndLinkPhoneDto linkPhoneDto) {
        // Null is what the presenter sends on a failure message. The stored DTO is left unchanged,
        // and the screen closes whichever button is pressed.
        if (linkPhoneDto == null) {
            DialogManager.showOneButtonAlertMessageDialog(this, getString(R.string.audit_mobile_get_failure)
                    , 0, new DialogManager.YesOrNoDialogListener() {
                        @Override
                        public void selectYes() {
                            finish();
                        }

                        @Override
                        public void selectNo() {
                            finish();
                        }
                    });
            return;
        }
        this.linkPhoneDto = linkPhoneDto;
        // Four cases, split by which of the audit phone and the link mobile are empty. When both
        // are empty the status is blank, and the detail text depends on userType: "0" gives the
        // company text, anything else gives the person text.
        if (TextUtils.isEmpty(linkPhoneDto.getAuditPhone()) && TextUtils.isEmpty(linkPhoneDto.getLinkMobile())) {
            statusTv.setText("");
            if ("0".equals(userType)) {
                detailTv.setText(R.string.audit_and_link_company_detail);
            } else {
                detailTv.setText(R.string.audit_and_link_person_detail);
            }
        } else if (!TextUtils.isEmpty(linkPhoneDto.getAuditPhone()) && TextUtils.isEmpty(linkPhoneDto.getLinkMobile())) {
            // Only the audit phone is set: it is shown formatted, with the person text.
            statusTv.setText(StringUtils.phoneFormat(linkPhoneDto.getAuditPhone()));
            detailTv.setText(R.string.audit_and_link_person_detail);
        } else if (TextUtils.isEmpty(linkPhoneDto.getAuditPhone()) && !TextUtils.isEmpty(linkPhoneDto.getLinkMobile())) {
            // Only the link mobile is set: it is shown instead, again with the person text.
            statusTv.setText(StringUtils.phoneFormat(linkPhoneDto.getLinkMobile()));
            detailTv.setText(R.string.audit_and_link_person_detail);
        } else {
            // Both are set: the audit phone takes priority in the status line.
            statusTv.setText(StringUtils.phoneFormat(linkPhoneDto.getAuditPhone()));
            // The company text needs userType "0" and the two numbers equal. For example, userType
            // "0" with two different numbers still gives the person text.
            if ("0".equals(userType) && linkPhoneDto.getAuditPhone().equals(linkPhoneDto.getLinkMobile())) {
                detailTv.setText(R.string.audit_and_link_company_detail);
            } else {
                detailTv.setText(R.string.audit_and_link_person_detail);
            }
        }
    }

    @Override
    public LinkMobileManageActivity getActivity() {
        return this;
    }

}
