/*
 * Base class for feature modules and home of the static routing and service helpers that other
 * code calls. Each helper looks up the shared ModuleManager and logs and returns, or returns null,
 * when none has been built. Route calls with a string target first parse it to an int. Context,
 * Fragment and AndroidX Fragment calls then meet in pageRouterInner, which asks the manager to
 * route. On failure it either tells the listener or shows a toast and routes to target 100001.
 * ModuleManager calls init when it registers a module, after setting the module's route ID.
 */
package com.mivaro.mobile.module;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.R;
import com.mivaro.mobile.activitylifecycle.ActivityLifecycleObserver;
import com.mivaro.mobile.components.toast.SuningToaster;
import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.service.base.SuningService;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.sale.SaleService;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.mivaro.service.ebuy.service.system.NetConnectService;
import com.mivaro.service.ebuy.service.transaction.TransactionService;
import com.mivaro.service.ebuy.service.user.UserService;

/**
 * 模块的基类
 *
 */
public abstract class Module {
    private static String TAG = "Module";

    /**
     * Route ID the manager assigns at registration; registerPageRouter stores this module's router
     * under it, so it must be set before registerRouter runs.
     */
    private int prId;

    /**
     * 模块初始化
     *
     * @param mm
     */
    void init(ModuleManager mm) {
        // Routers are registered first, then the data listener gets the helper set through
        // MMBuilder, which is null if none was given.
        registerRouter(mm);
        addDatabaseListener(mm.getSuningDBHelper());
    }

    /**
     * A subclass registering through mm.registerPageRouter(this, ...) has its router stored under
     * this module's route ID.
     */
    protected abstract void registerRouter(ModuleManager mm);

    /**
     * 重载该方法以添加数据操作监听
     */
    protected void addDatabaseListener(SuningDBHelper dbHelper) {

    }

    void setPRId(int prId) {
        this.prId = prId;
    }

    int getPRId() {
        return this.prId;
    }


    /**
     * 通过moduleName获取模块
     *
     * @param moduleName
     * @return
     */
    protected final static Module getModule(String moduleName) {
        // Lookup is by the module's simple class name, the key registerModule uses; the empty-name
        // check returns null before ModuleManager.getModule would throw.
        ModuleManager mm = ModuleManager.getInstance();
        if (mm == null) {
            SuningLog.e(TAG, "moduleManager is null");
            return null;
        }
        if (TextUtils.isEmpty(moduleName)) {
            SuningLog.e(TAG, "moduleName is null");
            return null;
        }
        return mm.getModule(moduleName);
    }


    /**
     * 页面路由
     *
     * @param context       上下文
     * @param pageRouterId  页面routerId 无特殊要求建议填写0
     * @param targetRouteId 目标routerId
     * @param params        跳转至目标PageRouter需要携带的参数
     */
    public final static void pageRouter(Context context, int pageRouterId, String targetRouteId, Bundle params) {
        pageRouter(context, pageRouterId, targetRouteId, params, null);
    }

    public final static void pageRouter(Context context, int pageRouterId, String targetRouteId, Bundle params, IRouteListener routeListener) {
        int targetRouterIdInt;
        try {
            // Example: "1005" becomes 1005 and is routed. "abc" or null makes Integer.valueOf
            // throw, which is logged and ends the call without notifying the listener or using the
            // default page.
            targetRouterIdInt = Integer.valueOf(targetRouteId);
        } catch (Exception e) {
            SuningLog.e(Module.class.getSimpleName(), e);
            return;
        }
        pageRouter(context, pageRouterId, targetRouterIdInt, params, routeListener);
    }

    /**
     * 页面路由
     *
     * @param context       上下文
     * @param pageRouterId  页面routerId 无特殊要求建议填写0
     * @param targetRouteId 目标routerId
     * @param params        跳转至目标PageRouter需要携带的参数
     */
    public final static void pageRouter(Context context, int pageRouterId, int targetRouteId, Bundle params) {
        pageRouter(context, pageRouterId, targetRouteId, params, null);
    }

    public final static void pageRouter(Context context, int pageRouterId, int targetRouteId, Bundle params, IRouteListener routeListener) {
        pageRouterInner(context, pageRouterId, targetRouteId, params, routeListener);
    }

    public final static void pageRouter(Fragment fragment, int pageRouterId, int targetRouteId, Bundle params, IRouteListener routeListener) {
        pageRouterInner(fragment, pageRouterId, targetRouteId, params, routeListener);
    }

    public final static void pageRouter(androidx.fragment.app.Fragment fragment, int pageRouterId, int targetRouteId, Bundle params,
                                        IRouteListener routeListener) {
        pageRouterInner(fragment, pageRouterId, targetRouteId, params, routeListener);
    }

    /**
     * Shared by every overload; the target is typed Object, so the manager's Object overload of
     * pageRouter is used whichever kind of caller started it.
     */
    private final static void pageRouterInner(final Object obj, int pageRouterId, int targetRouteId, Bundle params,
                                              IRouteListener routeListener) {
        ModuleManager mm = ModuleManager.getInstance();
        if (mm == null) {
            SuningLog.e(TAG, "moduleManager is null");
            return;
        }
        // A listener replaces the default fallback: on failure only it is told, with no toast and
        // no redirect; on success it is told only when present.
        if (!mm.pageRouter(obj, pageRouterId, targetRouteId, params)) {
            if (routeListener != null) {
                routeListener.onRoutFail(pageRouterId, targetRouteId, params);
            } else {
                startDefaultPage(obj, pageRouterId, mm, params);//调转至首页
            }
        } else {
            if (routeListener != null) {
                routeListener.onRoutSuccess(pageRouterId, targetRouteId, params);
            }
        }
    }

    public final static void pageRouter(Fragment fragment, int pageRouterId, String targetRouteId, Bundle params) {
        pageRouter(fragment, pageRouterId, targetRouteId, params, null);
    }

    public final static void pageRouter(androidx.fragment.app.Fragment fragment, int pageRouterId, String targetRouteId, Bundle params) {
        pageRouter(fragment, pageRouterId, targetRouteId, params, null);
    }

    public final static void pageRouter(Fragment fragment, int pageRouterId, String targetRouteId, Bundle params, IRouteListener routeListener) {
        int targetRouterIdInt;
        try {
            targetRouterIdInt = Integer.valueOf(targetRouteId);
        } catch (Exception e) {
            SuningLog.e(Module.class.getSimpleName(), e);
            return;
        }
        pageRouterInner(fragment, pageRouterId, targetRouterIdInt, params, routeListener);
    }

    public final static void pageRouter(androidx.fragment.app.Fragment fragment, int pageRouterId, String targetRouteId, Bundle params,
                                        IRouteListener routeListener) {
        int targetRouterIdInt;
        try {
            targetRouterIdInt = Integer.valueOf(targetRouteId);
        } catch (Exception e) {
            SuningLog.e(Module.class.getSimpleName(), e);
            return;
        }
        pageRouterInner(fragment, pageRouterId, targetRouterIdInt, params, routeListener);
    }

    /**
     * 调转至首页
     *
     * @param obj
     * @param pageRouterId
     * @param mm
     * @param params
     */
    private static void startDefaultPage(Object obj, int pageRouterId, ModuleManager mm, Bundle params) {
        // Shows the same toast for an Activity, or for a Fragment of either kind still attached to
        // an activity; any other object, such as a plain Context, gets no toast.
        if (obj instanceof Activity) {
            Activity activity = (Activity) obj;
            SuningToaster.showMessage(activity,
                    activity.getApplicationContext().getString(R.string.barcode_activity_over));
        } else if (obj instanceof Fragment){
            Fragment fragment = (Fragment) obj;
            Context context = fragment.getActivity();
            if (context != null) {
                SuningToaster.showMessage(context,
                        context.getApplicationContext().getString(R.string.barcode_activity_over));
            }
        } else if (obj instanceof androidx.fragment.app.Fragment){
            androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) obj;
            Context context = fragment.getActivity();
            if (context != null) {
                SuningToaster.showMessage(context,
                        context.getApplicationContext().getString(R.string.barcode_activity_over));
            }
        }
        // Routes to target 100001 with the original origin ID and parameters; the result is
        // ignored, so a failure here has no further fallback.
        mm.pageRouter(obj, pageRouterId, 100001, params);
    }

    /**
     * 服务
     *
     * @param context
     * @param serviceName
     * @param action
     * @param params
     */
    public boolean serve(Context context, String serviceName, String action, Bundle params) {
        // Passes the call to the manager's ServerManager, which returns the result for that
        // service name and action.
        return ModuleManager.getInstance().serve(context, serviceName, action, params);
    }

    /**
     * 获取服务
     *
     * @param serviceName
     * @return
     */
    public final static SuningService getService(String serviceName) {
        ModuleManager mm = ModuleManager.getInstance();
        if (mm == null) {
            SuningLog.e(TAG, "moduleManager is null");
            return null;
        }
        // Null when no manager exists; otherwise whatever the manager holds under that ID from
        // registerServer.
        return mm.getService(serviceName);
    }

    /**
     * 获取应用启动时创建的数据库帮助对象
     */
    public final SuningDBHelper getDatabaseHelper() {
        ModuleManager mm = ModuleManager.getInstance();
        if (mm == null) {
            SuningLog.e(TAG, "moduleManager is null");
            return null;
        }
        return mm.getSuningDBHelper();
    }

    /**
     * 获取application对象
     *
     * @return
     */
    public final static Application getApplication() {
        ModuleManager mm = ModuleManager.getInstance();
        if (mm == null) {
            SuningLog.e(TAG, "moduleManager is null");
            return null;
        }
        return mm.getApplication();
    }

    /**
     * 获取销售服务
     *
     * @return
     */
    public static SaleService getSaleService() {
        // The typed getters cast what is registered under their fixed key, so each key must match
        // the ID used in registerServer, and a different type stored there causes a
        // ClassCastException.
        return (SaleService) getService("SALE");
    }

    /**
     * 获取设备信息服务
     *
     * @return
     */
    public static DeviceInfoService getDeviceInfoService() {
        return (DeviceInfoService) getService("device_info");
    }

    /**
     * 获取网络连接服务
     *
     * @return
     */
    public static NetConnectService getNetConnectService() {
        return (NetConnectService) getService("net_connect");
    }

    /**
     * 获取用户服务
     *
     * @return
     */
    public static UserService getUserService() {
        return (UserService) getService("user");
    }

    /**
     * 获取交易服务
     *
     * @return
     */
    public static TransactionService getTransactionService() {
        return (TransactionService) getService("shop_cart");
    }

    /**
     * 获取定位服务
     *
     * @return
     */
    public static LocationService getLocationService() {
        return (LocationService) getService("location");
    }

    /**
     * 注册生命周期监听
     */
    public void registerLifecycleModule(ActivityLifecycleObserver observer) {
        // Adds the observer to the observable the manager got from MMBuilder; without a manager it
        // only logs.
        ModuleManager mm = ModuleManager.getInstance();
        if (mm == null) {
            SuningLog.e(TAG, "moduleManager is null");
            return;
        }
        mm.registerLifecycleModule(observer);
    }

}
