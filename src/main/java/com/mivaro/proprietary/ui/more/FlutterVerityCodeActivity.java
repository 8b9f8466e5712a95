/*
 * Hosts a Flutter page that cannot be left with the back key. processLogic opens a method channel
 * on the engine after the base class has run. When Dart invokes the finish method, the page closes
 * a fixed set of order-audit activities through ActManager and then itself. A splash image is
 * taken from the activity's manifest meta-data when one is set, and onDestroy detaches the channel
 * handler.
 */
package com.mivaro.proprietary.ui.more;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivaro.proprietary.common.manager.ActManager;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.ui.baseimpl.BaseFlutterActivity;
import com.mivaro.proprietary.ui.centerorder.AduitScheduleActivity;
import com.mivaro.proprietary.ui.centerorder.CenterOrderListActivity;
import com.mivaro.proprietary.ui.centerorder.OrderDetailAuditActivity;
import com.mivaro.proprietary.ui.centerorder.RejectReasonActivity;
import com.mivaro.proprietary.ui.centerorder.ReviewRemarkActivity;
import com.mivaro.proprietary.ui.centerorder.SearchAuditOrderActivity;
import com.mivaro.proprietary.ui.more.review.DateAndPurchaseDialogActivity;
import com.mivaro.proprietary.ui.more.review.OrderReviewActivity;

import io.flutter.embedding.android.DrawableSplashScreen;
import io.flutter.embedding.android.SplashScreen;
import io.flutter.embedding.android.SplashScreenProvider;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class FlutterVerityCodeActivity extends BaseFlutterActivity implements MethodChannel.MethodCallHandler,
        SplashScreenProvider
{
    /**
     * Dart must send this full string, channel prefix included, as the method name; any other name
     * gets notImplemented.
     */
    private static final String METHOD_FINISH_ACTIVITY = "proprietary.flutter.io/method/more_verity_page/finishActivity";
    private static final String CHANNEL_NAME = "proprietary.flutter.io/method/more_verity_page";
    private MethodChannel methodChannel;

    @Override
    protected void processLogic()
    {
        setNewPageTitle("专属商城-flutter-身份验证");
        super.processLogic();
        // Uses mFlutterEngine after super.processLogic(), so the engine must exist by then.
        methodChannel = new MethodChannel(mFlutterEngine.getDartExecutor().getBinaryMessenger(), CHANNEL_NAME);
        methodChannel.setMethodCallHandler(this);
        // An enabled callback with an empty body swallows system back presses, so back does
        // nothing while this page is shown.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true)
        {
            @Override
            public void handleOnBackPressed()
            {
                //屏蔽返回键
            }
        });
    }

    @Override
    protected void onDestroy()
    {
        if (methodChannel != null)
        {
            // Clearing the handler stops the channel from calling into a destroyed activity.
            methodChannel.setMethodCallHandler(null);
        }
        super.onDestroy();
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result)
    {
        try
        {
            if (METHOD_FINISH_ACTIVITY.equals(call.method))
            {
                // 关闭审核相关页面
                ActManager.getInstance().closeActivityWithName(CenterOrderListActivity.class);
                ActManager.getInstance().closeActivityWithName(ReviewRemarkActivity.class);
                ActManager.getInstance().closeActivityWithName(RejectReasonActivity.class);
                ActManager.getInstance().closeActivityWithName(OrderReviewActivity.class);
                ActManager.getInstance().closeActivityWithName(DateAndPurchaseDialogActivity.class);
                ActManager.getInstance().closeActivityWithName(SearchAuditOrderActivity.class);
                ActManager.getInstance().closeActivityWithName(AduitScheduleActivity.class);
                ActManager.getInstance().closeActivityWithName(OrderDetailAuditActivity.class);
                // The closes run in the listed order, then this page finishes, and only after that
                // is success sent to Dart.
                finish();
                result.success(null);
            }
            else
            {
                result.notImplemented();
            }
        }
        catch (Exception e)
        {
            // Exceptions are logged and reported back to Dart, so a failure partway through the
            // closes leaves this page open.
            CommonUtils.setExceptionData(e);
            result.error("error", e.getMessage(), null);
        }
    }

    @Nullable
    @Override
    public SplashScreen provideSplashScreen()
    {
        Drawable manifestSplashDrawable = getSplashScreenFromManifest();
        if (manifestSplashDrawable != null)
        {
            // 500 is the crossfade duration in milliseconds. With no manifest drawable, null is
            // returned and no splash is shown.
            return new DrawableSplashScreen(manifestSplashDrawable, ImageView.ScaleType.CENTER, 500);
        }
        else
        {
            return null;
        }
    }

    private Drawable getSplashScreenFromManifest()
    {
        Drawable splashScreenDrawable = null;

        try
        {
            // 读取清单中配置的启动图资源ID
            ActivityInfo activityInfo = getPackageManager().getActivityInfo(getComponentName(),
                    PackageManager.GET_META_DATA | PackageManager.GET_ACTIVITIES);
            Bundle metaData = activityInfo.metaData;
            // Missing meta-data or a missing key both give id 0, which leaves the drawable null.
            int splashScreenId = metaData != null ? metaData.getInt("io.flutter.embedding.android.SplashScreenDrawable") : 0;
            if (splashScreenId != 0)
            {
                // Above API 21 the themed getDrawable overload is used; on 21 and below, the older
                // overload is used.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP)
                {
                    splashScreenDrawable = getResources().getDrawable(splashScreenId, getTheme());
                }
                else
                {
                    splashScreenDrawable = getResources().getDrawable(splashScreenId);
                }
            }

            return splashScreenDrawable;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // An unknown component is logged and treated as having no splash.
            CommonUtils.setExceptionData(e);
            return null;
        }
    }
}
