/*
 * Drives a search-results screen: each query method fills a request parameter map and hands it to
 * the model, which posts its outcome as a Message to the nested handler, and the handler passes
 * each outcome to the view. Search queries first start timing on the shared CloudTimeUtil and pass
 * its module id along with the request. Address lookup is a chain tracked by the state field: the
 * province list, then the districts of a chosen city, then the towns of the first district, after
 * which the chosen province, city, district and first town are written to a location cookie. An
 * empty search result can trigger a correction query when the view asks for one.
 */
package com.mivaro.proprietary.ui.search.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.manager.address.AddressListItemDto;
import com.mivaro.proprietary.common.manager.address.AddressManager;
import com.mivaro.proprietary.common.model.address.IpQueryModel;
import com.mivaro.proprietary.common.model.product.PublishReturnBean;
import com.mivaro.proprietary.common.model.search.ConditionResultBean;
import com.mivaro.proprietary.common.utils.CloudTimeUtil;
import com.mivaro.proprietary.ui.search.model.FlutterSearchModel;
import com.mivaro.proprietary.ui.search.model.IFlutterSearchModel;
import com.mivaro.proprietary.ui.search.view.IFlutterSearchResultView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class FlutterSearchPresentImpl implements IFlutterSearchPresenter {
    private IFlutterSearchModel mModel;
    private Context mContext;
    private CloudTimeUtil timeUtil;
    private FlutterSearchHandler mHandler;

    /**
     * Which address query is pending: "prov", "area" or "town". The handler reads it on
     * QUERY_ADDRESS_LIST_SUCCESS to decide what the returned list means, so each address method
     * sets it before calling the model. A reply is always read under whatever state was set last.
     */
    private String state;
    //当前选择的省，市，区
    private AddressListItemDto selectProvince;
    private AddressListItemDto selectCity;
    /**
     * saveAddress sets selectProvince and selectCity, and saveTown sets selectDistrict; the
     * handler checks each for null before building the cookie.
     */
    private AddressListItemDto selectDistrict;

    /**
     * The handler is built before the model because the model receives the handler to post its
     * results to.
     */
    public FlutterSearchPresentImpl(IFlutterSearchResultView view) {
        mContext = view.getMyContext();
        timeUtil = new CloudTimeUtil();
        mHandler = new FlutterSearchHandler(view, this);
        mModel = new FlutterSearchModel(mContext, mHandler);
    }

    @Override
    public void querySearchResultByKeyword(int invStatus, String keyWord, int sort, int page, String groupId) {
        // Timing starts before the request is built, and getModuleId is then read and passed to
        // the model with it; the other two search methods follow the same order.
        timeUtil.moduleStart(mContext.getString(R.string.module_search_list), SuningUrl.getInstance().mSearchResultUrl);
        timeUtil.cloudHttpStart();

        HashMap<String, String> request = new HashMap<>();
        // The "_" entry is the current time in milliseconds, so two otherwise identical requests
        // still differ.
        request.put("_", String.valueOf(System.currentTimeMillis()));
        // The callback value is fixed per query type: jsonp8 for keyword search, jsonp16 for
        // category and filter search, jsonp14 for conditions.
        request.put("callback", "jsonp8");
        request.put("searchContent", keyWord);
        request.put("groupId", groupId);
        request.put("sortType", String.valueOf(sort));
        request.put("invStatus", String.valueOf(invStatus));
        mModel.querySearchResultFromNet(groupId, page, request, timeUtil.getModuleId());
    }

    @Override
    public void querySearchResultByCategory(int invStatus, String keyWord, String catalogName, int sort, int page) {
        timeUtil.moduleStart(mContext.getString(R.string.module_search_list), SuningUrl.getInstance().mSearchResultUrl);
        timeUtil.cloudHttpStart();

        HashMap<String, String> request = new HashMap<>();
        request.put("_", String.valueOf(System.currentTimeMillis()));
        request.put("callback", "jsonp16");
        request.put("groupName", catalogName);
        request.put("groupId", keyWord);
        request.put("sortType", String.valueOf(sort));
        request.put("invStatus", String.valueOf(invStatus));
        mModel.querySearchResultFromNet(keyWord, page, request, timeUtil.getModuleId());
    }

    @Override
    public void querySearchResultByFilter(int invStatus, String keyWord, int sort, HashMap<String, String> filter, int page) {
        timeUtil.moduleStart(mContext.getString(R.string.module_search_list), SuningUrl.getInstance().mSearchResultUrl);
        timeUtil.cloudHttpStart();
        // The caller's filter map is changed in place: these five entries are added to it, and any
        // earlier values under the same keys are overwritten.
        filter.put("_", String.valueOf(System.currentTimeMillis()));
        filter.put("callback", "jsonp16");
        filter.put("groupId", keyWord);
        filter.put("sortType", String.valueOf(sort));
        filter.put("invStatus", String.valueOf(invStatus));
        mModel.querySearchResultFromNet(keyWord, page, filter, timeUtil.getModuleId());
    }

    @Override
    public void addToCart(String productCode, String supplierCode) {
        HashMap<String, String> request = new HashMap<>();
        request.put("partnumber", productCode);
        request.put("quantity", "1");
        request.put("supplierCode", supplierCode);
        request.put("callback", "addcart");
        mModel.addProductToCartFromNet(request);
    }

    @Override
    public void queryCorrectWords(String keyWord) {
        Map<String, String> request = new HashMap<>();
        request.put("searchContent", keyWord);
        mModel.queryCorrectWords(request);
    }

    @Override
    public void queryConditions(Map<String, String> conditions) {
        conditions.put("_", String.valueOf(System.currentTimeMillis()));
        conditions.put("callback", "jsonp14");
        mModel.queryConditions(conditions);
    }

    @Override
    public void queryProvinceList() {
        state = "prov";
        mModel.queryAddressList("0", "prov", "");
    }

    @Override
    public void saveAddress(AddressListItemDto province, AddressListItemDto city) {
        state = "area";
        selectProvince = province;
        selectCity = city;
        mModel.queryAddressList(city.getCode(), "area", "areaCallback");
    }

    @Override
    public void saveTown(AddressListItemDto district) {
        state = "town";
        selectDistrict = district;
        mModel.queryAddressList(district.getCode(), "town", "townCallback");
    }

    @Override
    public CloudTimeUtil getCloudTimeUtil() {
        return timeUtil;
    }

    /**
     * Static, so it keeps no hidden reference to an outer instance. The view is held weakly so
     * replies that arrive after it is gone are dropped. The presenter is held strongly so its
     * address state can be read and further queries chained.
     */
    private static class FlutterSearchHandler extends Handler {
        private WeakReference<IFlutterSearchResultView> viewWeakReference;
        private FlutterSearchPresentImpl presenter;
        private Context mContext;

        public FlutterSearchHandler(IFlutterSearchResultView view, FlutterSearchPresentImpl presenter) {
            this.viewWeakReference = new WeakReference<>(view);
            this.presenter = presenter;
            this.mContext = view.getMyContext();
        }

        @Override
        public void handleMessage(Message msg) {
            // Every branch below calls the view, so nothing runs once it has been collected.
            if(viewWeakReference == null || viewWeakReference.get() == null){
                return;
            }
            switch (msg.what) {
                case ZsHandleMessage.FLUTTER_QUERY_SEARCH_RESULT_SUCCESS:
                    // A payload that is not a String is dropped, and the view gets no call at all.
                    if (msg.obj instanceof String) {
                        String response = (String) msg.obj;
                        viewWeakReference.get().showSearchResultView(response);
                    }
                    //将数据交给对应的view去处理
                    break;
                case ZsHandleMessage.ADD_SHOP_CART_SUCCESS:
                    viewWeakReference.get().addCartStatus(true, "");
                    break;
                case ZsHandleMessage.ADD_SHOP_CART_FAILURE:
                    // If the failure carries no PublishReturnBean, the view is not told about it.
                    if (msg.obj instanceof PublishReturnBean) {
                        PublishReturnBean data = (PublishReturnBean) msg.obj;
                        viewWeakReference.get().addCartStatus(false, getErrorMsg(data));
                    }
                    break;
                case ZsHandleMessage.GET_SEARCH_CORRECTION_SUCCESS:
                    // The flag is cleared first, so a later empty result goes straight to
                    // showSearchEmpty instead of asking for correction again.
                    viewWeakReference.get().setNeedCorrect(false);
                    if (msg.obj instanceof String) {
                        try {
                            // The payload is parsed as a JSON array whose first element is the
                            // suggested keyword; for example, ["phone","phones"] gives
                            // updateKeywords("phone", the raw string). An empty array or
                            // unparsable text shows the empty state.
                            JSONArray array = new JSONArray((String) msg.obj);
                            if (array.length() > 0) {
                                viewWeakReference.get().updateKeywords(array.optString(0), (String) msg.obj);
                            } else {
                                viewWeakReference.get().showSearchEmpty();
                            }
                        } catch (JSONException e) {
                            viewWeakReference.get().showSearchEmpty();
                        }
                    } else {
                        viewWeakReference.get().showSearchEmpty();
                    }
                    break;
                case ZsHandleMessage.GET_SEARCH_CORRECTION_FAILD:
                    viewWeakReference.get().setNeedCorrect(false);
                    viewWeakReference.get().showSearchEmpty();
                    break;
                case ZsHandleMessage.FLUTTER_QUERY_SEARCH_RESULT_EMPTY:
                    // A correction is requested only when the view still wants one and has a
                    // non-empty keyword; otherwise the empty state is shown.
                    if (viewWeakReference.get().isNeedCorrect() && !TextUtils.isEmpty(viewWeakReference.get().getKeywords())) {
                        presenter.queryCorrectWords(viewWeakReference.get().getKeywords());
                    } else {
                        viewWeakReference.get().showSearchEmpty();
                    }
                    break;
                case ZsHandleMessage.FLUTTER_QUERY_SEARCH_RESULT_FAILURE:
                    viewWeakReference.get().showSearchEmpty();
                    break;
                case ZsHandleMessage.GET_SEARCH_GOODS_SUCCESS:
                    if (msg.obj instanceof ConditionResultBean) {
                        ConditionResultBean bean = (ConditionResultBean) msg.obj;
                        viewWeakReference.get().updateFilter(bean);
                    }
                    break;
                case ZsHandleMessage.GET_SEARCH_GOODS_FAILD:
                    // The view receives null on failure and must handle it.
                    viewWeakReference.get().updateFilter(null);
                    break;
                case ZsHandleMessage.QUERY_ADDRESS_LIST_SUCCESS:
                    if (msg.obj instanceof List) {
                        if ("prov".equals(presenter.state)) {
                            viewWeakReference.get().updateProvinceList((ArrayList<AddressListItemDto>) msg.obj);
                        } else if ("area".equals(presenter.state)) {
                            ArrayList<AddressListItemDto> mLocateArrayList = (ArrayList<AddressListItemDto>) msg.obj;
                            // Only the first district is used, and saveTown switches state to
                            // "town" before its own reply arrives.
                            if (mLocateArrayList != null && !mLocateArrayList.isEmpty() && presenter.selectProvince != null
                                    && presenter.selectCity != null) {
                                AddressListItemDto addressListItemDto = mLocateArrayList.get(0);
                                presenter.saveTown(addressListItemDto);
                            }
                        } else if ("town".equals(presenter.state)) {
                            ArrayList<AddressListItemDto> mLocateArrayList = (ArrayList<AddressListItemDto>) msg.obj;
                            if (mLocateArrayList != null && !mLocateArrayList.isEmpty() && presenter.selectProvince != null
                                    && presenter.selectCity != null && presenter.selectDistrict != null) {
                                IpQueryModel ipQueryModel = new IpQueryModel();
                                ipQueryModel.setProvinceName(presenter.selectProvince.getName());
                                ipQueryModel.setProvinceCommerceId(presenter.selectProvince.getCode());
                                ipQueryModel.setProvinceMDMId(presenter.selectProvince.getCode());
                                ipQueryModel.setCityName(presenter.selectCity.getName());
                                // Fields with no source here get the literal string "NULL", not a
                                // null reference.
                                ipQueryModel.setCityCommerceId("NULL");
                                ipQueryModel.setCityLESId(presenter.selectCity.getCode());
                                ipQueryModel.setCityMDMId(presenter.selectCity.getCtCode());
                                ipQueryModel.setDistrictName(presenter.selectDistrict.getName());
                                ipQueryModel.setDistrictMDMId("NULL");
                                ipQueryModel.setDistrictCommerceId("NULL");
                                //区码比市码长时，去掉市码前缀后的部分即为区码
                                if (presenter.selectDistrict.getCode().length() > presenter.selectCity.getCode().length()) {
                                    // Only the length of the city code is used, and the prefix
                                    // itself is not compared. For example, with city code "010"
                                    // and district code "01005", substring(3) gives "05".
                                    ipQueryModel.setDistrictLESId(presenter.selectDistrict.getCode().substring(presenter
                                            .selectCity.getCode().length()));
                                } else {
                                    // A district code that is as long as the city code or shorter
                                    // is used whole.
                                    ipQueryModel.setDistrictLESId(presenter.selectDistrict.getCode());
                                }
                                // The street comes from the first town in the list.
                                ipQueryModel.setStreetLESId(mLocateArrayList.get(0).getCode());
                                ipQueryModel.setStreetName(mLocateArrayList.get(0).getName());
                                AddressManager.setLocSNCITYCookie(ipQueryModel);
                            }
                        }
                    }
                    break;

            }
        }

        /**
         * Maps a cart return code to a localized message. A null or empty code becomes "", which
         * matches no code, so the server's returnMsg is used, or the generic add-to-cart failure
         * text if that is empty too.
         */
        private String getErrorMsg(PublishReturnBean data) {
            String errVar = data.getReturnCode();
            if (TextUtils.isEmpty(errVar)) {
                errVar = "";
            }
            String errorMsg = "";
            if ("CARTADD002".equals(errVar)) {
                errorMsg = mContext.getString(R.string.product_buy_failure_cart002);
            } else if ("CARTADD003".equals(errVar)) {
                errorMsg = mContext.getString(R.string.product_buy_failure_cart003);
            } else if ("CARTADD004_03".equals(errVar) || "CARTADD004_06".equalsIgnoreCase(errVar)) {
                errorMsg = mContext.getString(R.string.low_stock);
            } else if ("CARTADD004_02".equals(errVar)) {
                errorMsg = mContext.getString(R.string.product_buy_failure_cart004_02);
            } else if ("CARTADD004_01".equals(errVar)) {
                errorMsg = mContext.getString(R.string.product_buy_failure_cart004_01);
            } else if ("CARTADD006".equals(errVar)) {
                errorMsg = mContext.getString(R.string.product_buy_failure_cart006);
            } else if ("CARTADD007".equals(errVar)) {
                errorMsg = mContext.getString(R.string.product_buy_failure_cart007);
            } else {
                if (!TextUtils.isEmpty(data.getReturnMsg())) {
                    errorMsg = data.getReturnMsg();
                } else {
                    errorMsg = mContext.getString(R.string.product_add_cart_fail);
                }
            }
            return errorMsg;
        }
    }
}
