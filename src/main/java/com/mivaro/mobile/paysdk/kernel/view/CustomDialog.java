package com.mivaro.mobile.paysdk.kernel.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.R;

/**
 * 支付中的确认框：标题、内容（或自定义视图）、左右两个按钮。文字和样式放在 Bundle 里，
 * 按钮监听是全局的，同一时刻只显示一个（再次 show 会先关掉上一个）
 */
public class CustomDialog extends DialogFragment {

    private static final String TAG = "CustomDialog";

    private static CustomDialog instance;

    private static View.OnClickListener leftBtnListener;

    private static View.OnClickListener rightBtnListener;

    private static View contentLayoutView;

    private Button mLeftBtn;

    private View mContentLayoutView;

    public static CustomDialog getInstance() {
        return instance;
    }

    public static void setTitle(Bundle bundle, String title) {
        bundle.putString("title", title);
    }

    public static void setTitle(Bundle bundle, int resId) {
        setTitle(bundle, PayKernelApplication.getInstance().getString(resId));
    }

    public static void setTitleColor(Bundle bundle, int colorRes) {
        bundle.putInt("titleColor", colorRes);
    }

    public static void setTitleBold(Bundle bundle, boolean bold) {
        bundle.putBoolean("titleBold", bold);
    }

    public static void setContent(Bundle bundle, String content) {
        bundle.putString("content", content);
    }

    /**
     * 带格式的内容（如 Html.fromHtml 的结果）
     */
    public static void setContent(Bundle bundle, CharSequence content) {
        bundle.putCharSequence("content", content);
    }

    public static void setContent(Bundle bundle, int resId) {
        setContent(bundle, PayKernelApplication.getInstance().getString(resId));
    }

    public static void setWarning(Bundle bundle, boolean warning) {
        bundle.putBoolean("warning", warning);
    }

    public static void setLeftBtnTxt(Bundle bundle, String txt) {
        bundle.putString("leftBtnTxt", txt);
    }

    public static void setLeftBtnTxt(Bundle bundle, int resId) {
        setLeftBtnTxt(bundle, PayKernelApplication.getInstance().getString(resId));
    }

    public static void setRightBtnTxt(Bundle bundle, String txt) {
        bundle.putString("rightBtnTxt", txt);
    }

    public static void setRightBtnTxt(Bundle bundle, int resId) {
        setRightBtnTxt(bundle, PayKernelApplication.getInstance().getString(resId));
    }

    public static void setLeftBtnColor(Bundle bundle, int colorRes) {
        bundle.putInt("leftBtnColor", colorRes);
    }

    public static void setDialogBackground(Bundle bundle, int drawableRes) {
        bundle.putInt("dialogBackground", drawableRes);
    }

    public static void setChannel(Bundle bundle, String channel) {
        bundle.putString("channel", channel);
    }

    public static void setLeftBtnListener(View.OnClickListener listener) {
        leftBtnListener = listener;
    }

    public static void setRightBtnListener(View.OnClickListener listener) {
        rightBtnListener = listener;
    }

    public static void setContentLayoutView(View view) {
        contentLayoutView = view;
    }

    public static CustomDialog show(FragmentManager fragmentManager, Bundle bundle) {
        View view = contentLayoutView;
        dismissDialog();
        CustomDialog dialog = new CustomDialog();
        dialog.mContentLayoutView = view;
        dialog.setArguments(bundle);
        dialog.setCancelable(bundle.getBoolean("isCancelable", true));
        instance = dialog;
        fragmentManager.beginTransaction().add(dialog, TAG).commitAllowingStateLoss();
        return dialog;
    }

    public static void dismissDialog() {
        if (instance != null) {
            instance.dismissAllowingStateLoss();
            instance = null;
        }
        contentLayoutView = null;
    }

    /**
     * 左按钮进入处理中：不可再点
     */
    public void setleftBtnLoading() {
        if (mLeftBtn != null) {
            mLeftBtn.setEnabled(false);
            mLeftBtn.setText(R.string.paysdk_loading);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        View rootView = inflater.inflate(R.layout.paysdk_dialog_custom, container, false);
        LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.paysdk_dialog_layout);
        TextView titleView = (TextView) rootView.findViewById(R.id.paysdk_dialog_title);
        TextView contentView = (TextView) rootView.findViewById(R.id.paysdk_dialog_content);
        FrameLayout contentLayout = (FrameLayout) rootView.findViewById(R.id.paysdk_dialog_content_layout);
        mLeftBtn = (Button) rootView.findViewById(R.id.paysdk_dialog_left_btn);
        Button rightBtn = (Button) rootView.findViewById(R.id.paysdk_dialog_right_btn);
        if (args.containsKey("dialogBackground")) {
            layout.setBackgroundResource(args.getInt("dialogBackground"));
        }
        String title = args.getString("title");
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        titleView.setText(title);
        if (args.containsKey("titleColor")) {
            titleView.setTextColor(ContextCompat.getColor(getContext(), args.getInt("titleColor")));
        }
        titleView.getPaint().setFakeBoldText(args.getBoolean("titleBold", false));
        if (mContentLayoutView != null) {
            contentView.setVisibility(View.GONE);
            contentLayout.addView(mContentLayoutView);
        } else {
            contentView.setText(args.getCharSequence("content"));
            if (args.getBoolean("warning", false)) {
                contentView.setTextColor(ContextCompat.getColor(getContext(), R.color.paysdk_warning_red));
            }
        }
        bindButton(mLeftBtn, args.getString("leftBtnTxt"), leftBtnListener);
        bindButton(rightBtn, args.getString("rightBtnTxt"), rightBtnListener);
        if (args.containsKey("leftBtnColor")) {
            mLeftBtn.setTextColor(ContextCompat.getColor(getContext(), args.getInt("leftBtnColor")));
        }
        return rootView;
    }

    private void bindButton(Button button, String text, View.OnClickListener listener) {
        if (TextUtils.isEmpty(text)) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        button.setOnClickListener(listener);
    }
}
