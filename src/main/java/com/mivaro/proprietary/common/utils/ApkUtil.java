/*
 * Reads version names, version codes and package details from the Android PackageManager, either
 * for an installed package (the app's own by default) or for an APK file that is not installed.
 * The one-argument methods pass the context's own package name to the two-argument ones. Those
 * fall back to "-1" or -1 when the name is null or empty or the package is not installed.
 * getPackageInfo turns a missing package into null and reports the exception through
 * CommonUtils.setExceptionData instead of throwing.
 */
package com.mivaro.proprietary.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.mivaro.mobile.util.ApkInfo;

/** 
 * [安装包工具类] 
 *  
 */
public class ApkUtil {

     private ApkUtil(){

     }

     /**
      * 获取当前应用版本名
      * @param context
      * @return 版本名
      */
     public static String getVersionName(Context context) {

          return getVersionName(context,context.getPackageName());

     }


     /**
      * 获取当前应用版本号
      * @param context
      * @return 应用版本号
      */
     public static int getVersionCode(Context context){

          return getVersionCode(context,context.getPackageName());
     }


     /***
      * 获取指定包名的App版本名
      * @param context
      * @param packageName
      * @return
      */
     public static String getVersionName(Context context,String packageName){
          // Fallback returned for a null or empty name and for a package that is not installed.
          String versionName="-1";
          if(packageName==null || "".equals(packageName))
               return versionName;
          PackageInfo packageInfo=getPackageInfo(context,packageName);
          if(packageInfo!=null)
               versionName=packageInfo.versionName;
          return versionName;
     }


     /***获取指定包名的App版本号
      *
      * @param context
      * @param packageName
      * @return
      */
     public static int getVersionCode(Context context,String packageName){
          int versionCode=-1;
          if(packageName==null || "".equals(packageName))
               return  versionCode;
          PackageInfo packageInfo=getPackageInfo(context,packageName);
          if(packageInfo!=null)
               versionCode=packageInfo.versionCode;
          return versionCode;
     }


     /***
      * 获取指定包名的PackageInfo
      * @param context
      * @param packageName
      * @return
      */
     public static PackageInfo getPackageInfo(Context context,String packageName){
          PackageInfo packageInfo;
          try {
               // Flags 0 request only the basic fields, which include versionName and versionCode.
               packageInfo=context.getPackageManager().getPackageInfo(packageName,0);
          } catch (PackageManager.NameNotFoundException e) {
               packageInfo=null;
               // The failure is reported, then null is returned so callers fall back to their
               // default.
               CommonUtils.setExceptionData(e);
          }
          return packageInfo;
     }

     /**
      * Version of an APK file not yet installed; null when the file is no readable APK.
      */
     public static ApkInfo getApkFileInfo(Context context, String apkPath) {
          // Parses the archive at apkPath directly without installing it; only the two version
          // fields are copied into ApkInfo.
          PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
          if (packageInfo == null) {
               return null;
          }
          return new ApkInfo(packageInfo.versionName, packageInfo.versionCode);
     }
}
