/*
 * Turns the server's auto invoice remark switches into three shared-preference booleans held by
 * ZSGlobleData: autoInvoiceRemark_normal, autoInvoiceRemark_add and autoInvoiceRemark_elec. A
 * network error, a null body or success false all go through saveSwitchOffData, so each flag is
 * set false rather than kept from an earlier response. On success, autoInvRemark drives the normal
 * and add flags together, and elAutoInvRemark drives the elec flag alone.
 */
package com.mivaro.proprietary.response.home;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import org.json.JSONObject;

public class QueryAutoInvoiceRemarkResponse extends BaseDataResponse<JSONObject> {

    public QueryAutoInvoiceRemarkResponse(Handler handler,BaseCookieRequestData requestData) {
        super(handler,requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        // Runs after the base error handling, so a failed request leaves every switch off.
        saveSwitchOffData();
    }

    @Override
    public void onResponse(JSONObject response) {
        if(response != null){
            boolean isSuccess = response.optBoolean("success");
            // optString yields "" for a missing key, which counts as off just like "0". Only the
            // exact string "1" turns a switch on.
            String remarkSwitch = response.optString("autoInvRemark");
            String remarkSwitchElec = response.optString("elAutoInvRemark");
            if(!isSuccess) {
                saveSwitchOffData();
            } else {
                    //自动填写发票备注-普通发票、增值税发票开关
                    if("1".equals(remarkSwitch)){
                        // Normal and add share one server value, so they are always written as a
                        // pair with the same boolean.
                        ZSGlobleData.getInstance().getmSharePref().setBoolean("autoInvoiceRemark_normal",true);
                        ZSGlobleData.getInstance().getmSharePref().setBoolean("autoInvoiceRemark_add",true);
                    }
                    else{
                        ZSGlobleData.getInstance().getmSharePref().setBoolean("autoInvoiceRemark_normal",false);
                        ZSGlobleData.getInstance().getmSharePref().setBoolean("autoInvoiceRemark_add",false);
                    }
                    //自动填写发票备注-电子发票开关
                    if("1".equals(remarkSwitchElec))
                        ZSGlobleData.getInstance().getmSharePref().setBoolean("autoInvoiceRemark_elec",true);
                    else
                        ZSGlobleData.getInstance().getmSharePref().setBoolean("autoInvoiceRemark_elec",false);
            }

        } else {
            saveSwitchOffData();
        }
    }

    /**
     * 设置自动生成发票备注各开关为关
     */
    private void saveSwitchOffData() {
        // Writes exactly the three keys that the success branch sets, so no flag survives from an
        // earlier response.
        ZSGlobleData.getInstance().getmSharePref().setBoolean("autoInvoiceRemark_elec",false);
        ZSGlobleData.getInstance().getmSharePref().setBoolean("autoInvoiceRemark_normal",false);
        ZSGlobleData.getInstance().getmSharePref().setBoolean("autoInvoiceRemark_add",false);
    }
}
