/*
 * Application class that sets up shared state and third-party SDKs in two stages. onCreate always
 * stores the instance, shared preferences and database session, but runs initBaseThird only when
 * the stored "permissionShow" flag is false. initBaseThird then sets up Flutter, the server
 * environment, the module manager and SDK services, activity tracking, image loading, push and
 * routing; init keeps the page and image work to the main process. The class also offers
 * permission helpers, a network-error view toggle, Flutter plugin registration and SNApplication
 * getters that forward to the SuningApplication singleton set up in init.
 */
package com.mivaro.proprietary.ui.app;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostSetupOptions;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.common.SuningActivityAspector;
import com.mivaro.mobile.common.SuningApplication;
import com.mivaro.mobile.download.DownloadManager;
import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.mobile.module.AppModuleManager;
import com.mivaro.mobile.module.MMBuilder;
import com.mivaro.mobile.module.ModuleManager;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.proprietary.common.db.db.GreenDBController;
import com.mivaro.proprietary.common.manager.ActManager;
import com.mivaro.proprietary.common.manager.AppManager;
import com.mivaro.proprietary.common.manager.FlutterCrashHandler;
import com.mivaro.proprietary.common.manager.ZSFlutterBoostDelegate;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.utils.LogUtils;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.base.SuningService;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.sale.SaleService;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.mivaro.service.ebuy.service.system.NetConnectService;
import com.mivaro.service.ebuy.service.transaction.TransactionService;
import com.mivaro.service.ebuy.service.user.UserService;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.FlutterMain;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class BaseApplication extends MultiDexApplication implements SNApplication {

    /**
     * Server environment name chosen by initEnv from manifest meta-data; it stays null until
     * initBaseThird has run.
     */
    public static String ENVIRONMENT;
    private static final String TAG = "BaseApplication";
    public boolean isAppBackground = true;
    private static BaseApplication instance;
    /**
     * Wall-clock time taken in attachBaseContext, the earliest application callback, before super
     * is even called.
     */
    public long appStartTime;

    @Override
    protected void attachBaseContext(Context base) {
        appStartTime = System.currentTimeMillis();
        super.attachBaseContext(base);
        // Comes after super.attachBaseContext, since that call is what gives the application its
        // base context.
        MultiDex.install(this);
    }

    /**
     * Returns null until onCreate has run.
     */
    public static BaseApplication getInstance() {
        return instance;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ZSGlobleData.getInstance().setmSharePref(new SharePreferenceUtil(this));
        // Opens the GreenDAO session on the named database file and keeps it in ZSGlobleData for
        // the rest of the app.
        ZSGlobleData.getInstance().daoSession = GreenDBController.getDaoSession(this,
                "SUNINGZSSQLite.DB");
        // The flag defaults to true, so when it was never stored, or was stored true, third-party
        // setup is skipped here and left to a later initBaseThird call; once it is stored false,
        // every launch runs it from onCreate.
        if (!ZSGlobleData.getInstance().getmSharePref().getBoolean("permissionShow",
                true)) {//不是第一次启动，做操作
            initBaseThird();
        }
    }

    /***初始化第三方组件***/
    public void initBaseThird() {
        //初始化Flutter
        initFlutter();
        // Flutter 配置初始化
        FlutterMain.startInitialization(this);
        dealWithPDialog();
        handleWithSamsungProblems();
        // initEnv runs before init, so SuningUrl already has its environment when the module
        // manager and SDK services are built.
        initEnv();
        // Every run resets the stored cart count to 0 and clears the saved fourthPage value.
        ZSGlobleData.getInstance().getmSharePref().setInt("CART_NUMBER", 0);
        ZSGlobleData.getInstance().getmSharePref().setString("fourthPage", "");
        init();
        /**
         * init云信
         */
        AppManager.getInstance(this).initYXPush();
        //初始化阿里路由
        intiARouter();

    }

    private void intiARouter() {
        ARouter.init(this);
    }

    /** 主进程中初始化页面栈、图片加载 **/
    private void init() {
        // Comparing the package name with the current process's name tells whether this is the
        // main process; any other process skips the setup in the branch below and only logs.
        String mainProcessName = this.getPackageName();
        String processName = getProcessName(this, android.os.Process.myPid());
        // the module services (user, location, device info, network) and the SDK database
        SuningDBHelper dbHelper = new SuningDBHelper(this);
        ModuleManager moduleManager = new MMBuilder().setModuleManagerImpl(new AppModuleManager(this))
                .setSuningDBHelper(dbHelper).build();
        moduleManager.init();
        SuningApplication.getInstance().init(this);
        SuningApplication.getInstance().setModuleManager(moduleManager);
        // The same SuningDBHelper instance is shared by the module manager and the download
        // manager.
        DownloadManager.getInstance().setSuningDBHelper(dbHelper);
        // event subscribers among the activities, foreground/background events, login cookie kept
        registerActivityLifecycleCallbacks(new SuningActivityAspector() {
        });

        if (mainProcessName.equals(processName)) {
            initActStack();
            // the pay SDK works on the application it is handed (its pages, toasts and resources)
            CashierApplication.setmContext(this);
            Fresco.initialize(this);
            // init image loader
            ImageLoaderUtil.initImageCacheMap();
            AppManager.getInstance(this).initInfoInMainProcess();
        } else {
            LogUtils.i(TAG, "remote process：" + System.currentTimeMillis());
        }
    }


    private void initActStack() {
        ActManager actManager = ActManager.getInstance();
        actManager.registerLifeCallback(this);
    }


    /**
     * Reads ENV_SERVICE from the manifest meta-data. An empty value falls back to "pre", and
     * failing to find this package falls back to "sit". The result fills ENVIRONMENT and
     * configures SuningUrl, and SDK logging is switched off in every case.
     */
    private void initEnv() {
        try {
            ApplicationInfo appInfo = this.getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            ENVIRONMENT = appInfo.metaData.getString("ENV_SERVICE");
            ENVIRONMENT = ENVIRONMENT.length() > 0 ? ENVIRONMENT : "pre";
        } catch (PackageManager.NameNotFoundException e) {
            ENVIRONMENT = "sit";
            CommonUtils.setExceptionData(e);
        }
        SuningUrl.initEnvironment(ENVIRONMENT);
        SuningLog.logEnabled = false;
    }


    /**
     * Reads the current process's name from /proc/<pid>/cmdline; trim() also strips the trailing
     * NUL byte there, since String.trim removes every leading and trailing character up to U+0020.
     * Any failure, such as an unreadable file, returns the fixed package name instead.
     */
    private String getProcessName(Context cxt, int pid) {
        try {
            File file = new File("/proc/" + android.os.Process.myPid() + "/" + "cmdline");
            BufferedReader mBufferedReader = new BufferedReader(new FileReader(file));
            String processName = mBufferedReader.readLine().trim();
            mBufferedReader.close();
            return processName;
        } catch (Exception e) {
            e.printStackTrace();
            return "com.mivaro.proprietary";
        }
    }


    /**
     * Clears Fresco's image caches, but only while external storage is mounted; otherwise it does
     * nothing.
     */
    public void clearCache() {

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Fresco.getImagePipeline().clearCaches();
            Fresco.getImagePipeline().clearMemoryCaches();
            Fresco.getImagePipeline().clearDiskCaches();
        }
    }

    /**
     * 判断是否具有权限
     */
    public static boolean checkPermission(Context context, String permission) {
        // From Android M (API 23) permissions are granted at run time, so the check goes through
        // ContextCompat; on older versions it asks the PackageManager whether this package holds
        // the permission, which reflects the install-time grant.
        boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            result = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        } else {
            PackageManager pm = context.getPackageManager();
            if (pm.checkPermission(permission, context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                result = false;
            }
        }
        return result;
    }

    /**
     * 开始申请权限
     */
    public static void startRequestPermision(Activity context, String[] permissions, int requestCode) {
        // The user's answer comes back through the activity's onRequestPermissionsResult with the
        // same requestCode.
        ActivityCompat.requestPermissions(context, permissions, requestCode);
    }

    /**
     * 开始申请权限
     */
    public static void startRequestPermision(Activity context, String permissions, int requestCode) {
        // Wraps the single permission in a one-element array and requests it the same way.
        ActivityCompat.requestPermissions(context, new String[]{permissions}, requestCode);
    }

    /**
     * 传true时隐藏网络异常框，传false时显示
     */
    public void notifyNetView(boolean isShow, Activity activity) {
        // With a null activity the current one from ActManager is used; only BaseAppcompatActivity
        // pages with a popup view are affected, and any other page is left unchanged.
        Activity at = activity != null ? activity : ActManager.getInstance().currentActivity();
        if (at instanceof BaseAppcompatActivity) {
            if (((BaseAppcompatActivity) at).getPopupView() != null) {
                ((BaseAppcompatActivity) at).getPopupView().setVisibility(isShow ? View.GONE : View.VISIBLE);
            }
        }
    }


    /**
     * 三星部分机型上预先初始化剪贴板管理器
     */
    private void handleWithSamsungProblems() {
        // Only on Samsung devices running API 19 to 22, it calls the hidden
        // ClipboardUIManager.getInstance(Context) through reflection with the application context,
        // so that instance is created up front. Any Throwable, including a missing class or
        // method, is caught and only printed.
        try {
            //判断手机品牌
            if ("samsung".equalsIgnoreCase(Build.MANUFACTURER)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    Class<?> clazz = Class.forName("android.sec.clipboard.ClipboardUIManager");
                    Method method = clazz.getDeclaredMethod("getInstance", Context.class);
                    method.setAccessible(true);
                    method.invoke(null, getApplicationContext());
                }
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Cached Flutter engine, filled lazily by getFlutterEngine; initFlutter reads the engine from
     * FlutterBoost directly and does not set this field.
     */
    public FlutterEngine mEngine;

    /**
     * From Android P on, it reaches the current ActivityThread through the static
     * currentActivityThread() and sets its mHiddenApiWarningShown field to true by reflection;
     * failures are only printed.
     */
    private void dealWithPDialog() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                Class aClass = Class.forName("android.content.pm.PackageParser$Package");
                Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
                declaredConstructor.setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Class cls = Class.forName("android.app.ActivityThread");
                Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
                declaredMethod.setAccessible(true);
                Object activityThreadObj = declaredMethod.invoke(null);
                Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
                mHiddenApiWarningShown.setAccessible(true);
                mHiddenApiWarningShown.setBoolean(activityThreadObj, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public NotificationManager mNotificationManager;
    //FlutterBoost
    public MethodChannel dataChannel;

    /**
     * Fetches FlutterBoost's engine on the first call and returns the cached one afterwards, so it
     * expects initFlutter to have set FlutterBoost up.
     */
    public FlutterEngine getFlutterEngine() {
        if (mEngine == null) {
            mEngine = FlutterBoost.instance().getEngine();
        }
        return mEngine;
    }

    public void registerPlugin(FlutterPlugin plugin) {
        getFlutterEngine().getPlugins().add(plugin);
    }

    public void unregisterPlugin(FlutterPlugin plugin) {
        // Flutter's plugin registry removes by class, so this drops whichever plugin of the same
        // class is registered, not only this instance.
        getFlutterEngine().getPlugins().remove(plugin.getClass());
    }

    private void initFlutter() {
        // FLAG_DEBUGGABLE is set for debuggable builds, and here it switches FlutterBoost's debug
        // logging on.
        boolean isDebug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        List<String> list = new ArrayList<>();

        //调试工具
        list.add("--trace-systrace");
        //Flutter 引擎启动参数
        list.add("--user-authorization-code=YOUR_AUTHORIZATION_CODE");
        FlutterBoostSetupOptions.Builder builder;
        List<String> dartEntrypointArgs = new ArrayList<>();
        dartEntrypointArgs.add("I am from Android!");
        dartEntrypointArgs.add("--for-test");
        // Shell arguments go to the Flutter engine at start-up, while the Dart entrypoint
        // arguments are handed to the Dart main function.
        builder = new FlutterBoostSetupOptions.Builder()
                .dartEntrypointArgs(dartEntrypointArgs)
                .isDebugLoggingEnabled(isDebug)
                .shellArgs(list.toArray(new String[0]));
        FlutterBoostSetupOptions options = builder.build();
        // Setup must come before the channel below, since that channel is opened on the engine
        // FlutterBoost holds after setup.
        FlutterBoost.instance().setup(this, new ZSFlutterBoostDelegate(), engine -> engine.getPlugins(), options);
        // the channel on which the app hands Flutter its cookie and hears its errors and "done"s
        dataChannel = new MethodChannel(FlutterBoost.instance().getEngine().getDartExecutor().getBinaryMessenger(), FlutterCrashHandler.CRASH_CHANNEL);
        dataChannel.setMethodCallHandler(new FlutterCrashHandler());
    }

    // SNApplication: the module callers that take the application as one get the module services

    @Override
    public Application getApplication() {
        return this;
    }

    @Override
    public int getProcessState() {
        // Like every getter below, this forwards to the SuningApplication singleton that init()
        // configured with this application and the module manager.
        return SuningApplication.getInstance().getProcessState();
    }

    @Override
    public SuningService getService(String serviceName) {
        return SuningApplication.getInstance().getService(serviceName);
    }

    @Override
    public UserService getUserService() {
        return SuningApplication.getInstance().getUserService();
    }

    @Override
    public LocationService getLocationService() {
        return SuningApplication.getInstance().getLocationService();
    }

    @Override
    public NetConnectService getNetConnectService() {
        return SuningApplication.getInstance().getNetConnectService();
    }

    @Override
    public DeviceInfoService getDeviceInfoService() {
        return SuningApplication.getInstance().getDeviceInfoService();
    }

    @Override
    public SuningDBHelper getSuningDBHelper() {
        return SuningApplication.getInstance().getSuningDBHelper();
    }

    @Override
    public SaleService getSaleService() {
        return SuningApplication.getInstance().getSaleService();
    }

    @Override
    public TransactionService getTransactionService() {
        return SuningApplication.getInstance().getTransactionService();
    }
}
