// Stand-in for the maker's captcha SDK (com.mivaro.captcha). The SDK shows a slide-to-verify
// dialog served by the maker's captcha server; that server can't be had, so no dialog and no
// verification result come: after init the listener is told the dialog failed (snDialogOnError).
package com.mivaro.captcha;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SnCaptchaApp {
    private static final SnCaptchaApp INSTANCE = new SnCaptchaApp();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private SnListener mListener;
    private String mTitle;
    private String mSubtitle;

    public interface SnListener {
        void snGetDialogResult(String result);

        void snDialogReady();

        void snDialogOnError();

        void snDialogSuccess();

        void snCancelDialog();

        void snDialogClose();
    }

    public static SnCaptchaApp getInstance() {
        return INSTANCE;
    }

    public void setDialogTextView(String title, String subtitle) {
        mTitle = title;
        mSubtitle = subtitle;
    }

    public void setSnListener(SnListener listener) {
        mListener = listener;
    }

    /** Asks for the captcha dialog; the (later set) listener hears snDialogOnError, as no captcha server answers. */
    public void init(Context context, String productId, int width, int height, String env) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.snDialogOnError();
                }
            }
        });
    }
}
