/*
 * Connects a report view to the report model. Public methods pack their arguments into parameter
 * maps and start a model fetch, and results come back as Messages on one Handler that the
 * constructor also gives to the model. The Handler's callback switches on msg.what, checks the
 * payload type and one key field, then calls the matching view method. A success with unusable
 * data falls back to an empty or error view for the purchase report but is silently dropped for
 * the five detail reports, whose failures all call loadMoreFail. Only the purchase report opens
 * and closes a progress dialog.
 */
package com.mivaro.proprietary.ui.report.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.report.BrandPurchaseInfoBean;
import com.mivaro.proprietary.common.model.report.CategoryPurchaseInfoBean;
import com.mivaro.proprietary.common.model.report.DictionInfoBean;
import com.mivaro.proprietary.common.model.report.FavourableInfoBean;
import com.mivaro.proprietary.common.model.report.HotPurchaseInfoBean;
import com.mivaro.proprietary.common.model.report.PurchaseReportBean;
import com.mivaro.proprietary.ui.report.model.IReportModel;
import com.mivaro.proprietary.ui.report.model.ReportModelImpl;
import com.mivaro.proprietary.ui.report.view.IReportView;

import java.util.HashMap;
import java.util.List;

public class ReportPresenterImpl implements IReportPresenter {
    private Context mContext;
    private IReportView iReportView;
    private IReportModel iReportModel;
    /**
     * Field initializers run before the constructor body, so this Handler already exists when it
     * is passed to the model; the one-argument constructor binds it to the Looper of the
     * constructing thread, so the presenter must be built on a thread that has one.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        @SuppressWarnings("unchecked")
        public boolean handleMessage(Message msg) {
            // Any what value not listed below is ignored; returning false also lets the Handler's
            // own handleMessage run, which does nothing unless overridden.
            switch (msg.what) {
                case PUSH_NO_SHOW_LIST_SUCC:
                    // Unchecked cast: because of type erasure, a list with other element types
                    // passes here and would only fail where elements are read; a null obj is
                    // passed on as null.
                    List<String> noShowList = (List<String>) msg.obj;
                    iReportView.loadData(noShowList);
                    break;
                case REPORT_GET_PURCHASE_DATA_SUCC:// 获取到采购报表数据
                    if (msg.obj instanceof PurchaseReportBean) {
                        PurchaseReportBean reportBean = (PurchaseReportBean) msg.obj;
                        // Data counts as present only when the purchase amount is non-empty and
                        // differs from the purchase_null resource text; an empty amount or one
                        // equal to that text goes to showEmptyView, any other string goes to
                        // showDataView.
                        if (!TextUtils.isEmpty(reportBean.getDetailPurchaseInfo().getPurchaseMoney()) && !mContext.getString(R.string.purchase_null).equals(reportBean.getDetailPurchaseInfo().getPurchaseMoney())) {
                            iReportView.showDataView(reportBean);
                        } else {
                            iReportView.showEmptyView();
                        }
                    } else {
                        // A payload of any other type, including null, is treated as an error.
                        iReportView.showErrorView();
                    }
                    // Runs on every branch of this case, matching the showProgress call in
                    // getPurchaseView.
                    iReportView.closePorgress();
                    break;
                // A failed purchase request shows the error view and still closes the progress
                // dialog opened in getPurchaseView.
                case REPORT_GET_PURCHASE_DATA_FAIL:
                    iReportView.showErrorView();
                    iReportView.closePorgress();
                    break;
                //******** 字典表数据 ***************//
                case REPORT_GET_DICTION_DATA_SUCC:// 获取字典表数据
                    // A wrong payload type or a null inner section is ignored with no view call,
                    // and no progress needs closing because the detail requests never open one.
                    if (msg.obj instanceof DictionInfoBean) {
                        DictionInfoBean infoBean = (DictionInfoBean) msg.obj;
                        if (infoBean.getDictionPurchaseInfo() != null) {
                            iReportView.showDictionView(infoBean);
                        }
                    }
                    break;
                case REPORT_GET_DICTION_DATA_FAIL:
                    // Every detail report failure maps to the same loadMoreFail call, so the view
                    // cannot tell which of the five requests failed.
                    iReportView.loadMoreFail();
                    break;

                //******** 热销类型商品 ***************//
                case REPORT_GET_HOT_PURCHASE_SUCC:// 获取热销商品
                    if (msg.obj instanceof HotPurchaseInfoBean) {
                        HotPurchaseInfoBean infoBean = (HotPurchaseInfoBean) msg.obj;
                        if (infoBean.getPurchaseCommodityInfo() != null) {
                            iReportView.showHotPurchaseView(infoBean);
                        }
                    }
                    break;
                case REPORT_GET_HOT_PURCHASE_FAIL:
                    iReportView.loadMoreFail();
                    break;
                //******** 优惠商品 ***************//
                case REPORT_GET_FAVOURABLE_SUCC:// 获取优惠商品
                    if (msg.obj instanceof FavourableInfoBean) {
                        FavourableInfoBean infoBean = (FavourableInfoBean) msg.obj;
                        if (infoBean.getPurchaseFavourableInfo() != null) {
                            iReportView.showFavourableView(infoBean);
                        }
                    }
                    break;
                case REPORT_GET_FAVOURABLE_FAIL:
                    iReportView.loadMoreFail();
                    break;
                //******** 品类TOP商品 ***************//
                case REPORT_GET_CATEGORY_PURCHASE_SUCC:// 获取品类TOP商品
                    if (msg.obj instanceof CategoryPurchaseInfoBean) {
                        CategoryPurchaseInfoBean infoBean = (CategoryPurchaseInfoBean) msg.obj;
                        if (infoBean.getPurchaseCategoryInfo() != null) {
                            iReportView.showCategoryPurchaseView(infoBean);
                        }
                    }
                    break;
                case REPORT_GET_CATEGORY_PURCHASE_FAIL:
                    iReportView.loadMoreFail();
                    break;
                //******** 品牌TOP商品 ***************//
                case REPORT_GET_BRAND_PURCHASE_SUCC:// 获取品牌TOP商品
                    if (msg.obj instanceof BrandPurchaseInfoBean) {
                        BrandPurchaseInfoBean infoBean = (BrandPurchaseInfoBean) msg.obj;
                        if (infoBean.getPurchaseBrandInfo() != null) {
                            iReportView.showBrandView(infoBean);
                        }
                    }
                    break;
                case REPORT_GET_BRAND_PURCHASE_FAIL:
                    iReportView.loadMoreFail();
                    break;
            }
            return false;
        }
    });

    /**
     * Codes matched in the callback above; each success code is its failure code plus one, and all
     * values differ, which they must since duplicate case labels do not compile.
     */
    private static final int REPORT_GET_PURCHASE_DATA_SUCC = 327937; // 获取到采购报表数据

    private static final int REPORT_GET_PURCHASE_DATA_FAIL = 327936; // 获取到采购报表数据失败

    // 字典表服务
    private static final int REPORT_GET_DICTION_DATA_SUCC = 327941; // 获取字典表数据

    private static final int REPORT_GET_DICTION_DATA_FAIL = 327940; // 获取字典表数据失败

    // 热销商品服务
    private static final int REPORT_GET_HOT_PURCHASE_SUCC = 327943; // 获取热销商品

    private static final int REPORT_GET_HOT_PURCHASE_FAIL = 327942; // 获取热销商品失败

    // 优惠商品服务
    private static final int REPORT_GET_FAVOURABLE_SUCC = 327945; // 获取优惠商品

    private static final int REPORT_GET_FAVOURABLE_FAIL = 327944; // 获取优惠商品失败

    // 品牌Top商品服务
    private static final int REPORT_GET_BRAND_PURCHASE_SUCC = 327955; // 获取品牌TOP商品

    private static final int REPORT_GET_BRAND_PURCHASE_FAIL = 327954; // 获取品牌TOP商品失败

    // 品类Top商品服务
    private static final int REPORT_GET_CATEGORY_PURCHASE_SUCC = 327953; // 获取品类TOP商品

    private static final int REPORT_GET_CATEGORY_PURCHASE_FAIL = 327952; // 获取品类TOP商品失败

    /**
     * Only a success code exists for the no-show list; the callback has no failure case for it.
     */
    private static final int PUSH_NO_SHOW_LIST_SUCC = 328713;


    /**
     * The view supplies the Context used for string resources and for the model, so each presenter
     * owns one model and one message route.
     */
    public ReportPresenterImpl(IReportView iReportView) {
        this.iReportView = iReportView;
        mContext = iReportView.getMyContext();
        iReportModel = new ReportModelImpl(mContext, mHandler);
    }

    @Override
    public void getPurchaseView(final String beginTime, final String endTime, String userCode, String queryType) {
        // Values are put as given, so a null argument becomes a null map value rather than a
        // missing key.
        HashMap<String, String> params = new HashMap<>();
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        params.put("userCode", userCode);
        params.put("queryType", queryType);
        // Only this request opens a progress dialog; either purchase case in the Handler callback
        // closes it.
        iReportView.showProgress(mContext.getString(R.string.loading), false);
        iReportModel.getPurchaseViewFromNet(params);
    }

    @Override
    public void getDictionInfo(String beginTime, String endTime, String userCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        params.put("userCode", userCode);
        iReportModel.getDictionInfoUrlFromNet(params);
    }

    @Override
    public void getHotPurchaseInfo(String beginTime, String endTime, String userCode, String selectType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        params.put("userCode", userCode);
        // The model reads this entry back out of the map to hand to the response object.
        params.put("selectType", selectType);
        iReportModel.getHotPurchaseInfoUrlFromNet(params);
    }

    @Override
    public void getFavourableInfo(String beginTime, String endTime, String userCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        params.put("userCode", userCode);
        iReportModel.getFavourableInfoUrlFromNet(params);
    }

    @Override
    public void getCategoryPurchaseInfo(String beginTime, String endTime, String userCode, String selectType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        params.put("userCode", userCode);
        params.put("selectType", selectType);
        iReportModel.getCategoryPurchaseInfoUrlFromNet(params);
    }

    @Override
    public void getBrandPurchaseInfo(String beginTime, String endTime, String userCode, String selectType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        params.put("userCode", userCode);
        params.put("selectType", selectType);
        iReportModel.getBrandPurchaseInfoUrlFromNet(params);
    }

    @Override
    public void recycleHandler() {
        // Passing null drops every queued runnable and message on this Handler, so results already
        // posted never reach the view; messages sent after this call are still delivered, and the
        // Handler itself stays usable.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void getNoShowList() {
        // No parameters are built here; the model supplies its own fixed map.
        iReportModel.getNoShowListFromNet();
    }
}
