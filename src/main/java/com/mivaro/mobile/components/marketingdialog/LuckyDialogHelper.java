/*
 * Process-wide singleton that holds at most one lucky-draw popup, either a NativeMarketingDialog
 * or an H5PopWindowView, and forwards show, close and refreshCouponList to whichever it holds. The
 * public getNewLuckyDialog closes and releases the previous popup first. It then turns the params
 * string into a MarketingDialogBean and builds a native dialog unless the show type is H5. The
 * method returns the helper itself, so callers chain show() on it.
 */
package com.mivaro.mobile.components.marketingdialog;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mivaro.mobile.components.marketingdialog.bean.MarketingDialogBean;
import com.mivaro.mobile.components.marketingdialog.marketingview.H5PopWindowView;
import com.mivaro.mobile.components.marketingdialog.marketingview.MarketingBaseView;
import com.mivaro.mobile.components.marketingdialog.newlucky.NewLuckyBeanTranslateUtil;
import com.mivaro.mobile.components.marketingdialog.newlucky.NewLuckyListener;
import com.mivaro.mobile.components.marketingdialog.newlucky.NewLuckyViewFactory;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

/**
 * 抽奖弹窗激励 帮助 类
 *
 */
public class LuckyDialogHelper implements IMarketDialog {
    private H5PopWindowView mH5PopWindowView;
    /**
     * 原生营销
     */
    public static final String MARKETING_APP = "APP";
    /**
     * H5营销
     */
    public static final String MARKETING_H5 = "H5";

    public static final String MARKETING_NEW_PERSON00 = "new0";

    public static final String MARKETING_NEW_PERSON01 = "new1";

    private static String TAG = "LuckyDialogHelper";

    /**
     * The field is volatile so the double-checked locking in getInstance never hands another
     * thread a partly constructed instance.
     */
    private static volatile LuckyDialogHelper dialogHelper;
    private NativeMarketingDialog iMarketDialog;

    private LuckyDialogHelper() {
    }

    public static LuckyDialogHelper getInstance() {
        if (dialogHelper == null) {
            synchronized (LuckyDialogHelper.class) {
                if (dialogHelper == null) {
                    dialogHelper = new LuckyDialogHelper();
                }
            }
        }
        return dialogHelper;
    }


    // 面向用户可以调用的API接口
    public LuckyDialogHelper getNewLuckyDialog(Activity context, String params, NewLuckyListener newLuckyListener) {
        // Close runs before release because release only drops the native dialog reference without
        // dismissing it; reversing the order would leave that dialog on screen with no way to
        // close it.
        close();
        release();
        iMarketDialog = null;
        mH5PopWindowView = null;
        return getNewLuckyDialog(context, NewLuckyBeanTranslateUtil.translate(context, params), newLuckyListener);
    }

    private LuckyDialogHelper getNewLuckyDialog(Activity activity, MarketingDialogBean marketingBean, NewLuckyListener newLuckyListener) {
        if (activity != null && marketingBean != null) {
            // "APP" always builds a native view. "H5" builds nothing. Any other value, including
            // null, builds a native view only when a base bean is present. In every case this
            // helper is returned, so show() is a no-op when nothing was built.
            String showType = marketingBean.getShowType();
            if (MARKETING_APP.equals(showType)) {
                //创建原生界面
                MarketingBaseView containerView = NewLuckyViewFactory.createContainerView(activity, marketingBean.getMarketingDialogBaseBean(), newLuckyListener);
                if (containerView != null) {
                    iMarketDialog = new NativeMarketingDialog(activity, containerView);
                }
            } else if (MARKETING_H5.equals(showType)) {
                // H5 类型不创建弹窗
            } else {
                if (marketingBean.getMarketingDialogBaseBean() != null) {
                    //创建原生界面
                    MarketingBaseView containerView = NewLuckyViewFactory.createContainerView(activity, marketingBean.getMarketingDialogBaseBean(), newLuckyListener);
                    if (containerView != null) {
                        iMarketDialog = new NativeMarketingDialog(activity, containerView);
                    }
                } else {
                    SuningLog.i("Danny", "MarketingDialogBean field is showtype value  no APP or H5");
                }
            }
        }
        return this;
    }

    /**
     * Creates the H5 view lazily, once, and adds it hidden to fill the activity's content
     * FrameLayout. Each later call only replaces its url, params and listener. An empty url or
     * params leaves the view untouched, and a null activity throws.
     */
    private void initH5Dialog(Activity activity, String params, String url, IMarketingListener listener) {
        if (activity != null) {
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(params)) {
                if (mH5PopWindowView == null) {
                    mH5PopWindowView = new H5PopWindowView(activity);
                    FrameLayout layout = (FrameLayout) (activity.findViewById(android.R.id.content));
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.gravity = Gravity.CENTER;
                    mH5PopWindowView.setBackgroundColor(Color.TRANSPARENT);
                    mH5PopWindowView.setVisibility(View.GONE);
                    layout.addView(mH5PopWindowView, layoutParams);
                }
                mH5PopWindowView.setData(url, params, listener);
            }
        } else {
            throw new RuntimeException("activity  can not be null");
        }
    }

    @Override
    public void refreshCouponList(boolean isNeedRefresh) {
        if (iMarketDialog != null) {
            iMarketDialog.refreshCouponList(isNeedRefresh);
        }
        if (mH5PopWindowView != null) {
            mH5PopWindowView.refreshCouponList(isNeedRefresh);
        }
    }

    public boolean isDialogShowing() {
        if (null != iMarketDialog) {
            // The native dialog takes precedence; the H5 view is checked only when no native
            // dialog is held.
            return iMarketDialog.isShowing();
        } else if (null != mH5PopWindowView) {
            // isShown is true only while the view and all its ancestors are visible and it is
            // attached to a window.
            return mH5PopWindowView.isShown();
        }
        return false;
    }



    /**
     * Tears down the H5 view and detaches it from its parent. A failed cast or missing parent is
     * logged instead of thrown. The native dialog is only dereferenced, so call close first if it
     * may be showing.
     */
    public void release() {
        if (mH5PopWindowView != null) {
            mH5PopWindowView.destroy();
            mH5PopWindowView.setVisibility(View.GONE);
            try {
                ViewGroup viewGroup = (ViewGroup) (mH5PopWindowView.getParent());
                viewGroup.removeView(mH5PopWindowView);
            } catch (Exception e) {
                SuningLog.e(TAG, e);
            }
            mH5PopWindowView = null;
        }

        if (iMarketDialog != null) {
            iMarketDialog = null;
        }
    }

    /**
     * Both popups are forwarded to independently, so if both are held, both are shown.
     */
    @Override
    public void show() {
        if (iMarketDialog != null) {
            iMarketDialog.show();
        }
        if (mH5PopWindowView != null) {
            mH5PopWindowView.show();
        }
    }

    @Override
    public void close() {
        if (iMarketDialog != null) {
            iMarketDialog.close();
        }
        if (mH5PopWindowView != null) {
            mH5PopWindowView.close();
        }
    }


}
