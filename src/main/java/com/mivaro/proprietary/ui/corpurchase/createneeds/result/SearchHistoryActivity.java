/*
 * Provides a search input screen that works in one of two modes, chosen by the "isSearchPerson"
 * intent extra. In product mode, a search sends the typed text to SearchResultActivity together
 * with the region codes, assistNo, products and onlyAdd taken from the starting intent. In person
 * mode, it filters the "personList" passed in by the intent on this device and shows the matches;
 * a long press asks for confirmation and then has the presenter remove that person. When
 * removeData is called, the person is dropped from the full list, an UpdateSearchPersonEvent is
 * posted, and the filter runs again. The activity registers with EventBus in processLogic and
 * unregisters in onDestroy, and UpdateProductListEvent replaces the products value used by later
 * searches.
 */
package com.mivaro.proprietary.ui.corpurchase.createneeds.result;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.corpurchase.NeedsPersonItemDto;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.view.DelImgView;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.ui.adapter.corpurchase.PersonAdapter;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.corpurchase.createneeds.event.UpdateProductListEvent;
import com.mivaro.proprietary.ui.corpurchase.createneeds.event.UpdateSearchPersonEvent;
import com.mivaro.proprietary.ui.corpurchase.createneeds.person.IPersonListPersonPresenter;
import com.mivaro.proprietary.ui.corpurchase.createneeds.person.IPersonListView;
import com.mivaro.proprietary.ui.corpurchase.createneeds.person.PersonListPresenterImpl;
import com.mivaro.proprietary.ui.oftenbuy.ConfirmDialogFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchHistoryActivity extends BaseAppcompatActivity implements IPersonListView {
    private ImageView backIv;
    private EditText infoEdt;
    private DelImgView delImage;
    private TextView searchTv;
    private ZsRecyclerView historyRecyclerView;
    /**
     * These default to empty, but getStringExtra returns null when an extra is absent, so after
     * processLogic they can be null.
     */
    private String cityCode = "";
    private String distCode = "";
    private String townCode = "";
    private String assistNo;
    private String products = "";
    private String keywords;
    private boolean onlyAdd;
    /**
     * 是否为人员搜索
     */
    private boolean isSearchPerson;
    /**
     * 人员搜索结果列表
     */
    private ArrayList<NeedsPersonItemDto> searchList;
    private LinearLayout noDataLayout;
    private IPersonListPersonPresenter presenter;
    private PersonAdapter resultAdapter;
    /**
     * Index into searchList chosen in the confirm dialog; removeData reads it later to find which
     * person was removed.
     */
    private int currentRemovePos;
    /**
     * Full person list from the "personList" extra; person search filters it, and removeData
     * shrinks it.
     */
    private ArrayList<NeedsPersonItemDto> arrayList;

    @Override
    protected void processLogic() {
        // Must stay paired with the unregister in onDestroy so this activity keeps receiving
        // UpdateProductListEvent only while it is alive.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        if (intent != null) {
            cityCode = intent.getStringExtra("cityCode");
            distCode = intent.getStringExtra("distCode");
            townCode = intent.getStringExtra("townCode");
            assistNo = intent.getStringExtra("assistNo");
            products = intent.getStringExtra("products");
            // Passing the field's current value as the default keeps it false when the extra is
            // missing.
            onlyAdd = intent.getBooleanExtra("onlyAdd", onlyAdd);
            keywords = intent.getStringExtra("keywords");
            if (!TextUtils.isEmpty(keywords)) {
                infoEdt.setText(keywords);
                // Places the cursor after the prefilled text, e.g. "pen" gives selection index 3.
                infoEdt.setSelection(keywords.length());
            }
            isSearchPerson = intent.getBooleanExtra("isSearchPerson", isSearchPerson);
            arrayList = intent.getParcelableArrayListExtra("personList");
            // The presenter is only created here, so the delete-by-long-press path only exists in
            // person mode.
            if (isSearchPerson) {
                setNewPageTitle(getString(R.string.ssa_pageid_324));
                infoEdt.setHint(R.string.corpurchase_search_person_hint);
                searchList = new ArrayList<>();
                presenter = new PersonListPresenterImpl(this);
            }
            // Opening the keyboard is posted to the edit text with a 200 ms delay, so it runs
            // after processLogic has returned.
            infoEdt.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CommonUtils.openSoftInput(infoEdt);
                }
            }, 200);
        }
    }

    /**
     * Left empty: this screen computes its results from arrayList itself instead of loading person
     * lists.
     */
    @Override
    public void refreshData(boolean isFirstGetPersonList) {
    }

    @Override
    public void showPersonList(ArrayList<NeedsPersonItemDto> arrayList) {
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_needs_search_history);
    }

    @Override
    protected void findViewById() {
        backIv = (ImageView) findViewById(R.id.cat_back_iv);
        infoEdt = (EditText) findViewById(R.id.search_edit);
        delImage = (DelImgView) findViewById(R.id.title_clear_iv);
        searchTv = (TextView) findViewById(R.id.search_right_tv);
        historyRecyclerView = (ZsRecyclerView) findViewById(R.id.needsSearchHistory_recylcerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        historyRecyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable mDivider = ContextCompat.getDrawable(this, R.drawable.needs_item_divider);
        // Bounds set to the drawable's intrinsic size so each divider is drawn at its own height.
        mDivider.setBounds(0, 0, mDivider.getIntrinsicWidth(), mDivider.getIntrinsicHeight());
        mDividerItemDecoration.setDrawable(mDivider);
        historyRecyclerView.addItemDecoration(mDividerItemDecoration);
        noDataLayout = (LinearLayout) findViewById(R.id.needsPerson_noDataLayout);
    }

    @Override
    protected void setListener() {
        backIv.setOnClickListener(this);
        delImage.setOnClickListener(this);
        searchTv.setOnClickListener(this);
        // Links the clear icon to the search field it empties.
        delImage.setOperEditText(infoEdt);
        infoEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed; returning false for
                // other actions leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    CommonUtils.hideImm(SearchHistoryActivity.this);
                    // TextUtils.isEmpty rejects only zero-length text, so a query of just spaces
                    // still goes through.
                    if (TextUtils.isEmpty(infoEdt.getText().toString())) {
                        ToastUtils.show(getApplicationContext(), R.string.corpurchase_search_not_empty);
                        return true;
                    }
                    if (isSearchPerson) {
                        dealSearchPerson();
                    } else {
                        // Same intent as the search_right_tv click path in onClickEvent; keep both
                        // in step. groupId and level are sent blank.
                        Intent intent = new Intent(SearchHistoryActivity.this, SearchResultActivity.class);
                        intent.putExtra("groupId", "");
                        intent.putExtra("level", "");
                        intent.putExtra("searchContent", infoEdt.getText().toString());
                        intent.putExtra("cityCode", cityCode);
                        intent.putExtra("distCode", distCode);
                        intent.putExtra("townCode", townCode);
                        intent.putExtra("assistNo", assistNo);
                        intent.putExtra("products", products);
                        intent.putExtra("onlyAdd", onlyAdd);
                        startActivity(intent);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onClickEvent(View v) {
        // Drops rapid repeated clicks on any of the three views before acting.
        if (CommonUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.cat_back_iv:
                finish();
                break;
            case R.id.search_right_tv:
                CommonUtils.hideImm(this);
                // Empty text gets the same toast as the keyboard search path, and no search is
                // made.
                if (TextUtils.isEmpty(infoEdt.getText().toString())) {
                    ToastUtils.show(getApplicationContext(), R.string.corpurchase_search_not_empty);
                    return;
                }
                if (isSearchPerson) {
                    dealSearchPerson();
                } else {
                    Intent intent = new Intent(this, SearchResultActivity.class);
                    intent.putExtra("groupId", "");
                    intent.putExtra("level", "");
                    intent.putExtra("searchContent", infoEdt.getText().toString());
                    intent.putExtra("cityCode", cityCode);
                    intent.putExtra("distCode", distCode);
                    intent.putExtra("townCode", townCode);
                    intent.putExtra("assistNo", assistNo);
                    intent.putExtra("products", products);
                    intent.putExtra("onlyAdd", onlyAdd);
                    startActivity(intent);
                }
                break;
            case R.id.title_clear_iv:
                infoEdt.setText("");
                break;
        }
    }

    /**
     * 处理人员搜索
     */
    private void dealSearchPerson() {
        // The removal notice uses the old size before clear, and the insert notice further down
        // uses the new size, so the adapter is told about the list both before and after the
        // refill.
        if (searchList == null) {
            searchList = new ArrayList<>();
        } else {
            if (resultAdapter != null) {
                resultAdapter.notifyItemRangeRemoved(0, searchList.size());
            }
            searchList.clear();
        }
        // Reads the field's current text, so a re-filter started from removeData uses whatever is
        // typed at that moment.
        String personNameOrPhone = infoEdt.getText().toString();
        int arrayListSize = arrayList.size();
        for (int i = 0; i < arrayListSize; i++) {
            //根据联系人名字和联系人电话来判断
            if (personNameOrPhone.equals(arrayList.get(i).getUserName()) ||
                    personNameOrPhone.equals(arrayList.get(i).getUserPhone())) {
                searchList.add(arrayList.get(i));
            }
        }
        // No matches hides the list and shows the no-data layout.
        if (searchList.isEmpty()) {
            historyRecyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            // The adapter is built once, on the first non-empty result, and reused by later
            // searches.
            if (resultAdapter == null) {
                resultAdapter = new PersonAdapter(this, searchList);
                resultAdapter.setListener(onClickListener);
                historyRecyclerView.setAdapter(resultAdapter);
            } else {
                resultAdapter.notifyItemRangeInserted(0, searchList.size());
            }
            historyRecyclerView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void updateProducts(UpdateProductListEvent event) {
        if (event != null) {
            // Later product searches forward this updated value to SearchResultActivity.
            products = event.getProducts();
        }
    }

    private PersonAdapter.OnClickListener onClickListener = new PersonAdapter.OnClickListener() {
        @Override
        public void onLongItemClick(final int pos) {
            if (isFinishing()) {
                return;
            }
            // Ignores long presses when there are no results to delete.
            if (searchList == null || searchList.isEmpty()) {
                return;
            }
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
            confirmDialogFragment.setCloseIvVisibility(false);
            confirmDialogFragment.setDialogSubmitListener(new ConfirmDialogFragment.DialogSubmitListener() {
                @Override
                public void submit() {
                    // pos is checked again at confirm time because the list may have been
                    // re-filtered while the dialog was open.
                    if (pos <= searchList.size() - 1) {
                        // Stored so removeData knows which searchList entry the presenter removed.
                        currentRemovePos = pos;
                        presenter.removePerson(assistNo, searchList.get(pos).getId());
                    }
                }
            });
            confirmDialogFragment.setContentText(getString(R.string.corpurchase_delete_current_person));
            ft.add(confirmDialogFragment, "delete");
            // commitAllowingStateLoss still commits after the activity state is saved; the dialog
            // may then be lost if the state is restored.
            ft.commitAllowingStateLoss();
        }
    };

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 删除一个搜索出来的联系人时，先要在arrayList中找到，然后发事件通知更新，
     * 并从arrayList中删除，最后重新筛选searchList
     */
    @Override
    public void removeData() {
        // Example: searchList [A, B], currentRemovePos 1 → B's id; if B sits at arrayList index 4,
        // the event carries modifyPos 4, index 4 is removed, and the filter runs again.
        if (searchList == null || searchList.isEmpty()) {
            return;
        }
        // If the stored position is out of range, nothing is removed and the list is not
        // re-filtered.
        if (currentRemovePos <= searchList.size() - 1) {
            String id = searchList.get(currentRemovePos).getId();
            int arrayListSize = arrayList.size();
            for (int i = 0; i < arrayListSize; i++) {
                if (id.equals(arrayList.get(i).getId())) {
                    //通知人员列表更新数据
                    UpdateSearchPersonEvent updateSearchPersonEvent = new UpdateSearchPersonEvent();
                    updateSearchPersonEvent.setMsgType(0);
                    // The event is posted before arrayList.remove, so modifyPos is B's index in
                    // the list before removal, message type 0.
                    updateSearchPersonEvent.setModifyPos(i);
                    EventBus.getDefault().post(updateSearchPersonEvent);
                    arrayList.remove(i);
                    // Stops at the first id match, so only one entry is removed even if ids
                    // repeat.
                    break;
                }
            }
            dealSearchPerson();
        } else {
            return;
        }
    }

    @Override
    public SearchHistoryActivity getActivity() {
        return this;
    }

    @Override
    public Context getMyContext() {
        return this;
    }
}
