package com.mivaro.mobile.permission;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.permission.checker.PermissionChecker;
import com.mivaro.mobile.permission.checker.StandardChecker;
import com.mivaro.mobile.permission.source.ContextSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permissions: checks, requests and the app's settings page.
 * <pre>
 * SNPermission.with(context).runtime().permission(perms).onGranted(a).onDenied(b).start();
 * SNPermission.with(context).runtime().setting().start(requestCode);
 * </pre>
 * A request from an activity goes through a headless fragment that receives the system's answer;
 * then onGranted gets every requested permission when all are granted, onDenied the denied ones.
 */
public class SNPermission {
    private static final String TAG = "SNPermission";
    private static final String FRAGMENT_TAG = "sn_permission_request";
    private static final PermissionChecker CHECKER = new StandardChecker();

    public static Options with(Context context) {
        return new Options(context);
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        return CHECKER.hasPermission(context, permissions);
    }

    public static boolean hasPermissions(Context context, String[]... permissions) {
        for (String[] group : permissions) {
            if (!CHECKER.hasPermission(context, group)) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when the system would no longer ask for one of the denied permissions ("don't ask
     * again"), so only the settings page can grant it.
     */
    public static boolean hasAlwaysDeniedPermission(Context context, List<String> deniedPermissions) {
        Activity activity = findActivity(context);
        for (String permission : deniedPermissions) {
            boolean rationale = activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? activity.shouldShowRequestPermissionRationale(permission)
                    : new ContextSource(context).isShowRationalePermission(permission);
            if (!rationale) {
                return true;
            }
        }
        return false;
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static class Options {
        private final Context mContext;

        Options(Context context) {
            mContext = context;
        }

        public Runtime runtime() {
            return new Runtime(mContext);
        }
    }

    public static class Runtime {
        private final Context mContext;

        Runtime(Context context) {
            mContext = context;
        }

        public Request permission(String... permissions) {
            return new Request(mContext, permissions);
        }

        public SettingPage setting() {
            return new SettingPage(mContext);
        }
    }

    public static class Request {
        private final Context mContext;
        private final String[] mPermissions;
        private Action<List<String>> mGranted;
        private Action<List<String>> mDenied;
        private boolean mNewPermission;

        Request(Context context, String[] permissions) {
            mContext = context;
            mPermissions = permissions;
        }

        public Request onGranted(Action<List<String>> granted) {
            mGranted = granted;
            return this;
        }

        public Request onDenied(Action<List<String>> denied) {
            mDenied = denied;
            return this;
        }

        /** Marks a request of the one-permission-at-a-time flow; it is logged with the request. */
        public Request onNewPermission(boolean newPermission) {
            mNewPermission = newPermission;
            return this;
        }

        public void start() {
            SuningLog.d(TAG, "request " + Arrays.toString(mPermissions) + " new=" + mNewPermission);
            Activity activity = findActivity(mContext);
            if (hasPermissions(mContext, mPermissions) || activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                deliver();
                return;
            }
            FragmentManager fm = activity.getFragmentManager();
            RequestFragment fragment = new RequestFragment();
            fragment.mRequest = this;
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
            fragment.requestPermissions(mPermissions, RequestFragment.REQUEST_CODE);
        }

        void deliver() {
            List<String> denied = new ArrayList<>();
            for (String permission : mPermissions) {
                if (!hasPermissions(mContext, permission)) {
                    denied.add(permission);
                }
            }
            if (denied.isEmpty()) {
                if (mGranted != null) {
                    mGranted.onAction(Arrays.asList(mPermissions));
                }
            } else if (mDenied != null) {
                mDenied.onAction(denied);
            }
        }
    }

    /** Receives the system's answer to one request, hands it on and removes itself. */
    public static class RequestFragment extends Fragment {
        static final int REQUEST_CODE = 0x5A;
        Request mRequest;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || mRequest == null) {
                return;
            }
            Request request = mRequest;
            mRequest = null;
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            request.deliver();
        }
    }

    public static class SettingPage {
        private final Context mContext;

        SettingPage(Context context) {
            mContext = context;
        }

        /** Opens this app's page in the system settings, for the result when started from an activity. */
        public void start(int requestCode) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
            Activity activity = findActivity(mContext);
            if (activity != null) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                new ContextSource(mContext).startActivity(intent);
            }
        }
    }
}
