/*
 * Requests one page of version introductions and shows either the list or an empty view. The model
 * is built with this presenter's handler, so the network reply comes back as a Message and the
 * switch picks the view call by message code. A success whose payload is not the expected list
 * bean shows neither the list nor the empty view.
 */
package com.mivaro.proprietary.ui.centerorder.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import com.mivaro.proprietary.common.config.ZsHandleMessage;

import com.mivaro.proprietary.common.model.update.VersionIntroduceListBean;
import com.mivaro.proprietary.ui.centerorder.model.IVersionIntroduceModel;
import com.mivaro.proprietary.ui.centerorder.model.VersionIntroduceModel;
import com.mivaro.proprietary.ui.centerorder.view.IVersionIntroduceView;

import java.util.HashMap;

/*
 * ClassName VersionIntroducePresenterImpl
 * Foaction 版本介绍
 */

public class VersionIntroducePresenterImpl implements IVersionIntroducePresenter {

    private final Context mContext;
    private IVersionIntroduceView mVersionIntroduceView;
    private IVersionIntroduceModel mVersionIntroduceModel;

    public VersionIntroducePresenterImpl(IVersionIntroduceView versionIntroduceView) {
        this.mVersionIntroduceView = versionIntroduceView;
        this.mContext = versionIntroduceView.getMyContext();
        // mHandler, though declared below, is assigned by its field initializer before this
        // constructor body runs, so the model gets a live handler.
        mVersionIntroduceModel = new VersionIntroduceModel(mContext, mHandler);
    }

    /**
     * 查询版本
     *
     * @param currentPageIndex
     */
    @Override
    public void queryVersionInfo(int currentPageIndex) {
        HashMap<String, String> map = new HashMap<>();
        map.put("callback", "queryVersionInfo");
        // The page index is sent as decimal text, e.g. page 2 becomes "2".
        map.put("currentPageNum", String.valueOf(currentPageIndex));
        mVersionIntroduceModel.queryVersionInfoFromNet(map);
    }

    /**
     * Built without an explicit Looper, so the presenter must be created on a thread that has one,
     * such as the main thread.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // 版本列表查询成功
                case ZsHandleMessage.QUERY_VERSION_INTRODUCE_SUCCESS:
                    if(msg.obj instanceof VersionIntroduceListBean.ZsVersionInfoListBean) {
                        VersionIntroduceListBean.ZsVersionInfoListBean versionBean = (VersionIntroduceListBean.ZsVersionInfoListBean) msg.obj;
                        mVersionIntroduceView.showVersionList(versionBean);
                    }
                    break;
                // 版本列表查询失败
                case ZsHandleMessage.QUERY_VERSION_INTRODUCE_FAILURE:
                    // Failure shows the empty view whatever msg.obj holds.
                    mVersionIntroduceView.showEmptyView();
                    break;
            }
            // Returning true marks every message as consumed, including unknown codes.
            return true;
        }
    });

}
