/*
 * Loads the two data sets of the order list page: person and delivery data into a PersonListBean
 * and the item list into a ProductListBean. Each method builds request data from the context, the
 * caller's map, a URL from the shared URL configuration, 0 as the fourth argument and the stored
 * preferences. It then wraps that data with a response object holding the UI Handler and queues it
 * on the shared network service. The two calls are independent and return nothing, and nothing
 * here orders their replies, so the receiver must accept them in either order.
 */
package com.mivaro.proprietary.ui.corpurchase.order.model;

import android.content.Context;
import android.os.Handler;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.corpurchase.PersonListBean;
import com.mivaro.proprietary.common.model.corpurchase.ProductListBean;
import com.mivaro.proprietary.response.corpurchase.SubmissionInfoResponse;
import com.mivaro.proprietary.response.corpurchase.SubmissionItemsInfoResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.Map;

/**
 * 提交并完成订单页面清单页面模块数据请求类
 * 
 */
public class SubmitProductListModel implements ISubmitProductListModel {

	/** 上下文 */
	private Context mContext;
	
	/** 与UI之间通信的Handler */
	private Handler mHandler;
	
	/** 本地用户配置文件 */
	private SharePreferenceUtil preferenceUtil;
	
	/**
	 * Handler and context are stored as given; preferences come from the global data singleton at
	 * construction.
	 */
	public SubmitProductListModel(Handler handler, Context context) {
		this.mContext = context;
		this.mHandler = handler;
		this.preferenceUtil = ZSGlobleData.getInstance().mSharePref;
	}

	@Override
	public void submissionInfoPageFromNet(Map<String, String> params) {
		// Identical to CorPurchaseSubmitModel.submissionInfoPageFromNet in URL, result bean,
		// response class and tag.
		BaseCookieRequestData requestData = new BaseCookieRequestData<PersonListBean>(mContext, params, SuningUrl.getInstance().submissionInfoPageUrl, 0, PersonListBean.class,preferenceUtil);

		SubmissionInfoResponse submissionInfoResponse = new SubmissionInfoResponse(mHandler, requestData);

		CustomGsonRequest<PersonListBean> requestSubmitPageInfoRequest = new CustomGsonRequest<PersonListBean>(requestData, submissionInfoResponse);

		VolleyNetService.getInstance().addRequest(requestSubmitPageInfoRequest, "submissionInfoPageFromNet");

		
	}

	@Override
	public void submissionItemsInfoPageFromNet(Map<String, String> params) {
		// The item list uses its own URL and response class, so its reply is handled apart from
		// the person data.
		BaseCookieRequestData requestData = new BaseCookieRequestData<ProductListBean>(mContext, params, SuningUrl.getInstance().submissionItemsInfoPageUrl,0, ProductListBean.class,preferenceUtil);

		SubmissionItemsInfoResponse submissionItemsInfoResponse = new SubmissionItemsInfoResponse(mHandler, requestData);

		CustomGsonRequest<ProductListBean> requestSubmissionItemsInfoRequest = new CustomGsonRequest<ProductListBean>(requestData, submissionItemsInfoResponse);

		// Queued under its own tag, distinct from the person-data request.
		VolleyNetService.getInstance().addRequest(requestSubmissionItemsInfoRequest, "submissionItemsInfoPageFromNet");

		
	}

}
