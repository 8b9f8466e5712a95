/*
 * Acts as the presenter behind the account screen, the role list, the settings and audit screens
 * and two web views. Public methods build parameter maps and hand them to MoreModel. Replies come
 * back as Messages to one of two handlers, which update whichever view interface the constructor
 * stored. The main handler also writes the static permission flags in Constants that
 * queryOrderByPower and getMoreViewList read later. The network diagnosis starts in
 * getVersionInfo, runs shell commands on a thread pool, and posts each result back to the same
 * handler to build a report that clipboardText copies.
 */
package com.mivaro.proprietary.ui.more.presenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.valvavex.net.cn.common.SpConstants;
import com.valvavex.net.cn.okhttp3.internal.Version;
import com.valvavex.net.cn.utils.upload.ThreadPoolManager;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ProprietaryConfig;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.manager.ActManager;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.CommonModel;
import com.mivaro.proprietary.common.model.centerorder.OrderBean;
import com.mivaro.proprietary.common.model.favor.FavorListBean;
import com.mivaro.proprietary.common.model.more.AuditOrderBean;
import com.mivaro.proprietary.common.model.more.CustomManageCompanyInfoBean;
import com.mivaro.proprietary.common.model.more.CustomManageInfoBean;
import com.mivaro.proprietary.common.model.more.FunctionBean;
import com.mivaro.proprietary.common.model.more.MoreViewBean;
import com.mivaro.proprietary.common.model.more.OrderCountBean;
import com.mivaro.proprietary.common.model.more.OrderReviewBean;
import com.mivaro.proprietary.common.model.more.ReviewDataBean;
import com.mivaro.proprietary.common.model.more.RoleBean;
import com.mivaro.proprietary.common.model.more.RoleListBean;
import com.mivaro.proprietary.common.model.quota.TotalQuotaDto;
import com.mivaro.proprietary.common.utils.ApkUtil;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.ImageURIBuilder;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.response.login.NetworkResponseData;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.centerorder.model.CenterModelImpl;
import com.mivaro.proprietary.ui.centerorder.model.ICenterModel;
import com.mivaro.proprietary.ui.centerorder.view.ISettingView;
import com.mivaro.proprietary.ui.flweb.FlWebViewActivity;
import com.mivaro.proprietary.ui.login.model.LoginModel;
import com.mivaro.proprietary.ui.login.presenter.LoginController;
import com.mivaro.proprietary.ui.login.view.LoginActivity;
import com.mivaro.proprietary.ui.more.model.IMoreModel;
import com.mivaro.proprietary.ui.more.model.MoreModel;
import com.mivaro.proprietary.ui.more.view.IMoreView;
import com.mivaro.proprietary.ui.more.view.IRoleView;
import com.mivaro.proprietary.ui.webview.SuningWebViewActivity;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Each constructor fills only the fields its caller needs, so which view field is non-null depends
 * on the constructor used. The handlers dereference these fields according to the message code
 * they receive.
 */
public class MorePresenterImpl implements IMorePresenter {

    private Context mContext;
    private IMoreModel moreModel;
    private IMoreView iMoreView;
    private ICenterModel centerModel;
    /**
     * Holds the network diagnosis report; getVersionInfo creates it, so that call must come before
     * any diagnosis message or clipboardText uses it.
     */
    private StringBuilder strBuilder;

    /**
     * Set only by the IRoleView constructor; mRoleHandler is the only code that reads it.
     */
    private IRoleView iRoleView;
    //角色列表
    private List<RoleBean> roleBeanList;
    //当前页取到的角色
    private List<RoleBean> tempRoleList;

    /**
     * The only constructor that creates centerModel, so isCanAduitOrder and the wait-audit order
     * path depend on this one. mHandler is already built here, because field initializers run
     * before the constructor body even though they appear later in the source.
     */
    public MorePresenterImpl(IMoreView iMoreView) {
        this.iMoreView = iMoreView;
        this.mContext = iMoreView.getMyContext();
        moreModel = new MoreModel(mContext, mHandler);
        centerModel = new CenterModelImpl(mContext, mHandler);
    }

    /**
     * Sends model replies to mRoleHandler instead of mHandler and starts the accumulated role list
     * empty, so the list holds only pages loaded through this instance.
     */
    public MorePresenterImpl(IRoleView iRoleView) {
        this.iRoleView = iRoleView;
        this.mContext = iRoleView.getMyContext();
        moreModel = new MoreModel(mContext, mRoleHandler);
        roleBeanList = new ArrayList<>();
        tempRoleList = new ArrayList<>();
    }

    /**
     * Used by the settings and audit screens; mSettingView is what the audit, logout and diagnosis
     * cases of mHandler report to.
     */
    public MorePresenterImpl(ISettingView iSettingView) {
        this.mSettingView = iSettingView;
        this.mContext = iSettingView.getMyContext();
        moreModel = new MoreModel(mContext, mHandler);
    }

    /**
     * Web-view constructors store only the context; any mHandler case that touches iMoreView or
     * mSettingView has no view to update for them.
     */
    public MorePresenterImpl(FlWebViewActivity mContext) {
        this.mContext = mContext;
        moreModel = new MoreModel(mContext, mHandler);
    }

    public MorePresenterImpl(SuningWebViewActivity mContext) {
        this.mContext = mContext;
        moreModel = new MoreModel(mContext, mHandler);
    }

    private ISettingView mSettingView;
    /**
     * Stays false until an AUDIT_PHONE_UNTRING reply sets it, so an audit success arriving first
     * shows the phone-binding dialog rather than exiting.
     */
    private boolean hasPhoneNum;

    /**
     * Handles role-list pages, appending each non-empty page to roleBeanList so the adapter always
     * gets every role loaded so far, not just the latest page.
     */
    Handler mRoleHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case ZsHandleMessage.GET_ROLE_LIST_FAILD:
                    iRoleView.closePorgress();
                    iRoleView.stopLoadMore();
                    iRoleView.showNoRoleDataLy();
                    break;
                case ZsHandleMessage.GET_ROLE_LIST_SUCCESS:
                    iRoleView.closePorgress();
                    if (msg.obj instanceof RoleListBean) {
                        RoleListBean listBean = (RoleListBean) msg.obj;
                        // The page count from each reply is passed on through setTotalPage, so the
                        // view's paging limit follows the newest response.
                        int PageCount = listBean.getPageCount();
                        tempRoleList = listBean.getUserList();
                        // An empty page shows the no-data layout even if earlier pages already
                        // filled roleBeanList; those roles remain in the list.
                        if (tempRoleList == null || tempRoleList.isEmpty()) {
                            iRoleView.showNoRoleDataLy();
                        } else {
                            roleBeanList.addAll(tempRoleList);
                            // Clears the list object the reply bean returned, after its items were
                            // copied into roleBeanList.
                            tempRoleList.clear();
                            iRoleView.setTotalPage(PageCount);
                            iRoleView.updateRoleAdapter(roleBeanList, listBean.isSuperUserFlag());
                        }
                    } else {
                        iRoleView.showNoRoleDataLy();
                    }
                    iRoleView.stopLoadMore();
                    break;
            }
            return true;
        }
    });
    /**
     * Handles replies for the account screen, settings, audit, logout, quota and network
     * diagnosis. It runs on the looper of the thread that built the presenter, so view calls and
     * strBuilder appends happen there one message at a time.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        // Keeps the function list from the last role reply; it is replaced on each
        // GET_PERSONAL_ROLE_SUCCESS.
        List<FunctionBean> mFunctionBeanList;

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case ZsHandleMessage.GET_PERSONAL_ROLE_SUCCESS:
                    if (iMoreView == null) {
                        return true;
                    }
                    iMoreView.stopRefresh();
                    if (msg.obj instanceof List) {
                        mFunctionBeanList = (List<FunctionBean>) msg.obj;
                        iMoreView.showRoleListView(mFunctionBeanList);
                        // Function id "5" controls only the order-review entry and is not stored
                        // in Constants, unlike ids "2" and "3".
                        boolean orderReviewPower = queryRoleFunction(mFunctionBeanList, "5");
                        //判断是否有审核权限 2:审核订单  3：商品采购
                        Constants.HASADUITPOWER = queryRoleFunction(mFunctionBeanList, "2");
                        Constants.PURCHASEPOWER = queryRoleFunction(mFunctionBeanList, "3");
                        // Admin status comes from the stored account type rather than the function
                        // list; only the exact value "1" counts.
                        Constants.ADMINPOWER = "1".equals(ZSGlobleData.getInstance().getmSharePref().getString(SpConstants.SP_ACCOUNT_TYPE, ""));
                        // ROLEPOWER is only read here, so the role-management entry reflects
                        // whatever value Constants already holds.
                        if (Constants.ROLEPOWER) {
                            iMoreView.showRoleManageView(true);
                        } else {
                            iMoreView.showRoleManageView(false);
                        }
                        if (Constants.PURCHASEPOWER) {
                            iMoreView.showCollectionView(true);
                        } else {
                            iMoreView.showCollectionView(false);
                        }
                        if (Constants.HASADUITPOWER) {
                            iMoreView.showAduitView(true);
                        } else {
                            iMoreView.showAduitView(false);
                        }
                        if (orderReviewPower) {
                            iMoreView.showOrderReview(true);
                        } else {
                            iMoreView.showOrderReview(false);
                        }
                        // Runs after the flags above are set, so the follow-up queries use the
                        // permissions from this same reply.
                        queryOrderByPower();
                    }
                    break;
                case ZsHandleMessage.REQUEST_LOGO_SUCCESS: {
                    if (msg.obj instanceof CommonModel) {
                        CommonModel logoBean = (CommonModel) msg.obj;
                        // An empty logo URL leaves the existing head image and
                        // ProprietaryConfig.headUrl unchanged.
                        if (!TextUtils.isEmpty(logoBean.getLogoUrl())) {
                            ProprietaryConfig.headUrl = ImageURIBuilder.getMemberHeadUrl(logoBean.getLogoUrl());
                            iMoreView.refreshHeadView(ProprietaryConfig.headUrl);
                        }
                    }
                    break;
                }
                case ZsHandleMessage.MSG_PERSONAL_MANAGEINFO_SUCCESS: {
                    if (msg.obj instanceof CustomManageInfoBean) {
                        CustomManageInfoBean mInfoBean = (CustomManageInfoBean) msg.obj;
                        // Falls back to the hotline strings only when both name and mobile are
                        // empty; if just one is missing, the reply is shown as it is.
                        if (TextUtils.isEmpty(mInfoBean.getManagerMobile())
                                && TextUtils.isEmpty(mInfoBean.getManagerName())) {
                            mInfoBean.setManagerMobile(mContext.getString(R.string.hot_phone_num));
                            mInfoBean.setManagerName(mContext.getString(R.string.hot_title));
                        }
                        // The chosen mobile, which may be the hotline fallback, is kept in
                        // Constants.MANAGE_TEL for other screens.
                        Constants.MANAGE_TEL = mInfoBean.getManagerMobile();
                        iMoreView.refreshManageInfo(mInfoBean.getManagerName(),
                                mInfoBean.getManagerMobile());
                    } else {
                        iMoreView.refreshManageInfo(mContext.getString(R.string.hot_title),
                                mContext.getString(R.string.hot_phone_num));
                    }
                    break;
                }
                case ZsHandleMessage.MSG_PERSONAL_MANAGEINFO_FAIL: {
                    iMoreView.refreshManageInfo(mContext.getString(R.string.hot_title),
                            mContext.getString(R.string.hot_phone_num));
                    break;
                }
                case ZsHandleMessage.MSG_PERSONAL_COMPANYINFO_SUCCESS: {
                    if (msg.obj instanceof CustomManageCompanyInfoBean) {
                        CustomManageCompanyInfoBean mInfoBean = (CustomManageCompanyInfoBean) msg.obj;
                        iMoreView.refreshCompanyManageInfo(mInfoBean.getUserName(), mInfoBean.getUserAccount());
                    }
                    break;
                }
                case ZsHandleMessage.MSG_PERSONAL_ORDERCOUNT_SUCCESS: {
                    iMoreView.stopRefresh();
                    if (msg.obj instanceof OrderCountBean) {
                        OrderCountBean mCountBean = (OrderCountBean) msg.obj;
                        if (mCountBean != null) {
                            iMoreView.refreshOrderCountInfo(mCountBean);
                        }
                    }
                    break;
                }
                case ZsHandleMessage.MSG_PERSONAL_ORDERCOUNT_FAIL: {
                    iMoreView.stopRefresh();
                    break;
                }
                case ZsHandleMessage.MSG_PERSONAL_ORDERLIST_SUCCESS: {
                    OrderReviewBean orderMarketBean = null;
                    if (msg.obj instanceof OrderReviewBean) {
                        orderMarketBean = (OrderReviewBean) msg.obj;
                        ReviewDataBean reviewDataBean = orderMarketBean.getData();
                        if (reviewDataBean != null) {
                            String orderStatus = reviewDataBean.getOrderStatus();
                            // Only order status "1" updates the wait-audit view; other statuses
                            // just stop the refresh.
                            if (!TextUtils.isEmpty(orderStatus) && "1".equals(orderStatus)) {
                                int waitAuditCounts = reviewDataBean.getWaitAuditCounts();
                                showWaitProductView(orderMarketBean.getData(), waitAuditCounts);
                            }
                        }
                    }
                    iMoreView.stopRefresh();
                    break;
                }
                case ZsHandleMessage.MSG_PERSONAL_ORDERLIST_ERROR: {
                    // Both the error and fail cases clear the wait-audit view with no order and a
                    // count of 0.
                    iMoreView.updateWaitAduitProductView(null,0);
                    iMoreView.stopRefresh();
                    break;
                }
                case ZsHandleMessage.MSG_PERSONAL_ORDERLIST_FAIL: {
                    if (msg.obj instanceof String) {
                        String msgString = (String) msg.obj;
                        // Matches the reply text against string resources. The no-power message
                        // turns off HASADUITPOWER for the rest of the process, and the not-set
                        // message clears the audit count.
                        if (mContext.getString(R.string.wait_aduit_no_power).equals(msgString)) {
                            ToastUtils.show(mContext, msgString);
                            Constants.HASADUITPOWER = false;
                        } else if (mContext.getString(R.string.wait_aduit_not_set).equals(msgString)) {
                            iMoreView.refreshAduitCountInfo(null);
                        }
                    }
                    iMoreView.stopRefresh();
                    iMoreView.updateWaitAduitProductView(null,0);
                    break;
                }
                case ZsHandleMessage.FAVOR_LIST_SUCCESS: {
                    if (msg.obj instanceof FavorListBean) {
                        FavorListBean collect = (FavorListBean) msg.obj;
                        String totalNum = collect.getTotalNum();
                        // The total arrives as text; Integer.valueOf turns, for example, "12" into
                        // 12 for the badge, and an empty value leaves the badge unchanged.
                        if (iMoreView != null && !TextUtils.isEmpty(totalNum)) {
                            iMoreView.setCollectNum(Integer.valueOf(totalNum));
                        }
                    }
                    break;
                }
                // Message codes 23 and 24 both lead to the local logout sequence below.
                case 23:
                case 24: {
                    clearLoginInfo();
                    if (mSettingView != null) {
                        mSettingView.closePorgress();
                    }
                    // Both flags are set on the login controller before reqLogin so that the login
                    // request sees them.
                    LoginController.getInstance(mContext).setFromMain(true);
                    LoginController.getInstance(mContext).setFromLogOut(true);
                    LoginController.getInstance(mContext).reqLogin();
                    // Closes every activity except LoginActivity, leaving the login screen as the
                    // one that stays open.
                    ActManager.getInstance().closeAllOtherActivity(LoginActivity.class);
                    // The stored cookie is deleted and then written back as an empty string, so a
                    // later read finds an empty value under "login_cookie".
                    ZSGlobleData.getInstance().mSharePref.deleteValue("login_cookie");
                    ZSGlobleData.getInstance().mSharePref.setString("login_cookie", "");
                    break;
                }
                case ZsHandleMessage.REJECT_ADUIT_ORDER_SUCCESS:
                    if (msg.obj instanceof AuditOrderBean && mSettingView != null) {
                        // Audit reject success exits only when a bound phone was reported;
                        // otherwise it shows the binding dialog with the success text.
                        if (hasPhoneNum) {
                            ToastUtils.show(mContext, R.string.uploadpic_reject_success);
                            mSettingView.exitSuccess();
                        } else {
                            mSettingView.showBindingDialog(mContext.getString(R.string.uploadpic_reject_success), mContext.getString(R.string.bind_phone), R.string.unbind, R.string.bind);
                        }
                    }
                    break;
                case ZsHandleMessage.AGREE_ADUIT_ORDER_ERROR:
                    mSettingView.closePorgress();
                    if (msg.obj instanceof String) {
                        String msgString = (String) msg.obj;
                        // Shows the same fixed stock-shortage text whatever message the reply
                        // carries.
                        mSettingView.showSendMessageWithContact("商品库存不足，您可联系客户经理或咨询 ", "审核时,报错库存不足");
                    }
                    break;
                case ZsHandleMessage.REJECT_ADUIT_ORDER_FAILD:
                    if (msg.obj instanceof String && mSettingView != null) {
                        String msgString = (String) msg.obj;
                        // When the text equals the power-changed resource, the prompt dialog gets
                        // true; any other reply text gets false.
                        if (mContext.getString(R.string.aduit_power_changed).equals(msgString)) {
                            mSettingView.showPromotDialog(msgString, true);
                        } else {
                            mSettingView.showPromotDialog(msgString, false);
                        }
                    }
                    break;
                case ZsHandleMessage.ADUIT_ORDER_ERROR:
                    if (msg.obj instanceof AuditOrderBean) {
                        AuditOrderBean auditOrderBean = (AuditOrderBean) msg.obj;
                        // The error-list dialog opens only when the product error list is
                        // non-empty; an empty or missing list ends the case with no feedback.
                        if (auditOrderBean.getProductInfoErrorList() != null && !auditOrderBean.getProductInfoErrorList().isEmpty()) {
                            showOneBtnTipDialog(auditOrderBean);
                        }
                    }
                    break;
                case ZsHandleMessage.ADUIT_BATCH_ORDER_ERROR:
                    if (msg.obj instanceof AuditOrderBean) {
                        AuditOrderBean auditOrderBean = (AuditOrderBean) msg.obj;
                        // Batch errors open the order-number dialog only when the returned
                        // order-number list has entries.
                        if (auditOrderBean.getGcOrderNoList() != null && !auditOrderBean.getGcOrderNoList().isEmpty()) {
                            showOneBtnOrderDialog(auditOrderBean);
                        }
                    }
                    break;
                case ZsHandleMessage.AGREE_ADUIT_ORDER_SUCCESS:
                    // The progress is closed before the type check, so it closes even when the
                    // reply object is not an AuditOrderBean.
                    if (mSettingView != null) {
                        mSettingView.closePorgress();
                    }
                    if (msg.obj instanceof AuditOrderBean && mSettingView != null) {
                        if (hasPhoneNum) {
                            ToastUtils.show(mContext, R.string.uploadpic_aduit_success);
                            mSettingView.exitSuccess();
                        } else {
                            mSettingView.showBindingDialog(mContext.getString(R.string.uploadpic_aduit_success), mContext.getString(R.string.bind_phone), R.string.unbind, R.string.bind);
                        }
                    }
                    break;
                case ZsHandleMessage.AGREE_ADUIT_ORDER_FAILD:
                    mSettingView.closePorgress();
                    if (msg.obj instanceof String) {
                        String msgString = (String) msg.obj;
                        // The power-changed reply opens a prompt with true; any other text becomes
                        // a toast.
                        if (mContext.getString(R.string.aduit_power_changed).equals(msgString)) {
                            mSettingView.showPromotDialog(mContext.getString(R.string.aduit_power_changed), true);
                        } else {
                            ToastUtils.show(mContext, msgString);
                        }
                    }
                    break;
                case ZsHandleMessage.AUDIT_PHONE_UNTRING:
                    hasPhoneNum = true;
                    break;
                case ZsHandleMessage.AUDIT_PHONE_BINDING:
                    hasPhoneNum = false;
                    break;
                // Codes 18 and 19 continue the diagnosis that getVersionInfo started. Each adds 20
                // to the progress bar, appends the reply text as the IP line, then starts the DNS
                // and ping commands.
                case 18:
                case 19: {
                    if (mSettingView != null && mSettingView.getProgressBar() != null) {
                        int cur = mSettingView.getProgressBar().getProgress();
                        mSettingView.getProgressBar().setProgress(cur + 20);
                    }

                    if (msg.obj instanceof String) {
                        String ip = (String) msg.obj;
                        strBuilder.append(mContext.getString(R.string.get_ip)).append(ip);
                    }
                    // 域名解析
                    String dns = mContext.getString(R.string.dns);
                    // Runs getprop with split set, so execProcess keeps only the property lines
                    // that contain "dns".
                    execThread("getprop", dns, true);
                    // ping
                    String[] array = mContext.getResources().getStringArray(R.array.network);
                    String ping = mContext.getString(R.string.ping);
                    // Starts one ping command per entry in the network array, each with 3 packets
                    // and a deadline of 100. Results arrive as separate code-20 messages in
                    // whatever order the commands finish.
                    for (String item : array) {
                        execThread("ping -c 3 -w 100 " + item, ping + item, false);
                    }
                    break;
                }
                // Handles each command result from execProcess by appending it to the report and
                // adding 10 to the progress bar. For example, starting at 10, adding 20 from the
                // IP step gives 30; with six ping targets, the getprop and six pings add 70 and
                // reach 100, which shows the finished view.
                case 20: {
                    if (mSettingView != null && mSettingView.getProgressBar() != null
                            && msg.obj instanceof String) {
                        String ping = (String) msg.obj;
                        strBuilder.append("\n").append(ping);
                        int cur = mSettingView.getProgressBar().getProgress();
                        mSettingView.getProgressBar().setProgress(cur + 10);
                        // Uses >= rather than ==, so the finished callback also fires on any later
                        // result once progress is at or above 100.
                        if (mSettingView.getProgressBar().getProgress() >= 100) {
                            mSettingView.showFinishedNet();
                        }
                    }
                    break;
                }
                // A reply that is not a TotalQuotaDto shows the quota view as switched off with no
                // amounts.
                case ZsHandleMessage.QUERY_CENTER_QUOTA_SUCCESS: {
                    if (msg.obj instanceof TotalQuotaDto) {
                        TotalQuotaDto quotaDto = (TotalQuotaDto) msg.obj;
                        boolean quotaSwitch = quotaDto.isQuotaSwitch();
                        String wholeQuota = quotaDto.getWholeQuota();
                        String selfQuota = quotaDto.getSelfQuota();
                        iMoreView.showQuotaDataView(quotaSwitch, wholeQuota, selfQuota);
                    } else {
                        iMoreView.showQuotaDataView(false, null, null);
                    }
                    break;
                }
                case ZsHandleMessage.QUERY_CENTER_QUOTA_FAILURE:
                    if (msg.obj instanceof TotalQuotaDto) {
                        TotalQuotaDto quotaDto = (TotalQuotaDto) msg.obj;
                        // The error code arrives as text and must be numeric; Integer.valueOf
                        // throws NumberFormatException for anything else.
                        int errorCode = Integer.valueOf(quotaDto.getErrorCode());
                        // Code 1 shows the no-extra-period text for admins, or for non-admins
                        // whose quota switch is off. For a non-admin with the switch on, it passes
                        // null instead.
                        if (errorCode == 1) {
                            if (Constants.ADMINPOWER) {
                                iMoreView.showNoExtraQuotaView(mContext.getString(R.string.no_extra_period_quota));
                            } else if (!Constants.ADMINPOWER && !quotaDto.isQuotaSwitch()) {
                                iMoreView.showNoExtraQuotaView(mContext.getString(R.string.no_extra_period_quota));
                            } else {
                                iMoreView.showNoExtraQuotaView(null);
                            }
                        } else if (errorCode > 1 && errorCode < 8) {
                            iMoreView.showNoExtraQuotaView(mContext.getString(R.string.no_extra_quota_tip));
                            iMoreView.showQuotaDataView(quotaDto.isQuotaSwitch(), null, null);
                        } else if (quotaDto.isQuotaSwitch() && errorCode == 10) {
                            iMoreView.showQuotaDataView(true, quotaDto.getWholeQuota(), quotaDto.getSelfQuota());
                        } else {
                            iMoreView.showQuotaDataView(quotaDto.isQuotaSwitch(), null, null);
                            iMoreView.showNoExtraQuotaView(null);
                        }
                    } else {
                        iMoreView.showQuotaDataView(false, null, null);
                    }
                    break;
                default:
                    break;
            }
            return true;
        }

        // Shows the first order that passes isCanAduitOrder together with the count. A count of 0
        // or less, or no result list, passes a null order with the same count. The method reads
        // responseBody.getData() without a null check, so a reply carrying a ReviewDataBean whose
        // inner data is null fails here.
        private void showWaitProductView(ReviewDataBean responseBody, int waitAuditCounts) {
            if (responseBody != null && responseBody.getData().getResultObject() != null
                    && waitAuditCounts > 0) {
                OrderBean orderBean = getValidOrderList(responseBody
                        .getData().getResultObject());
                iMoreView.updateWaitAduitProductView(orderBean, waitAuditCounts);
            } else {
                iMoreView.updateWaitAduitProductView(null, waitAuditCounts);
            }
        }

        // Returns the first order in list order that centerModel says can be audited, or null when
        // none qualifies or the list is empty.
        private OrderBean getValidOrderList(List<OrderBean> resultObject) {
            Iterator<OrderBean> iterator = resultObject.iterator();
            OrderBean order;
            while (iterator.hasNext()) {
                order = iterator.next();
                if (isCanAduitOrder(order)) {
                    return order;
                }
            }
            return null;
        }

        /**
         * 根据权限id判断权限
         *
         * @param powerId       权限ID
         */
        protected boolean queryRoleFunction(List<FunctionBean> authorityList,
                String powerId) {
            // A null or empty function list grants no permission, so every flag computed from it
            // becomes false.
            if (authorityList == null || authorityList.isEmpty()) {
                return false;
            }
            for (FunctionBean functionBean : authorityList) {
                if (powerId.equals(functionBean.getFunctionId())) {
                    return true;
                }
            }
            return false;
        }
    });
    /**
     * Filled by clipboardText with the full report just before copying; nothing else here reads
     * it.
     */
    private String netWorkDiagnosis = "";//网络诊断信息

    /* 在线程池中执行诊断命令 */
    private void execThread(final String cmd,
                            final String content, final boolean split) {
        // Commands run on the shared thread pool, off the handler thread, because execProcess
        // blocks until each process exits.
        ThreadPoolManager.getInstance().addExecuteTask(new Runnable() {
            @Override
            public void run() {
                execProcess(cmd, content, split);
            }
        });
    }

    /**
     * 批量处理角色
     *
     * @param auditType
     */
    @Override
    public void auditRolesBatch(String userCodes, String auditType) {
        // Both values go to the model as they are; any joining of several user codes into the
        // single userCodes string is left to the caller.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userCodes", userCodes);
        paramsMap.put("auditType", auditType);
        moreModel.requestAuditRolesBatch(paramsMap);
    }

    /**
     * 全部处理角色
     *
     * @param auditType
     */
    @Override
    public void auditRolesAll(String auditType) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("auditType", auditType);
        moreModel.requestAuditRolesAll(paramsMap);
    }

    /**
     * 查询待审核角色
     *
     * @param currentPageNum
     */
    @Override
    public void queryWaitAuditRoles(String currentPageNum) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("currentPageNum", currentPageNum);
        moreModel.requestWaitAuditRoles(paramsMap);
    }

    /**
     * 显示商品信息错误列表弹框
     */
    private void showOneBtnTipDialog(AuditOrderBean mReviewBean) {
        DialogManager.showGridListDialog(mContext, mReviewBean.getResponseMsg(),
                mReviewBean.getProductInfoErrorList(),
                new DialogManager.YesOrNoDialogListener() {

                    @Override
                    public void selectYes() {

                    }

                    @Override
                    public void selectNo() {

                    }
                });
    }

    /**
     * 显示订单号列表弹框
     */
    private void showOneBtnOrderDialog(AuditOrderBean responseData) {
        DialogManager.showOneNumDialog(mContext, responseData.getResponseMsg(),
                responseData.getGcOrderNoList(), new DialogManager.YesOrNoDialogListener() {

                    @Override
                    public void selectYes() {

                    }

                    @Override
                    public void selectNo() {

                    }
                });
    }

    /**
     * 获取头像
     */
    @Override
    public void requestUserLogo() {
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        // Each request names its callback in the map; the model receives these strings unchanged.
        paramsMap.put("callback", "morelogo");
        moreModel.requestPersonalLogoUrl(paramsMap);
    }

    /**
     * 查询专属客户经理信息
     */
    @Override
    public void queryManageInfo() {
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("callback", "getMoreManager");
        moreModel.requestCustManagerInfo(paramsMap);
    }

    /**
     * 查询企业信息
     */
    @Override
    public void queryManageCompanyInfo() {
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("callback", "companyInfo2");
        paramsMap.put("version", "2");
        moreModel.requestCustCompanyInfo(paramsMap);
    }

    /**
     * 查询订单数量
     */
    @Override
    public void queryOrderCount() {
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        // The current time in milliseconds under "_" gives each request a different parameter
        // value.
        paramsMap.put("_", String.valueOf(System.currentTimeMillis()));
        paramsMap.put("callback", "getNum3");
        moreModel.requestOrderCount(paramsMap);
    }

    @Override
    public void queryOrderCountNew() {
    }

    @Override
    public void queryUserbingInfo() {

    }

    @Override
    public void queryMarkerNum() {
    }

    /**
     * 登出
     */
    @Override
    public void loginOut() {
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        // The store id and view-type values are fixed constants sent with every logout.
        paramsMap.put("storeId", "10052");
        paramsMap.put("jsonViewType", "true");
        moreModel.logout(paramsMap);
    }

    /**
     * 查询待审核订单，请求数据
     */
    @Override
    public void queryWaitAduitOrder(String orderStatus) {
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("callback", "querycallback");
        // Always asks for page 1, since the account screen only shows the first order that can be
        // audited.
        paramsMap.put("currentPageNum", "1");
        paramsMap.put("version", "2");
        paramsMap.put("orderStatus", orderStatus);
        paramsMap.put("_", String.valueOf(System.currentTimeMillis()));
        moreModel.requestAduitOrderList(paramsMap);
    }

    @Override
    public void queryAuditPhone() {
        moreModel.queryAuditPhoneUrl();
    }

    /**
     * 批量拒绝
     *
     * @param orderNos
     * @param subCustNos
     */
    @Override
    public void batchRejectWaitAduitOrder(String orderNos, String subCustNos, String auditRemark) {
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("callback", "batchreject");
        paramsMap.put("orderNos", orderNos);
        paramsMap.put("subCustNos", subCustNos);
        paramsMap.put("auditRemark", auditRemark);
        moreModel.batchRejectWaitAduitOrderData(paramsMap);
    }

    /**
     * 拒绝订单
     */
    @Override
    public void rejectWaitAduitOrder(String orderNo, String subCustNo, String auditRemark) {
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("callback", "rejectWaitAduitOrder");
        paramsMap.put("orderNo", orderNo);
        paramsMap.put("subCustNo", subCustNo);
        paramsMap.put("_", String.valueOf(System.currentTimeMillis()));
        paramsMap.put("auditRemark", auditRemark);
        moreModel.rejectWaitAduitOrderData(paramsMap);
    }

    /**
     * 批量同意
     *
     * @param orderNos
     * @param subCustNos
     */
    @Override
    public void batchAgreeAduitOrder(String orderNos, String subCustNos, String auditRemark) {
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("orderNos", orderNos);
        paramsMap.put("subCustNos", subCustNos);
        paramsMap.put("auditRemark", auditRemark);
        paramsMap.put("_", String.valueOf(System.currentTimeMillis()));
        moreModel.batchAgreeAduitOrderData(paramsMap);
    }

    /**
     * 同意订单
     */
    @Override
    public void agreeAduitOrder(String orderNo, String subCustNo, String auditRemark) {
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("orderNo", orderNo);
        paramsMap.put("subCustNo", subCustNo);
        paramsMap.put("auditRemark", auditRemark);
        paramsMap.put("_", String.valueOf(System.currentTimeMillis()));
        moreModel.agreeAduitOrderData(paramsMap);
    }

    /**
     * 根据权限查询订单数据
     */
    @Override
    public void queryOrderByPower() {
        // The collect count is always queried. Admin or purchase power adds the order count and
        // quota, plus wait-audit orders when audit power is also set; audit power alone queries
        // only the wait-audit orders. For example, admin with audit power gives four requests,
        // audit power alone gives two, and no flags gives just the collect count.
        queryCollectProductNum();
        if (Constants.ADMINPOWER || Constants.PURCHASEPOWER) {
            queryOrderCount();
            queryMyTotalQuotaData();
            if (Constants.HASADUITPOWER) {
                queryWaitAduitOrder("1");
            }
        } else if (Constants.HASADUITPOWER && !Constants.PURCHASEPOWER) {
            queryWaitAduitOrder("1");
        }
    }

    /**
     * 判断是否可以审核
     */
    @Override
    public boolean isCanAduitOrder(OrderBean orderBean) {
        // Uses centerModel, which only the IMoreView constructor creates.
        return centerModel.canAduitOrder(orderBean);
    }

    /**
     * 查询收藏数量
     */
    @Override
    public void queryCollectProductNum() {
        Map<String, String> paramsMap = new HashMap<String, String>();
        // Requests a single item per page, since only the favorites total from the reply is used.
        paramsMap.put("pageSize", "1");
        paramsMap.put("pageNo", "1");
        moreModel.requestCollectCount(paramsMap);
    }

    /**
     * 移除handler中的消息
     */
    @Override
    public void recycleMessage() {
        // Removing with a null token drops every pending message and callback, so no queued reply
        // reaches a view after this call.
        if (mRoleHandler != null) {
            mRoleHandler.removeCallbacksAndMessages(null);
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void frozenUser(String userCode, String frozenStatus) {

    }

    @Override
    public void getPurchaseView(String type, String pageNo, String pageSize, String deviceId) {

    }

    @Override
    public void getSuperMangerPhone(String deviceId) {
    }

    @Override
    public void queryAdminAccount() {
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("callback", "quxiao");
        moreModel.queryAdminAccountFromNet(paramsMap);
    }

    /**
     * 查询角色列表
     *
     * @param currentPageNum
     * @param roleName
     * @param frozenStatus
     */
    @Override
    public void queryRoleList(int currentPageNum, String roleName, String frozenStatus) {
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("callback", "queryRoleList");
        paramsMap.put("currentPageNum", String.valueOf(currentPageNum));
        paramsMap.put("roleName", roleName);
        paramsMap.put("frozenStatus", frozenStatus);
        moreModel.queryRoleListFromNet(paramsMap);
    }

    /**
     * 编辑权限
     *
     * @param roleBean 角色
     * @param phoneNum
     */
    @Override
    public void editRole(RoleBean roleBean, String phoneNum, String cancelSuperRole) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userCode", roleBean.getUsercode());
        paramsMap.put("upRoles", roleBean.getRoleOption());
        paramsMap.put("phoneNumber", phoneNum);
        paramsMap.put("cancelSuperRole", cancelSuperRole);
        paramsMap.put("version", "2");
        paramsMap.put("callback", "editRole");
        moreModel.editRolePower(paramsMap);
    }

    @Override
    public void queryPaypasswordConfig() {
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        moreModel.requestPayPswd(paramsMap);
    }

    /**
     * 删除角色
     */
    @Override
    public void deleteRole() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("callback", "deleteRole");
        paramsMap.put("roleId", "");
        moreModel.deleteRole(paramsMap, "");
    }

    /**
     * 清除登陆信息
     */
    public void clearLoginInfo() {
        LoginModel loginModel = new LoginModel(mHandler, mContext);
        loginModel.clearLoginInfo();
    }

    /**
     * 查询我的额度
     */
    @Override
    public void queryMyTotalQuotaData() {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("callback", "totalQuota");
        paramsMap.put("type", "0");
        paramsMap.put("version", "1.0");
        moreModel.queryCenterQuotaData(paramsMap);
    }

    @Override
    public List<MoreViewBean> getMoreViewList() {
        List<MoreViewBean> moreViewList = new ArrayList<MoreViewBean>();
        // Builds seven floors, types 1 to 7, named "zs_more_1" to "zs_more_7". Floors 1 to 3 get
        // no function name or icon.
        for (int i = 1; i < 8; i++) {
            MoreViewBean moreViewBean = new MoreViewBean();
            moreViewBean.setFloorType(i);
            moreViewBean.setFloorName("zs_more_" + i);
            // Floor 4 gets the order-audit entry when ADMINPOWER is set, floor 5 the collection
            // entry when PURCHASEPOWER is set, and floor 6 the role entry when ROLEPOWER is set.
            // Floor 7 always gets feedback; a floor whose flag is false stays without a name or
            // icon.
            if (i == 4 && Constants.ADMINPOWER) {
                moreViewBean.setFunctionName(mContext.getString(R.string.order_aduit));
                moreViewBean.setFunctionIcon(R.drawable.my_order_aduit);
            } else if (i == 5 && Constants.PURCHASEPOWER) {
                moreViewBean.setFunctionName(mContext.getString(R.string.product_collection));
                moreViewBean.setFunctionIcon(R.drawable.collection);
            } else if (i == 6 && Constants.ROLEPOWER) {
                moreViewBean.setFunctionName(mContext.getString(R.string.role_setting));
                moreViewBean.setFunctionIcon(R.drawable.juese_ico);
            } else if (i == 7) {
                moreViewBean.setFunctionName(mContext.getString(R.string.feed_back));
                moreViewBean.setFunctionIcon(R.drawable.problem);
            }
            moreViewList.add(moreViewBean);
        }
        return moreViewList;
    }

    /**
     * 获取版本信息并开始网络诊断
     */
    @Override
    public String getVersionInfo() {
        // A new builder each time restarts the report, so text from an earlier diagnosis run is
        // dropped.
        strBuilder = new StringBuilder();
        String versionInfo = mContext.getString(R.string.user_version_info)
                + "deviceId：\n\n" + "userAgent：\n" + Version.userAgent()
                + "\nuserCode：\n" + ZSGlobleData.getInstance().getmSharePref().getString
                ("company_user_code", "")
                + "\nVersionName：\n" + ApkUtil.getVersionName(mContext);
        // Requires mSettingView, which only the ISettingView constructor sets; the bar starts at
        // 10, and later steps add to that value.
        mSettingView.getProgressBar().setProgress(10);
        strBuilder.append(versionInfo);
        // Only starts the IP request; the diagnosis continues when the model's reply reaches
        // mHandler.
        getIp();
        return versionInfo;
    }

    /**
     * 获取IP
     */
    @Override
    public void getIp() {
        moreModel.queryIp();
    }

    @Override
    public String execProcess(String command, String desc, boolean split) {
        // Stays empty unless the command runs or an exception replaces it with the exception's
        // name, so a result message is always sent.
        String value = "";
        BufferedReader reader = null;
        Process process = null;
        try {
            // The command string is split on whitespace by Runtime.exec, with no shell involved.
            process = Runtime.getRuntime().exec(command);
            InputStream inputStream;
            // Standard output is drained before waiting for exit, so a large dump cannot fill the
            // pipe. A non-zero exit code switches to the error stream, so failure text still ends
            // up in the diagnosis.
            byte[] output = readAllBytes(process.getInputStream());
            if (process.waitFor() == 0) {
                inputStream = new ByteArrayInputStream(output);
            } else {
                inputStream = process.getErrorStream();
            }
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String s;
            StringBuilder builder = new StringBuilder();
            // The description heads the result, for example the ping label plus the target,
            // followed by the command's lines.
            if (!TextUtils.isEmpty(desc)) {
                builder.append(desc);
                builder.append("\n");
            }
            while ((s = reader.readLine()) != null) {
                // With split set, only lines containing "dns" are kept; without it, every output
                // line is copied.
                if (split) {
                    if (s.contains("dns")) {
                        builder.append(s);
                        builder.append("\n");
                    }
                } else {
                    builder.append(s);
                    builder.append("\n");
                }
            }
            value = builder.toString();
        } catch (InterruptedException e) {
            value = "InterruptedException";
            CommonUtils.setExceptionData(e);
        } catch (IOException e) {
            value = "IOException";
            CommonUtils.setExceptionData(e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    CommonUtils.setExceptionData(e);
                }
            }
            // All three process streams are closed and the process is destroyed, whether the
            // command succeeded, failed or threw.
            if (process != null) {
                try {
                    process.getOutputStream().close();
                    process.getInputStream().close();
                    process.getErrorStream().close();
                } catch (IOException e) {
                    CommonUtils.setExceptionData(e);
                }
                process.destroy();
            }
        }
        // Posts the result as message 20, which appends it to the report and moves the progress
        // bar. It runs on the pool thread, so the handler receives results in completion order.
        Message msg = Message.obtain();
        msg.what = 20;
        msg.obj = value;
        mHandler.sendMessage(msg);
        return value;
    }

    /**
     * Reads until end of stream in 4096-byte chunks and returns the bytes collected; an empty
     * stream returns an empty array.
     */
    private static byte[] readAllBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * 拷贝内容到系统粘贴板
     */
    @Override
    public void clipboardText() {
        ClipboardManager c = (ClipboardManager) mContext.getSystemService(Context
                .CLIPBOARD_SERVICE);
        // The copied text is the diagnosis report, a separator line, the system line separator,
        // and then the text from NetworkResponseData.read().
        netWorkDiagnosis = strBuilder.toString();
        netWorkDiagnosis += "========================";
        netWorkDiagnosis += System.getProperty("line.separator");
        netWorkDiagnosis += NetworkResponseData.read();
        // getBytes uses the platform default charset, and Base64.DEFAULT inserts line breaks in
        // the encoded text, so the clipboard holds wrapped Base64 rather than readable text.
        byte[] sB = netWorkDiagnosis.getBytes();
        ClipData clip = ClipData.newPlainText("text", Base64
                .encodeToString(sB, Base64.DEFAULT));
        if (c != null) {
            c.setPrimaryClip(clip);
        }
        // The toast appears even when no clipboard service was returned and nothing was copied.
        ToastUtils.show(mContext, R.string.copy_clipboard);
    }

}
