/*
 * Sends the cart screen's server calls through Volley, and every method follows one pattern. It
 * builds a BaseCookieRequestData from the stored Context, the caller's parameters, a URL, an HTTP
 * method, a target class and the shared preferences util; the URL comes from the SuningUrl
 * singleton except in queryGoodBaseInfoFromNetNew. It wraps that in a response object built with
 * the Handler given to the constructor. It wraps both in a CustomGsonRequest, or a
 * CustomJsonRequest for the two POST calls, and queues the result on the VolleyNetService
 * singleton under a tag. No method returns data; outcomes are handled by the response objects,
 * which all hold the same Handler.
 */
package com.mivaro.proprietary.ui.cart.model;

import android.content.Context;
import android.os.Handler;

import com.android.volley.Request;
import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.valvavex.net.cn.volley.request.CustomJsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.CommonModel;
import com.mivaro.proprietary.common.model.cart.CartDataBean;
import com.mivaro.proprietary.common.model.cart.CartProductBean;
import com.mivaro.proprietary.common.model.cart.CartShopBean;
import com.mivaro.proprietary.common.model.cart.CheckPowerStatusBean;
import com.mivaro.proprietary.common.model.cart.CommonlyGoods;
import com.mivaro.proprietary.common.model.product.ProductBaseInfoBeanNew;
import com.mivaro.proprietary.common.model.product.ProductSaleInfoBean;
import com.mivaro.proprietary.response.cart.AddWarrantyResponse;
import com.mivaro.proprietary.response.cart.ApplySubmitPowerResponse;
import com.mivaro.proprietary.response.cart.BigPolyBatchSearchResponse;
import com.mivaro.proprietary.response.cart.CartCheckOutResponse;
import com.mivaro.proprietary.response.cart.CartProductDeleteResponse;
import com.mivaro.proprietary.response.cart.CartProductResponse;
import com.mivaro.proprietary.response.cart.CartProductSelectResponse;
import com.mivaro.proprietary.response.cart.CartProductUpdateResponse;
import com.mivaro.proprietary.response.cart.CartSaveTongZiMaProductResponse;
import com.mivaro.proprietary.response.cart.CheckPowerStatusResponse;
import com.mivaro.proprietary.response.cart.CommonlyGoodsResponse;
import com.mivaro.proprietary.response.product.AddShoppingCartResponse;
import com.mivaro.proprietary.response.product.BatchMiniOrderQuantityResponse;
import com.mivaro.proprietary.response.product.ProductBaseInfoResponseNew;
import com.mivaro.proprietary.response.product.ProductCartNumResponse;
import com.mivaro.proprietary.response.product.ProductSaleInfoResponse;
import com.mivaro.proprietary.response.product.ProductUserAuthorResponse;
import com.mivaro.proprietary.response.product.TransFeeResponse;
import com.mivaro.proprietary.response.role.PersonalRoleFunctionResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CartProductModel implements ICartModel{

    /**
     * Passed into every BaseCookieRequestData; addToCart also hands it to its response object.
     */
    private Context mContext;
    /**
     * Every response object in this class is built with this same Handler.
     */
    private Handler mHandler;
    private SharePreferenceUtil sharePreferenceUtil;

    public CartProductModel(Context context, Handler handler) {
        this.mContext = context;
        this.mHandler = handler;
        // Read once from the ZSGlobleData singleton. The model keeps the instance held there at
        // construction time, so a later replacement in the singleton is not seen here.
        sharePreferenceUtil = ZSGlobleData.getInstance().mSharePref;
    }

    @Override
    public void requestCartListData(Map<String, String> params, String moduleID) {
        // The module id is set on both the response object and the Volley request. The same double
        // assignment appears in queryAdminAccountFromNet, queryGoodBaseInfoFromNetNew and
        // queryPurchasePowerFromNet; the other methods set no module id.
        BaseCookieRequestData requestData = new BaseCookieRequestData(mContext, params, SuningUrl.getInstance().mShopCartUrl, Request.Method.GET, CartDataBean.class, sharePreferenceUtil);
        CartProductResponse cpr = new CartProductResponse(mHandler, requestData);
        cpr.setModuleId(moduleID);
        CustomGsonRequest jsonRequest = new CustomGsonRequest(requestData, cpr);
        jsonRequest.setModuleId(moduleID);
        VolleyNetService.getInstance().addRequest(jsonRequest, "cartList");
    }

    @Override
    public void requestUpdateProductItem(Map<String, String> params) {
        // Same shape as requestDeleteCartProduct: a GET with the caller's parameters and
        // CommonModel as the target class.
        BaseCookieRequestData requestData = new BaseCookieRequestData(mContext, params, SuningUrl.getInstance().mUpdateItemUrl, Request.Method.GET, CommonModel.class, sharePreferenceUtil);
        CartProductUpdateResponse cpr = new CartProductUpdateResponse(mHandler, requestData);
        CustomGsonRequest jsonRequest = new CustomGsonRequest(requestData, cpr);
        VolleyNetService.getInstance().addRequest(jsonRequest, "updateCartProduct");
    }

    @Override
    public void requestSelectCartProduct(Map<String, String> params, int pageType) {
        // The target type here is String.class, unlike the bean or JSONObject targets used
        // elsewhere in this class.
        BaseCookieRequestData requestData = new BaseCookieRequestData(mContext, params, SuningUrl.getInstance().mSelectItemUrl, Request.Method.GET, String.class, sharePreferenceUtil);
        CartProductSelectResponse cpr = new CartProductSelectResponse(mHandler, requestData);
        // pageType goes only to the response object, not into the request parameters.
        cpr.setPageType(pageType);
        CustomGsonRequest jsonRequest = new CustomGsonRequest(requestData, cpr);
        VolleyNetService.getInstance().addRequest(jsonRequest, "selectCart");
    }

    @Override
    public void requestDeleteCartProduct(Map<String, String> params) {
        BaseCookieRequestData requestData = new BaseCookieRequestData(mContext, params, SuningUrl.getInstance().mCartDeleteUrl, Request.Method.GET, CommonModel.class, sharePreferenceUtil);
        CartProductDeleteResponse cpr = new CartProductDeleteResponse(mHandler, requestData);
        CustomGsonRequest jsonRequest = new CustomGsonRequest(requestData, cpr);
        VolleyNetService.getInstance().addRequest(jsonRequest, "deleteCart");
    }

    @Override
    public void requestCartCheckOut(Map<String, String> params) {
        // Checkout is a plain GET with the caller's parameters. Its reply targets JSONObject and
        // is handled by CartCheckOutResponse, not by a cart bean.
        BaseCookieRequestData requestData = new BaseCookieRequestData(mContext, params, SuningUrl.getInstance().mCheckOutUrl, Request.Method.GET, JSONObject.class, sharePreferenceUtil);
        CartCheckOutResponse cpr = new CartCheckOutResponse(mHandler, requestData);
        CustomGsonRequest jsonRequest = new CustomGsonRequest(requestData, cpr);
        VolleyNetService.getInstance().addRequest(jsonRequest, "checkoutCart");
    }

    @Override
    public void queryAdminAccountFromNet(Map<String, String> param, String moduleID) {
        // The account and cart-count queries use response classes from the role and product
        // packages, so their replies go through those classes rather than a cart-specific one.
        BaseCookieRequestData requestData = new BaseCookieRequestData(mContext, param, SuningUrl.getInstance().mPersonalHasAccountUrl, Request.Method.GET, JSONObject.class, sharePreferenceUtil);
        PersonalRoleFunctionResponse roleResponse = new PersonalRoleFunctionResponse(mHandler, requestData);
        roleResponse.setModuleId(moduleID);
        CustomGsonRequest jsonRequest = new CustomGsonRequest(requestData, roleResponse);
        jsonRequest.setModuleId(moduleID);
        VolleyNetService.getInstance().addRequest(jsonRequest, "queryAccount");
    }

    @Override
    public void queryMiniCartNumFromNet(Map<String, String> param) {
        BaseCookieRequestData requestData = new BaseCookieRequestData(mContext, param, SuningUrl.getInstance().mQueryCartNumUrl, Request.Method.GET, JSONObject.class, sharePreferenceUtil);
        ProductCartNumResponse roleResponse = new ProductCartNumResponse(mHandler, requestData);
        CustomGsonRequest jsonRequest = new CustomGsonRequest(requestData, roleResponse);
        VolleyNetService.getInstance().addRequest(jsonRequest, "cartNum");
    }

    @Override
    public void requestAddWarrantyListFromNet(Map<String, String> params) {
        BaseCookieRequestData requestData = new BaseCookieRequestData(mContext, params, SuningUrl.getInstance().mAddWarrantyUrl, Request.Method.GET, JSONObject.class, sharePreferenceUtil);
        AddWarrantyResponse response = new AddWarrantyResponse(mHandler, requestData);
        CustomGsonRequest jsonRequest = new CustomGsonRequest(requestData, response);
        VolleyNetService.getInstance().addRequest(jsonRequest, "addWarranty");
    }

    @Override
    public void queryTransFeeFromNet() {
        // The fee query takes no input, so it sends an empty parameter map.
        Map<String, String> requestParams = new HashMap<String, String>();
        BaseCookieRequestData requestData = new BaseCookieRequestData(mContext, requestParams, SuningUrl.getInstance().transfeeUrl, Request.Method.GET, JSONObject.class, sharePreferenceUtil);
        TransFeeResponse response = new TransFeeResponse(mHandler, requestData);
        CustomGsonRequest jsonRequest = new CustomGsonRequest(requestData, response);
        VolleyNetService.getInstance().addRequest(jsonRequest, "transFee" );
    }

    @Override
    public void queryBigPolyInfo(String requestTag, List<CartShopBean> shopList, List<CartProductBean> bigPolyPdtList) {
        // No parameter map is given. Instead requestTag is passed as the extra last constructor
        // argument, and the POST goes through CustomJsonRequest rather than CustomGsonRequest.
        BaseCookieRequestData requestData = new BaseCookieRequestData(mContext, null,SuningUrl.getInstance().mBigPolyBatchUrl , Request.Method.POST, JSONObject.class, sharePreferenceUtil,requestTag);
        BigPolyBatchSearchResponse response = new BigPolyBatchSearchResponse(mHandler,requestData);
        // The shop and product lists are not sent with the request. They are stored on the
        // response object, so they are at hand when the reply is processed.
        response.setCartShopBean(shopList,bigPolyPdtList);
        CustomJsonRequest jsonRequest = new CustomJsonRequest(requestData, response);
        VolleyNetService.getInstance().addRequest(jsonRequest, "transFee" );
    }

    @Override
    public void requestCommonlyGoods(HashMap<String, String> requestParams) {
        BaseCookieRequestData requestData = new BaseCookieRequestData(mContext, requestParams, SuningUrl.getInstance().getGuessLikeUrl, Request.Method.GET, CommonlyGoods.class, sharePreferenceUtil);
        CommonlyGoodsResponse cr = new CommonlyGoodsResponse(mHandler, requestData);
        CustomGsonRequest cgr = new CustomGsonRequest(requestData, cr);
        VolleyNetService.getInstance().addRequest(cgr,"commonlyGoods");
    }

    @Override
    public void addToCart(HashMap<String, String> param) {
        // This constructor takes an extra argument, given null here, before the URL. This response
        // is the only one in this class that also receives the Context.
        BaseCookieRequestData requestData = new BaseCookieRequestData(mContext, param, null, SuningUrl.getInstance().mAddShoppingCartUrl, Request.Method.GET, JSONObject.class, sharePreferenceUtil);
        AddShoppingCartResponse response = new AddShoppingCartResponse(mHandler,mContext, requestData);
        CustomGsonRequest request = new CustomGsonRequest(requestData, response);
        VolleyNetService.getInstance().addRequest(request, "addcart");
    }

    @Override
    public void batchQueryMiniOrderQuantityFromNet(String requestTag) {
        // Same POST pattern as queryBigPolyInfo: null parameters, requestTag as the last
        // constructor argument and a CustomJsonRequest.
        BaseCookieRequestData requestData = new BaseCookieRequestData(mContext, null, SuningUrl.getInstance().mMiniOrderQuantityUrl, Request.Method.POST, JSONObject.class, sharePreferenceUtil,requestTag);
        BatchMiniOrderQuantityResponse response = new BatchMiniOrderQuantityResponse(mHandler,requestData);
        CustomJsonRequest request = new CustomJsonRequest(requestData, response);
        VolleyNetService.getInstance().addRequest(request, "ProductModelImpl");
    }

    @Override
    public void queryGoodBaseInfoFromNetNew(Map<String, String> params, String moduleID,String url) {
        // The URL comes from the caller instead of SuningUrl, so the caller picks the endpoint;
        // the reply targets ProductBaseInfoBeanNew.
        BaseCookieRequestData requestData = new BaseCookieRequestData(mContext, params, url, Request.Method.GET, ProductBaseInfoBeanNew.class, sharePreferenceUtil);
        ProductBaseInfoResponseNew pbirn = new ProductBaseInfoResponseNew(mHandler, requestData);
        pbirn.setModuleId(moduleID);
        CustomGsonRequest jsonRequest = new CustomGsonRequest(requestData, pbirn);
        jsonRequest.setModuleId(moduleID);
        VolleyNetService.getInstance().addRequest(jsonRequest, "ProductModelImpl");
    }

    @Override
    public void getItemFourPageSale(Map<String, String> params) {
        // Sales info targets ProductSaleInfoBean and is handled by ProductSaleInfoResponse with
        // the shared Handler.
        BaseCookieRequestData requestData = new BaseCookieRequestData(mContext, params, SuningUrl.getInstance().getItemFourPageSale, Request.Method.GET, ProductSaleInfoBean.class, sharePreferenceUtil);
        ProductSaleInfoResponse psir = new ProductSaleInfoResponse(mHandler, requestData);
        CustomGsonRequest cgr = new CustomGsonRequest(requestData, psir);
        VolleyNetService.getInstance().addRequest(cgr, "ProductModelImpl");
    }

    @Override
    public void queryPurchasePowerFromNet(Map<String, String> param, String moduleId) {//查询商品是否可采购的权限
        // The module id is attached to both the response and the request, as in
        // requestCartListData.
        BaseCookieRequestData requestData = new BaseCookieRequestData(mContext, param, SuningUrl.getInstance().mQueryPurchaseUserUrl, Request.Method.GET, JSONObject.class, sharePreferenceUtil);
        ProductUserAuthorResponse response = new ProductUserAuthorResponse(mHandler, requestData);
        response.setModuleId(moduleId);
        CustomGsonRequest jsonRequest = new CustomGsonRequest(requestData, response);
        jsonRequest.setModuleId(moduleId);
        VolleyNetService.getInstance().addRequest(jsonRequest, "ProductModelImpl");
    }

    @Override
    public void saveTongZiMaProductFromNet(Map<String, String> param) {
        // A GET with the caller's parameters; the reply targets JSONObject and is handled by
        // CartSaveTongZiMaProductResponse.
        BaseCookieRequestData requestData = new BaseCookieRequestData(mContext, param, SuningUrl.getInstance().mSaveTongZiMaProductUrl, Request.Method.GET, JSONObject.class, sharePreferenceUtil);
        CartSaveTongZiMaProductResponse response = new CartSaveTongZiMaProductResponse(mHandler, requestData);
        CustomGsonRequest jsonRequest = new CustomGsonRequest(requestData, response);
        VolleyNetService.getInstance().addRequest(jsonRequest, "saveProduct");

    }

    @Override
    public void checkPowerStatus(Map<String, String> param, boolean isShowPop) {
        BaseCookieRequestData requestData = new BaseCookieRequestData(mContext, param, SuningUrl.getInstance().mCheckPowerStatusUrl, Request.Method.GET, CheckPowerStatusBean.class, sharePreferenceUtil);
        CheckPowerStatusResponse response = new CheckPowerStatusResponse(mHandler, requestData);
        // isShowPop is stored only on the response object; the server request does not carry it.
        response.setIsShowPop(isShowPop);
        CustomGsonRequest jsonRequest = new CustomGsonRequest(requestData, response);
        VolleyNetService.getInstance().addRequest(jsonRequest, "checkPowerStatus");
    }

    @Override
    public void applySubmitPowerFromNet(Map<String, String> params) {
        // Like the other permission calls, this is a GET. Its outcome comes back only through
        // ApplySubmitPowerResponse and the shared Handler.
        BaseCookieRequestData requestData = new BaseCookieRequestData(mContext, params, SuningUrl.getInstance().mApplySubmitPowerUrl, Request.Method.GET, JSONObject.class, sharePreferenceUtil);
        ApplySubmitPowerResponse response = new ApplySubmitPowerResponse(mHandler, requestData);
        CustomGsonRequest jsonRequest = new CustomGsonRequest(requestData, response);
        VolleyNetService.getInstance().addRequest(jsonRequest, "applySubmitPower");
    }
}
