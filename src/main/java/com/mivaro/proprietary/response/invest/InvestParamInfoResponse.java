/*
 * Parses a JSON reply into a sorted list of parameter groups and posts it to the Handler given to
 * the constructor. onResponse turns each key of eleParameterList into an InvestParamDto, builds
 * that group's items from the key's array, sorts the groups with firstSnsequence, and sends them
 * with the success code. A null reply, an isSuccess that is not true, or a missing
 * eleParameterList sends an empty failure message instead. Network errors are passed to the base
 * class unchanged.
 */
package com.mivaro.proprietary.response.invest;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.invest.InvestParamDto;
import com.mivaro.proprietary.common.model.invest.InvestParamItemDto;
import com.mivaro.proprietary.response.BaseDataResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InvestParamInfoResponse extends BaseDataResponse<JSONObject> {

	public InvestParamInfoResponse(Handler handler, BaseCookieRequestData cookieRequestData) {
		super(handler, cookieRequestData);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		super.onErrorResponse(error);
	}

	@Override
	public void onResponse(JSONObject response) {
		if(response != null){
			// The default of false means an absent or non-boolean isSuccess is treated as failure.
			boolean isSuccess = response.optBoolean("isSuccess", false);
			JSONObject eleParameterListObject = response.optJSONObject("eleParameterList");
			if(isSuccess && eleParameterListObject != null){
				// Keys come in JSONObject iteration order, which org.json does not define, so the
				// groups are sorted after they are built.
				Iterator<String> nextIterator = eleParameterListObject.keys();
				List<InvestParamDto> paramInfoDtos = new ArrayList<InvestParamDto>();
				while(nextIterator.hasNext()){
					String next = nextIterator.next();
					InvestParamDto paramInfoDto = new InvestParamDto();
					paramInfoDto.setKey(next);
					JSONArray jsonArray = eleParameterListObject.optJSONArray(next);
					// A key whose value is missing, not an array, or empty still adds a group, but
					// setItemDtos is never called for it, and firstSnsequence allows for that.
					if(jsonArray != null && jsonArray.length() > 0){
						List<InvestParamItemDto> paramItemDtos = new ArrayList<InvestParamItemDto>();
						for(int i = 0; i < jsonArray.length(); i++){
							InvestParamItemDto paramItemDto = new InvestParamItemDto();
							JSONObject jsonObject = jsonArray.optJSONObject(i);
							// optString returns "" for an absent field, so every item field holds
							// a string even when the server leaves it out.
							paramItemDto.setCoreFlag(jsonObject.optString("coreFlag"));
							paramItemDto.setSnparameterCode(jsonObject.optString("snparameterCode"));
							paramItemDto.setSnparameterSequence(jsonObject.optString("snparameterSequence"));
							paramItemDto.setSnparameterdesc(jsonObject.optString("snparameterdesc"));
							paramItemDto.setSnparameterVal(jsonObject.optString("snparameterVal"));
							paramItemDto.setSnparametersCode(jsonObject.optString("snparametersCode"));
							paramItemDto.setSnparametersDesc(jsonObject.optString("snparametersDesc"));
							paramItemDto.setSnsequence(jsonObject.optString("snsequence"));
							paramItemDtos.add(paramItemDto);
						}
						paramInfoDto.setItemDtos(paramItemDtos);
					}
					paramInfoDtos.add(paramInfoDto);
				}
				//对属性排序
				Collections.sort(paramInfoDtos, new Comparator<InvestParamDto>() {
					@Override
					public int compare(InvestParamDto lhs, InvestParamDto rhs) {
						// Groups are ordered by their first item's snsequence compared as strings,
						// so "10" sorts before "9"; a group without items sorts as an empty string.
						return firstSnsequence(lhs).compareTo(firstSnsequence(rhs));
					}
				});
				// Sent even when eleParameterList is {}; the receiver then gets an empty list
				// under the success code.
				sendMessage(paramInfoDtos, ZsHandleMessage.GET_INVEST_PARAM_INFO_SUCCESS);
			} else {
				sendEmptyMessage(ZsHandleMessage.GET_INVEST_PARAM_INFO_FAILURE);
			}
		} else {
			sendEmptyMessage(ZsHandleMessage.GET_INVEST_PARAM_INFO_FAILURE);
		}
	}

	/**
	 * Sort key for a group: its first item's snsequence, or "" when items are null or empty, which
	 * places such groups before all groups that have a non-empty first snsequence.
	 */
	private static String firstSnsequence(InvestParamDto dto) {
		List<InvestParamItemDto> items = dto.getItemDtos();
		return items == null || items.isEmpty() ? "" : items.get(0).getSnsequence();
	}
}
