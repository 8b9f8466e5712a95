/*
 * Presenter between the product-detail screens and ProductModelImpl_New: it builds request URLs
 * and parameter maps from the current product bean and the chosen address, hands them to the
 * model, and turns the replies, which come back as Handler messages, into view updates. One
 * constructor wires it to a parameter view, whose replies go to mParamHandler; the other wires it
 * to the goods-detail view, whose replies go to mDetailHandler, and reads feature switches from
 * shared preferences. updateProductInfo and updateAddressInfo fill productCode, shopCode, isCshop
 * and the city and district ids, and the query methods splice these into their URLs, so those two
 * calls come first. Service labels build up in currentList over a chain of calls:
 * queryServiceTogether resets and seeds it, freight replies append a freight label, and the
 * service-tab reply adds its items and calls updateServiceTab, which hands the list to the view.
 */
package com.mivaro.proprietary.ui.fourpager.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.manager.address.AddressManager;
import com.mivaro.proprietary.common.model.cart.CommonlyGoods;
import com.mivaro.proprietary.common.model.cart.WarrantyAllBean;
import com.mivaro.proprietary.common.model.invest.InvestServiceItemDto;
import com.mivaro.proprietary.common.model.order.MatterDto;
import com.mivaro.proprietary.common.model.product.DeliverableBean;
import com.mivaro.proprietary.common.model.product.EvaluateProductInfoBean;
import com.mivaro.proprietary.common.model.product.FreightRuleBean;
import com.mivaro.proprietary.common.model.product.LogisticsPrescriptionBean;
import com.mivaro.proprietary.common.model.product.ProductBaseAndSaleInfoBean;
import com.mivaro.proprietary.common.model.product.ProductBaseInfoBeanNew;
import com.mivaro.proprietary.common.model.product.ProductBigPolyBean;
import com.mivaro.proprietary.common.model.product.ProductFreightBean;
import com.mivaro.proprietary.common.model.product.ProductFreightPageBean;
import com.mivaro.proprietary.common.model.product.ProductInventoryBean;
import com.mivaro.proprietary.common.model.product.ProductSaleInfoBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.DateUtils;
import com.mivaro.proprietary.common.utils.ExceptionUtils;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.fourpager.model.IProductModel_New;
import com.mivaro.proprietary.ui.fourpager.model.ProductModelImpl_New;
import com.mivaro.proprietary.ui.fourpager.view.IGoodsDetailView_New;
import com.mivaro.proprietary.ui.fourpager.view.IParamView_New;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：商品信息presenter实现类
 */
public class GoodsPresenterImpl_New implements IGoodsPresenter_New {
    /**
     * Static redirect passed to every PatchProxy.proxy call in this class along with a per-method
     * index; when the proxy result reports isSupported, the method returns that result and skips
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by the goods-detail constructor, so it is null when the presenter was built for the
     * parameter view; the detail query methods and mDetailHandler rely on it.
     */
    private IGoodsDetailView_New mGoodsView;
    /**
     * Built in both constructors with the handler that matches the view, so every model reply
     * lands in the switch that knows how to show it.
     */
    private IProductModel_New iProductModel;
    /**
     * Current product. updateProductInfo and parseClusterProduct replace it, and the activity-list
     * reply writes activity fields back into its sales info, so later reads see those values.
     */
    private ProductBaseAndSaleInfoBean mProductBaseInfoBean;
    /**
     * Set only by the parameter-view constructor; mParamHandler reports to it.
     */
    IParamView_New mParamView;
    private Context mContext;
    // 商品编码
    private String productCode;
    // 店铺编码
    private String shopCode;
    // 判断是否C店
    private boolean isCshop;
    // js判断是否js专属商品
    private boolean isJsPro;

    // 市级城市id
    private String cityLesId;
    // 区县城市id
    private String districtLesId;
    /**
     * Read only in the on-way branch of the prescription reply; when it is null, sendAvalidTime is
     * null and the no-time text is shown.
     */
    private ProductInventoryBean mInventoryBean;
    private String productPrice;

    /**
     * Stored when the deliverable reply arrives and read again when a negative shipping offset is
     * recorded, so the recorded URL carries the same four date and time pieces that were queried.
     */
    private DeliverableBean deliverableBean;
    /**
     * Kept from the freight-rule reply so the later freight reply can pass it to the view together
     * with the freight result.
     */
    private FreightRuleBean.DataBean freightDataBean;

    /**
     * Service labels collected for the service tab: queryServiceTogether clears it and adds the
     * guarantee label, getProductFreight appends a freight label, the tab reply appends its items,
     * and updateServiceTab hands it to the view. Only the goods-detail constructor creates it.
     */
    private List<InvestServiceItemDto> currentList;
    // 运费查询完成
    private boolean isFinishFreight;
    // 服务信息查询完成
    private boolean isFinishServiceTab;
    // 运费规则开关
    private boolean freightRuleSwitch;
    /**
     * Together with factorySendSwitchV2 this picks the text for ship modes "3" and "5": only the
     * combination of this on and V2 off selects the "_2" string resources.
     */
    private boolean factorySendSwitch;
    private boolean factorySendSwitchV2;


    @Override
    public void updateAddressInfo() {
        cityLesId = AddressManager.CURRENT_CITY_LES_ID;
        districtLesId = AddressManager.CURRENT_DISTRICT_LES_ID;
    }

    /**
     * Parameter-view constructor: sets only the param view, context, model and bean. mGoodsView
     * and currentList stay null, so only the parameter and package queries fit an instance built
     * this way.
     */
    public GoodsPresenterImpl_New(IParamView_New mView) {
        this.mParamView = mView;
        mContext = mParamView.getMyContext();
        iProductModel = new ProductModelImpl_New(mContext, mParamHandler);
        mProductBaseInfoBean = mView.getBaseProductInfo();
    }

    /**
     * Goods-detail constructor. The four switches are read once here with a default of false, so
     * preference changes made afterwards do not reach this instance until a new presenter is
     * built.
     */
    public GoodsPresenterImpl_New(IGoodsDetailView_New mView) {
        this.mGoodsView = mView;
        mContext = mView.getMyContext();
        iProductModel = new ProductModelImpl_New(mContext, mDetailHandler);
        isJsPro = ZSGlobleData.getInstance().mSharePref.getBoolean("is_js_pro", false);
        currentList = new ArrayList<>();
        freightRuleSwitch = ZSGlobleData.getInstance().getmSharePref().getBoolean("freightRuleSwitch", false);
        factorySendSwitch = ZSGlobleData.getInstance().getmSharePref().getBoolean("factorySendSwitch", false);
        factorySendSwitchV2 = ZSGlobleData.getInstance().getmSharePref().getBoolean("factorySendSwitchV2", false);
    }

    /**
     * The Handler(Callback) form binds to the Looper of the thread that constructs the presenter,
     * since this field initializer runs during construction. The callback returns true for every
     * message, so no further dispatch happens; message codes without a case are simply ignored.
     */
    Handler mDetailHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // PatchProxy hook: when a patch supports this method, its boolean result is returned
            // and the switch below is skipped.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 7505, new Class[]{Message.class}, boolean.class);
            if (proxy.isSupported) {
                return (boolean) proxy.result;
            }
            switch (msg.what) {
                case ZsHandleMessage.CART_COMMONLY_GOODS_SUC: // 更新推荐商品
                    // Only a List payload reaches the view here; any other payload leaves the
                    // recommendation list unchanged.
                    if (msg != null && msg.obj instanceof List) {
                        List<CommonlyGoods.GoodsBean> goodsBeans = (List<CommonlyGoods.GoodsBean>) msg.obj;
                        mGoodsView.notifyRecycleView(goodsBeans);
                    }
                    break;
                case ZsHandleMessage.CART_COMMONLY_GOODS_FAIL: // 推荐商品加载失败
                    // Failure passes an empty list rather than null, so the view can clear the
                    // recommendation area with the same call it uses on success.
                    List<CommonlyGoods.GoodsBean> goodsList = new ArrayList<>();
                    mGoodsView.notifyRecycleView(goodsList);
                    break;
                case ZsHandleMessage.GET_PRODUCR_EVALUATE_SUCCESS: // 刷新商品评价
                    if (msg != null && msg.obj instanceof EvaluateProductInfoBean) {
                        EvaluateProductInfoBean evaluateProductInfoBean = (EvaluateProductInfoBean) msg.obj;
                        mGoodsView.showProductEvaluate(evaluateProductInfoBean);
                    }
                    break;
                case 4660:
                    mGoodsView.showProductEvaluate(null);
                    break;
                case ZsHandleMessage.GET_ACTIVITY_LIST_SUCCESS: // 更新活动信息
                    if (msg != null && msg.obj instanceof ProductBigPolyBean) {
                        ProductBigPolyBean mProductBigPolyBean = (ProductBigPolyBean) msg.obj;
                        // Only the first activity in the reply is copied into the sales info. An
                        // empty or missing list marks the activity as not running, and
                        // updateBigpoly runs in every case, even when the payload had the wrong
                        // type.
                        if (mProductBigPolyBean.getActivityList() != null && mProductBigPolyBean.getActivityList().size() > 0) {
                            ProductBigPolyBean.ActivityListBean aListBean = mProductBigPolyBean.getActivityList().get(0);
                            mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().setActivityDoing(aListBean.isIsActivityDoing());
                            mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().setActivityId(aListBean.getActivityId());
                            mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().setGbBeginDate(aListBean.getGbBeginDate());
                            mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().setGbEndDate(aListBean.getGbEndDate());
                            mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().setAvailableQty(aListBean.getAvailableQty());
                            mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().setRemanentQty(aListBean.getRemanentQty());
                            mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().setStartCount(aListBean.getStartCount());
                        } else {
                            mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().setActivityDoing(false);
                        }
                    }
                    mGoodsView.updateBigpoly();
                    break;
                case ZsHandleMessage.GET_ACTIVITY_LIST_FAIL:
                    mGoodsView.updateBigpoly();
                    break;
                case ZsHandleMessage.GET_PRESCRIPTION_SUCCESS: // 获取物流描述
                    // A payload that is not a prescription bean clears the logistics line and ends
                    // this case.
                    if (!(msg.obj instanceof LogisticsPrescriptionBean)) {
                        mGoodsView.updateLogisticsPrescription("", false);
                        break;
                    }
                    LogisticsPrescriptionBean logisticBean = (LogisticsPrescriptionBean) msg.obj;
                    boolean flat = false;
                    String result = logisticBean.getShipOffSet();
                    String saleStatus = "";
                    String cmmdtyFlag = "";
                    boolean isVirtualProduct = false;
                    String isPackage = "";
                    boolean supplierShipMode3or5 = false;
                    // When the bean is empty, saleStatus and the other values keep their defaults
                    // of "" and false, so neither status-"2" branch applies and only the "03"/"04"
                    // flag test or the server text can decide.
                    if (!mProductBaseInfoBean.isEmpty()) {
                        saleStatus = mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getInvStatus();
                        cmmdtyFlag = mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().getCmmdtyFlag();
                        // The flag is true only when the ship mode equals "3".
                        supplierShipMode3or5 = "3".equals(mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getSupplierShipMode());
                        //线上线下商品
                        isVirtualProduct = mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().isVirtualProduct();
                        isPackage = mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getIsPackage();
                    }
                    // True for item flag "03" or "04"; such items get the quick-delivery text
                    // below unless the first branch is taken.
                    boolean noQianHuoOrBiaoZhunHuo = ("03".equals(cmmdtyFlag) || "04".equals(cmmdtyFlag)) ? true : false;
                    String logisticMessage = "";
                    // The first branch needs a non-empty offset and stock status "2". Inside it
                    // only a negative offset writes text, so an offset of "-1" gives the
                    // not-supported text plus an exception record, while "3" leaves the message ""
                    // and the view receives empty text.
                    if (!TextUtils.isEmpty(result) && "2".equals(saleStatus)) {
                        if (Integer.valueOf(result) < 0) {
                            flat = false;
                            // Virtual items get the service wording of the not-supported text; all
                            // other items get the plain version.
                            logisticMessage = isVirtualProduct ? mContext.getString(R.string.product_not_support_service) : mContext.getString(R.string.product_not_support);
                            // The exception record rebuilds the URL the same way queryLogistiscDes
                            // does, from the stored deliverableBean and the same stock status, so
                            // the logged address matches the request.
                            ExceptionUtils.setProductDetailExceptionData("productDetail", "productDetail", SuningUrl.getInstance().mQueryLogisticsPrescriptionUrl
                                    + (TextUtils.isEmpty(deliverableBean.getEarliestArriveDate()) ? "" : deliverableBean.getEarliestArriveDate()) + "_" +
                                    (TextUtils.isEmpty(deliverableBean.getEarliestArriveTime()) ? "" : deliverableBean.getEarliestArriveTime()) + "_" +
                                    (TextUtils.isEmpty(deliverableBean.getCurrentDayFlag()) ? "" : deliverableBean.getCurrentDayFlag()) + "_" +
                                    (TextUtils.isEmpty(deliverableBean.getNearestCuttime()) ? "" : deliverableBean.getNearestCuttime()) + "_" + saleStatus + ".html", "ptdetail-enter-20004", productCode, mContext.getString(R.string.uom_product_detail_wuliu));
                        }
                    } else {
                        if (noQianHuoOrBiaoZhunHuo) {
                            // 抢货\标准货
                            logisticMessage = mContext.getString(R.string.product_deliver_quickly);
                        } else {
                            // The on-way text needs stock status "2", a package flag other than
                            // "1", and a ship mode other than "3"; every other case falls through
                            // to the server's own text.
                            if ("2".equals(saleStatus) && !"1".equals(isPackage) && !supplierShipMode3or5) {
                                String sendAvalidTime = mInventoryBean != null ? mInventoryBean.getSendAvalidTime() : null;
                                // isDigitsOnly rejects signs and decimal points, so a negative or
                                // fractional time falls back to the no-time text instead of
                                // reaching Long.parseLong.
                                if (TextUtils.isEmpty(sendAvalidTime) || !TextUtils.isDigitsOnly(sendAvalidTime)) {
                                    logisticMessage = mContext.getString(R.string.product_on_way_no_time);
                                } else {
                                    flat = true;
                                    Calendar cal = Calendar.getInstance();
                                    // The time is read as epoch milliseconds. Calendar.MONTH
                                    // counts from 0, hence the +1: a timestamp in March gives
                                    // MONTH 2 and shows 3.
                                    cal.setTimeInMillis(Long.parseLong(sendAvalidTime));
                                    logisticMessage = String.format(mContext.getString(R.string.product_on_way_logistics), (cal.get(Calendar.MONTH) + 1),
                                            cal.get(Calendar.DAY_OF_MONTH));
                                }
                            } else {
                                // The server's text is shown as it is, except that for virtual
                                // items the "sent" wording is replaced with the on-site-service
                                // wording.
                                logisticMessage = logisticBean.getShipOffSetText();
                                //线上线下商品
                                if (isVirtualProduct && !TextUtils.isEmpty(logisticMessage) && logisticMessage.contains(mContext.getString(R.string.sent))) {
                                    logisticMessage = logisticMessage.replace(mContext.getString(R.string.sent), mContext.getString(R.string.provide_on_site_service));
                                }
                            }
                        }
                    }
                    // flat is true only in the dated on-way case; every other path passes false.
                    mGoodsView.updateLogisticsPrescription(logisticMessage, flat);

                    break;
                case ZsHandleMessage.GET_DELIVERABLE_SUCCESS: // 更新送货信息
                    if (msg.obj instanceof DeliverableBean) {
                        // A deliverable reply starts a second request: its earliest date, time,
                        // same-day flag and cut-off time feed queryLogistiscDes, whose reply comes
                        // back as GET_PRESCRIPTION_SUCCESS or GET_PRESCRIPTION_FAILURE.
                        deliverableBean = (DeliverableBean) msg.obj;
                        queryLogistiscDes(deliverableBean.getEarliestArriveDate(), deliverableBean.getEarliestArriveTime(),
                                deliverableBean.getCurrentDayFlag(), deliverableBean.getNearestCuttime());
                    } else {
                        // A wrong payload records the delivery-time URL that was queried and
                        // clears the logistics line.
                        ExceptionUtils.setProductDetailExceptionData("productDetail", "productDetail", getDeliveryTimeUrl(), "ptdetail-enter-20004", productCode, mContext.getString(R.string.uom_product_detail_wuliu));
                        mGoodsView.updateLogisticsPrescription("", false);
                    }
                    break;
                case ZsHandleMessage.GET_PRESCRIPTION_FAILURE:
                    mGoodsView.updateLogisticsPrescription("", false);
                    break;
                case ZsHandleMessage.GET_DELIVERABLE_FAILURE:
                    ExceptionUtils.setProductDetailExceptionData("productDetail", "productDetail", getDeliveryTimeUrl(), "ptdetail-enter-20004", productCode, mContext.getString(R.string.uom_product_detail_wuliu));
                    // A deliverable failure shows the not-supported text, whereas a prescription
                    // failure shows empty text.
                    mGoodsView.updateLogisticsPrescription(mContext.getString(R.string.product_not_support), false);
                    break;
                case ZsHandleMessage.GET_PRODUCT_TAB_INFO_SUCCESS: // 服务信息
                    if (msg.obj instanceof List) {
                        // Tab items are appended after the guarantee and freight labels already in
                        // currentList. The finish flag is set on success and on failure alike, so
                        // updateServiceTab pushes the list once for each tab reply.
                        currentList.addAll((List) msg.obj);
                    }
                    isFinishServiceTab = true;
                    updateServiceTab();
                    break;
                case ZsHandleMessage.GET_PRODUCT_TAB_INFO_FAILURE:
                    isFinishServiceTab = true;
                    updateServiceTab();
                    break;
                case ZsHandleMessage.QUERY_MINI_ORDER_QUANTITY_SUCCESS:
                    if (msg.obj instanceof Integer) {
                        // The boxed Integer payload is unboxed before it reaches the view.
                        int quantity = (int) msg.obj;
                        mGoodsView.updateMiniOrderQuantity(quantity);
                    }
                    break;
                case ZsHandleMessage.FREIGHT_RULE_SUC:
                    if (msg.obj instanceof FreightRuleBean.DataBean) {
                        freightDataBean = (FreightRuleBean.DataBean) msg.obj;
                        String freightRule = freightDataBean.getFreightRule();
                        // Rule "1" starts the detailed freight query, whose reply queries the
                        // service tab in turn; any other rule value is shown as text and the
                        // service tab is queried at once. A payload of the wrong type ends the
                        // chain here, with neither request sent.
                        if (TextUtils.equals(freightRule, "1")) {
                            queryFreightNew();
                        } else {
                            mGoodsView.showFreightRule(freightRule);
                            queryServiceTabNew();
                        }
                    }
                    break;
                case ZsHandleMessage.QUERY_FREIGHT_SUCCESS:
                    if (msg.obj instanceof ProductFreightBean) {
                        // A ProductFreightBean comes from the rule path and goes straight to the
                        // view along with the stored rule data.
                        ProductFreightBean productFreightBean = (ProductFreightBean) msg.obj;
                        mGoodsView.showFreightRule(productFreightBean,freightDataBean);
                    } else if (msg.obj instanceof List) {
                        // A List comes from the page path: its first entry becomes a freight label
                        // in currentList. updateServiceTab pushes here only if a tab reply has
                        // already set the finish flag.
                        ProductFreightPageBean productFreightPageBean = ((List<ProductFreightPageBean>) msg.obj).get(0);
                        getProductFreight(productFreightPageBean);
                        isFinishFreight = true;
                        updateServiceTab();
                    }
                    // Every freight reply, of either type, goes on to the service-tab query, so
                    // the freight label is in currentList before the tab items are added.
                    queryServiceTabNew();
                    break;
                case ZsHandleMessage.QUERY_FREIGHT_FAILURE:
                    // With the rule switch on, a freight failure hides the freight rule; with it
                    // off, the page path finishes without a freight label. Either way the service
                    // tab is queried next.
                    if (freightRuleSwitch) {
                        mGoodsView.hideFreightRule();
                    } else {
                        isFinishFreight = true;
                        updateServiceTab();
                    }
                    queryServiceTabNew();
                    break;
                case ZsHandleMessage.FREIGHT_RULE_FAILED:
                    mGoodsView.hideFreightRule();
                    queryServiceTabNew();
                    break;
                case ZsHandleMessage.GET_GOODS_WARRANTY_SUCCESS: // 延保信息
                    if (msg.obj instanceof List) {
                        // A payload that is not a list is handled as no warranty; both success and
                        // failure go on to redraw the cluster info.
                        updateWarrantList((List<WarrantyAllBean>) msg.obj);
                    } else {
                        updateWarrantList(null);
                    }
                    break;
                case ZsHandleMessage.GET_GOODS_WARRANTY_FAILURE:
                    updateWarrantList(null);
                    break;
                case ZsHandleMessage.QUERY_MATTER_INFO_SUCCESS:
                    if (msg.obj instanceof MatterDto) {
                        mGoodsView.showMatterInfo((MatterDto) msg.obj);
                    }
                    break;
                case ZsHandleMessage.QUERY_MATTER_INFO_FAILURE:
                    // Failure passes null so the view can show its empty state for material info.
                    mGoodsView.showMatterInfo(null);
                    break;
            }
            return true;
        }
    });

    /**
     * Reply handler for the parameter view, bound to the constructing thread's Looper like
     * mDetailHandler; it also returns true for every message.
     */
    Handler mParamHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 7506, new Class[]{Message.class}, boolean.class);
            if (proxy.isSupported) {
                return (boolean) proxy.result;
            }
            switch (msg.what) {
                case ZsHandleMessage.GET_INVEST_PARAM_INFO_SUCCESS:
                    // A success whose payload is not a list calls the error method, while a real
                    // failure passes null to the load method, so the view receives two different
                    // signals.
                    if (msg != null && msg.obj instanceof List) {
                        List mProductParamsList = (List) msg.obj;
                        mParamView.loadProductParamsData(mProductParamsList);
                    } else {
                        mParamView.loadProductParamsDataError();
                    }
                    break;
                case ZsHandleMessage.GET_INVEST_PARAM_INFO_FAILURE:
                    mParamView.loadProductParamsData(null);
                    break;
                case ZsHandleMessage.GET_PRODUCR_PACKAGE_SUCCESS:
                    // A String payload is the package text; anything else, like a failure, passes
                    // null.
                    if (msg.obj instanceof String) {
                        mParamView.loadPackageInfo((String) msg.obj);
                    } else {
                        mParamView.loadPackageInfo(null);
                    }
                    break;
                case ZsHandleMessage.GET_PRODUCR_PACKAGE_FAILURE:
                    mParamView.loadPackageInfo(null);
                    break;
            }
            return true;
        }
    });

    @Override
    public void updateProductInfo() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,
                false, 7473, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Refreshes the current product from the view and caches its part number and the shop
        // code. isCshop becomes true when the shop code starts with "007", which changes the
        // freight text built in getProductFreight.
        mProductBaseInfoBean = mGoodsView.getBaseProductInfo();
        productCode = mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().getPartNumber();
        shopCode = mGoodsView.getShopCode();
        isCshop = shopCode.startsWith("007");
    }

    @Override
    public void queryMaterialCode() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,
                false, 7474, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // The failure is posted through the handler instead of being handled inline, so the view
        // hears about it on the handler thread, just as it would hear about a network result.
        if (TextUtils.isEmpty(productCode)) {
            mDetailHandler.sendEmptyMessage(ZsHandleMessage.QUERY_MATTER_INFO_FAILURE);
            return;
        }
        if (mProductBaseInfoBean != null && mProductBaseInfoBean.getProductSaleInfoBean()
                != null && mProductBaseInfoBean.getProductBaseInfoBeanNew() != null
                && mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo() != null) {
            ProductBaseInfoBeanNew.PageInfoBean.ItemInfoBean itemInfo = mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo();
            Map<String, String> pramas = new HashMap<>(1);
            // Item type 30 (套装) sends every combination part number, joined by commas: parts A1
            // and B2 build "A1,B2," and the substring drops the last comma to give "A1,B2". With
            // no parts the builder stays empty, the key is left out, and the request still goes
            // out with an empty map.
            if (itemInfo.getItemType() == 30) {
                //套装
                List<ProductBaseInfoBeanNew.CombinationListBean> combinationList = mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getCombinationList();
                StringBuilder commodityCodes = new StringBuilder();
                if (combinationList != null && !combinationList.isEmpty()) {
                    for (int i = 0; i < combinationList.size(); i++) {
                        commodityCodes.append(combinationList.get(i).getCbPartNumber()).append(",");
                    }
                }
                if (commodityCodes.length() > 1) {
                    pramas.put("commodityCodes", commodityCodes.substring(0, commodityCodes.length() - 1));
                }
            } else {
                //普通产品
                pramas.put("commodityCodes", itemInfo.getPartNumber());
            }
            // The model's reply comes back as QUERY_MATTER_INFO_SUCCESS or
            // QUERY_MATTER_INFO_FAILURE on mDetailHandler.
            iProductModel.queryMatterInfo(pramas);
        } else {
            mDetailHandler.sendEmptyMessage(ZsHandleMessage.QUERY_MATTER_INFO_FAILURE);
        }
    }

    /**
     * 获取运费显示文字
     *
     */
    private void getProductFreight(ProductFreightPageBean productFreightPageBean) {
        // Turns a freight page entry into one label and appends it to currentList. It does not
        // push the list to the view; the caller's chain does that later through updateServiceTab.
        if (PatchProxy.proxy(new Object[]{productFreightPageBean}, this,
                changeQuickRedirect, false, 7475, new Class[]{ProductFreightPageBean.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            String freightFare = productFreightPageBean.getFreightFare();
            String salesPrice = "";
            float amount = 0f;
            String snslt = productFreightPageBean.getSnslt(); // 限额
            String portageText = "";
            salesPrice = mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getSalesPrice();
            // A leading "¥" is stripped before parsing, so "¥99.00" becomes "99.00"; the
            // isStrAllChinese test keeps text-only prices, such as the no-price wording, away from
            // Float.valueOf.
            if (!TextUtils.isEmpty(salesPrice) && salesPrice.startsWith("¥")) {
                salesPrice = salesPrice.substring(1, salesPrice.length());
            }
            if (!TextUtils.isEmpty(salesPrice) && !StringUtils.isStrAllChinese(salesPrice)) {
                amount = Float.valueOf(salesPrice);
            }
            // A store other than a C shop needs both a fare and a free-shipping threshold. A
            // threshold of 0 or less gives the free-shipping text; "99" gives the over-amount text
            // formatted with the raw string "99".
            if (!isCshop && !TextUtils.isEmpty(freightFare) && !TextUtils.isEmpty(snslt)) {
                float portage = Float.valueOf(freightFare);
                float portageLimit = Float.valueOf(snslt);
                if (portageLimit <= 0) {
                    portageText = mContext.getString(R.string.pay_free_portage_prompt);
                } else {
                    portageText = String.format(mContext.getString(R.string.product_over_money_free), snslt);
                }
            } else {
                // For a C shop the fare decides: "10" parses to 10.0f and shows as "10.0" plus the
                // default freight suffix, while an empty or zero fare shows free shipping. Any
                // other store without both values gets no label.
                if (isCshop) {
                    float portageCshop = 0;
                    if (!TextUtils.isEmpty(freightFare)) {
                        portageCshop = Float.valueOf(freightFare);
                    }

                    if (portageCshop > 0) {
                        portageText = portageCshop + mContext.getString(R.string.shoppingcart_portage_default);
                    } else {
                        portageText = mContext.getString(R.string.pay_free_portage_prompt);
                    }
                }
            }
            // Only a non-empty label is added, so the empty page bean used for service items may
            // add nothing.
            if (!TextUtils.isEmpty(portageText) && currentList != null) {
                InvestServiceItemDto serviceItem = new InvestServiceItemDto();
                serviceItem.setLabelName(portageText);
                currentList.add(serviceItem);
            }
        } catch (Exception e) {
            CommonUtils.setExceptionData(e);
        }
    }

    private void updateWarrantList(List<WarrantyAllBean> warrantyList) {
        if (PatchProxy.proxy(new Object[]{warrantyList}, this,
                changeQuickRedirect, false, 7476, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Acts only when both the bean and the detail view exist. For js-exclusive items the first
        // EXW entry, compared without regard to case, with a two-year or 24-month term is marked
        // selected and the loop stops there. The units are compared with the localized year and
        // month strings.
        if (mProductBaseInfoBean != null && mGoodsView != null) {
            // js专属商品默认选中两年期的EXW服务
            if (isJsPro && warrantyList != null && !warrantyList.isEmpty()) {
                for (int i = 0; i < warrantyList.size(); i++) {
                    WarrantyAllBean warrantyBean = warrantyList.get(i);
                    if ("EXW".equalsIgnoreCase(warrantyBean.getGoodsType())) {
                        if (mContext.getString(R.string.year).equals(warrantyBean.getLimitUnit())
                                && "2".equals(warrantyBean.getTimeLimit())) {
                            warrantyBean.setIsSelect(1);
                            break;
                        }
                        if (mContext.getString(R.string.month).equals(warrantyBean.getLimitUnit())
                                && "24".equals(warrantyBean.getTimeLimit())) {
                            warrantyBean.setIsSelect(1);
                            break;
                        }
                    }
                }
            }
            // The cluster info is redrawn whatever the warranty list held, including null.
            mGoodsView.showClusterInfo(mProductBaseInfoBean);
            mGoodsView.updateClusterAttr();
        }
    }

    @Override
    public void updateProductPrice() {
        String price = null;
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,
                false, 7477, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        // An empty bean gets the no-sale text and returns early, so neither the label nor the
        // bottom bar is refreshed on this path.
        if (mProductBaseInfoBean.isEmpty()) {
            price = mContext.getString(R.string.no_sale);
            mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().setSalesPrice(price);
            return;
        }

        ProductSaleInfoBean.SalesInfoBean saleInfoBean = this.mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo();

        String currentSalesStatus = saleInfoBean.getSalesStatus();

        // Each sales status maps to a fixed text written over the sales price: "2", "3", "0", "4",
        // "5", and any unknown status. Only status "1" keeps its real price, unless that price is
        // empty, "null", "0", "0.00" or the no-price text.
        if ("2".equals(currentSalesStatus)) {
            price = mContext.getString(R.string.has_no_product);
            mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().setSalesPrice(price);
        } else if ("3".equals(currentSalesStatus)) {
            price = mContext.getString(R.string.no_sale);
            mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().setSalesPrice(price);
        } else if ("0".equals(currentSalesStatus)) {
            price = mContext.getString(R.string.bottom_no_stock);
            mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().setSalesPrice(price);
        } else if ("1".equals(saleInfoBean.getSalesStatus())) {
            String classifyBs = saleInfoBean.getSalesPrice();
            if (TextUtils.isEmpty(classifyBs) || "null".equalsIgnoreCase(classifyBs) || "0".equals(classifyBs)
                    || "0.00".equals(classifyBs) || mContext.getString(R.string.bottom_no_price).equals(classifyBs)) {
                price = mContext.getString(R.string.category_result_no_price);
                mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().setSalesPrice(price);
            }
        } else if ("4".equals(saleInfoBean.getSalesStatus())) {
            price = mContext.getString(R.string.uom_proruct_detail_not_in_pool);
            mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().setSalesPrice(price);
        } else if ("5".equals(saleInfoBean.getSalesStatus())) {
            price = mContext.getString(R.string.low_stock);
            mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().setSalesPrice(price);
        } else {
            price = mContext.getString(R.string.no_sale);
            mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().setSalesPrice(price);
        }

        // The label shows only for status "1" with a real price: "1" with "199" keeps the price
        // and shows the label, while "1" with "0.00" switches to the no-price text and hides it.
        mGoodsView.showZsLabel("1".equals(saleInfoBean.getSalesStatus()) && !mContext.getString(R.string.category_result_no_price).equals(price) ? true : false);

        mGoodsView.updateBottomBarInfo();
    }

    @Override
    public void getInventoryPrice(String shopCode, String countyCode) {
        if (PatchProxy.proxy(new Object[]{shopCode, countyCode}, this,
                changeQuickRedirect, false, 7478,
                new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The inventory URL joins shop code, county code, a store code and then the city and
        // district ids fused with "01": city "A" and district "B" give the piece "AB01". Store
        // code and cart city both take cityLesId. The "_" parameter carries the current time in
        // milliseconds.
        String inventoryPriceUrl = SuningUrl.getInstance().mQueryInventoryUrl;
        String storeCode = cityLesId;
        String shoppingCartCityCode = cityLesId;
        String shoppingCartCountyCode = districtLesId;
        HashMap<String, String> params = new HashMap<>();
        params.put("callback", "showSaleStatus");
        params.put("_", String.valueOf(System.currentTimeMillis()));
        iProductModel.getInventoryPriceFromNet(params, inventoryPriceUrl + shopCode + "_" + countyCode + "_" + storeCode +
                "_" + shoppingCartCityCode + shoppingCartCountyCode + "01" + "_" + "1" + "_GEEP_showSaleStatus.vhtm");
    }

    /**
     * 获取推荐商品
     *
     */
    @Override
    public void requestRecommendationsGoodsFromNet(ProductBaseAndSaleInfoBean productBaseInfoBean) {
        if (PatchProxy.proxy(new Object[]{productBaseInfoBean}, this,
                changeQuickRedirect, false, 7479,
                new Class[]{ProductBaseAndSaleInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The recommendation switch defaults to true. When it is off, the failure message is
        // posted, so the view receives an empty list rather than no answer.
        boolean recommendSwitch = ZSGlobleData.getInstance().getmSharePref().getBoolean("recommendSwitch", true);
        if (recommendSwitch) {
            HashMap<String, String> params = new HashMap<>();
            params.put("callback", "requestRecommendationsGoods");
            params.put("commdtyCode", productBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().getPartNumber());
            if (iProductModel != null) {
                iProductModel.requestRecommendationsGoods(params);
            }
        } else if (mDetailHandler != null) {
            mDetailHandler.sendEmptyMessage(ZsHandleMessage.CART_COMMONLY_GOODS_FAIL);
        }

    }

    @Override
    public void queryGoodEvaluateInfo(ProductBaseAndSaleInfoBean productBaseInfoBean) {
        if (PatchProxy.proxy(new Object[]{productBaseInfoBean}, this, changeQuickRedirect,
                false, 7480,
                new Class[]{ProductBaseAndSaleInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both the base and sale parts must be present; after that the page info and item info are
        // read without further checks.
        if (productBaseInfoBean == null || productBaseInfoBean.getProductBaseInfoBeanNew() == null) {
            return;
        }
        if (productBaseInfoBean == null || productBaseInfoBean.getProductSaleInfoBean() == null) {
            return;
        }
        String prdType = "";

        String vendorCode = productBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getVendorCode();
        String typeValue = ""; // 款/系列标识
        String partNumber = "";
        // Product type "g" sends its series value and the selected part number. Item type 30 and
        // type "s" leave the series value empty; "s" sends the series value in the part-number
        // slot. A general item with part P and vendor V ends in "general--P-V-total-1-2-----.htm".
        if ("g".equals(productBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getPrdType())) {
            prdType = "cluster";
            // 获取款/系列标识
            typeValue = productBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getPrdTypeVal();
            // 获取当前选中的partNumber
            partNumber = productBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().getPartNumber();
        } else {
            if (productBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().getItemType() == 30) {
                prdType = "package";
                partNumber = productBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().getPartNumber();
            } else {
                if ("s".equals(productBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getPrdType())) {
                    prdType = "style";
                    partNumber = productBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getPrdTypeVal();
                } else {
                    prdType = "general";
                    partNumber = productBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().getPartNumber();
                }
            }
        }
        String url = SuningUrl.getInstance().goodsEvaluateUrl;
        iProductModel.queryGoodsEvaluateFromNet(url + prdType + "-" + typeValue + "-" + partNumber + "-" + vendorCode + "-total-1-2-----.htm");
    }

    @Override
    public void jumpToEvaluateDetail(ProductBaseAndSaleInfoBean productBaseInfoBean) {
        if (PatchProxy.proxy(new Object[]{productBaseInfoBean}, this, changeQuickRedirect,
                false, 7481,
                new Class[]{ProductBaseAndSaleInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The null checks look at the argument, but the type, series value and part number below
        // come from mProductBaseInfoBean, and only the vendor code comes from the argument.
        if (productBaseInfoBean == null || productBaseInfoBean.getProductSaleInfoBean() == null || productBaseInfoBean.getProductBaseInfoBeanNew() == null) {
            return;
        }
        String prdType = "";
        String vendorCode = productBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getVendorCode();
        String typeValue = ""; // 款/系列标识
        String partNumber = "";
        if ("g".equals(mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getPrdType())) {
            prdType = "cluster";
            // 获取款/系列标识
            typeValue = mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getPrdTypeVal();
            // 获取当前选中的partNumber
            partNumber = mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().getPartNumber();
        } else {
            if (mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().getItemType() == 30) {
                prdType = "package";
                partNumber = mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().getPartNumber();
            } else {
                // Unlike the evaluation query, type "s" here sends the item's general code as the
                // part number.
                if ("s".equals(mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getPrdType())) {
                    prdType = "style";
                    partNumber = mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().getGeneralCode();
                } else {
                    prdType = "general";
                    partNumber = mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().getPartNumber();
                }
            }
        }
        String url = SuningUrl.getInstance().evaluateDetailsUrl;
        mGoodsView.intentToWeb(url + prdType + "-" + typeValue + "-" + partNumber + "-" + vendorCode + ".htm");
    }

    /**
     * 可达时间请求url
     *
     */
    public String getDeliveryTimeUrl() {
        // Picks the URL builder from the bean's switch: "N" uses the older delivery-time URL, "Y"
        // the newer one, and an empty bean or any other value gives "".
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 7482, new Class[]{}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuilder urlBuilder = new StringBuilder();
        if (!mProductBaseInfoBean.isEmpty() && "N".equals(mProductBaseInfoBean.getProductBaseInfoBeanNew().getSolpSwitch())) {
            //老接口
            urlBuilder.append(getInvenroryDeliverTimeUrl(mProductBaseInfoBean));
        } else if (!mProductBaseInfoBean.isEmpty() && "Y".equals(mProductBaseInfoBean.getProductBaseInfoBeanNew().getSolpSwitch())) {
            //查询新接口
            urlBuilder.append(getInvenroryDeliverTimeUrlNew(mProductBaseInfoBean));
        }
        return urlBuilder.append("").toString();
    }


    public String getInvenroryDeliverTimeUrl(ProductBaseAndSaleInfoBean productBaseInfoBean) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{productBaseInfoBean}, this,
                changeQuickRedirect, false, 7483,
                new Class[]{ProductBaseAndSaleInfoBean.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // A 10-character supplier code keeps only its last eight characters, so "0012345678"
        // becomes "12345678"; codes of any other length pass through unchanged.
        String purchaseFlag = productBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getPurchaseFlag();
        String supplierCode = productBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getSupplierCode();
        String plantCode = productBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getPlantCode();
        String chargePlantCode = productBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getChargePlantCode();
        String locatCode = productBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getLocatCode();
        if (!TextUtils.isEmpty(supplierCode) && supplierCode.length() == 10) {
            supplierCode = supplierCode.substring(2, 10);
        }
        String arriveDate = "";
        String arriveTime = "";
        String dateStr = productBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getArrivalDate();
        // Three date sources: a string that passes checkingDate has its dashes removed and is
        // paired with the current clock time; a numeric string is read as epoch milliseconds and
        // split into yyyyMMdd and HH:mm:ss; anything else uses the current date and time.
        if (StringUtils.checkingDate(dateStr)) {
            String currentDateTime = DateUtils.dateToString(new Date(System.currentTimeMillis()), "yyyyMMdd HH:mm:ss");
            String[] currentStrs = currentDateTime.split(" ");
            if (currentStrs != null && currentStrs.length == 2) {
                arriveDate = dateStr.replaceAll("-", "");
                arriveTime = currentStrs[1];
            }
        } else {
            if (!TextUtils.isEmpty(dateStr) && StringUtils.isNumber(dateStr)) {
                String date = DateUtils.dateToString(new Date(Long.valueOf(dateStr)), "yyyyMMdd HH:mm:ss");
                if (!TextUtils.isEmpty(date)) {
                    String[] dt = date.split(" ");
                    if (dt != null && dt.length == 2) {
                        arriveDate = dt[0];
                        arriveTime = dt[1];
                    }
                }
            } else {
                String currentDateTime = DateUtils.dateToString(new Date(System.currentTimeMillis()), "yyyyMMdd HH:mm:ss");
                String[] currentStrs = currentDateTime.split(" ");
                if (currentStrs != null && currentStrs.length == 2) {
                    arriveDate = currentStrs[0];
                    arriveTime = currentStrs[1];
                }
            }
        }
        StringBuilder urlBuilder = new StringBuilder();
        // The city piece fuses the city id, the district id and "01", the same form used by the
        // inventory and freight URLs.
        String city = cityLesId + districtLesId + "01";
        urlBuilder.append(SuningUrl.getInstance().mQueryB2cDeliverableUrl)
                .append("_")
                .append("50")
                .append("_")
                .append(productBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getPartNumber()) // 商品sku
                .append("_")
                .append("DEFU") // (常量DEFU)
                .append("_")
                .append("01")
                .append("_")
                .append(purchaseFlag) //购销标识
                .append("_")
                .append(plantCode) // 业务实体工厂
                .append("_")
                .append(chargePlantCode)//负责工厂
                .append("_")
                .append(locatCode)//仓库
                .append("_")
                .append(city)
                .append("_")
                .append(supplierCode) //供应商code
                .append("_")
                .append(cityLesId)
                .append("_")
                .append(arriveDate) //送货日期(yyyyMMdd)
                .append("_")
                .append(arriveTime) //送货时间 （HH:mm:ss）
                .append("_")
                .append("02");

        // Ship mode "1" adds delivery model "09"; every other mode, null included, adds "00".
        String deliverModel = "1".equals(productBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getSupplierShipMode()) ? "09" : "00";
        urlBuilder.append("_").append(deliverModel)
                .append("_")
                .append("queryB2cAging.htm");

        return urlBuilder.toString();
    }


    /**
     * 新可达时效接口url
     */
    public String getInvenroryDeliverTimeUrlNew(ProductBaseAndSaleInfoBean productBaseInfoBean) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{productBaseInfoBean}, this, changeQuickRedirect,
                false, 7484, new Class[]{ProductBaseAndSaleInfoBean.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Returns "" for an empty bean before any field is read.
        if (productBaseInfoBean.isEmpty()) {
            return "";
        }
        ProductSaleInfoBean.SalesInfoBean salesInfoBean = productBaseInfoBean.getProductSaleInfoBean().getSalesInfo();
        ProductBaseInfoBeanNew.PageInfoBean pageInfoBean = productBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo();
        String purchaseFlag = salesInfoBean.getPurchaseFlag();

        String supplierCode = salesInfoBean.getSupplierCode();
        String locatCode = salesInfoBean.getLocatCode();
        if (!TextUtils.isEmpty(supplierCode) && supplierCode.length() == 10) {
            supplierCode = supplierCode.substring(2, 10);
        }
        String arriveDate = "";
        String arriveTime = "";
        String dateStr = productBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getArrivalDate();
        // Same date choice as the older builder, but here a valid date string keeps its dashes and
        // the other two sources format as yyyy-MM-dd.
        if (StringUtils.checkingDate(dateStr)) {
            String currentDateTime = DateUtils.dateToString(new Date(System.currentTimeMillis()), "yyyyMMdd HH:mm:ss");
            String[] currentStrs = currentDateTime.split(" ");
            if (currentStrs != null && currentStrs.length == 2) {
                arriveDate = dateStr;
                arriveTime = currentStrs[1];
            }
        } else {
            if (!TextUtils.isEmpty(dateStr) && StringUtils.isNumber(dateStr)) {
                String date = DateUtils.dateToString(new Date(Long.valueOf(dateStr)), "yyyy-MM-dd HH:mm:ss");
                if (!TextUtils.isEmpty(date)) {
                    String[] dt = date.split(" ");
                    if (dt != null && dt.length == 2) {
                        arriveDate = dt[0];
                        arriveTime = dt[1];
                    }
                }
            } else {
                String currentDateTime = DateUtils.dateToString(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss");
                String[] currentStrs = currentDateTime.split(" ");
                if (currentStrs != null && currentStrs.length == 2) {
                    arriveDate = currentStrs[0];
                    arriveTime = currentStrs[1];
                }
            }
        }

        String isMiniOrder = salesInfoBean.getBusinessField1();
        String indStationCode = salesInfoBean.getIndStationCode();
        String supplierShipModel = salesInfoBean.getSupplierShipMode();
        String distProp = "";
        // 商品配送时效属性
        if ("96".equals(isMiniOrder)) {
            distProp = "M1";
        } else if ("Z".equals(indStationCode)) {
            distProp = "F1";
        } else if ("1".equals(supplierShipModel)) {
            distProp = "E1";
        }

        String isPackage = salesInfoBean.getIsPackage();

        StringBuilder urlBuilder = new StringBuilder();

        String city = cityLesId + districtLesId + "01";
        urlBuilder.append(SuningUrl.getInstance().mQueryB2cDeliverableUrlNew);
        // Package flag "1" selects SOLP10112 and the group endpoint; every other value selects
        // SOLP10111 and the single-item endpoint.
        if ("1".equals(isPackage)) {
            //组合商品
            urlBuilder.append("SOLP10112");
        } else {
            urlBuilder.append("SOLP10111");
        }
        //系统标识
        urlBuilder.append("_").append("PDS");
        //接口版本
        urlBuilder.append("_").append("SN01");
        //国家
        urlBuilder.append("_").append("CN");
        //订单类型
        urlBuilder.append("_").append("50");
        //cookie
        urlBuilder.append("_").append("0");
        //单品查询
        if (!"1".equals(isPackage)) {
            // Single-item layout: each "__" adds an empty field between separators, so the
            // reserved, supply and sales quantity slots stay blank while their positions are kept.
            urlBuilder.append("_").append("01");
            urlBuilder.append("_").append(city);
            //送货模式
            if ("1".equals(supplierShipModel)) {
                //厂送
                urlBuilder.append("_").append("C");
            } else {
                urlBuilder.append("_").append("Z");
            }
            //商品sku
            urlBuilder.append("_").append(productBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getPartNumber());
            //商品类型
            urlBuilder.append("_").append("N");
            //备用
            urlBuilder.append("__");
            //供货数量
            urlBuilder.append("__");
            //销售数量
            urlBuilder.append("__");
            //部件sku
            urlBuilder.append("_");
            //部件数量
            urlBuilder.append("_").append("1");
            //供应商
            urlBuilder.append("_").append(supplierCode);

            urlBuilder.append("_").append(purchaseFlag);
            // 业务实体工厂
            if ("96".equals(isMiniOrder)) {
                urlBuilder.append("_").append(salesInfoBean.getChargePlantCode());
            } else {
                urlBuilder.append("_").append(salesInfoBean.getPlantCode());
            }

            urlBuilder.append("_").append(locatCode); //仓库
            urlBuilder.append("_").append(salesInfoBean.getChargePlantCode());//负责工厂
            urlBuilder.append("_").append(arriveDate); //送货日期
            urlBuilder.append("_").append(arriveTime); //送货时间 （HH:mm:ss）
            urlBuilder.append("_").append("01");
            // 配送属性
            urlBuilder.append("_").append(distProp);
            urlBuilder.append("_").append("02");
            urlBuilder.append("__");

            urlBuilder.append("b2cAgingAloneJSON.htm");
        } else if ("1".equals(isPackage)) {//组合商品
            List<ProductSaleInfoBean.CbSalesInfoListBean> cbSalesInfoList = salesInfoBean.getCbSalesInfoList();

            if (cbSalesInfoList != null && !cbSalesInfoList.isEmpty()) {
                for (int i = 0; i < cbSalesInfoList.size(); i++) {
                    ProductSaleInfoBean.CbSalesInfoListBean cbSalesInfoListBean = cbSalesInfoList.get(i);
                    //组合商品序号
                    urlBuilder.append("_").append("0" + (i + 1));
                    urlBuilder.append("_").append(city);
                    //送货模式
                    if ("1".equals(supplierShipModel)) {
                        //厂送
                        urlBuilder.append("_").append("C");
                    } else {
                        urlBuilder.append("_").append("Z");
                    }

                    //商品sku
                    urlBuilder.append("_").append(cbSalesInfoListBean.getPartNumber());
                    //商品类型
                    urlBuilder.append("_").append("N");
                    //备用
                    urlBuilder.append("__");
                    //供货数量
                    urlBuilder.append("__");
                    //销售数量
                    urlBuilder.append("__");
                    //部件sku
                    urlBuilder.append("_");
                    //部件数量
                    urlBuilder.append(getProductNum(cbSalesInfoListBean.getPartNumber(),pageInfoBean));
                    //供应商
                    String supplierCode1 = cbSalesInfoListBean.getSupplierCode();
                    // Each part's supplier code is shortened to eight characters with the same
                    // 10-character rule as the main item.
                    if (!TextUtils.isEmpty(supplierCode1)
                            && supplierCode1.length() == 10) {
                        supplierCode1 = supplierCode1.substring(2, 10);
                    }
                    urlBuilder.append("_").append(supplierCode1);

                    urlBuilder.append("_").append(cbSalesInfoListBean.getPurchaseFlag());
                    // 业务实体工厂
                    if ("96".equals(isMiniOrder)) {
                        urlBuilder.append("_").append(cbSalesInfoListBean.getChargePlantCode());
                    } else {
                        urlBuilder.append("_").append(cbSalesInfoListBean.getPlantCode());
                    }

                    urlBuilder.append("_").append(cbSalesInfoListBean.getLocatCode()); //仓库
                    urlBuilder.append("_").append(cbSalesInfoListBean.getChargePlantCode());//负责工厂
                    urlBuilder.append("_").append(arriveDate); //送货日期
                    urlBuilder.append("_").append(arriveTime); //送货时间 （HH:mm:ss）
                    urlBuilder.append("_").append("01");
                    // 配送属性
                    urlBuilder.append("_").append(distProp);
                    urlBuilder.append("_").append("02");
                    urlBuilder.append("_");
                }

                urlBuilder.append("_b2cAgingGroupJSON.htm");
            }
        }
        return urlBuilder.toString();
    }

    private String getProductNum(String partNumber, ProductBaseInfoBeanNew.PageInfoBean pageInfoBean) {
        // Returns "_1" when there is no page info or no combination list, or when no entry matches
        // the part number.
        String productNums="_1";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{partNumber,pageInfoBean}, this, changeQuickRedirect, false, 7485, new Class[]{String.class, ProductBaseInfoBeanNew.PageInfoBean.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (pageInfoBean == null || pageInfoBean.getCombinationList() == null || pageInfoBean.getCombinationList().isEmpty()){
            return productNums;
        }
        List<ProductBaseInfoBeanNew.CombinationListBean> combinationList = pageInfoBean.getCombinationList();
        for (int i = 0; i < combinationList.size(); i++) {
            if (partNumber.equals(combinationList.get(i).getCbPartNumber())) {
                // The count goes through Float and is then truncated: "2.0" gives "_2" and "1.9"
                // gives "_1".
                int intData = Float.valueOf(combinationList.get(i).getCbCount()).intValue();
                return productNums = "_"+intData;
            }
        }
        return productNums;
    }


    /************************* 获取商品B2C配送 ******************************************/
    @Override
    public void querySpecialBussinesType(String mSupplierCode) {
        if (PatchProxy.proxy(new Object[]{mSupplierCode}, this, changeQuickRedirect,
                false, 7486, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The supplier code is sent as a query parameter along with the showB2cAging callback
        // name.
        HashMap<String, String> params = new HashMap<>();
        params.put("callback", "showB2cAging");
        params.put("supplierCode", mSupplierCode);
        iProductModel.querySpecilaBussinessTypeFromNet(params);
    }

    // 获取物流描述时的url拼接
    @Override
    public void queryLogistiscDes(String earliestArriveDate, String earliestArriveTime, String currentDayFlag, String nearestCuttime) {
        if (PatchProxy.proxy(new Object[]{earliestArriveDate, earliestArriveTime, currentDayFlag, nearestCuttime}, this,
                changeQuickRedirect, false, 7487,
                new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Empty or null pieces become "", so all separators stay in place: with every piece empty
        // and stock status "2", the tail is "____2.html". The same layout is rebuilt in the
        // prescription handler for exception records.
        StringBuilder modeNameBuilder = new StringBuilder();
        String productSaleStatus = "";
        modeNameBuilder.append(SuningUrl.getInstance().mQueryLogisticsPrescriptionUrl)
                .append(TextUtils.isEmpty(earliestArriveDate) ? "" : earliestArriveDate)
                .append("_")
                .append(TextUtils.isEmpty(earliestArriveTime) ? "" : earliestArriveTime)
                .append("_")
                .append(TextUtils.isEmpty(currentDayFlag) ? "" : currentDayFlag)
                .append("_")
                .append(TextUtils.isEmpty(nearestCuttime) ? "" : nearestCuttime)
                .append("_");
        ProductSaleInfoBean.SalesInfoBean salesInfo = null;
        // Without sales info the status piece is empty, which the prescription handler reads as a
        // status other than "2".
        if (!mProductBaseInfoBean.isEmpty()) {
            salesInfo = mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo();
        }
        productSaleStatus = (salesInfo != null && !TextUtils.isEmpty(salesInfo.getInvStatus())) ? salesInfo.getInvStatus() : "";
        modeNameBuilder.append(productSaleStatus).append(".html");
        HashMap<String, String> params = new HashMap<>();
        params.put("callback", "logisticsPrescription");
        iProductModel.queryLogistiscDesFromNet(params, modeNameBuilder.toString());
    }

    /**
     * 获取商品规格参数;
     *
     */
    @Override
    public void getProductParams(String productCode, String shopCode) {
        if (PatchProxy.proxy(new Object[]{productCode, shopCode}, this,
                changeQuickRedirect, false, 7488,
                new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The URL ends in productCode_shopCode.htm and carries channel=2; the reply goes to the
        // handler the model was built with.
        String paramUrl = SuningUrl.getInstance().mParamInfoUrl;
        HashMap<String, String> params = new HashMap<>();
        params.put("channel", "2");
        iProductModel.getProductParamsFromNet(params, paramUrl + productCode + "_" + shopCode + ".htm");
    }

    @Override
    public void queryPackageInfo(String productCode, String shopCode) {
        if (PatchProxy.proxy(new Object[]{productCode, shopCode}, this,
                changeQuickRedirect, false, 7489,
                new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The reply comes back as the package success or failure message.
        iProductModel.queryPackageFromNet(productCode, shopCode);
    }

    /**
     * 解析所选属性对应的商品信息并刷新展示
     *
     */
    @Override
    public void parseClusterProduct(ProductBaseAndSaleInfoBean productBaseInfoBean, String key) {
        if (PatchProxy.proxy(new Object[]{productBaseInfoBean, key}, this, changeQuickRedirect, false, 7490,
                new Class[]{ProductBaseAndSaleInfoBean.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (iProductModel != null) {
            // The model picks the product for the selected attribute key, and that result becomes
            // the current bean. productCode and shopCode are not refreshed here; updateProductInfo
            // does that.
            mProductBaseInfoBean = iProductModel.getProductSelectAttr(productBaseInfoBean, key);
            mGoodsView.showClusterInfo(mProductBaseInfoBean);
            int itemType = mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().getItemType();
            String prdType = mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getPrdType();
            // For item type 20 of product type "s", a non-empty selected part number is passed
            // back to the view.
            if (itemType == 20 && "s".equals(prdType) && !TextUtils.isEmpty(mProductBaseInfoBean.getSelectPartNumber())) {
                mGoodsView.changeSelectPartNumber(mProductBaseInfoBean.getSelectPartNumber());
            }
        }
    }

    @Override
    public void queryFilterWarrantyList(String warrantyJson) {
        if (PatchProxy.proxy(new Object[]{warrantyJson}, this,
                changeQuickRedirect, false, 7491, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The warranty JSON goes through as one query parameter, and the reply comes back as the
        // warranty messages.
        HashMap<String, String> params = new HashMap<>();
        params.put("callback", "queryWarranty");
        params.put("warrantyJson", warrantyJson);
        iProductModel.queryWarrantyList(params);
    }

    @Override
    public void recycleDetailMessage() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 7492, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Removes only the messages and callbacks already queued; a model reply sent after this
        // call is still delivered.
        if (mDetailHandler != null) {
            mDetailHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void recycleParamMessage() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 7493, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Same as the detail handler: only messages already queued on the parameter handler are
        // dropped.
        if (mParamHandler != null) {
            mParamHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 商品详情查询起订量
     *
     */
    @Override
    public void queryMiniOrderQuantity(String productCode) {
        if (PatchProxy.proxy(new Object[]{productCode}, this,
                changeQuickRedirect, false, 7494, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // The request body is a one-element array, [{"partNumber": code}]; a JSONException is
            // only printed, and in that case no request is sent.
            JSONArray requestJsonArray = new JSONArray();
            JSONObject productCodeJson = new JSONObject();
            productCodeJson.put("partNumber", productCode);
            requestJsonArray.put(productCodeJson);

            iProductModel.queryMiniOrderQuantityFromNet(requestJsonArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void queryDeliverableNew() {
        if (PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 7495, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Returns without any view update when the bean or its base or sale part is missing;
        // missing sales info clears the logistics line.
        if (mProductBaseInfoBean == null || mProductBaseInfoBean.getProductSaleInfoBean() == null || mProductBaseInfoBean.getProductBaseInfoBeanNew() == null) {
            return;
        }
        if (mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo() == null) {
            mGoodsView.updateLogisticsPrescription("", false);
            return;
        }
        String cmmdtyFlag = mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().getCmmdtyFlag();
        // Item flags "01" and "02" get no delivery text and no request.
        if (("01".equals(cmmdtyFlag) || "02".equals(cmmdtyFlag))) {
            mGoodsView.updateLogisticsPrescription("", false);
            return;
        }

        // Sales status "0" or "4" shows the not-supported text; businessField1 "20" shows the
        // factory-delivery text before ship mode is looked at.
        if ("0".equals(mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getSalesStatus())
                || "4".equals(mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getSalesStatus())) {
            mGoodsView.updateLogisticsPrescription(mContext.getString(R.string.product_not_support), false);
        } else {
            String isMiniOrder = mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getBusinessField1() != null
                    ? mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getBusinessField1() : "";
            if ("20".equals(isMiniOrder)) {
                mGoodsView.updateLogisticsPrescription(mContext.getString(R.string.invest_deliverable_changsong), false);
                return;
            }
            String supplierShipModel = mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getSupplierShipMode();

            // Only ship modes "1" and "4" go to the network: switch "N" uses the older URL with
            // the showB2cAging callback, and "Y" uses the newer URL with no parameters. With any
            // other switch value nothing is requested and the line is not updated.
            if ("1".equals(supplierShipModel) || "4".equals(supplierShipModel)) {
                if (!mProductBaseInfoBean.isEmpty() && "N".equals(mProductBaseInfoBean.getProductBaseInfoBeanNew().getSolpSwitch())) {
                    //老接口
                    String shipTimeUrl = getDeliveryTimeUrl();
                    HashMap<String, String> paramsDelivery = new HashMap<>();
                    paramsDelivery.put("callback", "showB2cAging");
                    iProductModel.queryDeliverableFromNet(paramsDelivery, shipTimeUrl);
                } else {
                    if (!mProductBaseInfoBean.isEmpty() && "Y".equals(mProductBaseInfoBean.getProductBaseInfoBeanNew().getSolpSwitch())) {
                        //查询新接口
                        String shipTimeUrl = getDeliveryTimeUrl();
                        HashMap<String, String> paramsDelivery = new HashMap<>();
                        iProductModel.queryDeliverableFromNetNew(paramsDelivery, shipTimeUrl);
                    }
                }

            } else if ("2".equals(supplierShipModel)) {
                mGoodsView.updateLogisticsPrescription(mContext.getString(R.string.invest_deliverable_lanjian), false);
            } else if ("3".equals(supplierShipModel) || "5".equals(supplierShipModel)) {
                // Modes "3" and "5" use the "_2" factory text only when factorySendSwitch is on
                // and V2 is off.
                if (factorySendSwitch && !factorySendSwitchV2) {
                    mGoodsView.updateLogisticsPrescription(mContext.getString(R.string.invest_deliverable_changsong_2), false);
                } else {
                    mGoodsView.updateLogisticsPrescription(mContext.getString(R.string.invest_deliverable_changsong), false);
                }
            } else {
                mGoodsView.updateLogisticsPrescription("", false);
            }
        }

    }

    @Override
    public void queryFreightRule() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 7496, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // The reply comes back as FREIGHT_RULE_SUC or FREIGHT_RULE_FAILED; both go on to the
        // service-tab query.
        iProductModel.queryFreightRuleFromNet();
    }

    @Override
    public void queryFreightForPage() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 7497, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Missing data posts the freight failure so the chain still goes on to the service tab.
        if (mProductBaseInfoBean == null || mProductBaseInfoBean.getProductSaleInfoBean() == null || mProductBaseInfoBean.getProductBaseInfoBeanNew() == null
                || mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo() == null) {
            mDetailHandler.sendEmptyMessage(ZsHandleMessage.QUERY_FREIGHT_FAILURE);
            return;
        }
        ProductBaseInfoBeanNew.PageInfoBean.ItemInfoBean itemInfoBean = mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo();
        mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo();
        // Service items (ZSRV, ZSRW) and flags "01" and "02" skip the request: getProductFreight
        // runs on a freshly built page bean, and then the failure message moves the chain on.
        if ("ZSRV".equals(itemInfoBean.getCmmdtyType()) || "ZSRW".equals(itemInfoBean.getCmmdtyType()) || "01".equals(itemInfoBean.getCmmdtyFlag()) || "02".equals(itemInfoBean.getCmmdtyFlag())) {
            ProductFreightPageBean productFreightPageBean = new ProductFreightPageBean();
            getProductFreight(productFreightPageBean);
            mDetailHandler.sendEmptyMessage(ZsHandleMessage.QUERY_FREIGHT_FAILURE);
            return;
        }
        StringBuilder queryCode = new StringBuilder();
        String skuText = "02";
        // A package (item type 30) sends part and category pairs separated by commas with the last
        // comma deleted: A/c1 and B/c2 give "A,c1,B,c2" and SKU type "01". A single item sends its
        // category code with type "02".
        if (itemInfoBean.getItemType() == 30) {
            //套装
            skuText = "01";
            List<ProductBaseInfoBeanNew.CombinationListBean> combinationList = mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getCombinationList();
            if (combinationList != null && !combinationList.isEmpty()) {
                for (int i = 0; i < combinationList.size(); i++) {
                    queryCode.append(combinationList.get(i).getCbPartNumber()).append(",").append(combinationList.get(i).getCbCategoryCode()).append(",");
                }
                if (queryCode.length() - 1 >= 0) {
                    queryCode.deleteCharAt(queryCode.length() - 1);
                }
            }
        } else {
            queryCode.append(itemInfoBean.getCategoryCode());
        }
        String query = SuningUrl.getInstance().mQueryFreightForPageUrl;
        String key = "callback";
        String callback = "queryFreightForPage";
        String type = "Z";
        String productCode = this.productCode;
        String goodcode = queryCode.toString();
        String mGoodsWeight = itemInfoBean.getWeight();
        String districtLesId = this.districtLesId;
        String cityLesId = this.cityLesId;
        String provinceCode = this.cityLesId;
        String shopCode = this.shopCode;
        // The province slot reuses cityLesId, and city and district are fused into one piece; the
        // item weight goes in as the item info returns it.
        String all = query + type + "_" + skuText + "_" + productCode + "_" + goodcode + "_" + mGoodsWeight + "_" + provinceCode + "_" + cityLesId + districtLesId + "_" + shopCode + "_queryFreightPages.htm";
        HashMap<String, String> map = new HashMap<>();
        map.put(key, callback);
        iProductModel.queryFreightForPageFromNet(map, all);

    }

    @Override
    public void queryFreightNew() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 7498, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Same guards as the page query; a missing bean or a service item posts the freight
        // failure.
        if (mProductBaseInfoBean == null || mProductBaseInfoBean.getProductSaleInfoBean() == null || mProductBaseInfoBean.getProductBaseInfoBeanNew() == null
                || mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo() == null) {
            mDetailHandler.sendEmptyMessage(ZsHandleMessage.QUERY_FREIGHT_FAILURE);
            return;
        }
        ProductBaseInfoBeanNew.PageInfoBean.ItemInfoBean itemInfoBean = mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo();
        String purchaseFlag = mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getPurchaseFlag();
        if ("ZSRV".equals(itemInfoBean.getCmmdtyType()) || "ZSRW".equals(itemInfoBean.getCmmdtyType()) || "01".equals(itemInfoBean.getCmmdtyFlag()) || "02".equals(itemInfoBean.getCmmdtyFlag())) {
            mDetailHandler.sendEmptyMessage(ZsHandleMessage.QUERY_FREIGHT_FAILURE);
            return;
        }
        StringBuilder queryCode = new StringBuilder();
        String queryType = "02";
        if (itemInfoBean.getItemType() == 30) {
            //套装
            queryType = "01";
            List<ProductBaseInfoBeanNew.CombinationListBean> combinationList = mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getCombinationList();
            if (combinationList != null && !combinationList.isEmpty()) {
                // 商品(部件)编码-购销标示-0-类目-重量-规格型号-数量,...
                for (int i = 0; i < combinationList.size(); i++) {
                    // Each part becomes code-flag-0-category-weight--count, where purchase flag
                    // "3" maps to "0" and any other to "1". Part P with flag "3", category c,
                    // weight 1.5 and count 2 gives "P-0-0-c-1.5--2".
                    queryCode.append(combinationList.get(i).getCbPartNumber()).append("-")
                            .append(TextUtils.equals(purchaseFlag, "3") ? "0" : "1").append("-")
                            .append("0").append("-").append(combinationList.get(i).getCbCategoryCode()).append("-")
                            .append(combinationList.get(i).getCbWeight()).append("-")
                            .append("").append("-").append(combinationList.get(i).getCbCount()).append(",");
                }
                if (queryCode.length() - 1 >= 0) {
                    queryCode.deleteCharAt(queryCode.length() - 1);
                }
            }
        } else {
            // A single item uses its own product code and always a count of "1".
            queryCode.append(this.productCode).append("-")
                    .append(TextUtils.equals(purchaseFlag, "3") ? "0" : "1").append("-").append("0").append("-")
                    .append(itemInfoBean.getCategoryCode()).append("-")
                    .append(itemInfoBean.getWeight()).append("-").append("").append("-").append("1");
        }
        String freightUrl = SuningUrl.getInstance().mQueryFreightUrl;
        String provinceCode = this.cityLesId;
        String cityCode = this.cityLesId;
        String counrtyCode = this.districtLesId;
        String goodCode = this.productCode;
        String goodPostS = queryCode.toString();
        String shopCode = this.shopCode;
        String type = "GEEP";
        String postCode = "Z";
        String productCondtion = "1";
        String orderType = "0";
        // Fixed pieces GEEP, Z, 1 and 0 lead, then province, the fused city and district, the
        // query type, the product code, the item list and the shop code.
        String requestUrl = freightUrl + type + "_" + postCode + "_" + productCondtion + "_" +
                orderType + "_" + provinceCode + "_" + cityCode + counrtyCode + "_" +
                queryType + "_" + goodCode + "_" + goodPostS + "_" + shopCode + "_01_queryFreight.htm";

        String key = "callback";
        String callback = "queryFreight";
        HashMap<String, String> map = new HashMap<>();
        map.put(key, callback);
        iProductModel.queryFreightFromNet(map, requestUrl);


    }

    @Override
    public void queryServiceTabNew() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 7499, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Missing data, item flags "01" and "02", and packages (item type 30) all post the tab
        // failure, which still calls updateServiceTab, so the guarantee and freight labels reach
        // the view without tab items.
        if (mProductBaseInfoBean == null || mProductBaseInfoBean.getProductSaleInfoBean() == null || mProductBaseInfoBean.getProductBaseInfoBeanNew() == null
                || mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo() == null) {
            mDetailHandler.sendEmptyMessage(ZsHandleMessage.GET_PRODUCT_TAB_INFO_FAILURE);
            return;
        }

        ProductBaseInfoBeanNew.PageInfoBean.ItemInfoBean itemInfoBean = mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo();
        ProductSaleInfoBean.SalesInfoBean salesInfoBean = mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo();
        if ("01".equals(itemInfoBean.getCmmdtyFlag()) || "02".equals(itemInfoBean.getCmmdtyFlag()) || mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().getItemType() == 30) {
            mDetailHandler.sendEmptyMessage(ZsHandleMessage.GET_PRODUCT_TAB_INFO_FAILURE);
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(SuningUrl.getInstance().mProductServiceTabUrl);
        builder.append("01");
        builder.append("_");
        builder.append("0");
        builder.append("_");
        // Ship modes "3" and "5" send "2" in this slot; every other mode sends "1".
        if ("3".equals(salesInfoBean.getSupplierShipMode())
                || "5".equals(salesInfoBean.getSupplierShipMode())) {
            builder.append("2");
        } else {
            builder.append("1");
        }
        builder.append("_").append(itemInfoBean.getPartNumber());
        builder.append("_").append(mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getVendorCode());
        builder.append("_").append(salesInfoBean.getPrice());
        builder.append("_").append(salesInfoBean.getLocatCode());
        builder.append("_").append(salesInfoBean.getSupplierCode());
        builder.append("_").append(itemInfoBean.getCategoryCode());
        builder.append("_").append(itemInfoBean.getBrandId());
        builder.append(".htm");
        HashMap<String, String> params = new HashMap<>();
        iProductModel.queryServiceTab(builder.toString(), params);
    }

    @Override
    public void queryServiceTogether() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 7500, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Starts the service-tab chain: clears the list, adds the guarantee label, then asks for
        // freight. The bean is read without a null check, so updateProductInfo must have run
        // first.
        if (currentList != null) {
            currentList.clear();
        }
        ProductBaseInfoBeanNew.PageInfoBean.ItemInfoBean itemInfoBean = mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo();
        // 服务保障
        InvestServiceItemDto serviceItemDto = new InvestServiceItemDto();
        String supplierShipModel = mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getSupplierShipMode();
        // Modes "3" and "5" get a factory-service label, in the "_2" form only when
        // factorySendSwitch is on and V2 is off; all other modes get the general service label.
        if ("3".equals(supplierShipModel) || "5".equals(supplierShipModel)) {
            if (factorySendSwitch && !factorySendSwitchV2) {
                serviceItemDto.setLabelName(mContext.getString(R.string.product_factory_service_2));
            } else {
                serviceItemDto.setLabelName(mContext.getString(R.string.product_factory_service));
            }
        } else {
            serviceItemDto.setLabelName(mContext.getString(R.string.product_suning_service));
        }
        currentList.add(serviceItemDto);

        // 运费
        if (freightRuleSwitch) {
            queryFreightRule();
        } else {
            queryFreightForPage();
        }
    }

    @Override
    public void queryBigPolyInfo() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 7501, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        if (mProductBaseInfoBean == null || mProductBaseInfoBean.isEmpty()) {
            return;
        }

        // No activity id, or the text "null", means there is no activity: the flag is cleared and
        // the view refreshed without a request.
        if (TextUtils.isEmpty(mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getActivityId())
                || "null".equalsIgnoreCase(mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getActivityId())) {
            // 没有返回活动ID，说明没有活动。直接刷新活动
            mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().setActivityDoing(false);
            mGoodsView.updateBigpoly();
            return;
        }
        try {
            // The request is a one-element array with the activity id, the product code, a
            // quantity of "1" and the supplier code; the reply arrives as
            // GET_ACTIVITY_LIST_SUCCESS or GET_ACTIVITY_LIST_FAIL.
            JSONArray requestJsonArray = new JSONArray();
            JSONObject productCodeJson = new JSONObject();
            productCodeJson.put("activityId", mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getActivityId());
            productCodeJson.put("cmmdtyCode", productCode);
            productCodeJson.put("cmmdyQty", "1");
            if (mProductBaseInfoBean != null && mProductBaseInfoBean.getProductSaleInfoBean() != null
                    && mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo() != null) {
                productCodeJson.put("supplierCode", mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getSupplierCode());
            }
            requestJsonArray.put(productCodeJson);
            iProductModel.queryBigPolyInfo(requestJsonArray.toString());
        } catch (Exception e) {
            e.printStackTrace();
            CommonUtils.setExceptionData(e);
        }
    }

    public void updateServiceTab() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 7502, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Pushes only after a tab reply and resets the flag, so a later freight reply calling this
        // method does not push again until the next tab reply.
        if (isFinishServiceTab) {
            isFinishServiceTab = false;
            mGoodsView.updateServiceTab(currentList);
        }
    }

}
