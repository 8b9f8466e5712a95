/*
 * Shows a fingerprint-payment dialog with three optional parts: text beside a fingerprint image, a
 * standalone text line, and a button. The static show methods resolve string resources and remove
 * any dialog already added under the same tag. They keep the button and cancel listeners in static
 * fields and hand the texts over in the arguments Bundle. onCreateView reads that Bundle and hides
 * each view whose value is empty. The listeners and mDialog are static, so they belong to the most
 * recent show call, and dissmissDialog acts on the instance that newInstance created last. The
 * update methods change the texts once the views exist.
 */
package com.mivaro.mobile.paysdk.kernel.fingerprint;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;
import com.mivaro.mobile.paysdk.kernel.utils.ResUtil;

public class PaySdkFingerprintPayDialog extends DialogFragment {
    private TextView imgTxt;
    private TextView onlyTxt;
    private Button btn;

    private static final String TAG = "PaySdkFingerprintPayDialog";
    private static final String HAS_CENTER_IMG = "hasCenterImg";
    private static final String BTN_CONTENT = "btnContent";
    private static final String IMG_TXT = "imgTxt";
    private static final String ONLY_TXT = "onlyTxt";

    private static final String NAME = "PaySdkFingerprintPayDialog";

    /**
     * Set by newInstance each time a dialog is built. dissmissDialog dismisses this instance,
     * whichever object it is called on.
     */
    private static PaySdkFingerprintPayDialog mDialog;

    /**
     * Shared by all instances. Only showVerify and showVerifyDisabled assign it, so calling
     * showById or showByMsg directly leaves the previous listener in place.
     */
    private static PaySdkFingerprintPayUtil.CancelListener cancelListener;

    /**
     * Verify mode puts the text beside the image, shows the image and leaves the standalone text
     * empty. An id of zero or less gives an empty string, which hides that view.
     */
    public static PaySdkFingerprintPayDialog showVerify(FragmentManager fragmentManager, int hasImgTxtId, int btnContentId, final View.OnClickListener listener, final PaySdkFingerprintPayUtil.CancelListener cancel) {
        cancelListener = cancel;
        String hasImgTxt = hasImgTxtId > 0 ? ResUtil.getString(hasImgTxtId) : "";
        String onlyTxt = "";
        return showById(fragmentManager, hasImgTxt, onlyTxt, true, btnContentId, listener, true);
    }

    /**
     * Disabled mode hides the image and puts the content in the standalone text line instead.
     */
    public static PaySdkFingerprintPayDialog showVerifyDisabled(FragmentManager fragmentManager, int contentId, int btnContentId, final View.OnClickListener listener, final PaySdkFingerprintPayUtil.CancelListener cancel) {
        cancelListener = cancel;
        String hasImgTxt = "";
        String onlyTxt = contentId > 0 ? ResUtil.getString(contentId) : "";
        return showById(fragmentManager, hasImgTxt, onlyTxt, false, btnContentId, listener, true);
    }

    /**
     * A btnContentId of zero or less gives an empty button text, and onCreateView then hides the
     * button.
     */
    public static PaySdkFingerprintPayDialog showById(FragmentManager fragmentManager, String imgTxt, String onlyTxt, boolean hasCenterImg, int btnContentId, final View.OnClickListener listener, boolean cancelable) {
        String btnContent = btnContentId > 0 ? ResUtil.getString(btnContentId) : "";
        return showByMsg(fragmentManager, imgTxt, onlyTxt, hasCenterImg, btnContent, listener, cancelable);
    }

    public static PaySdkFingerprintPayDialog showByMsg(FragmentManager fragmentManager, String imgTxt, String onlyTxt, boolean hasCenterImg, String btnContent, final View.OnClickListener listener, boolean cancelable) {
        // The old tagged dialog is removed before the new one is created, so the manager holds
        // only one dialog under NAME.
        checkOld(fragmentManager);
        btn_Listener = listener;

        PaySdkFingerprintPayDialog dialogFragment = newInstance();
        dialogFragment.setCancelable(cancelable);
        // A newly constructed DialogFragment has no Dialog yet, so this branch is normally
        // skipped. onStart applies the same setting once the dialog exists.
        if (dialogFragment.getDialog() != null) {
            dialogFragment.getDialog().setCanceledOnTouchOutside(false);
        }

        Bundle bundle = new Bundle();
        bundle.putString(IMG_TXT, imgTxt);
        bundle.putString(ONLY_TXT, onlyTxt);
        bundle.putBoolean(HAS_CENTER_IMG, hasCenterImg);
        bundle.putString(BTN_CONTENT, btnContent);
        dialogFragment.setArguments(bundle);

        // Goes through the overridden show, which commits allowing state loss.
        dialogFragment.show(fragmentManager, NAME);

        return dialogFragment;
    }

    /**
     * Runs when the dialog is cancelled, for example by back press while it is cancelable. The
     * button path calls dismiss(), which does not cancel, so this listener is not notified then.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if (cancelListener != null) {
            cancelListener.cancel();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Assigned in showByMsg on every show and read when the button is clicked.
     */
    private static View.OnClickListener btn_Listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paysdk2_dialog_fingerprint_pay, container, false);
        imgTxt = (TextView) view.findViewById(R.id.fp_dialog_img_with_txt);
        onlyTxt = (TextView) view.findViewById(R.id.fp_dialog_only_txt);
        View img = view.findViewById(R.id.fp_dialog_fp_img);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.fp_dialog_layout);
        // The panel gets a click listener that only logs, so taps on it are consumed here.
        layout.setClickable(true);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.d(TAG, "layout touch");
            }
        });
        btn = (Button) view.findViewById(R.id.fp_dialog_btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, and then the listener runs.
                dismiss();
                if (btn_Listener != null) {
                    btn_Listener.onClick(v);
                }
            }
        });

        Bundle bundle = getArguments();
        // With no arguments, the views keep their layout defaults. Otherwise each view is hidden
        // first and shown again only when its value is non-empty.
        if (bundle != null) {
            String hasImg_Txt = bundle.getString(IMG_TXT, "");
            imgTxt.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(hasImg_Txt)) {
                imgTxt.setText(hasImg_Txt);
                imgTxt.setVisibility(View.VISIBLE);
            }
            boolean hasCenterImg = bundle.getBoolean(HAS_CENTER_IMG, false);
            img.setVisibility(View.GONE);
            if (hasCenterImg) {
                img.setVisibility(View.VISIBLE);
            }
            String only_Txt = bundle.getString(ONLY_TXT, "");
            onlyTxt.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(only_Txt)) {
                onlyTxt.setText(only_Txt);
                onlyTxt.setVisibility(View.VISIBLE);
            }
            String btnContent = bundle.getString(BTN_CONTENT, "");
            // An empty or missing button text hides the button. Otherwise the text and background
            // are set.
            if (TextUtils.isEmpty(btnContent)) {
                btn.setVisibility(View.GONE);
            } else {
                btn.setVisibility(View.VISIBLE);
                btn.setText(btnContent);
                btn.setBackgroundResource(R.drawable.paysdk2_fingerprint_dialog_btn);
            }
        }
        return view;
    }

    /**
     * Runs pending transactions first, so that a dialog added by a commit that has not run yet is
     * still found by its tag. An IllegalStateException from the manager is logged rather than
     * thrown.
     */
    private static void checkOld(FragmentManager fm) {
        PaySdkFingerprintPayDialog oldFragment = null;
        try {
            fm.executePendingTransactions();
            oldFragment = (PaySdkFingerprintPayDialog) fm.findFragmentByTag(NAME);
            FragmentTransaction transaction = null;
            if (oldFragment != null) {
                transaction = fm.beginTransaction();
            }
            if (transaction != null) {
                transaction.remove(oldFragment).commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            LogUtils.d("Double remove of error dialog fragment: " + oldFragment);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Replaces the static mDialog with the new instance and applies the frameless dialog style.
     */
    private static PaySdkFingerprintPayDialog newInstance() {
        mDialog = new PaySdkFingerprintPayDialog();
        mDialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.paysdk2_fingerprint_pay_dialog);
        return mDialog;
    }

    @Override
    public void show(FragmentManager fragmentManager, String string) {
        //注意此处为add,而不是show
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // commitAllowingStateLoss lets the dialog be added even after the host has saved its
        // state, where a plain commit would throw.
        transaction.add(this, string);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Ignored before onCreateView has run, when imgTxt is still null, and for resId values of zero
     * or less.
     */
    public void updateImgTxt(int resId) {
        if (imgTxt != null && resId > 0) {
            imgTxt.setText(resId);
        }

    }

    public void updateImgTxt(String content) {
        if (imgTxt != null && !TextUtils.isEmpty(content)) {
            imgTxt.setText(content);
        }
    }

    /**
     * A colorId of -1 means no override, so the default text color is used.
     */
    public void updateOnlyTxt(int resId) {
        updateContent(resId, -1);
    }

    public void updateOnlyTxt(String content) {
        updateContent(content, -1);
    }

    public void updateContent(int resId, int colorId) {
        if (resId > 0) {
            updateContent(ResUtil.getString(resId), colorId);
        }
    }

    /**
     * Empty content is ignored and keeps the previous text and color. Otherwise the default color
     * is set first and replaced only for colorId > 0: -1 keeps the default, while a valid color id
     * overrides it. Visibility is not changed, so the text stays hidden if onCreateView hid the
     * view.
     */
    public void updateContent(String content, int colorId) {
        if (onlyTxt != null && !TextUtils.isEmpty(content)) {
            onlyTxt.setText(content);
            onlyTxt.setTextColor(ResUtil.getColor(R.color.paysdk_install_text_color));
            if (colorId > 0) {
                onlyTxt.setTextColor(ResUtil.getColor(colorId));
            }
        }
    }

    /**
     * Dismisses the static mDialog, which may not be this object. Exceptions are logged.
     */
    public void dissmissDialog() {
        if (mDialog != null) {
            try {
                mDialog.dismissAllowingStateLoss();
            } catch (Exception e) {
                LogUtils.e(TAG, e.getMessage());
            }
        }
    }

}
