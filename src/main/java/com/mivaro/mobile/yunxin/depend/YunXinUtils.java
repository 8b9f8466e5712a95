/*
 * Builds intents for the chat service and the chat screen. login and logout start
 * YXBaseChatService, with a "source" extra naming the action. The launch methods open ChatActivity
 * by class name, each with the same bizSeq and the configured bizCode, plus extras for their entry
 * point: product, order, or preset message.
 */
package com.mivaro.mobile.yunxin.depend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.mivaro.mobile.yunxin.ui.service.YXBaseChatService;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;

/**
 * Description:YunXinService的功能类
 */
public class YunXinUtils {

    private static final String TAG = "YunXinUtils";
    private static final String DB_NAME = "YUNXIN_PLUGIN";

    /**
     * 云信登录
     *
     * @param context
     */
    public static void login(Context context) {
        Intent intent = new Intent();
        // The service tells login from logout by this "source" value; login sends no user id.
        intent.putExtra("source", "login");
        intent.setClass(context, YXBaseChatService.class);
        context.startService(intent);

    }

    /**
     * 云信退出
     *
     * @param context
     * @param userId  用户编号
     */
    public static void logout(Context context, String userId) {
        Intent intent = new Intent();
        intent.putExtra("source", "logout");
        // Logout also sends the user id next to the source.
        intent.putExtra("userId", userId);
        intent.setClass(context, YXBaseChatService.class);
        context.startService(intent);
    }

    /**
     * 启动客户服务聊天页面-商品入口
     */
    public static void launchChatActivityByProduct(Context context, String productId, String shopCode, String goodsName, String goodsPrice, String productImage, String productUrl) {
        Intent intent = new Intent();
        // setClassName(Context, String) takes the component's package from the calling context,
        // while setPackage restricts the intent to the named package.
        intent.setPackage("com.mivaro.mobile.yunxin");
        intent.setClassName(context, "com.mivaro.mobile.yunxin.activity.ChatActivity");
        //对事物进行统一
        intent.putExtra("bizSeq", "004B");
        // Every chat launch in this class sends this same bizSeq and bizCode pair.
        intent.putExtra("bizCode", SuningUrl.getInstance().BIZ_CODE);
        intent.putExtra("productId", productId);//商品ID
        intent.putExtra("shopCode", shopCode);//专柜门店代码
        intent.putExtra("goodsName", goodsName);//商品名称
        intent.putExtra("goods_price", goodsPrice);//商品价格
        intent.putExtra("productUrl", productUrl);//商品链接
        intent.putExtra("comeFrompage", "fourGoodpage");//商品页入口进入
        intent.putExtra("productImage", productImage);//商品图片
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.zsapp_in_right, R.anim.zsapp_out_left);
    }

    /**
     * 启动客户服务聊天页面-订单入口，三个订单参数都不为空时才带入订单信息
     */
    public static void launchChatActiviyByOrder(Context context, String orderNo, String omsOrderNo, String omsOrderItemId) {
        Intent intent = new Intent();
        intent.setPackage("com.mivaro.mobile.yunxin");
        intent.setClassName(context, "com.mivaro.mobile.yunxin.activity.ChatActivity");
        //对事物进行统一
        intent.putExtra("bizSeq", "004B");
        intent.putExtra("bizCode", SuningUrl.getInstance().BIZ_CODE);
        // If any of the three is null or empty, for example an empty omsOrderItemId, the chat
        // still opens but carries only the bizSeq and bizCode extras, with no order or
        // comeFrompage extras.
        if (!TextUtils.isEmpty(orderNo) && !TextUtils.isEmpty(omsOrderNo) && !TextUtils.isEmpty(omsOrderItemId)) {
            intent.putExtra("comeFrompage", "orderconsult");//跳转到订单入口
            intent.putExtra("orderNo", orderNo);//订单
            intent.putExtra("omsOrderNo", omsOrderNo);//OMS订单号
            intent.putExtra("omsOrderItemId", omsOrderItemId);//OMS订单项目
        }
        // No transition override or Activity cast here, unlike the product entry.
        context.startActivity(intent);
    }

    /**
     * 直接进入IM聊天界面
     */
    public static void launchChatActivity(Context context) {
        Intent intent = new Intent();
        intent.setPackage("com.mivaro.mobile.yunxin");
        intent.setClassName(context, "com.mivaro.mobile.yunxin.activity.ChatActivity");
        //对事物进行统一
        intent.putExtra("bizSeq", "004B");
        intent.putExtra("bizCode", SuningUrl.getInstance().BIZ_CODE);
        context.startActivity(intent);
    }

    public static void launchChatActivityByChannelId(Context context) {
    }

    /**
     * 直接进入IM聊天界面
     *
     * @param msg 设置默认聊天内容
     */
    public static void launchChatActivityWithMsg(Context context, String msg) {
        Intent intent = new Intent();
        intent.setPackage("com.mivaro.mobile.yunxin");
        intent.setClassName(context, "com.mivaro.mobile.yunxin.activity.ChatActivity");
        //对事物进行统一
        intent.putExtra("bizSeq", "004B");
        intent.putExtra("bizCode", SuningUrl.getInstance().BIZ_CODE);
        // The preset message goes in as "sendMsg", next to the same bizSeq and bizCode pair.
        intent.putExtra("sendMsg", msg);
        context.startActivity(intent);
    }

    public static void launchNewsListActivity(Context context) {
    }


    /**
     * 插件名称，当前返回空串
     */
    private static String YunXinPluginName() {
        return "";
    }

}
