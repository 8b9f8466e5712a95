/*
 * Static entry points for choosing a pickup point. The virtual-store JSON and the selected pickup
 * point are read lazily from cached preferences into static fields on PickupPointHelper. One-hour
 * shop data is handed to listeners together with the city check and the virtual stores. Home
 * listeners that arrive while cityListReady is not "1" wait in cityListeners until the callback
 * registered by onEnterAppPickupPointAndOneHourForHome answers them and empties the queue. The
 * dialog and the selection screen both check the activity first, and selection results come back
 * through a view-less PickUpResultFragment.
 */
package com.mivaro.mobile.ebuy.pickuppoint;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Build;

import com.mivaro.mobile.bean.shop.ShopOneHourBean;
import com.mivaro.mobile.ebuy.pickuppoint.helper.InitDialogHelper;
import com.mivaro.mobile.ebuy.pickuppoint.helper.PickUpResultFragment;
import com.mivaro.mobile.ebuy.pickuppoint.helper.PickupPointHelper;
import com.mivaro.mobile.ebuy.pickuppoint.helper.PickupSPHelper;
import com.mivaro.mobile.ebuy.pickuppoint.interfacer.PickupPointAndPickupCityListener;
import com.mivaro.mobile.ebuy.pickuppoint.interfacer.PickupPointListener;
import com.mivaro.mobile.ebuy.pickuppoint.model.PickupCity;
import com.mivaro.mobile.ebuy.pickuppoint.model.PickupModel;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.shop.ShopPointHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectPickUpPointHelper {
    /**
     * Tag used to look up an already-added result fragment, so repeated calls on the same activity
     * reuse one instance instead of stacking new ones.
     */
    private static final String FRAGMENT_TAG = "pick_up_result_fragment";
    /**
     * Static queue shared by every caller; listeners stay here until the enter-app callback
     * answers them and clears the list.
     */
    private static ArrayList<PickupPointAndPickupCityListener> cityListeners = new ArrayList<>();
    public void select(Activity activity) {

    }
    /**
     * Parses the cached string only while the shared field is null. An empty or malformed cache
     * makes the JSONObject constructor throw, so null is returned and the next call tries the
     * cache again.
     */
    public static JSONObject getVirtualStoresJson(Context context) {
        if (PickupPointHelper.virtualStoreModels == null) {
            String virtualStoresStr = PickupSPHelper.get("KEY_PICKUP_VIRTUAL_STORE", "");
            try {
                PickupPointHelper.virtualStoreModels = new JSONObject(virtualStoresStr);
            } catch (JSONException e) {
                // invalid cached JSON leaves the value unset
            }
        }
        return PickupPointHelper.virtualStoreModels;
    }

    /**
     * Same lazy load as the virtual stores: the selected point is built from the cached JSON once
     * and then served from PickupPointHelper.currentPickupModel until that field is reset.
     */
    public static PickupModel getSelectedPickupPoint(Context context) {
        if (PickupPointHelper.currentPickupModel == null) {
            String pickupModelStr = PickupSPHelper.get("KEY_PICKUP_POINT_SELECTED", "");
            try {
                PickupPointHelper.currentPickupModel = new PickupModel(new JSONObject(pickupModelStr));
            } catch (JSONException e) {
                // invalid cached JSON leaves the value unset
            }
        }

        return PickupPointHelper.currentPickupModel;
    }
    /**
     * When the one-hour data arrives, the listener is answered at once if the city list is ready;
     * otherwise it is queued and answered later by onEnterAppPickupPointAndOneHourForHome.
     */
    public static void getEnterAppPickupPointAndOneHourForHome(final Context context,
                                                                final PickupPointAndPickupCityListener listener) {
        ShopPointHelper.addIEnterAppShopOneHourAllDataListener(context, new ShopPointHelper.IEnterAppOneHourAllDataListener() {
            @Override
            public void onEnterAppShopOneHourAllData(ShopOneHourBean shopVirtualBeans, ShopOneHourBean shopBeans, ShopOneHourBean jfInfoBeans, ShopOneHourBean customPointBeans, ShopOneHourBean shopAreaLabelBeans) {
                PickupPointHelper.jlfReady = "1";
                if ("1".equals(PickupPointHelper.cityListReady)) {
                    listener.onSuccess(shopVirtualBeans, shopBeans, jfInfoBeans, customPointBeans, shopAreaLabelBeans,
                            checkPickUpPointCitySupport(context), getVirtualStoresJson(context));
                } else {
                    // This listener gets no callback until the flushing callback runs, and that
                    // callback clears the queue afterwards.
                    cityListeners.add(listener);
                }
            }
        });
    }

    /**
     * Reads the locally stored one-hour data and answers the listener directly, without checking
     * cityListReady and without using the queue.
     */
    public static void getLocalPickupPointAndOneHourForHome(final Context context,
                                                            final PickupPointAndPickupCityListener listener) {
        ShopPointHelper.getLocalOneHourAllDataForHome(context, new ShopPointHelper.IEnterAppOneHourAllDataListener() {
            @Override
            public void onEnterAppShopOneHourAllData(ShopOneHourBean shopVirtualBeans, ShopOneHourBean shopBeans, ShopOneHourBean jfInfoBeans, ShopOneHourBean customPointBeans, ShopOneHourBean shopAreaLabelBeans) {
                listener.onSuccess(shopVirtualBeans, shopBeans, jfInfoBeans, customPointBeans, shopAreaLabelBeans,
                        checkPickUpPointCitySupport(context), getVirtualStoresJson(context));
            }
        });
    }

    /**
     * The class lock is held only while the registration call runs. The flushing loop runs
     * whenever ShopPointHelper invokes the callback.
     */
    public static void onEnterAppPickupPointAndOneHourForHome(final Context context) {
        synchronized (SelectPickUpPointHelper.class) {
            ShopPointHelper.addIEnterAppShopOneHourAllDataListener(context, new ShopPointHelper.IEnterAppOneHourAllDataListener() {
                @Override
                public void onEnterAppShopOneHourAllData(ShopOneHourBean shopVirtualBeans, ShopOneHourBean shopBeans, ShopOneHourBean jfInfoBeans, ShopOneHourBean customPointBeans, ShopOneHourBean shopAreaLabelBeans) {
                    PickupPointHelper.jlfReady = "1";
                    // The city check and the virtual-store JSON are computed again for each queued
                    // listener. With three waiting, each getter runs three times, and the JSON
                    // after the first call comes from the cached field.
                    for (int i=0;i<cityListeners.size();i++) {
                        cityListeners.get(i).onSuccess(shopVirtualBeans, shopBeans,
                                jfInfoBeans, customPointBeans, shopAreaLabelBeans,
                                checkPickUpPointCitySupport(context), getVirtualStoresJson(context));
                    }
                    // Cleared only after every queued listener has been called, so each one is
                    // answered once per flush.
                    cityListeners.clear();
                }
            });
        }

    }

    /**
     * Skips showing the dialog when there is no activity or it is finishing. Activity.isDestroyed
     * exists only from API 17 (JELLY_BEAN_MR1), so on older devices that check is skipped.
     */
    public static void showPickUpPointDialog(Activity activity, PickupPointListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) && activity.isDestroyed())
            return;

        InitDialogHelper.showDialog(activity, listener);
    }

    /**
     * Applies the same activity checks, then lets the fragment start the selection screen. The
     * chosen model is forwarded as onSelected(true, "", model). Any exception is only logged by
     * its message, and the caller then receives no callback.
     */
    public static void showPickUpPointSelectView(final Activity activity, final PickupPointListener listener) {
        try {
            if (activity == null || activity.isFinishing()) {
                return;
            }

            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) && activity.isDestroyed())
                return;

            PickUpResultFragment fragment = getPickUpFragment(activity);
            if (null != fragment) {
                fragment.startPickUpSelectActivity(activity, new PickUpResultFragment.OnSelectPickUpPointListener() {
                    @Override
                    public void onPickUpPointSelected(PickupModel model) {
                        if (listener != null) {
                            listener.onSelected(true, "", model);
                        }
                    }
                });
            }
        } catch (Exception e) {
            SuningLog.e(e.getMessage());
        }
    }

    /**
     * Result comes from PickupPointHelper.cityRecommendForOut; the same value is passed to home
     * listeners as the city-support argument.
     */
    public static PickupCity checkPickUpPointCitySupport(Context context) {
        return PickupPointHelper.cityRecommendForOut();
    }
    /**
     * Reuses the tagged fragment if one exists. Otherwise it adds a new one and commits it
     * immediately, so the fragment is attached before startPickUpSelectActivity is called on it.
     */
    private static PickUpResultFragment getPickUpFragment(Activity activity) {
        FragmentManager fm = activity.getFragmentManager();
        Fragment fragment = fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment != null && fragment instanceof PickUpResultFragment) {
            return (PickUpResultFragment) fragment;
        }

        fragment = new PickUpResultFragment();
        // On N and later, commitNowAllowingStateLoss runs the add synchronously. Older APIs lack
        // it, so they commit and then force the pending transaction with
        // executePendingTransactions. Allowing state loss keeps a commit after onSaveInstanceState
        // from throwing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        } else {
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }

        return (PickUpResultFragment) fragment;
    }
}
