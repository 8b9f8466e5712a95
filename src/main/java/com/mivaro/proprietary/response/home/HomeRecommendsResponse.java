/*
 * Builds the recommend list from a reply's recommendList: each item becomes a HomeModelContents
 * coded "zs_homefloor_10_item", the code HomeFloorResponse gives its recommend entries, holding a
 * HomeTagModel with code, name, picture and price. The list goes to the handler on success; an
 * unsuccessful reply, a missing or empty array, or no usable items send the failure code.
 */
package com.mivaro.proprietary.response.home;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.home.HomeModelContents;
import com.mivaro.proprietary.common.model.home.HomeTagModel;
import com.mivaro.proprietary.response.BaseDataResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取“猜你喜欢”推荐
 *
 */
public class HomeRecommendsResponse extends BaseDataResponse<JSONObject>
{

	public HomeRecommendsResponse(Handler handler, BaseCookieRequestData request)
	{
		super(handler, request);
	}
	
	@Override
	public void onResponse(JSONObject response)
	{
		// isSuccess defaults to false, so a reply without it counts as failed.
		if (response != null && response.optBoolean("isSuccess", false))
		{
			JSONArray jsonArray = response.optJSONArray("recommendList");
			if (jsonArray != null && jsonArray.length() > 0)
			{
				List<HomeModelContents> tagList = new ArrayList<HomeModelContents>(jsonArray.length());
				JSONObject item = null;
				// Integer division drops a trailing odd item: 7 entries give 6, and a single entry
				// gives 0, which ends in the failure code.
				int loopCount = (jsonArray.length()/2) * 2; // 保证数量为偶数
				for (int i = 0; i < loopCount; i++)
				{
					item = jsonArray.optJSONObject(i);
					if (item != null)
					{
						HomeModelContents contents = new HomeModelContents();
						contents.setModelFullCode("zs_homefloor_10_item");
						
						HomeTagModel recommItem = new HomeTagModel();
						// The source keys are commdtyCode, commdtyName, picUrl and price; a
						// missing key becomes an empty string.
						recommItem.setCmmdtyCode(item.optString("commdtyCode"));
						recommItem.setElementName(item.optString("commdtyName"));
						recommItem.setProductPic(item.optString("picUrl"));
						recommItem.setItemPrice(item.optString("price"));
						
						contents.setRecommTagModel(recommItem);
						contents.setTagModelList(null);
						contents.setOtherModelList(null);
						
						tagList.add(contents);
					}
				}
				
				if (!tagList.isEmpty())
					sendMessage(tagList, ZsHandleMessage.GET_HOME_RECOMM_SUCCESS);
				else
					sendEmptyMessage(ZsHandleMessage.GET_HOME_RECOMM_FAILURE);
			}
			else
				sendEmptyMessage(ZsHandleMessage.GET_HOME_RECOMM_FAILURE);
		}
		else
			sendEmptyMessage(ZsHandleMessage.GET_HOME_RECOMM_FAILURE);
	}
	
	
	@Override
	public void onErrorResponse(VolleyError error)
	{
		super.onErrorResponse(error);
		sendEmptyMessage(ZsHandleMessage.GET_HOME_RECOMM_FAILURE);
	}

}
