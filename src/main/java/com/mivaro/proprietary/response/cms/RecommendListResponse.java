/*
 * Fills the recommendation floor of a caller-supplied CmsDto with tag DTOs parsed from
 * recommendList. The caller must call setCmsDto before the response arrives. The result is written
 * into the shared cmsDto, and the success message carries no payload, so the receiver reads the
 * floor from that object. Every other outcome posts GET_HOME_RECOMM_FAILURE.
 */
package com.mivaro.proprietary.response.cms;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.cms.CmsDataDto;
import com.mivaro.proprietary.common.model.cms.CmsDto;
import com.mivaro.proprietary.common.model.cms.CmsTagDto;
import com.mivaro.proprietary.common.utils.ImageURIBuilder;
import com.mivaro.proprietary.response.BaseDataResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecommendListResponse extends BaseDataResponse<JSONObject> {

	private final int CMS_RECOM_FLOOR = 11;
	private CmsDto cmsDto;

	public void setCmsDto(CmsDto cmsDto) {
		this.cmsDto = cmsDto;
	}

	public RecommendListResponse(Handler handle,
			BaseCookieRequestData requestData) {
		super(handle, requestData);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		super.onErrorResponse(error);
		sendEmptyMessage(ZsHandleMessage.GET_HOME_RECOMM_FAILURE);
	}

	@Override
	public void onResponse(JSONObject data) {
		if (data != null && data.optBoolean("isSuccess")) {
			// The floor index must not be -1 and must not exceed the last position of the data
			// list; otherwise failure is posted without parsing.
			if (cmsDto != null && cmsDto.getDataDtoList() != null
					&& !cmsDto.getDataDtoList().isEmpty() && cmsDto.getDataDtoList().size() - 1 >= cmsDto.getRecomFloorIndex()
					&& cmsDto.getRecomFloorIndex() != -1) {
				JSONArray recommendListArr = data.optJSONArray("recommendList");
				if (null != recommendListArr && recommendListArr.length() > 0) {
					List<CmsTagDto> tagDtos = new ArrayList<CmsTagDto>(recommendListArr.length());
					for (int i = 0; i < recommendListArr.length(); i++) {
						JSONObject  backObj = recommendListArr.optJSONObject(i);
						if(null == backObj){
							continue;
						}
						CmsTagDto dto = new CmsTagDto();
						// The index is 1-based on the raw array position, so a null entry leaves a
						// gap.
						dto.setIndex(i + 1);
						dto.setItemType(CMS_RECOM_FLOOR);
						// The part number comes from commdtyCode and the image from picUrl, which
						// differ from the search response's field names.
						dto.setPartnumber(backObj.optString("commdtyCode"));
						dto.setElementName(backObj.optString("commdtyName"));
						dto.setShopCode(backObj.optString("shopCode"));
						dto.setSupplierCode(backObj.optString("supplierCode"));
						dto.setProductPic(ImageURIBuilder.buildProductImgURI(backObj
										.optString("picUrl").startsWith("//") ? "http:"
										+ backObj.optString("picUrl") : backObj
										.optString("picUrl"), "400"));
						dto.setSalesPrice(backObj.optString("price"));
						// Sales status is forced to "1" for every recommended product.
						dto.setSalesStatus("1");
						dto.setBusinessFlag(backObj.optString("businessFlag"));
						dto.changeVirtualFlag();
						tagDtos.add(dto);
					}
					if (!tagDtos.isEmpty()) {
						// Replaces the floor's previous tag list as a whole, and only when at
						// least one entry was parsed.
						cmsDto.getDataDtoList().get(cmsDto.getRecomFloorIndex()).setTagDtos(tagDtos);
						sendEmptyMessage(ZsHandleMessage.GET_HOME_RECOMM_SUCCESS);
					} else {
						sendEmptyMessage(ZsHandleMessage.GET_HOME_RECOMM_FAILURE);
					}
				} else {
					sendEmptyMessage(ZsHandleMessage.GET_HOME_RECOMM_FAILURE);
				}
			} else {
				sendEmptyMessage(ZsHandleMessage.GET_HOME_RECOMM_FAILURE);
			}
		} else {
			sendEmptyMessage(ZsHandleMessage.GET_HOME_RECOMM_FAILURE);
		}
	}
}
