package com.mivaro.mobile.components.marketingdialog;

import android.app.Activity;

import com.mivaro.mobile.components.marketingdialog.bean.ApscoreDTOBean;
import com.mivaro.mobile.components.marketingdialog.bean.ImgBasicInfoBean;
import com.mivaro.mobile.components.marketingdialog.bean.ImgTaskDTOBean;
import com.mivaro.mobile.components.marketingdialog.bean.MarketingDialogBaseBean;
import com.mivaro.mobile.components.marketingdialog.bean.TaskBasicInfoBean;
import com.mivaro.mobile.components.marketingdialog.marketingview.MarketingBaseView;
import com.mivaro.mobile.components.marketingdialog.marketingview.MarketingCouponImgView;
import com.mivaro.mobile.components.marketingdialog.marketingview.MarketingCouponListView;
import com.mivaro.mobile.components.marketingdialog.marketingview.MarketingImgView;

/**
 * View of a configured (non lucky-draw) pop-up, chosen by the class of its data: a picture for ads
 * and pictures, the coupon picture, or the coupon list; null for other data.
 */
public class MarketingViewFactory {

    public static MarketingBaseView createContainerView(Activity activity, MarketingDialogBaseBean bean, IMarketingListener listener) {
        if (bean instanceof ApscoreDTOBean || bean instanceof ImgBasicInfoBean) {
            return new MarketingImgView(activity, listener, bean);
        } else if (bean instanceof ImgTaskDTOBean) {
            return new MarketingCouponImgView(activity, listener, (ImgTaskDTOBean) bean);
        } else if (bean instanceof TaskBasicInfoBean) {
            return new MarketingCouponListView(activity, listener, (TaskBasicInfoBean) bean);
        }
        return null;
    }
}
