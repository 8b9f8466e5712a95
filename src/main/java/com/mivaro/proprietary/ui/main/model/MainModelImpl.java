/*
 * Builds and queues network requests for the main screen, and sets up the chat service. Most
 * methods follow one path: build a parameter map (or take the caller's), wrap it with a URL from
 * SuningUrl, a method flag, a bean class and a preference store in BaseCookieRequestData, and hand
 * that to a response object along with the shared Handler. Then they wrap both in a
 * CustomGsonRequest and queue it on the VolleyNetService singleton under a tag. The Context,
 * Handler and preference store given at construction are shared by all methods. registerYunXinChat
 * also installs callbacks: an expired chat login calls fetchThirdToken, and push routes start
 * order or product screens through the same Context.
 */
package com.mivaro.proprietary.ui.main.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.depend.YunXinUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.depend.impl.YunXinSwitch;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Header;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.favor.FavorBean;
import com.mivaro.proprietary.common.model.home.OverdueRemindBean;
import com.mivaro.proprietary.common.model.home.SecretPolicyRootBean;
import com.mivaro.proprietary.common.model.more.MessageCenterBean;
import com.mivaro.proprietary.common.model.update.AppVersionBean;
import com.mivaro.proprietary.common.utils.ApkUtil;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.DeviceUtil;
import com.mivaro.proprietary.common.utils.LogUtils;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.response.home.FetchThirdTokenResponse;
import com.mivaro.proprietary.response.home.OverdueRemindResponse;
import com.mivaro.proprietary.response.home.PrivacySwitchResponse;
import com.mivaro.proprietary.response.home.QueryAutoInvoiceRemarkResponse;
import com.mivaro.proprietary.response.home.QuerySecretPolicyResponse;
import com.mivaro.proprietary.response.login.LogoutResponse;
import com.mivaro.proprietary.response.login.SetSecretPolicyResponse;
import com.mivaro.proprietary.response.more.HotFixCheckResponse;
import com.mivaro.proprietary.response.more.MessageCenterResponse;
import com.mivaro.proprietary.response.more.PersonalManageInfoResponse;
import com.mivaro.proprietary.response.product.FavorResponse;
import com.mivaro.proprietary.response.product.ProductCartNumResponse;
import com.mivaro.proprietary.response.role.PersonalRoleFunctionResponse;
import com.mivaro.proprietary.response.update.UpdateResponse;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.centerorder.OrderDetailBuyActivity;
import com.mivaro.proprietary.ui.fourpager.presenter.FourPagerController;
import com.mivaro.service.ebuy.service.user.model.UserInfo;
import com.yxpush.lib.YxPushManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MainModelImpl implements IMainModel {

    /**
     * Used to build every request, to read the version name, package name and string resources,
     * and to start activities from push routes.
     */
    private Context context;

    /**
     * Given to every response object except the one built in queryAutoInvoiceRemark, which gets
     * null.
     */
    private Handler handler;

    /**
     * Read once in the constructor; checkUpdateVersion, checkHotfix and setCustSecretPolicyFromNet
     * read ZSGlobleData's mSharePref again at call time instead of using this field.
     */
    private SharePreferenceUtil sharePreferenceUtil;


    public MainModelImpl(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        sharePreferenceUtil = ZSGlobleData.getInstance().mSharePref;
    }

    /**
     * 检查更新
     */
    @Override
    public void checkUpdateVersion() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("appVersion", ApkUtil.getVersionName(context));
        params.put("phoneBrand", DeviceUtil.getPhoneBrand());
        params.put("systemVersion", String.valueOf(DeviceUtil.getOSVersion()));
        params.put("equipmentModel", DeviceUtil.getPhoneModel());
        params.put("terminalId", "android");
        // The customer number falls back to an empty string when nothing is stored under "user",
        // and the request is still sent.
        params.put("custNo", ZSGlobleData.getInstance().getmSharePref().getString("user", ""));

        // Flag 0 with an AppVersionBean target; the result is handled by UpdateResponse through
        // the shared handler.
        BaseCookieRequestData requestInfo = new BaseCookieRequestData(context, params, SuningUrl.getInstance().mUpdateVersionUrl, 0, AppVersionBean.class, ZSGlobleData.getInstance().mSharePref);
        UpdateResponse checkUpdateVersionResponse = new UpdateResponse(handler, requestInfo);
        CustomGsonRequest checkUpdateVersionRequest = new CustomGsonRequest(requestInfo, checkUpdateVersionResponse);
        VolleyNetService.getInstance().addRequest(checkUpdateVersionRequest, "update");
    }

    /**
     * 注册云信
     * @param appId
     * @param appSecret
     */
    @Override
    public void registerYunXinChat(String appId, final String appSecret) {
        // The whole chat setup runs inside this try, so a failure at any step skips the remaining
        // steps. Anything already configured before the failure stays as it is.
        try{
            YunXinDepend.getInstance().initApplication(BaseApplication.getInstance());
            // When the chat login expires, the listener calls fetchThirdToken, so a fresh token
            // comes back through the normal request path and handler.
            YunXinDepend.getInstance().setYXLoginListener(new YunXinDepend.IYXLogin() {
                @Override
                public void login() {
                    //如果登录失效，重新获取登录信息
                    LogUtils.i("result","登录失效，获取登录thirdToken");
                    fetchThirdToken();
                }
            });
            // Only route IDs "1033" (order detail) and "1002" (product page) lead to an activity;
            // any other route ID is ignored.
            YunXinDepend.getInstance().setResponseListener(new YunXinDepend.PushRouteResponse() {
                @Override
                public void onRoute(int code, String routeId, String url, Bundle bundle) {
                    if("1033".equals(routeId)){
                        Intent i = new Intent(context, OrderDetailBuyActivity.class);
                        if(!TextUtils.isEmpty(url)){
                            // The order number is the text before the first underscore. For
                            // "123456_abc", indexOf gives 6 and orderNo is "123456". A URL with no
                            // underscore (-1) or with one at index 0 starts nothing.
                            if(url.indexOf("_") > 0){//订单号位于第一个下划线之前
                                String orderNo = url.split("_")[0];
                                i.putExtra("extra_order_no", orderNo);
                                i.putExtra("pageType", "1");
                                context.startActivity(i);
                            }
                        }
                    }else if("1002".equals(routeId)){
                        // Only URLs matching isProductDetailPattern_2 are handled; others are
                        // dropped silently.
                        if(StringUtils.isProductDetailPattern_2(url)){
                            Uri url_uri = Uri.parse(url);
                            List<String> list = url_uri.getPathSegments();
                            // At least two non-empty path segments are needed. For the path
                            // "/0070012345/000000000123.html", shopCode is "0070012345" and
                            // productCode is "000000000123.html".
                            if(list != null && !list.isEmpty() && list.size() >= 2
                                    && !TextUtils.isEmpty(list.get(0))&& !TextUtils.isEmpty(list.get(1))){
                                String shopCode = list.get(0);
                                String productCode = list.get(1);
                                int t = productCode.indexOf(".");
                                // Cuts at the first dot, so "000000000123.html" becomes
                                // "000000000123"; a code without a dot is kept whole.
                                if(t >= 0){
                                    productCode = productCode.substring(0, t);
                                }

                                Intent intent = new Intent();
                                // The empty intent is handed to FourPagerController first; the
                                // extras are added only afterwards, and then the intent is
                                // started.
                                FourPagerController.getInstance(context).switchFourPagerActivity(intent);
                                intent.putExtra("extra_product_code", productCode);
                                intent.putExtra("extra_shopcode", shopCode);
                                context.startActivity(intent);
                            }
                        }
                    }
                }

                // Passthrough messages are received but ignored.
                @Override
                public void passthrough(Header header, Map<String, ?> map) {

                }
            });
            // The current push token is read before configuration so it can be passed to setParams
            // below.
            String token =  YxPushManager.getCurrentToken(BaseApplication.getInstance());
            //初始化
            YunXinConfig.getInstance().initYunxin(BaseApplication.getInstance(),BaseApplication.getInstance().getString(R.string.app_name),BaseApplication.ENVIRONMENT,"release");
            //只更改需要的参数
            YunXinConfig.getInstance().setParams(appId,appSecret,token, R.mipmap.ic_launcher, R.mipmap.ic_launcher, YunXinConfig.getInstance().getPushTokenType());
            //设置离线消息的通知开关
            YunXinSwitch.getInstance().setmIsNotifyWhenMessageSwitch(false);
            //设置是否开启精准推送
            YunXinSwitch.getInstance().setmIsConfigAccuratePush(true);
            //初始化
            YXUserService yxUserService = YXUserService.getInstance();
            // The user service is initialised before its user entity is set and before it is
            // marked logged in.
            yxUserService.initApplication(BaseApplication.getInstance());
            JSONObject userInfoObject = new JSONObject();
            // Key spelled "memeberType" as the payload is built here.
            userInfoObject.put("memeberType","person");
            JSONObject memberInfoObject = new JSONObject();
            // Uses the same "user" preference as checkUpdateVersion, with an empty string when
            // nothing is stored.
            memberInfoObject.put("custNum",ZSGlobleData.getInstance().getmSharePref().getString("user",""));
            userInfoObject.put("memberBaseInfo",memberInfoObject);
            //设置
            UserInfo entity = new UserInfo(userInfoObject,"");
            // The UserInfo is built from the JSON above with an empty second argument.
            yxUserService.setParams(entity);
            //设置云信客服登录状态
            yxUserService.setLogin(true);
            //登录聊天
            YunXinUtils.login(BaseApplication.getInstance());

        }catch (Exception e){
            // Any exception in the setup is passed to CommonUtils.setExceptionData rather than
            // thrown to the caller.
            CommonUtils.setExceptionData(e);
            // Stores false under "showYunxinKefu", so later reads of that flag see the chat
            // service as unavailable after a failed setup.
            ZSGlobleData.getInstance().getmSharePref().setBoolean("showYunxinKefu",false);
        }
    }

    /**
     * 获取第三方登录token
     */
    @Override
    public void fetchThirdToken() {
        // Sends no parameters; the reply is parsed as a JSONObject and handled by
        // FetchThirdTokenResponse, which gets the shared handler.
        BaseCookieRequestData requestInfo = new BaseCookieRequestData(context, SuningUrl.getInstance().generateTokenUrl, 0, JSONObject.class, sharePreferenceUtil);
        FetchThirdTokenResponse response = new FetchThirdTokenResponse(handler, requestInfo);
        CustomGsonRequest request = new CustomGsonRequest(requestInfo, response);
        VolleyNetService.getInstance().addRequest(request, "thirdToken");

    }

    /**
     * Sends favourites to the server only when infos is non-null and non-empty. Otherwise no
     * request is made and nothing is reported.
     */
    @Override
    public void uploadCollectInfo(String infos) {
        //更新收藏信息到服务器
        if (infos != null && infos.length() > 0) {
            HashMap<String, String> params = new HashMap<String, String>();
            // The status is fixed at "1", and the list string is sent exactly as the caller passed
            // it.
            params.put("status", "1");
            params.put("list", infos);
            // Uses method flag 1, as loginOut does; every other request here passes 0.
            BaseCookieRequestData requestInfo = new BaseCookieRequestData(context, params, SuningUrl.getInstance().mCollectUrl, 1, FavorBean.class, sharePreferenceUtil);
            FavorResponse favorResponse = new FavorResponse(handler, requestInfo);
            CustomGsonRequest favorRequest = new CustomGsonRequest(requestInfo, favorResponse);
            VolleyNetService.getInstance().addRequest(favorRequest, "collect");
        }
    }

    /**
     * 查询购物车权限
     */
    @Override
    public void requestCartPermission(Map<String,String> params) {
        // The caller's map is passed through unchanged; a null or empty map is not checked here.
        BaseCookieRequestData baseCookieRequestData = new BaseCookieRequestData(context, params, SuningUrl.getInstance().mPersonalHasAccountUrl, 0, JSONObject.class, sharePreferenceUtil);
        PersonalRoleFunctionResponse response = new PersonalRoleFunctionResponse(handler, baseCookieRequestData);
        CustomGsonRequest jsonRequest = new CustomGsonRequest(baseCookieRequestData, response);
        VolleyNetService.getInstance().addRequest(jsonRequest, "queryAccount");
    }

    /**
     * 购物车的数量，角标更新
     */
    @Override
    public void requestCartCount(Map<String,String> params) {
        // Same shape as requestCartPermission, but with the cart-count URL, ProductCartNumResponse
        // and the tag "cartNum".
        BaseCookieRequestData baseCookieRequestData = new BaseCookieRequestData(context, params, SuningUrl.getInstance().mQueryCartNumUrl, 0, JSONObject.class, sharePreferenceUtil);
        ProductCartNumResponse response = new ProductCartNumResponse(handler, baseCookieRequestData);
        CustomGsonRequest jsonRequest = new CustomGsonRequest(baseCookieRequestData, response);
        VolleyNetService.getInstance().addRequest(jsonRequest, "cartNum");
    }

    /**
     * 查询授权信息
     */
    @Override
    public void requestPrivacySwitch() {
        Map<String, String> params = new HashMap<>();
        // All three query values are fixed; none depends on the user or device.
        params.put("callback", "_");
        params.put("v", "3");
        params.put("bizType", "bizSwitch");
        BaseCookieRequestData requestInfo = new BaseCookieRequestData(context, params, SuningUrl.getInstance().mGrantSwitchUrl, 0, JSONObject.class, sharePreferenceUtil);
        PrivacySwitchResponse response = new PrivacySwitchResponse(handler, requestInfo);
        CustomGsonRequest request = new CustomGsonRequest(requestInfo, response);
        VolleyNetService.getInstance().addRequest(request, "grantSwitch");
    }

    /**
     * 热修复更新检查接口
     *
     */
    @Override
    public void checkHotfix() {
        // The check time is saved before the request is built, so it is recorded even if signing
        // or sending fails later.
        ZSGlobleData.getInstance().getmSharePref().setLong("lastHotfixTime", System.currentTimeMillis());

        // Sized for the four entries put below.
        Map<String, String> params = new HashMap<>(4);
        String timeStamp = String.valueOf(System.currentTimeMillis());
        // The sign is the MD5 of resource string part1, then the package name, then the timestamp,
        // then resource string part2, concatenated in that order.
        String sign = StringUtils.getMD5(context.getString(R.string.hotfix_part1_str)
                + context.getPackageName() + timeStamp + context.getString(R.string.hotfix_part2_str));
        params.put("sign", sign);
        // The same timeStamp string that went into the sign is sent, so both carry one value.
        params.put("timeStamp", timeStamp);
        params.put("version", "2");
        params.put("appVersion", ApkUtil.getVersionName(context));
        BaseCookieRequestData requestInfo = new BaseCookieRequestData(context, params, SuningUrl.getInstance().mHotFixUrl,
                0, JSONObject.class, ZSGlobleData.getInstance().mSharePref);
        HotFixCheckResponse response = new HotFixCheckResponse(handler, requestInfo);

        CustomGsonRequest request = new CustomGsonRequest( requestInfo, response);
        // Volley will not store this response in its cache, so each check reaches the network.
        request.setShouldCache(false);
        VolleyNetService.getInstance( ).addRequest( request, "hotfix");
    }

    /**
     * 首页理财顾问/交易管家信息查询
     */
    @Override
    public void requestCustManagerInfo(Map<String,String> params) {
        // Passes the caller's parameters unchanged to the manager-info URL, with
        // PersonalManageInfoResponse handling the reply.
        BaseCookieRequestData baseCookieRequestData = new BaseCookieRequestData(context, params, SuningUrl.getInstance().mHomeQueryManageUrl, 0, JSONObject.class, sharePreferenceUtil);
        PersonalManageInfoResponse response = new PersonalManageInfoResponse(handler, baseCookieRequestData);
        CustomGsonRequest jsonRequest = new CustomGsonRequest(baseCookieRequestData, response);
        VolleyNetService.getInstance().addRequest(jsonRequest, "manageinfo");
    }

    /**
     * 查询消息中心
     * @param params
     */
    @Override
    public void queryMsgTotalCountFromNet(HashMap<String, String> params) {
        // Typed with MessageCenterBean so the reply is parsed into that bean.
        BaseCookieRequestData baseCookieRequestData = new BaseCookieRequestData<MessageCenterBean>(context, params, SuningUrl.getInstance().getMessageCenterUrl, 0, MessageCenterBean.class, sharePreferenceUtil);
        MessageCenterResponse messageCenterResponse = new MessageCenterResponse(handler, baseCookieRequestData);
        CustomGsonRequest<MessageCenterBean> messageRequest = new CustomGsonRequest<MessageCenterBean>(baseCookieRequestData, messageCenterResponse);
        VolleyNetService.getInstance().addRequest(messageRequest, "getMessageCenterFromNet");

    }

    /**
     * 查询客户隐私策略是否需要提示
     */
    @Override
    public void queryCustSecretPolicyIsPromptFromNet() {
        // Passes null as the parameter map; the query takes no arguments.
        BaseCookieRequestData requestData = new BaseCookieRequestData<SecretPolicyRootBean>(context, null, SuningUrl.getInstance().queryCustSecretPolicyIsPromptUrl, 0, SecretPolicyRootBean.class, sharePreferenceUtil);
        QuerySecretPolicyResponse queryresponse = new QuerySecretPolicyResponse(handler, requestData);
        CustomGsonRequest queryRequest = new CustomGsonRequest(requestData, queryresponse);
        // Queued under the tag "getMessageCenterFromNet", the same tag used by
        // queryMsgTotalCountFromNet.
        VolleyNetService.getInstance().addRequest(queryRequest, "getMessageCenterFromNet");
    }

    /**
     * 设置客户设置服务接口
     *
     */
    @Override
    public void setCustSecretPolicyFromNet(HashMap<String, String> params) {
        // Reads the preference store from ZSGlobleData at call time instead of using the field.
        BaseCookieRequestData requestData = new BaseCookieRequestData<>(context, params, SuningUrl.getInstance().setCustSecretPolicyUrl, 0, JSONObject.class, ZSGlobleData.getInstance().mSharePref);
        SetSecretPolicyResponse setResponse = new SetSecretPolicyResponse(handler, requestData);
        CustomGsonRequest setRequest = new CustomGsonRequest(requestData, setResponse);
        VolleyNetService.getInstance().addRequest(setRequest, "setCustSecretPolicy");
    }

    /**
     * 退出登录
     *
     */
    @Override
    public void loginOut(HashMap<String, String> params) {
        // Uses method flag 1 and LogoutResponse; the caller supplies every parameter.
        BaseCookieRequestData requestData = new BaseCookieRequestData<JSONObject>(context, params, SuningUrl.getInstance().mHttpsPassPortPrefixLogout, 1, JSONObject.class, sharePreferenceUtil);
        LogoutResponse modifyResponse = new LogoutResponse(handler, requestData);
        CustomGsonRequest modifyRequest = new CustomGsonRequest(requestData, modifyResponse);
        VolleyNetService.getInstance().addRequest(modifyRequest, "logoutTag");
    }

    @Override
    public void queryAutoInvoiceRemark() {
        BaseCookieRequestData requestData = new BaseCookieRequestData<>(context, SuningUrl.getInstance().queryInvoiceAutoRemarkUrl, 0, JSONObject.class, sharePreferenceUtil);
        // null is passed where the other methods pass the handler.
        QueryAutoInvoiceRemarkResponse queryAutoInvoiceRemarkResponse = new QueryAutoInvoiceRemarkResponse(null, requestData);
        CustomGsonRequest messageRequest = new CustomGsonRequest(requestData, queryAutoInvoiceRemarkResponse);
        VolleyNetService.getInstance().addRequest(messageRequest, "autoInvoiceRemark");
    }

    @Override
    public void checkOverdueReq() {
        // Uses the constructor variant without a parameter map and parses the reply into
        // OverdueRemindBean.
        BaseCookieRequestData requestInfo = new BaseCookieRequestData<> (context, SuningUrl.getInstance().mOverdueCheck, 0, OverdueRemindBean.class, sharePreferenceUtil);
        OverdueRemindResponse overdueRemindResponse = new OverdueRemindResponse(handler, requestInfo);
        CustomGsonRequest messageRequest = new CustomGsonRequest<>(requestInfo, overdueRemindResponse);
        VolleyNetService.getInstance().addRequest(messageRequest, "overdueRemind");
    }
}
