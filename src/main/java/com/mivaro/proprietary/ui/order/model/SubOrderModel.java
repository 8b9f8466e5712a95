/*
 * Builds and queues the network calls behind an order checkout page, and turns server beans into
 * the lists that page shows. Each request method wraps its parameter map, a URL from the shared
 * URL holder and a result class in a BaseCookieRequestData. It pairs that with a response object
 * that is given mHandler, then adds the resulting CustomGsonRequest to the VolleyNetService
 * singleton under a string tag. No request method returns a value, so the shown code gives
 * outcomes no way back to the caller except through that handler. The list builders (invoice
 * types, payment methods, product rows, install and arrival time slots) run synchronously and
 * return new collections. All methods share the context, handler and preference object fixed at
 * construction.
 */
package com.mivaro.proprietary.ui.order.model;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.cart.CartProductBean;
import com.mivaro.proprietary.common.model.cart.InvoiceQueryBean;
import com.mivaro.proprietary.common.model.cart.PackageSubItemBean;
import com.mivaro.proprietary.common.model.order.ApproverListBean;
import com.mivaro.proprietary.common.model.order.AuditProcessNameBean;
import com.mivaro.proprietary.common.model.order.CategoryDataBean;
import com.mivaro.proprietary.common.model.order.CheckFreezeStatusBean;
import com.mivaro.proprietary.common.model.order.OrderCommodityBean;
import com.mivaro.proprietary.common.model.order.OrderPayMethodBean;
import com.mivaro.proprietary.common.model.order.OrderProductShowItem;
import com.mivaro.proprietary.common.model.order.OrderResultInfo;
import com.mivaro.proprietary.common.model.order.PayPswdConfigDto;
import com.mivaro.proprietary.common.model.order.SelectInvoiceBean;
import com.mivaro.proprietary.common.model.order.SelectPaymethodBean;
import com.mivaro.proprietary.common.model.order.ShowOrderBean;
import com.mivaro.proprietary.common.model.pay.PayInfoBean;
import com.mivaro.proprietary.common.utils.DateUtils;
import com.mivaro.proprietary.common.utils.ImageURIBuilder;
import com.mivaro.proprietary.response.cart.QueryInvoiceRegexpResponse;
import com.mivaro.proprietary.response.more.AuditPhoneResponse;
import com.mivaro.proprietary.response.more.FreezeFlagResponse;
import com.mivaro.proprietary.response.more.PersonalManageInfoResponse;
import com.mivaro.proprietary.response.more.QueryProtectionQueResponse;
import com.mivaro.proprietary.response.oftenbuy.CheckIsShowCGResponse;
import com.mivaro.proprietary.response.oftenbuy.SaveAsOftenBuyListResponse;
import com.mivaro.proprietary.response.order.ApplyUnFreezeResponse;
import com.mivaro.proprietary.response.order.ApproverResponse;
import com.mivaro.proprietary.response.order.Cart2QueryOnlineInvoiceResponse;
import com.mivaro.proprietary.response.order.CategoryLimitCheckResponse;
import com.mivaro.proprietary.response.order.CheckAduitResponse;
import com.mivaro.proprietary.response.order.CheckFreezeStatusResponse;
import com.mivaro.proprietary.response.order.CheckPswdResponse;
import com.mivaro.proprietary.response.order.CheckVatInvoiceTaxResponse;
import com.mivaro.proprietary.response.order.CommodityUpTimeResponse;
import com.mivaro.proprietary.response.order.MixPayUrlResponse;
import com.mivaro.proprietary.response.order.ModifyMatterResponse;
import com.mivaro.proprietary.response.order.PayOrderResponse;
import com.mivaro.proprietary.response.order.PayPswdConfigResponse;
import com.mivaro.proprietary.response.order.QueryAuditProcessListResponse;
import com.mivaro.proprietary.response.order.QueryCart4Response;
import com.mivaro.proprietary.response.order.QueryMatterInfoResponse;
import com.mivaro.proprietary.response.order.QueryOrderResponse;
import com.mivaro.proprietary.response.order.SaveInvoiceResponse;
import com.mivaro.proprietary.response.order.SaveMixOnlineInovinceResponse;
import com.mivaro.proprietary.response.order.SavePaymethodResponse;
import com.mivaro.proprietary.response.order.ShowOrderResponse;
import com.mivaro.proprietary.response.order.SubmitOrderResponse;
import com.mivaro.proprietary.response.protection.UserBindingResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 结算页面的Model
 */
public class SubOrderModel implements ISubOrderModel {

    /**
     * Used to build every request and to read the string resources that label invoice types and
     * payment methods, so it must stay valid for as long as this model issues requests or builds
     * lists.
     */
    private Context mContext;
    /**
     * Handed to every response object created below; because every request method here returns
     * void, this handler is the only channel the shown code provides for results.
     */
    private Handler mHandler;
    /**
     * Passed as the last argument of every BaseCookieRequestData this class creates.
     */
    private SharePreferenceUtil sharePreferenceUtil;

    public SubOrderModel(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
        // Copies the reference ZSGlobleData holds at construction time; if that singleton's
        // mSharePref is reassigned later, this instance keeps using the old object.
        this.sharePreferenceUtil = ZSGlobleData.getInstance().mSharePref;
    }

    /**
     * 根据条件查询订单页面数据
     *
     * @param params     参数Map
     * @param moduleId   显示页面Id
     * @param isLastTime 是否是最后一次校验
     */
    @Override
    public void requestOrderData(Map<String, String> params, String moduleId, boolean isLastTime) {
        // Fetches the page data and maps it into a ShowOrderBean rather than a raw JSONObject.
        // moduleId is set on both the response and the request wrapper. isLastTime reaches only
        // the response, so any difference between a normal and a last check is decided in
        // ShowOrderResponse, not here.
        BaseCookieRequestData<ShowOrderBean> cookieRequest = new BaseCookieRequestData<ShowOrderBean>(mContext,
                params, SuningUrl.getInstance().mShowOrderUrl, 0, ShowOrderBean.class,
                sharePreferenceUtil);
        ShowOrderResponse response = new ShowOrderResponse(mHandler, cookieRequest);
        response.setModuleId(moduleId);
        response.setLastCheck(isLastTime);
        CustomGsonRequest<ShowOrderBean> homeRequest = new CustomGsonRequest<ShowOrderBean>(cookieRequest, response);
        homeRequest.setModuleId(moduleId);
        // Queued under the tag "order"; every request in this class is queued the same way and
        // differs only in URL, result class, response type, tag and the extra values set on the
        // response.
        VolleyNetService.getInstance().addRequest(homeRequest, "order");
    }

    /**
     * 选择发票类型之后请求
     *
     * @param params 参数
     */
    @Override
    public void saveInvoiceTypeData(Map<String, String> params) {
        // params are sent exactly as given; nothing here checks that an invoice type key is
        // present or adds one.
        BaseCookieRequestData<JSONObject> cookieRequest = new BaseCookieRequestData<JSONObject>(mContext,
                params, SuningUrl.getInstance().mSaveInvioceUrl, 1, JSONObject.class,
                sharePreferenceUtil);
        SaveInvoiceResponse response = new SaveInvoiceResponse(mHandler, cookieRequest);
        CustomGsonRequest<JSONObject> gsonRequest = new CustomGsonRequest<JSONObject>(cookieRequest, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "saveInvoice");
    }

    /**
     * 保存支付方式请求
     *
     * @param params 参数
     */
    @Override
    public void savePaymethodData(Map<String, String> params) {
        String mSavePaymethodUrl;

        // params must not be null, since get is called before any request is built. A non-empty
        // batchNo selects the confirm URL. A missing key, null or "" falls back to the plain
        // pay-method URL, because TextUtils.isEmpty treats null and "" alike. The map itself is
        // sent unchanged either way.
        if (!TextUtils.isEmpty(params.get("batchNo"))) {
            mSavePaymethodUrl = SuningUrl.getInstance().confirmPayMethodUrl;
        } else {
            mSavePaymethodUrl = SuningUrl.getInstance().mPayMethodUrl;
        }
        BaseCookieRequestData<JSONObject> cookieRequest = new BaseCookieRequestData<JSONObject>(mContext,
                params, mSavePaymethodUrl, 0, JSONObject.class,
                sharePreferenceUtil);
        SavePaymethodResponse response = new SavePaymethodResponse(mHandler, cookieRequest);
        CustomGsonRequest<JSONObject> gsonRequest = new CustomGsonRequest<JSONObject>(cookieRequest, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "savePaymethod");
    }

    /**
     * 保存商品配送时间
     *
     * @param params         参数
     * @param serverTimeType 服务时间类型
     */
    @Override
    public void saveDeliveryTime(Map<String, String> params, String serverTimeType) {
        // The same params map goes out as given; only the URL and the response type separate this
        // from the other save calls.
        BaseCookieRequestData<JSONObject> cookieRequest = new BaseCookieRequestData<JSONObject>(mContext,
                params, SuningUrl.getInstance().mDeliveryTimeUrl, 0, JSONObject.class,
                sharePreferenceUtil);
        CommodityUpTimeResponse response = new CommodityUpTimeResponse(mHandler, cookieRequest);
        // serverTimeType is stored only on the response object and is not added to params, so the
        // server receives it only if the caller also put it in the map.
        response.setServerTimeType(serverTimeType);
        CustomGsonRequest<JSONObject> gsonRequest = new CustomGsonRequest<JSONObject>(cookieRequest, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "timeSave");
    }

    /**
     * Submits the order with param sent unchanged. orderAmount is carried only on
     * SubmitOrderResponse, so the amount that response works with is whatever the caller passes
     * here, independent of anything inside param.
     */
    @Override
    public void submitOrderData(Map<String, String> param, String orderAmount) {
        BaseCookieRequestData<JSONObject> cookieRequest = new BaseCookieRequestData<JSONObject>(mContext,
                param, SuningUrl.getInstance().mSubmitOrderUrl, 1, JSONObject.class,
                sharePreferenceUtil);

        SubmitOrderResponse response = new SubmitOrderResponse(mHandler, cookieRequest);
        response.setOrderAmount(orderAmount);
        CustomGsonRequest<JSONObject> gsonRequest = new CustomGsonRequest<JSONObject>(cookieRequest, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "submitOrder");
    }

    /**
     * 查询订单详情
     *
     * @param param param
     */
    @Override
    public void queryOrderDetail(Map<String, String> param) {
        // The result class is JSONObject, so no bean mapping happens at this layer;
        // QueryOrderResponse gets the raw object.
        BaseCookieRequestData<JSONObject> cookieRequest = new BaseCookieRequestData<JSONObject>(mContext, param,
                SuningUrl.getInstance().mQueryOrderDetail, 0, JSONObject.class,
                sharePreferenceUtil);
        QueryOrderResponse response = new QueryOrderResponse(mHandler, cookieRequest);
        CustomGsonRequest<JSONObject> gsonRequest = new CustomGsonRequest<JSONObject>(cookieRequest, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "queryOrder");
    }

    /**
     * 查询购物车
     *
     * @param params params
     */
    @Override
    public void queryCart4FromNet(Map<String, String> params) {
        // Unlike most calls in this class, the reply here is mapped into an OrderResultInfo bean
        // rather than left as a JSONObject.
        BaseCookieRequestData<OrderResultInfo> cookieRequestData = new BaseCookieRequestData<OrderResultInfo>(mContext, params,
                SuningUrl.getInstance().mQueryCart4Url, 0, OrderResultInfo.class,
                sharePreferenceUtil);
        QueryCart4Response response = new QueryCart4Response(mHandler, cookieRequestData);
        CustomGsonRequest<OrderResultInfo> nearCommRequest = new CustomGsonRequest<OrderResultInfo>(cookieRequestData, response);
        VolleyNetService.getInstance().addRequest(nearCommRequest, "queryCart4");
    }

    /*****************************************Pay**********************************************************/
    @Override
    public void requestPayWay(Map<String, String> param, String orderNo) {
        // The reply is mapped into a PayInfoBean. orderNo is kept on PayOrderResponse and not
        // added to param; the tag "payInfo" is the same string getMixPayUrl uses.
        BaseCookieRequestData<PayInfoBean> payWayRequest = new BaseCookieRequestData<PayInfoBean>(mContext, param, SuningUrl.getInstance().payUrl,
                0, PayInfoBean.class, sharePreferenceUtil);
        PayOrderResponse payResponse = new PayOrderResponse(mHandler, payWayRequest);
        payResponse.setOrderNo(orderNo);
        CustomGsonRequest<PayInfoBean> payRequest = new CustomGsonRequest<PayInfoBean>(payWayRequest, payResponse);
        VolleyNetService.getInstance().addRequest(payRequest, "payInfo");
    }

    /**
     * Fetches the pay-password settings as a JSONObject, with param sent unchanged and the request
     * queued under "payPswd".
     */
    @Override
    public void requestPayPswd(Map<String, String> param) {
        BaseCookieRequestData<JSONObject> payPswdRequest = new BaseCookieRequestData<JSONObject>(mContext, param,
                SuningUrl.getInstance().payPswdUrl, 0, JSONObject.class, sharePreferenceUtil);
        PayPswdConfigResponse payPswdResponse = new PayPswdConfigResponse(mHandler, payPswdRequest);
        CustomGsonRequest<JSONObject> payPswdPgsonRequest = new CustomGsonRequest<JSONObject>(payPswdRequest,
                payPswdResponse);
        VolleyNetService.getInstance().addRequest(payPswdPgsonRequest, "payPswd");
    }

    /**
     * 获取页面显示的发票内容
     *
     * @param mShowOrderBean 解析的商品数据
     * @return 显示的发票类型列表
     */
    @Override
    public ArrayList<SelectInvoiceBean> getInvoiceTypeList(ShowOrderBean mShowOrderBean) {
        // Builds the choices in a fixed order: common ("2"), VAT ("1"), unified ("6") and none
        // ("5"). Each is added only when its show flag equals "Y" ignoring case; a null or empty
        // flag is rejected by TextUtils.isEmpty before the comparison. The result can be empty
        // when no flag is set.
        ArrayList<SelectInvoiceBean> mInvoiceTypeList = new ArrayList<SelectInvoiceBean>();
        SelectInvoiceBean invoice1 = new SelectInvoiceBean();
        String showCommonFlag = mShowOrderBean.getShowCommonFlag();
        // getInvoiceVO() is dereferenced without a null check, so the bean must carry an invoice
        // object. This certified flag gates both the VAT entry and the unified entry, but not the
        // common or no-invoice entries.
        boolean hasCertifiedAddTax = mShowOrderBean.getInvoiceVO().isHasCertifiedAddTax();
        // Example: common "y", VAT "Y", certified false, no-invoice "Y" gives two entries, common
        // then none. VAT is dropped only because certification is false, and the lowercase "y"
        // still passes through equalsIgnoreCase.
        if (!TextUtils.isEmpty(showCommonFlag) && "Y".equalsIgnoreCase(showCommonFlag)) {
            invoice1.setInvoiceTitle(mContext.getString(R.string.tax_common));
            invoice1.setInvoiceType("2");
            //统计
            invoice1.setInvoiceClickNo("204004001");
            mInvoiceTypeList.add(invoice1);
        }
        String showVatFlag = mShowOrderBean.getShowVatFlag();
        if (!TextUtils.isEmpty(showVatFlag) && "Y".equalsIgnoreCase(showVatFlag) && hasCertifiedAddTax) {
            SelectInvoiceBean invoice2 = new SelectInvoiceBean();
            invoice2.setInvoiceTitle(mContext.getString(R.string.tax_add));
            //统计
            invoice2.setInvoiceClickNo("");
            invoice2.setInvoiceType("1");
            mInvoiceTypeList.add(invoice2);
        }
        String showUnifiedFlag = mShowOrderBean.getShowUnifiedFlag();
        if (!TextUtils.isEmpty(showUnifiedFlag) && "Y".equalsIgnoreCase(showUnifiedFlag) && hasCertifiedAddTax) {
            SelectInvoiceBean invoice3 = new SelectInvoiceBean();
            invoice3.setInvoiceTitle(mContext.getString(R.string.tax_unified));
            //统计
            invoice3.setInvoiceClickNo("");
            invoice3.setInvoiceType("6");
            mInvoiceTypeList.add(invoice3);
        }
        String showNoInvoiceFlag = mShowOrderBean.getShowNoInvoiceFlag();
        if (!TextUtils.isEmpty(showNoInvoiceFlag) && "Y".equalsIgnoreCase(showNoInvoiceFlag)) {
            SelectInvoiceBean invoice4 = new SelectInvoiceBean();
            invoice4.setInvoiceClickNo("204004002");
            invoice4.setInvoiceTitle(mContext.getString(R.string.tax_no_need));
            invoice4.setInvoiceType("5");
            mInvoiceTypeList.add(invoice4);
        }
        return mInvoiceTypeList;
    }

    /**
     * 获取后台解析之后显示的支付方式数据
     *
     * @param isSupportInstallOrder 是否是预约安装订单
     * @param payMethodBean         支付方式的bean
     * @return 解析之后的数据
     */
    @Override
    public List<SelectPaymethodBean> getPaymethodList(boolean isSupportInstallOrder, OrderPayMethodBean payMethodBean,
            OrderCommodityBean commodityBean) {
        // Entries are appended in a fixed order: online, cash, POS, period, deposit, corporate
        // remittance, mixed and Alipay. The list is empty when nothing is configured or supported,
        // and each entry is a new SelectPaymethodBean.
        List<SelectPaymethodBean> mPaymethodList = new ArrayList<SelectPaymethodBean>();
        SelectPaymethodBean mPaymethodBean;

        // 获取已保存的支付类型
        String savedPayModel;
        // A blank saved model becomes "0". That matches none of the codes compared below, so in
        // that case no entry starts selected.
        if (!TextUtils.isEmpty(payMethodBean.getSavedPayModel())) {
            savedPayModel = payMethodBean.getSavedPayModel();
        } else {
            savedPayModel = "0";
        }

        //在线支付
        boolean supportOnline = payMethodBean.isSupportOnline();
        // Online and Alipay both use paymethod number "01" and are told apart only by pay platform
        // "01" versus "02". Preselecting either one therefore needs both the saved model and the
        // bean's platform to match.
        if (supportOnline) {
            mPaymethodBean = new SelectPaymethodBean();
            mPaymethodBean.setPaymethodName(mContext.getString(R.string.paymethod_online));
            mPaymethodBean.setPaymethodNo("01");
            mPaymethodBean.setPayPlatform("01");
            mPaymethodBean.setPaymethodClickNo(mContext.getString(R.string.ssa_cart2_pay_eleid_zaixianzhifu));

            mPaymethodBean.setSelect("01".equals(savedPayModel) && "01".equals(payMethodBean.getPayPlatform()));
            mPaymethodBean.setSupport(true);
            mPaymethodBean.setOrderTotalAmount(payMethodBean.getOrderTotalAmount());
            mPaymethodList.add(mPaymethodBean);
        }

        //货到现金
        boolean supportCash = payMethodBean.isSupportCash();
        // Cash and POS are listed whenever they are configured. Their support flag only marks them
        // usable or not, so an unsupported but configured entry still appears in the list.
        if (payMethodBean.isConfigCash()) {
            mPaymethodBean = new SelectPaymethodBean();
            mPaymethodBean.setPaymethodName(mContext.getString(R.string.paymethod_cash));
            mPaymethodBean.setPaymethodNo("03");
            mPaymethodBean.setPaymethodClickNo(mContext.getString(R.string.ssa_cart2_pay_eleid_huodaoxianjin));
            mPaymethodBean.setSelect("03".equals(savedPayModel));
            mPaymethodBean.setSupport(supportCash);
            mPaymethodBean.setOrderTotalAmount(payMethodBean.getOrderTotalAmount());
            mPaymethodList.add(mPaymethodBean);
        }

        //货到POS
        boolean supportPOS = payMethodBean.isSupportPOS();
        if (payMethodBean.isConfigPOS()) {
            mPaymethodBean = new SelectPaymethodBean();
            mPaymethodBean.setPaymethodName(mContext.getString(R.string.paymethod_pos));
            mPaymethodBean.setPaymethodNo("04");
            mPaymethodBean.setSelect("04".equals(savedPayModel));
            mPaymethodBean.setPaymethodClickNo(mContext.getString(R.string.ssa_cart2_pay_eleid_huodaopos));
            mPaymethodBean.setSupport(supportPOS);
            mPaymethodBean.setOrderTotalAmount(payMethodBean.getOrderTotalAmount());
            mPaymethodList.add(mPaymethodBean);
        }
        // 账期支付
        boolean supportPeriodPay = payMethodBean.isSupportPeriodPay();//是否支持账期支付
        boolean mConfigPeriod = payMethodBean.isConfigPeriod();//是否配置账期支付
        // Period pay is never listed for install orders, even when configured. isSupportPeriodPay
        // only sets the support flag and never decides whether the entry appears.
        if (!isSupportInstallOrder && mConfigPeriod) {
            mPaymethodBean = new SelectPaymethodBean();
            mPaymethodBean.setPaymethodName(mContext.getString(R.string.paymethod_period));
            mPaymethodBean.setPaymethodNo("08");
            mPaymethodBean.setPaymethodClickNo(mContext.getString(R.string.ssa_cart2_pay_eleid_zhangqizhifu));
            mPaymethodBean.setLeftPeriodAccount(payMethodBean.getLeftPeriodAccount());
            mPaymethodBean.setTotalPeriodAccount(payMethodBean.getPeriodAccount());
            mPaymethodBean.setSelect("08".equals(savedPayModel));
            mPaymethodBean.setSupport(supportPeriodPay);
            mPaymethodBean.setOrderTotalAmount(payMethodBean.getOrderTotalAmount());

            // These blank-to-"0.00" defaults are written back into the caller's payMethodBean
            // after this entry already copied the values. This entry keeps the original, possibly
            // empty strings, while the mixed-pay entry below and the caller see "0.00".
            if (TextUtils.isEmpty(payMethodBean.getLeftPeriodAccount())) {
                payMethodBean.setLeftPeriodAccount("0.00");
            }

            if (TextUtils.isEmpty(payMethodBean.getPeriodAccount())) {
                payMethodBean.setPeriodAccount("0.00");
            }
            mPaymethodList.add(mPaymethodBean);
        }

        // 预存款支付
        boolean mConfigDeposit = payMethodBean.isConfigDeposit();
        boolean supportDeposit = payMethodBean.isSupportDeposit();

        // Deposit is listed whenever it is configured. The support value from the bean is recorded
        // twice, through setSupport and setSupportDeposit, along with the available deposit
        // amount.
        if (mConfigDeposit) {
            mPaymethodBean = new SelectPaymethodBean();
            mPaymethodBean.setPaymethodName(mContext.getString(R.string.paymethod_deposit));
            mPaymethodBean.setPaymethodNo("09");
            mPaymethodBean.setSelect("09".equals(savedPayModel));

            mPaymethodBean.setSupport(supportDeposit);
            mPaymethodBean.setOrderTotalAmount(payMethodBean.getOrderTotalAmount());
            mPaymethodBean.setDepositAvailable(payMethodBean.getDepositAvailable());
            mPaymethodBean.setPaymethodClickNo(mContext.getString(R.string.ssa_cart2_pay_eleid_yucunkuan));
            mPaymethodBean.setSupportDeposit(payMethodBean.isSupportDeposit());
            mPaymethodList.add(mPaymethodBean);
        }
        // Corporate remittance has no separate config flag: when it is supported it is both listed
        // and marked usable.
        if (payMethodBean.isSupportCorporateRemittance()) {
            mPaymethodBean = new SelectPaymethodBean();
            mPaymethodBean.setPaymethodName(mContext.getString(R.string.paymethod_corporate));
            mPaymethodBean.setPaymethodNo("12");
            mPaymethodBean.setSelect("12".equals(savedPayModel));
            mPaymethodBean.setSupport(true);
            mPaymethodBean.setOrderTotalAmount(payMethodBean.getOrderTotalAmount());
            mPaymethodBean.setPaymethodClickNo(mContext.getString(R.string.ssa_cart2_pay_eleid_qiyehuikuan));
            mPaymethodList.add(mPaymethodBean);
        }

        // 混合支付
        boolean supportMixedPay = payMethodBean.isSupportMixedPay();
        // Mixed pay is also excluded from install orders. Even when it is supported, it is added
        // only if the order total and the left period amount are both non-empty; otherwise the
        // entry is built and then dropped. commodityBean is read only on this path, so it may be
        // null whenever this block is skipped.
        if (!isSupportInstallOrder && supportMixedPay) {
            mPaymethodBean = new SelectPaymethodBean();
            mPaymethodBean.setPaymethodName(mContext.getString(R.string.paymethod_mix));
            mPaymethodBean.setPaymethodNo("20");
            mPaymethodBean.setLeftPeriodAccount(payMethodBean.getLeftPeriodAccount());
            mPaymethodBean.setTotalPeriodAccount(payMethodBean.getPeriodAccount());
            mPaymethodBean.setSelect("20".equals(savedPayModel));
            mPaymethodBean.setSupport(true);
            mPaymethodBean.setPaymethodClickNo(mContext.getString(R.string.ssa_cart2_pay_eleid_hunhezhifu));
            mPaymethodBean.setOrderTotalAmount(payMethodBean.getOrderTotalAmount());

            if (!TextUtils.isEmpty(commodityBean.getTotalOrderAmt())
                    && !TextUtils.isEmpty(payMethodBean.getLeftPeriodAccount())) {
                // The online share is the total minus the left period amount, computed with
                // BigDecimal so the strings are used exactly. For example, total "1000.50" and
                // left "300" give 700.50, shown as "700.50". A left amount larger than the total
                // yields a negative string such as "-200.00". A non-numeric string makes the
                // BigDecimal constructor throw NumberFormatException.
                BigDecimal totalAmount = new BigDecimal(commodityBean.getTotalOrderAmt());
                BigDecimal leftPeriodAmount = new BigDecimal(payMethodBean.getLeftPeriodAccount());
                BigDecimal result = totalAmount.subtract(leftPeriodAmount);
                // DecimalFormat rounds half-even by default, so a result of 12.345 becomes "12.34"
                // and 12.355 becomes "12.36".
                String mOnlineAmount = new DecimalFormat("0.00").format(result);

                mPaymethodBean.setOnlineAmount(mOnlineAmount);
                mPaymethodList.add(mPaymethodBean);
            }
        }

        // 支付宝
        if (payMethodBean.isSupportZSAlipay()) {
            mPaymethodBean = new SelectPaymethodBean();
            mPaymethodBean.setPaymethodName(mContext.getString(R.string.paymethod_alipay));
            mPaymethodBean.setPaymethodNo("01");
            mPaymethodBean.setPayPlatform("02");
            mPaymethodBean.setPaymethodClickNo(mContext.getString(R.string.ssa_cart2_pay_eleid_zhifubao));

            mPaymethodBean.setSelect("01".equals(savedPayModel) && "02".equals(payMethodBean.getPayPlatform()));
            mPaymethodBean.setSupport(true);
            mPaymethodBean.setOrderTotalAmount(payMethodBean.getOrderTotalAmount());
            mPaymethodList.add(mPaymethodBean);
        }
        return mPaymethodList;
    }

    /**
     * 转化为界面显示的数据
     *
     * @param productItems   显示的商品列表
     * @param isSpecialOrder 是否是大订单下的订单
     * @return 显示商品对象
     */
    @Override
    public List<OrderProductShowItem> getShowItems(List<CartProductBean> productItems, boolean isSpecialOrder) {
        // Row types are 1 for a plain product, 2 for each package sub-item and 3 for each
        // warranty, which carries only the icon resource. productItems must not be null; an empty
        // list gives an empty result.
        List<OrderProductShowItem> mProductShowItemList = new ArrayList<OrderProductShowItem>();
        // 标识 最多显示三条(套装关联子商品，延保或者服务都算)
        for (int i = 0; i < productItems.size(); i++) {
            CartProductBean mCartProductBean = productItems.get(i);
            OrderProductShowItem mProductShowItem = new OrderProductShowItem();

            mProductShowItem.setWarehouseTag(mCartProductBean.getWarehouseTag());
            mProductShowItem.setProductType(1);
            mProductShowItem.setProductTitle(mCartProductBean.getCmmdtyName());
            mProductShowItem.setProductAmount(mCartProductBean.getWebPrice());
            mProductShowItem.setProductQuantity(mCartProductBean.getQuantity());
            mProductShowItem.setMainImageUrl(mCartProductBean.getMainImageUrl());
            mProductShowItem.setImgUrl(ImageURIBuilder.buildProductImgURITimeStamp(mContext, mCartProductBean
                    .getSupplierCode(), mCartProductBean.getPartNumber(), 1, "100", null));

            // A product with sub-items is shown only through those sub-items: the type-1 row built
            // above is not added for it, though its warehouse tag and image settings go unused.
            if (mCartProductBean.getSubItems() != null && !mCartProductBean.getSubItems().isEmpty()) {
                // The cap is checked before each group and before each row in it. A full list
                // returns at once, skipping every later product. A group that would overflow is
                // cut off partway, and the method then continues to the warranty check, which
                // returns.
                if (mProductShowItemList.size() >= 3) {
                    return mProductShowItemList;
                }
                for (int j = 0; j < mCartProductBean.getSubItems().size(); j++) {
                    if (mProductShowItemList.size() >= 3) {
                        break;
                    }
                    PackageSubItemBean packageSubItemBean = mCartProductBean.getSubItems().get(j);
                    OrderProductShowItem mSubProductShowItem = new OrderProductShowItem();
                    mSubProductShowItem.setProductType(2);
                    mSubProductShowItem.setProductTitle(packageSubItemBean.getCmmdtyName());
                    mSubProductShowItem.setProductAmount(packageSubItemBean.getWebPrice());
                    mSubProductShowItem.setProductQuantity(packageSubItemBean.getQuantity());
                    mSubProductShowItem.setMainImageUrl(packageSubItemBean.getMainImageUrl());
                    mSubProductShowItem.setImgUrl(ImageURIBuilder.buildProductImgURITimeStamp(mContext,
                            packageSubItemBean.getSupplierCode(), packageSubItemBean.getPartNumber(), 1, "100", null));
                    mProductShowItemList.add(mSubProductShowItem);
                }

            } else {
                // Plain products add their own row only when there is still room under the cap.
                if (mProductShowItemList.size() >= 3) {
                    return mProductShowItemList;
                }
                mProductShowItemList.add(mProductShowItem);
            }

            // Example: product A with no sub-items and two warranties, then product B, gives rows
            // A, warranty, warranty. B then hits the size check in its else branch, and the method
            // returns those three rows.
            if (mCartProductBean.getWarrantyList() != null && !mCartProductBean.getWarrantyList().isEmpty()) {
                if (mProductShowItemList.size() >= 3) {
                    return mProductShowItemList;
                }
                for (int j = 0; j < mCartProductBean.getWarrantyList().size(); j++) {
                    if (mProductShowItemList.size() >= 3) {
                        break;
                    }
                    OrderProductShowItem mSubProductShowItem = new OrderProductShowItem();
                    mSubProductShowItem.setProductType(3);
                    mSubProductShowItem.setResId(R.drawable.bao_icon);
                    mProductShowItemList.add(mSubProductShowItem);
                }
            }
        }

        return mProductShowItemList;
    }

    /**
     * 返回可用的安装时间段
     *
     * @param dateIncrease       返回安装的天数list
     * @param timeSlot2Increased 返回安装时间list
     * @return 可用的安装时间
     */
    @Override
    public Map<String, List<String>> getAvailableInstallTimeBean(String dateIncrease, String timeSlot2Increased,
            String serviceCateCode) {
        // LinkedHashMap keeps the dates in the order DateUtils.getWeekDayList returns them, which
        // is the order a caller iterating the map will see.
        Map<String, List<String>> mTimeSolt = new LinkedHashMap<String, List<String>>();

        // Service category "2" is offered only the full-day slot. Every other code, including null
        // or empty, is offered full day, morning and afternoon in that order, each dropped when
        // blocked.
        boolean isTimeSolt2 = !TextUtils.isEmpty(serviceCateCode) && "2".equals(serviceCateCode);
        List<String> mTimeSolt2Increased = new ArrayList<String>();

        // The blocked list is split on commas; a value without a comma is read as one entry.
        // Entries look like "<date>-<n>": -1 blocks the morning, -2 the
        // afternoon and -3 the full day. For example, "D-1,D-3" leaves only "14:00-18:00" for date
        // D outside category "2", and no slot at all for D in category "2".
        if (!TextUtils.isEmpty(timeSlot2Increased)) {
            // Matching is by exact string equality. Blocked entries must therefore use the same
            // date text that getWeekDayList produces, with no spaces around the commas, or they
            // will not block anything.
            mTimeSolt2Increased = Arrays.asList(timeSlot2Increased.split(","));
        }
        if (!TextUtils.isEmpty(dateIncrease)) {
            List<String> mDateList = DateUtils.getWeekDayList(dateIncrease, false);
            for (int i = 0; i < mDateList.size(); i++) {
                String mDate = mDateList.get(i);
                String timeSolt1 = mDate + "-1";

                String timeSolt2 = mDate + "-2";

                String timeSolt3 = mDate + "-3";
                List<String> mAvailTimeSolts = new ArrayList<String>();
                if (isTimeSolt2) {
                    if (!mTimeSolt2Increased.contains(timeSolt3)) {
                        mAvailTimeSolts.add("09:00-18:00");// 全天
                    }
                } else {
                    if (!mTimeSolt2Increased.contains(timeSolt3)) {
                        mAvailTimeSolts.add("09:00-18:00");// 全天
                    }
                    if (!mTimeSolt2Increased.contains(timeSolt1)) {
                        mAvailTimeSolts.add("09:00-14:00");// 上午
                    }
                    if (!mTimeSolt2Increased.contains(timeSolt2)) {
                        mAvailTimeSolts.add("14:00-18:00");// 下午
                    }
                }

                mTimeSolt.put(mDate, mAvailTimeSolts);
            }
        }
        // When dateIncrease is empty or yields no dates, the map still gets one entry:
        // dateIncrease itself, which may be null or "", mapped to an empty list. Callers never
        // receive an empty map.
        if (mTimeSolt.size() == 0) {
            mTimeSolt.put(dateIncrease, new ArrayList<String>());
        }
        return mTimeSolt;
    }

    /**
     * Arrival slots use a different code mapping from install slots. Here "<date>-2" removes the
     * morning and "<date>-3" the afternoon, while "-1" entries have no effect and no full-day slot
     * exists. Example: blocked "D-2" leaves only "14:00-18:00" for date D, while other dates keep
     * both slots.
     */
    @Override
    public Map<String, List<String>> getAvailableArrivalTimeList(String dateIncrease, String timeSlotIncreased) {

        Map<String, List<String>> mTimeSlots = new LinkedHashMap<String, List<String>>();

        List<String> mTimeSlot2Increased = new ArrayList<String>();

        if (!TextUtils.isEmpty(timeSlotIncreased)) {
            // As in the install method, entries are compared as exact strings, so they must match
            // the date text from getWeekDayList plus the suffix.
            mTimeSlot2Increased = Arrays.asList(timeSlotIncreased.split(","));
        }

        if (!TextUtils.isEmpty(dateIncrease)) {
            List<String> mDateList = DateUtils.getWeekDayList(dateIncrease, false);
            for (int i = 0; i < mDateList.size(); i++) {
                String mDate = mDateList.get(i);

                String timeSlot2 = mDate + "-2";
                String mIsTimeSlot3 = mDate + "-3";

                List<String> mAviailTimeSlot = new ArrayList<String>();// 可用的送货时间

                // With no blocked entries, every date gets both slots, morning first.
                if (mTimeSlot2Increased == null || mTimeSlot2Increased.isEmpty()) {
                    mAviailTimeSlot.add("09:00-14:00");// 上午
                    mAviailTimeSlot.add("14:00-18:00");
                } else {
                    if (!mTimeSlot2Increased.contains(timeSlot2)) {
                        mAviailTimeSlot.add("09:00-14:00");// 上午
                    }
                    if (!mTimeSlot2Increased.contains(mIsTimeSlot3)) {
                        mAviailTimeSlot.add("14:00-18:00");// 下午
                    }
                }

                mTimeSlots.put(mDate, mAviailTimeSlot);
            }
        }

        // Same fallback as the install method: one entry keyed by dateIncrease, possibly null or
        // "", with an empty list.
        if (mTimeSlots.size() == 0) {
            mTimeSlots.put(dateIncrease, new ArrayList<String>());
        }
        return mTimeSlots;

    }

    /*******************************************审核相关***********************************************/
    /**
     * 查询是否包含审核商品
     */
    @Override
    public void checkOrderAduit(Map<String, String> param) {
        // param is sent as given and the reply stays a raw JSONObject for CheckAduitResponse;
        // queued under "checkAduit".
        BaseCookieRequestData<JSONObject> cookieRequestData = new BaseCookieRequestData<JSONObject>(mContext, param,
                SuningUrl.getInstance().mCheckAduitUrl, 0, JSONObject.class,
                sharePreferenceUtil);
        CheckAduitResponse response = new CheckAduitResponse(mHandler, cookieRequestData);
        CustomGsonRequest<JSONObject> gsonRequest = new CustomGsonRequest<JSONObject>(cookieRequestData, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "checkAduit");
    }

    /*****************************************混合支付相关**************************************/
    /**
     * 查询是不是开具线上收据
     */
    @Override
    public void queryOnlineInvoice() {
        // Builds its own map holding only a callback entry, so callers supply nothing.
        // getAudiUsers below does the same with its own callback value.
        Map<String, String> params = new HashMap<String, String>();
        params.put("callback", "queryOnlineInvoice");
        BaseCookieRequestData<JSONObject> cookieRequest = new BaseCookieRequestData<JSONObject>(mContext, params,
                SuningUrl.getInstance().mCart2QueryOnlineInvoiceUrl, 0, JSONObject.class,
                sharePreferenceUtil);
        Cart2QueryOnlineInvoiceResponse response = new Cart2QueryOnlineInvoiceResponse(mHandler, cookieRequest);
        CustomGsonRequest<JSONObject> gsonRequest = new CustomGsonRequest<JSONObject>(cookieRequest, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "queryOnlineInvoice");
    }

    /**
     * 获取混合支付的Url
     *
     * @param params 参数Map
     */
    @Override
    public void getMixPayUrl(Map<String, String> params) {
        // Queued under "payInfo", the same tag string requestPayWay uses, with params sent
        // unchanged.
        BaseCookieRequestData<JSONObject> cookieRequest = new BaseCookieRequestData<JSONObject>(mContext, params,
                SuningUrl.getInstance().mMixPayUrl, 0, JSONObject.class,
                sharePreferenceUtil);
        MixPayUrlResponse response = new MixPayUrlResponse(mHandler, cookieRequest);
        CustomGsonRequest<JSONObject> gsonRequest = new CustomGsonRequest<JSONObject>(cookieRequest, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "payInfo");
    }

    /**
     * 获取审核人列表
     */
    @Override
    public void getAudiUsers() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("callback", "getAudiUsers");
        // Unlike most audit calls here, the reply is mapped into an ApproverListBean rather than a
        // JSONObject.
        BaseCookieRequestData<ApproverListBean> cookieRequest = new BaseCookieRequestData<ApproverListBean>(mContext, params,
                SuningUrl.getInstance().mQueryAudiUsers, 0, ApproverListBean.class,
                sharePreferenceUtil);
        ApproverResponse response = new ApproverResponse(mHandler, cookieRequest);
        CustomGsonRequest<ApproverListBean> gsonRequest = new CustomGsonRequest<ApproverListBean>(cookieRequest, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "getAudiUsers");
    }

    /**
     * 增值税需要检查的地址，手机号等信息
     *
     * @param params 参数Map
     */
    @Override
    public void checkVatInvoiceTax(HashMap<String, String> params) {
        // Takes a HashMap rather than a Map, but otherwise the map goes into the request unchanged
        // like the others.
        BaseCookieRequestData<JSONObject> cookieRequest = new BaseCookieRequestData<JSONObject>(mContext, params,
                SuningUrl.getInstance().mCheckVatInvoiceTaxUrl, 0, JSONObject.class,
                sharePreferenceUtil);
        CheckVatInvoiceTaxResponse response = new CheckVatInvoiceTaxResponse(mHandler, cookieRequest);
        CustomGsonRequest<JSONObject> gsonRequest = new CustomGsonRequest<JSONObject>(cookieRequest, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "checkVatInvoiceTax");
    }

    /**
     * The password and the config DTO are stored on the response object and not added to params,
     * so the server receives only what params already holds. The request is queued under
     * "checkPswd".
     */
    @Override
    public void checkPswd(Map<String, String> params, String checkPwd, PayPswdConfigDto payPswdConfigDto) {
        BaseCookieRequestData<JSONObject> cookieRequest = new BaseCookieRequestData<JSONObject>(mContext, params,
                SuningUrl.getInstance().checkPswdUrl, 1, JSONObject.class,
                sharePreferenceUtil);
        CheckPswdResponse checkPswdResponse = new CheckPswdResponse(mHandler, cookieRequest);
        checkPswdResponse.setPassword(checkPwd);
        checkPswdResponse.setPayPswdConfigDto(payPswdConfigDto);
        CustomGsonRequest<JSONObject> checkPswdRequest = new CustomGsonRequest<JSONObject>(cookieRequest,
                checkPswdResponse);
        VolleyNetService.getInstance().addRequest(checkPswdRequest, "checkPswd");
    }

    @Override
    public void saveMixOnlineInvoice(Map<String, String> params) {
        // Sends params unchanged and queues the request under the generic tag "save".
        BaseCookieRequestData<JSONObject> cookieRequestData = new BaseCookieRequestData<JSONObject>(mContext, params,
                SuningUrl.getInstance().mCart2SaveOnlineInvoiceUrl, 0, JSONObject.class,
                sharePreferenceUtil);
        SaveMixOnlineInovinceResponse response = new SaveMixOnlineInovinceResponse(mHandler, cookieRequestData);
        CustomGsonRequest<JSONObject> gsonRequest = new CustomGsonRequest<JSONObject>(cookieRequestData, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "save");
    }

    /**
     * 保存到常购清单
     *
     * @param params 参数
     */
    @Override
    public void saveAsOftenBuyListFromNet(Map<String, String> params) {
        // Sends params unchanged; the reply goes to SaveAsOftenBuyListResponse as a JSONObject.
        BaseCookieRequestData<JSONObject> cookieRequestData = new BaseCookieRequestData<JSONObject>(mContext, params,
                SuningUrl.getInstance().mSaveAsOftenBuyListUrl, 1, JSONObject.class,
                sharePreferenceUtil);
        SaveAsOftenBuyListResponse response = new SaveAsOftenBuyListResponse(mHandler, cookieRequestData);
        CustomGsonRequest<JSONObject> gsonRequest = new CustomGsonRequest<JSONObject>(cookieRequestData, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "saveAsOftenBuyListUrl");
    }

    /**
     * 是否显示常购
     *
     * @param params1 参数
     */
    @Override
    public void checkIsShowCG(Map<String, String> params1) {
        // params1 is passed through unchanged; the reply goes to CheckIsShowCGResponse as a
        // JSONObject.
        BaseCookieRequestData<JSONObject> cookieRequestData = new BaseCookieRequestData<JSONObject>(mContext, params1,
                SuningUrl.getInstance().mCheckIsShowCGUrl, 0, JSONObject.class,
                sharePreferenceUtil);
        CheckIsShowCGResponse response = new CheckIsShowCGResponse(mHandler, cookieRequestData);
        CustomGsonRequest<JSONObject> gsonRequest = new CustomGsonRequest<JSONObject>(cookieRequestData, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "saveAsOftenBuyListUrl");
    }

    @Override
    public void queryInvoiceRegexp() {
        // Uses the BaseCookieRequestData constructor that takes no parameter map, unlike
        // queryAuditPhoneUrl below, which passes an explicit empty HashMap. The reply is mapped
        // into an InvoiceQueryBean.
        BaseCookieRequestData<InvoiceQueryBean> cookieRequestData = new BaseCookieRequestData<InvoiceQueryBean>
                (mContext, SuningUrl.getInstance().mQueryInvoiceRegexpUrl, 0, InvoiceQueryBean
                        .class, sharePreferenceUtil);
        QueryInvoiceRegexpResponse response = new QueryInvoiceRegexpResponse(mHandler, cookieRequestData);
        CustomGsonRequest<InvoiceQueryBean> gsonRequest = new CustomGsonRequest<InvoiceQueryBean>(cookieRequestData,
                response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "queryInvoiceRegexp");
    }

    @Override
    public void queryAuditPhoneUrl() {
        // An empty map is sent, so this call needs no caller data.
        Map<String, String> params = new HashMap<String, String>();
        BaseCookieRequestData<JSONObject> cookieRequestData = new BaseCookieRequestData<JSONObject>(mContext, params,
                SuningUrl.getInstance().mQueryAuditPhoneUrl, 0, JSONObject.class,
                sharePreferenceUtil);
        AuditPhoneResponse response = new AuditPhoneResponse(mHandler, cookieRequestData);
        CustomGsonRequest<JSONObject> gsonRequest = new CustomGsonRequest<JSONObject>(cookieRequestData, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "queryAuditPhoneUrl");
    }

    /**
     * 根据手机号码查询是否有保护问题
     *
     * @param mMap 参数
     */
    @Override
    public void queryProtectionQue(Map<String, String> mMap) {
        // mMap is passed through unchanged and the reply stays a JSONObject for
        // QueryProtectionQueResponse.
        BaseCookieRequestData<JSONObject> cookieRequestData = new BaseCookieRequestData<JSONObject>(mContext, mMap,
                SuningUrl.getInstance().mQueryProtectionQuestionUrl, 0, JSONObject.class,
                sharePreferenceUtil);
        QueryProtectionQueResponse response = new QueryProtectionQueResponse(mHandler, cookieRequestData);
        CustomGsonRequest<JSONObject> gsonRequest = new CustomGsonRequest<JSONObject>(cookieRequestData, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "queryProtectionQue");
    }

    /**
     * 查询用户是否开通会员绑定审核功能
     */
    @Override
    public void queryUserbindInfo() {
        // Like queryInvoiceRegexp, this is built without a parameter map; queued under "binding".
        BaseCookieRequestData<JSONObject> cookieRequest = new BaseCookieRequestData<JSONObject>(mContext,
                SuningUrl.getInstance().queryUserInfoStatusUrl, 0, JSONObject.class,
                sharePreferenceUtil);
        UserBindingResponse response = new UserBindingResponse(mHandler, cookieRequest);
        CustomGsonRequest<JSONObject> gsonRequest = new CustomGsonRequest<JSONObject>(cookieRequest, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "binding");
    }

    @Override
    public void getFreezeFlagFromNet(Map<String, String> params) {
        // params are sent unchanged; the reply goes to FreezeFlagResponse as a JSONObject, queued
        // under "getFreezeFlagFromNet".
        BaseCookieRequestData<JSONObject> cookieRequest = new BaseCookieRequestData<JSONObject>(mContext, params,
                SuningUrl.getInstance().getFreezeFlagUrl, 0, JSONObject.class,
                sharePreferenceUtil);
        FreezeFlagResponse response = new FreezeFlagResponse(mHandler, cookieRequest);
        CustomGsonRequest<JSONObject> gsonRequest = new CustomGsonRequest<JSONObject>(cookieRequest, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "getFreezeFlagFromNet");
    }

    /**
     * 提交审核人信息
     */
    @Override
    public void modifyMatterInfo(Map<String, String> params) {
        // params are sent unchanged; ModifyMatterResponse receives the JSONObject reply, queued
        // under "modifyMatterInfo".
        BaseCookieRequestData<JSONObject> cookieRequest = new BaseCookieRequestData<JSONObject>(mContext, params,
                SuningUrl.getInstance().modifyMatterInfoUrl, 1, JSONObject.class,
                sharePreferenceUtil);
        ModifyMatterResponse modifyMatterResponse = new ModifyMatterResponse(mHandler, cookieRequest);
        CustomGsonRequest<JSONObject> modifyMatterRequest = new CustomGsonRequest<JSONObject>(cookieRequest,
                modifyMatterResponse);
        VolleyNetService.getInstance().addRequest(modifyMatterRequest, "modifyMatterInfo");
    }

    /**
     * 查询企业审核人信息
     */
    @Override
    public void queryMatterInfo(Map<String, String> params) {
        // Read-side counterpart of modifyMatterInfo, with the same JSONObject result class and its
        // own URL and tag.
        BaseCookieRequestData<JSONObject> cookieRequest = new BaseCookieRequestData<JSONObject>(mContext, params,
                SuningUrl.getInstance().queryMatterInfoUrl, 0, JSONObject.class,
                sharePreferenceUtil);
        QueryMatterInfoResponse queryMatterResponse = new QueryMatterInfoResponse(mHandler, cookieRequest);
        CustomGsonRequest<JSONObject> queryMatterRequest = new CustomGsonRequest<JSONObject>(cookieRequest,
                queryMatterResponse);
        VolleyNetService.getInstance().addRequest(queryMatterRequest, "queryMatterInfo");
    }

    /**
     * 查询审核流程名称
     *
     * @param params 参数Map
     */
    @Override
    public void queryAuditProcessListFromNet(Map<String, String> params) {
        // The reply is mapped into an AuditProcessNameBean rather than left as a JSONObject.
        BaseCookieRequestData<AuditProcessNameBean> cookieRequest = new BaseCookieRequestData<AuditProcessNameBean>
                (mContext, params, SuningUrl.getInstance().queryAuditProcessListUrl, 0,
                        AuditProcessNameBean.class, sharePreferenceUtil);
        QueryAuditProcessListResponse queryResponse = new QueryAuditProcessListResponse(mHandler, cookieRequest);
        CustomGsonRequest<AuditProcessNameBean> auditProcessRequest = new CustomGsonRequest<AuditProcessNameBean>
                (cookieRequest, queryResponse);
        VolleyNetService.getInstance().addRequest(auditProcessRequest, "queryAuditProcessList");
    }

    /**
     * 请求自己的客户经理信息
     *
     * @param param 参数
     */
    @Override
    public void requestCustManagerInfo(Map<String, String> param) {
        // param is sent unchanged; PersonalManageInfoResponse gets the raw JSONObject, queued
        // under "manageinfo".
        BaseCookieRequestData<JSONObject> cookieRequest = new BaseCookieRequestData<JSONObject>(mContext, param,
                SuningUrl.getInstance().mHomeQueryManageUrl, 0, JSONObject.class,
                sharePreferenceUtil);
        PersonalManageInfoResponse response = new PersonalManageInfoResponse(mHandler, cookieRequest);
        CustomGsonRequest<JSONObject> gsonRequest = new CustomGsonRequest<JSONObject>(cookieRequest, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "manageinfo");
    }

    /**
     * 没有商品时候获取跨境类目
     */
    @Override
    public void categoryLimitCheckReq() {
        // Built without a parameter map and mapped into a CategoryDataBean, queued under
        // "categorylimitcheck".
        BaseCookieRequestData<CategoryDataBean> cookieRequest = new BaseCookieRequestData<CategoryDataBean>(mContext,
                SuningUrl.getInstance().mCategoryLimitCheck,
                0, CategoryDataBean.class,
                sharePreferenceUtil);
        CategoryLimitCheckResponse categoryLimitCheckResponse = new CategoryLimitCheckResponse(mHandler, cookieRequest);
        CustomGsonRequest<CategoryDataBean> gsonRequest = new CustomGsonRequest<CategoryDataBean>(cookieRequest,
                categoryLimitCheckResponse);
        VolleyNetService.getInstance().addRequest(gsonRequest, "categorylimitcheck");
    }

    /**
     * 检测账号是否处于冻结状态和解冻历史记录请求
     *
     * @param param 请求参数
     */
    @Override
    public void checkFreezeStatus(Map<String, String> param) {
        // The reply is mapped into a CheckFreezeStatusBean, and param is sent unchanged.
        BaseCookieRequestData<CheckFreezeStatusBean> cookieRequest = new BaseCookieRequestData<CheckFreezeStatusBean>(mContext,
                param, SuningUrl.getInstance().mCheckUnFreezeStatusUrl,
                0, CheckFreezeStatusBean.class, sharePreferenceUtil);
        CheckFreezeStatusResponse response = new CheckFreezeStatusResponse(mHandler, cookieRequest);
        CustomGsonRequest<CheckFreezeStatusBean> gsonRequest = new CustomGsonRequest<CheckFreezeStatusBean>(cookieRequest, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "checkFreezeStatus");
    }

    /**
     * 申请解冻请求
     *
     * @param param 请求参数
     */
    @Override
    public void applyUnFreezeReq(Map<String, String> param) {
        // param is sent unchanged; ApplyUnFreezeResponse receives the JSONObject reply, queued
        // under "applyUnFreeze".
        BaseCookieRequestData<JSONObject> cookieRequest = new BaseCookieRequestData<JSONObject>(mContext, param,
                SuningUrl.getInstance().mApplyUnFreezeUrl,
                0, JSONObject.class, sharePreferenceUtil);
        ApplyUnFreezeResponse response = new ApplyUnFreezeResponse(mHandler, cookieRequest);
        CustomGsonRequest<JSONObject> gsonRequest = new CustomGsonRequest<JSONObject>(cookieRequest, response);
        VolleyNetService.getInstance().addRequest(gsonRequest, "applyUnFreeze");
    }
}
