/*
 * Issues the home page's network requests and parses its cached floor data. Each query wraps
 * parameters and a URL from the SuningUrl singleton in a BaseCookieRequestData and attaches a
 * response object that holds the constructor's Handler. It then queues the request on
 * VolleyNetService, mostly under one shared tag. loadCMSCache instead parses cached JSON on a
 * ThreadPoolManager task and posts the resulting CmsDto to the Handler itself.
 * queryCmsRecomPriceList needs a CmsDto whose recommendation floor index points into its data
 * list, such as one built from floor data.
 */
package com.mivaro.proprietary.ui.cms.model;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.utils.upload.ThreadPoolManager;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomArrayRequest;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.cms.CmsDataDto;
import com.mivaro.proprietary.common.model.cms.CmsDto;
import com.mivaro.proprietary.common.model.cms.CmsTagDto;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.cms.CategoryMenuResponse;
import com.mivaro.proprietary.response.cms.CmsFloorResponse;
import com.mivaro.proprietary.response.cms.CmsTemplateResponse;
import com.mivaro.proprietary.response.cms.FpOrderAuditResponse;
import com.mivaro.proprietary.response.cms.FpOrderLogisticsResponse;
import com.mivaro.proprietary.response.cms.PurchaseListResponse;
import com.mivaro.proprietary.response.cms.RecomPriceResponse;
import com.mivaro.proprietary.response.cms.RecommendListResponse;
import com.mivaro.proprietary.response.home.CustomBannerListResponse;
import com.mivaro.proprietary.response.home.HomeLimitTimeResponse;
import com.mivaro.proprietary.response.product.AddShoppingCartResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页请求服务类
 *
 */
public class HomePageModelImpl implements IHomePageModel {
    /**
     * Tag shared by most requests queued here; the cart and custom-banner requests use their own
     * tags instead.
     */
    private static final String HOME_REQUEST_TAG = "HomePageModelImpl";
    private Context mContext;
    /**
     * Given to every response object built here; the cache loader also posts its result and
     * failure messages straight to it.
     */
    private Handler mHandler;
    /**
     * Taken once from the ZSGlobleData singleton and passed to each request's data;
     * queryCustomBannerList reads the singleton again instead.
     */
    private SharePreferenceUtil preferenceUtil;

    /**
     * Argument order is Handler then Context, the reverse of HomeCatePageModelImpl's constructor.
     */
    public HomePageModelImpl(Handler handler, Context context) {
        this.mContext = context;
        this.mHandler = handler;
        preferenceUtil = ZSGlobleData.getInstance().mSharePref;
    }

    /**
     * 加载首页缓存数据
     * @param cmsInfo   首页floor缓存数据
     * @param cmsImgInfo    首页模块banner操作
     */
    @Override
    public void loadCMSCache(final String cmsInfo,final String cmsImgInfo) {
        // Parsing runs on a pool thread so the caller is not blocked; the Handler then delivers
        // the message on the thread of its own looper.
        ThreadPoolManager.getInstance().addExecuteTask(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONArray arrays = new JSONArray(cmsInfo);
                    JSONArray bannerJsonArray = null;
                    // A null or empty banner string leaves bannerJsonArray null, and the floor
                    // data is still parsed.
                    if (!TextUtils.isEmpty(cmsImgInfo)) {
                        bannerJsonArray = new JSONArray(cmsImgInfo);
                    }
                    // Built with no Handler and no request data, the response serves only as a
                    // parser here; the floor indexes are read from it after parseCmsData.
                    CmsFloorResponse response = new CmsFloorResponse(null, null);
                    response.setBannerJSONArray(bannerJsonArray);
                    List<CmsDataDto> cmsDataDtoList =  response.parseCmsData(arrays);
                    CmsDto cmsDto = new CmsDto();
                    cmsDto.setAlwaysBuyIndex(response.getAlwaysBuyIndex());
                    cmsDto.setRecomFloorIndex(response.getRecomIndex());
                    cmsDto.setWaitAuditFloorIndex(response.getWaitAuditIndex());
                    cmsDto.setDataDtoList(cmsDataDtoList);
                    // Message.obtain takes a pooled message; what marks it as initial floor data
                    // and obj carries the assembled CmsDto.
                    Message msg = Message.obtain();
                    msg.what = ZsHandleMessage.MSG_HOME_FLOOR_INIT_DATA;
                    msg.obj = cmsDto;
                    mHandler.sendMessage(msg);
                } catch (JSONException e) {
                    CommonUtils.setExceptionData(e);
                    mHandler.sendEmptyMessage(ZsHandleMessage.MSG_HOME_FLOOR_FAIL);
                }
            }
        });
    }

    /**
     * The version string becomes the module id on both the response and the request, and
     * isHomeRefresh tells the response whether this load comes from a refresh.
     */
    @Override
    public void queryTemplateName(Map<String,String> para,String version,boolean isHomeRefresh) {
        BaseCookieRequestData cd = new BaseCookieRequestData(mContext, para,
                SuningUrl.getInstance().mHomeCmsTemplateUrl, 0, JSONObject.class, preferenceUtil);
        CmsTemplateResponse response = new CmsTemplateResponse(mHandler, cd);
        response.setModuleId(version);
        response.setFromRefresh(isHomeRefresh);
        CustomGsonRequest request = new CustomGsonRequest<CmsTemplateResponse>(cd, response);
        request.setModuleId(version);
        VolleyNetService.getInstance().addRequest(request,HOME_REQUEST_TAG);
    }

    /**
     * The banner array goes to the response along with the floor request, the same pairing
     * loadCMSCache makes for cached data.
     */
    @Override
    public void queryCMSData(Map<String,String> para, String id, String version, JSONArray jsonImgArray,boolean isHomeRefresh) {
        // The id goes straight into the path, so id "12" gives mHomeFloorUrl + "12.jsonp"; the
        // reply is expected as a JSONArray, hence CustomArrayRequest rather than
        // CustomGsonRequest.
        String url = SuningUrl.getInstance().mHomeFloorUrl+id+".jsonp";
        BaseCookieRequestData cd = new BaseCookieRequestData(mContext, para,
                url, 0, JSONArray.class, preferenceUtil);
        CmsFloorResponse response = new CmsFloorResponse(mHandler,cd);
        response.setModuleId(version);
        response.setFromRefresh(isHomeRefresh);
        response.setBannerJSONArray(jsonImgArray);
        CustomArrayRequest request = new CustomArrayRequest(cd,response);
        request.setModuleId(version);
        VolleyNetService.getInstance().addRequest(request,HOME_REQUEST_TAG);
    }

    /**
     * 经常购买的信息
     *@param map 附带通用的参数信息
     */
    @Override
    public void queryAlwaysBuyList(Map<String, String> map) {
        BaseCookieRequestData cd = new BaseCookieRequestData(mContext, map, SuningUrl.getInstance().mHomeGuessLikeUrl,0,JSONObject.class, preferenceUtil);
        PurchaseListResponse response = new PurchaseListResponse(mHandler,cd);
        CustomGsonRequest request = new CustomGsonRequest<PurchaseListResponse>(cd, response);
        // Volley response caching is turned off for this request only, so its reply is not stored
        // in the request cache.
        request.setShouldCache(false);
        VolleyNetService.getInstance().addRequest(request,HOME_REQUEST_TAG);
    }

    /**
     * 查询物流信息
     * @param map 附带的通用的参数信息
     */
    @Override
    public void queryLogisticsList(Map<String, String> map) {
        BaseCookieRequestData cd = new BaseCookieRequestData(mContext, map, SuningUrl.getInstance().fpOrderLogisticsUrl, 0, JSONObject.class, preferenceUtil);
        FpOrderLogisticsResponse response = new FpOrderLogisticsResponse(mHandler,cd);
        CustomGsonRequest request = new CustomGsonRequest<FpOrderLogisticsResponse>(cd, response);
        VolleyNetService.getInstance().addRequest(request,HOME_REQUEST_TAG);
    }

    @Override
    public void queryWaitAuditOrderList(Map<String, String> map) {
        BaseCookieRequestData cd = new BaseCookieRequestData(mContext, map, SuningUrl.getInstance().fpOrderAuditUrl, 0, JSONObject.class, preferenceUtil);
        FpOrderAuditResponse response = new FpOrderAuditResponse(mHandler,cd);
        CustomGsonRequest request = new CustomGsonRequest<FpOrderAuditResponse>(cd, response);
        VolleyNetService.getInstance().addRequest(request,HOME_REQUEST_TAG);
    }


    /**
     * Same request as the one-argument overload, except that form is stored on the response before
     * queuing.
     */
    @Override
    public void queryWaitAuditOrderList(int form,Map<String, String> map) {
        BaseCookieRequestData cd = new BaseCookieRequestData(mContext, map, SuningUrl.getInstance().fpOrderAuditUrl, 0, JSONObject.class, preferenceUtil);
        FpOrderAuditResponse response = new FpOrderAuditResponse(mHandler,cd);
        response.setForm(form);
        CustomGsonRequest request = new CustomGsonRequest<FpOrderAuditResponse>(cd, response);
        VolleyNetService.getInstance().addRequest(request,HOME_REQUEST_TAG);
    }

    @Override
    public void queryCmsRecomPriceList(CmsDto cmsDto) {
        getRecemPriceList(cmsDto);
    }

    /**
     * Precondition: getRecomFloorIndex must be a valid index into getDataDtoList, or List.get
     * throws; an empty tag list gives zero pages and sends no request.
     */
    private void getRecemPriceList(CmsDto cmsDto) {
        CmsDataDto cmsDataDto = cmsDto.getDataDtoList().get(cmsDto.getRecomFloorIndex());
        List<CmsTagDto> cmsTagDtoList = cmsDataDto.getTagDtos();
        int length = cmsTagDtoList.size();
        // prices are requested in pages of 10 part numbers
        int pageTotal = length % 10 == 0 ? length / 10 : length / 10 + 1;
        StringBuilder stringBuilder;
        TextUtils.isEmpty(ZSGlobleData.getInstance().getmSharePref().getString("sncitycommerceid", ""));
        // With 23 tags pageTotal is 3, and the pages cover indexes 0–9, 10–19 and 20–22, one
        // request each.
        for (int i = 0; i < pageTotal; i++) {
            stringBuilder = new StringBuilder();
            stringBuilder.append(SuningUrl.getInstance().mGetPriceUrl);
            stringBuilder.append("?callback=getPrice");

            // Only the last page ends at length, so a short final page stays in range; with
            // exactly 20 tags the second page ends at 20 either way.
            int endIndex = pageTotal == (i + 1) ? length : ((i + 1) * 10);
            for (int index = i * 10; index < endIndex; index++) {
                stringBuilder.append("&partNumbers=");
                // Each entry is vendor code, underscore, part number; a missing vendor code is
                // replaced by a fixed placeholder code.
                if (TextUtils.isEmpty(cmsTagDtoList.get(index).getVendorCode())) {
                    stringBuilder.append("0000000000");
                } else {
                    stringBuilder.append(cmsTagDtoList.get(index).getVendorCode());
                }
                stringBuilder.append("_");
                stringBuilder.append(cmsTagDtoList.get(index).getPartnumber());
            }
            // This constructor takes the full URL and no parameter map, since the part numbers are
            // already in the query string.
            BaseCookieRequestData cd = new BaseCookieRequestData(mContext, stringBuilder.toString(), 0,
                    JSONObject.class, preferenceUtil);
            RecomPriceResponse response = new RecomPriceResponse(mHandler, cd);
            // Every page's response is given the same pageTotal, not its own page index.
            response.setCmsDto(pageTotal);
            CustomGsonRequest request = new CustomGsonRequest<RecomPriceResponse>(cd, response);
            VolleyNetService.getInstance().addRequest(request, HOME_REQUEST_TAG);
        }

    }

    @Override
    public void queryRecommendList(CmsDto cmsDto) {
        // A fixed URL with no parameter map; the caller's CmsDto is attached to the response
        // object.
        BaseCookieRequestData cd = new BaseCookieRequestData(mContext, SuningUrl.getInstance().mMainRecommendUrl,
                0, JSONObject.class, preferenceUtil);
        RecommendListResponse response = new RecommendListResponse(mHandler, cd);
        response.setCmsDto(cmsDto);
        CustomGsonRequest request = new CustomGsonRequest<RecommendListResponse>(cd, response);
        VolleyNetService.getInstance().addRequest(request, HOME_REQUEST_TAG);
    }

    /**
     * 首页加载后台配置的目录信息接口
     */
    @Override
    public void queryCategoryMenuList() {
        // Parameters are fixed here, version 2 and callback zjb, so the caller passes nothing.
        Map<String,String> map = new HashMap<>();
        map.put("version", "2");
        map.put("callback", "zjb");
        BaseCookieRequestData cd = new BaseCookieRequestData(mContext, map, SuningUrl.getInstance().custCatalogueInfoUrl,0, JSONObject.class,  preferenceUtil);
        CategoryMenuResponse response = new CategoryMenuResponse(mHandler, cd);
        CustomGsonRequest request = new CustomGsonRequest<CategoryMenuResponse>(cd, response);
        VolleyNetService.getInstance().addRequest(request, HOME_REQUEST_TAG);
    }

    @Override
    public void getTipTime() {
        // A null parameter map is passed, so the request carries only the fixed URL.
        BaseCookieRequestData cd = new BaseCookieRequestData(mContext, null, SuningUrl.getInstance().kTipTimeOutURL,0, JSONObject.class,  preferenceUtil);
        HomeLimitTimeResponse response = new HomeLimitTimeResponse(mHandler, cd);
        CustomGsonRequest request = new CustomGsonRequest<HomeLimitTimeResponse>(cd, response);
        VolleyNetService.getInstance().addRequest(request, HOME_REQUEST_TAG);
  }

    /**
     * 向购物车提交订单的请求
     */
    @Override
    public void addProductToCartFromNet(HashMap<String, String> idsmap) {
        BaseCookieRequestData cd = new BaseCookieRequestData(mContext, idsmap, SuningUrl.getInstance().mAddShoppingCartUrl,  0, JSONObject.class, preferenceUtil);
        // Unlike the other responses, this one also gets the Context, and the request goes under
        // its own addCart tag.
        AddShoppingCartResponse response = new AddShoppingCartResponse(mHandler, mContext, cd);
        CustomGsonRequest request = new CustomGsonRequest<AddShoppingCartResponse>(cd, response);
        VolleyNetService.getInstance().addRequest(request, "addCart");
    }

    /**
     * 请求自定义banner的信息
     */
    @Override
    public void queryCustomBannerList() {
        // Reads the preference helper from ZSGlobleData again rather than from the field, and
        // queues under the banner tag apart from the home tag.
        BaseCookieRequestData cd = new BaseCookieRequestData(mContext, SuningUrl.getInstance().queryCustomBannerListUrl, 0, JSONObject.class, ZSGlobleData.getInstance().getmSharePref());
        CustomBannerListResponse response = new CustomBannerListResponse(mHandler, cd);
        CustomGsonRequest request = new CustomGsonRequest<CustomBannerListResponse>(cd, response);
        VolleyNetService.getInstance().addRequest(request, "banner");
    }

}
