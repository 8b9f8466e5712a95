// Stand-in for the support library's ActivityCompat (com.android.support:support-v4, not served here),
// the two calls with which ARouter (arouter-api 1.5.2) starts the activity of a route: handed to the
// androidx ActivityCompat / ContextCompat that the rest of the app uses.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

public class ActivityCompat {

    public static void startActivity(Context context, Intent intent, Bundle options) {
        ContextCompat.startActivity(context, intent, options);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }
}
