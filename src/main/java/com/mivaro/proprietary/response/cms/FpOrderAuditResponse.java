/*
 * Turns a pending-audit order list response into at most three order rows plus an optional
 * load-more row, and posts them through the base class's message helpers. onResponse walks each
 * order and its item list, builds an item DTO per item, then derives the progress and
 * agree/disagree button visibility from the order's status codes. The form field, set by the
 * caller before the request completes, picks which of two message-code pairs every outcome is
 * posted with. An empty result and a network error post the same failure code.
 */
package com.mivaro.proprietary.response.cms;

import android.os.Handler;
import android.view.View;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.cms.CmsAuditOrderDto;
import com.mivaro.proprietary.common.model.cms.CmsAuditOrderItemDto;
import com.mivaro.proprietary.response.BaseDataResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each DTO's item type tells the list which row layout to use: single-item audit, multi-item audit
 * or load-more.
 */
public class FpOrderAuditResponse extends BaseDataResponse<JSONObject> {
	private final int TYPE_AUDIT = 11;
	private final int TYPE_AUDIT_MULTI = 12;
	private final int TYPE_LOAD_MORE = 13;
	/**
	 * -1 selects the plain QUERY_AUDIT_ORDER_LIST codes, and any other value selects the _FROM
	 * variants.
	 */
	private int form = -1;

	public FpOrderAuditResponse(Handler handle,
			BaseCookieRequestData requestData) {
		super(handle, requestData);
	}

	public int getForm() {
		return form;
	}

	public void setForm(int form) {
		this.form = form;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		super.onErrorResponse(error);

		// Errors post the empty code of the pair that form selects.
		if (form == -1) {
			sendEmptyMessage(ZsHandleMessage.QUERY_AUDIT_ORDER_LIST_FAILURE);
		} else {
			sendEmptyMessage(ZsHandleMessage.QUERY_AUDIT_ORDER_LIST_FAILURE_FROM);
		}
	}

	/**
	 * The list is filled only when isSuccess is true and totalOrderCount is positive; otherwise it
	 * stays empty and the failure code is posted.
	 */
	@Override
	public void onResponse(JSONObject data) {

		List<CmsAuditOrderDto> auditOrderDtos = new ArrayList<CmsAuditOrderDto>();

		if (data != null && data.optBoolean("isSuccess")) {
			if (data.optInt("totalOrderCount") > 0) {
				int totalOrderCount = data.optInt("totalOrderCount");
				JSONArray  waitAuditOrdersArr = data.optJSONArray("waitAuditOrders");
				// Orders whose orderItemList is missing or empty are skipped and take no row, but
				// they still count toward the server's totalOrderCount.
				if (null != waitAuditOrdersArr && waitAuditOrdersArr.length() > 0) {
					for (int i = 0; i < waitAuditOrdersArr.length(); i++) {
						JSONObject  dataObj = waitAuditOrdersArr.optJSONObject(i);
						if(dataObj == null){
							continue;
						}
						JSONArray orderItemsArr = dataObj.optJSONArray("orderItemList");
						if (null != orderItemsArr && orderItemsArr.length() > 0) {
							CmsAuditOrderDto auditOrderDto = new CmsAuditOrderDto();
							auditOrderDto.setCustName(dataObj.optString("custName"));
							auditOrderDto.setOrderNo(dataObj.optString("orderNo"));
							auditOrderDto.setOrderTotalMoney(dataObj.optString("orderTotalMoney"));
							auditOrderDto.setExpireTime(dataObj.optString("expireTime"));
							auditOrderDto.setOrderQuantiy(dataObj.optString("orderQuantiy"));
							auditOrderDto.setNewAuditMode(dataObj.optString("newAuditMode"));
							auditOrderDto.setStatus(dataObj.optString("status"));
							auditOrderDto.setPayWay(dataObj.optString("payWay"));
							auditOrderDto.setAbandoned(dataObj.optString("abandoned"));
							auditOrderDto.setNewAuditMode(dataObj.optString("newAuditMode"));
							auditOrderDto.setNextAuditStatus(dataObj.optString("nextAuditStatus"));
							auditOrderDto.setCustNo(dataObj.optString("custNo"));
							List<CmsAuditOrderItemDto> orderItemDtos = new ArrayList<CmsAuditOrderItemDto>();
							for (int j = 0; j < orderItemsArr.length(); j++) {
								JSONObject itemObj = orderItemsArr.optJSONObject(j);
								if(null == itemObj){
									continue;
								}
								CmsAuditOrderItemDto orderItemDto = new CmsAuditOrderItemDto();
								orderItemDto.setMainImageUrl(itemObj.optString("mainImageUrl"));
								orderItemDto.setCommdtyName(itemObj.optString("commdtyName"));
								orderItemDto.setCommdtyCode(itemObj.optString("commdtyCode"));
								orderItemDto.setUnitPrice(itemObj.optString("unitPrice"));
								orderItemDto.setOrderNo(itemObj.optString("orderNo"));
								orderItemDto.setStatus(itemObj.optString("status"));
								orderItemDto.setQuantiy(itemObj.optString("quantiy"));
								orderItemDtos.add(orderItemDto);
							}

							// An order is treated as abandoned only when abandoned is exactly "1";
							// a missing field reads as "" and so counts as not abandoned.
							boolean abandonedFlag = !"1".equals(auditOrderDto.getAbandoned());
							boolean statusFlag = "0".equals(auditOrderDto.getStatus()) || "1".equals(auditOrderDto.getStatus());
							String orderStatus = auditOrderDto.getStatus();
							boolean newAuditModeFlag = "1".equals(auditOrderDto.getNewAuditMode());
							// Status codes 0, 1, 3, 4, 5 and 10 count as in progress, but the
							// progress row shows only when newAuditMode is "1".
							boolean auditProgressFlag = "0".equals(orderStatus) || "1".equals(orderStatus) || "3".equals(orderStatus)
									|| "4".equals(orderStatus) || "5".equals(orderStatus) || "10".equals(orderStatus);
							if (newAuditModeFlag && auditProgressFlag) {
								auditOrderDto.setAuditProgressVisibility(View.VISIBLE);
							} else {
								auditOrderDto.setAuditProgressVisibility(View.GONE);
							}
							// Agree and disagree show only for status "0" or "1", and then either
							// when the order is not abandoned with nextAuditStatus "0", or when
							// newAuditMode is not "1". For example, status "1", abandoned "1",
							// newAuditMode "0" shows both buttons; the same order with
							// newAuditMode "1" hides them.
							if (statusFlag) {
								if (abandonedFlag && "0".equals(auditOrderDto.getNextAuditStatus())) {
									auditOrderDto.setAuditAgreeVisibility(View.VISIBLE);
									auditOrderDto.setAuditDisagreeVisiblity(View.VISIBLE);
								} else {
									if (!newAuditModeFlag) {
										auditOrderDto.setAuditAgreeVisibility(View.VISIBLE);
										auditOrderDto.setAuditDisagreeVisiblity(View.VISIBLE);
									} else {
										auditOrderDto.setAuditAgreeVisibility(View.GONE);
										auditOrderDto.setAuditDisagreeVisiblity(View.GONE);
									}
								}
							} else {
								auditOrderDto.setAuditAgreeVisibility(View.GONE);
								auditOrderDto.setAuditDisagreeVisiblity(View.GONE);
							}

							// An order with two or more parsed items uses the multi-item layout;
							// one item uses the single layout.
							if (orderItemDtos.size() > 1) {
								auditOrderDto.setItemType(TYPE_AUDIT_MULTI);
							} else {
								auditOrderDto.setItemType(TYPE_AUDIT);
							}
							auditOrderDto.setOrderItemList(orderItemDtos);

							// The list is capped at three orders, and the fourth order that
							// qualifies stops the loop.
							if (auditOrderDtos.size() < 3) {
								auditOrderDtos.add(auditOrderDto);
							} else {
								break;
							}
						} 
					}
				}
				// The load-more row depends on the server's count, not on the rows built. With
				// totalOrderCount 5 and five valid orders, the list holds three orders plus
				// load-more. With totalOrderCount 4 and an empty waitAuditOrders array, the list
				// holds only the load-more row, and success is still posted.
				if (totalOrderCount > 3) {
					CmsAuditOrderDto auditOrderDto = new CmsAuditOrderDto();
					auditOrderDto.setItemType(TYPE_LOAD_MORE);

					auditOrderDtos.add(auditOrderDto);
				}
			}
		}

		// Success carries the list as the message object; the failure path sends the bare code
		// with no payload.
		if (!auditOrderDtos.isEmpty()) {
			if (form == -1) {
				sendMessage(auditOrderDtos, ZsHandleMessage.QUERY_AUDIT_ORDER_LIST_SUCCESS);
			} else {
				sendMessage(auditOrderDtos, ZsHandleMessage.QUERY_AUDIT_ORDER_LIST_SUCCESS_FROM);
			}
		} else {
			if (form == -1) {
				sendEmptyMessage(ZsHandleMessage.QUERY_AUDIT_ORDER_LIST_FAILURE);
			} else {
				sendEmptyMessage(ZsHandleMessage.QUERY_AUDIT_ORDER_LIST_FAILURE_FROM);
			}
		}
	}

}
