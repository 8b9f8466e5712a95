/*
 * Shows a dialog with a title, a message, an optional tips line, an optional image and two
 * buttons, and keeps every display setting in static fields. show removes any fragment already
 * registered under NAME and creates a fresh instance. It then stores the two click listeners,
 * copies settings from the Bundle through initData and shows the dialog. onCreateView later reads
 * those same static fields to fill in the layout. Because the state is static, each show call
 * replaces the text and listeners that any later view creation or button click will use.
 */
package com.mivaro.mobile.paysdk.kernel.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;
import com.mivaro.mobile.paysdk.kernel.utils.SnStatisticUtils;

public class CsiAntiFraudAndFaceDialog extends DialogFragment{
    /**
     * Tag used both to find an earlier instance and to show the new one.
     */
    public static final String NAME = "CsiAntiFraudAndFaceDialog";
    /**
     * Set by initData, from the Bundle or from built-in defaults, and read when onCreateView
     * builds the layout.
     */
    private static String mTitle,mContent,mTips,mLeftBtnTxt,mRightBtnTxt;
    /**
     * Both start false and are only assigned when their key is in the Bundle, so otherwise they
     * keep the value from an earlier show call.
     */
    private static boolean  mIsTipsShow,mIsMarkShow;
    /**
     * Last instance created by show, and cleared by dismissDialog.
     */
    private static CsiAntiFraudAndFaceDialog mDialog;
    /**
     * Invoked by the button wrappers in onCreateView; when null, a click does nothing.
     */
    private static View.OnClickListener mLeftListener;
    private static View.OnClickListener mRightListener;

    /**
     * Tolerates state loss, so it can run after the host has saved its state; nulling the field
     * makes a second call a no-op.
     */
    public static void dismissDialog(){
        if (mDialog != null) {
            mDialog.dismissAllowingStateLoss();
            mDialog = null;
        }
    }
    public static CsiAntiFraudAndFaceDialog show(FragmentManager fragment, Bundle bundle,
                                                 View.OnClickListener leftListener,
                                                 View.OnClickListener rightListener) {
        try {
            // Flushes queued transactions so findFragmentByTag can see a dialog whose add is still
            // pending.
            fragment.executePendingTransactions();
            CsiAntiFraudAndFaceDialog oldDialog = (CsiAntiFraudAndFaceDialog) fragment.findFragmentByTag(NAME);
            FragmentTransaction transaction = null;
            // A transaction is only started when an old dialog exists, and it is committed
            // allowing state loss.
            if (oldDialog != null) {
                transaction = fragment.beginTransaction();
            }
            if (transaction != null) {
                transaction.remove(oldDialog).commitAllowingStateLoss();
            }
            // The static fields must be set before mDialog.show, because onCreateView reads them
            // when the view is built.
            mDialog = newInstance();
            mLeftListener = leftListener;
            mRightListener = rightListener;
            initData(bundle);
            mDialog.show(fragment, NAME);
        } catch (IllegalStateException e) {
            LogUtils.w("Double remove of error dialog fragment: ");
            SnStatisticUtils.log("CustomDialog","CustomDialog初始化失败IllegalStateException："+e.toString());
        } catch (Exception e) {
            LogUtils.e(e);
            SnStatisticUtils.log("CustomDialog","CustomDialog初始化失败Exception："+e.toString());
        }
        return mDialog;
    }

    /**
     * The bundle must be non-null, since containsKey is called on it directly. Each missing string
     * key falls back to a default. A key that is present with a null value stays null, and
     * onCreateView then hides the title or content, or keeps the layout's own text.
     */
    private static void initData(Bundle bundle){
        // Cancelable is changed only when the key is present; otherwise the fragment keeps its
        // default.
        if (bundle.containsKey("isCancelable")) {
            boolean cancelable = bundle.getBoolean("isCancelable",false);
            mDialog.setCancelable(cancelable);
        }
        if (bundle.containsKey("mIsTipsShow")) {
            mIsTipsShow = bundle.getBoolean("mIsTipsShow",false);
        }
        if (bundle.containsKey("mIsMarkShow")) {
            mIsMarkShow = bundle.getBoolean("mIsMarkShow",false);
        }
        if (bundle.containsKey("mTitle")) {
            mTitle = bundle.getString("mTitle");
        }else {
            mTitle = "安全提醒";
        }
        if (bundle.containsKey("mContent")) {
            mContent = bundle.getString("mContent");
        }else {
            mContent = "请勿相信兼职刷单、信用卡提额，或冒充客服、公检法人员等要求您转账或付款的行为。确认支付后无法撤回，谨防电信诈骗。";
        }
        if (bundle.containsKey("mTips")) {
            mTips = bundle.getString("mTips");
        }else {
            mTips = "继续支付将获取设备相机权限进行人脸识别以核验身份";
        }
        if (bundle.containsKey("mLeftBtnTxt")) {
            mLeftBtnTxt = bundle.getString("mLeftBtnTxt");
        }else {
            mLeftBtnTxt = "继续支付";
        }
        if (bundle.containsKey("mRightBtnTxt")) {
            mRightBtnTxt = bundle.getString("mRightBtnTxt");
        }else {
            mRightBtnTxt = "我再想想";
        }
    }
    private static CsiAntiFraudAndFaceDialog newInstance() {
        CsiAntiFraudAndFaceDialog dialog = new CsiAntiFraudAndFaceDialog();
        // Frameless style with the SDK dialog theme.
        dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.paysdk_dialog);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pay_kernel_fraud_face_dialog,container,false);
        ImageView img = view.findViewById(R.id.fraud_face_dialog_img_content);
        TextView titleTxt = view.findViewById(R.id.fraud_face_dialog_title);
        TextView contentTxt = view.findViewById(R.id.fraud_face_dialog_content);
        TextView tipsTxt = view.findViewById(R.id.fraud_face_dialog_tips);
        // An empty or null title hides the view instead of showing it blank.
        if (!TextUtils.isEmpty(mTitle)){
            titleTxt.setText(mTitle);
            titleTxt.setVisibility(View.VISIBLE);
        } else {
            titleTxt.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mContent)){
            contentTxt.setText(mContent);
            contentTxt.setVisibility(View.VISIBLE);
        } else {
            contentTxt.setVisibility(View.GONE);
        }
        // The text is replaced only when non-empty, and visibility is decided separately by
        // mIsTipsShow. So with the flag true and mTips empty, the layout's own text shows.
        if (!TextUtils.isEmpty(mTips)){
            tipsTxt.setText(mTips);
        }

        if (mIsMarkShow){
            img.setVisibility(View.VISIBLE);
        }else {
            img.setVisibility(View.GONE);
        }

        if (mIsTipsShow){
            tipsTxt.setVisibility(View.VISIBLE);
        }else {
            tipsTxt.setVisibility(View.GONE);
        }

        Button leftButton = view.findViewById(R.id.fraud_face_dialog_left);
        // Empty button text keeps the label from the layout.
        if (!TextUtils.isEmpty(mLeftBtnTxt)){
            leftButton.setText(mLeftBtnTxt);
        }
        // The wrapper reads the static listener at click time, so a later show call changes what
        // this button does.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLeftListener != null){
                    mLeftListener.onClick(v);
                }
            }
        });
        Button rightButton = view.findViewById(R.id.fraud_face_dialog_right);
        if (!TextUtils.isEmpty(mRightBtnTxt)){
            rightButton.setText(mRightBtnTxt);
        }
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRightListener != null){
                    mRightListener.onClick(v);
                }
            }
        });
        return  view;
    }
}
