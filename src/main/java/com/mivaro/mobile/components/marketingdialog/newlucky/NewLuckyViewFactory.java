/*
 * Picks the marketing popup view for a data bean and builds it. Both methods test the bean's
 * runtime type in a fixed order and, for some types, a string key or list sizes, then construct
 * one matching view wired to the given activity and listener. createContainerView serves the
 * general popup beans with a NewLuckyListener; createNewPersonContainerView serves the
 * new-customer beans nested in MarketingNewPersonBean with an IMarketingNewPersonListener. Either
 * method returns null when nothing matches, so callers must check the result before showing it.
 */
package com.mivaro.mobile.components.marketingdialog.newlucky;

import android.app.Activity;

import com.mivaro.mobile.components.marketingdialog.IMarketingNewPersonListener;
import com.mivaro.mobile.components.marketingdialog.bean.ApscoreDTOBean;
import com.mivaro.mobile.components.marketingdialog.bean.ImgBasicInfoBean;
import com.mivaro.mobile.components.marketingdialog.bean.ImgTaskDTOBean;
import com.mivaro.mobile.components.marketingdialog.bean.JLFCouponModel;
import com.mivaro.mobile.components.marketingdialog.bean.MarketingDialogBaseBean;
import com.mivaro.mobile.components.marketingdialog.bean.MarketingNewPersonBean;
import com.mivaro.mobile.components.marketingdialog.bean.NewPersonBean;
import com.mivaro.mobile.components.marketingdialog.bean.TaskBasicInfoBean;
import com.mivaro.mobile.components.marketingdialog.bean.WitImgBean;
import com.mivaro.mobile.components.marketingdialog.marketingview.MarketingBaseView;
import com.mivaro.mobile.components.marketingdialog.marketingview.MarketingNewPersonView0;
import com.mivaro.mobile.components.marketingdialog.marketingview.MarketingNewPersonView01;
import com.mivaro.mobile.components.marketingdialog.marketingview.MarketingNewPersonView1;
import com.mivaro.mobile.components.marketingdialog.marketingview.NewLuckyCouponImgView;
import com.mivaro.mobile.components.marketingdialog.marketingview.NewLuckyCouponListView;
import com.mivaro.mobile.components.marketingdialog.marketingview.NewLuckyImgView;
import com.mivaro.mobile.components.marketingdialog.marketingview.NewLuckyJLFCouponView;
import com.mivaro.mobile.components.marketingdialog.marketingview.NewLuckyJLFImageView;
import com.mivaro.mobile.components.marketingdialog.marketingview.NewLuckyJLFProdThreeView;
import com.mivaro.mobile.components.marketingdialog.marketingview.NewLuckyJLFProdView;
import com.mivaro.mobile.components.marketingdialog.marketingview.NewLuckyNewPersonView0;
import com.mivaro.mobile.components.marketingdialog.marketingview.NewLuckyNewPersonView01;
import com.mivaro.mobile.components.marketingdialog.marketingview.NewLuckyNewPersonView1;
import com.mivaro.mobile.components.marketingdialog.marketingview.NewLuckyWit6View;
import com.mivaro.mobile.components.marketingdialog.marketingview.NewLuckyWit7View;
import com.mivaro.mobile.components.marketingdialog.marketingview.NewLuckyWit8View;

/**
 * 营销活动弹出框窗口 View 工厂
 */

public class NewLuckyViewFactory {

    public static MarketingBaseView createContainerView(Activity activity, MarketingDialogBaseBean bean, NewLuckyListener listener) {
        // Stays null unless a branch below assigns it. The instanceof checks run top to bottom and
        // the first match decides. A null bean matches none, and so do unknown types and
        // unrecognised keys inside known types; each of these returns null.
        MarketingBaseView mMarketingBaseView = null;
        // ApscoreDTOBean and ImgBasicInfoBean both get the same image view, which takes the base
        // bean without a cast.
        if (bean instanceof ApscoreDTOBean) {
            mMarketingBaseView = new NewLuckyImgView(activity, listener, bean);
        } else if (bean instanceof ImgBasicInfoBean) {
            mMarketingBaseView = new NewLuckyImgView(activity, listener, bean);
        } else if (bean instanceof ImgTaskDTOBean) {
            ImgTaskDTOBean imgTaskBean = (ImgTaskDTOBean) bean;
            mMarketingBaseView = new NewLuckyCouponImgView(activity, listener, imgTaskBean);
        } else if (bean instanceof TaskBasicInfoBean) {
            TaskBasicInfoBean taskBean = (TaskBasicInfoBean) bean;
            mMarketingBaseView = new NewLuckyCouponListView(activity, listener, taskBean);
        } else if (bean instanceof WitImgBean) {
            WitImgBean witBean = (WitImgBean) bean;
            // The literal is on the left, so a null material style falls through instead of
            // throwing; any style other than 6, 7 or 8 leaves the result null.
            if ("6".equals(witBean.getMaterialStyle())) {
                mMarketingBaseView = new NewLuckyWit6View(activity, listener, witBean);
            } else if ("7".equals(witBean.getMaterialStyle())) {
                mMarketingBaseView = new NewLuckyWit7View(activity, listener, witBean);
            } else if ("8".equals(witBean.getMaterialStyle())) {
                mMarketingBaseView = new NewLuckyWit8View(activity, listener, witBean);
            }
        } else if (bean instanceof JLFCouponModel) {
            JLFCouponModel model = (JLFCouponModel) bean;
            // Key 0 needs a coupon model with a non-null icon list; if either is null no view is
            // built.
            if ("0".equals(model.getDataMapKey())) {
                if (model.getCouponModel() != null && model.getCouponModel().iconList != null) {
                    // More than one icon selects the three-product layout, while one or zero icons
                    // selects the single-product layout. For example, 3 icons give
                    // NewLuckyJLFProdThreeView and 1 icon gives NewLuckyJLFProdView.
                    if (model.getCouponModel().iconList.size() > 1) {
                        mMarketingBaseView = new NewLuckyJLFProdThreeView(activity, listener, model);
                    } else {
                        mMarketingBaseView = new NewLuckyJLFProdView(activity, listener, model);
                    }
                }
            } else if ("1".equals(model.getDataMapKey())) {
                mMarketingBaseView = new NewLuckyJLFCouponView(activity, listener, model);
            } else if ("2".equals(model.getDataMapKey())) {
                mMarketingBaseView = new NewLuckyJLFImageView(activity, listener, model);
            }
        } else if (bean instanceof NewPersonBean) {
            //新客户弹窗
            NewPersonBean newPersonBean = (NewPersonBean) bean;
            // The key is read through the base-class getter; new0 and new1 are the only keys
            // handled here.
            if ("new0".equals(bean.getDataMapKey())) {
                // The richer layout needs at least 3 goods and at least 2 SKUs; failing that, at
                // least 3 SKUs gives the plain layout. Traced: 3 goods and 2 SKUs give
                // NewLuckyNewPersonView01, 2 goods and 3 SKUs give NewLuckyNewPersonView0, and 2
                // goods with 2 SKUs give null.
                if (newPersonBean.getGoodsList() != null && newPersonBean.getGoodsList().size() >= 3
                        && newPersonBean.getSkusList() != null && newPersonBean.getSkusList().size() >= 2) {
                    mMarketingBaseView = new NewLuckyNewPersonView01(activity, listener, newPersonBean);
                } else if (newPersonBean.getSkusList() != null && newPersonBean.getSkusList().size() >= 3) {
                    mMarketingBaseView = new NewLuckyNewPersonView0(activity, listener, newPersonBean);
                }
            } else if ("new1".equals(bean.getDataMapKey())) {
                // new1 builds its view with no list checks.
                mMarketingBaseView = new NewLuckyNewPersonView1(activity, listener, newPersonBean);
            }
        }
        return mMarketingBaseView;
    }

    /**
     * Mirrors the new-customer branch above using the nested New0Bean and New1Bean types and the
     * Marketing-prefixed views. Because data is typed as Object, any other object, or null,
     * returns null.
     */
    public static MarketingBaseView createNewPersonContainerView(Activity activity, Object data, IMarketingNewPersonListener listener) {
        MarketingBaseView mMarketingBaseView = null;
        if (data instanceof MarketingNewPersonBean.DataMapBean.New0Bean) {
            //新客户弹窗
            MarketingNewPersonBean.DataMapBean.New0Bean newPersonBean = (MarketingNewPersonBean.DataMapBean.New0Bean) data;
            // Same thresholds as the new0 case above: at least 3 goods with at least 2 SKUs first,
            // then at least 3 SKUs alone; a New0Bean meeting neither gets no view.
            if (newPersonBean.getGoodsList() != null && newPersonBean.getGoodsList().size() >= 3
                    && newPersonBean.getSkusList() != null && newPersonBean.getSkusList().size() >= 2) {
                mMarketingBaseView = new MarketingNewPersonView01(activity, listener, newPersonBean);
            } else if (newPersonBean.getSkusList() != null && newPersonBean.getSkusList().size() >= 3) {
                mMarketingBaseView = new MarketingNewPersonView0(activity, listener, newPersonBean);
            }
        } else if (data instanceof MarketingNewPersonBean.DataMapBean.New1Bean) {
            mMarketingBaseView = new MarketingNewPersonView1(activity, listener, (MarketingNewPersonBean.DataMapBean.New1Bean) data);
        }
        return mMarketingBaseView;
    }
}
