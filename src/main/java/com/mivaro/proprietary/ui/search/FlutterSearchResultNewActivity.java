/*
 * Hosts a Flutter search-result page and links it to native code over one MethodChannel.
 * processLogic reads the launch extras into fields, opens the channel and registers with EventBus.
 * When Dart reports that the page is ready, or an UpdateCookie event arrives, initContent packs
 * those fields, several shared-preference switches and the current address into JSON and sends it
 * to Dart. Calls from Dart go through onMethodCall, which records analytics, updates address
 * cookies, or opens cart, footprint, product detail, price comparison, wish creation or the search
 * page. The cart count in shared preferences goes into the init payload and is pushed to Dart on
 * cart events.
 */
package com.mivaro.proprietary.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.manager.address.AddressManager;
import com.mivaro.proprietary.common.model.address.IpQueryModel;
import com.mivaro.proprietary.common.utils.ARouterUtils;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseFlutterActivity;
import com.mivaro.proprietary.ui.cart.CartActivity;
import com.mivaro.proprietary.ui.cart.event.Cart1MessageEvent;
import com.mivaro.proprietary.ui.fourpager.event.UpdateCookie;
import com.mivaro.proprietary.ui.fourpager.presenter.FourPagerController;
import com.mivaro.proprietary.ui.webview.webview.WebViewActivity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:Flutter改造搜索结果页面
 */
public class FlutterSearchResultNewActivity extends BaseFlutterActivity implements MethodChannel.MethodCallHandler {

    /**
     * Must match the channel name on the Dart side; every method name below travels on this one
     * channel, in both directions.
     */
    private static final String CHANNEL_NAME = "proprietary.flutter.io/method/search/method";

    private static final String METHOD_SHOW_VIEW = "proprietary.flutter.io/method/search/showView";

    // 搜索首页数据初始化
    private static final String SEARCH_INIT_CONTENT = "proprietary.flutter.io/method/search/initContent";
    /**
     * Dart sends this once its page is built; native replies by calling SEARCH_INIT_CONTENT from
     * initContent.
     */
    private static final String SEARCH_PAGE_IS_READY = "proprietary.flutter.io/method/search/searchResult/pageIsReady";
    private static final String METHOD_ITEM_CLICK = "proprietary.flutter.io/method/search/itemClick";
    private static final String METHOD_FINISH = "proprietary.flutter.io/method/search/finishActivity";
    private static final String METHOD_UPDATE_CART_COUNT = "proprietary.flutter.io/method/search/updateCartCount";

    // flutter通道
    private MethodChannel mMethodChannel;

    // 搜索关键字
    private String mKeyWords;

    private String firstCategoryCode;
    private String thirdCategoryCode;
    /**
     * Read from the "limited" extra; with currentLimited it decides the tab index in getCurrentTab
     * and whether limited UI shows in isShowLimited.
     */
    private boolean hasLimited;
    private boolean currentLimited;
    private String firstCategoryGroupName;
    private String thirdCategoryGroupName;
    private boolean isFromSearch;
    /**
     * Starts from the "tabPos" extra; getCurrentTab overwrites it when hasLimited is true, and
     * goToSearch passes it back to the search page.
     */
    private int tabPos;

    /**
     * These are instance fields, but a final String set from a literal is still a compile-time
     * constant, so it can serve as a case label in onMethodCall.
     */
    private final String METHOD_GO_TO_CART = "proprietary.flutter.io/method/search/goToCart";
    private final String METHOD_SET_CART_NUM = "proprietary.flutter.io/method/search/setCartNum";
    private final String METHOD_ADDRESS_CHANGED = "proprietary.flutter.io/method/search/addressChanged";
    private final String METHOD_SEARCH_EVENT = "proprietary.flutter.io/method/search/event";
    private final String METHOD_GO_TO_TRACK = "proprietary.flutter.io/method/search/goToTrack";
    private final String METHOD_CREATE_WISH = "proprietary.flutter.io/method/search/wish";


    /**
     * Uses a shorter prefix than the other names; Dart must send exactly this string for the
     * comparison case to match.
     */
    private final String SEARCH_TO_NATIVE_COMPARSION_PRICE_WEB = "flutter.io/search/goComparsionPriceWeb";


    @Override
    protected void processLogic() {
        super.processLogic();
        setNewPageTitle(getString(R.string.ssa_pageid_344));
        EventBus.getDefault().register(this);
        // Runs before the handler is set, so the fields are filled before any pageIsReady call can
        // reach initContent.
        initParams();
        mMethodChannel = new MethodChannel(mFlutterEngine.getDartExecutor().getBinaryMessenger(), CHANNEL_NAME);
        // From here on, Dart calls arrive in onMethodCall.
        mMethodChannel.setMethodCallHandler(this);
    }

    @Override
    protected void onDestroy() {
        // Detaching the handler first keeps Dart calls from reaching an activity that is being
        // destroyed.
        if (mMethodChannel != null) {
            mMethodChannel.setMethodCallHandler(null);
        }
        super.onDestroy();
        // Pairs with the register call in processLogic so the bus drops its reference to this
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 购物车角标数量刷新
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCartNum(Cart1MessageEvent event) {
        // Only message type 0 triggers a badge refresh; other cart messages are ignored.
        if (event == null || event.getMsgType() != 0) {
            return;
        }
        int localCartNum = ZSGlobleData.getInstance().mSharePref.getInt("CART_NUMBER", 0);
        // Pushes the stored count, defaulting to 0, so the Flutter badge matches shared
        // preferences.
        mMethodChannel.invokeMethod(METHOD_SET_CART_NUM, localCartNum);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Matches the exact method-name strings; a name with no case does nothing.
        switch (call.method) {
            case METHOD_SEARCH_EVENT:
                setSearchEvent(call);
                break;
            case SEARCH_PAGE_IS_READY:
                initContent();
                break;
            case METHOD_ITEM_CLICK:
                // 跳转商详
                String partNumber = call.argument("partNumber");
                String supplierCode = call.argument("supplierCode");
                // SA埋点上报目前上报为partNumber。
                if (!TextUtils.isEmpty(partNumber) && !TextUtils.isEmpty(supplierCode)) {
                    jumpToDetail(partNumber, supplierCode);
                }
                break;
            case METHOD_FINISH:
                // 点击到搜索页面（1 表示还原搜索页面上次的展示，0表示搜索页面跳新页面）
                int backType = (int) call.argument("type");
                if (backType == 1) {
                    finish();
                } else {
                    goToSearch();
                }
                break;
            case METHOD_UPDATE_CART_COUNT:
                int count = (int) call.argument("cartCount");
                // Any nonzero cartCount adds exactly one to the stored count; for example, stored
                // 5 and cartCount 3 give 6.
                if (count != 0) {
                    int localCartNum = ZSGlobleData.getInstance().mSharePref.getInt("CART_NUMBER", 0);
                    ZSGlobleData.getInstance().mSharePref.setInt("CART_NUMBER", localCartNum + 1);
                }
                break;
            case METHOD_GO_TO_CART:
                // The analytics click is recorded before the cart opens.
                CommonUtils.setComClick(getString(R.string.ssa_search_pageid), getString(R.string.ssa_search_modid), getString(R.string.ssa_search_addcart_eleid));
                Intent intent = new Intent(this, CartActivity.class);
                startActivity(intent);
                break;
            case METHOD_GO_TO_TRACK:
                // 跳转足迹页面
                Intent trackIntent = new Intent(this, FlutterProductTrackActivity.class);
                // The "router" extra tells FlutterProductTrackActivity to show the track page.
                trackIntent.putExtra("router", "trackPage");
                startActivity(trackIntent);
                break;
            case SEARCH_TO_NATIVE_COMPARSION_PRICE_WEB:
                // 跳转比价页面
                String commdtyCode = call.argument("cmmdtyCode");
                String url = SuningUrl.getInstance().kH5URL;
                Intent intentWeb = new Intent(this, WebViewActivity.class);
                intentWeb.putExtra("isShowTitle", true);
                // The code is appended without encoding; for example, base plus
                // "#/pages/comparison/index?commdtyCode=123". A null code becomes the text "null"
                // through string concatenation.
                url += "#/pages/comparison/index?commdtyCode=" + commdtyCode;
                // WebViewActivity receives the full URL under the "background" key.
                intentWeb.putExtra("background", url);
                startActivity(intentWeb);
                break;
            case METHOD_ADDRESS_CHANGED:
                updateAddressCookie(call);
                break;
            case METHOD_CREATE_WISH:
                // 创建心愿单
                CommonUtils.setComClick(getString(R.string.ssa_search_pageid), getString(R.string.ssa_search_modid), getString(R.string.ssa_search_wish_eleid));
                String cmmdtyCode = call.argument("cmmdtyCode");
                String cmmdtyName = call.argument("cmmdtyName");
                String mainImageUrl = call.argument("mainImageUrl");
                String submitReason = call.argument("submitReason");
                String shopCode = call.argument("shopCode");
                // The image URL and shop code may be empty, but these three may not; the return
                // leaves onMethodCall without navigating.
                if (TextUtils.isEmpty(cmmdtyCode) || TextUtils.isEmpty(cmmdtyName) || TextUtils.isEmpty(submitReason)) {
                    ToastUtils.show(getApplicationContext(), R.string.product_exception);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("cmmdtyCode", cmmdtyCode);
                bundle.putString("cmmdtyName", cmmdtyName);
                bundle.putString("mainImageUrl", mainImageUrl);
                bundle.putString("submitReason", submitReason);
                bundle.putString("shopCode", shopCode);
                ARouterUtils.navigation("/activity/createWishByProduct", bundle);
                break;
        }
    }

    /**
     * 来自flutter的sa事件记录
     *
     * @param methodCall
     */
    private void setSearchEvent(MethodCall methodCall) {
        // The key is spelled "evenType", matching what Dart sends.
        String eventType = methodCall.argument("evenType");
        String partnumber = methodCall.argument("partNumber");
        String totalcount = methodCall.argument("totalCount");
        String keyWord = methodCall.argument("keyWord");
        if (TextUtils.isEmpty(eventType)) {
            return;
        }
        // Only types 1, 3, 4 and 7 are reported; any other value is ignored.
        switch (eventType) {
            case "1":
                // 搜索结果页在售商品Tab列表某一商品-加入购物车点击
                Map<String, String> map = new HashMap<>();
                map.put("pageid", BaseApplication.getInstance().getString(R.string.ssa_search_result_pageid));
                map.put("modid", BaseApplication.getInstance().getString(R.string.ssa_search_result_modid));
                map.put("eleid", BaseApplication.getInstance().getString(R.string.ssa_search_result_eleid_cart));
                map.put("partnumber", partnumber);
                CommonUtils.setComClick(map);
                break;
            case "3":
                // 有结果弹窗上报
                Map<String, String> mapSuccess = new HashMap<>();
                mapSuccess.put("pageid", BaseApplication.getInstance().getString(R.string.ssa_search_guodu_pageid));
                mapSuccess.put("modid", BaseApplication.getInstance().getString(R.string.ssa_search_guodu_modid));
                mapSuccess.put("eleid", BaseApplication.getInstance().getString(R.string.ssa_search_guodu_eleid));
                // Uses mKeyWords, which updateAddressCookie may have replaced, rather than the
                // keyWord argument that case 4 uses.
                mapSuccess.put("keyword", mKeyWords);
                // A missing or empty count is reported as "0".
                mapSuccess.put("totalCount", TextUtils.isEmpty(totalcount) ? "0" : totalcount);
                CommonUtils.setComClick(mapSuccess);
                break;
            case "4":
                // 无结果弹窗上报
                Map<String, String> mapFail = new HashMap<>();
                mapFail.put("pageid", BaseApplication.getInstance().getString(R.string.ssa_search_guodu_pageid));
                mapFail.put("modid", BaseApplication.getInstance().getString(R.string.ssa_search_guodu_modid));
                mapFail.put("eleid", BaseApplication.getInstance().getString(R.string.ssa_search_guodu_eleid));
                mapFail.put("keyword", keyWord);
                mapFail.put("totalcount", "0");
                CommonUtils.setComClick(mapFail);
                break;
            case "7":
                // 自定义事件埋点上报
                CommonUtils.setCustomEvent(this, partnumber);
                break;
        }
    }

    /**
     * 地址变更需要重新更新cookie
     *
     * @param methodCall
     */
    private void updateAddressCookie(MethodCall methodCall) {
        // Each level arrives as a map with name and code entries; an absent level is null and is
        // skipped below.
        HashMap<String, String> provinceMap = (HashMap<String, String>) methodCall.argument("province");
        HashMap<String, String> cityMap = (HashMap<String, String>) methodCall.argument("city");
        HashMap<String, String> districtMap = (HashMap<String, String>) methodCall.argument("district");
        HashMap<String, String> townMap = (HashMap<String, String>) methodCall.argument("town");

        // 地址改变弹窗中的搜索关键字
        String keyword = methodCall.argument("keyword");
        // A non-empty keyword replaces mKeyWords, so the next initContent and any type 3 report
        // use it.
        if (!TextUtils.isEmpty(keyword)) {
            this.mKeyWords = keyword;
        }

        IpQueryModel ipQueryModel = new IpQueryModel();
        // Province name and code are set only when non-empty; the same code fills both the
        // commerce id and the MDM id.
        if (provinceMap != null) {
            String name = provinceMap.get("name");
            String code = provinceMap.get("code");
            if (!TextUtils.isEmpty(name)) {
                ipQueryModel.setProvinceName(name);
            }
            if (!TextUtils.isEmpty(code)) {
                ipQueryModel.setProvinceCommerceId(code);
                ipQueryModel.setProvinceMDMId(code);
            }
        }
        if (cityMap != null) {
            String name = cityMap.get("name");
            String code = cityMap.get("code");
            String ctCode = cityMap.get("ctCode");
            // City values are set even when null, and the commerce id is the literal text "NULL".
            ipQueryModel.setCityName(name);
            ipQueryModel.setCityCommerceId("NULL");
            ipQueryModel.setCityLESId(code);
            ipQueryModel.setCityMDMId(ctCode);
        }
        if (districtMap != null) {
            String name = districtMap.get("name");
            ipQueryModel.setDistrictName(name);
            // Both district ids other than the LES id are set to the literal "NULL"; the LES id is
            // derived below.
            ipQueryModel.setDistrictMDMId("NULL");
            ipQueryModel.setDistrictCommerceId("NULL");
        }
        if (townMap != null) {
            String name = townMap.get("name");
            String code = townMap.get("code");
            ipQueryModel.setStreetName(name);
            ipQueryModel.setStreetLESId(code);
        }
        // When both codes are non-empty and the district code is longer, the city-length prefix is
        // stripped: city "0101" and district "010123" give "23". Otherwise the city code is used.
        if (districtMap != null && cityMap != null) {
            String districtCode = districtMap.get("code");
            String cityCode = cityMap.get("code");
            if (!TextUtils.isEmpty(districtCode) && !TextUtils.isEmpty(cityCode)) {
                // 保存districtLESId，districtLESId判断规则
                if (districtCode.length() > cityCode.length()) {
                    ipQueryModel.setDistrictLESId(districtCode.substring(cityCode.length()));
                } else {
                    ipQueryModel.setDistrictLESId(cityCode);
                }
            }
        }
        // 更新搜索相关cookie
        AddressManager.setLocSNCITYCookie(ipQueryModel);

    }

    /**
     * 切换地址后刷新搜索内容
     *
     * @param eventobj
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAddressCookie(UpdateCookie eventobj) {
        // Ignores the event until processLogic has created the channel.
        if (mMethodChannel == null || eventobj == null) {
            return;
        }
        // Resends the init payload so the Flutter page can search again with the new address.
        initContent();
    }

    /**
     * 界面参数初始化
     */
    private void initParams() {
        Intent intent = getIntent();
        // Each getStringExtra returns null when the extra is absent; the boolean and int extras
        // fall back to false and 0.
        mKeyWords = intent.getStringExtra("keyword");
        firstCategoryCode = intent.getStringExtra("firstCategoryCode");
        thirdCategoryCode = intent.getStringExtra("thirdCategoryCode");
        hasLimited = intent.getBooleanExtra("limited", false);
        currentLimited = intent.getBooleanExtra("currentLimited", false);
        firstCategoryGroupName = intent.getStringExtra("firstCategoryName");
        thirdCategoryGroupName = intent.getStringExtra("thirdCategoryName");
        isFromSearch = intent.getBooleanExtra("isFromSearch", false);
        tabPos = intent.getIntExtra("tabPos", 0);

    }

    /**
     * Builds the JSON Dart needs to start a search and sends it over the channel; it is called on
     * pageIsReady and after address changes.
     */
    private void initContent() {
        boolean showLimited = isShowLimited();
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(mKeyWords)) { // 普通搜索
                jsonObject.put("keyword", mKeyWords);
                jsonObject.put("keyType", 0);
            }
            // A category name overrides any keyword, switching keyType from 0 to 1.
            if (!TextUtils.isEmpty(thirdCategoryGroupName)) {
                // 分类跳转过来的，关键词显示为分类名称，三级分类code赋值
                jsonObject.put("keyword", thirdCategoryGroupName);
                jsonObject.put("keyType", 1);
            }

            // tabType is 0 when limited UI is hidden; otherwise it is 1 for the on-sale tab or 2
            // for the limited tab.
            if (showLimited) {
                if (getCurrentTab() == 0) {
                    jsonObject.put("tabType", 1); // 在售tab
                } else {
                    jsonObject.put("tabType", 2); // 限定tab
                }
                jsonObject.put("limitCategoryName", firstCategoryGroupName);
            } else {
                jsonObject.put("tabType", 0); // 正常
                jsonObject.put("limitCategoryName", ""); // 正常
            }
            // With org.json, putting a null value removes the key, so absent category extras are
            // simply left out of the payload.
            jsonObject.put("firstCategoryCode", firstCategoryCode);
            jsonObject.put("thirdCategoryCode", thirdCategoryCode);
            jsonObject.put("currentLimited", currentLimited);
            jsonObject.put("isFromSearch", isFromSearch);
            jsonObject.put("hasLimited", hasLimited);
            // 购物车数量
            jsonObject.put("cartCount", ZSGlobleData.getInstance().mSharePref.getInt("CART_NUMBER", 0));
            // 商品是否有货开关
            jsonObject.put("invEnable", ZSGlobleData.getInstance().getmSharePref().getBoolean("stockSwitch", false));
            String mLastCityName = AddressManager.CURRENT_CITY_NAME;
            String mProvinceMdmId = AddressManager.CURRENT_PROVINCE_COMMERCE_ID;
            String mCityMdmId = AddressManager.CURRENT_CITY_MDM_ID;
            jsonObject.put("lastCityName", mLastCityName);
            jsonObject.put("lastProvMdmId", mProvinceMdmId);
            // Parses the city MDM id as an int and zero-pads it to 12 digits: "571" gives
            // "000000000571". The id must therefore be numeric.
            jsonObject.put("lastCityMdmId", String.format("%012d", Integer.parseInt(mCityMdmId)));
            boolean gcsearchSwitch = ZSGlobleData.getInstance().getmSharePref().getBoolean("gcsearchSwitch", false);
            boolean browseTraceSwitch = ZSGlobleData.getInstance().getmSharePref().getBoolean("browseTraceSwitch", false);

            jsonObject.put("gcsearchSwitch", gcsearchSwitch);
            // The browse-trace preference is sent under the key "fourthpageRecordswitch".
            jsonObject.put("fourthpageRecordswitch", browseTraceSwitch);

            jsonObject.put("abcbankSwitch", ZSGlobleData.getInstance().getmSharePref().getBoolean("abcBankSwitch", false));
            // The payload is sent as a JSON string, so Dart must decode it.
            mMethodChannel.invokeMethod(SEARCH_INIT_CONTENT, jsonObject.toString());
        } catch (JSONException jsonException) {
            // On a JSON error the exception is recorded and nothing is sent to Dart.
            CommonUtils.setExceptionData(jsonException);
        }
    }


    /**
     * Returns 1 only when hasLimited and currentLimited are both true, and 0 otherwise. Both
     * branches apply the same rule, so isFromSearch does not change the result. When hasLimited is
     * true, tabPos is also updated.
     */
    private int getCurrentTab() {
        if (!isFromSearch && hasLimited) {
            // 正常搜索结果来自在售
            tabPos = currentLimited ? 1 : 0;
            return tabPos;
        } else if (hasLimited) {
            // 来自分类并且有限定,跳转至限定搜索结果页。
            tabPos = currentLimited ? 1 : 0;
            return tabPos;
        }
        return 0;
    }

    /**
     * 判断是否显示限定有关UI
     *
     * @return
     */
    private boolean isShowLimited() {
        // Returns true only when the channel-limited preference and hasLimited are both true; the
        // isFromSearch branches give the same answer.
        boolean channelHasLimited = ZSGlobleData.getInstance().mSharePref.getBoolean("is_channel_limited", false);
        if (!channelHasLimited) {
            // 渠道未限定返回false
            return false;
        }
        // 渠道限定
        if (!isFromSearch) {
            // 首页跳转过来
            if (hasLimited) {
                return true;
            } else {
                return false;
            }
        } else {
            // 搜索页跳转过来
            if (hasLimited) {
                return true;
            } else {
                return false;
            }
        }
    }


    /**
     * 返回搜索页面并关闭当前页面
     */
    private void goToSearch() {
        // Records the custom event before leaving the page.
        CommonUtils.setCustomEvent(FlutterSearchResultNewActivity.this, "202001001");
        Intent intent = new Intent(this, GoSearchActivity.class);
        intent.putExtra("from", "searchResultList");
        // Sends the current tab index back so the search page can restore it.
        intent.putExtra("tabPos", tabPos);
        startActivity(intent);
        // Closes the result page, so going back from search does not return here.
        finish();
    }

    /**
     * 搜索结果列表点击单个item跳转商详
     */
    private void jumpToDetail(String partnumber, String shopCode) {
        // 上报商品点击
        Map<String, String> map = new HashMap<>();
        map.put("pageid", BaseApplication.getInstance().getString(R.string.ssa_search_result_pageid));
        map.put("modid", BaseApplication.getInstance().getString(R.string.ssa_search_result_modid));
        map.put("eleid", BaseApplication.getInstance().getString(R.string.ssa_search_result_eleid_detail));
        map.put("partnumber", partnumber);
        CommonUtils.setComClick(map);

        // 获取intent对象
        Intent intent = new Intent();

        // The intent is created empty and passed to FourPagerController, whose
        // switchFourPagerActivity decides the target; the product, shop and source extras are
        // added afterward.
        FourPagerController.getInstance(this).switchFourPagerActivity(intent);
        intent.putExtra("extra_product_code", partnumber); // 前一个参数是商品编码的key，必须输入
        intent.putExtra("extra_shopcode", shopCode);// 前一个参数是店铺编码的key，可传空
        intent.putExtra("extra_from_page", "search");
        startActivity(intent);
    }


}
