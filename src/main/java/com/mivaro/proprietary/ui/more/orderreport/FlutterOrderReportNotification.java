package com.mivaro.proprietary.ui.more.orderreport;

/**
 *
 * flutter 订单报表的通道方法名
 */
public class FlutterOrderReportNotification {
    /**订单报表标识 */
    public static final String MORE_ORDER_REPORT_STR = "proprietary.flutter.io/method/orderReport";
    /**方法:关闭页面 */
    public static final String METHOD_FINISH_ACTIVITY = "proprietary.flutter.io/method/orderReport/finishActivity";
    /**初始化数据 */
    public static final String MORE_ORDER_REPORT_INIT_CONTENT = "proprietary.flutter.io/method/orderReport/initContent";
    /**flutter已准备好 */
    public static final String ORDER_REPORT_IS_READY="proprietary.flutter.io/method/orderReport/pageIsReady";
    /**修改页面上内容 */
    public static final String MORE_ORDER_REPORT_SET_CONTENT = "proprietary.flutter.io/method/orderReport/setContent";
}
