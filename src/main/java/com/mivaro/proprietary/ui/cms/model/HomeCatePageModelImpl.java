/*
 * Builds and queues the two category-page network requests: a category product query against a
 * fixed URL, and a paged search whose URL holds the title and page number. Each method wraps the
 * caller's parameters in a BaseCookieRequestData with the shared preference helper. It then pairs
 * that data with a response object that holds the constructor's Handler, and hands the request to
 * the VolleyNetService singleton, so neither method returns a result.
 */
package com.mivaro.proprietary.ui.cms.model;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.response.cms.CategoryProductResponse;
import com.mivaro.proprietary.response.cms.HomeSearchProductReponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.Map;

import org.json.JSONObject;

public class HomeCatePageModelImpl implements IHomeCatePageModel {

	private Context mContext;
	private Handler mHandler;
	private SharePreferenceUtil mSharePreferenceUtil;

	public HomeCatePageModelImpl(Context context, Handler handler) {
		this.mContext = context;
		this.mHandler = handler;
		// Preferences come from the ZSGlobleData singleton, so both requests built here use the
		// same preference helper.
		mSharePreferenceUtil = ZSGlobleData.getInstance().getmSharePref();
	}

	@Override
	public void queryCategoryProductList(Map<String, String> para) {
		BaseCookieRequestData cd = new BaseCookieRequestData(mContext, para,
				SuningUrl.getInstance().catalogueComdityInfoUrl,
				0, JSONObject.class, mSharePreferenceUtil);
		CategoryProductResponse response = new CategoryProductResponse(mHandler, cd);
		CustomGsonRequest request = new CustomGsonRequest<CategoryProductResponse>(cd, response);
		VolleyNetService.getInstance().addRequest(request,"category");
	}

	@Override
	public void querySearchProductList(Map<String, String> para, String title,int pageNo) {
		// The URL is the search base, then the title (left out when null or empty), an underscore,
		// the page number and ".do"; title "tv" with pageNo 3 gives base + "tv_3.do".
		StringBuilder url = new StringBuilder();
		url.append(SuningUrl.getInstance().mSearchResultUrl);
		url.append(TextUtils.isEmpty(title)?"":title);
		url.append("_");
		url.append(pageNo);
		url.append(".do");
		BaseCookieRequestData cd = new BaseCookieRequestData(mContext, para,
				url.toString(), 0, JSONObject.class, mSharePreferenceUtil);
		HomeSearchProductReponse reponse = new HomeSearchProductReponse(mHandler, cd);
		reponse.setCurrentPage(pageNo);
		CustomGsonRequest request = new CustomGsonRequest<HomeSearchProductReponse>(cd, reponse);
		VolleyNetService.getInstance().addRequest(request,"search");
		
	}

}
