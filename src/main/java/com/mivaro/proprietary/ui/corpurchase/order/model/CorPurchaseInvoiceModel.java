/*
 * Sends the invoice requests of the shop order flow: one fetches invoice query data into an
 * InvoiceQueryBean without any caller parameters, the other sends the chosen invoice data and
 * reads a CorSaveInvoiceBean. Both build request data from the context, a URL from the shared URL
 * configuration and the stored preferences. Each then attaches a response object holding the UI
 * Handler and queues the request on the shared network service. Results come back only through
 * that response object, since both methods return nothing.
 */
package com.mivaro.proprietary.ui.corpurchase.order.model;

import android.content.Context;
import android.os.Handler;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.cart.InvoiceQueryBean;
import com.mivaro.proprietary.common.model.corpurchase.CorSaveInvoiceBean;
import com.mivaro.proprietary.response.cart.QueryInvoiceRegexpResponse;
import com.mivaro.proprietary.response.corpurchase.ConfirmInvoiceInfoResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.HashMap;

/**
 * 专卖店模块发票接口
 * 
 */
public class CorPurchaseInvoiceModel implements ICorPurchaseInvoiceModel {

	/** 上下文 */
	private Context mContext;

	/** 与UI之间通信的Handler */
	private Handler mHandler;

	/**
	 * Taken from the global data singleton in the constructor and passed into the request data of
	 * both calls.
	 */
	private SharePreferenceUtil preferenceUtil;

	/**
	 * Context and Handler are stored exactly as given, with no null check.
	 */
	public CorPurchaseInvoiceModel(Handler handler, Context context) {
		this.mContext = context;
		this.mHandler = handler;
		this.preferenceUtil = ZSGlobleData.getInstance().mSharePref;
	}

	@Override
	public void queryInvoiceRegexp() {
		// This constructor form takes no parameter map, which is why the method itself has no
		// inputs from the caller.
		BaseCookieRequestData requestData = new BaseCookieRequestData<InvoiceQueryBean>(
				mContext, SuningUrl.getInstance().mQueryInvoiceRegexpUrl,
				0, InvoiceQueryBean.class, preferenceUtil);
		QueryInvoiceRegexpResponse queryInvoiceRegexpResponse = new QueryInvoiceRegexpResponse(
				mHandler, requestData);
		CustomGsonRequest<InvoiceQueryBean> queryInvoiceRegexReq = new CustomGsonRequest<InvoiceQueryBean>(
				requestData, queryInvoiceRegexpResponse);
		VolleyNetService.getInstance().addRequest(queryInvoiceRegexReq,
				"queryInvoiceRegexp");
	}

	@Override
	public void saveInvoiceTypeData(HashMap<String, String> params) {
		// Saving passes the caller's map with 1 as the fourth argument, the same pairing the
		// cart's go-to-buy call uses.
		BaseCookieRequestData requestData = new BaseCookieRequestData<CorSaveInvoiceBean>(
				mContext, params, SuningUrl.getInstance().confirmInvoiceInfoUrl,
				1, CorSaveInvoiceBean.class, preferenceUtil);
		ConfirmInvoiceInfoResponse confirmInvoiceInfoResponse = new ConfirmInvoiceInfoResponse(
				mHandler, requestData);
		CustomGsonRequest<CorSaveInvoiceBean> confirmInvoiceInfoRequest = new CustomGsonRequest<CorSaveInvoiceBean>(
				requestData, confirmInvoiceInfoResponse);
		VolleyNetService.getInstance().addRequest(confirmInvoiceInfoRequest,
				"queryInvoiceRegexp");
	}

}
