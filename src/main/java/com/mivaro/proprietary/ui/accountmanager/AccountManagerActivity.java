/*
 * Runs an account management screen: a paged list of batch entries with pull-to-refresh, plus
 * dialog flows for deleting a batch, setting a secret key after phone verification, checking a key
 * to share an exported spreadsheet, and resetting a forgotten key. Taps from the adapter and from
 * the dialog fragments are forwarded to the presenter, and the presenter answers through the
 * IAccountManagerView callbacks, which update the list, open or change a dialog, or show a toast.
 * Paging state in curPageNum and isRefresh is shared by the scroll listener, onRefresh and
 * showAccountListView. The presenter, adapter and fragment manager are created in processLogic,
 * and the other paths use them.
 */
package com.mivaro.proprietary.ui.accountmanager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.accountmanager.AccouCheckSecretBean;
import com.mivaro.proprietary.common.model.accountmanager.AccountListBean;
import com.mivaro.proprietary.common.model.accountmanager.GetPhoneNumberBean;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.ui.accountmanager.presenter.AccountManagerPresenterImpl;
import com.mivaro.proprietary.ui.accountmanager.presenter.IAccountManagerPresenter;
import com.mivaro.proprietary.ui.accountmanager.view.IAccountManagerView;
import com.mivaro.proprietary.ui.accountmanager.view.ResetPasswordDialogFragment;
import com.mivaro.proprietary.ui.accountmanager.view.ShareSecretDialogFragment;
import com.mivaro.proprietary.ui.accountmanager.view.ValCodeDialogFragment;
import com.mivaro.proprietary.ui.adapter.accountmanager.AccountManagerAdapter;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.batchaudit.EndlessRecyclerOnScrollListener;
import com.mivaro.proprietary.ui.oftenbuy.ConfirmDialogFragment;

import java.io.File;
import java.util.List;
import java.util.Objects;

/**
 * 账号管理页面
 */
public class AccountManagerActivity extends BaseAppcompatActivity implements OnRefreshListener,
        AccountManagerAdapter.DeleteAndShareListener, IAccountManagerView,
        ValCodeDialogFragment.OnActionListener, ResetPasswordDialogFragment.OnResetPwdActionListener {
    private SwipeToLoadLayout mSwipeLayout;
    private ZsRecyclerView mRecyclerView;
    private IAccountManagerPresenter mPresenter;
    /**
     * Set by onRefresh and cleared by the next showAccountListView, so only a refresh result
     * replaces the old rows; a load-more result is appended to them.
     */
    private boolean isRefresh;
    /**
     * Page index sent to the presenter, starting at 1; load-more increments it, onRefresh resets
     * it, and showAccountListView compares it with the total page count.
     */
    private int curPageNum = 1;
    private static final int PAGE_SIZE = 20;
    private AccountManagerAdapter mAdapter;
    /**
     * The dialog references are kept so later presenter callbacks can reveal layouts in, or
     * dismiss, the dialog that started the flow; each one is replaced whenever its dialog is
     * opened again.
     */
    private ValCodeDialogFragment mValCodeDialogFragment;
    private ShareSecretDialogFragment mShareSecretDialogFragment;
    private ResetPasswordDialogFragment mResetPasswordDialogFragment;
    /**
     * Assigned in processLogic; the verification-code, reset and share helpers open nothing while
     * it is null.
     */
    FragmentManager mFragmentManager;
    /**
     * Paging trigger: the adapter's load state decides whether another page is requested, so a
     * finished list stops sending queries.
     */
    EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadMore() {
            // 加载状态 3：已无更多数据
            if (mAdapter.getLoadState() != 3){
                // The page number is raised before the query so the next page is fetched. Example:
                // with 3 pages and page 1 shown, this requests page 2, and showAccountListView
                // then compares 2 with 3.
                curPageNum++;
                mPresenter.queryAccountList(PAGE_SIZE, curPageNum);
                // 加载状态 1：正在加载下一页
                mAdapter.setLoadState(1);
            }
        }

        @Override
        public void invalidBackTop(boolean invalid) {

        }
    };

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_account_manager);
    }

    @Override
    protected void findViewById() {
        mSwipeLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        mRecyclerView = (ZsRecyclerView) findViewById(R.id.swipe_target);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSwipeLayout.setRefreshEnabled(true);
        // The scroll listener is attached here, but its onLoadMore only works once processLogic
        // has created the adapter and presenter.
        mRecyclerView.addOnScrollListener(onScrollListener);
    }

    @Override
    protected void processLogic() {
        initBase(getString(R.string.account_manager_title), "", null, null, true, false);
        setNewPageTitle(getString(R.string.ssa_more_account_manager));
        mPresenter = new AccountManagerPresenterImpl(this);
        mAdapter = new AccountManagerAdapter(this);
        mAdapter.setDeleteAndShareListener(this);
        mRecyclerView.setAdapter(mAdapter);
        // First load of page 1. isRefresh is still false, so the result is appended to the empty
        // adapter.
        mPresenter.queryAccountList(PAGE_SIZE, curPageNum);
        mFragmentManager = getSupportFragmentManager();
    }

    @Override
    protected void onClickEvent(View paramView) {

    }

    @Override
    protected void setListener() {
        mSwipeLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 and setting isRefresh makes the next list result clear the rows and
        // stop the spinner. deleteBatchView also calls this to reload after a delete.
        curPageNum = 1;
        isRefresh = true;
        mPresenter.queryAccountList(PAGE_SIZE, curPageNum);
    }

    @Override
    public Context getMyContext() {
        return this;
    }

    @Override
    public void onDelete(String batchNo) {
        // Delete and share start with the same status check; only the flag differs, false here and
        // true in onShare.
        mPresenter.toCheckStatus(batchNo, false);
    }

    @Override
    public void onShare(String batchNo) {
        mPresenter.toCheckStatus(batchNo, true);
    }

    @Override
    public void showProgress(String info, boolean isCancel) {
        showProgressDialog(info, isCancel);
    }

    @Override
    public void closePorgress() {
        closeProgressDialog();
    }

    @Override
    public void showAccountListView(AccountListBean.DataBean bean) {
        // The refresh flag is handled before any rows are added, so stale rows are removed first
        // and the swipe spinner stops.
        if(isRefresh){
            isRefresh = false;
            mAdapter.clearList();
            mSwipeLayout.setRefreshing(false);
        }
        // 加载状态 2：本页加载完成
        mAdapter.setLoadState(2);
        // Example: with totalPage 3, pages 1 and 2 leave state 2, so scrolling keeps loading. On
        // page 3, 3 >= 3 marks the end. A total of 0 also ends paging right after page 1.
        if(curPageNum >= bean.getTotalPage()){
            // 加载状态 3：已无更多数据
            mAdapter.setLoadState(3);
        }
        List<AccountListBean.DataBean.DataListBean> dataList = bean.getDataList();
        mAdapter.addList(dataList);
    }

    @Override
    public void showEmptyView(String errMsg) {
        // An empty result also clears the rows and stops the spinner. The toast appears only when
        // a message came back.
        mAdapter.clearList();
        mSwipeLayout.setRefreshing(false);
        mAdapter.showEmptyType();
        if (!TextUtils.isEmpty(errMsg)) {
            ToastUtils.show(AccountManagerActivity.this, errMsg);
        }
    }

    @Override
    public void onDeleteOrShareItem(boolean isShare, String batchNo) {
        // The flag chooses between the share dialog, which asks for the key, and the delete
        // confirmation.
        if(isShare){
           showShareSecretDialogFragment(batchNo);
        }else{
            showDeleteDialogFragment(batchNo);
        }
    }

    /**
     * 设置秘钥，等待中
     */
    @Override
    public void showProcessingView() {
        ToastUtils.show(AccountManagerActivity.this, getString(R.string.account_manager_set_secret_process));
    }

    /**
     * 显示设置密码页面 验证手机号
     */
    @Override
    public void showValCodeView(String phoneNumber, String batchNo) {
        // An empty phone number only shows a toast; the verification dialog opens only when a
        // number is present.
        if(TextUtils.isEmpty(phoneNumber)){
            ToastUtils.show(AccountManagerActivity.this, getString(R.string.account_manager_phone_null));
        }else {
            showValCodeDialogFragment(phoneNumber, batchNo);
        }
    }

    /**
     * 验证验证码
     */
    @Override
    public void checkValCodeView(boolean status) {
        // The secret entry area is revealed only when the code passed and the dialog still exists.
        // In every other case the dialog, if present, shows an error state, and the toast is
        // always shown.
        if(status && mValCodeDialogFragment != null){
            mValCodeDialogFragment.setSecretLayoutVisible();
        }else{
            if (mValCodeDialogFragment != null) mValCodeDialogFragment.setValCodeErrorState();
            ToastUtils.show(AccountManagerActivity.this, getString(R.string.account_manager_phone_val_check));
        }
    }

    /**
     * 设置秘钥
     */
    @Override
    public void setSecretKeyView(boolean isSuccess, String errMsg) {
        // On success the dialog is dismissed with state loss allowed, so this works even after the
        // activity has saved its state. A failure with an empty message shows nothing.
        if(isSuccess){
            ToastUtils.show(AccountManagerActivity.this, getString(R.string.account_manager_set_secret_success));
            if(mValCodeDialogFragment != null){
                mValCodeDialogFragment.dismissAllowingStateLoss();
            }
        }else if(!TextUtils.isEmpty(errMsg)){
            ToastUtils.show(AccountManagerActivity.this, errMsg);
        }
    }

    /**
     * 删除批次号
     */
    @Override
    public void deleteBatchView(boolean isSuccess, String errMsg) {
        if(isSuccess){
            onRefresh();
        }else{
            if (!TextUtils.isEmpty(errMsg)) {
                ToastUtils.show(AccountManagerActivity.this, errMsg);
            }
        }
    }

    /**
     * 校验密钥成功
     */
    @Override
    public void checkSecretKeySuccessView(AccouCheckSecretBean bean) {
        if(mShareSecretDialogFragment != null){
            mShareSecretDialogFragment.dismissAllowingStateLoss();
        }
        // The export is cached as multiBatchNo plus ".xlsx" in the external cache directory. An
        // existing file is shared at once; otherwise a download starts behind a progress dialog,
        // and downloadSecretView finishes the flow.
        String filePath = getExternalCacheDir() + File.separator + bean.getMultiBatchNo() + ".xlsx";
        File file = new File(filePath);
        if(file.exists()){
            sendFileByOtherApp(this, filePath);
        }else{
            showProgress("下载中", true);
            mPresenter.downSecretKey(bean.getSecretKey(), bean.getMultiBatchNo());
        }

    }

    /**
     * 文件下载结果
     */
    @Override
    public void downloadSecretView(boolean isSuccess, String batchNo) {
        // The progress dialog is closed first in both outcomes. The path is rebuilt by the same
        // rule as in checkSecretKeySuccessView, so the two must stay in step. Sharing needs both
        // the success flag and the file on disk.
        closePorgress();
        String filePath = getExternalCacheDir() + File.separator + batchNo + ".xlsx";
        File file = new File(filePath);
        if(isSuccess && file.exists()){
            sendFileByOtherApp(this, filePath);
        }else{
            ToastUtils.show(AccountManagerActivity.this, getString(R.string.account_manager_download_secret_fail));
        }
    }

    /**
     * 校验密钥失败
     */
    @Override
    public void checkSecretKeyFailureView(String errMsg) {
        if(!TextUtils.isEmpty(errMsg)){
            ToastUtils.show(AccountManagerActivity.this, errMsg);
        }
    }

    /**
     * 重置密码，返回手机号
     */
    @Override
    public void getPhoneNumberView(GetPhoneNumberBean bean) {
        // The reset dialog opens in both cases. On failure it gets an empty phone number and the
        // error message is shown as a toast.
        if(bean.isSuccess()){
            showResetPasswordDialogFragment(bean.getPhoneNumber(), bean.getBatchNo());
        }else{
            showResetPasswordDialogFragment("", bean.getBatchNo());
            ToastUtils.show(AccountManagerActivity.this, bean.getErrorMsg());
        }
    }

    @Override
    public void onSendValCode(String phoneNumber, String batchNo) {
        // The dialog listener callbacks below pass their arguments unchanged to the matching
        // presenter method; results come back through the view callbacks.
        mPresenter.getValCode(phoneNumber, batchNo);
    }

    @Override
    public void onSubmitCode(String phoneNumber, String valCode, String batchNo) {
        mPresenter.checkValCode(phoneNumber, valCode, batchNo);
    }

    @Override
    public void onSetSecret(String secretKey, String batchNo) {
        mPresenter.setSecretKey(secretKey, batchNo);
    }

    @Override
    public void onSendResetPwdValCode(String phoneNumber, String batchNo) {
        mPresenter.getResetValCode(phoneNumber, batchNo);
    }

    @Override
    public void onSubmitResetPwdValCode(String phoneNumber, String valCode, String batchNo) {
        mPresenter.checkResetValCode(phoneNumber, valCode, batchNo);
    }

    @Override
    public void onSetResetPwd(String phoneNumber, String secretKey, String batchNo) {
        mPresenter.resetSecretKey(phoneNumber, secretKey, batchNo);
    }

    @Override
    public void checkResetValCodeView(boolean status) {
        // Same rule as checkValCodeView, applied to the reset dialog.
        if(status && mResetPasswordDialogFragment != null){
            mResetPasswordDialogFragment.setSecretLayoutVisible();
        }else{
            if (mResetPasswordDialogFragment != null) mResetPasswordDialogFragment.setValCodeErrorState();
            ToastUtils.show(AccountManagerActivity.this, getString(R.string.account_manager_phone_val_check));
        }
    }

    /**
     * 重置密钥
     */
    @Override
    public void resetSecretKeyView(boolean isSuccess, String errMsg) {
        // The success layout is shown in the reset dialog. On failure the server message is
        // preferred, and the generic reset-failed text is used when that message is empty.
        if(isSuccess && mResetPasswordDialogFragment != null){
            mResetPasswordDialogFragment.setSuccessLayoutVisible();
        }else if(!TextUtils.isEmpty(errMsg)){
            ToastUtils.show(AccountManagerActivity.this, errMsg);
        }else{
            ToastUtils.show(AccountManagerActivity.this, getString(R.string.account_manager_reset_secret_fail));
        }
    }

    /**
     * A new dialog is built on every call. The listener, phone number and batch number are set
     * before the commit, and commitAllowingStateLoss avoids an exception when the activity has
     * already saved its state.
     */
    private void showValCodeDialogFragment(String phoneNumber, String batchNo) {
        if (mFragmentManager != null) {
            mValCodeDialogFragment = new ValCodeDialogFragment();
            mValCodeDialogFragment.setOnActionListener(this);
            mValCodeDialogFragment.setPhoneNumber(phoneNumber);
            mValCodeDialogFragment.setBatchNoStr(batchNo);
            FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
            fragmentTransaction.add(mValCodeDialogFragment, "ValCodeDialogFragment");
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    private void showResetPasswordDialogFragment(String phoneNumber, String batchNo) {
        if (mFragmentManager != null) {
            mResetPasswordDialogFragment = new ResetPasswordDialogFragment();
            mResetPasswordDialogFragment.setOnResetPwdActionListener(this);
            mResetPasswordDialogFragment.setBatchNoStr(batchNo);
            mResetPasswordDialogFragment.setPhoneNumber(phoneNumber);
            FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
            fragmentTransaction.add(mResetPasswordDialogFragment, "ResetPasswordDialogFragment");
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * The delete request is sent only when the user confirms; a successful result reaches
     * deleteBatchView, which reloads the list from page 1.
     */
    private void showDeleteDialogFragment(final String batchNo) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        ConfirmDialogFragment mDialogFragment = new ConfirmDialogFragment();
        mDialogFragment.setCloseIvVisibility(false);
        mDialogFragment.setContentText(getString(R.string.account_manager_delete_secret));
        mDialogFragment.setDialogSubmitListener(new ConfirmDialogFragment.DialogSubmitListener() {
            @Override
            public void submit() {
                mPresenter.deleteBatch(batchNo);
            }
        });
        transaction.add(mDialogFragment, "confirmDialogFragment");
        transaction.commitAllowingStateLoss();
    }

    /**
     * The listener is set before the commit, so it is in place when the dialog runs. submit checks
     * the entered key for this batch, and forgetPwd fetches the phone number that starts the reset
     * flow.
     */
    private void showShareSecretDialogFragment(final String batchNo) {
        if (mFragmentManager != null) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            mShareSecretDialogFragment = new ShareSecretDialogFragment();
            transaction.add(mShareSecretDialogFragment, "shareSecretDialogFragment");
            mShareSecretDialogFragment.setDialogSubmitListener(new ShareSecretDialogFragment.DialogSubmitListener() {
                @Override
                public void submit(String algorithmKey) {
                    mPresenter.checkSecretKey(algorithmKey, batchNo);
                }

                @Override
                public void forgetPwd() {
                    mPresenter.getPhoneNumber(batchNo);
                }
            });
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Returns silently if the file is missing. FileProvider.getUriForFile throws unless the
     * authority and the cache path are declared for the provider.
     */
    public static void sendFileByOtherApp(Context context, String filePath) {
        File file = new File(filePath);
        if (!file.exists()) return;
        //使用FileProvider 替代 Uri.fromFile()方法。
        Uri fileUri = FileProvider.getUriForFile(context, "com.mivaro.proprietary.provider", file);

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_STREAM, fileUri);
        // FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity context, and the read grant
        // lets the chosen app open the content URI.
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.setType("application/vnd.ms-excel");
        context.startActivity(Intent.createChooser(share, "分享文件"));
    }

}
