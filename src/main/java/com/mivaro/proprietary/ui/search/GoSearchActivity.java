/*
 * Runs the search entry screen: typing swaps the history-and-hot-words panel (mainRl) for a
 * suggestion list (main_layout_lxc_search) and asks the presenter for suggestions on every change.
 * The presenter answers through the ISearchProductView callbacks showKeywords, initHistoryView,
 * initHotView and checkKeyWordBack. Every way of searching (keyboard action, search button,
 * suggestion, history or hot-word tap, voice result) goes through startSearch, which stores
 * mKeyword and asks for a SKU. checkKeyWordBack then opens a product page or the results page.
 * onResume reloads history and hot words and puts mKeyword back into the box, and isInputEditing
 * carries a suggestion tap across those reloads.
 */
package com.mivaro.proprietary.ui.search;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.valvavex.net.cn.utils.JudgeNetwork;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.more.CustomManageInfoBean;
import com.mivaro.proprietary.common.model.search.HotSearchBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.DeviceUtil;
import com.mivaro.proprietary.common.utils.NetworkUtil;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.view.DelImgView;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.ui.adapter.search.SearchRecycleAdapter;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.fourpager.presenter.FourPagerController;
import com.mivaro.proprietary.ui.order.invoice.LimitSpecialClass;
import com.mivaro.proprietary.ui.search.presenter.ISearchPresenter;
import com.mivaro.proprietary.ui.search.presenter.SearchProductPresenterImpl;
import com.mivaro.proprietary.ui.search.view.ISearchProductView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Also implements the search adapters' item-click callback, so history and hot-word tiles report
 * taps back here with a where flag.
 */
public class GoSearchActivity extends BaseAppcompatActivity implements ISearchProductView, SearchRecycleAdapter.OnItemClickL{

    private EditText mSearchEdit;
    private LinearLayout mainRl;
    private TextView mNoHistory,recentTxt;
    private DelImgView mClearBtn;
    private ImageView mClearHistory;
    private RelativeLayout editLayout;
    private RelativeLayout mHistoryLL;
    private ZsRecyclerView mHistoryRecycleV;
    /**
     * mKeyword is the last key accepted by startSearch; checkKeyWordBack, the onResume restore and
     * the hint read it. from and tabPos come from the launching intent and decide how the results
     * page is opened.
     */
    private String mKeyword, from;
    private TextView mSearchText;
    private Button loadDataErrorBtn;
    private TextView loadingTxt;
    private LinearLayout loadDataErrorLy;
    private ImageView loadDataErrorIcon,mBackIv;
    /**
     * Read only by the reload button, which dials the manager's mobile when this bean holds one.
     */
    private CustomManageInfoBean customManageInfoBean;
    private int tabPos;
    private ISearchPresenter mSearchPresenter;
    private InputMethodManager imm;
    private LinearLayout main_layout_lxc_search;
    /**
     * Set when a suggestion is tapped so the next history/hot callbacks keep the suggestion panel
     * visible; initHotView clears it again, so it lasts only until the next hot-word load.
     */
    private boolean isInputEditing = false;
    /**
     * Replaced by the list handed to initHistoryView; history taps index into it by position.
     */
    private List<String> historyData;
    private List<HotSearchBean> hotSearchBeans;
    /**
     * Backs the suggestion ListView; a tap on row n searches itemList.get(n), so it must match
     * what the adapter shows.
     */
    private ArrayList<String> itemList = new ArrayList<>();
    private ZsRecyclerView hotWordsRecyclev;
    private LinearLayout hotLlyt;

    /**
     * Uses mSearchText, so findViewById must already have run before this is called.
     */
    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_pageid_323));
        from = getIntent().getStringExtra("from");
        tabPos = getIntent().getIntExtra("tabPos", 0);
        mSearchPresenter = new SearchProductPresenterImpl(this);
        mSearchText.setVisibility(View.VISIBLE);
        historyData = new ArrayList<>();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        from = intent.getStringExtra("from");
        tabPos = intent.getIntExtra("tabPos", 0);
    }

    @Override
    protected void onDestroy() {
        // The presenter is created in processLogic, so this check covers a teardown that happens
        // before it exists.
        if(mSearchPresenter != null){
            mSearchPresenter.recycleMessage();
        }
        super.onDestroy();
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_go_search);
    }

    @Override
    protected void findViewById() {
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        mainRl = (LinearLayout) findViewById(R.id.main_layout);
        mBackIv = (ImageView) findViewById(R.id.cat_back_iv);
        mSearchEdit = (EditText) findViewById(R.id.search_edit);
        mClearBtn = (DelImgView) findViewById(R.id.title_clear_iv);
        mClearHistory = (ImageView) findViewById(R.id.clear_history);
        mHistoryRecycleV = (ZsRecyclerView) findViewById(R.id.history_words_gv);
        mNoHistory = (TextView) findViewById(R.id.text_no_history);
        mHistoryLL = (RelativeLayout) findViewById(R.id.history_rl);
        mSearchText = (TextView) findViewById(R.id.search_right_tv);
        loadDataErrorLy = (LinearLayout) findViewById(R.id.load_data_error_ly);
        loadDataErrorBtn = (Button) findViewById(R.id.reload_btn);
        loadingTxt = (TextView) findViewById(R.id.load_error_tv);
        loadDataErrorIcon = (ImageView) findViewById(R.id.no_data_icon);
        mClearBtn.setOperEditText(mSearchEdit);
        recentTxt = (TextView) findViewById(R.id.history_tv);
        hotLlyt = (LinearLayout) findViewById(R.id.hot_llyt);
        hotWordsRecyclev = (ZsRecyclerView) findViewById(R.id.hot_words_rv);
        editLayout = (RelativeLayout) findViewById(R.id.cat_edit_layout);
        LimitSpecialClass lsc = new LimitSpecialClass();
        // setFilters replaces any filters already on the field, leaving only the emoji filter.
        mSearchEdit.setFilters(new InputFilter[]{lsc.getEmojiFilter()});
        editLayout.setBackgroundResource(R.drawable.search_cornor_bg);
        main_layout_lxc_search=(LinearLayout)findViewById(R.id.main_layout_lxc_search);


    }

    @Override
    protected void setListener() {
        mBackIv.setOnClickListener(this);
        mSearchEdit.setOnClickListener(this);
        mClearBtn.setOnClickListener(this);
        mSearchText.setOnClickListener(this);
        mClearHistory.setOnClickListener(this);
        mSearchEdit.setFocusable(true);
        mSearchEdit.setFocusableInTouchMode(true);
        mSearchEdit.requestFocus();
        //重新加载
        loadDataErrorBtn.setOnClickListener(this);

        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // event is null for a soft-keyboard IME action; for a hardware Enter only the
                // key-up triggers a search, so one press searches once. HASPRODUCTS is set in
                // initHistoryView and initHotView, so keyboard searches wait until one of them has
                // run. Returning false keeps the default handling.
                if ((event == null || event.getAction() == KeyEvent.ACTION_UP) && Constants.HASPRODUCTS)
                {
                    String key = mSearchEdit.getText().toString();
                    startSearch(key);
                }
                return false;
            }
        });
        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

                Log.i("before", ("输入之前字符串为：" + s.toString() + ",从下标为：[" + start + "]开始操作，操作的数量为：" + after + ""));
            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {

                // Empty text brings back history and hot words; any other text shows the
                // suggestion list and queries again, so programmatic setText calls also trigger a
                // query.
                String edittext = s.toString();
                if(edittext.isEmpty()){
                    mainRl.setVisibility(View.VISIBLE);
                    main_layout_lxc_search.setVisibility(View.GONE);

                }
                else {
                    mainRl.setVisibility(View.GONE);
                    main_layout_lxc_search.setVisibility(View.VISIBLE);
                    mSearchPresenter.querySearchKeyword(edittext);
                }

                Log.i("on", ("输入后的字符串为： " + s.toString() + " ，从下标为： [ " + start + " ]开始操作，操作的数量为： " + count));
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i("after", "输入结束后的字符串为 ：" + s.toString() + "\n" + "--------------------------------------------");

            }
        });
        mSearchEdit.setOnClickListener(this);
    }

    @Override
    public void showKeywords(JSONArray keyword) {
        // The list is looked up inside the suggestion panel on every response.
        ListView lv = (ListView)main_layout_lxc_search.findViewById(R.id.history_rl_lxc_search);//listView控件
        // Clearing first means the list holds only the latest response rather than appending to
        // the previous one.
        if (!itemList.isEmpty()){
            itemList.clear();
        }
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View convertView, int position,
                                    long l) {
                // Keeps the suggestion panel on screen when history and hot words reload after
                // returning to this screen.
                isInputEditing = true;
                convertView.setBackgroundColor(Color.WHITE);
                startSearch(itemList.get(position));
            }
        });

        try {

            for (int i = 0; i < keyword.length(); i++){
                String objKeyword = keyword.getString(i);
                itemList.add(objKeyword);
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, itemList);//元素适配器

            lv.setAdapter(adapter);//设置适配器
        } catch (JSONException e) {
            // A JSONException from any element is rethrown unchecked instead of showing a partial
            // list.
            throw new RuntimeException(e);
        }

    }
    @Override
    public void checkKeyWordBack(String sku) {
        if(TextUtils.isEmpty(sku)){
            jumpOtherPageWithKeyWord(mKeyword);
        }else{//跳商品详情页
            Intent intent = new Intent();
            // The controller prepares the intent first, and then the SKU is attached under
            // extra_product_code.
            FourPagerController.getInstance(this).switchFourPagerActivity(intent);
            intent.putExtra("extra_product_code",sku);
            startActivity(intent);
        }
    }

    @Override
    protected void onClickEvent(View v) {


        switch (v.getId()) {
            case R.id.cat_back_iv://返回按钮
                finish();
                break;
            case R.id.search_right_tv://搜索按钮
                // The button trims the text, but the keyboard action passes it untrimmed, so "
                // tea " searches "tea" here and the raw string there.
                startSearch(mSearchEdit.getText().toString().trim());
                break;
            case R.id.title_clear_iv://清空输入搜索词
                mSearchEdit.setText("");
                break;
            // The event id is passed as a fixed string.
            case R.id.clear_history:
                CommonUtils.setCustomEvent(GoSearchActivity.this, "201001003");
                //清空历史记录
                clearHistory();
                break;
            // Does nothing unless the bean exists and has a non-empty manager mobile.
            case R.id.reload_btn://拨打客户经理电话
                if (customManageInfoBean != null && !TextUtils.isEmpty(customManageInfoBean.getManagerMobile()))
                    showCallPhoneDialog(customManageInfoBean.getManagerMobile());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, so keywords recorded by jumpOtherPageWithKeyWord
        // show up in the history list.
        super.onResume();
        //查询搜索历史和热搜词
        mSearchPresenter.queryHistorySearchData();
        mSearchPresenter.queryHotSearch();

        // setText fires onTextChanged, so restoring "milk" also shows the suggestion panel and
        // queries suggestions for "milk"; setSelection moves the cursor to the end.
        if(mKeyword != null && !mKeyword.isEmpty()){
            mSearchEdit.setText(mKeyword);
            mSearchEdit.setSelection(mKeyword.length());
        }
        if (NetworkUtil.isNetworkConnected(this)) {
            // 有网络才查询限制品类
            if (ZSGlobleData.getInstance().mSharePref.getBoolean("is_channel_limited", false)) {
                showProgress(getString(R.string.loading), false);
                mSearchPresenter.getLimitedCatalogId();
            }
        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE|
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The keyboard is requested 300 ms after the layout is posted, once mSearchEdit has taken
        // focus.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (imm != null){
                    // 设置可获得焦点
                    mSearchEdit.requestFocus();
                    // 弹出软键盘
                    imm.showSoftInput(mSearchEdit, 0);
                }
            }
        }, 300);

    }

    /**
     * The prompt is the localized text followed by the number and "?"; only the confirm button
     * dials, and cancel does nothing.
     */
    public void showCallPhoneDialog(final String telNumber) {
        DialogManager.showYesOrNoDialog(this,
                getString(R.string.home_dialog_call_promot) + telNumber + "?",
                R.string.pub_cancel,
                R.string.home_dialog_call, new DialogManager.YesOrNoDialogListener() {
                    @Override
                    public void selectYes() {
                        DeviceUtil.actionDialPhone(GoSearchActivity.this, telNumber);
                    }

                    @Override
                    public void selectNo() {

                    }

                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The recognizer's candidates arrive under RecognizerIntent.EXTRA_RESULTS and are offered
        // in a picker; the chosen one is searched.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            final ArrayList<String> keys = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // Sized exactly to keys, so toArray fills this array and the click handler can index
            // it with which.
            String[] sstr = new String[keys.size()];
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this).setTitle(getString(R.string.search_find_ask)).
                    setItems(keys.toArray(sstr), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            startSearch(sstr[which]);
                        }
                    });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(View view, int position, int where) {
        if(where == 0 && historyData != null && !historyData.isEmpty() && position < 9) {
            String keyword = historyData.get(position);
            startSearch(keyword);
        }
        if (where == 1 && hotSearchBeans != null && !hotSearchBeans.isEmpty()) {
            // Hot-word positions are used without a range check against hotSearchBeans.
            String keyword = hotSearchBeans.get(position).getKeyWord();
            startSearch(keyword);
        }
    }

    //清空历史记录
    public void clearHistory() {
        mSearchPresenter.deleteHistorySearchData();
        historyData.clear();
        mHistoryLL.setVisibility(View.GONE);
    }

    /**
     * 开始查询
     */
    private void startSearch(String key) {
        if (!JudgeNetwork.isNetWorkAvailable(this)) {
            ToastUtils.show(getApplicationContext(), R.string.network_withoutnet);
            return;
        }

        if (!TextUtils.isEmpty(key)) {
            if (imm != null) {
                imm.hideSoftInputFromWindow(mSearchEdit.getWindowToken(), 0);
            }
            // mKeyword must be set before the SKU query because checkKeyWordBack reads it when no
            // SKU comes back.
            mKeyword = key;
            mSearchPresenter.queryGetSkuId(key);
        }
    }

    /**
     * 跳到其他搜索结果页面
     */
    private void jumpOtherPageWithKeyWord(String keyWord){
        mSearchPresenter.addHistoryHot(keyWord);
        // A keyword that StringUtils treats as a product code skips the results page and opens the
        // product page.
        if (StringUtils.isProductCode(keyWord)) {
            Intent intent = new Intent();
            FourPagerController.getInstance(GoSearchActivity.this).switchFourPagerActivity(intent);
            intent.putExtra("extra_product_code", keyWord);
            startActivity(intent);
            return;
        }
        Intent flutterIntent = new Intent(this, FlutterSearchResultNewActivity.class);
        flutterIntent.putExtra("keyword", keyWord);
        flutterIntent.putExtra("isFromSearch",true);
        // limited is true exactly when the presenter has a catalog id, which also decides whether
        // firstCategoryCode is sent.
        flutterIntent.putExtra("limited", !TextUtils.isEmpty(mSearchPresenter.getCatalogId()));
        if (!TextUtils.isEmpty(mSearchPresenter.getCatalogId())) {
            flutterIntent.putExtra("firstCategoryCode", mSearchPresenter.getCatalogId());
        }
        if (!TextUtils.isEmpty(mSearchPresenter.getCategoryName())) {
            flutterIntent.putExtra("firstCategoryName", mSearchPresenter.getCategoryName());
        }
        // tabPos goes along only when from is "searchResultList". When from is "searchResult",
        // this screen also finishes after launching, so back does not return here.
        if ("searchResultList".equals(from)) {
            flutterIntent.putExtra("tabPos", tabPos);
        }
        flutterIntent.putExtra("router", "searchResultNewPage");
        flutterIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //如果栈中已经有该Activity的实例，就会把往该Activity上的所有Activity出栈。
        startActivity(flutterIntent);
        if("searchResult".equals(from)){
            finish();
        }
    }

    /**
     * isInputEditing is read but not reset here; initHotView does that.
     */
    @Override
    public void initHistoryView(List<String> historyList) {
        if (isInputEditing){
            mainRl.setVisibility(View.GONE);
            main_layout_lxc_search.setVisibility(View.VISIBLE);
        }else {
            mHistoryLL.setVisibility(View.VISIBLE);
            mainRl.setVisibility(View.VISIBLE);
        }

        // Enables keyboard searches in the editor-action listener.
        Constants.HASPRODUCTS = true;
        // With no history the title, clear icon and list are hidden, but mHistoryLL itself stays
        // visible when not editing.
        if(historyList == null || historyList.isEmpty()){
            recentTxt.setVisibility(View.GONE);
            mClearHistory.setVisibility(View.GONE);
            mHistoryRecycleV.setVisibility(View.GONE);
        }else{
            historyData = historyList;
            mNoHistory.setVisibility(View.GONE);
            mHistoryRecycleV.setVisibility(View.VISIBLE);
            recentTxt.setVisibility(View.VISIBLE);
            mClearHistory.setVisibility(View.VISIBLE);

            // Mode 0 marks these tiles as history for onItemClick; the flexbox manager wraps the
            // words into left-aligned rows.
            SearchRecycleAdapter mHistoryRecycleAdapter = new SearchRecycleAdapter(0);
            mHistoryRecycleAdapter.setHistoryList(historyList);
            mHistoryRecycleAdapter.setOnItemClickL(this);
            FlexboxLayoutManager manager = new FlexboxLayoutManager(getMyContext());
            manager.setFlexDirection(FlexDirection.ROW);
            manager.setFlexWrap(FlexWrap.WRAP);
            manager.setAlignItems(AlignItems.STRETCH);
            manager.setJustifyContent(JustifyContent.FLEX_START);
            mHistoryRecycleV.setLayoutManager(manager);
            mHistoryRecycleV.setAdapter(mHistoryRecycleAdapter);
        }

        // The hint shows the last searched keyword, or the default prompt when none exists.
        if (!TextUtils.isEmpty(mKeyword)) {
            // 搜索框添加搜索关键字
            mSearchEdit.setHint(mKeyword);
        } else {
            // 搜索框添加默认提示
            mSearchEdit.setHint(R.string.home_search);
        }

    }

    @Override
    public void initHotView(List<HotSearchBean> hotSearchBeans) {
        this.hotSearchBeans = hotSearchBeans;
        if (isInputEditing){
            mainRl.setVisibility(View.GONE);
            main_layout_lxc_search.setVisibility(View.VISIBLE);
            isInputEditing = false;
        }else {
            mainRl.setVisibility(View.VISIBLE);
            hotLlyt.setVisibility(View.VISIBLE);
        }
        Constants.HASPRODUCTS = true;
        // An empty or null list leaves any earlier hot-word adapter in place while hotLlyt stays
        // visible when not editing.
        if(hotSearchBeans != null && !hotSearchBeans.isEmpty()){
            hotLlyt.setVisibility(View.VISIBLE);
            hotWordsRecyclev.setVisibility(View.VISIBLE);
            // Mode 1 makes taps arrive with where == 1.
            SearchRecycleAdapter mHistoryRecycleAdapter = new SearchRecycleAdapter(1);
            mHistoryRecycleAdapter.setHotSearchBeans(hotSearchBeans);
            mHistoryRecycleAdapter.setOnItemClickL(this);
            FlexboxLayoutManager manager = new FlexboxLayoutManager(getMyContext());
            manager.setFlexDirection(FlexDirection.ROW);
            manager.setFlexWrap(FlexWrap.WRAP);
            manager.setAlignItems(AlignItems.STRETCH);
            manager.setJustifyContent(JustifyContent.FLEX_START);
            hotWordsRecyclev.setLayoutManager(manager);
            hotWordsRecyclev.setAdapter(mHistoryRecycleAdapter);
        }
    }

    /**
     * The presenter drives the base class's dialog through these two view methods.
     */
    @Override
    public void showProgress(String content, boolean cancelable) {
        showProgressDialog(content,cancelable);
    }

    @Override
    public void closePorgress() {
        closeProgressDialog();
    }

    @Override
    public Context getMyContext() {
        return this;
    }
}
