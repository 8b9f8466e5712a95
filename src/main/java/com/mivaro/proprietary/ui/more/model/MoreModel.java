/*
 * Sends the network requests behind the "我的" screen: header logo, manager and company details,
 * order review and counts, favourites, logout, role and quota administration, IP and audit-phone
 * lookups, and payment-password settings. Every public method follows the same four steps. It
 * builds a BaseCookieRequestData from the Context, the caller's parameters, a URL from the
 * SuningUrl singleton, an integer argument, the expected result class and the shared preferences.
 * It wraps that in a method-specific response object constructed with the Handler, joins both in a
 * CustomGsonRequest, and enqueues it on the VolleyNetService singleton under a string tag. No
 * method returns a value, so any outcome can reach callers only through those response objects,
 * and apart from the three fields nothing is kept between calls.
 */
package com.mivaro.proprietary.ui.more.model;

import android.content.Context;
import android.os.Handler;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.CommonModel;
import com.mivaro.proprietary.common.model.favor.FavorListBean;
import com.mivaro.proprietary.common.model.more.OrderCountNewBean;
import com.mivaro.proprietary.common.model.more.OrderReviewBean;
import com.mivaro.proprietary.common.model.more.RoleInfoBean;
import com.mivaro.proprietary.common.model.more.RoleListBean;
import com.mivaro.proprietary.common.model.more.WaitAuditRolesBean;
import com.mivaro.proprietary.common.model.quota.QuotaDetailDto;
import com.mivaro.proprietary.common.model.quota.QuotaListDto;
import com.mivaro.proprietary.common.model.quota.TotalQuotaDto;
import com.mivaro.proprietary.response.login.LogoutResponse;
import com.mivaro.proprietary.response.more.AduitOrderResponse;
import com.mivaro.proprietary.response.more.AuditPhoneResponse;
import com.mivaro.proprietary.response.more.IpResponse;
import com.mivaro.proprietary.response.more.PersonalCompanyInfoResponse;
import com.mivaro.proprietary.response.more.PersonalLogoResponse;
import com.mivaro.proprietary.response.more.PersonalManageInfoResponse;
import com.mivaro.proprietary.response.more.PersonalOrderCountNewResponse;
import com.mivaro.proprietary.response.more.PersonalOrderCountResponse;
import com.mivaro.proprietary.response.more.PersonalOrderReviewResponse;
import com.mivaro.proprietary.response.order.PayPswdConfigResponse;
import com.mivaro.proprietary.response.product.FavorListResponse;
import com.mivaro.proprietary.response.protection.UserBindingResponse;
import com.mivaro.proprietary.response.quota.GetQuotaDetailResponse;
import com.mivaro.proprietary.response.quota.GetQuotaListResponse;
import com.mivaro.proprietary.response.quota.GetTotalQuotaResponse;
import com.mivaro.proprietary.response.report.GetPurchaseViewResponse;
import com.mivaro.proprietary.response.role.AuditRolesAllResponse;
import com.mivaro.proprietary.response.role.AuditRolesBatchResponse;
import com.mivaro.proprietary.response.role.DeleteRoleResponse;
import com.mivaro.proprietary.response.role.EditRolePowerResponse;
import com.mivaro.proprietary.response.role.FrozenUserResponse;
import com.mivaro.proprietary.response.role.GetRoleListResponse;
import com.mivaro.proprietary.response.role.MarkerNumResponse;
import com.mivaro.proprietary.response.role.PersonalRoleFunctionResponse;
import com.mivaro.proprietary.response.role.SuperManagerConfResponse;
import com.mivaro.proprietary.response.role.SuperMangerPhoneResponse;
import com.mivaro.proprietary.response.role.WaitAuditRolesResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 我的-model
 */

public class MoreModel implements IMoreModel {

    /**
     * Context handed to every request built here; it is kept for as long as this model lives.
     */
    private Context mContext;
    /**
     * Handler given to every response object; since every method returns void, it is the only
     * route by which replies can get back to the caller.
     */
    private Handler mHandler;
    /**
     * Preference store passed into every request; it is captured once in the constructor, not
     * looked up on each call.
     */
    private SharePreferenceUtil sharePreferenceUtil;

    public MoreModel(Context mContext, Handler mHandler) {
        this.mContext = mContext;
        this.mHandler = mHandler;
        // Read once here, so if ZSGlobleData's mSharePref is replaced later, this instance keeps
        // using the reference taken at construction for all of its requests.
        this.sharePreferenceUtil = ZSGlobleData.getInstance().mSharePref;
    }

    /**
     * Fetches the header logo using the six-argument request form with the caller's map; the reply
     * is typed as CommonModel and handled by PersonalLogoResponse.
     */
    @Override
    public void requestPersonalLogoUrl(Map<String, String> params) {
        BaseCookieRequestData request = new BaseCookieRequestData(mContext, params,
                SuningUrl.getInstance().mHomeHeadLogoUrl, 0,
                CommonModel.class, sharePreferenceUtil);
        PersonalLogoResponse response = new PersonalLogoResponse(mHandler, request);
        CustomGsonRequest gsonRequest = new CustomGsonRequest(request, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "logo");
    }

    /**
     * Queries the customer manager's details, expecting a plain JSONObject that
     * PersonalManageInfoResponse handles.
     */
    @Override
    public void requestCustManagerInfo(Map<String, String> params) {
        BaseCookieRequestData request = new BaseCookieRequestData(mContext, params,
                SuningUrl.getInstance().mHomeQueryManageUrl, 0, JSONObject.class,sharePreferenceUtil);
        PersonalManageInfoResponse response = new PersonalManageInfoResponse(mHandler, request);
        CustomGsonRequest gsonRequest = new CustomGsonRequest(request, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "manageinfo");
    }

    /**
     * Same steps as requestCustManagerInfo, but against the company-info URL and with
     * PersonalCompanyInfoResponse handling the JSONObject reply.
     */
    @Override
    public void requestCustCompanyInfo(Map<String, String> params) {
        BaseCookieRequestData request = new BaseCookieRequestData(mContext, params,
                SuningUrl.getInstance().mPersonalQueryCompanyInfoUrl, 0, JSONObject.class,sharePreferenceUtil);
        PersonalCompanyInfoResponse response = new PersonalCompanyInfoResponse(mHandler, request);
        CustomGsonRequest gsonRequest = new CustomGsonRequest(request, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "companyinfo");
    }

    /**
     * Lists orders awaiting review using the seven-argument request form, with null as the third
     * argument; the reply is typed as OrderReviewBean.
     */
    @Override
    public void requestAduitOrderList(Map<String, String> params) {
        BaseCookieRequestData request = new BaseCookieRequestData(mContext, params,null,
                SuningUrl.getInstance().mPersonalQueryReviewOrderListUrl, 0, OrderReviewBean.class,sharePreferenceUtil);
        PersonalOrderReviewResponse response = new PersonalOrderReviewResponse(mHandler, request);
        CustomGsonRequest gsonRequest = new CustomGsonRequest(request, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "reviewOrder");
    }

    /**
     * Order-count query built with the seven-argument form and a null third argument, expecting a
     * JSONObject.
     */
    @Override
    public void requestOrderCount(Map<String, String> params) {
        BaseCookieRequestData request = new BaseCookieRequestData(mContext, params,null,
                SuningUrl.getInstance().mPersonalQueryOrderCountUrl, 0, JSONObject.class,sharePreferenceUtil);
        PersonalOrderCountResponse response = new PersonalOrderCountResponse(mHandler, request);
        CustomGsonRequest gsonRequest = new CustomGsonRequest(request, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "ordercount");
    }
    /**
     * Takes no parameters and passes null as the map, whereas queryIp and queryAuditPhoneUrl pass
     * an empty HashMap. It is enqueued under the same "ordercount" tag as requestOrderCount, so
     * the two requests share one tag on the queue.
     */
    @Override
    public void requestOrderCountNew() {
        BaseCookieRequestData request = new BaseCookieRequestData(mContext, null,
                SuningUrl.getInstance().mOrderCountNewUrl, 0, OrderCountNewBean.class,sharePreferenceUtil);
        PersonalOrderCountNewResponse response = new PersonalOrderCountNewResponse(mHandler, request);
        CustomGsonRequest gsonRequest = new CustomGsonRequest(request, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "ordercount");
    }

    /**
     * Rejects one waiting order through the seven-argument form; the response is built with "1",
     * the same value batchRejectWaitAduitOrderData passes, so AduitOrderResponse gets the same
     * value for single and batch rejection.
     */
    @Override
    public void rejectWaitAduitOrderData(Map<String, String> params) {
        BaseCookieRequestData request = new BaseCookieRequestData(mContext, params,null,
                SuningUrl.getInstance().mRejectWaitAduitOrderUrl, 0, JSONObject.class,sharePreferenceUtil);
        AduitOrderResponse response = new AduitOrderResponse(mHandler, "1",request);
        CustomGsonRequest gsonRequest = new CustomGsonRequest(request, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "rejectOrder");
    }

    /**
     * Approves one waiting order, passing "2" to the response and 1 instead of 0 as the integer
     * request argument. It is the only method here that calls setFromHome on its response.
     */
    @Override
    public void agreeAduitOrderData(Map<String, String> params) {
        BaseCookieRequestData request = new BaseCookieRequestData(mContext, params,
                SuningUrl.getInstance().mAgreeWaitAduitOrderUrl, 1, JSONObject.class,sharePreferenceUtil);
        AduitOrderResponse response = new AduitOrderResponse(mHandler, "2",request);
        // Set before the request is wrapped and queued, so the flag is already in place whenever
        // the reply is handled.
        response.setFromHome(false);
        CustomGsonRequest gsonRequest = new CustomGsonRequest(request, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "argeeOrder");
    }

    /**
     * Approves several orders at once with 1 as the integer argument; its AduitOrderResponse gets
     * "3", which differs from single approval ("2") and from both rejection calls ("1").
     */
    @Override
    public void batchAgreeAduitOrderData(Map<String, String> params) {
        BaseCookieRequestData request = new BaseCookieRequestData(mContext, params,
                SuningUrl.getInstance().mBatchAgreeAduitOrderUrl, 1, JSONObject.class,sharePreferenceUtil);
        AduitOrderResponse response = new AduitOrderResponse(mHandler, "3",request);
        CustomGsonRequest gsonRequest = new CustomGsonRequest(request, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "batchAgreeOrder");
    }



    /**
     * Despite the method name, it calls the collect-list URL through the seven-argument form and
     * expects a FavorListBean, handled by FavorListResponse.
     */
    @Override
    public void requestCollectCount(Map<String, String> params) {
        BaseCookieRequestData request = new BaseCookieRequestData(mContext, params,null,
                SuningUrl.getInstance().mCollectListUrl, 0, FavorListBean.class,sharePreferenceUtil);
        FavorListResponse response = new FavorListResponse(mHandler, request);
        CustomGsonRequest gsonRequest = new CustomGsonRequest(request, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "collectList");
    }

    /**
     * Logs out against the passport logout URL with 1 as the integer argument; the reply is read
     * as a JSONObject by LogoutResponse, and the stored preferences are passed as for every other
     * call.
     */
    @Override
    public void logout(Map<String, String> params) {
        BaseCookieRequestData request = new BaseCookieRequestData(mContext, params,
                SuningUrl.getInstance().mHttpsPassPortPrefixLogout, 1,JSONObject.class,sharePreferenceUtil);
        LogoutResponse response = new LogoutResponse(mHandler, request);
        CustomGsonRequest gsonRequest = new CustomGsonRequest(request, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "logoutTag");
    }

    /**
     * Asks whether an admin account exists; PersonalRoleFunctionResponse handles the JSONObject
     * reply.
     */
    @Override
    public void queryAdminAccountFromNet(Map<String, String> params) {
        BaseCookieRequestData request = new BaseCookieRequestData(mContext, params,
                SuningUrl.getInstance().mPersonalHasAccountUrl, 0, JSONObject.class,sharePreferenceUtil);
        PersonalRoleFunctionResponse response = new PersonalRoleFunctionResponse(mHandler, request);
        CustomGsonRequest gsonRequest = new CustomGsonRequest(request, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "queryAccount");
    }

    /**
     * Loads the role list, typed as RoleListBean and handled by GetRoleListResponse.
     */
    @Override
    public void queryRoleListFromNet(Map<String, String> params) {
        BaseCookieRequestData request = new BaseCookieRequestData(mContext, params,
                SuningUrl.getInstance().mQueryRoleListUrl, 0,RoleListBean.class,sharePreferenceUtil);
        GetRoleListResponse response = new GetRoleListResponse(mHandler, request);
        CustomGsonRequest gsonRequest = new CustomGsonRequest(request, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "rolelist");
    }

    /**
     * Edits a role's permissions; the reply is typed as RoleInfoBean rather than JSONObject.
     */
    @Override
    public void editRolePower(Map<String, String> params) {
        BaseCookieRequestData request = new BaseCookieRequestData(mContext, params,
                SuningUrl.getInstance().mEditRoleUrl, 0,RoleInfoBean.class,sharePreferenceUtil);
        EditRolePowerResponse response = new EditRolePowerResponse(mHandler, request);
        CustomGsonRequest gsonRequest = new CustomGsonRequest(request, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "editrole");
    }

    /**
     * userCode is not added to params here; it is stored on the DeleteRoleResponse so that the
     * response object holds it when the reply is processed.
     */
    @Override
    public void deleteRole(Map<String, String> params, String userCode) {
        BaseCookieRequestData request = new BaseCookieRequestData(mContext, params,
                SuningUrl.getInstance().mDeleteRoleUrl, 0,JSONObject.class,sharePreferenceUtil);
        DeleteRoleResponse response = new DeleteRoleResponse(mHandler, request);
        // Must run before addRequest, because once the request is queued its reply can be handled
        // at any time.
        response.setUserCode(userCode);
        CustomGsonRequest gsonRequest = new CustomGsonRequest(request, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "deleterole");
    }

    /**
     * Batch rejection uses the six-argument form without the null argument, unlike single
     * rejection, and passes "1" to AduitOrderResponse exactly as rejectWaitAduitOrderData does.
     */
    @Override
    public void batchRejectWaitAduitOrderData(Map<String, String> params) {
        BaseCookieRequestData request = new BaseCookieRequestData(mContext, params,
                SuningUrl.getInstance().mBatchRejectAduitOrderUrl, 0, JSONObject.class,sharePreferenceUtil);
        AduitOrderResponse response = new AduitOrderResponse(mHandler, "1",request);
        CustomGsonRequest gsonRequest = new CustomGsonRequest(request, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "batchRejectOrder");
    }

    /**
     * Reads the total quota, typed as TotalQuotaDto and handled by GetTotalQuotaResponse.
     */
    @Override
    public void queryCenterQuotaData(Map<String, String> params) {
        BaseCookieRequestData request = new BaseCookieRequestData(mContext, params,
                SuningUrl.getInstance().mCenterTotalQuotaUrl, 0, TotalQuotaDto.class,sharePreferenceUtil);
        GetTotalQuotaResponse response = new GetTotalQuotaResponse(mHandler, request);
        CustomGsonRequest gsonRequest = new CustomGsonRequest(request, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "centerQuotaData");
    }

    /**
     * Reads the quota list, typed as QuotaListDto.
     */
    @Override
    public void queryQuotaListData(Map<String, String> params) {
        BaseCookieRequestData request = new BaseCookieRequestData(mContext, params,
                SuningUrl.getInstance().mQuotaListUrl, 0,QuotaListDto.class,sharePreferenceUtil);
        GetQuotaListResponse response = new GetQuotaListResponse(mHandler, request);
        CustomGsonRequest gsonRequest = new CustomGsonRequest(request, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "queryQuotaListData");
    }

    /**
     * Reads one quota's detail, typed as QuotaDetailDto; which quota is read depends only on what
     * params carries.
     */
    @Override
    public void queryQuotaDetailData(Map<String, String> params) {
        BaseCookieRequestData request = new BaseCookieRequestData(mContext, params,
                SuningUrl.getInstance().mQuotaDetailUrl, 0,QuotaDetailDto.class,sharePreferenceUtil);
        GetQuotaDetailResponse response = new GetQuotaDetailResponse(mHandler, request);
        CustomGsonRequest gsonRequest = new CustomGsonRequest(request, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "quotaDetailData");
    }


    /**
     * Looks up the IP service; it is the only method here that passes String.class as the result
     * type instead of a bean class or JSONObject.
     */
    @Override
    public void queryIp() {
        // An empty map rather than null is supplied, so the request gets a non-null parameter map
        // with no entries.
        Map<String, String> param = new HashMap<>();
        BaseCookieRequestData request = new BaseCookieRequestData(mContext, param,
                SuningUrl.getInstance().ipServiceUrl, 0,String.class,sharePreferenceUtil);
        IpResponse response = new IpResponse(mHandler, request);
        CustomGsonRequest gsonRequest = new CustomGsonRequest(request, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "queryIp");
    }

    /**
     * Fetches the audit phone URL with an empty, non-null parameter map, in the same way as
     * queryIp.
     */
    @Override
    public void queryAuditPhoneUrl() {
        Map<String, String> param = new HashMap<>();
        BaseCookieRequestData request = new BaseCookieRequestData(mContext, param,
                SuningUrl.getInstance().mQueryAuditPhoneUrl, 0,JSONObject.class,sharePreferenceUtil);
        AuditPhoneResponse response = new AuditPhoneResponse(mHandler, request);
        CustomGsonRequest gsonRequest = new CustomGsonRequest(request, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "queryAuditPhoneUrl");
    }

    /**
     * Requests the purchase overview with 1 as the integer argument; it takes a HashMap rather
     * than a Map, matching the interface signature.
     */
    @Override
    public void getPurchaseViewFromNet(HashMap<String, String> params) {
        BaseCookieRequestData request = new BaseCookieRequestData(mContext, params,
                SuningUrl.getInstance().getPurchaseViewUrl, 1,JSONObject.class,sharePreferenceUtil);
        GetPurchaseViewResponse response = new GetPurchaseViewResponse(mHandler, request);
        CustomGsonRequest gsonRequest = new CustomGsonRequest(request, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "getPurchaseView");
    }

    /**
     * Lists roles waiting for audit, with the reply typed as WaitAuditRolesBean.
     */
    @Override
    public void requestWaitAuditRoles(HashMap<String, String> params) {
        BaseCookieRequestData request = new BaseCookieRequestData(mContext, params,
                SuningUrl.getInstance().waitAuditRoleUrl, 0,WaitAuditRolesBean.class,sharePreferenceUtil);
        WaitAuditRolesResponse response = new WaitAuditRolesResponse(mHandler, request);
        CustomGsonRequest gsonRequest = new CustomGsonRequest(request, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "requestWaitAuditRoles");
    }

    /**
     * Audits the set of roles described by params; requestAuditRolesAll follows the same steps
     * against a different URL and response class.
     */
    @Override
    public void requestAuditRolesBatch(HashMap<String, String> params) {
        BaseCookieRequestData request = new BaseCookieRequestData(mContext, params,
                SuningUrl.getInstance().auditRolesBatchUrl, 0,JSONObject.class,sharePreferenceUtil);
        AuditRolesBatchResponse response = new AuditRolesBatchResponse(mHandler, request);
        CustomGsonRequest gsonRequest = new CustomGsonRequest(request, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "requestAuditRolesBatch");
    }

    /**
     * Audits all waiting roles through auditRolesAllUrl, with AuditRolesAllResponse handling the
     * reply.
     */
    @Override
    public void requestAuditRolesAll(HashMap<String, String> params) {
        BaseCookieRequestData request = new BaseCookieRequestData(mContext, params,
                SuningUrl.getInstance().auditRolesAllUrl, 0,JSONObject.class,sharePreferenceUtil);
        AuditRolesAllResponse response = new AuditRolesAllResponse(mHandler, request);
        CustomGsonRequest gsonRequest = new CustomGsonRequest(request, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "requestAuditRolesAll");
    }

    /**
     * Reads the super-manager configuration using the five-argument request form, which takes no
     * parameter map.
     */
    @Override
    public void requestSuperManagerConf() {
        BaseCookieRequestData request = new BaseCookieRequestData(mContext,
                SuningUrl.getInstance().superManagerConfUrl, 0,JSONObject.class,sharePreferenceUtil);
        SuperManagerConfResponse response = new SuperManagerConfResponse(mHandler, request);
        CustomGsonRequest gsonRequest = new CustomGsonRequest(request, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "requestSuperManagerConf");
    }

    /**
     * Reads the marker count through the five-argument request form; MarkerNumResponse handles the
     * JSONObject reply.
     */
    @Override
    public void queryMarkerNumFromNet(Map<String, String> params) {
        BaseCookieRequestData request = new BaseCookieRequestData(mContext,
                SuningUrl.getInstance().queryMarkerNumUrl, 0,JSONObject.class,sharePreferenceUtil);
        MarkerNumResponse response = new MarkerNumResponse(mHandler, request);
        CustomGsonRequest gsonRequest = new CustomGsonRequest(request, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "queryMarkerNum");
    }

    /**
     * Fetches the super-manager's phone number using the caller's params.
     */
    @Override
    public void requestSuperMangerPhone(Map<String, String> params) {
        BaseCookieRequestData request = new BaseCookieRequestData(mContext, params,
                SuningUrl.getInstance().superManagerPhoneUrl, 0,JSONObject.class,sharePreferenceUtil);
        SuperMangerPhoneResponse response = new SuperMangerPhoneResponse(mHandler, request);
        CustomGsonRequest gsonRequest = new CustomGsonRequest(request, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "requestSuperMangerPhone");
    }

    /**
     * Freezes a user; which user is affected is decided entirely by params.
     */
    @Override
    public void frozenUser(Map<String, String> params) {
        BaseCookieRequestData request = new BaseCookieRequestData(mContext, params,
                SuningUrl.getInstance().frozenUserUrl, 0, JSONObject.class,sharePreferenceUtil);
        FrozenUserResponse response = new FrozenUserResponse(mHandler, request);
        CustomGsonRequest gsonRequest = new CustomGsonRequest(request, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "frozenUser");
    }

    /**
     * Reads the user's binding status using the five-argument form without a parameter map.
     */
    @Override
    public void queryUserBindingInfo() {
        BaseCookieRequestData request = new BaseCookieRequestData(mContext,
                SuningUrl.getInstance().queryUserInfoStatusUrl, 0, JSONObject.class,sharePreferenceUtil);
        UserBindingResponse response = new UserBindingResponse(mHandler, request);
        CustomGsonRequest gsonRequest = new CustomGsonRequest(request, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "binding");
    }

    /**
     * Reads the payment-password configuration, handled by PayPswdConfigResponse.
     */
    @Override
    public void requestPayPswd(Map<String, String> params) {
        BaseCookieRequestData request = new BaseCookieRequestData(mContext, params,
                SuningUrl.getInstance().payPswdUrl, 0, JSONObject.class,sharePreferenceUtil);
        PayPswdConfigResponse response = new PayPswdConfigResponse(mHandler, request);
        CustomGsonRequest gsonRequest = new CustomGsonRequest(request, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "payPswd");
    }
}
