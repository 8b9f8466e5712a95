package com.mivaro.mobile.paysdk.kernel.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtil;

/**
 * 内核页面的加载进度：盖在当前页面内容上，同一时刻只有一个
 */
public class ProgressView {

    private static ProgressView instance;

    private ViewGroup mContainer;

    private View mProgressView;

    public static synchronized ProgressView getInstance() {
        if (instance == null) {
            instance = new ProgressView();
        }
        return instance;
    }

    /**
     * @param isBack true 点击不关闭，false 点击进度层即关闭
     */
    public void showSDKProgressView(Activity activity, String text, boolean isBack) {
        if (ActivityUtil.isActivityDestory(activity)) {
            return;
        }
        dismissProgress();
        mContainer = (ViewGroup) activity.findViewById(android.R.id.content);
        mProgressView = activity.getLayoutInflater().inflate(R.layout.paysdk_dialog_progress, mContainer, false);
        if (!TextUtils.isEmpty(text)) {
            ((TextView) mProgressView.findViewById(R.id.progress_txt)).setText(text);
        }
        // 进度层拦下点击，页面在加载期间不可操作
        mProgressView.setClickable(true);
        if (!isBack) {
            mProgressView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissProgress();
                }
            });
        }
        mContainer.addView(mProgressView);
    }

    public void dismissProgress() {
        if (mContainer != null && mProgressView != null) {
            mContainer.removeView(mProgressView);
        }
        mContainer = null;
        mProgressView = null;
    }
}
