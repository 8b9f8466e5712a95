/*
 * Builds analytics events for the floating robot and its pop-up: exposures, and clicks on close,
 * product, coupon and activity links. Each method joins a fixed page id and module id, an element
 * id and the session id with the "$@$" separator, then appends any event-specific fields. The
 * result goes to YunXinDepend.setCustomEvent along with an event type and a descriptor string that
 * names each field in the same order, and is then logged. The descriptor and the value must keep
 * the same field count and order, so adding a field means changing both.
 */
package com.mivaro.mobile.yunxin.view.floatball;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;

public class FloatPointHelper {
    private static final String TAG = "FloatPointHelper";
    /**
     * This separator is used for every value string, while the descriptor strings spell out "$@$"
     * literally, so changing this field alone would make values and descriptors disagree.
     */
    private static String AND_SIGN = "$@$";

    /**
     * 悬浮小机器人曝光/点击
     * <p>
     * 埋点类型-eventType：[comclick:点击，exposure:曝光]
     * <p>
     * 数据上报格式：pageid$@$modid$@$eleid$@$yxactivityid（eleid为1时追加$@$benifittext）
     * 示例：  pageid：14300
     * modid：608xzhp
     * eleid：参数eleId
     * yxactivityid：会话id
     * benifittext：eleid为1时传入
     *
     * @param eleId
     * @param activityId
     * @param benefitText
     * @param isClick     true 点击埋点
     *                    false 曝光埋点
     */
    public static void exposureFloatRobot(int eleId, String activityId, String benefitText, boolean isClick) {
        // A click is reported as "comclick" and anything else as "exposure"; the field layout is
        // the same for both.
        String eventTpye = isClick ? "comclick" : "exposure";
        StringBuilder builder = new StringBuilder();
        // Page id and module id are fixed for the floating robot, unlike the pop-up events below,
        // which use a different page id.
        builder.append("14300");
        builder.append(AND_SIGN);
        builder.append("608xzhp");
        builder.append(AND_SIGN);
        // The int element id is appended in decimal, and it decides below whether a fifth field is
        // added.
        builder.append(eleId);
        builder.append(AND_SIGN);
        // A null argument is appended by StringBuilder as the text "null", so the field count does
        // not change.
        builder.append(activityId);
        String desc = "pageid$@$modid$@$eleid$@$yxactivityid";
        // Only element id 1 carries benefitText, and the descriptor grows in step; for example
        // eleId 1, activityId "a", benefitText "b" gives "14300$@$608xzhp$@$1$@$a$@$b", while
        // eleId 2 gives "14300$@$608xzhp$@$2$@$a" and a four-field descriptor.
        if (eleId == 1) {
            builder.append(AND_SIGN);
            builder.append(benefitText);
            desc = desc + "$@$benifittext";
        }
        // The event type, descriptor and value are passed in that order.
        YunXinDepend.getInstance().setCustomEvent(eventTpye, desc, builder.toString());
        // The final value string is written to the log at error level on every call, for both
        // clicks and exposures.
        SuningLog.e(TAG, "" + builder.toString());
    }

    /**
     * 悬浮弹窗 点击关闭按钮
     * <p>
     * 埋点类型-eventType：comclick
     * <p>
     * 数据上报格式：  pageid$@$modid$@$eleid$@$yxactivityid
     * 示例：   pageid：AJzVMeaaAA
     * modid：0bhmy54
     * eleid：1
     * yxactivityid：会话id
     *
     * @param activityId
     */
    public static void comclickClosePopActivity(String activityId) {
        // The close button event always uses element id 1 under its own module id and sends
        // exactly four fields.
        StringBuilder builder = new StringBuilder();
        builder.append("AJzVMeaaAA");
        builder.append(AND_SIGN);
        builder.append("0bhmy54");
        builder.append(AND_SIGN);
        builder.append(1);
        builder.append(AND_SIGN);

        // The session id is the last field, and there is no separator after it.
        builder.append(activityId);
        // The descriptor is inlined here because this event has no optional fields.
        YunXinDepend.getInstance().
                setCustomEvent("comclick",
                        "pageid$@$modid$@$eleid$@$yxactivityid",
                        builder.toString());
        SuningLog.e(TAG, "" + builder.toString());
    }

    /**
     * 悬浮弹窗 点击商品链接
     * <p>
     * 埋点类型-eventType：comclick
     * <p>
     * 数据上报格式：  pageid$@$modid$@$eleid$@$yxactivityid$@$eletp$@$prdid$@$shopid
     * 示例：   pageid：AJzVMeaaAA
     * modid：1ikvrye
     * eleid：1
     * yxactivityid：会话id
     * eletp：prd
     * prdid：参数1
     * shopid：参数2
     *
     * @param activityId
     * @param productId
     * @param shopId
     */
    public static void comclickProductFloatRobot(String activityId, String productId, String shopId) {
        // The product, coupon and activity clicks share a page id and module id, and tell their
        // clicks apart by element id and by the eletp value.
        StringBuilder builder = new StringBuilder();
        builder.append("AJzVMeaaAA");
        builder.append(AND_SIGN);
        builder.append("1ikvrye");
        builder.append(AND_SIGN);
        // Element id "1" together with eletp "prd" marks a product click; the coupon click below
        // uses "2" and "coupon".
        builder.append("1");
        builder.append(AND_SIGN);
        builder.append(activityId);
        builder.append(AND_SIGN);
        builder.append("prd");
        builder.append(AND_SIGN);
        builder.append(productId);
        builder.append(AND_SIGN);
        // Seven fields in total, matching the seven names in the descriptor on the next line.
        builder.append(shopId);
        // The descriptor is built as the four base names plus the three product field names, and
        // must track the appends above.
        String desc = "pageid$@$modid$@$eleid$@$yxactivityid" + "$@$eletp$@$prdid$@$shopid";
        YunXinDepend.getInstance().
                setCustomEvent("comclick",
                        desc,
                        builder.toString());
        SuningLog.e(TAG, "" + builder.toString());
    }

    /**
     * 悬浮弹窗 点击优惠券链接
     * <p>
     * 埋点类型-eventType：comclick
     * <p>
     * 数据上报格式：  pageid$@$modid$@$eleid$@$yxactivityid$@$eletp$@$activityid
     * 示例：   pageid：AJzVMeaaAA
     * modid：1ikvrye
     * eleid：2
     * yxactivityid：会话id
     * eletp：coupon
     * activityid：参数1
     *
     * @param activityId
     * @param couponActivityId
     */
    public static void comclickCouponFloatRobot(String activityId, String couponActivityId) {
        StringBuilder builder = new StringBuilder();
        builder.append("AJzVMeaaAA");
        builder.append(AND_SIGN);
        builder.append("1ikvrye");
        builder.append(AND_SIGN);
        // Element id 2 identifies the coupon link within the same module used for product clicks.
        builder.append("2");
        builder.append(AND_SIGN);
        builder.append(activityId);
        builder.append(AND_SIGN);
        builder.append("coupon");
        builder.append(AND_SIGN);
        // The coupon's activity id comes after the session id, giving six fields in total.
        builder.append(couponActivityId);
        // The last name, activityid, refers to the coupon activity, not the yxactivityid session
        // field.
        String desc = "pageid$@$modid$@$eleid$@$yxactivityid" + "$@$eletp$@$activityid";
        YunXinDepend.getInstance().
                setCustomEvent("comclick",
                        desc,
                        builder.toString());
        SuningLog.e(TAG, "" + builder.toString());
    }

    /**
     * 悬浮弹窗 点击活动链接
     * <p>
     * 埋点类型-eventType：comclick
     * <p>
     * 数据上报格式：  pageid$@$modid$@$eleid$@$yxactivityid$@$cardtext$@$targeturl
     * 示例：   pageid：AJzVMeaaAA
     * modid：1ikvrye
     * eleid：参数eleId
     * yxactivityid：会话id
     * cardtext：点击文案
     * targeturl：跳转地址
     *
     * @param eleId
     * @param activityId
     * @param cardText
     * @param targetUrl
     */
    public static void comclickActivityFloatRobot(String eleId, String activityId, String cardText, String targetUrl) {
        // Here the element id is a caller-supplied string, so the caller decides which link within
        // the module is reported.
        StringBuilder builder = new StringBuilder();
        builder.append("AJzVMeaaAA");
        builder.append(AND_SIGN);
        builder.append("1ikvrye");
        builder.append(AND_SIGN);
        builder.append(eleId);
        builder.append(AND_SIGN);
        builder.append(activityId);
        builder.append(AND_SIGN);
        // Card text and target URL are appended as given, without escaping, so the six-field
        // layout holds only while they do not contain the separator.
        builder.append(cardText);
        builder.append(AND_SIGN);
        builder.append(targetUrl);
        // Six names here, matching the six appended values above.
        String desc = "pageid$@$modid$@$eleid$@$yxactivityid" + "$@$cardtext$@$targeturl";
        YunXinDepend.getInstance().
                setCustomEvent("comclick",
                        desc,
                        builder.toString());
        SuningLog.e(TAG, "" + builder.toString());
    }
}
