/*
 * Turns the home page floor array into a HomeCmsCustomDto. Each array object is parsed with Gson
 * into HomeModelData, and its contents are flattened into a main list. When the recommend switch
 * is on, each "zs_homefloor_10" floor is also split into one "_item" entry per tag in a separate
 * recommend list, and that floor's index in the main list becomes the start position. With the
 * switch off, both recommend floor codes are dropped together with a "zs_homefloor_3" floor
 * directly before them.
 */
package com.mivaro.proprietary.response.home;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.home.HomeCmsCustomDto;
import com.mivaro.proprietary.common.model.home.HomeModelContents;
import com.mivaro.proprietary.common.model.home.HomeModelData;
import com.mivaro.proprietary.common.model.home.HomeTagModel;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页楼层
 *
 */
public class HomeFloorResponse extends BaseDataResponse<JSONArray>
{	
	/** “猜你喜欢”功能开关，true为开启，false为关闭 */
	private boolean isSwitchOpen = false;

	public HomeFloorResponse(Handler handler, BaseCookieRequestData request)
	{
		super(handler, request);
		isSwitchOpen = ZSGlobleData.getInstance().getmSharePref().getBoolean("recommendSwitch",
                true);
	}
	@Override
	public void onResponse(JSONArray response)
	{
	    try
	    {
    	    Gson gson = new Gson();
    	    List<HomeModelContents> mGuessLikeLists = new ArrayList<HomeModelContents>();
    		List<HomeModelData> mModelDatas = new ArrayList<HomeModelData>();
    		if (response == null || (response != null && response.length() <= 0))
    		{
    			sendEmptyMessage(ZsHandleMessage.MSG_HOME_FLOOR_FAIL);
    			return;
    		}
    		for (int i = 0; i < response.length(); i++)
    		{
    			JSONObject jsonObject = response.optJSONObject(i);
    			// Array elements that are not JSON objects are skipped without failing the whole
    			// parse.
    			if (jsonObject == null)
    				continue;
    			HomeModelData modelData = gson.fromJson(jsonObject.toString(), HomeModelData.class);
    			mModelDatas.add(modelData);
    		}
    		HomeCmsCustomDto cmsCustomDto = new HomeCmsCustomDto();
    		List<HomeModelContents> mainList = new ArrayList<HomeModelContents>();
    		List<HomeModelContents> recommendList = new ArrayList<HomeModelContents>();
    		// -1 means no "zs_homefloor_10" floor was kept in the main list.
    		int maxPosition = -1;
    		for (int i = 0; i < mModelDatas.size(); i++)
    		{
    			List<HomeModelContents> mHomeModelContentsList = mModelDatas.get(i).getModelList();
    			if (mHomeModelContentsList == null || mHomeModelContentsList.isEmpty())
    				continue;
    			for (int j = 0; j < mHomeModelContentsList.size(); j++)
    			{
    				HomeModelContents contents = mHomeModelContentsList.get(j);
    				// Contents without a tag list are skipped whatever their code, so such a floor
    				// never reaches either list.
    				if (contents == null || contents.getTag() == null)
    					continue;
    				// Each tag becomes its own entry; e.g. a floor with three tags adds three
    				// "zs_homefloor_10_item" entries to the recommend list, while the floor itself
    				// is kept with an empty tag list and, if the main list held four entries
    				// before, maxPosition becomes 4. A later floor with this code overwrites that
    				// position.
    				if ("zs_homefloor_10".equals(contents.getModelFullCode()) && isSwitchOpen)
    				{
    					for (int k = 0, max = contents.getTag().size(); k < max; k++)
    					{
    						HomeModelContents tagContent = new HomeModelContents();
    						tagContent.setModelFullCode(contents.getModelFullCode() + "_item");
    						tagContent.setRecommTagModel(contents.getTag().get(k));
    						tagContent.setTagModelList(null);
    						tagContent.setOtherModelList(null);
    						recommendList.add(tagContent);
    					}
    					contents.setTagModelList(new ArrayList<HomeTagModel>());
    					mainList.add(contents);
    					maxPosition = mainList.size() - 1;
    					contents.setTag(null);
    				}
    				else if (!isSwitchOpen
    						&& ("zs_homefloor_11".equals(contents.getModelFullCode()) || "zs_homefloor_10"
                                .equals(contents.getModelFullCode())))
    				{
    					// 开关关闭时去掉紧邻的前一个标题楼层
    					if (!mainList.isEmpty() && "zs_homefloor_3".equals(mainList.get(mainList.size() - 1).getModelFullCode()))
    					{
    						// E.g. a main list ending in a "zs_homefloor_3" entry loses that last
    						// entry when a recommend floor is dropped right after it.
    						mainList.remove(mainList.size() - 1);
    					}
    					continue;
    				}
    				else
    				{
    					contents.setTagModelList(contents.getTag());
    					mainList.add(contents);
    				}
    			}
    		}
    		// A parse that keeps no floors at all still ends in the fail code.
    		if (!mainList.isEmpty())
    		{
    			for (int i = 0; i < mainList.size(); i++)
    			{
    				// With the switch on, "zs_homefloor_11" floors stay in the main list; only the
    				// first one directly after a "zs_homefloor_3" entry has that entry removed,
    				// and maxPosition is then lowered once for each remaining entry whose code
    				// contains "zs_homefloor_10".
    				if (i >= 1 && "zs_homefloor_11".equals(mainList.get(i).getModelFullCode())
    						&& "zs_homefloor_3".equals(mainList.get(i - 1).getModelFullCode()))
    				{
    					mainList.remove(i - 1);
    					for (int j = 0; j < mainList.size(); j++)
    					{
    						if (mainList.get(j).getModelFullCode().contains("zs_homefloor_10"))
    						{
    							maxPosition--;
    						}
    					}
    					break;
    				}
    			}
    			cmsCustomDto.setmMainList(mainList);
    			cmsCustomDto.setmCmsRecommendList(recommendList);
    			cmsCustomDto.setStartPosition(maxPosition);
    			sendMessage(cmsCustomDto, ZsHandleMessage.MSG_HOME_FLOOR_SUCCESS);
    		}
    		else
    		{
    			sendEmptyMessage(ZsHandleMessage.MSG_HOME_FLOOR_FAIL);
    		}
        }
        catch (Exception e)
        {
            CommonUtils.setExceptionData(this.getClass().getSimpleName(), e);
            sendEmptyMessage(ZsHandleMessage.MSG_HOME_FLOOR_FAIL);
        }
	}

	@Override
	public void onErrorResponse(VolleyError error)
	{
		super.onErrorResponse(error);
		try
		{
	        // A 404 sends the no-config code; any other error, including one with no network
	        // response, sends the error code, which differs from the fail code used for bad data.
	        if (error != null && error.networkResponse != null && error.networkResponse.statusCode == 404)
			{
				sendEmptyMessage(ZsHandleMessage.MSG_HOME_FLOOR_NO_CONFIG);
			}
			else
			{
				sendEmptyMessage(ZsHandleMessage.MSG_HOME_FLOOR_ERROR);
			}
        }
        catch (Exception e)
        {
            CommonUtils.setExceptionData(this.getClass().getSimpleName(), e);
            sendEmptyMessage(ZsHandleMessage.MSG_HOME_FLOOR_ERROR);
        }
		
	}
	
	
}
