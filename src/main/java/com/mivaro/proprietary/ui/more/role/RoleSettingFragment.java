/*
 * Shows a paged, pull-to-refresh list of roles that can be narrowed by a role name and a frozen
 * status picked from an expanding filter panel. processLogic creates the presenter, sends the
 * manager-role request and the first page request, then wires the adapters. The manager-role
 * result arrives in handleMessage, which fills the two filter lists. A pick in either list sets
 * curRoleName or frozenStatus and calls onRefresh, which reloads from page 1. The presenter is
 * handed this fragment as its view, so the IRoleView methods here take its paging and list
 * results, and EventBus events drive the freeze and edit dialogs.
 */
package com.mivaro.proprietary.ui.more.role;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.more.FilterRoleBean;
import com.mivaro.proprietary.common.model.more.ManagerRoleBean;
import com.mivaro.proprietary.common.model.more.RoleBean;
import com.mivaro.proprietary.common.model.more.WaitAuditRolesBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.widget.MaxLimitRecyclerView;
import com.mivaro.proprietary.common.widget.TextViewWithArrow;
import com.mivaro.proprietary.common.widget.UMExpandLayout;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.response.role.QueryManagerRoleListResponse;
import com.mivaro.proprietary.ui.adapter.more.RoleAdapter;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseFragment;
import com.mivaro.proprietary.ui.batchaudit.EndlessRecyclerOnScrollListener;
import com.mivaro.proprietary.ui.more.presenter.MorePresenterNewImpl;
import com.mivaro.proprietary.ui.more.view.FrozenRoleEvent;
import com.mivaro.proprietary.ui.more.view.IRoleView;
import com.mivaro.proprietary.ui.more.view.RoleDialogEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Description: 角色管理
 */
public class RoleSettingFragment extends BaseFragment implements IRoleView
        , OnRefreshListener, RoleListAdapter.OnRoleListAdapterListener, StateListAdapter.OnStateListAdapterListener {
    /**
     * Captured in onAttach and used for strings, dialogs and the filter adapters, so it is only
     * valid while attached.
     */
    private Context mContext;
    private ZsRecyclerView mRoleRecycleView;
    private SwipeToLoadLayout roleSettingSwipeLayout;
    private RoleAdapter roleSettingAdapter;
    private MorePresenterNewImpl iMorePresenter;
    /**
     * Set by onRefresh and cleared by the first list or empty result, which is also when the
     * pull-to-refresh spinner is stopped.
     */
    private boolean isRefresh;
    /**
     * Page the next list request asks for: processLogic moves it from 0 to 1, onRefresh resets it
     * to 1, and setCurrentPage overwrites it from outside.
     */
    private int currentPage = 0;
    /**
     * Stored by setTotalPage and compared with currentPage to decide whether more pages can be
     * loaded.
     */
    private int totalPage = 0;
    /**
     * Empty means no role filter, which is what the leading "all roles" entry maps to in
     * onRoleSelect.
     */
    private String curRoleName = "";
    /**
     * Frozen status sent with each list query: "" for all, "0" for normal, "1" for frozen, as
     * built in buildFilterFrozenStatus.
     */
    private String frozenStatus = "";
    private LinearLayout filterLayout;
    private TextViewWithArrow selectRoleLayout;
    private TextViewWithArrow selectStateLayout;
    private FrameLayout maskLayout;
    private MaxLimitRecyclerView roleListView;
    private RoleListAdapter roleListAdapter;
    private StateListAdapter stateListAdapter;
    private View closeView;
    private UMExpandLayout expandLayout;
    /**
     * Set true in requestQueryRoleList and cleared through setIsRequestingList; onLoadMore skips
     * while it is true, so one scroll cannot start a second request.
     */
    private boolean isRequestingList = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        setNewPageTitle(getString(R.string.ssa_pageid_318));
        onResumeStatistics(isHidden());
    }

    @Override
    protected void processLogic() {
        iMorePresenter = new MorePresenterNewImpl(this);
        // Moves the page from 0 to 1 before the first request, so the first list query asks for
        // page 1.
        currentPage++;
        showProgress(mContext.getString(R.string.loading), false);
        queryManagerRolesFromNet();
        requestQueryRoleList();
        mRoleRecycleView.setLayoutManager(new LinearLayoutManager(getMyContext()));
        roleSettingSwipeLayout.setRefreshEnabled(true);
        roleSettingAdapter = new RoleAdapter(getMyContext());
        roleSettingAdapter.setSuperUserFlag(false);
        mRoleRecycleView.setAdapter(roleSettingAdapter);

        // The filter bar stays hidden until manager-role data arrives and onGetFilterData shows
        // it.
        filterLayout.setVisibility(View.GONE);
        maskLayout.setVisibility(View.GONE);

        roleListView.setLayoutManager(new LinearLayoutManager(mContext));
        roleListAdapter = new RoleListAdapter(mContext, this);
        roleListView.setAdapter(roleListAdapter);
        // This adapter gets its rows only in onGetFilterData and is swapped into roleListView by
        // onRoleFilterSelected.
        stateListAdapter = new StateListAdapter(mContext, this);
        expandLayout.initExpand(false);
        // The mask and the dismiss region are shown only after the open animation ends; on close
        // only the dismiss region is hidden here, while closePopWindow hides the mask.
        expandLayout.setUMExpandListener(new UMExpandLayout.UMExpandListener() {
            @Override
            public void onAnimationEnd(boolean isOpen) {
                if (isOpen) {
                    maskLayout.setVisibility(View.VISIBLE);
                    closeView.setVisibility(View.VISIBLE);
                } else {
                    closeView.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * The first entry, with an empty status, means no filter; it must stay first because
     * onGetFilterData shows index 0 as the default label and StateListAdapter starts with position
     * 0 checked.
     */
    private List<FilterFrozenStatus> buildFilterFrozenStatus() {
        List<FilterFrozenStatus> frozenStatus = new ArrayList<>();
        frozenStatus.add(new FilterFrozenStatus("", getString(R.string.all_status)));
        frozenStatus.add(new FilterFrozenStatus("0", getString(R.string.normal)));
        frozenStatus.add(new FilterFrozenStatus("1", getString(R.string.frozen)));
        return frozenStatus;
    }

    private void onGetFilterData(List<FilterRoleBean> filterRoleBeans) {
        // With no role data the whole filter bar and its mask are hidden and nothing is filled.
        if (filterRoleBeans == null || filterRoleBeans.isEmpty()) {
            filterLayout.setVisibility(View.GONE);
            maskLayout.setVisibility(View.GONE);
            return;
        }
        filterLayout.setVisibility(View.VISIBLE);

        roleListAdapter.setData(filterRoleBeans);
        roleListAdapter.notifyDataSetChanged();

        List<FilterFrozenStatus> frozenStatus = buildFilterFrozenStatus();
        stateListAdapter.setData(frozenStatus);
        stateListAdapter.notifyDataSetChanged();

        // Resets both active filters to "all" so the query parameters match the labels set from
        // index 0 below.
        curRoleName = "";
        this.frozenStatus = "";
        selectRoleLayout.setText(filterRoleBeans.get(0).getRoleName());
        selectStateLayout.setText(frozenStatus.get(0).getShowText());

    }

    /**
     * 冻结
     */
    @Subscribe
    public void frozenUser(final FrozenRoleEvent frozenRole) {
        // Flag "0" picks the enable confirmation texts and any other flag picks the freeze texts.
        if (frozenRole == null) return;
        String frozenTitle, frozenMessage;
        final String frozenFlag = frozenRole.getFrozenFlag();
        if (TextUtils.equals("0", frozenFlag)) {
            frozenTitle = mContext.getString(R.string.confirm_enable_title);
            frozenMessage = mContext.getString(R.string.confirm_enable_message);
        } else {
            frozenTitle = mContext.getString(R.string.confirm_frozen_title);
            frozenMessage = mContext.getString(R.string.confirm_frozen_message);
        }
        DialogManager.showYesOrNoDialog(mContext, frozenTitle, frozenMessage,
                R.string.cancel, R.string.confirm_btn, new DialogManager.YesOrNoDialogListener() {

                    @Override
                    public void selectYes() {
                        // The request is only sent after the user confirms; its outcome comes back
                        // through showFrozenSuccess.
                        showProgressDialog(false);
                        iMorePresenter.frozenUser(frozenRole.getUserCode(), frozenRole.getFrozenFlag());
                    }

                    @Override
                    public void selectNo() {

                    }
                });
    }

    /**
     * 显示弹框
     */
    @Subscribe
    public void showEditDialog(RoleDialogEvent roleDialogEven) {
        // The edit dialog is added without a container under a fixed tag, and gets the role and
        // the super-user flag as arguments.
        FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager != null) {
            String rejectTag = "rejectReasonDialogFragment";
            final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            RoleEditDialogFragment rejectReasonDialogFragment = new RoleEditDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("roleBean", roleDialogEven.getmRoleBean());
            bundle.putBoolean("superUserFlag", roleDialogEven.isSuperUserFlag());
            rejectReasonDialogFragment.setArguments(bundle);
            fragmentTransaction.add(rejectReasonDialogFragment, rejectTag);
            // The commit is scheduled rather than run at once, so the listener set just after it
            // is in place before the dialog can call back; allowing state loss avoids an exception
            // if the state is already saved.
            fragmentTransaction.commitAllowingStateLoss();
            rejectReasonDialogFragment.setmEditListener(new RoleEditDialogFragment.RoleEditListener() {
                @Override
                public void editParams(RoleBean mRoleBean, String roleStatus, String subAcctName) {
                    // Both callbacks just hand the dialog's input to the presenter.
                    iMorePresenter.editRole(mRoleBean, roleStatus, subAcctName);
                }

                @Override
                public void getSuperMangerPhone(String currentUserCode) {
                    iMorePresenter.getSuperMangerPhone(currentUserCode);
                }
            });

        }
    }

    @Override
    public void onDestroy() {
        // Releases pending messages held by the adapter and the presenter, then drops the scroll
        // listener; the EventBus unregister pairs with the register in findViewById.
        if (roleSettingAdapter != null) {
            roleSettingAdapter.recycleMessage();
        }
        if (iMorePresenter != null) {
            iMorePresenter.recycleMessage();
        }

        mRoleRecycleView.removeOnScrollListener(onScrollListener);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View loadViewLayout() {
        return mInflater.inflate(R.layout.activity_role_setting, null);
    }

    @Override
    protected void findViewById(View parentView) {
        // Subscribing here means freeze and edit events are only taken once the view exists, until
        // onDestroy.
        EventBus.getDefault().register(this);
        roleSettingSwipeLayout = (SwipeToLoadLayout) parentView.findViewById(R.id.role_setting_swipe_layout);
        mRoleRecycleView = (ZsRecyclerView) parentView.findViewById(R.id.swipe_target);
        filterLayout = (LinearLayout) parentView.findViewById(R.id.layout_filter);
        selectRoleLayout = (TextViewWithArrow) parentView.findViewById(R.id.layout_select_role);
        selectStateLayout = (TextViewWithArrow) parentView.findViewById(R.id.layout_select_state);
        maskLayout = (FrameLayout) parentView.findViewById(R.id.layout_mask);
        closeView = parentView.findViewById(R.id.view_click_dismiss_region);
        expandLayout = (UMExpandLayout) parentView.findViewById(R.id.layout_expand);
        roleListView = (MaxLimitRecyclerView) parentView.findViewById(R.id.rv_roles);
    }

    @Override
    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    protected void setListener() {
        mRoleRecycleView.addOnScrollListener(onScrollListener);
        roleSettingSwipeLayout.setOnRefreshListener(this);
        selectRoleLayout.setOnClickListener(this);
        selectStateLayout.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    private void onRoleFilterSelected(boolean isRoles) {
        // The selected flags record which filter tab is open; onClickEvent reads them to choose
        // between opening and closing.
        selectRoleLayout.setSelected(isRoles);
        selectStateLayout.setSelected(!isRoles);
        // The height cap is computed once, on first open, when the layout has a position: screen
        // height minus the bar's top in the window, minus half the bar's height, minus a fixed
        // dimension; with a 1920 screen, top 300, height 100 and a 240 px offset the cap is 1920 -
        // 300 - 50 - 240 = 1330.
        if (roleListView.getmMaxHeight() <= 0) {
            int[] location = new int[2];
            filterLayout.getLocationInWindow(location);
            int maxHeight = Constants.screenHeight - location[1] - filterLayout.getHeight() / 2 - mContext.getResources().getDimensionPixelOffset(R.dimen.public_space_79_5dp);
            roleListView.setmMaxHeight(maxHeight);
        }
        // One RecyclerView serves both filter lists by swapping adapters; its measured height then
        // sets how far the panel expands.
        roleListView.setAdapter(isRoles ? roleListAdapter : stateListAdapter);
        int mMeasureHeight = CommonUtils.getMeasureHeight(roleListView);
        expandLayout.expand(mMeasureHeight);
    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.layout_select_role:
                CommonUtils.setComClick("A2HTnCAaA", "0efe8lz", "1");
                // Tapping the open tab again closes the panel; tapping the other tab while open
                // swaps the list without collapsing, since onRoleFilterSelected flips both
                // selected flags.
                if (!selectRoleLayout.isSelected()) {
                    onRoleFilterSelected(true);
                } else {
                    closePopWindow();
                }
                break;
            case R.id.layout_select_state:
                CommonUtils.setComClick("A2HTnCAaA", "0efe8lz", "2");
                if (!selectStateLayout.isSelected()) {
                    onRoleFilterSelected(false);
                } else {
                    closePopWindow();
                }
                break;
            case R.id.view_click_dismiss_region:
                closePopWindow();
                break;
            default:
                break;
        }
    }

    private void closePopWindow() {
        selectRoleLayout.setSelected(false);
        selectStateLayout.setSelected(false);
        expandLayout.collapse();
        maskLayout.setVisibility(View.GONE);
    }

    @Override
    public void onRoleSelect(int position, FilterRoleBean filterRole) {
        // Position 0 is the "all roles" entry added in handleMessage, so it clears the role filter
        // while the label still shows its name.
        if (position == 0) {
            curRoleName = "";
        } else {
            curRoleName = filterRole.getRoleName();
        }
        selectRoleLayout.setText(filterRole.getRoleName());
        closePopWindow();
        // A new filter always reloads from page 1.
        onRefresh();
    }

    @Override
    public void onStateSelect(int position, FilterFrozenStatus selectedStatus) {
        // The status string is used as given, so the "all" entry sends "".
        frozenStatus = selectedStatus.getFrozenStatus();
        selectStateLayout.setText(selectedStatus.getShowText());
        closePopWindow();
        onRefresh();
    }

    @Override
    public Context getMyContext() {
        // Returns the host activity, which is null while the fragment is detached.
        return getActivity();
    }

    @Override
    public RoleAdapter getRoleSettingAdapter() {
        return roleSettingAdapter;
    }

    @Override
    public void updateRoleAdapter(List<RoleBean> mRoleBeenList, boolean superUserFlag) {
        // Stops the pull-to-refresh spinner once, only for a refresh started by onRefresh.
        if (isRefresh) {
            isRefresh = false;
            roleSettingSwipeLayout.setRefreshing(false);
        }
        // Marks the end of the list when the current page has reached the total: page 3 of 3 gives
        // LOADING_END, which blocks onLoadMore, while page 2 of 3 gives LOADING_COMPLETE.
        if (currentPage >= totalPage) {
            roleSettingAdapter.setLoadState(roleSettingAdapter.LOADING_END);
        } else {
            roleSettingAdapter.setLoadState(roleSettingAdapter.LOADING_COMPLETE);
        }
        roleSettingAdapter.setSuperUserFlag(superUserFlag);
        roleSettingAdapter.setmRoleBeenList(mRoleBeenList);
    }

    @Override
    public void showNoRoleDataLy() {
        if (isRefresh) {
            isRefresh = false;
            roleSettingSwipeLayout.setRefreshing(false);
        }
        // An empty result clears any rows shown from an earlier query.
        roleSettingAdapter.clearData();
    }

    @Override
    public void stopLoadMore() {
        roleSettingSwipeLayout.setLoadingMore(false);
    }

    @Override
    public void setCurrentPage(int refreshPageNum) {
        this.currentPage = refreshPageNum;
    }

    @Override
    public int setTotalPage(int totalPage) {
        this.totalPage = totalPage;
        return this.totalPage;
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void showFrozenSuccess(FrozenRoleEvent frozenRole) {
        if (frozenRole == null) return;
        // Updates the one user's flag in the adapter instead of reloading the list; the toast
        // depends on the flag, and values other than "0" and "2" show none.
        roleSettingAdapter.editRoleFrozenFlag(frozenRole.getUserCode(), frozenRole.getFrozenFlag());
        if ("0".equals(frozenRole.getFrozenFlag())) {
            ToastUtils.show(getMyContext(), R.string.account_has_freeze);
        } else if ("2".equals(frozenRole.getFrozenFlag())) {
            ToastUtils.show(getMyContext(), R.string.account_has_frozen);
        }
    }

    @Override
    public void setIsRequestingList(boolean isRequestingList) {
        this.isRequestingList = isRequestingList;
    }

    @Override
    public void showProgress(String message, boolean isCancelable) {
        showProgressDialog(message, isCancelable);
    }

    @Override
    public void closePorgress() {
        closeProgressDialog();
    }

    @Override
    public void showRoleAuditData(WaitAuditRolesBean.PageQueryResultBean pageQueryResult) {

    }

    //上拉加载更多 检测滑动
    EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadMore() {
            // Loads more only when the adapter exists, the list is not at its end and no request
            // is in flight.
            if (roleSettingAdapter != null && roleSettingAdapter.getLoadState() != roleSettingAdapter.LOADING_END &&
                    !isRequestingList) {
                // Requests the stored currentPage as it stands, so paging moves only through
                // setCurrentPage; with 5 pages, page 4 is requested, while page 6 just stops the
                // load-more indicator.
                if (totalPage >= currentPage) {
                    requestQueryRoleList();
                    // Puts the footer into its loading state until the next result sets
                    // LOADING_END or LOADING_COMPLETE.
                    roleSettingAdapter.setLoadState(roleSettingAdapter.LOADING);
                    roleSettingAdapter.notifyDataSetChanged();
                } else {
                    stopLoadMore();
                }
            }
        }

        @Override
        public void invalidBackTop(boolean isInvalid) {

        }
    };

    @Override
    public void onRefresh() {
        // Used both by the swipe gesture and by filter picks; the refresh flag lets the next
        // result stop the spinner.
        currentPage = 1;
        isRefresh = true;
        requestQueryRoleList();
    }

    private void requestQueryRoleList() {
        // The flag is set before the call so a scroll in the meantime cannot start a second
        // request; both filters go with every page.
        isRequestingList = true;
        iMorePresenter.queryRoleList(currentPage, curRoleName, frozenStatus);
    }

    public void queryManagerRolesFromNet() {
        // Builds a cookie request to the role-manage list URL that parses into ManagerRoleBean;
        // the response wrapper reports through the base handler, and handleMessage takes its
        // ManagerRoleBean result.
        BaseCookieRequestData<ManagerRoleBean> baseCookieRequestData = new BaseCookieRequestData<>(mContext
                , null, SuningUrl.getInstance().mQueryRoleManageListUrl
                , 0, ManagerRoleBean.class
                , ZSGlobleData.getInstance().mSharePref);
        QueryManagerRoleListResponse queryManagerRoleListResponse = new QueryManagerRoleListResponse(getBaseHandler(), baseCookieRequestData);
        CustomGsonRequest roleListRequest = new CustomGsonRequest<>(baseCookieRequestData, queryManagerRoleListResponse);
        VolleyNetService.getInstance().addRequest(roleListRequest, "queryRoleList");
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            //查询角色管理列表
            case ZsHandleMessage.QUERY_MANAGER_ROLES_SUCCESS:
                // The instanceof test also rejects a null object.
                if (msg.obj instanceof ManagerRoleBean) {
                    ManagerRoleBean managerRoleBean = (ManagerRoleBean) msg.obj;
                    if (managerRoleBean != null && managerRoleBean.getData() != null && !managerRoleBean.getData().isEmpty()) {
                        List<FilterRoleBean> filterRoleBeans = new ArrayList<>();
                        // Puts an "all roles" entry with an empty name at index 0, which
                        // onRoleSelect maps to no filter; an empty result skips this and leaves
                        // the filter bar hidden.
                        filterRoleBeans.add(new FilterRoleBean("", getString(R.string.all_role)));
                        filterRoleBeans.addAll(managerRoleBean.getData());
                        onGetFilterData(filterRoleBeans);
                    }

                }
                break;
            default:
                break;
        }

    }
}
