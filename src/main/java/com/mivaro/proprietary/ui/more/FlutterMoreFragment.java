/*
 * Hosts a page whose UI is drawn by Flutter and whose native work is done by answering calls on
 * one method channel. processLogic reads two preference flags and registers this fragment as the
 * channel handler on the FlutterBoost engine. When Dart reports pageIsReady, initContent packs
 * account data and switch preferences into a JSON string and sends it back. jumpToPage calls are
 * dispatched by functionType to activities, router paths, web pages or dialogs, and card-switch
 * calls store visibility choices that the next initContent reads. Content is re-sent after a
 * stop/resume cycle, and after an edit screen returns result code 100 a company-info request
 * leads, through a weakly referencing Handler, to another initContent.
 */
package com.mivaro.proprietary.ui.more;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.idlefish.flutterboost.FlutterBoost;
import com.valvavex.net.cn.common.SpConstants;
import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.mobile.yunxin.depend.YunXinUtils;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.manager.ZSFlutterBaseFragment;
import com.mivaro.proprietary.common.utils.ARouterUtils;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.DeviceUtil;
import com.mivaro.proprietary.common.widget.CustomerServiceDialogFragment;
import com.mivaro.proprietary.common.widget.SelectConfirmDialogFragment;
import com.mivaro.proprietary.response.more.PersonalCompanyInfoResponse;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.centerorder.CenterOrderListActivity;
import com.mivaro.proprietary.ui.centerorder.OrderListActivity;
import com.mivaro.proprietary.ui.centerorder.SettingActivity;
import com.mivaro.proprietary.ui.favor.FavoriteActivity;
import com.mivaro.proprietary.ui.invoicecenter.center.view.InvoiceCenterTabActivity;
import com.mivaro.proprietary.ui.main.MainActivity;
import com.mivaro.proprietary.ui.more.bill.MyBillActivity;
import com.mivaro.proprietary.ui.more.review.OrderReviewActivity;
import com.mivaro.proprietary.ui.more.role.RoleManageActivity;
import com.mivaro.proprietary.ui.quota.MyQuotaListActivity;
import com.mivaro.proprietary.ui.report.PurchaseReportActivity;
import com.mivaro.proprietary.ui.supplement.InvoiceCenterActivity;
import com.mivaro.proprietary.ui.webview.webview.WebViewActivity;

import io.flutter.embedding.android.DrawableSplashScreen;
import io.flutter.embedding.android.FlutterFragment;
import io.flutter.embedding.android.SplashScreen;
import io.flutter.embedding.android.SplashScreenProvider;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the Dart-to-native call handler for the page's channel and as a splash-screen provider
 * built from the host activity's manifest meta-data.
 */
public class FlutterMoreFragment extends ZSFlutterBaseFragment implements MethodChannel.MethodCallHandler, SplashScreenProvider {

    private View mMoreView;
    private FlutterFragment fragment;
    private FragmentManager fragmentManager;
    private FlutterEngine flutterEngine;
    private MethodChannel mMethodChannel;
    /**
     * One channel carries every method. The method names below are full strings that the Dart side
     * must send or expect verbatim, because onMethodCall matches them exactly.
     */
    private static final String MORE_METHOD_CHANNEL_STR = "proprietary.flutter.io/method/more";
    /**
     * Sent from native to Dart by initContent, with the page data as a JSON string.
     */
    private final String MORE_METHOD_INIT_CONTENT = MORE_METHOD_CHANNEL_STR + "/initContent";
    /**
     * Received from Dart when a menu entry is tapped; its functionType argument picks the
     * destination in onMethodCall.
     */
    private final String MORE_METHOD_FUNCTION_RSP = MORE_METHOD_CHANNEL_STR + "/jumpToPage";
    /**
     * Received from Dart when a card's visibility switch changes; handled by persisting the new
     * state.
     */
    private final String MORE_METHOD_UPDATE_CARD_SWITCH = "propietary.flutter.io/method/more/updateCardSwitch";
    /**
     * Sent from native to Dart with no arguments, from onResume after the page has been stopped.
     */
    private final String MORE_METHOD_UPDATE_CONTENT = MORE_METHOD_CHANNEL_STR + "/refreshContent";
    /**
     * Received from Dart once its page can take data; it answers by running initContent.
     */
    private final String MORE_METHOD_PAGE_IS_READY = MORE_METHOD_CHANNEL_STR + "/pageIsReady";
    /**
     * Sent from native to Dart by updateMsgCount, with the count as a decimal string.
     */
    private final String MORE_METHOD_UPDATE_MESSAGE_COUNT = "propietary.flutter.io/method/more/updateMessageCount";
    /**
     * Received from Dart to ask the host activity to re-query the total message count.
     */
    private final String MORE_METHOD_UPDATE_NATIVE_INFO = "propietary.flutter.io/method/more/updateNativeInfo";

    /**
     * Received from Dart with a bare role-code string as its arguments; it opens the matching role
     * description dialog.
     */
    private final String MORE_METHOD_ROLE_CLICK = "propietary.flutter.io/method/more/roleClick";
    /**
     * Chooses which order-list activity the purchaseOrders entry opens; read once in processLogic.
     */
    private boolean isNewOrderSearchOpen;
    /**
     * Read once in processLogic and sent to Dart as purchaseReportFlag "1" or "0".
     */
    private boolean isPurchaseReportFlag;
    private MainActivity mMainActivity;
    /**
     * Set in onStop and cleared in onResume, so content is refreshed only after a real stop and
     * not after a mere pause.
     */
    private boolean hasStopThisPage;
    /**
     * Manifest meta-data key on the host activity that names the splash drawable resource.
     */
    protected static final String
            SPLASH_SCREEN_META_DATA_KEY = "io.flutter.embedding.android.SplashScreenDrawable";

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Requires the host to be MainActivity: any other context fails this cast, and most
        // navigation and dialog code uses mMainActivity.
        mMainActivity = (MainActivity) context;
    }

    @Override
    protected void findViewById(View view) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        // Both flags are read before the channel handler is registered, so they are already set
        // when pageIsReady triggers initContent.
        isNewOrderSearchOpen = ZSGlobleData.getInstance().mSharePref.getBoolean("order_search_switch", false);
        isPurchaseReportFlag = ZSGlobleData.getInstance().getmSharePref().getBoolean(SpConstants.IS_PURCHASE_REPORT_FLAG, false);
        // Registers the handler. Content is not pushed here; it waits for Dart's pageIsReady call.
        initFlutterView();
    }

    @Override
    protected View loadViewLayout() {
        // Inflated with no parent, and returned as the fragment's root view.
        mMoreView = mInflater.inflate(R.layout.fragment_my_flutter, null);

        return mMoreView;
    }

    @Override
    protected void onClickEvent(View v) {

    }


    @Override
    public void onResume() {
        super.onResume();
        setNewPageTitle(BaseApplication.getInstance().getString(R.string.ssa_pageid_348));
        onResumeStatistics(isHidden());
        // On the first resume after onStop, asks Dart to reload. A resume that follows only a
        // pause skips this step.
        if (hasStopThisPage) {
            hasStopThisPage = false;
            // The channel exists only after processLogic has run initFlutterView, so the null
            // check covers a resume before that point.
            if (mMethodChannel != null) {
                mMethodChannel.invokeMethod(MORE_METHOD_UPDATE_CONTENT, null);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        hasStopThisPage = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        onPauseStatistics(isHidden());
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        // The method-name fields are final and set from constant expressions, which is what lets
        // them serve as case labels; making them non-final would break this switch.
        switch (call.method) {
            case MORE_METHOD_PAGE_IS_READY:
                initContent();
                break;
            case MORE_METHOD_FUNCTION_RSP:
                // Every jumpToPage argument is read up front, though each functionType uses only a
                // few of them.
                String functionType = call.argument("functionType");
                int pageType = call.argument("pageType");
                String wholeQuota = call.argument("wholeQuota");
                String selfQuota = call.argument("selfQuota");
                String phoneNum = call.argument("phoneNum");
                boolean isAlert = false;
                // When Dart omits isAlert, it stays false, so invoiceRepair opens the invoice
                // screen directly.
                if (call.argument("isAlert") != null) {
                    isAlert = call.argument("isAlert");
                }
                // When Dart sends an empty or missing phone number, the hotline resource string is
                // used, so later branches always get a number.
                if(TextUtils.isEmpty(phoneNum)){
                    phoneNum= mMainActivity.getString(R.string.hot_phone_num);
                }
                if ("jointPurchase".equals(functionType)) {
                    CommonUtils.setComClick(BaseApplication.getInstance().getString(R.string.ssa_person_pageid), BaseApplication.getInstance().getString(R.string.ssa_person_corpurcahse_modid), BaseApplication.getInstance().getString(R.string.ssa_person_corpurchase_eleid));
                    ARouterUtils.navigation("/activity/corpurchaseList");
                } else if ("invoiceCenter".equals(functionType)) {
                    // The two option blocks below each add extras to this one intent, and the
                    // activity starts even if either block fails to parse.
                    Intent intent = new Intent(getActivity(), InvoiceCenterTabActivity.class);
                    // Each options argument is a JSON string holding zsInvoiceTypeList, itself
                    // JSON text parsed by fastjson into a string list. A missing key or bad JSON
                    // throws, and only that block's extras are dropped.
                    try {
                        String invoiceOrderOptions = call.argument("invoiceOrderOptions");
                        if (invoiceOrderOptions != null) {
                            JSONObject jsonObject = new JSONObject(invoiceOrderOptions);
                            String zsInvoiceTypeList = jsonObject.getString("zsInvoiceTypeList");
                            ArrayList<String> zsInvoiceOrderTypeList = (ArrayList<String>) JSON.parseArray(zsInvoiceTypeList, String.class);
                            // optInt gives 0 when combineInvoiceSize is absent or not numeric, so
                            // only the list key is required.
                            int combineInvoiceSize = jsonObject.optInt("combineInvoiceSize");
                            intent.putStringArrayListExtra("zsInvoiceOrderTypeList", zsInvoiceOrderTypeList);
                            intent.putExtra("combineInvoiceSize", combineInvoiceSize);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // This separate try block means a failure in the order options does not drop
                    // the check options, and the reverse also holds.
                    try {
                        String invoiceCheckOptions = call.argument("invoiceCheckOptions");
                        if (invoiceCheckOptions != null) {
                            JSONObject jsonObject = new JSONObject(invoiceCheckOptions);
                            String zsCheckInvoiceTypeList = jsonObject.getString("zsInvoiceTypeList");
                            ArrayList<String> zsInvoiceCheckTypeList = (ArrayList<String>) JSON.parseArray(zsCheckInvoiceTypeList, String.class);
                            // As above, a missing foregroundEinvoiceDownload becomes 0.
                            int foregroundEinvoiceDownload = jsonObject.optInt("foregroundEinvoiceDownload");
                            intent.putStringArrayListExtra("zsInvoiceCheckTypeList", zsInvoiceCheckTypeList);
                            intent.putExtra("foregroundEinvoiceDownload", foregroundEinvoiceDownload);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    startActivity(intent);
                    CommonUtils.setComClick(mMainActivity.getString(R.string.ssa_person_pageid), mMainActivity.getString(R.string.ssa_person_corpurcahse_modid), "15");
                } else if ("setting".equals(functionType)) {
                    // Records a click with fixed page, module and element ids before the settings
                    // screen opens.
                    CommonUtils.setComClick("Aph8NGaAAa", "0487hjq", "1");
                    Intent intent = new Intent(mMainActivity, SettingActivity.class);
                    intent.putExtra("fromPersonalModify", true);
                    // Request code 101. onActivityResult reacts to the result code only, and only
                    // to 100.
                    startActivityForResult(intent, 101);
                } else if ("auditOrders".equals(functionType)) {
                    // expireTime is unboxed straight to int, so Dart must send it with
                    // auditOrders.
                    int expireTime = call.argument("expireTime");
                    Intent intent = new Intent(mMainActivity, CenterOrderListActivity.class);
                    intent.putExtra("extra_from_page", "aduit");
                    intent.putExtra("expireTime", expireTime);
                    // A pageType of -1 means the entry as a whole was tapped. It is tracked apart
                    // from the tab clicks 0 to 3 and then opens tab 0. For example, -1 records
                    // element "2" and passes extra_order_state 0.
                    if (pageType == -1) {
                        CommonUtils.setComClick("Aph8NGaAAa", "0487hjq", "2");
                        pageType = 0;
                    } else if(pageType == 0){
                        CommonUtils.setComClick("Aph8NGaAAa", "3eetnwx", "4");
                    } else if(pageType == 1){
                        CommonUtils.setComClick("Aph8NGaAAa", "3eetnwx", "1");
                    } else if(pageType == 2){
                        CommonUtils.setComClick("Aph8NGaAAa", "3eetnwx", "2");
                    } else if(pageType == 3){
                        CommonUtils.setComClick("Aph8NGaAAa", "3eetnwx", "3");
                    }
                    // Values other than -1 to 3 are passed through unchanged, with no click
                    // recorded.
                    intent.putExtra("extra_order_state", pageType);

                    mMainActivity.startActivity(intent);
                    break;
                } else if ("auditOrdersCheck".equals(functionType)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("router", "verityCodePage");
                    ARouterUtils.navigation("/activity/verityCodePage", bundle);
                } else if ("purchaseOrders".equals(functionType)) {
                    Intent intent;
                    // The order-search preference read in processLogic decides between the two
                    // order-list activities. Both receive the same extra_order_state.
                    if (isNewOrderSearchOpen) {
                        intent = new Intent(mActivity, OrderListActivity.class);
                    } else {
                        intent = new Intent(mActivity, CenterOrderListActivity.class);
                    }
                    // Same mapping as auditOrders: -1 is tracked as an entry tap and opens state
                    // 0. Tabs 0 to 3 are passed as they are, each with its own element id.
                    if (pageType == -1) {
                        CommonUtils.setComClick("Aph8NGaAAa", "0487hjq", "3");
                        pageType = 0;
                    } else if(pageType == 0){
                        CommonUtils.setComClick("Aph8NGaAAa", "4z44jcj", "5");
                    } else if(pageType == 1){
                        CommonUtils.setComClick("Aph8NGaAAa", "4z44jcj", "1");
                    } else if(pageType == 2){
                        CommonUtils.setComClick("Aph8NGaAAa", "4z44jcj", "2");
                    } else if(pageType == 3){
                        CommonUtils.setComClick("Aph8NGaAAa", "4z44jcj", "3");
                    }
                    intent.putExtra("extra_order_state", pageType);
                    mActivity.startActivity(intent);
                    break;
                } else if ("returnOrders".equals(functionType)) {
                    CommonUtils.setComClick("Aph8NGaAAa", "4z44jcj", "4");
                    Intent intent = new Intent(mActivity, WebViewActivity.class);
                    // Opens a web page at the pending-repair URL with a fixed srcFlag query
                    // parameter appended.
                    intent.putExtra("background", SuningUrl.getInstance().mPersonalWaitRepairUrl + "?srcFlag=ZQDD");
                    intent.putExtra("extra_back", true);
                    intent.putExtra("activityName", mActivity.getString(R.string.more_title));
                    intent.putExtra("needNarrow", true);
                    startActivity(intent);
                    break;
                } else if ("collection".equals(functionType)) {
                    CommonUtils.setComClick("Aph8NGaAAa", "0487hjq", "4");
                    Intent intent = new Intent(mMainActivity, FavoriteActivity.class);
                    mMainActivity.startActivity(intent);
                    break;
                } else if ("oftenBuy".equals(functionType)) {
                    ARouterUtils.navigation("/activity/oftenBuy");
                    break;
                } else if ("shencha".equals(functionType)) {
                    Intent intent = new Intent(mMainActivity, OrderReviewActivity.class);
                    mMainActivity.startActivity(intent);
                    break;
                } else if ("dataProgram".equals(functionType)) {
                    CommonUtils.setComClick("Aph8NGaAAa", "12a6rpq", "1");
                    Intent intent = new Intent(mMainActivity, PurchaseReportActivity.class);
                    mMainActivity.startActivity(intent);
                    break;
                } else if ("invoiceRepair".equals(functionType)) {
                    CommonUtils.setComClick("Aph8NGaAAa", "2tiwxg4", "3");

                    // When Dart flags an alert, only an informational one-button dialog is shown
                    // and no screen opens; both dialog callbacks do nothing.
                    if (isAlert) {
                        DialogManager.showOneButtonAlertMessageDialog(getActivity(), getString(R.string.ticket_out_notice_tip), R.string.dialog_btn_for_know, new DialogManager.YesOrNoDialogListener() {
                            @Override
                            public void selectYes() {

                            }

                            @Override
                            public void selectNo() {

                            }
                        });
                    } else {
                        // Without the alert flag, the invoice supplement screen opens instead.
                        Intent intent = new Intent(mMainActivity, InvoiceCenterActivity.class);
                        mActivity.startActivity(intent);
                        break;
                    }
                }
                else if ("myBill".equals(functionType)) {
                    CommonUtils.setComClick("Aph8NGaAAa", "2tiwxg4", "6");
                    Intent intent = new Intent(mMainActivity, MyBillActivity.class);
                    mMainActivity.startActivity(intent);
                    break;
                } else if ("daike".equals(functionType)) {
                    CommonUtils.setComClick("Aph8NGaAAa", "2tiwxg4", "1");
                    ARouterUtils.navigation("/activity/batchAudit");
                    break;
                } else if ("roleManage".equals(functionType)) {
                    CommonUtils.setComClick("Aph8NGaAAa", "2tiwxg4", "4");
                    Intent intent = new Intent(mMainActivity, RoleManageActivity.class);
                    mMainActivity.startActivity(intent);
                    break;
                } else if ("addressManage".equals(functionType)) {
                    CommonUtils.setComClick("Aph8NGaAAa", "2tiwxg4", "10");
                    Intent intent = new Intent(mMainActivity, AddressActivity.class);
                    mMainActivity.startActivity(intent);
                    break;
                } else if ("phoneManage".equals(functionType)) {
                    CommonUtils.setComClick("Aph8NGaAAa", "2tiwxg4", "11");
                    ARouterUtils.navigation("/activity/auditLinkPhoneManage");
                    break;
                } else if ("feedback".equals(functionType)) {
                    CommonUtils.setComClick("Aph8NGaAAa", "2tiwxg4", "12");
                    Bundle bundle = new Bundle();
                    bundle.putString("router", "feedbackPage");
                    ARouterUtils.navigation("/activity/feedbackFlutter", bundle);
                    break;
                } else if ("mobileManagePage".equals(functionType)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("router", "mobileManagePage");
                    ARouterUtils.navigation("/activity/flutterCommonPage", bundle);
                    break;

                } else if ("agreementPage".equals(functionType)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("router", "agreementPage");
                    ARouterUtils.navigation("/activity/flutterCommonPage", bundle);
                    break;

                } else if ("callKefu".equals(functionType)) {
                    CommonUtils.setComClick("Aph8NGaAAa", "2tiwxg4", "13");
                    // Returns before any dialog is built if the fragment has no activity; the
                    // click has already been recorded.
                    if (mActivity == null) return;
                    // A stored preference picks the flow: when set, a chooser offers online chat
                    // or a phone call; otherwise the hotline call dialog appears at once.
                    if (ZSGlobleData.getInstance().getmSharePref().getBoolean("showYunxinKefu", false)) {
                        FragmentTransaction transaction = mMainActivity.getSupportFragmentManager().beginTransaction();
                        CustomerServiceDialogFragment f = new CustomerServiceDialogFragment();
                        // The chooser's choices either launch the chat activity or go on to the
                        // phone confirmation dialog, each recording its own click first.
                        f.setOnSelectListener(new CustomerServiceDialogFragment.OnSelectListener() {
                            @Override
                            public void onSelectOnLine() {
                                CommonUtils.setComClick(BaseApplication.getInstance().getString(R.string.ssa_online_person_pageid), FlutterMoreFragment.this.getString(R.string.ssa_online_person_modid), FlutterMoreFragment.this.getString(R.string.ssa_online_person_chat_eleid));
                                YunXinUtils.launchChatActivity(mActivity);
                            }

                            @Override
                            public void onSelectPhone() {
                                CommonUtils.setComClick(BaseApplication.getInstance().getString(R.string.ssa_online_person_pageid), FlutterMoreFragment.this.getString(R.string.ssa_online_person_modid), FlutterMoreFragment.this.getString(R.string.ssa_online_person_phone_eleid));
                                showSelectPhoneConfirmDialog();
                            }
                        });
                        transaction.add(f, "customerServiceDialogFragment");
                        // commitAllowingStateLoss lets the dialog be added even after the activity
                        // has saved its state, where commit would throw.
                        transaction.commitAllowingStateLoss();
                    } else {
                        showCallPhoneDialog(mMainActivity.getString(R.string.hot_phone_num));
                    }
                } else if ("callManager".equals(functionType)) {
                    CommonUtils.setComClick("Aph8NGaAAa", "12a6rpq", "4");
                    // Uses the account manager's number from Dart; because of the earlier
                    // fallback, phoneNum is already the hotline resource when Dart sent none.
                    if(!TextUtils.isEmpty(phoneNum)){
                        showCallPhoneDialog(phoneNum);
                    }else{
                        showCallPhoneDialog("4008-516-516");
                    }

                } else if ("privilege".equals(functionType)) {
                    CommonUtils.setComClick("Aph8NGaAAa", "12a6rpq", "3");
                    Bundle bundle = new Bundle();
                    bundle.putString("router", "privilegePage");
                    ARouterUtils.navigation("/activity/privilegeFlutter", bundle);
                    break;
                } else if ("quota".equals(functionType)) {
                    Intent intent = new Intent(mActivity, MyQuotaListActivity.class);
                    // Empty or missing quota strings from Dart are shown as "0.00", not as blank.
                    intent.putExtra("totalAmount", TextUtils.isEmpty(wholeQuota) ? "0.00" : wholeQuota);
                    intent.putExtra("lastAmount", TextUtils.isEmpty(selfQuota) ? "0.00" : selfQuota);
                    startActivity(intent);
                } else if ("accountManager".equals(functionType)) {
                    ARouterUtils.navigation("/activity/accountManager");
                } else if ("accountAudit".equals(functionType)) {
                    ARouterUtils.navigation("/activity/accountAudit");
                } else if ("auditProgress".equals(functionType)) {
                    ARouterUtils.navigation("/activity/auditProcessConfirm");
                } else if ("message".equals(functionType)) {
                    ARouterUtils.navigation("/activity/messageCenter");
                } else if ("createWish".equals(functionType)) {
                    CommonUtils.setComClick(BaseApplication.getInstance().getString(R.string.ssa_person_pageid), BaseApplication.getInstance().getString(R.string.ssa_person_corpurcahse_modid), BaseApplication.getInstance().getString(R.string.ssa_person_wish_eleid));
                    ARouterUtils.navigation("/activity/wishList");
                    break;
                } else if ("modifyUserInfo".equals(functionType)) {
                    // Only a stored user type of "0" can open profile editing; for any other type
                    // this entry does nothing.
                    if (TextUtils.equals("0", ZSGlobleData.getInstance().getmSharePref().getString(SpConstants.SP_USER_TYPE, ""))) {
                        // Until the onClickUserDetailFlag preference is set, the profile-edit web
                        // page opens with request code 100. Once it is set, only a tip message is
                        // shown.
                        if (!ZSGlobleData.getInstance().getmSharePref().getBoolean("onClickUserDetailFlag", false)) {
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("fromPersonalModify", true);
                            intent.putExtra("background", SuningUrl.getInstance().mPersonalInfoModifyUrl);
                            startActivityForResult(intent, 100);
                        } else {
                            showMessageTip("修改个人信息已迁移到PC端，请移步到PC端");
                        }
                        break;
                    }
                }else if("orderProgram".equals(functionType)){
                    Bundle bundle = new Bundle();
                    bundle.putString("router", "orderProgram");
                    ARouterUtils.navigation("/activity/orderReport", bundle);
                    break;
                } else if ("priceComparsion".equals(functionType)) {
                    Intent intent = new Intent(mActivity, WebViewActivity.class);
                    // Both web entries here append a hash route to the H5 base URL and ask for a
                    // back button and the narrow layout.
                    intent.putExtra("background", SuningUrl.getInstance().kH5URL + "#/pages/comparison/history");
                    intent.putExtra("extra_back", true);
                    intent.putExtra("needNarrow", true);
                    startActivity(intent);
                } else if ("earlyWarningIndicators".equals(functionType)) {
                    Intent intent = new Intent(mActivity, WebViewActivity.class);
                    intent.putExtra("background", SuningUrl.getInstance().kH5URL + "#/pages/warningIndicator/warningIndicator");
                    intent.putExtra("extra_back", true);
                    intent.putExtra("needNarrow", true);
                    startActivity(intent);
                }
                break;
            case MORE_METHOD_UPDATE_CARD_SWITCH:
                String switchName = call.argument("switchName");
                // switchState is unboxed directly, so Dart must always send it.
                boolean switchState = call.argument("switchState");
                // Both known switches record the same click and store "1" or "0"; an unknown
                // switchName changes nothing.
                if ("period".equals(switchName)) {
                    CommonUtils.setComClick("Aph8NGaAAa", "12a6rpq", "2");
                    // Stored as a string under the same key that initContent reads. For example,
                    // turning the period card off stores "0", and the next initContent sends
                    // periodSwitch "0".
                    ZSGlobleData.getInstance().getmSharePref().setString("periodVisibleSwitch", switchState ? "1" : "0");
                } else if ("data".equals(switchName)) {
                    CommonUtils.setComClick("Aph8NGaAAa", "12a6rpq", "2");
                    ZSGlobleData.getInstance().getmSharePref().setString("dataVisbileSwitch", switchState ? "1" : "0");
                }
                break;
            case MORE_METHOD_UPDATE_NATIVE_INFO:
                // Skipped while the host activity is finishing, so no query starts during
                // teardown.
                if (mMainActivity != null && !mMainActivity.isFinishing()) {
                    mMainActivity.queryMsgTotalCount();
                }
                break;
            case MORE_METHOD_ROLE_CLICK:
                // The role code arrives as the raw arguments object, not a map, so it is cast
                // straight to String.
                if (call != null && call.arguments != null) {
                    String roleCode = (String) call.arguments;
                    showRoleIntroduceDialog(roleCode);
                }
                break;
            default:
                break;
        }
    }



    /**
     * Maps a role code to a titled tip dialog. Codes 0 and 8 use the same text, and codes not
     * listed, such as "1" or "7", show nothing.
     */
    private void showRoleIntroduceDialog(String roleCode) {
        switch (roleCode) {
            case "0":
                DialogManager.showFreightTipDialog(mMainActivity, mMainActivity.getString(R.string.role_introduce_title), mMainActivity.getString(R.string.role_introduce_8));
                break;

            case "2":
                DialogManager.showFreightTipDialog(mMainActivity, mMainActivity.getString(R.string.role_introduce_title), mMainActivity.getString(R.string.role_introduce_2));
                break;

            case "3":
                DialogManager.showFreightTipDialog(mMainActivity, mMainActivity.getString(R.string.role_introduce_title), mMainActivity.getString(R.string.role_introduce_3));
                break;

            case "4":
                DialogManager.showFreightTipDialog(mMainActivity, mMainActivity.getString(R.string.role_introduce_title), mMainActivity.getString(R.string.role_introduce_4));
                break;

            case "5":
                DialogManager.showFreightTipDialog(mMainActivity, mMainActivity.getString(R.string.role_introduce_title), mMainActivity.getString(R.string.role_introduce_5));
                break;


            case "6":
                DialogManager.showFreightTipDialog(mMainActivity, mMainActivity.getString(R.string.role_introduce_title), mMainActivity.getString(R.string.role_introduce_6));
                break;

            case "8":
                DialogManager.showFreightTipDialog(mMainActivity, mMainActivity.getString(R.string.role_introduce_title), mMainActivity.getString(R.string.role_introduce_8));
                break;

            default:
                break;
        }
    }


    /**
     * Reached from the customer-service chooser's phone option. It adds a confirmation dialog
     * whose confirm callback dials the fixed hotline.
     */
    private void showSelectPhoneConfirmDialog() {
        FragmentTransaction transaction = mMainActivity.getSupportFragmentManager().beginTransaction();
        SelectConfirmDialogFragment f = new SelectConfirmDialogFragment();
        f.setOnConfirmListener(new SelectConfirmDialogFragment.OnConfirmListener() {
            @Override
            public void onCallPhone() {
                // The tel: scheme prefix is what the dial helper is given.
                DeviceUtil.actionDialPhone(mActivity, "tel:4008-516-516");
            }
        });
        transaction.add(f, "selectConfirmDialogFragment");
        transaction.commitAllowingStateLoss();
    }

    private void initFlutterView() {
        // The engine is the one FlutterBoost holds, not one this fragment creates, so the channel
        // is bound to that shared messenger.
        flutterEngine = FlutterBoost.instance().getEngine();
        mMethodChannel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), MORE_METHOD_CHANNEL_STR);
        // From here on, calls from Dart reach onMethodCall until onDestroy removes the handler.
        mMethodChannel.setMethodCallHandler(this);
    }

    /**
     * Sends a snapshot of stored account data and feature flags to Dart. It runs on pageIsReady
     * and again after a company-info refresh, so it must only read state and never change it.
     */
    private void initContent() {
        String account = ZSGlobleData.getInstance().getmSharePref().getString(SpConstants.SP_COMPANY_ACCOUNT, "");
        String companyName = ZSGlobleData.getInstance().getmSharePref().getString(SpConstants.SP_COMPANY_NAME, "");
        String accountType = ZSGlobleData.getInstance().getmSharePref().getString(SpConstants.SP_ACCOUNT_TYPE, "");
        String supplerCode = ZSGlobleData.getInstance().getmSharePref().getString("supplier_code", "");
        // Boolean preferences are sent as "1" or "0" strings, because every map value is a String.
        String addressFagName = ZSGlobleData.getInstance().getmSharePref().getBoolean("address_flag", false) ? "1" : "0";
        String corporatePermanentAddressFagName = ZSGlobleData.getInstance().getmSharePref().getBoolean("sp_permanent_address_flag", false) ? "1" : "0";
        String investmentUser = ZSGlobleData.getInstance().getmSharePref().getBoolean(SpConstants.SP_INVESTMENT_USER, false) ? "1" : "0";
        String oftenBuy = ZSGlobleData.getInstance().getmSharePref().getBoolean("oftenBuySwitch", false) ? "1" : "0";
        String userType = ZSGlobleData.getInstance().getmSharePref().getString(SpConstants.SP_USER_TYPE, "");
        // The two card-visibility switches are stored as strings and default to "1", so cards stay
        // visible until the user turns one off.
        String periodSwitch = ZSGlobleData.getInstance().getmSharePref().getString("periodVisibleSwitch", "1") ;
        String dataSwitch = ZSGlobleData.getInstance().getmSharePref().getString("dataVisbileSwitch", "1") ;
        String assistBuySwitch = ZSGlobleData.getInstance().getmSharePref().getBoolean("assistSwitch", false) ? "1" : "0";
        String contractConfigFlag = ZSGlobleData.getInstance().getmSharePref().getBoolean("contractSwitch", false) ? "1" : "0";
        Map<String, String> map = new HashMap<>();
        map.put("account", account);
        map.put("companyName", companyName);
        map.put("purchaseReportFlag", isPurchaseReportFlag ? "1" : "0");
        map.put("level", accountType);
        map.put("supplierCode", supplerCode);
        map.put("addressFlag", addressFagName);
        map.put("permanentAddressFlag", corporatePermanentAddressFagName);
        map.put("investmentUser", investmentUser);
        map.put("userType", userType);
        map.put("periodSwitch", periodSwitch);
        map.put("dataSwitch", dataSwitch);
        map.put("oftenBuy", oftenBuy);
        map.put("assistBuySwitch", assistBuySwitch);
        // messageCount is left out when the activity is not attached, so Dart must allow the key
        // to be missing.
        if(mMainActivity != null){
            map.put("messageCount", String.valueOf(mMainActivity.getTotalMsgCount()));
        }

        map.put("contractConfigFlag", contractConfigFlag);

        String periodHideFlag = ZSGlobleData.getInstance().getmSharePref().getBoolean("periodHideFlag", false) ? "1" : "0";
        map.put("periodHideFlag", periodHideFlag);
        boolean showAlarmButton = ZSGlobleData.getInstance().getmSharePref().getBoolean(SpConstants.ZS_DATA_ALARM_FLAG,false);
        // This entry is keyed by the SpConstants name itself, so the Dart key follows that
        // constant's value.
        map.put(SpConstants.ZS_DATA_ALARM_FLAG , showAlarmButton ? "1" : "0");

        // The map becomes one JSON object string, for example {"account":"…","oftenBuy":"1",…},
        // sent as the single method argument.
        JSONObject jsonObject = new JSONObject(map);
        mMethodChannel.invokeMethod(MORE_METHOD_INIT_CONTENT, jsonObject.toString());
    }




    /**
     * Runs on fragment show/hide transactions within the host activity. Each time the page becomes
     * visible again, Dart gets the current count.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            updateMsgCount();
        }
    }

    /**
     * Public so the host activity can push a fresh count. It does nothing until both the channel
     * and the activity are set.
     */
    public void updateMsgCount() {
        if (mMethodChannel != null && mMainActivity != null) {
            mMethodChannel.invokeMethod(MORE_METHOD_UPDATE_MESSAGE_COUNT, String.valueOf(mMainActivity.getTotalMsgCount()));
        }
    }


    /**
     * Receives the outcome of the company-info request started in getCompanyInfo.
     */
    private MyHandler mHandler = new MyHandler(this);

    /**
     * Static, holding only a weak reference to the fragment, so a queued message does not keep a
     * destroyed fragment in memory.
     */
    private static class MyHandler extends Handler {
        WeakReference<FlutterMoreFragment> mReference;

        MyHandler(FlutterMoreFragment activity) {
            mReference = new WeakReference<FlutterMoreFragment>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FlutterMoreFragment fragment = mReference.get();
            // Drops the message if the fragment has been collected or its activity is gone or
            // finishing, so initContent never runs against a dead page.
            if (fragment == null || fragment.mActivity == null || fragment.mActivity.isFinishing()) return;
            switch (msg.what) {
                // reload the page content when the company info request reports back
                case ZsHandleMessage.MSG_PERSONAL_COMPANYINFO_SUCCESS:
                    fragment.initContent();
                    break;
            }
        }
    }

    /**
     * Returns null when the manifest names no splash drawable, and then no splash is shown.
     */
    @Override
    public SplashScreen provideSplashScreen() {
        Drawable manifestSplashDrawable = getSplashScreenFromManifest();
        if (manifestSplashDrawable != null) {
            // Centers the drawable and crossfades it out over 500 ms.
            return new DrawableSplashScreen(manifestSplashDrawable, ImageView.ScaleType.CENTER, 500);
        } else {
            return null;
        }
    }



    @Nullable
    private Drawable getSplashScreenFromManifest() {
        try {
            // Reads meta-data from the host activity's own manifest entry, not from the fragment
            // or the application.
            Bundle metaData =
                    mMainActivity.getPackageManager()
                            .getActivityInfo(mMainActivity.getComponentName(), PackageManager.GET_META_DATA | PackageManager.GET_ACTIVITIES)
                            .metaData;
            Integer splashScreenId = null;
            // Both a null bundle and a missing key leave the id null, so the method returns null
            // instead of throwing.
            if(metaData != null && metaData.containsKey(SPLASH_SCREEN_META_DATA_KEY)){
               splashScreenId = metaData.getInt(SPLASH_SCREEN_META_DATA_KEY);
            }
            // Above Lollipop the themed overload resolves the drawable against the activity theme;
            // older levels use the unthemed call.
            return splashScreenId != null
                    ? Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP
                    ? getResources().getDrawable(splashScreenId, mMainActivity.getTheme())
                    : getResources().getDrawable(splashScreenId)
                    : null;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing component is reported and treated as no splash.
            CommonUtils.setExceptionData(e);
            return null;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Keys on the returned result code, not the request code, so any launched screen that
        // returns 100 starts a company-info refresh.
        if (resultCode == 100) {
            getCompanyInfo();
        }
    }

    /**
     * Fetches the company information again with the stored company account. Its response goes to
     * mHandler, whose success message re-runs initContent so Dart sees the new data.
     */
    private void getCompanyInfo() {
        Map<String, String> parameterParams = new HashMap<>();
        parameterParams.put("callback", "callback");
        parameterParams.put("version", "2");
        // Built with the application context and shared preferences, and sent without a login
        // check.
        BaseCookieRequestData data = new BaseCookieRequestData(BaseApplication.getInstance(), parameterParams, SuningUrl.getInstance().mPersonalQueryCompanyInfoUrl, 0, JSONObject.class, ZSGlobleData.getInstance().mSharePref);
        data.setNeedCheckLogin(false);
        PersonalCompanyInfoResponse rep = new PersonalCompanyInfoResponse(mHandler, data);
        // Marks the response as coming from a reset, and passes the stored company account as the
        // username.
        rep.setFromReset(true);
        rep.setUsername(ZSGlobleData.getInstance().getmSharePref().getString(SpConstants.SP_COMPANY_ACCOUNT, ""));
        CustomGsonRequest req = new CustomGsonRequest(data, rep);
        // Queued under the "loginTag" tag, so it can be cancelled with other requests under that
        // tag.
        VolleyNetService.getInstance().addRequest(req, "loginTag");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any queued company-info message before dropping the handler, so none can arrive
        // after destruction.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // The engine is not owned by this fragment, so the channel handler is removed to stop Dart
        // calls from reaching a destroyed fragment.
        if (mMethodChannel != null) {
            mMethodChannel.setMethodCallHandler(null);
        }
    }
}
