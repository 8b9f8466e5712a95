/*
 * Static helpers: converting between dp, sp and pixels, showing and hiding the soft keyboard,
 * formatting click and custom events for StatisticsProcessor, and reporting exceptions and order
 * errors to CloudytraceStatisticsProcessor. They also throttle clicks, start services, read
 * signing certificates and hash them with MD5, and adjust windows and status-bar space. Events
 * join field names and values with "$@$" in matching order, so part n of the key string names part
 * n of the value string. Many methods pass caught exceptions to setExceptionData, which scrubs the
 * stack trace with RegexUtils.replaceAllSecretData before reporting, and then return a fallback
 * instead of throwing. The click checks keep their timestamps in static fields shared by every
 * caller in the process.
 */
package com.mivaro.proprietary.common.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valvavex.net.cn.utils.RegexUtils;
import com.mivaro.sastatistics.StatisticsProcessor;
import com.mivaro.statistics.CloudytraceStatisticsProcessor;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * 功能：公共函数类
 */
public class CommonUtils {
    /**
     * Number of taps isFastFiveClick looks back over; it also sets the size of mHits.
     */
    private static final int COUNTS = 5;//点击次数
    private static final long DURATION = 1000;//规定有效时间
    /**
     * Sliding window of the last COUNTS tap times from SystemClock.uptimeMillis, oldest first; it
     * starts as zeros, so COUNTS real taps are needed before the oldest slot holds a real time.
     */
    private static long[] mHits = new long[COUNTS];

    private CommonUtils() {
    }

    /**
     * @param dpValue
     * @param context
     * @return
     */
    public static int dip2px(Context context, float dpValue) {
        // density is pixels per dp; at 2.75, 10 dp gives 27.5 + 0.5 = 28.0, cast to 28, so adding
        // 0.5 before the cast rounds to nearest for non-negative values.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * @param pxValue
     * @param context
     * @return
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Inverse of dip2px with the same rounding: 28 px at density 2.75 gives 10.18 + 0.5, cast
        // to 10.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * @param context
     * @param value
     * @return
     */
    public static int px2sp(Context context, float value) {
        // scaledDensity includes the user's font-size setting on top of density, so sp conversions
        // change when that setting does.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (value / fontScale + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    /**
     * 弹出软件盘
     *
     * @param editText
     */
    public static void openSoftInput(EditText editText) {
        try {
            // showSoftInput acts on a focused view, so focus is enabled and requested first.
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.showSoftInput(editText, 0);
            }
        } catch (Exception e) {
            setExceptionData(e);
        }
    }


    public static void hideImm(Activity activity) {
        try {
            // Only the focused view's window token is used to close the keyboard; with no focused
            // view or no token nothing happens. HIDE_NOT_ALWAYS leaves open a keyboard that was
            // shown with SHOW_FORCED.
            View view = activity.getCurrentFocus();
            if (view != null) {
                IBinder binder = view.getWindowToken();
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (binder != null) {
                    inputMethodManager.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
            setExceptionData(e);
        }
    }

    /**
     * 关闭键盘
     *
     * @param context
     */
    public static void hideKeyboard(Context context) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                try {
                    // The cast to Activity throws ClassCastException for any other Context; the
                    // inner catch logs it through setExceptionData and the keyboard stays as it
                    // is.
                    if (imm.isActive() && ((Activity) context).getCurrentFocus() != null) {
                        imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                } catch (Exception e) {
                    setExceptionData(e);
                }
            }
        } catch (Exception e) {
            setExceptionData(e);
        }
    }

    /**
     * 关闭输入法面板
     *
     * @param mEditText
     * @param mContext
     */
    public static void closeKeybord(View mEditText, Context mContext) {
        try {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // isActive is false when no view is using the input method, and the hide call is then
            // skipped.
            if (imm != null && imm.isActive()) {
                imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
            }
        } catch (Exception e) {
            setExceptionData(e);
        }
    }

    /**
     * 以comclick方式上报点击统计，pageid和modid固定，eleid由调用方传入
     * 例：212001001
     * 212:即业务线编码
     * 001：即模块顺序号
     * 001：即顺序号
     *
     * @param context
     * @param eleid
     */
    public static void setCustomEvent(Context context, String eleid) {
        // An empty or null eleid reports nothing. pageid and modid are fixed literals and only
        // eleid varies, with key and value each holding three parts in matching order.
        if (!TextUtils.isEmpty(eleid)) {
            String key = "pageid" + "$@$" + "modid" + "$@$" + "eleid";
            String value = "FSUyY" + "$@$" + "vAInR" + "$@$" + eleid;
            StatisticsProcessor.setCustomEvent("comclick", key, value);
        }
    }

    /**
     * 改变layout
     *
     * @param activity
     * @param needChangedStatusBarHeight
     */
    @SuppressLint("ResourceType")
    public static void changeLayoutFlag(Activity activity, boolean needChangedStatusBarHeight) {
        // Adds a coloured View the height of the status bar at the top of the decor view. Each
        // call adds another one; below KitKat nothing is added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            ViewGroup contentView = (ViewGroup) window.getDecorView();
            // 状态栏高度的占位View
            View tvStatus = new View(window.getContext());
            // Height comes from the system dimension, 0 when the lookup fails, which leaves a
            // zero-height view.
            int statusBarHeight = getStatusBarHeight(activity.getApplicationContext());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            layoutParams.gravity = Gravity.TOP;
            tvStatus.setLayoutParams(layoutParams);
            // The flag only picks the fill colour of the placeholder, not its height.
            if (needChangedStatusBarHeight) {
                tvStatus.setBackgroundColor(Color.parseColor("#2d64ff"));
            } else {
                tvStatus.setBackgroundColor(Color.parseColor("#111111"));
            }
            contentView.addView(tvStatus);
        }
    }

    /**
     * 标准comClick写法
     *
     * @param pageid   页面ID
     * @param moduleid 模块ID
     * @param eleid    元素ID
     */
    public static void setComClick(String pageid, String moduleid, String eleid) {
        //数据统计
        String key = "pageid" + "$@$" + "modid" + "$@$" + "eleid";
        // The three arguments are joined as given, so each must not itself contain $@$, or the key
        // and value parts no longer line up one to one.
        String value = pageid + "$@$" + moduleid + "$@$" + eleid;
        StatisticsProcessor.setCustomEvent("comclick", key, value);

    }

    /**
     * comClick 表特殊商品特性写法
     *
     * @param keyValue 参数map
     */
    public static void setComClick(Map<String, String> keyValue) {
        String key = "";
        String value = "";
        // Key and value strings grow in the same iteration, so entry n's key and value land at the
        // same position. The order is the map's iteration order, which a HashMap does not fix.
        for (Map.Entry<String, String> kv : keyValue.entrySet()) {
            key += kv.getKey() + "$@$";
            value += kv.getValue() + "$@$";
        }
        // Drops the trailing three-character separator: {a=1, b=2} gives "a$@$b$@$" and then
        // "a$@$b". An empty map leaves empty strings, and substring(0, -3) then throws
        // StringIndexOutOfBoundsException.
        key = key.substring(0, key.length() - 3);
        value = value.substring(0, value.length() - 3);
        StatisticsProcessor.setCustomEvent("comclick", key, value);
    }

    /**
     * 商品特性: 自定义事件 ZSAPPFourthPageTZMQH;统计事件id：ZSAPPFourthPageTZMQH;上报eleid：ZSAPPFourthPageTZMQH;参与的参数也按字段需求上报。
     *
     * @param part_id
     * @param prd_id
     * @param char1_val
     * @param char2_val
     */
    public static void setCharactorCustomEvent(String part_id, String prd_id, String char1_val, String char2_val) {
        // prdid and partid are always put, even when null or empty; the two characteristic values
        // are added only when non-empty.
        Map<String, String> custMap = new HashMap<>();
        custMap.put("prdid", prd_id);
        custMap.put("partid", part_id);
        if (!TextUtils.isEmpty(char1_val)) {
            custMap.put("char1val", char1_val);
        }
        if (!TextUtils.isEmpty(char2_val)) {
            custMap.put("char2val", char2_val);
        }
        StatisticsProcessor.setCustomEvent("ZSAPPFourthPageTZMQH", custMap);
    }

    /**
     * 设置异常数据
     *
     * @param e
     */
    public static void setExceptionData(Exception e) {
        // Logs the message locally, then renders the full stack trace into a string for the
        // report.
        LogUtils.e("Exception= ", e.getMessage());
        StringWriter stack = new StringWriter();
        e.printStackTrace(new PrintWriter(stack, true));
        // Reported at level "error" with the exception's simple class name as tag; the stack trace
        // passes through replaceAllSecretData first.
        CloudytraceStatisticsProcessor.setCustomData("error",
                e.getClass().getSimpleName(), RegexUtils.replaceAllSecretData(stack.toString()), false, true);
    }

    /**
     * 设置异常数据
     *
     * @param model
     * @param e
     */
    public static void setExceptionData(String model, Exception e) {

        // Same report as the one-argument version, but tagged with model instead of the class name
        // and without the local log.
        StringWriter stack = new StringWriter();
        e.printStackTrace(new PrintWriter(stack, true));
        CloudytraceStatisticsProcessor.setCustomData("error",
                model, RegexUtils.replaceAllSecretData(stack.toString()), false, true);
    }

    /**
     * 设置订单异常信息
     *
     * @param b2cOrderNo
     * @param errorCode
     * @param errorMsg
     */
    public static void setOrderError(String b2cOrderNo, String errorCode, String errorMsg) {
        // Three labelled fields, one per line; a null argument appears as the text null.
        String errorMessage = "b2cOrderNo = " + b2cOrderNo + "\n" + "errorCode = " + errorCode +
                "\n" + "errorMsg = " + errorMsg;
        // Sent as "info" rather than "error", under the tag Order_Exception, after the same
        // scrubbing as exception reports.
        CloudytraceStatisticsProcessor.setCustomData("info",
                "Order_Exception", RegexUtils.replaceAllSecretData(errorMessage), false, true);
    }

    /**
     * 点击 5 次
     *
     * @return true 有效点击 false 无
     */
    public static boolean isFastFiveClick() {
        // Shifts the window left by one, dropping the oldest time, so the newest time can fill the
        // last slot. The result is true when the oldest of the five times is at most DURATION
        // before the newest: taps at 10000, 10200, 10400, 10600 and 10800 ms give 10000 >= 9800,
        // true. The window is not cleared after a true, so a sixth tap at 11000 also returns true,
        // since 10200 >= 10000.
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        //实现左移，然后最后一个位置更新距离开机的时间，如果最后一个时间和最开始时间小于DURATION，即连续5次点击
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        if (mHits[0] >= (mHits[mHits.length - 1] - DURATION)) {
            return true;
        }
        return false;
    }
    /**
     * 重复点击事件处理
     */
    private static long lastClickTime;
    public static boolean isFastClick() {
        // Wall-clock time, unlike isFastFiveClick, which uses uptime.
        long time = System.currentTimeMillis();
        long timed = time - lastClickTime;
        // A tap less than 500 ms after the last accepted one counts as fast and does not move
        // lastClickTime, so fast taps are measured against the last accepted tap. With a tap
        // accepted at 1000, 1300 gives true, and 1600 (600 ms) gives false and becomes the new
        // mark. A difference of 0 or less, as after the clock is set back, counts as a normal tap.
        if (0 < timed && timed < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 测试使用
     *
     * @return
     */
    public static boolean testIsNull() {
        String str = "";
        // String.split never returns null; splitting "" gives one empty string, so this returns
        // true.
        String[] strs = str.split(";");
        return strs != null ? true : false;
    }

    /**
     * 比较产品编码partNumber: 传入的partnumber 增加了前缀补齐18位理论上就一样 如果仅仅是前缀补齐部分长度不一样还视为一样
     *
     * @param partNumberStr1
     * @param partNumberStr2
     * @return
     */
    public static boolean comparePartNumber(String partNumberStr1, String partNumberStr2) {
        // Both arguments must be non-null, or length() throws NullPointerException.
        int length1 = partNumberStr1.length();
        int length2 = partNumberStr2.length();
        // Prefixing happens only when the lengths differ, and only for a side shorter than 18.
        // Strings of equal length are compared as they are. For lengths 9 and 18, the first gets
        // the prefix that resultCoverPartNumber builds for 9 missing characters and is then
        // compared with the second.
        if (length1 != length2) {
            if (length1 < 18) {
                partNumberStr1 = ImageURIBuilder.resultCoverPartNumber(18 - length1) + partNumberStr1;
            }
            if (length2 < 18) {
                partNumberStr2 = ImageURIBuilder.resultCoverPartNumber(18 - length2) + partNumberStr2;
            }
        }
        return partNumberStr1.equals(partNumberStr2);
    }

    /**
     * 请求拼接地址类型
     *
     * @param map 需要拼接的key和value
     * @return
     */
    public static String getAppendParams(HashMap<String, String> map) {
        StringBuilder appendSb = new StringBuilder();
        //取出key，value;拼接map
        for (Map.Entry<String, String> item : map.entrySet()) {
            appendSb.append(item.getKey());
            appendSb.append("=");
            appendSb.append(item.getValue());
            appendSb.append("&");
        }
        // Removes the trailing &; an empty map makes substring(0, -1) throw
        // StringIndexOutOfBoundsException.
        return appendSb.substring(0, appendSb.length() - 1);
    }

    /**
     * 效果要求必须调用Service.startForeground()
     *
     * @param service
     * @param CHANNEL_ID
     * @param CHANNEL_NAME
     * @param NOTIFICATION_ID
     */
    public static void startForeService(Service service, String CHANNEL_ID, String CHANNEL_NAME, int NOTIFICATION_ID) {
        // Below Android O nothing happens. Channels exist from O on, and the Notification.Builder
        // constructor that takes a channel id expects that channel to be registered first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //创建8.0以上的service
            NotificationManager notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            //更改channel名参数NAME
            NotificationChannel chan = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            //创建notificationChannel
            notificationManager.createNotificationChannel(chan);
            //通知栏信息
            Notification.Builder builder = new Notification.Builder(service.getApplicationContext(), CHANNEL_ID);
            // startForeground rejects a notification without a small icon: the app's own icon
            builder.setSmallIcon(service.getApplicationInfo().icon);
            //创建通知
            Notification notification = builder.build();
            // A service started with startForegroundService has to call startForeground within a
            // short time, or the system stops it with an error.
            service.startForeground(NOTIFICATION_ID, notification);
        }
    }

    /**
     * 获取状态栏的高度通过系统资源的方式
     *
     * @return 返回状态栏高度的像素值。
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        Resources resources = context.getResources();
        // Looks up the platform's own status_bar_height dimension by name; getIdentifier returns 0
        // when it is missing, and the method then returns 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 放心去启动Service
     *
     * @param context
     * @param intent
     */
    public static void safeStartService(Context context, Intent intent) {
        try {
            // From O on, startForegroundService is used, and the started service then has to call
            // startForeground, which startForeService does. Any exception is logged and swallowed,
            // so callers get no signal of failure.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
            setExceptionData(e);
        }

    }

    /**
     * 放心去启动Service
     *
     * @param context
     * @param intent
     */
    public static void startService(Context context, Intent intent) {
        try {
            // Plain startService on every version; on newer Android a start from the background
            // throws IllegalStateException, which is logged here instead of propagating.
            context.startService(intent);
        } catch (Exception e) {
            setExceptionData(e);
        }
    }

    /**
     * 方法描述：showProductTitle方法 , 显示带模式的产品名称。
     *
     * @param context
     * @param commodityNameTv      显示名称的TextView
     * @param commodityName        名称字符串
     * @param commodityModelStrRes 商品名模式的图片资源ID，-1表示不显示
     */
    public static void showProductTitle(final Context context, TextView commodityNameTv, String commodityName, int commodityModelStrRes) {
        String commodityNameStr;
        // With a resource id, the title becomes HTML: an img tag whose src is the id as decimal
        // text, then a space and the HTML-escaped name. Markup in the name therefore shows
        // literally, and a null name becomes empty.
        if (-1 != commodityModelStrRes) {
            Html.ImageGetter imageGetter = new Html.ImageGetter() {// 注意：传进来的Source为图片资源ID
                @Override
                public Drawable getDrawable(String source) {
                    // 获取图片封装到Drawable中
                    int id = Integer.parseInt(source);
                    // Html passes the src text to this getter, and parsing it back to an int
                    // recovers the resource id that was written into the tag.
                    Drawable drawable = ContextCompat.getDrawable(context, id);
                    if (drawable != null) {
                        // 设置图片边界
                        drawable.setBounds(1, 1, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    }
                    return drawable;
                }
            };
            commodityNameStr = "<img src=\"" + commodityModelStrRes + "\">" + " " + TextUtils.htmlEncode(TextUtils.isEmpty(commodityName) ? "" : commodityName);
            Spanned spanned = Html.fromHtml(commodityNameStr, imageGetter, null);
            commodityNameTv.setText(spanned);
        } else {
            // -1 shows the name as plain text with no image.
            commodityNameTv.setText(commodityName);
        }
    }

    /**
     * 金融
     *
     * @param context
     * @param page
     * @param type
     */
    public static void setPitEvent(Context context, int page, String type) {
        // Maps a pair of type and page to one eleid and reports it through setCustomEvent. Pairs
        // without a branch, and types outside the listed cases, report nothing. A null type throws
        // NullPointerException from the string switch.
        switch (type) {
            case "1":
                if (page == 112) {
                    setCustomEvent(context, "212001014");
                } else if (page == 113) {
                    setCustomEvent(context, "212001005");
                } else if (page == 114) {
                    setCustomEvent(context, "212001013");
                } else if (page == 115) {
                    setCustomEvent(context, "212001015");
                } else if (page == 116) {
                    setCustomEvent(context, "212001002");
                } else if (page == 117) {
                    setCustomEvent(context, "212001003");
                } else if (page == 118) {
                    setCustomEvent(context, "212001004");
                } else if (page == 119) {
                    setCustomEvent(context, "212001010");
                } else if (page == 120) {
                    setCustomEvent(context, "212001011");
                } else if (page == 121) {
                    setCustomEvent(context, "212001012");
                } else if (page == 111) {
                    setCustomEvent(context, "212001006");
                }
                break;

            case "2":
                if (page == 116) {
                    setCustomEvent(context, "212003007");
                } else if (page == 111) {
                    setCustomEvent(context, "212003005");
                }

                break;

            case "3":
                if (page == 113) {
                    setCustomEvent(context, "212005002");
                } else if (page == 116) {
                    setCustomEvent(context, "212005003");
                } else if (page == 111) {
                    setCustomEvent(context, "212005004");
                }

                break;

            case "4":
                if (page == 114) {
                    setCustomEvent(context, "212007005");
                } else if (page == 119) {
                    setCustomEvent(context, "212007002");
                } else if (page == 120) {
                    setCustomEvent(context, "212007003");
                } else if (page == 121) {
                    setCustomEvent(context, "212007004");
                } else if (page == 111) {
                    setCustomEvent(context, "212007006");
                }
                break;
            case "5":
                if (page == 122) {
                    setCustomEvent(context, "212009003");
                } else if (page == 123) {
                    setCustomEvent(context, "212009001");
                } else if (page == 124) {
                    setCustomEvent(context, "212009002");
                } else if (page == 111) {
                    setCustomEvent(context, "212009004");
                }
                break;

            case "6":
                if (page == 122) {
                    setCustomEvent(context, "212010003");
                } else if (page == 123) {
                    setCustomEvent(context, "212010001");
                } else if (page == 124) {
                    setCustomEvent(context, "212010002");
                } else if (page == 111) {
                    setCustomEvent(context, "212010005");
                }
                break;
            case "7":
                if (page == 122) {
                    setCustomEvent(context, "212011001");
                } else if (page == 111) {
                    setCustomEvent(context, "212011002");
                }
                break;
            case "8":
                if (page == 122) {
                    setCustomEvent(context, "212012001");
                } else if (page == 111) {
                    setCustomEvent(context, "212012002");
                }
                break;
            case "-1":
                if (page == 114) {
                    setCustomEvent(context, "212014005");
                } else if (page == 119) {
                    setCustomEvent(context, "212014002");
                } else if (page == 120) {
                    setCustomEvent(context, "212014003");
                } else if (page == 121) {
                    setCustomEvent(context, "212014004");
                }
                break;
            default:
        }
    }


    /**
     * 复制某些内容到剪切板
     *
     * @param context
     * @param text
     * @return
     */
    public static boolean clipToBoard(Context context, String text) {
        // Returns false and copies nothing when the clipboard service is unavailable; otherwise
        // the text replaces the current primary clip.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", text);
        if (cmb != null) {
            cmb.setPrimaryClip(clipData);
            return true;
        }
        return false;
    }


    /**
     * 获取本地apk签名信息
     */
    public static byte[] getSignature(Context context) {
        try {
            String packageName = context.getPackageName();
            // Only the first signing certificate is returned; on any failure the exception is
            // logged and null is returned, so callers must check for null.
            return context.getPackageManager().getPackageInfo(
                    packageName, PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
        } catch (Exception e) {
            setExceptionData(e);
        }
        return null;
    }

    public static String getMd5(byte[] signature) {
        try {
            //MessageDigest类,用于为应用程序提供信息摘要算法的功能
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            //签名信息更新
            messageDigest.update(signature);
            //进行哈希计算后返回一个字节数组
            byte[] digest = messageDigest.digest();
            StringBuilder hexString = new StringBuilder();
            for (int i = 0, len = digest.length; i < len; i++) {
                //将每个字节转化成16进制字符串
                int b = digest[i];
                if (b < 0) {
                    b = b + 256;
                }
                if (b < 16) {
                    hexString.append(0);//不足两位时补0
                }
                hexString.append(Integer.toHexString(b));
            }
            return hexString.toString();
        } catch (Exception e) {
            // A null signature makes update throw, and that case also ends here with an empty
            // string returned.
            setExceptionData(e);
        }
        return "";
    }

    /**
     * 获取apk文件中签名信息
     *
     * @param apkFilePath
     * @return
     */

    public static byte[] getApkSignature(Context context, String apkFilePath) {
        try {
            // Reads the certificate from the archive file without installing it.
            PackageInfo packageInfo = (context.getPackageManager().getPackageArchiveInfo(apkFilePath, PackageManager.GET_SIGNATURES));
            // Turns an unreadable file into a NullPointerException, so the catch below logs it and
            // the method returns null, as for any other failure.
            Objects.requireNonNull(packageInfo);
            return packageInfo.signatures[0].toByteArray();
        } catch (Exception e) {
            setExceptionData(e);
        }
        return null;
    }

    public static int getMeasureHeight(View view) {
        // UNSPECIFIED in both directions lets the view take its natural size with no parent limit,
        // so the result is the height it wants, not the height it would get inside a real layout.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    /**
     * 设置当前页面的背景透明度
     *
     * @param activity
     * @param alapha
     */
    @SuppressLint("NewApi")
    public static void setBackgroundAlpha(Activity activity, float alapha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // The window's own opacity and the dim behind it take the same value.
        params.alpha = alapha;
        params.dimAmount = alapha;
        // Exactly 1.0 removes the dim flag; any other value, even one just below 1, turns dimming
        // behind on.
        if (alapha == 1.0f) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // The window applies the edited attributes only once they are passed back through
        // setAttributes.
        activity.getWindow().setAttributes(params);
    }
}
