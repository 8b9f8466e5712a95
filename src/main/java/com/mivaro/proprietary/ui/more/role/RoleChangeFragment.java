/*
 * Shows a paged list of role changes waiting for audit and lets the user agree to or reject them
 * one at a time, by checked selection, or all at once. The presenter is created in processLogic
 * and fetches page 1, then calls back into showRoleAuditData or showNoRoleDataLy. Scrolling to the
 * end requests the next page, and a swipe refresh restarts at page 1. The selection lives in two
 * shared fields, a comma-terminated userCode string and a checked count, kept in step by the
 * select-all checkbox, row checkbox clicks and refresh. Every agree or reject action goes through
 * showDialog, which calls the presenter only after the confirmation dialog is submitted.
 */
package com.mivaro.proprietary.ui.more.role;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.more.RoleBean;
import com.mivaro.proprietary.common.model.more.WaitAuditRolesBean;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.ui.adapter.more.RoleAdapter;
import com.mivaro.proprietary.ui.adapter.more.RoleAuditAdapter;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseFragment;
import com.mivaro.proprietary.ui.batchaudit.EndlessRecyclerOnScrollListener;
import com.mivaro.proprietary.ui.more.presenter.MorePresenterNewImpl;
import com.mivaro.proprietary.ui.more.view.FrozenRoleEvent;
import com.mivaro.proprietary.ui.more.view.IRoleView;
import com.mivaro.proprietary.ui.oftenbuy.ConfirmDialogFragment;

import java.util.List;

/**
 * 角色变更相关 操作
 */
public class RoleChangeFragment extends BaseFragment implements IRoleView, OnRefreshListener, RoleAuditAdapter.OnItemClickListener {
    private ZsRecyclerView roleChangeRecycleView;
    private RoleAuditAdapter roleAuditAdapter;
    private SwipeToLoadLayout roleSwipeLayout;
    private CheckBox allSelectCk;
    private TextView batchRoleRejectTv, batchRoleAgreeTv, allRoleAgreeTv, allRoleRejectTv;
    private RelativeLayout bottomRlyt;
    private int currentPageNum = 1;//当前请求的页数
    /**
     * Set by refreshView so that the next data or empty callback clears the old rows and stops the
     * refresh spinner; each of those callbacks resets it to false.
     */
    private boolean isRefresh;

    private MorePresenterNewImpl morePresenter;
    //总条数
    private int totalCount;
    private RoleManageActivity mActivity;
    private Context context;
    //拼出要操作的userCode
    private StringBuilder userCodeBuilder;

    /**
     * Number of user codes currently held in userCodeBuilder; it is the count shown in the batch
     * confirmation text and decides whether the batch buttons are enabled.
     */
    private int checkedCount;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The cast means this fragment can only be attached to a RoleManageActivity; showDialog
        // uses that activity's fragment manager.
        mActivity = (RoleManageActivity) context;
    }

    @Override
    protected void processLogic() {
        // The presenter reports back through the IRoleView methods below, and the adapter is
        // attached before the first query so those callbacks have a list to fill.
        morePresenter = new MorePresenterNewImpl(this);
        roleAuditAdapter = new RoleAuditAdapter();
        roleAuditAdapter.setOnItemClickListener(this);
        roleChangeRecycleView.setAdapter(roleAuditAdapter);
        morePresenter.queryWaitAuditRoles(String.valueOf(currentPageNum));

    }

    @Override
    protected View loadViewLayout() {
        return mInflater.inflate(R.layout.layout_role_change_layout, null);
    }

    @Override
    protected void findViewById(View view) {
        // Each selected code is appended followed by a comma, so selecting codes A and B gives
        // "A,B,"; that string is passed unchanged to the batch audit call.
        userCodeBuilder = new StringBuilder();
        bottomRlyt = view.findViewById(R.id.bottom_rlyt);
        roleChangeRecycleView = view.findViewById(R.id.swipe_target);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        roleChangeRecycleView.setLayoutManager(linearLayoutManager);
        allSelectCk = view.findViewById(R.id.all_select_ck);
        //批量团退
        batchRoleRejectTv = view.findViewById(R.id.batch_role_reject_tv);
        //批量同意
        batchRoleAgreeTv = view.findViewById(R.id.batch_role_agree_tv);
        //全部团退
        allRoleRejectTv = view.findViewById(R.id.all_role_reject_tv);
        //全部同意
        allRoleAgreeTv = view.findViewById(R.id.all_role_agree_tv);
        roleSwipeLayout = view.findViewById(R.id.role_swipe_layout);
        roleSwipeLayout.setRefreshEnabled(true);
        roleSwipeLayout.setDefaultToLoadingMoreScrollingDuration(2000);
        // Batch buttons start disabled because nothing is selected yet.
        batchRoleRejectTv.setEnabled(false);
        batchRoleAgreeTv.setEnabled(false);
        // A saved theme flag swaps the checkbox drawable; when the flag is absent the default
        // drawable stays.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            allSelectCk.setButtonDrawable(R.drawable.check_box_company_red);
        }
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.all_select_ck:
                // With no rows loaded there is nothing to select, so the checkbox click changes no
                // state.
                if (roleAuditAdapter.getResultObjectBeanList() == null || roleAuditAdapter.getResultObjectBeanList().isEmpty()) {
                    return;
                }
                //清空已选
                checkedCount = 0;
                userCodeBuilder.setLength(0);
                // The selection is rebuilt from scratch so no row is counted twice: with three
                // loaded rows A, B and C, ticking gives "A,B,C," and a count of 3. Only rows
                // loaded so far are covered, not totalCount.
                if (allSelectCk.isChecked()) {
                    for (int i = 0; i < roleAuditAdapter.getResultObjectBeanList().size(); i++) {
                        if (roleAuditAdapter.getResultObjectBeanList().get(i) == null) {
                            return;
                        }
                        roleAuditAdapter.getResultObjectBeanList().get(i).setChecked(allSelectCk.isChecked());
                        userCodeBuilder.append(roleAuditAdapter.getResultObjectBeanList().get(i).getUserCode()).append(",");
                        checkedCount++;
                    }
                    batchRoleRejectTv.setEnabled(true);
                    batchRoleAgreeTv.setEnabled(true);
                } else {
                    // Unticking clears every row's flag; the builder and count were already
                    // emptied above.
                    for (int i = 0; i < roleAuditAdapter.getResultObjectBeanList().size(); i++) {
                        if (roleAuditAdapter.getResultObjectBeanList().get(i) == null) {
                            return;
                        }
                        roleAuditAdapter.getResultObjectBeanList().get(i).setChecked(allSelectCk.isChecked());
                    }
                    batchRoleRejectTv.setEnabled(false);
                    batchRoleAgreeTv.setEnabled(false);
                }
                roleAuditAdapter.notifyDataSetChanged();
                break;
            case R.id.batch_role_reject_tv:
                // Batch actions use the selected codes and count; showDialog treats type 1 as
                // reject and type 2 as agree.
                showDialog(1, userCodeBuilder.toString(), checkedCount);
                break;
            case R.id.batch_role_agree_tv:
                showDialog(2, userCodeBuilder.toString(), checkedCount);
                break;
            case R.id.all_role_reject_tv:
                // The "all" actions pass no codes and show totalCount from the last page response
                // as the number affected.
                showDialog(3, "", totalCount);
                break;
            case R.id.all_role_agree_tv:
                showDialog(4, "", totalCount);
                break;
            default:
                break;
        }
    }


    @Override
    protected void setListener() {
        roleChangeRecycleView.addOnScrollListener(onScrollListener);
        roleSwipeLayout.setOnRefreshListener(this);
        allRoleAgreeTv.setOnClickListener(this);
        allRoleRejectTv.setOnClickListener(this);
        batchRoleAgreeTv.setOnClickListener(this);
        batchRoleRejectTv.setOnClickListener(this);
        allSelectCk.setOnClickListener(this);
    }


    /**
     * 加载更多
     */
    EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadMore() {
            // 3: 没有更多数据, 1: 加载中
            if (roleAuditAdapter.getLoadState() != roleAuditAdapter.LOADING_END) {
                // The page number is advanced before the request, so it names the page being
                // loaded, which showRoleAuditData later compares with the total page count.
                // Select-all is unticked while userCodeBuilder keeps the earlier selection.
                currentPageNum++;
                morePresenter.queryWaitAuditRoles(String.valueOf(currentPageNum));
                roleAuditAdapter.setLoadState(roleAuditAdapter.LOADING);
                roleAuditAdapter.notifyDataSetChanged();
                allSelectCk.setChecked(false);
            }
        }

        @Override
        public void invalidBackTop(boolean show) {
        }
    };


    @Override
    public void showNoRoleDataLy() {
        // An empty result stops any pending refresh, drops every row and hides the batch bar.
        if (isRefresh) {
            isRefresh = false;
            roleSwipeLayout.setRefreshing(false);
        }
        roleAuditAdapter.clearList();
        roleAuditAdapter.notifyDataSetChanged();
        bottomRlyt.setVisibility(View.GONE);
    }

    @Override
    public void showRoleAuditData(WaitAuditRolesBean.PageQueryResultBean pageQueryResultBean) {
        // Batch buttons are only forced off when no selection remains, so an existing selection
        // keeps them enabled across page loads.
        bottomRlyt.setVisibility(View.VISIBLE);
        if (checkedCount <= 0) {
            batchRoleRejectTv.setEnabled(false);
            batchRoleAgreeTv.setEnabled(false);
        }
        totalCount = pageQueryResultBean.getTotalCount();
        // On refresh the old rows are cleared before the new first page is appended, so the list
        // is replaced rather than extended.
        if (isRefresh) {
            isRefresh = false;
            roleAuditAdapter.clearList();
            roleSwipeLayout.setRefreshing(false);
        }
        // 3: 没有更多数据, 2: 可加载更多
        if (currentPageNum >= pageQueryResultBean.getTotalPageCount()) {
            roleAuditAdapter.setLoadState(roleAuditAdapter.LOADING_END);
        } else {
            roleAuditAdapter.setLoadState(roleAuditAdapter.LOADING_COMPLETE);
        }

        roleAuditAdapter.addList(pageQueryResultBean.getResultObject());
    }

    @Override
    public void stopLoadMore() {
        roleSwipeLayout.setLoadingMore(false);
    }

    @Override
    public void setCurrentPage(int page) {
        // Lets the presenter overwrite currentPageNum, which the next onLoadMore increments.
        this.currentPageNum = page;
    }

    @Override
    public int getCurrentPage() {
        return 0;
    }


    @Override
    public Context getMyContext() {
        return getActivity();
    }

    @Override
    public void showProgress(String message, boolean backClick) {
        this.showProgressDialog(message, backClick);
    }

    @Override
    public void closePorgress() {
        closeProgressDialog();
    }

    @Override
    public void setIsRequestingList(boolean requestingList) {

    }

    @Override
    public int setTotalPage(int pageCount) {
        return pageCount;
    }

    @Override
    public void showFrozenSuccess(FrozenRoleEvent frozenRoleEvent) {

    }

    @Override
    public void updateRoleAdapter(List<RoleBean> resultObjectBeanList, boolean isRefresh) {

    }

    //刷新
    @Override
    public void onRefresh() {
        refreshView();
    }

    @Override
    public void refreshView() {
        // Clears the selection and restarts paging at page 1; isRefresh makes the response
        // callbacks replace the list instead of appending to it.
        checkedCount = 0;
        userCodeBuilder.setLength(0);
        currentPageNum = 1;
        isRefresh = true;
        morePresenter.queryWaitAuditRoles(String.valueOf(1));
        allSelectCk.setChecked(false);
    }

    @Override
    public RoleAdapter getRoleSettingAdapter() {
        return null;
    }

    @Override
    public void onItemClick(View view, int position, boolean isChecked) {
        // Clicks for positions beyond the loaded rows or on null rows are ignored.
        if (position > roleAuditAdapter.getResultObjectBeanList().size() - 1 || roleAuditAdapter.getResultObjectBeanList().get(position) == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.role_sure_ck:
                if (isChecked) {
                    // Ticking appends the code with its trailing comma and raises the count.
                    userCodeBuilder.append(roleAuditAdapter.getResultObjectBeanList().get(position).getUserCode()).append(",");
                    checkedCount++;
                } else {
                    //考虑取消选中的情况
                    int index = ("," + userCodeBuilder).indexOf("," + roleAuditAdapter.getResultObjectBeanList().get(position).getUserCode() + ",");
                    // The search prefixes a comma so a code only matches as a whole entry, and
                    // that extra leading comma makes the found index equal the code's position in
                    // the builder. Example: builder "A,BC," and code "BC": ",BC," is found at 2 in
                    // ",A,BC,", and deleting 2 to 5 leaves "A,". A code that is not found leaves
                    // the count unchanged.
                    if (index < 0) {
                        return;
                    }
                    userCodeBuilder.delete(index, index + roleAuditAdapter.getResultObjectBeanList().get(position).getUserCode().length() + 1);
                    checkedCount--;
                }
                // The batch buttons follow the count after every tick or untick.
                if (checkedCount > 0) {
                    batchRoleRejectTv.setEnabled(true);
                    batchRoleAgreeTv.setEnabled(true);
                } else {
                    batchRoleRejectTv.setEnabled(false);
                    batchRoleAgreeTv.setEnabled(false);
                }

                roleAuditAdapter.getResultObjectBeanList().get(position).setChecked(isChecked);
                break;
            case R.id.role_reject_tv:
                //团退
                showDialog(1, roleAuditAdapter.getResultObjectBeanList().get(position).getUserCode(), 1);
                break;
            case R.id.role_agree_tv:
                //同意
                showDialog(2, roleAuditAdapter.getResultObjectBeanList().get(position).getUserCode(), 1);
                break;
            default:
                break;
        }

    }

    /**
     * Builds the confirmation text from the action word and count, then shows
     * ConfirmDialogFragment; the presenter request runs only from submit. Types 1 and 3 reject and
     * 2 and 4 agree; 1 and 2 send the given codes, while 3 and 4 act on all waiting roles. Reject
     * branches send "2" and agree branches send "1".
     */
    private void showDialog(final int optionType, final String userCode, int optionCount) {
        String opt = "";
        if (optionType == 1 || optionType == 3) {
            opt = context.getString(R.string.reject);
        } else if (optionType == 2 || optionType == 4) {
            opt = context.getString(R.string.agree_role);
        }
        String tempContent = context.getString(R.string.option_role_setting);
        // The resource string is a format filled with the action word and the count, for example
        // the reject word and 3 when three rows are ticked.
        String content = String.format(tempContent, opt, optionCount);
        FragmentTransaction ft = mActivity.getSupportFragmentManager().beginTransaction();
        final ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
        confirmDialogFragment.setCloseIvVisibility(false);
        confirmDialogFragment.setContentText(content);
        confirmDialogFragment.setDialogSubmitListener(new ConfirmDialogFragment.DialogSubmitListener() {
            @Override
            public void submit() {
                switch (optionType) {
                    case 1:
                        //团退
                        morePresenter.auditRolesBatch(userCode, "2");
                        break;
                    case 2:
                        //同意
                        morePresenter.auditRolesBatch(userCode, "1");
                        break;
                    case 3:
                        morePresenter.auditRolesAll("2");
                        break;
                    case 4:
                        morePresenter.auditRolesAll("1");
                        break;
                    default:
                        break;

                }
            }
        });
        ft.add(confirmDialogFragment, "confirmDialogFragment");
        // commitAllowingStateLoss lets the dialog be added even after the activity state has been
        // saved, at the cost that the transaction may not be restored.
        ft.commitAllowingStateLoss();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the scroll listener stops load-more requests from firing after the fragment is
        // destroyed.
        roleChangeRecycleView.removeOnScrollListener(onScrollListener);
    }
}
