/*
 * Fills prices into the recommend entries handed over through setContentses, which must be called
 * before a reply arrives or the failure code is sent. Each entry's recommend tag is matched
 * against the reply's priceList by vendor code and part number, updated with price, pool and sale
 * data, and kept in tmpList when it is both in the pool and on sale. Every message, success or
 * failure, carries tmpList.
 */
package com.mivaro.proprietary.response.home;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.common.SpConstants;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.home.HomeModelContents;
import com.mivaro.proprietary.common.model.home.HomeTagModel;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/***
 * 获取首页推荐商品价格
 */

public class HomeRecPriceResponse extends BaseDataResponse<JSONObject>
{

	private List<HomeModelContents> contentses;

	/**
	 * Created once per instance and never cleared, so entries kept by one reply remain if the same
	 * instance handles another.
	 */
	private List<HomeModelContents> tmpList = new ArrayList<HomeModelContents>();

	public HomeRecPriceResponse(Handler handler, BaseCookieRequestData request)
	{
		super(handler, request);
	}

	@Override
	public void onErrorResponse(VolleyError error)
	{
		super.onErrorResponse(error);
		sendMessage(tmpList, ZsHandleMessage.GET_PRICE_LIST_FAILURE);
	}

	public void setContentses(List<HomeModelContents> contentses)
	{
		this.contentses = contentses;
	}

	@Override
	public void onResponse(JSONObject response)
	{
		try
		{
			if (response == null || contentses == null)
			{
				sendMessage(tmpList, ZsHandleMessage.GET_PRICE_LIST_FAILURE);
				return;
			}
			// getBoolean throws when isSuccess is absent or not boolean, which the catch below
			// turns into the failure code.
			boolean isSuccess = response.getBoolean("isSuccess");
			if (isSuccess)
			{
				JSONArray array = response.optJSONArray("priceList");
				dealJsonArray(array);
			}
			else
			{
				sendMessage(tmpList, ZsHandleMessage.GET_PRICE_LIST_FAILURE);
			}

		}
		catch (Exception e)
		{
			CommonUtils.setExceptionData(this.getClass().getSimpleName(), e);
			sendMessage(tmpList, ZsHandleMessage.GET_PRICE_LIST_FAILURE);
		}

	}

	private void dealJsonArray(JSONArray array)
	{
		if (array == null || array.length() == 0)
		{
			sendMessage(tmpList, ZsHandleMessage.GET_PRICE_LIST_FAILURE);
			return;
		}
		for (int cmsI = 0; cmsI < contentses.size(); cmsI++)
		{
			HomeTagModel recTag = contentses.get(cmsI).getRecommTagModel();
			for (int i = 0; i < array.length(); i++)
			{
				JSONObject gObject = array.optJSONObject(i);
				// The tag's part number only has to be contained in the returned one; e.g. tag
				// "123" matches "000123" and then takes the longer value. An entry matching
				// several price rows is updated for each and may be kept once per row.
				if (recTag.getVendorCode().equals(gObject.optString("vendorCode"))
						&& gObject.optString("partNumber").contains(recTag.getPartnumber()))
				{
					recTag.setItemPrice(gObject.optString("webPrice"));
					recTag.setSnPrice(gObject.optString("snPrice"));
					recTag.setPartnumber(gObject.optString("partNumber"));
					// A true investment-user preference puts the entry in the pool regardless of
					// the row's hasInPool.
					boolean isInvestmentUser = ZSGlobleData.getInstance().mSharePref
							.getBoolean(SpConstants.SP_INVESTMENT_USER, false);
					if (isInvestmentUser)
					{
						recTag.setHasInPool(true);
					}
					else
					{
						recTag.setHasInPool(gObject.optBoolean("hasInPool", false));
					}
					// Only state 1 counts as on sale; a missing state defaults to 2, so such an
					// entry is not kept.
					recTag.setHotSaleState(gObject.optInt("state", 2) == 1);
					recTag.setCmmdtyCode(gObject.optString("cmmdtyCode"));
					recTag.setCmmdtyType(gObject.optString("cmmdtyType"));
					if (recTag.isHasInPool() && recTag.isHotSaleState())
					{
						tmpList.add(contentses.get(cmsI));
					}
				}
			}
		}
		// Success is sent even when no entry qualified, carrying whatever tmpList holds.
		sendMessage(tmpList, ZsHandleMessage.GET_PRICE_LIST_SUCCESS);
	}

}
