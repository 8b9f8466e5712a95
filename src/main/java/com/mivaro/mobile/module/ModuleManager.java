/*
 * Singleton that owns the module registry, the page-route manager and the service manager, and
 * forwards calls to them. A subclass supplies registerModule. The expected order is
 * MMBuilder.build, which installs the instance, then init, which calls registerModule so each
 * module gets its route ID and runs Module.init. Application lifecycle calls go to the service
 * manager, and lifecycle observers go to the observable set by the builder.
 */
package com.mivaro.mobile.module;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.activitylifecycle.ActivityLifecycleObservable;
import com.mivaro.mobile.activitylifecycle.ActivityLifecycleObserver;
import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.pageroute.I4PageRouter;
import com.mivaro.mobile.pageroute.IRedirectPageRouter;
import com.mivaro.mobile.pageroute.PRManager;
import com.mivaro.mobile.pageroute.PRer;
import com.mivaro.mobile.service.ServerManager;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.service.base.SuningService;

import java.util.HashMap;
import java.util.Map;

/**
 * 模块管理器
 *
 */
public abstract class ModuleManager {
    private static String TAG = "ModuleManager";



    /**
     * Keyed by each module's simple class name.
     */
    protected Map<String, Module> mModuleMap;

    /**
     * 页面路由
     */
    protected PRManager mPRManager;

    /**
     * 服务管理
     */
    private ServerManager mServerManager;

    /**
     * 数据库相关
     */
    private SuningDBHelper mSuningDBHelper;

    /**
     * life cycle
     */
    private ActivityLifecycleObservable mALObservable;

    /**
     * Set only by build; the static helpers in Module return early while it is null.
     */
    private static ModuleManager instance;

    private Application mApplication;

    /**
     * The registry, route manager and service manager are created here; the database helper,
     * observable and redirect router stay null until set.
     */
    protected ModuleManager(Application application) {
        mApplication = application;
        mModuleMap = new HashMap<>();
        mPRManager = new PRManager();
        mServerManager = new ServerManager();
    }

    /**
     * Throws on null; a later call replaces the shared instance.
     */
    static ModuleManager build(ModuleManager mm) {
        if (mm == null) {
            throw new RuntimeException("moduleManager is null");
        }
        instance = mm;
        instance.addMarker("mm-init");
        return instance;
    }
    
    /**
     * Must follow build, since the marker and module initialisation use the shared instance.
     */
    public void init() {
    	registerModule();
        instance.addMarker("mm-build-completed");
    }

    /**
     * 注册模块
     */
    protected abstract void registerModule();

    public void onApplicationCreate(SNApplication application) {
        mServerManager.onApplicationCreate(application);
    }

    public void onApplicationExit(SNApplication application) {
        mServerManager.onApplicationExit(application);
    }

    public void onApplicationDestroy(SNApplication application) {
        mServerManager.onApplicationDestroy(application);
    }

    static ModuleManager getInstance() {
        return instance;
    }

    void setSuningDBHelper(SuningDBHelper suningDBHelper) {
        mSuningDBHelper = suningDBHelper;
    }

    public SuningDBHelper getSuningDBHelper() {
        return mSuningDBHelper;
    }

    void setActivityLifecycleObservable(ActivityLifecycleObservable alObservable) {
        mALObservable = alObservable;
    }

    /**
     * 注册模块
     * 
     * @param prId
     *            跨模块跳转的页面路由ID
     * @param module
     */
    protected final void registerModule(int prId, Module module) {
        if (module == null) {
            throw new RuntimeException("module is null");
        }
        String moduleName = module.getClass().getSimpleName();
        // A second module with the same simple class name is not stored, yet it still gets the
        // route ID and is initialised below.
        if (!mModuleMap.containsKey(moduleName)) {
            mModuleMap.put(moduleName, module);
        }
        module.setPRId(prId);
        // Modules receive the shared instance rather than this object, so build must already have
        // run.
        module.init(instance);
        addMarker("mm-build-" + moduleName);
    }

    /**
     * Throws for an empty name and returns null for an unknown one.
     */
    Module getModule(String moduleName) {
        Module module = null;
        if (TextUtils.isEmpty(moduleName)) {
            throw new RuntimeException("module name is null");
        }
        if (mModuleMap.containsKey(moduleName)) {
            module = mModuleMap.get(moduleName);
        }
        return module;
    }

    /**
     * 注册模块的页面路由
     *
     * @param module
     * @param router
     */
    public void registerPageRouter(Module module, PRer router) {
        if (router == null) {
            throw new RuntimeException("pageRouter is null");
        }
        if (module == null) {
            throw new RuntimeException("module is null");
        }
        // The router is stored under the module's route ID; a module not yet passed to
        // registerModule still has ID 0.
        mPRManager.registerPRer(module.getPRId(), router);
    }
    
    /**
     * 设置I4PageRouter
     * @param router
     */
    public void set4PageRouter(I4PageRouter router) {
    	mPRManager.set4PageRouter(router);
    }

    // 重定向至原生
    private IRedirectPageRouter mIRedirectPageRouter;

    public void setRedirectPageRouter(IRedirectPageRouter iRedirectPageRouter) {
        mIRedirectPageRouter = iRedirectPageRouter;
    }

    // 重定向至原生
    public IRedirectPageRouter getRedirectPageRouter() {
        return mIRedirectPageRouter;
    }

    boolean pageRouter(Context context, int originRouterId, int targetRouterId, Bundle params) {
        return mPRManager.route(context, originRouterId, targetRouterId, params);
    }
    
    /**
     * Module.pageRouterInner reaches this overload, because its argument is typed Object.
     */
    boolean pageRouter(Object obj, int originRouterId, int targetRouterId, Bundle params) {
    	return mPRManager.routeInner(obj, originRouterId, targetRouterId, params);
    }

    public Map getServiceMap(){
        return mServerManager.getServerMap();
    }
    
    public void registerServer(String serverId, SuningService server) {
        if (server == null) {
            throw new RuntimeException("server is null");
        }
    	mServerManager.registeServer(serverId, server);
    }
    
    public SuningService getService(String serverId) {
    	return mServerManager.getServer(serverId);
    }
    
    boolean serve(Context context, String serverId, String action, Bundle params) {
    	return  mServerManager.serve(context, serverId, action, params);
    }

    /**
     * 记录点
     * 
     * @param name
     */
    protected void addMarker(String name) {
        SuningLog.d(name);
    }

    Application getApplication() {
        return mApplication;
    }

    public void registerLifecycleModule(ActivityLifecycleObserver observer) {
        // Adds to the observable set through MMBuilder.
        mALObservable.addObserver(observer);
    }

}
