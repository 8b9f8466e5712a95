/*
 * Presenter that turns search, filter, spelling-correction and add-to-cart requests from an
 * ISearchResultView2 into parameter maps for a SearchProductModel, then turns the model's replies
 * into calls on that view. Replies arrive as Messages on resultHandler, which is handed to the
 * model in the constructor. The handler appends result pages to the view's own data list, which is
 * shared by reference and cleared on page 1. It also reports paging and no-data states and maps
 * cart error codes to text. Each of the three result queries opens a CloudTimeUtil module, which
 * the handler's result and no-data cases close. Many public methods first offer the call to
 * PatchProxy and return early when it reports the call as handled.
 */
package com.mivaro.proprietary.ui.search.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.manager.address.AddressListItemDto;
import com.mivaro.proprietary.common.model.product.PublishReturnBean;
import com.mivaro.proprietary.common.model.search.ConditionResultBean;
import com.mivaro.proprietary.common.model.search.ResultListBean;
import com.mivaro.proprietary.common.model.search.ResultProductBean;
import com.mivaro.proprietary.common.utils.CloudTimeUtil;
import com.mivaro.proprietary.common.utils.ExceptionUtils;
import com.mivaro.proprietary.ui.search.model.ISearchModel;
import com.mivaro.proprietary.ui.search.model.SearchProductModel;
import com.mivaro.proprietary.ui.search.view.ISearchResultView2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchProductPresenterImpl2 implements ISearchPresenter {
    /**
     * Static hook passed to every PatchProxy.proxy call in this class. When PatchProxy reports a
     * method as supported, the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 接口调用，ISearchModel
     */
    private ISearchModel mSearchModel;
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 搜索结果View，展示数据
     */
    private ISearchResultView2 resultView;
    /**
     * 列表数据
     */
    private List data;
    /**
     * 临时查询数据存储
     */
    private List<ResultProductBean> tempProductList;
    /**
     * 来源为搜索条件判断
     */
    private String keyWord;
    /**
     * 总页码
     */
    private int totalPageSize;
    /**
     * Used as a map key, and what it carries is syFlag. The separate sort argument goes straight
     * to the model instead.
     */
    private String sortType = "sortType";

    public LocalBroadcastManager mLocalBroadcaseManager;

    /**
     * Keys for the map built in addProductToCart. ADDCART is sent as the value of "callback", not
     * as a key.
     */
    private final String PARTNUMBER = "partnumber";
    private final String QUANTITY = "quantity";
    private final String SUPPLIERCODE = "supplierCode";
    private final String ADDCART = "addcart";
    private final String SLAVARY = "slaveListJson";

    /**
     * One timing object is shared by all three result queries and the handler. A second query
     * issued before the first reply arrives calls moduleStart again on this same object.
     */
    private CloudTimeUtil cloudTimeUtil;

    /**
     * resultView must be non-null and must return a usable context. Java runs the field
     * initializer of resultHandler before this body, so the handler already exists when it is
     * passed to the model.
     */
    public SearchProductPresenterImpl2(ISearchResultView2 resultView) {
        this.resultView = resultView;
        mContext = this.resultView.getMyContext();
        mSearchModel = new SearchProductModel(mContext, resultHandler);
        tempProductList = new ArrayList<>();
        // Keeps the view's own list, not a copy of it. Every clear and addAll in the handler
        // therefore changes what the view displays.
        data = this.resultView.getData();
        mLocalBroadcaseManager = LocalBroadcastManager.getInstance(mContext);
        cloudTimeUtil = new CloudTimeUtil();
    }

    /**
     * 取消所有请求
     */
    @Override
    public void recycleMessage() {
        // If PatchProxy reports this method as supported, the rest of the body is skipped. The
        // same guard, each with its own index and signature, opens the other proxied methods here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10806, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (resultHandler != null) {
            // Passing null removes every pending callback and message for this handler. A queued
            // search reply is then never processed, so its cloudViewEnd and moduleEnd calls do not
            // run.
            resultHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 删除历史搜索记录
     */
    @Override
    public void deleteHistorySearchData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10807, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        mSearchModel.deleteHistorySearchDataFromDataBase();
    }

    @Override
    public void queryGetSkuId(String sku) {
        // This method and querySearchKeyword forward straight to the model without the PatchProxy
        // guard.
        mSearchModel.queryGetSkuId(sku);
    }

    @Override
    public void querySearchKeyword(String keyword) {
        mSearchModel.querySearchKeyword(keyword);
    }

    /**
     * 查询历史搜索记录
     */
    @Override
    public void queryHistorySearchData() {

    }

    /**
     * 查询热门搜索记录
     */
    @Override
    public void queryHotSearch() {

    }

    /**
     * 添加历史热词
     *
     * @param searchContent 热词名称
     */
    @Override
    public void addHistoryHot(String searchContent) {
        if (PatchProxy.proxy(new Object[]{searchContent}, this, changeQuickRedirect, false, 10808, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        mSearchModel.addHistoryHot(searchContent);
    }

    @Override
    public String getCategoryName() {
        // Always returns null here, so callers must cope with a null category name. getCatalogId
        // behaves the same way.
        return null;
    }

    @Override
    public String getCatalogId() {
        return null;
    }

    @Override
    public void getLimitedCatalogId() {

    }

    @Override
    public void saveCityInfo(AddressListItemDto provinceDto, AddressListItemDto cityDto) {

    }

    /**
     * 查询省
     */
    @Override
    public void queryFilterProvince() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10809, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Asks the model for the province-level address list using fixed arguments.
        mSearchModel.queryAddressList("0", "prov", "");
    }

    /**
     * 查询过滤条件
     *
     * @param params 请求条件
     */
    @Override
    public void queryConfidition(HashMap<String, String> params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 10810, new Class[]{HashMap.class}, Void.TYPE).isSupported) {
            return;
        }

        // Changes the caller's map in place and overwrites any existing "_" or "callback" entries.
        // Passing a null map throws here.
        params.put("_", String.valueOf(System.currentTimeMillis()));
        params.put("callback", "jsonp14");
        mSearchModel.queryCondition(params);
    }

    /**
     * 查询搜索数据
     *
     * @param info 搜索信息
     */
    @Override
    public void querySearchResultData(int flag, String info, int syFlag, int sort, String keyWord) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(flag), info, Integer.valueOf(syFlag), Integer.valueOf(sort), keyWord}, this, changeQuickRedirect, false, 10811, new Class[]{Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // The keyWord parameter shadows the field. The field takes info, which later gates the
        // no-result report in case ZsHandleMessage.MSG_SHOW_SUB_SEARCH_RESULTS_LIST_NO_DATA, while the parameter is sent as groupId.
        this.keyWord = info;
        // The timing module opened here is closed by moduleEnd in case ZsHandleMessage.MSG_SHOW_SUB_SEARCH_RESULTS_LIST or 4615 of
        // resultHandler.
        cloudTimeUtil.moduleStart(mContext.getString(R.string.module_search_list), SuningUrl.getInstance().mSearchResultUrl);
        cloudTimeUtil.cloudHttpStart();

        // Example: info "tea", keyWord "g1", flag 0 and syFlag 2 give searchContent=tea,
        // groupId=g1, invStatus=0 and sortType=2, plus a fresh timestamp under "_".
        HashMap<String, String> map = new HashMap<>();
        map.put("_", String.valueOf(System.currentTimeMillis()));
        map.put("callback", "jsonp8");
        map.put("searchContent", info);
        map.put("groupId", keyWord);
        map.put("invStatus", String.valueOf(flag));
        map.put(sortType, String.valueOf(syFlag));

        // The model gets the keyWord parameter, not the field that was just set to info.
        mSearchModel.querySearchResultData(keyWord, sort, map, cloudTimeUtil.getModuleId());
    }

    /**
     * 查询搜索数据
     */
    @Override
    public void querySearchResultData(int flag, String keyWord, String catalogId, int syFlag, int sort) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(flag), keyWord, catalogId, Integer.valueOf(syFlag), Integer.valueOf(sort)}, this, changeQuickRedirect, false, 10812, new Class[]{Integer.TYPE, String.class, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Clearing the field makes a later no-data reply skip the ExceptionUtils report for
        // catalog searches.
        this.keyWord = null;
        cloudTimeUtil.moduleStart(mContext.getString(R.string.module_search_list), SuningUrl.getInstance().mSearchResultUrl);
        cloudTimeUtil.cloudHttpStart();

        HashMap<String, String> map = new HashMap<>();
        map.put("_", String.valueOf(System.currentTimeMillis()));
        map.put("callback", "jsonp16");
        // catalogId goes under groupName, while the keyWord argument goes under groupId.
        map.put("groupName", catalogId);
        map.put("groupId", keyWord);
        map.put(sortType, String.valueOf(syFlag));
        map.put("invStatus", String.valueOf(flag));

        mSearchModel.querySearchResultData(keyWord, sort, map, cloudTimeUtil.getModuleId());

    }

    /**
     * 条件筛选搜索
     *
     * @param params 查询过滤条件
     */
    @Override
    public void querySearchResultData(int flag, String keyWord, int syFlag, HashMap<String, String> params, int sort) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(flag), keyWord, Integer.valueOf(syFlag), params, Integer.valueOf(sort)}, this, changeQuickRedirect, false, 10813, new Class[]{Integer.TYPE, String.class, Integer.TYPE, HashMap.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // This is cleared for the same reason as in the catalog overload, so filtered searches
        // never trigger the no-data report.
        this.keyWord = null;
        cloudTimeUtil.moduleStart(mContext.getString(R.string.module_search_list), SuningUrl.getInstance().mSearchResultUrl);
        cloudTimeUtil.cloudHttpStart();

        if (null != resultView) {
            // Only this overload sets the filter flag, and nothing in this class sets it back to
            // false.
            resultView.setFromFilter(true);
        }

        // Writes into the caller's filter map, replacing any entries it already had for these five
        // keys. A null map throws.
        params.put("_", String.valueOf(System.currentTimeMillis()));
        params.put("callback", "jsonp16");
        params.put("groupId", keyWord);
        params.put(sortType, String.valueOf(syFlag));
        params.put("invStatus", String.valueOf(flag));

        mSearchModel.querySearchResultData(keyWord, sort, params, cloudTimeUtil.getModuleId());
    }

    /**
     * 纠错词查询
     *
     * @param info 搜索信息
     */
    @Override
    public void searchCorrection(String info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 10814, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // The only parameter sent is searchContent. The GET_SEARCH_CORRECTION cases in
        // resultHandler pass either the word array or the failure on to the view.
        HashMap<String, String> map = new HashMap<>();
        map.put("searchContent", info);
        mSearchModel.searchCorrection(map);

    }

    /**
     * 添加商品到购物车
     *
     * @param dto 商品信息
     */
    @Override
    public void addProductToCart(ResultProductBean dto) {
        if (PatchProxy.proxy(new Object[]{dto}, this, changeQuickRedirect, false, 10815, new Class[]{ResultProductBean.class}, Void.TYPE).isSupported) {
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        // The quantity is always "1". dto must be non-null, because its part number and supplier
        // code are read before any request is made.
        map.put(PARTNUMBER, dto.getPartNumber());
        map.put(QUANTITY, "1");
        map.put(SUPPLIERCODE, dto.getSupplierCode());
        map.put("callback", ADDCART);
        mSearchModel.addProductToCartFromNet(map);
    }

    /**
     * 获取加入购物车失败的错误信息
     */
    private String getErrorMsg(PublishReturnBean bean) {
        // When PatchProxy reports the method as supported, its String result is returned in place
        // of the mapping below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 10816, new Class[]{PublishReturnBean.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }

        String errorCode = bean.getReturnCode();
        // A null or empty return code becomes "", so the comparisons below cannot throw, and the
        // code falls through to returnMsg or the generic text.
        String errMsg = TextUtils.isEmpty(errorCode) ? "" : errorCode;
        if ("CARTADD002".equals(errMsg)) {
            errMsg = mContext.getString(R.string.product_buy_failure_cart002);
        } else if ("CARTADD003".equals(errMsg)) {
            errMsg = mContext.getString(R.string.product_buy_failure_cart003);
        } else if ("CARTADD004_03".equals(errMsg) || "CARTADD004_06".equalsIgnoreCase(errMsg)) {
            errMsg = mContext.getString(R.string.low_stock);
        } else if ("CARTADD004_02".equals(errMsg)) {
            errMsg = mContext.getString(R.string.product_buy_failure_cart004_02);
        } else if ("CARTADD004_01".equals(errMsg)) {
            errMsg = mContext.getString(R.string.product_buy_failure_cart004_01);
        } else if ("CARTADD006".equals(errMsg)) {
            errMsg = mContext.getString(R.string.product_buy_failure_cart006);
        } else if ("CARTADD007".equals(errMsg)) {
            errMsg = mContext.getString(R.string.product_buy_failure_cart007);
        } else if (!TextUtils.isEmpty(bean.getReturnMsg())) {
            errMsg = bean.getReturnMsg();
        } else {
            errMsg = mContext.getString(R.string.product_add_cart_fail);
        }
        return errMsg;
    }

    /**
     * Handler(Callback) binds to the Looper of the thread that builds the presenter, so
     * construction must happen on a thread that has a Looper.
     */
    Handler resultHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Inside the callback, this refers to the anonymous Callback, not the presenter, and
            // that is the object passed to PatchProxy.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 10818, new Class[]{Message.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }

            switch (msg.what) {
                case ZsHandleMessage.MSG_SHOW_SUB_SEARCH_RESULTS_LIST:    //搜索成功
                    // The view timing and moduleEnd run even when obj is not a ResultListBean, so
                    // the module opened by the query is still closed.
                    cloudTimeUtil.cloudViewStart();
                    if (null != msg.obj && msg.obj instanceof ResultListBean) {
                        ResultListBean resultListBean = (ResultListBean) msg.obj;

                        tempProductList = resultListBean.getProductBeanList();
                        if (null != tempProductList && !tempProductList.isEmpty()) {
                            // totalPageSize is updated only from pages that contain products.
                            totalPageSize = Integer.valueOf(resultListBean.getPageCount());
                            resultView.notifyIsHasNextPage(resultView.getCurrentPage(), totalPageSize, resultListBean.getCount());
                            //刷新数据
                            if (resultView.getCurrentPage() == 1) {
                                data.clear();
                            }
                            data.addAll(tempProductList);

                            //刷新界面
                            resultView.notifyLoadMoreFinish();
                            resultView.setSearchEvent(1);
                        } else if (null == tempProductList) {     //没有更多分页数据
                            resultView.notifyNoData();
                            resultView.setSearchEvent(2);
                        } else {    //没有搜索结果
                            resultView.notifyNoData();
                            resultView.setSearchEvent(2);
                        }
                    }
                    cloudTimeUtil.cloudViewEnd();
                    cloudTimeUtil.moduleEnd();
                    break;
                case ZsHandleMessage.MSG_SHOW_SUB_SEARCH_RESULTS_LIST_NO_DATA:    //没有商品
                    //判断是否为首次请求 和 当前输入框文字为空，过滤二次请求本地数据没有
                    if (!TextUtils.isEmpty(keyWord) && msg.obj instanceof String) {
                        String searchKey = (String) msg.obj;
                        ExceptionUtils.setSearchKeyWordsNoData(mContext.getString(R.string.uom_search_no_result), mContext.getString(R.string.uom_search_result_list), "SearchResultListActivity", "SearchResultListActivity", searchKey, keyWord);
                    }

                    cloudTimeUtil.cloudViewStart();

                    // When data already has items and the current page is above 1, the list is
                    // kept and only loading ends. Example: page 3 with 40 items leaves all 40 on
                    // screen.
                    if (data != null && !data.isEmpty() && resultView.getCurrentPage() > 1) {
                        resultView.notifyLoadMoreFinish();
                    } else {
                        // With a null list the load-more call is skipped, but notifyNoData and
                        // event 2 still run.
                        if (data != null) {
                            data.clear();
                            resultView.notifyLoadMoreFinish();
                        }
                        resultView.notifyNoData();
                        resultView.setSearchEvent(2);
                    }

                    cloudTimeUtil.cloudViewEnd();
                    cloudTimeUtil.moduleEnd();

                    break;

                case ZsHandleMessage.GET_SEARCH_CORRECTION_FAILD:    //纠错词查询失败
                    resultView.showCorrectionWordError();
                    break;
                case ZsHandleMessage.GET_SEARCH_CORRECTION_SUCCESS:    //纠错词查询成功
                    if (null != msg.obj && msg.obj instanceof String[]) {
                        String[] correctionWord = (String[]) msg.obj;
                        resultView.showCorrectionWord(correctionWord);
                    }
                    break;
                case ZsHandleMessage.GET_SEARCH_GOODS_SUCCESS:    //过滤条件查询成功
                    if (null != msg.obj && msg.obj instanceof ConditionResultBean) {
                        ConditionResultBean result = (ConditionResultBean) msg.obj;
                        resultView.updateFilterCategory(result);
                    }
                    break;
                case ZsHandleMessage.GET_SEARCH_GOODS_FAILD:    //过滤条件查询失败
                    // On failure the view gets null, so updateFilterCategory must accept a null
                    // result.
                    resultView.updateFilterCategory(null);
                    break;

                case ZsHandleMessage.ADD_SHOP_CART_SUCCESS:    //加入购物车成功
                    resultView.addCartStatus(true, "");
                    break;
                case ZsHandleMessage.ADD_SHOP_CART_FAILURE:    //加入购物车失败
                    // A failure whose obj is not a PublishReturnBean never calls addCartStatus, so
                    // the view receives no failure callback.
                    if (null != msg.obj && msg.obj instanceof PublishReturnBean) {
                        PublishReturnBean returnBean = (PublishReturnBean) msg.obj;
                        resultView.addCartStatus(false, getErrorMsg(returnBean));
                    }
                    break;
            }
            // Returns true for every what value, including ones without a case, so every message
            // counts as handled.
            return true;
        }
    });
}
