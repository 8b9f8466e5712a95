/*
 * Wraps one named preferences file, "saveData" by default, behind typed getters and setters. The
 * constructor creates one editor that every setter except deleteValue reuses, and each setter
 * commits synchronously. The fixed-key, deprecated methods store strings as plain text. setString
 * and getString instead pass values through AESUtils, so the two kinds of string entry cannot be
 * read through each other's methods. The activity, className and params fields are plain holders
 * that no preference method reads.
 */
package com.valvavex.net.cn.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class SharePreferenceUtil {

    private SharedPreferences sp = null;
    private SharedPreferences.Editor editor = null;
    private Activity activity;
    private String className;
    private Map<String, Object> params;

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public SharePreferenceUtil(Context context)
    {
        this(context, "saveData");
    }

    public SharePreferenceUtil(Context context, String file)
    {
        this.sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        // This single shared editor keeps its pending puts until the next commit, so a commit
        // writes every change made through this editor since the previous one.
        this.editor = this.sp.edit();
    }

    @Deprecated
    public void setMacAddress(String macAddress)
    {
        this.editor.putString("macAddress", macAddress);
        this.editor.commit();
    }

    @Deprecated
    public String getMacAddress()
    {
        return this.sp.getString("macAddress", "");
    }

    @Deprecated
    public void setDeviceNo(String deviceNo)
    {
        this.editor.putString("dev_id", deviceNo);
        this.editor.commit();
    }

    @Deprecated
    public String getDeviceNo()
    {
        return this.sp.getString("dev_id", "");
    }

    public boolean getIsSuccess()
    {
        return this.sp.getBoolean("isSuccess", false);
    }

    public void setIsSuccess(boolean isSuccess)
    {
        this.editor.putBoolean("isSuccess", isSuccess);
        this.editor.commit();
    }

    public void deleteValue(String value){
        // Removes the entry whose key is the argument, using a fresh editor so that it commits
        // only this removal.
        this.sp.edit().remove(value).commit();
    }

    @Deprecated
    public void setPasswd(String passwd)
    {
        this.editor.putString("user_password", passwd);
        this.editor.commit();
    }

    @Deprecated
    public String getPasswd()
    {
        return this.sp.getString("user_password", "");
    }

    @Deprecated
    public void setIsRememberPw(String isRemeberPw)
    {
        this.editor.putString("rememberPw", isRemeberPw);
        this.editor.commit();
    }

    @Deprecated
    public String getIsRememberPw()
    {
        // The default is the string "false", not a boolean, so callers must compare strings.
        return this.sp.getString("rememberPw", "false");
    }

    @Deprecated
    public void setAutoLogin(String autoLogin)
    {
        this.editor.putString("autoLogin", autoLogin);
        this.editor.commit();
    }

    @Deprecated
    public String getAutoLogin()
    {
        return this.sp.getString("autoLogin", "false");
    }

    @Deprecated
    public void setUserId(String userId)
    {
        this.editor.putString("userId", userId);
        this.editor.commit();
    }

    @Deprecated
    public String getUserId()
    {
        return this.sp.getString("userId", "");
    }

    @Deprecated
    public void setPhoneNo(String phoneNo)
    {
        this.editor.putString("phoneNo", phoneNo);
        this.editor.commit();
    }

    @Deprecated
    public String getPhoneNo()
    {
        return this.sp.getString("phoneNo", "");
    }

    public void setString(String key,String value){
        try {
            // If encryption throws, for example because value is null, nothing is put and the
            // exception is swallowed, so the old value stays.
            this.editor.putString(key, AESUtils.encrypt(value));
            this.editor.commit();
        }catch (Exception e){

        }

    }

    public String getString(String key,String defaultValue){
        try{
            // A missing key returns defaultValue, but a decryption failure returns "". Plain-text
            // entries written by setUserId and the other deprecated setters can therefore come
            // back as "" here.
            String stored = this.sp.getString(key, null);
            if (stored == null) {
                return defaultValue;
            }
            return AESUtils.decrypt(stored);
        }catch (Exception e){
            return "";
        }
    }
    public void setInt(String key,int value){
        this.editor.putInt(key, value);
        this.editor.commit();
    }

    public int getInt(String key,int defaultValue){
        return this.sp.getInt(key, defaultValue);
    }

    public void setBoolean(String key,boolean value){
        this.editor.putBoolean(key, value);
        this.editor.commit();
    }

    public boolean getBoolean(String key,boolean defaultValue){
        return this.sp.getBoolean(key, defaultValue);
    }

    public void setLong(String key,long value){
        this.editor.putLong(key, value);
        this.editor.commit();
    }

    public long getLong(String key,long defaultValue){
        return this.sp.getLong(key, defaultValue);
    }

    public void clearAccountInfo(){
        // clear removes every key in the file at commit, not only account-related ones, so later
        // getters return their defaults.
        this.editor.clear();
        this.editor.commit();
    }

}
