/*
 * Looks up the detail of one version by its name and passes the result to the view. The
 * constructor takes the context from the view and gives the model this presenter's handler, so the
 * model's reply comes back as a Message on that handler's thread. Only the detail-success code
 * reaches the view; every other code is dropped.
 */
package com.mivaro.proprietary.ui.centerorder.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import com.mivaro.proprietary.common.config.ZsHandleMessage;

import com.mivaro.proprietary.common.model.update.VersionIntroduceDetailListBean;
import com.mivaro.proprietary.ui.centerorder.model.IVersionIntroduceDetailModel;
import com.mivaro.proprietary.ui.centerorder.model.VersionIntroduceDetailModel;
import com.mivaro.proprietary.ui.centerorder.view.IVersionIntroduceDetailView;

import java.util.HashMap;

/*
 * ClassName VersionIntroduceDetailPresenterImpl
 * Foaction 版本介绍
 */

public class VersionIntroduceDetailPresenterImpl implements IVersionIntroduceDetailPresenter {

    private final Context mContext;
    private IVersionIntroduceDetailView mVersionIntroduceDetailView;
    private IVersionIntroduceDetailModel mVersionIntroduceDetailModel;

    /**
     * mHandler is assigned by its field initializer before this constructor body runs, so the
     * model never receives null even though the field is declared below.
     */
    public VersionIntroduceDetailPresenterImpl(IVersionIntroduceDetailView versionIntroduceDetailView) {
        this.mVersionIntroduceDetailView = versionIntroduceDetailView;
        this.mContext = versionIntroduceDetailView.getMyContext();
        mVersionIntroduceDetailModel = new VersionIntroduceDetailModel(mContext, mHandler);
    }

    /**
     * 查询版本
     *
     * @param versionName
     */
    @Override
    public void queryVersionDetailInfo(String versionName) {
        HashMap<String, String> map = new HashMap<>();
        map.put("callback", "queryVersionDetailInfo");
        map.put("versionName", versionName);
        mVersionIntroduceDetailModel.queryVersionDetailInfoFromNet(map);
    }

    /**
     * Built without an explicit Looper, so the presenter must be created on a thread that has one,
     * such as the main thread.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // 版本详情查询成功
                case ZsHandleMessage.QUERY_VERSION_INTRODUCE_DETAIL_SUCCESS:
                    // instanceof also fails on a null obj, so a success message without a bean
                    // leaves the view unchanged.
                    if(msg.obj instanceof VersionIntroduceDetailListBean) {
                        VersionIntroduceDetailListBean bean = (VersionIntroduceDetailListBean) msg.obj;
                        mVersionIntroduceDetailView.showVersionDetailList(bean);
                    }
                    break;
            }
            // Returning true marks every message, matched or not, as consumed.
            return true;
        }
    });

}
