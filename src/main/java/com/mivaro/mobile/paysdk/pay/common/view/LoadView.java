/*
 * Manages a full-size overlay holding a loading view and an error view, both inflated from layouts
 * and stacked in one RelativeLayout. The overlay is added to a host container once at
 * construction, with both children hidden. The display methods make the overlay and one child
 * visible, and each hide method hides its child together with the overlay; remove detaches the
 * overlay from the host. The error display shows an underlined retry label; clicking it hides the
 * error and then runs an AsyncTask or calls a Retry callback. setHideRetry suppresses that label
 * for the next error display only.
 */
package com.mivaro.mobile.paysdk.pay.common.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;

/**
 *  Loadview,用于显示和隐藏加载进度
 *
 *
 */
public class LoadView {
    /**
     * Host container, looked up by id in the activity window or passed in directly. If it is null
     * the overlay is never attached.
     */
    private ViewGroup mFragmentView;
    /**
     * Overlay holding both child views. Its visibility governs both, so hiding it hides whichever
     * child is still marked visible.
     */
    private RelativeLayout mLayout;
    private View mLoadView;
    private View mErrorView;
    /**
     * One-shot flag, consumed and reset by the next displayErrorView call.
     */
    private boolean mHideRetry;

    public LoadView(Activity activity, int id) {
        super();
        // Inflated without a parent; the layout params are supplied when init adds the view to the
        // overlay.
        mLoadView = activity.getLayoutInflater().inflate(R.layout.paysdk_loading, null);
        mErrorView = activity.getLayoutInflater().inflate(R.layout.paysdk_loaderror, null);
        // Searches the activity's whole window hierarchy, giving null when the id is absent.
        mFragmentView = (ViewGroup) activity.getWindow().findViewById(id);
        mLayout = new RelativeLayout(activity);
        init();
    }

    public LoadView(Activity activity, ViewGroup viewGroup) {
        super();
        mLoadView = activity.getLayoutInflater().inflate(R.layout.paysdk_loading, null);
        mErrorView = activity.getLayoutInflater().inflate(R.layout.paysdk_loaderror, null);
        mFragmentView = viewGroup;
        mLayout = new RelativeLayout(activity);
        init();
    }

    private void init() {
        // Both children share these params, centred and filling the overlay, so they occupy the
        // same space and only their visibility tells them apart.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mLayout.addView(mLoadView, params);
        mLayout.addView(mErrorView, params);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mLayout.setLayoutParams(params2);
        // The overlay is attached only here, so after remove the display methods change views that
        // are no longer on screen.
        addLoadView();
    }

    /**
     * 添加LoadingView到整个布局从而遮盖屏幕
     */
    private void addLoadView() {
        if (mFragmentView != null) {
            mFragmentView.addView(this.mLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The overlay stays attached with both children hidden until a display method is called.
        mLoadView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
    }

    /**
     * 显示进度条
     */
    public void displayLoadView() {
        // A null message leaves the loading text as it was, whether that is the layout's default
        // or an earlier message.
        displayLoadView(null);
    }

    /**
     * 根据资源id显示提示信息
     *
     * @param resid
     */
    public void displayLoadView(int resid) {
        displayLoadView(ResUtil.getString(resid));
    }

    /**
     * 根据String显示提示信息
     *
     * @param msg
     */
    public void displayLoadView(String msg) {
        mLayout.setVisibility(View.VISIBLE);
        if (msg != null) {
            TextView view = (TextView) mLoadView.findViewById(R.id.loading_txt);
            view.setText(msg);
        }
        // An empty listener makes the overlay clickable, so taps are consumed while loading shows
        // instead of reaching the views beneath.
        mLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

            }
        });
        // Loading uses a gray background drawable, while the error display sets plain white.
        mLayout.setBackgroundResource(R.drawable.paysdk_bg_whole_gray);
        mLoadView.setVisibility(View.VISIBLE);
    }

    /**
     * 根据Retry接口实现类显示错误信息
     *
     * @param retry
     */
    public void displayErrorView(final Retry retry) {
        // A null message keeps whatever error text was shown last.
        displayErrorView(null, retry);

    }

    /**
     * 根据AsyncTask显示错误信息
     *
     * @param task
     */
    public void displayErrorView(final AsyncTask<Void, Void, ?> task) {
        displayErrorView(null, task);
    }

    /**
     * 根据AsyncTask显示错误信息
     *
     * @param msg
     * @param task
     */
    public void displayErrorView(String msg, final AsyncTask<Void, Void, ?> task) {
        mErrorView.setVisibility(View.VISIBLE);
        // The empty listener consumes taps on the error area outside the retry label.
        mErrorView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

            }
        });
        mLayout.setVisibility(View.VISIBLE);
        mLayout.setBackgroundColor(Color.WHITE);
        if (msg != null) {
            TextView msgView = (TextView) mErrorView.findViewById(R.id.errorMsg);
            msgView.setText(msg);
        }
        TextView view = (TextView) mErrorView.findViewById(R.id.errorTx);
        // Hiding the label resets the flag, so only this one display skips the retry option.
        if(mHideRetry){
            view.setVisibility(View.GONE);
            mHideRetry = false;
        }else{
            SpannableString spannableString = new SpannableString(ResUtil.getString(R.string.paysdk_retry));
            spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
            view.setText(spannableString);
            view.setVisibility(View.VISIBLE);
            // With no task the label is shown, but no new click listener is set on it.
            if (task != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        hideErrorView();
                        // An AsyncTask instance can run only once; a second execute throws
                        // IllegalStateException, so each call needs a fresh task.
                        task.execute();
                    }
                });
            }
        }
    }

    /**
     * 根据Retry接口实现类显示错误信息
     *
     * @param msg
     * @param retry
     */
    public void displayErrorView(String msg, final Retry retry) {
        // Same flow as the AsyncTask overload, but a retry click calls the Retry callback.
        mErrorView.setVisibility(View.VISIBLE);
        mErrorView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

            }
        });
        mLayout.setVisibility(View.VISIBLE);
        mLayout.setBackgroundColor(Color.WHITE);
        if (msg != null) {
            TextView view = (TextView) mErrorView.findViewById(R.id.errorMsg);
            view.setText(msg);
        }
        TextView view = (TextView) mErrorView.findViewById(R.id.errorTx);
        if(mHideRetry){
            view.setVisibility(View.GONE);
            mHideRetry = false;
        }else{
            SpannableString spannableString = new SpannableString(ResUtil.getString(R.string.paysdk_retry));
            spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
            view.setText(spannableString);
            view.setVisibility(View.VISIBLE);
            if (retry != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // The error view is hidden before the callback runs, so the callback can
                        // show loading or a new error without this hide undoing it.
                        hideErrorView();
                        retry.retry();
                    }
                });
            }
        }
    }

    /**
     * 重新加载进度条内的提示信息
     *
     * @param msg
     */
    public void displayInfo(String msg) {
        // Only updates the text; visibility is left unchanged, so this has no visible effect
        // unless loading is showing.
        if (msg != null) {
            TextView view = (TextView) mLoadView.findViewById(R.id.loading_txt);
            view.setText(msg);
        }
    }

    /**
     * 隐藏进度条
     */
    public void hideLoadView() {
        // Hiding the overlay also hides an error view that is currently showing.
        mLoadView.setVisibility(View.GONE);
        mLayout.setVisibility(View.GONE);
        mLayout.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * 隐藏错误显示信息
     */
    public void hideErrorView() {
        mErrorView.setVisibility(View.GONE);
        mLayout.setVisibility(View.GONE);
        mLayout.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * 移除LoadView对象
     */
    public void remove() {
        // Detaches the overlay from the host container; the child views and their state stay
        // inside the overlay.
        mFragmentView.removeView(mLayout);
    }

    /**
     * 隐藏错误显示信息中的重试按钮
     */
    public void setHideRetry(boolean hideRetry) {
        // Applies to the next displayErrorView call only.
        mHideRetry = hideRetry;
    }

    /**
     * Retry interface. 重试接口
     */
    public interface Retry {
        void retry();
    }

}
