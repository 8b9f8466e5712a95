/*
 * Builds marketing popups on request; unlike LuckyDialogHelper it is not a singleton. New-person
 * dialogs and "APP" dialogs are created fresh as NativeMarketingDialog instances on each call and
 * returned directly. The "H5" type instead reuses one H5PopWindowView per manager: it is attached
 * hidden to the activity's content frame on first use and refreshed with new data afterwards,
 * until release detaches it. Callers show and close whatever IMarketDialog is returned.
 */
package com.mivaro.mobile.components.marketingdialog;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mivaro.mobile.components.marketingdialog.bean.H5Bean;
import com.mivaro.mobile.components.marketingdialog.bean.MarketingDialogBean;
import com.mivaro.mobile.components.marketingdialog.bean.MarketingNewPersonBean;
import com.mivaro.mobile.components.marketingdialog.marketingview.H5PopWindowView;
import com.mivaro.mobile.components.marketingdialog.marketingview.MarketingBaseView;
import com.mivaro.mobile.components.marketingdialog.newlucky.NewLuckyViewFactory;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import org.json.JSONObject;

/**
 * 营销弹窗激励管理类,创建弹窗等
 *
 */
public class MarketingDialogManager {

    public static final String MARKETING_APP = "APP";

    public static final String MARKETING_H5 = "H5";


    public static final String MARKETING_NEW_PERSON00 = "new0";

    public static final String MARKETING_NEW_PERSON01 = "new1";

    private H5PopWindowView mH5PopWindowView;

    private static String TAG = "MarketingDialogManager";


    /**
     * 对外的新人红包构造工具接口
     */
    public IMarketDialog getNewPersonDialog(Activity activity, JSONObject new0JsonObj,
                                            IMarketingNewPersonListener iMarketingNewPersonListener) {
        // The raw JSON is wrapped in a bean, and the overload below decides which dialog, if any,
        // to build.
        MarketingNewPersonBean marketingBean = new MarketingNewPersonBean(new0JsonObj);
        return getNewPersonDialog(activity, marketingBean, iMarketingNewPersonListener);
    }


    /**
     * 返回对应实例 可做释放等操作
     */
    public NativeMarketingDialog getNewPersonDialog(Activity activity, MarketingNewPersonBean marketingBean,
                                                    IMarketingNewPersonListener iMarketingNewPersonListener) {
        // A null activity, bean or data map yields null rather than throwing.
        if (activity != null && marketingBean != null && marketingBean.getDataMap() != null) {
            // The key selects the new0 or new1 payload. A dialog is built only when the matching
            // NewPersonUtil check passes and the factory returns a view; otherwise control falls
            // through to return null.
            String dataMapKey = marketingBean.getDataMapKey();
            if (MARKETING_NEW_PERSON00.equals(dataMapKey)) {
                if (NewPersonUtil.checkNewPerson0(activity, marketingBean.getDataMap().getNew0())) {
                    MarketingBaseView containerView = NewLuckyViewFactory.createNewPersonContainerView(activity, marketingBean.getDataMap().getNew0(),
                            iMarketingNewPersonListener);
                    if (containerView != null) {
                        return new NativeMarketingDialog(activity, containerView);
                    }
                }
            } else if (MARKETING_NEW_PERSON01.equals(dataMapKey)) {
                if (NewPersonUtil.checkNewPerson1(activity, marketingBean.getDataMap().getNew1())) {
                    MarketingBaseView containerView = NewLuckyViewFactory.createNewPersonContainerView(activity, marketingBean.getDataMap().getNew1(),
                            iMarketingNewPersonListener);
                    if (containerView != null) {
                        return new NativeMarketingDialog(activity, containerView);
                    }
                }
            } else {
                SuningLog.i("Danny", "getNewPersonDialog()   new0   or  new1   is  null   !!!!");
            }

            return null;
        } else {
            return null;
        }
    }


    /**
     * Returns a new native dialog for "APP", the shared H5 view for "H5", and null for any other
     * type, a null argument, or a failed build.
     */
    public IMarketDialog getDialog(Activity activity,
                                   MarketingDialogBean marketingBean,
                                   IMarketingListener iMarketingListener) {

        if (activity != null && marketingBean != null) {
            String showType = marketingBean.getShowType();
            if (MARKETING_APP.equals(showType)) {
                //创建原生界面
                MarketingBaseView containerView = MarketingViewFactory.createContainerView(activity, marketingBean.getMarketingDialogBaseBean(), iMarketingListener);
                if (containerView != null) {
                    return new NativeMarketingDialog(activity, containerView);
                } else {
                    return null;
                }

            } else if (MARKETING_H5.equals(showType)) {
                //创建H5弹窗
                String params = "";
                // If building the JSON fails, the return is null.
                try {
                    H5Bean h5Bean = new H5Bean();
                    h5Bean.setSystemCode(marketingBean.getSystemCode());
                    h5Bean.setToken(marketingBean.getToken());
                    // The popup info string is parsed into a JSON object so it nests as an object
                    // in the serialized params, not as an escaped string. A parse failure lands in
                    // the catch block and returns null.
                    h5Bean.setPopupInfo(com.alibaba.fastjson.JSONObject.parseObject(marketingBean.getPopupInfo()));
                    params = com.alibaba.fastjson.JSONObject.toJSONString(h5Bean);

                } catch (Exception e) {
                    SuningLog.i("json 生成失败 ");
                    return null;
                }
                // No listener is passed for H5 popups created here.
                initH5Dialog(activity, params, marketingBean.getWebUrl(), null);
                // If the url is empty, no view is created and this returns null. If a view already
                // exists from an earlier call, it is returned still holding that call's data.
                return mH5PopWindowView;
            } else {
                SuningLog.i("Danny", "MarketingDialogBean field is showtype value  no APP or H5");
                return null;
            }

        }

        return null;

    }


    /**
     * Same lazy creation as in LuckyDialogHelper: the view is added once, hidden and full-size, to
     * the content FrameLayout, and later calls only reset its data. A null activity throws, and an
     * empty url or params skips everything.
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



    /**
     * The view is detached and dropped here, so a later H5 getDialog creates a new instance.
     */
    public void release() {
        if (mH5PopWindowView != null) {
            mH5PopWindowView.destroy();
            mH5PopWindowView.setVisibility(View.GONE);
            // The instanceof check skips removal when the view is not attached, instead of failing
            // on a null parent.
            if (mH5PopWindowView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mH5PopWindowView.getParent()).removeView(mH5PopWindowView);
            }
            mH5PopWindowView = null;
        }
    }


}
