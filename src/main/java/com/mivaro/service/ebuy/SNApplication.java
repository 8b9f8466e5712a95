package com.mivaro.service.ebuy;

import android.app.Application;

import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.service.ebuy.service.base.SuningService;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.sale.SaleService;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.mivaro.service.ebuy.service.system.NetConnectService;
import com.mivaro.service.ebuy.service.transaction.TransactionService;
import com.mivaro.service.ebuy.service.user.UserService;

/**
 * What the modules ask of the application: the Android application, its database and its
 * services.
 */
public interface SNApplication extends SNBaseApplication {

    Application getApplication();

    int getProcessState();

    SuningService getService(String serviceName);

    UserService getUserService();

    LocationService getLocationService();

    NetConnectService getNetConnectService();

    DeviceInfoService getDeviceInfoService();

    SuningDBHelper getSuningDBHelper();

    SaleService getSaleService();

    TransactionService getTransactionService();
}
