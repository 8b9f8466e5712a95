/*
 * Builds and queues the network calls behind a product detail page, and works out which product
 * variant is selected from color and version cluster data. Each fetch method follows one chain:
 * parameters and an endpoint go into a BaseCookieRequestData typed with the expected result, that
 * goes into a response object holding the shared Handler, both go into a request object, and the
 * request is handed to VolleyNetService. None of them returns data, so results arrive
 * asynchronously through the response objects. getProductSelectAttr decides whether
 * parseClusterData runs. parseClusterData matches a part number against the cluster map, flags
 * available and selected options, and writes display text and the chosen part number back into the
 * bean.
 */
package com.mivaro.proprietary.ui.fourpager.model;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomArrayRequest;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.valvavex.net.cn.volley.request.CustomJsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.cart.CommonlyGoods;
import com.mivaro.proprietary.common.model.favor.FavorBean;
import com.mivaro.proprietary.common.model.favor.FavorStateBean;
import com.mivaro.proprietary.common.model.product.ClusterVersionItemBean;
import com.mivaro.proprietary.common.model.product.DeliverableBean;
import com.mivaro.proprietary.common.model.product.EvaluateProductInfoBean;
import com.mivaro.proprietary.common.model.product.FreightRuleBean;
import com.mivaro.proprietary.common.model.product.ProductBaseAndSaleInfoBean;
import com.mivaro.proprietary.common.model.product.ProductBaseInfoBean;
import com.mivaro.proprietary.common.model.product.ProductBaseInfoBeanNew;
import com.mivaro.proprietary.common.model.product.ProductBigPolyBean;
import com.mivaro.proprietary.common.model.product.ProductFreightBean;
import com.mivaro.proprietary.common.model.product.ProductItemClusterInfoBean;
import com.mivaro.proprietary.common.model.product.ProductPriceBean;
import com.mivaro.proprietary.common.model.product.ProductSaleInfoBean;
import com.mivaro.proprietary.response.cart.CommonlyGoodsResponse;
import com.mivaro.proprietary.response.invest.InvestParamInfoResponse;
import com.mivaro.proprietary.response.invest.InvestServiceTabResponse;
import com.mivaro.proprietary.response.order.QueryMatterInfoResponse;
import com.mivaro.proprietary.response.product.AddShoppingCartResponse;
import com.mivaro.proprietary.response.product.FavorQueryResponse;
import com.mivaro.proprietary.response.product.FavorResponse;
import com.mivaro.proprietary.response.product.FreightRuleResponse;
import com.mivaro.proprietary.response.product.GetDeliverableNewResponse;
import com.mivaro.proprietary.response.product.GetDeliverableResponse;
import com.mivaro.proprietary.response.product.GetFilterWarrantyResponse;
import com.mivaro.proprietary.response.product.GetFreightForPageResponse;
import com.mivaro.proprietary.response.product.GetFreightResponse;
import com.mivaro.proprietary.response.product.GetInventoryResponse;
import com.mivaro.proprietary.response.product.GetZsPriceResponse;
import com.mivaro.proprietary.response.product.GoToBuyResponse;
import com.mivaro.proprietary.response.product.LogisticsPrescriptionResponse;
import com.mivaro.proprietary.response.product.MiniOrderQuantityResponse;
import com.mivaro.proprietary.response.product.PriceAndSourceResponse;
import com.mivaro.proprietary.response.product.ProductBaseInfoResponse;
import com.mivaro.proprietary.response.product.ProductBaseInfoResponseNew;
import com.mivaro.proprietary.response.product.ProductBigPolyResponse_New;
import com.mivaro.proprietary.response.product.ProductCartNumResponse;
import com.mivaro.proprietary.response.product.ProductDetailAndProResponse;
import com.mivaro.proprietary.response.product.ProductEvaluateInfoRespone;
import com.mivaro.proprietary.response.product.ProductPackageResponse;
import com.mivaro.proprietary.response.product.ProductSaleInfoResponse;
import com.mivaro.proprietary.response.product.ProductUserAuthorResponse;
import com.mivaro.proprietary.response.product.QuerySpecialResponse;
import com.mivaro.proprietary.response.product.SubscribeStatusResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each instance keeps the Context and Handler it was built with and reuses them for every request.
 * parseClusterData also keeps its working lists in instance fields, so state from the last parse
 * stays on the object between calls.
 */
public class ProductModelImpl_New implements IProductModel_New {
    /**
     * Robust redirect passed to every PatchProxy.proxy call below. When a call reports
     * isSupported, the method returns at once, or returns the proxy's result, without running its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read once from the ZSGlobleData singleton in the constructor and passed to every
     * BaseCookieRequestData here. If the global instance is later replaced, an existing model
     * keeps the reference it copied.
     */
    SharePreferenceUtil sharePreferenceUtil;

    /**
     * Given to every request data object, and also to the add-to-cart response object.
     */
    private Context mContext;
    /**
     * Passed into every response object. The fetch methods are void, so the Handler carried by
     * those responses is the only channel back to the caller.
     */
    private Handler mHandler;
    /**
     * Overwritten at the start of each parseClusterData call from the cluster bean being parsed,
     * read by its loops through this, and written back into that bean before it returns.
     */
    List<ClusterVersionItemBean> colorModelList;
    List<ClusterVersionItemBean> versionModelList;
    /**
     * Outer key is a color value id and inner key a version value id. The inner value is a
     * part-number string that parseClusterData searches with contains and, once a pair is chosen,
     * uses as the selected part number.
     */
    Map<String, Map<String, String>> clusterMap;

    /**
     * Both arguments are stored as given, with no checks.
     */
    public ProductModelImpl_New(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
        sharePreferenceUtil = ZSGlobleData.getInstance().mSharePref;
    }

    /**
     * Cart count request against the fixed cart-count URL in SuningUrl, with the caller's map as
     * parameters.
     */
    @Override
    public void queryMiniCartNumFromNet(Map map) {
        // Patch gate used by every method: if a patch takes the call, none of the request objects
        // below are built.
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 7436, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        // The fourth argument is 0 here and in most methods. Only queryPriceAndSource*,
        // collectProduct, queryWarrantyList, querySubscribeStatus, queryBigPolyInfo and
        // queryMiniOrderQuantityFromNet pass 1.
        BaseCookieRequestData<JSONObject> netRequestData = new BaseCookieRequestData(mContext, map, SuningUrl.getInstance().mQueryCartNumUrl, 0, JSONObject.class, sharePreferenceUtil);
        // The response object is built from the request data, and the request from both, so this
        // order of construction is needed before queueing.
        ProductCartNumResponse productCartNumResponse = new ProductCartNumResponse(mHandler, netRequestData);
        CustomGsonRequest<JSONObject> request = new CustomGsonRequest(netRequestData, productCartNumResponse);
        // The tag string goes to VolleyNetService with the request. Most methods share
        // "ProductModelImpl", while freight rule, matter info, recommendations, service tab and
        // product detail each pass their own.
        VolleyNetService.getInstance().addRequest(request, "ProductModelImpl");
    }

    /**
     * The caller picks the URL. moduleId is stored on both the response object and the request.
     * queryPurchasePowerFromNet, queryZsPriceFromNet and queryGoodBaseInfoFromNetNew do the same,
     * and no other method sets it.
     */
    @Override
    public void queryGoodBaseInfoFromNet(Map map, String url, String moduleId) {
        if (PatchProxy.proxy(new Object[]{map, url, moduleId}, this, changeQuickRedirect, false, 7437, new Class[]{Map.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        BaseCookieRequestData<ProductBaseInfoBean> netRequestData = new BaseCookieRequestData(mContext, map, url, 0, ProductBaseInfoBean.class, sharePreferenceUtil);
        ProductBaseInfoResponse productBaseResponseNew = new ProductBaseInfoResponse(mHandler, netRequestData);
        productBaseResponseNew.setModuleId(moduleId);
        CustomGsonRequest<ProductBaseInfoBean> request = new CustomGsonRequest(netRequestData, productBaseResponseNew);
        request.setModuleId(moduleId);
        VolleyNetService.getInstance().addRequest(request, "ProductModelImpl");
    }

    /**
     * Fixed purchase-user URL plus the caller's map. It is moduleId-tagged like the base info
     * call, but its result type is JSONObject, not a bean.
     */
    @Override
    public void queryPurchasePowerFromNet(Map map, String moduleId) {
        if (PatchProxy.proxy(new Object[]{map, moduleId}, this, changeQuickRedirect, false, 7438, new Class[]{Map.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        BaseCookieRequestData<JSONObject> netRequestData = new BaseCookieRequestData(mContext, map, SuningUrl.getInstance().mQueryPurchaseUserUrl, 0, JSONObject.class, sharePreferenceUtil);
        ProductUserAuthorResponse productUserAuthorResponse = new ProductUserAuthorResponse(mHandler, netRequestData);
        productUserAuthorResponse.setModuleId(moduleId);
        CustomGsonRequest<JSONObject> request = new CustomGsonRequest(netRequestData, productUserAuthorResponse);
        request.setModuleId(moduleId);
        VolleyNetService.getInstance().addRequest(request, "ProductModelImpl");
    }

    /**
     * Inventory price from a caller-given URL, decoded as JSONObject.
     */
    @Override
    public void getInventoryPriceFromNet(Map map, String url) {
        if (PatchProxy.proxy(new Object[]{map, url}, this, changeQuickRedirect, false, 7439, new Class[]{Map.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        BaseCookieRequestData<JSONObject> netRequestData = new BaseCookieRequestData(mContext, map, url, 0, JSONObject.class, sharePreferenceUtil);
        GetInventoryResponse getInventoryResponse = new GetInventoryResponse(mHandler, netRequestData);
        CustomGsonRequest<JSONObject> request = new CustomGsonRequest(netRequestData, getInventoryResponse);
        // Turns off response caching for this request, so every call asks the server again instead
        // of reusing a stored answer.
        request.setShouldCache(false);
        VolleyNetService.getInstance().addRequest(request, "ProductModelImpl");
    }

    /**
     * Price query typed as ProductPriceBean. It is the only method here that both tags a moduleId
     * and turns off caching.
     */
    @Override
    public void queryZsPriceFromNet(Map map, String url, String moduleId) {
        if (PatchProxy.proxy(new Object[]{map, url, moduleId}, this, changeQuickRedirect, false, 7440, new Class[]{Map.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        BaseCookieRequestData<ProductPriceBean> netRequestData = new BaseCookieRequestData(mContext, map, url, 0, ProductPriceBean.class, sharePreferenceUtil);
        GetZsPriceResponse getZsPriceResponse = new GetZsPriceResponse(mHandler, netRequestData);
        getZsPriceResponse.setModuleId(moduleId);
        CustomGsonRequest<ProductPriceBean> request = new CustomGsonRequest(netRequestData, getZsPriceResponse);
        request.setModuleId(moduleId);
        request.setShouldCache(false);
        VolleyNetService.getInstance().addRequest(request, "ProductModelImpl");
    }

    /**
     * The request data is typed ProductFreightBean, yet it is queued as a CustomArrayRequest, the
     * same request class queryFreightForPageFromNet uses with JSONArray.
     */
    @Override
    public void queryFreightFromNet(Map map, String url) {
        if (PatchProxy.proxy(new Object[]{map, url}, this, changeQuickRedirect, false, 7441, new Class[]{Map.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        BaseCookieRequestData<ProductFreightBean> netRequestData = new BaseCookieRequestData(mContext, map, url, 0, ProductFreightBean.class, sharePreferenceUtil);
        GetFreightResponse getFreightResponse = new GetFreightResponse(mHandler, netRequestData);
        CustomArrayRequest request = new CustomArrayRequest(netRequestData, getFreightResponse);
        request.setShouldCache(false);
        VolleyNetService.getInstance().addRequest(request, "ProductModelImpl");
    }

    /**
     * Page-level freight variant. It has the same URL-from-caller and no-cache setup as
     * queryFreightFromNet, but a JSONArray result type and its own response class.
     */
    @Override
    public void queryFreightForPageFromNet(Map map, String url) {
        if (PatchProxy.proxy(new Object[]{map, url}, this, changeQuickRedirect, false, 7442, new Class[]{Map.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        BaseCookieRequestData<JSONArray> netRequestData = new BaseCookieRequestData(mContext, map, url, 0, JSONArray.class, sharePreferenceUtil);
        GetFreightForPageResponse getFreightForPageResponse = new GetFreightForPageResponse(mHandler, netRequestData);
        CustomArrayRequest request = new CustomArrayRequest(netRequestData, getFreightForPageResponse);
        request.setShouldCache(false);
        VolleyNetService.getInstance().addRequest(request, "ProductModelImpl");
    }

    /**
     * Older deliverable query, typed as DeliverableBean and uncached.
     */
    @Override
    public void queryDeliverableFromNet(Map map, String url) {
        if (PatchProxy.proxy(new Object[]{map, url}, this, changeQuickRedirect, false, 7443, new Class[]{Map.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        BaseCookieRequestData<DeliverableBean> netRequestData = new BaseCookieRequestData(mContext, map, url, 0, DeliverableBean.class, sharePreferenceUtil);
        GetDeliverableResponse getDeliverableResponse = new GetDeliverableResponse(mHandler, netRequestData);
        CustomGsonRequest<DeliverableBean> request = new CustomGsonRequest(netRequestData, getDeliverableResponse);
        request.setShouldCache(false);
        VolleyNetService.getInstance().addRequest(request, "ProductModelImpl");
    }

    /**
     * Newer deliverable query. It takes a typed String map and decodes to JSONObject through
     * GetDeliverableNewResponse, and is also uncached.
     */
    @Override
    public void queryDeliverableFromNetNew(Map<String, String> paramsMap, String url) {
        if (PatchProxy.proxy(new Object[]{paramsMap, url}, this, changeQuickRedirect, false, 7444, new Class[]{Map.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        BaseCookieRequestData<JSONObject> netRequestData = new BaseCookieRequestData(mContext, paramsMap, url, 0, JSONObject.class, sharePreferenceUtil);
        GetDeliverableNewResponse getDeliverableNewResponse = new GetDeliverableNewResponse(mHandler, netRequestData);
        CustomGsonRequest<JSONObject> request = new CustomGsonRequest(netRequestData, getDeliverableNewResponse);
        request.setShouldCache(false);
        VolleyNetService.getInstance().addRequest(request, "ProductModelImpl");
    }

    /**
     * Fixed special-business URL from SuningUrl. Only the caller's map varies between calls.
     */
    @Override
    public void querySpecilaBussinessTypeFromNet(Map map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 7445, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        BaseCookieRequestData<JSONObject> netRequestData = new BaseCookieRequestData(mContext, map, SuningUrl.getInstance().mQuerSpecialBusinessUrl, 0, JSONObject.class, sharePreferenceUtil);
        QuerySpecialResponse querySpecialResponse = new QuerySpecialResponse(mHandler, netRequestData);
        CustomGsonRequest<JSONObject> request = new CustomGsonRequest(netRequestData, querySpecialResponse);
        VolleyNetService.getInstance().addRequest(request, "ProductModelImpl");
    }

    /**
     * Logistics description from a caller-given URL. Caching is left at the request's default,
     * unlike the freight and deliverable calls.
     */
    @Override
    public void queryLogistiscDesFromNet(Map map, String url) {
        if (PatchProxy.proxy(new Object[]{map, url}, this, changeQuickRedirect, false, 7446, new Class[]{Map.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        BaseCookieRequestData<JSONObject> netRequestData = new BaseCookieRequestData(mContext, map, url, 0, JSONObject.class, sharePreferenceUtil);
        LogisticsPrescriptionResponse logisticsPrescriptionResponse = new LogisticsPrescriptionResponse(mHandler, netRequestData);
        CustomGsonRequest<JSONObject> request = new CustomGsonRequest(netRequestData, logisticsPrescriptionResponse);
        VolleyNetService.getInstance().addRequest(request, "ProductModelImpl");
    }

    /**
     * Product parameter query whose result goes to InvestParamInfoResponse.
     */
    @Override
    public void getProductParamsFromNet(Map map, String url) {
        if (PatchProxy.proxy(new Object[]{map, url}, this, changeQuickRedirect, false, 7447, new Class[]{Map.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        BaseCookieRequestData<JSONObject> netRequestData = new BaseCookieRequestData(mContext, map, url, 0, JSONObject.class, sharePreferenceUtil);
        InvestParamInfoResponse investParamInfoResponse = new InvestParamInfoResponse(mHandler, netRequestData);
        CustomGsonRequest<JSONObject> request = new CustomGsonRequest(netRequestData, investParamInfoResponse);
        VolleyNetService.getInstance().addRequest(request, "ProductModelImpl");
    }

    /**
     * Clears the display attributes or runs the cluster parse depending on product type and
     * available data, and always returns the same base object it was given, mutated in place.
     */
    @Override
    public ProductBaseAndSaleInfoBean getProductSelectAttr(ProductBaseAndSaleInfoBean base, String selectCode) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{base, selectCode}, this, changeQuickRedirect, false, 7448, new Class[]{ProductBaseAndSaleInfoBean.class, String.class}, ProductBaseAndSaleInfoBean.class);
        if (proxy.isSupported) {
            return (ProductBaseAndSaleInfoBean) proxy.result;
        }
        // Both lookups run before the cluster null check, so base must already carry base info
        // with page info and sale info even when it has no cluster info.
        ProductBaseInfoBeanNew.PageInfoBean pageInfoBean = base.getProductBaseInfoBeanNew().getPageInfo();
        List<ProductSaleInfoBean.CharacterListBean> characterListBeans = base.getProductSaleInfoBean().getCharacterList();
        // Without cluster info both display strings are cleared and the method returns early. The
        // selected part number on base is left as it was.
        if (base.getItemClusterInfo() == null) {
            base.setSelectProductAttr("");
            base.setWishAttr("");
            return base;
        }
        // && binds tighter than ||, so this reads as (type "s" and a non-null character list) or
        // type "g". Example: type "g" with a null character list still parses, while type "s" with
        // a null list, or any other type, clears the strings.
        if ("s".equals(pageInfoBean.getPrdType()) && characterListBeans != null || "g".equals(base.getProductBaseInfoBeanNew().getPageInfo().getPrdType())) {
            // parseClusterData writes into the same base object, so its return value is not needed
            // here.
            parseClusterData(base, selectCode);
        } else {
            base.setSelectProductAttr("");
            base.setWishAttr("");
        }
        return base;
    }

    /**
     * Newer base info call. Its arguments run (params, moduleId, url), unlike (map, url, moduleId)
     * in queryGoodBaseInfoFromNet, so callers must not swap the two strings.
     */
    @Override
    public void queryGoodBaseInfoFromNetNew(Map<String, String> paramsMap, String moduleId, String mProductBaseUrl) {
        if (PatchProxy.proxy(new Object[]{paramsMap, moduleId, mProductBaseUrl}, this, changeQuickRedirect, false, 7449, new Class[]{Map.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        BaseCookieRequestData<ProductBaseInfoBeanNew> netRequestData =
                new BaseCookieRequestData(mContext, paramsMap, mProductBaseUrl, 0, ProductBaseInfoBeanNew.class, sharePreferenceUtil);

        ProductBaseInfoResponseNew productBaseResponseNew = new ProductBaseInfoResponseNew(mHandler, netRequestData);
        productBaseResponseNew.setModuleId(moduleId);
        CustomGsonRequest<ProductBaseInfoBeanNew> request = new CustomGsonRequest(netRequestData, productBaseResponseNew);
        request.setModuleId(moduleId);
        VolleyNetService.getInstance().addRequest(request, "ProductModelImpl");
    }

    /**
     * Sale info for the page from the fixed getItemFourPageSale URL, typed ProductSaleInfoBean.
     * That is the bean whose sub code list parseClusterData falls back on.
     */
    @Override
    public void getItemFourPageSale(Map<String, String> map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 7450, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        BaseCookieRequestData<ProductSaleInfoBean> netRequestData = new BaseCookieRequestData(mContext, map, SuningUrl.getInstance().getItemFourPageSale, 0, ProductSaleInfoBean.class, sharePreferenceUtil);
        ProductSaleInfoResponse response = new ProductSaleInfoResponse(mHandler, netRequestData);
        CustomGsonRequest<ProductSaleInfoBean> request = new CustomGsonRequest(netRequestData, response);
        VolleyNetService.getInstance().addRequest(request, "ProductModelImpl");
    }

    /**
     * Price and source lookup with fourth argument 1.
     */
    @Override
    public void queryPriceAndSourceFromNet(Map<String, String> map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 7451, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        BaseCookieRequestData<JSONObject> netRequestData = new BaseCookieRequestData(mContext, map, SuningUrl.getInstance().getItemPriceAndSource, 1, JSONObject.class, sharePreferenceUtil);
        PriceAndSourceResponse response = new PriceAndSourceResponse(mHandler, netRequestData);
        CustomGsonRequest<JSONObject> request = new CustomGsonRequest(netRequestData, response);
        VolleyNetService.getInstance().addRequest(request, "ProductModelImpl");
    }

    /**
     * Same as queryPriceAndSourceFromNet except for the URL. Both feed PriceAndSourceResponse.
     */
    @Override
    public void queryPriceAndSourceNoQtyFromNet(Map<String, String> map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 7452, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        BaseCookieRequestData<JSONObject> netRequestData = new BaseCookieRequestData(mContext, map, SuningUrl.getInstance().getItemPriceAndSourceNoQty, 1, JSONObject.class, sharePreferenceUtil);
        PriceAndSourceResponse response = new PriceAndSourceResponse(mHandler, netRequestData);
        CustomGsonRequest<JSONObject> request = new CustomGsonRequest(netRequestData, response);
        VolleyNetService.getInstance().addRequest(request, "ProductModelImpl");
    }

    /**
     * Takes no input. It uses the request data constructor without a parameter map and queues
     * under its own tag.
     */
    @Override
    public void queryFreightRuleFromNet() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7453, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        BaseCookieRequestData<FreightRuleBean> netRequestData = new BaseCookieRequestData(mContext, SuningUrl.getInstance().freightRule, 0, FreightRuleBean.class, sharePreferenceUtil);
        FreightRuleResponse response = new FreightRuleResponse(mHandler, netRequestData);
        CustomGsonRequest<FreightRuleBean> request = new CustomGsonRequest(netRequestData, response);
        VolleyNetService.getInstance().addRequest(request, "queryFreightRuleFromNet");
    }

    /**
     * Matter info query from a fixed URL, queued under the "queryMatterInfo" tag.
     */
    @Override
    public void queryMatterInfo(Map<String, String> map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 7454, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        BaseCookieRequestData<JSONObject> netRequestData = new BaseCookieRequestData(mContext, map, SuningUrl.getInstance().queryMatterInfoUrl, 0, JSONObject.class, sharePreferenceUtil);
        QueryMatterInfoResponse response = new QueryMatterInfoResponse(mHandler, netRequestData);
        CustomGsonRequest<JSONObject> request = new CustomGsonRequest(netRequestData, response);
        VolleyNetService.getInstance().addRequest(request, "queryMatterInfo");
    }

    /**
     * The caller passes a complete URL. No parameter map is used, so any query values must already
     * be in the string.
     */
    @Override
    public void queryGoodsEvaluateFromNet(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 7455, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        BaseCookieRequestData<EvaluateProductInfoBean> netRequestData = new BaseCookieRequestData(mContext, url, 0, EvaluateProductInfoBean.class, sharePreferenceUtil);
        ProductEvaluateInfoRespone productEvaluateResponse = new ProductEvaluateInfoRespone(mHandler, netRequestData);
        CustomGsonRequest<EvaluateProductInfoBean> request = new CustomGsonRequest(netRequestData, productEvaluateResponse);
        VolleyNetService.getInstance().addRequest(request, "ProductModelImpl");
    }


    /**
     * Selects a variant from a requested code. With a non-empty cluster map it searches the map's
     * part-number strings. Without one it matches against the part numbers on the color or the
     * version list. When neither gives a result it falls back to the sale info sub codes. It
     * returns base with the display text, the updated lists and the chosen part number set.
     */
    @Override
    public ProductBaseAndSaleInfoBean parseClusterData(ProductBaseAndSaleInfoBean base, String partNumber) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{base, partNumber}, this, changeQuickRedirect, false, 7456, new Class[]{ProductBaseAndSaleInfoBean.class, String.class}, ProductBaseAndSaleInfoBean.class);
        if (proxy.isSupported) {
            return (ProductBaseAndSaleInfoBean) proxy.result;
        }
        // attr collects "name:\t\tvalue\t" per selected option. Example: color Color/Red and
        // version Size/L give "Color:\t\tRed\tSize:\t\tL\t".
        StringBuilder attr = new StringBuilder();

        // wishAttr collects only the value names, with " | " after the color. The same example
        // gives "Red | L".
        StringBuilder wishAttr = new StringBuilder();
        // Result part number, ending up on base. It is separate from the parameter partNumber,
        // which is the code being looked for.
        String partnumber = "";
        ProductItemClusterInfoBean clusterInfoBean = base.getItemClusterInfo();
        // These overwrite the instance fields. Every loop below works on them through this.
        colorModelList = clusterInfoBean.getColorList();
        versionModelList = clusterInfoBean.getVersionList();
        clusterMap = clusterInfoBean.getClusterPartMap();
        base.getProductSaleInfoBean().getSubCodeList();
        // A non-empty cluster map means color/version pairs. Otherwise the product is treated as
        // single-dimension.
        if (clusterMap != null && !clusterMap.isEmpty()) {
            // If either list is null, no matching happens. partnumber stays "", the lists keep
            // their flags, and only the write-backs below run.
            if (versionModelList != null && colorModelList != null) {
                Set<Entry<String, Map<String, String>>> set = clusterMap.entrySet();
                Iterator<Entry<String, Map<String, String>>> itr = set.iterator();
                // restId, restMap and versionIds keep the values of the last entry the loops
                // visit, found or not. They are only read when acquirePartNumber is true.
                Map<String, String> restMap = null;
                String colorId = "";
                String versionId = "";
                String restId = null;
                String versionIds = null;
                boolean acquirePartNumber = false;
                // find the color / version pair whose part numbers contain the requested code
                while (itr.hasNext() && !acquirePartNumber) {
                    // The outer condition checks acquirePartNumber, so the inner break plus this
                    // flag stops both loops at the first matching pair in the map's iteration
                    // order.
                    Entry<String, Map<String, String>> entry = (Entry) itr.next();
                    restId = (String) entry.getKey();
                    restMap = (Map) entry.getValue();
                    Set<Entry<String, String>> setRest = restMap.entrySet();
                    Iterator<Entry<String, String>> itrRest = setRest.iterator();

                    while (itrRest.hasNext()) {
                        Entry<String, String> entryRest = (Entry) itrRest.next();
                        versionIds = (String) entryRest.getKey();
                        String partNumbers = (String) entryRest.getValue();
                        // contains is a substring test. Example: a stored value "P100,P200"
                        // matches the requested code "P200" and also "P2". A null or empty code
                        // never matches and leads to the sub code fallback.
                        if (!TextUtils.isEmpty(partNumber) && partNumbers.contains(partNumber)) {
                            acquirePartNumber = true;
                            break;
                        }
                    }
                }

                String selectedCode;
                int count;
                if (!acquirePartNumber) {
                    // no match: take the first sub code on sale, otherwise the first one
                    if (base.getProductSaleInfoBean().getSubCodeList() != null && !base.getProductSaleInfoBean().getSubCodeList().isEmpty()) {
                        // Takes the part number of the first sub code whose sales status is "1".
                        // With no such entry, partnumber stays "".
                        for (count = 0; count < base.getProductSaleInfoBean().getSubCodeList().size(); ++count) {
                            if ("1".equals(((ProductSaleInfoBean.SubCodeListBean) base.getProductSaleInfoBean().getSubCodeList().get(count)).getSalesInfo().getSalesStatus())) {
                                partnumber = ((ProductSaleInfoBean.SubCodeListBean) base.getProductSaleInfoBean().getSubCodeList().get(count)).getSalesInfo().getPartNumber();
                                break;
                            }
                        }
                    }
                    // This last resort reads element 0, so it runs only with a non-null,
                    // non-empty sub code list.
                    if (TextUtils.isEmpty(partnumber) && base.getProductSaleInfoBean().getSubCodeList() != null && !base.getProductSaleInfoBean().getSubCodeList().isEmpty()) {
                        partnumber = ((ProductSaleInfoBean.SubCodeListBean) base.getProductSaleInfoBean().getSubCodeList().get(0)).getSalesInfo().getPartNumber();
                    }
                } else {
                    // Each color is flagged as available when its id is an outer key of
                    // clusterMap. Every select flag is reset first, so only the color equal to the
                    // matched restId ends up selected.
                    for (count = 0; count < colorModelList.size(); ++count) {
                        if (clusterMap.containsKey(((ClusterVersionItemBean) this.colorModelList.get(count)).getCharacterValueId())) {
                            ((ClusterVersionItemBean) this.colorModelList.get(count)).setHasProduct(true);
                        } else {
                            ((ClusterVersionItemBean) this.colorModelList.get(count)).setHasProduct(false);
                        }
                        ((ClusterVersionItemBean) this.colorModelList.get(count)).setSelect(false);
                        if (((ClusterVersionItemBean) this.colorModelList.get(count)).getCharacterValueId().equals(restId)) {
                            ((ClusterVersionItemBean) this.colorModelList.get(count)).setSelect(true);
                            // The selected color id is kept for the pair lookup after both loops.
                            colorId = ((ClusterVersionItemBean) this.colorModelList.get(count)).getCharacterValueId();
                            attr.append(((ClusterVersionItemBean) this.colorModelList.get(count)).getCharacterName());
                            attr.append(":");
                            attr.append("\t\t");
                            attr.append(((ClusterVersionItemBean) this.colorModelList.get(count)).getCharacterValueName());
                            attr.append("\t");
                            wishAttr.append(((ClusterVersionItemBean) this.colorModelList.get(count)).getCharacterValueName());
                            wishAttr.append(" | ");
                        }
                    }

                    // Version availability is judged only against restMap, the version map of the
                    // matched color. Example: if that color's map has keys S and M, versions S and
                    // M get hasProduct true and L gets false.
                    for (count = 0; count < versionModelList.size(); ++count) {
                        if (restMap != null && restMap.containsKey(((ClusterVersionItemBean) this.versionModelList.get(count)).getCharacterValueId())) {
                            ((ClusterVersionItemBean) this.versionModelList.get(count)).setHasProduct(true);
                        } else {
                            ((ClusterVersionItemBean) this.versionModelList.get(count)).setHasProduct(false);
                        }
                        ((ClusterVersionItemBean) this.versionModelList.get(count)).setSelect(false);
                        if (((ClusterVersionItemBean) this.versionModelList.get(count)).getCharacterValueId().equals(versionIds)) {
                            ((ClusterVersionItemBean) this.versionModelList.get(count)).setSelect(true);
                            // The selected version id pairs with colorId for the lookup below.
                            versionId = ((ClusterVersionItemBean) this.versionModelList.get(count)).getCharacterValueId();
                            attr.append(((ClusterVersionItemBean) this.versionModelList.get(count)).getCharacterName());
                            attr.append(":");
                            attr.append("\t\t");
                            attr.append(((ClusterVersionItemBean) this.versionModelList.get(count)).getCharacterValueName());
                            attr.append("\t");
                            wishAttr.append(((ClusterVersionItemBean) this.versionModelList.get(count)).getCharacterValueName());
                        }
                    }

                    // Reads the stored string for the selected color/version pair. It becomes the
                    // result as is, so it can be longer than the code that was requested.
                    selectedCode = (String) ((Map) clusterMap.get(colorId)).get(versionId);
                    partnumber = selectedCode;

                }
            }

            // Stores the updated lists back into the cluster bean, which is later put back onto
            // base.
            clusterInfoBean.setColorList(this.colorModelList);
            clusterInfoBean.setVersionList(this.versionModelList);
        } else {
            // Color-only layout. Every color counts as available. A color is selected when its
            // part number equals the requested code or contains it. A null or empty code selects
            // no color, and the sub code fallback below decides.
            if ((versionModelList == null || versionModelList.isEmpty()) && colorModelList != null && !colorModelList.isEmpty()) {
                // Color-only layout: the result starts empty and is set only by a matching color.
                partnumber = "";

                // Non-matching colors keep whatever select flag they had. When several colors
                // match, each is appended to the text and partnumber ends as the last match's part
                // number.
                for (int count = 0; colorModelList != null && count < colorModelList.size(); ++count) {
                    colorModelList.get(count).setHasProduct(true);
                    if (!TextUtils.isEmpty(partNumber) && (partNumber.equals(colorModelList.get(count).getPartNumber()) || ((ClusterVersionItemBean) this.colorModelList.get(count)).getPartNumber().contains(partNumber))) {
                        attr.append(((ClusterVersionItemBean) this.colorModelList.get(count)).getCharacterName());
                        attr.append(":");
                        attr.append("\t\t");
                        attr.append(((ClusterVersionItemBean) this.colorModelList.get(count)).getCharacterValueName());
                        attr.append("\t");
                        wishAttr.append(((ClusterVersionItemBean) this.colorModelList.get(count)).getCharacterValueName());
                        ((ClusterVersionItemBean) this.colorModelList.get(count)).setSelect(true);
                        partnumber = ((ClusterVersionItemBean) this.colorModelList.get(count)).getPartNumber();
                    }
                }
            } else if ((colorModelList == null || colorModelList.isEmpty()) && versionModelList != null && !versionModelList.isEmpty()) {
                // Version-only layout. The match runs the other way: the requested code must equal
                // or contain the version's part number. Example: requested "P200-L" selects a
                // version whose part number is "P200".
                partnumber = "";

                for (int count = 0; versionModelList != null && count < versionModelList.size(); ++count) {
                    versionModelList.get(count).setHasProduct(true);
                    if (partNumber.equals(versionModelList.get(count).getPartNumber()) || partNumber.indexOf(((ClusterVersionItemBean) this.versionModelList.get(count)).getPartNumber()) > -1) {
                        versionModelList.get(count).setSelect(true);
                        attr.append(((ClusterVersionItemBean) this.versionModelList.get(count)).getCharacterName());
                        attr.append(":");
                        attr.append("\t\t");
                        attr.append(((ClusterVersionItemBean) this.versionModelList.get(count)).getCharacterValueName());
                        attr.append("\t");
                        wishAttr.append(((ClusterVersionItemBean) this.versionModelList.get(count)).getCharacterValueName());
                        partnumber = ((ClusterVersionItemBean) this.versionModelList.get(count)).getPartNumber();
                    }
                }
            } else {
                // Both lists empty, or both non-empty while the map is empty. Nothing is selected,
                // and the sub code fallback below decides.
                partnumber = "";
            }

            // Fallback for the map-less layouts. The first sub code with sales status "1" supplies
            // its sales info part number.
            if (TextUtils.isEmpty(partnumber) && base.getProductSaleInfoBean().getSubCodeList() != null && !base.getProductSaleInfoBean().getSubCodeList().isEmpty()) {
                int count;
                for (count = 0; count < base.getProductSaleInfoBean().getSubCodeList().size(); ++count) {
                    if ("1".equals(((ProductSaleInfoBean.SubCodeListBean) base.getProductSaleInfoBean().getSubCodeList().get(count)).getSalesInfo().getSalesStatus())) {
                        partnumber = ((ProductSaleInfoBean.SubCodeListBean) base.getProductSaleInfoBean().getSubCodeList().get(count)).getSalesInfo().getPartNumber();
                        break;
                    }
                }

                // Reached when no sub code has status "1", or its part number is empty.
                if (TextUtils.isEmpty(partnumber)) {
                    // This fallback reads getSubPartNumber of the first entry, while the map-based
                    // branch falls back to the first entry's sales info part number.
                    partnumber = ((ProductSaleInfoBean.SubCodeListBean) base.getProductSaleInfoBean().getSubCodeList().get(0)).getSubPartNumber();
                }
            }

            clusterInfoBean.setColorList(this.colorModelList);
            clusterInfoBean.setVersionList(this.versionModelList);
        }

        // The display strings are empty when nothing was selected.
        base.setSelectProductAttr(attr.toString());
        base.setWishAttr(wishAttr.toString());
        base.setItemClusterInfo(clusterInfoBean);
        // Can be "" when no code matched and the sub code list was null or empty.
        base.setSelectPartNumber(partnumber);
        return base;
    }

    /**
     * Add to cart. This is the only response here built with the Context as well as the Handler.
     */
    @Override
    public void addProductToCartFromNet(Map<String, String> map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 7457, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        BaseCookieRequestData<JSONObject> netRequestData = new BaseCookieRequestData(mContext, map, SuningUrl.getInstance().mAddShoppingCartUrl, 0, JSONObject.class, sharePreferenceUtil);
        AddShoppingCartResponse addShoppingCartResponse = new AddShoppingCartResponse(mHandler, mContext, netRequestData);
        CustomGsonRequest<JSONObject> request = new CustomGsonRequest(netRequestData, addShoppingCartResponse);
        VolleyNetService.getInstance().addRequest(request, "ProductModelImpl");
    }

    /**
     * Buy-now request to the fixed go-to-buy URL with the caller's map.
     */
    @Override
    public void goToBuyProductFromNet(Map<String, String> map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 7458, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        BaseCookieRequestData<JSONObject> netRequestData = new BaseCookieRequestData(mContext, map, SuningUrl.getInstance().mGoToBuyUrl, 0, JSONObject.class, sharePreferenceUtil);
        GoToBuyResponse goodsResponse = new GoToBuyResponse(mHandler, netRequestData);
        CustomGsonRequest<JSONObject> request = new CustomGsonRequest(netRequestData, goodsResponse);
        VolleyNetService.getInstance().addRequest(request, "ProductModelImpl");
    }

    /**
     * No parameter map. The product code goes into the path, so "123" gives the package URL +
     * "/123.htm?channel=2". It is concatenated without encoding, and a null code becomes the text
     * "null".
     */
    @Override
    public void queryPackageFromNet(String productCode, String moduleId) {
        if (PatchProxy.proxy(new Object[]{productCode, moduleId}, this, changeQuickRedirect, false, 7459, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        BaseCookieRequestData<JSONObject> netRequestData = new BaseCookieRequestData(mContext, SuningUrl.getInstance().mProductPackageUrlNew + "/" + productCode + ".htm?channel=2", 0, JSONObject.class, sharePreferenceUtil);
        ProductPackageResponse response = new ProductPackageResponse(mHandler, netRequestData);
        CustomGsonRequest<JSONObject> request = new CustomGsonRequest(netRequestData, response);
        VolleyNetService.getInstance().addRequest(request, "ProductModelImpl");
    }

    /**
     * Reads the favourite state into a FavorStateBean.
     */
    @Override
    public void queryNetCollect(Map<String, String> map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 7460, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        BaseCookieRequestData<FavorStateBean> netRequestData = new BaseCookieRequestData(mContext, map, SuningUrl.getInstance().mCollectQueryUrl, 0, FavorStateBean.class, sharePreferenceUtil);
        FavorQueryResponse favorResponse = new FavorQueryResponse(mHandler, netRequestData);
        CustomGsonRequest<FavorStateBean> request = new CustomGsonRequest(netRequestData, favorResponse);
        VolleyNetService.getInstance().addRequest(request, "ProductModelImpl");
    }

    /**
     * Adds a favourite, with fourth argument 1, and decodes the result into a FavorBean.
     */
    @Override
    public void collectProduct(Map<String, String> map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 7461, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        BaseCookieRequestData<FavorBean> netRequestData = new BaseCookieRequestData(mContext, map, SuningUrl.getInstance().mCollectUrl, 1, FavorBean.class, sharePreferenceUtil);
        FavorResponse goodsResponse = new FavorResponse(mHandler, netRequestData);
        CustomGsonRequest<FavorBean> request = new CustomGsonRequest(netRequestData, goodsResponse);
        VolleyNetService.getInstance().addRequest(request, "ProductModelImpl");
    }

    /**
     * Warranty list request with fourth argument 1.
     */
    @Override
    public void queryWarrantyList(Map<String, String> map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 7462, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        BaseCookieRequestData<JSONObject> netRequestData = new BaseCookieRequestData(mContext, map, SuningUrl.getInstance().mWarrantyUrl, 1, JSONObject.class, sharePreferenceUtil);
        GetFilterWarrantyResponse getFilterWarrantyResponse = new GetFilterWarrantyResponse(mHandler, netRequestData);
        CustomGsonRequest<JSONObject> request = new CustomGsonRequest(netRequestData, getFilterWarrantyResponse);
        VolleyNetService.getInstance().addRequest(request, "ProductModelImpl");
    }

    /**
     * Subscription state with fourth argument 1, handled by SubscribeStatusResponse.
     */
    @Override
    public void querySubscribeStatus(Map<String, String> map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 7463, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        BaseCookieRequestData<JSONObject> netRequestData = new BaseCookieRequestData(mContext, map, SuningUrl.getInstance().mSubscribeStateUrl, 1, JSONObject.class, sharePreferenceUtil);
        SubscribeStatusResponse subscribeStatusResponse = new SubscribeStatusResponse(mHandler, netRequestData);
        CustomGsonRequest<JSONObject> request = new CustomGsonRequest(netRequestData, subscribeStatusResponse);
        VolleyNetService.getInstance().addRequest(request, "ProductModelImpl");
    }

    /**
     * No parameter map. itemIDs goes in as the trailing constructor argument, and the request is a
     * CustomJsonRequest instead of a CustomGsonRequest.
     */
    @Override
    public void queryBigPolyInfo(String itemIDs) {
        if (PatchProxy.proxy(new Object[]{itemIDs}, this, changeQuickRedirect, false, 7464, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        BaseCookieRequestData<ProductBigPolyBean> netRequestData = new BaseCookieRequestData(mContext, null, SuningUrl.getInstance().mBigPolyBatchNewUrl, 1, ProductBigPolyBean.class, sharePreferenceUtil, itemIDs);
        ProductBigPolyResponse_New productBigPolyResponse = new ProductBigPolyResponse_New(mHandler, netRequestData);
        CustomJsonRequest<ProductBigPolyBean> request = new CustomJsonRequest(netRequestData, productBigPolyResponse);
        VolleyNetService.getInstance().addRequest(request, "ProductModelImpl");
    }

    /**
     * It is the only method that requires a HashMap, and the only one whose request uses the
     * diamond form. It is queued under "RecommendationsGoods".
     */
    @Override
    public void requestRecommendationsGoods(HashMap<String, String> map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 7465, new Class[]{HashMap.class}, Void.TYPE).isSupported) {
            return;
        }
        BaseCookieRequestData<CommonlyGoods> netRequestData = new BaseCookieRequestData(mContext, map, SuningUrl.getInstance().getDetailRecommendUrl, 0, CommonlyGoods.class, sharePreferenceUtil);
        CommonlyGoodsResponse commonlyGoodsResponse = new CommonlyGoodsResponse(mHandler, netRequestData);
        CustomGsonRequest<CommonlyGoods> request = new CustomGsonRequest<>(netRequestData, commonlyGoodsResponse);
        VolleyNetService.getInstance().addRequest(request, "RecommendationsGoods");
    }

    /**
     * Arguments run (url, params), the reverse of the other URL-taking methods. It is queued under
     * "serviceTab".
     */
    @Override
    public void queryServiceTab(String url, Map<String, String> paramsList) {
        if (PatchProxy.proxy(new Object[]{url, paramsList}, this, changeQuickRedirect, false, 7466, new Class[]{String.class, Map.class}, Void.TYPE).isSupported) {
            return;
        }
        BaseCookieRequestData<JSONObject> netRequestData = new BaseCookieRequestData(mContext, paramsList, url, 0, JSONObject.class, sharePreferenceUtil);
        InvestServiceTabResponse response = new InvestServiceTabResponse(mHandler, netRequestData);
        CustomGsonRequest<JSONObject> request = new CustomGsonRequest(netRequestData, response);
        VolleyNetService.getInstance().addRequest(request, "serviceTab");
    }

    /**
     * No parameter map. The codes are joined straight onto the base URL with no separator before
     * productCode. Example: "A1" and "S9" add "A1_S9.htm?channel=20&appCode=geep".
     */
    @Override
    public void queryProductDetailAndPro(String productCode, String shopCode) {
        if (PatchProxy.proxy(new Object[]{productCode, shopCode}, this, changeQuickRedirect, false, 7467, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        BaseCookieRequestData<JSONObject> netRequestData = new BaseCookieRequestData(mContext, SuningUrl.getInstance().mProductDetailAndProUrl + productCode + "_" + shopCode + ".htm?channel=20&appCode=geep", 0, JSONObject.class, sharePreferenceUtil);
        ProductDetailAndProResponse productBaseResponse = new ProductDetailAndProResponse(mHandler, netRequestData);
        CustomGsonRequest<JSONObject> request = new CustomGsonRequest(netRequestData, productBaseResponse);
        VolleyNetService.getInstance().addRequest(request, "productDetail");
    }

    /**
     * Same shape as queryBigPolyInfo: a null map, the caller's string as the trailing argument,
     * fourth argument 1 and a CustomJsonRequest.
     */
    @Override
    public void queryMiniOrderQuantityFromNet(String data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 7468, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        BaseCookieRequestData<JSONObject> netRequestData = new BaseCookieRequestData(mContext, null, SuningUrl.getInstance().mMiniOrderQuantityUrl, 1, JSONObject.class, sharePreferenceUtil, data);
        MiniOrderQuantityResponse response = new MiniOrderQuantityResponse(mHandler, netRequestData);
        CustomJsonRequest<JSONObject> request = new CustomJsonRequest(netRequestData, response);
        VolleyNetService.getInstance().addRequest(request, "ProductModelImpl");
    }
}
