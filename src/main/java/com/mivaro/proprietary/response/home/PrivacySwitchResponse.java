/*
 * Copies a remote configuration response into feature flags kept in the shared preference store
 * held by ZSGlobleData, then tells the Handler whether loading succeeded. onResponse maps each
 * JSON field to a stored boolean or string, and each field has its own encoding: JSON booleans,
 * "Y"/"N", "1", "2" or "red". A network error, a null body, isSuccess being false and any
 * exception all write one set of fallback values and send SCM_CONFIG_FLAG_FAILURE. These four
 * fallback lists must be kept in step whenever a flag is added.
 */
package com.mivaro.proprietary.response.home;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.common.SpConstants;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.response.BaseDataResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import org.json.JSONObject;

/**
 * The body is a raw JSONObject, so fields are read with opt accessors, which return false or an
 * empty string for a missing key instead of throwing. The single exception is one getBoolean call
 * near the end of the success branch.
 */
public class PrivacySwitchResponse extends BaseDataResponse<JSONObject> {

	public PrivacySwitchResponse(Handler handler, BaseCookieRequestData dispatcheRequestData) {
		super(handler, dispatcheRequestData);
	}

	/**
	 * Network failure: writes the fallback values, clears the stored secret, and sends the failure
	 * message last.
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
		super.onErrorResponse(error);
		ZSGlobleData.getInstance().getmSharePref().setBoolean("stockSwitch", false);
		ZSGlobleData.getInstance().getmSharePref().setBoolean("grantSwitch", false);
		// yunxin_sdk_switch is the one flag whose fallback is true. This matches the success path,
		// which stores true unless the server sends exactly "N".
		ZSGlobleData.getInstance().getmSharePref().setBoolean("yunxin_sdk_switch", true);
		ZSGlobleData.getInstance().getmSharePref().setBoolean("order_search_switch", false);
		ZSGlobleData.getInstance().getmSharePref().setBoolean("oftenBuySwitch", false);
		ZSGlobleData.getInstance().getmSharePref().setBoolean("protectionSwitch", false);
		ZSGlobleData.getInstance().getmSharePref().setBoolean("freightRuleSwitch", false);
		ZSGlobleData.getInstance().getmSharePref().setBoolean("deleteOrderSwitch", false);

		ZSGlobleData.getInstance().getmSharePref().setBoolean("factorySendSwitch", false);
		ZSGlobleData.getInstance().getmSharePref().setBoolean("factorySendSwitchV2", false);
		ZSGlobleData.getInstance().getmSharePref().setBoolean("gcsearchSwitch", false);
		// Emptying the stored secret means a value from an earlier successful load does not
		// survive a failed one.
		ZSGlobleData.getInstance().getmSharePref().setString("yxSercetKey", "");
		ZSGlobleData.getInstance().getmSharePref().setBoolean("yunxinSwitch", false);
		ZSGlobleData.getInstance().getmSharePref().setBoolean("assistSwitch", false);
		ZSGlobleData.getInstance().getmSharePref().setBoolean("abcBankSwitch", false);
		ZSGlobleData.getInstance().getmSharePref().setBoolean("bigSelfTakeSwitch", false);
		ZSGlobleData.getInstance().getmSharePref().setBoolean("browseTraceSwitch", false);
		ZSGlobleData.getInstance().getmSharePref().setBoolean("contractSwitch", false);
		ZSGlobleData.getInstance().getmSharePref().setBoolean("onClickUserDetailFlag", false);
		ZSGlobleData.getInstance().getmSharePref().setBoolean("periodHideFlag", false);
		ZSGlobleData.getInstance().getmSharePref().setBoolean("zsThemType", false);
		ZSGlobleData.getInstance().getmSharePref().setBoolean(Constants.ORDER_SIGN_SWITCH, false); // 订单签收开关
		ZSGlobleData.getInstance().getmSharePref().setBoolean(SpConstants.ZS_DATA_ALARM_FLAG, false);
		sendEmptyMessage(ZsHandleMessage.SCM_CONFIG_FLAG_FAILURE);
	}

	@Override
	public void onResponse(JSONObject jsObData) {
		// 响应中含云信秘钥，不输出内容
		Log.i("result", "response received");
		try {
			if (jsObData != null){
				// optBoolean treats a missing or non-boolean isSuccess as false, which takes the
				// reset branch below.
				if (jsObData.optBoolean("isSuccess")){
					// A JSON true stores true. A missing field or any other value stores false.
					if (!jsObData.optBoolean("stockSwitch")) {
						ZSGlobleData.getInstance().getmSharePref().setBoolean("stockSwitch", false);
					} else {
						ZSGlobleData.getInstance().getmSharePref().setBoolean("stockSwitch", true);
					}

					//运费规则
					if (!"1".equals(jsObData.optString("freightRuleSwitch"))) {
						// Reached for any value other than the text "1", including a missing
						// field. A numeric 1 still turns the flag on, because optString renders it
						// as "1".
						ZSGlobleData.getInstance().getmSharePref().setBoolean("freightRuleSwitch", false);
					} else {
						ZSGlobleData.getInstance().getmSharePref().setBoolean("freightRuleSwitch", true);
					}

					// 仅为Y时写入开
					if ("Y".equals(jsObData.optString("grantSwitch"))) {
						ZSGlobleData.getInstance().getmSharePref().setBoolean("grantSwitch", true);
					} else {
						ZSGlobleData.getInstance().getmSharePref().setBoolean("grantSwitch", false);
					}

					// Inverse default: anything except exactly "N", including a missing field
					// (optString gives ""), stores true.
					if (!"N".equals(jsObData.optString("yunxinSDKSwitch"))) {
						ZSGlobleData.getInstance().getmSharePref().setBoolean("yunxin_sdk_switch", true);
					} else {
						ZSGlobleData.getInstance().getmSharePref().setBoolean("yunxin_sdk_switch", false);
					}

					// The JSON field is yunXinSwitch, but the value is stored under yunxinSwitch.
					// Only "Y" stores true.
					if (!"Y".equals(jsObData.optString("yunXinSwitch"))) {
						ZSGlobleData.getInstance().getmSharePref().setBoolean("yunxinSwitch", false);
					} else {
						ZSGlobleData.getInstance().getmSharePref().setBoolean("yunxinSwitch", true);
					}

					// Same rule as yunxin_sdk_switch: only "N" stores false. Unlike that flag,
					// every fallback path stores false here.
					if (!"N".equals(jsObData.optString("orderSearchSwitch"))) {
						ZSGlobleData.getInstance().getmSharePref().setBoolean("order_search_switch", true);
					} else {
						ZSGlobleData.getInstance().getmSharePref().setBoolean("order_search_switch", false);
					}

					// Stored under oftenBuySwitch whatever the JSON field name is. Only "Y"
					// enables it.
					if (!"Y".equals(jsObData.optString("oftenBuySwith"))) {
						ZSGlobleData.getInstance().getmSharePref().setBoolean("oftenBuySwitch", false);
					} else {
						ZSGlobleData.getInstance().getmSharePref().setBoolean("oftenBuySwitch", true);
					}

					// The server's cart4Switch field is stored as protectionSwitch. Only "Y"
					// enables it.
					if (!"Y".equals(jsObData.optString("cart4Switch"))) {
						ZSGlobleData.getInstance().getmSharePref().setBoolean("protectionSwitch", false);
					} else {
						ZSGlobleData.getInstance().getmSharePref().setBoolean("protectionSwitch", true);
					}

					if (!jsObData.optBoolean("deleteOrderSwitch")) {
						ZSGlobleData.getInstance().getmSharePref().setBoolean("deleteOrderSwitch", false);
					} else {
						ZSGlobleData.getInstance().getmSharePref().setBoolean("deleteOrderSwitch", true);
					}

					//返厂单第一版本开关，存储值与接口值相反
					if (!jsObData.optBoolean("factorySendSwitch")) {
						ZSGlobleData.getInstance().getmSharePref().setBoolean("factorySendSwitch", true);
					} else {
						ZSGlobleData.getInstance().getmSharePref().setBoolean("factorySendSwitch", false);
					}

					//返厂单第二版本开关 2：开    其他：关
					if (!TextUtils.equals(jsObData.optString("factorySendSwitchV2"), "2")) {
						ZSGlobleData.getInstance().getmSharePref().setBoolean("factorySendSwitchV2", false);
					} else {
						ZSGlobleData.getInstance().getmSharePref().setBoolean("factorySendSwitchV2", true);
					}

					//订单签收开关
					if (!TextUtils.equals(jsObData.optString("orderSignSwitch"), "1")) {//1开
						ZSGlobleData.getInstance().getmSharePref().setBoolean(Constants.ORDER_SIGN_SWITCH, false);
					} else {
						ZSGlobleData.getInstance().getmSharePref().setBoolean(Constants.ORDER_SIGN_SWITCH, true);
					}
					// 云信秘钥
					String yxC = jsObData.optString("yunXinSecret");
					// Blank values and the text "null", which optString yields for a JSON null,
					// both store an empty string. Readers then only need to test for emptiness.
					if (!TextUtils.isEmpty(yxC) && !"null".equalsIgnoreCase(yxC)) {
						ZSGlobleData.getInstance().getmSharePref().setString("yxSercetKey", yxC);
					} else {
						ZSGlobleData.getInstance().getmSharePref().setString("yxSercetKey", "");
					}
					// isAssistBuy is stored directly as assistSwitch. A missing field stores
					// false.
					boolean isAssistSwitch = jsObData.optBoolean("isAssistBuy");
					ZSGlobleData.getInstance().getmSharePref().setBoolean("assistSwitch", isAssistSwitch);
					//gcsearchSwitch  true开
					if (jsObData.optBoolean("gcsearchSwitch")){
						ZSGlobleData.getInstance().getmSharePref().setBoolean("gcsearchSwitch", true);
					}else {
						ZSGlobleData.getInstance().getmSharePref().setBoolean("gcsearchSwitch", false);
					}
					//农行支付
					if ("1".equals(jsObData.optString("agriculturalBankSwitch"))){
						// Reached only when agriculturalBankSwitch is the text "1".
						ZSGlobleData.getInstance().getmSharePref().setBoolean("abcBankSwitch", true);
					}else {
						ZSGlobleData.getInstance().getmSharePref().setBoolean("abcBankSwitch", false);
					}

					// Only "Y" enables bigSelfTakeSwitch. Any other value, or a missing field,
					// stores false.
					if ("Y".equals(jsObData.optString("bigSelfTakeSwitch"))) {
						ZSGlobleData.getInstance().getmSharePref().setBoolean("bigSelfTakeSwitch", true);
					} else {
						ZSGlobleData.getInstance().getmSharePref().setBoolean("bigSelfTakeSwitch", false);
					}
					// The stored value is the inverse of the field: "Y" stores false, and anything
					// else, including a missing field, stores true. All four fallback paths store
					// false.
					if ("Y".equals(jsObData.optString("browseTraceSwitch"))) {
						ZSGlobleData.getInstance().getmSharePref().setBoolean("browseTraceSwitch", false);
					} else {
						ZSGlobleData.getInstance().getmSharePref().setBoolean("browseTraceSwitch", true);
					}
					//合同
					if (jsObData.optBoolean("contractConfigFlag")){
						ZSGlobleData.getInstance().getmSharePref().setBoolean("contractSwitch", true);//true:开启
					}else {
						ZSGlobleData.getInstance().getmSharePref().setBoolean("contractSwitch", false);//false:关闭
					}
					// The same name is used in the JSON and in storage. A missing field stores
					// false.
					boolean isUserDetail = jsObData.optBoolean("onClickUserDetailFlag");
					ZSGlobleData.getInstance().getmSharePref().setBoolean("onClickUserDetailFlag", isUserDetail);
					String periodHideFlagStr = jsObData.optString("periodHideFlag");
					// Only the text "1" stores true. For example, "0" or a missing field stores
					// false.
					boolean periodHide = periodHideFlagStr==null?false:periodHideFlagStr.equals("1");
					ZSGlobleData.getInstance().getmSharePref().setBoolean("periodHideFlag", periodHide);

					// The zsThemeType text "red" sets the boolean zsThemType. Any other theme name
					// stores false.
					if ("red".equals(jsObData.optString("zsThemeType"))) {
						ZSGlobleData.getInstance().getmSharePref().setBoolean("zsThemType", true);
					} else {
						ZSGlobleData.getInstance().getmSharePref().setBoolean("zsThemType", false);
					}
					//开关字段缓存数据
					ZSGlobleData.getInstance().getmSharePref().setString("showCycleAndSimilar",jsObData.optString("showCycleAndSimilar"));
					//数字化数据开关
					ZSGlobleData.getInstance().getmSharePref().setBoolean(SpConstants.ZS_DATA_ALARM_FLAG, jsObData.getBoolean(SpConstants.ZS_DATA_ALARM_FLAG));
					// This is reached only if the getBoolean read just above found a boolean. A
					// missing or non-boolean field throws JSONException instead, which jumps to
					// the catch, overwrites every flag already written here, and reports failure.
					// showCycleAndSimilar, copied as raw text above, is absent from all fallback
					// lists, so it keeps its last value on failure.
					sendEmptyMessage(ZsHandleMessage.SCM_CONFIG_FLAG_SUCCESS);
				}else {
					ZSGlobleData.getInstance().getmSharePref().setBoolean("stockSwitch", false);
					ZSGlobleData.getInstance().getmSharePref().setBoolean("grantSwitch", false);
					ZSGlobleData.getInstance().getmSharePref().setBoolean("yunxin_sdk_switch", true);
					ZSGlobleData.getInstance().getmSharePref().setBoolean("order_search_switch", false);
					ZSGlobleData.getInstance().getmSharePref().setBoolean("oftenBuySwitch", false);
					ZSGlobleData.getInstance().getmSharePref().setBoolean("protectionSwitch", false);
					ZSGlobleData.getInstance().getmSharePref().setBoolean("freightRuleSwitch", false);
					ZSGlobleData.getInstance().getmSharePref().setBoolean("factorySendSwitch", false);
					ZSGlobleData.getInstance().getmSharePref().setBoolean("factorySendSwitchV2", false);
					ZSGlobleData.getInstance().getmSharePref().setBoolean("deleteOrderSwitch", false);
					ZSGlobleData.getInstance().getmSharePref().setBoolean("gcsearchSwitch", false);
					ZSGlobleData.getInstance().getmSharePref().setString("yxSercetKey", "");
					ZSGlobleData.getInstance().getmSharePref().setBoolean("yunxinSwitch", false);
					ZSGlobleData.getInstance().getmSharePref().setBoolean("assistSwitch", false);
					ZSGlobleData.getInstance().getmSharePref().setBoolean("abcBankSwitch", false);
					ZSGlobleData.getInstance().getmSharePref().setBoolean("bigSelfTakeSwitch", false);
					ZSGlobleData.getInstance().getmSharePref().setBoolean("browseTraceSwitch", false);
					ZSGlobleData.getInstance().getmSharePref().setBoolean("contractSwitch", false);
					ZSGlobleData.getInstance().getmSharePref().setBoolean("onClickUserDetailFlag", false);
					ZSGlobleData.getInstance().getmSharePref().setBoolean("periodHideFlag", false);
					ZSGlobleData.getInstance().getmSharePref().setBoolean("zsThemType", false);
					ZSGlobleData.getInstance().getmSharePref().setBoolean(Constants.ORDER_SIGN_SWITCH, false); // 订单签收开关
					ZSGlobleData.getInstance().getmSharePref().setBoolean(SpConstants.ZS_DATA_ALARM_FLAG, false);
					sendEmptyMessage(ZsHandleMessage.SCM_CONFIG_FLAG_FAILURE);
				}
			}else {
				// A null body is handled exactly like an unsuccessful one.
				ZSGlobleData.getInstance().getmSharePref().setBoolean("stockSwitch", false);
				ZSGlobleData.getInstance().getmSharePref().setBoolean("grantSwitch", false);
				ZSGlobleData.getInstance().getmSharePref().setBoolean("yunxin_sdk_switch", true);
				ZSGlobleData.getInstance().getmSharePref().setBoolean("order_search_switch", false);
				ZSGlobleData.getInstance().getmSharePref().setBoolean("oftenBuySwitch", false);
				ZSGlobleData.getInstance().getmSharePref().setBoolean("protectionSwitch", false);
				ZSGlobleData.getInstance().getmSharePref().setBoolean("freightRuleSwitch", false);
				ZSGlobleData.getInstance().getmSharePref().setBoolean("factorySendSwitch", false);
				ZSGlobleData.getInstance().getmSharePref().setBoolean("factorySendSwitchV2", false);
				ZSGlobleData.getInstance().getmSharePref().setBoolean("deleteOrderSwitch", false);
				ZSGlobleData.getInstance().getmSharePref().setBoolean("gcsearchSwitch", false);
				ZSGlobleData.getInstance().getmSharePref().setString("yxSercetKey", "");
				ZSGlobleData.getInstance().getmSharePref().setBoolean("yunxinSwitch", false);
				ZSGlobleData.getInstance().getmSharePref().setBoolean("assistSwitch", false);
				ZSGlobleData.getInstance().getmSharePref().setBoolean("abcBankSwitch", false);
				ZSGlobleData.getInstance().getmSharePref().setBoolean("bigSelfTakeSwitch", false);
				ZSGlobleData.getInstance().getmSharePref().setBoolean("browseTraceSwitch", false);
				ZSGlobleData.getInstance().getmSharePref().setBoolean("contractSwitch", false);
				ZSGlobleData.getInstance().getmSharePref().setBoolean("onClickUserDetailFlag", false);
				ZSGlobleData.getInstance().getmSharePref().setBoolean("periodHideFlag", false);
				ZSGlobleData.getInstance().getmSharePref().setBoolean("zsThemType", false);
				ZSGlobleData.getInstance().getmSharePref().setBoolean(Constants.ORDER_SIGN_SWITCH, false); // 订单签收开关
				ZSGlobleData.getInstance().getmSharePref().setBoolean(SpConstants.ZS_DATA_ALARM_FLAG, false);
				sendEmptyMessage(ZsHandleMessage.SCM_CONFIG_FLAG_FAILURE);
			}
		} catch (Exception e) {
			// An exception thrown by the getBoolean read or by a preference write is recorded
			// first. The fallback values below then replace any flags the success branch had
			// already stored before the throw.
			CommonUtils.setExceptionData(this.getClass().getSimpleName(),e);
			ZSGlobleData.getInstance().getmSharePref().setBoolean("stockSwitch", false);
			ZSGlobleData.getInstance().getmSharePref().setBoolean("grantSwitch", false);
			ZSGlobleData.getInstance().getmSharePref().setBoolean("yunxin_sdk_switch", true);
			ZSGlobleData.getInstance().getmSharePref().setBoolean("order_search_switch", false);
			ZSGlobleData.getInstance().getmSharePref().setBoolean("oftenBuySwitch", false);
			ZSGlobleData.getInstance().getmSharePref().setBoolean("protectionSwitch", false);
			ZSGlobleData.getInstance().getmSharePref().setBoolean("freightRuleSwitch", false);
			ZSGlobleData.getInstance().getmSharePref().setBoolean("factorySendSwitch", false);
			ZSGlobleData.getInstance().getmSharePref().setBoolean("factorySendSwitchV2", false);
			ZSGlobleData.getInstance().getmSharePref().setBoolean("deleteOrderSwitch", false);
			ZSGlobleData.getInstance().getmSharePref().setBoolean("gcsearchSwitch", false);
			ZSGlobleData.getInstance().getmSharePref().setString("yxSercetKey", "");
			ZSGlobleData.getInstance().getmSharePref().setBoolean("yunxinSwitch", false);
			ZSGlobleData.getInstance().getmSharePref().setBoolean("assistSwitch", false);
			ZSGlobleData.getInstance().getmSharePref().setBoolean("abcBankSwitch", false);
			ZSGlobleData.getInstance().getmSharePref().setBoolean("bigSelfTakeSwitch", false);
			ZSGlobleData.getInstance().getmSharePref().setBoolean("browseTraceSwitch", false);
			ZSGlobleData.getInstance().getmSharePref().setBoolean("contractSwitch", false);
			ZSGlobleData.getInstance().getmSharePref().setBoolean("onClickUserDetailFlag", false);
			ZSGlobleData.getInstance().getmSharePref().setBoolean("periodHideFlag", false);
			ZSGlobleData.getInstance().getmSharePref().setBoolean("zsThemType", false);
			ZSGlobleData.getInstance().getmSharePref().setBoolean(Constants.ORDER_SIGN_SWITCH, false); // 订单签收开关
			ZSGlobleData.getInstance().getmSharePref().setBoolean(SpConstants.ZS_DATA_ALARM_FLAG, false);
			sendEmptyMessage(ZsHandleMessage.SCM_CONFIG_FLAG_FAILURE);
		}
	}
}
