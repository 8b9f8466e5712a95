/*
 * Connects the messaging SDK to the app's screens. Pass-through payloads enter
 * yunxinNewPushMessage, which builds a YxMessage, posts a system notification and updates the
 * launcher badge. createNotification prepares the channel and builder, and getIntent maps the
 * message's action type and code to the screen the notification opens, using the jumpTo helpers
 * and launchInitActivity as fallback. Routing and raw pass-through go to the PushRouteResponse
 * from setResponseListener; token expiry and network recovery call the IYXLogin from
 * setYXLoginListener.
 */
package com.mivaro.mobile.yunxin.depend.impl;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.mivaro.proprietary.R;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Header;
import com.mivaro.proprietary.PushActivity;
import com.mivaro.proprietary.common.manager.ActManager;
import com.mivaro.proprietary.common.manager.badge.BadgeUtils;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.LogUtils;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.centerorder.CenterOrderListActivity;
import com.mivaro.proprietary.ui.centerorder.OrderDetailBuyActivity;
import com.mivaro.proprietary.ui.centerorder.OrderListActivity;
import com.mivaro.proprietary.ui.centerorder.WaitPayOrderActivity;
import com.mivaro.proprietary.ui.fourpager.presenter.FourPagerController;
import com.mivaro.proprietary.ui.main.MainActivity;
import com.mivaro.proprietary.ui.more.bill.MyBillActivity;
import com.mivaro.proprietary.ui.splash.InitialActivity;
import com.mivaro.proprietary.ui.webview.BlankActivity;
import com.mivaro.proprietary.ui.webview.webview.WebViewActivity;
import com.mivaro.proprietary.ui.wishlist.WishListActivity;
import com.mivaro.service.ebuy.service.statistics.StatisticsData;
import com.yxpush.lib.YxPushManager;
import com.yxpush.lib.bean.YxMessage;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用层协同业务的一些方法实现
 *
 */
public class YunXinDepend {

    /**
     * Created eagerly at class load, so the listeners stored through the setters below live on
     * this one object.
     */
    private static YunXinDepend instance = new YunXinDepend();

    public static final String CODE_MY_BILL = "013";
    private BaseApplication application;
    private final String CHANNEL_ID = "OnlinePush";

    /**
     * Shared by yunxinNewPushMessage and getIntent. It is incremented before each notification is
     * built, so the notification id (notifyId + 15000) and the PendingIntent request code
     * (notifyId) come from the same value for each message.
     */
    private static int notifyId = 0;
    private PushRouteResponse pushRouteResponse;
    private IYXLogin mIYXLogin;

    private YunXinDepend() {

    }

    public static synchronized YunXinDepend getInstance() {
        if (null == instance) {
            instance = new YunXinDepend();
        }
        return instance;
    }

    /**
     * 初始化application
     *
     * @param application
     */
    public void initApplication(BaseApplication application) {
        this.application = application;
    }

    /**
     * The stored listener receives both route and passthrough calls; a new call replaces any
     * earlier listener.
     */
    public void setResponseListener(PushRouteResponse pushRouteResponse) {
        this.pushRouteResponse = pushRouteResponse;
    }

    public interface PushRouteResponse {

        /**
         * 收到透传消息后，由应用层决定下一步路由
         *
         * @param header
         * @param params
         */
        void passthrough(Header header, Map<String, ?> params);

        void onRoute(int appLife, String actionType, String action, Bundle bundle);
    }

    public void thirdTokenInvalid() {
        LogUtils.i("result", "================云信thirdtoken失效==============");
        // If no login listener was registered, token expiry is only logged and nothing retries.
        if (null != mIYXLogin) {
            mIYXLogin.login();
        }
    }

    /**
     * 交给外部决策处理，通用做法
     *
     * @param actionType
     * @param action
     * @param params
     */
    public void route(int appLife, String actionType, String action, Bundle params) {
        // Delegates unchanged; without a prior setResponseListener call this throws
        // NullPointerException.
        pushRouteResponse.onRoute(appLife, actionType, action, params);
    }

    /**
     * 解析新的透传消息
     *
     * @param params2
     */
    @SuppressWarnings("unchecked")
    public boolean yunxinNewPushMessage(Map<String, ?> params2) {
        // Any failure inside, including a null map or a value of the wrong type, is reported
        // through CommonUtils.setExceptionData, and the method still returns true.
        try {
            int silent = 0;
            if (params2.containsKey("silent")) {
                // Only a Double is read as the silent flag; any other type leaves silent at 0. For
                // example silent = 1.0 becomes 1 and suppresses the notification, while silent =
                // "1" as a string is ignored and the message is shown.
                if (params2.get("silent") instanceof Double) {
                    silent = ((Double) params2.get("silent")).intValue();
                }
            }
            if (params2.containsKey("content") && params2.get("content") instanceof Map<?, ?> && silent == 0) {
                Map<?, ?> contentMap = (Map<?, ?>) params2.get("content");
                Map<?, ?> msgContentMap = null;
                Map<?, ?> pushContentMap = null;
                if (contentMap.containsKey("msgContent") && contentMap.get("msgContent") instanceof Map<?, ?>) {
                    msgContentMap = (Map<?, ?>) contentMap.get("msgContent");
                    LogUtils.i("result", "msgContentMsg = " + msgContentMap.toString());
                }
                if (contentMap.containsKey("pushContent") && contentMap.get("pushContent") instanceof Map<?, ?>) {
                    pushContentMap = (Map<?, ?>) contentMap.get("pushContent");
                    LogUtils.i("result", "pushContentMap = " + pushContentMap.toString());
                }

                // Both the msgContent and pushContent maps are required; if either is missing or
                // not a map, nothing is posted.
                if (msgContentMap != null && pushContentMap != null) {
                    YxMessage.Builder builder = new YxMessage.Builder();
                    // Each value is cast to String; a non-String value throws ClassCastException,
                    // which lands in the catch block before anything is posted.
                    builder.title((String) msgContentMap.get("title"));
                    builder.alert((String) msgContentMap.get("content"));
                    builder.badge((String) pushContentMap.get("badge"));
                    builder.actionType((String) msgContentMap.get("actionType"));
                    builder.action((String) msgContentMap.get("action"));
                    builder.actionParam((String) msgContentMap.get("actionParam"));
                    // Incremented before createNotification so getIntent reads the new value as
                    // its request code; the first message gets notification id 15001 and request
                    // code 1.
                    notifyId++;
                    Notification notification = createNotification(BaseApplication.getInstance(), builder.build());
                    // createNotification must run first, because it creates mNotificationManager
                    // when that field is still null.
                    BaseApplication.getInstance().mNotificationManager.notify(notifyId + 15000, notification);
                    // The badge is applied only when it is a non-empty string of digits; "5"
                    // passes, while "" or "5a" do not.
                    if (!TextUtils.isEmpty((String) pushContentMap.get("badge"))
                            && TextUtils.isDigitsOnly((String) pushContentMap.get("badge"))) {
                        // With at least one activity counted as open, the method returns here,
                        // after the notification is posted but before the badge is stored.
                        if (ActManager.mActivityCnt > 0) {
                            return true;
                        }
                        // 华为和小米角标
                        ZSGlobleData.getInstance().mSharePref.setInt("badgeNumber", Integer
                                .parseInt((String) pushContentMap.get("badge")));
                        // An out-of-range digit string such as "99999999999" already throws
                        // NumberFormatException at the shared-preferences write above, so the
                        // catch leaves the notification posted and neither the stored number nor
                        // the device badge updated. A device matching neither check keeps only the
                        // stored number.
                        if (YxPushManager.isMiDevice()) {
                            BadgeUtils.setMIUIBadageNum(BaseApplication.getInstance(), Integer.parseInt((String) pushContentMap.get("badge")));
                        } else if (YxPushManager.isHuaweiDevice()) {
                            BadgeUtils.setEMUIBadageNum(BaseApplication.getInstance(), Integer.parseInt((String) pushContentMap.get("badge")));
                        }
                    }
                }
            }
        } catch (Exception e) {
            CommonUtils.setExceptionData(e);
        }
        return true;
    }

    /**
     * 创建通知
     *
     * @param context
     * @param message ：透传消息
     * @return
     */
    private Notification createNotification(Context context,
                                            YxMessage message) {
        Log.i("checkMessage", "path = YunXinDepend  + ActionType = " + message.getActionType()
                + "  action = " + message.getAction());
        // The manager is created lazily here and kept on BaseApplication for the notify call that
        // follows.
        if (BaseApplication.getInstance().mNotificationManager == null) {
            BaseApplication.getInstance().mNotificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // On API 26 and newer a notification needs a channel. createNotificationChannel runs for
        // each message, and the platform keeps one channel per id, so repeated calls do not add
        // channels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID,
                    "zs", NotificationManager.IMPORTANCE_DEFAULT);

            BaseApplication.getInstance().mNotificationManager.createNotificationChannel(mChannel);
            builder.setChannelId(CHANNEL_ID);
        }
        // getIntent runs while the builder is filled, so the click target is fixed at post time;
        // for action "013" that call also starts activities right away.
        builder.setContentTitle(message.getTitle())
                .setContentText(message.getAlert())
                .setContentIntent(getIntent(PendingIntent.FLAG_UPDATE_CURRENT, context, message))
                .setTicker(message.getTicker())
                .setWhen(System.currentTimeMillis())
                .setPriority(NotificationCompat.PRIORITY_DEFAULT) // 设置该通知优先级
                .setAutoCancel(true)
                .setOngoing(false)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setSmallIcon(R.mipmap.ic_launcher);
        return builder.build();
    }

    /**
     * 判断订单所处状态
     */
    private static Intent jumpToOrderActivity(Context context, int orderState,
                                              boolean hasAudit, String clickNo) {

        // Read on every call, so a change to the stored switch affects the next notification.
        boolean searchSwitch = ZSGlobleData.getInstance().mSharePref.getBoolean(
                "order_search_switch", false); // 订单搜索功能开关

        Intent intent = null;
        // Audit takes priority over the search switch. With hasAudit true the center list opens
        // with the "aduit" extra and the global Constants.HASADUITPOWER is set to true; otherwise
        // the search switch picks OrderListActivity over CenterOrderListActivity. Example: action
        // "00" passes state 1 with hasAudit true.
        if (hasAudit) {
            intent = new Intent(context, CenterOrderListActivity.class);
            intent.putExtra("extra_from_page", "aduit");
            Constants.HASADUITPOWER = true;
        } else if (searchSwitch) {
            intent = new Intent(context, OrderListActivity.class);
        } else {
            intent = new Intent(context, CenterOrderListActivity.class);
        }
        // Every branch gets the same click number, order state and task flags.
        intent.putExtra("clickNo", clickNo);
        intent.putExtra("extra_order_state", orderState);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        return intent;
    }

    /**
     * 跳转到订单支付界面
     */
    private static Intent jumpToPayActivity(Context context, String orderState,
                                            String clickNo) {
        boolean searchSwitch = ZSGlobleData.getInstance().mSharePref.getBoolean(
                "order_search_switch", false);
        Intent intent = null;
        // With the search switch on, the passed value is ignored and state 2 is used; with it off,
        // the value goes to WaitPayOrderActivity as extra_order_id. For action "012", "10" is sent
        // only when the switch is off.
        if (searchSwitch) {
            intent = new Intent(context, OrderListActivity.class);
            intent.putExtra("extra_order_state", 2);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        } else {
            intent = new Intent(context, WaitPayOrderActivity.class);
            intent.putExtra("extra_order_id", orderState);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        }
        intent.putExtra("clickNo", clickNo);
        return intent;
    }

    /**
     * 跳转到心愿单界面
     *
     * @param context
     * @return
     */
    private static Intent jumpToWishList(Context context) {
        Intent intent = new Intent(context, WishListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        return intent;
    }

    /**
     * 根据推送消息生成通知点击后的跳转
     *
     * @param flag
     * @param context
     * @param message
     * @return
     */
    private PendingIntent getIntent(int flag, Context context,
                                    YxMessage message) {
        Intent intent = null;
        // Action type "2" opens web content with the action string as the "background" extra;
        // actionParam "native" selects WebViewActivity, and anything else selects BlankActivity.
        if ("2".equals(message.getActionType())) {// 应用内跳转
            if ("native".equals(message.getActionParam())) {// native跳转
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("background", message.getAction());

            } else {// url跳转
                intent = new Intent(context, BlankActivity.class);
                intent.putExtra("background", message.getAction());
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        } else if ("1".equals(message.getActionType())) {
            // Switching on a String throws NullPointerException when the action is null, which
            // reaches the catch in yunxinNewPushMessage so no notification is posted. Unknown
            // codes fall to launchInitActivity with click number 213001111.
            switch (message.getAction()) {
                case "07":// 全部订单
                    intent = jumpToOrderActivity(context, 0, false, "213001105");
                    break;
                case "00":// 待审核订单
                    intent = jumpToOrderActivity(context, 1, true, "213001101");
                    break;
                case "01":// 待发货订单
                    intent = jumpToOrderActivity(context, 2, false, "213001102");
                    break;
                case "02":// 待收货订单
                    intent = jumpToOrderActivity(context, 3, false, "213001103");
                    break;
                case "03": // 订单详情
                    intent = new Intent(context, OrderDetailBuyActivity.class);
                    String param1 = message.getActionParam();
                    try {
                        JSONObject jsonObject = new JSONObject(param1);
                        // getString throws JSONException when gcOrderNo is missing, and the catch
                        // replaces the detail intent with the fallback.
                        String gcOrderNo = jsonObject.getString("gcOrderNo");
                        intent.putExtra("orderNo", gcOrderNo);
                        intent.putExtra("clickNo", "213001109");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    } catch (JSONException e) {
                        CommonUtils.setExceptionData(e);
                        intent = launchInitActivity(context, "213001111");
                    }
                    break;
                case "04":// 首页
                    intent = launchInitActivity(context, "213001104");
                    break;
                case "05": // 打开特定商品
                    String param = message.getActionParam();
                    if (!TextUtils.isEmpty(param)) {
                        try {
                            JSONObject jsonObject = new JSONObject(param);
                            // optString yields "" for a missing key, so partNumber and
                            // supplierCode must both be present and non-empty; otherwise the
                            // fallback is used.
                            String partNumber = jsonObject.optString("partNumber");
                            String supplierCode = jsonObject.optString("supplierCode");
                            if (!TextUtils.isEmpty(partNumber)
                                    && !TextUtils.isEmpty(supplierCode)) {
                                intent = new Intent();
                                // The intent starts empty and FourPagerController fills its target
                                // before the extras are added.
                                FourPagerController.getInstance(context).switchFourPagerActivity(intent);
                                intent.putExtra("clickNo", "213001110");
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                intent.putExtra("extra_product_code", partNumber);
                                intent.putExtra("extra_shopcode", supplierCode);
                            } else {
                                intent = launchInitActivity(context, "213001111");
                            }
                        } catch (JSONException e) {
                            CommonUtils.setExceptionData(e);
                            intent = launchInitActivity(context, "213001111");
                        }
                    } else {
                        intent = launchInitActivity(context, "213001111");
                    }
                    break;
                case "08":
                    intent = jumpToOrderActivity(context, 1, false, "213001108");
                    break;
                case "09": // 心愿单
                    intent = jumpToWishList(context);
                    break;
                case "011":// 待付款订单
                    intent = jumpToPayActivity(context, "2", "213001106");
                    break;
                case "012":// 待付款订单
                    intent = jumpToPayActivity(context, "10", "213001107");
                    break;
                case CODE_MY_BILL: // 跳转我的账单
                    // Unlike the other cases, this branch calls context.startActivity immediately
                    // while the notification is being built, and the same intent then also serves
                    // as the click target.
                    int activityStackNum = ActManager.getInstance().getActivityStackNum();
                    Log.i("checkMessage", "222activityStackNum = " + activityStackNum);
                    // With at most one activity in the stack, the bill opens directly only when
                    // MainActivity exists. Otherwise the app starts through InitialActivity after
                    // "my_bill" is recorded in MainActivity.mRouteKey.
                    if (activityStackNum <= 1) {
                        Log.i("checkMessage", "555555");
                        // 单任务栈管理
                        if (ActManager.getInstance().hasCurrentActivity(MainActivity.class)) {
                            Log.i("checkMessage", "666666");
                            intent = new Intent(context, MyBillActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                            // A PushActivity that is still open is closed after the bill screen is
                            // started.
                            if (ActManager.getInstance().hasCurrentActivity(PushActivity.class)) {
                                ActManager.getInstance().closeActivity(PushActivity.class);
                            }
                        } else {
                            Log.i("checkMessage", "777777");
                            intent = new Intent(context, InitialActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            MainActivity.mRouteKey = "my_bill";
                            context.startActivity(intent);
                        }
                    } else {
                        Log.i("checkMessage", "888888");
                        // 多任务栈管理
                        intent = new Intent(context, MyBillActivity.class);// 启动我的账单界面
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        if (ActManager.getInstance().hasCurrentActivity(PushActivity.class)) {
                            ActManager.getInstance().closeActivity(PushActivity.class);
                        }
                    }
                    break;
                default:
                    intent = launchInitActivity(context, "213001111");
                    break;
            }
        } else {
            // Any action type other than "1" or "2", including null, opens the fallback screen.
            intent = launchInitActivity(context, "213001111");
        }

        // The request code follows notifyId, so each shown notification keeps its own
        // PendingIntent and extras even when the intents resolve to the same activity.
        return PendingIntent.getActivity(context, notifyId, intent, flag);
    }

    /**
     * 兜底
     *
     * @param mContext
     * @return
     */
    private static Intent launchInitActivity(Context mContext,
                                             String clickNo) {
        Intent intent;

        // With no activities in the stack, the app is started from InitialActivity in a new task;
        // otherwise MainActivity is targeted without task flags. The click number is attached in
        // both cases.
        if (ActManager.getInstance().getActivityStackNum() == 0) {
            intent = new Intent(mContext, InitialActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        } else {
            intent = new Intent(mContext, MainActivity.class);
        }
        intent.putExtra("clickNo", clickNo);

        return intent;
    }

    /**
     * 打点客户端当前poiID
     *
     * @return
     */
    private static String getPoiId() {
        return "";
    }

    /**
     * 内置H5页面
     */
    public void goWebView(String message) {
    }

    /**
     * 登录
     */
    public void login() {
    }

    /**
     * 公用参数埋点
     *
     * @param context
     * @param statisticsData
     */
    public void setPageHidePoint(Context context, StatisticsData statisticsData) {
    }

    /**
     * 简单添加页面结束
     *
     * @param pageName
     */
    public void setPageHidePoint(Context context, String pageName) {
    }

    /**
     * @param context
     * @param setError 请求接口的接口名称
     * @param traceId
     * @param logLevel info/error
     * @param errCode
     */
    public void statisticsErrorLog(Context context, String setError,
                                   String traceId, String logLevel,
                                   String errCode) {

    }

    /**
     * @param context
     * @param setError
     * @param traceId
     * @param logLevel
     * @param errCode
     * @param errMsg
     */
    public void statisticsErrorLog(Context context, String setError,
                                   String traceId, String logLevel,
                                   String errCode, String errMsg) {

    }

    /**
     * 打点：自定义事件
     *
     * @param eventId
     * @param paramKey
     * @param paramsValue
     */
    public void setCustomEvent(String eventId, String paramKey, String paramsValue) {

    }

    /**
     * 统计点击事件
     *
     * @param eventId
     */
    public void setClickEvent(String eventId) {

    }

    /**
     * 退出 用于清除统计信息
     */
    public void logout() {

    }

    /**
     * 应用是否处于后台
     */
    public boolean getAppIsBackground() {
        // Reads the flag kept on BaseApplication; this class never writes it.
        return BaseApplication.getInstance().isAppBackground;
    }

    /**
     * 手动注册登录
     */
    public void setYXLoginListener(IYXLogin iyxLogin) {
        mIYXLogin = iyxLogin;
    }

    public void loginAfterNetworkavailable() {
        // Same as thirdTokenInvalid without the log line: does nothing when no listener is set.
        if (null != mIYXLogin) {
            mIYXLogin.login();
        }
    }

    public interface IYXLogin {
        void login();
    }

    public void passthrough(Header header, Map<String, ?> yxData) {
        // Throws NullPointerException if setResponseListener was never called.
        pushRouteResponse.passthrough(header, yxData);
    }

}
