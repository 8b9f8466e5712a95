/*
 * Shows a bottom-sheet list of sub-companies for the mother code from the intent, filters it as
 * the user types and returns the chosen company's name and code. When there is no network, no
 * request is made and an error message is shown instead; otherwise the presenter is asked for the
 * list. setListData, which is called with the fetched list, creates the adapter on first use and
 * fills nameList; until then blurSearch does nothing. Tapping a name looks up its code in
 * companyList and ends the page with an OK result.
 */
package com.mivaro.proprietary.ui.order;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.order.SubCompanyBean;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.NetworkUtil;
import com.mivaro.proprietary.common.utils.SearchSpanUtil;
import com.mivaro.proprietary.common.view.DelImgView;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.ui.adapter.order.TextSpanAdapter;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.order.presenter.SelectCompanyPresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class SelectCompanyActivity extends BaseAppcompatActivity {

    private EditText nameInputEt;
    private ZsRecyclerView recView;
    /**
     * companyList holds the beans used for the name-to-code lookup; nameList holds the display
     * names used for highlighting.
     */
    private List<SubCompanyBean> companyList = new ArrayList<>();
    private List<String> nameList = new ArrayList<>();
    private SelectCompanyPresenterImpl mPresenter;
    private String motherCode;
    private DelImgView delIv;
    private TextView emptyTv;
    private ImageView emptyIv;
    private TextSpanAdapter adapter;
    private ImageView backIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.zsapp_slide_in_bottom, R.anim.zsapp_slide_out_bottom);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_pageid_333));
        mPresenter = new SelectCompanyPresenterImpl(this);
        if (getIntent() != null) {
            motherCode = getIntent().getStringExtra("MotherCode");
        }
        // Offline: no request is made, the error text is shown and the image is hidden with
        // INVISIBLE, which keeps its space in the layout.
        if (!NetworkUtil.isNetworkConnected(this)) {
            emptyTv.setText(getString(R.string.net_error_check_net_set));
            emptyIv.setVisibility(View.INVISIBLE);
            emptyTv.setVisibility(View.VISIBLE);
        } else {
            mPresenter.getCompanyList(motherCode);
        }
        delIv.setOperEditText(nameInputEt);
        // Every edit re-runs blurSearch with the whole current text.
        nameInputEt.addTextChangedListener(watcher);
        recView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_select_company);
    }

    @Override
    protected void findViewById() {
        setWindowParams();
        nameInputEt = findViewById(R.id.edit_search_company);
        recView = findViewById(R.id.recview_select_company);
        delIv = findViewById(R.id.iv_input_company_clear);
        emptyTv = findViewById(R.id.tv_son_empty);
        emptyIv = findViewById(R.id.iv_son_empty);
        backIv = findViewById(R.id.pop_select_cancel_btn);
    }

    /**
     * Same bottom sheet as the remarks picker: full width, anchored at the bottom, 65% of
     * Constants.screenHeight high (2000 px gives 1300 px), with a transparent window background.
     */
    private void setWindowParams() {
        Window win = this.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.height = (int) (Constants.screenHeight * 0.65F);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(params);
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void setListener() {
        delIv.setOnClickListener(this);
        backIv.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.pop_select_cancel_btn) {
            finish();
        }
    }

    public void setListData(List<SubCompanyBean> companyList) {
        emptyTv.setVisibility(View.GONE);
        emptyIv.setVisibility(View.GONE);
        // A null list is replaced by an empty one, so doSelect can always iterate companyList.
        if (companyList != null) {
            this.companyList = companyList;
        } else {
            this.companyList = new ArrayList<>();
        }
        // The adapter is created only once; name taps go to doSelect.
        if (adapter == null) {
            adapter = new TextSpanAdapter(this, new TextSpanAdapter.NameClickListener() {
                @Override
                public void selectName(String name) {
                    doSelect(name);
                }
            });
            recView.setAdapter(adapter);
        }
        // Names are appended in companyList order to nameList, which is not cleared here.
        for (SubCompanyBean company :
                this.companyList) {
            nameList.add(company.getCompanyName());
        }
        // The first display shows every name, built with no search key.
        adapter.setSpanData(SearchSpanUtil.getSpannableList(nameList));
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String key = editable.toString();
            blurSearch(key);
        }
    };

    public void blurSearch(String key) {
        if (adapter == null) {
            return;
        }
        // Null becomes empty and every space is removed, so "ab c" searches for "abc".
        key = key == null ? "" : key;
        key = key.replaceAll(" ", "");
        List<SpannableStringBuilder> bolds = SearchSpanUtil.getBoldList(nameList, key);
        adapter.setKey(key);
        // Emptiness is judged from the field's trimmed text, not from the key.
        boolean isEmpty = TextUtils.isEmpty(nameInputEt.getText().toString().trim());
        if (bolds != null && !bolds.isEmpty()) {
            emptyTv.setVisibility(View.GONE);
            emptyIv.setVisibility(View.GONE);
            adapter.setSpanData(bolds);
        } else {
            // With no matches, a blank field brings back the full list, while real text clears the
            // list and shows the no-match message.
            if (isEmpty) {
                emptyTv.setVisibility(View.GONE);
                emptyIv.setVisibility(View.GONE);
                adapter.setSpanData(SearchSpanUtil.getSpannableList(nameList));
            } else {
                adapter.setSpanData(null);
                showEmptyView(true);
            }
        }
    }


    /**
     * true selects the no-match text, false selects the no-sub-company text; the image and text
     * are shown in both cases.
     */
    public void showEmptyView(boolean isSearch) {
        if (isSearch) {
            emptyTv.setText(getResources().getString(R.string.search_no_match));
        } else {
            emptyTv.setText(getResources().getString(R.string.query_no_subcompany));
        }
        emptyIv.setVisibility(View.VISIBLE);
        emptyTv.setVisibility(View.VISIBLE);
    }

    /**
     * 选定公司名称后得到名称对应的公司代码
     */
    private void doSelect(String name) {
        // Stays empty when no company has this name; the loop does not stop at the first match, so
        // with duplicate names the last company's code is returned.
        String code = "";
        for (int i = 0; i < companyList.size(); i++) {
            SubCompanyBean company = companyList.get(i);
            if (!TextUtils.isEmpty(name) && name.equals(company.getCompanyName())) {
                code = company.getCompanyNo();
            }
        }
        Intent i = new Intent();
        i.putExtra("companyName", name);
        i.putExtra("companyCode", code);
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.zsapp_slide_in_bottom, R.anim.zsapp_slide_out_bottom);
    }

}
