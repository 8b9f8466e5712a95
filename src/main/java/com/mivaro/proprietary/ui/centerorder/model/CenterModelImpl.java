/*
 * Sends order-center network requests and works out which action buttons an order shows. Every
 * request method follows one path: it wraps the caller's parameters, an endpoint from the shared
 * URL holder and the expected result class in a BaseCookieRequestData, creates a response object
 * bound to the Handler given at construction, joins the two in a CustomGsonRequest and enqueues it
 * on the VolleyNetService singleton under a string tag. None of these methods returns a value;
 * only the response object holds the Handler. The set...ActionBtnState methods work synchronously
 * instead: each changes the visibility flags of the OrderBean it is given, using the bean's status
 * fields, the order type and the logged-in user number stored under "user", and returns the same
 * bean. canAduitOrder is called by all four of them, and setOtherPayOrderActionBtnState falls back
 * to setPeriodOrderActionBtnState.
 */
package com.mivaro.proprietary.ui.centerorder.model;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.valvavex.net.cn.common.SpConstants;
import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.centerorder.AuditScheduleInfoBean;
import com.mivaro.proprietary.common.model.centerorder.OrderBean;
import com.mivaro.proprietary.common.model.centerorder.OrderListBean;
import com.mivaro.proprietary.common.model.centerorder.OrderLogisticBean;
import com.mivaro.proprietary.common.model.more.ActivitedListBean;
import com.mivaro.proprietary.common.model.more.OrderReviewBean;
import com.mivaro.proprietary.common.model.order.OrderAuditProcess;
import com.mivaro.proprietary.common.model.order.OrderProductBean;
import com.mivaro.proprietary.common.model.pay.PayInfoBean;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.response.centerorder.CancelOrderResponse;
import com.mivaro.proprietary.response.centerorder.ConfirmOrderResponse;
import com.mivaro.proprietary.response.centerorder.CshopConfirmResponse;
import com.mivaro.proprietary.response.centerorder.LogisticsAgingResponse;
import com.mivaro.proprietary.response.centerorder.OrderListResponse;
import com.mivaro.proprietary.response.centerorder.QueryAuditScheduleResponse;
import com.mivaro.proprietary.response.centerorder.QueryRemitPayResponse;
import com.mivaro.proprietary.response.more.AduitOrderResponse;
import com.mivaro.proprietary.response.more.PersonalOrderReviewResponse;
import com.mivaro.proprietary.response.order.ActivatedSnCardResponse;
import com.mivaro.proprietary.response.order.CanSavePoNoResponse;
import com.mivaro.proprietary.response.order.DeleteOrderResponse;
import com.mivaro.proprietary.response.order.MixOnlineElecListResponse;
import com.mivaro.proprietary.response.order.MixPayUrlResponse;
import com.mivaro.proprietary.response.order.PayOrderResponse;
import com.mivaro.proprietary.response.order.QueryCardsActiveListResponse;
import com.mivaro.proprietary.response.order.QueryOrderAuditProcessResponse;
import com.mivaro.proprietary.response.order.QueryOrderDetailResponse;
import com.mivaro.proprietary.response.order.QueryOrderResponse;
import com.mivaro.proprietary.response.order.SaveInvoiceRemarkResponse;
import com.mivaro.proprietary.response.order.SavePoNoResponse;
import com.mivaro.proprietary.response.order.ShareUrlResponse;
import com.mivaro.proprietary.response.product.AddShoppingCartResponse;
import com.mivaro.proprietary.response.product.BuyAgainResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * One instance is tied to one Context and one Handler and keeps no per-request state in its
 * fields, so its request methods can be called repeatedly and in any order.
 */
public class CenterModelImpl implements ICenterModel {

	/**
	 * Passed to every request data object for the lifetime of the instance.
	 */
	private Context mContext;
	/**
	 * Handed to every response object created here; it is the only link from a finished request
	 * back to the code that owns this model.
	 */
	private Handler mHandler;
	/**
	 * Read once from the ZSGlobleData singleton at construction. It is passed to each request and
	 * also read for the logged-in user number under "user". setOnlineOrderActionBtnState and
	 * setOtherPayOrderActionBtnState read the singleton's mSharePref directly. If that field is
	 * replaced later, they see the new object while this reference keeps the old one.
	 */
	private SharePreferenceUtil preferenceUtil;
	
	public CenterModelImpl(Context context,Handler handler){
		mContext = context;
		mHandler = handler;
		preferenceUtil = ZSGlobleData.getInstance().mSharePref;
	}
	
	/**
	 * orderState is stored only on the response. moduleID is set on both the response and the
	 * outer request, so both sides of the exchange carry the same module id.
	 */
	@Override
	public void requestOrderListFromNet(Map<String, String> encodedParams,
			int orderState,String moduleID) {
		BaseCookieRequestData<OrderListBean> request = new BaseCookieRequestData<OrderListBean>(
				mContext, encodedParams, SuningUrl.getInstance().mPersonalAllOrderListUrl,
				0, OrderListBean.class,preferenceUtil);
		OrderListResponse response = new OrderListResponse(mHandler, request);
		response.setOrderState(orderState);
		response.setModuleId(moduleID);
		CustomGsonRequest<OrderListBean> dataRequest = new CustomGsonRequest<OrderListBean>(
				request, response);
		dataRequest.setModuleId(moduleID);
		VolleyNetService.getInstance().addRequest(dataRequest, "allorder");
	}
	
	/**
	 * Attaches neither an order number nor a module id to the response; the result is parsed into
	 * OrderReviewBean and tagged "reviewOrder".
	 */
	@Override
	public void requestWaitAduitOrderListFromNet(Map<String, String> encodedParams){
		BaseCookieRequestData<OrderReviewBean> request = new BaseCookieRequestData<OrderReviewBean>(
				mContext, encodedParams, SuningUrl.getInstance().mPersonalQueryReviewOrderListUrl,
				0, OrderReviewBean.class,preferenceUtil);
		PersonalOrderReviewResponse response = new PersonalOrderReviewResponse(mHandler, request);
        CustomGsonRequest<OrderReviewBean> dataRequest = new CustomGsonRequest<OrderReviewBean>(
                request, response);
        VolleyNetService.getInstance().addRequest(dataRequest, "reviewOrder");
	}

	/**
	 * orderNo is given only to the response object; what is sent to the cancel endpoint comes from
	 * encodedParams alone.
	 */
	@Override
	public void cancelSelfSupportOrder(Map<String, String> encodedParams,String orderNo) {
		BaseCookieRequestData<JSONObject> request = new BaseCookieRequestData<JSONObject>(
				mContext, encodedParams, SuningUrl.getInstance().mCancelOrderUrl,
				 0, JSONObject.class,preferenceUtil);
		CancelOrderResponse response = new CancelOrderResponse(mHandler, request);
		response.setOrderNo(orderNo);
		CustomGsonRequest<JSONObject> dataRequest = new CustomGsonRequest<JSONObject>(
				request, response);
		VolleyNetService.getInstance().addRequest(dataRequest, "cancelOrder");
	}

	/**
	 * As with cancellation, productCode only labels the response and is not added to the request
	 * parameters.
	 */
	@Override
	public void queryLogisticsAgingDetail(Map<String, String> encodedParams,String productCode) {
		BaseCookieRequestData<OrderLogisticBean> request = new BaseCookieRequestData<OrderLogisticBean>(
				mContext, encodedParams, SuningUrl.getInstance().mLogisticAgingUrl,
				0, OrderLogisticBean.class,preferenceUtil);
		LogisticsAgingResponse response = new LogisticsAgingResponse(mHandler, request);
		response.setProductCode(productCode);
		CustomGsonRequest<OrderLogisticBean> dataRequest = new CustomGsonRequest<OrderLogisticBean>(request, response);
		VolleyNetService.getInstance().addRequest(dataRequest, "queryLogistics");
	}

	@Override
	public void cShopConfirmReceipt(Map<String, String> encodedParams,String gcOrderNo,boolean isConfirmAll) {
		// The empty initial value is always overwritten. isConfirmAll true selects the whole-order
		// confirmation endpoint, and false selects the item-level one.
		String url = "";
		if (isConfirmAll) {
			url = SuningUrl.getInstance().mCshopConfirmOrderUrl;
		}else {
			url = SuningUrl.getInstance().mCshopItemConfirmOrderUrl;
		}
		BaseCookieRequestData<JSONObject> request = new BaseCookieRequestData<JSONObject>(
				mContext, encodedParams, url ,
				0, JSONObject.class,preferenceUtil);
		CshopConfirmResponse response = new CshopConfirmResponse(mHandler, request);
		response.setOrderNo(gcOrderNo);
		CustomGsonRequest<JSONObject> dataRrequest = new CustomGsonRequest<JSONObject>(
				request, response);
		VolleyNetService.getInstance().addRequest(dataRrequest, "cShopConfirmOrder");
	}

	/**
	 * Shares both the ConfirmOrderResponse class and the "confirmOrder" tag with
	 * selfConfirmReceiptBatch below, so the two calls differ only in the endpoint they hit.
	 */
	@Override
	public void selfConfirmReceipt(Map<String, String> encodedParams,String orderNo) {
		BaseCookieRequestData<JSONObject> request = new BaseCookieRequestData<JSONObject>(
				mContext, encodedParams, SuningUrl.getInstance().mConfirmOrderUrl,
				0, JSONObject.class,preferenceUtil);
		ConfirmOrderResponse response = new ConfirmOrderResponse(mHandler, request);
		response.setOrderNo(orderNo);
		CustomGsonRequest<JSONObject> dataRequest = new CustomGsonRequest<JSONObject>(
				request, response);
		VolleyNetService.getInstance().addRequest(dataRequest, "confirmOrder");
	}
	
    /**
     * 批量完成配送接口
     */
	@Override
    public void selfConfirmReceiptBatch(Map<String, String> encodedParams, String orderNo) {
        // Identical to selfConfirmReceipt apart from the batch endpoint; the response still
        // records a single orderNo string.
        BaseCookieRequestData<JSONObject> request = new BaseCookieRequestData<JSONObject>(
                mContext, encodedParams, SuningUrl.getInstance().mConfirmOrderBatchUrl,
                0, JSONObject.class, preferenceUtil);
        ConfirmOrderResponse response = new ConfirmOrderResponse(mHandler, request);
        response.setOrderNo(orderNo);
        CustomGsonRequest<JSONObject> dataRequest = new CustomGsonRequest<JSONObject>(
                request, response);
        VolleyNetService.getInstance().addRequest(dataRequest, "confirmOrder");
    }

	/**
	 * The params argument is stored as the response's order number, and gcOrderNo is stored
	 * separately; neither is added to encodedParams here.
	 */
	@Override
	public void requestOrderInfoFromNet(Map<String, String> encodedParams,String params,String gcOrderNo) {
		BaseCookieRequestData<PayInfoBean> request = new BaseCookieRequestData<PayInfoBean>(
				 mContext, encodedParams, SuningUrl.getInstance().payUrl,
				0, PayInfoBean.class,preferenceUtil);
		PayOrderResponse response = new PayOrderResponse(mHandler, request);
		response.setOrderNo(params);
		response.setGcOrderNo(gcOrderNo);
		CustomGsonRequest<PayInfoBean> dataRequest = new CustomGsonRequest<PayInfoBean>(
				request, response);
		VolleyNetService.getInstance().addRequest(dataRequest, "payInfo");
	}

	/**
	 * orderNo is passed as the module id, not as an order number, on both the response and the
	 * request. queryOrderDetailNew below uses the same endpoint and the same "queryOrder" tag, but
	 * a different response class that also carries a page type.
	 */
	@Override
	public void queryOrderDetail(Map<String, String> encodedParams,String orderNo) {
		BaseCookieRequestData<JSONObject> request = new BaseCookieRequestData<JSONObject>(
				mContext, encodedParams, SuningUrl.getInstance().mQueryOrderDetail,
				0, JSONObject.class,preferenceUtil);
        QueryOrderResponse response = new QueryOrderResponse(mHandler, request);
        response.setModuleId(orderNo);
        CustomGsonRequest<JSONObject> dataRequest = new CustomGsonRequest<JSONObject>(
                request, response);
        dataRequest.setModuleId(orderNo);
        VolleyNetService.getInstance().addRequest(dataRequest, "queryOrder");
	}

    @Override
    public void queryOrderDetailNew(Map<String, String> encodedParams, String moduleId, int pageType) {
        BaseCookieRequestData<JSONObject> request = new BaseCookieRequestData<JSONObject>(
                mContext, encodedParams, SuningUrl.getInstance().mQueryOrderDetail,
                0, JSONObject.class, preferenceUtil);
        QueryOrderDetailResponse response = new QueryOrderDetailResponse(mHandler, request);
        response.setPageType(pageType);
        response.setModuleId(moduleId);
        CustomGsonRequest<JSONObject> dataRequest = new CustomGsonRequest<JSONObject>(
                request, response);
        dataRequest.setModuleId(moduleId);
        VolleyNetService.getInstance().addRequest(dataRequest, "queryOrder");
    }

	/**
	 * AduitOrderResponse receives "1" here, "2" in agreeAduitOrderData and "3" in
	 * batchAgreeAduitOrderData. That string is the only constructor argument that differs between
	 * the three, since all three parse into JSONObject.
	 */
	@Override
	public void rejectWaitAduitOrderData(Map<String, String> encodedParams,String orderNo) {
		BaseCookieRequestData<JSONObject> request = new BaseCookieRequestData<JSONObject>(
				mContext, encodedParams, SuningUrl.getInstance().mRejectWaitAduitOrderUrl,
				0, JSONObject.class,preferenceUtil);
		AduitOrderResponse response = new AduitOrderResponse(mHandler, "1", request);
		response.setmOrderNo(orderNo);
		CustomGsonRequest<JSONObject> dataRequest = new CustomGsonRequest<JSONObject>(
				request, response);
		VolleyNetService.getInstance().addRequest(dataRequest, "rejectOrder");
	}
	
	/**
	 * Also calls setFromHome(true), which neither the reject call nor the batch agree call does.
	 */
	@Override
	public void agreeAduitOrderData(Map<String, String> encodedParams,String orderNo){
		BaseCookieRequestData<JSONObject> request = new BaseCookieRequestData<JSONObject>(
				mContext, encodedParams, SuningUrl.getInstance().mAgreeWaitAduitOrderUrl,
				0, JSONObject.class,preferenceUtil);
		AduitOrderResponse response = new AduitOrderResponse(mHandler, "2", request);
		response.setFromHome(true);
		response.setmOrderNo(orderNo);
		CustomGsonRequest<JSONObject> dataRequest = new CustomGsonRequest<JSONObject>(
				request, response);
		VolleyNetService.getInstance().addRequest(dataRequest, "agreeOrder");
	}

	/**
	 * Tries four mutually exclusive branches in this order: the audit branch (orderType "5" to
	 * "8", or pageOrderStatus "1"), pageOrderStatus "4"/"5"/"6", pageOrderStatus "2", and a
	 * fallback that handles "3" and empty statuses. Each branch writes only some flags. Any flag a
	 * branch does not touch keeps the value the bean arrived with, so callers that reuse beans see
	 * leftovers from earlier calls.
	 */
	@Override
	public OrderBean setPeriodOrderActionBtnState(OrderBean bean,String orderType) {
		String pageOrderStatus = bean.getPageOrderStatus();
		// Besides picking the audit branch, flag decides at the end whether hiddenAll is written
		// at all.
		boolean flag = "5".equals(orderType) || "6".equals(orderType)
				|| "7".equals(orderType) || "8".equals(orderType) || "1".equals(pageOrderStatus);
		boolean hiddenAll = true;
		// This is empty when no user is stored. The ownership tests below guard against that by
		// requiring a non-empty customer number, or a non-empty userNo, before comparing.
		String userNo = preferenceUtil.getString("user", "");

		if (flag) {
			bean.setConfirmBtnIsShow(false);
			bean.setPayBtnIsShow(false);
			bean.setDeleveryBtnIsShow(false);
			boolean hasWaitAuditDetainItem = !TextUtils.isEmpty(bean.getAuditStatus()) && "1".equals(bean.getAuditStatus());
			String auditMode = bean.getNewAuditMode();
			boolean isSinglePerson = !TextUtils.isEmpty(auditMode) && "1".equals(auditMode);
			String orderStatus = bean.getStatus();
			boolean isWaitAduitOrder = ("0".equals(orderStatus) || "1".equals(orderStatus)
					|| "3".equals(orderStatus) || "4".equals(orderStatus)
					|| "5".equals(orderStatus) || "10".equals(orderStatus));
			// The audit schedule button needs all three conditions. For example, auditStatus "1"
			// and mode "1" with status "2" hides it, because "2" is not in the status list.
			if(isSinglePerson && hasWaitAuditDetainItem && isWaitAduitOrder){
				bean.setAduitSchBtnIsShow(true);
			}else{
				bean.setAduitSchBtnIsShow(false);
			}

			// orderType "1" or "2" can reach this test only together with pageOrderStatus "1",
			// because otherwise flag requires "5" to "8". Owners get cancel and file editing.
			// Everyone else gets neither, and their check button comes from canAduitOrder, which
			// writes the bean itself and returns the same value.
			if ("2".equals(orderType) || "1".equals(orderType) || (!TextUtils.isEmpty(bean.getCustNo()) &&
					userNo.equals(bean.getCustNo()))) {
				bean.setCheckBtnIsShow(false);
				bean.setCancelBtnIsShow(true);
				bean.setCanEditFiles(true);
			} else {
				bean.setCancelBtnIsShow(false);
				bean.setCanEditFiles(false);
				bean.setCheckBtnIsShow(canAduitOrder(bean));
			}

		} else if ("4".equals(pageOrderStatus) || "5".equals(pageOrderStatus)
				|| "6".equals(pageOrderStatus)) {
			// Buy-again shows for all three statuses, but the delivery button and the return
			// marker show only for "4". The marker is "1" for cshop orders and "2" for others at
			// "4", and empty at "5" and "6".
			bean.setBuyAgainBtnIsShow(true);

			if("4".equals(pageOrderStatus)){
				bean.setDeleveryBtnIsShow(true);
			}else {
				bean.setDeleveryBtnIsShow(false);
			}
			bean.setCancelBtnIsShow(false);
			bean.setCheckBtnIsShow(false);
			bean.setPayBtnIsShow(false);
			bean.setCanEditFiles(false);
			if(bean.isCshop()){
			    bean.setReturnBtnIsShow("4".equals(pageOrderStatus) ? "1" : "");
            } else {
                bean.setReturnBtnIsShow("4".equals(pageOrderStatus) ? "2" : "");
            }
			hiddenAll = false;

		} else if ("2".equals(pageOrderStatus)) {
			// Only buy-again and file editing are set here. The confirm, pay, cancel, check and
			// delivery flags keep their incoming values, and hiddenAll is cleared at the end.
			bean.setBuyAgainBtnIsShow(false);
			bean.setCanEditFiles(false);
			hiddenAll = false;
		} else {
			// The trailing "-1" test stands alone: orderType "-1" matches whatever the status is.
			// An empty status matches only with orderType "1" to "4". Either way, only file
			// editing is turned off and hiddenAll stays true.
			if ((TextUtils.isEmpty(pageOrderStatus) && ("1".equals(orderType)
                    || "2".equals(orderType) || "3".equals(orderType)
                    || "4".equals(orderType))) || "-1".equals(orderType)) {
				bean.setCanEditFiles(false);
			} else if("3".equals(pageOrderStatus)){
				// The confirm button stays false unless a rule below sets it, and it can only be
				// set for the order's own customer.
				boolean cshopConfirmBtnShow = false;
				List<OrderProductBean> mList = bean.getOrderItemList();
				String custId = "";
				if (!TextUtils.isEmpty(bean.getCustNo())) {
                    custId = bean.getCustNo();
                }

                // Cshop orders look only at the header receive status. The !userNo.isEmpty() test
                // matters because custId falls back to "". Without it, a missing stored user and a
                // missing customer number would compare equal.
                if (bean.isCshop()) {
                    if (!TextUtils.isEmpty(bean.getHeaderReceiveStatus())
                            && "1".equals(bean.getHeaderReceiveStatus()) && !userNo.isEmpty() && userNo.equals(custId)) {
                        cshopConfirmBtnShow = true;  //cshop 主单的receiveStatus是1 才能显示完成按钮
                    }
                } else {
                    // Other orders scan their items in list order, so getOrderItemList must not be
                    // null here. The first item with factorySend "1", item status "05" and a
                    // cmmdtyFlag other than "01"/"02" decides the confirm flag and stores its
                    // commodity code as the part number. For example, with A ("1", "05", flag
                    // "01"), B ("1", "04") and C ("1", "05", no flag), only C qualifies. If
                    // nothing qualifies, the flag stays false and no part number is written.
                    for (OrderProductBean itemB : mList) {
                        String cmmdtyFlag = itemB.getCmmdtyFlag();
                        boolean youPin =  !TextUtils.isEmpty(cmmdtyFlag) && ("01".equals(cmmdtyFlag) || "02".equals(cmmdtyFlag));
                        // 第一个厂送且已完成的非优品商品决定完成按钮
                        if("1".equals(itemB.getFactorySend()) && "05".equals(itemB.getOrderItemStatus()) && !youPin) {
                            //当前登录用户与订单下的用户id一致时显示
                            cshopConfirmBtnShow = !userNo.isEmpty() && userNo.equals(custId);
                            bean.setOrderPartNmber(itemB.getCommdtyCode()); //获取当前厂送商品的料号
                            break;
                        }
                    }
                }
                bean.setCheckBtnIsShow(false);
                // Cancel is offered to every non-cshop order in this state, and only cshop orders
                // get return marker "1".
                bean.setCancelBtnIsShow(!bean.isCshop());
                bean.setConfirmBtnIsShow(cshopConfirmBtnShow);
                bean.setPayBtnIsShow(false);
                bean.setDeleveryBtnIsShow(true);
                bean.setCanEditFiles(false);
                bean.setReturnBtnIsShow(bean.isCshop() ? "1" : "");
                hiddenAll = false;
            } else {
				bean.setCanEditFiles(false);
			}
		}

		// Skipped after the audit branch, so there hiddenAll keeps the bean's previous value;
		// every other branch writes it.
		if (!flag) {
			bean.setHiddenAll(hiddenAll);
		}
		return bean;
	}
	
	
	@Override
	public void batchAgreeAduitOrderData(Map<String, String> encodedParams){
		// No order number is attached to the response, unlike the single agree and reject calls;
		// the batch contents come only from encodedParams.
		BaseCookieRequestData<JSONObject> request = new BaseCookieRequestData<JSONObject>(
				mContext, encodedParams, SuningUrl.getInstance().mBatchAgreeAduitOrderUrl,
				0, JSONObject.class,preferenceUtil);
		AduitOrderResponse response = new AduitOrderResponse(mHandler, "3", request);
		CustomGsonRequest<JSONObject> dataRequest = new CustomGsonRequest<JSONObject>(
				request, response);
		VolleyNetService.getInstance().addRequest(dataRequest, "batchAgreeOrder");
	}

	@Override
	public void addToCart(Map<String, String> encodedParams) {
		// Uses the request constructor that takes an extra null before the URL.
		// AddShoppingCartResponse is the only response here that also receives the Context.
		BaseCookieRequestData<JSONObject> request = new BaseCookieRequestData<JSONObject>(
				mContext, encodedParams, null,
				SuningUrl.getInstance().mAddShoppingCartUrl,
				0, JSONObject.class,preferenceUtil);
		AddShoppingCartResponse response = new AddShoppingCartResponse(mHandler,mContext, request);
		CustomGsonRequest<JSONObject> dataRequest = new CustomGsonRequest<JSONObject>(
				request, response);
		VolleyNetService.getInstance().addRequest(dataRequest, "addcart");
	}

	@Override
	public void buyOneMoreTime(Map<String, String> encodedParams) {
		// Built with the same null-argument constructor as addToCart, but with its own endpoint,
		// response class and "buyagain" tag.
		BaseCookieRequestData<JSONObject> request = new BaseCookieRequestData<JSONObject>(
				mContext, encodedParams, null, SuningUrl.getInstance().mAddToCartAgainUrl,
				0, JSONObject.class,preferenceUtil);
		BuyAgainResponse response = new BuyAgainResponse(mHandler, request);
		CustomGsonRequest<JSONObject> dataRequest = new CustomGsonRequest<JSONObject>(
				request, response);
		VolleyNetService.getInstance().addRequest(dataRequest, "buyagain");
	}

	@Override
	public void queryAduitSchedule(Map<String, String> encodedParams) {
		// Parses into AuditScheduleInfoBean rather than raw JSON; no order identifier is attached
		// to the response.
		BaseCookieRequestData<AuditScheduleInfoBean> request = new BaseCookieRequestData<AuditScheduleInfoBean>(
				mContext, encodedParams, SuningUrl.getInstance().mQueryAduitScheduleUrl,
				0, AuditScheduleInfoBean.class,preferenceUtil);
		QueryAuditScheduleResponse response = new QueryAuditScheduleResponse(mHandler, request);
		CustomGsonRequest<AuditScheduleInfoBean> dataRequest = new CustomGsonRequest<AuditScheduleInfoBean>(
				request, response);
		VolleyNetService.getInstance().addRequest(dataRequest, "aduitSchedule");
	}
	
	@Override
	public void goToRemitPay(Map<String, String> encodedParams){
		// Passes 1 as the fourth request argument. Every other request here passes 0 except
		// getShareUrl.
		BaseCookieRequestData<JSONObject> request = new BaseCookieRequestData<JSONObject>(
				mContext, encodedParams, SuningUrl.getInstance().mGotoRemitUrl,
				1, JSONObject.class,preferenceUtil);
		QueryRemitPayResponse response = new QueryRemitPayResponse(mHandler, request);
		// The response's order number is read from the "gcOrderNos" entry of the same map. If that
		// key is absent, Map.get returns null and the response receives null.
		response.setOrderNo(encodedParams.get("gcOrderNos"));
		CustomGsonRequest<JSONObject> dataRequest = new CustomGsonRequest<JSONObject>(
				request, response);
		VolleyNetService.getInstance().addRequest(dataRequest, "remitPay");
	}

    @Override
    public void getShareUrl(Map<String, String> encodedParams) {
        // Like goToRemitPay, this passes 1 rather than 0 as the fourth request argument.
        BaseCookieRequestData<JSONObject> request = new BaseCookieRequestData<JSONObject>(
                mContext, encodedParams, SuningUrl.getInstance().mGetShareUrl,
                1, JSONObject.class, preferenceUtil);
        ShareUrlResponse response = new ShareUrlResponse(mHandler, request);
        CustomGsonRequest<JSONObject> dataRequest = new CustomGsonRequest<JSONObject>(request, response);
        VolleyNetService.getInstance().addRequest(dataRequest, "shareUrl");
    }

    @Override
    public void queryMixOnlineEleCInvoiceList(Map<String, String> encodedParams) {
        BaseCookieRequestData<JSONObject> request = new BaseCookieRequestData<JSONObject>(
                mContext, encodedParams, SuningUrl.getInstance().mQueryMixOnlineElcInvoice,
                0, JSONObject.class,preferenceUtil);
        MixOnlineElecListResponse response = new MixOnlineElecListResponse(mHandler, request);
        CustomGsonRequest<JSONObject> dataRequest = new CustomGsonRequest<JSONObject>(
                request, response);
        VolleyNetService.getInstance().addRequest(dataRequest, "mixOnline");
    }

    /**
     * get混合支付url
     */
    @Override
    public void getMixPayUrl(Map<String, String> encodedParams){
        // Tagged "payInfo", the same tag requestOrderInfoFromNet uses, although the endpoint and
        // response class differ.
        BaseCookieRequestData<JSONObject> request = new BaseCookieRequestData<JSONObject>(
				mContext, encodedParams, SuningUrl.getInstance().mMixPayUrl,
				0, JSONObject.class,preferenceUtil);
        MixPayUrlResponse response = new MixPayUrlResponse(mHandler, request);
        CustomGsonRequest<JSONObject> dataRequest = new CustomGsonRequest<JSONObject>(
				request, response);
        VolleyNetService.getInstance().addRequest(dataRequest, "payInfo");
    }
	@Override
	public void savePoNoFromNet (HashMap<String,String> body){
		// From here the methods take a HashMap body instead of a Map, but they build the request
		// in the same way.
		BaseCookieRequestData<JSONObject> request = new BaseCookieRequestData<>(
				mContext, body, SuningUrl.getInstance().mSavePoNoUrl,
				0, JSONObject.class,preferenceUtil);
		SavePoNoResponse response = new SavePoNoResponse(mHandler, request);
		CustomGsonRequest<JSONObject> dataRequest = new CustomGsonRequest<JSONObject>(
				request, response);
		VolleyNetService.getInstance().addRequest(dataRequest, "savePoNo");
	}
	@Override
	public void canSavePoNoFromNet (HashMap<String,String> body){
		BaseCookieRequestData<JSONObject> request = new BaseCookieRequestData<>(
				mContext, body, SuningUrl.getInstance().canSavePoNoUrl,
				0, JSONObject.class,preferenceUtil);
		CanSavePoNoResponse response = new CanSavePoNoResponse(mHandler, request);
		CustomGsonRequest<JSONObject> dataRequest = new CustomGsonRequest<JSONObject>(
				request, response);
		VolleyNetService.getInstance().addRequest(dataRequest, "canSavePoNo");
	}
	@Override
	public void activatedSnCardFromNet(HashMap<String,String> body){
		BaseCookieRequestData<JSONObject> request = new BaseCookieRequestData<>(
				mContext, body, SuningUrl.getInstance().activatedUrl,
				0, JSONObject.class,preferenceUtil);
		ActivatedSnCardResponse response = new ActivatedSnCardResponse(mHandler, request);
		CustomGsonRequest<JSONObject> dataRequest = new CustomGsonRequest<JSONObject>(
				request, response);
		VolleyNetService.getInstance().addRequest(dataRequest, "activatedSnCard");
	}
	@Override
	public void queryCardsActiveListFromNet (HashMap<String,String> body){
		// Shares the "activatedSnCard" tag with activatedSnCardFromNet but parses into
		// ActivitedListBean instead of JSONObject.
		BaseCookieRequestData<ActivitedListBean> request = new BaseCookieRequestData<>(
				mContext, body, SuningUrl.getInstance().queryCardListUrl,
				0, ActivitedListBean.class,preferenceUtil);
		QueryCardsActiveListResponse response = new QueryCardsActiveListResponse(mHandler, request);
		CustomGsonRequest<ActivitedListBean> dataRequest = new CustomGsonRequest<>(
				request, response);
		VolleyNetService.getInstance().addRequest(dataRequest, "activatedSnCard");
	}
	@Override
	public void saveInvoiceRemarkFromNet (HashMap<String,String> body){
		BaseCookieRequestData<JSONObject> request = new BaseCookieRequestData<JSONObject>(
				mContext, body, SuningUrl.getInstance().mSaveInvoiceRemarkUrl,
				0, JSONObject.class,preferenceUtil);
		SaveInvoiceRemarkResponse response = new SaveInvoiceRemarkResponse(mHandler, request);
		CustomGsonRequest<JSONObject> dataRequest = new CustomGsonRequest<JSONObject>(
				request, response);
		VolleyNetService.getInstance().addRequest(dataRequest, "saveInvoiceRemark");
	}
	@Override
	public void confirmOrderFactoryDelayFromNet(HashMap<String,String> body,String orderNo){
		// As with the other confirmations, orderNo only labels the response; the body map alone is
		// sent.
		BaseCookieRequestData<JSONObject> request = new BaseCookieRequestData<JSONObject>(
				mContext, body, SuningUrl.getInstance().mConfirmOrderFactoryDelayUrl,
				0, JSONObject.class,preferenceUtil);
		ConfirmOrderFactoryDelayResponse response = new ConfirmOrderFactoryDelayResponse(mHandler, request);
		response.setOrderNo(orderNo);
		CustomGsonRequest<JSONObject> dataRequest = new CustomGsonRequest<JSONObject>(
				request, response);
		VolleyNetService.getInstance().addRequest(dataRequest, "confirmOrderFactoryDelay");
	}


	@Override
	public void deleteOrder(Map<String, String> encodedParams) {
		// Carries no identifier beyond encodedParams, and its response gets no order number.
		BaseCookieRequestData<JSONObject> request = new BaseCookieRequestData<JSONObject>(
				mContext, encodedParams, SuningUrl.getInstance().deleteOrderUrl,
				0, JSONObject.class,preferenceUtil);
		DeleteOrderResponse response = new DeleteOrderResponse(mHandler, request);
		CustomGsonRequest<JSONObject> dataRequest = new CustomGsonRequest<JSONObject>(
				request, response);
		VolleyNetService.getInstance().addRequest(dataRequest, "deleteOrder");
	}

	@Override
	public void queryOrderAuditProcess(HashMap<String, String> encodedParams) {
		// The result is parsed into OrderAuditProcess and handled by its own response class and
		// tag.
		BaseCookieRequestData<OrderAuditProcess> request = new BaseCookieRequestData<OrderAuditProcess>(
				mContext, encodedParams, SuningUrl.getInstance().queryOrderAuditProcessUrl,
				0, OrderAuditProcess.class,preferenceUtil);
		QueryOrderAuditProcessResponse response = new QueryOrderAuditProcessResponse(mHandler, request);
		CustomGsonRequest<OrderAuditProcess> dataRequest = new CustomGsonRequest<OrderAuditProcess>(
				request, response);
		VolleyNetService.getInstance().addRequest(dataRequest, "queryOrderAuditProcess");
	}

	/**
	 * Follows the same branch order as setPeriodOrderActionBtnState, with three differences: the
	 * audit branch clears hiddenAll, status "3" never shows the confirm button and scans no items
	 * (so no part number is set), and hiddenAll is written on every path.
	 */
	@Override
	public OrderBean setCashOrderActionBtnState(OrderBean bean, String orderType) {
		String pageOrderStatus = bean.getPageOrderStatus();
		String custNo = preferenceUtil.getString("user", "");
		boolean hiddenAll = true;
		boolean flag = "5".equals(orderType) || "6".equals(orderType)
				|| "7".equals(orderType) || "8".equals(orderType) || "1".equals(pageOrderStatus);
		if (flag) {
			// 如果是待审单的
			bean.setConfirmBtnIsShow(false);
			bean.setPayBtnIsShow(false);
			bean.setDeleveryBtnIsShow(false);
			boolean hasWaitAuditDetainItem = !TextUtils.isEmpty(bean.getAuditStatus()) && "1".equals(bean.getAuditStatus());
			String auditMode = bean.getNewAuditMode();
			boolean isSinglePerson = !TextUtils.isEmpty(auditMode) && "1".equals(auditMode);
			String orderStatus = bean.getStatus();
			boolean isWaitAduitOrder = ("0".equals(orderStatus) || "1".equals(orderStatus) || "3".equals(orderStatus) || "4".equals(orderStatus) || "5".equals(orderStatus) || "10".equals(orderStatus));
			if(isSinglePerson && hasWaitAuditDetainItem && isWaitAduitOrder){
				bean.setAduitSchBtnIsShow(true);
			}else{
				bean.setAduitSchBtnIsShow(false);
			}


			// Same ownership rule as the period method: orderType "1"/"2", or a non-empty customer
			// number equal to the stored user.
			if ("2".equals(orderType)|| "1".equals(orderType)|| (!TextUtils.isEmpty(bean.getCustNo()) && custNo.equals(bean.getCustNo()))) {
				bean.setCheckBtnIsShow(false);
				bean.setCancelBtnIsShow(true);
				bean.setCanEditFiles(true);//可上传发票
			} else {
				bean.setCancelBtnIsShow(false);
				bean.setCanEditFiles(false);//不可上传发票
				bean.setCheckBtnIsShow(canAduitOrder(bean));
			}
			// Unlike the period method, audit-branch orders always show their buttons block.
			hiddenAll = false;
		} else if ("4".equals(pageOrderStatus) || "5".equals(pageOrderStatus)
				|| "6".equals(pageOrderStatus)) {
			bean.setBuyAgainBtnIsShow(true);
			if (bean.isCshop()) {
				bean.setReturnBtnIsShow("4".equals(pageOrderStatus) ? "1" : "");
			} else {
				bean.setReturnBtnIsShow("4".equals(pageOrderStatus) ? "2" : "");
			}
			bean.setCancelBtnIsShow(false);
			bean.setCheckBtnIsShow(false);
			bean.setPayBtnIsShow(false);
			if("4".equals(pageOrderStatus)){
				bean.setDeleveryBtnIsShow(true);
			}else {
				bean.setDeleveryBtnIsShow(false);
			}
			bean.setCanEditFiles(false);
			hiddenAll = false;
		} else if ("2".equals(pageOrderStatus)) {// 待付款
			bean.setBuyAgainBtnIsShow(false);
			bean.setCanEditFiles(false);
			hiddenAll = false;
		} else {
			if ((TextUtils.isEmpty(pageOrderStatus) && ("1".equals(orderType)
                    || "2".equals(orderType) || "3".equals(orderType)
                    || "4".equals(orderType))) || "-1".equals(orderType)) {
				bean.setCanEditFiles(false);
				// 待审单不显示修改
			}  else if("3".equals(pageOrderStatus)){// 待收货
                // Confirm is always hidden here, whatever the item states.
                bean.setCheckBtnIsShow(false);
                bean.setCancelBtnIsShow(!bean.isCshop());
                bean.setConfirmBtnIsShow(false);
                bean.setPayBtnIsShow(false);
                bean.setDeleveryBtnIsShow(true);
                bean.setCanEditFiles(false);
                bean.setReturnBtnIsShow(bean.isCshop() ? "1" : "");
                hiddenAll = false; // 不隐藏所有按钮
			} else {
				bean.setCanEditFiles(false);
			}
		}
		bean.setHiddenAll(hiddenAll);
		return bean;
	}

	/**
	 * Has the same audit branch and branch order as the period method, but with these differences:
	 * in the audit branch, cancel also needs auditStatus "1"; pending payment ("2") decides the
	 * pay button; status "3" considers confirm only when getPayStatus() is "2"; and there is an
	 * extra branch for status "9" with pay way "12".
	 */
	@Override
	public OrderBean setOnlineOrderActionBtnState(OrderBean bean,
			String orderType) {
		String pageOrderStatus = bean.getPageOrderStatus();
		boolean hiddenAll = true;
		boolean flag = "5".equals(orderType) || "6".equals(orderType)
				|| "7".equals(orderType) || "8".equals(orderType) || "1".equals(pageOrderStatus);
		// userType gates the pay button. payStatus here holds the bean's status field, while
		// bean.getPayStatus() is a separate field read in the pay and confirm tests.
		String userType = preferenceUtil.getString(SpConstants.SP_USER_TYPE,"");
		String payType = bean.getPayWay();
		String payStatus = bean.getStatus();
		// Read from the singleton directly rather than through preferenceUtil.
		String userId = ZSGlobleData.getInstance().mSharePref.getString("user","");
		String custId = "";
		// custId falls back to "" so the equality tests below never receive null.
		if(!TextUtils.isEmpty(bean.getCustNo()))
			custId = bean.getCustNo();

		if(flag){
			// 如果是待审单的
			boolean abandoned = !TextUtils.isEmpty(bean.getAuditStatus()) && "1".equals(bean.getAuditStatus());
			String auditMode = bean.getNewAuditMode();
			boolean isSinglePerson = !TextUtils.isEmpty(auditMode) && "1".equals(auditMode);
			boolean isWaitAduitOrder = ("0".equals(payStatus) || "1".equals(payStatus)
					|| "3".equals(payStatus) || "4".equals(payStatus)
					|| "5".equals(payStatus) || "10".equals(payStatus));
			if(isSinglePerson && abandoned && isWaitAduitOrder){// 个人审单模式且整单有待审单的商品时显示审单进度按钮
				bean.setAduitSchBtnIsShow(true);
			}else{
				bean.setAduitSchBtnIsShow(false);
			}

			if ("2".equals(orderType) || "1".equals(orderType)
					|| (!TextUtils.isEmpty(bean.getCustNo()) && userId.equals(bean.getCustNo()))) {
				bean.setCheckBtnIsShow(false);
				bean.setCanEditFiles(true);
				// The local named abandoned is the auditStatus "1" test, not getAbandoned().
				// Owners get cancel only while that holds.
				if(abandoned){// 当前存在待审单的商品 则取消按钮可用
					bean.setCancelBtnIsShow(true);
				}else{
					bean.setCancelBtnIsShow(false);
				}
			} else {
				bean.setCancelBtnIsShow(false);
				bean.setCanEditFiles(false);
				bean.setCheckBtnIsShow(canAduitOrder(bean));
			}
			bean.setConfirmBtnIsShow(false);
			bean.setPayBtnIsShow(false);
			bean.setDeleveryBtnIsShow(false);
			hiddenAll = false;
		}else if ("4".equals(pageOrderStatus) || "5".equals(pageOrderStatus)
				|| "6".equals(pageOrderStatus)) {

			bean.setBuyAgainBtnIsShow(true);// 展示再次购买tab
			// Produces the same markers as the period method: "1" for cshop and "2" for others at
			// status "4", empty otherwise.
			bean.setReturnBtnIsShow(bean.isCshop() ? ("4".equals(pageOrderStatus) ? "1" : "") : ("4".equals(pageOrderStatus) ? "2" : ""));// 退货标记 根据不同类型订单确定退货按钮是否显示
			bean.setCancelBtnIsShow(false);// 取消标记
			bean.setCheckBtnIsShow(false);// 查看标记
			bean.setPayBtnIsShow(false);// 支付标记
			if("4".equals(pageOrderStatus)){
				bean.setDeleveryBtnIsShow(true);
			}else {
				bean.setDeleveryBtnIsShow(false);
			}
			bean.setCanEditFiles(false);// 能否修改文件
			hiddenAll = false;

		} else if ("2".equals(pageOrderStatus)) {// 待付款

			bean.setCheckBtnIsShow(false);// 查看标记
			bean.setCancelBtnIsShow(true);// 取消标记
			bean.setConfirmBtnIsShow(false);// 确定标记
			bean.setDeleveryBtnIsShow(false);// 配送标记
			bean.setCanEditFiles(false);// 能否修改文件
			// The pay button needs userType "0", pay way "12" or "20" (both use identical
			// conditions), getPayStatus() "1", and either status "1" with auditStatus "0" or
			// status "3". For example, userType "0", way "20", pay status "1" and status "3" shows
			// it. A userType other than "0" explicitly clears the flag; with "0" and unmet
			// conditions, the flag keeps its incoming value.
			if(!TextUtils.isEmpty(userType) && "0".equals(userType)){
				if("12".equals(payType) && "1".equals(bean.getPayStatus())
						&&(("1".equals(payStatus) && "0".equals(bean.getAuditStatus())) || "3".equals(payStatus))){
					bean.setPayBtnIsShow(true);// 支付
				}else if("20".equals(payType) && "1".equals(bean.getPayStatus())
						&& (("1".equals(payStatus) && "0".equals(bean.getAuditStatus())) || "3".equals(payStatus))){
					bean.setPayBtnIsShow(true);// 支付
				}
			}else {
				bean.setPayBtnIsShow(false);// 支付
			}
			hiddenAll = false;
		} else if ("3".equals(pageOrderStatus)) {
			boolean cshopConfirmBtnShow = false;
			// When getPayStatus() is not "2", confirm stays false, but the cancel, delivery and
			// return flags below are still written.
			if ("2".equals(bean.getPayStatus())) {

                if (bean.isCshop()) {
                    if (!TextUtils.isEmpty(bean.getHeaderReceiveStatus())
                            && "1".equals(bean.getHeaderReceiveStatus()) && !userId.isEmpty() && userId.equals(custId)) {
                        cshopConfirmBtnShow = true;  //cshop 主单的receiveStatus是1 才能显示完成按钮
                    }
                } else {
                    // The same first-qualifying-item scan as in the period method. The list must
                    // not be null, and a match also records the part number.
                    List<OrderProductBean> productBeens = bean.getOrderItemList();
                    for (OrderProductBean itemB : productBeens) {
                        String cmmdtyFlag = itemB.getCmmdtyFlag();
                        boolean youPin =  !TextUtils.isEmpty(cmmdtyFlag) && ("01".equals(cmmdtyFlag) || "02".equals(cmmdtyFlag));
                        // 第一个厂送且已完成的非优品商品决定完成按钮
                        if("1".equals(itemB.getFactorySend()) && "05".equals(itemB.getOrderItemStatus()) && !youPin) {
                            //当前登录用户与订单下的用户id一致时显示
                            cshopConfirmBtnShow = !userId.isEmpty() && userId.equals(custId);
                            bean.setOrderPartNmber(itemB.getCommdtyCode()); //获取当前厂送商品的料号
                            break;
                        }
                    }
                }
            }

            bean.setCheckBtnIsShow(false);// 查看标记
            bean.setCancelBtnIsShow(!bean.isCshop());// 取消标记
            bean.setConfirmBtnIsShow(cshopConfirmBtnShow);// 完成按钮
            bean.setPayBtnIsShow(false);// 支付标记
            bean.setDeleveryBtnIsShow(true);// 配送标记
            bean.setCanEditFiles(false);// 能否修改文件
            bean.setReturnBtnIsShow(bean.isCshop() ? "1" : "");// 退货标记 根据不同类型订单确定退货按钮是否显示
			hiddenAll = false;
		} else {
			if ((TextUtils.isEmpty(pageOrderStatus) && ("1".equals(orderType)
                    || "2".equals(orderType) || "3".equals(orderType)
                    || "4".equals(orderType))) || "-1".equals(orderType)) {
				bean.setCanEditFiles(false);
				// 待审单不显示修改
			} else if("9".equals(pageOrderStatus) && "12".equals(payType)){
				// Status "9" with pay way "12" shows only cancel; any other unmatched status
				// leaves hiddenAll true.
				bean.setCheckBtnIsShow(false);// 查看标记
				bean.setCancelBtnIsShow(true);// 取消标记
				bean.setConfirmBtnIsShow(false);// 确定标记
				bean.setPayBtnIsShow(false);// 支付标记
				bean.setDeleveryBtnIsShow(false);// 配送标记
				bean.setCanEditFiles(false);// 能否修改文件
				hiddenAll = false;
			} else {
				bean.setCanEditFiles(false);
			}
		}
		bean.setHiddenAll(hiddenAll);
		return bean;
	}

	/**
	 * Writes the check flag onto the bean and returns it. Nothing can show unless status is "0" or
	 * "1", auditStatus is "1" and Constants.HASADUITPOWER is set.
	 */
	@Override
	public boolean canAduitOrder(OrderBean bean) {
		boolean waitAduit = "0".equals(bean.getStatus()) || "1".equals(bean.getStatus());
		boolean isOrderFigureAuditPower =!TextUtils.isEmpty(bean.getAuditStatus()) && "1".equals(bean.getAuditStatus());
		// Because && binds tighter than ||, this is true when getAbandoned() is "0" or empty;
		// TextUtils.isEmpty also treats null as empty.
		boolean abandoned = !TextUtils.isEmpty(bean.getAbandoned()) && "0".equals(bean.getAbandoned()) || TextUtils.isEmpty(bean.getAbandoned());
		String auditMode = bean.getNewAuditMode();
		boolean isSinglePerson = !TextUtils.isEmpty(auditMode) && "1".equals(auditMode);// 当前是否是个人审单模式

		if(isOrderFigureAuditPower && Constants.HASADUITPOWER && waitAduit){
			// The tests run in order. First, abandoned with next audit status "0" shows the
			// button. Next, any mode other than "1" shows it. Next, abandoned with a non-empty
			// next status and a non-empty abandoned value keeps the flag unchanged. Everything
			// else hides it. For example, mode "1", abandoned "0" and next status "2" keeps the
			// incoming value, while the same order with abandoned empty hides it.
			if(abandoned && "0".equals(bean.getNextAuditStatus())){// 下个节点审单状态是待审单
				bean.setCheckBtnIsShow(true);
			} else if(!isSinglePerson){// 如果不是单品审单模式
				bean.setCheckBtnIsShow(true);
			} else if(abandoned && !TextUtils.isEmpty(bean.getNextAuditStatus()) && !TextUtils.isEmpty(bean.getAbandoned())){// 保持按钮原有状态
			} else {
				bean.setCheckBtnIsShow(false);
			}
		} else {
			bean.setCheckBtnIsShow(false);
		}
		return bean.isCheckBtnIsShow();
	}

	/**
	 * Here flag covers only orderType "5" to "8". An order with pageOrderStatus "1" and another
	 * type still reaches an audit branch, because setPeriodOrderActionBtnState recomputes its own
	 * flag. This method's own audit branch never writes hiddenAll.
	 */
	@Override
	public OrderBean setOtherPayOrderActionBtnState(OrderBean bean,
			String orderType) {
		String pageOrderStatus = bean.getPageOrderStatus();
		String payStatus = bean.getStatus();
		boolean flag = "5".equals(orderType) || "6".equals(orderType)
				|| "7".equals(orderType) || "8".equals(orderType);
		String userId = ZSGlobleData.getInstance().mSharePref.getString("user","");
		if(flag){
			// 如果是待审单的
			boolean abandoned = !TextUtils.isEmpty(bean.getAuditStatus()) && "1".equals(bean.getAuditStatus());
			String auditMode = bean.getNewAuditMode();
			boolean isSinglePerson = !TextUtils.isEmpty(auditMode) && "1".equals(auditMode);
			boolean isWaitAduitOrder = ("0".equals(payStatus) || "1".equals(payStatus)
					|| "3".equals(payStatus) || "4".equals(payStatus)
					|| "5".equals(payStatus) || "10".equals(payStatus));
			if(isSinglePerson && abandoned && isWaitAduitOrder){// 个人审单模式且整单有待审单的商品时显示审单进度按钮
				bean.setAduitSchBtnIsShow(true);
			}else{
				bean.setAduitSchBtnIsShow(false);
			}


			if ("2".equals(orderType) || "1".equals(orderType) || (!TextUtils.isEmpty(bean.getCustNo()) && userId.equals(bean.getCustNo()))) {
				bean.setCheckBtnIsShow(false);
				bean.setCanEditFiles(true);
				if(abandoned){
					bean.setCancelBtnIsShow(true);// 当前存在待审单的商品 则取消按钮可用
				}else{
					bean.setCancelBtnIsShow(false);// 取消标记
				}
			} else {
				bean.setCancelBtnIsShow(false);
				bean.setCanEditFiles(false);
				bean.setCheckBtnIsShow(canAduitOrder(bean));
			}
			bean.setConfirmBtnIsShow(false);// 确定标记
			bean.setPayBtnIsShow(false);// 支付标记
			bean.setDeleveryBtnIsShow(false);// 配送标记
		} else if ("2".equals(pageOrderStatus)) {// 待付款
			// For pending payment, only hiddenAll is set; every other flag keeps its incoming
			// value.
			bean.setHiddenAll(true);
		} else {
			// The return value can be ignored because the delegate changes and returns this same
			// bean.
			setPeriodOrderActionBtnState(bean,orderType);
		}
		return bean;
	}

}
