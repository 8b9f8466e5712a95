/*
 * Drives the favorites screen: it turns activity actions into request parameters, calls the model,
 * and handles the model's results on a Handler that updates the activity. Paging state (page,
 * totalNum) and the accumulated list allList are shared between queryFavorList, which sets the
 * page before each request, and the handler, which uses it to decide whether to replace or append
 * rows. A successful delete triggers a fresh page-1 reload. recycle drops pending handler messages
 * when the screen goes away.
 */
package com.mivaro.proprietary.ui.favor.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.favor.FavorInfoBean;
import com.mivaro.proprietary.common.model.favor.FavorListBean;
import com.mivaro.proprietary.common.model.product.PublishReturnBean;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.favor.FavoriteActivity;
import com.mivaro.proprietary.ui.favor.model.FavoriteModelImpl;
import com.mivaro.proprietary.ui.favor.model.IFavoriteModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavoritePresenterImpl implements IFavoritePresenter {

    /**
     * Page size sent with every list request and used to decide whether more pages remain.
     */
    public static final int PAGE_LIMIT = 20;
    private FavoriteActivity mAct;
    private IFavoriteModel iFavoriteModel;
    Handler mHandler;
    /**
     * 1-based page number of the most recent list request; the handler reads it when that
     * request's result arrives.
     */
    public int page = 1;
    /**
     * Total count as a string from the last successful page, parsed with Integer.valueOf in the
     * handler.
     */
    public String totalNum = "0";

    /**
     * 所有已加载的数据存储
     */
    private List<FavorInfoBean> allList;

    public FavoritePresenterImpl(FavoriteActivity mAct) {
        // The Handler binds to the constructing thread's Looper, so the presenter has to be
        // created on a thread that has one, normally the main thread. The callback uses the
        // captured constructor argument mAct, because the field is not yet assigned when the
        // Handler is created.
        this.mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    // 收藏夹删除失败
                    case ZsHandleMessage.FAVOR_FAILURE:
                        ToastUtils.show(mAct.getApplicationContext(), mAct.getResources().getString(R.string.role_delete_fail));
                        break;

                    // 加入购物车成功
                    case ZsHandleMessage.ADD_SHOP_CART_SUCCESS:
                        ToastUtils.show(mAct.getApplicationContext(), R.string.product_add_shopcart_success);
                        break;

                    // 加入购物车失败
                    case ZsHandleMessage.ADD_SHOP_CART_FAILURE:
                        String returnMsg = mAct.getResources().getString(R.string.product_add_shopcart_failure);
                        // The failure message may carry no PublishReturnBean; in that case the
                        // generic failure text is shown.
                        if (!(msg.obj instanceof PublishReturnBean)) {
                            ToastUtils.show(mAct.getApplicationContext(), returnMsg);
                            break;
                        }
                        PublishReturnBean returnBean = (PublishReturnBean) msg.obj;
                        // A server message is preferred, with the generic text as a fallback when
                        // it is empty.
                        if (TextUtils.isEmpty(returnBean.getReturnMsg())) {
                            ToastUtils.show(mAct.getApplicationContext(), returnMsg);
                        } else {
                            ToastUtils.show(mAct.getApplicationContext(), returnBean.getReturnMsg());
                        }
                        break;

                    // 收藏夹删除成功
                    case ZsHandleMessage.FAVOR_SUCCESS:
                        // Reloads from page 1 so the deleted items disappear and paging restarts.
                        queryFavorList(true);
                        break;

                    // 收藏夹无数据
                    case ZsHandleMessage.FAVOR_LIST_FAILURE:
                        mAct.showEmptyView();
                        mAct.closeProgress();
                        break;

                    // 收藏夹查询成功
                    case ZsHandleMessage.FAVOR_LIST_SUCCESS:
                        if (msg.obj instanceof FavorListBean) {
                            // Tells setAdapterData whether the list was replaced (page 1) or
                            // appended to.
                            boolean refresh = false;
                            FavorListBean favorListBean = (FavorListBean) msg.obj;
                            List<FavorInfoBean> favorList = favorListBean.getList();
                            if (favorList != null && !favorList.isEmpty()) {
                                // On page 1 the old rows are cleared before the new ones are
                                // added, so a refresh does not duplicate items.
                                if (page == 1) {
                                    allList.clear();
                                    mAct.notifyDataChanged();
                                    refresh = true;
                                }
                                allList.addAll(favorList);
                                mAct.notifyDataChanged();
                                mAct.setAdapterData(allList, refresh);
                                totalNum = favorListBean.getTotalNum();
                                int total = Integer.valueOf(totalNum);
                                // No more pages once the total fits in the pages loaded; for
                                // example, with total 45 page 2 covers 40 (more remain), while
                                // page 3 covers 60 (no more).
                                if (total <= page * (PAGE_LIMIT)) {
                                    mAct.setRecNoMore(true);
                                } else {
                                    mAct.setRecNoMore(false);
                                }
                                mAct.initRightBtn();       //设置右侧按钮
                                mAct.hideEmptyView();
                            } else {
                                // An empty first page means no favorites at all; an empty later
                                // page keeps the rows already loaded and only refreshes the total
                                // and the no-more flag.
                                if (page == 1) {
                                    allList.clear();
                                    mAct.notifyDataChanged();
                                    mAct.showEmptyView();
                                } else {
                                    if (favorList != null) {
                                        allList.addAll(favorList);
                                    }
                                    mAct.notifyDataChanged();
                                    mAct.setAdapterData(allList, false);
                                    totalNum = favorListBean.getTotalNum();
                                    int total = Integer.valueOf(totalNum);
                                    if (total <= page * (PAGE_LIMIT)) {
                                        mAct.setRecNoMore(true);
                                    } else {
                                        mAct.setRecNoMore(false);
                                    }
                                    mAct.initRightBtn();       //设置右侧按钮
                                    mAct.hideEmptyView();
                                }
                            }
                        } else {
                            // A success message without a FavorListBean clears the rows but leaves
                            // the empty view unchanged.
                            allList.clear();
                            mAct.notifyDataChanged();
                        }
                        // Every list result, including this one, ends by closing the progress
                        // indicator.
                        mAct.closeProgress();
                        break;
                }
                // Returning true marks every message as handled, including the kinds not listed
                // above.
                return true;
            }
        });

        this.mAct = mAct;
        // The model is given this presenter's handler, which routes all responses back into the
        // callback above.
        iFavoriteModel = new FavoriteModelImpl(this.mAct, mHandler);
        allList = new ArrayList<>();
    }

    @Override
    public void queryFavorList(boolean listIsRefresh) {
        // The page is changed before the request is sent, so the handler later sees the page
        // number that was asked for.
        mAct.loadProgress();
        if (listIsRefresh) {
            page = 1;
        } else {
            page++;
        }
        Map<String, String> params = new HashMap<>();
        // Example: the third load-more call sends pageSize 20 and pageNo 3.
        params.put("pageSize", String.valueOf(PAGE_LIMIT));
        params.put("pageNo", String.valueOf(page));
        iFavoriteModel.requestFavorList(params);
    }

    @Override
    public void deletefavorInfo(String deleteList) {
        // A null or empty selection shows a prompt and sends no request.
        if (TextUtils.isEmpty(deleteList)) {
            ToastUtils.show(mAct.getApplicationContext(), mAct.getResources().getString(R.string.select_content_to_delete));
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The selection string is sent unchanged together with a fixed status value.
        params.put("status", "2");
        params.put("list", deleteList);
        iFavoriteModel.requestDeleteFavorInfo(params);
    }

    private String productCode;
    private String shopCode;

    @Override
    public void addtoCart(String productCode, String shopCode, String promotionid) {
        // Stored on the presenter in addition to being sent in the request.
        this.productCode = productCode;
        this.shopCode = shopCode;
        HashMap<String, String> params = new HashMap<String, String>();
        // The quantity is always 1, and the shopCode argument is sent under the key supplierCode.
        params.put("partnumber", productCode);
        params.put("quantity", "1");
        params.put("supplierCode", shopCode);
        // The promotionid argument goes under the key shopCode, and an empty string is sent when
        // it is null or empty.
        if (!TextUtils.isEmpty(promotionid)) {
            params.put("shopCode", promotionid);
        } else {
            params.put("shopCode", "");
        }
        params.put("callback", "addcart");
        iFavoriteModel.addToCart(params);
    }

    @Override
    public void recycle() {
        // Removes every queued callback and message, so results that were already posted but not
        // yet handled no longer touch the activity.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Exposes the same handler the model posts to.
     */
    public Handler getmHandler() {
        return mHandler;
    }
}
