/*
 * Converts a recommended-goods list into a single HomeModelContents coded "zs_homefloor_11", the
 * code HomeFloorResponse keeps in its main list, and sends it to the handler. Each recommended
 * item is copied into a HomeTagModel in the contents' otherModelList; a null, empty or too short
 * list, or any exception, sends the fail code instead.
 */
package com.mivaro.proprietary.response.home;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.home.HomeGuessLikeBean;
import com.mivaro.proprietary.common.model.home.HomeGuessLikeListBean;
import com.mivaro.proprietary.common.model.home.HomeModelContents;
import com.mivaro.proprietary.common.model.home.HomeTagModel;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

import java.util.ArrayList;
import java.util.List;

/***
 *  获取猜你喜欢商品
 */

public class HomeGuessLikeResponse extends BaseDataResponse<HomeGuessLikeListBean>
{

    public HomeGuessLikeResponse(Handler handler, BaseCookieRequestData request)
    {
        super(handler, request);
    }

    @Override
    public void onResponse(HomeGuessLikeListBean response)
    {
        try
        {
            if (response == null || response.getRecommendList() == null || response.getRecommendList().isEmpty())
            {
                sendEmptyMessage(ZsHandleMessage.MSG_HOME_GUESSLIKE_FAIL);
            }
            else
            {
                List<HomeGuessLikeBean> recommendList = response.getRecommendList();
                // At least six items are needed: five send the fail code, while six or more are
                // all copied with no upper cap.
                if (recommendList.size() >= 6)
                {
                    HomeModelContents contents = new HomeModelContents();
                    List<HomeTagModel> tagList = new ArrayList<HomeTagModel>();
                    contents.setModelFullCode("zs_homefloor_11");
                    for (HomeGuessLikeBean guessLikeBean : recommendList)
                    {
                        HomeTagModel model = new HomeTagModel();

                        String partNumber = guessLikeBean.getPartNumber();
                        String cmmdtyName = guessLikeBean.getCmmdtyName();
                        String supplierCode = guessLikeBean.getSupplierCode();
                        // The zsPrice value ends up as the item price; the other four fields map
                        // one to one onto the tag model's setters.
                        String specProInfo = guessLikeBean.getZsPrice();
                        String mainImageUrl = guessLikeBean.getMainImageUrl();

                        model.setPartnumber(partNumber);
                        model.setElementName(cmmdtyName);
                        model.setVendorCode(supplierCode);
                        model.setItemPrice(specProInfo);
                        model.setMainImageUrl(mainImageUrl);

                        tagList.add(model);
                    }
                    // Items go into otherModelList, not tagModelList, so the receiver has to read
                    // them from there.
                    contents.setOtherModelList(tagList);
                    sendMessage(contents, ZsHandleMessage.MSG_HOME_GUESSLIKE_SUCCESS);
                }
                else
                {
                    sendEmptyMessage(ZsHandleMessage.MSG_HOME_GUESSLIKE_FAIL);
                }
            }
        }
        catch (Exception e)
        {
            // The fail code is sent before logging, so the handler is notified even if logging
            // throws.
            sendEmptyMessage(ZsHandleMessage.MSG_HOME_GUESSLIKE_FAIL);
            CommonUtils.setExceptionData(this.getClass().getSimpleName(), e);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.MSG_HOME_GUESSLIKE_FAIL);

    }
}
