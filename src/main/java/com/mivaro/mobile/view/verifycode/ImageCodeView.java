/*
 * Shows a picture verification code loaded from a URL, with "loading" and "failed" text overlays
 * on top of it. A tap anywhere on the frame, or a call from outside, runs refreshCheckImg. That
 * method checks the network, may append a timestamp to the URL, and asks the Meteor loader for the
 * bitmap. The load callback sets the picture, switches the overlays, and notifies the optional
 * onRefreshState and RefreshImageOk listeners. setRequestUrl must be called before any refresh.
 */
package com.mivaro.mobile.view.verifycode;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.R;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.ImageInfo;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.LoadListener;

import java.util.Date;

public class ImageCodeView extends FrameLayout {
    private ImageView mCodePic;
    private final TextView mLoadingView;
    private final TextView mFailedView;
    private Context mContext;
    private String requestUrl;
    //决定是否需要加时间戳
    private boolean isAutoAddData = true;

    private onRefreshState mOnRefreshState;
    private RefreshImageOk mRefreshImageOk;

    public ImageCodeView(Context context) {
        super(context);
        mContext = context;

        LayoutInflater mLayoutinflater = LayoutInflater.from(context);
        View imageCodeView = mLayoutinflater.inflate(R.layout.cpt_image_code, null);
        mCodePic = (ImageView) imageCodeView.findViewById(R.id.cpt_iv_image_code_pic);
        ImageView refresh = (ImageView) imageCodeView.findViewById(R.id.cpt_iv_image_code_refresh);
        mLoadingView = (TextView) imageCodeView.findViewById(R.id.cpt_tv_image_code_loading);
        mFailedView = (TextView) imageCodeView.findViewById(R.id.cpt_tv_image_code_failed);


        ViewGroup.LayoutParams detailLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The listener is on the whole frame, so a tap on the picture or on an overlay both
        // refresh the code; SuningVertifyCode.setOnRightClickListener can replace it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshCheckImg();
            }
        });

        addView(imageCodeView, detailLayoutParams);

    }

    /**
     * These three helpers keep at most one overlay visible: loading shows only the loading text,
     * fail shows only the failed text, and success hides both so the picture shows.
     */
    private void loading() {
        mFailedView.setVisibility(GONE);
        mLoadingView.setVisibility(VISIBLE);
    }

    private void fail() {
        mLoadingView.setVisibility(GONE);
        mFailedView.setVisibility(VISIBLE);
    }

    private void success() {
        mLoadingView.setVisibility(GONE);
        mFailedView.setVisibility(GONE);
    }

    /**
     * 获取验证码
     */
    public void refreshCheckImg() {
        // Fails fast with an unchecked exception when no URL was set, including an empty string.
        if (TextUtils.isEmpty(requestUrl)) {
            throw new RuntimeException("before refreshCheckImg, you must set requestUrl");
        }

        // When no network service is registered, the network counts as available and the load is
        // still attempted.
        boolean isAvailable = com.mivaro.mobile.module.Module.getNetConnectService() == null || com.mivaro.mobile.module.Module.getNetConnectService().isNetworkAvailable();

        if (isAvailable) {
            loading();
            if (mOnRefreshState != null) {
                mOnRefreshState.loading();
            }
            // The parameter is joined with "&", so it reads as an extra query parameter only if
            // requestUrl already contains "?". For example, "a.png?s=1" becomes "a.png?s=1&yys="
            // followed by the current epoch millis, so each refresh requests a different URL.
            String loadStr = isAutoAddData ? requestUrl + "&yys=" + new Date().getTime() : requestUrl;
            Meteor.with(mContext).loadImage(loadStr, new LoadListener() {

                @Override
                public void onLoadCompleted(View view, ImageInfo v) {
                    // A null bitmap counts as a failed load. On success, RefreshImageOk is
                    // notified after loadSuccess, and only after the picture was set.
                    if (v.getBitmap() != null) {
                        mCodePic.setImageBitmap(v.getBitmap());
                        success();
                        if (mOnRefreshState != null) {
                            mOnRefreshState.loadSuccess();
                        }
                        if (mRefreshImageOk != null) {
                            mRefreshImageOk.refreshed();
                        }
                    } else {
                        fail();
                        if (mOnRefreshState != null) {
                            mOnRefreshState.loadFail();
                        }
                    }
                }
            });
        } else {
            // Without network, the overlays stay as they were, only onNetUnAvailable is reported,
            // and no load starts.
            if (mOnRefreshState != null) {
                mOnRefreshState.onNetUnAvailable();
            }
        }
    }

    /**
     * 判断是否有网络连接
     *
     * @param context 上下文
     * @return 是否有网络
     */
    public boolean isNetworkAvailable(Context context) {
        // Returns true as soon as any network reported by ConnectivityManager is CONNECTED. It
        // returns false when the service is missing, when the array is null, or when no entry is
        // connected.
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        } else {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 刷新图片成功以后回调
     */
    protected interface RefreshImageOk {
        void refreshed();
    }

    /**
     * 获取验证码过程状态的回调
     */
    protected interface onRefreshState {

        void onNetUnAvailable();

        void loading();

        void loadFail();

        void loadSuccess();
    }

    protected void setRefreshImageOk(RefreshImageOk refreshImageOk) {
        mRefreshImageOk = refreshImageOk;
    }

    protected void setmOnRefreshStateListenter(onRefreshState onRefreshState) {
        mOnRefreshState = onRefreshState;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    /**
     * True by default. When false, the URL is requested exactly as set, so repeated refreshes
     * request the same URL.
     */
    protected void autoAddData(boolean autoAdd) {
        isAutoAddData = autoAdd;
    }
}
