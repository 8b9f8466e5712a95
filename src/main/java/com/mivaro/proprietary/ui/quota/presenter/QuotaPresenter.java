/*
 * Builds the request parameters for the paged quota list, the paged quota detail list and the
 * total quota header, and passes them to a MoreModel that was built with this presenter's Handler.
 * The Handler turns each reply message into calls on the view. Every message first stops the
 * view's progress, refresh and load-more indicators, and then the message code picks the branch.
 * List pages and detail pages build up in two separate lists, which are emptied before a new page
 * only while setClearData(true) is in effect. Call recycleMessage when the view goes away.
 */
package com.mivaro.proprietary.ui.quota.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.quota.QuotaDetailDto;
import com.mivaro.proprietary.common.model.quota.QuotaDetailItemDto;
import com.mivaro.proprietary.common.model.quota.QuotaItemDto;
import com.mivaro.proprietary.common.model.quota.QuotaListDto;
import com.mivaro.proprietary.common.model.quota.TotalQuotaDto;
import com.mivaro.proprietary.common.utils.NetworkUtil;
import com.mivaro.proprietary.ui.more.model.IMoreModel;
import com.mivaro.proprietary.ui.more.model.MoreModel;
import com.mivaro.proprietary.ui.quota.view.IQuotalView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuotaPresenter implements IQuotaPresenter {

    private IQuotalView mQuotalView;
    private Context mContext;
    private IMoreModel moreModel;
    /**
     * Supplies the context for the network check and for the string resources used in every
     * no-data message.
     */
    private WeakReference<Context> weakReference;
    private List<QuotaItemDto> mTotalQuotaList;
    private List<QuotaDetailItemDto> mTotalQuotaDetailList;
    /**
     * When true, each non-empty list or detail page replaces the rows built up so far instead of
     * being appended. The flag keeps its value until setClearData changes it, so pages 1 and 2 of
     * ten rows each leave 20 rows when it is false but 10 when it is true.
     */
    boolean isReloadData = false;
    
    public QuotaPresenter(IQuotalView view) {
        this.mQuotalView = view;
        this.mContext = view.getMyContext();
        this.weakReference = new WeakReference<Context>(mContext);
        // Field initializers run before the constructor body wherever they appear, so mHander is
        // already built here and the model receives a live handler.
        moreModel = new MoreModel(mContext,mHander);
        mTotalQuotaList = new ArrayList<>();
        mTotalQuotaDetailList = new ArrayList<>();
    }

    @Override
    public void queryMyQuotaDataList(int currentPage) {

        // Page size is fixed at 10 and currentPage is sent as a decimal string. The model holds
        // mHander, whose callback handles the list success and failure codes.
        Map<String, String> params = new HashMap<>();
        params.put("callback","queryQuota");
        params.put("type","0");
        params.put("currentPageNum",String.valueOf(currentPage));
        params.put("pageSize","10");
        params.put("version","1.0");
        moreModel.queryQuotaListData(params);
    }

    @Override
    public void queryMyTotalQuotaData() {

        // The header request carries no paging fields, only the callback name, type and version.
        Map<String, String> params = new HashMap<>();
        params.put("callback","myTotalQuota");
        params.put("type","0");
        params.put("version","1.0");
        moreModel.queryCenterQuotaData(params);
    }

    @Override
    public void queryQuotaDetailDataList(String custNo, int currentPage) {
        // Uses the same paging fields as the list request, plus custNo. A HashMap accepts a null
        // custNo as a value.
        Map<String, String> params = new HashMap<>();
        params.put("callback","queryDetailQuota");
        params.put("type","0");
        params.put("currentPageNum",String.valueOf(currentPage));
        params.put("pageSize","10");
        params.put("version","1.0");
        params.put("custNo",custNo);
        moreModel.queryQuotaDetailData(params);
    }

    @Override
    public void recycleMessage() {
        // removeCallbacksAndMessages(null) drops every queued message and runnable of this
        // handler, so none still pending reaches the view afterwards.
        if (null != mHander){
            mHander.removeCallbacksAndMessages(null);
        }
    }
    
    /**
     * A Handler built without a Looper argument binds to the creating thread's Looper, so the
     * presenter must be constructed on a thread that has one, normally the main thread. Returning
     * false lets the Handler's own handleMessage run as well.
     */
    private Handler mHander = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The indicators are stopped before the switch, so every outcome, including codes with
            // no case, leaves the view idle.
            if (null != mQuotalView){ // 先结束动画
                mQuotalView.closePorgress();
                mQuotalView.stopLoadMore();
                mQuotalView.stopRefresh();
            }
            switch (msg.what) {
                case ZsHandleMessage.QUERY_QUOTA_LIST_SUCCESS:
                    // A success reply is still shown as the network message if the device reports
                    // no connection at that moment. The image flag true is what sets this apart
                    // from the plain no-data state.
                    if (!NetworkUtil.isNetworkConnected(weakReference.get())){
                        mQuotalView.showNoDataLy(weakReference.get().getString(R.string.network_message),true);
                        return false;
                    }
                    if (msg.obj instanceof QuotaListDto){
                        QuotaListDto quotaListDto = (QuotaListDto) msg.obj;
                        List<QuotaItemDto> quotaList = quotaListDto.getData();
                        if (quotaList != null && !quotaList.isEmpty()) {
                            // Rows are cleared only when the new page has rows. An empty reload
                            // page keeps the old rows and shows the no-data message.
                            if (isReloadData){
                                mTotalQuotaList.clear();
                                mQuotalView.refreshQuotaData();
                            }
                            mTotalQuotaList.addAll(quotaList);
                            // The view receives the whole list built so far, not just the new
                            // page, together with the server's page total.
                            int totalPage = quotaListDto.getTotalPage();
                            mQuotalView.showQuotaListDataView(mTotalQuotaList,totalPage);
                        }else {
                            mQuotalView.showNoDataLy(weakReference.get().getString(R.string.quota_no_data),false);
                        }
                    }else {
                        mQuotalView.showNoDataLy(weakReference.get().getString(R.string.quota_no_data),false);
                    }
                    break;
                case ZsHandleMessage.QUERY_QUOTA_LIST_FAILURE:
                    mQuotalView.showNoDataLy(weakReference.get().getString(R.string.quota_no_data),false);
                    break;
                case ZsHandleMessage.QUERY_QUOTA_DETAIL_SUCCESS:
                    if (!NetworkUtil.isNetworkConnected(weakReference.get())){
                        mQuotalView.showNoDataLy(weakReference.get().getString(R.string.network_message),true);
                        return false;
                    }
                    // Follows the same steps as the list branch, but uses the separate detail
                    // list, so list pages and detail pages never mix.
                    if (msg.obj instanceof QuotaDetailDto){
                        QuotaDetailDto quotaDetailDto = (QuotaDetailDto) msg.obj;
                        List<QuotaDetailItemDto> data = quotaDetailDto.getData();
                        if (data != null && !data.isEmpty()){
                            if (isReloadData){
                                mTotalQuotaDetailList.clear();
                                mQuotalView.refreshQuotaData();
                            }
                            mTotalQuotaDetailList.addAll(data);
                            int totalPage = quotaDetailDto.getTotalPage();
                            mQuotalView.updateQuotaDetailDataView(mTotalQuotaDetailList,totalPage);
                        }else {
                            mQuotalView.showNoDataLy(weakReference.get().getString(R.string.quota_detail_no_data),false);
                        }
                    }else {
                        mQuotalView.showNoDataLy(weakReference.get().getString(R.string.quota_detail_no_data),false);
                    }
                    break;
                case ZsHandleMessage.QUERY_QUOTA_DETAIL_FAILURE:
                    mQuotalView.closePorgress();
                    mQuotalView.showNoDataLy(weakReference.get().getString(R.string.quota_detail_no_data),false);
                    break;
                case ZsHandleMessage.QUERY_CENTER_QUOTA_SUCCESS:
                    // A payload of any other type is ignored, and the header stays as it was.
                    if (msg.obj instanceof TotalQuotaDto){
                        TotalQuotaDto totalQuotaDto = (TotalQuotaDto) msg.obj;
                        boolean quotaSwitch = totalQuotaDto.isQuotaSwitch();
                        String wholeQuota = totalQuotaDto.getWholeQuota();
                        String selfQuota = totalQuotaDto.getSelfQuota();
                        mQuotalView.showQuotaHeadView(quotaSwitch,wholeQuota,selfQuota);
                    }
                    break;
                case ZsHandleMessage.QUERY_CENTER_QUOTA_FAILURE:
                      if (msg.obj instanceof TotalQuotaDto){
                          TotalQuotaDto totalQuotaDto = (TotalQuotaDto) msg.obj;
                          String errorCode = totalQuotaDto.getErrorCode();
                          boolean quotaSwitch = totalQuotaDto.isQuotaSwitch();
                          // A failed reply still shows its amounts only when the switch is on and
                          // the error code is "10". Any other failure hides the header with empty
                          // strings, and a payload that is not a TotalQuotaDto changes nothing.
                          if (quotaSwitch && "10".equals(errorCode)){
                              mQuotalView.showQuotaHeadView(true,totalQuotaDto.getWholeQuota(),totalQuotaDto.getSelfQuota());
                          }else {
                              mQuotalView.showQuotaHeadView(false,"","");
                          }
                      }
                    break;
            }
            return false;
        }
    });

    @Override
    public void setClearData(boolean isClearData) {
       // Takes effect from the next success message handled and stays in force until it is reset.
       this.isReloadData = isClearData;
    }
}
