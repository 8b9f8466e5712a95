/*
 * Builds a purchase report screen: a row of summary figures, a pager of detail pages and one
 * scrolling ranked list made of up to five sections. The activity is the view for
 * IReportPresenter: it starts requests on the presenter, and the presenter calls back into the
 * show methods, showErrorView, loadMoreFail and loadData. showDataView fills the summary and
 * rebuilds the pager with three or four pages. loadData requests each section whose key it is not
 * told to leave out, and each section callback appends its rows to the one shared adapter. The
 * date range, the account code and the page marker are shared state that every request and every
 * pager fragment reads, and the date and account dialog overwrites them before a reload.
 */
package com.mivaro.proprietary.ui.report;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.report.BrandPurchaseInfoBean;
import com.mivaro.proprietary.common.model.report.CategoryPurchaseInfoBean;
import com.mivaro.proprietary.common.model.report.DictionInfoBean;
import com.mivaro.proprietary.common.model.report.FavourableInfoBean;
import com.mivaro.proprietary.common.model.report.HotPurchaseInfoBean;
import com.mivaro.proprietary.common.model.report.PurchaseReportBean;
import com.mivaro.proprietary.common.model.report.TopTenConvertBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.DateUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.ui.adapter.report.TopTenListAdapter;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.report.presenter.IReportPresenter;
import com.mivaro.proprietary.ui.report.presenter.ReportPresenterImpl;
import com.mivaro.proprietary.ui.report.view.DateAndAccountDialogActivity;
import com.mivaro.proprietary.ui.report.view.IReportView;
import com.mivaro.proprietary.ui.report.view.PagerFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class PurchaseReportActivity extends BaseAppcompatActivity implements ViewPager.OnPageChangeListener, IReportView, NestedScrollView.OnScrollChangeListener {

    private TextView mDateTv;
    private TextView mAccountTv;
    private TextView mMoneyTv;
    private TextView mOrderTv;
    private TextView mBuyTv;
    private TextView mDiscountTv;
    private ViewPager mViewPager;
    private ZsRecyclerView mRecyclerView;
    private LinearLayout mEmptyLl;
    private LinearLayout mErrorLl;
    private LinearLayout mDataLl;
    private TextView mEmptyTipsTv;
    private Button mRefreshBtn;
    private TextView mTitleMoneyTv;
    private TextView mTitleOrderTv;
    private TextView mTitleBuyTv;
    private TextView mTitleDiscountTv;
    private View lineMoney;
    private View lineOrder;
    private View lineBuy;
    private View lineDiscount;
    /**
     * Account filter sent with every presenter request and to every pager fragment; it stays empty
     * until the dialog returns a value.
     */
    private String userCode = "";
    private IReportPresenter iReportPresenter;
    /**
     * Range bounds as "yyyy-MM-dd" strings, set first by getDefaultTime and later by the dialog
     * result.
     */
    private String beginTime;
    private String endTime;
    private NestedScrollView mNestedScrollView;
    /**
     * Stays 0 until the dialog result sets it to 1 or a section callback sets it to that section's
     * number (2 to 5); loadMoreFail shows its toast only when this is non-zero.
     */
    private int mCurrentPage = 0;
    private TextView mBottomTipsTv;
    private List<PagerFragment> pagerFragmentList = new ArrayList<>();
    /**
     * Row lists for the five ranked sections, each handed whole to mAdapter once its callback has
     * filled it.
     */
    private List<TopTenConvertBean> districtList = new ArrayList<>();
    private List<TopTenConvertBean> hotList = new ArrayList<>();
    private List<TopTenConvertBean> discountList = new ArrayList<>();
    private List<TopTenConvertBean> categoryList = new ArrayList<>();
    private List<TopTenConvertBean> brandList = new ArrayList<>();
    private TopTenListAdapter mAdapter;
    private ImageView mBackImageButton;
    /**
     * Section keys "1" to "5" that loadData may request, kept in display order; loadData removes
     * the excluded keys from this field itself.
     */
    private ArrayList<String> listIndex = new ArrayList<String>(Arrays.asList("1", "2", "3", "4", "5"));
    private ArrayList<String> re = new ArrayList<String>(Arrays.asList("4", "5"));

    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_pageid_332));
        iReportPresenter = new ReportPresenterImpl(this);
        mDateTv.setText(getDefaultTime());
        mViewPager.setPageMargin(25);
        // The pager never holds more than four pages, so a limit of 4 keeps every page attached
        // and switching tabs does not recreate fragments.
        mViewPager.setOffscreenPageLimit(4);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached before any request goes out, so loadData and the section
        // callbacks always have a list to clear or append to.
        mAdapter = new TopTenListAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        // Asks for the summary with the default range and the current account; getNoShowList
        // follows it.
        iReportPresenter.getPurchaseView(beginTime, endTime, userCode, "1");
        iReportPresenter.getNoShowList();
    }

    @Override
    protected void loadViewLayout() {
        // Picks the content layout before any findViewById call: the "zsThemType" preference
        // chooses the red variant, and on API 19 and above the status bar is made translucent
        // first.
        isChangeColor(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//判断sdk高于4.4的设置沉浸式提示栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false))
            setContentView(R.layout.activity_purchase_report_red);
        else
            setContentView(R.layout.activity_purchase_report);
    }

    @Override
    protected void findViewById() {
        // The view ids do not always match the field names; for example mOrderTv is bound to
        // discount_num_title_tv. Both the value view and the title view of each column get clicks,
        // and onClickEvent routes them by id.
        mDateTv = (TextView) findViewById(R.id.report_ck);
        mAccountTv = (TextView) findViewById(R.id.account_tv);
        lineMoney = findViewById(R.id.line_money);
        lineOrder = findViewById(R.id.line_order);
        lineBuy = findViewById(R.id.line_buy);
        lineDiscount = findViewById(R.id.line_discount);
        mMoneyTv = (TextView) findViewById(R.id.tv_money);
        mTitleMoneyTv = (TextView) findViewById(R.id.tv_title_money);
        mOrderTv = (TextView) findViewById(R.id.discount_num_title_tv);
        mTitleOrderTv = (TextView) findViewById(R.id.discount_num_tv);
        mBuyTv = (TextView) findViewById(R.id.order_num_title);
        mTitleBuyTv = (TextView) findViewById(R.id.order_num_tv);
        mDiscountTv = (TextView) findViewById(R.id.tv_buy_num);
        mTitleDiscountTv = (TextView) findViewById(R.id.buy_num_tv);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mRecyclerView = (ZsRecyclerView) findViewById(R.id.recyclerView);
        mEmptyLl = (LinearLayout) findViewById(R.id.ll_no_data);
        mErrorLl = (LinearLayout) findViewById(R.id.ll_error);
        mDataLl = (LinearLayout) findViewById(R.id.ll_data);
        mEmptyTipsTv = (TextView) findViewById(R.id.tv_no_data_tips);
        mRefreshBtn = (Button) findViewById(R.id.btn_refresh);
        mNestedScrollView = (NestedScrollView) findViewById(R.id.nestedSV);
        mBottomTipsTv = (TextView) findViewById(R.id.tv_bottom);
        mBackImageButton = (ImageView) findViewById(R.id.backImageButton);
    }

    @Override
    protected void setListener() {
        mDateTv.setOnClickListener(this);
        mAccountTv.setOnClickListener(this);
        mMoneyTv.setOnClickListener(this);
        mTitleMoneyTv.setOnClickListener(this);
        mOrderTv.setOnClickListener(this);
        mTitleOrderTv.setOnClickListener(this);
        mBuyTv.setOnClickListener(this);
        mTitleBuyTv.setOnClickListener(this);
        mDiscountTv.setOnClickListener(this);
        mTitleDiscountTv.setOnClickListener(this);
        mRefreshBtn.setOnClickListener(this);
        mViewPager.addOnPageChangeListener(this);
        mNestedScrollView.setOnScrollChangeListener(this);
        mBackImageButton.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View view) {
        // The two views of each summary column move the pager to the same page and underline it.
        // Page order is money 0, the discount_num views 1, the order_num views 2 and the buy_num
        // views 3.
        switch (view.getId()) {
            case R.id.report_ck://时间选择
            case R.id.account_tv:
                //人员选择
                jumpToDateSelectDialogActivity(view.getId() == R.id.report_ck ? 0 : 1);
                break;
            case R.id.tv_title_money://采购金额
            case R.id.tv_money:
                mViewPager.setCurrentItem(0, true);
                selectBottomLine(0);
                CommonUtils.setCustomEvent(this, "219001001");
                break;
            case R.id.discount_num_tv://采购单量 discount_num_title_tv
            case R.id.discount_num_title_tv:
                mViewPager.setCurrentItem(1, true);
                selectBottomLine(1);
                CommonUtils.setCustomEvent(this, "219001003");
                break;
            case R.id.order_num_tv://购买人数
            case R.id.order_num_title:
                mViewPager.setCurrentItem(2, true);
                selectBottomLine(2);
                CommonUtils.setCustomEvent(this, "219001002");
                break;
            case R.id.buy_num_tv://优惠金额
            case R.id.tv_buy_num:
                mViewPager.setCurrentItem(3, true);
                selectBottomLine(3);
                CommonUtils.setCustomEvent(this, "219001004");
                break;
            case R.id.btn_refresh:
                // When no end day is set, the start day is used, so the request covers a one-day
                // range.
                if (TextUtils.isEmpty(endTime)) endTime = beginTime;
                iReportPresenter.getPurchaseView(beginTime, endTime, userCode, "1");
                iReportPresenter.getNoShowList();
                break;
            case R.id.backImageButton:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * All four underlines are hidden first so only one ever shows; an index outside 0 to 3 leaves
     * them all hidden.
     */
    private void selectBottomLine(int index) {
        lineMoney.setVisibility(View.INVISIBLE);
        lineOrder.setVisibility(View.INVISIBLE);
        lineBuy.setVisibility(View.INVISIBLE);
        lineDiscount.setVisibility(View.INVISIBLE);
        if (index == 0) {
            lineMoney.setVisibility(View.VISIBLE);
        } else if (index == 1) {
            lineOrder.setVisibility(View.VISIBLE);
        } else if (index == 2) {
            lineBuy.setVisibility(View.VISIBLE);
        } else if (index == 3) {
            lineDiscount.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the dialog started with request code 1 and finished with RESULT_OK are
        // handled.
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (data != null) {
                String date = data.getStringExtra("date");
                String userName = data.getStringExtra("userName");
                // This local shadows the field; the Runnable below captures the local, which holds
                // the same value assigned to the field on the next lines.
                String userCode = data.getStringExtra("userCode");
                if (!TextUtils.isEmpty(data.getStringExtra("beginTime")))
                    beginTime = data.getStringExtra("beginTime");
                if (!TextUtils.isEmpty(data.getStringExtra("endTime")))
                    endTime = data.getStringExtra("endTime");
                // A result with a start day but no end day becomes a one-day range, and the end
                // day passed in earlier is overwritten.
                if (!TextUtils.isEmpty(data.getStringExtra("beginTime")) && TextUtils.isEmpty(data.getStringExtra("endTime")))
                    endTime = beginTime;
                this.userCode = userCode;
                mDateTv.setText(date);
                if (!TextUtils.isEmpty(userName))
                    mAccountTv.setText(userName);
                else
                    mAccountTv.setText(getString(R.string.purchase_all_account));
                // The ranked list is emptied and the bottom tip reset to the loading text before
                // the new requests go out.
                mAdapter.clearList();
                mCurrentPage = 1;
                mBottomTipsTv.setVisibility(View.GONE);
                mBottomTipsTv.setText(getString(R.string.loading));
                // The reload runs 200 ms later on the main thread through the tip view's handler,
                // not straight away inside the result callback.
                mBottomTipsTv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        iReportPresenter.getPurchaseView(beginTime, endTime, userCode, "1");
                        iReportPresenter.getNoShowList();
                    }
                }, 200);

            }
        }
    }

    /**
     * Passes the shown date text and the current range so the dialog can open with the current
     * selection.
     */
    private void jumpToDateSelectDialogActivity(int tab) {
        Intent intent = new Intent(this, DateAndAccountDialogActivity.class);
        intent.putExtra("tabSelect", tab);
        intent.putExtra("dateStr", mDateTv.getText());
        intent.putExtra("startTime", beginTime);
        intent.putExtra("endTime", endTime);
        startActivityForResult(intent, 1);
    }

    /**
     * Sets beginTime and endTime from offsets -30 and -1 given to DateUtils.getOldDate. The
     * returned label joins the two days in "yyyy.MM.dd" form with a "-", while the fields use
     * "yyyy-MM-dd".
     */
    private String getDefaultTime() {
        Date beginDate = new Date(DateUtils.getOldDate(-30));
        Date endDate = new Date(DateUtils.getOldDate(-1));
        beginTime = DateUtils.dateToString(beginDate, "yyyy-MM-dd");
        endTime = DateUtils.dateToString(endDate, "yyyy-MM-dd");
        return DateUtils.dateToString(beginDate, "yyyy.MM.dd") + "-" + DateUtils.dateToString(endDate, "yyyy.MM.dd");
    }

    private void setViewpager(boolean isFavourable) {
        // Three pages when there is no discount data, four when isFavourable also adds the
        // discount page.
        int sizeCount = 3;//是否代表有优惠 表示优惠金额 优惠率的布局
        if (isFavourable)
            sizeCount = 4;
        else
            sizeCount = 3;
        if (pagerFragmentList != null)
            pagerFragmentList.clear();
        for (int i = 0; i < sizeCount; i++) {
            PagerFragment fragment = new PagerFragment();
            Bundle bundle = new Bundle();
            // Each fragment gets its page index plus the range and account current at this moment;
            // later changes reach the pages only when this method runs again.
            bundle.putInt("position", i);
            bundle.putString("beginTime", beginTime);
            bundle.putString("endTime", endTime);
            bundle.putString("userCode", userCode);
            fragment.setArguments(bundle);
            pagerFragmentList.add(fragment);
        }
        // A fresh adapter is set on each call, and it reads pages and count straight from
        // pagerFragmentList.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pagerFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return pagerFragmentList.size();
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Swiping keeps the underline in step with the page, the same way a column click does.
        selectBottomLine(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void showProgress(String msg, boolean flag) {
        showProgressDialog(msg, flag);
    }

    @Override
    public void closePorgress() {
        closeProgressDialog();
    }

    @Override
    public Context getMyContext() {
        return this;
    }

    @Override
    public void showEmptyView() {
        // Summary values become "--", the error and data blocks are hidden and the empty block is
        // shown.
        mEmptyLl.setVisibility(View.VISIBLE);
        mEmptyTipsTv.setVisibility(View.VISIBLE);
        mErrorLl.setVisibility(View.GONE);
        mDataLl.setVisibility(View.GONE);
        mMoneyTv.setText("--");
        mOrderTv.setText("--");
        mBuyTv.setText("--");
        mDiscountTv.setText("--");
    }

    @Override
    public void showErrorView() {
        mEmptyLl.setVisibility(View.GONE);
        mErrorLl.setVisibility(View.VISIBLE);
        mDataLl.setVisibility(View.GONE);
    }

    @Override
    public void showDataView(PurchaseReportBean purchaseReportBean) {
        // The favourable flag decides both the pager's page count and whether the discount column
        // is visible.
        boolean isFavourable = purchaseReportBean.isPurchaseFavourableFlag();
        mEmptyLl.setVisibility(View.GONE);
        mErrorLl.setVisibility(View.GONE);
        mDataLl.setVisibility(View.VISIBLE);
        // The pager is rebuilt on each data callback, so its fragments always carry the range and
        // account of the latest request.
        setViewpager(isFavourable);//设置viewpager
        //detailPurchaseInfo
        mMoneyTv.setText(TextUtils.isEmpty(purchaseReportBean.getDetailPurchaseInfo().getPurchaseMoney()) ? "--" : purchaseReportBean.getDetailPurchaseInfo().getPurchaseMoney());
        mOrderTv.setText(TextUtils.isEmpty(purchaseReportBean.getDetailPurchaseInfo().getOrderNum()) ? "--" : purchaseReportBean.getDetailPurchaseInfo().getOrderNum());
        mBuyTv.setText(TextUtils.isEmpty(purchaseReportBean.getDetailPurchaseInfo().getPurchaseNum()) ? "--" : purchaseReportBean.getDetailPurchaseInfo().getPurchaseNum());
        if (isFavourable) {
            mDiscountTv.setVisibility(View.VISIBLE);
            mTitleDiscountTv.setVisibility(View.VISIBLE);
            lineDiscount.setVisibility(View.VISIBLE);
            mDiscountTv.setText(TextUtils.isEmpty(purchaseReportBean.getDetailPurchaseInfo().getSaveMoney()) ? "--" : purchaseReportBean.getDetailPurchaseInfo().getSaveMoney());
        } else {
            // INVISIBLE, not GONE, keeps the space of the hidden discount column so the other
            // columns stay in place.
            mDiscountTv.setVisibility(View.INVISIBLE);
            mTitleDiscountTv.setVisibility(View.INVISIBLE);
            lineDiscount.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showDictionView(DictionInfoBean dictionInfoBean) {
        // Each section starts with two header rows (types 1 and 2), followed by one type-3 row per
        // entry. The second argument is the section number, the same as its key in listIndex. Two
        // entries give four rows.
        districtList.add(new TopTenConvertBean(1, 1));
        districtList.add(new TopTenConvertBean(2, 1));
        for (int i = 0; i < dictionInfoBean.getDictionPurchaseInfo().size(); i++) {
            TopTenConvertBean bean = new TopTenConvertBean(3, 1);
            bean.setName(dictionInfoBean.getDictionPurchaseInfo().get(i).getProvinceName());
            bean.setMoney(dictionInfoBean.getDictionPurchaseInfo().get(i).getProvincePurchaseMoney());
            bean.setMoneyRadio(dictionInfoBean.getDictionPurchaseInfo().get(i).getRatio());
            // Select type 0 is set on every data row, the same way in all five sections.
            bean.setSelectType(0);
            districtList.add(bean);
        }
        mAdapter.addList(districtList);
    }

    @Override
    public void showHotPurchaseView(HotPurchaseInfoBean hotPurchaseInfoBean) {
        mBottomTipsTv.setVisibility(View.GONE);
        // Records the section that loaded last; mCurrentPage here is set to the same number as the
        // section key.
        mCurrentPage = 2;
        hotList.add(new TopTenConvertBean(1, 2));
        hotList.add(new TopTenConvertBean(2, 2));
        for (int i = 0; i < hotPurchaseInfoBean.getPurchaseCommodityInfo().size(); i++) {
            TopTenConvertBean bean = new TopTenConvertBean(3, 2);
            bean.setName(hotPurchaseInfoBean.getPurchaseCommodityInfo().get(i).getCommodityName());
            bean.setMoney(hotPurchaseInfoBean.getPurchaseCommodityInfo().get(i).getPurchaseMoney());
            bean.setMoneyRadio(hotPurchaseInfoBean.getPurchaseCommodityInfo().get(i).getRatio());
            bean.setSelectType(0);
            hotList.add(bean);
        }
        // The rows are appended after anything already in the adapter, so the order on screen
        // follows the order in which callbacks arrive.
        mAdapter.addList(hotList);
    }

    @Override
    public void showFavourableView(FavourableInfoBean favourableInfoBean) {
        mBottomTipsTv.setVisibility(View.GONE);
        mCurrentPage = 3;
        discountList.add(new TopTenConvertBean(1, 3));
        discountList.add(new TopTenConvertBean(2, 3));
        // The amount shown for a discount row is the favourable money, not a purchase amount.
        for (int i = 0; i < favourableInfoBean.getPurchaseFavourableInfo().size(); i++) {
            TopTenConvertBean bean = new TopTenConvertBean(3, 3);
            bean.setName(favourableInfoBean.getPurchaseFavourableInfo().get(i).getCommodityName());
            bean.setMoney(favourableInfoBean.getPurchaseFavourableInfo().get(i).getFavourableMoney());
            bean.setMoneyRadio(favourableInfoBean.getPurchaseFavourableInfo().get(i).getRatio());
            bean.setSelectType(0);
            discountList.add(bean);
        }
        mAdapter.addList(discountList);
    }

    @Override
    public void showCategoryPurchaseView(CategoryPurchaseInfoBean categoryPurchaseInfoBean) {
        mBottomTipsTv.setVisibility(View.GONE);
        mCurrentPage = 4;
        categoryList.add(new TopTenConvertBean(1, 4));
        categoryList.add(new TopTenConvertBean(2, 4));
        for (int i = 0; i < categoryPurchaseInfoBean.getPurchaseCategoryInfo().size(); i++) {
            TopTenConvertBean bean = new TopTenConvertBean(3, 4);
            bean.setName(categoryPurchaseInfoBean.getPurchaseCategoryInfo().get(i).getCategoryName());
            bean.setMoney(categoryPurchaseInfoBean.getPurchaseCategoryInfo().get(i).getPurchaseMoney());
            bean.setMoneyRadio(categoryPurchaseInfoBean.getPurchaseCategoryInfo().get(i).getRatio());
            bean.setSelectType(0);
            categoryList.add(bean);
        }
        mAdapter.addList(categoryList);
    }

    @Override
    public void showBrandView(BrandPurchaseInfoBean brandPurchaseInfoBean) {
        mBottomTipsTv.setVisibility(View.GONE);
        mCurrentPage = 5;
        // The brand section is number 5, the highest, and it uses the same two header rows and
        // data-row layout as the other sections.
        brandList.add(new TopTenConvertBean(1, 5));
        brandList.add(new TopTenConvertBean(2, 5));
        for (int i = 0; i < brandPurchaseInfoBean.getPurchaseBrandInfo().size(); i++) {
            TopTenConvertBean bean = new TopTenConvertBean(3, 5);
            bean.setName(brandPurchaseInfoBean.getPurchaseBrandInfo().get(i).getBrandName());
            bean.setMoney(brandPurchaseInfoBean.getPurchaseBrandInfo().get(i).getPurchaseMoney());
            bean.setMoneyRadio(brandPurchaseInfoBean.getPurchaseBrandInfo().get(i).getRatio());
            bean.setSelectType(0);
            brandList.add(bean);
        }
        mAdapter.addList(brandList);
    }

    /**
     * Before any dialog result or section callback mCurrentPage is 0, so a failure at that point
     * shows no toast. Otherwise it shows the error toast, hides the bottom tip and flings the
     * scroll view back up.
     */
    @Override
    public void loadMoreFail() {
        if (mCurrentPage != 0) {
            ToastUtils.show(this, getString(R.string.load_data_error));
            mBottomTipsTv.setVisibility(View.GONE);
            mNestedScrollView.fling(-100);
        }
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The bottom is reached when the scroll offset equals the content height minus the
        // viewport height. For example, 2400 px of content in an 1800 px view puts the bottom at
        // scrollY 600.
        if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
            //手动滑到了底部
            if (mBottomTipsTv.getVisibility() == View.VISIBLE) {
            }
        }

    }

    @Override
    public void loadData(List<String> list) {
        // The list is emptied before the sections are requested, so rows left from the last load
        // are gone before new ones arrive.
        mAdapter.clearList();
        // Keys in the given list are removed from the field itself, so a key removed once is also
        // left out of later calls.
        listIndex.removeAll(list);
        for (String index : listIndex) {
            // Keys map to presenter calls: 1 district, 2 hot items, 3 favourable, 4 category, 5
            // brand. Each call uses the current range and account, and the ranked ones pass "0".
            switch (index) {
                case "1":
                    iReportPresenter.getDictionInfo(beginTime, endTime, userCode);
                    break;
                case "2":
                    iReportPresenter.getHotPurchaseInfo(beginTime, endTime, userCode, "0");
                    break;
                case "3":
                    iReportPresenter.getFavourableInfo(beginTime, endTime, userCode);
                    break;
                case "4":
                    iReportPresenter.getCategoryPurchaseInfo(beginTime, endTime, userCode, "0");
                    break;
                case "5":
                    iReportPresenter.getBrandPurchaseInfo(beginTime, endTime, userCode, "0");
                    break;
            }

        }

    }

}
