/*
 * Holds one app-wide SNApplication instance that other code reaches through getInstance. init must
 * supply the Android Application before the application, context or resource getters are used.
 * setModuleManager must be called before getSuningDBHelper. Most service getters pass through to
 * the static Module. The event methods pass through to EventBusProvider. It also stores settings
 * read back by callers: the two environment strings, the source flag and the real screen height.
 */
package com.mivaro.mobile.common;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.mivaro.mobile.common.utils.StringUtil;
import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.mobile.module.Module;
import com.mivaro.mobile.module.ModuleManager;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.service.base.SuningEvent;
import com.mivaro.service.ebuy.service.base.SuningService;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.mivaro.service.ebuy.service.base.event.EventBusSubscriber;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.sale.SaleService;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.mivaro.service.ebuy.service.system.NetConnectService;
import com.mivaro.service.ebuy.service.transaction.TransactionService;
import com.mivaro.service.ebuy.service.user.UserService;

public class SuningApplication
  implements SNApplication
{
  private static final String TAG = "SuningApplication";
  public static final int SOURCE_STORE = 0;
  public static final int SOURCE_EBUY = 1;
  /**
   * Created when the class loads. Its fields stay at their defaults until the setters and init
   * fill them.
   */
  private static SuningApplication mInstance = new SuningApplication();
  
  /**
   * Null until init runs. Until then getApplicationContext and getResources throw
   * NullPointerException, and getApplication returns null.
   */
  private Application mApplcation;
  
  private int mRealScreenHeight;
  
  private ModuleManager mModuleManager;
  private String mEnvService;
  private String mEnvClient ;
  
  /**
   * Starts as SOURCE_STORE (0). setSource stores any int without checking it against the two
   * constants.
   */
  private int mSource = SOURCE_STORE;
  
  /**
   * Only stores the reference. Nothing else here is set up, so setModuleManager still has to be
   * called separately.
   */
  public void init(Application application)
  {
    this.mApplcation = application;
  }
  
  public void setModuleManager(ModuleManager moduleManager){
      mModuleManager = moduleManager;
  }
  
  public void registerEvent(EventBusSubscriber subscriber) {
      EventBusProvider.register(subscriber);
  }

  public void unregisterEvent(EventBusSubscriber subscriber) {
      EventBusProvider.unregister(subscriber);
  }

  public void postEvent(SuningEvent event) {
      EventBusProvider.postEvent(event);
  }
  
  @Override
  public NetConnectService getNetConnectService() {
      return Module.getNetConnectService();
  }

  @Override
  public DeviceInfoService getDeviceInfoService() {
      return Module.getDeviceInfoService();
  }

  @Override
  public SuningDBHelper getSuningDBHelper() {
      // Throws NullPointerException if setModuleManager has not been called.
      return mModuleManager.getSuningDBHelper();
  }

  @Override
  public SaleService getSaleService() {
    return null;
  }
  
  @Override
  public TransactionService getTransactionService() {
    return null;
  }
  
  @Override
  public Application getApplication()
  {
    return this.mApplcation;
  }
  
  public Context getApplicationContext() {
    return this.mApplcation.getApplicationContext();
  }
  
  public Resources getResources()
  {
    return this.mApplcation.getResources();
  }

    @Override
    public int getProcessState() {
        return 0;
    }

    @Override
    public SuningService getService(String serviceName){
      return Module.getService(serviceName);
    }

    @Override
    public UserService getUserService() {
      return Module.getUserService();
    }
    
    @Override
    public LocationService getLocationService() {
      return Module.getLocationService();
    }

  public static SuningApplication getInstance() {
    return mInstance;
  }
  
  public String getEnvService(){
      return mEnvService;
  }
  
  public String getEnvClient(){
      return mEnvClient;
  }
  
  public void setEnvService(String envService){
      this.mEnvService = envService;
  }
  
  public void setEnvClient(String envClient) {
      this.mEnvClient = envClient;
  }

  public int getSource() {
    return mSource;
  }

  public void setSource(int mSource) {
    this.mSource = mSource;
  }

    /**
     * Returns the device id from DeviceInfoService. If that id is null or empty, it falls back to
     * the MD5 of the MAC address from NetConnectService.
     */
    public String getOnlyId() {
        String onlyId = null;
        DeviceInfoService deviceInfoService = getDeviceInfoService();
        if(deviceInfoService!=null){
            onlyId = deviceInfoService.deviceId;
        }
        // TextUtils.isEmpty treats null and "" alike. So both a missing service and a blank device
        // id lead to the MAC fallback. The result stays null if both services are null.
        if(TextUtils.isEmpty(onlyId)){
            NetConnectService connectService = getNetConnectService();
            if(connectService!=null){
                onlyId = StringUtil.stringMD5(connectService.getMacAddress());
            }
        }
        return onlyId;
    }
    
    //真实的屏幕高度
    public int getRealScreenHeight() {
        // Returns 0 until setRealScreenHeight has been called.
        return mRealScreenHeight;
    }

    //真实的屏幕高度
    public void setRealScreenHeight(int realScreenHeight) {
        this.mRealScreenHeight = realScreenHeight;
    }
}
