/*
 * Runs a WeChat payment from a JSON string in the wxPay intent extra and reports the result to the
 * caller through setResult with code 100. processLogic creates the IWXAPI and, when the JSON holds
 * a wx object, hands it with the API to PayManager.payByWx; missing input ends at once with
 * payResult false and resultStatus -1. WeChat's reply comes back through a new intent to
 * onNewIntent and then onResp, which for pay responses sets payResult, a cancel flag on user
 * cancel, and the raw errCode before finishing.
 */
package com.mivaro.proprietary.wxapi;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.proprietary.common.manager.PayManager;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class WXPayEntryActivity extends BaseAppcompatActivity implements IWXAPIEventHandler {

    private IWXAPI iwxapi;
    private PayManager mPayManager;
    /**
     * Raw JSON from the wxPay extra; only its wx object is used.
     */
    private String wxInfo;

    @Override
    protected void loadViewLayout() {

    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void processLogic() {
        Intent intent = getIntent();
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxInfo = intent.getStringExtra("wxPay");
        try {
            if(!TextUtils.isEmpty(wxInfo)){
                // Malformed JSON throws here and is only reported through setExceptionData.
                JSONObject jsonObject = new JSONObject(wxInfo);
                JSONObject wx = jsonObject.optJSONObject("wx");
                // The SDK is registered and payment started only when a "wx" object is present.
                // Otherwise a failure result is returned and the activity closes.
                if(wx != null){
                    iwxapi.registerApp("YOUR_WECHAT_APP_ID");
                    iwxapi.handleIntent(intent, this);
                    // The manager is created once and reused if processLogic runs again.
                    if(mPayManager == null){
                        mPayManager = new PayManager(this);
                    }
                    mPayManager.payByWx(wx, iwxapi);
                }else{
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("payResult", false);
                    resultIntent.putExtra("resultStatus", -1);
                    setResult(100, resultIntent);
                    this.finish();
                }

            }else{
                Intent resultIntent = new Intent();
                resultIntent.putExtra("payResult", false);
                resultIntent.putExtra("resultStatus", -1);
                setResult(100, resultIntent);
                this.finish();
            }
        } catch (JSONException e) {
            CommonUtils.setExceptionData(e);
        }
    }


    @Override
    protected void setListener() {

    }

    @Override
    protected void onClickEvent(View view) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Relies on iwxapi having been created in processLogic; the new intent becomes current so
        // the SDK can read the payment reply and call onResp.
        iwxapi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Responses of any other type are ignored and leave the activity open.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent();
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                intent.putExtra("payResult", true);
            } else {
                if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    intent.putExtra("cancel", true);
                }
                intent.putExtra("payResult", false);
            }
            // resultStatus carries the SDK errCode, for example ERR_OK on success, so callers can
            // tell outcomes apart beyond the boolean.
            intent.putExtra("resultStatus", baseResp.errCode);
            setResult(100, intent);
            this.finish();
        }
    }
}
