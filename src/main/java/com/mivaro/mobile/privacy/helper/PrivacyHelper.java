/*
 * Shows location and address privacy prompts through PrivacyDialog and keeps their on/off switches
 * as strings in SuningSP preferences. "1" means open, and any other value, including the "0"
 * default, means closed. In the two startH5LocationPrivacyPage variants, agreeing writes "1" under
 * the matching key before notifying the caller, while declining only notifies; showPrivacyDialog
 * leaves all storage to its listener. A tagged headless PrivacyFragment can also be attached to an
 * Activity to launch a web page and receive its result.
 */
package com.mivaro.mobile.privacy.helper;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.R;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.module.Module;
import com.mivaro.mobile.permission.SNPermission;
import com.mivaro.mobile.privacy.dialog.PrivacyDialog;
import com.mivaro.mobile.privacy.fragment.PrivacyFragment;

/**
 * desc   : 隐私协议工具
 */
public class PrivacyHelper {

    /**
     * H5隐私页面对应Activity
     */
    private static final String H5_PAGE_CLASS = "com.mivaro.mobile.ucwv.ui.WebViewActivity";

    /**
     * The value written on agreement, and the value the isPrivacyLocation...Open checks compare
     * against.
     */
    private static final String CODE_OPEN = "1";

    /**
     * Fallback used by getPrivacySwitch(key) when nothing is stored, which makes the switch read
     * as closed.
     */
    private static final String DEFAULT_SWITCH_VALUE = "0";

    /**
     * Tag used to find an already attached PrivacyFragment, so repeated calls reuse it instead of
     * stacking new ones.
     */
    private static final String FRAGMENT_TAG = "privacy_permission_fragment";

    /**
     * The request code that the fragment's result listener filters on; results with any other code
     * are ignored.
     */
    private static final int CODE_REQUEST_H5_PRIVACY_PERMISSION = 1001;

    /**
     * 定位权限隐私协议 收货地址获取定位权限
     */
    public static final String KEY_PRIVACY_LOCATION_PERMISSION_DELIVERY_ADDRESS = "privacy_location_delivery";

    /**
     * 定位权限隐私协议 来购包地址获取定位权限
     */
    public static final String KEY_PRIVACY_LOCATION_PERMISSION_O2O_ADDRESS = "privacy_location_o2o";
    /**
     * 购物收货地址获取隐私协议
     */
    public static final String KEY_PRIVACY_ADDRESS_SHOPPING = "privacy_address_shopping";

    /**
     * 构造方法
     */
    private PrivacyHelper() {

    }

    /**
     * H5定位隐私协议弹窗
     */
    public static void startH5LocationPrivacyPage(Activity activity, OnOpenPrivacyCallback openPrivacyCallback) {
        // When the Activity is null or finishing, nothing is shown and the callback is never
        // called.
        if (null != activity && !activity.isFinishing()) {
            PrivacyDialog.Builder builder = new PrivacyDialog.Builder();
            builder.setTitle(Module.getApplication().getString(R.string.privacy_location_permission_title));
            builder.setContent(Module.getApplication().getString(R.string.privacy_location_permission_content));
            builder.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining invokes the same callback as agreeing but stores nothing, so only
                    // the stored switch distinguishes the two outcomes.
                    if (null != openPrivacyCallback) {
                        openPrivacyCallback.onOpenPrivacyResult();
                    }
                }
            });
            builder.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Written before the callback, so code run inside the callback already sees
                    // the delivery switch as open.
                    setPrivacyLocationDelivery(CODE_OPEN);
                    if (null != openPrivacyCallback) {
                        openPrivacyCallback.onOpenPrivacyResult();
                    }
                }
            });
            builder.show(activity);
        }
    }

    /**
     * 通用H5定位隐私协议弹窗
     */
    public static void startH5LocationPrivacyPage(Activity activity, String title, String message, OnOpenPrivacyCallback openPrivacyCallback) {
        if (null != activity && !activity.isFinishing()) {
            PrivacyDialog.Builder builder = new PrivacyDialog.Builder();
            // A null or empty title or message falls back to the shopping-address strings.
            builder.setTitle(TextUtils.isEmpty(title) ? Module.getApplication().getString(R.string.privacy_location_address_shopping_title) : title);
            builder.setContent(TextUtils.isEmpty(message) ? Module.getApplication().getString(R.string.privacy_location_address_shopping_content) : message);
            builder.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != openPrivacyCallback) {
                        openPrivacyCallback.onOpenPrivacyResult();
                    }
                }
            });
            builder.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the two-argument overload, this stores under the shopping-address key
                    // rather than the delivery key.
                    setPrivacySwitch(KEY_PRIVACY_ADDRESS_SHOPPING, CODE_OPEN);
                    if (null != openPrivacyCallback) {
                        openPrivacyCallback.onOpenPrivacyResult();
                    }
                }
            });
            builder.show(activity);
        }
    }

    @SuppressWarnings("unused")
    private static void agreeToOpenLocationPermission(Activity activity, OnOpenPrivacyCallback openPrivacyCallback) {
        // Attaches the headless fragment, or reuses an existing one, so the launched page's result
        // comes back through its onActivityResult.
        PrivacyFragment privacyFragment = getPrivacyFragment(activity);
        Intent intent = new Intent();
        intent.setClassName(activity, H5_PAGE_CLASS);
        intent.putExtra("background", "https://sale.shop.example/shdq/ys/privacy.html#/location");
        // Replaces any listener left on the reused fragment by an earlier call.
        privacyFragment.setOnActivityResultListener(new PrivacyFragment.OnActivityResultListener() {
            @Override
            public void onPrivacyActivityResult(int requestCode, int resultCode, Intent data) {
                // The callback fires for any result code, including a cancelled page, as long as
                // the request code matches.
                if (CODE_REQUEST_H5_PRIVACY_PERMISSION == requestCode) {
                    if (null != openPrivacyCallback) {
                        openPrivacyCallback.onOpenPrivacyResult();
                    }
                }
            }
        });
        privacyFragment.startActivityForResult(intent, CODE_REQUEST_H5_PRIVACY_PERMISSION);
    }

    private static PrivacyFragment getPrivacyFragment(Activity activity) {
        PrivacyFragment fragment;
        FragmentManager fragmentManager = activity.getFragmentManager();
        Fragment fragmentByTag = fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        // When no fragment carries the tag, or the tagged one is of another type, a new
        // PrivacyFragment is added.
        if (fragmentByTag == null || !(fragmentByTag instanceof PrivacyFragment)) {
            fragment = new PrivacyFragment();
            // From N, commitNow attaches the fragment synchronously; earlier versions commit and
            // then flush pending transactions. Either way the fragment is attached before
            // startActivityForResult is called on it. The state-loss variants avoid an exception
            // if the Activity has already saved its state.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fragmentManager
                        .beginTransaction()
                        .add(fragment, FRAGMENT_TAG)
                        .commitNowAllowingStateLoss();

            } else {
                fragmentManager
                        .beginTransaction()
                        .add(fragment, FRAGMENT_TAG)
                        .commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
            }
        } else {
            fragment = (PrivacyFragment) fragmentByTag;
        }
        return fragment;
    }


    /**
     * 存储隐私协议弹框 收货地址信息 开关对应的值
     */
    public static void setPrivacyLocationDelivery(String value) {
        SuningSP.getInstance().putPreferencesVal(KEY_PRIVACY_LOCATION_PERMISSION_DELIVERY_ADDRESS, value);
    }

    /**
     * 获取隐私协议弹框 收货地址信息 开关值
     */
    public static String getPrivacyLocationDelivery() {
        // Defaults to "0", so the switch reads as closed until "1" is stored.
        return SuningSP.getInstance().getPreferencesVal(KEY_PRIVACY_LOCATION_PERMISSION_DELIVERY_ADDRESS, "0");
    }

    /**
     * 存储隐私协议弹框 获取O2O定位信息 开关对应的值
     */
    public static void setPrivacyLocationO2O(String value) {
        SuningSP.getInstance().putPreferencesVal(KEY_PRIVACY_LOCATION_PERMISSION_O2O_ADDRESS, value);
    }

    /**
     * 获取隐私协议弹框 O2O定位信息 开关值
     */
    public static String getPrivacyLocationO2O() {
        // Uses the same "0" default as the delivery switch; isPrivacyLocationO2OOpen compares this
        // value against "1".
        return SuningSP.getInstance().getPreferencesVal(KEY_PRIVACY_LOCATION_PERMISSION_O2O_ADDRESS, "0");
    }

    /**
     * 是否开启定位隐私协议 收货地址获取定位权限
     */
    public static boolean isPrivacyLocationDeliveryOpen() {
        return CODE_OPEN.equals(getPrivacyLocationDelivery());
    }

    /**
     * 是否开启定位隐私协议 O2O定位
     */
    public static boolean isPrivacyLocationO2OOpen() {
        return CODE_OPEN.equals(getPrivacyLocationO2O());
    }

    /**
     * 设置隐私协议开关配置
     *
     * @param key   key
     * @param value value
     */
    public static void setPrivacySwitch(String key, String value) {
        // Accepts any key, so callers can keep switches besides the fixed constants above.
        SuningSP.getInstance().putPreferencesVal(key, value);
    }

    /**
     * 获取隐私协议开关配置
     */
    public static String getPrivacySwitch(String key, String defVal) {
        return SuningSP.getInstance().getPreferencesVal(key, defVal);
    }

    /**
     * 获取隐私协议开关配置
     */
    public static String getPrivacySwitch(String key) {
        return getPrivacySwitch(key, DEFAULT_SWITCH_VALUE);
    }

    public static void showPrivacyDialog(Activity activity, String title, String message, OnPrivacyClickListener privacyClickListener) {
        // Unlike the startH5LocationPrivacyPage variants, this stores no switch. Both buttons only
        // report the choice to the listener, which may be null.
        if (null != activity && !activity.isFinishing()) {
            PrivacyDialog.Builder builder = new PrivacyDialog.Builder();
            // A null or empty title or message falls back to the location-permission strings.
            builder.setTitle(TextUtils.isEmpty(title) ? Module.getApplication().getString(R.string.privacy_location_permission_title) : title);
            builder.setContent(TextUtils.isEmpty(message) ? Module.getApplication().getString(R.string.privacy_location_permission_content) : message);
            builder.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != privacyClickListener) {
                        privacyClickListener.onPrivacyDeny();
                    }
                }
            });
            builder.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != privacyClickListener) {
                        privacyClickListener.onPrivacyAgree();
                    }
                }
            });
            builder.show(activity);
        }
    }

    public static boolean hasPermissions(Context context, String[]... permissions) {
        return SNPermission.hasPermissions(context, permissions);
    }

    /**
     * 通知H5隐私协议的回调
     */
    public interface OnOpenPrivacyCallback {
        /**
         * opened
         */
        void onOpenPrivacyResult();
    }

    public interface OnPrivacyClickListener {

        void onPrivacyDeny();

        void onPrivacyAgree();
    }
}
