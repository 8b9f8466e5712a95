/*
 * Parses a JSON list of pickup sites into PickupSiteDto objects and sends the list with the
 * success code. A reply is a failure unless status is true and pickupSites is a non-empty array.
 * Each site's opening time and phone number come from its nested category and contact lists,
 * matched by the site's own zexid.
 */
package com.mivaro.proprietary.response.address;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.address.PickupSiteDto;
import com.mivaro.proprietary.response.BaseDataResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取自提点列表信息 
 *
 * 
 */
@SuppressWarnings("all")
public class PickupSitesResponse extends BaseDataResponse<JSONObject> {
	
	public PickupSitesResponse(final Handler handler, final BaseCookieRequestData requestDto) {
		super(handler, requestDto);
	}
	
	@Override
	public void onErrorResponse(final VolleyError error) {
		super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.QUERY_PICKUP_LIST_FAILURE);
	}
	
	@Override
    public void onResponse(final JSONObject object) {
		if (object == null) { // 解析失败
            sendEmptyMessage(ZsHandleMessage.QUERY_PICKUP_LIST_FAILURE);

		} else { // 解析成功
			boolean status = object.optBoolean("status");
			if (status) {
				JSONArray array = object.optJSONArray("pickupSites");
				// A missing or empty array is a failure, but a non-empty array whose entries are
				// all non-objects still succeeds with an empty list.
				if (array != null && array.length() > 0) {
					List<PickupSiteDto> pickupSites = new ArrayList<PickupSiteDto>();
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.optJSONObject(i);
						// Entries that are not JSON objects are skipped instead of failing the
						// whole list.
						if (obj != null) {
							PickupSiteDto pickupSite = new PickupSiteDto();
							pickupSite.setCity(obj.optString("city")); // 城市编码
							pickupSite.setCityName(obj.optString("cityName")); // 城市名称
							pickupSite.setDescription(obj.optString("description")); // 描述
							pickupSite.setDetailAddr(obj.optString("detailAddr")); // 自提点详细地址
							pickupSite.setDistrict(obj.optString("district")); // 县编码
							pickupSite.setDistrictName(obj.optString("districtName")); // 县名称
							// 获取经纬度（经度和纬度都不为"0"才赋值，否则设置为空字符串）
							String latitude = obj.optString("latitude"); // 纬度
							String longitude = obj.optString("longitude"); // 经度
							// Coordinates are kept only when neither is "0": latitude "31.2" with
							// longitude "0" clears both to empty strings, while a missing key
							// gives "" and is kept as is.
							if (!"0".equals(latitude) && !"0".equals(longitude)) {
								pickupSite.setLatitude(latitude);
								pickupSite.setLongtitude(longitude);
							} else {
								pickupSite.setLatitude("");
								pickupSite.setLongtitude("");
							}
							pickupSite.setProvince(obj.optString("province")); // 省编码
							pickupSite.setProvinceName(obj.optString("provinceName")); // 省名称
							pickupSite.setZexid(obj.optString("zexid")); // 自提点编码
							pickupSite.setTranspZone(obj.optString("transpZone"));
							pickupSite.setTownName(obj.optString("townName")); // 镇名称
							// Defaults that remain when no nested entry below matches this site.
							pickupSite.setOpenTime(""); // 营业时间
							pickupSite.setTelephone(""); // 电话
							// 自提点营业时间 siteCategoryList
							JSONArray array2 = obj.optJSONArray("siteCategoryList");
							if (array2 != null && array2.length() > 0) {
								for (int j = 0; j < array2.length(); j++) {
									JSONObject obj2 = array2.optJSONObject(j);
									// Only the first entry whose zexid equals this site's code is
									// used; the break skips any later entries with the same code.
									if (obj2 != null && pickupSite.getZexid().equals(obj2.optString("zexid"))) {
										pickupSite.setOpenTime(obj2.optString("openingTime"));
										break;
									}
								}
							}

							// 自提点电话 siteContactList
							JSONArray array3 = obj.optJSONArray("siteContactList");
							if (array3 != null && array3.length() > 0) {
								for (int j = 0; j < array3.length(); j++) {
									JSONObject obj3 = array3.optJSONObject(j);
									if (obj3 != null && pickupSite.getZexid().equals(obj3.optString("zexid"))) {
										// The contact key is read as telphone, so the server field
										// has to use that exact spelling.
										pickupSite.setTelephone(obj3.optString("telphone"));
										break;
									}

								}
							}
							pickupSites.add(pickupSite);
						}
					}
                    sendMessage(pickupSites, ZsHandleMessage.QUERY_PICKUP_LIST_SUCCESS);

				} else {
                    sendEmptyMessage(ZsHandleMessage.QUERY_PICKUP_LIST_FAILURE);
				}
			} else {
                sendEmptyMessage(ZsHandleMessage.QUERY_PICKUP_LIST_FAILURE);
			}
		}
	}
}
