/*
 * Lets the user pick accounts from grouped data held in memory: a category list chooses a group,
 * and a second list shows that group's accounts with their checked state. The host sets the full
 * data, the earlier selection and the onlyOne flag before the views are built; processLogic then
 * wires both adapters and calls loadData. Typing in the search box filters locally through
 * AccountDataUtil.localSearch and reloads, and a RefreshAccountEvent on EventBus replaces the
 * data. After each reload or tick the selected count is pushed to the host activity's commit
 * button, and getCacheUserData hands back the adapter's selection map.
 */
package com.mivaro.proprietary.ui.more.review;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.more.UserEntityResp;
import com.mivaro.proprietary.common.model.more.UserGroupBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.view.DelImgView;
import com.mivaro.proprietary.ui.adapter.more.OrderAccountCategoryAdapter;
import com.mivaro.proprietary.ui.adapter.more.OrderAccountListNewAdapter;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.baseimpl.BaseFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 订单关联账户选择
 */
public class OrderReviewAccountSelectFragment extends BaseFragment implements TextWatcher, OnCancelClickListener,
        OrderAccountCategoryAdapter.OnOrderAccountCategoryAdapterCallBack,
        OrderAccountListNewAdapter.OnAccountSelectListener {

    private Context mContext;
    /**
     * Full account data keyed by group name, set by the host or by RefreshAccountEvent; each
     * search filters this map, not the previous result.
     */
    private HashMap<String, List<UserEntityResp>> originalMapUserEntityRespList;
    /**
     * Selection keyed by group name, stored through AccountDataUtil.copyMapUserData. It is given
     * to the adapter and also decides which category opens first.
     */
    private HashMap<String, List<UserEntityResp>> selectedMapUserEntityRespList;
    private EditText mAccountEt;
    private DelImgView mDelImgView;
    private RecyclerView categoryRecycleView;
    private RecyclerView mSecondRecyclerView;
    private OrderAccountListNewAdapter mAdapter;
    private OrderAccountCategoryAdapter categoryAdapter;
    private TextView noDataView;
    /**
     * Hides the search bar and is passed to the adapter; it only has effect if set before
     * findViewById and processLogic run.
     */
    private boolean onlyOne = false;

    public boolean isOnlyOne() {
        return onlyOne;
    }

    public void setOnlyOne(boolean onlyOne) {
        this.onlyOne = onlyOne;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        setNewPageTitle(BaseApplication.getInstance().getString(R.string.ssa_pageid_298));
        onResumeStatistics(isHidden());
    }

    @Override
    public void onPause() {
        super.onPause();
        onPauseStatistics(isHidden());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The keyboard is hidden before mContext is cleared because the call uses it.
        CommonUtils.hideKeyboard(mContext);
        mContext = null;
    }

    @Override
    protected void processLogic() {
        // Registers for RefreshAccountEvent; onRefreshData only reloads while the fragment is
        // visible.
        EventBus.getDefault().register(this);
        categoryAdapter = new OrderAccountCategoryAdapter(getActivity(), this);
        categoryRecycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        categoryRecycleView.setAdapter(categoryAdapter);
        mSecondRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new OrderAccountListNewAdapter(getActivity());
        mAdapter.setSelectedUserEntityResps(selectedMapUserEntityRespList);
        mAdapter.setOnlyOne(onlyOne);
        mSecondRecyclerView.setAdapter(mAdapter);
        // Without data the lists stay empty until a RefreshAccountEvent supplies it; calling
        // setOriginalMapUserEntityRespList later does not reload by itself.
        if (null != originalMapUserEntityRespList) {
            loadData(originalMapUserEntityRespList, false);
        }
    }

    public void setOriginalMapUserEntityRespList(HashMap<String, List<UserEntityResp>> originalMapUserEntityRespList) {
        this.originalMapUserEntityRespList = originalMapUserEntityRespList;
    }

    public void setSelectedMapUserEntityRespList(HashMap<String, List<UserEntityResp>> selectedMapUserEntityRespList) {
        this.selectedMapUserEntityRespList = AccountDataUtil.copyMapUserData(selectedMapUserEntityRespList);
    }

    @Override
    protected View loadViewLayout() {
        return mInflater.inflate(R.layout.fragment_account_review_select, null);
    }

    @Override
    protected void findViewById(View v) {
        mAccountEt = (EditText) v.findViewById(R.id.account);
        mDelImgView = (DelImgView) v.findViewById(R.id.img_delete_name);
        categoryRecycleView = (RecyclerView) v.findViewById(R.id.rv_account_category);
        mSecondRecyclerView = (RecyclerView) v.findViewById(R.id.rv_account);
        noDataView = (TextView) v.findViewById(R.id.tv_nodata);
        if (onlyOne) {
            v.findViewById(R.id.ll_account_search).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.img_delete_name) {
            mAccountEt.setText("");
        }
    }

    @Override
    protected void setListener() {
        mAccountEt.addTextChangedListener(this);
        mDelImgView.setOnClickListener(this);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        String text = charSequence.toString();
        if (TextUtils.isEmpty(text)) {
            mDelImgView.setVisibility(View.INVISIBLE);
        } else {
            mDelImgView.setVisibility(View.VISIBLE);
        }
        // Each text change rebuilds both lists. An empty box restores the full data; otherwise a
        // local filter of the full data is shown with isSearching true, which changes the
        // empty-group message.
        if (TextUtils.isEmpty(text)) {
            loadData(originalMapUserEntityRespList, false);
        } else {
            loadData(AccountDataUtil.localSearch(text, originalMapUserEntityRespList), true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void cancelClick() {
        // Clearing the text reloads the full data; the adapter's selection map is then emptied in
        // place and the host's commit button is set to 0.
        mAccountEt.setText("");
        if (mAdapter.getSelectedUserEntityResps() != null) {
            mAdapter.getSelectedUserEntityResps().clear();
            mAdapter.notifyDataSetChanged();
            FragmentActivity activity = getActivity();

            if (activity != null) {
                // The host is matched by exact class name, so a subclass of either activity gets
                // no update.
                if (activity.getClass().getName().equals(OrderReviewActivity.class.getName())) {
                    OrderReviewActivity orderReviewActivity = (OrderReviewActivity) activity;
                    orderReviewActivity.refreshCommitBtn(0);
                } else if (activity.getClass().getName().equals("com.mivaro.proprietary.ui.more.orderreport.FlutterOrderReportActivity")) {
                    com.mivaro.proprietary.ui.more.orderreport.FlutterOrderReportActivity orderReport = (com.mivaro.proprietary.ui.more.orderreport.FlutterOrderReportActivity) activity;
                    orderReport.refreshCommitBtn(0);
                }
            }

        }
    }

    @Override
    public void onAccountSelected() {
        refreshSelectedCount();
    }

    private void refreshSelectedCount() {
        //刷新选中数
        List<UserEntityResp> userEntityResps = AccountDataUtil.getSelectedUserEntityResp(mAdapter.getSelectedUserEntityResps());
        final int selectedNum;
        if (null != userEntityResps) {
            selectedNum = userEntityResps.size();
        } else {
            selectedNum = 0;
        }
        FragmentActivity activity = getActivity();

        if (activity != null) {
            activity.getClass().getName();
            if (activity.getClass().getName().equals(OrderReviewActivity.class.getName())) {
                OrderReviewActivity orderReviewActivity = (OrderReviewActivity) activity;
                orderReviewActivity.refreshCommitBtn(selectedNum);
            } else if (activity.getClass().getName().equals("com.mivaro.proprietary.ui.more.orderreport.FlutterOrderReportActivity")) {
                com.mivaro.proprietary.ui.more.orderreport.FlutterOrderReportActivity orderReport = (com.mivaro.proprietary.ui.more.orderreport.FlutterOrderReportActivity) activity;
                orderReport.refreshCommitBtn(selectedNum);
            }
        }
    }

    private void loadData(Map<String, List<UserEntityResp>> originMap, boolean isSearching) {
        List<UserGroupBean> list = AccountDataUtil.buildGroupBeanList(originMap);

        // With no groups both lists are hidden, the no-data view is shown, and the selected count
        // is not refreshed.
        if (list.isEmpty()) {
            categoryRecycleView.setVisibility(View.GONE);
            mSecondRecyclerView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
            return;
        }
        // Opens the category holding the earlier selection: groups [A, B, C] with a selection in B
        // give index 1. No selected category, or a name not in the list (-1), gives 0.
        String categoryName = AccountDataUtil.getSelectedCategoryName(selectedMapUserEntityRespList);
        int index = 0;
        if (!TextUtils.isEmpty(categoryName)) {
            index = AccountDataUtil.getIndexFromList(list, categoryName);
        }
        if (index == -1) {
            index = 0;
        }
        // A single group hides the category list, and the category adapter is left without the new
        // list.
        if (list.size() == 1) {
            categoryRecycleView.setVisibility(View.GONE);
        } else if (1 < list.size()) {
            categoryRecycleView.setVisibility(View.VISIBLE);
            list.get(index).setSelect(true);
            categoryAdapter.setList(list, isSearching);
            categoryAdapter.notifyDataSetChanged();
        }
        loadSecondLevelData(list.get(index), isSearching);
        refreshSelectedCount();
    }

    private void loadSecondLevelData(UserGroupBean userGroupBean, boolean isSearching) {
        String groupName = userGroupBean.getCatagroupName();
        // The adapter gets the group name, its accounts and this fragment as tick listener, and
        // the selection map is re-applied on every group switch.
        if (null != userGroupBean.getUserEntityRespList() && !userGroupBean.getUserEntityRespList().isEmpty()) {
            mSecondRecyclerView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
            mAdapter.setUserEntityRespList(groupName, userGroupBean.getUserEntityRespList(), this);
            mAdapter.setSelectedUserEntityResps(selectedMapUserEntityRespList);
            mAdapter.notifyDataSetChanged();
        } else {
            mSecondRecyclerView.setVisibility(View.GONE);
            mAdapter.clearData();
            noDataView.setVisibility(View.VISIBLE);
            // An empty group shows the no-match text while searching and the no-data text
            // otherwise.
            noDataView.setText(getString(isSearching ? R.string.search_no_match : R.string.request_no_data));
        }
    }

    @Override
    public void onSelectedChanged(UserGroupBean userGroupBean, boolean isSearching) {
        loadSecondLevelData(userGroupBean, isSearching);
    }

    /**
     * Returns the adapter's selection map, or null if processLogic has not yet created the
     * adapter.
     */
    public HashMap<String, List<UserEntityResp>> getCacheUserData() {
        if (null != mAdapter) {
            return mAdapter.getSelectedUserEntityResps();
        }
        return null;
    }

    @Subscribe
    public void onRefreshData(RefreshAccountEvent event) {
        // A hidden fragment ignores the event and keeps its current data.
        if (event != null && !isHidden()) {
            originalMapUserEntityRespList = event.getOriginalMapUserEntityRespList();
            loadData(originalMapUserEntityRespList, false);
        }
    }

}
