/*
 * Runs the home page: the presenter turns view requests into model queries with fixed request
 * parameters, and a private Handler gets the model's results as messages and decides what the view
 * shows. Loading runs in stages. Cached floors are requested first, then the custom banner and the
 * template name. Only when both of those have answered does the handler request the floor data.
 * After the floors arrive, the handler fetches extra data for the pending-order, frequently-bought
 * and recommendation floors, tracking each with a finish flag, and patches, removes or re-indexes
 * those floors inside one shared CmsDto. One CloudTimeUtil is shared by presenter and handler: the
 * presenter starts module and HTTP timings, and the handler ends view and module timings.
 */
package com.mivaro.proprietary.ui.cms.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.valvavex.net.cn.utils.JudgeNetwork;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.cms.CmsAuditOrderDto;
import com.mivaro.proprietary.common.model.cms.CmsCategoryDto;
import com.mivaro.proprietary.common.model.cms.CmsDataDto;
import com.mivaro.proprietary.common.model.cms.CmsDto;
import com.mivaro.proprietary.common.model.cms.CmsLogisticsDto;
import com.mivaro.proprietary.common.model.cms.CmsPurchaseDto;
import com.mivaro.proprietary.common.model.cms.CmsTagDto;
import com.mivaro.proprietary.common.model.cms.RecomPriceItemDto;
import com.mivaro.proprietary.common.model.product.PublishReturnBean;
import com.mivaro.proprietary.common.utils.CloudTimeUtil;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.cms.model.HomePageModelImpl;
import com.mivaro.proprietary.ui.cms.model.IHomePageModel;
import com.mivaro.proprietary.ui.cms.view.IHomePageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class HomePagePresenterImpl implements IHomePagePresenter {
    /**
     * These three codes are matched against each floor's model full code in updateCMSIndex to find
     * the pending-order, frequently-bought and recommendation floors again after a floor has been
     * removed and later positions have shifted.
     */
    private final static String HOME_FLOOR_15 = "zs_homefloor_15"; //经常购买楼层编号
    private final static String HOME_FLOOR_14 = "zs_homefloor_14"; //待确认订单楼层编号
    private final static String HOME_FLOOR_10 = "zs_homefloor_10"; //猜你喜欢楼层编号

    /**
     * 猜你喜欢楼层
     */
    private final static int CMS_RECOM_FLOOR = 10;
    /**
     * 待确认订单楼层
     */
    private final static int CMS_AUDIT_FLOOR = 1;
    /**
     * 经常购买楼层
     */
    private final static int CMS_PURCHASE_FLOOR = 2;
    /**
     * The presenter holds the view strongly, while the handler keeps only weak references to view
     * and presenter, so a queued message does not keep either of them reachable by itself.
     */
    private IHomePageView viewImpl;
    private IHomePageModel modelImpl;
    /**
     * Created once in the constructor and handed to the model, so model results come back as
     * messages on it; it also owns all loading state such as gate flags, finish flags and the
     * current CmsDto.
     */
    private HomePageHandler handler;
    /**
     * The same instance is given to the handler, so timings started here (moduleStart,
     * cloudHttpStart) are ended there (cloudViewEnd, moduleEnd) when a result is drawn.
     */
    private CloudTimeUtil timeUtil;

    /**
     * The handler must be built before the model because the model is constructed with it as its
     * reply target; Handler's no-argument constructor binds to the calling thread's Looper, so
     * this needs a thread that has one.
     */
    public HomePagePresenterImpl(IHomePageView viewImpl) {
        this.viewImpl = viewImpl;
        this.timeUtil = new CloudTimeUtil();
        handler = new HomePageHandler(viewImpl, this,timeUtil);
        modelImpl = new HomePageModelImpl(handler, viewImpl.getContext());
    }

    /**
     * 从缓存和网络获取首页数据
     */
    @Override
    public void loadCMSData(String cacheKey, String modelId) {
        // Returns without doing anything when the model, the view, its context or the timer is
        // missing, so no request is made and no message is sent.
        if (this.modelImpl == null || this.viewImpl == null || this.viewImpl.getContext() == null || timeUtil == null) {
            return;
        }

        // The cache is requested before any network call, so cached floors can be drawn while the
        // banner, template and floor requests are still running.
        modelImpl.loadCMSCache(cacheKey, modelId);

        // 自定义banner
        queryCustomBannerData();

        //第一步 查询模板
        queryCMSTemplate(false);
    }


    /**
     * Requests the custom banner list; either banner reply sets customBannerOver in the handler,
     * which is one of the two gates queryTemplateData waits for before asking for floor data.
     */
    @Override
    public void queryCustomBannerData() {
        if (this.modelImpl == null || this.viewImpl == null || this.viewImpl.getContext() == null) {
            return;
        }
        modelImpl.queryCustomBannerList();

    }

    /**
     * Both gate flags are cleared before any early return, so the floor data request in
     * queryTemplateData only fires after a banner reply and a template reply have both arrived
     * following this call.
     */
    @Override
    public void queryCMSTemplate(boolean isRefresh) {
        if (handler != null) {
            handler.setCustomBannerOver(false);
            handler.setTemplateNameOver(false);
        }
        if (this.modelImpl == null || this.viewImpl == null || this.viewImpl.getContext() == null || timeUtil == null) {
            return;
        }
        // Without a network the handler shows the network error text and ends the module timing;
        // the model is not called and the gate flags stay cleared.
        if (!JudgeNetwork.isNetWorkAvailable(viewImpl.getContext())) {
            // 网络不可用
            handler.sendEmptyMessage(ZsHandleMessage.MSG_HOME_FLOOR_NO_NET_WORK);
            return;
        }

        HashMap<String, String> param = new HashMap<>(1);
        param.put("callback", "queryCmsTeplate");
        // The module timing for the whole home page load starts here, at the template request, and
        // the handler ends it on the message that finishes the load (success, failure, no config
        // or no network).
        timeUtil.moduleStart(this.viewImpl.getContext().getString(R.string.module_home_page), SuningUrl.getInstance().mHomeFloorUrl);
        timeUtil.cloudHttpStart();
        // The module id links this request to the timing just started; the handler treats arg1 ==
        // 0x01 on the template reply as a refresh, which changes when updateCms is allowed to
        // draw.
        modelImpl.queryTemplateName(param,timeUtil.getModuleId(), isRefresh);
    }

    /**
     * Called by the handler once both the banner and template replies are in, with the stored
     * template name, refresh state and banner array.
     */
    @Override
    public void queryCMSData(String templateName, boolean refresh, JSONArray jsonArray) {
        if (this.modelImpl == null || this.viewImpl == null || this.viewImpl.getContext() == null || timeUtil == null) {
            return;
        }
        if (!JudgeNetwork.isNetWorkAvailable(viewImpl.getContext())) {
            // 网络不可用
            handler.sendEmptyMessage(ZsHandleMessage.MSG_HOME_FLOOR_NO_NET_WORK);
            return;
        }
        HashMap<String, String> param = new HashMap<>(2);
        // The "_" value is the current time in milliseconds, so two calls made in different
        // milliseconds send different parameters; "callback" names the reply wrapper expected for
        // this request.
        param.put("_", String.valueOf(System.currentTimeMillis()));
        param.put("callback", "cmsCallback");
        // A new HTTP timing starts for the data request under the module id created by
        // queryCMSTemplate, so calling this without an earlier template query reuses whatever id
        // the timer holds.
        timeUtil.cloudHttpStart();
        modelImpl.queryCMSData(param, templateName, timeUtil.getModuleId(), jsonArray, refresh);
    }

    /**
     * Pending-order query used by buildOtherData, sending order status 1 and channel 2; the
     * handler's audit-order cases set auditFinish on either reply and then check whether the
     * recommendation stage can start.
     */
    @Override
    public void queryAuditList() {
        if (this.modelImpl == null || this.viewImpl == null || this.viewImpl.getContext() == null ) {
            return;
        }
        Map<String, String> params = new HashMap<>(2);
        params.put("orderStatus", "1");
        params.put("channel", "2");
        modelImpl.queryWaitAuditOrderList( params);
    }

    /**
     * Same parameters as the overload above, with itemType passed through to the model; the
     * handler's separate _FROM reply cases refresh the floor with the order list only, passing no
     * logistics data.
     */
    @Override
    public void queryAuditList(int itemType) {
        if (this.modelImpl == null || this.viewImpl == null || this.viewImpl.getContext() == null ) {
            return;
        }
        Map<String, String> params = new HashMap<>(2);
        params.put("orderStatus", "1");
        params.put("channel", "2");
        modelImpl.queryWaitAuditOrderList(itemType,params);
    }

    /**
     * Logistics query used by buildOtherData when the purchase permission is on; its reply sets
     * logisticsFinish and may fill, keep or remove the shared pending-order floor.
     */
    @Override
    public void queryLogisticsList() {
        if (this.modelImpl == null || this.viewImpl == null || this.viewImpl.getContext() == null ) {
            return;
        }
        Map<String, String> params = new HashMap<>(1);
        params.put("channel", "2");
        modelImpl.queryLogisticsList(params);
    }

    /**
     * 常买单品请求
     */
    @Override
    public void queryAlwaysBuyList() {
        if (this.modelImpl == null || this.viewImpl == null || this.viewImpl.getContext() == null ) {
            return;
        }
        // Frequently-bought request; a list reply fills the floor, and a failure or non-list reply
        // removes it and re-indexes the remaining special floors.
        HashMap<String, String> param = new HashMap<>(1);
        param.put("channel", "mobile");
        modelImpl.queryAlwaysBuyList(param);
    }

    /**
     * 查询猜你喜欢实时价格
     */
    @Override
    public void queryRecomPriceList(CmsDto cmsDto) {
        // Returns without a query when the recommendation floor index is -1, points past the list
        // or at a null floor; for example index 5 with 5 floors fails because 5 - 1 = 4 is less
        // than 5.
        if (this.modelImpl == null || this.viewImpl == null || this.viewImpl.getContext() == null ||
                cmsDto == null ||
                cmsDto.getRecomFloorIndex() == -1 ||
                cmsDto.getDataDtoList().size() - 1 < cmsDto.getRecomFloorIndex() ||
                cmsDto.getDataDtoList().get(cmsDto.getRecomFloorIndex()) == null) {
            return;
        }
        // Only a floor that already carries tag items goes through the price lookup, whose replies
        // are merged and filtered in GET_PRICE_LIST_SUCCESS; a floor without tags asks for the
        // recommendation list directly.
        if (cmsDto.getDataDtoList().get(cmsDto.getRecomFloorIndex()).getTagDtos() != null &&
                !cmsDto.getDataDtoList().get(cmsDto.getRecomFloorIndex()).getTagDtos().isEmpty()) {
            modelImpl.queryCmsRecomPriceList(cmsDto);
        } else {
            queryRecomList(cmsDto);
        }
    }

    /**
     * 查询猜你喜欢
     */
    @Override
    public void queryRecomList(CmsDto cmsDto) {
        // Also called by the handler when price filtering has removed every tag, as a fallback for
        // filling the floor.
        if (this.modelImpl == null || this.viewImpl == null || this.viewImpl.getContext() == null ||
                cmsDto == null ||
                cmsDto.getRecomFloorIndex() == -1 ||
                cmsDto.getDataDtoList().size() - 1 < cmsDto.getRecomFloorIndex() ||
                cmsDto.getDataDtoList().get(cmsDto.getRecomFloorIndex()) == null) {
            return;
        }
        modelImpl.queryRecommendList(cmsDto);
    }

    @Override
    public void queryCateMenuList(CmsDto cmsDto) {
        // The menu query takes no floor argument, but the same recommendation-floor guard applies,
        // so no menu is requested when that floor is missing or out of range.
        if (this.modelImpl == null || this.viewImpl == null || this.viewImpl.getContext() == null ||
                cmsDto == null ||
                cmsDto.getRecomFloorIndex() == -1 ||
                cmsDto.getDataDtoList().size() - 1 < cmsDto.getRecomFloorIndex() ||
                cmsDto.getDataDtoList().get(cmsDto.getRecomFloorIndex()) == null) {
            return;
        }
        modelImpl.queryCategoryMenuList();
    }

    @Override
    public void addCart(String partNumber, String supplierCode, String num, String shopCode) {
        if (this.modelImpl == null || this.viewImpl == null || this.viewImpl.getContext() == null || handler == null) {
            return;
        }
        // Each value goes in under the key the cart service reads, with "addcart" as the callback
        // name; the reply is shown as a toast by the ADD_SHOP_CART_* cases.
        HashMap<String, String> addCartMap = new HashMap<>(3);
        addCartMap.put("partnumber", partNumber);
        addCartMap.put("quantity", num);
        addCartMap.put("supplierCode", supplierCode);
        addCartMap.put("shopCode", shopCode);
        addCartMap.put("callback", "addcart");
        modelImpl.addProductToCartFromNet(addCartMap);
    }

    @Override
    public void startToShowData() {
        if (this.modelImpl == null || this.viewImpl == null || this.viewImpl.getContext() == null) {
            return;
        }
        // Marks the header animation as finished; for a refresh, updateCms draws loaded data only
        // after this message arrives, unless data change has been flagged.
        if (handler != null)
            // 头部动画结束
            handler.sendEmptyMessage(ZsHandleMessage.HEADER_ANIMATION_OVER);
    }

    /**
     * 设置首页数据是否切换
     */
    @Override
    public void setDataChanged(boolean dataChanged) {
        if (this.modelImpl == null || this.viewImpl == null || this.viewImpl.getContext() == null) {
            return;
        }
        // A true value lets updateCms draw refreshed data without waiting for the header
        // animation.
        if (handler != null)
            handler.setDataChanged(dataChanged);
    }

    @Override
    public void removeHandlerMessage() {
        // Passing null removes every pending message and posted callback on this handler, so
        // replies already queued are dropped and their finish flags stay unset.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void getTipTime() {
        if (this.modelImpl == null) {
            return;
        }
        // Only the model is checked here because this call does not use the view; a string reply
        // in HOME_LIMIT_TIME_SUCCESS is passed to the view's updateLimitTime.
        modelImpl.getTipTime();
    }

    /**
     * Static, so it holds no implicit reference to the presenter; its fields are read and written
     * only from handleMessage and the helpers it calls, so all on this handler's Looper thread.
     */
    private static class HomePageHandler extends Handler {
        /**
         * Read only in updateCms, where it lets a refresh draw before the header animation ends;
         * updateCms clears it again after drawing.
         */
        public void setDataChanged(boolean dataChanged) {
            isDataChanged = dataChanged;
        }

        /**
         * The presenter clears this gate before requesting a template; it is set again by either
         * banner reply.
         */
        public void setCustomBannerOver(boolean customBannerOver) {
            this.customBannerOver = customBannerOver;
        }

        /**
         * Cleared together with the banner gate and set by either template reply;
         * queryTemplateData needs both set.
         */
        public void setTemplateNameOver(boolean templateNameOver) {
            this.templateNameOver = templateNameOver;
        }

        WeakReference<IHomePageView> viewRf;
        WeakReference<HomePagePresenterImpl> presenterRf;
        /**
         * The current floor list together with the positions of the special floors; helpers edit
         * the list in place and set a position to -1 when its floor is removed.
         */
        private CmsDto cmsDto;
        /**
         * isRefreshData comes from arg1 of the template reply; isLoadCmsData is set when floor
         * data arrives and cleared by updateCms once that data is drawn.
         */
        private boolean isRefreshData, isLoadCmsData;
        /**
         * Kept from the banner reply and sent along with the floor data request; a failure or a
         * non-JSONArray reply leaves it null.
         */
        private JSONArray bannerArray;
        private List<CmsAuditOrderDto> auditOrderDtoList;
        private List<CmsLogisticsDto> logisticsDtoList;
        private List<CmsPurchaseDto> purchaseDtoList;
        private List<CmsCategoryDto> categoryDtoList;
        /**
         * Copied from the "recommendSwitch" preference (default true) each time the recommendation
         * stage starts; it decides whether prices are looked up and whether a recommended category
         * is added.
         */
        private boolean isPrivacySwitchOn;
        private String templateName;
        private boolean customBannerOver;
        private boolean templateNameOver;
        /**
         * The recommendation stage starts only when auditFinish, logisticsFinish and
         * purchaseFinish are all true; a floor that is absent or not permitted is marked finished
         * right away.
         */
        private boolean auditFinish, logisticsFinish;
        private boolean purchaseFinish;
        /**
         * refreshRecomData waits for both recomFinish and categoryFinish before it fills or
         * removes the recommendation floor.
         */
        private boolean recomFinish, categoryFinish;
        private boolean isDataChanged;
        private CloudTimeUtil timeUtil;
        private boolean isHeadAnimationOver;
        /**
         * Counts price replies since the last floor load; compared with arg1 of each reply, which
         * carries the number of replies expected.
         */
        private int recomCnt;//猜你喜欢实时价格调用次数

        HomePageHandler(IHomePageView view, HomePagePresenterImpl presenter,CloudTimeUtil timeUtil) {
            viewRf = new WeakReference<>(view);
            this.timeUtil = timeUtil;
            presenterRf = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            // Drops every message while the view, presenter, context or main activity is gone; a
            // dropped reply leaves its finish flag unset, so later stages that wait for it do not
            // start.
            if (viewRf == null
                    || viewRf.get() == null
                    || presenterRf == null
                    || presenterRf.get() == null
                    || viewRf.get().getContext() == null
                    || viewRf.get().getMainActivity() == null) {
                return;
            }
            switch (msg.what) {
                case ZsHandleMessage.HEADER_ANIMATION_OVER: //头部动画结束
                    isHeadAnimationOver = true;
                    //更新floor
                    updateCms();
                    break;
                // Success and failure are handled the same way: the gate opens either way, and
                // anything other than a JSONArray leaves the banner array null.
                case ZsHandleMessage.QUERY_CUSTOM_BANNER_SUCCESS: //自定义banner返回
                case ZsHandleMessage.QUERY_CUSTOM_BANNER_FAILURE:
                    customBannerOver = true;
                    if (msg.obj != null && msg.obj instanceof JSONArray){
                        bannerArray = (JSONArray) msg.obj;
                    }else {
                        bannerArray = null;
                    }
                    // Starting a new load resets every finish flag and draw condition, so results
                    // from an earlier load cannot let updateCms or the recommendation stage run
                    // too early.
                    auditFinish = false;
                    purchaseFinish = false;
                    logisticsFinish = false;
                    recomFinish=false;
                    categoryFinish = false;
                    isHeadAnimationOver = false;
                    isLoadCmsData = false;
                    queryTemplateData();
                    break;
                case ZsHandleMessage.MSG_CMS_TEMPLATE_SUCCESS: //模板名称返回
                case ZsHandleMessage.MSG_CMS_TEMPLATE_FAIL:
                    templateNameOver = true;
                    auditFinish = false;
                    purchaseFinish = false;
                    logisticsFinish = false;
                    recomFinish=false;
                    categoryFinish = false;
                    isHeadAnimationOver = false;
                    isLoadCmsData = false;
                    // Any other arg1 counts as a first load, which updateCms draws without waiting
                    // for the header animation.
                    isRefreshData = msg.arg1 == 0x01;
                    // A failure or non-String reply leaves templateName null, which
                    // queryTemplateData shows as the not-configured message once the banner gate
                    // is also open.
                    if (msg.obj != null && msg.obj instanceof String){
                        templateName = (String) msg.obj;
                    }else {
                        templateName = null;
                    }
                    queryTemplateData();
                    break;
                case ZsHandleMessage.MSG_HOME_FLOOR_NO_NET_WORK: //网络不可用
                    // The view timing is bracketed around the error view so the module timing
                    // started by the template request is still closed on this path.
                    timeUtil.cloudViewStart();
                    String msgError = viewRf.get().getContext().getString(R.string.neterror_check_net);
                    refreshNoDataView(viewRf.get(), msgError);
                    timeUtil.cloudViewEnd();
                    timeUtil.moduleEnd();
                    break;
                case ZsHandleMessage.MSG_HOME_FLOOR_NO_CONFIG: //模板未配置
                    viewRf.get().closeProgress();
                    timeUtil.cloudViewStart();
                    String msgName = viewRf.get().getContext().getString(R.string.load_data_no_config);
                    refreshNoDataView(viewRf.get(), msgName);
                    timeUtil.cloudViewEnd();
                    timeUtil.moduleEnd();
                    break;
                case ZsHandleMessage.MSG_HOME_FLOOR_SUCCESS: //CMS数据获取成功
                    viewRf.get().closeProgress();
                    timeUtil.cloudViewStart();
                    viewRf.get().updateRefreshing();
                    // Resets the price reply counter, so counts from the previous floor list do
                    // not reach the expected total early.
                    recomCnt=0;
                    isLoadCmsData = true;
                    // A reply whose object is not a CmsDto keeps the previous cmsDto, which
                    // updateCms then draws again if it is non-empty.
                    if (msg.obj != null && msg.obj instanceof CmsDto) {
                        this.cmsDto = (CmsDto) msg.obj;
                    }
                    // Draws now unless this is a refresh still waiting for the header animation or
                    // a data change; otherwise HEADER_ANIMATION_OVER draws it later.
                    updateCms();
                    timeUtil.cloudViewEnd();
                    timeUtil.moduleEnd();
                    break;
                case ZsHandleMessage.MSG_HOME_FLOOR_FAIL: //CMS数据为空
                    viewRf.get().closeProgress();
                    timeUtil.cloudViewStart();
                    String msgNoData = viewRf.get().getContext().getString(R.string.load_data_error);
                    refreshNoDataView(viewRf.get(), msgNoData);
                    timeUtil.cloudViewEnd();
                    timeUtil.moduleEnd();
                    break;
                // Reuses the current floors and only fetches the extra floor data again; without a
                // current cmsDto it shows the load error text.
                case ZsHandleMessage.MSG_HOME_FLOOR_LOAD_SAME_DATA: //重新加载楼层附加数据
                    if (cmsDto != null) {
                        buildOtherData();
                        updateCms();
                    } else {
                        String msgCmsError = viewRf.get().getContext().getString(R.string.load_data_error);
                        refreshNoDataView(viewRf.get(), msgCmsError);
                    }
                    timeUtil.cloudViewEnd();
                    timeUtil.moduleEnd();
                    break;
                case ZsHandleMessage.QUERY_AUDIT_ORDER_LIST_SUCCESS: //待确认订单返回
                    // Anything other than a List is stored as null, which refreshAuditData treats
                    // the same as an empty order list.
                    if (msg.obj != null && msg.obj instanceof List) {
                        auditOrderDtoList = (List<CmsAuditOrderDto>) msg.obj;
                    } else {
                        auditOrderDtoList = null;
                    }
                    auditFinish = true;
                    // refreshAuditData acts only when every permitted source has finished, so with
                    // both permissions the first of the two replies changes nothing on screen.
                    refreshAuditData();
                    startQueryRecomInfo();
                    break;
                case ZsHandleMessage.QUERY_AUDIT_ORDER_LIST_FAILURE:
                    auditOrderDtoList = null;
                    auditFinish = true;
                    refreshAuditData();
                    startQueryRecomInfo();
                    break;
                case ZsHandleMessage.QUERY_LOGISTICS_LIST_SUCCESS: //物流数据返回
                    if (msg.obj != null && msg.obj instanceof List) {
                        logisticsDtoList = (List<CmsLogisticsDto>) msg.obj;
                    } else {
                        logisticsDtoList = null;
                    }
                    logisticsFinish = true;
                    refreshAuditData();
                    startQueryRecomInfo();
                    break;
                case ZsHandleMessage.QUERY_LOGISTICS_LIST_FAILURE:
                    logisticsDtoList = null;
                    logisticsFinish = true;
                    refreshAuditData();
                    startQueryRecomInfo();
                    break;
                case ZsHandleMessage.QUERY_PURCHASE_LIST_SUCCESS: //常买单品返回
                    purchaseFinish = true;
                    // Unlike the audit cases, the list is stored and shown without an emptiness
                    // check; a non-list reply removes the floor and re-indexes the rest.
                    if (msg.obj != null && msg.obj instanceof List) {
                        purchaseDtoList = (List<CmsPurchaseDto>) msg.obj;
                        updatePurchaseData(purchaseDtoList);
                    } else {
                        removePurchase();
                        updateCMSIndex();
                    }
                    startQueryRecomInfo();
                    break;
                case ZsHandleMessage.QUERY_PURCHASE_LIST_FAILURE:
                    purchaseFinish = true;
                    removePurchase();
                    updateCMSIndex();
                    startQueryRecomInfo();
                    break;
                // Both recommendation replies only mark the floor finished; refreshAuditData is
                // not involved and drawing still waits for the category reply.
                case ZsHandleMessage.GET_HOME_RECOMM_SUCCESS: //猜你喜欢数据返回
                    recomFinish = true;
                    refreshRecomData();
                    break;
                case ZsHandleMessage.GET_HOME_RECOMM_FAILURE:
                    recomFinish = true;
                    refreshRecomData();
                    break;
                case ZsHandleMessage.QUERY_CATEGORY_LIST_SUCCESS: //分类菜单返回
                    categoryFinish = true;
                    // A non-list success reply keeps whatever category list was stored before.
                    if (msg.obj != null && msg.obj instanceof List) {
                        List<CmsCategoryDto> categoryDtos = (List<CmsCategoryDto>) msg.obj;
                        this.categoryDtoList = categoryDtos;
                    }
                    refreshRecomData();
                    break;
                case ZsHandleMessage.QUERY_CATEGORY_LIST_FAILURE:
                    categoryFinish = true;
                    // The stored list is cleared in place, so the same list object is reused by
                    // refreshRecomData on the next load.
                    if (categoryDtoList != null) {
                        categoryDtoList.clear();
                    }
                    refreshRecomData();
                    break;
                // Cached floors are drawn straight away without setting isLoadCmsData or fetching
                // extra floor data, and the view timing started here is ended by a later load
                // message.
                case ZsHandleMessage.MSG_HOME_FLOOR_INIT_DATA: //缓存数据返回
                    timeUtil.cloudViewStart();
                    recomCnt=0;
                    if (msg.obj instanceof CmsDto) {
                        cmsDto = (CmsDto) msg.obj;
                        refreshCMSData(viewRf.get(), cmsDto.getDataDtoList());
                    }
                    break;
                case ZsHandleMessage.HOME_LIMIT_TIME_SUCCESS: //限时时间返回
                    if (msg.obj instanceof String) {
                        viewRf.get().updateLimitTime((String) msg.obj);
                    }
                    break;
                // Variant of the audit reply that refreshes the floor with the order list only,
                // passing null for logistics data.
                case ZsHandleMessage.QUERY_AUDIT_ORDER_LIST_SUCCESS_FROM:
                    if (msg.obj != null && msg.obj instanceof List) {
                        auditOrderDtoList = (List<CmsAuditOrderDto>) msg.obj;
                    } else {
                        auditOrderDtoList = null;
                    }
                    auditFinish = true;
                    refreshAuditData(1);
                    startQueryRecomInfo();
                    break;
                case ZsHandleMessage.QUERY_AUDIT_ORDER_LIST_FAILURE_FROM:
                    auditOrderDtoList = null;
                    auditFinish = true;
                    refreshAuditData(1);
                    startQueryRecomInfo();
                    break;
                case ZsHandleMessage.ADD_SHOP_CART_SUCCESS: //加入购物车成功
                    ToastUtils.show(viewRf.get().getContext(), R.string.product_add_cart_success);
                    break;
                case ZsHandleMessage.ADD_SHOP_CART_FAILURE://加入购物车失败
                    // Replies that are not a PublishReturnBean show no toast.
                    if (msg.obj instanceof PublishReturnBean) {
                        PublishReturnBean publishReturnBean = (PublishReturnBean) msg.obj;
                        String errorMsg = getErrorMsg(publishReturnBean);
                        ToastUtils.show(viewRf.get().getContext(), errorMsg);
                    }
                    break;
                case ZsHandleMessage.GET_PRICE_LIST_SUCCESS: //猜你喜欢实时价格返回
                    RecomPriceItemDto recomPriceItemDto;
                    recomCnt++;
                    // arg1 of every price reply carries the total number of replies expected, and
                    // the floor is filtered only when the counter reaches it.
                    int totalCnt=msg.arg1;//要查询的总次数
                    // Ends handling here, without the normal break, when the recommendation floor
                    // index is -1 or past the end of the list.
                    if (cmsDto.getRecomFloorIndex() == -1 || cmsDto.getDataDtoList().size() - 1 < cmsDto.getRecomFloorIndex()) {
                        return;
                    }
                    try {
                        // Map keys are part numbers padded to 18 digits; a tag without a matching
                        // entry keeps its current price and status.
                        if (msg.obj instanceof Map) {
                            Map<String, RecomPriceItemDto> map = (Map<String, RecomPriceItemDto>) msg.obj;
                            List<CmsTagDto> tagDtos = cmsDto.getDataDtoList().get(cmsDto.getRecomFloorIndex()).getTagDtos();
                            for (int i = 0; i < tagDtos.size(); i++) {
                                if (!TextUtils.isEmpty(tagDtos.get(i).getPartnumber()) && TextUtils.isDigitsOnly(tagDtos.get(i).getPartnumber())) {
                                    // Only digit-only part numbers are looked up, zero-padded to
                                    // 18 digits, e.g. "12345" becomes thirteen zeros followed by
                                    // 12345; digits past the long range throw
                                    // NumberFormatException, which the catch below records and
                                    // which ends handling of this reply.
                                    recomPriceItemDto = map.get(String.format("%018d", Long.parseLong(tagDtos.get(i).getPartnumber())));
                                    if (recomPriceItemDto != null) {
                                        tagDtos.get(i).setSalesPrice(recomPriceItemDto.getSalesPrice());
                                        tagDtos.get(i).setVendorCode(recomPriceItemDto.getVendorCode());
                                        tagDtos.get(i).setSalesStatus("1");
                                        tagDtos.get(i).setShopCode(recomPriceItemDto.getShopCode());
                                        tagDtos.get(i).setSalesStatus(recomPriceItemDto.getSalesStatus());
                                    }
                                }
                            }
                        }

                        // Runs only on the last expected reply: with a total of 3, the first two
                        // replies only merge prices and the third also removes every tag lacking a
                        // part number, a price or sales status "1".
                        if (recomCnt == totalCnt) {
                            List<CmsTagDto> tagDtos = cmsDto.getDataDtoList().get(cmsDto.getRecomFloorIndex()).getTagDtos();
                            Iterator<CmsTagDto> it = tagDtos.iterator();
                            while (it.hasNext()) {
                                CmsTagDto tag = it.next();
                                if (TextUtils.isEmpty(tag.getPartnumber())
                                        || !"1".equals(tag.getSalesStatus())
                                        || TextUtils.isEmpty(tag.getSalesPrice())) {
                                    it.remove();
                                }
                            }
                            // When filtering left no tags, the plain recommendation list is
                            // requested instead of drawing an empty floor.
                            if (cmsDto.getDataDtoList().get(cmsDto.getRecomFloorIndex()).getTagDtos().size() <= 0) {
                                cmsDto.getDataDtoList().get(cmsDto.getRecomFloorIndex()).getTagDtos().clear();
                                presenterRf.get().queryRecomList(cmsDto);
                            } else {
                                //刷新猜你喜欢
                                recomFinish = true;
                                refreshRecomData();
                            }

                        }
                    } catch (NumberFormatException e) {
                        CommonUtils.setExceptionData(e);
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * 查询CMS数据
         */
        private void queryTemplateData() {
            // Both gates must be open, so whichever of the banner and template replies arrives
            // second triggers the floor data request; an empty template name shows the
            // not-configured message and closes the progress view.
            if (customBannerOver && templateNameOver) {
                if (!TextUtils.isEmpty(templateName)) {
                    presenterRf.get().queryCMSData(templateName, isRefreshData, bannerArray);
                }else {
                    timeUtil.cloudViewStart();
                    String msgName = viewRf.get().getContext().getString(R.string.load_data_no_config);
                    refreshNoDataView(viewRf.get(), msgName);
                    timeUtil.cloudViewEnd();
                    timeUtil.moduleEnd();
                    viewRf.get().closeProgress();
                }
            }
        }

        /**
         * Matches the return code against known codes to pick a string resource, then falls back
         * to the server's message, then to the generic add-to-cart failure text; a null code is
         * compared as an empty string.
         */
        private String getErrorMsg(PublishReturnBean publishReturnBean) {
            String msg = "";
            String returnCode = publishReturnBean.getReturnCode();
            returnCode = returnCode == null ? "" : returnCode;
            if ("CARTADD002".equals(returnCode)) {
                msg = viewRf.get().getContext().getString(R.string.product_buy_failure_cart002);
            } else if ("CARTADD003".equals(returnCode)) {
                msg = viewRf.get().getContext().getString(R.string.product_buy_failure_cart003);
            } else if ("CARTADD004_03".equals(returnCode)
                    || "CARTADD004_06".equalsIgnoreCase(returnCode)) {
                msg = viewRf.get().getContext().getString(R.string.low_stock);
            } else if ("CARTADD004_02".equals(returnCode)) {
                msg = viewRf.get().getContext().getString(R.string.product_buy_failure_cart004_02);
            } else if ("CARTADD004_01".equals(returnCode)) {
                msg = viewRf.get().getContext().getString(R.string.product_buy_failure_cart004_01);
            } else if ("CARTADD007".equals(returnCode)) {
                msg = viewRf.get().getContext().getString(R.string.product_buy_failure_cart007);
            } else if ("CARTADD006".equals(returnCode)) {
                msg = viewRf.get().getContext().getString(R.string.product_buy_failure_cart006);
            } else if (!TextUtils.isEmpty(publishReturnBean.getReturnMsg())) {
                msg = publishReturnBean.getReturnMsg();
            } else {
                msg = viewRf.get().getContext().getString(R.string.product_add_cart_fail);
            }
            return msg;
        }

        /**
         * 主要在缓存之后更新首页和网络获取首页数据
         */
        private void updateCms() {
            // Draws when data has loaded and the load is not a refresh, or when a refresh's data
            // has loaded and either the header animation is over or data change was flagged; e.g.
            // refresh with data loaded but animation still running waits.
            if ((isRefreshData && isLoadCmsData && isHeadAnimationOver) || (isRefreshData && isDataChanged && isLoadCmsData) || (!isRefreshData && isLoadCmsData)) {
                // All four flags are cleared before drawing, so a later HEADER_ANIMATION_OVER or
                // data change flag cannot draw the same data twice.
                isRefreshData = false;
                isLoadCmsData = false;
                isDataChanged = false;
                isHeadAnimationOver = false;
                if (cmsDto != null && cmsDto.getDataDtoList() != null && !cmsDto.getDataDtoList().isEmpty()) {
                    refreshCMSData(viewRf.get(), cmsDto.getDataDtoList());
                    // Extra floor data is fetched only after the floors are on screen, because the
                    // replies update or remove items by their list position.
                    buildOtherData();
                }else {
                    String msgNoData = viewRf.get().getContext().getString(R.string.load_data_error);
                    refreshNoDataView(viewRf.get(), msgNoData);
                }
            }
        }

        /**
         * Clears every finish flag, then either starts each extra query or marks it finished when
         * its floor is absent or not permitted.
         */
        private void buildOtherData() {
            auditFinish = false;
            logisticsFinish = false;
            recomFinish = false;
            categoryFinish = false;
            purchaseFinish = false;
            // The pending-order floor takes data from two sources, one per permission; with
            // neither permission it is removed at once and the remaining floors are re-indexed.
            if (cmsDto.getWaitAuditFloorIndex() != -1) {
                if (Constants.HASADUITPOWER) {
                    //查询待确认订单
                    presenterRf.get().queryAuditList();
                } else {
                    auditFinish = true;
                }
                if (Constants.PURCHASEPOWER) {
                    presenterRf.get().queryLogisticsList();
                } else {
                    logisticsFinish = true;
                }
                if (!Constants.HASADUITPOWER && !Constants.PURCHASEPOWER) {
                    removeAudit();
                    updateCMSIndex();
                }
            } else {
                auditFinish = true;
                logisticsFinish = true;
            }
            // The frequently-bought query starts only when that floor exists; otherwise its flag
            // is set so the recommendation stage is not held back.
            if (cmsDto.getAlwaysBuyIndex() != -1) {
                //常买单品
                presenterRf.get().queryAlwaysBuyList();
            } else {
                purchaseFinish = true;
            }
            // Called at the end so that, when no query was started, the recommendation stage
            // begins right away instead of waiting for a reply.
            startQueryRecomInfo();
        }

        /**
         * 开始查询猜你喜欢菜单和推荐信息
         */
        private void startQueryRecomInfo() {
            // Waits for the pending-order, logistics and frequently-bought stages, because
            // removing those floors shifts the recommendation floor's position that the later
            // queries use.
            if (purchaseFinish && auditFinish && logisticsFinish) {
                if (cmsDto == null ||
                        cmsDto.getRecomFloorIndex() == -1 ||
                        cmsDto.getDataDtoList().size() - 1 < cmsDto.getRecomFloorIndex()) {
                    return;
                }
                // A missing preference counts as on.
                if (ZSGlobleData.getInstance().getmSharePref().getBoolean("recommendSwitch", true)) {
                    isPrivacySwitchOn = true;
                } else {
                    isPrivacySwitchOn = false;
                }
                //猜你喜欢楼层菜单查询，先查询菜单。
                presenterRf.get().queryCateMenuList(cmsDto);
                // With the switch on, tag prices are looked up; with it off, the tags are cleared
                // and the floor is marked finished, so refreshRecomData shows it with menus only
                // or removes it when the menu list is also empty.
                if (isPrivacySwitchOn) {
                    //猜你喜欢实时价格查询
                    presenterRf.get().queryRecomPriceList(cmsDto);
                } else {
                    if (cmsDto.getDataDtoList().get(cmsDto.getRecomFloorIndex()) != null && cmsDto.getDataDtoList().get(cmsDto.getRecomFloorIndex()).getTagDtos() != null) {
                        cmsDto.getDataDtoList().get(cmsDto.getRecomFloorIndex()).getTagDtos().clear();
                    }
                    recomFinish = true;
                }
            }
        }


        private void refreshNoDataView(IHomePageView pageView, String msg) {
            pageView.updateNoData(msg);
        }

        private void refreshCMSData(IHomePageView pageView, List<CmsDataDto> cmsDataGroups) {
            pageView.updateCMSNetData(cmsDataGroups);
        }

        /**
         * Checks only the order permission and order list; logistics is passed as null, and the
         * position argument is not read.
         */
        private void refreshAuditData(int position) {
            if (Constants.HASADUITPOWER && auditFinish) {
                if (auditOrderDtoList == null || auditOrderDtoList.isEmpty()) {
                    removeAudit();
                    updateCMSIndex();
                } else {
                    updateAuditData(auditOrderDtoList, null);
                }
            }
        }

        /**
         * Each branch waits only for the sources its permissions allow; the floor is removed when
         * every permitted list is null or empty, otherwise it is filled with the permitted lists.
         */
        private void refreshAuditData() {
            if (Constants.HASADUITPOWER && Constants.PURCHASEPOWER && auditFinish && logisticsFinish) {
                // 有自提权限又有物流权限
                if ((auditOrderDtoList == null || auditOrderDtoList.isEmpty())
                        && (logisticsDtoList == null || logisticsDtoList.isEmpty())) {
                    removeAudit();
                    updateCMSIndex();
                } else {
                    updateAuditData(auditOrderDtoList, logisticsDtoList);
                }
            } else if (Constants.HASADUITPOWER && !Constants.PURCHASEPOWER && auditFinish) {
                //只有自提权限
                if (auditOrderDtoList == null || auditOrderDtoList.isEmpty()) {
                    removeAudit();
                    updateCMSIndex();
                } else {
                    updateAuditData(auditOrderDtoList, null);
                }
            } else if (!Constants.HASADUITPOWER && Constants.PURCHASEPOWER && logisticsFinish) {
                //只有物流权限
                if (logisticsDtoList == null || logisticsDtoList.isEmpty()) {
                    removeAudit();
                    updateCMSIndex();
                } else {
                    updateAuditData(null, logisticsDtoList);
                }
            }
        }

        /**
         * Setting the index to -1 matters because updateCMSIndex only assigns indices for codes it
         * finds and never resets the others; e.g. removing position 1 from [a, audit, buy, recom]
         * moves buy to 1 and recom to 2, which updateCMSIndex then picks up.
         */
        private void removeAudit() {
            if (cmsDto == null
                    || cmsDto.getDataDtoList() == null
                    || cmsDto.getWaitAuditFloorIndex() == -1
                    || cmsDto.getDataDtoList().size() - 1 < cmsDto.getWaitAuditFloorIndex()) {
                return;
            }

            // The floor is removed from the list before the view is told, the reverse of
            // removePurchase and removeRecomData.
            cmsDto.getDataDtoList().remove(cmsDto.getWaitAuditFloorIndex());

            viewRf.get().removeItem(cmsDto.getWaitAuditFloorIndex());
            cmsDto.setWaitAuditFloorIndex(-1);
        }

        /**
         * Turns the pending-order floor into the audit item type and attaches both lists (either
         * may be null), then redraws only that position.
         */
        private void updateAuditData(final List<CmsAuditOrderDto> orderDtos ,final List<CmsLogisticsDto> logisticsDtos) {
            if (cmsDto == null
                    || cmsDto.getDataDtoList() == null
                    || cmsDto.getWaitAuditFloorIndex() == -1
                    || cmsDto.getDataDtoList().size() - 1 < cmsDto.getWaitAuditFloorIndex()) {
                return;
            }
            cmsDto.getDataDtoList().get(cmsDto.getWaitAuditFloorIndex()).setItemType(CMS_AUDIT_FLOOR);
            cmsDto.getDataDtoList().get(cmsDto.getWaitAuditFloorIndex()).setAuditOrderDtos(orderDtos);
            cmsDto.getDataDtoList().get(cmsDto.getWaitAuditFloorIndex()).setLogisticsDtos(logisticsDtos);
            viewRf.get().udpateItemByPos(cmsDto.getWaitAuditFloorIndex());
        }

        /**
         * Does nothing when the floor is missing or out of range; the caller still runs
         * updateCMSIndex afterwards.
         */
        private void removePurchase() {
            if (cmsDto == null
                    || cmsDto.getDataDtoList() == null
                    || cmsDto.getAlwaysBuyIndex() == -1
                    || cmsDto.getDataDtoList().size() - 1 < cmsDto.getAlwaysBuyIndex()) {
                return;
            }
            viewRf.get().removeItem(cmsDto.getAlwaysBuyIndex());
            cmsDto.getDataDtoList().remove(cmsDto.getAlwaysBuyIndex());
            cmsDto.setAlwaysBuyIndex(-1);
        }

        /**
         * 更新常买单品数据
         *
         * @param purchaseDtos
         */
        private void updatePurchaseData(final List<CmsPurchaseDto> purchaseDtos) {
            // Marks the floor as the frequently-bought item type, attaches the list as given and
            // redraws only that position.
            if (cmsDto == null
                    || cmsDto.getDataDtoList() == null
                    || cmsDto.getAlwaysBuyIndex() == -1
                    || cmsDto.getDataDtoList().size() - 1 < cmsDto.getAlwaysBuyIndex()) {
                return;
            }
            cmsDto.getDataDtoList().get(cmsDto.getAlwaysBuyIndex()).setItemType(CMS_PURCHASE_FLOOR);
            cmsDto.getDataDtoList().get(cmsDto.getAlwaysBuyIndex()).setPurchaseDtos(purchaseDtos);
            viewRf.get().udpateItemByPos(cmsDto.getAlwaysBuyIndex());
        }

        /**
         * Scans every floor's code to reset the special-floor positions after a removal; if a code
         * appears more than once, the last match wins, and the view receives all three positions.
         */
        private void updateCMSIndex() {
            if (cmsDto == null
                    || cmsDto.getDataDtoList() == null) {
                return;
            }
            for (int i = 0; i < cmsDto.getDataDtoList().size(); i++) {
                if (!TextUtils.isEmpty(cmsDto.getDataDtoList().get(i).getModelFullCode())
                        && HOME_FLOOR_14.equals(cmsDto.getDataDtoList().get(i).getModelFullCode())) {
                    cmsDto.setWaitAuditFloorIndex(i);
                } else if (!TextUtils.isEmpty(cmsDto.getDataDtoList().get(i).getModelFullCode())
                        && HOME_FLOOR_15.equals(cmsDto.getDataDtoList().get(i).getModelFullCode())) {
                    cmsDto.setAlwaysBuyIndex(i);
                } else if (!TextUtils.isEmpty(cmsDto.getDataDtoList().get(i).getModelFullCode())
                        && HOME_FLOOR_10.equals(cmsDto.getDataDtoList().get(i).getModelFullCode())) {
                    cmsDto.setRecomFloorIndex(i);
                }
            }
            viewRf.get().updateSpecialPos(cmsDto.getWaitAuditFloorIndex(), cmsDto.getAlwaysBuyIndex(), cmsDto.getRecomFloorIndex());
        }

        /**
         * Waits for both the recommendation and category results; the floor is removed only when
         * it has no tags and no categories.
         */
        private void refreshRecomData() {
            if (recomFinish && categoryFinish) {
                if (cmsDto == null
                        || cmsDto.getRecomFloorIndex() == -1
                        || cmsDto.getDataDtoList().size() - 1 < cmsDto.getRecomFloorIndex()) {
                    return;
                }
                CmsDataDto recomDataDto = cmsDto.getDataDtoList().get(cmsDto.getRecomFloorIndex());
                //推荐商品和分类菜单都为空时移除楼层
                if ((recomDataDto.getTagDtos() == null || recomDataDto.getTagDtos().isEmpty()) &&
                        (categoryDtoList == null || categoryDtoList.isEmpty())) {
                    removeRecomData();
                    updateCMSIndex();
                } else {
                    // An empty list is created so the recommended entry can be added and the list
                    // handed to the view.
                    if (categoryDtoList == null) {
                        categoryDtoList = new ArrayList<>();
                    }
                    updateCMSIndex();
                    // With the switch on and tags present, a synthetic "recommended" category with
                    // an empty code and level "-1" is put first, ahead of the real categories.
                    if (isPrivacySwitchOn && recomDataDto.getTagDtos() != null && !recomDataDto.getTagDtos().isEmpty()) {
                        CmsCategoryDto recom = new CmsCategoryDto();
                        recom.setCategoryName(viewRf.get().getContext().getString(R.string.home_category_tuijian));
                        recom.setCategoryCode("");
                        recom.setLevel("-1");
                        if (categoryDtoList.isEmpty()) {
                            categoryDtoList.add(recom);
                        } else {
                            categoryDtoList.add(0, recom);
                        }
                    }
                    // The first category, synthetic or real, is marked selected.
                    if (categoryDtoList != null && !categoryDtoList.isEmpty() && categoryDtoList.get(0) != null) {
                        categoryDtoList.get(0).setSelect(true);
                    }
                    updateRecomData(categoryDtoList);
                }
            }
        }

        /**
         * 更新猜你喜欢推荐数据
         *
         * @param categoryDtos
         */
        private void updateRecomData(final List<CmsCategoryDto> categoryDtos) {
            // Marks the floor as the recommendation item type, attaches the category list and
            // redraws only that position.
            if (cmsDto == null
                    || cmsDto.getDataDtoList() == null
                    || cmsDto.getRecomFloorIndex() == -1
                    || cmsDto.getDataDtoList().size() - 1 < cmsDto.getRecomFloorIndex()) {
                return;
            }
            cmsDto.getDataDtoList().get(cmsDto.getRecomFloorIndex()).setItemType(CMS_RECOM_FLOOR);
            cmsDto.getDataDtoList().get(cmsDto.getRecomFloorIndex()).setCategoryDtos(categoryDtos);
            viewRf.get().udpateItemByPos(cmsDto.getRecomFloorIndex());
        }

        /**
         * 当猜你喜欢没有数据的时候，移除猜你喜欢楼层
         */
        private void removeRecomData() {
            // The view item is removed before the list entry, then the index is set to -1 so the
            // caller's updateCMSIndex does not find it again.
            if (cmsDto == null
                    || cmsDto.getDataDtoList() == null
                    || cmsDto.getRecomFloorIndex() == -1
                    || cmsDto.getDataDtoList().size() - 1 < cmsDto.getRecomFloorIndex()) {
                return;
            }
            viewRf.get().removeItem(cmsDto.getRecomFloorIndex());
            cmsDto.getDataDtoList().remove(cmsDto.getRecomFloorIndex());
            cmsDto.setRecomFloorIndex(-1);
        }
    }
}
