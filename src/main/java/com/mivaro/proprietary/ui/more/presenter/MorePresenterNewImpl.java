/*
 * Backs the "more" screen, the role management screen, the settings screen and two web view
 * screens. Each public request method fills a string map and hands it to a model, and the model's
 * answer comes back later as a Message: to mRoleHandler for the IRoleView constructor, to mHandler
 * for all others. The handlers read the message type, update the one view interface the
 * constructor attached, and in some cases change the static permission flags in Constants that
 * queryOrderByPower and getMoreViewList read afterwards. A network diagnosis report is built up in
 * strBuilder: getVersionInfo starts it, the IP reply starts shell commands on a thread pool, and
 * each command's output comes back as message 20 and raises the settings progress bar.
 * recycleMessage drops any queued replies from both handlers.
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
import com.mivaro.proprietary.common.model.more.OrderCountNewBean;
import com.mivaro.proprietary.common.model.more.OrderReviewBean;
import com.mivaro.proprietary.common.model.more.ReviewDataBean;
import com.mivaro.proprietary.common.model.more.RoleBean;
import com.mivaro.proprietary.common.model.more.RoleInfoBean;
import com.mivaro.proprietary.common.model.more.RoleListBean;
import com.mivaro.proprietary.common.model.more.WaitAuditRolesBean;
import com.mivaro.proprietary.common.model.order.PayPswdConfigDto;
import com.mivaro.proprietary.common.model.protection.UserBindingDto;
import com.mivaro.proprietary.common.model.quota.TotalQuotaDto;
import com.mivaro.proprietary.common.model.report.PurchaseReportBean;
import com.mivaro.proprietary.common.utils.ApkUtil;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.ImageURIBuilder;
import com.mivaro.proprietary.common.utils.ToastUtils;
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
import com.mivaro.proprietary.ui.more.view.FrozenRoleEvent;
import com.mivaro.proprietary.ui.more.view.IMoreView;
import com.mivaro.proprietary.ui.more.view.IRoleView;
import com.mivaro.proprietary.ui.webview.SuningWebViewActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MorePresenterNewImpl implements IMorePresenter {
    /**
     * Comes from the attached view or activity and is used for string resources, system services,
     * toasts and as the models' context.
     */
    private Context mContext;
    /**
     * Created by every constructor and tied to mHandler, or to mRoleHandler for the IRoleView
     * constructor, which decides where every reply from it is delivered.
     */
    private IMoreModel moreModel;
    /**
     * Set only by the IMoreView constructor. Most mHandler cases call it without a null check, so
     * those replies are meant for presenters built with that constructor.
     */
    private IMoreView iMoreView;
    /**
     * Set only by the IRoleView constructor. mRoleHandler calls it without any null check.
     */
    private IRoleView iRoleView;
    /**
     * Holds a reference to the user list of the page just received. It is emptied once its items
     * have been copied into roleBeanList.
     */
    private List<RoleBean> tempRoleList;
    /**
     * Accumulates role entries across pages. It is cleared when page 1 arrives and is passed as
     * the same instance to the adapter on every update.
     */
    private List<RoleBean> roleBeanList;
    /**
     * Created only by the IMoreView constructor; isCanAduitOrder depends on it.
     */
    private ICenterModel centerModel;
    /**
     * Set only by the ISettingView constructor. getVersionInfo and the order audit, logout and
     * binding cases of mHandler report through it.
     */
    private ISettingView mSettingView;
    /**
     * Text of the network diagnosis report. getVersionInfo creates it anew, handler cases 18, 19
     * and 20 append to it, and clipboardText reads it, so clipboardText needs getVersionInfo to
     * have run first.
     */
    private StringBuilder strBuilder;
    /**
     * Starts false. AUDIT_PHONE_UNTRING sets it to true and AUDIT_PHONE_BINDING to false. After an
     * audit succeeds, true gives a toast and exit, while false shows the phone binding dialog
     * instead.
     */
    private boolean hasPhoneNum;//是否有绑定的手机号


    /**
     * Both models report to mHandler. The role lists are not allocated and the settings view stays
     * null.
     */
    public MorePresenterNewImpl(IMoreView iMoreView) {
        this.iMoreView = iMoreView;
        this.mContext = iMoreView.getMyContext();
        moreModel = new MoreModel(mContext, mHandler);
        centerModel = new CenterModelImpl(mContext, mHandler);
    }

    /**
     * Replies go to mRoleHandler, and only this constructor allocates the two role lists that the
     * role list case appends to.
     */
    public MorePresenterNewImpl(IRoleView iRoleView) {
        this.iRoleView = iRoleView;
        this.mContext = iRoleView.getMyContext();
        moreModel = new MoreModel(mContext, mRoleHandler);
        roleBeanList = new ArrayList<RoleBean>();
        tempRoleList = new ArrayList<RoleBean>();
    }

    /**
     * Only moreModel is created, replying to mHandler; centerModel and iMoreView stay null.
     */
    public MorePresenterNewImpl(ISettingView settingView) {
        this.mSettingView = settingView;
        this.mContext = settingView.getMyContext();
        moreModel = new MoreModel(mContext, mHandler);
    }

    /**
     * Keeps only the activity as context and a model tied to mHandler; no view interface is
     * attached.
     */
    public MorePresenterNewImpl(SuningWebViewActivity suningWebViewPurchaseActivity) {
        this.mContext = suningWebViewPurchaseActivity;
        moreModel = new MoreModel(mContext, mHandler);
    }

    /**
     * Same as the previous constructor: a context and a model tied to mHandler, with no view
     * interface.
     */
    public MorePresenterNewImpl(FlWebViewActivity flWebViewActivity) {
        this.mContext=flWebViewActivity;
        moreModel = new MoreModel(mContext, mHandler);
    }

    @Override
    public void requestUserLogo() {
        // Every request method below follows this shape: build the parameter map, pass it to the
        // model, and leave the result to the handler chosen in the constructor.
        HashMap<String, String> params = new HashMap<>();
        params.put("callback", "morelogo");
        moreModel.requestPersonalLogoUrl(params);
    }

    @Override
    public void queryManageInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("callback", "getMoreManager");
        moreModel.requestCustManagerInfo(params);
    }

    @Override
    public void queryManageCompanyInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("callback", "companyInfo2");
        params.put("version", "2");
        moreModel.requestCustCompanyInfo(params);
    }

    @Override
    public void queryOrderCount() {
        HashMap<String, String> params = new HashMap<>();
        // The "_" entry is the current time in milliseconds, so two calls never send identical
        // parameter sets.
        params.put("_", String.valueOf(System.currentTimeMillis()));
        params.put("callback", "getNum3");
        moreModel.requestOrderCount(params);
    }

    @Override
    public void auditRolesBatch(String jsonString, String auditType) {
        HashMap<String, String> params = new HashMap<>();
        // The JSON text is forwarded unchanged as userCodes. mRoleHandler answers
        // AUDIT_ROLES_BATCH_SUC by refreshing the role view and showing any message string.
        params.put("userCodes", jsonString);
        params.put("auditType", auditType);
        moreModel.requestAuditRolesBatch(params);
    }

    @Override
    public void auditRolesAll(String auditType) {
        // Unlike the batch variant, no user codes are sent, only the audit type. The ALL_SUC and
        // ALL_FAIL cases in mRoleHandler handle the outcome.
        HashMap<String, String> params = new HashMap<>();
        params.put("auditType", auditType);
        moreModel.requestAuditRolesAll(params);
    }

    @Override
    public void queryWaitAuditRoles(String pageIndex) {
        HashMap<String, String> params = new HashMap<>();
        // The page argument is forwarded as text. The result reaches mRoleHandler as
        // WAIT_AUDIT_ROLES_SUC or WAIT_AUDIT_ROLES_FAIL.
        params.put("currentPageNum", pageIndex);
        moreModel.requestWaitAuditRoles(params);
    }

    @Override
    public void queryOrderCountNew() {
        moreModel.requestOrderCountNew();
    }

    @Override
    public void loginOut() {
        HashMap<String, String> params = new HashMap<>();
        // Both values are fixed. Local logout cleanup happens in mHandler cases 23 and 24, not
        // here.
        params.put("storeId", "10052");
        params.put("jsonViewType", "true");
        moreModel.logout(params);
    }

    @Override
    public void queryWaitAduitOrder(String pageIndex) {
        HashMap<String, String> params = new HashMap<>();
        params.put("callback", "querycallback");
        // The page number is fixed at "1", and the argument goes into orderStatus. The success
        // case shows the waiting count only when the reply's orderStatus is "1", which is the
        // value queryOrderByPower passes.
        params.put("currentPageNum", "1");
        params.put("version", "2");
        params.put("orderStatus", pageIndex);
        params.put("_", String.valueOf(System.currentTimeMillis()));
        moreModel.requestAduitOrderList(params);
    }

    @Override
    public void queryAuditPhone() {
        moreModel.queryAuditPhoneUrl();
    }

    @Override
    public void rejectWaitAduitOrder(String orderId, String subNo, String reason) {
        // Single-order reject: one order number and one sub-customer number with the reason text.
        // Success and failure are handled by the REJECT_ADUIT_ORDER cases of mHandler.
        HashMap<String, String> params = new HashMap<>();
        params.put("callback", "rejectWaitAduitOrder");
        params.put("orderNo", orderId);
        params.put("subCustNo", subNo);
        params.put("_", String.valueOf(System.currentTimeMillis()));
        params.put("auditRemark", reason);
        moreModel.rejectWaitAduitOrderData(params);
    }

    @Override
    public void batchRejectWaitAduitOrder(String orderIds, String subNos, String reason) {
        // Batch form of the reject call. Order and sub-customer numbers each arrive already joined
        // in one string and are sent as they are.
        HashMap<String, String> params = new HashMap<>();
        params.put("callback", "batchreject");
        params.put("orderNos", orderIds);
        params.put("subCustNos", subNos);
        params.put("auditRemark", reason);
        moreModel.batchRejectWaitAduitOrderData(params);
    }

    @Override
    public void agreeAduitOrder(String orderId, String subNo, String remark) {
        // Single-order approval. Its outcomes come back as the AGREE_ADUIT_ORDER success, error
        // and failure cases.
        HashMap<String, String> params = new HashMap<>();
        params.put("orderNo", orderId);
        params.put("subCustNo", subNo);
        params.put("auditRemark", remark);
        params.put("_", String.valueOf(System.currentTimeMillis()));
        moreModel.agreeAduitOrderData(params);
    }

    @Override
    public void batchAgreeAduitOrder(String orderIds, String subNos, String reason) {
        HashMap<String, String> params = new HashMap<>();
        // Batch approval. The joined number strings are passed unchanged, and the reason fills
        // auditRemark as in the single call.
        params.put("orderNos", orderIds);
        params.put("subCustNos", subNos);
        params.put("auditRemark", reason);
        params.put("_", String.valueOf(System.currentTimeMillis()));
        moreModel.batchAgreeAduitOrderData(params);
    }

    @Override
    public void queryOrderByPower() {
        // The favorites count and marker count are requested on every call, whatever the
        // permission flags. The branches below depend on Constants flags, which the role success
        // case sets just before calling this method.
        queryCollectProductNum();
        queryMarkerNum();
        // An empty supplier code, including a missing key, hides the quota view even for
        // purchasers.
        String purchaseCode = ZSGlobleData.getInstance().getmSharePref().getString("supplier_code", "");
        // 先判断是否是管理
        if (Constants.ADMINPOWER || Constants.PURCHASEPOWER) {
            queryOrderCountNew();
            // Example: PURCHASEPOWER true with a stored supplier code queries the quota.
            // ADMINPOWER true with PURCHASEPOWER false hides it.
            if (Constants.PURCHASEPOWER && !TextUtils.isEmpty(purchaseCode)) {
                queryMyTotalQuotaData();
            } else {
                iMoreView.hideQuotaView();
            }
            if (Constants.HASADUITPOWER) {
                queryWaitAduitOrder("1");
            }
        } else if (Constants.HASADUITPOWER && !Constants.PURCHASEPOWER) {
            // 先判断老板是否是审核订单，且非采购领用人不查询
            queryWaitAduitOrder("1");
            iMoreView.hideQuotaView();
        } else {
            iMoreView.hideQuotaView();
        }
    }

    @Override
    public boolean isCanAduitOrder(OrderBean orderBean) {
        // Delegates to centerModel, which exists only for the IMoreView constructor.
        return centerModel.canAduitOrder(orderBean);
    }

    @Override
    public void queryCollectProductNum() {
        Map<String, String> params = new HashMap<>();
        // One item per page is enough, because the handler reads only the total count from the
        // reply.
        params.put("pageSize", "1");
        params.put("pageNo", "1");
        moreModel.requestCollectCount(params);
    }

    @Override
    public void recycleMessage() {
        // Both handlers are field initializers and are never reassigned, so the checks always
        // pass. Removing with a null token drops every pending message and callback, so replies
        // still queued do not reach a view that is going away.
        if (null != mRoleHandler) {
            mRoleHandler.removeCallbacksAndMessages(null);
        }
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void queryAdminAccount() {
        HashMap<String, String> params = new HashMap<>();
        params.put("callback", "quxiao");
        moreModel.queryAdminAccountFromNet(params);
    }

    @Override
    public void queryRoleList(int currentPage, String userName, String isFrozen) {
        HashMap<String, String> params = new HashMap<>();
        params.put("callback", "queryRoleList");
        // The page number is converted to text. The search name and frozen status are passed as
        // given, and the reply lands in the GET_ROLE_LIST cases of mRoleHandler.
        params.put("currentPageNum", String.valueOf(currentPage));
        params.put("version", "2");
        params.put("roleName", userName);
        params.put("frozenStatus", isFrozen);
        moreModel.queryRoleListFromNet(params);
    }

    @Override
    public void editRole(RoleBean roleBean, String isTip, String superTip) {
        HashMap<String, String> params = new HashMap<>();
        // The role options come from the bean. isTip is sent as phoneNumber and superTip as
        // cancelSuperRole. EDIT_ROLE_PPWER_SUCCESS updates that one role in the adapter.
        params.put("userCode", roleBean.getUsercode());
        params.put("upRoles", roleBean.getRoleOption());
        params.put("phoneNumber", isTip);
        params.put("cancelSuperRole", superTip);
        params.put("version", "2");
        params.put("callback", "editRole");
        moreModel.editRolePower(params);
    }

    @Override
    public void deleteRole() {
        HashMap<String, String> params = new HashMap<>();
        params.put("callback", "deleteRole");
        // Both the role id and the second argument are empty strings, as the existing comment
        // describes.
        params.put("roleId", "");
        moreModel.deleteRole(params, "");  // 删除角色，参数为搜索条件，目前成员不需要查询　传空就可以了
    }


    public void clearLoginInfo() {
        // A new LoginModel is created on each call and tied to mHandler. Called from the logout
        // cases 23 and 24.
        LoginModel mLoginModeln = new LoginModel(mHandler, mContext);
        mLoginModeln.clearLoginInfo();
    }

    @Override
    public void queryMyTotalQuotaData() {
        Map<String, String> params = new HashMap<>();
        // The reply is read by the QUERY_CENTER_QUOTA success and failure cases, which map error
        // codes to views.
        params.put("callback", "totalQuota");
        params.put("type", "0");
        params.put("version", "1.0");
        moreModel.queryCenterQuotaData(params);
    }

    @Override
    public List<MoreViewBean> getMoreViewList() {
        // Always returns seven beans with floor types 1 to 7 and floor names zs_more_1 to
        // zs_more_7.
        List<MoreViewBean> mList = new ArrayList<MoreViewBean>();
        for (int i = 1; i < 8; i++) {
            MoreViewBean bean = new MoreViewBean();
            bean.setFloorType(i);
            bean.setFloorName("zs_more_" + i);
            // Only floors 4 to 7 can get a name and icon, and floors 4 to 6 only when their flag
            // is set. For example, with only PURCHASEPOWER true, floors 5 and 7 are filled and the
            // rest keep their defaults.
            if (i == 4 && Constants.ADMINPOWER) { // 订单审核
                bean.setFunctionName(mContext.getString(R.string.order_aduit));
                bean.setFunctionIcon(R.drawable.my_order_aduit);
            } else if (i == 5 && Constants.PURCHASEPOWER) { // 我的收藏
                bean.setFunctionName(mContext.getString(R.string.product_collection));
                bean.setFunctionIcon(R.drawable.collection);
            } else if (i == 6 && Constants.ROLEPOWER) { // 角色设置
                bean.setFunctionName(mContext.getString(R.string.role_setting));
                bean.setFunctionIcon(R.drawable.juese_ico);
            } else if (i == 7) { // 意见反馈
                bean.setFunctionName(mContext.getString(R.string.feed_back));
                bean.setFunctionIcon(R.drawable.problem);
            }
            mList.add(bean);
        }
        return mList;
    }

    @Override
    public String getVersionInfo() {
        // Needs the settings view. Each call discards any earlier report and starts a new one.
        strBuilder = new StringBuilder();
        String deviceId = Version.userAgent();
        String userCode = ZSGlobleData.getInstance().getmSharePref().getString("company_user_code", "");
        // 先获取版本信息
        String versionName = ApkUtil.getVersionName(mContext);
        String allInfo = mContext.getString(R.string.user_version_info) + "deviceId：\n\n" + "userAgent：\n" + deviceId
                + "\nuserCode：\n" + userCode + "\nVersionName：\n" + versionName;
        // The progress bar starts at 10 here. Handler case 18 or 19 adds 20, and each command
        // result adds 10.
        mSettingView.getProgressBar().setProgress(10);
        strBuilder.append(allInfo);
        // Starts the chain: the IP reply triggers the shell commands. The returned text does not
        // include the IP or any command output; those are added to strBuilder later.
        getIp();
        return allInfo;
    }

    @Override
    public void getIp() {
        // The reply is expected as message 18 or 19 on mHandler, which appends the IP and starts
        // the commands.
        moreModel.queryIp();
    }

    @Override
    public String execProcess(String command, String tip, boolean isDns) {
        // Runs on a pool thread through execThread. It blocks until the process exits, then posts
        // its text as message 20 so the handler can append it on the handler's thread.
        Process process;
        BufferedReader bufrIn = null;
        String result = null;
        try {
            process = Runtime.getRuntime().exec(command);
            // Both streams are read to the end before the process is waited on. The exit code
            // picks the stream: stdout on 0, stderr on any other value.
            String out = readOutput(process.getInputStream(), isDns);
            String err = readOutput(process.getErrorStream(), isDns);
            int exitValue = process.waitFor();
            StringBuilder content = new StringBuilder();
            // The output is prefixed with the tip line when one is given. For example, tip "ping
            // host" yields "ping host\n" followed by the kept output lines.
            if (!TextUtils.isEmpty(tip)) {
                content.append(tip).append("\n");
            }
            content.append(exitValue == 0 ? out : err);
            result = content.toString();
        } catch (InterruptedException e) {
            // On failure the result is just the exception's name. It is still posted, so the
            // progress bar advances for every command submitted.
            result = "InterruptedException";
            CommonUtils.setExceptionData(e);
        } catch (IOException exception) {
            result = "IOException";
            CommonUtils.setExceptionData(exception);
        } finally {
            if (bufrIn != null) {
                try {
                    bufrIn.close();
                } catch (IOException e) {
                    CommonUtils.setExceptionData(e);
                }
            }
        }
        // Message 20 is handled by mHandler. The result is also returned, for callers that invoke
        // this method directly.
        Message msg = Message.obtain();
        msg.what = 20;
        msg.obj = result;
        mHandler.sendMessage(msg);
        return result;
    }

    /**
     * Reads the stream line by line until the end and adds a newline after each kept line. An
     * empty stream gives an empty string. When isDns is set, only lines containing the lowercase
     * text "dns" are kept.
     */
    private String readOutput(InputStream inputStream, boolean isDns) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        try {
            StringBuilder sb = new StringBuilder();
            String line;
            // 读取输出
            while ((line = reader.readLine()) != null) {
                if (isDns && !line.contains("dns")) {
                    continue;
                }
                sb.append(line).append("\n");
            }
            return sb.toString();
        } finally {
            // Closing the reader also closes the process stream it wraps, whether or not reading
            // failed.
            reader.close();
        }
    }

    private void execThread(final String command, final String tip, final boolean isDns) {
        // Commands go to a shared thread pool and can run at the same time, so message 20 replies
        // can arrive in a different order from the one in which they were submitted.
        ThreadPoolManager.getInstance().addExecuteTask(new Runnable() {
            @Override
            public void run() {
                execProcess(command, tip, isDns);
            }
        });
    }

    @Override
    public void clipboardText() {
        // The plain report is kept in netWorkDiagnosis, while the clipboard gets its Base64 form.
        // Base64.DEFAULT wraps the encoded text into lines.
        String text = strBuilder.toString();
        netWorkDiagnosis = text;
        ClipboardManager mClipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("text", Base64.encodeToString(text.getBytes(), Base64.DEFAULT));
        // If the clipboard service is missing, nothing is copied, but the toast still appears.
        if (mClipboardManager != null) {
            mClipboardManager.setPrimaryClip(mClipData);
        }
        ToastUtils.show(mContext, R.string.copy_clipboard);
    }

    /**
     * Holds the plain report text as of the last clipboardText call.
     */
    private String netWorkDiagnosis = "";


    /**
     * Created when the presenter is constructed, so it uses the looper of the constructing thread.
     * The callback returns true for every message, including types it does not handle.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        // Keeps the last function list received in GET_PERSONAL_ROLE_SUCCESS.
        List<FunctionBean> list;

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {

                case 18:
                case 19: {
                    // IP reply: progress goes from 10 to 30. With each later result adding 10,
                    // showFinishedNet fires once seven results are in, for example getprop plus
                    // six ping targets.
                    if (mSettingView != null && mSettingView.getProgressBar() != null) {
                        int progress = mSettingView.getProgressBar().getProgress();
                        mSettingView.getProgressBar().setProgress(progress + 20);
                    }
                }
                // The IP text is appended and the commands are started even when no settings view
                // is attached.
                if (msg.obj instanceof String) {
                    String result = (String) msg.obj;
                    strBuilder.append(mContext.getString(R.string.get_ip)).append(result);
                }
                // getprop output is filtered to lines mentioning dns, under the DNS tip string.
                execThread("getprop", mContext.getString(R.string.dns), true);
                String[] networkArray = mContext.getResources().getStringArray(R.array.network);
                for (String network : networkArray) {
                    // One ping per entry of the network string array. Each sends three echo
                    // requests with a 100-second deadline.
                    execThread("ping -c 3 -w 100 " + network, mContext.getString(R.string.ping) + network, false);
                }
                break;

                case 20:
                    // A command's output is appended and counted only while a settings view with a
                    // progress bar is attached.
                    if (mSettingView != null && mSettingView.getProgressBar() != null && msg.obj instanceof String) {
                        String output = (String) msg.obj;
                        strBuilder.append("\n").append(output);
                        int progress = mSettingView.getProgressBar().getProgress();
                        mSettingView.getProgressBar().setProgress(progress + 10);
                        if (mSettingView.getProgressBar().getProgress() >= 100) {
                            mSettingView.showFinishedNet();
                        }
                    }
                    break;

                case 23:
                case 24:
                    // 退出后清空登录缓存
                    clearLoginInfo();
                    if (mSettingView != null) {
                        mSettingView.closePorgress();
                    }
                    LoginController.getInstance(mContext).setFromMain(true);
                    LoginController.getInstance(mContext).setFromLogOut(true);
                    LoginController.getInstance(mContext).reqLogin();
                    ActManager.getInstance().closeAllOtherActivity(LoginActivity.class);
                    // 清楚登录信息
                    ZSGlobleData.getInstance().mSharePref.deleteValue("login_cookie");
                    ZSGlobleData.getInstance().mSharePref.setString("login_cookie", "");
                    break;

                case ZsHandleMessage.ORDER_COUNT__FAILED:
                case ZsHandleMessage.MSG_PERSONAL_ORDERCOUNT_FAIL:
                    // Either failed order count request only ends the pull-to-refresh.
                    iMoreView.stopRefresh();
                    break;
                case ZsHandleMessage.REQUEST_LOGO_SUCCESS:
                    if (msg.obj instanceof CommonModel) {
                        CommonModel model = (CommonModel) msg.obj;
                        // The shared head URL is replaced only when the reply carries a non-empty
                        // logo URL.
                        if (!TextUtils.isEmpty(model.getLogoUrl())) {
                            // 获取到头像地址后
                            ProprietaryConfig.headUrl = ImageURIBuilder.getMemberHeadUrl(model.getLogoUrl());
                            iMoreView.refreshHeadView(ProprietaryConfig.headUrl);
                        }
                    }
                    break;

                case ZsHandleMessage.MSG_PERSONAL_MANAGEINFO_SUCCESS:
                    if (msg.obj instanceof CustomManageInfoBean) {
                        CustomManageInfoBean custManagerInfoBean = (CustomManageInfoBean) msg.obj;
                        // When both manager name and mobile are empty, the hotline title and
                        // number are used instead. Constants.MANAGE_TEL is set only on this path.
                        if (TextUtils.isEmpty(custManagerInfoBean.getManagerMobile()) && TextUtils.isEmpty(custManagerInfoBean.getManagerName())) {
                            custManagerInfoBean.setManagerMobile(mContext.getString(R.string.hot_phone_num));
                            custManagerInfoBean.setManagerName(mContext.getString(R.string.hot_title));
                        }
                        Constants.MANAGE_TEL = custManagerInfoBean.getManagerMobile();
                        iMoreView.refreshManageInfo(custManagerInfoBean.getManagerName(), custManagerInfoBean.getManagerMobile());
                    } else {
                        // A reply of any other type shows the hotline fallback, without touching
                        // Constants.MANAGE_TEL.
                        iMoreView.refreshManageInfo(mContext.getString(R.string.hot_title), mContext.getString(R.string.hot_phone_num));
                    }
                    break;
                case ZsHandleMessage.MSG_PERSONAL_MANAGEINFO_FAIL: {
                    iMoreView.refreshManageInfo(mContext.getString(R.string.hot_title), mContext.getString(R.string.hot_phone_num));
                    break;
                }
                case ZsHandleMessage.MSG_PERSONAL_COMPANYINFO_SUCCESS:
                    if (msg.obj instanceof CustomManageCompanyInfoBean) {
                        CustomManageCompanyInfoBean companyInfoBean = (CustomManageCompanyInfoBean) msg.obj;
                        // Shows the user name and account from the company bean. Replies of any
                        // other type are ignored.
                        iMoreView.refreshCompanyManageInfo(companyInfoBean.getUserName(),
                                companyInfoBean.getUserAccount());
                    }
                    break;
                case ZsHandleMessage.ORDER_COUNT__SUC:
                    // Refresh stops before the bean is checked, so a reply of the wrong type still
                    // ends the refresh.
                    iMoreView.stopRefresh();
                    if (msg.obj instanceof OrderCountNewBean) {
                        OrderCountNewBean countNewBean = (OrderCountNewBean) msg.obj;
                        if (countNewBean != null) {
                            iMoreView.refreshOrderCountNewInfo(countNewBean);
                        }
                    }
                    break;

                case ZsHandleMessage.MSG_PERSONAL_ORDERCOUNT_SUCCESS:
                    // Older order count form, handled the same way as the newer bean above.
                    iMoreView.stopRefresh();
                    if (msg.obj instanceof OrderCountBean) {
                        OrderCountBean countBean = (OrderCountBean) msg.obj;
                        if (countBean != null) {
                            iMoreView.refreshOrderCountInfo(countBean);
                        }
                    }
                    break;
                case ZsHandleMessage.MSG_PERSONAL_ORDERLIST_SUCCESS:
                    if (msg.obj instanceof OrderReviewBean) {
                        OrderReviewBean bean = (OrderReviewBean) msg.obj;
                        ReviewDataBean dataBean = bean.getData();
                        if (dataBean != null) {
                            String orderFlag = dataBean.getOrderStatus();
                            // Only orderStatus "1" updates the waiting count. Refresh stops
                            // whatever the reply holds.
                            if (!TextUtils.isEmpty(orderFlag) && "1".equals(orderFlag)) {
                                showWaitProductView(dataBean, dataBean.getWaitAuditCounts());
                            }
                        }
                    }
                    iMoreView.stopRefresh();
                    break;

                case ZsHandleMessage.MSG_PERSONAL_ORDERLIST_FAIL: {
                    if (msg.obj instanceof String) {
                        String msgStr = (String) msg.obj;
                        // Failure reasons are recognised by comparing the message with string
                        // resources. The no-power text also clears HASADUITPOWER, which affects
                        // later calls to queryOrderByPower.
                        if (mContext.getString(R.string.wait_aduit_no_power).equals(msgStr)) {
                            ToastUtils.show(mContext, msgStr);
                            Constants.HASADUITPOWER = false;
                        } else if (mContext.getString(R.string.wait_aduit_not_set).equals(msgStr)) {
                            iMoreView.refreshAduitCountInfo(null);
                        }
                    }
                    iMoreView.stopRefresh();
                    // Any failure resets the waiting-audit view to a count of 0.
                    iMoreView.updateWaitAduitProductView(null, 0);
                }
                break;
                case ZsHandleMessage.FAVOR_LIST_SUCCESS: {
                    // The collect count is set only from a FavorListBean with a non-empty total
                    // number.
                    String resultName = "0";
                    if (msg.obj instanceof FavorListBean) {
                        FavorListBean favorListBean = (FavorListBean) msg.obj;
                        resultName = favorListBean.getTotalNum();
                        if (iMoreView != null && !TextUtils.isEmpty(resultName)) {
                            iMoreView.setCollectNum(Integer.valueOf(resultName));
                        }
                    }
                }
                break;
                case ZsHandleMessage.MSG_PERSONAL_ORDERLIST_ERROR:
                    // Same reset as the failure case, done without the toast or flag handling.
                    iMoreView.updateWaitAduitProductView(null, 0);
                    iMoreView.stopRefresh();
                    break;

                // 查询用户订单报表数据
                case ZsHandleMessage.GET_PURCHASE_REPORT_INFO_SUCCESS:
                    if (msg.obj instanceof PurchaseReportBean) {
                        PurchaseReportBean report = (PurchaseReportBean) msg.obj;
                        // The report is shown only when its purchase amount is present and differs
                        // from the purchase_null string resource.
                        if (report != null && report.getDetailPurchaseInfo() != null
                                && !TextUtils.isEmpty(report.getDetailPurchaseInfo().getPurchaseMoney())
                                && !mContext.getString(R.string.purchase_null).equals(report.getDetailPurchaseInfo().getPurchaseMoney())) {
                            iMoreView.reportDataShow(report);
                        }
                    }
                    break;
                case ZsHandleMessage.QUERY_CENTER_QUOTA_SUCCESS:
                    if (msg.obj instanceof TotalQuotaDto) {
                        TotalQuotaDto totalQuotaDto = (TotalQuotaDto) msg.obj;
                        // Switch state, whole quota and own quota go to the view unchanged.
                        boolean quotaSwitch = totalQuotaDto.isQuotaSwitch();
                        String rota = totalQuotaDto.getWholeQuota();
                        String myTotalRota = totalQuotaDto.getSelfQuota();
                        iMoreView.showQuotaDataView(quotaSwitch, rota, myTotalRota);
                    }
                    break;

                case ZsHandleMessage.QUERY_CENTER_QUOTA_FAILURE:
                    if (msg.obj instanceof TotalQuotaDto) {
                        TotalQuotaDto totalQuotaDto = (TotalQuotaDto) msg.obj;
                        String errorCode = totalQuotaDto.getErrorCode();
                        // Example: code "01" shows the no-extra-quota text for an admin, or for a
                        // non-admin whose quota switch is off. A non-admin with the switch on gets
                        // an empty quota view.
                        if (TextUtils.equals("01", errorCode)) {
                            if (Constants.ADMINPOWER) {
                                iMoreView.showNoExtraQuotaView(mContext.getString(R.string.extra_quota), mContext.getString(R.string.no_extra_period_quota));
                            } else if (!Constants.ADMINPOWER && !totalQuotaDto.isQuotaSwitch()) {
                                iMoreView.showNoExtraQuotaView(mContext.getString(R.string.extra_quota), mContext.getString(R.string.no_extra_period_quota));
                            } else {
                                iMoreView.showQuotaDataView(false, null, null);
                            }
                        } else if (TextUtils.equals("02", errorCode) || TextUtils.equals("03", errorCode)
                                || TextUtils.equals("04", errorCode) || TextUtils.equals("05", errorCode)
                                || TextUtils.equals("06", errorCode) || TextUtils.equals("07", errorCode)) {
                            iMoreView.showNoExtraQuotaView(mContext.getString(R.string.no_quota), mContext.getString(R.string.no_extra_quota_tip));
                        } else if (totalQuotaDto.isQuotaSwitch() && TextUtils.equals("10", errorCode)) {
                            iMoreView.showQuotaDataView(true, totalQuotaDto.getWholeQuota(), totalQuotaDto.getSelfQuota());
                        } else {
                            iMoreView.showQuotaDataView(false, null, null);
                        }
                    } else {
                        iMoreView.showQuotaDataView(false, null, null);
                    }
                    break;

                case ZsHandleMessage.AUDIT_PHONE_UNTRING:
                    // Read later by the audit success cases to choose between a toast and the
                    // binding dialog.
                    hasPhoneNum = true;
                    break;
                case ZsHandleMessage.AUDIT_PHONE_BINDING:
                    hasPhoneNum = false;
                    break;
                case ZsHandleMessage.ADUIT_ORDER_ERROR:
                    if (msg.obj instanceof AuditOrderBean) {
                        AuditOrderBean auditOrderBean = (AuditOrderBean) msg.obj;
                        // The dialog lists the product error entries and appears only when that
                        // list is non-empty.
                        if (auditOrderBean.getProductInfoErrorList() != null && !auditOrderBean.getProductInfoErrorList().isEmpty()) {
                            showOneBtnTipDialog(auditOrderBean);
                        }

                    }

                    break;
                case ZsHandleMessage.ADUIT_BATCH_ORDER_ERROR:
                    if (msg.obj instanceof AuditOrderBean) {
                        AuditOrderBean bean1 = (AuditOrderBean) msg.obj;
                        // Batch errors show the listed order numbers, and only when that list is
                        // non-empty.
                        if (bean1.getGcOrderNoList() != null && !bean1.getGcOrderNoList().isEmpty()) {
                            showOneBtnOrderDialog(bean1);
                        }
                    }
                    break;
                case ZsHandleMessage.AGREE_ADUIT_ORDER_SUCCESS:
                    mSettingView.closePorgress();
                    if (msg.obj instanceof AuditOrderBean && mSettingView != null) {
                        // A bound phone gives a success toast and closes the screen. Otherwise the
                        // binding dialog opens with the unbind and bind buttons.
                        if (hasPhoneNum) {
                            ToastUtils.show(mContext, R.string.uploadpic_aduit_success);
                            mSettingView.exitSuccess();
                        } else {
                            mSettingView.showBindingDialog(mContext.getString(R.string.uploadpic_aduit_success),
                                    mContext.getString(R.string.bind_phone), R.string.unbind, R.string.bind);
                        }
                    }
                    break;
                case ZsHandleMessage.GET_PERSONAL_ROLE_SUCCESS:// 角色权限
                    // Without a more view the reply is ignored, and no permission flags are
                    // changed.
                    if (iMoreView == null) {
                        break;
                    } else {
                        iMoreView.stopRefresh();
                    }
                    if (msg.obj instanceof List) {
                        list = (List<FunctionBean>) msg.obj;
                        iMoreView.showRoleListView(list);
                        // 子帐号是否有角色管理权限
                        boolean isRolePermission = queryRoleFunction(list, "5");
                        Constants.HASADUITPOWER = queryRoleFunction(list, "2");

                        // 是否有采购功能
                        Constants.PURCHASEPOWER = queryRoleFunction(list, "3");
                        // 根据账号身份直接判断
                        String mSharedForgetPwd = ZSGlobleData.getInstance()
                                .getmSharePref().getString(SpConstants.SP_ACCOUNT_TYPE, "");
                        Constants.ADMINPOWER = "1".equals(mSharedForgetPwd);
                        iMoreView.showRoleManageView(isRolePermission); // 显示角色管理
                        iMoreView.showAduitView(Constants.PURCHASEPOWER, Constants.HASADUITPOWER); // 显示订单审核

                        // Must run after the flags above are set, because it branches on them.
                        queryOrderByPower();
                    }
                    break;

                case ZsHandleMessage.REJECT_ADUIT_ORDER_SUCCESS:
                    // Same bound or unbound choice as the approval case, with the reject success
                    // text.
                    if (mSettingView != null && msg.obj instanceof AuditOrderBean) {
                        if (hasPhoneNum) {
                            ToastUtils.show(mContext, R.string.uploadpic_reject_success);
                            mSettingView.exitSuccess();
                        } else {
                            mSettingView.showBindingDialog(mContext.getString(R.string.uploadpic_reject_success),
                                    mContext.getString(R.string.bind_phone), R.string.unbind, R.string.bind);
                        }
                    }
                    break;
                case ZsHandleMessage.REJECT_ADUIT_ORDER_FAILD:
                    if (mSettingView != null && msg.obj instanceof String) {
                        String error = (String) msg.obj;
                        // Only the power-changed text passes true to showPromotDialog. Every other
                        // error passes false.
                        if (mContext.getString(R.string.aduit_power_changed).equals(error)) {
                            mSettingView.showPromotDialog(error, true);
                        } else {
                            mSettingView.showPromotDialog(error, false);
                        }
                    }
                    break;

                case ZsHandleMessage.AGREE_ADUIT_ORDER_ERROR:
                    mSettingView.closePorgress();
                    if (msg.obj instanceof String) {
                        String error = (String) msg.obj;
                        // Approval errors always pass true, whatever the text.
                        mSettingView.showPromotDialog(error, true);
                    }
                    break;
                case ZsHandleMessage.AGREE_ADUIT_ORDER_FAILD:
                    mSettingView.closePorgress();
                    if (msg.obj instanceof String) {
                        String error = (String) msg.obj;
                        // A power change opens the dialog. Any other failure text is only shown as
                        // a toast.
                        if (mContext.getString(R.string.aduit_power_changed).equals(error)) {
                            mSettingView.showPromotDialog(mContext.getString(R.string.aduit_power_changed), true);
                        } else {
                            ToastUtils.show(mContext, error);
                        }
                    }
                    break;
                case ZsHandleMessage.QUERY_MARKER_NUMBER_SUCCESS:
                    // The object is cast and unboxed directly, so this case expects an Integer in
                    // the message.
                    int num = (Integer) msg.obj;
                    iMoreView.showMarkerNum(num);
                    break;
                case ZsHandleMessage.GET_PAY_PSWD_CONFIG_SUCCESS:
                    if (msg.obj instanceof PayPswdConfigDto) {
                        // A reply that is not a PayPswdConfigDto is passed on as null, the same as
                        // the failure case.
                        if (mSettingView != null) {
                            mSettingView.showPaypswdConfig((PayPswdConfigDto) msg.obj);
                        }
                    } else {
                        if (mSettingView != null) {
                            mSettingView.showPaypswdConfig(null);
                        }
                    }
                    break;
                case ZsHandleMessage.GET_PAY_PSWD_CONFIG_FAILURE:
                    if (mSettingView != null) {
                        mSettingView.showPaypswdConfig(null);
                    }
                    break;
                case ZsHandleMessage.GET_USER_BINDING_INFO_SUCCESS:
                    // The progress is closed before the type check. Only a UserBindingDto leads to
                    // the phone settings screen.
                    mSettingView.closePorgress();
                    if (msg.obj instanceof UserBindingDto) {
                        mSettingView.jumpToSettingPhone((UserBindingDto) msg.obj);
                    }
                    break;
                case ZsHandleMessage.GET_USER_BINDING_INFO_FAILURE:
                case ZsHandleMessage.GET_USER_BINDING_INFO_HOME:
                    // Both codes close the progress and show the same failure toast.
                    mSettingView.closePorgress();
                    ToastUtils.show(mContext, R.string.query_user_binding_info_failure);
                    break;
            }
            return true;
        }


        private void showWaitProductView(ReviewDataBean dataBean, int count) {
            // Only the count reaches the view; the data bean is not used.
            iMoreView.updateWaitAduitProductView(null, count);
        }

        private OrderBean getValidOrderList(List<OrderBean> data) {
            // Returns the first order that isCanAduitOrder accepts, or null when none does or the
            // list is empty.
            for (OrderBean orderBean : data) {
                if (isCanAduitOrder(orderBean)) {
                    return orderBean;
                }
            }
            return null;
        }


        protected boolean queryRoleFunction(List<FunctionBean> functionList, String mFunctionId) {
            // A null or empty list grants nothing. Otherwise it is a linear search for an exact id
            // match, and calling equals on the requested id lets entries with a null id simply
            // fail to match.
            if (functionList == null || functionList.isEmpty()) {
                return false;
            }
            for (FunctionBean entity : functionList) {
                if (mFunctionId.equals(entity.getFunctionId())) {
                    return true;
                }
            }

            return false;

        }
    });
    private void showOneBtnTipDialog(AuditOrderBean bean) {
        // Both listener methods are empty, so neither button triggers anything beyond what the
        // dialog itself does.
        DialogManager.showGridListDialog(mContext, bean.getResponseMsg(), bean.getProductInfoErrorList(), new DialogManager.YesOrNoDialogListener() {
            @Override
            public void selectNo() {

            }

            @Override
            public void selectYes() {

            }
        });
    }

    private void showOneBtnOrderDialog( AuditOrderBean bean) {
        // Same as above with a list of order numbers. The listener does nothing on either choice.
        DialogManager.showOneNumDialog(mContext, bean.getResponseMsg(), bean.getGcOrderNoList(), new DialogManager.YesOrNoDialogListener() {
            @Override
            public void selectNo() {

            }

            @Override
            public void selectYes() {

            }
        });
    }
    @Override
    public void getPurchaseView(String fromDate, String endDate, String subUserCode,String queryFlag) {
        // The dates, user code and query type are sent as given. The result is read by the
        // purchase report case of mHandler.
        HashMap<String, String> params = new HashMap<>();
        params.put("beginTime", fromDate);
        params.put("endTime", endDate);
        params.put("userCode", subUserCode);
        params.put("queryType", queryFlag);
        moreModel.getPurchaseViewFromNet(params);
    }

    @Override
    public void queryPaypasswordConfig() {
        Map<String, String> params = new HashMap<>();
        // The reply is handled by the GET_PAY_PSWD_CONFIG cases, which pass null to the view when
        // no config is available.
        params.put("errorInfoFlag", "1");
        moreModel.requestPayPswd(params);
    }

    @Override
    public void queryMarkerNum() {
        Map<String, String> params = new HashMap<>();
        // The count returned is shown through the QUERY_MARKER_NUMBER_SUCCESS case.
        params.put("batchStatus", "2");
        moreModel.queryMarkerNumFromNet(params);
    }

    @Override
    public void frozenUser(String userCode, String statu) {
        // The status text is sent as frozenFlag. The FROZEN_USER cases in mRoleHandler report the
        // outcome.
        Map<String, String> params = new HashMap<>();
        params.put("userCode", userCode);
        params.put("frozenFlag", statu);
        moreModel.frozenUser(params);
    }

    @Override
    public void queryUserbingInfo() {
        // The reply goes to the GET_USER_BINDING_INFO cases, which need a settings view.
        moreModel.queryUserBindingInfo();
    }

    @Override
    public void getSuperMangerPhone(String originUserCode) {
        Map<String, String> params = new HashMap<>();
        // The phone number found is not returned here. The role handler posts it as a String event
        // on the default EventBus.
        params.put("userCode", originUserCode);
        moreModel.requestSuperMangerPhone(params);
    }


    /**
     * Handles replies for the role screen. Every case uses iRoleView directly, which only the
     * IRoleView constructor sets.
     */
    Handler mRoleHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case ZsHandleMessage.GET_ROLE_LIST_FAILD:
                    iRoleView.closePorgress();
                    iRoleView.setIsRequestingList(false);
                    iRoleView.stopLoadMore();
                    // The empty state is shown only when the first page fails, so a failed later
                    // page keeps the rows already loaded.
                    if (iRoleView.getCurrentPage() <= 1) {
                        // 显示没有数据的状态
                        iRoleView.showNoRoleDataLy();
                    }
                    String failMsg = "";
                    if (msg.obj instanceof String) {
                        failMsg = (String) msg.obj;
                    }
                    // A toast appears only for a non-empty text message.
                    if (!TextUtils.isEmpty(failMsg)) {
                        ToastUtils.show(mContext, failMsg);
                    }
                    break;

                case ZsHandleMessage.GET_ROLE_LIST_SUCCESS:
                    iRoleView.closePorgress();
                    iRoleView.setIsRequestingList(false);
                    if (msg.obj instanceof RoleListBean) {
                        RoleListBean listBean = (RoleListBean) msg.obj;
                        int totalPage = listBean.getPageCount();
                        // Page 1 starts the list over, and later pages append to it.
                        if (iRoleView.getCurrentPage() == 1) {
                            // 每次第一页就清空数据
                            roleBeanList.clear();
                        }
                        tempRoleList = listBean.getUserList();
                        boolean isSuperUserFlag = listBean.isSuperUserFlag();
                        if (null != tempRoleList && !tempRoleList.isEmpty()) {
                            // The items are copied into roleBeanList before the page list is
                            // cleared, so clearing does not remove them from the adapter's list.
                            roleBeanList.addAll(tempRoleList);
                            tempRoleList.clear();
                            iRoleView.setTotalPage(totalPage);
                            // 更新界面
                            iRoleView.updateRoleAdapter(roleBeanList, isSuperUserFlag);
                            // Example: with 3 pages, page 1 moves the current page to 2. Once page
                            // 3 arrives it stays at 3, so requesting again fetches the last page.
                            if (iRoleView.getCurrentPage() < totalPage) {
                                iRoleView.setCurrentPage(iRoleView.getCurrentPage() + 1);
                            }
                        } else {
                            // An empty page shows the empty state only on page 1. Later empty
                            // pages leave the list as it is.
                            if (iRoleView.getCurrentPage() == 1) {
                                iRoleView.showNoRoleDataLy();
                            }
                        }

                    } else {
                        if (iRoleView.getCurrentPage() == 1) {
                            iRoleView.showNoRoleDataLy();
                        }
                    }
                    // Load-more always stops, whichever branch ran.
                    iRoleView.stopLoadMore();
                    break;

                case ZsHandleMessage.FROZEN_USER_SUCCESS:
                    iRoleView.closePorgress();
                    if (msg.obj instanceof FrozenRoleEvent) {
                        FrozenRoleEvent event = (FrozenRoleEvent) msg.obj;
                        // The view receives the frozen event. A reply of any other type only
                        // closes the progress.
                        iRoleView.showFrozenSuccess(event);
                    }
                    break;
                case ZsHandleMessage.FROZEN_USER_FAILURE:
                    // The default failure text is replaced by the server message when one is given
                    // as a String.
                    String message = mContext.getString(R.string.update_frozen_failure);
                    if (msg.obj instanceof String) {
                        message = (String) msg.obj;
                    }
                    ToastUtils.show(mContext, message);
                    iRoleView.closePorgress();
                    break;
                case ZsHandleMessage.EDIT_ROLE_PPWER_FAILD:
                    // Shown for any edit failure, with a fixed text.
                    ToastUtils.show(mContext, mContext.getString(R.string.role_edit_fail));
                    break;
                case ZsHandleMessage.AUDIT_ROLES_BATCH_SUC:
                    // 删除角色成功刷新界面
                    iRoleView.refreshView();
                    if (msg.obj instanceof String) {
                        ToastUtils.show(mContext, (String) msg.obj);
                    }
                    break;
                case ZsHandleMessage.AUDIT_ROLES_BATCH_FAIL:
                    if (msg.obj instanceof String) {
                        ToastUtils.show(mContext, (String) msg.obj);
                    }
                    break;
                case ZsHandleMessage.EDIT_ROLE_PPWER_SUCCESS:
                    // 刷新指定角色
                    if (msg.obj instanceof RoleInfoBean) {
                        ToastUtils.show(mContext,
                                mContext.getString(R.string.role_set_success));
                        RoleInfoBean childUserBean = (RoleInfoBean) msg.obj;
                        // Only the edited role is updated in the adapter; the list is not
                        // requested again.
                        iRoleView.getRoleSettingAdapter().editRole(childUserBean.getRoleInfo());
                    }
                    break;
                case ZsHandleMessage.WAIT_AUDIT_ROLES_SUC:
                    // 查询待审核角色数据成功
                    if (msg.obj instanceof WaitAuditRolesBean.PageQueryResultBean) {
                        WaitAuditRolesBean.PageQueryResultBean pageQueryResultBean = (WaitAuditRolesBean.PageQueryResultBean) msg.obj;
                        // Any other reply type is ignored, and load-more is not stopped on this
                        // path.
                        iRoleView.showRoleAuditData(pageQueryResultBean);
                    }
                    break;
                case ZsHandleMessage.WAIT_AUDIT_ROLES_FAIL:
                    // 查询待审核角色数据失败
                    // 停止刷新加载
                    iRoleView.showNoRoleDataLy();
                    iRoleView.stopLoadMore();
                    break;
                case ZsHandleMessage.AUDIT_ROLES_ALL_SUC:
                    // 批量处理角色
                    iRoleView.refreshView();
                    if (msg.obj instanceof String) {
                        ToastUtils.show(mContext, (String) msg.obj);
                    }
                    break;
                case ZsHandleMessage.AUDIT_ROLES_ALL_FAIL:
                    if (msg.obj instanceof String) {
                        // Failure only shows the server text, if one is given.
                        ToastUtils.show(mContext, (String) msg.obj);
                    }
                    break;
                case ZsHandleMessage.SUPER_MANAGER_PHONE_SUC:
                    // 批量处理角色
                    if (msg.obj instanceof String) {
                        // Only String results are posted, and subscribers to String events on the
                        // default bus receive them.
                        EventBus.getDefault().post((String) msg.obj);
                    }
                    break;

            }
            return true;
        }
    });
}
