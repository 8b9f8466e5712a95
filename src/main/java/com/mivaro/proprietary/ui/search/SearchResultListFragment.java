/*
 * Shows product results for a keyword search or a category in a paged RecyclerView that can switch
 * between a list and a two-column grid, hosted by SearchResultListActivity. Loading starts in
 * onLoadNew or refresh, which reset currentPage to 1 and call querySearchResultFromNet. That
 * method picks one of the SearchProductPresenterImpl2 queries from the flags isFromSearch,
 * isFromFilter, searchLimited and currentLimited, while onLoadMore moves on to the next page. The
 * presenter reports back through the ISearchResultView2 callbacks: paging state, filter options,
 * correction words and cart results. When a search comes back empty, notifyNoData asks for
 * correction words once, and showCorrectionWord reruns the search with the first word and builds a
 * header tip whose other words can be tapped. Filter choices return through
 * MySelectFilterListener, which switches later queries to the filter branch.
 */
package com.mivaro.proprietary.ui.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.search.ConditionResultBean;
import com.mivaro.proprietary.common.model.search.ResultProductBean;
import com.mivaro.proprietary.common.model.search.SearchCateBean;
import com.mivaro.proprietary.common.utils.ARouterUtils;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.DeviceUtil;
import com.mivaro.proprietary.common.utils.GridItemDecoration;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.utils.ImageURIBuilder;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.cms.event.CmsMessageEvent;
import com.mivaro.proprietary.ui.fourpager.presenter.FourPagerController;
import com.mivaro.proprietary.ui.recyleview.BaseItemView;
import com.mivaro.proprietary.ui.recyleview.BaseListFragment;
import com.mivaro.proprietary.ui.search.presenter.MyClickSpan;
import com.mivaro.proprietary.ui.search.presenter.SearchProductPresenterImpl2;
import com.mivaro.proprietary.ui.search.view.ISearchResultView2;
import com.mivaro.proprietary.ui.search.view.SelectFilterConfiditionListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索列表加载Fragment
 */

public class SearchResultListFragment extends BaseListFragment
        implements ISearchResultView2 {
    /**
     * Shared by all instances. While it is null, every PatchProxy guard in this class is skipped
     * and each method runs its own body. When it is set and PatchProxy reports a call as
     * supported, the method returns at once, and methods with a return value hand back the proxied
     * result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keys read from the filter parameter map in MySelectFilterListener to copy the chosen price
     * range into mFilterConfiditionInfo.
     */
    public static final String STARTPRICE = "startPrice";
    public static final String ENDPRICE = "endPrice";
    /**
     * Key for the group or category id in the map built by searchConfiditionParams. Keyword
     * requests put an empty value under it.
     */
    public static final String GROUPID = "groupId";

    /**
     * mCatalogId, mCategoryName, mKeyword and catagroupCode come from the fragment arguments in
     * onCreate. Correction words, tapped alternatives and setKeyword later replace mKeyword.
     */
    private String mCatalogId;
    private String mCategoryName;
    private String mKeyword;
    private String catagroupCode;
    /**
     * currentPage starts at 1 and is reset to 1 by onLoadNew, refresh and location events;
     * onLoadMore raises it. totalPages holds the last nextPage value reported, so change can
     * restore the paging state after a layout switch.
     */
    private int currentPage = 1, totalPages;
    /**
     * Passed unchanged to every result query. Callers set it before calling refresh.
     */
    private int sortType = 0;
    /**
     * Header view that holds the correction tip. addHeaderView builds it, and only
     * notifyLoadMoreFinish attaches it to the list.
     */
    private View mCorrectionLl;
    private TextView mCorrectionTipsTv;
    /**
     * Set in onAttach only when the host implements the interface; otherwise it stays null.
     */
    private SearchFragmentChangeListener searchFragmentChangeListener;
    /**
     * Host activity. onAttach casts the context to it, so attaching to any other host throws
     * ClassCastException.
     */
    private SearchResultListActivity mContext;
    /**
     * Half of the screen width left after the spacing. For example, a 1080 px screen with 10 px
     * spacing gives 535 px.
     */
    private int picWidth;
    private boolean first = true;
    /**
     * Created once in onCreate, so change can add and remove the same instance.
     */
    private GridItemDecoration itemDecoration;
    private int twoDp;
    /**
     * Created in onCreate with this fragment as its view, so every query result comes back through
     * the ISearchResultView2 methods below.
     */
    private SearchProductPresenterImpl2 iSearchPresenter;
    /**
     * In querySearchResultFromNet this flag chooses between catagroupCode and the plain id or an
     * empty string. For filter and category queries, currentLimited from the arguments overrides
     * it.
     */
    private boolean searchLimited;
    private boolean currentLimited;
    /**
     * Read once in onAttach from shared preferences, with false when the key is absent.
     */
    private boolean stockSwitch;
    /**
     * Comes from the arguments, and setFormSearch can change it. It decides the keyword branch of
     * querySearchResultFromNet and searchConfiditionParams, the first-request analytics and the
     * empty-view text.
     */
    private boolean isFromSearch;
    //筛选
    private boolean fromFilter;
    /**
     * Filter options last received in updateFilterCategory. MySelectFilterListener writes the
     * user's choices back into this object.
     */
    public ConditionResultBean mFilterConfiditionInfo;
    /**
     * Filter parameters chosen by the user. They are sent only by the filter branch of
     * querySearchResultFromNet.
     */
    private HashMap<String, String> resultParams;
    public UpdateDataInterface mUpdateDataInterface;
    /**
     * isCorrection becomes true once a correction lookup has answered. isFromFilter marks applied
     * filter choices and is cleared by setFormSearch. isSort hides the correction header after an
     * alternative word is tapped. isFromFilter is separate from fromFilter, which only
     * setFromFilter changes and which notifyNoData consults.
     */
    private boolean isCorrection, isFromFilter, isSort;
    /**
     * Makes sure the search total is recorded once per fragment, by whichever of notifyNoData and
     * notifyIsHasNextPage runs first.
     */
    private boolean isFirstReqeust = true;
    //空页面提示
    TextView mNoDataRemindTv, mNoDataPromotTv;

    /**
     * Implemented by the owner given to setmUpdateDataInterface. updateCityInfo follows a location
     * event. initSelectFilter receives the filter options, the current request parameters and a
     * listener that feeds the user's choices back.
     */
    public interface UpdateDataInterface {

        void updateCityInfo();

        void initSelectFilter(ConditionResultBean mFilterConfiditionInfo, HashMap<String, String> mFilterParams,
                              MySelectFilterListener selectFilterConfiditionListener);
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    /**
     * The stored value is used by the next onLoadNew, onLoadMore or location event; refresh and
     * MySelectFilterListener pass the stored value explicitly.
     */
    public void setSearchLimited(boolean searchLimited) {
        this.searchLimited = searchLimited;
    }

    /**
     * While true, notifyLoadMoreFinish keeps the correction header off the list.
     */
    public void setIsSort(boolean isSort) {
        this.isSort = isSort;
    }

    @Override
    public void onAttach(Context context) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 10725, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAttach(context);
        // Lets updateSearchData receive CmsMessageEvent posts. onDetach unregisters, which keeps
        // registration balanced across attach cycles.
        EventBus.getDefault().register(this);
        mContext = (SearchResultListActivity) context;
        stockSwitch = ZSGlobleData.getInstance().getmSharePref().getBoolean("stockSwitch", false);
        // The listener is optional. Code that checks it for null simply skips title updates when
        // the host does not implement it.
        if (context instanceof SearchFragmentChangeListener) {
            searchFragmentChangeListener = (SearchFragmentChangeListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10726, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The result from getArguments is dereferenced below without a check, so the fragment must
        // be created with an argument Bundle.
        this.mActivity = getActivity();
        iSearchPresenter = new SearchProductPresenterImpl2(this);
        this.mPHeight = Constants.screenHeight;
        twoDp = getResources().getDimensionPixelOffset(R.dimen.public_space_10px);
        // Two pictures per row: the spacing is taken off the screen width and the rest is halved.
        picWidth = (DeviceUtil.getWidth() - twoDp) / 2;
        Bundle args = getArguments();
        mCatalogId = args.getString("thirdCategoryCode");
        mCategoryName = args.getString("thirdCategoryName");
        mKeyword = args.getString("keyword");
        catagroupCode = args.getString("firstCategoryCode");
        // currentLimited and isFromSearch default to false when the arguments lack them.
        currentLimited = args.getBoolean("currentLimited", false);
        isFromSearch = args.getBoolean("isFromSearch", false);
        itemDecoration = new GridItemDecoration(20, 2);
    }

    /**
     * The parameter shadows the field, so refresh can load with a value other than the stored one.
     * Example: a filtered category list with currentLimited false and searchLimited true queries
     * by catagroupCode together with resultParams.
     */
    private void querySearchResultFromNet(boolean searchLimited) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{new Byte(searchLimited ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10727, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The keyword branch is used only while no filter has been applied. Once isFromFilter is
        // set, even keyword searches go to the filter branch, which sends a catalog or group code
        // with resultParams. A limited keyword search narrows by catagroupCode; an unlimited one
        // sends an empty code.
        if (isFromSearch && !isFromFilter) {//来自搜索
            if (searchLimited) {
                iSearchPresenter.querySearchResultData(mContext.getInvStatus(), mKeyword, sortType, currentPage, catagroupCode);
            } else {
                iSearchPresenter.querySearchResultData(mContext.getInvStatus(), mKeyword, sortType, currentPage, "");
            }
        } else if (isFromFilter) {
            if (currentLimited || !searchLimited) {
                // A null or empty mCatalogId is sent as an empty string.
                iSearchPresenter.querySearchResultData(mContext.getInvStatus(), !TextUtils.isEmpty(mCatalogId) ? mCatalogId : "", sortType, resultParams, currentPage);
            } else {
                iSearchPresenter.querySearchResultData(mContext.getInvStatus(), catagroupCode, sortType, resultParams, currentPage);
            }

        } else {//从分类进入
            // Category entries also send the category name. The limit flags pick the third-level
            // id or the first-level code, as in the filter branch.
            if (currentLimited || !searchLimited) {
                iSearchPresenter.querySearchResultData(mContext.getInvStatus(), mCatalogId, mCategoryName, sortType, currentPage);
            } else {
                iSearchPresenter.querySearchResultData(mContext.getInvStatus(), catagroupCode, mCategoryName, sortType, currentPage);
            }

        }

    }

    // 筛选条件
    private void queryFilterInfo() {
        // Asks the presenter for the filter options that match the current entry mode. The answer
        // is handled by updateFilterCategory.
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10728, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        iSearchPresenter.queryConfidition(searchConfiditionParams());
    }

    /**
     * 获取搜索商品筛选信息参数
     */
    private HashMap<String, String> searchConfiditionParams() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10729, new Class[0], HashMap.class);
            if (proxyResult.isSupported) {
                return (HashMap) proxyResult.result;
            }
        }
        // isFromSearch is tested first, so a filtered keyword search still sends searchContent. In
        // the filter branch, an empty keyword together with an empty mCatalogId leaves the map
        // empty.
        HashMap<String, String> params = new HashMap<>();
        if (isFromSearch) {//从搜索进入
            params.put("searchContent", mKeyword);
            params.put(GROUPID, "");
        } else if (isFromFilter) {
            if (!TextUtils.isEmpty(mKeyword)) {
                params.put("searchContent", mKeyword);
                params.put(GROUPID, "");
            } else if (!TextUtils.isEmpty(mCatalogId)) {
                params.put(GROUPID, mCatalogId);
                params.put("groupName", mCategoryName);
            }
        } else {
            //从分类进入
            params.put("catagoryId", mCatalogId);
            // Category entries send the same id under both catagoryId and GROUPID.
            params.put(GROUPID, mCatalogId);
            params.put("groupName", mCategoryName);
        }

        return params;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSearchData(CmsMessageEvent event) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 10730,
                new Class[]{CmsMessageEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // ThreadMode.MAIN delivers the event on the main thread, so the list can be cleared
        // directly here. Events with a null value or another type are ignored.
        if (event != null && event.getMsgType() == 0) // 定位状态改变
        {
            // Empties the rows and ends any load-more state before asking for page 1, so rows from
            // before the change do not stay on screen while the new page loads.
            currentPage = 1;
            getData().clear();
            notifyLoadMoreFinish();
            querySearchResultFromNet(searchLimited);
            // The owner is told to refresh its city display only when it has been set.
            if (mUpdateDataInterface != null) {
                mUpdateDataInterface.updateCityInfo();
            }
        }
    }

    @Override
    public void onDetach() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10731, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetach();
        // Pairs with the register call in onAttach. Without it the bus would keep posting to a
        // detached fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10732, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The null check covers a destroy that happens before onCreate has assigned the presenter.
        if (iSearchPresenter != null) {
            iSearchPresenter.recycleMessage();
        }
        super.onDestroy();
    }

    /**
     * The list shows no separate progress indicator, so this callback and showProgress do nothing.
     */
    @Override
    public void closePorgress() {

    }

    @Override
    public void showProgress(String s, boolean b) {

    }

    @Override
    public void addHeaderView() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10733, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflated without a parent and not attached here. mCorrectionTipsTv stays null until this
        // runs, and searchCorrection writes the tip into it.
        mCorrectionLl = LayoutInflater.from(mContext).inflate(R.layout.item_search_correction, null);
        mCorrectionTipsTv = (TextView) mCorrectionLl.findViewById(R.id.tv_correction_tips);
    }

    @Override
    public void onLoadNew() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10734, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Unlike refresh, this path keeps the current rows until the new page arrives and also
        // reloads the filter options.
        notifyIsHasNextPage(1, 2); //重新赋值为有下一页数据，如果这次请求是最后一页，后面会set为false
        currentPage = 1;
        querySearchResultFromNet(searchLimited);
        queryFilterInfo();
    }

    public void refresh(boolean searchLimited) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{new Byte(searchLimited ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10735, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The rows are cleared first, so the list empties at once. Page 1 is then requested with
        // the given flag, and the filter options are not reloaded.
        getData().clear();
        notifyLoadMoreFinish();
        notifyIsHasNextPage(1, 2); //重新赋值为有下一页数据，如果这次请求是最后一页，后面会set为false
        currentPage = 1;
        querySearchResultFromNet(searchLimited);
    }

    @Override
    public void notifyNoData() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10736, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // For search entries, the first empty result records a total count of "0".
        // notifyIsHasNextPage uses the same isFirstReqeust flag, so only the first answer of
        // either kind is recorded.
        if (isFromSearch && isFirstReqeust) {
            isFirstReqeust = false;
            Map<String, String> variables = new HashMap<>();
            variables.put("pageid", BaseApplication.getInstance().getString(R.string.ssa_search_guodu_pageid));
            variables.put("modid", BaseApplication.getInstance().getString(R.string.ssa_search_guodu_modid));
            variables.put("eleid", BaseApplication.getInstance().getString(R.string.ssa_search_guodu_eleid));
            variables.put("totalcount", "0");
            CommonUtils.setComClick(variables);
        }

        if (isCorrection) {//纠错手段走过，这个就应该是空页面了
            super.notifyNoData();
            // The title switches to the no-result state only for searches not marked through
            // setFromFilter.
            if (!fromFilter && searchFragmentChangeListener != null) {
                searchFragmentChangeListener.titleStateChange(true);
            }
        } else if (fromFilter) {
            super.notifyNoData();
        } else {
            // The empty page is shown only after showCorrectionWord or showCorrectionWordError has
            // set isCorrection and called this method again. Until then an empty result leads only
            // to this lookup for mKeyword.
            iSearchPresenter.searchCorrection(mKeyword);//查询纠错词
        }
    }

    @Override
    public void notifyLoadMoreFinish() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10737, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.notifyLoadMoreFinish();
        if (searchFragmentChangeListener != null) {
            // Results are present, so the title returns to its normal state before the header is
            // decided.
            searchFragmentChangeListener.titleStateChange(false);
            //只在第一页显示纠错视图
            if (isCorrection && currentPage == 1 && !isFromFilter && !isSort) {
                addHeaderView(mCorrectionLl);
            } else {
                removeHeaderView(mCorrectionLl);
            }
        }
        if (getRecyleView().getLayoutManager() instanceof GridLayoutManager) {
            getRecyleView().setBackgroundColor(Color.parseColor("#f2f2f7"));
        } else {
            getRecyleView().setBackgroundColor(Color.parseColor("#f2f2f7"));
        }
    }

    @Override
    public void onLoadMore() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10738, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The counter is raised before the query, so the request asks for the page after the last
        // one loaded.
        currentPage++;
        querySearchResultFromNet(searchLimited);
        // Keeps the activity's search box in step after each page request.
        mContext.setSearchEditText();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 10739, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // onCreateViewHolder always builds a SearchResultViewHolder, and mDatas must hold
        // ResultProductBean items, so both casts rely on those two rules.
        final SearchResultViewHolder viewHolder = (SearchResultViewHolder) holder;
        final ResultProductBean productBean = (ResultProductBean) mDatas.get(position);
        initItemView(viewHolder, productBean, position);
    }

    public void initItemView(final SearchResultViewHolder viewHolder, final ResultProductBean productBean, final int position) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{viewHolder, productBean, new Integer(position)}, this, changeQuickRedirect, false, 10740, new Class[]{SearchResultViewHolder.class, ResultProductBean.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (productBean != null) {
            String productName = productBean.getCmmdtyName();
            final String productCode = productBean.getPartNumber();
            final String shopCode = productBean.getSupplierCode();
            String price = productBean.getZsPrice();
            String yushouPrice = productBean.getYgPrice();
            String ygFlag = productBean.getIsShowYGPrice();
            final String status = productBean.getStockStatus();
            final String uriPrive;
            // Grid rows ask for a 400 image size and list rows for 300. A product without
            // mainImageUrl gets a URI built from the shop code, product code and image version.
            if (getRecyleView().getLayoutManager() instanceof GridLayoutManager) {
                if (!TextUtils.isEmpty(productBean.getMainImageUrl())) {
                    uriPrive = ImageURIBuilder.buildProductImgURI(productBean.getMainImageUrl(), "400");
                } else {
                    uriPrive = ImageURIBuilder.buildProductImgURITimeStamp(getActivity(),
                            shopCode, productCode, 1, "400", productBean.getImgVersion());
                }
                ImageLoaderUtil.display(uriPrive, viewHolder.getGoodsPhoto(), false, mActivity.getClass().getSimpleName());
            } else {
                if (!TextUtils.isEmpty(productBean.getMainImageUrl())) {
                    uriPrive = ImageURIBuilder.buildProductImgURI(productBean.getMainImageUrl(), "300");
                } else {
                    uriPrive = ImageURIBuilder.buildProductImgURITimeStamp(getActivity(),
                            shopCode, productCode, 1, "300", productBean.getImgVersion());
                }
                ImageLoaderUtil.display(uriPrive, viewHolder.getGoodsPhoto(), false, mActivity.getClass().getSimpleName());
            }

            // Kept final so the wish-list handler can capture it. A null or empty name becomes an
            // empty string; any other name passes through stringFilter first.
            final String productNameAly;
            if (!TextUtils.isEmpty(productName)) {
                productName = StringUtils.stringFilter(productName);
                productNameAly = productName;
            } else {
                productNameAly = "";
            }

            // The title carries the drawable icon only when shopCode is non-empty and does not
            // start with "007". The value -1 tells showProductTitle to show plain text.
            if (!TextUtils.isEmpty(shopCode) && !shopCode.startsWith("007")) {
                showProductTitle(viewHolder.getGoodsTitle(), productNameAly, R.drawable.proprietary);
            } else {
                showProductTitle(viewHolder.getGoodsTitle(), productNameAly, -1);
            }
            // Reason code sent with a wish-list request. Status "2" gives "2", "4" gives "5", "1"
            // without a usable price gives "11", and any other non-empty status gives "1". An
            // empty status keeps "1" and leaves the price, cart and wish views as they were.
            String submitReason = "1";//心愿单提交原因
            if (!TextUtils.isEmpty(status)) {
                if ("2".equals(status)) {
                    submitReason = "2";
                    String noSale = mActivity.getResources().getString(R.string.no_product);
                    viewHolder.getCartImg().setVisibility(View.GONE);
                    viewHolder.getZsPrice().setSelected(false);
                    viewHolder.getZsPrice().setText(noSale);
                    viewHolder.getYgPriceLayout().setVisibility(View.GONE);
                    viewHolder.getWishTv().setVisibility(View.VISIBLE);
                } else if ("4".equals(status)) {
                    submitReason = "5";
                    String noSale = mActivity.getResources().getString(R.string.corpurchase_product_status_xiajia);
                    viewHolder.getCartImg().setVisibility(View.GONE);
                    viewHolder.getZsPrice().setSelected(false);
                    viewHolder.getZsPrice().setText(noSale);
                    viewHolder.getYgPriceLayout().setVisibility(View.GONE);
                    viewHolder.getWishTv().setVisibility(View.VISIBLE);
                } else if ("1".equals(status)) {//表示售卖

                    // A price is usable unless it is empty, "0" or "0.00". Only then can the item
                    // be added to the cart, and the wish entry is hidden.
                    if (!TextUtils.isEmpty(price) && !"0".equals(price) && !"0.00".equals(price)) {
                        viewHolder.getCartImg().setVisibility(View.VISIBLE);
                        viewHolder.getZsPrice().setSelected(true);
                        boolean ygFlagBoolean;
                        // True only when the flag is exactly "0". For example "1", null or an
                        // empty string all give false, and setZSPrice then follows its
                        // regular-price path.
                        if (TextUtils.isEmpty(ygFlag) || !"0".equals(ygFlag)) {
                            ygFlagBoolean = false;
                        } else {
                            ygFlagBoolean = true;
                        }

                        setZSPrice(viewHolder, ygFlagBoolean, yushouPrice, price);
                        viewHolder.getWishTv().setVisibility(View.GONE);
                    } else {
                        submitReason = "11";
                        // Resources are read only while the fragment is added; otherwise the price
                        // text is blanked.
                        String noSale = isAdded() ? mActivity.getResources().getString(R.string.category_result_no_price) : "";
                        viewHolder.getZsPrice().setText(noSale);
                        viewHolder.getZsPrice().setSelected(false);
                        viewHolder.getYgPriceLayout().setVisibility(View.GONE);
                        viewHolder.getCartImg().setVisibility(View.GONE);
                        viewHolder.getWishTv().setVisibility(View.VISIBLE);
                    }
                } else {
                    submitReason = "1";
                    String noSale = mActivity.getResources().getString(R.string.category_result_no_sale);
                    viewHolder.getCartImg().setVisibility(View.GONE);
                    viewHolder.getZsPrice().setSelected(false);
                    viewHolder.getZsPrice().setText(noSale);
                    viewHolder.getYgPriceLayout().setVisibility(View.GONE);
                    viewHolder.getWishTv().setVisibility(View.VISIBLE);
                }
            }
            // Copied to a final local because submitReason is reassigned above, and anonymous
            // listeners may capture only effectively final variables.
            final String finalSubmitReason = submitReason;
            viewHolder.getWishTv().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10757, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // Opens the wish-creation route with the reason chosen from the stock status,
                    // plus the product code, shop, filtered name and the same image URI loaded
                    // into the row.
                    bundle.putString("submitReason", finalSubmitReason);
                    bundle.putString("cmmdtyCode", productCode);
                    bundle.putString("shopCode", productBean.getSupplierCode());
                    bundle.putString("cmmdtyName", productNameAly);
                    bundle.putString("mainImageUrl", uriPrive);
                    ARouterUtils.navigation("/activity/createWishByProduct", bundle);
                }
            });

            viewHolder.getCartImg().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10758, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Records the cart tap with the product code before handing the whole bean to
                    // the presenter. The result of the add is handled by addCartStatus.
                    Map<String, String> variables = new HashMap<>();
                    variables.put("pageid", BaseApplication.getInstance().getString(R.string.ssa_search_result_pageid));
                    variables.put("modid", BaseApplication.getInstance().getString(R.string.ssa_search_result_modid));
                    variables.put("eleid", BaseApplication.getInstance().getString(R.string.ssa_search_result_eleid_cart));
                    variables.put("partnumber", productCode);
                    CommonUtils.setComClick(variables);
                    iSearchPresenter.addProductToCart(productBean);
                }
            });

            viewHolder.getItemLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10759, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Taps on rows shown under a correction are logged with the 1-based position
                    // padded to three digits. For example, position 4 gives "007002005".
                    if (isCorrection) {
                        CommonUtils.setComClick("007", "002",
                                String.format("007002%03d", position + 1));
                    }
                    jumpToDetail(productCode, shopCode);
                }
            });
        }
    }

    public void setZSPrice(SearchResultViewHolder viewHolder, boolean ygFlag, String yushouPrice, String price) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{viewHolder, new Byte(ygFlag ? (byte) 1 : (byte) 0), yushouPrice, price}, this, changeQuickRedirect, false, 10741, new Class[]{SearchResultViewHolder.class, Boolean.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The presale path needs the flag plus a non-empty presale price other than "0".
        if (ygFlag && !TextUtils.isEmpty(yushouPrice) && !"0".equals(yushouPrice)) {
            // 预售，显示预售价
            if (Float.parseFloat(yushouPrice) - Float.parseFloat(price) > 0) {
                viewHolder.getYgPriceLayout().setVisibility(View.VISIBLE);
                viewHolder.getZsPrice().setVisibility(View.VISIBLE);
                SpannableStringBuilder zsBuilder = new SpannableStringBuilder(StringUtils.getInputFormatePriceBlank(price));
                // When the text contains a dot, the last three characters are shrunk to 13sp. For
                // a text such as 12.50 the span covers ".50". Texts of three characters or fewer
                // stay unstyled. The other two price branches repeat this rule.
                if (zsBuilder.length() > 3) {
                    if (zsBuilder.toString().contains(".")) {
                        zsBuilder.setSpan(new AbsoluteSizeSpan(13, true), zsBuilder.length() - 3, zsBuilder.length(),
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                }
                viewHolder.getZsPrice().setText(zsBuilder);
                // The presale label is filled only while the fragment is added. Resources are
                // unavailable otherwise, and the label keeps its previous text.
                if (isAdded())
                    viewHolder.getYgPrice().setText(String.format(mActivity.getResources().getString(R.string.home_rec_snprice),
                            StringUtils.getInputFormatePrice(yushouPrice)));
                // setFlags replaces all the paint's flags with strike-through plus anti-aliasing.
                viewHolder.getYgPrice().getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                viewHolder.getZsPrice().setVisibility(View.VISIBLE);
                SpannableStringBuilder zsStringBuilder = new SpannableStringBuilder(StringUtils.getInputFormatePriceBlank(price));
                if (zsStringBuilder.length() > 3) {
                    if (zsStringBuilder.toString().contains(".")) {
                        zsStringBuilder.setSpan(new AbsoluteSizeSpan(13, true), zsStringBuilder.length() - 3,
                                zsStringBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                }
                viewHolder.getZsPrice().setText(zsStringBuilder);
                viewHolder.getYgPriceLayout().setVisibility(View.GONE);
            }
        } else {
            // 原价
            String formattedPrice = StringUtils.getInputFormatePrice(price);
            // A zero price is detected only when getInputFormatePrice returns exactly this text.
            // Any other result is shown as a price.
            String zeroPrice = "￥0.00";
            if (!zeroPrice.equals(formattedPrice)) {
                SpannableStringBuilder zsBuilder = new SpannableStringBuilder(StringUtils.getInputFormatePriceBlank(price));
                if (zsBuilder.length() > 3) {
                    if (zsBuilder.toString().contains(".")) {
                        zsBuilder.setSpan(new AbsoluteSizeSpan(13, true), zsBuilder.length() - 3, zsBuilder.length(),
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                }
                viewHolder.getZsPrice().setText(zsBuilder);
            } else {
                // Deselected so the no-price text is not drawn in the selected price style.
                viewHolder.getZsPrice().setSelected(false);
                String noSale = isAdded() ? mActivity.getResources().getString(R.string.category_result_no_price) : "";
                viewHolder.getZsPrice().setText(noSale);
            }
            viewHolder.getZsPrice().setVisibility(View.VISIBLE);
            viewHolder.getYgPriceLayout().setVisibility(View.GONE);
        }
    }

    public void showProductTitle(TextView mTitle, String titleStr, final int srcID) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{mTitle, titleStr, new Integer(srcID)}, this, changeQuickRedirect, false, 10742, new Class[]{TextView.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The value -1 means no icon; any other value is treated as a drawable resource id.
        if (-1 != srcID) {
            Html.ImageGetter imgGetter = new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    if (changeQuickRedirect != null) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 10760, new Class[]{String.class}, Drawable.class);
                        if (proxyResult.isSupported) {
                            return (Drawable) proxyResult.result;
                        }
                    }
                    // The source text is the decimal resource id written into the img tag below,
                    // and it is parsed back into an int here.
                    int id = Integer.parseInt(source);
                    Drawable drawable = ContextCompat.getDrawable(getActivity(), id);
                    if (drawable != null) {
                        // Bounds start at 1,1, so the drawn box is one pixel smaller in each
                        // direction than the intrinsic size.
                        drawable.setBounds(1, 1, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    }
                    return drawable;
                }
            };
            // The icon is placed before the title as an img tag whose source is the resource id,
            // followed by a space.
            mTitle.setText(Html.fromHtml("<img src=\"" + srcID + "\"> " + titleStr, imgGetter, null));
        } else {
            mTitle.setText(titleStr);
        }
    }

    // 切换为列表或宫格显示
    public void change() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10743, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Toggles the layout manager and restores the list state from data already loaded, without
        // a new request.
        RecyclerView recyclerView = getRecyleView();
        if (null != searchFragmentChangeListener) {
            // The title is first set to the no-result state. notifyLoadMoreFinish below switches
            // it back when rows exist.
            searchFragmentChangeListener.titleStateChange(true);
        }
        recyclerView.setBackgroundColor(Color.parseColor("#f2f2f7"));
        // Grid to list removes the padding and the decoration. List to grid adds padding
        // 40,20,40,20 and adds the decoration only when none is present, so repeated switches do
        // not stack it.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            recyclerView.setPadding(0, 0, 0, 0);
            initLinearView();
            recyclerView.removeItemDecoration(itemDecoration);
        } else {
            recyclerView.setPadding(40, 20, 40, 20);
            initGridView();
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(itemDecoration);
            }
        }
        // Header and footer views are cleared, then rebuilt from the stored state: totalPages
        // restores the next-page state, and notifyNoData or notifyLoadMoreFinish re-adds what the
        // current state needs. With no rows and no correction answered yet, this asks the
        // presenter for correction words again.
        removeAllFooterView();
        removeAllHeaderView();
        notifyIsHasNextPage(currentPage, totalPages);
        if (mDatas == null || mDatas.size() == 0) {
            notifyNoData();
        } else {
            notifyLoadMoreFinish();
        }
    }

    private void jumpToDetail(String partNumber, String supplierCode) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{partNumber, supplierCode}, this, changeQuickRedirect, false, 10744, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Records the detail click with the product code before leaving the page.
        Map<String, String> variables = new HashMap<>();
        variables.put("pageid", BaseApplication.getInstance().getString(R.string.ssa_search_result_pageid));
        variables.put("modid", BaseApplication.getInstance().getString(R.string.ssa_search_result_modid));
        variables.put("eleid", BaseApplication.getInstance().getString(R.string.ssa_search_result_eleid_detail));
        variables.put("partnumber", partNumber);
        CommonUtils.setComClick(variables);
        Intent intent = new Intent();
        // The controller receives the intent before the extras are added. The extras identify the
        // product and shop and mark the source page as search.
        FourPagerController.getInstance(mContext).switchFourPagerActivity(intent);
        intent.putExtra("extra_product_code", partNumber);
        intent.putExtra("extra_shopcode", supplierCode);
        intent.putExtra("extra_from_page", "search");
        startActivity(intent);
    }

    @Override
    public View getEmptyView() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10745, new Class[0], View.class);
            if (proxyResult.isSupported) {
                return (View) proxyResult.result;
            }
        }
        // A new view is built on each call, and its texts are filled only while the fragment is
        // added; otherwise the layout's own texts stay.
        View mEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view_search_result, null);
        mNoDataRemindTv = (TextView) mEmptyView.findViewById(R.id.no_data_remind_tv);
        mNoDataPromotTv = (TextView) mEmptyView.findViewById(R.id.no_data_promot_tv);
        if (isAdded()) {
            // The message is hint + quoted term + suffix. A plain search quotes the activity's
            // current search text. A filtered search quotes mKeyword, falling back to
            // mCategoryName. Category entries quote mCategoryName. A missing term gives empty
            // quotes.
            if (isFromSearch && !isFromFilter) {//搜索页
                StringBuilder mDataRemind = new StringBuilder();
                mDataRemind.append(getString(R.string.search_keyword_noresult_hint));
                mDataRemind.append("\"");
                mDataRemind.append(!TextUtils.isEmpty(mContext.getSearchEditText()) ? mContext.getSearchEditText() : "");
                mDataRemind.append("\"");
                mDataRemind.append(getString(R.string.search_keywords_no_data));
                mNoDataRemindTv.setText(mDataRemind.toString());
                mNoDataPromotTv.setText(getString(R.string.search_keywords_no_data_promot));
            } else if (isFromFilter) {//筛选/排序
                if (isFromSearch) {//搜索
                    StringBuilder mDataRemind = new StringBuilder();
                    mDataRemind.append(getString(R.string.search_keyword_noresult_hint));
                    mDataRemind.append("\"");
                    mDataRemind.append(!TextUtils.isEmpty(mKeyword) ? mKeyword :
                            !TextUtils.isEmpty(mCategoryName) ? mCategoryName : "");
                    mDataRemind.append("\"");
                    mDataRemind.append(getString(R.string.search_keywords_no_data));
                    mNoDataRemindTv.setText(mDataRemind.toString());
                    mNoDataPromotTv.setText(getString(R.string.search_keywords_no_data_promot));
                } else {//分类
                    StringBuilder mDataRemind = new StringBuilder();
                    mDataRemind.append(getString(R.string.search_category_noresult_hint));
                    mDataRemind.append("\"");
                    mDataRemind.append(!TextUtils.isEmpty(mCategoryName) ? mCategoryName : "");
                    mDataRemind.append("\"");
                    mDataRemind.append(getString(R.string.search_category_no_data));
                    mNoDataRemindTv.setText(mDataRemind.toString());
                    mNoDataPromotTv.setText(getString(R.string.search_category_no_data_promot));
                }
            } else {//分类
                StringBuilder mDataRemind = new StringBuilder();
                mDataRemind.append(getString(R.string.search_category_noresult_hint));
                mDataRemind.append("\"");
                mDataRemind.append(!TextUtils.isEmpty(mCategoryName) ? mCategoryName : "");
                mDataRemind.append("\"");
                mDataRemind.append(getString(R.string.search_category_no_data));
                mNoDataRemindTv.setText(mDataRemind.toString());
                mNoDataPromotTv.setText(getString(R.string.search_category_no_data_promot));
            }
        }

        return mEmptyView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 10746, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
            if (proxyResult.isSupported) {
                return (RecyclerView.ViewHolder) proxyResult.result;
            }
        }
        View view = null;
        // Grid and list rows use different item layouts. The choice follows whichever layout
        // manager is installed when the holder is created.
        if (getRecyleView().getLayoutManager() instanceof GridLayoutManager) {
            view = new BaseItemView(getContext(), R.layout.search_result_grid_item, parent, viewType).getView();
        } else {
            view = new BaseItemView(getContext(), R.layout.search_result_list_item, parent, viewType).getView();
        }
        return new SearchResultViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same view type; the layout difference comes from the manager, not the
        // type.
        return 0;
    }

    @Override
    public List getData() {
        // Returns the live backing list itself, so getData().clear() in refresh and
        // updateSearchData empties the rows.
        return mDatas;
    }

    @Override
    public int getCurrentPage() {
        return currentPage;
    }

    // 更新筛选条件
    @Override
    public void updateFilterCategory(ConditionResultBean showInfo) {
        // The options are kept so MySelectFilterListener can write the chosen categories and price
        // range back into them. The request parameters are rebuilt by searchConfiditionParams at
        // this moment.
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{showInfo}, this, changeQuickRedirect, false, 10747, new Class[]{ConditionResultBean.class}, Void.TYPE).isSupported) {
            return;
        }
        mFilterConfiditionInfo = showInfo;
        if (mUpdateDataInterface != null) {
            // Each update hands the owner a new listener, and all of them write into this
            // fragment's fields.
            mUpdateDataInterface.initSelectFilter(mFilterConfiditionInfo, searchConfiditionParams(), new MySelectFilterListener());
        }
    }

    @Override
    public void setFromFilter(boolean fromFilter) {
        // Changes only fromFilter, the flag notifyNoData checks. isFromFilter, which the queries
        // use, is set only by MySelectFilterListener and cleared by setFormSearch.
        this.fromFilter = fromFilter;
    }

    public void setmUpdateDataInterface(UpdateDataInterface mUpdateDataInterface) {
        this.mUpdateDataInterface = mUpdateDataInterface;
    }

    public void setFormSearch(boolean isFromSearch) {
        this.isFromSearch = isFromSearch;
        // Switching back to search mode also clears isFromFilter, so the next query uses the
        // keyword branch again.
        this.isFromFilter = false;
    }

    @Override
    public void showCorrectionWord(String[] word) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{word}, this, changeQuickRedirect, false, 10748, new Class[]{String[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Set first so that any later empty result, including one from the retried search, goes to
        // the empty page instead of another lookup.
        isCorrection = true;
        if (word.length == 0) {
            notifyNoData();
        } else {
            // The tip is built from the old keyword before mKeyword becomes word[0]. The retried
            // search and filter query then use the corrected word. Example: keyword "abc" with
            // words ["abd","abe"] shows abc, highlights abd, makes abe tappable and searches abd.
            searchCorrection(mKeyword, word);
            mKeyword = word[0];
            querySearchResultFromNet(searchLimited);
            queryFilterInfo();
        }
    }

    public class MySelectFilterListener implements SelectFilterConfiditionListener {

        @Override
        public void filterParams(HashMap<String, String> params, List<SearchCateBean> cateList) {
            if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{params, cateList}, this, changeQuickRedirect, false, 10762, new Class[]{HashMap.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            // Later queries and filter parameters take the filter branch. The map is kept as the
            // request body for every page that follows.
            isFromFilter = true;
            resultParams = params;
            // Choices are copied into the stored options only when options exist. Without an
            // earlier updateFilterCategory, the params still apply to the query.
            if (cateList != null && !cateList.isEmpty()) {
                if (mFilterConfiditionInfo != null) {
                    mFilterConfiditionInfo.setCataAttrBoList(cateList);
                }
            }
            // Each price bound is copied only when its key is present, so the stored bound is kept
            // when the user leaves a bound out.
            if (params.containsKey(STARTPRICE)) {
                if (mFilterConfiditionInfo != null) {
                    String startPrice = params.get(STARTPRICE);
                    mFilterConfiditionInfo.setStartPrice(startPrice);
                }
            }

            if (params.containsKey(ENDPRICE)) {
                if (mFilterConfiditionInfo != null) {
                    String endPrice = params.get(ENDPRICE);
                    mFilterConfiditionInfo.setEndPrice(endPrice);
                }
            }
            // Reloads from page 1 with the stored limit flag so the filtered results replace the
            // current rows.
            refresh(searchLimited);
        }
    }

    private void searchCorrection(final String word, String[] searchString) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{word, searchString}, this, changeQuickRedirect, false, 10749, new Class[]{String.class, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // An empty original word leaves the tip unchanged.
            if (TextUtils.isEmpty(word)) {
                return;
            }
            mKeyword = searchString[0];

            //点击跳转商品列表
            StringBuilder tips = new StringBuilder();
            // LinkMovementMethod lets the click spans below receive taps. A highlight color of 0
            // hides the press highlight.
            mCorrectionTipsTv.setClickable(true);
            mCorrectionTipsTv.setHighlightColor(0);
            mCorrectionTipsTv.setMovementMethod(LinkMovementMethod.getInstance());

            tips.append(getString(R.string.correction_string_build_1));
            tips.append(word);
            tips.append(getString(R.string.correction_string_build_2));
            tips.append(searchString[0]);
            // The host is told about the corrected word while the tip is still being built. A null
            // listener throws here and is caught below.
            searchFragmentChangeListener.correctionWords(searchString[0]);
            tips.append(getString(R.string.correction_string_build_3));
            // Each alternative from index 1 on is followed by a full-width comma, and the last
            // comma is then removed. For example, ["abd","abe","abf"] yields "abe，abf" between the
            // fourth and fifth strings.
            if (searchString.length >= 2) {
                tips.append(getString(R.string.correction_string_build_4));
                for (int i = 1; i < searchString.length; i++) {
                    tips.append(searchString[i]);
                    tips.append("，");
                }
                tips.deleteCharAt(tips.length() - 1);
                tips.append(getString(R.string.correction_string_build_5));
            }
            final SpannableString msp = new SpannableString(tips.toString());
            // Colors the original word, which starts right after the first prefix string.
            msp.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.zsapp_color_007AFF)),
                    getString(R.string.correction_string_build_1).length(),
                    getString(R.string.correction_string_build_1).length() + word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            for (int i = 0; i < searchString.length; i++) {
                final String tempSearchStr = searchString[i];
                // Empty entries get no span and do not stop the loop.
                if (TextUtils.isEmpty(tempSearchStr)) {
                    continue;
                }
                // The first corrected word is colored but not clickable, because its results are
                // already shown.
                if (i == 0) {
                    int colorStart = getString(R.string.correction_string_build_1).length()
                            + word.length()
                            + getString(R.string.correction_string_build_2).length();
                    int colorEnd = colorStart + tempSearchStr.length();
                    msp.setSpan(
                            new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.zsapp_color_007AFF)),
                            colorStart,
                            colorEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else { //如果不是第一个位置则可点击
                    // Character offset where the first clickable alternative can begin: the
                    // lengths of the first prefix, the original word, the second prefix, the first
                    // corrected word, and the third and fourth strings. The literal match below
                    // searches from this offset, so the same text appearing earlier, for example
                    // inside the original word, is skipped.
                    int colorStart = getString(R.string.correction_string_build_1).length()
                            + word.length()
                            + getString(R.string.correction_string_build_2).length()
                            + searchString[0].length()
                            + getString(R.string.correction_string_build_3).length()
                            + getString(R.string.correction_string_build_4).length();
                    // 纠错词按字面匹配
                    Pattern p = Pattern.compile(Pattern.quote(tempSearchStr));
                    Matcher matcher = p.matcher(msp);
                    // Only the first occurrence at or after the offset becomes clickable. If the
                    // text is not found there, the alternative stays plain.
                    if (matcher.find(colorStart)) {
                        int start = matcher.start();
                        int end = matcher.end();
                        if (start >= colorStart) {
                            msp.setSpan(
                                    new MyClickSpan(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10761, new Class[]{View.class}, Void.TYPE).isSupported) {
                                                return;
                                            }
                                            // Tapping an alternative logs the tap and sets isSort,
                                            // so the correction header is removed on the next
                                            // load. It then searches the tapped word from page 1,
                                            // reports the word to the host and updates the search
                                            // box.
                                            CommonUtils.setComClick("007", "001", "007001001");
                                            isSort = true;
                                            mKeyword = tempSearchStr;
                                            refresh(searchLimited);
                                            searchFragmentChangeListener.correctionWords(tempSearchStr);
                                            mContext.setSearchEditText();
                                        }
                                    }),
                                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }

                }
            }
            // Set last, after all spans are applied, so the view shows the finished tip.
            mCorrectionTipsTv.setText(msp);
        } catch (Exception e) {
            // Any exception while the tip is being built is printed, and the tip keeps its
            // previous text.
            e.printStackTrace();
        }
    }

    @Override
    public void showCorrectionWordError() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10750, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Handled like an empty correction list: isCorrection is set, so notifyNoData shows the
        // empty page instead of asking again.
        isCorrection = true;
        notifyNoData();
    }

    @Override
    public void setSearchEvent(int type) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 10751, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Type 1 always records the first event. Any other type records the second one only after
        // a correction lookup has answered.
        if (type == 1) {
            CommonUtils.setCustomEvent(mContext, "202011001");
        } else {
            if (isCorrection) {
                CommonUtils.setCustomEvent(mContext, "202011002");
            }
        }
    }

    @Override
    public void addCartStatus(boolean isSucess, String errorMssage) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{new Byte(isSucess ? (byte) 1 : (byte) 0), errorMssage}, this, changeQuickRedirect, false, 10752, new Class[]{Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isSucess) {//加入购物车成功
            ToastUtils.show(mContext, mContext.getString(R.string.product_add_cart_success));
            //更新购物车个数
            int cartNumber = ZSGlobleData.getInstance().mSharePref.getInt("CART_NUMBER", 0);
            cartNumber = cartNumber + 1;
            ZSGlobleData.getInstance().mSharePref.setInt("CART_NUMBER", cartNumber);
            mContext.queryMiniCartNum();
        } else {
            // A failure shows the error text from the presenter, or the generic failure string
            // when that text is empty.
            if (!TextUtils.isEmpty(errorMssage)) {
                ToastUtils.show(mContext, errorMssage);
            } else {
                ToastUtils.show(mContext, mContext.getString(R.string.product_add_cart_fail));
            }
        }
    }

    public void setKeyword(String keyword) {
        this.mKeyword = keyword;
    }

    @Override
    public Context getMyContext() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10753, new Class[0], Context.class);
            if (proxyResult.isSupported) {
                return (Context) proxyResult.result;
            }
        }
        // The host activity as the presenter's context. getActivity gives null while the fragment
        // is not attached.
        return getActivity();
    }


    @Override
    public void onClick(View v) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10754, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // No click handling of its own: the call goes to the base list fragment.
        super.onClick(v);
    }

    @Override
    public void notifyIsHasNextPage(int currentPage, int nextPage, String total) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{new Integer(currentPage), new Integer(nextPage), total}, this, changeQuickRedirect, false, 10755, new Class[]{Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // For search entries, the first non-empty answer records the total. notifyNoData uses the
        // same flag, so only one of the two records it.
        if (isFromSearch && isFirstReqeust) {
            isFirstReqeust = false;
            Map<String, String> variables = new HashMap<>();
            variables.put("pageid", BaseApplication.getInstance().getString(R.string.ssa_search_guodu_pageid));
            variables.put("modid", BaseApplication.getInstance().getString(R.string.ssa_search_guodu_modid));
            variables.put("eleid", BaseApplication.getInstance().getString(R.string.ssa_search_guodu_eleid));
            variables.put("totalcount", total);
            CommonUtils.setComClick(variables);
        }
        // The base class receives the paging pair first. nextPage is then kept in totalPages, so
        // change can call notifyIsHasNextPage(currentPage, totalPages) after a layout switch.
        super.notifyIsHasNextPage(currentPage, nextPage);
        totalPages = nextPage;
    }

    /**
     * fragment向activity传值接口
     */
    public interface SearchFragmentChangeListener {
        /**
         * 监听切换到不同标题
         *
         * @param isSearchNomal true的时候没有结果或纠错结果 false正常展示
         */
        void titleStateChange(boolean isSearchNomal);

        /**
         * 传输纠错词
         */
        void correctionWords(String str);
    }
}
