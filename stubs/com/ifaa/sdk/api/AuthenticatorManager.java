// Stand-in for the IFAA SDK (com.ifaa.sdk.api). IFAA signs with a key kept in the phone's secure
// hardware after a fingerprint check; neither can be had here. The authenticator it makes answers
// every request "cancelled" (RESULT_CANCELED, no data) on the main thread, so no fingerprint
// payment is ever confirmed.
package com.ifaa.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ifaa.sdk.auth.AuthenticatorCallback;
import com.ifaa.sdk.auth.IAuthenticator;
import com.ifaa.sdk.auth.message.AuthenticatorMessage;
import com.ifaa.sdk.auth.message.AuthenticatorResponse;

public class AuthenticatorManager {

    public static IAuthenticator create(Context context, int authType, String appName) {
        return new IAuthenticator() {
            private final Handler handler = new Handler(Looper.getMainLooper());
            private Runnable pending;

            @Override
            public void process(AuthenticatorMessage message, final AuthenticatorCallback callback) {
                cancel();
                pending = new Runnable() {
                    @Override
                    public void run() {
                        pending = null;
                        callback.onResult(new AuthenticatorResponse(AuthenticatorResponse.RESULT_CANCELED, null));
                    }
                };
                handler.post(pending);
            }

            @Override
            public void cancel() {
                if (pending != null) {
                    handler.removeCallbacks(pending);
                    pending = null;
                }
            }
        };
    }
}
