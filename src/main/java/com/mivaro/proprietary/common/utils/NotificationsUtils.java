/*
 * Turns a tap on a push message into navigation to an app screen, and reports whether the app may
 * post notifications. clickNotification is the entry point. It first requires a stored user and
 * refreshes the data shared with Flutter. It then branches on the message's action type and, for
 * in-app actions, on the action code matched against the string constants. The private helpers
 * build intents with NEW_TASK, CLEAR_TOP and RESET_TASK_IF_NEEDED, which lets startActivity work
 * from a non-activity Context. launchInitActivity is the fallback for any message that cannot be
 * routed. isNotifyEnabled chooses one of two reflection-based system checks by SDK level.
 */
package com.mivaro.proprietary.common.utils;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.mivaro.proprietary.PushActivity;
import com.mivaro.proprietary.common.manager.ActManager;
import com.mivaro.proprietary.common.manager.AppManager;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.centerorder.CenterOrderListActivity;
import com.mivaro.proprietary.ui.centerorder.OrderDetailBuyActivity;
import com.mivaro.proprietary.ui.centerorder.OrderListActivity;
import com.mivaro.proprietary.ui.centerorder.WaitPayOrderActivity;
import com.mivaro.proprietary.ui.fourpager.presenter.FourPagerController;
import com.mivaro.proprietary.ui.login.presenter.LoginController;
import com.mivaro.proprietary.ui.main.MainActivity;
import com.mivaro.proprietary.ui.more.bill.MyBillActivity;
import com.mivaro.proprietary.ui.splash.InitialActivity;
import com.mivaro.proprietary.ui.webview.webview.WebViewActivity;
import com.mivaro.proprietary.ui.wishlist.WishListActivity;
import com.yxpush.lib.bean.YxMessage;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通知栏相关的工具类
 */

public class NotificationsUtils {

    /**
     * 待审核订单
     */
    public static final String CODE_WAITAUDIT = "00";
    /**
     * 待付款订单-自提企业
     */
    public static final String CODE_WAITPAY_ENTERPRISE = "012";
    /**
     * 待付款订单-自提非企业
     */
    public static final String CODE_WAITPAY_NON_ENTERPRISE = "011";
    /**
     * 待付款
     */
    public static final String CODE_WAITPAY = "01";
    /**
     * 待收货
     */
    public static final String CODE_WAITRECEIVE = "02";
    /**
     * 已完成（已妥投）
     */
    public static final String CODE_HAS_DELIVER = "04";
    /**
     * 全部订单
     */
    public static final String CODE_ALL_ORDER = "07";
    /**
     * 待审核订单
     */
    public static final String CODE_WAITAUDIT_ORDER = "08";
    /**
     * 付款明细
     */
    public static final String CODE_PAY_DETAIL = "03";

    /**
     * 接收的待办通知类型
     */
    public static final String CODE_INVOICE_DELIVER_STATUS = "06";

    /**
     * 商品详情
     */
    public static final String CODE__PRODUCT_DETAIL = "05";

    /**
     * 我的账单
     */
    public static final String CODE_MY_BILL = "013";

    /**
     * 心愿单提醒
     */
    public static final String CODE_WISHLIST = "09";

    /**
     * The private constructor blocks instantiation, since every member is static.
     */
    private NotificationsUtils() {
    }

    /**
     * 跳转到订单页面
     * @param context 上下文
     * @param orderState 订单类型
     * @param autherOrder 是否是审核订单
     */
    private static void jumpToOrderActivity(Context context, int orderState, boolean autherOrder) {
        Intent intent;
        // The result is read from shared preferences under "order_search_switch" and is false when
        // the key has never been written.
        boolean isSearchSwitchOn = ZSGlobleData.getInstance().mSharePref.getBoolean("order_search_switch", false);
        // The audit flag takes precedence over the search switch. With autherOrder true,
        // CenterOrderListActivity opens even when the switch is on, and the "aduit" extra and
        // Constants.HASADUITPOWER are set first.
        if (autherOrder) {
            intent = new Intent(context, CenterOrderListActivity.class);
            intent.putExtra("extra_from_page", "aduit");
            Constants.HASADUITPOWER = true;
        } else if (isSearchSwitchOn) {
            intent = new Intent(context, OrderListActivity.class);
        } else {
            intent = new Intent(context, CenterOrderListActivity.class);
        }
        // Every branch carries this extra. clickNotification passes 0, 1, 2 or 3 here.
        intent.putExtra("extra_order_state", orderState);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intent);
    }

    /**
     * 跳转到待付款订单
     * @param context 上下文
     * @param storeType 门店类型
     */
    private static void jumpToPayActivity(Context context, String storeType) {
        boolean isSearchSwitchOn = ZSGlobleData.getInstance().mSharePref.getBoolean("order_search_switch", false);
        // When the switch is on, storeType is not used, and the order list opens at state 2, the
        // same state that CODE_WAITPAY passes to jumpToOrderActivity.
        if (isSearchSwitchOn){
            Intent intent = new Intent(context, OrderListActivity.class);
            intent.putExtra("extra_order_state", 2);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intent);
        }else {
            Intent intent = new Intent(context, WaitPayOrderActivity.class);
            // storeType, which is "2" or "10" from clickNotification, travels under the key
            // "extra_order_id".
            intent.putExtra("extra_order_id", storeType);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intent);
        }
    }

    public static void clickNotification(Context context, YxMessage yxMessage) {

        //点击通知之前 需要增加登录判断
        if (TextUtils.isEmpty(ZSGlobleData.getInstance().getmSharePref().getString("user", ""))) {
            LoginController.getInstance(context).reqLoginNewTask();
            return;
        }
        //更新APP最新数据到Flutter
        AppManager.getInstance(context).updateDataToFlutter();

        //判断消息的跳转类型
        if ("1".equals(yxMessage.getActionType())) {
            //打开应用内页面
            switch (yxMessage.getAction()) {
                // CODE_WAITAUDIT and CODE_WAITAUDIT_ORDER both open order state 1. Only this case
                // passes true, which selects the audit list.
                case CODE_WAITAUDIT:
                    CommonUtils.setCustomEvent(context, "213001001");
                    jumpToOrderActivity(context, 1, true);
                    break;
                case CODE_WAITAUDIT_ORDER:
                    CommonUtils.setCustomEvent(context, "213001008");
                    jumpToOrderActivity(context, 1, false);
                    break;
                case CODE_WAITPAY_NON_ENTERPRISE://待付款订单-自提非企业
                    CommonUtils.setCustomEvent(context, "213001006");
                    jumpToPayActivity(context, "2");
                    break;
                case CODE_WAITPAY_ENTERPRISE://待付款订单-自提企业
                    CommonUtils.setCustomEvent(context, "213001007");
                    jumpToPayActivity(context, "10");
                    break;
                case CODE_WAITPAY:
                    CommonUtils.setCustomEvent(context, "213001002");
                    jumpToOrderActivity(context, 2, false);
                    break;

                case CODE_WAITRECEIVE:
                    CommonUtils.setCustomEvent(context, "213001003");
                    jumpToOrderActivity(context, 3, false);
                    break;
                case CODE_PAY_DETAIL:
                    Intent intent = new Intent(context, OrderDetailBuyActivity.class);
                    // actionParam must be a JSON object with a "gcOrderNo" key. getString throws
                    // JSONException when the key is missing, and the catch below handles it. The
                    // success event is recorded only after startActivity returns.
                    String actionParam = yxMessage.getActionParam();
                    try {
                        JSONObject buildObject = new JSONObject(actionParam);
                        String gcOrderNo = buildObject.getString("gcOrderNo");
                        intent.putExtra("orderNo", gcOrderNo);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        context.startActivity(intent);
                        CommonUtils.setCustomEvent(context, "213001009");
                    } catch (JSONException e) {
                        CommonUtils.setExceptionData(e);
                        CommonUtils.setCustomEvent(context, "213001011");
                        launchInitActivity(context);
                    }
                    break;
                case CODE_HAS_DELIVER:
                    // Delivered orders have no target page; only the event and the splash fallback
                    // run.
                    CommonUtils.setCustomEvent(context, "213001004");
                    launchInitActivity(context);
                    break;
                case CODE_ALL_ORDER:
                    CommonUtils.setCustomEvent(context, "213001005");
                    jumpToOrderActivity(context, 0, false);
                    break;
                case CODE_WISHLIST:
                    // Unlike the other cases, the wishlist case records no custom event.
                    jumpToWishList(context);
                    break;
                case CODE__PRODUCT_DETAIL:
                    String actionParam2 = yxMessage.getActionParam();
                    if (!TextUtils.isEmpty(actionParam2)) {
                        try {
                            JSONObject paramObject = new JSONObject(actionParam2);
                            // optString returns an empty string for a missing key. So a JSON
                            // object without partNumber or supplierCode reaches the empty check
                            // below, not the catch.
                            String pageId = paramObject.optString("partNumber");
                            String shopCode = paramObject.optString("supplierCode");
                            if (TextUtils.isEmpty(pageId)||TextUtils.isEmpty(shopCode)){
                                CommonUtils.setCustomEvent(context, "213001011");
                                launchInitActivity(context);
                            }else {
                                CommonUtils.setCustomEvent(context, "213001010");
                                // intentPD starts with no target class. switchFourPagerActivity
                                // receives it first, and the flags and the two product extras are
                                // added after that call, before startActivity.
                                Intent intentPD = new Intent();
                                //商品详情
                                FourPagerController.getInstance(context).switchFourPagerActivity(intentPD);
                                intentPD.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                        Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                intentPD.putExtra("extra_product_code",pageId);
                                intentPD.putExtra("extra_shopcode",shopCode);
                                context.startActivity(intentPD);
                            }

                        } catch (JSONException e) {
                            CommonUtils.setCustomEvent(context, "213001011");
                            CommonUtils.setExceptionData(e);
                            launchInitActivity(context);
                        }
                    }else {
                        // A null or empty parameter takes the same fallback as bad JSON.
                        CommonUtils.setCustomEvent(context, "213001011");
                        launchInitActivity(context);
                    }
                    break;
                case CODE_MY_BILL://我的账单
                    // The branch depends on ActManager's stack count. A count of 3 opens
                    // MyBillActivity directly. A count of 1 with MainActivity present also opens
                    // it directly. A count of 1 or 0 without MainActivity goes through
                    // InitialActivity instead.
                    int activityStackNum = ActManager.getInstance().getActivityStackNum();
                    Log.i("checkMessage","111activityStackNum = "+activityStackNum);
                    if (activityStackNum <= 1) {
                        Log.i("checkMessage","111111");
                        if (ActManager.getInstance().hasCurrentActivity(MainActivity.class)) {
                            Log.i("checkMessage","222222");
                            //如果回退栈里只有底栏主页面，直接跳我的账单
                            context.startActivity(new Intent(context, MyBillActivity.class));
                            // PushActivity is closed only after MyBillActivity has been started,
                            // and only if it is in the stack.
                            if (ActManager.getInstance().hasCurrentActivity(PushActivity.class)){
                                ActManager.getInstance().closeActivity(PushActivity.class);
                            }
                        }else {
                            Log.i("checkMessage","333333");
                            Intent initIntent = new Intent(context, InitialActivity.class);
                            initIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            // On this path the destination is passed through the static
                            // MainActivity.mRouteKey, not an intent extra. It is assigned before
                            // startActivity.
                            MainActivity.mRouteKey = "my_bill";
                            context.startActivity(initIntent);
                        }
                    }else {
                        Log.i("checkMessage","444444");
                        context.startActivity(new Intent(context, MyBillActivity.class));
                        if (ActManager.getInstance().hasCurrentActivity(PushActivity.class)){
                            ActManager.getInstance().closeActivity(PushActivity.class);
                        }
                    }
                    break;
                default:
                    // Any code not listed above records the fallback event and may open the
                    // splash.
                    CommonUtils.setCustomEvent(context, "213001011");
                    launchInitActivity(context);
                    break;
            }
        } else if ("2".equals(yxMessage.getActionType())) {
            // 推送消息类型为网页链接，在应用内网页页面中打开
            Intent intent = new Intent(context, WebViewActivity.class);
            // For web messages, the action string itself is the page to load, passed under the
            // "background" extra.
            intent.putExtra("background", yxMessage.getAction());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intent);
        } else {
            // Any other action type, null included, only reaches the splash fallback.
            launchInitActivity(context);
        }
    }

    private static void jumpToWishList(Context context) {
        Intent intent = new Intent(context, WishListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intent);
    }

    /**
     * With a stack count of 0 this starts InitialActivity. With any other count it does nothing,
     * so the tap leaves the current screen in place. Every unroutable case in clickNotification
     * ends here.
     */
    private static void launchInitActivity(Context context){
        if (ActManager.getInstance().getActivityStackNum() == 0) {
            //当前activity栈中无activity 启动启动页 为app创建好环境
            Intent intent = new Intent(context, InitialActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intent);
        }
    }

    /**
     * A convenient way to test whether notification is enabled.
     *
     * @return true for enabled, otherwise false.
     */
    public static boolean isNotifyEnabled(Context context) {
        // API 26 (O) and above use the NotificationManager service check; lower levels use the
        // AppOps check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return isEnableV26(context);
        } else {
            return isEnabledV19(context);
        }
    }

    /**
     * This is the name of the static AppOpsManager field read reflectively in isEnabledV19.
     */
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

    private static boolean isEnabledV19(Context context) {
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Class appOpsClass = null;
        try {
            // Class.forName on AppOpsManager's own name yields the same class as
            // AppOpsManager.class.
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);
            // The field is static, so Field.get ignores its argument and returns the operation's
            // int code.
            int value = (int) opPostNotificationValue.get(Integer.class);
            // The method returns true only for MODE_ALLOWED; any other mode, such as MODE_IGNORED,
            // gives false.
            return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            // Any reflection failure, such as a missing method or field, is printed and the method
            // reports false.
            e.printStackTrace();
        }

        return false;
    }

    /**
     * This is the name of the AppOpsManager method invoked with (int op, int uid, String package).
     */
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";

    /**
     * The annotation only silences lint for API 26 calls; isNotifyEnabled is what guarantees the
     * SDK level.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private static boolean isEnableV26(Context context) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        try {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // getService is not public, so setAccessible is needed before invoking it on the
            // NotificationManager instance.
            Method sService = mNotificationManager.getClass().getDeclaredMethod("getService");
            sService.setAccessible(true);

            Object sINotificationManager = sService.invoke(mNotificationManager);
            // The method is looked up on the runtime class of the returned service object, taking
            // a package name and a uid.
            Method areNotificationsEnabledForPackage = sINotificationManager.getClass().getDeclaredMethod("areNotificationsEnabledForPackage",
                    String.class, Integer.TYPE);
            areNotificationsEnabledForPackage.setAccessible(true);
            return (boolean) areNotificationsEnabledForPackage.invoke(sINotificationManager, pkg, uid);
        } catch (Exception e) {
            // This is the opposite default from isEnabledV19: a failure here reports notifications
            // as enabled.
            return true;
        }

    }

}
